/*
 * Tests the rock sample lab screen through helpers from LabScreenTestBase: typing into fields
 * recalculates the derived depth and the compressive strengths, saving stores a local row, and the
 * record button uploads. After an upload, a check verdict either sends the record back for
 * correction, where a resubmit resets the check status, or accepts it. Strengths are shown with
 * three decimals, and the formula used depends on whether a state is chosen.
 */
package com.velbedex.smartrockdatamanagementsystem.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.velbedex.smartrockdatamanagementsystem.R;
import com.velbedex.smartrockdatamanagementsystem.db.DBRockSample;
import com.velbedex.smartrockdatamanagementsystem.entity.RockSampleEntity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class RockSampleTest extends LabScreenTestBase {

    @Test
    public void localEntryCalculatesAndSaves() throws Exception {
        RockSampleTestLocalActivity a = openLocal(7, RockSampleTestLocalActivity.class);
        type(a, R.id.sample_number, "YY-01");
        type(a, R.id.sampling_depth, "3");
        // The second depth is the first plus 0.4: 3 gives 3.4, and in a later test 0. gives 0.4.
        assertEquals("3.4", text(a, R.id.sampling_depth2));
        // typing: ((P·4)·1000·8)/(3.14·D·D)/(7 + 2D/c): 320000 / 78.5 / 12
        type(a, R.id.gg, "5");
        type(a, R.id.cjb, "2");
        type(a, R.id.syyl, "10");
        // With no state chosen the result depends on the cjb input; the state formula used below
        // does not.
        assertEquals("339.703", text(a, R.id.kyqd));
        // a state chosen: P·4/(3.14·D²·9.8)·10000, and the mean of the strengths in one state
        type(a, R.id.syyl2, "12");
        select(a, R.id.kyzt, 1);
        // With P 10 and D 5: 40 / (3.14 · 25 · 9.8) = 40 / 769.3, times 10000 ≈ 519.953; with one
        // strength in the chosen state, the mean is that value.
        assertEquals("519.953", text(a, R.id.kyqd));
        assertEquals("519.953", text(a, R.id.kyqd_pjz));
        select(a, R.id.kyzt2, 1);
        assertEquals("623.944", text(a, R.id.kyqd2));
        // With P 12 the second strength is 48 / 769.3 · 10000 ≈ 623.944, and the mean of the two
        // shown values, (519.953 + 623.944) / 2, shows as 571.948.
        assertEquals("571.948", text(a, R.id.kyqd_pjz));
        click(a, R.id.save_button);
        assertEquals("新增成功", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());

        List<RockSampleEntity> rows = new DBRockSample(a.helper).getEntityListByUserId2(3);
        assertEquals(1, rows.size());
        RockSampleEntity row = rows.get(0);
        assertEquals("YY-01", row.getSybh());
        assertEquals("3.4", row.getQysdjs());
        assertEquals("571.948", row.getGjkyqdpjz());
        // Position 1 of both state selectors is stored as the same state name, which is also
        // stored as the type of the mean.
        assertEquals("饱和状态", row.getKyzt2());
        assertEquals("饱和状态", row.getKypjzlx());
    }

    @Test
    public void depthStartingWithADotGetsALeadingZero() throws Exception {
        RockSampleTestLocalActivity a = openLocal(7, RockSampleTestLocalActivity.class);
        type(a, R.id.sampling_depth, ".");
        // A bare dot gets a leading zero in the field itself, so the derived depth can still be
        // computed.
        assertEquals("0.", text(a, R.id.sampling_depth));
        assertEquals("0.4", text(a, R.id.sampling_depth2));
    }

    @Test
    public void uploadThenProofreaderChecks() throws Exception {
        RockSampleTestLocalActivity a = openLocal(7, RockSampleTestLocalActivity.class);
        type(a, R.id.sample_number, "YY-02");
        type(a, R.id.gg, "5");
        type(a, R.id.syyl, "10");
        select(a, R.id.kyzt, 2);
        attach(a, false);
        attach(a, true);
        // The record button uploads and finishes the screen; waiting on isFinishing covers the
        // asynchronous request.
        click(a, R.id.record_button);
        waitFor(a::isFinishing);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        JSONObject rec = stored("rockSample").get(0);
        int id = rec.getIntValue("id");
        assertEquals("YY-02", rec.getString("sybh"));
        assertEquals("519.953", rec.getString("gjkyqd"));
        assertEquals("干燥状态", rec.getString("kyzt"));
        // Both attachments are recorded on the server against the new record's id.
        assertEquals("13", storedFileTypes(id));
        RockSampleEntity row = new DBRockSample(a.helper).getEntityById(String.valueOf(rec.getIntValue("appId")));
        assertEquals(1, row.getIsUpdate());
        // The local row is linked to the server record by webId and marked uploaded.
        assertEquals(id, row.getWebId());

        judge(6, R.id.sample_number, "YY-02", 1, "试样尺寸未记录");
        // A verdict of 1 with a reason leaves checkStatus 2 and that reason on the server record.
        assertEquals(2, stored("rockSample").get(0).getIntValue("checkStatus"));
        assertEquals("试样尺寸未记录", stored("rockSample").get(0).getString("checkReason"));

        Activity redo = sentBack(6, "试样尺寸未记录");
        type(redo, R.id.sm, "高径比 2.0");
        click(redo, R.id.record_button);
        waitFor(redo::isFinishing);
        rec = stored("rockSample").get(0);
        assertEquals(1, stored("rockSample").size());
        // Resubmitting from the sent-back screen updates the same record, so the store still holds
        // one, and resets checkStatus to -1.
        assertEquals(-1, rec.getIntValue("checkStatus"));
        assertEquals("高径比 2.0", rec.getString("sm"));

        judge(6, R.id.sm, "高径比 2.0", 0, null);
        // A verdict of 0 without a reason sets checkStatus 1.
        assertEquals(1, stored("rockSample").get(0).getIntValue("checkStatus"));
    }

    @Test
    public void reopenedRecordKeepsItsStoredStrengths() throws Exception {
        RockSampleTestLocalActivity a = openLocal(7, RockSampleTestLocalActivity.class);
        type(a, R.id.sample_number, "YY-04");
        select(a, R.id.kyzt, 1);
        select(a, R.id.kyzt2, 1);
        type(a, R.id.gg, "5");
        type(a, R.id.cjb, "2");
        type(a, R.id.syyl, "10");
        type(a, R.id.syyl2, "12");
        // Both states are chosen before the numbers are typed, yet the value from the no-state
        // formula, 339.703, is shown; that stored value must come back unchanged on reopening,
        // resubmission and upload.
        assertEquals("339.703", text(a, R.id.kyqd));
        click(a, R.id.save_button);
        Activity again = openLocalRow(6);
        assertEquals("339.703", text(again, R.id.kyqd));
        click(again, R.id.record_button);
        waitFor(again::isFinishing);
        judge(6, R.id.sample_number, "YY-04", 1, "复核");
        Activity redo = sentBack(6, "复核");
        // The sent-back screen shows the stored strength rather than recomputing it with the state
        // formula.
        assertEquals("339.703", text(redo, R.id.kyqd));
        click(redo, R.id.record_button);
        waitFor(redo::isFinishing);
        assertEquals("339.703", stored("rockSample").get(0).getString("gjkyqd"));
        assertEquals("饱和状态", stored("rockSample").get(0).getString("kypjzlx"));
    }

    @Test
    public void strengthOnTheSentBackScreenDividesByTheArea() throws Exception {
        RockSampleTestLocalActivity a = openLocal(7, RockSampleTestLocalActivity.class);
        type(a, R.id.sample_number, "YY-03");
        type(a, R.id.gg, "50");
        type(a, R.id.cjb, "2");
        type(a, R.id.syyl, "120.5");
        click(a, R.id.record_button);
        waitFor(a::isFinishing);
        judge(6, R.id.sample_number, "YY-03", 1, "压力复核");
        Activity redo = sentBack(6, "压力复核");
        type(redo, R.id.syyl, "120.5");
        // 120.5·4·1000·8 / (3.14·50·50) / (7 + 2·50/2) = 3856000 / 7850 / 57 ≈ 8.618
        assertEquals("8.618", text(redo, R.id.kyqd));
        type(redo, R.id.syyl2, "60.25");
        // Halving the pressure halves the strength to 4.309, and doubling it gives 17.235, as far
        // as rounding to three decimals allows.
        assertEquals("4.309", text(redo, R.id.kyqd2));
        type(redo, R.id.syyl3, "241");
        assertEquals("17.235", text(redo, R.id.kyqd3));
    }
}
