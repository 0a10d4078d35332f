/*
 * Records one soil layer of the fnhc type with four drop-downs (colour, state and two layer
 * thicknesses) and an inclusions multi-select. Each field offers rows that
 * DBInitBasicsData.dbSpinner returns for the current user and this type. Picking a row stores its
 * name in a string field. The custom entry opens CustomDialog, whose typed text comes back through
 * mHandler1, and the clear entry resets the field to an empty string. Inclusions are picked in
 * CheckBoxActivity and come back through onActivityResult. On save the fields go into a
 * RockSoilObject, and new custom values are added to the spinner table so later forms offer them.
 */
package com.velbedex.smartrockdatamanagementsystem.activities;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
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
 * 岩土记录Activity
 */

public class RecordFNHCActiviy extends RecordYTBasicActivity implements View.OnClickListener {

    /**
     * Custom widgets whose inner spinner and title are reached as public fields; the spinner of
     * each is given a listener in initClick and an adapter in initData.
     */
    private MyDBSpinner spYs, spFtfchd, spNtfehd, spZt;
    private MyDBSpinnerAdapter mAdapterYs, mAdapterFtfchd, mAdapterNtfehd, mAdapterZt;
    /**
     * listys, listftfchd and listntfehd hold only the database rows, which saveSubclassData
     * compares against; ys, zt, ftfchd and ntfehd are the full adapter lists with the added
     * entries, which display searches for indexes.
     */
    private List<SpinnerEntity> listys, listftfchd, listntfehd, ys, ftfchd, ntfehd, zt;
    /**
     * Current value of each field as it will be saved; an empty string means the field was
     * cleared.
     */
    private String sYs, sZt, sFtfchd, sNtfehd,sBhw;
    private MultipleChoice mcBhw;
    private StringBuffer sbbhw;
    private List<SpinnerEntity> bhw;
    /**
     * Checkbox rows sent to and received from CheckBoxActivity; their check and isNew flags decide
     * which inclusions saveSubclassData stores.
     */
    private ArrayList<CheckBoxEntity> bhwList;
    /**
     * Item views captured by the thickness listeners, so mHandler1 can write custom text into the
     * view that opened the dialog.
     */
    private TextView tvFtfchd,tvNtfehd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order of these calls matters: listeners can only be attached once initView has found
        // the widgets. They are attached before initData sets the adapters, so the first selection
        // each spinner reports also goes through its listener.
        super.onCreate(savedInstanceState);
        hideStatusBar(getWindow());
        setContentView(R.layout.activity_fnhc_record);

