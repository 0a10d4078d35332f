/*
 * Exercises a project's standard-strata list and its entry screens under Robolectric. It checks
 * results both in the local table, read through strata(), and in the server's strata store. Rows
 * are either created through the UI or written straight into the database by localStratum before
 * the list opens. The upload flag isUpdata moves from 0 to 1 once the server holds a copy. The
 * tests cover adding, syncing and downloading a fill stratum, editing without losing stored
 * fields, filtering, bulk upload, delete, and adding a custom name in the picker.
 */
package com.velbedex.smartrockdatamanagementsystem.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.os.Looper;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.velbedex.smartrockdatamanagementsystem.R;
import com.velbedex.smartrockdatamanagementsystem.db.DBInitBasicsData;
import com.velbedex.smartrockdatamanagementsystem.entity.RockSoilObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Standard strata of a project: entry screens, list, upload and download. */
public class StandardStrataTest extends RockSoilTestSupport {

    /**
     * Reads user 1's rows from the local strata table. The tests index the result in insertion
     * order.
     */
    private static List<RockSoilObject> strata() {
        return DBInitBasicsData.dbBzdcRecordYT.getRockSoilYTListByUserId2(1);
    }

    @Test
    public void addUploadAndDownloadFillStratum() throws Exception {
        BzdcListActivity list = openStrataList();
        // The header must show KC2024001, the same project code localStratum writes, so rows
        // inserted directly belong to the listed project.
        assertEquals("KC2024001", text(list, R.id.textView22));
        list.findViewById(R.id.iv_title_right).performClick();
        // The type picked from the "+" sheet decides which entry screen opens. 填土 leads to
        // BzdcYanTuRecordActivity.
        clickSheetItem("填土");
        BzdcYanTuRecordActivity entry = follow(list, BzdcYanTuRecordActivity.class);
        type(entry, R.id.record_number, "DC-1");
        // Picks the first naming in the picker and captures its text, because the stored rsname is
        // compared against whatever that entry is.
        pick(entry, R.id.naming_of_rock_and_soil_button, CustomDialogActivity.class, 0);
        String naming = text(entry, R.id.naming_of_rock_and_soil_button);
        click(entry, R.id.save_button);
        assertEquals("新增成功", ShadowToast.getTextOfLatestToast());
        // The entry screen ends with RESULT_OK, and returnResult hands that result back to the
        // list so it reloads and shows the new row.
        assertEquals(Activity.RESULT_OK, shadowOf(entry).getResultCode());
        returnResult(list, entry);

        List<RockSoilObject> rows = strata();
        assertEquals(1, rows.size());
        assertEquals("DC-1", rows.get(0).getCode());
        assertEquals(naming, rows.get(0).getRsname());
        // A newly saved stratum starts with isUpdata 0, meaning the server has no copy yet.
        assertEquals(0, rows.get(0).getIsUpdata());
        ListView lv = list.findViewById(R.id.lv_record);
        assertEquals(1, lv.getAdapter().getCount());

        // upload the row
        row(lv, 0).findViewById(R.id.upload).performClick();
        // Upload is asynchronous, and the row's flag turning to 1 marks completion. The server's
        // recordId is then written back to the local row.
        waitFor(() -> strata().get(0).getIsUpdata() == 1);
        assertEquals(1, server.store.strata.size());
        JSONObject stored = server.store.strata.get(0);
        assertEquals("DC-1", stored.getString("code"));
        assertEquals(stored.getIntValue("recordId"), strata().get(0).getRecordId());
        // once in sync, a second upload is refused
        row(lv, 0).findViewById(R.id.upload).performClick();
        assertEquals("此记录和网络数据同步，无需上传", ShadowToast.getTextOfLatestToast());

        // another device: nothing local, download the project's strata
        DBInitBasicsData.helper.getWritableDatabase().delete("bzdc_rock_soil_yl", null, null);
        list.findViewById(R.id.list_item_more2).performClick();
        waitFor(() -> strata().size() == 1);
        RockSoilObject down = strata().get(0);
        assertEquals("DC-1", down.getCode());
        assertEquals(naming, down.getRsname());
        assertEquals(1, down.getIsUpdata());
        assertEquals(1, down.getRecordYTType());
        assertTrue(lv.getAdapter().getCount() == 1);
    }

    /**
     * Inserts an unsynced stratum for user 1 and project 1 directly into the database, using the
     * same value for record type and template. recordCodeNumber is the current row count plus one,
     * so three calls give 1, 2 and 3.
     */
    private static RockSoilObject localStratum(String code, int type, String typeName) {
        RockSoilObject o = new RockSoilObject();
        o.setUserId(1);
        o.setProjectId(1);
        o.setProjectCode("KC2024001");
        o.setCode(code);
        o.setRecordYTType(type);
        o.setTemplate(type);
        o.setTypeName(typeName);
        o.setRsname("名" + code);
        o.setIsUpdata(0);
        o.setDeleteFlag(0);
        o.setRecordCodeNumber(strata().size() + 1);
        DBInitBasicsData.dbBzdcRecordYT.addRockSoilYT(o);
        return o;
    }

