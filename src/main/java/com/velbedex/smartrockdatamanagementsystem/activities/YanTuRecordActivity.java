/*
 * Lets a user enter a new fill-soil layer record for a survey point, or edit a stored one, and
 * writes it through DBRecordYT together with its photos and videos. onCreate reads the launching
 * intent and treats a recordId extra other than -1 as an edit. It fills the form either from the
 * stored row, or with a generated code and a start depth equal to the deepest stored end depth.
 * Each descriptor button opens a picker activity whose answer returns through onActivityResult,
 * while a map location client keeps writing the distance to the point into the offset field.
 * Saving validates the form, maps button texts to classification rows and copies new attachments
 * from the static Commons.accessory holder into a per-record directory, then either closes the
 * screen or resets it for another layer.
 */
package com.velbedex.smartrockdatamanagementsystem.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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
import com.velbedex.smartrockdatamanagementsystem.myview.MyGridView;
import com.velbedex.smartrockdatamanagementsystem.utils.ClassIficationEnum;
import com.velbedex.smartrockdatamanagementsystem.utils.DateUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.FileUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.NavigationBarUtil;
import com.velbedex.smartrockdatamanagementsystem.utils.NetworkUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.OnClickUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.RandomNumberUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.SharedPreferencesUtils;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.List;

/**
 * Implements View.OnClickListener for the descriptor buttons and the stratum-code button, while
 * the separate listener field handles the title bar, import, save, cancel and add-another clicks.
 * onLocationChanged is an override, so location callbacks from the client built in getLocation2
 * also arrive in this class. Several fields used below, such as userId, helper, dbAccessory,
 * recordCodeNumber, longitude, latitude and isGetLocation, are inherited rather than declared
 * here.
 */
public class YanTuRecordActivity extends BasicActivity implements View.OnClickListener {

    private ConstraintLayout head;
    private ImageView photographButton;//右侧相机
    private ImageView returnButton;//返回键
    private DBClassIfication dbClassIfication;//数据库操作类
    private ConstraintLayout yt_bottom_layout_id;//岩土内容的UI布局-下部
    private Button geological_origin_button;//地质成因UI
    private Button geologic_age_button;//地质年代UI
    private EditText geotechnicalClassification;//岩土分类UI
    private ConstraintLayout yt_top_layout_id;//岩土内容的UI布局-上部
    private EditText codeEditText;//编号
    private EditText offsetEditText;//偏移距离
    private MyEditText soil_description;//岩土描述
    private EditText start_deep_edittext;//起始深度
    private EditText end_deep_edittext;//终止深度
    private Button button2, button_record_number, button3;//导入、关联数据、再录一条
    private LinearLayout bottom_layout_id;//底部的UI布局
    private Button saveButton;//保存
    private Button temporaryButton;//取消
    private Button naming_of_rock_and_soil_button;//岩土定名UI
    private Button main_component_button;//主要成分
    private Button minor_component_button;//次要成分
    private Button sd_button;//湿度
    private Button real_density_button;//密实度
    private Button uniformity_button;//均匀性
    private Button ys_color_button;//颜色
    private Button accumulation_age_button;//堆积年代UI
    private MyGridViewAdapter myGridViewAdapterImages;//图片Gridview适配器
    private MyGridViewAdapter myGridViewAdapterVideos;//视频Gridview适配器
    /**
     * Depth ranges of records already stored for the point. Both save paths reject a new range
     * that overlaps any entry. It is filled in onCreate and filled again after each add-another
     * save, so the row just written is included in the next check.
     */
    public List<RockSoilObject> listStartDeep;//岩层层深集合
    /**
     * Deepest stored end depth, read in onCreate and again after add-another. Its string form
     * becomes the default start depth, so a new layer continues from the bottom of the last one;
     * for example 2.5f becomes "2.5" and 0f becomes "0.0".
     */
    public float maxEndDeep;//最大结束深度
    private Context context;//上下文
    private MyGridView ivGv, videoGv;//框内的图片集合、框内的视频集合
    private DBRecordYT dbRockSoilYT;//岩土填土录入数据库操作
    private String projectCode;//项目编号
    private int projectId;//项目ID
    /**
     * Point row looked up once from pointId in onCreate. Only its point code is used here, to name
     * the attachment directory when a record is saved.
     */
    DBPointEntity point;//点位对象
    /**
     * Extra "id" from the launching intent, with a default of 0. It is read again after
     * add-another, and nothing else in this class reads it.
     */
    private int id;
    private int pointId;//点位ID
    private int recordId;//记录ID
    /**
     * Extra "recordType", with a default of 0. It is passed on as "fatherType" each time the
     * camera screen is opened, from either the title bar or the capture tile in the video grid.
     */
    private int recordType;
    /**
     * Extra echoed back under "resultCode" in the result intent after a save. Inside
     * onActivityResult a parameter with the same name hides this field.
     */
    private int resultCode;
    private String accDirName;//附件目录名字
    /**
     * Non-null only when the launching intent carried a recordId other than -1, and it then
     * carries just that id. Both save paths test it to choose an update over an insert.
     * Add-another sets it back to null.
     */
    private ReturnedObject returnedObject;
    /**
     * Model behind the form. It holds the stored record in edit mode, a blank object created by
     * initSelect(1) for a new record, or the last stored record after an import. The save button
     * writes every form field into it before storing it.
     */
    private RockSoilObject rockSoilObject;
    private RockSoilObject rockSoilObject2;
    /**
     * Set to 1 when the form starts blank and to 2 when it was filled from a stored record. Only
     * the value 2 keeps the stored offset text on screen before the first location result arrives.
     */
    private int type;
    /**
     * Template number passed to every classification lookup, picker and record query in this
     * class. No statement here changes it from 1.
     */
    private int currentTemplate = 1;//当前模板

