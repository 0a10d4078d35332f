/*
 * Grid that measures its height as the sum of all its rows, so inside a scrolling form it shows
 * every cell instead of a clipped strip.
 */
package com.velbedex.smartrockdatamanagementsystem.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * Attachment grid inside the scrolling record forms.
 */
public class MyGridView extends GridView {
    public MyGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //高度按最大可用值测量，使嵌套时表格完整展开
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // The size is Integer.MAX_VALUE shifted right by 2 because a MeasureSpec keeps its mode in
        // the top two bits.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
