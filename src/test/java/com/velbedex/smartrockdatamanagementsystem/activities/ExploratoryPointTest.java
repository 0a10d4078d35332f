/*
 * Robolectric tests for the exploratory-point screens: helpers log in, tap through the project
 * list to the point list, and either create a point on the detail screen with a faked GPS fix and
 * camera photo or insert a point straight into the local database and make the list reload. The
 * tests then check toasts, result codes, the stored rows and files, the upload flag (0 for a new
 * point, 2 after an uploaded point is edited, 1 after upload) and the status icon each row shows.
 * Uploads go to the test server, whose store is inspected afterwards; failed uploads, deletes and
 * the record-list link are also covered. Each intent started for a result is taken from the
 * shadow's queue in launch order, so helpers must consume them in the order the screens start
 * them.
 */
package com.velbedex.smartrockdatamanagementsystem.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.velbedex.smartrockdatamanagementsystem.R;
import com.velbedex.smartrockdatamanagementsystem.ServerTestBase;
import com.velbedex.smartrockdatamanagementsystem.db.DBInitBasicsData;
import com.velbedex.smartrockdatamanagementsystem.entity.DBAccessoryEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.DBPointEntity;
import com.velbedex.smartrockdatamanagementsystem.utils.FileUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The test server, the store it records into, loginAs and waitFor come from ServerTestBase and are
 * shared by every test here.
 */
public class ExploratoryPointTest extends ServerTestBase {

    /** Opens the new-point screen and comes back from it with 取消: the list reloads. */
    static void returnFromChild(ExploratoryPointListActivity list) {
        // The "+" click queues a start-for-result, and the next line takes it off the queue so
        // later reads of that queue see only newer launches.
        list.findViewById(R.id.iv_title_right).performClick();
        Intent child = shadowOf(list).getNextStartedActivityForResult().intent;
        // A cancelled result is enough to make the list reload, so points written by storedPoint
        // become rows without any save on the detail screen.
        shadowOf(list).receiveResult(child, Activity.RESULT_CANCELED, null);
    }

    /** Logs in as the project lead and taps the first project row: the app's way to the point list. */
    static Intent pointListIntent() throws InterruptedException {
        // The project list fills in after the screen is set up, so waitFor polls until a row
        // exists; tapping earlier would find an empty adapter.
        Intent main = loginAs("lead@example.com", "lead123");
        ProjectListActivity projects = Robolectric.buildActivity(ProjectListActivity.class, main).setup().visible().get();
        ListView rows = projects.findViewById(R.id.listviewId);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        // Only the intent is returned; callers build the point-list activity from it themselves.
        return shadowOf(projects).getNextStartedActivity();
    }

