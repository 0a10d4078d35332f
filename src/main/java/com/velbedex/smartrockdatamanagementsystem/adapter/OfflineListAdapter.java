/*
 * Presents the AMap offline-map catalogue as an expandable list, with one group per
 * OfflineMapProvince and one child row per city. It also serves as the list's collapse and expand
 * listener, recording each group's state in isOpen so getGroupView can pick the arrow icon. Child
 * rows read size and state through currentCity, which prefers the manager's entry and falls back
 * to the catalogue object. A row click goes to downloadOrPause, which calls the manager and
 * redraws. getSizeText and getStateText are package-visible helpers that OfflineDownloadedAdapter
 * also uses.
 */
package com.velbedex.smartrockdatamanagementsystem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMapException;
import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.amap.api.maps.offlinemap.OfflineMapManager;
import com.amap.api.maps.offlinemap.OfflineMapProvince;
import com.amap.api.maps.offlinemap.OfflineMapStatus;
import com.velbedex.smartrockdatamanagementsystem.R;
import com.velbedex.smartrockdatamanagementsystem.utils.ToastUtil;

import java.util.List;
import java.util.Locale;

/**
 * 离线地图城市列表：省份分组，组内为城市（名称、大小、状态）。
 * 点击城市时下载它，正在下载或等待中的城市则暂停。
 */
public class OfflineListAdapter extends BaseExpandableListAdapter implements
        ExpandableListView.OnGroupCollapseListener, ExpandableListView.OnGroupExpandListener {

    private List<OfflineMapProvince> provinceList;
    private OfflineMapManager amapManager;
    private Context context;
    private boolean[] isOpen;// 各分组是否展开

    public OfflineListAdapter(List<OfflineMapProvince> provinceList,
                              OfflineMapManager amapManager, Context context) {
        this.provinceList = provinceList;
        this.amapManager = amapManager;
        this.context = context;
        // Sized once from the starting province count, so provinceList must be non-null and keep
        // that size; every group starts collapsed (false).
        this.isOpen = new boolean[provinceList.size()];
    }

    @Override
    public int getGroupCount() {
        return provinceList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<OfflineMapCity> cityList = provinceList.get(groupPosition).getCityList();
        // A province with no city list counts as having no children.
        return cityList == null ? 0 : cityList.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return provinceList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return provinceList.get(groupPosition).getCityList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions reported as stable, which holds only while provinceList and each city
        // list keep their order.
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.offline_group_item, parent, false);
        }
        TextView name = (TextView) convertView.findViewById(R.id.offline_group_name);
        ImageView arrow = (ImageView) convertView.findViewById(R.id.offline_group_arrow);
        name.setText(provinceList.get(groupPosition).getProvinceName());
        // The arrow follows isOpen, which the listener callbacks maintain, not the isExpanded
        // argument.
        arrow.setImageResource(isOpen[groupPosition] ? android.R.drawable.arrow_up_float
                : android.R.drawable.arrow_down_float);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.offline_child_item, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.offline_city_name);
            holder.size = (TextView) convertView.findViewById(R.id.offline_city_size);
            holder.state = (TextView) convertView.findViewById(R.id.offline_city_state);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final OfflineMapCity city = (OfflineMapCity) getChild(groupPosition, childPosition);
        // The name comes from the catalogue entry, while size and state come from the manager's
        // copy when one exists.
        OfflineMapCity current = currentCity(city);
        holder.name.setText(city.getCity());
        holder.size.setText(getSizeText(current.getSize()));
        // For NONE the row shows "下载" as a call to download, instead of getStateText's "未下载".
        holder.state.setText(current.getState() == OfflineMapStatus.NONE ? "下载" : getStateText(current));
        // 监听设在整行上，每次绑定都重新设置，复用的行不会操作之前的城市
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // city is final and captured per bind, so the click acts on the city bound last to
                // this row.
                downloadOrPause(city);
            }
        });
        return convertView;
    }

    /**
     * 正在下载或等待中的城市暂停，已下载的城市不再下载，其它的开始（或继续）下载
     */
    private void downloadOrPause(OfflineMapCity city) {
        String cityName = city.getCity();
        // The state is read from the manager at click time, not from when the row was bound.
        int state = currentCity(city).getState();
        if (state == OfflineMapStatus.LOADING || state == OfflineMapStatus.WAITING) {
            amapManager.pauseByName(cityName);
        } else if (state == OfflineMapStatus.SUCCESS) {
            ToastUtil.showShortToast(context, cityName + "已下载");
        } else {
            try {
                amapManager.downloadByCityName(cityName);
            } catch (AMapException e) {
                e.printStackTrace();
                ToastUtil.showShortToast(context, e.getMessage());
            }
        }
        // Redraws so the row picks up the manager's new state on its next bind.
        notifyDataSetChanged();
    }

    /** 城市的当前状态以下载控制器里的为准 */
    private OfflineMapCity currentCity(OfflineMapCity city) {
        OfflineMapCity item = amapManager.getItemByCityName(city.getCity());
        // Falls back to the catalogue object when the manager has no entry under that name.
        return item != null ? item : city;
    }

    @Override
    public void onGroupCollapse(int groupPosition) {
        // Must be registered as the list's collapse listener, or isOpen and the arrows never
        // change.
        isOpen[groupPosition] = false;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        isOpen[groupPosition] = true;
    }

    /** 文件大小，以 M 为单位 */
    static String getSizeText(long size) {
        // Converts bytes to megabytes with two decimals, e.g. 5,242,880 bytes becomes "5.00M";
        // Locale.CHINA keeps the decimal separator a dot.
        return String.format(Locale.CHINA, "%.2fM", size / 1024f / 1024f);
    }

    /** 城市的下载状态及进度 */
    static String getStateText(OfflineMapCity city) {
        // Loading and paused states append getCompleteCode as a percent, e.g. "下载中 45%"; any state
        // not listed here shows "下载出错".
        switch (city.getState()) {
            case OfflineMapStatus.LOADING:
                return "下载中 " + city.getCompleteCode() + "%";
            case OfflineMapStatus.UNZIP:
                return "解压中";
            case OfflineMapStatus.WAITING:
                return "等待中";
            case OfflineMapStatus.PAUSE:
                return "已暂停 " + city.getCompleteCode() + "%";
            case OfflineMapStatus.SUCCESS:
                return "已下载";
            case OfflineMapStatus.NONE:
                return "未下载";
            default:
                return "下载出错";
        }
    }

    class ViewHolder {
        TextView name;
        TextView size;
        TextView state;
    }
}
