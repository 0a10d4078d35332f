/*
 * Binds the project-detail screen's views into fields of a ProjectDetailActivity and later clears
 * them, following the Butter Knife Unbinder contract. The one-argument constructor searches the
 * activity's decor view, and the two-argument one searches any given root view. Each view is found
 * by id, cast to its expected type and stored on the target. unbind is meant to run once after
 * construction, because it drops the target before nulling the fields.
 */
package com.velbedex.smartrockdatamanagementsystem.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velbedex.smartrockdatamanagementsystem.R;

public class ProjectDetailActivity_ViewBinding implements Unbinder {
  private ProjectDetailActivity target;

  public ProjectDetailActivity_ViewBinding(ProjectDetailActivity target) {
    // The decor view holds the inflated content only after setContentView has run, so this
    // constructor must be called after that point.
    this(target, target.getWindow().getDecorView());
  }

  public ProjectDetailActivity_ViewBinding(ProjectDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception if the id is absent from the source view or
    // the view is not the requested class. Every field here expects a TextView except description,
    // which expects an EditText.
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", TextView.class);
    target.projectCode = Utils.findRequiredViewAsType(source, R.id.et_projectcode_project_detail, "field 'projectCode'", TextView.class);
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
    ProjectDetailActivity target = this.target;
    // The target is null after a first unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_code = null;
    target.projectCode = null;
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
