package com.velbedex.smartrockdatamanagementsystem.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.velbedex.smartrockdatamanagementsystem.R;
import com.velbedex.smartrockdatamanagementsystem.db.DBGranule;
import com.velbedex.smartrockdatamanagementsystem.common.Commons;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/** Cases of the local lab screens seen on screen: save and new, granule depth and upload retry, a water-quality row. */
public class LabLocalEntryCasesTest extends LabScreenTestBase {

    /** 保存并新建 on the water-quality screens clears the form and starts the next record on today. */
    @Test
    public void saveAndNewStartsTheNextRecordOnToday() throws Exception {
        Calendar c = Calendar.getInstance();
        String today = c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH);
        Activity wq = openLocal(5, WaterQualityAnalysisLocalActivity.class);
        type(wq, R.id.sample_number, "SZ-09");
        click(wq, R.id.button6);
        assertEquals("", text(wq, R.id.sample_number));
        assertEquals(today, text(wq, R.id.test_date));
        Activity tw = openLocal(6, TWWaterQualityAnalysisLocalActivity.class);
        type(tw, R.id.sample_number, "TF-09");
        click(tw, R.id.button6);
        assertEquals("", text(tw, R.id.sample_number));
        assertEquals(today, text(tw, R.id.test_date));
    }

    /** The granule start depth keeps two decimals, also for depths of 100 m and more. */
    @Test
    public void granuleDepthTakesThreeDigitsWithoutDot() throws Exception {
        GranuleLocalActivity a = openLocal(8, GranuleLocalActivity.class);
        type(a, R.id.sampling_depth, "123");
        assertEquals("123", text(a, R.id.sampling_depth));
        assertEquals("123.2", text(a, R.id.sampling_depth2));
        type(a, R.id.sampling_depth, "1.234");
        assertEquals("1.23", text(a, R.id.sampling_depth));
    }

    /** A new granule record whose upload failed is sent again without a second local row. */
    @Test
    public void granuleUploadRetryKeepsOneLocalRow() throws Exception {
        GranuleLocalActivity a = openLocal(8, GranuleLocalActivity.class);
        type(a, R.id.sample_number, "TY-31");
        type(a, R.id.sampling_depth, "2.5");
        String url = Commons.BASE_URL;
        // the server turns the first upload down: it arrives at the rock-sample path
        Commons.BASE_URL = url + "/checkRecord/saveYlCheck?";
        click(a, R.id.record_button);
        waitFor(() -> "没有上传的试验记录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        Commons.BASE_URL = url;
        click(a, R.id.record_button);
        waitFor(a::isFinishing);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, stored("granule").size());
        // one local row, the uploaded one: no unsent copy is left in the local list
        assertEquals(1, new DBGranule(a.helper).getEntityListByUserId(3).size());
        assertEquals(0, new DBGranule(a.helper).getEntityListByUserId2(3).size());
    }

    /** Row 101's ion content is its own consumption times its coefficient, whichever field changes. */
    @Test
    public void row101IonContentUsesItsOwnConsumption() throws Exception {
        Activity wq = openLocal(5, WaterQualityAnalysisLocalActivity.class);
        type(wq, R.id.final_reading91, "5.00");
        type(wq, R.id.final_reading101, "2.00");
        type(wq, R.id.reagent_concentration102, "0.01");
        type(wq, R.id.sampling_volume101, "17.01");
        // coefficient 0.01 * 17.01 * 1000 / 17.01 = 10.00; row 101 consumed 2.00 (row 9 consumed 5.00)
        assertEquals("10.00", text(wq, R.id.calculation_coefficient101));
        assertEquals("20.00", text(wq, R.id.ion_containing_sun_king101));
    }
}
