/*
 * Exercises the cone-penetration screen (JxWaterRatioLocalActivity). From paired masses it derives
 * water contents, and from paired cone depths it derives averages. Three points give wl, wp and
 * ip. The static typePoints helper enters one consistent set of three points that the other tests
 * start from or overwrite. The file covers the pairing tolerances, the redo toast when the points
 * stray, locale-independent formatting and cutting of the means. The upload test follows a fixed
 * order: upload, judge with verdict 1, sentBack, resubmit, judge with verdict 0.
 */
package com.velbedex.smartrockdatamanagementsystem.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.velbedex.smartrockdatamanagementsystem.R;
import com.velbedex.smartrockdatamanagementsystem.db.DBJxWaterRatio;
import com.velbedex.smartrockdatamanagementsystem.entity.JxWaterRatioEntity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Locale;

public class JxWaterRatioTest extends LabScreenTestBase {

    /** Cone depths (HS) 20, 10, 5 at water contents (H) 50, 35, 25. */
    static void typePoints(Activity a) {
        type(a, R.id.yzxcsddyd1, "20");
        type(a, R.id.yzxcsddyd2, "20");
        // Water content is (wet / dry - 1) * 100: 15 over 10 gives 50, 13.5 gives 35 and 12.5
        // gives 25.
        type(a, R.id.stzldyd1, "15");
        type(a, R.id.gtzldyd1, "10");
        type(a, R.id.stzldyd2, "15");
        type(a, R.id.gtzldyd2, "10");
        type(a, R.id.yzxcsdded1, "10");
        type(a, R.id.yzxcsdded2, "10");
        type(a, R.id.stzlded1, "13.5");
        type(a, R.id.gtzlded1, "10");
        type(a, R.id.stzlded2, "13.5");
        type(a, R.id.gtzlded2, "10");
        type(a, R.id.yzxcsddsd1, "5");
        type(a, R.id.yzxcsddsd2, "5");
        type(a, R.id.stzldsd1, "12.5");
        type(a, R.id.gtzldsd1, "10");
        type(a, R.id.stzldsd2, "12.5");
        type(a, R.id.gtzldsd2, "10");
    }

