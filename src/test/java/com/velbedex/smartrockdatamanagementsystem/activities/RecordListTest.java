/*
 * Exercises RecordListActivity for one local exploration point: records are first created through
 * the editor screens, using helpers shared with DrillingRecordEditorsTest, then the list is opened
 * with the extras the point list passes. The tests read rows through the list adapter, filter by
 * kind through the classification sheet, round-trip an edit via the activity result, delete after
 * confirmation, and upload single records. Upload checks look both at the test server's store and
 * at the local tables, where rows() returns each row as its requested columns joined by |, so
 * server ids and sync flags are compared as strings.
 */
package com.velbedex.smartrockdatamanagementsystem.activities;

import static com.velbedex.smartrockdatamanagementsystem.activities.DrillingRecordEditorsTest.addPoint;
import static com.velbedex.smartrockdatamanagementsystem.activities.DrillingRecordEditorsTest.answerPicker;
import static com.velbedex.smartrockdatamanagementsystem.activities.DrillingRecordEditorsTest.clickSheetItem;
import static com.velbedex.smartrockdatamanagementsystem.activities.DrillingRecordEditorsTest.editor;
import static com.velbedex.smartrockdatamanagementsystem.activities.DrillingRecordEditorsTest.rows;
import static com.velbedex.smartrockdatamanagementsystem.activities.DrillingRecordEditorsTest.start;
import static com.velbedex.smartrockdatamanagementsystem.activities.DrillingRecordEditorsTest.takePhoto;
import static com.velbedex.smartrockdatamanagementsystem.activities.DrillingRecordEditorsTest.tap;
import static com.velbedex.smartrockdatamanagementsystem.activities.DrillingRecordEditorsTest.text;
import static com.velbedex.smartrockdatamanagementsystem.activities.DrillingRecordEditorsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.velbedex.smartrockdatamanagementsystem.R;
import com.velbedex.smartrockdatamanagementsystem.ServerTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.Store;

/** The record list of a point: classified list, filter, edit, delete, upload, preview. */
public class RecordListTest extends ServerTestBase {

    /** RecordListActivity as ExploratoryPointListActivity opens it for a local point. */
    static RecordListActivity recordList(int pointId) {
        // The directory name matches the point code ZK01 the tests add, and the project id and
        // code are the same ones the other tests in this class use.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), RecordListActivity.class);
        i.putExtra("accDirName", "1_ZK01");
        i.putExtra("id", pointId);
        i.putExtra("projectId", 1);
        i.putExtra("projectCode", "KC2024001");
        return start(RecordListActivity.class, i);
    }

    static View row(ListView lv, int position) {
        // Idles first so the adapter reflects any reload posted after a save, delete or result,
        // then builds a fresh row view; every call gives a new view, so clicks must go to the view
        // just returned.
        shadowOf(Looper.getMainLooper()).idle();
        return lv.getAdapter().getView(position, null, lv);
    }

    static String code(ListView lv, int position) {
        return ((TextView) row(lv, position).findViewById(R.id.tv_item_exploratory_point)).getText().toString();
    }

    /**
     * Creates a record through ReturnLogActivity's editor for the point, with only the end depth
     * typed, and saves it.
     */
    static void newHC(int pointId, String end) throws Exception {
        ReturnLogActivity hc = start(ReturnLogActivity.class, editor(ReturnLogActivity.class, pointId, 2));
        type(hc, R.id.editText3, end);
        tap(hc, R.id.save_button);
    }

