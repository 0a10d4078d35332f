/*
 * Shows one project's indoor test records in a list and lets the user open, upload or soft-delete
 * each row. The adapter reloads the list on every resume and whenever the fragment is shown again,
 * and an item click picks a detail activity by record type. The upload listener serializes a
 * granule (type 2) or rock sample (type 6) row, posts it as a multipart form, and the handler,
 * keyed by the same code, writes the server id back to the local row and marks it synced. Delete
 * sets a delete flag inside a transaction and reloads the list on success. onCreateView must run
 * before any listener or reload, since it creates the list, adapter, helper and table wrappers
 * they all use.
 */
package com.velbedex.smartrockdatamanagementsystem.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.velbedex.smartrockdatamanagementsystem.R;
import com.velbedex.smartrockdatamanagementsystem.activities.DensityActivity;
import com.velbedex.smartrockdatamanagementsystem.activities.GranuleActivity;
import com.velbedex.smartrockdatamanagementsystem.activities.JxWaterRatioActivity;
import com.velbedex.smartrockdatamanagementsystem.activities.RockSampleTestActivity;
import com.velbedex.smartrockdatamanagementsystem.activities.SoilSampleNumberActivity;
import com.velbedex.smartrockdatamanagementsystem.activities.TWWaterQualityAnalysisActivity;
import com.velbedex.smartrockdatamanagementsystem.activities.WaterQualityAnalysisActivity;
import com.velbedex.smartrockdatamanagementsystem.activities.WaterRatioActivity;
import com.velbedex.smartrockdatamanagementsystem.adapter.AllIndoorTestListAdapter;
import com.velbedex.smartrockdatamanagementsystem.common.Commons;
import com.velbedex.smartrockdatamanagementsystem.db.DBCheckRecord;
import com.velbedex.smartrockdatamanagementsystem.db.DBGranule;
import com.velbedex.smartrockdatamanagementsystem.db.DBHelper;
import com.velbedex.smartrockdatamanagementsystem.db.DBRockSample;
import com.velbedex.smartrockdatamanagementsystem.entity.CheckRecordEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.GranuleEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.GranuleServerReturnResult;
import com.velbedex.smartrockdatamanagementsystem.entity.RockSampleEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.RockSampleServerReturnResult;
import com.velbedex.smartrockdatamanagementsystem.entity.TestTecordObject;
import com.velbedex.smartrockdatamanagementsystem.interfaces.MySlideClickListener;
import com.velbedex.smartrockdatamanagementsystem.myview.MyProgressDialog;
import com.velbedex.smartrockdatamanagementsystem.utils.HttpUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

/**
 * 全部室内试验
 */
@SuppressLint("ValidFragment")
public class AllIndoorTestFragment extends Fragment implements AdapterView.OnItemClickListener {

    /**
     * Passed to the adapter on every reload along with the dialog and the two counter views.
     */
    public int selected; // 选择项

    private Activity activity;
    public MyProgressDialog dialog; // 数据查询进度条
    private TextView testRecord; // 试验记录
    private TextView detectionNumber; // 检测数量

    AllIndoorTestListAdapter mRecordListAdapter;
    ListView lv;
    /**
     * The upload and delete listeners index this list by row position; it is only refilled through
     * the adapter's add call.
     */
    List<TestTecordObject> lvlist;

    /**
     * Replaced with a fresh builder and body on each upload.
     */
    private MultipartBody.Builder builder;
    private MultipartBody body;

    public DBHelper helper;
    /**
     * Static, so it is shared by all instances and reassigned each time a view is created.
     */
    public static DBCheckRecord dbCheckRecord;
    private DBGranule dbGranule;
    private DBRockSample dbRockSample;
    /**
     * Assigned only in the delete listener, which closes it once the transaction ends.
     */
    private SQLiteDatabase db;

    private int userId;
    private int projectId;
    private String projectCode;

    private Context context;

