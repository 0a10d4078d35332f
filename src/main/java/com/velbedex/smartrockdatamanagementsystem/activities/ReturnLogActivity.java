/*
 * Shows one drilling-run record for a borehole and saves it, either as a new record or as an edit
 * of the stored record named by the recordId extra. onCreate reads the intent extras, loads the
 * borehole and any stored record with its attachments, fills the form and starts location updates.
 * onLocationChanged then keeps the offset field set to the distance from the borehole. The three
 * choice buttons open a dialog whose answer returns through onActivityResult, and attachment taps
 * open photo and fullscreen screens that report back under request code 309. Save checks the depth
 * interval against the borehole's other records, copies new attachment files into the record's
 * folder and writes the row; save-and-continue does the same and then resets the form for the next
 * run.
 */
package com.velbedex.smartrockdatamanagementsystem.activities;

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
import com.velbedex.smartrockdatamanagementsystem.db.DBRecordHC;
import com.velbedex.smartrockdatamanagementsystem.entity.ClassIficationObject;
import com.velbedex.smartrockdatamanagementsystem.entity.DBAccessoryEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.DBPointEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.DBRecordHCEntity;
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
 * 回次记录
 */
public class ReturnLogActivity extends BasicActivity implements View.OnClickListener {

    //头部布局
    private ConstraintLayout head;
    //头部返回按钮
    private ImageView returnButton;
    //顶部照片或者文件添加
    private ImageView photographButton;
    //底部布局
    private LinearLayout linearLayout;
    //底部保存按钮
    private Button saveButton;
    //底部暂存按钮
    private Button temporaryButton;
    //载入上一条记录
    private Button button2;
    //保存并继续添加
    private Button button3;
    //编号
    private EditText codeEditText;
    //偏离距(当前位置与钻孔的距离)
    private EditText offsetEditText;
    //起始深度
    private EditText startDeepEditText;
    //终止深度
    private EditText endDeepEditText;
    //岩芯长度
    private EditText coreLengthEditText;
    //长度大于10cm的岩芯
    private EditText coreLengthOver10cmEditText;
    //描述
    private MyEditText description;
    //护壁方式
    private Button fbff_button;
    //钻进方式
    private Button zjff_button;
    //钻孔孔径
    private Button zkkj_button;
    //附件图片
    private MyGridView ivGv;
    //附件视频
    private MyGridView videoGv;

    //护壁方式list
    List<ClassIficationObject> hbffList = new ArrayList<>();
    //钻进方式list
    List<ClassIficationObject> zjffList = new ArrayList<>();
    //钻孔孔径list
    List<ClassIficationObject> zkkjList = new ArrayList<>();

    //当前模板index
    int currentTemplate = 0;

    //上下文对象
    private Context context;
    //数据库工具类
    private DBRecordHC dbRecordHC;
    /**
     * Used by initAddData to look up each built-in choice name for the current user and insert the
     * names that are not stored yet.
     */
    private DBClassIfication dbClassIfication;

    //项目编号
    private String projectCode;
    //钻孔ID
    private int pointId;
    //附件所属记录类型
    private int recordType;
    //记录数据对象ID
    private ReturnedObject returnedObject;
    //附件目录名
    private String accDirName;
    //记录数据对象ID
    private int recordId;
    //图片附件适配器
    private MyGridViewAdapter myGridViewAdapterImages;
    //视频附件适配器
    private MyGridViewAdapter myGridViewAdapterVideos;
    //添加或更新
    private int saveOrUpdateFlag;
    /**
     * The borehole loaded in onCreate from pointId. Its stored latitude and longitude are the
     * reference point for the offset distance in onLocationChanged. When it is null, the distance
     * stays 0 and the offset reads "0.00 m".
     */
    DBPointEntity point;
    //自动获取记录编号数量
    public int recordCodeNumber;
    //当前钻孔最大的孔深
    public float maxEndDeep;
    //当前钻孔的已有记录(用于孔深区间校验)
    public List<DBRecordHCEntity> listStartDeep;
    /**
     * The stored record opened for editing, and the source that initSelect(2) reads to fill the
     * three choice buttons. The "load previous" button replaces it with the latest listed record,
     * and initSelect(2) follows whichever entity this field holds at that moment.
     */
    private DBRecordHCEntity dbRecordHCEntity;
    private DBRecordHCEntity dbRecordHCEntity2;
    String start1Value;

    /**
     * Each code is sent both as the request code and as the "returnResultCode" extra.
     * onActivityResult matches on the request code to decide which button's text the returned
     * value replaces.
     */
    public final static int REQUEST_CODE_FOR_HBFF = 100;    //护壁方式
    public final static int REQUEST_CODE_FOR_ZJFF = 101;    //钻进方式
    public final static int REQUEST_CODE_FOR_ZKKJ = 102;    //钻孔孔径


