/*
 * Edits one sand stratum description for a survey point and saves it into the project's
 * rock-and-soil records. onCreate reads the intent extras. When a record id arrives, it loads that
 * record and sets edit mode by creating returnedObject; initButton then copies the record's names
 * onto nine selector buttons. Each selector opens a picker through onClickButton with its own
 * request code, and onActivityResult writes the chosen text back onto the same button. On save,
 * saveObject turns the button labels back into classification ids and names. button3 saves and
 * clears the form for another entry, while save_button saves and closes. Location updates run
 * throughout and refresh the offset field with the distance to the point.
 */
package com.velbedex.smartrockdatamanagementsystem.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.velbedex.smartrockdatamanagementsystem.R;
import com.velbedex.smartrockdatamanagementsystem.common.Commons;
import com.velbedex.smartrockdatamanagementsystem.db.DBBzdcRecordYT;
import com.velbedex.smartrockdatamanagementsystem.db.DBClassIfication;
import com.velbedex.smartrockdatamanagementsystem.db.DBInitBasicsData;
import com.velbedex.smartrockdatamanagementsystem.entity.ClassIficationObject;
import com.velbedex.smartrockdatamanagementsystem.entity.DBPointEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.ReturnedObject;
import com.velbedex.smartrockdatamanagementsystem.entity.RockSoilObject;
import com.velbedex.smartrockdatamanagementsystem.utils.ClassIficationEnum;
import com.velbedex.smartrockdatamanagementsystem.utils.DateUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.NavigationBarUtil;
import com.velbedex.smartrockdatamanagementsystem.utils.NetworkUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.OnClickUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.SharedPreferencesUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The selector buttons use this class as their click listener; the title, template, photo and save
 * buttons go to the separate listener field.
 */
public class BzdcSandActivity  extends BzdcBasicActivity implements View.OnClickListener{


    private ConstraintLayout head;
    private ImageView photographButton;

    private ImageView returnButton;
    private Button button2;
    private Context context;
    private EditText codeEditText;
    private EditText offsetEditText;

    private Button button3;
    /**
     * Holds the record loaded for editing, a record copied by the template button, or a blank
     * object made by initSelect. initButton draws the buttons from this field, and save_button's
     * edit branch writes the form into it.
     */
    private RockSoilObject rockSoilObject;
    private RockSoilObject rockSoilObject2;

    private Button geological_origin_button,geologic_age_button,st_kwzc,st_colour,st_kljp,st_density,st_klxz,st_sd,naming_of_rock_and_soil_button;

    private LinearLayout bottom_layout_id;
    private Button sure;
    private Button temp;

    private ReturnedObject returnedObject;

    private DBBzdcRecordYT dbRockSoilYT;
    private DBClassIfication dbClassIfication;

    /**
     * Start depths for the project's records, loaded in onCreate and reloaded after each button3
     * save; the edit case passes the record id to the query.
     */
    public List<RockSoilObject> listStartDeep;
    public float maxEndDeep;
    /**
     * 1 for a new entry and 2 once an existing record has been found; it stays 0 when a record id
     * was given but no record came back. Only type 2 keeps the offset text that was loaded.
     */
    private int type;

    private int id;

    private EditText geotechnicalClassification;
    private String accDirName;

    /**
     * Comes from the intent and goes back unchanged in the result intent on both save paths, so
     * the caller can tell which request finished.
     */
    private int resultCode;

    private int pointId;

    /**
     * -1 means no existing record. The photo button sends this value as fatherId only when it is
     * not -1, and button3 resets it to -1 after saving.
     */
    private int recordId;


    private String projectCode;

    List<ClassIficationObject> mbList = new ArrayList<>();

    private ConstraintLayout yt_bottom_layout_id;
    private int recordType;