    static void setLocation(double longitude, double latitude) {
        Application app = RuntimeEnvironment.getApplication();
        // Without both permissions granted, the app's location lookup would find no usable fix
        // even though one is set below.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLongitude(longitude);
        fix.setLatitude(latitude);
        fix.setTime(System.currentTimeMillis());
        // Only the last-known GPS fix is set; no location updates are pushed, so the screen must
        // read this value itself.
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** Clicks the item with this text in the dialog shown last (the bottom sheet). */
    static void clickSheetItem(String text) {
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The sheet's items are found by their label, searching the whole window, because the test
        // has no ids for them.
        View item = findByText(sheet.getWindow().getDecorView(), text);
        assertNotNull(text, item);
        item.performClick();
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the label exactly, and
     * null if none matches.
     */
    private static View findByText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findByText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the "+" cell of the video grid, takes a photo through PhotographActivity and hands the result back. */
    static void takePhoto(Activity editor, byte[] jpeg) throws Exception {
        GridView videos = editor.findViewById(R.id.video_gv);
        // The "+" cell is the adapter's last item: with no videos yet the count is 1, so the tap
        // goes to position 0.
        int plus = videos.getAdapter().getCount() - 1;
        videos.performItemClick(videos.getAdapter().getView(plus, null, videos), plus, plus);
        Intent photoIntent = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(PhotographActivity.class.getName(), photoIntent.getComponent().getClassName());
        PhotographActivity photo = Robolectric.buildActivity(PhotographActivity.class, photoIntent).setup().visible().get();
        // The test later expects this photo to be stored with photographer type 2.
        photo.findViewById(R.id.rb_jsy).performClick();
        photo.findViewById(R.id.btn_take_image).performClick();
        Intent camera = shadowOf(photo).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // No camera runs under Robolectric, so the JPEG bytes are written to the path the photo
        // screen handed to the capture intent before the capture result arrives.
        try (FileOutputStream out = new FileOutputStream(photo.outputPath)) {
            out.write(jpeg);
        }
        shadowOf(photo).receiveResult(camera, Activity.RESULT_OK, null);
        // The photo screen must finish with result code 903, and that same code is then handed to
        // the editor as if the photo screen had returned.
        assertEquals(903, shadowOf(photo).getResultCode());
        shadowOf(editor).receiveResult(photoIntent, 903, null);
    }

    static byte[] jpeg() {
        // An 8x8 bitmap compressed at quality 90 gives a small but valid JPEG for the photo file.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /** Opens the detail screen from the list's "+" and fills it as a user would. */
    static ExploratoryPointDetailActivity newPointScreen(ExploratoryPointListActivity list) {
        list.findViewById(R.id.iv_title_right).performClick();
        // The intent must be taken from the list's queue before the detail activity is built from
        // it, or a later read would return this stale launch.
        Intent detailIntent = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(ExploratoryPointDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        ExploratoryPointDetailActivity detail = Robolectric.buildActivity(ExploratoryPointDetailActivity.class, detailIntent).setup().visible().get();
        // Running the main looper lets work the detail screen posted during setup finish before
        // the test starts typing.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return detail;
    }

    static void fill(Activity detail, String code, String type, String height) {
        ((EditText) detail.findViewById(R.id.et_pointcode_point_detail)).setText(code);
        ((TextView) detail.findViewById(R.id.et_pointheight_point_detail)).setText(height);
        ((TextView) detail.findViewById(R.id.et_pointheight_point_detail2)).setText("12.50");
        ((TextView) detail.findViewById(R.id.ss)).setText("1.2");
        ((EditText) detail.findViewById(R.id.et_captain_point_detail)).setText("周机长");
        ((EditText) detail.findViewById(R.id.zjxh)).setText("XY-100");
        ((EditText) detail.findViewById(R.id.zjbh)).setText("Z-07");
        // With a null type the type picker is left as it is: a fresh screen keeps no type, while a
        // reused screen keeps the type chosen earlier.
        if (type != null) {
            // Tapping the type field opens a bottom-sheet dialog, and the type is picked there by
            // its label.
            detail.findViewById(R.id.exploratory_point_detail_spinner).performClick();
            clickSheetItem(type);
        }
    }

    @Test
    public void newPointWithPhotoFromProjectList() throws Exception {
        // The fix is set before the list opens, so the detail screen already has a location when
        // it saves.
        setLocation(120.15, 30.28);
        Intent listIntent = pointListIntent();
        // the project row's 勘探点 icon opens the same list
        ProjectListActivity projects = Robolectric.buildActivity(ProjectListActivity.class, loginAs("lead@example.com", "lead123")).setup().visible().get();
        ListView projectRows = projects.findViewById(R.id.listviewId);
        waitFor(() -> projectRows.getAdapter().getCount() > 0);
        projectRows.getAdapter().getView(0, null, projectRows).findViewById(R.id.ktd).performClick();
        Intent byIcon = shadowOf(projects).getNextStartedActivity();
        // Both routes, the row tap and the row icon, must open the same list with project id 1 and
        // the same project code.
        for (Intent i : new Intent[]{listIntent, byIcon}) {
            assertEquals(ExploratoryPointListActivity.class.getName(), i.getComponent().getClassName());
            assertEquals(1, i.getIntExtra("projectId", 0));
            assertEquals("KC2024001", i.getStringExtra("projectCode"));
        }
        ExploratoryPointListActivity list = Robolectric.buildActivity(ExploratoryPointListActivity.class, listIntent).setup().visible().get();
        ListView rows = list.findViewById(R.id.lv_exploratory_point);
        // The project starts with no points, so the new point will be row 0 after the reload.
        assertEquals(0, rows.getAdapter().getCount());

        ExploratoryPointDetailActivity detail = newPointScreen(list);
        fill(detail, "zk01", "取土标贯钻孔", "15.257");
        takePhoto(detail, jpeg());
        // One photo taken through the video grid's "+" ends up as one item in the image grid.
        assertEquals(1, ((GridView) detail.findViewById(R.id.iv_gv)).getAdapter().getCount());
        detail.findViewById(R.id.sure).performClick();
        assertEquals("新增成功", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());
        // Result code 102 is what the list later receives to reload its rows.
        assertEquals(102, shadowOf(detail).getResultCode());

        List<DBPointEntity> points = DBInitBasicsData.dbPoint.getPointListByProjectId("1");
        assertEquals(1, points.size());
        DBPointEntity p = points.get(0);
        // The typed code "zk01" is stored upper-cased as "ZK01", and height "15.257" is cut to
        // "15.25", not rounded to "15.26".
        assertEquals("ZK01", p.getPointCode());
        assertEquals("3", p.getPointType());
        assertEquals("15.25", p.getHeight());
        assertEquals("120.15", p.getLongitude());
        assertEquals("30.28", p.getLatitude());
        assertEquals("KC2024001", p.getProjectCode());
        assertEquals(1, p.getUserId());
        // A new point is stored with upload flag 0, and its folder name is "1_" plus the code.
        assertEquals(0, p.getIsUpdate());
        assertEquals("1_ZK01", p.getAccDirName());
        assertEquals("周机长", p.getCaptain());
        List<DBAccessoryEntity> images = DBInitBasicsData.dbAccessory.getAccessoryByIdAndType(p.getId(), 1, 1);
        assertEquals(1, images.size());
        assertEquals(2, images.get(0).getPhotographerType());
        // The image is stored under the point's folder name in an "images" subfolder with a name
        // starting "IMG_ZK01_"; BASEPATH plus this path must be a real file.
        assertTrue(images.get(0).getStorePath().startsWith("/1_ZK01/images/IMG_ZK01_"));
        assertTrue(new File(FileUtils.BASEPATH + images.get(0).getStorePath()).isFile());

        // back on the list: reloaded, the new point shows as not uploaded
        shadowOf(list).receiveResult(detail.getIntent(), 102, null);
        // Saving alone does not change the list; only the 102 result above makes it reload and
        // show the new row.
        assertEquals(1, rows.getAdapter().getCount());
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("ZK01", ((TextView) row.findViewById(R.id.tv_item_exploratory_point)).getText().toString());
        // No records exist for the point yet, so the row shows a depth of 0.0 m.
        assertEquals("深度:0.0m", ((TextView) row.findViewById(R.id.tv_item_exploratory_point_2)).getText().toString());
    }

    /** A point stored as the detail screen stores it, for the lead (user 1) in project 1. */
    static DBPointEntity storedPoint(String code, int isUpdate, int serverId) {
        // Fills the same fields the detail screen saves, with a fixed type "4" and height "9.5".
        DBPointEntity p = new DBPointEntity();
        p.setUserId(1);
        p.setProjectId(1);
        p.setProjectCode("KC2024001");
        p.setPointCode(code);
        p.setPointId(serverId);
        p.setPointType("4");
        p.setHeight("9.5");
        p.setSaveTime("2024-04-01 09:00:00");
        p.setLongitude("120.15");
        p.setLatitude("30.28");
        p.setRecorder("王建国");
        p.setIsUpdate(isUpdate);
        p.setAccDirName("1_" + code);
        // addPoint does not give back the new row id here, so the point is read back by project id
        // "1" and code to get an entity that carries it.
        DBInitBasicsData.dbPoint.addPoint(p);
        return DBInitBasicsData.dbPoint.queryPointId("1", code);
    }

    static View row(ExploratoryPointListActivity list, int position) {
        // Each call builds a new row view from the current adapter, so calls made after a reload
        // show the reloaded data.
        ListView rows = list.findViewById(R.id.lv_exploratory_point);
        return rows.getAdapter().getView(position, null, rows);
    }

    static int statusIcon(View row) {
        // Returns the drawable resource the status icon was created from, as the shadow records
        // it, so the tests can compare it to mipmap ids.
        return shadowOf(((android.widget.ImageView) row.findViewById(R.id.iv_item_exploratory_point)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void saveRefusesWithoutFixCodeTypeHeightOrWithTakenCode() throws Exception {
        ExploratoryPointListActivity list = Robolectric.buildActivity(ExploratoryPointListActivity.class, pointListIntent()).setup().visible().get();
        storedPoint("ZK09", 0, 0);
        ExploratoryPointDetailActivity detail = newPointScreen(list);
        fill(detail, "ZK10", "鉴别孔", "3");
        detail.findViewById(R.id.sure).performClick();
        // No fix has been set yet, so the first save is refused for lack of a location before any
        // field is checked.
        assertEquals("定位失败,不能保存", ShadowToast.getTextOfLatestToast());

        setLocation(120.15, 30.28);
        // After the fix is set, the main looper is run for two seconds of fake time so the open
        // screen can pick up the location.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        fill(detail, "", null, "3");
        detail.findViewById(R.id.sure).performClick();
        assertEquals("勘探点编号不能为空", ShadowToast.getTextOfLatestToast());
        // The first screen already has a type chosen by the earlier fill, so a fresh screen is
        // needed to test the missing-type message.
        ExploratoryPointDetailActivity fresh = newPointScreen(list);
        fill(fresh, "ZK10", null, "3");
        fresh.findViewById(R.id.sure).performClick();
        assertEquals("请选择勘探点类型", ShadowToast.getTextOfLatestToast());
        fill(fresh, "ZK10", "小螺旋钻", "");
        fresh.findViewById(R.id.sure).performClick();
        assertEquals("勘探点高程(m)不能为空", ShadowToast.getTextOfLatestToast());
        // "zk09" collides with the stored "ZK09" because codes are upper-cased before the
        // duplicate check, as the first test shows.
        fill(fresh, "zk09", "小螺旋钻", "3");
        fresh.findViewById(R.id.sure).performClick();
        assertEquals("堪探点已经存在，不可重复添加", ShadowToast.getTextOfLatestToast());
        // A refused save leaves the screen open, and only the point stored at the start exists.
        assertFalse(fresh.isFinishing());
        assertEquals(1, DBInitBasicsData.dbPoint.getPointListByProjectId("1").size());
    }

    @Test
    public void editingAnUploadedPointMarksItChanged() throws Exception {
        setLocation(120.16, 30.29);
        ExploratoryPointListActivity list = Robolectric.buildActivity(ExploratoryPointListActivity.class, pointListIntent()).setup().visible().get();
        // Upload flag 1 and server id 55 mark this as a point that has already been uploaded.
        DBPointEntity stored = storedPoint("ZK03", 1, 55);
        // The point was written straight to the database, so the list is reloaded before its row
        // is read.
        returnFromChild(list);
        row(list, 0).findViewById(R.id.detail).performClick();
        Intent edit = shadowOf(list).getNextStartedActivityForResult().intent;
        // The edit intent carries both the local row id and the server id.
        assertEquals(stored.getId(), edit.getIntExtra("id", 0));
        assertEquals(55, edit.getIntExtra("pointId", 0));
        ExploratoryPointDetailActivity detail = Robolectric.buildActivity(ExploratoryPointDetailActivity.class, edit).setup().visible().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        EditText code = detail.findViewById(R.id.et_pointcode_point_detail);
        assertEquals("ZK03", code.getText().toString());
        // On an existing point the code field cannot take focus, so the code cannot be changed
        // while editing.
        assertFalse(code.isFocusable());
        // The stored type "4" is shown by its label on the type field.
        assertEquals("标准贯入试验孔", ((TextView) detail.findViewById(R.id.exploratory_point_detail_spinner)).getText().toString());
        ((TextView) detail.findViewById(R.id.et_pointheight_point_detail)).setText("10.25");
        takePhoto(detail, jpeg());
        detail.findViewById(R.id.sure).performClick();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        DBPointEntity saved = DBInitBasicsData.dbPoint.getPointById(String.valueOf(stored.getId()));
        // Editing an uploaded point sets the flag to 2 and keeps the server id 55 and the code.
        assertEquals(2, saved.getIsUpdate());
        assertEquals(55, saved.getPointId());
        assertEquals("10.25", saved.getHeight());
        assertEquals("ZK03", saved.getPointCode());
        List<DBAccessoryEntity> images = DBInitBasicsData.dbAccessory.getAccessoryByIdAndType(stored.getId(), 1, 1);
        assertEquals(1, images.size());
        // The new photo is linked to the point through its father id, which equals the point's
        // local id.
        assertEquals(stored.getId(), images.get(0).getFatherId());
        shadowOf(list).receiveResult(edit, 102, null);
        // After the reload, a point with flag 2 shows the half status icon.
        assertEquals(R.mipmap.icon_status_half, statusIcon(row(list, 0)));
    }

    @Test
    public void uploadSendsPointRecordsAndFilesAndStoresServerIds() throws Exception {
        setLocation(120.15, 30.28);
        ExploratoryPointListActivity list = Robolectric.buildActivity(ExploratoryPointListActivity.class, pointListIntent()).setup().visible().get();
        ExploratoryPointDetailActivity detail = newPointScreen(list);
        fill(detail, "ZK01", "鉴别孔", "8.5");
        takePhoto(detail, jpeg());
        detail.findViewById(R.id.sure).performClick();
        DBPointEntity p = DBInitBasicsData.dbPoint.queryPointId("1", "ZK01");
        // Adds records to the point; the server assertions below expect one of each of eight
        // kinds.
        PointDownloadTest.addRecords(p);
        shadowOf(list).receiveResult(detail.getIntent(), 102, null);
        // Before upload, a point with flag 0 shows the "not" status icon.
        assertEquals(R.mipmap.icon_status_not, statusIcon(row(list, 0)));

        row(list, 0).findViewById(R.id.upload).performClick();
        // The upload runs off the main thread, so the test polls for the success toast.
        waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(1, server.store.points.size());
        stubserver.Store.Point sp = server.store.points.get(0);
        assertEquals("ZK01", sp.data.getString("pointCode"));
        // The test server received the point with one file, one record of each kind (the HC record
        // with one file) and one zip.
        assertEquals(1, sp.files.size());
        for (String kind : new String[]{"recordHC", "recordYT", "recordSW", "recordDT", "recordBG", "recordQT", "recordQS", "recordBZ"}) {
            assertEquals(kind, 1, sp.records.get(kind).size());
        }
        assertEquals(1, sp.records.get("recordHC").get(0).getJSONArray("files").size());
        assertEquals(1, sp.zips.size());
        java.util.Set<String> entries = new java.util.HashSet<>();
        try (java.util.zip.ZipInputStream zip = new java.util.zip.ZipInputStream(new java.io.ByteArrayInputStream(sp.zips.get(0)))) {
            // Only base names are kept, by cutting everything up to the last slash, since the
            // folder layout inside the zip is not checked.
            for (java.util.zip.ZipEntry e = zip.getNextEntry(); e != null; e = zip.getNextEntry()) entries.add(e.getName().replaceAll(".*/", ""));
        }
        DBAccessoryEntity photo = DBInitBasicsData.dbAccessory.getAccessoryByIdAndType(p.getId(), 1, 1).get(0);
        // The zip must hold the point's photo under its stored file name, and also the HC record's
        // image.
        assertTrue(entries.toString(), entries.contains(photo.getStorePath().replaceAll(".*/", "")));
        assertTrue(entries.contains("IMG_HC1_1.JPEG"));

        DBPointEntity synced = DBInitBasicsData.dbPoint.getPointById(String.valueOf(p.getId()));
        // After upload, the local rows take the ids the server gave, and the point's flag becomes
        // 1.
        assertEquals(sp.id, synced.getPointId());
        assertEquals(1, synced.getIsUpdate());
        assertEquals(sp.records.get("recordHC").get(0).getIntValue("recordId"),
                DBInitBasicsData.dbRecordHC.getRecordHCListByUserId(1, p.getId()).get(0).getRecordId());
        assertEquals(sp.files.get(0).getIntValue("accessoryId"), photo.getAccessoryId());
        // No QS record is left marked as not uploaded.
        assertEquals(0, DBInitBasicsData.dbRecordQS.getNotUpdateRecordQSList(1, p.getId()).size());
        assertEquals(R.mipmap.icon_status_ok, statusIcon(row(list, 0)));
        // The zip and the temp folder made for the upload are deleted once it succeeds.
        assertFalse(new File(FileUtils.BASEPATH + "/1_ZK01.zip").exists());
        assertFalse(new File(FileUtils.BASEPATH + FileUtils.TEMP).exists());
    }

    @Test
    public void uploadCanBeRetriedAfterNoNetworkAndAFailedRequest() throws Exception {
        ExploratoryPointListActivity list = Robolectric.buildActivity(ExploratoryPointListActivity.class, pointListIntent()).setup().visible().get();
        storedPoint("ZK04", 0, 0);
        // Reload so the directly stored point appears as row 0.
        returnFromChild(list);
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // The current network is saved so it can be put back after the no-network case.
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network the upload stops at the connection check with its own toast,
        // before any request is made.
        shadowOf(cm).setActiveNetworkInfo(null);
        row(list, 0).findViewById(R.id.upload).performClick();
        assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());

        shadowOf(cm).setActiveNetworkInfo(online);
        // With the network back but the server stopped, the request itself fails, and the server's
        // store stays empty.
        server.stop();
        row(list, 0).findViewById(R.id.upload).performClick();
        waitFor(() -> "网络请求失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.store.points.isEmpty());

        // The new server shares the old store, so checks on server.store still see what it
        // receives.
        stubserver.StubServer again = new stubserver.StubServer(server.store);
        again.start();
        // The base URL is repointed because the new server may listen on a different address than
        // the stopped one.
        com.velbedex.smartrockdatamanagementsystem.common.Commons.BASE_URL = again.getBaseUrl();
        try {
            row(list, 0).findViewById(R.id.upload).performClick();
            waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
            // A third tap on the same row uploads the point, so the earlier failures did not leave
            // it blocked.
            assertEquals(1, server.store.points.size());
        } finally {
            again.stop();
        }
    }

    @Test
    public void deleteRemovesThePointAndItsRecordsOnly() throws Exception {
        ExploratoryPointListActivity list = Robolectric.buildActivity(ExploratoryPointListActivity.class, pointListIntent()).setup().visible().get();
        DBPointEntity other = storedPoint("ZK05", 0, 0);
        DBPointEntity gone = storedPoint("ZK06", 0, 0);
        // Only the point to be deleted gets records and a remark; the other point gets one HC
        // record, to show deletion stays within one point.
        PointDownloadTest.addRecords(gone);
        com.velbedex.smartrockdatamanagementsystem.entity.RemarksObject remark = new com.velbedex.smartrockdatamanagementsystem.entity.RemarksObject();
        remark.setUserId(1);
        remark.setPointId(gone.getId());
        remark.setCode("BZ1");
        DBInitBasicsData.dbRecordBZ.addDBRemarksBZ(remark);
        com.velbedex.smartrockdatamanagementsystem.entity.DBRecordHCEntity otherHC = new com.velbedex.smartrockdatamanagementsystem.entity.DBRecordHCEntity();
        otherHC.setUserId(1);
        otherHC.setPointId(other.getId());
        otherHC.setRecordCode("HC9");
        DBInitBasicsData.dbRecordHC.addRecordHC(otherHC);
        // back from a child screen: the list is reloaded
        returnFromChild(list);

        // Row 1 is ZK06, the second point stored, under the list's ordering; deleting needs a yes
        // on the confirm dialog.
        row(list, 1).findViewById(R.id.image_delete).performClick();
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Running the main looper lets the delete and its toast, posted after the dialog click,
        // finish.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());

        // The point and every kind of record linked to it are gone, while the other point's HC
        // record stays.
        assertNull(DBInitBasicsData.dbPoint.getPointById(String.valueOf(gone.getId())));
        int g = gone.getId();
        assertEquals(0, DBInitBasicsData.dbRecordHC.getRecordHCListByUserId(1, g).size());
        assertEquals(0, DBInitBasicsData.dbRockSoilYT.getRecordYTListByUserIdAndPointId(1, g).size());
        assertEquals(0, DBInitBasicsData.dbRecordSW.getNotUpdateRecordSWList(1, g).size());
        assertEquals(0, DBInitBasicsData.dbRecordDT.getRecordDTListByUserId(1, g).size());
        assertEquals(0, DBInitBasicsData.dbRecordBG.getRecordBGListByUserId(1, g).size());
        assertEquals(0, DBInitBasicsData.dbRecordQT.getRecordQTListByPointIdAndUserId(g, 1).size());
        assertEquals(0, DBInitBasicsData.dbRecordQS.getRecordQSListByUserId(1, g).size());
        assertEquals(0, DBInitBasicsData.dbRecordBZ.getRemarksBZListByUserId(1, g).size());
        assertEquals(1, DBInitBasicsData.dbRecordHC.getRecordHCListByUserId(1, other.getId()).size());

        ListView rows = list.findViewById(R.id.lv_exploratory_point);
        // One row remains, and its detail button opens the other point by its local id.
        assertEquals(1, rows.getAdapter().getCount());
        row(list, 0).findViewById(R.id.detail).performClick();
        assertEquals(other.getId(), shadowOf(list).getNextStartedActivityForResult().intent.getIntExtra("id", 0));
    }

    @Test
    public void rowTapAndRecordIconOpenTheRecordList() throws Exception {
        ExploratoryPointListActivity list = Robolectric.buildActivity(ExploratoryPointListActivity.class, pointListIntent()).setup().visible().get();
        DBPointEntity p = storedPoint("ZK07", 1, 77);
        returnFromChild(list);
        ListView rows = list.findViewById(R.id.lv_exploratory_point);
        // Both the row tap and the record icon launch the record list for a result, so two intents
        // are queued.
        rows.performItemClick(row(list, 0), 0, 0);
        row(list, 0).findViewById(R.id.ktd).performClick();
        // The queue is read twice in launch order, and each intent must carry the same ids, folder
        // name and project fields.
        for (int i = 0; i < 2; i++) {
            Intent records = shadowOf(list).getNextStartedActivityForResult().intent;
            assertEquals(RecordListActivity.class.getName(), records.getComponent().getClassName());
            assertEquals(p.getId(), records.getIntExtra("id", 0));
            assertEquals(77, records.getIntExtra("pointId", 0));
            assertEquals("1_ZK07", records.getStringExtra("accDirName"));
            assertEquals(1, records.getIntExtra("projectId", 0));
            assertEquals("KC2024001", records.getStringExtra("projectCode"));
        }
    }
}
