/*
 * Lists one point's field records of eight kinds, filterable by kind, and lets the user open,
 * soft-delete or upload each record. Each listing method reads local rows through DBInitBasicsData
 * and turns them into RecordEntity rows with HTML-styled summary text. addReturnData then pushes
 * the rows for the chosen filter into the shared lvlist and the RecordListAdapter. An upload
 * packages one record with its point and attached files into a multipart body. The handler later
 * receives the server reply and writes the returned server ids back in a single transaction. The
 * fields type, uploadDirName and recordType carry state from the click that starts an upload to
 * the reply that finishes it.
 */
package com.velbedex.smartrockdatamanagementsystem.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.velbedex.smartrockdatamanagementsystem.R;
import com.velbedex.smartrockdatamanagementsystem.activities.CTTRecordActivity;
import com.velbedex.smartrockdatamanagementsystem.activities.CustomActivity;
import com.velbedex.smartrockdatamanagementsystem.activities.GravelsActivity;
import com.velbedex.smartrockdatamanagementsystem.activities.QuTuRecordActivity;
import com.velbedex.smartrockdatamanagementsystem.activities.RecordFNHCActiviy;
import com.velbedex.smartrockdatamanagementsystem.activities.RecordFTActivity;
import com.velbedex.smartrockdatamanagementsystem.activities.RecordHTZFTActivity;
import com.velbedex.smartrockdatamanagementsystem.activities.RecordHTZNXTActivity;
import com.velbedex.smartrockdatamanagementsystem.activities.RecordNXTActivity;
import com.velbedex.smartrockdatamanagementsystem.activities.RecordYNActivity;
import com.velbedex.smartrockdatamanagementsystem.activities.RemarksActivity;
import com.velbedex.smartrockdatamanagementsystem.activities.ReturnLogActivity;
import com.velbedex.smartrockdatamanagementsystem.activities.RockActivity;
import com.velbedex.smartrockdatamanagementsystem.activities.SandActivity;
import com.velbedex.smartrockdatamanagementsystem.activities.ShiWeiRecordActivity;
import com.velbedex.smartrockdatamanagementsystem.activities.SoundingRecordActivity;
import com.velbedex.smartrockdatamanagementsystem.activities.StandardPenetrationRecordActivity;
import com.velbedex.smartrockdatamanagementsystem.activities.WaterActivity;
import com.velbedex.smartrockdatamanagementsystem.activities.YanTuRecordActivity;
import com.velbedex.smartrockdatamanagementsystem.adapter.RecordListAdapter;
import com.velbedex.smartrockdatamanagementsystem.common.Commons;
import com.velbedex.smartrockdatamanagementsystem.db.DBAccessory;
import com.velbedex.smartrockdatamanagementsystem.db.DBHelper;
import com.velbedex.smartrockdatamanagementsystem.db.DBInitBasicsData;
import com.velbedex.smartrockdatamanagementsystem.entity.DBAccessoryEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.DBPointEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.DBRecordHCEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.DBRecordQTEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.DBRecordSWEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.IntakeObject;
import com.velbedex.smartrockdatamanagementsystem.entity.MoveObject;
import com.velbedex.smartrockdatamanagementsystem.entity.RecordEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.RecordType;
import com.velbedex.smartrockdatamanagementsystem.entity.RemarksObject;
import com.velbedex.smartrockdatamanagementsystem.entity.RockSoilObject;
import com.velbedex.smartrockdatamanagementsystem.entity.ServerReturnEntity.ServerAccessoryEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.ServerReturnEntity.ServerPointEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.ServerReturnEntity.ServerRecordEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.SptObject;
import com.velbedex.smartrockdatamanagementsystem.interfaces.IControl;
import com.velbedex.smartrockdatamanagementsystem.interfaces.MySlideClickListener;
import com.velbedex.smartrockdatamanagementsystem.myview.BottomSheetDialog;
import com.velbedex.smartrockdatamanagementsystem.myview.ExpandableLayout;
import com.velbedex.smartrockdatamanagementsystem.myview.MyProgressDialog;
import com.velbedex.smartrockdatamanagementsystem.utils.FileUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.HttpUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.NetworkUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.ZipUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener to handle the filter button, and IControl so the adapter can
 * push an edited row back through update.
 */
public class RecordListOneFragment extends Fragment implements View.OnClickListener, IControl {

    /**
     * Inflated once and kept. A later onCreateView reuses it but still re-binds the ListView, the
     * button and a new adapter each time.
     */
    View view;

