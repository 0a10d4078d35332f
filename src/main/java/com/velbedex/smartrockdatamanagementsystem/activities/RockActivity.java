/*
 * Records one rock layer of a borehole log: the screen collects depths, the linked stratum code,
 * rock property choices from pick lists, a free-text description and photos or videos, then writes
 * the record through DBRecordYT. onCreate sets up the views, reads the project, point and record
 * ids from the intent, and picks new or edit mode by whether a recordId was passed. In edit mode
 * it preloads the stored record and its accessories into the shared Commons.accessory holder. Both
 * save buttons validate the form, copy unsaved media into a per-record folder, and then insert or
 * update the record. "sure" then finishes with RESULT_OK, while button3 resets the form for the
 * next layer and stays open. A repeating location client fills the reset-distance field and the
 * coordinates stored with each record.
 */
package com.velbedex.smartrockdatamanagementsystem.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.velbedex.smartrockdatamanagementsystem.R;
import com.velbedex.smartrockdatamanagementsystem.adapter.MyGridViewAdapter;
import com.velbedex.smartrockdatamanagementsystem.common.Commons;
import com.velbedex.smartrockdatamanagementsystem.db.DBInitBasicsData;
import com.velbedex.smartrockdatamanagementsystem.db.DBRecordYT;
import com.velbedex.smartrockdatamanagementsystem.entity.ClassIficationObject;
import com.velbedex.smartrockdatamanagementsystem.entity.DBAccessoryEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.DBPointEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.ReturnedObject;
import com.velbedex.smartrockdatamanagementsystem.entity.RockSoilObject;
import com.velbedex.smartrockdatamanagementsystem.myview.MyEditText;
import com.velbedex.smartrockdatamanagementsystem.myview.MyGridView;
import com.velbedex.smartrockdatamanagementsystem.utils.ClassIficationEnum;
import com.velbedex.smartrockdatamanagementsystem.utils.DateUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.FileUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.NavigationBarUtil;
import com.velbedex.smartrockdatamanagementsystem.utils.NetworkUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.OnClickUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.RandomNumberUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.SharedPreferencesUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 岩土描述-岩石记录
 */
public class RockActivity extends YTBasicActivity implements View.OnClickListener {

    /**
     * Container of the sure and temp buttons; its bottom margin is raised when the device shows an
     * on-screen navigation bar.
     */
    private LinearLayout bottom_layout_id;
    /**
     * Read-only field fixed to the rock type name; saveObject copies its text into the record's
     * type name.
     */
    private EditText geotechnicalClassification;
    /**
     * Lower panel holding the offset field, the template spinner, the save-as-template button and
     * the description box.
     */
    private ConstraintLayout yt_bottom_layout_id;

    /**
     * Free-text description; it is saved into the record and is also the target that template
     * selection writes into.
     */
    private MyEditText soil_description;
    /**
     * Saves the custom template text held in shared preferences as a new template entry.
     */
    private Button saveTemplate;

    //标准记录编号(指地层编号)
    private EditText codeEditText;

    //复位距离
    private EditText offsetEditText;


    /**
     * Set to 1 for a new record, or to 2 once an existing record has been loaded. It also decides
     * whether the offset field is cleared at start-up.
     */
    private int type;  //为1是新建，为2是修改


    /**
     * Copies the property choices of the last saved record at this point into the form.
     */
    private Button button2;
    /**
     * sure saves and closes, button3 saves and starts a fresh record, and temp closes without
     * saving.
     */
    Button button3, sure, temp;

    //岩石属性按钮
    private Button ys_color;
    /**
     * Weathering-degree selector; a save is refused while it still shows the placeholder.
     */
    private Button ys_fhcd;
    /**
     * Selector for the basic quality grade, filled with values from Ⅰ to Ⅴ by initData.
     */
    private Button ys_jbzldj;
    /**
     * Structure-type selector, answered through request code 101.
     */
    private Button ys_jglx;
    /**
     * Hardness selector, answered through request code 104.
     */
    private Button ys_jycd;
    /**
     * Diggability selector, answered through request code 102.
     */
    private Button ys_kwx;
    /**
     * Integrity selector, answered through request code 105.
     */
    private Button ys_wzcd;

    /**
     * Not read or written anywhere in this class.
     */
    private RockSoilObject rockSoilObject2;

    /**
     * The depth intervals that both save paths check a new interval against, so that layers do not
     * overlap. It is reloaded after button3 saves, so the record just written is included in the
     * next check.
     */
    public List<RockSoilObject> listStartDeep;
    /**
     * The greatest end depth already recorded for this point; it is shown as the start depth of a
     * new record.
     */
    public float maxEndDeep;


    //预设模板关联
    private Spinner template;
    /**
     * Template entries handed to initData3 when the template spinner is populated.
     */
    List<ClassIficationObject> mbList = new ArrayList<>();


    /**
     * Database access for the rock and soil records. It is rebuilt on the shared helper after each
     * button3 save.
     */
    private DBRecordYT dbRockSoilYT;

    /**
     * Read from the "id" intent extra.
     */
    private int id;

    /**
     * Application context used for most toasts, so they do not hold on to this activity.
     */
    private Context context;

    /**
     * Both depth fields keep at most two decimal places through their text watchers.
     */
    private EditText startDeepEditText;
    private EditText endDeepEditText;

    /**
     * Non-null only in edit mode; it carries the id of the record being edited. button3 clears it
     * to switch back to new-record mode.
     */
    private ReturnedObject returnedObject;

    /**
     * Echoed back to the caller as the "resultCode" extra of the result intent.
     */
    private int resultCode;

    /**
     * Title bar layout; the title, photo and back views are looked up inside it.
     */
    private ConstraintLayout head;

    /**
     * Project code from the intent; onCreate reads it twice.
     */
    private String projectCode;

    //accessory 处理
    private String accDirName;

    /**
     * Back arrow in the title bar; it finishes without saving.
     */
    private ImageView returnButton;

    /**
     * TilterBar 功能按钮(拍照)
     */
    private ImageView photographButton;

    /**
     * The record shown in the form. It is the stored record in edit mode, an empty object after
     * initSelect for a new record, or a copy from button2. It must be non-null before initData3
     * and the spinner callback read its description.
     */
    private RockSoilObject rockSoilObject;

