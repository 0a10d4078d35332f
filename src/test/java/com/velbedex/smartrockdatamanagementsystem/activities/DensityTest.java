/*
 * Drives the density screens against the test server: DensityLocalActivity enters and uploads a
 * record, DensityActivity proofreads it from the checker's online list, and a local save resets
 * the form for reuse. Typing into hdtj and the stzl fields recomputes smd1 to smd3 and pjsmd at
 * once, which the calculation test reads back field by field. The proofreading steps rely on the
 * earlier upload having reached server.store.
 */
package com.velbedex.smartrockdatamanagementsystem.activities;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.velbedex.smartrockdatamanagementsystem.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class DensityTest extends LabTestBase {

    @Test
    public void enterUploadAndProofreadCorrect() throws Exception {
        Intent intent = newLocalEntry(3);
        assertEquals(DensityLocalActivity.class.getName(), intent.getComponent().getClassName());
        DensityLocalActivity local = start(DensityLocalActivity.class, intent);
        type(local, R.id.sample_number, "MD-1");
        type(local, R.id.detection_Number, "YQ-2");
        type(local, R.id.hdtj, "60");
        type(local, R.id.stzl1, "120");
        type(local, R.id.stzl2, "121.2");
        local.findViewById(R.id.record_button).performClick();
        // The screen closes after the upload, so polling isFinishing orders the toast and store
        // checks after it.
        waitFor(local::isFinishing);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        JSONObject rec = server.store.lab("density").get(0);
        assertEquals("MD-1", rec.getString("sybh"));
        // Each smd is its stzl over hdtj to two decimals: 120 / 60 = 2.00 and 121.2 / 60 = 2.02,
        // with mean 2.01.
        assertEquals("2.00", rec.getString("smd1"));
        assertEquals("2.02", rec.getString("smd2"));
        assertEquals("2.01", rec.getString("pjsmd"));

        Activity list = onlineList(CHECKER, "chk123");
        DensityActivity check = start(DensityActivity.class, openOnlineRow(list, 0));
        waitFor(() -> "2.01".equals(text(check, R.id.pjsmd)));
        assertEquals("YQ-2", text(check, R.id.detection_Number));
        type(check, R.id.jd, "2.00");
        check.findViewById(R.id.record_button).performClick(); // 正确 is preselected
        waitFor(check::isFinishing);
        // rec was fetched before proofreading, so this passes only if the check updates that same
        // stored object.
        assertEquals(1, rec.getIntValue("checkStatus"));
        assertEquals("2.00", rec.getString("jdpjsmd"));
        // neither list holds a correct record any more
        Activity after = onlineList(CHECKER, "chk123");
        assertEquals("待校对(0)", text(after, R.id.testRecord));
        assertEquals(0, shownList(after).getAdapter().getCount());
    }

    @Test
    public void densityIsMassOverVolumeAndMeanOnlyWithinSpread() throws Exception {
        loginAs(RECORDER, "rec123");
        Intent intent = new Intent().putExtra("projectId", -1).putExtra("projectCode", "");
        DensityLocalActivity a = start(DensityLocalActivity.class, intent.setClass(
                org.robolectric.RuntimeEnvironment.getApplication(), DensityLocalActivity.class));
        type(a, R.id.hdtj, "50");
        type(a, R.id.stzl1, "100");
        assertEquals("2.00", text(a, R.id.smd1));
        assertEquals("", text(a, R.id.pjsmd)); // one reading: no mean
        type(a, R.id.stzl2, "101.5");
        assertEquals("2.03", text(a, R.id.smd2));
        assertEquals("2.01", text(a, R.id.pjsmd)); // spread 0.03 passes: 2.0149999 as a float rounds down
        // A third reading widens the spread to 2.00 against 2.04, so pjsmd is cleared although
        // smd3 shows.
        type(a, R.id.stzl3, "102");
        assertEquals("2.04", text(a, R.id.smd3));
        assertEquals("", text(a, R.id.pjsmd)); // spread 0.04
        // Over hdtj 50 these give 2.39, 2.40 and 2.40, within 0.01 of each other, so all three
        // enter the mean.
        type(a, R.id.stzl1, "119.5");
        type(a, R.id.stzl2, "120");
        type(a, R.id.stzl3, "120");
        assertEquals("2.40", text(a, R.id.pjsmd)); // 2.3967: the rounding carries into the first decimal
        // Clearing stzl3 leaves two readings, so the mean is again taken from smd1 and smd2.
        type(a, R.id.stzl3, "");
        type(a, R.id.stzl1, "99");
        type(a, R.id.stzl2, "99.5");
        assertEquals("1.98", text(a, R.id.smd1));
        assertEquals("1.99", text(a, R.id.smd2));
        assertEquals("1.99", text(a, R.id.pjsmd)); // (1.98 + 1.99) / 2 = 1.985, half up
    }

    @Test
    public void saveAndResetThenReuseHeader() throws Exception {
        DensityLocalActivity a = start(DensityLocalActivity.class, newLocalEntry(3));
        type(a, R.id.sample_number, "MD-9");
        type(a, R.id.detection_Number, "YQ-9");
        type(a, R.id.hdtj, "60");
        type(a, R.id.stzl1, "120");
        // button6 stores the entry locally, then clears the form and keeps the screen open.
        a.findViewById(R.id.button6).performClick();
        assertEquals("新增成功", ShadowToast.getTextOfLatestToast());
        assertEquals(false, a.isFinishing());
        assertEquals("", text(a, R.id.sample_number));
        assertEquals("", text(a, R.id.smd1));
        assertEquals(1, new com.velbedex.smartrockdatamanagementsystem.db.DBDensity(a.helper).getEntityListByUserId2(3).size());
        // button3 refills the header (sample number, detection number, hdtj) from the saved entry,
        // but not the stzl readings.
        a.findViewById(R.id.button3).performClick();
        assertEquals("MD-9", text(a, R.id.sample_number));
        assertEquals("YQ-9", text(a, R.id.detection_Number));
        assertEquals("60", text(a, R.id.hdtj));
        assertEquals("", text(a, R.id.stzl1));
    }
}
