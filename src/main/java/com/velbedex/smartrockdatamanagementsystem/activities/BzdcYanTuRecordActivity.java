/*
 * Lets the user create or edit one fill-soil rock-soil record of a project. onCreate finds the
 * views, reads the launching intent, loads the stored record when a recordId is passed, and seeds
 * the classification table from string arrays. Each selection button opens CustomDialogActivity
 * with its own request code, and onActivityResult writes the picked value back onto that button,
 * so the button texts hold the form state. Saving resolves those texts to classification objects,
 * fills rockSoilObject and inserts or updates it through DBBzdcRecordYT. Location fixes arrive in
 * onLocationChanged and update the coordinates and the offset text that saving reads.
 */
package com.velbedex.smartrockdatamanagementsystem.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.velbedex.smartrockdatamanagementsystem.R;
import com.velbedex.smartrockdatamanagementsystem.db.DBBzdcRecordYT;
import com.velbedex.smartrockdatamanagementsystem.db.DBClassIfication;
import com.velbedex.smartrockdatamanagementsystem.entity.ClassIficationObject;
import com.velbedex.smartrockdatamanagementsystem.entity.ReturnedObject;
import com.velbedex.smartrockdatamanagementsystem.entity.RockSoilObject;
import com.velbedex.smartrockdatamanagementsystem.utils.ClassIficationEnum;
import com.velbedex.smartrockdatamanagementsystem.utils.DateUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.NavigationBarUtil;
import com.velbedex.smartrockdatamanagementsystem.utils.NetworkUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.OnClickUtils;

import java.util.Date;
import java.util.List;

/**
 * Handles only the ten selection buttons through onClick. The title bar, save and temporary
 * buttons go to the separate listener field, and location results come in through
 * onLocationChanged because getLocation2 registers this activity as the location listener.
 */
public class BzdcYanTuRecordActivity extends BzdcBasicActivity implements View.OnClickListener {

    /**
     * Built in onCreate from helper. It must exist before initData runs at the end of onCreate,
     * because initAddData and initAddData2 use it to look up and insert classification names.
     */
    private DBClassIfication dbClassIfication;
    private Button accumulation_age_button;
    private Button geological_origin_button, geologic_age_button;
    /**
     * Holds the record's code, and saving refuses an empty value. In edit mode it shows the stored
     * code, and it becomes non-focusable when the loaded record's isUpdata is non-zero.
     */
    private EditText codeEditText;
    /**
     * The user cannot edit this field, because focus, touch focus and cursor are turned off in
     * onCreate. It shows the loaded record's offset, is emptied for a new record, is set to "0 m"
     * by each successful fix, and is saved exactly as shown.
     */
    private EditText offsetEditText;

    /**
     * Start depths of the project's records, filled in onCreate. In edit mode getRecordStartDeeps2
     * also receives the edited record's id.
     */
    public List<RockSoilObject> listStartDeep;
    /**
     * Set in onCreate from getRecordMaxEndDeep2 for the current projectId.
     */
    public float maxEndDeep;

    private LinearLayout bottom_layout_id;
    private ConstraintLayout head, yt_top_layout_id, yt_bottom_layout_id;

    private Button naming_of_rock_and_soil_button, main_component_button, minor_component_button, real_density_button
            , uniformity_button, ys_color_button, sd_button;
    private Button saveButton, temporaryButton;
    /**
     * Template number 1. It is sent to every dialog, stamped on seeded classification entries, and
     * stored on the record as both template and recordYTType. Nothing in this class assigns it
     * again.
     */
    private int currentTemplate = 1;
    private int id;

    private EditText geotechnicalClassification;

    private DBBzdcRecordYT dbRockSoilYT;

    /**
     * Non-null only when the intent carried a recordId other than -1. Its presence switches both
     * onCreate and the save handler into edit mode.
     */
    private ReturnedObject returnedObject;
    /**
     * The record shown and saved by this screen. It is loaded in edit mode, otherwise created
     * empty by initSelect, or created at save time if neither happened. Saving overwrites its
     * fields from the form.
     */
    private RockSoilObject rockSoilObject;
    private RockSoilObject rockSoilObject2;

    private String accDirName;
    private String projectCode;
    /**
     * projectId and resultCode default to -1 and recordType to 0 when their extras are absent.
     * resultCode is echoed back to the caller after a save. type ends as 1 for a new record, 2 for
     * a loaded one, and stays 0 when an edit id fails to load.
     */
    private int projectId, resultCode, type, recordId, recordType;

    private Context context;
    private ImageView photographButton, returnButton;

    /**
     * 初始化界面
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The views are looked up before the intent is read, because edit mode immediately writes
        // the loaded record into codeEditText, offsetEditText and the ten buttons. Location
        // tracking starts only after the offset has been set or cleared, and classification
        // seeding runs last.
        super.onCreate(savedInstanceState);
        hideStatusBar(getWindow());

        setContentView(R.layout.activity_bzdc_yan_tu_record);

        /**
         * titleBar
         */
        head = (ConstraintLayout) findViewById(R.id.bolck_titlebar);

        TextView titleTextView = (TextView) head.findViewById(R.id.titleView);
        // Names this screen as the fill-soil variant. The classification field set below carries
        // the same fixed soil type, and saving stores it.
        titleTextView.setText("岩土描述-填土");

        /** title 点击事件 */
        titleTextView.setClickable(true);
        // Tapping the title closes the screen through the listener field, the same way the back
        // arrow does, without saving.
        titleTextView.setOnClickListener(listener);

        /** 拍照 */
        Drawable photoDrawable = getResources().getDrawable(R.mipmap.icon_photo);
        photographButton = head.findViewById(R.id.title_right_button);
        photographButton.setVisibility(View.GONE);
        photographButton.setImageDrawable(photoDrawable);
        photographButton.setOnClickListener(listener);

        /** 返回 */
        returnButton = head.findViewById(R.id.title_left_button);
        returnButton.setOnClickListener(listener);

        /**
         * 获取应用上下文对象
         */
        context = getApplicationContext();

        /**
         * 初始化页面按钮，编辑框
         */
        naming_of_rock_and_soil_button = (Button) findViewById(R.id.naming_of_rock_and_soil_button);
        // Every selection button uses this activity as its click handler, so their ids are
        // dispatched by the switch in onClick rather than by the listener field.
        naming_of_rock_and_soil_button.setOnClickListener(this);

