/*
 * Runs the entry form for one limit water content record: it binds the form's input and result
 * views, fills them from a stored JxWaterRatioEntity when recordId is not -1, and recomputes
 * averages and final values while the user types. The work in calculation is split over six
 * EditChangedListener2 instances, a mass block and a depth block for each of the yd, ded and sd
 * groups. Each of their callbacks ends in endCalculation, which fills wl, wp and ip only once all
 * six averages have text. Save, temporary save and upload each copy the form into entity, copy new
 * attachments from the static Commons.accessory into the user's folders, and write the row through
 * DBJxWaterRatio. Upload then posts the row as multipart form data, and handler marks the local
 * row as synced when the server answers with SUCCESS.
 */
package com.velbedex.smartrockdatamanagementsystem.activities;

import android.app.Activity;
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

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.fastjson.JSON;
import com.velbedex.smartrockdatamanagementsystem.R;
import com.velbedex.smartrockdatamanagementsystem.adapter.MyGridViewAdapter;
import com.velbedex.smartrockdatamanagementsystem.common.Commons;
import com.velbedex.smartrockdatamanagementsystem.db.DBJxWaterRatio;
import com.velbedex.smartrockdatamanagementsystem.entity.DBAccessoryEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.JxWaterRatioEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.JxWaterRatioServerReturnResult;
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
 * 界限含水率记录表
 */
public class JxWaterRatioLocalActivity extends BasicActivity implements View.OnClickListener{


    /**
     * Holds -1 for a new record. With -1, onCreate loads nothing and the photo button sends no
     * fatherId. The temporary save sets it back to -1 after writing, so the cleared form counts as
     * new.
     */
    private int recordId; //记录的Id（点击哪条数据后跳转后对应的Id）
    /**
     * Null until a stored record is loaded or the first save builds one. Every save branch tests
     * it to choose addEntity over updateEntity, and the temporary save nulls it so that the next
     * save inserts a fresh row. The upload reply does not use this field: handler reloads the row
     * by appId.
     */
    private JxWaterRatioEntity entity; //保存的界限含水率实体
    /**
     * Title bar container; topView looks up the title text and both title buttons inside it rather
     * than in the whole layout.
     */
    private ConstraintLayout head;
    /**
     * Bottom bar container; bottomView looks up the save, upload and cancel buttons inside it.
     */
    private ConstraintLayout bottom_layout_id;
    private ImageView returnButton;
    private ImageView photographButton;
    /**
     * Copies only detection_Number, sample_number, tester, note_taker, test_date, snsd, snwd and
     * hxwd from the user's last stored record; no measured or computed field is copied.
     */
    private Button button3; //复制上一条记录
    /**
     * Position 0 holds the first option set up in initValue. The saved state is the position minus
     * one, so stored values run from -1 to 1.
     */
    private Spinner pre_service_state; //试验前仪器设备使用状态
    private LinearLayout preservicestateRow;
    /**
     * Filled with the same three options as pre_service_state and stored with the same minus-one
     * offset.
     */
    private Spinner post_use_state; //试验后仪器设备使用状态
    private LinearLayout postusestateRow;
    //绑定页面中的表格元素
    private EditText sample_number; //试样编号
    private EditText detection_Number; //仪器检测编号
    private EditText tester; //试验人
    private EditText note_taker; //记录人
    private EditText test_date; //试验日期
    private EditText snwd; //试验室温度
    private EditText snsd;  //试验室湿度
    private EditText hxwd; //合心温度
    private EditText yzxcsddyd1; //圆锥下沉深度1
    private EditText yzxcsddyd2; //圆锥下沉深度2
    /**
     * Result views like this one are filled only by the listeners in calculation or from a loaded
     * entity; save writes their displayed text into the entity as it is.
     */
    private TextView pjxcsddyd; //平均下沉深度
    /**
     * Declared as a TextView and bound to hhdyd1 in contentView; no listener writes it, so it
     * carries only what a loaded record or a save put there.
     */
    private TextView hhdyd1; //含水率1
    private EditText stzldyd1; //湿土质量1
    private EditText gtzldyd1; //干土质量1
    /**
     * Written by the yd mass callback as a one-decimal percentage, or "0" when the pair cannot be
     * computed; the callback then reads this text back to average it.
     */
    private TextView hsldyd1; //液塑限含水率1
    private EditText hhdyd2; //含水率2
    private EditText stzldyd2; //湿土质量2
    private EditText gtzldyd2; //干土质量2
    private TextView hsldyd2; //液塑限含水率2
    /**
     * Empty text here means the two contents of the yd group were too far apart or not computed,
     * and it stops endCalculation from producing final values.
     */
    private TextView pjhsldyd; //平均含水率
    private EditText yzxcsdded1; //圆锥下沉深度1
    private EditText yzxcsdded2; //圆锥下沉深度2
    /**
     * Average of yzxcsdded1 and yzxcsdded2, or empty when they differ by 0.5 or more;
     * endCalculation needs it filled.
     */
    private TextView pjxcsdded; //平均下沉深度
    private TextView hhded1; //含水率1
    private EditText stzlded1; //湿土质量1
    private EditText gtzlded1; //干土质量1
    private TextView hslded1; //液塑限含水率1
    private EditText hhded2; //含水率2
    private EditText stzlded2; //湿土质量2
    private EditText gtzlded2; //干土质量2
    private TextView hslded2; //液塑限含水率2
    /**
     * Average content of the ded group, filled only when its two contents are within tolerance.
     */
    private TextView pjhslded; //平均含水率
    private EditText yzxcsddsd1; //圆锥下沉深度1
    private EditText yzxcsddsd2; //圆锥下沉深度2
    /**
     * Average cone depth of the sd group, filled under the same gap rule as the other two depth
     * blocks.
     */
    private TextView pjxcsddsd; //平均下沉深度
    private TextView hhdsd1; //含水率1
    private EditText stzldsd1; //湿土质量1
    private EditText gtzldsd1; //干土质量1
    private TextView hsldsd1; //液塑限含水率1
    private EditText hhdsd2; //含水率2
    private EditText stzldsd2; //湿土质量2
    private EditText gtzldsd2; //干土质量2
    private TextView hsldsd2; //液塑限含水率2
    /**
     * Average content of the sd group; the third point of the fit in endCalculation.
     */
    private TextView pjhsldsd; //平均含水率
    /**
     * wl, wp and ip are written only by endCalculation. Each holds a one-decimal number, "0" when
     * the fitted value is not finite, or empty text when inputs are missing or outside tolerance.
     */
    private TextView wl; //液限(%)
    private TextView wp; //塑限(%)
    private TextView ip; //塑性指数
    /**
     * Unlike wl, wp and ip, il is an EditText that the user types into; nothing in this class
     * computes it.
     */
    private EditText il; //液性指数
    /**
     * Free-text remark, saved and cleared like the other fields but never used in any calculation.
     */
    private EditText bznr; //备注内容

    /**
     * Inserts or updates the row, copies new attachments, returns RESULT_OK and closes the form.
     */
    private Button saveButton; //保存
    /**
     * Temporary save: writes the row as saveButton does, but keeps the screen open and clears it
     * for the next record.
     */
    private Button button6; //暂存仪器数据
    /**
     * Upload: saves locally first, then posts the row and its attachments; handler finishes the
     * activity on success.
     */
    private Button record_button; //上传
    /**
     * Its click finishes the activity without writing anything.
     */
    private Button temporaryButton; //取消
    /**
     * Both grids get adapters built over the same Commons.accessory object, with 0 passed for ivGv
     * and 1 for videoGv in initGridView.
     */
    private MyGridView ivGv; //图片预览
    private MyGridView videoGv; //视频预览
    /**
     * Replaced by new instances each time initGridView runs; onActivityResult notifies whichever
     * pair is current.
     */
    private MyGridViewAdapter myGridViewAdapterImages,myGridViewAdapterVideos; //视图Adapter(分别用于图片适配器和视频适配器)

    /**
     * Application context taken in onCreate; used for toasts, the network check and the upload
     * call.
     */
    private Context context; //上下文对象
    /**
     * Sent with every saved row and passed on to TestInTestActivity; 0 when the launching intent
     * has no projectId.
     */
    private int projectId; //项目Id
    private String projectCode; //项目编号
    /**
     * Created in onCreate after calculation has attached its listeners. Listener callbacks never
     * use it; only click handling, handler and the loading code in onCreate do.
     */
    private DBJxWaterRatio dbJxWaterRatio;
    /**
     * Rebuilt from nothing on every upload click, so form parts never pile up between attempts.
     */
    private MultipartBody.Builder builder;
    /**
     * Holds the last multipart body built for an upload; it is only read in the same click that
     * builds it.
     */
    private MultipartBody body;
    /**
     * Taken from the launching intent and sent back as the resultCode extra after a successful
     * upload, while save and temporary save send 1.
     */
    int requestCode;

    /**
     * Sets up the screen in a fixed order: topView, contentView and bottomView bind the views
     * before calculation attaches listeners to them, and the stored record is loaded after that.
     * initValue runs after the load because it picks the spinner positions from entity, and the
     * grids are built last so their adapters see the loaded attachments.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Later steps use helper and dbAccessory without creating them here; both are used only
        // after this call.
        super.onCreate(savedInstanceState);
        //设置布局页面
        setContentView(R.layout.activity_jxwaterratio_local);
        //获取上个页面传递过来的的projectId和projectCode
        projectId = getIntent().getIntExtra("projectId", 0);
        //recordId为传递过来的待查看记录的recordId,若为新建，则recordId为-1
        projectCode = getIntent().getStringExtra("projectCode");
        // Stays -1 both when the extra is absent and when the caller opens a new record, and that
        // value alone decides whether a record is loaded.
        recordId = getIntent().getIntExtra("recordId", -1);
        // Kept so that handler can return it in the resultCode extra after an upload; save and
        // temporary save ignore it.
        requestCode = getIntent().getIntExtra("requestCode", 0);
        context = getApplicationContext();
        //初始化顶部视图
        topView();
        //初始化内容视图
        contentView();
        //初始化底部视图
        bottomView();
        //表格计算
        calculation();
        //获得db实例
        dbJxWaterRatio = new DBJxWaterRatio(helper);
        //初始化附件
        Commons.accessory.init();
        // Commons.accessory.init() has already run on the shared static holder by this point, so
        // this record's images and videos are appended to its lists only after that call.
        if(recordId != -1) {
            //实例化界限含水率实体
            entity = dbJxWaterRatio.getEntityById(String.valueOf(recordId));
            // getEntityById takes the id as a string. A missing row leaves entity null, so the
            // form stays blank and a later save inserts a new row instead of updating.
            if(entity != null) {
                // Stored values, including the computed averages and wl, wp and ip, are written
                // back as text rather than recomputed here. The two state spinners are restored
                // separately in initValue.
                detection_Number.setText(entity.getYqbh());
                sample_number.setText(entity.getSybh());
                tester.setText(entity.getSyr());
                // initValue runs later in onCreate and sets note_taker to name, so the jlrName
                // shown here is replaced by the current user's name.
                note_taker.setText(entity.getJlrName());
                test_date.setText(entity.getSyrq());
                snsd.setText(entity.getSnsd());
                snwd.setText(entity.getSnwd());
                hxwd.setText(entity.getHxwd());
                yzxcsddyd1.setText(entity.getYzxcsddyd1());
                yzxcsddyd2.setText(entity.getYzxcsddyd2());
                pjxcsddyd.setText(entity.getPjxcsddyd());
                hhdyd1.setText(entity.getHhdyd1());
                stzldyd1.setText(entity.getStzldyd1());
                gtzldyd1.setText(entity.getGtzldyd1());
                hsldyd1.setText(entity.getHsldyd1());
                hhdyd2.setText(entity.getHhdyd2());
                stzldyd2.setText(entity.getStzldyd2());
                gtzldyd2.setText(entity.getGtzldyd2());
                hsldyd2.setText(entity.getHsldyd2());
                pjhsldyd.setText(entity.getPjhsldyd());
                yzxcsdded1.setText(entity.getYzxcsdded1());
                yzxcsdded2.setText(entity.getYzxcsdded2());
                pjxcsdded.setText(entity.getPjxcsdded());
                hhded1.setText(entity.getHhded1());
                stzlded1.setText(entity.getStzlded1());
                gtzlded1.setText(entity.getGtzlded1());
                hslded1.setText(entity.getHslded1());
                hhded2.setText(entity.getHhded2());
                stzlded2.setText(entity.getStzlded2());
                gtzlded2.setText(entity.getGtzlded2());
                hslded2.setText(entity.getHslded2());
                pjhslded.setText(entity.getPjhslded());
                yzxcsddsd1.setText(entity.getYzxcsddsd1());
                yzxcsddsd2.setText(entity.getYzxcsddsd2());
                pjxcsddsd.setText(entity.getPjxcsddsd());
                hhdsd1.setText(entity.getHhdsd1());
                stzldsd1.setText(entity.getStzldsd1());
                gtzldsd1.setText(entity.getGtzldsd1());
                hsldsd1.setText(entity.getHsldsd1());
                hhdsd2.setText(entity.getHhdsd2());
                stzldsd2.setText(entity.getStzldsd2());
                gtzldsd2.setText(entity.getGtzldsd2());
                hsldsd2.setText(entity.getHsldsd2());
                pjhsldsd.setText(entity.getPjhsldsd());
                wl.setText(entity.getWl());
                wp.setText(entity.getWp());
                ip.setText(entity.getIp());
                il.setText(entity.getIl());
                bznr.setText(entity.getBznr());
                //获得附件
                List<DBAccessoryEntity> images = dbAccessory.getAccessoryByIdAndType(recordId, Commons.Test_TYPE[3], Commons.ACCESSORY_TYPE[0]);
                // Images are looked up by record id, Commons.Test_TYPE[3] and
                // Commons.ACCESSORY_TYPE[0]. The same Test_TYPE entry is sent as fatherType when
                // the photo screen is opened.
                if (images != null && images.size() > 0) {
                    Commons.accessory.getImages().addAll(images);
                }
                // Videos use Commons.ACCESSORY_TYPE[1] with the same record and test type; an
                // empty or null result leaves the video list as it was.
                List<DBAccessoryEntity> videos = dbAccessory.getAccessoryByIdAndType(recordId, Commons.Test_TYPE[3], Commons.ACCESSORY_TYPE[1]);
                if (videos != null && videos.size() > 0) {
                    Commons.accessory.getVideos().addAll(videos);
                }
            }
        }
        //初始化值
        initValue(1);
        //初始化图片预览
       initGridView();
    }

    /**
     * @methodsName: initGridView
     * @description: 图片预览初始化
     */
    private void initGridView() {
        // Builds new adapters on every call, so the temporary save can call this again after
        // Commons.accessory.init() to rebind both grids.
        myGridViewAdapterImages = new MyGridViewAdapter(JxWaterRatioLocalActivity.this,0, Commons.accessory);
        ivGv.setAdapter(myGridViewAdapterImages);
        myGridViewAdapterVideos = new MyGridViewAdapter(JxWaterRatioLocalActivity.this,1, Commons.accessory);
        videoGv.setAdapter(myGridViewAdapterVideos);
    }

