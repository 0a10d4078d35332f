/*
 * Shows any list of objects as simple text rows for a spinner, using each element's toString. The
 * list is kept as given and can be added to or replaced, and each change is followed by a refresh.
 */
package com.velbedex.smartrockdatamanagementsystem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velbedex.smartrockdatamanagementsystem.R;
import com.velbedex.smartrockdatamanagementsystem.entity.ClassIficationObject;

import java.util.ArrayList;
import java.util.List;

public class MyDBSpinnerStringAdapter extends BaseAdapter {
    private List array;
    private Context context;
    private LayoutInflater mInflater;

    /**
     * A null list becomes an empty one, so getCount returns 0 instead of failing.
     */
    public MyDBSpinnerStringAdapter(Context context, List array) {
        this.context = context;
        if (array != null) {
            this.array = array;
        } else {
            this.array = new ArrayList();
        }
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return array.size();
    }

    @Override
    public Object getItem(int position) {
        return array.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup group) {
        ViewHolder vh = new ViewHolder();

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_dbspinner, null);
            vh.tv = (TextView) convertView.findViewById(R.id.tv_item_dbspinner);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        // A null element shows as an empty row, because calling toString on it would throw.
        if (array.get(position) != null)
            vh.tv.setText(array.get(position).toString());
        else
            vh.tv.setText("");

        return convertView;
    }

    /**
     * Appends to the current items; the add method below is the one that replaces them. Null is
     * ignored and no refresh happens.
     */
    public void updata(List<ClassIficationObject> list) {
        if (list == null)
            return;

        array.addAll(list);

        notifyDataSetChanged();
    }

    /**
     * Clears and then refills with the given items, so this replaces the list; null leaves the
     * items as they are.
     */
    public void add(List<ClassIficationObject> list) {
        if (list == null)
            return;

        array.clear();

        array.addAll(list);

        notifyDataSetChanged();
    }


    class ViewHolder {
        private TextView tv;

    }
}
