/*
 * Tests the first tab of the project list screen, logged in as the project lead, user 1. It covers
 * how the list is fetched, stored and shown offline, what each row's buttons start, the detail
 * screen, uploading a project's points and records, and deleting a project. Rows are reached
 * through the ListView's laid-out children, so openList waits until they exist. Upload tests seed
 * the local database directly through the DBInitBasicsData DAOs and photo files under
 * FileUtils.BASEPATH. They then inspect the points, records and zip archives in the server store
 * and the server ids written back locally.
 */
package com.velbedex.smartrockdatamanagementsystem.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.velbedex.smartrockdatamanagementsystem.R;
import com.velbedex.smartrockdatamanagementsystem.ServerTestBase;
import com.velbedex.smartrockdatamanagementsystem.activities.BzdcListActivity;
import com.velbedex.smartrockdatamanagementsystem.activities.DialogChoiceActivity;
import com.velbedex.smartrockdatamanagementsystem.activities.ExploratoryPointListActivity;
import com.velbedex.smartrockdatamanagementsystem.activities.ProjectDetailActivity;
import com.velbedex.smartrockdatamanagementsystem.activities.ProjectListActivity;
import com.velbedex.smartrockdatamanagementsystem.common.Commons;
import com.velbedex.smartrockdatamanagementsystem.db.DBInitBasicsData;
import com.velbedex.smartrockdatamanagementsystem.entity.DBAccessoryEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.DBPointEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.DBProjectEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.DBRecordHCEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.RemarksObject;
import com.velbedex.smartrockdatamanagementsystem.utils.FileUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import stubserver.Store;

/** Tab 1 of the project list: the list, a row's actions, upload and delete. */
public class ProjectListOneTest extends ServerTestBase {

    /**
     * Set by openList, which every test calls before touching rows.
     */
    private ProjectListActivity activity;
    private ListView list;

    /** Logs in as the project lead and opens the project list as the login does. */
    private void openList() throws Exception {
        Intent intent = loginAs("lead@example.com", "lead123");
        activity = Robolectric.buildActivity(ProjectListActivity.class, intent).setup().visible().get();
        list = activity.findViewById(R.id.listviewId);
        // Waiting for laid-out children as well as adapter rows matters because row reads
        // getChildAt, which has nothing before layout.
        waitFor(() -> list.getAdapter().getCount() > 0 && list.getChildCount() > 0);
    }

    private View row(int position, int id) {
        // position indexes laid-out child views, which match adapter positions only while the list
        // shows its top; the lists here have at most two rows.
        return list.getChildAt(position).findViewById(id);
    }

    private static void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Online installs a connected Wi-Fi network as the active one; offline clears it, so
        // getActiveNetworkInfo returns null.
        shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    private void clickTab(int id) {
        activity.findViewById(id).performClick();
        // Idling runs what the tab switch posts to the main looper, including the list reload the
        // offline test observes.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Stores a point of user 1 with one photo under its folder "/1_" + pointCode, as the point editor does. */
    private static void addPointWithPhoto(int projectId, String projectCode, String pointCode) throws Exception {
        // The folder is relative to FileUtils.BASEPATH with a leading slash; the uploads expect
        // the zip entry to be the store path without that slash.
        String dir = "/1_" + pointCode;
        String photo = dir + FileUtils.IMAGES + "/IMG_1.JPEG";
        new File(FileUtils.BASEPATH + dir + FileUtils.IMAGES).mkdirs();
        try (FileOutputStream out = new FileOutputStream(FileUtils.BASEPATH + photo)) {
            out.write("photo bytes".getBytes("UTF-8"));
        }
        // The accessory takes the first FATHER_TYPE and ACCESSORY_TYPE entries and records its
        // path relative to BASEPATH.
        DBAccessoryEntity acc = new DBAccessoryEntity();
        acc.setUserId(1);
        acc.setFatherType(Commons.FATHER_TYPE[0]);
        acc.setType(Commons.ACCESSORY_TYPE[0]);
        acc.setStorePath(photo);
        DBPointEntity point = new DBPointEntity();
        point.setUserId(1);
        point.setProjectId(projectId);
        point.setProjectCode(projectCode);
        point.setPointCode(pointCode);
        point.setPointType("钻孔");
        point.setLongitude("120.1");
        point.setLatitude("30.2");
        point.setAccDirName(dir);
        List<DBAccessoryEntity> files = new ArrayList<>();
        files.add(acc);
        point.setFiles(files);
        // The point is stored together with its files list; the upload test later finds the
        // accessory on the server.
        DBInitBasicsData.dbPoint.addPoint(point);
    }

    private static List<String> zipEntries(byte[] zip) throws Exception {
        List<String> names = new ArrayList<>();
        // Lists entry names in archive order; only names are read.
        try (ZipInputStream zin = new ZipInputStream(new ByteArrayInputStream(zip))) {
            for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                names.add(e.getName());
            }
        }
        return names;
    }

