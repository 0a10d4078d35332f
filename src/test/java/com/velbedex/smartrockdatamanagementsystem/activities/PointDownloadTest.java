/*
 * Round-trips exploratory points through the test server: points and their records are created
 * locally and uploaded from the point list, the local tables and files are wiped, and everything
 * is fetched back through the project list's point chooser, then compared row by row. filled,
 * common and with build entities by reflection from name/value pairs. addRecords stores one record
 * of each uploaded kind plus a photo. snapshot reads every row of the point tables as column maps,
 * and cleanDatabaseAndFiles empties those tables and the file tree. completeDownloads plays the
 * system download manager's part for attachments. chooserIntent logs in and reaches the chooser,
 * and downloadAll ticks every point and confirms.
 */
package com.velbedex.smartrockdatamanagementsystem.activities;

import static android.os.Looper.getMainLooper;
import static com.velbedex.smartrockdatamanagementsystem.activities.DrillingRecordEditorsTest.editor;
import static com.velbedex.smartrockdatamanagementsystem.activities.DrillingRecordEditorsTest.start;
import static com.velbedex.smartrockdatamanagementsystem.activities.DrillingRecordEditorsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.velbedex.smartrockdatamanagementsystem.R;
import com.velbedex.smartrockdatamanagementsystem.ServerTestBase;
import com.velbedex.smartrockdatamanagementsystem.db.DBInitBasicsData;
import com.velbedex.smartrockdatamanagementsystem.entity.DBAccessoryEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.DBPointEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.DBProjectEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.DBRecordHCEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.DBRecordQTEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.DBRecordSWEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.IntakeObject;
import com.velbedex.smartrockdatamanagementsystem.entity.MoveObject;
import com.velbedex.smartrockdatamanagementsystem.entity.RemarksObject;
import com.velbedex.smartrockdatamanagementsystem.entity.RockSoilObject;
import com.velbedex.smartrockdatamanagementsystem.entity.SptObject;
import com.velbedex.smartrockdatamanagementsystem.utils.FileUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class PointDownloadTest extends ServerTestBase {

    /**
     * These tables are the ones snapshot reads and cleanDatabaseAndFiles empties; the same names
     * are the keys of their sqlite_sequence entries.
     */
    static final String[] TABLES = {"point", "record_hc", "rock_soil_yl", "record_sw", "move_dt", "spt_dt", "record_qt", "intake_qs", "remarks_bz", "accessory"};

    /** Sets every String property to a made-up value, then the given ones. */
    static <T> T filled(T entity, Object... pairs) throws Exception {
        // First pass: every public one-argument String setter receives its property name plus "值",
        // so setCode, for example, sets "Code值"; no String property is left null unless a pair
        // sets it later.
        for (Method m : entity.getClass().getMethods()) {
            if (m.getName().startsWith("set") && m.getParameterCount() == 1 && m.getParameterTypes()[0] == String.class) {
                m.invoke(entity, m.getName().substring(3) + "值");
            }
        }
        // Pairs alternate property name and value and are applied in order, so a later pair
        // overrides an earlier one; with(common(...), "RecordCodeNumber", 2) replaces the 1 that
        // common sets.
        for (int i = 0; i < pairs.length; i += 2) {
            for (Method m : entity.getClass().getMethods()) {
                // Setters are matched by name and argument count only, so a value whose type does
                // not fit makes invoke throw.
                if (m.getName().equals("set" + pairs[i]) && m.getParameterCount() == 1) m.invoke(entity, pairs[i + 1]);
            }
        }
        return entity;
    }

    /**
     * These fields are shared by every record; the rock/soil record is built with pointId 0 and
     * linked through Point instead.
     */
    static Object[] common(int userId, int pointId) {
        return new Object[]{"UserId", userId, "PointId", pointId, "Longitude", "120.15", "Latitude", "30.28",
                "SaveTime", "2024-04-01 09:30:00", "UpdateTime", "2024-04-01 10:00:00", "RecordCodeNumber", 1,
                "StartDeep", "0.5", "EndDeep", "1.5", "Offset", "0.8"};
    }

    static Object[] with(Object[] a, Object... b) {
        // The result is a followed by b, and because filled applies pairs in order, keys in b win
        // over the same keys in a.
        Object[] r = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, r, a.length, b.length);
        return r;
    }

    /** One record of each kind the point upload sends, the 回次 one with a photo. */
    static void addRecords(DBPointEntity p) throws Exception {
        int u = p.getUserId(), id = p.getId();
        DBRecordHCEntity hc = filled(new DBRecordHCEntity(), with(common(u, id), "WallId", 3, "DrillId", 4, "PoreId", 5, "RecordCode", "HC1"));
        // The photo lives under BASEPATH at the same relative path the accessory's storePath
        // records, which is what the isFile checks after download resolve against.
        File photo = new File(FileUtils.BASEPATH + "/" + p.getAccDirName() + "/1_HC1" + FileUtils.IMAGES + "/IMG_HC1_1.JPEG");
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(ExploratoryPointTest.jpeg());
        }
        DBAccessoryEntity file = new DBAccessoryEntity();
        file.setType(1);
        file.setFatherType(2);
        file.setStorePath("/" + p.getAccDirName() + "/1_HC1" + FileUtils.IMAGES + "/IMG_HC1_1.JPEG");
        file.setIsSave(1);
        file.setPhotographerType(1);
        file.setUserId(u);
        file.setPoint(id);
        file.setCreateTime("2024-04-01 09:31:00");
        // The accessory is attached to the HC record's files list rather than added on its own.
        hc.files.add(file);
        DBInitBasicsData.dbRecordHC.addRecordHC(hc);
        // The rock/soil record links to the point through Point, not through PointId.
        DBInitBasicsData.dbRockSoilYT.addRockSoilYT(filled(new RockSoilObject(), with(common(u, 0), "Point", id, "Code", "YT1", "RecordYTType", 1, "RecordType", 3)));
        DBInitBasicsData.dbRecordSW.addrecordsw(filled(new DBRecordSWEntity(), with(common(u, id), "NativePointId", id, "RecordCode", "SW1", "RecordType", 4, "LevelNo", 1)));
        DBInitBasicsData.dbRecordDT.addDBMoveDT(filled(new MoveObject(), with(common(u, id), "Code", "DT1", "Type", "2")));
        DBInitBasicsData.dbRecordBG.addDBRecordBG(filled(new SptObject(), with(common(u, id), "Code", "BG1", "Num", "30.0")));
        DBInitBasicsData.dbRecordQT.addRecordQT(filled(new DBRecordQTEntity(), with(common(u, id), "NativePointId", id, "RecordCode", "QT1", "RecordType", 7)));
        DBInitBasicsData.dbRecordQS.addDBIntakeQS(filled(new IntakeObject(), with(common(u, id), "Code", "QS1", "Mode", "1")));
        DBInitBasicsData.dbRecordBZ.addDBRemarksBZ(filled(new RemarksObject(), with(common(u, id), "Code", "BZ1")));
    }

    /** Every row of the point tables, without the columns that only name local rows. */
    static Map<String, List<Map<String, String>>> snapshot() {
        // Rows are ordered by id, and each row becomes a TreeMap keyed by column name, so two
        // snapshots compare equal whenever they hold the same values per column, whatever the
        // column order.
        SQLiteDatabase db = DBInitBasicsData.helper.getReadableDatabase();
        Map<String, List<Map<String, String>>> all = new LinkedHashMap<>();
        for (String table : TABLES) {
            List<Map<String, String>> rows = new ArrayList<>();
            try (Cursor c = db.rawQuery("select * from " + table + " order by id", null)) {
                while (c.moveToNext()) {
                    Map<String, String> row = new TreeMap<>();
                    // getString returns null for NULL columns, so missing values show up as null
                    // entries rather than as absent keys.
                    for (int i = 0; i < c.getColumnCount(); i++) row.put(c.getColumnName(i), c.getString(i));
                    rows.add(row);
                }
            }
            all.put(table, rows);
        }
        return all;
    }

    static void cleanDatabaseAndFiles() {
        SQLiteDatabase db = DBInitBasicsData.helper.getWritableDatabase();
        for (String table : TABLES) {
            db.execSQL("delete from " + table);
            // Removing the table's sqlite_sequence entry restarts autoincrement, so downloaded
            // rows get the same ids the uploaded rows had; without this the id columns in the
            // snapshot comparison would differ.
            db.execSQL("delete from sqlite_sequence where name = ?", new Object[]{table});
        }
        // The photo is deleted too, so it can only come back through the download.
        FileUtils.deleteDir(FileUtils.BASEPATH);
    }

    /** Does the host's part of a DownloadManager download: fetches the URL to the destination and reports completion. */
    static void completeDownloads() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager shadow = shadowOf(dm);
        // The loop runs from 0 up to and including the request count, which covers ids numbered
        // from either 0 or 1, and skips any id with no request.
        for (long id = 0; id <= shadow.getRequestCount(); id++) {
            DownloadManager.Request request = shadow.getRequest(id);
            if (request == null) continue;
            File dest = new File(shadowOf(request).getDestination().getPath());
            dest.getParentFile().mkdirs();
            // The file is fetched straight from the request's URL and written to the destination
            // the app chose.
            try (InputStream in = new URL(shadowOf(request).getUri().toString()).openStream();
                 FileOutputStream out = new FileOutputStream(dest)) {
                in.transferTo(out);
            }
            // The broadcast carries the request id, so the app's completion receiver can tell
            // which download finished.
            app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        }
    }

    /** The project row's download icon opens the point chooser. */
    static Intent chooserIntent() throws Exception {
        // The login supplies the intent that opens the project list, whose rows load
        // asynchronously, hence the wait for a non-empty adapter.
        Intent main = loginAs("lead@example.com", "lead123");
        ProjectListActivity projects = Robolectric.buildActivity(ProjectListActivity.class, main).setup().visible().get();
        ListView rows = projects.findViewById(R.id.listviewId);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
        // getView builds a fresh view for row 0, and clicking its download icon starts the chooser
        // for a result.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.downLoad).performClick();
        Intent intent = shadowOf(projects).getNextStartedActivityForResult().intent;
        assertEquals(DialogChoiceActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** 全选 then 确定 in the point chooser: every listed point is downloaded. */
    static void downloadAll(int points) throws Exception {
        // Points are listed from the server, so the wait ends only once exactly the expected
        // number is shown; clicking buttonAll before that would tick fewer points.
        DialogChoiceActivity chooser = Robolectric.buildActivity(DialogChoiceActivity.class, chooserIntent()).setup().visible().get();
        ListView choices = chooser.findViewById(R.id.lv_record);
        waitFor(() -> choices.getAdapter().getCount() == points);
        chooser.findViewById(R.id.buttonAll).performClick();
        chooser.findViewById(R.id.button).performClick();
        // The chooser finishes once the download step is done, and only then do the local tables
        // hold the fetched points.
        waitFor(chooser::isFinishing);
    }

    @Test
    public void uploadedPointComesBackIntoCleanDatabase() throws Exception {
        // The location set here becomes the new point's longitude and latitude.
        ExploratoryPointTest.setLocation(120.15, 30.28);
        ExploratoryPointListActivity list = Robolectric.buildActivity(ExploratoryPointListActivity.class,
                ExploratoryPointTest.pointListIntent()).setup().visible().get();
        ExploratoryPointDetailActivity detail = ExploratoryPointTest.newPointScreen(list);
        ExploratoryPointTest.fill(detail, "ZK02", "鉴别孔", "8.5");
        ExploratoryPointTest.takePhoto(detail, ExploratoryPointTest.jpeg());
        detail.findViewById(R.id.sure).performClick();
        DBPointEntity p = DBInitBasicsData.dbPoint.getPointListByProjectId("1").get(0);
        addRecords(p);
        // Returning result code 102 from the detail screen makes the list reload, so row 0 is the
        // new point.
        shadowOf(list).receiveResult(detail.getIntent(), 102, null);
        ListView rows = list.findViewById(R.id.lv_exploratory_point);
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.upload).performClick();
        waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        // The snapshot is taken after the upload, so any flags the upload changes are part of what
        // the download must reproduce.
        Map<String, List<Map<String, String>>> uploaded = snapshot();

        cleanDatabaseAndFiles();
        downloadAll(1);
        completeDownloads();
        // The wait lasts until the server store holds no key under files/download/.
        waitFor(() -> server.store.files.keySet().stream().noneMatch(k -> k.startsWith("files/download/")));

        Map<String, List<Map<String, String>>> downloaded = snapshot();
        for (String table : TABLES) {
            if (table.equals("rock_soil_yl")) {
                // 岩土 rows come back with their labels (xxxName) but not the picker codes behind
                // them, marked isTemplate 2 and typed FATHER_TYPE[2] (DownloadObjectUtils).
                for (List<Map<String, String>> yt : List.of(uploaded.get(table), downloaded.get(table))) {
                    for (Map<String, String> row : yt) {
                        // A column is dropped on both sides when a matching xxxName or xxxname
                        // column exists, and so are isTemplate and recordType; everything else is
                        // compared exactly.
                        row.keySet().removeIf(k -> row.containsKey(k + "Name") || row.containsKey(k + "name") || k.equals("isTemplate") || k.equals("recordType"));
                    }
                }
            }
            if (table.equals("accessory")) {
                // a downloaded file carries its owner as fatherId and appRid, but no name
                for (List<Map<String, String>> files : List.of(uploaded.get(table), downloaded.get(table))) {
                    files.forEach(row -> row.keySet().removeAll(List.of("appRid", "name")));
                }
            }
            // The table name is the failure message, so a mismatch names the table that differs.
            assertEquals(table, uploaded.get(table), downloaded.get(table));
        }
        for (Map<String, String> f : downloaded.get("accessory")) {
            // Each accessory row's storePath must resolve under BASEPATH to a file that the
            // completed download actually wrote.
            assertTrue(f.get("storePath"), new File(FileUtils.BASEPATH + f.get("storePath")).isFile());
        }
    }

    @Test
    public void anotherDownloadFinishingLeavesThePointArchiveAlone() throws Exception {
        ExploratoryPointListActivity list = Robolectric.buildActivity(ExploratoryPointListActivity.class,
                ExploratoryPointTest.pointListIntent()).setup().visible().get();
        addRecords(ExploratoryPointTest.storedPoint("ZK15", 0, 0));
        ExploratoryPointTest.returnFromChild(list);
        uploadRow(list, 0);
        cleanDatabaseAndFiles();
        downloadAll(1);
        ShadowToast.reset();
        // Id 99 was never enqueued by the app; no toast afterwards shows that the receiver ignores
        // completions of downloads it did not request.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 99L));
        shadowOf(getMainLooper()).idle();
        assertNull(ShadowToast.getLatestToast());
        completeDownloads();
        waitFor(() -> server.store.files.keySet().stream().noneMatch(k -> k.startsWith("files/download/")));
        // Only after the real requests complete does the success toast appear, and the photo is
        // back on disk.
        assertEquals("下载成功", ShadowToast.getTextOfLatestToast());
        String photo = snapshot().get("accessory").get(0).get("storePath");
        assertTrue(photo, new File(FileUtils.BASEPATH + photo).isFile());
    }

    @Test
    public void recordsWithoutALocationAreDownloaded() throws Exception {
        ExploratoryPointListActivity list = Robolectric.buildActivity(ExploratoryPointListActivity.class,
                ExploratoryPointTest.pointListIntent()).setup().visible().get();
        ExploratoryPointTest.storedPoint("ZK15", 0, 0);
        addRecords(DBInitBasicsData.dbPoint.getPointListByProjectId("1").get(0));
        ExploratoryPointTest.returnFromChild(list);
        uploadRow(list, 0);
        // water, soil and rock records kept on the server with no location recorded
        for (String kind : new String[]{"recordSW", "recordQT", "recordYT"}) {
            // The first record of each kind kept by the server loses its longitude and latitude
            // before the download.
            JSONObject record = server.store.points.get(0).records.get(kind).get(0);
            record.remove("longitude");
            record.remove("latitude");
        }
        cleanDatabaseAndFiles();

        downloadAll(1);

        Map<String, List<Map<String, String>>> rows = snapshot();
        for (String table : new String[]{"record_sw", "record_qt", "rock_soil_yl"}) {
            assertEquals(table, 1, rows.get(table).size());
            // The missing keys become NULL columns rather than failing the download or dropping
            // the record.
            assertNull(table, rows.get(table).get(0).get("longitude"));
            assertNull(table, rows.get(table).get(0).get("latitude"));
        }
        assertEquals("SW1", rows.get("record_sw").get(0).get("recordCode"));
        // The point keeps its own location, so only the records' locations are affected.
        assertEquals("120.15", rows.get("point").get(0).get("longitude"));
    }

    @Test
    public void recordsDownloadedNewestFirstAreNumberedAfterTheHighest() throws Exception {
        ExploratoryPointListActivity list = Robolectric.buildActivity(ExploratoryPointListActivity.class,
                ExploratoryPointTest.pointListIntent()).setup().visible().get();
        int id = ExploratoryPointTest.storedPoint("ZK21", 0, 0).getId();
        for (int n = 1; n <= 2; n++) {
            Object[] record = with(common(1, id), "RecordCodeNumber", n);
            // The later RecordCodeNumber pair overrides the 1 from common.
            DBInitBasicsData.dbRecordDT.addDBMoveDT(filled(new MoveObject(), with(record, "Code", "DT-" + n, "Type", "2")));
            DBInitBasicsData.dbRecordHC.addRecordHC(filled(new DBRecordHCEntity(), with(record, "RecordCode", "HC-" + n)));
            DBInitBasicsData.dbRecordQS.addDBIntakeQS(filled(new IntakeObject(), with(record, "Code", "QS-" + n, "Mode", "1")));
            DBInitBasicsData.dbRecordBZ.addDBRemarksBZ(filled(new RemarksObject(), with(record, "Code", "BZ-" + n)));
        }
        ExploratoryPointTest.returnFromChild(list);
        uploadRow(list, 0);
        // a server may list a point's records in any order: here newest first
        server.store.points.get(0).records.values().forEach(Collections::reverse);
        cleanDatabaseAndFiles();

        downloadAll(1);

        int local = DBInitBasicsData.dbPoint.getPointListByProjectId("1").get(0).getId();
        assertEquals(List.of("DT-3", "HC-3", "QS-3", "BZ-3"), List.of(
                text(start(SoundingRecordActivity.class, editor(SoundingRecordActivity.class, local, 5)), R.id.record_number),
                text(start(ReturnLogActivity.class, editor(ReturnLogActivity.class, local, 2)), R.id.editText),
                text(start(WaterActivity.class, editor(WaterActivity.class, local, 8)), R.id.record_number),
                text(start(RemarksActivity.class, editor(RemarksActivity.class, local, 9)), R.id.record_number)));
    }

    static void uploadRow(ExploratoryPointListActivity list, int position) throws Exception {
        // Clearing toasts first keeps an earlier success toast from ending the wait before this
        // upload is done.
        ShadowToast.reset();
        ExploratoryPointTest.row(list, position).findViewById(R.id.upload).performClick();
        waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void chooserFiltersByCodeAndDownloadsOnlyTickedPoints() throws Exception {
        ExploratoryPointListActivity list = Robolectric.buildActivity(ExploratoryPointListActivity.class,
                ExploratoryPointTest.pointListIntent()).setup().visible().get();
        ExploratoryPointTest.storedPoint("ZK11", 0, 0);
        ExploratoryPointTest.storedPoint("ZK12", 0, 0);
        ExploratoryPointTest.returnFromChild(list);
        uploadRow(list, 0);
        uploadRow(list, 1);
        cleanDatabaseAndFiles();

        DialogChoiceActivity chooser = Robolectric.buildActivity(DialogChoiceActivity.class, chooserIntent()).setup().visible().get();
        ListView choices = chooser.findViewById(R.id.lv_record);
        // Both uploaded points are listed once the local tables have been emptied.
        waitFor(() -> choices.getAdapter().getCount() == 2);
        assertEquals("孔号:ZK11", ((TextView) choices.getAdapter().getView(0, null, choices).findViewById(R.id.textView22)).getText().toString());
        EditText search = chooser.findViewById(R.id.editText);
        search.setText("12");
        // Searching "12" leaves only ZK12, and clicking that filtered row ticks it.
        assertEquals(1, choices.getAdapter().getCount());
        choices.getAdapter().getView(0, null, choices).performClick();
        search.setText("zk");
        // Lower-case "zk" matches neither upper-case code, so the filter is case-sensitive.
        assertEquals(0, choices.getAdapter().getCount());
        search.setText("");
        assertEquals(2, choices.getAdapter().getCount());
        // Clearing the search shows both points again, and ZK12 at position 1 keeps the tick it
        // got while the list was filtered.
        assertTrue(((CheckBox) choices.getAdapter().getView(1, null, choices).findViewById(R.id.ckb)).isChecked());
        // 全选 twice: everything unticked, 确定 sends nothing
        chooser.findViewById(R.id.buttonAll).performClick();
        chooser.findViewById(R.id.buttonAll).performClick();
        chooser.findViewById(R.id.button).performClick();
        // With nothing ticked, confirming shows no progress dialog and sends no request.
        assertFalse(chooser.dialog.isShowing());
        choices.getAdapter().getView(1, null, choices).performClick();
        chooser.findViewById(R.id.button).performClick();
        waitFor(chooser::isFinishing);

        List<DBPointEntity> points = DBInitBasicsData.dbPoint.getPointListByProjectId("1");
        assertEquals(1, points.size());
        assertEquals("ZK12", points.get(0).getPointCode());
        // The downloaded point keeps the server's id as pointId and has isUpdate 1.
        assertEquals(server.store.points.get(1).id, points.get(0).getPointId());
        assertEquals(1, points.get(0).getIsUpdate());
        // no attachments: nothing to fetch
        assertEquals(0, shadowOf((DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
    }

    @Test
    public void chooserShowsServerErrors() throws Exception {
        loginAs("lead@example.com", "lead123");
        // Project 99 is unknown to the server, so its error text is shown as a toast and the list
        // stays empty.
        DialogChoiceActivity unknown = Robolectric.buildActivity(DialogChoiceActivity.class,
                new Intent().putExtra("projectId", 99)).setup().visible().get();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("工程不存在", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ListView) unknown.findViewById(R.id.lv_record)).getAdapter().getCount());

        ExploratoryPointListActivity list = Robolectric.buildActivity(ExploratoryPointListActivity.class,
                ExploratoryPointTest.pointListIntent()).setup().visible().get();
        ExploratoryPointTest.storedPoint("ZK13", 0, 0);
        ExploratoryPointTest.returnFromChild(list);
        uploadRow(list, 0);
        DialogChoiceActivity chooser = Robolectric.buildActivity(DialogChoiceActivity.class, chooserIntent()).setup().visible().get();
        ListView choices = chooser.findViewById(R.id.lv_record);
        waitFor(() -> choices.getAdapter().getCount() == 1);
        chooser.findViewById(R.id.buttonAll).performClick();
        // The server is stopped after the list has loaded, so the failure comes from the download
        // request itself.
        server.stop();
        ShadowToast.reset();
        chooser.findViewById(R.id.button).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("网络请求失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        // On failure the dialog is hidden and the chooser stays open.
        assertFalse(chooser.dialog.isShowing());
        assertFalse(chooser.isFinishing());
    }

    @Test
    public void pointDownloadUpdatesTheStoredProjectRow() throws Exception {
        ExploratoryPointListActivity list = Robolectric.buildActivity(ExploratoryPointListActivity.class,
                ExploratoryPointTest.pointListIntent()).setup().visible().get();
        ExploratoryPointTest.storedPoint("ZK14", 0, 0);
        ExploratoryPointTest.returnFromChild(list);
        uploadRow(list, 0);
        DialogChoiceActivity chooser = Robolectric.buildActivity(DialogChoiceActivity.class, chooserIntent()).setup().visible().get();
        ListView choices = chooser.findViewById(R.id.lv_record);
        waitFor(() -> choices.getAdapter().getCount() == 1);
        // The project's owner is changed on the server between listing the points and confirming.
        server.store.project(1).put("owner", "滨江市城建集团");
        chooser.findViewById(R.id.buttonAll).performClick();
        chooser.findViewById(R.id.button).performClick();
        waitFor(chooser::isFinishing);

        DBProjectEntity row = DBInitBasicsData.dbProject.getProjectListByUserIdandProjectId("1", "1").get(0);
        // The stored project row takes the new owner from the download, while its code stays as
        // before.
        assertEquals("滨江市城建集团", row.getOwner());
        assertEquals("BJDD", row.getCode());
    }
}
