/*
 * Provides the screen for entering, editing, saving and uploading one record of six group masses,
 * whose total and per-group percentages are computed as the user types, together with sampling
 * depths, test details and photo or video attachments. onCreate finds the views, attaches the text
 * watchers, and when a recordId is passed loads that local row and its attachments into the shared
 * Commons.accessory holder, which the two grids, every save path and the upload all read. onClick
 * offers three save routes that each check that the end depth is not below the start depth, copy
 * the form into a GranuleEntity, copy unsaved attachments into per-user folders and write the
 * local database. The upload route then posts the record as multipart form data, and the handler
 * marks the row as synchronized when the server accepts it.
 */
package com.velbedex.smartrockdatamanagementsystem.activities;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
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
import com.velbedex.smartrockdatamanagementsystem.db.DBGranule;
import com.velbedex.smartrockdatamanagementsystem.entity.DBAccessoryEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.GranuleEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.GranuleServerReturnResult;
import com.velbedex.smartrockdatamanagementsystem.interfaces.OnImputCompleteListener2;
import com.velbedex.smartrockdatamanagementsystem.myview.MyGridView;
import com.velbedex.smartrockdatamanagementsystem.utils.DateUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.EditChangedListener2;
import com.velbedex.smartrockdatamanagementsystem.utils.FileUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.HttpUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.NetworkUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.RandomNumberUtils;

import java.io.File;
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Several members used here are not declared in this class and have no import, so they come from
 * BasicActivity: helper, dbAccessory, userId, name, QYZMessage, MEDIA_TYPE_JPEG, MEDIA_TYPE_VIDEO,
 * initData and cleanAndCustom2.
 */
