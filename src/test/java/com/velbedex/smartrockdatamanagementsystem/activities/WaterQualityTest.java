/*
 * Checks the water-quality lab screen: derived values computed while typing, the local save and
 * reopen, the upload with attachments, and a proofreader's rejection. It also checks how the
 * recorder sees that rejection online. typeRows types one titration row and one instrument row and
 * asserts each intermediate result, so the save and upload tests share known values.
 */
package com.velbedex.smartrockdatamanagementsystem.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.velbedex.smartrockdatamanagementsystem.R;
import com.velbedex.smartrockdatamanagementsystem.db.DBCheckRecord;
import com.velbedex.smartrockdatamanagementsystem.entity.CheckRecordEntity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class WaterQualityTest extends LabScreenTestBase {

    /** Titration row 1 (free CO2) and instrument row 111, with their expected results. */
    static void typeRows(Activity a) {
        type(a, R.id.sampling_volume11, "100");
        type(a, R.id.reagent_concentration12, "0.05");
        assertEquals("22.00", text(a, R.id.calculation_coefficient11));
        type(a, R.id.first_reading11, "1.20");
        type(a, R.id.final_reading11, "11.50");
        type(a, R.id.blank_value11, "0.10");
        // Consumption also subtracts the blank, so 11.50 − 1.20 − 0.10 = 10.20. Times the
        // coefficient 22.00 that gives 224.40.
        assertEquals("10.20", text(a, R.id.consumption11));
        assertEquals("224.40", text(a, R.id.ion_containing_sun_king11));
        type(a, R.id.first_reading12, "1.00");
        type(a, R.id.final_reading12, "11.00");
        type(a, R.id.blank_value12, "0.10");
        assertEquals("217.80", text(a, R.id.ion_containing_sun_king12));
        // The second measure consumes 11.00 − 1.00 − 0.10 = 9.90, giving 9.90 × 22.00 = 217.80, so
        // the row mean is (224.40 + 217.80) / 2 = 221.10.
        assertEquals("221.10", text(a, R.id.mean_ion_content11));
        type(a, R.id.sampling_volume111, "5");
        type(a, R.id.calibration_curve_intercept_a111, "0.03");
        type(a, R.id.calibration_curve_intercept_b111, "0.9");
        type(a, R.id.blank_value111, "0.02");
        type(a, R.id.measured_value_of_solution_to_be_measured111, "0.50");
        // The instrument row's mean 100.00 comes from the calibration values typed above. It is
        // saved as the first instrument row.
        assertEquals("100.00", text(a, R.id.mean_ion_content111));
    }

    @Test
    public void localEntryCalculatesSavesAndReopens() throws Exception {
        WaterQualityAnalysisLocalActivity a = openLocal(5, WaterQualityAnalysisLocalActivity.class);
        assertEquals("复用", text(a, R.id.button3));
        type(a, R.id.sample_number, "SZ-01");
        type(a, R.id.qysd, "2");
        // The second depth is the typed depth plus 0.2, so 2 gives 2.2, as on the soil-sample
        // screen.
        assertEquals("2.2", text(a, R.id.qysd2));
        typeRows(a);
        click(a, R.id.save_button);
        assertTrue(a.isFinishing());

        List<CheckRecordEntity> rows = new DBCheckRecord(a.helper).getSZEntityListByUserId2(3);
        assertEquals(1, rows.size());
        CheckRecordEntity row = new DBCheckRecord(a.helper).getRecoedById(rows.get(0).getId());
        // The saved record carries type 7 and is found through the water list query for user 3.
        assertEquals(Integer.valueOf(7), row.getType());
        assertEquals("SZ-01", row.getSybh());
        // Ten titration rows and four instrument rows are saved, and row 1 of each kind sits at
        // index 0.
        assertEquals(10, row.getTitrations().size());
        assertEquals("221.10", row.getTitrations().get(0).getPjlzhl());
        assertEquals(4, row.getUnTitrations().size());
        assertEquals("100.00", row.getUnTitrations().get(0).getPjlzhl());

        // the local list opens it again with its rows
        Activity again = openLocalRow(7);
        assertEquals("SZ-01", text(again, R.id.sample_number));
        assertEquals("221.10", text(again, R.id.mean_ion_content11));
        assertEquals("100.00", text(again, R.id.mean_ion_content111));
    }

    @Test
    public void uploadThenProofreaderFindsItWrong() throws Exception {
        WaterQualityAnalysisLocalActivity a = openLocal(5, WaterQualityAnalysisLocalActivity.class);
        type(a, R.id.sample_number, "SZ-02");
        typeRows(a);
        attach(a, false);
        attach(a, true);
        click(a, R.id.record_button);
        waitFor(a::isFinishing);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        JSONObject rec = stored("baseinfo").get(0);
        int id = rec.getIntValue("id");
        assertEquals(7, rec.getIntValue("type"));
        assertEquals("SZ-02", rec.getString("sybh"));
        assertEquals("221.10", rec.getJSONArray("titrations").getJSONObject(0).getString("pjlzhl"));
        // The two attachments come back as the file-type string 13.
        assertEquals("13", storedFileTypes(id));
        CheckRecordEntity row = new DBCheckRecord(a.helper).getRecoedById(rec.getIntValue("appId"));
        assertEquals(1, row.getIsUpdate());
        assertEquals(id, row.getWebId());

        // The helper waits until mean_ion_content11 shows 221.10, then judges with verdict index 1
        // and the given reason, which rejects the record.
        judge(7, R.id.mean_ion_content11, "221.10", 1, "空白值偏大");
        assertEquals(2, stored("baseinfo").get(0).getIntValue("checkStatus"));
        assertEquals("空白值偏大", stored("baseinfo").get(0).getString("checkReason"));

        // the recorder reads the verdict; the online water screens offer no resubmission
        Activity back = openOnline("recorder@example.com", "rec123", 1, 7);
        waitFor(() -> "空白值偏大".equals(text(back, R.id.jdyjdescription)));
        assertEquals("221.10", text(back, R.id.mean_ion_content11));
        assertEquals(View.GONE, back.findViewById(R.id.record_button).getVisibility());
    }

    @Test
    public void rowMeanAveragesBothMeasuresWhenTheFirstIsTypedLast() throws Exception {
        WaterQualityAnalysisLocalActivity a = openLocal(5, WaterQualityAnalysisLocalActivity.class);
        type(a, R.id.sample_number, "SZ-03");
        type(a, R.id.sampling_volume81, "100");
        type(a, R.id.reagent_concentration82, "0.01");
        type(a, R.id.first_reading82, "1.00");
        type(a, R.id.final_reading82, "9.00");
        // Row 8's coefficient works out to 9.60, since 8.00 consumed gives 76.80.
        assertEquals("76.80", text(a, R.id.ion_containing_sun_king82));
        type(a, R.id.first_reading81, "0.00");
        type(a, R.id.final_reading81, "10.00");
        // The first measure's 10.00 gives 96.00, so the mean must be (76.80 + 96.00) / 2 = 86.40.
        // It is saved at titration index 7.
        assertEquals("86.40", text(a, R.id.mean_ion_content81));
        click(a, R.id.save_button);
        DBCheckRecord db = new DBCheckRecord(a.helper);
        CheckRecordEntity row = db.getRecoedById(db.getSZEntityListByUserId2(3).get(0).getId());
        assertEquals("86.40", row.getTitrations().get(7).getPjlzhl());
    }
}
