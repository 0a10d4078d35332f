/*
 * Shows one soil sample record as a form, loads it from the server when the screen opens and sends
 * it back in one of two ways. onCreate builds the views, sets button visibility from the passed
 * TestTecordObject's check status and the role checks, then requests the record; handler case 18
 * fills and locks the fields and loads server files into the shared Commons.accessory lists. The
 * record button posts either a check result (xdrUpload, reply 200) or the full record with new
 * media as multipart data (jlrUpload, reply 123). The grids, the photo screen and the fullscreen
 * viewer share Commons.accessory, and result 903 on request 309 redraws the grids.
 */
package com.velbedex.smartrockdatamanagementsystem.activities;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.fastjson.JSON;
import com.velbedex.smartrockdatamanagementsystem.R;
import com.velbedex.smartrockdatamanagementsystem.adapter.MyGridViewAdapter;
import com.velbedex.smartrockdatamanagementsystem.common.Commons;
import com.velbedex.smartrockdatamanagementsystem.db.DBSoilSample;
import com.velbedex.smartrockdatamanagementsystem.entity.AccessoryEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.CheckEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.DBAccessoryEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.SoilSampleEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.SoilSampleServerReturnResult;
import com.velbedex.smartrockdatamanagementsystem.entity.TestTecordObject;
import com.velbedex.smartrockdatamanagementsystem.myview.MyEditText;
import com.velbedex.smartrockdatamanagementsystem.myview.MyGridView;
import com.velbedex.smartrockdatamanagementsystem.myview.MyProgressDialog;
import com.velbedex.smartrockdatamanagementsystem.utils.DateUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.FileUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.HttpUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.NetworkUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.RandomNumberUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Works in two modes chosen by testTecordObject.getCheckStatus(): with -1 a user passing isRoleXDR
 * records a check result against the fetched data, and with 2 a user passing isRoleJLR edits the
 * record fields and attaches photos and videos. With any other status the record button's click
 * does nothing, because onClick only branches on -1 and 2.
 */
public class SoilSampleNumberActivity extends BasicActivity implements View.OnClickListener {
    private ConstraintLayout head;//头部控件 包含标题 回退 拍照
    private EditText jcbh;//检测编号
    private EditText sybh;//试样编号
    private Spinner yplb;//样品类别
    private EditText zkh;//钻孔号
    private EditText qysd;//取样深度
    private EditText qysd2;//取样深度2

    private EditText jlr;//记录人

    private EditText syrq;//试样日期
    private EditText syyj;//试样依据

    private EditText snwd;//室内温度
    private EditText snsd;//室内湿度
    private EditText zt;//状态
    private EditText tl;//土类
    private EditText jycd;//加园程度
    private EditText zw;//植物
    private EditText qw;//气味
    private EditText yzcd;//腐蚀程度

    private ImageView photographButton;//拍照
    /**
     * Created and shown before the requests in onCreate and xdrUpload, and dismissed at the top of
     * handleMessage whatever the reply code is.
     */
    public MyProgressDialog dialog;

    /*检测人及检测结果*/
    private LinearLayout check_status_id;
    private TextView jdr;//检测人
    private Spinner jdjg;//检测结果  正确 不正确
    private MyEditText jdyjdescription;//检测依据
  private TextView syrq_textview;
  private EditText color;
    private MyGridView ivGv,videoGv;
    private DBSoilSample dbSoilSample;
    /**
     * Both adapters read the same Commons.accessory object, so after its image or video lists
     * change, notifyDataSetChanged must be called on both for the grids to redraw.
     */
    private MyGridViewAdapter myGridViewAdapterImages;
    private MyGridViewAdapter myGridViewAdapterVideos;

    /*底部按钮*/
    private ConstraintLayout bottom_layout_id;
    private Button record_button;
    /*底部按钮*/
    private Button temporaryButton;//暂存按钮

   /*底部按钮*/
   private Button button2;

    private Context context;
    private int projectId;//项目ID
    private String projectCode;//项目编号
    /**
     * Stays -1 when the caller passed no recordId extra; in that case fatherId is left out when
     * the photo screen is opened.
     */
    private int recordId;

