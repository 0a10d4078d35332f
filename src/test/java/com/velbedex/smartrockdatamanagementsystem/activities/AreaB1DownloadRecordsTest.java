package com.velbedex.smartrockdatamanagementsystem.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.velbedex.smartrockdatamanagementsystem.R;
import com.velbedex.smartrockdatamanagementsystem.ServerTestBase;
import com.velbedex.smartrockdatamanagementsystem.db.DBInitBasicsData;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;
import java.util.Map;

public class AreaB1DownloadRecordsTest extends ServerTestBase {

    @Test
    public void recordsWithoutALocationAreDownloaded() throws Exception {
        ExploratoryPointListActivity list = Robolectric.buildActivity(ExploratoryPointListActivity.class,
                AreaB1PointTest.pointListIntent()).setup().visible().get();
        AreaB1PointTest.storedPoint("ZK15", 0, 0);
        AreaB1DownloadTest.addRecords(DBInitBasicsData.dbPoint.getPointListByProjectId("1").get(0));
        AreaB1PointTest.returnFromChild(list);
        AreaB1DownloadTest.uploadRow(list, 0);
        // water, soil and rock records kept on the server with no location recorded
        for (String kind : new String[]{"recordSW", "recordQT", "recordYT"}) {
            JSONObject record = server.store.points.get(0).records.get(kind).get(0);
            record.remove("longitude");
            record.remove("latitude");
        }
        AreaB1DownloadTest.cleanDatabaseAndFiles();

        DialogChoiceActivity chooser = Robolectric.buildActivity(DialogChoiceActivity.class,
                AreaB1DownloadTest.chooserIntent()).setup().visible().get();
        ListView choices = chooser.findViewById(R.id.lv_record);
        waitFor(() -> choices.getAdapter().getCount() == 1);
        chooser.findViewById(R.id.buttonAll).performClick();
        chooser.findViewById(R.id.button).performClick();
        waitFor(chooser::isFinishing);

        Map<String, List<Map<String, String>>> rows = AreaB1DownloadTest.snapshot();
        for (String table : new String[]{"record_sw", "record_qt", "rock_soil_yl"}) {
            assertEquals(table, 1, rows.get(table).size());
            assertNull(table, rows.get(table).get(0).get("longitude"));
            assertNull(table, rows.get(table).get(0).get("latitude"));
        }
        assertEquals("SW1", rows.get("record_sw").get(0).get("recordCode"));
        assertEquals("120.15", rows.get("point").get(0).get("longitude"));
    }
}
