/*
 * Serves two fixed, pre-built views as the pages of a ViewPager instead of creating a view per
 * position. The object handed back to the pager for each page is the view itself.
 */
package com.velbedex.smartrockdatamanagementsystem.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * 离线地图的两页：第 0 页为下载管理（已下载及下载中的城市），第 1 页为全部城市列表。
 */
public class OfflinePagerAdapter extends PagerAdapter {

    private ViewPager mContentViewPager;
    /**
     * Index 0 is the downloaded list and index 1 the all-city list; getCount follows the length of
     * this array.
     */
    private View[] pages;

    public OfflinePagerAdapter(ViewPager contentViewPager, ListView downloadedList,
                               ExpandableListView allCityList) {
        this.mContentViewPager = contentViewPager;
        this.pages = new View[]{downloadedList, allCityList};
    }

    @Override
    public int getCount() {
        return pages.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This works because instantiateItem returns the page view itself as the key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = pages[position];
        // 城市列表是从另一个布局里取出来的，先从原来的父布局中移除
        if (page.getParent() != null) {
            ((ViewGroup) page.getParent()).removeView(page);
        }
        // The page is added to the pager stored in the constructor, not to the container argument.
        mContentViewPager.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view; the same view object is reused the next time this position is
        // instantiated.
        mContentViewPager.removeView((View) object);
    }
}
