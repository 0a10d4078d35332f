/*
 * Performs the view lookups that ButterKnife.bind applies to DialogImageItemView, and clears them
 * again on unbind.
 */
package com.velbedex.smartrockdatamanagementsystem.myview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velbedex.smartrockdatamanagementsystem.R;

//自定义组件注解类
public class DialogImageItemView_ViewBinding implements Unbinder {
  private DialogImageItemView target;

  public DialogImageItemView_ViewBinding(DialogImageItemView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or has the wrong type, so a
    // layout without these ids fails at bind time.
    target.itemName = Utils.findRequiredViewAsType(source, R.id.tv_item_dialog, "field 'itemName'", TextView.class);
    target.itemIcon = Utils.findRequiredViewAsType(source, R.id.iv_item_dialog, "field 'itemIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    DialogImageItemView target = this.target;
    // Because target is set to null, a second unbind fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemName = null;
    target.itemIcon = null;
  }
}
