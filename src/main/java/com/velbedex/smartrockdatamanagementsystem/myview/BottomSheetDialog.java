/*
 * Builds its whole view in code, with no layout file. init creates the dialog, a grey title row
 * hidden until setTitle, a scrollable list that addSheetItem fills, and a fixed cancel row, then
 * pins the window to the bottom at full width. Because dialog, title and items are created only in
 * init, every other method must be called after it. count numbers the items from 0 in the order
 * they are added.
 */
package com.velbedex.smartrockdatamanagementsystem.myview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * An action sheet at the bottom of the screen: a title, the items in the order they were added
 * and a 取消 item. Tapping an item closes the sheet and calls its listener with the item's index.
 * Every setter returns the sheet, so a caller chains new BottomSheetDialog(c).init()...show().
 */
public class BottomSheetDialog {

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    private final Context context;
    private Dialog dialog;
    private LinearLayout items;
    private TextView title;
    private int count;

    public BottomSheetDialog(Context context) {
        this.context = context;
    }

    public BottomSheetDialog init() {
        dialog = new Dialog(context);
        // Must come before setContentView, since a window feature cannot be requested once content
        // is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        title = item("");
        title.setTextColor(Color.GRAY);
        // Hidden by default so that a sheet without a title shows no empty row; setTitle makes it
        // visible.
        title.setVisibility(View.GONE);
        root.addView(title);
        ScrollView scroll = new ScrollView(context);
        items = new LinearLayout(context);
        items.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(items);
        // Height 0 with weight 1 gives the scroll area the height that the title and cancel rows
        // leave over, so a long list scrolls while those rows stay in place.
        root.addView(scroll, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        TextView cancel = item("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only dismisses the sheet; no listener runs for it, so it has no index.
                dialog.dismiss();
            }
        });
        root.addView(cancel);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    private TextView item(String text) {
        TextView tv = new TextView(context);
        // 14 dp converted to pixels, e.g. 14 × 3.0 = 42 px on a density-3.0 screen. The cast drops
        // any fraction, so 14 × 2.625 = 36.75 becomes 36.
        int padding = (int) (14 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(padding, padding, padding, padding);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.BLACK);
        // With no unit given, 16 is read as sp.
        tv.setTextSize(16);
        tv.setText(text);
        return tv;
    }

    public BottomSheetDialog setTitle(String text) {
        title.setText(text);
        title.setVisibility(View.VISIBLE);
        return this;
    }

    public BottomSheetDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public BottomSheetDialog setCanceledOnTouchOutside(boolean canceled) {
        dialog.setCanceledOnTouchOutside(canceled);
        return this;
    }

    public BottomSheetDialog addSheetItem(String text, final OnSheetItemClickListener listener) {
        // Copied into a final local so that each click reports the index this item got when it was
        // added, not the later count; e.g. the third addSheetItem call reports 2.
        final int which = count++;
        TextView tv = item(text);
        tv.setTextColor(Color.parseColor("#1861b2"));
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // With a null listener, the tap only closes the sheet.
                if (listener != null) {
                    listener.onClick(which);
                }
            }
        });
        items.addView(tv);
        return this;
    }

    public void show() {
        dialog.show();
    }
}
