/*
 * Reuses the row view built by MyDBSpinnerStringAdapter and only overwrites its tv_item_dbspinner
 * text with the name of the ClassIficationObject at that position.
 */
package com.velbedex.smartrockdatamanagementsystem.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velbedex.smartrockdatamanagementsystem.R;
import com.velbedex.smartrockdatamanagementsystem.entity.ClassIficationObject;

import java.util.List;

/**
 * The classification drop-down of BasicActivity: MyDBSpinnerStringAdapter over
 * ClassIficationObject items, each row showing the item's name. getItem returns the object.
 */
public class MyDBSpinnerAdapter2 extends MyDBSpinnerStringAdapter {

    public MyDBSpinnerAdapter2(Context context, List<ClassIficationObject> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup group) {
        // The parent builds or recycles the row, so only the label text is set here.
        View view = super.getView(position, convertView, group);
        // If getItem yields null the label is cleared rather than keeping text from a recycled
        // row.
        ClassIficationObject item = (ClassIficationObject) getItem(position);
        ((TextView) view.findViewById(R.id.tv_item_dbspinner)).setText(item != null ? item.getName() : "");
        return view;
    }
}
