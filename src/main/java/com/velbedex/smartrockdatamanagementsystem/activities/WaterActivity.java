/*
 * Drives the screen for creating or editing a water-intake record at one survey point. onCreate
 * reads the point, record and folder extras, loads the stored record and its attachments when a
 * recordId is passed, and starts repeated location updates whose fixes feed onLocationChanged,
 * which keeps the current coordinates and the offset distance to the point. The image and video
 * grids both draw from the shared Commons.accessory holder, which capture and preview screens
 * launched with request 309 return to. The save button copies newly captured attachments into a
 * per-record folder, then updates or inserts the record through DBRecordQS and returns RESULT_OK.
 */
package com.velbedex.smartrockdatamanagementsystem.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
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

import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.velbedex.smartrockdatamanagementsystem.R;
import com.velbedex.smartrockdatamanagementsystem.adapter.MyGridViewAdapter;
import com.velbedex.smartrockdatamanagementsystem.common.Commons;
import com.velbedex.smartrockdatamanagementsystem.db.DBClassIfication;
import com.velbedex.smartrockdatamanagementsystem.db.DBInitBasicsData;
import com.velbedex.smartrockdatamanagementsystem.db.DBRecordQS;
import com.velbedex.smartrockdatamanagementsystem.entity.ClassIficationObject;
import com.velbedex.smartrockdatamanagementsystem.entity.DBAccessoryEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.DBPointEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.IntakeObject;
import com.velbedex.smartrockdatamanagementsystem.entity.ReturnedObject;
import com.velbedex.smartrockdatamanagementsystem.myview.MyEditText;
import com.velbedex.smartrockdatamanagementsystem.myview.MyGridView;
import com.velbedex.smartrockdatamanagementsystem.utils.ClassIficationEnum;
import com.velbedex.smartrockdatamanagementsystem.utils.DateUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.FileUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.NavigationBarUtil;
import com.velbedex.smartrockdatamanagementsystem.utils.NetworkUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.OnClickUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.RandomNumberUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 取水记录模块
 */
public class WaterActivity extends BasicActivity implements View.OnClickListener {


    private Context context;
    /**
     * The record_number text is used twice on save: as the stored code and as part of the
     * attachment folder name, so editing it moves where new attachments are written.
     */
    private EditText record_number, offsetEditText;//记录编号,定位偏移
    private EditText drill_rod_length;//钻杆长度
    private Button spinnerbumen;//取水方式
    private MyEditText description;
    private ImageView returnButton;
    private ConstraintLayout head;
    private ImageView photographButton;
    private TextView sure, temp;


    /**
     * Holds the stored record when editing; initSelect replaces a null value with a blank object,
     * and on save its isUpdata value decides the new row's isUpdata flag.
     */
    private IntakeObject intakeObject;
    private DBClassIfication dbClassIfication;
    private DBRecordQS dbRecordQS;
    /**
     * Non-null only when a recordId extra was passed; the save handler uses this as its switch
     * between update and insert.
     */
    private ReturnedObject returnedObject;

    private int id;
    private String projectCode;
    private MyGridView ivGv;
    private MyGridView videoGv;
    private int pointId;//测点Id
    private MyGridViewAdapter myGridViewAdapterImages;
    private MyGridViewAdapter myGridViewAdapterVideos;
    private LinearLayout linearLayout;
    private IntakeObject intakeObject2;
    /**
     * Stays -1 for a new record, in which case no fatherId is sent to the capture screen.
     */
    private int recordId;//统计记录的id
    private int recordType;//统计记录类型
    private String accDirName;//附件文件夹名称
    /**
     * Passed back unchanged in the result intent so the caller can tell which of its requests
     * finished.
     */
    private int resultCode;

    DBPointEntity point;//当前测点

    List<ClassIficationObject> qsfsList = new ArrayList<>();

    int currentTemplate = 0;

    /**
     * Set on the first successful fix and never cleared, unlike isGetLocation, so a later failed
     * fix still lets save use the last received coordinates.
     */
    private boolean hasLocationFix;//本次是否已获得定位

