/*
 * Edits one record of the type named by R.string.ft, extending the shared base record activity
 * with five picker buttons (mcJc, mcBhw, spMsd, spYs, spSd) whose text holds the current
 * selection. onCreate binds views, attaches click listeners, then loads a stored record when
 * nativeRecordId is nonzero and pushes its names onto the buttons through display. Tapping a
 * picker opens CustomDialogActivity3 with a request code, and onActivityResult writes the returned
 * value back onto the matching button. Saving looks each button's text up again, fills a new
 * RockSoilObject with the stored names and persists it. It then either closes or resets the form
 * for another new record through initData2.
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
 * The five extra selections live only as button text. display, the dialog results and both save
 * paths read or write those buttons directly, and the placeholder text in grey marks "nothing
 * chosen" throughout.
 */
public class BzdcRecordFTActivity extends BzdcRecordYTBasicActivity implements View.OnClickListener{

    private TextView tvSd;
    /**
     * Picker buttons for the extra fields. Their text is what the save paths convert back to
     * stored names and what is passed to the dialog as the current value, so anything written here
     * must be either a real selection or the placeholder.
     */
    private Button spSd;
    private Button spYs;
    private Button spMsd;
    private Button mcBhw;
    private Button mcJc;

    private ArrayList<CheckBoxEntity> jcList;
    private ArrayList<CheckBoxEntity> bhwList;
    private ArrayList<CheckBoxEntity> msdList;
    private ArrayList<CheckBoxEntity> ysList;
    private List<SpinnerEntity> sd;
    private List<SpinnerEntity> jc;
    private List<SpinnerEntity> bhw;
    private List<SpinnerEntity> msd;
    private List<SpinnerEntity> ys;
    private List<SpinnerEntity> listsd;
    private List<SpinnerEntity> listys;
    private MyDBSpinnerAdapter mAdapterSd;
    private MyDBSpinnerAdapter mAdapterYs;
    private StringBuffer sbjc;
    private StringBuffer sbbhw;
    private StringBuffer sbmsd;
    private StringBuffer sbys;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: initView must bind the buttons before initClick dereferences them, and
        // initData comes last because it sets the title and may fill the buttons from a stored
        // record.
        super.onCreate(savedInstanceState);
        hideStatusBar(getWindow());
        setContentView(R.layout.activity_bzdc_record_f_t);
        initView();
        initClick();
        initData();
    }

    @Override
    public void initView() {
        // The base views are bound first, then the five pickers of this form; the casts expect
        // these ids to be Buttons in activity_bzdc_record_f_t, and an id absent from the layout
        // leaves the field null so initClick would throw.
        super.initView();
        spYs = (Button)findViewById(R.id.myspinner_ys_ft);
        spSd = (Button)findViewById(R.id.myspinner_sd_ft);
        spMsd = (Button)findViewById(R.id.myspinner_msd_ft);
        mcBhw = (Button)findViewById(R.id.mc_bhw_ft);
        mcJc = (Button)findViewById(R.id.mc_jc_ft);
    }

    @Override
    public void initClick() {
        // This activity is the listener for all five pickers, so the single onClick switch
        // dispatches them by view id alongside the base-class ids.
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
        // typeName is read once here and reused as the title, as an extra for every picker dialog
        // and as a key for the selectItems2 and selectItem2 lookups when saving.
        context = this;
        typeName = getResources().getString(R.string.ft);
        title.setText(typeName);
        initButton();
        // Zero means a new record, so the pickers keep the placeholder. Otherwise the record is
        // fetched by id, displayAll fills the base fields and display fills the five extra ones; a
        // missing row leaves the form blank.
        if (nativeRecordId != 0) {
            recordYTEntity = DBInitBasicsData.dbBzdcRecordYT.getRecordYTByRecordId(String.valueOf(nativeRecordId));
            if (recordYTEntity != null) {
                displayAll(recordYTEntity);
                display(recordYTEntity);
            }
        }
    }

    /**
     * Resets every extra picker to the placeholder text in grey. Both the save paths and the
     * dialog launchers treat that exact text as empty, so changing it here without changing those
     * checks would store the placeholder as a real value.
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
     * Re-prepares the form for the next new record after save-and-continue: rebuilds utils, makes
     * offsetDistance non-focusable and rereads point, project and record type from the launching
     * intent before recomputing the record number.
     */
    public void initData2() {
        utils = new CustomUtils(userId, BzdcRecordFTActivity.this);
        offsetDistance.setFocusable(false);
        pointId = getIntent().getIntExtra("pointId", 0);
        projectCode = getIntent().getStringExtra("projectCode");
        accDirName = getIntent().getStringExtra("accDirName");
        recordType = getIntent().getIntExtra("recordType", 0);
        // New records get the next code: if getRecordCodeNumber2 returns 7 for this project,
        // recordCodeNumber becomes 8 and the field shows YT-8.
        if (nativeRecordId == 0) {
            recordCodeNumber = DBInitBasicsData.dbBzdcRecordYT.getRecordCodeNumber2(projectId) + 1;
            record_number.setText("YT-" + recordCodeNumber);
        }
        DBInitBasicsData.dbBzdcRecordYT.getRecordYTMaxDeep2(projectId);
        Commons.accessory.init();
        getLocation();
        // 获取偏移距
        getOffsetDistance();
        context = this;
        typeName = getResources().getString(R.string.ft);
        title.setText(typeName);
        initButton();
        // In the save-and-continue path nativeRecordId has just been set to 0, so this load is
        // skipped and the form stays empty for a fresh entry.
        if (nativeRecordId != 0) {
            recordYTEntity = DBInitBasicsData.dbBzdcRecordYT.getRecordYTByRecordId(String.valueOf(nativeRecordId));
            if (recordYTEntity != null) {
                displayAll(recordYTEntity);
                display(recordYTEntity);
            }
        }
        // Also resets three base-class pickers to the placeholder, which initButton does not
        // cover, so the next record starts without the previous naming, origin and age.
        naming_of_rock_and_soil_button.setText("请选择");
        naming_of_rock_and_soil_button.setTextColor(Color.parseColor("#a3a3a3"));
        geological_origin_button.setText("请选择");
        geological_origin_button.setTextColor(Color.parseColor("#a3a3a3"));
        geologic_age_button.setText("请选择");
        geologic_age_button.setTextColor(Color.parseColor("#a3a3a3"));
    }

    /**
     * Runs the base display, then for each of the five names shows a non-empty value other than
     * the placeholder in dark text. A null, empty or placeholder name falls back to the grey
     * placeholder, and a null entity leaves the buttons as they were.
     */
    @Override
    public void display(RockSoilObject entity) {
        super.display(entity);
        if(entity != null){
            if(entity.getJcName() != null && entity.getJcName().length() > 0 && !entity.getJcName().equals("请选择")){
                mcJc.setText(entity.getJcName());
                mcJc.setTextColor(Color.parseColor("#111111"));
            }else{
                mcJc.setText("请选择");
                mcJc.setTextColor(Color.parseColor("#a3a3a3"));
            }
            if(entity.getContainsName() != null && entity.getContainsName().length() > 0 && !entity.getContainsName().equals("请选择")){
                mcBhw.setText(entity.getContainsName());
                mcBhw.setTextColor(Color.parseColor("#111111"));
            }else{
                mcBhw.setText("请选择");
                mcBhw.setTextColor(Color.parseColor("#a3a3a3"));
            }
            if(entity.getDensityName() != null && entity.getDensityName().length() > 0 && !entity.getDensityName().equals("请选择")){
                spMsd.setText(entity.getDensityName());
                spMsd.setTextColor(Color.parseColor("#111111"));
            }else{
                spMsd.setText("请选择");
                spMsd.setTextColor(Color.parseColor("#a3a3a3"));
            }
            if(entity.getColourName() != null && entity.getColourName().length() > 0 && !entity.getColourName().equals("请选择")){
                spYs.setText(entity.getColourName());
                spYs.setTextColor(Color.parseColor("#111111"));
            }else{
                spYs.setText("请选择");
                spYs.setTextColor(Color.parseColor("#a3a3a3"));
            }
            if(entity.getSdName() != null && entity.getSdName().length() > 0 && !entity.getSdName().equals("请选择")){
                spSd.setText(entity.getSdName());
                spSd.setTextColor(Color.parseColor("#111111"));
            }else{
                spSd.setText("请选择");
                spSd.setTextColor(Color.parseColor("#a3a3a3"));
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The base class gets the click first; the cases below cover the two save buttons and the
        // five pickers of this form.
        super.onClick(v);
        Intent intent;
        SpinnerEntity mcBhwSelect;
        SpinnerEntity mcJcSelect;
        SpinnerEntity msdSelect;
        SpinnerEntity ysSelect;
        SpinnerEntity sdSelect;
        switch (v.getId()) {
            // Save-and-continue: a true result from checkCommit aborts before anything is built,
            // and a true result from OnClickUtils.isFastClick also ignores the tap.
            case R.id.button3:
                    if (checkCommit()) return;
                    if (OnClickUtils.isFastClick()) {
                        return;
                    } else {
                        entity = new RockSoilObject();
                        // Each picker's text is turned back into a stored entry by looking it up
                        // under its category resource and typeName. Placeholder or empty text is
                        // passed as an empty string, so the placeholder itself is never looked up
                        // as a value.
                        if (mcBhw != null && mcBhw.getText() != null && mcBhw.getText().toString() != null && mcBhw.getText().toString().length() > 0 && !mcBhw.getText().toString().equals("请选择")) {
                            mcBhwSelect = selectItems2(getResources().getString(R.string.bhw), typeName,mcBhw.getText().toString());
                        }else{
                            mcBhwSelect = selectItems2(getResources().getString(R.string.bhw), typeName,"");
                        }

                        if (mcJc != null && mcJc.getText() != null && mcJc.getText().toString() != null && mcJc.getText().toString().length() > 0 && !mcJc.getText().toString().equals("请选择")) {
                            mcJcSelect = selectItems2(getResources().getString(R.string.jce), typeName,mcJc.getText().toString());
                        }else{
                            mcJcSelect = selectItems2(getResources().getString(R.string.jce), typeName,"");
                        }

                        if (spMsd != null && spMsd.getText() != null && spMsd.getText().toString() != null && spMsd.getText().toString().length() > 0 && !spMsd.getText().toString().equals("请选择")) {
                            msdSelect = selectItems2(getResources().getString(R.string.msd), typeName,spMsd.getText().toString());
                        }else{
                            msdSelect = selectItems2(getResources().getString(R.string.msd), typeName,"");
                        }

                        if (spYs != null && spYs.getText() != null && spYs.getText().toString() != null && spYs.getText().toString().length() > 0 && !spYs.getText().toString().equals("请选择")) {
                            ysSelect = selectItems2(getResources().getString(R.string.yse), typeName,spYs.getText().toString());
                        }else{
                            ysSelect = selectItems2(getResources().getString(R.string.yse), typeName,"");
                        }

                        // spSd alone is resolved with selectItem2 rather than selectItems2,
                        // matching its dialog being the only one opened with state false.
                        if (spSd != null && spSd.getText() != null && spSd.getText().toString() != null && spSd.getText().toString().length() > 0 && !spSd.getText().toString().equals("请选择")) {
                            sdSelect = selectItem2(getResources().getString(R.string.sd), typeName,spSd.getText().toString());
                        }else{
                            sdSelect = selectItem2(getResources().getString(R.string.sd), typeName,"");
                        }
                        // What gets stored is getDbName of each looked-up entry, not the button
                        // text shown to the user.
                        entity.setColourName(ysSelect.getDbName());
                        entity.setSdName(sdSelect.getDbName());
                        entity.setContainsName(mcBhwSelect.getDbName());
                        entity.setDensityName(msdSelect.getDbName());
                        entity.setJcName(mcJcSelect.getDbName());
                        // The record type is always the entry at index 3 of Commons.RECORD_YT_TYPE
                        // for this form.
                        entity.setRecordYTType(Commons.RECORD_YT_TYPE[3]);
                        // Persist first, then reset: initButton clears the pickers, nativeRecordId
                        // = 0 sends initData2 down its new-record branch with a fresh code, and
                        // initView and initClick rebind views and listeners before colseActivity2
                        // runs.
                        saveOrUpdateEntity();
                        saveSubclassData();
                        initButton();
                        nativeRecordId = 0;
                        initView();
                        initClick();
                        initData2();
                        colseActivity2();
                    }
                break;
            // Save-and-close: the same guards and entity building as save-and-continue, but after
            // saving it calls colseActivity instead of resetting the form.
            case R.id.sure:
                    if (checkCommit()) return;
                    if (OnClickUtils.isFastClick()) {
                        return;
                    } else {
                        entity = new RockSoilObject();
                        if (mcBhw != null && mcBhw.getText() != null && mcBhw.getText().toString() != null && mcBhw.getText().toString().length() > 0 && !mcBhw.getText().toString().equals("请选择")) {
                            mcBhwSelect = selectItems2(getResources().getString(R.string.bhw), typeName,mcBhw.getText().toString());
                        }else{
                            mcBhwSelect = selectItems2(getResources().getString(R.string.bhw), typeName,"");
                        }

                        if (mcJc != null && mcJc.getText() != null && mcJc.getText().toString() != null && mcJc.getText().toString().length() > 0 && !mcJc.getText().toString().equals("请选择")) {
                            mcJcSelect = selectItems2(getResources().getString(R.string.jce), typeName,mcJc.getText().toString());
                        }else{
                            mcJcSelect = selectItems2(getResources().getString(R.string.jce), typeName,"");
                        }

                        if (spMsd != null && spMsd.getText() != null && spMsd.getText().toString() != null && spMsd.getText().toString().length() > 0 && !spMsd.getText().toString().equals("请选择")) {
                            msdSelect = selectItems2(getResources().getString(R.string.msd), typeName,spMsd.getText().toString());
                        }else{
                            msdSelect = selectItems2(getResources().getString(R.string.msd), typeName,"");
                        }

                        if (spYs != null && spYs.getText() != null && spYs.getText().toString() != null && spYs.getText().toString().length() > 0 && !spYs.getText().toString().equals("请选择")) {
                            ysSelect = selectItems2(getResources().getString(R.string.yse), typeName,spYs.getText().toString());
                        }else{
                            ysSelect = selectItems2(getResources().getString(R.string.yse), typeName,"");
                        }

                        if (spSd != null && spSd.getText() != null && spSd.getText().toString() != null && spSd.getText().toString().length() > 0 && !spSd.getText().toString().equals("请选择")) {
                            sdSelect = selectItem2(getResources().getString(R.string.sd), typeName,spSd.getText().toString());
                        }else{
                            sdSelect = selectItem2(getResources().getString(R.string.sd), typeName,"");
                        }
                        entity.setColourName(ysSelect.getDbName());
                        entity.setSdName(sdSelect.getDbName());
                        entity.setContainsName(mcBhwSelect.getDbName());
                        entity.setDensityName(msdSelect.getDbName());
                        entity.setJcName(mcJcSelect.getDbName());
                        entity.setRecordYTType(Commons.RECORD_YT_TYPE[3]);
                        saveOrUpdateEntity();
                        saveSubclassData();
                        colseActivity();
                    }
                break;
            case R.id.mc_jc_ft:
                // Opens the picker dialog with the current selection as value, or an empty string
                // while the placeholder shows. Code 102 is sent both as the request code and as
                // returnResultCode so onActivityResult can route the answer back to mcJc.
                intent = new Intent(BzdcRecordFTActivity.this, CustomDialogActivity3.class);
                intent.putExtra("title", "请选择夹层");
                intent.putExtra("strTitle", getResources().getString(R.string.jce));
                intent.putExtra("typeName",typeName);
                intent.putExtra("state", true);
                if (mcJc != null && mcJc.getText() != null && mcJc.getText().toString() != null && mcJc.getText().toString().length() > 0 && !mcJc.getText().toString().equals("请选择")) {
                    intent.putExtra("value", mcJc.getText().toString());
                }else{
                    intent.putExtra("value", "");
                }
                intent.putExtra("returnResultCode", 102);
                startActivityForResult(intent, 102);
                break;
            case R.id.mc_bhw_ft:
                // Same dialog pattern as the mcJc picker, using code 101, which onActivityResult
                // routes into mcBhw.
                intent = new Intent(BzdcRecordFTActivity.this, CustomDialogActivity3.class);
                intent.putExtra("title", "请选择包含物");
                intent.putExtra("strTitle", getResources().getString(R.string.bhw));
                intent.putExtra("typeName",typeName);
                intent.putExtra("state", true);
                if (mcBhw != null && mcBhw.getText() != null && mcBhw.getText().toString() != null && mcBhw.getText().toString().length() > 0 && !mcBhw.getText().toString().equals("请选择")) {
                    intent.putExtra("value", mcBhw.getText().toString());
                }else{
                    intent.putExtra("value", "");
                }
                intent.putExtra("returnResultCode", 101);
                startActivityForResult(intent, 101);
                break;
            case R.id.myspinner_msd_ft:
                // Same dialog pattern with code 103, whose result onActivityResult writes into
                // spMsd.
                intent = new Intent(BzdcRecordFTActivity.this, CustomDialogActivity3.class);
                intent.putExtra("title", "请选择密实度");
                intent.putExtra("strTitle", getResources().getString(R.string.msd));
                intent.putExtra("typeName",typeName);
                intent.putExtra("state", true);
                if (spMsd != null && spMsd.getText() != null && spMsd.getText().toString() != null && spMsd.getText().toString().length() > 0 && !spMsd.getText().toString().equals("请选择")) {
                    intent.putExtra("value", spMsd.getText().toString());
                }else{
                    intent.putExtra("value", "");
                }
                intent.putExtra("returnResultCode", 103);
                startActivityForResult(intent, 103);
                break;
            case R.id.myspinner_ys_ft:
                // Same dialog pattern with code 104, whose result onActivityResult writes into
                // spYs.
                intent = new Intent(BzdcRecordFTActivity.this, CustomDialogActivity3.class);
                intent.putExtra("title", "请选择颜色");
                intent.putExtra("strTitle", getResources().getString(R.string.yse));
                intent.putExtra("typeName",typeName);
                intent.putExtra("state", true);
                if (spYs != null && spYs.getText() != null && spYs.getText().toString() != null && spYs.getText().toString().length() > 0 && !spYs.getText().toString().equals("请选择")) {
                    intent.putExtra("value", spYs.getText().toString());
                }else{
                    intent.putExtra("value", "");
                }
                intent.putExtra("returnResultCode", 104);
                startActivityForResult(intent, 104);
                break;
            case R.id.myspinner_sd_ft:
                // Same dialog pattern with code 105 for spSd, except that this picker alone passes
                // state false.
                intent = new Intent(BzdcRecordFTActivity.this, CustomDialogActivity3.class);
                intent.putExtra("title", "请选择湿度");
                intent.putExtra("strTitle", getResources().getString(R.string.sd));
                intent.putExtra("typeName",typeName);
                intent.putExtra("state", false);
                if (spSd != null && spSd.getText() != null && spSd.getText().toString() != null && spSd.getText().toString().length() > 0 && !spSd.getText().toString().equals("请选择")) {
                    intent.putExtra("value", spSd.getText().toString());
                }else{
                    intent.putExtra("value", "");
                }
                intent.putExtra("returnResultCode", 105);
                startActivityForResult(intent, 105);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Routes each result by request code to the button that launched the dialog. resultCode is
        // not checked, so only a non-empty value changes a button, and a null intent or empty
        // value keeps the previous text and colour.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101) {
            if (data != null && data.getStringExtra("value") != null && data.getStringExtra("value").length() > 0) {
                // A returned value switches the button to dark text, which display and the save
                // paths then treat as a real selection.
                mcBhw.setText(data.getStringExtra("value"));
                mcBhw.setTextColor(Color.parseColor("#111111"));
            }
        } else if (requestCode == 102) {
            if (data != null && data.getStringExtra("value") != null && data.getStringExtra("value").length() > 0) {
                mcJc.setText(data.getStringExtra("value"));
                mcJc.setTextColor(Color.parseColor("#111111"));
            }
        } else if (requestCode == 103) {
            if (data != null && data.getStringExtra("value") != null && data.getStringExtra("value").length() > 0) {
                spMsd.setText(data.getStringExtra("value"));
                spMsd.setTextColor(Color.parseColor("#111111"));
            }
        }
        else if (requestCode == 104) {
            if (data != null && data.getStringExtra("value") != null && data.getStringExtra("value").length() > 0) {
                spYs.setText(data.getStringExtra("value"));
                spYs.setTextColor(Color.parseColor("#111111"));
            }
        }
        else if (requestCode == 105) {
            if (data != null && data.getStringExtra("value") != null && data.getStringExtra("value").length() > 0) {
                spSd.setText(data.getStringExtra("value"));
                spSd.setTextColor(Color.parseColor("#111111"));
            }
        }
    }

    private void saveSubclassData() {

    }

}
