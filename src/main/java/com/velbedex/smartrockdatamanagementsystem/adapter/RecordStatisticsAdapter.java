/*
 * Fills a fixed list of record-count rows from one RecordStatisticsObject that is set separately
 * through setRecordStatisticsObject. The list passed in only sets how many rows there are, because
 * getView never reads its strings. The row position picks both the layout and what is shown.
 * Position 1 uses the geotechnical layout with a total and per-type counts. Positions 0 and 2 to 8
 * use the common layout with an icon, a label and one total. setRecordStatisticsObject does not
 * notify the list, so a caller must follow it with add or notifyDataSetChanged before visible rows
 * change.
 */
package com.velbedex.smartrockdatamanagementsystem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velbedex.smartrockdatamanagementsystem.R;
import com.velbedex.smartrockdatamanagementsystem.entity.RecordStatisticsObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows stay empty of counts until recordStatisticsObject is non-null, which is checked on every
 * bind.
 */
public class RecordStatisticsAdapter extends BaseAdapter {
    Context context;
    List<String>lvlist;
    RecordStatisticsObject recordStatisticsObject;

    /**
     * Keeps the caller's list itself, so add later clears and refills that same list object.
     */
    public RecordStatisticsAdapter(Context context,ArrayList<String> lvlist){
        this.context=context;
        this.lvlist=lvlist;
    }

