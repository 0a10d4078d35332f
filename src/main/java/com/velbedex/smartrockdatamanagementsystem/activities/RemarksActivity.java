/*
 * Edits one remarks record for a point. onCreate reads the intent extras, numbers a new record or
 * loads a stored one, fills the static Commons.accessory attachment lists and starts location
 * updates. Each location fix stores the coordinates and shows the distance to the point in the
 * offset field. The sure button copies new attachments into a per-record folder and rewrites their
 * paths. It then inserts or updates the record through DBRecordBZ and returns RESULT_OK. Both
 * grids are built on Commons.accessory, so onCreate resets it before loading attachments and binds
 * the grids after.
 */
package com.velbedex.smartrockdatamanagementsystem.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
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
import com.velbedex.smartrockdatamanagementsystem.db.DBInitBasicsData;
import com.velbedex.smartrockdatamanagementsystem.db.DBRecordBZ;
import com.velbedex.smartrockdatamanagementsystem.entity.DBAccessoryEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.DBPointEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.RemarksObject;
import com.velbedex.smartrockdatamanagementsystem.entity.ReturnedObject;
import com.velbedex.smartrockdatamanagementsystem.myview.MyEditText;
import com.velbedex.smartrockdatamanagementsystem.myview.MyGridView;
import com.velbedex.smartrockdatamanagementsystem.utils.DateUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.FileUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.NavigationBarUtil;
import com.velbedex.smartrockdatamanagementsystem.utils.NetworkUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.OnClickUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.RandomNumberUtils;

import java.text.DecimalFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * longitude, latitude, isGetLocation, userId, recordCodeNumber, helper, dbAccessory and the
 * location client fields used here are inherited from BasicActivity.
 */
public class RemarksActivity extends BasicActivity{
    private Context context;
    private ConstraintLayout head;
    private ImageView returnButton;
    private ImageView photographButton;
    private TextView sure,temp;
    private EditText record_number,offsetEditText;//记录名称
    private MyEditText soil_description;
    private MyGridView ivGv, videoGv;
    private MyGridViewAdapter myGridViewAdapterImages,myGridViewAdapterVideos;
    private DBRecordBZ dbRecordBZ;
    private LinearLayout linearLayout;
    /**
     * remarksObject holds the stored record loaded in onCreate when editing and stays null for a
     * new record.
     */
    private RemarksObject remarksObject,remarksObject2;
    /**
     * Non-null only when a recordId extra other than -1 arrived; it then marks edit mode and
     * carries that id.
     */
    private ReturnedObject returnedObject;

