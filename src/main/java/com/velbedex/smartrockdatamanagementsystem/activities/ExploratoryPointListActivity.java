/*
 * Lists the exploratory points of one project and lets the user open, delete or upload each one.
 * initPointListData fills dbPointEntities, which the adapter shows, and it runs again whenever a
 * started screen returns. An upload click gathers the point and its records still waiting for
 * upload from the local database. It posts them as a multipart form, with a zip of their
 * attachment files, and sets uploadFlag to 2 so further clicks are refused. Handler case 125
 * writes the returned server ids back in one transaction, resets uploadFlag and reloads the list.
 * Case 567 starts a chunked file upload whose progress callbacks update a notification.
 */
package com.velbedex.smartrockdatamanagementsystem.activities;

import android.app.AlertDialog;
import android.app.NotificationManager;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.velbedex.smartrockdatamanagementsystem.R;
import com.velbedex.smartrockdatamanagementsystem.adapter.ExploratoryPointListAdapter;
import com.velbedex.smartrockdatamanagementsystem.common.Commons;
import com.velbedex.smartrockdatamanagementsystem.db.DBInitBasicsData;
import com.velbedex.smartrockdatamanagementsystem.entity.DBAccessoryEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.DBPointEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.DBRecordHCEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.DBRecordQTEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.DBRecordSWEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.IntakeObject;
import com.velbedex.smartrockdatamanagementsystem.entity.MoveObject;
import com.velbedex.smartrockdatamanagementsystem.entity.Point;
import com.velbedex.smartrockdatamanagementsystem.entity.RemarksObject;
import com.velbedex.smartrockdatamanagementsystem.entity.RockSoilObject;
import com.velbedex.smartrockdatamanagementsystem.entity.ServerReturnEntity.ServerAccessoryEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.ServerReturnEntity.ServerPointEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.ServerReturnEntity.ServerRecordEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.SptObject;
import com.velbedex.smartrockdatamanagementsystem.interfaces.MySlideClickListener;
import com.velbedex.smartrockdatamanagementsystem.myview.ExpandableLayout;
import com.velbedex.smartrockdatamanagementsystem.myview.MyListView;
import com.velbedex.smartrockdatamanagementsystem.service.okhttp.upload.UploadManager;
import com.velbedex.smartrockdatamanagementsystem.service.okhttp.upload.UploadTask;
import com.velbedex.smartrockdatamanagementsystem.service.okhttp.upload.UploadTaskListener;
import com.velbedex.smartrockdatamanagementsystem.utils.FileUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.HttpUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.NavigationBarUtil;
import com.velbedex.smartrockdatamanagementsystem.utils.NetworkUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.ZipUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements UploadTaskListener so the UploadTask built in handler case 567 reports its progress
 * back here. View.OnClickListener serves the back and add icons of the title bar.
 */
public class ExploratoryPointListActivity extends BasicActivity implements View.OnClickListener, UploadTaskListener {
    int selectedPosition = -1;
    /**
     * These record lists are refilled on each upload click with the current user's records for the
     * clicked point that are still waiting for upload. They are set on the point before it is
     * serialized and keep their values between clicks.
     */
    List<DBRecordHCEntity> recordHCEntityList;//活芯记录
    private List<RockSoilObject> rockSoilObjectList;//岩土柱状图记录
    private List<DBRecordSWEntity> recordSWEntityList;//水位记录
    List<MoveObject> recordDTObjectList;//地下水记录
    List<SptObject> recordBGEntityList;//标贯记录
    private List<DBRecordQTEntity> recordQTEntityList;//气提记录
    List<IntakeObject> recordQSEntityList;//取水记录
    @BindView(R.id.lv_exploratory_point)
    MyListView lv;
    ExploratoryPointListAdapter mAdapter;
    private Context context;
    /**
     * Point being uploaded. Each upload click replaces it with a fresh database read, so values
     * cached in the displayed list are not what gets sent.
     */
    private DBPointEntity dbPointEntity;
    /**
     * A one-element list, because the form field "code" carries a JSON array of points rather than
     * a single object.
     */
    private List<DBPointEntity> dbPointEntityList;

    /**
     * Opened for each write and closed again by the upload reply and by deleteObject, so no
     * connection is held between operations.
     */
    private SQLiteDatabase db;

    private List<Point> points;
    /**
     * List the adapter displays. initPointListData points this field at a new list on every
     * reload, so the adapter must be handed the new list through setData afterwards.
     */
    private List<DBPointEntity> dbPointEntities;
    private int projectId;
    private String projectCode;

