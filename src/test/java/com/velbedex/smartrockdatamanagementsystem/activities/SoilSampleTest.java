/*
 * Drives the soil-sample screens end to end under Robolectric and checks the uploads in the store
 * of the inherited server object. The first test runs a full round. A recorder enters and uploads
 * a sample, and a proofreader rejects it with a reason. The recorder then corrects it and uploads
 * it again. Each step waits for its activity to finish before the next role opens its list. The
 * second test checks that a lone decimal point in the depth is accepted by a local save but stops
 * an online resubmission.
 */
package com.velbedex.smartrockdatamanagementsystem.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Spinner;

import com.alibaba.fastjson.JSONObject;
import com.velbedex.smartrockdatamanagementsystem.R;
import com.velbedex.smartrockdatamanagementsystem.db.DBSoilSample;
import com.velbedex.smartrockdatamanagementsystem.entity.SoilSampleEntity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class SoilSampleTest extends LabTestBase {

    @Test
    public void enterUploadProofreadAndSeeVerdict() throws Exception {
        // recorder: new soil sample from the chooser, typed and uploaded
        Intent intent = newLocalEntry(1);
        // newLocalEntry returns the intent the chooser would fire. Checking its target first makes
        // sure the screen started next is the one a user would reach.
        assertEquals(SoilSampleNumberLocalActivity.class.getName(), intent.getComponent().getClassName());
        SoilSampleNumberLocalActivity local = start(SoilSampleNumberLocalActivity.class, intent);
        type(local, R.id.jcbh, "JC-01");
        type(local, R.id.sybh, "TY-7");
        ((Spinner) local.findViewById(R.id.yplb)).setSelection(1);
        type(local, R.id.zkh, "ZK3");
        type(local, R.id.qysd, "1.5");
        // The second depth is derived as the typed depth plus 0.2, so 1.5 gives 1.7. The same
        // value is uploaded as qysdjs.
        assertEquals("1.7", text(local, R.id.qysd2));
        type(local, R.id.tl, "粉土");
        local.findViewById(R.id.record_button).performClick();
        // Upload finishes asynchronously, so the test polls until the activity finishes before
        // reading the toast and the store.
        waitFor(local::isFinishing);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        List<JSONObject> stored = server.store.lab("soilSample");
        assertEquals(1, stored.size());
        JSONObject rec = stored.get(0);
        assertEquals("TY-7", rec.getString("sybh"));
        assertEquals("原状样", rec.getString("yplb"));
        assertEquals("1.7", rec.getString("qysdjs"));
        // A fresh upload is stored with checkStatus -1, the state counted by the proofreader's
        // pending tab.
        assertEquals(-1, rec.getIntValue("checkStatus"));
        // The uploaded appId is the local row id, so the local row can be found from what the
        // server received. That row must be flagged as uploaded and hold the server id as its
        // webId.
        SoilSampleEntity row = new DBSoilSample(local.helper).getEntityById(String.valueOf(rec.getIntValue("appId")));
        assertEquals(1, row.getIsUpdate());
        assertEquals(rec.getIntValue("id"), row.getWebId());

        // proofreader: the pending list shows it; wrong, with a reason
        Activity list = onlineList(CHECKER, "chk123");
        // The pending tab's label carries the number of records awaiting proofreading, here the
        // one just uploaded.
        assertEquals("待校对(1)", text(list, R.id.testRecord));
        assertEquals(android.view.View.GONE, list.findViewById(R.id.iv_title_right2).getVisibility()); // 本地 is the recorder's
        Intent detail = openOnlineRow(list, 0);
        assertEquals(SoilSampleNumberActivity.class.getName(), detail.getComponent().getClassName());
        SoilSampleNumberActivity check = start(SoilSampleNumberActivity.class, detail);
        // The detail screen loads the record asynchronously, so the test waits for the sample
        // number before reading the other fields.
        waitFor(() -> "TY-7".equals(text(check, R.id.sybh)));
        assertEquals("1.5", text(check, R.id.qysd));
        assertEquals("校对完", text(check, R.id.record_button));
        ((Spinner) check.findViewById(R.id.jdjg)).setSelection(1);
        type(check, R.id.jdyjdescription, "土类不对");
        check.findViewById(R.id.record_button).performClick();
        waitFor(check::isFinishing);
        assertEquals(2, rec.getIntValue("checkStatus"));
        assertEquals("土类不对", rec.getString("checkReason"));

        // recorder: the 校对不正确 tab lists it with the reason; corrected and uploaded again
        Activity mine = onlineList(RECORDER, "rec123");
        // The rejected tab counts this recorder's rejected records. Clicking it reloads the list,
        // and the test waits for that before opening row 0.
        assertEquals("校对不正确(1)", text(mine, R.id.detectionNumber));
        mine.findViewById(R.id.detectionNumber).performClick();
        waitFor(() -> shownList(mine).getAdapter().getCount() == 1);
        SoilSampleNumberActivity again = start(SoilSampleNumberActivity.class, openOnlineRow(mine, 0));
        waitFor(() -> "土类不对".equals(text(again, R.id.jdyjdescription)));
        type(again, R.id.tl, "黏土");
        again.findViewById(R.id.record_button).performClick();
        waitFor(again::isFinishing);
        rec = server.store.lab("soilSample").get(0);
        // The store still holds one record, so the correction replaced the rejected one instead of
        // adding a second. Its status goes back to -1 for another proofreading pass.
        assertEquals(1, server.store.lab("soilSample").size());
        assertEquals("黏土", rec.getString("tl"));
        assertEquals(-1, rec.getIntValue("checkStatus"));
        assertTrue(ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void loneDecimalPointInDepthDoesNotCrash() throws Exception {
        // local: a "." typed first into the depth leaves the second depth empty, and saving works
        SoilSampleNumberLocalActivity local = start(SoilSampleNumberLocalActivity.class, newLocalEntry(1));
        type(local, R.id.sybh, "TY-D");
        // A bare "." cannot be read as a number, so the derived second depth stays empty instead
        // of failing, and a local save still succeeds.
        type(local, R.id.qysd, ".");
        assertEquals("", text(local, R.id.qysd2));
        local.findViewById(R.id.save_button).performClick();
        assertEquals("新增成功", ShadowToast.getTextOfLatestToast());

        // online: the recorder correcting a rejected record with a "." depth gets the depth warning
        SoilSampleNumberLocalActivity up = start(SoilSampleNumberLocalActivity.class, newLocalEntry(1));
        type(up, R.id.sybh, "TY-E");
        type(up, R.id.qysd, "1.5");
        up.findViewById(R.id.record_button).performClick();
        waitFor(up::isFinishing);
        Activity list = onlineList(CHECKER, "chk123");
        SoilSampleNumberActivity check = start(SoilSampleNumberActivity.class, openOnlineRow(list, 0));
        waitFor(() -> "TY-E".equals(text(check, R.id.sybh)));
        ((Spinner) check.findViewById(R.id.jdjg)).setSelection(1);
        check.findViewById(R.id.record_button).performClick();
        waitFor(check::isFinishing);
        Activity mine = onlineList(RECORDER, "rec123");
        mine.findViewById(R.id.detectionNumber).performClick();
        waitFor(() -> shownList(mine).getAdapter().getCount() == 1);
        SoilSampleNumberActivity again = start(SoilSampleNumberActivity.class, openOnlineRow(mine, 0));
        waitFor(() -> "TY-E".equals(text(again, R.id.sybh)));
        // A "." depth must be caught before upload. The depth warning appears, and the stored
        // record keeps checkStatus 2, which shows nothing was resubmitted.
        type(again, R.id.qysd, ".");
        again.findViewById(R.id.record_button).performClick();
        assertEquals("请正确填写取土深度", ShadowToast.getTextOfLatestToast());
        assertEquals(2, server.store.lab("soilSample").get(0).getIntValue("checkStatus"));
    }
}
