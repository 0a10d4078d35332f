package com.velbedex.smartrockdatamanagementsystem.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.velbedex.smartrockdatamanagementsystem.R;
import com.velbedex.smartrockdatamanagementsystem.ServerTestBase;
import com.velbedex.smartrockdatamanagementsystem.entity.TestTecordObject;


import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/** Navigation and input helpers shared by the tests of the lab test entry screens. */
public abstract class LabScreenTestBase extends ServerTestBase {

    @Before
    public void realSpinnerOn() {
        // Robolectric's own spinner selection calls onItemSelected at once with a null view, which
        // BasicActivity.cleanAndCustom2 reads; the real one selects on layout with the item view.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @After
    public void spinnerSelection() {
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    static <T extends Activity> T start(Class<T> c, Intent i) {
        return startScreen(c, i);
    }

    /**
     * Recorder: online lab list → 本地 → local lab list → "+" → TestInTestActivity → item
     * position → the local entry screen, as the app opens it.
     */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T openLocal(int position, Class<T> screen) throws InterruptedException {
        Activity online = start(DetectionNumberActivity.LaboratoryTestListActivity.class,
                loginAs("recorder@example.com", "rec123"));
        online.findViewById(R.id.iv_title_right2).performClick();
        Activity local = start(DetectionNumberLocalActivity.LaboratoryTestListActivity.class,
                shadowOf(online).getNextStartedActivityForResult().intent);
        local.findViewById(R.id.iv_title_right).performClick();
        TestInTestActivity chooser = start(TestInTestActivity.class,
                shadowOf(local).getNextStartedActivityForResult().intent);
        AdapterView<?> grid = chooser.findViewById(R.id.gv_dialog);
        grid.performItemClick(null, position, position);
        ShadowActivity.IntentForResult next = shadowOf(chooser).getNextStartedActivityForResult();
        assertEquals(3, next.requestCode);
        assertEquals(screen.getName(), next.intent.getComponent().getClassName());
        return start(screen, next.intent);
    }

    /**
     * Logs in and opens the online lab list; tab 1 is 校对不正确. Taps the listed row of the
     * given type and opens the screen it starts.
     */
    static Activity openOnline(String user, String pw, int tab, int type) throws InterruptedException {
        Activity online = start(DetectionNumberActivity.LaboratoryTestListActivity.class, loginAs(user, pw));
        if (tab == 1) {
            online.findViewById(R.id.detectionNumber).performClick();
        }
        ViewGroup content = online.findViewById(R.id.content);
        ListView[] lv = new ListView[1];
        waitFor(() -> {
            for (int i = 0; i < content.getChildCount(); i++) {
                View child = content.getChildAt(i);
                if (child.getVisibility() == View.VISIBLE) {
                    lv[0] = child.findViewById(R.id.lv_record);
                }
            }
            return lv[0] != null && lv[0].getAdapter() != null && lv[0].getAdapter().getCount() > 0;
        });
        for (int i = 0; i < lv[0].getAdapter().getCount(); i++) {
            if (((TestTecordObject) lv[0].getAdapter().getItem(i)).getType() == type) {
                lv[0].performItemClick(null, i, i);
                Intent intent = shadowOf(online).getNextStartedActivity();
                assertNotNull(intent);
                try {
                    return start((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent);
                } catch (ClassNotFoundException e) {
                    throw new AssertionError(e);
                }
            }
        }
        throw new AssertionError("no row of type " + type);
    }

    /** Takes a photo or a video through PhotographActivity (the camera answered with a file). */
    static void attach(Activity screen, boolean video) throws IOException {
        screen.findViewById(R.id.title_right_button).performClick();
        ShadowActivity.IntentForResult toPhoto = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(309, toPhoto.requestCode);
        PhotographActivity photo = start(PhotographActivity.class, toPhoto.intent);
        photo.findViewById(video ? R.id.btn_take_video : R.id.btn_take_image).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(photo).getNextStartedActivityForResult();
        try (FileOutputStream out = new FileOutputStream(photo.outputPath)) {
            if (video) {
                out.write("made-up video bytes".getBytes());
            } else {
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        shadowOf(photo).receiveResult(camera.intent, Activity.RESULT_OK, null);
        assertTrue(photo.isFinishing());
        assertEquals(903, shadowOf(photo).getResultCode());
        shadowOf(screen).receiveResult(toPhoto.intent, 903, null);
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void select(Activity a, int id, int position) {
        Spinner s = a.findViewById(id);
        s.setSelection(position);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /** The server's stored records of a kind. */
    List<JSONObject> stored(String kind) {
        synchronized (server.store) {
            return server.store.lab(kind);
        }
    }

    /** Types of the attachments the server keeps for a record (1 image, 3 video). */
    String storedFileTypes(int id) {
        StringBuilder sb = new StringBuilder();
        synchronized (server.store) {
            if (server.store.labFiles.get(id) != null) {
                for (Object f : server.store.labFiles.get(id)) {
                    sb.append(((JSONObject) f).getIntValue("type"));
                }
            }
        }
        return sb.toString();
    }

    /**
     * The proofreader opens the pending record of the type from the online list, waits for the
     * field to show the text, gives the verdict (0 正确, 1 不正确 with the reason) and sends it.
     */
    static void judge(int type, int shownId, String shown, int verdict, String reason) throws InterruptedException {
        Activity check = openOnline("checker@example.com", "chk123", 0, type);
        waitFor(() -> shown.equals(text(check, shownId)));
        assertEquals("校对完", text(check, R.id.record_button));
        select(check, R.id.jdjg, verdict);
        if (reason != null) {
            type(check, R.id.jdyjdescription, reason);
        }
        click(check, R.id.record_button);
        waitFor(check::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(check).getResultCode());
    }

    /** The recorder opens the record sent back (校对不正确) and waits for the checker's reason. */
    static Activity sentBack(int type, String reason) throws InterruptedException {
        Activity redo = openOnline("recorder@example.com", "rec123", 1, type);
        waitFor(() -> reason.equals(text(redo, R.id.jdyjdescription)));
        assertEquals(View.VISIBLE, redo.findViewById(R.id.record_button).getVisibility());
        return redo;
    }

    /** Recorder: online lab list → 本地 → taps the local row of the type → its local screen. */
    static Activity openLocalRow(int type) throws InterruptedException {
        Activity online = start(DetectionNumberActivity.LaboratoryTestListActivity.class,
                loginAs("recorder@example.com", "rec123"));
        online.findViewById(R.id.iv_title_right2).performClick();
        Activity local = start(DetectionNumberLocalActivity.LaboratoryTestListActivity.class,
                shadowOf(online).getNextStartedActivityForResult().intent);
        ListView lv = local.findViewById(R.id.lv_record);
        waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > 0);
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            if (((TestTecordObject) lv.getAdapter().getItem(i)).getType() == type) {
                lv.performItemClick(null, i, i);
                Intent intent = shadowOf(local).getNextStartedActivity();
                try {
                    return start((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent);
                } catch (ClassNotFoundException e) {
                    throw new AssertionError(e);
                }
            }
        }
        throw new AssertionError("no local row of type " + type);
    }
}
