/*
 * Covers drilling-record cases that cross the point list and the record editors: editing a remark
 * after upload, the soil-sampling 属性 button, the long-press path to record statistics, editing
 * with no GPS location, and a standard penetration record with one blow count left empty. Helpers
 * come statically from DrillingRecordEditorsTest and the point, download, record-list and
 * statistics tests. So tap clears the double-tap guard before saving, and rows reads a table's
 * columns joined by '|'. Records are read back through DBInitBasicsData's DAOs or straight from
 * the tables.
 */
package com.velbedex.smartrockdatamanagementsystem.activities;

import static com.velbedex.smartrockdatamanagementsystem.activities.DrillingRecordEditorsTest.addPoint;
import static com.velbedex.smartrockdatamanagementsystem.activities.DrillingRecordEditorsTest.answerPicker;
import static com.velbedex.smartrockdatamanagementsystem.activities.DrillingRecordEditorsTest.deviceAt;
import static com.velbedex.smartrockdatamanagementsystem.activities.DrillingRecordEditorsTest.editor;
import static com.velbedex.smartrockdatamanagementsystem.activities.DrillingRecordEditorsTest.rows;
import static com.velbedex.smartrockdatamanagementsystem.activities.DrillingRecordEditorsTest.start;
import static com.velbedex.smartrockdatamanagementsystem.activities.DrillingRecordEditorsTest.tap;
import static com.velbedex.smartrockdatamanagementsystem.activities.DrillingRecordEditorsTest.text;
import static com.velbedex.smartrockdatamanagementsystem.activities.DrillingRecordEditorsTest.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.velbedex.smartrockdatamanagementsystem.R;
import com.velbedex.smartrockdatamanagementsystem.ServerTestBase;
import com.velbedex.smartrockdatamanagementsystem.db.DBInitBasicsData;
import com.velbedex.smartrockdatamanagementsystem.entity.DBPointEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.DBRecordQTEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.RemarksObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Drilling records: an edited uploaded 备注, the 取土 属性 button, the statistics from the point list. */
public class DrillingRecordCasesTest extends ServerTestBase {

    /**
     * Built through setup and visible so the list lays out and its rows can be clicked and
     * long-pressed.
     */
    static ExploratoryPointListActivity pointList() throws Exception {
        return Robolectric.buildActivity(ExploratoryPointListActivity.class,
                ExploratoryPointTest.pointListIntent()).setup().visible().get();
    }

    @Test
    public void editedUploadedRemarkIsMarkedChanged() throws Exception {
        ExploratoryPointListActivity list = pointList();
        DBPointEntity p = ExploratoryPointTest.storedPoint("ZK41", 0, 0);
        RemarksActivity bz = start(RemarksActivity.class, editor(RemarksActivity.class, p.getId(), 9));
        type(bz, R.id.soil_description, "孔口有积水");
        tap(bz, R.id.sure);
        ExploratoryPointTest.returnFromChild(list);
        // Uploading the point's row from the list marks the remark as uploaded, isUpdata 1.
        PointDownloadTest.uploadRow(list, 0);
        RemarksObject uploaded = DBInitBasicsData.dbRecordBZ.getRemarksBZListByUserId(p.getId()).get(0);
        assertEquals(1, uploaded.getIsUpdata());

        Intent edit = editor(RemarksActivity.class, p.getId(), 9);
        // Passing recordId opens the saved remark for editing instead of a new one, so the save
        // reports 修改成功.
        edit.putExtra("recordId", uploaded.getId());
        RemarksActivity again = start(RemarksActivity.class, edit);
        type(again, R.id.soil_description, "孔口积水已排干");
        tap(again, R.id.sure);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        RemarksObject edited = DBInitBasicsData.dbRecordBZ.getRecoedById(uploaded.getId());
        // An uploaded remark edited locally moves from isUpdata 1 to 2, and the new description
        // replaces the old.
        assertEquals("孔口积水已排干|2", edited.getDescription() + "|" + edited.getIsUpdata());
    }

    @Test
    public void attributeButtonFillsThePickersFromTheLastSoilSample() throws Exception {
        loginAs("lead@example.com", "lead123");
        // The first sample sets quality level Ⅰ and the sampling method, both saved with QT-1.
        int pointId = DrillingRecordEditorsTest.addPoint(1, "ZK01");
        QuTuRecordActivity qt = start(QuTuRecordActivity.class, editor(QuTuRecordActivity.class, pointId, 7));
        type(qt, R.id.et_interval_value_end_qu, "2.2");
        qt.findViewById(R.id.myspinner_zldj_qt).performClick();
        answerPicker(qt, "Ⅰ", Activity.RESULT_OK);
        qt.findViewById(R.id.myspinner_qygjff_qt).performClick();
        answerPicker(qt, "薄壁取土器", Activity.RESULT_OK);
        tap(qt, R.id.sure);

        QuTuRecordActivity next = start(QuTuRecordActivity.class, editor(QuTuRecordActivity.class, pointId, 7));
        // On a new editor, btn_attribute_qt copies both picker values from the point's last soil
        // sample, here QT-1.
        next.findViewById(R.id.btn_attribute_qt).performClick();
        assertEquals("Ⅰ|薄壁取土器", text(next, R.id.myspinner_zldj_qt) + "|" + text(next, R.id.myspinner_qygjff_qt));
        type(next, R.id.et_interval_value_start_qu, "4.0");
        type(next, R.id.et_interval_value_end_qu, "4.2");
        tap(next, R.id.sure);
        List<DBRecordQTEntity> saved = DBInitBasicsData.dbRecordQT.getRecordQTListByPointIdAndUserId(pointId);
        DBRecordQTEntity second = saved.get(1);
        // The copied values are stored with the second sample, numbered QT-2 after QT-1.
        assertEquals("QT-2|Ⅰ|薄壁取土器", second.getRecordCode() + "|" + second.getQualityLevel() + "|" + second.getQygjff());
    }

