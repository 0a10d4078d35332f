/*
 * Builds an Android form that records one kind of rock-soil entry. It fills five MyDBSpinner
 * drop-downs and one multi-choice field from per-user option rows read through
 * DBInitBasicsData.dbSpinner, and reloads a stored record when nativeRecordId is non-zero. Spinner
 * listeners copy each choice into a string field, and for three spinners the entry named by
 * R.string.defined_self opens CustomDialog, whose answer comes back through mHandler1 and is
 * inserted as a new option row. The multi-choice field sends its CheckBoxEntity list to
 * CheckBoxActivity and rebuilds sBhw from the returned checks. onClick copies the strings into a
 * RockSoilObject, validates, saves, stores new option values, then either resets the form for
 * another entry or closes.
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
 * Relies on inherited members that are not declared here, such as context, utils, typeName,
 * userId, nativeRecordId, entity and title, and on the base hooks; each override calls its super
 * method first.
 */
public class RecordHTZFTActivity extends RecordYTBasicActivity implements View.OnClickListener {

    /**
     * Each MyDBSpinner exposes a `spinner` and a `title` child; the listeners and display() work
     * on the `spinner` child.
     */
    private MyDBSpinner spYs,spMsd,spKlzc,spKx,spCzjl;
    /**
     * Captured from the selected row view inside the listeners, so mHandler1 can later write
     * dialog text into that same row; they stay null until their spinner has reported a selection.
     */
    private TextView tvKlzc,tvKx; //单独处理 通过dialog输入

    private MultipleChoice mcBhw;   //包含物
    /**
     * Current value of each field as it will be saved; the eliminate entry and the post-save reset
     * set them to "", and sBhw is filled by display() or onActivityResult.
     */
    private String sYs,sMsd,sKlzc,sKx,sCzjl,sBhw; //单独选择
    /**
     * ys, klzc and kx hold the eliminate entry, the stored rows and the defined-self entry; msd
     * and czjl lack the defined-self entry; listys, listklzc and listkx keep only stored rows for
     * duplicate checks in saveSubclassData.
     */
    private List<SpinnerEntity> ys,msd,klzc,kx,czjl,bhw,listys,listklzc,listkx; //Spinner集合
    /**
     * Scratch buffer used to join the checked contains-items into one display string.
     */
    private StringBuffer sbbhw;

    /**
     * One CheckBoxEntity per stored contains-option; this list is sent to CheckBoxActivity and
     * replaced by the list it returns.
     */
    private ArrayList<CheckBoxEntity> bhwList;

    private MyDBSpinnerAdapter mAdapterYs,mAdapterMsd,mAdapterKlzc,mAdapterKx,mAdapterCzjl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before initClick because the listeners attach to the views it finds;
        // initData runs last, so adapters and the selections made by display() already see the
        // listeners in place.
        super.onCreate(savedInstanceState);

