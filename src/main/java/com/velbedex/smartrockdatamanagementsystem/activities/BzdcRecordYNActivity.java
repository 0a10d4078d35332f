/*
 * Extends BzdcRecordYTBasicActivity with four picker buttons for the rock-and-soil record form:
 * contained material, colour, state and water content. Each button opens CustomDialogActivity3 for
 * a result under its own request code (101 to 104), and onActivityResult writes the chosen label
 * back onto that button. When a record id is set, initData loads the saved record and display
 * fills the buttons from it. Saving maps each button label to a database name through the
 * base-class lookups, stores the names on a fresh RockSoilObject and hands it to
 * saveOrUpdateEntity. The continue button saves, then clears the form for a new record instead of
 * closing.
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

public class BzdcRecordYNActivity extends BzdcRecordYTBasicActivity implements View.OnClickListener {

    /**
     * Picker buttons hold either a chosen label in dark text (#111111) or the placeholder 请选择 in
     * grey (#a3a3a3). The placeholder counts as no selection when a dialog is opened or data is
     * saved.
     */
    private Button spHsl;

    private Button mcBhw;
    private Button spYs;
    private Button mcZt;

    private StringBuffer sbbhw;
    private StringBuffer sbys;
    private StringBuffer sbzt;


    private List<SpinnerEntity> bhw;
    private List<SpinnerEntity> ys;
    private List<SpinnerEntity> zt;
    private ArrayList<CheckBoxEntity> bhwList;
    private ArrayList<CheckBoxEntity> ysList;
    private ArrayList<CheckBoxEntity> ztList;
    private TextView tvHsl;

    private List<SpinnerEntity> listys;

    private MyDBSpinnerAdapter mAdapterYs;

    private List<SpinnerEntity> hsl;
    private List<SpinnerEntity> listhsl;
    private MyDBSpinnerAdapter mAdapterHsl;
    /**
     * Of these four, only sYs and sHsl are assigned in this class, and only by mHandler1 from the
     * message's "content" string.
     */
    private String sYs;
    private String sBhw;
    private String sZt;
    private String sHsl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before initClick, because initClick attaches listeners to the buttons
        // that initView looks up. initData runs last, because it calls initButton and sets the
        // title, and both need the views.
        super.onCreate(savedInstanceState);
        hideStatusBar(getWindow());
        setContentView(R.layout.activity_bzdc_record_y_n);

        initView();
        initClick();
        initData();
    }

    @Override
    public void initView() {
        super.initView();

        mcBhw = (Button) findViewById(R.id.mc_bhw_yn);
        spYs = (Button) findViewById(R.id.myspinner_ys_yn);
        mcZt = (Button) findViewById(R.id.mc_zt_yn);
        spHsl = (Button) findViewById(R.id.myspinner_hsl_yn);
    }

    @Override
    public void initClick() {
        super.initClick();
        mcBhw.setOnClickListener(this);
        spYs.setOnClickListener(this);
        mcZt.setOnClickListener(this);
        spHsl.setOnClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        // Every button is first reset to the grey placeholder. A saved record is loaded only when
        // nativeRecordId is non-zero, meaning an existing record is being edited. Both displayAll
        // and this class's display are then applied to it.
        context = this;

        typeName = getResources().getString(R.string.yn);
        title.setText(R.string.yn);
        initButton(null);
        if (nativeRecordId != 0) {
            recordYTEntity = DBInitBasicsData.dbBzdcRecordYT.getRecordYTByRecordId(String.valueOf(nativeRecordId));
            if (recordYTEntity != null) {
                displayAll(recordYTEntity);
                display(recordYTEntity);
            }
        }

    }

    /**
     * A null argument resets all four buttons to the placeholder. A field is shown in dark text
     * only when it is non-null, non-empty and not itself the placeholder string, so a stored 请选择
     * displays the same as no value.
     */
    public void initButton(RockSoilObject rockSoiEntays) {
        //包含物
        if (rockSoiEntays != null && rockSoiEntays.getContainsName() != null && rockSoiEntays.getContainsName().length() > 0 && !rockSoiEntays.getContainsName().equals("请选择")) {
            mcBhw.setText(rockSoiEntays.getContainsName());
            mcBhw.setTextColor(Color.parseColor("#111111"));
        } else {
            mcBhw.setText("请选择");
            mcBhw.setTextColor(Color.parseColor("#a3a3a3"));
        }
        //颜色
        if (rockSoiEntays != null && rockSoiEntays.getColourName() != null && rockSoiEntays.getColourName().length() > 0 && !rockSoiEntays.getColourName().equals("请选择")) {
            spYs.setText(rockSoiEntays.getColourName());
            spYs.setTextColor(Color.parseColor("#111111"));
        } else {
            spYs.setText("请选择");
            spYs.setTextColor(Color.parseColor("#a3a3a3"));
        }
        //状态
        if (rockSoiEntays != null && rockSoiEntays.getZtName() != null && rockSoiEntays.getZtName().length() > 0 && !rockSoiEntays.getZtName().equals("请选择")) {
            mcZt.setText(rockSoiEntays.getZtName());
            mcZt.setTextColor(Color.parseColor("#111111"));
        } else {
            mcZt.setText("请选择");
            mcZt.setTextColor(Color.parseColor("#a3a3a3"));
        }
        //含水量
        if (rockSoiEntays != null && rockSoiEntays.getHslName() != null && rockSoiEntays.getHslName().length() > 0 && !rockSoiEntays.getHslName().equals("请选择")) {
            spHsl.setText(rockSoiEntays.getHslName());
            spHsl.setTextColor(Color.parseColor("#111111"));
        } else {
            spHsl.setText("请选择");
            spHsl.setTextColor(Color.parseColor("#a3a3a3"));
        }

    }


    /**
     * Prepares the form for a new record after the continue button has saved the current one. It
     * rereads the launch extras and rebuilds utils. A record code is assigned only when
     * nativeRecordId is 0: if the highest stored code number for projectId is 5, the new record
     * gets 6. It then repeats initData's reset of the title and buttons without calling
     * super.initData.
     */
    public void initData2() {
        utils = new CustomUtils(userId, this);
        // The offset distance field is made non-focusable, so it cannot take keyboard focus.
        offsetDistance.setFocusable(false);

        pointId = getIntent().getIntExtra("pointId", 0);
        projectCode = getIntent().getStringExtra("projectCode");                            //项目code
        accDirName = getIntent().getStringExtra("accDirName");
        recordType = getIntent().getIntExtra("recordType", 0);

        System.out.println(nativeRecordId + "=b=" + accDirName + "=b=" + recordType);

        if (nativeRecordId == 0) {
            int maxRecordCodeNumber = DBInitBasicsData.dbBzdcRecordYT.getRecordCodeNumber2(projectId);
            recordCodeNumber = maxRecordCodeNumber + 1;
        }

        DBInitBasicsData.dbBzdcRecordYT.getRecordYTMaxDeep2(projectId);

        //初始化多媒体附件
        Commons.accessory.init();

        getLocation();
        getOffsetDistance();

        context = this;

        typeName = getResources().getString(R.string.yn);
        title.setText(R.string.yn);
        initButton(null);
        if (nativeRecordId != 0) {
            // When reached from the continue button, nativeRecordId has just been set to 0, so
            // this reload branch is skipped and the form stays empty.
            recordYTEntity = DBInitBasicsData.dbBzdcRecordYT.getRecordYTByRecordId(String.valueOf(nativeRecordId));
            if (recordYTEntity != null) {
                displayAll(recordYTEntity);
                display(recordYTEntity);
            }
        }

    }

    @Override
    public void display(RockSoilObject rockSoilEntity) {
        // The base class fills its own fields first; initButton then fills the four pickers this
        // class adds.
        super.display(rockSoilEntity);
        initButton(rockSoilEntity);


    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.sure:
                // Saving happens only when checkCommit returns false. A tap that
                // OnClickUtils.isFastClick reports as a fast repeat is dropped before anything is
                // written.
                if (!checkCommit()) {
                    if (OnClickUtils.isFastClick()) {
                        return;
                    }
                    // A new RockSoilObject is built on every save, so no values from an earlier
                    // save carry into the entity passed to saveOrUpdateEntity.
                    entity = new RockSoilObject();
                    saveData(entity);

                    // The record type is set from index 7 of Commons.RECORD_YT_TYPE, apart from
                    // the four fields that saveData fills.
                    entity.setRecordYTType(Commons.RECORD_YT_TYPE[7]);
                    saveOrUpdateEntity();
                    saveSubclassData();
                    colseActivity();
                }
                break;

            //包含物
            case R.id.mc_bhw_yn:

                Intent intent = new Intent(this, CustomDialogActivity3.class);
                intent.putExtra("title", "请选择包含物");
                intent.putExtra("strTitle", getResources().getString(R.string.bhw));
                intent.putExtra("typeName", typeName);
                intent.putExtra("state", true);
                // The dialog receives the current label as its starting value, or an empty string
                // when the button still shows the placeholder.
                if (mcBhw != null && mcBhw.getText() != null && mcBhw.getText().toString() != null
                        && mcBhw.getText().toString().length() > 0 && !mcBhw.getText().toString().equals("请选择")) {
                    intent.putExtra("value", mcBhw.getText().toString());
                } else {
                    intent.putExtra("value", "");
                }
                // The same code is sent as the "returnResultCode" extra and as the request code.
                // onActivityResult switches on the request code, so 101 routes the result back to
                // the contained-material button.
                intent.putExtra("returnResultCode", 101);
                startActivityForResult(intent, 101);
                break;
            //颜色
            case R.id.myspinner_ys_yn:

                Intent intent2 = new Intent(this, CustomDialogActivity3.class);
                intent2.putExtra("title", "请选择颜色");
                intent2.putExtra("strTitle", getResources().getString(R.string.yse));
                intent2.putExtra("typeName", typeName);
                intent2.putExtra("state", true);
                if (spYs != null && spYs.getText() != null && spYs.getText().toString() != null
                        && spYs.getText().toString().length() > 0 && !spYs.getText().toString().equals("请选择")) {
                    intent2.putExtra("value", spYs.getText().toString());
                } else {
                    intent2.putExtra("value", "");
                }
                intent2.putExtra("returnResultCode", 102);
                startActivityForResult(intent2, 102);


                break;

            //状态
            case R.id.mc_zt_yn:
                Intent intent3 = new Intent(this, CustomDialogActivity3.class);
                intent3.putExtra("title", "请选择状态");
                intent3.putExtra("strTitle", getResources().getString(R.string.zt));
                intent3.putExtra("typeName", typeName);
                intent3.putExtra("state", true);
                if (mcZt != null && mcZt.getText() != null && mcZt.getText().toString() != null
                        && mcZt.getText().toString().length() > 0 && !mcZt.getText().toString().equals("请选择")) {
                    intent3.putExtra("value", mcZt.getText().toString());
                } else {
                    intent3.putExtra("value", "");
                }
                intent3.putExtra("returnResultCode", 103);
                startActivityForResult(intent3, 103);
                break;
            //含水量
            case R.id.myspinner_hsl_yn:
                Intent intent4 = new Intent(this, CustomDialogActivity3.class);
                intent4.putExtra("title", "请选择含水量");
                intent4.putExtra("strTitle", getResources().getString(R.string.hsl));
                intent4.putExtra("typeName", typeName);
                // Only the water-content picker passes false for "state"; the other three pass
                // true. This matches saveData, which uses selectItem2 for water content and
                // selectItems2 for the others.
                intent4.putExtra("state", false);
                if (spHsl != null && spHsl.getText() != null && spHsl.getText().toString() != null
                        && spHsl.getText().toString().length() > 0 && !spHsl.getText().toString().equals("请选择")) {
                    intent4.putExtra("value", spHsl.getText().toString());
                } else {
                    intent4.putExtra("value", "");
                }
                intent4.putExtra("returnResultCode", 104);
                startActivityForResult(intent4, 104);
                break;

            case R.id.button3:  //继续
                if (!checkCommit()) {
                    if (OnClickUtils.isFastClick()) {
                        return;
                    }

                    // Saves exactly like the sure button, but afterwards keeps the screen open and
                    // resets it for the next record instead of calling colseActivity.
                    entity = new RockSoilObject();
                    saveData(entity);

                    entity.setRecordYTType(Commons.RECORD_YT_TYPE[7]);
                    saveOrUpdateEntity();
                    saveSubclassData();
                    initButton(null);
                    // Zeroing nativeRecordId before initData2 makes the next save a new record
                    // with a fresh code number rather than an update of the one just saved.
                    nativeRecordId = 0;
                    initView();
                    initClick();
                    initData2();
                    // initButton only covers this class's four pickers, so the base-class name,
                    // origin and age buttons are reset to the placeholder here.
                    naming_of_rock_and_soil_button.setText("请选择");   //岩土名称按钮
                    naming_of_rock_and_soil_button.setTextColor(Color.parseColor("#a3a3a3"));
                    geological_origin_button.setText("请选择");     //地质成因按钮
                    geological_origin_button.setTextColor(Color.parseColor("#a3a3a3"));
                    geologic_age_button.setText("请选择");         //地质年代按钮
                    geologic_age_button.setTextColor(Color.parseColor("#a3a3a3"));
                    colseActivity2();

                }
                break;

        }
    }

    /**
     * Each label is turned into a SpinnerEntity by looking it up under that field's resource
     * string and typeName. A placeholder or empty button passes "" to the lookup. What is stored
     * on the entity is the lookup result's getDbName, not the label shown on the button.
     */
    private void saveData(RockSoilObject rockSoiEntity) {


        //包含物
        SpinnerEntity mcbhw = null;
        if (mcBhw != null && mcBhw.getText() != null && mcBhw.getText().toString() != null
                && mcBhw.getText().toString().length() > 0 && !mcBhw.getText().toString().equals("请选择")) {
            mcbhw = selectItems2(getResources().getString(R.string.bhw), typeName, mcBhw.getText().toString());
        } else {
            mcbhw = selectItems2(getResources().getString(R.string.bhw), typeName, "");
        }


        //颜色
        SpinnerEntity ysItems = null;
        if (spYs != null && spYs.getText() != null && spYs.getText().toString() != null
                && spYs.getText().toString().length() > 0 && !spYs.getText().toString().equals("请选择")) {
            ysItems = selectItems2(getResources().getString(R.string.yse), typeName, spYs.getText().toString());
        } else {
            ysItems = selectItems2(getResources().getString(R.string.yse), typeName, "");
        }


        //状态
        SpinnerEntity zTItems = null;
        if (mcZt != null && mcZt.getText() != null && mcZt.getText().toString() != null
                && mcZt.getText().toString().length() > 0 && !mcZt.getText().toString().equals("请选择")) {
            zTItems = selectItems2(getResources().getString(R.string.zt), typeName, mcZt.getText().toString());
        } else {
            zTItems = selectItems2(getResources().getString(R.string.zt), typeName, "");
        }

        //含水量
        SpinnerEntity hsItems = null;
        if (spHsl != null && spHsl.getText() != null && spHsl.getText().toString() != null
                && spHsl.getText().toString().length() > 0 && !spHsl.getText().toString().equals("请选择")) {
            hsItems = selectItem2(getResources().getString(R.string.hsl), typeName, spHsl.getText().toString());
        } else {
            hsItems = selectItem2(getResources().getString(R.string.hsl), typeName, "");
        }
        rockSoiEntity.setContainsName(mcbhw.getDbName());
        rockSoiEntity.setColourName(ysItems.getDbName());
        rockSoiEntity.setZtName(zTItems.getDbName());
        rockSoiEntity.setHslName(hsItems.getDbName());

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result is applied only when the dialog returns a non-empty "value". A cancelled dialog
        // or an empty result leaves the button's previous label and colour unchanged, so a
        // selection cannot be cleared this way.
        if (requestCode == 101) {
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

    }

    /**
     * A Handler built with the no-argument constructor is bound to the looper of the thread that
     * creates it, which here is the thread constructing the activity. Message 1002 stores the
     * "content" string as sYs. Message 1003 stores it as sHsl and also shows it in tvHsl. Any
     * other message code is ignored.
     */
    private Handler mHandler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String str = msg.getData().getString("content");
            SpinnerEntity Item = new SpinnerEntity();
            switch (msg.what) {

                case 1002:
                    sYs = str;
                    break;
                case 1003:
                    sHsl = str;
                    tvHsl.setText(sHsl);
                    break;

            }
        }
    };

    private void saveSubclassData() {

    }
}
