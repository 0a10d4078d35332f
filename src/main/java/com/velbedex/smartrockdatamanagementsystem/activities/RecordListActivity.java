/*
 * Shows the records of one point in two tab fragments and starts the screens that add new records.
 * onCreate reads the server, project, point and folder values from the launching intent, styles
 * the tabs and opens the first tab through setTabSelection. setTabSelection creates each tab
 * fragment the first time it is picked, and after that only hides and shows the fragments inside
 * one transaction. The add button opens a sheet of record kinds. Each item sets recordType from
 * Commons.FATHER_TYPE and starts an activity for result with request code 11, while the soil
 * description item opens a second sheet whose items use code 111. Every result is passed on to the
 * first tab's fragment.
 */
package com.velbedex.smartrockdatamanagementsystem.activities;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velbedex.smartrockdatamanagementsystem.R;
import com.velbedex.smartrockdatamanagementsystem.common.Commons;
import com.velbedex.smartrockdatamanagementsystem.db.DBInitBasicsData;
import com.velbedex.smartrockdatamanagementsystem.entity.DBPointEntity;
import com.velbedex.smartrockdatamanagementsystem.fragment.RecordListOneFragment;
import com.velbedex.smartrockdatamanagementsystem.fragment.RecordListTwoFragment;
import com.velbedex.smartrockdatamanagementsystem.myview.BottomSheetDialog;
import com.velbedex.smartrockdatamanagementsystem.utils.NavigationBarUtil;

/**
 * Uses members inherited from BasicActivity (back, right, title, userId, dbAccessory, roleName,
 * helper, dialog) and passes several of them into the tab fragments.
 */
public class RecordListActivity extends BasicActivity implements View.OnClickListener {

