/*
 * Records one rock layer description for a survey point, either as a new row or as an edit of an
 * existing one, through DBBzdcRecordYT. onCreate reads the launching intent, works out the next
 * record number, loads the stored record when a recordId is passed, and starts the AMap location
 * client whose callback keeps longitude, latitude and isGetLocation current. Each property button
 * opens a picker through the base onClickButton with its own request code, and onActivityResult
 * writes the picked text back onto that button. Saving reads those button texts through
 * saveObject, then either finishes the screen or resets it for another entry.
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
import com.velbedex.smartrockdatamanagementsystem.db.DBBzdcRecordYT;
import com.velbedex.smartrockdatamanagementsystem.entity.ClassIficationObject;
import com.velbedex.smartrockdatamanagementsystem.entity.ReturnedObject;
import com.velbedex.smartrockdatamanagementsystem.entity.RockSoilObject;
import com.velbedex.smartrockdatamanagementsystem.utils.ClassIficationEnum;
import com.velbedex.smartrockdatamanagementsystem.utils.DateUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.NavigationBarUtil;
import com.velbedex.smartrockdatamanagementsystem.utils.NetworkUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.OnClickUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Rock variant of the base survey form; this class is the click listener for the seven rock
 * property buttons, while the listener field below handles the title bar, photo and save buttons.
 */
public class BzdcRockActivity extends BzdcYTBasicActivity implements View.OnClickListener {

