/*
 * A data-entry screen for one layer record of a fixed record type. It adds four picker buttons to
 * the shared form it inherits, and each picker's text is written into a RockSoilObject when the
 * record is saved. onCreate runs initView, initClick and initData in that order, and initData
 * loads an existing record when nativeRecordId is non-zero. Each picker opens
 * CustomDialogActivity3, and onActivityResult writes the chosen text back to the button that
 * matches the request code. button3 saves, clears the form and prepares the next record through
 * initData2 before calling colseActivity2, while sure saves and calls colseActivity.
 */
package com.velbedex.smartrockdatamanagementsystem.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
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
 * Reuses the fields and flow of RecordYTBasicActivity (entity, nativeRecordId, typeName,
 * record_number and others) and adds only the four pickers and their dialog round trips.
 */
public class RecordNXTActivity extends RecordYTBasicActivity implements View.OnClickListener{

    /**
     * Picker buttons that hold their chosen value as button text; the grey text "请选择" marks a
     * picker with no value, and every read of these buttons treats that text as empty.
     */
    private Button mcBhw, mcJc,mySpinnerYs, mySpinnerZt;


    private List<SpinnerEntity> bhw, jc,listzt,listys;
    private List<SpinnerEntity> zt,ys;
    private ArrayList<CheckBoxEntity> bhwList,jcList,ztList,ysList;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Base setup runs first, and setContentView must come before initView, because
        // findViewById returns null until the layout is inflated.
        super.onCreate(savedInstanceState);
        hideStatusBar(getWindow());
        setContentView(R.layout.activity_nxt_record);

        // 初始化控件
        initView();

        // initClick attaches listeners to the buttons found by initView, so calling it earlier
        // would dereference null views.
        initClick();

