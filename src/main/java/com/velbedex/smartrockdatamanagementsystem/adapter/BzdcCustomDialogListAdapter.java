/*
 * Adapts a list of rock/soil records to a ListView, showing each as a single text line in the
 * platform's simple_list_item_1 layout.
 */
package com.velbedex.smartrockdatamanagementsystem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velbedex.smartrockdatamanagementsystem.entity.RockSoilObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The standard strata picker list: one row per stored rock/soil record, shown as
 * "<code> typeName-rsname" like the strata list. Position i is item i of the list given.
 */
public class BzdcCustomDialogListAdapter extends BaseAdapter {
    private List<RockSoilObject> list;
    private LayoutInflater mInflater;

    public BzdcCustomDialogListAdapter(List<RockSoilObject> list, Context context) {
        // A null list is swapped for an empty one, so getCount returns 0 instead of throwing.
        this.list = list != null ? list : new ArrayList<RockSoilObject>();
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // attachToRoot is false because the list view adds the row itself; later calls reuse
            // the recycled convertView.
            convertView = mInflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        // For code 3, type Clay and name silty the row reads "<3> Clay-silty"; a null field prints
        // as "null" through string concatenation.
        RockSoilObject item = list.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1))
                .setText("<" + item.getCode() + "> " + item.getTypeName() + "-" + item.getRsname());
        return convertView;
    }
}