    /**
     * Built on the base helper; it is rebuilt after each save-and-continue so the next record
     * number and depths are read fresh.
     */
    private DBBzdcRecordYT dbRockSoilYT;
    private EditText geotechnicalClassification, codeEditText, offsetEditText;
    List<ClassIficationObject> mbList = new ArrayList<>();
    private Button button2;
    private RockSoilObject rockSoilObject;
    /**
     * type becomes 1 for a new entry and 2 only when the record named by recordId was found;
     * resultCode from the intent is echoed back in every result Intent.
     */
    private int id, resultCode, type;
    private String projectCode, accDirName;
    private RockSoilObject rockSoilObject2;
    Button sure, temp, button3;
    private ImageView photographButton, returnButton;
    /**
     * Depth data for the current project, loaded in onCreate and reloaded after each
     * save-and-continue.
     */
    public List<RockSoilObject> listStartDeep;
    public float maxEndDeep;
    private Context context;
    private ConstraintLayout head, yt_bottom_layout_id;
    private LinearLayout bottom_layout_id;
    private Button ys_color, ys_jycd,ys_wzcd,ys_fhcd,ys_jbzldj,ys_kwx,ys_jglx;
    /**
     * Non-null only while editing: created when the intent carries a recordId other than -1, and
     * its id then selects the update branch on save.
     */
    private ReturnedObject returnedObject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base onCreate runs first, so helper, projectId and the other inherited fields used
        // below are whatever it leaves them.
        super.onCreate(savedInstanceState);
        hideStatusBar(getWindow());
        setContentView(R.layout.activity_bzdc_rock);
        head = (ConstraintLayout) findViewById(R.id.bolck_titlebar);
        TextView titleView = (TextView) head.findViewById(R.id.titleView);
        titleView.setText("岩土描述-岩石");
        titleView.setClickable(true);
        titleView.setOnClickListener(listener);
        // Template key for this rock form, passed to every option list, picker and lookup call
        // below so they all read and write the same classification set.
        currentTemplate = 11;
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_photo);
        photographButton = (ImageView) head.findViewById(R.id.title_right_button);
        // The photo button is hidden here even though its click handler stays wired.
        photographButton.setVisibility(View.GONE);
        photographButton.setImageDrawable(drawable);
        photographButton.setOnClickListener(listener);

        returnButton = (ImageView) head.findViewById(R.id.title_left_button);
        returnButton.setOnClickListener(listener);
        button2 = (Button) findViewById(R.id.button2);
        button2.setOnClickListener(listener);
        context = getApplicationContext();

        initView(this);
        geotechnicalClassification = ((EditText) findViewById(R.id.geotechnicalClassification));
        // The classification is fixed to "岩石" and made unfocusable; saveObject later copies this
        // text into the record's typeName.
        geotechnicalClassification.setText("岩石");
        geotechnicalClassification.setFocusable(false);
        geotechnicalClassification.setFocusableInTouchMode(false);

         // 岩石
        yt_bottom_layout_id = (ConstraintLayout) findViewById(R.id.yt_bottom_layout_id);

        ys_color = (Button) findViewById(R.id.ys_color);
        ys_color.setOnClickListener(this);

        ys_jycd = (Button) findViewById(R.id.ys_jycd);
        ys_jycd.setOnClickListener(this);


        ys_wzcd = (Button) findViewById(R.id.ys_wzcd);
        ys_wzcd.setOnClickListener(this);


        ys_wzcd = (Button) findViewById(R.id.ys_wzcd);
        ys_wzcd.setOnClickListener(this);


        ys_jbzldj = (Button) findViewById(R.id.ys_jbzldj);
        ys_jbzldj.setOnClickListener(this);


        ys_fhcd = (Button) findViewById(R.id.ys_fhcd);
        ys_fhcd.setOnClickListener(this);


        ys_kwx = (Button) findViewById(R.id.ys_kwx);
        ys_kwx.setOnClickListener(this);


        ys_jglx = (Button) findViewById(R.id.ys_jglx);
        ys_jglx.setOnClickListener(this);


        codeEditText = ((EditText) findViewById(R.id.record_number));
        offsetEditText = (EditText) yt_bottom_layout_id.findViewById(R.id.Offset_distance);
        button3 = ((Button) findViewById(R.id.button3));
        button3.setOnClickListener(listener);
        bottom_layout_id = findViewById(R.id.bottom_layout_id);
        sure = (Button) bottom_layout_id.findViewById(R.id.save_button);
        sure.setOnClickListener(listener);
        temp = (Button) bottom_layout_id.findViewById(R.id.temporary_button);
        temp.setOnClickListener(listener);
        // The offset field cannot take focus or show a cursor, so its text comes only from a
        // loaded record or from being cleared.
        offsetEditText.setCursorVisible(false);
        offsetEditText.setFocusable(false);
        offsetEditText.setFocusableInTouchMode(false);

        // -1 is the "no record" marker; any other value means this screen edits that stored
        // record.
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

        // getLocation2 further down stops and destroys whatever client mlocationClient holds
        // before it builds a new one.
        getLocation();

        dbRockSoilYT = new DBBzdcRecordYT(helper);
        maxEndDeep = 0;
        // The next record number is the stored value plus one; for example, a stored value of 4
        // gives the new entry number 5.
        recordCodeNumber = dbRockSoilYT.getRecordCodeNumber2(projectId);


        recordCodeNumber = recordCodeNumber + 1;

        maxEndDeep = dbRockSoilYT.getRecordMaxEndDeep2(projectId);
        // A new entry reads the project's start depths; an edit reads them with the record's id
        // and also loads the record itself.
        if (returnedObject == null) {
            listStartDeep = dbRockSoilYT.getRecordStartDeeps(projectId);
            type = 1;
        } else {
            listStartDeep = dbRockSoilYT.getRecordStartDeeps2(returnedObject.getId(),projectId);
            rockSoilObject = dbRockSoilYT.getRecoedById(returnedObject.getId());
            if (rockSoilObject != null) {
                // When editing an existing record, it keeps its own stored number.
                recordCodeNumber = rockSoilObject.getRecordCodeNumber();
                codeEditText.setText(rockSoilObject.getCode());
                offsetEditText.setText(rockSoilObject.getOffset());
                // Any upload state other than 0 locks the code field and removes its background,
                // so an uploaded record's layer code cannot be retyped.
                if (rockSoilObject.getIsUpdata() != 0) {
                    codeEditText.setFocusable(false);
                    codeEditText.setFocusableInTouchMode(false);
                    codeEditText.setBackground(null);

                }
                // Only a successful lookup sets type to 2; if the record is not found, type keeps
                // its prior value and the offset is cleared below.
                type = 2;
            }
        }

        // The offset field opens empty unless an existing record was loaded above.
        if (type != 2) {
            offsetEditText.setText("");
        }
        getLocation2();

        // When the device has a navigation bar, a fixed bottom margin is added to the save button
        // row.
        if (NavigationBarUtil.hasNavigationBar(this)) {
            ConstraintLayout.LayoutParams params1 = (ConstraintLayout.LayoutParams) bottom_layout_id.getLayoutParams();
            params1.bottomMargin = 115;
            bottom_layout_id.setLayoutParams(params1);
        }
        // initSelect must run first: it fills the buttons from the loaded record or from a blank
        // object.
        initSelect();
        initData();
    }
    /**
     * Guarantees rockSoilObject is non-null, so a new entry gets an empty object to fill the
     * buttons from; an object that already exists is kept as it is.
     */
    private void initSelect() {
        if (rockSoilObject == null) {
            rockSoilObject = new RockSoilObject();
        }
        initButton(rockSoilObject);
    }
    @Override
    void initButton(RockSoilObject rsoObject) {
        super.initButton(rsoObject);
        initButtonData(rsoObject.getJglxName(),ys_jglx);
        initButtonData(rsoObject.getKwxName(),ys_kwx);
        initButtonData(rsoObject.getColourName(),ys_color);
        initButtonData(rsoObject.getJycdName(),ys_jycd);
        initButtonData(rsoObject.getWzcdName(),ys_wzcd);
        initButtonData(rsoObject.getFhcdName(), ys_fhcd);
        initButtonData(rsoObject.getJbzldjName(), ys_jbzldj);
    }
    /**
     * Registers the default choices for each picker under its enum key and this form's template
     * number; the lists appear in the order they are written here.
     */
    void initData() {
        initDataList(new String[]{"泥质粉砂岩", "泥岩", "千枚岩",
                        "砂砾岩", "砂岩", "灰岩", "页岩",
                        "花岗岩", "片麻岩", "板岩", "花岗斑岩", "石英岩", "岩溶空洞"},
                ClassIficationEnum.YTDM, currentTemplate);
        initDataList(new String[]{"紫红色", "青灰色", "黄褐色", "灰色",
                        "灰褐色", "灰白色", "浅黄色", "浅紫色", "棕褐色"},
                ClassIficationEnum.COLOR,
                currentTemplate);
        initDataList(new String[]{"坚硬岩", "较硬岩", "较软岩", "软岩", "极软岩"},
                ClassIficationEnum.JYCD,
                currentTemplate);
        initDataList(new String[]{"完整", "较完整", "较破碎", "破碎", "极破碎",},
                ClassIficationEnum.WZCD,
                currentTemplate);

        initDataList(new String[]{"Ⅰ", "Ⅱ", "Ⅲ", "Ⅳ", "Ⅴ",},
                ClassIficationEnum.JBZLDJ,
                currentTemplate);
        initDataList(new String[]{"全风化", "强风化", "中风化", "微风化","未风化",},
                ClassIficationEnum.FHCD,
                currentTemplate);

        initDataList(new String[]{"用镐难挖","用镐可挖","可用镐挖","锹镐易挖掘","岩芯钻方可钻进","干钻不易钻进","干钻可钻进","干钻易钻进",},
                ClassIficationEnum.KWX,
                currentTemplate);

        initDataList(new String[]{"整体状","块状","层状","碎裂状","散体状"},
                ClassIficationEnum.JGLX,
                currentTemplate);
        initDataList(new String[]{"火成岩","沉积岩","变质岩"}, ClassIficationEnum.DZCY, currentTemplate);
        initDataList(new String[]{"第三纪","白垩纪","侏罗纪","三叠纪", "二叠纪","石炭纪","泥盆纪","志留纪","奥陶纪","寒武纪","震旦纪"},ClassIficationEnum.DZND, currentTemplate);
    }

    @Override
    void saveObject(RockSoilObject object) {
        super.saveObject(object);
        // Each result below is dereferenced when its id and name are copied, so a null result
        // would throw here rather than save.
        ClassIficationObject colorObject = getClassIficationObjects(ys_color, ClassIficationEnum.COLOR,
                currentTemplate);//颜色
        ClassIficationObject jycdObject = getClassIficationObject(ys_jycd, ClassIficationEnum.JYCD,
                currentTemplate);//坚硬程度
        ClassIficationObject wzcdObject = getClassIficationObject(ys_wzcd, ClassIficationEnum.WZCD,
                currentTemplate);//完整程度
        ClassIficationObject jbzldjObject = getClassIficationObject(ys_jbzldj, ClassIficationEnum.JBZLDJ,
                currentTemplate);//基本质量等级
        ClassIficationObject fhcdObject = getClassIficationObject(ys_fhcd, ClassIficationEnum.FHCD,
                currentTemplate);//风化程度
        ClassIficationObject kwxObject = getClassIficationObject(ys_kwx, ClassIficationEnum.KWX,
                currentTemplate);//可挖性
        ClassIficationObject jglxObject = getClassIficationObject(ys_jglx, ClassIficationEnum.JGLX,
                currentTemplate);//结构类型
        getClassIficationObjects(geological_origin_button, ClassIficationEnum.DZCY,
                currentTemplate);//地质成因
        getClassIficationObject(geologic_age_button, ClassIficationEnum.DZND,
                currentTemplate);//地质年代

        // When the fixed classification field has text, the record type is stored as "0" with that
        // text as its name.
        if (geotechnicalClassification != null && geotechnicalClassification.getText() != null && geotechnicalClassification.getText().length() > 0) {
            object.setType(String.valueOf(0));
            object.setTypeName(geotechnicalClassification.getText().toString());
        }

        if (geotechnicalClassification != null && geotechnicalClassification.getText() != null && geotechnicalClassification.getText().length() > 0) {
            object.setType(String.valueOf(0));
            object.setTypeName(geotechnicalClassification.getText().toString());
        }
        // The id is stored as a string next to its display name, so both the code and the label
        // are stored in the row.
        object.setColour(String.valueOf(colorObject.getId()));
        object.setColourName(colorObject.getName());

        object.setJycd(String.valueOf(jycdObject.getId()));
        object.setJycdName(jycdObject.getName());

        object.setWzcd(String.valueOf(wzcdObject.getId()));
        object.setWzcdName(wzcdObject.getName());

        object.setJbzldj(String.valueOf(jbzldjObject.getId()));
        object.setJbzldjName(jbzldjObject.getName());

        object.setFhcd(String.valueOf(fhcdObject.getId()));
        object.setFhcdName(fhcdObject.getName());

        object.setKwx(String.valueOf(kwxObject.getId()));
        object.setKwxName(kwxObject.getName());

        object.setJglx(String.valueOf(jglxObject.getId()));
        object.setJglxName(jglxObject.getName());
    }

    /**
     * 选择类型按钮
     */
    AdapterView.OnItemSelectedListener spinnerListener = new AdapterView.OnItemSelectedListener() {

        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            switch (adapterView.getId()) {
                default:
                    break;
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    };

    /**
     * 监听事件
     */
    View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            switch (v.getId()) {

                //照片
                case R.id.title_right_button: {
                    // The photo screen gets the record type and point, plus the record id only
                    // while editing; 309 is its request code.
                    Intent photoIntent = new Intent(BzdcRockActivity.this, PhotographActivity.class);
                    photoIntent.putExtra("fatherType", recordType);
                    if (recordId != -1) {
                        photoIntent.putExtra("fatherId", recordId);
                    }
                    photoIntent.putExtra("pointId", pointId);
                    startActivityForResult(photoIntent, 309);
                    break;
                }
                //保存按钮
                case R.id.save_button: //确定保存
                    // Checks run in this order: layer code, rock and soil name, then weathering
                    // degree; a button still showing "请选择" counts as unselected.
                    if (TextUtils.isEmpty(codeEditText.getText().toString())) {
                        Toast.makeText(context, "地层编号不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (naming_of_rock_and_soil_button == null || naming_of_rock_and_soil_button.getText() == null || naming_of_rock_and_soil_button.getText().length() <= 0 || naming_of_rock_and_soil_button.getText().equals("请选择")) {
                            Toast.makeText(context, "岩土定名不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    else if (ys_fhcd == null || ys_fhcd.getText() == null || ys_fhcd.getText().length() <= 0 || ys_fhcd.getText().equals("请选择")) {
                        Toast.makeText(context, "风化程度不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The fast-click guard comes after validation, so a tap on an invalid form
                    // still shows its message.
                    if (OnClickUtils.isFastClick()) {//防止快速重复点击
                        return;
                    }
                    // Edit branch: both a non-null returnedObject and a real recordId are needed,
                    // otherwise a new record is inserted.
                    if (returnedObject != null && recordId != -1) {//修改记录
                        rockSoilObject.setCode(codeEditText.getText().toString());
                        rockSoilObject.setOffset(offsetEditText.getText().toString());
                        rockSoilObject.setLongitude(String.valueOf(longitude));
                        rockSoilObject.setLatitude(String.valueOf(latitude));
                        rockSoilObject.setUserId(userId);
                        rockSoilObject.setPoint(pointId);
                        // saveObject runs after the basic fields and before the fixed ones, so the
                        // values set after it take precedence over any field it also sets.
                        saveObject(rockSoilObject);
                        rockSoilObject.setRecordCodeNumber(recordCodeNumber);//编号
                        rockSoilObject.setDeleteFlag(0);
                        rockSoilObject.setTemplate(currentTemplate);//录入类型
                        rockSoilObject.setIsTemplate(0);
                        rockSoilObject.setRecordYTType(currentTemplate);//岩土
                        rockSoilObject.setProjectCode(projectCode);
                        rockSoilObject.setProjectId(projectId);
                        rockSoilObject.setId(returnedObject.getId());
                        // The stored row is read again to carry over its record id, save time and
                        // upload state.
                        RockSoilObject rso  = dbRockSoilYT.getRecoedById(returnedObject.getId());
                        // Upload state mapping: a stored 1 or 2 becomes 2, and any other stored
                        // value becomes 0; for example, a row saved with 1 is written back with 2.
                        if (rso.getIsUpdata() == 1) {
                            rockSoilObject.setIsUpdata(2);
                        } else if (rso.getIsUpdata() == 2) {
                            rockSoilObject.setIsUpdata(2);
                        } else {
                            rockSoilObject.setIsUpdata(0);//未上传状态
                        }
                        rockSoilObject.setRecordId(rso.getRecordId());
                        rockSoilObject.setSaveTime(rso.getSaveTime());
                        // isGetLocation reflects only the latest location callback, so a failed
                        // last attempt falls back to the stored coordinates.
                        if (!isGetLocation) {
                            // Without a current fix, the stored coordinates are kept.
                            rockSoilObject.setLongitude(rso.getLongitude());
                            rockSoilObject.setLatitude(rso.getLatitude());
                        }
                        // Only updateTime is refreshed on an edit; saveTime keeps the stored value
                        // copied above.
                        rockSoilObject.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));
                        dbRockSoilYT.updateRockSoilObject(rockSoilObject);
                        Toast.makeText(getApplicationContext(), "修改成功", Toast.LENGTH_SHORT).show();

                    } else { //添加新记录
                        RockSoilObject object = new RockSoilObject();
                        object.setCode(codeEditText.getText().toString());
                        object.setOffset(offsetEditText.getText().toString());
                        object.setLongitude(String.valueOf(longitude));
                        object.setLatitude(String.valueOf(latitude));
                        object.setUserId(userId);
                        object.setPoint(pointId);
                        saveObject(object);
                        object.setRecordCodeNumber(recordCodeNumber);//编号
                        object.setDeleteFlag(0);
                        object.setTemplate(currentTemplate);//录入类型
                        object.setIsTemplate(0);
                        object.setRecordYTType(currentTemplate);//岩土
                        object.setProjectCode(projectCode);
                        object.setProjectId(projectId);
                        object.setIsUpdata(0);//未上传状态
                        object.setSaveTime(DateUtils.initFormatter(5).format(new Date()));
                        object.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));
                        dbRockSoilYT.addRockSoilYT(object);
                        Toast.makeText(context, "新增成功", Toast.LENGTH_SHORT).show();
                    }
                    // The caller gets RESULT_OK along with the same resultCode it passed in, then
                    // this screen closes.
                    Intent intent = new Intent();
                    intent.putExtra("resultCode", resultCode);
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
                // Leaves without saving and without setting a result.
                case R.id.temporary_button:
                    finish();
                    break;
                case R.id.title_left_button:
                case R.id.titleView:
                    finish();
                    break;
                //保存为模板
                case R.id.save_as_template:
                    // Template names come from the "MBVALUE" preference; an empty value asks for a
                    // custom template, a name already among this user's templates for this form is
                    // rejected, and any other name is inserted.
                    List<ClassIficationObject> mbList = dbClassIfication.getClassIficationObjectListByUserIdAndType(userId, "" + ClassIficationEnum.YSMB, currentTemplate);
                    String mbValue = (String) SharedPreferencesUtils.getParam(getApplicationContext(), "MBVALUE", "");
                    if (mbValue == null || mbValue.length() <= 0) {
                        Toast.makeText(BzdcRockActivity.this, "请自定义模板", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (mbList != null && mbList.size() > 0) {
                        boolean isContain = false;
                        for (int j = 0; j < mbList.size(); j++) {
                            // Names are compared exactly with equals, so names that differ only in
                            // case or spacing count as different templates.
                            if (mbList.get(j).getName().equals(mbValue)) {
                                isContain = true;
                                break;
                            }
                        }
                        if (isContain) {
                            Toast.makeText(BzdcRockActivity.this, "模板已存在", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (mbValue != null && mbValue.length() > 0) {
                            ClassIficationObject object = new ClassIficationObject();
                            object.setUserId(userId);
                            object.setName(mbValue);
                            object.setType("" + ClassIficationEnum.YSMB);
                            object.setTemplate(currentTemplate);
                            long index = dbClassIfication.addClassIfication(object);
                            // The insert returns the new row index; only a value above 0 counts as
                            // saved.
                            if (index > 0) {
                                Toast.makeText(BzdcRockActivity.this, "保存模板成功", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(BzdcRockActivity.this, "保存模板失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        // With no existing templates, the name is inserted without the duplicate
                        // check.
                        ClassIficationObject obj = new ClassIficationObject();
                        obj.setUserId(userId);
                        obj.setName(mbValue);
                        obj.setType("" + ClassIficationEnum.YSMB);
                        obj.setTemplate(currentTemplate);
                        long index = dbClassIfication.addClassIfication(obj);
                        if (index > 0) {
                            Toast.makeText(BzdcRockActivity.this, "保存模板成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(BzdcRockActivity.this, "保存模板失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                // Save and continue: the same checks as save, but the screen stays open and is
                // reset for the next entry.
                case R.id.button3:
                    if (TextUtils.isEmpty(codeEditText.getText().toString())) {
                        Toast.makeText(context, "地层编号不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (naming_of_rock_and_soil_button == null || naming_of_rock_and_soil_button.getText() == null || naming_of_rock_and_soil_button.getText().length() <= 0 || naming_of_rock_and_soil_button.getText().equals("请选择")) {
                        Toast.makeText(context, "岩土定名不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    else if (ys_fhcd == null || ys_fhcd.getText() == null || ys_fhcd.getText().length() <= 0 || ys_fhcd.getText().equals("请选择")) {
                        Toast.makeText(context, "风化程度不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (OnClickUtils.isFastClick()) {//防止快速重复点击
                        return;
                    }
                    // A fresh object is built even when editing, so only the fields set here plus
                    // the stored id, record id, times and upload state reach the updated row.
                    RockSoilObject object = new RockSoilObject();
                    object.setCode(codeEditText.getText().toString());
                    object.setOffset(offsetEditText.getText().toString());
                    object.setLongitude(String.valueOf(longitude));
                    object.setLatitude(String.valueOf(latitude));
                    object.setUserId(userId);
                    object.setPoint(pointId);
                    saveObject(object);
                    object.setRecordCodeNumber(recordCodeNumber);//编号
                    object.setIsTemplate(0);
                    object.setDeleteFlag(0);
                    object.setTemplate(currentTemplate);//录入类型
                    object.setRecordYTType(currentTemplate);//岩土
                    object.setProjectCode(projectCode);
                    object.setProjectId(projectId);
                    object.setIsUpdata(0);//未上传状态
                    // When editing, the stored row gives the id, record id, save time and upload
                    // state, using the same 1 or 2 to 2 mapping as the save button.
                    if (returnedObject != null && recordId != -1) {//修改记录
                        object.setId(returnedObject.getId());
                        RockSoilObject rso = dbRockSoilYT.getRecoedById(returnedObject.getId());
                        if (rso.getIsUpdata() == 1) {
                            object.setIsUpdata(2);
                        } else if (rso.getIsUpdata() == 2) {
                            object.setIsUpdata(2);
                        } else {
                            object.setIsUpdata(0);
                        }
                        object.setRecordId(rso.getRecordId());
                        object.setSaveTime(rso.getSaveTime());
                        if (!isGetLocation) {
                            object.setLongitude(rso.getLongitude());
                            object.setLatitude(rso.getLatitude());
                        }
                        object.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));
                        dbRockSoilYT.updateRockSoilObject(object);
                        Toast.makeText(getApplicationContext(), "修改成功", Toast.LENGTH_SHORT).show();
                    } else { //添加新记录
                        object.setSaveTime(DateUtils.initFormatter(5).format(new Date()));
                        object.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));
                        dbRockSoilYT.addRockSoilYT(object);
                        Toast.makeText(context, "新增成功"
                                , Toast.LENGTH_SHORT).show();
                    }
                    // Clearing both edit markers makes the next save take the insert branch.
                    recordId = -1;
                    returnedObject = null;
                    dbRockSoilYT = new DBBzdcRecordYT(helper);
                    // The number is recomputed from the database; for example, if the row just
                    // added makes the stored value 5, the next entry gets 6.
                    recordCodeNumber = dbRockSoilYT.getRecordCodeNumber2(projectId);
                    recordCodeNumber = recordCodeNumber + 1;
                    maxEndDeep = 0;
                    maxEndDeep = dbRockSoilYT.getRecordMaxEndDeep2(projectId);
                    listStartDeep = dbRockSoilYT.getRecordStartDeeps(projectId);
                    type = 1;
                    // Refreshes the buttons from rockSoilObject; when an edit was open, that
                    // object still holds the loaded record's values.
                    initSelect();

                    // Location restarts and the offset is cleared; the layer code text is left as
                    // it was.
                    getLocation2();
                    offsetEditText.setText("");
                    Intent intent3 = new Intent();
                    intent3.putExtra("resultCode", resultCode);
                    // The result is set while the screen stays open, so the caller receives it
                    // whenever the screen later finishes.
                    setResult(RESULT_OK, intent3);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Replaces any running client with a new one that reports to this activity; it uses high
     * accuracy mode with a network and device sensors only without one.
     */
    protected void getLocation2() {
        try {
            if (mlocationClient != null) {
                mlocationClient.stopLocation();
                mlocationClient.onDestroy();
            }
            mlocationClient = new AMapLocationClient(this);
            //初始化定位参数
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            if (NetworkUtils.isNetworkConnected(this)) {
                //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式
            } else { // 没有网络，采用Device_Sensors 仅设备模式
                Toast.makeText(this, "网络异常，GPS定位中", Toast.LENGTH_SHORT).show();
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Device_Sensors);//设置定位模式
            }
            // 2 * 1000 = 2000 ms between fixes, the smallest interval the comment below allows.
            mLocationOption.setInterval(2 * 1000);//设置定位时间
            mlocationClient.setLocationOption(mLocationOption);
            // 此方法为每隔固定时间会发起一次定位请求，为了减少电量消耗或网络流量消耗，
            // 注意设置合适的定位时间的间隔（最小间隔支持为2000ms），并且在合适时间调用stopLocation()方法来取消定位请求
            // 在定位结束后，在合适的生命周期调用onDestroy()方法
            // 在单次定位情况下，定位无论成功与否，都无需调用stopLocation()方法移除请求，定位sdk内部会移除
            mlocationClient.startLocation();//启动定位
        } catch (Exception e) {
            // Any failure here is only printed; the last known coordinates and isGetLocation keep
            // their old values.
            e.printStackTrace();
        }

    }
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                isGetLocation = true;
                amapLocation.getLocationType();
                amapLocation.getLatitude();//获取纬度
                amapLocation.getLongitude();//获取经度
                amapLocation.getAccuracy();
                System.out.println("amapLocation==>" + amapLocation.getLatitude() + "<===>" + amapLocation.getLongitude());
                // These inherited fields are what the save paths write as the record's
                // coordinates.
                longitude = amapLocation.getLongitude();
                latitude = amapLocation.getLatitude();

            } else {
                // On failure, the last known coordinates stay in place and are still written on
                // the next new record; an edit saved now keeps its stored ones.
                isGetLocation = false;
                //定位失败
                Log.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
            }
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            //颜色
            case R.id.ys_color:
                onClickButton(this, "请选择颜色", ClassIficationEnum.COLOR,
                        currentTemplate, true, ys_color, 103, 0);
                break;
            //坚硬程度
            case R.id.ys_jycd:
                onClickButton(this, "请选择坚硬程度", ClassIficationEnum.JYCD,
                        currentTemplate, false, ys_jycd, 104, 0);
                break;
            //完整程度
            case R.id.ys_wzcd:
                onClickButton(this, "请选择完整程度", ClassIficationEnum.WZCD,
                        currentTemplate, false, ys_wzcd, 105, 0);
                break;
            case R.id.ys_fhcd:
                onClickButton(this, "请选择风化程度", ClassIficationEnum.FHCD,
                        currentTemplate, false, ys_fhcd, 106, 0);
                break;
            case R.id.ys_kwx:
                onClickButton(this, "请选择可挖性", ClassIficationEnum.KWX,
                        currentTemplate, false, ys_kwx, 102, 0);
                break;
            case R.id.ys_jglx:
                onClickButton(this, "请选择结构类型", ClassIficationEnum.JGLX,
                        currentTemplate, false, ys_jglx, 101, 0);
                break;
            case R.id.ys_jbzldj:
                onClickButton(this, "请选择基本质量等级", ClassIficationEnum.JBZLDJ,
                        currentTemplate, false, ys_jbzldj, 107, 0);
                break;
            default:
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101) {
            if (data != null && data.getStringExtra("value") != null && data.getStringExtra("value").length() > 0) {
                ys_jglx.setText(data.getStringExtra("value"));//结构类型
                // The darker text colour marks the button as holding a chosen value rather than
                // the placeholder.
                ys_jglx.setTextColor(Color.parseColor("#111111"));
            }
        } else if (requestCode == 102) {
            if (data != null && data.getStringExtra("value") != null && data.getStringExtra("value").length() > 0) {
                ys_kwx.setText(data.getStringExtra("value"));//可挖掘性
                ys_kwx.setTextColor(Color.parseColor("#111111"));
            }
        } else if (requestCode == 103) {
            if (data != null && data.getStringExtra("value") != null && data.getStringExtra("value").length() > 0) {
                ys_color.setText(data.getStringExtra("value"));//颜色
                ys_color.setTextColor(Color.parseColor("#111111"));
            }
        } else if (requestCode == 104) {
            if (data != null && data.getStringExtra("value") != null && data.getStringExtra("value").length() > 0) {
                ys_jycd.setText(data.getStringExtra("value"));//坚硬程度
                ys_jycd.setTextColor(Color.parseColor("#111111"));
            }
        } else if (requestCode == 105) {
            if (data != null && data.getStringExtra("value") != null && data.getStringExtra("value").length() > 0) {
                ys_wzcd.setText(data.getStringExtra("value"));//完整程度
                ys_wzcd.setTextColor(Color.parseColor("#111111"));
            }
        } else if (requestCode == 106) {
            if (data != null && data.getStringExtra("value") != null && data.getStringExtra("value").length() > 0) {
                ys_fhcd.setText(data.getStringExtra("value"));//风化程度
                ys_fhcd.setTextColor(Color.parseColor("#111111"));
            }
        } else if (requestCode == 107) {
            if (data != null && data.getStringExtra("value") != null && data.getStringExtra("value").length() > 0) {
                ys_jbzldj.setText(data.getStringExtra("value"));//基本质量等级
                ys_jbzldj.setTextColor(Color.parseColor("#111111"));
            }
        }
    }




}
