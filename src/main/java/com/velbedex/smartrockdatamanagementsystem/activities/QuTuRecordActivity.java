/*
 * Android screen for entering or editing one "QT-" coded record tied to a point: a depth interval,
 * a record code, three picker values, a description, the offset from the point and image and video
 * attachments. onCreate binds views, wires listeners and then runs initView, which reads the
 * intent; a recordId extra of 0 means a new record numbered from the database, any other value
 * loads the stored record and its attachments. The pickers open CustomDialogActivity3 and report
 * back through onActivityResult under request codes 101 to 103, while attachment screens report
 * back under 309. Both save buttons validate, copy new attachment files into a per-record
 * directory, and then insert or update through DBInitBasicsData.dbRecordQT. Attachments sit in the
 * shared Commons.accessory, which the two grids and the save code all read and change.
 */
package com.velbedex.smartrockdatamanagementsystem.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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
import com.velbedex.smartrockdatamanagementsystem.adapter.MyDBSpinnerAdapter;
import com.velbedex.smartrockdatamanagementsystem.adapter.MyGridViewAdapter;
import com.velbedex.smartrockdatamanagementsystem.common.Commons;
import com.velbedex.smartrockdatamanagementsystem.db.DBInitBasicsData;
import com.velbedex.smartrockdatamanagementsystem.entity.CheckBoxEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.DBAccessoryEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.DBPointEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.DBRecordQTEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.SpinnerEntity;
import com.velbedex.smartrockdatamanagementsystem.myview.MyGridView;
import com.velbedex.smartrockdatamanagementsystem.utils.CustomUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.DateUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.FileUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.NavigationBarUtil;
import com.velbedex.smartrockdatamanagementsystem.utils.OnClickUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.RandomNumberUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Edit screen for one QT record; it also listens for location updates so the offset field can
 * follow the device position.
 */
public class QuTuRecordActivity extends BasicActivity implements View.OnClickListener,AMapLocationListener {
    /**
     * Display name for this record type, read from R.string.qtjl; it is the screen title and is
     * passed to every picker and to selectItem2/selectItems2 as the record type.
     */
    private String typeName;
    private Button spQygjff, spZldj, mcSynr, attribute,button3;
    private TextView offsetDistance;
    public TextView commit;
    public TextView cancel;
    public LinearLayout bottom_linearLayout;
    private String strZldj, strQygjff, strSynr, strStart, strEnd, strRecordCode, strDiscription, strOffset;
    /**
     * The record being edited, loaded in initView when nativeRecordId is non-zero; initSelect puts
     * an empty entity here for new records, so initButton shows placeholders.
     */
    private DBRecordQTEntity recordQTEntity;
    private Context context;
    private CustomUtils utils;
    private ArrayList<CheckBoxEntity> synrList;
    private EditText start, end, recordCode, discription;
    private List<SpinnerEntity> synr, qygjff, zldj, listqygjff;
    private MyDBSpinnerAdapter mAdapterZldj, mAdapterQygjff;
    private StringBuffer sbSynr;
    /**
     * Working entity: a fresh one is built on every save, and the attribute button overwrites it
     * with the looked-up attribute record.
     */
    private DBRecordQTEntity entity ;
    public int recordType;
    public int pointId;
    /**
     * Local database id of the record from the "recordId" extra; 0 marks a new record and switches
     * each save from update to insert.
     */
    public int nativeRecordId;
    public int nativePointId;
    public String projectCode;
    public String accDirName;
    /**
     * Id copied from the loaded record's getRecordId and written back on every save, so an edit
     * keeps it; it stays 0 for new records.
     */
    public int serverRecordId;

