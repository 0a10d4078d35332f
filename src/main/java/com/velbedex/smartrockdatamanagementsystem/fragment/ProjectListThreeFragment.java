/*
 * Manages offline map downloads through the AMap OfflineMapManager, shown in a two-page ViewPager:
 * page 0 lists every downloadable province and city, and page 1 lists the cities already
 * downloaded. Setup runs in two stages. init wires the tab views and buttons, creates the manager
 * and shows a blocking spinner, and then the manager's onVerifyComplete callback builds both
 * lists, queues the national overview map if it is missing, attaches the pager and closes the
 * spinner. Download, remove and page-change callbacks post UPDATE_LIST to the handler, which
 * restyles the tabs for the current page and refreshes an adapter. The list builders read through
 * amapManager, so they must only run after init has created it.
 */
package com.velbedex.smartrockdatamanagementsystem.fragment;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.maps.AMapException;
import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.amap.api.maps.offlinemap.OfflineMapManager;
import com.amap.api.maps.offlinemap.OfflineMapProvince;
import com.amap.api.maps.offlinemap.OfflineMapStatus;
import com.amap.api.services.core.ServiceSettings;
import com.velbedex.smartrockdatamanagementsystem.R;
import com.velbedex.smartrockdatamanagementsystem.adapter.OfflineDownloadedAdapter;
import com.velbedex.smartrockdatamanagementsystem.adapter.OfflineListAdapter;
import com.velbedex.smartrockdatamanagementsystem.adapter.OfflinePagerAdapter;
import com.velbedex.smartrockdatamanagementsystem.interfaces.MySlideClickListener;
import com.velbedex.smartrockdatamanagementsystem.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 离线地图管理，管理下载和已下载的离线地图
 */
