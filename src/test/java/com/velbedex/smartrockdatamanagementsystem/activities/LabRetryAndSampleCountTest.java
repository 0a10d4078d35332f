/*
 * Tests lab entry screens while the server is stopped: upload is tapped and fails, once or more,
 * and the local SQLite tables are then counted through the screen's DBHelper. The counts show that
 * retrying, or saving after a failed try, keeps one record, one set of titration rows and one
 * photo per screen. One more test enters the local list from a project and checks that a tab's
 * label count matches the rows it shows. The tests build on LabTestBase's navigation and on
 * LabScreenTestBase.attach for photos.
 */
package com.velbedex.smartrockdatamanagementsystem.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.velbedex.smartrockdatamanagementsystem.R;
import com.velbedex.smartrockdatamanagementsystem.db.DBHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;

/** Lab screens: a retried upload after a failure, and the local list entered from a project. */
public class LabRetryAndSampleCountTest extends LabTestBase {

    /**
     * The table name, with an optional where clause, is joined into a count(*) query, and
     * whereArgs fill its ? marks. count(*) returns one row, so moveToFirst lands on it;
     * try-with-resources closes the cursor.
     */
    private static int count(BasicActivity a, String table, String... whereArgs) {
        try (Cursor c = a.helper.getReadableDatabase().rawQuery("select count(*) from " + table, whereArgs)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    /** Taps upload with the server stopped and lets the failure's reply arrive. */
    private static void failedUpload(Activity a) throws InterruptedException {
        a.findViewById(R.id.record_button).performClick();
        // the reply's FAIL text is null: a device shows an empty toast, Robolectric's toast throws
        try {
            // The condition is never true; the caught NullPointerException marks that the failure
            // reply was handled and its toast shown.
            waitFor(() -> false);
        } catch (NullPointerException nullToastText) {
            return;
        }
    }

    @Test
    public void uploadTappedAgainAfterAFailureKeepsOneRowAndOnePhoto() throws Exception {
        WaterRatioLocalActivity a = start(WaterRatioLocalActivity.class, newLocalEntry(2));
        type(a, R.id.sample_number, "HS-F");
        // a photo through PhotographActivity, the camera answering with a file
        a.findViewById(R.id.title_right_button).performClick();
        // The request code is not checked here; attach in LabScreenTestBase checks it.
        ShadowActivity.IntentForResult toPhoto = shadowOf(a).getNextStartedActivityForResult();
        PhotographActivity photo = start(PhotographActivity.class, toPhoto.intent);
        photo.findViewById(R.id.btn_take_image).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(photo).getNextStartedActivityForResult();
        try (FileOutputStream out = new FileOutputStream(photo.outputPath)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(photo).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // 903 is the code the photo screen returns; handing it to the water ratio screen adds the
        // photo.
        shadowOf(a).receiveResult(toPhoto.intent, 903, null);

        // The server stops only after the photo is attached, so both uploads fail.
        server.stop();
        // After two failed tries the test expects one water ratio row and one image accessory, so
        // a retry must reuse the first try's rows.
        for (int i = 1; i <= 2; i++) {
            failedUpload(a);
        }
        assertEquals(false, a.isFinishing());
        assertEquals(1, count(a, DBHelper.TABLE_WATERRATIO));
        assertEquals(1, count(a, DBHelper.TABLE_NAME_ACCESSOTY + " where type=?", "1"));
    }

    @Test
    public void waterUploadTappedAgainAfterAFailureKeepsOneRecordWithTheEditedRows() throws Exception {
        Intent[] entries = {newLocalEntry(6), newLocalEntry(5)};
        Class<?>[] screens = {TWWaterQualityAnalysisLocalActivity.class, WaterQualityAnalysisLocalActivity.class};
        // The server stops before either screen opens, so every upload on both screens fails.
        server.stop();
        BasicActivity a = null;
        for (int s = 0; s < 2; s++) {
            // asSubclass checks that the class is an Activity, so it can be passed to the generic
            // start.
            a = (BasicActivity) start(screens[s].asSubclass(Activity.class), entries[s]);
            type(a, R.id.sample_number, "SZ-F");
            LabScreenTestBase.attach(a, false);
            // A different instrument number on each try shows whether the retry updates the rows
            // or adds to them.
            for (String instrument : new String[]{"YQ-1", "YQ-2"}) {
                type(a, R.id.instrument_number21, instrument);
                failedUpload(a);
            }
        }
        // Two screens give two check records. The titration total is the sum of the two screens'
        // expected rows, and a retry that added rows would raise it; one row per screen carries
        // the last instrument typed.
        assertEquals(2, count(a, DBHelper.TABLE_CHECK_RECORD));
        assertEquals(7 + 10, count(a, DBHelper.TABLE_TITRATION));
        assertEquals(2, count(a, DBHelper.TABLE_TITRATION + " where yqbh=?", "YQ-2"));
        assertEquals(2, count(a, DBHelper.TABLE_NAME_ACCESSOTY + " where type=?", "1"));
    }

    @Test
    public void waterSaveAfterAFailedUploadKeepsOneRecord() throws Exception {
        // With s % 2 for the screen and s / 2 for the button, both screens are saved once with
        // save_button (s = 0, 1) and once with button6 (s = 2, 3).
        Intent[] entries = {newLocalEntry(6), newLocalEntry(5), newLocalEntry(6), newLocalEntry(5)};
        Class<?>[] screens = {TWWaterQualityAnalysisLocalActivity.class, WaterQualityAnalysisLocalActivity.class};
        int[] saves = {R.id.save_button, R.id.button6};
        server.stop();
        BasicActivity a = null;
        for (int s = 0; s < 4; s++) {
            a = (BasicActivity) start(screens[s % 2].asSubclass(Activity.class), entries[s]);
            type(a, R.id.sample_number, "SZ-S");
            LabScreenTestBase.attach(a, false);
            failedUpload(a);
            a.findViewById(saves[s / 2]).performClick();
        }
        // Four screens, each with one failed upload and one save, give four check records and four
        // photos: one each.
        assertEquals(4, count(a, DBHelper.TABLE_CHECK_RECORD));
        assertEquals(4, count(a, DBHelper.TABLE_NAME_ACCESSOTY + " where type=?", "1"));
    }

    /** A recorder who also leads projects enters the lab screens from a project (ProjectListOneFragment). */
    private static DetectionNumberLocalActivity.LaboratoryTestListActivity localListOf(int projectId, String code) {
        // The intent carries the project extras the online list is opened with from a project.
        Intent fromProject = new Intent(RuntimeEnvironment.getApplication(), DetectionNumberActivity.LaboratoryTestListActivity.class)
                .putExtra("projectId", projectId).putExtra("projectCode", code);
        DetectionNumberActivity.LaboratoryTestListActivity online = start(DetectionNumberActivity.LaboratoryTestListActivity.class, fromProject);
        // iv_title_right2 starts the local list for a result, and that intent is started here.
        online.findViewById(R.id.iv_title_right2).performClick();
        return start(DetectionNumberLocalActivity.LaboratoryTestListActivity.class,
                shadowOf(online).getNextStartedActivityForResult().intent);
    }

    @Test
    public void sampleTabCountsTheRowsItShows() throws Exception {
        JSONObject lead = server.store.user(1);
        // The added role makes user 1 a recorder as well as a project lead, so the lab lists open
        // for this login.
        lead.getJSONArray("roles").add(JSONObject.parseObject("{\"id\": 3, \"name\": \"土工试验记录人\"}"));
        loginAs("lead@example.com", "lead123");

        DetectionNumberLocalActivity.LaboratoryTestListActivity first = localListOf(1, "KC2024001");
        first.findViewById(R.id.iv_title_right).performClick();
        TestInTestActivity chooser = start(TestInTestActivity.class, shadowOf(first).getNextStartedActivityForResult().intent);
        android.widget.GridView grid = chooser.findViewById(R.id.gv_dialog);
        // Unlike saveDensity, the real item view at position 1 is passed; the intent it starts is
        // used as SoilSampleNumberLocalActivity.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        SoilSampleNumberLocalActivity soil = start(SoilSampleNumberLocalActivity.class,
                shadowOf(chooser).getNextStartedActivityForResult().intent);
        type(soil, R.id.sybh, "TY-A");
        soil.findViewById(R.id.save_button).performClick();
        assertEquals("新增成功", ShadowToast.getTextOfLatestToast());

        // The second project's list is opened after the sample was saved under the first; its
        // sample tab label must give the same count as the rows the list shows, and the 全部 tab
        // must agree.
        DetectionNumberLocalActivity.LaboratoryTestListActivity second = localListOf(2, "KC2024002");
        second.findViewById(R.id.rb_tab_two).performClick();
        ListView rows = shownList(second);
        assertEquals(1, rows.getAdapter().getCount());
        assertEquals("试样(1)", text(second, R.id.rb_tab_two));
        assertEquals("全部(1)", text(second, R.id.rb_tab_one));
    }
}
