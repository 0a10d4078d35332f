/*
 * Lists the local soil-sample records of one user and project from SQLite and opens
 * SoilSampleNumberActivity for a tapped row. Slide actions on a row either mark it deleted in the
 * database or upload it to the server. Every handler finds its record by row position in lvlist,
 * so lvlist must stay in step with what the adapter shows. An upload is sent through HttpUtils
 * with request code 123. The reply comes back to the handler, which stores the server id, marks
 * the record as synced and reloads the list.
 */
package com.velbedex.smartrockdatamanagementsystem.fragment;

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
import com.velbedex.smartrockdatamanagementsystem.activities.SoilSampleNumberActivity;
import com.velbedex.smartrockdatamanagementsystem.adapter.SoilSampleListAdapter;
import com.velbedex.smartrockdatamanagementsystem.common.Commons;
import com.velbedex.smartrockdatamanagementsystem.db.DBHelper;
import com.velbedex.smartrockdatamanagementsystem.db.DBSoilSample;
import com.velbedex.smartrockdatamanagementsystem.entity.SoilSampleEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.SoilSampleServerReturnResult;
import com.velbedex.smartrockdatamanagementsystem.interfaces.MySlideClickListener;
import com.velbedex.smartrockdatamanagementsystem.myview.MyProgressDialog;
import com.velbedex.smartrockdatamanagementsystem.utils.HttpUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

public class SoilSampleListFragment extends Fragment implements AdapterView.OnItemClickListener
{
    private int projectId;
    private String projectCode;
    private Context context;
    private int userId;

    List<SoilSampleEntity> lvlist;

    SoilSampleListAdapter mRecordListAdapter;
    ListView lv;
    private Activity activity;

    public MyProgressDialog dialog;

    /**
     * Static, so the same reference is shared by every instance. It is reassigned each time a view
     * is created.
     */
    public static DBSoilSample dbSoilSample;
    public DBHelper helper;

    private SQLiteDatabase db;
    private MultipartBody.Builder builder;
    private MultipartBody body;

    public SoilSampleListFragment()
    {
    }

    public SoilSampleListFragment(int projectId, String projectCode, int userId, Context context)
    {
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_test_number_list, container, false);
        // 初始化ListView控件
        lv = (ListView) view.findViewById(R.id.lv_record);
        // 初始化recordList
        lvlist = new ArrayList<>();
        activity = getActivity();
        // Reading the values back from the arguments, and using the activity as context, lets an
        // instance created by the no-argument constructor still query the right user and project.
        projectId = getArguments().getInt("projectId");
        projectCode = getArguments().getString("projectCode");
        userId = getArguments().getInt("userId");
        context = activity;
        // 新建Adapter
        mRecordListAdapter = new SoilSampleListAdapter(activity, upLoadClickListener, deleteClickListener);
        // 设置Adapter
        lv.setAdapter(mRecordListAdapter);

        mRecordListAdapter.add(lvlist);
        // 设置item点击监听
        lv.setOnItemClickListener(this);

