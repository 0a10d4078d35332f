/*
 * Drives the four layer edit screens against rows written straight into the local rock/soil table,
 * and checks that choices made in their drop-downs and check-box list reach the stored row.
 * storedRow inserts a row and reads it back to learn its database id. open builds a screen with
 * the extras the record list supplies. select changes a drop-down and lets the main looper run its
 * listeners, and reread fetches the row again by id after a save. Each test logs in, then adds a
 * point, and only then stores rows, because storedRow needs the point's id.
 */
package com.velbedex.smartrockdatamanagementsystem.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.Spinner;

import com.velbedex.smartrockdatamanagementsystem.R;
import com.velbedex.smartrockdatamanagementsystem.db.DBInitBasicsData;
import com.velbedex.smartrockdatamanagementsystem.entity.DBPointEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.RockSoilObject;
import com.velbedex.smartrockdatamanagementsystem.entity.SpinnerEntity;
import com.velbedex.smartrockdatamanagementsystem.myview.MyDBSpinner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The four layer screens a point's record list opens for stored rows of types 2, 5, 6 and 7. */
public class LayerRecordTest extends RockSoilTestSupport {

    /** A downloaded layer row at the point: linked to a stratum, uploaded before (isUpdata 1). */
    private static RockSoilObject storedRow(DBPointEntity point, String code, int type, int typeName) {
        // Every row belongs to user 1, has record type 3 and template flag 2, and carries a level
        // code built from the layer type: type 7 gives DC-7, which the screen then shows on its
        // record-number button.
        RockSoilObject o = new RockSoilObject();
        o.setUserId(1);
        o.setPoint(point.getId());
        o.setCode(code);
        o.setLevelCode("DC-" + type);
        // The code must have the form "YT-n", because substring(3) drops the three-character
        // prefix; "YT-3", for example, gives n = 3 and depths 4 to 6.
        int n = Integer.parseInt(code.substring(3)); // layers one below the other: YT-1 0..2, YT-2 2..4
        o.setStartDeep(String.valueOf(2 * n - 2));
        o.setEndDeep(String.valueOf(2 * n));
        // The label text of the resource is stored, not the resource id.
        o.setTypeName(RuntimeEnvironment.getApplication().getString(typeName));
        o.setRecordYTType(type);
        o.setRecordType(3);
        o.setIsTemplate(2);
        o.setIsUpdata(1);
        o.setDeleteFlag(0);
        o.setRsname("名" + code);
        o.setRecordId(70 + type);
        DBInitBasicsData.dbRockSoilYT.addRecordYT(o);
        // Reading the row back as the last of the point's list gives an object that carries its
        // database id, which open and reread depend on; this finds the new row only while the list
        // keeps insertion order.
        List<RockSoilObject> rows = DBInitBasicsData.dbRockSoilYT.getRecordYTListByUserIdAndPointId(1, point.getId());
        return rows.get(rows.size() - 1);
    }

    /** The extras RecordListOneFragment passes when a row is tapped. */
    private static <T extends Activity> T open(Class<T> screen, DBPointEntity point, RockSoilObject row) {
        // recordId is the stored row's id, so the screen loads that row for editing instead of
        // starting a new layer; accDirName joins the user number and the point code.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("serversId", 0)
                .putExtra("recordId", row.getId()).putExtra("projectId", 1).putExtra("projectCode", "KC2024001")
                .putExtra("pointId", point.getId()).putExtra("recordType", 3)
                .putExtra("accDirName", "1_" + point.getPointCode());
        // setup runs create, start and resume, and visible attaches the window so that the clicks
        // and selections that follow reach the views.
        return Robolectric.buildActivity(screen, intent).setup().visible().get();
    }

    /** Selects the item at position in a form row's drop-down; returns its name. */
    private static String select(Activity a, int id, int position) {
        // MyDBSpinner wraps a Spinner, and the selection is made on that inner field.
        Spinner s = ((MyDBSpinner) a.findViewById(id)).spinner;
        s.setSelection(position);
        // Selection listeners are posted to the main looper, so idling it applies the choice to
        // the form before the save reads it.
        shadowOf(Looper.getMainLooper()).idle();
        // The returned name is what the save should write into the row's matching xxxName column.
        return ((SpinnerEntity) s.getItemAtPosition(position)).getDbName();
    }

    private static RockSoilObject reread(RockSoilObject row) {
        // The row is loaded fresh by its id, passed as a string, so the assertions see what the
        // save wrote rather than the object held in memory.
        return DBInitBasicsData.dbRockSoilYT.getRecordYTByRecordId(String.valueOf(row.getId()));
    }

