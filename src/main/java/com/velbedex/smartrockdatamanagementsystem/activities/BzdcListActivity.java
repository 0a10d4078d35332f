/*
 * Shows the current project's standard-strata (rock and soil) records from the local SQLite store,
 * lets the user filter them by soil type, open or create them in per-type editor screens,
 * soft-delete them, and sync them with the server. Network calls go through HttpUtils. Replies
 * come back to the handler tagged 125 (upload) or 200 (download), where they are written to the
 * database in a transaction, followed by a reload through addReturnData. The current filter lives
 * in recordType and recordYTType. The per-type lists are rebuilt by the four-argument
 * getRecordYTList, which updateNumber turns into the labels for the filter sheet. uploadFlag
 * allows only one upload request at a time.
 */
package com.velbedex.smartrockdatamanagementsystem.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.velbedex.smartrockdatamanagementsystem.R;
import com.velbedex.smartrockdatamanagementsystem.adapter.BzdcRecordListAdapter;
import com.velbedex.smartrockdatamanagementsystem.common.Commons;
import com.velbedex.smartrockdatamanagementsystem.db.DBInitBasicsData;
import com.velbedex.smartrockdatamanagementsystem.entity.RecordEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.RockSoilObject;
import com.velbedex.smartrockdatamanagementsystem.entity.ServerEntity.RockSoilVo;
import com.velbedex.smartrockdatamanagementsystem.entity.ServerReturnEntity.ServerRecordEntity;
import com.velbedex.smartrockdatamanagementsystem.interfaces.IControl;
import com.velbedex.smartrockdatamanagementsystem.interfaces.MySlideClickListener;
import com.velbedex.smartrockdatamanagementsystem.myview.BottomSheetDialog;
import com.velbedex.smartrockdatamanagementsystem.myview.ExpandableLayout;
import com.velbedex.smartrockdatamanagementsystem.utils.DownloadObjectUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.HttpUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.NavigationBarUtil;
import com.velbedex.smartrockdatamanagementsystem.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

import okhttp3.MultipartBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements IControl so the adapter can hand edited rows back through update, and OnClickListener
 * for the title-bar and header buttons wired in onCreate.
 */
public class BzdcListActivity extends BzdcBasicActivity implements View.OnClickListener, IControl {
    /**
     * Reopened from helper for each write and closed once its transaction ends, so it holds no
     * open connection between operations.
     */
    private SQLiteDatabase db;
    ListView lv;
    /**
     * Rows currently shown. addReturnData clears and refills it, and detailClick, uploadClick and
     * deleteObject index into it by adapter position.
     */
    List<RecordEntity> lvlist;
    BzdcRecordListAdapter mRecordListAdapter;
    TextView projectTitle, content;
    private MultipartBody body;
    private MultipartBody.Builder builder;
    private Context context;
    /**
     * recordYT holds every record of the project. The other seven lists each hold one soil type
     * and are refilled by the four-argument getRecordYTList. Until clearArrayList first runs they
     * are null.
     */
    private List<RecordEntity> recordYT, recordYT_tt, recordYT_ntx, recordYT_ft,
            recordYT_yn, recordYT_sst, recordYT_st, recordYT_yt;
    /**
     * Current filter. recordYTType starts at 0 and is only set by the filter sheet, so the first
     * load in onCreate passes 0.
     */
    private int recordType, recordYTType;
    /**
     * Snapshot of the row whose upload button was last pressed, taken in uploadClick.
     */
    int recordId, type, lvPosition;
    /**
     * Labels for the filter sheet in the form "name / count", rebuilt by updateNumber. They are
     * first set by the addReturnData call in onCreate.
     */
    String sumfl, yt_tt, yt_ntx, yt_ft, yt_yn, yt_sst, yt_st, yt_yt;
    private ImageView list_item_more1, list_item_more2;
    Button record_button;
    /**
     * Upload gate: 1 means idle and 2 means a request to the upload endpoint is in flight. Both
     * upload paths set it to 2, and the 125 branch of the handler sets it back to 1.
     */
    private int uploadFlag;

