/*
 * Lists ReturnedObject entries, showing each entry's code and its start-to-end depth on one row.
 * Rows are recycled through a ViewHolder kept in the view's tag.
 */
package com.velbedex.smartrockdatamanagementsystem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velbedex.smartrockdatamanagementsystem.R;
import com.velbedex.smartrockdatamanagementsystem.entity.ReturnedObject;

import java.util.ArrayList;

public class ReturnedListAdapter extends BaseAdapter {
    Context mContext;
    LayoutInflater inflater;
    ArrayList<ReturnedObject> ls;

    /**
     * Reads straight from the caller's list, so changes to it show after notifyDataSetChanged. The
     * inflater is created on the first inflate.
     */
    public ReturnedListAdapter(Context context,ArrayList<ReturnedObject> ls){
        this.ls=ls;
        this.mContext =context;
    }
    @Override
    public int getCount() {
        return ls.size();
    }

    @Override
    public Object getItem(int i) {
        return ls.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder1 holder1;
        if (view == null) {
            view = (inflater = LayoutInflater.from(mContext)).inflate(R.layout.returned_list_item, viewGroup, false);
            holder1 = new ViewHolder1();
            holder1.code = view.findViewById(R.id.code);
            holder1.deep = view.findViewById(R.id.deep);
            view.setTag(holder1);
        }  else {
            holder1 = (ViewHolder1) view.getTag();
        }
        ReturnedObject object = (ReturnedObject)getItem(i);
        holder1.code.setText(object.getCode());
        // Joins the two depths with "~" and appends "M"; for example, a start of "1.5" and an end
        // of "3.0" shows "1.5~3.0M".
        holder1.deep.setText(object.getStartDeep()+"~"+object.getEndDeep()+"M");
        return view;
    }

    public class ViewHolder1 {
        TextView code;
        TextView deep;
    }
}