    ListView lv;
    int selectedPosition = -1;
    /**
     * Adapter that receives lvlist. more2Click also reads and changes rows directly through its
     * public lvlist.
     */
    RecordListAdapter mRecordListAdapter;
    Button record_button;
    /**
     * recordId and lvPosition hold the row chosen by the latest upload click.
     */
    int recordId;
    int lvPosition;
    /**
     * A new multipart form is built for each upload. Field "code" holds the JSON point list and,
     * when attachments exist, field "upLoadFile" holds the zip.
     */
    private MultipartBody.Builder builder;
    private MultipartBody body;
    /**
     * Temp folder path without the .zip suffix. It is set during an upload only when attachments
     * exist, and the reply handler deletes uploadDirName + ".zip" after saving the ids.
     */
    private String uploadDirName;
    /**
     * First element of the reply's pointList, or null when that array is empty.
     */
    private ServerPointEntity returnResult;
    /**
     * The filter currently shown. Reloads after a delete, an upload reply or a returning edit
     * screen all reuse it.
     */
    private int recordType;
    /**
     * Built with the no-argument constructor, so messages are handled on the Looper of the thread
     * that creates the fragment. Every message first dismisses the progress dialog. Only what ==
     * 125, the code passed with the upload request, is parsed further, and the reply text comes
     * from the "jsonString" bundle entry.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            dialog.dismiss();
            String jsonstring = msg.getData().getString("jsonString");
            if (msg.what == 125) {
                try {
                    JSONObject object = new JSONObject(jsonstring);
                    if (object.has("code")) {
                        // A code of 0 means success, and any other code shows the server's
                        // "message" text. A reply without "code" shows the generic http error
                        // string.
                        if (object.getInt("code") == 0) {
                            // pointList is read as a string and re-parsed as an array. Only
                            // element 0 is used, matching the one-point list that uploadClick
                            // sends.
                            JSONArray jsonArray = new JSONArray(object.getString("pointList"));
                            int length = jsonArray.length();
                            if (length > 0) {
                                // fastjson maps the element's JSON text onto ServerPointEntity.
                                // Its getters supply the server id, the local appId, the file
                                // entries and the per-kind record lists used below.
                                returnResult = JSON.parseObject(jsonArray.get(0).toString(), ServerPointEntity.class);
                            } else {
                                // An empty pointList leaves returnResult null. Nothing is then
                                // written locally, no toast appears and the temp files are kept.
                                returnResult = null;
                            }
                            if (returnResult != null) {
                                // The reply's appId is the local point id that was sent up. The
                                // local point is loaded by it and stamped with the server id and
                                // an isUpdate of 1, which marks it as synced.
                                DBPointEntity dbPoint = DBInitBasicsData.dbPoint.getPointById(returnResult.getAppId());
                                dbPoint.setPointId(returnResult.getId());
                                dbPoint.setIsUpdate(1);
                                // Collects every local attachment that receives a server id from
                                // this reply, from the point and from each returned record. All of
                                // them are then written in the same transaction as the records.
                                List<DBAccessoryEntity> accessorys = new ArrayList<>();
                                List<ServerAccessoryEntity> serverFiles = null;
                                // The point's own file entries are gathered first. The type
                                // branches below add the files attached to each returned record.
                                if (returnResult.getFiles() != null && returnResult.getFiles().size() > 0) {
                                    serverFiles = returnResult.getFiles();
                                    if (serverFiles != null) {
                                        gatherAccessory(serverFiles, accessorys);
                                    }
                                }
                                // One list per record kind. Each is filled only for the uploaded
                                // kind, with local entities that carry their new server record id
                                // and isUpdata 1.
                                List<Object> hcList = null;
                                List<RockSoilObject> ytList = null;
                                List<DBRecordSWEntity> swList = null;
                                List<Object> dtList = null;
                                List<Object> bgList = null;
                                List<DBRecordQTEntity> qtList = null;
                                List<Object> qsList = null;
                                List<Object> bzList = null;
                                // Only the branch matching type fills its list, and lists left
                                // null are skipped in the transaction below. Types 2, 5, 6, 8 and 9
                                // go through getData. Types 3, 4 and 7 are mapped inline with
                                // lookups keyed by the appId string.
                                if (type == 6) {// 标贯
                                    // A kind is mapped only when the reply holds a non-empty list
                                    // for it; otherwise its list stays null and its table is not
                                    // touched.
                                    if (returnResult.getRecordBG() != null
                                            && returnResult.getRecordBG().size() > 0) {
                                        bgList = new ArrayList<>();
                                        getData(returnResult.getRecordBG(), bgList, serverFiles, null, accessorys,
                                                type);
                                    }
                                } else if (type == 3) {// 岩土
                                    if (returnResult.getRecordYT() != null
                                            && returnResult.getRecordYT().size() > 0) {
                                        for (int i = 0; i < returnResult.getRecordYT().size(); i++) {
                                            ServerRecordEntity serverRecordEntity = returnResult.getRecordYT().get(i);
                                            ytList = new ArrayList<>();
                                            RockSoilObject rockSoilObject = DBInitBasicsData.dbRockSoilYT
                                                    .getRecordYTByRecordId(serverRecordEntity.getAppId());
                                            rockSoilObject.setRecordId(serverRecordEntity.getId());
                                            rockSoilObject.setIsUpdata(1);
                                            ytList.add(rockSoilObject);
                                            if (serverRecordEntity.getFiles() != null
                                                    && serverRecordEntity.getFiles().size() > 0) {
                                                gatherAccessory(serverRecordEntity.getFiles(), accessorys);
                                            }
                                        }
                                    }
                                } else if (type == 4) {// 水位
                                    if (returnResult.getRecordSW() != null
                                            && returnResult.getRecordSW().size() > 0) {
                                        for (int i = 0; i < returnResult.getRecordSW().size(); i++) {
                                            ServerRecordEntity serverRecordEntity = returnResult.getRecordSW().get(i);
                                            swList = new ArrayList<>();
                                            DBRecordSWEntity swEntity = DBInitBasicsData.dbRecordSW
                                                    .getRecordSWByRecordId(serverRecordEntity.getAppId());
                                            swEntity.setRecordId(serverRecordEntity.getId());
                                            // For 水位 and 取土 rows, the point id fields are also set
                                            // from the reply's appId through Integer.valueOf. This
                                            // needs a decimal string, so "12" gives point id 12.
                                            swEntity.setPointId(Integer.valueOf(returnResult.getAppId()));
                                            swEntity.setNativePointId(Integer.valueOf(returnResult.getAppId()));
                                            swEntity.setIsUpdata(1);
                                            swList.add(swEntity);
                                            if (serverRecordEntity.getFiles() != null
                                                    && serverRecordEntity.getFiles().size() > 0) {
                                                gatherAccessory(serverRecordEntity.getFiles(), accessorys);
                                            }
                                        }
                                    }
                                } else if (type == 5) {// 动探
                                    if (returnResult.getRecordDT() != null
                                            && returnResult.getRecordDT().size() > 0) {
                                        dtList = new ArrayList<>();
                                        getData(returnResult.getRecordDT(), dtList, serverFiles, null, accessorys,
                                                type);
                                    }
                                } else if (type == 8) {// 取水
                                    if (returnResult.getRecordQS() != null
                                            && returnResult.getRecordQS().size() > 0) {
                                        qsList = new ArrayList<>();
                                        getData(returnResult.getRecordQS(), qsList, serverFiles, null, accessorys,
                                                type);
                                    }
                                } else if (type == 9) {// 备注
                                    if (returnResult.getRecordBZ() != null
                                            && returnResult.getRecordBZ().size() > 0) {
                                        bzList = new ArrayList<>();
                                        getData(returnResult.getRecordBZ(), bzList, serverFiles, null, accessorys,
                                                type);
                                    }
                                } else if (type == 7) {// 取土
                                    if (returnResult.getRecordQT() != null
                                            && returnResult.getRecordQT().size() > 0) {
                                        for (int i = 0; i < returnResult.getRecordQT().size(); i++) {
                                            ServerRecordEntity serverRecordEntity = returnResult.getRecordQT().get(i);
                                            qtList = new ArrayList<>();
                                            DBRecordQTEntity qtEntity = DBInitBasicsData.dbRecordQT
                                                    .getRecordQTByRecordId(serverRecordEntity.getAppId());
                                            qtEntity.setRecordId(serverRecordEntity.getId());
                                            qtEntity.setPointId(Integer.valueOf(returnResult.getAppId()));
                                            qtEntity.setNativePointId(Integer.valueOf(returnResult.getAppId()));
                                            qtEntity.setIsUpdate(1);
                                            qtList.add(qtEntity);

                                            if (serverRecordEntity.getFiles() != null
                                                    && serverRecordEntity.getFiles().size() > 0) {
                                                gatherAccessory(serverRecordEntity.getFiles(), accessorys);
                                            }
                                        }

                                    }
                                } else if (type == 2) {// 回次
                                    if (returnResult.getRecordHC() != null
                                            && returnResult.getRecordHC().size() > 0) {
                                        hcList = new ArrayList<>();
                                        getData(returnResult.getRecordHC(), hcList, serverFiles, null, accessorys,
                                                type);
                                    }
                                }
                                // All writes share one transaction. If any update throws,
                                // endTransaction in the finally block runs without
                                // setTransactionSuccessful, and the point, record and attachment
                                // changes are rolled back together.
                                db = helper.getReadableDatabase();
                                db.beginTransaction();
                                try {
                                    // The point row is always updated. Each record list and the
                                    // attachment list is written only when the mapping above
                                    // produced it.
                                    DBInitBasicsData.dbPoint.updatePointServerId(dbPoint, db);
                                    if (hcList != null) {
                                        DBInitBasicsData.dbRecordHC.updateRecordHC(hcList, db);
                                    }
                                    if (ytList != null) {
                                        DBInitBasicsData.dbRockSoilYT.updateRecordYTListServerId(ytList, db);
                                    }
                                    if (swList != null) {
                                        DBInitBasicsData.dbRecordSW.updateRecordSWListServerId(swList, db);
                                    }
                                    if (dtList != null) {
                                        DBInitBasicsData.dbRecordDT.updateMoveObject(dtList, db);
                                    }
                                    if (bgList != null) {
                                        DBInitBasicsData.dbRecordBG.updateSptObject(bgList, db);
                                    }
                                    if (qtList != null) {
                                        DBInitBasicsData.dbRecordQT.updateRecordQTListServerId(qtList, db);
                                    }
                                    if (qsList != null) {
                                        DBInitBasicsData.dbRecordQS.updateIntakeObject(qsList, db);
                                    }
                                    if (bzList != null) {
                                        DBInitBasicsData.dbRecordBZ.updateRemarksObject(bzList, db);
                                    }
                                    // Attachments are written only when gatherAccessory found
                                    // local files that still lacked a server id.
                                    if (accessorys.size() > 0) {
                                        dbAccessory.updateAccessoryListServerId(accessorys, db);
                                    }
                                    db.setTransactionSuccessful();
                                } finally {
                                    db.endTransaction();
                                }
                                db.close();
                                // 删除zip
                                FileUtils.deleteFile(uploadDirName + ".zip");
                                // 清空temp目录
                                FileUtils.deleteDir(FileUtils.BASEPATH + FileUtils.TEMP);
                                Toast.makeText(context, "上传成功", Toast.LENGTH_SHORT).show();
                                // Reloading the current filter re-reads each row's sync flag, so
                                // the uploaded row now shows as synced. uploadFlag then returns to
                                // 1, after uploadClick had set it to 2.
                                addReturnData(recordType);
                                uploadFlag = 1;
                            }

                        } else {
                            // A non-zero code leaves local data untouched. The row keeps its
                            // unsynced flag and can be uploaded again.
                            Toast.makeText(context, object.getString("message"), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(context, getResources().getString(R.string.http_error_string),
                                Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // Only org.json parse errors reach this handler. The reply is then treated
                    // like an error response, with the generic http error toast.
                    e.printStackTrace();
                    Toast.makeText(context, getResources().getString(R.string.http_error_string),
                            Toast.LENGTH_SHORT).show();
                }

            }
        }
    };

    /**
     * Opened from helper for each transaction and closed right afterwards, both in the reply
     * handler and in deleteObject.
     */
    private SQLiteDatabase db;
    public DBHelper helper;
    /**
     * Context supplied by the caller. It is used for toasts, intents, the adapter and the network
     * check.
     */
    private Context context;
    /**
     * Passed unchanged as "serversId" to every record screen opened from the list.
     */
    private int serversId;
    /**
     * Attachment store. It is used to package files for upload, to find local files by appId in
     * gatherAccessory, and to write server ids back.
     */
    public DBAccessory dbAccessory;
    /**
     * Comma-separated role names. isRoleXMFZL checks them to choose which query overload each
     * listing method calls.
     */
    protected String roleName;
    /**
     * Passed to the listing queries for roles other than 项目负责人, and used in the folder names built
     * for uploads and record screens.
     */
    private int userId;
    /**
     * Local id of the point whose records are listed. Every listing query and every opened record
     * screen receives it.
     */
    private int pointId;
    /**
     * Folder name in the form userId_pointCode. It is rebuilt each time a record is opened.
     */
    private String accDirName;
    private String projectCode;