    /**
     * The order of steps matters. The intent extras are read before the borehole and the counters
     * are queried. The form is filled before getLocation2 starts writing the offset. Attachments
     * are added to Commons.accessory before initGridView builds the grid adapters on it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideStatusBar(getWindow());
        setContentView(R.layout.activity_return_log);

        context = this.getApplicationContext();
        // Both database helpers are built on the inherited helper, so record rows and choice rows
        // go through the same database object.
        dbRecordHC = new DBRecordHC(helper);
        dbClassIfication = new DBClassIfication(helper);

        // The default of -1 means "new record". Any other value creates returnedObject, and every
        // later branch tests that object, not recordId, to choose between insert and update.
        recordId = getIntent().getIntExtra("recordId", -1);
        // The shared attachment holder is reset first so no images or videos from an earlier
        // screen carry over. In edit mode the stored attachments are appended to it further down,
        // after this reset.
        Commons.accessory.init();
        saveOrUpdateFlag = 1;
        if (recordId != -1) {
            returnedObject = new ReturnedObject();
            returnedObject.setId(recordId);
        }

        projectCode = getIntent().getStringExtra("projectCode");
        pointId = getIntent().getIntExtra("pointId", -1);
        recordType = getIntent().getIntExtra("recordType", -1);
        accDirName = getIntent().getStringExtra("accDirName");
        // The id is passed as a string. The borehole returned here is only read by
        // onLocationChanged, for the distance calculation.
        point = DBInitBasicsData.dbPoint.getPointById(String.valueOf(pointId));
        getLocation();

        head = findViewById(R.id.bolck_titlebar);
        TextView textView = (TextView) head.findViewById(R.id.titleView);
        textView.setText("回次记录");
        Drawable drawable_top_camera = getResources().getDrawable(R.mipmap.icon_photo);
        photographButton = (ImageView) head.findViewById(R.id.title_right_button);
        // The top photo button is hidden with GONE, so its branch in the listener runs only if the
        // view is shown again. The add cell in the video grid opens the same photo screen.
        photographButton.setVisibility(View.GONE);
        photographButton.setImageDrawable(drawable_top_camera);
        photographButton.setOnClickListener(listener);
        returnButton = (ImageView) head.findViewById(R.id.title_left_button);
        returnButton.setOnClickListener(listener);

        linearLayout = findViewById(R.id.bottom_layout);
        saveButton = (Button) linearLayout.findViewById(R.id.save_button);
        saveButton.setOnClickListener(listener);
        temporaryButton = (Button) linearLayout.findViewById(R.id.temporary_button);
        temporaryButton.setOnClickListener(listener);

        button2 = findViewById(R.id.button2);
        button2.setOnClickListener(listener);
        button3 = findViewById(R.id.button3);
        button3.setOnClickListener(listener);

        codeEditText = findViewById(R.id.editText);
        offsetEditText = findViewById(R.id.editText2);
        startDeepEditText = findViewById(R.id.editText4);
        endDeepEditText = findViewById(R.id.editText3);

        // Limits the start depth to two decimals by deleting the third decimal digit as it is
        // typed. For example, "1.234" has posDot 1 and length 5, so 5 - 1 - 1 = 3 > 2 and index 4
        // is removed, giving "1.23".
        startDeepEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable mEdit) {
                String s = mEdit.toString();
                //找到小数点的位置
                int posDot = s.indexOf(".");
                // indexOf gives -1 when there is no dot and 0 when the dot comes first, and both
                // leave the text untouched. So ".123" is not trimmed.
                if (posDot <= 0) return;
                // Only one character is deleted per call. Changing the Editable inside
                // afterTextChanged calls this watcher again, so a pasted "1.23456" loses one digit
                // per pass, "1.2356", "1.236", until "1.23" stops the loop.
                if (s.length() - posDot - 1 > 2) {
                    //删除小数点后两位之后的数据
                    mEdit.delete(posDot + 3, posDot + 4);
                }
            }
        });
        // Applies the same two-decimal limit to the end depth, trimming the third decimal digit
        // one at a time just as the start-depth watcher does.
        endDeepEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable mEdit) {
                String s = mEdit.toString();
                //找到小数点的位置
                int posDot = s.indexOf(".");
                if (posDot <= 0) return;
                if (s.length() - posDot - 1 > 2) {
                    //删除小数点后两位之后的数据
                    mEdit.delete(posDot + 3, posDot + 4);
                }
            }
        });
        coreLengthEditText = findViewById(R.id.editText24);
        coreLengthOver10cmEditText = findViewById(R.id.editText34);

        // Applies the same two-decimal trimming to the core length. A leading dot or no dot leaves
        // the text as typed.
        coreLengthEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable mEdit) {
                String s = mEdit.toString();
                //找到小数点的位置
                int posDot = s.indexOf(".");
                if (posDot <= 0) return;
                if (s.length() - posDot - 1 > 2) {
                    //删除小数点后两位之后的数据
                    mEdit.delete(posDot + 3, posDot + 4);
                }
            }
        });
        // Applies the same two-decimal trimming to the length of core pieces over 10 cm.
        coreLengthOver10cmEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable mEdit) {
                String s = mEdit.toString();
                //找到小数点的位置
                int posDot = s.indexOf(".");
                if (posDot <= 0) return;
                if (s.length() - posDot - 1 > 2) {
                    //删除小数点后两位之后的数据
                    mEdit.delete(posDot + 3, posDot + 4);
                }
            }
        });

        // These three buttons go to the activity's own onClick, which opens the choice dialog. The
        // `listener` field handles the save, navigation and attachment buttons instead.
        fbff_button = findViewById(R.id.fbff_button);
        fbff_button.setOnClickListener(this);
        zjff_button = findViewById(R.id.zjff_button);
        zjff_button.setOnClickListener(this);
        zkkj_button = findViewById(R.id.zkkj_button);
        zkkj_button.setOnClickListener(this);

        // The record code is never typed. It holds either the generated "HC-" number or the code
        // stored on the edited record.
        codeEditText.setCursorVisible(false);
        codeEditText.setFocusable(false);
        codeEditText.setFocusableInTouchMode(false);

        // The offset is not editable. onLocationChanged writes the computed distance into it, and
        // save stores whatever text it holds.
        offsetEditText.setCursorVisible(false);
        offsetEditText.setFocusable(false);
        offsetEditText.setFocusableInTouchMode(false);

        description = findViewById(R.id.description);
        ivGv = findViewById(R.id.iv_gv);
        videoGv = findViewById(R.id.video_gv);

        // Opens the fullscreen viewer for the tapped image, passing its stored and thumbnail
        // paths, type, saved flag, appRid and the borehole id. Request code 309 means a 903 result
        // later re-sorts and refreshes both grids.
        ivGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                DBAccessoryEntity gridData = (DBAccessoryEntity) adapterView.getItemAtPosition(i);
                Intent intent = new Intent(ReturnLogActivity.this, ImageAndVideoFullscreen.class);
                intent.putExtra("path", gridData.getStorePath());
                intent.putExtra("thumbnailpath", gridData.getThumbnailPath());
                intent.putExtra("type", gridData.getType());
                intent.putExtra("isSave", gridData.getIsSave());
                intent.putExtra("appRid", gridData.getAppRid());
                intent.putExtra("pointId", pointId);
                ReturnLogActivity.this.startActivityForResult(intent, 309);
            }
        });

        videoGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                DBAccessoryEntity video = (DBAccessoryEntity) adapterView.getItemAtPosition(i);
                // type 为 3 的格子是添加视频的按钮
                if (video != null && video.getType() == 3) {
                    Intent intent = new Intent(ReturnLogActivity.this, PhotographActivity.class);
                    intent.putExtra("fatherType", recordType);
                    if (recordId != -1) {
                        intent.putExtra("fatherId", recordId);
                    }
                    intent.putExtra("pointId", pointId);
                    ReturnLogActivity.this.startActivityForResult(intent, 309);
                } else {
                    // 播放视频的处理逻辑在播放页面完成
                    Intent intent = new Intent(ReturnLogActivity.this, ImageAndVideoFullscreen.class);
                    intent.putExtra("path", video.getStorePath());
                    intent.putExtra("type", video.getType());
                    intent.putExtra("isSave", video.getIsSave());
                    intent.putExtra("appRid", video.getAppRid());
                    intent.putExtra("pointId", pointId);
                    ReturnLogActivity.this.startActivityForResult(intent, 309);
                }
            }
        });

        // The XMFZL role counts over the whole borehole (pointId only), while other roles count
        // only this user's records on it. The next code number is the returned number plus one; a
        // return of 4 gives "HC-5". maxEndDeep becomes the default start depth of a new run.
        maxEndDeep = 0;
        // 按登录角色获取记录编号和最大孔深
        if (isRoleXMFZL()) {
            recordCodeNumber = dbRecordHC.getRecordCodeNumber2(pointId) + 1;
            maxEndDeep = dbRecordHC.getRecordMaxEndDeep2(pointId);
        } else {
            recordCodeNumber = dbRecordHC.getRecordCodeNumber(userId, pointId) + 1;
            maxEndDeep = dbRecordHC.getRecordMaxEndDeep(userId, pointId);
        }
        // New record: listStartDeep holds this user's records on the borehole for the overlap
        // check. The start depth is prefilled from the float, so 12.5f shows "12.5" and no earlier
        // records shows "0.0".
        if (returnedObject == null) {
            listStartDeep = dbRecordHC.getRecordStartDeeps(userId, pointId);
            initSelect(1);
            //初始化起始深度布局
            List<DBRecordHCEntity> dbRecordHCEntityList = dbRecordHC.getRecordHCListByUserId(userId, pointId);
            if (dbRecordHCEntityList != null && dbRecordHCEntityList.size() > 0) {
                dbRecordHCEntity2 = dbRecordHCEntityList.get(dbRecordHCEntityList.size() - 1);
            }
            startDeepEditText.setText(maxEndDeep + "");
            codeEditText.setText("HC-" + recordCodeNumber);
        } else {
            // Edit mode passes the edited record's id together with the user and borehole to build
            // the overlap list. The stored record is read into the field before initSelect(2),
            // which depends on it.
            listStartDeep = dbRecordHC.getRecordStartDeeps(returnedObject.getId(), userId, pointId);
            dbRecordHCEntity = dbRecordHC.getRecoedById(returnedObject.getId());
            if (dbRecordHCEntity != null) {
                // When editing, the increment is undone. The saved record keeps its own stored
                // number.
                recordCodeNumber = recordCodeNumber - 1;
                codeEditText.setText(dbRecordHCEntity.getRecordCode());
                offsetEditText.setText(dbRecordHCEntity.getOffset());
                startDeepEditText.setText(dbRecordHCEntity.getStartDeep());
                endDeepEditText.setText(dbRecordHCEntity.getEndDeep());

                description.setText(dbRecordHCEntity.getDescription());
                coreLengthEditText.setText(dbRecordHCEntity.getCoreLength());
                coreLengthOver10cmEditText.setText(dbRecordHCEntity.getCoreLengthLargerThan10cm());
                codeEditText.setFocusable(false);
                codeEditText.setFocusableInTouchMode(false);

                initSelect(2);
                // Attachments are fetched by this record's id under FATHER_TYPE[1], images with
                // ACCESSORY_TYPE[0] and videos with ACCESSORY_TYPE[1]. FATHER_TYPE[1] is the same
                // father type the save loops stamp on newly added entries.
                List<DBAccessoryEntity> imageList = dbAccessory.getAccessoryByIdAndType(recordId,
                        Commons.FATHER_TYPE[1], Commons.ACCESSORY_TYPE[0]);
                if (imageList != null && imageList.size() > 0) {
                    Commons.accessory.getImages().addAll(imageList);
                }
                List<DBAccessoryEntity> videoList = dbAccessory.getAccessoryByIdAndType(
                        recordId, Commons.FATHER_TYPE[1], Commons.ACCESSORY_TYPE[1]);
                if (videoList != null && videoList.size() > 0) {
                    Commons.accessory.getVideos().addAll(videoList);
                }
            }
        }
        // A new record starts with an empty offset, while an edited record keeps its stored
        // offset. The saved offset is whatever the location callback writes into the field, or
        // that starting value if no fix arrives before saving.
        if (returnedObject == null) {
            offsetEditText.setText("");
        }
        // Starts location updates every 2000 ms. Each successful fix overwrites the offset field
        // and the latitude and longitude that save uses.
        getLocation2();
        start1Value = startDeepEditText.getText().toString();
        // The grids are built only after the holder has been filled, so existing attachments show
        // at once.
        initGridView();
        // Lifts the bottom button bar by 125 raw pixels (layout margins are in px) when the device
        // has an on-screen navigation bar, so the buttons stay clear of it.
        if (NavigationBarUtil.hasNavigationBar(this)) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) linearLayout.
                    getLayoutParams();
            layoutParams.bottomMargin = 125;
            linearLayout.setLayoutParams(layoutParams);
        }
        // Seeds the built-in choice names for the three categories. It does not depend on the form
        // and runs last.
        initData();
    }

    /**
     * 设置选择按钮的文字和颜色
     *
     * @param type 1:全部为空 2:按当前记录填充
     */
    private void initSelect(int type) {
        // Any type other than 1 or 2 changes nothing. Gray #a3a3a3 with "请选择" marks "no choice",
        // and both the save code and onClick treat that exact text as empty. The text and the
        // color have to change together.
        if (type == 1) {
            fbff_button.setText("请选择");
            fbff_button.setTextColor(Color.parseColor("#a3a3a3"));
            zjff_button.setText("请选择");
            zjff_button.setTextColor(Color.parseColor("#a3a3a3"));
            zkkj_button.setText("请选择");
            zkkj_button.setTextColor(Color.parseColor("#a3a3a3"));
        } else if (type == 2) {
            // A null entity leaves all three buttons as they are. A stored name that is null,
            // empty or the literal placeholder falls back to the gray placeholder, so a saved
            // placeholder is never shown as a real choice.
            if (dbRecordHCEntity != null) {
                if (dbRecordHCEntity.getWallName() != null && dbRecordHCEntity.getWallName().length() > 0 && !dbRecordHCEntity.getWallName().equals("请选择")) {
                    fbff_button.setText(dbRecordHCEntity.getWallName());
                    fbff_button.setTextColor(Color.parseColor("#111111"));
                } else {
                    fbff_button.setText("请选择");
                    fbff_button.setTextColor(Color.parseColor("#a3a3a3"));
                }
                if (dbRecordHCEntity.getDrillName() != null && dbRecordHCEntity.getDrillName().length() > 0 && !dbRecordHCEntity.getDrillName().equals("请选择")) {
                    zjff_button.setText(dbRecordHCEntity.getDrillName());
                    zjff_button.setTextColor(Color.parseColor("#111111"));
                } else {
                    zjff_button.setText("请选择");
                    zjff_button.setTextColor(Color.parseColor("#a3a3a3"));
                }
                if (dbRecordHCEntity.getPoreName() != null && dbRecordHCEntity.getPoreName().length() > 0 && !dbRecordHCEntity.getPoreName().equals("请选择")) {
                    zkkj_button.setText(dbRecordHCEntity.getPoreName());
                    zkkj_button.setTextColor(Color.parseColor("#111111"));
                } else {
                    zkkj_button.setText("请选择");
                    zkkj_button.setTextColor(Color.parseColor("#a3a3a3"));
                }

            }
        }
    }

