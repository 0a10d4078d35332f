package com.velbedex.smartrockdatamanagementsystem.activities;

import static com.velbedex.smartrockdatamanagementsystem.activities.AreaB1DownloadTest.common;
import static com.velbedex.smartrockdatamanagementsystem.activities.AreaB1DownloadTest.filled;
import static com.velbedex.smartrockdatamanagementsystem.activities.AreaB1DownloadTest.with;
import static com.velbedex.smartrockdatamanagementsystem.activities.AreaB2RecordEditorsTest.editor;
import static com.velbedex.smartrockdatamanagementsystem.activities.AreaB2RecordEditorsTest.start;
import static com.velbedex.smartrockdatamanagementsystem.activities.AreaB2RecordEditorsTest.text;
import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.velbedex.smartrockdatamanagementsystem.R;
import com.velbedex.smartrockdatamanagementsystem.ServerTestBase;
import com.velbedex.smartrockdatamanagementsystem.db.DBInitBasicsData;
import com.velbedex.smartrockdatamanagementsystem.entity.DBRecordHCEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.IntakeObject;
import com.velbedex.smartrockdatamanagementsystem.entity.MoveObject;
import com.velbedex.smartrockdatamanagementsystem.entity.RemarksObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Collections;
import java.util.List;

/** Record numbers on a point whose records came from the server. */
public class AreaB2DownloadedRecordNumbersTest extends ServerTestBase {

    @Test
    public void recordsDownloadedNewestFirstAreNumberedAfterTheHighest() throws Exception {
        ExploratoryPointListActivity list = Robolectric.buildActivity(ExploratoryPointListActivity.class,
                AreaB1PointTest.pointListIntent()).setup().visible().get();
        int id = AreaB1PointTest.storedPoint("ZK21", 0, 0).getId();
        for (int n = 1; n <= 2; n++) {
            Object[] record = with(common(1, id), "RecordCodeNumber", n);
            DBInitBasicsData.dbRecordDT.addDBMoveDT(filled(new MoveObject(), with(record, "Code", "DT-" + n, "Type", "2")));
            DBInitBasicsData.dbRecordHC.addRecordHC(filled(new DBRecordHCEntity(), with(record, "RecordCode", "HC-" + n)));
            DBInitBasicsData.dbRecordQS.addDBIntakeQS(filled(new IntakeObject(), with(record, "Code", "QS-" + n, "Mode", "1")));
            DBInitBasicsData.dbRecordBZ.addDBRemarksBZ(filled(new RemarksObject(), with(record, "Code", "BZ-" + n)));
        }
        AreaB1PointTest.returnFromChild(list);
        AreaB1DownloadTest.uploadRow(list, 0);
        // a server may list a point's records in any order: here newest first
        server.store.points.get(0).records.values().forEach(Collections::reverse);
        AreaB1DownloadTest.cleanDatabaseAndFiles();

        DialogChoiceActivity chooser = Robolectric.buildActivity(DialogChoiceActivity.class,
                AreaB1DownloadTest.chooserIntent()).setup().visible().get();
        ListView choices = chooser.findViewById(R.id.lv_record);
        waitFor(() -> choices.getAdapter().getCount() == 1);
        chooser.findViewById(R.id.buttonAll).performClick();
        chooser.findViewById(R.id.button).performClick();
        waitFor(chooser::isFinishing);

        int local = DBInitBasicsData.dbPoint.getPointListByProjectId("1").get(0).getId();
        assertEquals(List.of("DT-3", "HC-3", "QS-3", "BZ-3"), List.of(
                text(start(SoundingRecordActivity.class, editor(SoundingRecordActivity.class, local, 5)), R.id.record_number),
                text(start(ReturnLogActivity.class, editor(ReturnLogActivity.class, local, 2)), R.id.editText),
                text(start(WaterActivity.class, editor(WaterActivity.class, local, 8)), R.id.record_number),
                text(start(RemarksActivity.class, editor(RemarksActivity.class, local, 9)), R.id.record_number)));
    }
}
