/*
 * Drives the local lab list screens under Robolectric against the test server from ServerTestBase,
 * using the LabTestBase helpers. Records are made the way the app makes them: online list, then
 * local list, then the "+" chooser, then an entry screen, and are saved locally or uploaded with
 * record_button. The tests then check the tab counts, tab filtering, editing and deleting a row,
 * that a photo stays tied to its own record through upload, and what the checker's online screens
 * show. Each step relies on rows left in the local database or the server store by the earlier
 * steps of the same test, so the order of steps matters.
 */
package com.velbedex.smartrockdatamanagementsystem.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.velbedex.smartrockdatamanagementsystem.R;
import com.velbedex.smartrockdatamanagementsystem.common.Commons;
import com.velbedex.smartrockdatamanagementsystem.db.DBAccessory;
import com.velbedex.smartrockdatamanagementsystem.db.DBDensity;
import com.velbedex.smartrockdatamanagementsystem.entity.DBAccessoryEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.TestTecordObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.util.List;

public class LabLocalListTest extends LabTestBase {

    /** Saves a new local density from the chooser; the chooser hands the result up and closes. */
    private void saveDensity(String sybh) throws Exception {
        // Each call opens a fresh local list through localList, which logs in again, so the two
        // calls in countsFilterEditAndDelete are independent navigations.
        Intent toChooser = chooserIntent();
        TestInTestActivity chooser = start(TestInTestActivity.class, toChooser);
        android.widget.GridView grid = chooser.findViewById(R.id.gv_dialog);
        // No item view is passed; position 3 is the chooser item whose intent is started below as
        // DensityLocalActivity.
        grid.performItemClick(null, 3, 3);
        // The chooser starts the entry screen for a result, so the intent is read from the
        // for-result queue and not from getNextStartedActivity.
        Intent toDensity = shadowOf(chooser).getNextStartedActivityForResult().intent;
        DensityLocalActivity d = start(DensityLocalActivity.class, toDensity);
        type(d, R.id.sample_number, sybh);
        // The edit later expects smd1 "2.00", which agrees with the 120 typed next divided by this
        // 60.
        type(d, R.id.hdtj, "60");
        type(d, R.id.stzl1, "120");
        d.findViewById(R.id.save_button).performClick();
        assertEquals("新增成功", ShadowToast.getTextOfLatestToast());
        assertTrue(d.isFinishing());
        // Robolectric does not pass results between activities by itself, so the density screen's
        // result intent is handed to the chooser by hand; the chooser is then expected to finish
        // as well.
        shadowOf(chooser).receiveResult(toDensity, Activity.RESULT_OK, shadowOf(d).getResultIntent());
        assertTrue(chooser.isFinishing());
    }

    /**
     * Returns the chooser's intent without starting it, so the caller controls when
     * TestInTestActivity is created.
     */
    private static Intent chooserIntent() throws Exception {
        DetectionNumberLocalActivity.LaboratoryTestListActivity local = localList();
        local.findViewById(R.id.iv_title_right).performClick();
        return shadowOf(local).getNextStartedActivityForResult().intent;
    }

