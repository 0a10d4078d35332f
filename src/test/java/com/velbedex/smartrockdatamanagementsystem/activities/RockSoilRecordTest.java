/*
 * Walks the rock and soil description screens for one exploration point: each test logs in, adds a
 * point and usually an uploaded stratum through support helpers, and opens a screen either through
 * the point list, record list and type sheets or directly with the extras the record list passes.
 * Fields are filled through picker screens whose results are fed back to the form. Saved layers
 * are read back from dbRockSoilYT after each save. The tests cover required fields, depth checks,
 * layer numbering across edits and other users' layers, photos stored under the point's folder,
 * the type chooser, and user templates.
 */
package com.velbedex.smartrockdatamanagementsystem.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;

import com.velbedex.smartrockdatamanagementsystem.R;
import com.velbedex.smartrockdatamanagementsystem.adapter.CustomDialogChoiceListViewAdapter2;
import com.velbedex.smartrockdatamanagementsystem.entity.SpinnerEntity;
import com.velbedex.smartrockdatamanagementsystem.utils.FileUtils;
import com.velbedex.smartrockdatamanagementsystem.db.DBInitBasicsData;
import com.velbedex.smartrockdatamanagementsystem.entity.DBAccessoryEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.DBPointEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.RockSoilObject;
import com.velbedex.smartrockdatamanagementsystem.db.DBClassIfication;
import com.velbedex.smartrockdatamanagementsystem.utils.ClassIficationEnum;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.List;

/** Rock/soil description records at an exploration point. */
public class RockSoilRecordTest extends RockSoilTestSupport {

    private static List<RockSoilObject> records(DBPointEntity point) {
        // Reads back the stored layers for this point, passing user id 1; tests count and inspect
        // them after each save or refusal.
        return DBInitBasicsData.dbRockSoilYT.getRecordYTListByUserIdAndPointId(1, point.getId());
    }

