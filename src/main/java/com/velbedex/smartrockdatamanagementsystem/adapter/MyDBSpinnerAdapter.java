package com.velbedex.smartrockdatamanagementsystem.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velbedex.smartrockdatamanagementsystem.R;
import com.velbedex.smartrockdatamanagementsystem.entity.SpinnerEntity;

import java.util.List;

/**
 * The drop-down of a MyDBSpinner: MyDBSpinnerStringAdapter over SpinnerEntity items, each row
 * showing the item's dbName. getItem returns the entity.
 */
public class MyDBSpinnerAdapter extends MyDBSpinnerStringAdapter {

    public MyDBSpinnerAdapter(Context context, List<SpinnerEntity> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup group) {
        View view = super.getView(position, convertView, group);
        SpinnerEntity item = (SpinnerEntity) getItem(position);
        ((TextView) view.findViewById(R.id.tv_item_dbspinner)).setText(item != null ? item.getDbName() : "");
        return view;
    }
}