    /**
     * 初始化基础数据
     */
    private void initData() {
        //护壁方式
        String[] hbffArras = context.getResources().getStringArray(R.array.hbff);
        // Each category's names come from a string-array resource. They are passed with the
        // matching ClassIficationEnum value so they are stored under the right type.
        initAddData(hbffArras, ClassIficationEnum.HBFF);
        //钻进方式
        String[] zjffArras = context.getResources().getStringArray(R.array.zjff);
        initAddData(zjffArras, ClassIficationEnum.ZJFF);
        //钻孔孔径
        String[] zkkjArras = context.getResources().getStringArray(R.array.zkkj);
        initAddData(zkkjArras, ClassIficationEnum.ZKKJ);
    }

    /**
     * 将不存在的基础数据写入数据库
     *
     * @param arrays 基础数据名称
     * @param type   分类类型
     */
    private void initAddData(String[] arrays, ClassIficationEnum type) {
        // Each name is looked up by user, name and type, and only names that are not found are
        // inserted. Opening the screen again therefore leaves names that are already stored alone.
        // The template is currentTemplate, which no code in this class reassigns from 0.
        for (int i = 0; i < arrays.length; i++) {
            ClassIficationObject item = new ClassIficationObject();
            item.setUserId(userId);
            item.setName(arrays[i]);
            item.setType(type + "");
            item.setTemplate(currentTemplate);
            ClassIficationObject classIficationObject = dbClassIfication.getClassIficationObjectByUserIdAndName(userId, item.getName(), type);
            if (classIficationObject == null) {
                dbClassIfication.addClassIfication(item);
            }
        }
    }

