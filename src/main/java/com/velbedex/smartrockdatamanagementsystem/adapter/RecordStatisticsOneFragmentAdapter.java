/*
 * Shows a list of RecordEntity rows, each with three text values and an icon chosen by its record
 * type. The adapter owns its list: the constructor creates it, and add copies a caller's data into
 * it and refreshes. getView reuses convertView when given one, and finds the child views through a
 * ViewHolder kept in the row's tag.
 */
package com.velbedex.smartrockdatamanagementsystem.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velbedex.smartrockdatamanagementsystem.R;
import com.velbedex.smartrockdatamanagementsystem.entity.RecordEntity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

public class RecordStatisticsOneFragmentAdapter extends BaseAdapter {

    private MultipartBody.Builder builder;
    private MultipartBody body;
    private String uploadDirName;

    private Context context;
    private List<RecordEntity>lvlist;
    private LayoutInflater inflater;

    /**
     * Starts with an empty list, so getCount is 0 until add supplies data.
     */
    public RecordStatisticsOneFragmentAdapter(Context context){
        this.context=context;
        lvlist = new ArrayList<>();
        inflater=LayoutInflater.from(context);
    }

    /**
     * A null argument keeps the current rows but still calls notifyDataSetChanged.
     */
    public void add(List<RecordEntity> data) {
        if (data != null) {
            lvlist.clear();
            lvlist.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return lvlist.size();
    }

    @Override
    public Object getItem(int i) {
        return lvlist.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        View viewItem;
        // The first use of a row inflates it and caches its views in the tag, and a recycled row
        // reads them back. This works because only one layout is used.
        if (view==null){
            viewHolder=new ViewHolder();
            viewItem = LayoutInflater.from(context).inflate(R.layout.item_record_statistics_one,parent,false);
            viewHolder.iv=viewItem.findViewById(R.id.iv_item_exploratory_point);
            viewHolder.tv1=viewItem.findViewById(R.id.tv_item_exploratory_point);
            viewHolder.tv2=viewItem.findViewById(R.id.tv_item_exploratory_point_2);
            viewHolder.tv3=viewItem.findViewById(R.id.tv_item_exploratory_point_3);
            viewItem.setTag(viewHolder);
        }else {
            viewItem=view;
            viewHolder= (ViewHolder) view.getTag();
        }
        viewHolder.tv1.setText(lvlist.get(i).getValue1());
        viewHolder.tv2.setText(lvlist.get(i).getValue2());
        // The third value is parsed as HTML, so markup in it renders as styled text rather than
        // raw tags.
        viewHolder.tv3.setText(Html.fromHtml(lvlist.get(i).getValue3()));
        int type = lvlist.get(i).getRecordType();
        // Types 2 to 10 each map to one icon. Any other type leaves the icon untouched, so on a
        // recycled row it keeps the previous row's image.
        switch (type) {
            case 2://回次
                viewHolder.iv.setImageResource(R.mipmap.icon_hc);
                break;
            case 3://岩土
                viewHolder.iv.setImageResource(R.mipmap.icon_yt);
                break;
            case 4://水位
                viewHolder.iv.setImageResource(R.mipmap.icon_sw);
                break;
            case 5://动探
                viewHolder.iv.setImageResource(R.mipmap.icon_dt);
                break;
            case 6://标贯
                viewHolder.iv.setImageResource(R.mipmap.icon_gb);
                break;
            case 7://取土
                viewHolder.iv.setImageResource(R.mipmap.icon_qt);
                break;
            case 8://取水
                viewHolder.iv.setImageResource(R.mipmap.icon_qs);
                break;
            case 9://备注
                viewHolder.iv.setImageResource(R.mipmap.icon_bz);
                break;
            case 10://函查看
                viewHolder.iv.setImageResource(R.mipmap.icon_ck);
                break;
        }
        return viewItem;
    }

    class ViewHolder{
        ImageView iv;
        TextView tv1;
        TextView tv2;
        TextView tv3;
    }
}