        // 初始化数据
        initData();

    }

    @Override
    public void initView()
    {
        // The base class binds its shared views first; this method then binds the four pickers
        // that only this layout has.
        super.initView();
        mcBhw = findViewById(R.id.mc_bhw_nxt);
        mcJc = findViewById(R.id.mc_jc_nxt);
        mySpinnerYs = findViewById(R.id.myspinner_ys_nxt);
        mySpinnerZt = findViewById(R.id.myspinner_zt_nxt);

    }

    @Override
    public void initClick()
    {
        super.initClick();
        mcBhw.setOnClickListener(this);
        mySpinnerYs.setOnClickListener(this);
        mcJc.setOnClickListener(this);
        mySpinnerZt.setOnClickListener(this);
    }

    @Override
    public void initData()
    {
        super.initData();
        // typeName comes from R.string.nxt and is passed to every chooser dialog and selectItems2
        // call, so option lookups are scoped to this record type.
        context = this;
        typeName = getResources().getString(R.string.nxt);
        title.setText(typeName);
        // Pickers start at the placeholder, so a missing or unreadable record still shows a
        // consistent empty form.
        initButton();
        // A non-zero nativeRecordId means an existing record is being edited; the id is looked up
        // as a string.
        if(nativeRecordId != 0){
            recordYTEntity = DBInitBasicsData.dbRockSoilYT.getRecordYTByRecordId(String.valueOf(nativeRecordId));
            // A null result leaves the form in its placeholder state.
            if(recordYTEntity != null){
                //初始化自定义设置
                displayAll(recordYTEntity);
                // displayAll fills the inherited fields, then display fills the base fields and
                // the four pickers from the same entity.
                display(recordYTEntity);
                if(recordYTEntity.getIsUpdata() != 0){
                    // Every branch below makes the record number field non-focusable and hides its
                    // cursor, so the number can be shown but never typed.
                    record_number.setCursorVisible(false);
                    record_number.setFocusable(false);
                    record_number.setFocusableInTouchMode(false);
                }else {
                    record_number.setCursorVisible(false);
                    record_number.setFocusable(false);
                    record_number.setFocusableInTouchMode(false);
                }
            }else{
                record_number.setCursorVisible(false);
                record_number.setFocusable(false);
                record_number.setFocusableInTouchMode(false);
            }
        }else{
            record_number.setCursorVisible(false);
            record_number.setFocusable(false);
            record_number.setFocusableInTouchMode(false);
        }
    }

    /**
     * Resets all four pickers to the grey placeholder, which is the state that display and onClick
     * read as "no value".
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
     * Prepares the form for a new record after a save-and-continue. It re-reads the launch intent
     * extras, computes the next record number and the starting depth, rebuilds the location and
     * grid state, and then runs the same title and picker setup as initData.
     */
    public void initData2(){
        utils = new CustomUtils(userId,this);
        //获取传递过来的参数
        pointId = getIntent().getIntExtra("pointId", 0);
        projectCode = getIntent().getStringExtra("projectCode");
        accDirName = getIntent().getStringExtra("accDirName");

        recordType = getIntent().getIntExtra("recordType", 0);

        // True on the path from button3, which sets nativeRecordId to 0 before calling this, so a
        // fresh number is always generated there.
        if(nativeRecordId == 0){
            // With the isRoleXMFZL role the count covers the whole point (getRecordCodeNumber2);
            // otherwise it covers only this user's records at the point. For example, a stored
            // count of 3 gives recordCodeNumber 4 and the text "YT-4".
            if(isRoleXMFZL()){
                recordCodeNumber = DBInitBasicsData.dbRockSoilYT.getRecordCodeNumber2(pointId) +1;
            }else{
                recordCodeNumber = DBInitBasicsData.dbRockSoilYT.getRecordCodeNumber(userId,pointId) +1;
            }
            record_number.setText("YT-"+recordCodeNumber);
        }
        // The new layer starts at the deepest depth already recorded, using the same role split;
        // for example, a max of 5.5 puts "5.5" into the start depth field, and the default stays 0
        // before the query.
        double maxDeep = 0;
        if(isRoleXMFZL()){
            maxDeep = DBInitBasicsData.dbRockSoilYT.getRecordYTMaxDeep2(pointId);
        }else{
            maxDeep = DBInitBasicsData.dbRockSoilYT.getRecordYTMaxDeep(pointId,userId);
        }
        start_deep_edittext.setText(String.valueOf(maxDeep));

        // Commons.accessory is static shared state, and it is re-initialised before the grid view
        // is rebuilt for the new record.
        Commons.accessory.init();

        //获取地理坐标信息
        getLocation();
        getOffsetDistance();
        initGridView();

        context = this;
        typeName = getResources().getString(R.string.nxt);
        title.setText(typeName);
        initButton();
        // Skipped when called from button3, because nativeRecordId is already 0 at that point.
        if(nativeRecordId != 0){
            recordYTEntity = DBInitBasicsData.dbRockSoilYT.getRecordYTByRecordId(String.valueOf(nativeRecordId));
            if(recordYTEntity != null){
                //初始化自定义设置
                displayAll(recordYTEntity);
                display(recordYTEntity);
            }
        }
    }

    @Override
    public void display(RockSoilObject entity)
    {
        // The base class fills its own fields first; each picker then shows the stored name in
        // dark text, or the grey placeholder when the name is null, empty or itself "请选择".
        super.display(entity);
        if (entity.getJcName() != null && entity.getJcName().length() > 0 && !entity.getJcName().equals("请选择")){
            mcJc.setText(entity.getJcName());
            mcJc.setTextColor(Color.parseColor("#111111"));
        }else {
            mcJc.setText("请选择");
            mcJc.setTextColor(Color.parseColor("#a3a3a3"));
        }

        if (entity.getColourName() != null && entity.getColourName().length() > 0 && !entity.getColourName().equals("请选择")){
            mySpinnerYs.setText(entity.getColourName());
            mySpinnerYs.setTextColor(Color.parseColor("#111111"));
        }else {
            mySpinnerYs.setText("请选择");
            mySpinnerYs.setTextColor(Color.parseColor("#a3a3a3"));
        }

        if (entity.getZtName() != null && entity.getZtName().length() > 0 && !entity.getZtName().equals("请选择")){
            mySpinnerZt.setText(entity.getZtName());
            mySpinnerZt.setTextColor(Color.parseColor("#111111"));
        }else {
            mySpinnerZt.setText("请选择");
            mySpinnerZt.setTextColor(Color.parseColor("#a3a3a3"));
        }

        if (entity.getContainsName() != null && entity.getContainsName().length() > 0 && !entity.getContainsName().equals("请选择")){
            mcBhw.setText(entity.getContainsName());
            mcBhw.setTextColor(Color.parseColor("#111111"));
        }else {
            mcBhw.setText("请选择");
            mcBhw.setTextColor(Color.parseColor("#a3a3a3"));
        }
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first for shared controls; ids not listed in this switch do
        // nothing here.
        super.onClick(v);
        Intent intent;
        switch (v.getId()){
            case R.id.button3:
                // A true result from checkCommit aborts the save before any entity is built.
                if (checkCommit()) {
                    return;
                }
                // Drops a repeated tap that arrives too soon; on this path the check happens
                // before validation, whereas sure checks only after sdVerification passes.
                if(OnClickUtils.isFastClick()){
                    return;
                }
                // A new RockSoilObject replaces the inherited entity for each save, so values from
                // an earlier save are not carried over.
                entity = new RockSoilObject();

                SpinnerEntity bhw = null;
                // Placeholder or empty button text is passed to selectItems2 as "", and any other
                // text is passed as is; the returned entry's getDbName is what gets stored.
                if (mcBhw != null && mcBhw.getText() != null && mcBhw.getText().toString() != null && mcBhw.getText().toString().length() > 0 && !mcBhw.getText().toString().equals("请选择")){
                    bhw = selectItems2(getResources().getString(R.string.bhw), typeName,mcBhw.getText().toString());
                }else{
                    bhw = selectItems2(getResources().getString(R.string.bhw), typeName,"");
                }
                SpinnerEntity ysEntity = null;
                if (mySpinnerYs != null && mySpinnerYs.getText() != null && mySpinnerYs.getText().toString() != null && mySpinnerYs.getText().toString().length() > 0 && !mySpinnerYs.getText().toString().equals("请选择")){
                    ysEntity = selectItems2(getResources().getString(R.string.yse), typeName,mySpinnerYs.getText().toString());
                }else{
                    ysEntity = selectItems2(getResources().getString(R.string.yse), typeName,"");
                }

                SpinnerEntity jcEntity = null;
                if (mcJc != null && mcJc.getText() != null && mcJc.getText().toString() != null && mcJc.getText().toString().length() > 0 && !mcJc.getText().toString().equals("请选择")){
                    jcEntity = selectItems2(getResources().getString(R.string.jce), typeName,mcJc.getText().toString());
                }else{
                    jcEntity = selectItems2(getResources().getString(R.string.jce), typeName,"");
                }

                SpinnerEntity ztEntity = null;
                if (mySpinnerZt != null && mySpinnerZt.getText() != null && mySpinnerZt.getText().toString() != null && mySpinnerZt.getText().toString().length() > 0 && !mySpinnerZt.getText().toString().equals("请选择")){
                    ztEntity = selectItems2(getResources().getString(R.string.zt), typeName,mySpinnerZt.getText().toString());
                }else{
                    ztEntity = selectItems2(getResources().getString(R.string.zt), typeName,"");
                }

                entity.setColourName(ysEntity.getDbName());

                entity.setZtName(ztEntity.getDbName());

                entity.setContainsName(bhw.getDbName());

                entity.setJcName(jcEntity.getDbName());

                // Index 2 of Commons.RECORD_YT_TYPE tags the saved record with this screen's
                // record type.
                entity.setRecordYTType(Commons.RECORD_YT_TYPE[2]);
                //数据校验
                if(!sdVerification()){
                    return;
                }
                //保存
                saveOrUpdateEntity();

                saveSubclassData();

                //重置数据
                sbDzcy = new StringBuffer("");
                mcBhw.setText("请选择");
                mcBhw.setTextColor(Color.parseColor("#a3a3a3"));

                mcJc.setText("请选择");
                mcJc.setTextColor(Color.parseColor("#a3a3a3"));

                mySpinnerYs.setText("请选择");
                mySpinnerYs.setTextColor(Color.parseColor("#a3a3a3"));

                mySpinnerZt.setText("请选择");
                mySpinnerZt.setTextColor(Color.parseColor("#a3a3a3"));

                end_deep_edittext.setText("");
                // Must be set before initData2, which generates a new record number only when
                // nativeRecordId is 0; otherwise the next save would target the record just saved.
                nativeRecordId = 0;
                // Views and listeners are bound again before initData2 reloads the intent extras,
                // the number, the depth and the location for the next record.
                initView();
                initClick();
                initData2();

                // These inherited fields are cleared after initData2, because initData2 does not
                // reset them.
                soil_description.setText("");
                naming_of_rock_and_soil_button.setText("请选择");
                naming_of_rock_and_soil_button.setTextColor(Color.parseColor("#a3a3a3"));

                geological_origin_button.setText("请选择");
                geological_origin_button.setTextColor(Color.parseColor("#a3a3a3"));

                geologic_age_button.setText("请选择");
                geologic_age_button.setTextColor(Color.parseColor("#a3a3a3"));

                //关闭Activity
                colseActivity2();
                break;
            case R.id.sure:
                // Builds the entity the same way as button3, but the fast-click check comes after
                // validation, and the screen is closed with colseActivity instead of being reset
                // for another record.
                if (checkCommit()) {
                    return;
                }
                entity = new RockSoilObject();

                SpinnerEntity bhw2 = null;
                if (mcBhw != null && mcBhw.getText() != null && mcBhw.getText().toString() != null && mcBhw.getText().toString().length() > 0 && !mcBhw.getText().toString().equals("请选择")){
                    bhw2 = selectItems2(getResources().getString(R.string.bhw), typeName,mcBhw.getText().toString());
                }else{
                    bhw2 = selectItems2(getResources().getString(R.string.bhw), typeName,"");
                }
                SpinnerEntity ysEntity2 = null;
                if (mySpinnerYs != null && mySpinnerYs.getText() != null && mySpinnerYs.getText().toString() != null && mySpinnerYs.getText().toString().length() > 0 && !mySpinnerYs.getText().toString().equals("请选择")){
                    ysEntity2 = selectItems2(getResources().getString(R.string.yse), typeName,mySpinnerYs.getText().toString());
                }else{
                    ysEntity2 = selectItems2(getResources().getString(R.string.yse), typeName,"");
                }

                SpinnerEntity jcEntity2 = null;
                if (mcJc != null && mcJc.getText() != null && mcJc.getText().toString() != null && mcJc.getText().toString().length() > 0 && !mcJc.getText().toString().equals("请选择")){
                    jcEntity2 = selectItems2(getResources().getString(R.string.jce), typeName,mcJc.getText().toString());
                }else{
                    jcEntity2 = selectItems2(getResources().getString(R.string.jce), typeName,"");
                }

                SpinnerEntity ztEntity2 = null;
                if (mySpinnerZt != null && mySpinnerZt.getText() != null && mySpinnerZt.getText().toString() != null && mySpinnerZt.getText().toString().length() > 0 && !mySpinnerZt.getText().toString().equals("请选择")){
                    ztEntity2 = selectItems2(getResources().getString(R.string.zt), typeName,mySpinnerZt.getText().toString());
                }else{
                    ztEntity2 = selectItems2(getResources().getString(R.string.zt), typeName,"");
                }

                entity.setColourName(ysEntity2.getDbName());

                entity.setZtName(ztEntity2.getDbName());

                entity.setContainsName(bhw2.getDbName());

                entity.setJcName(jcEntity2.getDbName());

                entity.setRecordYTType(Commons.RECORD_YT_TYPE[2]);
                //数据校验
                if(!sdVerification()){
                    return;
                }
                if(OnClickUtils.isFastClick()){
                    return;
                }
                //保存
                saveOrUpdateEntity();

                saveSubclassData();

                colseActivity();
                break;
            case R.id.mc_bhw_nxt:
                // Opens the chooser with the resource label, typeName and the current value (""
                // when the placeholder is shown). Request code 101 is also sent as
                // returnResultCode and routes the result back to mcBhw.
                intent = new Intent(this, CustomDialogActivity3.class);
                intent.putExtra("title", "请选择包含物");
                intent.putExtra("strTitle",getResources().getString(R.string.bhw));
                intent.putExtra("typeName",typeName);
                intent.putExtra("state",true);
                if (mcBhw != null && mcBhw.getText() != null && mcBhw.getText().toString() != null && mcBhw.getText().toString().length() > 0 && !mcBhw.getText().toString().equals("请选择")){
                    intent.putExtra("value",mcBhw.getText().toString());
                }else{
                    intent.putExtra("value","");
                }
                intent.putExtra("returnResultCode",101);
                startActivityForResult(intent, 101);
                break;
            case R.id.mc_jc_nxt:
                // The same chooser round trip as above, with code 102 routing the result to mcJc.
                intent = new Intent(this, CustomDialogActivity3.class);
                intent.putExtra("title", "请选择夹层");
                intent.putExtra("strTitle",getResources().getString(R.string.jce));
                intent.putExtra("typeName",typeName);
                intent.putExtra("state",true);
                if (mcJc != null && mcJc.getText() != null && mcJc.getText().toString() != null && mcJc.getText().toString().length() > 0 && !mcJc.getText().toString().equals("请选择")){
                    intent.putExtra("value",mcJc.getText().toString());
                }else{
                    intent.putExtra("value","");
                }
                intent.putExtra("returnResultCode",102);
                startActivityForResult(intent, 102);
                break;
            case R.id.myspinner_ys_nxt:
                // The same round trip, with code 103 routing the result to mySpinnerYs.
                intent = new Intent(this, CustomDialogActivity3.class);
                intent.putExtra("title", "请选择颜色");
                intent.putExtra("strTitle",getResources().getString(R.string.yse));
                intent.putExtra("typeName",typeName);
                intent.putExtra("state",true);
                if (mySpinnerYs != null && mySpinnerYs.getText() != null && mySpinnerYs.getText().toString() != null && mySpinnerYs.getText().toString().length() > 0 && !mySpinnerYs.getText().toString().equals("请选择")){
                    intent.putExtra("value",mySpinnerYs.getText().toString());
                }else{
                    intent.putExtra("value","");
                }
                intent.putExtra("returnResultCode",103);
                startActivityForResult(intent, 103);
                break;
            case R.id.myspinner_zt_nxt:
                // The same round trip, with code 104 routing the result to mySpinnerZt.
                intent = new Intent(this, CustomDialogActivity3.class);
                intent.putExtra("title", "请选择状态");
                intent.putExtra("strTitle",getResources().getString(R.string.zt));
                intent.putExtra("typeName",typeName);
                intent.putExtra("state",true);
                if (mySpinnerZt != null && mySpinnerZt.getText() != null && mySpinnerZt.getText().toString() != null && mySpinnerZt.getText().toString().length() > 0 && !mySpinnerZt.getText().toString().equals("请选择")){
                    intent.putExtra("value",mySpinnerZt.getText().toString());
                }else{
                    intent.putExtra("value","");
                }
                intent.putExtra("returnResultCode",104);
                startActivityForResult(intent, 104);
                break;

            case R.id.button_record_number:
                // Lets the user pick an existing layer in the project to link; code 300 makes
                // onActivityResult copy that layer's values into the form.
                intent = new Intent(this, Bzdc_CustomDialogActivity.class);
                intent.putExtra("title", "请选择要关联的地层编号");
                intent.putExtra("projectId",projectId);
                intent.putExtra("recordYTType",3);
                intent.putExtra("returnResultCode",300);
                startActivityForResult(intent,300);
                break;

        }
    }

    /**
     * Called after saveOrUpdateEntity on both save paths; its body is empty, so nothing beyond the
     * main entity is stored for this record type.
     */
    private void saveSubclassData(){
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each picker branch updates its button only when the returned value is non-empty, so a
        // cancelled dialog (null data) or an empty value leaves the current choice unchanged.
        if (requestCode ==101) {
            if (data != null && data.getStringExtra("value") != null && data.getStringExtra("value").length() > 0){
                mcBhw.setText(data.getStringExtra("value"));
                mcBhw.setTextColor(Color.parseColor("#111111"));
            }
        }else if (requestCode == 102){
            if (data != null && data.getStringExtra("value") != null && data.getStringExtra("value").length() > 0){
                mcJc.setText(data.getStringExtra("value"));
                mcJc.setTextColor(Color.parseColor("#111111"));
            }
        }else if(requestCode == 103){
            if (data != null && data.getStringExtra("value") != null && data.getStringExtra("value").length() > 0){
                mySpinnerYs.setText(data.getStringExtra("value"));
                mySpinnerYs.setTextColor(Color.parseColor("#111111"));
            }
        }else if (requestCode == 104) {
            if (data != null && data.getStringExtra("value") != null && data.getStringExtra("value").length() > 0){
                mySpinnerZt.setText(data.getStringExtra("value"));
                mySpinnerZt.setTextColor(Color.parseColor("#111111"));
            }
        }else if (requestCode == 300){
            // The chooser returns a serialized RockSoilObject; display copies its values into the
            // base fields and the pickers.
            if(data !=null && data.getSerializableExtra("value") != null){
                RockSoilObject roe = (RockSoilObject) data.getSerializableExtra("value");
                display(roe);
                // The linked code is shown in dark text unless it is null, empty or the
                // placeholder "选择并关联"; in those cases the button is reset to the grey placeholder.
                if(roe.getCode() != null && roe.getCode().length() > 0 && !roe.getCode().equals("选择并关联")){
                    button_record_number.setText(roe.getCode());
                    button_record_number.setTextColor(Color.parseColor("#111111"));
                }else{
                    button_record_number.setText("选择并关联");
                    button_record_number.setTextColor(Color.parseColor("#a3a3a3"));
                }


            }
        }
    }
}