    /**
     * Builds the form in a fixed order: views and listeners first, then the intent extras, then
     * the queries that need pointId, then either the blank or the stored state. Commons.accessory
     * is static and reset early, so attachments left by an earlier screen do not show or get saved
     * with this record. Stored attachments are added to it before initGridView binds both adapters
     * to it. initData comes last and only seeds classification rows.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideStatusBar(this.getWindow());//隐藏状态栏
        setContentView(R.layout.activity_yuantu_record);
        head = findViewById(R.id.bolck_titlebar);
        //标题
        TextView titleView = head.findViewById(R.id.titleView);
        titleView.setText("岩土描述-填土");
        titleView.setClickable(true);//设置可点击
        titleView.setOnClickListener(listener);//标题返回
        //项目ID
        projectId = getIntent().getIntExtra("projectId", 0);
        projectCode = getIntent().getStringExtra("projectCode");
        //相机按钮
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_photo);
        // The title-bar camera button is hidden. Photos are instead taken through the video grid's
        // type 3 entry, which opens the same camera screen with the same extras and request code.
        photographButton = head.findViewById(R.id.title_right_button);
        photographButton.setVisibility(View.GONE);//影藏本层的相机
        photographButton.setImageDrawable(drawable);
        photographButton.setOnClickListener(listener);//跳转拍照
        //返回按钮
        returnButton = head.findViewById(R.id.title_left_button);
        returnButton.setOnClickListener(listener);//返回事件
        //导入操作
        button2 = findViewById(R.id.button2);
        button2.setOnClickListener(listener);//导入事件
        //关联按钮
        button_record_number = findViewById(R.id.button_record_number);
        // This button uses the activity's own onClick, like the descriptor buttons below. The
        // save, cancel and import buttons use the listener field instead.
        button_record_number.setOnClickListener(this);//关联事件

        //定义上下文
        context = getApplicationContext();
        //清空图片列表
        Commons.accessory.init();

        //岩土定名
        naming_of_rock_and_soil_button = findViewById(R.id.naming_of_rock_and_soil_button);
        naming_of_rock_and_soil_button.setOnClickListener(this);
        main_component_button = findViewById(R.id.main_component_button);
        main_component_button.setOnClickListener(this);
        minor_component_button = findViewById(R.id.minor_component_button);
        minor_component_button.setOnClickListener(this);
        accumulation_age_button = findViewById(R.id.accumulation_age_button);
        accumulation_age_button.setOnClickListener(this);
        real_density_button = findViewById(R.id.real_density_button);
        real_density_button.setOnClickListener(this);
        uniformity_button = findViewById(R.id.uniformity_button);
        uniformity_button.setOnClickListener(this);
        ys_color_button = findViewById(R.id.ys_color_button);
        ys_color_button.setOnClickListener(this);
        sd_button = findViewById(R.id.sd_button);//湿度
        sd_button.setOnClickListener(this);
        //岩土定名Bottom
        yt_bottom_layout_id = findViewById(R.id.yt_bottom_layout_id);
        geological_origin_button = yt_bottom_layout_id.findViewById(R.id.geological_origin_button);
        geological_origin_button.setOnClickListener(this);
        geologic_age_button = yt_bottom_layout_id.findViewById(R.id.geologic_age_button);
        geologic_age_button.setOnClickListener(this);
        //End岩土定名

        //深度输入，小数点后最多保留两位
        start_deep_edittext = yt_bottom_layout_id.findViewById(R.id.start_deep_edittext);
        end_deep_edittext = yt_bottom_layout_id.findViewById(R.id.end_deep_edittext);
        // Trims a third decimal digit. For "1.234", pointIndex is 1 and 5 - 1 - 1 = 3 is more than
        // 2, so delete(4, 5) removes the "4". Editing the Editable inside afterTextChanged fires
        // the watcher again, so a pasted "1.2345" first loses the "4" and then the "5", ending as
        // "1.23". Text with no point, or with the point at index 0 as in ".123", returns early and
        // stays as typed.
        start_deep_edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                String text = editable.toString();
                int pointIndex = text.indexOf(".");
                if (pointIndex <= 0) {
                    return;
                }
                if (text.length() - pointIndex - 1 > 2) {
                    editable.delete(pointIndex + 3, pointIndex + 4);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        // Same two-decimal trim as the start-depth watcher, applied to the end depth.
        end_deep_edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                String text = editable.toString();
                int pointIndex = text.indexOf(".");
                if (pointIndex <= 0) {
                    return;
                }
                if (text.length() - pointIndex - 1 > 2) {
                    editable.delete(pointIndex + 3, pointIndex + 4);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        //岩土分类
        geotechnicalClassification = findViewById(R.id.geotechnicalClassification);
        // The classification is fixed to "填土" and cannot take focus. The save paths copy this text
        // into typeName and store type "0" whenever the field is non-empty, which it always is
        // here.
        geotechnicalClassification.setText("填土");
        geotechnicalClassification.setFocusable(false);
        geotechnicalClassification.setFocusableInTouchMode(false);
        //end岩土分类

        //岩土内容
        yt_top_layout_id = findViewById(R.id.yt_top_layout_id);
        codeEditText = yt_top_layout_id.findViewById(R.id.record_number);//编码
        offsetEditText = yt_bottom_layout_id.findViewById(R.id.Offset_distance);//偏移距离
        soil_description = yt_bottom_layout_id.findViewById(R.id.soil_description);//岩土描述
        //end岩土内容

        //底部保存相关控件
        bottom_layout_id = findViewById(R.id.bottom_layout_id);
        saveButton = bottom_layout_id.findViewById(R.id.save_button);
        saveButton.setOnClickListener(listener);
        temporaryButton = bottom_layout_id.findViewById(R.id.temporary_button);
        temporaryButton.setOnClickListener(listener);
        button3 = bottom_layout_id.findViewById(R.id.button3);
        button3.setOnClickListener(listener);
        //end底部保存相关控件

        dbClassIfication = new DBClassIfication(helper);

        // These first lookups search only the lower block. The grids are looked up again from the
        // whole layout a few lines down, and those later references are the ones given the click
        // listeners and adapters.
        ivGv = yt_bottom_layout_id.findViewById(R.id.iv_gv);
        videoGv = yt_bottom_layout_id.findViewById(R.id.video_gv);

        // The offset cannot be typed into. Only onLocationChanged writes it, after the optional
        // stored value shown in edit mode, and it then shows a distance followed by " m".
        offsetEditText.setCursorVisible(false);
        offsetEditText.setFocusable(false);
        offsetEditText.setFocusableInTouchMode(false);

        // Both grids send their requests with code 309, the same code as the camera button.
        // onActivityResult refreshes both grids only when that request comes back with result code
        // 903.
        ivGv = (MyGridView) findViewById(R.id.iv_gv);
        videoGv = (MyGridView) findViewById(R.id.video_gv);
        // Tapping an image tile opens the full-screen viewer with the tile's store path, thumbnail
        // path, type and save flag taken from the DBAccessoryEntity at that position.
        ivGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DBAccessoryEntity dbAccessory = (DBAccessoryEntity) parent.getItemAtPosition(position);
                //跳转全屏查看
                Intent intent = new Intent(YanTuRecordActivity.this, ImageAndVideoFullscreen.class);
                intent.putExtra("path", dbAccessory.getStorePath());
                intent.putExtra("thumbnailpath", dbAccessory.getThumbnailPath());
                intent.putExtra("type", dbAccessory.getType());
                intent.putExtra("isSave", dbAccessory.getIsSave());
                startActivityForResult(intent, 309);
            }
        });
        // In the video grid a type 3 entry acts as a capture tile. It opens the camera with the
        // record type, the record id when recordId is not -1, and the point id. Any other entry
        // opens the full-screen player, which receives no thumbnail path, unlike the image grid.
        videoGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DBAccessoryEntity dbAccessory = (DBAccessoryEntity) parent.getItemAtPosition(position);
                if (dbAccessory.getType() == 3) {
                    //跳转拍照页面
                    Intent intent = new Intent(YanTuRecordActivity.this, PhotographActivity.class);
                    intent.putExtra("fatherType", recordType);
                    if (recordId != -1)
                        intent.putExtra("fatherId", recordId);
                    intent.putExtra("pointId", pointId);
                    startActivityForResult(intent, 309);
                } else {
                    //跳转视频播放器
                    Intent intent = new Intent(YanTuRecordActivity.this, ImageAndVideoFullscreen.class);
                    intent.putExtra("path", dbAccessory.getStorePath());
                    intent.putExtra("type", dbAccessory.getType());
                    intent.putExtra("isSave", dbAccessory.getIsSave());
                    startActivityForResult(intent, 309);
                }
            }
        });
        // The default of -1 means a new record. Any other value makes returnedObject non-null, and
        // that switches onCreate and both save paths to edit mode.
        recordId = getIntent().getIntExtra("recordId", -1);//记录ID
        if (recordId != -1) {
            returnedObject = new ReturnedObject();
            returnedObject.setId(recordId);
        }
        id = getIntent().getIntExtra("id", 0);//前页传入的ID
        projectCode = getIntent().getStringExtra("projectCode");//项目号
        pointId = getIntent().getIntExtra("pointId", -1);//获取点位ID
        resultCode = getIntent().getIntExtra("resultCode", -1);//返回前页的结果码
        recordType = getIntent().getIntExtra("recordType", 0);
        accDirName = getIntent().getStringExtra("accDirName");//附件目录名字
        // getLocation2 further down stops whatever client mlocationClient holds before creating
        // its own. Only the client it starts keeps reporting to onLocationChanged afterwards.
        getLocation();//获取位置信息
        // The point id is turned into a string for the lookup. A pointId of -1, the default, is
        // passed as "-1".
        point = DBInitBasicsData.dbPoint.getPointById(String.valueOf(pointId));
        // The record store is built on the inherited database helper. Add-another creates it again
        // before it repeats the same queries.
        dbRockSoilYT = new DBRecordYT(helper);
        //获取当前填土最大的结束深度
        maxEndDeep = 0;

        //判断登录用户是否是该项目的负责人
        if (isRoleXMFZL()) {//若是负责人，则查询点位下的所有记录
            // When isRoleXMFZL() is true, the point-wide queries that take only pointId are used;
            // otherwise the queries are limited to the current userId. The code number returned
            // plus one gives the next code, so a query result of 4 yields "YT-5" for a new record.
            recordCodeNumber = dbRockSoilYT.getRecordCodeNumber2(pointId) + 1;
            maxEndDeep = dbRockSoilYT.getRecordMaxEndDeep2(pointId);
        } else {
            recordCodeNumber = dbRockSoilYT.getRecordCodeNumber(userId, pointId) + 1;
            maxEndDeep = dbRockSoilYT.getRecordMaxEndDeep(userId, pointId);
        }

        // A new record always builds listStartDeep from userId and pointId, whichever role branch
        // set maxEndDeep above.
        if (returnedObject == null) {//新增
            listStartDeep = dbRockSoilYT.getRecordStartDeeps(userId, pointId);
            type = 1;//初始化新增数据
            initSelect(type);
            // The float is turned into text with Java's default float formatting, so 0 shows as
            // "0.0" and 3.25f as "3.25".
            start_deep_edittext.setText(maxEndDeep + "");//起始深度赋值
            //编号自动生成：YT+自增长的数字
            codeEditText.setText("YT-" + recordCodeNumber);//YT+自增长的数字
            // The generated code cannot be edited. The save paths use the code text as the
            // record's code and as part of the attachment directory and file names.
            codeEditText.setCursorVisible(false);//设置输入框中的光标不可见
            codeEditText.setFocusable(false);//无焦点
            codeEditText.setFocusableInTouchMode(false);//触摸时也得不到焦点
        } else {//修改
            //根据记录ID获取所有填土纪律表所有数据
            listStartDeep = dbRockSoilYT.getRecordStartDeeps(returnedObject.getId(), userId, pointId);
            //根据记录ID获取填土纪律表数据
            rockSoilObject = dbRockSoilYT.getRecoedById(returnedObject.getId());
            // If no row comes back for the id, the form keeps its empty fields and default
            // buttons. type also stays 0, so the offset is cleared below.
            if (rockSoilObject != null) {
                // The +1 above is for a new record. An edit keeps the record's own stored number.
                recordCodeNumber = rockSoilObject.getRecordCodeNumber();
                // Stored depth, code, offset and description strings go straight into the fields
                // as text. The start and end depths go through the two-decimal watchers as they
                // are set.
                start_deep_edittext.setText(rockSoilObject.getStartDeep());
                end_deep_edittext.setText(rockSoilObject.getEndDeep());
                codeEditText.setText(rockSoilObject.getCode());
                offsetEditText.setText(rockSoilObject.getOffset());//偏移距离
                soil_description.setText(rockSoilObject.getDescription());//岩土描述
                codeEditText.setFocusable(false);//编号设置为不可编辑状态
                codeEditText.setFocusableInTouchMode(false);
                //填充内容
                type = 2;
                // initSelect(2) reads the rockSoilObject just loaded, so this call must stay after
                // getRecoedById.
                initSelect(type);
                //填充图片
                List<DBAccessoryEntity> accessoryListImages = dbAccessory.getAccessoryByIdAndType(recordId, Commons.FATHER_TYPE[2], Commons.ACCESSORY_TYPE[0]);
                // Stored images and videos of the record, looked up with father type
                // FATHER_TYPE[2], are added to the shared holder before initGridView so both grids
                // show them. The save loops only process entries whose id is 0.
                if (accessoryListImages != null && accessoryListImages.size() > 0) {
                    Commons.accessory.getImages().addAll(accessoryListImages);
                }
                //填充视频
                List<DBAccessoryEntity> accessoryListVideos = dbAccessory.getAccessoryByIdAndType(recordId, Commons.FATHER_TYPE[2], Commons.ACCESSORY_TYPE[1]);
                if (accessoryListVideos != null && accessoryListVideos.size() > 0) {
                    Commons.accessory.getVideos().addAll(accessoryListVideos);
                }
                //编号不可修改
                if (rockSoilObject.getIsUpdata() != 0) {
                    codeEditText.setCursorVisible(false);//设置输入框中的光标不可见
                    codeEditText.setFocusable(false);//无焦点
                    codeEditText.setFocusableInTouchMode(false);//触摸时也得不到焦点
                } else {
                    codeEditText.setCursorVisible(false);//设置输入框中的光标不可见
                    codeEditText.setFocusable(false);//无焦点
                    codeEditText.setFocusableInTouchMode(false);//触摸时也得不到焦点
                }
            }
        }

        //偏移距离
        if (type != 2) {
            // A blank form clears the offset so that no value shows before the first location
            // result. An edited record keeps its stored offset until a result replaces it.
            offsetEditText.setText("");
        }
        // The first result that arrives with error code 0 overwrites the offset field and the
        // inherited coordinates. That includes an edited record whose stored offset was shown
        // above.
        getLocation2();//获取位置信息

        //初始化Gridview内容
        initGridView();

        // When a navigation bar is present, the save bar's bottom margin is set to 115.
        // LayoutParams margins are measured in pixels, so this gap does not scale with screen
        // density.
        if (NavigationBarUtil.hasNavigationBar(this)) {
            //兼容底部导航栏
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) bottom_layout_id.getLayoutParams();
            params.bottomMargin = 115;
            bottom_layout_id.setLayoutParams(params);
        }

        // Runs on every start of the screen. The lookups inside initAddData and initAddData2 make
        // it insert only rows that are still missing.
        initData();//初始化数据

    }

    //初始化Gridview内容
    private void initGridView() {
        // Binds two adapters to the same static holder, passing 0 and 1 as their second argument,
        // one adapter per grid. onActivityResult refreshes both after the camera or viewer
        // returns. Add-another calls this again after the holder is reset, so the grids are
        // rebound to the now-empty lists.
        myGridViewAdapterImages = new MyGridViewAdapter(this, 0, Commons.accessory);
        ivGv.setAdapter(myGridViewAdapterImages);

        myGridViewAdapterVideos = new MyGridViewAdapter(this, 1, Commons.accessory);
        videoGv.setAdapter(myGridViewAdapterVideos);
    }

    //初始化选择
    private void initSelect(int type) {
        // Creating the object here lets later code write into rockSoilObject with no null check of
        // its own in the blank-form case. Values other than 1 or 2 do nothing beyond this.
        if (rockSoilObject == null) rockSoilObject = new RockSoilObject();
        if (type == 1) {
            //初始化新增数据
            button_record_number.setText("选择并关联");
            button_record_number.setTextColor(Color.parseColor("#a3a3a3"));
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
        } else if (type == 2) {//获取内容
            if (rockSoilObject != null) {
                // For each button, a value shows in #111111 only when it is non-null, non-empty
                // and not the placeholder itself; otherwise the placeholder shows in #a3a3a3. The
                // save paths depend on this: a button still reading "请选择" counts as unset, and
                // "选择并关联" counts as no stratum code. The stratum button shows levelCode, which is
                // the value the save writes from this button.
                if (rockSoilObject.getLevelCode() != null && rockSoilObject.getLevelCode().length() > 0 && !rockSoilObject.getLevelCode().equals("选择并关联")) {
                    button_record_number.setText(rockSoilObject.getLevelCode());
                    button_record_number.setTextColor(Color.parseColor("#111111"));
                } else {
                    button_record_number.setText("选择并关联");
                    button_record_number.setTextColor(Color.parseColor("#a3a3a3"));
                }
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
     * Seeds the classification table with the option lists from string resources, one list for
     * each descriptor type. Four lists, for MSD, COLOR, SD and DZND, go through initAddData2,
     * which also matches the template number. The other six lists go through initAddData, which
     * matches only user, name and type.
     */
    private void initData() {
        initAddData(context.getResources().getStringArray(R.array.ytdmtt), ClassIficationEnum.YTDM);
        initAddData(context.getResources().getStringArray(R.array.zycftt2), ClassIficationEnum.ZYCF);
        initAddData(context.getResources().getStringArray(R.array.cycftt2), ClassIficationEnum.CYCF);
        initAddData(context.getResources().getStringArray(R.array.djndtt2), ClassIficationEnum.DJND);
        initAddData2(context.getResources().getStringArray(R.array.msdtt2), ClassIficationEnum.MSD);
        initAddData(context.getResources().getStringArray(R.array.jyxdtt2), ClassIficationEnum.JYX);
        initAddData2(context.getResources().getStringArray(R.array.colortt2), ClassIficationEnum.COLOR);
        initAddData2(context.getResources().getStringArray(R.array.sdtt2), ClassIficationEnum.SD);
        initAddData(context.getResources().getStringArray(R.array.dzcytt2), ClassIficationEnum.DZCY);
        initAddData2(context.getResources().getStringArray(R.array.dzdntt2), ClassIficationEnum.DZND);
    }

