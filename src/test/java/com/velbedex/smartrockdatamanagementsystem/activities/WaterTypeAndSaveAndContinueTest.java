/*
 * Exercises two editor behaviours with Robolectric: the 水位 screen's type picker, and the 保存并继续
 * button on records already uploaded. In the picker, a type added through the custom dialog is
 * saved with a record and then listed on the next screen. 保存并继续 keeps the screen open and marks
 * the stored row as changed. Screens are opened with helpers shared from
 * DrillingRecordEditorsTest. Activities started for a result are built by hand from the recorded
 * intent, and handBack delivers each result to its caller, since separately built activities do
 * not pass results to each other by themselves.
 */
package com.velbedex.smartrockdatamanagementsystem.activities;

import static com.velbedex.smartrockdatamanagementsystem.activities.DrillingRecordEditorsTest.editor;
import static com.velbedex.smartrockdatamanagementsystem.activities.DrillingRecordEditorsTest.rows;
import static com.velbedex.smartrockdatamanagementsystem.activities.DrillingRecordEditorsTest.start;
import static com.velbedex.smartrockdatamanagementsystem.activities.DrillingRecordEditorsTest.tap;
import static com.velbedex.smartrockdatamanagementsystem.activities.DrillingRecordEditorsTest.text;
import static com.velbedex.smartrockdatamanagementsystem.activities.DrillingRecordEditorsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.velbedex.smartrockdatamanagementsystem.R;
import com.velbedex.smartrockdatamanagementsystem.ServerTestBase;
import com.velbedex.smartrockdatamanagementsystem.entity.DBPointEntity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The 水位 type list, and 保存并继续 on uploaded records. */
public class WaterTypeAndSaveAndContinueTest extends ServerTestBase {

    /** Opens the 类型 picker of a 水位 screen and returns it. */
    static CustomDialogActivity3 typePicker(ShiWeiRecordActivity sw) {
        // Clicking the type field only records a start for a result; the picker is then built from
        // that intent so it sees the same extras.
        sw.findViewById(R.id.sp_shuiwei_record).performClick();
        Intent intent = shadowOf(sw).getNextStartedActivityForResult().intent;
        assertEquals(CustomDialogActivity3.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(CustomDialogActivity3.class, intent).setup().visible().get();
    }

    /**
     * Reads row labels by asking the adapter for a fresh view of each position, so it works
     * whether or not the ListView has laid out its children.
     */
    static List<String> names(CustomDialogActivity3 picker) {
        ListView lv = picker.findViewById(R.id.lv_record);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            out.add(((TextView) lv.getAdapter().getView(i, null, lv).findViewById(R.id.content)).getText().toString());
        }
        return out;
    }

    static void handBack(Activity caller, Activity callee) {
        // Passes the callee's result code and result intent to the caller's onActivityResult,
        // keyed by the intent the callee was started with so the caller's request code is matched.
        shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
    }