    /**
     * @methodsName: topView
     * @description: 初始化顶部控件
     */
    private void topView() {

        //顶部标题
        head = (ConstraintLayout) findViewById(R.id.bolck_titlebar);
        // The title bar layout is looked up inside head. The right button becomes the camera entry
        // and the left one closes the screen, and both reach onClick through this activity.
        TextView titleView = head.findViewById(R.id.titleView);
        titleView.setText("界限含水率(液塑限联合测定法)");
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
        Drawable drawable= getResources().getDrawable(R.mipmap.icon_photo);
        photographButton = head.findViewById(R.id.title_right_button);
        // The right title button is made visible and given the photo icon here, and its click
        // opens PhotographActivity in onClick.
        photographButton.setVisibility(View.VISIBLE);
        //重新设置图标
        photographButton.setImageDrawable(drawable);
        photographButton.setOnClickListener(this);

        //左侧返回
        returnButton = (ImageView)head.findViewById(R.id.title_left_button);
        returnButton.setOnClickListener(this);
    }

    /**
     * @methodsName: contentView
     * @description: 初始化内容视图
     */
    private void contentView() {
        //获取控件的实例
        button3 = (Button)findViewById(R.id.button3);
        // Binds every form view and sets up what does not depend on calculation: read-only fields,
        // the default date, the spinners' listener, grid item clicks and two-decimal trimming for
        // snwd and snsd.
        button3.setOnClickListener(this);
        sample_number = (EditText)findViewById(R.id.sample_number);//试样编号
        detection_Number = (EditText)findViewById(R.id.detection_Number);//检测编号
        tester = (EditText)findViewById(R.id.tester);//试验人
        //设置Edittext不可编辑状态
        note_taker = (EditText)findViewById(R.id.note_taker);//记录人
        // note_taker cannot take focus or typing; its text comes from name in initValue, from a
        // loaded record, or from the copy button.
        note_taker.setCursorVisible(false);
        note_taker.setFocusable(false);
        note_taker.setFocusableInTouchMode(false);
        //获取系统时间
        Calendar calendar = Calendar.getInstance();
        // The default date is today. Calendar.MONTH is zero-based, so one is added, and the parts
        // are not padded, so the fifth of March is written with month 3 and day 5 after the year.
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        test_date = findViewById(R.id.test_date);//试验日期
        test_date.setText(year + "-" + (month + 1) + "-" + day);
        // The field is not focusable, so a tap reaches onClick, which opens a DatePickerDialog.
        // Apart from that, only loading or copying a record changes it.
        test_date.setOnClickListener(this);
        test_date.setCursorVisible(false);
        test_date.setFocusable(false);
        test_date.setFocusableInTouchMode(false);
        //加载试验前仪器设备状态的下拉选项
        preservicestateRow = findViewById(R.id.preservicestateRow);//试验前仪器设备状态行
        pre_service_state = (Spinner)findViewById(R.id.pre_service_state);
        // Both spinners share spinnerListener, which tells them apart by view id.
        pre_service_state.setOnItemSelectedListener(spinnerListener);
        //加载试验后仪器设备状态的下拉选项
        postusestateRow = findViewById(R.id.postusestateRow);//试验后仪器设备状态行
        post_use_state = (Spinner)findViewById(R.id.post_use_state);
        post_use_state.setOnItemSelectedListener(spinnerListener);
        snwd = findViewById(R.id.snwd);//实验室温度
        snsd = findViewById(R.id.snsd);//实验室湿度
        hxwd = findViewById(R.id.hxwd);//合心温度
        yzxcsddyd1 = findViewById(R.id.yzxcsddyd1);//圆锥下沉深度1
        yzxcsddyd2 = findViewById(R.id.yzxcsddyd2);//圆锥下沉深度2
        pjxcsddyd =  findViewById(R.id.pjxcsddyd);//(下沉深度)平均
        hhdyd1 =  findViewById(R.id.hhdyd1);//(下沉深度)含水率1
        stzldyd1 =  findViewById(R.id.stzldyd1);//(下沉深度)湿土质量1
        gtzldyd1 =  findViewById(R.id.gtzldyd1);//(下沉深度)干土质量1
        hsldyd1 = findViewById(R.id.hsldyd1);//(下沉深度)含水率1
        hhdyd2 =  findViewById(R.id.hhdyd2);//(下沉深度)含水率2
        stzldyd2 =  findViewById(R.id.stzldyd2);//(下沉深度)湿土质量2
        gtzldyd2 =  findViewById(R.id.gtzldyd2);//(下沉深度)干土质量2
        hsldyd2 = findViewById(R.id.hsldyd2);//(下沉深度)含水率2
        pjhsldyd = findViewById(R.id.pjhsldyd);//(下沉深度)平均含水率
        yzxcsdded1 =  findViewById(R.id.yzxcsdded1);//圆锥下沉深度1
        yzxcsdded2 =  findViewById(R.id.yzxcsdded2);//圆锥下沉深度2
        pjxcsdded = findViewById(R.id.pjxcsdded);//(下沉深度)平均
        hhded1 =  findViewById(R.id.hhded1);//(下沉深度)含水率1
        stzlded1 =  findViewById(R.id.stzlded1);//(下沉深度)湿土质量1
        gtzlded1 =  findViewById(R.id.gtzlded1);//(下沉深度)干土质量1
        hslded1 =  findViewById(R.id.hslded1);//(下沉深度)含水率1
        hhded2 =  findViewById(R.id.hhded2);//(下沉深度)含水率2
        stzlded2 =  findViewById(R.id.stzlded2);//(下沉深度)湿土质量2
        gtzlded2 =  findViewById(R.id.gtzlded2);//(下沉深度)干土质量2
        hslded2 = findViewById(R.id.hslded2);//(下沉深度)含水率2
        pjhslded = findViewById(R.id.pjhslded);//(下沉深度)平均含水率
        yzxcsddsd1 =  findViewById(R.id.yzxcsddsd1);//圆锥下沉深度1
        yzxcsddsd2 = findViewById(R.id.yzxcsddsd2);//圆锥下沉深度2
        pjxcsddsd = findViewById(R.id.pjxcsddsd);//(下沉深度)平均
        hhdsd1 =  findViewById(R.id.hhdsd1);//(下沉深度)含水率1
        stzldsd1 =  findViewById(R.id.stzldsd1);//(下沉深度)湿土质量1
        gtzldsd1 =  findViewById(R.id.gtzldsd1);//(下沉深度)干土质量1
        hsldsd1 = findViewById(R.id.hsldsd1);//(下沉深度)含水率1
        hhdsd2 =  findViewById(R.id.hhdsd2);//(下沉深度)含水率2
        stzldsd2 =  findViewById(R.id.stzldsd2);//(下沉深度)湿土质量2
        gtzldsd2 =  findViewById(R.id.gtzldsd2);//(下沉深度)干土质量2
        hsldsd2 = findViewById(R.id.hsldsd2);//(下沉深度)含水率2
        pjhsldsd = findViewById(R.id.pjhsldsd);//(下沉深度)平均含水率
        wl = findViewById(R.id.wl);//液限(%)
        wp = findViewById(R.id.wp);//塑限(%)
        ip = findViewById(R.id.ip);//塑限指数
        il = findViewById(R.id.il);//液限指数
        bznr = findViewById(R.id.bznr);//备注内容
        //图片预览
        ivGv = findViewById(R.id.iv_gv);
        //视频预览
        videoGv = findViewById(R.id.video_gv);
        ivGv = findViewById(R.id.iv_gv);
        videoGv = findViewById(R.id.video_gv);
        // Tapping a thumbnail opens ImageAndVideoFullscreen with its store path, thumbnail path,
        // type and save flag. Request code 309 brings the result back to onActivityResult, which
        // refreshes both grids when the result code is 903.
        ivGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DBAccessoryEntity dbAccessoryEntity = (DBAccessoryEntity) parent.getItemAtPosition(position);
                Intent intent = new Intent(JxWaterRatioLocalActivity.this, ImageAndVideoFullscreen.class);
                intent.putExtra( "path" , dbAccessoryEntity.getStorePath());
                intent.putExtra( "thumbnailpath", dbAccessoryEntity.getThumbnailPath());
                intent.putExtra( "type", dbAccessoryEntity.getType());
                intent.putExtra( "isSave", dbAccessoryEntity.getIsSave());
                JxWaterRatioLocalActivity.this.startActivityForResult(intent, 309);
            }
        });
        // Works like the image grid, except that no thumbnail path is passed to the full-screen
        // viewer.
        videoGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DBAccessoryEntity dbAccessoryEntity = (DBAccessoryEntity) parent.getItemAtPosition(position);
                Intent intent = new Intent(JxWaterRatioLocalActivity.this, ImageAndVideoFullscreen.class);
                intent.putExtra( "path" , dbAccessoryEntity.getStorePath());
                intent.putExtra( "type", dbAccessoryEntity.getType());
                intent.putExtra( "isSave", dbAccessoryEntity.getIsSave());
                JxWaterRatioLocalActivity.this.startActivityForResult(intent, 309);
            }
        });
        // button6 is bound here rather than in bottomView because it sits in the content layout.
        button6 = (Button)findViewById(R.id.button6);
        button6.setOnClickListener(this);
        // Limits the room temperature text to two decimals. For "23.456" the dot is at index 2 and
        // three digits follow, so the character at index 5 is deleted, leaving "23.45". The
        // deletion edits the Editable, which calls this watcher again; that call finds two digits
        // and stops.
        snwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String temp = editable.toString();    // 得到字符串
                // 找到小数点
                int posDot = temp.indexOf(".");
                // A posDot of -1 (no dot) or 0 (leading dot) skips trimming, so ".123" stays as
                // typed.
                if (posDot <= 0) {
                    return;
                }
                // 超过两位小数时删掉第三位
                if (temp.length() - posDot - 1 > 2) {
                    // Only the character right after the second decimal is removed. When text is
                    // pasted with several extra digits, each deletion calls the watcher again
                    // until two remain.
                    editable.delete(posDot + 3, posDot + 4);
                }
            }
        });
        // Applies the same two-decimal trimming to the room humidity field; the core temperature
        // field hxwd has no such watcher.
        snsd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String temp = editable.toString();    // 得到字符串
                // 找到小数点
                int posDot = temp.indexOf(".");
                if (posDot <= 0) {
                    return;
                }
                // 超过两位小数时删掉第三位
                if (temp.length() - posDot - 1 > 2) {
                    editable.delete(posDot + 3, posDot + 4);
                }
            }
        });
    }

    //表格计算
    private void calculation(){
        //液塑限联合测定法试验记录
        EditChangedListener2 stzldydListener=new EditChangedListener2();
        // The listener is registered on stzldyd1 before its callback is set and on the other three
        // mass fields after, so all four fields feed one callback that recomputes both contents
        // and the average of the yd group.
        stzldyd1.addTextChangedListener(stzldydListener);
        stzldydListener.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                // Cleans the edited text first. A leading dot gets a 0 in front, so ".5" becomes
                // "0.5", and when more than two digits follow the dot the last character is
                // removed, so "1.234" becomes "1.23". Only s is changed.
                String temp = s.toString();    // 得到字符串
                // 找到小数点
                int posDot = temp.indexOf(".");//小数点后两位
                if (posDot <= 0) {
                    if (posDot == 0){
                        s.insert(0, "0");
                    }
                } else {
                    // decimal includes the dot, so a length of 3 means two digits after it;
                    // anything longer loses its final character.
                    String decimal = temp.substring(temp.indexOf("."),temp.length());
                    int decimalLength = decimal.length();
                    if (decimalLength > 3){
                        s.delete(temp.length() - 1, temp.length());
                    }
                }
                DecimalFormat df = new DecimalFormat(".00");
                // A pair's water content is the first mass divided by the second, minus one. For
                // 25.00 and 20.00 that is 0.25, which %.3f rounds to "0.250"; times 100 gives
                // 25.0, shown as "25.0". An empty first mass, or a second mass that is empty or
                // not positive, shows "0".
                float hsl1 = 0;
                if (stzldyd1.getText() != null) {
                    if (stzldyd1.getText().toString().length() > 0) {
                        float a1 = isDouble(stzldyd1.getText().toString());
                        float b1 = isDouble(gtzldyd1.getText().toString());
                        // b1 > 0 guards the division, so a zero, negative or empty second mass
                        // gives "0" rather than an infinite or negative content.
                        if (b1 > 0) {
                            float c1 = a1 / b1 - 1;
                            // Rounding to three decimals before scaling fixes the percentage to
                            // one decimal before display. Locale.US keeps the dot as decimal
                            // separator, so isDouble can parse this text, and the displayed text
                            // below, back.
                            float t1 = isDouble(String.format(Locale.US, "%.3f",c1));
                            hsl1 = t1 * 100;
                            hsldyd1.setText(String.format(Locale.US, "%.1f",hsl1));
                        } else {
                            hsldyd1.setText("0");
                        }
                    } else {
                        hsldyd1.setText("0");
                    }
                } else {
                    hsldyd1.setText("0");
                }
                // The second pair is computed independently, so a single filled pair still shows
                // its own content while the other shows "0".
                if (stzldyd2.getText() != null) {
                    if (stzldyd2.getText().toString().length() > 0) {
                        float a2 = isDouble(stzldyd2.getText().toString());
                        float b2 = isDouble(gtzldyd2.getText().toString());
                        if (b2 > 0) {
                            float c2 = a2 / b2 - 1;
                            float t2  = isDouble(String.format(Locale.US, "%.3f",c2));
                            float hsl2 = t2 * 100;
                            hsldyd2.setText(String.format(Locale.US, "%.1f",hsl2));
                        } else {
                            hsldyd2.setText("0");
                        }
                    } else {
                        hsldyd2.setText("0");
                    }
                } else {
                    hsldyd2.setText("0");
                }
                // The averages read the displayed one-decimal texts back, so they work on the
                // rounded contents and not the raw ratios.
                float hsl_1 = isDouble(hsldyd1.getText().toString());
                float hsl_2 = isDouble(hsldyd2.getText().toString());
                // The allowed gap between the two contents is 1 when either is below 40, and 2
                // only when both are 40 or more. 25.0 and 25.8 differ by 0.8 and average to 25.4;
                // 39.0 and 40.5 differ by 1.5 and clear the average; 41.0 and 42.5 also differ by
                // 1.5 but pass. A cleared average keeps endCalculation from fitting.
                if (hsl_1 < 40 || hsl_2 < 40){
                    if (hsl_1 > hsl_2) {
                        // Rounding the float gap half up to two places removes float noise, such
                        // as 0.8000002 from 25.8 minus 25.0, before it is compared with the limit.
                        BigDecimal aDiff1 = new BigDecimal(hsl_1 - hsl_2);
                        float aDiff2 = aDiff1.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();//保留两位小数
                        if (aDiff2 <= 1) {
                            // An unfilled pair counts as 0 here, so with 25.0 against 0 the gap of
                            // 25 clears the average until both pairs are filled.
                            float pjhsl1 = (hsl_1 + hsl_2) / 2;
                            // customSubStr receives the average, 1 and the target view; the depth
                            // blocks pass 2 in the same position.
                            customSubStr(pjhsl1,1,pjhsldyd);
                        } else {
                            pjhsldyd.setText("");
                        }
                    } else {
                        BigDecimal aDiff1 = new BigDecimal(hsl_2 - hsl_1);
                        float aDiff2 = aDiff1.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();//保留两位小数
                        if (aDiff2 <= 1) {
                            float pjhsl1 = (hsl_1 + hsl_2) / 2;
                            customSubStr(pjhsl1,1,pjhsldyd);
                        } else {
                            pjhsldyd.setText("");
                        }
                    }
                } else {
                    if (hsl_1 > hsl_2) {
                        BigDecimal aDiff1 = new BigDecimal(hsl_1 - hsl_2);
                        float aDiff2 = aDiff1.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();//保留两位小数
                        if (aDiff2 <= 2) {
                            float pjhsl1 = (hsl_1 + hsl_2) / 2;
                            customSubStr(pjhsl1,1,pjhsldyd);
                        } else {
                            pjhsldyd.setText("");
                        }
                    } else {
                        BigDecimal aDiff1 = new BigDecimal(hsl_2 - hsl_1);
                        float aDiff2 = aDiff1.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();//保留两位小数
                        if (aDiff2 <= 2) {
                            float pjhsl1 = (hsl_1 + hsl_2) / 2;
                            customSubStr(pjhsl1,1,pjhsldyd);
                        } else {
                            pjhsldyd.setText("");
                        }
                    }
                }
                // Runs on every change to the block, so the final values follow any edit and are
                // cleared when this average is.
                endCalculation();
            }
        });
        // gtzldyd1, stzldyd2 and gtzldyd2 share the listener, so a change to any dry or wet mass
        // recomputes both contents of the group.
        gtzldyd1.addTextChangedListener(stzldydListener);
        stzldyd2.addTextChangedListener(stzldydListener);
        gtzldyd2.addTextChangedListener(stzldydListener);
        // Depth block for the yd group: the two cone depths are averaged only when they differ by
        // less than 0.5.
        EditChangedListener2 yzxcsddydListener=new EditChangedListener2();
        yzxcsddyd1.addTextChangedListener(yzxcsddydListener);
        yzxcsddydListener.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                // The edited text gets the same cleanup as in the mass block before the depths are
                // read.
                String temp = s.toString();    // 得到字符串
                // 找到小数点
                int posDot = temp.indexOf(".");//小数点后两位
                if (posDot <= 0) {
                    if (posDot == 0){
                        s.insert(0, "0");
                    }
                } else {
                    String decimal = temp.substring(temp.indexOf("."),temp.length());
                    int decimalLength = decimal.length();
                    if (decimalLength > 3){
                        s.delete(temp.length() - 1, temp.length());
                    }
                }
                DecimalFormat df = new DecimalFormat(".00");
                // 10.2 and 10.5 differ by 0.3 and average to 10.35, which is passed to
                // customSubStr with 2; 10.0 and 10.5 differ by exactly 0.5 and clear the average,
                // as does any gap of 0.5 or more.
                float xcsd1 = 0;
                if (yzxcsddyd1.getText() != null) {
                    if (yzxcsddyd1.getText().toString().length() > 0) {
                        float xcsd__1 = isDouble(yzxcsddyd1.getText().toString());
                        float xcsd__2 = isDouble(yzxcsddyd2.getText().toString());
                        // The gap is tested in both directions instead of with an absolute value;
                        // equal depths take the else branch with a gap of 0.
                        if (xcsd__1 > xcsd__2){
                            // Clearing returns early but still calls endCalculation first, so wl,
                            // wp and ip are rechecked against the now empty average.
                            if (xcsd__1 - xcsd__2 >= 0.5){
                                pjxcsddyd.setText("");
                                endCalculation();
                                return;
                            }
                        } else {
                            if (xcsd__2 - xcsd__1 >= 0.5){
                                pjxcsddyd.setText("");
                                endCalculation();
                                return;
                            }
                        }
                        // The second depth must be positive. An empty yzxcsddyd2 reads as 0: the
                        // gap test has already cleared any first depth of 0.5 or more, and this
                        // branch clears the rest.
                        if (xcsd__2 > 0){
                            xcsd1 = (xcsd__1 + xcsd__2) / 2;
                            customSubStr(xcsd1,2,pjxcsddyd);
                        } else {
                            pjxcsddyd.setText("");
                        }
                    } else {
                        // An empty first depth also clears the average, whatever the second depth
                        // holds.
                        pjxcsddyd.setText("");
                    }
                } else {
                    pjxcsddyd.setText("");
                }
                endCalculation();
            }
        });
        // yzxcsddyd2 is attached after the callback is set, and both depth fields run the same
        // code.
        yzxcsddyd2.addTextChangedListener(yzxcsddydListener);

        //第二组含水率和下沉深度计算
        EditChangedListener2 stzldedListener=new EditChangedListener2();
        // The mass block for the ded group uses the same logic as the yd one, writing hslded1,
        // hslded2 and pjhslded from stzlded1, gtzlded1, stzlded2 and gtzlded2.
        stzlded1.addTextChangedListener(stzldedListener);
        stzldedListener.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                // The input cleanup matches the first block: a leading dot gets a 0 and a third
                // decimal digit is dropped.
                String temp = s.toString();    // 得到字符串
                // 找到小数点
                int posDot = temp.indexOf(".");//小数点后两位
                if (posDot <= 0) {
                    if (posDot == 0){
                        s.insert(0, "0");
                    }
                } else {
                    String decimal = temp.substring(temp.indexOf("."),temp.length());
                    int decimalLength = decimal.length();
                    if (decimalLength > 3){
                        s.delete(temp.length() - 1, temp.length());
                    }
                }
                DecimalFormat df = new DecimalFormat(".00");
                float hsl1 = 0;
                if (stzlded1.getText() != null) {
                    if (stzlded1.getText().toString().length() > 0) {
                        float a1 = isDouble(stzlded1.getText().toString());
                        float b1 = isDouble(gtzlded1.getText().toString());
                        if (b1 > 0) {
                            // The same ratio rule applies: stzlded1 over gtzlded1 minus one, kept
                            // to three decimals, then shown as a one-decimal percentage; a
                            // non-positive dry mass shows "0".
                            float c1 = a1 / b1 - 1;
                            float t1 = isDouble(String.format(Locale.US, "%.3f",c1));
                            hsl1 = t1 * 100;
                            hslded1.setText(String.format(Locale.US, "%.1f",hsl1));
                        } else {
                            hslded1.setText("0");
                        }
                    } else {
                        hslded1.setText("0");
                    }
                } else {
                    hslded1.setText("0");
                }
                if (stzlded2.getText() != null) {
                    if (stzlded2.getText().toString().length() > 0) {
                        float a2 = isDouble(stzlded2.getText().toString());
                        float b2 = isDouble(gtzlded2.getText().toString());
                        if (b2 > 0) {
                            float c2 = a2 / b2 - 1;
                            float t2  = isDouble(String.format(Locale.US, "%.3f",c2));
                            float hsl2 = t2 * 100;
                            hslded2.setText(String.format(Locale.US, "%.1f",hsl2));
                        } else {
                            hslded2.setText("0");
                        }
                    } else {
                        hslded2.setText("0");
                    }
                } else {
                    hslded2.setText("0");
                }
                // The contents are read back from their displayed one-decimal text, as in the
                // first group.
                float hsl_1 = isDouble(hslded1.getText().toString());
                float hsl_2 = isDouble(hslded2.getText().toString());
                // Same tolerance rule as the yd group: a gap of 1 when either content is under 40
                // and 2 when both are at least 40; outside it pjhslded is blanked.
                if (hsl_1 < 40 || hsl_2 < 40) {
                    if (hsl_1 > hsl_2) {
                        BigDecimal aDiff1 = new BigDecimal(hsl_1 - hsl_2);
                        float aDiff2 = aDiff1.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();//保留两位小数
                        if (aDiff2 <= 1) {
                            float pjhsl1 = (hsl_1 + hsl_2) / 2;
                            customSubStr(pjhsl1,1,pjhslded);
                        } else {
                            pjhslded.setText("");
                        }
                    } else {
                        BigDecimal aDiff1 = new BigDecimal(hsl_2 - hsl_1);
                        float aDiff2 = aDiff1.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();//保留两位小数
                        if (aDiff2 <= 1) {
                            float pjhsl1 = (hsl_1 + hsl_2) / 2;
                            customSubStr(pjhsl1,1,pjhslded);
                        } else {
                            pjhslded.setText("");
                        }
                    }
                } else {
                    if (hsl_1 > hsl_2) {
                        BigDecimal aDiff1 = new BigDecimal(hsl_1 - hsl_2);
                        float aDiff2 = aDiff1.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();//保留两位小数
                        if (aDiff2 <= 2) {
                            float pjhsl1 = (hsl_1 + hsl_2) / 2;
                            customSubStr(pjhsl1,1,pjhslded);
                        } else {
                            pjhslded.setText("");
                        }
                    } else {
                        BigDecimal aDiff1 = new BigDecimal(hsl_2 - hsl_1);
                        float aDiff2 = aDiff1.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();//保留两位小数
                        if (aDiff2 <= 2) {
                            float pjhsl1 = (hsl_1 + hsl_2) / 2;
                            customSubStr(pjhsl1,1,pjhslded);
                        } else {
                            pjhslded.setText("");
                        }
                    }
                }
                // Every path of this callback ends here, so the final values react to ded mass
                // edits as well.
                endCalculation();
            }
        });
        // All four ded mass fields share stzldedListener, so editing a dry mass recomputes both
        // ded contents.
        gtzlded1.addTextChangedListener(stzldedListener);
        stzlded2.addTextChangedListener(stzldedListener);
        gtzlded2.addTextChangedListener(stzldedListener);
        // Depth block for the ded group, writing pjxcsdded under the same rule that the gap must
        // be below 0.5.
        EditChangedListener2 yzxcsdedListener=new EditChangedListener2();
        yzxcsdded1.addTextChangedListener(yzxcsdedListener);
        yzxcsdedListener.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                // Cleanup of the edited depth text, as in the other blocks, before yzxcsdded1 and
                // yzxcsdded2 are parsed.
                String temp = s.toString();    // 得到字符串
                // 找到小数点
                int posDot = temp.indexOf(".");//小数点后两位
                if (posDot <= 0) {
                    if (posDot == 0){
                        s.insert(0, "0");
                    }
                } else {
                    String decimal = temp.substring(temp.indexOf("."),temp.length());
                    int decimalLength = decimal.length();
                    if (decimalLength > 3){
                        s.delete(temp.length() - 1, temp.length());
                    }
                }
                DecimalFormat df = new DecimalFormat(".00");
                float xcsd1 = 0;
                if (yzxcsdded1.getText() != null) {
                    if (yzxcsdded1.getText().toString().length() > 0) {
                        float xcsd__1 = isDouble(yzxcsdded1.getText().toString());
                        float xcsd__2 = isDouble(yzxcsdded2.getText().toString());
                        // 8.3 and 8.7 differ by 0.4 and average to 8.5; 8.0 and 8.6 differ by 0.6
                        // and blank pjxcsdded before returning.
                        if (xcsd__1 > xcsd__2){
                            if (xcsd__1 - xcsd__2 >= 0.5){
                                pjxcsdded.setText("");
                                endCalculation();
                                return;
                            }
                        } else {
                            if (xcsd__2 - xcsd__1 >= 0.5){
                                pjxcsdded.setText("");
                                endCalculation();
                                return;
                            }
                        }
                        // A second depth of 0, including an empty field, leaves the average empty
                        // even when the first depth is under 0.5.
                        if (xcsd__2 > 0){
                            xcsd1 = (xcsd__1 + xcsd__2) / 2;
                            customSubStr(xcsd1,2,pjxcsdded);
                        } else {
                            pjxcsdded.setText("");
                        }
                    } else {
                        pjxcsdded.setText("");
                    }
                } else {
                    pjxcsdded.setText("");
                }
                endCalculation();
            }
        });
        // Registering the second ded depth field last lets both depths trigger the same callback.
        yzxcsdded2.addTextChangedListener(yzxcsdedListener);

        //第三组含水率和下沉深度计算
        EditChangedListener2 stzldsdListener=new EditChangedListener2();
        // The third group (sd) repeats the mass logic for hsldsd1, hsldsd2 and pjhsldsd from the
        // sd mass fields.
        stzldsd1.addTextChangedListener(stzldsdListener);
        stzldsdListener.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                // Same text cleanup as the other blocks, applied to s before any field is parsed.
                String temp = s.toString();    // 得到字符串
                // 找到小数点
                int posDot = temp.indexOf(".");//小数点后两位
                if (posDot <= 0) {
                    if (posDot == 0){
                        s.insert(0, "0");
                    }
                } else {
                    String decimal = temp.substring(temp.indexOf("."),temp.length());
                    int decimalLength = decimal.length();
                    if (decimalLength > 3){
                        s.delete(temp.length() - 1, temp.length());
                    }
                }
                DecimalFormat df = new DecimalFormat(".00");
                float hsl1 = 0;
                if (stzldsd1.getText() != null) {
                    if (stzldsd1.getText().toString().length() > 0) {
                        float a1 = isDouble(stzldsd1.getText().toString());
                        float b1 = isDouble(gtzldsd1.getText().toString());
                        if (b1 > 0) {
                            float c1 = a1 / b1 - 1;
                            // For 30.00 wet and 24.00 dry the ratio is 0.25, kept as 0.250, and
                            // shown as "25.0".
                            float t1 = isDouble(String.format(Locale.US, "%.3f",c1));
                            hsl1 = t1 * 100;
                            hsldsd1.setText(String.format(Locale.US, "%.1f",hsl1));
                        } else {
                            hsldsd1.setText("0");
                        }
                    } else {
                        hsldsd1.setText("0");
                    }
                } else {
                    hsldsd1.setText("0");
                }

                if (stzldsd2.getText() != null) {
                    if (stzldsd2.getText().toString().length() > 0) {
                        float a2 = isDouble(stzldsd2.getText().toString());
                        float b2 = isDouble(gtzldsd2.getText().toString());
                        if (b2 > 0) {
                            float c2 = a2 / b2 - 1;
                            float t2  = isDouble(String.format(Locale.US, "%.3f",c2));
                            float hsl2 = t2 * 100;
                            hsldsd2.setText(String.format(Locale.US, "%.1f",hsl2));
                        } else {
                            hsldsd2.setText("0");
                        }
                    } else {
                        hsldsd2.setText("0");
                    }
                } else {
                    hsldsd2.setText("0");
                }
                // The sd contents are read back from their one-decimal text so the average uses
                // the rounded values.
                float hsl_1 = isDouble(hsldsd1.getText().toString());
                float hsl_2 = isDouble(hsldsd2.getText().toString());

                // Same tolerance rule again: 45.2 and 46.9 are both at least 40 and differ by 1.7,
                // so they pass the limit of 2 and average to 46.05, which is handed to
                // customSubStr.
                if (hsl_1 < 40 || hsl_2 < 40){
                    if (hsl_1 > hsl_2) {
                        BigDecimal aDiff1 = new BigDecimal(hsl_1 - hsl_2);
                        float aDiff2 = aDiff1.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();//保留两位小数
                        if (aDiff2 <= 1) {
                            float pjhsl1 = (hsl_1 + hsl_2) / 2;
                            customSubStr(pjhsl1,1,pjhsldsd);
                        } else {
                            pjhsldsd.setText("");
                        }
                    } else {
                        BigDecimal aDiff1 = new BigDecimal(hsl_2 - hsl_1);
                        float aDiff2 = aDiff1.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();//保留两位小数
                        if (aDiff2 <= 1) {
                            float pjhsl1 = (hsl_1 + hsl_2) / 2;
                            customSubStr(pjhsl1,1,pjhsldsd);
                        } else {
                            pjhsldsd.setText("");
                        }
                    }
                } else {
                    if (hsl_1 > hsl_2) {
                        BigDecimal aDiff1 = new BigDecimal(hsl_1 - hsl_2);
                        float aDiff2 = aDiff1.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();//保留两位小数
                        if (aDiff2 <= 2) {
                            float pjhsl1 = (hsl_1 + hsl_2) / 2;
                            customSubStr(pjhsl1,1,pjhsldsd);
                        } else {
                            pjhsldsd.setText("");
                        }
                    } else {
                        BigDecimal aDiff1 = new BigDecimal(hsl_2 - hsl_1);
                        float aDiff2 = aDiff1.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();//保留两位小数
                        if (aDiff2 <= 2) {
                            float pjhsl1 = (hsl_1 + hsl_2) / 2;
                            customSubStr(pjhsl1,1,pjhsldsd);
                        } else {
                            pjhsldsd.setText("");
                        }
                    }
                }
                endCalculation();
            }
        });
        // The three remaining sd mass fields join the shared listener, as in the other groups.
        gtzldsd1.addTextChangedListener(stzldsdListener);
        stzldsd2.addTextChangedListener(stzldsdListener);
        gtzldsd2.addTextChangedListener(stzldsdListener);
        EditChangedListener2 yzxcsddsdListener=new EditChangedListener2();
        // Depth block for the sd group, filling pjxcsddsd under the same rule that the gap must be
        // below 0.5.
        yzxcsddsd1.addTextChangedListener(yzxcsddsdListener);
        yzxcsddsdListener.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                String temp = s.toString();    // 得到字符串
                // 找到小数点
                int posDot = temp.indexOf(".");//小数点后两位
                if (posDot <= 0) {
                    if (posDot == 0){
                        s.insert(0, "0");
                    }
                } else {
                    String decimal = temp.substring(temp.indexOf("."),temp.length());
                    int decimalLength = decimal.length();
                    if (decimalLength > 3){
                        s.delete(temp.length() - 1, temp.length());
                    }
                }
                DecimalFormat df = new DecimalFormat(".00");
                float xcsd1 = 0;
                if (yzxcsddsd1.getText() != null) {
                    if (yzxcsddsd1.getText().toString().length() > 0) {
                        // Empty depth fields read as 0 through isDouble, so the gap test and the
                        // positive check below decide whether pjxcsddsd stays empty.
                        float xcsd__1 = isDouble(yzxcsddsd1.getText().toString());
                        float xcsd__2 = isDouble(yzxcsddsd2.getText().toString());
                        if (xcsd__1 > xcsd__2){
                            if (xcsd__1 - xcsd__2 >= 0.5){
                                pjxcsddsd.setText("");
                                endCalculation();
                                return;
                            }
                        } else {
                            if (xcsd__2 - xcsd__1 >= 0.5){
                                pjxcsddsd.setText("");
                                endCalculation();
                                return;
                            }
                        }
                        // Both depths have passed the gap test here, so only a non-positive second
                        // depth still blanks the average.
                        if (xcsd__2 > 0){
                            xcsd1 = (xcsd__1 + xcsd__2) / 2;
                            customSubStr(xcsd1,2,pjxcsddsd);
                        } else {
                            pjxcsddsd.setText("");
                        }
                    } else {
                        pjxcsddsd.setText("");
                    }
                } else {
                    pjxcsddsd.setText("");
                }
                endCalculation();
            }
        });
        // The second sd depth field is attached last, so both depths trigger the callback.
        yzxcsddsd2.addTextChangedListener(yzxcsddsdListener);
    }

    /**
     * @methodsName: endCalculation
     * @description: 末尾计算
     */
    private void endCalculation() {
        //三组平均值都有值时才计算液限、塑限和塑性指数
        if (pjxcsddyd != null && pjxcsddyd.getText().toString().length() > 0){
            // Together with the test above, this nested guard makes the fit run only when all six
            // average views have text; otherwise the method returns without touching wl, wp or ip.
            if (pjhsldyd != null && pjhsldyd.getText().toString().length() > 0){
                if (pjxcsdded != null && pjxcsdded.getText().toString().length() > 0){
                    if (pjhslded != null && pjhslded.getText().toString().length() > 0){
                        if (pjxcsddsd != null && pjxcsddsd.getText().toString().length() > 0){
                            if (pjhsldsd != null && pjhsldsd.getText().toString().length() > 0){
                                // The three points are (average content, average depth) per group,
                                // fitted as straight lines on log-log axes; the contents at depths
                                // 2 and 10 become wp and wl.
                                float pjxcsd_yd = isDouble(pjxcsddyd.getText().toString());//平均下沉深度
                                float pjhsl_yd= isDouble(pjhsldyd.getText().toString());//平均含水率
                                float pjxcsd_ded = isDouble(pjxcsdded.getText().toString());//平均下沉深度
                                float pjhsl_ded = isDouble(pjhslded.getText().toString());//平均含水率
                                float pjxcsd_sd = isDouble(pjxcsddsd.getText().toString());//平均下沉深度
                                float pjhsl_sd = isDouble(pjhsldsd.getText().toString());//平均含水率
                                // A content of 0 would make log10 return negative infinity, so the
                                // fit is skipped and the three results are blanked.
                                if (pjhsl_yd == 0 || pjhsl_ded == 0 || pjhsl_sd == 0){
                                    wp.setText("");
                                    wl.setText("");
                                    ip.setText("");
                                    return;
                                }
                                // Contents and depths are kept in parallel arrays so that sorting
                                // by content carries each depth along with its content.
                                float [] belowSetDown_1 = new float[3];//下沉深度
                                belowSetDown_1[0] = pjxcsd_yd;
                                belowSetDown_1[1] = pjxcsd_ded;
                                belowSetDown_1[2] = pjxcsd_sd;
                                float [] aveWeight_1 = new float[3];//平均含水率
                                aveWeight_1[0] = pjhsl_yd;
                                aveWeight_1[1] = pjhsl_ded;
                                aveWeight_1[2] = pjhsl_sd;
                                float temp = 0;
                                //按平均含水率从大到小排序，下沉深度随之交换
                                for (int i=0;i<2;i++){
                                    // Exchange sort, descending by content. [30, 50, 40] with
                                    // depths [5, 20, 10] becomes [50, 30, 40] and [20, 5, 10]
                                    // after the first pass, then [50, 40, 30] and [20, 10, 5].
                                    // Equal contents are not swapped.
                                    for (int j=i+1;j<3;j++){
                                        if(aveWeight_1[i] < aveWeight_1[j]){
                                            temp = aveWeight_1[i];
                                            aveWeight_1[i] = aveWeight_1[j];
                                            aveWeight_1[j] = temp;
                                            temp = belowSetDown_1[i];
                                            belowSetDown_1[i] = belowSetDown_1[j];
                                            belowSetDown_1[j] = temp;
                                        }
                                    }
                                }
                                // After sorting, index 0 is the wettest point, 1 the middle and 2
                                // the driest, whichever group they came from; the local names keep
                                // the group letters but no longer follow the groups.
                                float hhdyd_1 = aveWeight_1[0];
                                float hhded_1 = aveWeight_1[1];
                                float hhdsd_1  = aveWeight_1[2];
                                float xcsddyd = belowSetDown_1[0];
                                float xcsdded = belowSetDown_1[1];
                                float xcsddsd = belowSetDown_1[2];
                                //双对数坐标下的斜率：含水率最大点分别与另外两点连线
                                double xy = (Math.log10(xcsddyd) - Math.log10(xcsddsd))/(Math.log10(hhdyd_1) - Math.log10(hhdsd_1));
                                // xy joins the wettest and driest points, xy2 the wettest and
                                // middle ones. For (50, 20), (40, 10) and (30, 5), xy ≈
                                // 0.602/0.222 ≈ 2.714 and xy2 ≈ 0.301/0.097 ≈ 3.106. Equal
                                // contents in a pair make the denominator 0 and the slope infinite
                                // or NaN.
                                double xy2 = (Math.log10(xcsddyd) - Math.log10(xcsdded))/(Math.log10(hhdyd_1) - Math.log10(hhded_1));
                                //塑限取下沉深度2mm对应的含水率，液限取下沉深度10mm对应的含水率
                                if (xy == xy2) {
                                    // The line runs through the wettest point, log d = xy·log w +
                                    // b, and is solved for w at a given depth. With the wettest
                                    // point at (50, 20) and xy = 2, b ≈ -2.097; depth 2 gives
                                    // 10^1.199 ≈ 15.8 and depth 10 gives 10^1.549 ≈ 35.4, so wp
                                    // shows 15.8, wl 35.4 and ip 19.6.
                                    double b = Math.log10(xcsddyd) - (Math.log10(hhdyd_1)  * xy);
                                    double WL0 =  Math.pow(10,(Math.log10(2) - b) / xy);
                                    double WL1 =  Math.pow(10,(Math.log10(10) - b) / xy);
                                    // Only WL0 is checked; when it is not finite, all three
                                    // results show "0" instead of NaN or Infinity text.
                                    if (Double.isNaN(WL0) || Double.isInfinite(WL0)) {
                                        wp.setText("0");
                                        wl.setText("0");
                                        ip.setText("0");
                                    } else {
                                        wp.setText(String.format("%.1f",WL0));
                                        wl.setText(String.format("%.1f",WL1));
                                        // ip is computed from the unrounded doubles, so it can
                                        // differ by 0.1 from subtracting the two displayed
                                        // one-decimal values.
                                        double IP = WL1 - WL0;
                                        ip.setText(String.format("%.1f",IP));
                                    }
                                } else {
                                    // Each slope gets its own intercept through the wettest point,
                                    // giving two estimates of the depth-2 content. For (50, 20),
                                    // (40, 10) and (30, 5), b ≈ -3.310 and bb ≈ -3.976, so WL0 ≈
                                    // 21.4 and WL2 ≈ 23.8.
                                    double b = Math.log10(xcsddyd) - (Math.log10(hhdyd_1) * xy);
                                    double bb = Math.log10(xcsddyd) - (Math.log10(hhdyd_1) * xy2);
                                    double WL0 =  Math.pow(10,(Math.log10(2) - b) / xy);
                                    double WL2 =  Math.pow(10,(Math.log10(2) - bb) / xy2);
                                    //两条直线求得的塑限相差不足2时取平均值
                                    if (Math.abs(WL0 - WL2) < 2){
                                        // The averaged depth-2 content becomes wp, and in the
                                        // example the estimates differ by about 2.4, which is not
                                        // below 2, so the toast branch runs. When they are close,
                                        // a new line is drawn from the wettest point to (WL1, 2),
                                        // and its content at depth 10 becomes wl, so ip is wl
                                        // minus wp on that one line.
                                        double WL1 = (WL0 + WL2) * 0.5;
                                        double xy_yd = (Math.log10(xcsddyd) - Math.log10(2))/(Math.log10(hhdyd_1) - Math.log10(WL1));
                                        double b_yd = Math.log10(xcsddyd) - (Math.log10(hhdyd_1) * xy_yd);
                                        // Depth 10 is read on the new line, not on either of the
                                        // two first lines, so wl depends on both the wettest point
                                        // and the averaged wp.
                                        double WL_2_ = Math.pow(10,(Math.log10(10) - b_yd) / xy_yd);
                                        wp.setText(String.format("%.1f",WL1));
                                        wl.setText(String.format("%.1f",WL_2_));
                                        double IP_ = WL_2_ - WL1;
                                        ip.setText(String.format("%.1f",IP_));
                                    } else {
                                        // The toast uses the application context and does not
                                        // block. The results are emptied so that earlier values
                                        // are not saved with out-of-tolerance data.
                                        Toast.makeText(context,"误差过大，请重做试验!",Toast.LENGTH_SHORT).show();
                                        wp.setText("");
                                        wl.setText("");
                                        ip.setText("");
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * @methodsName: bottomView
     * @description: 底部控件初始化
     */
    private void bottomView() {
        //底部布局
        bottom_layout_id = (ConstraintLayout) findViewById(R.id.bottom_layout_id);
        //保存按钮
        saveButton = (Button) bottom_layout_id.findViewById(R.id.save_button);
        // All three bottom buttons route to onClick; button6 and button3 are bound in contentView
        // instead.
        saveButton.setOnClickListener(this);
        //上传电子记录
        record_button = (Button) bottom_layout_id.findViewById(R.id.record_button);
        record_button.setOnClickListener(this);
        //暂存
        temporaryButton = (Button) bottom_layout_id.findViewById(R.id.temporary_button);
        temporaryButton.setOnClickListener(this);
    }

    /**
     * Dispatches every click by view id. Save, upload and temporary save share one pattern: build
     * or refresh entity from the form, copy new attachments into the user's folders, write the
     * row, and then either finish, post to the server, or reset the form.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button3: {
                // The last element of the list returned for the user id is treated as the most
                // recent record; an empty or null list leaves the form unchanged.
                List<JxWaterRatioEntity> jxWaterRatioEntityList = dbJxWaterRatio.getEntityListByUserId2(userId);
                if (jxWaterRatioEntityList != null && jxWaterRatioEntityList.size() > 0) {
                    JxWaterRatioEntity lastEntity = jxWaterRatioEntityList.get(jxWaterRatioEntityList.size()-1);
                    if(lastEntity != null) {
                        detection_Number.setText(lastEntity.getYqbh());
                        sample_number.setText(lastEntity.getSybh());
                        tester.setText(lastEntity.getSyr());
                        note_taker.setText(lastEntity.getJlrName());
                        test_date.setText(lastEntity.getSyrq());
                        snsd.setText(lastEntity.getSnsd());
                        snwd.setText(lastEntity.getSnwd());
                        hxwd.setText(lastEntity.getHxwd());
                    }
                }
                break;
            }
            case R.id.test_date: {
                // The dialog opens at today's date, not at the date already shown in the field.
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                // 获取日期对话框
                DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // 点击确定后回调
                        test_date.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
                    }
                }, year, month, day);
                datePickerDialog.show();
                break;
            }
            case R.id.save_button: {
                //保存
                if (entity == null){
                    // A null entity means nothing was loaded or saved yet, so a new row is built
                    // with isUpdate 0, deleteFlag 0, checkStatus -1 and type 3. The update branch
                    // keeps an existing checkStatus, type and createTime.
                    entity = new JxWaterRatioEntity();
                    entity.setIsUpdate(0);
                    entity.setDeleteFlag(0);
                    entity.setCheckStatus(-1);
                    entity.setType(3);
                    entity.setSybh(sample_number.getText().toString());
                    entity.setProjectId(projectId);
                    entity.setYqbh(detection_Number.getText().toString());
                    // Spinner index minus one: index 0 stores -1, index 1 stores 0 and index 2
                    // stores 1; initValue adds one back when loading.
                    entity.setYqsyqzt(pre_service_state.getSelectedItemPosition() - 1);
                    entity.setYqsyhzt(post_use_state.getSelectedItemPosition() - 1);
                    entity.setSyr(tester.getText().toString());
                    // jlr is the signed-in userId as a long, while jlrName is whatever note_taker
                    // displays.
                    entity.setJlr(Long.parseLong(String.valueOf(userId)));
                    entity.setJlrName(note_taker.getText().toString());
                    entity.setSyrq(test_date.getText().toString());
                    entity.setSnsd(snsd.getText().toString());
                    entity.setSnwd(snwd.getText().toString());
                    entity.setHxwd(hxwd.getText().toString());
                    entity.setYzxcsddyd1(yzxcsddyd1.getText().toString());
                    entity.setYzxcsddyd2(yzxcsddyd2.getText().toString());
                    entity.setPjxcsddyd(pjxcsddyd.getText().toString());
                    entity.setHhdyd1(hhdyd1.getText().toString());
                    entity.setStzldyd1(stzldyd1.getText().toString());
                    entity.setGtzldyd1(gtzldyd1.getText().toString());
                    entity.setHsldyd1(hsldyd1.getText().toString());
                    entity.setHhdyd2(hhdyd2.getText().toString());
                    entity.setStzldyd2(stzldyd2.getText().toString());
                    entity.setGtzldyd2(gtzldyd2.getText().toString());
                    entity.setHsldyd2(hsldyd2.getText().toString());
                    entity.setPjhsldyd(pjhsldyd.getText().toString());
                    entity.setYzxcsdded1(yzxcsdded1.getText().toString());
                    entity.setYzxcsdded2(yzxcsdded2.getText().toString());
                    entity.setPjxcsdded(pjxcsdded.getText().toString());
                    entity.setHhded1(hhded1.getText().toString());
                    entity.setStzlded1(stzlded1.getText().toString());
                    entity.setGtzlded1(gtzlded1.getText().toString());
                    entity.setHslded1(hslded1.getText().toString());
                    entity.setHhded2(hhded2.getText().toString());
                    entity.setStzlded2(stzlded2.getText().toString());
                    entity.setGtzlded2(gtzlded2.getText().toString());
                    entity.setHslded2(hslded2.getText().toString());
                    entity.setPjhslded(pjhslded.getText().toString());
                    entity.setYzxcsddsd1(yzxcsddsd1.getText().toString());
                    entity.setYzxcsddsd2(yzxcsddsd2.getText().toString());
                    entity.setPjxcsddsd(pjxcsddsd.getText().toString());
                    entity.setHhdsd1(hhdsd1.getText().toString());
                    entity.setStzldsd1(stzldsd1.getText().toString());
                    entity.setGtzldsd1(gtzldsd1.getText().toString());
                    entity.setHsldsd1(hsldsd1.getText().toString());
                    entity.setHhdsd2(hhdsd2.getText().toString());
                    entity.setStzldsd2(stzldsd2.getText().toString());
                    entity.setGtzldsd2(gtzldsd2.getText().toString());
                    entity.setHsldsd2(hsldsd2.getText().toString());
                    entity.setPjhsldsd(pjhsldsd.getText().toString());
                    entity.setWl(wl.getText().toString());
                    entity.setWp(wp.getText().toString());
                    entity.setIp(ip.getText().toString());
                    entity.setIl(il.getText().toString());
                    entity.setBznr(bznr.getText().toString());
                    entity.setUserId(userId);
                    //添加创建时间
                    entity.setCreateTime(DateUtils.initFormatter(5).format(new Date()));
                    // Creation and update times come from the same formatter and the same moment,
                    // so a new row starts with equal times.
                    entity.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));
                    // The attachment lists from Commons.accessory are added to entity.files before
                    // the loops below set their stored paths.
                    entity.files.addAll(Commons.accessory.getImages());
                    entity.files.addAll(Commons.accessory.getVideos());
                    // Paths stored in the entity are relative to FileUtils.BASEPATH and begin with
                    // "/" plus the user id, followed by FileUtils.IMAGES or FileUtils.VIDEOS and
                    // the new file name.
                    String path = "/" + userId;
                    //不存在则创建目录文件夹
                    FileUtils.creatDirectory(FileUtils.BASEPATH + path);
                    // The user, image and video directories are created before any file is
                    // written, so saveBitmap and saveVideo have a target folder.
                    FileUtils.creatDirectory(FileUtils.BASEPATH + path + FileUtils.IMAGES);
                    FileUtils.creatDirectory(FileUtils.BASEPATH + path + FileUtils.VIDEOS);
                    if(Commons.accessory.getImages() != null && Commons.accessory.getImages().size() > 0) {
                        for(int i = 0; i < Commons.accessory.getImages().size(); i ++) {
                            // Only attachments whose id is 0 are copied; any other id keeps its
                            // current paths and is not written again.
                            if(Commons.accessory.getImages().get(i).getId() == 0) {
                                String fileName = "IMG__" + RandomNumberUtils.generateNumber();
                                // Images are written by decoding the file at the thumbnail path
                                // and saving that bitmap under a new random name in the user's
                                // image folder; the store path then points at the new .JPEG.
                                FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getImages().get(i).getThumbnailPath()),FileUtils.BASEPATH + path + FileUtils.IMAGES,fileName);
                                Commons.accessory.getImages().get(i).setStorePath(path + FileUtils.IMAGES + "/" + fileName + ".JPEG");
                                Commons.accessory.getImages().get(i).setIsSave(1);
                            }
                        }
                    }
                    if(Commons.accessory.getVideos()!= null && Commons.accessory.getVideos().size() > 0) {
                        for(int i = 0; i < Commons.accessory.getVideos().size(); i ++) {
                            if(Commons.accessory.getVideos().get(i).getId() == 0) {
                                // Videos get two files with the same random name in the user's
                                // video folder: the video copied from its current store path as
                                // .mp4, and its thumbnail bitmap as .JPEG. saveVideo must run
                                // before setStorePath replaces the source path it reads.
                                String fileName = "VIDEO__" + RandomNumberUtils.generateNumber2();
                                FileUtils.saveVideo(Commons.accessory.getVideos().get(i).getStorePath(),FileUtils.BASEPATH + path + FileUtils.VIDEOS,fileName);
                                Commons.accessory.getVideos().get(i).setStorePath(path + FileUtils.VIDEOS + "/" + fileName + ".mp4");
                                FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getVideos().get(i).getThumbnailPath()),FileUtils.BASEPATH + path + FileUtils.VIDEOS,fileName);
                                Commons.accessory.getVideos().get(i).setThumbnailPath(path + FileUtils.VIDEOS + "/" + fileName + ".JPEG");
                                // setIsSave(1) is set on the holder's element, so the full-screen
                                // viewer receives the new flag through the grid click extras.
                                Commons.accessory.getVideos().get(i).setIsSave(1);
                            }
                        }
                    }
                    //保存本地
                    dbJxWaterRatio.addEntity(entity);
                    // The toast follows addEntity; the activity finishes right after the switch
                    // case sets the result.
                    Toast.makeText(context,"新增成功",Toast.LENGTH_SHORT).show();
                } else {
                    //获取点击的记录（更新或者查看详情的entity）
                    entity.setIsUpdate(0);
                    // Updating resets isUpdate to 0, so an uploaded record that is saved again
                    // counts as unsynced at the next upload.
                    entity.setDeleteFlag(0);
                    entity.setSybh(sample_number.getText().toString());
                    entity.setProjectId(projectId);
                    entity.setYqbh(detection_Number.getText().toString());
                    entity.setYqsyqzt(pre_service_state.getSelectedItemPosition() - 1);
                    entity.setYqsyhzt(post_use_state.getSelectedItemPosition() - 1);
                    entity.setSyr(tester.getText().toString());
                    // The writer id is replaced with the current user's id on every update, even
                    // for a record first written by someone else.
                    entity.setJlr(Long.parseLong(String.valueOf(userId)));
                    entity.setJlrName(note_taker.getText().toString());
                    entity.setSyrq(test_date.getText().toString());
                    entity.setSnsd(snsd.getText().toString());
                    entity.setSnwd(snwd.getText().toString());
                    entity.setHxwd(hxwd.getText().toString());
                    entity.setYzxcsddyd1(yzxcsddyd1.getText().toString());
                    entity.setYzxcsddyd2(yzxcsddyd2.getText().toString());
                    entity.setPjxcsddyd(pjxcsddyd.getText().toString());
                    entity.setHhdyd1(hhdyd1.getText().toString());
                    entity.setStzldyd1(stzldyd1.getText().toString());
                    entity.setGtzldyd1(gtzldyd1.getText().toString());
                    entity.setHsldyd1(hsldyd1.getText().toString());
                    entity.setHhdyd2(hhdyd2.getText().toString());
                    entity.setStzldyd2(stzldyd2.getText().toString());
                    entity.setGtzldyd2(gtzldyd2.getText().toString());
                    entity.setHsldyd2(hsldyd2.getText().toString());
                    entity.setPjhsldyd(pjhsldyd.getText().toString());
                    entity.setYzxcsdded1(yzxcsdded1.getText().toString());
                    entity.setYzxcsdded2(yzxcsdded2.getText().toString());
                    entity.setPjxcsdded(pjxcsdded.getText().toString());
                    entity.setHhded1(hhded1.getText().toString());
                    entity.setStzlded1(stzlded1.getText().toString());
                    entity.setGtzlded1(gtzlded1.getText().toString());
                    entity.setHslded1(hslded1.getText().toString());
                    entity.setHhded2(hhded2.getText().toString());
                    entity.setStzlded2(stzlded2.getText().toString());
                    entity.setGtzlded2(gtzlded2.getText().toString());
                    entity.setHslded2(hslded2.getText().toString());
                    entity.setPjhslded(pjhslded.getText().toString());
                    entity.setYzxcsddsd1(yzxcsddsd1.getText().toString());
                    entity.setYzxcsddsd2(yzxcsddsd2.getText().toString());
                    entity.setPjxcsddsd(pjxcsddsd.getText().toString());
                    entity.setHhdsd1(hhdsd1.getText().toString());
                    entity.setStzldsd1(stzldsd1.getText().toString());
                    entity.setGtzldsd1(gtzldsd1.getText().toString());
                    entity.setHsldsd1(hsldsd1.getText().toString());
                    entity.setHhdsd2(hhdsd2.getText().toString());
                    entity.setStzldsd2(stzldsd2.getText().toString());
                    entity.setGtzldsd2(gtzldsd2.getText().toString());
                    entity.setHsldsd2(hsldsd2.getText().toString());
                    entity.setPjhsldsd(pjhsldsd.getText().toString());
                    entity.setWl(wl.getText().toString());
                    entity.setWp(wp.getText().toString());
                    entity.setIp(ip.getText().toString());
                    entity.setIl(il.getText().toString());
                    entity.setBznr(bznr.getText().toString());
                    entity.setUserId(userId);
                    //保留记录Id并更新修改时间
                    entity.setRecordId(entity.getRecordId());
                    // Only the update time changes on an update; the create time set when the row
                    // was inserted is left as it was.
                    entity.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));
                    entity.files.addAll(Commons.accessory.getImages());
                    entity.files.addAll(Commons.accessory.getVideos());
                    String path = "/" + userId;
                    //不存在则创建目录文件夹
                    FileUtils.creatDirectory(FileUtils.BASEPATH + path);
                    FileUtils.creatDirectory(FileUtils.BASEPATH + path + FileUtils.IMAGES);
                    FileUtils.creatDirectory(FileUtils.BASEPATH + path + FileUtils.VIDEOS);
                    if(Commons.accessory.getImages() != null && Commons.accessory.getImages().size() > 0) {
                        for(int i = 0; i < Commons.accessory.getImages().size(); i ++) {
                            if(Commons.accessory.getImages().get(i).getId() == 0) {
                                String fileName = "IMG__" + RandomNumberUtils.generateNumber();
                                FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getImages().get(i).getThumbnailPath()),FileUtils.BASEPATH + path + FileUtils.IMAGES,fileName);
                                Commons.accessory.getImages().get(i).setStorePath(path + FileUtils.IMAGES + "/" + fileName + ".JPEG");
                                Commons.accessory.getImages().get(i).setIsSave(1);
                            }
                        }
                    }
                    if(Commons.accessory.getVideos()!= null && Commons.accessory.getVideos().size() > 0) {
                        for(int i = 0; i < Commons.accessory.getVideos().size(); i ++) {
                            if(Commons.accessory.getVideos().get(i).getId() == 0) {
                                String fileName = "VIDEO__" + RandomNumberUtils.generateNumber2();
                                FileUtils.saveVideo(Commons.accessory.getVideos().get(i).getStorePath(),FileUtils.BASEPATH + path + FileUtils.VIDEOS,fileName);
                                Commons.accessory.getVideos().get(i).setStorePath(path + FileUtils.VIDEOS + "/" + fileName + ".mp4");
                                FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getVideos().get(i).getThumbnailPath()),FileUtils.BASEPATH + path + FileUtils.VIDEOS,fileName);
                                Commons.accessory.getVideos().get(i).setThumbnailPath(path + FileUtils.VIDEOS + "/" + fileName + ".JPEG");
                                Commons.accessory.getVideos().get(i).setIsSave(1);
                            }
                        }
                    }
                    //保存本地
                    dbJxWaterRatio.updateEntity(entity);
                    // updateEntity receives the same entity, with the attachment paths already
                    // rewritten by the loops above.
                    Toast.makeText(context,"修改成功",Toast.LENGTH_SHORT).show();
                }
                //保存成功，新建或者编辑完成,返回上一页面
                Intent intent2 = new Intent();
                // The caller receives RESULT_OK with resultCode 1 once this activity finishes on
                // the next line.
                intent2.putExtra("resultCode", 1);
                //设置返回码和返回携带的数据
                JxWaterRatioLocalActivity.this.setResult(Activity.RESULT_OK, intent2);
                // Finishing here means that attachments added after a save are not part of this
                // activity any more; a new open reloads them from dbAccessory.
                JxWaterRatioLocalActivity.this.finish();
                break;
            }
            case R.id.record_button: {
                //上传电子记录
                if(NetworkUtils.isNetworkConnected(context) == false) {
                    // The network is checked before anything is written, so with no connection
                    // neither the row nor any attachment file changes.
                    Toast.makeText(context,"网络连接失败",Toast.LENGTH_SHORT).show();
                    return;
                }

                // The same insert-or-update as the save button runs first, so the uploaded JSON
                // matches the stored row; unlike save, no toast is shown and the activity stays
                // open until the reply.
                if (entity == null){
                    entity = new JxWaterRatioEntity();
                    entity.setIsUpdate(0);
                    entity.setDeleteFlag(0);
                    entity.setCheckStatus(-1);
                    entity.setType(3);
                    entity.setSybh(sample_number.getText().toString());
                    entity.setProjectId(projectId);
                    entity.setYqbh(detection_Number.getText().toString());
                    // The spinner offset is the same as in save: a position of 0 is uploaded as
                    // -1.
                    entity.setYqsyqzt(pre_service_state.getSelectedItemPosition() - 1);
                    entity.setYqsyhzt(post_use_state.getSelectedItemPosition() - 1);
                    entity.setSyr(tester.getText().toString());
                    entity.setJlr(Long.parseLong(String.valueOf(userId)));
                    entity.setJlrName(note_taker.getText().toString());
                    entity.setSyrq(test_date.getText().toString());
                    entity.setSnsd(snsd.getText().toString());
                    entity.setSnwd(snwd.getText().toString());
                    entity.setHxwd(hxwd.getText().toString());
                    entity.setYzxcsddyd1(yzxcsddyd1.getText().toString());
                    entity.setYzxcsddyd2(yzxcsddyd2.getText().toString());
                    entity.setPjxcsddyd(pjxcsddyd.getText().toString());
                    entity.setHhdyd1(hhdyd1.getText().toString());
                    entity.setStzldyd1(stzldyd1.getText().toString());
                    entity.setGtzldyd1(gtzldyd1.getText().toString());
                    entity.setHsldyd1(hsldyd1.getText().toString());
                    entity.setHhdyd2(hhdyd2.getText().toString());
                    entity.setStzldyd2(stzldyd2.getText().toString());
                    entity.setGtzldyd2(gtzldyd2.getText().toString());
                    entity.setHsldyd2(hsldyd2.getText().toString());
                    entity.setPjhsldyd(pjhsldyd.getText().toString());
                    entity.setYzxcsdded1(yzxcsdded1.getText().toString());
                    entity.setYzxcsdded2(yzxcsdded2.getText().toString());
                    entity.setPjxcsdded(pjxcsdded.getText().toString());
                    entity.setHhded1(hhded1.getText().toString());
                    entity.setStzlded1(stzlded1.getText().toString());
                    entity.setGtzlded1(gtzlded1.getText().toString());
                    entity.setHslded1(hslded1.getText().toString());
                    entity.setHhded2(hhded2.getText().toString());
                    entity.setStzlded2(stzlded2.getText().toString());
                    entity.setGtzlded2(gtzlded2.getText().toString());
                    entity.setHslded2(hslded2.getText().toString());
                    entity.setPjhslded(pjhslded.getText().toString());
                    entity.setYzxcsddsd1(yzxcsddsd1.getText().toString());
                    entity.setYzxcsddsd2(yzxcsddsd2.getText().toString());
                    entity.setPjxcsddsd(pjxcsddsd.getText().toString());
                    entity.setHhdsd1(hhdsd1.getText().toString());
                    entity.setStzldsd1(stzldsd1.getText().toString());
                    entity.setGtzldsd1(gtzldsd1.getText().toString());
                    entity.setHsldsd1(hsldsd1.getText().toString());
                    entity.setHhdsd2(hhdsd2.getText().toString());
                    entity.setStzldsd2(stzldsd2.getText().toString());
                    entity.setGtzldsd2(gtzldsd2.getText().toString());
                    entity.setHsldsd2(hsldsd2.getText().toString());
                    entity.setPjhsldsd(pjhsldsd.getText().toString());
                    entity.setWl(wl.getText().toString());
                    entity.setWp(wp.getText().toString());
                    entity.setIp(ip.getText().toString());
                    entity.setIl(il.getText().toString());
                    entity.setBznr(bznr.getText().toString());
                    entity.setUserId(userId);
                    //添加创建时间
                    entity.setCreateTime(DateUtils.initFormatter(5).format(new Date()));
                    entity.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));
                    entity.files.addAll(Commons.accessory.getImages());
                    entity.files.addAll(Commons.accessory.getVideos());
                    String path = "/" + userId;
                    //不存在则创建目录文件夹
                    FileUtils.creatDirectory(FileUtils.BASEPATH + path);
                    FileUtils.creatDirectory(FileUtils.BASEPATH + path + FileUtils.IMAGES);
                    FileUtils.creatDirectory(FileUtils.BASEPATH + path + FileUtils.VIDEOS);
                    if(Commons.accessory.getImages() != null && Commons.accessory.getImages().size() > 0) {
                        for(int i = 0; i < Commons.accessory.getImages().size(); i ++) {
                            if(Commons.accessory.getImages().get(i).getId() == 0) {
                                String fileName = "IMG__" + RandomNumberUtils.generateNumber();
                                FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getImages().get(i).getThumbnailPath()),FileUtils.BASEPATH + path + FileUtils.IMAGES,fileName);
                                Commons.accessory.getImages().get(i).setStorePath(path + FileUtils.IMAGES + "/" + fileName + ".JPEG");
                                Commons.accessory.getImages().get(i).setIsSave(1);
                            }
                        }
                    }
                    if(Commons.accessory.getVideos()!= null && Commons.accessory.getVideos().size() > 0) {
                        for(int i = 0; i < Commons.accessory.getVideos().size(); i ++) {
                            if(Commons.accessory.getVideos().get(i).getId() == 0) {
                                String fileName = "VIDEO__" + RandomNumberUtils.generateNumber2();
                                FileUtils.saveVideo(Commons.accessory.getVideos().get(i).getStorePath(),FileUtils.BASEPATH + path + FileUtils.VIDEOS,fileName);
                                Commons.accessory.getVideos().get(i).setStorePath(path + FileUtils.VIDEOS + "/" + fileName + ".mp4");
                                FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getVideos().get(i).getThumbnailPath()),FileUtils.BASEPATH + path + FileUtils.VIDEOS,fileName);
                                Commons.accessory.getVideos().get(i).setThumbnailPath(path + FileUtils.VIDEOS + "/" + fileName + ".JPEG");
                                Commons.accessory.getVideos().get(i).setIsSave(1);
                            }
                        }
                    }
                    //保存本地
                    dbJxWaterRatio.addEntity(entity);
                } else {
                    //获取点击的记录（更新或者查看详情的entity）
                    entity.setIsUpdate(0);
                    // isUpdate is reset to 0 here as well, before the sync check below reads it.
                    entity.setDeleteFlag(0);
                    entity.setSybh(sample_number.getText().toString());
                    entity.setProjectId(projectId);
                    entity.setYqbh(detection_Number.getText().toString());
                    entity.setYqsyqzt(pre_service_state.getSelectedItemPosition() - 1);
                    entity.setYqsyhzt(post_use_state.getSelectedItemPosition() - 1);
                    entity.setSyr(tester.getText().toString());
                    entity.setJlr(Long.parseLong(String.valueOf(userId)));
                    entity.setJlrName(note_taker.getText().toString());
                    entity.setSyrq(test_date.getText().toString());
                    entity.setSnsd(snsd.getText().toString());
                    entity.setSnwd(snwd.getText().toString());
                    entity.setHxwd(hxwd.getText().toString());
                    entity.setYzxcsddyd1(yzxcsddyd1.getText().toString());
                    entity.setYzxcsddyd2(yzxcsddyd2.getText().toString());
                    entity.setPjxcsddyd(pjxcsddyd.getText().toString());
                    entity.setHhdyd1(hhdyd1.getText().toString());
                    entity.setStzldyd1(stzldyd1.getText().toString());
                    entity.setGtzldyd1(gtzldyd1.getText().toString());
                    entity.setHsldyd1(hsldyd1.getText().toString());
                    entity.setHhdyd2(hhdyd2.getText().toString());
                    entity.setStzldyd2(stzldyd2.getText().toString());
                    entity.setGtzldyd2(gtzldyd2.getText().toString());
                    entity.setHsldyd2(hsldyd2.getText().toString());
                    entity.setPjhsldyd(pjhsldyd.getText().toString());
                    entity.setYzxcsdded1(yzxcsdded1.getText().toString());
                    entity.setYzxcsdded2(yzxcsdded2.getText().toString());
                    entity.setPjxcsdded(pjxcsdded.getText().toString());
                    entity.setHhded1(hhded1.getText().toString());
                    entity.setStzlded1(stzlded1.getText().toString());
                    entity.setGtzlded1(gtzlded1.getText().toString());
                    entity.setHslded1(hslded1.getText().toString());
                    entity.setHhded2(hhded2.getText().toString());
                    entity.setStzlded2(stzlded2.getText().toString());
                    entity.setGtzlded2(gtzlded2.getText().toString());
                    entity.setHslded2(hslded2.getText().toString());
                    entity.setPjhslded(pjhslded.getText().toString());
                    entity.setYzxcsddsd1(yzxcsddsd1.getText().toString());
                    entity.setYzxcsddsd2(yzxcsddsd2.getText().toString());
                    entity.setPjxcsddsd(pjxcsddsd.getText().toString());
                    entity.setHhdsd1(hhdsd1.getText().toString());
                    entity.setStzldsd1(stzldsd1.getText().toString());
                    entity.setGtzldsd1(gtzldsd1.getText().toString());
                    entity.setHsldsd1(hsldsd1.getText().toString());
                    entity.setHhdsd2(hhdsd2.getText().toString());
                    entity.setStzldsd2(stzldsd2.getText().toString());
                    entity.setGtzldsd2(gtzldsd2.getText().toString());
                    entity.setHsldsd2(hsldsd2.getText().toString());
                    entity.setPjhsldsd(pjhsldsd.getText().toString());
                    entity.setWl(wl.getText().toString());
                    entity.setWp(wp.getText().toString());
                    entity.setIp(ip.getText().toString());
                    entity.setIl(il.getText().toString());
                    entity.setBznr(bznr.getText().toString());
                    entity.setUserId(userId);
                    //保留记录Id并更新修改时间
                    entity.setRecordId(entity.getRecordId());
                    // The update time is refreshed before the row is written and serialised for
                    // the upload.
                    entity.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));
                    entity.files.addAll(Commons.accessory.getImages());
                    entity.files.addAll(Commons.accessory.getVideos());
                    String path = "/" + userId;
                    //不存在则创建目录文件夹
                    FileUtils.creatDirectory(FileUtils.BASEPATH + path);
                    FileUtils.creatDirectory(FileUtils.BASEPATH + path + FileUtils.IMAGES);
                    FileUtils.creatDirectory(FileUtils.BASEPATH + path + FileUtils.VIDEOS);
                    if(Commons.accessory.getImages() != null && Commons.accessory.getImages().size() > 0) {
                        for(int i = 0; i < Commons.accessory.getImages().size(); i ++) {
                            if(Commons.accessory.getImages().get(i).getId() == 0) {
                                String fileName = "IMG__" + RandomNumberUtils.generateNumber();
                                FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getImages().get(i).getThumbnailPath()),FileUtils.BASEPATH + path + FileUtils.IMAGES,fileName);
                                Commons.accessory.getImages().get(i).setStorePath(path + FileUtils.IMAGES + "/" + fileName + ".JPEG");
                                Commons.accessory.getImages().get(i).setIsSave(1);
                            }
                        }
                    }
                    if(Commons.accessory.getVideos()!= null && Commons.accessory.getVideos().size() > 0) {
                        for(int i = 0; i < Commons.accessory.getVideos().size(); i ++) {
                            if(Commons.accessory.getVideos().get(i).getId() == 0) {
                                String fileName = "VIDEO__" + RandomNumberUtils.generateNumber2();
                                FileUtils.saveVideo(Commons.accessory.getVideos().get(i).getStorePath(),FileUtils.BASEPATH + path + FileUtils.VIDEOS,fileName);
                                Commons.accessory.getVideos().get(i).setStorePath(path + FileUtils.VIDEOS + "/" + fileName + ".mp4");
                                FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getVideos().get(i).getThumbnailPath()),FileUtils.BASEPATH + path + FileUtils.VIDEOS,fileName);
                                Commons.accessory.getVideos().get(i).setThumbnailPath(path + FileUtils.VIDEOS + "/" + fileName + ".JPEG");
                                Commons.accessory.getVideos().get(i).setIsSave(1);
                            }
                        }
                    }
                    //保存本地
                    dbJxWaterRatio.updateEntity(entity);
                }

                //已与网络数据同步的记录无需上传
                int isUpdate = -1;
                // appId is set to the local id so that the server's reply carries it back; handler
                // uses that appId to find the local row.
                if(entity != null) {
                    isUpdate = entity.getIsUpdate();
                    entity.setAppId((long)entity.getId());
                }
                // Only an isUpdate of 1 stops here; the toast explains it and nothing is posted.
                if(isUpdate == 1) {
                    //此记录和网络数据同步，无需上传
                    Toast.makeText(context,"此记录和网络数据同步，无需上传",Toast.LENGTH_SHORT).show();
                    return;
                }

                //组装上传的记录数据和附件
                String jsonString = JSON.toJSONString(entity);
                // The form is multipart FORM data; the record goes in the jsonStr field and files
                // go in repeated upLoadFile.files parts.
                builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                // fastjson serialises the entity and wraps it in an object under the key
                // jxWaterRatio before sending it as the jsonStr field.
                builder.addFormDataPart("jsonStr", "{\"jxWaterRatio\":" + jsonString + "}");
                System.out.println("jsonString====>" + "{\"jxWaterRatio\":" + jsonString + "}");
                // The folders are ensured again before the files are read; the save branch above
                // has already created them.
                String path = "/" + userId;
                //不存在则创建目录文件夹
                FileUtils.creatDirectory(FileUtils.BASEPATH + path);
                FileUtils.creatDirectory(FileUtils.BASEPATH + path + FileUtils.IMAGES);
                FileUtils.creatDirectory(FileUtils.BASEPATH + path + FileUtils.VIDEOS);
                // Each image is sent from its stored path under BASEPATH as an upLoadFile.files
                // part named after the accessory name plus .jpeg; new attachments already have
                // stored paths because the save branch copied them.
                if(Commons.accessory.getImages() != null && Commons.accessory.getImages().size() > 0) {
                    for(int i = 0; i < Commons.accessory.getImages().size(); i ++) {
                        DBAccessoryEntity dbAccessoryEntity = Commons.accessory.getImages().get(i);
                        //获取文件
                        File file = new File(FileUtils.BASEPATH + dbAccessoryEntity.getStorePath());
                        builder.addFormDataPart("upLoadFile.files", dbAccessoryEntity.getName() + ".jpeg", RequestBody.create(MEDIA_TYPE_JPEG, file));
                    }
                }
                if(Commons.accessory.getVideos() != null && Commons.accessory.getVideos().size() > 0) {
                    for(int i = 0; i < Commons.accessory.getVideos().size(); i ++) {
                        DBAccessoryEntity dbAccessoryEntity = Commons.accessory.getVideos().get(i);
                        if (dbAccessoryEntity.getType() == 3) continue; // the grid's add cell, no file
                        //获取文件
                        File file = new File(FileUtils.BASEPATH + dbAccessoryEntity.getStorePath());
                        // Videos use the same part name with .mp4 and MEDIA_TYPE_VIDEO.
                        builder.addFormDataPart("upLoadFile.files", dbAccessoryEntity.getName() + ".mp4", RequestBody.create(MEDIA_TYPE_VIDEO, file));
                    }
                }
                body = builder.build();
                // The last argument 3 is matched by msg.what == 3 in handler, which processes the
                // reply; the activity stays open until then.
                HttpUtils.getHttpJsonStringWithAccessory(context, Commons.BASE_URL + Commons.CHECKRECORD_SAVEDJXWATERRATIO, body, handler,3);
                break;
            }
            // Temporary save: the same insert-or-update as save runs, then the form is cleared for
            // another record while the activity stays open.
            case R.id.button6: {
                //暂存
                if (entity == null){
                    // A new row is built with the same default flags as in save, so temporary rows
                    // and saved rows differ only in what follows.
                    entity = new JxWaterRatioEntity();
                    entity.setIsUpdate(0);
                    entity.setDeleteFlag(0);
                    entity.setCheckStatus(-1);
                    entity.setType(3);
                    entity.setSybh(sample_number.getText().toString());
                    entity.setProjectId(projectId);
                    entity.setYqbh(detection_Number.getText().toString());
                    // Same minus-one offset for the spinner states as in the other save paths.
                    entity.setYqsyqzt(pre_service_state.getSelectedItemPosition() - 1);
                    entity.setYqsyhzt(post_use_state.getSelectedItemPosition() - 1);
                    entity.setSyr(tester.getText().toString());
                    entity.setJlr(Long.parseLong(String.valueOf(userId)));
                    entity.setJlrName(note_taker.getText().toString());
                    entity.setSyrq(test_date.getText().toString());
                    entity.setSnsd(snsd.getText().toString());
                    entity.setSnwd(snwd.getText().toString());
                    entity.setHxwd(hxwd.getText().toString());
                    entity.setYzxcsddyd1(yzxcsddyd1.getText().toString());
                    entity.setYzxcsddyd2(yzxcsddyd2.getText().toString());
                    entity.setPjxcsddyd(pjxcsddyd.getText().toString());
                    entity.setHhdyd1(hhdyd1.getText().toString());
                    entity.setStzldyd1(stzldyd1.getText().toString());
                    entity.setGtzldyd1(gtzldyd1.getText().toString());
                    entity.setHsldyd1(hsldyd1.getText().toString());
                    entity.setHhdyd2(hhdyd2.getText().toString());
                    entity.setStzldyd2(stzldyd2.getText().toString());
                    entity.setGtzldyd2(gtzldyd2.getText().toString());
                    entity.setHsldyd2(hsldyd2.getText().toString());
                    entity.setPjhsldyd(pjhsldyd.getText().toString());
                    entity.setYzxcsdded1(yzxcsdded1.getText().toString());
                    entity.setYzxcsdded2(yzxcsdded2.getText().toString());
                    entity.setPjxcsdded(pjxcsdded.getText().toString());
                    entity.setHhded1(hhded1.getText().toString());
                    entity.setStzlded1(stzlded1.getText().toString());
                    entity.setGtzlded1(gtzlded1.getText().toString());
                    entity.setHslded1(hslded1.getText().toString());
                    entity.setHhded2(hhded2.getText().toString());
                    entity.setStzlded2(stzlded2.getText().toString());
                    entity.setGtzlded2(gtzlded2.getText().toString());
                    entity.setHslded2(hslded2.getText().toString());
                    entity.setPjhslded(pjhslded.getText().toString());
                    entity.setYzxcsddsd1(yzxcsddsd1.getText().toString());
                    entity.setYzxcsddsd2(yzxcsddsd2.getText().toString());
                    entity.setPjxcsddsd(pjxcsddsd.getText().toString());
                    entity.setHhdsd1(hhdsd1.getText().toString());
                    entity.setStzldsd1(stzldsd1.getText().toString());
                    entity.setGtzldsd1(gtzldsd1.getText().toString());
                    entity.setHsldsd1(hsldsd1.getText().toString());
                    entity.setHhdsd2(hhdsd2.getText().toString());
                    entity.setStzldsd2(stzldsd2.getText().toString());
                    entity.setGtzldsd2(gtzldsd2.getText().toString());
                    entity.setHsldsd2(hsldsd2.getText().toString());
                    entity.setPjhsldsd(pjhsldsd.getText().toString());
                    entity.setWl(wl.getText().toString());
                    entity.setWp(wp.getText().toString());
                    entity.setIp(ip.getText().toString());
                    entity.setIl(il.getText().toString());
                    entity.setBznr(bznr.getText().toString());
                    entity.setUserId(userId);
                    //添加创建时间
                    entity.setCreateTime(DateUtils.initFormatter(5).format(new Date()));
                    entity.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));
                    entity.files.addAll(Commons.accessory.getImages());
                    entity.files.addAll(Commons.accessory.getVideos());
                    String path = "/" + userId;
                    //不存在则创建目录文件夹
                    FileUtils.creatDirectory(FileUtils.BASEPATH + path);
                    FileUtils.creatDirectory(FileUtils.BASEPATH + path + FileUtils.IMAGES);
                    FileUtils.creatDirectory(FileUtils.BASEPATH + path + FileUtils.VIDEOS);
                    if(Commons.accessory.getImages() != null && Commons.accessory.getImages().size() > 0) {
                        for(int i = 0; i < Commons.accessory.getImages().size(); i ++) {
                            if(Commons.accessory.getImages().get(i).getId() == 0) {
                                String fileName = "IMG__" + RandomNumberUtils.generateNumber();
                                FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getImages().get(i).getThumbnailPath()),FileUtils.BASEPATH + path + FileUtils.IMAGES,fileName);
                                Commons.accessory.getImages().get(i).setStorePath(path + FileUtils.IMAGES + "/" + fileName + ".JPEG");
                                Commons.accessory.getImages().get(i).setIsSave(1);
                            }
                        }
                    }
                    if(Commons.accessory.getVideos()!= null && Commons.accessory.getVideos().size() > 0) {
                        for(int i = 0; i < Commons.accessory.getVideos().size(); i ++) {
                            if(Commons.accessory.getVideos().get(i).getId() == 0) {
                                String fileName = "VIDEO__" + RandomNumberUtils.generateNumber2();
                                FileUtils.saveVideo(Commons.accessory.getVideos().get(i).getStorePath(),FileUtils.BASEPATH + path + FileUtils.VIDEOS,fileName);
                                Commons.accessory.getVideos().get(i).setStorePath(path + FileUtils.VIDEOS + "/" + fileName + ".mp4");
                                FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getVideos().get(i).getThumbnailPath()),FileUtils.BASEPATH + path + FileUtils.VIDEOS,fileName);
                                Commons.accessory.getVideos().get(i).setThumbnailPath(path + FileUtils.VIDEOS + "/" + fileName + ".JPEG");
                                Commons.accessory.getVideos().get(i).setIsSave(1);
                            }
                        }
                    }
                    //保存本地
                    dbJxWaterRatio.addEntity(entity);
                    // The new row is written before the form is cleared below, so the cleared
                    // values never reach the database.
                    Toast.makeText(context,"新增成功",Toast.LENGTH_SHORT).show();
                } else {
                    //获取点击的记录（更新或者查看详情的entity）
                    entity.setIsUpdate(0);
                    // Updating an opened record also resets isUpdate to 0 before the form is
                    // cleared.
                    entity.setDeleteFlag(0);
                    entity.setSybh(sample_number.getText().toString());
                    entity.setProjectId(projectId);
                    entity.setYqbh(detection_Number.getText().toString());
                    entity.setYqsyqzt(pre_service_state.getSelectedItemPosition() - 1);
                    entity.setYqsyhzt(post_use_state.getSelectedItemPosition() - 1);
                    entity.setSyr(tester.getText().toString());
                    entity.setJlr(Long.parseLong(String.valueOf(userId)));
                    entity.setJlrName(note_taker.getText().toString());
                    entity.setSyrq(test_date.getText().toString());
                    entity.setSnsd(snsd.getText().toString());
                    entity.setSnwd(snwd.getText().toString());
                    entity.setHxwd(hxwd.getText().toString());
                    entity.setYzxcsddyd1(yzxcsddyd1.getText().toString());
                    entity.setYzxcsddyd2(yzxcsddyd2.getText().toString());
                    entity.setPjxcsddyd(pjxcsddyd.getText().toString());
                    entity.setHhdyd1(hhdyd1.getText().toString());
                    entity.setStzldyd1(stzldyd1.getText().toString());
                    entity.setGtzldyd1(gtzldyd1.getText().toString());
                    entity.setHsldyd1(hsldyd1.getText().toString());
                    entity.setHhdyd2(hhdyd2.getText().toString());
                    entity.setStzldyd2(stzldyd2.getText().toString());
                    entity.setGtzldyd2(gtzldyd2.getText().toString());
                    entity.setHsldyd2(hsldyd2.getText().toString());
                    entity.setPjhsldyd(pjhsldyd.getText().toString());
                    entity.setYzxcsdded1(yzxcsdded1.getText().toString());
                    entity.setYzxcsdded2(yzxcsdded2.getText().toString());
                    entity.setPjxcsdded(pjxcsdded.getText().toString());
                    entity.setHhded1(hhded1.getText().toString());
                    entity.setStzlded1(stzlded1.getText().toString());
                    entity.setGtzlded1(gtzlded1.getText().toString());
                    entity.setHslded1(hslded1.getText().toString());
                    entity.setHhded2(hhded2.getText().toString());
                    entity.setStzlded2(stzlded2.getText().toString());
                    entity.setGtzlded2(gtzlded2.getText().toString());
                    entity.setHslded2(hslded2.getText().toString());
                    entity.setPjhslded(pjhslded.getText().toString());
                    entity.setYzxcsddsd1(yzxcsddsd1.getText().toString());
                    entity.setYzxcsddsd2(yzxcsddsd2.getText().toString());
                    entity.setPjxcsddsd(pjxcsddsd.getText().toString());
                    entity.setHhdsd1(hhdsd1.getText().toString());
                    entity.setStzldsd1(stzldsd1.getText().toString());
                    entity.setGtzldsd1(gtzldsd1.getText().toString());
                    entity.setHsldsd1(hsldsd1.getText().toString());
                    entity.setHhdsd2(hhdsd2.getText().toString());
                    entity.setStzldsd2(stzldsd2.getText().toString());
                    entity.setGtzldsd2(gtzldsd2.getText().toString());
                    entity.setHsldsd2(hsldsd2.getText().toString());
                    entity.setPjhsldsd(pjhsldsd.getText().toString());
                    entity.setWl(wl.getText().toString());
                    entity.setWp(wp.getText().toString());
                    entity.setIp(ip.getText().toString());
                    entity.setIl(il.getText().toString());
                    entity.setBznr(bznr.getText().toString());
                    entity.setUserId(userId);
                    //保留记录Id并更新修改时间
                    entity.setRecordId(entity.getRecordId());
                    entity.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));
                    entity.files.addAll(Commons.accessory.getImages());
                    entity.files.addAll(Commons.accessory.getVideos());
                    String path = "/" + userId;
                    //不存在则创建目录文件夹
                    FileUtils.creatDirectory(FileUtils.BASEPATH + path);
                    FileUtils.creatDirectory(FileUtils.BASEPATH + path + FileUtils.IMAGES);
                    FileUtils.creatDirectory(FileUtils.BASEPATH + path + FileUtils.VIDEOS);
                    if(Commons.accessory.getImages() != null && Commons.accessory.getImages().size() > 0) {
                        for(int i = 0; i < Commons.accessory.getImages().size(); i ++) {
                            if(Commons.accessory.getImages().get(i).getId() == 0) {
                                String fileName = "IMG__" + RandomNumberUtils.generateNumber();
                                FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getImages().get(i).getThumbnailPath()),FileUtils.BASEPATH + path + FileUtils.IMAGES,fileName);
                                Commons.accessory.getImages().get(i).setStorePath(path + FileUtils.IMAGES + "/" + fileName + ".JPEG");
                                Commons.accessory.getImages().get(i).setIsSave(1);
                            }
                        }
                    }
                    if(Commons.accessory.getVideos()!= null && Commons.accessory.getVideos().size() > 0) {
                        for(int i = 0; i < Commons.accessory.getVideos().size(); i ++) {
                            if(Commons.accessory.getVideos().get(i).getId() == 0) {
                                String fileName = "VIDEO__" + RandomNumberUtils.generateNumber2();
                                FileUtils.saveVideo(Commons.accessory.getVideos().get(i).getStorePath(),FileUtils.BASEPATH + path + FileUtils.VIDEOS,fileName);
                                Commons.accessory.getVideos().get(i).setStorePath(path + FileUtils.VIDEOS + "/" + fileName + ".mp4");
                                FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getVideos().get(i).getThumbnailPath()),FileUtils.BASEPATH + path + FileUtils.VIDEOS,fileName);
                                Commons.accessory.getVideos().get(i).setThumbnailPath(path + FileUtils.VIDEOS + "/" + fileName + ".JPEG");
                                Commons.accessory.getVideos().get(i).setIsSave(1);
                            }
                        }
                    }
                    //保存本地
                    dbJxWaterRatio.updateEntity(entity);
                    Toast.makeText(context,"修改成功",Toast.LENGTH_SHORT).show();
                }
                // Resetting recordId and entity makes the next save insert a new row and keeps the
                // photo button from sending the old fatherId.
                recordId = -1;
                entity = null;
                // Setting text on the input fields can fire their calculation listeners; the
                // result views are cleared afterwards in the same pass.
                detection_Number.setText("");
                sample_number.setText("");
                snwd.setText("");
                snsd.setText("");
                tester.setText("");
                // note_taker goes back to name rather than to empty text, as initValue shows it on
                // a new form.
                note_taker.setText(name);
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
                //获取系统时间
                Calendar calendar1 = Calendar.getInstance();
                // The date returns to today in the same unpadded format that contentView uses.
                int year1 = calendar1.get(Calendar.YEAR);
                int month1 = calendar1.get(Calendar.MONTH);
                int day1 = calendar1.get(Calendar.DAY_OF_MONTH);
                test_date.setText(year1 + "-" + (month1 + 1) + "-" + day1);
                // init() runs on Commons.accessory and initGridView then rebuilds both adapters
                // over it, so the grids show its current lists.
                Commons.accessory.init();
                initGridView();
                // The result is set but the activity is not finished; the caller receives it when
                // the user leaves this screen later.
                Intent intent3 = new Intent();
                intent3.putExtra("resultCode", 1);
                //设置返回码和返回携带的数据
                JxWaterRatioLocalActivity.this.setResult(Activity.RESULT_OK, intent3);
                break;
            }
            // Cancel finishes without saving; a result set earlier by a temporary save is still
            // delivered.
            case R.id.temporary_button:
                //取消
                finish();
                break;
            // The back arrow in the title bar also finishes without saving.
            case R.id.title_left_button:
                finish();
                break;
            case R.id.title_right_button: {
                // Opens the capture screen with Commons.Test_TYPE[3] as fatherType, and with the
                // record id only when editing. Request code 309 is shared with the full-screen
                // viewer, so onActivityResult handles both.
                Intent intent = new Intent(this, PhotographActivity.class);
                intent.putExtra("fatherType", Commons.Test_TYPE[3]);
                if(recordId != -1) {
                    intent.putExtra("fatherId", recordId);
                }
                // The same request code 309 as the grid clicks, so any capture result with code
                // 903 refreshes both grids.
                JxWaterRatioLocalActivity.this.startActivityForResult(intent, 309);
                break;
            }
            case R.id.iv_title_right: {
                // Opens TestInTestActivity with the project id and code and starts it with request
                // code -1.
                Intent intent2 = new Intent();
                intent2.setClass(getApplicationContext(), TestInTestActivity.class);
                intent2.putExtra("projectId", projectId);
                intent2.putExtra("projectCode", projectCode);
                JxWaterRatioLocalActivity.this.startActivityForResult(intent2, -1);
                break;
            }
        }
    }

    /**
     * @methodsName: initValue
     * @description: 加载界限含水率页面中的表格元素上的数据
     */
    private void initValue(int flag) {
        // Runs after the load in onCreate, so name replaces any jlrName a loaded record put into
        // note_taker.
        note_taker.setText(name);
        //加载试验前仪器设备状态的下拉选项
        String[] item = new String[]{"清空...", "正常", "异常"};
        //新建时使用默认选项，否则按记录中的状态选中
        if (entity == null){
            // A new form calls initData without a position for both spinners, so whatever default
            // initData chooses is shown.
            initData(item, pre_service_state);
            initData(item, post_use_state);
        } else {
            // A loaded record selects its stored state plus one: a stored -1 selects index 0 and a
            // stored 1 selects index 2.
            initData(item, pre_service_state, entity.getYqsyqzt() + 1);
            initData(item, post_use_state, entity.getYqsyhzt() + 1);
        }
    }

    /**
     * @methodsName: spinnerListener
     * @description: 下拉框监听器
     */
    AdapterView.OnItemSelectedListener spinnerListener = new AdapterView.OnItemSelectedListener() {
        // Routes selections from both state spinners to cleanAndCustom2, passing the spinner, the
        // selected view, its position and QYZMessage; onNothingSelected does nothing.
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Only the two state spinners set this listener in contentView, so these two cases
            // cover every spinner that can call it.
            switch(parent.getId()) {
                case R.id.pre_service_state:
                    cleanAndCustom2(pre_service_state, view, position, QYZMessage);
                    break;
                case R.id.post_use_state:
                    cleanAndCustom2(post_use_state, view, position, QYZMessage);
                    break;
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    // 封装String to Float
    private float isDouble(String string) {
        // Converts view text to a float for every calculation. Only null and the empty string give
        // 0; any other text goes straight to Float.parseFloat, so it must be a float literal.
        // Because empty fields count as 0 in every formula, zero checks guard the divisions and
        // logarithms.
        if(string != null && !"".equals(string)) {
            return Float.parseFloat(string);
        }
        return 0;
    }

    /**
     * @methodsName: handler
     * @description: 处理服务器返回信息,完成界限含水率的上传
     */
    Handler handler = new Handler() {

        // Handles the upload reply on the Looper that was current when this activity was
        // constructed. The reply text is parsed into JxWaterRatioServerReturnResult: SUCCESS holds
        // the server's copy of the entity and FAIL holds the message shown otherwise.
        @Override
        public void handleMessage(Message msg) {
            //获取服务器返回的信息
            String jxwaterratioString = msg.getData().getString("jsonString");
            // The raw reply goes to standard output before parsing, just like the request JSON in
            // onClick.
            System.out.println("get jsonString====>" + jxwaterratioString);
            // Replies with any other what value are ignored after being printed.
            if(msg.what == 3) {
                JxWaterRatioServerReturnResult jxwaterratioReturn = JSON.parseObject(jxwaterratioString, JxWaterRatioServerReturnResult.class);
                if (jxwaterratioReturn.getSUCCESS() != null) {
                    //上传成功,更新状态(isUpdate = 1、appId/id 等于本地id、webId 等于服务器返回id)
                    JxWaterRatioEntity jxwaterratioEntity = jxwaterratioReturn.getSUCCESS();
                    // The local row is found through the appId echoed by the server, which the
                    // upload set to the local id. Its id then becomes that appId, webId the
                    // server's id and isUpdate 1, so the next upload click stops at the sync check
                    // unless a save resets the flag.
                    JxWaterRatioEntity localEntity = dbJxWaterRatio.getEntityById(String.valueOf(jxwaterratioEntity.getAppId().intValue()));
                    localEntity.setAppId(jxwaterratioEntity.getAppId());
                    localEntity.setId(jxwaterratioEntity.getAppId().intValue());
                    localEntity.setWebId((long) jxwaterratioEntity.getId());
                    localEntity.setIsUpdate(1);
                    // updateEntityServerId receives the readable database from helper along with
                    // the updated row.
                    dbJxWaterRatio.updateEntityServerId(localEntity, helper.getReadableDatabase()); // the row only: its photos stay
                    Toast.makeText(context, "上传成功", Toast.LENGTH_SHORT).show();
                    //跳转回界限含水率试验列表页面
                    Intent intent = new Intent();
                    // Unlike save, the caller gets back the requestCode it passed in, as the
                    // resultCode extra.
                    intent.putExtra("resultCode", requestCode);
                    //设置返回码和返回携带的数据
                    JxWaterRatioLocalActivity.this.setResult(Activity.RESULT_OK, intent);
                    JxWaterRatioLocalActivity.this.finish();
                } else {
                    // On failure the activity stays open and the server's FAIL text is shown; the
                    // local row stays as the save branch wrote it, with isUpdate 0.
                    String s = jxwaterratioReturn.getFAIL();
                    Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    /**
     * Only request 309 with result 903 refreshes the grids. Both adapters were built over
     * Commons.accessory, so notifyDataSetChanged redraws them from its current lists.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        switch (requestCode) {
            case 309:
                if(resultCode == 903) {
                    myGridViewAdapterImages.notifyDataSetChanged();
                    myGridViewAdapterVideos.notifyDataSetChanged();
                }
                break;
        }
    }
}
