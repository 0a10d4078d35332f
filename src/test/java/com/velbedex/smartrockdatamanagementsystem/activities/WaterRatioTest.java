/*
 * Drives the water ratio lab screens with Robolectric against the server behind `server.store`. A
 * recorder enters two pairs of masses on the local screen, which computes the water contents and
 * their mean as the fields change, then uploads them into the store's waterRatio list. A checker
 * then opens that row from the online list and marks it wrong, and the recorder's list reflects
 * the verdict. Further cases cover when a mean may be shown, reading under a decimal-comma locale,
 * and refusing to send a sent-back record whose data never loaded. Helpers such as start, type,
 * text, waitFor and onlineList are inherited.
 */
package com.velbedex.smartrockdatamanagementsystem.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.widget.Spinner;

import com.alibaba.fastjson.JSONObject;
import com.velbedex.smartrockdatamanagementsystem.R;
import com.velbedex.smartrockdatamanagementsystem.common.Commons;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

public class WaterRatioTest extends LabTestBase {

    @Test
    public void enterUploadAndProofreadWrong() throws Exception {
        Intent intent = newLocalEntry(2);
        // newLocalEntry(2) must yield an intent aimed at the local entry screen, so the test fails
        // here if entry routes elsewhere.
        assertEquals(WaterRatioLocalActivity.class.getName(), intent.getComponent().getClassName());
        WaterRatioLocalActivity local = start(WaterRatioLocalActivity.class, intent);
        type(local, R.id.sample_number, "HS-1");
        type(local, R.id.detection_Number, "YQ-5");
        ((Spinner) local.findViewById(R.id.pre_service_state)).setSelection(2); // 异常
        // The expected results fit (stzl − gtzl) / gtzl × 100 to one decimal: (50 − 40) / 40 =
        // 25.0 and (50.2 − 40) / 40 = 25.5, whose mean 25.25 is stored as 25.2.
        type(local, R.id.stzl1, "50");
        type(local, R.id.gtzl1, "40");
        type(local, R.id.stzl2, "50.2");
        type(local, R.id.gtzl2, "40");
        local.findViewById(R.id.record_button).performClick();
        // waitFor polls until the screen closes itself, and the toast and the store are read only
        // after that.
        waitFor(local::isFinishing);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        JSONObject rec = server.store.lab("waterRatio").get(0);
        assertEquals("25.0", rec.getString("hsl1"));
        assertEquals("25.5", rec.getString("hsl2"));
        assertEquals("25.2", rec.getString("pjhsl"));
        // Spinner position 2, marked 异常, is stored as yqsyqzt 1, so the stored value is not the
        // spinner index.
        assertEquals(1, rec.getIntValue("yqsyqzt"));

        Activity list = onlineList(CHECKER, "chk123");
        // The checker opens row 0 of the online list; the form fills asynchronously, so the test
        // waits for the mean before reading other fields.
        WaterRatioActivity check = start(WaterRatioActivity.class, openOnlineRow(list, 0));
        waitFor(() -> "25.2".equals(text(check, R.id.pjhsl)));
        assertEquals("HS-1", text(check, R.id.sample_number));
        ((Spinner) check.findViewById(R.id.jdjg)).setSelection(1);
        type(check, R.id.jdyjdescription, "称量有误");
        type(check, R.id.jd, "25.0");
        check.findViewById(R.id.record_button).performClick();
        waitFor(check::isFinishing);
        // Spinner position 1 of jdjg is stored as checkStatus 2, with the typed reason and the
        // checker's 25.0 in jdpjhsl; rec is the object held in the store, so these reads see the
        // server's update in place.
        assertEquals(2, rec.getIntValue("checkStatus"));
        assertEquals("称量有误", rec.getString("checkReason"));
        assertEquals("25.0", rec.getString("jdpjhsl"));
        Activity mine = onlineList(RECORDER, "rec123");
        // The recorder's list then labels the detection number with the count of records checked
        // wrong, here one.
        assertEquals("校对不正确(1)", text(mine, R.id.detectionNumber));
    }

