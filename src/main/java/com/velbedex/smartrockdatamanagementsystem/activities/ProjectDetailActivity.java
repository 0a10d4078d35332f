/*
 * Loads one project by id from the local database and fills text views bound by ButterKnife; the
 * binding runs after setContentView, because the views must already exist in the content. The
 * description EditText is made unfocusable, so it shows text without being editable. Both the
 * title back button and the hardware back key set result 32 before leaving.
 */
package com.velbedex.smartrockdatamanagementsystem.activities;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velbedex.smartrockdatamanagementsystem.R;
import com.velbedex.smartrockdatamanagementsystem.db.DBInitBasicsData;
import com.velbedex.smartrockdatamanagementsystem.entity.DBProjectEntity;

/**
 * Shows a stored project (table project) read-only. The "projectId" extra names it; without a
 * positive id the form stays empty. Leaving sets result 32, which the project list answers by
 * reloading its rows.
 */
public class ProjectDetailActivity extends BasicActivity implements View.OnClickListener {

    @BindView(R.id.et_code)
    TextView et_code;
    @BindView(R.id.et_projectcode_project_detail)
    TextView projectCode;
    @BindView(R.id.tv_name_project_detail)
    TextView projectName;
    @BindView(R.id.tv_principal_project_detail)
    TextView principal;
    @BindView(R.id.tv_company_project_detail)
    TextView company;
    @BindView(R.id.tv_owner_project_detail)
    TextView owner;
    @BindView(R.id.tv_address_project_detail)
    TextView address;
    @BindView(R.id.tv_start_time_project_detail)
    TextView startTime;
    @BindView(R.id.tv_end_time_project_detail)
    TextView endTime;
    @BindView(R.id.et_description_pj)
    EditText description;
    /**
     * A missing extra becomes -1; any id of 0 or below skips the lookup.
     */
    private int projectId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideStatusBar(getWindow());
        setContentView(R.layout.activity_project_detail);
        ButterKnife.bind(this);
        back.setOnClickListener(this);
        right.setVisibility(View.GONE);
        title.setText("项目详情");
        description.setFocusable(false);
        projectId = getIntent().getIntExtra("projectId", -1);
        if (projectId > 0) {
            // The id is passed as a string; a null result leaves every field as the layout defines
            // it.
            DBProjectEntity projectEntity = DBInitBasicsData.dbProject.getProjectByProjectId(String.valueOf(projectId));
            if (projectEntity != null) {
                initView(projectEntity);
            }
        }
    }

    /**
     * Same pairing as ProjectListTwoFragment: the entity's projectCode goes to et_code, its code
     * to the projectCode view.
     */
    private void initView(DBProjectEntity projectEntity) {
        et_code.setText(projectEntity.getProjectCode());
        projectCode.setText(projectEntity.getCode());
        projectName.setText(projectEntity.getProjectName());
        principal.setText(projectEntity.getPrincipal());
        company.setText(projectEntity.getCompany());
        owner.setText(projectEntity.getOwner());
        address.setText(projectEntity.getAddress());
        startTime.setText(projectEntity.getStartTime());
        endTime.setText(projectEntity.getEndTime());
        description.setText(projectEntity.getDescription());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_back:
                // The result is set before finish(), so it reaches the caller.
                setResult(32);
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key sets the result. Every key, back included, then goes to the default
        // handling, which for back goes on to close the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(32);
        }
        return super.onKeyDown(keyCode, event);
    }
}
