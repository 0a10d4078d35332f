/*
 * Lists one user's detection-number records for a project from the local SQLite store, and lets
 * each row be opened, soft-deleted or uploaded. onCreateView reads the project and user values
 * back from the arguments, builds the adapter around the upload and delete listeners and creates
 * the database helpers. onResume and onHiddenChanged then refill the list through addReturnData.
 * An upload posts the row as JSON, and the handler takes the server reply, marks the local row as
 * synced and reloads. Row positions from the click listeners index into lvlist, which every reload
 * refills in place.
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
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.velbedex.smartrockdatamanagementsystem.R;
import com.velbedex.smartrockdatamanagementsystem.activities.DetectionNumberActivity;
import com.velbedex.smartrockdatamanagementsystem.adapter.TestNumberListAdapter;
import com.velbedex.smartrockdatamanagementsystem.common.Commons;
import com.velbedex.smartrockdatamanagementsystem.db.DBDetectionNumber;
import com.velbedex.smartrockdatamanagementsystem.db.DBHelper;
import com.velbedex.smartrockdatamanagementsystem.entity.DetectionNumberEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.DetectionNumberServerReturnResult;
import com.velbedex.smartrockdatamanagementsystem.interfaces.MySlideClickListener;
import com.velbedex.smartrockdatamanagementsystem.myview.MyProgressDialog;
import com.velbedex.smartrockdatamanagementsystem.utils.HttpUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

@SuppressLint("ValidFragment")
public class TestNumberListFragment extends Fragment implements AdapterView.OnItemClickListener {

    ListView lv;
    TestNumberListAdapter mRecordListAdapter;
    /**
     * Backing rows for the adapter; click positions index into this list, so it must match what
     * the ListView shows.
     */
    List<DetectionNumberEntity> lvlist;

    private Activity activity;
    private int projectId;
    private String projectCode;
    private int userId;
    private SQLiteDatabase db;

    /**
     * Static, so it is shared by every instance of this class and replaced each time onCreateView
     * runs.
     */
    public static DBDetectionNumber dbDetectionNumber;
    public DBHelper helper;
    public MyProgressDialog dialog;

    private MultipartBody.Builder builder;
    private MultipartBody body ;
    private Context context;

    /**
     * Used when the framework re-creates the fragment; the field values then come only from the
     * arguments read in onCreateView.
     */
    public TestNumberListFragment() {
    }

    /**
     * Stores the values both in fields and in the argument Bundle; the fields alone would be lost
     * on re-creation.
     */
    @SuppressLint("ValidFragment")
    public TestNumberListFragment(int projectId, String projectCode, int userId, Context context) {
        this.projectId = projectId;
        this.projectCode = projectCode;
        this.userId = userId;
        this.context = context;
        // Kept as arguments too, so the framework can re-create the fragment through the
        // no-argument constructor.
        Bundle arguments = new Bundle();
        arguments.putInt("projectId", projectId);
        arguments.putString("projectCode", projectCode);
        arguments.putInt("userId", userId);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_test_number_list, container, false);
        lv = (ListView) view.findViewById(R.id.lv_record);
        lvlist = new ArrayList<>();
        activity = getActivity();
        // Re-read from the arguments so that a re-created fragment gets the same project and user
        // as the one built with the four-argument constructor.
        projectId = getArguments().getInt("projectId");
        projectCode = getArguments().getString("projectCode");
        userId = getArguments().getInt("userId");
        // The host activity replaces any context passed to the constructor, so toasts and network
        // checks use the live activity.
        context = activity;
        mRecordListAdapter = new TestNumberListAdapter(activity, upLoadClickListener, deleteClickListener);
        lv.setAdapter(mRecordListAdapter);
        // The adapter starts on the empty list; addReturnData later fills this same list and
        // passes it again.
        mRecordListAdapter.add(lvlist);
        lv.setOnItemClickListener(this);

        // The helpers are created here, so addReturnData and the listeners depend on onCreateView
        // having run first; onResume follows it in the lifecycle.
        helper = new DBHelper(activity);
        dbDetectionNumber = new DBDetectionNumber(helper);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every return to the foreground, so edits made in the detail activity appear
        // in the list.
        addReturnData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onHiddenChanged fires when a fragment transaction shows or hides this fragment; only
        // becoming visible triggers a reload.
        if (!hidden) {
            addReturnData();
        }
    }

    /*
     * 加载表格每行自己所代表的数据
     */
    private void addReturnData() {
        List<DetectionNumberEntity> detectionNumberEntityListByUserId;
        // The existing list object is cleared and refilled rather than replaced, so the adapter
        // and the click handlers keep pointing at the current rows.
        lvlist.clear();
        detectionNumberEntityListByUserId = new ArrayList<>();
        detectionNumberEntityListByUserId = dbDetectionNumber.getDetectionNumberEntityListByUserId(userId, projectId);
        lvlist.addAll(detectionNumberEntityListByUserId);
        mRecordListAdapter.add(lvlist);
    }

    /*
     * 检测每一行的单击事件,打开表格编辑界面
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.setClass(activity, DetectionNumberActivity.class);
        intent.putExtra("projectId", projectId);
        intent.putExtra("projectCode", projectCode);
        // Opens the editor on the clicked row's local id, along with the project id and code.
        intent.putExtra("recordId", lvlist.get(position).getId());
        startActivity(intent);
    }

    /**
     * 删除按钮点击事件
     */
    private MySlideClickListener.DeleteClickListener deleteClickListener = new MySlideClickListener.DeleteClickListener() {
        @Override
        public void deleteClick(int position, View v) {
            // Deletion is soft: the row is read back, its delete flag is set to 1 and it is
            // written again, so the record stays in the table.
            int recordId = lvlist.get(position).getId();
            int code = -1;
            db = helper.getReadableDatabase();
            // The read and the update share one transaction; if either throws,
            // setTransactionSuccessful is skipped and endTransaction rolls both back.
            db.beginTransaction();
            try {
                DetectionNumberEntity detectionNumberEntity = dbDetectionNumber.getRecoedById(recordId, db);
                detectionNumberEntity.setDeleteFlag(1);
                code = dbDetectionNumber.updateDetectionNumberEntity(detectionNumberEntity, db);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
            db.close();
            // code stays -1 when nothing is written, so only a positive update result shows the
            // toast and reloads the list.
            if (code > 0) {
                Toast.makeText(activity, "删除成功", Toast.LENGTH_SHORT).show();
                addReturnData();
            }
        }
    };

    /**
     * 上传按钮点击事件
     */
    private MySlideClickListener.UploadClickListener upLoadClickListener = new MySlideClickListener.UploadClickListener() {
        @Override
        public void uploadClick(int position, View v) {
            //检测网络是否已经连接，未连接则提示并返回
            boolean networkConnected = NetworkUtils.isNetworkConnected(context);
            if (!networkConnected) {
                Toast.makeText(context, "网络连接失败", Toast.LENGTH_SHORT).show();
                return;
            }
            // Starts at -1 so that only a row whose flag is exactly 1, meaning it is already
            // synced with the server, is refused.
            int isUpdate = -1;
            DetectionNumberEntity detectionNumberEntity = lvlist.get(position);
            if (null != detectionNumberEntity) {
                isUpdate = detectionNumberEntity.getIsUpdate();
                // The local id is copied into appId before serialising, so the server reply can
                // carry it back and the handler can find the local row.
                detectionNumberEntity.setAppId((long) detectionNumberEntity.getId());
            }
            if (isUpdate == 1) {
                Toast.makeText(context, "此记录和网络数据同步，无需上传", Toast.LENGTH_SHORT).show();
                return;
            }
            //将JSON异步发送到服务器
            String jsonString = JSON.toJSONString(detectionNumberEntity);
            // Form-data body with a single field, jsonStr, holding the whole serialised record.
            builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            builder.addFormDataPart("jsonStr", jsonString);
            System.out.println("jsonString====>" + jsonString);
            body = builder.build();
            // The request tag 1 matches the msg.what value that handleMessage acts on.
            HttpUtils.getHttpJsonStringWithAccessory(context, Commons.BASE_URL + Commons.CHECKNUMBER_SAVE, body, handler, 1);
        }
    };

    /**
     * 处理handler返回消息
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle data = msg.getData();
            String jsonString = data.getString("jsonString");
            System.out.println("get jsonString====>" + jsonString);
            //获取服务器返回结果
            if (msg.what == 1) {
                // A non-null SUCCESS entity means the server stored the record; otherwise the FAIL
                // text is shown as the toast.
                DetectionNumberServerReturnResult result = JSON.parseObject(jsonString, DetectionNumberServerReturnResult.class);
                if (null != result.getSUCCESS()) {
                    DetectionNumberEntity success = result.getSUCCESS();
                    // Looks up the local row by the echoed appId, keeps that as its id, stores the
                    // server's id as webId and sets isUpdate to 1, so a later upload click is
                    // refused.
                    DetectionNumberEntity detectionNumberEntity = dbDetectionNumber.getRecoedById(success.getAppId().intValue());
                    detectionNumberEntity.setAppId(success.getAppId());
                    detectionNumberEntity.setId(success.getAppId().intValue());
                    detectionNumberEntity.setWebId((long) success.getId());
                    detectionNumberEntity.setIsUpdate(1);
                    dbDetectionNumber.updateDetectionNumberEntity(detectionNumberEntity);
                    addReturnData();
                    Toast.makeText(context, "上传成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, result.getFAIL(), Toast.LENGTH_SHORT).show();
                }
            }
        }
    };
}
