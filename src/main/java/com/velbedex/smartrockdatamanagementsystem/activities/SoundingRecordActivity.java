/*
 * Edits one penetration-test interval for a survey point: start and end depth, rod length, blow
 * count, type, description, offset, photos and videos. onCreate reads the record, point, type and
 * folder values from the launching intent. It then either fills the form from a stored record or
 * prepares a new one, using the point's next record number and its deepest stored end depth.
 * Location fixes keep the offset field set to the distance from the point. Photos and videos sit
 * in the static Commons.accessory holder, which both grid adapters show and both save paths copy
 * into the record's own folder. The save button checks the depths, writes the record and closes;
 * button3 does the same but then clears the form for the next interval.
 */
package com.velbedex.smartrockdatamanagementsystem.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.icu.math.BigDecimal;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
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
import com.velbedex.smartrockdatamanagementsystem.db.DBRecordDT;
import com.velbedex.smartrockdatamanagementsystem.entity.ClassIficationObject;
import com.velbedex.smartrockdatamanagementsystem.entity.DBAccessoryEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.DBPointEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.MoveObject;
import com.velbedex.smartrockdatamanagementsystem.entity.ReturnedObject;
import com.velbedex.smartrockdatamanagementsystem.interfaces.OnImputCompleteListener;
import com.velbedex.smartrockdatamanagementsystem.myview.MyEditText;
import com.velbedex.smartrockdatamanagementsystem.myview.MyGridView;
import com.velbedex.smartrockdatamanagementsystem.utils.ClassIficationEnum;
import com.velbedex.smartrockdatamanagementsystem.utils.DateUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.EditChangedListener;
import com.velbedex.smartrockdatamanagementsystem.utils.FileUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.NavigationBarUtil;
import com.velbedex.smartrockdatamanagementsystem.utils.NetworkUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.OnClickUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.RandomNumberUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

/**
 * State is spread across the form widgets, the ids read from the intent, and values from
 * BasicActivity such as userId, helper, dbAccessory, recordCodeNumber, longitude, latitude,
 * isGetLocation and SDMessage. Clicks go through two handlers. This class's onClick serves only
 * the type button. The listener field serves the title bar, both bottom buttons and button3.
 */
public class SoundingRecordActivity extends BasicActivity implements View.OnClickListener {

    //region 成员变量
    //region 控件
    //标题栏
    private ConstraintLayout head;
    //标题栏左边的返回按钮
    private ImageView returnButton;
    //拍照功能按钮
    private ImageView photographButton;
    //线性布局
    private LinearLayout linearLayout;
    //保存按钮
    private Button saveButton;
    //临时保存按钮
    private Button temporaryButton;

    //记录类型
    private Button spinnerbumen;
    //记录编号
    private EditText codeEditText;
    //偏心距
    private EditText offsetEditText;
    //起始深度
    private EditText startDeepEditText;
    //终止深度
    private EditText endDeepEditText;
    //钻杆长度
    private EditText drill_rod_length;
    //锤击数
    private EditText number_of_blows;
    //描述
    private MyEditText description;
    //新增按钮
    private Button button3;
    //图片列表控件
    private MyGridView ivGv;
    //视频列表控件
    private MyGridView videoGv;
    //图片列表适配器
    private MyGridViewAdapter myGridViewAdapterImages;
    //视频列表适配器
    private MyGridViewAdapter myGridViewAdapterVideos;
    //endregion

    //region 基础数据
    //记录类型
    private int recordType;
    //记录id
    private int recordId;
    //点位id
    private int pointId;
    //附件文件夹名称
    private String accDirName;
    private String projectCode;
    //修改时的记录信息
    private ReturnedObject returnedObject;
    //修改时的原记录对象
    private MoveObject moveObject;
    private MoveObject moveObject2;

    //记录仓库
    private DBRecordDT dbMoveDT;
    //字典仓库
    private DBClassIfication dbClassIfication;

    //记录动探分类
    List<ClassIficationObject> dtlxList = new ArrayList<>();
    //模板编号
    int currentTemplate = 0;

    /**
     * Set in onCreate to the application context. The depth-check toasts and the new-record toast
     * in both save paths use it.
     */
    private Context context;

    //起始深度
    String start1Value;

    /**
     * Deepest end depth among the point's stored records, point-wide or per user depending on the
     * role. A new record's start field is prefilled with it through string concatenation, so 2.5
     * shows "2.5" and 0 shows "0.0".
     */
    public float maxEndDeep;

    /**
     * Stored depth intervals that the entered interval must not overlap. Filled in onCreate and
     * queried again after each button3 save.
     */
    public List<MoveObject> listStartDeep;
    //endregion

    //endregion

    //region 重写方法
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. Views and listeners are bound, intent extras read and stores built
        // on helper. Then numbering and depth are queried and the form filled, and location
        // starts. Only after that are the auto end-depth listener, the grids and the type button
        // set up.
        super.onCreate(savedInstanceState);
        //隐藏状态栏
        hideStatusBar(getWindow());
        setContentView(R.layout.activity_sounding_record);

        context = getApplicationContext();
        //初始化控件
        //顶部导航栏区域
        head = findViewById(R.id.bolck_titlebar);
        TextView main_title = head.findViewById(R.id.titleView);
        main_title.setText("动探记录");
        //导航栏右边的拍照功能集成
        Drawable wh_icon = getResources().getDrawable(R.mipmap.icon_photo);
        photographButton = head.findViewById(R.id.title_right_button);
        // The camera button is hidden, so the way into the camera screen is the type-3 entry of
        // the video grid, which starts the same activity with the same extras.
        photographButton.setVisibility(View.GONE);
        photographButton.setImageDrawable(wh_icon);
        photographButton.setOnClickListener(listener);
        //左上角返回按钮
        returnButton = head.findViewById(R.id.title_left_button);
        returnButton.setOnClickListener(listener);

