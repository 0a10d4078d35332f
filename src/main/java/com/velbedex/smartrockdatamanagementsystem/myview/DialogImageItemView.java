/*
 * Wraps a dialog list item's label and icon views, which ButterKnife binds in the constructor so
 * that initItem can fill them from resource ids.
 */
package com.velbedex.smartrockdatamanagementsystem.myview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velbedex.smartrockdatamanagementsystem.R;

//自定义的组件
public class DialogImageItemView{

    public DialogImageItemView(View view) {
        ButterKnife.bind(this,view);
    }

    //TextView的注解
    @BindView(R.id.tv_item_dialog)
    TextView itemName;

    //ImageView的注解
    @BindView(R.id.iv_item_dialog)
    ImageView itemIcon;

    //初始化组件
    public void initItem(int src, int name){
        // Both arguments are resource ids: name is a string resource and src is a drawable.
        itemName.setText(name);
        itemIcon.setImageResource(src);

    }

    public void initItem(int name){
        itemName.setText(name);

    }
}
