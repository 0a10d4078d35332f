/*
 * Form for entering or editing one layered record of the type named by R.string.ctt. It has a
 * multi-choice status field and three drop-downs filled from the spinner table. onCreate runs
 * initView, initClick and initData in that order on top of RecordYTBasicActivity. Status choices
 * are made in CheckBoxActivity through request 232, and result 323 brings back the checkbox list,
 * which is joined into the field's text. strZt, strDjnd, strMsd and strJyx hold the current
 * choices and are copied into a new RockSoilObject on save. button3 saves and resets the form for
 * the next record, sure saves and closes, and newly added status options the user checked are
 * written back to the spinner table.
 */
package com.velbedex.smartrockdatamanagementsystem.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.velbedex.smartrockdatamanagementsystem.R;
import com.velbedex.smartrockdatamanagementsystem.adapter.MyDBSpinnerAdapter;
import com.velbedex.smartrockdatamanagementsystem.common.Commons;
import com.velbedex.smartrockdatamanagementsystem.db.DBInitBasicsData;
import com.velbedex.smartrockdatamanagementsystem.entity.CheckBoxEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.CompareListEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.RockSoilObject;
import com.velbedex.smartrockdatamanagementsystem.entity.SpinnerEntity;
import com.velbedex.smartrockdatamanagementsystem.myview.MultipleChoice;
import com.velbedex.smartrockdatamanagementsystem.myview.MyDBSpinner;
import com.velbedex.smartrockdatamanagementsystem.utils.CustomUtils;

import java.util.ArrayList;
import java.util.List;