    /**
     * All collaborators come in through this constructor. uploadFlag starts at 1, the same value a
     * successful upload reply sets.
     */
    public RecordListOneFragment(int pointId, int userId, Context context, DBAccessory dbAccessory, String roleName,
                                 int serversId, String accDirName, String projectCode, DBHelper helper, MyProgressDialog dialog, int projectId) {
        this.pointId = pointId;
        this.userId = userId;
        this.context = context;
        this.dbAccessory = dbAccessory;
        this.roleName = roleName;
        this.serversId = serversId;
        this.accDirName = accDirName;
        this.projectCode = projectCode;
        this.helper = helper;
        this.dialog = dialog;
        this.uploadFlag = 1;
        this.projectId = projectId;
    }

    /**
     * Maps returned records of types 2, 5, 6, 8 and 9 back to local rows. Each appId is parsed as
     * the local id, and that row is loaded, given the server id and isUpdata 1, and added to list.
     * Every record's files go to gatherAccessory. For a type outside these five, nothing is added
     * to list but files are still gathered.
     */
    public void getData(List<ServerRecordEntity> recordList, List<Object> list,
                        List<ServerAccessoryEntity> serverFiles, ServerRecordEntity serverRecordEntity,
                        List<DBAccessoryEntity> accessorys, int type) {
        int size = recordList.size();
        for (int i = 0; i < size; i++) {
            ServerRecordEntity serverRecordEntity2 = recordList.get(i);
            if (type == 2) {
                // Integer.parseInt needs appId to be a decimal integer string. For appId "15",
                // local row 15 is loaded and stamped with the id the server assigned.
                DBRecordHCEntity hcEntity = DBInitBasicsData.dbRecordHC.getRecoedById(Integer.parseInt(serverRecordEntity2.getAppId()));
                hcEntity.setRecordId(serverRecordEntity2.getId());
                hcEntity.setIsUpdata(1);
                list.add(hcEntity);
            } else if (type == 5) {
                MoveObject dtObject = DBInitBasicsData.dbRecordDT.getRecoedById(Integer.parseInt(serverRecordEntity2.getAppId()));
                dtObject.setRecordId(serverRecordEntity2.getId());
                dtObject.setIsUpdata(1);
                list.add(dtObject);
            } else if (type == 6) {
                SptObject sptObject = DBInitBasicsData.dbRecordBG.getRecoedById(Integer.parseInt(serverRecordEntity2.getAppId()));
                sptObject.setRecordId(serverRecordEntity2.getId());
                sptObject.setIsUpdata(1);
                list.add(sptObject);
            } else if (type == 8) {
                IntakeObject intakeObject = DBInitBasicsData.dbRecordQS.getRecoedById(Integer.parseInt(serverRecordEntity2.getAppId()));
                intakeObject.setRecordId(serverRecordEntity2.getId());
                intakeObject.setIsUpdata(1);
                list.add(intakeObject);
            } else if (type == 9) {//备注
                RemarksObject remarksObject = DBInitBasicsData.dbRecordBZ.getRecoedById(Integer.parseInt(serverRecordEntity2.getAppId()));
                remarksObject.setRecordId(serverRecordEntity2.getId());
                remarksObject.setIsUpdata(1);
                list.add(remarksObject);
            }

            // Files can belong to each record as well as to the point, so each record's file
            // entries are gathered into the shared accessorys list here.
            if (serverRecordEntity2.getFiles() != null && serverRecordEntity2.getFiles().size() > 0) {
                gatherAccessory(serverRecordEntity2.getFiles(), accessorys);
            }
        }
    }

    /**
     * Looks up each server file entry locally by its appId. The local entity is added only if it
     * exists and still has accessoryId 0, after it is given the server id and isUpdata 1. Null
     * entries and files that already carry a server id are skipped. For example, with entries
     * [null, {appId "3", id 40}] and local file 3 unsynced, one entity with accessoryId 40 is
     * added.
     */
    public void gatherAccessory(List<ServerAccessoryEntity> serverFiles, List<DBAccessoryEntity> accessorys) {
        int length = serverFiles.size();
        DBAccessoryEntity accessoryEntity = null;
        for (int i = 0; i < length; i++) {
            if (serverFiles.get(i) != null) {
                accessoryEntity = dbAccessory.getAccessoryById(serverFiles.get(i).getAppId());
                if (accessoryEntity != null && accessoryEntity.getAccessoryId() == 0) {
                    accessoryEntity.setAccessoryId(serverFiles.get(i).getId());
                    accessoryEntity.setIsUpdata(1);
                    accessorys.add(accessoryEntity);
                }
            }
        }
    }

