/*
 * Activity screen for creating or editing one rock-soil record whose type name comes from
 * R.string.yn, built on RecordYTBasicActivity with four picker buttons: spYs, mcZt, mcBhw and
 * spHsl. Each picker opens CustomDialogActivity3 for a result, and onActivityResult writes the
 * chosen text back onto that button. When saving, saveData turns the button texts into stored
 * names on a RockSoilObject. onCreate runs initView, initClick and initData in that order, because
 * listener wiring and data display need the views found first. The sure button saves and closes,
 * while button3 saves and then resets the form through initView, initClick and initData2 for the
 * next record.
 */
package com.velbedex.smartrockdatamanagementsystem.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.velbedex.smartrockdatamanagementsystem.R;
import com.velbedex.smartrockdatamanagementsystem.adapter.MyDBSpinnerAdapter;
import com.velbedex.smartrockdatamanagementsystem.common.Commons;
import com.velbedex.smartrockdatamanagementsystem.db.DBInitBasicsData;
import com.velbedex.smartrockdatamanagementsystem.entity.CheckBoxEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.RockSoilObject;
import com.velbedex.smartrockdatamanagementsystem.entity.SpinnerEntity;
import com.velbedex.smartrockdatamanagementsystem.utils.CustomUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.OnClickUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A picker still showing the placeholder text 请选择 in grey counts as unset everywhere: initButton
 * writes that text, onClick sends an empty value for it, and saveData looks it up with an empty
 * string.
 */
public class RecordYNActivity extends RecordYTBasicActivity implements View.OnClickListener {

    private List<SpinnerEntity> ys;
    private List<SpinnerEntity> zt;
    private List<SpinnerEntity> bhw;
    private ArrayList<CheckBoxEntity> ysList;
    private ArrayList<CheckBoxEntity> ztList;
    private ArrayList<CheckBoxEntity> bhwList;
    private MyDBSpinnerAdapter mAdapterYs;
    private List<SpinnerEntity> listys;
    private String sYs;
    private String sZt;
    private StringBuffer sbys;
    private StringBuffer sbzt;
    private String sBhw;
    private StringBuffer sbbhw;
    private String sHsl;
    private List<SpinnerEntity> hsl;
    private MyDBSpinnerAdapter mAdapterHsl;
    private List<SpinnerEntity> listhsl;
    private TextView tvHsl;

    // 颜色
    private Button spYs;
    // 状态
    private Button mcZt;
    // 包含物
    private Button mcBhw;
    // 含水量
    private Button spHsl;


