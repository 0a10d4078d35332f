/*
 * Shows and saves a RockSoilObject's record link, rock-and-soil naming, geological origin and
 * geologic age through four buttons whose text holds the chosen value. initView binds the buttons
 * and must run before initButton or saveObject, which both use them. initButton copies the
 * entity's values into the buttons, and saveObject reads the button text back, turning each name
 * into an id and name pair through the inherited classification lookups. The naming, origin and
 * age buttons open a picker through onClickButton with request codes 100, 200 and 201, and
 * onActivityResult writes the returned "value" extra onto the matching button.
 */
package com.velbedex.smartrockdatamanagementsystem.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import com.velbedex.smartrockdatamanagementsystem.R;
import com.velbedex.smartrockdatamanagementsystem.adapter.MyGridViewAdapter;
import com.velbedex.smartrockdatamanagementsystem.entity.ClassIficationObject;
import com.velbedex.smartrockdatamanagementsystem.entity.RockSoilObject;
import com.velbedex.smartrockdatamanagementsystem.myview.MyGridView;
import com.velbedex.smartrockdatamanagementsystem.utils.ClassIficationEnum;

public class YTBasicActivity extends BasicActivity implements View.OnClickListener {

    public Button button_record_number;
    Button naming_of_rock_and_soil_button;
    Button geological_origin_button;
    Button geologic_age_button;
    MyGridViewAdapter myGridViewAdapterImages;
    MyGridViewAdapter myGridViewAdapterVideos;
    MyGridView ivGv;
    MyGridView videoGv;
    public int projectId;
    public String projectCode;
    int pointId;
    /**
     * Template passed to every picker launch in onClick and to each lookup in saveObject, so
     * picking and saving both use the same classification template.
     */
    int currentTemplate;
    int recordId;
    int recordType;

    /**
     * Needs the activity layout already set, because findViewById returns null otherwise and the
     * setOnClickListener calls would then throw.
     */
    void initView(Context context) {
        button_record_number = (Button) (findViewById(R.id.button_record_number));
        naming_of_rock_and_soil_button = findViewById(R.id.naming_of_rock_and_soil_button);
        geological_origin_button = findViewById(R.id.geological_origin_button);
        geologic_age_button = findViewById(R.id.geologic_age_button);
        button_record_number.setOnClickListener(this);
        naming_of_rock_and_soil_button.setOnClickListener(this);
        geological_origin_button.setOnClickListener(this);
        geologic_age_button.setOnClickListener(this);

    }

    void initButton(RockSoilObject rockSoilEntity) {


        // Runs before the placeholder swap below, so a null, empty or placeholder level code ends
        // up showing the link placeholder rather than the generic one.
        initButtonData(rockSoilEntity.getLevelCode(), button_record_number);
        // the link button's own placeholder, which the save checks test
        if (button_record_number.getText().toString().equals("请选择")) button_record_number.setText("选择并关联");
        // The buttons show names, not ids; saveObject later maps these names back to ids.
        initButtonData(rockSoilEntity.getRsname(), naming_of_rock_and_soil_button);
        initButtonData(rockSoilEntity.getCausesName(), geological_origin_button);
        initButtonData(rockSoilEntity.getAgeName(), geologic_age_button);
    }

    /**
     * Null, empty and the placeholder itself are treated alike: all three show the placeholder in
     * light grey (#a3a3a3). Any other value is shown in near-black (#111111). For example, ""
     * gives the grey placeholder, and "clay" gives dark text reading "clay".
     */
    @Override
    public void initButtonData(String value, Button button) {
        if (value != null && value.length() > 0 && !value.equals("请选择")) {
            button.setText(value);
            button.setTextColor(Color.parseColor("#111111"));
        } else {
            button.setText("请选择");
            button.setTextColor(Color.parseColor("#a3a3a3"));

        }
    }

