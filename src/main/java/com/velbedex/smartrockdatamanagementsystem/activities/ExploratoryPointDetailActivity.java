/*
 * Shows a form for adding or editing one exploratory point of a project, with a map, a type
 * picker, numeric fields and grids of photos and videos. onCreate reads ids from the launching
 * Intent. A nonzero "id" loads the stored point and its accessories; otherwise the form starts
 * empty. Photos and videos live in the shared Commons.accessory holder: onCreate resets and fills
 * it, both grid adapters are built over it, the camera and viewer screens return into it, and
 * addFiles copies its new entries to disk on save. Saving checks location, code, type and height,
 * then updates or inserts through DBInitBasicsData.dbPoint and finishes with result 102.
 */
package com.velbedex.smartrockdatamanagementsystem.activities;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.velbedex.smartrockdatamanagementsystem.R;
import com.velbedex.smartrockdatamanagementsystem.adapter.MyGridViewAdapter;
import com.velbedex.smartrockdatamanagementsystem.common.Commons;
import com.velbedex.smartrockdatamanagementsystem.db.DBInitBasicsData;
import com.velbedex.smartrockdatamanagementsystem.entity.DBAccessoryEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.DBPointEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.SpinnerEntity;
import com.velbedex.smartrockdatamanagementsystem.myview.BottomSheetDialog;
import com.velbedex.smartrockdatamanagementsystem.myview.MyGridView;
import com.velbedex.smartrockdatamanagementsystem.utils.DateUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.FileUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.NavigationBarUtil;
import com.velbedex.smartrockdatamanagementsystem.utils.RandomNumberUtils;

import java.util.Date;
import java.util.List;

/**
 * 添加勘探点信息
 */
public class ExploratoryPointDetailActivity extends BasicActivity implements View.OnClickListener {
    /**
     * The AMap widget needs its lifecycle forwarded to it from onCreate, onResume, onPause,
     * onSaveInstanceState and onDestroy in order to load and release its map.
     */
    private MapView mapView;
    EditText pointcode, captain, zjxh, zjbh;
    TextView height, depthOfWater, surfaceElevation;
    /**
     * Button used as a picker for the point type. Its text shows the chosen label and its tag
     * holds the numeric code 1 to 9 that is saved. The text "请选择" means nothing has been chosen
     * yet.
     */
    private Button TypeSpinner;
    TextView user;//记录人
    /**
     * "sure" runs the save path in onClick; "temp" only closes the screen.
     */
    TextView datetime, sure, temp;

    /**
     * Values copied out of the form at save time. addFiles also reads pointCode to name folders
     * and files, so pointCode must be set before addFiles runs.
     */
    private String pointCode, sheight, scaptain, createTime, spinnerType;
    private List<SpinnerEntity> list;
    /**
     * Point loaded from the database in onCreate when editing; it is null for a new point. The
     * save handler builds a separate local DBPointEntity and reads only the isUpdate flag from
     * this one.
     */
    DBPointEntity pointEntity;
    private int projectId;
    /**
     * Local row id from the "id" Intent extra. A value of 0 means a new point is being added; any
     * other value puts the screen in edit mode.
     */
    private int nativePointId;
    /**
     * Id from the "pointId" extra. It is replaced by the stored point's value when editing and
     * written unchanged into the saved entity.
     */
    private int pointId;
    private String projectCode;

    // 图片
    private MyGridView ivGv;//展示图片
    private MyGridViewAdapter myGridViewAdapterImages;

    private MyGridView videoGv;//展示视频
    private MyGridViewAdapter myGridViewAdapterVideos;
    /**
     * Map controller, fetched lazily from mapView in initMapView.
     */
    private AMap aMap;