    /**
     * Four layers, YT-1 to YT-4, are stored at one point, and each is opened in its own screen,
     * changed and confirmed with the sure button.
     */
    @Test
    public void editedLayerRowsKeepTheirColourAndFields() throws Exception {
        loginAs("lead@example.com", "lead123");
        DBPointEntity point = addPoint(1, "ZK21");

        RockSoilObject htzft = storedRow(point, "YT-1", 7, R.string.htzft);
        RecordHTZFTActivity a = open(RecordHTZFTActivity.class, point, htzft);
        assertEquals("DC-7", text(a, R.id.button_record_number));
        String colour = select(a, R.id.myspinner_ys_htzft, 1);
        String density = select(a, R.id.myspinner_msd_htzft, 1);
        click(a, R.id.sure);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        RockSoilObject r = reread(htzft);
        assertEquals(colour, r.getColourName());
        assertEquals(density, r.getDensityName());
        // Saving moves isUpdata from the stored 1 to 2.
        assertEquals(2, r.getIsUpdata());
        // The stratum link given by the level code survives the edit.
        assertEquals("DC-7", r.getLevelCode());

        RockSoilObject htznxt = storedRow(point, "YT-2", 6, R.string.htznxt);
        RecordHTZNXTActivity b = open(RecordHTZNXTActivity.class, point, htznxt);
        colour = select(b, R.id.myspinner_ys_htznxt, 2);
        String state = select(b, R.id.myspinner_zt_htznxt, 1);
        click(b, R.id.sure);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        r = reread(htznxt);
        assertEquals(colour, r.getColourName());
        assertEquals(state, r.getZtName());

        RockSoilObject fnhc = storedRow(point, "YT-3", 5, R.string.fnhc);
        RecordFNHCActiviy c = open(RecordFNHCActiviy.class, point, fnhc);
        colour = select(c, R.id.myspinner_ys_fnhc, 1);
        click(c, R.id.sure);
        assertEquals(Activity.RESULT_OK, shadowOf(c).getResultCode());
        assertEquals(colour, reread(fnhc).getColourName());

        RockSoilObject ctt = storedRow(point, "YT-4", 2, R.string.ctt);
        CTTRecordActivity d = open(CTTRecordActivity.class, point, ctt);
        String age = select(d, R.id.myspinner2_record_cct, 1);
        click(d, R.id.sure);
        assertEquals(Activity.RESULT_OK, shadowOf(d).getResultCode());
        assertEquals(age, reread(ctt).getDjndName());
        // Four rows remain after four edits, so every save updated its row in place and added
        // none.
        assertEquals(4, DBInitBasicsData.dbRockSoilYT.getRecordYTListByUserIdAndPointId(1, point.getId()).size());
    }

    /**
     * button3 saves the edit and then resets the form for a new layer: the link label returns to
     * its default, the code moves on to YT-2, and the start depth becomes the edited end depth 3,
     * shown as "3.0".
     */
    @Test
    public void nextLayerAfterEditingStoresTheEditAndClearsTheForm() throws Exception {
        loginAs("lead@example.com", "lead123");
        DBPointEntity point = addPoint(1, "ZK22");
        RockSoilObject row = storedRow(point, "YT-1", 7, R.string.htzft);
        RecordHTZFTActivity a = open(RecordHTZFTActivity.class, point, row);
        type(a, R.id.end_deep_edittext, "3");
        click(a, R.id.button3);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("3", reread(row).getEndDeep());
        // the form is ready for another layer, not the edited one again
        assertEquals("选择并关联", text(a, R.id.button_record_number));
        assertEquals("", text(a, R.id.end_deep_edittext));
        assertEquals("YT-2", text(a, R.id.record_number));
        assertEquals("3.0", text(a, R.id.start_deep_edittext));
        assertNotNull(shadowOf(a).getResultIntent());
        // After the form moves on, the result reports recordId 0 rather than the edited row.
        assertEquals(0, shadowOf(a).getResultIntent().getIntExtra("recordId", -1));
    }

    @Test
    public void inclusionsPickedInCheckBoxListAreSaved() throws Exception {
        loginAs("lead@example.com", "lead123");
        DBPointEntity point = addPoint(1, "ZK23");
        RockSoilObject row = storedRow(point, "YT-1", 5, R.string.fnhc);
        RecordFNHCActiviy screen = open(RecordFNHCActiviy.class, point, row);
        ((com.velbedex.smartrockdatamanagementsystem.myview.MultipleChoice) screen.findViewById(R.id.mc_bhw_fnhc)).select.performClick();
        CheckBoxActivity boxes = follow(screen, CheckBoxActivity.class);
        ListView lv = boxes.findViewById(R.id.lv_checkbox_act);
        // Positions 0 and 2 are ticked, and the expected value joins their item texts with "、" in
        // list order.
        lv.performItemClick(row(lv, 0), 0, 0);
        lv.performItemClick(row(lv, 2), 2, 2);
        String expected = ((com.velbedex.smartrockdatamanagementsystem.entity.CheckBoxEntity) lv.getAdapter().getItem(0)).getItem()
                + "、" + ((com.velbedex.smartrockdatamanagementsystem.entity.CheckBoxEntity) lv.getAdapter().getItem(2)).getItem();
        boxes.findViewById(R.id.tv_sure_checkbox_act).performClick();
        // The check-box screen finishes with result code 323, and returnResult hands that result
        // back to the edit screen before the save.
        assertEquals(323, shadowOf(boxes).getResultCode());
        returnResult(screen, boxes);
        click(screen, R.id.sure);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(expected, reread(row).getContainsName());
    }
}
