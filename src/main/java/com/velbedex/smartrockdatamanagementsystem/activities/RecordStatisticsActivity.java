/*
 * Shows record statistics for one point in two tabs, 预览 and 统计, each backed by a fragment placed
 * in the content container. onCreate reads pointId from the intent, styles the tabs and opens tab
 * 0. Tab clicks recolour the tabs and call setTabSelection, which builds each fragment on first
 * use and afterwards hides and shows them in a single transaction. intData counts each record
 * category through the database helpers and packs the counts, with the per-type rock/soil counts,
 * into a RecordStatisticsObject for the list adapter. The handler refills that adapter from a JSON
 * message.
 */
package com.velbedex.smartrockdatamanagementsystem.activities;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.fastjson.JSON;
import com.velbedex.smartrockdatamanagementsystem.R;
import com.velbedex.smartrockdatamanagementsystem.adapter.RecordStatisticsAdapter;
import com.velbedex.smartrockdatamanagementsystem.common.Commons;
import com.velbedex.smartrockdatamanagementsystem.db.DBInitBasicsData;
import com.velbedex.smartrockdatamanagementsystem.entity.RecordEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.RecordStatisticsObject;
import com.velbedex.smartrockdatamanagementsystem.entity.RockSoilObject;
import com.velbedex.smartrockdatamanagementsystem.fragment.RecordStatisticsOneFragment;
import com.velbedex.smartrockdatamanagementsystem.fragment.RecordStatisticsTwoFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RecordStatisticsActivity extends BasicActivity implements View.OnClickListener {
    private ConstraintLayout head;
    private Context context;
    private ListView listView;
    /**
     * Adapter rows, each just its index as a string; created in intData and cleared by the handler
     * before it adds rows again.
     */
    private ArrayList<String> list;
    private ImageView returnButton;
    private ImageView photographButton;


    /**
     * Per-category counts filled by intData; recordYT is the size of the rock/soil list rather
     * than a database count.
     */
    private int recordHC;
    private int recordYT;
    private int recordSW;
    private int recordDT;
    private int recordBG;
    private int recordQT;
    private int recordPhoto;
    private int recordQS;
    private int recordBZ;
    /**
     * Read from the intent extra "pointId", or -1 when absent; passed to both fragments and to
     * every count query.
     */
    private int pointId;

    private RecordStatisticsObject recordStatisticsObject;
    /**
     * Created in intData, and the handler dereferences it together with list, so intData must have
     * run before any message arrives.
     */
    RecordStatisticsAdapter listViewAdapter;


    private TextView rb_tab_one;
    private TextView rb_tab_two;
    private TextView rb_tab_one_bottom_line;
    private TextView rb_tab_two_bottom_line;
    /**
     * Replaced with a fresh transaction on every setTabSelection call.
     */
    FragmentTransaction transaction;
    private FragmentManager fragmentManager;


    /**
     * Null until tab 0 is first selected; a non-null value means it was already added, so later
     * selections show it instead of adding it again.
     */
    private RecordStatisticsOneFragment recordStatisticsOneFragment;

    private RecordStatisticsTwoFragment recordStatisticsTwoFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The tab fragments have no empty constructor and are rebuilt by setTabSelection, so
        // the fragment state saved before a recreation is not restored.
        super.onCreate(null);
        setContentView(R.layout.activity_record_statistics);
        head = (ConstraintLayout) findViewById(R.id.bolck_titlebar);
        ((TextView) head.findViewById(R.id.titleView)).setText("记录统计预览");

        getResources().getDrawable(R.mipmap.icon_photo);
        photographButton = head.findViewById(R.id.title_right_button);
        photographButton.setVisibility(View.VISIBLE);
        photographButton.setOnClickListener(listener);


        returnButton = head.findViewById(R.id.title_left_button);
        returnButton.setOnClickListener(listener);

        // The application context is handed to the fragments, so they hold no reference to this
        // activity through it.
        context = getApplicationContext();
        Intent intent = getIntent();
        pointId = intent.getIntExtra("pointId", -1);

        rb_tab_one = (TextView) findViewById(R.id.rb_tab_one);
        rb_tab_one.setOnClickListener(this);

        rb_tab_two = (TextView) findViewById(R.id.rb_tab_two);
        rb_tab_two.setOnClickListener(this);

        rb_tab_one_bottom_line = (TextView) findViewById(R.id.rb_tab_one_bottom_line);
        rb_tab_two_bottom_line = (TextView) findViewById(R.id.rb_tab_two_bottom_line);

        // Tab one starts selected (text c00, underline bottom_line) and tab two unselected (text
        // c66, underline ce5), matching the setTabSelection(0) call below.
        rb_tab_one.setText("预览");
        rb_tab_one.setTextColor(getResources().getColor(R.color.c00));
        rb_tab_two.setText("统计");
        rb_tab_two.setTextColor(getResources().getColor(R.color.c66));

        rb_tab_one.setTextColor(getResources().getColor(R.color.c00));
        rb_tab_two.setTextColor(getResources().getColor(R.color.c66));
        rb_tab_one_bottom_line.setBackgroundColor(getResources().getColor(R.color.bottom_line));
        rb_tab_two_bottom_line.setBackgroundColor(getResources().getColor(R.color.ce5));
        // Must be assigned before setTabSelection, which begins its transaction on this manager.
        fragmentManager = getFragmentManager();
        setTabSelection(0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // On each branch the last setTextColor call wins, so the chosen tab ends with c00 text
            // and a bottom_line underline, the other with c66 and ce5, as in onCreate.
            case R.id.rb_tab_one:
                rb_tab_one.setTextColor(getResources().getColor(R.color.title_background));
                rb_tab_two.setTextColor(getResources().getColor(R.color.blackTextView));
                rb_tab_one.setTextColor(getResources().getColor(R.color.c00));
                rb_tab_two.setTextColor(getResources().getColor(R.color.c66));
                rb_tab_one_bottom_line.setBackgroundColor(getResources().getColor(R.color.bottom_line));
                rb_tab_two_bottom_line.setBackgroundColor(getResources().getColor(R.color.ce5));
                setTabSelection(0);
                break;
            case R.id.rb_tab_two:
                rb_tab_one.setTextColor(getResources().getColor(R.color.blackTextView));
                rb_tab_two.setTextColor(getResources().getColor(R.color.title_background));
                rb_tab_one.setTextColor(getResources().getColor(R.color.c66));
                rb_tab_two.setTextColor(getResources().getColor(R.color.c00));
                rb_tab_one_bottom_line.setBackgroundColor(getResources().getColor(R.color.ce5));
                rb_tab_two_bottom_line.setBackgroundColor(getResources().getColor(R.color.bottom_line));
                setTabSelection(1);
                break;
            case R.id.title_left_button2:
                finish();
                break;
            default:
                break;
        }
    }

    private void clearSelection() {
    }

    /**
     * 根据传入的index参数来设置选中的tab页。
     *
     * @param index 每个tab页对应的下标。0表示预览，1表示统计。
     */
    private void setTabSelection(int index) {
        // 每次选中之前先清楚掉上次的选中状态
        clearSelection();
        // 开启一个Fragment事务
        transaction = fragmentManager.beginTransaction();
        // 先隐藏掉所有的Fragment，以防止有多个碎片显示在界面上的情况
        hideFragments(transaction);
        switch (index) {
            case 0:
                // 如果recordStatisticsOneFragment为空，则创建一个并添加到界面上
                if (recordStatisticsOneFragment == null) {
                    // userId and dbAccessory are inherited fields, not declared here; the fragment
                    // receives them with pointId and the application context.
                    recordStatisticsOneFragment = new RecordStatisticsOneFragment(pointId, userId, context, dbAccessory);
                    transaction.add(R.id.content, recordStatisticsOneFragment);
                } else {
                    // 如果recordStatisticsOneFragment不为空，则直接将它显示出来
                    transaction.show(recordStatisticsOneFragment);
                }
                break;
            case 1:
                // 如果recordStatisticsTwoFragment为空，则创建一个并添加到界面上
                if (recordStatisticsTwoFragment == null) {
                    recordStatisticsTwoFragment = new RecordStatisticsTwoFragment(pointId, userId, context, dbAccessory);
                    transaction.add(R.id.content, recordStatisticsTwoFragment);
                } else {
                    // 如果recordStatisticsTwoFragment不为空，则直接将它显示出来
                    transaction.show(recordStatisticsTwoFragment);
                }
                break;
            default:
                break;
        }
        // The hide, add and show steps run in the order queued, so hiding a fragment that is shown
        // later in the same transaction still leaves it visible. For example, tab 1 then tab 0
        // first hides One and adds Two, then hides both and shows One.
        transaction.commit();
    }

    /**
     * 将所有的Fragment都置为隐藏状态。
     *
     * @param transaction 用于对Fragment执行操作的事务
     */
    private void hideFragments(FragmentTransaction transaction) {
        // Each check is needed because a fragment exists only after its tab was first selected.
        if (recordStatisticsOneFragment != null) {
            transaction.hide(recordStatisticsOneFragment);
        }
        if (recordStatisticsTwoFragment != null) {
            transaction.hide(recordStatisticsTwoFragment);
        }
    }

    /**
     * Handles the title bar buttons: the left one closes the activity and the right one opens
     * PhotographActivity.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.title_left_button:
                    finish();
                    break;
                case R.id.title_right_button:
                    // The intent carries no extras, so pointId is not passed to
                    // PhotographActivity.
                    Intent intent = new Intent();
                    intent.setClass(RecordStatisticsActivity.this, PhotographActivity.class);
                    startActivity(intent);
                    break;
            }
        }
    };

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity. The
     * message bundle must hold a String under "jsonString". It is parsed with org.json, then
     * serialised again and mapped with fastjson onto RecordStatisticsObject.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Clearing first makes the rows below replace the old ones instead of being appended.
            list.clear();
            Bundle data = msg.getData();
            String val = (String) data.get("jsonString");
            try {
                JSONObject jsonObject = new JSONObject(val);
                recordStatisticsObject = JSON.parseObject(jsonObject.toString(), RecordStatisticsObject.class);
                if (recordStatisticsObject != null) {
                    listViewAdapter.setRecordStatisticsObject(recordStatisticsObject);
                }
                // Adds eight index rows, where intData adds nine.
                for (int i = 0; i < 8; i++) {
                    list.add("" + i);
                }
                listViewAdapter.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Runs the count queries for pointId and the current user, builds the adapter over list,
     * attaches the statistics object, then adds the rows and refreshes.
     */
    void intData() {
        list = new ArrayList<>();
        // FATHER_TYPE indices 1 to 8 are passed as type. Of these, only getRecordYTList uses its
        // type, which it stores in each RecordEntity; the count helpers ignore theirs.
        recordHC = getRecordHCCount(userId, pointId, Commons.FATHER_TYPE[1]);
        List<RecordEntity> yt = getRecordYTList(userId, pointId, Commons.FATHER_TYPE[2]);
        recordSW = getRecordSWCount(userId, pointId, Commons.FATHER_TYPE[3]);
        recordDT = getRecordDTCount(userId, pointId, Commons.FATHER_TYPE[4]);
        recordBG = getRecordBGCount(userId, pointId, Commons.FATHER_TYPE[5]);
        recordQT = getRecordQTCount(userId, pointId, Commons.FATHER_TYPE[6]);
        recordQS = getRecordQSCount(userId, pointId, Commons.FATHER_TYPE[7]);
        recordBZ = getRecordBZCount(userId, pointId, Commons.FATHER_TYPE[8]);
        recordPhoto = getRecordPhotoCount(userId, pointId);
        // 按固定顺序统计各岩土类型的记录数
        List<Integer> integerList = new ArrayList<>();
        // getRecordYTList returns an empty list rather than null when no rows exist, giving
        // recordYT 0 and twelve zero counts.
        if (yt != null) {
            recordYT = yt.size();
            // Each position holds the count for one type code, in the order 1, 2, 10, 9, 4, 7, 5,
            // 3, 11, 6, 8, 12. For entities of types [1, 1, 10], the list is [2, 0, 1, 0, ...] and
            // recordYT is 3.
            integerList.add((Integer) getRecordYTType(yt, 1));
            integerList.add((Integer) getRecordYTType(yt, 2));
            integerList.add((Integer) getRecordYTType(yt, 10));
            integerList.add((Integer) getRecordYTType(yt, 9));
            integerList.add((Integer) getRecordYTType(yt, 4));
            integerList.add((Integer) getRecordYTType(yt, 7));
            integerList.add((Integer) getRecordYTType(yt, 5));
            integerList.add((Integer) getRecordYTType(yt, 3));
            integerList.add((Integer) getRecordYTType(yt, 11));
            integerList.add((Integer) getRecordYTType(yt, 6));
            integerList.add((Integer) getRecordYTType(yt, 8));
            integerList.add((Integer) getRecordYTType(yt, 12));
        } else {
            integerList.add(0);
            integerList.add(0);
            integerList.add(0);
            integerList.add(0);
            integerList.add(0);
            integerList.add(0);
            integerList.add(0);
            integerList.add(0);
            integerList.add(0);
            integerList.add(0);
            integerList.add(0);
            integerList.add(0);
        }
        // Maps each count to its statistics field: QS is intake, HC roundtrip, DT move, BG spt, YT
        // rockSoil, SW water, QT soil, BZ remark, and the photo count goes to fileList.
        recordStatisticsObject = new RecordStatisticsObject();
        recordStatisticsObject.setIntakeSum(recordQS);
        recordStatisticsObject.setRoundtripSum(recordHC);
        recordStatisticsObject.setMoveSum(recordDT);
        recordStatisticsObject.setSptSum(recordBG);
        recordStatisticsObject.setRockSoilSum(recordYT);
        recordStatisticsObject.setWaterSum(recordSW);
        recordStatisticsObject.setSoilSum(recordQT);
        recordStatisticsObject.setRemarkSum(recordBZ);
        recordStatisticsObject.setFileList(recordPhoto);
        recordStatisticsObject.setRockSoilType(integerList);
        listView = (ListView) findViewById(R.id.listviewId);
        listViewAdapter = new RecordStatisticsAdapter(this, list);
        listView.setAdapter(listViewAdapter);

        if (recordStatisticsObject != null) {
            listViewAdapter.setRecordStatisticsObject(recordStatisticsObject);
        }

        for (int i = 0; i < 9; i++) {
            list.add("" + i);
        }
        listViewAdapter.notifyDataSetChanged();
    }

    /**
     * Counts entities whose type equals index by a linear scan; a null list gives 0, so intData
     * makes twelve passes over the list.
     */
    private int getRecordYTType(List<RecordEntity> recordEntities, int index) {
        int value = 0;
        if (recordEntities != null) {
            for (int i = 0; i < recordEntities.size(); i++) {
                if (recordEntities.get(i).getRecordYTType() == index) {
                    value++;
                }
            }
        }

        return value;
    }

    /**
     * type is ignored; the count depends only on userId and pointId.
     */
    private int getRecordHCCount(int userId, int pointId, int type) {
        return DBInitBasicsData.dbRecordHC.getRecordHCListCountByUserId(userId, pointId);
    }

    /**
     * Converts each rock/soil row into a RecordEntity labelled start depth, "~", end depth and
     * "m", copying its type and update flag. A null or empty result gives an empty list.
     */
    private List<RecordEntity> getRecordYTList(int userId, int pointId, int type) {
        List<RecordEntity> recordEntities = new ArrayList<>();
        List<RockSoilObject> rockSoilObjects = DBInitBasicsData.dbRockSoilYT.getRockSoilYTListByUserId(userId, pointId);
        if (rockSoilObjects != null && rockSoilObjects.size() > 0) {
            for (int i = 0; i < rockSoilObjects.size(); i++) {
                RockSoilObject rockSoilObject = rockSoilObjects.get(i);
                RecordEntity recordEntity = new RecordEntity(rockSoilObject.getId(), rockSoilObject.getCode(), rockSoilObject.getStartDeep() + "~" + rockSoilObject.getEndDeep() + "m", type);
                recordEntity.setRecordYTType(rockSoilObject.getRecordYTType());
                recordEntity.setIsUpdate(rockSoilObject.getIsUpdata());
                recordEntities.add(recordEntity);
            }
        }
        return recordEntities;
    }

    private int getRecordDTCount(int userId, int pointId, int type) {
        return DBInitBasicsData.dbRecordDT.getMoveObjectListCountByUserId(userId, pointId);
    }

    private int getRecordBGCount(int userId, int pointId, int type) {
        return DBInitBasicsData.dbRecordBG.getSptObjectListCountByUserId(userId, pointId);
    }

    private int getRecordSWCount(int userId, int pointId, int type) {
        return DBInitBasicsData.dbRecordSW.getRecordSWListCountByUserId(userId, pointId);
    }

    private int getRecordQTCount(int userId, int pointId, int type) {
        return DBInitBasicsData.dbRecordQT.getRecordQTObjectListCountByUserId(userId, pointId);
    }

    private int getRecordQSCount(int userId, int pointId, int type) {
        return DBInitBasicsData.dbRecordQS.getIntakeObjectListCountByUserId(userId, pointId);
    }

    private int getRecordBZCount(int userId, int pointId, int type) {
        return DBInitBasicsData.dbRecordBZ.getRemarksObjectListCountByUserId(userId, pointId);
    }

    /**
     * Uses the inherited dbAccessory; the result becomes fileList in the statistics object.
     */
    private int getRecordPhotoCount(int userId, int pointId) {
        return dbAccessory.getAccessoryById(userId, pointId);
    }
}