    /**
     * Null until handler case 18 parses the server's soilSample object. jlrUpload returns without
     * sending while it is null. During onCreate it is always still null, so initValue and
     * checkStatusView take their no-entity branch there.
     */
    private SoilSampleEntity soilSampleEntity;
    /**
     * Sent back as the resultCode extra of the RESULT_OK intent when either upload reports
     * success.
     */
    int requestCode;
    /**
     * Rebuilt on each jlrUpload call: builder collects the JSON part and the file parts, and body
     * is what it builds and what gets sent.
     */
    private MultipartBody body;
    private MultipartBody.Builder builder;
    /**
     * Passed in by the caller as a Serializable extra; its id keys both the fetch and the check
     * result, and its check status selects the mode everywhere in this screen.
     */
    private TestTecordObject testTecordObject;
    /**
     * Receives server replies on the main thread, told apart by msg.what: 18 for the fetched
     * record, 200 for the check result and 123 for the record upload. Each reply's body is read as
     * a string from the message data under the jsonString key.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // The dialog is closed before the reply is examined, so a failed reply or an unmatched
            // code still clears it.
            if (dialog!=null){
                dialog.dismiss();
            }
            String jsonString = msg.getData().getString("jsonString");
            Log.d("debug", "jsonString===>"+jsonString);
            switch (msg.what){
                case 18://请求原状土编号
                    try {
                        JSONObject jsonObject = new JSONObject(jsonString);
                        // Each top-level key is handled on its own, so one reply can fill the form
                        // from soilSample, load files and also show a FAIL text.
                        if (jsonObject.has("soilSample")){
                            String soilSampleString = jsonObject.getString("soilSample");
                            soilSampleEntity = JSON.parseObject(soilSampleString,SoilSampleEntity.class);
                            if (soilSampleEntity!=null){
                                // The server id is copied into webId through its string form, so
                                // an id of 42 becomes 42L.
                                soilSampleEntity.setWebId(Long.parseLong(String.valueOf(soilSampleEntity.getId())));
                                jcbh.setText(soilSampleEntity.getCheckCode());
                                sybh.setText(soilSampleEntity.getSybh());

                                zkh.setText(soilSampleEntity.getZkh());
                                qysd.setText(soilSampleEntity.getQysd());
                                qysd2.setText(soilSampleEntity.getQysdjs());

                                jlr.setText(soilSampleEntity.getJlrName());
                                syrq.setText(soilSampleEntity.getSyrq());
                                syyj.setText(soilSampleEntity.getSyyj());

                                snwd.setText(soilSampleEntity.getSnwd());
                                snsd.setText(soilSampleEntity.getSnsd());
                                tl .setText(soilSampleEntity.getTl());
                                color .setText(soilSampleEntity.getYs());
                                zt .setText(soilSampleEntity.getZt());
                                jycd.setText(soilSampleEntity.getJycd());
                                zw.setText(soilSampleEntity.getZw());
                                qw.setText(soilSampleEntity.getQw());
                                yzcd.setText(soilSampleEntity.getYzcd());

                                // Refills the sample category spinner now that the entity exists,
                                // so initValue hands the entity's stored yplb text to initData.
                                initValue(1);

                                // Status -1: every record field is made read-only by disabling it,
                                // removing focus and dropping its key listener. The check fields
                                // below are not touched, so the checker can still pick a result
                                // and write a reason.
                                if (testTecordObject.getCheckStatus()==-1){//不能输入检测的内容；如果检测不通过
                                    //校对
                                    jcbh.setEnabled(false);
                                    jcbh.setFocusable(false);
                                    jcbh.setKeyListener(null);
                                    sybh.setEnabled(false);
                                    sybh.setFocusable(false);
                                    sybh.setKeyListener(null);
                                    zkh.setEnabled(false);
                                    zkh.setFocusable(false);
                                    zkh.setKeyListener(null);
                                    qysd.setEnabled(false);
                                    qysd.setFocusable(false);
                                    qysd.setKeyListener(null);
                                    qysd2.setEnabled(false);
                                    qysd2.setFocusable(false);
                                    qysd2.setKeyListener(null);
                                    //记录人
                                    jlr.setEnabled(false);
                                    jlr.setFocusable(false);
                                    jlr.setKeyListener(null);
                                    syrq.setEnabled(false);
                                    syrq.setFocusable(false);
                                    syrq.setKeyListener(null);
                                    syyj.setEnabled(false);
                                    syyj.setFocusable(false);
                                    syyj.setKeyListener(null);
                                    snwd.setEnabled(false);
                                    snwd.setFocusable(false);
                                    snwd.setKeyListener(null);
                                    snsd.setEnabled(false);
                                    snsd.setFocusable(false);
                                    snsd.setKeyListener(null);
                                    tl.setEnabled(false);
                                    tl.setFocusable(false);
                                    tl.setKeyListener(null);
                                    color.setEnabled(false);
                                    color.setFocusable(false);
                                    color.setKeyListener(null);
                                    zt.setEnabled(false);
                                    zt.setFocusable(false);
                                    zt.setKeyListener(null);
                                    jycd.setEnabled(false);
                                    jycd.setFocusable(false);
                                    jycd.setKeyListener(null);
                                    zw.setEnabled(false);
                                    zw.setFocusable(false);
                                    zw.setKeyListener(null);
                                    qw.setEnabled(false);
                                    qw.setFocusable(false);
                                    qw.setKeyListener(null);
                                    yzcd.setEnabled(false);
                                    yzcd.setFocusable(false);
                                    yzcd.setKeyListener(null);
                                    // If the record already holds checkStatus 1, the result
                                    // spinner is rebuilt with "正确" handed to initData.
                                    if (soilSampleEntity.getCheckStatus()!=null&&soilSampleEntity.getCheckStatus()==1){//检测未通过
                                        String jdjgStrings[] = new String[]{"正确","不正确"};
                                        if ( soilSampleEntity==null){
                                            initData(jdjgStrings,jdjg);
                                        }else {
                                            initData(jdjgStrings,jdjg,"正确");
                                        }
                                    }


                                }else if (testTecordObject.getCheckStatus()==2){//如果检测通过 不允许输入检测人及检测结果
                                    jdr.setText(soilSampleEntity.getJdrName());
                                    jdyjdescription.setText(soilSampleEntity.getCheckReason());
                                    //检测
                                    String jdjgStrings[] = new String[]{"正确","不正确"};
                                    if ( soilSampleEntity==null){
                                        initData(jdjgStrings,jdjg);
                                    }else {
                                        initData(jdjgStrings,jdjg,"不正确");
                                    }
                                    jdr.setEnabled(false);
                                    jdr.setFocusable(false);
                                    jdr.setKeyListener(null);
                                    jdyjdescription.setEnabled(false);
                                    jdyjdescription.setFocusable(false);
                                    jdyjdescription.setKeyListener(null);
                                    jdjg.setClickable(false);
                                }
                            }
                        }
                        // Files are loaded only when the files value parses as a JSON array with
                        // at least one entry; an empty array leaves the current lists as they are.
                        if (jsonObject.has("files")&& StringUtils.isJsonArray(jsonObject.getString("files"))){
                            JSONArray jsonArray = jsonObject.getJSONArray("files");
                            if (jsonArray!=null&&jsonArray.length()>0){
                                new ArrayList<DBAccessoryEntity>();
                                new ArrayList<DBAccessoryEntity>();
                                // Entries already in the shared lists are dropped before the
                                // server's set is added, so a repeated fetch does not stack
                                // duplicates.
                                if (Commons.accessory !=null&&Commons.accessory.getImages()!=null&&Commons.accessory.getImages().size()>0){
                                    Commons.accessory.getImages().clear();
                                }
                                if (Commons.accessory !=null&&Commons.accessory.getVideos()!=null&&Commons.accessory.getVideos().size()>0){
                                    Commons.accessory.getVideos().clear();
                                }
                                // Server type 1 becomes a local image of type 1, and server type 3
                                // becomes a local video of type 2; any other type is skipped. Each
                                // copy gets isSave 3, which jlrUpload uses to leave these files
                                // out of both the local copy step and the upload.
                                for (int i=0;i<jsonArray.length();i++){
                                    AccessoryEntity accessoryEntity = JSON.parseObject(jsonArray.getString(i),AccessoryEntity.class);
                                    if (accessoryEntity!=null){
                                        DBAccessoryEntity accessoryEntity2 = new DBAccessoryEntity();
                                        accessoryEntity2.setId(accessoryEntity.getId());
                                        accessoryEntity2.setStorePath(accessoryEntity.getUrl());
                                        accessoryEntity2.setIsSave(3);
                                        if (accessoryEntity.getType()==1){
                                            accessoryEntity2.setType(1);
                                            accessoryEntity2.setName("拍照片");
                                            Commons.accessory.getImages().add(accessoryEntity2);
                                        }else if (accessoryEntity.getType()==3){
                                            accessoryEntity2.setType(2);
                                            accessoryEntity2.setName("视频");
                                            Commons.accessory.getVideos().add(accessoryEntity2);
                                        }

                                    }
                                }
                                // Both adapters are refreshed because they render the lists that
                                // were just rebuilt.
                                myGridViewAdapterImages.notifyDataSetChanged();
                                myGridViewAdapterVideos.notifyDataSetChanged();
                            }
                        }
                        // A FAIL text is shown even when a soilSample object was also present and
                        // filled the form.
                        if (jsonObject.has("FAIL")){
                            String failString = jsonObject.getString("FAIL");
                            Toast.makeText(context, failString, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
                // Check result reply: a SUCCESS key shows its text and closes the screen with
                // RESULT_OK, while a FAIL key only shows its text and keeps the screen open.
                case 200:
                    try {
                        JSONObject jsonObject = new JSONObject(jsonString);
                        if (jsonObject.has("SUCCESS")){
                            String successString = jsonObject.getString("SUCCESS");
                            Toast.makeText(context, successString, Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent();
                            intent.putExtra("resultCode",requestCode);
                            setResult(RESULT_OK,intent);
                            finish();
                        }
                        if (jsonObject.has("FAIL")){
                            String failString = jsonObject.getString("FAIL");
                            Toast.makeText(context, failString, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
                // Record upload reply, parsed with fastjson into SoilSampleServerReturnResult: a
                // non-null SUCCESS closes the screen with RESULT_OK, and otherwise the FAIL
                // field's text is shown.
                case 123://新增数据
                    SoilSampleServerReturnResult soilSampleServerReturnResult = JSON.parseObject(jsonString,SoilSampleServerReturnResult.class);
                    if (soilSampleServerReturnResult.getSUCCESS()!=null){
                        soilSampleServerReturnResult.getSUCCESS();
                        Toast.makeText(context, "上传成功", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent();
                        intent.putExtra("resultCode",requestCode);
                        setResult(RESULT_OK,intent);
                        finish();
                    }else {
                        Toast.makeText(context, soilSampleServerReturnResult.getFAIL(), Toast.LENGTH_SHORT).show();
                    }
                    break;

            }
        }
    };
    //样品类别  清空：1 原状样 2 扰动样
    private void initValue(int flag){
        String yplbStrings[] = new String[]{"清空...","原状样","扰动样"};
        if ( soilSampleEntity==null){
            initData(yplbStrings,yplb);
        }else {
            initData(yplbStrings,yplb,soilSampleEntity.getYplb());
        }
    }
    /**
     * Creates both grid adapters over the shared Commons.accessory, passing 0 for the image grid
     * and 1 for the video grid. It must run after contentView has found ivGv and videoGv.
     */
    private void initGridView() {
        //设置适配器
        myGridViewAdapterImages=new MyGridViewAdapter( this, 0, Commons.accessory);
        ivGv.setAdapter(myGridViewAdapterImages);
        //设置适配器
        myGridViewAdapterVideos=new MyGridViewAdapter( this, 1, Commons.accessory);
        videoGv.setAdapter(myGridViewAdapterVideos);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_soil_sample_number);
        // Missing extras give projectId 0 and recordId -1.
        projectId = getIntent().getIntExtra("projectId",0);
        projectCode = getIntent().getStringExtra("projectCode");
        recordId = getIntent().getIntExtra("recordId",-1);
        // Read before any view setup, because checkStatusView and the visibility branches below
        // depend on its status.
        testTecordObject = (TestTecordObject) getIntent().getSerializableExtra("TestTecordObject");
        context = getApplicationContext();
        // Called before initGridView builds both adapters on Commons.accessory.
        Commons.accessory.init();

