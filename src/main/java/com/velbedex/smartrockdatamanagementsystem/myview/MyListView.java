package com.velbedex.smartrockdatamanagementsystem.myview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The project and exploration point lists. Every row is laid out (callers reach a row through
 * getChildAt(position)), so it is the full-height ListViewNesting under the name the screens use.
 */
public class MyListView extends ListViewNesting {
    public MyListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyListView(Context context) {
        super(context);
    }
}
