/*
 * Backs the stratum record form: it reads project, point and record ids from the launching Intent,
 * fills the form, and writes a RockSoilObject to the local dbBzdcRecordYT table. Setup runs from
 * setContentView, so a subclass gets initView, initClick and initData only by calling
 * setContentView with its layout. Three buttons show the rock/soil name, geological origin and
 * geologic age. Each opens CustomDialogActivity3, and the chosen text comes back through
 * onActivityResult under request codes 100, 200 and 201. The offset field is recomputed from the
 * point's stored coordinates and the current latitude and longitude on start and on each location
 * update. saveOrUpdateEntity adds a row when nativeRecordId is 0 and otherwise updates that row.
 */
package com.velbedex.smartrockdatamanagementsystem.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.velbedex.smartrockdatamanagementsystem.R;
import com.velbedex.smartrockdatamanagementsystem.common.Commons;
import com.velbedex.smartrockdatamanagementsystem.db.DBInitBasicsData;
import com.velbedex.smartrockdatamanagementsystem.entity.DBPointEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.RockSoilObject;
import com.velbedex.smartrockdatamanagementsystem.entity.SpinnerEntity;
import com.velbedex.smartrockdatamanagementsystem.myview.MultipleChoice;
import com.velbedex.smartrockdatamanagementsystem.myview.MyGridView;
import com.velbedex.smartrockdatamanagementsystem.utils.CustomUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.DateUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.NavigationBarUtil;

import java.text.DecimalFormat;
import java.util.Date;

//地层编录
public class BzdcRecordYTBasicActivity extends BasicActivity implements View.OnClickListener,AMapLocationListener {
    public String strRecordCode;//编号
    private Button  button3;
    public Button button2,naming_of_rock_and_soil_button,geological_origin_button,geologic_age_button;//选择属性、岩土定名、地质成因、地质年代
    public EditText record_number,offsetDistance;//地层编号、偏移距离
    public MyGridView ivGv,videoGv;
    public LinearLayout bottom_linearLayout;
    /**
     * recordYTEntity is the stored version of an edited record; its upload state and save time are
     * read when updating. entity is the object actually written, and it must be non-null before
     * saveOrUpdateEntity runs.
     */
    public RockSoilObject recordYTEntity,entity = null;//岩土属性对象
    public TextView cancel, commit;

    public Context context;
    public CustomUtils utils;
    public String typeName;//造孔类型