    @Override
    protected void onCreate(Bundle bundle) {
        // Called before super.onCreate so the window change is made before the activity sets up
        // its content.
        hideStatusBar(getWindow());//隐藏状态栏
        super.onCreate(bundle);
        setContentView(R.layout.activity_exploratory_point_detail);
        findView();
        initClick();
        right.setVisibility(View.GONE);
        TypeSpinner.setText("请选择");
        TypeSpinner.setTextColor(Color.parseColor("#a3a3a3"));
        // Intent extras default to 0 or null when the caller leaves them out.
        nativePointId = getIntent().getIntExtra("id", 0);
        projectId = getIntent().getIntExtra("projectId", 0);
        projectCode = getIntent().getStringExtra("projectCode");
        pointId = getIntent().getIntExtra("pointId", 0);
        // Resets the shared accessory holder so photos and videos from a previously opened point
        // do not carry over. It must run before the stored accessories are added below and before
        // initGridView builds the adapters.
        Commons.accessory.init();
        title = this.findViewById(R.id.tv_title_title);
        user.setText(name);
        title.setText("勘探点信息");
        datetime.setText(DateUtils.initFormatter(5).format(new Date()));
        // getLocation is inherited. The save handler refuses to save while the inherited longitude
        // or latitude is still exactly 0.0.
        getLocation();
        // The MapView must receive the Bundle here before initMapView asks it for its map.
        mapView.onCreate(bundle);

        if (nativePointId != 0) {
            // Edit mode: the stored point overrides the projectId and pointId taken from the
            // Intent. Its save time is kept as createTime, so editing does not change it.
            pointEntity = DBInitBasicsData.dbPoint.getPointById(String.valueOf(nativePointId));
            if (pointEntity != null) {
                this.projectId = pointEntity.getProjectId();
                this.pointId = pointEntity.getPointId();
                this.createTime = pointEntity.getSaveTime();
                // Maps the stored type code back to the picker. Each of "1" to "9" selects a label
                // and sets the tag to the same number; for example "4" gives tag 4 and label
                // 标准贯入试验孔. Any other code resets the picker to the unselected state, which the
                // save handler then rejects.
                if (pointEntity.getPointType().equals("1")) {
                    TypeSpinner.setTag(1);
                    TypeSpinner.setText("鉴别孔");
                    TypeSpinner.setTextColor(Color.parseColor("#111111"));
                } else if (pointEntity.getPointType().equals("2")) {
                    TypeSpinner.setTag(2);
                    TypeSpinner.setText("取土试样钻孔");
                    TypeSpinner.setTextColor(Color.parseColor("#111111"));
                } else if (pointEntity.getPointType().equals("3")) {
                    TypeSpinner.setTag(3);
                    TypeSpinner.setText("取土标贯钻孔");
                    TypeSpinner.setTextColor(Color.parseColor("#111111"));
                } else if (pointEntity.getPointType().equals("4")) {
                    TypeSpinner.setTag(4);
                    TypeSpinner.setText("标准贯入试验孔");
                    TypeSpinner.setTextColor(Color.parseColor("#111111"));
                } else if (pointEntity.getPointType().equals("5")) {
                    TypeSpinner.setTag(5);
                    TypeSpinner.setText("小螺旋钻");
                    TypeSpinner.setTextColor(Color.parseColor("#111111"));
                } else if (pointEntity.getPointType().equals("6")) {
                    TypeSpinner.setTag(6);
                    TypeSpinner.setText("波速测试孔");
                    TypeSpinner.setTextColor(Color.parseColor("#111111"));
                } else if (pointEntity.getPointType().equals("7")) {
                    TypeSpinner.setTag(7);
                    TypeSpinner.setText("静力触探试验孔");
                    TypeSpinner.setTextColor(Color.parseColor("#111111"));
                } else if (pointEntity.getPointType().equals("8")) {
                    TypeSpinner.setTag(8);
                    TypeSpinner.setText("动力触探试验孔");
                    TypeSpinner.setTextColor(Color.parseColor("#111111"));
                } else if (pointEntity.getPointType().equals("9")) {
                    TypeSpinner.setTag(9);
                    TypeSpinner.setText("取样动探孔");
                    TypeSpinner.setTextColor(Color.parseColor("#111111"));
                } else {
                    TypeSpinner.setTag(0);
                    TypeSpinner.setText("请选择");
                    TypeSpinner.setTextColor(Color.parseColor("#a3a3a3"));
                }
                pointcode.setText(pointEntity.getPointCode());
                // Once the point exists, its code cannot be edited, because the code names the
                // accessory folder in addFiles.
                pointcode.setFocusable(false);
                height.setText(pointEntity.getHeight());
                surfaceElevation.setText(pointEntity.getSurfaceElevation());
                depthOfWater.setText(pointEntity.getDepthOfWater());
                zjxh.setText(pointEntity.getZjxh());
                zjbh.setText(pointEntity.getZjbh());
                captain.setText(pointEntity.getCaptain());
            }
            // 查询照片
            List<DBAccessoryEntity> images = dbAccessory.getAccessoryByIdAndType(nativePointId, Commons.FATHER_TYPE[0], Commons.ACCESSORY_TYPE[0]);
            if (images != null && images.size() > 0) {
                Commons.accessory.getImages().addAll(images);
            }
            // 查询视频
            List<DBAccessoryEntity> videos = dbAccessory.getAccessoryByIdAndType(nativePointId, Commons.FATHER_TYPE[0], Commons.ACCESSORY_TYPE[1]);
            if (videos != null && videos.size() > 0) {
                Commons.accessory.getVideos().addAll(videos);
            }
        }


        // The grids are built after the holder has been filled, so the adapters see the loaded
        // accessories.
        initMapView();
        initGridView();
        LinearLayout ll = findViewById(R.id.linearLayout_bottom);
        if (NavigationBarUtil.hasNavigationBar(this)) {
            // 设置底部导航的边距
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll.getLayoutParams();
            // Lifts the bottom button bar by 95 pixels (layout margins are in pixels, not dp) when
            // an on-screen navigation bar is present.
            layoutParams.bottomMargin = 95;
            ll.setLayoutParams(layoutParams);
        }
    }