    @Test
    public void listComesFromServerAndStaysOffline() throws Exception {
        openList();
        // At first one project is linked to user 1; its number, code and name fill the row.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("1", ((TextView) row(0, R.id.no)).getText().toString());
        assertEquals("KC2024001", ((TextView) row(0, R.id.textView22)).getText().toString());
        assertEquals("滨江大道桥梁工程勘察", ((TextView) row(0, R.id.textView23)).getText().toString());
        // The fetched project is also stored locally with its lead, company and address.
        List<DBProjectEntity> rows = DBInitBasicsData.dbProject.getProjectListByUserId("1");
        assertEquals(1, rows.size());
        DBProjectEntity p = rows.get(0);
        assertEquals(1, p.getProjectId());
        assertEquals("王建国", p.getPrincipal());
        assertEquals("滨江勘察设计院", p.getCompany());
        assertEquals("浙江省杭州市滨江区滨江大道88号", p.getAddress());

        // a project linked on the server meanwhile: offline the tab shows the stored rows only
        server.store.project(2).getJSONArray("users").add(1);
        setOnline(false);
        // Switching to tab 2 and back reloads tab 1; offline it reads only the stored row, so the
        // count stays 1.
        clickTab(R.id.id_tab2);
        clickTab(R.id.id_tab1);
        assertEquals(1, list.getAdapter().getCount());
        // back online the list is fetched again and the new project stored
        setOnline(true);
        clickTab(R.id.id_tab2);
        clickTab(R.id.id_tab1);
        // Online the reload fetches from the server, so both projects are listed and the second
        // one is stored.
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals(2, DBInitBasicsData.dbProject.getProjectListByUserId("1").size());
    }

