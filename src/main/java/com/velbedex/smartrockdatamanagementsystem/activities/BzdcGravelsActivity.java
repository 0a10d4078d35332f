/*
 * Collects and stores one gravel-soil description record for a survey point, either as a new
 * record or by editing the record whose id arrives in the launching intent. onCreate reads the
 * intent extras and loads the stored record when one is named. It then paints every selection
 * button from that record through initSelect and initButton, and initData seeds each picker
 * category under the screen's template number. Each button opens a picker with its own request
 * code, and onActivityResult writes the chosen text back onto that same button. On add or save,
 * saveObject turns the button texts into id and name pairs on a RockSoilObject, which is updated
 * when returnedObject and recordId name a record and inserted otherwise. A location client started
 * by getLocation2 feeds onLocationChanged, which refreshes the coordinates read on save and fills
 * the offset field with the distance to the point.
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
import com.velbedex.smartrockdatamanagementsystem.db.DBInitBasicsData;
import com.velbedex.smartrockdatamanagementsystem.entity.ClassIficationObject;
import com.velbedex.smartrockdatamanagementsystem.entity.DBPointEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.ReturnedObject;
import com.velbedex.smartrockdatamanagementsystem.entity.RockSoilObject;
import com.velbedex.smartrockdatamanagementsystem.utils.ClassIficationEnum;
import com.velbedex.smartrockdatamanagementsystem.utils.DateUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.NavigationBarUtil;
import com.velbedex.smartrockdatamanagementsystem.utils.NetworkUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.OnClickUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.SharedPreferencesUtils;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.List;

/**
 * 岩土描述-碎石土 页面
 */
public class BzdcGravelsActivity extends BzdcBasicActivity implements View.OnClickListener {
    private ConstraintLayout head;//标题栏
    private ImageView photographButton;//拍照按钮
    private ImageView returnButton;//返回按钮
    private Button button2;//复制上一条记录按钮
    private Button button3;//新增按钮
    private int id;
    /**
     * Application context taken in onCreate; most toasts on this screen are shown with it.
     */
    private Context  context;
    private EditText geotechnicalClassification;//岩土分类
    private Button naming_of_rock_and_soil_button;//岩土定名
    private Button geological_origin_button;//地质成因
    private Button geologic_age_button;//地质年代
    private Button sst_color;//颜色
    private Button sst_msd;//密实度
    private Button sst_klxz;//颗粒形状
    private Button sst_klpl;//颗粒排列
    private Button sst_ybljx;//一般粒径下限
    private Button sst_ybljd;//一般粒径上限
    private Button sst_jdljx;//较大粒径下限
    private Button sst_jdljd;//较大粒径上限
    private Button sst_zdlj;//最大粒径
    private Button sst_sd;//湿度
    private Button sst_fhcd;//风化程度
    private Button sst_kljp;//颗粒级配
    private Button sst_mycf;//母岩成分
    private Button sst_ctw;//充填物
    private Button sst_jc;//夹层
    private EditText codeEditText;//地层编号
    private EditText offsetEditText;//偏移距离

    /**
     * Template number handed to every picker, option list and classification lookup on this
     * screen, and written into each saved record as both its template and its record type, so
     * changing it moves all of these together.
     */
    private int currentTemplate = 9;

    private Button sure;//保存按钮

    private DBClassIfication dbClassIfication;//分类数据

    /**
     * Id of the record being edited, or -1 for a new one; the add path sets it back to -1 so that
     * later adds insert instead of update.
     */
    private int recordId;//记录id
    private Button temp;//暂存按钮
    /**
     * Carries only the edited record's id. It exists only when the intent holds a recordId other
     * than -1, selects the update branch of the save button, and is cleared after each add.
     */
    private ReturnedObject returnedObject;
    /**
     * Bottom bar whose margin onCreate raises when the device shows a navigation bar.
     */
    private LinearLayout bottom_layout_id;
    private ConstraintLayout yt_bottom_layout_id;
    private int pointId;
    /**
     * Read from the launching intent and echoed back unchanged under the same key in the result of
     * add and save.
     */
    private int resultCode;
    /**
     * Passed to the photo screen as its fatherType extra.
     */
    private int recordType;
    private String accDirName;//附件文件夹名称
    private String projectCode;//项目代码
    private DBBzdcRecordYT dbRockSoilYT;
    /**
     * Set to 1 while a new record is being entered and to 2 once a stored record has been loaded
     * for editing; it keeps its default 0 when a requested id is not found.
     */
    private int type;//记录数据类型
    /**
     * Record whose choices the buttons show. Each call to initSelect leaves it non-null, because a
     * blank object is made when nothing was loaded or copied, which gives the update branch of the
     * save button an object to write into.
     */
    private RockSoilObject rockSoilObject;
    /**
     * Survey point looked up from the pointId extra; its stored coordinates are the origin for the
     * offset distance. A missing extra makes the lookup use the id "-1".
     */
    DBPointEntity point;
    /**
     * Start depths read for the project: for a new record from one query on the project, for an
     * edited record from a query that also takes the record's id; reloaded after each add.
     */
    public List<RockSoilObject> listStartDeep;
    /**
     * Largest end depth read for the project in onCreate and again after each add.
     */
    public float maxEndDeep;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideStatusBar(getWindow());
        setContentView(R.layout.activity_bzdc_gravels);
        /**
         * 标题栏，设置标题
         */
        head = findViewById(R.id.bolck_titlebar);
        // The title text is made clickable and, through the shared listener, closes the screen
        // just like the back arrow.
        TextView textView = head.findViewById(R.id.titleView);
        textView.setText("岩土描述-碎石土");
        textView.setClickable(true);
        textView.setOnClickListener(listener);
        // Looked up before the location client starts, because onLocationChanged reads it for
        // every distance; a point that is not found leaves the distance at zero.
        point = DBInitBasicsData.dbPoint.getPointById(String.valueOf(getIntent().getIntExtra("pointId", -1)));
        Drawable photoDrawble = getResources().getDrawable(R.mipmap.icon_photo);//添加图标
        photographButton = head.findViewById(R.id.title_right_button);
        // The photo button is hidden while keeping its click handler, so its branch in the
        // listener only runs if the button is shown again.
        photographButton.setVisibility(View.GONE);
        photographButton.setImageDrawable(photoDrawble);
        photographButton.setOnClickListener(listener);
        returnButton = head.findViewById(R.id.title_left_button);
        returnButton.setOnClickListener(listener);
        // Copy button: fills the selection buttons from the last stored record of this user at
        // this point.
        button2 = (Button)findViewById(R.id.button2);
        button2.setOnClickListener(listener);
        context = this.getApplicationContext();

        geotechnicalClassification = (EditText) findViewById(R.id.geotechnicalClassification);
        // The classification is fixed for this screen and cannot be edited; saveObject stores this
        // text as the record's type name.
        geotechnicalClassification.setText("碎石土");
        geotechnicalClassification.setFocusable(false);//将输入框设置为不可用
        geotechnicalClassification.setFocusableInTouchMode(false);//不获取焦点
        //岩土定名
        naming_of_rock_and_soil_button = (Button) findViewById(R.id.naming_of_rock_and_soil_button);
        // Selection buttons use this activity as their listener, so onClick opens their pickers,
        // while the title, copy, add, save and temporary buttons use the listener field.
        naming_of_rock_and_soil_button.setOnClickListener(this);
        yt_bottom_layout_id = (ConstraintLayout) findViewById(R.id.yt_bottom_layout_id);
        bottom_layout_id = (LinearLayout) findViewById(R.id.bottom_layout_id);
        //地质成因
        geological_origin_button = (Button) findViewById(R.id.geological_origin_button);
        geological_origin_button.setOnClickListener(this);
        //地质年代
        geologic_age_button = (Button) findViewById(R.id.geologic_age_button);
        geologic_age_button.setOnClickListener(this);
        //颜色
        sst_color = (Button) findViewById(R.id.sst_color);

