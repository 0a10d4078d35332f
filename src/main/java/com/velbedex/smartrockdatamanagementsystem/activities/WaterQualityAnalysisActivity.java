package com.velbedex.smartrockdatamanagementsystem.activities;

import android.os.Bundle;
import android.view.View;

import com.velbedex.smartrockdatamanagementsystem.R;

/**
 * Online check screen of a record of WaterQualityAnalysisLocalActivity, opened from the server lab list
 * (AllIndoorTestFragment) with the "TestTecordObject" extra: the record under check is shown
 * read-only on the local screen's form, and the proofreader sends the verdict (WaterCheckHelper).
 */
public class WaterQualityAnalysisActivity extends WaterQualityAnalysisLocalActivity {
    private WaterCheckHelper waterCheck;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // recordId is the server id here: the local screen must start an empty form, not load
        // the SQLite row of that id.
        getIntent().putExtra("recordId", -1);
        super.onCreate(savedInstanceState);
        waterCheck = new WaterCheckHelper(this, this::assignment);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.record_button) {
            waterCheck.check();
        } else {
            super.onClick(v);
        }
    }
}
