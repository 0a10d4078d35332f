/*
 * Lets a user record one soil sample, attach photos and videos, and then either keep it in the
 * local database, keep it and clear the form for the next sample, or keep it and send it to the
 * server. onCreate reads the intent extras, binds the views and, when recordId is not -1, loads a
 * stored record. It also adds watchers that limit decimals and fill qysd2 from qysd. Media lives
 * in the shared Commons.accessory object, which the two grids, the photo and fullscreen screens,
 * and every save path read and write. The upload reply comes back through the Handler under what
 * 123; it marks the local row as synced and closes the screen.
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
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.fastjson.JSON;
import com.velbedex.smartrockdatamanagementsystem.R;
import com.velbedex.smartrockdatamanagementsystem.adapter.MyGridViewAdapter;
import com.velbedex.smartrockdatamanagementsystem.common.Commons;
import com.velbedex.smartrockdatamanagementsystem.db.DBSoilSample;
import com.velbedex.smartrockdatamanagementsystem.entity.DBAccessoryEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.SoilSampleEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.SoilSampleServerReturnResult;
import com.velbedex.smartrockdatamanagementsystem.myview.MyGridView;
import com.velbedex.smartrockdatamanagementsystem.myview.MyProgressDialog;
import com.velbedex.smartrockdatamanagementsystem.utils.DateUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.FileUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.HttpUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.NetworkUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.RandomNumberUtils;

import java.io.File;
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Holds the form state for one record at a time. soilSampleEntity stays null until a record is
 * loaded or first saved, and whether it is null decides if a save inserts or updates. userId,
 * name, helper, dbAccessory, initData, cleanAndCustom2, QYZMessage and the MEDIA_TYPE constants
 * are inherited, not declared here.
 */
public class SoilSampleNumberLocalActivity extends BasicActivity implements View.OnClickListener {