    /**
     * The order of steps matters: ids are read from the intent before any query, currentTemplate
     * is set before any lookup, Commons.accessory is reset before stored media is appended, and
     * initSelect runs before initData3 reads rockSoilObject.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //隐藏状态栏
        hideStatusBar(getWindow());
        setContentView(R.layout.activity_rock);

        //titleBar
        head = findViewById(R.id.bolck_titlebar);

        TextView tv = head.findViewById(R.id.titleView);
        tv.setText("岩土描述-岩石");
        tv.setClickable(true);
        // Tapping the title behaves like the back button: the listener finishes the activity.
        tv.setOnClickListener(listener);

        // Every classification lookup, template query and saved record in this screen is scoped by
        // this template number. It has to be set before initData and the database queries below.
        currentTemplate = 11;

        //set Right Photograph Button icon
        Drawable photograph = getResources().getDrawable(R.mipmap.icon_photo);
        photographButton = head.findViewById(R.id.title_right_button);
        photographButton.setVisibility(View.GONE);
        photographButton.setImageDrawable(photograph);
        photographButton.setOnClickListener(listener);
        //标题栏返回
        returnButton = head.findViewById(R.id.title_left_button);
        returnButton.setOnClickListener(listener);
        button2 = findViewById(R.id.button2);
        button2.setOnClickListener(listener);

        // The project id is passed to the stratum picker opened from button_record_number.
        projectId = getIntent().getIntExtra("projectId", 0);
        projectCode = getIntent().getStringExtra("projectCode");
        context = getApplicationContext();
        initView(this);


        //初始化bean类
        Commons.accessory.init();

        startDeepEditText = findViewById(R.id.start_deep_edittext);
        endDeepEditText = findViewById(R.id.end_deep_edittext);

        // Keeps at most two digits after the decimal point. Example: typing "12.345" gives index 2
        // and 6 - 3 = 3 > 2, so delete(5, 6) leaves "12.34".
        startDeepEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String s = editable.toString();
                int index = s.indexOf(".");
                // With no dot (index -1) or a leading dot (index 0) no trimming happens, so ".123"
                // is left as typed.
                if (index <= 0) return;
                if ((s.length() - (index + 1)) > 2) {
                    // Removes the character just after the second decimal. The edit fires this
                    // watcher again, so a pasted "1.23456" shrinks one character per pass until
                    // "1.23" remains.
                    editable.delete(index + 3, index + 4);
                }

            }
        });

        // Same two-decimal limit as the start depth field, applied to the end depth.
        endDeepEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String s = editable.toString();
                int index = s.indexOf(".");
                if (index <= 0) return;
                if ((s.length() - (index + 1)) > 2) {
                    editable.delete(index + 3, index + 4);
                }

            }
        });
        geotechnicalClassification = findViewById(R.id.geotechnicalClassification);
        geotechnicalClassification.setText("岩石");
        // The classification text is fixed to "岩石" and cannot take focus, so saveObject always
        // finds text here.
        geotechnicalClassification.setFocusable(false);
        geotechnicalClassification.setFocusableInTouchMode(false);

        yt_bottom_layout_id = findViewById(R.id.yt_bottom_layout_id);

        ys_color = findViewById(R.id.ys_color);
        ys_color.setOnClickListener(this);
        ys_jycd = findViewById(R.id.ys_jycd);
        ys_jycd.setOnClickListener(this);
        ys_wzcd = findViewById(R.id.ys_wzcd);
        ys_wzcd.setOnClickListener(this);
        ys_wzcd = findViewById(R.id.ys_wzcd);
        ys_wzcd.setOnClickListener(this);
        ys_jbzldj = findViewById(R.id.ys_jbzldj);
        ys_jbzldj.setOnClickListener(this);
        ys_fhcd = findViewById(R.id.ys_fhcd);
        ys_fhcd.setOnClickListener(this);
        ys_kwx = findViewById(R.id.ys_kwx);
        ys_kwx.setOnClickListener(this);
        ys_jglx = findViewById(R.id.ys_jglx);
        ys_jglx.setOnClickListener(this);

        codeEditText = findViewById(R.id.record_number);
        offsetEditText = yt_bottom_layout_id.findViewById(R.id.Offset_distance);

        button3 = findViewById(R.id.button3);
        button3.setOnClickListener(listener);

        template = yt_bottom_layout_id.findViewById(R.id.template);
        template.setOnItemSelectedListener(spinnerListener);
        saveTemplate = yt_bottom_layout_id.findViewById(R.id.save_as_template);
        saveTemplate.setOnClickListener(listener);

        /*岩土列表*/
        soil_description = yt_bottom_layout_id.findViewById(R.id.soil_description);

        bottom_layout_id = findViewById(R.id.bottom_layout_id);
        sure = bottom_layout_id.findViewById(R.id.sure);
        sure.setOnClickListener(listener);
        temp = bottom_layout_id.findViewById(R.id.temp);
        temp.setOnClickListener(listener);

        ivGv = findViewById(R.id.iv_gv);
        videoGv = findViewById(R.id.video_gv);

        // Tapping an image opens it full screen. Request code 309 is shared by every media screen
        // opened here.
        ivGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DBAccessoryEntity accessoryEntity = (DBAccessoryEntity) parent.getItemAtPosition(position);