    private MyGridViewAdapter myGridViewAdapterImages;
    private MyGridViewAdapter myGridViewAdapterVideos;
    private MyGridView ivGv;
    private MyGridView videoGv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout has to be set before findView, because every lookup there needs the inflated
        // views; initClick then needs those views and initView needs both.
        super.onCreate(savedInstanceState);
        hideStatusBar(getWindow());
        setContentView(R.layout.activity_qutu_record);
        findView();
        initClick();
        initView();
    }

    private void findView() {
        start = (EditText) findViewById(R.id.et_interval_value_start_qu);
        end = (EditText) findViewById(R.id.et_interval_value_end_qu);
        spZldj = (Button) findViewById(R.id.myspinner_zldj_qt);
        spQygjff = (Button) findViewById(R.id.myspinner_qygjff_qt);
        mcSynr = (Button) findViewById(R.id.mc_synr_qt);
        recordCode = (EditText) findViewById(R.id.record_number);
        offsetDistance = (TextView) findViewById(R.id.et_qutu_record_6);
        attribute = (Button) findViewById(R.id.btn_attribute_qt);
        discription = (EditText) findViewById(R.id.et_description_qt);
        button3 = findViewById(R.id.button3);
        ivGv = (MyGridView) findViewById(R.id.image_gv_qt);
        videoGv = (MyGridView) findViewById(R.id.video_gv_qt);
        bottom_linearLayout = findViewById(R.id.bottom_linearLayout);
        commit = findViewById(R.id.sure);
        cancel = findViewById(R.id.temp);

        // Limits the start depth to two decimal places as the user types.
        start.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Example: "1.234" has the dot at 1, and 5 - 1 - 1 = 3 digits follow it, so
                // delete(4, 5) drops the "4" and leaves "1.23". The edit fires this watcher again,
                // so a longer tail such as "1.23456" is cut one character at a time until two
                // decimals remain.
                String s = editable.toString();
                int posDot = s.indexOf(".");
                // No dot (-1) or a leading dot (0) leaves the text untouched, so ".12345" is not
                // trimmed.
                if (posDot <= 0) return;
                if (s.length() - posDot - 1 > 2) {
                    //删除多余的输入数据
                    editable.delete(posDot + 1 + 2, posDot + 1 + 3);
                }
            }
        });

        // Same two-decimal limit for the end depth as for the start depth above.
        end.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String s = editable.toString();
                int posDot = s.indexOf(".");
                if (posDot <= 0) return;
                if (s.length() - posDot - 1 > 2) {
                    //删除多余的输入数据
                    editable.delete(posDot + 1 + 2, posDot + 1 + 3);
                }
            }
        });
    }
    /**
     * Every button goes to the single onClick switch, which dispatches on the view id; the two
     * grids get their own item listeners below.
     */
    private void initClick() {
        back.setOnClickListener(this);
        right.setOnClickListener(this);
        commit.setOnClickListener(this);
        cancel.setOnClickListener(this);
        attribute.setOnClickListener(this);
        button3.setOnClickListener(this);
        spZldj.setOnClickListener(this);
        spQygjff.setOnClickListener(this);
        mcSynr.setOnClickListener(this);

        // Tapping an image opens it full screen; request code 309 lets onActivityResult refresh
        // the grids when that screen returns result 903.
        ivGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DBAccessoryEntity entity = (DBAccessoryEntity) parent.getItemAtPosition(position);
                Intent intent = new Intent(QuTuRecordActivity.this, ImageAndVideoFullscreen.class);
                intent.putExtra("path", entity.getStorePath());
                intent.putExtra("thumbnailpath", entity.getThumbnailPath());
                intent.putExtra("type", entity.getType());
                intent.putExtra("isSave", entity.getIsSave());
                startActivityForResult(intent, 309);
            }
        });
        videoGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DBAccessoryEntity entity = (DBAccessoryEntity) parent.getItemAtPosition(position);
                // An entry of type 3 in the video grid starts recording instead of playback;
                // PhotographActivity gets the parent type, the point, and the record id only when
                // an existing record is edited.
                if(entity.getType() == 3){
                    //调用录像
                    Intent intent = new Intent(QuTuRecordActivity.this, PhotographActivity.class);
                    intent.putExtra("fatherType", recordType);
                    if (nativeRecordId != 0) {
                        intent.putExtra("fatherId", nativeRecordId);
                    }
                    intent.putExtra("pointId", nativePointId);
                    startActivityForResult(intent, 309);
                }else{
                    Intent intent = new Intent(QuTuRecordActivity.this, ImageAndVideoFullscreen.class);
                    intent.putExtra("path", entity.getStorePath());
                    intent.putExtra("type", entity.getType());
                    intent.putExtra("isSave", entity.getIsSave());
                    startActivityForResult(intent, 309);
                }
            }
        });
    }

    /**
     * Fills the form from the intent extras. The plain save button calls it again to reset the
     * screen, so everything here has to be safe to run twice.
     */
    private void initView() {
        typeName = getResources().getString(R.string.qtjl);
        title.setText(typeName);
        context = this;
        utils = new CustomUtils(userId, this);
        offsetDistance.setFocusable(false);
        nativeRecordId = getIntent().getIntExtra("recordId", 0);
        nativePointId = getIntent().getIntExtra("pointId", 0);
        projectCode = getIntent().getStringExtra("projectCode");
        accDirName = getIntent().getStringExtra("accDirName");
        recordType = getIntent().getIntExtra("recordType",0);
        // pointId and nativePointId both come from the same "pointId" extra, so they always hold
        // the same value.
        pointId = getIntent().getIntExtra("pointId", 0);
        // New records get the next code number. isRoleXMFZL chooses between a lookup by point only
        // and one by user and point; if the lookup returns 4, the box shows "QT-5".
        if (nativeRecordId == 0) {
            if(isRoleXMFZL()){
                recordCodeNumber = DBInitBasicsData.dbRecordQT.getRecordCodeNumber2(nativePointId) + 1;
            }else{
                recordCodeNumber = DBInitBasicsData.dbRecordQT.getRecordCodeNumber(userId,nativePointId) + 1;
            }
            recordCode.setText("QT-" + recordCodeNumber);
        }
        // The start depth defaults to 0.0, so for a new record only the end depth has to be typed.
        start.setText("0.0");
        // init() is called on the shared attachment store before displayAll adds the stored
        // attachments to it and before the grids are built on it.
        Commons.accessory.init();
        getLocation();
        // Only an existing record that is found in the database fills the form; if the lookup
        // returns null, the screen stays as it would for a new record, with recordQTEntity left
        // null until initSelect.
        if(nativeRecordId != 0){
            recordQTEntity = DBInitBasicsData.dbRecordQT.getRecordQTByRecordId(String.valueOf(nativeRecordId));
            if(recordQTEntity != null){
                serverRecordId = recordQTEntity.getRecordId();
                displayAll(recordQTEntity);
                display(recordQTEntity);
            }
        }

        initGridView();

        // When the device has a navigation bar, the bottom buttons are lifted by 115 pixels
        // (layout params are in pixels) so they are not covered.
        if (NavigationBarUtil.hasNavigationBar(QuTuRecordActivity.this)){
            LinearLayout.LayoutParams params= (LinearLayout.LayoutParams) bottom_linearLayout.getLayoutParams();
            params.bottomMargin = 115;
            bottom_linearLayout.setLayoutParams(params);
        }

        right.setVisibility(View.GONE);
        initSelect();
    }

    /**
     * Both adapters are built on the same Commons.accessory; the second argument, 0 or 1, selects
     * which part each grid shows, so a change to the store shows in both after a refresh.
     */
    private void initGridView() {
        myGridViewAdapterImages = new MyGridViewAdapter(QuTuRecordActivity.this, 0, Commons.accessory);
        ivGv.setAdapter(myGridViewAdapterImages);
        myGridViewAdapterVideos = new MyGridViewAdapter(QuTuRecordActivity.this, 1, Commons.accessory);
        videoGv.setAdapter(myGridViewAdapterVideos);
    }

    /**
     * Ensures recordQTEntity is never null after this point; a new record gets an empty entity, so
     * all three pickers show the placeholder.
     */
    private void initSelect() {
        if (recordQTEntity == null) {
            recordQTEntity = new DBRecordQTEntity();
        }
        initButton(recordQTEntity);
    }

    /**
     * Sets each picker button to the stored value in dark text, or to the "请选择" placeholder in
     * grey when the value is null, empty or already the placeholder; the grey text is what the
     * save and picker code test for.
     */
    public void initButton(DBRecordQTEntity recordQTEntity) {
        if (recordQTEntity != null && recordQTEntity.getQygjff() != null && recordQTEntity.getQygjff().length() > 0 && !recordQTEntity.getQygjff().equals("请选择")) {
            spQygjff.setText(recordQTEntity.getQygjff());
            spQygjff.setTextColor(Color.parseColor("#111111"));
        } else {
            spQygjff.setText("请选择");
            spQygjff.setTextColor(Color.parseColor("#a3a3a3"));
        }
        if (recordQTEntity != null && recordQTEntity.getQualityLevel() != null && recordQTEntity.getQualityLevel().length() > 0 && !recordQTEntity.getQualityLevel().equals("请选择")) {
            spZldj.setText(recordQTEntity.getQualityLevel());
            spZldj.setTextColor(Color.parseColor("#111111"));
        } else {
            spZldj.setText("请选择");
            spZldj.setTextColor(Color.parseColor("#a3a3a3"));
        }
        if (recordQTEntity != null && recordQTEntity.getExperimentContent() != null && recordQTEntity.getExperimentContent().length() > 0 && !recordQTEntity.getExperimentContent().equals("请选择")) {
            mcSynr.setText(recordQTEntity.getExperimentContent());
            mcSynr.setTextColor(Color.parseColor("#111111"));
        } else {
            mcSynr.setText("请选择");
            mcSynr.setTextColor(Color.parseColor("#a3a3a3"));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_back: //返回
                this.finish();
                break;
            // The right title button launches recording the same way a type 3 video tile does,
            // although initView hides that button.
            case R.id.iv_title_right:
                //调用录像
                Intent intent = new Intent(QuTuRecordActivity.this, PhotographActivity.class);
                intent.putExtra("fatherType", recordType);
                if (nativeRecordId != 0) {
                    intent.putExtra("fatherId", nativeRecordId);
                }
                intent.putExtra("pointId", nativePointId);
                startActivityForResult(intent, 309);
                break;
            // Each picker passes its current text as "value" only when it is not the placeholder,
            // and uses the same number as request code and "returnResultCode", so onActivityResult
            // can tell which button to update.
            case R.id.mc_synr_qt: //实验内容
                Intent intent2 = new Intent(QuTuRecordActivity.this, CustomDialogActivity3.class);
                intent2.putExtra("title", "请选择" + "实验内容");
                intent2.putExtra("strTitle", getResources().getString(R.string.synr));
                intent2.putExtra("typeName", typeName);
                intent2.putExtra("state", true);
                if (mcSynr != null && mcSynr.getText() != null && mcSynr.getText().toString() != null && mcSynr.getText().toString().length() > 0 && !mcSynr.getText().toString().equals("请选择"))
                    intent2.putExtra("value", mcSynr.getText().toString());
                else intent2.putExtra("value", "");
                intent2.putExtra("returnResultCode", 103);
                startActivityForResult(intent2, 103);
                break;
            case R.id.myspinner_qygjff_qt: //取样工具和方法
                Intent intent1 = new Intent(QuTuRecordActivity.this, CustomDialogActivity3.class);
                intent1.putExtra("title", "请选择" + "取样工具和方法");
                intent1.putExtra("strTitle", getResources().getString(R.string.qygjff));
                intent1.putExtra("typeName", typeName);
                intent1.putExtra("state", false);
                if (spQygjff != null && spQygjff.getText() != null && spQygjff.getText().toString() != null && spQygjff.getText().toString().length() > 0 && !spQygjff.getText().toString().equals("请选择"))
                    intent1.putExtra("value", spQygjff.getText().toString());
                else intent1.putExtra("value", "");
                intent1.putExtra("returnResultCode", 101);
                startActivityForResult(intent1, 101);
                break;
            case R.id.myspinner_zldj_qt: //质量等级
                Intent intent4 = new Intent(QuTuRecordActivity.this, CustomDialogActivity3.class);
                intent4.putExtra("title", "请选择" + "质量等级");
                intent4.putExtra("strTitle", getResources().getString(R.string.zldj));
                intent4.putExtra("typeName", typeName);
                intent4.putExtra("custom", 1);
                intent4.putExtra("state", false);
                if (spZldj != null && spZldj.getText() != null && spZldj.getText().toString() != null && spZldj.getText().toString().length() > 0 && !spZldj.getText().toString().equals("请选择"))
                    intent4.putExtra("value", spZldj.getText().toString());
                else intent4.putExtra("value", "");
                intent4.putExtra("returnResultCode", 102);
                startActivityForResult(intent4, 102);
                break;
            // Copies only the three picker values from the attribute record for this user and
            // point into the buttons; the depths, code and description stay as typed.
            case R.id.btn_attribute_qt://属性
                entity = DBInitBasicsData.dbRecordQT.getRecordQTAttribute(userId, nativePointId);
                if (entity != null) {
                    display(entity);
                } else {
                    Toast.makeText(this, "没有可用的属性", Toast.LENGTH_SHORT).show();
                }
                break;
            // Saves and stays on the screen: validate, build the entity, copy new attachments,
            // insert or update, then reset the form for the next entry.
            case R.id.button3://保存
                List<DBRecordQTEntity> list = DBInitBasicsData.dbRecordQT.getRecordQTListByPointIdAndUserId(userId,nativePointId);
                strStart = start.getText().toString();
                strEnd = end.getText().toString();
                strRecordCode = recordCode.getText().toString().trim();
                strDiscription = discription.getText().toString();
                strOffset = offsetDistance.getText().toString();
                // Empty depths are written back as "0.00" before the check, so an empty end with
                // the default start of "0.0" gives 0.00 <= 0.0 and the save stops with the depth
                // message.
                if(strStart.equals("")){
                    start.setText("0.00");
                    strStart = start.getText().toString();
                }
                if(strEnd.equals("")){
                    end.setText("0.00");
                    strEnd = end.getText().toString();
                }

                boolean invalidDepth;
                try {
                    // End must be strictly greater than start; text that is not a number also
                    // counts as invalid, so the save stops with a message and nothing is written.
                    invalidDepth = Double.valueOf(strEnd) <= Double.valueOf(strStart);
                } catch (NumberFormatException e) {
                    invalidDepth = true;
                }
                if(invalidDepth){
                    Toast.makeText(this.getApplicationContext(), "终止深度必须大于起始深度",Toast.LENGTH_SHORT).show();
                    return;
                }
                if(TextUtils.isEmpty(strRecordCode)){
                    Toast.makeText(getApplicationContext(), "记录编号不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                    if(list != null && list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {

                        }

                    }
                // The fast-click check comes after validation, so a rejected tap still shows its
                // message, while a rapid repeat of a valid tap is dropped before anything is
                // stored.
                if (OnClickUtils.isFastClick()) {
                    return;
                }
                entity = new DBRecordQTEntity();
                entity.setRecordId(serverRecordId);
                entity.setUserId(userId);
                entity.setNativePointId(nativePointId);
                entity.setPointId(pointId);
                entity.setRecordCode(strRecordCode);
                entity.setDeepStart(strStart);
                entity.setDeepEnd(strEnd);
                // saveObject sets the three picker fields from the button texts; the other fields
                // are set here so that nothing it writes is overwritten.
                saveObject(entity);
                entity.setOffsetDistance(strOffset);
                // Coordinates come from the activity's latitude and longitude fields; on an edit
                // without a current fix they are replaced below by the stored ones.
                entity.setLongitude(String.valueOf(longitude));
                entity.setLatitude(String.valueOf(latitude));
                entity.setDescription(strDiscription);
                entity.setIsUpdate(0);
                entity.setDeleteFlag(0);
                entity.setRecordCodeNumber(recordCodeNumber);
                entity.setRecordType(Commons.FATHER_TYPE[6]);
                entity.files.addAll(Commons.accessory.getImages());
                entity.files.addAll(Commons.accessory.getVideos());
                // Per-record attachment folder, relative to FileUtils.BASEPATH: with accDirName
                // "p1", userId 7 and code "QT-5" it is "/p1/7_QT-5", with images and videos
                // subfolders beneath it.
                String accDirName = "/" +  this.accDirName + "/" + userId + "_" + strRecordCode;
                String dirs = FileUtils.BASEPATH + accDirName;
                FileUtils.creatDirectory(dirs);
                FileUtils.creatDirectory(dirs + FileUtils.IMAGES);
                FileUtils.creatDirectory(dirs + FileUtils.VIDEOS);

                if (Commons.accessory.getImages() != null && Commons.accessory.getImages().size() > 0) {
                    for (int i = 0; i < Commons.accessory.getImages().size(); i++) {
                        // Id 0 marks an attachment not yet in the database; its thumbnail is
                        // decoded and written into the record's image folder under a random IMG_
                        // name, and the entry is marked saved and tied to this point and record
                        // type.
                        if (Commons.accessory.getImages().get(i).getId() == 0) {
                            String file = "IMG_" + strRecordCode + "_" + RandomNumberUtils.generateNumber();
                            Bitmap bitmap = BitmapFactory.decodeFile(FileUtils.BASEPATH + (Commons.accessory.getImages().get(i).getThumbnailPath()));
                            FileUtils.saveBitmap(bitmap, FileUtils.BASEPATH + accDirName + FileUtils.IMAGES, file);
                            Commons.accessory.getImages().get(i).setStorePath(accDirName + FileUtils.IMAGES + "/" + file + ".JPEG");
                            Commons.accessory.getImages().get(i).setIsSave(1);
                            Commons.accessory.getImages().get(i).setPoint(pointId);
                            Commons.accessory.getImages().get(i).setFatherType(Commons.FATHER_TYPE[6]);
                        }
                    }
                }
                if (Commons.accessory.getVideos() != null && Commons.accessory.getVideos().size() > 0) {
                    // The loop stops one short of the end of the video list, so its last entry is
                    // never copied here.
                    for (int i = 0; i < Commons.accessory.getVideos().size() - 1; i++) {
                        if (Commons.accessory.getVideos().get(i).getId() == 0) {
                            String file = "VIDEO_" + strRecordCode + "_" + RandomNumberUtils.generateNumber2();
                            // For a new video, the file is copied under a random VIDEO_ name, and
                            // the thumbnail is saved next to it under the same name; both stored
                            // paths are then rewritten to the relative locations.
                            FileUtils.saveVideo(Commons.accessory.getVideos().get(i).getStorePath(), FileUtils.BASEPATH + accDirName + FileUtils.VIDEOS, file);
                            Commons.accessory.getVideos().get(i).setStorePath(accDirName + FileUtils.VIDEOS + "/" + file + ".mp4");

                            Bitmap bitmap = BitmapFactory.decodeFile(FileUtils.BASEPATH + (Commons.accessory.getVideos().get(i).getThumbnailPath()));
                            FileUtils.saveBitmap(bitmap, FileUtils.BASEPATH + accDirName + FileUtils.VIDEOS, file);
                            Commons.accessory.getVideos().get(i).setThumbnailPath(accDirName + FileUtils.VIDEOS + "/" + file + ".JPEG");

                            Commons.accessory.getVideos().get(i).setIsSave(1);
                            Commons.accessory.getVideos().get(i).setPoint(pointId);
                            Commons.accessory.getVideos().get(i).setFatherType(Commons.FATHER_TYPE[6]);
                        }
                    }
                }
                // Editing keeps the original save time and code number; isUpdate stays 0 if the
                // stored record had 0 and becomes 2 otherwise.
                if (nativeRecordId != 0) {
                    entity.setId(nativeRecordId);
                    entity.setIsUpdate(recordQTEntity.getIsUpdate() == 0 ? 0 : 2);
                    entity.setSaveTime(recordQTEntity.getSaveTime());
                    entity.setRecordCodeNumber(recordQTEntity.getRecordCodeNumber());
                    if (!isGetLocation) {
                        // Without a current fix, the stored coordinates are kept.
                        entity.setLongitude(recordQTEntity.getLongitude());
                        entity.setLatitude(recordQTEntity.getLatitude());
                    }
                    entity.setUpdateTime(DateUtils.initFormatter(5).format(new java.util.Date()));
                    DBInitBasicsData.dbRecordQT.updateRecordQT(entity);
                    Toast.makeText(getApplicationContext(), "修改成功", Toast.LENGTH_SHORT).show();
                } else {
                    // A new record takes the current time as save time and keeps the code number
                    // computed in initView.
                    entity.setSaveTime(DateUtils.initFormatter(5).format(new java.util.Date()));
                    DBInitBasicsData.dbRecordQT.addRecordQT(entity);
                    Toast.makeText(getApplicationContext(), "新增成功", Toast.LENGTH_SHORT).show();
                }
                // After saving, the end depth and description are cleared and initView runs again,
                // which for a new record fetches the next code number and reloads the attachment
                // store, so the screen is ready for the next record.
                strZldj = "";strQygjff = "";strQygjff = "";strSynr = "";
                end.setText("");discription.setText("");
                initView();
                initSelect();
                // RESULT_OK with recordType is set but the screen stays open; the caller gets it
                // once the user leaves.
                Intent intent3 = new Intent();
                intent3.putExtra("recordType",recordType);
                setResult(RESULT_OK,intent3);
                break;
            // Save and return: the same validation, attachment copying and insert or update as the
            // plain save, then finish() in place of the reset.
            case R.id.sure://保存并返回
                List<DBRecordQTEntity> recordList = DBInitBasicsData.dbRecordQT.getRecordQTListByPointIdAndUserId(userId,nativePointId);
                strStart = start.getText().toString();
                strEnd = end.getText().toString();
                strRecordCode = recordCode.getText().toString().trim();
                strDiscription = discription.getText().toString();
                strOffset = offsetDistance.getText().toString();
                if(strStart.equals("")){
                    start.setText("0.00");
                    strStart = start.getText().toString();
                }
                if(strEnd.equals("")){
                    end.setText("0.00");
                    strEnd = end.getText().toString();
                }

                boolean invalidDepth2;
                try {
                    invalidDepth2 = Double.valueOf(strEnd) <= Double.valueOf(strStart);
                } catch (NumberFormatException e) {
                    invalidDepth2 = true;
                }
                if(invalidDepth2){
                    Toast.makeText(this.getApplicationContext(), "终止深度必须大于起始深度",Toast.LENGTH_SHORT).show();
                    return;
                }
                if(TextUtils.isEmpty(strRecordCode)){
                    Toast.makeText(getApplicationContext(), "记录编号不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                    if(recordList != null && recordList.size() > 0) {
                        for (int i = 0; i < recordList.size(); i++) {

                        }

                    }
                if (OnClickUtils.isFastClick()) {
                    return;
                }
                entity = new DBRecordQTEntity();
                entity.setRecordId(serverRecordId);
                entity.setUserId(userId);
                entity.setNativePointId(nativePointId);
                entity.setPointId(pointId);
                entity.setRecordCode(strRecordCode);
                entity.setDeepStart(strStart);
                entity.setDeepEnd(strEnd);
                saveObject(entity);
                entity.setOffsetDistance(strOffset);
                entity.setLongitude(String.valueOf(longitude));
                entity.setLatitude(String.valueOf(latitude));
                entity.setDescription(strDiscription);
                entity.setDeleteFlag(0);
                entity.setRecordCodeNumber(recordCodeNumber);
                entity.setRecordType(Commons.FATHER_TYPE[6]);
                entity.files.addAll(Commons.accessory.getImages());
                entity.files.addAll(Commons.accessory.getVideos());
                String saveDirName = "/" +  this.accDirName + "/" + userId + "_" + strRecordCode;
                String saveDirs = FileUtils.BASEPATH + saveDirName;
                FileUtils.creatDirectory(saveDirs);
                FileUtils.creatDirectory(saveDirs + FileUtils.IMAGES);
                FileUtils.creatDirectory(saveDirs + FileUtils.VIDEOS);

                if (Commons.accessory.getImages() != null && Commons.accessory.getImages().size() > 0) {
                    for (int i = 0; i < Commons.accessory.getImages().size(); i++) {
                        if (Commons.accessory.getImages().get(i).getId() == 0) {
                            String file = "IMG_" + strRecordCode + "_" + RandomNumberUtils.generateNumber();
                            Bitmap bitmap = BitmapFactory.decodeFile(FileUtils.BASEPATH + (Commons.accessory.getImages().get(i).getThumbnailPath()));
                            FileUtils.saveBitmap(bitmap, FileUtils.BASEPATH + saveDirName + FileUtils.IMAGES, file);
                            Commons.accessory.getImages().get(i).setStorePath(saveDirName + FileUtils.IMAGES + "/" + file + ".JPEG");
                            Commons.accessory.getImages().get(i).setIsSave(1);
                            Commons.accessory.getImages().get(i).setPoint(pointId);
                            Commons.accessory.getImages().get(i).setFatherType(Commons.FATHER_TYPE[6]);
                        }
                    }
                }
                if (Commons.accessory.getVideos() != null && Commons.accessory.getVideos().size() > 0) {
                    for (int i = 0; i < Commons.accessory.getVideos().size() - 1; i++) {
                        if (Commons.accessory.getVideos().get(i).getId() == 0) {
                            String file = "VIDEO_" + strRecordCode + "_" + RandomNumberUtils.generateNumber2();
                            FileUtils.saveVideo(Commons.accessory.getVideos().get(i).getStorePath(), FileUtils.BASEPATH + saveDirName + FileUtils.VIDEOS, file);
                            Commons.accessory.getVideos().get(i).setStorePath(saveDirName + FileUtils.VIDEOS + "/" + file + ".mp4");

                            Bitmap bitmap = BitmapFactory.decodeFile(FileUtils.BASEPATH + (Commons.accessory.getVideos().get(i).getThumbnailPath()));
                            FileUtils.saveBitmap(bitmap, FileUtils.BASEPATH + saveDirName + FileUtils.VIDEOS, file);
                            Commons.accessory.getVideos().get(i).setThumbnailPath(saveDirName + FileUtils.VIDEOS + "/" + file + ".JPEG");

                            Commons.accessory.getVideos().get(i).setIsSave(1);
                            Commons.accessory.getVideos().get(i).setPoint(pointId);
                            Commons.accessory.getVideos().get(i).setFatherType(Commons.FATHER_TYPE[6]);
                        }
                    }
                }
                if (nativeRecordId != 0) {
                    // 已上传或已修改过的记录标记为待更新
                    if (recordQTEntity.getIsUpdate() == 1) {
                        entity.setIsUpdate(2);
                    } else if (recordQTEntity.getIsUpdate() == 2) {
                        entity.setIsUpdate(2);
                    } else {
                        entity.setIsUpdate(0);
                    }
                    entity.setId(nativeRecordId);
                    entity.setSaveTime(recordQTEntity.getSaveTime());
                    entity.setRecordCodeNumber(recordQTEntity.getRecordCodeNumber());
                    // Without a current fix, the stored coordinates are kept.
                    if (!isGetLocation) {
                        entity.setLongitude(recordQTEntity.getLongitude());
                        entity.setLatitude(recordQTEntity.getLatitude());
                    }
                    entity.setUpdateTime(DateUtils.initFormatter(5).format(new java.util.Date()));
                    DBInitBasicsData.dbRecordQT.updateRecordQT(entity);
                    Toast.makeText(getApplicationContext(), "修改成功", Toast.LENGTH_SHORT).show();
                } else {
                    entity.setIsUpdate(0);
                    entity.setSaveTime(DateUtils.initFormatter(5).format(new java.util.Date()));
                    DBInitBasicsData.dbRecordQT.addRecordQT(entity);
                    Toast.makeText(getApplicationContext(), "新增成功", Toast.LENGTH_SHORT).show();
                }
                // The result carries recordType back to the caller, and the screen closes only
                // after the record is written.
                Intent intent5 = new Intent();
                intent5.putExtra("recordType",recordType);
                setResult(RESULT_OK,intent5);
                finish();
                break;
            case R.id.temp:
                this.finish();
                break;
        }
    }

    /**
     * Turns each picker's shown text into its database value through selectItem2, or selectItems2
     * for the experiment content, and passes an empty string when the button still shows the
     * placeholder. The getDbName results are what get stored, not the shown text.
     */
    void saveObject(DBRecordQTEntity entity) {
        SpinnerEntity itemQygjff = null;
        if (spQygjff != null && spQygjff.getText() != null && spQygjff.getText().toString() != null &&
                spQygjff.getText().toString().length() > 0 && !spQygjff.getText().toString().equals("请选择")) {
            itemQygjff = selectItem2(getResources().getString(R.string.qygjff), typeName, spQygjff.getText().toString());
        } else
            itemQygjff = selectItem2(getResources().getString(R.string.qygjff), typeName, "");

        SpinnerEntity itemZldj = null;
        if (spZldj != null && spZldj.getText() != null && spZldj.getText().toString() != null &&
                spZldj.getText().toString().length() > 0 && !spZldj.getText().toString().equals("请选择")) {
            itemZldj = selectItem2(getResources().getString(R.string.zldj), typeName, spZldj.getText().toString());
        } else
            itemZldj = selectItem2(getResources().getString(R.string.zldj), typeName, "");

        SpinnerEntity itemSynr = null;
        if (mcSynr != null && mcSynr.getText() != null && mcSynr.getText().toString() != null &&
                mcSynr.getText().toString().length() > 0 && !mcSynr.getText().toString().equals("请选择")) {
            itemSynr = selectItems2(getResources().getString(R.string.synr), typeName, mcSynr.getText().toString());
        } else
            itemSynr = selectItems2(getResources().getString(R.string.synr), typeName, "");

        entity.setQualityLevel(itemZldj.getDbName());
        entity.setQygjff(itemQygjff.getDbName());
        entity.setExperimentContent(itemSynr.getDbName());
    }

    /**
     * Fills the typed fields from a stored record and locks the record code, so an edit cannot
     * change the code that also names the attachment folder.
     */
    public void displayAll(DBRecordQTEntity entity) {
        start.setText(entity.getDeepStart());
        end.setText(entity.getDeepEnd());
        recordCode.setText(entity.getRecordCode());
        recordCode.setFocusable(false);
        discription.setText(entity.getDescription());
        offsetDistance.setText(entity.getOffsetDistance());
        // Stored images and videos for this record are added to the shared attachment store, so
        // the grids built afterwards in initView list them next to any new ones.
        List<DBAccessoryEntity> listpic = dbAccessory.getAccessoryByIdAndType(nativeRecordId, Commons.FATHER_TYPE[6], Commons.ACCESSORY_TYPE[0]);
        //图片附件
        if (listpic != null && listpic.size() > 0) {
            Commons.accessory.getImages().addAll(listpic);
        }
        List<DBAccessoryEntity> listvideo = dbAccessory.getAccessoryByIdAndType(nativeRecordId, Commons.FATHER_TYPE[6], Commons.ACCESSORY_TYPE[1]);
        //视频附件
        if (listvideo != null && listvideo.size() > 0) {
            Commons.accessory.getVideos().addAll(listvideo);
        }
    }

    /**
     * Shows the record's quality level, sampling tool and experiment content on the three pickers,
     * the fields displayAll leaves out.
     */
    public void display(DBRecordQTEntity entity) {
        initButton(entity);
    }

    /**
     * The superclass handles the update first; the offset is then worked out again from the
     * latitude and longitude fields.
     */
    @Override
    public void onLocationChanged(AMapLocation aLocation) {
        super.onLocationChanged(aLocation);
        getOffsetDistance();
    }

    /**
     * Shows the distance between the point's stored coordinates and the current latitude and
     * longitude with two decimals, for example 3.14159 becomes "3.14 m". A missing point shows
     * "0.00 m".
     */
    public void getOffsetDistance() {
        DBPointEntity dbPointEntity = DBInitBasicsData.dbPoint.getPointById(String.valueOf(nativePointId));
        double distance = 0;
        if (dbPointEntity != null)
            distance = getDistance(Double.valueOf(dbPointEntity.getLatitude()), Double.valueOf(dbPointEntity.getLongitude()), latitude, longitude);
        DecimalFormat decimalFormat = new DecimalFormat("######0.00");
        offsetDistance.setText(decimalFormat.format(distance) + " m");
    }

    /**
     * Request 309 with result 903 means an attachment screen changed the store: videos are sorted
     * by ascending type and both grids are redrawn. Requests 101 to 103 fill the matching picker,
     * and an empty or missing value leaves the button unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 309 && resultCode == 903) {
            // The sort goes through the image adapter's accessory reference; both grids are then
            // refreshed because they were built on the same store.
            myGridViewAdapterImages.accessory.getVideos().sort((o1, o2) -> Double.compare(o1.getType(), o2.getType()));
            myGridViewAdapterImages.notifyDataSetChanged();
            myGridViewAdapterVideos.notifyDataSetChanged();
        } else
        if (requestCode == 101) {
            if (data != null && data.getStringExtra("value") != null && data.getStringExtra("value").length() > 0) {
                spQygjff.setText(data.getStringExtra("value"));
                spQygjff.setTextColor(Color.parseColor("#111111"));
            }
        } else if (requestCode == 102) {
            if (data != null && data.getStringExtra("value") != null && data.getStringExtra("value").length() > 0) {
                spZldj.setText(data.getStringExtra("value"));
                spZldj.setTextColor(Color.parseColor("#111111"));
            }
        } else if (requestCode == 103) {
            if (data != null && data.getStringExtra("value") != null && data.getStringExtra("value").length() > 0) {
                mcSynr.setText(data.getStringExtra("value"));
                mcSynr.setTextColor(Color.parseColor("#111111"));
            }
        }
    }
}
