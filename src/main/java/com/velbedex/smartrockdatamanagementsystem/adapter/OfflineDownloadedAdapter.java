/*
 * Shows the cities that the AMap OfflineMapManager reports as downloading, followed by those
 * already downloaded, and turns row taps into pause/resume and remove calls on that manager.
 * cityList is a snapshot rebuilt by initCityList in the constructor and in notifyDataChange. Each
 * row stores its position in view tags, and the click handlers use it to index that snapshot.
 * After acting on the manager, each handler passes the clicked view to the caller's listener when
 * one was given.
 */
package com.velbedex.smartrockdatamanagementsystem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.maps.AMapException;
import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.amap.api.maps.offlinemap.OfflineMapManager;
import com.amap.api.maps.offlinemap.OfflineMapStatus;
import com.velbedex.smartrockdatamanagementsystem.R;
import com.velbedex.smartrockdatamanagementsystem.interfaces.MySlideClickListener;
import com.velbedex.smartrockdatamanagementsystem.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 离线地图下载管理：正在下载（含等待、暂停）和已下载的城市。
 * 点击一行暂停或继续下载，“删除”删除该城市的离线地图；之后再通知调用者的监听。
 */
public class OfflineDownloadedAdapter extends BaseAdapter {

    private Context context;
    private OfflineMapManager amapManager;
    /**
     * Notified after a pause/resume tap; may be null.
     */
    private MySlideClickListener.UploadClickListener uploadClickListener;
    /**
     * Notified after a delete tap; may be null.
     */
    private MySlideClickListener.DeleteClickListener deleteClickListener;
    /**
     * Downloading cities come first, then downloaded ones; the list is refilled in place, so the
     * adapter keeps the same list object.
     */
    private List<OfflineMapCity> cityList = new ArrayList<OfflineMapCity>();

    public OfflineDownloadedAdapter(Context context, OfflineMapManager amapManager,
                                    MySlideClickListener.UploadClickListener uploadClickListener,
                                    MySlideClickListener.DeleteClickListener deleteClickListener) {
        this.context = context;
        this.amapManager = amapManager;
        this.uploadClickListener = uploadClickListener;
        this.deleteClickListener = deleteClickListener;
        initCityList();
    }

    /**
     * 重新读取正在下载和已下载的城市并刷新列表
     */
    public void notifyDataChange() {
        initCityList();
        notifyDataSetChanged();
    }

    /**
     * Clears before refilling so repeated refreshes do not pile up duplicate rows.
     */
    private void initCityList() {
        cityList.clear();
        cityList.addAll(amapManager.getDownloadingCityList());
        cityList.addAll(amapManager.getDownloadOfflineMapCityList());
    }

    @Override
    public int getCount() {
        return cityList.size();
    }

    @Override
    public Object getItem(int position) {
        return cityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.offline_downloaded_item, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.offline_downloaded_name);
            holder.size = (TextView) convertView.findViewById(R.id.offline_downloaded_size);
            holder.state = (TextView) convertView.findViewById(R.id.offline_downloaded_state);
            holder.delete = (TextView) convertView.findViewById(R.id.offline_downloaded_delete);
            // The holder is stored under a key id because the plain tag slot is used for the row
            // position further down.
            convertView.setTag(R.id.offline_downloaded_name, holder);
        } else {
            holder = (ViewHolder) convertView.getTag(R.id.offline_downloaded_name);
        }
        OfflineMapCity city = cityList.get(position);
        holder.name.setText(city.getCity());
        // Size and state text come from OfflineListAdapter's shared helpers, so 1,048,576 bytes
        // shows as "1.00M".
        holder.size.setText(OfflineListAdapter.getSizeText(city.getSize()));
        holder.state.setText(OfflineListAdapter.getStateText(city));
        // 位置放在 tag 里，监听从 tag 取位置；每次绑定都重新设置
        convertView.setTag(position);
        convertView.setOnClickListener(pauseOrResumeListener);
        holder.delete.setTag(position);
        holder.delete.setOnClickListener(deleteListener);
        return convertView;
    }

    /** 下载中或等待中的暂停，暂停或出错的继续下载，已下载的不变 */
    private View.OnClickListener pauseOrResumeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag holds the position set in getView, which indexes the snapshot as it stood at
            // the last refresh.
            OfflineMapCity city = cityList.get((Integer) v.getTag());
            int state = city.getState();
            // Downloading or queued cities are paused; finished or unzipping ones are left as they
            // are; any other state restarts the download.
            if (state == OfflineMapStatus.LOADING || state == OfflineMapStatus.WAITING) {
                amapManager.pauseByName(city.getCity());
            } else if (state != OfflineMapStatus.SUCCESS && state != OfflineMapStatus.UNZIP) {
                try {
                    amapManager.downloadByCityName(city.getCity());
                } catch (AMapException e) {
                    e.printStackTrace();
                    ToastUtil.showShortToast(context, e.getMessage());
                }
            }
            // Rebuilds the list from the manager right away, so rows show whatever state the
            // manager reports after the call.
            notifyDataChange();
            if (uploadClickListener != null) {
                uploadClickListener.onClick(v);
            }
        }
    };

    /** 删除城市的离线地图，结果由下载控制器回调 onRemove */
    private View.OnClickListener deleteListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            OfflineMapCity city = cityList.get((Integer) v.getTag());
            // Removal is requested by city name only; this handler does not refresh the list, so
            // the row stays until notifyDataChange runs.
            amapManager.remove(city.getCity());
            if (deleteClickListener != null) {
                deleteClickListener.onClick(v);
            }
        }
    };

    /**
     * Caches the row's four text views so getView does not look them up again on reuse.
     */
    class ViewHolder {
        TextView name;
        TextView size;
        TextView state;
        TextView delete;
    }
}