    /**
     * Created during activity construction, so replies from HttpUtils are handled on the UI
     * thread. Each message carries the raw reply under "jsonString" and uses the request code
     * passed to HttpUtils as msg.what.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Dismisses the base-class progress dialog for every reply. Only the download path
            // shows that dialog before sending.
            dialog.dismiss();
            String result = msg.getData().getString("jsonString");
            List<RockSoilObject> list = null;
            switch (msg.what) {
                case 200://下载标准地层
                    try {
                        // Replies are expected as an object with an int "code", a "message" and an
                        // "rst" JSON array string, where code 0 means success.
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.has("code")) {
                            int code = jsonObject.getInt("code");
                            // Read before the code test so the toast for a non-zero code can use
                            // it. If the key is missing, the catch below shows the "project has no
                            // standard strata" toast.
                            String message = (new JSONObject(result)).getString("message");
                            if (code == 0) {
                                // "rst" is read as a string and parsed again as an array. A
                                // missing or non-array value also lands in the catch.
                                JSONArray array = new JSONArray(jsonObject.getString("rst"));
                                if (array.length() > 0) {
                                    List<RockSoilVo> rockSoilVoList = new ArrayList<>();
                                    for (int i = 0; i < array.length(); i++) {
                                        // fastjson maps each element onto RockSoilVo by field
                                        // name.
                                        RockSoilVo rockSoilVo = JSON.parseObject(array.getJSONObject(i).toString(), RockSoilVo.class);
                                        rockSoilVoList.add(rockSoilVo);
                                    }
                                    DownloadObjectUtils downloadObjectUtils = new DownloadObjectUtils();
                                    if (rockSoilVoList.size() > 0) {
                                        // Converts the server objects into local records. When
                                        // nothing converts, list stays null and the insert loop
                                        // below is skipped.
                                        list = downloadObjectUtils.packageRockSoilObject2(rockSoilVoList);
                                    }
                                    db = helper.getReadableDatabase();
                                    // All inserts share one transaction. If any insert throws,
                                    // endTransaction in the finally rolls back the whole batch
                                    // instead of keeping part of the download.
                                    db.beginTransaction();
                                    try {
                                        if (list != null && list.size() > 0) {
                                            for (int j = 0; j < list.size(); j++) {
                                                RockSoilObject rockSoilObject = list.get(j);
                                                // Each downloaded record is stamped with the current
                                                // project and with delete flag 0, so the list
                                                // queries pick it up.
                                                rockSoilObject.setProjectCode(projectCode);
                                                rockSoilObject.setDeleteFlag(0);
                                                DBInitBasicsData.dbBzdcRecordYT.batchAddRecordYT(rockSoilObject, db);
                                            }
                                        }
                                        db.setTransactionSuccessful();
                                    } finally {
                                        db.endTransaction();
                                    }
                                    db.close();
                                }

                                // Reloads with the current filter even when "rst" is empty, so the
                                // counts and rows reflect the database after any insert.
                                addReturnData(recordType, recordYTType);
                            } else {
                                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(context, getResources().getString(R.string.http_error_string), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(context, "项目下面没有标准地层", Toast.LENGTH_SHORT).show();
                    }
                    break;
                // Each "rst" element pairs the local id sent up (appId) with the id the server
                // assigned (id).
                case 125://上传标准地层
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.has("code")) {
                            int code = jsonObject.getInt("code");
                            if (code == 0) {
                                JSONArray array = new JSONArray(jsonObject.getString("rst"));
                                if (array.length() > 0) {
                                    List<RockSoilObject> list1 = new ArrayList<>();
                                    for (int i = 0; i < array.length(); i++) {
                                        ServerRecordEntity returnRecordEntity = JSON.parseObject(array.getJSONObject(i).toString(), ServerRecordEntity.class);

                                        // Looks up the uploaded record locally by appId. It then
                                        // stores the server id and sets isUpdata to 1, which
                                        // uploadClick reads to refuse a second upload of the same
                                        // record.
                                        RockSoilObject recordYT = DBInitBasicsData.dbBzdcRecordYT.getRecordYTByRecordId(returnRecordEntity.getAppId());
                                        recordYT.setRecordId(returnRecordEntity.getId());
                                        recordYT.setIsUpdata(1);
                                        list1.add(recordYT);
                                    }

                                    db = helper.getReadableDatabase();
                                    db.beginTransaction();
                                    try {
                                        // Writes all server ids in one transaction, so a failure
                                        // leaves none of them marked as synced.
                                        DBInitBasicsData.dbBzdcRecordYT.updateRecordYTListServerId(list1, db);

                                        db.setTransactionSuccessful();
                                    } finally {
                                        db.endTransaction();
                                    }
                                    db.close();

                                    // The server message and the reload only happen when "rst" is
                                    // non-empty. A success with an empty array changes nothing on
                                    // screen.
                                    Toast.makeText(context, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                    addReturnData(recordType, recordYTType);
                                }
                            } else if (code == 1) {
                                Toast.makeText(context, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(context, getResources().getString(R.string.http_error_string), Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        // Runs after success, error codes and JSON errors alike, so every reply
                        // that reaches this branch re-enables uploading.
                        uploadFlag = 1;
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // back, right, title, projectCode, projectName, helper and dialog come from
        // BzdcBasicActivity and are used here without being declared in this class.
        hideStatusBar(getWindow());
        setContentView(R.layout.activity_bzdc_list);
        back.setOnClickListener(this);
        right.setImageResource(R.mipmap.icon_add);
        right.setOnClickListener(this);
        title.setText("标准地层");
        // The application context is used for toasts, intents and the adapter, so none of them
        // hold a reference to this activity.
        context = getApplicationContext();
        // Set before any click listener can fire, so the first upload attempt passes the gate.
        uploadFlag = 1;

        projectTitle = (TextView) findViewById(R.id.textView22);
        content = (TextView) findViewById(R.id.textView23);
        projectTitle.setText(projectCode);
        content.setText(projectName);

        list_item_more1 = (ImageView) findViewById(R.id.list_item_more1);
        list_item_more1.setOnClickListener(this);
        list_item_more2 = (ImageView) findViewById(R.id.list_item_more2);
        list_item_more2.setOnClickListener(this);

        record_button = (Button) findViewById(R.id.record_button);
        record_button.setOnClickListener(this);

        lv = (ListView) findViewById(R.id.lv_record);
        lvlist = new ArrayList<>();
        // The adapter receives the four slide-menu listeners defined below. The positions it
        // reports are used to index lvlist.
        mRecordListAdapter = new BzdcRecordListAdapter(context, more2ClickListener, detailClickListener, upLoadClickListener, deleteClickListener);
        mRecordListAdapter.setListView(lv);
        mRecordListAdapter.setiControl(this);
        lv.setAdapter(mRecordListAdapter);
        mRecordListAdapter.add(lvlist);

        // Starts on the first FATHER_TYPE entry with recordYTType 0. addReturnData treats
        // recordType 1 as "all records" and 3 as a single soil type.
        recordType = Commons.FATHER_TYPE[0];
        // The first load also fills the count labels through updateNumber, so the filter sheet has
        // text before it is first opened.
        addReturnData(recordType, recordYTType);

        //虚拟键
        if (NavigationBarUtil.hasNavigationBar(BzdcListActivity.this)) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) lv.getLayoutParams();
            // Adds a fixed 115-pixel bottom margin to the list when the device reports a
            // navigation bar.
            lp.bottomMargin = 115;
            lv.setLayoutParams(lp);
        }

        // A tap on a row opens the editor for that record, chosen first by recordType and then by
        // soil type. For example, recordType 3 with recordYTType 9 opens BzdcGravelsActivity.
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                RecordEntity recordEntity = (RecordEntity) adapterView.getItemAtPosition(i);
                Intent intent = new Intent();
                // The editor gets the local record id and the project identity. recordType is also
                // passed so the result can be matched against the current filter in
                // onActivityResult.
                intent.putExtra("recordId", recordEntity.getId());
                intent.putExtra("projectId", projectId);
                intent.putExtra("projectCode", projectCode);
                intent.putExtra("projectName", projectName);
                intent.putExtra("recordType", recordEntity.getRecordType());
                switch (recordEntity.getRecordType()) {
                    // Type 2 rows open the return-log screen. Soil-type codes 1 to 12 each map to
                    // their own editor.
                    case 2:
                        intent.setClass(context, ReturnLogActivity.class);
                        break;
                    case 3:
                        switch (recordEntity.getRecordYTType()) {
                            case 1:
                                intent.setClass(context, BzdcYanTuRecordActivity.class);
                                break;
                            case 2:
                                intent.setClass(context, CTTRecordActivity.class);
                                break;
                            case 3:
                                intent.setClass(context, BzdcRecordNXTActivity.class);
                                break;
                            case 4:
                                intent.setClass(context, BzdcRecordFTActivity.class);
                                break;
                            case 5:
                                intent.setClass(context, RecordFNHCActiviy.class);
                                break;
                            case 6:
                                intent.setClass(context, RecordHTZNXTActivity.class);
                                break;
                            case 7:
                                intent.setClass(context, RecordHTZFTActivity.class);
                                break;
                            case 8:
                                intent.setClass(context, BzdcRecordYNActivity.class);
                                break;
                            case 9:
                                intent.setClass(context, BzdcGravelsActivity.class);
                                break;
                            case 10:
                                intent.setClass(context, BzdcSandActivity.class);
                                break;
                            case 11:
                                intent.setClass(context, BzdcRockActivity.class);
                                break;
                            case 12:
                                intent.setClass(context, CustomActivity.class);
                                break;
                        }
                        break;
                }

                // Request code 55 makes onActivityResult refresh the counts and rows when the
                // editor returns RESULT_OK.
                startActivityForResult(intent, 55);
            }
        });
    }

    /**
     * Expands or collapses a row's extra panel. The state lives in the record's visible flag
     * rather than in the view, so it survives view recycling.
     */
    private MySlideClickListener.More2ClickListener more2ClickListener = new MySlideClickListener.More2ClickListener() {
        @Override
        public void more2Click(int position, View view) {
            LinearLayout v = null;
            // The arrow icon sits two levels below the row's LinearLayout. The toggle only happens
            // when both parents exist.
            if (view.getParent() != null && view.getParent().getParent() != null) {
                v = (LinearLayout) view.getParent().getParent();
            }
            if (v != null) {
                ExpandableLayout expandableLayout2 = (ExpandableLayout) v.findViewById(R.id.list_item_more_layout3);

                ImageView img = (ImageView) view;
                // Returns early when there is no adapter or item list to read the visible flag
                // from.
                if (mRecordListAdapter == null || mRecordListAdapter.lvlist == null || mRecordListAdapter.lvlist.size() < position)
                    return;

                // Flips the flag and swaps the arrow between up and down. notifyDataSetChanged
                // then redraws the rows from the updated flags.
                if (!mRecordListAdapter.lvlist.get(position).isVisible()) {
                    mRecordListAdapter.lvlist.get(position).setVisible(true);
                    img.setImageDrawable(getResources().getDrawable(R.mipmap.icon_arrow_up));
                } else {
                    mRecordListAdapter.lvlist.get(position).setVisible(false);
                    img.setImageDrawable(getResources().getDrawable(R.mipmap.icon_arrow_down));
                }
                mRecordListAdapter.notifyDataSetChanged();
            }
        }
    };
    /**
     * Same editor mapping as the row tap, except only recordType 3 rows get a target class. The
     * record is taken from lvlist at the reported position.
     */
    private MySlideClickListener.DetailClickListener detailClickListener = new MySlideClickListener.DetailClickListener() {
        @Override
        public void detailClick(int position, View view) {
            RecordEntity recordEntity = lvlist.get(position);
            Intent intent = new Intent();
            intent.putExtra("recordId", recordEntity.getId());
            intent.putExtra("projectId", projectId);
            intent.putExtra("projectCode", projectCode);
            intent.putExtra("projectName", projectName);
            intent.putExtra("recordType", recordEntity.getRecordType());
            if (recordEntity.getRecordType() == 3) {
                switch (recordEntity.getRecordYTType()) {
                    case 1:
                        intent.setClass(context, BzdcYanTuRecordActivity.class);
                        break;
                    case 2:
                        intent.setClass(context, CTTRecordActivity.class);
                        break;
                    case 3:
                        intent.setClass(context, BzdcRecordNXTActivity.class);
                        break;
                    case 4:
                        intent.setClass(context, BzdcRecordFTActivity.class);
                        break;
                    case 5:
                        intent.setClass(context, RecordFNHCActiviy.class);
                        break;
                    case 6:
                        intent.setClass(context, RecordHTZNXTActivity.class);
                        break;
                    case 7:
                        intent.setClass(context, RecordHTZFTActivity.class);
                        break;
                    case 8:
                        intent.setClass(context, BzdcRecordYNActivity.class);
                        break;
                    case 9:
                        intent.setClass(context, BzdcGravelsActivity.class);
                        break;
                    case 10:
                        intent.setClass(context, BzdcSandActivity.class);
                        break;
                    case 11:
                        intent.setClass(context, BzdcRockActivity.class);
                        break;
                    case 12:
                        intent.setClass(context, CustomActivity.class);
                        break;
                }
            }
            startActivityForResult(intent, 55);
        }
    };
    /**
     * Uploads one row's record. It is refused while another upload is in flight or when the device
     * has no network.
     */
    private MySlideClickListener.UploadClickListener upLoadClickListener = new MySlideClickListener.UploadClickListener() {
        @Override
        public void uploadClick(int position, View view) {
            if (uploadFlag == 1) {
                if (!NetworkUtils.isNetworkConnected(context)) {
                    Toast.makeText(context, "网络连接失败", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Saved in fields, so the row being uploaded stays known after this callback
                // returns.
                type = lvlist.get(position).getRecordType();
                recordId = lvlist.get(position).getId();
                lvPosition = position;
                // -1 means "not known to be synced". Rows that are not type 3, or whose record is
                // missing locally, fall through to the upload.
                int updateFlag = -1;
                RockSoilObject rockSoilObject = null;
                if (type == 3) {
                    rockSoilObject = DBInitBasicsData.dbBzdcRecordYT.getRecordYTByRecordId(String.valueOf(recordId));
                    if (rockSoilObject != null) {
                        updateFlag = rockSoilObject.getIsUpdata();
                    }
                }
                // An isUpdata of 1 is set by the handler after the server has acknowledged the
                // record. Such records are not sent again.
                if (updateFlag == 1) {
                    Toast.makeText(context, "此记录和网络数据同步，无需上传", Toast.LENGTH_SHORT).show();
                    return;
                }

                List<RockSoilObject> list1 = new ArrayList<>();
                if (type == 3 && rockSoilObject != null) {
                    list1.add(rockSoilObject);
                }
                // Always sends a JSON array of zero or one record. A row with no local record
                // sends "[]".
                String json = JSON.toJSONString(list1);

                builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                // The server reads the record list from a multipart form field named "code".
                builder.addFormDataPart("code", json);
                body = builder.build();
                HttpUtils.getHttpJsonStringWithAccessory(context, Commons.BASE_URL
                        + Commons.BATCH_UPLOAD_SAVE_ROCKSOIL_TEMP, body, handler, 125);
                // Set after the request is handed to HttpUtils. The 125 branch of the handler
                // clears it when the reply arrives.
                uploadFlag = 2;
            } else {
                Toast.makeText(context, "正在上传中,请稍后再试...", Toast.LENGTH_SHORT).show();
            }
        }
    };
    /**
     * Asks for confirmation before deleting. The position is captured as final so the positive
     * button can pass it to deleteObject.
     */
    private MySlideClickListener.DeleteClickListener deleteClickListener = new MySlideClickListener.DeleteClickListener() {
        @Override
        public void deleteClick(final int position, View view) {
            AlertDialog.Builder builder = new AlertDialog.Builder(BzdcListActivity.this);
            builder.setTitle("提示");
            builder.setMessage("是否确认删除？");
            builder.setCancelable(true);
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    deleteObject(position);
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {

                @Override
                public void onShow(DialogInterface dialog) {
                }
            });
            alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface dialogInterface) {
                }
            });

