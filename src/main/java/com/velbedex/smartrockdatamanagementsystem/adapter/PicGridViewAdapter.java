/*
 * Feeds a grid with one image cell per accessory entity, inflating item_gridview cells and reusing
 * recycled ones through a holder kept in the view's tag. Each cell shows the bitmap taken from the
 * entity at that position.
 */
package com.velbedex.smartrockdatamanagementsystem.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.velbedex.smartrockdatamanagementsystem.R;
import com.velbedex.smartrockdatamanagementsystem.entity.DBAccessoryEntity;

import java.util.ArrayList;
import java.util.List;

public class PicGridViewAdapter extends BaseAdapter {

    private Context context;
    private List<DBAccessoryEntity>images;

    public PicGridViewAdapter(Context context, List<DBAccessoryEntity> images) {
        this.context = context;
        // A null list becomes an empty one so getCount returns 0. A non-null list is kept by
        // reference, so later changes to it appear once the grid is refreshed.
        if(images==null){
            this.images = new ArrayList<>();
        }else{
            this.images = images;
        }

    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The first use of a cell inflates it and caches its ImageView in the tag, so recycled
        // cells skip the findViewById lookup.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_gridview, parent, false);
            holder.iv = (ImageView) convertView
                    .findViewById(R.id.item_gridview_image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Bitmap bitmap=images.get(position).getBitmap();

        holder.iv.setImageBitmap(bitmap);
        return convertView;
    }

    class ViewHolder
    {
        ImageView iv;
    }
}
