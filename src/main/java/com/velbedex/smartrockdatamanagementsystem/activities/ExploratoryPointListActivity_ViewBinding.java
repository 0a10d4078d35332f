/*
 * Attaches ExploratoryPointListActivity's list field in ButterKnife's Unbinder pattern. The
 * one-argument constructor looks inside the window's decor view. findRequiredViewAsType throws
 * when lv_exploratory_point is missing or is not a MyListView. unbind nulls both the field and
 * target.
 */
package com.velbedex.smartrockdatamanagementsystem.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velbedex.smartrockdatamanagementsystem.R;
import com.velbedex.smartrockdatamanagementsystem.myview.MyListView;

public class ExploratoryPointListActivity_ViewBinding implements Unbinder {
  private ExploratoryPointListActivity target;

  public ExploratoryPointListActivity_ViewBinding(ExploratoryPointListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExploratoryPointListActivity_ViewBinding(ExploratoryPointListActivity target, View source) {
    this.target = target;

    target.lv = Utils.findRequiredViewAsType(source, R.id.lv_exploratory_point, "field 'lv'", MyListView.class);
  }

  @Override
  public void unbind() {
    ExploratoryPointListActivity target = this.target;
    // Because target is cleared on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv = null;
  }
}