    /**
     * fileName, filePath and uploadDirName are set only when the upload has attachments. filePath
     * is deleted after a successful reply, and fileName names the file for the chunked upload
     * started in case 567.
     */
    private String fileName;
    private String uploadDirName;
    private String filePath;
    private MultipartBody.Builder builder;
    private List<DBAccessoryEntity> accessoryList;
    private MultipartBody body;
    /**
     * Starts at 1 in onCreate, becomes 2 right after the save request is sent, and goes back to 1
     * when case 125 receives any reply.
     */
    private int uploadFlag;//上传状态 1 可上传;2 不可上传
    private UploadManager uploadManager;
    private ServerPointEntity returnResult;
    /**
     * Value of the "off" field of a case 567 reply, handed to UploadTask.Builder.setChunck.
     */
    private int chunk;
    /**
     * nbuilder and manager are created only in case 567, so onUploading relies on that case having
     * run before any progress arrives.
     */
    private NotificationCompat.Builder nbuilder;
    private NotificationManager manager;
    /**
     * Receives server replies tagged with a what code. Each message first dismisses the progress
     * dialog shown by the upload click, whatever its code.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            dialog.dismiss();
            String jsonString = msg.getData().getString("jsonString");
            switch (msg.what) {

                case 125://上传勘探点数据返回
                    // Any reply, including a failure, ends the request in flight.
                    uploadFlag = 1;
                    // A reply without "code", a nonzero code, or text that is not valid JSON ends
                    // with a toast. Only code 0 with a non-empty pointList changes local data.
                    try {
                        JSONObject jsonObject = new JSONObject(jsonString);
                        //判断接接口返回的数据
                        if (jsonObject.has("code")) {
                            if (jsonObject.getInt("code") == 0) {
                                // Only the first entry of pointList is read, which matches the
                                // single point the upload click sends.
                                JSONArray pointListJson = new JSONArray(jsonObject.getString("pointList"));
                                ServerPointEntity serverPointEntity=null;
                                if (pointListJson.length()>0){
                                    serverPointEntity = JSON.parseObject(pointListJson.get(0).toString(), ServerPointEntity.class);
                                }
                                if (serverPointEntity!=null){
                                    // The server returns the local row id as appId, so the local
                                    // point is found by it and given the server id in pointId,
                                    // with isUpdate set to 1. For example, appId "12" with id 345
                                    // sets pointId 345 on local point 12.
                                    DBPointEntity point = DBInitBasicsData.dbPoint.getPointById(serverPointEntity.getAppId());
                                    point.setPointId(serverPointEntity.getId());
                                    point.setIsUpdate(1);
                                    // Collects, across the point and every record type, the
                                    // attachments that received server ids, so they can be written
                                    // in the same transaction as the records.
                                    List<DBAccessoryEntity> accessoryList = new ArrayList<>();//附件
                                    List<ServerAccessoryEntity> files = null;
                                    if (serverPointEntity.getFiles() != null && serverPointEntity.getFiles().size() > 0) {
                                        files = serverPointEntity.getFiles();
                                        if (files != null) {
                                            gatherAccessory(files, accessoryList);

                                        }
                                    }
                                    //活芯记录处理
                                    List<Object> recordHCList = null;
                                    // Hole-core records go through getData with type 2, which
                                    // finds each local row by the returned appId.
                                    if (serverPointEntity.getRecordHC() != null && serverPointEntity.getRecordHC().size() > 0) {
                                        recordHCList = new ArrayList<>();
                                        getData(serverPointEntity.getRecordHC(), recordHCList, files, null, accessoryList, 2);
                                    }
                                    //岩土柱状图处理
                                    ServerRecordEntity serverRecord=null;
                                    List<RockSoilObject> recordYTList = null;
                                    if (serverPointEntity.getRecordYT() != null && serverPointEntity.getRecordYT().size() > 0) {
                                        recordYTList = new ArrayList<>();
                                        // Each rock-soil record is matched to its local row by
                                        // appId, given the returned server recordId, marked
                                        // updated and cleared of its delete flag. Its files then
                                        // join accessoryList.
                                        for (int j = 0; j < serverPointEntity.getRecordYT().size(); j++) {
                                            serverRecord = serverPointEntity.getRecordYT().get(j);
                                            RockSoilObject recordYT = DBInitBasicsData.dbRockSoilYT.getRecordYTByRecordId(serverRecord.getAppId());
                                            recordYT.setRecordId(serverRecord.getId());
                                            recordYT.setIsUpdata(1);
                                            recordYT.setDeleteFlag(0);
                                            recordYTList.add(recordYT);
                                            if (serverRecord.getFiles() != null && serverRecord.getFiles().size() > 0) {
                                                files = serverRecord.getFiles();
                                                gatherAccessory(files, accessoryList);
                                            }
                                        }
                                    }
                                    //水位
                                    List<DBRecordSWEntity> recordSWList = null;
                                    if (serverPointEntity.getRecordSW() != null && serverPointEntity.getRecordSW().size() > 0) {
                                        recordSWList = new ArrayList<>();
                                        // Water-level records also receive the local point id,
                                        // parsed from the point's appId, as both pointId and
                                        // nativePointId.
                                        for (int j = 0; j < serverPointEntity.getRecordSW().size(); j++) {
                                            serverRecord = serverPointEntity.getRecordSW().get(j);
                                            DBRecordSWEntity recordSW = DBInitBasicsData.dbRecordSW.getRecordSWByRecordId(serverRecord.getAppId());
                                            recordSW.setRecordId(serverRecord.getId());
                                            recordSW.setPointId(Integer.valueOf(serverPointEntity.getAppId()));
                                            recordSW.setNativePointId(Integer.valueOf(serverPointEntity.getAppId()));
                                            recordSW.setIsUpdata(1);
                                            recordSW.setDeleteFlag(0);
                                            recordSWList.add(recordSW);
                                            if (serverRecord.getFiles() != null && serverRecord.getFiles().size() > 0) {
                                                files = serverRecord.getFiles();
                                                gatherAccessory(files, accessoryList);
                                            }
                                        }
                                    }
                                    //地下水
                                    List<Object> recordDTList = null;
                                    if (serverPointEntity.getRecordDT() != null && serverPointEntity.getRecordDT().size() > 0) {
                                        recordDTList = new ArrayList<>();
                                        // getData chooses its lookup by the type code: 5 here for
                                        // groundwater, 6 for standard penetration, 8 for water
                                        // intake and 9 for remarks.
                                        getData(serverPointEntity.getRecordDT(), recordDTList, files, serverRecord, accessoryList, 5);

                                    }
                                    //标贯
                                    List<Object> recordBGList = null;
                                    if (serverPointEntity.getRecordBG() != null && serverPointEntity.getRecordBG().size() > 0) {
                                        recordBGList = new ArrayList<>();
                                        getData(serverPointEntity.getRecordBG(), recordBGList, files, serverRecord, accessoryList, 6);
                                    }
                                    //气提
                                    List<DBRecordQTEntity> recordQTList = null;
                                    if (serverPointEntity.getRecordQT() != null && serverPointEntity.getRecordQT().size() > 0) {
                                        recordQTList = new ArrayList<>();
                                        // Gas-lift records are handled like water-level records:
                                        // server recordId, the local point id in both point
                                        // fields, isUpdate 1 and delete flag 0.
                                        for (int j = 0; j < serverPointEntity.getRecordQT().size(); j++) {
                                            serverRecord = serverPointEntity.getRecordQT().get(j);
                                            DBRecordQTEntity recordQT = DBInitBasicsData.dbRecordQT.getRecordQTByRecordId(serverRecord.getAppId());
                                            recordQT.setRecordId(serverRecord.getId());
                                            recordQT.setPointId(Integer.valueOf(serverPointEntity.getAppId()));
                                            recordQT.setNativePointId(Integer.valueOf(serverPointEntity.getAppId()));
                                            recordQT.setIsUpdate(1);
                                            recordQT.setDeleteFlag(0);
                                            recordQTList.add(recordQT);
                                            if (serverRecord.getFiles() != null && serverRecord.getFiles().size() > 0) {
                                                files = serverRecord.getFiles();
                                                gatherAccessory(files, accessoryList);
                                            }
                                        }
                                    }
                                    //取水
                                    List<Object> recordQSList = null;
                                    if (serverPointEntity.getRecordQS() != null && serverPointEntity.getRecordQS().size() > 0) {
                                        recordQSList = new ArrayList<>();
                                        getData(serverPointEntity.getRecordQS(), recordQSList, files, serverRecord, accessoryList, 8);
                                    }
                                    // Remarks records take type 9 in getData, and this list is
                                    // written by updateRemarksObject below.
                                    List<Object> recordBZList = null;
                                    if (serverPointEntity.getRecordBZ() != null && serverPointEntity.getRecordBZ().size() > 0) {
                                        recordBZList = new ArrayList<>();
                                        getData(serverPointEntity.getRecordBZ(), recordBZList, files, serverRecord, accessoryList, 9);
                                    }
                                    // All local writes share one transaction. If any update
                                    // throws, endTransaction runs without setTransactionSuccessful
                                    // and every change is rolled back, and the finally block still
                                    // closes the database.
                                    db = helper.getReadableDatabase();
                                    db.beginTransaction();
                                    try {
                                        //更新钻孔信息
                                        DBInitBasicsData.dbPoint.updatePointServerId(point, db);
                                        // Each record type is written only when the server
                                        // returned records of that type, because its list stays
                                        // null otherwise.
                                        if (recordHCList != null) {
                                            //更新活芯记录
                                            DBInitBasicsData.dbRecordHC.updateRecordHC(recordHCList, db);
                                        }
                                        if (recordYTList != null) {
                                            //更新岩土柱状图
                                            DBInitBasicsData.dbRockSoilYT.updateRecordYTListServerId(recordYTList, db);
                                        }
                                        if (recordSWList != null) {
                                            //更新水位
                                            DBInitBasicsData.dbRecordSW.updateRecordSWListServerId(recordSWList, db);
                                        }
                                        if (recordDTList != null) {
                                            //更新地下水
                                            DBInitBasicsData.dbRecordDT.updateMoveObject(recordDTList, db);
                                        }
                                        if (recordBGList != null) {
                                            //更新标贯
                                            DBInitBasicsData.dbRecordBG.updateSptObject(recordBGList, db);
                                        }
                                        if (recordQTList != null) {
                                            //更新气提
                                            DBInitBasicsData.dbRecordQT.updateRecordQTListServerId(recordQTList, db);
                                        }
                                        if (recordQSList != null) {
                                            //更新取水
                                            DBInitBasicsData.dbRecordQS.updateIntakeObject(recordQSList, db);
                                        }
                                        if (recordBZList != null) {
                                            DBInitBasicsData.dbRecordBZ.updateRemarksObject(recordBZList, db);
                                        }
                                        // Attachments are written only when at least one came back
                                        // without an existing server id, since gatherAccessory
                                        // skips those that already have one.
                                        if(accessoryList.size()>0){
                                        //更新附件
                                        dbAccessory.updateAccessoryListServerId(accessoryList,db);
                                        }
                                        db.setTransactionSuccessful();
                                    } finally {
                                        db.endTransaction();
                                        db.close();
                                    }
                                    // Cleanup runs only after the commit: the zip built for this
                                    // upload and the whole temp directory are removed.
                                    FileUtils.deleteFile(filePath);
                                    FileUtils.deleteDir(FileUtils.BASEPATH + FileUtils.TEMP);
                                    Toast.makeText(ExploratoryPointListActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
                                    // The reload builds a new dbPointEntities list, so it is
                                    // passed to the adapter so the uploaded state becomes visible.
                                    initPointListData();
                                    mAdapter.setData(dbPointEntities);
                                }

                            }else {
                                // A nonzero code shows the server's own "message" text.
                                Toast.makeText(context,jsonObject.getString("message"),Toast.LENGTH_SHORT).show();
                            }
                        }else {
                            Toast.makeText(context,getResources().getString(R.string.http_error_string),Toast.LENGTH_SHORT).show();
                        }


                    }catch (JSONException e) {
                        e.printStackTrace();
                        // Invalid JSON, or a missing "pointList" or "message" field, lands here
                        // and shows the generic HTTP error string.
                        Toast.makeText(context,getResources().getString(R.string.http_error_string),Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 567://按返回的偏移量开始上传文件
                    try {
                        // The reply's "off" value becomes the chunk start. A new notification at 0
                        // of 100 is posted with id 1, the same id that onUploading later updates.
                        JSONObject jso = new JSONObject(msg.getData().getString("jsonString"));
                        chunk = jso.getInt("off");
                        nbuilder = new NotificationCompat.Builder(context);
                        nbuilder.setSmallIcon(R.mipmap.ic_launcher);
                        nbuilder.setContentTitle("图片视频上传");
                        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                        nbuilder.setProgress(100, 0, false);
                        manager.notify(1, nbuilder.build());
                        // The task sends fileName to Commons.BASE_URL from the given chunk through
                        // the shared UploadManager, with this activity as its listener.
                        UploadTask task = new UploadTask.Builder().setUrl(Commons.BASE_URL).setChunck(chunk)
                                .setFileName(fileName).setListener(ExploratoryPointListActivity.this).build();
                        System.out.println(task.getBuilder().toString());
                        uploadManager.addUploadTask(task);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

                default:
                    break;
            }
        }

        ;
    };

    /**
     * Looks up each returned file's local attachment by appId and keeps it only when its
     * accessoryId is still 0, meaning it has no server id yet. Each kept entry gets the server id
     * and isUpdata 1 and is appended to accessoryList. Null entries and attachments not found
     * locally are skipped.
     */
    public void gatherAccessory(List<ServerAccessoryEntity> files, List<DBAccessoryEntity> accessoryList) {
        for (int i = 0; i < files.size(); i++) {
            if (files.get(i) != null) {
                DBAccessoryEntity accessoryEntity = dbAccessory.getAccessoryById(files.get(i).getAppId());
                if (accessoryEntity != null && accessoryEntity.getAccessoryId() == 0) {
                    accessoryEntity.setAccessoryId(files.get(i).getId());
                    accessoryEntity.setIsUpdata(1);
                    accessoryList.add(accessoryEntity);
                }
            }
        }
    }