    /** Login → project's point list → a point's record list → 岩土描述 → the type's screen. */
    private <T extends Activity> T openFromRecordList(DBPointEntity point, String typeItem, Class<T> screen) {
        // The point list is built with project 1's extras and made visible so its adapter has
        // rows; row 0 is the point the test just added.
        Intent intent = new Intent().putExtra("projectId", 1).putExtra("projectCode", "KC2024001");
        ExploratoryPointListActivity points = Robolectric.buildActivity(ExploratoryPointListActivity.class,
                intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), ExploratoryPointListActivity.class))
                .setup().visible().get();
        ListView lv = points.findViewById(R.id.lv_exploratory_point);
        // The first row's ktd button opens the record list, whose title button opens a sheet; the
        // two sheet picks choose the rock/soil kind and then the type, which opens the typed
        // screen.
        row(lv, 0).findViewById(R.id.ktd).performClick();
        RecordListActivity records = follow(points, RecordListActivity.class);
        records.findViewById(R.id.iv_title_right).performClick();
        clickSheetItem("岩土描述");
        clickSheetItem(typeItem);
        return follow(records, screen);
    }

    @Test
    public void fillRecordLinkedToStratumIsSaved() throws Exception {
        loginAs("lead@example.com", "lead123");
        addUploadedStratum("DC-1", 1, "填土", "素填土");
        DBPointEntity point = addPoint(1, "ZK01");
        YanTuRecordActivity screen = openFromRecordList(point, "填土", YanTuRecordActivity.class);
        // A new record on an empty point is numbered YT-1 before anything is typed.
        assertEquals("YT-1", text(screen, R.id.record_number));

        type(screen, R.id.end_deep_edittext, "2.5");
        pick(screen, R.id.naming_of_rock_and_soil_button, CustomDialogActivity.class, 0);
        String naming = text(screen, R.id.naming_of_rock_and_soil_button);
        // no stratum linked yet
        click(screen, R.id.save_button);
        assertEquals("地层编号不能为空", ShadowToast.getTextOfLatestToast());
        // Picking the first stratum fills the button with its code, which the previous refusal
        // asked for.
        pick(screen, R.id.button_record_number, Bzdc_CustomDialogActivity.class, 0);
        assertEquals("DC-1", text(screen, R.id.button_record_number));
        click(screen, R.id.save_button);
        assertEquals("新增成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        List<RockSoilObject> rows = records(point);
        assertEquals(1, rows.size());
        RockSoilObject r = rows.get(0);
        assertEquals("YT-1", r.getCode());
        assertEquals("DC-1", r.getLevelCode());
        assertEquals(naming, r.getRsname());
        assertEquals("填土", r.getTypeName());
        assertEquals("2.5", r.getEndDeep());
        // A new local record starts with isUpdata 0, not yet uploaded.
        assertEquals(0, r.getIsUpdata());
    }

    /** Names listed by a CustomDialogActivity3 the screen opens from this button; the picker is closed again. */
    private static List<String> pickerNames(Activity screen, int buttonId) {
        // Opens the picker for the button and collects getDbName from each entry of the adapter's
        // list, without selecting anything.
        screen.findViewById(buttonId).performClick();
        CustomDialogActivity3 dialog = follow(screen, CustomDialogActivity3.class);
        ListView lv = dialog.findViewById(R.id.lv_record);
        List<String> names = new java.util.ArrayList<>();
        for (SpinnerEntity e : ((CustomDialogChoiceListViewAdapter2) lv.getAdapter()).list) {
            names.add(e.getDbName());
        }
        return names;
    }

    @Test
    public void siltRecordStoresAgeUnderAgeList() throws Exception {
        loginAs("lead@example.com", "lead123");
        addUploadedStratum("DC-F", 4, "粉土", "粉土");
        DBPointEntity point = addPoint(1, "ZK02");
        RecordFTActivity screen = openFromRecordList(point, "粉土", RecordFTActivity.class);
        type(screen, R.id.end_deep_edittext, "3");
        pick(screen, R.id.button_record_number, Bzdc_CustomDialogActivity.class, 0);
        assertEquals("DC-F", text(screen, R.id.button_record_number));
        // multi choice: two origins joined with ","
        screen.findViewById(R.id.geological_origin_button).performClick();
        CustomDialogActivity3 origins = follow(screen, CustomDialogActivity3.class);
        ListView lv = origins.findViewById(R.id.lv_record);
        // The two item clicks select rows 0 and 1; the done button then builds the result the
        // screen receives through returnResult.
        lv.performItemClick(row(lv, 0), 0, 0);
        lv.performItemClick(row(lv, 1), 1, 1);
        origins.findViewById(R.id.done_button).performClick();
        returnResult(screen, origins);
        String origin = text(screen, R.id.geological_origin_button);
        // Splitting on the comma checks that both choices were joined into one string, which is
        // saved unchanged as the origin name.
        assertEquals(2, origin.split(",").length);
        pick(screen, R.id.geologic_age_button, CustomDialogActivity3.class, 0);
        String age = text(screen, R.id.geologic_age_button);
        click(screen, R.id.sure);
        assertEquals("新增成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // the rock/soil type, as an edit from the list passes it
        assertEquals(3, shadowOf(screen).getResultIntent().getIntExtra("recordType", 0));

        RockSoilObject r = records(point).get(0);
        assertEquals("粉土", r.getTypeName());
        assertEquals("DC-F", r.getLevelCode());
        assertEquals(origin, r.getCausesName());
        assertEquals(age, r.getAgeName());
        assertEquals("YT-1", r.getCode());
        // the saved age is offered as an age, not as an origin
        RecordFTActivity next = Robolectric.buildActivity(RecordFTActivity.class, screen.getIntent()).setup().visible().get();
        assertFalse(pickerNames(next, R.id.geological_origin_button).contains(age));
        assertTrue(pickerNames(next, R.id.geologic_age_button).contains(age));
    }

    private static Intent pointIntent(DBPointEntity point, Class<?> screen) {
        // the extras RecordListActivity passes to the rock/soil screens
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("serversId", 0)
                .putExtra("projectId", 1).putExtra("projectCode", "KC2024001").putExtra("pointId", point.getId())
                .putExtra("accDirName", "1_" + point.getPointCode()).putExtra("recordType", 3);
    }

    @Test
    public void fillRecordWithPhotoThenNextLayer() throws Exception {
        loginAs("lead@example.com", "lead123");
        addUploadedStratum("DC-1", 1, "填土", "素填土");
        DBPointEntity point = addPoint(1, "ZK03");
        YanTuRecordActivity screen = Robolectric.buildActivity(YanTuRecordActivity.class,
                pointIntent(point, YanTuRecordActivity.class)).setup().visible().get();
        // takePhoto is given the video grid, yet the photo appears in the image grid, whose
        // adapter counts one.
        takePhoto(screen, screen.findViewById(R.id.video_gv));
        GridView images = screen.findViewById(R.id.iv_gv);
        assertEquals(1, images.getAdapter().getCount());
        type(screen, R.id.end_deep_edittext, "2");
        pick(screen, R.id.naming_of_rock_and_soil_button, CustomDialogActivity.class, 0);
        pick(screen, R.id.button_record_number, Bzdc_CustomDialogActivity.class, 0);
        // 再录一条: stored, and the form is ready for the next layer
        click(screen, R.id.button3);
        assertEquals("新增成功", ShadowToast.getTextOfLatestToast());
        assertEquals("YT-2", text(screen, R.id.record_number));
        // The next layer starts at the previous end depth, 2 shown as 2.0, with the next number
        // and an emptied image grid.
        assertEquals("2.0", text(screen, R.id.start_deep_edittext));
        assertEquals(0, images.getAdapter().getCount());
        RockSoilObject first = records(point).get(0);
        List<DBAccessoryEntity> files = DBInitBasicsData.dbAccessory.getAccessoryByIdAndType(first.getId(), 3, 1);
        assertEquals(1, files.size());
        String stored = files.get(0).getStorePath();
        // The stored path is relative: the point folder 1_ZK03, then the record folder 1_YT-1,
        // then images and a file name starting IMG_YT-1_; joined onto FileUtils.BASEPATH it names
        // an existing file.
        assertTrue(stored, stored.startsWith("/1_ZK03/1_YT-1/images/IMG_YT-1_"));
        assertTrue(new File(FileUtils.BASEPATH + stored).isFile());

        // overlapping depths are refused, the next layer below is stored
        type(screen, R.id.start_deep_edittext, "1");
        type(screen, R.id.end_deep_edittext, "3");
        pick(screen, R.id.naming_of_rock_and_soil_button, CustomDialogActivity.class, 1);
        pick(screen, R.id.button_record_number, Bzdc_CustomDialogActivity.class, 0);
        click(screen, R.id.save_button);
        // A 1 to 3 layer overlaps the stored layer ending at 2, so the save is refused and the
        // count stays one.
        assertEquals(1, records(point).size());
        type(screen, R.id.start_deep_edittext, "2");
        type(screen, R.id.end_deep_edittext, "1");
        click(screen, R.id.save_button);
        // The end must be greater than the start: 2 to 1 is refused with its own toast.
        assertEquals("终止深度必须大于起始深度", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.end_deep_edittext, "3");
        click(screen, R.id.save_button);
        assertEquals(2, records(point).size());
        // 2 to 3 meets the first layer only at its end, so it is accepted and numbered YT-2.
        assertEquals("YT-2", records(point).get(1).getCode());
    }

    @Test
    public void rockRecordThroughTypeChooser() throws Exception {
        loginAs("lead@example.com", "lead123");
        addUploadedStratum("DC-Y", 11, "岩石", "花岗岩");
        DBPointEntity point = addPoint(1, "ZK04");
        RecordNXTActivity clay = Robolectric.buildActivity(RecordNXTActivity.class,
                pointIntent(point, RecordNXTActivity.class)).setup().visible().get();
        // the title opens the type chooser in place of this form
        clay.findViewById(R.id.rl_select_title).performClick();
        YTDialogActivity chooser = follow(clay, YTDialogActivity.class);
        GridView grid = chooser.findViewById(R.id.gv_dialog);
        // Grid position 6 is the item that opens RockActivity, as the next line expects; the
        // chooser stays open beneath it.
        grid.performItemClick(grid.getAdapter().getView(6, null, grid), 6, 6);
        RockActivity rock = follow(chooser, RockActivity.class);

        type(rock, R.id.end_deep_edittext, "5");
        pick(rock, R.id.naming_of_rock_and_soil_button, CustomDialogActivity.class, 0);
        click(rock, R.id.sure);
        // Without a linked stratum the save is refused and nothing is stored.
        assertEquals("地层编号不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(0, records(point).size());
        // linking fills the fields from the stratum; then the weathering is picked
        pick(rock, R.id.button_record_number, Bzdc_CustomDialogActivity.class, 0);
        // After linking, the naming button shows the stratum's rock name.
        assertEquals("花岗岩", text(rock, R.id.naming_of_rock_and_soil_button));
        pick(rock, R.id.ys_fhcd, CustomDialogActivity.class, 0);
        String weathering = text(rock, R.id.ys_fhcd);
        click(rock, R.id.sure);
        assertEquals(Activity.RESULT_OK, shadowOf(rock).getResultCode());
        // The rock screen's result is passed back to the chooser, which then finishes itself with
        // RESULT_OK.
        returnResult(chooser, rock);
        assertTrue(chooser.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());

        RockSoilObject r = records(point).get(0);
        assertEquals("岩石", r.getTypeName());
        // The record carries type 11, the same number the stratum was added with.
        assertEquals(11, r.getRecordYTType());
        assertEquals("DC-Y", r.getLevelCode());
        assertEquals(weathering, r.getFhcdName());
        assertEquals("5", r.getEndDeep());
    }

    @Test
    public void nextLayerAfterEditingIsANewRecord() throws Exception {
        loginAs("lead@example.com", "lead123");
        addUploadedStratum("DC-1", 1, "填土", "素填土");
        DBPointEntity point = addPoint(1, "ZK05");
        // A 0 to 1.2 layer is inserted directly, so the screen opened with its id edits it.
        RockSoilObject stored = new RockSoilObject();
        stored.setUserId(1);
        stored.setPoint(point.getId());
        stored.setCode("YT-1");
        stored.setLevelCode("DC-1");
        stored.setStartDeep("0");
        stored.setEndDeep("1.2");
        stored.setTypeName("填土");
        stored.setRecordYTType(1);
        stored.setRsname("素填土");
        stored.setDeleteFlag(0);
        DBInitBasicsData.dbRockSoilYT.addRecordYT(stored);
        int id = records(point).get(0).getId();
        YanTuRecordActivity screen = Robolectric.buildActivity(YanTuRecordActivity.class,
                pointIntent(point, YanTuRecordActivity.class).putExtra("recordId", id)).setup().visible().get();
        // In edit mode button3 saves the opened record as an update, then leaves the form ready
        // for a new layer.
        click(screen, R.id.button3);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        pick(screen, R.id.button_record_number, Bzdc_CustomDialogActivity.class, 0);
        type(screen, R.id.start_deep_edittext, "2.6");
        type(screen, R.id.end_deep_edittext, "4.0");
        pick(screen, R.id.naming_of_rock_and_soil_button, CustomDialogActivity.class, 0);
        // The second save inserts a new row rather than updating the first again; YT-1 keeps its
        // end of 1.2.
        click(screen, R.id.save_button);
        assertEquals("新增成功", ShadowToast.getTextOfLatestToast());
        List<RockSoilObject> rows = records(point);
        assertEquals(2, rows.size());
        assertEquals("YT-1", rows.get(0).getCode());
        assertEquals("1.2", rows.get(0).getEndDeep());
        assertEquals("YT-2", rows.get(1).getCode());
        assertEquals("2.6", rows.get(1).getStartDeep());
    }

    @Test
    public void leadsNextLayerFollowsOtherUsersLayers() throws Exception {
        loginAs("lead@example.com", "lead123");
        addUploadedStratum("DC-1", 1, "填土", "素填土");
        DBPointEntity point = addPoint(1, "ZK09");
        // a technician's layer already stored at the point
        RockSoilObject other = new RockSoilObject();
        other.setUserId(2);
        other.setPoint(point.getId());
        other.setCode("YT-1");
        other.setStartDeep("0");
        other.setEndDeep("2.5");
        other.setDeleteFlag(0);
        DBInitBasicsData.dbRockSoilYT.addRecordYT(other);
        YanTuRecordActivity screen = Robolectric.buildActivity(YanTuRecordActivity.class,
                pointIntent(point, YanTuRecordActivity.class)).setup().visible().get();
        // The number counts the other user's layer, so this user's first layer at the point is
        // YT-2.
        assertEquals("YT-2", text(screen, R.id.record_number));
        type(screen, R.id.end_deep_edittext, "4");
        pick(screen, R.id.naming_of_rock_and_soil_button, CustomDialogActivity.class, 0);
        pick(screen, R.id.button_record_number, Bzdc_CustomDialogActivity.class, 0);
        click(screen, R.id.button3);
        assertEquals("新增成功", ShadowToast.getTextOfLatestToast());
        assertEquals("YT-3", text(screen, R.id.record_number));
        // After a save ending at 4, the form moves on to YT-3 starting at 4.0.
        assertEquals("4.0", text(screen, R.id.start_deep_edittext));
    }

    @Test
    public void rockEditRefusesBareDecimalPointAndKeepsOffsetAndNumber() throws Exception {
        loginAs("lead@example.com", "lead123");
        DBPointEntity point = addPoint(1, "ZK10");
        RockSoilObject stored = new RockSoilObject();
        stored.setUserId(1);
        stored.setPoint(point.getId());
        stored.setCode("YT-1");
        stored.setLevelCode("DC-Y");
        stored.setStartDeep("0");
        stored.setEndDeep("5");
        stored.setOffset("3.20 m");
        stored.setLongitude("116.3");
        stored.setLatitude("39.9");
        stored.setRsname("花岗岩");
        stored.setFhcdName("中风化");
        stored.setRecordYTType(11);
        stored.setDeleteFlag(0);
        stored.setRecordCodeNumber(1);
        DBInitBasicsData.dbRockSoilYT.addRecordYT(stored);
        int id = records(point).get(0).getId();
        // a deeper second layer: the edited first one keeps its own number
        stored.setCode("YT-2");
        stored.setStartDeep("10");
        stored.setEndDeep("12");
        stored.setRecordCodeNumber(2);
        // The same object is inserted again with new values, adding a second layer from 10 to 12
        // with number 2.
        DBInitBasicsData.dbRockSoilYT.addRecordYT(stored);
        RockActivity rock = Robolectric.buildActivity(RockActivity.class,
                pointIntent(point, RockActivity.class).putExtra("recordId", id)).setup().visible().get();
        type(rock, R.id.end_deep_edittext, ".");
        click(rock, R.id.sure);
        assertEquals("深度格式不正确", ShadowToast.getTextOfLatestToast());
        // no location fix yet: the edit keeps the stored offset and coordinates
        type(rock, R.id.end_deep_edittext, "6");
        click(rock, R.id.sure);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        RockSoilObject r = records(point).get(0);
        assertEquals("6", r.getEndDeep());
        assertEquals("3.20 m", r.getOffset());
        assertEquals("116.3", r.getLongitude());
        assertEquals("39.9", r.getLatitude());
        // The edited layer keeps number 1 although YT-2 exists.
        assertEquals(1, r.getRecordCodeNumber());
    }

    /** 自定义 in the 岩土模板 spinner: the typed template fills the description and is stored. */
    private static void typeTemplate(Activity screen, String name) {
        Spinner spinner = screen.findViewById(R.id.template);
        // The last spinner entry is the custom one; selecting it opens a dialog whose custom view
        // holds the name field as its first child.
        spinner.setSelection(spinner.getAdapter().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0)).setText(name);
        // Confirming stores the typed template and fills the description with it.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void templatesAreOfferedTypedAndStored() throws Exception {
        loginAs("lead@example.com", "lead123");
        DBPointEntity point = addPoint(1, "ZK06");
        // The same steps must hold for the rock, sand and custom screens.
        for (Class<? extends Activity> type : List.of(RockActivity.class, SandActivity.class, CustomActivity.class)) {
            Activity screen = Robolectric.buildActivity(type, pointIntent(point, type)).setup().visible().get();
            Spinner spinner = screen.findViewById(R.id.template);
            // A fresh screen offers two entries, with the custom one last.
            assertEquals(type.getSimpleName(), 2, spinner.getAdapter().getCount());
            typeTemplate(screen, "灰色，中密");
            assertEquals("保存模板成功", ShadowToast.getTextOfLatestToast());
            assertEquals("灰色，中密", text(screen, R.id.soil_description));
            click(screen, R.id.save_as_template);
            // Saving the same description as a template again is refused as already existing.
            assertEquals("模板已存在", ShadowToast.getTextOfLatestToast());
            // opened again: the stored template is offered and fills the description
            screen = Robolectric.buildActivity(type, pointIntent(point, type)).setup().visible().get();
            spinner = screen.findViewById(R.id.template);
            // Reopened, the spinner has one more entry; the stored template sits at position 1,
            // before the custom entry, and selecting it fills the description.
            assertEquals(3, spinner.getAdapter().getCount());
            spinner.setSelection(1);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("灰色，中密", text(screen, R.id.soil_description));
        }
    }

    @Test
    public void rockRecordWithoutWeatheringIsRefused() throws Exception {
        loginAs("lead@example.com", "lead123");
        addUploadedStratum("DC-1", 11, "岩石", "花岗岩");
        DBPointEntity point = addPoint(1, "ZK07");
        RockActivity rock = Robolectric.buildActivity(RockActivity.class, pointIntent(point, RockActivity.class)).setup().visible().get();
        type(rock, R.id.end_deep_edittext, "5");
        pick(rock, R.id.button_record_number, Bzdc_CustomDialogActivity.class, 0);
        // Linking a stratum leaves the weathering button on its placeholder text, so the save is
        // refused and nothing is stored.
        assertEquals("请选择", text(rock, R.id.ys_fhcd));
        click(rock, R.id.sure);
        assertEquals("风化程度不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(0, records(point).size());
    }

    @Test
    public void customRecordWithoutClassificationIsRefused() throws Exception {
        loginAs("lead@example.com", "lead123");
        DBPointEntity point = addPoint(1, "ZK08");
        CustomActivity screen = Robolectric.buildActivity(CustomActivity.class, pointIntent(point, CustomActivity.class)).setup().visible().get();
        type(screen, R.id.end_deep_edittext, "2");
        screen.findViewById(R.id.naming_of_rock_and_soil_button).performClick();
        CustomDialogActivity picker = follow(screen, CustomDialogActivity.class);
        // The picker's custom button opens a free-text screen; its result puts the typed name at
        // row 0 of the picker list, and clicking that row returns it to the record screen.
        picker.findViewById(R.id.custom_button).performClick();
        CustomDialog2Activity custom = follow(picker, CustomDialog2Activity.class);
        type(custom, R.id.content, "片岩");
        custom.findViewById(R.id.done_button).performClick();
        returnResult(picker, custom);
        ListView lv = picker.findViewById(R.id.lv_record);
        lv.performItemClick(row(lv, 0), 0, 0);
        returnResult(screen, picker);
        assertEquals("片岩", text(screen, R.id.naming_of_rock_and_soil_button));
        click(screen, R.id.sure);
        assertEquals("岩土分类不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(0, records(point).size());
        // The refused save leaves no classification stored under the placeholder name for this
        // user and the custom kind.
        assertEquals(null, new DBClassIfication(DBInitBasicsData.helper)
                .getClassIficationObjectByUserIdAndName(1, "请选择", ClassIficationEnum.CUSTOM, 12));
    }
}
