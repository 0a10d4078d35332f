/*
 * Edit screen for one rock-and-soil layer record at a survey point. It fills the form, lets the
 * user pick the naming, origin and age through chooser screens, checks the depths against the
 * point's other layers, and writes the record with its photo and video attachments. Setup runs
 * when setContentView is called, which runs initView, initClick and initData in that order. Images
 * and videos live in the shared Commons.accessory holder: initData resets it, displayAll fills it
 * from the database, both grid adapters read it, and saveImagesAndVideos copies its items into the
 * record directory before saveOrUpdateEntity attaches them. Each chooser button shows a grey
 * placeholder until a value is set, and checks and saves compare the button text with that
 * placeholder to tell an unset choice apart.
 */
package com.velbedex.smartrockdatamanagementsystem.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.velbedex.smartrockdatamanagementsystem.R;
import com.velbedex.smartrockdatamanagementsystem.adapter.MyGridViewAdapter;
import com.velbedex.smartrockdatamanagementsystem.common.Commons;
import com.velbedex.smartrockdatamanagementsystem.db.DBInitBasicsData;
import com.velbedex.smartrockdatamanagementsystem.entity.DBAccessoryEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.DBPointEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.RockSoilObject;
import com.velbedex.smartrockdatamanagementsystem.entity.SpinnerEntity;
import com.velbedex.smartrockdatamanagementsystem.myview.MultipleChoice;
import com.velbedex.smartrockdatamanagementsystem.myview.MyEditText;
import com.velbedex.smartrockdatamanagementsystem.myview.MyGridView;
import com.velbedex.smartrockdatamanagementsystem.utils.CustomUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.DateUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.FileUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.NavigationBarUtil;
import com.velbedex.smartrockdatamanagementsystem.utils.RandomNumberUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 地质描述-记录岩土
 */
public class RecordYTBasicActivity extends BasicActivity implements View.OnClickListener , AMapLocationListener {

   // 按钮1
    public Button button_record_number;
    /**
     * Depth fields accept at most two digits after the decimal point; the watchers added in
     * initClick enforce this.
     */
    public EditText start_deep_edittext;
    public EditText end_deep_edittext;
    //岩土定名
    public Button naming_of_rock_and_soil_button;
    //地质成因
    public Button geological_origin_button;
    //地质年代
    public Button geologic_age_button;
    public Button button2;
    private Button button3;
    //地质描叙
    public MyEditText soil_description;
    //记录编号
    public EditText record_number;
    //距离
    public EditText offsetDistance;

    public int projectId;
    public String projectCode;
    public int pointId;
    /**
     * Local database id of the record being edited, or 0 for a new record. This one value decides
     * insert versus update in saveOrUpdateEntity, which row sdVerification skips, and whether
     * camera screens get a fatherId.
     */
    public int nativeRecordId;
    /**
     * Taken from the loaded record in displayAll and written back as the record id on save, so it
     * stays 0 unless displayAll ran.
     */
    public int serverRecordId;//服务器记录Id
    /**
     * Passed through to the camera and dialog screens and returned in the result Intent; the saved
     * record itself always gets Commons.FATHER_TYPE[2] instead.
     */
    public int recordType;
    //记录岩土数据对象
    public RockSoilObject entity = null;
    /**
     * Stored copy of the record being edited; saveOrUpdateEntity reads its upload flag and save
     * time, so it must be set before an existing record is saved.
     */
    public RockSoilObject recordYTEntity;
    /**
     * Type filter passed unchanged to every chooser, to the attribute copy in onClick and to the
     * option lookups in saveOrUpdateEntity.
     */
    public String typeName;

    public MultipleChoice mcDzcy;
    public StringBuffer sbDzcy;

    //添加多个图片
    public MyGridView ivGv;
    public MyGridView videoGv;
    public MyGridViewAdapter myGridViewAdapterImages;
    public MyGridViewAdapter myGridViewAdapterVideos;

    public Context context;
    public String strRecordCode;
    public String accDirName;

    //记录编号序号
    public int recordCodeNumber;

    public CustomUtils utils;
    public LinearLayout bottom_linearLayout;

