/*
 * Shows spinner entries as text rows, with an optional fixed text color and an optional number
 * beside each row. The constructors chain so the list is never null, but only the two constructors
 * that take ids set the numbers list. getView shows the number panel only when numbers has entries
 * and reads it by row position, so it then needs at least as many numbers as entries.
 */
package com.velbedex.smartrockdatamanagementsystem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velbedex.smartrockdatamanagementsystem.R;
import com.velbedex.smartrockdatamanagementsystem.entity.SpinnerEntity;

import java.util.ArrayList;
import java.util.List;

public class MySpinnerAdapter extends BaseAdapter {
    private List<SpinnerEntity> list;
    private Context context;
    /**
     * 0, the default, means the layout's own text color is kept.
     */
    private int textColor;
    private List<Integer> numbers;

    public MySpinnerAdapter(Context context) {
        this.context = context;
        // Leaves numbers null and textColor 0, so rows show plain text with no number.
        list = new ArrayList<>();
    }

    public MySpinnerAdapter(Context context, List<SpinnerEntity> list) {
        this.context = context;
        if (list != null) {
            this.list = list;
        } else {
            this.list = new ArrayList();
        }
    }

    public MySpinnerAdapter(Context context, List<SpinnerEntity> list, int textColor) {
        this(context, list);
        this.textColor = textColor;
    }

    public MySpinnerAdapter(Context context, List<SpinnerEntity> list, List<Integer> ids) {
        this(context, list);
        if (ids != null) {
            this.numbers = ids;
        } else {
            // The size is only a capacity hint; the list is still empty, so no numbers show until
            // updataNumbers fills it.
            this.numbers = new ArrayList<>(this.list.size());
        }
    }

    public MySpinnerAdapter(Context context, List<SpinnerEntity> list, List<Integer> ids, int textColor) {
        this(context, list, textColor);
        if (ids != null) {
            this.numbers = ids;
        } else {
            this.numbers = new ArrayList<>(this.list.size());
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_spinner, null);
            holder = new ViewHolder();
            holder.item = (TextView) view.findViewById(R.id.tv_itemspinner);
            holder.llNumber = (RelativeLayout) view.findViewById(R.id.ll_number);
            holder.number = (TextView) view.findViewById(R.id.tv_itemspinner_number);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.item.setText(list.get(position).getItem());
        if (textColor != 0) {
            holder.item.setTextColor(textColor);
        }
        if (numbers != null && numbers.size() > 0) {
            holder.llNumber.setVisibility(View.VISIBLE);
            holder.number.setText(String.valueOf(numbers.get(position)));
        }
        return view;
    }

    /**
     * Appends to the current entries; null is ignored.
     */
    public void updata(List<SpinnerEntity> list) {
        if (list == null)
            return;

        this.list.addAll(list);

        notifyDataSetChanged();
    }

    /**
     * Replaces the numbers in place. The null check covers only the argument, so numbers itself
     * must already exist, which holds only after a constructor that takes ids.
     */
    public void updataNumbers(List<Integer> list) {
        if (list == null)
            return;

        numbers.clear();
        this.numbers.addAll(list);

        notifyDataSetChanged();
    }


    class ViewHolder {
        private TextView item;
        private TextView number;
        private RelativeLayout llNumber;
    }
}