        main_component_button = (Button) findViewById(R.id.main_component_button);
        main_component_button.setOnClickListener(this);

        minor_component_button = (Button) findViewById(R.id.minor_component_button);
        minor_component_button.setOnClickListener(this);

        accumulation_age_button = (Button) findViewById(R.id.accumulation_age_button);
        accumulation_age_button.setOnClickListener(this);

        real_density_button = (Button) findViewById(R.id.real_density_button);
        real_density_button.setOnClickListener(this);

        uniformity_button = (Button) findViewById(R.id.uniformity_button);
        uniformity_button.setOnClickListener(this);

        ys_color_button = (Button) findViewById(R.id.ys_color_button);
        ys_color_button.setOnClickListener(this);

        sd_button = (Button) findViewById(R.id.sd_button);
        sd_button.setOnClickListener(this);

        yt_top_layout_id = (ConstraintLayout) findViewById(R.id.yt_top_layout_id);
        yt_bottom_layout_id = (ConstraintLayout) findViewById(R.id.yt_bottom_layout_id);

        // The origin and age buttons and the offset field are looked up inside
        // yt_bottom_layout_id, and the record code inside yt_top_layout_id, so they must stay in
        // those containers in the layout.
        geological_origin_button = (Button) yt_bottom_layout_id.findViewById(R.id.geological_origin_button);
        geological_origin_button.setOnClickListener(this);

        geologic_age_button = (Button) yt_bottom_layout_id.findViewById(R.id.geologic_age_button);
        geologic_age_button.setOnClickListener(this);

        geotechnicalClassification = findViewById(R.id.geotechnicalClassification);
        // Fixed text that the user cannot focus. Because it is never empty, saving always stores
        // it as typeName with type "0".
        geotechnicalClassification.setText("填土");
        geotechnicalClassification.setFocusable(false);
        geotechnicalClassification.setFocusableInTouchMode(false);

        codeEditText = (EditText) yt_top_layout_id.findViewById(R.id.record_number);

        offsetEditText = (EditText) yt_bottom_layout_id.findViewById(R.id.Offset_distance);

        bottom_layout_id = (LinearLayout) findViewById(R.id.bottom_layout_id);

        saveButton = (Button) bottom_layout_id.findViewById(R.id.save_button);
        // Save and temporary both go to the listener field. Temporary only closes the screen, so
        // nothing typed or selected is kept.
        saveButton.setOnClickListener(listener);

        temporaryButton = (Button) bottom_layout_id.findViewById(R.id.temporary_button);
        temporaryButton.setOnClickListener(listener);

        // Both database wrappers are built on the same helper. This one is needed by initData, and
        // dbRockSoilYT is created further down before its queries run.
        dbClassIfication = new DBClassIfication(helper);

        // 设置光标不显示
        offsetEditText.setCursorVisible(false);
        // 设置无焦点
        offsetEditText.setFocusable(false);
        // 设置触屏调出软键盘无效
        offsetEditText.setFocusableInTouchMode(false);

        /**
         * 获取上一页面数据
         */
        recordId = getIntent().getIntExtra("recordId", -1);
        // -1 is the default when the extra is missing and means a new record. Any other id creates
        // returnedObject, and that object then selects the edit branches below and in the save
        // handler.
        if (recordId != -1) {
            returnedObject = new ReturnedObject();
            returnedObject.setId(recordId);
        }
        id = getIntent().getIntExtra("id", 0);
        projectCode = getIntent().getStringExtra("projectCode");
        projectId = getIntent().getIntExtra("projectId", -1);
        resultCode = getIntent().getIntExtra("resultCode", -1);
        recordType = getIntent().getIntExtra("recordType", 0);
        accDirName = getIntent().getStringExtra("accDirName");

        /**
         * 初始化经纬度
         */
        getLocation();

        // Created before the record-number, depth and record queries below, all of which go
        // through it.
        dbRockSoilYT = new DBBzdcRecordYT(helper);

        maxEndDeep = 0f;
        // The next record number for a new record is the project's current number plus one; edit
        // mode replaces it below.
        recordCodeNumber = dbRockSoilYT.getRecordCodeNumber2(projectId) + 1;

        maxEndDeep = dbRockSoilYT.getRecordMaxEndDeep2(projectId);

        // New record: the project's start depths are loaded and every button is reset to the
        // placeholder through initSelect with type 1.
        if (returnedObject == null) {
            listStartDeep = dbRockSoilYT.getRecordStartDeeps(projectId);
            type = 1;
            initSelect(type);
        } else {
            // Edit mode: the start depths come from getRecordStartDeeps2 with the edited id, and
            // the stored record fills the form. If getRecoedById returns null, type stays 0 and
            // initSelect is not called, so the buttons keep their layout text.
            listStartDeep = dbRockSoilYT.getRecordStartDeeps2(returnedObject.getId(), projectId);
            rockSoilObject = dbRockSoilYT.getRecoedById(returnedObject.getId());
            if (rockSoilObject != null) {
                // Edit mode replaces the value above with the loaded record's own number, so the
                // stored record keeps it. A new record is saved with getRecordCodeNumber2 plus
                // one. This only happens when the record actually loads; otherwise the +1 value
                // is kept.
                recordCodeNumber = rockSoilObject.getRecordCodeNumber();
                codeEditText.setText(rockSoilObject.getCode());
                offsetEditText.setText(rockSoilObject.getOffset());
                // A non-zero isUpdata locks the code field and removes its background, so such a
                // record's code cannot be retyped here. It is still saved from the field's text.
                if (rockSoilObject.getIsUpdata() != 0) {
                    codeEditText.setFocusable(false);
                    codeEditText.setFocusableInTouchMode(false);
                    codeEditText.setBackground(null);
                }
                type = 2;
                initSelect(type);
            }
        }

        // The offset opens empty unless a record was loaded above. onLocationChanged writes
        // "0 m" on each successful fix.
        if (type != 2) {
            // For type 1, and for an edit whose record failed to load, the offset starts empty. It
            // stays empty at save time unless a successful fix arrives first.
            offsetEditText.setText("");
        }
        // Starts location tracking with a fresh client. Each successful fix overwrites longitude,
        // latitude and the offset text, so even in edit mode the loaded offset is replaced by "0
        // m" once a fix comes in.
        getLocation2();