public class CTTRecordActivity extends RecordYTBasicActivity implements View.OnClickListener {
    private MultipleChoice mcZt;
    private MyDBSpinner mySpinner2,mySpinner3,mySpinner4;
    /**
     * zt holds the stored status options. djnd, msd and jyx back the three drop-downs, and each
     * starts with whatever utils.addEliminate adds, followed by the stored options.
     */
    private List<SpinnerEntity>zt,djnd,msd,jyx;
    /**
     * Checkbox form of the status options. It is replaced by the list that CheckBoxActivity
     * returns and is read by saveSubclassData.
     */
    private ArrayList<CheckBoxEntity>ztList;
    private MyDBSpinnerAdapter mAdapter2,mAdapter3,mAdapter4;
    private StringBuffer sbzt;
    /**
     * Current choices copied into the entity on save. Picking the eliminate entry turns a
     * drop-down's value into an empty string.
     */
    private String strDjnd,strMsd,strJyx,strZt;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cct_record);
        initView();
        initClick();
        initData();
    }

    @Override
    public void initView() {
        super.initView();
        mcZt = (MultipleChoice)findViewById(R.id.mc_zt_ctt);
        mySpinner2 = (MyDBSpinner)findViewById(R.id.myspinner2_record_cct);
        mySpinner3 = (MyDBSpinner)findViewById(R.id.myspinner3_record_cct);
        mySpinner4 = (MyDBSpinner)findViewById(R.id.myspinner4_record_cct);
    }
    @Override
    public void initClick() {
        super.initClick();
        mcZt.select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // compareList reconciles the status text strZt with zt and ztList. Both fields are
                // replaced by its result before the list goes to the picker.
                CompareListEntity entity = new CompareListEntity(strZt,zt,ztList);
                entity = utils.compareList(getResources().getString(R.string.zt),typeName,entity);
                zt = entity.getSpList();
                ztList = entity.getCbList();
                Intent intent = new Intent(CTTRecordActivity.this, CheckBoxActivity.class);
                intent.putExtra("title","状态");
                intent.putParcelableArrayListExtra("cblist", ztList);
                intent.putExtra("userId",userId);
                intent.putExtra("spinnerTitle",getResources().getString(R.string.zt));
                intent.putExtra("fatherName",typeName);
                // 232 must match the requestCode check in onActivityResult, or the picked statuses
                // are ignored.
                startActivityForResult(intent, 232);
            }
        });

        //堆积年代自定义下拉框事件
        mySpinner2.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                //获取到对象
                SpinnerEntity spinnerEntity = (SpinnerEntity) adapterView.getItemAtPosition(i);
                // Picking the eliminate entry blanks the row and shows a hint. strDjnd therefore
                // becomes "" rather than the eliminate label.
                if(getResources().getString(R.string.eliminate).equals(spinnerEntity.getDbName())){
                    TextView textView = (TextView)view.findViewById(R.id.tv_item_dbspinner);
                    textView.setText("");
                    textView.setHint("请选择堆积年代");
                    // The text was just set to "", so this always stores an empty string.
                    strDjnd = textView.getText().toString();
                }else{
                    strDjnd = spinnerEntity.getDbName();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        //密实度自定义下拉框事件
        mySpinner3.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                //获取到对象
                SpinnerEntity spinnerEntity = (SpinnerEntity) adapterView.getItemAtPosition(i);
                // Same as the year drop-down: the eliminate entry leaves strMsd as "".
                if(getResources().getString(R.string.eliminate).equals(spinnerEntity.getDbName())){
                    TextView textView = (TextView)view.findViewById(R.id.tv_item_dbspinner);
                    textView.setText("");
                    textView.setHint("请选择密实度");
                    strMsd = textView.getText().toString();
                }else{
                    strMsd = spinnerEntity.getDbName();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        //均匀性自定义下拉框事件
        mySpinner4.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                //获取到对象
                SpinnerEntity spinnerEntity = (SpinnerEntity) adapterView.getItemAtPosition(i);
                // Same as the year drop-down: the eliminate entry leaves strJyx as "".
                if(getResources().getString(R.string.eliminate).equals(spinnerEntity.getDbName())){
                    TextView textView = (TextView)view.findViewById(R.id.tv_item_dbspinner);
                    textView.setText("");
                    textView.setHint("请选择均匀性");
                    strJyx = textView.getText().toString();
                }else{
                    strJyx = spinnerEntity.getDbName();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }
    @Override
    public void initData() {
        super.initData();
        // typeName is the father name passed to the status picker and used by saveSubclassData for
        // new options. utils is needed just below by addEliminate.
        context = CTTRecordActivity.this;
        typeName = getResources().getString(R.string.ctt);
        utils = new CustomUtils(userId,CTTRecordActivity.this);

        title.setText(R.string.ctt);
        mcZt.title.setText("状        态：");
        mySpinner2.title.setText("堆积年代：");
        mySpinner3.title.setText("密 实 度：");
        mySpinner4.title.setText("均 匀 性：");
        mcZt.select.setHint("请选择状态(可多选)");

        // Each stored status option becomes an unchecked CheckBoxEntity, so the picker opens with
        // nothing ticked.
        zt = DBInitBasicsData.dbSpinner.querySpinnerList(String.valueOf(userId),getResources().getString(R.string.zt),getResources().getString(R.string.ctt));
        ztList = new ArrayList<>();
        for (int j=0;j<zt.size();j++){
            CheckBoxEntity entity = new CheckBoxEntity();
            entity.setItem(zt.get(j).getDbName());
            entity.setCheck(false);
            ztList.add(entity);
        }
        //初始化堆积年代下拉框
        djnd = new ArrayList<>();
        // The eliminate entries are added before the stored options, so they come first in the
        // drop-down.
        utils.addEliminate(djnd);
        List<SpinnerEntity> spinnerList = DBInitBasicsData.dbSpinner.querySpinnerList(String.valueOf(userId),getResources().getString(R.string.djnd),getResources().getString(R.string.ctt));
        djnd.addAll(spinnerList);
        mAdapter2 = new MyDBSpinnerAdapter(CTTRecordActivity.this,djnd);
        mySpinner2.spinner.setAdapter(mAdapter2);
        //初始化密实度下拉框
        msd = new ArrayList<>();
        // Built the same way as djnd: eliminate entries first, then the density options stored for
        // this user and type.
        utils.addEliminate(msd);
        List<SpinnerEntity> spinnerList2 = DBInitBasicsData.dbSpinner.querySpinnerList(String.valueOf(userId),getResources().getString(R.string.msd),getResources().getString(R.string.ctt));
        msd.addAll(spinnerList2);
        mAdapter3 = new MyDBSpinnerAdapter(CTTRecordActivity.this,msd);
        mySpinner3.spinner.setAdapter(mAdapter3);
        //初始化均匀性下拉框
        jyx = new ArrayList<>();
        // Built the same way as djnd: eliminate entries first, then the uniformity options stored
        // for this user and type.
        utils.addEliminate(jyx);
        List<SpinnerEntity> spinnerList3 = DBInitBasicsData.dbSpinner.querySpinnerList(String.valueOf(userId),getResources().getString(R.string.jyx),getResources().getString(R.string.ctt));
        jyx.addAll(spinnerList3);
        mAdapter4 = new MyDBSpinnerAdapter(CTTRecordActivity.this,jyx);
        mySpinner4.spinner.setAdapter(mAdapter4);
        //如果nativeRecordId不为0，则为详情
        if(nativeRecordId != 0){
            // A null result leaves the form blank. Otherwise displayAll fills the shared fields
            // and display fills this form's own fields.
            recordYTEntity = DBInitBasicsData.dbRockSoilYT.getRecordYTByRecordId(String.valueOf(nativeRecordId));
            if(recordYTEntity != null){
                displayAll(recordYTEntity);
                display(recordYTEntity);
            }
        }
    }
    @Override
    public void display(RockSoilObject entity) {
        super.display(entity);
        mcZt.select.setText(entity.getZtName());
        // strZt is set directly here, because the picker has not run yet to fill it.
        strZt = entity.getZtName();
        // The loop keeps going after a match, so the last matching index wins. If no option
        // matches the stored name, the drop-down keeps its current selection.
        for (int i=0;i<djnd.size();i++){
            if(djnd.get(i).getDbName().equals(entity.getDjndName()))
                mySpinner2.spinner.setSelection(i);
        }
        for (int i=0;i<msd.size();i++){
            if(msd.get(i).getDbName().equals(entity.getDensityName()))
                mySpinner3.spinner.setSelection(i);
        }
        for (int i=0;i<jyx.size();i++){
            if(jyx.get(i).getDbName().equals(entity.getJyxName()))
                mySpinner4.spinner.setSelection(i);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Read before the switch, so the status that gets saved is exactly what the field shows.
        strZt = mcZt.select.getText().toString();
        // 根据ID判断是哪个按钮被点击了
        switch (view.getId()) {
            case R.id.button3:
                // When checkCommit returns true, nothing is saved.
                if(checkCommit()){
                    break;
                }
                entity = new RockSoilObject();
                entity.setZtName(strZt);
                entity.setDjndName(strDjnd);
                entity.setDensityName(strMsd);
                entity.setJyxName(strJyx);
                // Tags the record with its type so it can later be sorted by recordYTType.
                entity.setRecordYTType(Commons.RECORD_YT_TYPE[1]);
                // The entity is built before this check, but when it fails nothing is saved.
                if(!sdVerification()){
                    break;
                }
                // The record is saved first, and then any new status options the user checked.
                saveOrUpdateEntity();
                saveSubclassData();
                // Clears the choices and text fields so the next record starts blank.
                strZt = "";
                strDjnd = "";
                strMsd = "";
                strJyx = "";
                sbzt = new StringBuffer("");
                sbDzcy = new StringBuffer("");
                mcZt.select.setText("");
                end_deep_edittext.setText("");
                soil_description.setText("");
                if(ztList != null && ztList.size() > 0){
                    for (int i=0;i<ztList.size();i++){
                        ztList.remove(i);
                    }
                }
                if(zt != null && zt.size() > 0){
                    for (int i=0;i<zt.size();i++){
                        zt.remove(i);
                    }
                }
                // the next layer is a new row: initData reads the record id from the intent
                getIntent().removeExtra("recordId");
                // Rebuilding the views and data reloads the option lists and drop-down adapters
                // from the database.
                initView();
                initData();
                colseActivity2();
                break;
            case R.id.sure:
                if(checkCommit()){
                    break;
                }
                entity = new RockSoilObject();
                entity.setZtName(strZt);
                entity.setDjndName(strDjnd);
                entity.setDensityName(strMsd);
                entity.setJyxName(strJyx);
                entity.setRecordYTType(Commons.RECORD_YT_TYPE[1]);
                if(!sdVerification()){
                    break;
                }
                saveOrUpdateEntity();
                saveSubclassData();
                colseActivity();
                break;
        }
    }
    /**
     * Only entries marked new and checked are stored as spinner options, under title R.string.zt
     * and father typeName, so later forms offer them too. For example, a new, checked item is
     * added, while a new but unchecked item is not.
     */
    private void saveSubclassData() {
        //状态存入数据库
        for(int i=0;i<ztList.size();i++){
            if(ztList.get(i).isNew() && ztList.get(i).isCheck()){
                SpinnerEntity spinnerEntity47 = new SpinnerEntity();
                spinnerEntity47.setDbSpinnerTitle(getResources().getString(R.string.zt));
                spinnerEntity47.setDbFatherName(typeName);
                spinnerEntity47.setDbName(ztList.get(i).getItem());
                spinnerEntity47.setDbUserId(userId);
                DBInitBasicsData.dbSpinner.addSpinnerEntity(spinnerEntity47);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 232 with result 323 updates the status; any other result leaves the field
        // as it was.
        if (requestCode == 232){
            if (resultCode == 323){
                ztList = data.getParcelableArrayListExtra("cblist");
                sbzt = new StringBuffer();
                for (int i=0;i<ztList.size();i++){
                    if (ztList.get(i).isCheck()){
                        // Checked items are joined with "、". For example, ticking A and C gives
                        // "A、C".
                        if (sbzt.length()==0){
                            sbzt.append(ztList.get(i).getItem());
                        }else {
                            sbzt.append("、"+ztList.get(i).getItem());
                        }
                    }
                }
                mcZt.select.setText(sbzt.toString());
                // strZt mirrors the field's text, so a later save or a new picker launch starts
                // from this choice.
                strZt = mcZt.select.getText().toString();
            }
        }
    }
}
