/*
 * Builds a title-less dialog with a spinning ProgressBar above a loading message. Callers get it
 * from createDialog and show or dismiss it themselves.
 */
package com.velbedex.smartrockdatamanagementsystem.myview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Spinning progress shown while a request or a long database job runs.
 */
public class MyProgressDialog extends Dialog {

    public MyProgressDialog(Context context) {
        super(context);
    }

    public static MyProgressDialog createDialog(Context context) {
        MyProgressDialog dialog = new MyProgressDialog(context);
        // Must come before setContentView, or the platform throws an AndroidRuntimeException.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // 16 dp in pixels, e.g. 32 px at density 2.0; the cast truncates.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        TextView message = new TextView(context);
        message.setText("加载中...");
        layout.addView(message);
        dialog.setContentView(layout);
        // Only outside touches are ignored; Back still cancels, since setCancelable keeps its
        // default.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