    //点击事件
    View.OnClickListener listener = new View.OnClickListener() {
        // save_button and button3 run the same chain of checks. Both depth fields must be
        // non-empty and parse as floats, the end must be strictly greater than the start, the
        // interval must not overlap listStartDeep, and the tap must not be a fast repeat. Each
        // failed check shows a toast (except the fast click) and returns before anything is
        // written.
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.save_button://保存
                    // Both depths must be non-empty before parsing. Text that does not parse as a
                    // float is rejected with a toast.
                    if (startDeepEditText.getText() != null && startDeepEditText.getText().length() > 0 && endDeepEditText.getText() != null && endDeepEditText.getText().length() > 0) {
                        float start;
                        float end;
                        try {
                            start = Float.parseFloat(startDeepEditText.getText().toString());
                            end = Float.parseFloat(endDeepEditText.getText().toString());
                        } catch (NumberFormatException e) {
                            Toast.makeText(context, "深度格式不正确", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Equal depths fail this check. A start of 3.0 with an end of 3.0 gets the
                        // long "end must be greater" toast.
                        if (end > start) {
                            if (listStartDeep != null && listStartDeep.size() > 0) {
                                // Two intervals only pass when one lies wholly at or past the
                                // other's end. With an existing 0–2.5, a new 2.5–4.0 passes
                                // because 2.5 >= 2.5. A new 2.0–3.0 fails because 2.0 < 2.5 and
                                // 3.0 > 0, and SDMessage is shown.
                                for (int a = 0; a < listStartDeep.size(); a++) {
                                    DBRecordHCEntity entity = listStartDeep.get(a);
                                    float startDeep = Float.parseFloat(entity.getStartDeep());
                                    float endDeep = Float.parseFloat(entity.getEndDeep());
                                    if (start >= endDeep || end <= startDeep) {

                                    } else {
                                        //孔深区间与已有记录重叠
                                        Toast.makeText(context, SDMessage, Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                }
                            }
                            // The fast-click test comes after validation. A rapid second tap
                            // passes every check and then returns silently, without saving or
                            // showing a toast.
                            if (OnClickUtils.isFastClick()) {
                                return;
                            } else {
                                //护壁方式
                                ClassIficationObject fbff_button;
                                if (ReturnLogActivity.this.fbff_button != null && ReturnLogActivity.this.fbff_button.getText() != null && ReturnLogActivity.this.fbff_button.getText().toString() != null && ReturnLogActivity.this.fbff_button.getText().toString().length() > 0 && !ReturnLogActivity.this.fbff_button.getText().toString().equals("请选择")) {
                                    fbff_button = selectItem(ReturnLogActivity.this.fbff_button.getText().toString(), ClassIficationEnum.HBFF, currentTemplate);
                                } else {
                                    fbff_button = selectItem("", ClassIficationEnum.HBFF, currentTemplate);
                                }
                                //钻进方式
                                ClassIficationObject zjff_button;
                                if (ReturnLogActivity.this.zjff_button != null && ReturnLogActivity.this.zjff_button.getText() != null && ReturnLogActivity.this.zjff_button.getText().toString() != null && ReturnLogActivity.this.zjff_button.getText().toString().length() > 0 && !ReturnLogActivity.this.zjff_button.getText().toString().equals("请选择")) {
                                    zjff_button = selectItem(ReturnLogActivity.this.zjff_button.getText().toString(), ClassIficationEnum.ZJFF, currentTemplate);
                                } else {
                                    zjff_button = selectItem("", ClassIficationEnum.ZJFF, currentTemplate);
                                }
                                //钻孔孔径
                                ClassIficationObject zkkj_button;
                                if (ReturnLogActivity.this.zkkj_button != null && ReturnLogActivity.this.zkkj_button.getText() != null && ReturnLogActivity.this.zkkj_button.getText().toString() != null && ReturnLogActivity.this.zkkj_button.getText().toString().length() > 0 && !ReturnLogActivity.this.zkkj_button.getText().toString().equals("请选择")) {
                                    zkkj_button = selectItem(ReturnLogActivity.this.zkkj_button.getText().toString(), ClassIficationEnum.ZKKJ, currentTemplate);
                                } else {
                                    zkkj_button = selectItem("", ClassIficationEnum.ZKKJ, currentTemplate);
                                }
                                // The row is built fresh from the form each time. Latitude and
                                // longitude come from the last fix that reached onLocationChanged.
                                DBRecordHCEntity dbRecordHCEntity = new DBRecordHCEntity();
                                dbRecordHCEntity.setWallId(fbff_button.getId());
                                dbRecordHCEntity.setWallName(fbff_button.getName());
                                dbRecordHCEntity.setDrillId(zjff_button.getId());
                                dbRecordHCEntity.setDrillName(zjff_button.getName());
                                dbRecordHCEntity.setPoreId(zkkj_button.getId());
                                dbRecordHCEntity.setPoreName(zkkj_button.getName());
                                dbRecordHCEntity.setPointId(pointId);
                                dbRecordHCEntity.setRecordCode(codeEditText.getText().toString());
                                dbRecordHCEntity.setOffset(offsetEditText.getText().toString());
                                dbRecordHCEntity.setUserId(userId);
                                dbRecordHCEntity.setStartDeep(startDeepEditText.getText().toString());
                                dbRecordHCEntity.setEndDeep(endDeepEditText.getText().toString());
                                dbRecordHCEntity.setLatitude(String.valueOf(latitude));
                                dbRecordHCEntity.setLongitude(String.valueOf(longitude));
                                dbRecordHCEntity.setRecordCodeNumber(recordCodeNumber);
                                dbRecordHCEntity.setDescription(description.getText().toString());
                                dbRecordHCEntity.setCoreLength(coreLengthEditText.getText().toString());
                                dbRecordHCEntity.setCoreLengthLargerThan10cm(coreLengthOver10cmEditText.getText().toString());
                                dbRecordHCEntity.setDeleteFlag(0);

                                // The entity's files list is filled here, before the loops below
                                // give new entries their saved paths and flags.
                                dbRecordHCEntity.files.addAll(Commons.accessory.getImages());
                                dbRecordHCEntity.files.addAll(Commons.accessory.getVideos());
                                String recordCode = codeEditText.getText().toString();
                                // The folder is keyed by the code text. For example, accDirName
                                // "runs", user 7 and code "HC-5" give "/runs/7_HC-5" under
                                // BASEPATH, with image and video subfolders created inside it.
                                String accessoryDirName = "/" + accDirName + "/" + userId + "_" + recordCode;
                                FileUtils.creatDirectory(FileUtils.BASEPATH + accessoryDirName);
                                FileUtils.creatDirectory(FileUtils.BASEPATH + accessoryDirName + FileUtils.IMAGES);
                                FileUtils.creatDirectory(FileUtils.BASEPATH + accessoryDirName + FileUtils.VIDEOS);

                                if (Commons.accessory.getImages() != null && Commons.accessory.getImages().size() > 0) {
                                    for (int i = 0; i < Commons.accessory.getImages().size(); i++) {
                                        // An id of 0 marks an entry that is not stored yet; stored
                                        // entries keep their paths. The thumbnail file is decoded
                                        // and saved under a random name, and storePath is kept
                                        // relative to BASEPATH, which is why BASEPATH is prefixed
                                        // whenever a path is read.
                                        if (Commons.accessory.getImages().get(i).getId() == 0) {
                                            String realName = "IMG_" + recordCode + "_" + RandomNumberUtils.generateNumber();
                                            System.out.println("保存后的地址为：" + FileUtils.BASEPATH + accessoryDirName + FileUtils.IMAGES + "/" + realName);
                                            FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getImages().get(i).getThumbnailPath()),
                                                    FileUtils.BASEPATH + accessoryDirName + FileUtils.IMAGES, realName);
                                            Commons.accessory.getImages().get(i).setStorePath(accessoryDirName + FileUtils.IMAGES + "/" + realName + ".JPEG");
                                            Commons.accessory.getImages().get(i).setIsSave(1);
                                            Commons.accessory.getImages().get(i).setPoint(pointId);
                                            Commons.accessory.getImages().get(i).setFatherType(Commons.FATHER_TYPE[1]);
                                        }
                                    }
                                }
                                if (Commons.accessory.getVideos() != null && Commons.accessory.getVideos().size() > 0) {
                                    // This loop stops one entry short, so the last element of the
                                    // video list is never copied or relabeled here.
                                    for (int i = 0; i < Commons.accessory.getVideos().size() - 1; i++) {
                                        if (Commons.accessory.getVideos().get(i).getId() == 0) {
                                            String realName = "VIDEO_" + recordCode + "_" + RandomNumberUtils.generateNumber2();
                                            // saveVideo reads the old storePath before the next
                                            // line overwrites it. Likewise the thumbnail is
                                            // decoded from the old thumbnailPath before that field
                                            // is replaced. The video and its thumbnail share
                                            // realName and differ only by ".mp4" and ".JPEG".
                                            FileUtils.saveVideo(Commons.accessory.getVideos().get(i).getStorePath(), FileUtils.BASEPATH + accessoryDirName + FileUtils.VIDEOS, realName);
                                            Commons.accessory.getVideos().get(i).setStorePath(accessoryDirName + FileUtils.VIDEOS + "/" + realName + ".mp4");
                                            FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getVideos().get(i).getThumbnailPath()),
                                                    FileUtils.BASEPATH + accessoryDirName + FileUtils.VIDEOS, realName);
                                            Commons.accessory.getVideos().get(i).setThumbnailPath(accessoryDirName + FileUtils.VIDEOS + "/" + realName + ".JPEG");
                                            Commons.accessory.getVideos().get(i).setIsSave(1);
                                            Commons.accessory.getVideos().get(i).setPoint(pointId);
                                            Commons.accessory.getVideos().get(i).setFatherType(Commons.FATHER_TYPE[1]);
                                        }
                                    }
                                }

                                if (returnedObject != null) {
                                    // The stored row is read again so the edit takes its upload
                                    // status from it and keeps its original recordId, code number
                                    // and saveTime. Only updateTime is refreshed.
                                    DBRecordHCEntity d = dbRecordHC.getRecoedById(returnedObject.getId());
                                    //已上传的记录修改后标记为待更新
                                    if (d.getIsUpdata() == 1) {
                                        // A row that was uploaded (1) or already marked 2 becomes
                                        // 2. Every other stored value becomes 0.
                                        dbRecordHCEntity.setIsUpdata(2);
                                    } else if (d.getIsUpdata() == 2) {
                                        dbRecordHCEntity.setIsUpdata(2);
                                    } else {
                                        dbRecordHCEntity.setIsUpdata(0);
                                    }
                                    dbRecordHCEntity.setId(returnedObject.getId());
                                    dbRecordHCEntity.setRecordId(d.getRecordId());
                                    dbRecordHCEntity.setRecordCodeNumber(d.getRecordCodeNumber());
                                    dbRecordHCEntity.setSaveTime(d.getSaveTime());
                                    if (!isGetLocation) {
                                        // Without a current fix the stored coordinates are kept.
                                        dbRecordHCEntity.setLatitude(d.getLatitude());
                                        dbRecordHCEntity.setLongitude(d.getLongitude());
                                    }
                                    dbRecordHCEntity.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));
                                    dbRecordHC.updateRecordHC(dbRecordHCEntity);
                                    Toast.makeText(getApplicationContext(), "修改成功", Toast.LENGTH_SHORT).show();
                                } else {
                                    // A new row starts with upload status 0. saveTime and
                                    // updateTime are both set to the current time with formatter
                                    // 5.
                                    dbRecordHCEntity.setIsUpdata(0);
                                    dbRecordHCEntity.setSaveTime(DateUtils.initFormatter(5).format(new Date()));
                                    dbRecordHCEntity.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));
                                    dbRecordHC.addRecordHC(dbRecordHCEntity);
                                    Toast.makeText(context, "新增成功", Toast.LENGTH_SHORT).show();
                                }
                                // The caller gets RESULT_OK together with recordType, then the
                                // screen closes.
                                Intent intent2 = new Intent();
                                intent2.putExtra("recordType", recordType);
                                setResult(RESULT_OK, intent2);
                                finish();
                            }
                        } else {
                            Toast.makeText(context, "终止深度必须大于起始深度", Toast.LENGTH_LONG).show();
                            return;
                        }
                    } else {
                        Toast.makeText(context, "深度不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    break;
                // Closes without setting a result, so nothing on the form is saved.
                case R.id.title_left_button://返回
                    finish();
                    break;
                case R.id.title_right_button://添加图片视频
                    Intent intent = new Intent(ReturnLogActivity.this, PhotographActivity.class);
                    intent.putExtra("fatherType", recordType);
                    if (recordId != -1) {
                        intent.putExtra("fatherId", recordId);
                    }
                    intent.putExtra("pointId", pointId);
                    startActivityForResult(intent, 309);
                    break;
                // Closes without saving. The caller sees RESULT_CANCELED unless a
                // save-and-continue earlier in this visit already set RESULT_OK.
                case R.id.temporary_button://暂存
                    finish();
                    break;
                case R.id.button2://上一条信息
                    // Copies only the start depth, end depth, description and the three choices
                    // from the last record in the returned list. The code, offset and core lengths
                    // are left as they are.
                    List<DBRecordHCEntity> dbRecordHCEntityList = null;
                    dbRecordHCEntityList = dbRecordHC.getRecordHCListByUserId(userId, pointId);
                    if (dbRecordHCEntityList != null && dbRecordHCEntityList.size() > 0) {
                        // This overwrites the activity field that initSelect(2) reads. After this
                        // button, it uses the latest listed record rather than the one opened for
                        // editing.
                        dbRecordHCEntity = dbRecordHCEntityList.get(dbRecordHCEntityList.size() - 1);
                        startDeepEditText.setText(dbRecordHCEntity.getStartDeep());
                        endDeepEditText.setText(dbRecordHCEntity.getEndDeep());
                        description.setText(dbRecordHCEntity.getDescription());
                        initSelect(2);
                    }
                    break;
                case R.id.button3://保存并继续添加
                    // Runs the same empty, parse, order, overlap and fast-click checks as
                    // save_button before writing anything.
                    if (startDeepEditText.getText() != null && startDeepEditText.getText().length() > 0 && endDeepEditText.getText() != null && endDeepEditText.getText().length() > 0) {
                        float start;
                        float end;
                        try {
                            start = Float.parseFloat(startDeepEditText.getText().toString());
                            end = Float.parseFloat(endDeepEditText.getText().toString());
                        } catch (NumberFormatException e) {
                            Toast.makeText(context, "深度格式不正确", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (end > start) {
                            if (listStartDeep != null && listStartDeep.size() > 0) {
                                for (int a = 0; a < listStartDeep.size(); a++) {
                                    DBRecordHCEntity entity = listStartDeep.get(a);
                                    float startDeep = Float.parseFloat(entity.getStartDeep());
                                    float endDeep = Float.parseFloat(entity.getEndDeep());
                                    if (start >= endDeep || end <= startDeep) {

                                    } else {
                                        //孔深区间与已有记录重叠
                                        Toast.makeText(context, SDMessage, Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                }
                            }
                            if (OnClickUtils.isFastClick()) {
                                return;
                            } else {
                                //护壁方式
                                ClassIficationObject fbff_button;
                                if (ReturnLogActivity.this.fbff_button != null && ReturnLogActivity.this.fbff_button.getText() != null && ReturnLogActivity.this.fbff_button.getText().toString() != null && ReturnLogActivity.this.fbff_button.getText().toString().length() > 0 && !ReturnLogActivity.this.fbff_button.getText().toString().equals("请选择")) {
                                    fbff_button = selectItem(ReturnLogActivity.this.fbff_button.getText().toString(), ClassIficationEnum.HBFF, currentTemplate);
                                } else {
                                    fbff_button = selectItem("", ClassIficationEnum.HBFF, currentTemplate);
                                }
                                //钻进方式
                                ClassIficationObject zjff_button;
                                if (ReturnLogActivity.this.zjff_button != null && ReturnLogActivity.this.zjff_button.getText() != null && ReturnLogActivity.this.zjff_button.getText().toString() != null && ReturnLogActivity.this.zjff_button.getText().toString().length() > 0 && !ReturnLogActivity.this.zjff_button.getText().toString().equals("请选择")) {
                                    zjff_button = selectItem(ReturnLogActivity.this.zjff_button.getText().toString(), ClassIficationEnum.ZJFF, currentTemplate);
                                } else {
                                    zjff_button = selectItem("", ClassIficationEnum.ZJFF, currentTemplate);
                                }
                                //钻孔孔径
                                ClassIficationObject zkkj_button;
                                if (ReturnLogActivity.this.zkkj_button != null && ReturnLogActivity.this.zkkj_button.getText() != null && ReturnLogActivity.this.zkkj_button.getText().toString() != null && ReturnLogActivity.this.zkkj_button.getText().toString().length() > 0 && !ReturnLogActivity.this.zkkj_button.getText().toString().equals("请选择")) {
                                    zkkj_button = selectItem(ReturnLogActivity.this.zkkj_button.getText().toString(), ClassIficationEnum.ZKKJ, currentTemplate);
                                } else {
                                    zkkj_button = selectItem("", ClassIficationEnum.ZKKJ, currentTemplate);
                                }
                                DBRecordHCEntity dbRecordHCEntity = new DBRecordHCEntity();
                                dbRecordHCEntity.setWallId(fbff_button.getId());
                                dbRecordHCEntity.setWallName(fbff_button.getName());
                                dbRecordHCEntity.setDrillId(zjff_button.getId());
                                dbRecordHCEntity.setDrillName(zjff_button.getName());
                                dbRecordHCEntity.setPoreId(zkkj_button.getId());
                                dbRecordHCEntity.setPoreName(zkkj_button.getName());
                                dbRecordHCEntity.setPointId(pointId);
                                dbRecordHCEntity.setRecordCode(codeEditText.getText().toString());
                                dbRecordHCEntity.setOffset(offsetEditText.getText().toString());
                                dbRecordHCEntity.setUserId(userId);
                                dbRecordHCEntity.setStartDeep(startDeepEditText.getText().toString());
                                dbRecordHCEntity.setEndDeep(endDeepEditText.getText().toString());
                                dbRecordHCEntity.setLatitude(String.valueOf(latitude));
                                dbRecordHCEntity.setLongitude(String.valueOf(longitude));
                                dbRecordHCEntity.setRecordCodeNumber(recordCodeNumber);
                                dbRecordHCEntity.setDescription(description.getText().toString());
                                dbRecordHCEntity.setCoreLength(coreLengthEditText.getText().toString());
                                dbRecordHCEntity.setCoreLengthLargerThan10cm(coreLengthOver10cmEditText.getText().toString());
                                // Status 0 is the value for a new row. The edit branch below
                                // replaces it with a value taken from the stored row.
                                dbRecordHCEntity.setIsUpdata(0);
                                dbRecordHCEntity.setDeleteFlag(0);

                                dbRecordHCEntity.files.addAll(Commons.accessory.getImages());
                                dbRecordHCEntity.files.addAll(Commons.accessory.getVideos());
                                String recordCode = codeEditText.getText().toString();
                                String accessoryDirName = "/" + accDirName + "/" + userId + "_" + recordCode;
                                FileUtils.creatDirectory(FileUtils.BASEPATH + accessoryDirName);
                                FileUtils.creatDirectory(FileUtils.BASEPATH + accessoryDirName + FileUtils.IMAGES);
                                FileUtils.creatDirectory(FileUtils.BASEPATH + accessoryDirName + FileUtils.VIDEOS);

                                if (Commons.accessory.getImages() != null && Commons.accessory.getImages().size() > 0) {
                                    for (int i = 0; i < Commons.accessory.getImages().size(); i++) {
                                        if (Commons.accessory.getImages().get(i).getId() == 0) {
                                            String realName = "IMG_" + recordCode + "_" + RandomNumberUtils.generateNumber();
                                            FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getImages().get(i).getThumbnailPath()),
                                                    FileUtils.BASEPATH + accessoryDirName + FileUtils.IMAGES, realName);
                                            Commons.accessory.getImages().get(i).setStorePath(accessoryDirName + FileUtils.IMAGES + "/" + realName + ".JPEG");
                                            Commons.accessory.getImages().get(i).setIsSave(1);
                                            Commons.accessory.getImages().get(i).setPoint(pointId);
                                            Commons.accessory.getImages().get(i).setFatherType(Commons.FATHER_TYPE[1]);
                                        }
                                    }
                                }
                                if (Commons.accessory.getVideos() != null && Commons.accessory.getVideos().size() > 0) {
                                    for (int i = 0; i < Commons.accessory.getVideos().size() - 1; i++) {
                                        if (Commons.accessory.getVideos().get(i).getId() == 0) {
                                            String realName = "VIDEO_" + recordCode + "_" + RandomNumberUtils.generateNumber2();
                                            FileUtils.saveVideo(Commons.accessory.getVideos().get(i).getStorePath(), FileUtils.BASEPATH + accessoryDirName + FileUtils.VIDEOS, realName);
                                            Commons.accessory.getVideos().get(i).setStorePath(accessoryDirName + FileUtils.VIDEOS + "/" + realName + ".mp4");
                                            FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getVideos().get(i).getThumbnailPath()),
                                                    FileUtils.BASEPATH + accessoryDirName + FileUtils.VIDEOS, realName);
                                            Commons.accessory.getVideos().get(i).setThumbnailPath(accessoryDirName + FileUtils.VIDEOS + "/" + realName + ".JPEG");
                                            Commons.accessory.getVideos().get(i).setIsSave(1);
                                            Commons.accessory.getVideos().get(i).setPoint(pointId);
                                            Commons.accessory.getVideos().get(i).setFatherType(Commons.FATHER_TYPE[1]);
                                        }
                                    }
                                }

                                if (returnedObject != null) {
                                    dbRecordHCEntity.setId(returnedObject.getId());
                                    DBRecordHCEntity d = dbRecordHC.getRecoedById(returnedObject.getId());
                                    dbRecordHCEntity.setRecordId(d.getRecordId());
                                    // A stored status of 0 stays 0, and any other value becomes 2.
                                    dbRecordHCEntity.setIsUpdata(d.getIsUpdata() == 0 ? 0 : 2);
                                    dbRecordHCEntity.setRecordCodeNumber(d.getRecordCodeNumber());
                                    dbRecordHCEntity.setSaveTime(d.getSaveTime());
                                    if (!isGetLocation) {
                                        dbRecordHCEntity.setLatitude(d.getLatitude());
                                        dbRecordHCEntity.setLongitude(d.getLongitude());
                                    }
                                    dbRecordHCEntity.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));
                                    dbRecordHC.updateRecordHC(dbRecordHCEntity);
                                    Toast.makeText(getApplicationContext(), "修改成功", Toast.LENGTH_SHORT).show();
                                } else {
                                    dbRecordHCEntity.setSaveTime(DateUtils.initFormatter(5).format(new Date()));
                                    dbRecordHCEntity.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));
                                    dbRecordHC.addRecordHC(dbRecordHCEntity);
                                    Toast.makeText(context, "新增成功", Toast.LENGTH_SHORT).show();
                                }
                                //添加成功获取当前孔的孔深区间，以及当前最大孔深，判断能否继续添加。
                                recordId = -1;
                                returnedObject = null;
                                Commons.accessory.init();
                                if (recordId != -1) {
                                    returnedObject = new ReturnedObject();
                                    returnedObject.setId(recordId);
                                }
                                // The extras are read again from the same launching intent, so the
                                // borehole, record type and folder name stay the same for the next
                                // run.
                                projectCode = getIntent().getStringExtra("projectCode");
                                pointId = getIntent().getIntExtra("pointId", -1);
                                recordType = getIntent().getIntExtra("recordType", -1);
                                accDirName = getIntent().getStringExtra("accDirName");
                                // getLocation is inherited. getLocation2 further down then starts
                                // a fresh update client.
                                getLocation(); //获取当前经纬度

                                // This uses the counters for the login role, as onCreate does,
                                // to compute the next code number and the deepest end depth.
                                maxEndDeep = 0;
                                if (isRoleXMFZL()) {
                                    recordCodeNumber = dbRecordHC.getRecordCodeNumber2(pointId) + 1;
                                    maxEndDeep = dbRecordHC.getRecordMaxEndDeep2(pointId);
                                } else {
                                    recordCodeNumber = dbRecordHC.getRecordCodeNumber(userId, pointId) + 1;
                                    maxEndDeep = dbRecordHC.getRecordMaxEndDeep(userId, pointId);
                                }
                                // The overlap list is fetched again after the write, so the next
                                // check runs against the rows now stored for this user and
                                // borehole.
                                listStartDeep = dbRecordHC.getRecordStartDeeps(userId, pointId);

                                initSelect(1);
                                //初始化起始深度布局
                                dbRecordHCEntityList = dbRecordHC.getRecordHCListByUserId(userId, pointId);
                                if (dbRecordHCEntityList != null && dbRecordHCEntityList.size() > 0) {
                                    dbRecordHCEntity2 = dbRecordHCEntityList.get(dbRecordHCEntityList.size() - 1);
                                }
                                startDeepEditText.setText(maxEndDeep + "");
                                // The start depth is locked to maxEndDeep for the next run. No
                                // code in this class enables it again during this visit.
                                startDeepEditText.setEnabled(false);
                                codeEditText.setText("HC-" + recordCodeNumber);
                                // The end depth, offset, description and both core lengths are
                                // cleared; initSelect(1) above already reset the three choice
                                // buttons to the placeholder.
                                endDeepEditText.setText("");
                                offsetEditText.setText("");
                                description.setText("");
                                coreLengthEditText.setText("");
                                coreLengthOver10cmEditText.setText("");
                                // Starts a new location client so a fresh fix refills the offset
                                // for the next run.
                                getLocation2();
                                start1Value = startDeepEditText.getText().toString();
                                // The adapters are rebuilt on the holder that was just reset, so
                                // both grids show no attachments.
                                initGridView();
                                // The result is set without finishing. The screen stays open for
                                // the next run, and when it later closes by back or temporary
                                // save, the caller still receives RESULT_OK with recordType.
                                Intent intent2 = new Intent();
                                intent2.putExtra("recordType", recordType);
                                setResult(RESULT_OK, intent2);

                            }
                        } else {
                            Toast.makeText(context, "终止深度必须大于起始深度", Toast.LENGTH_LONG).show();
                            return;
                        }
                    } else {
                        Toast.makeText(context, "深度不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Mode 0 gives the image grid and mode 1 the video grid, and both adapters are given
     * Commons.accessory. This has to run again whenever the holder is reset.
     */
    private void initGridView() {
        myGridViewAdapterImages = new MyGridViewAdapter(this, 0, Commons.accessory);
        ivGv.setAdapter(myGridViewAdapterImages);
        myGridViewAdapterVideos = new MyGridViewAdapter(this, 1, Commons.accessory);
        videoGv.setAdapter(myGridViewAdapterVideos);
    }

    /**
     * 开始定位(每2000毫秒获取一次)
     */
    protected void getLocation2() {
        // Each call builds a new client and option and stores them in the inherited fields, with
        // this activity as the listener. A connected network selects high-accuracy mode; otherwise
        // a toast is shown and device-sensor mode is used. Any exception is printed and swallowed,
        // so the form keeps working without fixes.
        try {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            if (NetworkUtils.isNetworkConnected(this)) {
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//如果有网络设置手机网络定位
            } else {
                Toast.makeText(this, "网络异常，GPS定位中", Toast.LENGTH_SHORT).show();
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Device_Sensors);//如果没有网络,采用手机GPS定位

            }
            mLocationOption.setInterval(2000);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            //启动定位
            mlocationClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 定位结果回调
     *
     * @param amapLocation 定位结果
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // A null result changes nothing. Error code 0 means success, and it sets isGetLocation,
        // which an edit save checks before replacing the stored coordinates.
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                isGetLocation = true;
                //定位成功回调信息，设置相关消息
                amapLocation.getLocationType();
                amapLocation.getLatitude();//获取纬度
                amapLocation.getLongitude();//获取经度
                amapLocation.getAccuracy();//获取精度信息
                System.out.println("amapLocation==>" + amapLocation.getLatitude() + "<===>" + amapLocation.getLongitude());
                longitude = amapLocation.getLongitude();
                latitude = amapLocation.getLatitude();
                double distance = 0d;
                // getDistance is inherited. It is given the borehole's latitude and longitude
                // first and the current fix second. Without a borehole the distance stays 0.
                if (point != null) {
                    distance = getDistance(Double.valueOf(point.getLatitude()), Double.valueOf(point.getLongitude()), latitude, longitude);
                }
                // The format keeps two decimals and at least one integer digit: 3.14159 gives
                // "3.14 m" and 0.5 gives "0.50 m". The " m" suffix is part of the saved offset
                // text.
                DecimalFormat df = new DecimalFormat("######0.00");
                offsetEditText.setText(df.format(distance) + " m");
            } else {
                // After a failed fix the flag is false, so an edit save keeps the stored
                // coordinates instead of the in-memory ones.
                isGetLocation = false;
                //定位失败
                Log.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
            }
        }
    }

    /**
     * 按钮点击事件
     *
     * @param view 被点击的控件
     */
    @Override
    public void onClick(View view) {
        // Each case opens CustomDialogActivity with a title, the category's enum as a string, the
        // template and state false. The current choice is passed, or "" when the placeholder is
        // showing, along with the request code as returnResultCode.
        switch (view.getId()) {
            case R.id.fbff_button://护壁方式
                Intent intent = new Intent(this, CustomDialogActivity.class);
                intent.putExtra("title", "请选择护壁方法");
                intent.putExtra("type", "" + ClassIficationEnum.HBFF);
                intent.putExtra("template", currentTemplate);
                intent.putExtra("state", false);
                if (fbff_button != null && fbff_button.getText() != null && fbff_button.getText().toString() != null && fbff_button.getText().toString().length() > 0 && !fbff_button.getText().toString().equals("请选择")) {
                    intent.putExtra("value", fbff_button.getText().toString());
                } else {
                    intent.putExtra("value", "");
                }
                intent.putExtra("returnResultCode", REQUEST_CODE_FOR_HBFF);
                startActivityForResult(intent, REQUEST_CODE_FOR_HBFF);
                break;
            case R.id.zjff_button://钻进方式
                Intent intent2 = new Intent(this, CustomDialogActivity.class);
                intent2.putExtra("title", "请选择钻进方法");
                intent2.putExtra("type", "" + ClassIficationEnum.ZJFF);
                intent2.putExtra("template", currentTemplate);
                intent2.putExtra("state", false);
                if (zjff_button != null && zjff_button.getText() != null && zjff_button.getText().toString() != null && zjff_button.getText().toString().length() > 0 && !zjff_button.getText().toString().equals("请选择")) {
                    intent2.putExtra("value", zjff_button.getText().toString());
                } else {
                    intent2.putExtra("value", "");
                }
                intent2.putExtra("returnResultCode", REQUEST_CODE_FOR_ZJFF);
                startActivityForResult(intent2, REQUEST_CODE_FOR_ZJFF);
                break;
            case R.id.zkkj_button://钻孔孔径
                Intent intent3 = new Intent(this, CustomDialogActivity.class);
                intent3.putExtra("title", "请选择钻孔孔径");
                intent3.putExtra("type", "" + ClassIficationEnum.ZKKJ);
                intent3.putExtra("template", currentTemplate);
                intent3.putExtra("state", false);
                if (zkkj_button != null && zkkj_button.getText() != null && zkkj_button.getText().toString() != null && zkkj_button.getText().toString().length() > 0 && !zkkj_button.getText().toString().equals("请选择")) {
                    intent3.putExtra("value", zkkj_button.getText().toString());
                } else {
                    intent3.putExtra("value", "");
                }
                intent3.putExtra("returnResultCode", REQUEST_CODE_FOR_ZKKJ);
                startActivityForResult(intent3, REQUEST_CODE_FOR_ZKKJ);

                break;
            default:
                break;
        }
    }

    /**
     * 页面返回结果回调
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        返回数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a 309 request with result code 903 refreshes the grids. The videos reached through
        // the image adapter's accessory are sorted by type, ascending, with Double.compare, and
        // then both grids are notified. Other results for 309 are ignored.
        if (requestCode == 309 && resultCode == 903) { //返回图集页面
            myGridViewAdapterImages.accessory.getVideos().sort((o1, o2) -> Double.compare(o1.getType(), o2.getType()));
            myGridViewAdapterImages.notifyDataSetChanged();
            myGridViewAdapterVideos.notifyDataSetChanged();
        } else if (requestCode == REQUEST_CODE_FOR_HBFF) { //护壁方法
            // A non-empty value replaces the button text and turns it dark. An empty or missing
            // value leaves the old choice, so the dialog cannot clear a selection. The result code
            // is not checked for these three requests.
            if (data != null &&
                    data.getStringExtra("value") != null && data.getStringExtra("value").length() > 0) {
                fbff_button.setText(data.getStringExtra("value"));
                fbff_button.setTextColor(Color.parseColor("#111111"));
            }
        } else if (requestCode == REQUEST_CODE_FOR_ZJFF) { //钻进方法
            if (data != null &&
                    data.getStringExtra("value") != null && data.getStringExtra("value").length() > 0) {
                zjff_button.setText(data.getStringExtra("value"));
                zjff_button.setTextColor(Color.parseColor("#111111"));
            }
        } else if (requestCode == REQUEST_CODE_FOR_ZKKJ) { //钻孔孔径
            if (data != null &&
                    data.getStringExtra("value") != null && data.getStringExtra("value").length() > 0) {
                zkkj_button.setText(data.getStringExtra("value"));
                zkkj_button.setTextColor(Color.parseColor("#111111"));
            }
        }
    }
}