    /**
     * Opens the edit screen for the row at position, with the same extras and screen choice as the
     * plain item click set up in onCreateView. Request code 55 sends the result to
     * onActivityResult, which reloads the list when the screen returns RESULT_OK.
     */
    private MySlideClickListener.DetailClickListener detailClickListener = new MySlideClickListener.DetailClickListener() {

        @Override
        public void detailClick(int position, View v) {
            RecordEntity re = lvlist.get(position);
            Intent resultIntent = new Intent();
            resultIntent.putExtra("serversId", serversId);
            resultIntent.putExtra("recordId", re.getId());
            resultIntent.putExtra("projectId", projectId);
            resultIntent.putExtra("projectCode", projectCode);
            resultIntent.putExtra("pointId", pointId);
            resultIntent.putExtra("recordType", re.getRecordType());
            // accDirName is rebuilt on each open from userId and the point's code, so userId 7 and
            // code "ZK1" give "7_ZK1". The point must exist locally, because getPointCode is
            // called on the lookup result.
            DBPointEntity point = DBInitBasicsData.dbPoint.getPointById(String.valueOf(pointId));
            accDirName = userId + "_" + point.getPointCode();
            resultIntent.putExtra("accDirName", accDirName);
            switch (re.getRecordType()) {
                case 2:// 回次
                    resultIntent.setClass(context, ReturnLogActivity.class);
                    break;

                case 3:// 岩土
                    // 岩土 records choose their screen by the sub-type that getRecordYTList stored
                    // on the RecordEntity, not by the top-level type alone.
                    switch (re.getRecordYTType()) {
                        case 1:// 岩土单击试验（颗粒分析）
                            resultIntent.setClass(context, YanTuRecordActivity.class);
                            break;
                        case 2:// 常三轴
                            resultIntent.setClass(context, CTTRecordActivity.class);
                            break;
                        case 3:// 无侧限抗压
                            resultIntent.setClass(context, RecordNXTActivity.class);
                            break;
                        case 4:// 固结
                            resultIntent.setClass(context, RecordFTActivity.class);
                            break;
                        case 5:// 反复直接剪、反复单剪、反复扭剪、渗透
                            resultIntent.setClass(context, RecordFNHCActiviy.class);
                            break;
                        case 6:// 回弹模量（无侧限）
                            resultIntent.setClass(context, RecordHTZNXTActivity.class);
                            break;
                        case 7:// 回弹模量（三轴）
                            resultIntent.setClass(context, RecordHTZFTActivity.class);
                            break;
                        case 8:// 岩土 —密度（明包、灌砂、蜡封蜡封）
                            resultIntent.setClass(context, RecordYNActivity.class);
                            break;
                        case 9:// 石筛分
                            resultIntent.setClass(context, GravelsActivity.class);
                            break;
                        case 10:// 砂筛分
                            resultIntent.setClass(context, SandActivity.class);
                            break;
                        case 11:// 岩石
                            resultIntent.setClass(context, RockActivity.class);
                            break;
                        case 12:// 自定义
                            resultIntent.setClass(context, CustomActivity.class);
                            break;
                    }
                    break;

                case 4:// 水位
                    resultIntent.setClass(context, ShiWeiRecordActivity.class);
                    break;

                case 5:// 动探
                    resultIntent.setClass(context, SoundingRecordActivity.class);
                    break;

                case 6:// 标贯
                    resultIntent.setClass(context, StandardPenetrationRecordActivity.class);
                    break;

                case 7:// 取土
                    resultIntent.setClass(context, QuTuRecordActivity.class);
                    break;

                case 8:// 取水
                    resultIntent.setClass(context, WaterActivity.class);
                    break;
                case 9://备注
                    resultIntent.setClass(context, RemarksActivity.class);
                    break;

                default:
                    break;
            }

            startActivityForResult(resultIntent, 55);
        }
    };
    /**
     * Uploads one row. It checks the network and loads the row's local entity to see whether it is
     * already synced. It then packages that entity with its point and files, builds the multipart
     * body and sends it. The reply arrives at handler with what 125.
     */
    private MySlideClickListener.UploadClickListener upLoadClickListener = new MySlideClickListener.UploadClickListener() {
        @Override
        public void uploadClick(int position, View v) {
            // Without a connection the click only shows a toast, and nothing is packaged or sent.
            if (!NetworkUtils.isNetworkConnected(context)) {
                Toast.makeText(context, "网络连接失败", Toast.LENGTH_SHORT).show();
                return;
            }
            // type is a field, not a local, because the reply handler reads it to decide which
            // record kind to map. The handler therefore sees the value from the latest upload
            // click.
            type = lvlist.get(position).getRecordType();
            recordId = lvlist.get(position).getId();
            lvPosition = position;
            // flag stays -1 when no local row is found or the type is unknown. Only a value of 1
            // stops the upload, so both unsynced rows and missing rows continue.
            int flag = -1;
            DBRecordHCEntity dbRecordHCEntity = null;
            RockSoilObject rockSoilObject = null;
            DBRecordSWEntity recordSWEntity = null;
            MoveObject moveObject = null;
            SptObject sptObject = null;
            DBRecordQTEntity recordQTEntity = null;
            IntakeObject qsObject = null;
            RemarksObject remarksObject = null;
            // 岩土, 水位 and 取土 rows are looked up by a string id and the others by an int id,
            // matching the lookup method each store offers.
            switch (type) {
                case 2:// 回次
                    dbRecordHCEntity = DBInitBasicsData.dbRecordHC.getRecoedById(recordId);
                    if (dbRecordHCEntity != null) {
                        flag = dbRecordHCEntity.getIsUpdata();
                    }
                    break;

                case 3:// 岩土
                    rockSoilObject = DBInitBasicsData.dbRockSoilYT.getRecordYTByRecordId(String.valueOf(recordId));
                    if (rockSoilObject != null) {
                        flag = rockSoilObject.getIsUpdata();
                    }
                    break;

                case 4:// 水位
                    recordSWEntity = DBInitBasicsData.dbRecordSW.getRecordSWByRecordId(String.valueOf(recordId));
                    if (recordSWEntity != null) {
                        flag = recordSWEntity.getIsUpdata();
                    }
                    break;

                case 5:// 动探
                    moveObject = DBInitBasicsData.dbRecordDT.getRecoedById(recordId);
                    if (moveObject != null) {
                        flag = moveObject.getIsUpdata();
                    }
                    break;

                case 6:// 标贯
                    sptObject = DBInitBasicsData.dbRecordBG.getRecoedById(recordId);
                    if (sptObject != null) {
                        flag = sptObject.getIsUpdata();
                    }
                    break;

                case 7:// 取土
                    recordQTEntity = DBInitBasicsData.dbRecordQT.getRecordQTByRecordId(String.valueOf(recordId));
                    if (recordQTEntity != null) {
                        flag = recordQTEntity.getIsUpdate();
                    }
                    break;

                case 8:// 取水
                    qsObject = DBInitBasicsData.dbRecordQS.getRecoedById(recordId);
                    if (qsObject != null) {
                        flag = qsObject.getIsUpdata();
                    }
                    break;

                case 9:// 备注
                    remarksObject = DBInitBasicsData.dbRecordBZ.getRecoedById(recordId);
                    if (remarksObject != null) {
                        flag = remarksObject.getIsUpdata();
                    }
                    break;
                default:
                    break;
            }
            // A row whose sync flag is 1 was already stamped by an earlier reply, so it is not
            // sent again.
            if (flag == 1) {
                Toast.makeText(context, "此记录和网络数据同步，无需上传", Toast.LENGTH_SHORT).show();
                return;
            }

            // dbPoint stays null unless both the record and its point are found. In that case the
            // "code" field carries a list that holds only null.
            DBPointEntity dbPoint = null;
            List<DBAccessoryEntity> accessorys = new ArrayList<>();
            // Each branch packages the record with its files and loads its point by the point id
            // stored on the record. It then packages the point, attaches a one-element list of the
            // matching kind, and collects both file lists.
            switch (type) {
                case 2:// 回次
                    if (dbRecordHCEntity != null) {
                        int pointId = dbRecordHCEntity.getPointId();
                        dbRecordHCEntity = DBInitBasicsData.dbRecordHC.packageDBRecordHCEntity(dbRecordHCEntity, dbAccessory);
                        dbPoint = DBInitBasicsData.dbPoint.getPointById(String.valueOf(pointId));
                        if (dbPoint != null) {
                            List<DBRecordHCEntity> hclist = new ArrayList<>();
                            hclist.add(dbRecordHCEntity);

                            // Setting the one-element record list on the packaged point means only
                            // the clicked record travels with its point.
                            dbPoint = DBInitBasicsData.dbPoint.packageDBPointEntity(dbPoint, dbAccessory);
                            dbPoint.setRecordHC(hclist);
                            // Point files and record files go into one list, and FileUtils then
                            // gathers all of them into a single archive.
                            accessorys.addAll(dbPoint.getFiles());
                            accessorys.addAll(dbRecordHCEntity.getFiles());
                        }

                    }
                    break;

                case 3:// 岩土
                    if (rockSoilObject != null) {
                        // 岩土 rows keep their point id in getPoint, and 水位 and 取土 rows keep it in
                        // getNativePointId. The other kinds use getPointId.
                        int pointId = rockSoilObject.getPoint();
                        rockSoilObject = DBInitBasicsData.dbRockSoilYT.packageRecordYTEntity(rockSoilObject, dbAccessory);
                        dbPoint = DBInitBasicsData.dbPoint.getPointById(String.valueOf(pointId));
                        if (dbPoint != null) {
                            List<RockSoilObject> ytList = new ArrayList<>();
                            ytList.add(rockSoilObject);

                            dbPoint = DBInitBasicsData.dbPoint.packageDBPointEntity(dbPoint, dbAccessory);
                            dbPoint.setRecordYT(ytList);
                            accessorys.addAll(dbPoint.getFiles());
                            accessorys.addAll(rockSoilObject.getFiles());
                        }

                    }
                    break;

                case 4:// 水位
                    if (recordSWEntity != null) {
                        int pointId = recordSWEntity.getNativePointId();
                        recordSWEntity = DBInitBasicsData.dbRecordSW.packageRecordSWEntity(recordSWEntity, dbAccessory);
                        dbPoint = DBInitBasicsData.dbPoint.getPointById(String.valueOf(pointId));
                        if (dbPoint != null) {
                            List<DBRecordSWEntity> swList = new ArrayList<>();
                            swList.add(recordSWEntity);

                            dbPoint = DBInitBasicsData.dbPoint.packageDBPointEntity(dbPoint, dbAccessory);
                            dbPoint.setRecordSW(swList);
                            accessorys.addAll(dbPoint.getFiles());
                            accessorys.addAll(recordSWEntity.getFiles());
                        }

                    }
                    break;

                case 5:// 动探
                    if (moveObject != null) {
                        int pointId = moveObject.getPointId();
                        moveObject = DBInitBasicsData.dbRecordDT.packageDBRecordDBMoveDT(moveObject, dbAccessory);
                        dbPoint = DBInitBasicsData.dbPoint.getPointById(String.valueOf(pointId));
                        if (dbPoint != null) {
                            List<MoveObject> dtList = new ArrayList<>();
                            dtList.add(moveObject);

                            dbPoint = DBInitBasicsData.dbPoint.packageDBPointEntity(dbPoint, dbAccessory);
                            dbPoint.setRecordDT(dtList);
                            accessorys.addAll(dbPoint.getFiles());
                            accessorys.addAll(moveObject.getFiles());
                        }

                    }
                    break;

                case 6:// 标贯
                    if (sptObject != null) {
                        int pointId = sptObject.getPointId();
                        sptObject = DBInitBasicsData.dbRecordBG.packageDBRecordDBSptBG(sptObject, dbAccessory);
                        dbPoint = DBInitBasicsData.dbPoint.getPointById(String.valueOf(pointId));
                        if (dbPoint != null) {
                            List<SptObject> bgList = new ArrayList<>();
                            bgList.add(sptObject);

                            dbPoint = DBInitBasicsData.dbPoint.packageDBPointEntity(dbPoint, dbAccessory);
                            dbPoint.setRecordBG(bgList);
                            accessorys.addAll(dbPoint.getFiles());
                            accessorys.addAll(sptObject.getFiles());
                        }
                    }
                    break;

                case 7:// 取土
                    if (recordQTEntity != null) {
                        int pointId = recordQTEntity.getNativePointId();
                        recordQTEntity = DBInitBasicsData.dbRecordQT.packageRecordQTEntity(recordQTEntity, dbAccessory);
                        dbPoint = DBInitBasicsData.dbPoint.getPointById(String.valueOf(pointId));
                        if (dbPoint != null) {
                            List<DBRecordQTEntity> qtList = new ArrayList<>();
                            qtList.add(recordQTEntity);

                            dbPoint = DBInitBasicsData.dbPoint.packageDBPointEntity(dbPoint, dbAccessory);
                            dbPoint.setRecordQT(qtList);
                            accessorys.addAll(dbPoint.getFiles());
                            accessorys.addAll(recordQTEntity.getFiles());
                        }

                    }
                    break;

                case 8:// 取水
                    if (qsObject != null) {
                        int pointId = qsObject.getPointId();
                        qsObject = DBInitBasicsData.dbRecordQS.packageDBRecordDBIntakeQS(qsObject, dbAccessory);
                        dbPoint = DBInitBasicsData.dbPoint.getPointById(String.valueOf(pointId));
                        if (dbPoint != null) {
                            List<IntakeObject> qsList = new ArrayList<>();
                            qsList.add(qsObject);

                            dbPoint = DBInitBasicsData.dbPoint.packageDBPointEntity(dbPoint, dbAccessory);
                            dbPoint.setRecordQS(qsList);
                            accessorys.addAll(dbPoint.getFiles());
                            accessorys.addAll(qsObject.getFiles());
                        }


                    }
                    break;

                case 9:// 备注
                    if (remarksObject != null) {
                        int pointId = remarksObject.getPointId();
                        remarksObject = DBInitBasicsData.dbRecordBZ.packageDBRecordDBRemarksBZ(remarksObject, dbAccessory);
                        dbPoint = DBInitBasicsData.dbPoint.getPointById(String.valueOf(pointId));
                        if (dbPoint != null) {
                            List<RemarksObject> bzList = new ArrayList<>();
                            bzList.add(remarksObject);

                            dbPoint = DBInitBasicsData.dbPoint.packageDBPointEntity(dbPoint, dbAccessory);
                            dbPoint.setRecordBZ(bzList);
                            accessorys.addAll(dbPoint.getFiles());
                            accessorys.addAll(remarksObject.getFiles());
                        }
                    }
                    break;

                default:
                    break;
            }

            // 组装数据
            List<DBPointEntity> pointList = new ArrayList<>();
            pointList.add(dbPoint);
            // The array always holds exactly one element, which matches the handler's read of
            // element 0 in the reply's pointList.
            String code = JSON.toJSONString(pointList);
            // MultipartBody.FORM makes the body multipart/form-data.
            builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            builder.addFormDataPart("code", code);
            // 处理附件
            if (accessorys.size() > 0) {
                // accessorys is filled only inside the dbPoint != null branches, so when it is
                // non-empty dbPoint is set and can name the folder. For example, userId 7 and code
                // "ZK1" give temp folder ".../7_ZK1" and archive ".../7_ZK1.zip".
                FileUtils.creatDirectory(FileUtils.BASEPATH + FileUtils.TEMP);
                FileUtils.selectFiles(accessorys);
                uploadDirName = FileUtils.BASEPATH + FileUtils.TEMP + "/" + userId + "_" + dbPoint.getPointCode();
                zipPackage(uploadDirName);

                File file = null;
                // zipPackage swallows its own errors, so the archive is attached only if the file
                // actually exists. Otherwise the body goes out with the "code" field alone.
                if (FileUtils.isFileExist(uploadDirName + ".zip")) {
                    file = new File(uploadDirName + ".zip");
                    // getFileSize only prints the archive's size to standard output. It has no
                    // effect on the request.
                    getFileSize(file);
                    // The archive is read fully into memory and sent as application/octet-stream
                    // under "upLoadFile", using the zip's own file name.
                    builder.addFormDataPart("upLoadFile", file.getName(),
                            RequestBody.create(MediaType.parse("application/octet-stream"),
                                    FileUtils.fileToBytes(uploadDirName + ".zip")));
                }
            }
            // The handler's check for what == 125 depends on this code being passed with the
            // request.
            body = builder.build();
            HttpUtils.getHttpJsonStringWithAccessory(context, Commons.BASE_URL + Commons.SAVE_POINT, body, handler,
                    125);

            // uploadFlag is 2 from the moment a request is sent until a successful reply has been
            // saved.
            uploadFlag = 2;

        }
    };