    /**
     * Each case passes a title, the category enum, the current template, a flag that is true only
     * for geological origin, the button to fill, and the request code that onActivityResult
     * matches: 100 for naming, 200 for origin and 201 for age.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.naming_of_rock_and_soil_button:
                onClickButton(this, "请选择岩土定名", ClassIficationEnum.YTDM, currentTemplate, false, naming_of_rock_and_soil_button, 100, 0);
                break;
            case R.id.geological_origin_button:
                onClickButton(this, "请选择地质成因", ClassIficationEnum.DZCY, currentTemplate, true, geological_origin_button, 200, 0);
                break;
            case R.id.geologic_age_button:
                onClickButton(this, "请选择地质年代", ClassIficationEnum.DZND, currentTemplate, false, geologic_age_button, 201, 0);
                break;
        }
    }

    /**
     * Reads the current button text back into the entity, so it must only be called after initView
     * and after any picker results have landed.
     */
    void saveObject(RockSoilObject rockSoilEntity) {

        // Null text, empty text or the link placeholder all store an empty level code; any other
        // text is stored as it is.
        if (button_record_number.getText() == null || button_record_number.getText().length() <= 0 || button_record_number.getText().toString().equals("选择并关联")){
            rockSoilEntity.setLevelCode("");
        }else {

            rockSoilEntity.setLevelCode(button_record_number.getText().toString());
        }
        // Each button's text is resolved to a classification object for its category under
        // currentTemplate; origin goes through getClassIficationObjects, while naming and age use
        // getClassIficationObject.
        ClassIficationObject rsClassIficationObject = getClassIficationObject(naming_of_rock_and_soil_button, ClassIficationEnum.YTDM, currentTemplate);

        ClassIficationObject causesClassIficationObject = getClassIficationObjects(geological_origin_button, ClassIficationEnum.DZCY, currentTemplate);


        ClassIficationObject ageClassIficationObject = getClassIficationObject(geologic_age_button, ClassIficationEnum.DZND, currentTemplate);
        // Ids are stored as strings through String.valueOf (id 12 becomes "12"), each beside its
        // resolved name.
        rockSoilEntity.setRs(String.valueOf(rsClassIficationObject.getId()));
        rockSoilEntity.setRsname(rsClassIficationObject.getName());
        rockSoilEntity.setCauses(String.valueOf(causesClassIficationObject.getId()));
        rockSoilEntity.setCausesName(causesClassIficationObject.getName());
        rockSoilEntity.setAge(String.valueOf(ageClassIficationObject.getId()));
        rockSoilEntity.setAgeName(ageClassIficationObject.getName());

    }

    /**
     * Only the three picker codes and the 309/903 pair are handled; any other result is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 309 && resultCode == 903) {
            // Orders the accessory's videos by getType in ascending order using Double.compare,
            // then both grids redraw from the reordered data.
            myGridViewAdapterImages.accessory.getVideos().sort((left, right) -> Double.compare(left.getType(), right.getType()));

            myGridViewAdapterImages.notifyDataSetChanged();
            myGridViewAdapterVideos.notifyDataSetChanged();

        } else if (requestCode == 100) {
            // A cancelled picker or an empty value leaves the button's text and colour unchanged;
            // a real value gets the same dark text colour that initButtonData uses.
            if (data != null && data.getStringExtra("value") != null && data.getStringExtra("value").length() > 0) {

                naming_of_rock_and_soil_button.setText(data.getStringExtra("value"));
                naming_of_rock_and_soil_button.setTextColor(Color.parseColor("#111111"));
            }
        } else if (requestCode == 200) {
            if (data != null && data.getStringExtra("value") != null && data.getStringExtra("value").length() > 0) {
                geological_origin_button.setText(data.getStringExtra("value"));
                geological_origin_button.setTextColor(Color.parseColor("#111111"));
            }
        } else if (requestCode == 201) {
            if (data != null && data.getStringExtra("value") != null && data.getStringExtra("value").length() > 0) {
                geologic_age_button.setText(data.getStringExtra("value"));
                geologic_age_button.setTextColor(Color.parseColor("#111111"));
            }
        }
    }
}