    @Test
    public void longPressOnAPointOpensItsRecordStatistics() throws Exception {
        ExploratoryPointListActivity list = pointList();
        DBPointEntity p = ExploratoryPointTest.storedPoint("ZK42", 0, 0);
        // One 回次 record on the point gives the statistics a count of one to show.
        RecordListTest.newHC(p.getId(), "2.5");
        ExploratoryPointTest.returnFromChild(list);
        ListView points = list.findViewById(R.id.lv_exploratory_point);
        shadowOf(Looper.getMainLooper()).idle();
        // The idle lets the refreshed list lay out its row; a long press on it starts
        // RecordStatisticsActivity.
        points.getChildAt(0).performLongClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(RecordStatisticsActivity.class.getName(), opened.getComponent().getClassName());

        RecordStatisticsActivity stats = start(RecordStatisticsActivity.class, opened);
        // The second tab lists counts per record kind; its first row is the 回次记录 title with count
        // 1.
        stats.findViewById(R.id.rb_tab_two).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView counts = RoundTripsAndStatisticsTest.tabList(stats, 1);
        View hcRow = counts.getAdapter().getView(0, null, counts);
        assertEquals("回次记录：|1", RoundTripsAndStatisticsTest.text(hcRow, R.id.title)
                + "|" + RoundTripsAndStatisticsTest.text(hcRow, R.id.count));
    }

    @Test
    public void olderRemarkEditedWithoutAFixKeepsItsNumberAndLocation() throws Exception {
        loginAs("lead@example.com", "lead123");
        int pointId = addPoint(1, "ZK01");
        // The device position is set before the two remarks are saved, so each stores an offset
        // and coordinates from it.
        deviceAt(30.2009, 120.2100);
        for (String note : new String[]{"孔口有积水", "孔壁掉块"}) {
            RemarksActivity bz = start(RemarksActivity.class, editor(RemarksActivity.class, pointId, 9));
            type(bz, R.id.soil_description, note);
            tap(bz, R.id.sure);
        }
        String[] first = {"BZ-1"};
        // BZ-1's number, offset and coordinates before the edit, kept to compare afterwards.
        List<String> before = rows("remarks_bz", "code=?", first, "recordCodeNumber", "offset", "longitude", "latitude");

        // the GPS has no fix while the first remark is edited
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // A null last known GPS location leaves the editor with no position during the edit.
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        Intent edit = editor(RemarksActivity.class, pointId, 9);
        edit.putExtra("recordId", Integer.parseInt(rows("remarks_bz", "code=?", first, "id").get(0)));
        RemarksActivity again = start(RemarksActivity.class, edit);
        type(again, R.id.soil_description, "积水已排干");
        tap(again, R.id.sure);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("积水已排干", rows("remarks_bz", "code=?", first, "description").get(0));
        // With no position, the edit keeps BZ-1's number, offset and coordinates as stored and
        // changes only the description.
        assertEquals(before, rows("remarks_bz", "code=?", first, "recordCodeNumber", "offset", "longitude", "latitude"));
    }

    @Test
    public void standardPenetrationSavesWithAnEmptyBlowCount() throws Exception {
        loginAs("lead@example.com", "lead123");
        int pointId = addPoint(1, "ZK01");
        StandardPenetrationRecordActivity bg = start(StandardPenetrationRecordActivity.class,
                editor(StandardPenetrationRecordActivity.class, pointId, 6));
        type(bg, R.id.clicks2, "8");
        type(bg, R.id.clicks3, "9");
        // Leaving clicks4 empty must not block the save.
        type(bg, R.id.clicks4, "");
        tap(bg, R.id.save_button);
        assertEquals("新增成功", ShadowToast.getTextOfLatestToast());
        // threeNum is stored empty and num sums the counts entered, 8 + 9 = 17.0.
        assertEquals(List.of("BG-1|8|9||17.0"),
                rows("spt_dt", "pointId=?", new String[]{String.valueOf(pointId)}, "code", "firstNum", "secondNum", "threeNum", "num"));
    }
}
