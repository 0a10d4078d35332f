/*
 * Tests the offline map tab of the project list screen. After login the third tab is opened and
 * two ViewPager pages are located: an expandable list of all cities grouped by region, and a list
 * of downloaded maps. Helpers read rows straight from the adapters. Each download is checked both
 * as a row state and as a .dat file named after its city code under the app's offlinemap folder.
 * The cases cover grouping, the overview map fetched on first opening, download and delete,
 * pausing and resuming all downloads, and the city page hiding the tab bar.
 */
package com.velbedex.smartrockdatamanagementsystem.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.velbedex.smartrockdatamanagementsystem.R;
import com.velbedex.smartrockdatamanagementsystem.ServerTestBase;
import com.velbedex.smartrockdatamanagementsystem.activities.ProjectListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Tab 3 of the project list: offline maps on the map SDK stand-in. */
public class OfflineMapTest extends ServerTestBase {

    /**
     * Set by openMapTab, which every test calls first; allCities and downloaded stay null if the
     * pager holds no page of that type.
     */
    private ProjectListActivity activity;
    private ViewPager pager;
    private ExpandableListView allCities;
    private ListView downloaded;

    private void openMapTab() throws Exception {
        Intent intent = loginAs("lead@example.com", "lead123");
        activity = Robolectric.buildActivity(ProjectListActivity.class, intent).setup().visible().get();
        activity.findViewById(R.id.id_tab3).performClick();
        // Idling the main looper runs the work the tab click posts, so the pager's pages exist
        // before they are searched.
        shadowOf(Looper.getMainLooper()).idle();
        pager = activity.findViewById(R.id.content_viewpage);
        // Pages are told apart by type, not index; ExpandableListView is tested first because it
        // is itself a ListView and would otherwise land in downloaded.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page instanceof ExpandableListView) {
                allCities = (ExpandableListView) page;
            } else if (page instanceof ListView) {
                downloaded = (ListView) page;
            }
        }
    }

    private File mapFile(String code) {
        // Downloads are expected at offlinemap/<code>.dat in the app's private files directory.
        return new File(new File(activity.getFilesDir(), "offlinemap"), code + ".dat");
    }

    /** The row the downloaded list shows for a city, or null. */
    private View downloadedRow(String city) {
        // Each row is built fresh from the adapter rather than taken from laid-out children, so
        // rows off screen are found too.
        ListAdapter adapter = downloaded.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, downloaded);
            if (city.equals(((TextView) row.findViewById(R.id.offline_downloaded_name)).getText().toString())) {
                return row;
            }
        }
        return null;
    }

    private String downloadedState(String city) {
        View row = downloadedRow(city);
        // Null means the city has no downloaded row, which the delete test relies on.
        return row == null ? null : ((TextView) row.findViewById(R.id.offline_downloaded_state)).getText().toString();
    }

    private View cityRow(int group, int child) {
        // Builds the child view straight from the adapter, so each fresh call shows the row's
        // current state.
        return allCities.getExpandableListAdapter().getChildView(group, child, false, null, allCities);
    }

    @Test
    public void cityListIsGroupedAndOverviewIsFetched() throws Exception {
        openMapTab();
        ExpandableListAdapter adapter = allCities.getExpandableListAdapter();
        View overviewGroup = adapter.getGroupView(0, false, null, allCities);
        assertEquals("全国概要图", ((TextView) overviewGroup.findViewById(R.id.offline_group_name)).getText().toString());
        assertEquals("直辖市", ((TextView) adapter.getGroupView(1, false, null, allCities)
                .findViewById(R.id.offline_group_name)).getText().toString());
        assertEquals("港澳", ((TextView) adapter.getGroupView(2, false, null, allCities)
                .findViewById(R.id.offline_group_name)).getText().toString());
        assertEquals("河北省", ((TextView) adapter.getGroupView(3, false, null, allCities)
                .findViewById(R.id.offline_group_name)).getText().toString());
        // the three groups and the four provinces of several cities, built once
        assertEquals(7, adapter.getGroupCount());
        // the overview map is downloaded by itself on first opening
        waitFor(() -> "已下载".equals(downloadedState("全国概要图")));
        assertTrue(mapFile("100000").isFile());
    }

    @Test
    public void cityIsDownloadedThenDeleted() throws Exception {
        openMapTab();
        waitFor(() -> "已下载".equals(downloadedState("全国概要图")));
        // Group 3 is 河北省, so this is its first city; before any download its state reads 下载.
        View shijiazhuang = cityRow(3, 0);
        assertEquals("石家庄市", ((TextView) shijiazhuang.findViewById(R.id.offline_city_name)).getText().toString());
        assertEquals("下载", ((TextView) shijiazhuang.findViewById(R.id.offline_city_state)).getText().toString());
        // Clicking the row starts the download, and the state is polled until the downloaded list
        // shows it done.
        shijiazhuang.performClick();
        waitFor(() -> "已下载".equals(downloadedState("石家庄市")));
        assertTrue(mapFile("130100").isFile());
        // A new child view is built because the earlier one still holds the state from before the
        // click.
        assertEquals("已下载", ((TextView) cityRow(3, 0).findViewById(R.id.offline_city_state)).getText().toString());

        // Deleting from the downloaded list removes the file and the row; the toast marks the end
        // of the asynchronous delete.
        downloadedRow("石家庄市").findViewById(R.id.offline_downloaded_delete).performClick();
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(mapFile("130100").exists());
        assertEquals(null, downloadedState("石家庄市"));
    }

    @Test
    public void stopAllPausesAndResumeFinishes() throws Exception {
        openMapTab();
        waitFor(() -> "已下载".equals(downloadedState("全国概要图")));
        cityRow(4, 0).performClick(); // 南京市
        // temporary_button pauses every running download; after idling, the row's state begins
        // with 已暂停 and no file has been written yet.
        activity.findViewById(R.id.temporary_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(downloadedState("南京市").startsWith("已暂停"));
        assertFalse(mapFile("320100").exists());
        // save_button resumes the paused downloads, which then run to completion.
        activity.findViewById(R.id.save_button).performClick();
        waitFor(() -> "已下载".equals(downloadedState("南京市")));
        assertTrue(mapFile("320100").isFile());
    }

    @Test
    public void cityPageHidesTheTabBarUntilBack() throws Exception {
        openMapTab();
        ViewGroup tabBar = activity.findViewById(R.id.index_bottom);
        // The right image view moves the pager to page 1, hides the tab bar and the bottom layout
        // and shows the back arrow; back returns to page 0 and shows them again.
        activity.findViewById(R.id.right_image_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.GONE, tabBar.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.back_image_view).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.bottom_layout).getVisibility());
        activity.findViewById(R.id.back_image_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, pager.getCurrentItem());
        assertEquals(View.VISIBLE, tabBar.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottom_layout).getVisibility());
    }
}