    /**
     * 0 means a new record. Any other value makes saveOrUpdateEntity update the row with this id
     * instead of adding one.
     */
    public int nativeRecordId;//存在本地的Id
    /**
     * Stays 0 unless displayAll copies an id in, and is written as the entity's record id on save.
     */
    public int serverRecordId;//存在服务的Id
    public int pointId;//点位Id
    public String projectCode;
    public int projectId;
    public String projectName;
    public int recordType;
    public String accDirName;//附件文件名
    /**
     * Only computed here for new records; when editing, displayAll carries over the stored value
     * so the sort position does not change.
     */
    public int recordCodeNumber;//地层编号 排序字段
    public StringBuffer sbDzcy;//存放多选控件选择的岩土定名值
    public MultipleChoice mcDzcy;//多选控件

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        projectId = getIntent().getIntExtra("projectId", 0);
        projectCode = getIntent().getStringExtra("projectCode");
        projectName = getIntent().getStringExtra("projectName");
        initView();
        initClick();
        initData();
    }


    public void initView(){
        button2 = (Button) findViewById(R.id.button2);
        naming_of_rock_and_soil_button = (Button) findViewById(R.id.naming_of_rock_and_soil_button);
        geological_origin_button = (Button) findViewById(R.id.geological_origin_button);
        geologic_age_button = (Button) findViewById(R.id.geologic_age_button);
        record_number = (EditText) findViewById(R.id.record_number);
        offsetDistance = (EditText) findViewById(R.id.Offset_distance);
        button3 = (Button) findViewById(R.id.button3);
        bottom_linearLayout = (LinearLayout) findViewById(R.id.bottom_linearLayout);
        commit = (TextView) findViewById(R.id.sure);
        cancel = (TextView) findViewById(R.id.temp);
        //设置右侧按钮隐藏
        right.setVisibility(View.GONE);
        // 判断是否有虚拟导航功能
        if (NavigationBarUtil.hasNavigationBar(this)){
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bottom_linearLayout.getLayoutParams();
            // A raw pixel value, applied only when a virtual navigation bar is reported, so the
            // bottom buttons are not covered by it.
            params.bottomMargin = 115;
            bottom_linearLayout.setLayoutParams(params);
        }

    }

    public void initClick(){
        back.setOnClickListener(this);
        rlTitleSelect.setOnClickListener(this);
        right.setOnClickListener(this);
        naming_of_rock_and_soil_button.setOnClickListener(this);
        geological_origin_button.setOnClickListener(this);
        geologic_age_button.setOnClickListener(this);
        button2.setOnClickListener(this);
        button3.setOnClickListener(this);
        commit.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    public void initData(){
        // Runs after initView, so every widget touched below has already been looked up; the
        // offset field is made read-only because its value always comes from getOffsetDistance.
        utils = new CustomUtils(userId, this);
        offsetDistance.setFocusable(false) ;
        naming_of_rock_and_soil_button.setText("请选择");
        naming_of_rock_and_soil_button.setTextColor(Color.parseColor("#a3a3a3"));
        geological_origin_button.setText("请选择");
        geological_origin_button.setTextColor(Color.parseColor("#a3a3a3"));
        geologic_age_button.setText("请选择");
        geologic_age_button.setTextColor(Color.parseColor("#a3a3a3"));
        nativeRecordId = getIntent().getIntExtra("recordId",0);//原生记录ID
        pointId = getIntent().getIntExtra("pointId", 0);
        projectCode =getIntent().getStringExtra("projectCode");
        accDirName = getIntent().getStringExtra("accDirName");
        recordType = getIntent().getIntExtra("recordType", 0);

        if(nativeRecordId == 0){//新增
            // Example: if the highest stored number for the project is 5, the new record gets 6.
            // Edited records keep the number set by displayAll.
            recordCodeNumber = DBInitBasicsData.dbBzdcRecordYT.getRecordCodeNumber2(projectId) + 1;//记录编号（用于排序）
        }
        DBInitBasicsData.dbBzdcRecordYT.getRecordYTMaxDeep2(projectId);
        //获取经纬度
        getLocation();
        //偏移距离
        getOffsetDistance();

    }

    public void displayAll(RockSoilObject bzdcRecordFwyz){
        // Copies only the id, code, offset and sort number. The three classification buttons are
        // filled separately by display.
        serverRecordId = bzdcRecordFwyz.getRecordId();
        record_number.setText(bzdcRecordFwyz.getCode());//设置记录编号
        offsetDistance.setText(bzdcRecordFwyz.getOffset());//设置偏移距离
        recordCodeNumber = bzdcRecordFwyz.getRecordCodeNumber();
    }

    /**
     * 偏移距离
     */
    public void getOffsetDistance(){
        DBPointEntity pointEntity = DBInitBasicsData.dbPoint.getPointById(String.valueOf(pointId));
        // Stays 0 when the point is not found, so the field then shows "0.00 m".
        double distance = 0d;
        if(pointEntity != null){
            // Double.valueOf throws NumberFormatException if the stored coordinate text is not a
            // number, and NullPointerException if it is null.
            double latitude2 = Double.valueOf(pointEntity.getLatitude());
            double longitude2 = Double.valueOf(pointEntity.getLongitude());
            distance = getDistance(latitude2, longitude2, latitude, longitude);
        }
        // Always two decimals with at least one integer digit: 3.14159 becomes "3.14" and 0.5
        // becomes "0.50".
        DecimalFormat decimalFormat=new DecimalFormat("######0.00");
        String result=decimalFormat.format(distance);//显示为米
        // The " m" suffix stays in the text, so saveOrUpdateEntity stores the offset with the unit
        // attached.
        offsetDistance.setText(result+ " m");//设置偏移距离
    }

    /**
     * 显示岩土定名、地质成因、地质年代
     * @param bzdcRecordFwyz
     */
    public void display(RockSoilObject bzdcRecordFwyz){
        if(bzdcRecordFwyz != null){
            // Any upload state other than 0 locks the record code so it can no longer be edited;
            // state 0 leaves the field as it is.
            if(bzdcRecordFwyz.getIsUpdata() != 0){
                record_number.setFocusable(false) ;
                record_number.setFocusableInTouchMode(false);
                record_number.setBackground(null);
            }
            //岩土定名
            if(bzdcRecordFwyz.getRsname() != null && bzdcRecordFwyz.getRsname().length() > 0 && !bzdcRecordFwyz.getRsname().equals("请选择")){
                // A null, empty or placeholder name falls through to the grey placeholder, so the
                // button text is either a real value or exactly "请选择".
                naming_of_rock_and_soil_button.setText(bzdcRecordFwyz.getRsname());
                naming_of_rock_and_soil_button.setTextColor(Color.parseColor("#111111"));
            }else{
                naming_of_rock_and_soil_button.setText("请选择");
                naming_of_rock_and_soil_button.setTextColor(Color.parseColor("#a3a3a3"));
            }

            //地质成因
            if(bzdcRecordFwyz.getCausesName() != null && bzdcRecordFwyz.getCausesName().length() > 0 && !bzdcRecordFwyz.getCausesName().equals("请选择")){
                geological_origin_button.setText(bzdcRecordFwyz.getCausesName());
                geological_origin_button.setTextColor(Color.parseColor("#111111"));
            }else{
                geological_origin_button.setText("请选择");
                geological_origin_button.setTextColor(Color.parseColor("#a3a3a3"));
            }
            //地质年代
            if(bzdcRecordFwyz.getAgeName() != null && bzdcRecordFwyz.getAgeName().length() > 0 && !bzdcRecordFwyz.getAgeName().equals("请选择")){
                geologic_age_button.setText(bzdcRecordFwyz.getAgeName());
                geologic_age_button.setTextColor(Color.parseColor("#111111"));
            }else{
                geologic_age_button.setText("请选择");
                geologic_age_button.setTextColor(Color.parseColor("#a3a3a3"));
            }
        }
    }


    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()){
            case R.id.rl_select_title://地层选择
                intent=new Intent();
                // Uses the context field rather than this, so that field must be assigned before
                // the title bar is tapped.
                intent.setClass(context, YTDialogActivity.class);
                startActivity(intent);
                // The form closes without saving after the selection screen is opened.
                finish();
                break;
            case R.id.iv_title_right:
                //跳转摄像界面
                intent = new Intent(this,PhotographActivity.class);
                intent.putExtra("fatherType", recordType);
                // fatherId is sent only for an existing record, so photos for a new record are not
                // linked to a row id.
                if(nativeRecordId != 0){//如果不等于0则是修改
                    intent.putExtra("fatherId", nativeRecordId);
                }
                intent.putExtra("pointId", pointId);
                startActivityForResult(intent, 309);
                break;
            case R.id.naming_of_rock_and_soil_button://岩土定名
                intent = new Intent(this, CustomDialogActivity3.class);
                intent.putExtra("title" ,"请选择岩土定名");
                intent.putExtra("strTitle", getResources().getString(R.string.ytdm));
                intent.putExtra("typeName", typeName);
                intent.putExtra("state", false);
                // The placeholder is sent as an empty value, so the dialog opens with nothing
                // preselected.
                if(naming_of_rock_and_soil_button != null && naming_of_rock_and_soil_button.getText() != null && naming_of_rock_and_soil_button.getText().toString() != null && naming_of_rock_and_soil_button.getText().toString().length() > 0 && !naming_of_rock_and_soil_button.getText().toString().equals("请选择")){
                    intent.putExtra("value" ,naming_of_rock_and_soil_button.getText().toString());
                }else{
                    intent.putExtra("value" ,"");
                }
                intent.putExtra("returnResultCode" ,100);
                startActivityForResult(intent,100);
                break;
            case R.id.geological_origin_button://地质成因
                intent = new Intent(this, CustomDialogActivity3.class);
                intent.putExtra("title" ,"请选择地质成因");
                intent.putExtra("strTitle", getResources().getString(R.string.dzcy));
                intent.putExtra("typeName", typeName);
                // Origin is the only one of the three dialogs opened with state true, and it is
                // also the only one resolved with selectItems2 on save.
                intent.putExtra("state", true);
                if(geological_origin_button != null && geological_origin_button.getText() != null && geological_origin_button.getText().toString() != null && geological_origin_button.getText().toString().length() > 0 && !geological_origin_button.getText().toString().equals("请选择")){
                    intent.putExtra("value" ,geological_origin_button.getText().toString());
                }else{
                    intent.putExtra("value" ,"");
                }
                intent.putExtra("returnResultCode" ,200);
                startActivityForResult(intent, 200);
                break;
            case R.id.geologic_age_button://地质年代
                intent = new Intent(this, CustomDialogActivity3.class);
                intent.putExtra("title" ,"请选择地质年代");
                intent.putExtra("strTitle", getResources().getString(R.string.dznd));
                intent.putExtra("typeName", typeName);
                intent.putExtra("state", false);
                if(geologic_age_button != null && geologic_age_button.getText() != null && geologic_age_button.getText().toString() != null && geologic_age_button.getText().toString().length() > 0 && !geologic_age_button.getText().toString().equals("请选择")){
                    intent.putExtra("value" ,geologic_age_button.getText().toString());
                }else{
                    intent.putExtra("value" ,"");
                }
                intent.putExtra("returnResultCode" ,201);
                startActivityForResult(intent, 201);
                break;
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.button2://选择属性
                // Replaces entity with the stored attribute set for this user, point and type. Id,
                // remark and files are cleared, so a later save makes a copy instead of
                // overwriting the source. With no match, entity becomes null.
                entity = DBInitBasicsData.dbBzdcRecordYT.getRecordYTAttribute(userId, pointId,typeName);
                if(entity != null) {
                    entity.setRecordId(0);
                    //备注
                    entity.setDescription("");
                    //附件
                    if(entity.getFiles() != null && entity.getFiles().size() > 0){
                        entity.getFiles().clear();
                    }
                    //显示属性
                    display(entity);
                }else{
                    Toast.makeText(this, "没有可用的属性", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.temp://取消
                finish();
                break;
        }
    }

    /**
     * Returns true when the form is invalid, that is, when the code is empty, and shows a toast;
     * callers go ahead only on false.
     */
    public boolean checkCommit() {
        if(TextUtils.isEmpty(record_number.getText().toString())){
            Toast.makeText(context, "地层编号不能为空", Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }

    /** 保存/修改本地实体类*/
    public void saveOrUpdateEntity(){
        // Each button's text goes through selectItem2 or selectItems2 and then getDbName. A
        // placeholder is passed as "", and the result is used without a null check, so these
        // lookups must return an object even for "".
        SpinnerEntity spinnerEntity1 = null;
        SpinnerEntity spinnerEntity2 = null;
        SpinnerEntity spinnerEntity3 = null;
        //岩土定名
        if(naming_of_rock_and_soil_button != null && naming_of_rock_and_soil_button.getText() != null && naming_of_rock_and_soil_button.getText().toString() != null && naming_of_rock_and_soil_button.getText().toString().length() > 0 && !naming_of_rock_and_soil_button.getText().toString().equals("请选择")){
            spinnerEntity1 = selectItem2(getResources().getString(R.string.ytdm), typeName, naming_of_rock_and_soil_button.getText().toString());
        }else{
            spinnerEntity1 = selectItem2(getResources().getString(R.string.ytdm), typeName, "");
        }

        //地质成因
        if(geological_origin_button != null && geological_origin_button.getText() != null && geological_origin_button.getText().toString() != null && geological_origin_button.getText().toString().length() > 0 && !geological_origin_button.getText().toString().equals("请选择")){
            spinnerEntity2 = selectItems2(getResources().getString(R.string.dzcy), typeName, geological_origin_button.getText().toString());
        }else{
            spinnerEntity2 = selectItems2(getResources().getString(R.string.dzcy), typeName, "");
        }
        //地质年代
        if(geologic_age_button != null && geologic_age_button.getText() != null && geologic_age_button.getText().toString() != null && geologic_age_button.getText().toString().length() > 0 && !geologic_age_button.getText().toString().equals("请选择")){
            spinnerEntity3 = selectItem2(getResources().getString(R.string.dznd), typeName, geologic_age_button.getText().toString());
        }else{
            spinnerEntity3 = selectItem2(getResources().getString(R.string.dznd), typeName, "");
        }
        // Is 0 unless displayAll supplied a server id.
        entity.setRecordId(serverRecordId);
        entity.setPoint(pointId);
        entity.setUserId(userId);
        entity.setTypeName(typeName);
        entity.setRsname(spinnerEntity1.getDbName());
        entity.setCausesName(spinnerEntity2.getDbName());
        entity.setAgeName(spinnerEntity3.getDbName());
        entity.setCode(record_number.getText().toString());
        entity.setOffset(offsetDistance.getText().toString());
        entity.setLatitude(String.valueOf(latitude));
        entity.setLongitude(String.valueOf(longitude));
        // Every save marks the row as a stratum record: template flag 2, template 0, not deleted.
        entity.setRecordType(Commons.FATHER_TYPE[2]);
        entity.setIsTemplate(2);//地层状态
        entity.setTemplate(0);
        entity.setDeleteFlag(0);
        entity.setRecordCodeNumber(recordCodeNumber);//记录编号
        entity.setProjectCode(projectCode);
        entity.setProjectId(projectId);
        // A new record starts in upload state 0 and gets the current time as its save time.
        if(nativeRecordId == 0) {//新增
            entity.setIsUpdata(0);
            //保存时间
            entity.setSaveTime(DateUtils.initFormatter(5).format(new Date()));
            //添加
            DBInitBasicsData.dbBzdcRecordYT.addRecordYT(entity);
            Toast.makeText(getApplicationContext(), "新增成功", Toast.LENGTH_SHORT).show();
        }else {//修改
            // Needs recordYTEntity to be set. A stored state of 1 or 2 is written back as 2; any
            // other state, for example 0, is written as 0.
            if(recordYTEntity.getIsUpdata() == 1){//本地数据
                //修改
                entity.setIsUpdata(2);
            }else if(recordYTEntity.getIsUpdata() == 2){//服务数据且修改过
                //修改
                entity.setIsUpdata(2);
            }else{//服务
                //修改
                entity.setIsUpdata(0);
            }
            // The original save time is kept, and only updateTime records this edit.
            entity.setId(nativeRecordId);
            //保存时间
            entity.setSaveTime(recordYTEntity.getSaveTime());
            //记录修改时间
            entity.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));
            DBInitBasicsData.dbBzdcRecordYT.updateRecordYT(entity);
            Toast.makeText(getApplicationContext(), "修改成功", Toast.LENGTH_SHORT).show();
        }
    }


    /** 关闭Activity */
    public void colseActivity(){
        //刷新列表的方法(包括模板和回显也在这里)
        Intent intent=new Intent();
        // Passes recordType back so the caller knows which list to reload.
        intent.putExtra("recordType", recordType);
        // The caller refreshes its list on RESULT_OK.
        setResult(RESULT_OK,intent);
        finish();
    }

    /** 返回结果但不关闭Activity */
    public void colseActivity2(){
        //刷新列表的方法(包括模板和回显也在这里)
        record_number.setCursorVisible(false) ;
        // Locks the code field and sets the result without closing. The result reaches the caller
        // when the screen finishes later, with recordId fixed at 0.
        record_number.setFocusable(false) ;
        record_number.setFocusableInTouchMode(false);
        Intent intent=new Intent();
        intent.putExtra("recordType", recordType);
        intent.putExtra("recordId", 0);
        setResult(RESULT_OK,intent);
    }

    /**获取当前位置*/
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // After the base class handles the fix, the offset is recomputed from whatever the
        // latitude and longitude fields then hold.
        super.onLocationChanged(aMapLocation);
        getOffsetDistance();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // The two photo return cases are matched but do nothing, so those results change nothing
        // on this form.
        if (requestCode == 2381 && resultCode == 323) {// 照片页面跳转

        } else if (requestCode == 309 && resultCode == 903) { // 照片页面跳转

        }else if (requestCode == 100) { // 岩土定名返回
            //获取到岩土定名值
            if(data != null && data.getStringExtra("value") != null && data.getStringExtra("value").length() > 0){
                // The value is applied whatever the result code is; a missing or empty value
                // leaves the current choice unchanged, so a choice cannot be cleared this way.
                naming_of_rock_and_soil_button.setText(data.getStringExtra("value"));
                naming_of_rock_and_soil_button.setTextColor(Color.parseColor("#111111"));
            }
        } else if (requestCode == 200) { // 地质成因返回
            //获取到地质成因值
            if(data != null && data.getStringExtra("value") != null && data.getStringExtra("value").length() > 0){
                geological_origin_button.setText(data.getStringExtra("value"));
                geological_origin_button.setTextColor(Color.parseColor("#111111"));
            }
        } else if (requestCode == 201) { // 地质年代返回
            //获取到地质年代值
            if(data != null && data.getStringExtra("value") != null && data.getStringExtra("value").length() > 0){
                geologic_age_button.setText(data.getStringExtra("value"));
                geologic_age_button.setTextColor(Color.parseColor("#111111"));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //销毁定位客户端，同时销毁本地定位服务。
        if(mlocationClient != null) {
            // Only a client created by the base class is destroyed; if no location client was
            // created, nothing happens.
            mlocationClient.onDestroy();
        }
    }
}