    /**
     * Application context taken in onCreate; used for every toast, the network check and the
     * upload call.
     */
    private Context context;
    private ConstraintLayout head;
    private ImageView returnButton;
    private ImageView photographButton;
    private EditText jcbh; //检查编号
    private EditText sybh;//试样编号
    private Spinner yplb;//样品类别
    private EditText zkh;//钻孔号
    private EditText qysd;//取样深度
    /**
     * Filled with qysd plus 0.2 whenever qysd changes, but still editable; every save path
     * requires its value to be no smaller than qysd.
     */
    private EditText qysd2;//取样深度
    /**
     * Always shows the inherited name and is made non-focusable in contentView, so the keyboard
     * never edits it.
     */
    private EditText jlr;//记录人
    /**
     * Holds the date as unpadded year-month-day text; it opens a date picker on click instead of
     * taking typed input.
     */
    private EditText syrq;//试验日期
    private TextView syrq_textview;//试验日期内容
    private EditText syyj;
    private EditText snwd;
    private EditText snsd;
    private EditText tl;//土类
    private EditText color;//顏色
    private EditText zt;//狀態
    private EditText jycd;
    private EditText zw;
    private EditText qw;
    private EditText yzcd;
    private ConstraintLayout bottom_layout_id;
    private Button saveButton;//保存按鈕
    private Button temporaryButton;//取消
    private MyGridView ivGv; //显示选择照片
    private MyGridView videoGv;//显示选择视频
    /**
     * The image adapter (type 0) and the video adapter (type 1) are built over the same
     * Commons.accessory; onActivityResult notifies both when a child screen returns 903.
     */
    private MyGridViewAdapter myGridViewAdapterImages;
    private MyGridViewAdapter myGridViewAdapterVideos;
    /**
     * Every read and write of soil sample rows on this screen goes through this object, built over
     * the inherited helper.
     */
    private DBSoilSample dbSoilSample;
    private Button button2;
    /**
     * Local row id from the intent, -1 for a new record; the save-and-reset button sets it back to
     * -1.
     */
    private int recordId;
    /**
     * Project id from the intent, 0 when absent; copied into the entity on every save.
     */
    private int projectId;
    /**
     * Null until a record is loaded in onCreate or a save creates one. Save-and-reset sets it back
     * to null so that the next save inserts a new row.
     */
    private SoilSampleEntity soilSampleEntity;
    private Button button6;
    /**
     * Value passed by the caller. Every RESULT_OK intent set by this screen sends it back under
     * the extra resultCode.
     */
    int requestCode;
    private String projectCode;
    private Button record_button;
    /**
     * Multipart form for the upload, built anew on every upload press; body is the finished
     * request handed to HttpUtils.
     */
    private MultipartBody.Builder builder;
    private MultipartBody body;
    public MyProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_soil_sample_number_local);
        // Extras fall back to defaults: projectId 0, recordId -1 for a new record, requestCode 0.
        // projectCode is null when the extra is absent.
        projectId = getIntent().getIntExtra("projectId", 0);
        projectCode = getIntent().getStringExtra("projectCode");
        recordId = getIntent().getIntExtra("recordId", -1);
        requestCode = getIntent().getIntExtra("requestCode", 0);
        context = getApplicationContext();
        dbSoilSample = new DBSoilSample(helper);
        // Re-initialised before the stored images and videos below are appended to its lists, and
        // before the grids are built over it.
        Commons.accessory.init();
        // The views must be bound before the load below, which writes into them.
        topView();
        contentView();
        bottomView();
        // Existing record: each text field is filled from the stored entity, which also replaces
        // the default date that contentView put into syrq.
        if (recordId != -1) {
            // The local id is passed to getEntityById as a string.
            soilSampleEntity = dbSoilSample.getEntityById(String.valueOf(recordId));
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
            tl.setText(soilSampleEntity.getTl());
            color.setText(soilSampleEntity.getYs());
            zt.setText(soilSampleEntity.getZt());
            jycd.setText(soilSampleEntity.getJycd());
            zw.setText(soilSampleEntity.getZw());
            qw.setText(soilSampleEntity.getQw());
            yzcd.setText(soilSampleEntity.getYzcd());

            // Stored media for this record is fetched by record id, Commons.Test_TYPE[0] and
            // Commons.ACCESSORY_TYPE[0] for images or ACCESSORY_TYPE[1] for videos. The same
            // Test_TYPE[0] is sent to PhotographActivity as fatherType. A null or empty result
            // adds nothing.
            List<DBAccessoryEntity> images = dbAccessory.getAccessoryByIdAndType(recordId, Commons.Test_TYPE[0], Commons.ACCESSORY_TYPE[0]);
            if (images != null && images.size() > 0) {
                Commons.accessory.getImages().addAll(images);
            }
            List<DBAccessoryEntity> videos = dbAccessory.getAccessoryByIdAndType(recordId, Commons.Test_TYPE[0], Commons.ACCESSORY_TYPE[1]);
            if (videos != null && videos.size() > 0) {
                Commons.accessory.getVideos().addAll(videos);
            }
        }
        // Runs after the load because it picks the spinner setup by whether soilSampleEntity is
        // set.
        initValue(1);
        // The watchers are attached after the stored values were set, so loading a record neither
        // trims nor recomputes them. Any later edit of qysd replaces whatever is in qysd2.
        qysd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trims the text to two decimals, then derives qysd2. For 1.234 the dot is at
                // index 1 and 5 - 1 - 1 = 3 digits follow it, so the character at index 4 is
                // deleted and 1.23 remains. Changing the Editable here runs this method again,
                // which then finds 2 digits and stops. A pasted 1.23456 therefore loses one digit
                // per nested call until 1.23 is left.
                String temp = s.toString();
                // 如果输入的字符串中包含“.”时，表示为小数点。
                int posDot = temp.indexOf(".");

                // 小数点位数
                if (posDot >= 0 && temp.length() - posDot - 1 > 2) {
                    s.delete(posDot + 3, posDot + 4);
                }
                // Empty text or a lone dot clears qysd2 without parsing. Otherwise, with qysd
                // 1.23, rounding to two places gives 1.23. Adding 0.2F gives a float that can
                // print with extra digits, such as 1.4300001. The second rounding turns it back
                // into 1.43, which is what qysd2 shows.
                if (qysd.getText().toString().length() > 0 && !".".equals(qysd.getText().toString())){
                    float qyf = Float.parseFloat(qysd.getText().toString());
                    float qyfclv=new BigDecimal(qyf).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                    float qyfd = qyfclv + 0.2F;
                    float qyfdclv = new BigDecimal(qyfd).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                    qysd2.setText(String.valueOf(qyfdclv));
                }else {
                    qysd2.setText("");
                }

            }
        });
        qysd2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same two-decimal trim as for qysd, with nothing derived. posDot <= 0 returns
                // early, so text with no dot, or with the dot first as in .123, is left as typed.
                String temp = s.toString();
                // 如果输入的字符串中包含“.”时，表示为小数点。
                int posDot = temp.indexOf(".");
                if (posDot <= 0) {
                    return;
                }
                // 小数点位数
                if (temp.length() - posDot - 1 > 2) {
                    s.delete(posDot + 3, posDot + 4);
                }
            }
        });
        // snsd, and snwd below, use the same trim rule as qysd2, including the early return when
        // the dot is missing or first.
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
                // 如果输入的字符串中包含“.”时，表示为小数点。
                int posDot = temp.indexOf(".");
                if (posDot <= 0) {
                    return;
                }
                // 小数点位数
                if (temp.length() - posDot - 1 > 2) {
                    s.delete(posDot + 3, posDot + 4);
                }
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
                String temp = s.toString();
                // 如果输入的字符串中包含“.”时，表示为小数点。
                int posDot = temp.indexOf(".");
                if (posDot <= 0) {
                    return;
                }
                // 小数点位数
                if (temp.length() - posDot - 1 > 2) {
                    s.delete(posDot + 3, posDot + 4);
                }
            }
        });
        // Built last, after Commons.accessory has received any stored media, so both grids show it
        // from the start.
        initGridView();
    }

    /**
     * 为界面控件添加值
     */
    private void initValue(int value) {
        // The recorder field shows the inherited name for new and loaded records alike; the saves
        // store name itself, not this field's text.
        jlr.setText(name);
        // Spinner entries in order; a save stores the text of whichever entry is selected, so
        // choosing position 0 stores that first entry's text.
        String[] yplbType = {"清空...","原状样", "扰动样"};
        // A new record gets the plain list. A loaded one also passes its stored yplb text to the
        // three-argument initData.
        if (soilSampleEntity == null) {
            initData(yplbType, yplb);
        } else {
            initData(yplbType, yplb, soilSampleEntity.getYplb());
        }
    }

    /**
     * 初始化照片和视频的显示
     */
    private void initGridView() {

        // Both adapters share Commons.accessory and differ only by the 0 or 1 passed in. This is
        // called from onCreate and again after save-and-reset, where fresh adapters replace the
        // old ones.
        myGridViewAdapterImages = new MyGridViewAdapter(this, 0, Commons.accessory);
        ivGv.setAdapter(myGridViewAdapterImages);

        myGridViewAdapterVideos = new MyGridViewAdapter(this, 1, Commons.accessory);
        videoGv.setAdapter(myGridViewAdapterVideos);

    }

    /**
     * Sets up the shared title bar: the title text, a camera icon on the right button, and click
     * routing of the left and right buttons to onClick.
     */
    private void topView() {
        head = findViewById(R.id.bolck_titlebar);
        ImageView returnButton = head.findViewById(R.id.title_left_button);
        TextView titleView = head.findViewById(R.id.titleView);
        photographButton = head.findViewById(R.id.title_right_button);
        titleView.setText("试样编号");
        Drawable photo = getResources().getDrawable(R.mipmap.icon_photo);
        photographButton.setVisibility(View.VISIBLE);
        photographButton.setImageDrawable(photo);
        photographButton.setOnClickListener(this);
        returnButton.setOnClickListener(this);
    }

    private void contentView() {

        jcbh = findViewById(R.id.jcbh);
        sybh = findViewById(R.id.sybh);
        yplb = findViewById(R.id.yplb);
        // The listener is attached here, before initValue fills the spinner in onCreate.
        yplb.setOnItemSelectedListener(spinnerListener);
        zkh = findViewById(R.id.zkh);
        qysd = findViewById(R.id.qysd);
        qysd2 = findViewById(R.id.qysd2);
        jlr = findViewById(R.id.jlr);
        // jlr, and syrq below, take no focus and show no cursor, so the soft keyboard cannot edit
        // them. syrq changes only through the date picker opened in onClick.
        jlr.setCursorVisible(false);
        jlr.setFocusable(false);
        jlr.setFocusableInTouchMode(false);
        syrq = findViewById(R.id.syrq);
        syrq_textview = findViewById(R.id.syrq_textview);
        syyj = findViewById(R.id.syyj);
        snwd = findViewById(R.id.snwd);
        snsd = findViewById(R.id.snsd);
        tl = findViewById(R.id.tl);
        color = findViewById(R.id.color);
        zt = findViewById(R.id.zt);
        jycd = findViewById(R.id.jycd);
        zw = findViewById(R.id.zw);
        qw = findViewById(R.id.qw);
        yzcd = findViewById(R.id.yzcd);
        // The default date is today. Calendar.MONTH counts from 0, hence month + 1, and no part is
        // zero-padded, so month 3 and day 5 print as -3-5 after the year.
        Calendar calendar = Calendar.getInstance();
        int todayYear = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        syrq = (EditText) findViewById(R.id.syrq);
        syrq.setText(todayYear + "-" + (month + 1) + "-" + day);
        //日期选择
        syrq.setOnClickListener(this);
        syrq.setCursorVisible(false);
        syrq.setFocusable(false);
        syrq.setFocusableInTouchMode(false);
        //照片
        ivGv = findViewById(R.id.iv_gv);
        //视频
        videoGv = findViewById(R.id.video_gv);
        ivGv = findViewById(R.id.iv_gv);
        //视频
        videoGv = findViewById(R.id.video_gv);

        // Tapping an image opens ImageAndVideoFullscreen with its store path, thumbnail path, type
        // and isSave flag under request 309. onActivityResult redraws the grids if that screen
        // returns 903.
        ivGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DBAccessoryEntity dbAccessoryEntity = (DBAccessoryEntity) parent.getItemAtPosition(position);
                Intent intent = new Intent(SoilSampleNumberLocalActivity.this, ImageAndVideoFullscreen.class);
                intent.putExtra("path", dbAccessoryEntity.getStorePath());
                intent.putExtra("thumbnailpath", dbAccessoryEntity.getThumbnailPath());
                intent.putExtra("type", dbAccessoryEntity.getType());
                intent.putExtra("isSave", dbAccessoryEntity.getIsSave());
                startActivityForResult(intent, 309);
            }
        });

        // Video items send the same extras except thumbnailpath, also under request 309.
        videoGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DBAccessoryEntity dbAccessoryEntity = (DBAccessoryEntity) parent.getItemAtPosition(position);
                Intent intent = new Intent(SoilSampleNumberLocalActivity.this, ImageAndVideoFullscreen.class);
                intent.putExtra("path", dbAccessoryEntity.getStorePath());
                intent.putExtra("type", dbAccessoryEntity.getType());
                intent.putExtra("isSave", dbAccessoryEntity.getIsSave());
                startActivityForResult(intent, 309);
            }
        });

        // button6 is the save-and-reset button handled in onClick.
        button6 = findViewById(R.id.button6);
        button6.setOnClickListener(this);
    }

    /**
     * save_button saves and closes, record_button saves and uploads, temporary_button closes
     * without saving; all three go through onClick.
     */
    private void bottomView() {
        bottom_layout_id = findViewById(R.id.bottom_layout_id);
        saveButton = (Button) bottom_layout_id.findViewById(R.id.save_button);
        saveButton.setOnClickListener(this);
        record_button = (Button) bottom_layout_id.findViewById(R.id.record_button);
        record_button.setOnClickListener(this);
        temporaryButton = (Button) bottom_layout_id.findViewById(R.id.temporary_button);
        temporaryButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches each click by view id. The three save paths, save_button, record_button and
        // button6, each check the depths, write the row and copy new media before their own last
        // step.
        switch (v.getId()) {
            //日期选择器
            case R.id.syrq_textview:
                Calendar calendar = Calendar.getInstance();
                int todayYear = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        syrq.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
                    }
                }, todayYear, month, day).show();
                break;
            // The picker opens on today's date, not on the date already in syrq. The chosen date
            // is written back in the same unpadded year-month-day form.
            case R.id.syrq:
                Calendar calendar2 = Calendar.getInstance();
                int todayYear2 = calendar2.get(Calendar.YEAR);
                int month2 = calendar2.get(Calendar.MONTH);
                int day2 = calendar2.get(Calendar.DAY_OF_MONTH);
                new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        syrq.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
                    }
                }, todayYear2, month2, day2).show();
                break;
            // Closes without saving and without setting a result.
            case R.id.title_left_button:
                finish();
                break;
            // Camera button: PhotographActivity works with Commons.accessory under request 309.
            // fatherId is sent only for a stored record, so for a new record that extra is absent.
            case R.id.title_right_button:
                Intent intent = new Intent(this, PhotographActivity.class);
                intent.putExtra("fatherType", Commons.Test_TYPE[0]);

                if (recordId != -1) {
                    intent.putExtra("fatherId", recordId);
                }
                startActivityForResult(intent, 309);
                break;
            case R.id.titleView:
                finish();
                break;
            // Leaves without writing anything and without setting a result.
            case R.id.temporary_button:
                finish();
                break;
            case R.id.save_button:


                // Empty or lone-dot text counts as 0, so two empty depths pass (0 >= 0). With qysd
                // 1.5 and qysd2 1.2, nothing is saved and a toast asks for correct depths.
                float f1 = isDouble(qysd.getText().toString());
                float f2 = isDouble(qysd2.getText().toString());
                if (f2 >= f1) {
                    // No entity yet means insert. The new row gets isUpdate 0, deleteFlag 0 and
                    // type 8, and both its create and update times are formatted by
                    // DateUtils.initFormatter(5).
                    if (soilSampleEntity == null) {
                        soilSampleEntity = new SoilSampleEntity();
                        soilSampleEntity.setIsUpdate(0);
                        soilSampleEntity.setDeleteFlag(0);
                        soilSampleEntity.setType(8);
                        soilSampleEntity.setCheckCode(jcbh.getText().toString());
                        soilSampleEntity.setProjectId(projectId);
                        soilSampleEntity.setSybh(sybh.getText().toString());
                        // Stores the selected entry's text, not its position.
                        soilSampleEntity.setYplb(yplb.getItemAtPosition(yplb.getSelectedItemPosition()).toString());
                        soilSampleEntity.setZkh(zkh.getText().toString());
                        soilSampleEntity.setQysd(qysd.getText().toString());
                        soilSampleEntity.setQysdjs(qysd2.getText().toString());
                        // jlr takes userId as a long; jlrName takes the inherited name, not the
                        // text in the jlr field.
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
                        soilSampleEntity.setCreateTime(DateUtils.initFormatter(5).format(new Date()));
                        soilSampleEntity.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        // The entity's files list receives the current images, then the videos,
                        // before the copy loops below change their paths and isSave flags.
                        soilSampleEntity.files.addAll(Commons.accessory.getImages());
                        soilSampleEntity.files.addAll(Commons.accessory.getVideos());

                        // Media is copied into a folder per user. With userId 7, dirStr is /7, and
                        // the images and videos folders are created under FileUtils.BASEPATH + /7.
                        String dirStr = "/" + userId;
                        //创建用户相应的文件夹
                        FileUtils.creatDirectory(FileUtils.BASEPATH + dirStr);
                        FileUtils.creatDirectory(FileUtils.BASEPATH + dirStr + FileUtils.IMAGES);
                        FileUtils.creatDirectory(FileUtils.BASEPATH + dirStr + FileUtils.VIDEOS);
                        // Only entries whose id is 0 are copied; the rest keep their paths. Each
                        // image is decoded from its thumbnail path under BASEPATH and saved under
                        // a random IMG__ name. Its storePath then becomes the path relative to
                        // BASEPATH ending in .JPEG, and isSave becomes 1.
                        if (Commons.accessory.getImages() != null && Commons.accessory.getImages().size() > 0) {
                            for (int i = 0; i < Commons.accessory.getImages().size(); i++) {
                                if (Commons.accessory.getImages().get(i).getId() == 0) {
                                    String imageName = "IMG__" + RandomNumberUtils.generateNumber();
                                    Bitmap bitmap = BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getImages().get(i).getThumbnailPath());
                                    FileUtils.saveBitmap(bitmap, FileUtils.BASEPATH + dirStr + FileUtils.IMAGES, imageName);
                                    Commons.accessory.getImages().get(i).setStorePath(dirStr + FileUtils.IMAGES + "/" + imageName + ".JPEG");
                                    Commons.accessory.getImages().get(i).setIsSave(1);
                                }
                            }
                        }
                        // Each new video is copied from its current storePath under a random
                        // VIDEO__ name before storePath is reassigned, because the copy needs the
                        // old path. Its thumbnail is likewise decoded from the old thumbnail path
                        // and re-saved beside the video with the same base name.
                        if (Commons.accessory.getVideos() != null && Commons.accessory.getVideos().size() > 0) {
                            for (int i = 0; i < Commons.accessory.getVideos().size(); i++) {
                                if (Commons.accessory.getVideos().get(i).getId() == 0) {
                                    String videosName = "VIDEO__" + RandomNumberUtils.generateNumber2();
                                    FileUtils.saveVideo(Commons.accessory.getVideos().get(i).getStorePath(), FileUtils.BASEPATH + dirStr + FileUtils.VIDEOS, videosName);
                                    Commons.accessory.getVideos().get(i).setStorePath(dirStr + FileUtils.VIDEOS + "/" + videosName + ".mp4");
                                    //生成缩略图
                                    Bitmap bitmap = BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getVideos().get(i).getThumbnailPath());
                                    FileUtils.saveBitmap(bitmap, FileUtils.BASEPATH + dirStr + FileUtils.VIDEOS, videosName);
                                    Commons.accessory.getVideos().get(i).setThumbnailPath(dirStr + FileUtils.VIDEOS + "/" + videosName + ".JPEG");
                                    Commons.accessory.getVideos().get(i).setIsSave(1);
                                }
                            }
                        }                        //加入数据库
                        // Inserts the row, then confirms with a toast.
                        dbSoilSample.addEntity(soilSampleEntity);
                        Toast.makeText(context, "新增成功", Toast.LENGTH_SHORT).show();
                    } else {
                        //修改数据
                        soilSampleEntity.setIsUpdate(0);
                        // Update path: isUpdate goes back to 0 even for a row that was synced, so
                        // it counts as unsent again. createTime keeps its stored value and only
                        // updateTime changes.
                        soilSampleEntity.setDeleteFlag(0);
                        soilSampleEntity.setCheckCode(jcbh.getText().toString());
                        soilSampleEntity.setProjectId(projectId);
                        soilSampleEntity.setSybh(sybh.getText().toString());
                        soilSampleEntity.setYplb(yplb.getItemAtPosition(yplb.getSelectedItemPosition()).toString());
                        soilSampleEntity.setZkh(zkh.getText().toString());
                        soilSampleEntity.setQysd(qysd.getText().toString());
                        soilSampleEntity.setQysdjs(qysd2.getText().toString());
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
                        soilSampleEntity.files.addAll(Commons.accessory.getImages());
                        soilSampleEntity.files.addAll(Commons.accessory.getVideos());

                        String dirStr = "/" + userId;
                        //创建用户相应的文件夹
                        FileUtils.creatDirectory(FileUtils.BASEPATH + dirStr);
                        FileUtils.creatDirectory(FileUtils.BASEPATH + dirStr + FileUtils.IMAGES);
                        FileUtils.creatDirectory(FileUtils.BASEPATH + dirStr + FileUtils.VIDEOS);
                        if (Commons.accessory.getImages() != null && Commons.accessory.getImages().size() > 0) {
                            for (int i = 0; i < Commons.accessory.getImages().size(); i++) {
                                if (Commons.accessory.getImages().get(i).getId() == 0) {
                                    String imageName = "IMG__" + RandomNumberUtils.generateNumber();
                                    Bitmap bitmap = BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getImages().get(i).getThumbnailPath());
                                    FileUtils.saveBitmap(bitmap, FileUtils.BASEPATH + dirStr + FileUtils.IMAGES, imageName);
                                    Commons.accessory.getImages().get(i).setStorePath(dirStr + FileUtils.IMAGES + "/" + imageName + ".JPEG");
                                    Commons.accessory.getImages().get(i).setIsSave(1);
                                }
                            }
                        }
                        if (Commons.accessory.getVideos() != null && Commons.accessory.getVideos().size() > 0) {
                            for (int i = 0; i < Commons.accessory.getVideos().size(); i++) {
                                if (Commons.accessory.getVideos().get(i).getId() == 0) {
                                    String videosName = "VIDEO__" + RandomNumberUtils.generateNumber2();
                                    FileUtils.saveVideo(Commons.accessory.getVideos().get(i).getStorePath(), FileUtils.BASEPATH + dirStr + FileUtils.VIDEOS, videosName);
                                    Commons.accessory.getVideos().get(i).setStorePath(dirStr + FileUtils.VIDEOS + "/" + videosName + ".mp4");
                                    //生成缩略图
                                    Bitmap bitmap = BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getVideos().get(i).getThumbnailPath());
                                    FileUtils.saveBitmap(bitmap, FileUtils.BASEPATH + dirStr + FileUtils.VIDEOS, videosName);
                                    Commons.accessory.getVideos().get(i).setThumbnailPath(dirStr + FileUtils.VIDEOS + "/" + videosName + ".JPEG");
                                    Commons.accessory.getVideos().get(i).setIsSave(1);
                                }
                            }
                        }                        //更新数据库
                        // Updates the row. The same result intent as for an insert is then set.
                        dbSoilSample.updateEntity(soilSampleEntity);
                        Toast.makeText(context, "修改成功", Toast.LENGTH_SHORT).show();
                    }
                    // Sends the caller's requestCode back under resultCode and closes the screen.
                    Intent intent2 = new Intent();
                    intent2.putExtra("resultCode", requestCode);
                    setResult(RESULT_OK, intent2);
                    finish();
                } else {
                    Toast.makeText(context, "请正确填写取土深度", Toast.LENGTH_SHORT).show();
                }


                break;

            case R.id.record_button://上传
                // Without a network connection the press stops here, and nothing is saved either.
                if (!NetworkUtils.isNetworkConnected(context)) {
                    Toast.makeText(context, "网络连接失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The files list is emptied first because the save below appends the current media
                // to it again. Without this, repeated presses on the same entity would add the
                // same media again.
                if (soilSampleEntity != null) {
                    soilSampleEntity.files.clear();
                }
                float r1 = isDouble(qysd.getText().toString());
                float r2 = isDouble(qysd2.getText().toString());
                // Same depth rule and the same insert-or-update as save_button, but with no toast
                // and without closing. The row is written before any network call, so a failed
                // upload still leaves it stored locally.
                if (r2 >= r1) {
                    if (soilSampleEntity == null) {
                        soilSampleEntity = new SoilSampleEntity();
                        soilSampleEntity.setIsUpdate(0);
                        soilSampleEntity.setDeleteFlag(0);
                        soilSampleEntity.setType(8);
                        soilSampleEntity.setCheckCode(jcbh.getText().toString());
                        soilSampleEntity.setProjectId(projectId);
                        soilSampleEntity.setSybh(sybh.getText().toString());
                        soilSampleEntity.setYplb(yplb.getItemAtPosition(yplb.getSelectedItemPosition()).toString());
                        soilSampleEntity.setZkh(zkh.getText().toString());
                        soilSampleEntity.setQysd(qysd.getText().toString());
                        soilSampleEntity.setQysdjs(qysd2.getText().toString());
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
                        soilSampleEntity.setCreateTime(DateUtils.initFormatter(5).format(new Date()));
                        soilSampleEntity.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        soilSampleEntity.files.addAll(Commons.accessory.getImages());
                        soilSampleEntity.files.addAll(Commons.accessory.getVideos());

                        String dirStr = "/" + userId;
                        //创建用户相应的文件夹
                        FileUtils.creatDirectory(FileUtils.BASEPATH + dirStr);
                        FileUtils.creatDirectory(FileUtils.BASEPATH + dirStr + FileUtils.IMAGES);
                        FileUtils.creatDirectory(FileUtils.BASEPATH + dirStr + FileUtils.VIDEOS);
                        if (Commons.accessory.getImages() != null && Commons.accessory.getImages().size() > 0) {
                            for (int i = 0; i < Commons.accessory.getImages().size(); i++) {
                                if (Commons.accessory.getImages().get(i).getId() == 0) {
                                    String imageName = "IMG__" + RandomNumberUtils.generateNumber();
                                    Bitmap bitmap = BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getImages().get(i).getThumbnailPath());
                                    FileUtils.saveBitmap(bitmap, FileUtils.BASEPATH + dirStr + FileUtils.IMAGES, imageName);
                                    Commons.accessory.getImages().get(i).setStorePath(dirStr + FileUtils.IMAGES + "/" + imageName + ".JPEG");
                                    Commons.accessory.getImages().get(i).setIsSave(1);
                                }
                            }
                        }
                        if (Commons.accessory.getVideos() != null && Commons.accessory.getVideos().size() > 0) {
                            for (int i = 0; i < Commons.accessory.getVideos().size(); i++) {
                                if (Commons.accessory.getVideos().get(i).getId() == 0) {
                                    String videosName = "VIDEO__" + RandomNumberUtils.generateNumber2();
                                    FileUtils.saveVideo(Commons.accessory.getVideos().get(i).getStorePath(), FileUtils.BASEPATH + dirStr + FileUtils.VIDEOS, videosName);
                                    Commons.accessory.getVideos().get(i).setStorePath(dirStr + FileUtils.VIDEOS + "/" + videosName + ".mp4");
                                    //生成缩略图
                                    Bitmap bitmap = BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getVideos().get(i).getThumbnailPath());
                                    FileUtils.saveBitmap(bitmap, FileUtils.BASEPATH + dirStr + FileUtils.VIDEOS, videosName);
                                    Commons.accessory.getVideos().get(i).setThumbnailPath(dirStr + FileUtils.VIDEOS + "/" + videosName + ".JPEG");
                                    Commons.accessory.getVideos().get(i).setIsSave(1);
                                }
                            }
                        }                        //加入数据库
                        dbSoilSample.addEntity(soilSampleEntity);
                    } else {
                        //修改数据
                        soilSampleEntity.setIsUpdate(0);
                        soilSampleEntity.setDeleteFlag(0);
                        soilSampleEntity.setCheckCode(jcbh.getText().toString());
                        soilSampleEntity.setProjectId(projectId);
                        soilSampleEntity.setSybh(sybh.getText().toString());
                        soilSampleEntity.setYplb(yplb.getItemAtPosition(yplb.getSelectedItemPosition()).toString());
                        soilSampleEntity.setZkh(zkh.getText().toString());
                        soilSampleEntity.setQysd(qysd.getText().toString());
                        soilSampleEntity.setQysdjs(qysd2.getText().toString());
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
                        soilSampleEntity.files.addAll(Commons.accessory.getImages());
                        soilSampleEntity.files.addAll(Commons.accessory.getVideos());
                        String dirStr = "/" + userId;
                        //创建用户相应的文件夹
                        FileUtils.creatDirectory(FileUtils.BASEPATH + dirStr);
                        FileUtils.creatDirectory(FileUtils.BASEPATH + dirStr + FileUtils.IMAGES);
                        FileUtils.creatDirectory(FileUtils.BASEPATH + dirStr + FileUtils.VIDEOS);
                        if (Commons.accessory.getImages() != null && Commons.accessory.getImages().size() > 0) {
                            for (int i = 0; i < Commons.accessory.getImages().size(); i++) {
                                if (Commons.accessory.getImages().get(i).getId() == 0) {
                                    String imageName = "IMG__" + RandomNumberUtils.generateNumber();
                                    Bitmap bitmap = BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getImages().get(i).getThumbnailPath());
                                    FileUtils.saveBitmap(bitmap, FileUtils.BASEPATH + dirStr + FileUtils.IMAGES, imageName);
                                    Commons.accessory.getImages().get(i).setStorePath(dirStr + FileUtils.IMAGES + "/" + imageName + ".JPEG");
                                    Commons.accessory.getImages().get(i).setIsSave(1);
                                }
                            }
                        }
                        if (Commons.accessory.getVideos() != null && Commons.accessory.getVideos().size() > 0) {
                            for (int i = 0; i < Commons.accessory.getVideos().size(); i++) {
                                if (Commons.accessory.getVideos().get(i).getId() == 0) {
                                    String videosName = "VIDEO__" + RandomNumberUtils.generateNumber2();
                                    FileUtils.saveVideo(Commons.accessory.getVideos().get(i).getStorePath(), FileUtils.BASEPATH + dirStr + FileUtils.VIDEOS, videosName);
                                    Commons.accessory.getVideos().get(i).setStorePath(dirStr + FileUtils.VIDEOS + "/" + videosName + ".mp4");
                                    //生成缩略图
                                    Bitmap bitmap = BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getVideos().get(i).getThumbnailPath());
                                    FileUtils.saveBitmap(bitmap, FileUtils.BASEPATH + dirStr + FileUtils.VIDEOS, videosName);
                                    Commons.accessory.getVideos().get(i).setThumbnailPath(dirStr + FileUtils.VIDEOS + "/" + videosName + ".JPEG");
                                    Commons.accessory.getVideos().get(i).setIsSave(1);
                                }
                            }
                        }
                        //更新数据库
                        dbSoilSample.updateEntity(soilSampleEntity);
                    }
                    //上传或修改数据
                    int state = -1;//状态
                    if (soilSampleEntity != null) {
                        state = soilSampleEntity.getIsUpdate();
                        // The local id is copied into appId; the handler looks the local row up by
                        // the appId the server sends back.
                        soilSampleEntity.setAppId((long) soilSampleEntity.getId());
                    }
                    if (state == 1) {
                        Toast.makeText(context, "此记录和网络数据同步，无需上传", Toast.LENGTH_SHORT).show();
                    } else {
                        // The whole entity is serialised with fastjson and sent in the jsonStr
                        // form field, wrapped in an outer object under the key soilSample.
                        String jsonString = JSON.toJSONString(soilSampleEntity);
                        builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                        builder.addFormDataPart("jsonStr", "{\"soilSample\":" + jsonString + "}");
                        System.out.println("jsonString====>" + "{\"soilSample\":" + jsonString + "}");
                        //创建用户相应的文件夹
                        String dirStr = "/" + userId;
                        FileUtils.creatDirectory(FileUtils.BASEPATH + dirStr);
                        FileUtils.creatDirectory(FileUtils.BASEPATH + dirStr + FileUtils.IMAGES);
                        FileUtils.creatDirectory(FileUtils.BASEPATH + dirStr + FileUtils.VIDEOS);
                        //需要上传的文件
                        if (Commons.accessory.getImages() != null && Commons.accessory.getImages().size() > 0) {
                            for (int i = 0; i < Commons.accessory.getImages().size(); i++) {
                                DBAccessoryEntity dbAccessoryEntityPLimages1 = Commons.accessory.getImages().get(i);
                                String path1 = FileUtils.BASEPATH + dbAccessoryEntityPLimages1.getStorePath();
                                File file = new File(path1);
                                builder.addFormDataPart("upLoadFile.files", dbAccessoryEntityPLimages1.getName() + ".jpeg", RequestBody.create(MEDIA_TYPE_JPEG, file));

                            }
                        }
                        // Videos use the same part name, a .mp4 filename and MEDIA_TYPE_VIDEO.
                        if (Commons.accessory.getVideos() != null && Commons.accessory.getVideos().size() > 0) {
                            for (int i = 0; i < Commons.accessory.getVideos().size(); i++) {
                                DBAccessoryEntity dbAccessoryEntityPLVideo = Commons.accessory.getVideos().get(i);
                                if (dbAccessoryEntityPLVideo.getType() == 3) continue; // the grid's add cell, no file
                                String videosPath = FileUtils.BASEPATH + dbAccessoryEntityPLVideo.getStorePath();
                                File video_file = new File(videosPath);
                                builder.addFormDataPart("upLoadFile.files", dbAccessoryEntityPLVideo.getName() + ".mp4", RequestBody.create(MEDIA_TYPE_VIDEO, video_file));
                            }
                        }
                        body = builder.build();
                        // Posts to Commons.BASE_URL + CHECKRECORD_SAVESOILSAMPLE. handler and 123
                        // are passed along; handler's case 123 parses the reply.
                        HttpUtils.getHttpJsonStringWithAccessory(context, Commons.BASE_URL + Commons.CHECKRECORD_SAVESOILSAMPLE, body, handler, 123);

                    }
                } else {
                    Toast.makeText(context, "请正确填写取土深度", Toast.LENGTH_SHORT).show();
                }


                break;
            // Save and reset: same depth check and insert-or-update as save_button, but the screen
            // stays open for the next sample.
            case R.id.button6://保存并重置
                float f3 = isDouble(qysd.getText().toString());
                float f4 = isDouble(qysd2.getText().toString());

                if (f4 >= f3) {
                    if (soilSampleEntity == null) {
                        soilSampleEntity = new SoilSampleEntity();
                        soilSampleEntity.setIsUpdate(0);
                        soilSampleEntity.setDeleteFlag(0);
                        soilSampleEntity.setType(8);
                        soilSampleEntity.setCheckCode(jcbh.getText().toString());
                        soilSampleEntity.setProjectId(projectId);
                        soilSampleEntity.setSybh(sybh.getText().toString());
                        soilSampleEntity.setYplb(yplb.getItemAtPosition(yplb.getSelectedItemPosition()).toString());
                        soilSampleEntity.setZkh(zkh.getText().toString());
                        soilSampleEntity.setQysd(qysd.getText().toString());
                        soilSampleEntity.setQysdjs(qysd2.getText().toString());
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
                        soilSampleEntity.setCreateTime(DateUtils.initFormatter(5).format(new Date()));
                        soilSampleEntity.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        soilSampleEntity.files.addAll(Commons.accessory.getImages());
                        soilSampleEntity.files.addAll(Commons.accessory.getVideos());

                        String dirStr = "/" + userId;
                        //创建用户相应的文件夹
                        FileUtils.creatDirectory(FileUtils.BASEPATH + dirStr);
                        FileUtils.creatDirectory(FileUtils.BASEPATH + dirStr + FileUtils.IMAGES);
                        FileUtils.creatDirectory(FileUtils.BASEPATH + dirStr + FileUtils.VIDEOS);
                        if (Commons.accessory.getImages() != null && Commons.accessory.getImages().size() > 0) {
                            for (int i = 0; i < Commons.accessory.getImages().size(); i++) {
                                if (Commons.accessory.getImages().get(i).getId() == 0) {
                                    String imageName = "IMG__" + RandomNumberUtils.generateNumber();
                                    Bitmap bitmap = BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getImages().get(i).getThumbnailPath());
                                    FileUtils.saveBitmap(bitmap, FileUtils.BASEPATH + dirStr + FileUtils.IMAGES, imageName);
                                    Commons.accessory.getImages().get(i).setStorePath(dirStr + FileUtils.IMAGES + "/" + imageName + ".JPEG");
                                    Commons.accessory.getImages().get(i).setIsSave(1);
                                }
                            }
                        }
                        if (Commons.accessory.getVideos() != null && Commons.accessory.getVideos().size() > 0) {
                            for (int i = 0; i < Commons.accessory.getVideos().size(); i++) {
                                if (Commons.accessory.getVideos().get(i).getId() == 0) {
                                    String videosName = "VIDEO__" + RandomNumberUtils.generateNumber2();
                                    FileUtils.saveVideo(Commons.accessory.getVideos().get(i).getStorePath(), FileUtils.BASEPATH + dirStr + FileUtils.VIDEOS, videosName);
                                    Commons.accessory.getVideos().get(i).setStorePath(dirStr + FileUtils.VIDEOS + "/" + videosName + ".mp4");
                                    //生成缩略图
                                    Bitmap bitmap = BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getVideos().get(i).getThumbnailPath());
                                    FileUtils.saveBitmap(bitmap, FileUtils.BASEPATH + dirStr + FileUtils.VIDEOS, videosName);
                                    Commons.accessory.getVideos().get(i).setThumbnailPath(dirStr + FileUtils.VIDEOS + "/" + videosName + ".JPEG");
                                    Commons.accessory.getVideos().get(i).setIsSave(1);
                                }
                            }
                        }                        //加入数据库
                        dbSoilSample.addEntity(soilSampleEntity);
                        Toast.makeText(context, "新增成功", Toast.LENGTH_SHORT).show();
                    } else {
                        //修改数据
                        soilSampleEntity.setIsUpdate(0);
                        soilSampleEntity.setDeleteFlag(0);
                        soilSampleEntity.setCheckCode(jcbh.getText().toString());
                        soilSampleEntity.setProjectId(projectId);
                        soilSampleEntity.setSybh(sybh.getText().toString());
                        soilSampleEntity.setYplb(yplb.getItemAtPosition(yplb.getSelectedItemPosition()).toString());
                        soilSampleEntity.setZkh(zkh.getText().toString());
                        soilSampleEntity.setQysd(qysd.getText().toString());
                        soilSampleEntity.setQysdjs(qysd2.getText().toString());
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
                        soilSampleEntity.files.addAll(Commons.accessory.getImages());
                        soilSampleEntity.files.addAll(Commons.accessory.getVideos());
                        String dirStr = "/" + userId;
                        //创建用户相应的文件夹
                        FileUtils.creatDirectory(FileUtils.BASEPATH + dirStr);
                        FileUtils.creatDirectory(FileUtils.BASEPATH + dirStr + FileUtils.IMAGES);
                        FileUtils.creatDirectory(FileUtils.BASEPATH + dirStr + FileUtils.VIDEOS);
                        if (Commons.accessory.getImages() != null && Commons.accessory.getImages().size() > 0) {
                            for (int i = 0; i < Commons.accessory.getImages().size(); i++) {
                                if (Commons.accessory.getImages().get(i).getId() == 0) {
                                    String imageName = "IMG__" + RandomNumberUtils.generateNumber();
                                    Bitmap bitmap = BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getImages().get(i).getThumbnailPath());
                                    FileUtils.saveBitmap(bitmap, FileUtils.BASEPATH + dirStr + FileUtils.IMAGES, imageName);
                                    Commons.accessory.getImages().get(i).setStorePath(dirStr + FileUtils.IMAGES + "/" + imageName + ".JPEG");
                                    Commons.accessory.getImages().get(i).setIsSave(1);
                                }
                            }
                        }
                        if (Commons.accessory.getVideos() != null && Commons.accessory.getVideos().size() > 0) {
                            for (int i = 0; i < Commons.accessory.getVideos().size(); i++) {
                                if (Commons.accessory.getVideos().get(i).getId() == 0) {
                                    String videosName = "VIDEO__" + RandomNumberUtils.generateNumber2();
                                    FileUtils.saveVideo(Commons.accessory.getVideos().get(i).getStorePath(), FileUtils.BASEPATH + dirStr + FileUtils.VIDEOS, videosName);
                                    Commons.accessory.getVideos().get(i).setStorePath(dirStr + FileUtils.VIDEOS + "/" + videosName + ".mp4");
                                    //生成缩略图
                                    Bitmap bitmap = BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getVideos().get(i).getThumbnailPath());
                                    FileUtils.saveBitmap(bitmap, FileUtils.BASEPATH + dirStr + FileUtils.VIDEOS, videosName);
                                    Commons.accessory.getVideos().get(i).setThumbnailPath(dirStr + FileUtils.VIDEOS + "/" + videosName + ".JPEG");
                                    Commons.accessory.getVideos().get(i).setIsSave(1);
                                }
                            }
                        }                        //更新数据库
                        dbSoilSample.updateEntity(soilSampleEntity);
                        Toast.makeText(context, "修改成功", Toast.LENGTH_SHORT).show();
                    }

                    // Clearing recordId and the entity makes the next save insert a new row
                    // instead of updating this one. Only the two depths and the date are reset;
                    // every other field keeps its text for the next sample.
                    this.recordId = -1;
                    this.soilSampleEntity = null;
                    qysd.setText("");
                    qysd2.setText("");
                    Calendar calendar4 = Calendar.getInstance();
                    int todayYear4 = calendar4.get(Calendar.YEAR);
                    int month4 = calendar4.get(Calendar.MONTH);
                    int day4 = calendar4.get(Calendar.DAY_OF_MONTH);
                    syrq.setText(todayYear4 + "-" + (month4 + 1) + "-" + day4);
                    // Media is re-initialised and new adapters are built over it, so the grids
                    // redraw for the next sample.
                    Commons.accessory.init();
                    initGridView();

                    // The OK result is set without finishing, so the caller gets it whenever the
                    // user later leaves. A later close through the back button does not replace
                    // it.
                    Intent intent2 = new Intent();
                    intent2.putExtra("resultCode", requestCode);
                    setResult(RESULT_OK, intent2);
                } else {
                    Toast.makeText(context, "请正确填写取土深度", Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }

    /**
     * Returns 0 for null, empty or lone "." text and otherwise the parsed float. Despite the name
     * it returns a float, not a check.
     */
    private float isDouble(String s) {
        // Any other text goes to Float.parseFloat, so 1. parses as 1.0 and .5 as 0.5.
        if (s == null || "".equals(s) || ".".equals(s)) {
            return 0.0f;
        } else {
            return Float.parseFloat(s);
        }
    }

    /**
     * Receives the upload reply, read from the message Bundle under the key jsonString.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            String jsonString = bundle.getString("jsonString");

            switch (msg.what) {

                case 123:
                    // The reply is parsed into SoilSampleServerReturnResult. A non-null SUCCESS
                    // means the server stored the record; otherwise FAIL holds the message to
                    // show.
                    SoilSampleServerReturnResult serverReturnResult = JSON.parseObject(jsonString, SoilSampleServerReturnResult.class);
                    //服务器返回的信息对象
                    if (serverReturnResult.getSUCCESS() != null) {
                        SoilSampleEntity se = serverReturnResult.getSUCCESS();
                        // The server sends back appId, which the upload set from the local id, so
                        // it locates the local row. The row's id is set from that value, webId
                        // takes the server's own id, and isUpdate 1 marks the row as in sync until
                        // a later save resets it to 0.
                        SoilSampleEntity ce = dbSoilSample.getEntityById(String.valueOf(se.getAppId().intValue()));
                        ce.setAppId(se.getAppId());
                        ce.setId(se.getAppId().intValue());
                        ce.setWebId(se.getId());
                        ce.setIsUpdate(1);
                        dbSoilSample.updateEntity(ce);
                        Toast.makeText(context, "上传成功", Toast.LENGTH_SHORT).show();
                        Intent intent2 = new Intent();
                        intent2.putExtra("resultCode", requestCode);
                        setResult(RESULT_OK, intent2);
                        // Sets the same OK result as a save and closes the screen.
                        finish();
                    } else {
                        // On failure the screen stays open with the form unchanged, so the user
                        // can press upload again.
                        String failString = serverReturnResult.getFAIL();
                        Toast.makeText(context, failString, Toast.LENGTH_SHORT).show();
                    }

                    break;
                default:
                    break;
            }

        }
    };

    AdapterView.OnItemSelectedListener spinnerListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Only the yplb spinner is routed to cleanAndCustom2, with the selected view, the
            // position and QYZMessage.
            if (parent.getId() == R.id.yplb) {
                cleanAndCustom2(yplb, view, position, QYZMessage);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 309 is the request code for both the camera screen and the fullscreen viewer. A 903 from
        // either only triggers a redraw, since both adapters were built over Commons.accessory;
        // any other result leaves the grids as they are.
        if (requestCode == 309 && resultCode == 903) {
            myGridViewAdapterImages.notifyDataSetChanged();
            myGridViewAdapterVideos.notifyDataSetChanged();
        }
    }
}