        // The four view builders must run before the status branches below, which change the
        // visibility of photographButton, record_button and temporaryButton found here.
        topView();
        contentView();
        checkStatusView();
        bottomView();
        initValue(1);
        initGridView();
        // With status -1 the photo button is hidden for every user. The record and temporary
        // buttons show only when isRoleXDR passes, and for that role the record button is
        // relabeled.
        if (testTecordObject.getCheckStatus() == -1){//条件1、检测角色的登录人 后面还有条件
            if (isRoleXDR()){
                record_button.setText("校对完");
                record_button.setVisibility(View.VISIBLE);
                temporaryButton.setVisibility(View.VISIBLE);
            }else {
                record_button.setVisibility(View.GONE);
                temporaryButton.setVisibility(View.GONE);
            }
            photographButton.setVisibility(View.GONE);//条件2、不显示拍照

        }else if (testTecordObject.getCheckStatus() == 2){//条件1、检测角色的登录人 后面还有条件
            if (isRoleJLR()){
                photographButton.setVisibility(View.VISIBLE);//拍摄照片及视频
                yplb.setOnItemSelectedListener(spinnerListener);//监听选择框的改变
                record_button.setVisibility(View.VISIBLE);
                temporaryButton.setVisibility(View.VISIBLE);
            }else {
                photographButton.setVisibility(View.GONE);//拍摄照片及视频
                record_button.setVisibility(View.GONE);
                temporaryButton.setVisibility(View.GONE);
            }
        }