                Intent intent = new Intent(RockActivity.this, ImageAndVideoFullscreen.class);
                intent.putExtra("path", accessoryEntity.getStorePath());
                intent.putExtra("thumbnailpath", accessoryEntity.getThumbnailPath());
                intent.putExtra("type", accessoryEntity.getType());
                intent.putExtra("isSave", accessoryEntity.getIsSave());
                startActivityForResult(intent, 309);
            }
        });

        videoGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DBAccessoryEntity accessoryEntity = (DBAccessoryEntity) parent.getItemAtPosition(position);
                // An entry of type 3 in the video grid opens the capture screen instead of a
                // viewer. fatherId is sent only when an existing record is being edited.
                if (accessoryEntity != null && accessoryEntity.getType() == 3) {
                    Intent intent = new Intent(RockActivity.this, PhotographActivity.class);
                    intent.putExtra("fatherType", recordType);
                    if (recordId != -1) {
                        intent.putExtra("fatherId", recordId);
                    }
                    intent.putExtra("pointId", pointId);
                    startActivityForResult(intent, 309);
                } else {
                    // Any other video entry opens the full-screen viewer. Unlike the image viewer,
                    // this intent carries no thumbnail path.
                    Intent intent = new Intent(RockActivity.this, ImageAndVideoFullscreen.class);
                    intent.putExtra("path", accessoryEntity.getStorePath());
                    intent.putExtra("type", accessoryEntity.getType());
                    intent.putExtra("isSave", accessoryEntity.getIsSave());
                    startActivityForResult(intent, 309);
                }
            }
        });

        //禁止光标闪烁
        codeEditText.setCursorVisible(false);
        codeEditText.setFocusable(false);
        codeEditText.setFocusableInTouchMode(false);
        //禁止光标闪烁
        offsetEditText.setCursorVisible(false);
        offsetEditText.setFocusable(false);
        offsetEditText.setFocusableInTouchMode(false);


        //修改页面标准描述
        recordId = getIntent().getIntExtra("recordId", -1);

        if (recordId != -1) {
            returnedObject = new ReturnedObject();
            returnedObject.setId(recordId);
        }

        id = getIntent().getIntExtra("id", 0);
        projectCode = getIntent().getStringExtra("projectCode");
        // pointId defaults to -1. It scopes the record queries and the point lookup in
        // onLocationChanged.
        pointId = getIntent().getIntExtra("pointId", -1);

        resultCode = getIntent().getIntExtra("resultCode", -1);
        recordType = getIntent().getIntExtra("recordType", 0);

        // The media folder path at save time starts with this value, so a null extra would put
        // "null" into the folder name.
        accDirName = getIntent().getStringExtra("accDirName");
        //获取定位坐标
        getLocation();
        // helper is inherited, and dbRockSoilYT is created from it here, before the number and
        // depth queries that follow.
        dbRockSoilYT = new DBRecordYT(helper);

        maxEndDeep = 0f;
        // A project lead gets the next number and the start depth from queries that take only the
        // point, while other users get them from queries filtered by their own userId. Example: if
        // the query returns 3, the code shown is "YT-4".
        if (isRoleXMFZL()) {
            //项目负责人获取所有record_number
            recordCodeNumber = dbRockSoilYT.getRecordCodeNumber2(pointId);
            recordCodeNumber++;
            maxEndDeep = dbRockSoilYT.getRecordMaxEndDeep2(pointId);
        } else {
            recordCodeNumber = dbRockSoilYT.getRecordCodeNumber(userId, pointId);
            recordCodeNumber++;
            maxEndDeep = dbRockSoilYT.getRecordMaxEndDeep(userId, pointId);
        }

        if (returnedObject == null) {
            listStartDeep = dbRockSoilYT.getRecordStartDeeps(userId, pointId);
            type = 1;
            // Float concatenation gives text such as "0.0" or "5.5". The start depth begins where
            // the deepest existing layer ends.
            startDeepEditText.setText(maxEndDeep + "");
            codeEditText.setText("YT-" + recordCodeNumber);
            codeEditText.setCursorVisible(false);
            codeEditText.setFocusable(false);
            codeEditText.setFocusableInTouchMode(false);

        } else {
            // In edit mode the interval list is loaded with the edited record's id as well, which
            // is passed to getRecordStartDeeps.
            listStartDeep = dbRockSoilYT.getRecordStartDeeps(returnedObject.getId(), userId, pointId);
            //查询描述
            rockSoilObject = dbRockSoilYT.getRecoedById(returnedObject.getId());
            if (rockSoilObject != null) {
                // An edited record keeps its own stored number.
                recordCodeNumber = rockSoilObject.getRecordCodeNumber();
                //起始深度
                startDeepEditText.setText(rockSoilObject.getStartDeep());
                //结束深度
                endDeepEditText.setText(rockSoilObject.getEndDeep());
                //地层编号
                codeEditText.setText(rockSoilObject.getCode());
                //复位距离
                offsetEditText.setText(rockSoilObject.getOffset());
                //土质情况
                soil_description.setText(rockSoilObject.getDescription());
                codeEditText.setFocusable(false);
                codeEditText.setFocusableInTouchMode(false);
                type = 2;

                //根据记录id获取图片及视频对象
                List<DBAccessoryEntity> listImg = dbAccessory.getAccessoryByIdAndType(recordId, Commons.FATHER_TYPE[2], Commons.ACCESSORY_TYPE[0]);
                if (listImg != null && listImg.size() > 0) {
                    Commons.accessory.getImages().addAll(listImg);
                }
                List<DBAccessoryEntity> listVideo = dbAccessory.getAccessoryByIdAndType(recordId, Commons.FATHER_TYPE[2], Commons.ACCESSORY_TYPE[1]);
                if (listVideo != null && listVideo.size() > 0) {
                    Commons.accessory.getVideos().addAll(listVideo);
                }
                if (rockSoilObject.getIsUpdata() != 0) {
                    codeEditText.setCursorVisible(false);
                    codeEditText.setFocusable(false);
                    codeEditText.setFocusableInTouchMode(false);
                } else {
                    codeEditText.setCursorVisible(false);
                    codeEditText.setFocusable(false);
                    codeEditText.setFocusableInTouchMode(false);
                }
            }
        }


        //复位距离
        if (type != 2) {
            offsetEditText.setText("");
        }
        // Restarts the repeating location client; each fix updates the coordinates and the offset
        // field.
        getLocation2();
        initGridView();

        //如果有底部返回键就下移115像素
        if (NavigationBarUtil.hasNavigationBar(this)) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) bottom_layout_id.getLayoutParams();
            layoutParams.bottomMargin = 115;
            bottom_layout_id.setLayoutParams(layoutParams);
        }
        // initSelect must come before initData3, because it makes sure rockSoilObject is non-null
        // before getDescription is called on it.
        initSelect();
        initData();


        // Fills the template spinner from the YSMB entries saved for this user and template. The
        // two fixed options ("清空..." and "自定义") are passed along with them, and the description
        // box receives the current description.
        initData3(context, rockSoilObject, dbClassIfication.getClassIficationObjectListByUserIdAndType(userId, ClassIficationEnum.YSMB + "", currentTemplate), type, mbList,
                new String[]{"清空...", "自定义"}, ClassIficationEnum.YSMB, false, template, "", "", true, currentTemplate, soil_description, rockSoilObject.getDescription());
    }

    /**
     * Both adapters read from the shared Commons.accessory holder, with 0 selecting images and 1
     * selecting videos. Calling this again after the holder is reset rebinds the grids to the new
     * content.
     */
    void initGridView() {
        //显示图片
        myGridViewAdapterImages = new MyGridViewAdapter(this, 0, Commons.accessory);
        ivGv.setAdapter(myGridViewAdapterImages);
        //显示视频
        myGridViewAdapterVideos = new MyGridViewAdapter(this, 1, Commons.accessory);
        videoGv.setAdapter(myGridViewAdapterVideos);
    }


    /**
     * One handler serves every title, bottom and template button. The save cases validate in a
     * fixed order, and each failed check shows a toast and returns before anything is written.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.sure:
                    // The linked stratum button must show a real code. The placeholder "选择并关联"
                    // counts as empty.
                    if (button_record_number.getText() == null || button_record_number.getText().length() <= 0 || button_record_number.getText().toString().equals("选择并关联")) {
                        Toast.makeText(context, "地层编号不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    //基本的空值检查
                    if (startDeepEditText.getText() == null || startDeepEditText.getText().length() <= 0 || endDeepEditText.getText() == null || endDeepEditText.getText().length() <= 0) {
                        Toast.makeText(context, "深度不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    float startDeep;
                    float endDeep;
                    // Text that is not a number stops the save here instead of throwing later.
                    try {
                        startDeep = Float.parseFloat(startDeepEditText.getText().toString());
                        endDeep = Float.parseFloat(endDeepEditText.getText().toString());
                    } catch (NumberFormatException e) {
                        Toast.makeText(context, "深度格式不正确", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Written as a negation so that a parsed "NaN" is also rejected, because every
                    // comparison with NaN is false. Equal depths such as 3.00 to 3.00 fail as
                    // well.
                    if (!(endDeep > startDeep)) {
                        Toast.makeText(context, "终止深度必须大于起始深度", Toast.LENGTH_LONG).show();
                        return;
                    }

                    //深度区间判断
                    if (listStartDeep != null && listStartDeep.size() > 0) {
                        for (int i = 0; i < listStartDeep.size(); i++) {
                            RockSoilObject rockSoilObject = listStartDeep.get(i);
                            float startDeepDb = Float.parseFloat(rockSoilObject.getStartDeep());
                            float endDeepDb = Float.parseFloat(rockSoilObject.getEndDeep());
                            // Two intervals clash unless one ends where or before the other
                            // starts. Example: against a stored 2.00–5.00, the range 4–6 is
                            // refused, while 5–7 passes because 5 >= 5.
                            if (!(startDeep >= endDeepDb || endDeep <= startDeepDb)) {
                                Toast.makeText(context, SDMessage, Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                    }

                    // getText() returns a CharSequence here, so equals("请选择") is true only if the
                    // returned object itself equals that String.
                    if (naming_of_rock_and_soil_button == null || naming_of_rock_and_soil_button.getText() == null || naming_of_rock_and_soil_button.getText().length() <= 0 || naming_of_rock_and_soil_button.getText().equals("请选择")) {
                        Toast.makeText(context, "岩土定名不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (ys_fhcd == null || ys_fhcd.getText() == null || ys_fhcd.getText().length() <= 0 || ys_fhcd.getText().equals("请选择")) {
                        Toast.makeText(context, "风化程度不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    //方法内判断时候快速双击
                    if (OnClickUtils.isFastClick()) {
                        return;
                    }
                    //修改
                    if (returnedObject != null && recordId != -1) {

                        rockSoilObject.setCode(codeEditText.getText().toString());
                        rockSoilObject.setStartDeep(startDeepEditText.getText().toString());
                        rockSoilObject.setEndDeep(endDeepEditText.getText().toString());
                        rockSoilObject.setOffset(offsetEditText.getText().toString());
                        rockSoilObject.setDescription(soil_description.getText().toString());
                        //gps
                        rockSoilObject.setLongitude(String.valueOf(longitude));
                        rockSoilObject.setLatitude(String.valueOf(latitude));
                        rockSoilObject.setUserId(userId);
                        rockSoilObject.setPoint(pointId);
                        //土质情况
                        saveObject(rockSoilObject);
                        // recordCodeNumber was replaced with the stored record's own number in
                        // onCreate, so an edit keeps that number.
                        rockSoilObject.setRecordCodeNumber(recordCodeNumber);
                        rockSoilObject.setDeleteFlag(0);
                        rockSoilObject.setTemplate(currentTemplate);
                        rockSoilObject.setIsTemplate(0);
                        rockSoilObject.setRecordYTType(currentTemplate);
                        // files receives the same entry objects as the shared holder, so the path
                        // changes made in the loops below appear in it before the update is
                        // written.
                        rockSoilObject.files.addAll(Commons.accessory.getImages());
                        rockSoilObject.files.addAll(Commons.accessory.getVideos());

                        //视频、图片
                        String dirHome = codeEditText.getText().toString();
                        // Example: with accDirName "A", userId 7 and code "YT-4", the media folder
                        // is "/A/7_YT-4" under BASEPATH, with IMAGES and VIDEOS subfolders.
                        String path = "/" + accDirName + "/" + userId + "_" + dirHome;
                        FileUtils.creatDirectory(FileUtils.BASEPATH + path);
                        FileUtils.creatDirectory(FileUtils.BASEPATH + path + FileUtils.IMAGES);
                        FileUtils.creatDirectory(FileUtils.BASEPATH + path + FileUtils.VIDEOS);
                        //图片
                        if (Commons.accessory.getImages() != null && Commons.accessory.getImages().size() > 0) {
                            for (int i = 0; i < Commons.accessory.getImages().size(); i++) {
                                //是否存储
                                if (Commons.accessory.getImages().get(i).getId() == 0) {
                                    String imageName = "IMG_" + dirHome + "_" + RandomNumberUtils.generateNumber();
                                    // The bitmap is decoded from the entry's thumbnail path and
                                    // written under the record's image folder, and the stored path
                                    // is then set relative to BASEPATH.
                                    FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getImages().get(i).getThumbnailPath()), FileUtils.BASEPATH + path + FileUtils.IMAGES, imageName);
                                    Commons.accessory.getImages().get(i).setStorePath(path + FileUtils.IMAGES + "/" + imageName + ".JPEG");
                                    Commons.accessory.getImages().get(i).setIsSave(1);
                                    Commons.accessory.getImages().get(i).setPoint(pointId);
                                    Commons.accessory.getImages().get(i).setFatherType(Commons.FATHER_TYPE[2]);
                                }
                            }
                        }
                        //视频
                        if (Commons.accessory.getVideos() != null && Commons.accessory.getVideos().size() - 1 > 0) {
                            for (int i = 0; i < Commons.accessory.getVideos().size() - 1; i++) {
                                if (Commons.accessory.getVideos().get(i).getId() == 0) {
                                    //是否存储
                                    String videoName = "VIDEO_" + dirHome + "_" + RandomNumberUtils.generateNumber2();
                                    // The video is copied from its current store path to a name
                                    // with a random number. Its thumbnail is then saved beside it
                                    // under the same base name with a .JPEG path.
                                    FileUtils.saveVideo(Commons.accessory.getVideos().get(i).getStorePath(), FileUtils.BASEPATH + path + FileUtils.VIDEOS, videoName);
                                    Commons.accessory.getVideos().get(i).setStorePath(path + FileUtils.VIDEOS + "/" + videoName + ".mp4");
                                    //保存视频缩略图
                                    FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getVideos().get(i).getThumbnailPath()), FileUtils.BASEPATH + path + FileUtils.VIDEOS, videoName);
                                    //设置数据库存在路径
                                    Commons.accessory.getVideos().get(i).setThumbnailPath(path + FileUtils.VIDEOS + "/" + videoName + ".JPEG");
                                    Commons.accessory.getVideos().get(i).setIsSave(1);
                                    Commons.accessory.getVideos().get(i).setPoint(pointId);
                                    Commons.accessory.getVideos().get(i).setFatherType(Commons.FATHER_TYPE[2]);
                                }
                            }
                        }
                        // The update targets the row of the record being edited.
                        rockSoilObject.setId(returnedObject.getId());
                        //获取保存表的isUpData字段，重新赋值
                        RockSoilObject RockSoilObject_2 = dbRockSoilYT.getRecoedById(returnedObject.getId());
                        // A stored state of 1 or 2 becomes 2, and anything else stays 0. Example:
                        // a row saved as 1 is written back with 2.
                        if (RockSoilObject_2.getIsUpdata() == 1) {
                            //修改数据更新状态
                            rockSoilObject.setIsUpdata(2);
                        } else if (RockSoilObject_2.getIsUpdata() == 2) {
                            //修改数据更新状态
                            rockSoilObject.setIsUpdata(2);
                        } else {
                            rockSoilObject.setIsUpdata(0);
                        }
                        rockSoilObject.setRecordId(RockSoilObject_2.getRecordId());
                        rockSoilObject.setSaveTime(RockSoilObject_2.getSaveTime());
                        if (!isGetLocation) {
                            // Without a current fix, the stored coordinates are kept.
                            rockSoilObject.setLongitude(RockSoilObject_2.getLongitude());
                            rockSoilObject.setLatitude(RockSoilObject_2.getLatitude());
                        }
                        // The update time is stamped now, while the save time keeps its stored
                        // value.
                        rockSoilObject.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));



                        dbRockSoilYT.updateRockSoilObject(rockSoilObject);

                        Toast.makeText(getApplicationContext(), "修改成功", Toast.LENGTH_SHORT).show();

                        //新增
                    } else {
                        //单条描述对象
                        RockSoilObject rockSoilObject = new RockSoilObject();
                        rockSoilObject.setCode(codeEditText.getText().toString());
                        rockSoilObject.setStartDeep(startDeepEditText.getText().toString());
                        rockSoilObject.setEndDeep(endDeepEditText.getText().toString());
                        rockSoilObject.setOffset(offsetEditText.getText().toString());
                        //岩土描述
                        rockSoilObject.setDescription(soil_description.getText().toString());
                        //经纬度
                        rockSoilObject.setLongitude(String.valueOf(longitude));
                        rockSoilObject.setLatitude(String.valueOf(latitude));
                        rockSoilObject.setUserId(userId);
                        rockSoilObject.setPoint(pointId);
                        //土质描述
                        saveObject(rockSoilObject);
                        rockSoilObject.setRecordCodeNumber(recordCodeNumber);
                        rockSoilObject.setDeleteFlag(0);
                        rockSoilObject.setTemplate(currentTemplate);
                        rockSoilObject.setIsTemplate(0);
                        rockSoilObject.setRecordYTType(currentTemplate);

                        rockSoilObject.files.addAll(Commons.accessory.getImages());
                        rockSoilObject.files.addAll(Commons.accessory.getVideos());

                        //视频、图片
                        String dirHome = codeEditText.getText().toString();
                        String path = "/" + accDirName + "/" + userId + "_" + dirHome;
                        FileUtils.creatDirectory(FileUtils.BASEPATH + path);
                        FileUtils.creatDirectory(FileUtils.BASEPATH + path + FileUtils.IMAGES);
                        FileUtils.creatDirectory(FileUtils.BASEPATH + path + FileUtils.VIDEOS);
                        //图片
                        if (Commons.accessory.getImages() != null && Commons.accessory.getImages().size() > 0) {
                            for (int i = 0; i < Commons.accessory.getImages().size(); i++) {
                                //是否存储
                                if (Commons.accessory.getImages().get(i).getId() == 0) {
                                    String imageName = "IMG_" + dirHome + "_" + RandomNumberUtils.generateNumber();
                                    FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getImages().get(i).getThumbnailPath()), FileUtils.BASEPATH + path + FileUtils.IMAGES, imageName);
                                    Commons.accessory.getImages().get(i).setStorePath(path + FileUtils.IMAGES + "/" + imageName + ".JPEG");
                                    Commons.accessory.getImages().get(i).setIsSave(1);
                                    Commons.accessory.getImages().get(i).setPoint(pointId);
                                    Commons.accessory.getImages().get(i).setFatherType(Commons.FATHER_TYPE[2]);
                                }
                            }
                        }
                        //视频
                        if (Commons.accessory.getVideos() != null && Commons.accessory.getVideos().size() > 0) {
                            for (int i = 0; i < Commons.accessory.getVideos().size() - 1; i++) {
                                if (Commons.accessory.getVideos().get(i).getId() == 0) {
                                    //是否存储
                                    String videoName = "VIDEO_" + dirHome + "_" + RandomNumberUtils.generateNumber2();
                                    FileUtils.saveVideo(Commons.accessory.getVideos().get(i).getStorePath(), FileUtils.BASEPATH + path + FileUtils.VIDEOS, videoName);
                                    Commons.accessory.getVideos().get(i).setStorePath(path + FileUtils.VIDEOS + "/" + videoName + ".mp4");
                                    //保存视频缩略图
                                    FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getVideos().get(i).getThumbnailPath()), FileUtils.BASEPATH + path + FileUtils.VIDEOS, videoName);
                                    //设置数据库存在路径
                                    Commons.accessory.getVideos().get(i).setThumbnailPath(path + FileUtils.VIDEOS + "/" + videoName + ".JPEG");
                                    Commons.accessory.getVideos().get(i).setIsSave(1);
                                    Commons.accessory.getVideos().get(i).setPoint(pointId);
                                    Commons.accessory.getVideos().get(i).setFatherType(Commons.FATHER_TYPE[2]);
                                }
                            }
                        }
                        // A new record starts with upload state 0, and its save and update times
                        // are the same moment.
                        rockSoilObject.setIsUpdata(0);
                        rockSoilObject.setSaveTime(DateUtils.initFormatter(5).format(new Date()));
                        rockSoilObject.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        //添加到数据库
                        dbRockSoilYT.addRockSoilYT(rockSoilObject);

                        Toast.makeText(context, "新增成功", Toast.LENGTH_SHORT).show();
                    }
                    // The caller receives RESULT_OK together with the resultCode it sent, and the
                    // screen closes.
                    Intent intent = new Intent();
                    intent.putExtra("resultCode", resultCode);
                    RockActivity.this.setResult(Activity.RESULT_OK, intent);
                    RockActivity.this.finish();
                    break;
                // Leaves without saving. Any result set earlier by button3 is still delivered to
                // the caller.
                case R.id.temp:
                    RockActivity.this.finish();
                    break;
                //标题栏回退操作
                case R.id.title_left_button:
                    RockActivity.this.finish();
                    break;
                // Opens the capture screen for this parent type and point. A new record passes no
                // fatherId.
                case R.id.title_right_button: {
                    Intent photoIntent = new Intent(RockActivity.this, PhotographActivity.class);
                    photoIntent.putExtra("fatherType", recordType);
                    if (recordId != -1) {
                        photoIntent.putExtra("fatherId", recordId);
                    }
                    photoIntent.putExtra("pointId", pointId);
                    startActivityForResult(photoIntent, 309);
                    break;
                }
                case R.id.titleView:
                    //返回按钮
                    RockActivity.this.finish();
                    break;
                // Save-and-continue: it runs the same checks as "sure" in the same order, writes
                // the record, and then prepares the form for the next layer without closing.
                case R.id.button3:
                    if (button_record_number.getText() == null || button_record_number.getText().length() <= 0 || button_record_number.getText().toString().equals("选择并关联")) {
                        Toast.makeText(context, "地层编号不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    //基本的空值检查
                    if (startDeepEditText.getText() == null || startDeepEditText.getText().length() <= 0 || endDeepEditText.getText() == null || endDeepEditText.getText().length() <= 0) {
                        Toast.makeText(context, "深度不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    float startDeepBtn3;
                    float endDeepBtn3;
                    try {
                        startDeepBtn3 = Float.parseFloat(startDeepEditText.getText().toString());
                        endDeepBtn3 = Float.parseFloat(endDeepEditText.getText().toString());
                    } catch (NumberFormatException e) {
                        Toast.makeText(context, "深度格式不正确", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (!(endDeepBtn3 > startDeepBtn3)) {
                        Toast.makeText(context, "终止深度必须大于起始深度", Toast.LENGTH_LONG).show();
                        return;
                    }

                    //深度区间判断
                    if (listStartDeep != null && listStartDeep.size() > 0) {
                        for (int i = 0; i < listStartDeep.size(); i++) {
                            RockSoilObject rockSoilObject = listStartDeep.get(i);
                            float startDeepDb = Float.parseFloat(rockSoilObject.getStartDeep());
                            float endDeepDb = Float.parseFloat(rockSoilObject.getEndDeep());
                            if (!(startDeepBtn3 >= endDeepDb || endDeepBtn3 <= startDeepDb)) {
                                Toast.makeText(context, SDMessage, Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                    }

                    if (naming_of_rock_and_soil_button == null || naming_of_rock_and_soil_button.getText() == null || naming_of_rock_and_soil_button.getText().length() <= 0 || naming_of_rock_and_soil_button.getText().equals("请选择")) {
                        Toast.makeText(context, "岩土定名不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (ys_fhcd == null || ys_fhcd.getText() == null || ys_fhcd.getText().length() <= 0 || ys_fhcd.getText().equals("请选择")) {
                        Toast.makeText(context, "风化程度不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    //方法内判断时候快速双击
                    if (OnClickUtils.isFastClick()) {
                        return;
                    }

                    // The record is always built fresh here. In edit mode only the stored id,
                    // state and times are added to it below, before the update.
                    RockSoilObject rockSoilObjectB3 = new RockSoilObject();
                    rockSoilObjectB3.setCode(codeEditText.getText().toString());
                    rockSoilObjectB3.setStartDeep(startDeepEditText.getText().toString());
                    rockSoilObjectB3.setEndDeep(endDeepEditText.getText().toString());
                    rockSoilObjectB3.setOffset(offsetEditText.getText().toString());
                    //岩土描述
                    rockSoilObjectB3.setDescription(soil_description.getText().toString());
                    //经纬度
                    rockSoilObjectB3.setLongitude(String.valueOf(longitude));
                    rockSoilObjectB3.setLatitude(String.valueOf(latitude));
                    rockSoilObjectB3.setUserId(userId);
                    rockSoilObjectB3.setPoint(pointId);
                    //土质描述
                    saveObject(rockSoilObjectB3);
                    rockSoilObjectB3.setRecordCodeNumber(recordCodeNumber);
                    rockSoilObjectB3.setIsUpdata(0);
                    rockSoilObjectB3.setDeleteFlag(0);
                    rockSoilObjectB3.setTemplate(currentTemplate);
                    rockSoilObjectB3.setIsTemplate(0);
                    rockSoilObjectB3.setRecordYTType(currentTemplate);

                    // As in the other save paths, files shares the holder's entry objects, so the
                    // renamed paths below are the ones that get saved.
                    rockSoilObjectB3.files.addAll(Commons.accessory.getImages());
                    rockSoilObjectB3.files.addAll(Commons.accessory.getVideos());

                    //视频、图片
                    String dirHome = codeEditText.getText().toString();
                    String path = "/" + accDirName + "/" + userId + "_" + dirHome;
                    FileUtils.creatDirectory(FileUtils.BASEPATH + path);
                    FileUtils.creatDirectory(FileUtils.BASEPATH + path + FileUtils.IMAGES);
                    FileUtils.creatDirectory(FileUtils.BASEPATH + path + FileUtils.VIDEOS);
                    //图片
                    if (Commons.accessory.getImages() != null && Commons.accessory.getImages().size() > 0) {
                        for (int i = 0; i < Commons.accessory.getImages().size(); i++) {
                            //是否存储
                            if (Commons.accessory.getImages().get(i).getId() == 0) {
                                String imageName = "IMG_" + dirHome + "_" + RandomNumberUtils.generateNumber();
                                FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getImages().get(i).getThumbnailPath()), FileUtils.BASEPATH + path + FileUtils.IMAGES, imageName);
                                Commons.accessory.getImages().get(i).setStorePath(path + FileUtils.IMAGES + "/" + imageName + ".JPEG");
                                Commons.accessory.getImages().get(i).setIsSave(1);
                                Commons.accessory.getImages().get(i).setPoint(pointId);
                                Commons.accessory.getImages().get(i).setFatherType(Commons.FATHER_TYPE[2]);
                            }
                        }
                    }
                    //视频
                    if (Commons.accessory.getVideos() != null && Commons.accessory.getVideos().size() - 1 > 0) {
                        for (int i = 0; i < Commons.accessory.getVideos().size() - 1; i++) {
                            if (Commons.accessory.getVideos().get(i).getId() == 0) {
                                //是否存储
                                String videoName = "VIDEO_" + dirHome + "_" + RandomNumberUtils.generateNumber2();
                                FileUtils.saveVideo(Commons.accessory.getVideos().get(i).getStorePath(), FileUtils.BASEPATH + path + FileUtils.VIDEOS, videoName);
                                Commons.accessory.getVideos().get(i).setStorePath(path + FileUtils.VIDEOS + "/" + videoName + ".mp4");
                                //保存视频缩略图
                                FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getVideos().get(i).getThumbnailPath()), FileUtils.BASEPATH + path + FileUtils.VIDEOS, videoName);
                                //设置数据库存在路径
                                Commons.accessory.getVideos().get(i).setThumbnailPath(path + FileUtils.VIDEOS + "/" + videoName + ".JPEG");
                                Commons.accessory.getVideos().get(i).setIsSave(1);
                                Commons.accessory.getVideos().get(i).setPoint(pointId);
                                Commons.accessory.getVideos().get(i).setFatherType(Commons.FATHER_TYPE[2]);
                            }
                        }
                    }
                    //修改
                    if (returnedObject != null && recordId != -1) {
                        rockSoilObjectB3.setId(returnedObject.getId());
                        //获取保存表的isUpData字段，重新赋值
                        RockSoilObject savedObjectB3 = dbRockSoilYT.getRecoedById(returnedObject.getId());
                        // Same state mapping as in "sure": 1 or 2 becomes 2, and anything else
                        // becomes 0.
                        if (savedObjectB3.getIsUpdata() == 1) {
                            rockSoilObjectB3.setIsUpdata(2);
                        } else if (savedObjectB3.getIsUpdata() == 2) {
                            rockSoilObjectB3.setIsUpdata(2);
                        } else {
                            rockSoilObjectB3.setIsUpdata(0);
                        }
                        rockSoilObjectB3.setRecordId(savedObjectB3.getRecordId());
                        rockSoilObjectB3.setSaveTime(savedObjectB3.getSaveTime());
                        if (!isGetLocation) {
                            rockSoilObjectB3.setLongitude(savedObjectB3.getLongitude());
                            rockSoilObjectB3.setLatitude(savedObjectB3.getLatitude());
                        }
                        rockSoilObjectB3.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));
                        dbRockSoilYT.updateRockSoilObject(rockSoilObjectB3);
                        Toast.makeText(getApplicationContext(), "修改成功", Toast.LENGTH_SHORT).show();
                    } else {
                        //添加到数据库
                        rockSoilObjectB3.setSaveTime(DateUtils.initFormatter(5).format(new Date()));
                        rockSoilObjectB3.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        dbRockSoilYT.addRockSoilYT(rockSoilObjectB3);
                        Toast.makeText(context, "新增成功", Toast.LENGTH_SHORT).show();
                    }

                    // From here on the screen behaves as a new-record form, so the next save
                    // inserts.
                    recordId = -1;
                    returnedObject = null;

                    // The shared media holder is reset so that the saved entries do not attach to
                    // the next record.
                    Commons.accessory.init();
                    dbRockSoilYT = new DBRecordYT(helper);

                    // As in onCreate, a project lead's number and start depth cover every user's
                    // records at the point; the overlap list stays user-scoped.
                    //结束深度
                    maxEndDeep = 0f;
                    // The number and start depth are re-queried after the insert. Example: a lead
                    // whose point query now returns 4 gets "YT-5".
                    if (isRoleXMFZL()) {
                        recordCodeNumber = dbRockSoilYT.getRecordCodeNumber2(pointId);
                        maxEndDeep = dbRockSoilYT.getRecordMaxEndDeep2(pointId);
                    } else {
                        recordCodeNumber = dbRockSoilYT.getRecordCodeNumber(userId, pointId);
                        maxEndDeep = dbRockSoilYT.getRecordMaxEndDeep(userId, pointId);
                    }
                    recordCodeNumber += 1;
                    // The interval list now includes the layer just saved, so the next range
                    // cannot overlap it.
                    listStartDeep = dbRockSoilYT.getRecordStartDeeps(userId, pointId);
                    type = 1;

                    // The field rockSoilObject is already non-null here, so initSelect re-applies
                    // that object's selector values through initButton.
                    initSelect();
                    //起始深度
                    startDeepEditText.setText(maxEndDeep + "");
                    //标准记录编号
                    codeEditText.setText("YT-" + recordCodeNumber);


                    //经纬度
                    getLocation2();
                    //复位距离
                    offsetEditText.setText("");
                    // New adapters are bound to the reset holder, so the grids show the emptied
                    // media lists.
                    initGridView();

                    //岩土描述
                    endDeepEditText.setText("");  //终止深度清空
                    soil_description.setText("");

                    // The result is set without finishing. When the user later leaves through back
                    // or temp, which only call finish, the caller still receives RESULT_OK.
                    Intent intentB3 = new Intent();
                    intentB3.putExtra("resultCode", resultCode);
                    RockActivity.this.setResult(Activity.RESULT_OK, intentB3);

                    codeEditText.setCursorVisible(false);
                    codeEditText.setFocusable(false);
                    codeEditText.setFocusableInTouchMode(false);
                    // The link is reset to the placeholder, so the next save is refused until a
                    // stratum is chosen again.
                    button_record_number.setText("选择并关联");
                    button_record_number.setTextColor(Color.parseColor("#a3a3a3"));
                    break;
                // Saves the custom template text as a YSMB entry for this user and template. Blank
                // text or a name already in the list is refused with a toast.
                case R.id.save_as_template:
                    //自定义模板
                    List<ClassIficationObject> list = dbClassIfication.getClassIficationObjectListByUserIdAndType(userId, ClassIficationEnum.YSMB + "", currentTemplate);
                    // The template text comes from shared preferences under "MBVALUE" rather than
                    // from the form, and an empty value means nothing was entered.
                    String mbvalue = (String) SharedPreferencesUtils.getParam(getApplicationContext(), "MBVALUE", "");
                    if (mbvalue == null || mbvalue.length() <= 0) {
                        Toast.makeText(RockActivity.this, "请自定义模板", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (list != null && list.size() > 0) {
                        boolean ischeck = false;
                        for (int i = 0; i < list.size(); i++) {
                            ClassIficationObject classIficationObject = list.get(i);
                            // Names must match exactly; a name that differs only in spacing or
                            // case is treated as new.
                            if (classIficationObject.getName().equals(mbvalue)) {
                                ischeck = true;
                                break;
                            }
                        }
                        if (ischeck) {
                            Toast.makeText(RockActivity.this, "模板已存在", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        if (mbvalue != null && mbvalue.length() > 0) {
                            ClassIficationObject classIficationObject = new ClassIficationObject();
                            classIficationObject.setUserId(userId);
                            classIficationObject.setName(mbvalue);
                            classIficationObject.setType(ClassIficationEnum.YSMB + "");
                            classIficationObject.setTemplate(currentTemplate);
                            // addClassIfication returns a row result, and any value above 0 counts
                            // as success.
                            long result = dbClassIfication.addClassIfication(classIficationObject);
                            if (result > 0) {
                                Toast.makeText(RockActivity.this, "保存模板成功", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(RockActivity.this, "保存模板失败", Toast.LENGTH_SHORT).show();
                            }
                        }

                    } else {
                        //新增
                        ClassIficationObject classIficationObject = new ClassIficationObject();
                        classIficationObject.setUserId(userId);
                        classIficationObject.setName(mbvalue);
                        classIficationObject.setType(ClassIficationEnum.YSMB + "");
                        classIficationObject.setTemplate(currentTemplate);
                        long result = dbClassIfication.addClassIfication(classIficationObject);
                        if (result > 0) {
                            Toast.makeText(RockActivity.this, "保存模板成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(RockActivity.this, "保存模板失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    break;
                // Loads this user's records at the point for the current template and copies the
                // last one in the list into the form.
                case R.id.button2:
                    List<RockSoilObject> recordList = dbRockSoilYT.getRockSoilYTListByUserId(userId, pointId, currentTemplate);
                    if (recordList != null && recordList.size() > 0) {
                        rockSoilObject = recordList.get(recordList.size() - 1);
                        // The copy keeps the property choices but drops its record id, description
                        // and files, so none of these carry into the next save.
                        rockSoilObject.setRecordId(0);
                        rockSoilObject.setDescription("");
                        if (rockSoilObject.getFiles() != null && rockSoilObject.getFiles().size() > 0) {
                            rockSoilObject.getFiles().clear();
                        }
                        initButton(rockSoilObject);
                    }
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Choosing a spinner entry passes the current YSMB template list to cleanAndCustom3, which
     * handles clearing and the custom template text for the description box.
     */
    AdapterView.OnItemSelectedListener spinnerListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            //Spinner模板选择
            cleanAndCustom3(template, view, position, MBMessage, soil_description, dbClassIfication.getClassIficationObjectListByUserIdAndType(userId, ClassIficationEnum.YSMB + "", currentTemplate),
                    currentTemplate, ClassIficationEnum.YSMB, rockSoilObject.getDescription());
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    /**
     * A new record gets an empty object, so the selectors show their defaults. An existing object
     * keeps its values.
     */
    private void initSelect() {
        if (rockSoilObject == null) {
            rockSoilObject = new RockSoilObject();
        }
        initButton(rockSoilObject);
    }

    /**
     * The parent fills the shared selectors, and this override adds the seven rock-specific ones
     * from their stored names.
     */
    @Override
    void initButton(RockSoilObject obj) {
        super.initButton(obj);
        //岩石新增视图
        initButtonData(obj.getJglxName(), ys_jglx);
        initButtonData(obj.getKwxName(), ys_kwx);
        initButtonData(obj.getColourName(), ys_color);
        initButtonData(obj.getJycdName(), ys_jycd);
        initButtonData(obj.getWzcdName(), ys_wzcd);
        initButtonData(obj.getFhcdName(), ys_fhcd);
        initButtonData(obj.getJbzldjName(), ys_jbzldj);
    }

    /**
     * Supplies the fixed option lists for each rock category. Each list goes to initDataList under
     * its category and the current template, where the pick dialogs find it.
     */
    void initData() {
        //地层代码数据
        String[] stratum = {"泥质粉砂岩", "泥岩", "千枚岩",
                "砂砾岩", "砂岩", "灰岩",
                "页岩", "花岗岩", "片麻岩", "板岩",
                "花岗斑岩", "石英岩", "岩溶空洞"};
        initDataList(stratum, ClassIficationEnum.YTDM, currentTemplate);

        //岩性颜色
        String[] yanse = {"紫红色", "青灰色", "黄褐色", "灰色", "灰褐色", "灰白色", "浅黄色", "浅紫色", "棕褐色"};
        initDataList(yanse, ClassIficationEnum.COLOR, currentTemplate);

        //测绘坚硬程度
        String[] jycd = {"坚硬岩", "较硬岩", "较软岩", "软岩", "极软岩"};
        initDataList(jycd, ClassIficationEnum.JYCD, currentTemplate);

        //岩体完整程度
        String[] wzcd = {"完整", "较完整", "较破碎", "破碎", "极破碎"};
        initDataList(wzcd, ClassIficationEnum.WZCD, currentTemplate);

        //地质基本质量等级
        String[] jbzldj = {"Ⅰ", "Ⅱ", "Ⅲ", "Ⅳ", "Ⅴ"};
        initDataList(jbzldj, ClassIficationEnum.JBZLDJ, currentTemplate);

        //风化程度
        String[] fhcd = {"全风化", "强风化", "中风化", "微风化", "未风化"};
        initDataList(fhcd, ClassIficationEnum.FHCD, currentTemplate);

        //可挖性(松岩土)
        String[] kwx = {"用镐难挖", "用镐可挖", "可用镐挖", "锹镐易挖掘", "岩芯钻方可钻进", "干钻不易钻进", "干钻可钻进", "干钻易钻进"};
        initDataList(kwx, ClassIficationEnum.KWX, currentTemplate);

        //结构类型
        String[] jglx = {"整体状", "块状", "层状", "碎裂状", "散体状"};
        initDataList(jglx, ClassIficationEnum.JGLX, currentTemplate);

        /*新增岩性*/
        //地质成因
        String[] dzcy = {"火成岩", "沉积岩", "变质岩"};
        initDataList(dzcy, ClassIficationEnum.DZCY, currentTemplate);

        //地质年代
        String[] dznd = {"第三纪", "白垩纪", "侏罗纪", "三叠纪", "二叠纪", "石炭纪", "泥盆纪"
                , "志留纪", "奥陶纪", "寒武纪", "震旦纪"};
        initDataList(dznd, ClassIficationEnum.DZND, currentTemplate);
    }

    /**
     * The parent stores the shared fields first. Each rock selector's text is then resolved to a
     * classification entry whose id and name are both stored, as text, on the record.
     */
    @Override
    void saveObject(RockSoilObject obj) {
        super.saveObject(obj);
        // Colour is resolved with the plural lookup; its chooser is the only one here that onClick
        // opens with the flag set to true.
        ClassIficationObject colour = getClassIficationObjects(ys_color, ClassIficationEnum.COLOR, currentTemplate);
        ClassIficationObject jycd = getClassIficationObject(ys_jycd, ClassIficationEnum.JYCD, currentTemplate);
        ClassIficationObject wzcd = getClassIficationObject(ys_wzcd, ClassIficationEnum.WZCD, currentTemplate);
        ClassIficationObject jbzldj = getClassIficationObject(ys_jbzldj, ClassIficationEnum.JBZLDJ, currentTemplate);
        ClassIficationObject fhcd = getClassIficationObject(ys_fhcd, ClassIficationEnum.FHCD, currentTemplate);
        ClassIficationObject kwx = getClassIficationObject(ys_kwx, ClassIficationEnum.KWX, currentTemplate);
        ClassIficationObject jglx = getClassIficationObject(ys_jglx, ClassIficationEnum.JGLX, currentTemplate);

        //地质关系
        getClassIficationObjects(geological_origin_button, ClassIficationEnum.DZCY, currentTemplate);
        getClassIficationObject(geologic_age_button, ClassIficationEnum.DZND, currentTemplate);

        //岩土分类名称
        if (geotechnicalClassification != null && geotechnicalClassification.getText() != null && geotechnicalClassification.getText().length() > 0) {
            obj.setType(String.valueOf(0));
            obj.setTypeName(geotechnicalClassification.getText().toString());
        }
        if (geotechnicalClassification != null && geotechnicalClassification.getText() != null && geotechnicalClassification.getText().length() > 0) {
            obj.setType(String.valueOf(0));
            obj.setTypeName(geotechnicalClassification.getText().toString());
        }
        obj.setColour(String.valueOf(colour.getId()));
        obj.setColourName(colour.getName());
        obj.setJycd(String.valueOf(jycd.getId()));
        obj.setJycdName(jycd.getName());
        obj.setWzcd(String.valueOf(wzcd.getId()));
        obj.setWzcdName(wzcd.getName());
        obj.setJbzldj(String.valueOf(jbzldj.getId()));
        obj.setJbzldjName(jbzldj.getName());
        obj.setFhcd(String.valueOf(fhcd.getId()));
        obj.setFhcdName(fhcd.getName());
        obj.setKwx(String.valueOf(kwx.getId()));
        obj.setKwxName(kwx.getName());
        obj.setJglx(String.valueOf(jglx.getId()));
        obj.setJglxName(jglx.getName());
    }

    //复位距离start
    protected void getLocation2() {
        // Any existing client is stopped and destroyed before a new one is created, so repeated
        // calls leave a single client polling. Without a network connection it falls back to
        // device-sensor mode and shows a toast, and it polls every 2000 ms.
        try {
            //初始化定位
            if (mlocationClient != null) {
                mlocationClient.stopLocation();
                mlocationClient.onDestroy();
            }
            mlocationClient = new AMapLocationClient(this);
            //初始化定位参数
            mLocationOption = new AMapLocationClientOption();
            //设置定位回调监听
            mlocationClient.setLocationListener(this);
            //判断网络
            if (NetworkUtils.isNetworkConnected(this)) {
                //设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            } else {
                Toast.makeText(this, "网络异常，GPS定位中", Toast.LENGTH_SHORT).show();
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Device_Sensors);
            }

            //每间隔2s定位一次
            mLocationOption.setInterval(2000);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            // 此方法为每隔固定时间会发起一次定位请求，为了减少电量消耗或网络流量消耗，
            // 注意设置合适的定位时间的间隔（最小间隔支持为2000ms），并且在合适时间调用stopLocation()方法来取消定位请求
            // 在定位结束后，在合适的生命周期调用onDestroy()方法
            // 在单次定位情况下，定位无论成功与否，都无需调用stopLocation()方法移除请求，定位sdk内部会移除
            //启动定位
            mlocationClient.startLocation();
        } catch (
                Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called for every poll. A fix with error code 0 updates the coordinates used at save time and
     * recomputes the offset as the distance from the point's stored position.
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                // This flag lets an edit keep the stored coordinates when no fix has arrived.
                isGetLocation = true;
                //可在其中解析amapLocation获取相应内容。
                amapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                amapLocation.getLatitude();//获取纬度
                amapLocation.getLongitude();//获取经度
                amapLocation.getAccuracy();//获取精度信息

                System.out.println("amapLocation==>" + amapLocation.getLatitude() + "<===>" + amapLocation.getLongitude());
                //经度
                longitude = amapLocation.getLongitude();
                //纬度
                latitude = amapLocation.getLatitude();
                //复位距离
                DBPointEntity pointEntity = DBInitBasicsData.dbPoint.getPointById(String.valueOf(pointId));
                // When the point is not found, the distance stays 0 and the field reads "0.00 m".
                double dis = 0;
                if (pointEntity != null) {
                    double pointLa = Double.valueOf(pointEntity.getLatitude());
                    double pointLog = Double.valueOf(pointEntity.getLongitude());
                    dis = getDistance(pointLa, pointLog, latitude, longitude);
                }

                //格式
                DecimalFormat decimalFormat = new DecimalFormat("######0.00");
                //标准记录编号复位距离
                offsetEditText.setText(decimalFormat.format(dis) + " m");
            } else {
                // A failed fix clears the flag, so an edit saved now keeps the coordinates already
                // stored. Coordinates from an earlier fix stay in the fields.
                isGetLocation = false;
                //如果不为空,可在其中调用getErrorCode()方法获取具体错误类型
                Log.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
            }
        }
    }
    //复位距离end

    @Override
    public void onClick(View v) {
        // The parent handles the shared buttons first. Each rock selector then opens the chooser
        // with its own request code, from 101 to 107, which onActivityResult uses to pick the
        // button to update.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ys_color:
                onClickButton(this, "请选择颜色", ClassIficationEnum.COLOR, currentTemplate, true, ys_color, 103, 0);
                break;
            case R.id.ys_jglx:
                onClickButton(this, "请选择结构类型", ClassIficationEnum.JGLX, currentTemplate, false, ys_jglx, 101, 0);
                break;
            case R.id.ys_kwx:
                onClickButton(this, "请选择可挖性", ClassIficationEnum.KWX, currentTemplate, false, ys_kwx, 102, 0);
                break;
            case R.id.ys_jycd:
                onClickButton(this, "请选择坚硬程度", ClassIficationEnum.JYCD, currentTemplate, false, ys_jycd, 104, 0);
                break;
            case R.id.ys_wzcd:
                onClickButton(this, "请选择完整程度", ClassIficationEnum.WZCD, currentTemplate, false, ys_wzcd, 105, 0);
                break;
            case R.id.ys_fhcd:
                onClickButton(this, "请选择风化程度", ClassIficationEnum.FHCD, currentTemplate, false, ys_fhcd, 106, 0);
                break;
            case R.id.ys_jbzldj:
                onClickButton(this, "请选择基本质量等级", ClassIficationEnum.JBZLDJ, currentTemplate, false, ys_jbzldj, 107, 0);
                break;
            // Opens the stratum picker for this project and template. Its answer comes back under
            // request code 300, which is also passed as "returnResultCode".
            case R.id.button_record_number:
                Intent intent = new Intent(this, Bzdc_CustomDialogActivity.class);
                intent.putExtra("title", "请选择要关联的地层编号");
                intent.putExtra("projectId", projectId);
                intent.putExtra("recordYTType", currentTemplate);
                intent.putExtra("returnResultCode", 300);
                startActivityForResult(intent, 300);
                break;
            default:
                break;
        }
    }



    /**
     * For codes 101 to 107, a non-empty "value" replaces the button text and darkens it. An empty
     * value or missing data leaves the button as it was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 101:
                if (data != null && data.getStringExtra("value") != null && data.getStringExtra("value").length() > 0) {
                    ys_jglx.setText(data.getStringExtra("value"));
                    ys_jglx.setTextColor(Color.parseColor("#111111"));
                }
                break;
            case 102:
                if (data != null && data.getStringExtra("value") != null && data.getStringExtra("value").length() > 0) {
                    ys_kwx.setText(data.getStringExtra("value"));
                    ys_kwx.setTextColor(Color.parseColor("#111111"));
                }
                break;
            case 103:
                if (data != null && data.getStringExtra("value") != null && data.getStringExtra("value").length() > 0) {
                    ys_color.setText(data.getStringExtra("value"));
                    ys_color.setTextColor(Color.parseColor("#111111"));
                }
                break;
            case 104:
                if (data != null && data.getStringExtra("value") != null && data.getStringExtra("value").length() > 0) {
                    ys_jycd.setText(data.getStringExtra("value"));
                    ys_jycd.setTextColor(Color.parseColor("#111111"));
                }
                break;
            case 105:
                if (data != null && data.getStringExtra("value") != null && data.getStringExtra("value").length() > 0) {
                    ys_wzcd.setText(data.getStringExtra("value"));
                    ys_wzcd.setTextColor(Color.parseColor("#111111"));
                }
                break;
            case 106:
                if (data != null && data.getStringExtra("value") != null && data.getStringExtra("value").length() > 0) {
                    ys_fhcd.setText(data.getStringExtra("value"));
                    ys_fhcd.setTextColor(Color.parseColor("#111111"));
                }
                break;
            case 107:
                if (data != null && data.getStringExtra("value") != null && data.getStringExtra("value").length() > 0) {
                    ys_jbzldj.setText(data.getStringExtra("value"));
                    ys_jbzldj.setTextColor(Color.parseColor("#111111"));
                }
                break;
            case 300:
                //岩性对话框关联地层编号
                if (data == null || data.getSerializableExtra("value") == null) {
                    return;
                }
                // 地层
                RockSoilObject rockSoilObject = (RockSoilObject) data.getSerializableExtra("value");
                // The linked stratum record fills every selector. Its code then sets the link
                // button, and an empty code restores the grey placeholder.
                initButton2(rockSoilObject);

                if (rockSoilObject.getCode() == null || rockSoilObject.getCode().length() <= 0 || rockSoilObject.getCode().equals("选择并关联")) {
                    button_record_number.setText("选择并关联");
                    button_record_number.setTextColor(Color.parseColor("#a3a3a3"));
                } else {
                    button_record_number.setText(rockSoilObject.getCode());
                    button_record_number.setTextColor(Color.parseColor("#111111"));
                }
                break;
            default:
                break;
        }

    }

    /**
     * Does the same work as the initButton override but calls the parent's version directly. The
     * result of request code 300 uses it to fill the form from the chosen stratum record.
     */
    void initButton2(RockSoilObject obj) {
        super.initButton(obj);
        //岩石新增视图
        initButtonData(obj.getJglxName(), ys_jglx);
        initButtonData(obj.getKwxName(), ys_kwx);
        initButtonData(obj.getColourName(), ys_color);
        initButtonData(obj.getJycdName(), ys_jycd);
        initButtonData(obj.getWzcdName(), ys_wzcd);
        initButtonData(obj.getFhcdName(), ys_fhcd);
        initButtonData(obj.getJbzldjName(), ys_jbzldj);
    }


}
