/*
 * Lets the user create or edit one kind of rock-soil field record, whose type name comes from
 * R.string.nxt, on top of the shared form in BzdcRecordYTBasicActivity. Four buttons act as
 * pickers: a tap opens CustomDialogActivity3 with a category and the current choice, and
 * onActivityResult writes the returned value back by request code 101 to 104. The text "请选择" in
 * grey #a3a3a3 marks an empty picker, and dark #111111 marks a chosen one. Saving maps each
 * picker's text through selectItems2 into a new RockSoilObject tagged Commons.RECORD_YT_TYPE[2]
 * and hands it to saveOrUpdateEntity. The button3 save then resets the form for a new record,
 * while sure saves and closes.
 */
package com.velbedex.smartrockdatamanagementsystem.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.velbedex.smartrockdatamanagementsystem.R;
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
 * Adds four attribute pickers to the base record form and handles their dialogs, results and the
 * two save buttons.
 */
public class BzdcRecordNXTActivity extends BzdcRecordYTBasicActivity implements View.OnClickListener {

    // 包含物
    private Button mcBhw;

    // 夹层
    private Button mcJc;

    // 颜色
    private Button mySpinnerYs;

    // 状态
    private Button mySpinnerZt;

    private List<SpinnerEntity> bhw;
    private List<SpinnerEntity> ys;
    private List<SpinnerEntity> zt;
    private List<SpinnerEntity> jc;

    private ArrayList<CheckBoxEntity> bhwList;

    private ArrayList<CheckBoxEntity> jcList;

    private ArrayList<CheckBoxEntity> ysList;

    private ArrayList<CheckBoxEntity> ztList;

    private List<SpinnerEntity> listys;
    private List<SpinnerEntity> listzt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base setup runs first, then the status bar is hidden before the layout is set. After
        // that the order matters: initView needs the inflated layout for findViewById, initClick
        // needs the buttons it found, and initData fills them.
        super.onCreate(savedInstanceState);
        // 获取当前窗口对象
        Window window = getWindow();
        hideStatusBar(window);

