package com.velbedex.smartrockdatamanagementsystem.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.velbedex.smartrockdatamanagementsystem.R;
import com.velbedex.smartrockdatamanagementsystem.ServerTestBase;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

/** Laboratory-side helpers: the way the app reaches the lab screens from the login. */
public abstract class LabTestBase extends ServerTestBase {

    static final String RECORDER = "recorder@example.com";
    static final String CHECKER = "checker@example.com";

    @Before
    public void realSpinnerOn() {
        // Robolectric's spinner otherwise reports a selection at once with no view, as no device does
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @After
    public void realSpinnerOff() {
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return startScreen(type, intent);
    }

    /** Logs in and opens the online lab list the login leads to; waits for its first list reply. */
    static DetectionNumberActivity.LaboratoryTestListActivity onlineList(String user, String pw) throws Exception {
        Intent intent = loginAs(user, pw);
        DetectionNumberActivity.LaboratoryTestListActivity list = start(DetectionNumberActivity.LaboratoryTestListActivity.class, intent);
        waitFor(() -> text(list, R.id.testRecord).startsWith("待校对(") && !list.isFinishing() && listDone(list));
        return list;
    }

    private static boolean listDone(Activity list) {
        // the progress dialog the adapter shows is dismissed by the reply
        return !((DetectionNumberActivity.LaboratoryTestListActivity) list).dialog.isShowing();
    }

    /** Recorder: online list → 本地 → local list → + → chooser item → the local entry screen's intent. */
    static Intent newLocalEntry(int chooserPosition) throws Exception {
        DetectionNumberLocalActivity.LaboratoryTestListActivity local = localList();
        local.findViewById(R.id.iv_title_right).performClick();
        Intent toChooser = shadowOf(local).getNextStartedActivityForResult().intent;
        assertEquals(TestInTestActivity.class.getName(), toChooser.getComponent().getClassName());
        TestInTestActivity chooser = start(TestInTestActivity.class, toChooser);
        GridView grid = chooser.findViewById(R.id.gv_dialog);
        grid.performItemClick(grid.getAdapter().getView(chooserPosition, null, grid), chooserPosition, chooserPosition);
        return shadowOf(chooser).getNextStartedActivityForResult().intent;
    }

    /** Recorder: online list → 本地 → the local list. */
    static DetectionNumberLocalActivity.LaboratoryTestListActivity localList() throws Exception {
        DetectionNumberActivity.LaboratoryTestListActivity online = onlineList(RECORDER, "rec123");
        online.findViewById(R.id.iv_title_right2).performClick();
        Intent toLocal = shadowOf(online).getNextStartedActivityForResult().intent;
        return start(DetectionNumberLocalActivity.LaboratoryTestListActivity.class, toLocal);
    }

    /** Slides row i of the list on show open and taps its delete button. */
    static void deleteRow(Activity a, int i) {
        ListView lv = shownList(a);
        View row = lv.getAdapter().getView(i, null, lv);
        row.findViewById(R.id.tv_delete_6).performClick();
    }

    /** Taps row i of the online list (after its reply) and returns the detail screen's intent. */
    static Intent openOnlineRow(Activity list, int i) {
        ListView lv = shownList(list);
        lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
        return shadowOf(list).getNextStartedActivity();
    }

    /** The list of the fragment on show (each tab adds a new fragment and hides the old ones). */
    static ListView shownList(Activity a) {
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup content = a.findViewById(R.id.content);
        for (int i = content.getChildCount() - 1; i >= 0; i--) {
            View child = content.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE) {
                return child.findViewById(R.id.lv_record);
            }
        }
        throw new AssertionError("no list on show");
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void type(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }
}