    /**
     * Builds the screen, reads the launch extras, picks the record number, fills the fields and
     * shared attachment lists when editing, and then starts location updates and the grids;
     * initSelect must run after the record load so it only creates a blank IntakeObject when
     * nothing was loaded.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 隐藏顶部状态栏
        hideStatusBar(getWindow());
        setContentView(R.layout.activity_water);
        //导航按钮点击事件
        head = findViewById(R.id.bolck_titlebar);
        TextView title = head.findViewById(R.id.titleView);
        title.setText("取水记录");

        //拍照按钮点击事件
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_photo);
        // The title-bar camera button is hidden, although its click handler in listener is still
        // attached.
        photographButton = head.findViewById(R.id.title_right_button);
        photographButton.setVisibility(View.GONE);
        photographButton.setImageDrawable(drawable);
        photographButton.setOnClickListener(listener);

        returnButton = head.findViewById(R.id.title_left_button);
        returnButton.setOnClickListener(listener);

        context = getApplicationContext();
        // Runs before the stored attachments are appended below, so this screen's lists are filled
        // only after the shared holder is initialized.
        Commons.accessory.init();
        linearLayout = findViewById(R.id.bottom_layout);
        sure = linearLayout.findViewById(R.id.sure);
        sure.setOnClickListener(listener);
        temp = linearLayout.findViewById(R.id.temp);
        temp.setOnClickListener(listener);
        drill_rod_length = findViewById(R.id.drill_rod_length);
        //钻杆长度规定小数点后面为两位数

        drill_rod_length.setInputType(InputType.TYPE_CLASS_PHONE);
        spinnerbumen = findViewById(R.id.spinnerbumen);
        spinnerbumen.setOnClickListener(this);
        record_number = findViewById(R.id.record_number);
        offsetEditText = findViewById(R.id.Offset_distance);
        drill_rod_length.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Trims digits beyond the second decimal place. For "1.234", posDot is 1 and 5-1-1 = 3
            // > 2, so the character at index 4 is deleted, giving "1.23". Editing the Editable
            // here calls the watcher again, so a pasted "1.2345" shrinks one digit per call until
            // two decimals remain.
            @Override
            public void afterTextChanged(Editable s) {
                //小数点限制——两位数
                String temp= s.toString();
                int posDot = temp. indexOf(".");
                // No dot (-1) or a dot in the first position (0) skips the limit entirely.
                if(posDot<=0) return;
                if(temp.length()-posDot-1>2){
                    s.delete(posDot+3,posDot+4);
                }
            }
        });
        description = findViewById(R.id.description);
        //自动获取定位偏移量和地理坐标,同时让定位偏移量的文本不可编辑
        offsetEditText.setCursorVisible(false);
        offsetEditText.setFocusable(false);
        offsetEditText.setFocusableInTouchMode(false);

        ivGv = findViewById(R.id.iv_gv);
        videoGv = findViewById(R.id.video_gv);
        // Tapping an image opens the fullscreen viewer; request 309 lets onActivityResult refresh
        // the grids when it returns with code 903.
        ivGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // 查看图片
                DBAccessoryEntity accessory = (DBAccessoryEntity) adapterView.getItemAtPosition(i);
                Intent intent = new Intent(WaterActivity.this, ImageAndVideoFullscreen.class);
                intent.putExtra("path", accessory.getStorePath());
                intent.putExtra("thumbnailpath", accessory.getThumbnailPath());
                intent.putExtra("type", accessory.getType());
                intent.putExtra("isSave", accessory.getIsSave());
                startActivityForResult(intent, 309);
            }
        });

        videoGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                DBAccessoryEntity accessory = (DBAccessoryEntity) adapterView.getItemAtPosition(i);
                // An entry of type 3 acts as the capture tile: it opens the camera screen with the
                // record type, the point and, when editing, the record id. Any other entry is
                // opened for viewing.
                if (accessory != null && accessory.getType() == 3) {
                    // 拍摄视频
                    Intent intent = new Intent(WaterActivity.this, PhotographActivity.class);
                    intent.putExtra("fatherType", recordType);
                    if (recordId != -1) {
                        intent.putExtra("fatherId", recordId);
                    }
                    intent.putExtra("pointId", pointId);
                    startActivityForResult(intent, 309);
                } else {
                    // 视频
                    Intent intent = new Intent(WaterActivity.this, ImageAndVideoFullscreen.class);
                    intent.putExtra("path", accessory.getStorePath());
                    intent.putExtra("type", accessory.getType());
                    intent.putExtra("isSave", accessory.getIsSave());
                    startActivityForResult(intent, 309);
                }

            }
        });
        // A recordId extra switches the screen into edit mode; returnedObject carries that id to
        // the load and save code.
        recordId = getIntent().getIntExtra("recordId", -1);
        if (recordId != -1) {
            returnedObject = new ReturnedObject();
            returnedObject.setId(recordId);
        }
        id = getIntent().getIntExtra("id", 0);
        projectCode = getIntent().getStringExtra("projectCode");
        pointId = getIntent().getIntExtra("pointId", -1);
        resultCode = getIntent().getIntExtra("resultCode", -1);
        recordType = getIntent().getIntExtra("recordType", 0);
        accDirName = getIntent().getStringExtra("accDirName");
        dbClassIfication = new DBClassIfication(helper);
        dbRecordQS = new DBRecordQS(helper);

        // The point's stored latitude and longitude are the reference for the offset distance
        // computed in onLocationChanged.
        point = DBInitBasicsData.dbPoint.getPointById(String.valueOf(pointId));

        // The next number is one past the highest known: per point for the role checked by
        // isRoleXMFZL, otherwise per user and point. If the count returns 4, a new record is shown
        // as "QS-5".
        if (isRoleXMFZL()) {
            recordCodeNumber = dbRecordQS.getRecordCodeNumber2(pointId) + 1;
        } else {
            recordCodeNumber = dbRecordQS.getRecordCodeNumber(userId, pointId) + 1;

        }
        // A new record shows the generated code; an edit loads the stored row instead. If that row
        // is not found, the fields stay empty but returnedObject still marks the save as an
        // update.
        if (returnedObject == null) {
            record_number.setText("QS-" + recordCodeNumber);
        } else {
            intakeObject = dbRecordQS.getRecoedById(returnedObject.getId());
            if (intakeObject != null) {
                // The +1 above is the number a new record would take. An edited record keeps its
                // own stored code number.
                recordCodeNumber = intakeObject.getRecordCodeNumber();
                record_number.setText(intakeObject.getCode());
                offsetEditText.setText(intakeObject.getOffset());
                drill_rod_length.setText(intakeObject.getDeep());
                description.setText(intakeObject.getDescription());
                // Attachments are looked up by record id and the water-record father type (index
                // 7), first images (type index 0), then videos (type index 1), and appended to the
                // shared lists that the grid adapters read.
                List<DBAccessoryEntity> accessories =
                        dbAccessory.getAccessoryByIdAndType(recordId, Commons.FATHER_TYPE[7], Commons.ACCESSORY_TYPE[0]);
                if (accessories != null && accessories.size() > 0) {
                    Commons.accessory.getImages().addAll(accessories);
                }
                accessories = dbAccessory.getAccessoryByIdAndType(recordId, Commons.FATHER_TYPE[7], Commons.ACCESSORY_TYPE[1]);
                if (accessories != null && accessories.size() > 0) {
                    Commons.accessory.getVideos().addAll(accessories);
                }
            }
        }
        // A new record starts with an empty offset. The field is refilled from each fresh location
        // fix; an edited record keeps its stored offset until a fix arrives.
        if (intakeObject == null) {
            offsetEditText.setText("");
        }
        // Location updates start before the grids are built; each fix later overwrites the offset
        // text set above.
        getLocation2();
        initGridView();
        // On devices with a navigation bar, the bottom button bar gets a 115-pixel margin so it
        // sits above that bar.
        if (NavigationBarUtil.hasNavigationBar(this)) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) linearLayout.getLayoutParams();
            params.bottomMargin = 115;
            linearLayout.setLayoutParams(params);
        }
        initSelect();
        initData();
    }


    /**
     * Both adapters are built over the same Commons.accessory holder: mode 0 for the image grid
     * and mode 1 for the video grid. A change to the shared lists shows up in both after
     * notifyDataSetChanged.
     */
    private void initGridView() {

        myGridViewAdapterImages = new MyGridViewAdapter(this, 0, Commons.accessory);
        ivGv.setAdapter(myGridViewAdapterImages);
        myGridViewAdapterVideos = new MyGridViewAdapter(this, 1, Commons.accessory);
        videoGv.setAdapter(myGridViewAdapterVideos);

    }

