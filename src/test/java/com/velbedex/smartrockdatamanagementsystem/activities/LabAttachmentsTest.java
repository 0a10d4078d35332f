/*
 * Checks that local photo rows are told apart by local id and record type together. Saving one
 * photo each on four screens gives four records, each with local id 1 in its own table. Re-saving
 * each record must leave all four photos in place. Uploading on four screens must leave each
 * record's own local photo row and file on disk. The static photos helper both counts a record's
 * rows and asserts that each row's file exists under FileUtils.BASEPATH.
 */
package com.velbedex.smartrockdatamanagementsystem.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.velbedex.smartrockdatamanagementsystem.R;
import com.velbedex.smartrockdatamanagementsystem.common.Commons;
import com.velbedex.smartrockdatamanagementsystem.db.DBAccessory;
import com.velbedex.smartrockdatamanagementsystem.entity.DBAccessoryEntity;
import com.velbedex.smartrockdatamanagementsystem.utils.FileUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

/** Local photos of the lab records: kept per record type, kept after an upload. */
public class LabAttachmentsTest extends LabScreenTestBase {

    /** The record's local photos; each one's file is still on disk. */
    static int photos(Activity a, int localId, int fatherType) {
        // The query takes the local id, the record type and ACCESSORY_TYPE[0]; a row of another
        // type with the same id is not counted.
        List<DBAccessoryEntity> rows = new DBAccessory(((BasicActivity) a).helper)
                .getAccessoryByIdAndType(localId, fatherType, Commons.ACCESSORY_TYPE[0]);
        for (DBAccessoryEntity row : rows) {
            assertTrue(row.getStorePath(), new File(FileUtils.BASEPATH + row.getStorePath()).isFile());
        }
        return rows.size();
    }

    /** A new local record with one photo, saved; its local id is 1 in its own table. */
    static Activity savedWithPhoto(int position, Class<? extends Activity> screen) throws Exception {
        // The screen is new, so the saved record is the first in its table and gets local id 1.
        Activity a = openLocal(position, screen);
        type(a, R.id.sample_number, "P-" + position);
        // One attach(a, false) call adds the single photo that photos() is expected to count as 1.
        attach(a, false);
        click(a, R.id.save_button);
        assertTrue(a.isFinishing());
        return a;
    }

    @Test
    public void editingOneRecordKeepsThePhotosOfAnotherTypeWithTheSameLocalId() throws Exception {
        Activity granule = savedWithPhoto(8, GranuleLocalActivity.class);
        savedWithPhoto(4, JxWaterRatioLocalActivity.class);
        savedWithPhoto(5, WaterQualityAnalysisLocalActivity.class); // check_record id 1
        savedWithPhoto(7, RockSampleTestLocalActivity.class);
        // These Test_TYPE entries are the record types each screen's photos are stored under; all
        // four records share local id 1, so only this type keeps their photos apart.
        int gr = Commons.Test_TYPE[7], jx = Commons.Test_TYPE[3], wq = Commons.Test_TYPE[4], rs = Commons.Test_TYPE[6];
        assertEquals(1, photos(granule, 1, gr));
        assertEquals(1, photos(granule, 1, jx));
        assertEquals(1, photos(granule, 1, wq));
        assertEquals(1, photos(granule, 1, rs));

        // each record reopened from the local list and saved again, without changes
        for (int type : new int[]{3, 2, 7, 6}) {
            // openLocalRow picks the record kind by the number the loop gives.
            Activity edit = openLocalRow(type);
            click(edit, R.id.save_button);
            assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
            // All four counts must still read 1 after each save, so a save that dropped or
            // re-added photos by local id alone, without the type, would fail here.
            assertEquals(1, photos(granule, 1, gr));
            assertEquals(1, photos(granule, 1, jx));
            assertEquals(1, photos(granule, 1, wq));
            assertEquals(1, photos(granule, 1, rs));
        }
    }

    @Test
    public void uploadKeepsTheRecordsOwnLocalPhotos() throws Exception {
        // Each row holds the screen position, the screen class, the server list the upload lands
        // in, and the photo record type.
        Object[][] screens = {
                {8, GranuleLocalActivity.class, "granule", Commons.Test_TYPE[7]},
                {4, JxWaterRatioLocalActivity.class, "jxWaterRatio", Commons.Test_TYPE[3]},
                {5, WaterQualityAnalysisLocalActivity.class, "baseinfo", Commons.Test_TYPE[4]},
                {6, TWWaterQualityAnalysisLocalActivity.class, "baseinfo", Commons.Test_TYPE[5]},
        };
        for (Object[] s : screens) {
            @SuppressWarnings("unchecked")
            Activity a = openLocal((Integer) s[0], (Class<? extends Activity>) s[1]);
            type(a, R.id.sample_number, "U-" + s[0]);
            attach(a, false);
            click(a, R.id.record_button);
            waitFor(a::isFinishing);
            assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
            List<JSONObject> kept = stored((String) s[2]);
            // Both water-quality screens upload into "baseinfo", so the last stored record is the
            // one just sent; its appId is the local id.
            int localId = kept.get(kept.size() - 1).getIntValue("appId");
            // The message names the screen class, so a failure shows which of the four screens
            // lost its photo.
            assertEquals(s[1].toString(), 1, photos(a, localId, (Integer) s[3]));
        }
    }
}