    @Test
    public void rowActionsOpenTheirScreens() throws Exception {
        openList();
        View panel = row(0, R.id.list_item_more_layout3);
        // The more panel starts hidden; each click on list_item_more2 toggles it, and idling lets
        // the change apply.
        assertEquals(View.GONE, panel.getVisibility());
        row(0, R.id.list_item_more2).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, row(0, R.id.list_item_more_layout3).getVisibility());
        row(0, R.id.list_item_more2).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.GONE, row(0, R.id.list_item_more_layout3).getVisibility());

        row(0, R.id.ktd).performClick();
        // getNextStartedActivity consumes each recorded start, so every check reads only the start
        // of the latest click.
        Intent points = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExploratoryPointListActivity.class.getName(), points.getComponent().getClassName());
        assertEquals(1, points.getIntExtra("projectId", 0));
        assertEquals("KC2024001", points.getStringExtra("projectCode"));

        // A click on the row itself also opens the point list.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals(ExploratoryPointListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        row(0, R.id.bzdc).performClick();
        Intent bzdc = shadowOf(activity).getNextStartedActivity();
        assertEquals(BzdcListActivity.class.getName(), bzdc.getComponent().getClassName());
        assertEquals(1, bzdc.getIntExtra("projectId", 0));
        assertEquals("KC2024001", bzdc.getStringExtra("projectCode"));
        assertEquals("滨江大道桥梁工程勘察", bzdc.getStringExtra("projectName"));

        row(0, R.id.detail).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProjectDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("projectId", 0));

        // Only the download button starts its screen for a result, the DialogChoiceActivity
        // chooser, with the project id.
        row(0, R.id.downLoad).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult download =
                shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(DialogChoiceActivity.class.getName(), download.intent.getComponent().getClassName());
        assertEquals(1, download.intent.getIntExtra("projectId", 0));
    }

    @Test
    public void projectDetailShowsTheStoredProject() throws Exception {
        openList();
        row(0, R.id.detail).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        // The detail screen is built from the recorded intent and shows the stored project's
        // fields.
        ProjectDetailActivity screen = Robolectric.buildActivity(ProjectDetailActivity.class, detail).setup().get();
        assertEquals("KC2024001", ((TextView) screen.findViewById(R.id.et_code)).getText().toString());
        assertEquals("BJDD", ((TextView) screen.findViewById(R.id.et_projectcode_project_detail)).getText().toString());
        assertEquals("滨江大道桥梁工程勘察", ((TextView) screen.findViewById(R.id.tv_name_project_detail)).getText().toString());
        assertEquals("王建国", ((TextView) screen.findViewById(R.id.tv_principal_project_detail)).getText().toString());
        assertEquals("2024-09-30", ((TextView) screen.findViewById(R.id.tv_end_time_project_detail)).getText().toString());
        assertEquals("桥梁桩基详细勘察", ((TextView) screen.findViewById(R.id.et_description_pj)).getText().toString());
        screen.findViewById(R.id.iv_title_back).performClick();
        assertTrue(screen.isFinishing());
        // Back finishes the screen with result code 32.
        assertEquals(32, shadowOf(screen).getResultCode());
    }

    @Test
    public void uploadSendsPointsRecordsAndZipAndStoresServerIds() throws Exception {
        openList();
        // a point with one photo, a drilling record and a remark, as the point and record editors store them
        addPointWithPhoto(1, "KC2024001", "ZK01");
        // The point is read back for its local id, which the record and the remark need as
        // pointId.
        DBPointEntity stored = DBInitBasicsData.dbPoint.getPointListByProjectId("1", "1").get(0);
        DBRecordHCEntity hc = new DBRecordHCEntity();
        hc.setUserId(1);
        hc.setPointId(stored.getId());
        hc.setRecordCode("HC1");
        hc.setStartDeep("0");
        hc.setEndDeep("2.5");
        DBInitBasicsData.dbRecordHC.addRecordHC(hc);
        RemarksObject bz = new RemarksObject();
        bz.setUserId(1);
        bz.setPointId(stored.getId());
        bz.setCode("BZ-1");
        bz.setDescription("钻进至3米遇孤石");
        DBInitBasicsData.dbRecordBZ.addDBRemarksBZ(bz);

        // The success toast marks the end of the asynchronous upload, after which the server store
        // holds one point with one file.
        row(0, R.id.upload).performClick();
        waitFor(() -> "数据上传成功".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(1, server.store.points.size());
        Store.Point sp = server.store.points.get(0);
        assertEquals("ZK01", sp.data.getString("pointCode"));
        assertEquals(1, sp.files.size());
        List<JSONObject> hcs = sp.records.get("recordHC");
        assertEquals(1, hcs.size());
        assertEquals("2.5", hcs.get(0).getString("endDeep"));
        List<JSONObject> bzs = sp.records.get("recordBZ");
        assertEquals("钻进至3米遇孤石", bzs.get(0).getString("description"));
        // the zip carries the photo under the point's folder
        assertEquals(1, sp.zips.size());
        assertEquals(List.of("1_ZK01/images/IMG_1.JPEG"), zipEntries(sp.zips.get(0)));

        // the server ids are written back
        DBPointEntity after = DBInitBasicsData.dbPoint.getPointById(String.valueOf(stored.getId()));
        // The server's point id becomes the local pointId and isUpdate turns 1; the record, the
        // remark and the accessory likewise receive the ids the server assigned.
        assertEquals(sp.id, after.getPointId());
        assertEquals(1, after.getIsUpdate());
        DBRecordHCEntity hcAfter = DBInitBasicsData.dbRecordHC.getRecoedById(
                DBInitBasicsData.dbRecordHC.getRecordHCListByUserId(stored.getId()).get(0).getId());
        assertEquals(hcs.get(0).getIntValue("recordId"), hcAfter.getRecordId());
        assertEquals(1, hcAfter.getIsUpdata());
        RemarksObject bzAfter = DBInitBasicsData.dbRecordBZ.getRemarksBZListByUserId(1, stored.getId()).get(0);
        assertEquals(bzs.get(0).getIntValue("recordId"), bzAfter.getRecordId());
        assertEquals(1, bzAfter.getIsUpdata());
        // Each server file entry carries the local accessory id under id, which locates the local
        // row to compare.
        DBAccessoryEntity accAfter = DBInitBasicsData.dbAccessory.getAccessoryById(
                String.valueOf(sp.files.get(0).getIntValue("id")));
        assertEquals(sp.files.get(0).getIntValue("accessoryId"), accAfter.getAccessoryId());
        // nothing is left to upload for the record
        assertEquals(0, DBInitBasicsData.dbRecordHC.getNotUpdateRecordHCList(1, stored.getId()).size());
    }

    @Test
    public void eachUploadCarriesOnlyItsOwnProjectsPhotos() throws Exception {
        // Linking project 2 before opening makes the list load both projects.
        server.store.project(2).getJSONArray("users").add(1);
        openList();
        waitFor(() -> list.getAdapter().getCount() == 2 && list.getChildCount() == 2);
        addPointWithPhoto(1, "KC2024001", "ZK01");
        addPointWithPhoto(2, "KC2024002", "ZK02");
        row(0, R.id.upload).performClick();
        waitFor(() -> "数据上传成功".equals(ShadowToast.getTextOfLatestToast()));
        // Resetting toasts keeps the first upload's success message from satisfying the second
        // wait.
        ShadowToast.reset();
        row(1, R.id.upload).performClick();
        waitFor(() -> "数据上传成功".equals(ShadowToast.getTextOfLatestToast()));
        // The second server point is ZK02, and its zip holds only its own photo, not ZK01's from
        // project 1.
        Store.Point second = server.store.points.get(1);
        assertEquals("ZK02", second.data.getString("pointCode"));
        assertEquals(List.of("1_ZK02/images/IMG_1.JPEG"), zipEntries(second.zips.get(0)));
    }

    @Test
    public void uploadRefusesWithoutPointsOrNetwork() throws Exception {
        openList();
        // Online with no stored points, the upload refuses at once with a toast.
        row(0, R.id.upload).performClick();
        assertEquals("不存在未上传的勘探点", ShadowToast.getTextOfLatestToast());
        setOnline(false);
        // Offline the network message is shown although there are still no points, and nothing
        // reaches the server.
        row(0, R.id.upload).performClick();
        assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());
        assertTrue(server.store.points.isEmpty());
    }

    @Test
    public void deleteAsksThenRemovesLocallyAndOnServer() throws Exception {
        openList();
        row(0, R.id.image_delete).performClick();
        // The delete button asks first; the negative button keeps the project.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否确认删除？", shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, DBInitBasicsData.dbProject.getProjectListByUserId("1").size());

        row(0, R.id.image_delete).performClick();
        // Confirming removes the stored project and the row at once; the later toast reports the
        // server call, and user 1 is unlinked from project 1 there.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(DBInitBasicsData.dbProject.getProjectListByUserId("1").isEmpty());
        assertEquals(0, list.getAdapter().getCount());
        waitFor(() -> "工程已删除".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(server.store.project(1).getJSONArray("users").contains(1));
    }

    @Test
    public void uploadAfterAPointDeleteSendsARecordPhotoOfAPointWithoutPhotos() throws Exception {
        openList();
        addPointWithPhoto(1, "KC2024001", "ZK01");
        // A first upload sends ZK01 with its photo, so the server holds point 0 before ZK01 is
        // deleted locally.
        row(0, R.id.upload).performClick();
        waitFor(() -> "数据上传成功".equals(ShadowToast.getTextOfLatestToast()));
        // ZK01 is deleted on its point list
        row(0, R.id.ktd).performClick();
        // The point list is built from the intent the ktd button records, and ZK01's delete is
        // confirmed there.
        ExploratoryPointListActivity points = Robolectric.buildActivity(ExploratoryPointListActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        ListView rows = points.findViewById(R.id.lv_exploratory_point);
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.image_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // a point without photos whose drilling record has one
        DBPointEntity bare = new DBPointEntity();
        bare.setUserId(1);
        bare.setProjectId(1);
        bare.setProjectCode("KC2024001");
        bare.setPointCode("ZK02");
        bare.setAccDirName("1_ZK02");
        DBInitBasicsData.dbPoint.addPoint(bare);
        // The record's photo sits in a record folder, 1_HC1, inside the point folder 1_ZK02.
        String photo = "/1_ZK02/1_HC1" + FileUtils.IMAGES + "/IMG_HC1_1.JPEG";
        new File(FileUtils.BASEPATH + photo).getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(FileUtils.BASEPATH + photo)) {
            out.write("photo bytes".getBytes("UTF-8"));
        }
        DBRecordHCEntity hc = new DBRecordHCEntity();
        hc.setUserId(1);
        // queryPointId looks the new point up by user and code to get its local id.
        hc.setPointId(DBInitBasicsData.dbPoint.queryPointId("1", "ZK02").getId());
        hc.setRecordCode("HC1");
        DBAccessoryEntity acc = new DBAccessoryEntity();
        acc.setUserId(1);
        acc.setType(Commons.ACCESSORY_TYPE[0]);
        acc.setStorePath(photo);
        // The accessory is attached to the record's files, not the point's, and no father type is
        // set on it.
        hc.files.add(acc);
        DBInitBasicsData.dbRecordHC.addRecordHC(hc);

        ShadowToast.reset();
        row(0, R.id.upload).performClick();
        waitFor(() -> "数据上传成功".equals(ShadowToast.getTextOfLatestToast()));
        // The second upload's zip holds exactly the record photo under both folders, and ZK02 gets
        // the second server point's id.
        assertEquals(List.of("1_ZK02/1_HC1/images/IMG_HC1_1.JPEG"), zipEntries(server.store.points.get(1).zips.get(0)));
        assertEquals(server.store.points.get(1).id, DBInitBasicsData.dbPoint.queryPointId("1", "ZK02").getPointId());
    }
}