        sst_color.setOnClickListener(this);
        sst_msd = (Button) findViewById(R.id.sst_msd);

        sst_msd.setOnClickListener(this);
        sst_klxz = (Button) findViewById(R.id.sst_klxz);

        sst_klxz.setOnClickListener(this);
        sst_klpl = (Button) findViewById(R.id.sst_klpl);

        sst_klpl.setOnClickListener(this);
        sst_ybljx = (Button) findViewById(R.id.sst_ybljx);

        sst_ybljx.setOnClickListener(this);
        sst_ybljd = (Button) findViewById(R.id.sst_ybljd);

        sst_ybljd.setOnClickListener(this);
        sst_jdljx = (Button) findViewById(R.id.sst_jdljx);

        sst_jdljx.setOnClickListener(this);
        sst_jdljd = (Button) findViewById(R.id.sst_jdljd);

        sst_jdljd.setOnClickListener(this);
        sst_zdlj = (Button) findViewById(R.id.sst_zdlj);

        sst_zdlj.setOnClickListener(this);
        sst_sd = (Button) findViewById(R.id.sst_sd);

        sst_sd.setOnClickListener(this);
        sst_fhcd = (Button) findViewById(R.id.sst_fhcd);

        sst_fhcd.setOnClickListener(this);
        sst_kljp = (Button) findViewById(R.id.sst_kljp);

        sst_kljp.setOnClickListener(this);
        sst_mycf = (Button) findViewById(R.id.sst_mycf);

        sst_mycf.setOnClickListener(this);
        sst_ctw = (Button) findViewById(R.id.sst_ctw);

        sst_ctw.setOnClickListener(this);
        sst_jc = (Button) findViewById(R.id.sst_jc);

        sst_jc.setOnClickListener(this);
        button3 = (Button)findViewById(R.id.button3);
        button3.setOnClickListener(listener);
        codeEditText = (EditText) findViewById(R.id.record_number);
        offsetEditText = (EditText) findViewById(R.id.Offset_distance);
        sure = (Button) findViewById(R.id.save_button);//保存按钮
        sure.setOnClickListener(listener);
        temp = (Button) findViewById(R.id.temporary_button);//暂存按钮
        temp.setOnClickListener(listener);
        // Classification store over the shared helper, used by the template branch to list and add
        // template entries.
        dbClassIfication = new DBClassIfication(helper);
        // The offset field is display-only: onLocationChanged writes the distance into it, and
        // both save paths store its text as the record's offset.
        offsetEditText.setCursorVisible(false);
        offsetEditText.setFocusable(false);
        offsetEditText.setFocusableInTouchMode(false);

        // -1 marks a new record; any other id is wrapped in returnedObject, which later routes
        // saving to an update.
        recordId = getIntent().getIntExtra("recordId", -1);

        if (recordId != -1) {
            returnedObject = new ReturnedObject();
            returnedObject.setId(recordId);
        }
        id = getIntent().getIntExtra("id", 0);
        projectCode = getIntent().getStringExtra("projectCode");
        // The same pointId extra that located the point above; it is stored on each record and
        // passed to the photo screen.
        pointId = getIntent().getIntExtra("pointId", -1);
        resultCode = getIntent().getIntExtra("resultCode", -1);
        recordType = getIntent().getIntExtra("recordType", 0);
        accDirName = getIntent().getStringExtra("accDirName");
        getLocation();

