/*
 * Screen for entering, checking and uploading one rock-sample compression test record, whose form
 * fields are copied one by one into a RockSampleEntity. onCreate wires the views and then asks the
 * server for the record named by the TestTecordObject extra. The handler's what-18 branch fills
 * the form and entity, locks fields according to the check status, and replaces the shared
 * Commons.accessory image and video lists that both grid adapters display. Text watchers cap
 * decimals and derive the second sampling depth, and the calculation listener and the spinner
 * listener can each rewrite the three strengths before getKYPD_PJZ picks which of them to average.
 * Local saves copy new attachments into a per-user folder and write through DBRockSample; the
 * record button instead sends either a verdict (xdrUpload, reply what 200) or the whole entity
 * with its files as a multipart form (jlrUpload, reply what 6), and a success reply finishes the
 * screen with RESULT_OK.
 */
package com.velbedex.smartrockdatamanagementsystem.activities;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.velbedex.smartrockdatamanagementsystem.db.DBRockSample;
import com.velbedex.smartrockdatamanagementsystem.entity.AccessoryEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.CheckEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.DBAccessoryEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.RockSampleEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.RockSampleServerReturnResult;
import com.velbedex.smartrockdatamanagementsystem.entity.TestTecordObject;
import com.velbedex.smartrockdatamanagementsystem.interfaces.OnImputCompleteListener;
import com.velbedex.smartrockdatamanagementsystem.myview.MyEditText;
import com.velbedex.smartrockdatamanagementsystem.myview.MyGridView;
import com.velbedex.smartrockdatamanagementsystem.myview.MyProgressDialog;
import com.velbedex.smartrockdatamanagementsystem.utils.DateUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.EditChangedListener;
import com.velbedex.smartrockdatamanagementsystem.utils.FileUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.HttpUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.NetworkUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.RandomNumberUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.StringUtils;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 岩样试验
 */
