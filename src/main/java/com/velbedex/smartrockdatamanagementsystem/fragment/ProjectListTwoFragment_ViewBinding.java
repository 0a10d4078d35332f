/*
 * Binds the fragment's twelve annotated view fields by id against an inflated layout, and sets
 * them back to null on unbind. The fragment's ButterKnife.bind call uses this binding.
 */
package com.velbedex.smartrockdatamanagementsystem.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velbedex.smartrockdatamanagementsystem.R;

public class ProjectListTwoFragment_ViewBinding implements Unbinder {
    private ProjectListTwoFragment target;

    /**
     * Each lookup requires the view to exist and have the given type; otherwise it fails with an
     * error that includes the quoted field description.
     */
    public ProjectListTwoFragment_ViewBinding(ProjectListTwoFragment target, View source) {
        this.target = target;

        target.relevance = Utils.findRequiredViewAsType(source, R.id.tv_relevance_project_detail, "field 'relevance'", ImageView.class);
        target.projectCode = Utils.findRequiredViewAsType(source, R.id.et_projectcode_project_detail, "field 'projectCode'", TextView.class);
        target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
        target.et_code2 = Utils.findRequiredViewAsType(source, R.id.et_code2, "field 'et_code2'", TextView.class);
        target.projectName = Utils.findRequiredViewAsType(source, R.id.tv_name_project_detail, "field 'projectName'", TextView.class);
        target.principal = Utils.findRequiredViewAsType(source, R.id.tv_principal_project_detail, "field 'principal'", TextView.class);
        target.company = Utils.findRequiredViewAsType(source, R.id.tv_company_project_detail, "field 'company'", TextView.class);
        target.owner = Utils.findRequiredViewAsType(source, R.id.tv_owner_project_detail, "field 'owner'", TextView.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.tv_address_project_detail, "field 'address'", TextView.class);
        target.startTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time_project_detail, "field 'startTime'", TextView.class);
        target.endTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time_project_detail, "field 'endTime'", TextView.class);
        target.description = Utils.findRequiredViewAsType(source, R.id.et_description_pj, "field 'description'", EditText.class);
    }

    @Override
    public void unbind() {
        ProjectListTwoFragment target = this.target;
        // Binding a second time is treated as an error: once the target has been cleared, unbind
        // throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields are set to null, so any later unbind call hits
        // the check above.
        this.target = null;

        target.relevance = null;
        target.projectCode = null;
        target.et_code = null;
        target.et_code2 = null;
        target.projectName = null;
        target.principal = null;
        target.company = null;
        target.owner = null;
        target.address = null;
        target.startTime = null;
        target.endTime = null;
        target.description = null;
    }
}
