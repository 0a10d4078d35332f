/*
 * Connects AboutActivity to its layout. The constructor finds textView11 and button1 under the
 * given root, failing with an exception that names the field if either is missing or of the wrong
 * type. It sends button1 clicks through a debouncing listener to AboutActivity.onClick, and unbind
 * undoes all of this.
 */
package com.velbedex.smartrockdatamanagementsystem.activities;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velbedex.smartrockdatamanagementsystem.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View button1View;

  public AboutActivity_ViewBinding(AboutActivity target) {
    // Without an explicit root, the lookup runs over the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    target.textView11 = Utils.findRequiredViewAsType(source, R.id.textView11, "field 'textView11'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.button1, "field 'button1' and method 'onClick'");
    target.button1 = Utils.castView(view, R.id.button1, "field 'button1'", Button.class);
    button1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing views
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView11 = null;
    target.button1 = null;

    // Detaching the listener stops the view from still reaching the activity through the anonymous
    // listener.
    button1View.setOnClickListener(null);
    button1View = null;
  }
}