public class ProjectListThreeFragment extends Fragment implements OfflineMapManager.OfflineMapDownloadListener,
        View.OnClickListener, ViewPager.OnPageChangeListener, OfflineMapManager.OfflineLoadedListener {
    /**
     * Replaced on every init call and destroyed in onDestroy; the null checks in stopAll and
     * startAllInPause cover the case where construction threw inside init.
     */
    private OfflineMapManager amapManager = null;// 离线地图下载控制器

    /**
     * Page index drives the handler's styling: 0 is the all-cities list and 1 is the downloaded
     * list.
     */
    private ViewPager mContentViewPage;// 内容页

    /**
     * Inner bar holding save_button and temporary_button, shown only while page 0 is active; not
     * the same view as the caller-supplied bottomLayout.
     */
    private LinearLayout bottom_layout;
    private ImageView right_image_view;

    private Button save_button, temporary_button;

    /**
     * Rebuilt in place on each verification, with indexes 0 to 2 always holding the three merged
     * groups built in initProvinceListAndCityMap.
     */
    private List<OfflineMapProvince> provinceList = new ArrayList<OfflineMapProvince>();// 所有省份的List。所有城市都放在各省份里

    private static final int UPDATE_LIST = 0;// View更新

    private static final int SHOW_MSG = 1;// 显示一个信息到UI上面

    private static final int DISMISS_INIT_DIALOG = 2;// 初始化完成后，取消对话框

    /**
     * Re-shows the spinner, guarded because initDialog only exists after initDialog() has run.
     */
    private static final int SHOW_INIT_DIALOG = 3;

    private ProgressDialog initDialog;

    private PagerAdapter mPageAdapter;// 内容Adapter

    private ExpandableListView mAllOfflineMapList;// 显示所有城市的ListView

    private OfflineListAdapter adapter;// 显示城市ListView的Adapter

    private ListView mDownLoadedList;// 显示已下载的城市List

    private OfflineDownloadedAdapter mDownloadedAdapter;// 显示已下载的城市Adapter

    private ImageView mBackImage;// “返回”图标

    private TextView mDownloadText, mDownloadedText;// “下载”按钮和“管理”按钮

    /**
     * Built with the no-argument constructor, so it is bound to the looper of the thread that
     * constructs the fragment, and every UI refresh requested by the manager callbacks runs there.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_LIST:
                    /**
                     * 判断当前页面，如果是下载管理
                     * 则显示下载管理栏
                     */
                    if (mContentViewPage.getCurrentItem() == 0) {
                        // Page 0 styling: the left tab takes the active background and blue text,
                        // the right tab turns white, and the refresh goes to the downloaded-cities
                        // adapter.
                        bottom_layout.setVisibility(View.VISIBLE);
                        mDownloadText
                                .setBackgroundResource(R.mipmap.tab_l_now);
                        mDownloadedText.setBackgroundResource(R.mipmap.tab_r);
                        // Colours are resolved through the hosting activity, so this message needs
                        // the fragment to still be attached when it is handled.
                        Resources resources = getActivity().getBaseContext().getResources();
                        ColorStateList csl = resources.getColorStateList(R.color.topBlue);
                        mDownloadText.setTextColor(
                                csl);
                        ColorStateList csl2 = resources.getColorStateList(R.color.topWhite);
                        mDownloadedText.setTextColor(
                                csl2);
                        mDownloadedAdapter.notifyDataChange();
                        /**
                         * 否则显示已下载管理栏
                         */
                    } else {
                        // Page 1 styling mirrors the branch above: the inner bar is hidden, the
                        // right tab becomes active, and the all-cities adapter is refreshed.
                        bottom_layout.setVisibility(View.GONE);
                        mDownloadText.setBackgroundResource(R.mipmap.tab_l);
                        mDownloadedText
                                .setBackgroundResource(R.mipmap.tab_r_now);
                        Resources resources = getActivity().getBaseContext().getResources();
                        ColorStateList csl = resources.getColorStateList(R.color.topWhite);
                        mDownloadText.setTextColor(
                                csl);
                        ColorStateList csl2 = resources.getColorStateList(R.color.topBlue);
                        mDownloadedText.setTextColor(
                                csl2);
                        adapter.notifyDataSetChanged();
                    }
                    break;
                // msg.obj must be a String, because it is cast directly for the toast.
                case SHOW_MSG:
                    // 地图操作信息提示
                    ToastUtil.showShortToast(context, (String) msg.obj);
                    break;
                case DISMISS_INIT_DIALOG:
                    // Queues an UPDATE_LIST after closing the spinner so the tab styling matches
                    // whatever page is current.
                    initDialog.dismiss();// 初始化完成後，关闭进度对话框
                    handler.sendEmptyMessage(UPDATE_LIST); // 更新列表状态
                    break;
                case SHOW_INIT_DIALOG:
                    if (initDialog != null)
                        initDialog.show();
            }
        }

    };

    /**
     * Cached across onCreateView calls so the same inflated tree is returned if the view is
     * recreated; init still runs each time and builds a new manager.
     */
    View view;
    /**
     * Used for the manager, the list inflations and the toasts, instead of getActivity().
     */
    public Context context;
    /**
     * Layout owned by the caller; it is hidden while page 1 is shown and made visible again on
     * page 0.
     */
    public LinearLayout bottomLayout;

    /**
     * Records privacy notice and consent with the AMap services for this context before any
     * OfflineMapManager is created, which happens later in init.
     */
    public ProjectListThreeFragment(Context context, LinearLayout bottomLayout) {
        this.context = context;
        this.bottomLayout = bottomLayout;
        //隐私政策合规
        ServiceSettings.updatePrivacyShow(context, true, true);
        ServiceSettings.updatePrivacyAgree(context, true);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Returns right after init shows the spinner; the pager content only appears later, once
     * onVerifyComplete builds it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        //获取Fragment页面
        if (view == null)
            view = inflater.inflate(R.layout.record_list_three_fragment, container, false);
        //初始化
        init(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    /**
     * 创建一个初始化进度框
     */
    private void initDialog() {
        // A single dialog is reused across repeated init calls. It is non-cancelable, so the user
        // cannot reach the empty pager before the lists exist.
        if (initDialog == null) {
            initDialog = new ProgressDialog(getActivity());
        }
        initDialog.setMessage("正在获取离线城市列表");
        initDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        initDialog.setIndeterminate(false);
        initDialog.setCancelable(false);
        initDialog.show();
        // The lists are built in onVerifyComplete once the manager reports verification, and
        // the spinner is closed there.
    }

    /**
     * Null-guarded so the call does nothing if the dialog was never created.
     */
    private void dissmissDialog() {
        if (initDialog != null) {
            initDialog.dismiss();
        }
    }

    /**
     * 初始化
     *
     * @param view
     */
    public void init(View view) {
        // Expects the inflated layout. The two tabs, both icons and both bottom-bar buttons all
        // send their clicks to onClick, which tells them apart by identity.
        mDownloadText = (TextView) view.findViewById(R.id.download_list_text);
        mDownloadedText = (TextView) view.findViewById(R.id.downloaded_list_text);
        right_image_view = (ImageView) view.findViewById(R.id.right_image_view);
        mDownloadText.setOnClickListener(this);
        mDownloadedText.setOnClickListener(this);
        right_image_view.setOnClickListener(this);
        mBackImage = (ImageView) view.findViewById(R.id.back_image_view);
        mBackImage.setOnClickListener(this);
        // Starts hidden because page 0 is shown first; the right icon and onPageSelected switch it
        // on and off.
        mBackImage.setVisibility(View.GONE);
        mContentViewPage = (ViewPager) view.findViewById(R.id.content_viewpage);
        bottom_layout = (LinearLayout) view.findViewById(R.id.bottom_layout);
        save_button = (Button) bottom_layout.findViewById(R.id.save_button);
        save_button.setOnClickListener(this);
        temporary_button = (Button) bottom_layout
                .findViewById(R.id.temporary_button);
        temporary_button.setOnClickListener(this);

        try {
            //隐私政策合规
            ServiceSettings.updatePrivacyShow(context, true, true);
            ServiceSettings.updatePrivacyAgree(context, true);
            // Any earlier manager is destroyed before a new one is built, so repeated onCreateView
            // calls do not leave two managers reporting to this fragment.
            if (amapManager != null) {
                amapManager.destroy();
            }
            amapManager = new OfflineMapManager(context, this);// 离线地图下载控制器
            // This fragment receives download events through the constructor argument and the
            // verification-complete event through this listener.
            amapManager.setOnOfflineLoadedListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The spinner stays up until onVerifyComplete closes it.
        initDialog();

    }

    /**
     * 初始化ViewPage和它的内容Adapter
     */
    private void initViewpage() {
        // Needs mDownLoadedList and mAllOfflineMapList already built, which is why
        // onVerifyComplete calls this after both list initialisers.
        mPageAdapter = new OfflinePagerAdapter(mContentViewPage, mDownLoadedList,
                mAllOfflineMapList);
        mContentViewPage.setAdapter(mPageAdapter);
        mContentViewPage.setCurrentItem(0);
        // Attached after selecting page 0, so that initial selection does not trigger
        // onPageSelected.
        mContentViewPage.setOnPageChangeListener(this);
    }

    /**
     * 初始化所有可下载的城市List和Adapter
     */
    public void initAllCityList() {
        // Inflates a standalone layout with no parent and keeps only the ExpandableListView, which
        // is later handed to OfflinePagerAdapter.
        mAllOfflineMapList = (ExpandableListView) LayoutInflater.from(
                context).inflate(R.layout.offline_province_listview, null)
                .findViewById(R.id.province_download_list);
        // provinceList must be filled before the adapter is built from it.
        initProvinceListAndCityMap();
        adapter = new OfflineListAdapter(provinceList, amapManager, context);
        mAllOfflineMapList.setAdapter(adapter);
        mAllOfflineMapList.setOnGroupCollapseListener(adapter);// 添加分组视图的折叠和打开监听;
        mAllOfflineMapList.setOnGroupExpandListener(adapter);// 添加分组视图的折叠和打开监听;
        // A null indicator removes the default expand and collapse arrow on each group.
        mAllOfflineMapList.setGroupIndicator(null);
    }

    /**
     * 初始化可下载的城市列表和每个城市所属的省份
     */
    private void initProvinceListAndCityMap() {
        List<OfflineMapProvince> allProvinceList = amapManager
                .getOfflineMapProvinceList();

        // Cleared first so a second verification does not append to the previous catalogue.
        provinceList.clear();
        // Three null placeholders reserve indexes 0 to 2 for the overview, municipality and Hong
        // Kong/Macau groups, which are set at the end; real provinces follow them.
        provinceList.add(null);
        provinceList.add(null);
        provinceList.add(null);
        ArrayList<OfflineMapCity> mMunicipalityCityList = new ArrayList<OfflineMapCity>();// 直辖市
        ArrayList<OfflineMapCity> mHkMacauCityList = new ArrayList<OfflineMapCity>();// 港澳
        ArrayList<OfflineMapCity> mOverviewCityList = new ArrayList<OfflineMapCity>();// 概要图

        for (int i = 0; i < allProvinceList.size(); i++) {
            OfflineMapProvince offlineMapProvince = allProvinceList.get(i);
            // Provinces whose city count is not exactly one, including zero, keep their own group.
            // Single-city entries are merged by name: for example, a one-city entry whose name
            // contains 香港 joins mHkMacauCityList, and a one-city name matching none of the three
            // checks joins the municipality list.
            if (offlineMapProvince.getCityList().size() != 1) {
                provinceList.add(i + 3, offlineMapProvince);
            } else {// 只有当前省份一个城市的时候，特殊考虑
                String name = offlineMapProvince.getProvinceName();
                if (name.contains("香港")) {
                    mHkMacauCityList.addAll(offlineMapProvince.getCityList());
                } else if (name.contains("澳门")) {
                    mHkMacauCityList.addAll(offlineMapProvince.getCityList());
                } else if (name.contains("全国概要图")) {
                    if (offlineMapProvince.getCityList() == null || offlineMapProvince.getCityList().size() <= 0) {
                        continue;
                    }
                    List<OfflineMapCity> cityList = offlineMapProvince.getCityList();
                    for (int j = 0; j < cityList.size(); j++) {
                        mOverviewCityList.add(cityList.get(j));
                    }
                } else {
                    mMunicipalityCityList.addAll(offlineMapProvince.getCityList());
                }
            }

        }
        // The three merged groups are set even when empty, so the adapter always sees them at the
        // top in this order: overview, municipalities, Hong Kong/Macau.
        OfflineMapProvince overviewProvince = new OfflineMapProvince();
        overviewProvince.setProvinceName("全国概要图");
        overviewProvince.setCityList(mOverviewCityList);
        provinceList.set(0, overviewProvince);

        OfflineMapProvince municipality = new OfflineMapProvince();
        municipality.setProvinceName("直辖市");
        municipality.setCityList(mMunicipalityCityList);
        provinceList.set(1, municipality);

        OfflineMapProvince hkMacau = new OfflineMapProvince();
        hkMacau.setProvinceName("港澳");
        hkMacau.setCityList(mHkMacauCityList);
        provinceList.set(2, hkMacau);

    }

    /**
     * 初始化城市管理List和Adapter
     */
    public void initDownloadedList() {
        // Inflated without a parent, so explicit AbsListView parameters (full width, wrapped
        // height) are set for when the pager places it.
        mDownLoadedList = (ListView) LayoutInflater.from(
                context).inflate(R.layout.offline_downloaded_list, null);
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
        mDownLoadedList.setLayoutParams(lp);
        // The adapter reads its data through the same manager and receives the two slide-click
        // listeners declared below.
        mDownloadedAdapter = new OfflineDownloadedAdapter(
               context, amapManager, upLoadClickListener, deleteClickListener);

        mDownLoadedList.setAdapter(mDownloadedAdapter);

    }


    /**
     * Bound to temporary_button; it delegates to the manager's stop() in a single call instead of
     * looping over cities.
     */
    private void stopAll() {
        if (amapManager != null) {
            amapManager.stop();
        }
    }

    /**
     * Bound to save_button. It walks the downloading list and re-requests each PAUSE entry by city
     * name. A failure for one city is printed, and the loop continues with the next.
     */
    private void startAllInPause() {
        if (amapManager == null)
            return;
        List<OfflineMapCity> list = amapManager.getDownloadingCityList();
        for (OfflineMapCity item : list) {
            if (item.getState() == OfflineMapStatus.PAUSE) {
                try {
                    amapManager.downloadByCityName(item.getCity());
                } catch (AMapException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void cancelAll() {
        if (amapManager == null)
            return;
        List<OfflineMapCity> list = amapManager.getDownloadingCityList();
        for (OfflineMapCity item : list) {
            if (item.getState() == OfflineMapStatus.PAUSE) {
                amapManager.remove(item.getCity());
            }
        }
    }

    /**
     * Releases the manager and closes the spinner, in case verification never finished before the
     * fragment was destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (amapManager != null) {
            amapManager.destroy();
        }
        if (initDialog != null) {
            initDialog.dismiss();
            initDialog.cancel();
        }
    }

    /**
     * 日志记录监视所有的城市状况列表
     */
    private void logList() {
        List<OfflineMapCity> list = amapManager.getDownloadingCityList();
        for (OfflineMapCity item : list) {
            Log.i("amap-city-loading: ", item.getCity() + "," + item.getState());// 城市状体
        }
        List<OfflineMapCity> list2 = amapManager.getDownloadOfflineMapCityList();
        for (OfflineMapCity item : list2) {
            Log.i("amap-city-loaded: ", item.getCity() + "," + item.getState());// 城市状体
        }
    }

    /**
     * 离线地图下载回调方法
     */
    @Override
    public void onDownload(int status, int completeCode, String cityName) {
        // completeCode is logged as a percentage for the progress states. Most states only log; a
        // network failure while loading also shows a toast and pauses the manager.
        int percent = completeCode;
        switch (status) {
            case OfflineMapStatus.LOADING:
                Log.d("amap-download", "download: " + percent + "%," + cityName);
                break;
            case OfflineMapStatus.UNZIP:
                Log.d("amap-unzip", "unzip: " + percent + "%," + cityName);
                break;
            case OfflineMapStatus.WAITING:
                Log.d("amap-waiting", "WAITING: " + percent + "%," + cityName);
                break;
            case OfflineMapStatus.PAUSE:
                Log.d("amap-pause", "pause: " + percent + "%," + cityName);
                break;
            case OfflineMapStatus.ERROR:
                Log.e("amap-download", "download:  ERROR " + cityName);
                break;
            case OfflineMapStatus.EXCEPTION_AMAP:
                Log.e("amap-download", "download:  EXCEPTION_AMAP " + cityName);
                break;
            case OfflineMapStatus.EXCEPTION_NETWORK_LOADING:
                Log.e("amap-download", "download:  EXCEPTION_NETWORK_LOADING " + cityName);
                Toast.makeText(context, "网络异常",
                        Toast.LENGTH_SHORT).show();
                amapManager.pause();
                break;
            case OfflineMapStatus.EXCEPTION_SDCARD:
                Log.e("amap-download", "download:  EXCEPTION_SDCARD " + cityName);
                break;
            default:
                break;
        }
        // Every status, including unhandled ones, posts UPDATE_LIST, so the list refresh and tab
        // restyle always go through the handler.
        handler.sendEmptyMessage(UPDATE_LIST);// 更新列表状态
    }

    /**
     * 检查当前页面所有离线地图的更新情况回调方法
     */
    @Override
    public void onCheckUpdate(boolean hasNew, String name) {
        Log.i("amap-demo", "onCheckUpdate " + name + " : " + hasNew);
        Message message = new Message();
        message.what = SHOW_MSG;
        message.obj = "CheckUpdate " + name + " : " + hasNew;
        // The outcome is shown on the application context: true shows the update-succeeded text,
        // and false shows the already-latest text.
        if (hasNew) {
            Toast.makeText(context.getApplicationContext(), "更新成功",
                    Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context.getApplicationContext(), "当前版本已是最新",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 移除已下载的离线地图回调方法
     */
    @Override
    public void onRemove(boolean success, String name, String describe) {
        Log.i("amap-demo", "onRemove " + name + " : " + success + " , "
                + describe);
        // The refresh is queued first, the outcome is toasted, and then the downloaded adapter is
        // also notified directly, so that list reflects the removal before the queued message
        // runs.
        handler.sendEmptyMessage(UPDATE_LIST);
        Message message = new Message();
        message.what = SHOW_MSG;
        message.obj = "onRemove " + name + " : " + success + " , " + describe;
        if (success) {
            Toast.makeText(context.getApplicationContext(), "删除成功",
                    Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context.getApplicationContext(), "删除失败",
                    Toast.LENGTH_SHORT).show();
        }
        mDownloadedAdapter.notifyDataChange();// 更新已下载列表地图数据
    }

    @Override
    public void onClick(View v) {
        // Left tab: switches to page 0 and shows the inner bar. Padding is read before the
        // background changes and reapplied after, because setting a background drawable can
        // replace a view's padding with the drawable's own.
        if (v.equals(mDownloadText)) {// 当前页面不是下载页面时，显示背景
            bottom_layout.setVisibility(View.VISIBLE);
            int pl = mDownloadText.getPaddingLeft();
            int pt = mDownloadText.getPaddingTop();
            mContentViewPage.setCurrentItem(0);// 页面设置为下载页面
            mDownloadText.setBackgroundResource(R.mipmap.tab_l_now);
            mDownloadedText.setBackgroundResource(R.mipmap.tab_r);
            mDownloadedText.setPadding(pl, pt, pl, pt);
            mDownloadText.setPadding(pl, pt, pl, pt);
            Resources resources = getActivity().getBaseContext().getResources();
            ColorStateList csl = resources.getColorStateList(R.color.topBlue);
            mDownloadText.setTextColor(
                    csl);
            ColorStateList csl2 = resources.getColorStateList(R.color.topWhite);
            mDownloadedText.setTextColor(
                    csl2);
            mDownloadedAdapter.notifyDataChange();
        } else if (v.equals(mDownloadedText)) {
            bottom_layout.setVisibility(View.GONE);
            int pl = mDownloadedText.getPaddingLeft();
            int pt = mDownloadedText.getPaddingTop();
            mContentViewPage.setCurrentItem(1);
            mDownloadText.setBackgroundResource(R.mipmap.tab_l);
            mDownloadedText.setBackgroundResource(R.mipmap.tab_r_now);
            mDownloadedText.setPadding(pl, pt, pl, pt);
            mDownloadText.setPadding(pl, pt, pl, pt);
            Resources resources = getActivity().getBaseContext().getResources();
            ColorStateList csl = resources.getColorStateList(R.color.topWhite);
            mDownloadText.setTextColor(
                    csl);
            ColorStateList csl2 = resources.getColorStateList(R.color.topBlue);
            mDownloadedText.setTextColor(
                    csl2);
            mDownloadedAdapter.notifyDataChange();
        } else if (v.equals(mBackImage)) {
            // When the page actually changes, onPageSelected also runs and repeats these
            // visibility changes; calling them here keeps the views right when the page was
            // already 0.
            mContentViewPage.setCurrentItem(0);
            right_image_view.setVisibility(View.VISIBLE);
            mBackImage.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.VISIBLE);
        } else if (v.equals(right_image_view)) {
            // Opens the downloaded page and hides the caller's bottomLayout while that page is
            // shown.
            mContentViewPage.setCurrentItem(1);
            right_image_view.setVisibility(View.GONE);
            mBackImage.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.GONE);
        } else if (v.equals(save_button)) {
            startAllInPause();
        } else if (v.equals(temporary_button)) {
            stopAll();
        }
    }

    @Override
    public void onPageSelected(int page) {
        // Padding is saved from the downloaded tab and applied to both tabs after the backgrounds
        // change, so both keep the same insets.
        int pl = mDownloadedText.getPaddingLeft();
        int pt = mDownloadedText.getPaddingTop();
        switch (page) {
            case 0:
                mDownloadText
                        .setBackgroundResource(R.mipmap.offlinearrow_tab1_pressed);
                mDownloadedText
                        .setBackgroundResource(R.mipmap.offlinearrow_tab2_normal);
                right_image_view.setVisibility(View.VISIBLE);
                mBackImage.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.VISIBLE);
                break;
            case 1:
                mDownloadText
                        .setBackgroundResource(R.mipmap.offlinearrow_tab1_normal);
                mDownloadedText
                        .setBackgroundResource(R.mipmap.offlinearrow_tab2_pressed);
                right_image_view.setVisibility(View.GONE);
                mBackImage.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        // The handler runs this message later and sets its own tab backgrounds then, so the
        // styling that stays on screen comes from the UPDATE_LIST branch for the current page.
        handler.sendEmptyMessage(UPDATE_LIST);
        mDownloadedText.setPadding(pl, pt, pl, pt);
        mDownloadText.setPadding(pl, pt, pl, pt);
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    /**
     * Order matters: the city list needs the manager's province data, toUpdate queues the overview
     * map, the downloaded list builds the second page, and initViewpage needs both list views
     * before the spinner is closed.
     */
    @Override
    public void onVerifyComplete() {
        initAllCityList();
        toUpdate();
        initDownloadedList();
        initViewpage();
        dissmissDialog();// 校验完成，关闭等待对话框
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private MySlideClickListener.UploadClickListener upLoadClickListener = new MySlideClickListener.UploadClickListener() {
        @Override
        public void uploadClick(int position, View view) {

        }
    };

    private MySlideClickListener.DeleteClickListener deleteClickListener = new MySlideClickListener.DeleteClickListener() {
        @Override
        public void deleteClick(int position, View view) {

        }
    };

    /**
     * 若尚未下载全国概要图，则开始下载
     */
    public void toUpdate() {
        // Queues 全国概要图 unless a downloaded city already has exactly that name; a null or empty
        // downloaded list goes straight to the download. Example: a list with one other city finds
        // no match and requests it, while a list that already contains 全国概要图 does nothing.
        try {
            List<OfflineMapCity> grouplist = amapManager
                    .getDownloadOfflineMapCityList();
            boolean hasQuanguo = false;
            if (grouplist != null && grouplist.size() > 0) {
                for (int i = 0; i < grouplist.size(); i++) {
                    if (grouplist.get(i).getCity().equals("全国概要图")) {
                        hasQuanguo = true;
                        break;
                    }
                }
                if (!hasQuanguo) {
                    amapManager.downloadByCityName("全国概要图");
                }
            } else {
                amapManager.downloadByCityName("全国概要图");
            }
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }
}