        // init() is called on the static holder before the edit branch below appends stored images
        // and videos to it. The grids, the result handler and both save paths all read this one
        // holder.
        Commons.accessory.init();
        linearLayout = findViewById(R.id.bottom_layout);
        //保存按钮
        saveButton = linearLayout.findViewById(R.id.save_button);
        saveButton.setOnClickListener(listener);
        //临时保存按钮
        temporaryButton = linearLayout.findViewById(R.id.temporary_button);
        temporaryButton.setOnClickListener(listener);

        spinnerbumen = findViewById(R.id.spinnerbumen);
        // Only the type button is routed to this class's onClick. Every other clickable view uses
        // the listener field.
        spinnerbumen.setOnClickListener(this);
        codeEditText = findViewById(R.id.record_number);
        offsetEditText = findViewById(R.id.Offset_distance);
        // editText4 holds the start depth and editText3 the end depth, as the save paths read
        // them.
        startDeepEditText = findViewById(R.id.editText4);
        endDeepEditText = findViewById(R.id.editText3);
        //新增
        button3 = findViewById(R.id.button3);
        button3.setOnClickListener(listener);
        //起始深度类型转换
        startDeepEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String temp = editable.toString();

                // 删除‘.’后面超过2位后的数据
                int m = temp.indexOf(".");
                // m <= 0 covers both "no dot" (-1) and "leading dot" (0), and neither case is
                // trimmed. Example: "1.234" has m = 1 and three decimals, so delete(4, 5) leaves
                // "1.23". Changing the Editable here fires afterTextChanged again, so a pasted
                // "1.23456" loses one digit per pass until "1.23" remains.
                if (m <= 0) {
                    return;
                }
                if ((temp.length() - m - 1) > 2) {
                    editable.delete(m + 3, m + 4);
                }
            }
        });
        //终止深度类型转换
        endDeepEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String temp = editable.toString();

                // 删除‘.’后面超过2位后的数据
                int m = temp.indexOf(".");
                // Same two-decimal trim as the start-depth watcher. Text such as ".123" with the
                // dot at index 0 is left as typed.
                if (m <= 0) {
                    return;
                }
                if ((temp.length() - m - 1) > 2) {
                    editable.delete(m + 3, m + 4);
                }
            }
        });
        //钻杆长度类型转换
        drill_rod_length = findViewById(R.id.drill_rod_length);
        drill_rod_length.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String temp = editable.toString();

                // 删除‘.’后面超过2位后的数据
                int m = temp.indexOf(".");
                // Same two-decimal trim for the rod length, which is stored as typed text rather
                // than parsed.
                if (m <= 0) {
                    return;
                }
                if ((temp.length() - m - 1) > 2) {
                    editable.delete(m + 3, m + 4);
                }
            }
        });
        number_of_blows = findViewById(R.id.number_of_blows);
        //锤击数设置成数字输入
        number_of_blows.setInputType(InputType.TYPE_CLASS_NUMBER);
        description = findViewById(R.id.description);
        ivGv = findViewById(R.id.iv_gv);
        videoGv = findViewById(R.id.video_gv);

        //隐藏记录编号、偏心距输入框的光标，设置不可输入
        codeEditText.setCursorVisible(false);
        codeEditText.setFocusable(false);
        codeEditText.setFocusableInTouchMode(false);
        offsetEditText.setCursorVisible(false);
        offsetEditText.setFocusable(false);
        offsetEditText.setFocusableInTouchMode(false);

        ivGv = (MyGridView) findViewById(R.id.iv_gv);
        videoGv = (MyGridView) findViewById(R.id.video_gv);
        //图片点击事件
        ivGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Tapping an image opens it full screen with request code 309. onActivityResult
                // refreshes the grids only when that screen returns result code 903.
                DBAccessoryEntity dbAccessoryEntity = (DBAccessoryEntity) parent.getItemAtPosition(position);
                Intent intent = new Intent(SoundingRecordActivity.this, ImageAndVideoFullscreen.class);
                intent.putExtra("path", dbAccessoryEntity.getStorePath());
                intent.putExtra("thumbnailpath",dbAccessoryEntity.getThumbnailPath());
                intent.putExtra("type", dbAccessoryEntity.getType());
                intent.putExtra("isSave", dbAccessoryEntity.getIsSave());

                startActivityForResult(intent, 309);

            }
        });
        //视频点击事件
        videoGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DBAccessoryEntity dbAccessoryEntity = (DBAccessoryEntity) parent.getItemAtPosition(position);
                // A type-3 entry opens the camera instead of a player. It passes recordType as
                // fatherType, passes the record id only when editing, and always passes the point
                // id.
                if (dbAccessoryEntity.getType() == 3) {
                    Intent intent = new Intent(SoundingRecordActivity.this, PhotographActivity.class);
                    intent.putExtra("fatherType", recordType);
                    if (recordId != -1) {
                        intent.putExtra("fatherId", recordId);
                    }
                    intent.putExtra("pointId", pointId);
                    startActivityForResult(intent, 309);
                } else {
                    // Other video entries open full screen like images, but no thumbnail path is
                    // sent.
                    Intent intent = new Intent(SoundingRecordActivity.this, ImageAndVideoFullscreen.class);
                    intent.putExtra("path", dbAccessoryEntity.getStorePath());
                    intent.putExtra("type", dbAccessoryEntity.getType());
                    intent.putExtra("isSave", dbAccessoryEntity.getIsSave());
                    startActivityForResult(intent, 309);
                }
            }
        });


        //获取主表id
        recordId = getIntent().getIntExtra("recordId", -1);
        // -1 means the intent carried no record id, so the screen creates a new record. Any other
        // id makes returnedObject non-null, and the rest of the class treats that as the edit
        // flag.
        if (recordId != -1) {
            returnedObject = new ReturnedObject();
            returnedObject.setId(recordId);
        }
        //获取项目编号
        projectCode = getIntent().getStringExtra("projectCode");
        pointId = getIntent().getIntExtra("pointId", -1);
        recordType = getIntent().getIntExtra("recordType", -1);
        accDirName = getIntent().getStringExtra("accDirName");
        //初始化
        dbClassIfication = new DBClassIfication(helper);
        dbMoveDT = new DBRecordDT(helper);

        //获取当前点位记录次数,设置记录编号
        if(isRoleXMFZL()){
            // The role picks the scope. The …2 queries take only the point id; the others also
            // take userId. Adding 1 gives the next number, so with 3 earlier records the new code
            // reads "DT-4". The max end depth below follows the same split.
            recordCodeNumber = dbMoveDT.getRecordCodeNumber2(pointId) + 1;
        }else{
            recordCodeNumber = dbMoveDT.getRecordCodeNumber(userId, pointId) + 1;
        }
        //获取最大终止深度
        maxEndDeep = 0;
        if(isRoleXMFZL()){
            maxEndDeep = DBInitBasicsData.dbRecordDT.getRecordMaxEndDeep2(pointId);
        }else{
            maxEndDeep = DBInitBasicsData.dbRecordDT.getRecordMaxEndDeep(userId, pointId);
        }

        //判断是新建还是修改  新建没有id存在
        if (returnedObject == null) {
            //新建
            if(isRoleXMFZL()){
                listStartDeep = dbMoveDT.getRecordStartDeeps2(pointId);
            }else{
                listStartDeep = dbMoveDT.getRecordStartDeeps(userId, pointId);
            }

            dbMoveDT.getRecordDTListByUserId(userId, pointId);
            //设置起始深度和记录编号
            startDeepEditText.setText(maxEndDeep + "");
            codeEditText.setText("DT-" + recordCodeNumber);
        } else {
            // In edit mode the interval list comes from a query that also receives the record id.
            // The record number is taken from the stored row rather than the count.
            listStartDeep = dbMoveDT.getRecordStartDeeps(returnedObject.getId(), userId, pointId);
            //初始化已录入数据
            moveObject = dbMoveDT.getRecoedById(returnedObject.getId());
            // If no row matches the id, the form stays empty and initSelect later supplies a blank
            // MoveObject. The save path then reads isUpdata from that blank object.
            if (moveObject != null) {
                // When editing, the record keeps its own stored code number.
                recordCodeNumber = moveObject.getRecordCodeNumber();
                codeEditText.setText(moveObject.getCode());
                startDeepEditText.setText(moveObject.getStartDeep());
                endDeepEditText.setText(moveObject.getEndDeep());
                drill_rod_length.setText(moveObject.getLength());
                number_of_blows.setText(moveObject.getNumber());
                description.setText(moveObject.getDescription());
                offsetEditText.setText(moveObject.getOffset());
                // Attachments stored under this record id with father type FATHER_TYPE[4] are
                // appended to the holder. Images are fetched with ACCESSORY_TYPE[0] and videos
                // with ACCESSORY_TYPE[1].
                List<DBAccessoryEntity> listIamges = dbAccessory.getAccessoryByIdAndType(recordId, Commons.FATHER_TYPE[4], Commons.ACCESSORY_TYPE[0]);
                if (listIamges != null && listIamges.size() > 0)
                    Commons.accessory.getImages().addAll(listIamges);
                List<DBAccessoryEntity> listVideos = dbAccessory.getAccessoryByIdAndType(recordId, Commons.FATHER_TYPE[4], Commons.ACCESSORY_TYPE[1]);
                if (listVideos != null && listVideos.size() > 0)
                    Commons.accessory.getVideos().addAll(listVideos);
            }
        }
        // A new record's offset stays empty until the first location callback fills it; an
        // edited record keeps its stored offset until then.
        if (returnedObject == null) {
            offsetEditText.setText("");
        }
        // Location starts after the offset field has been set, so the first successful fix
        // overwrites the blank or stored value.
        getLocation2();
        start1Value = startDeepEditText.getText().toString();

        //监听器
        EditChangedListener listener = new EditChangedListener();
        // This watcher is attached after the start depth was prefilled, so the prefill does not
        // reach it. Only later edits of the start field lead to onImputComplete.
        startDeepEditText.addTextChangedListener(listener);
        listener.setOnImputCompleteListener(new OnImputCompleteListener() {
            @Override
            public void onImputComplete() {
                if (startDeepEditText.getText() != null && startDeepEditText.getText().toString().length() > 0) {
                    // Plain "0" is handled directly. "0.0" takes the parse path and gives 0.1 as
                    // well.
                    if (startDeepEditText.getText().toString().equals("0")) {
                        endDeepEditText.setText("0.1");
                    } else {
                        // Text that fails isDouble leaves the end field unchanged. Example: "1.2"
                        // parses to the float 1.2, which widens to 1.2000000476837158. Adding 0.1
                        // gives 1.3000000476837158, and format rounds that to 1.3, so the end
                        // field shows "1.3".
                        if (!isDouble(startDeepEditText.getText().toString()))
                            return;
                        double result = Float.parseFloat(startDeepEditText.getText().toString());
                        result += 0.1;
                        endDeepEditText.setText(format((float) result) + "");
                    }
                    start1Value = startDeepEditText.getText().toString();

                } else {
                    endDeepEditText.setText("0.1");
                }

            }
        });

        // The grids are built only after the holder has received any stored attachments.
        initGridView();
        // On devices with an on-screen navigation bar, the bottom button bar gets a bottom margin
        // of 115 pixels.
        if (NavigationBarUtil.hasNavigationBar(this)) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) linearLayout.getLayoutParams();
            layoutParams.bottomMargin = 115;
            linearLayout.setLayoutParams(layoutParams);
        }

        // initSelect must run after the edit branch so it sees the loaded record's type name.
        // initData then registers the three type labels for template 0.
        initSelect();
        initData();
    }
    //endregion

    //保留小数点后2位（四舍五入）
    private float format(float s) {
        // The BigDecimal is built from the float widened to double, which carries its binary
        // error. It is scaled to two places with half-up rounding and narrowed back to float, so
        // 1.3000000476837158 becomes 1.30 and then 1.3f.
        BigDecimal bigDecimal = new BigDecimal(s);
        return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    //region 其他方法
    private boolean isDouble(String str) {
        // Null or empty text is rejected. Otherwise only an optional leading sign followed by
        // a decimal number with at least one digit and at most one dot is accepted.
        if (null == str || "".equals(str)) {
            return false;
        }
        // Examples: "12", "12.", ".5" and "-3.25" match. "1.2.3", "1e3" and "." do not.
        Pattern pattern = Pattern.compile("^[-\\+]?(\\d+\\.?\\d*|\\.\\d+)$");
        return pattern.matcher(str).matches();
    }

    /**
     * Both adapters wrap the same Commons.accessory holder, using mode 0 for images and mode 1 for
     * videos. button3 calls this again after re-initialising the holder so the grids are rebuilt.
     */
    private void initGridView() {
        myGridViewAdapterImages = new MyGridViewAdapter(this, 0, Commons.accessory);
        ivGv.setAdapter(myGridViewAdapterImages);
        myGridViewAdapterVideos = new MyGridViewAdapter(this, 1, Commons.accessory);
        videoGv.setAdapter(myGridViewAdapterVideos);
    }

    /**
     * Guarantees a non-null moveObject so initButton can read a type name. It is a blank object
     * for a new record, or when the stored row was missing.
     */
    private void initSelect() {
        if (moveObject == null)
            moveObject = new MoveObject();
        initButton(moveObject);
    }

    //初始化
    void initButton(MoveObject rockObject) {
        initButtonData(rockObject.getTypeName(), spinnerbumen);
    }

    //初始化字典任务编号
    void initData() {
        // These three labels are the DTLX choices for currentTemplate. Both the chooser opened
        // from onClick and saveObject look them up by that category and template.
        initDataList(new String[]{"轻型", "重型", "超重型"}, ClassIficationEnum.DTLX, currentTemplate);
    }

    //获取GPS
    protected void getLocation2() {
        //启动定位
        try {
            // A fresh AMap client is built on every call, and this activity is registered as its
            // listener. High-accuracy mode is used when a network is connected; otherwise a toast
            // appears and device-sensor mode is used. A fix is requested every 2000 ms. An
            // exception here is only printed, and the offset field keeps its value.
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);

            if(NetworkUtils.isNetworkConnected(this)) {
                //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            }else{
                Toast.makeText(this,"网络异常，GPS定位中",Toast.LENGTH_SHORT).show();
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Device_Sensors);
            }
            //设置定位间隔,单位毫秒
            mLocationOption.setInterval(2000);
            //给定位客户端对象设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            //启动定位
            mlocationClient.startLocation();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        //定位回调
        if (amapLocation != null) {
            // Error code 0 means a usable fix, and only then is isGetLocation set. When an edited
            // record is saved, that flag decides whether the current coordinates or the stored
            // ones are kept.
            if (amapLocation.getErrorCode() == 0) {
                isGetLocation = true;
                //可在其中解析amapLocation获取相应内容。
                amapLocation.getLocationType();//获取当前定位结果来源
                double latitude = amapLocation.getLatitude();//获取纬度
                double longitude = amapLocation.getLongitude();//获取经度
                amapLocation.getAccuracy();

                System.out.println("amapLocation==>" + latitude + "<===>" + longitude);
                this.longitude = longitude;
                this.latitude = latitude;
                // The point's stored coordinates are looked up on every fix. Without a point row
                // the distance stays 0 and the field reads "0.00 m".
                DBPointEntity pointEntity = DBInitBasicsData.dbPoint.getPointById(String.valueOf(pointId));

                double distance = 0;
                if (pointEntity != null) {
                    distance = getDistance(Double.valueOf(pointEntity.getLatitude()).doubleValue(), Double.valueOf(pointEntity.getLongitude()).doubleValue(),
                            latitude, longitude);
                }
                // "######0.00" always shows at least one integer digit and exactly two decimals.
                // For example, 3.456 shows "3.46 m" and 0.5 shows "0.50 m".
                DecimalFormat df = new DecimalFormat("######0.00");
                offsetEditText.setText(df.format(distance) + " m");

            } else {
                // A failed fix clears the flag, even after earlier successful fixes. A later save
                // of an edited record then falls back to its stored coordinates.
                isGetLocation = false;
                //定位失败,获取错误信息，通过错误码信息
                Log.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
            }
        }
    }

    //数据存储
    void saveObject(MoveObject rockObject) {
        // Only the type is filled here. The dictionary entry resolved from the type button for
        // DTLX and currentTemplate supplies the id, stored as text, and the name.
        ClassIficationObject classIficationObject = getClassIficationObject(spinnerbumen, ClassIficationEnum.DTLX, currentTemplate);
        rockObject.setType(classIficationObject.getId() + "");
        rockObject.setTypeName(classIficationObject.getName());
    }

    //region 计算两点之间的距离
    @Override
    public double getDistance(double lat_a, double lng_a, double lat_b, double lng_b) {
        // Overrides the BasicActivity method. onLocationChanged passes the point's coordinates
        // first and the current fix second.
        float[] results = new float[1];
        try {
            Location.distanceBetween(lat_a, lng_a, lat_b, lng_b, results);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Location.distanceBetween writes metres into results[0], shown with " m". If the call
        // throws, results[0] stays 0 and 0 is returned.
        return results[0];
    }
    //endregion

    //点击事件
    @Override
    public void onClick(View view) {
        // Opens the type chooser with code 101. The chosen label comes back through
        // onActivityResult when the result code is 101.
        if (view.getId() == R.id.spinnerbumen) {
            onClickButton(this, "请选择动探类型", ClassIficationEnum.DTLX, currentTemplate, false, spinnerbumen, 101, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the 309/903 pair refreshes the grids. First the video list is sorted by ascending
        // type, which is stable, so a type-3 entry ends up after lower-typed entries. The image
        // adapter's holder is the same Commons.accessory that the video adapter shows.
        if (requestCode == 309 && resultCode == 903) {
            Collections.sort(myGridViewAdapterImages.accessory.getVideos(), new Comparator<DBAccessoryEntity>() {
                @Override
                public int compare(DBAccessoryEntity o1, DBAccessoryEntity o2) {
                    return Double.compare(o1.getType(), o2.getType());
                }
            });
            myGridViewAdapterImages.notifyDataSetChanged();
            myGridViewAdapterVideos.notifyDataSetChanged();
        } else if (resultCode == 101) {
            // The chooser's answer is matched on result code alone, not on request code. A missing
            // or empty "value" leaves the button unchanged; a chosen value also turns its text
            // dark (#111111).
            if (data == null || data.getStringExtra("value") == null || data.getStringExtra("value").length() == 0)
                return;
            spinnerbumen.setText(data.getStringExtra("value"));
            spinnerbumen.setTextColor(Color.parseColor("#111111"));
        }
    }

    /**
     * The back arrow and temporary_button both finish without writing anything. Only the two save
     * paths store data.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent;
            switch (view.getId()) {
                case R.id.title_left_button:
                    finish();
                    break;
                case R.id.title_right_button:
                    intent = new Intent(SoundingRecordActivity.this, PhotographActivity.class);
                    intent.putExtra("fatherType", recordType);
                    if (recordId != -1) {
                        intent.putExtra("fatherId", recordId);
                    }
                    intent.putExtra("pointId", pointId);
                    startActivityForResult(intent, 309);
                    break;
                case R.id.temporary_button:
                    finish();
                    break;
                case R.id.save_button: {

                    // Both depths must be present and the end must be strictly greater than the
                    // start, so 2.0 to 2.0 is refused. Either message returns before anything is
                    // written.
                    float tempStartDeep = 0;
                    float tempEndDeep = 0;

                    if (startDeepEditText.getText() != null && startDeepEditText.getText().length() > 0 && endDeepEditText.getText() != null && endDeepEditText.getText().length() > 0) {
                        tempStartDeep = Float.parseFloat(startDeepEditText.getText().toString());
                        tempEndDeep = Float.parseFloat(endDeepEditText.getText().toString());
                        if (!(tempEndDeep > tempStartDeep)) {
                            Toast.makeText(context, "终止深度必须大于起始深度", Toast.LENGTH_LONG).show();
                            return;
                        }
                    } else {
                        Toast.makeText(context, "深度不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    float start12 = 0f;
                    float end12 = 0f;
                    if (listStartDeep != null && listStartDeep.size() > 0) {
                        for (int index = 0; index < listStartDeep.size(); index++) {
                            MoveObject rb = listStartDeep.get(index);
                            start12 = Float.parseFloat(rb.getStartDeep());
                            end12 = Float.parseFloat(rb.getEndDeep());

                            // Intervals that only touch are allowed. With a stored 1.0–2.0, a new
                            // 2.0–3.0 passes because start >= end, while 1.5–2.5 fails and shows
                            // SDMessage. The first overlap stops the save.
                            if (tempStartDeep >= end12 || tempEndDeep <= start12) {
                                continue;
                            } else {
                                Toast.makeText(context, SDMessage, Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                    }

                    // The fast-click check comes after validation, so it is consulted only for
                    // input that passed the depth checks.
                    if (OnClickUtils.isFastClick()) {
                        return;
                    }

                    // This local shadows the moveObject field. The record loaded for editing is
                    // reached below as SoundingRecordActivity.this.moveObject.
                    MoveObject moveObject = new MoveObject();
                    moveObject.setCode(codeEditText.getText().toString());
                    moveObject.setStartDeep(startDeepEditText.getText().toString());
                    moveObject.setEndDeep(endDeepEditText.getText().toString());
                    moveObject.setOffset(offsetEditText.getText().toString());
                    moveObject.setLongitude(longitude + "");
                    moveObject.setLatitude(latitude + "");
                    moveObject.setUserId(userId);
                    moveObject.setDeleteFlag(0);
                    moveObject.setPointId(pointId);
                    moveObject.setLength(drill_rod_length.getText().toString());
                    moveObject.setNumber(number_of_blows.getText().toString());

                    // recordCodeNumber is the next free number for a new record. For an edit it is
                    // the stored number that onCreate copied from the loaded row.
                    saveObject(moveObject);
                    //设置记录编号
                    moveObject.setRecordCodeNumber(recordCodeNumber);

                    moveObject.setDescription(description.getText().toString());
                    // The files list holds references to the holder's entries, including stored
                    // ones. The loops below change those same objects, so the list sees the new
                    // paths.
                    moveObject.files.addAll(Commons.accessory.getImages());
                    moveObject.files.addAll(Commons.accessory.getVideos());
                    //保存当前记录的图片和视频
                    String code = codeEditText.getText().toString();
                    // Example: accDirName "A", userId 7 and code "DT-4" give "/A/7_DT-4", with
                    // IMAGES and VIDEOS subfolders. Stored paths are relative to
                    // FileUtils.BASEPATH.
                    String newAccDir = "/" + accDirName + "/" + userId + "_" + code;
                    FileUtils.creatDirectory(FileUtils.BASEPATH + newAccDir);
                    FileUtils.creatDirectory(FileUtils.BASEPATH + newAccDir + FileUtils.IMAGES);
                    FileUtils.creatDirectory(FileUtils.BASEPATH + newAccDir + FileUtils.VIDEOS);

                    if (Commons.accessory.getImages() != null && Commons.accessory.getImages().size() > 0) {
                        for (int i = 0; i < Commons.accessory.getImages().size(); i++) {
                            // Only id-0 entries are copied. Each image is decoded from its
                            // thumbnail file, re-saved as IMG_<code>_<number>, and given a .JPEG
                            // store path, isSave 1, the point and father type FATHER_TYPE[4].
                            if (Commons.accessory.getImages().get(i).getId() == 0) {
                                String fileName = "IMG_" + code + "_" + RandomNumberUtils.generateNumber();
                                FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getImages().get(i).getThumbnailPath()), FileUtils.BASEPATH + newAccDir + FileUtils.IMAGES, fileName);
                                Commons.accessory.getImages().get(i).setStorePath(newAccDir + FileUtils.IMAGES + "/" + fileName + ".JPEG");
                                Commons.accessory.getImages().get(i).setIsSave(1);

                                Commons.accessory.getImages().get(i).setPoint(pointId);
                                Commons.accessory.getImages().get(i).setFatherType(Commons.FATHER_TYPE[4]);
                            }
                        }
                    }
                    if (Commons.accessory.getVideos() != null && Commons.accessory.getVideos().size() > 0) {
                        // The bound is size() - 1, so the final video entry is never copied. Each
                        // other id-0 video is copied as VIDEO_<code>_<number>.mp4, and its
                        // thumbnail is re-saved as a .JPEG of the same name.
                        for (int i = 0; i < Commons.accessory.getVideos().size() - 1; i++) {
                            if (Commons.accessory.getVideos().get(i).getId() == 0) {
                                String fileName = "VIDEO_" + code + "_" + RandomNumberUtils.generateNumber2();
                                FileUtils.saveVideo(Commons.accessory.getVideos().get(i).getStorePath(), FileUtils.BASEPATH + newAccDir + FileUtils.VIDEOS, fileName);
                                Commons.accessory.getVideos().get(i).setStorePath(newAccDir + FileUtils.VIDEOS + "/" + fileName + ".mp4");
                                FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getVideos().get(i).getThumbnailPath()), FileUtils.BASEPATH + newAccDir + FileUtils.VIDEOS, fileName);
                                Commons.accessory.getVideos().get(i).setThumbnailPath(newAccDir + FileUtils.VIDEOS + "/" + fileName + ".JPEG");
                                Commons.accessory.getVideos().get(i).setIsSave(1);

                                Commons.accessory.getVideos().get(i).setPoint(pointId);
                                Commons.accessory.getVideos().get(i).setFatherType(Commons.FATHER_TYPE[4]);
                            }
                        }
                    }

                    // The flag comes from the stored record's isUpdata: 1 or 2 becomes 2, and any
                    // other value becomes 0.
                    if (returnedObject != null) {
                        //修改
                        if (SoundingRecordActivity.this.moveObject.getIsUpdata() == 1) {
                            //从服务器获取
                            moveObject.setIsUpdata(2);
                        } else if (SoundingRecordActivity.this.moveObject.getIsUpdata() == 2) {
                            //修改
                            moveObject.setIsUpdata(2);
                        } else {
                            //新增或直接修改
                            moveObject.setIsUpdata(0);
                        }

                        // The stored row is read again so its recordId and saveTime carry over.
                        // The update time is now, formatted by DateUtils pattern 5. Without a fix
                        // this session, the stored longitude and latitude replace the ones copied
                        // from the fields.
                        moveObject.setId(returnedObject.getId());
                        //更新操作
                        //获取id以获取recordID
                        MoveObject mo = dbMoveDT.getRecoedById(returnedObject.getId());
                        moveObject.setRecordId(mo.getRecordId());
                        moveObject.setSaveTime(mo.getSaveTime());
                        if (!isGetLocation) {
                            moveObject.setLongitude(mo.getLongitude());
                            moveObject.setLatitude(mo.getLatitude());
                        }
                        moveObject.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        dbMoveDT.updateMoveObject(moveObject);
                        Toast.makeText(getApplicationContext(), "修改成功", Toast.LENGTH_SHORT).show();
                    } else {
                        // A new record gets isUpdata 0, and both its save time and update time are
                        // taken from the current time.
                        moveObject.setIsUpdata(0);
                        moveObject.setSaveTime(DateUtils.initFormatter(5).format(new Date()));
                        moveObject.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));
                        dbMoveDT.addDBMoveDT(moveObject);

                        Toast.makeText(context, "新增成功", Toast.LENGTH_SHORT).show();
                    }

                    // The caller receives RESULT_OK with recordType just before the screen closes.
                    Intent intent2 = new Intent();
                    intent2.putExtra("recordType", recordType);
                    setResult(RESULT_OK, intent2);
                    finish();
                    break;
                }
                case R.id.button3: {


                    // button3 runs the same checks, record build and attachment copy as the save
                    // button. It keeps the screen open and prepares it for the next interval.
                    float tempStartDeep2 = 0;
                    float tempEndDeep2 = 0;

                    if (startDeepEditText.getText() != null && startDeepEditText.getText().length() > 0 && endDeepEditText.getText() != null && endDeepEditText.getText().length() > 0) {
                        tempStartDeep2 = Float.parseFloat(startDeepEditText.getText().toString());
                        tempEndDeep2 = Float.parseFloat(endDeepEditText.getText().toString());
                        if (!(tempEndDeep2 > tempStartDeep2)) {
                            Toast.makeText(context, "终止深度必须大于起始深度", Toast.LENGTH_LONG).show();
                            return;
                        }
                    } else {
                        Toast.makeText(context, "深度不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    float start13 = 0f;
                    float end13 = 0f;
                    if (listStartDeep != null && listStartDeep.size() > 0) {
                        for (int index = 0; index < listStartDeep.size(); index++) {
                            MoveObject rb = listStartDeep.get(index);
                            start13 = Float.parseFloat(rb.getStartDeep());
                            end13 = Float.parseFloat(rb.getEndDeep());

                            if (tempStartDeep2 >= end13 || tempEndDeep2 <= start13) {
                                continue;
                            } else {
                                Toast.makeText(context, SDMessage, Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                    }

                    if (OnClickUtils.isFastClick()) {
                        return;
                    }

                    MoveObject moveObject2 = new MoveObject();
                    moveObject2.setCode(codeEditText.getText().toString());
                    moveObject2.setStartDeep(startDeepEditText.getText().toString());
                    moveObject2.setEndDeep(endDeepEditText.getText().toString());
                    moveObject2.setOffset(offsetEditText.getText().toString());
                    moveObject2.setLongitude(longitude + "");
                    moveObject2.setLatitude(latitude + "");
                    moveObject2.setUserId(userId);
                    moveObject2.setDeleteFlag(0);
                    moveObject2.setPointId(pointId);
                    moveObject2.setLength(drill_rod_length.getText().toString());
                    moveObject2.setNumber(number_of_blows.getText().toString());

                    saveObject(moveObject2);
                    //设置记录编号
                    moveObject2.setRecordCodeNumber(recordCodeNumber);

                    moveObject2.setDescription(description.getText().toString());
                    moveObject2.files.addAll(Commons.accessory.getImages());
                    moveObject2.files.addAll(Commons.accessory.getVideos());
                    //保存当前记录的图片和视频
                    String code = codeEditText.getText().toString();
                    String newAccDir = "/" + accDirName + "/" + userId + "_" + code;
                    FileUtils.creatDirectory(FileUtils.BASEPATH + newAccDir);
                    FileUtils.creatDirectory(FileUtils.BASEPATH + newAccDir + FileUtils.IMAGES);
                    FileUtils.creatDirectory(FileUtils.BASEPATH + newAccDir + FileUtils.VIDEOS);

                    if (Commons.accessory.getImages() != null && Commons.accessory.getImages().size() > 0) {
                        for (int i = 0; i < Commons.accessory.getImages().size(); i++) {
                            if (Commons.accessory.getImages().get(i).getId() == 0) {
                                String fileName = "IMG_" + code + "_" + RandomNumberUtils.generateNumber();
                                FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getImages().get(i).getThumbnailPath()), FileUtils.BASEPATH + newAccDir + FileUtils.IMAGES, fileName);
                                Commons.accessory.getImages().get(i).setStorePath(newAccDir + FileUtils.IMAGES + "/" + fileName + ".JPEG");
                                Commons.accessory.getImages().get(i).setIsSave(1);

                                Commons.accessory.getImages().get(i).setPoint(pointId);
                            }
                        }
                    }
                    if (Commons.accessory.getVideos() != null && Commons.accessory.getVideos().size() > 0) {
                        for (int i = 0; i < Commons.accessory.getVideos().size() - 1; i++) {
                            if (Commons.accessory.getVideos().get(i).getId() == 0) {
                                String fileName = "VIDEO_" + code + "_" + RandomNumberUtils.generateNumber2();
                                FileUtils.saveVideo(Commons.accessory.getVideos().get(i).getStorePath(), FileUtils.BASEPATH + newAccDir + FileUtils.VIDEOS, fileName);
                                Commons.accessory.getVideos().get(i).setStorePath(newAccDir + FileUtils.VIDEOS + "/" + fileName + ".mp4");
                                FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getVideos().get(i).getThumbnailPath()), FileUtils.BASEPATH + newAccDir + FileUtils.VIDEOS, fileName);
                                Commons.accessory.getVideos().get(i).setThumbnailPath(newAccDir + FileUtils.VIDEOS + "/" + fileName + ".JPEG");
                                Commons.accessory.getVideos().get(i).setIsSave(1);

                                Commons.accessory.getVideos().get(i).setPoint(pointId);
                            }
                        }
                    }

                    // Here moveObject is the field holding the loaded record, since this branch's
                    // local is named moveObject2.
                    if (returnedObject != null) {
                        //修改
                        if (moveObject.getIsUpdata() == 1) {
                            //从服务器获取
                            moveObject2.setIsUpdata(2);
                        } else if (moveObject.getIsUpdata() == 2) {
                            //修改
                            moveObject2.setIsUpdata(2);
                        } else {
                            //新增或直接修改
                            moveObject2.setIsUpdata(0);
                        }

                        moveObject2.setId(returnedObject.getId());
                        //更新操作
                        //获取id以获取recordID
                        MoveObject mo = dbMoveDT.getRecoedById(returnedObject.getId());
                        moveObject2.setRecordId(mo.getRecordId());
                        moveObject2.setSaveTime(mo.getSaveTime());
                        if (!isGetLocation) {
                            moveObject2.setLongitude(mo.getLongitude());
                            moveObject2.setLatitude(mo.getLatitude());
                        }
                        moveObject2.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        dbMoveDT.updateMoveObject(moveObject2);
                        Toast.makeText(getApplicationContext(), "修改成功", Toast.LENGTH_SHORT).show();
                    } else {
                        moveObject2.setIsUpdata(0);
                        //添加当前时间
                        moveObject2.setSaveTime(DateUtils.initFormatter(5).format(new Date()));
                        moveObject2.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));
                        dbMoveDT.addDBMoveDT(moveObject2);

                        Toast.makeText(context, "新增成功", Toast.LENGTH_SHORT).show();
                    }

                    //保存后重置所有数据
                    Commons.accessory.init();
                    // Clearing returnedObject means every later save or button3 press inserts a
                    // new record. The number, start depth and interval list are then queried
                    // again, as in onCreate.
                    returnedObject = null;
                    codeEditText.setText("");
                    startDeepEditText.setText("");
                    endDeepEditText.setText("");
                    offsetEditText.setText("");
                    drill_rod_length.setText("");
                    number_of_blows.setText("");
                    description.setText("");
                    //设置记录编号，第几次记录
                    if (isRoleXMFZL()) {
                        recordCodeNumber = dbMoveDT.getRecordCodeNumber2(pointId) + 1;
                    } else {
                        recordCodeNumber = dbMoveDT.getRecordCodeNumber(userId, pointId) + 1;
                    }
                    //获取最大终止深度
                    maxEndDeep = 0;
                    if (isRoleXMFZL()) {
                        maxEndDeep = DBInitBasicsData.dbRecordDT.getRecordMaxEndDeep2(pointId);
                    } else {
                        maxEndDeep = DBInitBasicsData.dbRecordDT.getRecordMaxEndDeep(userId, pointId);
                    }
                    //判断是新建还是修改
                    if (returnedObject == null) {
                        //新建
                        if (isRoleXMFZL()) {
                            listStartDeep = dbMoveDT.getRecordStartDeeps2(pointId);
                        } else {
                            listStartDeep = dbMoveDT.getRecordStartDeeps(userId, pointId);
                        }
                        dbMoveDT.getRecordDTListByUserId(userId, pointId);
                        // The start depth is refilled from the max end depth queried after this
                        // insert.
                        startDeepEditText.setText(maxEndDeep + "");
                        //命名
                        codeEditText.setText("DT-" + recordCodeNumber);
                    } else {
                        //是修改
                        listStartDeep = dbMoveDT.getRecordStartDeeps(returnedObject.getId(), userId, pointId);
                        //初始化已录入数据
                        moveObject = dbMoveDT.getRecoedById(returnedObject.getId());
                        if (moveObject != null) {
                            recordCodeNumber--;
                            codeEditText.setText(moveObject.getCode());
                            startDeepEditText.setText(moveObject.getStartDeep());
                            endDeepEditText.setText(moveObject.getEndDeep());
                            drill_rod_length.setText(moveObject.getLength());
                            number_of_blows.setText(moveObject.getNumber());
                            description.setText(moveObject.getDescription());
                            List<DBAccessoryEntity> listIamges2 = dbAccessory.getAccessoryByIdAndType(recordId, Commons.FATHER_TYPE[4], Commons.ACCESSORY_TYPE[0]);
                            if (listIamges2 != null && listIamges2.size() > 0)
                                Commons.accessory.getImages().addAll(listIamges2);
                            List<DBAccessoryEntity> listVideos2 = dbAccessory.getAccessoryByIdAndType(recordId, Commons.FATHER_TYPE[4], Commons.ACCESSORY_TYPE[1]);
                            if (listVideos2 != null && listVideos2.size() > 0)
                                Commons.accessory.getVideos().addAll(listVideos2);
                        }
                    }

                    // The offset is blanked and a new location client is started. The grids are
                    // rebuilt over the re-initialised holder.
                    offsetEditText.setText("");
                    getLocation2();
                    start1Value = startDeepEditText.getText().toString();
                    initGridView();

                    // The result is set without finishing. The caller receives RESULT_OK whenever
                    // the screen later closes, even through the back arrow.
                    Intent intent23 = new Intent();
                    intent23.putExtra("recordType", recordType);
                    setResult(RESULT_OK, intent23);
                }
                break;
                default:
                    break;
            }
        }
    };
    //endregion
}
