/*
 * Backs a checklist dialog of ClassIficationObject names, with the items named in a
 * comma-separated selection string checked at the start. The constructor sets each item's checked
 * flag from that string and appends any selected name missing from the list as a new checked item,
 * so the caller's list grows. Tapping a checkbox then flips the flag on the item itself. Callers
 * read the result from the public list, because getItem returns null.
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
import com.velbedex.smartrockdatamanagementsystem.entity.ClassIficationObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CustomDialogChoiceListViewAdapter extends BaseAdapter {

    public List<ClassIficationObject> list;
    private Context mContext;
    private LayoutInflater mInflater;
    private boolean state;

    List<String> listSelected = new ArrayList<>();
    HashMap<Integer, View> map = new HashMap<>();

    /**
     * For example, valueId "A,C" with items A and B leaves A checked and B unchecked, and appends
     * a checked C that holds only its name, giving three items. A null or empty valueId unchecks
     * everything and appends nothing.
     */
    public CustomDialogChoiceListViewAdapter(List<ClassIficationObject> list, Context mContext, boolean showCheckBoxes, String valueId) {
        this.list = list;
        this.mContext = mContext;
        state = showCheckBoxes;
        if (valueId != null && valueId.length() > 0) {
            // String.split drops trailing empty strings, so "A,B," yields two names. A name that
            // is repeated in valueId and missing from the list is appended once per repeat,
            // because names is not updated while appending.
            String[] values = valueId.split(",");
            if (values != null && values.length > 0) {
                for (int i = 0; i < values.length; i++) {
                    listSelected.add(values[i]);
                }
            }
        }

        // Matching is by exact name, with case and spaces counting.
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (listSelected.contains(list.get(i).getName())) {

                list.get(i).setChecked(true);

            } else {
                list.get(i).setChecked(false);
            }

            names.add(list.get(i).getName());
        }

        // selected values missing from the list are appended as checked entries
        for (int i = 0; i < listSelected.size(); i++) {

            if (!names.contains(listSelected.get(i))) {
                ClassIficationObject mClassIficationObject = new ClassIficationObject();
                mClassIficationObject.setName(listSelected.get(i));
                mClassIficationObject.setChecked(true);
                list.add(mClassIficationObject);
            }

        }


        mInflater = LayoutInflater.from(mContext);

    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.customdialog_choice_list_item, null);
            holder.cb = (CheckBox) convertView.findViewById(R.id.check_button);
            holder.content = (TextView) convertView.findViewById(R.id.content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Checkboxes are only ever made visible here and never hidden, so with showCheckBoxes
        // false their visibility is whatever the row layout sets.
        if (state) {
            holder.cb.setVisibility(View.VISIBLE);
        }
        if (list != null && list.get(position) != null && list.size() > 0) {
            ClassIficationObject mClassIficationObject = list.get(position);
            holder.content.setText(mClassIficationObject.getName());
            holder.cb.setChecked(mClassIficationObject.isChecked);
            // The listener is replaced on every bind, so a recycled row toggles the item at its
            // current position.
            holder.cb.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (list.get(position).isChecked) {
                        list.get(position).setChecked(false);
                    } else {
                        list.get(position).setChecked(true);
                    }

                }
            });


        }
        return convertView;
    }

    class ViewHolder {
        TextView content;
        CheckBox cb;

    }
}
