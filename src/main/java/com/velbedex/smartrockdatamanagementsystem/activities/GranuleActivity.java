/*
 * Runs one Android screen for entering, checking and uploading a record of six weighed fractions
 * with their percentage shares, plus sample, instrument and check fields. onCreate reads the
 * intent extras, builds the views and wires the mass calculation. It then sets button visibility
 * from the record's check status and the user's role, and requests the stored record. The Handler
 * fills the form from that reply (what 18) and, for status -1 or 2, locks parts of it. Saving
 * copies newly added photos and videos under a per-user folder and writes the form into the local
 * DBGranule store. Uploading sends either a check verdict (xdrUpload, reply 200) or the full
 * record with its media as a multipart form (jlrUpload, reply 2); a success reply closes the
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
import com.velbedex.smartrockdatamanagementsystem.db.DBGranule;
import com.velbedex.smartrockdatamanagementsystem.entity.AccessoryEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.CheckEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.DBAccessoryEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.GranuleEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.GranuleServerReturnResult;
import com.velbedex.smartrockdatamanagementsystem.entity.TestTecordObject;
import com.velbedex.smartrockdatamanagementsystem.interfaces.OnImputCompleteListener2;
import com.velbedex.smartrockdatamanagementsystem.myview.MyEditText;
import com.velbedex.smartrockdatamanagementsystem.myview.MyGridView;
import com.velbedex.smartrockdatamanagementsystem.myview.MyProgressDialog;
import com.velbedex.smartrockdatamanagementsystem.utils.DateUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.EditChangedListener2;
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
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Inherits userId, userName, name, helper, dialog, the role tests, initData, cleanAndCustom2,
 * QYZMessage and the media types from BasicActivity. Listens for clicks itself, so every button
 * routes through onClick below.
 */
