/*
 * Tests a point's round-trip list read from the server and the statistics screen that counts a
 * point's records. The first test uploads a locally made round trip through the record list, then
 * opens the round-trip list with the id the fake server gave the point. The second test saves
 * round-trip and remark records locally, opens the statistics screen, and checks both its preview
 * tab and its per-kind count tab.
 */
package com.velbedex.smartrockdatamanagementsystem.activities;

import static com.velbedex.smartrockdatamanagementsystem.activities.DrillingRecordEditorsTest.addPoint;
import static com.velbedex.smartrockdatamanagementsystem.activities.DrillingRecordEditorsTest.editor;
import static com.velbedex.smartrockdatamanagementsystem.activities.DrillingRecordEditorsTest.start;
import static com.velbedex.smartrockdatamanagementsystem.activities.DrillingRecordEditorsTest.takePhoto;
import static com.velbedex.smartrockdatamanagementsystem.activities.DrillingRecordEditorsTest.tap;
import static com.velbedex.smartrockdatamanagementsystem.activities.DrillingRecordEditorsTest.type;
import static com.velbedex.smartrockdatamanagementsystem.activities.RecordListTest.newHC;
import static com.velbedex.smartrockdatamanagementsystem.activities.RecordListTest.recordList;
import static com.velbedex.smartrockdatamanagementsystem.activities.RecordListTest.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velbedex.smartrockdatamanagementsystem.R;
import com.velbedex.smartrockdatamanagementsystem.ServerTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The round-trip list read from the server, and the record statistics of a point. */
public class RoundTripsAndStatisticsTest extends ServerTestBase {

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The list of the statistics screen's tab fragment (0 预览, 1 统计). */
    static ListView tabList(RecordStatisticsActivity stats, int tab) {
        // The fragment index is taken as the tab index, so this depends on the fragment manager
        // listing the preview fragment first.
        return stats.getFragmentManager().getFragments().get(tab).getView().findViewById(R.id.listviewId);
    }

    @Test
    public void roundTripsOfTheUploadedPoint() throws Exception {
        loginAs("lead@example.com", "lead123");
        int pointId = addPoint(1, "ZK01");
        // One round trip ending at 2.5 m is enough for a single row in the server's list.
        newHC(pointId, "2.5");
        ListView records = recordList(pointId).findViewById(R.id.lv_record);
        row(records, 0).findViewById(R.id.upload).performClick();
        // The upload completes in the background; its success toast marks the moment the server
        // store holds the point.
        waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        // The server keeps its own point ids, and the round-trip list is queried by that id rather
        // than by the local one.
        int serverPointId = server.store.points.get(0).id;

        Intent i = new Intent(RuntimeEnvironment.getApplication(), ReturnedListActivity.class);
        i.putExtra("pointId", serverPointId);
        ReturnedListActivity list = start(ReturnedListActivity.class, i);
        ListView lv = list.findViewById(R.id.listviewId);
        // The list is filled from the server after setup, so the test waits for exactly the one
        // uploaded round trip.
        waitFor(() -> lv.getAdapter().getCount() == 1);
        View row = lv.getAdapter().getView(0, null, lv);
        assertEquals("HC-1", text(row, R.id.code));
        // The depth range runs from 0 to the typed 2.5, shown with an M suffix.
        assertEquals("0~2.5M", text(row, R.id.deep));
        // "+" opens a new round trip for the point
        list.findViewById(R.id.title_right_button).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(ReturnLogActivity.class.getName(), next.getComponent().getClassName());
        // The new round trip screen gets the same server point id the list was opened with.
        assertEquals(serverPointId, next.getIntExtra("pointId", 0));
    }

    @Test
    public void statisticsCountRecordsAndAttachments() throws Exception {
        loginAs("lead@example.com", "lead123");
        int pointId = addPoint(1, "ZK01");
        ReturnLogActivity hc = start(ReturnLogActivity.class, editor(ReturnLogActivity.class, pointId, 2));
        // The photo is attached to this round trip before it is saved, which gives the attachment
        // count of 1 checked below.
        takePhoto(hc);
        type(hc, R.id.editText3, "1.0");
        tap(hc, R.id.save_button);
        // A second round trip plus the remark below makes three records in all for the preview
        // tab.
        newHC(pointId, "2.0");
        RemarksActivity bz = start(RemarksActivity.class, editor(RemarksActivity.class, pointId, 9));
        tap(bz, R.id.sure);

        Intent i = new Intent(RuntimeEnvironment.getApplication(), RecordStatisticsActivity.class);
        i.putExtra("pointId", pointId);
        RecordStatisticsActivity stats = start(RecordStatisticsActivity.class, i);
        // 预览: every record of the point
        ListView preview = tabList(stats, 0);
        assertEquals(3, preview.getAdapter().getCount());
        // 统计: counts per kind
        stats.findViewById(R.id.rb_tab_two).performClick();
        // Runs the work the tab switch posted to the main looper, so the count fragment's view
        // exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        ListView counts = tabList(stats, 1);
        // The count tab shows nine rows whatever the point holds; rows 0, 7 and 8 are the
        // round-trip, remark and photo/video counts.
        assertEquals(9, counts.getAdapter().getCount());
        // Title and count are joined with a bar so a single assertion checks both cells of the
        // row.
        assertEquals("回次记录：|2", text(counts.getAdapter().getView(0, null, counts), R.id.title)
                + "|" + text(counts.getAdapter().getView(0, null, counts), R.id.count));
        assertEquals("备注记录：|1", text(counts.getAdapter().getView(7, null, counts), R.id.title)
                + "|" + text(counts.getAdapter().getView(7, null, counts), R.id.count));
        assertEquals("照片视频：|1", text(counts.getAdapter().getView(8, null, counts), R.id.title)
                + "|" + text(counts.getAdapter().getView(8, null, counts), R.id.count));
    }
}