    @Test
    public void countsFilterEditAndDelete() throws Exception {
        saveDensity("MD-A");
        saveDensity("MD-B");
        // A new local list reads both saved rows; each tab label carries its count in parentheses.
        DetectionNumberLocalActivity.LaboratoryTestListActivity list = localList();
        assertEquals("全部(2)", text(list, R.id.rb_tab_one));
        assertEquals("密度(2)", text(list, R.id.rb_tab_four));
        assertEquals("含水率(0)", text(list, R.id.rb_tab_three));
        // Each tab adds a fragment and hides the older ones, so shownList is asked again after
        // every tap.
        list.findViewById(R.id.rb_tab_three).performClick();
        assertEquals(0, shownList(list).getAdapter().getCount());
        list.findViewById(R.id.rb_tab_four).performClick();
        ListView lv = shownList(list);
        assertEquals(2, lv.getAdapter().getCount());

        // a row opens its local screen in edit mode
        lv.performItemClick(lv.getAdapter().getView(1, null, lv), 1, 1);
        // A local row starts its screen without a result; the row at position 1 holds MD-B, as the
        // next assertion shows.
        Intent toEdit = shadowOf(list).getNextStartedActivity();
        DensityLocalActivity edit = start(DensityLocalActivity.class, toEdit);
        assertEquals("MD-B", text(edit, R.id.sample_number));
        // 120 / 60 = 2.00, from the values typed in saveDensity.
        assertEquals("2.00", text(edit, R.id.smd1));
        type(edit, R.id.stzl2, "121.2");
        edit.findViewById(R.id.save_button).performClick();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The DAO is built on the list's helper so it reads the same database; the recordId extra
        // picks the row, and -1 stands for a missing extra.
        DBDensity dao = new DBDensity(list.helper);
        // "2.01" agrees with the mean of 120 / 60 = 2.00 and 121.2 / 60 = 2.02.
        assertEquals("2.01", dao.getEntityById(String.valueOf(toEdit.getIntExtra("recordId", -1))).getPjsmd());

        // deleteRow builds row 0's view outside the layout and taps its delete button; the label
        // and the shown list then drop to one row.
        deleteRow(list, 0);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("密度(1)", text(list, R.id.rb_tab_four));
        assertEquals(1, shownList(list).getAdapter().getCount());
    }

