/*
 * Drives the granule (sieve) screen through the shared helpers of LabScreenTestBase. It types
 * masses and depths, checks what the screen derives from them, saves to the local DBGranule table,
 * and reuses the last header. It uploads with two attachments and lets the proofreader judge the
 * server record. The recorder then resubmits it and it is judged again. Within each upload test
 * the steps must run in that order, because judge and sentBack act on the record the previous
 * upload left in stored("granule").
 */
package com.velbedex.smartrockdatamanagementsystem.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.velbedex.smartrockdatamanagementsystem.R;
import com.velbedex.smartrockdatamanagementsystem.db.DBGranule;
import com.velbedex.smartrockdatamanagementsystem.entity.GranuleEntity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class GranuleTest extends LabScreenTestBase {

    @Test
    public void localEntryCalculatesSavesAndIsReused() throws Exception {
        GranuleLocalActivity a = openLocal(8, GranuleLocalActivity.class);
        type(a, R.id.sample_number, "TY-07");
        type(a, R.id.detection_Number, "JC-07");
        type(a, R.id.zl1, "30");
        type(a, R.id.zl3, "45");
        // Each share is its mass over the total, times 100: 30 + 45 + 25 = 100, so fxtz shows
        // 100.0 and zl2 shows 30 / 100 * 100 = 30.0.
        type(a, R.id.zl5, "25");
        // fractions of the total mass
        assertEquals("100.0", text(a, R.id.fxtz));
        assertEquals("30.0", text(a, R.id.zl2));
        assertEquals("45.0", text(a, R.id.zl4));
        assertEquals("25.0", text(a, R.id.zl6));
        // zl7 was never typed, but the total is not zero, so its share shows 0.0 rather than
        // staying empty as in the cleared-masses case.
        assertEquals("0.0", text(a, R.id.zl8));
        type(a, R.id.sampling_depth, "1.5");
        // The end depth is filled in as the start plus 0.2: 1.5 gives 1.7, and 2.5 gives 2.7 in
        // the upload test.
        assertEquals("1.7", text(a, R.id.sampling_depth2));
        // the end depth may not lie above the start
        type(a, R.id.sampling_depth2, "1.2");
        // With an end depth of 1.2 above the start of 1.5, the save is refused with a toast and
        // the screen stays open.
        click(a, R.id.save_button);
        assertEquals("请正确填写取土深度", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        type(a, R.id.sampling_depth2, "1.7");
        // Choosing item 1 of the klxz spinner stores that item's text, not its index, as the row
        // shows below.
        select(a, R.id.klxz, 1);
        click(a, R.id.save_button);
        assertEquals("新增成功", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());

        // One row is expected for user 3, so any earlier row would make the size check fail.
        List<GranuleEntity> rows = new DBGranule(a.helper).getEntityListByUserId2(3);
        assertEquals(1, rows.size());
        assertEquals("TY-07", rows.get(0).getSybh());
        assertEquals("30.0", rows.get(0).getZl2());
        assertEquals("1.7", rows.get(0).getQysdjs());
        assertEquals("圆形及亚圆形为主", rows.get(0).getKlxz());

        // 复用 on a new record copies the header of the last one
        GranuleLocalActivity b = openLocal(8, GranuleLocalActivity.class);
        // button3 takes the sample and detection numbers of the row saved above into the fresh
        // screen b.
        click(b, R.id.button3);
        assertEquals("TY-07", text(b, R.id.sample_number));
        assertEquals("JC-07", text(b, R.id.detection_Number));
    }

    @Test
    public void uploadThenProofreaderChecks() throws Exception {
        GranuleLocalActivity a = openLocal(8, GranuleLocalActivity.class);
        type(a, R.id.sample_number, "TY-08");
        type(a, R.id.zl1, "30");
        type(a, R.id.zl3, "70");
        type(a, R.id.sampling_depth, "2.5");
        // One attach call with false and one with true give the stored file types "13" checked
        // below.
        attach(a, false);
        attach(a, true);
        click(a, R.id.record_button);
        waitFor(a::isFinishing);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        // The server copy carries the derived values: zl4 = 70 / (30 + 70) * 100 = 70.0 and qysdjs
        // = 2.5 + 0.2 = 2.7.
        JSONObject rec = stored("granule").get(0);
        int id = rec.getIntValue("id");
        assertEquals("TY-08", rec.getString("sybh"));
        assertEquals("70.0", rec.getString("zl4"));
        assertEquals("2.7", rec.getString("qysdjs"));
        assertEquals("13", storedFileTypes(id));
        // appId is the local row id; after upload that row has isUpdate 1 and webId equal to the
        // server id, which ties the two copies together.
        GranuleEntity row = new DBGranule(a.helper).getEntityById(String.valueOf(rec.getIntValue("appId")));
        assertEquals(1, row.getIsUpdate());
        assertEquals(id, row.getWebId());

        // A verdict of 1 with a reason sets checkStatus 2 and stores that reason on the server
        // record.
        judge(2, R.id.zl4, "70.0", 1, "筛余质量有误");
        assertEquals(2, stored("granule").get(0).getIntValue("checkStatus"));
        assertEquals("筛余质量有误", stored("granule").get(0).getString("checkReason"));

        Activity redo = sentBack(2, "筛余质量有误");
        // Changing zl3 to 20 makes the total 50, so zl2 becomes 30 / 50 * 100 = 60.0.
        type(redo, R.id.zl3, "20");
        click(redo, R.id.record_button);
        waitFor(redo::isFinishing);
        rec = stored("granule").get(0);
        // The resubmission updates the same server record instead of adding one, and resets
        // checkStatus to -1.
        assertEquals(1, stored("granule").size());
        assertEquals(-1, rec.getIntValue("checkStatus"));
        assertEquals("60.0", rec.getString("zl2"));

        // A verdict of 0 with no reason moves checkStatus to 1.
        judge(2, R.id.zl2, "60.0", 0, null);
        assertEquals(1, stored("granule").get(0).getIntValue("checkStatus"));
    }

    @Test
    public void recordSavedWithoutMassesReopens() throws Exception {
        GranuleLocalActivity a = openLocal(8, GranuleLocalActivity.class);
        type(a, R.id.sample_number, "TY-09");
        type(a, R.id.sampling_depth, "1.5");
        click(a, R.id.save_button);
        assertEquals("新增成功", ShadowToast.getTextOfLatestToast());
        // Row 2 of the local list is the granule kind, the same number that judge and sentBack
        // take in the upload test.
        Activity again = openLocalRow(2);
        assertEquals("TY-09", text(again, R.id.sample_number));
        assertEquals("", text(again, R.id.zl12));
        // sent up as it is, it opens on the proofreader's screen too
        click(again, R.id.record_button);
        waitFor(again::isFinishing);
        // The account opens the proofreader's side; the loop waits until the sample number has
        // loaded, because the screen fills in after a wait.
        Activity check = openOnline("checker@example.com", "chk123", 0, 2);
        waitFor(() -> "TY-09".equals(text(check, R.id.sample_number)));
        assertEquals("", text(check, R.id.zl12));
    }

    /** Clearing the only mass leaves the shares empty, on screen and in the saved row, not 0/0. */
    @Test
    public void clearedMassesLeaveTheSharesEmpty() throws Exception {
        GranuleLocalActivity a = openLocal(8, GranuleLocalActivity.class);
        type(a, R.id.sample_number, "TY-10");
        type(a, R.id.zl1, "30");
        assertEquals("100.0", text(a, R.id.zl2));
        type(a, R.id.zl1, "");
        // With no mass left the total is 0, so the share is left empty instead of dividing 0 by 0.
        assertEquals("0.0", text(a, R.id.fxtz));
        assertEquals("", text(a, R.id.zl2));
        click(a, R.id.save_button);
        assertEquals("新增成功", ShadowToast.getTextOfLatestToast());
        assertEquals("", new DBGranule(a.helper).getEntityListByUserId2(3).get(0).getZl2());
    }
}
