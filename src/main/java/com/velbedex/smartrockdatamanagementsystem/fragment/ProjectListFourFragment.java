/*
 * Builds the profile tab. onCreateView inflates the layout, removes the title bar's side icons and
 * wires the three rows to onClick. onResume and onHiddenChanged refill the name and e-mail from
 * shared preferences each time the tab becomes visible. A click opens the account or about screen,
 * or, for logout, finds the sibling project-list fragment in the same fragment manager and lets it
 * show the confirmation.
 */
package com.velbedex.smartrockdatamanagementsystem.fragment;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velbedex.smartrockdatamanagementsystem.R;
import com.velbedex.smartrockdatamanagementsystem.activities.AboutActivity;
import com.velbedex.smartrockdatamanagementsystem.activities.AccountAndSecurityActivity;
import com.velbedex.smartrockdatamanagementsystem.db.DBAccessory;
import com.velbedex.smartrockdatamanagementsystem.utils.SharedPreferencesUtils;

/**
 * The "my" tab (4th tab of ProjectListActivity): the user's name and e-mail, and rows that open
 * account and security, about, and the logout confirmation.
 */
public class ProjectListFourFragment extends Fragment implements View.OnClickListener {
    private int userId;
    public Context context;
    public DBAccessory dbAccessory;
    public SharedPreferences sharedPreferences;
    ImageView back;
    ImageView right;
    TextView title;
    TextView name;
    TextView email;
    LinearLayout account;
    LinearLayout about;
    LinearLayout logout;

    /**
     * The host passes 1 as the first argument; nothing in this tab reads it.
     */
    public ProjectListFourFragment(int type, int userId, Context context, DBAccessory dbAccessory, SharedPreferences sharedPreferences) {
        this.userId = userId;
        // The stored context is what onClick and initData use to build intents and read
        // preferences.
        this.context = context;
        this.dbAccessory = dbAccessory;
        this.sharedPreferences = sharedPreferences;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching here would add it twice.
        View view = inflater.inflate(R.layout.activity_project_four_fragment, container, false);
        back = view.findViewById(R.id.iv_title_back);
        title = view.findViewById(R.id.tv_title_title);
        right = view.findViewById(R.id.iv_title_right);
        name = view.findViewById(R.id.tv_name_my);
        email = view.findViewById(R.id.tv_email_my);
        account = view.findViewById(R.id.ll_account_my);
        about = view.findViewById(R.id.ll_about_my);
        logout = view.findViewById(R.id.ll_logout_my);
        // This tab has no back or right action, so both title-bar icons are removed from the
        // layout, not just made invisible.
        back.setVisibility(View.GONE);
        right.setVisibility(View.GONE);
        title.setText("我的");
        account.setOnClickListener(this);
        about.setOnClickListener(this);
        logout.setOnClickListener(this);
        return view;
    }

    /**
     * Name and e-mail are read again each time the tab comes back, so a changed e-mail shows.
     */
    private void initData() {
        // Each value comes back as Object and is cast to String, so the keys "name" and
        // "userEmail" must hold strings.
        name.setText((String) SharedPreferencesUtils.getParam(context, "name", ""));
        email.setText((String) SharedPreferencesUtils.getParam(context, "userEmail", ""));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers the first display and the return from another activity, such as the account
        // screen.
        initData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only on becoming visible: when the host switches tabs with hide and show, onResume does
        // not run again, so this refresh keeps a just-changed e-mail current.
        if (!hidden) {
            initData();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_account_my:
                startActivity(new Intent(context, AccountAndSecurityActivity.class));
                break;
            case R.id.ll_about_my:
                startActivity(new Intent(context, AboutActivity.class));
                break;
            case R.id.ll_logout_my:
                // The logout confirmation belongs to the project list tab, which the host always
                // creates first.
                for (Fragment fragment : getFragmentManager().getFragments()) {
                    // If no such fragment is attached, the tap does nothing; if more than one were
                    // attached, each would show its own dialog.
                    if (fragment instanceof ProjectListOneFragment) {
                        ((ProjectListOneFragment) fragment).showNormalDialog();
                    }
                }
                break;
        }
    }
}
