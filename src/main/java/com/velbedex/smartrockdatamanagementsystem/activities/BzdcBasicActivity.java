/*
 * Base screen that takes projectId, projectCode and projectName from the launching intent. They
 * are read inside setContentView, so subclasses see them only after calling it. A missing extra
 * gives 0 for the id and null for the strings.
 */
package com.velbedex.smartrockdatamanagementsystem.activities;

import android.os.Bundle;

public class BzdcBasicActivity extends BasicActivity {

    public int projectId;
    public String projectCode;
    public String projectName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        projectId = getIntent().getIntExtra("projectId", 0);
        projectCode = getIntent().getStringExtra("projectCode");
        projectName = getIntent().getStringExtra("projectName");
    }
}