    /**
     * The mode 0 adapter shows images and the mode 1 adapter shows videos. Both are given the same
     * Commons.accessory holder, which addFiles and onActivityResult also work on.
     */
    private void initGridView() {
        // 图片
        myGridViewAdapterImages = new MyGridViewAdapter(this, 0, Commons.accessory);
        ivGv.setAdapter(myGridViewAdapterImages);
        // 视频
        myGridViewAdapterVideos = new MyGridViewAdapter(this, 1, Commons.accessory);
        videoGv.setAdapter(myGridViewAdapterVideos);
    }


    private void initClick() {
        // The title-bar back button and "temp" both just finish the screen, while "sure" saves;
        // all of them and the type picker are routed through onClick below.
        back.setOnClickListener(this);
        sure.setOnClickListener(this);
        temp.setOnClickListener(this);
        right.setOnClickListener(this);
        TypeSpinner.setOnClickListener(this);
        // 设置图片查看
        ivGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a photo opens the fullscreen viewer with its store path, thumbnail path,
                // type and isSave flag. Request code 309 sends the result to onActivityResult,
                // which redraws the grids when the result is 903.
                DBAccessoryEntity accessoryEntity = (DBAccessoryEntity) parent.getItemAtPosition(position);
                Intent intent = new Intent(ExploratoryPointDetailActivity.this, ImageAndVideoFullscreen.class);
                intent.putExtra("path", accessoryEntity.getStorePath());
                intent.putExtra("thumbnailpath", accessoryEntity.getThumbnailPath());
                intent.putExtra("type", accessoryEntity.getType());
                intent.putExtra("isSave", accessoryEntity.getIsSave());
                startActivityForResult(intent, 309);
            }
        });
        // 设置视频查看
        videoGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DBAccessoryEntity accessoryEntity = (DBAccessoryEntity) parent.getItemAtPosition(position);
                // An entry of type 3 in the video grid is the placeholder cell. Tapping it opens
                // the camera screen with the owner kind and, for an existing point, its local id;
                // a new point sends no fatherId.
                if (accessoryEntity != null && accessoryEntity.getType() == 3) {
                    //占位符点击跳转到拍摄界面
                    Intent intent = new Intent(ExploratoryPointDetailActivity.this, PhotographActivity.class);
                    intent.putExtra("fatherType", Commons.FATHER_TYPE[0]);
                    if (nativePointId != 0) {
                        intent.putExtra("fatherId", nativePointId);
                    }
                    startActivityForResult(intent, 309);
                } else {
                    // Real videos go to the fullscreen viewer; unlike the photo branch, this one
                    // passes no thumbnail path.
                    Intent intent = new Intent(ExploratoryPointDetailActivity.this, ImageAndVideoFullscreen.class);
                    intent.putExtra("path", accessoryEntity.getStorePath());
                    intent.putExtra("type", accessoryEntity.getType());
                    intent.putExtra("isSave", accessoryEntity.getIsSave());
                    startActivityForResult(intent, 309);
                }
            }
        });
    }

    private void findView() {
        mapView = (MapView) findViewById(R.id.map);
        TypeSpinner = (Button) findViewById(R.id.exploratory_point_detail_spinner);
        datetime = (TextView) findViewById(R.id.tv_date_exploratory_point);
        pointcode = (EditText) findViewById(R.id.et_pointcode_point_detail);
        height = (TextView) findViewById(R.id.et_pointheight_point_detail);
        surfaceElevation = (TextView) findViewById(R.id.et_pointheight_point_detail2);
        depthOfWater = (TextView) findViewById(R.id.ss);
        user = (TextView) findViewById(R.id.et_user_point_detail);
        captain = (EditText) findViewById(R.id.et_captain_point_detail);
        sure = (TextView) findViewById(R.id.sure);
        temp = (TextView) findViewById(R.id.temp);
        zjxh = findViewById(R.id.zjxh);
        zjbh = findViewById(R.id.zjbh);
        // AllCaps turns typed letters in the point code to upper case, so "zk01" is entered as
        // "ZK01".
        pointcode.setFilters(new InputFilter[]{new InputFilter.AllCaps()});

        ivGv = findViewById(R.id.iv_gv);
        videoGv = findViewById(R.id.video_gv);


        // Limits the height to two decimal places. afterTextChanged finds the first dot and leaves
        // the text alone when there is none (index -1) or when it leads (index 0). Otherwise lenth
        // counts the characters after the dot. For "12.345", index is 2 and lenth is 3, so the
        // character at index+3 (the '5') is deleted, giving "12.34".
        height.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String countString = s.toString();
                int index = countString.indexOf(".");
                if (index <= 0) {
                    return;
                }
                int lenth = countString.length() - index - 1;
                if (lenth > 2) {
                    int row = index + 3;
                    int endruow = index + 4;
                    // Only one character is removed per call. Changing the Editable here fires the
                    // watcher again, so a pasted "1.23456" loses one digit per pass until two
                    // decimals remain.
                    s.delete(row, endruow);
                }
            }
        });
        // Applies the same two-decimal limit as the height field, here to the surface elevation.
        surfaceElevation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String countString = s.toString();
                int index = countString.indexOf(".");
                if (index <= 0) {
                    return;
                }
                int lenth = countString.length() - index - 1;
                if (lenth > 2) {
                    int row = index + 3;
                    int endruow = index + 4;
                    s.delete(row, endruow);
                }
            }
        });
        // Applies the same two-decimal limit to the water depth field.
        depthOfWater.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String countString = s.toString();
                int index = countString.indexOf(".");
                if (index <= 0) {
                    return;
                }
                int lenth = countString.length() - index - 1;
                if (lenth > 2) {
                    int row = index + 3;
                    int endruow = index + 4;
                    s.delete(row, endruow);
                }
            }
        });

    }

    /**
     * 初始化mapView
     */
    private void initMapView() {

        // getMap is called only once; later calls reuse the stored controller.
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        // setUp applies the map settings only after the map has finished loading.
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                setUp(aMap);
            }
        });
    }


    private void setUp(AMap aMap) {
        //设置比例尺和指南针显示
        UiSettings uiSettings = aMap.getUiSettings();
        // Turns on indoor maps, the compass, the scale bar, the my-location button and the
        // location layer, then zooms to level 15 without animation.
        aMap.showIndoorMap(true);
        uiSettings.setCompassEnabled(true);
        uiSettings.setScaleControlsEnabled(true);
        uiSettings.setMyLocationButtonEnabled(true);
        aMap.setMyLocationEnabled(true);
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15));//设置地图放大级别
    }


    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.sure:
                // A location fix is required. If either inherited coordinate is exactly 0.0,
                // nothing is saved and a toast reports that location failed.
                if (longitude != 0.0 && latitude != 0.0) {
                    List<DBPointEntity> pointEntityList =
                            DBInitBasicsData.dbPoint.getPointListByProjectId(String.valueOf(projectId), String.valueOf(userId));
                    sheight = this.height.getText().toString();
                    pointCode = pointcode.getText().toString();
                    // createTime is read from the label that was set when the screen opened.
                    // For an existing point the save time loaded in onCreate is kept.
                    if (nativePointId == 0 || TextUtils.isEmpty(createTime)) {
                        createTime = this.datetime.getText().toString();
                    }
                    scaptain = this.captain.getText().toString();
                    // Checks run in this order: point code first, then type (unchosen while the
                    // picker still shows "请选择"), then height further down. Each failure shows a
                    // toast and leaves the screen open with its input.
                    if (TextUtils.isEmpty(pointCode)) {
                        Toast.makeText(getApplicationContext(), "勘探点编号不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        if (TypeSpinner.getText().toString().equals("请选择")) {
                            Toast.makeText(getApplicationContext(), "请选择勘探点类型", Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            if (pointEntityList != null && pointEntityList.size() > 0) {
                                for (int j = 0; j < pointEntityList.size(); j++) {

                                }
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(this.height.getText().toString())) {
                        // Builds a new entity from the form instead of changing the loaded one.
                        // For an edit, the entity gets the local row id through setId before
                        // updatePoint.
                        DBPointEntity pointEntity = new DBPointEntity();
                        pointEntity.setUserId(userId);
                        pointEntity.setProjectId(projectId);
                        pointEntity.setProjectCode(projectCode);
                        pointEntity.setPointCode(pointCode);
                        pointEntity.setPointId(pointId);
                        if (TypeSpinner != null &&

                                TypeSpinner.getText() != null &&
                                TypeSpinner.getText().toString() != null &&
                                TypeSpinner.getText().toString().length() > 0 &&
                                !TypeSpinner.getText().toString().equals("请选择")) {
                            // The tag holds the Integer set by the picker, so the stored type is
                            // its string form; for example, tag 7 becomes "7". The else branch
                            // stores an empty type.
                            pointEntity.setPointType(TypeSpinner.getTag().toString());
                        } else {
                            pointEntity.setPointType("");
                        }

                        pointEntity.setHeight(this.sheight);
                        pointEntity.setSaveTime(this.createTime);
                        pointEntity.setLongitude(String.valueOf(longitude));
                        pointEntity.setLatitude(String.valueOf(latitude));
                        pointEntity.setRecorder(userName);
                        pointEntity.setCaptain(this.scaptain);
                        pointEntity.setSurfaceElevation(surfaceElevation.getText().toString());
                        pointEntity.setDepthOfWater(depthOfWater.getText().toString());
                        pointEntity.setZjxh(zjxh.getText().toString());
                        pointEntity.setZjbh(zjbh.getText().toString());
                        // Edit path: a loaded isUpdate of 1 or 2 is saved as 2, and any other
                        // value as 0. addFiles runs before updatePoint, so the entity already
                        // carries its folder name and accessory list when it is written.
                        if (nativePointId != 0) {
                            if (this.pointEntity.getIsUpdate() == 1) {
                                pointEntity.setIsUpdate(2);
                            } else if (this.pointEntity.getIsUpdate() == 2) {
                                pointEntity.setIsUpdate(2);
                            } else {
                                pointEntity.setIsUpdate(0);
                            }
                            addFiles(pointEntity);
                            pointEntity.setId(nativePointId);
                            pointEntity.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));
                            DBInitBasicsData.dbPoint.updatePoint(pointEntity);
                            Toast.makeText(getApplicationContext(), "修改成功", Toast.LENGTH_SHORT).show();
                        } else {
                            // New path: a point with the same code in the same project blocks the
                            // insert. This return comes before addFiles, so no folders or files
                            // are created for the duplicate.
                            DBPointEntity dbPointEntity = DBInitBasicsData.dbPoint.queryPointId(String.valueOf(projectId), pointCode);
                            if (dbPointEntity != null) {
                                Toast.makeText(getApplicationContext(), "堪探点已经存在，不可重复添加", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            pointEntity.setIsUpdate(0);
                            addFiles(pointEntity);
                            DBInitBasicsData.dbPoint.addPoint(pointEntity);
                            Toast.makeText(getApplicationContext(), "新增成功", Toast.LENGTH_SHORT).show();
                        }

                        // Reached after either an update or an insert.
                        withResult();

                    } else {
                        // Height is the only numeric field required here. Surface elevation, water
                        // depth, zjxh, zjbh and captain may be saved empty.
                        Toast.makeText(getApplicationContext(), "勘探点高程(m)不能为空", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "定位失败,不能保存", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.temp:
                finish();
                break;
            case R.id.iv_title_right:// 打开照相机
                // Opens the camera screen. The owner id is sent only when an existing point is
                // being edited.
                intent = new Intent(this, PhotographActivity.class);
                intent.putExtra("fatherType", Commons.FATHER_TYPE[0]);
                if (nativePointId != 0) {
                    intent.putExtra("fatherId", nativePointId);
                }
                startActivityForResult(intent, 309);
                break;
            case R.id.exploratory_point_detail_spinner:
                // The bottom sheet is built with cancelable and cancel-on-outside-touch turned
                // off. Each item sets its label, its code 1 to 9 as the tag and the dark text
                // colour, matching the codes onCreate maps back from a stored point.
                new BottomSheetDialog(this)
                        .init()
                        .setTitle("请选择勘探点类型")
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .addSheetItem("鉴别孔", new BottomSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                TypeSpinner.setTag(1);
                                TypeSpinner.setText("鉴别孔");
                                TypeSpinner.setTextColor(Color.parseColor("#111111"));
                            }
                        })
                        .addSheetItem("取土试样钻孔", new BottomSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                TypeSpinner.setTag(2);
                                TypeSpinner.setText("取土试样钻孔");
                                TypeSpinner.setTextColor(Color.parseColor("#111111"));
                            }
                        })
                        .addSheetItem("取土标贯钻孔", new BottomSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                TypeSpinner.setTag(3);
                                TypeSpinner.setText("取土标贯钻孔");
                                TypeSpinner.setTextColor(Color.parseColor("#111111"));
                            }
                        })
                        .addSheetItem("标准贯入试验孔", new BottomSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                TypeSpinner.setTag(4);
                                TypeSpinner.setText("标准贯入试验孔");
                                TypeSpinner.setTextColor(Color.parseColor("#111111"));
                            }
                        })
                        .addSheetItem("小螺旋钻", new BottomSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                TypeSpinner.setTag(5);
                                TypeSpinner.setText("小螺旋钻");
                                TypeSpinner.setTextColor(Color.parseColor("#111111"));
                            }
                        })
                        .addSheetItem("波速测试孔", new BottomSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                TypeSpinner.setTag(6);
                                TypeSpinner.setText("波速测试孔");
                                TypeSpinner.setTextColor(Color.parseColor("#111111"));
                            }
                        })
                        .addSheetItem("静力触探试验孔", new BottomSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                TypeSpinner.setTag(7);
                                TypeSpinner.setText("静力触探试验孔");
                                TypeSpinner.setTextColor(Color.parseColor("#111111"));
                            }
                        })
                        .addSheetItem("动力触探试验孔", new BottomSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                TypeSpinner.setTag(8);
                                TypeSpinner.setText("动力触探试验孔");
                                TypeSpinner.setTextColor(Color.parseColor("#111111"));
                            }
                        })
                        .addSheetItem("取样动探孔", new BottomSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                TypeSpinner.setTag(9);
                                TypeSpinner.setText("取样动探孔");
                                TypeSpinner.setTextColor(Color.parseColor("#111111"));
                            }
                        })
                        .show();
                break;
            default:
                break;
        }

    }

    private void withResult() {
        // Result code 102 tells the calling screen that a point was added or changed.
        setResult(102);
        finish();
    }

    /**
     * 重新定义这些图片和视频保存到App目录下的对应关系
     */
    private void addFiles(DBPointEntity pointEntity) {
        // Copies new accessories into the point's folder and attaches every accessory to the
        // entity. For example, user 7 and code ZK01 give the folder "7_ZK01" under
        // FileUtils.BASEPATH, with IMAGES and VIDEOS subfolders created inside it.
        String fileName = userId + "_" + pointCode;//添加图片视频文件夹的名称与用户id和钻孔编号有关
        FileUtils.creatDirectory(FileUtils.BASEPATH + "/" + fileName);
        FileUtils.creatDirectory(FileUtils.BASEPATH + "/" + fileName + FileUtils.IMAGES);
        FileUtils.creatDirectory(FileUtils.BASEPATH + "/" + fileName + FileUtils.VIDEOS);

        // 图片
        pointEntity.setAccDirName(fileName);
        if (Commons.accessory.getImages() != null && Commons.accessory.getImages().size() > 0) {
            for (int i = 0; i < Commons.accessory.getImages().size(); i++) {
                // An id of 0 marks an accessory that is not yet in the database. Only those
                // entries are copied; entries loaded in onCreate keep their existing paths.
                if (Commons.accessory.getImages().get(i).getId() == 0) {// 这里对新添加的进行编辑区分
                    fileName = "IMG_" + pointCode + "_" + RandomNumberUtils.generateNumber();
                    // The image file is rebuilt by decoding the thumbnail path (relative to
                    // BASEPATH) and saving it as a bitmap in the images folder. The new store path
                    // is also relative to BASEPATH, for example "/7_ZK01" + IMAGES +
                    // "/IMG_ZK01_<n>.JPEG".
                    FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getImages().get(i).getThumbnailPath()), FileUtils.BASEPATH + "/" + pointEntity.getAccDirName() + FileUtils.IMAGES, fileName);
                    Commons.accessory.getImages().get(i).setStorePath("/" + pointEntity.getAccDirName() + FileUtils.IMAGES + "/" + fileName + ".JPEG");
                    Commons.accessory.getImages().get(i).setIsSave(1);
                    // For a new point nativePointId is 0, so the point link set here is 0.
                    Commons.accessory.getImages().get(i).setPoint(nativePointId);
                    Commons.accessory.getImages().get(i).setFatherType(Commons.FATHER_TYPE[0]);
                }
            }
        }
        // 视频
        if (Commons.accessory.getVideos() != null && Commons.accessory.getVideos().size() - 1 > 0) {
            for (int i = 0; i < Commons.accessory.getVideos().size() - 1; i++) {
                if (Commons.accessory.getVideos().get(i).getId() == 0) {
                    fileName = "VIDEO_" + pointCode + "_" + RandomNumberUtils.generateNumber2();
                    // The video is copied from its current store path before the next line
                    // overwrites that path, so these two lines must stay in this order. The
                    // thumbnail is then saved beside the video under the same base name with
                    // ".JPEG".
                    FileUtils.saveVideo(Commons.accessory.getVideos().get(i).getStorePath(), FileUtils.BASEPATH + "/" + pointEntity.getAccDirName() + FileUtils.VIDEOS, fileName);
                    Commons.accessory.getVideos().get(i).setStorePath("/" + pointEntity.getAccDirName() + FileUtils.VIDEOS + "/" + fileName + ".mp4");
                    FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getVideos().get(i).getThumbnailPath()), FileUtils.BASEPATH + "/" + pointEntity.getAccDirName() + FileUtils.VIDEOS, fileName);
                    Commons.accessory.getVideos().get(i).setThumbnailPath("/" + pointEntity.getAccDirName() + FileUtils.VIDEOS + "/" + fileName + ".JPEG");
                    Commons.accessory.getVideos().get(i).setIsSave(1);
                    Commons.accessory.getVideos().get(i).setPoint(nativePointId);
                    Commons.accessory.getVideos().get(i).setFatherType(Commons.FATHER_TYPE[0]);
                }
            }
        }
        // Both complete lists are attached, including entries copied in earlier sessions and the
        // last video entry that the loop above skips.
        pointEntity.files.addAll(Commons.accessory.getImages());
        pointEntity.files.addAll(Commons.accessory.getVideos());

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // Runs only when a screen started with request 309 returns 903. The video list, reached
        // through the image adapter's accessory field, is sorted by type in ascending order, then
        // both grids are redrawn.
        if (requestCode == 309 && resultCode == 903) {
            // 视频根据type排序
            myGridViewAdapterImages.accessory.getVideos().sort((o1, o2) -> Double.compare(o1.getType(), o2.getType()));
            myGridViewAdapterImages.notifyDataSetChanged();
            myGridViewAdapterVideos.notifyDataSetChanged();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each lifecycle override here calls the superclass first and then forwards to mapView,
        // which does not receive these callbacks by itself.
        mapView.onResume();
    }

    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the map view after the activity is torn down; the map must not be used after
        // this call.
        mapView.onDestroy();
    }

}
