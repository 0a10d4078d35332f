/*
 * Binds project entities to list rows that show a running number, the project code, the project
 * name and a row of action icons. Each icon gets a listener passed to the constructor and the row
 * position as its tag, so one shared listener can tell which project was tapped. Rows are recycled
 * through a ViewHolder1 kept in the view's tag, so every bind resets the text, visibility,
 * listeners and tags. addProjrctListData replaces the contents of the held list and asks the list
 * to redraw.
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
import com.velbedex.smartrockdatamanagementsystem.entity.DBProjectEntity;
import com.velbedex.smartrockdatamanagementsystem.interfaces.MySlideClickListener;
import com.velbedex.smartrockdatamanagementsystem.myview.ExpandableLayout;

import java.util.ArrayList;
import java.util.List;

public class ProjectListViewAdapter extends BaseAdapter {

    public Context mContext;
    // 数据源
    public List<DBProjectEntity> ls;

    private MySlideClickListener.More2ClickListener more2ClickListener;
    private MySlideClickListener.KtdClickListener ktdClickListener;
    private MySlideClickListener.DetailClickListener detailClickListener;
    private MySlideClickListener.UploadClickListener mListener;
    private MySlideClickListener.DownloadClickListener downloadListener;
    private MySlideClickListener.DownloadClickListener downloadListener2;
    private MySlideClickListener.DeleteClickListener deleteClickListener;
    private MySlideClickListener.DownClickListener downClickListener;
    private MySlideClickListener.BzdcClickListener  bzdcClickListener;


    public ProjectListViewAdapter(Context context, List<DBProjectEntity> ls, MySlideClickListener.More2ClickListener more2ClickListener, MySlideClickListener.KtdClickListener ktdClickListener,
                                  MySlideClickListener.DetailClickListener detailClickListener, MySlideClickListener.UploadClickListener listener, MySlideClickListener.DownloadClickListener
                                          downloadClickListener, MySlideClickListener.DownloadClickListener downloadClickListener2, MySlideClickListener.DeleteClickListener deleteClickListener,
                                  MySlideClickListener.DownClickListener downClickListener, MySlideClickListener.BzdcClickListener bzdcClickListener) {
        // A null source becomes an empty list. Otherwise the caller's list object is kept, and
        // addProjrctListData later changes it in place.
        if(ls!=null){
            this.ls = ls;
        }else{
            this.ls = new ArrayList<>();
        }
        this.mContext = context;
        // The inflater is built once here so getView does not look it up for each row.
        inflater = LayoutInflater.from(mContext);
        this.more2ClickListener = more2ClickListener;
        this.ktdClickListener =ktdClickListener;
        this.detailClickListener = detailClickListener;
        this.mListener = listener;
        this.downloadListener = downloadClickListener;
        this.downloadListener2 = downloadClickListener2;
        this.deleteClickListener = deleteClickListener;
        this.downClickListener = downClickListener;
        this.bzdcClickListener = bzdcClickListener;
    }

    @Override
    public int getCount() {
        return ls.size();
    }

    @Override
    public Object getItem(int i) {
        return ls.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    int selectedPosition = -1;// 选中的位置
    LayoutInflater inflater;
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder1 holder;

        // When a row is first created, the layout is inflated and every child view is looked up
        // once into the holder. Recycled rows take the holder back from the tag.
        if (convertView == null) {
            holder = new ViewHolder1();

            convertView = inflater.inflate(R.layout.project_list_item, parent, false);
            holder.no = (TextView) convertView.findViewById(R.id.no);
            holder.title = (TextView) convertView.findViewById(R.id.textView22);
            holder.content = (TextView) convertView.findViewById(R.id.textView23);
            holder.more = (ImageView) convertView.findViewById(R.id.list_item_more);
            holder.moreLayout = (ExpandableLayout) convertView.findViewById(R.id.list_item_more_layout);
            holder.more2 = (ImageView) convertView.findViewById(R.id.list_item_more2);
            holder.moreLayout3 = (ExpandableLayout) convertView.findViewById(R.id.list_item_more_layout3);

            holder.bzdc = (ImageView) convertView.findViewById(R.id.bzdc);
            holder.ktd = (ImageView) convertView.findViewById(R.id.ktd);
            holder.detail = (ImageView) convertView.findViewById(R.id.detail);
            holder.upload = (ImageView) convertView.findViewById(R.id.upload);
            holder.downLoad = (ImageView) convertView.findViewById(R.id.downLoad);
            holder.image_delete = (ImageView) convertView.findViewById(R.id.image_delete);

            convertView.setTag(holder);

        }else{
            holder = (ViewHolder1) convertView.getTag();
        }

        // getItem reads from the held list, and the ListView supplies positions from 0 to
        // getCount()-1.
        DBProjectEntity entity = (DBProjectEntity) getItem(position);
        // Shows a 1-based number, so position 0 displays "1".
        holder.no.setText(""+(position+1));
        holder.title.setText(entity.getProjectCode());
        holder.content.setText(entity.getProjectName());

        holder.more2.setOnClickListener(more2ClickListener);
        // The tag is set on every bind, not only at inflation, because a recycled view would
        // otherwise report the position of the row it last showed.
        holder.more2.setTag(position);
        // Both branches are needed because a recycled row keeps the visibility it had for its
        // previous entity. Setting it each time makes the expanded section follow this entity's
        // own flag.
        if(entity.isVisible()){
            holder.moreLayout3.setVisibility(View.VISIBLE);
        }else{
            holder.moreLayout3.setVisibility(View.GONE);
        }

        holder.bzdc.setOnClickListener(bzdcClickListener);
        holder.bzdc.setTag(position);
        holder.ktd.setOnClickListener(ktdClickListener);
        holder.ktd.setTag(position);
        holder.detail.setOnClickListener(detailClickListener);
        holder.detail.setTag(position);
        holder.upload.setOnClickListener(mListener);
        holder.upload.setTag(position);
        // Visibility is set on every bind so a recycled row always shows the download icon. The
        // icon is wired to the second download listener given to the constructor.
        holder.downLoad.setVisibility(View.VISIBLE);
        holder.downLoad.setOnClickListener(downloadListener2);
        holder.downLoad.setTag(position);
        holder.image_delete.setOnClickListener(deleteClickListener);
        holder.image_delete.setTag(position);

        return convertView;
    }

    // 刷新数据重新加载
    public void addProjrctListData(List<DBProjectEntity> list) {
        // A null list is ignored, and the current rows and display stay as they are. Otherwise the
        // held list is emptied and refilled in place, which also changes the list given to the
        // constructor. notifyDataSetChanged then makes the ListView call getView again.
        if (list != null) {
            ls.clear();
            ls.addAll(list);
            // 通知更新数据
            this.notifyDataSetChanged();
        }
    }

    /**
     * Holds the looked-up child views of one row so getView can rebind a recycled row without
     * calling findViewById again.
     */
    public class ViewHolder1 {
        TextView no;
        TextView title;
        TextView content;
        ImageView more;
        ExpandableLayout moreLayout;
        ImageView more2;
        ExpandableLayout moreLayout3;
        ImageView bzdc;
        ImageView ktd;
        ImageView detail;
        ImageView upload;
        ImageView downLoad;
        ImageView image_delete;
        TextView download;
        TextView delete;
        TextView download2;
        TextView upLoad;

    }
}
