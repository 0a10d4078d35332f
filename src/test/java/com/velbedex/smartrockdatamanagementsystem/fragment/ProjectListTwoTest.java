/*
 * Drives the project list's second tab through Robolectric against the test server. A lead user is
 * logged in, the activity is built and shown, and the helpers wait for the first sync to leave one
 * project for user "1" before switching tabs. Linking fills the code field, clicks the link button
 * and waits for a toast, so each check after a link sees the finished request. The tests then
 * compare the toast, the server's project users, the detail fields and the local rows.
 */
package com.velbedex.smartrockdatamanagementsystem.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.velbedex.smartrockdatamanagementsystem.R;
import com.velbedex.smartrockdatamanagementsystem.ServerTestBase;
import com.velbedex.smartrockdatamanagementsystem.activities.ProjectListActivity;
import com.velbedex.smartrockdatamanagementsystem.db.DBInitBasicsData;
import com.velbedex.smartrockdatamanagementsystem.entity.DBProjectEntity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Tab 2 of the project list: linking a project to the user by its code. */
public class ProjectListTwoTest extends ServerTestBase {

    private ProjectListActivity activity;

    private void openLinkTab() throws Exception {
        Intent intent = loginAs("lead@example.com", "lead123");
        activity = Robolectric.buildActivity(ProjectListActivity.class, intent).setup().visible().get();
        // Waiting here keeps the tab switch from racing the initial project sync, and later row
        // counts start from that one project.
        waitFor(() -> DBInitBasicsData.dbProject.getProjectListByUserId("1").size() == 1);
        clickTab(R.id.id_tab2);
    }

    private void clickTab(int id) {
        activity.findViewById(id).performClick();
        // Idling the main looper runs the work the click posted, so the tab's views are updated
        // before the helper returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void link(String code) throws Exception {
        // Clearing toasts first makes the wait below end only on the toast from this link, not on
        // one left from an earlier call.
        ShadowToast.reset();
        ((EditText) activity.findViewById(R.id.et_code)).setText(code);
        activity.findViewById(R.id.tv_relevance_project_detail).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
    }

    private int rowsOfProject(int projectId) {
        int n = 0;
        // Counts every matching row, so a second link that inserted a row instead of updating one
        // would give 2.
        for (DBProjectEntity p : DBInitBasicsData.dbProject.getProjectListByUserId("1")) {
            if (p.getProjectId() == projectId) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void linkByCodeStoresTheProjectOnce() throws Exception {
        openLinkTab();
        link("KC2024002");
        assertEquals("添加工程成功", ShadowToast.getTextOfLatestToast());
        assertTrue(server.store.project(2).getJSONArray("users").contains(1));
        assertEquals("KC2024002", text(R.id.et_code2));
        assertEquals("XCWS", text(R.id.et_projectcode_project_detail));
        assertEquals("新城污水管网工程勘察", text(R.id.tv_name_project_detail));
        assertEquals("王建国", text(R.id.tv_principal_project_detail));
        assertEquals("浙江省宁波市鄞州区新城路12号", text(R.id.tv_address_project_detail));
        assertEquals(1, rowsOfProject(2));

        // linking the same project again updates its row instead of adding a second one
        server.store.project(2).put("name", "新城污水管网工程勘察（二期）");
        link("KC2024002");
        assertEquals(1, rowsOfProject(2));
        List<DBProjectEntity> rows = DBInitBasicsData.dbProject.getProjectListByUserIdandProjectId("1", "2");
        assertEquals("新城污水管网工程勘察（二期）", rows.get(0).getProjectName());

        // showing the tab again clears the form
        clickTab(R.id.id_tab1);
        clickTab(R.id.id_tab2);
        assertEquals("", text(R.id.et_code));
        assertEquals("", text(R.id.tv_name_project_detail));
    }

    @Test
    public void emptyOrUnknownCodeLinksNothing() throws Exception {
        openLinkTab();
        ((EditText) activity.findViewById(R.id.et_code)).setText("");
        // There is no wait here, so the next assertion needs the empty-code toast to be shown
        // during the click itself.
        activity.findViewById(R.id.tv_relevance_project_detail).performClick();
        assertEquals("关联编号为空", ShadowToast.getTextOfLatestToast());

        link("KC9999999");
        assertEquals("工程编码不存在", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(R.id.tv_name_project_detail));
        // Only the project from the first sync remains, so the unknown code added no local row.
        assertEquals(1, DBInitBasicsData.dbProject.getProjectListByUserId("1").size());
        assertFalse(server.store.project(2).getJSONArray("users").contains(1));
    }
}