public class GranuleActivity extends BasicActivity implements View.OnClickListener {
    /**
     * projectId defaults to 0 and recordId to -1 when the intent lacks them. The photo button
     * passes recordId as fatherId only when it is not -1, and the save-and-clear branch puts it
     * back to -1.
     */
    private int projectId, recordId;
    private String projectCode;
    private DBGranule dbGranule;
    /**
     * Passed in by the caller as a Serializable extra. Its check status picks the visible buttons,
     * the field lock-down and which upload runs. Its id keys both the record query and the check
     * verdict.
     */
    private TestTecordObject testTecordObject;
    private ConstraintLayout head, bottom_layout_id;
    /**
     * zl1, zl3, zl5, zl7, zl9 and zl11 are the six typed masses. The matching TextViews zl2
     * through zl12 hold each mass's percentage share, and fxtz holds the total.
     */
    private EditText detection_Number, sample_number, yqbh, jlr, test_date, drill_number, sampling_depth, sampling_depth2, tester,
            snsd, snwd, sh, syyj, zl1, zl3, zl5, zl7, zl9, zl11;
    private LinearLayout testdateDateRow, klxzRow, postusestateRow, preservicestateRow;
    private Button button2, record_button, temporaryButton;
    private TextView fxtz, zl2, zl4, zl6, zl8, zl10, zl12, jdr;
    private Context context;
    private ImageView returnButton;
    private ImageView photographButton;
    private Spinner klxz, post_use_state, pre_service_state, jdjg;
    private LinearLayout check_status_id;
    /**
     * Read from the intent and echoed back as the resultCode extra of every RESULT_OK intent this
     * screen sets. The parameter of onActivityResult has the same name and hides it there.
     */
    int requestCode;
    private MyEditText jdyjdescription;
    private MyGridView ivGv;
    private MyGridView videoGv;
    private MyGridViewAdapter myGridViewAdapterImages;
    private MyGridViewAdapter myGridViewAdapterVideos;
    /**
     * The record being edited. It stays null until a what 18 reply holds a granule object or a
     * save builds a new one. jlrUpload returns at once while it is null, and save-and-clear sets
     * it back to null so the next save inserts.
     */
    private GranuleEntity entity;
    /**
     * Both are rebuilt on each jlrUpload call: the builder collects the JSON part and the media
     * parts, and body is its built form handed to HttpUtils.
     */
    private MultipartBody body;
    private MultipartBody.Builder builder;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_granule);
        // The extras are read first because checkStatusView and the visibility rules below read
        // testTecordObject during setup.
        projectId = getIntent().getIntExtra("projectId", 0);
        projectCode = getIntent().getStringExtra("projectCode");
        recordId = getIntent().getIntExtra("recordId", -1);
        requestCode =getIntent().getIntExtra("requestCode", 0);
        testTecordObject = (TestTecordObject) getIntent().getSerializableExtra("TestTecordObject");
        // The application context, not the activity, is what the toasts and the HTTP helper calls
        // receive throughout this screen.
        context =getApplicationContext();
        dbGranule = new DBGranule(helper);
        // Called before initGridView, which binds both grid adapters to this shared object, so
        // both grids show the state init leaves.
        Commons.accessory.init();
        //顶部bar
        topView();
        // contentView must run before calculation and initGridView, because they use the mass
        // fields and the two grids it looks up.
        contentView();
        //审核状态
        checkStatusView();
        calculation();
        bottomView();
        // entity is still null at this point, so every spinner gets its default list. The what 18
        // reply calls initValue again once a record is loaded.
        initValue(1);
        initGridView();
        // At status -1 only the XDR role may act, and its record button is relabelled as the
        // verdict button; the photo button is hidden for every role. At status 2 only the JLR role
        // gets the photo, record and temporary buttons. Any other status leaves the photo button
        // as topView set it and the bottom buttons as the layout defines them.
        if(testTecordObject.getCheckStatus()==-1){
            if(isRoleXDR()){
                record_button.setText("校对完");
                record_button.setVisibility(View.VISIBLE);
                temporaryButton.setVisibility(View.VISIBLE);
            }else {
                record_button.setVisibility(View.GONE);
                temporaryButton.setVisibility(View.GONE);
            }
            photographButton.setVisibility(View.GONE);
        }else if(testTecordObject.getCheckStatus()==2){//记录人上传
            if(isRoleJLR()){//记录人
                photographButton.setVisibility(View.VISIBLE);
                record_button.setVisibility(View.VISIBLE);
                temporaryButton.setVisibility(View.VISIBLE);
            }else {
                photographButton.setVisibility(View.GONE);
                record_button.setVisibility(View.GONE);
                temporaryButton.setVisibility(View.GONE);
            }
        }
        // The Handler dismisses this dialog on the first message it handles, whatever the reply
        // is.
        dialog = MyProgressDialog.createDialog(this);
        dialog.show();
        //获得上次提交的基本信息数据
        Map<String, String> params = new ConcurrentSkipListMap<String, String>();
        if(testTecordObject!=null){
            params.put("queryMap['id']",String.valueOf(testTecordObject.getId()));
        }
        // The reply reaches handler with what 18, and that case fills the form and the media
        // lists.
        HttpUtils.getHttpJsonString2(context,Commons.BASE_URL+Commons.GRANULE_CHECK_GET,params,handler,18);
    }

    //设置图片列表
    private void initGridView() {
        // Both adapters are built on the same Commons.accessory object, with 0 for the image grid
        // and 1 for the video grid. When the shared lists change, both must be notified, as
        // onActivityResult and the what 18 reply do.
        myGridViewAdapterImages = new MyGridViewAdapter(this,0,Commons.accessory);
        ivGv.setAdapter(myGridViewAdapterImages);
        myGridViewAdapterVideos = new MyGridViewAdapter(this,1,Commons.accessory);
        videoGv.setAdapter(myGridViewAdapterVideos);
    }
    //顶部bar
    private void topView() {
        // Makes the photo button visible and sets its icon. onCreate may hide it again depending
        // on status and role, so this method has to run before those checks.
        head = findViewById(R.id.bolck_titlebar);
        TextView textView = head.findViewById(R.id.titleView);
        textView.setText("颗粒分析");
        Drawable d = getResources().getDrawable(R.mipmap.icon_photo);
        photographButton = head.findViewById(R.id.title_right_button);
        photographButton.setVisibility(View.VISIBLE);
        photographButton.setImageDrawable(d);
        photographButton.setOnClickListener(this);
        returnButton= head.findViewById(R.id.title_left_button);
        returnButton.setOnClickListener(this);
    }
    private void contentView(){
        detection_Number=(EditText)findViewById(R.id.detection_Number);//编号
        sample_number =(EditText)findViewById(R.id.sample_number);//试验编号
        yqbh =(EditText)findViewById(R.id.yqbh);//仪器编号
        // jlr is made unfocusable so it cannot be typed into. It is filled only from the loaded
        // record's jlrName, and the saves read it back as is.
        jlr=(EditText)findViewById(R.id.note_taker);//记录人
        jlr.setCursorVisible(false);
        jlr.setFocusable(false);
        jlr.setFocusableInTouchMode(false);
        testdateDateRow=(LinearLayout)findViewById(R.id.testdateDateRow);
        testdateDateRow.setOnClickListener(this);
        // test_date takes clicks instead of focus. The date is changed only through the picker
        // opened in onClick, never by typing.
        test_date=(EditText)findViewById(R.id.test_date);
        test_date.setOnClickListener(this);
        test_date.setCursorVisible(false);
        test_date.setFocusable(false);
        test_date.setFocusableInTouchMode(false);
        preservicestateRow =(LinearLayout)findViewById(R.id.preservicestateRow);
        pre_service_state=(Spinner)findViewById(R.id.pre_service_state);//使用前状态
        pre_service_state.setOnItemSelectedListener(spinnerListener);
        postusestateRow = (LinearLayout)findViewById(R.id.postusestateRow);
        post_use_state=(Spinner)findViewById(R.id.post_use_state);//使用后状态
        post_use_state.setOnItemSelectedListener(spinnerListener);
        klxzRow = (LinearLayout)findViewById(R.id.klxzRow);
        klxz =(Spinner)findViewById(R.id.klxz);//颗粒形状
        klxz.setOnItemSelectedListener(spinnerListener);
        // Defaults the test date to today as year-month-day without zero padding. Calendar.MONTH
        // counts from 0, hence the +1, so the first month shows as 1.
        Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);
        test_date=(EditText)findViewById(R.id.test_date);
        test_date.setText(mYear + "-" + (mMonth + 1) + "-" + mDay);
        tester =(EditText)findViewById(R.id.tester);//试验人
        syyj=(EditText)findViewById(R.id.syyj);//试验依据
        snwd =(EditText)findViewById(R.id.snwd);
        // Limits the value to two decimals. For 25.678 the dot is at index 2 and three digits
        // follow, so index 5 (the 8) is deleted, giving 25.67. The deletion re-enters
        // afterTextChanged, which then sees two digits and stops. A pasted 1.2345 loses one digit
        // per pass until 1.23 remains. Text with no dot, or with a leading dot, is left as typed.
        snwd.addTextChangedListener(new TextWatcher() {
            //监听控件数据变化的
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
                if (temp.length() - posDot - 1 > 2)//两位小数
                {
                    s.delete(posDot + 3, posDot + 4);
                }
            }
        });
        snsd =(EditText)findViewById(R.id.snsd);
        // Same two-decimal limit as snwd, removing one surplus digit per pass until two remain.
        snsd.addTextChangedListener(new TextWatcher() {
            //监听控件数据变化的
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
                if (temp.length() - posDot - 1 > 2)//两位小数
                {
                    s.delete(posDot + 3, posDot + 4);
                }

            }
        });
        drill_number =(EditText)findViewById(R.id.drill_number);//钻孔号
        sampling_depth =(EditText)findViewById(R.id.sampling_depth);//取样深度
        sampling_depth2 =(EditText)findViewById(R.id.sampling_depth2);//取样深度校
        fxtz =(TextView) findViewById(R.id.fxtz);
        sh =(EditText)findViewById(R.id.sh);//筛号
        // Trims the depth to two decimals, then fills sampling_depth2 with the depth plus 0.2.
        // Example: 1.234 becomes 1.23, rounds to 1.23, and adding 0.2 gives about 1.43 as a float.
        // The second rounding makes the shown text 1.43 rather than a long float tail.
        sampling_depth.addTextChangedListener(new TextWatcher() {
            //监听控件数据变化的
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
                // Unlike the other watchers this one does not return when there is no dot, because
                // the copy into sampling_depth2 must also run for whole numbers: 3 gives 3.2.
                if (posDot > 0 && temp.length() - posDot - 1 > 2)//两位小数
                {
                    s.delete(posDot + 3, posDot + 4);
                }
                //取样深度校 = 取样深度 + 0.2，保留两位小数
                if (sampling_depth.getText().toString().length() > 0 && !".".equals(sampling_depth.getText().toString())) {
                    float depth = Float.parseFloat(sampling_depth.getText().toString());
                    float checkDepth = new BigDecimal(depth).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue() + 0.2F;
                    float roundedCheckDepth = new BigDecimal(checkDepth).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                    sampling_depth2.setText(String.valueOf(roundedCheckDepth));
                } else {
                    sampling_depth2.setText("");
                }
            }
        });
        zl1 =(EditText)findViewById(R.id.zl1);
        zl2 = (TextView) findViewById(R.id.zl2);
        zl3 =(EditText)findViewById(R.id.zl3);
        zl4 =(TextView) findViewById(R.id.zl4);
        zl5 =(EditText)findViewById(R.id.zl5);
        zl6 =(TextView) findViewById(R.id.zl6);
        zl7 =(EditText)findViewById(R.id.zl7);
        zl8 =(TextView) findViewById(R.id.zl8);
        zl9 =(EditText)findViewById(R.id.zl9);
        zl10 =(TextView) findViewById(R.id.zl10);
        zl11 =(EditText)findViewById(R.id.zl11);
        zl12 =(TextView)findViewById(R.id.zl12);
        ivGv = (MyGridView) findViewById(R.id.iv_gv);
        videoGv = (MyGridView) findViewById(R.id.video_gv);
        ivGv = (MyGridView) findViewById(R.id.iv_gv);
        videoGv = (MyGridView) findViewById(R.id.video_gv);
        // Opens the fullscreen viewer for the tapped image with request code 309, the same code
        // the photo screen uses, so onActivityResult treats returns from both alike. The whole
        // DBAccessoryEntity goes along only when the item has no bitmap in memory. The viewer also
        // receives the record's check status.
        ivGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                final DBAccessoryEntity item = (DBAccessoryEntity) parent.getItemAtPosition(position); // 根据position获取数据model类
                Intent intent = new Intent(GranuleActivity.this, ImageAndVideoFullscreen.class);
                intent.putExtra("path", item.getStorePath()); // 要访问的图片url
                intent.putExtra("thumbnailpath", item.getThumbnailPath()); // 缩略图路径
                intent.putExtra("type", item.getType()); // 类型，区分视频图片
                intent.putExtra("isSave",item.getIsSave());
                intent.putExtra("checkStatus",testTecordObject.getCheckStatus());
                if(item.getBitmap()==null){
                    intent.putExtra("DBAccessoryEntity",item);
                }
                startActivityForResult(intent, 309);
            }
        });
        // Same as the image grid, except no thumbnail path is passed to the viewer.
        videoGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                final DBAccessoryEntity item = (DBAccessoryEntity) parent.getItemAtPosition(position); // 根据position获取数据model类
                Intent intent = new Intent(GranuleActivity.this, ImageAndVideoFullscreen.class);
                intent.putExtra("path", item.getStorePath()); // 要访问的视频url
                intent.putExtra("type", item.getType()); // 类型，区分视频图片
                intent.putExtra("isSave",item.getIsSave());
                intent.putExtra("checkStatus",testTecordObject.getCheckStatus());
                if(item.getBitmap()==null){
                    intent.putExtra("DBAccessoryEntity",item);
                }
                startActivityForResult(intent, 309);
            }
        });
        // A second watcher on sampling_depth. It applies the two-decimal trim and runs together
        // with the watcher above that fills sampling_depth2.
        sampling_depth.addTextChangedListener(new TextWatcher() {
            //监听控件数据变化的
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
                if (temp.length() - posDot - 1 > 2)//两位小数
                {
                    s.delete(posDot + 3, posDot +4);
                }
            }
        });
        // The two-decimal limit on sampling_depth2 applies both to hand edits and to the value
        // copied in from sampling_depth.
        sampling_depth2.addTextChangedListener(new TextWatcher() {
            //监听控件数据变化的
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
                if (temp.length() - posDot - 1 > 2)//两位小数
                {
                    s.delete(posDot + 3, posDot + 4);
                }
            }
        });
    }
    /**
     * Spinner positions are the stored values plus one, because index 0 is the clearing entry, and
     * the saves subtract one again. A stored -1 therefore shows the clearing entry, and a stored 1
     * selects position 2. klxz is saved as the chosen item's text, so its stored value is passed
     * back as stored.
     */
    private void initValue(int flag) {
        String[] items1 ={"清空...","正常", "异常"};
        if (entity == null) {
            initData(items1, pre_service_state);
            initData(items1, post_use_state);
        } else {
            initData(items1, pre_service_state,entity.getYqsyqzt() + 1);
            initData(items1, post_use_state,entity.getYqsyhzt() + 1);
        }
        String[] items2 ={"清空...","圆形及亚圆形为主", "棱角形为主"};
        if (entity == null) {
            initData(items2, klxz);
        } else {
            initData(items2, klxz,entity.getKlxz());
        }
    }
    /**
     * Runs from onCreate while entity is still null, so jdjg always gets its default two-entry
     * list here; the what 18 reply later selects an entry by its text. The current user's name
     * fills jdr only at status -1 with the XDR role.
     */
    private void checkStatusView() {
        check_status_id = (LinearLayout) findViewById(R.id.check_status_id);
        jdr = (TextView)check_status_id.findViewById(R.id.jdr);
        jdjg = (Spinner) check_status_id.findViewById(R.id.jdjg);//检测结果
        jdyjdescription = (MyEditText) check_status_id.findViewById(R.id.jdyjdescription);
        if (testTecordObject.getCheckStatus() == -1 && isRoleXDR()) {
            jdr.setText(name);
        }
        // The order of this list matters: xdrUpload sends status 1 when the selected item id is 0
        // and 2 otherwise.
        String[] items7 = {"正确","不正确"};
        if (entity == null) {
            initData(items7, jdjg);
        } else {
            initData(items7, jdjg,entity.getCheckStatus().intValue());
        }
    }
    //底部按钮
    private void bottomView(){
        // Both bottom buttons route to onClick. onCreate decides afterwards whether they are
        // shown, so this method must run before those visibility checks.
        bottom_layout_id=(ConstraintLayout)findViewById(R.id.bottom_layout_id);
        record_button =(Button)bottom_layout_id.findViewById(R.id.record_button);
        record_button.setOnClickListener(this);
        temporaryButton = (Button)bottom_layout_id.findViewById(R.id.temporary_button);
        temporaryButton.setOnClickListener(this);
    }
    /**
     * One EditChangedListener2 instance serves all six mass fields, so any mass edit reruns the
     * total and all six shares. The callback first tidies the edited text: a leading dot gets a 0
     * in front, so .5 becomes 0.5. A value with two or more digits after the dot loses its last
     * character, so 12.34 becomes 12.3, keeping masses to one decimal.
     */
    private void calculation(){
        //1、设置zl1的监听
        EditChangedListener2 changedListener = new EditChangedListener2();
        zl1.addTextChangedListener(changedListener);
        changedListener.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                String temp =s.toString();
                int posDot = temp.indexOf(".");
                if (posDot <= 0){
                    if (posDot == 0){
                        s.insert(0, "0");
                    }
                } else {
                    String cutstringNum = temp.substring(temp.indexOf("."),temp.length());
                    if (cutstringNum.length() > 2) {
                        s.delete(temp.length() - 1, temp.length());
                    }
                }
                // Example: masses 10, 20, 30 and 40, with zl9 and zl11 empty, give a total of
                // 100.0 and shares 10.0, 20.0, 30.0, 40.0, 0.0 and 0.0. Masses of 1, 1 and 1 give
                // 3.0 and 33.3 for each filled share. Each share is rounded on its own, so the six
                // need not add to exactly 100.
                float Simple_gradation_weighting,Simple_gradation_weighting2,Simple_gradation_weighting3,Simple_gradation_weighting4,Simple_gradation_weighting5,Simple_gradation_weighting6;
                Simple_gradation_weighting = isDouble(zl1.getText().toString());
                Simple_gradation_weighting2 = isDouble(zl3.getText().toString());
                Simple_gradation_weighting3 = isDouble(zl5.getText().toString());
                Simple_gradation_weighting4 = isDouble(zl7.getText().toString());
                Simple_gradation_weighting5 = isDouble(zl9.getText().toString());
                Simple_gradation_weighting6 = isDouble(zl11.getText().toString());
                // Empty fields count as 0. If all six are empty or zero, the sum is 0 and the
                // shares are left empty.
                float sum = Simple_gradation_weighting + Simple_gradation_weighting2 + Simple_gradation_weighting3 + Simple_gradation_weighting4 + Simple_gradation_weighting5 + Simple_gradation_weighting6;
                // Locale.US keeps a dot as the decimal separator whatever the device locale, so
                // isDouble can parse the shown values back.
                String sumString =String.format(Locale.US, "%.1f", sum);
                fxtz.setText(sumString);
                if (sum == 0) {
                    zl2.setText(""); zl4.setText(""); zl6.setText(""); zl8.setText(""); zl10.setText(""); zl12.setText("");
                    return;
                }
                String sd1 = String.format(Locale.US, "%.1f", Simple_gradation_weighting / sum * 100);
                zl2.setText(sd1);
                String sd2 = String.format(Locale.US, "%.1f", Simple_gradation_weighting2 / sum * 100);
                zl4.setText(sd2);
                String sd3 = String.format(Locale.US, "%.1f", Simple_gradation_weighting3 / sum * 100);
                zl6.setText(sd3);
                String sd4 = String.format(Locale.US, "%.1f", Simple_gradation_weighting4 / sum * 100);
                zl8.setText(sd4);
                String sd5 = String.format(Locale.US, "%.1f", Simple_gradation_weighting5 / sum * 100);
                zl10.setText(sd5);
                String sd6 = String.format(Locale.US, "%.1f", Simple_gradation_weighting6 / sum * 100);
                zl12.setText(sd6);
            }
        });
        // The same listener instance is added to the remaining five mass inputs, so all six feed
        // one computation.
        zl3.addTextChangedListener(changedListener);
        //zl5
        zl5.addTextChangedListener(changedListener);
        //zl7
        zl7.addTextChangedListener(changedListener);
        //zl9
        zl9.addTextChangedListener(changedListener);
        //zl11
        zl11.addTextChangedListener(changedListener);
    }
    @Override
    public void onClick(View v) {
        // One handler serves every clickable view that registers this activity. The branches are
        // told apart by view id.
        int id = v.getId();
        //返回键
        if (id == R.id.title_left_button) {
            finish();
        } else if (id == R.id.iv_title_right) {
            Intent intent = new Intent();
            intent.setClass(getApplicationContext(), TestInTestActivity.class);
            intent.putExtra("projectId", projectId);//试验项目主键id
            intent.putExtra("projectCode", projectCode);//试验项目编号
            // A negative request code such as -1 tells Android not to return a result, so
            // onActivityResult is not called for this screen.
            startActivityForResult(intent, -1);
        } else if (id == R.id.button3) {
            // Copies the basic fields of the last entry the local store returns for this user into
            // the form. Nothing happens when the list is null or empty. Masses, depths and the
            // drill number are not copied.
            List<GranuleEntity> entityList = dbGranule.getEntityListByUserId(userId);
            if(entityList!=null && entityList.size()>0){
                GranuleEntity entity = entityList.get(entityList.size()-1);
                if (entity != null) {
                    detection_Number.setText(entity.getCheckCode());//检测编号
                    sample_number.setText(entity.getSybh());//试验编号
                    yqbh.setText(entity.getYqbh());//仪器编号
                    test_date.setText(entity.getSyrq());//试验日期
                    tester.setText(entity.getSyr());//试验人
                    syyj.setText(entity.getSyyj());//试验依据
                    snsd.setText(entity.getSnsd());
                    snwd.setText(entity.getSnwd());
                    String[] items5 ={"清空...","正常", "异常"};
                    if (entity == null) {
                        initData(items5, pre_service_state);
                        initData(items5, post_use_state);
                    } else {
                        initData(items5, pre_service_state,entity.getYqsyqzt() + 1);
                        initData(items5, post_use_state,entity.getYqsyhzt() + 1);
                    }
                }
            }
        } else if (id == R.id.button6) {//保存后清空表单
            // Both depths go through isDouble, so empty or non-numeric text counts as 0, and with
            // both empty the check 0 >= 0 passes. Example: depth 1.23 and check 1.43 pass, while a
            // check of 1.00 shows the depth toast and saves nothing.
            float qyzmhnd = isDouble(sampling_depth.getText().toString());
            float qyzmhnds = isDouble(sampling_depth2.getText().toString());
            if (qyzmhnds>=qyzmhnd){
                //取样深度的校对值是否大于等于取样深度值  的开始
                if (entity==null){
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
                    // userId is turned into a long through its string form before being stored as
                    // jlr.
                    entity.setJlr(Long.parseLong(String.valueOf(userId)));
                    entity.setJlrName(jlr.getText().toString());
                    entity.setSnsd(snsd.getText().toString());
                    entity.setSnwd(snwd.getText().toString());
                    entity.setSyrq(test_date.getText().toString());
                    entity.setZkh(drill_number.getText().toString());
                    entity.setQysd(sampling_depth.getText().toString());
                    entity.setQysdjs(sampling_depth2.getText().toString());
                    // Position minus one, so the clearing entry at position 0 is stored as -1 and
                    // the first real state as 0.
                    entity.setYqsyqzt(pre_service_state.getSelectedItemPosition() - 1);//0清空
                    entity.setYqsyhzt(post_use_state.getSelectedItemPosition() - 1);
                    // The shape is stored as the selected item's text, not its position, and
                    // initValue hands that text back to initData.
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
                    // The current image and video lists are appended to files before the loops
                    // below rewrite the paths of newly added items.
                    entity.files.addAll(Commons.accessory.getImages());
                    entity.files.addAll(Commons.accessory.getVideos());
                    //图片和视频地址
                    String numberDirectory = "/" + userId;
                    FileUtils.creatDirectory(FileUtils.BASEPATH + numberDirectory);
                    FileUtils.creatDirectory(FileUtils.BASEPATH + numberDirectory +FileUtils.IMAGES);//创建图片文件夹
                    FileUtils.creatDirectory(FileUtils.BASEPATH + numberDirectory +FileUtils.VIDEOS);//创建视频文件夹
                    if(Commons.accessory.getImages()!=null && Commons.accessory.getImages().size()>0){
                        for(int i=0;i<Commons.accessory.getImages().size();i++){
                            // Only items with id 0 are copied. Each image is decoded from its
                            // thumbnail path and re-saved as a JPEG under a random IMG__ name. Its
                            // store path then points at the copy, and its isSave becomes 1.
                            if(Commons.accessory.getImages().get(i).getId()==0){//新添加的才保存
                                //图片
                                String imagesName = "IMG__" + RandomNumberUtils.generateNumber();
                                //将bitmap转成图片
                                Bitmap bitmap = BitmapFactory.decodeFile(FileUtils.BASEPATH+Commons.accessory.getImages().get(i).getThumbnailPath());
                                FileUtils.saveBitmap(bitmap, FileUtils.BASEPATH + numberDirectory + FileUtils.IMAGES, imagesName);
                                Commons.accessory.getImages().get(i).setStorePath(numberDirectory + FileUtils.IMAGES + "/" + imagesName + ".JPEG");
                                Commons.accessory.getImages().get(i).setIsSave(1);//保存一次后修改状态
                            }
                        }
                    }
                    if(Commons.accessory.getVideos()!=null && Commons.accessory.getVideos().size()>0){
                        for(int i=0;i<Commons.accessory.getVideos().size();i++){
                            // Each new video file is copied under a random VIDEO__ name with .mp4.
                            // Its thumbnail is re-saved as a JPEG with the same base name in the
                            // videos folder, so each video and its frame share one name. The
                            // item's isSave is then set to 1.
                            if(Commons.accessory.getVideos().get(i).getId()==0){//新添加的才保存
                                //视频
                                String videoName = "VIDEO__" + RandomNumberUtils.generateNumber2();
                                FileUtils.saveVideo(Commons.accessory.getVideos().get(i).getStorePath(), FileUtils.BASEPATH + numberDirectory + FileUtils.VIDEOS, videoName);
                                Commons.accessory.getVideos().get(i).setStorePath(numberDirectory + FileUtils.VIDEOS + "/" + videoName + ".mp4");
                                //视频保存第一帧
                                Bitmap bitmap2 = BitmapFactory.decodeFile(FileUtils.BASEPATH+Commons.accessory.getVideos().get(i).getThumbnailPath());
                                FileUtils.saveBitmap(bitmap2, FileUtils.BASEPATH + numberDirectory + FileUtils.VIDEOS, videoName);
                                Commons.accessory.getVideos().get(i).setThumbnailPath(numberDirectory + FileUtils.VIDEOS + "/" + videoName + ".JPEG");
                                Commons.accessory.getVideos().get(i).setIsSave(1);//保存一次后修改状态
                            }
                        }
                    }
                    // Insert into the local store after the media copies. The else branch updates
                    // instead.
                    dbGranule.addEntity(entity);//添加
                    Toast.makeText(context,"新增成功",Toast.LENGTH_SHORT).show();
                }else {
                    // For an existing record the field copy is the same, but check status, type
                    // and create time are kept as they were. Only the update time is stamped
                    // again.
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
                    entity.setYqsyqzt(pre_service_state.getSelectedItemPosition() - 1);//0清空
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
                    //图片和视频地址
                    String numberDirectory = "/" + userId;
                    FileUtils.creatDirectory(FileUtils.BASEPATH + numberDirectory);
                    FileUtils.creatDirectory(FileUtils.BASEPATH + numberDirectory +FileUtils.IMAGES);//创建图片文件夹
                    FileUtils.creatDirectory(FileUtils.BASEPATH + numberDirectory +FileUtils.VIDEOS);//创建视频文件夹
                    if(Commons.accessory.getImages()!=null && Commons.accessory.getImages().size()>0){
                        for(int i=0;i<Commons.accessory.getImages().size();i++){
                            if(Commons.accessory.getImages().get(i).getId()==0){//新添加的才保存
                                //图片
                                String imagesName = "IMG__" + RandomNumberUtils.generateNumber();
                                //将bitmap转成图片
                                Bitmap bitmap = BitmapFactory.decodeFile(FileUtils.BASEPATH+Commons.accessory.getImages().get(i).getThumbnailPath());
                                FileUtils.saveBitmap(bitmap, FileUtils.BASEPATH + numberDirectory + FileUtils.IMAGES, imagesName);
                                Commons.accessory.getImages().get(i).setStorePath(numberDirectory + FileUtils.IMAGES + "/" + imagesName + ".JPEG");
                                Commons.accessory.getImages().get(i).setIsSave(1);//保存一次后修改状态
                            }
                        }
                    }
                    if(Commons.accessory.getVideos()!=null && Commons.accessory.getVideos().size()>0){
                        for(int i=0;i<Commons.accessory.getVideos().size();i++){
                            if(Commons.accessory.getVideos().get(i).getId()==0){//新添加的才保存
                                //视频
                                String videoName = "VIDEO__" + RandomNumberUtils.generateNumber2();
                                FileUtils.saveVideo(Commons.accessory.getVideos().get(i).getStorePath(), FileUtils.BASEPATH + numberDirectory + FileUtils.VIDEOS, videoName);
                                Commons.accessory.getVideos().get(i).setStorePath(numberDirectory + FileUtils.VIDEOS + "/" + videoName + ".mp4");
                                //视频保存第一帧
                                Bitmap bitmap2 = BitmapFactory.decodeFile(FileUtils.BASEPATH+Commons.accessory.getVideos().get(i).getThumbnailPath());
                                FileUtils.saveBitmap(bitmap2, FileUtils.BASEPATH + numberDirectory + FileUtils.VIDEOS, videoName);
                                Commons.accessory.getVideos().get(i).setThumbnailPath(numberDirectory + FileUtils.VIDEOS + "/" + videoName + ".JPEG");
                                Commons.accessory.getVideos().get(i).setIsSave(1);//保存一次后修改状态
                            }
                        }
                    }
                    // Writes the edited record back to the local store, after the media copies in
                    // this branch.
                    dbGranule.updateEntity(entity);
                    Toast.makeText(context,"修改成功",Toast.LENGTH_SHORT).show();
                }
                //初始化数据
                recordId =-1;
                entity=null;
                detection_Number.setText("");
                sample_number.setText("");
                yqbh.setText("");
                tester.setText("");
                snsd.setText("");
                snwd.setText("");
                drill_number.setText("");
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
                //日期
                Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR);
                int mMonth = c.get(Calendar.MONTH);
                int mDay = c.get(Calendar.DAY_OF_MONTH);
                test_date.setText(mYear + "-" + (mMonth + 1) + "-" + mDay);
                Commons.accessory.init();
                initGridView();
                // The result is set but the screen stays open; Android delivers it to the caller
                // whenever this screen later finishes.
                Intent intent = new Intent();
                intent.putExtra("resultCode", requestCode);
                setResult(RESULT_OK, intent);
                //取样深度的校对值是否大于等于取样深度值 的结束
            }else {
                Toast.makeText(context,"请正确填写取土深度",Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.save_button) {//保存后关闭
            // Same depth check and save as the branch above, but it finishes with RESULT_OK
            // instead of clearing the form.
            float qyzmhnd = isDouble(sampling_depth.getText().toString());
            float qyzmhnds = isDouble(sampling_depth2.getText().toString());
            if (qyzmhnds>=qyzmhnd){
                //取样深度的校对值是否大于等于取样深度值  的开始
                if (entity==null){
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
                    entity.setYqsyqzt(pre_service_state.getSelectedItemPosition() - 1);//0清空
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
                    //图片和视频地址
                    String numberDirectory = "/" + userId;
                    FileUtils.creatDirectory(FileUtils.BASEPATH + numberDirectory);
                    FileUtils.creatDirectory(FileUtils.BASEPATH + numberDirectory +FileUtils.IMAGES);//创建图片文件夹
                    FileUtils.creatDirectory(FileUtils.BASEPATH + numberDirectory +FileUtils.VIDEOS);//创建视频文件夹
                    if(Commons.accessory.getImages()!=null && Commons.accessory.getImages().size()>0){
                        for(int i=0;i<Commons.accessory.getImages().size();i++){
                            if(Commons.accessory.getImages().get(i).getId()==0){//新添加的才保存
                                //图片
                                String imagesName = "IMG__" + RandomNumberUtils.generateNumber();
                                //将bitmap转成图片
                                Bitmap bitmap = BitmapFactory.decodeFile(FileUtils.BASEPATH+Commons.accessory.getImages().get(i).getThumbnailPath());
                                FileUtils.saveBitmap(bitmap, FileUtils.BASEPATH + numberDirectory + FileUtils.IMAGES, imagesName);
                                Commons.accessory.getImages().get(i).setStorePath(numberDirectory + FileUtils.IMAGES + "/" + imagesName + ".JPEG");
                                Commons.accessory.getImages().get(i).setIsSave(1);//保存一次后修改状态
                            }
                        }
                    }
                    if(Commons.accessory.getVideos()!=null && Commons.accessory.getVideos().size()>0){
                        for(int i=0;i<Commons.accessory.getVideos().size();i++){
                            if(Commons.accessory.getVideos().get(i).getId()==0){//新添加的才保存
                                //视频
                                String videoName = "VIDEO__" + RandomNumberUtils.generateNumber2();
                                FileUtils.saveVideo(Commons.accessory.getVideos().get(i).getStorePath(), FileUtils.BASEPATH + numberDirectory + FileUtils.VIDEOS, videoName);
                                Commons.accessory.getVideos().get(i).setStorePath(numberDirectory + FileUtils.VIDEOS + "/" + videoName + ".mp4");
                                //视频保存第一帧
                                Bitmap bitmap2 = BitmapFactory.decodeFile(FileUtils.BASEPATH+Commons.accessory.getVideos().get(i).getThumbnailPath());
                                FileUtils.saveBitmap(bitmap2, FileUtils.BASEPATH + numberDirectory + FileUtils.VIDEOS, videoName);
                                Commons.accessory.getVideos().get(i).setThumbnailPath(numberDirectory + FileUtils.VIDEOS + "/" + videoName + ".JPEG");
                                Commons.accessory.getVideos().get(i).setIsSave(1);//保存一次后修改状态
                            }
                        }
                    }
                    // Inserts the new record locally before the result is set and the screen
                    // closes.
                    dbGranule.addEntity(entity);//添加
                    Toast.makeText(context,"新增成功",Toast.LENGTH_SHORT).show();
                }else {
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
                    entity.setYqsyqzt(pre_service_state.getSelectedItemPosition() - 1);//0清空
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
                    //图片和视频地址
                    String numberDirectory = "/" + userId;
                    FileUtils.creatDirectory(FileUtils.BASEPATH + numberDirectory);
                    FileUtils.creatDirectory(FileUtils.BASEPATH + numberDirectory +FileUtils.IMAGES);//创建图片文件夹
                    FileUtils.creatDirectory(FileUtils.BASEPATH + numberDirectory +FileUtils.VIDEOS);//创建视频文件夹
                    if(Commons.accessory.getImages()!=null && Commons.accessory.getImages().size()>0){
                        for(int i=0;i<Commons.accessory.getImages().size();i++){
                            if(Commons.accessory.getImages().get(i).getId()==0){//新添加的才保存
                                //图片
                                String imagesName = "IMG__" + RandomNumberUtils.generateNumber();
                                //将bitmap转成图片
                                Bitmap bitmap = BitmapFactory.decodeFile(FileUtils.BASEPATH+Commons.accessory.getImages().get(i).getThumbnailPath());
                                FileUtils.saveBitmap(bitmap, FileUtils.BASEPATH + numberDirectory + FileUtils.IMAGES, imagesName);
                                Commons.accessory.getImages().get(i).setStorePath(numberDirectory + FileUtils.IMAGES + "/" + imagesName + ".JPEG");
                                Commons.accessory.getImages().get(i).setIsSave(1);//保存一次后修改状态
                            }
                        }
                    }
                    if(Commons.accessory.getVideos()!=null && Commons.accessory.getVideos().size()>0){
                        for(int i=0;i<Commons.accessory.getVideos().size();i++){
                            if(Commons.accessory.getVideos().get(i).getId()==0){//新添加的才保存
                                //视频
                                String videoName = "VIDEO__" + RandomNumberUtils.generateNumber2();
                                FileUtils.saveVideo(Commons.accessory.getVideos().get(i).getStorePath(), FileUtils.BASEPATH + numberDirectory + FileUtils.VIDEOS, videoName);
                                Commons.accessory.getVideos().get(i).setStorePath(numberDirectory + FileUtils.VIDEOS + "/" + videoName + ".mp4");
                                //视频保存第一帧
                                Bitmap bitmap2 = BitmapFactory.decodeFile(FileUtils.BASEPATH+Commons.accessory.getVideos().get(i).getThumbnailPath());
                                FileUtils.saveBitmap(bitmap2, FileUtils.BASEPATH + numberDirectory + FileUtils.VIDEOS, videoName);
                                Commons.accessory.getVideos().get(i).setThumbnailPath(numberDirectory + FileUtils.VIDEOS + "/" + videoName + ".JPEG");
                                Commons.accessory.getVideos().get(i).setIsSave(1);//保存一次后修改状态
                            }
                        }
                    }
                    // Updates the existing local record before the result is set and the screen
                    // closes.
                    dbGranule.updateEntity(entity);
                    Toast.makeText(context,"修改成功",Toast.LENGTH_SHORT).show();
                }
                // The caller receives RESULT_OK together with the request code this screen was
                // started with.
                Intent intent = new Intent();
                intent.putExtra("resultCode", requestCode);
                setResult(RESULT_OK, intent);
                finish();
            }else {//取样深度的校对值是否大于等于取样深度值 的结束
                Toast.makeText(context,"请正确填写取土深度",Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.test_date) {//日期
            // The picker opens on today's date, not on the date in the field. The chosen date is
            // written in the same unpadded year-month-day form as the default, again adding 1 to
            // the zero-based month.
            Calendar c = Calendar.getInstance();
            int mYear = c.get(Calendar.YEAR); // 获取当前年份
            int mMonth = c.get(Calendar.MONTH);// 获取当前月份
            int mDay = c.get(Calendar.DAY_OF_MONTH);// 获取当前月份的日期号码
            DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                    new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                            test_date.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
                        }
                    }, mYear, mMonth, mDay);
            //.show()显示DatePickerDialog组件
            datePickerDialog.show();
        } else if (id == R.id.title_right_button) {//拍照
            // Opens the photo screen with request code 309 and Commons.Test_TYPE[7] as fatherType.
            // fatherId is added only when a recordId came with the intent.
            Intent intent = new Intent(this, PhotographActivity.class);
            intent.putExtra("fatherType", Commons.Test_TYPE[7]);
            if(recordId!=-1){
                intent.putExtra("fatherId", recordId);
            }
            startActivityForResult(intent, 309);
        } else if (id == R.id.temporary_button) {//暂存
            // Closes without saving anything and without setting a result.
            finish();
        } else if (id == R.id.record_button) {//记录完成
            // The network is checked first. Then status -1 with the XDR role sends the verdict,
            // and status 2 with the JLR role sends the full record; any other combination does
            // nothing.
            if (!NetworkUtils.isNetworkConnected(context)) {
                Toast.makeText(context, "网络连接失败", Toast.LENGTH_SHORT).show();
                return;
            }
            if (testTecordObject.getCheckStatus() == -1) {
                if (isRoleXDR()) {
                    xdrUpload();
                }
            } else if(testTecordObject.getCheckStatus() == 2){//记录人上传
                if (isRoleJLR()) {//记录人
                    jlrUpload();
                }
            }
        }
    }

    //提交审核结果
    private void xdrUpload() {
        // Builds the verdict from the check spinner, the description text and the current user. It
        // is sent as jsonStr wrapped in an object under the key granule, and the reply comes back
        // with what 200.
        CheckEntity checkEntity = new CheckEntity();
        checkEntity.setId(testTecordObject.getId());
        // Selected item id 0 sends status 1 and any other id sends 2. checkStatusView lists 正确
        // first.
        if (jdjg.getSelectedItemId() == 0) {
            checkEntity.setCheckStatus(1);
        } else {
            checkEntity.setCheckStatus(2);
        }
        checkEntity.setCheckReason(jdyjdescription.getText().toString());
        checkEntity.setJdr((long) userId);
        checkEntity.setJdrName(userName);
        dialog = MyProgressDialog.createDialog(this);
        dialog.show();
        // fastjson serialises the CheckEntity. The wrapper string is then built by hand around it.
        String jsonString = JSON.toJSONString(checkEntity);
        Map<String, String> params = new ConcurrentSkipListMap<String, String>();
        if(testTecordObject!=null){
            params.put("jsonStr","{\"granule\":"+jsonString+"}");
        }
        HttpUtils.getHttpJsonString2(context,Commons.BASE_URL+Commons.GRANULE_CHECK_CHECK,params,handler,200);

    }
    //记录人上传数据
    private void jlrUpload() {
        // Needs a record that a what 18 reply loaded or a save created; with entity null it
        // returns without any message.
        if (entity == null) {
            return;
        }
        if (!NetworkUtils.isNetworkConnected(context)) {
            Toast.makeText(context, "网络连接失败", Toast.LENGTH_SHORT).show();
            return;
        }
        float qyzmhnd = isDouble(sampling_depth.getText().toString());
        float qyzmhnds = isDouble(sampling_depth2.getText().toString());
        // Same depth rule as the save branches: the check depth must be at least the depth, with
        // empty text counting as 0.
        if (qyzmhnds >= qyzmhnd) {//取样深度的校对值是否大于等于取样深度值  的开始
            entity.setIsUpdate(0);
            entity.setDeleteFlag(0);
            // Before the JSON is built, check status is set to -1 and type to 2. The check reason
            // is cleared further down.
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
            entity.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));
            // files is cleared before it is refilled, so the uploaded record lists exactly the
            // current image and video lists.
            entity.files.clear();
            entity.files.addAll(Commons.accessory.getImages());
            entity.files.addAll(Commons.accessory.getVideos());
            //图片和视频地址
            String numberDirectory = "/" + userId;
            FileUtils.creatDirectory(FileUtils.BASEPATH + numberDirectory);
            FileUtils.creatDirectory(FileUtils.BASEPATH + numberDirectory + FileUtils.IMAGES);//创建图片文件夹
            FileUtils.creatDirectory(FileUtils.BASEPATH + numberDirectory + FileUtils.VIDEOS);//创建视频文件夹
            if (Commons.accessory.getImages() != null && Commons.accessory.getImages().size() > 0) {
                for (int i = 0; i < Commons.accessory.getImages().size(); i++) {
                    // Images fetched from the server (isSave 3) are skipped. Other id-0 images are
                    // copied into the user folder as in the save branches.
                    if(Commons.accessory.getImages().get(i).getId()==0 && Commons.accessory.getImages().get(i).getIsSave()!=3){//新添加的才保存
                        //图片
                        String imagesName = "IMG__" + RandomNumberUtils.generateNumber();
                        //将bitmap转成图片
                        Bitmap bitmap = BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getImages().get(i).getThumbnailPath());
                        FileUtils.saveBitmap(bitmap, FileUtils.BASEPATH + numberDirectory + FileUtils.IMAGES, imagesName);
                        Commons.accessory.getImages().get(i).setStorePath(numberDirectory + FileUtils.IMAGES + "/" + imagesName + ".JPEG");
                        Commons.accessory.getImages().get(i).setIsSave(1);//保存一次后修改状态
                    }
                }
            }
            if (Commons.accessory.getVideos() != null && Commons.accessory.getVideos().size() > 0) {
                for (int i = 0; i < Commons.accessory.getVideos().size(); i++) {
                    // Videos also skip isSave 1, meaning those an earlier save already copied, so
                    // a video is copied once.
                    if (Commons.accessory.getVideos().get(i).getId() == 0 && Commons.accessory.getVideos().get(i).getIsSave()!=3 && Commons.accessory.getVideos().get(i).getIsSave()!=1) {//新添加的才保存
                        //视频
                        String videoName = "VIDEO__" + RandomNumberUtils.generateNumber2();
                        FileUtils.saveVideo(Commons.accessory.getVideos().get(i).getStorePath(), FileUtils.BASEPATH + numberDirectory + FileUtils.VIDEOS, videoName);
                        Commons.accessory.getVideos().get(i).setStorePath(numberDirectory + FileUtils.VIDEOS + "/" + videoName + ".mp4");
                        //视频保存第一帧
                        Bitmap bitmap2 = BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getVideos().get(i).getThumbnailPath());
                        FileUtils.saveBitmap(bitmap2, FileUtils.BASEPATH + numberDirectory + FileUtils.VIDEOS, videoName);
                        Commons.accessory.getVideos().get(i).setThumbnailPath(numberDirectory + FileUtils.VIDEOS + "/" + videoName + ".JPEG");
                        Commons.accessory.getVideos().get(i).setIsSave(1);//保存一次后修改状态
                    }
                }
            }
            // The reason is cleared on the entity itself, so it also stays empty on the in-memory
            // record after the upload.
            entity.setCheckReason("");
            String jsonString = JSON.toJSONString(entity);
            // The form holds one jsonStr part with the record wrapped under granule. Then comes
            // one upLoadFile.files part per local image and video, each read from BASEPATH plus
            // its relative store path.
            builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            builder.addFormDataPart("jsonStr", "{\"granule\":"+jsonString+"}");
            System.out.println("jsonString====>" + "{\"granule\":"+jsonString+"}");
            //图片和视频地址
            FileUtils.creatDirectory(FileUtils.BASEPATH + numberDirectory);
            FileUtils.creatDirectory(FileUtils.BASEPATH + numberDirectory + FileUtils.IMAGES);//创建图片文件夹
            FileUtils.creatDirectory(FileUtils.BASEPATH + numberDirectory + FileUtils.VIDEOS);//创建视频文件夹
            //循环加入图片和视频文件
            if (Commons.accessory.getImages() != null && Commons.accessory.getImages().size() > 0) {
                for (int i = 0; i < Commons.accessory.getImages().size(); i++) {
                    DBAccessoryEntity entity2 = Commons.accessory.getImages().get(i);
                    // Server images (isSave 3) are not sent again. The part's file name is the
                    // item's name plus .jpeg.
                    if(entity2.getIsSave()!=3){
                        File file = new File(FileUtils.BASEPATH + entity2.getStorePath());
                        builder.addFormDataPart("upLoadFile.files", entity2.getName() + ".jpeg",
                                RequestBody.create(MEDIA_TYPE_JPEG, file));
                    }
                }
            }
            if (Commons.accessory.getVideos() != null && Commons.accessory.getVideos().size() > 0) {
                for (int i = 0; i < Commons.accessory.getVideos().size(); i++) {
                    DBAccessoryEntity entity2 = Commons.accessory.getVideos().get(i);
                    // Videos are sent unless they came from the server (isSave 3) or have type 3.
                    // The part's file name is the item's name plus .mp4.
                    if(entity2.getIsSave()!=3 && entity2.getType()!=3){
                        File file = new File(FileUtils.BASEPATH + entity2.getStorePath());
                        builder.addFormDataPart("upLoadFile.files", entity2.getName() + ".mp4",
                                RequestBody.create(MEDIA_TYPE_VIDEO, file));
                    }
                }
            }
            body = builder.build();
            // The reply reaches handler with what 2.
            HttpUtils.getHttpJsonStringWithAccessory(context, Commons.BASE_URL + Commons.CHECKRECORD_SAVEGRANULECHECK, body, handler, 2);
        } else {
            Toast.makeText(context, "请正确填写取土深度", Toast.LENGTH_SHORT).show();
        }//取样深度的校对值是否大于等于取样深度值 的结束
    }
    /**
     * Returns a float. Null or empty text counts as 0, and so does any other text that is not a
     * number, such as "-".
     */
    private float isDouble(String s) {//转换String数据转换成Float
        // Returns 0 for null or empty text, so empty mass and depth fields add nothing to sums and
        // comparisons.
        if (s == null || "".equals(s)) {
            return 0;
        }
        try {
            return Float.parseFloat(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
    /**
     * Only result code 903 on request 309 refreshes the grids. Both adapters read the shared
     * Commons.accessory lists, so the refresh shows whatever the photo or viewer screen left
     * there.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //拍照修改数据
        if (requestCode == 309 && resultCode == 903) {
            myGridViewAdapterImages.notifyDataSetChanged();
            myGridViewAdapterVideos.notifyDataSetChanged();
        }
    }
    /**
     * Created as a field, so it binds to the looper of the thread that constructs the activity.
     * Replies are told apart by msg.what: 2 for the record upload, 18 for the record query and 200
     * for the verdict. Each carries the reply text under jsonString in its data.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Every reply ends the progress dialog, whether it reports success or failure.
            if (dialog != null) {
                dialog.dismiss();
            }
            String jsonString = msg.getData().getString("jsonString");
            System.out.println("get jsonString====>" + jsonString);
            switch (msg.what) {
                //记录人上传结果
                case 2:
                    // A non-null SUCCESS closes the screen with RESULT_OK. Otherwise the FAIL text
                    // is shown and the form stays open for another attempt.
                    GranuleServerReturnResult serverReturnResult = JSON.parseObject(jsonString, GranuleServerReturnResult.class);
                    if (serverReturnResult.getSUCCESS()!=null){
                        serverReturnResult.getSUCCESS();
                        Toast.makeText(context,"上传成功",Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent();
                        intent.putExtra("resultCode", requestCode);
                        setResult(RESULT_OK, intent);
                        finish();
                    }else{
                        Toast.makeText(context,serverReturnResult.getFAIL(),Toast.LENGTH_SHORT).show();
                    }
                    break;
                //查询颗粒分析记录
                case 18:
                    try {
                        JSONObject jsonObject =new JSONObject(jsonString);
                        // Only a reply with a granule object loads the form, and the loaded record
                        // becomes the entity that later saves and uploads work on.
                        if (jsonObject.has("granule")) {
                            entity = JSON.parseObject(jsonObject.getString("granule"), GranuleEntity.class);
                            if (entity != null) {
                                // The server id is copied into webId as a long, through its string
                                // form.
                                entity.setWebId(Long.parseLong(String.valueOf(entity.getId())));
                                detection_Number.setText(entity.getCheckCode());//检测编号
                                sample_number.setText(entity.getSybh());//试验编号
                                yqbh.setText(entity.getYqbh());//仪器编号
                                jlr.setText(entity.getJlrName());
                                test_date.setText(entity.getSyrq());//试验日期
                                drill_number.setText(entity.getZkh());//钻孔号
                                sampling_depth.setText(entity.getQysd());//取样深度
                                sampling_depth2.setText(entity.getQysdjs());
                                fxtz.setText(entity.getFxtz());
                                tester.setText(entity.getSyr());//试验人
                                syyj.setText(entity.getSyyj());//试验依据
                                sh.setText(entity.getSh());//筛号
                                snsd.setText(entity.getSnsd());
                                snwd.setText(entity.getSnwd());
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
                                // zl12 is shown with one decimal, e.g. a stored "33.333" shows as
                                // "33.3". A record saved before any mass was typed shows it empty,
                                // as stored.
                                String storedZl12 = entity.getZl12();
                                String zl12Text = storedZl12;
                                if (storedZl12 != null && storedZl12.length() > 0) {
                                    float f = Float.parseFloat(storedZl12);
                                    zl12Text = String.format(Locale.US, "%.1f", f);
                                }
                                zl12.setText(zl12Text);
                                //下拉公用数据
                                initValue(1);
                                //检测状态-1
                                if (testTecordObject.getCheckStatus() == -1) {
                                    detection_Number.setEnabled(false);//检测编号
                                    detection_Number.setFocusable(false);//检测编号
                                    detection_Number.setKeyListener(null);
                                    sample_number.setEnabled(false);//试验编号
                                    sample_number.setFocusable(false);//试验编号
                                    sample_number.setKeyListener(null);
                                    yqbh.setEnabled(false);//仪器编号
                                    yqbh.setFocusable(false);//仪器编号
                                    yqbh.setKeyListener(null);
                                    test_date.setEnabled(false);//试验日期
                                    test_date.setFocusable(false);//试验日期
                                    test_date.setKeyListener(null);
                                    drill_number.setEnabled(false);//钻孔号
                                    drill_number.setFocusable(false);//钻孔号
                                    drill_number.setKeyListener(null);
                                    sampling_depth.setEnabled(false);//取样深度
                                    sampling_depth.setFocusable(false);//取样深度
                                    sampling_depth.setKeyListener(null);
                                    sampling_depth2.setEnabled(false);//校对取样深度
                                    sampling_depth2.setFocusable(false);//校对取样深度
                                    sampling_depth2.setKeyListener(null);
                                    fxtz.setEnabled(false);
                                    fxtz.setFocusable(false);
                                    fxtz.setKeyListener(null);
                                    tester.setEnabled(false);//试验人
                                    tester.setFocusable(false);//试验人
                                    tester.setKeyListener(null);
                                    syyj.setEnabled(false);//试验依据
                                    syyj.setFocusable(false);//试验依据
                                    syyj.setKeyListener(null);
                                    snsd.setEnabled(false);
                                    snsd.setFocusable(false);
                                    snsd.setKeyListener(null);
                                    snwd.setEnabled(false);
                                    snwd.setFocusable(false);
                                    snwd.setKeyListener(null);
                                    sh.setEnabled(false);//筛号
                                    sh.setFocusable(false);//筛号
                                    sh.setKeyListener(null);
                                    zl1.setEnabled(false);
                                    zl1.setFocusable(false);
                                    zl1.setKeyListener(null);
                                    zl2.setEnabled(false);
                                    zl2.setFocusable(false);
                                    zl2.setKeyListener(null);
                                    zl3.setEnabled(false);
                                    zl3.setFocusable(false);
                                    zl3.setKeyListener(null);
                                    zl4.setEnabled(false);
                                    zl4.setFocusable(false);
                                    zl4.setKeyListener(null);
                                    zl5.setEnabled(false);
                                    zl5.setFocusable(false);
                                    zl5.setKeyListener(null);
                                    zl6.setEnabled(false);
                                    zl6.setFocusable(false);
                                    zl6.setKeyListener(null);
                                    zl7.setEnabled(false);
                                    zl7.setFocusable(false);
                                    zl7.setKeyListener(null);
                                    zl8.setEnabled(false);
                                    zl8.setFocusable(false);
                                    zl8.setKeyListener(null);
                                    zl9.setEnabled(false);
                                    zl9.setFocusable(false);
                                    zl9.setKeyListener(null);
                                    zl10.setEnabled(false);
                                    zl10.setFocusable(false);
                                    zl10.setKeyListener(null);
                                    zl11.setEnabled(false);
                                    zl11.setFocusable(false);
                                    zl11.setKeyListener(null);
                                    zl12.setEnabled(false);
                                    zl12.setFocusable(false);
                                    zl12.setKeyListener(null);
                                    if (entity.getCheckStatus() != null && entity.getCheckStatus() == 1) {
                                        String[] items7 = {"正确","不正确"};
                                        if (entity == null) {
                                            initData(items7, jdjg);
                                        } else {
                                            initData(items7, jdjg,"正确");
                                        }
                                    }
                                } else if (testTecordObject.getCheckStatus() == 2) {//检测状态等于2
                                    jdr.setText(entity.getJdrName());
                                    jdyjdescription.setText(entity.getCheckReason());
                                    String[] items7 = {"正确","不正确"};
                                    if (entity == null) {
                                        initData(items7, jdjg);
                                    } else {
                                        initData(items7, jdjg,"不正确");
                                    }
                                    jdr.setEnabled(false);
                                    jdr.setFocusable(false);
                                    jdr.setKeyListener(null);
                                    jdyjdescription.setEnabled(false);//检测原因
                                    jdyjdescription.setFocusable(false);//检测原因
                                    jdyjdescription.setKeyListener(null);
                                    jdjg.setClickable(false);
                                }
                            }
                        }
                        // The server's files replace the local media lists, which are cleared only
                        // when the array has at least one entry. Each entry becomes an accessory
                        // with the server id, its url as store path and isSave 3, which jlrUpload
                        // uses to skip it. Inside the loop, entity names the parsed
                        // AccessoryEntity, not the record field.
                        if (jsonObject.has("files")) {
                            if(StringUtils.isJsonArray(jsonObject.getString("files"))){
                                JSONArray jsonArray = jsonObject.getJSONArray("files");
                                if(jsonArray!=null && jsonArray.length()>0){
                                    List<String> remarks = new ArrayList<>();
                                    List<DBAccessoryEntity> accessoryEntities = new ArrayList<>();
                                    if (Commons.accessory!=null && Commons.accessory.getImages()!=null && Commons.accessory.getImages().size() > 0) {
                                        Commons.accessory.getImages().clear();//先清除本地列表
                                    }
                                    if (Commons.accessory!=null && Commons.accessory.getVideos()!=null && Commons.accessory.getVideos().size() > 0) {
                                        Commons.accessory.getVideos().clear();//先清除本地列表
                                    }
                                    for(int i=0;i<jsonArray.length();i++){
                                        AccessoryEntity entity = JSON.parseObject(jsonArray.getString(i), AccessoryEntity.class);
                                        if (entity==null){
                                            continue;
                                        }
                                        //加入新数据
                                        DBAccessoryEntity accessoryEntity = new DBAccessoryEntity();

                                        accessoryEntity.setId(entity.getId());
                                        accessoryEntity.setStorePath(entity.getUrl());
                                        accessoryEntity.setIsSave(3);//从网页获取的图片
                                        // Server type 1 goes into the image list with local type
                                        // 1, and server type 3 into the video list with local type
                                        // 2. Entries of any other type are dropped.
                                        if (entity.getType()==1) {
                                            accessoryEntity.setType(1);//图片
                                            accessoryEntity.setName("拍照片");
                                            Commons.accessory.getImages().add(accessoryEntity);
                                        } else if (entity.getType() ==3) {
                                            accessoryEntity.setType(2);//视频
                                            accessoryEntity.setName("视频");
                                            Commons.accessory.getVideos().add(accessoryEntity);
                                        }
                                    }
                                    // Both grids are refreshed because both lists were rebuilt
                                    // from the reply.
                                    myGridViewAdapterImages.notifyDataSetChanged();//刷新数据
                                    myGridViewAdapterVideos.notifyDataSetChanged();//刷新数据
                                }
                            }
                        }
                        // A FAIL key in the reply is shown as a toast, after any data keys were
                        // handled.
                        if (jsonObject.has("FAIL")) {
                            String message = jsonObject.getString("FAIL");
                            Toast.makeText(context,message,Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(context,"数据加载失败",Toast.LENGTH_SHORT).show();
                    }
                    break;
                //提交审核结果
                case 200:
                    // SUCCESS text is shown and the screen closes with RESULT_OK. FAIL text is
                    // shown and the screen stays. A parse error is only printed.
                    try {
                        JSONObject jsonObject =new JSONObject(jsonString);
                        if (jsonObject.has("SUCCESS")) {
                            String message = jsonObject.getString("SUCCESS");
                            Toast.makeText(context,message,Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent();
                            intent.putExtra("resultCode", requestCode);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                        if (jsonObject.has("FAIL")) {
                            String message = jsonObject.getString("FAIL");
                            Toast.makeText(context,message,Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    //下拉框事件
    AdapterView.OnItemSelectedListener spinnerListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            int spinnerId = parent.getId();
            switch (spinnerId) {
                case R.id.klxz:
                    cleanAndCustom2(klxz, view, position,QYZMessage);
                    break;
                case R.id.post_use_state:
                    cleanAndCustom2(post_use_state, view, position, QYZMessage);
                    break;
                case R.id.pre_service_state:
                    cleanAndCustom2(pre_service_state, view, position, QYZMessage);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };
}
