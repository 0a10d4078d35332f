/*
 * Tests saving sand, gravel and custom layer records at a point, with each screen opened with the
 * extras the record list passes. The sand and gravel tests first seed an uploaded stratum, then
 * link the record to it through the stratum-number picker and check the stored fields. The custom
 * test feeds a simulated GPS fix so the screen shows and stores the distance from the point, and
 * fills names the template lacks by typing them into the pickers. Saved records are read back from
 * the local database for user 1 and the point.
 */
package com.velbedex.smartrockdatamanagementsystem.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.ListView;

import com.velbedex.smartrockdatamanagementsystem.R;
import com.velbedex.smartrockdatamanagementsystem.db.DBInitBasicsData;
import com.velbedex.smartrockdatamanagementsystem.entity.DBPointEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.RockSoilObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.DecimalFormat;
import java.util.List;

/** Sand, gravel and custom layer records at a point. */
public class SandGravelAndCustomRecordTest extends RockSoilTestSupport {

    private static List<RockSoilObject> records(DBPointEntity point) {
        return DBInitBasicsData.dbRockSoilYT.getRecordYTListByUserIdAndPointId(1, point.getId());
    }

    /** The extras RecordListActivity passes to a new record's screen. */
    private static <T extends Activity> T open(Class<T> screen, DBPointEntity point) {
        // The record directory name is built as userId_pointCode with user 1, matching what
        // addPoint stores for user 1.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("serversId", 0)
                .putExtra("projectId", 1).putExtra("projectCode", "KC2024001").putExtra("pointId", point.getId())
                .putExtra("accDirName", "1_" + point.getPointCode()).putExtra("recordType", 3);
        return Robolectric.buildActivity(screen, intent).setup().visible().get();
    }

    /** Opens the picker of this button, adds a typed name with 自定义 and picks it. */
    private static void typeInPicker(Activity screen, int buttonId, String name) {
        screen.findViewById(buttonId).performClick();
        CustomDialogActivity picker = follow(screen, CustomDialogActivity.class);
        // The custom button opens a second dialog for typing a new name.
        picker.findViewById(R.id.custom_button).performClick();
        CustomDialog2Activity typed = follow(picker, CustomDialog2Activity.class);
        type(typed, R.id.content, name);
        typed.findViewById(R.id.done_button).performClick();
        // The typed name goes back to the picker, which is expected to append it as the last row
        // of its list.
        returnResult(picker, typed);
        ListView lv = picker.findViewById(R.id.lv_record);
        int last = lv.getAdapter().getCount() - 1;
        // Picking the last row selects the name just added; with two stored names plus the typed
        // one, last is 2.
        lv.performItemClick(row(lv, last), last, last);
        returnResult(screen, picker);
    }

    @Test
    public void sandRecordLinkedToStratumIsSaved() throws Exception {
        loginAs("lead@example.com", "lead123");
        addUploadedStratum("DC-S", 10, "砂土", "中砂");
        DBPointEntity point = addPoint(1, "ZK31");
        SandActivity sand = open(SandActivity.class, point);
        type(sand, R.id.end_deep_edittext, "4");
        // Only the name and end depth are set here, so the first save fails on the still-empty
        // stratum number.
        pick(sand, R.id.naming_of_rock_and_soil_button, CustomDialogActivity.class, 0);
        click(sand, R.id.sure);
        assertEquals("地层编号不能为空", ShadowToast.getTextOfLatestToast());
        // Row 0 of the stratum picker is DC-S, the only uploaded stratum seeded for project 1.
        pick(sand, R.id.button_record_number, Bzdc_CustomDialogActivity.class, 0);
        pick(sand, R.id.st_colour, CustomDialogActivity.class, 0);
        // The colour is read from the button rather than hard-coded, so the check holds whatever
        // row 0 of the colour list is.
        String colour = text(sand, R.id.st_colour);
        click(sand, R.id.sure);
        assertEquals("新增成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(sand).getResultCode());
        RockSoilObject r = records(point).get(0);
        assertEquals("DC-S", r.getLevelCode());
        assertEquals(10, r.getRecordYTType());
        assertEquals(colour, r.getColourName());
        assertEquals("4", r.getEndDeep());
        // The first record saved at a point gets the code YT-1.
        assertEquals("YT-1", r.getCode());
    }

    @Test
    public void gravelRecordLinkedToStratumIsSaved() throws Exception {
        loginAs("lead@example.com", "lead123");
        addUploadedStratum("DC-G", 9, "碎石土", "卵石");
        DBPointEntity point = addPoint(1, "ZK32");
        GravelsActivity gravel = open(GravelsActivity.class, point);
        type(gravel, R.id.end_deep_edittext, "1.5");
        pick(gravel, R.id.button_record_number, Bzdc_CustomDialogActivity.class, 0);
        // Picking the stratum fills the soil name from the stratum's rsname, so no name picker is
        // used here.
        assertEquals("卵石", text(gravel, R.id.naming_of_rock_and_soil_button));
        pick(gravel, R.id.sst_klxz, CustomDialogActivity.class, 0);
        String shape = text(gravel, R.id.sst_klxz);
        click(gravel, R.id.sure);
        assertEquals("新增成功", ShadowToast.getTextOfLatestToast());
        RockSoilObject r = records(point).get(0);
        assertEquals("DC-G", r.getLevelCode());
        assertEquals("卵石", r.getRsname());
        assertEquals(9, r.getRecordYTType());
        assertEquals(shape, r.getKlxzName());
    }

    @Test
    public void customRecordStoresOffsetInMetres() throws Exception {
        loginAs("lead@example.com", "lead123");
        DBPointEntity point = addPoint(1, "ZK33");
        // the device stands 0.001 degree north of the point
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.201);
        here.setLongitude(120.1);
        here.setTime(System.currentTimeMillis());
        // The fix is simulated before the screen is built, so the offset shown on opening already
        // uses it.
        shadowOf(lm).simulateLocation(here);
        float[] m = new float[1];
        // The expected value comes from the same platform distance call and a two-decimal format,
        // giving text like 111.xx m, so the test does not depend on rounding.
        Location.distanceBetween(30.2, 120.1, 30.201, 120.1, m);
        String offset = new DecimalFormat("######0.00").format(m[0]) + " m";

        CustomActivity custom = open(CustomActivity.class, point);
        assertEquals(offset, text(custom, R.id.Offset_distance));
        type(custom, R.id.end_deep_edittext, "2");
        // the custom template has no stored names: the user types them in the pickers
        typeInPicker(custom, R.id.geotechnicalClassification2, "残积土");
        assertEquals("残积土", text(custom, R.id.geotechnicalClassification2));
        typeInPicker(custom, R.id.naming_of_rock_and_soil_button, "粉质黏土");
        click(custom, R.id.sure);
        assertEquals("新增成功", ShadowToast.getTextOfLatestToast());
        RockSoilObject r = records(point).get(0);
        assertEquals("残积土", r.getTypeName());
        // Custom layer records are stored with record type 12, next to 10 for sand and 9 for
        // gravel above.
        assertEquals(12, r.getRecordYTType());
        assertEquals("粉质黏土", r.getRsname());
        assertEquals(offset, r.getOffset());
        assertEquals("2", r.getEndDeep());
    }
}
