/*
 * Hosts four tab fragments in one container, switches between them from a bottom bar, and asks the
 * server at start-up whether a newer app version exists. onCreate binds the bottom-bar views,
 * attaches one click listener to all four tabs, shows tab 0 and then starts the version check.
 * Each fragment is built the first time its tab is chosen, using inherited fields such as userId,
 * dbAccessory, dialog and sharedPreferences; after that it is only hidden or shown. The version
 * reply arrives in handler, which offers a download through tipDialog2 when
 * PackageUtils.compareVersion ranks the server version above the local one.
 */
package com.velbedex.smartrockdatamanagementsystem.activities;

import android.app.AlertDialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velbedex.smartrockdatamanagementsystem.R;
import com.velbedex.smartrockdatamanagementsystem.common.Commons;
import com.velbedex.smartrockdatamanagementsystem.fragment.ProjectListFourFragment;
import com.velbedex.smartrockdatamanagementsystem.fragment.ProjectListOneFragment;
import com.velbedex.smartrockdatamanagementsystem.fragment.ProjectListThreeFragment;
import com.velbedex.smartrockdatamanagementsystem.fragment.ProjectListTwoFragment;
import com.velbedex.smartrockdatamanagementsystem.utils.AppInnerDownLoder;
import com.velbedex.smartrockdatamanagementsystem.utils.HttpUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.NetworkUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.PackageUtils;