    @Test
    public void classifiedListFilterEditDeleteAndPreview() throws Exception {
        loginAs("lead@example.com", "lead123");
        int pointId = addPoint(1, "ZK01");
        newHC(pointId, "2.0");
        RemarksActivity bz = start(RemarksActivity.class, editor(RemarksActivity.class, pointId, 9));
        type(bz, R.id.soil_description, "孔口有积水");
        tap(bz, R.id.sure);
        WaterActivity qs = start(WaterActivity.class, editor(WaterActivity.class, pointId, 8));
        type(qs, R.id.drill_rod_length, "6.5");
        tap(qs, R.id.sure);

        RecordListActivity list = recordList(pointId);
        ListView lv = list.findViewById(R.id.lv_record);
        // Three records exist, one per editor used above, and the HC record is at position 0.
        assertEquals(3, lv.getAdapter().getCount());
        assertEquals("HC-1", code(lv, 0));

        // the 分类 sheet counts each kind and filters the list
        list.findViewById(R.id.record_button).performClick();
        // The sheet item text carries the kind's count after the slash, so the label to click
        // changes whenever records of that kind are added or removed.
        clickSheetItem("备注记录 / 1");
        assertEquals(1, lv.getAdapter().getCount());
        assertEquals("BZ-1", code(lv, 0));

        // an edited remark comes back and the filtered list shows the new text
        row(lv, 0).findViewById(R.id.detail).performClick();
        // The detail button starts the editor for a result; starting that intent directly gives
        // the editor with the stored text, and feeding its result intent back to the list makes
        // the list reload.
        ShadowActivity.IntentForResult edit = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(RemarksActivity.class.getName(), edit.intent.getComponent().getClassName());
        RemarksActivity again = start(RemarksActivity.class, edit.intent);
        assertEquals("孔口有积水", text(again, R.id.soil_description));
        type(again, R.id.soil_description, "孔口积水已抽干");
        tap(again, R.id.sure);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        shadowOf(list).receiveResult(edit.intent, Activity.RESULT_OK, shadowOf(again).getResultIntent());
        // The filter is still applied after the reload, so row 0 is still the remark and now shows
        // the changed text.
        String detail = ((TextView) row(lv, 0).findViewById(R.id.tv_item_exploratory_point_2)).getText().toString();
        assertTrue(detail, detail.contains("孔口积水已抽干"));

        // delete asks first, then flags the row
        row(lv, 0).findViewById(R.id.image_delete).performClick();
        // The first click only opens a confirmation dialog; the row is flagged only after its
        // positive button is pressed.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Deletion is soft: the remark row stays in remarks_bz with deleteFlag 1 and drops out of
        // the filtered list, which becomes empty.
        assertEquals(List.of("1"), rows("remarks_bz", null, "deleteFlag"));
        assertEquals(0, lv.getAdapter().getCount());

        // the preview tab lists what is left
        list.findViewById(R.id.rb_tab_two).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView preview = list.findViewById(R.id.listviewId);
        // The preview counts two, the HC and water records, because the flagged remark is left
        // out.
        assertEquals(2, preview.getAdapter().getCount());
    }

    @Test
    public void uploadOneRecordWithItsPoint() throws Exception {
        loginAs("lead@example.com", "lead123");
        int pointId = addPoint(1, "ZK01");
        ReturnLogActivity hc = start(ReturnLogActivity.class, editor(ReturnLogActivity.class, pointId, 2));
        // A photo is attached before saving, so the upload must also carry one file entry and one
        // zip.
        takePhoto(hc);
        type(hc, R.id.editText3, "2.0");
        tap(hc, R.id.save_button);
        // A soil sample record also exists at the point, so the later checks can show that
        // uploading one record does not send the other kind.
        newSoilSample(pointId);

        RecordListActivity list = recordList(pointId);
        ListView lv = list.findViewById(R.id.lv_record);
        assertEquals("HC-1", code(lv, 0));

        // offline, nothing is sent
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        // Clearing the active network info makes the connection check fail before any request; the
        // previous info is restored afterwards so the real upload can reach the test server.
        shadowOf(cm).setActiveNetworkInfo(null);
        row(lv, 0).findViewById(R.id.upload).performClick();
        assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());
        shadowOf(cm).setActiveNetworkInfo(online);

        row(lv, 0).findViewById(R.id.upload).performClick();
        waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        // The upload creates the point on the server together with the record: one point holding
        // one HC record with one file, no QT list and one zip.
        assertEquals(1, server.store.points.size());
        Store.Point sp = server.store.points.get(0);
        assertEquals("ZK01", sp.data.getString("pointCode"));
        List<JSONObject> hcs = sp.records.get("recordHC");
        assertEquals(1, hcs.size());
        assertEquals("HC-1", hcs.get(0).getString("recordCode"));
        assertEquals(1, hcs.get(0).getJSONArray("files").size());
        assertEquals(null, sp.records.get("recordQT"));
        assertEquals(1, sp.zips.size());
        // the server ids are kept locally
        int serverRecordId = hcs.get(0).getIntValue("recordId");
        // After the upload the local point holds the server's point id with isUpdate 1, the HC row
        // holds the server record id with isUpdata 1, and the attachment has a server id above 0.
        assertEquals(List.of(sp.id + "|1"), rows("point", "id=?", new String[]{String.valueOf(pointId)}, "pointId", "isUpdate"));
        assertEquals(List.of(serverRecordId + "|1"), rows("record_hc", null, "recordId", "isUpdata"));
        assertEquals(1, rows("accessory", "accessoryId>? and isUpdata=?", new String[]{"0", "1"}, "id").size());

