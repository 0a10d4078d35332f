/*
 * Lets the user pick exploration points of one project and downloads them from the server into the
 * local database. On creation it requests the project's point list (reply code 111), fills
 * originalList and the adapter, and filters the shown rows by point code as the user types. The
 * confirm button sends the checked point ids (reply code 200). That reply's project fields are
 * copied onto the stored project row, and each point is converted to a DBPointEntity. Both are
 * written in one transaction, and if the reply names an archive it is queued with DownloadManager
 * and the activity finishes. The completion callback unzips the archive into BASEPATH, deletes it
 * and reports the file name back to the server.
 */
package com.velbedex.smartrockdatamanagementsystem.activities;

import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.velbedex.smartrockdatamanagementsystem.R;
import com.velbedex.smartrockdatamanagementsystem.adapter.DialogChoiceListViewAdapter;
import com.velbedex.smartrockdatamanagementsystem.common.Commons;
import com.velbedex.smartrockdatamanagementsystem.db.DBInitBasicsData;
import com.velbedex.smartrockdatamanagementsystem.entity.Accessory;
import com.velbedex.smartrockdatamanagementsystem.entity.DBPointEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.DBProjectEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.PointEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.Project;
import com.velbedex.smartrockdatamanagementsystem.entity.ServerEntity.ProspectPointVo;
import com.velbedex.smartrockdatamanagementsystem.interfaces.IDownloadlister;
import com.velbedex.smartrockdatamanagementsystem.service.DownloadBroadCastReceiver;
import com.velbedex.smartrockdatamanagementsystem.service.MyBinder;
import com.velbedex.smartrockdatamanagementsystem.utils.DateUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.DownloadObjectUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.FileUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.HttpUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.NetworkUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.ZipUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Both HTTP replies arrive on the main thread through handler, keyed by msg.what, so every list,
 * adapter and field here is only touched from that thread, except the background thread in
 * downloadZip.
 */
public class DialogChoiceActivity extends BasicActivity implements View.OnClickListener {
    private Context context;
    private Button button;  // 确定按钮
    /**
     * Backing list given to the adapter when it is built; the confirm and select-all buttons read
     * and set the checked flags on the entries of this list.
     */
    private List<PointEntity> list;
    /**
     * Full unfiltered result of the last point-list reply; the search box always filters from this
     * copy, so clearing the text restores every point.
     */
    private List<PointEntity> originalList;
    private ListView listView;
    private ImageView right_image_view;
    private int projectId;
    private MyBinder myBinder;

    //定义一个存放目录名的List集合
    private List<String> uploadDirName = new ArrayList<>();
    private SQLiteDatabase db;
    private Button buttonAll;
    private EditText meditText;
    /**
     * Select-all toggle state: false means the next press checks every row, true means it unchecks
     * them.
     */
    private boolean buttonAallCheckBox = false;

