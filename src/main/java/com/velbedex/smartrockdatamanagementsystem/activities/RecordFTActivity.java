/*
 * An Android screen for entering or editing one rock/soil record of the type named by R.string.ft,
 * built on RecordYTBasicActivity. Five buttons (mcBhw, mcJc, spMsd, spYs, spSd) each show either a
 * chosen value in dark text or the placeholder "请选择" in grey. A tap opens CustomDialogActivity3
 * for a result, and onActivityResult writes the returned value back onto the button. When a record
 * is saved, the button texts are mapped through selectItems2 or selectItem2 into database names on
 * a new RockSoilObject, and then stored through the base-class save methods. A non-zero
 * nativeRecordId loads an existing record from DBInitBasicsData.dbRockSoilYT and fills the form
 * from it.
 */
package com.velbedex.smartrockdatamanagementsystem.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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
 * Acts as the click listener for its own five buttons. initClick registers this instance, so every
 * click reaches onClick, which passes it to the inherited handler before matching the ids handled
 * here.
 */
public class RecordFTActivity extends RecordYTBasicActivity implements View.OnClickListener{
    private Button spSd, spMsd, spYs, mcJc, mcBhw ;
    private ArrayList<CheckBoxEntity> msdList, ysList, bhwList, jcList;
    private List<SpinnerEntity> sd,msd,ys,jc,bhw,listsd, listys;
    private TextView tvSd;
    private MyDBSpinnerAdapter mAdapterSd;
    private MyDBSpinnerAdapter mAdapterYs;
    private StringBuffer sbmsd, sbys, sbbhw, sbjc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base onCreate runs before the layout is set, so every view lookup happens only after
        // setContentView.
        super.onCreate(savedInstanceState);
        hideStatusBar(getWindow());
        setContentView(R.layout.activity_ft_record);
        // The order matters. initView must fill the button fields before initClick attaches
        // listeners to them, and initData writes to title and record_number, which must already be
        // bound.
        initView();
        initClick();
        initData();
    }

    @Override
    public void initView() {
        super.initView();
        spYs=(Button)findViewById(R.id.myspinner_ys_ft);
        spSd=(Button)findViewById(R.id.myspinner_sd_ft);
        spMsd=(Button)findViewById(R.id.myspinner_msd_ft);
        mcBhw=(Button)findViewById(R.id.mc_bhw_ft);
        mcJc=(Button)findViewById(R.id.mc_jc_ft);
    }
    @Override
    public void initClick() {
        super.initClick();
        spSd.setOnClickListener(this);
        mcBhw.setOnClickListener(this);
        mcJc.setOnClickListener(this);
        spYs.setOnClickListener(this);
        spMsd.setOnClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        // context and typeName are read again in onClick and in every dialog launch. They must be
        // set here before any click can be handled.
        context = RecordFTActivity.this;
        typeName = context.getResources().getString(R.string.ft);
        title.setText(typeName);
        initButton();
        // Zero means a new record. Any other value is the id of a record to load and edit.
        if(nativeRecordId!=0){
            recordYTEntity= DBInitBasicsData.dbRockSoilYT.getRecordYTByRecordId(String.valueOf(nativeRecordId));
            if(recordYTEntity!=null){
                // displayAll fills the shared base-class fields first. display then fills the five
                // buttons of this screen through the override below.
                displayAll(recordYTEntity);
                display(recordYTEntity);
                // Each branch here, including the null-record case and the new-record case, leaves
                // record_number without a cursor and not focusable. The record number can never be
                // typed in by hand on this screen.
                if(recordYTEntity.getIsUpdata()!=0){
                    record_number.setCursorVisible(false);
                    record_number.setFocusable(false);
                    record_number.setFocusableInTouchMode(false);
                }else{
                    record_number.setCursorVisible(false);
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
     * Puts all five buttons into the "no selection" state: placeholder text in grey. display,
     * onClick and onActivityResult all treat this exact text as "nothing chosen".
     */
    public void initButton(){
        mcBhw.setText("请选择");
        mcBhw.setTextColor(Color.parseColor("#a3a3a3"));
        mcJc.setText("请选择");
        mcJc.setTextColor(Color.parseColor("#a3a3a3"));
        spMsd.setText("请选择");
        spMsd.setTextColor(Color.parseColor("#a3a3a3"));
        spYs.setText("请选择");
        spYs.setTextColor(Color.parseColor("#a3a3a3"));
        spSd.setText("请选择");
        spSd.setTextColor(Color.parseColor("#a3a3a3"));
    }
    /**
     * Re-initialises the form after "save and continue" (button3). It re-reads the launch extras,
     * assigns the next record number and start depth, and then repeats the title, button and
     * record-load steps of initData.
     */
    public void initData2(){
        utils = new CustomUtils(userId,this);
        offsetDistance.setFocusable(false);
        // The extras come from the Intent that launched this activity, so each reset re-reads the
        // same point, project and record type.
        pointId=getIntent().getIntExtra("pointId",0);
        projectCode=getIntent().getStringExtra("projectCode");
        accDirName=getIntent().getStringExtra("accDirName");
        recordType=getIntent().getIntExtra("recordType", 0);
        // A new number is assigned only when no record is being edited. button3 clears
        // nativeRecordId just before calling this method, so that path always gets here.
        if (nativeRecordId==0){
            if(isRoleXMFZL()){
                // The next number is the stored count plus one. For example, if the lookup returns
                // 7, record_number shows "YT-8". Users for whom isRoleXMFZL is true get a count by
                // point only; all others get a count filtered by userId.
                recordCodeNumber=DBInitBasicsData.dbRockSoilYT.getRecordCodeNumber2(pointId)+1;
            } else {
                recordCodeNumber=DBInitBasicsData.dbRockSoilYT.getRecordCodeNumber(userId,pointId)+1;
            }
            record_number.setText("YT-"+recordCodeNumber);
        }
        // The start depth of the next record is taken from the deepest stored depth, with the same
        // role split. A stored maximum of 12.5 shows as "12.5", and 0.0 is used if the lookup
        // returns zero.
        double deep = 0.0;
        if(isRoleXMFZL()){
            deep= DBInitBasicsData.dbRockSoilYT.getRecordYTMaxDeep2(pointId);
        } else {
            deep= DBInitBasicsData.dbRockSoilYT.getRecordYTMaxDeep(pointId,userId);
        }
        start_deep_edittext.setText(String.valueOf(deep));
        Commons.accessory.init();
        getLocation();
        getOffsetDistance();
        initGridView();

        context = RecordFTActivity.this;
        typeName = context.getResources().getString(R.string.ft);
        title.setText(typeName);
        initButton();
        // Skipped on the button3 path, because nativeRecordId is already 0 by then.
        if(nativeRecordId!=0){
            recordYTEntity= DBInitBasicsData.dbRockSoilYT.getRecordYTByRecordId(String.valueOf(nativeRecordId));
            if(recordYTEntity!=null){
                displayAll(recordYTEntity);
                display(recordYTEntity);
            }
        }
        // Also resets three selection buttons owned by the base class to the same grey
        // placeholder.
        naming_of_rock_and_soil_button.setText("请选择");
        naming_of_rock_and_soil_button.setTextColor(Color.parseColor("#a3a3a3"));
        geological_origin_button.setText("请选择");
        geological_origin_button.setTextColor(Color.parseColor("#a3a3a3"));
        geologic_age_button.setText("请选择");
        geologic_age_button.setTextColor(Color.parseColor("#a3a3a3"));
    }

    @Override
    public void display(RockSoilObject recordYTByRecordId) {
        super.display(recordYTByRecordId);
        if (recordYTByRecordId != null) {
            // A name is shown only if it is non-null, non-empty and not the placeholder itself.
            // For example, a JcName of "" or "请选择" puts the grey placeholder back on mcJc, while
            // "abc" shows "abc" in dark text.
            if (recordYTByRecordId.getJcName()!=null && recordYTByRecordId.getJcName().length() > 0 && !recordYTByRecordId.getJcName().equals("请选择") ) {
                mcJc.setText(recordYTByRecordId.getJcName());
                mcJc.setTextColor(Color.parseColor("#111111"));
            }else{
                mcJc.setText("请选择");
                mcJc.setTextColor(Color.parseColor("#a3a3a3"));
            }
            if (recordYTByRecordId.getContainsName()!=null && recordYTByRecordId.getContainsName().length() > 0 && !recordYTByRecordId.getContainsName().equals("请选择") ) {
                mcBhw.setText(recordYTByRecordId.getContainsName());
                mcBhw.setTextColor(Color.parseColor("#111111"));
            }else{
                mcBhw.setText("请选择");
                mcBhw.setTextColor(Color.parseColor("#a3a3a3"));
            }
            if (recordYTByRecordId.getDensityName()!=null && recordYTByRecordId.getDensityName().length() > 0 && !recordYTByRecordId.getDensityName().equals("请选择") ) {
                spMsd.setText(recordYTByRecordId.getDensityName());
                spMsd.setTextColor(Color.parseColor("#111111"));
            }else{
                spMsd.setText("请选择");
                spMsd.setTextColor(Color.parseColor("#a3a3a3"));
            }
            if (recordYTByRecordId.getColourName()!=null && recordYTByRecordId.getColourName().length() > 0 && !recordYTByRecordId.getColourName().equals("请选择")) {
                spYs.setText(recordYTByRecordId.getColourName());
                spYs.setTextColor(Color.parseColor("#111111"));
            }else{
                spYs.setText("请选择");
                spYs.setTextColor(Color.parseColor("#a3a3a3"));
            }
            if (recordYTByRecordId.getSdName()!=null && recordYTByRecordId.getSdName().length() > 0 && !recordYTByRecordId.getSdName().equals("请选择") ) {
                spSd.setText(recordYTByRecordId.getSdName());
                spSd.setTextColor(Color.parseColor("#111111"));
            }else{
                spSd.setText("请选择");
                spSd.setTextColor(Color.parseColor("#a3a3a3"));
            }
        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Saves the record, then clears the form so another record can be entered at once,
            // instead of closing the screen.
            case R.id.button3: {//保存记录并重置页面以继续添加
                // 如果点击过快。则不执行代码
                if (checkCommit()) return;
                if (OnClickUtils.isFastClick()) {
                    return;
                }
                entity= new RockSoilObject();
                SpinnerEntity sbjh;
                SpinnerEntity sbjce;
                SpinnerEntity sbmsde;
                SpinnerEntity sbyse;
                SpinnerEntity sbsde;
                // A button still showing the placeholder, or showing nothing, is looked up with an
                // empty string. This keeps the placeholder text from ever being stored as a value.
                if (mcBhw==null||mcBhw.getText()==null||mcBhw.getText().toString()==null||mcBhw.getText().toString().length()<=0||mcBhw.getText().toString().equals("请选择")) {
                    sbjh=selectItems2(context.getResources().getString(R.string.bhw),typeName,"");
                } else {
                    sbjh=selectItems2(context.getResources().getString(R.string.bhw),typeName,mcBhw.getText().toString());
                }
                if (mcJc==null||mcJc.getText()==null||mcJc.getText().toString()==null||mcJc.getText().toString().length()<=0||mcJc.getText().toString().equals("请选择")) {
                    sbjce=selectItems2(context.getResources().getString(R.string.jce),typeName,"");
                } else {
                    sbjce=selectItems2(context.getResources().getString(R.string.jce),typeName,mcJc.getText().toString());
                }
                if (spMsd==null||spMsd.getText()==null||spMsd.getText().toString()==null||spMsd.getText().toString().length()<=0||spMsd.getText().toString().equals("请选择")) {
                    sbmsde=selectItems2(context.getResources().getString(R.string.msd),typeName,"");
                } else {
                    sbmsde=selectItems2(context.getResources().getString(R.string.msd),typeName,spMsd.getText().toString());
                }
                if (spYs==null||spYs.getText()==null||spYs.getText().toString()==null||spYs.getText().toString().length()<=0||spYs.getText().toString().equals("请选择")) {
                    sbyse=selectItems2(context.getResources().getString(R.string.yse),typeName,"");
                } else {
                    sbyse=selectItems2(context.getResources().getString(R.string.yse),typeName,spYs.getText().toString());
                }
                // spSd is resolved with selectItem2, while the other four use selectItems2. This
                // matches its dialog being opened with state false instead of true.
                if (spSd==null||spSd.getText()==null||spSd.getText().toString()==null||spSd.getText().toString().length()<=0||spSd.getText().toString().equals("请选择")) {
                    sbsde=selectItem2(context.getResources().getString(R.string.sd),typeName,"");
                } else {
                    sbsde=selectItem2(context.getResources().getString(R.string.sd),typeName,spSd.getText().toString());
                }
                // The entity stores getDbName of each lookup result, not the text shown on the
                // button.
                entity.setColourName(sbyse.getDbName());
                entity.setSdName(sbsde.getDbName());
                entity.setContainsName(sbjh.getDbName());
                entity.setDensityName(sbmsde.getDbName());
                entity.setJcName(sbjce.getDbName());
                entity.setRecordYTType(Commons.RECORD_YT_TYPE[3]);

                // Verification runs only after the entity is filled. On failure the method returns
                // before anything is saved, and the form keeps its current selections.
                if (!sdVerification()) return;
                saveOrUpdateEntity();
                saveSubclassData();
                initButton();
                end_deep_edittext.setText("");
                // Must be cleared before initData2, so that a new record number is assigned and
                // the saved record is not loaded back into the form.
                nativeRecordId=0;
                // The view, listener and data setup is run again so that the form starts over as a
                // fresh entry.
                initView();
                initClick();
                initData2();
                soil_description.setText("");
                colseActivity2();
                break;
            }
            // Opens a dialog to pick an existing stratum record for association. The result
            // arrives in onActivityResult under request code 300.
            case R.id.button_record_number:
                //点击关联地层编号按钮
                Intent intent_associated_point_position = new Intent(this,Bzdc_CustomDialogActivity.class);
                intent_associated_point_position.putExtra("title", "请选择要关联的地层编号");
                intent_associated_point_position.putExtra("projectId",projectId);
                intent_associated_point_position.putExtra("recordYTType",4);
                // Each launch passes the same number both as the returnResultCode extra and as the
                // request code. onActivityResult dispatches only on the request code, so these
                // numbers must stay in step with its branches.
                intent_associated_point_position.putExtra("returnResultCode", 300);
                startActivityForResult(intent_associated_point_position,300);
                break;
            case R.id.mc_bhw_ft://包含物
                Intent jhzr = new Intent(this, CustomDialogActivity3.class);
                jhzr.putExtra("title", "请选择包含物");
                jhzr.putExtra("strTitle", context.getResources().getString(R.string.bhw));
                jhzr.putExtra("typeName", typeName);
                jhzr.putExtra("state", true);
                // The current selection is passed to the dialog as "value", using an empty string
                // in place of the placeholder, so the dialog never receives "请选择" as a chosen
                // item.
                if (mcBhw==null||mcBhw.getText()==null||mcBhw.getText().toString()==null||mcBhw.getText().toString().length()<=0||mcBhw.getText().toString().equals("请选择")) {
                    jhzr.putExtra("value","");
                } else {
                    jhzr.putExtra("value",mcBhw.getText().toString());
                }
                jhzr.putExtra("returnResultCode", 101);
                startActivityForResult(jhzr,101 /*requestCode*/);
                break;
            case R.id.mc_jc_ft://夹层
                Intent jc = new Intent(this, CustomDialogActivity3.class);
                jc.putExtra("title", "请选择夹层");
                jc.putExtra("strTitle", context.getResources().getString(R.string.jce));
                jc.putExtra("typeName", typeName);
                jc.putExtra("state", true);
                if (mcJc==null||mcJc.getText()==null||mcJc.getText().toString()==null||mcJc.getText().toString().length()<=0||mcJc.getText().toString().equals("请选择")) {
                    jc.putExtra("value","");
                } else {
                    jc.putExtra("value",mcJc.getText().toString());
                }
                jc.putExtra("returnResultCode", 102);
                startActivityForResult(jc,102 /*requestCode*/);
                break;
            case R.id.myspinner_msd_ft://密实度
                Intent msde = new Intent(this, CustomDialogActivity3.class);
                msde.putExtra("title", "请选择密实度");
                msde.putExtra("strTitle", context.getResources().getString(R.string.msd));
                msde.putExtra("typeName", typeName);
                msde.putExtra("state", true);
                if (spMsd==null||spMsd.getText()==null||spMsd.getText().toString()==null||spMsd.getText().toString().length()<=0||spMsd.getText().toString().equals("请选择")) {
                    msde.putExtra("value","");
                } else {
                    msde.putExtra("value",spMsd.getText().toString());
                }
                msde.putExtra("returnResultCode", 103);
                startActivityForResult(msde,103 /*requestCode*/);
                break;
            case R.id.myspinner_ys_ft://颜色
                Intent yse = new Intent(this, CustomDialogActivity3.class);
                yse.putExtra("title", "请选择颜色");
                yse.putExtra("strTitle", context.getResources().getString(R.string.yse));
                yse.putExtra("typeName", typeName);
                yse.putExtra("state", true);
                if (spYs==null||spYs.getText()==null||spYs.getText().toString()==null||spYs.getText().toString().length()<=0||spYs.getText().toString().equals("请选择")) {
                    yse.putExtra("value","");
                } else {
                    yse.putExtra("value",spYs.getText().toString());
                }
                yse.putExtra("returnResultCode", 104);
                startActivityForResult(yse,104 /*requestCode*/);
                break;
            case R.id.myspinner_sd_ft://湿度
                Intent sd = new Intent(this, CustomDialogActivity3.class);
                sd.putExtra("title", "请选择湿度");
                sd.putExtra("strTitle", context.getResources().getString(R.string.sd));
                sd.putExtra("typeName", typeName);
                // This is the only dialog launched with state false. The other four pass true.
                sd.putExtra("state", false);
                if (spSd==null||spSd.getText()==null||spSd.getText().toString()==null||spSd.getText().toString().length()<=0||spSd.getText().toString().equals("请选择")) {
                    sd.putExtra("value","");
                } else {
                    sd.putExtra("value",spSd.getText().toString());
                }
                sd.putExtra("returnResultCode", 105);
                startActivityForResult(sd,105);
                break;
            // The same entity build and save as button3, but afterward the screen is closed
            // through colseActivity instead of being reset.
            case R.id.sure: {//确认按钮
                // 如果点击过快。则不执行代码
                if (checkCommit()) return;
                if (OnClickUtils.isFastClick()) {
                    return;
                }
                entity= new RockSoilObject();
                SpinnerEntity sbjc;
                SpinnerEntity sbjce;
                SpinnerEntity sbmsd;
                SpinnerEntity sbys;
                SpinnerEntity sbsde;
                if (mcBhw==null||mcBhw.getText()==null||mcBhw.getText().toString()==null||mcBhw.getText().toString().length()<=0||mcBhw.getText().toString().equals("请选择")) {
                    sbjc=selectItems2(context.getResources().getString(R.string.bhw),typeName,"");
                } else {
                    sbjc=selectItems2(context.getResources().getString(R.string.bhw),typeName,mcBhw.getText().toString());
                }
                if (mcJc==null||mcJc.getText()==null||mcJc.getText().toString()==null||mcJc.getText().toString().length()<=0||mcJc.getText().toString().equals("请选择")) {
                    sbjce=selectItems2(context.getResources().getString(R.string.jce),typeName,"");
                } else {
                    sbjce=selectItems2(context.getResources().getString(R.string.jce),typeName,mcJc.getText().toString());
                }
                if (spMsd==null||spMsd.getText()==null||spMsd.getText().toString()==null||spMsd.getText().toString().length()<=0||spMsd.getText().toString().equals("请选择")) {
                    sbmsd=selectItems2(context.getResources().getString(R.string.msd),typeName,"");
                } else {
                    sbmsd=selectItems2(context.getResources().getString(R.string.msd),typeName,spMsd.getText().toString());
                }
                if (spYs==null||spYs.getText()==null||spYs.getText().toString()==null||spYs.getText().toString().length()<=0||spYs.getText().toString().equals("请选择")) {
                    sbys=selectItems2(context.getResources().getString(R.string.yse),typeName,"");
                } else {
                    sbys=selectItems2(context.getResources().getString(R.string.yse),typeName,spYs.getText().toString());
                }
                if (spSd==null||spSd.getText()==null||spSd.getText().toString()==null||spSd.getText().toString().length()<=0||spSd.getText().toString().equals("请选择")) {
                    sbsde=selectItem2(context.getResources().getString(R.string.sd),typeName,"");
                } else {
                    sbsde=selectItem2(context.getResources().getString(R.string.sd),typeName,spSd.getText().toString());
                }
                entity.setColourName(sbys.getDbName());
                entity.setSdName(sbsde.getDbName());
                entity.setContainsName(sbjc.getDbName());
                entity.setDensityName(sbmsd.getDbName());
                entity.setJcName(sbjce.getDbName());
                entity.setRecordYTType(Commons.RECORD_YT_TYPE[3]);

                // On a failed check the method returns before saving, so the screen stays open
                // with its input kept.
                if (!sdVerification()) return;
                saveOrUpdateEntity();
                saveSubclassData();
                colseActivity();
                break;
            }
            default:
                break;
        }
    }

    private void saveSubclassData() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent Data) {
        super.onActivityResult(requestCode, resultCode, Data);
        if (requestCode==101) {
            // A missing or empty value, for example when the dialog is left without a choice,
            // leaves the button's earlier text and colour unchanged.
            if (Data!=null&&Data.getStringExtra("value")!=null&&Data.getStringExtra("value").length() > 0) {
                mcBhw.setText(Data.getStringExtra("value"));
                mcBhw.setTextColor(Color.parseColor("#111111"));
            }
        } else if (requestCode==102) {
            if (Data!=null&&Data.getStringExtra("value")!=null&&Data.getStringExtra("value").length() > 0) {
                mcJc.setText(Data.getStringExtra("value"));
                mcJc.setTextColor(Color.parseColor("#111111"));
            }
        } else if (requestCode==103) {
            if (Data!=null&&Data.getStringExtra("value")!=null&&Data.getStringExtra("value").length() > 0) {
                spMsd.setText(Data.getStringExtra("value"));
                spMsd.setTextColor(Color.parseColor("#111111"));
            }
        } else if (requestCode==104) {
            if (Data!=null&&Data.getStringExtra("value")!=null&&Data.getStringExtra("value").length() > 0) {
                spYs.setText(Data.getStringExtra("value"));
                spYs.setTextColor(Color.parseColor("#111111"));
            }
        } else if (requestCode==105) {
            if (Data!=null&&Data.getStringExtra("value")!=null&&Data.getStringExtra("value").length() > 0) {
                spSd.setText(Data.getStringExtra("value"));
                spSd.setTextColor(Color.parseColor("#111111"));
            }
        } else if (requestCode==300) {
            // The association result must carry a RockSoilObject under "value", because the cast
            // below requires that type.
            if (Data != null && Data.getSerializableExtra("value") != null) {
                RockSoilObject entity = (RockSoilObject) Data.getSerializableExtra("value");
                // Showing the associated record replaces the current five selections (and the
                // base-class fields handled by super.display) with that record's values.
                display(entity);
                // The association button shows the record's code in dark text. It falls back to
                // its own placeholder "选择并关联" in grey when the code is null, empty or equal to
                // that placeholder.
                if (entity.getCode()!=null && entity.getCode().length() > 0 && !entity.getCode().equals("选择并关联")) {
                    button_record_number.setText(entity.getCode());
                    button_record_number.setTextColor(Color.parseColor("#111111"));
                }else{
                    button_record_number.setText("选择并关联");
                    button_record_number.setTextColor(Color.parseColor("#a3a3a3"));
                }
            }
        }
    }
}
