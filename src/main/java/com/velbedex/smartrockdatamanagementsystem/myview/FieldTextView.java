/*
 * Compound view that inflates a single-TextView layout into itself and exposes that TextView
 * through the public field so callers can set its text.
 */
package com.velbedex.smartrockdatamanagementsystem.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velbedex.smartrockdatamanagementsystem.R;

public class FieldTextView extends LinearLayout {

    public TextView field;
    public FieldTextView(Context context,  AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.field_textview,this);
        field = (TextView) findViewById(R.id.tv_field);

    }


}