    /**
     * Passed as the template argument to every option list, lookup and picker, and stored as both
     * template and recordYTType on each saved record. A value used elsewhere would place records
     * under a different template.
     */
    private int currentTemplate = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideStatusBar(getWindow());
        setContentView(R.layout.activity_bzdc_sand);
        head = findViewById(R.id.bolck_titlebar);
        TextView tV = head.findViewById(R.id.titleView);
        // The title names this screen as the sand form; tapping the title closes it through the
        // listener without saving.
        tV.setText("岩土描述-砂土");
        tV.setClickable(true);
        tV.setOnClickListener(listener);
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_photo);
        photographButton = head.findViewById(R.id.title_right_button);
        // The photo button is hidden, but its listener stays wired, so it opens PhotographActivity
        // if it is made visible.
        photographButton.setVisibility(View.GONE);
        photographButton.setImageDrawable(drawable);
        photographButton.setOnClickListener(listener);

        // 返回button
        returnButton = head.findViewById(R.id.title_left_button);
        returnButton.setOnClickListener(listener);

        button2 =   findViewById(R.id.button2);
        button2.setOnClickListener(listener);

        // The application context is used for most toasts so they do not hold onto this activity.
        this.context =  getApplicationContext();
        // save_button's edit branch later adds Commons.accessory.getImages() and getVideos() to
        // the record's files, so this init runs before any save.
        Commons.accessory.init();

        geotechnicalClassification = findViewById(R.id.geotechnicalClassification);
        // The classification is fixed to sand and cannot be focused. saveObject copies this text
        // as the type name, with type "0".
        geotechnicalClassification.setText("砂土");
        geotechnicalClassification.setFocusable(false);
        geotechnicalClassification.setFocusableInTouchMode(false);

        naming_of_rock_and_soil_button =   findViewById(R.id.naming_of_rock_and_soil_button);
        naming_of_rock_and_soil_button.setOnClickListener(this);
        yt_bottom_layout_id =   findViewById(R.id.yt_bottom_layout_id);

        geological_origin_button =   findViewById(R.id.geological_origin_button);
        geological_origin_button.setOnClickListener(this);

        geologic_age_button =   findViewById(R.id.geologic_age_button);
        geologic_age_button.setOnClickListener(this);

        st_kwzc =   findViewById(R.id.st_kwzc);
        st_kwzc.setOnClickListener(this);

        // 颜色
        st_colour =   findViewById(R.id.st_colour);
        st_colour.setOnClickListener(this);

        st_kljp =   findViewById(R.id.st_kljp);
        st_kljp.setOnClickListener(this);

        st_density =   findViewById(R.id.st_density);
        st_density.setOnClickListener(this);
        st_klxz =   findViewById(R.id.st_klxz);
        st_klxz.setOnClickListener(this);
        st_sd =   findViewById(R.id.st_sd);
        st_sd.setOnClickListener(this);

        codeEditText =   findViewById(R.id.record_number);
        offsetEditText =   findViewById(R.id.Offset_distance);

        button3 =   findViewById(R.id.button3);
        button3.setOnClickListener(listener);

        bottom_layout_id = findViewById(R.id.bottom_layout_id);
         sure = bottom_layout_id.findViewById(R.id.save_button);
        sure.setOnClickListener(listener);
         temp = bottom_layout_id.findViewById(R.id.temporary_button);
        temp.setOnClickListener(listener);

        dbClassIfication = new DBClassIfication(helper);
        // The offset cannot be typed; only onLocationChanged, or an existing record, puts text
        // into it.
        offsetEditText.setCursorVisible(false);
        offsetEditText.setFocusable(false);
        offsetEditText.setFocusableInTouchMode(false);
        // A recordId of -1, the default, means a new entry. Any other value creates a
        // returnedObject holding just that id, and every later save checks for this object to
        // choose between update and insert.
        recordId = getIntent().getIntExtra("recordId", -1);
        if(recordId != -1){
            returnedObject = new ReturnedObject();
            returnedObject.setId(recordId);
        }
        id = getIntent().getIntExtra("id", 0);
        projectCode = getIntent().getStringExtra("projectCode");
        pointId = getIntent().getIntExtra("pointId", -1);
        resultCode = getIntent().getIntExtra("resultCode", -1);
        recordType = getIntent().getIntExtra("recordType", 0);
        accDirName = getIntent().getStringExtra("accDirName");
        //定位
        getLocation();
        dbRockSoilYT = new DBBzdcRecordYT(helper);
        maxEndDeep = 0;

        // The next code number is one more than getRecordCodeNumber2 returns for the project. When
        // an existing record is found, it is replaced by that record's number.
        recordCodeNumber = dbRockSoilYT.getRecordCodeNumber2(projectId) + 1;
        maxEndDeep = dbRockSoilYT.getRecordMaxEndDeep2(projectId);
        // With no returnedObject this is a new entry: start depths cover the whole project and
        // type becomes 1.
        if(returnedObject == null){
            listStartDeep = dbRockSoilYT.getRecordStartDeeps(projectId);
            type = 1;
        }else{

            listStartDeep = dbRockSoilYT.getRecordStartDeeps2(returnedObject.getId(), projectId);
            rockSoilObject = dbRockSoilYT.getRecoedById(returnedObject.getId());
            // If no record comes back for the id, rockSoilObject stays null and type stays 0. The
            // offset is then cleared, and initSelect shows empty selectors, yet returnedObject
            // still routes saves to the update path.
            if(rockSoilObject!=null){

                // An existing record keeps its own code number, which is written back on save.
                recordCodeNumber = rockSoilObject.getRecordCodeNumber();
                codeEditText.setText(rockSoilObject.getCode());
                offsetEditText.setText(rockSoilObject.getOffset());

                // Once the record's isUpdata flag is non-zero, the stratum code becomes read-only
                // and its background is removed so it no longer looks editable.
                if(rockSoilObject.getIsUpdata() != 0){
                    codeEditText.setFocusable(false);
                    codeEditText.setFocusableInTouchMode(false);
                    codeEditText.setBackground(null);
                }
                type = 2;
            }

        }

        // The offset opens empty unless an existing record supplied one. The distance from each
        // successful location fix then replaces it.
        if (type != 2) {
            // Only an existing record's stored offset survives here; every other case starts blank
            // until the first successful fix.
            offsetEditText.setText("");
        }
        getLocation2();

        // With a navigation bar present, the bottom button bar gets a 115-pixel bottom margin so
        // it stays above the bar; layout params take pixels, not dp.
        if (NavigationBarUtil.hasNavigationBar(this)) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) bottom_layout_id.getLayoutParams();
            layoutParams.bottomMargin = 115;
            bottom_layout_id.setLayoutParams(layoutParams);
        }

        // initSelect runs first so the buttons show the loaded record or placeholders; initData
        // then registers the option lists the pickers offer.
        initSelect();
        initData();
    }

    /**
     * Makes sure rockSoilObject is never null before drawing. A fresh object has empty names, so
     * every button falls back to the placeholder.
     */
    private void initSelect() {
        if (rockSoilObject ==null){
            rockSoilObject = new RockSoilObject();
        }

        initButton(rockSoilObject);
    }

    /**
     * For each of the nine buttons, a name that is non-null, non-empty and not the placeholder
     * "请选择" is shown in dark #111111; anything else shows "请选择" in grey #a3a3a3. For example, an
     * empty colour name gives a grey "请选择" on st_colour. The save checks compare the naming
     * button's text with this same placeholder, so both spellings must stay identical.
     */
    public void initButton(RockSoilObject rockSoilObject) {
        if (rockSoilObject != null && rockSoilObject.getRsname() != null && rockSoilObject.getRsname().length() > 0 && !rockSoilObject.getRsname().equals("请选择")) {
            naming_of_rock_and_soil_button.setText(rockSoilObject.getRsname());
            naming_of_rock_and_soil_button.setTextColor(Color.parseColor("#111111"));
        } else {
            naming_of_rock_and_soil_button.setText("请选择");
            naming_of_rock_and_soil_button.setTextColor(Color.parseColor("#a3a3a3"));
        }
        if (rockSoilObject != null && rockSoilObject.getKwzcName() != null && rockSoilObject.getKwzcName().length() > 0 &&  !rockSoilObject.getKwzcName().equals("请选择")) {
            st_kwzc.setText(rockSoilObject.getKwzcName());
            st_kwzc.setTextColor(Color.parseColor("#111111"));
        } else {
            st_kwzc.setText("请选择");
            st_kwzc.setTextColor(Color.parseColor("#a3a3a3"));
        }
        if (rockSoilObject != null && rockSoilObject.getDensityName() != null && rockSoilObject.getDensityName().length() > 0 &&  !rockSoilObject.getDensityName().equals("请选择")) {
            st_density.setText(rockSoilObject.getDensityName());
            st_density.setTextColor(Color.parseColor("#111111"));
        } else {
            st_density.setText("请选择");
            st_density.setTextColor(Color.parseColor("#a3a3a3"));
        }
        if (rockSoilObject != null && rockSoilObject.getColourName() != null && rockSoilObject.getColourName().length() > 0 &&  !rockSoilObject.getColourName().equals("请选择")) {
            st_colour.setText(rockSoilObject.getColourName());
            st_colour.setTextColor(Color.parseColor("#111111"));
        } else {
            st_colour.setText("请选择");
            st_colour.setTextColor(Color.parseColor("#a3a3a3"));

        }

        if (rockSoilObject != null && rockSoilObject.getSdName() != null && rockSoilObject.getSdName().length() > 0 &&  !rockSoilObject.getSdName().equals("请选择")) {
            st_sd.setText(rockSoilObject.getSdName());
            st_sd.setTextColor(Color.parseColor("#111111"));
        } else {
            st_sd.setText("请选择");
            st_sd.setTextColor(Color.parseColor("#a3a3a3"));

        }

        if (rockSoilObject != null && rockSoilObject.getKlxzName() != null && rockSoilObject.getKlxzName().length() > 0 &&  !rockSoilObject.getKlxzName().equals("请选择")) {
            st_klxz.setText(rockSoilObject.getKlxzName());
            st_klxz.setTextColor(Color.parseColor("#111111"));
        } else {
            st_klxz.setText("请选择");
            st_klxz.setTextColor(Color.parseColor("#a3a3a3"));

        }
        if (rockSoilObject != null && rockSoilObject.getKljpName() != null && rockSoilObject.getKljpName().length() > 0 &&  !rockSoilObject.getKljpName().equals("请选择")) {
            st_kljp.setText(rockSoilObject.getKljpName());
            st_kljp.setTextColor(Color.parseColor("#111111"));
        } else {
            st_kljp.setText("请选择");
            st_kljp.setTextColor(Color.parseColor("#a3a3a3"));

        }

        if (rockSoilObject != null && rockSoilObject.getCausesName() != null && rockSoilObject.getCausesName().length() > 0 &&  !rockSoilObject.getCausesName().equals("请选择")) {
            geological_origin_button.setText(rockSoilObject.getCausesName());
            geological_origin_button.setTextColor(Color.parseColor("#111111"));
        } else {
            geological_origin_button.setText("请选择");
            geological_origin_button.setTextColor(Color.parseColor("#a3a3a3"));

        }

        if (rockSoilObject != null && rockSoilObject.getAgeName() != null && rockSoilObject.getAgeName().length() > 0 && !rockSoilObject.getAgeName().equals("请选择")) {
            geologic_age_button.setText(rockSoilObject.getAgeName());
            geologic_age_button.setTextColor(Color.parseColor("#111111"));
        } else {
            geologic_age_button.setText("请选择");
            geologic_age_button.setTextColor(Color.parseColor("#a3a3a3"));
        }

    }

    /**
     * Registers each picker's option labels under its ClassIficationEnum type and currentTemplate
     * through initDataList. Every type used by onClick and saveObject has a list here, and the
     * labels are the names later stored on the record.
     */
    private void initData() {
        String[] typeNames0 = {"粉砂","细砂","中砂","粗砂","砾砂"};
        initDataList(typeNames0, ClassIficationEnum.YTDM,currentTemplate);

        String[] typeNames1 = {"石英","云母","长石"};
        initDataList(typeNames1, ClassIficationEnum.KWZC,currentTemplate);


        String[] typeNames = {"松散","稍密","中密","密实"};
        initDataList(typeNames, ClassIficationEnum.MSD,currentTemplate);

        String[] typeNames2 = {"褐黄色", "褐色", "黄褐色", "黄色", "暗黄色", "浅黄色","灰褐色","棕褐色","灰色","深灰色","灰黑色","黑色","棕红色","灰白色","紫红色"};
        initDataList(typeNames2, ClassIficationEnum.COLOR,currentTemplate);


        // The last moisture option is a single combined label, so one selection can describe two
        // layers.
        String[] typeNames3 = {"稍湿","湿","很湿","饱和","上部稍湿，下部饱和"};
        initDataList(typeNames3, ClassIficationEnum.SD,currentTemplate);

        String[] typeNames4 = {"棱角形","次棱角形","圆形","亚圆形"};
        initDataList(typeNames4, ClassIficationEnum.KLXZ,currentTemplate);


        String[] typeNames5 = {"级配良好","级配一般","级配不良"};
        initDataList(typeNames5, ClassIficationEnum.KLJP,currentTemplate);

        String[] typeNames6 = {"冲积","洪积","坡积","风积","冰积","冰水沉积","冲洪积"};
        initDataList(typeNames6, ClassIficationEnum.DZCY,currentTemplate);

        String[] typeNames7 = {"第四系全新统","第四系上更新统","第四系中更新统","第四系下更新统"};
        initDataList(typeNames7, ClassIficationEnum.DZND,currentTemplate);
    }

    /**
     * Turns the button labels back into classification objects and copies each id and name onto
     * the record. The single-object lookup is used for exactly the three fields whose picker is
     * opened with false (naming, grading, age), and the plural lookup for the six opened with
     * true. A new field should keep the same pairing in both places.
     */
    private void saveObject(RockSoilObject rockSoilObject) {

        // Type "0" and the type name are set only when the classification text is non-empty; on
        // this screen it is always the fixed sand text.
        if(geotechnicalClassification!=null && geotechnicalClassification.getText() !=null && geotechnicalClassification.getText().length() > 0){
            rockSoilObject.setType(String.valueOf(0));
            rockSoilObject.setTypeName(geotechnicalClassification.getText().toString());
        }

        ClassIficationObject rss = getClassIficationObject(naming_of_rock_and_soil_button, ClassIficationEnum.YTDM,currentTemplate);
        ClassIficationObject kwzc = getClassIficationObjects(st_kwzc, ClassIficationEnum.KWZC,currentTemplate);
        ClassIficationObject colour = getClassIficationObjects(st_colour, ClassIficationEnum.COLOR,currentTemplate);
        ClassIficationObject kljp = getClassIficationObject(st_kljp, ClassIficationEnum.KLJP,currentTemplate);
        ClassIficationObject density = getClassIficationObjects(st_density, ClassIficationEnum.MSD,currentTemplate);
        ClassIficationObject klxz = getClassIficationObjects(st_klxz, ClassIficationEnum.KLXZ,currentTemplate);
        ClassIficationObject sd = getClassIficationObjects(st_sd, ClassIficationEnum.SD,currentTemplate);
        // 地质成因
        ClassIficationObject origin = getClassIficationObjects(geological_origin_button, ClassIficationEnum.DZCY,currentTemplate);
        // 地质年代
        ClassIficationObject age = getClassIficationObject(geologic_age_button, ClassIficationEnum.DZND,currentTemplate);

        // Ids are stored as strings through String.valueOf. Each lookup result is dereferenced
        // directly, so every lookup must return an object even when its button still shows the
        // placeholder.
        rockSoilObject.setRs(String.valueOf(rss.getId()));
        rockSoilObject.setRsname(rss.getName());
        rockSoilObject.setKwzc(String.valueOf(kwzc.getId()));
        rockSoilObject.setKwzcName(kwzc.getName());
        rockSoilObject.setColour(String.valueOf(colour.getId()));
        rockSoilObject.setColourName(colour.getName());

        rockSoilObject.setKljp(String.valueOf(kljp.getId()));
        rockSoilObject.setKljpName(kljp.getName());

        rockSoilObject.setDensity(String.valueOf(density.getId()));
        rockSoilObject.setDensityName(density.getName());

        rockSoilObject.setKlxz(String.valueOf(klxz.getId()));
        rockSoilObject.setKlxzName(klxz.getName());

        rockSoilObject.setSd(String.valueOf(sd.getId()));
        rockSoilObject.setSdName(sd.getName());
        // 地质成因
        rockSoilObject.setCauses(String.valueOf(origin.getId()));
        rockSoilObject.setCausesName(origin.getName());

        // 地质年代
        rockSoilObject.setAge(String.valueOf(age.getId()));
        rockSoilObject.setAgeName(age.getName());
    }

    /**
     * Replaces the location client so only one client sends updates to this activity. It uses
     * high-accuracy mode when a network is connected; otherwise it shows a toast and falls back to
     * device sensors. Any exception is printed and no updates start, so isGetLocation keeps its
     * previous value.
     */
    protected void getLocation2() {
        try {
            if (mlocationClient != null) {
                mlocationClient.stopLocation();
                mlocationClient.onDestroy();
            }
            // The activity itself is the listener, so each fix arrives at onLocationChanged.
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            if(NetworkUtils.isNetworkConnected(this)){
                //设置为高精度定位模式
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            }else{
                Toast.makeText(this, "网络异常，GPS定位中", Toast.LENGTH_SHORT).show();
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Device_Sensors);
            }
            //设置定位间隔
            mLocationOption.setInterval(2000);

            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // An error code of 0 means a usable fix. It sets isGetLocation, and the coordinates are
        // stored in the inherited fields that each save copies onto the record.
        if (location != null) {
            if (location.getErrorCode() == 0) {
                isGetLocation = true;
                location.getLocationType();//获取当前定位结果来源
                location.getLatitude();//获取纬度
                location.getLongitude();//获取经度
                location.getAccuracy();//获取精度信息
                System.out.println("amapLocation==>" + location.getLatitude() + "<===>" + location.getLongitude());
                longitude = location.getLongitude();
                latitude = location.getLatitude();

                // The reference point is looked up by pointId converted to a string. Its stored
                // latitude and longitude are parsed with Double.valueOf, which throws
                // NumberFormatException if the text is not numeric.
                DBPointEntity dbPointById = DBInitBasicsData.dbPoint.getPointById(String.valueOf(pointId));


                // When the point is not found, the distance stays 0, so the field reads "0.00 m".
                double distance = 0;
                if(dbPointById!=null){
                    distance = getDistance(Double.valueOf(dbPointById.getLatitude()), Double.valueOf(dbPointById.getLongitude()), latitude, longitude);
                }
                // The pattern always gives two decimals and no grouping: 12.3456 shows as "12.35
                // m", 0.5 as "0.50 m" and 1234567.891 as "1234567.89 m".
                DecimalFormat decimalFormat=new DecimalFormat("######0.00");//格式化小数，不足的补0
                offsetEditText.setText(decimalFormat.format(distance) + " m");
            } else {
                // A failed fix clears isGetLocation, so an update save keeps the stored
                // coordinates instead of the last ones. The offset text is left as it was.
                isGetLocation = false;
                Log.e("AmapError", "location Error, ErrCode:"
                        + location.getErrorCode() + ", errInfo:"
                        + location.getErrorInfo());
            }
        }

    }

    /**
     * Each selector passes its prompt, option type, template, a flag, the button to fill and a
     * request code to onClickButton. Request codes 100–106, 200 and 201 match the branches in
     * onActivityResult that write the choice back onto the same button. The last argument is 1
     * only for grading and 0 for every other field.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.geologic_age_button:
                onClickButton(this,"请选择地质年代",ClassIficationEnum.DZND,currentTemplate,false,geologic_age_button,201,0);
                break;

            case R.id.geological_origin_button:
                onClickButton(this,"请选择地质成因",ClassIficationEnum.DZCY,currentTemplate,true,geological_origin_button,200,0);
                break;

            case R.id.naming_of_rock_and_soil_button:
                onClickButton(this,"请选择岩土定名",ClassIficationEnum.YTDM,currentTemplate,false,naming_of_rock_and_soil_button,100,0);
                break;
            case R.id.st_colour:
                onClickButton(this,"请选择颜色",ClassIficationEnum.COLOR,currentTemplate,true,st_colour,103,0);
                break;

            case R.id.st_density:
                onClickButton(this,"请选择密实度",ClassIficationEnum.MSD,currentTemplate,true,st_density,102,0);
                break;
            case R.id.st_kljp:
                onClickButton(this,"请选择颗粒级配",ClassIficationEnum.KLJP,currentTemplate,false,st_kljp,106,1);
                break;

            case R.id.st_klxz:
                onClickButton(this,"请选择颗粒形状",ClassIficationEnum.KLXZ,currentTemplate,true,st_klxz,105,0);
                break;

            case R.id.st_kwzc:
                onClickButton(this,"请选择矿物组成",ClassIficationEnum.KWZC,currentTemplate,true,st_kwzc,101,0);
                break;

            case R.id.st_sd:
                onClickButton(this,"请选择湿度",ClassIficationEnum.SD,currentTemplate,true,st_sd,104,0);
                break;
        }

    }

    //子下拉框条目选择监听
    AdapterView.OnItemSelectedListener spinnerListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            int sid = parent.getId();

        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };



    /**
     * Handles the title, template, photo and both save buttons; each save path validates the form
     * before writing.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        public void onClick(View v) {
            List<RockSoilObject> list ;
            switch (v.getId()) {

                case R.id.button2:
                    // 模板
                    list = dbRockSoilYT.getRockSoilYTListByUserId(userId,pointId,currentTemplate);
                    if(list != null && list.size() > 0){
                        rockSoilObject = list.get(list.size()-1);
                        rockSoilObject.setRecordId(0);
                        rockSoilObject.setDescription("");
                        if( rockSoilObject.getFiles()!=null && rockSoilObject.getFiles().size() > 0){
                            rockSoilObject.getFiles().clear();
                        }
                    }else{
                        return;
                    }
                    // Only the buttons are redrawn; codes, offset and edit mode are unaffected.
                    initButton(rockSoilObject);
                    break;
                case R.id.save_as_template:
                  // The template name is read from the shared preference "MBVALUE". Existing
                  // template entries for this user and template are fetched so a duplicate name
                  // can be rejected before insert.
                  List<ClassIficationObject> mbList2 = dbClassIfication.getClassIficationObjectListByUserIdAndType(userId, ClassIficationEnum.STMB+"",currentTemplate);

                    String inputStr = (String)SharedPreferencesUtils.getParam(getApplicationContext(), "MBVALUE", "");

                    // A missing or empty name stops here with a prompt, so every later use of
                    // inputStr in this case has a non-empty value.
                    if(inputStr ==null || inputStr.length() <=0 ){
                        Toast.makeText(BzdcSandActivity.this,"请自定义模板",Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if(mbList2!=null && mbList2.size() > 0){

                        int isCz = 0;

                        // Exact, case-sensitive name match: with stored names "A" and "B", an
                        // input of "B" sets isCz and shows "模板已存在", while "b" is inserted.
                        for(int i = 0; i < mbList2.size();i++){
                            ClassIficationObject obj = mbList2.get(i);
                            if(obj.getName().equals( inputStr)){
                                isCz = 1;
                                break;
                            }
                        }
                        if(isCz == 1){
                            Toast.makeText(BzdcSandActivity.this,"模板已存在",Toast.LENGTH_SHORT).show();
                            return;
                        }else{

                            if(inputStr!=null && inputStr.length() > 0){
                                ClassIficationObject obj = new ClassIficationObject();
                                obj.setUserId(userId);
                                obj.setName(inputStr);

                                obj.setType(ClassIficationEnum.STMB+"");
                                obj.setTemplate(currentTemplate);

                                // A row id above 0 counts as success; 0 or a negative value shows
                                // the failure toast.
                                long yId = dbClassIfication.addClassIfication(obj);

                                if(yId > 0){
                                    Toast.makeText(BzdcSandActivity.this,"保存模板成功",Toast.LENGTH_SHORT).show();
                                }else{
                                    Toast.makeText(BzdcSandActivity.this,"保存模板失败",Toast.LENGTH_SHORT).show();
                                }
                            }

                        }

                    }else{

                        // With no existing templates, no duplicate check is needed, and the entry
                        // is inserted the same way as in the other branch.
                        ClassIficationObject obj = new ClassIficationObject();
                        obj.setUserId(userId);
                        obj.setName(inputStr);

                        obj.setType(ClassIficationEnum.STMB+"");
                        obj.setTemplate(currentTemplate);

                        long yId = dbClassIfication.addClassIfication(obj);

                        if(yId > 0){
                            Toast.makeText(BzdcSandActivity.this,"保存模板成功",Toast.LENGTH_SHORT).show();
                        }else{
                            Toast.makeText(BzdcSandActivity.this,"保存模板失败",Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                case R.id.button3: {
                    // Both save paths need a stratum code and a chosen name before anything is
                    // written; the fast-click check runs only after both checks pass.
                    if(TextUtils.isEmpty(codeEditText.getText().toString())){
                        Toast.makeText(context, "地层编号不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if(!(naming_of_rock_and_soil_button!=null && naming_of_rock_and_soil_button.getText()!=null && naming_of_rock_and_soil_button.getText().length() >0 && !naming_of_rock_and_soil_button.getText().equals("请选择"))){
                        Toast.makeText(context, "岩土定名不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (OnClickUtils.isFastClick()) {
                        return;
                    }

                    // A new object is always built here, shadowing the field, so the loaded record
                    // is not changed in memory by this save.
                    RockSoilObject rockSoilObject = new RockSoilObject();
                    rockSoilObject.setCode(codeEditText.getText().toString());
                    rockSoilObject.setOffset(offsetEditText.getText().toString());

                    rockSoilObject.setLongitude(String.valueOf(longitude));
                    rockSoilObject.setLatitude(String.valueOf(latitude));
                    rockSoilObject.setUserId(userId);
                    rockSoilObject.setPoint(pointId);



                    saveObject(rockSoilObject);

                    rockSoilObject.setRecordCodeNumber(recordCodeNumber);
                    rockSoilObject.setIsUpdata(0);
                    rockSoilObject.setDeleteFlag(0);
                    rockSoilObject.setTemplate(currentTemplate);
                    rockSoilObject.setIsTemplate(0);
                    rockSoilObject.setRecordYTType(currentTemplate);

                    rockSoilObject.setProjectCode(projectCode);
                    rockSoilObject.setProjectId(projectId);

                    // An update reuses the stored record's id, recordId and saveTime. Its isUpdata
                    // becomes 2 if the stored value was 1 or 2 and 0 otherwise; for example, a
                    // stored 1 becomes 2, and a stored 0 stays 0.
                    if(returnedObject !=null){
                        rockSoilObject.setId(returnedObject.getId());

                        RockSoilObject rockSoilObject2 = dbRockSoilYT.getRecoedById(returnedObject.getId());
                        if(rockSoilObject2.getIsUpdata() == 1){
                            rockSoilObject.setIsUpdata(2);
                        }else if(rockSoilObject2.getIsUpdata() == 2){

                            rockSoilObject.setIsUpdata(2);
                        }else{
                            rockSoilObject.setIsUpdata(0);
                        }

                        rockSoilObject.setRecordId(rockSoilObject2.getRecordId());
                        rockSoilObject.setSaveTime(rockSoilObject2.getSaveTime());
                        if (!isGetLocation) {
                            // Without a current fix, the stored coordinates are kept.
                            rockSoilObject.setLongitude(rockSoilObject2.getLongitude());
                            rockSoilObject.setLatitude(rockSoilObject2.getLatitude());
                        }
                        // Only updateTime moves to now; saveTime keeps the stored value.
                        rockSoilObject.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        dbRockSoilYT.updateRockSoilObject(rockSoilObject);
                        Toast.makeText(getApplicationContext(),"修改成功",Toast.LENGTH_SHORT).show();
                    }else{
                        // A new record gets the current time for both saveTime and updateTime.
                        rockSoilObject.setSaveTime(DateUtils.initFormatter(5).format(new Date()));
                        rockSoilObject.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));
                        dbRockSoilYT.addRockSoilYT(rockSoilObject);
                        Toast.makeText(context, "新增成功", Toast.LENGTH_SHORT).show();
                    }

                    // Resets to new-entry mode: the next save inserts, the code number is
                    // recomputed after this write, and depth data is reloaded.
                    recordId = -1;
                    returnedObject = null;
                    dbRockSoilYT = new DBBzdcRecordYT(helper);
                    recordCodeNumber = dbRockSoilYT.getRecordCodeNumber2(projectId) + 1;
                    maxEndDeep = 0;
                    maxEndDeep = dbRockSoilYT.getRecordMaxEndDeep2(projectId);
                    listStartDeep = dbRockSoilYT.getRecordStartDeeps(projectId);

                    type = 1;
                    // initSelect redraws from the rockSoilObject field, not from the record just
                    // built. The buttons therefore show the loaded record, the template copy, or
                    // placeholders rather than the values just saved.
                    initSelect();
                    // Location restarts and the offset is blanked; the next successful fix fills
                    // it again.
                    getLocation2();
                    offsetEditText.setText("");
                    Intent intent = new Intent();
                    intent.putExtra("resultCode", resultCode);
                    // The result is set but the screen stays open, so the caller receives it when
                    // the activity later finishes.
                    setResult(RESULT_OK, intent);

                    // The next entry takes its own stratum code.
                    codeEditText.setText("");
                    // The code field is cleared and made editable again, even if the record just
                    // saved had been locked as uploaded.
                    codeEditText.clearFocus();
                    codeEditText.setFocusable(true);
                    codeEditText.setFocusableInTouchMode(true);
                    break;
                }
                case R.id.save_button:
                    if(TextUtils.isEmpty(codeEditText.getText().toString())){
                        Toast.makeText(context, "地层编号不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if(!(naming_of_rock_and_soil_button!=null && naming_of_rock_and_soil_button.getText()!=null && naming_of_rock_and_soil_button.getText().length() >0 && !naming_of_rock_and_soil_button.getText().equals("请选择"))){
                        Toast.makeText(context, "岩土定名不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (OnClickUtils.isFastClick()) {
                        return;
                    }

                    // The edit branch writes into the rockSoilObject field and also attaches the
                    // accessory images and videos. The new-entry branch below attaches no files.
                    if(returnedObject!=null){
                        // 修改
                        rockSoilObject.setCode(codeEditText.getText().toString());
                        rockSoilObject.setOffset(offsetEditText.getText().toString());
                        rockSoilObject.setLongitude(String.valueOf(longitude));
                        rockSoilObject.setLatitude(String.valueOf(latitude));
                        rockSoilObject.setUserId(userId);
                        rockSoilObject.setPoint(pointId);

                        saveObject(rockSoilObject);

                        // In edit mode, recordCodeNumber was set from the loaded record, so the
                        // record keeps its number.
                        rockSoilObject.setRecordCodeNumber(recordCodeNumber);
                        rockSoilObject.setDeleteFlag(0);
                        rockSoilObject.setTemplate(currentTemplate);
                        rockSoilObject.setIsTemplate(0);
                        rockSoilObject.setRecordYTType(currentTemplate);

                        rockSoilObject.files.addAll(Commons.accessory.getImages());
                        rockSoilObject.files.addAll(Commons.accessory.getVideos());
                        rockSoilObject.setProjectCode(projectCode);
                        rockSoilObject.setProjectId(projectId);

                        rockSoilObject.setId(returnedObject.getId());
                        RockSoilObject rockSoilObject2 = dbRockSoilYT.getRecoedById(returnedObject.getId());
                        // Same isUpdata mapping as button3: a stored 1 or 2 becomes 2, and
                        // anything else becomes 0.
                        if(rockSoilObject2.getIsUpdata() == 1){
                            rockSoilObject.setIsUpdata(2);
                        }else if(rockSoilObject2.getIsUpdata() == 2){
                            rockSoilObject.setIsUpdata(2);
                        }else{
                            rockSoilObject.setIsUpdata(0);
                        }

                        rockSoilObject.setRecordId(rockSoilObject2.getRecordId());
                        rockSoilObject.setSaveTime(rockSoilObject2.getSaveTime());
                        // Without a current fix, the stored coordinates replace the initial
                        // longitude and latitude.
                        if (!isGetLocation) {
                            rockSoilObject.setLongitude(rockSoilObject2.getLongitude());
                            rockSoilObject.setLatitude(rockSoilObject2.getLatitude());
                        }
                        rockSoilObject.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        dbRockSoilYT.updateRockSoilObject(rockSoilObject);
                        Toast.makeText(getApplicationContext(),"修改成功",Toast.LENGTH_SHORT).show();

                    } else{
                        // 新增
                        RockSoilObject rockSoilObject = new RockSoilObject();

                        rockSoilObject.setCode(codeEditText.getText().toString());
                        rockSoilObject.setOffset(offsetEditText.getText().toString());

                        rockSoilObject.setLongitude(String.valueOf(longitude));
                        rockSoilObject.setLatitude(String.valueOf(latitude));
                        rockSoilObject.setUserId(userId);
                        rockSoilObject.setPoint(pointId);

                        saveObject(rockSoilObject);

                        rockSoilObject.setRecordCodeNumber(recordCodeNumber);
                        rockSoilObject.setDeleteFlag(0);
                        rockSoilObject.setTemplate(currentTemplate);
                        rockSoilObject.setIsTemplate(0);
                        rockSoilObject.setRecordYTType(currentTemplate);
                        rockSoilObject.setProjectCode(projectCode);
                        rockSoilObject.setProjectId(projectId);

                        String code = codeEditText.getText().toString();

                        rockSoilObject.setIsUpdata(0);
                        rockSoilObject.setSaveTime(DateUtils.initFormatter(5).format(new Date()));
                        rockSoilObject.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));
                        dbRockSoilYT.addRockSoilYT(rockSoilObject);
                        Toast.makeText(context, "新增成功", Toast.LENGTH_SHORT).show();

                    }

                    // After either branch, the result is set and the screen closes.
                    Intent intent = new Intent();
                    intent.putExtra("resultCode", resultCode);
                    setResult(RESULT_OK, intent);
                    finish() ;

                    break;

                // The title, temporary and back buttons all close without saving and without
                // setting a result.
                case R.id.titleView:
                    finish() ;
                    break;

                case R.id.temporary_button:
                    finish() ;
                    break;
                case R.id.title_left_button:

                    finish() ;

                    break;


                case R.id.title_right_button:
                    // Opens the photo screen with request code 309. fatherId is sent only while an
                    // existing record id is held, so after a button3 save no fatherId is passed.
                    Intent intent1 = new Intent(BzdcSandActivity.this, PhotographActivity.class);
                    intent1.putExtra("fatherType",recordType);
                    if(recordId!=-1){
                        intent1.putExtra("fatherId",recordId);
                    }
                    intent1.putExtra("pointId",pointId);
                    startActivityForResult(intent1, 309);

                    break;

                default:
                    break;
            }

        }
    };


    /**
     * Each request code maps to one selector button. A non-empty "value" extra replaces the label
     * in dark text, while null data or an empty value leaves the button unchanged. saveObject
     * later resolves whatever label is shown.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results from the photo screen change nothing on this form.
        if (requestCode == 309) {
            if (resultCode == 903) {
            }
        }else if(requestCode == 100){
            if(data!=null && data.getStringExtra("value")!=null && data.getStringExtra("value").length() > 0){
                naming_of_rock_and_soil_button.setText(data.getStringExtra("value"));
                naming_of_rock_and_soil_button.setTextColor(Color.parseColor("#111111"));
            }

        }else if(requestCode == 101){
            if(data!=null && data.getStringExtra("value")!=null && data.getStringExtra("value").length() > 0){
                st_kwzc.setText(data.getStringExtra("value"));
                st_kwzc.setTextColor(Color.parseColor("#111111"));
            }
        }else if(requestCode == 102){
            if(data!=null && data.getStringExtra("value")!=null && data.getStringExtra("value").length() > 0){

                st_density.setText(data.getStringExtra("value"));
                st_density.setTextColor(Color.parseColor("#111111"));
            }
        }else if(requestCode == 103){
            if(data!=null && data.getStringExtra("value")!=null && data.getStringExtra("value").length() > 0){

                st_colour.setText(data.getStringExtra("value"));
                st_colour.setTextColor(Color.parseColor("#111111"));
            }
        }else if(requestCode == 104){
            if(data!=null && data.getStringExtra("value")!=null && data.getStringExtra("value").length() > 0){

                st_sd.setText(data.getStringExtra("value"));
                st_sd.setTextColor(Color.parseColor("#111111"));
            }
        }else if(requestCode == 105){
            if(data!=null && data.getStringExtra("value")!=null && data.getStringExtra("value").length() > 0){

                st_klxz.setText(data.getStringExtra("value"));
                st_klxz.setTextColor(Color.parseColor("#111111"));
            }
        }else if(requestCode == 106){
            if(data!=null && data.getStringExtra("value")!=null && data.getStringExtra("value").length() > 0){
                st_kljp.setText(data.getStringExtra("value"));
                st_kljp.setTextColor(Color.parseColor("#111111"));
            }
        }else if(requestCode == 200){

            if(data!=null && data.getStringExtra("value")!=null && data.getStringExtra("value").length() > 0){
                geological_origin_button.setText(data.getStringExtra("value"));
                geological_origin_button.setTextColor(Color.parseColor("#111111"));
            }
        }else if(requestCode == 201){

            if(data!=null && data.getStringExtra("value")!=null && data.getStringExtra("value").length() > 0){

                geologic_age_button.setText(data.getStringExtra("value"));
                geologic_age_button.setTextColor(Color.parseColor("#111111"));
            }
        }

    }


}
