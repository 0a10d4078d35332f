package com.velbedex.smartrockdatamanagementsystem.activities;

import static com.velbedex.smartrockdatamanagementsystem.activities.AreaB2RecordEditorsTest.addPoint;
import static com.velbedex.smartrockdatamanagementsystem.activities.AreaB2RecordEditorsTest.editor;
import static com.velbedex.smartrockdatamanagementsystem.activities.AreaB2RecordEditorsTest.rows;
import static com.velbedex.smartrockdatamanagementsystem.activities.AreaB2RecordEditorsTest.start;
import static com.velbedex.smartrockdatamanagementsystem.activities.AreaB2RecordEditorsTest.tap;
import static com.velbedex.smartrockdatamanagementsystem.activities.AreaB2RecordEditorsTest.type;
import static com.velbedex.smartrockdatamanagementsystem.activities.AreaB2RecordListTest.recordList;
import static com.velbedex.smartrockdatamanagementsystem.activities.AreaB2RecordListTest.row;
import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.velbedex.smartrockdatamanagementsystem.R;
import com.velbedex.smartrockdatamanagementsystem.ServerTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Issue 18 mends on the record list's single-record upload. */
public class AreaG4MendsTest extends ServerTestBase {

    @Test
    public void remarkUploadsWithItsPoint() throws Exception {
        loginAs("lead@example.com", "lead123");
        int pointId = addPoint(1, "ZK01");
        RemarksActivity bz = start(RemarksActivity.class, editor(RemarksActivity.class, pointId, 9));
        type(bz, R.id.soil_description, "孔口有积水");
        tap(bz, R.id.sure);

        ListView lv = recordList(pointId).findViewById(R.id.lv_record);
        row(lv, 0).findViewById(R.id.upload).performClick();
        waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        List<JSONObject> bzs = server.store.points.get(0).records.get("recordBZ");
        assertEquals(1, bzs.size());
        assertEquals("孔口有积水", bzs.get(0).getString("description"));
        assertEquals(List.of(bzs.get(0).getIntValue("recordId") + "|1"), rows("remarks_bz", null, "recordId", "isUpdata"));
        row(lv, 0).findViewById(R.id.upload).performClick();
        assertEquals("此记录和网络数据同步，无需上传", ShadowToast.getTextOfLatestToast());
    }
}