    /**
     * Maps each returned server record to its local row of the kind chosen by recordType (2 hole
     * core, 5 groundwater, 6 standard penetration, 8 water intake, 9 remarks). Each row gets the
     * server recordId, isUpdata 1 and delete flag 0 and is appended to recordList. Any other type
     * adds no record, but the files of every server record still reach gatherAccessory.
     */
    public void getData(List<ServerRecordEntity> serverRecordEntities, List<Object> recordList, List<ServerAccessoryEntity> files, ServerRecordEntity serverRecord, List<DBAccessoryEntity> accessoryList, int recordType) {
        for (int k = 0; k < serverRecordEntities.size(); k++) {
            ServerRecordEntity serverEntityRecord = serverRecordEntities.get(k);
            if (recordType == 2) {
                // appId arrives as a string and is parsed to the local integer id before the
                // lookup.
                DBRecordHCEntity recordHC = DBInitBasicsData.dbRecordHC.getRecoedById(Integer.parseInt(serverEntityRecord.getAppId()));
                recordHC.setRecordId(serverEntityRecord.getId());
                recordHC.setIsUpdata(1);
                recordHC.setDeleteFlag(0);
                recordList.add(recordHC);

            } else if (recordType == 5) {
                MoveObject recordDT = DBInitBasicsData.dbRecordDT.getRecoedById(Integer.parseInt(serverEntityRecord.getAppId()));
                recordDT.setRecordId(serverEntityRecord.getId());
                recordDT.setIsUpdata(1);
                recordDT.setDeleteFlag(0);
                recordList.add(recordDT);

            } else if (recordType == 6) {
                SptObject recordBG = DBInitBasicsData.dbRecordBG.getRecoedById(Integer.parseInt(serverEntityRecord.getAppId()));
                recordBG.setRecordId(serverEntityRecord.getId());
                recordBG.setIsUpdata(1);
                recordBG.setDeleteFlag(0);
                recordList.add(recordBG);
            } else if (recordType == 8) {
                IntakeObject recordQS = DBInitBasicsData.dbRecordQS.getRecoedById(Integer.parseInt(serverEntityRecord.getAppId()));
                recordQS.setRecordId(serverEntityRecord.getId());
                recordQS.setIsUpdata(1);
                recordQS.setDeleteFlag(0);
                recordList.add(recordQS);
            } else if (recordType == 9) {
                RemarksObject recordBZ = DBInitBasicsData.dbRecordBZ.getRecoedById(Integer.parseInt(serverEntityRecord.getAppId()));
                recordBZ.setRecordId(serverEntityRecord.getId());
                recordBZ.setIsUpdata(1);
                recordBZ.setDeleteFlag(0);
                recordList.add(recordBZ);
            }
            // Attachments are gathered per record whatever its type, into the accessoryList shared
            // with the caller.
            if (serverEntityRecord.getFiles() != null && serverEntityRecord.getFiles().size() > 0) {
                files = serverEntityRecord.getFiles();
                gatherAccessory(files, accessoryList);
            }
        }
    }