    @Test
    public void editedStratumKeepsItsNumberAndOffset() throws Exception {
        localStratum("A1", 1, "填土");
        localStratum("G1", 9, "碎石土");
        localStratum("A2", 1, "填土");
        ContentValues offset = new ContentValues();
        offset.put("offset", "3.50 m");
        // Gives A1 a stored offset, so the edit below can show that saving without a new location
        // fix leaves the offset alone.
        DBInitBasicsData.helper.getWritableDatabase().update("bzdc_rock_soil_yl", offset, "code=?", new String[]{"A1"});
        BzdcListActivity list = openStrataList();
        ListView lv = list.findViewById(R.id.lv_record);
        // Row 0 is A1, the first insert, and it opens in the fill screen.
        lv.performItemClick(row(lv, 0), 0, 0);
        BzdcYanTuRecordActivity entry = follow(list, BzdcYanTuRecordActivity.class);
        assertEquals("A1", text(entry, R.id.record_number));
        click(entry, R.id.save_button);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // no location fix came: the stored offset and the record's own number stay
        RockSoilObject a1 = strata().get(0);
        assertEquals("A1", a1.getCode());
        // A1 keeps number 1 after the edit instead of being renumbered.
        assertEquals(1, a1.getRecordCodeNumber());
        assertEquals("3.50 m", a1.getOffset());
        // so does an older gravel stratum
        lv.performItemClick(row(lv, 1), 1, 1);
        BzdcGravelsActivity gravel = follow(list, BzdcGravelsActivity.class);
        click(gravel, R.id.save_button);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // G1 was the second insert, so after the gravel screen saves it, its code and number must
        // read G1|2.
        assertEquals("G1|2", strata().get(1).getCode() + "|" + strata().get(1).getRecordCodeNumber());
    }

    @Test
    public void filterUploadAllAndDelete() throws Exception {
        localStratum("A1", 1, "填土");
        localStratum("R1", 11, "岩石");
        BzdcListActivity list = openStrataList();
        ListView lv = list.findViewById(R.id.lv_record);
        assertEquals(2, lv.getAdapter().getCount());
        list.findViewById(R.id.record_button).performClick();
        // Filter sheet items read as "type name / count". 岩石 / 1 keeps only R1, and 全部分类 / 2
        // brings both rows back.
        clickSheetItem("岩石 / 1");
        assertEquals(1, lv.getAdapter().getCount());
        list.findViewById(R.id.record_button).performClick();
        clickSheetItem("全部分类 / 2");
        assertEquals(2, lv.getAdapter().getCount());

        // Upload-all sends every unsynced row. The wait covers both the server's copy count and
        // the last row's flag, and the first row's flag is checked afterwards.
        list.findViewById(R.id.list_item_more1).performClick();
        waitFor(() -> server.store.strata.size() == 2 && strata().get(1).getIsUpdata() == 1);
        assertEquals(1, strata().get(0).getIsUpdata());

        // Delete asks for confirmation. After the positive button, idling the main looper lets the
        // toast and the list refresh run before the checks.
        row(lv, 0).findViewById(R.id.image_delete).performClick();
        android.app.AlertDialog confirm = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, lv.getAdapter().getCount());
        assertEquals(1, strata().size());
    }

    @Test
    public void customValueInPicker() throws Exception {
        BzdcListActivity list = openStrataList();
        list.findViewById(R.id.iv_title_right).performClick();
        clickSheetItem("填土");
        BzdcYanTuRecordActivity entry = follow(list, BzdcYanTuRecordActivity.class);
        entry.findViewById(R.id.naming_of_rock_and_soil_button).performClick();
        CustomDialogActivity picker = follow(entry, CustomDialogActivity.class);
        ListView lv = picker.findViewById(R.id.lv_record);
        // The picker's size is remembered so the custom value can be found at index before, the
        // end of the list.
        int before = lv.getAdapter().getCount();
        picker.findViewById(R.id.custom_button).performClick();
        CustomDialog2Activity custom = follow(picker, CustomDialog2Activity.class);
        // An empty custom value is refused with a toast, and the screen stays open for another
        // try.
        custom.findViewById(R.id.done_button).performClick();
        assertEquals("自定义内容不能为空", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes the next tap once the looper ran
        type(custom, R.id.content, "杂填土甲");
        custom.findViewById(R.id.done_button).performClick();
        // The custom screen's result is passed back to the picker, which appends the new value.
        returnResult(picker, custom);
        assertEquals(before + 1, lv.getAdapter().getCount());
        lv.performItemClick(row(lv, before), before, before);
        returnResult(entry, picker);
        assertEquals("杂填土甲", text(entry, R.id.naming_of_rock_and_soil_button));
        // without a code the stratum is refused, with one it is stored and the name kept for later
        click(entry, R.id.save_button);
        // The naming is set but the code is empty, so saving is refused.
        assertEquals("地层编号不能为空", ShadowToast.getTextOfLatestToast());
        type(entry, R.id.record_number, "DC-9");
        click(entry, R.id.save_button);
        assertEquals("杂填土甲", strata().get(0).getRsname());
        entry.findViewById(R.id.naming_of_rock_and_soil_button).performClick();
        CustomDialogActivity again = follow(entry, CustomDialogActivity.class);
        // The reopened picker still lists the custom value, so it was stored and not only held by
        // the first picker instance.
        assertEquals(before + 1, ((ListView) again.findViewById(R.id.lv_record)).getAdapter().getCount());
    }
}
