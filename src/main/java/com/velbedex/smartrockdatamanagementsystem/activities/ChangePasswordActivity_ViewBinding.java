/*
 * Connects ChangePasswordActivity's annotated fields and click handlers to its layout.
 * ButterKnife.bind(activity) creates this class, whose constructor finds each required view by id
 * under the source view and assigns it straight to the activity's package-visible fields. The temp
 * and sure views also get debounced listeners that call the activity's onClick. The class keeps
 * the two clickable views so unbind can detach their listeners, clear every bound field and mark
 * itself spent.
 */
package com.velbedex.smartrockdatamanagementsystem.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velbedex.smartrockdatamanagementsystem.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  /**
   * Kept only so unbind can remove the listener set on temp.
   */
  private View tempClickView;

  private View sureClickView;

  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's content
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field, if the id is missing
    // from the layout or the view has the wrong type.
    target.bottom_layout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottom_layout'", LinearLayout.class);
    target.old_password = Utils.findRequiredViewAsType(source, R.id.old_password, "field 'old_password'", EditText.class);
    target.new_password1 = Utils.findRequiredViewAsType(source, R.id.new_password1, "field 'new_password1'", EditText.class);
    target.new_password2 = Utils.findRequiredViewAsType(source, R.id.new_password2, "field 'new_password2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.temp, "field 'temp' and method 'onClick'");
    target.temp = Utils.castView(view, R.id.temp, "field 'temp'", TextView.class);
    tempClickView = view;
    // DebouncingOnClickListener drops further clicks until the main thread re-enables it, so a
    // quick double tap on sure sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onClick'");
    target.sure = Utils.castView(view, R.id.sure, "field 'sure'", TextView.class);
    sureClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottom_layout = null;
    target.old_password = null;
    target.new_password1 = null;
    target.new_password2 = null;
    target.temp = null;
    target.sure = null;

    // Listeners are detached before the references are dropped, so the views no longer call into
    // the cleared activity.
    tempClickView.setOnClickListener(null);
    tempClickView = null;
    sureClickView.setOnClickListener(null);
    sureClickView = null;
  }
}
