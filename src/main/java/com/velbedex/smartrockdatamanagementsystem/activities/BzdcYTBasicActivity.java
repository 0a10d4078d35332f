/*
 * Gives stratum forms three classification buttons for rock/soil name, geological origin and
 * geologic age, plus the code to load and save them. setContentView only reads the project extras,
 * so a subclass must call initView itself before the buttons are used. initButton fills the
 * buttons from a RockSoilObject, onClick opens a picker through onClickButton with request codes
 * 100, 200 and 201, and onActivityResult writes the picked text back. saveObject turns each
 * button's text into a ClassIficationObject and stores both its id and its name.
 */
package com.velbedex.smartrockdatamanagementsystem.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.velbedex.smartrockdatamanagementsystem.R;
import com.velbedex.smartrockdatamanagementsystem.entity.ClassIficationObject;
import com.velbedex.smartrockdatamanagementsystem.entity.RockSoilObject;
import com.velbedex.smartrockdatamanagementsystem.utils.ClassIficationEnum;

//地层编录
public class BzdcYTBasicActivity extends BasicActivity implements View.OnClickListener {
    Button naming_of_rock_and_soil_button,geological_origin_button,geologic_age_button;//岩土定名、地质成因、地质年代
    public String projectCode;
    public int projectId;
    public String projectName;
    int recordId,recordType;
    /**
     * Passed to every picker and lookup, so the choices and the resolved ids depend on the
     * template it holds.
     */
    int currentTemplate;
    int pointId;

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
    }

    /**
     * The context argument is not used; the views are looked up on this activity, and each button
     * gets this activity as its click listener.
     */
    void initView(Context context){
        //岩土定名
        naming_of_rock_and_soil_button = (Button) findViewById(R.id.naming_of_rock_and_soil_button);
        naming_of_rock_and_soil_button.setOnClickListener(this);
        //地质成因
        geological_origin_button = (Button) findViewById(R.id.geological_origin_button);
        geological_origin_button.setOnClickListener(this);
        //地质年代
        geologic_age_button = (Button) findViewById(R.id.geologic_age_button);
        geologic_age_button.setOnClickListener(this);
    }

    void initButton(RockSoilObject rockSoilObject){
        //岩土定名
        initButtonData(rockSoilObject.getRsname(), naming_of_rock_and_soil_button);
        //地质成因
        initButtonData(rockSoilObject.getCausesName(), geological_origin_button);
        //地质年代
        initButtonData(rockSoilObject.getAgeName(), geologic_age_button);
    }

    @Override
    public void initButtonData(String string, Button button) {
        // Null, empty and the placeholder itself all give the grey "请选择" state. Any other text is
        // shown in dark colour as a real choice.
        if(string != null && string.length() > 0 && !string.equals("请选择")){
            button.setText(string);
            button.setTextColor(Color.parseColor("#111111"));
        }else{
            button.setText("请选择");
            button.setTextColor(Color.parseColor("#a3a3a3"));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //岩土定名
            case R.id.naming_of_rock_and_soil_button:
                onClickButton(this, "请选择岩土定名", ClassIficationEnum.YTDM, currentTemplate, false, naming_of_rock_and_soil_button, 100, 0);
                break;
            //地质成因
            case R.id.geological_origin_button:
                // Origin alone is opened with state true and is later resolved with
                // getClassIficationObjects instead of getClassIficationObject.
                onClickButton(this, "请选择地质成因", ClassIficationEnum.DZCY, currentTemplate, true, geological_origin_button, 200, 0);
                break;
            //地质年代
            case R.id.geologic_age_button:
                onClickButton(this, "请选择地质年代", ClassIficationEnum.DZND, currentTemplate, false, geologic_age_button, 201, 0);
                break;
        }
    }

    void saveObject(RockSoilObject rockSoilObject){
        ClassIficationObject classIficationObject1 = getClassIficationObject(naming_of_rock_and_soil_button, ClassIficationEnum.YTDM, currentTemplate);
        // The button text is passed as shown, including the placeholder, so the base lookups must
        // handle "请选择".
        ClassIficationObject classIficationObject2 = getClassIficationObjects(geological_origin_button, ClassIficationEnum.DZCY, currentTemplate);
        ClassIficationObject classIficationObject3 = getClassIficationObject(geologic_age_button, ClassIficationEnum.DZND, currentTemplate);

        // Ids are stored as strings through String.valueOf, so an int id of 12 is saved as "12"
        // next to its name.
        rockSoilObject.setRs(String.valueOf(classIficationObject1.getId()));
        rockSoilObject.setRsname(classIficationObject1.getName());

        rockSoilObject.setCauses(String.valueOf(classIficationObject2.getId()));
        rockSoilObject.setCausesName(classIficationObject2.getName());

        rockSoilObject.setAge(String.valueOf(classIficationObject3.getId()));
        rockSoilObject.setAgeName(classIficationObject3.getName());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 309 && resultCode == 903) { // 照片页面跳转

        }else if (requestCode == 100) { // 岩土定名返回
            //获取到岩土定名值
            if(data != null && data.getStringExtra("value") != null && data.getStringExtra("value").length() > 0){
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

}