    /**
     * Toggles the expanded flag of the adapter item at position and swaps the arrow icon to match.
     * notifyDataSetChanged then rebuilds the rows from the updated flags.
     */
    private MySlideClickListener.More2ClickListener more2ClickListener = new MySlideClickListener.More2ClickListener() {
        @Override
        public void more2Click(int position, View view) {
            LinearLayout v = null;
            // The clicked arrow sits two levels inside the row's LinearLayout. Without both
            // parents the click does nothing.
            if (view.getParent() != null && view.getParent().getParent() != null) {
                v = (LinearLayout) view.getParent().getParent();
            }
            if (v != null) {
                ExpandableLayout expandableLayout = (ExpandableLayout) v.findViewById(R.id.list_item_more_layout3);
                ImageView button = (ImageView) view;
                if (mAdapter != null && mAdapter.list != null && mAdapter.list.size() >= position) {
                    if (!mAdapter.list.get(position).isVisible()) {
                        mAdapter.list.get(position).setVisible(true);
                        button.setImageDrawable(getResources().getDrawable(R.mipmap.icon_arrow_up));
                    } else {
                        mAdapter.list.get(position).setVisible(false);
                        button.setImageDrawable(getResources().getDrawable(R.mipmap.icon_arrow_down));
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    };
    /**
     * Opens the record list for the point. pointId is sent only once the point has a nonzero
     * server id, while id, the local row id, is always sent. Request code 101 makes
     * onActivityResult reload the list on return.
     */
    private MySlideClickListener.KtdClickListener jlClickListener = new MySlideClickListener.KtdClickListener() {
        @Override
        public void ktdClick(int position, View view) {
            Intent intent = new Intent(getApplicationContext(), RecordListActivity.class);
            DBPointEntity point = dbPointEntities.get(position);
            if (point.getPointId()!=0){
                intent.putExtra("pointId",point.getPointId());
            }
            intent.putExtra("accDirName", point.getAccDirName());
            intent.putExtra("id", point.getId());
            intent.putExtra("projectId", projectId);
            intent.putExtra("projectCode", projectCode);
            startActivityForResult(intent, 101);
        }
    };
    /**
     * Opens the point detail screen with the same ids and project extras as the record list, but
     * without accDirName.
     */
    private MySlideClickListener.DetailClickListener detailClickListener = new MySlideClickListener.DetailClickListener() {
        @Override
        public void detailClick(int position, View view) {
            Intent intent = new Intent(getApplicationContext(), ExploratoryPointDetailActivity.class);
            DBPointEntity point = dbPointEntities.get(position);
            if (point.getPointId()!=0){
                intent.putExtra("pointId",point.getPointId());
            }
            intent.putExtra("id", point.getId());
            intent.putExtra("projectId", projectId);
            intent.putExtra("projectCode", projectCode);
            startActivityForResult(intent, 101);

        }
    };
    private MySlideClickListener.UploadClickListener upLoadClickListener = new MySlideClickListener.UploadClickListener() {
        @Override
        public void uploadClick(int position, View view) {
            // While uploadFlag is 2 a request is still outstanding, so the click only shows a wait
            // message.
            if (uploadFlag == 1) {
                if (!NetworkUtils.isNetworkConnected(getApplicationContext())) {
                    Toast.makeText(getApplicationContext(), "网络连接失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                dbPointEntity = dbPointEntities.get(position);
                // The point is read again by its local id so the upload uses the stored values,
                // then packaged together with its attachments through dbAccessory.
                dbPointEntity = DBInitBasicsData.dbPoint.getPointById(String.valueOf(dbPointEntity.getId()));
                // The dialog stays up until the handler receives its next message, which dismisses
                // it.
                dialog.show();
                dbPointEntity = DBInitBasicsData.dbPoint.packageDBPointEntity(dbPointEntity, dbAccessory);
                // Each record type is fetched as this user's records for this point that are not
                // yet uploaded. When any exist, their attachment data is filled in before the
                // records are used.
                recordHCEntityList = DBInitBasicsData.dbRecordHC.getNotUpdateRecordHCList(userId, dbPointEntity.getId());//获取所有活芯记录
                if (recordHCEntityList != null && recordHCEntityList.size() > 0) {
                    DBInitBasicsData.dbRecordHC.getRecordHCEntitiesByPointId(recordHCEntityList, dbAccessory);
                }
                rockSoilObjectList = new ArrayList<>();
                List<RockSoilObject> listc = DBInitBasicsData.dbRockSoilYT.getNotUpdateRecordYTListc(userId, dbPointEntity.getId());
                if (listc != null && listc.size() > 0) {
                    rockSoilObjectList.addAll(listc);
                }
                if (rockSoilObjectList != null && rockSoilObjectList.size() > 0) {
                    DBInitBasicsData.dbRockSoilYT.getRecordYTEntitiesByPointId(rockSoilObjectList, dbAccessory);
                }
                recordSWEntityList = DBInitBasicsData.dbRecordSW.getNotUpdateRecordSWList(userId, dbPointEntity.getId());//获取所有的水位记录
                if (recordSWEntityList != null && recordSWEntityList.size() > 0) {
                    DBInitBasicsData.dbRecordSW.getRecordSWEntitiesByPointId(recordSWEntityList, dbAccessory);
                }
                recordDTObjectList = DBInitBasicsData.dbRecordDT.getNotUpdateRecordDTList(userId, dbPointEntity.getId());//获取所有的地下水记录
                if (recordDTObjectList != null && recordDTObjectList.size() > 0) {
                    DBInitBasicsData.dbRecordDT.getRecordDTEntitiesByPointId(recordDTObjectList, dbAccessory);
                }
                recordBGEntityList = DBInitBasicsData.dbRecordBG.getNotUpdateRecordBGList(userId, dbPointEntity.getId());
                if (recordBGEntityList != null && recordBGEntityList.size() > 0) {
                    DBInitBasicsData.dbRecordBG.getRecordBGEntitiesByPointId(recordBGEntityList, dbAccessory);
                }
                recordQTEntityList = DBInitBasicsData.dbRecordQT.getNotUpdateRecordQTList(userId, dbPointEntity.getId());//获取所有的气提记录
                if (recordQTEntityList != null && recordQTEntityList.size() > 0) {
                    DBInitBasicsData.dbRecordQT.getRecordQTEntitiesByPointId(recordQTEntityList, dbAccessory);//将每个点添加对应的气提记录
                }
                recordQSEntityList = DBInitBasicsData.dbRecordQS.getNotUpdateRecordQSList(userId, dbPointEntity.getId());
                if (recordQSEntityList != null && recordQSEntityList.size() > 0) {//获取所有的取水记录
                    DBInitBasicsData.dbRecordQS.getRecordQSEntitiesByPointId(recordQSEntityList, dbAccessory);
                }
                // accessoryList gathers the attachment entities of the point and of each attached
                // record, and FileUtils.selectFiles uses it to choose which files go into the zip.
                accessoryList = new ArrayList<>();
                if (dbPointEntity.getFiles() != null) {
                    accessoryList.addAll(dbPointEntity.getFiles());
                }
                // A record list is set on the point only when it is non-empty, so types with
                // nothing pending are not set.
                if (recordHCEntityList.size() > 0) {
                    dbPointEntity.setRecordHC(recordHCEntityList);
                    for (int j = 0; j < recordHCEntityList.size(); j++) {
                        if (recordHCEntityList.get(j).getFiles() != null) {
                            accessoryList.addAll(recordHCEntityList.get(j).getFiles());
                        }
                    }
                }
                if (rockSoilObjectList.size() > 0) {
                    dbPointEntity.setRecordYT(rockSoilObjectList);
                    for (int j = 0; j < rockSoilObjectList.size(); j++) {
                        if (rockSoilObjectList.get(j).getFiles() != null) {
                            accessoryList.addAll(rockSoilObjectList.get(j).getFiles());//获取附件
                        }
                    }
                }
                if (recordSWEntityList != null && recordSWEntityList.size() > 0) {
                    dbPointEntity.setRecordSW(recordSWEntityList);
                    for (int j = 0; j < recordSWEntityList.size(); j++) {
                        if (recordSWEntityList.get(j).getFiles() != null) {
                            accessoryList.addAll(recordSWEntityList.get(j).getFiles());//获取附件
                        }
                    }
                }
                if (recordDTObjectList.size() > 0) {
                    dbPointEntity.setRecordDT(recordDTObjectList);
                    for (int j = 0; j < recordDTObjectList.size(); j++) {
                        if (recordDTObjectList.get(j).getFiles() != null) {
                            accessoryList.addAll(recordDTObjectList.get(j).getFiles());//获取附件
                        }
                    }
                }
                if (recordBGEntityList.size() > 0) {//将标贯记录添加到点实体中
                    dbPointEntity.setRecordBG(recordBGEntityList);
                    for (int j = 0; j < recordBGEntityList.size(); j++) {
                        if (recordBGEntityList.get(j).getFiles() != null) {
                            accessoryList.addAll(recordBGEntityList.get(j).getFiles());//获取附件
                        }
                    }
                }
                if (recordQTEntityList != null && recordQTEntityList.size() > 0) {//将气提记录添加到点实体中
                    dbPointEntity.setRecordQT(recordQTEntityList);
                    for (int j = 0; j < recordQTEntityList.size(); j++) {
                        if (recordQTEntityList.get(j).getFiles() != null) {
                            accessoryList.addAll(recordQTEntityList.get(j).getFiles());
                        }
                    }
                }
                if (recordQSEntityList.size() > 0) {
                    dbPointEntity.setRecordQS(recordQSEntityList);
                    for (int j = 0; j < recordQSEntityList.size(); j++) {
                        if (recordQSEntityList.get(j).getFiles() != null) {
                            accessoryList.addAll(recordQSEntityList.get(j).getFiles());
                        }
                    }
                }
                // Remarks records are fetched and given their attachments in one nested call, then
                // added like the other types.
                List<RemarksObject> recordBZList = DBInitBasicsData.dbRecordBZ.getRecordBZEntitiesByPointId(
                        DBInitBasicsData.dbRecordBZ.getNotUpdateRecordBZList(userId, dbPointEntity.getId()), dbAccessory);
                if (recordBZList.size() > 0) {
                    dbPointEntity.setRecordBZ(recordBZList);
                    for (int j = 0; j < recordBZList.size(); j++) {
                        accessoryList.addAll(recordBZList.get(j).getFiles());
                    }
                }

                dbPointEntityList=new ArrayList<>();
                dbPointEntityList.add(dbPointEntity);
                // fastjson turns the one-element point list, including the record lists set above,
                // into the text of the "code" form field.
                String code = JSON.toJSONString(dbPointEntityList);
                builder = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM);
                builder.addFormDataPart("code", code);
                if (accessoryList.size() > 0) {
                    FileUtils.creatDirectory(FileUtils.BASEPATH + FileUtils.TEMP);
                    FileUtils.selectFiles(accessoryList);
                    // For example, userId 7 and point code ZK1 give fileName 7_ZK1.zip, filePath
                    // BASEPATH + "/7_ZK1.zip", and BASEPATH + TEMP + "/7_ZK1" as the folder to
                    // compress.
                    fileName = userId + "_" + dbPointEntity.getPointCode() + ".zip";
                    filePath = FileUtils.BASEPATH + "/" + fileName;
                    uploadDirName = FileUtils.BASEPATH + FileUtils.TEMP + "/" + userId + "_" + dbPointEntity.getPointCode();
                    try {
                        // A zip left from an earlier attempt is removed first, so the archive
                        // holds only this upload's files.
                        if (FileUtils.isFileExist(filePath)) {
                            FileUtils.deleteFile(filePath);
                        }

                        // If zipping throws, the error is only printed. The existence check below
                        // then decides whether the "upLoadFile" part is added, so the point data
                        // can still be sent without files.
                        ZipUtil.zipFolder(uploadDirName, filePath);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (FileUtils.isFileExist(filePath)) {
                        File file = new File(filePath);
                        // The whole zip is read into memory as bytes and attached under its own
                        // file name.
                        builder.addFormDataPart("upLoadFile", file.getName(),
                                RequestBody.create(MEDIA_TYPE_OBJECT, FileUtils.fileToBytes(filePath)));
                    }
                }
                body = builder.build();
                // The reply is posted to the handler with what code 125, and uploadFlag is set to
                // 2 once this call returns.
                HttpUtils.getHttpJsonStringWithAccessory(getApplicationContext(), Commons.BASE_URL + Commons.SAVE_POINT, body, handler, 125);
                uploadFlag = 2;
            } else {
                Toast.makeText(ExploratoryPointListActivity.this, "正在上传中,请稍后再试...", Toast.LENGTH_SHORT).show();
            }

        }
    };
    /**
     * Asks for confirmation first. Only the positive button deletes; the negative button and
     * cancelling just close the dialog.
     */
    private MySlideClickListener.DeleteClickListener deleteClickListener = new MySlideClickListener.DeleteClickListener() {
        @Override
        public void deleteClick(int position, View view) {
            AlertDialog.Builder builder = new AlertDialog.Builder(ExploratoryPointListActivity.this);
            builder.setTitle("提示");
            builder.setMessage("是否确认删除？");
            builder.setCancelable(true);

            builder.setPositiveButton("确定",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            dialog.dismiss();
                            // position still refers to dbPointEntities as it was when the row was
                            // clicked.
                            deleteObject(position);
                        }
                    });
            builder.setNegativeButton("取消",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {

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
                public void onCancel(DialogInterface dialog) {

                }
            });
            alertDialog.show();
            // getButton returns the buttons only after show() has created them, so the colours are
            // set last.
            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor("#1861b2"));
            alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#1861b2"));
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideStatusBar(getWindow());
        setContentView(R.layout.activity_exploratory_point);
        ButterKnife.bind(this);
        back.setOnClickListener(this);
        right.setImageResource(R.mipmap.icon_add);
        right.setOnClickListener(this);
        title.setText("勘探点列表");

        // projectId is 0 when the starting intent did not supply one.
        projectId = getIntent().getIntExtra("projectId", 0);
        projectCode = getIntent().getStringExtra("projectCode");
        uploadManager = UploadManager.getInstance();
        context = getApplicationContext();
        // uploadFlag starts at 1 so the first upload click is accepted.
        uploadFlag = 1;
        // The list is loaded before the adapter is built, because the adapter receives
        // dbPointEntities directly.
        initPointListData();
        mAdapter = new ExploratoryPointListAdapter(ExploratoryPointListActivity.this, dbPointEntities, more2ClickListener, jlClickListener, detailClickListener, upLoadClickListener, deleteClickListener, userId);
        lv.setAdapter(mAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getApplicationContext(), RecordListActivity.class);
                // Same as the record-list button, except the point comes from the list view's item
                // at position.
                DBPointEntity point = (DBPointEntity) parent.getItemAtPosition(position);
                if (point.getPointId()!=0){
                    intent.putExtra("pointId",point.getPointId());
                }
                intent.putExtra("accDirName", point.getAccDirName());
                intent.putExtra("id", point.getId());
                intent.putExtra("projectId", projectId);
                intent.putExtra("projectCode", projectCode);
                startActivityForResult(intent, 101);
            }
        });
        lv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Opens the point's record statistics; its count queries read the local point id.
                Intent intent = new Intent(getApplicationContext(), RecordStatisticsActivity.class);
                intent.putExtra("pointId", ((DBPointEntity) adapterView.getItemAtPosition(i)).getId());
                startActivity(intent);
                return true;
            }
        });
        LinearLayout ll = (LinearLayout) findViewById(R.id.linearLayout_bottom);
        // The bottom bar is raised by a 95-pixel margin only when a navigation bar is detected.
        if (NavigationBarUtil.hasNavigationBar(this)) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ll.getLayoutParams();
            params.bottomMargin = 95;
            ll.setLayoutParams(params);
        }
    }

    /**
     * 获取钻孔列表数据
     */
    private void initPointListData() {
        if (dbPointEntities != null && dbPointEntities.size() > 0) {
            // Clearing empties the old list object, which the adapter may still hold, before the
            // field is pointed at the new query result.
            dbPointEntities.clear();
        }
        if (isRoleXMFZL()) {
            dbPointEntities = DBInitBasicsData.dbPoint.getPointListByProjectId(String.valueOf(projectId));
        } else {
            dbPointEntities = DBInitBasicsData.dbPoint.getPointListByProjectId(String.valueOf(projectId), String.valueOf(userId));
        }
        if (dbPointEntities != null && dbPointEntities.size() > 0) {
            for (int i = 0; i < dbPointEntities.size(); i++) {//获取岩土柱状图最大深度给dbPoint实体进行赋值
                int pointId = dbPointEntities.get(i).getId();
                double maxDeep;
                if (isRoleXMFZL()) {
                    maxDeep = DBInitBasicsData.dbRockSoilYT.getRecordYTMaxDeep(pointId);
                } else {
                    maxDeep = DBInitBasicsData.dbRockSoilYT.getRecordYTMaxDeep(pointId, userId);
                }
                dbPointEntities.get(i).setHoleDepth(maxDeep);
            }
        }
    }

    /**
     * Deletes the point row and its records inside a transaction. The point is then removed from
     * the adapter through setData2 and from dbPointEntities (a different list once the list has
     * been reloaded), and the list is not reloaded from the database.
     */
    private void deleteObject(int position) {
        DBPointEntity point = dbPointEntities.get(position);
        // Follows the same open, transaction, close sequence as the upload reply, so the
        // delete-flag change commits or rolls back as one unit.
        db = helper.getReadableDatabase();
        db.beginTransaction();
        try {
            DBInitBasicsData.dbPoint.updatePointDeleteFlag(point, db);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        db.close();
        mAdapter.setData2(point);
        dbPointEntities.remove(point);
        Toast.makeText(ExploratoryPointListActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        // Back finishes the screen. The add icon opens the detail screen with only the project
        // extras and no point id, under request code 101.
        switch (v.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.iv_title_right:
                Intent intent = new Intent(getApplicationContext(), ExploratoryPointDetailActivity.class);
                intent.putExtra("projectId", projectId);
                intent.putExtra("projectCode", projectCode);
                startActivityForResult(intent, 101);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads regardless of request or result code, so returning from any screen started here
        // refreshes the points and their depths.
        initPointListData();
        mAdapter.setData(dbPointEntities);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The progress dialog is dismissed so it does not outlive the activity's window.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onUploading(UploadTask uploadTask, String s, int i) {
        // s is parsed as a percentage for the 0-100 bar. For example, "40" sets progress 40 of 100
        // and the text 上传40%, shown under notification id 1.
        int result = Integer.valueOf(s);
        nbuilder.setProgress(100, result, false);
        nbuilder.setContentText("上传" + result + "%");
        System.out.println("result==" + result);
        manager.notify(1, nbuilder.build());

    }

    /**
     * Errors, pauses and completion of the chunked upload trigger no action here, so the
     * notification keeps its last progress value.
     */
    @Override
    public void onError(UploadTask uploadTask, int i, int i1) {

    }

    @Override
    public void onPause(UploadTask uploadTask) {

    }

    @Override
    public void onUploadSuccess(UploadTask uploadTask, File file) {

    }
}
