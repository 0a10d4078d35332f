package com.velbedex.smartrockdatamanagementsystem.activities;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.velbedex.smartrockdatamanagementsystem.R;

import org.junit.Test;

/** The local entry screens name their buttons by their jobs: 复用 copies the last record, 保存并新建 saves and clears. */
public class AreaLab2LocalButtonsTest extends AreaELabTestBase {

    @Test
    public void reuseAndSaveAndNewAreLabelledByTheirJobs() throws Exception {
        Activity water = openLocal(2, WaterRatioLocalActivity.class);
        assertEquals("复用", text(water, R.id.button3));
        assertEquals("保存并新建", text(water, R.id.button6));
        Activity density = openLocal(3, DensityLocalActivity.class);
        assertEquals("复用", text(density, R.id.button3));
        assertEquals("保存并新建", text(density, R.id.button6));
        Activity soil = openLocal(1, SoilSampleNumberLocalActivity.class);
        assertEquals("保存并新建", text(soil, R.id.button6));
    }
}
