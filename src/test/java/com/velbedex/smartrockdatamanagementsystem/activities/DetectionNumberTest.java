/*
 * Tests DetectionNumberLocalActivity along two paths. In the first, a project is looked up on the
 * test server, the number is uploaded, then found in the local list, opened read-only and deleted.
 * In the second, the number is saved offline after the project name and the order of the two dates
 * are validated. Uploading ties the local row to the server record: the stored appId finds the
 * local row, which then carries the server id as webId. Toasts are read through ShadowToast, and
 * the main looper is idled after clicks whose effect is posted.
 */
package com.velbedex.smartrockdatamanagementsystem.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.velbedex.smartrockdatamanagementsystem.R;
import com.velbedex.smartrockdatamanagementsystem.db.DBDetectionNumber;
import com.velbedex.smartrockdatamanagementsystem.entity.DetectionNumberEntity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class DetectionNumberTest extends LabTestBase {

    @Test
    public void lookUpProjectUploadListAndDelete() throws Exception {
        Intent intent = newLocalEntry(0);
        assertEquals(DetectionNumberLocalActivity.class.getName(), intent.getComponent().getClassName());
        DetectionNumberLocalActivity a = start(DetectionNumberLocalActivity.class, intent);
        type(a, R.id.detectionNumber, "JC2024-09");
        a.findViewById(R.id.button1).performClick();
        // With only a detection number typed, the lookup stops on the empty project number
        // (项目编号为空).
        assertEquals("项目编号为空", ShadowToast.getTextOfLatestToast());
        type(a, R.id.projectNumber, "NOPE");
        a.findViewById(R.id.button1).performClick();
        // An unknown code is answered by the server, so the test polls for the 工程编码不存在 toast
        // instead of reading it once.
        waitFor(() -> "工程编码不存在".equals(ShadowToast.getTextOfLatestToast()));
        type(a, R.id.projectNumber, "KC2024001");
        a.findViewById(R.id.button1).performClick();
        // A known code fills projectName from the server's project; only then is the number
        // uploaded.
        waitFor(() -> "滨江大道桥梁工程勘察".equals(text(a, R.id.projectName)));
        a.findViewById(R.id.record_button).performClick();
        waitFor(a::isFinishing);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        // The finished screen hands back resultCode 9 in its result intent.
        assertEquals(9, shadowOf(a).getResultIntent().getIntExtra("resultCode", 0));
        JSONObject stored = server.store.lab("checkNumber").get(0);
        assertEquals("JC2024-09", stored.getString("detectionNumber"));
        assertEquals("KC2024001", stored.getString("projectCode"));
        DBDetectionNumber dao = new DBDetectionNumber(a.helper);
        // The server keeps the local id as appId, which finds the local row; after upload that row
        // is flagged isUpdate 1 and holds the server id as webId.
        DetectionNumberEntity row = dao.getRecoedById(stored.getIntValue("appId"));
        assertEquals(1, row.getIsUpdate());
        assertEquals(stored.getIntValue("id"), row.getWebId());

        // the local list's 检测编号 tab lists it; an uploaded number opens read-only and can be deleted
        DetectionNumberLocalActivity.LaboratoryTestListActivity list = localList();
        // The tab label carries the count of local detection numbers; clicking it switches the
        // shown list, and the idle lets that posted change run.
        assertEquals("检测编号(1)", text(list, R.id.detectionNumber));
        list.findViewById(R.id.detectionNumber).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, shownList(list).getAdapter().getCount());
        android.widget.ListView lv = shownList(list);
        lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
        DetectionNumberLocalActivity edit = start(DetectionNumberLocalActivity.class, shadowOf(list).getNextStartedActivity());
        assertEquals("JC2024-09", text(edit, R.id.detectionNumber));
        // An uploaded number opens with its upload button gone.
        assertEquals(android.view.View.GONE, edit.findViewById(R.id.record_button).getVisibility());
        deleteRow(list, 0);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, shownList(list).getAdapter().getCount());
    }

    @Test
    public void saveChecksDatesAndProjectName() throws Exception {
        loginAs(RECORDER, "rec123");
        DetectionNumberLocalActivity a = start(DetectionNumberLocalActivity.class, new Intent(
                org.robolectric.RuntimeEnvironment.getApplication(), DetectionNumberLocalActivity.class).putExtra("projectId", -1));
        // An empty form fails first on the project name.
        a.findViewById(R.id.save_button).performClick();
        assertEquals("项目名称不能为空", ShadowToast.getTextOfLatestToast());
        // a completion date before the inspection date is refused
        String today = text(a, R.id.requestedCompletionDate);
        // The date field opens a DatePickerDialog, whose months count from 0, so 2000-01-01 is
        // chosen; it is earlier than the inspection date, so the toast appears and the field keeps
        // its value.
        a.findViewById(R.id.requestedCompletionDate).performClick();
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        picker.updateDate(2000, 0, 1);
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("要求完成日期不能早与样品送检日期", ShadowToast.getTextOfLatestToast());
        assertEquals(today, text(a, R.id.requestedCompletionDate));
        a.findViewById(R.id.sampleInspectionDate).performClick();
        picker = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // 2000-01-05 is accepted for the inspection date because it is not after the completion
        // date left at today.
        picker.updateDate(2000, 0, 5);
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("2000-01-05", text(a, R.id.sampleInspectionDate));
        type(a, R.id.projectName, "手填项目");
        a.findViewById(R.id.save_button).performClick();
        assertEquals("新增成功", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        // The saved row belongs to user 3 and project -1, with isUpdate 0 since it was only stored
        // locally.
        List<DetectionNumberEntity> rows = new DBDetectionNumber(a.helper).getDetectionNumberEntityListByUserId(3, -1);
        assertEquals(1, rows.size());
        assertEquals(0, rows.get(0).getIsUpdate());
        assertEquals("手填项目", rows.get(0).getProjectName());
        assertEquals("2000-01-05", rows.get(0).getSampleInspectionDate());
    }
}
