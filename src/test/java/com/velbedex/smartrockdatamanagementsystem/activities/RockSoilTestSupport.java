/*
 * Shared helpers for the rock and soil screen tests, built on the server-backed test base. They
 * drive Robolectric activities the way a user would: a field tap starts a picker, follow builds
 * the started screen, a list row is clicked, and returnResult hands the picker's result back.
 * Seeding helpers write points and uploaded strata for project 1 straight into the app's database.
 * Every screen they build comes from the intent the previous screen actually started, so a test
 * must tap before it calls follow.
 */
package com.velbedex.smartrockdatamanagementsystem.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.velbedex.smartrockdatamanagementsystem.R;
import com.velbedex.smartrockdatamanagementsystem.ServerTestBase;
import com.velbedex.smartrockdatamanagementsystem.db.DBInitBasicsData;
import com.velbedex.smartrockdatamanagementsystem.entity.DBPointEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.RockSoilObject;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

/** Helpers of the rock/soil tests: follow the app's intents, pick from its pickers and sheets. */
public abstract class RockSoilTestSupport extends ServerTestBase {

    /** Takes a picture through PhotographActivity: the camera answers with a file written at outputPath. */
    protected static void takePhoto(Activity screen, GridView videoGrid) throws Exception {
        // The last tile of the media grid is the one tapped to add a picture; a grid of three
        // tiles gives index 2.
        int last = videoGrid.getAdapter().getCount() - 1;
        // getView builds a fresh, unattached tile just to pass to the click; the listener only
        // needs the position.
        videoGrid.performItemClick(videoGrid.getAdapter().getView(last, null, videoGrid), last, last);
        PhotographActivity photo = follow(screen, PhotographActivity.class);
        photo.findViewById(R.id.btn_take_image).performClick();
        Intent camera = shadowOf(photo).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera app is never run, so the test writes the 8x8 JPEG itself at the path
        // PhotographActivity handed to the camera.
        try (FileOutputStream out = new FileOutputStream(photo.outputPath)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(photo).receiveResult(camera, Activity.RESULT_OK, null);
        // The test expects PhotographActivity to finish with 903 once the camera result arrives,
        // before the result is passed back to the screen.
        assertEquals(903, shadowOf(photo).getResultCode());
        returnResult(screen, photo);
    }

    /** Logs in as the project lead and opens the project list the login leads to. */
    protected ProjectListActivity projectListAsLead() throws Exception {
        Intent next = loginAs("lead@example.com", "lead123");
        ProjectListActivity list = Robolectric.buildActivity(ProjectListActivity.class, next).setup().visible().get();
        ListView projects = list.findViewById(R.id.listviewId);
        // The project rows come in after setup, so the list is polled until an adapter exists and
        // holds at least one row.
        waitFor(() -> projects.getAdapter() != null && projects.getAdapter().getCount() > 0);
        return list;
    }

    /** The project list's standard-strata icon of the first project → BzdcListActivity. */
    protected BzdcListActivity openStrataList() throws Exception {
        ProjectListActivity list = projectListAsLead();
        ListView projects = list.findViewById(R.id.listviewId);
        // The icon's click listener is set by the adapter on the view it builds, so clicking a
        // freshly built row 0 starts the same intent as the row on screen.
        row(projects, 0).findViewById(R.id.bzdc).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(BzdcListActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(BzdcListActivity.class, intent).setup().visible().get();
    }

    /** A point of project 1 stored as the point screens store it. */
    protected static DBPointEntity addPoint(int userId, String code) {
        DBPointEntity p = new DBPointEntity();
        p.setUserId(userId);
        p.setProjectId(1);
        p.setProjectCode("KC2024001");
        p.setPointCode(code);
        p.setPointType("1");
        p.setLongitude("120.1");
        p.setLatitude("30.2");
        p.setAccDirName(userId + "_" + code);
        p.setDeleteFlag(0);
        DBInitBasicsData.dbPoint.addPoint(p);
        List<DBPointEntity> points = DBInitBasicsData.dbPoint.getPointListByProjectId("1");
        // The last entry of project 1's list is returned instead of p, so callers read the stored
        // row, including the id they later pass to screens.
        return points.get(points.size() - 1);
    }

    /** A standard stratum of project 1 as it stands after an upload (isUpdata 1). */
    protected static RockSoilObject addUploadedStratum(String code, int recordYTType, String typeName, String rsname) {
        RockSoilObject o = new RockSoilObject();
        o.setUserId(1);
        o.setProjectId(1);
        o.setProjectCode("KC2024001");
        o.setCode(code);
        o.setRecordYTType(recordYTType);
        o.setTemplate(recordYTType);
        o.setTypeName(typeName);
        o.setRsname(rsname);
        o.setColourName("灰色");
        // isUpdata 1 together with a record id marks the stratum as one already sent to the
        // server, so pickers that list uploaded strata can offer it.
        o.setRecordId(500);
        o.setIsUpdata(1);
        o.setDeleteFlag(0);
        DBInitBasicsData.dbBzdcRecordYT.addRockSoilYT(o);
        return o;
    }

    /**
     * Builds a new row view with no recycled view; it is not the row shown in the list.
     */
    protected static View row(ListView list, int position) {
        ListAdapter adapter = list.getAdapter();
        return adapter.getView(position, null, list);
    }

    /** Taps the item with this text in the bottom sheet shown last. */
    protected static void clickSheetItem(String text) {
        // Only the most recent dialog is searched, so the sheet must be the last dialog shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        View item = findText(dialog.getWindow().getDecorView(), text);
        assertNotNull("sheet item " + text, item);
        item.performClick();
    }

    /**
     * Depth-first search that returns the first TextView, in child order, whose whole text equals
     * text, or null when none matches.
     */
    protected static View findText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findText(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Starts the screen the activity asked for (with or without a result). */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
        // Taking the next started intent removes it from the shadow's queue, so each started
        // screen can be followed only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().visible().get();
    }

    /** Hands the result the callee set back to the caller's onActivityResult. */
    protected static void returnResult(Activity caller, Activity callee) {
        Intent started = callee.getIntent();
        // The callee's own launching intent tells Robolectric which of the caller's requests this
        // result answers, with the code and data the callee set on finishing.
        shadowOf(caller).receiveResult(started, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
    }

    /** Taps a field button, picks the list item at position in the picker it opens, returns the value. */
    protected static void pick(Activity screen, int buttonId, Class<? extends Activity> picker, int position) {
        screen.findViewById(buttonId).performClick();
        Activity dialog = follow(screen, picker);
        ListView lv = dialog.findViewById(R.id.lv_record);
        // The picker is expected to set its result when the row is clicked; returnResult then
        // carries it to the screen.
        lv.performItemClick(row(lv, position), position, position);
        returnResult(screen, dialog);
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Lets the repeated-tap guard pass the next save. */
    protected static void later() {
        // Moves the Robolectric clock one second forward so a tap is no longer treated as a repeat
        // of the one before.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
    }

    protected static void click(Activity a, int id) {
        later();
        a.findViewById(id).performClick();
    }
}
