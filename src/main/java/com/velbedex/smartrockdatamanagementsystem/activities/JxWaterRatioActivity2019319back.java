/*
 * Runs a form for a combined liquid and plastic limit test by cone depth: it loads a record from
 * the server, recomputes water contents, depth averages and the limits as the user types, and
 * sends the result back. onCreate builds the views, attaches the calculation watchers, prepares
 * the shared Commons.accessory attachment object and asks the server for the record; the handler
 * fills the form from reply 18 and, depending on testTecordObject's check status, locks it. The
 * record button then takes one of two paths by status and role: xdrUpload posts only a check
 * verdict (reply 200), while jlrUpload rebuilds entity from the form, copies new attachments into
 * per-user folders and posts a multipart form (reply 3). entity and Commons.accessory are the
 * state these steps share; entity stays null until a reply or a local save creates it.
 */
package com.velbedex.smartrockdatamanagementsystem.activities;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.icu.text.DecimalFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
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
import com.velbedex.smartrockdatamanagementsystem.db.DBJxWaterRatio;
import com.velbedex.smartrockdatamanagementsystem.entity.AccessoryEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.CheckEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.DBAccessoryEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.JxWaterRatioEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.JxWaterRatioServerReturnResult;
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
 * 界限含水率
 */
public class JxWaterRatioActivity2019319back extends BasicActivity implements View.OnClickListener {
    // 试样编号
    private EditText sample_number;
    /**
     * Filled from and saved to the entity's yqbh. Once a record with check status -1 loads, it is
     * disabled together with every other form field.
     */
    private EditText detection_Number;
    // 试验员
    private EditText tester;
    // 记录员
    private EditText note_taker;
    // 试验日期
    private EditText test_date;
    private LinearLayout preservicestateRow;
    /**
     * Its entries start with a "清空..." placeholder loaded by initValue. The saved value is the
     * selected position minus one, so the placeholder stores -1, "正常" 0 and "异常" 1.
     */
    private Spinner pre_service_state;
    private LinearLayout postusestateRow;
    /**
     * Holds the same three entries and uses the same minus-one storage as pre_service_state, saved
     * into yqsyhzt instead of yqsyqzt.
     */
    private Spinner post_use_state;
    /**
     * Its own TextWatcher in contentView trims the input to two decimal places. The text is stored
     * in entity.snwd as a string, without conversion.
     */
    private EditText snwd;
    /**
     * Trimmed to two decimals by the same kind of watcher as snwd, and stored as a string in
     * entity.snsd.
     */
    private EditText snsd;
    // 烘箱温度
    private EditText hxwd;
    // 圆锥下沉深度(mm)
    private EditText yzxcsddyd1;
    // 圆锥下沉深度(mm)
    private EditText yzxcsddyd2;
    // 圆锥下沉深度平均值
    private TextView pjxcsddyd;
    // 含水率(%)盒号
    private TextView hhdyd1;
    // 含水率(%)湿土质量
    private EditText stzldyd1;
    // 含水率(%)干土质量
    private EditText gtzldyd1;
    // 含水率(%)含水量
    private TextView hsldyd1;
    // 含水率(%)盒号
    private EditText hhdyd2;
    // 含水率(%)湿土质量
    private EditText stzldyd2;
    // 含水率(%)干土质量
    private EditText gtzldyd2;
    // 含水率(%)含水量
    private TextView hsldyd2;
    // 含水率(%)含水量 平均值
    private TextView pjhsldyd;
    // 圆锥下沉深度(mm)
    private EditText yzxcsdded1;
    // 圆锥下沉深度(mm)
    private EditText yzxcsdded2;
    // 圆锥下沉深度平均值
    private TextView pjxcsdded;
    // 含水率(%)盒号
    private TextView hhded1;
    // 含水率(%)湿土质量
    private EditText stzlded1;
    // 含水率(%)干土质量
    private EditText gtzlded1;
    // 含水率(%)含水量
    private TextView hslded1;
    // 含水率(%)盒号
    private EditText hhded2;
    // 含水率(%)湿土质量
    private EditText stzlded2;
    // 含水率(%)干土质量
    private EditText gtzlded2;
    // 含水率(%)含水量
    private TextView hslded2;
    // 含水率(%)含水量 平均值
    private TextView pjhslded;
    // 圆锥下沉深度(mm)
    private EditText yzxcsddsd1;
    // 圆锥下沉深度(mm)
    private EditText yzxcsddsd2;
    // 圆锥下沉深度平均值
    private TextView pjxcsddsd;
    // 含水率(%)盒号
    private TextView hhdsd1;
    // 含水率(%)湿土质量
    private EditText stzldsd1;
    // 含水率(%)干土质量
    private EditText gtzldsd1;
    // 含水率(%)含水量
    private TextView hsldsd1;
    // 含水率(%)盒号
    private EditText hhdsd2;
    // 含水率(%)湿土质量
    private EditText stzldsd2;
    // 含水率(%)干土质量
    private EditText gtzldsd2;
    // 含水率(%)含水量
    private TextView hsldsd2;
    // 含水率(%)含水量 平均值
    private TextView pjhsldsd;
    // 液限(%)界限含水率
    private TextView wl;
    // 塑限(%)界限含水率
    private TextView wp;
    // 塑指含水率
    private TextView ip;
    // 液性指数
    private EditText il;
    // 备注内容
    private EditText bznr;
    // 返回
    private ImageView returnButton;
    /**
     * Closes the screen without saving anything. onCreate shows or hides it together with
     * record_button, based on check status and role.
     */
    private Button temporaryButton;
    // 提交事件
    private Button record_button;
    // 拍照事件
    private ImageView photographButton;
    // 图片
    private MyGridView ivGv ;
    // 视频
    private MyGridView videoGv ;

    /**
     * Both adapters wrap the shared Commons.accessory. Whenever its image or video lists change,
     * the matching adapter must be notified, as onActivityResult and reply 18 do, or the grid
     * keeps drawing stale rows.
     */
    private MyGridViewAdapter myGridViewAdapterImages;
    private MyGridViewAdapter myGridViewAdapterVideos;

    /**
     * The record passed in by the caller under the extra TestTecordObject. Its check status
     * decides which buttons onCreate shows, whether reply 18 locks the form, and which upload
     * record_button runs. Its id is the only key sent to fetch the record.
     */
    private TestTecordObject testTecordObject ;

    /**
     * The record being edited. It is null until reply 18 parses one or a save path creates one,
     * and button6 sets it back to null after saving. jlrUpload refuses to run while it is null,
     * and initValue picks the spinner selections from it.
     */
    private JxWaterRatioEntity entity;
    // MultipartBody.Builder
    private MultipartBody.Builder builder;
    /**
     * The request built from builder in jlrUpload and handed to
     * HttpUtils.getHttpJsonStringWithAccessory.
     */
    private MultipartBody body;

    /**
     * Copied from the launching intent. Replies 200 and 3 put it back as the resultCode extra when
     * they finish the screen, while the two local save paths send 1 instead.
     */
    int requestCode;

    // 检测状态
    private LinearLayout check_status_id;
    /**
     * Shows the checker's name. For a status -1 record opened by a user for whom isRoleXDR is true
     * it is the signed-in name; for status 2 it is the stored jdrName, locked.
     */
    private TextView jdr;
    /**
     * Two-entry verdict spinner holding "正确" and "不正确". xdrUpload maps a selected item id of 0 to
     * check status 1 and any other id to 2.
     */
    private Spinner jdjg;
    /**
     * Free-text reason sent by xdrUpload as checkReason. For a status 2 record it is filled from
     * the stored reason and locked.
     */
    private MyEditText jdyjdescription;
    /**
     * head and bottom_layout_id scope the findViewById calls for the title bar and bottom buttons,
     * so the same ids in other included layouts are not picked up.
     */
    private ConstraintLayout head;
    private ConstraintLayout bottom_layout_id;
    private Button button2;

    /**
     * Local store used by the button3, button6 and save_button paths through
     * getEntityListByUserId2, addEntity and updateEntity.
     */
    private DBJxWaterRatio dbJxWaterRatio;
    /**
     * Read from the launching intent, 0 when absent. It is written into every record this screen
     * saves and passed on to TestInTestActivity.
     */
    private int projectId;
    private String projectCode;
    /**
     * Stays -1 until a record id is known, and only then does the photograph screen receive it as
     * fatherId. The button6 path resets it to -1 after saving.
     */
    private int recordId;
    /**
     * The application context rather than the activity; this is what toasts, the connectivity
     * check and the HTTP helpers receive.
     */
    private Context context;

    /**
     * Order matters here. The intent extras are read first because the view setup reads
     * testTecordObject. Views are looked up before watchers are attached to them, and the buttons
     * exist before their visibility is set. The shared attachment object is prepared before
     * adapters bind to it. Only then is the record requested; its reply fills the form through the
     * handler.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jxwaterratio);
        // projectId and requestCode default to 0 when the extras are absent. recordId defaults to
        // -1, meaning no known record, which the photograph button checks before passing fatherId.
        projectId = getIntent().getIntExtra("projectId", 0);
        projectCode = getIntent().getStringExtra("projectCode");
        recordId = getIntent().getIntExtra("recordId", -1);
        requestCode = getIntent().getIntExtra("requestCode", 0);
        // Read before any view setup because checkStatusView and the visibility block below both
        // call getCheckStatus on it.
        testTecordObject = (TestTecordObject) getIntent().getSerializableExtra("TestTecordObject");

        context = getApplicationContext();
        topView();
        // contentView must run before calculation, which attaches its watchers to the fields
        // looked up there. bottomView must run before the visibility block that uses record_button
        // and temporaryButton.
        contentView();
        checkStatusView();
        bottomView();
        calculation();

        // Runs before initGridView so that both adapters are built over the attachment object in
        // the state init leaves it. The button6 path repeats the same pair of calls after saving.
        Commons.accessory.init();

        // entity is still null at this point, so both state spinners start on the placeholder
        // entry. Reply 18 calls initValue again once the stored states are known.
        initValue(1);

        initGridView();

        // Status -1: only a user for whom isRoleXDR is true sees the submit button, relabelled
        // "校对完", plus the close button, and the photo button is hidden for everyone. Status 2: a
        // user for whom isRoleJLR is true gets photo, submit and close buttons; others get none.
        // Other statuses keep the visibility set by the layout and topView.
        if (testTecordObject.getCheckStatus() == -1) {
            if (isRoleXDR()) {
                record_button.setText("校对完");
                record_button.setVisibility(View.VISIBLE);
                temporaryButton.setVisibility(View.VISIBLE);
            } else {
                record_button.setVisibility(View.GONE);
                temporaryButton.setVisibility(View.GONE);
            }

            photographButton.setVisibility(View.GONE);
        } else if (testTecordObject.getCheckStatus() == 2) {
            if (isRoleJLR()) {
                photographButton.setVisibility(View.VISIBLE);
                record_button.setVisibility(View.VISIBLE);
                temporaryButton.setVisibility(View.VISIBLE);
            } else {
                photographButton.setVisibility(View.GONE);
                record_button.setVisibility(View.GONE);
                temporaryButton.setVisibility(View.GONE);
            }
        }

        // The progress dialog stays up until the handler receives the reply, which dismisses it
        // before looking at the message code.
        dialog = MyProgressDialog.createDialog(this);
        dialog.show();
        // The id is sent under the key queryMap['id']. The map is sorted, so parameters go out in
        // key order.
        Map<String, String> paramsMap = new ConcurrentSkipListMap<String, String>();
        if (testTecordObject != null) {
            paramsMap.put("queryMap['id']", String.valueOf(testTecordObject.getId()));
        }

        String httpUrl = Commons.BASE_URL + Commons.JXWATERRATIO_CHECK_GET;
        // The reply arrives as handler message 18, which fills the form from its jxWaterRatio
        // object and replaces the attachment lists from its files array.
        HttpUtils.getHttpJsonString2(context, httpUrl, paramsMap, handler, 18);
    }

    /**
     * Binds the two grids to new adapters over the shared Commons.accessory, built with 0 for the
     * image grid and 1 for the video grid. The button6 path calls it again after init so that the
     * grids are bound to the attachment object as it stands after that reset call.
     */
    private void initGridView() {
        myGridViewAdapterImages = new MyGridViewAdapter(this, 0, Commons.accessory);
        ivGv.setAdapter(myGridViewAdapterImages);


        myGridViewAdapterVideos = new MyGridViewAdapter(this, 1, Commons.accessory);
        videoGv.setAdapter(myGridViewAdapterVideos);
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////////////
    //////////////////////////////////////       布局视图初始化      /////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 页头
     */
    private void topView() {
        head = findViewById(R.id.bolck_titlebar);

        TextView tv = (TextView) head.findViewById(R.id.titleView);
        // The title names the test method and is forced to 20sp, whatever the layout sets.
        tv.setText("界限含水率(液塑限联合测定法)");
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);


        Drawable drawableRight = getResources().getDrawable(R.mipmap.icon_photo);

        photographButton = (ImageView) head.findViewById(R.id.title_right_button);
        // The photo button starts visible here. onCreate then hides or shows it by check status
        // and role, so any visibility change belongs there.
        photographButton.setVisibility(View.VISIBLE);
        photographButton.setImageDrawable(drawableRight);
        photographButton.setOnClickListener(this);
        // Clicks on the left title button arrive in onClick as title_left_button, which finishes
        // the activity without saving.
        ImageView returnButton = (ImageView) head.findViewById(R.id.title_left_button);
        returnButton.setOnClickListener(this);
    }