    /**
     * Main-thread handler that reads the string under key "content" from the message bundle. A
     * what of 1002 stores it in sYs; 1003 stores it in sHsl and shows it in tvHsl; any other what
     * value is ignored.
     */
    private Handler mHandler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            String value = bundle.getString("content");
            SpinnerEntity item = new SpinnerEntity();
            switch (msg.what) {
                case 1002:
                    sYs = value;
                    break;
                case 1003:
                    sHsl = value;
                    tvHsl.setText(sHsl);
                    break;
            }
        }
    };

    /**
     * initView must run before initClick and initData, because both use the buttons it looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideStatusBar(getWindow());
        setContentView(R.layout.activity_yn_record);
        initView();
        initClick();
        initData();
    }

    /**
     * Runs the base lookup first, then binds the four picker buttons from activity_yn_record.
     * Every later method dereferences these four, so this must run before them.
     */
    @Override
    public void initView() {
        super.initView();
        mcBhw = findViewById(R.id.mc_bhw_yn);
        spYs = findViewById(R.id.myspinner_ys_yn);
        mcZt = findViewById(R.id.mc_zt_yn);
        spHsl = findViewById(R.id.myspinner_hsl_yn);
    }

    /**
     * Registers this activity as click listener for the four pickers after the base setup.
     * onClick, which also handles the sure, button3 and button_record_number ids, then receives
     * the picker clicks too.
     */
    @Override
    public void initClick() {
        super.initClick();
        mcBhw.setOnClickListener(this);
        spYs.setOnClickListener(this);
        mcZt.setOnClickListener(this);
        spHsl.setOnClickListener(this);
    }

    /**
     * Sets typeName, which every picker dialog and every saveData lookup receives, and then resets
     * the pickers before loading anything.
     */
    @Override
    public void initData() {
        super.initData();
        context = this;
        typeName = getResources().getString(R.string.yn);
        title.setText(R.string.yn);

        // Resetting first means a missing record, or missing fields in it, leaves the grey
        // placeholder rather than stale text.
        initButton(null);

        // 判断当前代表是哪个条记录
        if (nativeRecordId != 0) {
            // 根据id查询对应的实体类
            recordYTEntity = DBInitBasicsData.dbRockSoilYT.getRecordYTByRecordId(String.valueOf(nativeRecordId));
            // When the lookup by nativeRecordId finds a record, displayAll and then the overridden
            // display fill the form, and display also sets the four pickers through initButton. A
            // null result leaves the form as it was reset.
            if (recordYTEntity != null) {
                // 数据显示
                displayAll(recordYTEntity);
                // 数据显示
                display(recordYTEntity);
                // 判断是否为上传，禁止修改
                if (recordYTEntity.getIsUpdata() != 0) {
                    // In every branch (uploaded or not, found or not, and new records too),
                    // record_number is made non-focusable with a hidden cursor, so the record code
                    // cannot be typed over.
                    record_number.setCursorVisible(false); // 隐藏光标
                    record_number.setFocusable(false);
                    record_number.setFocusableInTouchMode(false);
                } else {
                    record_number.setCursorVisible(false); // 隐藏光标
                    record_number.setFocusable(false);
                    record_number.setFocusableInTouchMode(false);
                }
            } else {
                record_number.setCursorVisible(false);
                record_number.setFocusable(false);
                record_number.setFocusableInTouchMode(false);
            }
        } else {
            record_number.setCursorVisible(false);
            record_number.setFocusable(false);
            record_number.setFocusableInTouchMode(false);
        }
    }

    /**
     * Applies each of the four names (getContainsName, getColourName, getZtName, getHslName) to
     * its button independently. A name that is non-null, non-empty and not the placeholder is
     * shown in dark text; otherwise the button reverts to 请选择 in grey. For example, an obj with
     * only a colour name fills spYs and greys the other three, and a null obj resets all four.
     */
    public void initButton(RockSoilObject obj) {
        if (obj != null && obj.getContainsName() != null && obj.getContainsName().length() > 0 && !obj.getContainsName().equals("请选择")) {
            mcBhw.setText(obj.getContainsName());
            mcBhw.setTextColor(Color.parseColor("#111111"));
        } else {
            mcBhw.setText("请选择");
            mcBhw.setTextColor(Color.parseColor("#a3a3a3"));
        }
        if (obj != null && obj.getColourName() != null && obj.getColourName().length() > 0 && !obj.getColourName().equals("请选择")) {
            spYs.setText(obj.getColourName());
            spYs.setTextColor(Color.parseColor("#111111"));
        } else {
            spYs.setText("请选择");
            spYs.setTextColor(Color.parseColor("#a3a3a3"));
        }
        if (obj != null && obj.getZtName() != null && obj.getZtName().length() > 0 && !obj.getZtName().equals("请选择")) {
            mcZt.setText(obj.getZtName());
            mcZt.setTextColor(Color.parseColor("#111111"));
        } else {
            mcZt.setText("请选择");
            mcZt.setTextColor(Color.parseColor("#a3a3a3"));
        }
        if (obj != null && obj.getHslName() != null && obj.getHslName().length() > 0 && !obj.getHslName().equals("请选择")) {
            spHsl.setText(obj.getHslName());
            spHsl.setTextColor(Color.parseColor("#111111"));
        } else {
            spHsl.setText("请选择");
            spHsl.setTextColor(Color.parseColor("#a3a3a3"));
        }
    }

    /**
     * Re-initialises the screen for a fresh record after button3 saves. It rereads pointId,
     * projectCode, accDirName and recordType from the launching Intent, and it relies on the
     * caller having set nativeRecordId to 0.
     */
    public void initData2() {
        utils = new CustomUtils(userId, this);
        offsetDistance.setFocusable(false);

        // 获取相关数据
        pointId = getIntent().getIntExtra("pointId", 0);
        projectCode = getIntent().getStringExtra("projectCode");
        accDirName = getIntent().getStringExtra("accDirName");
        recordType = getIntent().getIntExtra("recordType", 0);

        System.out.println(nativeRecordId + "=b=" + accDirName + "=b=" + recordType);
        // 新建记录时初始化记录编码
        if (nativeRecordId == 0) {
            // The isRoleXMFZL branch queries by point only, the other by user and point. The new
            // code is the returned number plus one, so a returned 4 gives the label YT-5.
            if (isRoleXMFZL()) {
                recordCodeNumber = DBInitBasicsData.dbRockSoilYT.getRecordCodeNumber2(pointId) + 1;
            } else {
                recordCodeNumber = DBInitBasicsData.dbRockSoilYT.getRecordCodeNumber(userId, pointId) + 1;
            }

            record_number.setText("YT-" + recordCodeNumber);
        }

        // 初始化起深编辑框的内容
        double maxDeep;
        // The start depth is seeded from the greatest stored depth, chosen by the same role split.
        // It is written with String.valueOf, so a stored 12.5 shows as 12.5 and zero shows as 0.0.
        if (isRoleXMFZL()) {
            maxDeep = DBInitBasicsData.dbRockSoilYT.getRecordYTMaxDeep2(pointId);
        } else {
            maxDeep = DBInitBasicsData.dbRockSoilYT.getRecordYTMaxDeep(pointId, userId);
        }
        start_deep_edittext.setText(String.valueOf(maxDeep));

        // 初始化accessory
        Commons.accessory.init();
        // 获取记录的定位信息
        getLocation();
        // 获取最近的偏移距
        getOffsetDistance();
        // 初始化照片
        initGridView();

        // Repeats initData's title setup and picker reset. Because the caller has just set
        // nativeRecordId to 0, the edit-mode branch below is skipped when this runs from button3.
        context = this;
        typeName = getResources().getString(R.string.yn);
        title.setText(R.string.yn);

        initButton(null);

        // 判断当前代表是哪个条记录
        if (nativeRecordId != 0) {
            // 根据id查询对应的实体类
            recordYTEntity = DBInitBasicsData.dbRockSoilYT.getRecordYTByRecordId(String.valueOf(nativeRecordId));
            if (recordYTEntity != null) {
                // 数据显示
                displayAll(recordYTEntity);
                // 数据显示
                display(recordYTEntity);

            }
        }
    }

    /**
     * Extends the base display so the four picker buttons follow the object too. initData and the
     * stratum-link path in onActivityResult both rely on this.
     */
    @Override
    public void display(RockSoilObject obj) {
        super.display(obj);
        initButton(obj);
    }

    /**
     * Handles the picker buttons and the shared save and link buttons after super.onClick has run.
     * Each picker opens CustomDialogActivity3 with its own request code, also passed as
     * returnResultCode, so onActivityResult can route the answer back to the right button.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent;
        switch (v.getId()) {
            case R.id.myspinner_ys_yn:
                intent = new Intent(this, CustomDialogActivity3.class);
                intent.putExtra("title", "请选择颜色");
                intent.putExtra("strTitle", getResources().getString(R.string.yse));
                intent.putExtra("typeName", typeName);
                intent.putExtra("state", true);
                // The current selection is passed as value. Placeholder or empty text is sent as
                // an empty string, so the dialog sees nothing chosen.
                if (spYs == null || spYs.getText() == null || spYs.getText().toString() == null || spYs.getText().toString().length() <= 0 || spYs.getText().toString().equals("请选择")) {
                    intent.putExtra("value", "");
                } else {
                    intent.putExtra("value", spYs.getText().toString());
                }
                intent.putExtra("returnResultCode", 102);
                startActivityForResult(intent, 102);
                break;
            case R.id.myspinner_hsl_yn:
                intent = new Intent(this, CustomDialogActivity3.class);
                intent.putExtra("title", "请选择含水量");
                intent.putExtra("strTitle", getResources().getString(R.string.hsl));
                intent.putExtra("typeName", typeName);
                // Unlike the other three pickers, this one passes state false. The request codes
                // are 102 for spYs, 104 for spHsl, 103 for mcZt and 101 for mcBhw.
                intent.putExtra("state", false);
                if (spHsl == null || spHsl.getText() == null || spHsl.getText().toString() == null || spHsl.getText().toString().length() <= 0 || spHsl.getText().toString().equals("请选择")) {
                    intent.putExtra("value", "");
                } else {
                    intent.putExtra("value", spHsl.getText().toString());
                }
                intent.putExtra("returnResultCode", 104);
                startActivityForResult(intent, 104);
                break;
            case R.id.mc_zt_yn:
                intent = new Intent(this, CustomDialogActivity3.class);
                intent.putExtra("title", "请选择状态");
                intent.putExtra("strTitle", getResources().getString(R.string.zt));
                intent.putExtra("typeName", typeName);
                intent.putExtra("state", true);
                if (mcZt == null || mcZt.getText() == null || mcZt.getText().toString() == null || mcZt.getText().toString().length() <= 0 || mcZt.getText().toString().equals("请选择")) {
                    intent.putExtra("value", "");
                } else {
                    intent.putExtra("value", mcZt.getText().toString());
                }
                intent.putExtra("returnResultCode", 103);
                startActivityForResult(intent, 103);
                break;
            case R.id.mc_bhw_yn:
                intent = new Intent(this, CustomDialogActivity3.class);
                intent.putExtra("title", "请选择包含物");
                intent.putExtra("strTitle", getResources().getString(R.string.bhw));
                intent.putExtra("typeName", typeName);
                intent.putExtra("state", true);
                if (mcBhw == null || mcBhw.getText() == null || mcBhw.getText().toString() == null || mcBhw.getText().toString().length() <= 0 || mcBhw.getText().toString().equals("请选择")) {
                    intent.putExtra("value", "");
                } else {
                    intent.putExtra("value", mcBhw.getText().toString());
                }
                intent.putExtra("returnResultCode", 101);
                startActivityForResult(intent, 101);
                break;
            // 确定按钮
            case R.id.sure:
                // If checkCommit returns true, the click is abandoned, and isFastClick drops
                // repeated taps; both checks happen before any entity is built.
                if (checkCommit()) return;
                // 重复点击判断
                if (OnClickUtils.isFastClick()) {
                    return;
                }

                // A fresh RockSoilObject receives the four picker selections from saveData and is
                // tagged with entry 7 of Commons.RECORD_YT_TYPE. If sdVerification then fails, the
                // method returns before saveOrUpdateEntity, so nothing is written and the screen
                // stays open.
                entity = new RockSoilObject();
                // 数据获取
                saveData(entity);
                entity.setRecordYTType(Commons.RECORD_YT_TYPE[7]);

                // 深度验证
                if (!sdVerification()) return;
                // 保存或更新
                saveOrUpdateEntity();
                // 保存子类的数据
                saveSubclassData();
                // 关闭当前界面
                colseActivity();
                break;
            // 下一条按钮
            case R.id.button3:
                // Uses the same guarded save path as the sure button, but afterwards the screen is
                // reset for the next record instead of closing.
                if (checkCommit()) return;
                // 重复点击判断
                if (OnClickUtils.isFastClick()) {
                    return;
                }

                entity = new RockSoilObject();
                // 数据获取
                saveData(entity);
                entity.setRecordYTType(Commons.RECORD_YT_TYPE[7]);

                // 深度验证
                if (!sdVerification()) return;
                // 保存或更新
                saveOrUpdateEntity();
                // 保存子类的数据
                saveSubclassData();
                // 初始化数据
                initButton(null);

                end_deep_edittext.setText("");
                // nativeRecordId must be cleared before initData2 runs, so that initData2
                // generates a new record code and skips reloading the record just saved.
                nativeRecordId = 0;

                // Views and listeners are bound again before initData2 repopulates the form,
                // including the new code and the reseeded start depth.
                initView();
                initClick();
                initData2();
                // Fields outside the four pickers are cleared by hand here: the description text
                // is emptied, and the naming, origin and age buttons go back to the grey
                // placeholder.
                soil_description.setText("");
                naming_of_rock_and_soil_button.setText("请选择");
                naming_of_rock_and_soil_button.setTextColor(Color.parseColor("#a3a3a3"));
                geological_origin_button.setText("请选择");
                geological_origin_button.setTextColor(Color.parseColor("#a3a3a3"));
                geologic_age_button.setText("请选择");
                geologic_age_button.setTextColor(Color.parseColor("#a3a3a3"));

                colseActivity2();
                break;
            // 关联地层编号
            case R.id.button_record_number:
                // Opens the stratum picker for this project with request code 300;
                // onActivityResult applies the chosen record to the form.
                intent = new Intent(this, Bzdc_CustomDialogActivity.class);
                intent.putExtra("title", "请选择要关联的地层编号");
                intent.putExtra("projectId", projectId);
                intent.putExtra("recordYTType", 8);
                intent.putExtra("returnResultCode", 300);
                startActivityForResult(intent, 300);
                break;
        }
    }

    /**
     * Maps each picker's visible text to a stored name. Placeholder or empty text is looked up as
     * an empty string, and any other text is looked up as shown, together with the matching
     * resource title and typeName. The dbName of each returned SpinnerEntity is then written onto
     * the entity.
     */
    private void saveData(RockSoilObject entity) {
        SpinnerEntity bhw;
        SpinnerEntity ys;
        SpinnerEntity zt;
        SpinnerEntity hsl;

        if (mcBhw == null || mcBhw.getText() == null || mcBhw.getText().toString() == null || mcBhw.getText().toString().length() <= 0 || mcBhw.getText().toString().equals("请选择")) {
            bhw = selectItems2(getResources().getString(R.string.bhw), typeName, "");
        } else {
            bhw = selectItems2(getResources().getString(R.string.bhw), typeName, mcBhw.getText().toString());
        }
        if (spYs == null || spYs.getText() == null || spYs.getText().toString() == null || spYs.getText().toString().length() <= 0 || spYs.getText().toString().equals("请选择")) {
            ys = selectItems2(getResources().getString(R.string.yse), typeName, "");
        } else {
            ys = selectItems2(getResources().getString(R.string.yse), typeName, spYs.getText().toString());
        }
        if (mcZt == null || mcZt.getText() == null || mcZt.getText().toString() == null || mcZt.getText().toString().length() <= 0 || mcZt.getText().toString().equals("请选择")) {
            zt = selectItems2(getResources().getString(R.string.zt), typeName, "");
        } else {
            zt = selectItems2(getResources().getString(R.string.zt), typeName, mcZt.getText().toString());
        }
        if (spHsl == null || spHsl.getText() == null || spHsl.getText().toString() == null || spHsl.getText().toString().length() <= 0 || spHsl.getText().toString().equals("请选择")) {
            // spHsl is resolved through selectItem2, while the other three pickers use
            // selectItems2.
            hsl = selectItem2(getResources().getString(R.string.hsl), typeName, "");
        } else {
            hsl = selectItem2(getResources().getString(R.string.hsl), typeName, spHsl.getText().toString());
        }

        // The four results are dereferenced without a null check, so each lookup must return a
        // SpinnerEntity, even for an empty value.
        entity.setContainsName(bhw.getDbName());
        entity.setColourName(ys.getDbName());
        entity.setZtName(zt.getDbName());
        entity.setHslName(hsl.getDbName());
    }

    /**
     * Routes dialog answers by request code: codes 101 to 104 each set the matching picker, and
     * 300 applies a linked stratum record.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101) {
            // Only a non-empty value replaces the button text. A cancelled dialog with null data
            // keeps the previous selection, and an empty answer does not restore the placeholder
            // either.
            if (data != null && data.getStringExtra("value") != null && data.getStringExtra("value").length() > 0) {
                mcBhw.setText(data.getStringExtra("value"));
                mcBhw.setTextColor(Color.parseColor("#111111"));
            }
        } else if (requestCode == 102) {
            if (data != null && data.getStringExtra("value") != null && data.getStringExtra("value").length() > 0) {
                spYs.setText(data.getStringExtra("value"));
                spYs.setTextColor(Color.parseColor("#111111"));
            }
        } else if (requestCode == 103) {
            if (data != null && data.getStringExtra("value") != null && data.getStringExtra("value").length() > 0) {
                mcZt.setText(data.getStringExtra("value"));
                mcZt.setTextColor(Color.parseColor("#111111"));
            }
        } else if (requestCode == 104) {
            if (data != null && data.getStringExtra("value") != null && data.getStringExtra("value").length() > 0) {
                spHsl.setText(data.getStringExtra("value"));
                spHsl.setTextColor(Color.parseColor("#111111"));
            }
        }
        // 关联的地层编码
        else if (requestCode == 300) {
            // The serializable value is cast to RockSoilObject and shown through display, which
            // fills the base fields and the four pickers from the linked record.
            if (data != null && data.getSerializableExtra("value") != null) {
                RockSoilObject rs = (RockSoilObject) data.getSerializableExtra("value");
                display(rs);
                // The link button shows the record code when it is non-empty and not the
                // placeholder 选择并关联; otherwise it reverts to that placeholder in grey.
                if (rs.getCode() != null && rs.getCode().length() > 0 && !rs.getCode().equals("选择并关联")) {
                    button_record_number.setText(rs.getCode());
                    button_record_number.setTextColor(Color.parseColor("#111111"));
                } else {
                    button_record_number.setText("选择并关联");
                    button_record_number.setTextColor(Color.parseColor("#a3a3a3"));
                }
            }
        }
    }

    /**
     * 保存子类的数据
     */
    private void saveSubclassData() {

    }
}