        /**
         * 判断底部是否有导航栏
         */
        if (NavigationBarUtil.hasNavigationBar(BzdcYanTuRecordActivity.this)) {
            // Raises the bottom button bar by a fixed bottom margin of 115, in pixels as the
            // layout params use, so a device navigation bar does not cover it.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) bottom_layout_id.getLayoutParams();
            layoutParams.bottomMargin = 115;
            bottom_layout_id.setLayoutParams(layoutParams);
        }

        // Seeding runs every time the screen opens. Each name is inserted only when its lookup
        // finds no existing entry, so reopening the screen does not add copies of entries already
        // found.
        initData();
    }

    /**
     * 按钮上的显示文字和样式
     *
     * @param stateType
     */
    private void initSelect(int stateType) {
        // Guarantees an object for the stored-name reads below and for the save handler. In type 1
        // this creates the empty record that a new save will fill.
        if (rockSoilObject == null) {
            rockSoilObject = new RockSoilObject();
        }
        // Type 1 shows all ten buttons with the placeholder text in gray (#a3a3a3), which onClick
        // and save treat as "no selection".
        if (stateType == 1) {
            naming_of_rock_and_soil_button.setText("请选择");
            naming_of_rock_and_soil_button.setTextColor(Color.parseColor("#a3a3a3"));

            main_component_button.setText("请选择");
            main_component_button.setTextColor(Color.parseColor("#a3a3a3"));

            minor_component_button.setText("请选择");
            minor_component_button.setTextColor(Color.parseColor("#a3a3a3"));

            real_density_button.setText("请选择");
            real_density_button.setTextColor(Color.parseColor("#a3a3a3"));

            uniformity_button.setText("请选择");
            uniformity_button.setTextColor(Color.parseColor("#a3a3a3"));

            ys_color_button.setText("请选择");
            ys_color_button.setTextColor(Color.parseColor("#a3a3a3"));

            sd_button.setText("请选择");
            sd_button.setTextColor(Color.parseColor("#a3a3a3"));

            accumulation_age_button.setText("请选择");
            accumulation_age_button.setTextColor(Color.parseColor("#a3a3a3"));

            geological_origin_button.setText("请选择");
            geological_origin_button.setTextColor(Color.parseColor("#a3a3a3"));

            geologic_age_button.setText("请选择");
            geologic_age_button.setTextColor(Color.parseColor("#a3a3a3"));
        } else if (stateType == 2) {
            if (rockSoilObject != null) {
                if (rockSoilObject.getRsname() != null && rockSoilObject.getRsname().length() > 0 && !rockSoilObject.getRsname().equals("请选择")) {
                    naming_of_rock_and_soil_button.setText(rockSoilObject.getRsname());
                    naming_of_rock_and_soil_button.setTextColor(Color.parseColor("#111111"));
                } else {
                    naming_of_rock_and_soil_button.setText("请选择");
                    naming_of_rock_and_soil_button.setTextColor(Color.parseColor("#a3a3a3"));
                }

                if (rockSoilObject.getZycfName() != null && rockSoilObject.getZycfName().length() > 0 && !rockSoilObject.getZycfName().equals("请选择")) {
                    main_component_button.setText(rockSoilObject.getZycfName());
                    main_component_button.setTextColor(Color.parseColor("#111111"));
                } else {
                    main_component_button.setText("请选择");
                    main_component_button.setTextColor(Color.parseColor("#a3a3a3"));
                }

                if (rockSoilObject.getCycfName() != null && rockSoilObject.getCycfName().length() > 0 && !rockSoilObject.getCycfName().equals("请选择")) {
                    minor_component_button.setText(rockSoilObject.getCycfName());
                    minor_component_button.setTextColor(Color.parseColor("#111111"));
                } else {
                    minor_component_button.setText("请选择");
                    minor_component_button.setTextColor(Color.parseColor("#a3a3a3"));
                }

                if (rockSoilObject.getDensityName() != null && rockSoilObject.getDensityName().length() > 0 && !rockSoilObject.getDensityName().equals("请选择")) {
                    real_density_button.setText(rockSoilObject.getDensityName());
                    real_density_button.setTextColor(Color.parseColor("#111111"));
                } else {
                    real_density_button.setText("请选择");
                    real_density_button.setTextColor(Color.parseColor("#a3a3a3"));
                }

                if (rockSoilObject.getJyxName() != null && rockSoilObject.getJyxName().length() > 0 && !rockSoilObject.getJyxName().equals("请选择")) {
                    uniformity_button.setText(rockSoilObject.getJyxName());
                    uniformity_button.setTextColor(Color.parseColor("#111111"));
                } else {
                    uniformity_button.setText("请选择");
                    uniformity_button.setTextColor(Color.parseColor("#a3a3a3"));
                }

                if (rockSoilObject.getColourName() != null && rockSoilObject.getColourName().length() > 0 && !rockSoilObject.getColourName().equals("请选择")) {
                    ys_color_button.setText(rockSoilObject.getColourName());
                    ys_color_button.setTextColor(Color.parseColor("#111111"));
                } else {
                    ys_color_button.setText("请选择");
                    ys_color_button.setTextColor(Color.parseColor("#a3a3a3"));
                }

                if (rockSoilObject.getSdName() != null && rockSoilObject.getSdName().length() > 0 && !rockSoilObject.getSdName().equals("请选择")) {
                    sd_button.setText(rockSoilObject.getSdName());
                    sd_button.setTextColor(Color.parseColor("#111111"));
                } else {
                    sd_button.setText("请选择");
                    sd_button.setTextColor(Color.parseColor("#a3a3a3"));
                }

                if (rockSoilObject.getDjndName() != null && rockSoilObject.getDjndName().length() > 0 && !rockSoilObject.getDjndName().equals("请选择")) {
                    accumulation_age_button.setText(rockSoilObject.getDjndName());
                    accumulation_age_button.setTextColor(Color.parseColor("#111111"));
                } else {
                    accumulation_age_button.setText("请选择");
                    accumulation_age_button.setTextColor(Color.parseColor("#a3a3a3"));
                }

                if (rockSoilObject.getCausesName() != null && rockSoilObject.getCausesName().length() > 0 && !rockSoilObject.getCausesName().equals("请选择")) {
                    geological_origin_button.setText(rockSoilObject.getCausesName());
                    geological_origin_button.setTextColor(Color.parseColor("#111111"));
                } else {
                    geological_origin_button.setText("请选择");
                    geological_origin_button.setTextColor(Color.parseColor("#a3a3a3"));
                }

                if (rockSoilObject.getAgeName() != null && rockSoilObject.getAgeName().length() > 0 && !rockSoilObject.getAgeName().equals("请选择")) {
                    geologic_age_button.setText(rockSoilObject.getAgeName());
                    geologic_age_button.setTextColor(Color.parseColor("#111111"));
                } else {
                    geologic_age_button.setText("请选择");
                    geologic_age_button.setTextColor(Color.parseColor("#a3a3a3"));
                }
            }
        }
    }

    /**
     * 初始化填土数据
     */
    private void initData() {
        // Each string array is paired with one ClassIficationEnum category. The MSD, COLOR, SD and
        // DZND arrays go through initAddData2, whose existence check also receives the template;
        // the other six go through initAddData.
        String[] ytdmtts = context.getResources().getStringArray(R.array.ytdmtt);
        initAddData(ytdmtts, ClassIficationEnum.YTDM);

        String[] zycfTts = context.getResources().getStringArray(R.array.zycftt2);
        initAddData(zycfTts, ClassIficationEnum.ZYCF);

        String[] cycfTts = context.getResources().getStringArray(R.array.cycftt2);
        initAddData(cycfTts, ClassIficationEnum.CYCF);

        String[] djndTts = context.getResources().getStringArray(R.array.djndtt2);
        initAddData(djndTts, ClassIficationEnum.DJND);

        String[] msdTts = context.getResources().getStringArray(R.array.msdtt2);
        // Template-aware seeding: the lookup for this category is given currentTemplate as well as
        // user, name and category.
        initAddData2(msdTts, ClassIficationEnum.MSD);

        String[] jyxdTtts = context.getResources().getStringArray(R.array.jyxdtt2);
        initAddData(jyxdTtts, ClassIficationEnum.JYX);

        String[] ssTtts = context.getResources().getStringArray(R.array.colortt2);
        initAddData2(ssTtts, ClassIficationEnum.COLOR);

        String[] sdTtts = context.getResources().getStringArray(R.array.sdtt2);
        initAddData2(sdTtts, ClassIficationEnum.SD);

        String[] dzcyTtts = context.getResources().getStringArray(R.array.dzcytt2);
        initAddData(dzcyTtts, ClassIficationEnum.DZCY);

        String[] dzndttts = context.getResources().getStringArray(R.array.dzdntt2);
        initAddData2(dzndttts, ClassIficationEnum.DZND);
    }

    /**
     * 初始化填土数据
     *
     * @param tts
     * @param classIficationEnum
     */
    private void initAddData(String[] tts, ClassIficationEnum classIficationEnum) {
        // Builds an entry for each array element for the current userId, with template
        // currentTemplate, and inserts it only when getClassIficationObjectByUserIdAndName returns
        // null. That lookup receives user, name and category but not the template. An empty array
        // inserts nothing.
        for (int i = 0; i < tts.length; i++) {
            ClassIficationObject classIficationObject = new ClassIficationObject();
            classIficationObject.setUserId(userId);
            classIficationObject.setName(tts[i]);
            // Stores the category as its string form, classIficationEnum + "". onClick sends the
            // same form as the dialogs' "type" extra, so the two must keep matching.
            classIficationObject.setType(classIficationEnum + "");
            classIficationObject.setTemplate(currentTemplate);
            ClassIficationObject classIficationObject2 = dbClassIfication.getClassIficationObjectByUserIdAndName(userId
                    , classIficationObject.getName(), classIficationEnum);
            if (classIficationObject2 == null) {
                dbClassIfication.addClassIfication(classIficationObject);
            }
        }
    }

    /**
     * 初始化填土数据
     *
     * @param tts
     * @param classIficationEnum
     */
    private void initAddData2(String[] tts, ClassIficationEnum classIficationEnum) {
        // Same loop as initAddData, except that the existence check also passes the entry's
        // template (currentTemplate). A name is inserted when no entry matches all four values.
        for (int i = 0; i < tts.length; i++) {
            ClassIficationObject classIficationObject = new ClassIficationObject();
            classIficationObject.setUserId(userId);
            classIficationObject.setName(tts[i]);
            classIficationObject.setType(classIficationEnum + "");
            classIficationObject.setTemplate(currentTemplate);
            ClassIficationObject classIficationObject2 = dbClassIfication.getClassIficationObjectByUserIdAndNameAndTemplate(
                    userId, classIficationObject.getName(), classIficationEnum, classIficationObject.getTemplate());
            if (classIficationObject2 == null) {
                dbClassIfication.addClassIfication(classIficationObject);
            }
        }
    }

    /**
     * 点击事件
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        // Each case opens CustomDialogActivity with a title, the category string, currentTemplate,
        // a state flag and the current value. It uses one number, 100 to 109, as both request code
        // and "returnResultCode" extra, and onActivityResult maps that number back to the same
        // button, so the two must stay in step.
        switch (view.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.naming_of_rock_and_soil_button:
                Intent intent = new Intent(BzdcYanTuRecordActivity.this, CustomDialogActivity.class);
                intent.putExtra("title", "请选择岩土定名");
                intent.putExtra("type", ClassIficationEnum.YTDM + "");
                intent.putExtra("template", currentTemplate);
                // The five categories opened with state true (ZYCF, CYCF, MSD, COLOR, DZCY) are
                // the ones saving resolves through selectItems. Those opened with state false,
                // like this one, use selectItem.
                intent.putExtra("state", false);
                // The button text is sent as "value" only when it is a real selection. A null,
                // empty or placeholder text sends an empty string, so the dialog opens with
                // nothing preselected.
                if (naming_of_rock_and_soil_button != null && naming_of_rock_and_soil_button.getText() != null && naming_of_rock_and_soil_button.getText().toString() != null && naming_of_rock_and_soil_button.getText().toString().length() > 0 && !naming_of_rock_and_soil_button.getText().toString().equals("请选择")) {
                    intent.putExtra("value", naming_of_rock_and_soil_button.getText().toString());
                } else {
                    intent.putExtra("value", "");
                }
                intent.putExtra("returnResultCode", 100);
                startActivityForResult(intent, 100);
                break;
            case R.id.main_component_button:
                intent = new Intent(BzdcYanTuRecordActivity.this, CustomDialogActivity.class);
                intent.putExtra("title", "请选择主要成分");
                intent.putExtra("type", ClassIficationEnum.ZYCF + "");
                intent.putExtra("template", currentTemplate);
                intent.putExtra("state", true);
                if (main_component_button != null && main_component_button.getText() != null && main_component_button.getText().toString() != null && main_component_button.getText().toString().length() > 0 && !main_component_button.getText().toString().equals("请选择")) {
                    intent.putExtra("value", main_component_button.getText().toString());
                } else {
                    intent.putExtra("value", "");
                }
                intent.putExtra("returnResultCode", 101);
                startActivityForResult(intent, 101);
                break;
            case R.id.minor_component_button:
                intent = new Intent(BzdcYanTuRecordActivity.this, CustomDialogActivity.class);
                intent.putExtra("title", "请选择次要成分");
                intent.putExtra("type", ClassIficationEnum.CYCF + "");
                intent.putExtra("template", currentTemplate);
                intent.putExtra("state", true);
                if (minor_component_button != null && minor_component_button.getText() != null && minor_component_button.getText().toString() != null && minor_component_button.getText().toString().length() > 0 && !minor_component_button.getText().toString().equals("请选择")) {
                    intent.putExtra("value", minor_component_button.getText().toString());
                } else {
                    intent.putExtra("value", "");
                }
                intent.putExtra("returnResultCode", 102);
                startActivityForResult(intent, 102);
                break;
            case R.id.real_density_button:
                intent = new Intent(BzdcYanTuRecordActivity.this, CustomDialogActivity.class);
                intent.putExtra("title", "请选择密实度");
                intent.putExtra("type", ClassIficationEnum.MSD + "");
                intent.putExtra("template", currentTemplate);
                intent.putExtra("state", true);
                if (real_density_button != null && real_density_button.getText() != null && real_density_button.getText().toString() != null && real_density_button.getText().toString().length() > 0 && !real_density_button.getText().toString().equals("请选择")) {
                    intent.putExtra("value", real_density_button.getText().toString());
                } else {
                    intent.putExtra("value", "");
                }
                intent.putExtra("returnResultCode", 103);
                startActivityForResult(intent, 103);
                break;
            case R.id.uniformity_button:
                intent = new Intent(BzdcYanTuRecordActivity.this, CustomDialogActivity.class);
                intent.putExtra("title", "请选择均匀性");
                intent.putExtra("type", ClassIficationEnum.JYX + "");
                intent.putExtra("template", currentTemplate);
                intent.putExtra("state", false);
                // Uniformity always sends an empty value plus custom 1, so its dialog never
                // receives the button's current selection.
                intent.putExtra("value", "");
                intent.putExtra("custom", 1);
                intent.putExtra("returnResultCode", 104);
                startActivityForResult(intent, 104);
                break;
            case R.id.ys_color_button:
                intent = new Intent(BzdcYanTuRecordActivity.this, CustomDialogActivity.class);
                intent.putExtra("title", "请选择颜色");
                intent.putExtra("type", ClassIficationEnum.COLOR + "");
                intent.putExtra("template", currentTemplate);
                intent.putExtra("state", true);
                if (ys_color_button != null && ys_color_button.getText() != null && ys_color_button.getText().toString() != null && ys_color_button.getText().toString().length() > 0 && !ys_color_button.getText().toString().equals("请选择")) {
                    intent.putExtra("value", ys_color_button.getText().toString());
                } else {
                    intent.putExtra("value", "");
                }
                intent.putExtra("returnResultCode", 105);
                startActivityForResult(intent, 105);
                break;
            case R.id.sd_button:
                intent = new Intent(BzdcYanTuRecordActivity.this, CustomDialogActivity.class);
                intent.putExtra("title", "请选择湿度");
                intent.putExtra("type", ClassIficationEnum.SD + "");
                intent.putExtra("template", currentTemplate);
                intent.putExtra("state", false);
                if (sd_button != null && sd_button.getText() != null && sd_button.getText().toString() != null && sd_button.getText().toString().length() > 0 && !sd_button.getText().toString().equals("请选择")) {
                    intent.putExtra("value", sd_button.getText().toString());
                } else {
                    intent.putExtra("value", "");
                }
                intent.putExtra("returnResultCode", 106);
                startActivityForResult(intent, 106);
                break;
            case R.id.accumulation_age_button:
                intent = new Intent(BzdcYanTuRecordActivity.this, CustomDialogActivity.class);
                intent.putExtra("title", "请选择堆积年代");
                intent.putExtra("type", ClassIficationEnum.DJND + "");
                intent.putExtra("template", currentTemplate);
                intent.putExtra("state", false);
                // Accumulation age also always sends an empty value, but without the custom extra.
                intent.putExtra("value", "");
                intent.putExtra("returnResultCode", 107);
                startActivityForResult(intent, 107);
                break;
            case R.id.geological_origin_button:
                intent = new Intent(BzdcYanTuRecordActivity.this, CustomDialogActivity.class);
                intent.putExtra("title", "请选择地质成因");
                intent.putExtra("type", ClassIficationEnum.DZCY + "");
                intent.putExtra("template", currentTemplate);
                intent.putExtra("state", true);
                if (geological_origin_button != null && geological_origin_button.getText() != null && geological_origin_button.getText().toString() != null && geological_origin_button.getText().toString().length() > 0 && !geological_origin_button.getText().toString().equals("请选择")) {
                    intent.putExtra("value", geological_origin_button.getText().toString());
                } else {
                    intent.putExtra("value", "");
                }
                intent.putExtra("returnResultCode", 108);
                startActivityForResult(intent, 108);
                break;
            case R.id.geologic_age_button:
                intent = new Intent(BzdcYanTuRecordActivity.this, CustomDialogActivity.class);
                intent.putExtra("title", "请选择地质年代");
                intent.putExtra("type", ClassIficationEnum.DZND + "");
                intent.putExtra("template", currentTemplate);
                intent.putExtra("state", false);
                if (geologic_age_button != null && geologic_age_button.getText() != null && geologic_age_button.getText().toString() != null && geologic_age_button.getText().toString().length() > 0 && !geologic_age_button.getText().toString().equals("请选择")) {
                    intent.putExtra("value", geologic_age_button.getText().toString());
                } else {
                    intent.putExtra("value", "");
                }
                intent.putExtra("returnResultCode", 109);
                startActivityForResult(intent, 109);
                break;
            default:
                break;
        }
    }

    /**
     * 标题栏及底部按钮点击事件
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Back arrow, title and temporary all finish without calling setResult. Only a
            // successful save returns RESULT_OK to the caller.
            switch (v.getId()) {
                case R.id.title_left_button:
                    finish();
                    break;
                case R.id.titleView:
                    finish();
                    break;
                case R.id.save_button:
                    // Checks run in order: an empty code shows one toast, then a missing rock-soil
                    // name shows another. In either case the handler stops without saving or
                    // closing.
                    if (TextUtils.isEmpty(codeEditText.getText().toString())) {
                        Toast.makeText(context, "地层编号不能为空", Toast.LENGTH_SHORT).show();
                    } else if (naming_of_rock_and_soil_button == null || naming_of_rock_and_soil_button.getText() == null || naming_of_rock_and_soil_button.getText().length() <= 0 || naming_of_rock_and_soil_button.getText().equals("请选择")) {
                        Toast.makeText(context, "岩土定名不能为空", Toast.LENGTH_SHORT).show();
                    } else {
                        // Runs only after validation passes. When isFastClick returns true, the
                        // handler returns before touching the record or the database.
                        if (OnClickUtils.isFastClick()) {
                            return;
                        }
                        ClassIficationObject classIficationObject1;
                        // Each of the ten buttons is resolved to a ClassIficationObject, with a
                        // placeholder or empty button looked up by an empty name. The result's id,
                        // as a string, and its name are later copied onto the record, so these
                        // lookups must return an object.
                        if (naming_of_rock_and_soil_button != null && naming_of_rock_and_soil_button.getText() != null && naming_of_rock_and_soil_button.getText().toString() != null && naming_of_rock_and_soil_button.getText().toString().length() > 0 && !naming_of_rock_and_soil_button.getText().toString().equals("请选择")) {
                            classIficationObject1 = selectItem(naming_of_rock_and_soil_button.getText().toString(),
                                    ClassIficationEnum.YTDM, currentTemplate);
                        } else {
                            classIficationObject1 = selectItem("", ClassIficationEnum.YTDM, currentTemplate);
                        }
                        ClassIficationObject classIficationObject2;
                        if (main_component_button != null && main_component_button.getText() != null && main_component_button.getText().toString() != null && main_component_button.getText().toString().length() > 0 && !main_component_button.getText().toString().equals("请选择")) {
                            // Fields whose dialog is opened with state true go through
                            // selectItems, while the single-valued ones go through selectItem.
                            // Changing a dialog's state flag therefore also means changing the
                            // call used here.
                            classIficationObject2 = selectItems(main_component_button.getText().toString(),
                                    ClassIficationEnum.ZYCF, currentTemplate);
                        } else {
                            classIficationObject2 = selectItems("", ClassIficationEnum.ZYCF, currentTemplate);
                        }
                        ClassIficationObject classIficationObject3;
                        if (minor_component_button != null && minor_component_button.getText() != null && minor_component_button.getText().toString() != null && minor_component_button.getText().toString().length() > 0 && !minor_component_button.getText().toString().equals("请选择")) {
                            classIficationObject3 = selectItems(minor_component_button.getText().toString(),
                                    ClassIficationEnum.CYCF, currentTemplate);
                        } else {
                            classIficationObject3 = selectItems("", ClassIficationEnum.CYCF, currentTemplate);
                        }
                        ClassIficationObject classIficationObject4;
                        if (accumulation_age_button != null && accumulation_age_button.getText() != null && accumulation_age_button.getText().toString() != null && accumulation_age_button.getText().toString().length() > 0 && !accumulation_age_button.getText().toString().equals("请选择")) {
                            classIficationObject4 = selectItem(accumulation_age_button.getText().toString(),
                                    ClassIficationEnum.DJND, currentTemplate);
                        } else {
                            classIficationObject4 = selectItem("", ClassIficationEnum.DJND, currentTemplate);
                        }
                        ClassIficationObject classIficationObject5;
                        if (real_density_button != null && real_density_button.getText() != null && real_density_button.getText().toString() != null && real_density_button.getText().toString().length() > 0 && !real_density_button.getText().toString().equals("请选择")) {
                            classIficationObject5 = selectItems(real_density_button.getText().toString(),
                                    ClassIficationEnum.MSD, currentTemplate);
                        } else {
                            classIficationObject5 = selectItems("", ClassIficationEnum.MSD, currentTemplate);
                        }
                        ClassIficationObject classIficationObject6;
                        if (uniformity_button != null && uniformity_button.getText() != null && uniformity_button.getText().toString() != null && uniformity_button.getText().toString().length() > 0 && !uniformity_button.getText().toString().equals("请选择")) {
                            classIficationObject6 = selectItem(uniformity_button.getText().toString(),
                                    ClassIficationEnum.JYX, currentTemplate);
                        } else {
                            classIficationObject6 = selectItem("", ClassIficationEnum.JYX, currentTemplate);
                        }
                        ClassIficationObject classIficationObject7;
                        if (ys_color_button != null && ys_color_button.getText() != null && ys_color_button.getText().toString() != null && ys_color_button.getText().toString().length() > 0 && !ys_color_button.getText().toString().equals("请选择")) {
                            classIficationObject7 = selectItems(ys_color_button.getText().toString(),
                                    ClassIficationEnum.COLOR, currentTemplate);
                        } else {
                            classIficationObject7 = selectItems("", ClassIficationEnum.COLOR, currentTemplate);
                        }
                        ClassIficationObject classIficationObject8;
                        if (sd_button != null && sd_button.getText() != null && sd_button.getText().toString() != null && sd_button.getText().toString().length() > 0 && !sd_button.getText().toString().equals("请选择")) {
                            classIficationObject8 = selectItem(sd_button.getText().toString(),
                                    ClassIficationEnum.SD, currentTemplate);
                        } else {
                            classIficationObject8 = selectItem("", ClassIficationEnum.SD, currentTemplate);
                        }
                        ClassIficationObject classIficationObject9;
                        if (geological_origin_button != null && geological_origin_button.getText() != null && geological_origin_button.getText().toString() != null && geological_origin_button.getText().toString().length() > 0 && !geological_origin_button.getText().toString().equals("请选择")) {
                            classIficationObject9 = selectItems(geological_origin_button.getText().toString(),
                                    ClassIficationEnum.DZCY, currentTemplate);
                        } else {
                            classIficationObject9 = selectItems("", ClassIficationEnum.DZCY, currentTemplate);
                        }
                        ClassIficationObject classIficationObject10;
                        if (geologic_age_button != null && geologic_age_button.getText() != null && geologic_age_button.getText().toString() != null && geologic_age_button.getText().toString().length() > 0 && !geologic_age_button.getText().toString().equals("请选择")) {
                            classIficationObject10 = selectItem(geologic_age_button.getText().toString(),
                                    ClassIficationEnum.DZND, currentTemplate);
                        } else {
                            classIficationObject10 = selectItem("", ClassIficationEnum.DZND, currentTemplate);
                        }
                        // In edit mode with a record that failed to load, initSelect never ran, so
                        // the object is created here. It is then saved on the update path using
                        // returnedObject's id.
                        if (rockSoilObject == null) {
                            rockSoilObject = new RockSoilObject();
                        }
                        // The offset is stored exactly as displayed, e.g. "0 m", or empty if no
                        // fix arrived. Coordinates are stored as String.valueOf of whatever values
                        // longitude and latitude hold at the moment of saving, but an edit saved
                        // without a current fix keeps the stored ones (see below).
                        rockSoilObject.setCode(codeEditText.getText().toString());
                        rockSoilObject.setOffset(offsetEditText.getText().toString());
                        rockSoilObject.setLongitude(String.valueOf(longitude));
                        rockSoilObject.setLatitude(String.valueOf(latitude));
                        rockSoilObject.setUserId(userId);
                        rockSoilObject.setProjectId(projectId);
                        rockSoilObject.setProjectCode(projectCode);
                        rockSoilObject.setRecordCodeNumber(recordCodeNumber);

                        // geotechnicalClassification was filled with fixed text in onCreate, so
                        // this branch runs on every save and writes type "0" with that text.
                        if (geotechnicalClassification != null && geotechnicalClassification.getText() != null && geotechnicalClassification.getText().length() > 0) {
                            rockSoilObject.setType(String.valueOf(0));
                            rockSoilObject.setTypeName(geotechnicalClassification.getText().toString());
                        }
                        rockSoilObject.setRs(String.valueOf(classIficationObject1.getId()));
                        rockSoilObject.setRsname(classIficationObject1.getName());
                        rockSoilObject.setDensity(String.valueOf(classIficationObject5.getId()));
                        rockSoilObject.setDensityName(classIficationObject5.getName());
                        rockSoilObject.setCauses(String.valueOf(classIficationObject9.getId()));
                        rockSoilObject.setCausesName(classIficationObject9.getName());
                        rockSoilObject.setColour(String.valueOf(classIficationObject7.getId()));
                        rockSoilObject.setColourName(classIficationObject7.getName());
                        rockSoilObject.setDjnd(String.valueOf(classIficationObject4.getId()));
                        rockSoilObject.setDjndName(classIficationObject4.getName());
                        rockSoilObject.setZycf(String.valueOf(classIficationObject2.getId()));
                        rockSoilObject.setZycfName(classIficationObject2.getName());
                        rockSoilObject.setCycf(String.valueOf(classIficationObject3.getId()));
                        rockSoilObject.setCycfName(classIficationObject3.getName());
                        rockSoilObject.setJyx(String.valueOf(classIficationObject6.getId()));
                        rockSoilObject.setJyxName(classIficationObject6.getName());
                        rockSoilObject.setSd(String.valueOf(classIficationObject8.getId()));
                        rockSoilObject.setSdName(classIficationObject8.getName());
                        rockSoilObject.setAge(String.valueOf(classIficationObject10.getId()));
                        rockSoilObject.setAgeName(classIficationObject10.getName());
                        rockSoilObject.setDeleteFlag(0);
                        rockSoilObject.setTemplate(currentTemplate);

                        // Marks the row as a regular record (isTemplate 0), with recordYTType
                        // equal to the template number 1.
                        rockSoilObject.setIsTemplate(0);
                        rockSoilObject.setRecordYTType(currentTemplate);

                        rockSoilObject.setProjectCode(projectCode);
                        rockSoilObject.setProjectId(projectId);
                        // Edit path: the stored copy is read again by id so that recordId,
                        // saveTime and, when needed, the stored coordinates carry over into the
                        // overwritten object.
                        if (returnedObject != null) {
                            rockSoilObject.setId(returnedObject.getId());
                            RockSoilObject rockSoilObject2 = dbRockSoilYT.getRecoedById(returnedObject.getId());
                            // isUpdata mapping: a stored 1 or 2 becomes 2, and anything else
                            // becomes 0. For example, a record stored with 1 is written back with
                            // 2, and one stored with 0 stays 0.
                            if (rockSoilObject2.getIsUpdata() == 1) {
                                rockSoilObject.setIsUpdata(2);
                            } else if (rockSoilObject2.getIsUpdata() == 2) {
                                rockSoilObject.setIsUpdata(2);
                            } else {
                                rockSoilObject.setIsUpdata(0);
                            }
                            rockSoilObject.setRecordId(rockSoilObject2.getRecordId());
                            rockSoilObject.setSaveTime(rockSoilObject2.getSaveTime());
                            // isGetLocation is true only while the latest result in
                            // onLocationChanged was a success; an error result after a good fix
                            // sets it back to false, and a null result leaves it unchanged. When
                            // it is false, the stored coordinates win over those set from the
                            // fields above.
                            if (!isGetLocation) {
                                rockSoilObject.setLongitude(rockSoilObject2.getLongitude());
                                rockSoilObject.setLatitude(rockSoilObject2.getLatitude());
                            }
                            // Only updateTime is refreshed on an edit, while saveTime keeps the
                            // value read from the stored copy.
                            rockSoilObject.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));
                            dbRockSoilYT.updateRockSoilObject(rockSoilObject);
                            Toast.makeText(getApplicationContext(), "修改成功", Toast.LENGTH_SHORT).show();
                        } else {
                            // A new record starts with isUpdata 0. Its saveTime and updateTime
                            // come from the same formatter, each from its own new Date().
                            rockSoilObject.setIsUpdata(0);
                            rockSoilObject.setSaveTime(DateUtils.initFormatter(5).format(new Date()));
                            rockSoilObject.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));
                            dbRockSoilYT.addRockSoilYT(rockSoilObject);
                            Toast.makeText(context, "新增成功", Toast.LENGTH_SHORT).show();
                        }
                        // The resultCode extra received on entry is returned unchanged with
                        // RESULT_OK, -1 if the caller sent none, and the screen closes.
                        Intent intent = new Intent();
                        intent.putExtra("resultCode", resultCode);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                    break;
                case R.id.temporary_button:
                    finish();
                    break;
            }
        }
    };

    /**
     * 获取经纬度等定位信息
     * 初始化定位
     */
    protected void getLocation2() {
        // Exceptions from creating or configuring the client are caught and only printed. The form
        // still works, and saving then uses whatever longitude and latitude already hold.
        try {
            // A client already held in mlocationClient is stopped and destroyed before a new one
            // replaces it, so calling this again leaves only the new client registered in that
            // field.
            if (mlocationClient != null) {
                mlocationClient.stopLocation();
                mlocationClient.onDestroy();
            }
            // 初始化定位
            mlocationClient = new AMapLocationClient(this);
            // 初始化定位参数
            mLocationOption = new AMapLocationClientOption();
            // 设置定位监听
            mlocationClient.setLocationListener(this);
            // With a network connection the high-accuracy mode is used. Without one, a toast is
            // shown and device-sensor mode is used. Either way the client is asked for a fix every
            // 2000 ms before startLocation.
            if (NetworkUtils.isNetworkConnected(this)) {
                mLocationOption
                        .setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            } else {
                Toast.makeText(this, "网络异常，GPS定位中", Toast.LENGTH_SHORT).show();
                mLocationOption
                        .setLocationMode(AMapLocationClientOption.AMapLocationMode.Device_Sensors);
            }
            // 设置定位时间间隔
            mLocationOption.setInterval(2000);
            // 设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            // 启动定位
            mlocationClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A null result is ignored and leaves the coordinates, the offset and isGetLocation as
        // they were.
        if (aMapLocation != null) {
            // Error code 0 means success: the coordinates are stored and the offset shows "0 m".
            // Any other code sets isGetLocation to false and logs the code and message, keeping
            // the previous coordinates in the fields.
            if (aMapLocation.getErrorCode() == 0) {
                // 定位成功回调信息，设置相关消息
                isGetLocation = true;
                aMapLocation.getLocationType();// 获取当前定位结果来源，如网络定位结果，详见定位类型表
                aMapLocation.getLatitude();// 获取纬度
                aMapLocation.getLongitude();// 获取经度
                aMapLocation.getAccuracy();// 获取精度信息
                System.out.println("amapLocation==>" + aMapLocation.getLatitude() + "<===>" + aMapLocation.getLongitude());
                longitude = aMapLocation.getLongitude();
                latitude = aMapLocation.getLatitude();
                offsetEditText.setText("0 m");
            } else {
                // 显示错误信息,
                isGetLocation = false;
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
            }
        }
    }

    /**
     * 选择结果回调事件
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The resultCode parameter hides the field of the same name, so the value returned on save
        // is not affected here. The result code is not checked: any returned non-empty "value"
        // replaces the button text and turns it dark, while a null intent or an empty value keeps
        // the previous selection.
        if (requestCode == 100) {
            if (data != null) {
                if (data.getStringExtra("value") != null && data.getStringExtra("value").length() > 0) {
                    naming_of_rock_and_soil_button.setText(data.getStringExtra("value"));
                    naming_of_rock_and_soil_button.setTextColor(Color.parseColor("#111111"));
                }
            }
        } else if (requestCode == 101) {
            if (data != null) {
                if (data.getStringExtra("value") != null && data.getStringExtra("value").length() > 0) {
                    main_component_button.setText(data.getStringExtra("value"));
                    main_component_button.setTextColor(Color.parseColor("#111111"));
                }
            }
        } else if (requestCode == 102) {
            if (data != null) {
                if (data.getStringExtra("value") != null && data.getStringExtra("value").length() > 0) {
                    minor_component_button.setText(data.getStringExtra("value"));
                    minor_component_button.setTextColor(Color.parseColor("#111111"));
                }
            }
        } else if (requestCode == 103) {
            if (data != null) {
                if (data.getStringExtra("value") != null && data.getStringExtra("value").length() > 0) {
                    real_density_button.setText(data.getStringExtra("value"));
                    real_density_button.setTextColor(Color.parseColor("#111111"));
                }
            }
        } else if (requestCode == 104) {
            if (data != null) {
                if (data.getStringExtra("value") != null && data.getStringExtra("value").length() > 0) {
                    // The uniformity dialog was opened with an empty value, so whatever it returns
                    // simply replaces the button's earlier text.
                    uniformity_button.setText(data.getStringExtra("value"));
                    uniformity_button.setTextColor(Color.parseColor("#111111"));
                }
            }
        } else if (requestCode == 105) {
            if (data != null) {
                if (data.getStringExtra("value") != null && data.getStringExtra("value").length() > 0) {
                    ys_color_button.setText(data.getStringExtra("value"));
                    ys_color_button.setTextColor(Color.parseColor("#111111"));
                }
            }
        } else if (requestCode == 106) {
            if (data != null) {
                if (data.getStringExtra("value") != null && data.getStringExtra("value").length() > 0) {
                    sd_button.setText(data.getStringExtra("value"));
                    sd_button.setTextColor(Color.parseColor("#111111"));
                }
            }
        } else if (requestCode == 107) {
            if (data != null) {
                if (data.getStringExtra("value") != null && data.getStringExtra("value").length() > 0) {
                    accumulation_age_button.setText(data.getStringExtra("value"));
                    accumulation_age_button.setTextColor(Color.parseColor("#111111"));
                }
            }
        } else if (requestCode == 108) {
            if (data != null) {
                if (data.getStringExtra("value") != null && data.getStringExtra("value").length() > 0) {
                    geological_origin_button.setText(data.getStringExtra("value"));
                    geological_origin_button.setTextColor(Color.parseColor("#111111"));
                }
            }
        } else if (requestCode == 109) {
            // Request codes outside 100 to 109 match no branch and change nothing.
            if (data != null) {
                if (data.getStringExtra("value") != null && data.getStringExtra("value").length() > 0) {
                    geologic_age_button.setText(data.getStringExtra("value"));
                    geologic_age_button.setTextColor(Color.parseColor("#111111"));
                }
            }
        }
    }
}