    private TextView rb_tab_one, rb_tab_two;
    private TextView rb_tab_one_bottom_line, rb_tab_two_bottom_line;
    /**
     * Each sheet item sets this just before dialogNext or ytmsListDialog reads it, so it always
     * holds the last record kind the user picked.
     */
    private int recordType;
    private Context context;
    private int pointId, projectId, serversId;
    /**
     * accDirName first comes from the intent, but each tap on the add button overwrites it with
     * userId + "_" + point code, and ytmsListDialog then reads that new value.
     */
    private String accDirName, projectCode;
    private FragmentManager fragmentManager;
    private RecordListOneFragment recordListOneFragment;
    private RecordListTwoFragment recordListTwoFragment;
    /**
     * Replaced on each setTabSelection call, because a committed transaction cannot be used again.
     */
    FragmentTransaction transaction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The tab fragments have no empty constructor and are rebuilt by setTabSelection, so
        // the fragment state saved before a recreation is not restored.
        super.onCreate(null);
        hideStatusBar(getWindow());
        setContentView(R.layout.activity_record_list);
        back.setOnClickListener(this);
        right.setImageResource(R.mipmap.icon_add);
        right.setOnClickListener(this);
        title.setText("记录列表");
        // A missing int extra falls back to 0 and a missing string extra gives null.
        serversId = getIntent().getIntExtra("serversId", 0);
        accDirName = getIntent().getStringExtra("accDirName");
        projectId = getIntent().getIntExtra("projectId", 0);
        projectCode = getIntent().getStringExtra("projectCode");
        // The point id arrives under the key "id" but is sent on to the record screens as
        // "pointId".
        pointId = getIntent().getIntExtra("id", 0);
        context = getApplicationContext();
        rb_tab_one = (TextView) findViewById(R.id.rb_tab_one);
        rb_tab_one.setOnClickListener(this);
        rb_tab_two = (TextView) findViewById(R.id.rb_tab_two);
        rb_tab_two.setOnClickListener(this);
        rb_tab_one_bottom_line = (TextView) findViewById(R.id.rb_tab_one_bottom_line);
        rb_tab_two_bottom_line = (TextView) findViewById(R.id.rb_tab_two_bottom_line);
        rb_tab_one.setText("分类列表");
        rb_tab_one.setTextColor(getResources().getColor(R.color.c00));
        rb_tab_two.setText("预览列表");
        rb_tab_two.setTextColor(getResources().getColor(R.color.c66));
        rb_tab_one.setTextColor(getResources().getColor(R.color.c00));
        rb_tab_two.setTextColor(getResources().getColor(R.color.c66));
        rb_tab_one_bottom_line.setBackgroundColor(getResources().getColor(R.color.c00));
        rb_tab_two_bottom_line.setBackgroundColor(getResources().getColor(R.color.ce5));//bottom_line默认显示第一项
        // This must be set before setTabSelection, which begins its transactions on it.
        fragmentManager = getFragmentManager(); // 实例化FragmentManager
        setTabSelection(0);
        // On devices with a navigation bar the content frame gets a bottom margin of 95 (layout
        // params hold pixels). The cast requires the frame's parent to supply
        // LinearLayout.LayoutParams, or it throws ClassCastException.
        if (NavigationBarUtil.hasNavigationBar(this)) {
            FrameLayout rl = (FrameLayout) findViewById(android.R.id.content);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rl.getLayoutParams();
            layoutParams.bottomMargin = 95; // 为虚拟按键留出空间
            rl.setLayoutParams(layoutParams);
        }
    }

    /**
     * Example: the first tap on tab two hides fragment one, creates fragment two and adds it. A
     * later tap on tab one hides both and shows fragment one again. An index other than 0 or 1
     * only hides both and commits.
     */
    private void setTabSelection(int index) {
        clearSelection();
        transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        switch (index) {
            case 0:
                if (recordListOneFragment == null) {
                    // The fragment receives the values these fields hold at this moment.
                    // Reassigning a field later, as the add button does with accDirName, does not
                    // change what an existing fragment got.
                    recordListOneFragment = new RecordListOneFragment(pointId, userId, context, dbAccessory, roleName, serversId, accDirName, projectCode, helper, dialog, projectId);
                    transaction.add(R.id.content, recordListOneFragment);
                } else {
                    transaction.show(recordListOneFragment);
                }
                break;
            case 1:
                if (recordListTwoFragment == null) {
                    recordListTwoFragment = new RecordListTwoFragment(pointId, userId, context, dbAccessory);
                    transaction.add(R.id.content, recordListTwoFragment);
                } else {
                    transaction.show(recordListTwoFragment);
                }
                break;
        }
        // commit schedules the transaction on the main thread rather than running it at once.
        transaction.commit();
    }

    private void clearSelection() {
    }

    /**
     * @param transaction 用于对Fragment执行操作
     */

    private void hideFragments(FragmentTransaction transaction) {
        // 隐藏所有已实例化的Fragment
        if (recordListOneFragment != null) {
            // Hiding instead of removing keeps the fragment instance and its views, so switching
            // back keeps its state.
            transaction.hide(recordListOneFragment);
        }
        if (recordListTwoFragment != null) {
            transaction.hide(recordListTwoFragment);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_back:
                //fanhui
                setResult(102);
                finish();
                break;
            case R.id.iv_title_right:
                //记录dialog
                final Intent intent = new Intent();
                intent.putExtra("serversId", serversId);
                intent.putExtra("projectCode", projectCode);
                intent.putExtra("pointId", pointId);
                // The point is looked up by its id as a string. Its code builds the folder name,
                // e.g. userId 7 and point code "ZK1" give "7_ZK1".
                DBPointEntity pointById = DBInitBasicsData.dbPoint.getPointById(String.valueOf(pointId));
                // The assignment inside putExtra also updates the field, which ytmsListDialog
                // reads when the soil description item is chosen.
                intent.putExtra("accDirName", accDirName = userId + "_" + pointById.getPointCode());
                new BottomSheetDialog(this).init().setTitle("请选择记录类型").setCancelable(false).setCanceledOnTouchOutside(false).addSheetItem("回次记录", new BottomSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        intent.setClass(context, ReturnLogActivity.class);
                        // FATHER_TYPE index 1 is used here. The soil type item uses index 2 and
                        // the other items indices 3 to 8.
                        recordType = Commons.FATHER_TYPE[1];
                        dialogNext(intent);
                    }
                }).addSheetItem("岩土描述", new BottomSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // This item launches nothing directly. It stores the type and opens the
                        // second sheet, whose own intent carries it.
                        recordType = Commons.FATHER_TYPE[2];
                        ytmsListDialog();
                    }
                }).addSheetItem("水位记录", new BottomSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        intent.setClass(context, ShiWeiRecordActivity.class);
                        recordType = Commons.FATHER_TYPE[3];
                        dialogNext(intent);
                    }
                }).addSheetItem("动探记录", new BottomSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        intent.setClass(context, SoundingRecordActivity.class);
                        recordType = Commons.FATHER_TYPE[4];
                        dialogNext(intent);
                    }
                }).addSheetItem("标贯记录", new BottomSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        intent.setClass(context, StandardPenetrationRecordActivity.class);
                        recordType = Commons.FATHER_TYPE[5];
                        dialogNext(intent);
                    }
                }).addSheetItem("取土记录", new BottomSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        intent.setClass(context, QuTuRecordActivity.class);
                        recordType = Commons.FATHER_TYPE[6];
                        dialogNext(intent);
                    }
                }).addSheetItem("取水记录", new BottomSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        intent.setClass(context, WaterActivity.class);
                        recordType = Commons.FATHER_TYPE[7];
                        dialogNext(intent);
                    }
                }).addSheetItem("备注记录", new BottomSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        intent.setClass(context, RemarksActivity.class);
                        recordType = Commons.FATHER_TYPE[8];
                        dialogNext(intent);
                    }
                }).show();
                break;
            // The later setTextColor calls override the earlier ones, so the chosen tab ends up
            // c00 and the other c66, with bottom lines c00 and ce5.
            case R.id.rb_tab_one:
                rb_tab_one.setTextColor(getResources().getColor(R.color.title_background));
                rb_tab_two.setTextColor(getResources().getColor(R.color.blackTextView));
                rb_tab_one.setTextColor(getResources().getColor(R.color.c00));
                rb_tab_two.setTextColor(getResources().getColor(R.color.c66));
                rb_tab_one_bottom_line.setBackgroundColor(getResources().getColor(R.color.c00));
                rb_tab_two_bottom_line.setBackgroundColor(getResources().getColor(R.color.ce5));
                setTabSelection(0);
                break;
            case R.id.rb_tab_two:
                rb_tab_one.setTextColor(getResources().getColor(R.color.blackTextView));
                rb_tab_two.setTextColor(getResources().getColor(R.color.title_background));
                rb_tab_one.setTextColor(getResources().getColor(R.color.c66));
                rb_tab_two.setTextColor(getResources().getColor(R.color.c00));
                rb_tab_one_bottom_line.setBackgroundColor(getResources().getColor(R.color.ce5));
                rb_tab_two_bottom_line.setBackgroundColor(getResources().getColor(R.color.c00));
                setTabSelection(1);
                break;
        }
    }

    /**
     * recordType is read when the item is tapped, not when the sheet is built, so the value set by
     * the tapped item is the one sent.
     */
    public void dialogNext(Intent intent) {
        intent.putExtra("recordType", recordType);
        startActivityForResult(intent, 11);
    }

    public void ytmsListDialog() {
        // A fresh intent that, unlike the first sheet's, also carries projectId. It takes
        // accDirName from the field that the add button has just rebuilt.
        final Intent intent = new Intent();
        intent.putExtra("serversId", serversId);
        intent.putExtra("projectId", projectId);
        intent.putExtra("projectCode", projectCode);
        intent.putExtra("pointId", pointId);
        intent.putExtra("accDirName", accDirName);
        // recordType is the rock/soil type the 岩土描述 item has just set.
        intent.putExtra("recordType", recordType);
        // Every item only sets a different target activity on the shared intent and launches it
        // the same way.
        new BottomSheetDialog(this)
                .init()
                .setTitle("请选择岩土类型")
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .addSheetItem("填土", new BottomSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        intent.setClass(RecordListActivity.this, YanTuRecordActivity.class);
                        ytmsListDialogNext(intent);
                    }
                }).addSheetItem("黏性土", new BottomSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                intent.setClass(RecordListActivity.this, RecordNXTActivity.class);
                ytmsListDialogNext(intent);
            }
        }).addSheetItem("粉土", new BottomSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                intent.setClass(RecordListActivity.this, RecordFTActivity.class);
                ytmsListDialogNext(intent);
            }
        }).addSheetItem("淤泥", new BottomSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                intent.setClass(RecordListActivity.this, RecordYNActivity.class);
                ytmsListDialogNext(intent);
            }
        }).addSheetItem("碎石土", new BottomSheetDialog.OnSheetItemClickListener() {//碎石
            @Override
            public void onClick(int which) {
                intent.setClass(RecordListActivity.this, GravelsActivity.class);
                ytmsListDialogNext(intent);
            }
        }).addSheetItem("砂土", new BottomSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                intent.setClass(RecordListActivity.this, SandActivity.class);
                ytmsListDialogNext(intent);
            }
        }).addSheetItem("岩石", new BottomSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                intent.setClass(RecordListActivity.this, RockActivity.class);
                ytmsListDialogNext(intent);
            }
        }).addSheetItem("自定义", new BottomSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                intent.setClass(RecordListActivity.this, CustomActivity.class);
                ytmsListDialogNext(intent);
            }
        }).show();
    }

    /**
     * Request code 111 marks a launch from the soil type sheet, and 11 marks one from the record
     * kind sheet. Both come back through onActivityResult.
     */
    public void ytmsListDialogNext(Intent intent) {
        startActivityForResult(intent, 111);
    }

    /**
     * Asks the FragmentManager for its primary navigation fragment. The hide and show calls in
     * setTabSelection do not set that fragment.
     */
    public Fragment getVisibleFragment() {
        return fragmentManager.getPrimaryNavigationFragment();
    }

    /**
     * Any request code is forwarded, but only to the first tab's fragment. The second tab's
     * fragment never receives results from here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After onCreate this is already set, since setTabSelection(0) creates it there.
        if (recordListOneFragment != null) {
            recordListOneFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