        // a synced record is not sent again
        row(lv, 0).findViewById(R.id.upload).performClick();
        // A record whose flag is 1 is stopped locally with a toast, without waiting on any
        // request.
        assertEquals("此记录和网络数据同步，无需上传", ShadowToast.getTextOfLatestToast());

        // once edited it is, and the server updates the same record
        Intent edit = editor(ReturnLogActivity.class, pointId, 2);
        // Passing the local row id as recordId opens the editor on the existing record instead of
        // creating a new one.
        edit.putExtra("recordId", Integer.parseInt(rows("record_hc", null, "id").get(0)));
        ReturnLogActivity again = start(ReturnLogActivity.class, edit);
        type(again, R.id.editText3, "2.6");
        tap(again, R.id.save_button);
        // Saving an uploaded record moves its flag to 2, which lets it be uploaded again.
        assertEquals(List.of("2"), rows("record_hc", null, "isUpdata"));
        // Cleared so the wait below cannot be satisfied by the success toast left over from the
        // first upload.
        ShadowToast.reset();
        row(lv, 0).findViewById(R.id.upload).performClick();
        waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        hcs = server.store.points.get(0).records.get("recordHC");
        assertEquals(1, hcs.size());
        // The second upload reuses the stored server record id, so the server changes the end
        // depth of the same record instead of adding a second record or point.
        assertEquals(serverRecordId, hcs.get(0).getIntValue("recordId"));
        assertEquals("2.6", hcs.get(0).getString("endDeep"));
        assertEquals(1, server.store.points.size());
    }

    /**
     * Fills the interval 1.0 to 1.2, answers the quality-grade picker the spinner opens with Ⅱ,
     * and saves a QT record.
     */
    static void newSoilSample(int pointId) throws Exception {
        QuTuRecordActivity qt = start(QuTuRecordActivity.class, editor(QuTuRecordActivity.class, pointId, 7));
        type(qt, R.id.et_interval_value_start_qu, "1.0");
        type(qt, R.id.et_interval_value_end_qu, "1.2");
        qt.findViewById(R.id.myspinner_zldj_qt).performClick();
        answerPicker(qt, "Ⅱ", Activity.RESULT_OK);
        tap(qt, R.id.sure);
    }

    @Test
    public void uploadSoilSampleKeepsServerIds() throws Exception {
        loginAs("lead@example.com", "lead123");
        int pointId = addPoint(1, "ZK01");
        newSoilSample(pointId);
        RecordListActivity list = recordList(pointId);
        ListView lv = list.findViewById(R.id.lv_record);
        row(lv, 0).findViewById(R.id.upload).performClick();
        waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        List<JSONObject> qts = server.store.points.get(0).records.get("recordQT");
        assertEquals("Ⅱ", qts.get(0).getString("qualityLevel"));
        // The local QT row keeps the server record id, isUpdate 1 and the local point id under
        // nativePointId.
        assertEquals(List.of(qts.get(0).getIntValue("recordId") + "|1|" + pointId),
                rows("record_qt", null, "recordId", "isUpdate", "nativePointId"));
    }

    @Test
    public void remarkUploadsWithItsPoint() throws Exception {
        loginAs("lead@example.com", "lead123");
        int pointId = addPoint(1, "ZK01");
        RemarksActivity bz = start(RemarksActivity.class, editor(RemarksActivity.class, pointId, 9));
        type(bz, R.id.soil_description, "孔口有积水");
        tap(bz, R.id.sure);

        ListView lv = recordList(pointId).findViewById(R.id.lv_record);
        row(lv, 0).findViewById(R.id.upload).performClick();
        waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        List<JSONObject> bzs = server.store.points.get(0).records.get("recordBZ");
        assertEquals(1, bzs.size());
        assertEquals("孔口有积水", bzs.get(0).getString("description"));
        assertEquals(List.of(bzs.get(0).getIntValue("recordId") + "|1"), rows("remarks_bz", null, "recordId", "isUpdata"));
        // The remark is already marked synced with its server id, so this second click stops at
        // the local check.
        row(lv, 0).findViewById(R.id.upload).performClick();
        assertEquals("此记录和网络数据同步，无需上传", ShadowToast.getTextOfLatestToast());
    }
}
