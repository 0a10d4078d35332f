/*
 * Shows and saves one layer record of the rock-soil type named by R.string.htznxt, with four
 * dropdowns (colour, state, pore, vertical joint) and a multiple-choice inclusions field. initData
 * fills each spinner from DBInitBasicsData.dbSpinner for the current user and type, putting an
 * eliminate entry first and, for colour and pore only, a defined-self entry last. Selection
 * listeners copy the chosen text into the string fields; picking defined-self opens CustomDialog,
 * whose typed text comes back through mHandler1. Inclusions are edited in CheckBoxActivity and
 * come back through onActivityResult. Saving builds a RockSoilObject from the string fields,
 * persists it, then stores any new colour, pore or inclusion values as spinner rows so later
 * screens can offer them.
 */
package com.velbedex.smartrockdatamanagementsystem.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.velbedex.smartrockdatamanagementsystem.myview.CustomDialog;
import com.velbedex.smartrockdatamanagementsystem.myview.MultipleChoice;
import com.velbedex.smartrockdatamanagementsystem.myview.MyDBSpinner;

import java.util.ArrayList;
import java.util.List;

/**
 * Relies on inherited state from RecordYTBasicActivity (utils, context, typeName, userId,
 * nativeRecordId, entity, title), which initData assigns or reads before the listeners use it.
 */
public class RecordHTZNXTActivity extends RecordYTBasicActivity implements View.OnClickListener {
    //颜色
    private List<SpinnerEntity> listys, ys;
    private MyDBSpinnerAdapter mAdapterYs;
    //状态
    private List<SpinnerEntity> zt;
    private MyDBSpinnerAdapter mAdapterZt;
    //孔隙
    private List<SpinnerEntity> listkx, kx;
    private MyDBSpinnerAdapter mAdapterKx;
    //垂直节理
    private List<SpinnerEntity> czjl;
    private MyDBSpinnerAdapter mAdapterCzjl;
    //包含物
    private List<SpinnerEntity> bhw;
    /**
     * Checkbox copy of bhw, one entry per item, replaced wholesale by the list CheckBoxActivity
     * returns.
     */
    private ArrayList<CheckBoxEntity> bhwList;
    private MultipleChoice mcBhw;
    /**
     * Checked inclusion names joined with "、", rebuilt on each CheckBoxActivity result.
     */
    private StringBuffer sbbhw;

    /**
     * Current values written to the entity on save; an empty string means the user cleared the
     * field, and they stay null until a listener, the dialog or display sets them.
     */
    private String sYs, sZt, sKx, sCzjl, sBhw;
    private MyDBSpinner spYs, spZt, spKx, spCzjl;

    /**
     * Row view of the currently selected pore item, captured in the pore listener so the 1602
     * message can write custom text into it; null before the first pore selection.
     */
    private TextView tvKx;
    //定制对话框消息处理器
    private Handler mHandler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle b=msg.getData();
            String content=b.getString("content");
            SpinnerEntity e = new SpinnerEntity();
            switch (msg.what){//获取消息内容
                case 1601:
                    sYs = content;
                    ((TextView) spYs.spinner.getSelectedView().findViewById(R.id.tv_item_dbspinner)).setText(sYs);
                    break;
                case 1602:
                    sKx = content;
                    tvKx.setText(sKx);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before initClick because the listeners are attached to the views it
        // looks up, and initData then sets the adapters on spinners that already have listeners.
        super.onCreate(savedInstanceState);
        hideStatusBar(getWindow());
        setContentView(R.layout.activity_htznxt_record);

        initView();
        initClick();
        initData();//初始化数据
    }

    @Override
    public void initView() {
        super.initView();
        spYs = (MyDBSpinner) findViewById(R.id.myspinner_ys_htznxt);
        spZt = (MyDBSpinner) findViewById(R.id.myspinner_zt_htznxt);
        spKx = (MyDBSpinner) findViewById(R.id.myspinner_kx_htznxt);
        spCzjl = (MyDBSpinner)findViewById(R.id.myspinner_czjl_htznxt);
        mcBhw = (MultipleChoice) findViewById(R.id.mc_bhw_htznxt);
    }