public class RockSampleTestActivity extends BasicActivity implements View.OnClickListener{
    /**
     * Project id from the intent, 0 when the extra is absent; it is written into every entity
     * saved or uploaded here and forwarded, with projectCode, to TestInTestActivity.
     */
    private int projectId;
    private String projectCode;
    private ConstraintLayout head,bottom_layout_id;
    private Context context;
    private TextView note_taker;
    /**
     * Editable form fields; each save and upload path copies every one of them into a
     * RockSampleEntity setter, and the what-18 reply fills them back from the loaded entity.
     */
    private EditText detection_Number,
            sample_number,
            yqmc,
            yqbh,
            syyj,
            tester,
            test_date,
            drill_number,
            sampling_depth,
            sampling_depth2,//取样深度2
            gg,
            cjb,//承渣板
            mc_dj,//密度
            ys,//颜色
            syyl,//实验压力
            syyl2,
            syyl3,
            snsd,//水泥时间
            snwd,//水泥温度
            sm;//说明
    /**
     * Display-only results: kyqd, kyqd2 and kyqd3 show the strength computed from syyl, syyl2 and
     * syyl3 in turn, and kyqd_pjz shows the value getKYPD_PJZ settles on; jdr shows the checker's
     * name.
     */
    private TextView jdr,//审核人
            kyqd_pjz,//抗压强度
            kyqd,//抗压
            kyqd2,//抗压
            kyqd3;//抗压
    //判断抗压强度
    private Spinner kyzt,jdjg,kyzt2,kyzt3;
    private Button button2;
    /**
     * Their visibility is decided once in onCreate from the check status and the role tests;
     * temporaryButton only closes the screen.
     */
    private Button record_button,temporaryButton;
    private MyEditText jdyjdescription;//审核意见
    /**
     * Null until the what-18 reply parses one or a local save creates one; button6 sets it back to
     * null, and jlrUpload refuses to run while it is null.
     */
    private RockSampleEntity entity;//工作类型 ：岩石物理力学性质试验（取芯Drilling） 类型：6
    /**
     * State label of the strengths that getKYPD_PJZ averaged, or "" when it fell back to a single
     * value; stored through setKypjzlx on every save and upload.
     */
    private String kypjzlx;
    /**
     * Rebuilt from scratch on every jlrUpload call, so parts from an earlier attempt are never
     * carried into the next form.
     */
    private MultipartBody.Builder builder;
    private MultipartBody body;
    private DBRockSample dbRockSample;
    private LinearLayout check_status_id;//--审核
    /**
     * From the intent, -1 when absent; passed as fatherId to PhotographActivity only when it is
     * not -1, and reset to -1 after a button6 save.
     */
    private int recordId;//试验ID
    //审核，测试
    private TestTecordObject testTecordObject;
    private MyGridView ivGv,videoGv;
    private MyGridViewAdapter myGridViewAdapterImages,myGridViewAdapterVideos;
    private ImageView photographButton;//拍照上传
    /**
     * Echoed back as the resultCode extra of every RESULT_OK result this screen sets, so the
     * caller can tell which request finished.
     */
    int requestCode;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rock_sample_test);
        projectId = getIntent().getIntExtra("projectId",0);
        projectCode = getIntent().getStringExtra("projectCode");
        recordId = getIntent().getIntExtra("recordId",-1);
        requestCode = getIntent().getIntExtra("requestCode",0);
        testTecordObject = (TestTecordObject) getIntent().getSerializableExtra("TestTecordObject");
        context = getApplicationContext();
        // Views are found before anything fills them: checkStatusView and initValue need the
        // spinners, and the grids are bound only after Commons.accessory.init has run on the
        // shared attachment holder.
        topView();
        contentView();
        // Runs while entity is still null, so the verdict spinner starts without a preset; only
        // the what-18 reply can preset it later.
        checkStatusView();
        bottomView();
        // DBRockSample wraps the inherited helper and is used by the local save paths and by
        // button3.
        dbRockSample = new DBRockSample(helper);
        // Commons.accessory is static state shared with other screens: both grids read it, the
        // what-18 reply refills it, and the save and upload paths rewrite the paths of its
        // entries.
        Commons.accessory.init();
        // entity is still null here, so the three state spinners get the label list without a
        // preset; the what-18 reply calls initValue again once a record exists.
        initValue(1);
        calculation();
        initGridView();
        // Status -1 with isRoleXDR shows the record button relabelled "校对完" plus the temporary
        // button; status -1 for other roles hides both. Status 2 shows the photo, record and
        // temporary buttons only when isRoleJLR holds. Any other status keeps the layout's
        // visibility and the photo button that topView made visible.
        if(testTecordObject.getCheckStatus() == -1){
            if(isRoleXDR()){
                record_button.setText("校对完");
                record_button.setVisibility(View.VISIBLE);
                temporaryButton.setVisibility(View.VISIBLE);
            }else{
                record_button.setVisibility(View.GONE);
                temporaryButton.setVisibility(View.GONE);
            }
            // The photo button is hidden for status -1 whatever the role, so no attachments are
            // added to a record in that state.
            photographButton.setVisibility(View.GONE);
        }else if(testTecordObject.getCheckStatus() == 2){
            if(isRoleJLR()) {
                photographButton.setVisibility(View.VISIBLE);
                record_button.setVisibility(View.VISIBLE);
                temporaryButton.setVisibility(View.VISIBLE);
            }else{
                photographButton.setVisibility(View.GONE);
                record_button.setVisibility(View.GONE);
                temporaryButton.setVisibility(View.GONE);
            }
        }
        // dialog is an inherited field; it stays up until the handler dismisses it on the first
        // reply of any kind.
        dialog = MyProgressDialog.createDialog(this);
        dialog.show();
        // The sorted map keeps keys in order; the record's id is sent under the literal key
        // "queryMap['id']".
        Map<String, String> params = new ConcurrentSkipListMap<>();
        if(testTecordObject != null){
            params.put("queryMap['id']",String.valueOf(testTecordObject.getId()));
        }
        // The reply reaches handler with what 18, which fills entity, the form and the attachment
        // grids.
        HttpUtils.getHttpJsonString2(context, Commons.BASE_URL + Commons.ROCKSAMPLE_CHECK_GET, params, handler, 18);
    }

    /**
     * Both adapters are built over the same shared Commons.accessory, the images grid with 0 and
     * the videos grid with 1; button6 calls this again after Commons.accessory.init so the grids
     * restart from the freshly initialised holder.
     */
    private void initGridView(){
        // 实例化适配器
        myGridViewAdapterImages = new MyGridViewAdapter(this,0, Commons.accessory);
        ivGv.setAdapter(myGridViewAdapterImages);

        myGridViewAdapterVideos = new MyGridViewAdapter(this,1,Commons.accessory);
        videoGv.setAdapter(myGridViewAdapterVideos);
    }

    /**
     * Sets up the title bar: fixed title text, the right button as the photo button (its click
     * opens PhotographActivity in onClick) and the left button as back.
     */
    private void topView() {
        head = (ConstraintLayout) findViewById(R.id.bolck_titlebar);
        TextView text = (TextView) head.findViewById(R.id.titleView);
        text.setText("岩样试验");
        Drawable drawable= getResources().getDrawable(R.mipmap.icon_photo);
        photographButton = (ImageView) head.findViewById(R.id.title_right_button);
        // Made visible here unconditionally; onCreate may hide it again once the status and role
        // are known.
        photographButton.setVisibility(View.VISIBLE);
        photographButton.setImageDrawable(drawable);
        photographButton.setOnClickListener(this);
        ImageView mReturnButton = (ImageView) head.findViewById(R.id.title_left_button);
        mReturnButton.setOnClickListener(this);
    }

    /**
     * Finds the form views and attaches every input watcher and click listener; no values are
     * loaded here, apart from today's date in test_date.
     */
    private void contentView(){
        detection_Number = (EditText)findViewById(R.id.detection_Number);//检测编号
        sample_number = (EditText)findViewById(R.id.sample_number);//试样编号
        yqbh = (EditText)findViewById(R.id.yqbh);
        yqmc = (EditText)findViewById(R.id.yqmc);
        syyj = (EditText)findViewById(R.id.syyj);
        tester = (EditText)findViewById(R.id.tester);//测试者
        note_taker = (TextView) findViewById(R.id.note_taker);//记录人
        //检测日期
        final Calendar ca = Calendar.getInstance();
        int mYear = ca.get(Calendar.YEAR);
        int mMonth = ca.get(Calendar.MONTH);
        int mDay = ca.get(Calendar.DAY_OF_MONTH);
        test_date = (EditText)findViewById(R.id.test_date);//检测日期
        // Months from Calendar are 0-based, hence the +1, and nothing is zero-padded: month index
        // 2 and day 5 show as "-3-5" after the year.
        test_date.setText(mYear + "-"+ (mMonth+1) + "-" + mDay);
        test_date.setOnClickListener(this);

        // With focus disabled no keyboard or cursor appears, so a tap reaches onClick's test_date
        // case and the date can only be set through the picker.
        test_date.setCursorVisible(false);
        test_date.setFocusable(false);
        test_date.setFocusableInTouchMode(false);

        drill_number = (EditText)findViewById(R.id.drill_number);//钻孔号
        sampling_depth = (EditText)findViewById(R.id.sampling_depth);//取样深度1
        sampling_depth2 = (EditText)findViewById(R.id.sampling_depth2);//取样深度2
        gg = (EditText)findViewById(R.id.gg);
        cjb = (EditText)findViewById(R.id.cjb);
        mc_dj = (EditText)findViewById(R.id.mc_dj);
        ys = (EditText)findViewById(R.id.ys);
        //对输入的取土深度1监听并给汉取深度自动+0.4米
        sampling_depth.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String temp = s.toString();
                int posDot = temp.indexOf(".");
                // Only the character at dot+3 is removed, so typing "12.345" leaves "12.34"; the
                // delete itself fires the watchers again with the shorter text, which then passes.
                if (posDot >= 0 && temp.length() - posDot - 1 > 2) {
                    //删掉后面新输入的字符
                    s.delete(posDot + 3, posDot + 4);
                }
                //当“取样深度1”栏输入数字的时候，“‘取样深度2’”就是输入的数字+0.4
                if (sampling_depth.getText().toString().length() > 0 && !".".equals(sampling_depth.getText().toString())){
                    float sampling_depth_number = Float.parseFloat(sampling_depth.getText().toString());//取样深度1
                    // The float is rounded to two places half-up before and after adding 0.4 to
                    // trim float noise: 12.3 + 0.4 is held just under 12.7 as a float, and
                    // rounding makes it print as "12.7", while 5.6 gives "6.0".
                    BigDecimal bd = new BigDecimal(sampling_depth_number);
                    float sampling_depth_number3 = bd.setScale(2,BigDecimal.ROUND_HALF_UP).floatValue();
                    float sampling_depth_number2 = sampling_depth_number3 + (float) 0.40;//取样深度2
                    BigDecimal bd2 = new BigDecimal(sampling_depth_number2);
                    float sampling_depth_number4 = bd2.setScale(2,BigDecimal.ROUND_HALF_UP).floatValue();
                    sampling_depth2.setText(String.valueOf(sampling_depth_number4));
                } else {
                    sampling_depth2.setText("");
                }
            }
        });
        syyl = (EditText)findViewById(R.id.syyl);//试验压力
        kyqd = (TextView) findViewById(R.id.kyqd);
        //第二组数据
        syyl2 = (EditText)findViewById(R.id.syyl2);//试验压力
        kyqd2 = (TextView) findViewById(R.id.kyqd2);
        //第三组数据
        syyl3 = (EditText)findViewById(R.id.syyl3);
        kyqd3 = (TextView) findViewById(R.id.kyqd3);
        //抗压强度
        kyqd_pjz = (TextView)findViewById(R.id.kyqd_pjz);

        sm = (EditText)findViewById(R.id.sm);

        kyzt = (Spinner)findViewById(R.id.kyzt);
        kyzt.setOnItemSelectedListener(spinnerListener);
        kyzt2 = (Spinner)findViewById(R.id.kyzt2);
        kyzt2.setOnItemSelectedListener(spinnerListener);
        kyzt3 = (Spinner)findViewById(R.id.kyzt3);
        kyzt3.setOnItemSelectedListener(spinnerListener);

        ivGv =  findViewById(R.id.iv_gv);
        videoGv = findViewById(R.id.video_gv);

        ivGv = (MyGridView) findViewById(R.id.iv_gv);
        videoGv = (MyGridView) findViewById(R.id.video_gv);
        // Tapping an image opens the fullscreen viewer with the entry's paths, type, save flag and
        // the record's check status.
        ivGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DBAccessoryEntity item = (DBAccessoryEntity) parent.getItemAtPosition(position);
                Intent intent = new Intent(RockSampleTestActivity.this, ImageAndVideoFullscreen.class);
                intent.putExtra("path",item.getStorePath());
                intent.putExtra("thumbnailpath",item.getThumbnailPath());
                intent.putExtra("type",item.getType());
                intent.putExtra("isSave",item.getIsSave());
                intent.putExtra("checkStatus",testTecordObject.getCheckStatus());
                // The whole entry is attached as an extra only when it has no in-memory bitmap;
                // otherwise the viewer gets the paths alone.
                if(item.getBitmap() == null){
                    intent.putExtra("DBAccessoryEntity",item);
                }
                // Request code 309 is the one onActivityResult checks; a 903 result refreshes both
                // grids.
                startActivityForResult(intent,309);
            }
        });
        // Same as the image grid, except that no thumbnail path is passed for videos.
        videoGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DBAccessoryEntity item = (DBAccessoryEntity) parent.getItemAtPosition(position);
                Intent intent = new Intent(RockSampleTestActivity.this, ImageAndVideoFullscreen.class);
                intent.putExtra("path",item.getStorePath());
                intent.putExtra("type",item.getType());
                intent.putExtra("isSave",item.getIsSave());
                intent.putExtra("checkStatus",testTecordObject.getCheckStatus());
                if(item.getBitmap() == null){
                    intent.putExtra("DBAccessoryEntity",item);
                }
                startActivityForResult(intent,309);
            }
        });
        snwd = (EditText)findViewById(R.id.snwd);
        snsd = (EditText)findViewById(R.id.snsd);
        //用户输入保留两位小数
        snwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String temp = s.toString();
                int posDot = temp.indexOf(".");
                if (posDot <= 0) return;
                if (temp.length() - posDot - 1 > 2) {
                    //删掉后面新输入的字符
                    s.delete(posDot + 3, posDot + 4);
                }
            }
        });
        // Same two-decimal rule as snwd.
        snsd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String temp = s.toString();
                int posDot = temp.indexOf(".");
                if (posDot <= 0) return;
                if (temp.length() - posDot - 1 > 2) {
                    //删掉后面新输入的字符
                    s.delete(posDot + 3, posDot + 4);
                }
            }
        });
        //用户输入保留两位小数
        sampling_depth.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String temp = s.toString();
                int posDot = temp.indexOf(".");
                if (posDot <= 0) {
                    if (posDot == 0){
                        s.insert(0,"0");
                    }
                    return;
                }
                if(temp.substring(temp.indexOf("."),temp.length()).length() > 3){
                    s.delete(temp.length() - 1, temp.length());
                }
            }
        });

        // Same rule as the second sampling_depth watcher; it also runs when the first
        // sampling_depth watcher writes the derived depth, and a value such as "6.0" passes
        // unchanged.
        sampling_depth2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String temp = s.toString();
                int posDot = temp.indexOf(".");
                if (posDot <= 0) {
                    if (posDot == 0){
                        s.insert(0,"0");
                    }
                    return;
                }
                if(temp.substring(temp.indexOf("."),temp.length()).length() > 3){
                    s.delete(temp.length() - 1, temp.length());
                }
            }
        });

        // gg, cjb, syyl, syyl2 and syyl3 all follow the leading-zero and two-decimal rule of the
        // depth watcher above.
        gg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String temp = s.toString();
                int posDot = temp.indexOf(".");
                if (posDot <= 0) {
                    if (posDot == 0){
                        s.insert(0,"0");
                    }
                    return;
                }
                if(temp.substring(temp.indexOf("."),temp.length()).length() > 3){
                    s.delete(temp.length() - 1, temp.length());
                }
            }
        });

        cjb.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String temp = s.toString();
                int posDot = temp.indexOf(".");
                if (posDot <= 0) {
                    if (posDot == 0){
                        s.insert(0,"0");
                    }
                    return;
                }
                if(temp.substring(temp.indexOf("."),temp.length()).length() > 3){
                    s.delete(temp.length() - 1, temp.length());
                }
            }
        });

        // These pressure watchers are added before calculation attaches its EditChangedListener to
        // the same fields, so the decimal cap runs first on each edit.
        syyl.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String temp = s.toString();
                int posDot = temp.indexOf(".");
                if (posDot <= 0) {
                    if (posDot == 0){
                        s.insert(0,"0");
                    }
                    return;
                }
                if(temp.substring(temp.indexOf("."),temp.length()).length() > 3){
                    s.delete(temp.length() - 1, temp.length());
                }
            }
        });

        syyl2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String temp = s.toString();
                int posDot = temp.indexOf(".");
                if (posDot <= 0) {
                    if (posDot == 0){
                        s.insert(0,"0");
                    }
                    return;
                }
                if(temp.substring(temp.indexOf("."),temp.length()).length() > 3){
                    s.delete(temp.length() - 1, temp.length());
                }
            }
        });

        syyl3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String temp = s.toString();
                int posDot = temp.indexOf(".");
                if (posDot <= 0) {
                    if (posDot == 0){
                        s.insert(0,"0");
                    }
                    return;
                }
                if(temp.substring(temp.indexOf("."),temp.length()).length() > 3){
                    s.delete(temp.length() - 1, temp.length());
                }
            }
        });
    }

    /**
     * One EditChangedListener is shared by gg, syyl, syyl2 and syyl3, and its callback recomputes
     * all three strengths from the current gg and cjb; cjb is read but not listened to, so editing
     * cjb alone does not recompute.
     */
    private void calculation(){
        EditChangedListener editChangedListener = new EditChangedListener();
        gg.addTextChangedListener(editChangedListener);
        editChangedListener.setOnImputCompleteListener(new OnImputCompleteListener() {
            @Override
            public void onImputComplete() {
                //把字符串转化为float类型
                float gg_one = isDouble(gg.getText().toString());//直径
                float syyl_one = isDouble(syyl.getText().toString());//试验压力
                float cjb_one = isDouble(cjb.getText().toString());//承渣板
                // (P·4·1000·8) / (3.14 · D · D) / (7 + 2D / cjb). For P = 10, D = 5 and cjb = 2:
                // 320000 / 78.5 ≈ 4076.433, ÷12 ≈ 339.703. Empty fields count as 0; with gg and
                // cjb both 0 the result prints as NaN.
                double kyqd_number = ((syyl_one * 4)*1000*8) / (3.14 * gg_one * gg_one) / (7 + ((2 * gg_one)/cjb_one));
                kyqd.setText(String.format("%.3f", kyqd_number));

                // The second and third strengths reuse gg_one and cjb_one, so all three samples
                // are assumed to share one diameter and one cjb value.
                float syyl_2 = isDouble(syyl2.getText().toString());//试验压力2
                double kyqd_number2 = ((syyl_2 * 4)*1000*8) / (3.14 * gg_one * gg_one) / (7 + ((2 * gg_one)/cjb_one));
                kyqd2.setText(String.format("%.3f", kyqd_number2));

                float syyl_3 = isDouble(syyl3.getText().toString());//试验压力3
                double kyqd_number3 = ((syyl_3 * 4)*1000*8) / (3.14 * gg_one * gg_one) / (7 + ((2 * gg_one)/cjb_one));
                kyqd3.setText(String.format("%.3f", kyqd_number3));

                // Called after all three texts are rewritten, so the average reads the fresh
                // strengths.
                getKYPD_PJZ();
            }
        });
        syyl.addTextChangedListener(editChangedListener);
        syyl2.addTextChangedListener(editChangedListener);
        syyl3.addTextChangedListener(editChangedListener);
    }

    //"审核人"以及"审核意见"EditText
    private void checkStatusView() {
        // findViewById是查找布局实例的方法
        check_status_id = (LinearLayout) findViewById(R.id.check_status_id);
        // checkStatusView runs from onCreate before any record is loaded, so entity is null and
        // jdjg is filled without a preset; for status -1 with isRoleXDR the inherited name is
        // shown as checker.
        jdr = (TextView) check_status_id.findViewById(R.id.jdr);
        jdjg = (Spinner) check_status_id.findViewById(R.id.jdjg);
        jdyjdescription = (MyEditText) check_status_id.findViewById(R.id.jdyjdescription);
        if(testTecordObject.getCheckStatus() == -1 && isRoleXDR()){
            jdr.setText(name);
        }
        // Position 0 is "正确"; xdrUpload maps selected id 0 to check status 1 and any other id to
        // 2.
        String[] mItem = {"正确","不正确"};
        if(entity == null) {
            initData(mItem, jdjg);
        }else{
            initData(mItem, jdjg,entity.getCheckStatus());
        }
    }

    private void bottomView(){//record_button 记录按钮
        // Both bottom buttons route through onClick: record_button uploads and temporary_button
        // only closes.
        bottom_layout_id = (ConstraintLayout) findViewById(R.id.bottom_layout_id);
        record_button = (Button)bottom_layout_id.findViewById(R.id.record_button);
        record_button.setOnClickListener(this);
        temporaryButton = (Button) bottom_layout_id.findViewById(R.id.temporary_button);
        temporaryButton.setOnClickListener(this);
    }
    private void initValue(int flag) {
        // Four labels, with "清空..." first; getKYPD_PJZ treats a group whose state is "清空..." as
        // unlabelled and does not average it. With an entity loaded, each spinner is preset to
        // that entity's stored kyzt value, which the spinner listener later compares against.
        String[] mItem = {"清空...","饱和状态","干燥状态","自然状态"};
        if (entity == null) {
            initData(mItem, kyzt);
            initData(mItem, kyzt2);
            initData(mItem, kyzt3);
        } else {
            initData(mItem, kyzt, entity.getKyzt());
            initData(mItem, kyzt2, entity.getKyzt2());
            initData(mItem, kyzt3, entity.getKyzt3());
        }
    }
    @Override
    public void onClick(View v) {
        // One switch handles every clickable view; ids not listed fall through to default and do
        // nothing.
        switch (v.getId())
        {
            // Prefills the form from the newest local record of this user, taken as the last entry
            // DBRockSample returns; depths, pressures and strengths are not copied.
            case R.id.button3:
                List<RockSampleEntity> rockSampleEntityList = dbRockSample.getEntityByUserId(userId);
                // Stays -1 when there is no local record, and then nothing in the form changes.
                int index = -1;
                if(rockSampleEntityList != null && rockSampleEntityList.size() > 0){
                    index = rockSampleEntityList.size() - 1;
                    RockSampleEntity rockSampleEntity = rockSampleEntityList.get(index);
                    if(rockSampleEntity != null) {
                        detection_Number.setText(rockSampleEntity.getCheckCode());
                        sample_number.setText(rockSampleEntity.getSybh());
                        yqbh.setText(rockSampleEntity.getYqbh());
                        yqmc.setText(rockSampleEntity.getYqmc());
                        syyj.setText(rockSampleEntity.getSyyj());
                        tester.setText(rockSampleEntity.getSyr());
                        note_taker.setText(rockSampleEntity.getJlrName());
                        snsd.setText(rockSampleEntity.getSnsd());
                        snwd.setText(rockSampleEntity.getSnwd());
                        test_date.setText(rockSampleEntity.getSyrq());
                        cjb.setText(rockSampleEntity.getCjb());
                        mc_dj.setText(rockSampleEntity.getMcdj());
                        ys.setText(rockSampleEntity.getYs());
                    }
                }
                break;
            // Saves the form to the local database and keeps the screen open with the form reset
            // for the next sample.
            case R.id.button6:
                float qysdStr1_check = isDouble(sampling_depth.getText().toString());
                float qysdjsStr2_check = isDouble(sampling_depth2.getText().toString());
                // Empty depths count as 0, so both empty passes, while 5 and 4.6 is rejected with
                // a toast and nothing is saved.
                if(qysdjsStr2_check < qysdStr1_check){
                    Toast.makeText(context,"请正确填写取土深度",Toast.LENGTH_SHORT).show();
                    return;
                }
                // No loaded or earlier-saved record: a new entity is created with check status -1,
                // type 6 and both timestamps formatted now with formatter 5.
                if(entity == null){
                    entity = new RockSampleEntity();
                    entity.setIsUpdate(0);
                    entity.setDeleteFlag(0);
                    entity.setCheckStatus(-1);
                    entity.setType(6);
                    entity.setCheckCode(detection_Number.getText().toString());
                    entity.setProjectId(projectId);
                    entity.setSybh(sample_number.getText().toString());
                    entity.setYqmc(yqmc.getText().toString());
                    entity.setSyyj(syyj.getText().toString());
                    entity.setSyr(tester.getText().toString());
                    entity.setYqbh(yqbh.getText().toString());
                    entity.setJlr(Long.parseLong(String.valueOf(userId)));
                    entity.setJlrName(note_taker.getText().toString());
                    entity.setSnsd(snsd.getText().toString());
                    entity.setSnwd(snwd.getText().toString());
                    entity.setSyrq(test_date.getText().toString());
                    entity.setZkh(drill_number.getText().toString());
                    entity.setQysd(sampling_depth.getText().toString());
                    entity.setQysdjs(sampling_depth2.getText().toString());
                    entity.setGg(gg.getText().toString());
                    entity.setCjb(cjb.getText().toString());
                    entity.setMcdj(mc_dj.getText().toString());
                    entity.setYs(ys.getText().toString());
                    entity.setSyyl(syyl.getText().toString());
                    entity.setGjkyqd(kyqd.getText().toString());
                    entity.setSyyl2(syyl2.getText().toString());
                    entity.setGjkyqd2(kyqd2.getText().toString());
                    entity.setSyyl3(syyl3.getText().toString());
                    entity.setGjkyqd3(kyqd3.getText().toString());
                    entity.setGjkyqdpjz(kyqd_pjz.getText().toString());
                    entity.setSm(sm.getText().toString());
                    entity.setKyzt(kyzt.getSelectedItem().toString());
                    entity.setKyzt2(kyzt2.getSelectedItem().toString());
                    entity.setKyzt3(kyzt3.getSelectedItem().toString());
                    entity.setKypjzlx(kypjzlx);
                    entity.setUserId(userId);
                    entity.setCreateTime(DateUtils.initFormatter(5).format(new Date()));
                    entity.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                    // entity.files receives references to the same attachment objects the loops
                    // below update, so the new store and thumbnail paths are in place before
                    // addEntity runs.
                    entity.files.addAll(Commons.accessory.getImages());
                    entity.files.addAll(Commons.accessory.getVideos());
                    // Attachments go under BASEPATH + "/" + userId, in IMAGES and VIDEOS
                    // subfolders; stored paths are kept relative to BASEPATH.
                    String userPath = "/" + userId;
                    FileUtils.creatDirectory(FileUtils.BASEPATH + userPath);
                    FileUtils.creatDirectory(FileUtils.BASEPATH + userPath + FileUtils.IMAGES);
                    FileUtils.creatDirectory(FileUtils.BASEPATH + userPath + FileUtils.VIDEOS);
                    if(Commons.accessory.getImages() != null && Commons.accessory.getImages().size() > 0) {
                        for (int i = 0; i < Commons.accessory.getImages().size(); i++) {
                            // Only entries with id 0 are copied: the image is decoded from its
                            // thumbnail path and re-saved under a random IMG__ name, and its store
                            // path then points at that ".JPEG" copy.
                            if (Commons.accessory.getImages().get(i).getId() == 0) {
                                String title = "IMG__" + RandomNumberUtils.generateNumber();
                                Bitmap bitmap = BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getImages().get(i).getThumbnailPath());
                                FileUtils.saveBitmap(bitmap, FileUtils.BASEPATH + userPath + FileUtils.IMAGES, title);
                                Commons.accessory.getImages().get(i).setStorePath(userPath + FileUtils.IMAGES + "/" + title + ".JPEG");
                                Commons.accessory.getImages().get(i).setIsSave(1);
                            }
                        }
                    }
                    if(Commons.accessory.getVideos() != null && Commons.accessory.getVideos().size() > 0) {
                        for (int i = 0; i < Commons.accessory.getVideos().size(); i++) {
                            if (Commons.accessory.getVideos().get(i).getId() == 0) {
                                // Each new video is copied from its current store path under a
                                // random VIDEO__ name with ".mp4"; its thumbnail is saved beside
                                // it under the same title, and both paths are rewritten.
                                String title = "VIDEO__" + RandomNumberUtils.generateNumber2();
                                FileUtils.saveVideo(Commons.accessory.getVideos().get(i).getStorePath(), FileUtils.BASEPATH + userPath + FileUtils.VIDEOS, title);
                                Commons.accessory.getVideos().get(i).setStorePath(userPath + FileUtils.VIDEOS + "/" + title + ".mp4");
                                //把缓存目录下的缩略图存放应用下面
                                Bitmap bitmap = BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getVideos().get(i).getThumbnailPath());
                                FileUtils.saveBitmap(bitmap, FileUtils.BASEPATH + userPath + FileUtils.VIDEOS, title);
                                Commons.accessory.getVideos().get(i).setThumbnailPath(userPath + FileUtils.VIDEOS + "/" + title + ".JPEG");
                                Commons.accessory.getVideos().get(i).setIsSave(1);
                            }
                        }
                    }
                    dbRockSample.addEntity(entity);
                    Toast.makeText(context,"新增成功",Toast.LENGTH_SHORT).show();
                }else{
                    entity.setIsUpdate(0);
                    entity.setDeleteFlag(0);
                    entity.setCheckCode(detection_Number.getText().toString());
                    entity.setProjectId(projectId);
                    entity.setSybh(sample_number.getText().toString());
                    entity.setYqmc(yqmc.getText().toString());
                    entity.setSyyj(syyj.getText().toString());
                    entity.setSyr(tester.getText().toString());
                    entity.setYqbh(yqbh.getText().toString());
                    entity.setJlr(Long.parseLong(String.valueOf(userId)));
                    entity.setJlrName(note_taker.getText().toString());
                    entity.setSnsd(snsd.getText().toString());
                    entity.setSnwd(snwd.getText().toString());
                    entity.setSyrq(test_date.getText().toString());
                    entity.setZkh(drill_number.getText().toString());
                    entity.setQysd(sampling_depth.getText().toString());
                    entity.setQysdjs(sampling_depth2.getText().toString());
                    entity.setGg(gg.getText().toString());
                    entity.setCjb(cjb.getText().toString());
                    entity.setMcdj(mc_dj.getText().toString());
                    entity.setYs(ys.getText().toString());
                    entity.setSyyl(syyl.getText().toString());
                    entity.setGjkyqd(kyqd.getText().toString());
                    entity.setSyyl2(syyl2.getText().toString());
                    entity.setGjkyqd2(kyqd2.getText().toString());
                    entity.setSyyl3(syyl3.getText().toString());
                    entity.setGjkyqd3(kyqd3.getText().toString());
                    entity.setGjkyqdpjz(kyqd_pjz.getText().toString());
                    entity.setSm(sm.getText().toString());
                    entity.setKyzt(kyzt.getSelectedItem().toString());
                    entity.setKyzt2(kyzt2.getSelectedItem().toString());
                    entity.setKyzt3(kyzt3.getSelectedItem().toString());
                    entity.setKypjzlx(kypjzlx);
                    entity.setUserId(userId);
                    entity.setRecordId(entity.getRecordId());
                    entity.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                    entity.files.addAll(Commons.accessory.getImages());
                    entity.files.addAll(Commons.accessory.getVideos());
                    String userPath = "/" + userId;
                    FileUtils.creatDirectory(FileUtils.BASEPATH + userPath);
                    FileUtils.creatDirectory(FileUtils.BASEPATH + userPath + FileUtils.IMAGES);
                    FileUtils.creatDirectory(FileUtils.BASEPATH + userPath + FileUtils.VIDEOS);
                    if(Commons.accessory.getImages() != null && Commons.accessory.getImages().size() > 0) {
                        for (int i = 0; i < Commons.accessory.getImages().size(); i++) {
                            if (Commons.accessory.getImages().get(i).getId() == 0) {
                                String title = "IMG__" + RandomNumberUtils.generateNumber();
                                Bitmap bitmap = BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getImages().get(i).getThumbnailPath());
                                FileUtils.saveBitmap(bitmap, FileUtils.BASEPATH + userPath + FileUtils.IMAGES, title);
                                Commons.accessory.getImages().get(i).setStorePath(userPath + FileUtils.IMAGES + "/" + title + ".JPEG");
                                Commons.accessory.getImages().get(i).setIsSave(1);
                            }
                        }
                    }
                    if(Commons.accessory.getVideos() != null && Commons.accessory.getVideos().size() > 0) {
                        for (int i = 0; i < Commons.accessory.getVideos().size(); i++) {
                            if (Commons.accessory.getVideos().get(i).getId() == 0) {
                                String title = "VIDEO__" + RandomNumberUtils.generateNumber2();
                                FileUtils.saveVideo(Commons.accessory.getVideos().get(i).getStorePath(), FileUtils.BASEPATH + userPath + FileUtils.VIDEOS, title);
                                Commons.accessory.getVideos().get(i).setStorePath(userPath + FileUtils.VIDEOS + "/" + title + ".mp4");
                                //把缓存目录下的缩略图存放应用下面
                                Bitmap bitmap = BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getVideos().get(i).getThumbnailPath());
                                FileUtils.saveBitmap(bitmap, FileUtils.BASEPATH + userPath + FileUtils.VIDEOS, title);
                                Commons.accessory.getVideos().get(i).setThumbnailPath(userPath + FileUtils.VIDEOS + "/" + title + ".JPEG");
                                Commons.accessory.getVideos().get(i).setIsSave(1);
                            }
                        }
                    }
                    dbRockSample.updateEntity(entity);
                    Toast.makeText(context,"修改成功",Toast.LENGTH_SHORT).show();
                }
                //清空
                recordId = -1;
                entity = null;
                detection_Number.setText("");
                sample_number.setText("");
                yqbh.setText("");
                yqmc.setText("");
                syyj.setText("");
                tester.setText("");
                snsd.setText("");
                snwd.setText("");
                drill_number.setText("");
                sampling_depth.setText("");
                sampling_depth2.setText("");
                gg.setText("");
                cjb.setText("");
                mc_dj.setText("");
                ys.setText("");
                syyl.setText("");
                kyqd.setText("");
                syyl2.setText("");
                kyqd2.setText("");
                syyl3.setText("");
                kyqd3.setText("");
                kyqd_pjz.setText("");
                sm.setText("");
                kypjzlx = "";
                // 赋值test_date
                final Calendar ca = Calendar.getInstance();
                int mYear = ca.get(Calendar.YEAR);
                int mMonth = ca.get(Calendar.MONTH);
                int mDay = ca.get(Calendar.DAY_OF_MONTH);
                test_date.setText(mYear + "-"+ (mMonth+1) + "-" + mDay);
                // entity was just set to null, so the spinners are refilled with no preset.
                String[] mItem = {"清空...","饱和状态","干燥状态","自然状态"};
                if (entity == null) {
                    initData(mItem, kyzt);
                    initData(mItem, kyzt2);
                    initData(mItem, kyzt3);
                } else {
                    initData(mItem, kyzt, entity.getKyzt());
                    initData(mItem, kyzt2, entity.getKyzt2());
                    initData(mItem, kyzt3, entity.getKyzt3());
                }
                // The shared attachment holder is initialised again and both adapters are rebuilt,
                // so the grids no longer show the saved record's files.
                Commons.accessory.init();
                initGridView();
                // The result is set but the screen stays open; the caller receives it when the
                // screen later finishes.
                Intent intent = new Intent();
                intent.putExtra("resultCode", requestCode);
                setResult(RESULT_OK, intent);
                break;
            // The picker always opens on today's date, not on the date already in the field; the
            // chosen date is written in the same unpadded year-month-day form as in contentView.
            case R.id.test_date:
                final Calendar ca2 = Calendar.getInstance();
                int mYear2 = ca2.get(Calendar.YEAR);
                int mMonth2 = ca2.get(Calendar.MONTH);
                int mDay2 = ca2.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog dDialog = new DatePickerDialog(RockSampleTestActivity.this, new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // 此处得到选择的时间，可以进行你想要的操作
                            test_date.setText(year + "-"+ (monthOfYear+1) + "-"+dayOfMonth);
                        }
                    }
                        // 设置初始日期
                        , mYear2, mMonth2, mDay2);
                dDialog.show();
                break;
            // A negative request code starts TestInTestActivity without expecting a result, so
            // onActivityResult is not called for it.
            case R.id.iv_title_right:
                Intent intent2 = new Intent();
                intent2.setClass(getApplicationContext(), TestInTestActivity.class);
                intent2.putExtra("projectId", projectId);
                intent2.putExtra("projectCode",projectCode);
                startActivityForResult(intent2, -1);
                break;
            case R.id.title_left_button:
                RockSampleTestActivity.this.finish();
                break;
            // Same checks and local add-or-update as button6, but the screen then sets RESULT_OK
            // and finishes instead of resetting the form.
            case R.id.save_button://保存
                float qysdStr1 = isDouble(sampling_depth.getText().toString());
                float qysdjsStr2 = isDouble(sampling_depth2.getText().toString());
                if(qysdjsStr2 < qysdStr1){
                    Toast.makeText(context,"请正确填写取土深度",Toast.LENGTH_SHORT).show();
                    return;
                }
                if(entity == null){
                    entity = new RockSampleEntity();
                    entity.setIsUpdate(0);
                    entity.setDeleteFlag(0);
                    entity.setCheckStatus(-1);
                    entity.setType(6);
                    entity.setCheckCode(detection_Number.getText().toString());
                    entity.setProjectId(projectId);
                    entity.setSybh(sample_number.getText().toString());
                    entity.setYqmc(yqmc.getText().toString());
                    entity.setSyyj(syyj.getText().toString());
                    entity.setSyr(tester.getText().toString());
                    entity.setYqbh(yqbh.getText().toString());
                    entity.setJlr(Long.parseLong(String.valueOf(userId)));
                    entity.setJlrName(note_taker.getText().toString());
                    entity.setSnsd(snsd.getText().toString());
                    entity.setSnwd(snwd.getText().toString());
                    entity.setSyrq(test_date.getText().toString());
                    entity.setZkh(drill_number.getText().toString());
                    entity.setQysd(sampling_depth.getText().toString());
                    entity.setQysdjs(sampling_depth2.getText().toString());
                    entity.setGg(gg.getText().toString());
                    entity.setCjb(cjb.getText().toString());
                    entity.setMcdj(mc_dj.getText().toString());
                    entity.setYs(ys.getText().toString());
                    entity.setSyyl(syyl.getText().toString());
                    entity.setGjkyqd(kyqd.getText().toString());
                    entity.setSyyl2(syyl2.getText().toString());
                    entity.setGjkyqd2(kyqd2.getText().toString());
                    entity.setSyyl3(syyl3.getText().toString());
                    entity.setGjkyqd3(kyqd3.getText().toString());
                    entity.setGjkyqdpjz(kyqd_pjz.getText().toString());
                    entity.setSm(sm.getText().toString());
                    entity.setKyzt(kyzt.getSelectedItem().toString());
                    entity.setKyzt2(kyzt2.getSelectedItem().toString());
                    entity.setKyzt3(kyzt3.getSelectedItem().toString());
                    entity.setKypjzlx(kypjzlx);
                    entity.setUserId(userId);
                    entity.setCreateTime(DateUtils.initFormatter(5).format(new Date()));
                    entity.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                    entity.files.addAll(Commons.accessory.getImages());
                    entity.files.addAll(Commons.accessory.getVideos());
                    String userPath = "/" + userId;
                    FileUtils.creatDirectory(FileUtils.BASEPATH + userPath);
                    FileUtils.creatDirectory(FileUtils.BASEPATH + userPath + FileUtils.IMAGES);
                    FileUtils.creatDirectory(FileUtils.BASEPATH + userPath + FileUtils.VIDEOS);
                    if(Commons.accessory.getImages() != null && Commons.accessory.getImages().size() > 0) {
                        for (int i = 0; i < Commons.accessory.getImages().size(); i++) {
                            if (Commons.accessory.getImages().get(i).getId() == 0) {
                                String title = "IMG__" + RandomNumberUtils.generateNumber();
                                Bitmap bitmap = BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getImages().get(i).getThumbnailPath());
                                FileUtils.saveBitmap(bitmap, FileUtils.BASEPATH + userPath + FileUtils.IMAGES, title);
                                Commons.accessory.getImages().get(i).setStorePath(userPath + FileUtils.IMAGES + "/" + title + ".JPEG");
                                Commons.accessory.getImages().get(i).setIsSave(1);
                            }
                        }
                    }
                    if(Commons.accessory.getVideos() != null && Commons.accessory.getVideos().size() > 0) {
                        for (int i = 0; i < Commons.accessory.getVideos().size(); i++) {
                            if (Commons.accessory.getVideos().get(i).getId() == 0) {
                                String title = "VIDEO__" + RandomNumberUtils.generateNumber2();
                                FileUtils.saveVideo(Commons.accessory.getVideos().get(i).getStorePath(), FileUtils.BASEPATH + userPath + FileUtils.VIDEOS, title);
                                Commons.accessory.getVideos().get(i).setStorePath(userPath + FileUtils.VIDEOS + "/" + title + ".mp4");
                                //把缓存目录下的缩略图存放应用下面
                                Bitmap bitmap = BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getVideos().get(i).getThumbnailPath());
                                FileUtils.saveBitmap(bitmap, FileUtils.BASEPATH + userPath + FileUtils.VIDEOS, title);
                                Commons.accessory.getVideos().get(i).setThumbnailPath(userPath + FileUtils.VIDEOS + "/" + title + ".JPEG");
                                Commons.accessory.getVideos().get(i).setIsSave(1);
                            }
                        }
                    }
                    dbRockSample.addEntity(entity);
                    Toast.makeText(context,"新增成功",Toast.LENGTH_SHORT).show();
                }else{
                    entity.setIsUpdate(0);
                    entity.setDeleteFlag(0);
                    entity.setCheckCode(detection_Number.getText().toString());
                    entity.setProjectId(projectId);
                    entity.setSybh(sample_number.getText().toString());
                    entity.setYqmc(yqmc.getText().toString());
                    entity.setSyyj(syyj.getText().toString());
                    entity.setSyr(tester.getText().toString());
                    entity.setYqbh(yqbh.getText().toString());
                    entity.setJlr(Long.parseLong(String.valueOf(userId)));
                    entity.setJlrName(note_taker.getText().toString());
                    entity.setSnsd(snsd.getText().toString());
                    entity.setSnwd(snwd.getText().toString());
                    entity.setSyrq(test_date.getText().toString());
                    entity.setZkh(drill_number.getText().toString());
                    entity.setQysd(sampling_depth.getText().toString());
                    entity.setQysdjs(sampling_depth2.getText().toString());
                    entity.setGg(gg.getText().toString());
                    entity.setCjb(cjb.getText().toString());
                    entity.setMcdj(mc_dj.getText().toString());
                    entity.setYs(ys.getText().toString());
                    entity.setSyyl(syyl.getText().toString());
                    entity.setGjkyqd(kyqd.getText().toString());
                    entity.setSyyl2(syyl2.getText().toString());
                    entity.setGjkyqd2(kyqd2.getText().toString());
                    entity.setSyyl3(syyl3.getText().toString());
                    entity.setGjkyqd3(kyqd3.getText().toString());
                    entity.setGjkyqdpjz(kyqd_pjz.getText().toString());
                    entity.setSm(sm.getText().toString());
                    entity.setKyzt(kyzt.getSelectedItem().toString());
                    entity.setKyzt2(kyzt2.getSelectedItem().toString());
                    entity.setKyzt3(kyzt3.getSelectedItem().toString());
                    entity.setKypjzlx(kypjzlx);
                    entity.setUserId(userId);
                    entity.setRecordId(entity.getRecordId());
                    entity.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                    entity.files.addAll(Commons.accessory.getImages());
                    entity.files.addAll(Commons.accessory.getVideos());
                    String userPath = "/" + userId;
                    FileUtils.creatDirectory(FileUtils.BASEPATH + userPath);
                    FileUtils.creatDirectory(FileUtils.BASEPATH + userPath + FileUtils.IMAGES);
                    FileUtils.creatDirectory(FileUtils.BASEPATH + userPath + FileUtils.VIDEOS);
                    if(Commons.accessory.getImages() != null && Commons.accessory.getImages().size() > 0) {
                        for (int i = 0; i < Commons.accessory.getImages().size(); i++) {
                            if (Commons.accessory.getImages().get(i).getId() == 0) {
                                String title = "IMG__" + RandomNumberUtils.generateNumber();
                                Bitmap bitmap = BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getImages().get(i).getThumbnailPath());
                                FileUtils.saveBitmap(bitmap, FileUtils.BASEPATH + userPath + FileUtils.IMAGES, title);
                                Commons.accessory.getImages().get(i).setStorePath(userPath + FileUtils.IMAGES + "/" + title + ".JPEG");
                                Commons.accessory.getImages().get(i).setIsSave(1);
                            }
                        }
                    }
                    if(Commons.accessory.getVideos() != null && Commons.accessory.getVideos().size() > 0) {
                        for (int i = 0; i < Commons.accessory.getVideos().size(); i++) {
                            if (Commons.accessory.getVideos().get(i).getId() == 0) {
                                String title = "VIDEO__" + RandomNumberUtils.generateNumber2();
                                FileUtils.saveVideo(Commons.accessory.getVideos().get(i).getStorePath(), FileUtils.BASEPATH + userPath + FileUtils.VIDEOS, title);
                                Commons.accessory.getVideos().get(i).setStorePath(userPath + FileUtils.VIDEOS + "/" + title + ".mp4");
                                //把缓存目录下的缩略图存放应用下面
                                Bitmap bitmap = BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getVideos().get(i).getThumbnailPath());
                                FileUtils.saveBitmap(bitmap, FileUtils.BASEPATH + userPath + FileUtils.VIDEOS, title);
                                Commons.accessory.getVideos().get(i).setThumbnailPath(userPath + FileUtils.VIDEOS + "/" + title + ".JPEG");
                                Commons.accessory.getVideos().get(i).setIsSave(1);
                            }
                        }
                    }
                    dbRockSample.updateEntity(entity);
                    Toast.makeText(context,"修改成功",Toast.LENGTH_SHORT).show();
                }
                Intent intent3 = new Intent();
                intent3.putExtra("resultCode", requestCode);
                setResult(RESULT_OK, intent3);
                RockSampleTestActivity.this.finish();
                break;
            // Uploads to the server; needs a network connection, and the record's check status
            // plus the role test pick the upload. Status -1 without isRoleXDR, status 2 without
            // isRoleJLR, or any other status does nothing.
            case R.id.record_button:
                if (!NetworkUtils.isNetworkConnected(context)) {
                    Toast.makeText(context, "网络连接失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                if(testTecordObject.getCheckStatus() == -1){
                    //进行上传
                    if(isRoleXDR()) {
                        xdrUpload();
                    }
                }else if(testTecordObject.getCheckStatus() == 2){
                    //进行上传
                    if(isRoleJLR()) {
                        jlrUpload();
                    }
                }
                break;
            // Opens PhotographActivity for the type at index 6 of Commons.Test_TYPE; request code
            // 309 makes onActivityResult refresh both grids when it returns 903.
            case R.id.title_right_button:
                Intent intent5 = new Intent(this, PhotographActivity.class);
                intent5.putExtra("fatherType",Commons.Test_TYPE[6]);
                if(recordId != -1) {
                    intent5.putExtra("fatherId", recordId);
                }
                startActivityForResult(intent5, 309);
                break;
            // Closes without saving; a RESULT_OK set earlier by a button6 save still stands.
            case R.id.temporary_button:
                RockSampleTestActivity.this.finish();
                break;
            default:
                break;
        }
    }
    /**
     * Sends only the verdict, not the form: the record id, the status derived from jdjg, the
     * remark text and the current user as checker, serialised by fastjson.
     */
    private void xdrUpload(){
        CheckEntity checkEntity = new CheckEntity();
        checkEntity.setId(testTecordObject.getId());
        // jdjg's first item, "正确", is expected to have id 0 and maps to status 1; any other id
        // maps to 2.
        if(jdjg.getSelectedItemId() == 0){
            checkEntity.setCheckStatus(1);
        }else{
            checkEntity.setCheckStatus(2);
        }
        checkEntity.setCheckReason(jdyjdescription.getText().toString());
        checkEntity.setJdr((long) userId);
        checkEntity.setJdrName(userName);
        dialog = MyProgressDialog.createDialog(this);
        dialog.show();
        String xdr_result = JSON.toJSONString(checkEntity);
        // The checker JSON is wrapped as {"rockSample": ...} under the single parameter jsonStr;
        // the reply reaches handler with what 200.
        Map<String, String> params = new ConcurrentSkipListMap<>();
        if(testTecordObject != null){
            params.put("jsonStr","{\"rockSample\":"+xdr_result+"}");
        }
        //上传数据
        HttpUtils.getHttpJsonString2(context, Commons.BASE_URL + Commons.ROCKSAMPLE_CHECK_CHECK, params, handler, 200);
    }
    /**
     * Sends the edited record with its attachments as one multipart form; the network check is
     * repeated here, so the method also stops on its own when offline.
     */
    private void jlrUpload(){
        if (!NetworkUtils.isNetworkConnected(context)) {
            Toast.makeText(context, "网络连接失败", Toast.LENGTH_SHORT).show();
            return;
        }

        float qysdStr1 = isDouble(sampling_depth.getText().toString());
        float qysdjsStr2 = isDouble(sampling_depth2.getText().toString());
        if(qysdjsStr2 < qysdStr1){
            Toast.makeText(context,"请正确填写取土深度",Toast.LENGTH_SHORT).show();
            return;
        }
        // entity is only set by the what-18 reply, so an upload before that reply, or after a
        // failed load, stops here with a toast.
        if(entity == null){
            Toast.makeText(context,"数据加载失败",Toast.LENGTH_SHORT).show();
            return;
        }
        entity.setIsUpdate(0);
        entity.setDeleteFlag(0);
        // The record is sent back with check status -1 and type 6, and createTime is overwritten
        // with the current time.
        entity.setCheckStatus(-1);
        entity.setType(6);
        entity.setCheckCode(detection_Number.getText().toString());
        entity.setProjectId(projectId);
        entity.setSybh(sample_number.getText().toString());
        entity.setYqmc(yqmc.getText().toString());
        entity.setSyyj(syyj.getText().toString());
        entity.setSyr(tester.getText().toString());
        entity.setYqbh(yqbh.getText().toString());
        entity.setJlr(Long.parseLong(String.valueOf(userId)));
        entity.setJlrName(note_taker.getText().toString());
        entity.setSnsd(snsd.getText().toString());
        entity.setSnwd(snwd.getText().toString());
        entity.setSyrq(test_date.getText().toString());
        entity.setZkh(drill_number.getText().toString());
        entity.setQysd(sampling_depth.getText().toString());
        entity.setQysdjs(sampling_depth2.getText().toString());
        entity.setGg(gg.getText().toString());
        entity.setCjb(cjb.getText().toString());
        entity.setMcdj(mc_dj.getText().toString());
        entity.setYs(ys.getText().toString());
        entity.setSyyl(syyl.getText().toString());
        entity.setGjkyqd(kyqd.getText().toString());
        entity.setSyyl2(syyl2.getText().toString());
        entity.setGjkyqd2(kyqd2.getText().toString());
        entity.setSyyl3(syyl3.getText().toString());
        entity.setGjkyqd3(kyqd3.getText().toString());
        entity.setGjkyqdpjz(kyqd_pjz.getText().toString());
        entity.setSm(sm.getText().toString());
        entity.setKyzt(kyzt.getSelectedItem().toString());
        entity.setKyzt2(kyzt2.getSelectedItem().toString());
        entity.setKyzt3(kyzt3.getSelectedItem().toString());
        entity.setKypjzlx(kypjzlx);
        entity.setUserId(userId);
        entity.setCreateTime(DateUtils.initFormatter(5).format(new Date()));
        entity.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

        // Clearing first means a second tap after a failed upload lists each attachment once in
        // the JSON.
        entity.files.clear();
        entity.files.addAll(Commons.accessory.getImages());
        entity.files.addAll(Commons.accessory.getVideos());

        String userPath = "/" + userId;
        FileUtils.creatDirectory(FileUtils.BASEPATH + userPath);
        FileUtils.creatDirectory(FileUtils.BASEPATH + userPath + FileUtils.IMAGES);
        FileUtils.creatDirectory(FileUtils.BASEPATH + userPath + FileUtils.VIDEOS);
        if(Commons.accessory.getImages() != null && Commons.accessory.getImages().size() > 0) {
            for (int i = 0; i < Commons.accessory.getImages().size(); i++) {
                // Copies only new local entries: id 0 and a save flag of neither 3 (entries from
                // the server file list) nor 1 (already copied by a local save).
                if (Commons.accessory.getImages().get(i).getId() == 0&& Commons.accessory.getImages().get(i).getIsSave() != 3 && Commons.accessory.getImages().get(i).getIsSave() != 1) {
                    String title = "IMG__" + RandomNumberUtils.generateNumber();
                    Bitmap bitmap = BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getImages().get(i).getThumbnailPath());
                    FileUtils.saveBitmap(bitmap, FileUtils.BASEPATH + userPath + FileUtils.IMAGES, title);
                    Commons.accessory.getImages().get(i).setStorePath(userPath + FileUtils.IMAGES + "/" + title + ".JPEG");
                    Commons.accessory.getImages().get(i).setIsSave(1);
                }
            }
        }
        if(Commons.accessory.getVideos() != null && Commons.accessory.getVideos().size() > 0) {
            for (int i = 0; i < Commons.accessory.getVideos().size(); i++) {
                if (Commons.accessory.getVideos().get(i).getId() == 0&& Commons.accessory.getVideos().get(i).getIsSave() != 3 && Commons.accessory.getVideos().get(i).getIsSave() != 1) {
                    String title = "VIDEO__" + RandomNumberUtils.generateNumber2();
                    FileUtils.saveVideo(Commons.accessory.getVideos().get(i).getStorePath(), FileUtils.BASEPATH + userPath + FileUtils.VIDEOS, title);
                    Commons.accessory.getVideos().get(i).setStorePath(userPath + FileUtils.VIDEOS + "/" + title + ".mp4");
                    //把缓存目录下的缩略图存放应用下面
                    Bitmap bitmap = BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getVideos().get(i).getThumbnailPath());
                    FileUtils.saveBitmap(bitmap, FileUtils.BASEPATH + userPath + FileUtils.VIDEOS, title);
                    Commons.accessory.getVideos().get(i).setThumbnailPath(userPath + FileUtils.VIDEOS + "/" + title + ".JPEG");
                    Commons.accessory.getVideos().get(i).setIsSave(1);
                }
            }
        }

        // The checker's earlier remark is sent as empty.
        entity.setCheckReason("");
        String rockQueryEntity_result = JSON.toJSONString(entity);

        // The form's first part is jsonStr with the entity wrapped as {"rockSample": ...}; file
        // parts follow under the repeated name upLoadFile.files.
        builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("jsonStr","{\"rockSample\":"+rockQueryEntity_result+"}");

        FileUtils.creatDirectory(FileUtils.BASEPATH + userPath);
        FileUtils.creatDirectory(FileUtils.BASEPATH + userPath + FileUtils.IMAGES);
        FileUtils.creatDirectory(FileUtils.BASEPATH + userPath + FileUtils.VIDEOS);
        if(Commons.accessory.getImages() != null && Commons.accessory.getImages().size() > 0) {
            for (int i = 0; i < Commons.accessory.getImages().size(); i++) {
                DBAccessoryEntity dbAccessoryEntity = Commons.accessory.getImages().get(i);
                // Server-listed images (save flag 3) are not sent again; every other image is read
                // from BASEPATH plus its store path and named after the entry with ".jpeg".
                if(dbAccessoryEntity.getIsSave() != 3) {
                    File file = new File(FileUtils.BASEPATH + dbAccessoryEntity.getStorePath());
                    builder.addFormDataPart("upLoadFile.files", dbAccessoryEntity.getName() + ".jpeg", RequestBody.create(MEDIA_TYPE_JPEG,file));
                }
            }
        }
        if(Commons.accessory.getVideos() != null && Commons.accessory.getVideos().size() > 0) {
            for (int i = 0; i < Commons.accessory.getVideos().size(); i++) {
                DBAccessoryEntity dbAccessoryEntity = Commons.accessory.getVideos().get(i);
                // Videos are skipped when their save flag is 3 or their type is 3; the rest are
                // sent with ".mp4" names using the inherited video media type.
                if(dbAccessoryEntity.getIsSave() != 3 && dbAccessoryEntity.getType() != 3) {
                    File file = new File(FileUtils.BASEPATH + dbAccessoryEntity.getStorePath());
                    builder.addFormDataPart("upLoadFile.files", dbAccessoryEntity.getName()+".mp4", RequestBody.create(MEDIA_TYPE_VIDEO,file));
                }
            }
        }
        body = builder.build();
        // The reply reaches handler with what 6.
        HttpUtils.getHttpJsonStringWithAccessory(context, Commons.BASE_URL + Commons.CHECKRECORD_SAVEYLCHECK, body, handler, 6);
    }

    /**
     * Returns a float despite its name; null or empty gives 0, and any other text goes to
     * Float.parseFloat, which throws NumberFormatException on text it cannot parse, such as a lone
     * ".".
     */
    private float isDouble(String str) {
        if (null == str || "".equals(str)) {
           return 0;
        }
        return Float.parseFloat(str);
    }

    /**
     * Created as a field with the no-argument constructor, so it is bound to the looper of the
     * thread that builds the activity and every reply is handled there, where views may be
     * touched.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Every reply dismisses the progress dialog first, whichever request it answers.
            if(dialog != null){
                dialog.dismiss();
            }
            // Each reply body arrives as a string under the key "jsonString" in the message data.
            String jsonString = msg.getData().getString("jsonString");
            switch (msg.what){
                // Reply to jlrUpload: a non-null SUCCESS object means the upload was accepted and
                // the screen closes with RESULT_OK; otherwise the FAIL text is shown and the form
                // stays for another try.
                case 6://记录人上传结果
                    RockSampleServerReturnResult returnResult = JSON.parseObject(jsonString, RockSampleServerReturnResult.class);
                    if(returnResult.getSUCCESS() != null){
                        RockSampleEntity success = returnResult.getSUCCESS();
                        Toast.makeText(RockSampleTestActivity.this.context,"上传成功",Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent();
                        intent.putExtra("resultCode", requestCode);
                        setResult(RESULT_OK, intent);
                        RockSampleTestActivity.this.finish();
                    }else{
                        Toast.makeText(RockSampleTestActivity.this.context,returnResult.getFAIL(),Toast.LENGTH_SHORT).show();
                    }
                    break;
                // Reply to xdrUpload: SUCCESS and FAIL are checked separately, so a reply carrying
                // both shows both toasts after finishing.
                case 200://校对结果上传
                    JSONObject jsonObject2 = null;
                    try {
                        jsonObject2 = new JSONObject(jsonString);
                        if(jsonObject2.has("SUCCESS")){
                            String success = jsonObject2.getString("SUCCESS");
                            Toast.makeText(RockSampleTestActivity.this.context,success,Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent();
                            intent.putExtra("resultCode", requestCode);
                            setResult(RESULT_OK, intent);
                            RockSampleTestActivity.this.finish();
                        }
                        if(jsonObject2.has("FAIL")){
                            String fail = jsonObject2.getString("FAIL");
                            Toast.makeText(RockSampleTestActivity.this.context,fail,Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(context,"上传失败",Toast.LENGTH_SHORT).show();
                    }
                    break;
                // Reply to the load request from onCreate: fills entity and the form, applies
                // per-status locking, then replaces the attachment lists if a file array is
                // present.
                case 18://通过条件获取所有的数据
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(jsonString);
                        if(jsonObject.has("rockSample")){
                            entity = JSON.parseObject(jsonObject.getString("rockSample"), RockSampleEntity.class);
                            if(entity != null){
                                // The server's id is copied into webId.
                                entity.setWebId(Long.parseLong(String.valueOf(entity.getId())));
                                //检测编号
                                detection_Number.setText(entity.getCheckCode());//检测编号
                                sample_number.setText(entity.getSybh());
                                yqbh.setText(entity.getYqbh());
                                yqmc.setText(entity.getYqmc());
                                syyj.setText(entity.getSyyj());
                                tester.setText(entity.getSyr());
                                //记录人的ID
                                note_taker.setText(entity.getJlrName());
                                //时间跟温度
                                snsd.setText(entity.getSnsd());
                                snwd.setText(entity.getSnwd());
                                test_date.setText(entity.getSyrq());
                                drill_number.setText(entity.getZkh());
                                // qysd is set before qysdjs so the stored second depth replaces
                                // the one the sampling_depth watcher derives from qysd.
                                sampling_depth.setText(entity.getQysd());
                                sampling_depth2.setText(entity.getQysdjs());
                                gg.setText(entity.getGg());
                                cjb.setText(entity.getCjb());
                                mc_dj.setText(entity.getMcdj());
                                ys.setText(entity.getYs());
                                syyl.setText(entity.getSyyl());
                                kyqd.setText(entity.getGjkyqd());
                                syyl2.setText(entity.getSyyl2());
                                kyqd2.setText(entity.getGjkyqd2());
                                syyl3.setText(entity.getSyyl3());
                                kyqd3.setText(entity.getGjkyqd3());
                                kyqd_pjz.setText(entity.getGjkyqdpjz());
                                sm.setText(entity.getSm());
                                // With entity now set, the three state spinners are preset to the
                                // record's stored kyzt, kyzt2 and kyzt3.
                                initValue(1);
                                // Status -1: every form field is made read-only by disabling it,
                                // removing focus and dropping its key listener, so only the
                                // verdict controls stay editable.
                                if(testTecordObject.getCheckStatus() == -1){
                                    detection_Number.setEnabled(false);
                                    detection_Number.setFocusable(false);
                                    detection_Number.setKeyListener(null);

                                    //检测编号
                                    sample_number.setEnabled(false);
                                    sample_number.setFocusable(false);
                                    sample_number.setKeyListener(null);
                                    yqbh.setEnabled(false);
                                    yqbh.setFocusable(false);
                                    yqbh.setKeyListener(null);
                                    yqmc.setEnabled(false);
                                    yqmc.setFocusable(false);
                                    yqmc.setKeyListener(null);

                                    syyj.setEnabled(false);
                                    syyj.setFocusable(false);
                                    syyj.setKeyListener(null);
                                    tester.setEnabled(false);
                                    tester.setFocusable(false);
                                    tester.setKeyListener(null);
                                    //记录人的ID
                                    note_taker.setEnabled(false);
                                    note_taker.setFocusable(false);
                                    note_taker.setKeyListener(null);
                                    //时间跟温度
                                    snsd.setEnabled(false);
                                    snsd.setFocusable(false);
                                    snsd.setKeyListener(null);
                                    snwd.setEnabled(false);
                                    snwd.setFocusable(false);
                                    snwd.setKeyListener(null);
                                    test_date.setEnabled(false);
                                    test_date.setFocusable(false);
                                    test_date.setKeyListener(null);
                                    drill_number.setEnabled(false);
                                    drill_number.setFocusable(false);
                                    drill_number.setKeyListener(null);
                                    sampling_depth.setEnabled(false);
                                    sampling_depth.setFocusable(false);
                                    sampling_depth.setKeyListener(null);
                                    sampling_depth2.setEnabled(false);
                                    sampling_depth2.setFocusable(false);
                                    sampling_depth2.setKeyListener(null);
                                    gg.setEnabled(false);
                                    gg.setFocusable(false);
                                    gg.setKeyListener(null);
                                    cjb.setEnabled(false);
                                    cjb.setFocusable(false);
                                    cjb.setKeyListener(null);
                                    mc_dj.setEnabled(false);
                                    mc_dj.setFocusable(false);
                                    mc_dj.setKeyListener(null);
                                    ys.setEnabled(false);
                                    ys.setFocusable(false);
                                    ys.setKeyListener(null);
                                    syyl.setEnabled(false);
                                    syyl.setFocusable(false);
                                    syyl.setKeyListener(null);
                                    kyqd.setEnabled(false);
                                    kyqd.setFocusable(false);
                                    kyqd.setKeyListener(null);
                                    syyl2.setEnabled(false);
                                    syyl2.setFocusable(false);
                                    syyl2.setKeyListener(null);
                                    kyqd2.setEnabled(false);
                                    kyqd2.setFocusable(false);
                                    kyqd2.setKeyListener(null);
                                    syyl3.setEnabled(false);
                                    syyl3.setFocusable(false);
                                    syyl3.setKeyListener(null);
                                    kyqd3.setEnabled(false);
                                    kyqd3.setFocusable(false);
                                    kyqd3.setKeyListener(null);
                                    kyqd_pjz.setEnabled(false);
                                    kyqd_pjz.setFocusable(false);
                                    kyqd_pjz.setKeyListener(null);
                                    sm.setEnabled(false);
                                    sm.setFocusable(false);
                                    sm.setKeyListener(null);

                                    // A record whose stored status is 1 has its verdict preset to
                                    // "正确".
                                    if(entity.getCheckStatus() != null && entity.getCheckStatus() == 1){
                                        String[] mItem = {"正确","不正确"};
                                        if(entity == null) {
                                            initData(mItem, jdjg);
                                        }else{
                                            // entity is non-null inside this block, so the preset
                                            // is always "正确".
                                            initData(mItem, jdjg,"正确");
                                        }
                                    }
                                }else if(testTecordObject.getCheckStatus() == 2){
                                    jdr.setText(entity.getJdrName());
                                    jdyjdescription.setText(entity.getCheckReason());
                                    String[] mItem = {"正确","不正确"};
                                    if(entity == null) {
                                        initData(mItem, jdjg);
                                    }else{
                                        initData(mItem, jdjg,"不正确");
                                    }
                                    jdr.setEnabled(false);
                                    jdr.setFocusable(false);
                                    jdr.setKeyListener(null);
                                    jdyjdescription.setEnabled(false);
                                    jdyjdescription.setFocusable(false);
                                    jdyjdescription.setKeyListener(null);

                                    // Blocking clicks keeps the spinner from opening, so the
                                    // preset verdict cannot change.
                                    jdjg.setClickable(false);
                                }
                            }
                        }
                        // The shared lists are replaced only when "files" is a non-empty JSON
                        // array; a missing or empty array leaves existing attachments in place.
                        if(jsonObject.has("files") && StringUtils.isJsonArray(jsonObject.getString("files"))){
                            //解析数据并显示
                            JSONArray files = jsonObject.getJSONArray("files");
                            if(files != null && files.length() > 0) {
                                List<DBAccessoryEntity> dbAccessoryEntities = new ArrayList<>();
                                List<DBAccessoryEntity> dbAccessoryEntities2 = new ArrayList<>();
                                if (Commons.accessory != null && Commons.accessory.getImages() != null && Commons.accessory.getImages().size() > 0) {
                                    Commons.accessory.getImages().clear();
                                }
                                if (Commons.accessory != null && Commons.accessory.getVideos() != null && Commons.accessory.getVideos().size() > 0) {
                                    Commons.accessory.getVideos().clear();
                                }
                                for (int i = 0; i < files.length(); i++) {
                                    AccessoryEntity tempAccessory = JSON.parseObject(files.getString(i), AccessoryEntity.class);
                                    if (tempAccessory != null) {
                                        DBAccessoryEntity dbAccessoryEntity = new DBAccessoryEntity();
                                        dbAccessoryEntity.setId(tempAccessory.getId());
                                        dbAccessoryEntity.setStorePath(tempAccessory.getUrl());
                                        // Save flag 3 marks entries from the server list;
                                        // jlrUpload neither copies nor re-sends them, and the
                                        // store path holds the server URL.
                                        dbAccessoryEntity.setIsSave(3);
                                        // Server type 1 becomes an image (type 1, name "拍照片") and
                                        // server type 3 a video (type 2, name "视频"); any other
                                        // type is skipped.
                                        if (tempAccessory.getType() == 1) {
                                            dbAccessoryEntity.setType(1);
                                            dbAccessoryEntity.setName("拍照片");
                                            Commons.accessory.getImages().add(dbAccessoryEntity);
                                        } else if (tempAccessory.getType() == 3) {
                                            dbAccessoryEntity.setType(2);
                                            dbAccessoryEntity.setName("视频");
                                            Commons.accessory.getVideos().add(dbAccessoryEntity);
                                        }
                                    }
                                }
                                // Both adapters read Commons.accessory, so notifying them shows
                                // the refilled lists.
                                myGridViewAdapterImages.notifyDataSetChanged();
                                myGridViewAdapterVideos.notifyDataSetChanged();
                            }
                        }
                        // A FAIL key is shown even when parts of the record loaded.
                        if(jsonObject.has("FAIL")){
                            String fail = jsonObject.getString("FAIL");
                            Toast.makeText(context,fail,Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(context,"数据加载失败",Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };
    /**
     * Chooses the value shown in kyqd_pjz: among samples whose pressure text is non-empty, those
     * whose state spinners match, with a state other than "清空...", are averaged and kypjzlx takes
     * that state; otherwise a single strength is shown and kypjzlx is cleared.
     */
    private void getKYPD_PJZ() {
        // Branches are chosen by whether the pressure fields hold text, not by the strength
        // values, so a pressure of "0" still counts as present.
        if(syyl.getText().toString().length() > 0 && syyl2.getText().toString().length() > 0 && syyl3.getText().toString().length() > 0) {//抗压强度1,2,3都都不为0的时候
            // All three states equal and labelled: strengths 30, 40 and 50 give (30+40+50)/3 =
            // "40.000".
            if ((kyzt.getSelectedItem().toString()).equals(kyzt2.getSelectedItem().toString()) && (kyzt.getSelectedItem().toString()).equals(kyzt3.getSelectedItem().toString())) {
                if ((kyzt.getSelectedItem().toString()).equals("清空...")) {
                    double qyzd_pjz_num = isDouble(kyqd.getText().toString());
                    kyqd_pjz.setText(String.format("%.3f", qyzd_pjz_num));
                    kypjzlx = "";
                } else {
                    kypjzlx =  kyzt.getSelectedItem().toString();
                    double qyzd_pjz_num = (isDouble(kyqd.getText().toString()) + isDouble(kyqd2.getText().toString()) + isDouble(kyqd3.getText().toString())) / 3;
                    kyqd_pjz.setText(String.format("%.3f", qyzd_pjz_num));
                }
            } else if ((kyzt.getSelectedItem().toString()).equals(kyzt2.getSelectedItem().toString())) { //-- Group
                if ((kyzt.getSelectedItem().toString()).equals("清空...")) {
                    double qyzd_pjz_num = isDouble(kyqd.getText().toString());
                    kyqd_pjz.setText(String.format("%.3f", qyzd_pjz_num));
                    kypjzlx="";
                } else {
                    kypjzlx =  kyzt.getSelectedItem().toString();
                    double qyzd_pjz_num = (isDouble(kyqd.getText().toString()) + isDouble(kyqd2.getText().toString())) / 2;
                    kyqd_pjz.setText(String.format("%.3f", qyzd_pjz_num));
                }
            } else if ((kyzt.getSelectedItem().toString()).equals(kyzt3.getSelectedItem().toString())) {
                if ((kyzt.getSelectedItem().toString()).equals("清空...")) {
                    kypjzlx="";
                    double qyzd_pjz_num = isDouble(kyqd.getText().toString());
                    kyqd_pjz.setText(String.format("%.3f", qyzd_pjz_num));
                } else {
                    kypjzlx =  kyzt.getSelectedItem().toString();
                    double qyzd_pjz_num = (isDouble(kyqd.getText().toString()) + isDouble(kyqd3.getText().toString())) / 2;
                    kyqd_pjz.setText(String.format("%.3f", qyzd_pjz_num));
                }
            } else if ((kyzt2.getSelectedItem().toString()).equals(kyzt3.getSelectedItem().toString())) {
                if ((kyzt2.getSelectedItem().toString()).equals("清空...")) {
                    kypjzlx="";
                    double qyzd_pjz_num = isDouble(kyqd.getText().toString());
                    kyqd_pjz.setText(String.format("%.3f", qyzd_pjz_num));
                } else {
                    kypjzlx =  kyzt2.getSelectedItem().toString();
                    double qyzd_pjz_num = (isDouble(kyqd2.getText().toString()) + isDouble(kyqd3.getText().toString())) / 2;
                    kyqd_pjz.setText(String.format("%.3f", qyzd_pjz_num));
                }
            } else {
                kypjzlx="";
                double qyzd_pjz_num = isDouble(kyqd.getText().toString());
                kyqd_pjz.setText(String.format("%.3f", qyzd_pjz_num));
            }
        } else if(syyl.getText().toString().length() > 0 && syyl2.getText().toString().length() > 0) {//抗压强度1,2都都不为0的时候
            if ((kyzt.getSelectedItem().toString()).equals(kyzt2.getSelectedItem().toString())) {
                if ((kyzt.getSelectedItem().toString()).equals("清空...")) {
                    double qyzd_pjz_num = isDouble(kyqd.getText().toString());
                    kyqd_pjz.setText(String.format("%.3f", qyzd_pjz_num));
                    kypjzlx="";
                } else {
                    kypjzlx =  kyzt.getSelectedItem().toString();
                    double qyzd_pjz_num = (isDouble(kyqd.getText().toString()) + isDouble(kyqd2.getText().toString())) / 2;
                    kyqd_pjz.setText(String.format("%.3f", qyzd_pjz_num));
                }
            } else {
                kypjzlx="";
                double qyzd_pjz_num = isDouble(kyqd.getText().toString());
                kyqd_pjz.setText(String.format("%.3f", qyzd_pjz_num));
            }
        } else if(syyl.getText().toString().length() > 0 && syyl3.getText().toString().length() > 0) {//抗压强度1,3
            if ((kyzt.getSelectedItem().toString()).equals(kyzt3.getSelectedItem().toString())) {
                if ((kyzt.getSelectedItem().toString()).equals("清空...")) {
                    double qyzd_pjz_num = isDouble(kyqd.getText().toString());
                    kyqd_pjz.setText(String.format("%.3f", qyzd_pjz_num));
                    kypjzlx="";
                } else {
                    kypjzlx =  kyzt.getSelectedItem().toString();
                    double qyzd_pjz_num = (isDouble(kyqd.getText().toString()) + isDouble(kyqd3.getText().toString())) / 2;
                    kyqd_pjz.setText(String.format("%.3f", qyzd_pjz_num));
                }
            } else {
                kypjzlx="";
                double qyzd_pjz_num = isDouble(kyqd.getText().toString());
                kyqd_pjz.setText(String.format("%.3f", qyzd_pjz_num));
            }
        } else if (syyl2.getText().toString().length() > 0 && syyl3.getText().toString().length() > 0) {
            if ((kyzt2.getSelectedItem().toString()).equals(kyzt3.getSelectedItem().toString())) {
                if ((kyzt2.getSelectedItem().toString()).equals("清空...")) {
                    double qyzd_pjz_num = isDouble(kyqd2.getText().toString());
                    kyqd_pjz.setText(String.format("%.3f", qyzd_pjz_num));
                    kypjzlx="";
                } else {
                    kypjzlx =  kyzt2.getSelectedItem().toString();
                    double qyzd_pjz_num = (isDouble(kyqd2.getText().toString()) + isDouble(kyqd3.getText().toString())) / 2;
                    kyqd_pjz.setText(String.format("%.3f", qyzd_pjz_num));
                }
            } else {
                double qyzd_pjz_num = isDouble(kyqd2.getText().toString());
                kyqd_pjz.setText(String.format("%.3f", qyzd_pjz_num));
                kypjzlx="";
            }
        } else{
            // At most one pressure is present. Its strength is copied as text without
            // reformatting, and "0" is shown when none is present. kypjzlx is cleared in
            // this branch.
            kypjzlx="";
            if(syyl != null && syyl.getText().toString().length() > 0){
                kyqd_pjz.setText(kyqd.getText().toString());
            }else if(syyl2 != null && syyl2.getText().toString().length() > 0){
                kyqd_pjz.setText(kyqd2.getText().toString());
            }else if(syyl3 != null && syyl3.getText().toString().length() > 0){
                kyqd_pjz.setText(kyqd3.getText().toString());
            }else{
                kyqd_pjz.setText("0");
            }
        }
    }
    //判断抗压强度
    AdapterView.OnItemSelectedListener spinnerListener = new AdapterView.OnItemSelectedListener() {
        // A state change recomputes all three strengths with the formula below and then the
        // average. Whichever of this listener and the one in calculation ran last decides what
        // kyqd shows; the selection that shows a loaded record's own state keeps its stored
        // strengths.
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Each state spinner is first passed to the inherited cleanAndCustom2 with QYZMessage,
            // before any strength is recomputed.
            switch(parent.getId())
            {
                case R.id.kyzt:
                    cleanAndCustom2(kyzt,view,position, QYZMessage);
                    break;
                case R.id.kyzt2:
                    cleanAndCustom2(kyzt2,view,position, QYZMessage);
                    break;
                case R.id.kyzt3:
                    cleanAndCustom2(kyzt3,view,position, QYZMessage);
                    break;
                default:
                    break;
            }
            // stored is the entity's saved state for the spinner that fired; with no entity it is
            // null, and equals(null) is false, so every selection recomputes.
            String stored = entity == null ? null : parent == kyzt ? entity.getKyzt() : parent == kyzt2 ? entity.getKyzt2() : entity.getKyzt3();
            // Selecting the state a loaded record already holds only re-runs the average, so
            // strengths loaded from the server are not overwritten.
            if (parent.getItemAtPosition(position).equals(stored)) {
                getKYPD_PJZ();
                return;
            }
            //判断抗压强度，第一步：把压力转换为KN
            float kyqd_one_gg = isDouble(gg.getText().toString());
            float kyqd_one_syyl = isDouble(syyl.getText().toString());
            float kyqd_one_cjb = isDouble(cjb.getText().toString());
            // Pressure times 4 over 3.14·D²·9.8, times 10000: P = 10 and D = 5 give 40 / 769.3 ×
            // 10000 ≈ "519.953"; cjb is read but not used here, and a D of 0 makes the value
            // Infinity or NaN.
            double kyqd_one_Mpa = (kyqd_one_syyl * 4) / (3.14 * kyqd_one_gg * kyqd_one_gg * 9.8) * 10000;
            kyqd.setText(String.format("%.3f", kyqd_one_Mpa));

            //饱和，干燥，自然状态的计算公式：KN*10000/岩石面积
            double kyqd_two_Mpa = (isDouble(syyl2.getText().toString()) * 4) / (3.14 * kyqd_one_gg * kyqd_one_gg * 9.8) * 10000;
            kyqd2.setText(String.format("%.3f", kyqd_two_Mpa));

            //饱和，干燥，自然状态的计算公式：KN*10000/岩石面积
            double kyqd_three_Mpa = (isDouble(syyl3.getText().toString()) * 4) / (3.14 * kyqd_one_gg * kyqd_one_gg * 9.8) * 10000;
            kyqd3.setText(String.format("%.3f", kyqd_three_Mpa));

            //抗压强度1，2，3平均值
            getKYPD_PJZ();
        }
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };
    /**
     * Only the 309 requests from the grids and the photo button with a 903 result refresh the
     * grids; any other result is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 309 && resultCode == 903) {
            myGridViewAdapterImages.notifyDataSetChanged();
            myGridViewAdapterVideos.notifyDataSetChanged();
        }
    }
}