        dialog = MyProgressDialog.createDialog(this);
        dialog.show();
        // The single key queryMap['id'] carries the record id. The handler and code 18 are passed
        // along so that the reply lands in handler case 18.
        Map<String, String> queryMap2 = new ConcurrentSkipListMap<>();
        if (testTecordObject != null) {
            queryMap2.put("queryMap['id']", String.valueOf(testTecordObject.getId()));

        }
       HttpUtils.getHttpJsonString2(context, (Commons.BASE_URL + Commons.SOILSAMPLE_CHECK_GET), queryMap2, handler, 18);


    }
    /**
     * 样品类别选择框的选中值改变监听
     */
    AdapterView.OnItemSelectedListener spinnerListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            switch (parent.getId()) {
                case R.id.yplb://必选其一 取值区间：0.表示未选择 1.原状样  2.扰动样

                    cleanAndCustom2(yplb, view, position, QYZMessage);

                    break;

            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };
    //******************************************topView start********************************
    private void topView(){
        // Sets the title and shows the photo button in the title bar; onCreate may hide that
        // button again depending on status and role. Both the photo and back buttons route to this
        // activity's onClick.
        head = findViewById(R.id.bolck_titlebar);
        TextView titleView = (TextView)head.findViewById(R.id.titleView);
        titleView.setText("试样编号");

        Drawable btnDrawable = getResources().getDrawable(R.mipmap.icon_photo);
        photographButton = (ImageView) head.findViewById(R.id.title_right_button);
        photographButton.setVisibility(View.VISIBLE);
        photographButton.setImageDrawable(btnDrawable);
        photographButton.setOnClickListener(this);
        ImageView back =(ImageView)head.findViewById(R.id.title_left_button);
        back.setOnClickListener(this);
    }
    //******************************************topView end********************************

    //******************************************contentView start********************************
    private void contentView(){
        jcbh = findViewById(R.id.jcbh);
        sybh = (EditText) findViewById(R.id.sybh);
        yplb = (Spinner) findViewById(R.id.yplb);
        zkh = (EditText) findViewById(R.id.zkh);
        qysd = (EditText) findViewById(R.id.qysd);
        qysd2 = (EditText) findViewById(R.id.qysd2);



        //记录信息
        jlr = (EditText) findViewById(R.id.jlr);
        // jlr is display-only, with no cursor and no focus, so its text comes only from the
        // fetched record.
        jlr.setCursorVisible(false);
        jlr.setFocusable(false);
        jlr.setFocusableInTouchMode(false);
        syrq = (EditText) findViewById(R.id.syrq);
        syrq_textview = (TextView) findViewById(R.id.syrq_textview);
        syyj = (EditText) findViewById(R.id.syyj);

        snwd = (EditText) findViewById(R.id.snwd);
        snsd = (EditText) findViewById(R.id.snsd);
        tl = (EditText) findViewById(R.id.tl);
        color= (EditText) findViewById(R.id.color);
        zt = (EditText) findViewById(R.id.zt);
        jycd = (EditText) findViewById(R.id.jycd);
        zw = (EditText) findViewById(R.id.zw);
        qw = (EditText) findViewById(R.id.qw);
        yzcd = (EditText) findViewById(R.id.yzcd);
        //设置textView的内容为当前时间
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        syrq = (EditText) findViewById(R.id.syrq);
        syrq.setText(new StringBuilder().append(year).append("-").append(month + 1).append("-").append(day).toString());
        // Because syrq cannot take focus, a tap goes to onClick and opens the date picker instead
        // of the keyboard.
        syrq.setOnClickListener(this);
        syrq.setCursorVisible(false);
        syrq.setFocusable(false);
        syrq.setFocusableInTouchMode(false);
        ivGv=(MyGridView) findViewById(R.id.iv_gv);
        videoGv=(MyGridView) findViewById(R.id.video_gv);


        ivGv=(MyGridView) findViewById(R.id.iv_gv);
        videoGv=(MyGridView) findViewById(R.id.video_gv);
        // Tapping an image opens the fullscreen viewer with request code 309, passing its paths,
        // type, isSave and the record's check status. The whole DBAccessoryEntity is attached only
        // when it holds no bitmap.
        ivGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                DBAccessoryEntity dbAccessoryEntity = (DBAccessoryEntity) parent
                        .getItemAtPosition(position);
                Intent intent = new Intent(SoilSampleNumberActivity.this, ImageAndVideoFullscreen.class);
                intent.putExtra("path", dbAccessoryEntity.getStorePath());//文件路径 可能为空
                intent.putExtra("thumbnailpath", dbAccessoryEntity.getThumbnailPath());//缩略图路径 可能为空
                intent.putExtra("type", dbAccessoryEntity.getType());//文件类型
                intent.putExtra("isSave", dbAccessoryEntity.getIsSave());
                intent.putExtra("checkStatus",testTecordObject.getCheckStatus());//如果为-1 或0 或3 可以删除；否则 不能删除
                if (dbAccessoryEntity.getBitmap() == null) {
                    intent.putExtra("DBAccessoryEntity", dbAccessoryEntity);
                }
                startActivityForResult(intent, 309);
            }
        });
        // Works like the image grid handler but sends no thumbnail path extra.
        videoGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                DBAccessoryEntity dbAccessoryEntity = (DBAccessoryEntity) parent
                        .getItemAtPosition(position);
                Intent intent = new Intent(SoilSampleNumberActivity.this, ImageAndVideoFullscreen.class);
                intent.putExtra("path", dbAccessoryEntity.getStorePath());//文件路径 可能为空
                intent.putExtra("type", dbAccessoryEntity.getType());//文件类型
                intent.putExtra("isSave", dbAccessoryEntity.getIsSave());
                intent.putExtra("checkStatus",testTecordObject.getCheckStatus());//如果为-1 或0 或3 可以删除；否则 不能删除
                if (dbAccessoryEntity.getBitmap() == null) {
                    intent.putExtra("DBAccessoryEntity", dbAccessoryEntity);
                }
                startActivityForResult(intent, 309);
            }
        });
    }
    //******************************************contentView end********************************
    //******************************************checkStatusView start********************************
    private void checkStatusView() {
       // Fills the result spinner with 正确 at index 0 and 不正确 at index 1, the order xdrUpload maps
       // to check status 1 and 2. It runs in onCreate while soilSampleEntity is still null, so the
       // two-argument initData is used there.
       check_status_id = (LinearLayout) findViewById(R.id.check_status_id);
        jdr = check_status_id.findViewById(R.id.jdr);

        jdjg = (Spinner) check_status_id.findViewById(R.id.jdjg);//不正确；正确
        jdyjdescription = (MyEditText) check_status_id.findViewById(R.id.jdyjdescription);//说明
        // The checker name is filled with the logged-in user's name only for a status -1 record
        // viewed by a user passing isRoleXDR.
        if (testTecordObject.getCheckStatus()==-1&&isRoleXDR()){//校对
            jdr.setText(name);
        }
        String ssString[] = new String[]{"正确","不正确"};
        if ( soilSampleEntity==null){
            initData(ssString,jdjg);
        }else {
            initData(ssString,jdjg,soilSampleEntity.getCheckStatus().intValue());
        }
    }
    //******************************************checkStatusView end********************************
    //******************************************bottomView start********************************
    private void bottomView(){
        // Both bottom buttons route to onClick; their visibility is set afterwards in onCreate.
        bottom_layout_id = (ConstraintLayout) findViewById(R.id.bottom_layout_id);
        record_button=(Button)bottom_layout_id.findViewById(R.id.record_button);
        record_button.setOnClickListener(this);

        temporaryButton = (Button) bottom_layout_id.findViewById(R.id.temporary_button);
        temporaryButton.setOnClickListener(this);
    }

    //******************************************bottomView end********************************


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.record_button://记录

                // Either upload first needs a network connection; without one only a toast is
                // shown.
                if (!NetworkUtils.isNetworkConnected(context)) {
                    Toast.makeText(context, "网络连接失败", Toast.LENGTH_SHORT).show();
                    return;
                }else {
                    // Status -1 with isRoleXDR sends the check result, and status 2 with isRoleJLR
                    // sends the record; any other pairing does nothing.
                    if (testTecordObject.getCheckStatus() == -1){//条件1、检测角色的登录人
                        if (isRoleXDR()){
                            xdrUpload();
                        }

                    }else if (testTecordObject.getCheckStatus() == 2 && isRoleJLR()){//条件1、检测角色的登录人 后面还有条件
                        jlrUpload();
                    }
                }
                break;
            case R.id.syrq:
                // The picker opens on today's date and writes the chosen date in the same
                // year-month-day form as contentView, adding 1 to the zero-based month.
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        syrq.setText(new StringBuilder().append(year).append("-").append(month + 1).append("-").append(day));
                    }
                }, year, month, day).show();
                break;
            case R.id.syrq_textview:
               Calendar calendar2 = Calendar.getInstance();
                int year2 = calendar2.get(Calendar.YEAR);
                int month2 = calendar2.get(Calendar.MONTH);
                int day2 = calendar2.get(Calendar.DAY_OF_MONTH);
                new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year3, int month3, int day3) {
                        syrq.setText(new StringBuilder().append(year3).append("-").append(month3 + 1).append("-").append(day3));
                    }
                }, year2, month2, day2).show();
                break;
            case R.id.titleView:
               finish();
                break;
            case R.id.title_left_button:
                finish();
                break;
            case R.id.title_right_button:
                // Opens the photo screen with request 309. fatherType is the first
                // Commons.Test_TYPE entry, and fatherId is added only when a recordId extra was
                // given.
                Intent intent = new Intent(this, PhotographActivity.class);
                intent.putExtra("fatherType", Commons.Test_TYPE[0]);
                if (recordId!=-1){
                    intent.putExtra("fatherId",recordId);//表示已经存在原状土记录表中
                }
                startActivityForResult(intent, 309);
                break;
            case R.id.temporary_button:
                // The temporary button only closes the screen; nothing is sent or written here.
                finish();
                break;
            default:

                break;
        }
    }
    private void xdrUpload(){
        // Builds a CheckEntity from the record id, the spinner choice, the reason text and the
        // current user. It is posted wrapped as {"soilSample": ...} under the jsonStr key, and the
        // reply comes back as handler case 200.
        CheckEntity checkEntity = new CheckEntity();
        checkEntity.setId(testTecordObject.getId());
        // A selected id of 0, which is the first entry 正确 when ids follow positions, maps to check
        // status 1; any other selection maps to 2.
        if (jdjg.getSelectedItemId()==0){
            checkEntity.setCheckStatus(1);
        }else {
            checkEntity.setCheckStatus(2);
        }

        checkEntity.setCheckReason(jdyjdescription.getText().toString());//检测说明


        checkEntity.setJdr((long) userId);//检测人
        checkEntity.setJdrName(userName);//检测人

        dialog = MyProgressDialog.createDialog(this);
        dialog.show();
        String jsonString = JSON.toJSONString(checkEntity);
        Map<String, String> queryMap2 = new ConcurrentSkipListMap<>();
        if (testTecordObject != null) {
            queryMap2.put("jsonStr", "{\"soilSample\":"+jsonString+"}");

        }
        HttpUtils.getHttpJsonString2(context, (Commons.BASE_URL + Commons.SOILSAMPLE_CHECK_CHECK), queryMap2, handler, 200);
    }
    private void jlrUpload(){
        // Checks the depths, copies every form field into soilSampleEntity, moves new local media
        // into the user's folder, then sends one multipart request with the JSON and the new
        // files; the reply is handled as case 123. It returns silently while the record has not
        // been fetched.
        if (!NetworkUtils.isNetworkConnected(context)) {
            Toast.makeText(context, "网络连接失败", Toast.LENGTH_SHORT).show();
            return;
        }else {
            if (soilSampleEntity == null) {
                return;
            }
            // Empty depth fields count as 0, so leaving both empty passes the check. Text that is
            // not a number only shows the depth warning.
            float qysd;
            float qysd2;
            try {
                qysd = isDouble(this.qysd.getText().toString());//取样深度
                qysd2 = isDouble(this.qysd2.getText().toString());//取样深度2
            } catch (NumberFormatException e) {
                Toast.makeText(context, "请正确填写取土深度", Toast.LENGTH_SHORT).show();
                return;
            }

            // The second depth must not be smaller than the first: 1.5 and 3.0 pass, while 3.0 and
            // 1.5 show the depth warning and send nothing.
            if (qysd2>=qysd){//输入深度>=取样深度
                //全部
                soilSampleEntity.setIsUpdate(0);
                soilSampleEntity.setDeleteFlag(0);
                soilSampleEntity.setCheckCode(jcbh.getText().toString());
                // projectId comes from the launching intent and is 0 when that extra was absent.
                soilSampleEntity.setProjectId(projectId);
                soilSampleEntity.setSybh(sybh.getText().toString());
                // yplb is stored as the selected entry's text, for example 原状样, not as its index.
                soilSampleEntity.setYplb(yplb.getItemAtPosition(yplb.getSelectedItemPosition()).toString());
                soilSampleEntity.setZkh(zkh.getText().toString());
                soilSampleEntity.setQysd(this.qysd.getText().toString());
                soilSampleEntity.setQysdjs(this.qysd2.getText().toString());

                // The recorder becomes the current user, replacing whoever was loaded from the
                // server.
                soilSampleEntity.setJlr(Long.parseLong(String.valueOf(userId)));
                soilSampleEntity.setJlrName(name);
                soilSampleEntity.setSyrq(syrq.getText().toString());
                soilSampleEntity.setSyyj(syyj.getText().toString());
                soilSampleEntity.setSnwd(snwd.getText().toString());
                soilSampleEntity.setSnsd(snsd.getText().toString());
                soilSampleEntity.setTl(tl.getText().toString());
                soilSampleEntity.setYs(color.getText().toString());
                soilSampleEntity.setZt(zt.getText().toString());
                soilSampleEntity.setJycd(jycd.getText().toString());
                soilSampleEntity.setZw(zw.getText().toString());
                soilSampleEntity.setQw(qw.getText().toString());
                soilSampleEntity.setYzcd(yzcd.getText().toString());
                soilSampleEntity.setUserId(userId);
                soilSampleEntity.setRecordId(soilSampleEntity.getRecordId());
                soilSampleEntity.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));
                // files is refilled with the same DBAccessoryEntity objects held in
                // Commons.accessory, images first. Because the JSON is made only after the loops
                // below, the new paths set there appear in it.
                soilSampleEntity.files.clear();
                soilSampleEntity.files.addAll(Commons.accessory.getImages());
                soilSampleEntity.files.addAll(Commons.accessory.getVideos());
                // Per-user folder under FileUtils.BASEPATH: userId 7 gives /7 with its images and
                // videos subfolders. Stored paths are kept relative to BASEPATH.
                String path = "/" + userId;
                FileUtils.creatDirectory(FileUtils.BASEPATH + path);
                FileUtils.creatDirectory(FileUtils.BASEPATH + path + FileUtils.IMAGES);
                FileUtils.creatDirectory(FileUtils.BASEPATH + path + FileUtils.VIDEOS);
                if (Commons.accessory.getImages() != null && Commons.accessory.getImages().size() > 0) {
                    String ev;
                    for (int i = 0; i < Commons.accessory.getImages().size(); i++) {
                        // Only items with id 0 that did not come from the server are copied. The
                        // thumbnail file is decoded and saved in the images folder under an IMG__
                        // name with a random number, the store path is set to that name plus
                        // .JPEG, and isSave becomes 1.
                        if (Commons.accessory.getImages().get(i).getId()==0&&Commons.accessory.getImages().get(i).getIsSave() != 3) {
                            ev = "IMG_" + "_" + RandomNumberUtils.generateNumber();
                            //创建路径
                            FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getImages().get(i).getThumbnailPath()),
                                    (FileUtils.BASEPATH + path + FileUtils.IMAGES), ev);
                            Commons.accessory.getImages().get(i).setStorePath(path + FileUtils.IMAGES + "/" + ev + ".JPEG");
                            Commons.accessory.getImages().get(i).setIsSave(1);
                        }
                    }
                }
                if (Commons.accessory.getVideos() != null && Commons.accessory.getVideos().size() > 0) {
                    String ev;
                    for (int i = 0; i < Commons.accessory.getVideos().size(); i++) {
                        // New videos are copied from their current store path into the videos
                        // folder under a VIDEO__ name, and their thumbnail is saved there under
                        // the same name. Both paths are then rewritten relative to BASEPATH, with
                        // .mp4 for the video and .JPEG for the thumbnail.
                        if (Commons.accessory.getVideos().get(i).getId()==0&&Commons.accessory.getVideos().get(i).getIsSave() != 3) {
                            ev = "VIDEO_" + "_" + RandomNumberUtils.generateNumber2();
                            //创建路径
                            FileUtils.saveVideo(Commons.accessory.getVideos().get(i).getStorePath(),
                                    (FileUtils.BASEPATH + path + FileUtils.VIDEOS), ev);
                            Commons.accessory.getVideos().get(i).setStorePath(path + FileUtils.VIDEOS + "/" + ev + ".mp4");
                            //创建路径
                            FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getVideos().get(i).getThumbnailPath()),
                                    (FileUtils.BASEPATH + path + FileUtils.VIDEOS), ev);
                            Commons.accessory.getVideos().get(i).setThumbnailPath(path + FileUtils.VIDEOS + "/" + ev + ".JPEG");
                            Commons.accessory.getVideos().get(i).setIsSave(1);
                        }
                    }
                }
                // The reason is blanked before serializing, so a recorder's upload always sends an
                // empty check reason.
                soilSampleEntity.setCheckReason("");//检测说明
                String jsonString = JSON.toJSONString(soilSampleEntity);
                builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                // The record goes into one form part named jsonStr, wrapped as {"soilSample":
                // ...}, the same shape that xdrUpload sends.
                builder.addFormDataPart("jsonStr","{\"soilSample\":"+jsonString+"}");
                System.out.println("jsonString====>{\"soilSample\":"+jsonString+"}");
                FileUtils.creatDirectory(FileUtils.BASEPATH + path);
                FileUtils.creatDirectory(FileUtils.BASEPATH + path + FileUtils.IMAGES);
                FileUtils.creatDirectory(FileUtils.BASEPATH + path + FileUtils.VIDEOS);
                DBAccessoryEntity dbAccessoryEntity = null;
                File file = null;
                if (Commons.accessory.getImages() != null && Commons.accessory.getImages().size() > 0) {

                    for (int i = 0; i < Commons.accessory.getImages().size(); i++) {
                        dbAccessoryEntity = Commons.accessory.getImages().get(i);
                        // Each image not from the server is attached as an upLoadFile.files part,
                        // read from BASEPATH plus its store path and named after its entity name
                        // with .jpeg.
                        if (dbAccessoryEntity.getIsSave() != 3) {//新增的
                            file = new File(FileUtils.BASEPATH + dbAccessoryEntity.getStorePath());
                            builder.addFormDataPart("upLoadFile.files", dbAccessoryEntity.getName() + ".jpeg",
                                    RequestBody.create(MEDIA_TYPE_JPEG, file));
                        }
                    }
                }
                if (Commons.accessory.getVideos() != null && Commons.accessory.getVideos().size() > 0) {

                    for (int i = 0; i < Commons.accessory.getVideos().size(); i++) {
                        dbAccessoryEntity = Commons.accessory.getVideos().get(i);
                        // Videos are attached the same way as .mp4 parts, also skipping any whose
                        // type is 3.
                        if (dbAccessoryEntity.getIsSave() != 3 && dbAccessoryEntity.getType() != 3) {//新增的
                            file = new File(FileUtils.BASEPATH + dbAccessoryEntity.getStorePath());
                            builder.addFormDataPart("upLoadFile.files", dbAccessoryEntity.getName() + ".mp4",
                                    RequestBody.create(MEDIA_TYPE_VIDEO, file));
                        }
                    }
                }
                body = builder.build();

                HttpUtils.getHttpJsonStringWithAccessory(context, (Commons.BASE_URL+Commons.CHECKRECORD_SAVESOILSAMPLE),body,handler,123);
            }else {
                Toast.makeText(context, "请正确填写取土深度", Toast.LENGTH_SHORT).show();
            }
        }
    }
    private float isDouble(String str) {
        // Null or empty text returns 0, so an empty depth counts as zero. Anything else goes to
        // Float.parseFloat, so 2.5 gives 2.5f, while text such as abc throws
        // NumberFormatException, which jlrUpload catches.
        str = str == null ? "" : str;
        if ("".equals(str)) {
            return 0;
        } else {
            return Float.parseFloat(str);
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The photo screen and the fullscreen viewer are both started with 309. A 903 result
        // redraws both grids from Commons.accessory, and any other result leaves them as they are.
        if (requestCode==309&&resultCode==903){
            myGridViewAdapterImages.notifyDataSetChanged();
            myGridViewAdapterVideos.notifyDataSetChanged();
        }
    }

}