    @Override
    public int getCount() {
        // One row per list entry; a position above 8 gets the common layout with no icon, label or
        // count set, since the switch has no default.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder1 holder1;
        ViewHolder2 holder2;
        View view;
        // Only position 1 gets the geotechnical layout. Every call inflates a fresh view and
        // ignores convertView, so a recycled row of the other layout is never handed to the wrong
        // holder type.
        if (position==1){
            holder2 = new ViewHolder2();
            view = LayoutInflater.from(context).inflate(R.layout.geotechnical_record_item,parent,false);
            holder2.iv = view.findViewById(R.id.image_view);
            holder2.tv1 = view.findViewById(R.id.title);
            holder2.tv2 = view.findViewById(R.id.count);
            holder2.tian_tu_count = view.findViewById(R.id.tian_tu_count);
            holder2.yu_ni_count = view.findViewById(R.id.yu_ni_count);
            holder2.sha_tu_count = view.findViewById(R.id.sha_tu_count);
            holder2.sui_shi_tu_count = view.findViewById(R.id.sui_shi_tu_count);
            holder2.yan_shi_count = view.findViewById(R.id.yan_shi_count);
            holder2.feng_tu_count = view.findViewById(R.id.feng_tu_count);
            holder2.nian_xing_tu_count = view.findViewById(R.id.nian_xing_tu_count);
            holder2.custom_count = view.findViewById(R.id.custom_count);
            view.setTag(holder2);
            // Without the object, the row keeps whatever text the layout defines.
            if (recordStatisticsObject!=null){
                holder2.tv2.setText(""+recordStatisticsObject.getRockSoilSum());
                // Reads getRockSoilType at indices 0, 2, 3, 4, 7, 8, 10 and 11, so that list must
                // hold at least 12 entries or get throws IndexOutOfBoundsException.
                holder2.tian_tu_count.setText(""+recordStatisticsObject.getRockSoilType().get(0));
                holder2.sha_tu_count.setText(""+recordStatisticsObject.getRockSoilType().get(2));
                holder2.sui_shi_tu_count.setText(""+recordStatisticsObject.getRockSoilType().get(3));
                holder2.feng_tu_count.setText(""+recordStatisticsObject.getRockSoilType().get(4));
                holder2.custom_count.setText(""+recordStatisticsObject.getRockSoilType().get(11));
                holder2.nian_xing_tu_count.setText(""+recordStatisticsObject.getRockSoilType().get(7));
                holder2.yan_shi_count.setText(""+recordStatisticsObject.getRockSoilType().get(8));
                holder2.yu_ni_count.setText(""+recordStatisticsObject.getRockSoilType().get(10));
            }
        }else {
            holder1 = new ViewHolder1();
            view = LayoutInflater.from(context).inflate(R.layout.record_statistics_item,parent,false);
            holder1.iv = view.findViewById(R.id.image_view);
            holder1.tv1 = view.findViewById(R.id.title);
            holder1.tv2 = view.findViewById(R.id.count);
            view.setTag(holder1);
            // Each case sets a fixed icon and label and then, if the object is present, the
            // matching total from its getter; position 1 never reaches here.
            switch (position){
                case 0:
                    holder1.iv.setImageResource(R.mipmap.icon_hc);
                    holder1.tv1.setText("回次记录：");
                    if (recordStatisticsObject!=null){
                        holder1.tv2.setText(""+recordStatisticsObject.getRoundtripSum());
                    }
                    break;
                case 2:
                    holder1.iv.setImageResource(R.mipmap.icon_sw);
                    holder1.tv1.setText("水位记录：");
                    if (recordStatisticsObject!=null){
                        holder1.tv2.setText(""+recordStatisticsObject.getWaterSum());
                    }
                    break;
                case 3:
                    holder1.iv.setImageResource(R.mipmap.icon_qt);
                    holder1.tv1.setText("取土记录：");
                    if (recordStatisticsObject!=null){
                        holder1.tv2.setText(""+recordStatisticsObject.getSoilSum());
                    }
                    break;
                case 4:
                    holder1.iv.setImageResource(R.mipmap.icon_qs);
                    holder1.tv1.setText("取水记录：");
                    if (recordStatisticsObject!=null){
                        holder1.tv2.setText(""+recordStatisticsObject.getIntakeSum());
                    }
                    break;
                case 5:
                    holder1.iv.setImageResource(R.mipmap.icon_dt);
                    holder1.tv1.setText("动探记录：");
                    if (recordStatisticsObject!=null){
                        holder1.tv2.setText(""+recordStatisticsObject.getMoveSum());
                    }
                    break;
                case 6:
                    holder1.iv.setImageResource(R.mipmap.icon_gb);
                    holder1.tv1.setText("标贯记录：");
                    if (recordStatisticsObject!=null){
                        holder1.tv2.setText(""+recordStatisticsObject.getSptSum());
                    }
                    break;
                case 7:
                    holder1.iv.setImageResource(R.mipmap.icon_bz);
                    holder1.tv1.setText("备注记录：");
                    if (recordStatisticsObject!=null){
                        holder1.tv2.setText(""+recordStatisticsObject.getRemarkSum());
                    }
                    break;
                case 8:
                    holder1.iv.setImageResource(R.mipmap.icon_img);
                    holder1.tv1.setText("照片视频：");
                    if (recordStatisticsObject!=null){
                        // String concatenation turns whatever getFileList returns into text,
                        // through its toString for an object or "null" for a null reference.
                        holder1.tv2.setText(""+recordStatisticsObject.getFileList());
                    }
                    break;
            }
        }
        return view;
    }
    /**
     * A null argument keeps the current rows but still refreshes. Otherwise the contents are
     * replaced in place. Passing the adapter's own list would clear it before copying and leave it
     * empty.
     */
    public void add(List<String> data) {
        if (data != null) {
            lvlist.clear();
            lvlist.addAll(data);
        }
        notifyDataSetChanged();
    }
       /**
        * Holder for the common single-count layout.
        */
       class ViewHolder1 {
        ImageView iv;
        TextView tv1;
        TextView tv2;
    }
    /**
     * Holder for the geotechnical layout; iv and tv1 are looked up but getView writes nothing to
     * them.
     */
    class ViewHolder2 {
        ImageView iv;
        TextView tv1;
        TextView tv2;
        TextView tian_tu_count;//填土数量
        TextView yu_ni_count;//淤泥数量
        TextView sha_tu_count;//砂土数量
        TextView sui_shi_tu_count;//碎石土数量
        TextView yan_shi_count;//岩石数量
        TextView feng_tu_count;//粉土数量
        TextView nian_xing_tu_count;//黏性土数量
        TextView custom_count;//自定数量
    }

    public RecordStatisticsObject getRecordStatisticsObject() {
        return recordStatisticsObject;
    }

    /**
     * Only stores the reference and does not redraw.
     */
    public void setRecordStatisticsObject(RecordStatisticsObject recordStatisticsObject) {
        this.recordStatisticsObject = recordStatisticsObject;
    }
}
