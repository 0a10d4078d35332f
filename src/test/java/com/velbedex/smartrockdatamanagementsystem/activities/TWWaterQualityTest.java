/*
 * Checks the soil water-quality lab screen. Local entry computes derived fields as values are
 * typed and saves a record with its titration and instrument rows. An uploaded record can then be
 * passed by a proofreader. typeRows fills a fixed set of fields and asserts each computed value.
 * The save and upload tests both use it, so they start from the same numbers.
 */
package com.velbedex.smartrockdatamanagementsystem.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.velbedex.smartrockdatamanagementsystem.R;
import com.velbedex.smartrockdatamanagementsystem.db.DBCheckRecord;
import com.velbedex.smartrockdatamanagementsystem.entity.CheckRecordEntity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class TWWaterQualityTest extends LabScreenTestBase {

    /** Soil extract factor, titration row 2 (HCO3) and instrument row 141. */
    static void typeRows(Activity a) {
        // The factor zsxs is jsl over qtl when hsl is 0, giving 20/10 = 2.000. The row-2
        // coefficient 122.04 scales with that factor. Consumption is the final minus the first
        // reading, 10.50 − 0.50 = 10.00. Both readings are equal, so the row mean is 122.04 ×
        // 10.00 = 1220.40.
        type(a, R.id.qtl, "10");
        type(a, R.id.jsl, "20");
        type(a, R.id.hsl, "0");
        assertEquals("2.000", text(a, R.id.zsxs));
        type(a, R.id.sampling_volume21, "50");
        type(a, R.id.reagent_concentration22, "0.05");
        assertEquals("122.04", text(a, R.id.calculation_coefficient21));
        type(a, R.id.first_reading21, "0.50");
        type(a, R.id.final_reading21, "10.50");
        assertEquals("10.00", text(a, R.id.consumption21));
        type(a, R.id.first_reading22, "0.50");
        type(a, R.id.final_reading22, "10.50");
        assertEquals("1220.40", text(a, R.id.mean_ion_content21));
        type(a, R.id.sampling_volume141, "50");
        type(a, R.id.calibration_curve_intercept_b141, "0.25");
        type(a, R.id.measured_value_of_solution_to_be_measured141, "5.25");
        assertEquals("20.00", text(a, R.id.mean_ion_content141));
        // with 5 % water content the factor becomes (1 + 0.05)·20/10
        type(a, R.id.hsl, "5");
        assertEquals("2.100", text(a, R.id.zsxs));
        // The coefficient follows the factor: 122.04 × 2.100 / 2.000 = 128.14. That value is what
        // the saved first titration row keeps.
        assertEquals("128.14", text(a, R.id.calculation_coefficient21));
    }

    @Test
    public void localEntryCalculatesAndSaves() throws Exception {
        TWWaterQualityAnalysisLocalActivity a = openLocal(6, TWWaterQualityAnalysisLocalActivity.class);
        assertEquals("保存并新建", text(a, R.id.button6));
        type(a, R.id.sample_number, "TF-01");
        typeRows(a);
        click(a, R.id.save_button);
        // A local save finishes the screen at once, with no wait as there is after an upload.
        assertTrue(a.isFinishing());

        List<CheckRecordEntity> rows = new DBCheckRecord(a.helper).getTWEntityListByUserId2(3);
        assertEquals(1, rows.size());
        // The list query supplies the id, and getRecoedById loads the record together with its
        // titration and instrument rows.
        CheckRecordEntity row = new DBCheckRecord(a.helper).getRecoedById(rows.get(0).getId());
        assertEquals(Integer.valueOf(5), row.getType());
        assertEquals("TF-01", row.getSybh());
        assertEquals("2.100", row.getZsxs());
        // This screen saves seven titration rows and three instrument rows, with titration row 2
        // at index 0.
        assertEquals(7, row.getTitrations().size());
        assertEquals("128.14", row.getTitrations().get(0).getJsxs());
        assertEquals(3, row.getUnTitrations().size());
    }

    @Test
    public void uploadThenProofreaderPasses() throws Exception {
        TWWaterQualityAnalysisLocalActivity a = openLocal(6, TWWaterQualityAnalysisLocalActivity.class);
        type(a, R.id.sample_number, "TF-02");
        typeRows(a);
        attach(a, false);
        attach(a, true);
        click(a, R.id.record_button);
        waitFor(a::isFinishing);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        JSONObject rec = stored("baseinfo").get(0);
        int id = rec.getIntValue("id");
        assertEquals(5, rec.getIntValue("type"));
        assertEquals("2.100", rec.getString("zsxs"));
        // The two attachments added above come back as the file-type string 13 for this server
        // record.
        assertEquals("13", storedFileTypes(id));
        CheckRecordEntity row = new DBCheckRecord(a.helper).getRecoedById(rec.getIntValue("appId"));
        assertEquals(1, row.getIsUpdate());
        assertEquals(id, row.getWebId());

        // Judging with verdict index 0 and no reason passes the record, giving checkStatus 1.
        judge(5, R.id.sample_number, "TF-02", 0, null);
        assertEquals(1, stored("baseinfo").get(0).getIntValue("checkStatus"));
    }

    @Test
    public void rowMeanAveragesBothMeasuresWhenTheFirstIsTypedLast() throws Exception {
        TWWaterQualityAnalysisLocalActivity a = openLocal(6, TWWaterQualityAnalysisLocalActivity.class);
        type(a, R.id.sample_number, "TF-03");
        type(a, R.id.qtl, "10");
        type(a, R.id.jsl, "20");
        type(a, R.id.hsl, "0");
        type(a, R.id.sampling_volume91, "50");
        type(a, R.id.reagent_concentration92, "0.01");
        // In row 9 the coefficient is 12.00, so the second measure's 5.00 consumed gives 60.00.
        // The first measure's 10.00 then gives 120.00, and the mean must be (60.00 + 120.00) / 2 =
        // 90.00 even though the first measure was typed last. It is saved at titration index 6.
        assertEquals("12.00", text(a, R.id.calculation_coefficient91));
        type(a, R.id.first_reading92, "0.50");
        type(a, R.id.final_reading92, "5.50");
        assertEquals("60.00", text(a, R.id.ion_containing_sun_king92));
        type(a, R.id.first_reading91, "0.50");
        type(a, R.id.final_reading91, "10.50");
        assertEquals("90.00", text(a, R.id.mean_ion_content91));
        click(a, R.id.save_button);
        DBCheckRecord db = new DBCheckRecord(a.helper);
        CheckRecordEntity row = db.getRecoedById(db.getTWEntityListByUserId2(3).get(0).getId());
        assertEquals("90.00", row.getTitrations().get(6).getPjlzhl());
    }
}