    /**
     * Deletes any archive already at dirpath + ".zip" so the folder is written into a fresh file.
     * Any exception from ZipUtil is printed and swallowed, and callers check afterwards whether
     * the archive exists.
     */
    public void zipPackage(String dirpath) {
        try {
            if (FileUtils.isFileExist(dirpath + ".zip")) {
                FileUtils.deleteFile(dirpath + ".zip");
            }
            ZipUtil.zipFolder(dirpath, dirpath + ".zip");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Toggles the expanded flag of the row at position and flips the arrow icon between up and
     * down, then has the adapter redraw. The casts expect the clicked view to be an ImageView that
     * sits two levels below the row's LinearLayout.
     */
    private MySlideClickListener.More2ClickListener more2ClickListener = new MySlideClickListener.More2ClickListener() {
        @Override
        public void more2Click(int position, View v) {
            LinearLayout linearLayout = null;
            if (v.getParent() != null && v.getParent().getParent() != null) {
                linearLayout = (LinearLayout) v.getParent().getParent();
            }
            ExpandableLayout eLayout = null;
            if (linearLayout != null) {
                eLayout = (ExpandableLayout) linearLayout.findViewById(R.id.list_item_more_layout3);
                ImageView arrow = (ImageView) v;
                if (mRecordListAdapter != null && mRecordListAdapter.lvlist != null
                        && mRecordListAdapter.lvlist.size() >= position) {
                    if (!mRecordListAdapter.lvlist.get(position).isVisible()) {
                        mRecordListAdapter.lvlist.get(position).setVisible(true);
                        arrow.setImageDrawable(getResources().getDrawable(R.mipmap.icon_arrow_up));
                    } else {
                        mRecordListAdapter.lvlist.get(position).setVisible(false);
                        arrow.setImageDrawable(getResources().getDrawable(R.mipmap.icon_arrow_down));
                    }
                    mRecordListAdapter.notifyDataSetChanged();
                }

            }

        }
    };

    /**
     * Record kind of the row being uploaded, shared between uploadClick and the reply handler.
     */
    int type;
    /**
     * Rows currently shown. The same list object is given to the adapter and refilled in place by
     * addReturnData, and click handlers index into it by position.
     */
    List<RecordEntity> lvlist;
    /**
     * Per-kind rows cached by initListData. They feed both the all-records view and the counts
     * shown in the filter sheet.
     */
    private List<RecordEntity> recordHC;
    private List<RecordEntity> recordYT;
    private List<RecordEntity> recordSW;
    private List<RecordEntity> recordDT;
    private List<RecordEntity> recordBG;
    private List<RecordEntity> recordQT;
    private List<RecordEntity> recordQS;
    private List<RecordEntity> recordBZ;
    private RecordType records;
    /**
     * Filter sheet labels in the form "name / count", built by updateNumber. They are null until
     * the first addReturnData call in onCreateView.
     */
    String sumfl;
    String hc;
    String yt;
    String sw;
    String dt;
    String bg;
    String qy;
    String qs;
    String bz;
    /**
     * 上传标志
     */
    private int uploadFlag;
    /**
     * Passed as "projectId" to every record screen opened from the list.
     */
    private int projectId;
    /**
     * Progress dialog supplied by the caller. The reply handler dismisses it on every message it
     * receives.
     */
    public MyProgressDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Builds the list with its adapter and four row listeners, loads the first filter, and sets
     * plain item clicks to open the record's screen. lvlist is recreated here, so a rebuilt view
     * starts from a fresh list that addReturnData fills.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (view == null) {
            view = inflater.inflate(R.layout.record_list_one_fragment, container, false);
        }

        lv = (ListView) view.findViewById(R.id.lv_record);
        record_button = (Button) view.findViewById(R.id.record_button);
        // The fragment handles the filter button in its own onClick.
        record_button.setOnClickListener(this);
        lvlist = new ArrayList<>();
        // The four listeners are field initializers, so they exist by the time the adapter
        // receives them here.
        mRecordListAdapter = new RecordListAdapter(context, more2ClickListener, detailClickListener,
                upLoadClickListener, deleteClickListener);
        mRecordListAdapter.setListView(lv);
        // setiControl lets the adapter call update on this fragment.
        mRecordListAdapter.setiControl(this);
        lv.setAdapter(mRecordListAdapter);
        mRecordListAdapter.add(lvlist);

        // The first entry of Commons.FATHER_TYPE is the initial filter. The filter sheet uses the
        // same entry for its all-records item.
        recordType = Commons.FATHER_TYPE[0];
        addReturnData(recordType);


        // Uses the same extras and screen choice as detailClickListener, but takes the row from
        // the adapter with getItemAtPosition instead of from lvlist.
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RecordEntity re = (RecordEntity) parent.getItemAtPosition(position);
                Intent resultIntent = new Intent();
                resultIntent.putExtra("serversId", serversId);
                resultIntent.putExtra("recordId", re.getId());
                resultIntent.putExtra("projectId", projectId);
                resultIntent.putExtra("projectCode", projectCode);
                resultIntent.putExtra("pointId", pointId);
                resultIntent.putExtra("recordType", re.getRecordType());
                DBPointEntity point = DBInitBasicsData.dbPoint.getPointById(String.valueOf(pointId));
                accDirName = userId + "_" + point.getPointCode();
                resultIntent.putExtra("accDirName", accDirName);
                switch (re.getRecordType()) {
                    case 2:// 回次
                        resultIntent.setClass(context, ReturnLogActivity.class);
                        break;

                    case 3:// 岩土
                        switch (re.getRecordYTType()) {
                            case 1:// 岩土单击试验（颗粒分析）
                                resultIntent.setClass(context, YanTuRecordActivity.class);
                                break;
                            case 2:// 常三轴
                                resultIntent.setClass(context, CTTRecordActivity.class);
                                break;
                            case 3:// 无侧限抗压
                                resultIntent.setClass(context, RecordNXTActivity.class);
                                break;
                            case 4:// 固结
                                resultIntent.setClass(context, RecordFTActivity.class);
                                break;
                            case 5:// 反复直接剪、反复单剪、反复扭剪、渗透
                                resultIntent.setClass(context, RecordFNHCActiviy.class);
                                break;
                            case 6:// 回弹模量（无侧限）
                                resultIntent.setClass(context, RecordHTZNXTActivity.class);
                                break;
                            case 7:// 回弹模量（三轴）
                                resultIntent.setClass(context, RecordHTZFTActivity.class);
                                break;
                            case 8:// 岩土 —密度（明包、灌砂、蜡封蜡封）
                                resultIntent.setClass(context, RecordYNActivity.class);
                                break;
                            case 9:// 石筛分
                                resultIntent.setClass(context, GravelsActivity.class);
                                break;
                            case 10:// 砂筛分
                                resultIntent.setClass(context, SandActivity.class);
                                break;
                            case 11:// 岩石
                                resultIntent.setClass(context, RockActivity.class);
                                break;
                            case 12:// 自定义
                                resultIntent.setClass(context, CustomActivity.class);
                                break;
                        }
                        break;

                    case 4:// 水位
                        resultIntent.setClass(context, ShiWeiRecordActivity.class);
                        break;

                    case 5:// 动探
                        resultIntent.setClass(context, SoundingRecordActivity.class);
                        break;

                    case 6:// 标贯
                        resultIntent.setClass(context, StandardPenetrationRecordActivity.class);
                        break;

                    case 7:// 取土
                        resultIntent.setClass(context, QuTuRecordActivity.class);
                        break;

                    case 8:// 取水
                        resultIntent.setClass(context, WaterActivity.class);
                        break;
                    case 9://备注
                        resultIntent.setClass(context, RemarksActivity.class);
                        break;

                    default:
                        break;
                }
                startActivityForResult(resultIntent, 55);
            }
        });

        return view;
    }

    /**
     * IControl callback: the adapter hands back a changed row, which is passed on to
     * updateItemData.
     */
    @Override
    public void update(RecordEntity record, int position) {
        mRecordListAdapter.updateItemData(record);
    }

    /**
     * Re-queries all eight kinds, stamping FATHER_TYPE entries 1 to 8 on the rows as their type,
     * in the same order as the filter sheet items.
     */
    private void initListData() {
        recordHC = getRecordHCList(userId, pointId, Commons.FATHER_TYPE[1]);
        recordYT = getRecordYTList(userId, pointId, Commons.FATHER_TYPE[2]);
        recordSW = getRecordSWList(userId, pointId, Commons.FATHER_TYPE[3]);
        recordDT = getRecordDTList(userId, pointId, Commons.FATHER_TYPE[4]);
        recordBG = getRecordBGList(userId, pointId, Commons.FATHER_TYPE[5]);
        recordQT = getRecordQTList(userId, pointId, Commons.FATHER_TYPE[6]);
        recordQS = getRecordQSList(userId, pointId, Commons.FATHER_TYPE[7]);
        recordBZ = getRecordBZList(userId, pointId, Commons.FATHER_TYPE[8]);
    }

    /**
     * Recomputes every kind's count from fresh queries and rebuilds the sheet labels. For example,
     * 3 回次 rows, 2 岩土 rows and no others give "全部分类 / 5" and "回次记录 / 3". invalidateViews makes the
     * visible rows redraw.
     */
    public void updateNumber() {
        initListData();
        int total = recordHC.size()
                + recordYT.size() + recordSW.size() + recordDT.size() + recordBG.size() + recordQT.size()
                + recordQS.size() + recordBZ.size();
        sumfl = "全部分类 / " + total;
        hc = "回次记录 / " + recordHC.size();
        yt = "岩土描述 / " + recordYT.size();
        sw = "水位记录 / " + recordSW.size();
        dt = "动探记录 / " + recordDT.size();
        bg = "标贯记录 / " + recordBG.size();
        qy = "取土记录 / " + recordQT.size();
        qs = "取水记录 / " + recordQS.size();
        bz = "备注记录 / " + recordBZ.size();
        lv.invalidateViews();
    }

    /**
     * Refills lvlist for one filter. Filter 1 merges all eight kinds in a fixed order, 2 to 9 each
     * query one kind, and any other value leaves the list empty. updateNumber runs on every call,
     * so the sheet counts stay current after deletes, uploads and edits.
     */
    public void addReturnData(int recordType) {
        // lvlist is cleared first because the adapter holds this same object.
        lvlist.clear();
        List<RecordEntity> recordList = new ArrayList<>();
        switch (recordType) {
            case 1:// 全部
                initListData();
                recordList.addAll(recordHC);
                recordList.addAll(recordYT);
                recordList.addAll(recordSW);
                recordList.addAll(recordDT);
                recordList.addAll(recordBG);
                recordList.addAll(recordQT);
                recordList.addAll(recordQS);
                recordList.addAll(recordBZ);
                break;

            case 2:// 回次
                recordList = getRecordHCList(userId, pointId, recordType);
                break;

            case 3:// 岩土
                recordList = getRecordYTList(userId, pointId, recordType);
                break;

            case 4:// 水位
                recordList = getRecordSWList(userId, pointId, recordType);
                break;

            case 5:// 动探
                recordList = getRecordDTList(userId, pointId, recordType);
                break;

            case 6:// 标贯
                recordList = getRecordBGList(userId, pointId, recordType);
                break;

            case 7:// 取土
                recordList = getRecordQTList(userId, pointId, recordType);
                break;

            case 8:// 取水
                recordList = getRecordQSList(userId, pointId, recordType);
                break;
            case 9://备注
                recordList = getRecordBZList(userId, pointId, recordType);
                break;

            default:
                break;
        }
        updateNumber();
        // Rows are appended to the cleared lvlist, and that same list is handed to the adapter
        // again.
        lvlist.addAll(recordList);
        mRecordListAdapter.add(lvlist);
    }


    /**
     * The filter sheet is rebuilt on each press from the current labels. Each item stores its
     * FATHER_TYPE entry in recordType, which later reloads reuse, and then reloads the list.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.record_button:
                // Items are added in FATHER_TYPE order 0 to 8, each with the label that
                // updateNumber built for that kind.
                new BottomSheetDialog(getContext()).init().setTitle("请选择分类").setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .addSheetItem(sumfl, new BottomSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                recordType = Commons.FATHER_TYPE[0];
                                addReturnData(recordType);
                            }
                        }).addSheetItem(hc, new BottomSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        recordType = Commons.FATHER_TYPE[1];
                        addReturnData(recordType);
                    }
                }).addSheetItem(yt, new BottomSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        recordType = Commons.FATHER_TYPE[2];
                        addReturnData(recordType);
                    }
                }).addSheetItem(sw, new BottomSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        recordType = Commons.FATHER_TYPE[3];
                        addReturnData(recordType);
                    }
                }).addSheetItem(dt, new BottomSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        recordType = Commons.FATHER_TYPE[4];
                        addReturnData(recordType);
                    }
                }).addSheetItem(bg, new BottomSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        recordType = Commons.FATHER_TYPE[5];
                        addReturnData(recordType);
                    }
                }).addSheetItem(qy, new BottomSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        recordType = Commons.FATHER_TYPE[6];
                        addReturnData(recordType);
                    }
                }).addSheetItem(qs, new BottomSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        recordType = Commons.FATHER_TYPE[7];
                        addReturnData(recordType);
                    }
                }).addSheetItem(bz, new BottomSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        recordType = Commons.FATHER_TYPE[8];
                        addReturnData(recordType);
                    }
                }).show();

                break;

            default:
                break;
        }

    }

    /**
     * Builds 回次 rows. For the 项目负责人 role the query gets the point id alone; otherwise it gets both
     * user id and point id. The summary is HTML font markup, so wall "W1" with depths 1.5 and 3.0
     * reads "<font color='#333333'>W1</font><font color='#dddddd'> / </font> <font
     * color='#333333'>1.5~3.0m</font>". A null or empty result gives an empty list.
     */
    private List<RecordEntity> getRecordHCList(int userId, int pointId, int type) {
        List<RecordEntity> lvlist = new ArrayList<>();
        List<DBRecordHCEntity> hcList = null;
        // 回次
        if (isRoleXMFZL()) {
            hcList = DBInitBasicsData.dbRecordHC.getRecordHCListByUserId(pointId);
        } else {
            hcList = DBInitBasicsData.dbRecordHC.getRecordHCListByUserId(userId, pointId);
        }
        if (hcList != null && hcList.size() > 0) {
            int hcSize = hcList.size();
            RecordEntity re = null;
            StringBuffer sb1 = null;
            DBRecordHCEntity dbRecordHCEntity = null;
            for (int j = 0; j < hcSize; j++) {
                dbRecordHCEntity = hcList.get(j);
                sb1 = new StringBuffer();
                sb1.append("<font color='#333333'>");
                sb1.append(dbRecordHCEntity.getWallName());
                sb1.append("</font>");
                sb1.append("<font color='#dddddd'>");
                sb1.append(" / ");
                sb1.append("</font> ");
                sb1.append("<font color='#333333'>");
                sb1.append(dbRecordHCEntity.getStartDeep()).append("~")
                        .append(dbRecordHCEntity.getEndDeep()).append("m");
                sb1.append("</font>");

                re = new RecordEntity(dbRecordHCEntity.getId(), dbRecordHCEntity.getRecordCode(),
                        sb1.toString(), type);
                re.setIsUpdate(dbRecordHCEntity.getIsUpdata());
                lvlist.add(re);
            }
        }
        return lvlist;
    }

    /**
     * Builds 岩土 rows and keeps the sub-type on each row, so that a click can pick the matching
     * edit screen.
     */
    private List<RecordEntity> getRecordYTList(int userId, int pointId, int type) {
        List<RecordEntity> lvlist = new ArrayList<>();
        List<RockSoilObject> ytList = null;
        // 岩土描述
        if (isRoleXMFZL()) {
            ytList = DBInitBasicsData.dbRockSoilYT.getRockSoilYTListByUserId2(pointId);
        } else {
            ytList = DBInitBasicsData.dbRockSoilYT.getRockSoilYTListByUserId(userId, pointId);
        }
        if (ytList != null && ytList.size() > 0) {
            int ytSize = ytList.size();
            RecordEntity re = null;
            StringBuffer sb = null;
            RockSoilObject rockSoeil = null;
            for (int j = 0; j < ytSize; j++) {
                rockSoeil = ytList.get(j);
                sb = new StringBuffer();
                // Sub-types 5, 9 and 11 get the same text as the others plus a trailing newline.
                // For type name "T", name "N" and depths 2 to 4, the others read "T-N\n<font
                // color='#dddddd'> / </font>2~4m".
                switch (rockSoeil.getRecordYTType()) {
                    case 5:// 反复直接剪、反复单剪、反复扭剪、渗透
                    case 9:// 石筛分
                    case 11:// 岩石
                        sb.append(rockSoeil.getTypeName()).append("-").append(rockSoeil.getRsname())
                                .append("\n").append("<font color='#dddddd'>").append(" / ")
                                .append("</font>").append(rockSoeil.getStartDeep()).append("~")
                                .append(rockSoeil.getEndDeep()).append("m").append("\n");
                        re = new RecordEntity(rockSoeil.getId(), rockSoeil.getCode(), sb.toString(), type);
                        re.setRecordYTType(rockSoeil.getRecordYTType());
                        re.setIsUpdate(rockSoeil.getIsUpdata());
                        lvlist.add(re);
                        break;

                    default:
                        sb.append(rockSoeil.getTypeName()).append("-").append(rockSoeil.getRsname())
                                .append("\n").append("<font color='#dddddd'>").append(" / ")
                                .append("</font>").append(rockSoeil.getStartDeep()).append("~")
                                .append(rockSoeil.getEndDeep()).append("m");
                        re = new RecordEntity(rockSoeil.getId(), rockSoeil.getCode(), sb.toString(), type);
                        re.setRecordYTType(rockSoeil.getRecordYTType());
                        re.setIsUpdate(rockSoeil.getIsUpdata());
                        lvlist.add(re);
                        break;

                }

            }
        }
        return lvlist;
    }

    /**
     * Builds 动探 rows from the type name, a newline, a grey slash and the depth range, for example
     * "T\n<font color='#dddddd'> / </font>1.0~2.0m".
     */
    private List<RecordEntity> getRecordDTList(int userId, int pointId, int type) {
        List<RecordEntity> lvlist = new ArrayList<>();
        List<MoveObject> dtList = null;
        if (isRoleXMFZL()) {
            dtList = DBInitBasicsData.dbRecordDT.getRecordDTListByUserId2(pointId);
        } else {
            dtList = DBInitBasicsData.dbRecordDT.getRecordDTListByUserId(userId, pointId);
        }

        if (dtList != null && dtList.size() > 0) {
            int dtSize = dtList.size();
            StringBuffer sb = null;
            MoveObject mo = null;
            RecordEntity re = null;
            for (int j = 0; j < dtSize; j++) {
                mo = dtList.get(j);
                sb = new StringBuffer();
                sb.append(mo.getTypeName());
                sb.append("\n").append("<font color='#dddddd'>").append(" / ")
                        .append("</font>").append(mo.getStartDeep()).append("~")
                        .append(mo.getEndDeep()).append("m");
                re = new RecordEntity(mo.getId(), mo.getCode(), sb.toString(), type);
                re.setIsUpdate(mo.getIsUpdata());
                lvlist.add(re);
            }

        }
        return lvlist;
    }

    /**
     * Builds 标贯 rows from the drilled length and the span from getFirstStart to getThreeEnd.
     * Length 5 with a span of 5 to 5.45 reads "钻:5m", then the grey slash and "5~5.45m".
     */
    private List<RecordEntity> getRecordBGList(int userId, int pointId, int type) {
        List<RecordEntity> lvlist = new ArrayList<>();
        List<SptObject> bgList = null;
        if (isRoleXMFZL()) {
            bgList = DBInitBasicsData.dbRecordBG.getRecordBGListByUserId(pointId);
        } else {
            bgList = DBInitBasicsData.dbRecordBG.getRecordBGListByUserId(userId, pointId);
        }
        if (bgList != null && bgList.size() > 0) {
            int bgSize = bgList.size();
            SptObject mo = null;
            RecordEntity re = null;
            StringBuffer sb = null;
            for (int j = 0; j < bgSize; j++) {
                mo = bgList.get(j);
                sb = new StringBuffer();
                sb.append("钻:").append(mo.getLength()).append("m");
                sb.append("\n").append("<font color='#dddddd'>").append(" / ")
                        .append("</font>").append(mo.getFirstStart()).append("~")
                        .append(mo.getThreeEnd()).append("m");

                re = new RecordEntity(mo.getId(), mo.getCode(), sb.toString(), type);
                re.setIsUpdate(mo.getIsUpdata());
                lvlist.add(re);
            }

        }
        return lvlist;
    }

    /**
     * Builds 水位 rows using RecordEntity's setters. The text holds the type name and the starting
     * level, then, after "\n-", the stable level, so levels 2.0 and 1.5 end with "2.0m\n-1.5m".
     */
    private List<RecordEntity> getRecordSWList(int userId, int pointId, int type) {
        List<DBRecordSWEntity> swList = null;
        List<RecordEntity> lvlist = new ArrayList<>();
        if (isRoleXMFZL()) {
            swList = DBInitBasicsData.dbRecordSW.getRecordSWByPointIdAndUserId(String.valueOf(pointId));
        } else {
            swList = DBInitBasicsData.dbRecordSW.getRecordSWByPointIdAndUserId(String.valueOf(pointId),
                    String.valueOf(userId));
        }

        if (swList != null && swList.size() > 0) {
            DBRecordSWEntity swEntity = null;
            RecordEntity re = null;
            StringBuffer sb = null;
            for (int i = 0; i < swList.size(); i++) {
                swEntity = swList.get(i);
                re = new RecordEntity();
                re.setId(swEntity.getId());
                re.setName(swEntity.getRecordCode());
                sb = new StringBuffer();
                sb.append(swEntity.getTypeName()).append("\n<font color='#dddddd'> / </font>")
                        .append(swEntity.getStartWaterLevel()).append("m")
                        .append("\n-").append(swEntity.getStableWaterLevel()).append("m");
                re.setNumber(sb.toString());
                re.setRecordType(type);
                re.setIsUpdate(swEntity.getIsUpdata());
                lvlist.add(re);
            }

        }
        return lvlist;
    }

    /**
     * Builds 取土 rows: the quality level, a newline, a grey slash, then deepStart~deepEnd in
     * metres. The sync flag comes from getIsUpdate rather than the getIsUpdata used by most other
     * kinds.
     */
    private List<RecordEntity> getRecordQTList(int userId, int pointId, int type) {
        List<RecordEntity> lvlist = new ArrayList<>();
        List<DBRecordQTEntity> qtList = null;
        if (isRoleXMFZL()) {//项目负责人
            qtList = DBInitBasicsData.dbRecordQT.getRecordQTListByPointIdAndUserId(pointId);
        } else {
            qtList = DBInitBasicsData.dbRecordQT.getRecordQTListByPointIdAndUserId(pointId, userId);
        }

        if (qtList != null && qtList.size() > 0) {
            DBRecordQTEntity qtEntity = null;
            RecordEntity re = null;
            for (int i = 0; i < qtList.size(); i++) {
                qtEntity = qtList.get(i);
                re = new RecordEntity();
                re.setId(qtEntity.getId());
                re.setName(qtEntity.getRecordCode());
                StringBuffer sb = new StringBuffer();
                sb.append(qtEntity.getQualityLevel()).append("\n").append("<font color='#dddddd'> / </font>")
                        .append(qtEntity.getDeepStart()).append("~").append(qtEntity.getDeepEnd()).append("m");
                re.setNumber(sb.toString());
                re.setRecordType(type);
                re.setIsUpdate(qtEntity.getIsUpdate());
                lvlist.add(re);
            }

        }
        return lvlist;
    }

    /**
     * Builds 取水 rows from the mode name and a single depth, for example "M\n<font color='#dddddd'>
     * / </font>3m".
     */
    private List<RecordEntity> getRecordQSList(int userId, int pointId, int type) {
        List<IntakeObject> qsList = null;
        List<RecordEntity> lvlist = new ArrayList<>();
        if (isRoleXMFZL()) {
            qsList = DBInitBasicsData.dbRecordQS.getRecordQSListByUserId(pointId);
        } else {
            qsList = DBInitBasicsData.dbRecordQS.getRecordQSListByUserId(userId, pointId);
        }
        if (qsList != null && qsList.size() > 0) {
            int qsSize = qsList.size();
            IntakeObject mo = null;
            StringBuffer sb = null;
            RecordEntity re = null;
            for (int j = 0; j < qsSize; j++) {
                mo = qsList.get(j);
                sb = new StringBuffer();
                sb.append(mo.getModeName());
                sb.append("\n").append("<font color='#dddddd'>").append(" / ")
                        .append("</font>").append(mo.getDeep()).append("m");

                re = new RecordEntity(mo.getId(), mo.getCode(), sb.toString(), type);
                re.setIsUpdate(mo.getIsUpdata());
                lvlist.add(re);
            }

        }
        return lvlist;
    }

    //备注
    private List<RecordEntity> getRecordBZList(int userId, int pointId, int type) {
        List<RemarksObject> bzList = null;
        List<RecordEntity> lvlist = new ArrayList<>();
        if (isRoleXMFZL()) {
            bzList = DBInitBasicsData.dbRecordBZ.getRemarksBZListByUserId(pointId);
        } else {
            bzList = DBInitBasicsData.dbRecordBZ.getRemarksBZListByUserId(userId, pointId);
        }
        if (bzList != null && bzList.size() > 0) {
            RemarksObject mo;
            RecordEntity re;
            for (int j = 0; j < bzList.size(); j++) {
                mo = bzList.get(j);
                re = new RecordEntity(mo.getId(), mo.getCode(), mo.getDescription(), type);
                re.setIsUpdate(mo.getIsUpdata());
                lvlist.add(re);
            }

        }
        return lvlist;
    }


    // list删除事件
    private MySlideClickListener.DeleteClickListener deleteClickListener = new MySlideClickListener.DeleteClickListener() {

        // Asks for confirmation before calling deleteObject. The confirm listener captures
        // position, so it deletes the row index that was clicked.
        @Override
        public void deleteClick(int position, View v) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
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

            // getButton returns the dialog's buttons only after show has created them, which is
            // why the colours are set after show.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#1861b2"));
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#1861b2"));

        }
    };

    /**
     * Soft-deletes the row at position. Inside a transaction, the local entity is loaded, its
     * delete flag is set to 1 and it is written back, and i takes the update call's return value.
     * Only a positive i shows the success toast and reloads the current filter. An unknown type
     * leaves i at 0, so nothing reloads.
     */
    private void deleteObject(int position) {
        int i = 0;
        int recId = lvlist.get(position).getId();
        // The lookups take db, so they read inside the same transaction as the update.
        db = helper.getReadableDatabase();
        db.beginTransaction();
        try {
            switch (lvlist.get(position).getRecordType()) {
                case 2:// 回次
                    // 回次, 动探, 标贯, 取水 and 备注 set the flag on the entity and call the kind's general
                    // update. 岩土, 水位 and 取土 pass the flag value 1 to a dedicated delete-flag
                    // update instead.
                    DBRecordHCEntity hcEntity = DBInitBasicsData.dbRecordHC.getRecoedById(recId, db);
                    hcEntity.setDeleteFlag(1);
                    i = DBInitBasicsData.dbRecordHC.updateRecordHC(hcEntity, db);
                    break;
                case 3:// 岩土
                    RockSoilObject rockSoilObject = DBInitBasicsData.dbRockSoilYT
                            .getRecordYTByRecordId(String.valueOf(recId), db);
                    i = DBInitBasicsData.dbRockSoilYT.updateRecordYTDeleteFlag(rockSoilObject, db, 1);
                    break;
                case 4:// 水位
                    DBRecordSWEntity swEntity = DBInitBasicsData.dbRecordSW
                            .getRecordSWByRecordId(String.valueOf(recId), db);
                    i = DBInitBasicsData.dbRecordSW.updateRecordSWDeleteFlag(swEntity, db, 1);
                    break;
                case 5:// 动探
                    MoveObject moveObject = DBInitBasicsData.dbRecordDT.getRecoedById(recId, db);
                    moveObject.setDeleteFlag(1);
                    i = DBInitBasicsData.dbRecordDT.updateMoveObject(moveObject, db);
                    break;
                case 6:// 标贯
                    SptObject sptObject = DBInitBasicsData.dbRecordBG.getRecoedById(recId, db);
                    sptObject.setDeleteFlag(1);
                    i = DBInitBasicsData.dbRecordBG.updateSptObject(sptObject, db);
                    break;
                case 7:// 取土
                    DBRecordQTEntity qtEntity = DBInitBasicsData.dbRecordQT
                            .getRecordQTByRecordId(String.valueOf(recId), db);
                    i = DBInitBasicsData.dbRecordQT.updateRecordQTDeleteFlag(qtEntity, db, 1);
                    break;
                case 8:// 取水
                    IntakeObject qsObject = DBInitBasicsData.dbRecordQS.getRecoedById(recId, db);
                    qsObject.setDeleteFlag(1);
                    i = DBInitBasicsData.dbRecordQS.updateIntakeObject(qsObject, db);
                    break;
                case 9://备注
                    RemarksObject remarksObject = DBInitBasicsData.dbRecordBZ.getRecoedById(recId, db);
                    remarksObject.setDeleteFlag(1);
                    i = DBInitBasicsData.dbRecordBZ.updateRemarksObject(remarksObject, db);
                    break;

                default:
                    break;

            }



            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        // The database is closed once the transaction ends and before the list is refreshed.
        db.close();
        if (i > 0) {
            Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
            addReturnData(recordType);
        }
    }

    /**
     * Returns true when any comma-separated entry of roleName exactly equals "项目负责人". For example,
     * "技术人员,项目负责人" gives true, but " 项目负责人" with a leading space does not match. A null or empty
     * roleName gives false, and the other role names fall through without any effect.
     */
    public boolean isRoleXMFZL() {
        boolean bz = false;
        if (roleName != null && roleName.length() > 0) {
            String[] str = roleName.split(",");
            if (str != null && str.length > 0) {
                int size = str.length;
                for (int i = 0; i < size; i++) {
                    if (str[i].equals("项目负责人")) {
                        bz = true;
                        break;
                    } else if (str[i].equals("技术人员")) {

                    } else if (str[i].equals("土工试验记录人")) {

                    } else if (str[i].equals("土工试验校对人")) {

                    } else {

                    }
                }
            }
        }
        return bz;
    }

    /**
     * Both record openers send request 55. On RESULT_OK the list reloads when the all-records
     * filter 1 is shown, or when the returned recordType extra equals the current filter. Requests
     * 11 and 111 reload the current filter whenever data is present.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 55 && resultCode == Activity.RESULT_OK) {
            if (recordType == 1) {
                addReturnData(1);
            } else {
                int type = data.getIntExtra("recordType", 0);
                // A missing extra reads as 0 and never matches, so the list stays as it is.
                if (type != 0 && recordType == type) {
                    addReturnData(recordType);
                }
            }
        } else if (requestCode == 11 || requestCode == 111) {
            if (data == null) {
                return;
            }
            data.getIntExtra("recordType", 0);
            addReturnData(recordType);
        }

    }

    /**
     * Prints the file name and FileInputStream.available() for an existing regular file. Nothing
     * is returned, errors are printed, and the stream is closed in finally.
     */
    public static void getFileSize(File file) {
        FileInputStream fis = null;
        try {
            if (file.exists() && file.isFile()) {
                String fileName = file.getName();
                fis = new FileInputStream(file);
                System.out.println("文件" + fileName + "的大小是：" + fis.available() + "\n");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