    @Test
    public void customWaterTypeIsOfferedNextTime() throws Exception {
        loginAs("lead@example.com", "lead123");
        int pointId = DrillingRecordEditorsTest.addPoint(1, "ZK01");
        ShiWeiRecordActivity sw = start(ShiWeiRecordActivity.class, editor(ShiWeiRecordActivity.class, pointId, 4));
        CustomDialogActivity3 picker = typePicker(sw);
        // A fresh point offers five built-in types, 承压水 among them.
        assertEquals(5, names(picker).size());
        assertEquals(true, names(picker).contains("承压水"));
        picker.findViewById(R.id.custom_button).performClick();
        Intent customIntent = shadowOf(picker).getNextStartedActivityForResult().intent;
        // The custom button starts the free-text dialog for a result; it is built from that intent
        // and its typed text is returned to the picker.
        CustomDialog2Activity custom = Robolectric.buildActivity(CustomDialog2Activity.class, customIntent).setup().visible().get();
        type(custom, R.id.content, "裂隙水");
        custom.findViewById(R.id.done_button).performClick();
        handBack(picker, custom);
        ListView lv = picker.findViewById(R.id.lv_record);
        // The custom entry follows the five built-ins, so it is clicked at position 5, and the
        // choice is then handed to the 水位 screen.
        lv.performItemClick(lv.getAdapter().getView(5, null, lv), 5, 5);
        handBack(sw, picker);
        assertEquals("裂隙水", text(sw, R.id.sp_shuiwei_record));
        type(sw, R.id.et_levelNo, "1");
        // Saving the record is what stores the custom type; the second screen below checks it is
        // offered from then on.
        tap(sw, R.id.sure);
        assertEquals("新增成功", ShadowToast.getTextOfLatestToast());

        ShiWeiRecordActivity next = start(ShiWeiRecordActivity.class, editor(ShiWeiRecordActivity.class, pointId, 4));
        List<String> offered = names(typePicker(next));
        // Six entries: the five built-ins plus 裂隙水.
        assertEquals(6, offered.size());
        assertEquals(true, offered.contains("裂隙水"));
    }

    @Test
    public void saveAndContinueOnUploadedRecordsMarksThemChanged() throws Exception {
        // The point list is open so that, after both child editors finish, returnFromChild
        // refreshes it and its row can be uploaded.
        ExploratoryPointListActivity list = Robolectric.buildActivity(ExploratoryPointListActivity.class,
                ExploratoryPointTest.pointListIntent()).setup().visible().get();
        DBPointEntity p = ExploratoryPointTest.storedPoint("ZK33", 0, 0);
        ReturnLogActivity hc = start(ReturnLogActivity.class, editor(ReturnLogActivity.class, p.getId(), 2));
        type(hc, R.id.editText3, "2.5");
        tap(hc, R.id.save_button);
        QuTuRecordActivity qt = start(QuTuRecordActivity.class, editor(QuTuRecordActivity.class, p.getId(), 7));
        type(qt, R.id.et_interval_value_start_qu, "1.0");
        type(qt, R.id.et_interval_value_end_qu, "1.3");
        tap(qt, R.id.sure);
        ExploratoryPointTest.returnFromChild(list);
        // Uploading row 0 sets both records' flags to 1; the two tables spell the flag column
        // differently, isUpdata and isUpdate.
        PointDownloadTest.uploadRow(list, 0);
        assertEquals(List.of("1"), rows("record_hc", null, "isUpdata"));
        assertEquals(List.of("1"), rows("record_qt", null, "isUpdate"));

        Intent editHc = editor(ReturnLogActivity.class, p.getId(), 2);
        // Passing the stored row id opens the editor on that record rather than on a new one.
        editHc.putExtra("recordId", Integer.parseInt(rows("record_hc", null, "id").get(0)));
        ReturnLogActivity hc2 = start(ReturnLogActivity.class, editHc);
        type(hc2, R.id.editText3, "2.8");
        // button3 is 保存并继续: it saves with 修改成功 and leaves the screen open.
        tap(hc2, R.id.button3);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertFalse(hc2.isFinishing());
        Intent editQt = editor(QuTuRecordActivity.class, p.getId(), 7);
        editQt.putExtra("recordId", Integer.parseInt(rows("record_qt", null, "id").get(0)));
        QuTuRecordActivity qt2 = start(QuTuRecordActivity.class, editQt);
        type(qt2, R.id.et_interval_value_end_qu, "1.4");
        tap(qt2, R.id.button3);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // rows joins the requested columns with |; a flag of 2 marks an uploaded record changed
        // afterwards, and the QuTu record keeps recordCodeNumber 1.
        assertEquals(List.of("2.8|2"), rows("record_hc", null, "endDeep", "isUpdata"));
        assertEquals(List.of("1.4|2|1"), rows("record_qt", null, "deepEnd", "isUpdate", "recordCodeNumber"));
    }
}
