/*
 * ButterKnife binding for AccountAndSecurityActivity. For each of the nine row and child views it
 * looks the view up under the root, casts it into the matching activity field, remembers it in a
 * private field and sets a debouncing listener that forwards taps to the activity's onClick.
 * unbind nulls the activity fields, then removes each listener and drops the remembered views, so
 * the order is bind once, then unbind at most once.
 */
package com.velbedex.smartrockdatamanagementsystem.activities;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velbedex.smartrockdatamanagementsystem.R;

public class AccountAndSecurityActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is nulled by unbind, which is how a repeated unbind is detected.
   */
  private AccountAndSecurityActivity target;

  /**
   * This and the following eight fields keep each clickable view so that unbind can remove its
   * listener after the activity's own fields are cleared.
   */
  private View line1View;

  private View line1Button1View;

  private View line1Button2View;

  private View line2View;

  private View line2Button1View;

  private View line2Button2View;

  private View line3View;

  private View line3Button1View;

  private View line3Button2View;

  public AccountAndSecurityActivity_ViewBinding(AccountAndSecurityActivity target) {
    // Binds against the activity window's decor view, so every id must be present somewhere in the
    // inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  public AccountAndSecurityActivity_ViewBinding(final AccountAndSecurityActivity target,
      View source) {
    // Every lookup below uses findRequiredView, which throws naming the field and onClick method
    // when an id is missing. So a layout without any one of these nine ids fails here rather than
    // at the first tap.
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.line1, "field 'line1' and method 'onClick'");
    target.line1 = Utils.castView(view, R.id.line1, "field 'line1'", LinearLayout.class);
    line1View = view;
    // The debouncing listener suppresses a repeated click that arrives before it re-enables
    // itself, so a fast double tap does not start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line1_button1, "field 'line1_button1' and method 'onClick'");
    target.line1_button1 = Utils.castView(view, R.id.line1_button1, "field 'line1_button1'", TextView.class);
    line1Button1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line1_button2, "field 'line1_button2' and method 'onClick'");
    target.line1_button2 = Utils.castView(view, R.id.line1_button2, "field 'line1_button2'", Button.class);
    line1Button2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line2, "field 'line2' and method 'onClick'");
    target.line2 = Utils.castView(view, R.id.line2, "field 'line2'", LinearLayout.class);
    line2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line2_button1, "field 'line2_button1' and method 'onClick'");
    target.line2_button1 = Utils.castView(view, R.id.line2_button1, "field 'line2_button1'", TextView.class);
    line2Button1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line2_button2, "field 'line2_button2' and method 'onClick'");
    target.line2_button2 = Utils.castView(view, R.id.line2_button2, "field 'line2_button2'", Button.class);
    line2Button2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line3, "field 'line3' and method 'onClick'");
    target.line3 = Utils.castView(view, R.id.line3, "field 'line3'", LinearLayout.class);
    line3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field name in this message is line1_button3, matching the activity field even though the
    // id is line3_button1.
    view = Utils.findRequiredView(source, R.id.line3_button1, "field 'line1_button3' and method 'onClick'");
    target.line1_button3 = Utils.castView(view, R.id.line3_button1, "field 'line1_button3'", TextView.class);
    line3Button1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line3_button2, "field 'line3_button2' and method 'onClick'");
    target.line3_button2 = Utils.castView(view, R.id.line3_button2, "field 'line3_button2'", Button.class);
    line3Button2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountAndSecurityActivity target = this.target;
    // A second call finds target null and throws IllegalStateException instead of reaching the
    // null remembered views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the activity from holding views after unbind. Any later use of them
    // in the activity then hits null.
    target.line1 = null;
    target.line1_button1 = null;
    target.line1_button2 = null;
    target.line2 = null;
    target.line2_button1 = null;
    target.line2_button2 = null;
    target.line3 = null;
    target.line1_button3 = null;
    target.line3_button2 = null;

    // Clearing each listener breaks the path from the view back to the activity through the
    // anonymous listener, and each field is then dropped.
    line1View.setOnClickListener(null);
    line1View = null;
    line1Button1View.setOnClickListener(null);
    line1Button1View = null;
    line1Button2View.setOnClickListener(null);
    line1Button2View = null;
    line2View.setOnClickListener(null);
    line2View = null;
    line2Button1View.setOnClickListener(null);
    line2Button1View = null;
    line2Button2View.setOnClickListener(null);
    line2Button2View = null;
    line3View.setOnClickListener(null);
    line3View = null;
    line3Button1View.setOnClickListener(null);
    line3Button1View = null;
    line3Button2View.setOnClickListener(null);
    line3Button2View = null;
  }
}