    public TextView commit,cancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Setup runs here rather than in onCreate so that findViewById finds the views of the layout
     * just inflated; calling setContentView again would repeat setup and reset the shared
     * attachment holder.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);

        initView();
        initClick();
        initData();
    }

    /**
     * Looks up every form view by id, so the layout given to setContentView must contain all of
     * them, or later calls on a missing view throw a NullPointerException.
     */
    public void initView() {
        button_record_number = findViewById(R.id.button_record_number);
        start_deep_edittext = findViewById(R.id.start_deep_edittext);
        end_deep_edittext = findViewById(R.id.end_deep_edittext);
        button2 = findViewById(R.id.button2);
        naming_of_rock_and_soil_button = findViewById(R.id.naming_of_rock_and_soil_button);
        geological_origin_button = findViewById(R.id.geological_origin_button);
        geologic_age_button = findViewById(R.id.geologic_age_button);
        record_number = findViewById(R.id.record_number);
        offsetDistance = findViewById(R.id.Offset_distance);
        soil_description = findViewById(R.id.soil_description);
        button3 = findViewById(R.id.button3);
        ivGv = findViewById(R.id.iv_gv);
        videoGv =  findViewById(R.id.video_gv);

        bottom_linearLayout = findViewById(R.id.bottom_linearLayout);

        commit = findViewById(R.id.sure);
        cancel = findViewById(R.id.temp);

        // The title bar's right-hand action is hidden, so the iv_title_right branch in onClick
        // only runs if the view is shown again.
        right.setVisibility(View.GONE);
        // On devices with an on-screen navigation bar the bottom buttons are lifted by 115 so the
        // bar does not cover them; the margin is in raw pixels, not density-independent units.
        if(NavigationBarUtil.hasNavigationBar(this)){
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) bottom_linearLayout.getLayoutParams();
            linearParams.bottomMargin = 115;
            bottom_linearLayout.setLayoutParams(linearParams);
        }

    }

    /**
     * Routes all buttons to onClick, adds item handlers for the two grids, and adds decimal
     * trimming to both depth fields.
     */
    public void initClick() {
        back.setOnClickListener(this);
        rlTitleSelect.setOnClickListener(this);
        right.setOnClickListener(this);

        button_record_number.setOnClickListener(this);
        naming_of_rock_and_soil_button.setOnClickListener(this);
        geological_origin_button.setOnClickListener(this);
        geologic_age_button.setOnClickListener(this);
        button2.setOnClickListener(this);
        button3.setOnClickListener(this);

        commit.setOnClickListener(this);
        cancel.setOnClickListener(this);

        //添加图片
        ivGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Every grid item is a DBAccessoryEntity. Tapping an image opens the fullscreen
                // viewer with its stored path, thumbnail path and isSave flag, and request code
                // 309 brings the result back to onActivityResult.
                DBAccessoryEntity accessoryEntity = (DBAccessoryEntity) adapterView.getItemAtPosition(i);

                Intent intent = new Intent(context, ImageAndVideoFullscreen.class);
                intent.putExtra("path", accessoryEntity.getStorePath());
                intent.putExtra("thumbnailpath", accessoryEntity.getThumbnailPath());
                intent.putExtra("type", accessoryEntity.getType());
                intent.putExtra("isSave", accessoryEntity.getIsSave());
                startActivityForResult(intent, 309);
            }
        });

        videoGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                DBAccessoryEntity accessoryEntity = (DBAccessoryEntity) adapterView.getItemAtPosition(i);
                // A video-grid item of type 3 opens the camera screen instead of a stored file.
                // fatherId is only sent when an existing record is edited, so a new record's
                // captures are not tied to a row yet.
                if (accessoryEntity.getType() == 3) {
                    Intent intent = new Intent(RecordYTBasicActivity.this, PhotographActivity.class);
                    intent.putExtra("fatherType", recordType);
                    if (nativeRecordId != 0) {
                        intent.putExtra("fatherId", nativeRecordId);
                    }
                    intent.putExtra("pointId", pointId);
                    startActivityForResult(intent, 309);
                } else {
                    // Other video items open the fullscreen viewer; unlike the image branch, no
                    // thumbnail path is passed.
                    Intent intent = new Intent(context, ImageAndVideoFullscreen.class);
                    intent.putExtra("path", accessoryEntity.getStorePath());
                    intent.putExtra("type", accessoryEntity.getType());
                    intent.putExtra("isSave", accessoryEntity.getIsSave());
                    startActivityForResult(intent, 309);
                }
            }
        });

        //初始深度
        start_deep_edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trims a third fractional digit as it is typed. For "1.234" the dot is at index 1
                // and 5 - 1 - 1 = 3 digits follow, so delete(4, 5) leaves "1.23".
                String ss = s.toString();
                //删除“.”后面超过2位后的数据
                if (ss.contains(".")) {
                    int index = ss.indexOf(".");
                    // A leading dot (index 0) skips trimming, so ".123" stays as typed;
                    // sdVerification later parses whatever text remains.
                    if (index <= 0) {//第一个字不能是“.”
                        return;
                    }
                    if (ss.length() - index - 1 > 2) {
                        // Only one character is removed per call, but deleting from the Editable
                        // fires the watcher again, so a pasted "1.2345" becomes "1.235" and then
                        // "1.23".
                        s.delete(index + 3, index + 4);
                    }
                }
            }
        });

        //终止深度
        end_deep_edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same two-decimal trimming as the start depth field, with the same leading-dot
                // exception.
                String ss = s.toString();
                //删除“.”后面超过2位后的数据
                if (ss.contains(".")) {
                    int index = ss.indexOf(".");
                    if (index <= 0) {//第一个字不能是“.”
                        return;
                    }
                    if (ss.length() - index - 1 > 2) {
                        s.delete(index + 3, index + 4);
                    }
                }
            }
        });
    }

    /**
     * Resets the choosers to placeholders, reads the launch extras, proposes a record code and
     * start depth, clears the shared attachment holder, and fills the offset and grids. displayAll
     * is not called here; it appends to the holder this method resets, so its data survives only
     * if it runs afterwards.
     */
    public void initData() {
        utils = new CustomUtils(userId, RecordYTBasicActivity.this);

        //偏移距离
        offsetDistance.setFocusable(false);

        // Grey placeholder texts mark an unset choice; display, onClick, checkCommit and
        // saveOrUpdateEntity all compare against these exact strings.
        button_record_number.setText("选择并关联");
        button_record_number.setTextColor(Color.parseColor("#a3a3a3"));

        naming_of_rock_and_soil_button.setText("请选择");
        naming_of_rock_and_soil_button.setTextColor(Color.parseColor("#a3a3a3"));

        geological_origin_button.setText("请选择");
        geological_origin_button.setTextColor(Color.parseColor("#a3a3a3"));

        geologic_age_button.setText("请选择");
        geologic_age_button.setTextColor(Color.parseColor("#a3a3a3"));

        // Missing extras default to 0 (or null for strings), so a launch without recordId always
        // starts a new record.
        nativeRecordId = getIntent().getIntExtra("recordId",0);
        pointId = getIntent().getIntExtra("pointId", 0);

        projectId = getIntent().getIntExtra("projectId", 0);
        projectCode = getIntent().getStringExtra("projectCode");
        accDirName = getIntent().getStringExtra("accDirName");

        recordType = getIntent().getIntExtra("recordType", 0);

        // Only a new record gets a proposed code: the highest stored code number at this point
        // plus one. For example, a stored maximum of 4 gives "YT-5".
        if (nativeRecordId == 0) {
            //如果是项目管理分组长查看所有地层点
            if(isRoleXMFZL()){
                recordCodeNumber = DBInitBasicsData.dbRockSoilYT.getRecordCodeNumber2(pointId) + 1;
            }else{
                recordCodeNumber = DBInitBasicsData.dbRockSoilYT.getRecordCodeNumber(userId, pointId) + 1;
            }
            record_number.setText("YT-" + recordCodeNumber);
        }

        // The start depth is prefilled for new and edited records alike, using the value the depth
        // query returns under the same role rule. String.valueOf writes 3.5 as "3.5" and 0 as
        // "0.0".
        double max;
        //如果是项目管理分组长查看所有地层点
        if(isRoleXMFZL()){
            max = DBInitBasicsData.dbRockSoilYT.getRecordYTMaxDeep2(pointId);
        }else{
            max = DBInitBasicsData.dbRockSoilYT.getRecordYTMaxDeep(pointId, userId);
        }

        start_deep_edittext.setText(String.valueOf(max));

        // Clears the shared attachment holder before the grids are bound, so attachments left from
        // an earlier screen do not show up here.
        Commons.accessory.init();

        //需要定位，获取距离
        getLocation();
        // The offset is computed now from the current coordinates and again in onLocationChanged
        // when a new fix arrives.
        getOffsetDistance();
        initGridView();
    }

    /**
     * Loads a stored record into the text fields and appends its attachments to the shared holder;
     * the chooser buttons are filled separately by display. Run it after initData, whose init call
     * would otherwise wipe the attachments.
     */
    public void displayAll(RockSoilObject entity) {
        serverRecordId = entity.getRecordId();
        start_deep_edittext.setText(entity.getStartDeep());
        end_deep_edittext.setText(entity.getEndDeep());
        record_number.setText(entity.getCode());
        soil_description.setText(entity.getDescription());
        offsetDistance.setText(entity.getOffset());

        // Keeps the stored sequence number, so saving an edit writes back the original number
        // rather than a newly proposed one.
        recordCodeNumber = entity.getRecordCodeNumber();

        // Attachments are looked up by the local id, father type FATHER_TYPE[2] and accessory
        // type: index 0 for images and index 1 for videos.
        List<DBAccessoryEntity> images = dbAccessory.getAccessoryByIdAndType(nativeRecordId, Commons.FATHER_TYPE[2], Commons.ACCESSORY_TYPE[0]);
        if (images != null && images.size() > 0) {
            Commons.accessory.getImages().addAll(images);
        }

        List<DBAccessoryEntity> videos = dbAccessory.getAccessoryByIdAndType(nativeRecordId, Commons.FATHER_TYPE[2], Commons.ACCESSORY_TYPE[1]);
        if (videos != null && videos.size() > 0) {
            Commons.accessory.getVideos().addAll(videos);
            // Videos are ordered by ascending numeric type, the same order onActivityResult
            // restores after the camera returns.
            Commons.accessory.getVideos().sort((o1, o2) -> Double.compare(o1.getType(), o2.getType()));
        }
    }

    /**
     * Both adapters are built on the one shared holder and differ only in the mode argument: 0 for
     * the image grid and 1 for the video grid.
     */
    public void initGridView() {
        myGridViewAdapterImages = new MyGridViewAdapter(this, 0, Commons.accessory);
        ivGv.setAdapter(myGridViewAdapterImages);

        myGridViewAdapterVideos = new MyGridViewAdapter(this, 1, Commons.accessory);
        videoGv.setAdapter(myGridViewAdapterVideos);
    }

    //自动获取偏移距离
    public void getOffsetDistance() {
        // The offset stays 0 when the point is not found, shown as "0.00 m".
        double juli = 0;
        DBPointEntity pointEntity = DBInitBasicsData.dbPoint.getPointById(String.valueOf(pointId));
        if (pointEntity != null) {

            // The point's stored coordinates are strings and are parsed here; the device
            // coordinates come from the latest location update.
            double lat1 = Double.valueOf(pointEntity.getLatitude());
            double lon1 = Double.valueOf(pointEntity.getLongitude());
            double lat2 = latitude;
            double lon2 = longitude;

            juli = getDistance(lat1, lon1, lat2, lon2);
        }
        // The pattern keeps exactly two decimals and at least one integer digit, so 3.14159 shows
        // as "3.14 m" and 0.5 as "0.50 m".
        DecimalFormat fnum = new DecimalFormat("######0.00");
        offsetDistance.setText(fnum.format(juli) + " m");
    }

    /**
     * Puts copied or stored attribute values onto the four chooser buttons and the description; a
     * null entity leaves the form unchanged.
     */
    public void display(RockSoilObject entity) {
        if (entity != null) {
            // A value counts as set only when it is non-null, non-empty and not the placeholder.
            // Otherwise the button reverts to the grey placeholder, so a missing attribute clears
            // an earlier choice.
            if (entity.getLevelCode() != null && entity.getLevelCode().length() > 0 && !entity.getLevelCode().equals("选择并关联")) {
                button_record_number.setText(entity.getLevelCode());
                button_record_number.setTextColor(Color.parseColor("#111111"));
            } else {
                button_record_number.setText("选择并关联");
                button_record_number.setTextColor(Color.parseColor("#a3a3a3"));
            }
            if (entity.getRsname() != null && entity.getRsname().length() > 0 && !entity.getRsname().equals("请选择")) {
                naming_of_rock_and_soil_button.setText(entity.getRsname());
                naming_of_rock_and_soil_button.setTextColor(Color.parseColor("#111111"));
            } else {
                naming_of_rock_and_soil_button.setText("请选择");
                naming_of_rock_and_soil_button.setTextColor(Color.parseColor("#a3a3a3"));
            }
            if (entity.getCausesName() != null && entity.getCausesName().length() > 0 && !entity.getCausesName().equals("请选择")) {
                geological_origin_button.setText(entity.getCausesName());
                geological_origin_button.setTextColor(Color.parseColor("#111111"));
            } else {
                geological_origin_button.setText("请选择");
                geological_origin_button.setTextColor(Color.parseColor("#a3a3a3"));
            }
            if (entity.getAgeName() != null && entity.getAgeName().length() > 0 && !entity.getAgeName().equals("请选择")) {
                geologic_age_button.setText(entity.getAgeName());
                geologic_age_button.setTextColor(Color.parseColor("#111111"));
            } else {
                geologic_age_button.setText("请选择");
                geologic_age_button.setTextColor(Color.parseColor("#a3a3a3"));
            }
            // The description is overwritten even when empty, so copying attributes via button2
            // clears any typed description.
            soil_description.setText(entity.getDescription());
        }
    }

    /**
     * Title actions and form buttons share this dispatcher; ids without a case fall through to
     * default and are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            // Switching the record type opens the type dialog with the current project, point and
            // directory extras and closes this screen, so unsaved input is dropped.
            case R.id.rl_select_title:
                Intent intent = new Intent();
                intent.setClass(context, YTDialogActivity.class);
                intent.putExtra("serversId", getIntent().getIntExtra("serversId", 0));
                intent.putExtra("projectId", projectId);
                intent.putExtra("projectCode", projectCode);
                intent.putExtra("pointId", pointId);
                intent.putExtra("accDirName", accDirName);
                intent.putExtra("recordType", recordType);
                startActivity(intent);
                finish();
                break;
            // Opens the camera screen for this record; as in the video grid, fatherId is only sent
            // for an existing record.
            case R.id.iv_title_right:
                Intent titleIntent = new Intent(this, PhotographActivity.class);
                titleIntent.putExtra("fatherType", recordType);
                if (nativeRecordId != 0) {
                    titleIntent.putExtra("fatherId", nativeRecordId);
                }
                titleIntent.putExtra("pointId", pointId);
                startActivityForResult(titleIntent, 309);
                break;
            case R.id.naming_of_rock_and_soil_button:
                //命名
                Intent rdmIntent = new Intent(this, CustomDialogActivity3.class);
                // Each chooser gets a title, the option-group resource, the type filter and the
                // current choice ("" while the placeholder shows). Its request code equals the
                // returnResultCode extra and is handled in onActivityResult.
                rdmIntent.putExtra("title", "请选择岩土定名");
                rdmIntent.putExtra("strTitle", getResources().getString(R.string.ytdm));
                rdmIntent.putExtra("typeName", typeName);
                rdmIntent.putExtra("state", false);

                if (naming_of_rock_and_soil_button != null && naming_of_rock_and_soil_button.getText() != null
                        && naming_of_rock_and_soil_button.getText().toString() != null && naming_of_rock_and_soil_button.getText().toString().length() > 0
                        && !naming_of_rock_and_soil_button.getText().toString().equals("请选择")) {
                    rdmIntent.putExtra("value", naming_of_rock_and_soil_button.getText().toString());
                } else {
                    rdmIntent.putExtra("value", "");
                }
                rdmIntent.putExtra("returnResultCode", 100);//回传值
                startActivityForResult(rdmIntent, 100);
                break;
            case R.id.geological_origin_button:
                //成因
                Intent cyIntent = new Intent(this, CustomDialogActivity3.class);
                cyIntent.putExtra("title", "请选择地质成因");
                cyIntent.putExtra("strTitle", getResources().getString(R.string.dzcy));
                cyIntent.putExtra("typeName", typeName);
                // The origin chooser is the only one launched with state true, and its value is
                // later resolved with selectItems2 rather than selectItem2.
                cyIntent.putExtra("state", true);

                if (geological_origin_button != null && geological_origin_button.getText() != null
                        && geological_origin_button.getText().toString() != null && geological_origin_button.getText().toString().length() > 0
                        && !geological_origin_button.getText().toString().equals("请选择")) {
                    cyIntent.putExtra("value", geological_origin_button.getText().toString());
                } else {
                    cyIntent.putExtra("value", "");
                }
                cyIntent.putExtra("returnResultCode", 200);//回传值
                startActivityForResult(cyIntent, 200);
                break;
            case R.id.geologic_age_button:
                //年代
                Intent ndIntent = new Intent(this, CustomDialogActivity3.class);
                ndIntent.putExtra("title", "请选择地质年代");
                ndIntent.putExtra("strTitle", getResources().getString(R.string.dznd));
                ndIntent.putExtra("typeName", typeName);
                ndIntent.putExtra("state", false);

                if (geologic_age_button != null && geologic_age_button.getText() != null
                        && geologic_age_button.getText().toString() != null && geologic_age_button.getText().toString().length() > 0
                        && !geologic_age_button.getText().toString().equals("请选择")) {
                    ndIntent.putExtra("value", geologic_age_button.getText().toString());
                } else {
                    ndIntent.putExtra("value", "");
                }
                ndIntent.putExtra("returnResultCode", 201);//回传值
                startActivityForResult(ndIntent, 201);
                break;
            case R.id.button2:
                // Copies attributes from an earlier record of this user, point and type into
                // entity, the same object saveOrUpdateEntity later fills, so this copy becomes the
                // base of the next save.
                entity = DBInitBasicsData.dbRockSoilYT.getRecordYTAttribute(userId, pointId, typeName);
                if(entity != null){
                    // The record id, description and files are cleared so that no server id, text
                    // or attachments carry over from the source record.
                    entity.setRecordId(0);
                    entity.setDescription("");
                    if (entity.getFiles() != null && entity.getFiles().size() > 0) {
                        entity.getFiles().clear();
                    }
                    display(entity);
                }else{
                    // Shown when there is no earlier record to copy; entity is then left null.
                    Toast.makeText(this,"没有可用的属性",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.temp:
                //取消按钮
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Returns true when the form is not ready. The first missing field, checked in the order level
     * code, start depth, end depth, record code, is reported, and checking stops there.
     */
    public boolean checkCommit(){
        if (button_record_number.getText() == null || button_record_number.getText().length() <= 0 || button_record_number.getText().toString().equals("选择并关联")) {
            Toast.makeText(context, "地层编号不能为空", Toast.LENGTH_SHORT).show();
            return true;
        }

        // Only emptiness is checked here; number format and depth order are checked in
        // sdVerification.
        if(TextUtils.isEmpty(start_deep_edittext.getText().toString())){
            Toast.makeText(context, "初始深度不能为空", Toast.LENGTH_SHORT).show();
            return true;
        }

        if(TextUtils.isEmpty(end_deep_edittext.getText().toString())){
            Toast.makeText(context,"终止深度不能为空",Toast.LENGTH_SHORT).show();
            return true;
        }

        if(TextUtils.isEmpty(record_number.getText().toString())){
            Toast.makeText(context,"记录编号不能为空",Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }

    //深度校验
    public boolean sdVerification() {
        //验证起始深度大于终止深度
        double startDeep;
        // Returns true when the depths are usable: both parse as numbers, start is less than end,
        // and the interval overlaps no other layer this user recorded at the point.
        double endDeep;
        try {
            // Empty text also lands in the catch, because parsing "" throws NumberFormatException.
            startDeep = Double.valueOf(start_deep_edittext.getText().toString());
            endDeep = Double.valueOf(end_deep_edittext.getText().toString());
        } catch (NumberFormatException e) {
            Toast.makeText(this, "深度格式不正确", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Equal depths are rejected as well, for example 2.0 to 2.0.
        if (startDeep >= endDeep) {
            Toast.makeText(this, "终止深度必须大于起始深度", Toast.LENGTH_SHORT).show();
            return false;
        }

        List<RockSoilObject> listYT = new ArrayList();
        // Only this user's layers at the point are compared, whatever the role, unlike the code
        // and start-depth queries in initData.
        List<RockSoilObject> list = DBInitBasicsData.dbRockSoilYT.getRockSoilYTListByUserId(userId, pointId);
        if (list != null && list.size() > 0) {
            listYT.addAll(list);
        }

        // When editing, the record's own stored row is removed from the list so it is not compared
        // with itself; only the first row whose id matches nativeRecordId is removed.
        if (nativeRecordId != 0) {
            for (int i = 0; i < listYT.size(); i++) {
                if (listYT.get(i).getId() == nativeRecordId) {
                    listYT.remove(i);
                    break;
                }
            }
        }

        if (listYT.size() > 0) {
            for (int i = 0; i < listYT.size(); i++) {
                double sdst_ = Double.valueOf(listYT.get(i).getStartDeep());
                double sden = Double.valueOf(listYT.get(i).getEndDeep());

                // Intervals may touch but not overlap. With an existing layer from 0 to 2.5, a new
                // 2.5 to 4 passes because start >= 2.5, while 2 to 3 fails both tests and shows
                // SDMessage.
                if (startDeep >= sden || endDeep <= sdst_) {

                } else {
                    Toast.makeText(context, SDMessage, Toast.LENGTH_SHORT).show();
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Copies the form into entity and inserts or updates it together with its attachments. entity
     * must already be non-null, and recordYTEntity too when editing; checkCommit and
     * sdVerification are not repeated here.
     */
    public void saveOrUpdateEntity() {
        //按钮点击
        if (button_record_number.getText() != null && button_record_number.getText().length() > 0 && !button_record_number.getText().toString().equals("选择并关联")) {
            entity.setLevelCode(button_record_number.getText().toString());
        } else {
            entity.setLevelCode("");
        }

        //获取岩土名称
        SpinnerEntity spinnerEntity = null;
        if (naming_of_rock_and_soil_button != null && naming_of_rock_and_soil_button.getText() != null
                && naming_of_rock_and_soil_button.getText().toString() != null && naming_of_rock_and_soil_button.getText().toString().length() > 0
                && !naming_of_rock_and_soil_button.getText().toString().equals("请选择")) {
            // Button texts are resolved to option entities within the option group and type, and
            // the stored value is the entity's dbName, not the button text; an unset button is
            // looked up with "".
            spinnerEntity = selectItem2(getResources().getString(R.string.ytdm), typeName, naming_of_rock_and_soil_button.getText().toString());
        } else {
            spinnerEntity = selectItem2(getResources().getString(R.string.ytdm), typeName, "");
        }

        //获取地质成因
        SpinnerEntity spinnerEntity2 = null;
        if (geological_origin_button != null && geological_origin_button.getText() != null
                && geological_origin_button.getText().toString() != null && geological_origin_button.getText().toString().length() > 0
                && !geological_origin_button.getText().toString().equals("请选择")) {
            spinnerEntity2 = selectItems2(getResources().getString(R.string.dzcy), typeName, geological_origin_button.getText().toString());
        } else {
            spinnerEntity2 = selectItems2(getResources().getString(R.string.dzcy), typeName, "");
        }

        //获取地质年代
        SpinnerEntity spinnerEntity3 = null;
        if (geologic_age_button != null && geologic_age_button.getText() != null
                && geologic_age_button.getText().toString() != null && geologic_age_button.getText().toString().length() > 0
                && !geologic_age_button.getText().toString().equals("请选择")) {
            spinnerEntity3 = selectItem2(getResources().getString(R.string.dznd), typeName, geologic_age_button.getText().toString());
        } else {
            spinnerEntity3 = selectItem2(getResources().getString(R.string.dznd), typeName, "");
        }

        // The server id from displayAll is written back, replacing the 0 that button2 sets on a
        // copied entity.
        entity.setRecordId(serverRecordId);
        entity.setPoint(pointId);
        entity.setUserId(userId);
        entity.setStartDeep(start_deep_edittext.getText().toString());
        entity.setEndDeep(end_deep_edittext.getText().toString());
        entity.setTypeName(typeName);
        //岩土名称
        entity.setRsname(spinnerEntity.getDbName());
        //地质成因
        entity.setCausesName(spinnerEntity2.getDbName());
        //地质年代
        entity.setAgeName(spinnerEntity3.getDbName());
        entity.setCode(record_number.getText().toString());
        entity.setOffset(offsetDistance.getText().toString());
        entity.setDescription(soil_description.getText().toString());
        entity.setLatitude(String.valueOf(latitude));
        entity.setLongitude(String.valueOf(longitude));
        // Saved records always get FATHER_TYPE[2] as their type, the same type displayAll uses to
        // query attachments.
        entity.setRecordType(Commons.FATHER_TYPE[2]);
        entity.setIsTemplate(2);
        entity.setTemplate(0);
        entity.setDeleteFlag(0);
        entity.setRecordCodeNumber(recordCodeNumber);

        // Runs before the lists are added to files, so the added items already carry their new
        // relative paths and saved flag.
        saveImagesAndVideos();
        // files is appended to, not replaced, so any files already on entity are kept alongside
        // these.
        entity.files.addAll(Commons.accessory.getImages());
        entity.files.addAll(Commons.accessory.getVideos());

        // A new record starts with upload flag 0 and gets the current time, in DateUtils format 5,
        // as its save time.
        if (nativeRecordId == 0) {//新增
            entity.setIsUpdata(0);
            entity.setSaveTime(DateUtils.initFormatter(5).format(new Date()));
            DBInitBasicsData.dbRockSoilYT.addRecordYT(entity);
            Toast.makeText(getApplicationContext(), "新增成功", Toast.LENGTH_SHORT).show();
        } else {//修改
            // For an edit, a previous flag of 1 or 2 becomes 2 and any other value becomes 0; the
            // original save time is kept and only the update time is set to now.
            if (recordYTEntity.getIsUpdata() == 1) {
                entity.setIsUpdata(2);
            } else if (recordYTEntity.getIsUpdata() == 2) {
                entity.setIsUpdata(2);
            } else {
                entity.setIsUpdata(0);
            }

            entity.setId(nativeRecordId);
            entity.setSaveTime(recordYTEntity.getSaveTime());
            entity.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

            DBInitBasicsData.dbRockSoilYT.updateRecordYT(entity);
            Toast.makeText(getApplicationContext(), "修改成功", Toast.LENGTH_SHORT).show();
        }
    }

    public void colseActivity(){
        // Returns RESULT_OK with recordType to the launching screen and closes this one.
        Intent intent = new Intent();
        intent.putExtra("recordType", recordType);
        setResult(RESULT_OK, intent);
        finish();
    }

    public void colseActivity2() {
        // Resets the level-code button, makes the record code read-only, and sets an OK result
        // with recordId 0 but leaves the screen open; the launching screen receives the result
        // only when this one later finishes.
        button_record_number.setText("选择并关联");
        button_record_number.setTextColor(Color.parseColor("#a3a3a3"));
        record_number.setCursorVisible(false);
        record_number.setFocusable(false);
        record_number.setFocusableInTouchMode(false);

        Intent intent = new Intent();
        intent.putExtra("recordType", recordType);
        intent.putExtra("recordId", 0);
        setResult(RESULT_OK, intent);
    }

    //首先需要保存图片与视频并且添加到集合中，然后再填充文本框数据。
    public void saveImagesAndVideos() {
        // Unsaved attachments go under BASEPATH plus "/" + accDirName + "/" + userId + "_" +
        // strRecordCode, with image and video subfolders; for accDirName "P1", userId 7 and code
        // "YT-3" the relative part is "/P1/7_YT-3". Stored paths are kept relative to BASEPATH.
        String strSQLC = "/" + accDirName + "/" + userId + "_" + strRecordCode;
        FileUtils.creatDirectory(FileUtils.BASEPATH + strSQLC);
        FileUtils.creatDirectory(FileUtils.BASEPATH + strSQLC + FileUtils.IMAGES);
        FileUtils.creatDirectory(FileUtils.BASEPATH + strSQLC + FileUtils.VIDEOS);

        //保存图片
        if (Commons.accessory.getImages() != null && Commons.accessory.getImages().size() > 0) {
            for (int i = 0; i < Commons.accessory.getImages().size(); i++) {
                // Only items whose accessoryId is 0 are processed here; items with any other id
                // are left unchanged.
                if (Commons.accessory.getImages().get(i).getAccessoryId() == 0) {
                    String imageName = "IMG_" + strRecordCode + "_" + RandomNumberUtils.generateNumber();
                    // The image is written from its decoded thumbnail file under "IMG_", the
                    // record code and a random number, and its store path becomes the new relative
                    // .JPEG path.
                    FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getImages().get(i).getThumbnailPath()), FileUtils.BASEPATH + strSQLC + FileUtils.IMAGES, imageName);
                    Commons.accessory.getImages().get(i).setStorePath(strSQLC + FileUtils.IMAGES + "/" + imageName + ".JPEG");

                    Commons.accessory.getImages().get(i).setIsSave(1);
                    Commons.accessory.getImages().get(i).setPoint(pointId);
                    Commons.accessory.getImages().get(i).setFatherType(Commons.FATHER_TYPE[2]);
                }
            }
        }

        //保存视频（最后一项不处理）
        if (Commons.accessory.getVideos() != null && Commons.accessory.getVideos().size() > 0) {
            // The loop stops one short of the end, so the last video item is never copied or
            // marked saved.
            for (int j = 0; j < Commons.accessory.getVideos().size() - 1; j++) {
                if (Commons.accessory.getVideos().get(j).getAccessoryId() == 0) {
                    String videoName = "VIDEO_" + strRecordCode + "_" + RandomNumberUtils.generateNumber2();
                    // The video is copied from its current store path, and its thumbnail is saved
                    // beside it under the same base name, so the clip and its preview differ only
                    // in extension (.mp4 and .JPEG).
                    FileUtils.saveVideo(Commons.accessory.getVideos().get(j).getStorePath(), FileUtils.BASEPATH + strSQLC + FileUtils.VIDEOS, videoName);
                    Commons.accessory.getVideos().get(j).setStorePath(strSQLC + FileUtils.VIDEOS + "/" + videoName + ".mp4");

                    FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getVideos().get(j).getThumbnailPath()), FileUtils.BASEPATH + strSQLC + FileUtils.VIDEOS, videoName);
                    Commons.accessory.getVideos().get(j).setThumbnailPath(strSQLC + FileUtils.VIDEOS + "/" + videoName + ".JPEG");

                    Commons.accessory.getVideos().get(j).setIsSave(1);
                    Commons.accessory.getVideos().get(j).setPoint(pointId);
                    Commons.accessory.getVideos().get(j).setFatherType(Commons.FATHER_TYPE[2]);
                }
            }
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // The base class handles the fix first; the offset is then recomputed from the updated
        // coordinates.
        super.onLocationChanged(aMapLocation);
        //距离
        getOffsetDistance();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 2381 with result 323 is matched only so that it is ignored.
        if (requestCode == 2381 && resultCode == 323) {
            //标记回调不做处理
        } else if (requestCode == 309 && resultCode == 903) {//拍照回调
            // After the camera returns, videos are re-sorted by type in the adapter's holder and
            // in Commons.accessory, and then both grids refresh to show the new items.
            myGridViewAdapterImages.accessory.getVideos().sort((o1, o2) -> Double.compare(o1.getType(), o2.getType()));
            Commons.accessory.getVideos().sort((o1, o2) -> Double.compare(o1.getType(), o2.getType()));

            myGridViewAdapterImages.notifyDataSetChanged();
            myGridViewAdapterVideos.notifyDataSetChanged();
        } else if (requestCode == 100) {//岩土定名
            // A chooser result updates the button only when a non-empty value comes back; a
            // chooser closed without data keeps the previous choice.
            if (data != null && data.getStringExtra("value") != null && data.getStringExtra("value").length() > 0) {
                naming_of_rock_and_soil_button.setText(data.getStringExtra("value"));
                naming_of_rock_and_soil_button.setTextColor(Color.parseColor("#111111"));
            }
        } else if (requestCode == 200) {//地质成因
            if (data != null && data.getStringExtra("value") != null && data.getStringExtra("value").length() > 0) {
                geological_origin_button.setText(data.getStringExtra("value"));
                geological_origin_button.setTextColor(Color.parseColor("#111111"));
            }
        } else if (requestCode == 201) {//地质年代
            if (data != null && data.getStringExtra("value") != null && data.getStringExtra("value").length() > 0) {
                geologic_age_button.setText(data.getStringExtra("value"));
                geologic_age_button.setTextColor(Color.parseColor("#111111"));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the location client when the screen is destroyed, after the base class has run
        // its own cleanup.
        if (null != mlocationClient) {
            mlocationClient.onDestroy();//销毁定位客户端，同时销毁本地定位服务
        }
    }
}