    @Test
    public void waterContentAndMeanRules() throws Exception {
        loginAs(RECORDER, "rec123");
        // The screen is opened directly after login with projectId -1 and an empty project code,
        // since only the live calculation is checked.
        WaterRatioLocalActivity a = start(WaterRatioLocalActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                WaterRatioLocalActivity.class).putExtra("projectId", -1).putExtra("projectCode", ""));
        // masses of three whole digits stay as typed
        type(a, R.id.stzl1, "130");
        assertEquals("130", text(a, R.id.stzl1));
        type(a, R.id.gtzl1, "100");
        type(a, R.id.stzl2, "131.5");
        type(a, R.id.gtzl2, "100");
        // (130 − 100) / 100 = 30.0 and (131.5 − 100) / 100 = 31.5; their 1.5 gap is why the mean
        // stays empty.
        assertEquals("30.0", text(a, R.id.hsl1));
        assertEquals("31.5", text(a, R.id.hsl2));
        assertEquals("", text(a, R.id.pjhsl)); // below 40%: at most 1 apart
        type(a, R.id.stzl2, "131");
        // Lowering stzl2 to 131 gives 31.0, a gap of 1.0, which is allowed, so the mean (30.0 +
        // 31.0) / 2 = 30.5 appears.
        assertEquals("30.5", text(a, R.id.pjhsl));
        type(a, R.id.stzl1, "150");
        type(a, R.id.stzl2, "151.8");
        assertEquals("50.9", text(a, R.id.pjhsl)); // 50.0 and 51.8: from 40% on, 2 apart is allowed
    }

    /** Where the device writes a decimal comma, the water contents are still read back as numbers. */
    @Test
    public void waterContentUnderDecimalCommaLocale() throws Exception {
        loginAs(RECORDER, "rec123");
        Locale before = Locale.getDefault();
        // The default locale is switched to one that writes decimals with a comma, and put back in
        // finally so later tests in the same JVM keep the old default even when an assertion
        // fails.
        Locale.setDefault(Locale.GERMANY);
        try {
            WaterRatioLocalActivity a = start(WaterRatioLocalActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                    WaterRatioLocalActivity.class).putExtra("projectId", -1).putExtra("projectCode", ""));
            type(a, R.id.stzl1, "50");
            type(a, R.id.gtzl1, "40");
            type(a, R.id.stzl2, "50.2");
            type(a, R.id.gtzl2, "40");
            // Same inputs as the upload test, so the same 25.0, 25.5 and 25.2 are expected with
            // dots.
            assertEquals("25.0", text(a, R.id.hsl1));
            assertEquals("25.5", text(a, R.id.hsl2));
            assertEquals("25.2", text(a, R.id.pjhsl));
        } finally {
            Locale.setDefault(before);
        }
    }

    /** A sent-back record whose load was turned down is not sent: the screen says so and stays. */
    @Test
    public void sentBackRecordNotLoadedIsNotUploaded() throws Exception {
        // Builds a record already sent back to its recorder; checkStatus 2 is the value the first
        // test's wrong verdict produces.
        JSONObject rec = new JSONObject();
        rec.put("id", server.store.nextId());
        rec.put("sybh", "HS-9");
        rec.put("jlr", 3);
        rec.put("type", 4);
        rec.put("checkStatus", 2);
        rec.put("checkReason", "称量有误");
        // The add is made while holding the store's monitor, so it cannot interleave with other
        // code that synchronizes on the same store.
        synchronized (server.store) {
            server.store.lab("waterRatio").add(rec);
        }
        Activity list = onlineList(RECORDER, "rec123");
        // Clicking the detectionNumber view, which the first test shows labelled with the
        // wrong-check count, and waiting for a non-empty adapter leaves a row to open.
        list.findViewById(R.id.detectionNumber).performClick();
        waitFor(() -> shownList(list).getAdapter() != null && shownList(list).getAdapter().getCount() > 0);
        // The base URL is saved so the finally block restores it even if the start or the wait
        // fails, since later requests build on it.
        String url = Commons.BASE_URL;
        Commons.BASE_URL = url + "/checkRecord/saveYlCheck?"; // the record's load arrives at another path
        WaterRatioActivity redo;
        try {
            redo = start(WaterRatioActivity.class, openOnlineRow(list, 0));
            // With the load going astray, the screen reports that there is no uploaded record.
            waitFor(() -> "没有上传的试验记录".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            Commons.BASE_URL = url;
        }
        // The base URL is already restored here, so the refusal comes from the screen's own
        // not-loaded state; the screen stays open and the stored status remains 2.
        redo.findViewById(R.id.record_button).performClick();
        assertEquals("记录未加载", ShadowToast.getTextOfLatestToast());
        assertFalse(redo.isFinishing());
        assertEquals(2, rec.getIntValue("checkStatus"));
    }
}