    /**
     * Guarantees intakeObject is non-null before the mode button is labelled and before save reads
     * its isUpdata flag.
     */
    private void initSelect() {
        if (intakeObject == null) {
            intakeObject = new IntakeObject();
        }
        initButton(intakeObject);

    }

    /**
     * Shows the stored mode name in dark text. A null, empty or placeholder name falls back to the
     * grey "请选择" placeholder, which the picker result later replaces.
     */
    public void initButton(IntakeObject intakeObject) {
        if (intakeObject != null && intakeObject.getModeName() != null && intakeObject.getModeName().length() > 0 && !intakeObject.getModeName().equals("请选择")) {
            spinnerbumen.setText(intakeObject.getModeName());
            spinnerbumen.setTextColor(Color.parseColor("#111111"));
        } else {
            spinnerbumen.setText("请选择");
            spinnerbumen.setTextColor(Color.parseColor("#a3a3a3"));
        }
    }

    /**
     * Handles the title-bar buttons and the bottom bar. Back and "temp" close without saving, the
     * camera button starts image capture with request 309, and "sure" runs the save sequence.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.title_left_button:
                    WaterActivity.this.finish();
                    break;
                // This button finishes the screen without writing anything or setting a result.
                case R.id.temp:
                    WaterActivity.this.finish();
                    break;
                case R.id.title_right_button:
                    // 拍摄图片
                    Intent intent = new Intent(WaterActivity.this, PhotographActivity.class);
                    intent.putExtra("fatherType", recordType);
                    if (recordId != -1) {
                        intent.putExtra("fatherId", recordId);
                    }
                    intent.putExtra("pointId", pointId);
                    startActivityForResult(intent, 309);
                    break;
                case R.id.sure:
                    // Repeated taps within the fast-click window are dropped, so one press inserts
                    // at most one record.
                    if (OnClickUtils.isFastClick()) {
                        return;
                    }
                    // The chosen mode is resolved from the button's current text within the
                    // water-intake classification and template 0; its id and name are stored with
                    // the record.
                    ClassIficationObject classIficationObject = getClassIficationObject(spinnerbumen, ClassIficationEnum.QSFS, currentTemplate);

                    IntakeObject object = new IntakeObject();
                    object.setCode(record_number.getText().toString());
                    object.setDeep(drill_rod_length.getText().toString());
                    // The stored offset is the displayed text, unit suffix included, such as "3.46
                    // m".
                    object.setOffset(offsetEditText.getText().toString());
                    // These are the last coordinates received from onLocationChanged; when editing
                    // without a fix this session, they are replaced by the stored ones below.
                    object.setLongitude(String.valueOf(longitude));
                    object.setLatitude(String.valueOf(latitude));
                    object.setUserId(userId);
                    object.setDeleteFlag(0);
                    object.setPointId(pointId);
                    object.setRecordCodeNumber(recordCodeNumber);
                    object.setDescription(description.getText().toString());
                    object.setMode(classIficationObject.getId() + "");
                    object.setModeName(classIficationObject.getName());
                    object.files.addAll(Commons.accessory.getImages());
                    object.files.addAll(Commons.accessory.getVideos());
                    String code = record_number.getText().toString();
                    // Builds the record's attachment folder relative to FileUtils.BASEPATH. With
                    // accDirName "A", userId 7 and code "QS-4" it is "/A/7_QS-4", with image and
                    // video subfolders created beneath it.
                    String newFilePath = "/" + accDirName + "/" + userId + "_" + code;
                    FileUtils.creatDirectory(FileUtils.BASEPATH + newFilePath);
                    FileUtils.creatDirectory(FileUtils.BASEPATH + newFilePath + FileUtils.IMAGES);
                    FileUtils.creatDirectory(FileUtils.BASEPATH + newFilePath + FileUtils.VIDEOS);
                    // Only entries with id 0 are newly captured and not yet in the database;
                    // stored attachments keep their existing paths.
                    if (Commons.accessory.getImages() != null && Commons.accessory.getImages().size() > 0) {
                        for (int i = 0; i < Commons.accessory.getImages().size(); i++) {
                            //新增拍摄的
                            if (Commons.accessory.getImages().get(i).getId() == 0) {
                                //图片
                                String pname = "IMG_" + code + "_" + RandomNumberUtils.generateNumber();
                                // The image saved is decoded from the entry's thumbnail file and
                                // written as "IMG_<code>_<random>". The entry's store path then
                                // points at the new relative ".JPEG" path and it is marked saved
                                // to this point and father type.
                                FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + (Commons.accessory.getImages().get(i).getThumbnailPath())), FileUtils.BASEPATH + newFilePath + FileUtils.IMAGES, pname);
                                Commons.accessory.getImages().get(i).setStorePath(newFilePath + FileUtils.IMAGES + "/" + pname + ".JPEG");
                                Commons.accessory.getImages().get(i).setIsSave(1);
                                Commons.accessory.getImages().get(i).setPoint(pointId);
                                Commons.accessory.getImages().get(i).setFatherType(Commons.FATHER_TYPE[7]);
                            }
                        }
                    }
                    if (Commons.accessory.getVideos() != null && Commons.accessory.getVideos().size() > 0) {
                        // Unlike the image loop, this loop stops one short of the list's end, so
                        // the final video entry is never copied or re-pathed here.
                        for (int i = 0; i < Commons.accessory.getVideos().size() - 1; i++) {
                            if (Commons.accessory.getVideos().get(i).getId() == 0) {
                                //视频
                                String pname = "VIDEO_" + code + "_" + RandomNumberUtils.generateNumber2();
                                // The video file and its thumbnail are written under the same base
                                // name, giving a ".mp4" and a ".JPEG" side by side in the videos
                                // folder.
                                FileUtils.saveVideo(Commons.accessory.getVideos().get(i).getStorePath(), FileUtils.BASEPATH + newFilePath + FileUtils.VIDEOS, pname);
                                Commons.accessory.getVideos().get(i).setStorePath(newFilePath + FileUtils.VIDEOS + "/" + pname + ".mp4");
                                FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + (Commons.accessory.getVideos().get(i).getThumbnailPath())), FileUtils.BASEPATH + newFilePath + FileUtils.VIDEOS, pname);
                                Commons.accessory.getVideos().get(i).setThumbnailPath(newFilePath + FileUtils.VIDEOS + "/" + pname + ".JPEG");
                                Commons.accessory.getVideos().get(i).setIsSave(1);
                                Commons.accessory.getVideos().get(i).setPoint(pointId);
                                Commons.accessory.getVideos().get(i).setFatherType(Commons.FATHER_TYPE[7]);
                            }
                        }
                    }

                    //修改记录
                    if (returnedObject != null) {
                        // When editing, a stored isUpdata of 1 or 2 becomes 2 and anything else
                        // becomes 0. A row stored with 1 is therefore saved with 2.
                        if (intakeObject.getIsUpdata() == 1) {
                            object.setIsUpdata(2);
                        } else {
                            if (intakeObject.getIsUpdata() == 2) {
                                object.setIsUpdata(2);
                            } else {
                                object.setIsUpdata(0);
                            }
                        }
                        object.setId(returnedObject.getId());
                        // Rereading the stored row keeps its recordId and original saveTime, so an
                        // edit changes only the updateTime.
                        IntakeObject intakeObject1 = dbRecordQS.getRecoedById(returnedObject.getId());
                        object.setRecordId(intakeObject1.getRecordId());
                        object.setSaveTime(intakeObject1.getSaveTime());
                        // If no fix arrived since the screen opened, the stored coordinates are
                        // kept rather than the uninitialized current values.
                        if (!hasLocationFix) {
                            object.setLongitude(intakeObject1.getLongitude());
                            object.setLatitude(intakeObject1.getLatitude());
                        }
                        object.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));
                        dbRecordQS.updateIntakeObject(object);
                        Toast.makeText(getApplicationContext(), "修改成功", Toast.LENGTH_SHORT).show();
                    } else {
                        object.setIsUpdata(0);
                        // A new record gets isUpdata 0 and identical save and update times in
                        // formatter 5's pattern.
                        object.setSaveTime(DateUtils.initFormatter(5).format(new Date()));
                        object.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));
                        dbRecordQS.addDBIntakeQS(object);
                        Toast.makeText(context, "新增成功", Toast.LENGTH_SHORT).show();
                    }
                    // The result echoes the caller's resultCode and recordType extras so the
                    // caller can refresh the matching list.
                    Intent datta = new Intent();
                    datta.putExtra("resultCode", resultCode);
                    datta.putExtra("recordType", recordType);
                    setResult(RESULT_OK, datta);
                    WaterActivity.this.finish();
                    break;
            }
        }
    };

    /**
     * Creates a location client that reports to this activity. It uses high-accuracy mode when a
     * network is connected, and device sensors with a warning toast otherwise. Any exception is
     * only printed, and the screen then works without fixes.
     */
    protected void getLocation2() {
        try {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            // 设置定位监听
            mlocationClient.setLocationListener(this);
            boolean hasInternet = NetworkUtils.isNetworkConnected(WaterActivity.this);
            if (hasInternet) {
                // 设置此定位模式后，定位SDK将会返回经纬度和地址信息。 开启网络定位
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            } else {
                Toast.makeText(WaterActivity.this, "网络异常，GPS定位中", Toast.LENGTH_SHORT).show();
                // 使用GPS定位
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Device_Sensors);
            }
            // 设置定位时间间隔
            mLocationOption.setInterval(2000);
            mlocationClient.setLocationOption(mLocationOption);
            // With the 2000 ms interval, updates keep arriving until the client is stopped, and
            // each one calls onLocationChanged.
            mlocationClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On error code 0, stores the fix as the current longitude and latitude and writes the
     * distance to the survey point into the offset field. Other codes clear isGetLocation, log the
     * error and leave the previous values.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                isGetLocation = true;
                hasLocationFix = true;
                // These four getters are called without keeping their results; only the latitude
                // and longitude assignments below are used.
                aMapLocation.getLocationType();// 获取当前定位结果来源，如网络定位结果，详见定位类型表
                aMapLocation.getLatitude();// 获取维度
                aMapLocation.getLongitude();// 获取经度
                aMapLocation.getAccuracy();// 获取精度信息
                longitude = aMapLocation.getLongitude();
                latitude = aMapLocation.getLatitude();
                double off = 0;
                // Without a point record the offset stays 0 and is shown as "0.00 m".
                if (point != null) {
                    off = getDistance(Double.valueOf(point.getLatitude()), Double.valueOf(point.getLongitude()), latitude, longitude);
                }
                // The pattern always gives at least one integer digit and exactly two decimals:
                // 3.456 becomes "3.46 m" and 0.5 becomes "0.50 m".
                DecimalFormat df = new DecimalFormat("######0.00");
                offsetEditText.setText(df.format(off) + " m");
            } else {
                // 定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息
                isGetLocation = false;
                // A failed fix leaves hasLocationFix as it was, so save still uses the last good
                // coordinates.
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
            }
        }
    }

    /**
     * Registers the two fixed water-intake mode options under template 0; the picker opened from
     * the mode button offers these.
     */
    private void initData() {
        initDataList(new String[]{"无", "加入大理石粉"},ClassIficationEnum.QSFS, currentTemplate);
    }

    /**
     * The mode button opens the shared picker with request code 101, whose chosen value comes back
     * through onActivityResult.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.spinnerbumen:
                onClickButton(this, "请选择取水方式", ClassIficationEnum.QSFS, currentTemplate, false, spinnerbumen, 101, 1);
                break;
        }

    }

    /**
     * List.sort needs API level 24, hence the RequiresApi annotation. Result 903 from request 309
     * means the capture or preview screen changed the shared lists, while request 101 carries the
     * picked mode.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 309 && resultCode == 903) {
            // Videos are reordered by ascending type before both grids are redrawn from the shared
            // holder.
            myGridViewAdapterImages.accessory.getVideos().sort((o1, o2) -> Double.compare(o1.getType(), o2.getType()));
            myGridViewAdapterImages.notifyDataSetChanged();
            myGridViewAdapterVideos.notifyDataSetChanged();
        } else if (requestCode == 101 && data != null) {
            // An empty or missing value leaves the button's current text and colour unchanged.
            if (data.getStringExtra("value") != null && data.getStringExtra("value").length() > 0) {
                spinnerbumen.setText(data.getStringExtra("value"));
                spinnerbumen.setTextColor(Color.parseColor("#111111"));
            }
        }
    }
}
