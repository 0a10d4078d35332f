/*
 * Click listener that reads the row position an adapter stored as the clicked view's Integer tag,
 * then passes that position and the view to listViewItemClick.
 */
package com.velbedex.smartrockdatamanagementsystem.adapter;

import android.view.View;

public abstract class ProjectListClick implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        Integer position = (Integer) v.getTag();
        listViewItemClick(position,v);
    }
    public abstract void listViewItemClick(int position, View v);
}
