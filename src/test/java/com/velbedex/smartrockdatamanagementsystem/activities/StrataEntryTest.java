/*
 * Checks that each standard-strata entry screen reached from the "+" sheet stores a row with the
 * expected record type. It also checks that the rock and sand screens refuse a missing naming. The
 * enter helper drives one screen from sheet item to saved row and confirms that the new row was
 * appended to user 1's strata. The first test calls it six times on one list, so the row counts
 * build up across calls.
 */
package com.velbedex.smartrockdatamanagementsystem.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import com.velbedex.smartrockdatamanagementsystem.R;
import com.velbedex.smartrockdatamanagementsystem.db.DBInitBasicsData;
import com.velbedex.smartrockdatamanagementsystem.entity.RockSoilObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The standard-strata entry screens of the strata list's "+" sheet. */
public class StrataEntryTest extends RockSoilTestSupport {

    private static List<RockSoilObject> strata() {
        return DBInitBasicsData.dbBzdcRecordYT.getRockSoilYTListByUserId2(1);
    }

    /** "+" → type → entry screen; types a code, picks the first name, saves; returns the stored row. */
    private <T extends Activity> RockSoilObject enter(BzdcListActivity list, String item, Class<T> screen,
            Class<? extends Activity> picker, int saveId, String code) {
        list.findViewById(R.id.iv_title_right).performClick();
        clickSheetItem(item);
        T entry = follow(list, screen);
        type(entry, R.id.record_number, code);
        pick(entry, R.id.naming_of_rock_and_soil_button, picker, 0);
        String naming = text(entry, R.id.naming_of_rock_and_soil_button);
        if (entry.findViewById(R.id.ys_fhcd) != null) pick(entry, R.id.ys_fhcd, picker, 0); // rock: weathering is required
        // The count taken before saving says where the new row lands: strata().get(before) expects
        // it to be appended last.
        int before = strata().size();
        click(entry, saveId);
        // Each assertion carries the sheet item as its message, so a failure names the screen
        // involved.
        assertEquals(item, "新增成功", ShadowToast.getTextOfLatestToast());
        assertEquals(item, Activity.RESULT_OK, shadowOf(entry).getResultCode());
        returnResult(list, entry);
        assertEquals(item, before + 1, strata().size());
        RockSoilObject r = strata().get(before);
        assertEquals(item, code, r.getCode());
        assertEquals(item, naming, r.getRsname());
        assertEquals(item, 1, r.getProjectId());
        return r;
    }

    @Test
    public void everyEntryScreenStoresItsStratum() throws Exception {
        BzdcListActivity list = openStrataList();
        // Silt, clay and mud use CustomDialogActivity3 and save with R.id.sure, while rock, sand
        // and gravel use CustomDialogActivity and save_button. The six saves leave six rows in the
        // list.
        assertEquals(4, enter(list, "粉土", BzdcRecordFTActivity.class, CustomDialogActivity3.class, R.id.sure, "F-1").getRecordYTType());
        assertEquals(3, enter(list, "黏性土", BzdcRecordNXTActivity.class, CustomDialogActivity3.class, R.id.sure, "N-1").getRecordYTType());
        assertEquals(8, enter(list, "淤泥", BzdcRecordYNActivity.class, CustomDialogActivity3.class, R.id.sure, "Y-1").getRecordYTType());
        assertEquals(11, enter(list, "岩石", BzdcRockActivity.class, CustomDialogActivity.class, R.id.save_button, "R-1").getRecordYTType());
        assertEquals(10, enter(list, "砂土", BzdcSandActivity.class, CustomDialogActivity.class, R.id.save_button, "S-1").getRecordYTType());
        assertEquals(9, enter(list, "碎石土", BzdcGravelsActivity.class, CustomDialogActivity.class, R.id.save_button, "G-1").getRecordYTType());
        ListView lv = list.findViewById(R.id.lv_record);
        assertEquals(6, lv.getAdapter().getCount());
    }

    @Test
    public void strataWithoutNamingAreRefused() throws Exception {
        BzdcListActivity list = openStrataList();
        for (String item : new String[]{"岩石", "砂土"}) {
            list.findViewById(R.id.iv_title_right).performClick();
            clickSheetItem(item);
            // Only rock and sand are checked here. Both show the placeholder 请选择 until a naming is
            // picked, and saving then gives the naming warning.
            Class<? extends Activity> screen = item.equals("岩石") ? BzdcRockActivity.class : BzdcSandActivity.class;
            Activity entry = follow(list, screen);
            type(entry, R.id.record_number, "R-1");
            assertEquals("请选择", text(entry, R.id.naming_of_rock_and_soil_button));
            click(entry, R.id.save_button);
            assertEquals(item, "岩土定名不能为空", ShadowToast.getTextOfLatestToast());
        }
        // Neither refused save may leave a row behind.
        assertEquals(0, strata().size());
    }

    @Test
    public void siltDensityPickerIsTitledDensity() throws Exception {
        BzdcListActivity list = openStrataList();
        list.findViewById(R.id.iv_title_right).performClick();
        clickSheetItem("粉土");
        BzdcRecordFTActivity entry = follow(list, BzdcRecordFTActivity.class);
        entry.findViewById(R.id.myspinner_msd_ft).performClick();
        // The density field starts its picker with a title extra. Reading the next started intent
        // checks that title without running the picker.
        assertEquals("请选择密实度", shadowOf(entry).getNextStartedActivity().getStringExtra("title"));
    }
}
