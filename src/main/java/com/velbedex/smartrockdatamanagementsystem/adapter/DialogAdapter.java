/*
 * Feeds a grid of icon-and-label cells from two parallel arrays of resource ids, binding each cell
 * through a DialogImageItemView holder kept in the view tag. The item count comes from images, so
 * names must be at least as long.
 */
package com.velbedex.smartrockdatamanagementsystem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.velbedex.smartrockdatamanagementsystem.R;
import com.velbedex.smartrockdatamanagementsystem.myview.DialogImageItemView;

public class DialogAdapter extends BaseAdapter {
    private Context context;
    private int[] images;
    private int[] names;
    private int flag;


    public DialogAdapter(Context context, int[] images, int[] names) {
        this.context = context;
        this.images = images;
        this.names = names;
    }

    /**
     * The three-argument constructor leaves flag at 0, which draws every cell with its icon;
     * passing 1 switches position 8 to text only.
     */
    public DialogAdapter(Context context, int[] images, int[] names, int flag) {
        this.context = context;
        this.images = images;
        this.names = names;
        this.flag = flag;
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the drawable resource id, boxed as an Integer.
        return images[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        DialogImageItemView holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.dialog_image_itemview, parent, false);
            holder = new DialogImageItemView(convertView);
            convertView.setTag(holder);
        } else {
            holder = (DialogImageItemView) convertView.getTag();
        }
        // with flag 1 the ninth item is shown as text only
        if (flag == 1) {
            if ( position != 8){
                holder.initItem(images[position], names[position]);
            }else {
                holder.initItem(names[position]);
            }

        } else {
            holder.initItem(images[position], names[position]);
        }
        return convertView;
    }
}
