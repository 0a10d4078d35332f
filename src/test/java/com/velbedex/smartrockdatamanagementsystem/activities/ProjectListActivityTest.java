/*
 * Drives ProjectListActivity through Robolectric after a login against the test server from
 * ServerTestBase. It checks which of the four tab fragments is visible, the icons and label
 * colours each tab click sets, and the update offer made on opening. Each test opens the activity,
 * then idles the main looper so posted work and fragment transactions finish before any assertion.
 * The update tests depend on the server's stored app version: a newer one leads to a dialog, a
 * download into the app's external downloads folder and an install intent, while the same version
 * written with three parts leads to no dialog.
 */
package com.velbedex.smartrockdatamanagementsystem.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageButton;
import android.widget.TextView;

import com.velbedex.smartrockdatamanagementsystem.R;
import com.velbedex.smartrockdatamanagementsystem.ServerTestBase;
import com.velbedex.smartrockdatamanagementsystem.fragment.ProjectListFourFragment;
import com.velbedex.smartrockdatamanagementsystem.fragment.ProjectListOneFragment;
import com.velbedex.smartrockdatamanagementsystem.fragment.ProjectListThreeFragment;
import com.velbedex.smartrockdatamanagementsystem.fragment.ProjectListTwoFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;

/** The project list host: its four tabs and the update check on opening. */
public class ProjectListActivityTest extends ServerTestBase {

    /**
     * Logs in first so the activity is built with the login intent, then runs it through create,
     * start and resume and makes it visible; idling the looper lets the first fragment transaction
     * and posted callbacks run before the caller inspects fragments.
     */
    private ProjectListActivity open() throws Exception {
        Intent intent = loginAs("lead@example.com", "lead123");
        ProjectListActivity activity = Robolectric.buildActivity(ProjectListActivity.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Returns the single fragment that is not hidden, or null when all are hidden; the assertion
     * inside the loop fails as soon as a second visible fragment turns up, so every call also
     * checks that tabs hide one another.
     */
    private static Fragment shown(ProjectListActivity activity) {
        Fragment visible = null;
        for (Fragment f : activity.getFragmentManager().getFragments()) {
            if (!f.isHidden()) {
                assertNull("one tab at a time", visible);
                visible = f;
            }
        }
        return visible;
    }

    private static int icon(ProjectListActivity activity, int id) {
        // Reads the resource id the ImageButton's drawable was created from, so a test can compare
        // against R.mipmap ids rather than bitmaps.
        return shadowOf(((ImageButton) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static int color(ProjectListActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getCurrentTextColor();
    }

    @Test
    public void tabsShowTheirFragments() throws Exception {
        ProjectListActivity activity = open();
        // The two label colours the tab bar switches between, read from resources so the asserts
        // follow whatever values the colour resources hold.
        int selected = activity.getResources().getColor(R.color.index_bottom_textColor_selectTab);
        int unselected = activity.getResources().getColor(R.color.index_bottom_textColor_selectUnTab);
        assertTrue(shown(activity) instanceof ProjectListOneFragment);

        // Each click is followed by an idle so the fragment switch and icon changes have been
        // applied; the tab left behind is then checked to have gone back to its plain icon and
        // unselected colour.
        activity.findViewById(R.id.id_tab2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof ProjectListTwoFragment);
        assertEquals(R.mipmap.icon_connect_current, icon(activity, R.id.id_tab_img2));
        assertEquals(R.mipmap.icon_project, icon(activity, R.id.id_tab_img1));
        assertEquals(selected, color(activity, R.id.id_tab1_text2));
        assertEquals(unselected, color(activity, R.id.id_tab1_text1));

        activity.findViewById(R.id.id_tab3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof ProjectListThreeFragment);
        assertEquals(R.mipmap.icon_map_current, icon(activity, R.id.id_tab_img3));

        activity.findViewById(R.id.id_tab4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof ProjectListFourFragment);
        assertEquals(R.mipmap.icon_my_current, icon(activity, R.id.id_tab_img4));
        assertEquals(R.mipmap.icon_map, icon(activity, R.id.id_tab_img3));
        // The fourth tab shows the logged-in user's name and email as the server returned them for
        // this login.
        assertEquals("王建国", ((TextView) activity.findViewById(R.id.tv_name_my)).getText().toString());
        assertEquals("lead@example.com", ((TextView) activity.findViewById(R.id.tv_email_my)).getText().toString());

        activity.findViewById(R.id.id_tab1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof ProjectListOneFragment);
        // Back on the first tab there are still four fragments, so each tab's fragment is added
        // once and afterwards reused by showing and hiding, not added again.
        assertEquals(4, activity.getFragmentManager().getFragments().size());
    }

    @Test
    public void recreatedListShowsOneTab() throws Exception {
        Intent intent = loginAs("lead@example.com", "lead123");
        // recreate() destroys the activity and builds it again from saved state; the count of one
        // below shows the restored activity does not add a second copy of the first tab's
        // fragment.
        ProjectListActivity activity = Robolectric.buildActivity(ProjectListActivity.class, intent)
                .setup().recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof ProjectListOneFragment);
        assertEquals(1, activity.getFragmentManager().getFragments().size());
    }

    @Test
    public void newerVersionOnServerIsOfferedAndDownloaded() throws Exception {
        ProjectListActivity activity = open();
        // The version check answers asynchronously, so the test polls until a dialog exists
        // instead of idling once.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本", shadowOf(offer).getTitle().toString());
        String message = shadowOf(offer).getMessage().toString();
        assertTrue(message, message.contains("1.1") && message.contains("修正若干问题"));

        // Accepting the offer starts the download; the expected file name carries the offered
        // version 1.1 as app-1.1.apk in the app's external downloads folder.
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        File apk = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "app-1.1.apk");
        // the package is fetched, then handed to the installer
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // Read only after the install intent has appeared, by which point the download has been
        // written completely.
        assertEquals("stand-in update package, version 1.1", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The package is handed over through a content URI whose authority is the app package name
        // plus .fileprovider, not as a file path.
        assertEquals(activity.getPackageName() + ".fileprovider", install.getData().getAuthority());
    }

    @Test
    public void sameVersionInThreePartsIsNotOffered() throws Exception {
        // the server writes the app's own version 1.0 as 1.0.0
        server.store.appVersion.put("serverVersion", "1.0.0");
        ProjectListActivity activity = open();
        // the update check's reply has been handled
        waitFor(() -> activity.serverVersionStr != null);
        // Once serverVersionStr is set the reply has been processed, so the absence of any dialog
        // at that point means 1.0.0 was compared as equal to 1.0 rather than as newer.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