        //隐藏状态栏
        hideStatusBar(getWindow());
        //获取布局
        setContentView(R.layout.activity_htzft_record);
        //初始化控件
        initView();
        //控件监听事件
        initClick();
        //初数据加载显示
        initData();
    }

    @Override
    public void initView(){
        // The base class binds the shared widgets first; this override adds only the five spinners
        // and the multi-choice field.
        super.initView();

        spYs = findViewById(R.id.myspinner_ys_htzft);
        spMsd = findViewById(R.id.myspinner_msd_htzft);
        spKlzc = findViewById(R.id.myspinner_klzc_htzft);
        spKx = findViewById(R.id.myspinner_kx_htzft);
        spCzjl = findViewById(R.id.myspinner_czjl_htzft);

        mcBhw = findViewById(R.id.mc_bhw_htzft);
    }

    @Override
    public void initClick(){
        super.initClick();

        // Tapping the multi-choice text opens the checkbox screen instead of a drop-down.
        mcBhw.select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //先比较list内容
                CompareListEntity cLE = new CompareListEntity(sBhw,bhw,bhwList);
                // Hands the current text and both lists to utils.compareList and adopts the two
                // lists it returns, so the screen opens with the reconciled list.
                CompareListEntity returnCLE = utils.compareList(getResources().getString(R.string.bhw),typeName,cLE);
                bhw = returnCLE.getSpList();
                bhwList = returnCLE.getCbList();

                //接下来过滤数据并跳转
                Intent intent = new Intent(context, CheckBoxActivity.class);
                intent.putExtra("title","包含物");
                intent.putParcelableArrayListExtra("cblist",bhwList);
                intent.putExtra("userId",userId);
                intent.putExtra("spinnerTitle",getResources().getString(R.string.bhw));
                intent.putExtra("fatherName",typeName);
                // Request code 273 is the one onActivityResult matches to read back the "cblist"
                // extra.
                startActivityForResult(intent,273);
            }
        });

        spYs.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                SpinnerEntity item = (SpinnerEntity) adapterView.getItemAtPosition(i);
                // Three cases. The defined-self entry opens a text dialog seeded with the current
                // sYs, and its result arrives in mHandler1 as what 1701. The eliminate entry
                // blanks the row and shows a hint. Any other entry stores its database name.
                if (getResources().getString(R.string.defined_self).equals(item.getDbName())) {
                    CustomDialog.displayDialog(context, mHandler1, 1701, sYs);
                } else if (getResources().getString(R.string.eliminate).equals(item.getDbName())) {
                    TextView tv = view.findViewById(R.id.tv_item_dbspinner);
                    tv.setText("");
                    tv.setHint("请选择颜色");
                    // Reads back the text just cleared, so sYs becomes "" and the field is saved
                    // empty.
                    sYs = tv.getText().toString();
                } else {
                    sYs = item.getDbName();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        spMsd.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                SpinnerEntity item = (SpinnerEntity)adapterView.getItemAtPosition(i);
                sMsd = item.getDbName();

                String eliminate = getResources().getString(R.string.eliminate);

                // This list has no defined-self entry, so only eliminate or a stored name can
                // arrive here.
                if(eliminate.equals(item.getDbName())){
                    TextView tyTv = view.findViewById(R.id.tv_item_dbspinner);
                    tyTv.setText("");
                    tyTv.setHint("请选择密实度");
                    sMsd = tyTv.getText().toString();
                }else {
                    sMsd = item.getDbName();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spKlzc.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                SpinnerEntity item = (SpinnerEntity)adapterView.getItemAtPosition(i);

                // Kept in a field because mHandler1 case 1702 writes the dialog result into this
                // row later, after the listener has returned.
                tvKlzc = view.findViewById(R.id.tv_item_dbspinner);

                String defineSelf = getResources().getString(R.string.defined_self);
                String eliminate = getResources().getString(R.string.eliminate);

                if(defineSelf.equals(item.getDbName())){
                    // Message code 1702 routes the dialog answer to the sKlzc branch of mHandler1.
                    CustomDialog.displayDialog(context,mHandler1,1702,sKlzc);
                }else if(eliminate.equals(item.getDbName())){
                    tvKlzc.setText("");
                    tvKlzc.setHint("请选择颗粒组成");
                    sKlzc = tvKlzc.getText().toString();
                }else {
                    sKlzc = item.getDbName();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spKx.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                SpinnerEntity item = (SpinnerEntity)adapterView.getItemAtPosition(i);

                // Kept for mHandler1 case 1703, which writes the dialog result into this row.
                tvKx = view.findViewById(R.id.tv_item_dbspinner);

                String defineSelf = getResources().getString(R.string.defined_self);
                String eliminate = getResources().getString(R.string.eliminate);

                if(defineSelf.equals(item.getDbName())){
                    CustomDialog.displayDialog(context,mHandler1,1703,sKx);
                }else if(eliminate.equals(item.getDbName())){
                    tvKx.setText("");
                    tvKx.setHint("请选择孔隙");
                    sKx = tvKx.getText().toString();
                }else {
                    sKx = item.getDbName();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spCzjl.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                SpinnerEntity item = (SpinnerEntity)adapterView.getItemAtPosition(i);

                String eliminate = getResources().getString(R.string.eliminate);

                // Like msd, this list has no defined-self entry, so only two cases apply.
                if(eliminate.equals(item.getDbName())){
                    TextView tyTv = view.findViewById(R.id.tv_item_dbspinner);
                    tyTv.setText("");
                    tyTv.setHint("请选择垂直节理");
                    sCzjl = tyTv.getText().toString();
                }else {
                    sCzjl = item.getDbName();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    @Override
    public void initData(){
        super.initData();

        // The listeners from initClick read context only when they fire, so assigning it here,
        // after initClick, is early enough for them.
        context = this;

        // typeName is the father name used in every option query and insert below, which keeps
        // each record type's options apart.
        typeName = getResources().getString(R.string.htzft);

        //初始化控件名称
        title.setText(typeName);
        spYs.title.setText("颜        色：");
        spMsd.title.setText("密  实  度：");
        spKlzc.title.setText("颗 粒 组 成：");
        spKx.title.setText("孔        隙：");
        spCzjl.title.setText("垂直节理：");
        mcBhw.title.setText("包  含  物：");
        mcBhw.select.setHint("请选择包含物");

        //颜色
        ys = new ArrayList<>();
        // addEliminate is called on the empty list before addAll, so its entry sits ahead of the
        // stored rows; addDefinedSelf runs after them.
        utils.addEliminate(ys);

        // Options are looked up by user id as a string, the field's title resource and typeName.
        listys = DBInitBasicsData.dbSpinner.querySpinnerList(
                String.valueOf(userId),getResources().getString(R.string.yse),typeName);
        // listys keeps the stored rows on their own; mHandler1 appends to it and saveSubclassData
        // checks it before inserting.
        ys.addAll(listys);
        utils.addDefinedSelf(ys);
        mAdapterYs = new MyDBSpinnerAdapter(RecordHTZFTActivity.this,ys);
        spYs.spinner.setAdapter(mAdapterYs);

        //密实度
        msd = new ArrayList<>();
        utils.addEliminate(msd);

        List<SpinnerEntity> listMsd = DBInitBasicsData.dbSpinner.querySpinnerList(
                String.valueOf(userId),getResources().getString(R.string.msd),typeName);
        msd.addAll(listMsd);

        mAdapterMsd = new MyDBSpinnerAdapter(RecordHTZFTActivity.this,msd);
        spMsd.spinner.setAdapter(mAdapterMsd);

        //颗粒组成
        klzc = new ArrayList<>();
        utils.addEliminate(klzc);

        listklzc = DBInitBasicsData.dbSpinner.querySpinnerList(
                String.valueOf(userId),getResources().getString(R.string.klzc),typeName);
        klzc.addAll(listklzc);
        utils.addDefinedSelf(klzc);

        mAdapterKlzc = new MyDBSpinnerAdapter(RecordHTZFTActivity.this,klzc);
        spKlzc.spinner.setAdapter(mAdapterKlzc);

        //孔隙
        kx = new ArrayList<>();
        utils.addEliminate(kx);

        listkx = DBInitBasicsData.dbSpinner.querySpinnerList(
                String.valueOf(userId),getResources().getString(R.string.kx),typeName);
        kx.addAll(listkx);
        utils.addDefinedSelf(kx);

        mAdapterKx = new MyDBSpinnerAdapter(RecordHTZFTActivity.this,kx);
        spKx.spinner.setAdapter(mAdapterKx);

        //垂直节理
        czjl = new ArrayList<>();
        utils.addEliminate(czjl);

        List<SpinnerEntity> listczjl = DBInitBasicsData.dbSpinner.querySpinnerList(
                String.valueOf(userId),getResources().getString(R.string.czjl),typeName);
        czjl.addAll(listczjl);
        mAdapterCzjl = new MyDBSpinnerAdapter(RecordHTZFTActivity.this,czjl);
        spCzjl.spinner.setAdapter(mAdapterCzjl);

        // The contains-options get no eliminate or defined-self entry; they feed the checkbox list
        // directly.
        bhw = DBInitBasicsData.dbSpinner.querySpinnerList(
                String.valueOf(userId),getResources().getString(R.string.bhw),typeName);

        bhwList = new ArrayList<>();
        // Every option starts unchecked. For example, three stored names give three unchecked
        // entries.
        for(int i=0;i<bhw.size();i++){
            CheckBoxEntity cbe = new CheckBoxEntity();
            cbe.setItem(bhw.get(i).getDbName());
            cbe.setCheck(false);
            bhwList.add(cbe);
        }

        //0、判断第一次进入，还是需要回显编辑
        if(nativeRecordId != 0){
            recordYTEntity = DBInitBasicsData.dbRockSoilYT.getRecordYTByRecordId(String.valueOf(nativeRecordId));
            if(recordYTEntity != null){
                //1.初始化界面 特有（包含物集合）
                displayAll(recordYTEntity);

                //2.初始化界面 同有
                display(recordYTEntity);
            }
        }
    }

    @Override
    public void display(RockSoilObject rockSoilObject){
        // The base class fills the shared fields first; this override fills the fields specific to
        // this record type.
        super.display(rockSoilObject);

        //单独处理
        mcBhw.select.setText(rockSoilObject.getContainsName());
        sBhw = rockSoilObject.getContainsName();

        // Each loop selects the index whose name equals the stored value. With no break, a name
        // that appears twice selects the later index, and no match leaves the current selection.
        for(int i=0;i<ys.size();i++){
            if(ys.get(i).getDbName().equals(rockSoilObject.getColourName())){
                spYs.spinner.setSelection(i);
            }
        }

        for(int i=0;i<msd.size();i++){
            if(msd.get(i).getDbName().equals(rockSoilObject.getDensityName())){
                spMsd.spinner.setSelection(i);
            }
        }

        for(int i=0;i<klzc.size();i++){
            if(klzc.get(i).getDbName().equals(rockSoilObject.getParticlesName())){
                spKlzc.spinner.setSelection(i);
            }
        }

        for(int i=0;i<kx.size();i++){
            if(kx.get(i).getDbName().equals(rockSoilObject.getPoreName())){
                spKx.spinner.setSelection(i);
            }
        }

        for(int i=0;i<czjl.size();i++){
            if(czjl.get(i).getDbName().equals(rockSoilObject.getVerticalName())){
                spCzjl.spinner.setSelection(i);
            }
        }
    }

    // 对话框输入的值显示到Spinner中并保存
    private Handler mHandler1 = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // The dialog puts the entered text under the "content" key.
            Bundle data = msg.getData();
            String text = data.getString("content");

            // The row is created before the switch so each case can set its title; name, father
            // name and user id are filled after the switch.
            SpinnerEntity dbSpinner = new SpinnerEntity();

            // The codes match those passed to CustomDialog by the listeners: 1701 for sYs, 1702
            // for sKlzc and 1703 for sKx.
            switch (msg.what){
                case 1701: {
                    sYs = text;
                    ((TextView) spYs.spinner.getSelectedView().findViewById(R.id.tv_item_dbspinner)).setText(sYs);
                    dbSpinner.setDbSpinnerTitle(getResources().getString(R.string.yse));
                    // The same object gets its name after the switch, so listys then holds the
                    // typed text and saveSubclassData finds it and does not insert it a second
                    // time.
                    listys.add(dbSpinner);
                    break;
                }
                case 1702: {
                    sKlzc = text;
                    tvKlzc.setText(sKlzc);
                    dbSpinner.setDbSpinnerTitle(getResources().getString(R.string.klzc));
                    listklzc.add(dbSpinner);
                    break;
                }
                case 1703: {
                    sKx = text;
                    tvKx.setText(sKx);
                    dbSpinner.setDbSpinnerTitle(getResources().getString(R.string.kx));
                    listkx.add(dbSpinner);
                    break;
                }
                default: break;
            }

            dbSpinner.setDbFatherName(typeName);
            dbSpinner.setDbName(text);
            dbSpinner.setDbUserId(userId);

            // The typed value is stored as soon as the dialog returns, before the record itself is
            // saved.
            DBInitBasicsData.dbSpinner.addSpinnerEntity(dbSpinner);
        }
    };


    @Override
    public void onClick(View view) {
        super.onClick(view);

        // button3 saves and resets the form for another entry; sure saves and closes.
        switch (view.getId()){
            case R.id.button3:
                // checkCommit returning true aborts before any entity is built.
                if(checkCommit()){return;}

                //先给entity赋值
                entity = new RockSoilObject();
                entity.setColourName(sYs);
                entity.setDensityName(sMsd);
                entity.setParticlesName(sKlzc);
                entity.setPoreName(sKx);
                entity.setVerticalName(sCzjl);
                entity.setContainsName(sBhw);

                // The record type is the entry at index 6 of Commons.RECORD_YT_TYPE.
                entity.setRecordYTType(Commons.RECORD_YT_TYPE[6]);
                //判断钻进深度是否合理
                if(!sdVerification()){
                    return;
                }
                saveOrUpdateEntity();

                //保存到dbSpinner
                saveSubclassData();

                sYs = "";
                sMsd = "";
                sBhw = "";
                sKlzc = "";
                sKx = "";
                sCzjl = "";
                sbbhw = new StringBuffer("");
                sbDzcy = new StringBuffer("");
                mcBhw.select.setText("");
                end_deep_edittext.setText("");
                soil_description.setText("");

                if(bhwList != null && bhwList.size() > 0){
                    for(int i=0;i<bhwList.size();i++){
                        bhwList.remove(i);
                    }
                }

                if(bhw != null && bhw.size() > 0){
                    for(int i=0;i<bhw.size();i++){
                        bhw.remove(i);
                    }
                }

                //初始化控件
                // the next layer is a new row: initData reads the record id from the intent
                getIntent().removeExtra("recordId");
                // initView and initData rebuild every option list and adapter from the database,
                // so values saved just above appear as options on the next entry.
                initView();
                //初数据加载显示
                initData();

                colseActivity2();
                break;
            case R.id.sure:
                // Same save sequence as button3, but the form is closed instead of being reset.
                if(checkCommit()){return;}

                //先给entity赋值
                entity = new RockSoilObject();
                entity.setColourName(sYs);
                entity.setDensityName(sMsd);
                entity.setParticlesName(sKlzc);
                entity.setPoreName(sKx);
                entity.setVerticalName(sCzjl);
                entity.setContainsName(sBhw);

                entity.setRecordYTType(Commons.RECORD_YT_TYPE[6]);
                //判断钻进深度是否合理
                if(!sdVerification()){
                    return;
                }
                saveOrUpdateEntity();
                //保存到dbSpinner
                saveSubclassData();

                colseActivity();
                break;
            default:
                break;
        }
    }

    /**
     * Inserts typed values for the three spinners that have a defined-self entry, plus checked new
     * contains-items; sMsd and sCzjl are never inserted here.
     */
    private void saveSubclassData(){
        //新输入的值保存到dbSpinner
        boolean isY = !sYs.equals("");

        // isY stays true only when every stored name differs from sYs and sYs is non-empty. An
        // empty stored list skips the loop, so isY keeps its starting value, true only for a non-empty sYs.
        for(int i=0;i<listys.size();i++){
            if(!listys.get(i).getDbName().equals(sYs) && !sYs.equals("")){
                isY = true;
            }else {
                isY = false;
                break;
            }
        }
        if(isY){
            SpinnerEntity dbSpinner = new SpinnerEntity();
            dbSpinner.setDbSpinnerTitle(getResources().getString(R.string.yse));
            dbSpinner.setDbFatherName(typeName);
            dbSpinner.setDbName(sYs);
            dbSpinner.setDbUserId(userId);
            DBInitBasicsData.dbSpinner.addSpinnerEntity(dbSpinner);
        }

        // Example: with listklzc names "a" and "b", sKlzc "c" leaves isY true and is inserted,
        // while "b" breaks the loop at index 1 with isY false.
        isY = !sKlzc.equals("");
        for(int i=0;i<listklzc.size();i++){
            if(!listklzc.get(i).getDbName().equals(sKlzc) && !sKlzc.equals("")){
                isY = true;
            }else {
                isY = false;
                break;
            }
        }
        if(isY){
            SpinnerEntity dbSpinner = new SpinnerEntity();
            dbSpinner.setDbSpinnerTitle(getResources().getString(R.string.klzc));
            dbSpinner.setDbFatherName(typeName);
            dbSpinner.setDbName(sKlzc);
            dbSpinner.setDbUserId(userId);
            DBInitBasicsData.dbSpinner.addSpinnerEntity(dbSpinner);
        }

        isY = !sKx.equals("");
        for(int i=0;i<listkx.size();i++){
            if(!listkx.get(i).getDbName().equals(sKx) && !sKx.equals("")){
                isY = true;
            }else {
                isY = false;
                break;
            }
        }
        if(isY){
            SpinnerEntity dbSpinner = new SpinnerEntity();
            dbSpinner.setDbSpinnerTitle(getResources().getString(R.string.kx));
            dbSpinner.setDbFatherName(typeName);
            dbSpinner.setDbName(sKx);
            dbSpinner.setDbUserId(userId);
            DBInitBasicsData.dbSpinner.addSpinnerEntity(dbSpinner);
        }

        // Entries that are unchecked, or whose isNew() is false, are skipped; only checked new
        // contains-items become option rows.
        for(int i=0;i<bhwList.size();i++){
            if(bhwList.get(i).isNew() && bhwList.get(i).isCheck()){
                SpinnerEntity dbSpinner = new SpinnerEntity();
                dbSpinner.setDbSpinnerTitle(getResources().getString(R.string.bhw));
                dbSpinner.setDbFatherName(typeName);
                dbSpinner.setDbName(bhwList.get(i).getItem());
                dbSpinner.setDbUserId(userId);
                DBInitBasicsData.dbSpinner.addSpinnerEntity(dbSpinner);
            }
        }
    }

    //处理CheckBoxActivity的返回点击事件，传来cblist集合
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch(requestCode){
            case 273: {
                // Only result code 323 is handled; any other result leaves bhwList and sBhw as
                // they were.
                if (resultCode == 323) {
                    bhwList = data.getParcelableArrayListExtra("cblist");
                    sbbhw = new StringBuffer();
                    // Joins the checked items with "、" and puts no separator before the first. For
                    // example, checking A and C out of A, B, C gives "A、C", and checking none
                    // gives "".
                    for(int i=0;i<bhwList.size();i++){
                        if(bhwList.get(i).isCheck()){
                            if(sbbhw.length() == 0){
                                sbbhw.append(bhwList.get(i).getItem());
                            }else {
                                sbbhw.append("、"+bhwList.get(i).getItem());
                            }
                        }
                    }
                    mcBhw.select.setText(sbbhw.toString());
                    // sBhw is read back from the view, so it equals exactly the text shown.
                    sBhw = mcBhw.select.getText().toString();
                }
                break;
            }
            default: break;
        }
    }

}