        initView();//初始化控件
        initClick();//初始化点击事件
        initData();//初始化数据
    }

    /**
     * Receives the text entered in CustomDialog; the what code names the field, matching the codes
     * the listeners pass (1501 colour, 1502 and 1503 the two thicknesses). The text becomes the
     * field value and is also shown in the item view, so the spinner displays the custom text
     * instead of the custom entry's label. Built without a Looper argument, it runs on the thread
     * that creates the activity.
     */
    private Handler mHandler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            String content = bundle.getString("content");
            switch (msg.what) {
                case 1501://颜色
                    sYs = content;
                    ((TextView) spYs.spinner.getSelectedView().findViewById(R.id.tv_item_dbspinner)).setText(sYs);
                    break;
                case 1502://粉土分层厚度
                    sFtfchd = content;
                    // tvFtfchd was assigned by the selection listener before it opened the dialog,
                    // so it is that selection's item view.
                    tvFtfchd.setText(sFtfchd);
                    break;
                case 1503://黏土或粉质黏土互层分层厚度
                    sNtfehd = content;
                    tvNtfehd.setText(sNtfehd);
                    break;
            }
        }
    };

    @Override
    public void initView() {
        super.initView();
        spYs = (MyDBSpinner) findViewById(R.id.myspinner_ys_fnhc);
        spZt = (MyDBSpinner) this.findViewById(R.id.myspinner_zt_fnhc);
        spFtfchd = (MyDBSpinner) findViewById(R.id.myspinner_ftfchd_fnhc);
        spNtfehd = (MyDBSpinner) findViewById(R.id.myspinner_ntfehd_fnhc);
        mcBhw = (MultipleChoice) findViewById(R.id.mc_bhw_fnhc);
    }

    @Override
    public void initClick() {
        super.initClick();
        mcBhw.select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current inclusions text and both row lists go through utils.compareList with
                // the inclusions title and type name. The returned lists replace the fields, so
                // CheckBoxActivity and later saveSubclassData work on the same rows.
                CompareListEntity entity = new CompareListEntity(sBhw, bhw, bhwList);
                entity = utils.compareList(getResources().getString(R.string.bhw), typeName, entity);
                bhw = entity.getSpList();
                bhwList = entity.getCbList();
                Intent intent = new Intent(context, CheckBoxActivity.class);
                intent.putExtra("title", "包含物");
                intent.putParcelableArrayListExtra("cblist", bhwList);
                intent.putExtra("userId", userId);
                intent.putExtra("spinnerTitle", getResources().getString(R.string.bhw));
                intent.putExtra("fatherName", typeName);
                // onActivityResult matches request code 253 and only accepts result code 323.
                startActivityForResult(intent, 253);
            }
        });
        spYs.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                SpinnerEntity item = (SpinnerEntity) adapterView.getItemAtPosition(i);
                // Three cases: the custom entry opens the dialog with code 1501 and the current
                // sYs; the clear entry empties the field; any other row is a stored value and its
                // name is used directly.
                if (getResources().getString(R.string.defined_self).equals(item.getDbName())) {
                    CustomDialog.displayDialog(context, mHandler1, 1501, sYs);
                } else if (getResources().getString(R.string.eliminate).equals(item.getDbName())) {
                    // The hint replaces the shown text, and reading the text back leaves sYs as an
                    // empty string, which saveSubclassData skips.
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

        spZt.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                SpinnerEntity entity = (SpinnerEntity) parent.getItemAtPosition(position);
                // The state list has no custom entry, so only clearing and database rows occur
                // here.
                if (getResources().getString(R.string.eliminate).equals(entity.getDbName())) {
                    TextView tv = (TextView) view.findViewById(R.id.tv_item_dbspinner);
                    tv.setText("");
                    tv.setHint("请选择状态");
                    sZt = tv.getText().toString();
                } else {
                    sZt = entity.getDbName();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spFtfchd.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                SpinnerEntity entity = (SpinnerEntity) parent.getItemAtPosition(position);
                // Captured for every selection, before any dialog opens, so mHandler1 case 1502
                // has the current view.
                tvFtfchd=(TextView) view.findViewById(R.id.tv_item_dbspinner);
                if (getResources().getString(R.string.defined_self).equals(entity.getDbName())) {
                    CustomDialog.displayDialog(context, mHandler1, 1502,sFtfchd);
                } else if(getResources().getString(R.string.eliminate).equals(entity.getDbName())){
                    tvFtfchd.setText("");
                    tvFtfchd.setHint("请选择粉土分层厚度");
                    sFtfchd = tvFtfchd.getText().toString();
                }else {
                    sFtfchd = entity.getDbName();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spNtfehd.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                SpinnerEntity entity = (SpinnerEntity) parent.getItemAtPosition(position);
                // Captured for the same reason as tvFtfchd, for mHandler1 case 1503.
                tvNtfehd=(TextView) view.findViewById(R.id.tv_item_dbspinner);
                if (getResources().getString(R.string.defined_self).equals(entity.getDbName())) {
                    CustomDialog.displayDialog(context, mHandler1, 1503,sNtfehd);
                } else if(getResources().getString(R.string.eliminate).equals(entity.getDbName())){
                    tvNtfehd.setText("");
                    tvNtfehd.setHint("请选择黏土或粉质黏土互层分层厚度");
                    sNtfehd = tvNtfehd.getText().toString();
                }else {
                    sNtfehd = entity.getDbName();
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
        // context is used by the dialog calls and the CheckBoxActivity intent in the listeners.
        context = this;
        typeName = getResources().getString(R.string.fnhc);
        title.setText(typeName);
        spYs.title.setText("颜        色：");
        spZt.title.setText("状        态：");
        spFtfchd.title.setText("粉土分层厚度：");
        spNtfehd.title.setText("黏土或粉质黏土互层分层厚度：");
        mcBhw.title.setText("包  含  物：");
        mcBhw.select.setHint("请选择包含物");

        // Each list is built as the clear entry, then the user's stored rows for this field and
        // type, then the custom entry. The raw query result is also kept, so saveSubclassData
        // compares against database rows only and not against these added entries.
        ys = new ArrayList<>();
        utils.addEliminate(ys);
        listys = DBInitBasicsData.dbSpinner.querySpinnerList(String.valueOf(userId), getResources().getString(R.string.yse), typeName);
        ys.addAll(listys);
        utils.addDefinedSelf(ys);
        mAdapterYs = new MyDBSpinnerAdapter(this, ys);
        spYs.spinner.setAdapter(mAdapterYs);

        // State gets no custom entry, matching its listener, which handles only clearing and
        // database rows.
        zt = new ArrayList<>();
        utils.addEliminate(zt);
        List<SpinnerEntity> spList = DBInitBasicsData.dbSpinner.querySpinnerList(String.valueOf(userId), getResources().getString(R.string.zt), typeName);
        zt.addAll(spList);
        mAdapterZt = new MyDBSpinnerAdapter(this, zt);
        spZt.spinner.setAdapter(mAdapterZt);

        ftfchd = new ArrayList<>();
        utils.addEliminate(ftfchd);
        listftfchd = DBInitBasicsData.dbSpinner.querySpinnerList(String.valueOf(userId), getResources().getString(R.string.ftfchd), typeName);
        ftfchd.addAll(listftfchd);
        utils.addDefinedSelf(ftfchd);
        mAdapterFtfchd = new MyDBSpinnerAdapter(this, ftfchd);
        spFtfchd.spinner.setAdapter(mAdapterFtfchd);

        ntfehd = new ArrayList<>();
        utils.addEliminate(ntfehd);
        listntfehd = DBInitBasicsData.dbSpinner.querySpinnerList(String.valueOf(userId), getResources().getString(R.string.ntfehd), typeName);
        ntfehd.addAll(listntfehd);
        utils.addDefinedSelf(ntfehd);
        mAdapterNtfehd = new MyDBSpinnerAdapter(this, ntfehd);
        spNtfehd.spinner.setAdapter(mAdapterNtfehd);

        // Inclusions use the raw rows with no added entries; each becomes an unchecked checkbox
        // row for CheckBoxActivity.
        bhw = DBInitBasicsData.dbSpinner.querySpinnerList(String.valueOf(userId), getResources().getString(R.string.bhw), typeName);
        bhwList = new ArrayList<>();
        for (int i = 0; i < bhw.size(); i++) {
            CheckBoxEntity cbe = new CheckBoxEntity();
            cbe.setItem(bhw.get(i).getDbName());
            cbe.setCheck(false);
            bhwList.add(cbe);
        }

        // An inherited nativeRecordId of 0 means a new record; otherwise the stored record is
        // loaded, and if found, displayAll and display fill the form from it.
        if(nativeRecordId != 0){
            recordYTEntity = DBInitBasicsData.dbRockSoilYT.getRecordYTByRecordId(String.valueOf(nativeRecordId));
            if(recordYTEntity != null){
                displayAll(recordYTEntity);
                display(recordYTEntity);
                //判断子类数据状态
                if(recordYTEntity.getIsUpdata() != 0){
                    // Every branch makes record_number uneditable. Only a loaded record whose
                    // getIsUpdata() is non-zero keeps its current background; every other case
                    // gets edit_bg.
                    record_number.setCursorVisible(false);//隐藏光标
                    record_number.setFocusable(false);//无焦点
                    record_number.setFocusableInTouchMode(false);//触摸时也得不到焦点
                }else {
                    record_number.setCursorVisible(false);//隐藏光标
                    record_number.setFocusable(false);//无焦点
                    record_number.setFocusableInTouchMode(false);//触摸时也得不到焦点
                    Resources resources = getResources();
                    Drawable drawable = resources.getDrawable(R.drawable.edit_bg);
                    record_number.setBackground(drawable);
                }
            }else {
                record_number.setCursorVisible(false);//隐藏光标
                record_number.setFocusable(false);//无焦点
                record_number.setFocusableInTouchMode(false);//触摸时也得不到焦点
                Resources resources = getResources();
                Drawable drawable = resources.getDrawable(R.drawable.edit_bg);
                record_number.setBackground(drawable);
            }
        }else {
            record_number.setCursorVisible(false);//隐藏光标
            record_number.setFocusable(false);//无焦点
            record_number.setFocusableInTouchMode(false);//触摸时也得不到焦点
            Resources resources = getResources();
            Drawable drawable = resources.getDrawable(R.drawable.edit_bg);
            record_number.setBackground(drawable);
        }
    }

    @Override
    public void display(RockSoilObject entity) {
        super.display(entity);
        // Inclusions are stored as one joined string, so it is restored as text and as sBhw, and
        // the check states in bhwList stay as initData built them.
        mcBhw.select.setText(entity.getContainsName());
        sBhw = entity.getContainsName();
        // Each loop selects the row whose name equals the stored value. If none matches, as with a
        // null or unlisted value, the spinner keeps its position; if several match, the last one
        // wins. The selection listener then sets sYs and the other fields, so they are not
        // assigned here.
        for (int i = 0; i < ys.size(); i++) {
            if(ys.get(i).getDbName().equals(entity.getColourName())){
                spYs.spinner.setSelection(i);
            }
        }
        for (int i = 0; i < zt.size(); i++) {
            if(zt.get(i).getDbName().equals(entity.getZtName())){
                spZt.spinner.setSelection(i);
            }
        }
        for (int i = 0; i < ftfchd.size(); i++) {
            if(ftfchd.get(i).getDbName().equals(entity.getFtfchdName())){
                spFtfchd.spinner.setSelection(i);
            }
        }
        for (int i = 0; i < ntfehd.size(); i++) {
            if(ntfehd.get(i).getDbName().equals(entity.getNtfehdName())){
                spNtfehd.spinner.setSelection(i);
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Saves and keeps the form open for another layer: the same save steps as R.id.sure,
            // then the fields are reset and the form is rebuilt.
            case R.id.button3:
                // Nothing is written when checkCommit returns true or sdVerification returns
                // false; sdVerification runs only after the entity has been filled.
                if(checkCommit())return;
                entity = new RockSoilObject();
                entity.setColourName(sYs);
                entity.setZtName(sZt);
                entity.setContainsName(sBhw);
                entity.setFtfchdName(sFtfchd);
                entity.setNtfehdName(sNtfehd);
                // Index 4 picks this activity's entry in Commons.RECORD_YT_TYPE, and the same
                // index is used in the R.id.sure branch.
                entity.setRecordYTType(Commons.RECORD_YT_TYPE[4]);
                if(!sdVerification())return;
                // saveSubclassData reads the same string fields, so it must run before they are
                // reset below.
                saveOrUpdateEntity();
                //将子级别的数据添加到相应的数据表中
                saveSubclassData();

                // Empty strings here match what the clear entries produce, so the next layer
                // starts with every field unset.
                sYs = "";
                sZt = "";
                sFtfchd = "";
                sBhw = "";
                sNtfehd = "";
                sbbhw = new StringBuffer("");
                sbDzcy = new StringBuffer("");

                mcBhw.select.setText("");
                end_deep_edittext.setText("");
                soil_description.setText("");

                if (bhwList != null && bhwList.size() > 0) {
                    for (int i = 0; i < bhwList.size(); i++) {
                        bhwList.remove(i);
                    }
                }
                if (bhw != null && bhw.size() > 0) {
                    for (int i = 0; i < bhw.size(); i++) {
                        bhw.remove(i);
                    }
                }
                // initView and initData run again to rebuild the spinner lists from the database.
                // This also picks up values that saveSubclassData has just added.
                // the next layer is a new row: initData reads the record id from the intent
                getIntent().removeExtra("recordId");
                initView();
                initData();
                // 关闭Activity
                colseActivity2();
                break;
            // Same save path as R.id.button3, but the activity is closed with colseActivity
            // instead of resetting the form.
            case R.id.sure:
                if(checkCommit())return;
                entity = new RockSoilObject();
                entity.setColourName(sYs);
                entity.setZtName(sZt);
                entity.setContainsName(sBhw);
                entity.setFtfchdName(sFtfchd);
                entity.setNtfehdName(sNtfehd);
                entity.setRecordYTType(Commons.RECORD_YT_TYPE[4]);
                if(!sdVerification())return;
                saveOrUpdateEntity();
                //将子级别的数据添加到相应的数据表中
                saveSubclassData();
                // 关闭Activity
                colseActivity();
                break;
        }
    }

    /**
     * 将子级别的数据添加到相应的数据表中
     */
    private void saveSubclassData() {
        //判断颜色是否已经存在
        boolean istrueYs = !"".equals(sYs);
        // The flag starts true only for a non-empty value and turns false once a database row has
        // the same name. Only the raw listys rows are checked, so a custom value that is not yet
        // stored gets added. Example: with stored rows red and grey, sYs brown adds brown, while
        // sYs grey adds nothing.
        for (int i = 0; i < listys.size(); i++) {
            if (listys.get(i).getDbName().equals(sYs) || sYs.equals("")) {
                istrueYs = false;
                break;
            }
        }
        if (istrueYs) {
            SpinnerEntity entity = new SpinnerEntity();
            entity.setDbSpinnerTitle(getResources().getString(R.string.yse));
            entity.setDbFatherName(typeName);
            entity.setDbName(sYs);
            entity.setDbUserId(userId);
            DBInitBasicsData.dbSpinner.addSpinnerEntity(entity);
        }

        //判断粉土分层厚度是否已经存在
        boolean istrueFtfchd = !"".equals(sFtfchd);
        // Same check as colour, against the stored thickness rows in listftfchd.
        for (int i = 0; i < listftfchd.size(); i++) {
            if (listftfchd.get(i).getDbName().equals(sFtfchd) || sFtfchd.equals("")) {
                istrueFtfchd = false;
                break;
            }
        }
        if (istrueFtfchd) {
            SpinnerEntity entity = new SpinnerEntity();
            entity.setDbSpinnerTitle(getResources().getString(R.string.ftfchd));
            entity.setDbFatherName(typeName);
            entity.setDbName(sFtfchd);
            entity.setDbUserId(userId);
            DBInitBasicsData.dbSpinner.addSpinnerEntity(entity);
        }
        //判断黏土或粉质黏土互层分层厚度是否已经存在
        boolean istrueNtfehd = !"".equals(sNtfehd);
        // Same check again, against listntfehd.
        for (int i = 0; i < listntfehd.size(); i++) {
            if (listntfehd.get(i).getDbName().equals(sNtfehd) || sNtfehd.equals("")) {
                istrueNtfehd = false;
                break;
            }
        }
        if (istrueNtfehd) {
            SpinnerEntity entity = new SpinnerEntity();
            entity.setDbSpinnerTitle(getResources().getString(R.string.ntfehd));
            entity.setDbFatherName(typeName);
            entity.setDbName(sNtfehd);
            entity.setDbUserId(userId);
            DBInitBasicsData.dbSpinner.addSpinnerEntity(entity);
        }
        // An inclusion is stored only if its row is both checked and marked new by isNew();
        // checked rows that came from the database are not added again.
        for (int i = 0; i < bhwList.size(); i++) {
            if (bhwList.get(i).isNew() && bhwList.get(i).isCheck()) {
                SpinnerEntity entity = new SpinnerEntity();
                entity.setDbSpinnerTitle(getResources().getString(R.string.bhw));
                entity.setDbFatherName(typeName);
                entity.setDbName(bhwList.get(i).getItem());
                entity.setDbUserId(userId);
                DBInitBasicsData.dbSpinner.addSpinnerEntity(entity);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            //请求码
            case 253:
                //结果码
                if (resultCode == 323) {
                    // The returned rows replace bhwList, so their check states carry over to the
                    // next time CheckBoxActivity opens and to saveSubclassData.
                    bhwList = data.getParcelableArrayListExtra("cblist");
                    sbbhw = new StringBuffer();
                    // Checked names are joined with 、 in list order. Example: A checked, B
                    // unchecked and C checked give A、C; no checked rows give an empty string.
                    for (int i = 0; i < bhwList.size(); i++) {
                        if (bhwList.get(i).isCheck()) {
                            if (sbbhw.length() == 0) {
                                sbbhw.append(bhwList.get(i).getItem());
                            } else {
                                sbbhw.append("、" + bhwList.get(i).getItem());
                            }
                        }
                    }
                    mcBhw.select.setText(sbbhw.toString());
                    // sBhw is read back from the view, so it always equals the joined text shown.
                    sBhw = mcBhw.select.getText().toString();
                }
                break;
        }
    }
}
