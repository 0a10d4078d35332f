/*
 * Runs the form for one rock-and-soil description record under template number 12. It either
 * creates the record or edits the one whose id arrives as the recordId extra. onCreate wires the
 * views, reads the intent extras, looks up the next code number and the deepest stored end depth,
 * fills the form from a stored record when editing, and starts location updates whose fixes
 * rewrite the offset distance. Attached images and videos live in the shared Commons.accessory
 * holder, which onCreate resets or loads and both save paths copy into a per-record folder. The
 * add button saves and clears the form for the next layer; the confirm button saves and closes.
 */
package com.velbedex.smartrockdatamanagementsystem.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Location;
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
import com.velbedex.smartrockdatamanagementsystem.db.DBClassIfication;
import com.velbedex.smartrockdatamanagementsystem.db.DBInitBasicsData;
import com.velbedex.smartrockdatamanagementsystem.db.DBRecordYT;
import com.velbedex.smartrockdatamanagementsystem.entity.ClassIficationObject;
import com.velbedex.smartrockdatamanagementsystem.entity.DBAccessoryEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.DBPointEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.ReturnedObject;
import com.velbedex.smartrockdatamanagementsystem.entity.RockSoilObject;
import com.velbedex.smartrockdatamanagementsystem.myview.MyEditText;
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

public class CustomActivity extends YTBasicActivity implements View.OnClickListener {
    /**
     * Folder name read from the accDirName extra. It becomes the first segment, under
     * FileUtils.BASEPATH, of each record's attachment directory.
     */
    private String accDirName;
    /**
     * Application context set in onCreate; most toasts in the save paths are shown through it
     * rather than through the activity.
     */
    private Context context;
    /**
     * 头部布局
     */
    private ConstraintLayout head;
    /**
     * onCreate hides both record-number views, and nothing in this class shows them again.
     */
    private TextView record_number_title2;
    private Button button_record_number;
    private ImageView returnButton; // 返回
    private ImageView photographButton; // 记录
    /**
     * 中间布局
     */
    private EditText startDeepEditText;
    private EditText endDeepEditText;
    private EditText codeEditText;
    private EditText offsetEditText;
    private ConstraintLayout yt_bottom_layout_id;
    private Spinner template;
    private Button saveTemplate;
    private Button geotechnicalClassification;
    private MyEditText soil_description;
    /**
     * 底部布局
     */
    private LinearLayout bottom_layout_id;
    private Button saveButton; // 保存
    private Button temporaryButton; // 暂存
    private Button button2;
    private Button button3;

    /**
     * Value of the resultCode extra, -1 if absent; both save paths hand it back unchanged in the
     * result intent.
     */
    private int resultCode;
    /**
     * Deepest end depth already stored for this point, offered as the start depth of a new layer;
     * it is recomputed after every add-and-continue save.
     */
    public float maxEndDeep;
    /**
     * Record store; a fresh instance replaces it after each add-and-continue save, before the
     * numbers are read again.
     */
    private DBRecordYT dbRockSoilYT;
    /**
     * Existing records whose start and end depths bound the new range; any entry that overlaps the
     * entered range blocks both save buttons. In edit mode the query also receives the edited
     * record's id.
     */
    public List<RockSoilObject> listStartDeep;
    private DBClassIfication dbClassIfication;
    /**
     * Non-null only in edit mode; it carries the record id and decides between the update and
     * insert branches of both save paths.
     */
    private ReturnedObject returnedObject;
    private int id;
    private String projectCode;
    /**
     * Set to 1 for a new record and to 2 when a stored record was loaded. It stays 0 when recordId
     * names a record the store cannot find, and only the value 2 keeps the stored offset text.
     */
    int type;

    private RockSoilObject rockSoilObject2;

    List<ClassIficationObject> customList = new ArrayList<>();
    List<ClassIficationObject> ytdmList = new ArrayList<>();
    List<ClassIficationObject> dzcyList = new ArrayList<>();
    List<ClassIficationObject> dzndList = new ArrayList<>();

    /**
     * Handed to initData3 together with the user's saved templates when the template spinner is
     * filled.
     */
    List<ClassIficationObject> mbList = new ArrayList<>();

