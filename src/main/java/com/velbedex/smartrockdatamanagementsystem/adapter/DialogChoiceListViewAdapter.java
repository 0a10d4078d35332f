/*
 * Shows points as checklist rows with the point code and last upload time; tapping anywhere on a
 * row toggles both its checkbox and the point's isIscheck flag. The adapter keeps the caller's
 * list as the same reference, so the flags set here are read back from that list, and
 * addProjrctListData refills that same list in place.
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
import com.velbedex.smartrockdatamanagementsystem.entity.PointEntity;

import java.util.ArrayList;
import java.util.List;

public class DialogChoiceListViewAdapter extends BaseAdapter {
    List<PointEntity> ls;
    Context mContext;
    LayoutInflater inflater;
    int selectedPosition = -1;// 选中的位置
    private String changeStr = "";

    /**
     * A null list is replaced by an empty one so getCount never sees null.
     */
    public DialogChoiceListViewAdapter(Context context, List<PointEntity> list) {
        if (list != null)
            ls = list;
        else
            ls = new ArrayList<PointEntity>();
        mContext = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return ls.size();
    }

    @Override
    public Object getItem(int position) {
        return ls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder1 holder = null;

        if (convertView == null) {
            holder = new ViewHolder1();
            view = inflater.inflate(R.layout.dialog_choice_list_item, parent, false);
            holder.title = (TextView) view.findViewById(R.id.textView22);
            holder.content = (TextView) view.findViewById(R.id.textView23);
            holder.checkBox = (CheckBox) view.findViewById(R.id.ckb);
            view.setTag(holder);
        } else {
            holder = (ViewHolder1) convertView.getTag();
            view = convertView;
        }

        // The title row shows the point code and the content row shows the upload time, each after
        // a fixed label.
        PointEntity entity = (PointEntity) getItem(position);
        String title = entity.getCode();
        holder.title.setText("孔号:" + title);
        holder.content.setText("最新上传时间:" + entity.getUploadTime());
        holder.checkBox.setChecked(entity.isIscheck());
        final ViewHolder1 hdFinal = holder;
        // The row itself takes the click. hdFinal captures this bind's holder, so the toggle
        // reaches the checkbox currently shown. The listener is reset on each bind, so a recycled
        // row toggles the point at its current position.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox checkBox = hdFinal.checkBox;
                if (checkBox.isChecked()) {
                    checkBox.setChecked(false);
                    ((PointEntity)getItem(position)).setIscheck(false);
                } else {
                    checkBox.setChecked(true);
                    ((PointEntity)getItem(position)).setIscheck(true);
                }
            }
        });

        return view;
    }

    /**
     * Null input is ignored and leaves the current rows. Because ls is the constructor's list,
     * clearing it also empties the caller's list, and passing that same list in here leaves it
     * empty, since clear runs before addAll.
     */
    public void addProjrctListData(List<PointEntity> projectEntity) {
        if (projectEntity != null) {
            ls.clear();
            ls.addAll(projectEntity);
            notifyDataSetChanged();
        }
    }

    public void changeText(String text) {
        changeStr = text;
        notifyDataSetChanged();
    }


    public class ViewHolder1 {
        TextView title, content;
        CheckBox checkBox;

    }

}