        setContentView(R.layout.activity_bzdc_record_n_x_t);
        initView();
        initClick();
        initData();
    }

    @Override
    public void initView() {
        // The base class binds its shared views first, so this adds only the four picker buttons
        // of this layout.
        super.initView();

        mcBhw = findViewById(R.id.mc_bhw_nxt);
        mcJc = findViewById(R.id.mc_jc_nxt);
        mySpinnerYs = findViewById(R.id.myspinner_ys_nxt);
        mySpinnerZt = findViewById(R.id.myspinner_zt_nxt);
    }

    @Override
    public void initClick() {
        // Registers this activity as listener; onClick forwards every tap to the base first and
        // then handles the ids below.
        super.initClick();

        mcBhw.setOnClickListener(this);
        mySpinnerYs.setOnClickListener(this);
        mcJc.setOnClickListener(this);
        mySpinnerZt.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The base data is initialised first so that title, nativeRecordId and the shared form are
        // ready before they are used here.
        super.initData();

        context = this;

        typeName = this.getResources().getString(R.string.nxt);

        title.setText(this.typeName);

        // Placeholders are set before loading, so a new record shows four grey "请选择" pickers and
        // an edited record has them overwritten by display.
        initButton();

        // A nonzero nativeRecordId means an existing record is being edited; it is looked up by
        // its id as a string, and nothing is displayed if the lookup returns null.
        if (nativeRecordId != 0) {
            recordYTEntity = DBInitBasicsData.dbBzdcRecordYT.getRecordYTByRecordId(String.valueOf(nativeRecordId));
            if (recordYTEntity != null) {
                displayAll(recordYTEntity);
                display(recordYTEntity);
            }
        }
    }

    /**
     * Puts all four pickers into the empty state, with placeholder text in grey, which display and
     * the save handlers treat as no value.
     */
    public void initButton(){
        mcBhw.setText("请选择");
        mcBhw.setTextColor(Color.parseColor("#a3a3a3"));
        mySpinnerYs.setText("请选择");
        mySpinnerYs.setTextColor(Color.parseColor("#a3a3a3"));
        mcJc.setText("请选择");
        mcJc.setTextColor(Color.parseColor("#a3a3a3"));
        mySpinnerZt.setText("请选择");
        mySpinnerZt.setTextColor(Color.parseColor("#a3a3a3"));
    }

    /**
     * Re-initialises the form after a save-and-continue, rereading the launching intent's extras
     * and rebuilding the utility object for the current userId.
     */
    public void initData2(){
        utils = new CustomUtils(userId, this);
        pointId = getIntent().getIntExtra("pointId", 0);
        projectCode = getIntent().getStringExtra("projectCode");
        accDirName = getIntent().getStringExtra("accDirName");
        recordType = getIntent().getIntExtra("recordType", 0);

        // For a new record the next number is the stored count plus one, shown with a "YT-"
        // prefix; for example a value of 7 gives "YT-8".
        if (nativeRecordId == 0) {
            recordCodeNumber = DBInitBasicsData.dbBzdcRecordYT.getRecordCodeNumber2(projectId) + 1;
            record_number.setText("YT-" + recordCodeNumber);
        }
        DBInitBasicsData.dbBzdcRecordYT.getRecordYTMaxDeep2(projectId);
        getLocation();
        getOffsetDistance();

        context = this;

        typeName = this.getResources().getString(R.string.nxt);

        title.setText(this.typeName);

        initButton();

        // When called from the button3 handler, nativeRecordId has just been set to 0, so this
        // branch is skipped there and the form stays empty.
        if (nativeRecordId != 0) {
            recordYTEntity = DBInitBasicsData.dbBzdcRecordYT.getRecordYTByRecordId(String.valueOf(nativeRecordId));
            if (recordYTEntity != null) {
                displayAll(recordYTEntity);
                display(recordYTEntity);
            }
        }
    }

    @Override
    public void display(RockSoilObject recordYTEntity) {
        // The base fills the shared fields; each picker below then shows its stored name only when
        // it is non-null, non-empty and not the placeholder, otherwise it falls back to grey
        // "请选择". For example, an empty getJcName() leaves the interlayer picker in the empty
        // state.
        super.display(recordYTEntity);

        // region 显示详细的属性设置
        if (recordYTEntity.getJcName() != null && recordYTEntity.getJcName().length()>0 && !recordYTEntity.getJcName().equals("请选择")) {
            mcJc.setText(recordYTEntity.getJcName());
            mcJc.setTextColor(Color.parseColor("#111111"));
        } else {
            mcJc.setText("请选择");
            mcJc.setTextColor(Color.parseColor("#a3a3a3"));
        }

        if(recordYTEntity.getColourName() != null && recordYTEntity.getColourName().length()>0 && !recordYTEntity.getColourName().equals("请选择")){
            mySpinnerYs.setText(recordYTEntity.getColourName());
            mySpinnerYs.setTextColor(Color.parseColor("#111111"));
        } else {
            mySpinnerYs.setText("请选择");
            mySpinnerYs.setTextColor(Color.parseColor("#a3a3a3"));
        }

        if(recordYTEntity.getZtName() != null && recordYTEntity.getZtName().length()>0 && !recordYTEntity.getZtName().equals("请选择")){
            mySpinnerZt.setText(recordYTEntity.getZtName());
            mySpinnerZt.setTextColor(Color.parseColor("#111111"));
        } else {
            mySpinnerZt.setText("请选择");
            mySpinnerZt.setTextColor(Color.parseColor("#a3a3a3"));
        }

        if(recordYTEntity.getContainsName() != null && recordYTEntity.getContainsName().length()>0 && !recordYTEntity.getContainsName().equals("请选择")){
            mcBhw.setText(recordYTEntity.getContainsName());
            mcBhw.setTextColor(Color.parseColor("#111111"));
        } else {
            mcBhw.setText("请选择");
            mcBhw.setTextColor(Color.parseColor("#a3a3a3"));
        }
    }

    @Override
    public void onClick(View v) {
        // The base handles its own views first; the ids in this switch belong to this layout or to
        // the two save buttons.
        super.onClick(v);

        switch (v.getId()) {
            case R.id.mc_bhw_nxt:// 选择包含物
                // Opens the shared selection dialog for inclusions; request code 101 is also sent
                // as "returnResultCode" and is matched in onActivityResult.
                Intent intent = new Intent(this, CustomDialogActivity3.class);

                intent.putExtra("title", "请选择包含物");
                intent.putExtra("strTitle", this.getResources().getString(R.string.bhw));
                intent.putExtra("typeName", typeName);
                intent.putExtra("state", true);

                // Sends the current choice as "value", or "" when the picker still shows the
                // placeholder, so the placeholder text never reaches the dialog as a selection.
                if(mcBhw!=null && mcBhw.getText()!=null && mcBhw.getText().toString() != null && mcBhw.getText().toString().length()>0 && !mcBhw.getText().toString().equals("请选择")){
                    intent.putExtra("value", mcBhw.getText().toString());
                } else {
                    intent.putExtra("value", "");
                }

                intent.putExtra("returnResultCode", 101);

                startActivityForResult(intent, 101);
                break;
            case R.id.mc_jc_nxt://  选择夹层
                // Same pattern as the inclusion picker, for interlayers with request code 102.
                intent = new Intent(BzdcRecordNXTActivity.this, CustomDialogActivity3.class);

                intent.putExtra("title", "请选择夹层");
                intent.putExtra("strTitle", this.getResources().getString(R.string.jce));
                intent.putExtra("typeName", typeName);
                intent.putExtra("state", true);

                if(mcJc!=null && mcJc.getText()!=null && mcJc.getText().toString() != null && mcJc.getText().toString().length()>0 && !mcJc.getText().toString().equals("请选择")){
                    intent.putExtra("value", mcJc.getText().toString());
                } else {
                    intent.putExtra("value", "");
                }

                intent.putExtra("returnResultCode", 102);

                startActivityForResult(intent, 102);
                break;
            case R.id.myspinner_ys_nxt:// 选择颜色
                // Same pattern for colour with request code 103.
                intent = new Intent(BzdcRecordNXTActivity.this, CustomDialogActivity3.class);

                intent.putExtra("title", "请选择颜色");
                intent.putExtra("strTitle", this.getResources().getString(R.string.yse));
                intent.putExtra("typeName", typeName);
                intent.putExtra("state", true);

                if(mySpinnerYs!=null && mySpinnerYs.getText()!=null && mySpinnerYs.getText().toString() != null && mySpinnerYs.getText().toString().length()>0 && !mySpinnerYs.getText().toString().equals("请选择")){
                    intent.putExtra("value", mySpinnerYs.getText().toString());
                } else {
                    intent.putExtra("value", "");
                }

                intent.putExtra("returnResultCode", 103);

                startActivityForResult(intent, 103);
                break;
            case R.id.myspinner_zt_nxt:// 选择状态
                // Same pattern for state with request code 104.
                intent = new Intent(BzdcRecordNXTActivity.this, CustomDialogActivity3.class);

                intent.putExtra("title", "请选择状态");
                intent.putExtra("strTitle", this.getResources().getString(R.string.zt));
                intent.putExtra("typeName", typeName);
                intent.putExtra("state", true);

                if(mySpinnerZt!=null && mySpinnerZt.getText()!=null && mySpinnerZt.getText().toString() != null && mySpinnerZt.getText().toString().length()>0 && !mySpinnerZt.getText().toString().equals("请选择")){
                    intent.putExtra("value", mySpinnerZt.getText().toString());
                } else {
                    intent.putExtra("value", "");
                }

                intent.putExtra("returnResultCode", 104);

                startActivityForResult(intent, 104);
                break;
            case R.id.button3:// 完成保存
                // A true result from checkCommit stops the save before anything is built or
                // stored.
                if(checkCommit()){
                    return;
                }

                // 不连击
                if (OnClickUtils.isFastClick()) {
                    return;
                }

                // info 1. 创建野帖对象
                entity = new RockSoilObject();

                // info  2. 获取属性信息
                SpinnerEntity bhwE = selectItems2(this.getResources().getString(R.string.bhw), typeName, (mcBhw!=null && mcBhw.getText()!=null && mcBhw.getText().toString() != null && mcBhw.getText().toString().length()>0 && !mcBhw.getText().toString().equals("请选择")) ? mcBhw.getText().toString() : "");
                SpinnerEntity yse = selectItems2(this.getResources().getString(R.string.yse), typeName, (mySpinnerYs!=null && mySpinnerYs.getText()!=null && mySpinnerYs.getText().toString() != null && mySpinnerYs.getText().toString().length()>0 && !mySpinnerYs.getText().toString().equals("请选择")) ? mySpinnerYs.getText().toString() : "");
                SpinnerEntity jce = selectItems2(this.getResources().getString(R.string.jce), typeName, (mcJc!=null && mcJc.getText()!=null && mcJc.getText().toString() != null && mcJc.getText().toString().length()>0 && !mcJc.getText().toString().equals("请选择")) ? mcJc.getText().toString() : "");
                SpinnerEntity zt = selectItems2(this.getResources().getString(R.string.zt), typeName, (mySpinnerZt!=null && mySpinnerZt.getText()!=null && mySpinnerZt.getText().toString() != null && mySpinnerZt.getText().toString().length()>0 && !mySpinnerZt.getText().toString().equals("请选择")) ? mySpinnerZt.getText().toString() : "");

                // info  3. 封装属性信息
                entity.setColourName(yse.getDbName());
                entity.setZtName(zt.getDbName());
                entity.setContainsName(bhwE.getDbName());
                entity.setJcName(jce.getDbName());

                entity.setRecordYTType(Commons.RECORD_YT_TYPE[2]);
                saveOrUpdateEntity();

                // This class has no extra data of its own, so this call does nothing.
                saveSubclassData();

                // 清零 动态生成的编辑框输入的文字
                sbDzcy = new StringBuffer("");

                // 初始化数据
                mcBhw.setText("请选择");
                mcBhw.setTextColor(Color.parseColor("#a3a3a3"));
                mcJc.setText("请选择");
                mcJc.setTextColor(Color.parseColor("#a3a3a3"));
                mySpinnerYs.setText("请选择");
                mySpinnerYs.setTextColor(Color.parseColor("#a3a3a3"));
                mySpinnerZt.setText("请选择");
                mySpinnerZt.setTextColor(Color.parseColor("#a3a3a3"));

                // Zeroing the id makes the next save a new record and lets initData2 assign a
                // fresh "YT-" number.
                nativeRecordId = 0;

                // The views and listeners are bound again before initData2 reloads the intent
                // extras and numbering.
                initView();
                initClick();
                initData2();

                // The base form's naming, origin and age pickers are also put back to the grey
                // placeholder.
                naming_of_rock_and_soil_button.setText("请选择");
                naming_of_rock_and_soil_button.setTextColor(Color.parseColor("#a3a3a3"));

                geological_origin_button.setText("请选择");
                geological_origin_button.setTextColor(Color.parseColor("#a3a3a3"));

                geologic_age_button.setText("请选择");
                geologic_age_button.setTextColor(Color.parseColor("#a3a3a3"));

                colseActivity2();

                break;
            case R.id.sure://  完成，关闭界面
                // A true result from checkCommit aborts, as in the save-and-continue path.
                if (checkCommit()) {
                    return;
                }

                // 注意：属性设置需要的属性  在保存基础数据之前获取

                // info 1. 创建野帖对象
                entity = new RockSoilObject();

                // info  2. 获取属性信息
                SpinnerEntity bhwE2 = selectItems2(this.getResources().getString(R.string.bhw), typeName, (mcBhw!=null && mcBhw.getText()!=null && mcBhw.getText().toString() != null && mcBhw.getText().toString().length()>0 && !mcBhw.getText().toString().equals("请选择")) ? mcBhw.getText().toString() : "");
                SpinnerEntity yse2 = selectItems2(this.getResources().getString(R.string.yse), typeName, (mySpinnerYs!=null && mySpinnerYs.getText()!=null && mySpinnerYs.getText().toString() != null && mySpinnerYs.getText().toString().length()>0 && !mySpinnerYs.getText().toString().equals("请选择")) ? mySpinnerYs.getText().toString() : "");
                SpinnerEntity jce2 = selectItems2(this.getResources().getString(R.string.jce), typeName, (mcJc!=null && mcJc.getText()!=null && mcJc.getText().toString() != null && mcJc.getText().toString().length()>0 && !mcJc.getText().toString().equals("请选择")) ? mcJc.getText().toString() : "");
                SpinnerEntity zt2 = selectItems2(this.getResources().getString(R.string.zt), typeName, (mySpinnerZt!=null && mySpinnerZt.getText()!=null && mySpinnerZt.getText().toString() != null && mySpinnerZt.getText().toString().length()>0 && !mySpinnerZt.getText().toString().equals("请选择")) ? mySpinnerZt.getText().toString() : "");

                // info  3. 封装属性信息
                entity.setColourName(yse2.getDbName());
                entity.setZtName(zt2.getDbName());
                entity.setContainsName(bhwE2.getDbName());
                entity.setJcName(jce2.getDbName());

                entity.setRecordYTType(Commons.RECORD_YT_TYPE[2]);

                // 不连击
                if (OnClickUtils.isFastClick()) {
                    return;
                }

                // Saves, runs the empty subclass step and closes, without resetting the form.
                saveOrUpdateEntity();
                saveSubclassData();
                colseActivity();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base handles its own request codes first; this branch is picked by requestCode only.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101) { // 包含物
            // Only a non-empty "value" updates the picker, so a dialog that returns no data or an
            // empty string leaves the previous text and colour unchanged.
            if (data != null && data.getStringExtra("value") != null && data.getStringExtra("value").length() > 0) {
                mcBhw.setText(data.getStringExtra("value"));
                mcBhw.setTextColor(Color.parseColor("#111111"));
            }
        }else if (requestCode == 102) {// 夹层
            // Interlayer result for request code 102, with the same non-empty rule.
            if (data != null && data.getStringExtra("value") != null && data.getStringExtra("value").length() > 0) {
                mcJc.setText(data.getStringExtra("value"));
                mcJc.setTextColor(Color.parseColor("#111111"));
            }
        }else if (requestCode == 103) { // 颜色
            // Colour result for request code 103, with the same non-empty rule.
            if (data != null && data.getStringExtra("value") != null && data.getStringExtra("value").length() > 0) {
                mySpinnerYs.setText(data.getStringExtra("value"));
                mySpinnerYs.setTextColor(Color.parseColor("#111111"));
            }
        }else if (requestCode == 104) {// 状态
            // State result for request code 104, with the same non-empty rule.
            if (data != null && data.getStringExtra("value") != null && data.getStringExtra("value").length() > 0) {
                mySpinnerZt.setText(data.getStringExtra("value"));
                mySpinnerZt.setTextColor(Color.parseColor("#111111"));
            }
        }

    }

    // 无子类专有数据需要保存
    private void saveSubclassData(){
    }
}