import java.util.concurrent.ConcurrentSkipListMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ProjectListActivity extends BasicActivity {

    private FragmentManager fragmentManager;
    private ProjectListOneFragment projectListOneFragment;
    private ProjectListTwoFragment projectListTwoFragment;
    private ProjectListThreeFragment projectListThreeFragment;
    private ProjectListFourFragment projectListFourFragment;
    public LinearLayout bottomLayout;
    LinearLayout id_tab1, id_tab2, id_tab3, id_tab4;
    ImageButton id_tab_img1, id_tab_img2, id_tab_img3, id_tab_img4;
    TextView id_tab1_text1, id_tab1_text2, id_tab1_text3, id_tab1_text4;
    FragmentTransaction transaction;
    private Context context;
    String appName, downUrl, serverVersionStr, upgradeInfo, localVersionStr;
    int serverVersion, localVersion;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The tab fragments have no empty constructor and are rebuilt by setTabSelection, so
        // the fragment state saved before a recreation is not restored.
        super.onCreate(null);
        //内容延伸到状态栏下方，状态栏设为透明
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The layout is drawn beneath the status bar, which is made transparent;
            // setStatusBarColor exists only from API 21, hence the version guard.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.activity_project_list);

        LinearLayout linearLayout_least = (LinearLayout) findViewById(R.id.rl_frame_primary_main);

        // The application context, not the activity, is what the fragments receive.
        context = getApplicationContext();

        // Must run before the listeners are attached, since id_tab1 to id_tab4 are null until it
        // has looked them up.
        setBottomLayOut1();

        id_tab1.setOnClickListener(listener);
        id_tab2.setOnClickListener(listener);
        id_tab3.setOnClickListener(listener);
        id_tab4.setOnClickListener(listener);

        // fragmentManager has to be set before setTabSelection, which begins a transaction on it.
        fragmentManager = getFragmentManager();

        // Only the fragment is selected here; the bar's icons and colours keep whatever state the
        // layout defines.
        setTabSelection(0);

        // Any failure in the version check, such as a version name that does not parse as digits,
        // is logged and the screen stays usable.
        try {
            update();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides every fragment created so far, then adds or shows the chosen one, all in a single
     * transaction. For example, choosing 1 while only fragment one exists hides fragment one, then
     * creates fragment two and adds it to R.id.content. An index outside 0 to 3 leaves every
     * fragment hidden.
     */
    private void setTabSelection(int i) {
        clearSelection();
        transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        switch (i) {
            case 0:
                // A null field means this tab has never been opened, so its fragment is created
                // and added once; later selections only show it again.
                if (projectListOneFragment == null) {
                    projectListOneFragment = new ProjectListOneFragment(userId, context, dbAccessory, helper, dialog, sharedPreferences);
                    transaction.add(R.id.content, projectListOneFragment);
                } else {
                    transaction.show(projectListOneFragment);
                }
                break;
            case 1:
                if (projectListTwoFragment == null) {
                    projectListTwoFragment = new ProjectListTwoFragment(userId, context, dbAccessory, dialog, sharedPreferences);
                    transaction.add(R.id.content, projectListTwoFragment);
                } else {
                    transaction.show(projectListTwoFragment);
                }
                break;
            case 2:
                if (projectListThreeFragment == null) {
                    // This fragment receives the bottom bar itself rather than the data objects
                    // the other tabs get.
                    projectListThreeFragment = new ProjectListThreeFragment(context, bottomLayout);

                    transaction.add(R.id.content, projectListThreeFragment);
                } else {
                    transaction.show(projectListThreeFragment);
                }
                break;
            case 3:
                if (projectListFourFragment == null) {
                    projectListFourFragment = new ProjectListFourFragment(1, userId, context, dbAccessory, sharedPreferences);
                    transaction.add(R.id.content, projectListFourFragment);
                } else {
                    transaction.show(projectListFourFragment);
                }
                break;
        }
        // Hiding the old fragment and showing the new one become visible together when this
        // transaction commits.
        transaction.commit();

    }

    private void clearSelection() {
    }

    /**
     * The null checks are needed because a fragment exists only after its tab has been selected at
     * least once.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (projectListOneFragment != null) {
            transaction.hide(projectListOneFragment);
        }
        if (projectListTwoFragment != null) {
            transaction.hide(projectListTwoFragment);
        }
        if (projectListThreeFragment != null) {
            transaction.hide(projectListThreeFragment);
        }

        if (projectListFourFragment != null) {
            transaction.hide(projectListFourFragment);
        }
    }

    /**
     * Each case gives the clicked tab its highlighted icon and selected text colour and resets the
     * other three to their plain icon and unselected colour. It then calls setTabSelection with
     * the matching index, from 0 for id_tab1 to 3 for id_tab4.
     */
    View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.id_tab1:
                    id_tab_img1.setImageResource(R.mipmap.icon_project_current);
                    id_tab1_text1.setTextColor(ProjectListActivity.this.getResources().getColor(R.color.index_bottom_textColor_selectTab));
                    id_tab_img2.setImageResource(R.mipmap.icon_connect);
                    id_tab1_text2.setTextColor(ProjectListActivity.this.getResources().getColor(R.color.index_bottom_textColor_selectUnTab));

                    id_tab_img3.setImageResource(R.mipmap.icon_map);
                    id_tab1_text3.setTextColor(ProjectListActivity.this.getResources().getColor(R.color.index_bottom_textColor_selectUnTab));

                    id_tab_img4.setImageResource(R.mipmap.icon_my);
                    id_tab1_text4.setTextColor(ProjectListActivity.this.getResources().getColor(R.color.index_bottom_textColor_selectUnTab));
                    setTabSelection(0);

                    break;
                case R.id.id_tab2:
                    id_tab_img1.setImageResource(R.mipmap.icon_project);
                    id_tab1_text1.setTextColor(ProjectListActivity.this.getResources().getColor(R.color.index_bottom_textColor_selectUnTab));
                    id_tab_img2.setImageResource(R.mipmap.icon_connect_current);
                    id_tab1_text2.setTextColor(ProjectListActivity.this.getResources().getColor(R.color.index_bottom_textColor_selectTab));

                    id_tab_img3.setImageResource(R.mipmap.icon_map);
                    id_tab1_text3.setTextColor(ProjectListActivity.this.getResources().getColor(R.color.index_bottom_textColor_selectUnTab));

                    id_tab_img4.setImageResource(R.mipmap.icon_my);
                    id_tab1_text4.setTextColor(ProjectListActivity.this.getResources().getColor(R.color.index_bottom_textColor_selectUnTab));

                    setTabSelection(1);
                    break;
                case R.id.id_tab3:
                    id_tab_img1.setImageResource(R.mipmap.icon_project);
                    id_tab1_text1.setTextColor(ProjectListActivity.this.getResources().getColor(R.color.index_bottom_textColor_selectUnTab));
                    id_tab_img2.setImageResource(R.mipmap.icon_connect);
                    id_tab1_text2.setTextColor(ProjectListActivity.this.getResources().getColor(R.color.index_bottom_textColor_selectUnTab));

                    id_tab_img3.setImageResource(R.mipmap.icon_map_current);
                    id_tab1_text3.setTextColor(ProjectListActivity.this.getResources().getColor(R.color.index_bottom_textColor_selectTab));

                    id_tab_img4.setImageResource(R.mipmap.icon_my);
                    id_tab1_text4.setTextColor(ProjectListActivity.this.getResources().getColor(R.color.index_bottom_textColor_selectUnTab));
                    setTabSelection(2);
                    break;
                case R.id.id_tab4:
                    id_tab_img1.setImageResource(R.mipmap.icon_project);
                    id_tab1_text1.setTextColor(ProjectListActivity.this.getResources().getColor(R.color.index_bottom_textColor_selectUnTab));
                    id_tab_img2.setImageResource(R.mipmap.icon_connect);
                    id_tab1_text2.setTextColor(ProjectListActivity.this.getResources().getColor(R.color.index_bottom_textColor_selectUnTab));

                    id_tab_img3.setImageResource(R.mipmap.icon_map);
                    id_tab1_text3.setTextColor(ProjectListActivity.this.getResources().getColor(R.color.index_bottom_textColor_selectUnTab));

                    id_tab_img4.setImageResource(R.mipmap.icon_my_current);
                    id_tab1_text4.setTextColor(ProjectListActivity.this.getResources().getColor(R.color.index_bottom_textColor_selectTab));
                    setTabSelection(3);
                    break;
            }
        }
    };

    /**
     * Each lookup is scoped to the index_bottom container, so the tab ids are resolved inside the
     * bottom bar only.
     */
    public void setBottomLayOut1() {

        bottomLayout = (LinearLayout) findViewById(R.id.index_bottom);
        id_tab1 = (LinearLayout) bottomLayout.findViewById(R.id.id_tab1);
        id_tab_img1 = (ImageButton) bottomLayout.findViewById(R.id.id_tab_img1);
        id_tab1_text1 = (TextView) bottomLayout.findViewById(R.id.id_tab1_text1);
        id_tab2 = (LinearLayout) bottomLayout.findViewById(R.id.id_tab2);
        id_tab_img2 = (ImageButton) bottomLayout.findViewById(R.id.id_tab_img2);
        id_tab1_text2 = (TextView) bottomLayout.findViewById(R.id.id_tab1_text2);

        id_tab3 = (LinearLayout) bottomLayout.findViewById(R.id.id_tab3);
        id_tab_img3 = (ImageButton) bottomLayout.findViewById(R.id.id_tab_img3);
        id_tab1_text3 = (TextView) bottomLayout.findViewById(R.id.id_tab1_text3);
        id_tab4 = (LinearLayout) bottomLayout.findViewById(R.id.id_tab4);
        id_tab_img4 = (ImageButton) bottomLayout.findViewById(R.id.id_tab_img4);
        id_tab1_text4 = (TextView) bottomLayout.findViewById(R.id.id_tab1_text4);
    }

    public void setBottomLayOut2() {

        bottomLayout = (LinearLayout) findViewById(R.id.index_bottom);
        id_tab1 = (LinearLayout) bottomLayout.findViewById(R.id.id_tab1);
        id_tab_img1 = (ImageButton) bottomLayout.findViewById(R.id.id_tab_img1);
        id_tab1_text1 = (TextView) bottomLayout.findViewById(R.id.id_tab1_text1);
        id_tab2 = (LinearLayout) bottomLayout.findViewById(R.id.id_tab2);
        id_tab_img2 = (ImageButton) bottomLayout.findViewById(R.id.id_tab_img2);
        id_tab1_text2 = (TextView) bottomLayout.findViewById(R.id.id_tab1_text2);

        id_tab3 = (LinearLayout) bottomLayout.findViewById(R.id.id_tab3);
        id_tab_img3 = (ImageButton) bottomLayout.findViewById(R.id.id_tab_img3);
        id_tab1_text3 = (TextView) bottomLayout.findViewById(R.id.id_tab1_text3);
        id_tab4 = (LinearLayout) bottomLayout.findViewById(R.id.id_tab4);
        id_tab_img4 = (ImageButton) bottomLayout.findViewById(R.id.id_tab_img4);
        id_tab1_text4 = (TextView) bottomLayout.findViewById(R.id.id_tab1_text4);
    }

    /**
     * Puts the bar into the same visual state as a click on the first tab but does not change
     * which fragment is shown.
     */
    public void index_selected() {
        id_tab_img1.setImageResource(R.mipmap.icon_project_current);
        id_tab1_text1.setTextColor(ProjectListActivity.this.getResources().getColor(R.color.index_bottom_textColor_selectTab));
        id_tab_img2.setImageResource(R.mipmap.icon_connect);
        id_tab1_text2.setTextColor(ProjectListActivity.this.getResources().getColor(R.color.index_bottom_textColor_selectUnTab));

        id_tab_img3.setImageResource(R.mipmap.icon_map);
        id_tab1_text3.setTextColor(ProjectListActivity.this.getResources().getColor(R.color.index_bottom_textColor_selectUnTab));


        id_tab_img4.setImageResource(R.mipmap.icon_my);
        id_tab1_text4.setTextColor(ProjectListActivity.this.getResources().getColor(R.color.index_bottom_textColor_selectUnTab));
    }

    /**
     * Shows a dismissible notice that the installed version is already the latest.
     */
    public void tipDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("当前版本已是最新版本！");
        builder.setCancelable(true);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
        dialog.show();
        // getButton returns the button only once the dialog has been shown, so the colour is
        // applied after show.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor("#1861b2"));
    }

    /**
     * Does nothing when there is no network connection. Otherwise it records the local version,
     * shows the inherited progress dialog and sends a request whose reply is handled by handler.
     */
    private void update() throws Exception {
        if (NetworkUtils.isNetworkConnected(ProjectListActivity.this)) {
            localVersionStr = getVersionName();
            // The dots are stripped before parsing, so "1.2.3" becomes 123. A name with any other
            // non-digit character makes parseInt throw, and the exception propagates to onCreate.
            localVersion = Integer.parseInt(localVersionStr.replace(".", ""));
            // This progress dialog stays up until handler receives a reply.
            dialog.show();
            // The map is empty, so the update check is sent without parameters.
            ConcurrentSkipListMap map = new ConcurrentSkipListMap<>();
            HttpUtils.getHttpJsonString2(ProjectListActivity.this, Commons.BASE_URL + Commons.APP_UPDATE_CHECK, map, handler, 0);
        }
    }

    /**
     * Created without a Looper argument while the activity is being constructed, so it is tied to
     * the main thread and can safely show dialogs.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Dismisses the progress dialog on every reply, whether or not the body turns out to
            // be usable.
            dialog.dismiss();
            // The response body is expected under the key "jsonString" in the message's data
            // bundle.
            String result = (String) msg.getData().get("jsonString");
            try {
                // Malformed JSON raises JSONException, which is logged below, and no upgrade
                // prompt appears.
                JSONObject jsonObject = new JSONObject(result);
                // Only a reply carrying a code of 0 is treated as a successful result.
                if (jsonObject.has("code") && jsonObject.getInt("code") == 0) {
                    JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                    serverVersionStr = jsonObject1.getString("serverVersion");
                    // The integer versions are only printed; the upgrade decision below compares
                    // the raw version strings.
                    serverVersion = Integer.parseInt(serverVersionStr.replace(".", ""));

                    System.out.println("服务器版本：" + serverVersion);
                    System.out.println("本地版本：" + localVersion);

                    upgradeInfo = jsonObject.getJSONObject("data").getString("upgradeInfo");
                    // A result above zero leads to the upgrade prompt; any other result ends the
                    // check without a dialog.
                    if (PackageUtils.compareVersion(serverVersionStr, localVersionStr) > 0) {
                        // The package name and download path are read only in this case, just
                        // before tipDialog2 uses them.
                        appName = jsonObject.getJSONObject("data").getJSONObject("file").getString("name");
                        downUrl = jsonObject.getJSONObject("data").getJSONObject("file").getString("url");
                        tipDialog2();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Builds the message as four lines: a label, the server version, a second label and the
     * upgrade notes. For example, a server version of "1.3.0" appears alone on the second line.
     */
    public void tipDialog2() {
        StringBuffer sb = new StringBuffer();
        sb.append("版本号").append("\n").append(serverVersionStr).append("\n").append("更新内容").append("\n").append(upgradeInfo);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("发现新版本");
        builder.setMessage(sb.toString());
        builder.setCancelable(true);
        builder.setPositiveButton("立即升级", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // downUrl is appended to BASE_URL, so the server must send it as a path relative
                // to that base.
                AppInnerDownLoder.downLoadApk(ProjectListActivity.this, Commons.BASE_URL + downUrl, appName);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {

            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

            }
        });
        dialog.show();
        // Both buttons are recoloured after show, because before that getButton returns no button
        // to style.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor("#1861b2"));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#1861b2"));
    }

}