    @Test
    public void localEntryCalculatesAndSaves() throws Exception {
        JxWaterRatioLocalActivity a = openLocal(4, JxWaterRatioLocalActivity.class);
        assertEquals("复用", text(a, R.id.button3));
        assertEquals("保存并新建", text(a, R.id.button6));
        type(a, R.id.detection_Number, "JC-01");
        type(a, R.id.sample_number, "TY-01");
        typePoints(a);
        assertEquals("50.0", text(a, R.id.pjhsldyd));
        assertEquals("35.0", text(a, R.id.pjhslded));
        // The asserted values fit a straight line in log-log coordinates through the plastic limit
        // at 2 mm. From (15.6, 2) to (50, 20) the slope is ln 10 / ln(50 / 15.6) ≈ 1.977, and 10
        // mm is then reached at 15.6 * 5^(1 / 1.977) ≈ 35.2.
        assertEquals("15.6", text(a, R.id.wp));
        assertEquals("35.2", text(a, R.id.wl));
        // ip is wl minus wp: 35.2 - 15.6 = 19.6.
        assertEquals("19.6", text(a, R.id.ip));
        click(a, R.id.save_button);
        assertEquals("新增成功", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        // The screen finishes with RESULT_OK, so the calling list can tell that a record was
        // added.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());

        List<JxWaterRatioEntity> rows = new DBJxWaterRatio(a.helper).getEntityListByUserId2(3);
        assertEquals(1, rows.size());
        JxWaterRatioEntity row = rows.get(0);
        assertEquals("JC-01", row.getYqbh());
        assertEquals("TY-01", row.getSybh());
        assertEquals("35.2", row.getWl());
        assertEquals(Integer.valueOf(-1), row.getCheckStatus());
        // A fresh local row has checkStatus -1, which is not yet checked, and type 3.
        assertEquals(Integer.valueOf(3), row.getType());
    }

    @Test
    public void uploadThenProofreaderChecks() throws Exception {
        JxWaterRatioLocalActivity a = openLocal(4, JxWaterRatioLocalActivity.class);
        type(a, R.id.sample_number, "TY-02");
        typePoints(a);
        attach(a, false);
        attach(a, true);
        click(a, R.id.record_button);
        waitFor(a::isFinishing);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        JSONObject rec = stored("jxWaterRatio").get(0);
        int id = rec.getIntValue("id");
        assertEquals("TY-02", rec.getString("sybh"));
        assertEquals("35.2", rec.getString("wl"));
        assertEquals(-1, rec.getIntValue("checkStatus"));
        assertEquals("13", storedFileTypes(id));
        JxWaterRatioEntity row = new DBJxWaterRatio(a.helper).getEntityById(String.valueOf(rec.getIntValue("appId")));
        assertEquals(1, row.getIsUpdate());
        assertEquals(id, row.getWebId());

        // the proofreader finds it wrong, with a reason
        judge(3, R.id.wl, "35.2", 1, "锥入深度需重测");
        // rec is the object read before judging, not a fresh stored() call.
        assertEquals(2, rec.getIntValue("checkStatus"));
        assertEquals("锥入深度需重测", rec.getString("checkReason"));

        // the recorder sees the reason under 校对不正确 and sends it again
        Activity redo = sentBack(3, "锥入深度需重测");
        type(redo, R.id.il, "0.45");
        click(redo, R.id.record_button);
        waitFor(redo::isFinishing);
        rec = stored("jxWaterRatio").get(0);
        // Still one server record: the resubmission replaces the earlier one rather than adding a
        // record.
        assertEquals(1, stored("jxWaterRatio").size());
        assertEquals(-1, rec.getIntValue("checkStatus"));
        assertEquals("0.45", rec.getString("il"));

        // and the proofreader passes it
        judge(3, R.id.il, "0.45", 0, null);
        assertEquals(1, stored("jxWaterRatio").get(0).getIntValue("checkStatus"));
    }

    @Test
    public void calculationRules() throws Exception {
        JxWaterRatioLocalActivity a = openLocal(4, JxWaterRatioLocalActivity.class);
        // cone depth: average of two readings less than 0.5 apart
        type(a, R.id.yzxcsddyd1, "15.2");
        type(a, R.id.yzxcsddyd2, "15.5");
        // 15.2 and 15.5 differ by 0.3, under 0.5, so the average is (15.2 + 15.5) / 2 = 15.35.
        assertEquals("15.35", text(a, R.id.pjxcsddyd));
        type(a, R.id.yzxcsddyd2, "15.7");
        // 15.2 and 15.7 differ by exactly 0.5, which is not accepted, so no average is shown.
        assertEquals("", text(a, R.id.pjxcsddyd));
        // water content (m1/m0 - 1) * 100; the two may differ by 1 below 40 %, by 2 at 40 % and above
        type(a, R.id.stzldyd1, "12.35");
        type(a, R.id.gtzldyd1, "10.07");
        // (12.35 / 10.07 - 1) * 100 ≈ 22.64, shown as 22.6.
        assertEquals("22.6", text(a, R.id.hsldyd1));
        type(a, R.id.stzldyd2, "12.5");
        type(a, R.id.gtzldyd2, "10");
        assertEquals("25.0", text(a, R.id.hsldyd2));
        // 22.6 and 25.0 differ by 2.4, above the limit of 1 that applies below 40 %, so the mean
        // stays empty.
        assertEquals("", text(a, R.id.pjhsldyd));
        type(a, R.id.stzldyd1, "14.1");
        type(a, R.id.gtzldyd1, "10");
        type(a, R.id.stzldyd2, "14.25");
        // 41.0 and 42.5 differ by 1.5, within the limit of 2 at 40 % and above; the mean 41.75 is
        // cut to 41.7, not rounded.
        assertEquals("41.7", text(a, R.id.pjhsldyd));
        // three points far off one line: the test must be redone
        typePoints(a);
        assertEquals("35.2", text(a, R.id.wl));
        type(a, R.id.stzlded1, "14.5");
        type(a, R.id.stzlded2, "14.5");
        // Raising the middle point to 45 % throws the three points off one line, so the screen
        // shows the redo toast and clears wl and wp.
        assertEquals("误差过大，请重做试验!", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(a, R.id.wl));
        assertEquals("", text(a, R.id.wp));
    }

    @Test
    public void waterContentsOnADecimalCommaDevice() throws Exception {
        JxWaterRatioLocalActivity a = openLocal(4, JxWaterRatioLocalActivity.class);
        Locale before = Locale.getDefault();
        // The whole entry runs under a locale whose decimal separator is a comma; the fields must
        // still show dots and parse back, or the means would come out empty.
        Locale.setDefault(Locale.GERMANY);
        try {
            typePoints(a);
        } finally {
            Locale.setDefault(before);
        }
        assertEquals("50.0", text(a, R.id.hsldyd1));
        assertEquals("35.0", text(a, R.id.pjhslded));
        assertEquals("25.0", text(a, R.id.pjhsldsd));
    }

    @Test
    public void meanWaterContentIsCutWithoutFloatNoise() throws Exception {
        JxWaterRatioLocalActivity a = openLocal(4, JxWaterRatioLocalActivity.class);
        typePoints(a);
        // the top point: cone depth 15 at water contents 42.6 and 42.8
        type(a, R.id.yzxcsddyd1, "15");
        type(a, R.id.yzxcsddyd2, "15");
        type(a, R.id.stzldyd1, "14.26");
        type(a, R.id.stzldyd2, "14.28");
        assertEquals("42.6", text(a, R.id.hsldyd1));
        assertEquals("42.8", text(a, R.id.hsldyd2));
        // In double arithmetic the mean (42.6 + 42.8) / 2 can land a hair under 42.7, and a plain
        // cut would then show 42.6.
        assertEquals("42.7", text(a, R.id.pjhsldyd));
        // by hand, on (42.7, 15), (35, 10), (25, 5): plastic limits 16.00 and 15.90 average to
        // 15.95; the line through (42.7, 15) and (15.95, 2) reaches 10 mm at 35.02; ip 19.08
        assertEquals("15.9", text(a, R.id.wp));
        assertEquals("35.0", text(a, R.id.wl));
        assertEquals("19.1", text(a, R.id.ip));
    }
}