    private int id;
    /**
     * -1 means a new record; otherwise it is both the record id and the fatherId under which
     * attachments are stored and looked up.
     */
    private int recordId;
    /**
     * Taken from the intent extra and passed unchanged into the result intent.
     */
    private int resultCode;
    private int recordType;
    /**
     * First segment of every attachment folder built on save, as in /<accDirName>/<userId>_<code>.
     */
    private String accDirName;//存储附件得到目录
    /**
     * Looked up once from pointId in onCreate; each location fix measures its distance to it.
     */
    DBPointEntity point;
    private int pointId;
    private String projectCode;
    //点击事件
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent;
            switch (v.getId()) {
                //确定
                case R.id.sure:
                    // The whole save runs only when OnClickUtils.isFastClick() reports false.
                    if (!OnClickUtils.isFastClick()){
                        // A new object on every save. It shadows the field of the same name, so
                        // values loaded in onCreate carry over only through the id, recordId,
                        // saveTime and upload status copied below.
                        RemarksObject remarksObject = new RemarksObject();
                    remarksObject.setCode(record_number.getText().toString());
                    remarksObject.setOffset(offsetEditText.getText().toString());
                    remarksObject.setDescription(soil_description.getText().toString());
                    // These are the last values from onLocationChanged; when editing without a
                    // fix, the update branch replaces them with the stored ones.
                    remarksObject.setLongitude(String.valueOf(longitude));
                    remarksObject.setLatitude(String.valueOf(latitude));
                    remarksObject.setUserId(userId);
                    remarksObject.setDeleteFlag(0);
                    remarksObject.setPointId(pointId);
                    remarksObject.setRecordCodeNumber(recordCodeNumber);

                    // addAll adds references to the same entity objects, so the path and flag
                    // changes made in the loops below also show up in files.
                    remarksObject.files.addAll(Commons.accessory.getImages());
                    remarksObject.files.addAll(Commons.accessory.getVideos());

                    // The record code is the stem of the folder and file names; for userId 7 and
                    // code BZ-5 the folder is /<accDirName>/7_BZ-5.
                    String fileName = record_number.getText().toString();
                    String path = "/" + accDirName + "/" + userId + "_" +
                            fileName;
                    // All three folders are created under FileUtils.BASEPATH before any copy,
                    // while the paths stored on the entities stay relative to BASEPATH.
                    FileUtils.creatDirectory(FileUtils.BASEPATH + path);
                    FileUtils.creatDirectory(FileUtils.BASEPATH + path + FileUtils.IMAGES);
                    FileUtils.creatDirectory(FileUtils.BASEPATH + path + FileUtils.VIDEOS);

                    if (Commons.accessory.getImages() != null && Commons.accessory.getImages().size() > 0) {
                        for (int i = 0; i < Commons.accessory.getImages().size(); i++) {
                            // Only entries with id 0 are copied and re-pointed; any other entry
                            // keeps the paths it already has.
                            if (Commons.accessory.getImages().get(i).getId()==0) {
                                // The image is re-encoded from its thumbnail file into
                                // IMG_<code>_<random number>, and the stored path adds .JPEG to
                                // that name.
                                String image = "IMG_" + fileName + "_" + RandomNumberUtils.generateNumber();
                                FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getImages().get(i).getThumbnailPath()), FileUtils.BASEPATH + path + FileUtils.IMAGES, image);
                                Commons.accessory.getImages().get(i).setStorePath(path + FileUtils.IMAGES + "/" + image + ".JPEG");
                                Commons.accessory.getImages().get(i).setIsSave(1);
                                Commons.accessory.getImages().get(i).setPoint(pointId);
                                Commons.accessory.getImages().get(i).setFatherType(Commons.FATHER_TYPE[8]);
                            }
                        }
                    }
                    if (Commons.accessory.getVideos() != null && Commons.accessory.getVideos().size() > 0) {
                        // The bound is size() - 1, so the last entry of the video list is not
                        // processed by this loop.
                        for (int i = 0; i < Commons.accessory.getVideos().size() - 1; i++) {
                            if (Commons.accessory.getVideos().get(i).getId()==0) {
                                String video = "VIDEO_" + fileName + "_" + RandomNumberUtils.generateNumber2();
                                // saveVideo reads the current storePath as its source, so this
                                // copy has to happen before the next line overwrites that path.
                                FileUtils.saveVideo(Commons.accessory.getVideos().get(i).getStorePath(), FileUtils.BASEPATH + path + FileUtils.VIDEOS, video);
                                Commons.accessory.getVideos().get(i).setStorePath(path + FileUtils.VIDEOS + "/" + video + ".mp4");
                                // The thumbnail is saved under the same stem as the video, so
                                // VIDEO_<code>_<n>.mp4 and VIDEO_<code>_<n>.JPEG sit side by side
                                // in the videos folder.
                                FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getVideos().get(i).getThumbnailPath()), FileUtils.BASEPATH + path + FileUtils.VIDEOS, video);
                                Commons.accessory.getVideos().get(i).setThumbnailPath(path + FileUtils.VIDEOS + "/" + video + ".JPEG");
                                Commons.accessory.getVideos().get(i).setIsSave(1);
                                Commons.accessory.getVideos().get(i).setPoint(pointId);
                                Commons.accessory.getVideos().get(i).setFatherType(Commons.FATHER_TYPE[8]);
                            }
                        }
                    }
                    // A non-null returnedObject means edit mode, where the record is updated by
                    // id; otherwise a new row is added.
                    if(returnedObject!=null){
                        // The stored record's isUpdata 1 or 2 becomes 2; any other value becomes 0.
                        if(RemarksActivity.this.remarksObject.getIsUpdata()==1){
                            remarksObject.setIsUpdata(2);
                        }else if(RemarksActivity.this.remarksObject.getIsUpdata()==2){
                            remarksObject.setIsUpdata(2);
                        }else {
                            remarksObject.setIsUpdata(0);
                        }

                        remarksObject.setId(returnedObject.getId());
                        // The stored row is read again for its recordId and saveTime, so an edit
                        // keeps the first save time while updateTime moves to now.
                        RemarksObject remarksObject2 = dbRecordBZ.getRecoedById(returnedObject.getId());
                        remarksObject.setRecordId(remarksObject2.getRecordId());
                        remarksObject.setSaveTime(remarksObject2.getSaveTime());
                        if (!isGetLocation) {
                            // Without a current fix, the stored coordinates are kept.
                            remarksObject.setLongitude(remarksObject2.getLongitude());
                            remarksObject.setLatitude(remarksObject2.getLatitude());
                        }
                        // DateUtils formatter 5 is used for every timestamp written here, in both
                        // branches.
                        remarksObject.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));
                        dbRecordBZ.updateRemarksObject(remarksObject);
                        Toast.makeText(getApplicationContext(),"修改成功",Toast.LENGTH_SHORT).show();
                    }else{
                        // A new record starts with isUpdata 0 and with the current time as both
                        // saveTime and updateTime.
                        remarksObject.setIsUpdata(0);
                        remarksObject.setSaveTime(DateUtils.initFormatter(5).format(new Date()));
                        remarksObject.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));
                        dbRecordBZ.addDBRemarksBZ(remarksObject);
                        Toast.makeText(context,"新增成功",Toast.LENGTH_SHORT).show();
                    }

                    intent = new Intent();
                    // Echoes the resultCode extra (default -1) back to the caller; the record list
                    // reloads by recordType.
                    intent.putExtra("resultCode", resultCode);
                    intent.putExtra("recordType", recordType);
                    // Only this path sets a result; cancel and back finish without calling
                    // setResult.
                    setResult(RESULT_OK, intent);
                    finish();
                    }
                    break;
                //取消
                case R.id.temp:
                    finish();
                    break;
                case R.id.title_left_button:
                    finish();
                    break;
                // Opens the camera screen for attachments of this record type, adding fatherId
                // only when editing. The button is hidden in onCreate but keeps this listener.
                case R.id.title_right_button:
                    intent = new Intent(RemarksActivity.this, PhotographActivity.class);
                    intent.putExtra("fatherType", recordType);
                    if (recordId != -1) {
                        intent.putExtra("fatherId", recordId);
                    }
                    intent.putExtra("pointId", pointId);
                    // Request code 309 is used by every child screen started here;
                    // onActivityResult refreshes the grids when one returns 903.
                    startActivityForResult(intent, 309);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideStatusBar(getWindow());
        setContentView(R.layout.activity_remarks);
        head = findViewById(R.id.bolck_titlebar);
        TextView textView = head.findViewById(R.id.titleView);
        textView.setText("备注记录");
        Drawable rightdrawable = this.getResources().getDrawable(R.mipmap.icon_photo);
        photographButton = head.findViewById(R.id.title_right_button);
        photographButton.setVisibility(View.GONE);
        photographButton.setImageDrawable(rightdrawable);
        photographButton.setOnClickListener(listener);
        returnButton = head.findViewById(R.id.title_left_button);
        returnButton.setOnClickListener(listener);
        context = getApplicationContext();
        //创建附件
        Commons.accessory.init();
        linearLayout=(LinearLayout)findViewById(R.id.bottom_layout);

        sure =  findViewById(R.id.sure);
        sure.setOnClickListener(listener);

        temp =  findViewById(R.id.temp);
        temp.setOnClickListener(listener);

        record_number = findViewById(R.id.record_number);
        offsetEditText = findViewById(R.id.Offset_distance);
        soil_description = findViewById(R.id.soil_description);

        ivGv = findViewById(R.id.iv_gv);
        videoGv = findViewById(R.id.video_gv);

        //禁止键盘弹出
        record_number.setCursorVisible(false);
        record_number.setFocusable(false);
        record_number.setFocusableInTouchMode(false);

        offsetEditText.setCursorVisible(false);
        offsetEditText.setFocusable(false);
        offsetEditText.setFocusableInTouchMode(false);


        ivGv = (MyGridView) findViewById(R.id.iv_gv);
        videoGv = (MyGridView) findViewById(R.id.video_gv);
        ivGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
                //item点击事件
                DBAccessoryEntity accessoryEntity = (DBAccessoryEntity) parent.getItemAtPosition(position);
                // The viewer gets both paths, the type and the save flag of the tapped image.
                Intent intent = new Intent(RemarksActivity.this, ImageAndVideoFullscreen.class);
                intent.putExtra("path",accessoryEntity.getStorePath());
                intent.putExtra("thumbnailpath",accessoryEntity.getThumbnailPath());
                intent.putExtra("type",accessoryEntity.getType());
                intent.putExtra("isSave",accessoryEntity.getIsSave());
                startActivityForResult(intent, 309);
            }
        });
        videoGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
                DBAccessoryEntity accessoryEntity = (DBAccessoryEntity) parent.getItemAtPosition(position);
                // In the video grid, an entry of type 3 opens the camera screen with the same
                // extras as the title bar button. Any other entry opens the viewer without a
                // thumbnail path.
                if (accessoryEntity.getType()== 3) {
                    Intent intent = new Intent(RemarksActivity.this, PhotographActivity.class);
                    intent.putExtra("fatherType", recordType);
                    if (recordId != -1) {
                        intent.putExtra("fatherId", recordId);
                    }
                    intent.putExtra("pointId", pointId);
                    startActivityForResult(intent, 309);
                }else{
                    Intent intent = new Intent(RemarksActivity.this, ImageAndVideoFullscreen.class);
                    intent.putExtra("path",accessoryEntity.getStorePath());
                    intent.putExtra("type",accessoryEntity.getType());
                    intent.putExtra("isSave",accessoryEntity.getIsSave());
                    startActivityForResult(intent, 309);
                }
            }
        });

        // A missing recordId extra defaults to -1 and leaves returnedObject null, which makes this
        // a new record.
        recordId = getIntent().getIntExtra("recordId", -1);
        if (recordId!=-1){
            returnedObject= new ReturnedObject();
            returnedObject.setId(recordId);
        }
        id = getIntent().getIntExtra("id", 0);
        projectCode = getIntent().getStringExtra("projectCode");
        pointId = getIntent().getIntExtra("pointId", -1);
        // The id is passed as a string, so a missing pointId extra looks up "-1".
        point= DBInitBasicsData.dbPoint.getPointById(String.valueOf(pointId));
        resultCode = getIntent().getIntExtra("resultCode", -1);
        recordType = getIntent().getIntExtra("recordType", 0);
        accDirName = getIntent().getStringExtra("accDirName");

        dbRecordBZ = new DBRecordBZ(helper);
        // When isRoleXMFZL() is true, the number comes from getRecordCodeNumber2 keyed by point
        // only; otherwise it comes from getRecordCodeNumber keyed by user and point. Either way 1
        // is added, so a returned 4 makes the new code BZ-5.
        if(isRoleXMFZL()){
            recordCodeNumber = dbRecordBZ.getRecordCodeNumber2(pointId)+1;
        }else{
            recordCodeNumber = dbRecordBZ.getRecordCodeNumber(userId,pointId)+1;
        }

        if(returnedObject==null){
            record_number.setText("BZ-" + recordCodeNumber);
        }else{
            // If no stored record matches the id, the form stays empty and no attachments are
            // loaded.
            remarksObject=dbRecordBZ.getRecoedById(returnedObject.getId());
            if(remarksObject!=null){
                // When editing, the record keeps its own stored code number.
                recordCodeNumber = remarksObject.getRecordCodeNumber();
                record_number.setText(remarksObject.getCode());
                offsetEditText.setText(remarksObject.getOffset());
                soil_description.setText(remarksObject.getDescription());
                record_number.setFocusable(false);
                record_number.setFocusableInTouchMode(false);
                // Attachments are found by recordId with father type FATHER_TYPE[8], the same
                // father type the save loops stamp on new ones. ACCESSORY_TYPE index 0 selects
                // images and index 1 selects videos.
                List<DBAccessoryEntity> images = dbAccessory.getAccessoryByIdAndType(recordId,Commons.FATHER_TYPE[8],Commons.ACCESSORY_TYPE[0]);
                if (images != null && images.size() > 0) {
                    Commons.accessory.getImages().addAll(images);
                }
                List<DBAccessoryEntity> videos = dbAccessory.getAccessoryByIdAndType(recordId,Commons.FATHER_TYPE[8],Commons.ACCESSORY_TYPE[1]);
                if (videos != null && videos.size() > 0) {
                    Commons.accessory.getVideos().addAll(videos);
                }
            }
        }

        // An offset loaded for an existing record is kept. The field is refilled on the
        // first successful fix, so saving a new record before any fix stores an empty offset.
        if (returnedObject == null) {
            offsetEditText.setText("");
        }
        getLocation2();

        // The grids are bound after any loaded attachments were appended, so they show them at
        // once.
        initGridView();

        if (NavigationBarUtil.hasNavigationBar(this)) {
            // 控制布局位置,主要是最下面的按钮距离屏幕下方的距离
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) linearLayout.getLayoutParams();
            // Layout margins are in pixels, so 115 is not scaled for screen density.
            lp.bottomMargin = 115;
            linearLayout.setLayoutParams(lp);
        }

    }
    private void initGridView() {
        // The two adapters share Commons.accessory and differ only in the second argument: 0 for
        // the image grid and 1 for the video grid.
        myGridViewAdapterImages = new MyGridViewAdapter(this, 0, Commons.accessory);
        ivGv.setAdapter(myGridViewAdapterImages);

        myGridViewAdapterVideos = new MyGridViewAdapter(this, 1, Commons.accessory);
        videoGv.setAdapter(myGridViewAdapterVideos);
    }

    /***
     * 开始定位*
     */
    protected void getLocation2() {
        try {
            // The client reports to this activity's onLocationChanged. If any step throws, the
            // exception is printed, updates do not start, and isGetLocation keeps its current
            // value.
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);

            // With a network connection the high-accuracy mode is used; without one, device
            // sensors are used and a toast says so.
            if (NetworkUtils.isNetworkConnected(this)){
                //设置为高精度定位模式
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            }else {
                Toast.makeText(this,"网络异常，GPS定位中",Toast.LENGTH_SHORT).show();
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Device_Sensors);
            }
            //设置定位时间间隔
            mLocationOption.setInterval(2000);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // A null result is ignored and leaves isGetLocation unchanged.
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                // isGetLocation tells the save handler whether to use these coordinates or, when
                // editing, to fall back to the stored ones.
                isGetLocation = true;
                //定位成功回调信息，设置相关消息
                amapLocation.getLocationType();// 获取当前定位结果来源，如网络定位结果，详见定位类型表
                amapLocation.getLatitude();// 获取纬度
                amapLocation.getLongitude();// 获取经度
                amapLocation.getAccuracy();// 获取精度信息
                System.out.println("amapLocation==>" + "" + amapLocation.getLatitude() + "" + "<===>" + amapLocation.getLongitude());

                longitude=amapLocation.getLongitude();
                latitude=amapLocation.getLatitude();

                // Distance stays 0 when the point lookup returned null, so the field reads 0.00 m.
                double distance = 0;
                if(point!=null) {
                    // The point's coordinates are parsed from strings and serve as the start, with
                    // the current fix as the end.
                    distance = getDistance(Double.valueOf(point.getLatitude()), Double.valueOf(point.getLongitude()), latitude, longitude);
                }

                // The pattern keeps two decimals and at least one integer digit: 12.3456 becomes
                // 12.35 and 0.5 becomes 0.50.
                DecimalFormat decimalFormat = new DecimalFormat("######0.00");
                offsetEditText.setText(decimalFormat.format(distance) + " m");
            } else {
                // A failed fix clears isGetLocation. An edit saved right after it keeps the stored
                // coordinates, while a new record keeps the last values held in the fields.
                isGetLocation = false;
                //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                Log.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
            }

        }
    }

    @Override
    public double getDistance(double startLatitude, double startLongitude, double endLatitude, double endLongitude) {

        // distanceBetween writes the distance into element 0. If it throws, the array keeps its
        // default of 0, so 0 is returned.
        float distance[] = new float[1];
        try {
            Location.distanceBetween(startLatitude, startLongitude, endLatitude, endLongitude, distance);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // distanceBetween yields metres, shown with " m".
        return distance[0];
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent
            data) {
        // Only request 309 answered with result 903 triggers a refresh; any other result leaves
        // the grids as they are.
        if (requestCode == 309 && resultCode == 903) {
            // The video list reached through the image adapter's accessory field is sorted by
            // ascending type, and then both grids are told to redraw.
            Collections.sort(myGridViewAdapterImages.accessory.getVideos(), (o1, o2) -> Double.compare(o1.getType(), o2.getType()));
            myGridViewAdapterImages.notifyDataSetChanged();
            myGridViewAdapterVideos.notifyDataSetChanged();
        }

    }
}
