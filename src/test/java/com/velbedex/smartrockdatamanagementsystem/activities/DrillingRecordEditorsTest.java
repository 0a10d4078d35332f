/*
 * Exercises each drilling record editor reached from a point's record list, and holds the helpers
 * the other drilling tests import statically. A point is written straight into the local database
 * by addPoint, the device position is set by deviceAt, and editor builds the intent that opens an
 * editor on that point; start builds the activity and drains the main looper. Inside a test, type
 * fills fields, tap presses a save button after clearing the double-tap guard, answerPicker
 * answers a picker screen, and rows reads a table back as '|'-joined strings. Point and position
 * come first, since the offset already shows right after start.
 */
package com.velbedex.smartrockdatamanagementsystem.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;


import com.velbedex.smartrockdatamanagementsystem.R;
import com.velbedex.smartrockdatamanagementsystem.ServerTestBase;
import com.velbedex.smartrockdatamanagementsystem.db.DBInitBasicsData;
import com.velbedex.smartrockdatamanagementsystem.entity.DBPointEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.DBRecordHCEntity;
import com.velbedex.smartrockdatamanagementsystem.utils.FileUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.OnClickUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/** The drilling record editors, reached from the record list of a point. */
public class DrillingRecordEditorsTest extends ServerTestBase {

    // ---- helpers shared by the drilling record tests ----

    /** A local point of project 1, stored as ExploratoryPointDetailActivity stores a new one. */
    static int addPoint(int userId, String code) {
        // accDirName is built as userId_code, so addPoint(1, "ZK01") yields 1_ZK01, the same name
        // editor() always passes; another user or code gets a directory different from the one the
        // editor is told.
        DBPointEntity p = new DBPointEntity();
        p.setUserId(userId);
        p.setProjectId(1);
        p.setProjectCode("KC2024001");
        p.setPointCode(code);
        p.setPointType("1");
        p.setHeight("12.5");
        p.setLongitude("120.2100");
        p.setLatitude("30.2000");
        p.setRecorder("王建国");
        p.setAccDirName(userId + "_" + code);
        p.setSaveTime("2024-03-02 09:00:00");
        p.setUpdateTime("2024-03-02 09:00:00");
        // The new id is read back afterwards by scanning project 1's points for the code.
        DBInitBasicsData.dbPoint.addPoint(p);
        int id = 0;
        // If no point matches, 0 is returned; if several share the code, the last one listed wins,
        // since each match overwrites id.
        for (DBPointEntity e : DBInitBasicsData.dbPoint.getPointListByProjectId("1")) {
            if (code.equals(e.getPointCode())) id = e.getId();
        }
        return id;
    }

    /** The device's position, as the GPS reports it (the AMap stand-in reads the last fix). */
    static void deviceAt(double latitude, double longitude) {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(latitude);
        l.setLongitude(longitude);
        // The location is stamped with the current time, and simulateLocation makes it the GPS
        // provider's latest one.
        l.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(l);
    }

