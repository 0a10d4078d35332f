/*
 * ButterKnife binding for the dialog activity. The constructor finds dialog_title and
 * right_image_view in the source view (by default the window's decor view) and stores them in the
 * target's fields, failing if either is missing or has the wrong type. unbind sets both fields
 * back to null.
 */
package com.velbedex.smartrockdatamanagementsystem.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velbedex.smartrockdatamanagementsystem.R;

public class Bzdc_CustomDialogActivity_ViewBinding implements Unbinder {
  private Bzdc_CustomDialogActivity target;

  public Bzdc_CustomDialogActivity_ViewBinding(Bzdc_CustomDialogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Bzdc_CustomDialogActivity_ViewBinding(Bzdc_CustomDialogActivity target, View source) {
    this.target = target;

    target.dialog_title = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'dialog_title'", TextView.class);
    target.right_image_view = Utils.findRequiredViewAsType(source, R.id.right_image_view, "field 'right_image_view'", ImageView.class);
  }

  @Override
  public void unbind() {
    Bzdc_CustomDialogActivity target = this.target;
    // unbind works only once; a second call throws because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialog_title = null;
    target.right_image_view = null;
  }
}