    /**
     * The arguments are kept for later use; context is overwritten with the host activity in
     * onCreateView.
     */
    public AllIndoorTestFragment(int projectId, String projectCode, int userId, int selected, Context context, MyProgressDialog dialog, TextView testRecord, TextView detectionNumber) {
        this.projectId = projectId;
        this.projectCode = projectCode;

        this.userId = userId;
        this.selected = selected;
        this.context = context;
        this.dialog = dialog;
        this.testRecord = testRecord;
        this.detectionNumber = detectionNumber;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_allindoortest_list, container, false);
        lv = (ListView) view.findViewById(R.id.lv_record);
        lvlist = new ArrayList<TestTecordObject>();
        activity = getActivity();
        mRecordListAdapter = new AllIndoorTestListAdapter(activity, upLoadClickListener, deleteClickListener);
        lv.setAdapter(mRecordListAdapter);
        lv.setOnItemClickListener(this);
        // The upload and delete listeners read and write through these wrappers.
        helper = new DBHelper(activity);
        dbGranule = new DBGranule(helper);
        dbCheckRecord = new DBCheckRecord(helper);
        dbRockSample = new DBRockSample(helper);
        // From here on toasts and the network check use the host activity.
        context = getActivity();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume makes edits saved in an opened detail activity show when the
        // user returns.
        addReturnData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing a hidden fragment does not trigger onResume, so the list is reloaded here when
        // it becomes visible again.
        if (!hidden) {
            addReturnData();
        }
    }

    /**
     * 重新加载列表数据
     */
    private void addReturnData() {
        // The shared list is emptied first, then handed to the adapter together with the
        // selection, dialog and counter views for reloading.
        lvlist.clear();
        mRecordListAdapter.add(lvlist,selected,dialog,testRecord,detectionNumber);
    }

    // 处理返回值回调
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.what is the request code given to HttpUtils at upload (2 or 6), and the reply
            // text is read from the bundle key "jsonString"; any other code is ignored.
            Bundle bundle = msg.getData();
            String jsonString = bundle.getString("jsonString");
            System.out.println("get jsonString====>" + jsonString);

            switch (msg.what) {
                case 2: {
                    // 获取返回值
                    GranuleServerReturnResult serverReturnResult = JSON.parseObject(jsonString, GranuleServerReturnResult.class);

                    // A non-null SUCCESS means the server stored the record; otherwise its FAIL
                    // text is shown as a toast.
                    if (serverReturnResult.getSUCCESS() != null) {
                        // 获取服务器返回的成功信息
                        GranuleEntity entity = serverReturnResult.getSUCCESS();

                        // The server echoes appId, which upload set to the local row id; for
                        // example a local row 15 posted as appId 15 and answered with id 302 is
                        // looked up as row 15, gets webId 302 and isUpdate 1.
                        GranuleEntity entity2 = dbGranule.getEntityById(String.valueOf(entity.getAppId().intValue()));
                        entity2.setAppId(entity.getAppId());
                        entity2.setId(entity.getAppId().intValue());
                        entity2.setWebId((long) entity.getId());
                        // isUpdate 1 makes any later upload of this row stop with the "already
                        // synced" toast.
                        entity2.setIsUpdate(1);
                        dbGranule.updateEntity(entity2);
                        Toast.makeText(context, "上传成功", Toast.LENGTH_SHORT).show();
                    } else {
                        // 获取返回的失败信息
                        Toast.makeText(context, serverReturnResult.getFAIL(), Toast.LENGTH_SHORT).show();
                    }
                }
                break;

                case 6: {
                    // 获取返回值
                    RockSampleServerReturnResult serverReturnResult = JSON.parseObject(jsonString, RockSampleServerReturnResult.class);

                    if (serverReturnResult.getSUCCESS() != null) {
                        // 获取服务器返回的成功信息
                        RockSampleEntity rockSampleEntity = serverReturnResult.getSUCCESS();

                        // Same write-back as the granule case, but the rock sample is looked up
                        // through getEntityById2 with an int id.
                        RockSampleEntity entity2 = dbRockSample.getEntityById2(rockSampleEntity.getAppId().intValue());
                        entity2.setAppId(rockSampleEntity.getAppId());
                        entity2.setId(rockSampleEntity.getAppId().intValue());
                        entity2.setWebId((long) rockSampleEntity.getId());
                        entity2.setIsUpdate(1);
                        dbRockSample.updateEntity(entity2);
                        Toast.makeText(context, "上传成功", Toast.LENGTH_SHORT).show();
                    } else {
                        // 获取返回的失败信息
                        Toast.makeText(context, serverReturnResult.getFAIL(), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }
        }
    };

    /**
     * Item 项的点击监听
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        List<TestTecordObject> list = mRecordListAdapter.getLvlist();
        // The position indexes the adapter's own list, not lvlist.
        TestTecordObject entity = list.get(position);
        Intent intent = new Intent();
        // Types 1 to 8 each open a different detail activity; any other type sets no class on the
        // intent.
        if (entity.getType() == 1) {
            intent.setClass(activity, DensityActivity.class);
        } else if (entity.getType() == 2) {
            intent.setClass(activity, GranuleActivity.class);
        } else if (entity.getType() == 3) {
            intent.setClass(activity, JxWaterRatioActivity.class);
        } else if (entity.getType() == 4) {
            intent.setClass(context, WaterRatioActivity.class);
        } else if (entity.getType() == 5) {
            intent.setClass(activity, TWWaterQualityAnalysisActivity.class);
        } else if (entity.getType() == 6) {
            intent.setClass(activity, RockSampleTestActivity.class);
        } else if (entity.getType() == 7) {
            intent.setClass(activity, WaterQualityAnalysisActivity.class);
        } else if (entity.getType() == 8) {
            intent.setClass(activity, SoilSampleNumberActivity.class);
        }
        // The detail activity receives the project, the record id and the whole record object.
        intent.putExtra("projectId", projectId);
        intent.putExtra("projectCode", projectCode);
        intent.putExtra("recordId", entity.getId());
        intent.putExtra("TestTecordObject", entity);
        startActivity(intent);
    }

    /**
     * 上传按钮的点击侦听
     */
    private MySlideClickListener.UploadClickListener upLoadClickListener = new MySlideClickListener.UploadClickListener() {
        @Override
        public void uploadClick(int i, View v) {
            // Without a network connection the upload stops before any database read.
            if (!NetworkUtils.isNetworkConnected(context)) {
                Toast.makeText(context, "网络连接失败", Toast.LENGTH_SHORT).show();
                return;
            }
            TestTecordObject testTecordObject = lvlist.get(i);
            // isUpdate stays -1 when no local row is found, so only a stored 1 stops the upload.
            int isUpdate = -1;
            String jsonString = null;
            if (testTecordObject.getType() == 2) {
                GranuleEntity granuleEntity = dbGranule.getEntityById(String.valueOf(testTecordObject.getId()));
                if (granuleEntity != null) {
                    // appId is set to the local id before serializing so the reply can be matched
                    // back to this row in the handler.
                    granuleEntity.setAppId((long) granuleEntity.getId());
                    isUpdate = granuleEntity.getIsUpdate();
                }
                if (isUpdate == 1) {
                    Toast.makeText(context, "此记录和网络数据同步，无需上传", Toast.LENGTH_SHORT).show();
                    return;
                }
                jsonString = JSON.toJSONString(granuleEntity);
                builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                //添加其他信息
                builder.addFormDataPart("jsonStr", "{\"granule\":" + jsonString + "}");
                System.out.println("jsonString====>" + "{\"granule\":" + jsonString + "}");
                body = builder.build();
                // Request code 2 routes the reply to case 2 of the handler.
                HttpUtils.getHttpJsonStringWithAccessory(context, Commons.BASE_URL + Commons.CHECKRECORD_SAVEGRANULECHECK, body, handler, 2);
            } else if (testTecordObject.getType() == 6) {
                // Same flow as the granule branch, read through getEntityById2.
                RockSampleEntity rockSampleEntity = dbRockSample.getEntityById2(testTecordObject.getId());
                if (rockSampleEntity != null) {
                    rockSampleEntity.setAppId((long) rockSampleEntity.getId());
                    isUpdate = rockSampleEntity.getIsUpdate();
                }
                if (isUpdate == 1) {
                    Toast.makeText(context, "此记录和网络数据同步，无需上传", Toast.LENGTH_SHORT).show();
                    return;
                }
                jsonString = JSON.toJSONString(rockSampleEntity);
                builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                //添加其他信息
                builder.addFormDataPart("jsonStr", "{\"rockSample\":" + jsonString + "}");
                System.out.println("jsonString====>" + "{\"rockSample\":" + jsonString + "}");
                body = builder.build();
                // Request code 6 routes the reply to case 6 of the handler.
                HttpUtils.getHttpJsonStringWithAccessory(context, Commons.BASE_URL + Commons.CHECKRECORD_SAVEYLCHECK, body, handler, 6);
            } else if (testTecordObject.getType() == 7) {
                // Type 7 only reads the check record through the db field; nothing is sent.
                dbCheckRecord.getRecoedById(testTecordObject.getId(), db);
            }
        }
    };

    /**
     * 删除按钮的点击侦听
     */
    private MySlideClickListener.DeleteClickListener deleteClickListener = new MySlideClickListener.DeleteClickListener() {
        @Override
        public void deleteClick(int i, View v) {
            // Stays 0 for any type other than 2, 6 or 7, so no toast or reload follows.
            int deleteResult = 0;
            int id = lvlist.get(i).getId();
            // Rows are soft-deleted by setting deleteFlag to 1 and updating them inside one
            // transaction on this connection.
            db = helper.getReadableDatabase();
            db.beginTransaction();
            try {
                TestTecordObject object = lvlist.get(i);
                if (object.getType() == 2) {
                    GranuleEntity entity = dbGranule.getEntityById(id, db);
                    entity.setDeleteFlag(1);
                    deleteResult = dbGranule.updateEntity(entity, db);
                } else if (object.getType() == 6) {
                    RockSampleEntity rockSampleEntity = dbRockSample.getEntityById(id, db);
                    rockSampleEntity.setDeleteFlag(1);
                    deleteResult = dbRockSample.updateEntity(rockSampleEntity, db);
                } else if (object.getType() == 7) {
                    CheckRecordEntity checkRecordEntity = dbCheckRecord.getRecoedById(id, db);
                    checkRecordEntity.setDeleteFlag(1);
                    deleteResult = dbCheckRecord.updateEntity(checkRecordEntity, db);
                }
                // Reached only when no exception occurred; the finally block ends the transaction
                // either way, so an exception rolls the update back and propagates.
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
            db.close();
            //重新刷新数据
            if (deleteResult > 0) {
                Toast.makeText(activity, "删除成功", Toast.LENGTH_SHORT).show();
                addReturnData();
            }
        }
    };
}