    @Override
    public void initClick() {
        super.initClick();
        //包含物多选框
        mcBhw.select.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // Passes the current inclusion text and both lists through utils.compareList and
                // adopts the lists it returns, so CheckBoxActivity opens with the state the
                // utility derived rather than the lists from the last load.
                CompareListEntity cle = new CompareListEntity(sBhw, bhw, bhwList);
                cle = utils.compareList(getResources().getString(R.string.bhw), typeName, cle);
                bhw = cle.getSpList();
                bhwList = cle.getCbList();
                Intent i = new Intent(context, CheckBoxActivity.class);
                i.putExtra("title", "包含物");
                i.putParcelableArrayListExtra("cblist", bhwList);
                i.putExtra("userId", userId);
                i.putExtra("spinnerTitle", getResources().getString(R.string.bhw));
                i.putExtra("fatherName", typeName);
                // Request code 263 is the one onActivityResult handles; only result code 323 is
                // accepted there.
                startActivityForResult(i, 263);
            }
        });

        spYs.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                SpinnerEntity item = (SpinnerEntity) adapterView.getItemAtPosition(i);
                // The defined-self entry opens the dialog prefilled with the current colour; the
                // typed value arrives later through mHandler1 with code 1601.
                if (getResources().getString(R.string.defined_self).equals(item.getDbName())) {
                    CustomDialog.displayDialog(context, mHandler1, 1601, sYs);
                } else if (getResources().getString(R.string.eliminate).equals(item.getDbName())) {
                    // The eliminate entry blanks the row and shows a hint, so sYs is read back
                    // from the cleared view and becomes "".
                    TextView tv = view.findViewById(R.id.tv_item_dbspinner);
                    tv.setText("");
                    tv.setHint("请选择颜色");
                    sYs = tv.getText().toString();
                } else {
                    sYs = item.getDbName();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        //状态动态监听
        spZt.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                SpinnerEntity selectItem = (SpinnerEntity) parent.getItemAtPosition(position);
                // State has no defined-self entry, so only eliminate or a database value can be
                // chosen.
                if(getResources().getString(R.string.eliminate).equals(selectItem.getDbName())){
                    TextView tv = view.findViewById(R.id.tv_item_dbspinner);
                    tv.setText("");
                    sZt = tv.getText().toString();
                }else{
                    sZt = selectItem.getDbName();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });

        //孔隙动态监听
        spKx.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                SpinnerEntity selectItem = (SpinnerEntity) parent.getItemAtPosition(position);
                // Captured before the branch so the 1602 handler message can update the same row
                // view later.
                tvKx = view.findViewById(R.id.tv_item_dbspinner);
                if(getResources().getString(R.string.defined_self).equals(selectItem.getDbName())){
                    CustomDialog.displayDialog(context, mHandler1, 1602, sKx);
                }else if(getResources().getString(R.string.eliminate).equals(selectItem.getDbName())){
                    tvKx.setText("");
                    tvKx.setHint("请选择孔隙");
                    sKx = tvKx.getText().toString();
                }else{
                    sKx = selectItem.getDbName();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });

        //垂直节理动态监听
        spCzjl.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                SpinnerEntity selectItem = (SpinnerEntity) parent.getItemAtPosition(position);

                // Vertical joint, like state, offers only eliminate or database values.
                if(getResources().getString(R.string.eliminate).equals(selectItem.getDbName())){
                    TextView tv = view.findViewById(R.id.tv_item_dbspinner);
                    tv.setText("");
                    tv.setHint("请选择垂直节理");
                    sCzjl = tv.getText().toString();
                }else{
                    sCzjl = selectItem.getDbName();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });
    }

    @Override
    public void initData() {
        super.initData();

        // context is assigned here, after initClick, but the listeners only read it when they fire
        // later.
        context = this;
        // typeName is the parent key for every spinner query and every spinner row saved by this
        // screen.
        typeName = getResources().getString(R.string.htznxt);
        title.setText(typeName);
        spYs.title.setText("颜        色：");
        spZt.title.setText("状        态：");
        spKx.title.setText("孔        隙：");
        spCzjl.title.setText("垂直节理：");
        mcBhw.title.setText("包  含  物：");
        mcBhw.select.setHint("请选择包含物");

        /**颜色**/
        ys = new ArrayList<>();
        // Example: if the query returns [A, B], ys becomes [eliminate, A, B, defined-self], so
        // positions 0 to 3; display selects by these positions.
        utils.addEliminate(ys);
        listys = DBInitBasicsData.dbSpinner.querySpinnerList(String.valueOf(userId), getResources().getString(R.string.yse), typeName);
        ys.addAll(listys);
        utils.addDefinedSelf(ys);
        mAdapterYs = new MyDBSpinnerAdapter(this, ys);
        spYs.spinner.setAdapter(mAdapterYs);

        /**状态**/
        zt = new ArrayList<>();
        utils.addEliminate(zt);
        List listz = DBInitBasicsData.dbSpinner.querySpinnerList(String.valueOf(userId), getResources().getString(R.string.zt), typeName);
        zt.addAll(listz);
        mAdapterZt = new MyDBSpinnerAdapter(this, zt);
        spZt.spinner.setAdapter(mAdapterZt);

        /***************孔隙***************/
        kx = new ArrayList<>();
        utils.addEliminate(kx);
        listkx = DBInitBasicsData.dbSpinner.querySpinnerList(String.valueOf(userId), getResources().getString(R.string.kx), typeName);
        kx.addAll(listkx);
        utils.addDefinedSelf(kx);
        mAdapterKx = new MyDBSpinnerAdapter(this, kx);
        spKx.spinner.setAdapter(mAdapterKx);

        /***************垂直节理***************/
        czjl = new ArrayList<>();
        utils.addEliminate(czjl);
        List listc = DBInitBasicsData.dbSpinner.querySpinnerList(String.valueOf(userId), getResources().getString(R.string.czjl), typeName);
        czjl.addAll(listc);
        mAdapterCzjl = new MyDBSpinnerAdapter(this, czjl);
        spCzjl.spinner.setAdapter(mAdapterCzjl);

        /***************包含物***************/
        bhw = DBInitBasicsData.dbSpinner.querySpinnerList(String.valueOf(userId), getResources().getString(R.string.bhw), typeName);
        bhwList = new ArrayList<>();
        for(int i = 0; i < bhw.size(); i++){
            CheckBoxEntity dce = new CheckBoxEntity();
            dce.setItem(bhw.get(i).getDbName());
            dce.setCheck(false);
            bhwList.add(dce);
        }

        // A nonzero nativeRecordId means an existing record is being edited, so it is loaded and
        // shown in both the shared fields and this screen's fields.
        if(nativeRecordId != 0){
            recordYTEntity = DBInitBasicsData.dbRockSoilYT.getRecordYTByRecordId(String.valueOf(nativeRecordId));
            if(recordYTEntity != null){
                displayAll(recordYTEntity);
                display(recordYTEntity);
            }
        }
    }

    @Override
    public void display(RockSoilObject rsoe) {
        super.display(rsoe);
        // Restores the inclusion text and sBhw directly, since inclusions are not a spinner.
        mcBhw.select.setText(rsoe.getContainsName());
        sBhw = rsoe.getContainsName();

        //颜色spinner回填
        for(int i=0;i<ys.size();i++){
            if(ys.get(i).getDbName().equals(rsoe.getColourName())){
                spYs.spinner.setSelection(i);
            }
        }
        //状态spinner回填
        for(int i=0;i<zt.size();i++){
            if(zt.get(i).getDbName().equals(rsoe.getZtName())){
                spZt.spinner.setSelection(i);
            }
        }

        //孔隙spinner回填
        for(int i=0;i<kx.size();i++){
            if(kx.get(i).getDbName().equals(rsoe.getPoreName())){
                spKx.spinner.setSelection(i);
            }
        }

        //垂直节理spinner回填
        for(int i=0;i<czjl.size();i++){
            if(czjl.get(i).getDbName().equals(rsoe.getVerticalName())){
                spCzjl.spinner.setSelection(i);
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // button3 saves and resets the form for the next layer; sure saves and closes.
        switch (v.getId()) {
            case R.id.button3:
                // A true result from checkCommit aborts before any entity is built.
                if(checkCommit()){
                    return;
                }
                entity = new RockSoilObject();
                entity.setColourName(sYs);
                entity.setZtName(sZt);
                entity.setPoreName(sKx);
                entity.setVerticalName(sCzjl);
                entity.setContainsName(sBhw);
                // Index 5 of RECORD_YT_TYPE tags the entity as this record type.
                entity.setRecordYTType(Commons.RECORD_YT_TYPE[5]);

                // If sdVerification fails nothing is saved, not even the new spinner values.
                if(!sdVerification()) return;
                saveOrUpdateEntity();
                // Must run before the fields below are reset, because it reads sYs, sKx and
                // bhwList.
                saveSubclassData();

                //清空数据，方便下次快速输入
                sYs = "";
                sZt = "";
                sKx = "";
                sBhw= "";
                sCzjl = "";
                sbbhw = new StringBuffer("");
                sbDzcy = new StringBuffer("");
                mcBhw.select.setText("");
                end_deep_edittext.setText("");
                soil_description.setText("");
                if(bhwList != null && bhwList.size() > 0){
                    for(int i = 0; i<bhwList.size(); i++){
                        bhwList.remove(i);
                    }
                }
                if(bhw != null && bhw.size() > 0){
                    for(int i = 0; i < bhw.size(); i++){
                        bhw.remove(i);
                    }
                }

                // the next layer is a new row: initData reads the record id from the intent
                getIntent().removeExtra("recordId");
                // Rebuilding the views and data reloads the spinner lists from the database, so
                // custom values just saved by saveSubclassData appear as ordinary entries.
                initView();
                initData();

                colseActivity2();
                break;

            case R.id.sure:
                if(checkCommit()){
                    return;
                }
                entity = new RockSoilObject();
                entity.setColourName(sYs);
                entity.setZtName(sZt);
                entity.setPoreName(sKx);
                entity.setVerticalName(sCzjl);
                entity.setContainsName(sBhw);
                entity.setRecordYTType(Commons.RECORD_YT_TYPE[5]);

                if(!sdVerification()) return;
                saveOrUpdateEntity();
                saveSubclassData();

                colseActivity();
                break;
        }
    }

    /**
     * Adds a colour or pore spinner row when the chosen value is non-empty and not already among
     * the database rows. Example: listys = [Red, Grey] and sYs = "Brown" leaves isNew true and
     * inserts "Brown" under the colour title and typeName; sYs = "Red" matches and breaks with
     * isNew false.
     */
    private void saveSubclassData() {
        /**入库**/
        boolean isNew = sYs != null && !sYs.equals("");
        for(int i = 0; i < listys.size(); i++){
            if(listys.get(i).getDbName().equals(sYs) || sYs == null || sYs.equals("")){
                isNew = false;
                break;
            }
        }
        if(isNew){
            SpinnerEntity spimodel = new SpinnerEntity();
            spimodel.setDbSpinnerTitle(getResources().getString(R.string.yse));
            spimodel.setDbFatherName(typeName);
            spimodel.setDbName(sYs);
            spimodel.setDbUserId(userId);
            DBInitBasicsData.dbSpinner.addSpinnerEntity(spimodel);
        }

        /**入库**/
        isNew = !"".equals(sKx);
        for(int i = 0; i < listkx.size(); i++){
            if(listkx.get(i).getDbName().equals(sKx) || sKx.equals("")){
                isNew = false;
                break;
            }
        }
        if(isNew){
            SpinnerEntity spimodel = new SpinnerEntity();
            spimodel.setDbSpinnerTitle(getResources().getString(R.string.kx));
            spimodel.setDbFatherName(typeName);
            spimodel.setDbName(sKx);
            spimodel.setDbUserId(userId);
            DBInitBasicsData.dbSpinner.addSpinnerEntity(spimodel);
        }

        // Inclusions are stored only when the entry is flagged new and is checked, so unchecked
        // custom items are not kept.
        for(int i = 0; i < bhwList.size(); i++){
            if(bhwList.get(i).isNew() && bhwList.get(i).isCheck()){
                SpinnerEntity spimodel = new SpinnerEntity();
                spimodel.setDbSpinnerTitle(getResources().getString(R.string.bhw));
                spimodel.setDbFatherName(typeName);
                spimodel.setDbName(bhwList.get(i).getItem());
                spimodel.setDbUserId(userId);
                DBInitBasicsData.dbSpinner.addSpinnerEntity(spimodel);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 263:
                if (resultCode == 323) {
                    // The returned list replaces bhwList, so its new and checked flags are what
                    // saveSubclassData sees later.
                    bhwList = data.getParcelableArrayListExtra("cblist");
                    sbbhw = new StringBuffer();
                    for(int i = 0; i < bhwList.size(); i++){
                        if(bhwList.get(i).isCheck()){
                            // Example: with items A, B and C and only A and C checked, the text
                            // becomes "A、C".
                            if(sbbhw.length() == 0){
                                sbbhw.append(bhwList.get(i).getItem());
                            }else{
                                sbbhw.append("、" + bhwList.get(i).getItem());
                            }
                        }
                    }
                    mcBhw.select.setText(sbbhw.toString());
                    // sBhw is read back from the view, so it matches the displayed text exactly,
                    // including "" when nothing is checked.
                    sBhw = mcBhw.select.getText().toString();
                }
                break;
        }
    }
}
