/*
 * Binds CustomDialogActivity3's five annotated views by id, either from the activity's window
 * decor view or from a supplied root view. unbind then sets those fields to null and drops the
 * target.
 */
package com.velbedex.smartrockdatamanagementsystem.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velbedex.smartrockdatamanagementsystem.R;

public class CustomDialogActivity3_ViewBinding implements Unbinder {
  private CustomDialogActivity3 target;

  public CustomDialogActivity3_ViewBinding(CustomDialogActivity3 target) {
    // With no root view given, the lookup uses the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CustomDialogActivity3_ViewBinding(CustomDialogActivity3 target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type; the quoted field
    // name is used in that error.
    target.dialog_title = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'dialog_title'", TextView.class);
    target.right_image_view = Utils.findRequiredViewAsType(source, R.id.right_image_view, "field 'right_image_view'", ImageView.class);
    target.bottom_linearlayout = Utils.findRequiredViewAsType(source, R.id.bottom_linearlayout, "field 'bottom_linearlayout'", LinearLayout.class);
    target.custom_button = Utils.findRequiredViewAsType(source, R.id.custom_button, "field 'custom_button'", Button.class);
    target.done_button = Utils.findRequiredViewAsType(source, R.id.done_button, "field 'done_button'", Button.class);
  }

  @Override
  public void unbind() {
    CustomDialogActivity3 target = this.target;
    // Clearing target makes a second unbind call throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialog_title = null;
    target.right_image_view = null;
    target.bottom_linearlayout = null;
    target.custom_button = null;
    target.done_button = null;
  }
}