        // Record store used for every read and write of these records on this screen.
        dbRockSoilYT = new DBBzdcRecordYT(helper);
        maxEndDeep = 0;
        // New records are numbered one past the value read for this project. For example, a
        // returned 4 gives a new record number 5. An existing record keeps its own number.
        recordCodeNumber = dbRockSoilYT.getRecordCodeNumber2(projectId)+1;
        // Read for the project before the new-or-edit split, so both cases see the same value.
        maxEndDeep = dbRockSoilYT.getRecordMaxEndDeep2(projectId);
        // No returnedObject means a new record: the start-depth list covers the project and type
        // becomes 1.
        if (returnedObject==null){
            listStartDeep = dbRockSoilYT.getRecordStartDeeps(projectId);
            type = 1;
        }else {
            listStartDeep = dbRockSoilYT.getRecordStartDeeps2(returnedObject.getId(),projectId);
            // When the id is not found, rockSoilObject stays null and the fields below are
            // skipped; initSelect later supplies a blank object.
            rockSoilObject = dbRockSoilYT.getRecoedById(returnedObject.getId());
            if (rockSoilObject!=null){
                // An existing record keeps its own stored number, so the save branch writes back
                // the same recordCodeNumber.
                recordCodeNumber = rockSoilObject.getRecordCodeNumber();
                codeEditText.setText(rockSoilObject.getCode());
                // The stored offset is shown at once, but the first successful location callback
                // replaces it with a freshly computed distance.
                offsetEditText.setText(rockSoilObject.getOffset());
                // A non-zero isUpdata flag locks the stratum code: the field stops taking focus
                // and loses its background. The add path makes it focusable again afterwards.
                if (rockSoilObject.getIsUpdata()!=0){
                    codeEditText.setFocusable(false);//将输入框设置为不可用
                    codeEditText.setFocusableInTouchMode(false);//不获取焦点
                    codeEditText.setBackground(null);
                }
                type = 2;
            }
        }
        // Covers both a new record and a requested id that was not found.
        if (rockSoilObject == null) {
            offsetEditText.setText("");
        }
        // Started after the intent has been read and the point looked up, since every callback
        // reads point and writes offsetEditText.
        getLocation2();
        // With a navigation bar the bottom bar is raised by a margin of 115; layout margins are in
        // pixels, so the visible gap varies with screen density. The cast requires the bar's
        // parent to be a ConstraintLayout.
        boolean  isNav = NavigationBarUtil.hasNavigationBar(this);
        if (isNav){//有导航栏
            ConstraintLayout.LayoutParams  layoutParams2=  (ConstraintLayout.LayoutParams)bottom_layout_id.getLayoutParams();
            layoutParams2.bottomMargin=115;
            bottom_layout_id.setLayoutParams(layoutParams2);
        }
        // Both run after the record is loaded, so an edited record shows its stored choices on
        // first paint.
        initSelect();
        initData();
    }

    /**
     * 初始化类下拉框默认值
     */
    private void initSelect() {
        // Creates a blank record when none was loaded or copied, so initButton shows placeholders
        // everywhere.
        if (rockSoilObject==null)
            rockSoilObject = new RockSoilObject();
        initButton(rockSoilObject);
    }
    /**
     * 根据记录设置各选择按钮的显示内容
     */
    public void initButton(RockSoilObject rockSoilObject){
        //岩土定名
        if (rockSoilObject!=null&&rockSoilObject.getRsname()!=null&&rockSoilObject.getRsname().length()>0&&!rockSoilObject.getRsname().equals("请选择")){
            // A field counts as chosen only when its name is non-null, non-empty and not the
            // placeholder; chosen text is drawn dark (#111111), the placeholder grey (#a3a3a3).
            // The same pattern repeats for every button below, and the add and save checks test
            // the naming button's text against this placeholder.
            naming_of_rock_and_soil_button.setText(rockSoilObject.getRsname());
            naming_of_rock_and_soil_button.setTextColor(Color.parseColor("#111111"));
        }else {
            // Resetting to the placeholder matters when the buttons are repainted after an add or
            // a copy, so no choice from the previous record lingers.
            naming_of_rock_and_soil_button.setText("请选择");
            naming_of_rock_and_soil_button.setTextColor(Color.parseColor("#a3a3a3"));
        }
        //颜色
        if (rockSoilObject!=null&&rockSoilObject.getColourName()!=null&&rockSoilObject.getColourName().length()>0&&!rockSoilObject.getColourName().equals("请选择")){
            sst_color.setText(rockSoilObject.getColourName());
            sst_color.setTextColor(Color.parseColor("#111111"));
        }else {
            sst_color.setText("请选择");
            sst_color.setTextColor(Color.parseColor("#a3a3a3"));
        }
        //密实度
        if (rockSoilObject!=null&&rockSoilObject.getDensityName()!=null&&rockSoilObject.getDensityName().length()>0&&!rockSoilObject.getDensityName().equals("请选择")){
            sst_msd.setText(rockSoilObject.getDensityName());
            sst_msd.setTextColor(Color.parseColor("#111111"));
        }else {
            sst_msd.setText("请选择");
            sst_msd.setTextColor(Color.parseColor("#a3a3a3"));
        }
        //颗粒形状
        if (rockSoilObject!=null&&rockSoilObject.getKlxzName()!=null&&rockSoilObject.getKlxzName().length()>0&&!rockSoilObject.getKlxzName().equals("请选择")){
            sst_klxz.setText(rockSoilObject.getKlxzName());
            sst_klxz.setTextColor(Color.parseColor("#111111"));
        }else {
            sst_klxz.setText("请选择");
            sst_klxz.setTextColor(Color.parseColor("#a3a3a3"));
        }
        //颗粒排列
        if (rockSoilObject!=null&&rockSoilObject.getKlplName()!=null&&rockSoilObject.getKlplName().length()>0&&!rockSoilObject.getKlplName().equals("请选择")){
            sst_klpl.setText(rockSoilObject.getKlplName());
            sst_klpl.setTextColor(Color.parseColor("#111111"));
        }else {
            sst_klpl.setText("请选择");
            sst_klpl.setTextColor(Color.parseColor("#a3a3a3"));
        }
        //一般粒径下限
        if (rockSoilObject!=null&&rockSoilObject.getYbljxName()!=null&&rockSoilObject.getYbljxName().length()>0&&!rockSoilObject.getYbljxName().equals("请选择")){
            sst_ybljx.setText(rockSoilObject.getYbljxName());
            sst_ybljx.setTextColor(Color.parseColor("#111111"));
        }else {
            sst_ybljx.setText("请选择");
            sst_ybljx.setTextColor(Color.parseColor("#a3a3a3"));
        }
        //一般粒径上限
        if (rockSoilObject!=null&&rockSoilObject.getYbljdName()!=null&&rockSoilObject.getYbljdName().length()>0&&!rockSoilObject.getYbljdName().equals("请选择")){
            sst_ybljd.setText(rockSoilObject.getYbljdName());
            sst_ybljd.setTextColor(Color.parseColor("#111111"));
        }else {
            sst_ybljd.setText("请选择");
            sst_ybljd.setTextColor(Color.parseColor("#a3a3a3"));
        }
        //较大粒径下限
        if (rockSoilObject!=null&&rockSoilObject.getJdljxName()!=null&&rockSoilObject.getJdljxName().length()>0&&!rockSoilObject.getJdljxName().equals("请选择")){
            sst_jdljx.setText(rockSoilObject.getJdljxName());
            sst_jdljx.setTextColor(Color.parseColor("#111111"));
        }else {
            sst_jdljx.setText("请选择");
            sst_jdljx.setTextColor(Color.parseColor("#a3a3a3"));
        }
        //较大粒径上限
        if (rockSoilObject!=null&&rockSoilObject.getJdljdName()!=null&&rockSoilObject.getJdljdName().length()>0&&!rockSoilObject.getJdljdName().equals("请选择")){
            sst_jdljd.setText(rockSoilObject.getJdljdName());
            sst_jdljd.setTextColor(Color.parseColor("#111111"));
        }else {
            sst_jdljd.setText("请选择");
            sst_jdljd.setTextColor(Color.parseColor("#a3a3a3"));
        }
        //最大粒径
        if (rockSoilObject!=null&&rockSoilObject.getZdljName()!=null&&rockSoilObject.getZdljName().length()>0&&!rockSoilObject.getZdljName().equals("请选择")){
            // saveObject later works from the buttons themselves and never reads rockSoilObject,
            // so what these lines paint is what gets saved unless the user picks again.
            sst_zdlj.setText(rockSoilObject.getZdljName());
            sst_zdlj.setTextColor(Color.parseColor("#111111"));
        }else {
            sst_zdlj.setText("请选择");
            sst_zdlj.setTextColor(Color.parseColor("#a3a3a3"));
        }
        //湿度
        if (rockSoilObject!=null&&rockSoilObject.getSdName()!=null&&rockSoilObject.getSdName().length()>0&&!rockSoilObject.getSdName().equals("请选择")){
            sst_sd.setText(rockSoilObject.getSdName());
            sst_sd.setTextColor(Color.parseColor("#111111"));
        }else {
            sst_sd.setText("请选择");
            sst_sd.setTextColor(Color.parseColor("#a3a3a3"));
        }
        //风化程度
        if (rockSoilObject!=null&&rockSoilObject.getFhcdName()!=null&&rockSoilObject.getFhcdName().length()>0&&!rockSoilObject.getFhcdName().equals("请选择")){
            sst_fhcd.setText(rockSoilObject.getFhcdName());
            sst_fhcd.setTextColor(Color.parseColor("#111111"));
        }else {
            sst_fhcd.setText("请选择");
            sst_fhcd.setTextColor(Color.parseColor("#a3a3a3"));
        }
        //颗粒级配
        if (rockSoilObject!=null&&rockSoilObject.getKljpName()!=null&&rockSoilObject.getKljpName().length()>0&&!rockSoilObject.getKljpName().equals("请选择")){
            sst_kljp.setText(rockSoilObject.getKljpName());
            sst_kljp.setTextColor(Color.parseColor("#111111"));
        }else {
            sst_kljp.setText("请选择");
            sst_kljp.setTextColor(Color.parseColor("#a3a3a3"));
        }
        //母岩成分
        if (rockSoilObject!=null&&rockSoilObject.getMycfName()!=null&&rockSoilObject.getMycfName().length()>0&&!rockSoilObject.getMycfName().equals("请选择")){
            sst_mycf.setText(rockSoilObject.getMycfName());
            sst_mycf.setTextColor(Color.parseColor("#111111"));
        }else {
            sst_mycf.setText("请选择");
            sst_mycf.setTextColor(Color.parseColor("#a3a3a3"));
        }
        //充填物
        if (rockSoilObject!=null&&rockSoilObject.getCtwName()!=null&&rockSoilObject.getCtwName().length()>0&&!rockSoilObject.getCtwName().equals("请选择")){
            sst_ctw.setText(rockSoilObject.getCtwName());
            sst_ctw.setTextColor(Color.parseColor("#111111"));
        }else {
            sst_ctw.setText("请选择");
            sst_ctw.setTextColor(Color.parseColor("#a3a3a3"));
        }
        //夹层
        if (rockSoilObject!=null&&rockSoilObject.getJcName()!=null&&rockSoilObject.getJcName().length()>0&&!rockSoilObject.getJcName().equals("请选择")){
            sst_jc.setText(rockSoilObject.getJcName());
            sst_jc.setTextColor(Color.parseColor("#111111"));
        }else {
            sst_jc.setText("请选择");
            sst_jc.setTextColor(Color.parseColor("#a3a3a3"));
        }
        //地质成因
        if (rockSoilObject!=null&&rockSoilObject.getCausesName()!=null&&rockSoilObject.getCausesName().length()>0&&!rockSoilObject.getCausesName().equals("请选择")){
            geological_origin_button.setText(rockSoilObject.getCausesName());
            geological_origin_button.setTextColor(Color.parseColor("#111111"));
        }else {
            geological_origin_button.setText("请选择");
            geological_origin_button.setTextColor(Color.parseColor("#a3a3a3"));
        }
        //地质年代
        if (rockSoilObject!=null&&rockSoilObject.getAgeName()!=null&&rockSoilObject.getAgeName().length()>0&&!rockSoilObject.getAgeName().equals("请选择")){
            geologic_age_button.setText(rockSoilObject.getAgeName());
            geologic_age_button.setTextColor(Color.parseColor("#111111"));
        }else {
            geologic_age_button.setText("请选择");
            geologic_age_button.setTextColor(Color.parseColor("#a3a3a3"));
        }
    }
    /**
     * 类列表选择数据库管理
     * 初始化数据列表
     */
    private void initData() {
        // Each category appears with the same enum here, in onClick, in saveObject, in initButton
        // and in onActivityResult; adding or renaming a category means changing all five places.
        initDataList(new String[]{"圆砾","角砾","卵石","碎石","块石","漂石",}, ClassIficationEnum.YTDM,currentTemplate);
        initDataList(new String[]{"杂色","褐黄色","褐色","黄褐色","黄色","暗黄色","浅黄色","灰褐色","棕褐色","灰色","深灰色","灰黑色","黑色","棕红色","灰白色","紫红色"},ClassIficationEnum.COLOR,currentTemplate);
        initDataList(new String[]{"松散","稍密","中密","密实"},ClassIficationEnum.MSD,currentTemplate);
        initDataList(new String[]{"棱角形","次棱角形","圆形","亚圆形"},ClassIficationEnum.KLXZ,currentTemplate);
        initDataList(new String[]{"排列混乱大部分不接触","交错排列大部分接触"},ClassIficationEnum.KLPL,currentTemplate);
        // The size choices are plain strings that carry their unit, for example "10mm", and they
        // are kept as text on the record.
        initDataList(new String[]{"10mm","15mm","20mm","25mm","30mm"},ClassIficationEnum.YBLJX,currentTemplate);
        initDataList(new String[]{"20mm","25mm","30mm","35mm","40mm"},ClassIficationEnum.YBLJD,currentTemplate);
        initDataList(new String[]{"25mm","30mm","35mm","40mm"},ClassIficationEnum.JDLJX,currentTemplate);
        initDataList(new String[]{"30mm","35mm","40mm","45mm"},ClassIficationEnum.JDLJD,currentTemplate);
        initDataList(new String[]{"40mm","50mm","60mm","70mm","80mm"},ClassIficationEnum.ZDLJ,currentTemplate);
        initDataList(new String[]{"稍湿","湿","很湿","饱和","上部稍湿，下部饱和"},ClassIficationEnum.SD,currentTemplate);
        initDataList(new String[]{"未风化","微风化","中风化"},ClassIficationEnum.FHCD,currentTemplate);
        initDataList(new String[]{"级配良好","级配一般","级配不良"},ClassIficationEnum.KLJP,currentTemplate);
        initDataList(new String[]{"砂岩","砾岩","变质岩","花岗岩"},ClassIficationEnum.MYCF,currentTemplate);
        initDataList(new String[]{ "砂充填","砂混土充填","土混砂充填","黏性土充填"},ClassIficationEnum.CTW,currentTemplate);
        initDataList(new String[]{"粉质黏土","黏土","粉土","细砂"},ClassIficationEnum.JC,currentTemplate);
        initDataList(new String[]{"崩积","冲洪积","冲积","洪积","坡积","残积","风积","冰积","湖积"},ClassIficationEnum.DZCY,currentTemplate);
        initDataList(new String[]{"第四系全新统","第四系上更新统","第四系中更新统","第四系下更新统"},ClassIficationEnum.DZND,currentTemplate);
    }

    /**
     * 点击确定监听
     */
    View.OnClickListener  listener =new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.titleView://标题
                    // Tapping the title closes the screen like the back arrow, without saving or
                    // setting a result.
                    finish();
                    break;
                case R.id.title_left_button://返回按钮
                    finish();
                    break;
                case R.id.button2://复制上一条记录
                    // Reads this user's records of this template at the point and copies the last
                    // element of the list; a null or empty list leaves the screen unchanged.
                    List<RockSoilObject> rockSoilObjects = dbRockSoilYT.getRockSoilYTListByUserId(userId,pointId,currentTemplate);
                      if (rockSoilObjects!=null&&rockSoilObjects.size()>0){
                          rockSoilObject = rockSoilObjects.get(rockSoilObjects.size()-1);
                          // The copy is detached from its source: its record id is zeroed and its
                          // description and attached files are cleared, so these are not carried
                          // over.
                          rockSoilObject.setRecordId(0);
                          rockSoilObject.setDescription("");
                          if (rockSoilObject.getFiles()!=null&&rockSoilObject.getFiles().size()>0){
                              rockSoilObject.getFiles().clear();
                          }
                          // Repaints the buttons from the copied record; the stratum code and
                          // offset fields are left as they are.
                          initSelect();
                      }
                    break;
                case R.id.title_right_button://拍照按钮
                    Intent intent = null;
                    intent = new Intent(BzdcGravelsActivity.this, PhotographActivity.class);
                    //父类型
                    intent.putExtra("fatherType", recordType);
                    // fatherId is sent only for an existing record; the photo screen answers with
                    // request code 309, which onActivityResult ignores when the result code is
                    // 903.
                    if (recordId != -1) {
                        intent.putExtra("fatherId", recordId);
                    }
                    intent.putExtra("pointId", pointId);
                    startActivityForResult(intent, 309);
                    break;
                case R.id.button3://新增按钮
                    // Add validates first: an empty stratum code or an unchosen naming button
                    // stops with a toast before the fast-click check runs.
                    if (TextUtils.isEmpty(codeEditText.getText().toString())) {
                        Toast.makeText(context, "地层编号不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    //岩土定名
                    if (naming_of_rock_and_soil_button==null||naming_of_rock_and_soil_button.getText()==null||naming_of_rock_and_soil_button.getText().length()<=0||naming_of_rock_and_soil_button.getText().toString().equals("请选择")){
                        Toast.makeText(context, "岩土定名不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // 防止点击过快
                    if (OnClickUtils.isFastClick()) {
                        return;
                    }
                    // A fresh object is built from the fields and buttons, so anything not set
                    // here or in saveObject keeps the RockSoilObject defaults, even when a loaded
                    // record is being overwritten.
                    RockSoilObject tm = new  RockSoilObject();
                    tm.setCode(codeEditText.getText().toString());
                    tm.setOffset(offsetEditText.getText().toString());
                    tm.setLongitude(String.valueOf(longitude));
                    tm.setLatitude(String.valueOf(latitude));
                    tm.setUserId(userId);
                    tm.setPoint(pointId);
                    //保存对象
                    saveObject(tm);

                    tm.setRecordCodeNumber(recordCodeNumber);
                    // isUpdata starts at 0 for a new row; the update branch below replaces it
                    // using the stored flag.
                    tm.setIsUpdata(0);
                    tm.setDeleteFlag(0);
                    tm.setTemplate(currentTemplate);
                    tm.setIsTemplate(0);
                    tm.setRecordYTType(currentTemplate);
                    tm.setProjectCode(projectCode);
                    tm.setProjectId(projectId);
                    String code = codeEditText.getText().toString();
                    // With a recordId still set, this add overwrites the loaded record instead of
                    // inserting; after it the screen switches to new-record mode either way.
                    if (recordId != -1) {
                        tm.setId(returnedObject.getId());
                        RockSoilObject tmm = dbRockSoilYT.getRecoedById(returnedObject.getId());
                        // The stored flag decides the new one: 1 or 2 becomes 2, anything else 0.
                        // For example, a stored 1 is written back as 2 and a stored 0 stays 0.
                        if (tmm.getIsUpdata()==1){
                            tm.setIsUpdata(2);
                        }else if (tmm.getIsUpdata()==2){
                            tm.setIsUpdata(2);
                        }else {
                            tm.setIsUpdata(0);
                        }
                        // The original save time and record id are kept; only the update time is
                        // taken from the current time.
                        tm.setSaveTime(tmm.getSaveTime());
                        tm.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));
                        tm.setRecordId(tmm.getRecordId());
                        if (!isGetLocation) {
                            // Without a current fix, the stored coordinates are kept.
                            tm.setLongitude(tmm.getLongitude());
                            tm.setLatitude(tmm.getLatitude());
                        }
                        dbRockSoilYT.updateRockSoilObject(tm);
                        Toast.makeText(getApplicationContext(), "修改成功", Toast.LENGTH_SHORT).show();
                    } else {
                        // A new row gets its save and update times from the current time.
                        tm.setSaveTime(DateUtils.initFormatter(5).format(new Date()));
                        tm.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));
                        dbRockSoilYT.addRockSoilYT(tm);
                        Toast.makeText(context, "新增成功", Toast.LENGTH_SHORT).show();
                    }
                    // Switches the screen to new-record mode: the edit id and returnedObject are
                    // dropped, the number and depth data are reloaded, and the buttons go back to
                    // placeholders.
                    recordId = -1;//新增后将id设置为初始
                    returnedObject = null;
                    dbRockSoilYT = new DBBzdcRecordYT(helper);
                    // Read again after the write, so the next new entry is numbered from the
                    // project data as it now stands.
                    recordCodeNumber = dbRockSoilYT.getRecordCodeNumber2(projectId)+1;
                    maxEndDeep = 0;
                    maxEndDeep = dbRockSoilYT.getRecordMaxEndDeep2(projectId);
                    listStartDeep = dbRockSoilYT.getRecordStartDeeps(projectId);
                    type = 1;
                    // Cleared before initSelect so it builds a blank record and every button shows
                    // the placeholder.
                    rockSoilObject = null;
                    initSelect();
                    // Emptied now and refilled by the next successful callback from the restarted
                    // location client.
                    offsetEditText.setText("");
                    getLocation2();
                    Intent intent_1 = new Intent();
                    // The result is set without closing the screen and stays in force until it
                    // finishes, so leaving through the temporary button afterwards still reports
                    // RESULT_OK with resultCode.
                    intent_1.putExtra("resultCode", resultCode);
                    setResult(RESULT_OK, intent_1);
                    // The next entry takes its own stratum code.
                    codeEditText.setText("");
                    codeEditText.clearFocus();
                    // Re-enables editing in case the loaded record had locked the code field.
                    codeEditText.setFocusable(true);
                    codeEditText.setFocusableInTouchMode(true);
                    break;
                case R.id.save_as_template://保存为模板
                    // Existing template names are read from this user's SSTMB classification
                    // entries under the screen's template.
                    List<ClassIficationObject> templateList = dbClassIfication.getClassIficationObjectListByUserIdAndType(userId, "" + ClassIficationEnum.SSTMB, currentTemplate);
                    // The name to save comes from the MBVALUE preference; a null or empty name
                    // stops with a toast.
                    String templateName = (String) SharedPreferencesUtils.getParam(getApplicationContext(), "MBVALUE", "");
                    if (templateName == null || templateName.length() <= 0) {
                        Toast.makeText(BzdcGravelsActivity.this, "请自定义模板", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // A name already present among the entries stops with a toast; String.equals
                    // makes the comparison exact and case-sensitive.
                    if (templateList != null && templateList.size() > 0) {
                        //模板名称不能重复
                        boolean exists = false;
                        for (int i = 0; i < templateList.size(); i++) {
                            if (templateList.get(i).getName().equals(templateName)) {
                                exists = true;
                                break;
                            }
                        }
                        if (exists) {
                            Toast.makeText(BzdcGravelsActivity.this, "模板已存在", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    ClassIficationObject templateObject = new ClassIficationObject();
                    templateObject.setUserId(userId);
                    templateObject.setName(templateName);
                    templateObject.setType("" + ClassIficationEnum.SSTMB);
                    templateObject.setTemplate(currentTemplate);
                    // A positive return from addClassIfication counts as success; anything else
                    // shows the failure toast.
                    if (dbClassIfication.addClassIfication(templateObject) > 0) {
                        Toast.makeText(BzdcGravelsActivity.this, "保存模板成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(BzdcGravelsActivity.this, "保存模板失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.save_button://保存按钮
                    // Same two checks and fast-click guard as the add path.
                    if (TextUtils.isEmpty(codeEditText.getText().toString())) {
                        Toast.makeText(context, "地层编号不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    //岩土定名
                    if (naming_of_rock_and_soil_button==null||naming_of_rock_and_soil_button.getText()==null||naming_of_rock_and_soil_button.getText().length()<=0||naming_of_rock_and_soil_button.getText().toString().equals("请选择")){
                        Toast.makeText(context, "岩土定名不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // 防止点击过快
                    if (OnClickUtils.isFastClick()) {
                        return;
                    }
                    // An edited record is written back through rockSoilObject itself, the object
                    // loaded or copied into the screen, so its other fields travel with it, unlike
                    // the add path which starts from a fresh object.
                    if (returnedObject!=null){
                        rockSoilObject.setCode(codeEditText.getText().toString());
                        rockSoilObject.setOffset(offsetEditText.getText().toString());
                        rockSoilObject.setLongitude(String.valueOf(longitude));
                        rockSoilObject.setLatitude(String.valueOf(latitude));
                        rockSoilObject.setUserId(userId);
                        rockSoilObject.setPoint(pointId);
                        //保存对象
                        saveObject(rockSoilObject);
                        rockSoilObject.setRecordCodeNumber(recordCodeNumber);
                        rockSoilObject.setDeleteFlag(0);
                        rockSoilObject.setTemplate(currentTemplate);
                        rockSoilObject.setIsTemplate(0);
                        rockSoilObject.setRecordYTType(currentTemplate);
                        String code_2 = codeEditText.getText().toString();
                        rockSoilObject.setId(returnedObject.getId());
                        // tmm is the stored row; its isUpdata flag, save time and record id drive
                        // the values written back, with the same flag mapping as the add path.
                        RockSoilObject tmm = dbRockSoilYT.getRecoedById(returnedObject.getId());
                        rockSoilObject.setProjectCode(projectCode);
                        rockSoilObject.setProjectId(projectId);
                        if (tmm.getIsUpdata()==1){
                            rockSoilObject.setIsUpdata(2);
                        }else if (tmm.getIsUpdata()==2){
                            rockSoilObject.setIsUpdata(2);
                        }else {
                            rockSoilObject.setIsUpdata(0);
                        }
                        rockSoilObject.setSaveTime(tmm.getSaveTime());
                        rockSoilObject.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));
                        rockSoilObject.setRecordId(tmm.getRecordId());
                        if (!isGetLocation) {
                            rockSoilObject.setLongitude(tmm.getLongitude());
                            rockSoilObject.setLatitude(tmm.getLatitude());
                        }
                        dbRockSoilYT.updateRockSoilObject(rockSoilObject);
                        Toast.makeText(getApplicationContext(), "修改成功", Toast.LENGTH_SHORT).show();
                    }else {
                        // Without returnedObject the save inserts a new row, filled the same way
                        // as in the add path.
                        RockSoilObject tm1 = new  RockSoilObject();
                        tm1.setCode(codeEditText.getText().toString());
                        tm1.setOffset(offsetEditText.getText().toString());
                        tm1.setLongitude(String.valueOf(longitude));
                        tm1.setLatitude(String.valueOf(latitude));
                        tm1.setUserId(userId);
                        tm1.setPoint(pointId);
                        //保存对象
                        saveObject(tm1);
                        tm1.setRecordCodeNumber(recordCodeNumber);
                        tm1.setDeleteFlag(0);
                        tm1.setTemplate(currentTemplate);
                        tm1.setIsTemplate(0);
                        tm1.setRecordYTType(currentTemplate);
                        tm1.setProjectCode(projectCode);
                        tm1.setProjectId(projectId);
                        String code_1 = codeEditText.getText().toString();
                        tm1.setIsUpdata(0);
                        tm1.setSaveTime(DateUtils.initFormatter(5).format(new Date()));
                        tm1.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));
                        dbRockSoilYT.addRockSoilYT(tm1);
                        Toast.makeText(context, "新增成功", Toast.LENGTH_SHORT).show();
                    }
                    // Unlike add, save finishes the screen right after reporting RESULT_OK.
                    Intent   intent_2 = new Intent();
                    intent_2.putExtra("resultCode", resultCode);
                    setResult(RESULT_OK, intent_2);
                    finish();
                    break;
                case R.id.temporary_button://暂存按钮，关闭页面
                    // Leaves without writing anything; the caller sees RESULT_CANCELED unless an
                    // earlier add already set RESULT_OK.
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 将各选择按钮的选中内容写入对象
     * @param tm 对象
     */
    private void saveObject(RockSoilObject tm) {
        //岩土定名
        ClassIficationObject classIficationObject = getClassIficationObject(naming_of_rock_and_soil_button, ClassIficationEnum.YTDM,currentTemplate);
        //颜色
        ClassIficationObject classIficationObjects = getClassIficationObjects(sst_color, ClassIficationEnum.COLOR,currentTemplate);
        //密实度
        ClassIficationObject classIficationObjects1 = getClassIficationObjects(sst_msd, ClassIficationEnum.MSD,currentTemplate);
        //颗粒形状
        ClassIficationObject classIficationObject1 = getClassIficationObject(sst_klxz, ClassIficationEnum.KLXZ,currentTemplate);
        //颗粒排列
        ClassIficationObject classIficationObject2 = getClassIficationObject(sst_klpl, ClassIficationEnum.KLPL,currentTemplate);
        //一般粒径下限
        ClassIficationObject classIficationObject3 = getClassIficationObject(sst_ybljx, ClassIficationEnum.YBLJX,currentTemplate);
        //一般粒径上限
        ClassIficationObject classIficationObject4 = getClassIficationObject(sst_ybljd, ClassIficationEnum.YBLJD,currentTemplate);
        //较大粒径下限
        ClassIficationObject classIficationObject5 = getClassIficationObject(sst_jdljx, ClassIficationEnum.JDLJX,currentTemplate);
        //较大粒径上限
        ClassIficationObject classIficationObject6 = getClassIficationObject(sst_jdljd, ClassIficationEnum.JDLJD,currentTemplate);
        //最大粒径
        ClassIficationObject classIficationObject7 = getClassIficationObject(sst_zdlj, ClassIficationEnum.ZDLJ,currentTemplate);
        //湿度
        ClassIficationObject classIficationObject8 = getClassIficationObjects(sst_sd, ClassIficationEnum.SD,currentTemplate);
        //风化程度
        ClassIficationObject classIficationObject9 = getClassIficationObject(sst_fhcd, ClassIficationEnum.FHCD,currentTemplate);
        //颗粒级配
        ClassIficationObject classIficationObject10 = getClassIficationObject(sst_kljp, ClassIficationEnum.KLJP,currentTemplate);
        //母岩成分
        ClassIficationObject classIficationObjects2 = getClassIficationObjects(sst_mycf, ClassIficationEnum.MYCF,currentTemplate);
        //充填物
        ClassIficationObject classIficationObjects3 = getClassIficationObjects(sst_ctw, ClassIficationEnum.CTW,currentTemplate);
        //夹层
        ClassIficationObject classIficationObjects4 = getClassIficationObjects(sst_jc, ClassIficationEnum.JC,currentTemplate);
        //地质成因
        ClassIficationObject classIficationObjects5 = getClassIficationObjects(geological_origin_button, ClassIficationEnum.DZCY,currentTemplate);
        //地质年代
        ClassIficationObject classIficationObject11 = getClassIficationObject(geologic_age_button, ClassIficationEnum.DZND,currentTemplate);
        // The classification field always holds the fixed text set in onCreate, so in practice
        // this branch always runs and stores type "0" with that name.
        if (geotechnicalClassification!=null&&geotechnicalClassification.getText()!=null&&geotechnicalClassification.getText().length()>0){
            tm.setType(String.valueOf(0));
            tm.setTypeName(geotechnicalClassification.getText().toString());
        }
        // Each category is written as two fields, the looked-up id converted to text and its name.
        // The seven categories resolved with getClassIficationObjects above are exactly the seven
        // that onClick opens with its boolean argument true, so a change to one list needs the
        // same change to the other.
        tm.setRs(String.valueOf(classIficationObject.getId()));//岩土定名
        tm.setRsname(classIficationObject.getName());
        tm.setColour(String.valueOf(classIficationObjects.getId()));//颜色
        tm.setColourName(classIficationObjects.getName());
        tm.setDensity(String.valueOf(classIficationObjects1.getId()));//密实度
        tm.setDensityName(classIficationObjects1.getName());
        tm.setKlxz(String.valueOf(classIficationObject1.getId()));//颗粒形状
        tm.setKlxzName(classIficationObject1.getName());
        tm.setKlpl(String.valueOf(classIficationObject2.getId()));//颗粒排列
        tm.setKlplName(classIficationObject2.getName());
        tm.setYbljx(String.valueOf(classIficationObject3.getId()));//一般粒径下限
        tm.setYbljxName(classIficationObject3.getName());
        tm.setYbljd(String.valueOf(classIficationObject4.getId()));//一般粒径上限
        tm.setYbljdName(classIficationObject4.getName());
        tm.setJdljx(String.valueOf(classIficationObject5.getId()));//较大粒径下限
        tm.setJdljxName(classIficationObject5.getName());
        tm.setJdljd(String.valueOf(classIficationObject6.getId()));//较大粒径上限
        tm.setJdljdName(classIficationObject6.getName());
        tm.setZdlj(String.valueOf(classIficationObject7.getId()));//最大粒径
        tm.setZdljName(classIficationObject7.getName());
        tm.setSd(String.valueOf(classIficationObject8.getId()));//湿度
        tm.setSdName(classIficationObject8.getName());
        tm.setFhcd(String.valueOf(classIficationObject9.getId()));//风化程度
        tm.setFhcdName(classIficationObject9.getName());
        tm.setKljp(String.valueOf(classIficationObject10.getId()));//颗粒级配
        tm.setKljpName(classIficationObject10.getName());
        tm.setMycf(String.valueOf(classIficationObjects2.getId()));//母岩成分
        tm.setMycfName(classIficationObjects2.getName());
        tm.setCtw(String.valueOf(classIficationObjects3.getId()));//充填物
        tm.setCtwName(classIficationObjects3.getName());
        tm.setJc(String.valueOf(classIficationObjects4.getId()));//夹层
        tm.setJcName(classIficationObjects4.getName());
        tm.setCauses(String.valueOf(classIficationObjects5.getId()));//地质成因
        tm.setCausesName(classIficationObjects5.getName());
        // Every setter overwrites its field, so calling this on a loaded record replaces all of
        // its choices with what the buttons show.
        tm.setAge(String.valueOf(classIficationObject11.getId()));//地质年代
        tm.setAgeName(classIficationObject11.getName());
    }

    /**
     * 重新 获取位置
     * 开始定位
     */
    protected void getLocation2() {
        // Any previous client is released and a new client is created on every call. A connected
        // network selects high-accuracy mode;
        // otherwise device sensors only are used. Updates arrive every 2000 ms. Any exception is
        // only printed, and the previous coordinates stay in use.
        try {
            // Releasing the old client before creating the next keeps repeated calls, such as the
            // one after each add, from leaving earlier clients running.
            if (mlocationClient != null) {
                mlocationClient.onDestroy();
            }
            //声明mlocationClient对象
            mlocationClient = new AMapLocationClient(this);
            //初始化定位参数
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            boolean  isNetwork = NetworkUtils.isNetworkConnected(this);
            //判断返回信息
            if (isNetwork){
                //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            }else
            {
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

    /**
     * 实现地图定位回调监听方法
     * 重新获取位置
     *
     * @param amapLocation 地图
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // A null location is ignored and leaves isGetLocation as it was.
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                // isGetLocation records whether the latest callback succeeded; both update paths
                // use it to choose between the current and the stored coordinates.
                isGetLocation = true;
                //定位成功回调信息，设置相关消息
                amapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                amapLocation.getLatitude();//获取纬度
                amapLocation.getLongitude();//获取经度
                amapLocation.getAccuracy();//获取精度信息
                System.out.println("amapLocation==>" + amapLocation.getLatitude() + "<===>" + amapLocation.getLongitude());
                // These coordinates replace the ones every later save reads.
                longitude = amapLocation.getLongitude();
                latitude = amapLocation.getLatitude();
                double distance = 0;
                // Distance runs from the point's stored latitude and longitude to this position;
                // without a point it stays 0. The point's coordinates are parsed from text with
                // Double.valueOf, which throws NumberFormatException on a non-numeric value.
                if (point != null) {
                    distance = getDistance(Double.valueOf(point.getLatitude()).doubleValue(), Double.valueOf(point.getLongitude()).doubleValue(), latitude, longitude);
                }

                // Two decimals with at least one integer digit: 12.3456 becomes 12.35 and 0
                // becomes 0.00, then a metre suffix is added, giving for example 12.35 m.
                DecimalFormat df = new DecimalFormat("######0.00");
                offsetEditText.setText(df.format(distance) + " m");
            } else {
                //定位失败
                isGetLocation = false;
                Log.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
            }
        }
    }

    /** 点击按钮弹窗选中相应内容
     *
     * @param view 被点击的按钮
     */
    @Override
    public void onClick(View view) {
        // Each picker gets a title, its category, the screen's template, a flag, the button to
        // fill and a request code; onActivityResult routes the answer back by that code alone, so
        // each code must stay distinct and match its branch there.
        switch (view.getId()) {
            case R.id.naming_of_rock_and_soil_button://岩土定名
                onClickButton(this, "请选择岩土定名", ClassIficationEnum.YTDM,currentTemplate, false, naming_of_rock_and_soil_button, 100, 0);
                break;
            case R.id.sst_ctw://充填物
                onClickButton(this, "请选择充填物", ClassIficationEnum.CTW,currentTemplate, true, sst_ctw, 101, 0);
                break;
            case R.id.sst_jc://夹层
                onClickButton(this, "请选择夹层", ClassIficationEnum.JC,currentTemplate, true, sst_jc, 102, 0);
                break;
            case R.id.sst_mycf://母岩成分
                onClickButton(this, "请选择母岩成份", ClassIficationEnum.MYCF,currentTemplate, true, sst_mycf, 103, 0);
                break;
            case R.id.sst_msd://密实度
                onClickButton(this, "请选择密实度", ClassIficationEnum.MSD,currentTemplate, true, sst_msd, 104, 0);
                break;
            case R.id.sst_color://颜色
                onClickButton(this, "请选择颜色", ClassIficationEnum.COLOR,currentTemplate, true, sst_color, 105, 0);
                break;
            case R.id.sst_sd://湿度
                onClickButton(this, "请选择湿度", ClassIficationEnum.SD,currentTemplate, true, sst_sd, 106, 0);
                break;
            case R.id.sst_fhcd://风化程度
                // Weathering degree and grading are the only pickers opened with a last argument
                // of 1.
                onClickButton(this, "请选择风化程度", ClassIficationEnum.FHCD,currentTemplate, false, sst_fhcd, 107, 1);
                break;
            case R.id.sst_klxz://颗粒形状
                onClickButton(this, "请选择颗粒形状", ClassIficationEnum.KLXZ,currentTemplate, false, sst_klxz, 108, 0);
                break;
            case R.id.sst_klpl://颗粒排列
                onClickButton(this, "请选择颗粒排列", ClassIficationEnum.KLPL,currentTemplate, false, sst_klpl, 109, 0);
                break;
            case R.id.sst_ybljx://一般粒径下限
                onClickButton(this, "请选择一般粒径小", ClassIficationEnum.YBLJX,currentTemplate, false, sst_ybljx, 110, 0);
                break;
            case R.id.sst_ybljd://一般粒径上限
                onClickButton(this, "请选择一般粒径大", ClassIficationEnum.YBLJD,currentTemplate, false, sst_ybljd, 111, 0);
                break;
            case R.id.sst_jdljx://较大粒径下限
                onClickButton(this, "请选择较大粒径小", ClassIficationEnum.JDLJX,currentTemplate, false, sst_jdljx, 112, 0);
                break;
            case R.id.sst_jdljd://较大粒径上限
                onClickButton(this, "请选择较大粒径大", ClassIficationEnum.JDLJD,currentTemplate, false, sst_jdljd, 113, 0);
                break;
            case R.id.sst_zdlj://最大粒径
                onClickButton(this, "请选择最大粒径", ClassIficationEnum.ZDLJ,currentTemplate, false, sst_zdlj, 114, 0);
                break;
            case R.id.sst_kljp://颗粒级配
                onClickButton(this, "请选择颗粒级配", ClassIficationEnum.KLJP,currentTemplate, false, sst_kljp, 115, 1);
                break;
            case R.id.geological_origin_button://地质成因
                onClickButton(this, "请选择地质成因", ClassIficationEnum.DZCY,currentTemplate, true, geological_origin_button, 200, 0);
                break;
            case R.id.geologic_age_button://地质年代
                onClickButton(this, "请选择地质年代", ClassIficationEnum.DZND,currentTemplate, false, geologic_age_button, 201, 0);
                break;
            default:
                break;
        }
    }

    /**
     *
     * @param requestCode 请求代码
     * @param resultCode 响应代码
     * @param data 数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //拍照
        if (requestCode==309&& resultCode==903) {

        }else {
            // Only the photo screen's 309 with result 903 is skipped; any other result, including
            // 309 with another code, falls through here and matches no branch. A branch changes
            // its button only when the value extra is non-empty, so backing out of a picker keeps
            // the earlier choice.
            if (requestCode == 100) {
                //岩土定名
                if (data != null && (data.getStringExtra("value") != null) && (data.getStringExtra("value").length() > 0)) {
                    // Only the button changes here; nothing reaches rockSoilObject or the database
                    // until saveObject reads the buttons on add or save.
                    naming_of_rock_and_soil_button.setText("" + data.getStringExtra("value"));
                    naming_of_rock_and_soil_button.setTextColor(Color.parseColor("#111111"));
                }
            } else if (requestCode == 101) {
                //充填物
                if (data != null && (data.getStringExtra("value") != null) && (data.getStringExtra("value").length() > 0)) {
                    sst_ctw.setText(data.getStringExtra("value"));
                    sst_ctw.setTextColor(Color.parseColor("#111111"));
                }
            }
            else if (requestCode==102){
                //夹层
                if (data != null && (data.getStringExtra("value") != null) && (data.getStringExtra("value").length() > 0)) {
                    // Prepending an empty string gives the same text as the branches that set the
                    // value directly.
                    sst_jc.setText("" + data.getStringExtra("value"));
                    sst_jc.setTextColor(Color.parseColor("#111111"));
                }
            }
            else if (requestCode == 103) {
                //母岩成分
                if (data != null && (data.getStringExtra("value") != null) && (data.getStringExtra("value").length() > 0)) {
                    sst_mycf.setText(data.getStringExtra("value"));
                    sst_mycf.setTextColor(Color.parseColor("#111111"));
                }
            }
            else if (requestCode==104){
                //密实度
                if (data != null && (data.getStringExtra("value") != null) && (data.getStringExtra("value").length() > 0)) {
                    sst_msd.setText("" + data.getStringExtra("value"));
                    sst_msd.setTextColor(Color.parseColor("#111111"));
                }
            }
            else if (requestCode == 105) {
                //颜色
                if (data != null && (data.getStringExtra("value") != null) && (data.getStringExtra("value").length() > 0)) {
                    sst_color.setText(data.getStringExtra("value"));
                    sst_color.setTextColor(Color.parseColor("#111111"));
                }
            }
            else if (requestCode==106){
                //湿度
                if (data != null && (data.getStringExtra("value") != null) && (data.getStringExtra("value").length() > 0)) {
                    sst_sd.setText("" + data.getStringExtra("value"));
                    sst_sd.setTextColor(Color.parseColor("#111111"));
                }
            }
            else if (requestCode == 107) {
                //风化程度
                if (data != null && (data.getStringExtra("value") != null) && (data.getStringExtra("value").length() > 0)) {
                    sst_fhcd.setText(data.getStringExtra("value"));
                    sst_fhcd.setTextColor(Color.parseColor("#111111"));
                }
            }
            else if (requestCode==108){
                //颗粒形状
                if (data != null && (data.getStringExtra("value") != null) && (data.getStringExtra("value").length() > 0)) {
                    sst_klxz.setText("" + data.getStringExtra("value"));
                    sst_klxz.setTextColor(Color.parseColor("#111111"));
                }
            }
            else if (requestCode == 109) {
                //颗粒排列
                if (data != null && (data.getStringExtra("value") != null) && (data.getStringExtra("value").length() > 0)) {
                    sst_klpl.setText(data.getStringExtra("value"));
                    sst_klpl.setTextColor(Color.parseColor("#111111"));
                }
            }
            else if (requestCode==110){
                //一般粒径下限
                if (data != null && (data.getStringExtra("value") != null) && (data.getStringExtra("value").length() > 0)) {
                    sst_ybljx.setText("" + data.getStringExtra("value"));
                    sst_ybljx.setTextColor(Color.parseColor("#111111"));
                }
            }
            else if (requestCode==111){
                //一般粒径上限
                if (data != null && (data.getStringExtra("value") != null) && (data.getStringExtra("value").length() > 0)) {
                    sst_ybljd.setText("" + data.getStringExtra("value"));
                    sst_ybljd.setTextColor(Color.parseColor("#111111"));
                }
            }
            else if (requestCode == 112) {
                //较大粒径下限
                if (data != null && (data.getStringExtra("value") != null) && (data.getStringExtra("value").length() > 0)) {
                    sst_jdljx.setText(data.getStringExtra("value"));
                    sst_jdljx.setTextColor(Color.parseColor("#111111"));
                }
            }
            else if (requestCode==113){
                //较大粒径上限
                if (data != null && (data.getStringExtra("value") != null) && (data.getStringExtra("value").length() > 0)) {
                    sst_jdljd.setText("" + data.getStringExtra("value"));
                    sst_jdljd.setTextColor(Color.parseColor("#111111"));
                }
            }
            else if (requestCode==114){
                //最大粒径
                if (data != null && (data.getStringExtra("value") != null) && (data.getStringExtra("value").length() > 0)) {
                    sst_zdlj.setText("" + data.getStringExtra("value"));
                    sst_zdlj.setTextColor(Color.parseColor("#111111"));
                }
            }
            else if (requestCode == 115) {
                //颗粒级配
                if (data != null && (data.getStringExtra("value") != null) && (data.getStringExtra("value").length() > 0)) {
                    sst_kljp.setText(data.getStringExtra("value"));
                    sst_kljp.setTextColor(Color.parseColor("#111111"));
                }
            }
            else if (requestCode == 200) {
                //地质成因
                if (data != null && (data.getStringExtra("value") != null) && (data.getStringExtra("value").length() > 0)) {
                    geological_origin_button.setText("" + data.getStringExtra("value"));
                    geological_origin_button.setTextColor(Color.parseColor("#111111"));
                }
            }
            else if (requestCode == 201) {
                //地质年代
                if (data != null && (data.getStringExtra("value") != null) && (data.getStringExtra("value").length() > 0)) {
                    // Request codes 100 to 115, 200 and 201 handled here are exactly the codes
                    // onClick sends.
                    geologic_age_button.setText("" + data.getStringExtra("value"));
                    geologic_age_button.setTextColor(Color.parseColor("#111111"));
                }
            }
        }
    }

}