    /**
     * Record behind the form: loaded from the store in edit mode, copied from the last listed
     * record by button2, or an empty object made by initSelect. The getDescription calls in
     * onCreate and in the spinner listener rely on initSelect having made it non-null.
     */
    private RockSoilObject rockSoilObject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideStatusBar(getWindow());// 隐藏状态栏
        setContentView(R.layout.activity_custom);
        /**
         * 页面布局 头部布局
         */
        head = findViewById(R.id.bolck_titlebar); // 标题
        TextView titleTextView = head.findViewById(R.id.titleView);
        titleTextView.setText("岩土描述-自定义");
        titleTextView.setClickable(true);
        titleTextView.setOnClickListener(listener);
        // currentTemplate is a base-class field; the record and classification queries in this
        // class also pass 12 literally, so the two values must stay equal.
        currentTemplate = 12;
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_photo);
        photographButton = head.findViewById(R.id.title_right_button); // 记录
        // Although hidden here, the photo button stays wired to the listener; the video grid's
        // type 3 entry opens the same capture screen.
        photographButton.setVisibility(View.GONE);
        photographButton.setImageDrawable(drawable);
        photographButton.setOnClickListener(listener);

        returnButton = head.findViewById(R.id.title_left_button); // 返回
        returnButton.setOnClickListener(listener);

        button2 = findViewById(R.id.button2); // 记录
        button2.setOnClickListener(listener);
        context = getApplicationContext();

        record_number_title2 = findViewById(R.id.record_number_title2);
        button_record_number = findViewById(R.id.button_record_number);
        record_number_title2.setVisibility(View.GONE);
        button_record_number.setVisibility(View.GONE);
        /**
         *  页面布局 中间布局
         */
        initView(this);
        // Empties the shared attachment holder before anything reads it, so attachments from an
        // earlier screen are not shown or saved; in edit mode the stored ones are added back
        // further down.
        Commons.accessory.init();
        startDeepEditText = findViewById(R.id.start_deep_edittext);
        endDeepEditText = findViewById(R.id.end_deep_edittext);
        // Each watcher keeps at most two digits after the decimal point. Example: typing "1.234"
        // gives dotPos 1 and three digits after it, so index 4 is deleted and "1.23" remains. Only
        // one character is removed per call, but editing the Editable inside afterTextChanged
        // fires the watcher again, so a pasted "1.2345" is trimmed until two digits remain.
        startDeepEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                //删除“.”后面超过2位后的数据
                String stringEdit = editable.toString();
                int dotPos = stringEdit.indexOf(".");
                // indexOf gives -1 without a dot and 0 for a leading dot; both cases leave the
                // text alone, so ".123" is not trimmed.
                if (dotPos <= 0) {
                    return;
                }
                if (stringEdit.length() - dotPos - 1 > 2) {
                    // The character removed is whatever sits three places after the dot, so a
                    // digit inserted in the middle shifts the later ones and the trailing one is
                    // dropped.
                    editable.delete(dotPos + 3, dotPos + 4);
                }
            }
        });
        // Same two-decimal rule as the start depth field above.
        endDeepEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                //删除“.”后面超过2位后的数据
                String stringEdit = editable.toString();
                int dotPos = stringEdit.indexOf(".");
                if (dotPos <= 0) {
                    return;
                }
                if (stringEdit.length() - dotPos - 1 > 2) {
                    editable.delete(dotPos + 3, dotPos + 4);
                }
            }

        });
        geotechnicalClassification = findViewById(R.id.geotechnicalClassification2); // 岩土分类
        geotechnicalClassification.setOnClickListener(this);

        yt_bottom_layout_id = findViewById(R.id.yt_bottom_layout_id);

        // Both fields are locked against focus and cursor below. The code field gets its text from
        // the record number, and the offset field from location fixes.
        codeEditText = findViewById(R.id.record_number);
        offsetEditText = findViewById(R.id.Offset_distance);

        button3 = findViewById(R.id.button3);//添加按钮
        button3.setOnClickListener(listener);

        template = yt_bottom_layout_id.findViewById(R.id.template); // 岩土模板
        // spinnerListener is a field initialiser, so it already exists when onCreate reaches this
        // line.
        template.setOnItemSelectedListener(spinnerListener);
        saveTemplate = yt_bottom_layout_id.findViewById(R.id.save_as_template); // 另存为模板
        saveTemplate.setOnClickListener(listener);
        soil_description = yt_bottom_layout_id.findViewById(R.id.soil_description); // 岩土描述

        // 底部布局
        bottom_layout_id = findViewById(R.id.bottom_layout_id);
        saveButton = bottom_layout_id.findViewById(R.id.sure); // 确定保存
        saveButton.setOnClickListener(listener);
        temporaryButton = bottom_layout_id.findViewById(R.id.temp); // 暂存
        temporaryButton.setOnClickListener(listener);

        // helper is a base-class field. dbClassIfication serves the template spinner, the
        // save-as-template action and the classifications added automatically on save.
        dbClassIfication = new DBClassIfication(helper);
        ivGv = yt_bottom_layout_id.findViewById(R.id.iv_gv);
        videoGv = yt_bottom_layout_id.findViewById(R.id.video_gv);
        /**
         * 页面焦点设置
         */
        codeEditText.setCursorVisible(false);//隐藏光标
        codeEditText.setFocusable(false);//表示可否被focus（只能有一个element获得focus），当被focus同时可否接收输入。
        codeEditText.setFocusableInTouchMode(false);//表示获得 focusable 能力后，需要在 “触摸模式” 也能被 focus 
        offsetEditText.setCursorVisible(false);
        offsetEditText.setFocusable(false);
        offsetEditText.setFocusableInTouchMode(false);
        ivGv = findViewById(R.id.iv_gv);
        videoGv = findViewById(R.id.video_gv);
        // Tapping an image opens it full screen with its paths, type and save flag. Request code
        // 309 is shared with the video grid and the photo button; onActivityResult here only
        // handles 101, so 309 results are left to the base class.
        ivGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DBAccessoryEntity item = (DBAccessoryEntity) parent.getItemAtPosition(position);
                Intent intent = new Intent(CustomActivity.this, ImageAndVideoFullscreen.class);
                intent.putExtra("path", item.getStorePath());
                intent.putExtra("thumbnailpath", item.getThumbnailPath());
                intent.putExtra("type", item.getType());
                intent.putExtra("isSave", item.getIsSave());
                CustomActivity.this.startActivityForResult(intent, 309);
            }
        });
        videoGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DBAccessoryEntity item = (DBAccessoryEntity) parent.getItemAtPosition(position);
                // A type 3 entry opens the capture screen with the record type as father type, the
                // record id only when editing, and the point. Any other entry opens full screen
                // like an image, without the thumbnail path.
                if (item != null && item.getType() == 3) {
                    Intent intent = new Intent(CustomActivity.this, PhotographActivity.class);
                    intent.putExtra("fatherType", recordType);
                    if (recordId != -1) {
                        intent.putExtra("fatherId", recordId);
                    }
                    intent.putExtra("pointId", pointId);
                    CustomActivity.this.startActivityForResult(intent, 309);
                } else {
                    Intent intent = new Intent(CustomActivity.this, ImageAndVideoFullscreen.class);
                    intent.putExtra("path", item.getStorePath());
                    intent.putExtra("type", item.getType());
                    intent.putExtra("isSave", item.getIsSave());
                    CustomActivity.this.startActivityForResult(intent, 309);
                }
            }
        });
        /**
         * 传值
         */
        recordId = getIntent().getIntExtra("recordId", -1);
        if (recordId != -1) {
            returnedObject = new ReturnedObject();
            returnedObject.setId(recordId);
        }
        id = getIntent().getIntExtra("id", 0);
        projectCode = getIntent().getStringExtra("projectCode");
        pointId = getIntent().getIntExtra("pointId", -1);
        resultCode = getIntent().getIntExtra("resultCode", -1);
        // recordType defaults to 0 and is only passed on as fatherType to the capture screen.
        recordType = getIntent().getIntExtra("recordType", 0);
        accDirName = getIntent().getStringExtra("accDirName");
        /**
         * 获取地理位置
         */
        getLocation();

        dbRockSoilYT = new DBRecordYT(helper);
        maxEndDeep = 0;
        // Role XMFZL queries by point alone; other roles query by user and point. Example: if the
        // number query returns 4, recordCodeNumber becomes 5 and a new form shows code YT-5.
        if (isRoleXMFZL()) {
            recordCodeNumber = dbRockSoilYT.getRecordCodeNumber2(pointId) + 1;
            maxEndDeep = dbRockSoilYT.getRecordMaxEndDeep2(pointId);
        } else {
            recordCodeNumber = dbRockSoilYT.getRecordCodeNumber(userId, pointId) + 1;
            maxEndDeep = dbRockSoilYT.getRecordMaxEndDeep(userId, pointId);
        }


        if (returnedObject == null) {
            listStartDeep = dbRockSoilYT.getRecordStartDeeps(userId, pointId);
            type = 1;
            // Float concatenation shows 0 as "0.0" and 3.5 as "3.5", so a new layer starts where
            // the deepest stored one ended.
            startDeepEditText.setText(maxEndDeep + "");
            codeEditText.setText("YT-" + recordCodeNumber);
            codeEditText.setCursorVisible(false);
            codeEditText.setFocusable(false);
            codeEditText.setFocusableInTouchMode(false);
        } else {
            // Edit mode reads the overlap list with the edited id and then loads the full record;
            // if no record comes back, type stays 0 and the form keeps its empty fields.
            listStartDeep = dbRockSoilYT.getRecordStartDeeps(returnedObject.getId(), userId, pointId);
            rockSoilObject = dbRockSoilYT.getRecoedById(returnedObject.getId());
            if (rockSoilObject != null) {
                // In edit mode the record keeps its own stored number rather than the next one.
                recordCodeNumber = rockSoilObject.getRecordCodeNumber();
                geotechnicalClassification.setText(rockSoilObject.getTypeName());
                startDeepEditText.setText(rockSoilObject.getStartDeep());
                endDeepEditText.setText(rockSoilObject.getEndDeep());
                codeEditText.setText(rockSoilObject.getCode());
                offsetEditText.setText(rockSoilObject.getOffset());
                soil_description.setText(rockSoilObject.getDescription());
                type = 2;

                // FATHER_TYPE[2] combined with ACCESSORY_TYPE[0] and then [1] selects this
                // record's stored images and videos. They are appended to the holder emptied at
                // the start of onCreate, so the grids built below show them.
                List<DBAccessoryEntity> images = dbAccessory.getAccessoryByIdAndType(recordId, Commons.FATHER_TYPE[2], Commons.ACCESSORY_TYPE[0]);
                if (images != null && images.size() > 0) {
                    Commons.accessory.getImages().addAll(images);
                }
                List<DBAccessoryEntity> videos = dbAccessory.getAccessoryByIdAndType(recordId, Commons.FATHER_TYPE[2], Commons.ACCESSORY_TYPE[1]);
                if (videos != null && videos.size() > 0) {
                    Commons.accessory.getVideos().addAll(videos);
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
        // 重置偏移距离
        if (type != 2) {
            offsetEditText.setText("");
        }
        // A new record's offset was cleared just above; an edited one keeps its stored value. This
        // call fills it again once a location fix arrives.
        getLocation2();
        // Adapters are built after the holder is filled, so both grids start with the loaded
        // attachments; the adapter made with 0 goes to ivGv and the one made with 1 to videoGv.
        initGridView();
        // When a navigation bar exists, the bottom button row is lifted by setting its bottom
        // margin to 115 pixels.
        if (NavigationBarUtil.hasNavigationBar(this)) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) bottom_layout_id.getLayoutParams();
            params.bottomMargin = 115;
            this.bottom_layout_id.setLayoutParams(params);
        }
        // initSelect has to run before initData3 because it makes rockSoilObject non-null for the
        // getDescription call below when no record was loaded.
        initSelect();
        initData();
        // Fills the template spinner from the user's ZDYMB entries for template 12 plus two
        // leading choices, and passes the description box together with the current description
        // text.
        initData3(context, rockSoilObject, dbClassIfication.getClassIficationObjectListByUserIdAndType(userId, ClassIficationEnum.ZDYMB + "", currentTemplate), type, mbList,
                new String[]{"清空...", "自定义"}, ClassIficationEnum.ZDYMB, false, template, "", "", true, currentTemplate, soil_description, rockSoilObject.getDescription());
    }

    /**
     * Builds new adapters over the shared holder; the add-and-continue path calls it again right
     * after re-initialising the holder, which leaves both grids empty.
     */
    private void initGridView() {
        myGridViewAdapterImages = new MyGridViewAdapter(this, 0, Commons.accessory);
        ivGv.setAdapter(myGridViewAdapterImages);
        myGridViewAdapterVideos = new MyGridViewAdapter(this, 1, Commons.accessory);
        videoGv.setAdapter(myGridViewAdapterVideos);
    }

    /**
     * Falls back to an empty record so initButton and the later getters never see null. An
     * existing object is kept, and its values are pushed into the buttons.
     */
    private void initSelect() {
        if (rockSoilObject == null) {
            rockSoilObject = new RockSoilObject();
        }
        initButton(rockSoilObject);
    }

    @Override
    void initButton(RockSoilObject rockSoilObject) {
        super.initButton(rockSoilObject);
        initButtonData(rockSoilObject.getTypeName(), geotechnicalClassification);
    }

    /**
     * Registers option lists for four classification kinds under the current template. YTFL and
     * YTDM get empty arrays, DZCY gets three fixed entries and DZND eleven.
     */
    void initData() {
        initDataList(new String[]{}, ClassIficationEnum.YTFL, currentTemplate);
        initDataList(new String[]{}, ClassIficationEnum.YTDM, currentTemplate);
        initDataList(new String[]{"沉积",
                "变质",
                "火成"}, ClassIficationEnum.DZCY, currentTemplate);
        initDataList(new String[]{"第三纪",
                "白垩纪",
                "侏罗纪",
                "三叠纪",
                "二叠纪",
                "石炭纪",
                "泥盆纪",
                "志留纪",
                "奥陶纪",
                "寒武纪",
                "震旦纪"}, ClassIficationEnum.DZND, currentTemplate);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.geotechnicalClassification2: // 岩土分类
                onClickButton(this, "请选择岩土分类", ClassIficationEnum.YTFL, currentTemplate, false, geotechnicalClassification, 101, 0);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 101:
                // Only a non-empty value replaces the button text, so a missing intent or an empty
                // string keeps the earlier choice. The dark text colour is applied along with the
                // new text.
                if (data != null && data.getStringExtra("value") != null && data.getStringExtra("value").length() > 0) {
                    geotechnicalClassification.setText(data.getStringExtra("value"));
                    geotechnicalClassification.setTextColor(Color.parseColor("#111111"));
                }
                break;
        }
    }

    AdapterView.OnItemSelectedListener spinnerListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            switch (parent.getId()) {

                // onCreate fills the spinner with the user's templates; cleanAndCustom3 runs for
                // every selection.
                case R.id.template: // 岩土模板
                    // Templates are read again on every selection, so one saved a moment earlier
                    // through save_as_template is included.
                    List<ClassIficationObject> mbs = dbClassIfication.getClassIficationObjectListByUserIdAndType(userId, ClassIficationEnum.ZDYMB + "", currentTemplate);
                    cleanAndCustom3(template, view, position, MBMessage, soil_description, mbs, currentTemplate, ClassIficationEnum.ZDYMB, rockSoilObject.getDescription());
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    /**
     * Stops and destroys any running client before building a new one, so the call after each
     * add-and-continue save replaces the old client instead of adding another. With a network
     * connection high-accuracy mode is requested; without one a toast is shown and device sensors
     * alone are used. Updates repeat every 2000 ms, and an exception is only printed, leaving the
     * screen without updates.
     */
    protected void getLocation2() {
        try {
            if (mlocationClient != null) {
                mlocationClient.stopLocation();
                mlocationClient.onDestroy();
            }
            mlocationClient = new AMapLocationClient(this);
            // 初始化定位参数
            mLocationOption = new AMapLocationClientOption();
            // 设置定位监听
            mlocationClient.setLocationListener(this);
            if (NetworkUtils.isNetworkConnected(this)) {
                // 设置定位模式为高精度模式
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            } else {
                Toast.makeText(this, "网络异常，GPS定位中", Toast.LENGTH_SHORT).show();
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Device_Sensors);
            }
            // 设置定位间隔,单位毫秒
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
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            // Error code 0 is a successful fix. Any other code clears isGetLocation, which makes
            // the update branch of a save keep the stored coordinates, and only logs the error.
            if (amapLocation.getErrorCode() == 0) {

                isGetLocation = true;

                // These four getters' results are discarded; latitude and longitude are read again
                // a few lines down.
                amapLocation.getLocationType();// 获取定位类型
                amapLocation.getLatitude();// 获取纬度
                amapLocation.getLongitude();// 获取经度
                amapLocation.getAccuracy();// 获取精确信息

                System.out.println("amapLocation==>" + amapLocation.getLatitude() + "<===>" + amapLocation.getLongitude());
                longitude = amapLocation.getLongitude();
                latitude = amapLocation.getLatitude();

                // The offset is the distance from the point's stored coordinates to the current
                // fix. If the point is not found, distance stays 0 and the field reads "0.00 m".
                DBPointEntity dbPointEntity = DBInitBasicsData.dbPoint.getPointById(String.valueOf(pointId));
                double distance=0;
                if(dbPointEntity!=null){
                    distance = getDistance(Double.valueOf(dbPointEntity.getLatitude()),Double.valueOf(dbPointEntity.getLongitude()),latitude,longitude);
                }

                // The pattern keeps two decimals without grouping, so 1234.567 becomes "1234.57
                // m". Fixes keep arriving every 2000 ms, so the field is rewritten each time, in
                // edit mode too.
                DecimalFormat df = new DecimalFormat("######0.00");
                offsetEditText.setText(df.format(distance) + " m");
            } else {
                isGetLocation = false;
                //定位失败
                Log.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
            }
        }
    }


    /**
     * distanceBetween writes metres into results[0], shown with " m". If the call throws,
     * results[0] keeps its initial 0.
     */
    @Override
    public double getDistance(double fromLatitude, double fromLongitude, double toLatitude, double toLongitude) {

        // A single slot is enough because only the distance, results[0], is returned.
        float[] results = new float[1];
        try {
            Location.distanceBetween(fromLatitude, fromLongitude, toLatitude, toLongitude, results);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return results[0];
    }


    /**
     * Delegates to the base class. Both save paths call it after the form fields are set and
     * before the flags that follow it, so those later flags are what reach the store.
     */
    @Override
    void saveObject(RockSoilObject object) {
        super.saveObject(object);
    }

    /**
     * Handles every button wired with this listener; the classification button goes to the
     * activity's own onClick instead.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Both close the screen without saving anything.
                case R.id.temp: // 关闭
                case R.id.title_left_button: // 返回
                    finish();
                    break;
                case R.id.button2:// +
                    // Copies the last record in the user's template-12 list for this point into
                    // the form. Its record id, description and attached files are cleared, then
                    // initSelect pushes the other values into the buttons; with no records nothing
                    // changes. The copy becomes the rockSoilObject field, which the spinner
                    // listener and the confirm button's edit branch also read.
                    List<RockSoilObject> rockSoilObjects = dbRockSoilYT.getRockSoilYTListByUserId(userId, pointId, 12);
                    if (rockSoilObjects != null && rockSoilObjects.size() > 0) {
                        rockSoilObject = rockSoilObjects.get(rockSoilObjects.size() - 1);
                        rockSoilObject.setRecordId(0);
                        rockSoilObject.setDescription("");
                        if (rockSoilObject.getFiles() != null && rockSoilObject.getFiles().size() > 0) {
                            rockSoilObject.getFiles().clear();
                        }
                        initSelect();
                    }
                    break;
                // This button is hidden in onCreate; when reached, it opens the capture screen
                // exactly as the video grid's type 3 entry does.
                case R.id.title_right_button: // 记录
                    Intent intent = new Intent(CustomActivity.this, PhotographActivity.class);
                    intent.putExtra("fatherType", recordType);
                    if (recordId != -1) {
                        intent.putExtra("fatherId", recordId);
                    }
                    intent.putExtra("pointId", pointId);
                    startActivityForResult(intent, 309);
                    break;
                case R.id.save_as_template:
                    // The template name is read from preferences under MBVALUE, not from a view on
                    // this screen; an empty or missing name shows a toast and stops.
                    List<ClassIficationObject> mbs = dbClassIfication.getClassIficationObjectListByUserIdAndType(userId, ClassIficationEnum.ZDYMB + "", currentTemplate);
                    String mbInputName = (String) SharedPreferencesUtils.getParam(getApplicationContext(), "MBVALUE", "");
                    if(mbInputName!=null && mbInputName.length()>0){
                        if (mbs != null && mbs.size() > 0) {
                            boolean isExist = false;
                            // Exact, case-sensitive name match against the user's templates for
                            // this template number; a match stops with a toast, so the same name
                            // is not stored twice.
                            for (ClassIficationObject mb : mbs) {
                                if (mb.getName().equals(mbInputName)) {
                                    isExist = true;
                                    break;
                                }
                            }
                            if (isExist) {
                                Toast.makeText(CustomActivity.this, "模板已存在", Toast.LENGTH_SHORT).show();
                                return;
                            } else {
                                if(mbInputName!=null && mbInputName.length()>0){
                                    ClassIficationObject object = new ClassIficationObject();
                                    object.setUserId(userId);
                                    object.setName(mbInputName);
                                    object.setType(ClassIficationEnum.ZDYMB + "");
                                    object.setTemplate(currentTemplate);
                                    // A result greater than 0 from addClassIfication counts as
                                    // success; the stored template carries user, name, type and
                                    // template number.
                                    if (dbClassIfication.addClassIfication(object) > 0) {
                                        Toast.makeText(CustomActivity.this, "保存模板成功", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(CustomActivity.this, "保存模板失败", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        } else {
                            // With no templates yet, the name is stored without a duplicate check.
                            ClassIficationObject object = new ClassIficationObject();
                            object.setUserId(userId);
                            object.setName(mbInputName);
                            object.setType(ClassIficationEnum.ZDYMB + "");
                            object.setTemplate(currentTemplate);
                            if(dbClassIfication.addClassIfication(object) > 0) {
                                Toast.makeText(CustomActivity.this, "保存模板成功", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(CustomActivity.this, "保存模板失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }else{
                        Toast.makeText(CustomActivity.this, "请自定义模板", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    break;
                case R.id.button3: {
                    // Both depth fields need text before parsing; a value Float.parseFloat
                    // rejects, such as "1.2.3", shows the format toast and stops.
                    if (startDeepEditText.getText() == null || startDeepEditText.getText().length() == 0
                            || endDeepEditText.getText() == null || endDeepEditText.getText().length() == 0) {
                        Toast.makeText(context, "深度不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    float startDeepValue = 0f;
                    float endDeepValue = 0f;
                    try {
                        startDeepValue = Float.parseFloat(startDeepEditText.getText().toString());
                        endDeepValue = Float.parseFloat(endDeepEditText.getText().toString());
                    } catch (NumberFormatException e) {
                        Toast.makeText(context, "深度格式不正确", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The negated comparison also rejects equal depths, so a range of 2.0 to 2.0
                    // fails.
                    if (!(endDeepValue > startDeepValue)) {
                        Toast.makeText(context, "终止深度必须大于起始深度", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // Rejects the range if it overlaps any listed record. A listed range is
                    // cleared only if the new one starts at or after its end, or ends at or before
                    // its start. Example: against 2.0–5.0 the range 4.0–6.0 is rejected, while
                    // 5.0–7.0 passes because 5.0 >= 5.0, so layers may touch.
                    if (listStartDeep != null && listStartDeep.size() > 0) {
                        for (int i = 0; i < listStartDeep.size(); i++) {
                            boolean isCrossBorder = false;
                            RockSoilObject startDeepObject = listStartDeep.get(i);
                            float sd = 0f;
                            float ed = 0f;

                            sd = Float.parseFloat(startDeepObject.getStartDeep());
                            ed = Float.parseFloat(startDeepObject.getEndDeep());

                            if (startDeepValue >= ed) {
                                isCrossBorder = true;
                            }

                            if (endDeepValue <= sd) {
                                isCrossBorder = true;
                            }

                            if (!isCrossBorder) {
                                android.widget.Toast.makeText(context, SDMessage, android.widget.Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                    }

                    // Checks the classification text for null, empty and the placeholder string
                    // before anything is written.
                    if (geotechnicalClassification == null || geotechnicalClassification.getText() == null || geotechnicalClassification.getText().length() <= 0 || geotechnicalClassification.getText().equals("请选择")) {
                        android.widget.Toast.makeText(context, "岩土分类不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // naming_of_rock_and_soil_button is a base-class view and goes through the
                    // same three checks.
                    if (naming_of_rock_and_soil_button == null || naming_of_rock_and_soil_button.getText() == null || naming_of_rock_and_soil_button.getText().length() <= 0 || naming_of_rock_and_soil_button.getText().equals("请选择")) {
                        android.widget.Toast.makeText(context, "岩土定名不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Runs only after every validation passed; when isFastClick returns true,
                    // nothing is written and the form is left as it is.
                    if (OnClickUtils.isFastClick()) {
                        return;
                    }


                    // This local variable hides the rockSoilObject field. The field keeps its
                    // earlier value, and that is what initSelect reads when the form is reset
                    // further down.
                    RockSoilObject rockSoilObject = new RockSoilObject();
                    rockSoilObject.setCode(codeEditText.getText().toString());
                    rockSoilObject.setStartDeep(startDeepEditText.getText().toString());
                    rockSoilObject.setEndDeep(endDeepEditText.getText().toString());
                    rockSoilObject.setOffset(offsetEditText.getText().toString());
                    rockSoilObject.setDescription(soil_description.getText().toString());
                    // Coordinates are whatever longitude and latitude hold: the last successful
                    // fix, or the base-class value if none has arrived.
                    rockSoilObject.setLongitude(String.valueOf(longitude));
                    rockSoilObject.setLatitude(String.valueOf(latitude));
                    rockSoilObject.setUserId(userId);
                    rockSoilObject.setPoint(pointId);
                    rockSoilObject.setRecordCodeNumber(recordCodeNumber);
                    if(geotechnicalClassification!=null){
                        if(geotechnicalClassification.getText() != null && geotechnicalClassification.getText().length()>0){
                            rockSoilObject.setType(String.valueOf(0));
                            rockSoilObject.setTypeName(geotechnicalClassification.getText().toString());//岩土分类
                            // When the classification name is not yet stored for this user as
                            // CUSTOM with template 12, it is added under the current template
                            // before the record is saved.
                            ClassIficationObject customObject = dbClassIfication.getClassIficationObjectByUserIdAndName(userId,geotechnicalClassification.getText().toString(), ClassIficationEnum.CUSTOM, 12);
                            if (customObject == null) {
                                ClassIficationObject object = new ClassIficationObject();
                                object.setName(geotechnicalClassification.getText().toString());
                                object.setUserId(userId);
                                object.setTemplate(currentTemplate);
                                object.setType(ClassIficationEnum.CUSTOM + "");
                                dbClassIfication.addClassIfication(object);
                            }
                        }
                    }
                    saveObject(rockSoilObject);

                    // isUpdata 0 marks an unsent record; the edit branch below overwrites it from
                    // the stored row.
                    rockSoilObject.setIsUpdata(0);
                    rockSoilObject.setDeleteFlag(0);
                    rockSoilObject.setTemplate(currentTemplate);
                    rockSoilObject.setIsTemplate(0);
                    rockSoilObject.setRecordYTType(currentTemplate);
                    // The holder's entities are added by reference, so the path and flag changes
                    // made in the loops below also show up in these lists.
                    rockSoilObject.files.addAll(Commons.accessory.getImages());
                    rockSoilObject.files.addAll(Commons.accessory.getVideos());

                    String tCode = codeEditText.getText().toString();
                    // Folder relative to BASEPATH. Example: accDirName "A", user 7 and code "YT-5"
                    // give "/A/7_YT-5", with image and video subfolders; creating them is
                    // attempted on every save.
                    String dirPath1 = "/" + accDirName + "/" + userId + "_" + tCode;
                    FileUtils.creatDirectory(FileUtils.BASEPATH + dirPath1);
                    FileUtils.creatDirectory(FileUtils.BASEPATH + dirPath1 + FileUtils.IMAGES);
                    FileUtils.creatDirectory(FileUtils.BASEPATH + dirPath1 + FileUtils.VIDEOS);
                    String dirName;
                    if (Commons.accessory.getImages() != null && Commons.accessory.getImages().size() > 0) {
                        for (int i = 0; i < Commons.accessory.getImages().size(); i++) {
                            // Only entities with id 0 are copied; those with another id, such as
                            // ones loaded from the store in edit mode, keep their paths. The
                            // thumbnail file is decoded and written as the stored image, and the
                            // new store path is relative to BASEPATH like the thumbnail path read
                            // here.
                            if (Commons.accessory.getImages().get(i).getId() == 0) {

                                dirName = "IMG_" + tCode + "_" + RandomNumberUtils.generateNumber();
                                FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getImages().get(i).getThumbnailPath()), FileUtils.BASEPATH + dirPath1 + FileUtils.IMAGES, dirName);
                                Commons.accessory.getImages().get(i).setStorePath(dirPath1 + FileUtils.IMAGES + "/" + dirName + ".JPEG");
                                Commons.accessory.getImages().get(i).setIsSave(1);
                                Commons.accessory.getImages().get(i).setPoint(pointId);
                                Commons.accessory.getImages().get(i).setFatherType(Commons.FATHER_TYPE[2]);
                            }
                        }
                    }
                    if (Commons.accessory.getVideos() != null && Commons.accessory.getVideos().size() > 0) {
                        for (int i = 0; i < Commons.accessory.getVideos().size() - 1; i++) {
                            // A copied video is written from its store path, then its thumbnail is
                            // decoded and saved under the same base name, so the .mp4 and .JPEG
                            // files sit side by side; both new paths are relative to BASEPATH.
                            if (Commons.accessory.getVideos().get(i).getId() == 0) {
                                dirName = "VIDEO_" + tCode + "_" + RandomNumberUtils.generateNumber2();
                                FileUtils.saveVideo(Commons.accessory.getVideos().get(i).getStorePath(), FileUtils.BASEPATH + dirPath1 + FileUtils.VIDEOS, dirName);
                                Commons.accessory.getVideos().get(i).setStorePath(dirPath1 + FileUtils.VIDEOS + "/" + dirName + ".mp4");
                                FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getVideos().get(i).getThumbnailPath()), FileUtils.BASEPATH + dirPath1 + FileUtils.VIDEOS, dirName);
                                Commons.accessory.getVideos().get(i).setThumbnailPath(dirPath1 + FileUtils.VIDEOS + "/" + dirName + ".JPEG");
                                Commons.accessory.getVideos().get(i).setIsSave(1);
                                Commons.accessory.getVideos().get(i).setPoint(pointId);
                                Commons.accessory.getVideos().get(i).setFatherType(Commons.FATHER_TYPE[2]);
                            }
                        }
                    }
                    // Edit branch: the id, record id and save time come from the stored row. A
                    // stored isUpdata of 1 or 2 becomes 2 and anything else becomes 0, so a record
                    // marked 1 is saved as 2.
                    if (returnedObject != null) {
                        rockSoilObject.setId(returnedObject.getId());

                        RockSoilObject updateRockSoilObject = dbRockSoilYT.getRecoedById(returnedObject.getId());
                        if (updateRockSoilObject.getIsUpdata() == 1) {
                            rockSoilObject.setIsUpdata(2);
                        } else if (updateRockSoilObject.getIsUpdata() == 2) {
                            rockSoilObject.setIsUpdata(2);
                        } else {
                            rockSoilObject.setIsUpdata(0);
                        }
                        rockSoilObject.setRecordId(updateRockSoilObject.getRecordId());
                        rockSoilObject.setSaveTime(updateRockSoilObject.getSaveTime());
                        if (!isGetLocation) {
                            // Without a current fix, the stored coordinates are kept.
                            rockSoilObject.setLongitude(updateRockSoilObject.getLongitude());
                            rockSoilObject.setLatitude(updateRockSoilObject.getLatitude());
                        }
                        // Only the update time is taken now; save time keeps its stored value.
                        rockSoilObject.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));
                        dbRockSoilYT.updateRockSoilObject(rockSoilObject);
                        Toast.makeText(getApplicationContext(), "修改成功", Toast.LENGTH_SHORT).show();
                    } else {
                        // A new record gets the current moment as both save time and update time.
                        rockSoilObject.setSaveTime(DateUtils.initFormatter(5).format(new Date()));
                        rockSoilObject.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));
                        dbRockSoilYT.addRockSoilYT(rockSoilObject);
                        Toast.makeText(context, "新增成功", Toast.LENGTH_SHORT).show();
                    }
                    // 重新读取编号与深度，清空表单以便继续录入
                    recordId = -1;
                    // Clearing returnedObject sends the next save from either button to the insert
                    // branch.
                    returnedObject = null;
                    dbRockSoilYT = new DBRecordYT(helper);
                    // As in onCreate, role XMFZL reads the code number and deepest end depth
                    // across the whole point.
                    maxEndDeep = 0;
                    if (isRoleXMFZL()) {
                        recordCodeNumber = dbRockSoilYT.getRecordCodeNumber2(pointId) + 1;
                        maxEndDeep = dbRockSoilYT.getRecordMaxEndDeep2(pointId);
                    } else {
                        recordCodeNumber = dbRockSoilYT.getRecordCodeNumber(userId,pointId) + 1;
                        maxEndDeep = dbRockSoilYT.getRecordMaxEndDeep(userId,pointId);
                    }
                    // The overlap list is read again without an edited id, so the record just
                    // saved now counts against the next range.
                    listStartDeep = dbRockSoilYT.getRecordStartDeeps(userId, pointId);
                    type = 1;
                    // initSelect fills the buttons from the rockSoilObject field, which the local
                    // save object did not replace, so in edit mode or after button2 the buttons
                    // keep that record's values.
                    initSelect();
                    startDeepEditText.setText(maxEndDeep + "");
                    codeEditText.setText("YT-" + recordCodeNumber);
                    // The holder is emptied before initGridView so both grids are rebuilt empty.
                    // getLocation2 restarts updates, and the offset stays empty until the next
                    // fix.
                    Commons.accessory.init();
                    getLocation2();
                    offsetEditText.setText("");
                    initGridView();
                    endDeepEditText.setText("");
                    soil_description.setText("");
                    // The result is set but the screen stays open for the next layer; the caller
                    // receives RESULT_OK with its resultCode once the screen finishes.
                    Intent reIntent = new Intent();
                    reIntent.putExtra("resultCode", resultCode);
                    setResult(RESULT_OK, reIntent);
                    codeEditText.setCursorVisible(false);
                    codeEditText.setFocusable(false);
                    codeEditText.setFocusableInTouchMode(false);
                    break;
                }
                // Runs the same checks as the add button, in the same order, and then saves and
                // closes the screen.
                case R.id.sure: // 确定保存确定

                    if (startDeepEditText.getText() == null || startDeepEditText.getText().length() == 0
                            || endDeepEditText.getText() == null || endDeepEditText.getText().length() == 0) {
                        Toast.makeText(context, "深度不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    float startDeepValue2 = 0f;
                    float ednDeepValue2 = 0f;
                    try {
                        startDeepValue2 = Float.parseFloat(startDeepEditText.getText().toString());
                        ednDeepValue2 = Float.parseFloat(endDeepEditText.getText().toString());
                    } catch (NumberFormatException e) {
                        Toast.makeText(context, "深度格式不正确", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (!(ednDeepValue2 > startDeepValue2)) {
                        android.widget.Toast.makeText(context, "终止深度必须大于起始深度", android.widget.Toast.LENGTH_LONG).show();
                        return;
                    }
                    // Same overlap rule as the add button: touching layers pass, any overlap with
                    // a listed record stops the save.
                    if (listStartDeep != null && listStartDeep.size() > 0) {
                        for (int i = 0; i < listStartDeep.size(); i++) {
                            boolean isCrossBorder = false;
                            RockSoilObject startDeepObject = listStartDeep.get(i);
                            float sd2 = 0f;
                            float ed2 = 0f;
                            sd2 = Float.parseFloat(startDeepObject.getStartDeep());
                            ed2 = Float.parseFloat(startDeepObject.getEndDeep());
                            if (startDeepValue2 >= ed2) {
                                isCrossBorder = true;
                            }
                            if (ednDeepValue2 <= sd2) {
                                isCrossBorder = true;
                            }
                            if (!isCrossBorder) {
                                android.widget.Toast.makeText(context, SDMessage, android.widget.Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                    }

                    if (geotechnicalClassification == null || geotechnicalClassification.getText() == null || geotechnicalClassification.getText().length() <= 0 || geotechnicalClassification.getText().equals("请选择")) {
                        android.widget.Toast.makeText(context, "岩土分类不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (naming_of_rock_and_soil_button == null || naming_of_rock_and_soil_button.getText() == null || naming_of_rock_and_soil_button.getText().length() <= 0 || naming_of_rock_and_soil_button.getText().equals("请选择")) {
                        android.widget.Toast.makeText(context, "岩土定名不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (OnClickUtils.isFastClick()) {
                        return;
                    }

                    // The edit branch writes into the rockSoilObject field: the record loaded in
                    // onCreate, unless button2 replaced it. Fields the form does not set keep the
                    // values already on that object.
                    if (returnedObject != null) {
                        rockSoilObject.setCode(codeEditText.getText().toString());
                        rockSoilObject.setStartDeep(startDeepEditText.getText().toString());
                        rockSoilObject.setEndDeep(endDeepEditText.getText().toString());
                        rockSoilObject.setOffset(offsetEditText.getText().toString());
                        rockSoilObject.setDescription(soil_description.getText().toString());
                        rockSoilObject.setLongitude(String.valueOf(longitude));
                        rockSoilObject.setLatitude(String.valueOf(latitude));
                        rockSoilObject.setUserId(userId);
                        rockSoilObject.setPoint(pointId);
                        rockSoilObject.setRecordCodeNumber(recordCodeNumber);
                        if(geotechnicalClassification!=null){
                            if(geotechnicalClassification.getText() != null && geotechnicalClassification.getText().length()>0){
                                rockSoilObject.setType(String.valueOf(0));
                                rockSoilObject.setTypeName(geotechnicalClassification.getText().toString());//岩土分类
                                // As in the add path, a classification name not yet stored as
                                // CUSTOM for this user is added first.
                                ClassIficationObject customObject = dbClassIfication.getClassIficationObjectByUserIdAndName(userId,geotechnicalClassification.getText().toString(), ClassIficationEnum.CUSTOM, 12);
                                if (customObject == null) {
                                    ClassIficationObject object = new ClassIficationObject();
                                    object.setName(geotechnicalClassification.getText().toString());
                                    object.setUserId(userId);
                                    object.setTemplate(currentTemplate);
                                    object.setType(ClassIficationEnum.CUSTOM + "");
                                    dbClassIfication.addClassIfication(object);
                                }
                            }
                        }
                        saveObject(rockSoilObject);
                        // Unlike the add path, isUpdata is not reset to 0 here; it is decided from
                        // the stored row further down.
                        rockSoilObject.setDeleteFlag(0);
                        rockSoilObject.setTemplate(currentTemplate);
                        rockSoilObject.setIsTemplate(0);
                        rockSoilObject.setRecordYTType(currentTemplate);
                        // Added by reference, so the copy loops below also change these list
                        // entries.
                        rockSoilObject.files.addAll(Commons.accessory.getImages());
                        rockSoilObject.files.addAll(Commons.accessory.getVideos());

                        String tCode = codeEditText.getText().toString();
                        // Same folder layout as the add path, built from the code currently in the
                        // form.
                        String dirPath1 = "/" + accDirName + "/" + userId + "_" + tCode;
                        FileUtils.creatDirectory(FileUtils.BASEPATH + dirPath1);
                        FileUtils.creatDirectory(FileUtils.BASEPATH + dirPath1 + FileUtils.IMAGES);
                        FileUtils.creatDirectory(FileUtils.BASEPATH + dirPath1 + FileUtils.VIDEOS);
                        String dirName;
                        if (Commons.accessory.getImages() != null && Commons.accessory.getImages().size() > 0) {
                            for (int i = 0; i < Commons.accessory.getImages().size(); i++) {
                                // Only id 0 entries are copied; stored attachments keep their
                                // paths.
                                if (Commons.accessory.getImages().get(i).getId() == 0) {

                                    dirName = "IMG_" + tCode + "_" + RandomNumberUtils.generateNumber();
                                    FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getImages().get(i).getThumbnailPath()), FileUtils.BASEPATH + dirPath1 + FileUtils.IMAGES, dirName);
                                    Commons.accessory.getImages().get(i).setStorePath(dirPath1 + FileUtils.IMAGES + "/" + dirName + ".JPEG");
                                    Commons.accessory.getImages().get(i).setIsSave(1);
                                    Commons.accessory.getImages().get(i).setPoint(pointId);
                                    Commons.accessory.getImages().get(i).setFatherType(Commons.FATHER_TYPE[2]);
                                }
                            }
                        }
                        if (Commons.accessory.getVideos() != null && Commons.accessory.getVideos().size() > 0) {
                            for (int i = 0; i < Commons.accessory.getVideos().size() - 1; i++) {
                                // Each new video and its thumbnail are written under one base
                                // name, as in the add path.
                                if (Commons.accessory.getVideos().get(i).getId() == 0) {
                                    dirName = "VIDEO_" + tCode + "_" + RandomNumberUtils.generateNumber2();
                                    FileUtils.saveVideo(Commons.accessory.getVideos().get(i).getStorePath(), FileUtils.BASEPATH + dirPath1 + FileUtils.VIDEOS, dirName);
                                    Commons.accessory.getVideos().get(i).setStorePath(dirPath1 + FileUtils.VIDEOS + "/" + dirName + ".mp4");
                                    FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getVideos().get(i).getThumbnailPath()), FileUtils.BASEPATH + dirPath1 + FileUtils.VIDEOS, dirName);
                                    Commons.accessory.getVideos().get(i).setThumbnailPath(dirPath1 + FileUtils.VIDEOS + "/" + dirName + ".JPEG");
                                    Commons.accessory.getVideos().get(i).setIsSave(1);
                                    Commons.accessory.getVideos().get(i).setPoint(pointId);
                                    Commons.accessory.getVideos().get(i).setFatherType(Commons.FATHER_TYPE[2]);
                                }
                            }
                        }
                        // A stored isUpdata of 1 or 2 becomes 2 and anything else 0; record id and
                        // save time come from the stored row, and the coordinates too when no fix
                        // succeeded.
                        rockSoilObject.setId(returnedObject.getId());
                        RockSoilObject updateRockSoilObject = dbRockSoilYT.getRecoedById(returnedObject.getId());
                        if (updateRockSoilObject.getIsUpdata() == 1) {
                            rockSoilObject.setIsUpdata(2);
                        } else if (updateRockSoilObject.getIsUpdata() == 2) {
                            rockSoilObject.setIsUpdata(2);
                        } else {
                            rockSoilObject.setIsUpdata(0);
                        }
                        rockSoilObject.setRecordId(updateRockSoilObject.getRecordId());
                        rockSoilObject.setSaveTime(updateRockSoilObject.getSaveTime());
                        if (!isGetLocation) {
                            rockSoilObject.setLongitude(updateRockSoilObject.getLongitude());
                            rockSoilObject.setLatitude(updateRockSoilObject.getLatitude());
                        }
                        rockSoilObject.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));
                        dbRockSoilYT.updateRockSoilObject(rockSoilObject);
                        Toast.makeText(getApplicationContext(), "修改成功", Toast.LENGTH_SHORT).show();
                    } else {
                        // This local hides the rockSoilObject2 field; it starts empty, so only the
                        // values set below reach the insert.
                        RockSoilObject rockSoilObject2 = new RockSoilObject();
                        rockSoilObject2.setCode(codeEditText.getText().toString());
                        rockSoilObject2.setStartDeep(startDeepEditText.getText().toString());
                        rockSoilObject2.setEndDeep(endDeepEditText.getText().toString());
                        rockSoilObject2.setOffset(offsetEditText.getText().toString());
                        rockSoilObject2.setDescription(soil_description.getText().toString());
                        rockSoilObject2.setLongitude(String.valueOf(longitude));
                        rockSoilObject2.setLatitude(String.valueOf(latitude));
                        rockSoilObject2.setUserId(userId);
                        rockSoilObject2.setPoint(pointId); // 点位ID
                        rockSoilObject2.setRecordCodeNumber(recordCodeNumber);
                        if(geotechnicalClassification!=null){
                            if(geotechnicalClassification.getText() != null && geotechnicalClassification.getText().length()>0){
                                rockSoilObject2.setType(String.valueOf(0));
                                rockSoilObject2.setTypeName(geotechnicalClassification.getText().toString()); // 岩土分类
                                // Same automatic CUSTOM classification insert as the other save
                                // branches.
                                ClassIficationObject customObject = dbClassIfication.getClassIficationObjectByUserIdAndName(userId,geotechnicalClassification.getText().toString(), ClassIficationEnum.CUSTOM, 12);
                                if (customObject == null) {
                                    ClassIficationObject object = new ClassIficationObject();
                                    object.setName(geotechnicalClassification.getText().toString());
                                    object.setUserId(userId);
                                    object.setTemplate(currentTemplate);
                                    object.setType(ClassIficationEnum.CUSTOM + "");
                                    dbClassIfication.addClassIfication(object);
                                }
                            }
                        }
                        saveObject(rockSoilObject2);
                        rockSoilObject2.setDeleteFlag(0);
                        rockSoilObject2.setTemplate(currentTemplate);
                        rockSoilObject2.setIsTemplate(0);
                        rockSoilObject2.setRecordYTType(currentTemplate);
                        // Added by reference, so the copy loops below also update these entries.
                        rockSoilObject2.files.addAll(Commons.accessory.getImages());
                        rockSoilObject2.files.addAll(Commons.accessory.getVideos());
                        String tCode = codeEditText.getText().toString();
                        String dirPath1 = "/" + accDirName + "/" + userId + "_" + tCode;
                        FileUtils.creatDirectory(FileUtils.BASEPATH + dirPath1);
                        FileUtils.creatDirectory(FileUtils.BASEPATH + dirPath1 + FileUtils.IMAGES);
                        FileUtils.creatDirectory(FileUtils.BASEPATH + dirPath1 + FileUtils.VIDEOS);
                        String dirName;
                        if (Commons.accessory.getImages() != null && Commons.accessory.getImages().size() > 0) {
                            for (int i = 0; i < Commons.accessory.getImages().size(); i++) {
                                if (Commons.accessory.getImages().get(i).getId() == 0) {

                                    dirName = "IMG_" + tCode + "_" + RandomNumberUtils.generateNumber();
                                    FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getImages().get(i).getThumbnailPath()), FileUtils.BASEPATH + dirPath1 + FileUtils.IMAGES, dirName);
                                    Commons.accessory.getImages().get(i).setStorePath(dirPath1 + FileUtils.IMAGES + "/" + dirName + ".JPEG");
                                    Commons.accessory.getImages().get(i).setIsSave(1);
                                    Commons.accessory.getImages().get(i).setPoint(pointId);
                                    Commons.accessory.getImages().get(i).setFatherType(Commons.FATHER_TYPE[2]);
                                }
                            }
                        }
                        if (Commons.accessory.getVideos() != null && Commons.accessory.getVideos().size() > 0) {
                            for (int i = 0; i < Commons.accessory.getVideos().size() - 1; i++) {
                                if (Commons.accessory.getVideos().get(i).getId() == 0) {
                                    dirName = "VIDEO_" + tCode + "_" + RandomNumberUtils.generateNumber2();
                                    FileUtils.saveVideo(Commons.accessory.getVideos().get(i).getStorePath(), FileUtils.BASEPATH + dirPath1 + FileUtils.VIDEOS, dirName);
                                    Commons.accessory.getVideos().get(i).setStorePath(dirPath1 + FileUtils.VIDEOS + "/" + dirName + ".mp4");
                                    FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getVideos().get(i).getThumbnailPath()), FileUtils.BASEPATH + dirPath1 + FileUtils.VIDEOS, dirName);
                                    Commons.accessory.getVideos().get(i).setThumbnailPath(dirPath1 + FileUtils.VIDEOS + "/" + dirName + ".JPEG");
                                    Commons.accessory.getVideos().get(i).setIsSave(1);
                                    Commons.accessory.getVideos().get(i).setPoint(pointId);
                                    Commons.accessory.getVideos().get(i).setFatherType(Commons.FATHER_TYPE[2]);
                                }
                            }
                        }
                        // A new record starts with isUpdata 0 and the current moment as both save
                        // time and update time.
                        rockSoilObject2.setIsUpdata(0);
                        rockSoilObject2.setSaveTime(DateUtils.initFormatter(5).format(new Date()));
                        rockSoilObject2.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));
                        dbRockSoilYT.addRockSoilYT(rockSoilObject2);
                        Toast.makeText(context, "新增成功", Toast.LENGTH_SHORT).show();
                    }
                    // The caller receives RESULT_OK with its own resultCode, and the screen closes
                    // right after either branch.
                    Intent reIntent2 = new Intent();
                    reIntent2.putExtra("resultCode", resultCode);
                    setResult(RESULT_OK, reIntent2);
                    finish();
                    break;
            }
        }
    };

}