    /**
     * Builds one row per array entry for the current user, type string and template. It inserts
     * the row only when no row with the same user, name and type is found, so repeated starts add
     * nothing new. An empty array adds nothing.
     */
    private void initAddData(String[] array, ClassIficationEnum type) {
        ClassIficationObject rs;
        for (int i = 0; i < array.length; i++) {
            rs = new ClassIficationObject();
            rs.setUserId(userId);
            rs.setName(array[i]);
            rs.setType(type + "");
            rs.setTemplate(currentTemplate);

            if (dbClassIfication.getClassIficationObjectByUserIdAndName(userId, rs.getName(), type) == null)
                dbClassIfication.addClassIfication(rs);
        }
    }

    /**
     * Same as initAddData, except that the existence check also includes the template. The same
     * name and type can therefore be stored once for each template number.
     */
    private void initAddData2(String[] array, ClassIficationEnum type) {
        ClassIficationObject rs;
        for (int i = 0; i < array.length; i++) {
            rs = new ClassIficationObject();
            rs.setUserId(userId);
            rs.setName(array[i]);
            rs.setType(type + "");
            rs.setTemplate(currentTemplate);

            if (dbClassIfication.getClassIficationObjectByUserIdAndNameAndTemplate(userId, rs.getName(), type, rs.getTemplate()) == null)
                dbClassIfication.addClassIfication(rs);
        }
    }