    @Test
    public void photoTravelsWithUploadAndReachesProofreader() throws Exception {
        // a soil sample with one photo, saved locally
        Intent intent = newLocalEntry(1);
        SoilSampleNumberLocalActivity soil = start(SoilSampleNumberLocalActivity.class, intent);
        type(soil, R.id.sybh, "TY-P");
        // The title-right button opens PhotographActivity for a result, with the parent record's
        // type in the fatherType extra.
        soil.findViewById(R.id.title_right_button).performClick();
        Intent toPhoto = shadowOf(soil).getNextStartedActivityForResult().intent;
        assertEquals(Commons.Test_TYPE[0], toPhoto.getIntExtra("fatherType", 0));
        PhotographActivity photo = start(PhotographActivity.class, toPhoto);
        photo.findViewById(R.id.btn_take_image).performClick();
        Intent camera = shadowOf(photo).getNextStartedActivityForResult().intent;
        // The camera is never run: an 8x8 JPEG is written to the path the photo screen expects
        // before it gets RESULT_OK with no data.
        try (FileOutputStream out = new FileOutputStream(photo.outputPath)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(photo).receiveResult(camera, Activity.RESULT_OK, null);
        // The photo screen answers 903, and the soil screen gets that same code to add the picture
        // to its grid.
        assertEquals(903, shadowOf(photo).getResultCode());
        shadowOf(soil).receiveResult(toPhoto, 903, null);
        assertEquals(1, ((android.widget.GridView) soil.findViewById(R.id.iv_gv)).getAdapter().getCount());
        soil.findViewById(R.id.save_button).performClick();
        assertEquals("新增成功", ShadowToast.getTextOfLatestToast());
        DBAccessory files = new DBAccessory(soil.helper);
        // Local record id 1, parent type Test_TYPE[0] and accessory type ACCESSORY_TYPE[0] select
        // the soil sample's photos.
        List<DBAccessoryEntity> soilPhotos = files.getAccessoryByIdAndType(1, Commons.Test_TYPE[0], Commons.ACCESSORY_TYPE[0]);
        assertEquals(1, soilPhotos.size());

        // a density with the same local id is uploaded: the soil sample keeps its photo
        Intent toDensity = newLocalEntry(3);
        DensityLocalActivity d = start(DensityLocalActivity.class, toDensity);
        type(d, R.id.sample_number, "MD-P");
        // record_button uploads instead of saving; the screen finishes after the server's reply,
        // which waitFor polls for.
        d.findViewById(R.id.record_button).performClick();
        waitFor(d::isFinishing);
        assertEquals(1, files.getAccessoryByIdAndType(1, Commons.Test_TYPE[0], Commons.ACCESSORY_TYPE[0]).size());

        // the soil sample goes up with its photo; the proofreader's screen shows it
        DetectionNumberLocalActivity.LaboratoryTestListActivity list = localList();
        // The soil sample, still local, is the only row of this tab, so row 0 is opened.
        list.findViewById(R.id.rb_tab_two).performClick();
        ListView lv = shownList(list);
        lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
        SoilSampleNumberLocalActivity again = start(SoilSampleNumberLocalActivity.class, shadowOf(list).getNextStartedActivity());
        assertEquals(1, ((android.widget.GridView) again.findViewById(R.id.iv_gv)).getAdapter().getCount());
        again.findViewById(R.id.record_button).performClick();
        waitFor(again::isFinishing);
        // The first stored soilSample gives the server id that keys labFiles; type 1 is what the
        // shared helpers treat as an image, and a non-empty entry in files shows the JPEG bytes
        // arrived under its url.
        int serverId = server.store.lab("soilSample").get(0).getIntValue("id");
        JSONArray stored = server.store.labFiles.get(serverId);
        assertEquals(1, stored.size());
        assertEquals(1, stored.getJSONObject(0).getIntValue("type"));
        assertTrue(server.store.files.get(stored.getJSONObject(0).getString("url")).length > 0);

        // A second record with no photo, so the checker has a record to open after the one that
        // has a photo.
        WaterRatioLocalActivity w = start(WaterRatioLocalActivity.class, newLocalEntry(2));
        type(w, R.id.sample_number, "HS-P");
        w.findViewById(R.id.record_button).performClick();
        waitFor(w::isFinishing);

        Activity checker = onlineList(CHECKER, "chk123");
        // Type 8 rows open SoilSampleNumberActivity and type 4 rows open WaterRatioActivity, the
        // classes started here.
        SoilSampleNumberActivity check = start(SoilSampleNumberActivity.class, openOnlineRow(checker, rowOfType(checker, 8)));
        // The field is filled only when the server's reply arrives, so the test polls for it.
        waitFor(() -> "TY-P".equals(text(check, R.id.sybh)));
        assertEquals(1, ((android.widget.GridView) check.findViewById(R.id.iv_gv)).getAdapter().getCount());
        // the next record opened has no photos and shows none
        WaterRatioActivity next = start(WaterRatioActivity.class, openOnlineRow(checker, rowOfType(checker, 4)));
        waitFor(() -> "HS-P".equals(text(next, R.id.sample_number)));
        // An empty grid shows that the photos of the record opened before do not carry over.
        assertEquals(0, ((android.widget.GridView) next.findViewById(R.id.iv_gv)).getAdapter().getCount());
    }

    /**
     * Returns the first index on the shown list whose TestTecordObject has the given type; if none
     * matches, an AssertionError names that type.
     */
    private static int rowOfType(Activity list, int type) {
        ListView lv = shownList(list);
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            if (((TestTecordObject) lv.getAdapter().getItem(i)).getType() == type) return i;
        }
        throw new AssertionError("no row of type " + type);
    }

    @Test
    public void onlineRowsOfferNoDelete() throws Exception {
        // One uploaded density is enough to give each user's online list a row 0.
        DensityLocalActivity d = start(DensityLocalActivity.class, newLocalEntry(3));
        type(d, R.id.sample_number, "MD-O");
        d.findViewById(R.id.record_button).performClick();
        waitFor(d::isFinishing);
        // the server keeps its records: neither lab role's online row shows 删除 (nor 上传)
        for (String[] user : new String[][]{{RECORDER, "rec123"}, {CHECKER, "chk123"}}) {
            ListView lv = shownList(onlineList(user[0], user[1]));
            // The row is built straight from the adapter, so the visibility its getView sets is
            // what is read.
            android.view.View row = lv.getAdapter().getView(0, null, lv);
            assertEquals(android.view.View.GONE, row.findViewById(R.id.tv_delete_6).getVisibility());
            assertEquals(android.view.View.GONE, row.findViewById(R.id.tv_upload_6).getVisibility());
        }
    }
}
