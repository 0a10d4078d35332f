/*
 * Lists CheckBoxEntity items as a label with a checkbox and keeps each row's checked state in the
 * entity itself. The list passed in is stored as the same reference, so toggles made here are
 * visible to the caller through its own list. A null list is replaced by an empty one.
 */
package com.velbedex.smartrockdatamanagementsystem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.velbedex.smartrockdatamanagementsystem.R;
import com.velbedex.smartrockdatamanagementsystem.entity.CheckBoxEntity;

import java.util.ArrayList;

public class CheckBoxAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private ArrayList<CheckBoxEntity> cbList;
    private Context context;

    public CheckBoxAdapter(Context context, ArrayList<CheckBoxEntity> cbList) {
        this.context = context;
        if (cbList == null) {
            this.cbList = new ArrayList<>();
        } else {
            this.cbList = cbList;
        }

        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return cbList.size();
    }

    @Override
    public Object getItem(int position) {
        return cbList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id.
        return position;
    }

    /**
     * Rows are recycled through the ViewHolder stored in the view tag, so the text, the checked
     * state and the click listener are all reset on every bind. Without that reset, a reused row
     * would show or toggle another position's entity.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(
                    R.layout.item_check_box, null);
            holder.cb = (CheckBox) convertView.findViewById(R.id.checkbox);
            holder.content = (TextView) convertView.findViewById(R.id.content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.content.setText(cbList.get(position).getItem());
        holder.cb.setChecked(cbList.get(position).isCheck());
        // Only flips the entity's flag; the checkbox widget has already toggled itself on the
        // click, so no redraw is needed.
        holder.cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    if (cbList.get(position).isCheck()) {
                        cbList.get(position).setCheck(false);
                    } else {
                        cbList.get(position).setCheck(true);
                    }

            }
        });
        return convertView;
    }

    class ViewHolder {
        private CheckBox cb;
        private TextView content;
    }

}
