package com.velbedex.smartrockdatamanagementsystem.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A form row of the record screens: the field name (title) and the chosen values (select). The
 * screen opens its check box picker when select is tapped and writes the joined choice into it.
 */
public class MultipleChoice extends LinearLayout {

    public TextView title;
    public TextView select;

    public MultipleChoice(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        title = new TextView(context);
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        select = new TextView(context);
        select.setClickable(true);
        addView(select, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }
}