        // The database objects are created here because onResume runs after this and queries
        // through dbSoilSample at once.
        helper = new DBHelper(activity);
        dbSoilSample = new DBSoilSample(helper);
        return view;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        //添加数据
        addReturnData();
    }

    // 是否显示当前 Fragment
    @Override
    public void onHiddenChanged(boolean hidden)
    {
        super.onHiddenChanged(hidden);
        if (!hidden)
        {
            //添加数据
            addReturnData();
        }
    }

    // 该函数中获得list数据
    private void addReturnData()
    {
        // Clearing and then refilling, rather than appending, keeps each row position equal to the
        // index the click handlers use. addAll needs the query to return a non-null list.
        lvlist.clear();

        // 初始化recordList
        // addAll needs a non-null list from the query.
        lvlist.addAll(dbSoilSample.getEntityByUserIdAndProjectId(userId, projectId));
        mRecordListAdapter.add(lvlist);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        Intent intent = new Intent();
        intent.setClass(activity, SoilSampleNumberActivity.class);
        intent.putExtra("projectId", projectId);
        intent.putExtra("projectCode", projectCode);
        // The local id of the tapped row travels to the detail screen as "recordId".
        intent.putExtra("recordId", lvlist.get(position).getId());
        startActivity(intent);
    }

    /*-------------------SlideDeleteListView  data  deal----------------------*/
    private MySlideClickListener.DeleteClickListener deleteClickListener = new MySlideClickListener.DeleteClickListener()
    {
        @Override
        public void deleteClick(int pos, View view)
        {
            // A soft delete: the row stays in the table with deleteFlag set to 1. It is read and
            // updated in one transaction, and the list reloads only when the update reports at
            // least one changed row.
            int recordId = lvlist.get(pos).getId();

            int ret = 0;
            db = helper.getReadableDatabase();
            db.beginTransaction();
            try
            {
                SoilSampleEntity recordEntity = dbSoilSample.getEntityById(recordId, db);
                recordEntity.setDeleteFlag(1);
                ret = dbSoilSample.updateEntity(recordEntity, db);

                // This line is reached only when no exception was thrown. endTransaction in
                // finally then commits; without it the changes are rolled back.
                db.setTransactionSuccessful();
            } finally
            {
                db.endTransaction();
            }
            db.close();

            if (ret > 0)
            {
                Toast.makeText(activity, "删除成功", Toast.LENGTH_SHORT).show();
                addReturnData();
            }
        }
    };

    private MySlideClickListener.UploadClickListener upLoadClickListener = new MySlideClickListener.UploadClickListener()
    {
        @Override
        public void uploadClick(int pos, View view)
        {
            // Without a network, the upload stops before any JSON is built.
            if (!NetworkUtils.isNetworkConnected(context))
            {
                Toast.makeText(context, "网络连接失败", Toast.LENGTH_SHORT).show();
                return;
            }

            SoilSampleEntity record = lvlist.get(pos);

            int isUpdate = -1;
            if (record != null)
            {
                isUpdate = record.getIsUpdate();
                // The local id is sent as appId so the server's reply carries it back. The handler
                // uses that value to find the local row again.
                record.setAppId((long) record.getId());
            }
            // An isUpdate of 1 marks a record that has already been uploaded, so it is not sent
            // again.
            if (isUpdate == 1)
            {
                Toast.makeText(context, "此记录和网络数据同步，无需上传", Toast.LENGTH_SHORT).show();
                return;
            }

            String recordStr = JSON.toJSONString(record);
            builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            // The record is wrapped as {"soilSample": {...}} and sent in the form field "jsonStr".
            // The code 123 passed with it is what the handler checks in msg.what.
            String jsonString = "{\"soilSample\":" + recordStr + "}";
            builder.addFormDataPart("jsonStr", jsonString);
            System.out.println("jsonString====>" + jsonString);
            body = builder.build();
            HttpUtils.getHttpJsonStringWithAccessory(context, Commons.BASE_URL + Commons.CHECKRECORD_SAVESOILSAMPLE,
                    body, handler, 123);
        }
    };

    /**
     * Receives the HTTP result as the "jsonString" string in the message data. Only messages whose
     * what is 123 are handled.
     */
    Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            String jsonStr = msg.getData().getString("jsonString");
            if (msg.what == 123)
            {
                SoilSampleServerReturnResult result = JSON.parseObject(jsonStr, SoilSampleServerReturnResult.class);
                if (result.getSUCCESS() != null)
                {
                    SoilSampleEntity p = result.getSUCCESS();
                    // The local row is found by the returned appId. It gets the server id as webId
                    // and is marked as uploaded. For example, local row 7 answered with server id
                    // 42 gets webId 42 and isUpdate 1, and a later upload tap shows the "无需上传"
                    // toast.
                    SoilSampleEntity entity = dbSoilSample.getEntityById(String.valueOf(p.getAppId().intValue()));
                    entity.setAppId(p.getAppId());
                    entity.setId(p.getAppId().intValue());
                    entity.setWebId((long) p.getId());
                    entity.setIsUpdate(1);
                    dbSoilSample.updateEntity(entity);
                    addReturnData();
                    Toast.makeText(context, "上传成功", Toast.LENGTH_SHORT).show();
                } else
                {
                    // If SUCCESS is absent, the server's FAIL text is shown and the local row is
                    // left unchanged.
                    String fail = result.getFAIL();
                    Toast.makeText(context, fail, Toast.LENGTH_SHORT).show();
                }
            }
        }
    };
}