public class GranuleLocalActivity extends BasicActivity implements View.OnClickListener {
    /**
     * button6 saves and clears the form for another record, save_button saves and closes,
     * record_button saves locally and then uploads, and temporaryButton closes without saving; all
     * four are dispatched in onClick.
     */
    private Button temporaryButton,button2,button6,record_button;
    /**
     * zl1, zl3, zl5, zl7, zl9 and zl11 are the six mass inputs that drive calculation(); the
     * remaining fields are stored as typed, except jlr and test_date, which the user cannot focus.
     */
    private EditText drill_number,snsd,snwd,detection_Number,sample_number, yqbh,test_date, tester, syyj, jlr,sampling_depth,sampling_depth2,
            sh, zl1, zl3, zl5, zl7, zl9,zl11;
    private LinearLayout preservicestateRow,postusestateRow,klxzRow,testdateDateRow;
    /**
     * These views are written by code and never typed into: fxtz holds the sum of the six masses,
     * and zl2 through zl12 hold each group's share of that sum as a percentage with one decimal.
     */
    private TextView fxtz,zl2,zl4, zl6 ,zl8,zl10, zl12;
    /**
     * Position 0 of every spinner is a placeholder entry, so a stored state value maps to its
     * position plus one and is saved as the position minus one.
     */
    private Spinner pre_service_state, post_use_state,klxz;
    private Button button3;
    private MyGridView ivGv;
    private MyGridView videoGv;
    /**
     * Both adapters wrap the same Commons.accessory holder, mode 0 for images and 1 for videos, so
     * they have to be notified or rebuilt whenever that holder changes.
     */
    private MyGridViewAdapter myGridViewAdapterImages,myGridViewAdapterVideos;
    private ConstraintLayout head,bottom_layout_id;
    private ImageView returnButton, photographButton;
    private Button saveButton;
    /**
     * Set to the application context in onCreate and used for toasts, the network check and the
     * HTTP call; the date picker is given this activity instead.
     */
    private Context context;
    /**
     * Null while the form describes a record that has no local row yet. It is set when an existing
     * record is loaded or a new one is first saved, so later save presses update that row, and
     * save-and-continue sets it back to null.
     */
    private GranuleEntity entity;
    /**
     * Rebuilt on every upload press, so nothing from an earlier upload is carried into the next
     * request.
     */
    private MultipartBody.Builder builder;
    private MultipartBody body ;
    /**
     * 用户手动新建的记录id
     */
    private int recordId;
    /**
     * Built on the inherited helper in onCreate before any lookup, so every database call in this
     * class goes through it.
     */
    private DBGranule dbGranule;
    /**
     * Read from the launching intent with a default of 0 and written into every entity that is
     * saved.
     */
    private int projectId;
    private String projectCode;
    /**
     * The value the caller passed in; it is echoed back as the "resultCode" extra of every
     * RESULT_OK result this screen sets.
     */
    int requestCode;
    /**
     * Receives the server reply for the upload. It is created as a field during construction on
     * the main thread, so handleMessage runs there and may touch views and finish the activity.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 处理消息
            Bundle bundle = msg.getData();
            // The raw reply text is carried in the message bundle under the "jsonString" key.
            String jsonString = bundle.getString("jsonString");
            System.out.println("get jsonString====>"+ jsonString);
            // The upload call passes 2 as its tag, so only replies to that call are handled; any
            // other what value falls through and nothing happens.
            if(msg.what==2){
                GranuleServerReturnResult result = JSON.parseObject(jsonString,  GranuleServerReturnResult.class);
                // A non-null SUCCESS object means the server accepted the record; otherwise the
                // FAIL text is shown and the screen stays open so the user can try again.
                if(result.getSUCCESS()!=null){
                    GranuleEntity entity = result.getSUCCESS();
                    // The server echoes appId, which the upload filled with the local row id, so
                    // that value locates the local row to be marked.
                    GranuleEntity daoEntity= dbGranule.getEntityById(String.valueOf(entity.getAppId().intValue()));
                    daoEntity.setAppId(entity.getAppId());
                    // id is set back to the local id while webId receives the id the server
                    // assigned, so the local row keeps its key and also records its server
                    // counterpart.
                    daoEntity.setId(entity.getAppId().intValue());
                    daoEntity.setWebId((long) entity.getId());
                    // 1 marks the row as in step with the server; every save route in this class
                    // resets it to 0 when the record is written again.
                    daoEntity.setIsUpdate(1);
                    dbGranule.updateEntityServerId(daoEntity, helper.getReadableDatabase()); // the row only: its photos stay
                    Toast.makeText(context,"上传成功",Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    // The caller receives RESULT_OK with its own request code before this screen
                    // closes.
                    intent.putExtra("resultCode", requestCode);
                    setResult(Activity.RESULT_OK,intent);
                    finish();
                }else {
                    Toast.makeText(context,result.getFAIL(),Toast.LENGTH_SHORT).show();
                }
            }



        }
    };
    /**
     * One listener serves all three spinners; it tells them apart by view id and passes each to
     * the inherited cleanAndCustom2 helper together with QYZMessage.
     */
    AdapterView.OnItemSelectedListener spinnerListener=new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            switch (parent.getId()){
                case R.id.pre_service_state:
                    cleanAndCustom2(pre_service_state,view,position,QYZMessage);
                    break;
                case R.id.post_use_state:
                    cleanAndCustom2( post_use_state,view,position,QYZMessage);
                    break;
                case R.id.klxz:
                    cleanAndCustom2( klxz,view,position,QYZMessage);
                    break;
            }
        }
        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_granule_local);
        Intent intent = getIntent();
        // A missing projectId becomes 0 and a missing recordId becomes -1, which is the value that
        // means a new record throughout this class.
        projectId = intent.getIntExtra("projectId",0);
        projectCode = intent.getStringExtra("projectCode");
        recordId=intent.getIntExtra("recordId",-1);
        requestCode=intent.getIntExtra("requestCode",0);
        context = getApplicationContext();
        dbGranule = new DBGranule(helper);
        // Commons.accessory is static state shared with the grids, the camera screen and every
        // save path, so it is reinitialised here before any attachment is loaded into it.
        Commons.accessory.init();
        // calculation() has to run after contentView() because it attaches listeners to the mass
        // fields that contentView() finds, and both run before the record is loaded, so loaded
        // text passes through the attached watchers.
        topView();
        contentView();
        calculation();
        bottomView();
        // Edit mode: the stored row is copied field by field into the form.
        if(recordId!=-1){
            entity = dbGranule.getEntityById(String.valueOf(recordId));
            detection_Number.setText(entity.getCheckCode());
            sample_number.setText(entity.getSybh());
            yqbh.setText(entity.getYqbh());
            test_date.setText(entity.getSyrq());
            drill_number.setText(entity.getZkh());
            // Setting the start depth fires its watcher, which writes start plus 0.2 into the end
            // depth; the stored end depth is set right after and replaces that value, so this
            // order keeps what was saved.
            sampling_depth.setText(entity.getQysd());
            sampling_depth2.setText(entity.getQysdjs());
            fxtz.setText(entity.getFxtz());
            tester.setText(entity.getSyr());
            syyj.setText(entity.getSyyj());
            jlr.setText(entity.getJlrName());
            snsd.setText(entity.getSnsd());
            snwd.setText(entity.getSnwd());

            sh.setText(entity.getSh());
            zl1.setText(entity.getZl1());
            zl2.setText(entity.getZl2());
            zl3.setText(entity.getZl3());
            zl4.setText(entity.getZl4());
            zl5.setText(entity.getZl5());
            zl6.setText(entity.getZl6());
            zl7.setText(entity.getZl7());
            zl8.setText(entity.getZl8());
            zl9.setText(entity.getZl9());
            zl10.setText(entity.getZl10());
            zl11.setText(entity.getZl11());
            // The stored zl12 is shown with one decimal, so "33.33" displays as "33.3". A record
            // saved before any mass was typed shows it empty, as stored.
            String zl12Text = entity.getZl12();
            if (zl12Text != null && zl12Text.length() > 0) {
                float zl12Value = Float.parseFloat(zl12Text);
                zl12Text = String.format(Locale.US, "%.1f", zl12Value);
            }
            zl12.setText(zl12Text);
            //初始化文件数据
            List<DBAccessoryEntity> images = dbAccessory.getAccessoryByIdAndType(recordId,Commons.Test_TYPE[7],Commons.ACCESSORY_TYPE[0]);
            if(images!=null&&images.size()>0){
                Commons.accessory.getImages().addAll(images);
            }
            List<DBAccessoryEntity> videos = dbAccessory.getAccessoryByIdAndType(recordId,Commons.Test_TYPE[7],Commons.ACCESSORY_TYPE[1]);
            if(videos!=null&&videos.size()>0){
                Commons.accessory.getVideos().addAll(videos);
            }
        }
        // Runs after entity has been loaded, so the spinners show the stored states in edit mode
        // and the placeholder for a new record.
        initValue(1);
        // Comes last so the new adapters see the attachments added to the holder above.
        initGridView();
    }

    /**
     * Creates fresh adapters each time it is called; onCreate calls it, and save-and-continue
     * calls it again after reinitialising the holder so the grids show the empty set.
     */
    private void initGridView() {
        // 为GridView设置适配器
        myGridViewAdapterImages = new MyGridViewAdapter(this,0, Commons.accessory);
        ivGv.setAdapter(myGridViewAdapterImages);
        // 为GridView设置适配器
        myGridViewAdapterVideos = new MyGridViewAdapter(this,1, Commons.accessory);
        videoGv.setAdapter(myGridViewAdapterVideos);
    }


    /**
     * Sets the title and turns the title bar's right button into the camera button; both title
     * buttons are handled in onClick.
     */
    private void topView(){
        head = findViewById(R.id.bolck_titlebar);
        TextView titleView = (TextView) head.findViewById(R.id.titleView);
        titleView.setText("颗粒分析");

        Drawable drawable = getResources().getDrawable(R.mipmap.icon_photo);
        photographButton = (ImageView) head.findViewById(R.id.title_right_button);
        photographButton.setVisibility(View.VISIBLE);
        photographButton.setImageDrawable(drawable);
        photographButton.setOnClickListener(this);

        ((ImageView) head.findViewById(R.id.title_left_button)).setOnClickListener(this);
    }

    /**
     * Finds the form views and attaches the click, spinner and text watchers that shape the input.
     */
    private void contentView(){
        button3= (Button) findViewById(R.id.button3);
        button3.setOnClickListener(this);
        detection_Number= (EditText) findViewById(R.id.detection_Number);
        sample_number=(EditText) findViewById(R.id.sample_number);
        yqbh=(EditText) findViewById(R.id.yqbh);


        jlr= (EditText) findViewById(R.id.note_taker);
        // jlr cannot be focused or typed into; it shows the inherited name and is filled again
        // after every reset.
        jlr.setCursorVisible(false);
        jlr.setFocusable(false);
        jlr.setFocusableInTouchMode(false);
        testdateDateRow=(LinearLayout)findViewById(R.id.testdateDateRow);
        testdateDateRow.setOnClickListener(this);
        test_date= (EditText) findViewById(R.id.test_date);
        test_date.setOnClickListener(this);
        test_date.setCursorVisible(false);
        // With focus disabled, a tap on test_date reaches onClick, which opens the date picker
        // instead of the keyboard.
        test_date.setFocusable(false);
        test_date.setFocusableInTouchMode(false);

        preservicestateRow=(LinearLayout)findViewById(R.id.preservicestateRow);
        pre_service_state = (Spinner) findViewById(R.id.pre_service_state);
        pre_service_state.setOnItemSelectedListener(spinnerListener);
        postusestateRow=(LinearLayout) findViewById(R.id.postusestateRow);
        post_use_state = (Spinner) findViewById(R.id.post_use_state);
        post_use_state.setOnItemSelectedListener(spinnerListener);
        klxzRow=(LinearLayout) findViewById(R.id.klxzRow);
        klxz = (Spinner) findViewById(R.id.klxz);
        klxz.setOnItemSelectedListener(spinnerListener);

        // The test date defaults to today. Calendar.MONTH counts from zero, hence the plus one,
        // and nothing is zero-padded, so the fifth day of the third month produces a text ending
        // in "-3-5".
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        test_date=(EditText)findViewById(R.id.test_date);
        test_date.setText(year + "-" + (month + 1) + "-" + day);
        tester=(EditText)findViewById(R.id.tester);
        syyj=(EditText)findViewById(R.id.syyj);
        snwd=(EditText)findViewById(R.id.snwd);
        snsd=(EditText)findViewById(R.id.snsd);
        // Limits snwd to two decimals. For "12.345" the dot is at index 2, and 6 - 2 - 1 = 3 is
        // more than 2, so the character at index 5 is removed, giving "12.34".
        snwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String value= s.toString();   //原始值
                int posDot= value.indexOf(".");   //小数点的位置
                // A result of -1 means there is no dot and 0 means the text starts with one; in
                // both cases there is nothing to trim.
                if (posDot <= 0) return; //没有小数点直接返回
                if (value.length() - posDot - 1 > 2){  //如果的输入的长度减去小数点的位置-1，大于2，就是数据小数点之后大于2位
                    // Changing the Editable inside afterTextChanged runs the watcher again, so a
                    // paste with several extra digits loses one character per pass until two
                    // decimals remain.
                    s.delete(posDot+3,posDot+4);//删除多余的值
                }
            }
        });
        // Applies the same two-decimal limit to snsd.
        snsd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String value= s.toString();   //原始值
                int posDot= value.indexOf(".");   //小数点的位置
                if (posDot <= 0) return; //没有小数点直接返回
                if (value.length() - posDot - 1 > 2){  //如果的输入的长度减去小数点的位置-1，大于2，就是数据小数点之后大于2位
                    s.delete(posDot+3,posDot+4);//删除多余的值
                }
            }
        });
        drill_number=(EditText)findViewById(R.id.drill_number);
        sampling_depth=(EditText)findViewById(R.id.sampling_depth);
        sampling_depth2=(EditText)findViewById(R.id.sampling_depth2);
        fxtz=(TextView) findViewById(R.id.fxtz);
        sh=(EditText)findViewById(R.id.sh);
        // 结束深度 = 取土深度 + 0.2 ；自动带出
        sampling_depth.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //得到输入的深度
                String value= s.toString();   //原始值
                int posDot= value.indexOf(".");   //小数点的位置
                // posDot is checked to be positive first, so text without a dot is not trimmed.
                if (posDot > 0 && value.length() - posDot - 1 > 2){  //如果的输入的长度减去小数点的位置-1，大于2，就是数据小数点之后大于2位
                    s.delete(posDot+3,posDot+4);//删除多余的值
                }
                // ".5" becomes "0.5". The insert runs this watcher again, and that pass computes
                // the end depth from "0.5", so this pass stops here.
                if (posDot == 0) {
                    s.insert(0, "0");//如果第一个位置就输入点,那前面补个0
                    return;
                }
                // The field is read again here rather than value, so it sees the text after any
                // deletion made above.
                if(sampling_depth.getText().toString().length()>0){
                    float sampling_depth_v=Float.parseFloat(sampling_depth.getText().toString());
                    // For "1.5": rounding to two places gives 1.5, adding 0.2F gives a float close
                    // to 1.7, and the second rounding removes the float noise from that sum, so
                    // the end depth is written as "1.7".
                    BigDecimal b   =   new BigDecimal(sampling_depth_v);
                    float f1   =   b.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                    //结束深度 = 取土深度 + 0.2
                    f1 = f1 + 0.2F;
                    BigDecimal b2   =   new BigDecimal(f1);
                    float f2   =   b2.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                    String et_sampling_depth2 = String.valueOf(f2);
                    sampling_depth2.setText(et_sampling_depth2);
                }else{
                    // Emptying the start depth also empties the end depth, so an old end value
                    // does not remain alongside an empty start.
                    sampling_depth2.setText("");
                }

            }
        });
        zl1=(EditText)findViewById(R.id.zl1);
        zl2=(TextView) findViewById(R.id.zl2);
        zl3=(EditText) findViewById(R.id.zl3);
        zl4=(TextView) findViewById(R.id.zl4);
        zl5=(EditText) findViewById(R.id.zl5);
        zl6=(TextView) findViewById(R.id.zl6);
        zl7=(EditText) findViewById(R.id.zl7);
        zl8=(TextView) findViewById(R.id.zl8);
        zl9=(EditText) findViewById(R.id.zl9);
        zl10=(TextView) findViewById(R.id.zl10);
        zl11=(EditText) findViewById(R.id.zl11);
        zl12=(TextView) findViewById(R.id.zl12);
        ivGv = (MyGridView) findViewById(R.id.iv_gv);
        videoGv = (MyGridView) findViewById(R.id.video_gv);
        ivGv = (MyGridView) findViewById(R.id.iv_gv);
        videoGv = (MyGridView) findViewById(R.id.video_gv);

        // Opens the tapped image full screen with its store and thumbnail paths, type and saved
        // flag; request code 309 leads back to onActivityResult, which refreshes the grids.
        ivGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DBAccessoryEntity e = (DBAccessoryEntity) parent.getItemAtPosition(position);
                Intent intent = new Intent(GranuleLocalActivity.this,ImageAndVideoFullscreen.class);
                intent.putExtra("path",  e.getStorePath());
                intent.putExtra("thumbnailpath",  e.getThumbnailPath());
                intent.putExtra("type",  e.getType());
                intent.putExtra("isSave",  e.getIsSave());
                startActivityForResult(intent,309);
            }
        });

        // Videos open the same way, but without the thumbnailpath extra.
        videoGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DBAccessoryEntity e = (DBAccessoryEntity) parent.getItemAtPosition(position);
                Intent intent = new Intent(GranuleLocalActivity.this,ImageAndVideoFullscreen.class);
                intent.putExtra("path",  e.getStorePath());
                intent.putExtra("type",  e.getType());
                intent.putExtra("isSave",  e.getIsSave());
                startActivityForResult(intent,309);
            }
        });

        button6=(Button)findViewById(R.id.button6);
        button6.setOnClickListener(this);
        sampling_depth.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String value= s.toString();   //原始值
                int posDot= value.indexOf(".");   //小数点的位置
                if (posDot <= 0) return; //没有小数点直接返回
                if (value.length() - posDot - 1 > 2){  //如果的输入的长度减去小数点的位置-1，大于2，就是数据小数点之后大于2位
                    s.delete(posDot+3,posDot+4);//删除多余的值
                }
            }
        });
        // Applies the two-decimal limit to the end depth, both when it is typed and when the
        // start-depth watcher writes it.
        sampling_depth2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String value= s.toString();   //原始值
                int posDot= value.indexOf(".");   //小数点的位置
                if (posDot <= 0) return; //没有小数点直接返回
                if (value.length() - posDot - 1 > 2){  //如果的输入的长度减去小数点的位置-1，大于2，就是数据小数点之后大于2位
                    s.delete(posDot+3,posDot+4);//删除多余的值
                }
            }
        });
    }
    private void initValue(int check_status){
        //初始化采集人
        jlr.setText(name);
        //初始化前期试用状态

        String[] state = {"清空...", "正常", "异常"};
        if(entity==null){
            initData(state,pre_service_state);
            initData(state,post_use_state);
        }else{
            initData(state,pre_service_state,entity.getYqsyqzt()+1);
            initData(state,post_use_state,entity.getYqsyhzt()+1);
        }

        //初始化颗粒形状
        String[] state3 = {"清空...","圆形及亚圆形为主","棱角形为主"};
        if(entity==null){
            initData(state3,klxz);
        }else{
            initData(state3,klxz,entity.getKlxz());
        }
    }
    /**
     * Wires the bottom bar: save and close, save locally and upload, and close without saving.
     */
    private void bottomView(){
        bottom_layout_id =findViewById(R.id.bottom_layout_id);
        saveButton = (Button) bottom_layout_id.findViewById(R.id.save_button);
        saveButton.setOnClickListener(this);
        record_button=(Button)bottom_layout_id.findViewById(R.id.record_button);
        record_button.setOnClickListener(this);
        temporaryButton = (Button) bottom_layout_id.findViewById(R.id.temporary_button);
        temporaryButton.setOnClickListener(this);
    }
    /**
     * A single EditChangedListener2 is shared by the six mass fields. That listener decides when
     * onImputComplete runs, and the callback then recomputes the total and every percentage from
     * all six fields, so it does not matter which field changed.
     */
    private void calculation(){
        //实时计算
        EditChangedListener2 listener1 = new EditChangedListener2();
        zl1.addTextChangedListener(listener1);
        listener1.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable text) {
                String value=text.toString();   //原始值
                int posDot= value.indexOf(".");   //小数点的位置
                // A leading dot gets a zero in front, so ".5" becomes "0.5".
                if (posDot <= 0){
                    if(posDot==0){
                        text.insert(0,"0");//如果第一个位置就输入点,那前面补个0
                    }
                }else{
                    // substr starts at the dot, so a length above 2 means more than one decimal:
                    // for "12.34" substr is ".34", whose length is 3, so the last character is
                    // removed and "12.3" remains. Masses therefore keep one decimal, while the
                    // depth fields keep two.
                    String substr =value.substring(value.indexOf("."),value.length());
                    if(substr.length()>2){
                        text.delete(value.length()-1,value.length());
                    }
                }
                // isDouble turns empty or non-numeric text into 0, so a field left blank counts as
                // a mass of 0.
                float zl1_ = isDouble(zl1.getText().toString());
                float zl3_ = isDouble(zl3.getText().toString());
                float zl5_ = isDouble(zl5.getText().toString());
                float zl7_ = isDouble(zl7.getText().toString());
                float zl9_ = isDouble(zl9.getText().toString());
                float zl11_ =isDouble(zl11.getText().toString());

                // The running sums only lead to the total in zl12_; the intermediate sums are not
                // displayed.
                float zl2_ = zl1_;
                float zl4_ = zl2_ + zl3_;
                float zl6_ = zl4_ + zl5_;
                float zl8_ = zl6_ + zl7_;
                float zl10_ =zl8_+zl9_;
                float zl12_ =zl10_+zl11_;

                float zl13_=zl12_;
                //颗粒分析土重=各组质量之和

                String f1 = String.format(Locale.US, "%.1f", zl13_);
                fxtz.setText(f1);
                // With a total of 0, a percentage would divide by zero, so all six percentage
                // views are emptied and fxtz shows "0.0".
                if (zl13_ == 0) {
                    zl2.setText(""); zl4.setText(""); zl6.setText(""); zl8.setText(""); zl10.setText(""); zl12.setText("");
                    return;
                }
                //粒径的自动计算值
                String f2 = String.format(Locale.US, "%.1f", (double) (zl1_/zl13_*100));
                zl2.setText(f2);

                //粒径的自动计算值
                String f3 = String.format(Locale.US, "%.1f", (double) (zl3_/zl13_*100));
                zl4.setText(f3);

                //粒径的自动计算值
                String f4= String.format(Locale.US, "%.1f", (double) (zl5_/zl13_*100));
                zl6.setText(f4);
                //粒径的自动计算值
                String f5=String.format(Locale.US, "%.1f", (double) (zl7_/zl13_*100));
                zl8.setText(f5);
                //粒径的自动计算值
                String f6=String.format(Locale.US, "%.1f", (double) (zl9_/zl13_*100));
                zl10.setText(f6);
                //粒径的自动计算值
                String f7= String.format(Locale.US, "%.1f", (double) (zl11_/zl13_*100));
                zl12.setText(f7);

            }
        });
        // The remaining mass fields are attached to the same listener, so an edit in any of the
        // six recomputes everything.
        zl3.addTextChangedListener(listener1);
        zl5.addTextChangedListener(listener1);
        zl7.addTextChangedListener(listener1);
        zl9.addTextChangedListener(listener1);
        zl11.addTextChangedListener(listener1);
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button6: {//保存并继续新增
                // Blank depths count as 0, so with a start of 1.5 and an empty end the end is less
                // than the start and the save is refused with a toast.
                float startDepth = isDouble(sampling_depth.getText().toString());
                float endDepth = isDouble(sampling_depth2.getText().toString());
                if (endDepth < startDepth) {
                    Toast.makeText(context, "请正确填写取土深度", Toast.LENGTH_SHORT).show();
                    return;
                }
                // New record: status fields get their starting values and every form field is
                // copied into the entity.
                if(entity==null){
                    entity = new GranuleEntity();
                    entity.setIsUpdate(0);
                    entity.setDeleteFlag(0);
                    entity.setCheckStatus(-1);
                    entity.setType(2);
                    entity.setCheckCode(detection_Number.getText().toString());
                    entity.setProjectId(projectId);
                    entity.setSybh(sample_number.getText().toString());
                    entity.setSyr(tester.getText().toString());
                    entity.setYqbh(yqbh.getText().toString());
                    entity.setSyyj(syyj.getText().toString());
                    // The inherited userId is converted to a long through its text form.
                    entity.setJlr(Long.parseLong(String.valueOf(userId)));
                    entity.setJlrName(jlr.getText().toString());
                    entity.setSnsd(snsd.getText().toString());
                    entity.setSnwd(snwd.getText().toString());
                    entity.setSyrq(test_date.getText().toString());
                    entity.setZkh(drill_number.getText().toString());
                    entity.setQysd(sampling_depth.getText().toString());
                    entity.setQysdjs(sampling_depth2.getText().toString());
                    // Subtracting one undoes the placeholder offset, so a spinner left on the
                    // placeholder stores -1.
                    entity.setYqsyqzt(pre_service_state.getSelectedItemPosition() - 1);
                    entity.setYqsyhzt(post_use_state.getSelectedItemPosition() - 1);
                    // The particle shape is stored as the displayed item text, which is the
                    // placeholder text when nothing has been chosen.
                    entity.setKlxz(klxz.getItemAtPosition(klxz.getSelectedItemPosition()).toString());
                    entity.setFxtz(fxtz.getText().toString());
                    entity.setSh(sh.getText().toString());
                    entity.setZl1(zl1.getText().toString());
                    entity.setZl2(zl2.getText().toString());
                    entity.setZl3(zl3.getText().toString());
                    entity.setZl4(zl4.getText().toString());
                    entity.setZl5(zl5.getText().toString());
                    entity.setZl6(zl6.getText().toString());
                    entity.setZl7(zl7.getText().toString());
                    entity.setZl8(zl8.getText().toString());
                    entity.setZl9(zl9.getText().toString());
                    entity.setZl10(zl10.getText().toString());
                    entity.setZl11(zl11.getText().toString());
                    entity.setZl12(zl12.getText().toString());
                    entity.setUserId(userId);
                    // Creation and update time are formatted with the same formatter; only new
                    // records set the creation time.
                    entity.setCreateTime(DateUtils.initFormatter(5).format(new Date()));
                    entity.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));
                    // Both attachment lists are added to the entity, and their paths are then
                    // updated in place by the copy loops that follow.
                    entity.files.addAll(Commons.accessory.getImages());
                    entity.files.addAll(Commons.accessory.getVideos());
                    // Attachment paths are kept relative to FileUtils.BASEPATH under "/" plus the
                    // user id, and the user folder with its image and video subfolders is created
                    // before anything is written into it.
                    String userImagePath = "/" + userId;
                    FileUtils.creatDirectory(FileUtils.BASEPATH + userImagePath);
                    FileUtils.creatDirectory(FileUtils.BASEPATH + userImagePath + FileUtils.IMAGES);
                    FileUtils.creatDirectory(FileUtils.BASEPATH + userImagePath + FileUtils.VIDEOS);
                    if (Commons.accessory.getImages() != null && Commons.accessory.getImages().size() > 0) {
                        for (int i = 0; i < Commons.accessory.getImages().size(); i++) {
                            // Only holder entries with id 0 are copied into the user folder;
                            // entries with any other id keep their current paths.
                            if (Commons.accessory.getImages().get(i).getId() == 0) {
                                String fileName = RandomNumberUtils.generateNumber();
                                fileName = "IMG__" + fileName;
                                // The saved JPEG is decoded from the entry's thumbnail path, and
                                // the new store path is recorded relative to BASEPATH, which the
                                // upload puts back in front when it opens the file.
                                FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getImages().get(i).getThumbnailPath()), FileUtils.BASEPATH + userImagePath + FileUtils.IMAGES, fileName);
                                Commons.accessory.getImages().get(i).setStorePath(userImagePath + FileUtils.IMAGES + "/" + fileName + ".JPEG");
                                Commons.accessory.getImages().get(i).setIsSave(1);
                            }

                        }
                    }
                    if (Commons.accessory.getVideos() != null && Commons.accessory.getVideos().size() > 0) {
                        for (int i = 0; i < Commons.accessory.getVideos().size(); i++) {
                            if (Commons.accessory.getVideos().get(i).getId() == 0) {
                                String fileName = RandomNumberUtils.generateNumber2();
                                fileName = "VIDEO__" + fileName;
                                // The video is copied from its current store path before that path
                                // is replaced, and its thumbnail is decoded from the old thumbnail
                                // path before that is replaced, so the order of these steps
                                // matters. Both new files share one random name.
                                FileUtils.saveVideo(Commons.accessory.getVideos().get(i).getStorePath(), FileUtils.BASEPATH + userImagePath + FileUtils.VIDEOS, fileName);
                                Commons.accessory.getVideos().get(i).setStorePath(userImagePath + FileUtils.VIDEOS + "/" + fileName + ".mp4");
                                FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getVideos().get(i).getThumbnailPath()), FileUtils.BASEPATH + userImagePath + FileUtils.VIDEOS, fileName);
                                Commons.accessory.getVideos().get(i).setThumbnailPath(userImagePath + FileUtils.VIDEOS + "/" + fileName + ".JPEG");
                                Commons.accessory.getVideos().get(i).setIsSave(1);
                            }

                        }
                    }

                    // Inserts the new row; no screen state is kept from this call, since
                    // save-and-continue resets entity right afterwards and save_button closes.
                    dbGranule.addEntity(entity);
                    Toast.makeText(context, "新增成功", Toast.LENGTH_SHORT).show();
                }else{
                    // Existing record: isUpdate goes back to 0 so the edited row counts as not
                    // synchronized, and its creation time, check status and type are left as
                    // loaded.
                    entity.setIsUpdate(0);
                    entity.setDeleteFlag(0);
                    entity.setCheckCode(detection_Number.getText().toString());
                    entity.setProjectId(projectId);
                    entity.setSybh(sample_number.getText().toString());
                    entity.setSyr(tester.getText().toString());
                    entity.setYqbh(yqbh.getText().toString());
                    entity.setSyyj(syyj.getText().toString());
                    entity.setJlr(Long.parseLong(String.valueOf(userId)));
                    entity.setJlrName(jlr.getText().toString());
                    entity.setSnsd(snsd.getText().toString());
                    entity.setSnwd(snwd.getText().toString());
                    entity.setSyrq(test_date.getText().toString());
                    entity.setZkh(drill_number.getText().toString());
                    entity.setQysd(sampling_depth.getText().toString());
                    entity.setQysdjs(sampling_depth2.getText().toString());
                    entity.setYqsyqzt(pre_service_state.getSelectedItemPosition() - 1);
                    entity.setYqsyhzt(post_use_state.getSelectedItemPosition() - 1);
                    entity.setKlxz(klxz.getItemAtPosition(klxz.getSelectedItemPosition()).toString());
                    entity.setFxtz(fxtz.getText().toString());
                    entity.setSh(sh.getText().toString());
                    entity.setZl1(zl1.getText().toString());
                    entity.setZl2(zl2.getText().toString());
                    entity.setZl3(zl3.getText().toString());
                    entity.setZl4(zl4.getText().toString());
                    entity.setZl5(zl5.getText().toString());
                    entity.setZl6(zl6.getText().toString());
                    entity.setZl7(zl7.getText().toString());
                    entity.setZl8(zl8.getText().toString());
                    entity.setZl9(zl9.getText().toString());
                    entity.setZl10(zl10.getText().toString());
                    entity.setZl11(zl11.getText().toString());
                    entity.setZl12(zl12.getText().toString());
                    entity.setUserId(userId);
                    entity.setRecordId(entity.getRecordId());
                    entity.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));
                    entity.files.addAll(Commons.accessory.getImages());
                    entity.files.addAll(Commons.accessory.getVideos());
                    String userImagePath = "/" + userId;
                    FileUtils.creatDirectory(FileUtils.BASEPATH + userImagePath);
                    FileUtils.creatDirectory(FileUtils.BASEPATH + userImagePath + FileUtils.IMAGES);
                    FileUtils.creatDirectory(FileUtils.BASEPATH + userImagePath + FileUtils.VIDEOS);
                    if (Commons.accessory.getImages() != null && Commons.accessory.getImages().size() > 0) {
                        for (int i = 0; i < Commons.accessory.getImages().size(); i++) {
                            if (Commons.accessory.getImages().get(i).getId() == 0) {
                                String fileName = RandomNumberUtils.generateNumber();
                                fileName = "IMG__" + fileName;
                                FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getImages().get(i).getThumbnailPath()), FileUtils.BASEPATH + userImagePath + FileUtils.IMAGES, fileName);
                                Commons.accessory.getImages().get(i).setStorePath(userImagePath + FileUtils.IMAGES + "/" + fileName + ".JPEG");
                                Commons.accessory.getImages().get(i).setIsSave(1);
                            }

                        }
                    }
                    if (Commons.accessory.getVideos() != null && Commons.accessory.getVideos().size() > 0) {
                        for (int i = 0; i < Commons.accessory.getVideos().size(); i++) {
                            if (Commons.accessory.getVideos().get(i).getId() == 0) {
                                String fileName = RandomNumberUtils.generateNumber2();
                                fileName = "VIDEO__" + fileName;
                                FileUtils.saveVideo(Commons.accessory.getVideos().get(i).getStorePath(), FileUtils.BASEPATH + userImagePath + FileUtils.VIDEOS, fileName);
                                Commons.accessory.getVideos().get(i).setStorePath(userImagePath + FileUtils.VIDEOS + "/" + fileName + ".mp4");
                                FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getVideos().get(i).getThumbnailPath()), FileUtils.BASEPATH + userImagePath + FileUtils.VIDEOS, fileName);
                                Commons.accessory.getVideos().get(i).setThumbnailPath(userImagePath + FileUtils.VIDEOS + "/" + fileName + ".JPEG");
                                Commons.accessory.getVideos().get(i).setIsSave(1);
                            }

                        }
                    }
                    // Writes the edited record back into its existing row.
                    dbGranule.updateEntity(entity);
                    Toast.makeText(context, "修改成功", Toast.LENGTH_SHORT).show();
                }
                //清空界面，准备录入下一条
                recordId = -1;
                entity = null;
                detection_Number.setText("");
                sample_number.setText("");
                yqbh.setText("");
                tester.setText("");
                jlr.setText(name);
                snsd.setText("");
                snwd.setText("");
                drill_number.setText("");
                // Emptying the start depth fires its watcher, which empties the end depth as well.
                sampling_depth.setText("");
                sampling_depth2.setText("");
                fxtz.setText("");
                sh.setText("");
                syyj.setText("");
                zl1.setText("");
                zl2.setText("");
                zl3.setText("");
                zl4.setText("");
                zl5.setText("");
                zl6.setText("");
                zl7.setText("");
                zl8.setText("");
                zl9.setText("");
                zl10.setText("");
                zl11.setText("");
                zl12.setText("");
                Calendar calendar = Calendar.getInstance();
                int currentYear = calendar.get(Calendar.YEAR);
                int currentMonth = calendar.get(Calendar.MONTH);
                int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
                test_date.setText(currentYear + "-" + (currentMonth + 1) + "-" + currentDay);
                // The attachment holder is reinitialised and the grids are given new adapters, so
                // the next record starts with no attachments.
                Commons.accessory.init();
                initGridView();
                // A result is set but the screen stays open; the caller receives it when the user
                // eventually leaves.
                Intent resultIntent = new Intent();
                resultIntent.putExtra("resultCode", requestCode);
                setResult(Activity.RESULT_OK, resultIntent);
                break;
            }
            case R.id.iv_title_right: {
                Intent testIntent = new Intent();
                testIntent.setClass(getApplicationContext(), TestInTestActivity.class);
                testIntent.putExtra("projectId", projectId);
                testIntent.putExtra("projectCode", projectCode);
                startActivityForResult(testIntent, -1);
                break;
            }
            // Leaves without saving and without setting a result.
            case R.id.temporary_button:
                finish();
                break;
            // Same checks and local write as save-and-continue, but afterwards the screen returns
            // its result and closes.
            case R.id.save_button:
                float sampling_depth_v = isDouble(sampling_depth.getText().toString());
                float sampling_depth1_v = isDouble(sampling_depth2.getText().toString());
                if (sampling_depth1_v < sampling_depth_v) {
                    Toast.makeText(context, "请正确填写取土深度", Toast.LENGTH_SHORT).show();
                    return;
                }
                if(entity==null){
                    entity = new GranuleEntity();
                    entity.setIsUpdate(0);
                    entity.setDeleteFlag(0);
                    entity.setCheckStatus(-1);
                    entity.setType(2);
                    entity.setCheckCode(detection_Number.getText().toString());
                    entity.setProjectId(projectId);
                    entity.setSybh(sample_number.getText().toString());
                    entity.setSyr(tester.getText().toString());
                    entity.setYqbh(yqbh.getText().toString());
                    entity.setSyyj(syyj.getText().toString());
                    entity.setJlr(Long.parseLong(String.valueOf(userId)));
                    entity.setJlrName(jlr.getText().toString());
                    entity.setSnsd(snsd.getText().toString());
                    entity.setSnwd(snwd.getText().toString());
                    entity.setSyrq(test_date.getText().toString());
                    entity.setZkh(drill_number.getText().toString());
                    entity.setQysd(sampling_depth.getText().toString());
                    entity.setQysdjs(sampling_depth2.getText().toString());
                    entity.setYqsyqzt(pre_service_state.getSelectedItemPosition() - 1);
                    entity.setYqsyhzt(post_use_state.getSelectedItemPosition() - 1);
                    entity.setKlxz(klxz.getItemAtPosition(klxz.getSelectedItemPosition()).toString());
                    entity.setFxtz(fxtz.getText().toString());
                    entity.setSh(sh.getText().toString());
                    entity.setZl1(zl1.getText().toString());
                    entity.setZl2(zl2.getText().toString());
                    entity.setZl3(zl3.getText().toString());
                    entity.setZl4(zl4.getText().toString());
                    entity.setZl5(zl5.getText().toString());
                    entity.setZl6(zl6.getText().toString());
                    entity.setZl7(zl7.getText().toString());
                    entity.setZl8(zl8.getText().toString());
                    entity.setZl9(zl9.getText().toString());
                    entity.setZl10(zl10.getText().toString());
                    entity.setZl11(zl11.getText().toString());
                    entity.setZl12(zl12.getText().toString());
                    entity.setUserId(userId);
                    entity.setCreateTime(DateUtils.initFormatter(5).format(new Date()));
                    entity.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));
                    entity.files.addAll(Commons.accessory.getImages());
                    entity.files.addAll(Commons.accessory.getVideos());
                    String userImagePath = "/" + userId;
                    FileUtils.creatDirectory(FileUtils.BASEPATH + userImagePath);
                    FileUtils.creatDirectory(FileUtils.BASEPATH + userImagePath + FileUtils.IMAGES);
                    FileUtils.creatDirectory(FileUtils.BASEPATH + userImagePath + FileUtils.VIDEOS);
                    if (Commons.accessory.getImages() != null && Commons.accessory.getImages().size() > 0) {
                        for (int i = 0; i < Commons.accessory.getImages().size(); i++) {
                            if (Commons.accessory.getImages().get(i).getId() == 0) {
                                String fileName = RandomNumberUtils.generateNumber();
                                fileName = "IMG__" + fileName;
                                FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getImages().get(i).getThumbnailPath()), FileUtils.BASEPATH + userImagePath + FileUtils.IMAGES, fileName);
                                Commons.accessory.getImages().get(i).setStorePath(userImagePath + FileUtils.IMAGES + "/" + fileName + ".JPEG");
                                Commons.accessory.getImages().get(i).setIsSave(1);
                            }

                        }
                    }
                    if (Commons.accessory.getVideos() != null && Commons.accessory.getVideos().size() > 0) {
                        for (int i = 0; i < Commons.accessory.getVideos().size(); i++) {
                            if (Commons.accessory.getVideos().get(i).getId() == 0) {
                                String fileName = RandomNumberUtils.generateNumber2();
                                fileName = "VIDEO__" + fileName;
                                FileUtils.saveVideo(Commons.accessory.getVideos().get(i).getStorePath(), FileUtils.BASEPATH + userImagePath + FileUtils.VIDEOS, fileName);
                                Commons.accessory.getVideos().get(i).setStorePath(userImagePath + FileUtils.VIDEOS + "/" + fileName + ".mp4");
                                FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getVideos().get(i).getThumbnailPath()), FileUtils.BASEPATH + userImagePath + FileUtils.VIDEOS, fileName);
                                Commons.accessory.getVideos().get(i).setThumbnailPath(userImagePath + FileUtils.VIDEOS + "/" + fileName + ".JPEG");
                                Commons.accessory.getVideos().get(i).setIsSave(1);
                            }

                        }
                    }

                    dbGranule.addEntity(entity);
                    Toast.makeText(context, "新增成功", Toast.LENGTH_SHORT).show();
                }else{
                    entity.setIsUpdate(0);
                    entity.setDeleteFlag(0);
                    entity.setCheckCode(detection_Number.getText().toString());
                    entity.setProjectId(projectId);
                    entity.setSybh(sample_number.getText().toString());
                    entity.setSyr(tester.getText().toString());
                    entity.setYqbh(yqbh.getText().toString());
                    entity.setSyyj(syyj.getText().toString());
                    entity.setJlr(Long.parseLong(String.valueOf(userId)));
                    entity.setJlrName(jlr.getText().toString());
                    entity.setSnsd(snsd.getText().toString());
                    entity.setSnwd(snwd.getText().toString());
                    entity.setSyrq(test_date.getText().toString());
                    entity.setZkh(drill_number.getText().toString());
                    entity.setQysd(sampling_depth.getText().toString());
                    entity.setQysdjs(sampling_depth2.getText().toString());
                    entity.setYqsyqzt(pre_service_state.getSelectedItemPosition() - 1);
                    entity.setYqsyhzt(post_use_state.getSelectedItemPosition() - 1);
                    entity.setKlxz(klxz.getItemAtPosition(klxz.getSelectedItemPosition()).toString());
                    entity.setFxtz(fxtz.getText().toString());
                    entity.setSh(sh.getText().toString());
                    entity.setZl1(zl1.getText().toString());
                    entity.setZl2(zl2.getText().toString());
                    entity.setZl3(zl3.getText().toString());
                    entity.setZl4(zl4.getText().toString());
                    entity.setZl5(zl5.getText().toString());
                    entity.setZl6(zl6.getText().toString());
                    entity.setZl7(zl7.getText().toString());
                    entity.setZl8(zl8.getText().toString());
                    entity.setZl9(zl9.getText().toString());
                    entity.setZl10(zl10.getText().toString());
                    entity.setZl11(zl11.getText().toString());
                    entity.setZl12(zl12.getText().toString());
                    entity.setUserId(userId);
                    entity.setRecordId(entity.getRecordId());
                    entity.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));
                    entity.files.addAll(Commons.accessory.getImages());
                    entity.files.addAll(Commons.accessory.getVideos());
                    String userImagePath = "/" + userId;
                    FileUtils.creatDirectory(FileUtils.BASEPATH + userImagePath);
                    FileUtils.creatDirectory(FileUtils.BASEPATH + userImagePath + FileUtils.IMAGES);
                    FileUtils.creatDirectory(FileUtils.BASEPATH + userImagePath + FileUtils.VIDEOS);
                    if (Commons.accessory.getImages() != null && Commons.accessory.getImages().size() > 0) {
                        for (int i = 0; i < Commons.accessory.getImages().size(); i++) {
                            if (Commons.accessory.getImages().get(i).getId() == 0) {
                                String fileName = RandomNumberUtils.generateNumber();
                                fileName = "IMG__" + fileName;
                                FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getImages().get(i).getThumbnailPath()), FileUtils.BASEPATH + userImagePath + FileUtils.IMAGES, fileName);
                                Commons.accessory.getImages().get(i).setStorePath(userImagePath + FileUtils.IMAGES + "/" + fileName + ".JPEG");
                                Commons.accessory.getImages().get(i).setIsSave(1);
                            }

                        }
                    }
                    if (Commons.accessory.getVideos() != null && Commons.accessory.getVideos().size() > 0) {
                        for (int i = 0; i < Commons.accessory.getVideos().size(); i++) {
                            if (Commons.accessory.getVideos().get(i).getId() == 0) {
                                String fileName = RandomNumberUtils.generateNumber2();
                                fileName = "VIDEO__" + fileName;
                                FileUtils.saveVideo(Commons.accessory.getVideos().get(i).getStorePath(), FileUtils.BASEPATH + userImagePath + FileUtils.VIDEOS, fileName);
                                Commons.accessory.getVideos().get(i).setStorePath(userImagePath + FileUtils.VIDEOS + "/" + fileName + ".mp4");
                                FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getVideos().get(i).getThumbnailPath()), FileUtils.BASEPATH + userImagePath + FileUtils.VIDEOS, fileName);
                                Commons.accessory.getVideos().get(i).setThumbnailPath(userImagePath + FileUtils.VIDEOS + "/" + fileName + ".JPEG");
                                Commons.accessory.getVideos().get(i).setIsSave(1);
                            }

                        }
                    }
                    dbGranule.updateEntity(entity);
                    Toast.makeText(context, "修改成功", Toast.LENGTH_SHORT).show();
                }

                Intent intentsava = new Intent();
                intentsava.putExtra("resultCode", requestCode);
                setResult(Activity.RESULT_OK,intentsava);
                finish();
                break;
            // Uploads the record: it is saved locally first, then posted with its attachments, and
            // the reply is handled by handler.
            case R.id.record_button:
                // The network is checked before anything is written, so an offline press changes
                // nothing.
                if(!NetworkUtils.isNetworkConnected(context)){
                    Toast.makeText(context,"网络连接失败",Toast.LENGTH_SHORT).show();
                    return;
                }
                float sampling_depth_v_ = isDouble(sampling_depth.getText().toString());
                float sampling_depth1_v_ = isDouble(sampling_depth2.getText().toString());
                if (sampling_depth1_v_ < sampling_depth_v_) {
                    Toast.makeText(context, "请正确填写取土深度", Toast.LENGTH_SHORT).show();
                    return;
                }
                // An entity loaded or saved earlier is reused, so its id decides below between
                // inserting and updating.
                if(entity==null){
                    entity=new GranuleEntity();
                }
                // isUpdate is set to 0 here and only becomes 1 once the handler records a
                // successful reply.
                entity.setIsUpdate(0);
                entity.setDeleteFlag(0);
                entity.setCheckStatus(-1);
                entity.setType(2);
                entity.setCheckCode(detection_Number.getText().toString());
                entity.setProjectId(projectId);
                entity.setSybh(sample_number.getText().toString());
                entity.setYqbh(yqbh.getText().toString());
                entity.setSyr(tester.getText().toString());
                entity.setSyyj(syyj.getText().toString());
                entity.setJlr(Long.parseLong(String.valueOf(userId)));
                entity.setJlrName(jlr.getText().toString());
                entity.setSnsd(snsd.getText().toString());
                entity.setSnwd(snwd.getText().toString());
                entity.setSyrq(test_date.getText().toString());
                entity.setZkh(drill_number.getText().toString());
                entity.setQysd(sampling_depth.getText().toString());
                entity.setQysdjs(sampling_depth2.getText().toString());
                entity.setYqsyqzt(pre_service_state.getSelectedItemPosition()-1);
                entity.setYqsyhzt(post_use_state.getSelectedItemPosition()-1);
                entity.setKlxz(klxz.getItemAtPosition(klxz.getSelectedItemPosition()).toString());
                entity.setFxtz(fxtz.getText().toString());
                entity.setSh(sh.getText().toString());
                entity.setZl1(zl1.getText().toString());
                entity.setZl2(zl2.getText().toString());
                entity.setZl3(zl3.getText().toString());
                entity.setZl4(zl4.getText().toString());
                entity.setZl5(zl5.getText().toString());
                entity.setZl6(zl6.getText().toString());
                entity.setZl7(zl7.getText().toString());
                entity.setZl8(zl8.getText().toString());
                entity.setZl9(zl9.getText().toString());
                entity.setZl10(zl10.getText().toString());
                entity.setZl11(zl11.getText().toString());
                entity.setZl12(zl12.getText().toString());
                entity.setUserId(userId);
                entity.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));
                // files is emptied and then refilled, so it holds exactly the current contents of
                // the holder.
                entity.files.clear();
                entity.files.addAll(Commons.accessory.getImages());
                entity.files.addAll(Commons.accessory.getVideos());
                String userImagePath = "/" + userId;
                FileUtils.creatDirectory(FileUtils.BASEPATH + userImagePath);
                FileUtils.creatDirectory(FileUtils.BASEPATH + userImagePath + FileUtils.IMAGES);
                FileUtils.creatDirectory(FileUtils.BASEPATH + userImagePath + FileUtils.VIDEOS);
                if (Commons.accessory.getImages() != null && Commons.accessory.getImages().size() > 0) {
                    for (int i = 0; i < Commons.accessory.getImages().size(); i++) {
                        if (Commons.accessory.getImages().get(i).getId() == 0) {
                            String fileName = RandomNumberUtils.generateNumber();
                            fileName = "IMG__" + fileName;
                            FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getImages().get(i).getThumbnailPath()), FileUtils.BASEPATH + userImagePath + FileUtils.IMAGES, fileName);
                            Commons.accessory.getImages().get(i).setStorePath(userImagePath + FileUtils.IMAGES + "/" + fileName + ".JPEG");
                            Commons.accessory.getImages().get(i).setIsSave(1);
                        }

                    }
                }
                if (Commons.accessory.getVideos() != null && Commons.accessory.getVideos().size() > 0) {
                    for (int i = 0; i < Commons.accessory.getVideos().size(); i++) {
                        if (Commons.accessory.getVideos().get(i).getId() == 0) {
                            String fileName = RandomNumberUtils.generateNumber2();
                            fileName = "VIDEO__" + fileName;
                            FileUtils.saveVideo(Commons.accessory.getVideos().get(i).getStorePath(), FileUtils.BASEPATH + userImagePath + FileUtils.VIDEOS, fileName);
                            Commons.accessory.getVideos().get(i).setStorePath(userImagePath + FileUtils.VIDEOS + "/" + fileName + ".mp4");
                            FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getVideos().get(i).getThumbnailPath()), FileUtils.BASEPATH + userImagePath + FileUtils.VIDEOS, fileName);
                            Commons.accessory.getVideos().get(i).setThumbnailPath(userImagePath + FileUtils.VIDEOS + "/" + fileName + ".JPEG");
                            Commons.accessory.getVideos().get(i).setIsSave(1);
                        }

                    }
                }
                // The record is written locally first, as an insert or an update depending on
                // whether it already has a row, so the row exists before the upload and the reply
                // can update it.
                if(entity.getId()!=0){
                    dbGranule.updateEntity(entity);
                }else{
                    entity.setCreateTime(DateUtils.initFormatter(5).format(new Date()));
                    dbGranule.addEntity(entity);
                }
                int isUpdate=-1;
                if(entity!=null) {
                    isUpdate=entity.getIsUpdate();
                    // appId carries the local row id inside the upload; the server returns it and
                    // handleMessage uses it to find the row to mark as synchronized.
                    entity.setAppId((long)entity.getId());
                }
                if(isUpdate==1) {
                    Toast.makeText(context,"此记录和网络数据同步，无需上传",Toast.LENGTH_SHORT).show();
                    return;
                }
                // The whole entity is serialised with fastjson and sent in the "jsonStr" form part
                // under a "granule" key.
                String jsonString = JSON.toJSONString(entity);
                builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                builder.addFormDataPart("jsonStr", "{\"granule\":"+jsonString+"}");
                System.out.println("jsonString====>{\"granule\":"+jsonString+"}");
                if (Commons.accessory.getImages() != null && Commons.accessory.getImages().size() > 0) {
                    for (int i = 0; i < Commons.accessory.getImages().size(); i++) {
                        DBAccessoryEntity e = Commons.accessory.getImages().get(i);
                        // The file is opened at BASEPATH plus its store path, which the copy loop
                        // above has just set for entries that were not saved yet.
                        File image = new File(FileUtils.BASEPATH + e.getStorePath());
                        // Every image and video goes into a part with the same name,
                        // "upLoadFile.files", and its file name is the entry's name plus an
                        // extension.
                        builder.addFormDataPart("upLoadFile.files", e.getName() + ".jpeg", RequestBody.create(MEDIA_TYPE_JPEG, image));
                    }
                }
                if (Commons.accessory.getVideos() != null && Commons.accessory.getVideos().size() > 0) {
                    for (int i = 0; i < Commons.accessory.getVideos().size(); i++) {
                        DBAccessoryEntity e = Commons.accessory.getVideos().get(i);
                        if (e.getType() == 3) continue; // the grid's add cell, no file
                        File video = new File(FileUtils.BASEPATH + e.getStorePath());
                        builder.addFormDataPart("upLoadFile.files", e.getName() + ".mp4", RequestBody.create(MEDIA_TYPE_VIDEO, video));
                    }
                }
                body = builder.build();
                // The request runs asynchronously; its reply arrives at handler tagged with 2, and
                // only a successful reply closes this screen.
                HttpUtils.getHttpJsonStringWithAccessory(context, Commons.BASE_URL + Commons.CHECKRECORD_SAVEGRANULECHECK,body,handler, 2);

                break;
            case R.id.test_date://日期
                //读取当前日期
                Calendar instance = Calendar.getInstance();
                int y = instance.get(Calendar.YEAR);
                int m = instance.get(Calendar.MONTH);
                int d = instance.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        test_date.setText(year + "-" + (month + 1) + "-" + day);
                    }
                }, y, m, d);
                datePickerDialog.show();
                break;
            case R.id.title_left_button:
                finish();
                break;
            case R.id.title_right_button://相机
                // The camera screen receives the record type, and also the record id when an
                // existing record is being edited; it returns with request code 309.
                Intent intent = new Intent(this, PhotographActivity.class);
                intent.putExtra("fatherType", Commons.Test_TYPE[7]);
                if(recordId!=-1){
                    intent.putExtra("fatherId",recordId);
                }
                startActivityForResult(intent,309);
                break;
            case R.id.button3://重复上次操作
                // The last entry of the user's record list is treated as the most recent entry.
                List<GranuleEntity> entityList = dbGranule.getEntityListByUserId(userId);//默认获取最后一个上次操作
                if(entityList!=null&&entityList.size()>0){
                    GranuleEntity lastEntitiy=entityList.get(entityList.size()-1);
                    if(lastEntitiy!=null){
                        // Only the header fields and the two state spinners are copied; drill
                        // number, depths, masses, particle shape and attachments are left as they
                        // are, and jlr is reset to the current user's name.
                        detection_Number.setText(lastEntitiy.getCheckCode());
                        sample_number.setText(lastEntitiy.getSybh());
                        yqbh.setText(lastEntitiy.getYqbh());
                        test_date.setText(lastEntitiy.getSyrq());
                        tester.setText(lastEntitiy.getSyr());
                        syyj.setText(lastEntitiy.getSyyj());
                        snsd.setText(lastEntitiy.getSnsd());
                        snwd.setText(lastEntitiy.getSnwd());
                        jlr.setText(name);
                        String[] state = {"清空...", "正常", "异常"};
                        if(lastEntitiy==null){
                            initData(state,pre_service_state);
                            initData(state,post_use_state);
                        }else{
                            initData(state,pre_service_state,lastEntitiy.getYqsyqzt()+1);
                            initData(state,post_use_state,lastEntitiy.getYqsyhzt()+1);
                        }
                    }
                }
                break;
        }
    }
    /**
     * Null or empty text counts as 0, and so does text that is not a number, such as "-"; any
     * other text is parsed as a float.
     */
    private float isDouble(String s){
        if(s==null||"".equals(s)){
            return 0;
        }else{
            try {
                return Float.parseFloat(s);
            } catch (NumberFormatException e) {
                return 0;
            }
        }

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode==309&&resultCode==903){
            myGridViewAdapterImages.notifyDataSetChanged();
            myGridViewAdapterVideos.notifyDataSetChanged();
        }
    }
}