    private DialogChoiceListViewAdapter listViewAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog_choice);

        // Permission requests are asynchronous and not awaited; the rest of onCreate runs whether
        // or not they are granted.
        checkNeedPermissions();

        right_image_view = findViewById(R.id.right_image_view);
        right_image_view.setOnClickListener(this);

        TextView dialog_title = findViewById(R.id.dialog_title);
        dialog_title.setText("选择下载勘探点");

        listView = findViewById(R.id.lv_record);
        button = findViewById(R.id.button);
        button.setOnClickListener(this);


        context = getApplicationContext();
        Intent intent = getIntent();
        // A missing extra yields projectId 0, which is still sent to the server as "0".
        projectId = intent.getIntExtra("projectId",0);

        // Must run after listView is found at the line above, because intData attaches the adapter
        // to it.
        intData();

        buttonAll = findViewById(R.id.buttonAll);
        buttonAll.setOnClickListener(this);

        meditText = findViewById(R.id.editText);
        meditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Case-sensitive substring match on the point code: typing "ZK1" keeps "ZK1",
                // "ZK10" and "AZK12" but not "zk1". Points whose code is null never match a
                // non-empty query. When originalList is empty, typing changes nothing.
                if(s.toString().length()>0){
                    if(originalList!=null && originalList.size()>0){
                        List<PointEntity> tempList = new ArrayList<>();
                        for(int i = 0;i<originalList.size();i++){
                            PointEntity pointEntity = originalList.get(i);
                            String code = pointEntity.getCode();
                            if(code!=null){
                                if(code.contains(s.toString())){
                                    tempList.add(pointEntity);
                                }
                            }
                        }
                        listViewAdapter.addProjrctListData(tempList);
                    }
                }else{
                    // Empty text shows the full fetched list again.
                    listViewAdapter.addProjrctListData(originalList);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        halfAct3();
    }

    /*
    * 初始化数据
    * */
    void intData(){
        // The null checks keep existing lists if intData runs again, so the adapter is always
        // built on the same list object.
        if(originalList == null){
            originalList = new ArrayList<>();
        }
        if(list == null){
            list = new ArrayList<>();
        }
        listViewAdapter = new DialogChoiceListViewAdapter(this, list);
        listView.setAdapter(listViewAdapter);

        // Without a connection no request is made and no message is shown, so the list simply
        // stays empty.
        if (NetworkUtils.isNetworkConnected(this)) {
            dialog.show();
            // ConcurrentSkipListMap keeps the parameters sorted by key, so projectId is placed
            // before userId.
            Map params = new ConcurrentSkipListMap<>();
            params.put("userId", String.valueOf(userId));
            params.put("projectId", String.valueOf(projectId));
            // The reply comes back to handler with what = 111 and the body under the "jsonString"
            // key of the message data.
            HttpUtils.getHttpJsonString2(context, Commons.BASE_URL + Commons.PROJECT_GET_POINTS, params, handler, 111);
        }
    }

    /**
     * Created while the activity is constructed on the main thread, so the no-argument Handler
     * binds to the main looper and handleMessage may touch views and dialogs.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String jsonString = (String) msg.getData().get("jsonString");
            switch (msg.what) {
                case 111:
                    //勘探点列表
                    try {
                        // The progress dialog is dismissed first, so it closes even when the JSON
                        // below fails to parse.
                        dialog.dismiss();
                        JSONObject jsonObject = new JSONObject(jsonString);
                        if (jsonObject.has("code")) {
                            int code = jsonObject.getInt("code");
                            // "message" is read before the code is checked; a reply without it
                            // throws JSONException, which is caught below with only a stack trace.
                            String msgStr = new JSONObject(jsonString).getString("message");
                            if (code == 0) {
                                String pointsStr = jsonObject.getString("points");
                                JSONArray jsonArray = null;
                                // A JSON null under "points" comes back from getString as the text
                                // "null", which is treated as no points.
                                if (!pointsStr.equals("null")) {
                                    jsonArray = new JSONArray(pointsStr);
                                }
                                if (jsonArray != null && jsonArray.length() > 0) {
                                    List<PointEntity> pointEntityList = new ArrayList<>();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        PointEntity pointEntity = JSON.parseObject(jsonArray.getJSONObject(i).toString(), PointEntity.class);
                                        // Every fetched point starts unchecked, whatever the
                                        // server sent.
                                        pointEntity.setIscheck(false);
                                        pointEntityList.add(pointEntity);
                                    }
                                    // An empty or null points array skips this block, so the
                                    // previously shown list and originalList stay as they were.
                                    if (originalList != null) {
                                        originalList.clear();
                                        originalList.addAll(pointEntityList);
                                    }
                                    listViewAdapter.addProjrctListData(pointEntityList);
                                }
                            } else {
                                Toast.makeText(context, msgStr, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(context, getResources().getString(R.string.http_error_string), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 200:
                    try {
                        // Same first step as case 111: the dialog closes before any parsing.
                        dialog.dismiss();
                        JSONObject jsonObject = new JSONObject(jsonString);
                        if (jsonObject.has("code")) {
                            int code = jsonObject.getInt("code");
                            JSONObject jsonObject2 = new JSONObject(jsonString);
                            String msgStr = jsonObject2.getString("message");
                            if (code == 0) {
                                JSONArray jsonArray2 = null;
                                String pointEntityListStr = null;
                                // getJSONArray throws when "points" is missing or not an array;
                                // that is caught below and shown as the no-points toast. An empty
                                // array skips saving and downloading but still reaches finish().
                                if(new JSONObject(jsonString).getJSONArray("points") != null && new JSONObject(jsonString).getJSONArray("points").length() > 0){
                                    jsonArray2 = new JSONObject(jsonString).getJSONArray("points");
                                    String projectEntityStr = new JSONObject(jsonString).getString("project");
                                    // Stored in the field so download(), called further down, can
                                    // read the archive URL.
                                    zipUrl = new JSONObject(jsonString).getString("fileName");  //放置到压缩包的地址

                                    Project projectEntity = JSON.parseObject(projectEntityStr, Project.class);
                                    if(projectEntity!=null){
                                        // The stored row is reused across responses, and each
                                        // server field is overwritten here.
                                        if(downloadProjectEntity == null){
                                            // Loaded from the local database only the first time;
                                            // later replies reuse the same row object and
                                            // overwrite its server fields.
                                            downloadProjectEntity = DBInitBasicsData.dbProject.getProjectListByUserIdandProjectId(String.valueOf(userId), String.valueOf(projectId)).get(0);
                                        }
                                        downloadProjectEntity.setProjectCode(projectEntity.getProjectCode());
                                        downloadProjectEntity.setProjectName(projectEntity.getName());
                                        downloadProjectEntity.setCompany(projectEntity.getCompany());
                                        downloadProjectEntity.setOwner(projectEntity.getOwner());
                                        downloadProjectEntity.setPrincipal(projectEntity.getUserName());
                                        downloadProjectEntity.setStartTime(projectEntity.getStartTime());
                                        downloadProjectEntity.setEndTime(projectEntity.getEndTime());
                                        downloadProjectEntity.setDescription(projectEntity.getDesc());
                                        // Parts are joined with no separator: province "A", city
                                        // "B", district "C" and address "12 Road" give "ABC12
                                        // Road". Each of province, city and district must be
                                        // present or the call throws before the address is set.
                                        String addressTemp = projectEntity.getProvince().getName()+
                                                projectEntity.getCity().getName()+
                                                projectEntity.getDistrict().getName()+
                                                projectEntity.getAddress();
                                        downloadProjectEntity.setAddress(addressTemp);
                                    }

                                    List<DBPointEntity> dbPointEntityList = new ArrayList<>();
                                    if(jsonArray2!=null && jsonArray2.length()>0){
                                        for(int i = 0;i<jsonArray2.length();i++){
                                            pointEntityListStr = jsonArray2.getJSONObject(i).toString();
                                            ProspectPointVo prospectPointVo = JSON.parseObject(pointEntityListStr, ProspectPointVo.class);
                                            // creator and project are nested objects in the point
                                            // JSON; only their "id" values are kept, as strings,
                                            // and are parsed to int just below. For example,
                                            // creator {"id":7} gives "7" and then userId 7.
                                            String creator = new JSONObject(jsonArray2.getJSONObject(i).toString()).getString("creator");
                                            String creatorId = new JSONObject(creator).getString("id");
                                            prospectPointVo.setCreator(creatorId);
                                            String project = new JSONObject(jsonArray2.getJSONObject(i).toString()).getString("project");
                                            // This local projectId shadows the activity field for
                                            // the rest of the loop body; the value stored on the
                                            // point comes from the server, not from the intent.
                                            String projectId = new JSONObject(project).getString("id");
                                            prospectPointVo.setProject(projectId);
                                            DBPointEntity dbPointEntity = new DBPointEntity();
                                            dbPointEntity.setUserId(Integer.valueOf(prospectPointVo.getCreator()));
                                            dbPointEntity.setProjectId(Integer.valueOf(prospectPointVo.getProject()));
                                            dbPointEntity.setProjectCode(prospectPointVo.getProjectCode());
                                            dbPointEntity.setPointId(prospectPointVo.getId().intValue());
                                            dbPointEntity.setPointCode(prospectPointVo.getPointCode());
                                            dbPointEntity.setPointType(prospectPointVo.getPointType());
                                            dbPointEntity.setHeight(prospectPointVo.getHeight());

                                            if(prospectPointVo.getCreateTime()!=null){
                                                // Server timestamps are formatted to strings with
                                                // formatter 5; a null time leaves the field at its
                                                // default.
                                                dbPointEntity.setSaveTime(DateUtils.initFormatter(5).format(prospectPointVo.getCreateTime()));
                                            }
                                            if(prospectPointVo.getUpdateTime()!=null){
                                                dbPointEntity.setUpdateTime(DateUtils.initFormatter(5).format(prospectPointVo.getUpdateTime()));
                                            }
                                            // The coordinate must be "longitude,latitude" with a
                                            // comma between them. For "120.15,30.28" the longitude
                                            // is "120.15" and the latitude "30.28". A missing
                                            // value, or one without a part after the comma, leaves
                                            // longitude and latitude unset.
                                            String coordinate = prospectPointVo.getCoordinate();
                                            String[] coordinateParts = coordinate == null ? new String[0] : coordinate.split(",");
                                            if(coordinateParts.length > 1){
                                                String longitude = coordinateParts[0];
                                                String latitude = coordinateParts[1];
                                                dbPointEntity.setLongitude(longitude);
                                                dbPointEntity.setLatitude(latitude);
                                            }
                                            dbPointEntity.setRecorder(prospectPointVo.getUserName());
                                            dbPointEntity.setAddress(prospectPointVo.getAddress());
                                            dbPointEntity.setCaptain(prospectPointVo.getCaptain());
                                            dbPointEntity.setAccDirName(prospectPointVo.getUpLoadPath());
                                            //是否更新
                                            dbPointEntity.setIsUpdate(1);
                                            //是否删除
                                            dbPointEntity.setDeleteFlag(0);
                                            //地表标高添加
                                            if(prospectPointVo.getSurfaceElevation() != null){
                                                dbPointEntity.setSurfaceElevation(prospectPointVo.getSurfaceElevation());
                                            }
                                            //水深添加
                                            if(prospectPointVo.getDepthOfWater() != null){
                                                dbPointEntity.setDepthOfWater(prospectPointVo.getDepthOfWater());
                                            }
                                            // Optional numeric and text fields are copied only
                                            // when the server sent them, so absent values keep
                                            // DBPointEntity's defaults.
                                            if(prospectPointVo.getZjxh()!=null){
                                                dbPointEntity.setZjxh(prospectPointVo.getZjxh());
                                            }
                                            if(prospectPointVo.getZjbh()!=null){
                                                dbPointEntity.setZjbh(prospectPointVo.getZjbh());
                                            }

                                            // A fresh converter is made for each point; each
                                            // nested record list below is converted only when it
                                            // is non-null and non-empty.
                                            DownloadObjectUtils downloadObjectUtils = new DownloadObjectUtils();
                                            //封装附件
                                            if(prospectPointVo.getFiles()!=null && prospectPointVo.getFiles().size()>0){
                                                // Images are appended before videos, so files holds
                                                // all images first.
                                                Accessory accessory = downloadObjectUtils.packageAccessory(prospectPointVo.getFiles(),1);
                                                dbPointEntity.files.addAll(accessory.getImages());
                                                dbPointEntity.files.addAll(accessory.getVideos());
                                            }
                                            //封装回次记录
                                            if(prospectPointVo!=null && prospectPointVo.getRecordHC()!=null && prospectPointVo.getRecordHC().size()>0){
                                                dbPointEntity.setRecordHC(downloadObjectUtils.packageRoundtripsObject(prospectPointVo.getRecordHC()));
                                            }
                                            //封装岩土记录
                                            if(prospectPointVo.getRecordYT()!=null && prospectPointVo.getRecordYT().size()>0){
                                                dbPointEntity.setRecordYT(downloadObjectUtils.packageRockSoilObject(prospectPointVo.getRecordYT()));
                                            }
                                            //封装SW记录
                                            if(prospectPointVo.getRecordSW()!=null && prospectPointVo.getRecordSW().size()>0){
                                                dbPointEntity.setRecordSW(downloadObjectUtils.packageDBRecordSWEntity(prospectPointVo.getRecordSW()));
                                            }
                                            //封装动探记录
                                            if(prospectPointVo!=null && prospectPointVo.getRecordDT()!=null && prospectPointVo.getRecordDT().size()>0){
                                                dbPointEntity.setRecordDT(downloadObjectUtils.packageMoveObject(prospectPointVo.getRecordDT()));
                                            }
                                            //封装标贯记录
                                            if(prospectPointVo!=null && prospectPointVo.getRecordBG()!=null && prospectPointVo.getRecordBG().size()>0){
                                                dbPointEntity.setRecordBG(downloadObjectUtils.packageSptObject(prospectPointVo.getRecordBG()));
                                            }
                                            //封装其他记录
                                            if(prospectPointVo.getRecordQT()!=null && prospectPointVo.getRecordQT().size()>0){
                                                dbPointEntity.setRecordQT(downloadObjectUtils.packageDBRecordQTEntity(prospectPointVo.getRecordQT()));
                                            }
                                            //封装取水记录
                                            if(prospectPointVo!=null && prospectPointVo.getRecordQS()!=null && prospectPointVo.getRecordQS().size()>0){
                                                dbPointEntity.setRecordQS(downloadObjectUtils.packageIntakeObject(prospectPointVo.getRecordQS()));
                                            }
                                            //封装备注记录
                                            if(prospectPointVo!=null && prospectPointVo.getRecordBZ()!=null && prospectPointVo.getRecordBZ().size()>0){
                                                dbPointEntity.setRecordBZ(downloadObjectUtils.packageRemarksObject(prospectPointVo.getRecordBZ()));
                                            }
                                            dbPointEntityList.add(dbPointEntity);
                                        }
                                    }

                                    //先更新项目对象
                                    db = helper.getReadableDatabase();
                                    // The project update and all point writes commit together; an
                                    // exception before setTransactionSuccessful makes
                                    // endTransaction roll every one of them back.
                                    db.beginTransaction();
                                    try{
                                        DBInitBasicsData.dbProject.updateProject(downloadProjectEntity,db);
                                        // With no converted points only the project row is
                                        // written.
                                        if(dbPointEntityList.size()>0){
                                            DBInitBasicsData.dbPoint.downloadBatchProcessPointList(dbPointEntityList,db);
                                        }
                                        db.setTransactionSuccessful();
                                    }finally {
                                        db.endTransaction();
                                    }
                                    db.close();
                                    // The archive name is skipped when the server sent none, a
                                    // JSON null (read as the text "null"), or an empty string.
                                    if(zipUrl!=null && !zipUrl.equals("null") &&  zipUrl.length()>0){
                                        //开始下载
                                        download();
                                    }
                                }
                                finish();
                            } else {
                                Toast.makeText(context, msgStr, Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            Toast.makeText(context, getResources().getString(R.string.http_error_string), Toast.LENGTH_SHORT).show();
                        }

                    } catch (JSONException e) {
                        // Any JSON failure in this branch, not only a missing points array, ends
                        // here with the same toast.
                        e.printStackTrace();
                        Toast.makeText(context, "项目下面没有勘探点", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button:
            // Checked ids are joined with trailing commas and the last comma is cut: ids 12, 15
            // and 20 give "12,15,20". With nothing checked, str stays empty and no request is
            // sent.
            if(list!=null && list.size()>0){
                //拼接选中的勘探点id
                String str = "";
                for (int i = 0; i < list.size(); i++) {
                    PointEntity pointEntity = list.get(i);
                    boolean ischeck = pointEntity.isIscheck();
                    if (ischeck) {
                        str += pointEntity.getId()+",";
                    }
                }
                // The length test is what decides whether anything was selected.
                if(str!="" && str.length()!=0){
                    str = str.substring(0,str.length()-1);
                    //联网请求下载
                    //判断是否有网络
                    if (!NetworkUtils.isNetworkConnected(getApplicationContext())) {
                        Toast.makeText(getApplicationContext(), "网络连接失败", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    dialog.show();
                    Map params = new ConcurrentSkipListMap<>();
                    params.put("userId", String.valueOf(userId));
                    params.put("projectId", String.valueOf(projectId));
                    params.put("pointIds", str);
                    // The reply comes back to handler with what = 200.
                    HttpUtils.getHttpJsonString2(context, Commons.BASE_URL + Commons.POINT_LIST, params, handler, 200);

                }

            }
                break;
            case R.id.buttonAll:
                // Applies the same value to every row: the first press checks all, the next
                // unchecks all, and so on. The flag flips only after the loop.
                for(PointEntity pointEntity:list){
                  if(buttonAallCheckBox == false){
                      pointEntity.setIscheck(true);
                  }else{
                      pointEntity.setIscheck(false);
                  }
                }
                buttonAallCheckBox = !buttonAallCheckBox;
                // The adapter is refreshed once, after all flags are set.
                listViewAdapter.notifyDataSetChanged();
                break;
            // The close icon ends the activity without sending anything.
            case R.id.right_image_view:
                finish();
                break;
        }
    }

    /**
     * Archive URL from the last 200 reply; download, downloadZip, unzipArchive and the download
     * service connection all read it, so it must be set before any of them runs.
     */
    private String zipUrl;  //封装的压缩包

    private int chunk;
    String zipFileName;
    private String fileName;
    private String filePath;


    private String environmentFileRoot;

    /**
     * Downloads the archive itself into BASEPATH rather than the Downloads directory used by
     * download(), then hands over to unzipArchive, which looks for it there.
     */
    public void downloadZip() {
        // The file name is the text after the last '/', or the whole URL if there is none, then
        // URL-encoded, so "a b.zip" becomes "a+b.zip". unzipArchive must compute the same name so
        // its paths match.
        String zipUrlTemp = zipUrl.substring(zipUrl.lastIndexOf('/') + 1);
        //将文件名字编码

        String zipNameTemp = zipUrlTemp;
        try {
            zipNameTemp = URLEncoder.encode(zipNameTemp, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        zipUrlTemp = zipNameTemp;
        // The target file is created from the encoded name; an existing file with that name is
        // overwritten by the stream below.
        File zipFile = new File(FileUtils.BASEPATH + "/" + zipUrlTemp);
        //下载压缩包
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Network I/O runs off the UI thread, with a 5 s connect timeout and a 10 s read
                // timeout. unzipArchive is posted back to the UI thread after any run that does not
                // throw, including non-200 replies where no file is written. An exception skips
                // it.
                try {
                    URL url = new URL(zipUrl);
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(10000);
                    connection.connect();
                    int responseCode = connection.getResponseCode();
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        InputStream is = connection.getInputStream();
                        // Copies the body in 1 KB chunks until read returns -1; the streams are
                        // closed only when the copy completes without an exception.
                        FileOutputStream fos = new FileOutputStream(zipFile);
                        byte[] buffer = new byte[1024];
                        int len = -1;
                        while ((len = is.read(buffer)) != -1) {
                            fos.write(buffer, 0, len);
                        }
                        fos.close();
                        is.close();
                    }
                    // runOnUiThread is needed because unzipArchive shows a Toast and sends an HTTP
                    // request whose reply goes to the main-thread handler.
                    connection.disconnect();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            unzipArchive();
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Rebuilds the same encoded name as downloadZip, unzips the archive into BASEPATH, deletes it,
     * then sends that name to DOWNLOAD_SUCCESS with the reply routed to handler as what 999.
     */
    private void unzipArchive() {

        String zipUrlTemp = zipUrl.substring(zipUrl.lastIndexOf('/') + 1);

        //将文件名字编码

        String zipNameTemp = zipUrlTemp;
        try {
            zipNameTemp = URLEncoder.encode(zipNameTemp, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        zipUrlTemp = zipNameTemp;
        // The success toast is shown before unzipping, so it appears even when the archive was
        // never written.
        Toast.makeText(context, "下载成功", Toast.LENGTH_SHORT).show();

        ZipUtil.Unzip(FileUtils.BASEPATH + "/" + zipUrlTemp, FileUtils.BASEPATH + "/");
        FileUtils.deleteFile(FileUtils.BASEPATH + "/" + zipUrlTemp);

        //请求服务器删除压缩包
        RequestParams params = new RequestParams();
        // The server is sent the URL-encoded name, not the raw one from the URL.
        params.put("fileName",zipUrlTemp);
        HttpUtils.getHttpJsonString(context, Commons.BASE_URL + Commons.DOWNLOAD_SUCCESS, params, handler, 999);
    }

    /**
     * Queues the zip with the system DownloadManager into this app's external Downloads directory
     * and registers a receiver for this download's completion. On success the archive is
     * unzipped into BASEPATH and deleted, and the server is told to remove its copy.
     */
    public void download() {
        //下载完成广播过滤
        IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);

        //创建请求
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(zipUrl));

        //从URL取压缩包文件名
        zipFileName = zipUrl.substring(zipUrl.lastIndexOf('/') + 1);
        try {
            // Encoded the same way as in downloadZip: "a b.zip" becomes "a+b.zip". Both the saved
            // file and the name reported to the server use this encoded form.
            zipFileName = URLEncoder.encode(zipFileName, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        System.out.println("下载的URL为："+zipUrl);
        // FILE_URI is BASEPATH plus "/", which is only where the archive is unpacked; the file
        // itself is saved in file_dic below.
        System.out.println("下载的文件路径为："+FILE_URI+zipFileName);
        // The app-specific external Downloads directory; the unzip and delete in the completion
        // callback build the same path from it.
        File file_dic = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),zipFileName);
        //下载文件的路径
        request.setDestinationUri(Uri.fromFile(file_dic));
        System.out.println("下载的文件路径为222222："+file_dic.getPath());

        //获取DownloadManager
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // The download may run on either mobile data or Wi-Fi.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setVisibleInDownloadsUi(true);

        //添加一个下载任务
        final long downloadId = downloadManager.enqueue(request);

        //注册下载完成广播
        context.registerReceiver(DownloadBroadCastReceiver.builder(new IDownloadlister() {
            @Override
            public void success() {
                //这里进行解压操作
                Toast.makeText(context, "下载成功", Toast.LENGTH_SHORT).show();
                try {
                    // These existence checks look in BASEPATH and only print to the log; they do
                    // not change what is unzipped.
                    File file = new File(FILE_URI);
                    if (!file.exists() && !file.isDirectory()) //判断文件夹是否存在
                    {
                        System.out.println("文件夹不存在");
                    } else {
                        System.out.println("文件夹已存在");
                    }
                    file = new File(FILE_URI + zipFileName);
                    if (!file.exists()) //判断文件是否存在
                    {
                        System.out.println("文件不存在");
                    } else {
                        System.out.println("文件已存在");
                    }
                    file = new File(FILE_URI + zipFileName);
                    if (file.exists() && file.isFile()) {
                        System.out.println("文件大小为：" + file.length());
                    } else {
                        System.out.println("file doesn't exist or is not a file");
                    }

                    // Unpacks from the Downloads directory into BASEPATH, then deletes the
                    // archive. A failure here is caught, so the server is still told to delete its
                    // copy.
                    ZipUtil.Unzip(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/" + zipFileName, FileUtils.BASEPATH + "/");
                    FileUtils.deleteFile(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/" + zipFileName);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                //这边请求服务器删除压缩包
                RequestParams params = new RequestParams();
                // zipFileName is a field, so a second download started before this callback runs
                // would change the name used here.
                params.put("fileName", zipFileName);
                // The reply goes to handler2, which only prints it.
                HttpUtils.getHttpJsonString(context, Commons.BASE_URL + Commons.DOWNLOAD_SUCCESS, params, handler2, 999);
            }

            @Override
            public void success(Uri uri) {
            }
        }, downloadId), intentFilter);
        System.out.println("我执行了！！！");


    }

    /**
     * Receives the DOWNLOAD_SUCCESS reply from download(); any other what value is ignored.
     */
    private Handler handler2 = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == 999){
                System.out.println("999msg===>"+msg.getData().getString("jsonString"));
            }
        }
    };

    /*
   * 服务绑定成功后
   * */
    private ServiceConnection downloadServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            myBinder = (MyBinder) service;
            myBinder.downloadFile(getApplicationContext(),zipUrl);  //url地址
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    private ServiceConnection uploadServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Passes fileName and chunk from the fields to the bound service's upload call.
            myBinder = (MyBinder) service;
            myBinder.uploadFile(getApplicationContext(),fileName,chunk);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };


    /*
* 检查权限并申请
* */
    private void checkNeedPermissions() {
        // Both checks use request code 1; when storage is missing, storage is requested here and
        // then again together with the camera below.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        }

        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CAMERA,android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        }
    }

    private DBProjectEntity downloadProjectEntity;
    private final String FILE_URI = FileUtils.BASEPATH+"/";

    /**
     * Resolves the root once and caches it in environmentFileRoot. With storage mounted, versions
     * below Android Q use the shared external storage root and Q and later use the app-specific
     * external directory. Without mounted storage it uses the internal files directory. If the
     * app-specific directory is null, nothing is cached, the next call tries again, and this call
     * returns the empty or null value.
     */
    public String initFileRoot(Context context) {
        if (TextUtils.isEmpty(environmentFileRoot)) {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                int sdkInt = Build.VERSION.SDK_INT;
                Log.e("FileHelp", "SDK_INT::" + sdkInt);
                if (sdkInt < Build.VERSION_CODES.Q) {
                    environmentFileRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
                } else {
                    File externalFilesDir = context.getExternalFilesDir(null);
                    if (externalFilesDir != null) {
                        environmentFileRoot = externalFilesDir.getAbsolutePath();
                    }
                }
            } else {
                environmentFileRoot = context.getFilesDir().getAbsolutePath();
            }
        }
        Log.e("FileHelp", "environmentFileRoot::" + environmentFileRoot);
        return environmentFileRoot;
    }
}