    /** The extras RecordListActivity passes to a new record's editor. */
    static Intent editor(Class<?> c, int pointId, int recordType) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), c);
        // serversId 0 and project KC2024001 match the point from addPoint; accDirName stays 1_ZK01
        // whatever pointId is.
        i.putExtra("serversId", 0);
        i.putExtra("projectCode", "KC2024001");
        i.putExtra("pointId", pointId);
        i.putExtra("accDirName", "1_ZK01");
        // Tests open each editor with its own type: 2 ReturnLogActivity, 4 ShiWeiRecordActivity, 5
        // SoundingRecordActivity, 6 StandardPenetrationRecordActivity, 7 QuTuRecordActivity, 8
        // WaterActivity, 9 RemarksActivity.
        i.putExtra("recordType", recordType);
        return i;
    }

    static <T extends Activity> T start(Class<T> c, Intent i) {
        // setup runs create, start and resume; visible attaches the window so views lay out and
        // grid and list children exist for clicks.
        T a = Robolectric.buildActivity(c, i).setup().visible().get();
        // Draining the main looper runs whatever the activity posted while starting before the
        // caller asserts on its fields.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    static void clickSheetItem(String label) {
        // The sheet must be the latest dialog shown, so this is called right after the click that
        // opens it.
        Dialog d = ShadowDialog.getLatestDialog();
        View v = find(d.getWindow().getDecorView(), label);
        // A missing label fails here with the label as the message, not later with a
        // NullPointerException.
        assertNotNull(label, v);
        v.performClick();
    }

    /**
     * Depth-first from v, a view checked before its children; the first TextView whose whole text
     * equals text is returned, buttons included since they are TextViews, and null means no match.
     */
    static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /**
     * setText fires the field's text watchers at once, so derived fields and range toasts already
     * exist when type returns, as with the 1-10 level check.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A save tap, later than the double-tap guard's half second. */
    static void tap(Activity a, int id) throws Exception {
        // lastClickTime is static, hence the null target; setting it to -10 s puts the last click
        // far enough back for the next one to pass the guard, and a renamed field makes
        // getDeclaredField throw.
        Field f = OnClickUtils.class.getDeclaredField("lastClickTime");
        f.setAccessible(true);
        f.setLong(null, -10_000L);
        a.findViewById(id).performClick();
        // The idle lets posted save work and toasts finish before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers a picker (CustomDialogActivity / CustomDialogActivity3) the way it returns: "value". */
    static Intent answerPicker(Activity a, String value, int resultCode) {
        // Each call takes the next started-for-result intent, so it answers the picker opened by
        // the click just before it and is called once per click.
        ShadowActivity.IntentForResult picked = shadowOf(a).getNextStartedActivityForResult();
        Intent data = new Intent();
        data.putExtra("value", value);
        // The answer goes back to the same activity with the caller's code; tests use RESULT_OK or
        // 101, whichever the editor accepts.
        shadowOf(a).receiveResult(picked.intent, resultCode, data);
        // Returned so a test can check what the editor asked for, such as the type extra HBFF,
        // DTLX or QSFS.
        return picked.intent;
    }

    /** Rows of a table: the given columns of each row, joined by "|", in id order. */
    static List<String> rows(String table, String where, String... columns) {
        // The cast sends null as whereArgs to the overload below; with where null as well, every
        // row of the table is read.
        return rows(table, where, (String[]) null, columns);
    }

    /** Rows of a table that match where, its values as ? taken from whereArgs. */
    static List<String> rows(String table, String where, String[] whereArgs, String... columns) {
        List<String> out = new ArrayList<>();
        // Ordering by id keeps the row order stable, which the List.of comparisons rely on; the
        // cursor is closed by try-with-resources.
        try (Cursor c = DBInitBasicsData.helper.getReadableDatabase().query(table, columns, where, whereArgs, null, null, "id")) {
            while (c.moveToNext()) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < columns.length; i++) {
                    if (i > 0) sb.append('|');
                    // getString gives each value as text; a SQL NULL is appended as the word null,
                    // and an empty string leaves two bars together, as in QT-2|4.0|4.2|||0.
                    sb.append(c.getString(i));
                }
                out.add(sb.toString());
            }
        }
        return out;
    }

    /**
     * Takes a photo from an editor: its video grid's "+" cell opens PhotographActivity, whose
     * camera intent is answered with a JPEG written where the camera would write it.
     */
    static Intent takePhoto(Activity editor) throws Exception {
        GridView videos = editor.findViewById(R.id.video_gv);
        videos.performItemClick(videos.getChildAt(0), 0, 0);
        Intent photoIntent = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(PhotographActivity.class.getName(), photoIntent.getComponent().getClassName());
        PhotographActivity photo = start(PhotographActivity.class, photoIntent);
        photo.findViewById(R.id.btn_take_image).performClick();
        Intent camera = shadowOf(photo).getNextStartedActivityForResult().intent;
        // An 8 x 8 black JPEG is written at the path the photo screen gave the camera, so the file
        // exists when the camera result arrives.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", new File(photo.outputPath));
        // RESULT_OK with null data stands for a camera that wrote to the given path; the photo
        // screen then finishes.
        shadowOf(photo).receiveResult(camera, Activity.RESULT_OK, null);
        assertTrue(photo.isFinishing());
        // The editor is told the photo is done with code 903, the same code the full-screen viewer
        // returns after a delete.
        shadowOf(editor).receiveResult(photoIntent, 903, null);
        return photoIntent;
    }

    /**
     * Distance in metres from Location.distanceBetween, written as the editors show an offset: at
     * least one integer digit, two decimals rounded half-even by DecimalFormat's default, then '
     * m'. For the point at 30.2000 and the device at 30.2009 on the same longitude it is about 100
     * m.
     */
    static String metres(double lat1, double lng1, double lat2, double lng2) {
        float[] r = new float[1];
        Location.distanceBetween(lat1, lng1, lat2, lng2, r);
        return new java.text.DecimalFormat("######0.00").format(r[0]) + " m";
    }

    // ---- tests ----

    @Test
    public void newReturnLogReachedFromProjectList() throws Exception {
        // The server's version entry is set before login; loginAs hands back the intent for the
        // project list.
        server.store.appVersion.put("serverVersion", "1.0");
        Intent projects = loginAs("lead@example.com", "lead123");
        int pointId = addPoint(1, "ZK01");
        ProjectListActivity projectList = start(ProjectListActivity.class, projects);
        ListView list = projectList.findViewById(R.id.listviewId);
        // The project list loads from the server, so the test waits for its single row.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        list.performItemClick(list.getChildAt(0), 0, 0);
        ExploratoryPointListActivity pointList = start(ExploratoryPointListActivity.class,
                shadowOf(projectList).getNextStartedActivity());
        ListView lv = pointList.findViewById(R.id.lv_exploratory_point);
        // Tapping the point opens its record list for a result.
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        Intent records = shadowOf(pointList).getNextStartedActivityForResult().intent;
        RecordListActivity recordList = start(RecordListActivity.class, records);
        // The title's right button opens a sheet of record kinds, whose 回次记录 item starts
        // ReturnLogActivity.
        recordList.findViewById(R.id.iv_title_right).performClick();
        clickSheetItem("回次记录");
        Intent editor = shadowOf(recordList).getNextStartedActivityForResult().intent;
        assertEquals(ReturnLogActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("1_ZK01", editor.getStringExtra("accDirName"));

        ReturnLogActivity hc = start(ReturnLogActivity.class, editor);
        // The first record of the point is numbered HC-1 and starts at 0.0.
        assertEquals("HC-1", text(hc, R.id.editText));
        assertEquals("0.0", text(hc, R.id.editText4));
        type(hc, R.id.editText3, "2.5");
        type(hc, R.id.editText24, "1.8");
        tap(hc, R.id.save_button);
        assertEquals("新增成功", ShadowToast.getTextOfLatestToast());
        assertTrue(hc.isFinishing());
        // The row is not uploaded yet, isUpdata 0; the start shown as 0.0 reads back as 0.
        assertEquals(List.of("HC-1|0|2.5|1.8|0"),
                rows("record_hc", "pointId=?", new String[]{String.valueOf(pointId)}, "recordCode", "startDeep", "endDeep", "coreLength", "isUpdata"));

        // the list shows the new record once the editor's result comes back
        shadowOf(recordList).receiveResult(editor, Activity.RESULT_OK, shadowOf(hc).getResultIntent());
        ListView recordsView = recordList.findViewById(R.id.lv_record);
        shadowOf(Looper.getMainLooper()).idle();
        // The idle lets the list's reload after the result run before its rows are counted.
        assertEquals(1, recordsView.getAdapter().getCount());
        View row = recordsView.getAdapter().getView(0, null, recordsView);
        assertEquals("HC-1", ((TextView) row.findViewById(R.id.tv_item_exploratory_point)).getText().toString());
    }

    @Test
    public void returnLogChecksDepthsAndContinues() throws Exception {
        loginAs("lead@example.com", "lead123");
        int pointId = addPoint(1, "ZK01");
        // The device sits 0.0009° north of the point at 30.2000, 120.2100.
        deviceAt(30.2009, 120.2100);
        ReturnLogActivity hc = start(ReturnLogActivity.class, editor(ReturnLogActivity.class, pointId, 2));
        // the offset is the distance from the device to the point
        assertEquals(metres(30.2000, 120.2100, 30.2009, 120.2100), text(hc, R.id.editText2));

        // An empty end depth is refused first.
        type(hc, R.id.editText3, "");
        tap(hc, R.id.save_button);
        assertEquals("深度不能为空", ShadowToast.getTextOfLatestToast());
        // End 0.0 equals start 0.0, refused since the end must be strictly greater.
        type(hc, R.id.editText3, "0.0");
        tap(hc, R.id.save_button);
        assertEquals("终止深度必须大于起始深度", ShadowToast.getTextOfLatestToast());

        // a wall method picked in the dialog is saved by name
        hc.findViewById(R.id.fbff_button).performClick();
        // The wall method picker is asked for type HBFF, and its answer shows on fbff_button.
        Intent picker = answerPicker(hc, "泥浆护壁", Activity.RESULT_OK);
        assertEquals("HBFF", picker.getStringExtra("type"));
        assertEquals("泥浆护壁", text(hc, R.id.fbff_button));
        type(hc, R.id.editText3, "3.0");
        type(hc, R.id.description, "杂填土");
        // button3 saves HC-1 and keeps the screen open for the next record.
        tap(hc, R.id.button3);
        assertFalse(hc.isFinishing());
        // the form is reset for the next record, which starts at the last end depth
        assertEquals("HC-2", text(hc, R.id.editText));
        assertEquals("3.0", text(hc, R.id.editText4));

        // 载入上一条 copies the last record
        hc.findViewById(R.id.button2).performClick();
        assertEquals("杂填土", text(hc, R.id.description));
        assertEquals("泥浆护壁", text(hc, R.id.fbff_button));
        // ranges may not overlap the records already there
        type(hc, R.id.editText4, "2.0");
        type(hc, R.id.editText3, "4.0");
        tap(hc, R.id.save_button);
        assertEquals(List.of("HC-1|0|3|泥浆护壁|杂填土"),
                rows("record_hc", "pointId=?", new String[]{String.valueOf(pointId)}, "recordCode", "startDeep", "endDeep", "wallName", "description"));
        assertFalse(hc.isFinishing());
        // With the start at 3.0, where HC-1 ends, the ranges only touch; the save goes through and
        // save_button closes the screen.
        type(hc, R.id.editText4, "3.0");
        tap(hc, R.id.save_button);
        assertTrue(hc.isFinishing());
        assertEquals(List.of("HC-1|3", "HC-2|4"), rows("record_hc", "pointId=?", new String[]{String.valueOf(pointId)}, "recordCode", "endDeep"));
        // HC-2 stores its own offset from the same device position.
        assertEquals(metres(30.2000, 120.2100, 30.2009, 120.2100),
                rows("record_hc", "recordCode=?", new String[]{"HC-2"}, "offset").get(0));
    }

    @Test
    public void returnLogRefusesADepthThatIsOnlyAPoint() throws Exception {
        loginAs("lead@example.com", "lead123");
        int pointId = addPoint(1, "ZK01");
        ReturnLogActivity hc = start(ReturnLogActivity.class, editor(ReturnLogActivity.class, pointId, 2));
        // A lone '.' has no digits; save_button and button3 both refuse it with the same format
        // toast.
        type(hc, R.id.editText3, ".");
        tap(hc, R.id.save_button);
        assertEquals("深度格式不正确", ShadowToast.getTextOfLatestToast());
        // Resetting the toasts makes the next assertion prove button3 showed its own toast.
        ShadowToast.reset();
        tap(hc, R.id.button3);
        assertEquals("深度格式不正确", ShadowToast.getTextOfLatestToast());
        assertFalse(hc.isFinishing());
        // Neither refusal writes a row.
        assertEquals(0, rows("record_hc", null, "id").size());
    }

    @Test
    public void editedReturnLogKeepsItsOffsetAndPlaceWithoutAFix() throws Exception {
        loginAs("lead@example.com", "lead123");
        int pointId = addPoint(1, "ZK01");
        deviceAt(30.2009, 120.2100);
        ReturnLogActivity hc = start(ReturnLogActivity.class, editor(ReturnLogActivity.class, pointId, 2));
        type(hc, R.id.editText3, "2.0");
        tap(hc, R.id.save_button);
        // Latitude and longitude come from the device position; the longitude reads back as
        // 120.21.
        String saved = metres(30.2000, 120.2100, 30.2009, 120.2100) + "|30.2009|120.21";
        assertEquals(List.of(saved), rows("record_hc", null, "offset", "latitude", "longitude"));

        // no fix while the record is edited: the depth changes, the stored offset and place stay
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        Intent edit = editor(ReturnLogActivity.class, pointId, 2);
        edit.putExtra("recordId", Integer.parseInt(rows("record_hc", null, "id").get(0)));
        ReturnLogActivity again = start(ReturnLogActivity.class, edit);
        type(again, R.id.editText3, "2.4");
        tap(again, R.id.save_button);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // Only endDeep changes; offset and coordinates stay those saved when the position was
        // known.
        assertEquals(List.of("2.4|" + saved), rows("record_hc", null, "endDeep", "offset", "latitude", "longitude"));
    }

    @Test
    public void leadSaveAndContinueNumbersAfterEveryRecordOfTheHole() throws Exception {
        loginAs("lead@example.com", "lead123");
        int pointId = addPoint(1, "ZK01");
        // The lead's HC-1 spans 0 to 1.0.
        ReturnLogActivity hc = start(ReturnLogActivity.class, editor(ReturnLogActivity.class, pointId, 2));
        type(hc, R.id.editText3, "1.0");
        tap(hc, R.id.save_button);
        // a technician's 回次 follows on the same hole
        DBRecordHCEntity tech = new DBRecordHCEntity();
        tech.setUserId(2);
        tech.setPointId(pointId);
        tech.setRecordCode("HC-2");
        tech.setRecordCodeNumber(2);
        tech.setStartDeep("1.0");
        tech.setEndDeep("2.0");
        tech.setDeleteFlag(0);
        // The technician's record goes straight into the DAO under user 2, number 2, spanning 1.0
        // to 2.0.
        DBInitBasicsData.dbRecordHC.addRecordHC(tech);

        // the lead corrects HC-1 with 保存并继续: the next record follows the whole hole
        Intent edit = editor(ReturnLogActivity.class, pointId, 2);
        // recordId is the lead's own HC-1, picked by userId 1.
        edit.putExtra("recordId", Integer.parseInt(rows("record_hc", "userId=?", new String[]{"1"}, "id").get(0)));
        ReturnLogActivity again = start(ReturnLogActivity.class, edit);
        type(again, R.id.description, "粉质黏土");
        tap(again, R.id.button3);
        // After button3 saves the edit, the next record takes the number after the hole's highest,
        // HC-3, and starts at the technician's 2.0 end, not HC-1's 1.0.
        assertEquals("HC-3", text(again, R.id.editText));
        assertEquals("2.0", text(again, R.id.editText4));
        type(again, R.id.editText3, "3.0");
        tap(again, R.id.save_button);
        // recordCodeNumber matches each code, and the new HC-3 belongs to the lead, user 1.
        assertEquals(List.of("HC-1|1|1", "HC-2|2|2", "HC-3|3|1"), rows("record_hc", null, "recordCode", "recordCodeNumber", "userId"));
    }

    @Test
    public void waterLevelRecord() throws Exception {
        loginAs("lead@example.com", "lead123");
        int pointId = addPoint(1, "ZK01");
        deviceAt(30.2009, 120.2100);
        ShiWeiRecordActivity sw = start(ShiWeiRecordActivity.class, editor(ShiWeiRecordActivity.class, pointId, 4));
        // A new water level record is numbered SW-1.
        assertEquals("SW-1", text(sw, R.id.record_number));
        tap(sw, R.id.sure);
        // Saving with no type chosen is refused.
        assertEquals("请选择类型", ShadowToast.getTextOfLatestToast());
        sw.findViewById(R.id.sp_shuiwei_record).performClick();
        // The type picker is answered with code 101, which this editor accepts.
        answerPicker(sw, "上层滞水", 101);
        // the level number accepts 1..10 only
        type(sw, R.id.et_levelNo, "11");
        // The range check runs while typing, so the toast shows without a save.
        assertEquals("地下水位层号只能填写1-10之间的数", ShadowToast.getTextOfLatestToast());
        type(sw, R.id.et_levelNo, "2");
        type(sw, R.id.et_shuiwei_record_7, "3.20");
        type(sw, R.id.et_shuiwei_record_3, "3.50");
        // The start-time button fills tv_shuiwei_record_2 with the current time; the pattern
        // checked allows the seconds to be absent.
        sw.findViewById(R.id.btn_shuiwei_record_2).performClick();
        String startTime = text(sw, R.id.tv_shuiwei_record_2);
        assertTrue(startTime, startTime.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}(:\\d{2})?"));
        tap(sw, R.id.sure);
        assertEquals("新增成功", ShadowToast.getTextOfLatestToast());
        // The result intent carries recordType 4 back to the list.
        assertEquals(4, shadowOf(sw).getResultIntent().getIntExtra("recordType", 0));
        assertEquals(List.of("SW-1|上层滞水|2|3.20|3.50|" + startTime + "|" + metres(30.2000, 120.2100, 30.2009, 120.2100)),
                rows("record_sw", "nativePointId=?", new String[]{String.valueOf(pointId)}, "recordCode", "typeName", "levelNo",
                        "startWaterLevel", "stableWaterLevel", "startTime", "offsetDistance"));

        // an edit changes the level and keeps the time the record was first saved
        String saved = rows("record_sw", null, "saveTime").get(0);
        Intent edit = editor(ShiWeiRecordActivity.class, pointId, 4);
        edit.putExtra("recordId", Integer.parseInt(rows("record_sw", null, "id").get(0)));
        ShiWeiRecordActivity again = start(ShiWeiRecordActivity.class, edit);
        // The editor loads the saved stable level before it is changed.
        assertEquals("3.50", text(again, R.id.et_shuiwei_record_3));
        type(again, R.id.et_shuiwei_record_3, "3.60");
        tap(again, R.id.sure);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The edit keeps SW-1 and number 1; only stableWaterLevel changes.
        assertEquals(List.of("SW-1|1|3.60|" + saved), rows("record_sw", null, "recordCode", "recordCodeNumber", "stableWaterLevel", "saveTime"));
    }

    @Test
    public void soilSamplingRecord() throws Exception {
        loginAs("lead@example.com", "lead123");
        int pointId = addPoint(1, "ZK01");
        QuTuRecordActivity qt = start(QuTuRecordActivity.class, editor(QuTuRecordActivity.class, pointId, 7));
        // A new soil sample is numbered QT-1.
        assertEquals("QT-1", text(qt, R.id.record_number));
        qt.findViewById(R.id.btn_attribute_qt).performClick();
        // With no earlier sample on the point, the 属性 button has nothing to copy.
        assertEquals("没有可用的属性", ShadowToast.getTextOfLatestToast());
        type(qt, R.id.et_interval_value_start_qu, "2.0");
        type(qt, R.id.et_interval_value_end_qu, "1.5");
        tap(qt, R.id.sure);
        // End 1.5 shallower than start 2.0 is refused.
        assertEquals("终止深度必须大于起始深度", ShadowToast.getTextOfLatestToast());
        type(qt, R.id.et_interval_value_end_qu, "2.2");
        qt.findViewById(R.id.myspinner_zldj_qt).performClick();
        answerPicker(qt, "Ⅰ", Activity.RESULT_OK);
        qt.findViewById(R.id.myspinner_qygjff_qt).performClick();
        answerPicker(qt, "薄壁取土器", Activity.RESULT_OK);
        // 保存 keeps the screen open for the next sample
        tap(qt, R.id.button3);
        assertEquals("新增成功", ShadowToast.getTextOfLatestToast());
        assertFalse(qt.isFinishing());
        // The reset form is numbered QT-2 and its pickers are cleared, so QT-2 is saved without
        // quality level or method.
        assertEquals("QT-2", text(qt, R.id.record_number));
        type(qt, R.id.et_interval_value_start_qu, "4.0");
        type(qt, R.id.et_interval_value_end_qu, "4.2");
        tap(qt, R.id.sure);
        assertTrue(qt.isFinishing());
        // Both samples are local only, isUpdate 0.
        assertEquals(List.of("QT-1|2.0|2.2|Ⅰ|薄壁取土器|0", "QT-2|4.0|4.2|||0"),
                rows("record_qt", "nativePointId=?", new String[]{String.valueOf(pointId)}, "recordCode", "deepStart", "deepEnd",
                        "qualityLevel", "qygjff", "isUpdate"));
    }

    @Test
    public void dynamicSoundingRecord() throws Exception {
        loginAs("lead@example.com", "lead123");
        int pointId = addPoint(1, "ZK01");
        deviceAt(30.2009, 120.2100);
        SoundingRecordActivity dt = start(SoundingRecordActivity.class, editor(SoundingRecordActivity.class, pointId, 5));
        assertEquals("DT-1", text(dt, R.id.record_number));
        // typing the start fills the end 0.1 m deeper
        type(dt, R.id.editText4, "1.2");
        assertEquals("1.3", text(dt, R.id.editText3));
        dt.findViewById(R.id.spinnerbumen).performClick();
        // The type picker asks for DTLX and is answered with code 101.
        Intent picker = answerPicker(dt, "重型", 101);
        assertEquals("DTLX", picker.getStringExtra("type"));
        type(dt, R.id.drill_rod_length, "3.0");
        type(dt, R.id.number_of_blows, "12");
        tap(dt, R.id.save_button);
        assertEquals("新增成功", ShadowToast.getTextOfLatestToast());
        // DT-1 keeps start 1.2, end 1.3, blow count 12 and the offset from the device position.
        assertEquals(List.of("DT-1|重型|1.2|1.3|12|" + metres(30.2000, 120.2100, 30.2009, 120.2100)),
                rows("move_dt", "pointId=?", new String[]{String.valueOf(pointId)}, "code", "typeName", "startDeep", "endDeep", "number", "offset"));
        // a second record may not overlap
        SoundingRecordActivity dt2 = start(SoundingRecordActivity.class, editor(SoundingRecordActivity.class, pointId, 5));
        assertEquals("DT-2", text(dt2, R.id.record_number));
        // The next editor starts where DT-1 ended, 1.3.
        assertEquals("1.3", text(dt2, R.id.editText4));
        // A start of 1.25 lies inside DT-1's 1.2 to 1.3, so the save is refused and DT-1 stays the
        // only row.
        type(dt2, R.id.editText4, "1.25");
        tap(dt2, R.id.save_button);
        assertEquals(1, rows("move_dt", "pointId=?", new String[]{String.valueOf(pointId)}, "code").size());
    }

    @Test
    public void standardPenetrationRecord() throws Exception {
        loginAs("lead@example.com", "lead123");
        int pointId = addPoint(1, "ZK01");
        StandardPenetrationRecordActivity bg = start(StandardPenetrationRecordActivity.class,
                editor(StandardPenetrationRecordActivity.class, pointId, 6));
        assertEquals("BG-1", text(bg, R.id.record_number));
        // The segments come prefilled, start2 at 0.15 and end4 at 0.45.
        assertEquals("0.15", text(bg, R.id.start2));
        assertEquals("0.45", text(bg, R.id.end4));
        // a segment longer than 10 cm is refused
        type(bg, R.id.end3, "0.40");
        // The length check runs while typing; 0.35 then passes.
        assertEquals("每次惯探深度不能超过10cm", ShadowToast.getTextOfLatestToast());
        type(bg, R.id.end3, "0.35");
        type(bg, R.id.clicks2, "8");
        type(bg, R.id.clicks3, "9");
        type(bg, R.id.clicks4, "11");
        tap(bg, R.id.save_button);
        assertEquals("新增成功", ShadowToast.getTextOfLatestToast());
        // firstStart and firstEnd are 0.15 and 0.25, num sums 8 + 9 + 11 = 28.0, and end is the
        // last segment's 0.45.
        assertEquals(List.of("BG-1|0.15|0.25|8|11|28.0|0.45"),
                rows("spt_dt", "pointId=?", new String[]{String.valueOf(pointId)}, "code", "firstStart", "firstEnd", "firstNum", "threeNum", "num", "end"));
    }

    @Test
    public void remarkAndWaterSampleRecords() throws Exception {
        loginAs("lead@example.com", "lead123");
        int pointId = addPoint(1, "ZK01");
        deviceAt(30.2009, 120.2100);
        // Both records below store this offset from the device position.
        String offset = metres(30.2000, 120.2100, 30.2009, 120.2100);
        RemarksActivity bz = start(RemarksActivity.class, editor(RemarksActivity.class, pointId, 9));
        assertEquals("BZ-1", text(bz, R.id.record_number));
        type(bz, R.id.soil_description, "孔口有积水");
        tap(bz, R.id.sure);
        assertEquals("新增成功", ShadowToast.getTextOfLatestToast());
        // The result carries recordType 9 for the remark, as it carries 8 for the water sample
        // below.
        assertEquals(9, shadowOf(bz).getResultIntent().getIntExtra("recordType", 0));
        assertEquals(List.of("BZ-1|孔口有积水|" + offset),
                rows("remarks_bz", "pointId=?", new String[]{String.valueOf(pointId)}, "code", "description", "offset"));

        WaterActivity qs = start(WaterActivity.class, editor(WaterActivity.class, pointId, 8));
        assertEquals("QS-1", text(qs, R.id.record_number));
        qs.findViewById(R.id.spinnerbumen).performClick();
        Intent picker = answerPicker(qs, "加入大理石粉", Activity.RESULT_OK);
        // The water sample's picker asks for type QSFS.
        assertEquals("QSFS", picker.getStringExtra("type"));
        type(qs, R.id.drill_rod_length, "6.5");
        tap(qs, R.id.sure);
        assertEquals("新增成功", ShadowToast.getTextOfLatestToast());
        assertEquals(8, shadowOf(qs).getResultIntent().getIntExtra("recordType", 0));
        assertEquals(List.of("QS-1|加入大理石粉|6.5|" + offset),
                rows("intake_qs", "pointId=?", new String[]{String.valueOf(pointId)}, "code", "modeName", "deep", "offset"));
    }

    @Test
    public void photoAttachedThroughCameraAndRemoved() throws Exception {
        loginAs("lead@example.com", "lead123");
        int pointId = addPoint(1, "ZK01");
        ReturnLogActivity hc = start(ReturnLogActivity.class, editor(ReturnLogActivity.class, pointId, 2));
        Intent photoIntent = takePhoto(hc);
        // The photo intent carries fatherType 2, the same number as the recordType the editor was
        // opened with.
        assertEquals(2, photoIntent.getIntExtra("fatherType", 0));
        GridView images = hc.findViewById(R.id.iv_gv);
        // The image grid already shows the photo before the record is saved.
        assertEquals(1, images.getAdapter().getCount());

        type(hc, R.id.editText3, "1.0");
        tap(hc, R.id.save_button);
        // The save writes one accessory row: fatherType 2, type 1, a storePath under the record's
        // folder /1_ZK01/1_HC-1/images, and isSave.
        List<String> files = rows("accessory", null, "fatherType", "type", "storePath", "isSave");
        assertEquals(1, files.size());
        String[] f = files.get(0).split("\\|");
        assertEquals("2", f[0]);
        assertEquals("1", f[1]);
        assertTrue(f[2], f[2].startsWith("/1_ZK01/1_HC-1/images/IMG_HC-1_"));
        // storePath is relative to FileUtils.BASEPATH, where the image file now exists.
        assertTrue(new File(FileUtils.BASEPATH + f[2]).isFile());

        // reopened, the photo shows; the full-screen view removes it and the save drops the row
        int recordId = Integer.parseInt(rows("record_hc", null, "id").get(0));
        Intent edit = editor(ReturnLogActivity.class, pointId, 2);
        edit.putExtra("recordId", recordId);
        ReturnLogActivity again = start(ReturnLogActivity.class, edit);
        GridView images2 = again.findViewById(R.id.iv_gv);
        assertEquals(1, images2.getAdapter().getCount());
        // Tapping the image opens ImageAndVideoFullscreen for a result.
        images2.performItemClick(images2.getChildAt(0), 0, 0);
        Intent full = shadowOf(again).getNextStartedActivityForResult().intent;
        ImageAndVideoFullscreen viewer = start(ImageAndVideoFullscreen.class, full);
        viewer.findViewById(R.id.btn_delete_fullscreen).performClick();
        // Delete ends the viewer with code 903, which is then handed back to the editor by hand.
        assertEquals(903, shadowOf(viewer).getResultCode());
        shadowOf(again).receiveResult(full, 903, null);
        // The grid empties as soon as the result arrives; the accessory row and the file are gone
        // after the save.
        assertEquals(0, images2.getAdapter().getCount());
        tap(again, R.id.save_button);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows("accessory", null, "id").size());
        assertFalse(new File(FileUtils.BASEPATH + f[2]).exists());
    }
}