    /**
     * 内容
     */
    private void contentView() {
        sample_number = (EditText) findViewById(R.id.sample_number);
        detection_Number = (EditText) findViewById(R.id.detection_Number);
        tester = (EditText) findViewById(R.id.tester);
        note_taker = (EditText) findViewById(R.id.note_taker);
        // The recorder name cannot be typed. It is filled only from a stored record, by reply 18
        // or button3.
        note_taker.setCursorVisible(false);
        note_taker.setFocusable(false);
        note_taker.setFocusableInTouchMode(false);


        // Calendar months are zero-based, hence month + 1. Parts are not zero-padded, so the fifth
        // day of the third month ends in -3-5. The date picker and the button6 reset write the
        // same form.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        test_date = (EditText) findViewById(R.id.test_date);
        test_date.setText(year + "-" + (month + 1) + "-" + day);
        test_date.setOnClickListener(this);
        // With focus disabled, a tap does not open the keyboard but reaches onClick as test_date,
        // which opens a DatePickerDialog.
        test_date.setCursorVisible(false);
        test_date.setFocusable(false);
        test_date.setFocusableInTouchMode(false);


        preservicestateRow = (LinearLayout) findViewById(R.id.preservicestateRow);
        pre_service_state = (Spinner) findViewById(R.id.pre_service_state);
        // Both spinners share spinnerListener, which tells them apart by view id.
        pre_service_state.setOnItemSelectedListener(spinnerListener);

        postusestateRow = (LinearLayout) findViewById(R.id.postusestateRow);
        post_use_state = (Spinner) findViewById(R.id.post_use_state);
        post_use_state.setOnItemSelectedListener(spinnerListener);



        snwd = (EditText) findViewById(R.id.snwd);
        snsd = (EditText) findViewById(R.id.snsd);
        // 烘箱温度
        hxwd = (EditText) findViewById(R.id.hxwd);

        // 圆锥下沉深度(mm)
        yzxcsddyd1 = (EditText) findViewById(R.id.yzxcsddyd1);
        // 圆锥下沉深度(mm)
        yzxcsddyd2 = (EditText) findViewById(R.id.yzxcsddyd2);
        // 圆锥下沉深度平均值
        pjxcsddyd = (TextView) findViewById(R.id.pjxcsddyd);
        // 含水率(%)盒号
        hhdyd1 = (TextView) findViewById(R.id.hhdyd1);
        // 含水率(%)湿土质量
        stzldyd1 = (EditText) findViewById(R.id.stzldyd1);
        // 含水率(%)干土质量
        gtzldyd1 = (EditText) findViewById(R.id.gtzldyd1);
        // 含水率(%)含水量
        hsldyd1 = (TextView) findViewById(R.id.hsldyd1);
        // 含水率(%)盒号
        hhdyd2 = (EditText) findViewById(R.id.hhdyd2);
        // 含水率(%)湿土质量
        stzldyd2 = (EditText) findViewById(R.id.stzldyd2);
        // 含水率(%)干土质量
        gtzldyd2 = (EditText) findViewById(R.id.gtzldyd2);
        // 含水率(%)含水量
        hsldyd2 = (TextView) findViewById(R.id.hsldyd2);
        // 含水率(%)含水量 平均值
        pjhsldyd = (TextView) findViewById(R.id.pjhsldyd);

        // 圆锥下沉深度(mm)
        yzxcsdded1 = (EditText) findViewById(R.id.yzxcsdded1);
        // 圆锥下沉深度(mm)
        yzxcsdded2 = (EditText) findViewById(R.id.yzxcsdded2);
        // 圆锥下沉深度平均值
        pjxcsdded = (TextView) findViewById(R.id.pjxcsdded);
        // 含水率(%)盒号
        hhded1 = (TextView) findViewById(R.id.hhded1);
        // 含水率(%)湿土质量
        stzlded1 = (EditText) findViewById(R.id.stzlded1);
        // 含水率(%)干土质量
        gtzlded1 = (EditText) findViewById(R.id.gtzlded1);
        // 含水率(%)含水量
        hslded1 = (TextView) findViewById(R.id.hslded1);
        // 含水率(%)盒号
        hhded2 = (EditText) findViewById(R.id.hhded2);
        // 含水率(%)湿土质量
        stzlded2 = (EditText) findViewById(R.id.stzlded2);
        // 含水率(%)干土质量
        gtzlded2 = (EditText) findViewById(R.id.gtzlded2);
        // 含水率(%)含水量
        hslded2 = (TextView) findViewById(R.id.hslded2);
        // 含水率(%)含水量 平均值
        pjhslded = (TextView) findViewById(R.id.pjhslded);

        // 圆锥下沉深度(mm)
        yzxcsddsd1 = (EditText) findViewById(R.id.yzxcsddsd1);
        // 圆锥下沉深度(mm)
        yzxcsddsd2 = (EditText) findViewById(R.id.yzxcsddsd2);
        // 圆锥下沉深度平均值
        pjxcsddsd = (TextView) findViewById(R.id.pjxcsddsd);
        // 含水率(%)盒号
        hhdsd1 = (TextView) findViewById(R.id.hhdsd1);
        // 含水率(%)湿土质量
        stzldsd1 = (EditText) findViewById(R.id.stzldsd1);
        // 含水率(%)干土质量
        gtzldsd1 = (EditText) findViewById(R.id.gtzldsd1);
        // 含水率(%)含水量
        hsldsd1 = (TextView) findViewById(R.id.hsldsd1);
        // 含水率(%)盒号
        hhdsd2 = (EditText) findViewById(R.id.hhdsd2);
        // 含水率(%)湿土质量
        stzldsd2 = (EditText) findViewById(R.id.stzldsd2);
        // 含水率(%)干土质量
        gtzldsd2 = (EditText) findViewById(R.id.gtzldsd2);
        // 含水率(%)含水量
        hsldsd2 = (TextView) findViewById(R.id.hsldsd2);
        // 含水率(%)含水量 平均值
        pjhsldsd = (TextView) findViewById(R.id.pjhsldsd);

        // 液限(%)界限含水率
        wl = (TextView) findViewById(R.id.wl);
        // 塑限(%)界限含水率
        wp = (TextView) findViewById(R.id.wp);
        // 塑指含水率
        ip = (TextView) findViewById(R.id.ip);
        // 液性指数
        il = (EditText) findViewById(R.id.il);
        // 备注内容
        bznr = (EditText) findViewById(R.id.bznr);

        //图片
        ivGv = (MyGridView) findViewById(R.id.iv_gv);
        //视频
        videoGv = (MyGridView) findViewById(R.id.video_gv);

        ivGv = (MyGridView) findViewById(R.id.iv_gv);
        videoGv = (MyGridView) findViewById(R.id.video_gv);
        // Opening an image passes its store and thumbnail paths, type, isSave flag and the
        // record's check status. When the entity holds no bitmap, the whole entity is passed as
        // well. The result comes back to onActivityResult under request code 309.
        ivGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DBAccessoryEntity entity = (DBAccessoryEntity) parent.getItemAtPosition(position);
                Intent intent = new Intent(JxWaterRatioActivity2019319back.this, ImageAndVideoFullscreen.class);
                intent.putExtra("path", entity.getStorePath());
                intent.putExtra("thumbnailpath", entity.getThumbnailPath());
                intent.putExtra("type", entity.getType());
                intent.putExtra("isSave", entity.getIsSave());
                intent.putExtra("checkStatus", testTecordObject.getCheckStatus());
                if (entity.getBitmap() == null) {
                    intent.putExtra("DBAccessoryEntity", entity);
                }
                startActivityForResult(intent, 309);
            }
        });

        // Works like the image grid listener, except that no thumbnail path is passed.
        videoGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DBAccessoryEntity entity = (DBAccessoryEntity) parent.getItemAtPosition(position);
                Intent intent = new Intent(JxWaterRatioActivity2019319back.this, ImageAndVideoFullscreen.class);
                intent.putExtra("path", entity.getStorePath());
                intent.putExtra("type", entity.getType());
                intent.putExtra("isSave", entity.getIsSave());
                intent.putExtra("checkStatus", testTecordObject.getCheckStatus());
                if (entity.getBitmap() == null) {
                    intent.putExtra("DBAccessoryEntity", entity);
                }
                startActivityForResult(intent, 309);
            }
        });

        snwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 删除“.”后面超过2位后的数据
                String str = s.toString();
                int index = str.indexOf(".");
                // An index of 0 also returns early, so text that starts with the dot, such as
                // ".123", is never trimmed.
                if (index <= 0) {
                    return;
                }
                // Only the character at index + 3 is removed, but deleting from the Editable calls
                // this watcher again. So "1.2345" becomes "1.235" and then "1.23".
                if (str.length() - index - 1 > 2) {
                    s.delete(index + 3, index + 4);
                }
            }
        });

        // Uses the same two-decimal trimming as snwd, with the same early return for a missing or
        // leading dot.
        snsd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 删除“.”后面超过2位后的数据
                String str = s.toString();
                int index = str.indexOf(".");
                if (index <= 0) {
                    return;
                }
                if (str.length() - index - 1 > 2) {
                    s.delete(index + 3, index + 4);
                }
            }
        });
    }

    // 调节数量自动换算含水量
    private void calculation() {
        // 湿土质量
        EditChangedListener2 editChangedListener1 = new EditChangedListener2();
        // Six listeners are built, two for each test point. One recomputes the two box water
        // contents and their average; the other recomputes the average cone depth. Each callback
        // ends by calling endCalculation, so any edit can update the limits. A listener is
        // attached to its first field before its callback is set and to the other fields after.
        stzldyd1.addTextChangedListener(editChangedListener1);
        editChangedListener1.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                // The dot check edits s, the Editable of whichever of the four fields fired. Text
                // after the dot longer than two digits loses its last character, so "12.345" gives
                // "12.34", and a leading dot gets a zero, so ".5" gives "0.5".
                String textEdit = s.toString();
                int posDot = textEdit.indexOf(".");
                if (posDot > 0) {
                    String text = textEdit.substring(textEdit.indexOf("."), textEdit.length());
                    if (text.length() > 3) {
                        s.delete(s.length() - 1, s.length());
                    }
                } else if (posDot == 0) {
                    s.insert(0, "0");
                }
                DecimalFormat df = new DecimalFormat(".00");

                // Box 1 water content in percent is wet mass over dry mass, minus one, rounded to
                // three places before scaling. For example, 30.50 over 25.00 gives 0.220, shown as
                // "22.0". A missing wet mass shows "0".
                if (stzldyd1.getText() != null && stzldyd1.getText().toString().length() > 0) {
                    float stzlValue = isDouble(stzldyd1.getText().toString());
                    float gtzlValue = isDouble(gtzldyd1.getText().toString());
                    // This guard keeps the division away from zero. An empty dry mass reads as 0
                    // through isDouble, so the box shows "0" instead of a meaningless quotient.
                    if (gtzlValue > 0) {
                        // The value is formatted with String.format and parsed back with
                        // isDouble, which reads a decimal comma as a point.
                        float hsldValue = isDouble(String.format("%.3f", stzlValue / gtzlValue -1 ));
                        float hsldValue100 = hsldValue * 100;
                        hsldyd1.setText(String.format("%.1f", hsldValue100));
                    } else {
                        hsldyd1.setText("0");
                    }
                } else {
                    hsldyd1.setText("0");
                }
                // Box 2 follows the same rule. A blank box therefore shows "0", which usually puts
                // the pair outside the tolerance test below, so the average becomes "0" too.
                if (stzldyd2.getText() != null && stzldyd2.getText().toString().length() > 0) {
                    float stzlValue = isDouble(stzldyd2.getText().toString());
                    float gtzlValue = isDouble(gtzldyd2.getText().toString());
                    if (gtzlValue > 0) {
                        float hsldValue = isDouble(String.format("%.3f", stzlValue / gtzlValue - 1));
                        float hsldValue100 = hsldValue * 100;
                        hsldyd2.setText(String.format("%.1f", hsldValue100));
                    } else {
                        hsldyd2.setText("0");
                    }
                } else {
                    hsldyd2.setText("0");
                }

                // The tolerance test reads the displayed one-decimal texts back rather than the
                // raw quotients, so the check and the average use the same rounded values the user
                // sees.
                float hsyd1 = isDouble(hsldyd1.getText().toString());
                float hsyd2 = isDouble(hsldyd2.getText().toString());
                // Tolerance between the two boxes: when either is below 40 % they may differ by at
                // most 1 point, when both are 40 or more by at most 2. Outside tolerance the
                // average is "0", which later blocks the limit calculation. Examples: 20.2 and 21.0 give 20.6;
                // 20.2 and 21.5 give "0"; 41.0 and 42.8 give 41.9.
                if (hsyd1 < 40 || hsyd2 < 40) {
                    if (hsyd1 > hsyd2) {
                        if (hsyd1 - hsyd2 <= 1) {
                            pjhsldyd.setText(String.format("%.1f", (hsyd1 + hsyd2) / 2));
                        } else {
                            pjhsldyd.setText("0");
                        }
                    } else {
                        if (hsyd2 - hsyd1 <= 1) {
                            pjhsldyd.setText(String.format("%.1f", (hsyd1 + hsyd2) / 2));
                        } else {
                            pjhsldyd.setText("0");
                        }
                    }
                } else {
                    if (hsyd1 > hsyd2) {
                        if (hsyd1 - hsyd2 <= 2) {
                            pjhsldyd.setText(String.format("%.1f", (hsyd1 + hsyd2) / 2));
                        } else {
                            pjhsldyd.setText("0");
                        }
                    } else {
                        if (hsyd2 - hsyd1 <= 2) {
                            pjhsldyd.setText(String.format("%.1f", (hsyd1 + hsyd2) / 2));
                        } else {
                            pjhsldyd.setText("0");
                        }
                    }
                }

                // Runs after every change in this group so that the limits follow the new average,
                // or are cleared when it turns "0".
                endCalculation() ;
            }
        });
        gtzldyd1.addTextChangedListener(editChangedListener1);
        stzldyd2.addTextChangedListener(editChangedListener1);
        gtzldyd2.addTextChangedListener(editChangedListener1);


        // For this point only the average cone depth is derived, with no tolerance check between
        // the two readings.
        EditChangedListener2 editChangedListener2 = new EditChangedListener2();
        yzxcsddyd1.addTextChangedListener(editChangedListener2);
        editChangedListener2.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                String textEdit = s.toString();
                int posDot = textEdit.indexOf(".");
                if (posDot > 0) {
                    String text = textEdit.substring(textEdit.indexOf("."), textEdit.length());
                    if (text.length() > 3) {
                        s.delete(s.length() - 1, s.length());
                    }
                } else if (posDot == 0) {
                    s.insert(0, "0");
                }
                DecimalFormat df = new DecimalFormat(".00");

                // The average needs both readings. With the first empty, or the second blank or 0,
                // it shows "0". Readings of 2.5 and 3.1 give "2.80", kept to two places, while
                // water contents keep one.
                if (yzxcsddyd1.getText() != null && yzxcsddyd1.getText().toString().length() > 0) {
                    float yzxcsddyd1Value = isDouble(yzxcsddyd1.getText().toString());
                    float yzxcsddyd2Value = isDouble(yzxcsddyd2.getText().toString());
                    if (yzxcsddyd2Value > 0) {
                        pjxcsddyd.setText(String.format("%.2f", (yzxcsddyd1Value + yzxcsddyd2Value) / 2));
                    } else {
                        pjxcsddyd.setText("0");
                    }
                } else {
                    pjxcsddyd.setText("0");
                }
                endCalculation() ;
            }
        });
        yzxcsddyd2.addTextChangedListener(editChangedListener2);


        // Second test point. It uses the same dot handling, box formula and tolerance rules as the
        // first, and writes hslded1, hslded2 and pjhslded.
        EditChangedListener2 editChangedListener3 = new EditChangedListener2();
        stzlded1.addTextChangedListener(editChangedListener3);
        editChangedListener3.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                // Trims to two decimals and adds a leading zero, exactly as the first group does,
                // acting on whichever of its four fields fired.
                String textEdit = s.toString();
                int posDot = textEdit.indexOf(".");
                if (posDot > 0) {
                    String text = textEdit.substring(textEdit.indexOf("."), textEdit.length());
                    if (text.length() > 3) {
                        s.delete(s.length() - 1, s.length());
                    }
                } else if (posDot == 0) {
                    s.insert(0, "0");
                }
                DecimalFormat df = new DecimalFormat(".00");

                if (stzlded1.getText() != null && stzlded1.getText().toString().length() > 0) {
                    float stzldedValue1 = isDouble(stzlded1.getText().toString());
                    float gtzldedValue1 = isDouble(gtzlded1.getText().toString());
                    if (gtzldedValue1 > 0) {
                        float hsldValue = isDouble(String.format("%.3f", stzldedValue1 / gtzldedValue1 - 1));
                        float hsldValue100 = hsldValue * 100;
                        hslded1.setText(String.format("%.1f", hsldValue100));
                    } else {
                        hslded1.setText("0");
                    }
                } else {
                    hslded1.setText("0");
                }
                if (stzlded2.getText() != null && stzlded2.getText().toString().length() > 0) {
                    float stzldedValue2 = isDouble(stzlded2.getText().toString());
                    float gtzldedValue2 = isDouble(gtzlded2.getText().toString());
                    if (gtzldedValue2 > 0) {
                        float hsldValue = isDouble(String.format("%.3f", stzldedValue2 / gtzldedValue2 - 1));
                        float hsldValue100 = hsldValue * 100;
                        hslded2.setText(String.format("%.1f", hsldValue100));
                    } else {
                        hslded2.setText("0");
                    }
                } else {
                    hslded2.setText("0");
                }

                float hsded1 = isDouble(hslded1.getText().toString());
                float hsded2 = isDouble(hslded2.getText().toString());
                // Example of the 2-point branch: 45.0 and 47.5 are both 40 or more, but their gap
                // of 2.5 exceeds 2, so pjhslded shows "0" and the limits are cleared.
                if (hsded1 < 40 || hsded2 < 40) {
                    if (hsded1 > hsded2) {
                        if (hsded1 - hsded2 <= 1) {
                            pjhslded.setText(String.format("%.1f", (hsded1 + hsded2) / 2));
                        } else {
                            pjhslded.setText("0");
                        }
                    } else {
                        if (hsded2 - hsded1 <= 1) {
                            pjhslded.setText(String.format("%.1f", (hsded1 + hsded2) / 2));
                        } else {
                            pjhslded.setText("0");
                        }
                    }
                } else {
                    if (hsded1 > hsded2) {
                        if (hsded1 - hsded2 <= 2) {
                            pjhslded.setText(String.format("%.1f", (hsded1 + hsded2) / 2));
                        } else {
                            pjhslded.setText("0");
                        }
                    } else {
                        if (hsded2 - hsded1 <= 2) {
                            pjhslded.setText(String.format("%.1f", (hsded1 + hsded2) / 2));
                        } else {
                            pjhslded.setText("0");
                        }
                    }
                }
                endCalculation() ;
            }
        });
        gtzlded1.addTextChangedListener(editChangedListener3);
        stzlded2.addTextChangedListener(editChangedListener3);
        gtzlded2.addTextChangedListener(editChangedListener3);


        // Average cone depth for the second point, under the same rule as the first: both readings
        // are needed, and the result has two decimals.
        EditChangedListener2 editChangedListener4 = new EditChangedListener2();
        yzxcsdded1.addTextChangedListener(editChangedListener4);
        editChangedListener4.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                String textEdit = s.toString();
                int posDot = textEdit.indexOf(".");
                if (posDot > 0) {
                    String text = textEdit.substring(textEdit.indexOf("."), textEdit.length());
                    if (text.length() > 3) {
                        s.delete(s.length() - 1, s.length());
                    }
                } else if (posDot == 0) {
                    s.insert(0, "0");
                }
                DecimalFormat df = new DecimalFormat(".00");

                if (yzxcsdded1.getText() != null && yzxcsdded1.getText().toString().length() > 0) {
                    float yzxcsdded1Value = isDouble(yzxcsdded1.getText().toString());
                    float yzxcsdded2Value = isDouble(yzxcsdded2.getText().toString());
                    if (yzxcsdded2Value > 0) {
                        pjxcsdded.setText(String.format("%.2f", (yzxcsdded1Value + yzxcsdded2Value) / 2));
                    } else {
                        pjxcsdded.setText("0");
                    }
                } else {
                    pjxcsdded.setText("0");
                }
                endCalculation() ;
            }
        });
        yzxcsdded2.addTextChangedListener(editChangedListener4);


        // Third test point. It uses the same dot handling and box formula, writing hsldsd1,
        // hsldsd2 and pjhsldsd.
        EditChangedListener2 editChangedListener5 = new EditChangedListener2();
        stzldsd1.addTextChangedListener(editChangedListener5);
        editChangedListener5.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                String textEdit = s.toString();
                int posDot = textEdit.indexOf(".");
                if (posDot > 0) {
                    String text = textEdit.substring(textEdit.indexOf("."), textEdit.length());
                    if (text.length() > 3) {
                        s.delete(s.length() - 1, s.length());
                    }
                } else if (posDot == 0) {
                    s.insert(0, "0");
                }
                DecimalFormat df = new DecimalFormat(".00");

                if (stzldsd1.getText() != null && stzldsd1.getText().toString().length() > 0) {
                    float stzldsd1Value = isDouble(stzldsd1.getText().toString());
                    float gtzldsd1Value = isDouble(gtzldsd1.getText().toString());
                    if (gtzldsd1Value > 0) {
                        float hsldsdValue = isDouble(String.format("%.3f", stzldsd1Value / gtzldsd1Value - 1));
                        float hsldsdValue100 = hsldsdValue * 100;
                        hsldsd1.setText(String.format("%.1f", hsldsdValue100));
                    } else {
                        hsldsd1.setText("0");
                    }
                } else {
                    hsldsd1.setText("0");
                }
                if (stzldsd2.getText() != null && stzldsd2.getText().toString().length() > 0) {
                    float stzldsd2Value = isDouble(stzldsd2.getText().toString());
                    float gtzldsd2Value = isDouble(gtzldsd2.getText().toString());
                    if (gtzldsd2Value > 0) {
                        float hsldsdValue = isDouble(String.format("%.3f", stzldsd2Value / gtzldsd2Value - 1));
                        float hsldsdValue100 = hsldsdValue * 100;
                        hsldsd2.setText(String.format("%.1f", hsldsdValue100));
                    } else {
                        hsldsd2.setText("0");
                    }
                } else {
                    hsldsd2.setText("0");
                }

                float hssd1 = isDouble(hsldsd1.getText().toString());
                float hssd2 = isDouble(hsldsd2.getText().toString());
                // The branches are in the other order from the two groups above. The 2-point
                // tolerance applies only when both values are 40 or more. The 1-point tolerance
                // applies in every other case, including one value above 40 and one below.
                if (!(hssd1 < 40) && !(hssd2 < 40)) {
                    if (hssd1 > hssd2) {
                        if (hssd1 - hssd2 <= 2) {
                            pjhsldsd.setText(String.format("%.1f", (hssd1 + hssd2) / 2));
                        } else {
                            pjhsldsd.setText("0");
                        }
                    } else {
                        if (hssd2 - hssd1 <= 2) {
                            pjhsldsd.setText(String.format("%.1f", (hssd1 + hssd2) / 2));
                        } else {
                            pjhsldsd.setText("0");
                        }
                    }
                } else {
                    // Example: 39.5 and 41.0 land in this branch because one is below 40. Their
                    // gap of 1.5 exceeds 1, so pjhsldsd shows "0".
                    if (hssd1 > hssd2) {
                        if (hssd1 - hssd2 <= 1) {
                            pjhsldsd.setText(String.format("%.1f", (hssd1 + hssd2) / 2));
                        } else {
                            pjhsldsd.setText("0");
                        }
                    } else {
                        if (hssd2 - hssd1 <= 1) {
                            pjhsldsd.setText(String.format("%.1f", (hssd1 + hssd2) / 2));
                        } else {
                            pjhsldsd.setText("0");
                        }
                    }
                }
                endCalculation() ;
            }
        });
        gtzldsd1.addTextChangedListener(editChangedListener5);
        stzldsd2.addTextChangedListener(editChangedListener5);
        gtzldsd2.addTextChangedListener(editChangedListener5);


        // Average cone depth for the third point, under the same rule as the other two.
        EditChangedListener2 editChangedListener6 = new EditChangedListener2();
        yzxcsddsd1.addTextChangedListener(editChangedListener6);
        editChangedListener6.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                String textEdit = s.toString();
                int posDot = textEdit.indexOf(".");
                if (posDot > 0) {
                    String text = textEdit.substring(textEdit.indexOf("."), textEdit.length());
                    if (text.length() > 3) {
                        s.delete(s.length() - 1, s.length());
                    }
                } else if (posDot == 0) {
                    s.insert(0, "0");
                }
                DecimalFormat df = new DecimalFormat(".00");

                if (yzxcsddsd1.getText() != null && yzxcsddsd1.getText().toString().length() > 0) {
                    float yzxcsddsd1Value = isDouble(yzxcsddsd1.getText().toString());
                    float yzxcsddsd2Value = isDouble(yzxcsddsd2.getText().toString());
                    if (yzxcsddsd2Value > 0) {
                        pjxcsddsd.setText(String.format("%.2f", (yzxcsddsd1Value + yzxcsddsd2Value) / 2));
                    } else {
                        pjxcsddsd.setText("0");
                    }
                } else {
                    pjxcsddsd.setText("0");
                }
                endCalculation() ;
            }
        });
        yzxcsddsd2.addTextChangedListener(editChangedListener6);
    }

    // 根据三组平均下沉深度和平均含水率计算液限、塑限和塑性指数
    private void endCalculation() {
        // The six averages are read back from their TextViews. While any of them is empty, the
        // method returns and wp, wl and ip keep whatever they last showed. A "0" average does not
        // stop here; it is caught by the zero test further on, which clears the results.
        if (pjxcsddyd != null && pjxcsddyd.getText().toString().length() > 0) {
        } else {
            return;
        }
        if (pjhsldyd != null && pjhsldyd.getText().toString().length() > 0) {
        } else {
            return;
        }
        if (pjxcsdded != null && pjxcsdded.getText().toString().length() > 0) {
        } else {
            return;
        }
        if (pjhslded != null && pjhslded.getText().toString().length() > 0) {
        } else {
            return;
        }
        if (pjxcsddsd != null && pjxcsddsd.getText().toString().length() > 0) {
        } else {
            return;
        }
        if (pjhsldsd != null && pjhsldsd.getText().toString().length() > 0) {
        } else {
            return;
        }

        // 圆锥下沉深度平均值
        float hxcsdy1 = isDouble(pjxcsddyd.getText().toString());
        // 含水量平均值
        float hsly1 = isDouble(pjhsldyd.getText().toString());

        // 圆锥下沉深度平均值
        float hxcsde2 = isDouble(pjxcsdded.getText().toString());
        // 含水量平均值
        float hsle2 = isDouble(pjhslded.getText().toString());

        // 圆锥下沉深度平均值
        float hxcsdz3 = isDouble(pjxcsddsd.getText().toString());
        // 含水量平均值
        float hsls3 = isDouble(pjhsldsd.getText().toString());

        // A zero average water content or cone depth means a group was never filled in or its
        // two boxes disagreed beyond tolerance. The limits are then cleared rather than computed
        // from an incomplete set.
        if (hsly1 == 0 || hsle2 == 0 || hsls3 == 0 || hxcsdy1 == 0 || hxcsde2 == 0 || hxcsdz3 == 0) {
            wp.setText("");
            wl.setText("");
            ip.setText("");
            return;
        }

        // Index 0, 1 and 2 hold the first, second and third points, with depth and water content
        // at the same index so that they stay paired.
        float[] hxcs = {hxcsdy1, hxcsde2, hxcsdz3};
        float[] hsl = {hsly1, hsle2, hsls3};

        // 按含水量降序排列，下沉深度随之交换
        float temp = 0;
        // The exchange runs over three entries and moves each depth along with its water content.
        // For example, water contents {30, 45, 20} with depths {9, 17, 4} become {45, 30, 20} and
        // {17, 9, 4}, so index 0 is always the wettest point.
        for (int i = 0; i < 3; i++) {
            for (int j = i + 1; j < 3; j++) {
                if (hsl[i] < hsl[j]) {//每次比较前面的数和后面的数
                    temp = hsl[i]; //temp存储前面的数；
                    hsl[i] = hsl[j]; //排大的数放前面；
                    hsl[j] = temp;//将temp的数放在后面；
                    temp = hxcs[i];
                    hxcs[i] = hxcs[j];
                    hxcs[j] = temp;
                }
            }
        }
        // Point a is the wettest, c the driest, and b lies between them. Every line below passes
        // through point a.
        float ha = hsl[0];
        float hb = hsl[1];
        float hc = hsl[2];

        float hxcsda = hxcs[0];
        float hxcsdb = hxcs[1];
        float hxcsdc = hxcs[2];

        // v is the slope of log depth against log water content from point a to point c, and v2
        // the slope from a to b. Two points with equal water content make a denominator zero.
        double v = (Math.log10(hxcsda) - Math.log10(hxcsdc)) / (Math.log10(ha) - Math.log10(hc));
        double v2 = (Math.log10(hxcsda) - Math.log10(hxcsdb)) / (Math.log10(ha) - Math.log10(hb));
        // The exact comparison takes this branch only when both slopes come out identical. Points
        // on depth = w / 4, such as (40, 10.00), (20, 5.00) and (8.0, 2.00), have slopes of 1 up
        // to rounding. Whichever branch runs, they give wp 8.0, wl 40.0 and ip 32.0.
        if (v == v2) {
            // b1 is the intercept of log depth = b1 + v · log w through point a. Solving that line
            // for depths 2 and 10 gives the water contents shown in wp and wl.
            double b1 = Math.log10(hxcsda) - Math.log10(ha) * v;
            double c1 = (Math.log10(2) - b1) / v;
            double wp1 = Math.pow(10, c1);
            double wl1 = Math.pow(10, (Math.log10(10) - b1) / v);
            // A zero slope or coinciding water contents can make wp1 NaN or infinite. The three
            // results then show "0" rather than being cleared, unlike the other failure cases.
            if (Double.isNaN(wp1) || Double.isInfinite(wp1)) {
                wp.setText("0");
                wl.setText("0");
                ip.setText("0");
                return;
            } else {
                wp.setText(String.format("%.1f", wp1));
                wl.setText(String.format("%.1f", wl1));
                ip.setText(String.format("%.1f", wl1 - wp1));
            }
        } else {
            // b and c are the intercepts of the a–c and a–b lines through point a. Each line gives
            // its own water content at depth 2.
            double b = Math.log10(hxcsda) - Math.log10(ha) * v;
            double c = Math.log10(hxcsda) - Math.log10(ha) * v2;

            // These locals share names with the wp field, which is why the writes below go through
            // this.wp, this.wl and this.ip.
            double wp = Math.pow(10, ((Math.log10(2) - b) / v));
            double wp2 = Math.pow(10, ((Math.log10(2) - c) / v2));


            // When the two depth-2 estimates differ by 2 or more, a toast asks for the test to be
            // redone and all three results are cleared. Estimates of 18.0 and 19.5 pass and
            // average to 18.75, shown as "18.8".
            if (Math.abs(wp2 - wp) >= 2) {
                Toast.makeText(context, "误差过大，请重做试验!", Toast.LENGTH_SHORT).show();
                this.wp.setText("");
                this.wl.setText("");
                this.ip.setText("");
                return;
            }


            double wpi = (wp + wp2) * 0.5;


            // A new line is drawn through point a and the averaged point (wpi, depth 2). The water
            // content where it reaches depth 10 is shown in wl, and ip is wl minus wp.
            double cs3 = (Math.log10(hxcsda) - Math.log10(2)) / (Math.log10(ha) - Math.log10(wpi));
            double b3 = Math.log10(hxcsda) - Math.log10(ha) * cs3;
            double d = Math.pow(10, ((Math.log10(10) - b3) / cs3));//纵轴10对应的横轴


            this.wp.setText(String.format("%.1f", wpi));
            this.wl.setText(String.format("%.1f", d));
            this.ip.setText(String.format("%.1f", d - wpi));
        }
    }

    /**
     * 检测状态
     */
    private void checkStatusView() {
        check_status_id = (LinearLayout) findViewById(R.id.check_status_id);
        jdr = (TextView) check_status_id.findViewById(R.id.jdr);
        jdjg = (Spinner) check_status_id.findViewById(R.id.jdjg);
        jdyjdescription = (MyEditText) check_status_id.findViewById(R.id.jdyjdescription);

        // For a status -1 record opened by a user for whom isRoleXDR is true, the signed-in name
        // is shown as the checker. Reply 18 does not change it.
        if (testTecordObject.getCheckStatus() == -1 && isRoleXDR()) {
            jdr.setText(name);
        }

        String gyKeys2[] = {"正确", "不正确"};
        // entity is still null whenever onCreate reaches here, so the overload without a selection
        // runs. Reply 18 sets the verdict later from the stored status.
        if (entity == null) {
            initData(gyKeys2, jdjg);
        } else {
            initData(gyKeys2, jdjg, entity.getCheckStatus().intValue());
        }
    }

    /**
     * 页尾
     */
    private void bottomView() {
        bottom_layout_id = (ConstraintLayout) findViewById(R.id.bottom_layout_id);
        record_button = (Button) bottom_layout_id.findViewById(R.id.record_button);
        // Only record_button and temporaryButton get listeners here, and both are handled in
        // onClick.
        record_button.setOnClickListener(this);
        temporaryButton = (Button) bottom_layout_id.findViewById(R.id.temporary_button);
        temporaryButton.setOnClickListener(this);
    }


    /**
     * Dispatches by view id: title buttons, the date field, the bottom buttons and the local save
     * paths. record_button re-checks connectivity, then runs one upload path chosen by check
     * status and role. With no network it only shows a toast.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button3:
                // Copies every field of this user's last stored record, the list's final element,
                // into the form. This includes the averages and limits, which are written over
                // anything the watchers compute from the copied inputs.
                List<JxWaterRatioEntity> list = dbJxWaterRatio.getEntityListByUserId2(userId);

                // 上一次，填入共同值
                if (list != null && list.size() > 0) {
                    JxWaterRatioEntity entity = list.get(list.size() - 1);
                    if (entity != null) {
                        detection_Number.setText(entity.getYqbh());
                        sample_number.setText(entity.getSybh());
                        tester.setText(entity.getSyr());
                        note_taker.setText(entity.getJlrName());
                        test_date.setText(entity.getSyrq());
                        this.snsd.setText(entity.getSnsd());
                        this.snwd.setText(entity.getSnwd());
                        this.hxwd.setText(entity.getHxwd());
                        this.yzxcsddyd1.setText(entity.getYzxcsddyd1());
                        this.yzxcsddyd2.setText(entity.getYzxcsddyd2());
                        this.pjxcsddyd.setText(entity.getPjxcsddyd());
                        this.hhdyd1.setText(entity.getHhdyd1());
                        this.stzldyd1.setText(entity.getStzldyd1());
                        this.gtzldyd1.setText(entity.getGtzldyd1());
                        this.hsldyd1.setText(entity.getHsldyd1());
                        this.hhdyd2.setText(entity.getHhdyd2());
                        this.stzldyd2.setText(entity.getStzldyd2());
                        this.gtzldyd2.setText(entity.getGtzldyd2());
                        this.hsldyd2.setText(entity.getHsldyd2());
                        this.pjhsldyd.setText(entity.getPjhsldyd());
                        this.yzxcsdded1.setText(entity.getYzxcsdded1());
                        this.yzxcsdded2.setText(entity.getYzxcsdded2());
                        this.pjxcsdded.setText(entity.getPjxcsdded());
                        this.hhded1.setText(entity.getHhded1());
                        this.stzlded1.setText(entity.getStzlded1());
                        this.gtzlded1.setText(entity.getGtzlded1());
                        this.hslded1.setText(entity.getHslded1());
                        this.hhded2.setText(entity.getHhded2());
                        this.stzlded2.setText(entity.getStzlded2());
                        this.gtzlded2.setText(entity.getGtzlded2());
                        this.hslded2.setText(entity.getHslded2());
                        this.pjhslded.setText(entity.getPjhslded());
                        this.yzxcsddsd1.setText(entity.getYzxcsddsd1());
                        this.yzxcsddsd2.setText(entity.getYzxcsddsd2());
                        this.pjxcsddsd.setText(entity.getPjxcsddsd());
                        this.hhdsd1.setText(entity.getHhdsd1());
                        this.stzldsd1.setText(entity.getStzldsd1());
                        this.gtzldsd1.setText(entity.getGtzldsd1());
                        this.hsldsd1.setText(entity.getHsldsd1());
                        this.hhdsd2.setText(entity.getHhdsd2());
                        this.stzldsd2.setText(entity.getStzldsd2());
                        this.gtzldsd2.setText(entity.getGtzldsd2());
                        this.hsldsd2.setText(entity.getHsldsd2());
                        this.pjhsldsd.setText(entity.getPjhsldsd());

                        this.wl.setText(entity.getWl());
                        this.wp.setText(entity.getWp());
                        this.ip.setText(entity.getIp());
                        this.il.setText(entity.getIl());
                        this.bznr.setText(entity.getBznr());
                    }
                }
                break;
            // Save and continue. It creates or updates the local record from the form and copies
            // new attachments into per-user folders. It then clears the form, resets recordId to
            // -1 and entity to null, so the next save creates a new record.
            case R.id.button6: {
                // 保存后清空表单，继续录入
                if (entity == null) {
                    // A new record starts with check status -1 and type 3. isUpdate and deleteFlag
                    // are set to 0 on both the add and the update branch.
                    entity = new JxWaterRatioEntity();
                    entity.setIsUpdate(0);
                    entity.setDeleteFlag(0);
                    entity.setCheckStatus(-1);
                    entity.setType(3);
                    entity.setSybh(sample_number.getText().toString());
                    entity.setProjectId(projectId);
                    entity.setYqbh(detection_Number.getText().toString());
                    // Stores the spinner position minus one: the placeholder gives -1, "正常" 0 and
                    // "异常" 1. initValue adds the one back when a record is shown again.
                    entity.setYqsyqzt(pre_service_state.getSelectedItemPosition() - 1);
                    entity.setYqsyhzt(post_use_state.getSelectedItemPosition() - 1);
                    entity.setSyr(tester.getText().toString());
                    // userId is turned into decimal text and parsed back as a long for the jlr
                    // field.
                    entity.setJlr(Long.parseLong(String.valueOf(userId)));
                    entity.setJlrName(note_taker.getText().toString());
                    entity.setSyrq(test_date.getText().toString() );
                    this.entity.setSnsd(this.snsd.getText().toString());
                    this.entity.setSnwd(this.snwd.getText().toString());
                    this.entity.setHxwd(hxwd.getText().toString());
                    this.entity.setYzxcsddyd1(this.yzxcsddyd1.getText().toString());
                    this.entity.setYzxcsddyd2(this.yzxcsddyd2.getText().toString());
                    this.entity.setPjxcsddyd(this.pjxcsddyd.getText().toString());
                    this.entity.setHhdyd1(this.hhdyd1.getText().toString());
                    this.entity.setStzldyd1(this.stzldyd1.getText().toString());
                    this.entity.setGtzldyd1(this.gtzldyd1.getText().toString());
                    this.entity.setHsldyd1(this.hsldyd1.getText().toString());
                    this.entity.setHhdyd2(this.hhdyd2.getText().toString());
                    this.entity.setStzldyd2(this.stzldyd2.getText().toString());
                    this.entity.setGtzldyd2(this.gtzldyd2.getText().toString());
                    this.entity.setHsldyd2(this.hsldyd2.getText().toString());
                    this.entity.setPjhsldyd(this.pjhsldyd.getText().toString());
                    this.entity.setYzxcsdded1(this.yzxcsdded1.getText().toString());
                    this.entity.setYzxcsdded2(this.yzxcsdded2.getText().toString());
                    this.entity.setPjxcsdded(this.pjxcsdded.getText().toString());
                    this.entity.setHhded1(this.hhded1.getText().toString());
                    this.entity.setStzlded1(this.stzlded1.getText().toString());
                    this.entity.setGtzlded1(this.gtzlded1.getText().toString());
                    this.entity.setHslded1(this.hslded1.getText().toString());
                    this.entity.setHhded2(this.hhded2.getText().toString());
                    this.entity.setStzlded2(this.stzlded2.getText().toString());
                    this.entity.setGtzlded2(this.gtzlded2.getText().toString());
                    this.entity.setHslded2(this.hslded2.getText().toString());
                    this.entity.setPjhslded(this.pjhslded.getText().toString());

                    this.entity.setYzxcsddsd1(this.yzxcsddsd1.getText().toString());
                    this.entity.setYzxcsddsd2(this.yzxcsddsd2.getText().toString());
                    this.entity.setPjxcsddsd(this.pjxcsddsd.getText().toString());
                    this.entity.setHhdsd1(this.hhdsd1.getText().toString());
                    this.entity.setStzldsd1(this.stzldsd1.getText().toString());
                    this.entity.setGtzldsd1(this.gtzldsd1.getText().toString());
                    this.entity.setHsldsd1(this.hsldsd1.getText().toString());
                    this.entity.setHhdsd2(this.hhdsd2.getText().toString());
                    this.entity.setStzldsd2(this.stzldsd2.getText().toString());
                    this.entity.setGtzldsd2(this.gtzldsd2.getText().toString());
                    this.entity.setHsldsd2(this.hsldsd2.getText().toString());
                    this.entity.setPjhsldsd(this.pjhsldsd.getText().toString());
                    this.entity.setWl(this.wl.getText().toString());
                    this.entity.setWp(this.wp.getText().toString());
                    this.entity.setIp(this.ip.getText().toString());
                    this.entity.setIl(this.il.getText().toString());

                    this.entity.setBznr(this.bznr.getText().toString());
                    this.entity.setUserId(userId);
                    this.entity.setCreateTime(DateUtils.initFormatter(5).format(new Date()));
                    this.entity.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                    // 附件
                    List<DBAccessoryEntity> imagesList = Commons.accessory.getImages();
                    List<DBAccessoryEntity> videosList = Commons.accessory.getVideos();
                    // The attachment objects themselves are added, not copies, so the path changes
                    // made in the loops below still show through entity.files.
                    entity.files.addAll(imagesList);
                    entity.files.addAll(videosList);


                    // The user folder and its image and video subfolders under FileUtils.BASEPATH
                    // are created before any copy is written into them.
                    String uid = "/" + userId;
                    FileUtils.creatDirectory(FileUtils.BASEPATH + uid);
                    FileUtils.creatDirectory(FileUtils.BASEPATH + uid + FileUtils.IMAGES);
                    FileUtils.creatDirectory(FileUtils.BASEPATH + uid + FileUtils.VIDEOS);
                    // 图片
                    if (Commons.accessory.getImages() != null && Commons.accessory.getImages().size() > 0) {
                        for (int i = 0; i < Commons.accessory.getImages().size(); i++) {
                            // Only attachments with id 0 are copied. The image is decoded from
                            // BASEPATH plus its thumbnail path and saved under a new name.
                            // storePath then points to that copy, relative to BASEPATH, and isSave
                            // becomes 1.
                            if (Commons.accessory.getImages().get(i).getId() == 0) {
                                String nameStr = "IMG__" + RandomNumberUtils.generateNumber();
                                FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getImages().get(i).getThumbnailPath()), FileUtils.BASEPATH + uid + FileUtils.IMAGES, nameStr);
                                Commons.accessory.getImages().get(i).setStorePath(uid + FileUtils.IMAGES + "/" + nameStr + ".JPEG");
                                Commons.accessory.getImages().get(i).setIsSave(1);
                            }
                        }
                    }
                    // 视频
                    if (Commons.accessory.getVideos() != null && Commons.accessory.getVideos().size() > 0) {
                        for (int i = 0; i < Commons.accessory.getVideos().size(); i++) {
                            if (Commons.accessory.getVideos().get(i).getId() == 0) {
                                String nameStr = "VIDEO__" + RandomNumberUtils.generateNumber2();
                                // saveVideo reads the current storePath, so the copy must happen
                                // before storePath is replaced. The thumbnail is decoded from its
                                // old path and saved in the videos folder under the same name, and
                                // only then is its path replaced.
                                FileUtils.saveVideo(Commons.accessory.getVideos().get(i).getStorePath(), FileUtils.BASEPATH + uid + FileUtils.VIDEOS, nameStr);
                                Commons.accessory.getVideos().get(i).setStorePath(uid + FileUtils.VIDEOS + "/" + nameStr + ".mp4");
                                FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getVideos().get(i).getThumbnailPath()), FileUtils.BASEPATH + uid + FileUtils.VIDEOS, nameStr);
                                Commons.accessory.getVideos().get(i).setThumbnailPath(uid + FileUtils.VIDEOS + "/" + nameStr + ".JPEG");
                                Commons.accessory.getVideos().get(i).setIsSave(1);
                            }
                        }
                    }

                    // addEntity receives the entity with its attachment list and rewritten paths
                    // already in place.
                    dbJxWaterRatio.addEntity(entity);
                    Toast.makeText(context, "新增成功", Toast.LENGTH_SHORT).show();
                } else {
                    // Unlike the add branch, checkStatus, type and createTime keep their stored
                    // values here; only the form fields, user and update time are rewritten.
                    entity.setIsUpdate(0);
                    entity.setDeleteFlag(0);
                    this.entity.setSybh(sample_number.getText().toString());
                    this.entity.setProjectId(projectId);
                    this.entity.setYqbh(detection_Number.getText().toString());
                    this.entity.setYqsyqzt(pre_service_state.getSelectedItemPosition() - 1);
                    this.entity.setYqsyhzt(post_use_state.getSelectedItemPosition() - 1);
                    this.entity.setSyr(tester.getText().toString());
                    this.entity.setJlr(Long.parseLong(String.valueOf(userId)));
                    this.entity.setJlrName(note_taker.getText().toString());
                    this.entity.setSyrq(test_date.getText().toString());
                    this.entity.setSnsd(this.snsd.getText().toString());
                    this.entity.setSnwd(this.snwd.getText().toString());
                    this.entity.setHxwd(hxwd.getText().toString());
                    this.entity.setYzxcsddyd1(this.yzxcsddyd1.getText().toString());
                    this.entity.setYzxcsddyd2(this.yzxcsddyd2.getText().toString());
                    this.entity.setPjxcsddyd(this.pjxcsddyd.getText().toString());
                    this.entity.setHhdyd1(this.hhdyd1.getText().toString());
                    this.entity.setStzldyd1(this.stzldyd1.getText().toString());
                    this.entity.setGtzldyd1(this.gtzldyd1.getText().toString());
                    this.entity.setHsldyd1(this.hsldyd1.getText().toString());
                    this.entity.setHhdyd2(this.hhdyd2.getText().toString());
                    this.entity.setStzldyd2(this.stzldyd2.getText().toString());
                    this.entity.setGtzldyd2(this.gtzldyd2.getText().toString());
                    this.entity.setHsldyd2(this.hsldyd2.getText().toString());
                    this.entity.setPjhsldyd(this.pjhsldyd.getText().toString());
                    this.entity.setYzxcsdded1(this.yzxcsdded1.getText().toString());
                    this.entity.setYzxcsdded2(this.yzxcsdded2.getText().toString());
                    this.entity.setPjxcsdded(this.pjxcsdded.getText().toString());
                    this.entity.setHhded1(this.hhded1.getText().toString());
                    this.entity.setStzlded1(this.stzlded1.getText().toString());
                    this.entity.setGtzlded1(this.gtzlded1.getText().toString());
                    this.entity.setHslded1(this.hslded1.getText().toString());
                    this.entity.setHhded2(this.hhded2.getText().toString());
                    this.entity.setStzlded2(this.stzlded2.getText().toString());
                    this.entity.setGtzlded2(this.gtzlded2.getText().toString());
                    this.entity.setHslded2(this.hslded2.getText().toString());
                    this.entity.setPjhslded(this.pjhslded.getText().toString());

                    this.entity.setYzxcsddsd1(this.yzxcsddsd1.getText().toString());
                    this.entity.setYzxcsddsd2(this.yzxcsddsd2.getText().toString());
                    this.entity.setPjxcsddsd(this.pjxcsddsd.getText().toString());
                    this.entity.setHhdsd1(this.hhdsd1.getText().toString());
                    this.entity.setStzldsd1(this.stzldsd1.getText().toString());
                    this.entity.setGtzldsd1(this.gtzldsd1.getText().toString());
                    this.entity.setHsldsd1(this.hsldsd1.getText().toString());
                    this.entity.setHhdsd2(this.hhdsd2.getText().toString());
                    this.entity.setStzldsd2(this.stzldsd2.getText().toString());
                    this.entity.setGtzldsd2(this.gtzldsd2.getText().toString());
                    this.entity.setHsldsd2(this.hsldsd2.getText().toString());
                    this.entity.setPjhsldsd(this.pjhsldsd.getText().toString());
                    this.entity.setWl(this.wl.getText().toString());
                    this.entity.setWp(this.wp.getText().toString());
                    this.entity.setIp(this.ip.getText().toString());
                    this.entity.setIl(this.il.getText().toString());

                    this.entity.setBznr(this.bznr.getText().toString());
                    this.entity.setUserId(userId);
                    this.entity.setRecordId(entity.getRecordId());
                    this.entity.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                    // 附件
                    List<DBAccessoryEntity> imagesList = Commons.accessory.getImages();
                    List<DBAccessoryEntity> videosList = Commons.accessory.getVideos();
                    entity.files.addAll(imagesList);
                    entity.files.addAll(videosList);

                    String uid = "/" + userId;
                    FileUtils.creatDirectory(FileUtils.BASEPATH + uid);
                    FileUtils.creatDirectory(FileUtils.BASEPATH + uid + FileUtils.IMAGES);
                    FileUtils.creatDirectory(FileUtils.BASEPATH + uid + FileUtils.VIDEOS);
                    // 图片
                    if (Commons.accessory.getImages() != null && Commons.accessory.getImages().size() > 0) {
                        for (int i = 0; i < Commons.accessory.getImages().size(); i++) {
                            if (Commons.accessory.getImages().get(i).getId() == 0) {
                                String nameStr = "IMG__" + RandomNumberUtils.generateNumber();
                                FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getImages().get(i).getThumbnailPath()), FileUtils.BASEPATH + uid + FileUtils.IMAGES, nameStr);
                                Commons.accessory.getImages().get(i).setStorePath(uid + FileUtils.IMAGES + "/" + nameStr + ".JPEG");
                                Commons.accessory.getImages().get(i).setIsSave(1);
                            }
                        }
                    }
                    // 视频
                    if (Commons.accessory.getVideos() != null && Commons.accessory.getVideos().size() > 0) {
                        for (int i = 0; i < Commons.accessory.getVideos().size(); i++) {
                            if (Commons.accessory.getVideos().get(i).getId() == 0) {
                                String nameStr = "VIDEO__" + RandomNumberUtils.generateNumber2();
                                FileUtils.saveVideo(Commons.accessory.getVideos().get(i).getStorePath(), FileUtils.BASEPATH + uid + FileUtils.VIDEOS, nameStr);
                                Commons.accessory.getVideos().get(i).setStorePath(uid + FileUtils.VIDEOS + "/" + nameStr + ".mp4");
                                FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getVideos().get(i).getThumbnailPath()), FileUtils.BASEPATH + uid + FileUtils.VIDEOS, nameStr);
                                Commons.accessory.getVideos().get(i).setThumbnailPath(uid + FileUtils.VIDEOS + "/" + nameStr + ".JPEG");
                                Commons.accessory.getVideos().get(i).setIsSave(1);
                            }
                        }
                    }

                    dbJxWaterRatio.updateEntity(entity);
                    Toast.makeText(context, "修改成功", Toast.LENGTH_SHORT).show();
                }

                recordId = -1;
                entity = null;
                detection_Number.setText("");
                sample_number.setText("");
                snwd.setText("");
                snsd.setText("");
                tester.setText("");
                hxwd.setText("");
                yzxcsddyd1.setText("");
                yzxcsddyd2.setText("");
                pjxcsddyd.setText("");
                hhdyd1.setText("");
                stzldyd1.setText("");
                gtzldyd1.setText("");
                hsldyd1.setText("");
                hhdyd2.setText("");
                stzldyd2.setText("");
                gtzldyd2.setText("");
                hsldyd2.setText("");
                pjhsldyd.setText("");
                yzxcsdded1.setText("");
                yzxcsdded2.setText("");
                pjxcsdded.setText("");
                hhded1.setText("");
                stzlded1.setText("");
                gtzlded1.setText("");
                hslded1.setText("");
                hhded2.setText("");
                stzlded2.setText("");
                gtzlded2.setText("");
                hslded2.setText("");
                pjhslded.setText("");
                yzxcsddsd1.setText("");
                yzxcsddsd2.setText("");
                pjxcsddsd.setText("");
                hhdsd1.setText("");
                stzldsd1.setText("");
                gtzldsd1.setText("");
                hsldsd1.setText("");
                hhdsd2.setText("");
                stzldsd2.setText("");
                gtzldsd2.setText("");
                hsldsd2.setText("");
                pjhsldsd.setText("");
                wl.setText("");
                wp.setText("");
                ip.setText("");
                il.setText("");
                bznr.setText("");

                // The date returns to today in the same unpadded year-month-day form that
                // contentView uses.
                Calendar calendar = Calendar.getInstance();
                int currentYear = calendar.get(Calendar.YEAR);
                int currentMonth = calendar.get(Calendar.MONTH);
                int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
                test_date.setText(currentYear + "-" + (currentMonth + 1) + "-" + currentDay);

                Commons.accessory.init();
                initGridView();

                // The caller receives RESULT_OK with resultCode 1, even though the screen stays
                // open for the next entry.
                Intent intent6 = new Intent();
                intent6.putExtra("resultCode", 1);
                setResult(RESULT_OK, intent6);
                break;
            }
            // Opens TestInTestActivity for this project. A negative request code means no result
            // is delivered back, so onActivityResult never sees this launch.
            case R.id.iv_title_right:
                Intent intent = new Intent();
                intent.setClass(getApplicationContext(), TestInTestActivity.class);
                intent.putExtra("projectId", projectId);
                intent.putExtra("projectCode", projectCode);
                startActivityForResult(intent, -1);
                break;
            case R.id.title_left_button:
                finish();
                break;
            case R.id.title_right_button:
                // Commons.Test_TYPE[3] is passed as the parent type. fatherId is added only when
                // recordId is not -1. The grids refresh in onActivityResult when the photograph
                // screen returns result code 903.
                Intent intent2 = new Intent(this, PhotographActivity.class);
                intent2.putExtra("fatherType", Commons.Test_TYPE[3]);
                if (recordId != -1) {
                    intent2.putExtra("fatherId", recordId);
                }
                startActivityForResult(intent2, 309);
                break;
            case R.id.test_date:
                Calendar c = Calendar.getInstance();
                int year = c.get(Calendar.YEAR);
                int month = c.get(Calendar.MONTH);
                int day = c.get(Calendar.DAY_OF_MONTH);
                // The picker opens on today's date. Its month is zero-based too, so the written
                // text matches the format from contentView.
                DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        test_date.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
                    }
                }, year, month, day);
                datePickerDialog.show();
                break;
            // Performs the same create-or-update as button6, but afterwards returns RESULT_OK with
            // resultCode 1 and finishes instead of clearing the form.
            case R.id.save_button:
                // 保存
                if (entity == null) {
                    entity = new JxWaterRatioEntity();
                    entity.setIsUpdate(0);
                    entity.setDeleteFlag(0);
                    entity.setCheckStatus(-1);
                    entity.setType(3);
                    entity.setSybh(sample_number.getText().toString());
                    entity.setProjectId(projectId);
                    entity.setYqbh(detection_Number.getText().toString());
                    entity.setYqsyqzt(pre_service_state.getSelectedItemPosition() - 1);
                    entity.setYqsyhzt(post_use_state.getSelectedItemPosition() - 1);
                    entity.setSyr(tester.getText().toString());
                    entity.setJlr(Long.parseLong(String.valueOf(userId)));// userId
                    entity.setJlrName(note_taker.getText().toString());
                    entity.setSyrq(test_date.getText().toString() );
                    this.entity.setSnsd(this.snsd.getText().toString());
                    this.entity.setSnwd(this.snwd.getText().toString());
                    this.entity.setHxwd(hxwd.getText().toString());
                    this.entity.setYzxcsddyd1(this.yzxcsddyd1.getText().toString());
                    this.entity.setYzxcsddyd2(this.yzxcsddyd2.getText().toString());
                    this.entity.setPjxcsddyd(this.pjxcsddyd.getText().toString());
                    this.entity.setHhdyd1(this.hhdyd1.getText().toString());
                    this.entity.setStzldyd1(this.stzldyd1.getText().toString());
                    this.entity.setGtzldyd1(this.gtzldyd1.getText().toString());
                    this.entity.setHsldyd1(this.hsldyd1.getText().toString());
                    this.entity.setHhdyd2(this.hhdyd2.getText().toString());
                    this.entity.setStzldyd2(this.stzldyd2.getText().toString());
                    this.entity.setGtzldyd2(this.gtzldyd2.getText().toString());
                    this.entity.setHsldyd2(this.hsldyd2.getText().toString());
                    this.entity.setPjhsldyd(this.pjhsldyd.getText().toString());
                    this.entity.setYzxcsdded1(this.yzxcsdded1.getText().toString());
                    this.entity.setYzxcsdded2(this.yzxcsdded2.getText().toString());
                    this.entity.setPjxcsdded(this.pjxcsdded.getText().toString());
                    this.entity.setHhded1(this.hhded1.getText().toString());
                    this.entity.setStzlded1(this.stzlded1.getText().toString());
                    this.entity.setGtzlded1(this.gtzlded1.getText().toString());
                    this.entity.setHslded1(this.hslded1.getText().toString());
                    this.entity.setHhded2(this.hhded2.getText().toString());
                    this.entity.setStzlded2(this.stzlded2.getText().toString());
                    this.entity.setGtzlded2(this.gtzlded2.getText().toString());
                    this.entity.setHslded2(this.hslded2.getText().toString());
                    this.entity.setPjhslded(this.pjhslded.getText().toString());

                    this.entity.setYzxcsddsd1(this.yzxcsddsd1.getText().toString());
                    this.entity.setYzxcsddsd2(this.yzxcsddsd2.getText().toString());
                    this.entity.setPjxcsddsd(this.pjxcsddsd.getText().toString());
                    this.entity.setHhdsd1(this.hhdsd1.getText().toString());
                    this.entity.setStzldsd1(this.stzldsd1.getText().toString());
                    this.entity.setGtzldsd1(this.gtzldsd1.getText().toString());
                    this.entity.setHsldsd1(this.hsldsd1.getText().toString());
                    this.entity.setHhdsd2(this.hhdsd2.getText().toString());
                    this.entity.setStzldsd2(this.stzldsd2.getText().toString());
                    this.entity.setGtzldsd2(this.gtzldsd2.getText().toString());
                    this.entity.setHsldsd2(this.hsldsd2.getText().toString());
                    this.entity.setPjhsldsd(this.pjhsldsd.getText().toString());
                    this.entity.setWl(this.wl.getText().toString());
                    this.entity.setWp(this.wp.getText().toString());
                    this.entity.setIp(this.ip.getText().toString());
                    this.entity.setIl(this.il.getText().toString());

                    this.entity.setBznr(this.bznr.getText().toString());
                    this.entity.setUserId(userId);
                    this.entity.setCreateTime(DateUtils.initFormatter(5).format(new Date()));
                    this.entity.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                    // 附件
                    List<DBAccessoryEntity> imagesList = Commons.accessory.getImages();
                    List<DBAccessoryEntity> videosList = Commons.accessory.getVideos();
                    entity.files.addAll(imagesList);
                    entity.files.addAll(videosList);


                    String uid = "/" + userId;
                    FileUtils.creatDirectory(FileUtils.BASEPATH + uid);
                    FileUtils.creatDirectory(FileUtils.BASEPATH + uid + FileUtils.IMAGES);
                    FileUtils.creatDirectory(FileUtils.BASEPATH + uid + FileUtils.VIDEOS);
                    // 图片
                    if (Commons.accessory.getImages() != null && Commons.accessory.getImages().size() > 0) {
                        for (int i = 0; i < Commons.accessory.getImages().size(); i++) {
                            if (Commons.accessory.getImages().get(i).getId() == 0) {
                                String nameStr = "IMG__" + RandomNumberUtils.generateNumber();
                                FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getImages().get(i).getThumbnailPath()), FileUtils.BASEPATH + uid + FileUtils.IMAGES, nameStr);
                                Commons.accessory.getImages().get(i).setStorePath(uid + FileUtils.IMAGES + "/" + nameStr + ".JPEG");
                                Commons.accessory.getImages().get(i).setIsSave(1);
                            }
                        }
                    }
                    // 视频
                    if (Commons.accessory.getVideos() != null && Commons.accessory.getVideos().size() > 0) {
                        for (int i = 0; i < Commons.accessory.getVideos().size(); i++) {
                            if (Commons.accessory.getVideos().get(i).getId() == 0) {
                                String nameStr = "VIDEO__" + RandomNumberUtils.generateNumber2();
                                FileUtils.saveVideo(Commons.accessory.getVideos().get(i).getStorePath(), FileUtils.BASEPATH + uid + FileUtils.VIDEOS, nameStr);
                                Commons.accessory.getVideos().get(i).setStorePath(uid + FileUtils.VIDEOS + "/" + nameStr + ".mp4");
                                FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getVideos().get(i).getThumbnailPath()), FileUtils.BASEPATH + uid + FileUtils.VIDEOS, nameStr);
                                Commons.accessory.getVideos().get(i).setThumbnailPath(uid + FileUtils.VIDEOS + "/" + nameStr + ".JPEG");
                                Commons.accessory.getVideos().get(i).setIsSave(1);
                            }
                        }
                    }

                    dbJxWaterRatio.addEntity(entity);
                    Toast.makeText(context, "新增成功", Toast.LENGTH_SHORT).show();
                } else {
                    entity.setIsUpdate(0);
                    entity.setDeleteFlag(0);
                    this.entity.setSybh(sample_number.getText().toString());
                    this.entity.setProjectId(projectId);
                    this.entity.setYqbh(detection_Number.getText().toString());
                    this.entity.setYqsyqzt(pre_service_state.getSelectedItemPosition() - 1);
                    this.entity.setYqsyhzt(post_use_state.getSelectedItemPosition() - 1);
                    this.entity.setSyr(tester.getText().toString());
                    this.entity.setJlr(Long.parseLong(String.valueOf(userId)));
                    this.entity.setJlrName(note_taker.getText().toString());
                    this.entity.setSyrq(test_date.getText().toString());
                    this.entity.setSnsd(this.snsd.getText().toString());
                    this.entity.setSnwd(this.snwd.getText().toString());
                    this.entity.setHxwd(hxwd.getText().toString());
                    this.entity.setYzxcsddyd1(this.yzxcsddyd1.getText().toString());
                    this.entity.setYzxcsddyd2(this.yzxcsddyd2.getText().toString());
                    this.entity.setPjxcsddyd(this.pjxcsddyd.getText().toString());
                    this.entity.setHhdyd1(this.hhdyd1.getText().toString());
                    this.entity.setStzldyd1(this.stzldyd1.getText().toString());
                    this.entity.setGtzldyd1(this.gtzldyd1.getText().toString());
                    this.entity.setHsldyd1(this.hsldyd1.getText().toString());
                    this.entity.setHhdyd2(this.hhdyd2.getText().toString());
                    this.entity.setStzldyd2(this.stzldyd2.getText().toString());
                    this.entity.setGtzldyd2(this.gtzldyd2.getText().toString());
                    this.entity.setHsldyd2(this.hsldyd2.getText().toString());
                    this.entity.setPjhsldyd(this.pjhsldyd.getText().toString());
                    this.entity.setYzxcsdded1(this.yzxcsdded1.getText().toString());
                    this.entity.setYzxcsdded2(this.yzxcsdded2.getText().toString());
                    this.entity.setPjxcsdded(this.pjxcsdded.getText().toString());
                    this.entity.setHhded1(this.hhded1.getText().toString());
                    this.entity.setStzlded1(this.stzlded1.getText().toString());
                    this.entity.setGtzlded1(this.gtzlded1.getText().toString());
                    this.entity.setHslded1(this.hslded1.getText().toString());
                    this.entity.setHhded2(this.hhded2.getText().toString());
                    this.entity.setStzlded2(this.stzlded2.getText().toString());
                    this.entity.setGtzlded2(this.gtzlded2.getText().toString());
                    this.entity.setHslded2(this.hslded2.getText().toString());
                    this.entity.setPjhslded(this.pjhslded.getText().toString());

                    this.entity.setYzxcsddsd1(this.yzxcsddsd1.getText().toString());
                    this.entity.setYzxcsddsd2(this.yzxcsddsd2.getText().toString());
                    this.entity.setPjxcsddsd(this.pjxcsddsd.getText().toString());
                    this.entity.setHhdsd1(this.hhdsd1.getText().toString());
                    this.entity.setStzldsd1(this.stzldsd1.getText().toString());
                    this.entity.setGtzldsd1(this.gtzldsd1.getText().toString());
                    this.entity.setHsldsd1(this.hsldsd1.getText().toString());
                    this.entity.setHhdsd2(this.hhdsd2.getText().toString());
                    this.entity.setStzldsd2(this.stzldsd2.getText().toString());
                    this.entity.setGtzldsd2(this.gtzldsd2.getText().toString());
                    this.entity.setHsldsd2(this.hsldsd2.getText().toString());
                    this.entity.setPjhsldsd(this.pjhsldsd.getText().toString());
                    this.entity.setWl(this.wl.getText().toString());
                    this.entity.setWp(this.wp.getText().toString());
                    this.entity.setIp(this.ip.getText().toString());
                    this.entity.setIl(this.il.getText().toString());

                    this.entity.setBznr(this.bznr.getText().toString());
                    this.entity.setUserId(userId);// userId
                    this.entity.setRecordId(entity.getRecordId());
                    this.entity.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                    // 附件
                    List<DBAccessoryEntity> imagesList = Commons.accessory.getImages();
                    List<DBAccessoryEntity> videosList = Commons.accessory.getVideos();
                    entity.files.addAll(imagesList);
                    entity.files.addAll(videosList);

                    String uid = "/" + userId;
                    FileUtils.creatDirectory(FileUtils.BASEPATH + uid);
                    FileUtils.creatDirectory(FileUtils.BASEPATH + uid + FileUtils.IMAGES);
                    FileUtils.creatDirectory(FileUtils.BASEPATH + uid + FileUtils.VIDEOS);
                    // 图片
                    if (Commons.accessory.getImages() != null && Commons.accessory.getImages().size() > 0) {
                        for (int i = 0; i < Commons.accessory.getImages().size(); i++) {
                            if (Commons.accessory.getImages().get(i).getId() == 0) {
                                String nameStr = "IMG__" + RandomNumberUtils.generateNumber();
                                FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getImages().get(i).getThumbnailPath()), FileUtils.BASEPATH + uid + FileUtils.IMAGES, nameStr);
                                Commons.accessory.getImages().get(i).setStorePath(uid + FileUtils.IMAGES + "/" + nameStr + ".JPEG");
                                Commons.accessory.getImages().get(i).setIsSave(1);
                            }
                        }
                    }
                    // 视频
                    if (Commons.accessory.getVideos() != null && Commons.accessory.getVideos().size() > 0) {
                        for (int i = 0; i < Commons.accessory.getVideos().size(); i++) {
                            if (Commons.accessory.getVideos().get(i).getId() == 0) {
                                String nameStr = "VIDEO__" + RandomNumberUtils.generateNumber2();
                                FileUtils.saveVideo(Commons.accessory.getVideos().get(i).getStorePath(), FileUtils.BASEPATH + uid + FileUtils.VIDEOS, nameStr);
                                Commons.accessory.getVideos().get(i).setStorePath(uid + FileUtils.VIDEOS + "/" + nameStr + ".mp4");
                                FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getVideos().get(i).getThumbnailPath()), FileUtils.BASEPATH + uid + FileUtils.VIDEOS, nameStr);
                                Commons.accessory.getVideos().get(i).setThumbnailPath(uid + FileUtils.VIDEOS + "/" + nameStr + ".JPEG");
                                Commons.accessory.getVideos().get(i).setIsSave(1);
                            }
                        }
                    }

                    dbJxWaterRatio.updateEntity(entity);
                    Toast.makeText(context, "修改成功", Toast.LENGTH_SHORT).show();
                }

                Intent intent5 = new Intent();
                intent5.putExtra("resultCode", 1);
                setResult(RESULT_OK, intent5);
                finish();
                break;
            // Leaves without saving or uploading, and sets no result.
            case R.id.temporary_button:
                finish();
                break;
            // Only two combinations do anything: status -1 with isRoleXDR true runs xdrUpload, and
            // status 2 with isRoleJLR true runs jlrUpload. onCreate hides this button for other
            // users of those statuses.
            case R.id.record_button:
                if (!NetworkUtils.isNetworkConnected(context)) {
                    Toast.makeText(context, "网络连接失败", Toast.LENGTH_SHORT).show();
                } else {
                    if (testTecordObject.getCheckStatus() == -1) {
                        if (isRoleXDR()) {
                            xdrUpload();
                        }

                    } else if (testTecordObject.getCheckStatus() == 2) {
                        if (isRoleJLR()) {
                            jlrUpload();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends only the check verdict for the record: its id, check status 1 or 2 from jdjg, the
     * reason text and the checker's id and name, as jsonStr {"jxWaterRatio": ...}. The reply
     * arrives as message 200, which closes the screen on SUCCESS.
     */
    private void xdrUpload() {
        CheckEntity checkEntity = new CheckEntity();
        checkEntity.setId(testTecordObject.getId());

        // With nothing selected, getSelectedItemId returns AdapterView.INVALID_ROW_ID. That value
        // is not 0, so the status becomes 2.
        Long jdjgValue = jdjg.getSelectedItemId();
        if (jdjgValue == 0) {
            checkEntity.setCheckStatus(1);
        } else {
            checkEntity.setCheckStatus(2);
        }

        checkEntity.setCheckReason(jdyjdescription.getText().toString());

        checkEntity.setJdr((long) userId);
        checkEntity.setJdrName(userName);

        // The progress dialog stays up until handleMessage receives the reply and dismisses it.
        dialog = MyProgressDialog.createDialog(this);
        dialog.show();

        String jsonString = JSON.toJSONString(checkEntity);
        Map<String, String> paramsMap = new ConcurrentSkipListMap<String, String>();
        if (testTecordObject != null) {
            // The check fields are nested under a jxWaterRatio key inside the single jsonStr
            // parameter.
            paramsMap.put("jsonStr", "{\"jxWaterRatio\":" + jsonString + "}");
        }

        String httpUrl = Commons.BASE_URL + Commons.JXWATERRATIO_CHECK_CHECK;
        HttpUtils.getHttpJsonString2(context, httpUrl, paramsMap, handler, 200);
    }

    /**
     * Resubmits a record that failed its check. It copies the form into entity, resets check
     * status to -1 and the reason to empty, and copies attachments not yet stored locally. It then
     * posts a multipart form with the JSON and every attachment not from the server. The reply
     * arrives as message 3 and goes to jsonString2entity.
     */
    private void jlrUpload() {
        if (!NetworkUtils.isNetworkConnected(context)) {
            Toast.makeText(context, "网络连接失败", Toast.LENGTH_SHORT).show();
            return;
        }

        // entity exists only after reply 18 has been parsed. Without it there is no server record
        // whose id and recordId could be sent back.
        if (entity == null) {
            Toast.makeText(context, "记录加载失败", Toast.LENGTH_SHORT).show();
            return;
        }
        entity.setIsUpdate(0);
        entity.setDeleteFlag(0);
        // -1 is the status that onCreate and record_button treat as awaiting the isRoleXDR check,
        // so resubmitting moves the record back to that step.
        this.entity.setCheckStatus(-1);
        this.entity.setType(3);
        this.entity.setSybh(sample_number.getText().toString());
        this.entity.setProjectId(projectId);
        this.entity.setYqbh(detection_Number.getText().toString());
        this.entity.setYqsyqzt(pre_service_state.getSelectedItemPosition() - 1);
        this.entity.setYqsyhzt(post_use_state.getSelectedItemPosition() - 1);
        this.entity.setSyr(tester.getText().toString());
        this.entity.setJlr(Long.parseLong(String.valueOf(userId)));
        this.entity.setJlrName(note_taker.getText().toString());
        this.entity.setSyrq(test_date.getText().toString() );
        this.entity.setSnsd(this.snsd.getText().toString());
        this.entity.setSnwd(this.snwd.getText().toString());
        this.entity.setHxwd(hxwd.getText().toString());
        this.entity.setYzxcsddyd1(this.yzxcsddyd1.getText().toString());
        this.entity.setYzxcsddyd2(this.yzxcsddyd2.getText().toString());
        this.entity.setPjxcsddyd(this.pjxcsddyd.getText().toString());
        this.entity.setHhdyd1(this.hhdyd1.getText().toString());
        this.entity.setStzldyd1(this.stzldyd1.getText().toString());
        this.entity.setGtzldyd1(this.gtzldyd1.getText().toString());
        this.entity.setHsldyd1(this.hsldyd1.getText().toString());
        this.entity.setHhdyd2(this.hhdyd2.getText().toString());
        this.entity.setStzldyd2(this.stzldyd2.getText().toString());
        this.entity.setGtzldyd2(this.gtzldyd2.getText().toString());
        this.entity.setHsldyd2(this.hsldyd2.getText().toString());
        this.entity.setPjhsldyd(this.pjhsldyd.getText().toString());
        this.entity.setYzxcsdded1(this.yzxcsdded1.getText().toString());
        this.entity.setYzxcsdded2(this.yzxcsdded2.getText().toString());
        this.entity.setPjxcsdded(this.pjxcsdded.getText().toString());
        this.entity.setHhded1(this.hhded1.getText().toString());
        this.entity.setStzlded1(this.stzlded1.getText().toString());
        this.entity.setGtzlded1(this.gtzlded1.getText().toString());
        this.entity.setHslded1(this.hslded1.getText().toString());
        this.entity.setHhded2(this.hhded2.getText().toString());
        this.entity.setStzlded2(this.stzlded2.getText().toString());
        this.entity.setGtzlded2(this.gtzlded2.getText().toString());
        this.entity.setHslded2(this.hslded2.getText().toString());
        this.entity.setPjhslded(this.pjhslded.getText().toString());

        this.entity.setYzxcsddsd1(this.yzxcsddsd1.getText().toString());
        this.entity.setYzxcsddsd2(this.yzxcsddsd2.getText().toString());
        this.entity.setPjxcsddsd(this.pjxcsddsd.getText().toString());
        this.entity.setHhdsd1(this.hhdsd1.getText().toString());
        this.entity.setStzldsd1(this.stzldsd1.getText().toString());
        this.entity.setGtzldsd1(this.gtzldsd1.getText().toString());
        this.entity.setHsldsd1(this.hsldsd1.getText().toString());
        this.entity.setHhdsd2(this.hhdsd2.getText().toString());
        this.entity.setStzldsd2(this.stzldsd2.getText().toString());
        this.entity.setGtzldsd2(this.gtzldsd2.getText().toString());
        this.entity.setHsldsd2(this.hsldsd2.getText().toString());
        this.entity.setPjhsldsd(this.pjhsldsd.getText().toString());
        this.entity.setWl(this.wl.getText().toString());
        this.entity.setWp(this.wp.getText().toString());
        this.entity.setIp(this.ip.getText().toString());
        this.entity.setIl(this.il.getText().toString());

        this.entity.setBznr(this.bznr.getText().toString());
        this.entity.setUserId(userId);// userId
        this.entity.setRecordId(entity.getRecordId());
        this.entity.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

        // 附件
        List<DBAccessoryEntity> imagesList = Commons.accessory.getImages();
        List<DBAccessoryEntity> videosList = Commons.accessory.getVideos();
        // Clearing first keeps a second press, after a failed upload, from adding the same
        // attachments to files twice.
        entity.files.clear();
        entity.files.addAll(imagesList);
        entity.files.addAll(videosList);

        String uid = "/" + userId;
        FileUtils.creatDirectory(FileUtils.BASEPATH + uid);
        FileUtils.creatDirectory(FileUtils.BASEPATH + uid + FileUtils.IMAGES);
        FileUtils.creatDirectory(FileUtils.BASEPATH + uid + FileUtils.VIDEOS);
        // 图片
        if (Commons.accessory.getImages() != null && Commons.accessory.getImages().size() > 0) {
            for (int i = 0; i < Commons.accessory.getImages().size(); i++) {
                if (Commons.accessory.getImages().get(i).getId() == 0) {
                    // isSave 3 marks attachments that came from the server in response 18. They
                    // are neither copied into local folders nor uploaded again. isSave 1 ones were
                    // already copied by an earlier try.
                    if (Commons.accessory.getImages().get(i).getIsSave() == 3 || Commons.accessory.getImages().get(i).getIsSave() == 1) {
                        continue;
                    }

                    String nameStr = "IMG__" + RandomNumberUtils.generateNumber();
                    FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getImages().get(i).getThumbnailPath()), FileUtils.BASEPATH + uid + FileUtils.IMAGES, nameStr);
                    Commons.accessory.getImages().get(i).setStorePath(uid + FileUtils.IMAGES + "/" + nameStr + ".JPEG");
                    Commons.accessory.getImages().get(i).setIsSave(1);
                }
            }
        }
        // 视频
        if (Commons.accessory.getVideos() != null && Commons.accessory.getVideos().size() > 0) {
            for (int i = 0; i < Commons.accessory.getVideos().size(); i++) {
                if (Commons.accessory.getVideos().get(i).getId() == 0) {
                    if (Commons.accessory.getVideos().get(i).getIsSave() == 3 || Commons.accessory.getVideos().get(i).getIsSave() == 1) {
                        continue;
                    }
                    String nameStr = "VIDEO__" + RandomNumberUtils.generateNumber2();
                    FileUtils.saveVideo(Commons.accessory.getVideos().get(i).getStorePath(), FileUtils.BASEPATH + uid + FileUtils.VIDEOS, nameStr);
                    Commons.accessory.getVideos().get(i).setStorePath(uid + FileUtils.VIDEOS + "/" + nameStr + ".mp4");
                    FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getVideos().get(i).getThumbnailPath()), FileUtils.BASEPATH + uid + FileUtils.VIDEOS, nameStr);
                    Commons.accessory.getVideos().get(i).setThumbnailPath(uid + FileUtils.VIDEOS + "/" + nameStr + ".JPEG");
                    Commons.accessory.getVideos().get(i).setIsSave(1);
                }
            }
        }

        // The previous rejection reason is emptied before serialisation, so it is not sent back
        // with the corrected record.
        this.entity.setCheckReason("");

        // fastjson turns the entity into text, which is wrapped as {"jxWaterRatio": ...} in the
        // jsonStr form part, the same wrapper xdrUpload uses.
        String jsonStr = JSON.toJSONString(entity);
        builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("jsonStr", "{\"jxWaterRatio\":" + jsonStr + "}");

        System.out.println("jsonString====>{\"jxWaterRatio\":" + jsonStr + "}");

        FileUtils.creatDirectory(FileUtils.BASEPATH + uid);
        FileUtils.creatDirectory(FileUtils.BASEPATH + uid + FileUtils.IMAGES);
        FileUtils.creatDirectory(FileUtils.BASEPATH + uid + FileUtils.VIDEOS);
        // 图片
        if (Commons.accessory.getImages() != null && Commons.accessory.getImages().size() > 0) {
            for (int i = 0; i < Commons.accessory.getImages().size(); i++) {
                DBAccessoryEntity accessoryEntity = Commons.accessory.getImages().get(i);
                // Attachments from the server (isSave 3) are not uploaded. All others, including
                // ones copied by an earlier attempt, are read from BASEPATH plus storePath and
                // sent under the part name upLoadFile.files, with name + ".jpeg" as the file name.
                if (accessoryEntity.getIsSave() == 3) {
                    continue;
                }

                File file = new File(FileUtils.BASEPATH + accessoryEntity.getStorePath());
                builder.addFormDataPart("upLoadFile.files", accessoryEntity.getName() + ".jpeg", RequestBody.create(MEDIA_TYPE_JPEG, file));
            }
        }
        // 视频
        if (Commons.accessory.getVideos() != null && Commons.accessory.getVideos().size() > 0) {
            for (int i = 0; i < Commons.accessory.getVideos().size(); i++) {
                DBAccessoryEntity accessoryEntity = Commons.accessory.getVideos().get(i);
                if (accessoryEntity.getIsSave() == 3) {
                    continue;
                }
                File file = new File(FileUtils.BASEPATH + accessoryEntity.getStorePath());
                // Videos go under the same part name as images, with name + ".mp4" as the file
                // name and MEDIA_TYPE_VIDEO as the content type.
                builder.addFormDataPart("upLoadFile.files", accessoryEntity.getName() + ".mp4", RequestBody.create(MEDIA_TYPE_VIDEO, file));
            }
        }

        body = builder.build();

        String httpUrl = Commons.BASE_URL + Commons.CHECKRECORD_SAVEDJXWATERRATIO;
        // The reply arrives as handler message 3, which passes it to jsonString2entity.
        HttpUtils.getHttpJsonStringWithAccessory(context, httpUrl, body, handler, 3);
    }

    /**
     * 请求监听
     */
    Handler handler = new Handler() {
        // Built with the no-argument Handler constructor while the activity is constructed, so
        // messages run on that thread, the main thread, where views may be touched. Each message
        // carries the reply text under the bundle key jsonString. what tells the requests apart: 3
        // for jlrUpload, 18 for the load in onCreate, 200 for xdrUpload.
        @Override
        public void handleMessage(Message msg) {
            // The dialog shown by onCreate or xdrUpload is closed first, whatever the reply or
            // message code.
            if (dialog != null) {
                dialog.dismiss();
            }

            Bundle bundle = msg.getData();
            String jsonString = bundle.getString("jsonString");
            System.out.println("get jsonString====>" + jsonString);

            JSONObject jsonObject = null;
            switch (msg.what) {
                case 3:
                    // 上报记录
                    jsonString2entity(jsonString);
                    break;
                case 18:
                    //得到试验返回记录
                    try {
                        // Reply text that is not a JSON object makes JSONObject throw
                        // JSONException. The catch only prints it, leaving the form as it was.
                        jsonObject = new JSONObject(jsonString);
                        if (jsonObject.has("jxWaterRatio")) {
                            String jxWaterRatioJson = jsonObject.getString("jxWaterRatio");
                            // fastjson maps the jxWaterRatio object onto a new entity, replacing
                            // any entity this screen held. webId then takes the server id.
                            entity = JSON.parseObject(jxWaterRatioJson, JxWaterRatioEntity.class);
                            if (entity != null) {
                                entity.setWebId(Long.parseLong(String.valueOf(entity.getId())));

                                // The stored averages and limits are set after the inputs they
                                // derive from, so the stored values are the last ones written in
                                // this sequence.
                                detection_Number.setText(entity.getYqbh());
                                sample_number.setText(entity.getSybh());
                                tester.setText(entity.getSyr());
                                note_taker.setText(entity.getJlrName());
                                test_date.setText(entity.getSyrq());

                                JxWaterRatioActivity2019319back.this.snsd.setText(entity.getSnsd());
                                JxWaterRatioActivity2019319back.this.snwd.setText(entity.getSnwd());
                                JxWaterRatioActivity2019319back.this.hxwd.setText(entity.getHxwd());
                                JxWaterRatioActivity2019319back.this.yzxcsddyd1.setText(entity.getYzxcsddyd1());
                                JxWaterRatioActivity2019319back.this.yzxcsddyd2.setText(entity.getYzxcsddyd2());
                                JxWaterRatioActivity2019319back.this.pjxcsddyd.setText(entity.getPjxcsddyd());
                                JxWaterRatioActivity2019319back.this.hhdyd1.setText(entity.getHhdyd1());
                                JxWaterRatioActivity2019319back.this.stzldyd1.setText(entity.getStzldyd1());
                                JxWaterRatioActivity2019319back.this.gtzldyd1.setText(entity.getGtzldyd1());
                                JxWaterRatioActivity2019319back.this.hsldyd1.setText(entity.getHsldyd1());
                                JxWaterRatioActivity2019319back.this.hhdyd2.setText(entity.getHhdyd2());
                                JxWaterRatioActivity2019319back.this.stzldyd2.setText(entity.getStzldyd2());
                                JxWaterRatioActivity2019319back.this.gtzldyd2.setText(entity.getGtzldyd2());
                                JxWaterRatioActivity2019319back.this.hsldyd2.setText(entity.getHsldyd2());
                                JxWaterRatioActivity2019319back.this.pjhsldyd.setText(entity.getPjhsldyd());
                                JxWaterRatioActivity2019319back.this.yzxcsdded1.setText(entity.getYzxcsdded1());
                                JxWaterRatioActivity2019319back.this.yzxcsdded2.setText(entity.getYzxcsdded2());
                                JxWaterRatioActivity2019319back.this.pjxcsdded.setText(entity.getPjxcsdded());
                                JxWaterRatioActivity2019319back.this.hhded1.setText(entity.getHhded1());
                                JxWaterRatioActivity2019319back.this.stzlded1.setText(entity.getStzlded1());
                                JxWaterRatioActivity2019319back.this.gtzlded1.setText(entity.getGtzlded1());
                                JxWaterRatioActivity2019319back.this.hslded1.setText(entity.getHslded1());
                                JxWaterRatioActivity2019319back.this.hhded2.setText(entity.getHhded2());
                                JxWaterRatioActivity2019319back.this.stzlded2.setText(entity.getStzlded2());
                                JxWaterRatioActivity2019319back.this.gtzlded2.setText(entity.getGtzlded2());
                                JxWaterRatioActivity2019319back.this.hslded2.setText(entity.getHslded2());
                                JxWaterRatioActivity2019319back.this.pjhslded.setText(entity.getPjhslded());

                                JxWaterRatioActivity2019319back.this.yzxcsddsd1.setText(entity.getYzxcsddsd1());
                                JxWaterRatioActivity2019319back.this.yzxcsddsd2.setText(entity.getYzxcsddsd2());
                                JxWaterRatioActivity2019319back.this.pjxcsddsd.setText(entity.getPjxcsddsd());
                                JxWaterRatioActivity2019319back.this.hhdsd1.setText(entity.getHhdsd1());
                                JxWaterRatioActivity2019319back.this.stzldsd1.setText(entity.getStzldsd1());
                                JxWaterRatioActivity2019319back.this.gtzldsd1.setText(entity.getGtzldsd1());
                                JxWaterRatioActivity2019319back.this.hsldsd1.setText(entity.getHsldsd1());
                                JxWaterRatioActivity2019319back.this.hhdsd2.setText(entity.getHhdsd2());
                                JxWaterRatioActivity2019319back.this.stzldsd2.setText(entity.getStzldsd2());
                                JxWaterRatioActivity2019319back.this.gtzldsd2.setText(entity.getGtzldsd2());
                                JxWaterRatioActivity2019319back.this.hsldsd2.setText(entity.getHsldsd2());
                                JxWaterRatioActivity2019319back.this.pjhsldsd.setText(entity.getPjhsldsd());

                                JxWaterRatioActivity2019319back.this.wl.setText(entity.getWl());
                                JxWaterRatioActivity2019319back.this.wp.setText(entity.getWp());
                                JxWaterRatioActivity2019319back.this.ip.setText(entity.getIp());
                                JxWaterRatioActivity2019319back.this.il.setText(entity.getIl());
                                JxWaterRatioActivity2019319back.this.bznr.setText(entity.getBznr());

                                // Runs again now that entity is set, so the state spinners select
                                // the stored yqsyqzt and yqsyhzt plus one.
                                initValue(1);

                                // Status -1: every form field is disabled, made unfocusable and
                                // loses its key listener, which leaves the record read-only for
                                // the checker. The verdict spinner and reason field are not
                                // touched, so they stay editable.
                                if (testTecordObject.getCheckStatus() == -1) {
                                    detection_Number.setEnabled(false);
                                    detection_Number.setFocusable(false);
                                    detection_Number.setKeyListener(null);

                                    sample_number.setEnabled(false);
                                    sample_number.setFocusable(false);
                                    sample_number.setKeyListener(null);

                                    tester.setEnabled(false);
                                    tester.setFocusable(false);
                                    tester.setKeyListener(null);

                                    note_taker.setEnabled(false);
                                    note_taker.setFocusable(false);
                                    note_taker.setKeyListener(null);

                                    test_date.setEnabled(false);
                                    test_date.setFocusable(false);
                                    test_date.setKeyListener(null);

                                    snsd.setEnabled(false);
                                    snsd.setFocusable(false);
                                    snsd.setKeyListener(null);

                                    snwd.setEnabled(false);
                                    snwd.setFocusable(false);
                                    snwd.setKeyListener(null);

                                    hxwd.setEnabled(false);
                                    hxwd.setFocusable(false);
                                    hxwd.setKeyListener(null);


                                    yzxcsddyd1.setEnabled(false);
                                    yzxcsddyd1.setFocusable(false);
                                    yzxcsddyd1.setKeyListener(null);
                                    yzxcsddyd2.setEnabled(false);
                                    yzxcsddyd2.setFocusable(false);
                                    yzxcsddyd2.setKeyListener(null);
                                    pjxcsddyd.setEnabled(false);
                                    pjxcsddyd.setFocusable(false);
                                    pjxcsddyd.setKeyListener(null);

                                    hhdyd1.setEnabled(false);
                                    hhdyd1.setFocusable(false);
                                    hhdyd1.setKeyListener(null);
                                    stzldyd1.setEnabled(false);
                                    stzldyd1.setFocusable(false);
                                    stzldyd1.setKeyListener(null);
                                    gtzldyd1.setEnabled(false);
                                    gtzldyd1.setFocusable(false);
                                    gtzldyd1.setKeyListener(null);
                                    hsldyd1.setEnabled(false);
                                    hsldyd1.setFocusable(false);
                                    hsldyd1.setKeyListener(null);
                                    hhdyd2.setEnabled(false);
                                    hhdyd2.setFocusable(false);
                                    hhdyd2.setKeyListener(null);
                                    stzldyd2.setEnabled(false);
                                    stzldyd2.setFocusable(false);
                                    stzldyd2.setKeyListener(null);
                                    gtzldyd2.setEnabled(false);
                                    gtzldyd2.setFocusable(false);
                                    gtzldyd2.setKeyListener(null);
                                    hsldyd2.setEnabled(false);
                                    hsldyd2.setFocusable(false);
                                    hsldyd2.setKeyListener(null);
                                    pjhsldyd.setEnabled(false);
                                    pjhsldyd.setFocusable(false);
                                    pjhsldyd.setKeyListener(null);


                                    yzxcsdded1.setEnabled(false);
                                    yzxcsdded1.setFocusable(false);
                                    yzxcsdded1.setKeyListener(null);
                                    yzxcsdded2.setEnabled(false);
                                    yzxcsdded2.setFocusable(false);
                                    yzxcsdded2.setKeyListener(null);
                                    pjxcsdded.setEnabled(false);
                                    pjxcsdded.setFocusable(false);
                                    pjxcsdded.setKeyListener(null);

                                    hhded1.setEnabled(false);
                                    hhded1.setFocusable(false);
                                    hhded1.setKeyListener(null);
                                    stzlded1.setEnabled(false);
                                    stzlded1.setFocusable(false);
                                    stzlded1.setKeyListener(null);
                                    gtzlded1.setEnabled(false);
                                    gtzlded1.setFocusable(false);
                                    gtzlded1.setKeyListener(null);
                                    hslded1.setEnabled(false);
                                    hslded1.setFocusable(false);
                                    hslded1.setKeyListener(null);
                                    hhded2.setEnabled(false);
                                    hhded2.setFocusable(false);
                                    hhded2.setKeyListener(null);
                                    stzlded2.setEnabled(false);
                                    stzlded2.setFocusable(false);
                                    stzlded2.setKeyListener(null);
                                    gtzlded2.setEnabled(false);
                                    gtzlded2.setFocusable(false);
                                    gtzlded2.setKeyListener(null);
                                    hslded2.setEnabled(false);
                                    hslded2.setFocusable(false);
                                    hslded2.setKeyListener(null);
                                    pjhslded.setEnabled(false);
                                    pjhslded.setFocusable(false);
                                    pjhslded.setKeyListener(null);


                                    yzxcsddsd1.setEnabled(false);
                                    yzxcsddsd1.setFocusable(false);
                                    yzxcsddsd1.setKeyListener(null);
                                    yzxcsddsd2.setEnabled(false);
                                    yzxcsddsd2.setFocusable(false);
                                    yzxcsddsd2.setKeyListener(null);
                                    pjxcsddsd.setEnabled(false);
                                    pjxcsddsd.setFocusable(false);
                                    pjxcsddsd.setKeyListener(null);

                                    hhdsd1.setEnabled(false);
                                    hhdsd1.setFocusable(false);
                                    hhdsd1.setKeyListener(null);
                                    stzldsd1.setEnabled(false);
                                    stzldsd1.setFocusable(false);
                                    stzldsd1.setKeyListener(null);
                                    gtzldsd1.setEnabled(false);
                                    gtzldsd1.setFocusable(false);
                                    gtzldsd1.setKeyListener(null);
                                    hsldsd1.setEnabled(false);
                                    hsldsd1.setFocusable(false);
                                    hsldsd1.setKeyListener(null);
                                    hhdsd2.setEnabled(false);
                                    hhdsd2.setFocusable(false);
                                    hhdsd2.setKeyListener(null);
                                    stzldsd2.setEnabled(false);
                                    stzldsd2.setFocusable(false);
                                    stzldsd2.setKeyListener(null);
                                    gtzldsd2.setEnabled(false);
                                    gtzldsd2.setFocusable(false);
                                    gtzldsd2.setKeyListener(null);
                                    hsldsd2.setEnabled(false);
                                    hsldsd2.setFocusable(false);
                                    hsldsd2.setKeyListener(null);
                                    pjhsldsd.setEnabled(false);
                                    pjhsldsd.setFocusable(false);
                                    pjhsldsd.setKeyListener(null);

                                    wl.setEnabled(false);
                                    wl.setFocusable(false);
                                    wl.setKeyListener(null);
                                    wp.setEnabled(false);
                                    wp.setFocusable(false);
                                    wp.setKeyListener(null);
                                    ip.setEnabled(false);
                                    ip.setFocusable(false);
                                    ip.setKeyListener(null);
                                    il.setEnabled(false);
                                    il.setFocusable(false);
                                    il.setKeyListener(null);

                                    bznr.setEnabled(false);
                                    bznr.setFocusable(false);
                                    bznr.setKeyListener(null);

                                    // A stored status of 1 preselects "正确" in the verdict spinner.
                                    // Any other stored status keeps the selection made in
                                    // checkStatusView.
                                    if (entity.getCheckStatus() != null && entity.getCheckStatus() == 1) {
                                        String[] gyKeys2 = {"正确", "不正确"};
                                        if (entity == null) {
                                            initData(gyKeys2, jdjg);
                                        } else {
                                            initData(gyKeys2, jdjg, "正确");
                                        }
                                    }
                                } else if (testTecordObject.getCheckStatus() == 2) {
                                    jdr.setText(entity.getJdrName());
                                    jdyjdescription.setText(entity.getCheckReason());
                                    String[] gyKeys2 = {"正确", "不正确"};
                                    if (entity == null) {
                                        initData(gyKeys2, jdjg);
                                    } else {
                                        initData(gyKeys2, jdjg, "不正确");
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

                        // Server attachments replace the local lists only when files is a
                        // non-empty JSON array. Otherwise the lists are left as they were.
                        if (jsonObject.has("files")) {
                            if (StringUtils.isJsonArray(jsonObject.getString("files"))) {
                                JSONArray jsonArray = jsonObject.getJSONArray("files");
                                if (jsonArray != null && jsonArray.length() > 0) {
                                    List<DBAccessoryEntity> imagesList = new ArrayList<DBAccessoryEntity>();
                                    List<DBAccessoryEntity> videosList = new ArrayList<DBAccessoryEntity>();

                                    if (Commons.accessory != null && Commons.accessory.getImages() != null && Commons.accessory.getImages().size() > 0) {
                                        Commons.accessory.getImages().clear();
                                    }
                                    if (Commons.accessory != null && Commons.accessory.getVideos() != null && Commons.accessory.getVideos().size() > 0) {
                                        Commons.accessory.getVideos().clear();
                                    }

                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        AccessoryEntity accessoryEntity = JSON.parseObject(jsonArray.getString(i), AccessoryEntity.class);
                                        if (accessoryEntity != null) {
                                            DBAccessoryEntity dbAccessoryEntity = new DBAccessoryEntity();
                                            dbAccessoryEntity.setId(accessoryEntity.getId());
                                            dbAccessoryEntity.setStorePath(accessoryEntity.getUrl());
                                            // storePath holds the server URL here, not a path
                                            // under BASEPATH. The isSave value of 3 is what
                                            // jlrUpload checks to skip these entries.
                                            dbAccessoryEntity.setIsSave(3);

                                            // Server type 1 becomes a local image of type 1, and
                                            // server type 3 a local video of type 2. Any other
                                            // type is dropped.
                                            if (accessoryEntity.getType() == 1) {
                                                dbAccessoryEntity.setType(1);
                                                dbAccessoryEntity.setName("拍照片");
                                                Commons.accessory.getImages().add(dbAccessoryEntity);
                                            } else if (accessoryEntity.getType() == 3) {
                                                dbAccessoryEntity.setType(2);
                                                dbAccessoryEntity.setName("视频");
                                                Commons.accessory.getVideos().add(dbAccessoryEntity);
                                            }
                                        }
                                    }

                                    // Both adapters read Commons.accessory, so notifying them
                                    // redraws the grids with the server's lists.
                                    myGridViewAdapterImages.notifyDataSetChanged();
                                    myGridViewAdapterVideos.notifyDataSetChanged();
                                }
                            }
                        }
                        // FAIL is checked independently of the other keys, so its toast can appear
                        // even after the form was filled.
                        if (jsonObject.has("FAIL")) {
                            String FAIL = jsonObject.getString("FAIL");
                            Toast.makeText(context, FAIL, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 200:
                    try {
                        jsonObject = new JSONObject(jsonString);

                        // On SUCCESS the caller gets RESULT_OK with this screen's requestCode
                        // extra, and the activity finishes. A FAIL key only shows a toast and
                        // keeps the screen open.
                        if (jsonObject.has("SUCCESS")) {
                            String SUCCESS = jsonObject.getString("SUCCESS");
                            Toast.makeText(context, SUCCESS, Toast.LENGTH_SHORT).show();
                            //添加成功
                            Intent intent = new Intent();
                            intent.putExtra("resultCode", requestCode);
                            setResult(RESULT_OK, intent);
                            finish();
                        }

                        if (jsonObject.has("FAIL")) {
                            String FAIL = jsonObject.getString("FAIL");
                            Toast.makeText(context, FAIL, Toast.LENGTH_SHORT).show();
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

    /**
     * Handles the upload reply. fastjson maps it onto JxWaterRatioServerReturnResult, and a
     * non-null SUCCESS entity counts as accepted: the caller gets RESULT_OK with requestCode and
     * the screen closes. Otherwise the FAIL text is shown and the form stays, so the user can
     * press the button again.
     */
    private void jsonString2entity(String jsonString) {
        JxWaterRatioServerReturnResult jxWaterRatioServerReturnResult = JSON.parseObject(jsonString, JxWaterRatioServerReturnResult.class);
        if (jxWaterRatioServerReturnResult.getSUCCESS() != null) {
            JxWaterRatioEntity SUCCESS = jxWaterRatioServerReturnResult.getSUCCESS();
            Toast.makeText(context, "上传成功", Toast.LENGTH_SHORT).show();
            Intent intent5 = new Intent();
            intent5.putExtra("resultCode", requestCode);
            setResult(RESULT_OK, intent5);
            finish();
        } else {
            Toast.makeText(context, jxWaterRatioServerReturnResult.getFAIL(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shared by both state spinners. onItemSelected hands the matching spinner, the selected view,
     * its position and QYZMessage to cleanAndCustom2.
     */
    AdapterView.OnItemSelectedListener spinnerListener = new AdapterView.OnItemSelectedListener() {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            switch (parent.getId()) {
                case R.id.pre_service_state:
                    cleanAndCustom2(pre_service_state, view, position, QYZMessage);
                    break;
                case R.id.post_use_state:
                    cleanAndCustom2(post_use_state, view, position, QYZMessage);
                    break;

                default:
                    break;
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };

    /**
     * Loads the three-entry list into both state spinners. With an entity, the stored states plus
     * one choose the entry, undoing the minus one applied when saving; for example, a stored 0
     * selects "正常" and a stored -1 the placeholder.
     */
    private void initValue(int dircetion) {
        String gyKeys2[] = {"清空...", "正常", "异常"};
        if (entity == null) {
            initData(gyKeys2, pre_service_state);
            initData(gyKeys2, post_use_state);
        } else {
            initData(gyKeys2, pre_service_state, entity.getYqsyqzt() + 1);
            initData(gyKeys2, post_use_state, entity.getYqsyhzt() + 1);
        }
    }


    /**
     * 字符串转换为float，空字符串返回0
     */
    private float isDouble(String value) {
        // Null or empty text counts as 0. A decimal comma, as String.format writes in some
        // locales, is read as a point. Any other text that is not a float literal, such as "-",
        // makes Float.parseFloat throw NumberFormatException, which no caller here catches.
        if (value == null || "".equals(value)) {
            return 0;
        }
        return Float.parseFloat(value.replace(',', '.'));
    }

    /**
     * The photograph screen and the fullscreen viewer are both started with request code 309. Only
     * result code 903 redraws the grids from Commons.accessory; other results leave them as they
     * are.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 309:
                if (resultCode == 903) {
                    myGridViewAdapterImages.notifyDataSetChanged();
                    myGridViewAdapterVideos.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

}
