/*
 * Binds CustomDialog2Activity's title, text field and three buttons to its layout. The constructor
 * finds each required view by id under the given root, throwing IllegalStateException with the
 * field name if one is missing or has the wrong type. The close icon, cancel and done buttons each
 * get a debounced listener that forwards to the activity's onClick. Each clickable view is kept in
 * its own field so unbind can detach exactly those listeners. unbind also clears the activity's
 * bound fields and may be called only once; a second call throws IllegalStateException.
 */
package com.velbedex.smartrockdatamanagementsystem.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velbedex.smartrockdatamanagementsystem.R;
import com.velbedex.smartrockdatamanagementsystem.myview.MyEditText;

public class CustomDialog2Activity_ViewBinding implements Unbinder {
  private CustomDialog2Activity target;

  /**
   * Kept only so unbind can remove the listener on the close icon.
   */
  private View rightImageClickView;

  private View cancelClickView;

  private View doneClickView;

  public CustomDialog2Activity_ViewBinding(CustomDialog2Activity target) {
    // The decor view is the search root, so views are looked up across the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  public CustomDialog2Activity_ViewBinding(final CustomDialog2Activity target, View source) {
    this.target = target;

    View view;
    target.dialog_title = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'dialog_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_image_view, "field 'right_image_view' and method 'onClick'");
    target.right_image_view = Utils.castView(view, R.id.right_image_view, "field 'right_image_view'", ImageView.class);
    rightImageClickView = view;
    // The debounced listener drops a second click until the main thread re-enables it, which stops
    // done from returning a result twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_button, "field 'cancel_button' and method 'onClick'");
    target.cancel_button = Utils.castView(view, R.id.cancel_button, "field 'cancel_button'", Button.class);
    cancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.done_button, "field 'done_button' and method 'onClick'");
    target.done_button = Utils.castView(view, R.id.done_button, "field 'done_button'", Button.class);
    doneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The text field is bound last, but all bindings finish before ButterKnife.bind returns, so
    // onClick never sees a null content from this order.
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", MyEditText.class);
  }

  @Override
  public void unbind() {
    CustomDialog2Activity target = this.target;
    // target being null means unbind already ran, and repeating it is refused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialog_title = null;
    target.right_image_view = null;
    target.cancel_button = null;
    target.done_button = null;
    target.content = null;

    // Each listener is detached before its view reference is dropped, so later clicks no longer
    // reach the cleared activity.
    rightImageClickView.setOnClickListener(null);
    rightImageClickView = null;
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    doneClickView.setOnClickListener(null);
    doneClickView = null;
  }
}