            // Button colours are set after show() because AlertDialog creates its buttons only
            // when it is shown.
            alertDialog.show();
            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor("#1861b2"));
            alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#1861b2"));
        }
    };

    /**
     * IControl callback from the adapter. The adapter locates the row from the record itself, so
     * the position argument is not used.
     */
    @Override
    public void update(RecordEntity recordEntity, int position) {
        mRecordListAdapter.updateItemData(recordEntity);
    }

    /**
     * 获取记录列表
     */
    private void initListData() {
        // The three-argument call yields every record. The four-argument call is made for its side
        // effect of refilling the seven per-type lists, and its return value is dropped.
        recordYT = getRecordYTList(userId, projectId, Commons.FATHER_TYPE[2]);
        getRecordYTList(userId, projectId, Commons.FATHER_TYPE[2], recordYTType);
    }

    /**
     * 各种岩体数量及其标题显示
     */
    public void updateNumber() {
        // Must run initListData first so recordYT and the per-type lists exist and match the
        // database. For example, 5 records with 2 of type 1 give "全部分类 / 5" and "填土 / 2".
        initListData();
        // Types 2, 5, 6, 7 and 12 count towards the total but go into no per-type list, so the
        // seven sub-counts can add up to less than the total.
        sumfl = "全部分类" + " / " + recordYT.size();
        yt_tt = "填土" + " / " + recordYT_tt.size();
        yt_ntx = "黏性土" + " / " + recordYT_ntx.size();
        yt_ft = "粉土" + " / " + recordYT_ft.size();
        yt_yn = "淤泥" + " / " + recordYT_yn.size();
        yt_sst = "碎石土" + " / " + recordYT_sst.size();
        yt_st = "砂土" + " / " + recordYT_st.size();
        yt_yt = "岩石" + " / " + recordYT_yt.size();
        // Redraws the visible rows without changing the adapter's data.
        lv.invalidateViews();
    }

    /**
     * @param recordType  父类整数值
     * @param recordYTType 子类岩体类型
     */
    public void addReturnData(int recordType, int recordYTType) {
        // Rebuilds lvlist for the given filter. recordType 1 shows every record and 3 shows one
        // soil type. Any other value leaves the list empty but still refreshes the counts.
        List<RecordEntity> tempList = new ArrayList<>();
        lvlist.clear();
        switch (recordType) {
            case 1://全部记录
                initListData();
                tempList.addAll(recordYT);
                break;
            case 3://单一岩土类型的记录
                // The result can be one of the per-type field lists itself, not a copy.
                tempList = getRecordYTList(userId, projectId, recordType, recordYTType);
                break;
        }
        // updateNumber calls clearArrayList, which clears a non-empty per-type list in place and
        // refills it from the database, so tempList ends with the same records. An empty list is
        // replaced with a new object, leaving tempList empty as before.
        updateNumber();//各种岩体数量及其标题显示

        lvlist.addAll(tempList);
        // Hands the refilled lvlist back to the adapter so the list shows the new rows.
        mRecordListAdapter.add(lvlist);
    }

    /**
     * 获取岩体记录列表
     */
    private List<RecordEntity> getRecordYTList(int userId, int projectId, int recordType) {
        List<RecordEntity> list = new ArrayList<>();
        List<RockSoilObject> listYT = DBInitBasicsData.dbBzdcRecordYT.getRockSoilYTListByUserId2(projectId);
        if (listYT != null && listYT.size() > 0) {
            for (int i = 0; i < listYT.size(); i++) {
                RockSoilObject entity = listYT.get(i);
                if (entity.getRecordYTType() == 1 || entity.getRecordYTType() == 2
                        || entity.getRecordYTType() == 3 || entity.getRecordYTType() == 10
                        || entity.getRecordYTType() == 4 || entity.getRecordYTType() == 12) {
                    // The row takes the caller's recordType, not the record's. The row tap and
                    // detailClick choose their editor from that value.
                    RecordEntity recordEntity = new RecordEntity(entity.getId(), "<" + entity.getCode() + ">", entity.getTypeName() + "-" + entity.getRsname() + "\n", recordType);
                    recordEntity.setRecordYTType(entity.getRecordYTType());
                    recordEntity.setIsUpdate(entity.getIsUpdata());
                    list.add(recordEntity);
                } else if (entity.getRecordYTType() == 5 || entity.getRecordYTType() == 9 || entity.getRecordYTType() == 11) {
                    RecordEntity recordEntity = new RecordEntity(entity.getId(), "<" + entity.getCode() + ">", entity.getTypeName() + "-" + entity.getRsname() + "\n", recordType);
                    recordEntity.setRecordYTType(entity.getRecordYTType());
                    recordEntity.setIsUpdate(entity.getIsUpdata());
                    list.add(recordEntity);
                } else {
                    RecordEntity recordEntity = new RecordEntity(entity.getId(), "<" + entity.getCode() + ">", entity.getTypeName() + "-" + entity.getRsname() + "\n", recordType);
                    recordEntity.setRecordYTType(entity.getRecordYTType());
                    recordEntity.setIsUpdate(entity.getIsUpdata());
                    list.add(recordEntity);
                }
            }
        }
        return list;
    }

    /**
     * 按岩土类型分组填充各类型列表，返回 recordYTType 对应的列表
     */
    private List<RecordEntity> getRecordYTList(int userId, int projectId, int recordType, int recordYTType) {
        // Resets the seven lists first, so repeated calls do not add the same records twice.
        clearArrayList();
        List<RecordEntity> list = new ArrayList<>();
        List<RockSoilObject> listYT = DBInitBasicsData.dbBzdcRecordYT.getRockSoilYTListByUserId2(projectId);
        if (listYT != null && listYT.size() > 0) {
            for (int i = 0; i < listYT.size(); i++) {
                RockSoilObject entity = listYT.get(i);
                if (entity.getRecordYTType() == 1 || entity.getRecordYTType() == 2
                        || entity.getRecordYTType() == 3 || entity.getRecordYTType() == 10
                        || entity.getRecordYTType() == 4 || entity.getRecordYTType() == 12) {
                    RecordEntity recordEntity = new RecordEntity(entity.getId(), "<" + entity.getCode() + ">", entity.getTypeName() + "-" + entity.getRsname() + "\n", recordType);
                    recordEntity.setRecordYTType(entity.getRecordYTType());
                    recordEntity.setIsUpdate(entity.getIsUpdata());
                    list.add(recordEntity);
                    if (entity.getRecordYTType() == 1) {
                        recordYT_tt.add(recordEntity);
                    } else if (entity.getRecordYTType() == 3) {
                        recordYT_ntx.add(recordEntity);
                    } else if (entity.getRecordYTType() == 4) {
                        recordYT_ft.add(recordEntity);
                    } else if (entity.getRecordYTType() == 10) {
                        recordYT_st.add(recordEntity);
                    }
                } else if (entity.getRecordYTType() == 5 || entity.getRecordYTType() == 9 || entity.getRecordYTType() == 11) {
                    RecordEntity recordEntity = new RecordEntity(entity.getId(), "<" + entity.getCode() + ">", entity.getTypeName() + "-" + entity.getRsname() + "\n", recordType);
                    recordEntity.setRecordYTType(entity.getRecordYTType());
                    recordEntity.setIsUpdate(entity.getIsUpdata());
                    list.add(recordEntity);
                    if (entity.getRecordYTType() == 9) {
                        recordYT_sst.add(recordEntity);
                    } else if (entity.getRecordYTType() == 11) {
                        recordYT_yt.add(recordEntity);
                    }
                } else {
                    RecordEntity recordEntity = new RecordEntity(entity.getId(), "<" + entity.getCode() + ">", entity.getTypeName() + "-" + entity.getRsname() + "\n", recordType);
                    recordEntity.setRecordYTType(entity.getRecordYTType());
                    recordEntity.setIsUpdate(entity.getIsUpdata());
                    list.add(recordEntity);
                    if (entity.getRecordYTType() == 8) {
                        recordYT_yn.add(recordEntity);
                    }
                }
            }
        }
        // Returns the list for the requested type. Any other value, including 0 from the "all"
        // item, returns null.
        if (recordYTType == 1) {
            return recordYT_tt;
        } else if (recordYTType == 3) {
            return recordYT_ntx;
        } else if (recordYTType == 4) {
            return recordYT_ft;
        } else if (recordYTType == 8) {
            return recordYT_yn;
        } else if (recordYTType == 9) {
            return recordYT_sst;
        } else if (recordYTType == 10) {
            return recordYT_st;
        } else if (recordYTType == 11) {
            return recordYT_yt;
        }
        return null;
    }

    /**
     * 清空岩体类型数据
     */
    private void clearArrayList() {
        if (recordYT_tt != null && recordYT_tt.size() > 0) {
            recordYT_tt.clear();
        } else {
            recordYT_tt = new ArrayList<>();
        }
        if (recordYT_ntx != null && recordYT_ntx.size() > 0) {
            recordYT_ntx.clear();
        } else {
            recordYT_ntx = new ArrayList<>();
        }
        if (recordYT_ft != null && recordYT_ft.size() > 0) {
            recordYT_ft.clear();
        } else {
            recordYT_ft = new ArrayList<>();
        }
        if (recordYT_yn != null && recordYT_yn.size() > 0) {
            recordYT_yn.clear();
        } else {
            recordYT_yn = new ArrayList<>();
        }
        if (recordYT_sst != null && recordYT_sst.size() > 0) {
            recordYT_sst.clear();
        } else {
            recordYT_sst = new ArrayList<>();
        }
        if (recordYT_st != null && recordYT_st.size() > 0) {
            recordYT_st.clear();
        } else {
            recordYT_st = new ArrayList<>();
        }
        if (recordYT_yt != null && recordYT_yt.size() > 0) {
            recordYT_yt.clear();
        } else {
            recordYT_yt = new ArrayList<>();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                // Result code 102 is returned to the caller when the back arrow is pressed.
                setResult(102);
                finish();
                break;
            case R.id.iv_title_right:
                ytmsListDialog();
                break;
            // Batch upload of every record of the project that has not been uploaded yet, under
            // the same gate and network check as the single-row upload. With nothing pending it
            // sends "[]".
            case R.id.list_item_more1: //标准地层上传
                if (uploadFlag == 1) {
                    if (!NetworkUtils.isNetworkConnected(context)) {
                        Toast.makeText(context, "网络连接失败", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    List<RockSoilObject> list = new ArrayList<>();
                    // listc may be null or empty. list starts empty so the JSON is always an
                    // array.
                    List<RockSoilObject> listc = DBInitBasicsData.dbBzdcRecordYT.getNotUpdateRecordYTListc(projectId);
                    if (listc != null && listc.size() > 0) {
                        list.addAll(listc);
                    }
                    String json = JSON.toJSONString(list);
                    builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                    builder.addFormDataPart("code", json);
                    body = builder.build();
                    HttpUtils.getHttpJsonStringWithAccessory(context, Commons.BASE_URL
                            + Commons.BATCH_UPLOAD_SAVE_ROCKSOIL_TEMP, body, handler, 125);
                    uploadFlag = 2;
                } else {
                    Toast.makeText(BzdcListActivity.this, "正在上传中,请稍后再试...", Toast.LENGTH_SHORT).show();
                }
                break;
            // Downloads the project's standard strata. The dialog shown here is dismissed by the
            // handler when the reply arrives.
            case R.id.list_item_more2: //标准地层下载
                if (!NetworkUtils.isNetworkConnected(getApplicationContext())) {
                    Toast.makeText(getApplicationContext(), "网络连接失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                dialog.show();
                // The projectId parameter goes into a sorted concurrent map for HttpUtils.
                Map<String, String> params = new ConcurrentSkipListMap<>();
                params.put("projectId", String.valueOf(projectId));
                HttpUtils.getHttpJsonString2(context, Commons.BASE_URL
                        + Commons.BATCH_UPLOAD_GET_ROCKSOIL_TEMP, params, handler, 200);
                break;
            // Filter sheet. Each label shows the count from the last updateNumber. Choosing an
            // item stores the new filter in the fields before reloading, so later refreshes keep
            // it.
            case R.id.record_button:
                new BottomSheetDialog(this)
                        .init()
                        .setTitle("请选择分类")
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .addSheetItem(sumfl, new BottomSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                recordType = Commons.FATHER_TYPE[0];
                                // The "all" item resets recordYTType to 0, which no per-type list
                                // uses.
                                recordYTType = 0;
                                addReturnData(recordType, recordYTType);
                            }
                        }).addSheetItem(yt_tt, new BottomSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        recordType = Commons.FATHER_TYPE[2];
                        recordYTType = 1;
                        addReturnData(recordType, recordYTType);
                    }
                }).addSheetItem(yt_ntx, new BottomSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        recordType = Commons.FATHER_TYPE[2];
                        recordYTType = 3;
                        addReturnData(recordType, recordYTType);
                    }
                }).addSheetItem(yt_ft, new BottomSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        recordType = Commons.FATHER_TYPE[2];
                        recordYTType = 4;
                        addReturnData(recordType, recordYTType);
                    }
                }).addSheetItem(yt_yn, new BottomSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        recordType = Commons.FATHER_TYPE[2];
                        recordYTType = 8;
                        addReturnData(recordType, recordYTType);
                    }
                }).addSheetItem(yt_sst, new BottomSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        recordType = Commons.FATHER_TYPE[2];
                        recordYTType = 9;
                        addReturnData(recordType, recordYTType);
                    }
                }).addSheetItem(yt_st, new BottomSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        recordType = Commons.FATHER_TYPE[2];
                        recordYTType = 10;
                        addReturnData(recordType, recordYTType);
                    }
                }).addSheetItem(yt_yt, new BottomSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        recordType = Commons.FATHER_TYPE[2];
                        recordYTType = 11;
                        addReturnData(recordType, recordYTType);
                    }
                }).show();
                break;
        }
    }

    /**
     * 使用BottomSheet效果弹窗显示岩土类型选择列表
     */
    public void ytmsListDialog() {
        final Intent intent = new Intent();
        intent.putExtra("projectId", projectId);
        intent.putExtra("projectCode", projectCode);
        intent.putExtra("projectName", projectName);
        new BottomSheetDialog(this)
                .init()
                .setTitle("请选择岩土类型")
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .addSheetItem("填土", new BottomSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        intent.setClass(BzdcListActivity.this, BzdcYanTuRecordActivity.class);
                        ytmsListDialogNext(intent);
                    }
                }).addSheetItem("黏性土", new BottomSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                intent.setClass(BzdcListActivity.this, BzdcRecordNXTActivity.class);
                ytmsListDialogNext(intent);
            }
        }).addSheetItem("粉土", new BottomSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                intent.setClass(BzdcListActivity.this, BzdcRecordFTActivity.class);
                ytmsListDialogNext(intent);
            }
        }).addSheetItem("淤泥", new BottomSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                intent.setClass(BzdcListActivity.this, BzdcRecordYNActivity.class);
                ytmsListDialogNext(intent);
            }
        }).addSheetItem("碎石土", new BottomSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                intent.setClass(BzdcListActivity.this, BzdcGravelsActivity.class);
                ytmsListDialogNext(intent);
            }
        }).addSheetItem("砂土", new BottomSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                intent.setClass(BzdcListActivity.this, BzdcSandActivity.class);
                ytmsListDialogNext(intent);
            }
        }).addSheetItem("岩石", new BottomSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                intent.setClass(BzdcListActivity.this, BzdcRockActivity.class);
                ytmsListDialogNext(intent);
            }
        }).show();
    }

    /**
     * 打开所选岩土类型的记录页面
     */
    public void ytmsListDialogNext(Intent intent) {
        // Request code 111 makes onActivityResult reload the current filter whenever the editor
        // returns any data.
        startActivityForResult(intent, 111);
    }

    /**
     * Soft delete: the record's delete flag is set to 1 inside a transaction instead of removing
     * the row. The local type and recordId hide the fields of the same names.
     */
    private void deleteObject(int position) {
        int type, recordId;
        recordId = lvlist.get(position).getId();
        type = lvlist.get(position).getRecordType();
        int delete = 0;
        db = helper.getReadableDatabase();
        db.beginTransaction();
        try {
            if (type == 3) {
                RockSoilObject recordYT = DBInitBasicsData.dbBzdcRecordYT.getRecordYTByRecordId(String.valueOf(recordId), db);
                // Returns the number of rows changed. Rows that are not type 3 leave it at 0.
                delete = DBInitBasicsData.dbBzdcRecordYT.updateRecordYTDeleteFlag(recordYT, db, 1);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        db.close();
        // Only a real change shows the toast and reloads. Otherwise the user sees nothing.
        if (delete > 0) {
            Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
            addReturnData(recordType, recordYTType);
        }
    }

    /**
     * roleName comes from the base class as a comma-separated list. The result is true as soon as
     * one entry equals "项目负责人" exactly. For example, "技术人员,项目负责人" gives true, while an entry with
     * a leading space does not match.
     */
    @Override
    public boolean isRoleXMFZL() {
        boolean isRole = false;
        if (roleName != null && roleName.length() > 0) {
            String[] roleNames = roleName.split(",");
            if (roleNames != null && roleNames.length > 0) {
                for (int i = 0; i < roleNames.length; i++) {
                    // The other three role names are compared but lead to no action, so for them
                    // the loop simply goes on to the next entry.
                    if (roleNames[i].equals("项目负责人")) {
                        return true;
                    } else if (roleNames[i].equals("技术人员")) {

                    } else if (roleNames[i].equals("土工试验记录人")) {

                    } else if (roleNames[i].equals("土工试验校对人")) {

                    }
                }
            }
        }
        return isRole;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Editors opened with request code 55 refresh the counts on RESULT_OK. Under the "all"
        // filter the list is always reloaded.
        if (requestCode == 55 && resultCode == RESULT_OK) {
            updateNumber();
            if (BzdcListActivity.this.recordType == 1) {
                addReturnData(1, recordYTType);
            } else {
                // Under a type filter the list is reloaded only when the editor reports the same
                // recordType as the current filter.
                int recordType = data.getIntExtra("recordType", 0);
                if (recordType != 0) {
                    if (BzdcListActivity.this.recordType == recordType) {
                        addReturnData(BzdcListActivity.this.recordType, recordYTType);
                    }
                }
            }
        } else if ((requestCode == 11 || requestCode == 111) && data != null) {
            data.getIntExtra("recordType", 0);
            addReturnData(BzdcListActivity.this.recordType, recordYTType);
        }
    }
}