    /**
     * Dispatches on the clicked view id. The descriptor buttons and the stratum-code button are
     * handled by onClick instead. Ids that match no case fall to the default branch and do
     * nothing.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.title_left_button://左返回按钮
                    finish();
                    break;
                case R.id.title_right_button://右侧相机按钮
                    Intent intent = new Intent(YanTuRecordActivity.this, PhotographActivity.class);//跳转拍照页面
                    intent.putExtra("fatherType", recordType);
                    if (recordId != -1)
                        intent.putExtra("fatherId", recordId);
                    intent.putExtra("pointId", pointId);
                    startActivityForResult(intent, 309);
                    break;
                case R.id.titleView://标题返回按钮
                    finish();
                    break;
                // Takes the last record in the list returned for this user, point and template,
                // clears its record id, description and files, and shows its descriptors through
                // initSelect(2). The depth, code and offset fields keep their current text. The
                // imported object becomes rockSoilObject, the object the save button fills. A null
                // or empty list changes nothing.
                case R.id.button2://导入
                    //根据用户ID/点位ID查找填土纪律列表
                    List<RockSoilObject> list = dbRockSoilYT.getRockSoilYTListByUserId(userId, pointId, currentTemplate);
                    if (list != null && list.size() > 0) {
                        rockSoilObject = list.get(list.size() - 1);
                        //置空相关数据
                        rockSoilObject.setRecordId(0);//记录ID
                        rockSoilObject.setDescription("");//岩土描述
                        if (rockSoilObject.getFiles() != null && rockSoilObject.getFiles().size() > 0)
                            rockSoilObject.getFiles().clear();
                        initSelect(2);//根据取得的数据初始化选择
                    }
                    break;
                case R.id.save_as_template://保存为模板
                    // Existing template rows of type TTMB for this user and template are read
                    // first, so that a name already present can be refused.
                    List<ClassIficationObject> templateList = dbClassIfication.getClassIficationObjectListByUserIdAndType(userId, "" + ClassIficationEnum.TTMB, currentTemplate);
                    // The template name comes from shared preferences under "MBVALUE", with "" as
                    // the default. An empty or missing name only shows a toast. A duplicate name
                    // also stops with a toast. A positive return from addClassIfication is treated
                    // as success.
                    String templateName = (String) SharedPreferencesUtils.getParam(getApplicationContext(), "MBVALUE", "");
                    if (templateName != null && templateName.length() > 0) {
                        if (templateList != null && templateList.size() > 0) {
                            boolean exists = false;
                            for (int i = 0; i < templateList.size(); i++) {
                                if (templateList.get(i).getName().equals(templateName)) {
                                    exists = true;
                                    break;
                                }
                            }
                            if (exists) {
                                Toast.makeText(YanTuRecordActivity.this, "模板已存在", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                        ClassIficationObject template = new ClassIficationObject();
                        template.setUserId(userId);
                        template.setName(templateName);
                        template.setType("" + ClassIficationEnum.TTMB);
                        template.setTemplate(currentTemplate);
                        if (dbClassIfication.addClassIfication(template) > 0) {
                            Toast.makeText(YanTuRecordActivity.this, "保存模板成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(YanTuRecordActivity.this, "保存模板失败", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(YanTuRecordActivity.this, "请自定义模板", Toast.LENGTH_SHORT).show();
                    }
                    break;
                // The checks run in this order, and each failure shows a toast and keeps the
                // screen open. First, a stratum code must be picked. Then both depths must be
                // filled and parse as floats, the end must be greater than the start, and the
                // range must not overlap any range in listStartDeep. Finally a rock-soil name must
                // be picked. Only after all of these does isFastClick get the chance to drop a
                // rapid second tap, before anything is written.
                case R.id.save_button://保存按钮
                    //验证
                    if (button_record_number.getText() != null && button_record_number.getText().length() > 0 && !button_record_number.getText().toString().equals("选择并关联")) {
                        // Empty depth text is caught here, before parsing.
                        if (start_deep_edittext.getText() != null && start_deep_edittext.getText().length() > 0 && end_deep_edittext.getText() != null && end_deep_edittext.getText().length() > 0) {
                            // Both fields must hold text that Float.parseFloat accepts; text it
                            // rejects, for example a lone ".", stops with a toast. Empty text
                            // is caught by the check above before parsing.
                            float start1;
                            float end1;
                            try {
                                start1 = Float.parseFloat(start_deep_edittext.getText().toString());
                                end1 = Float.parseFloat(end_deep_edittext.getText().toString());
                            } catch (NumberFormatException e) {
                                Toast.makeText(context, "深度格式不正确", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // The end must be strictly greater than the start, so start 2.0 with
                            // end 2.0 is refused with the depth-order toast.
                            if (end1 > start1) {
                                RockSoilObject rsObject;
                                if (listStartDeep != null && listStartDeep.size() > 0) {
                                    for (int i = 0; i < listStartDeep.size(); i++) {
                                        rsObject = listStartDeep.get(i);
                                        float dbStart = Float.parseFloat(rsObject.getStartDeep());
                                        float dbEnd = Float.parseFloat(rsObject.getEndDeep());
                                        // A range passes a stored row when start1 >= dbEnd or end1
                                        // <= dbStart, so ranges that only touch are allowed. With
                                        // a stored 0 to 2.5, a new 2.5 to 4 passes and 2 to 3
                                        // shows SDMessage. The first overlapping row ends the loop
                                        // and the save.
                                        if (start1 >= dbEnd || end1 <= dbStart) {
                                        } else {
                                            Toast.makeText(context, SDMessage, Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                    }
                                }
                                // The name check uses the button text directly. isFastClick comes
                                // after all validation, so a refused tap does not count as a
                                // click.
                                if (naming_of_rock_and_soil_button != null && naming_of_rock_and_soil_button.getText() != null && naming_of_rock_and_soil_button.getText().length() > 0 && !naming_of_rock_and_soil_button.getText().equals("请选择")) {
                                    if (OnClickUtils.isFastClick())
                                        return;
                                    //验证通过，整理数据
                                    if (button_record_number.getText() != null && button_record_number.getText().length() > 0 && !button_record_number.getText().toString().equals("选择并关联")) {
                                        rockSoilObject.setLevelCode(button_record_number.getText().toString());
                                    } else {
                                        rockSoilObject.setLevelCode("");
                                    }
                                    //岩土定名
                                    ClassIficationObject rs;
                                    // Each descriptor's button text is turned into a
                                    // classification object by selectItem or selectItems, using
                                    // its enum type and the template. Buttons still at the
                                    // placeholder pass "" instead of their text. The id and name
                                    // of each result are copied into the record below.
                                    if (naming_of_rock_and_soil_button != null && naming_of_rock_and_soil_button.getText() != null && naming_of_rock_and_soil_button.getText().toString() != null && naming_of_rock_and_soil_button.getText().toString().length() > 0 && !naming_of_rock_and_soil_button.getText().toString().equals("请选择")) {
                                        rs = selectItem(naming_of_rock_and_soil_button.getText().toString(), ClassIficationEnum.YTDM, currentTemplate);
                                    } else {
                                        rs = selectItem("", ClassIficationEnum.YTDM, currentTemplate);
                                    }
                                    //主要成分
                                    ClassIficationObject cf1;
                                    if (main_component_button != null && main_component_button.getText() != null && main_component_button.getText().toString() != null && main_component_button.getText().toString().length() > 0 && !main_component_button.getText().toString().equals("请选择")) {
                                        cf1 = selectItems(main_component_button.getText().toString(), ClassIficationEnum.ZYCF, currentTemplate);
                                    } else {
                                        cf1 = selectItems("", ClassIficationEnum.ZYCF, currentTemplate);
                                    }
                                    //次要成分
                                    ClassIficationObject cf2;
                                    if (minor_component_button != null && minor_component_button.getText() != null && minor_component_button.getText().toString() != null && minor_component_button.getText().toString().length() > 0 && !minor_component_button.getText().toString().equals("请选择")) {
                                        cf2 = selectItems(minor_component_button.getText().toString(), ClassIficationEnum.CYCF, currentTemplate);
                                    } else {
                                        cf2 = selectItems("", ClassIficationEnum.CYCF, currentTemplate);
                                    }
                                    //堆积年代
                                    ClassIficationObject nd;
                                    if (accumulation_age_button != null && accumulation_age_button.getText() != null && accumulation_age_button.getText().toString() != null && accumulation_age_button.getText().toString().length() > 0 && !accumulation_age_button.getText().toString().equals("请选择")) {
                                        nd = selectItem(accumulation_age_button.getText().toString(), ClassIficationEnum.DJND, currentTemplate);
                                    } else {
                                        nd = selectItem("", ClassIficationEnum.DJND, currentTemplate);
                                    }
                                    //密实度
                                    ClassIficationObject msd;
                                    if (real_density_button != null && real_density_button.getText() != null && real_density_button.getText().toString() != null && real_density_button.getText().toString().length() > 0 && !real_density_button.getText().toString().equals("请选择")) {
                                        msd = selectItems(real_density_button.getText().toString(), ClassIficationEnum.MSD, currentTemplate);
                                    } else {
                                        msd = selectItems("", ClassIficationEnum.MSD, currentTemplate);
                                    }
                                    //均匀性
                                    ClassIficationObject jyx;
                                    if (uniformity_button != null && uniformity_button.getText() != null && uniformity_button.getText().toString() != null && uniformity_button.getText().toString().length() > 0 && !uniformity_button.getText().toString().equals("请选择")) {
                                        jyx = selectItem(uniformity_button.getText().toString(), ClassIficationEnum.JYX, currentTemplate);
                                    } else {
                                        jyx = selectItem("", ClassIficationEnum.JYX, currentTemplate);
                                    }
                                    //颜色
                                    ClassIficationObject color;
                                    if (ys_color_button != null && ys_color_button.getText() != null && ys_color_button.getText().toString() != null && ys_color_button.getText().toString().length() > 0 && !ys_color_button.getText().toString().equals("请选择")) {
                                        color = selectItems(ys_color_button.getText().toString(), ClassIficationEnum.COLOR, currentTemplate);
                                    } else {
                                        color = selectItems("", ClassIficationEnum.COLOR, currentTemplate);
                                    }
                                    //湿度
                                    ClassIficationObject sd1;
                                    if (sd_button != null && sd_button.getText() != null && sd_button.getText().toString() != null && sd_button.getText().toString().length() > 0 && !sd_button.getText().toString().equals("请选择")) {
                                        sd1 = selectItem(sd_button.getText().toString(), ClassIficationEnum.SD, currentTemplate);
                                    } else {
                                        sd1 = selectItem("", ClassIficationEnum.SD, currentTemplate);
                                    }
                                    //地质成因
                                    ClassIficationObject dz_cy;
                                    if (geological_origin_button != null && geological_origin_button.getText() != null && geological_origin_button.getText().toString() != null && geological_origin_button.getText().toString().length() > 0 && !geological_origin_button.getText().toString().equals("请选择")) {
                                        dz_cy = selectItems(geological_origin_button.getText().toString(), ClassIficationEnum.DZCY, currentTemplate);
                                    } else {
                                        dz_cy = selectItems("", ClassIficationEnum.DZCY, currentTemplate);
                                    }
                                    //地质年代
                                    ClassIficationObject dz_nd;
                                    if (geologic_age_button != null && geologic_age_button.getText() != null && geologic_age_button.getText().toString() != null && geologic_age_button.getText().toString().length() > 0 && !geologic_age_button.getText().toString().equals("请选择")) {
                                        dz_nd = selectItem(geologic_age_button.getText().toString(), ClassIficationEnum.DZND, currentTemplate);
                                    } else {
                                        dz_nd = selectItem("", ClassIficationEnum.DZND, currentTemplate);
                                    }

                                    // In the paths through onCreate, initSelect has already
                                    // created the model, so this only covers a null
                                    // rockSoilObject.
                                    if (rockSoilObject == null) rockSoilObject = new RockSoilObject();

                                    // Form fields are copied as raw text. The offset keeps its "
                                    // m" suffix, and the depths keep whatever the user typed, for
                                    // example "2.50".
                                    rockSoilObject.setCode(codeEditText.getText().toString());
                                    rockSoilObject.setStartDeep(start_deep_edittext.getText().toString());
                                    rockSoilObject.setEndDeep(end_deep_edittext.getText().toString());
                                    rockSoilObject.setOffset(offsetEditText.getText().toString());
                                    rockSoilObject.setDescription(soil_description.getText().toString());
                                    // The coordinates come from the last successful location
                                    // callback. An update replaces them with the stored ones when
                                    // isGetLocation is false.
                                    rockSoilObject.setLongitude(longitude + "");
                                    rockSoilObject.setLatitude(latitude + "");

                                    rockSoilObject.setUserId(userId);
                                    rockSoilObject.setPoint(pointId);
                                    // recordCodeNumber is the value from onCreate: the incremented
                                    // query result for a new record, or the stored number for an
                                    // edit.
                                    rockSoilObject.setRecordCodeNumber(recordCodeNumber);
                                    //岩土分类
                                    if (geotechnicalClassification != null && geotechnicalClassification.getText() != null && geotechnicalClassification.getText().length() > 0) {
                                        // Type "0" and the classification text are set only when
                                        // the fixed classification field is non-empty.
                                        rockSoilObject.setType(0 + "");
                                        rockSoilObject.setTypeName(geotechnicalClassification.getText().toString());
                                    }
                                    rockSoilObject.setRs(rs.getId() + "");
                                    rockSoilObject.setRsname(rs.getName());

                                    rockSoilObject.setDensity(msd.getId() + "");
                                    rockSoilObject.setDensityName(msd.getName());

                                    rockSoilObject.setCauses(dz_cy.getId() + "");
                                    rockSoilObject.setCausesName(dz_cy.getName());

                                    rockSoilObject.setColour(color.getId() + "");
                                    rockSoilObject.setColourName(color.getName());

                                    rockSoilObject.setDjnd(nd.getId() + "");
                                    rockSoilObject.setDjndName(nd.getName());

                                    rockSoilObject.setZycf(cf1.getId() + "");
                                    rockSoilObject.setZycfName(cf1.getName());

                                    rockSoilObject.setCycf(cf2.getId() + "");
                                    rockSoilObject.setCycfName(cf2.getName());

                                    rockSoilObject.setJyx(jyx.getId() + "");
                                    rockSoilObject.setJyxName(jyx.getName());

                                    rockSoilObject.setSd(sd1.getId() + "");
                                    rockSoilObject.setSdName(sd1.getName());

                                    rockSoilObject.setAge(dz_nd.getId() + "");
                                    rockSoilObject.setDjndName(nd.getName());

                                    rockSoilObject.setAgeName(dz_nd.getName());
                                    // The record is stored as not deleted and not a template, and
                                    // both template and recordYTType take currentTemplate.
                                    rockSoilObject.setDeleteFlag(0);//删除标识

                                    rockSoilObject.setTemplate(currentTemplate);
                                    rockSoilObject.setIsTemplate(0);
                                    rockSoilObject.setRecordYTType(currentTemplate);

                                    // The images and then the videos in the holder are added to
                                    // the record's files. This happens before the loops below
                                    // change their paths and flags.
                                    rockSoilObject.files.addAll(Commons.accessory.getImages());
                                    rockSoilObject.files.addAll(Commons.accessory.getVideos());

                                    //-----------------附件部分存数据库
                                    //附件逻辑 UserId 点号 记录号
                                    String rNumber = codeEditText.getText().toString();
                                    // The attachment directory is BASEPATH plus
                                    // "/<userId>_<pointCode>/<userId>_<code>". For user 7, point
                                    // code "ZK1" and code "YT-3" the relative part is
                                    // "/7_ZK1/7_YT-3". Only the relative part goes into the stored
                                    // paths, so those paths are read against BASEPATH later.
                                    String str = "";
                                    str = File.separator + userId + "_" + point.getPointCode();
                                    str += File.separator + userId + "_" + rNumber;
                                    //转存数据库，同时存放地址
                                    FileUtils.creatDirectory(FileUtils.BASEPATH + str);
                                    //创建图片和视频存放的目序
                                    FileUtils.creatDirectory(FileUtils.BASEPATH + str + FileUtils.IMAGES);
                                    FileUtils.creatDirectory(FileUtils.BASEPATH + str + FileUtils.VIDEOS);
                                    //处理图片
                                    if (Commons.accessory.getImages() != null && Commons.accessory.getImages().size() > 0) {
                                        // Images and videos get separate subdirectories, IMAGES
                                        // and VIDEOS, under that record directory. All three
                                        // directories are created before any file is written.
                                        for (int y = 0; y < Commons.accessory.getImages().size(); y++) {
                                            //判断ID 取相对路径+图片名字.JPEG
                                            if (Commons.accessory.getImages().get(y).getId() == 0) {
                                                // Only entries whose id is 0 are processed. The
                                                // bitmap is decoded from BASEPATH plus the thumbnail
                                                // path and saved under IMAGES as
                                                // "IMG_<code>_<random>". The entry's store path
                                                // becomes that relative path plus ".JPEG". The entry
                                                // is also marked saved, tied to the point and given
                                                // FATHER_TYPE[2], the father type onCreate uses to
                                                // load a record's attachments.
                                                String number = RandomNumberUtils.generateNumber();
                                                String name = "IMG_" + rNumber + "_" + number;
                                                Bitmap bitmap = BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getImages().get(y).getThumbnailPath());
                                                FileUtils.saveBitmap(bitmap, FileUtils.BASEPATH + str + FileUtils.IMAGES, name);
                                                Commons.accessory.getImages().get(y).setStorePath(str + FileUtils.IMAGES + File.separator + name + ".JPEG");
                                                Commons.accessory.getImages().get(y).setIsSave(1);
                                                Commons.accessory.getImages().get(y).setPoint(pointId);
                                                Commons.accessory.getImages().get(y).setFatherType(Commons.FATHER_TYPE[2]);
                                            }
                                        }
                                    }
                                    //处理视频
                                    if (Commons.accessory.getVideos() != null && Commons.accessory.getVideos().size() > 0) {
                                        // The loop bound leaves out the last entry of the video
                                        // list. onActivityResult sorts that list by type in
                                        // ascending order, so after a camera return the last entry
                                        // has the largest type, and the grid treats type 3 as the
                                        // capture tile.
                                        for (int y = 0; y < Commons.accessory.getVideos().size() - 1; y++) {
                                            if (Commons.accessory.getVideos().get(y).getId() == 0) {
                                                // Videos take their random suffix from
                                                // generateNumber2, while images use generateNumber.
                                                // Each name is prefixed with the record code, for
                                                // example "VIDEO_YT-3_" followed by that number.
                                                String number = RandomNumberUtils.generateNumber2();
                                                String name = "VIDEO_" + rNumber + "_" + number;
                                                //视频转存
                                                FileUtils.saveVideo(Commons.accessory.getVideos().get(y).getStorePath(), FileUtils.BASEPATH + str + FileUtils.VIDEOS, name);
                                                // The video file is copied from its store path as
                                                // given, with no BASEPATH prefix. Its new relative
                                                // path ends in ".mp4" under VIDEOS.
                                                Commons.accessory.getVideos().get(y).setStorePath(str + FileUtils.VIDEOS + File.separator + name + ".mp4");
                                                //缩略图转存
                                                Bitmap bitmap = BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getVideos().get(y).getThumbnailPath());
                                                // The thumbnail is decoded from BASEPATH plus its
                                                // path and saved next to the video with the same
                                                // base name. Its relative path ending in ".JPEG"
                                                // replaces the old thumbnail path.
                                                FileUtils.saveBitmap(bitmap, FileUtils.BASEPATH + str + FileUtils.VIDEOS, name);
                                                Commons.accessory.getVideos().get(y).setThumbnailPath(str + FileUtils.VIDEOS + File.separator + name + ".JPEG");
                                                Commons.accessory.getVideos().get(y).setIsSave(1);
                                                Commons.accessory.getVideos().get(y).setPoint(pointId);
                                                Commons.accessory.getVideos().get(y).setFatherType(Commons.FATHER_TYPE[2]);
                                            }
                                        }
                                    }
                                    //End附件部分存数据库

                                    if (returnedObject != null) {//修改
                                        // In the update path, the stored row is read again to
                                        // carry over its upload flag, record id and save time. A
                                        // flag of 1 or 2 becomes 2 and any other value becomes 0,
                                        // so an uploaded record is marked changed while a record
                                        // never uploaded stays at 0.
                                        rockSoilObject.setId(returnedObject.getId());
                                        // This local hides the unused field of the same name, and
                                        // the stored row is fetched again at save time rather than
                                        // reused from onCreate.
                                        RockSoilObject rockSoilObject2 = dbRockSoilYT.getRecoedById(returnedObject.getId());
                                        //判断数据 处于那种状态
                                        if(rockSoilObject2.getIsUpdata() == 1) {
                                            //已上传
                                            rockSoilObject.setIsUpdata(2);//已修改
                                        } else if(rockSoilObject2.getIsUpdata() == 2) {
                                            //已修改
                                            rockSoilObject.setIsUpdata(2);//不能在变啦
                                        } else {
                                            //未上传
                                            rockSoilObject.setIsUpdata(0);
                                        }
                                        rockSoilObject.setRecordId(rockSoilObject2.getRecordId());
                                        rockSoilObject.setSaveTime(rockSoilObject2.getSaveTime());
                                        if (!isGetLocation) {
                                            // Without a current fix, the stored coordinates are kept.
                                            rockSoilObject.setLongitude(rockSoilObject2.getLongitude());
                                            rockSoilObject.setLatitude(rockSoilObject2.getLatitude());
                                        }
                                        // Only the update time is refreshed on an update. The save
                                        // time copied above keeps the time the record was first
                                        // stored.
                                        rockSoilObject.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));
                                        //保存到数据库
                                        dbRockSoilYT.updateRockSoilObject(rockSoilObject);
                                        Toast.makeText(getApplicationContext(), "修改成功", Toast.LENGTH_SHORT).show();
                                    } else {//新增
                                        // A new record starts with upload flag 0. Its save time
                                        // and update time each come from their own formatter call
                                        // on the current time.
                                        rockSoilObject.setIsUpdata(0);
                                        rockSoilObject.setSaveTime(DateUtils.initFormatter(5).format(new Date()));
                                        rockSoilObject.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));
                                        dbRockSoilYT.addRockSoilYT(rockSoilObject);
                                        Toast.makeText(context, "新增成功", Toast.LENGTH_SHORT).show();
                                    }

                                    // The launching screen gets RESULT_OK with its resultCode
                                    // extra sent back, and the activity then closes.
                                    Intent intent13 = new Intent();
                                    intent13.putExtra("resultCode", resultCode);
                                    setResult(RESULT_OK, intent13);
                                    finish();
                                } else {
                                    Toast.makeText(context, "岩土定名不能为空", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(context, "终止深度必须大于起始深度", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(context, "深度不能为空", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(context, "地层编号不能为空", Toast.LENGTH_SHORT).show();
                    }
                    break;
                // Cancel closes the screen with no result of its own. Unless an add-another save
                // already called setResult, the caller receives the platform default,
                // RESULT_CANCELED.
                case R.id.temporary_button://取消按钮
                    finish();
                    break;
                // Add-another saves with the same checks in the same order as the save button. It
                // then keeps the screen open and resets it as a blank new record for the next
                // layer.
                case R.id.button3://再录一条
                    if (button_record_number.getText() != null && button_record_number.getText().length() > 0 && !button_record_number.getText().toString().equals("选择并关联")) {
                        if (start_deep_edittext.getText() != null && start_deep_edittext.getText().length() > 0 && end_deep_edittext.getText() != null && end_deep_edittext.getText().length() > 0) {
                            float start1;
                            float end1;
                            try {
                                start1 = Float.parseFloat(start_deep_edittext.getText().toString());
                                end1 = Float.parseFloat(end_deep_edittext.getText().toString());
                            } catch (NumberFormatException e) {
                                Toast.makeText(context, "深度格式不正确", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if (end1 > start1) {
                                RockSoilObject rsObject;
                                if (listStartDeep != null && listStartDeep.size() > 0) {
                                    for (int i = 0; i < listStartDeep.size(); i++) {
                                        rsObject = listStartDeep.get(i);
                                        float dbStart = Float.parseFloat(rsObject.getStartDeep());
                                        float dbEnd = Float.parseFloat(rsObject.getEndDeep());
                                        if (start1 >= dbEnd || end1 <= dbStart) {
                                        } else {
                                            Toast.makeText(context, SDMessage, Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                    }
                                }
                                if (naming_of_rock_and_soil_button != null && naming_of_rock_and_soil_button.getText() != null && naming_of_rock_and_soil_button.getText().length() > 0 && !naming_of_rock_and_soil_button.getText().equals("请选择")) {
                                    if (OnClickUtils.isFastClick())
                                        return;
                                    ClassIficationObject rs;
                                    if (naming_of_rock_and_soil_button != null && naming_of_rock_and_soil_button.getText() != null && naming_of_rock_and_soil_button.getText().toString() != null && naming_of_rock_and_soil_button.getText().toString().length() > 0 && !naming_of_rock_and_soil_button.getText().toString().equals("请选择")) {
                                        rs = selectItem(naming_of_rock_and_soil_button.getText().toString(), ClassIficationEnum.YTDM, currentTemplate);
                                    } else {
                                        rs = selectItem("", ClassIficationEnum.YTDM, currentTemplate);
                                    }
                                    //主要成分
                                    ClassIficationObject cf1;
                                    if (main_component_button != null && main_component_button.getText() != null && main_component_button.getText().toString() != null && main_component_button.getText().toString().length() > 0 && !main_component_button.getText().toString().equals("请选择")) {
                                        cf1 = selectItems(main_component_button.getText().toString(), ClassIficationEnum.ZYCF, currentTemplate);
                                    } else {
                                        cf1 = selectItems("", ClassIficationEnum.ZYCF, currentTemplate);
                                    }
                                    //次要成分
                                    ClassIficationObject cf2;
                                    if (minor_component_button != null && minor_component_button.getText() != null && minor_component_button.getText().toString() != null && minor_component_button.getText().toString().length() > 0 && !minor_component_button.getText().toString().equals("请选择")) {
                                        cf2 = selectItems(minor_component_button.getText().toString(), ClassIficationEnum.CYCF, currentTemplate);
                                    } else {
                                        cf2 = selectItems("", ClassIficationEnum.CYCF, currentTemplate);
                                    }
                                    //堆积年代
                                    ClassIficationObject nd;
                                    if (accumulation_age_button != null && accumulation_age_button.getText() != null && accumulation_age_button.getText().toString() != null && accumulation_age_button.getText().toString().length() > 0 && !accumulation_age_button.getText().toString().equals("请选择")) {
                                        nd = selectItem(accumulation_age_button.getText().toString(), ClassIficationEnum.DJND, currentTemplate);
                                    } else {
                                        nd = selectItem("", ClassIficationEnum.DJND, currentTemplate);
                                    }
                                    //密实度
                                    ClassIficationObject msd;
                                    if (real_density_button != null && real_density_button.getText() != null && real_density_button.getText().toString() != null && real_density_button.getText().toString().length() > 0 && !real_density_button.getText().toString().equals("请选择")) {
                                        msd = selectItems(real_density_button.getText().toString(), ClassIficationEnum.MSD, currentTemplate);
                                    } else {
                                        msd = selectItems("", ClassIficationEnum.MSD, currentTemplate);
                                    }
                                    //湿度
                                    ClassIficationObject sd1;
                                    if (sd_button != null && sd_button.getText() != null && sd_button.getText().toString() != null && sd_button.getText().toString().length() > 0 && !sd_button.getText().toString().equals("请选择")) {
                                        sd1 = selectItem(sd_button.getText().toString(), ClassIficationEnum.SD, currentTemplate);
                                    } else {
                                        sd1 = selectItem("", ClassIficationEnum.SD, currentTemplate);
                                    }
                                    //均匀性
                                    ClassIficationObject jyx;
                                    if (uniformity_button != null && uniformity_button.getText() != null && uniformity_button.getText().toString() != null && uniformity_button.getText().toString().length() > 0 && !uniformity_button.getText().toString().equals("请选择")) {
                                        jyx = selectItem(uniformity_button.getText().toString(), ClassIficationEnum.JYX, currentTemplate);
                                    } else {
                                        jyx = selectItem("", ClassIficationEnum.JYX, currentTemplate);
                                    }
                                    //颜色
                                    ClassIficationObject color;
                                    if (ys_color_button != null && ys_color_button.getText() != null && ys_color_button.getText().toString() != null && ys_color_button.getText().toString().length() > 0 && !ys_color_button.getText().toString().equals("请选择")) {
                                        color = selectItems(ys_color_button.getText().toString(), ClassIficationEnum.COLOR, currentTemplate);
                                    } else {
                                        color = selectItems("", ClassIficationEnum.COLOR, currentTemplate);
                                    }
                                    //地质成因
                                    ClassIficationObject dz_cy;
                                    if (geological_origin_button != null && geological_origin_button.getText() != null && geological_origin_button.getText().toString() != null && geological_origin_button.getText().toString().length() > 0 && !geological_origin_button.getText().toString().equals("请选择")) {
                                        dz_cy = selectItems(geological_origin_button.getText().toString(), ClassIficationEnum.DZCY, currentTemplate);
                                    } else {
                                        dz_cy = selectItems("", ClassIficationEnum.DZCY, currentTemplate);
                                    }
                                    //地质年代
                                    ClassIficationObject dz_nd;
                                    if (geologic_age_button != null && geologic_age_button.getText() != null && geologic_age_button.getText().toString() != null && geologic_age_button.getText().toString().length() > 0 && !geologic_age_button.getText().toString().equals("请选择")) {
                                        dz_nd = selectItem(geologic_age_button.getText().toString(), ClassIficationEnum.DZND, currentTemplate);
                                    } else {
                                        dz_nd = selectItem("", ClassIficationEnum.DZND, currentTemplate);
                                    }

                                    // This local hides the field of the same name. The record is
                                    // built from a fresh object, and the field rockSoilObject
                                    // keeps what it held.
                                    RockSoilObject rockSoilObject = new RockSoilObject();
                                    if (button_record_number.getText() != null && button_record_number.getText().length() > 0 && !button_record_number.getText().toString().equals("选择并关联")) {
                                        rockSoilObject.setLevelCode(button_record_number.getText().toString());
                                    } else {
                                        rockSoilObject.setLevelCode("");
                                    }
                                    rockSoilObject.setCode(codeEditText.getText().toString());
                                    rockSoilObject.setStartDeep(start_deep_edittext.getText().toString());
                                    rockSoilObject.setEndDeep(end_deep_edittext.getText().toString());
                                    rockSoilObject.setOffset(offsetEditText.getText().toString());
                                    rockSoilObject.setDescription(soil_description.getText().toString());
                                    rockSoilObject.setLongitude(longitude + "");
                                    rockSoilObject.setLatitude(latitude + "");

                                    rockSoilObject.setUserId(userId);
                                    rockSoilObject.setPoint(pointId);
                                    rockSoilObject.setRecordCodeNumber(recordCodeNumber);
                                    //岩土分类
                                    if (geotechnicalClassification != null && geotechnicalClassification.getText() != null && geotechnicalClassification.getText().length() > 0) {
                                        rockSoilObject.setType(0 + "");
                                        rockSoilObject.setTypeName(geotechnicalClassification.getText().toString());
                                    }
                                    rockSoilObject.setRs(rs.getId() + "");
                                    //“清空...”和提示项不作为岩土定名保存
                                    if (!rs.getName().equals("清空...") && !rs.getName().equals(YTDMMessage)) {
                                        rockSoilObject.setRsname(rs.getName());
                                    } else {
                                        rockSoilObject.setRsname("");
                                    }

                                    rockSoilObject.setDensity(msd.getId() + "");
                                    rockSoilObject.setDensityName(msd.getName());

                                    rockSoilObject.setCauses(dz_cy.getId() + "");
                                    rockSoilObject.setCausesName(dz_cy.getName());

                                    rockSoilObject.setColour(color.getId() + "");
                                    rockSoilObject.setColourName(color.getName());

                                    rockSoilObject.setDjnd(nd.getId() + "");
                                    rockSoilObject.setDjndName(nd.getName());

                                    rockSoilObject.setZycf(cf1.getId() + "");
                                    rockSoilObject.setZycfName(cf1.getName());

                                    rockSoilObject.setCycf(cf2.getId() + "");
                                    rockSoilObject.setCycfName(cf2.getName());

                                    rockSoilObject.setJyx(jyx.getId() + "");
                                    rockSoilObject.setJyxName(jyx.getName());

                                    rockSoilObject.setSd(sd1.getId() + "");
                                    rockSoilObject.setSdName(sd1.getName());

                                    rockSoilObject.setAge(dz_nd.getId() + "");
                                    rockSoilObject.setDjndName(nd.getName());

                                    rockSoilObject.setAgeName(dz_nd.getName());

                                    // The flag is set to 0 first. When the screen was opened for a
                                    // stored record, the update branch below replaces it from the
                                    // stored row.
                                    rockSoilObject.setIsUpdata(0);
                                    rockSoilObject.setDeleteFlag(0);//删除标识
                                    rockSoilObject.setTemplate(currentTemplate);
                                    rockSoilObject.setIsTemplate(0);
                                    rockSoilObject.setRecordYTType(currentTemplate);

                                    rockSoilObject.files.addAll(Commons.accessory.getImages());
                                    rockSoilObject.files.addAll(Commons.accessory.getVideos());

                                    //-----------------附件部分存数据库
                                    //附件逻辑 UserId 点号 记录号
                                    String rNumber = codeEditText.getText().toString();
                                    String str = "";
                                    str = File.separator + userId + "_" + point.getPointCode();
                                    str += File.separator + userId + "_" + rNumber;
                                    //转存数据库，同时存放地址
                                    FileUtils.creatDirectory(FileUtils.BASEPATH + str);
                                    //创建图片和视频存放的目序
                                    FileUtils.creatDirectory(FileUtils.BASEPATH + str + FileUtils.IMAGES);
                                    FileUtils.creatDirectory(FileUtils.BASEPATH + str + FileUtils.VIDEOS);
                                    //处理图片
                                    if (Commons.accessory.getImages() != null && Commons.accessory.getImages().size() > 0) {
                                        for (int y = 0; y < Commons.accessory.getImages().size(); y++) {
                                            //判断ID 取相对路径+图片名字.JPEG
                                            if (Commons.accessory.getImages().get(y).getId() == 0) {
                                                String number = RandomNumberUtils.generateNumber();
                                                String name = "IMG_" + rNumber + "_" + number;
                                                Bitmap bitmap = BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getImages().get(y).getThumbnailPath());
                                                FileUtils.saveBitmap(bitmap, FileUtils.BASEPATH + str + FileUtils.IMAGES, name);
                                                Commons.accessory.getImages().get(y).setStorePath(str + FileUtils.IMAGES + File.separator + name + ".JPEG");
                                                Commons.accessory.getImages().get(y).setIsSave(1);
                                                Commons.accessory.getImages().get(y).setPoint(pointId);
                                                Commons.accessory.getImages().get(y).setFatherType(Commons.FATHER_TYPE[2]);
                                                System.out.println("本地图片保存地址为：getStorePath===>" + Commons.accessory.getImages().get(y).getStorePath());
                                            }
                                        }
                                    }
                                    //处理视频
                                    if (Commons.accessory.getVideos() != null && Commons.accessory.getVideos().size() > 0) {
                                        for (int y = 0; y < Commons.accessory.getVideos().size() - 1; y++) {
                                            if (Commons.accessory.getVideos().get(y).getId() == 0) {
                                                String number = RandomNumberUtils.generateNumber2();
                                                String name = "VIDEO_" + rNumber + "_" + number;
                                                //视频转存
                                                FileUtils.saveVideo(Commons.accessory.getVideos().get(y).getStorePath(), FileUtils.BASEPATH + str + FileUtils.VIDEOS, name);
                                                Commons.accessory.getVideos().get(y).setStorePath(str + FileUtils.VIDEOS + File.separator + name + ".mp4");
                                                //缩略图转存
                                                Bitmap bitmap = BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getVideos().get(y).getThumbnailPath());
                                                FileUtils.saveBitmap(bitmap, FileUtils.BASEPATH + str + FileUtils.VIDEOS, name);
                                                Commons.accessory.getVideos().get(y).setThumbnailPath(str + FileUtils.VIDEOS + File.separator + name + ".JPEG");
                                                Commons.accessory.getVideos().get(y).setIsSave(1);
                                                Commons.accessory.getVideos().get(y).setPoint(pointId);
                                                Commons.accessory.getVideos().get(y).setFatherType(Commons.FATHER_TYPE[2]);
                                            }
                                        }
                                    }
                                    //End附件部分存数据库
                                    if (returnedObject != null) {//修改
                                        // When the screen was opened for a stored record, the
                                        // first add-another updates that record in place. The
                                        // reset below clears returnedObject, so later taps insert
                                        // new rows.
                                        rockSoilObject.setId(returnedObject.getId());
                                        RockSoilObject rockSoilObject2 = dbRockSoilYT.getRecoedById(returnedObject.getId());
                                        //判断数据 处于那种状态
                                        if (rockSoilObject2.getIsUpdata() == 1) {
                                            rockSoilObject.setIsUpdata(2);//已修改
                                        } else if (rockSoilObject2.getIsUpdata() == 2) {
                                            rockSoilObject.setIsUpdata(2);
                                        } else {
                                            rockSoilObject.setIsUpdata(0);
                                        }
                                        rockSoilObject.setRecordId(rockSoilObject2.getRecordId());
                                        rockSoilObject.setSaveTime(rockSoilObject2.getSaveTime());
                                        if (!isGetLocation) {
                                            rockSoilObject.setLongitude(rockSoilObject2.getLongitude());
                                            rockSoilObject.setLatitude(rockSoilObject2.getLatitude());
                                        }
                                        rockSoilObject.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));
                                        dbRockSoilYT.updateRockSoilObject(rockSoilObject);
                                        Toast.makeText(getApplicationContext(), "修改成功", Toast.LENGTH_SHORT).show();
                                    } else {//新增
                                        rockSoilObject.setSaveTime(DateUtils.initFormatter(5).format(new Date()));
                                        rockSoilObject.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));
                                        dbRockSoilYT.addRockSoilYT(rockSoilObject);

                                        Toast.makeText(context, "新增成功", Toast.LENGTH_SHORT).show();
                                    }

                                    // The reset for the next layer starts here. The end depth and
                                    // the shared attachment holder are cleared. The new start
                                    // depth is set only after the queries below have run.
                                    end_deep_edittext.setText("");

                                    Commons.accessory.init();
                                    // The next layer is a new record; the other extras are read
                                    // again from the launching intent.
                                    recordId = -1;
                                    // recordId and returnedObject go back to the new-record state.
                                    // The other extras are read again from the same launching
                                    // intent, so they keep their values.
                                    returnedObject = null;
                                    id = getIntent().getIntExtra("id", 0);//前页传入的ID
                                    projectCode = getIntent().getStringExtra("projectCode");//项目号
                                    pointId = getIntent().getIntExtra("pointId", -1);//获取点位ID
                                    resultCode = getIntent().getIntExtra("resultCode", -1);//返回前页的结果码
                                    recordType = getIntent().getIntExtra("recordType", 0);
                                    accDirName = getIntent().getStringExtra("accDirName");//附件目录名字
                                    // The current client is stopped before getLocation runs.
                                    // getLocation2 below stops it again and starts the client that
                                    // keeps reporting.
                                    stopLocationClient();
                                    getLocation();//获取位置信息

                                    // The code number, deepest end depth and listStartDeep are
                                    // queried again, so they include the row just written. If the
                                    // deepest stored end is now 4.0, the next start depth shows
                                    // "4.0" and the code moves on by one.
                                    dbRockSoilYT = new DBRecordYT(helper);
                                    //获取当前填土最大的结束深度
                                    maxEndDeep = 0;
                                    if (isRoleXMFZL()) {//若是负责人，则查询点位下的所有记录
                                        recordCodeNumber = dbRockSoilYT.getRecordCodeNumber2(pointId) + 1;
                                        maxEndDeep = dbRockSoilYT.getRecordMaxEndDeep2(pointId);
                                    } else {
                                        recordCodeNumber = dbRockSoilYT.getRecordCodeNumber(userId, pointId) + 1;
                                        maxEndDeep = dbRockSoilYT.getRecordMaxEndDeep(userId, pointId);
                                    }
                                    // listStartDeep is always rebuilt from userId and pointId
                                    // here, the same query onCreate uses for a new record.
                                    listStartDeep = dbRockSoilYT.getRecordStartDeeps(userId, pointId);
                                    type = 1;//初始化新增数据
                                    // rockSoilObject is not null at this point, so initSelect(1)
                                    // only resets the buttons to their placeholders and keeps the
                                    // field's object.
                                    initSelect(type);
                                    // The end depth is cleared a second time here, so the form
                                    // starts with only the new start depth filled.
                                    start_deep_edittext.setText(maxEndDeep + "");//起始深度赋值
                                    end_deep_edittext.setText("");//终止深度赋值
                                    codeEditText.setText("YT-" + recordCodeNumber);//数据表中当前记录条数加一

                                    //偏移距离
                                    getLocation2();//获取位置信息
                                    // Offset and description are cleared. The next location result
                                    // writes the offset again, and initGridView rebinds both grids
                                    // to the emptied holder.
                                    offsetEditText.setText("");
                                    soil_description.setText("");
                                    //初始化Gridview内容
                                    initGridView();

                                    // The result is set now, but the screen stays open. A later
                                    // back tap or cancel therefore still returns RESULT_OK with
                                    // resultCode.
                                    Intent intent14 = new Intent();
                                    intent14.putExtra("resultCode", resultCode);
                                    setResult(RESULT_OK, intent14);
                                    codeEditText.setCursorVisible(false);//设置输入框中的光标不可见
                                    codeEditText.setFocusable(false);//无焦点
                                    codeEditText.setFocusableInTouchMode(false);//触摸时也得不到焦点
                                    button_record_number.setText("选择并关联");
                                    button_record_number.setTextColor(Color.parseColor("#a3a3a3"));
                                } else {
                                    Toast.makeText(context, "岩土定名不能为空", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(context, "终止深度必须大于起始深度", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(context, "深度不能为空", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(context, "地层编号不能为空", Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Opens a picker for the clicked button, using a request code equal to the "returnResultCode"
     * extra it sends. The stratum-code picker uses 300 and the descriptor buttons use 100 to 109.
     * onActivityResult maps each code back to its button.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_record_number://关联地层编号按钮
                // The stratum-code picker gets the projectId and template. Its answer comes back
                // as a serialized RockSoilObject under "value".
                Intent intent2 = new Intent(YanTuRecordActivity.this, Bzdc_CustomDialogActivity.class);
                String title = "请选择要关联的地层编号";//对话框标题
                intent2.putExtra("title", title);
                intent2.putExtra("projectId", projectId);
                intent2.putExtra("recordYTType", currentTemplate);
                intent2.putExtra("returnResultCode", 300);
                startActivityForResult(intent2, 300);
                break;
            case R.id.iv_title_back://返回
                finish();
                break;
            case R.id.naming_of_rock_and_soil_button://岩土定名
                Intent intent3 = new Intent(YanTuRecordActivity.this, CustomDialogActivity.class);
                String title2 = "请选择岩土定名";//对话框标题
                intent3.putExtra("title", title2);
                intent3.putExtra("type", "" + ClassIficationEnum.YTDM);
                intent3.putExtra("template", currentTemplate);
                // Each descriptor picker receives its enum type as a string, the template, a
                // "state" flag and the button's current text under "value". Unset buttons send ""
                // under "value" instead of the placeholder.
                intent3.putExtra("state", false);//是否可以输入
                if (naming_of_rock_and_soil_button != null && naming_of_rock_and_soil_button.getText() != null && naming_of_rock_and_soil_button.getText().toString() != null && naming_of_rock_and_soil_button.getText().toString().length() > 0 && !naming_of_rock_and_soil_button.getText().toString().equals("请选择")) {
                    intent3.putExtra("value", naming_of_rock_and_soil_button.getText().toString());//对话框中是否默认显示
                } else {
                    intent3.putExtra("value", "");
                }
                intent3.putExtra("returnResultCode", 100);
                startActivityForResult(intent3, 100);
                break;
            case R.id.main_component_button://主要成分
                Intent intent4 = new Intent(YanTuRecordActivity.this, CustomDialogActivity.class);
                String title3 = "请选择主要成分";//对话框标题
                intent4.putExtra("title", title3);
                intent4.putExtra("type", "" + ClassIficationEnum.ZYCF);
                intent4.putExtra("template", currentTemplate);
                intent4.putExtra("state", true);//是否可以输入
                if (main_component_button != null && main_component_button.getText() != null && main_component_button.getText().toString() != null && main_component_button.getText().toString().length() > 0 && !main_component_button.getText().toString().equals("请选择")) {
                    intent4.putExtra("value", main_component_button.getText().toString());
                } else {
                    intent4.putExtra("value", "");
                }
                intent4.putExtra("returnResultCode", 101);
                startActivityForResult(intent4, 101);
                break;
            case R.id.minor_component_button://次要成分
                Intent intent5 = new Intent(YanTuRecordActivity.this, CustomDialogActivity.class);
                String title4 = "请选择次要成分";//对话框标题
                intent5.putExtra("title", title4);
                intent5.putExtra("type", "" + ClassIficationEnum.CYCF);
                intent5.putExtra("template", currentTemplate);
                intent5.putExtra("state", true);//是否可以输入
                if (minor_component_button != null && minor_component_button.getText() != null && minor_component_button.getText().toString() != null && minor_component_button.getText().toString().length() > 0 && !minor_component_button.getText().toString().equals("请选择")) {
                    intent5.putExtra("value", minor_component_button.getText().toString());
                } else {
                    intent5.putExtra("value", "");
                }
                intent5.putExtra("returnResultCode", 102);
                startActivityForResult(intent5, 102);
                break;
            case R.id.real_density_button://密实度
                Intent intent6 = new Intent(YanTuRecordActivity.this, CustomDialogActivity.class);
                String title5 = "请选择密实度";//对话框标题
                intent6.putExtra("title", title5);
                intent6.putExtra("type", "" + ClassIficationEnum.MSD);
                intent6.putExtra("template", currentTemplate);
                intent6.putExtra("state", true);//是否可以输入
                if (real_density_button != null && real_density_button.getText() != null && real_density_button.getText().toString() != null && real_density_button.getText().toString().length() > 0 && !real_density_button.getText().toString().equals("请选择")) {
                    intent6.putExtra("value", real_density_button.getText().toString());
                } else {
                    intent6.putExtra("value", "");
                }
                intent6.putExtra("returnResultCode", 103);
                startActivityForResult(intent6, 103);
                break;
            case R.id.uniformity_button://均匀性
                Intent intent7 = new Intent(YanTuRecordActivity.this, CustomDialogActivity.class);
                String title6 = "请选择均匀性";//对话框标题
                intent7.putExtra("title", title6);
                intent7.putExtra("type", "" + ClassIficationEnum.JYX);
                intent7.putExtra("template", currentTemplate);
                intent7.putExtra("state", false);//是否可以输入
                // Uniformity always sends an empty "value", whatever the button shows, and it is
                // the only picker given "custom" set to 1.
                intent7.putExtra("value", "");
                intent7.putExtra("custom", 1);
                intent7.putExtra("returnResultCode", 104);
                startActivityForResult(intent7, 104);
                break;
            case R.id.ys_color_button://颜色
                Intent intent8 = new Intent(YanTuRecordActivity.this, CustomDialogActivity.class);
                String title7 = "请选择颜色";//对话框标题
                intent8.putExtra("title", title7);
                intent8.putExtra("type", "" + ClassIficationEnum.COLOR);
                intent8.putExtra("template", currentTemplate);
                intent8.putExtra("state", true);//是否可以输入
                if (ys_color_button != null && ys_color_button.getText() != null && ys_color_button.getText().toString() != null && ys_color_button.getText().toString().length() > 0 && !ys_color_button.getText().toString().equals("请选择")) {
                    intent8.putExtra("value", ys_color_button.getText().toString());
                } else {
                    intent8.putExtra("value", "");
                }
                intent8.putExtra("returnResultCode", 105);
                startActivityForResult(intent8, 105);
                break;
            case R.id.sd_button://湿度
                Intent intent9 = new Intent(YanTuRecordActivity.this, CustomDialogActivity.class);
                String title9 = "请选择湿度";//对话框标题
                intent9.putExtra("title", title9);
                intent9.putExtra("type", "" + ClassIficationEnum.SD);
                intent9.putExtra("template", currentTemplate);
                intent9.putExtra("state", false);//是否可以输入
                if (sd_button != null && sd_button.getText() != null && sd_button.getText().toString() != null && sd_button.getText().toString().length() > 0 && !sd_button.getText().toString().equals("请选择")) {
                    intent9.putExtra("value", sd_button.getText().toString());
                } else {
                    intent9.putExtra("value", "");
                }
                intent9.putExtra("returnResultCode", 106);
                startActivityForResult(intent9, 106);
                break;
            case R.id.accumulation_age_button://堆积年代
                Intent intent10 = new Intent(YanTuRecordActivity.this, CustomDialogActivity.class);
                String title10 = "请选择堆积年代";//对话框标题
                intent10.putExtra("title", title10);
                intent10.putExtra("type", "" + ClassIficationEnum.DJND);
                intent10.putExtra("template", currentTemplate);
                intent10.putExtra("state", false);//是否可以输入
                // Accumulation age also always sends an empty "value", so the picker gets no
                // current choice.
                intent10.putExtra("value", "");
                intent10.putExtra("returnResultCode", 107);
                startActivityForResult(intent10, 107);
                break;
            case R.id.geological_origin_button://地质成因
                Intent intent11 = new Intent(YanTuRecordActivity.this, CustomDialogActivity.class);
                String title11 = "请选择地质成因";//对话框标题
                intent11.putExtra("title", title11);
                intent11.putExtra("type", "" + ClassIficationEnum.DZCY);
                intent11.putExtra("template", currentTemplate);
                intent11.putExtra("state", true);//是否可以输入
                if (geological_origin_button != null && geological_origin_button.getText() != null && geological_origin_button.getText().toString() != null && geological_origin_button.getText().toString().length() > 0 && !geological_origin_button.getText().toString().equals("请选择")) {
                    intent11.putExtra("value", geological_origin_button.getText().toString());
                } else {
                    intent11.putExtra("value", "");
                }
                intent11.putExtra("returnResultCode", 108);
                startActivityForResult(intent11, 108);
                break;
            case R.id.geologic_age_button://地质年代
                Intent intent12 = new Intent(YanTuRecordActivity.this, CustomDialogActivity.class);
                String title12 = "请选择地质年代";//对话框标题
                intent12.putExtra("title", title12);
                intent12.putExtra("type", "" + ClassIficationEnum.DZND);
                intent12.putExtra("template", currentTemplate);
                intent12.putExtra("state", false);//是否可以输入
                if (geologic_age_button != null && geologic_age_button.getText() != null && geologic_age_button.getText().toString() != null && geologic_age_button.getText().toString().length() > 0 && !geologic_age_button.getText().toString().equals("请选择")) {
                    intent12.putExtra("value", geologic_age_button.getText().toString());
                } else {
                    intent12.putExtra("value", "");
                }
                intent12.putExtra("returnResultCode", 109);
                startActivityForResult(intent12, 109);
                break;
            default:
                break;
        }
    }

    /**
     * Replaces any running client with a new one that reports to this activity every 2000 ms. It
     * uses high-accuracy mode when NetworkUtils reports a connection, and device-sensor mode with
     * a toast otherwise. Any exception during setup is printed, and the screen carries on with the
     * offset and coordinates as they were.
     */
    protected void getLocation2() {
        try {
            stopLocationClient();
            //初始化定位
            mlocationClient = new AMapLocationClient(this);
            //初始化定位参数
            mLocationOption = new AMapLocationClientOption();
            //设置定位回调监听
            mlocationClient.setLocationListener(this);
            // The network check is made once, when the client is built. Later changes in
            // connectivity do not switch the mode until getLocation2 runs again.
            if (NetworkUtils.isNetworkConnected(this)) {
                //高精度
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            } else {
                Toast.makeText(YanTuRecordActivity.this, "网络异常，GPS定位中", Toast.LENGTH_SHORT).show();
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Device_Sensors);
            }
            //设置定位间隔,单位毫秒
            mLocationOption.setInterval(2000);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            //启动定位
            mlocationClient.startLocation();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Stops and destroys the client held in mlocationClient, and does nothing when it is null. The
     * field still points at the destroyed client until getLocation2 replaces it.
     */
    private void stopLocationClient() {
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
    }

    /**
     * Error code 0 means a position was obtained. isGetLocation is then set, and the coordinates
     * are kept for the next save. Any other code clears isGetLocation and logs the error and its
     * details. An edit save then keeps the stored coordinates. A null argument is ignored.
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                isGetLocation = true;
                amapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                amapLocation.getLatitude();//获取纬度
                amapLocation.getLongitude();//获取经度
                amapLocation.getAccuracy();//获取精度信息
                System.out.println("amapLocation==>" + amapLocation.getLatitude() + "<===>" + amapLocation.getLongitude());
                //获取当前位置的经纬度
                longitude = amapLocation.getLongitude();
                latitude = amapLocation.getLatitude();
                //根据点位信息计算距离偏移：米
                DBPointEntity point2 = DBInitBasicsData.dbPoint.getPointById(String.valueOf(pointId));
                double distance = 0;
                if (point2 != null) {
                    // getDistance receives the point's latitude and longitude first and the
                    // current latitude and longitude second. The result is shown as meters.
                    distance = getDistance(Double.valueOf(point2.getLatitude()).doubleValue(), Double.valueOf(point2.getLongitude()).doubleValue(), latitude, longitude);
                }
                // The pattern always shows at least one integer digit and exactly two decimals.
                // For example 3.14159 shows "3.14 m" and 0 shows "0.00 m".
                DecimalFormat df = new DecimalFormat("######0.00");
                //添加点位信息
                offsetEditText.setText(df.format(distance) + " m");
            } else {
                // A failed callback leaves the offset text and the last coordinates unchanged. It
                // only clears isGetLocation.
                isGetLocation = false;
                //定位失败，
                Log.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
            }
        }
    }

    /**
     * Here resultCode is the parameter, not the field. For request 309, only result code 903
     * refreshes the grids. Requests 100 to 109 copy a non-empty "value" string into the matching
     * button whatever the result code, and a missing or empty value leaves the button unchanged.
     * Request 300 fills the form from the picked record.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The video list, reached through the image adapter's accessory, is sorted by type in
        // ascending order, and List.sort needs API level 24. Entries with a larger type, such as
        // the type 3 capture tile, move to the end, which the save loops rely on when they leave
        // out the last video.
        if (requestCode == 309 && resultCode == 903) {//处理拍照相关数据
            //排序
            myGridViewAdapterImages.accessory.getVideos().sort((o1, o2) -> Double.compare(o1.getType(), o2.getType()));
            //刷新gridview
            myGridViewAdapterImages.notifyDataSetChanged();
            // Both adapters are told their data changed, because a camera or viewer return can
            // change either list.
            myGridViewAdapterVideos.notifyDataSetChanged();
        } else if (requestCode == 100) {
            // A chosen value is shown in #111111, the colour initSelect uses for set values. The
            // save paths then treat the button as set because its text is no longer the
            // placeholder.
            if (data != null && data.getStringExtra("value") != null && data.getStringExtra("value").length() > 0) {
                naming_of_rock_and_soil_button.setText(data.getStringExtra("value"));
                naming_of_rock_and_soil_button.setTextColor(Color.parseColor("#111111"));
            }
        } else if (requestCode == 101) {
            if (data != null && data.getStringExtra("value") != null && data.getStringExtra("value").length() > 0) {
                main_component_button.setText(data.getStringExtra("value"));
                main_component_button.setTextColor(Color.parseColor("#111111"));
            }
        } else if (requestCode == 102) {
            if (data != null && data.getStringExtra("value") != null && data.getStringExtra("value").length() > 0) {
                minor_component_button.setText(data.getStringExtra("value"));
                minor_component_button.setTextColor(Color.parseColor("#111111"));
            }
        } else if (requestCode == 103) {
            if (data != null && data.getStringExtra("value") != null && data.getStringExtra("value").length() > 0) {
                real_density_button.setText(data.getStringExtra("value"));
                real_density_button.setTextColor(Color.parseColor("#111111"));
            }
        } else if (requestCode == 104) {
            if (data != null && data.getStringExtra("value") != null && data.getStringExtra("value").length() > 0) {
                uniformity_button.setText(data.getStringExtra("value"));
                uniformity_button.setTextColor(Color.parseColor("#111111"));
            }
        } else if (requestCode == 105) {
            if (data != null && data.getStringExtra("value") != null && data.getStringExtra("value").length() > 0) {
                ys_color_button.setText(data.getStringExtra("value"));
                ys_color_button.setTextColor(Color.parseColor("#111111"));
            }
        } else if (requestCode == 106) {
            if (data != null && data.getStringExtra("value") != null && data.getStringExtra("value").length() > 0) {
                sd_button.setText(data.getStringExtra("value"));
                sd_button.setTextColor(Color.parseColor("#111111"));
            }
        } else if (requestCode == 107) {
            if (data != null && data.getStringExtra("value") != null && data.getStringExtra("value").length() > 0) {
                accumulation_age_button.setText(data.getStringExtra("value"));
                accumulation_age_button.setTextColor(Color.parseColor("#111111"));
            }
        } else if (requestCode == 108) {
            if (data != null && data.getStringExtra("value") != null && data.getStringExtra("value").length() > 0) {
                geological_origin_button.setText(data.getStringExtra("value"));
                geological_origin_button.setTextColor(Color.parseColor("#111111"));
            }
        } else if (requestCode == 109) {
            if (data != null && data.getStringExtra("value") != null && data.getStringExtra("value").length() > 0) {
                geologic_age_button.setText(data.getStringExtra("value"));
                geologic_age_button.setTextColor(Color.parseColor("#111111"));
            }
        } else if (requestCode == 300) {
            // The picked record comes back as a Serializable extra and is cast to RockSoilObject.
            // Its fields refill the buttons through the overload below.
            if (data != null && data.getSerializableExtra("value") != null) {
                RockSoilObject rsObject = (RockSoilObject) data.getSerializableExtra("value");
                if (rsObject != null) {
                    initSelect(rsObject);
                }
            }
        }
    }

    //根据导入的内容初始化选择
    private void initSelect(RockSoilObject rsObject) {
        // Fills the stratum-code button from the picked record's code, and every descriptor button
        // from its names, with the same placeholder rules as initSelect(2). The code shown here is
        // what a save later stores as this record's levelCode. rockSoilObject and the depth,
        // offset and description fields are not changed.
        if (rsObject != null) {
            // This overload shows getCode() of the picked record, while initSelect(2) shows
            // getLevelCode() of the stored one. In both cases the save writes the button text into
            // levelCode.
            if (rsObject.getCode() != null && rsObject.getCode().length() > 0 && !rsObject.getCode().equals("选择并关联")) {
                button_record_number.setText(rsObject.getCode());
                button_record_number.setTextColor(Color.parseColor("#111111"));
            } else {
                button_record_number.setText("选择并关联");
                button_record_number.setTextColor(Color.parseColor("#a3a3a3"));
            }
            if (rsObject.getRsname() != null && rsObject.getRsname().length() > 0 && !rsObject.getRsname().equals("请选择")) {
                naming_of_rock_and_soil_button.setText(rsObject.getRsname());
                naming_of_rock_and_soil_button.setTextColor(Color.parseColor("#111111"));
            } else {
                naming_of_rock_and_soil_button.setText("请选择");
                naming_of_rock_and_soil_button.setTextColor(Color.parseColor("#a3a3a3"));
            }
            if (rsObject.getZycfName() != null && rsObject.getZycfName().length() > 0 && !rsObject.getZycfName().equals("请选择")) {
                main_component_button.setText(rsObject.getZycfName());
                main_component_button.setTextColor(Color.parseColor("#111111"));
            } else {
                main_component_button.setText("请选择");
                main_component_button.setTextColor(Color.parseColor("#a3a3a3"));
            }
            if (rsObject.getCycfName() != null && rsObject.getCycfName().length() > 0 && !rsObject.getCycfName().equals("请选择")) {
                minor_component_button.setText(rsObject.getCycfName());
                minor_component_button.setTextColor(Color.parseColor("#111111"));
            } else {
                minor_component_button.setText("请选择");
                minor_component_button.setTextColor(Color.parseColor("#a3a3a3"));
            }
            if (rsObject.getDensityName() != null && rsObject.getDensityName().length() > 0 && !rsObject.getDensityName().equals("请选择")) {
                real_density_button.setText(rsObject.getDensityName());
                real_density_button.setTextColor(Color.parseColor("#111111"));
            } else {
                real_density_button.setText("请选择");
                real_density_button.setTextColor(Color.parseColor("#a3a3a3"));
            }
            if (rsObject.getJyxName() != null && rsObject.getJyxName().length() > 0 && !rsObject.getJyxName().equals("请选择")) {
                uniformity_button.setText(rsObject.getJyxName());
                uniformity_button.setTextColor(Color.parseColor("#111111"));
            } else {
                uniformity_button.setText("请选择");
                uniformity_button.setTextColor(Color.parseColor("#a3a3a3"));
            }
            if (rsObject.getColourName() != null && rsObject.getColourName().length() > 0 && !rsObject.getColourName().equals("请选择")) {
                ys_color_button.setText(rsObject.getColourName());
                ys_color_button.setTextColor(Color.parseColor("#111111"));
            } else {
                ys_color_button.setText("请选择");
                ys_color_button.setTextColor(Color.parseColor("#a3a3a3"));
            }
            if (rsObject.getSdName() != null && rsObject.getSdName().length() > 0 && !rsObject.getSdName().equals("请选择")) {
                sd_button.setText(rsObject.getSdName());
                sd_button.setTextColor(Color.parseColor("#111111"));
            } else {
                sd_button.setText("请选择");
                sd_button.setTextColor(Color.parseColor("#a3a3a3"));
            }
            if (rsObject.getDjndName() != null && rsObject.getDjndName().length() > 0 && !rsObject.getDjndName().equals("请选择")) {
                accumulation_age_button.setText(rsObject.getDjndName());
                accumulation_age_button.setTextColor(Color.parseColor("#111111"));
            } else {
                accumulation_age_button.setText("请选择");
                accumulation_age_button.setTextColor(Color.parseColor("#a3a3a3"));
            }
            if (rsObject.getCausesName() != null && rsObject.getCausesName().length() > 0 && !rsObject.getCausesName().equals("请选择")) {
                geological_origin_button.setText(rsObject.getCausesName());
                geological_origin_button.setTextColor(Color.parseColor("#111111"));
            } else {
                geological_origin_button.setText("请选择");
                geological_origin_button.setTextColor(Color.parseColor("#a3a3a3"));
            }
            if (rsObject.getAgeName() != null && rsObject.getAgeName().length() > 0 && !rsObject.getAgeName().equals("请选择")) {
                geologic_age_button.setText(rsObject.getAgeName());
                geologic_age_button.setTextColor(Color.parseColor("#111111"));
            } else {
                geologic_age_button.setText("请选择");
                geologic_age_button.setTextColor(Color.parseColor("#a3a3a3"));
            }
        }
    }
}
