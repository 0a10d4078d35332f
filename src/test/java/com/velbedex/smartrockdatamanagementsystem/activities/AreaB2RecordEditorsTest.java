package com.velbedex.smartrockdatamanagementsystem.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.velbedex.smartrockdatamanagementsystem.R;
import com.velbedex.smartrockdatamanagementsystem.ServerTestBase;
import com.velbedex.smartrockdatamanagementsystem.db.DBInitBasicsData;
import com.velbedex.smartrockdatamanagementsystem.db.DBRecordHC;
import com.velbedex.smartrockdatamanagementsystem.entity.DBPointEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.DBRecordHCEntity;
import com.velbedex.smartrockdatamanagementsystem.utils.FileUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class AreaB2RecordEditorsTest extends ServerTestBase {

    @Before
    public void basePath() {
        FileUtils.BASEPATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/datasystem";
    }

    /** A local point of project 1, as ExploratoryPointDetailActivity stores it. */
    static int addPoint(int userId, String code) {
        DBPointEntity p = new DBPointEntity();
        p.setUserId(userId);
        p.setProjectId(1);
        p.setProjectCode("KC2024001");
        p.setPointCode(code);
        p.setPointType("1");
        p.setHeight("12.5");
        p.setLongitude("120.2100");
        p.setLatitude("30.2000");
        p.setAccDirName(userId + "_" + code);
        p.setSaveTime("2024-03-02 09:00:00");
        p.setUpdateTime("2024-03-02 09:00:00");
        DBInitBasicsData.dbPoint.addPoint(p);
        return DBInitBasicsData.dbPoint.getPointListByProjectId("1").get(0).getId();
    }

    static <T extends Activity> T start(Class<T> c, Intent i) {
        return Robolectric.buildActivity(c, i).setup().visible().get();
    }

    static void clickSheetItem(String label) {
        Dialog d = ShadowDialog.getLatestDialog();
        View v = find(d.getWindow().getDecorView(), label);
        assertNotNull(label, v);
        v.performClick();
    }

    static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void newReturnLogReachedFromProjectList() throws Exception {
        server.store.appVersion.put("serverVersion", "1.0");
        Intent projects = loginAs("lead@example.com", "lead123");
        int pointId = addPoint(1, "ZK01");
        ProjectListActivity projectList = start(ProjectListActivity.class, projects);
        ListView list = projectList.findViewById(R.id.listviewId);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent points = shadowOf(projectList).getNextStartedActivity();
        ExploratoryPointListActivity pointList = start(ExploratoryPointListActivity.class, points);
        ListView lv = pointList.findViewById(R.id.lv_exploratory_point);
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        Intent records = shadowOf(pointList).getNextStartedActivity();
        assertEquals(RecordListActivity.class.getName(), records.getComponent().getClassName());
        RecordListActivity recordList = start(RecordListActivity.class, records);
        recordList.findViewById(R.id.iv_title_right).performClick();
        clickSheetItem("回次记录");
        Intent editor = shadowOf(recordList).getNextStartedActivityForResult().intent;
        assertEquals(ReturnLogActivity.class.getName(), editor.getComponent().getClassName());
        ReturnLogActivity hc = start(ReturnLogActivity.class, editor);
        assertEquals("HC-1", ((EditText) hc.findViewById(R.id.editText)).getText().toString());
        assertEquals("0.0", ((EditText) hc.findViewById(R.id.editText4)).getText().toString());
        type(hc, R.id.editText3, "2.5");
        type(hc, R.id.editText24, "1.8");
        hc.findViewById(R.id.save_button).performClick();
        assertEquals("新增成功", ShadowToast.getTextOfLatestToast());
        List<DBRecordHCEntity> rows = new DBRecordHC(DBInitBasicsData.helper).getRecordHCListByUserId(1, pointId);
        assertEquals(1, rows.size());
        assertEquals("2.5", rows.get(0).getEndDeep());
    }
}
