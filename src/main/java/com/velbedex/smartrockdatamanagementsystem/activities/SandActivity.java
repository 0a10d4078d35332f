/*
 * Collects and saves one sand-soil layer record at a survey point: a depth range, a linked stratum
 * number, a set of chosen soil properties, a free-text description, a GPS offset and photo and
 * video attachments. onCreate wires the views and reads the launching intent, then either prepares
 * a new record or loads an existing record and its attachments into the shared Commons.accessory
 * holder. A new record gets the next YT code and starts at the deepest recorded end depth. Picker
 * buttons open selection screens, whose results come back through onActivityResult into the button
 * texts, and saveObject later turns those texts back into classification ids and names. The two
 * save buttons share the same validation and attachment copying; one resets the form for the next
 * layer and the other returns to the caller, while a location client keeps the offset field
 * current.
 */
package com.velbedex.smartrockdatamanagementsystem.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.velbedex.smartrockdatamanagementsystem.R;
import com.velbedex.smartrockdatamanagementsystem.adapter.MyGridViewAdapter;
import com.velbedex.smartrockdatamanagementsystem.common.Commons;
import com.velbedex.smartrockdatamanagementsystem.db.DBClassIfication;
import com.velbedex.smartrockdatamanagementsystem.db.DBInitBasicsData;
import com.velbedex.smartrockdatamanagementsystem.db.DBRecordYT;
import com.velbedex.smartrockdatamanagementsystem.entity.ClassIficationObject;
import com.velbedex.smartrockdatamanagementsystem.entity.DBAccessoryEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.DBPointEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.ReturnedObject;
import com.velbedex.smartrockdatamanagementsystem.entity.RockSoilObject;
import com.velbedex.smartrockdatamanagementsystem.myview.MyEditText;
import com.velbedex.smartrockdatamanagementsystem.myview.MyGridView;
import com.velbedex.smartrockdatamanagementsystem.utils.ClassIficationEnum;
import com.velbedex.smartrockdatamanagementsystem.utils.DateUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.FileUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.NavigationBarUtil;
import com.velbedex.smartrockdatamanagementsystem.utils.NetworkUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.OnClickUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.RandomNumberUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.SharedPreferencesUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

//岩土定名中的砂土
public class SandActivity extends BasicActivity implements View.OnClickListener {

    private ImageView returnButton, photographButton;
    /**
     * Picker buttons hold the chosen value as their text. The grey placeholder texts 请选择 and 选择并关联
     * mean nothing is chosen, and validation, saveObject, initButton and initButton2 compare
     * against those exact strings, so a placeholder cannot be changed in one place only. button2,
     * button3, sure, temp and saveTemplate are action buttons handled by the listener field.
     */
    private Button button2, button_record_number, naming_of_rock_and_soil_button, geological_origin_button, geologic_age_button, st_kwzc, st_colour, st_kljp, st_density, st_klxz, st_sd, temp, sure, saveTemplate, button3;
    private Context context;
    /**
     * codeEditText and offsetEditText are made non-focusable in onCreate, so their text only ever
     * comes from code: the record code from the next number or the loaded record, and the offset
     * from onLocationChanged. The two depth fields are limited to two decimals by text watchers.
     */
    private EditText offsetEditText, end_deep_edittext, codeEditText, start_deep_edittext, geotechnicalClassification;
    private Spinner template;
    /**
     * rockSoilObject is the record loaded for editing, or a blank or copied record used to fill
     * the pickers. initSelect makes it non-null before initData3, the spinner listener and the 确定
     * edit path dereference it.
     */
    private RockSoilObject rockSoilObject, rockSoilObject2;
    /**
     * Non-null only while an existing record is being edited, and it then carries only that
     * record's id. Both save paths test it to choose between update and insert, and
     * save-and-continue clears it so that the next save inserts.
     */
    private ReturnedObject returnedObject;
    private DBRecordYT dbRockSoilYT;
    private DBClassIfication dbClassIfication;
    /**
     * recordId is -1 for a new record and otherwise the id being edited. type is 1 for a new
     * record and 2 once an existing record has been loaded, and it stays 0 when a recordId was
     * given but no row came back. resultCode is only echoed back to the caller in setResult, and
     * recordType is only forwarded to the camera screen as fatherType.
     */
    private int id, type, projectId, recordId, pointId, recordType, resultCode;
    private String projectCode;

    private LinearLayout bottom_layout_id;
    private ConstraintLayout yt_bottom_layout_id;
    /**
     * Deepest end depth already recorded at this point, as returned by the role-dependent query. A
     * new record's start depth is prefilled from it through float-to-text concatenation, so 12.5
     * gives the text 12.5 and 0 gives 0.0.
     */
    public float maxEndDeep;
    /**
     * Depth intervals of existing records at this point that a new or edited interval must not
     * overlap. The two save paths parse each entry's start and end depth as floats while
     * validating.
     */
    public List<RockSoilObject> listStartDeep;

    private ConstraintLayout head;
    /**
     * Free-text description. The template spinner and initData3 receive it so that a saved
     * template can fill it, and both save paths store its text as the record's description.
     */
    private MyEditText soil_description;

    /**
     * Both adapters are built over the same Commons.accessory holder; the image grid's adapter
     * gets 0 and the video grid's adapter gets 1. After the holder changes they need
     * notifyDataSetChanged, and after init() they are rebuilt through initGridView.
     */
    private MyGridViewAdapter myGridViewAdapterImages;
    private MyGridViewAdapter myGridViewAdapterVideos;
    private MyGridView ivGv, videoGv;

    private String accDirName;//附件存储目录名

    /**
     * Filled through initData3 together with the template spinner; nothing else in this class
     * reads it.
     */
    List<ClassIficationObject> mbList = new ArrayList<>();
    /**
     * Template number passed unchanged to every classification lookup, picker, record query and
     * save in this class. It is stored on saved records as both template and recordYTType, and it
     * is never reassigned here.
     */
    private int currentTemplate = 10;

    /**
     * The order of steps matters here. Views are found and wired first, then intent extras are
     * read, then the next code number and depth limits are queried before the form is filled.
     * initSelect must run before initData3, because the last argument of that call dereferences
     * rockSoilObject, which is still null for a new record until initSelect creates it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideStatusBar(getWindow());
        super.setContentView(R.layout.activity_sand);
        head = (ConstraintLayout) findViewById(R.id.bolck_titlebar);
        TextView titleView = (TextView) head.findViewById(R.id.titleView);
        titleView.setText("岩土描述-砂土");
        titleView.setClickable(true);
        // Tapping the title, like the back arrow and the temp button, goes to the shared listener,
        // which finishes the screen without saving anything.
        titleView.setOnClickListener(listener);
        //头部拍照按钮
        Drawable d = getResources().getDrawable(R.mipmap.icon_photo);
        photographButton = (ImageView) head.findViewById(R.id.title_right_button);
        // The camera button is hidden, though its listener stays wired to open the camera under
        // request code 309.
        photographButton.setVisibility(View.GONE);
        photographButton.setImageDrawable(d);
        photographButton.setOnClickListener(listener);
        //返回按钮
        returnButton = (ImageView) head.findViewById(R.id.title_left_button);
        returnButton.setOnClickListener(listener);
        button2 = (Button) super.findViewById(R.id.button2);
        button2.setOnClickListener(listener);
        // projectId is only passed on to the stratum-link selection screen.
        projectId = this.getIntent().getIntExtra("projectId", 0);
        projectCode = this.getIntent().getStringExtra("projectCode");
        context = this.getApplicationContext();
        // Calls init() on the shared attachment holder before anything is added to it. Edit mode
        // then appends the record's stored images and videos, and both save paths read the holder
        // when they copy files.
        Commons.accessory.init();
        start_deep_edittext = (EditText) super.findViewById(R.id.start_deep_edittext);
        end_deep_edittext = (EditText) super.findViewById(R.id.end_deep_edittext);
        // Keeps at most two digits after the decimal point of the start depth. The same watcher is
        // repeated for the end depth below, and the two must stay alike because both values go
        // through the same parsing and overlap checks.
        start_deep_edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //最多保留两位小数
                String string = s.toString();
                int i = string.indexOf(".");
                // With no dot, or with the dot in first place, i is -1 or 0 and the text is left
                // alone, so a value such as .123 is not trimmed.
                if (i <= 0) {
                    return;
                }
                // Counts the digits after the dot. For 1.234, i is 1 and 5 - 1 - 1 = 3, so the
                // character at index 4 is deleted, leaving 1.23. Editing s inside afterTextChanged
                // calls the watcher again, so a pasted 1.23456 loses one digit per call until 1.23
                // remains.
                if ((string.length() - i - 1) > 2) {
                    s.delete(i + 3, i + 4);
                }
            }
        });
        end_deep_edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //最多保留两位小数
                String string = s.toString();
                int i = string.indexOf(".");
                if (i <= 0) {
                    return;
                }
                if ((string.length() - i - 1) > 2) {
                    s.delete(i + 3, i + 4);
                }
            }
        });
        geotechnicalClassification = (EditText) super.findViewById(R.id.geotechnicalClassification);
        // The classification field is fixed to 砂土 and cannot be focused. saveObject stores its
        // text as typeName, with type 0.
        geotechnicalClassification.setText("砂土");
        geotechnicalClassification.setFocusable(false);
        geotechnicalClassification.setFocusableInTouchMode(false);

        naming_of_rock_and_soil_button = (Button) super.findViewById(R.id.naming_of_rock_and_soil_button);
        // The property buttons use this activity's own onClick, which opens picker screens; the
        // action buttons further down use the separate listener field instead.
        naming_of_rock_and_soil_button.setOnClickListener(this);
        yt_bottom_layout_id = (ConstraintLayout) super.findViewById(R.id.yt_bottom_layout_id);

        button_record_number = (Button) super.findViewById(R.id.button_record_number);
        button_record_number.setOnClickListener(this);
        geological_origin_button = (Button) super.findViewById(R.id.geological_origin_button);
        geological_origin_button.setOnClickListener(this);
        geologic_age_button = (Button) super.findViewById(R.id.geologic_age_button);
        geologic_age_button.setOnClickListener(this);
        st_kwzc = (Button) super.findViewById(R.id.st_kwzc);
        st_kwzc.setOnClickListener(this);
        st_colour = (Button) super.findViewById(R.id.st_colour);
        st_colour.setOnClickListener(this);
        st_kljp = (Button) super.findViewById(R.id.st_kljp);
        st_kljp.setOnClickListener(this);
        st_density = (Button) super.findViewById(R.id.st_density);
        st_density.setOnClickListener(this);
        st_klxz = (Button) super.findViewById(R.id.st_klxz);
        st_klxz.setOnClickListener(this);
        st_sd = (Button) super.findViewById(R.id.st_sd);
        st_sd.setOnClickListener(this);

        codeEditText = (EditText) super.findViewById(R.id.record_number);
        offsetEditText = (EditText) super.findViewById(R.id.Offset_distance);

        button3 = (Button) super.findViewById(R.id.button3);
        button3.setOnClickListener(listener);

        //init_Spinner
        template = (Spinner) super.findViewById(R.id.template);
        template.setOnItemSelectedListener(spinnerListener);
        saveTemplate = (Button) yt_bottom_layout_id.findViewById(R.id.save_as_template);
        saveTemplate.setOnClickListener(listener);
        soil_description = (MyEditText) yt_bottom_layout_id.findViewById(R.id.soil_description);
        bottom_layout_id = (LinearLayout) super.findViewById(R.id.bottom_layout_id);
        sure = (Button) bottom_layout_id.findViewById(R.id.sure);
        sure.setOnClickListener(listener);
        temp = (Button) bottom_layout_id.findViewById(R.id.temp);
        temp.setOnClickListener(listener);
        dbClassIfication = new DBClassIfication(helper);
        // The record code is never typed. It is YT- plus the next number for a new record, or the
        // stored code when editing, and every branch below keeps the field non-focusable.
        codeEditText.setCursorVisible(false);
        codeEditText.setFocusable(false);
        codeEditText.setFocusableInTouchMode(false);

        offsetEditText.setCursorVisible(false);
        offsetEditText.setFocusable(false);
        offsetEditText.setFocusableInTouchMode(false);

        ivGv = findViewById(R.id.iv_gv);
        videoGv = findViewById(R.id.video_gv);

        // Tapping an entry in the image grid opens it full screen under request code 309, the same
        // code the camera uses. onActivityResult refreshes both grids only when result 903 comes
        // back under that code.
        ivGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //点击放大查看
                DBAccessoryEntity accessoryEntity = (DBAccessoryEntity) parent.getItemAtPosition(position);
                // This preview passes both the store path and the thumbnail path; the video grid's
                // preview below passes no thumbnail path.
                Intent intent = new Intent(SandActivity.this, ImageAndVideoFullscreen.class);
                intent.putExtra("path", accessoryEntity.getStorePath());
                intent.putExtra("thumbnailpath", accessoryEntity.getThumbnailPath());
                intent.putExtra("type", accessoryEntity.getType());
                intent.putExtra("isSave", accessoryEntity.getIsSave());
                startActivityForResult(intent, 309);
            }
        });

        videoGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DBAccessoryEntity accessoryEntity = (DBAccessoryEntity) parent.getItemAtPosition(position);
                // An entry of type 3 opens the camera instead of a preview. fatherId is only sent
                // while an existing record is being edited, because recordId is -1 for a new
                // record and after save-and-continue.
                if (accessoryEntity != null && accessoryEntity.getType() == 3) {
                    Intent intent = new Intent(SandActivity.this, PhotographActivity.class);//跳到拍摄页面
                    intent.putExtra("fatherType", recordType);
                    if (recordId != -1) {
                        intent.putExtra("fatherId", recordId);
                    }
                    intent.putExtra("pointId", pointId);
                    startActivityForResult(intent, 309);
                } else {
                    //点击放大查看
                    Intent intent = new Intent(SandActivity.this, ImageAndVideoFullscreen.class);
                    intent.putExtra("path", accessoryEntity.getStorePath());
                    intent.putExtra("type", accessoryEntity.getType());
                    intent.putExtra("isSave", accessoryEntity.getIsSave());
                    startActivityForResult(intent, 309);
                }
            }
        });

        // A recordId extra other than -1 switches the screen to edit mode. returnedObject then
        // carries only the id, and the record itself is loaded further down.
        if ((recordId = getIntent().getIntExtra("recordId", -1)) != -1) {
            returnedObject = new ReturnedObject();
            returnedObject.setId(recordId);
        }
        id = getIntent().getIntExtra("id", 0);
        projectCode = getIntent().getStringExtra("projectCode");
        // pointId defaults to -1 when the caller sends none. Every record, depth and location
        // lookup here is scoped to it.
        pointId = getIntent().getIntExtra("pointId", -1);
        resultCode = getIntent().getIntExtra("resultCode", -1);
        // recordType is only forwarded to the camera as fatherType. Attachments saved by this
        // screen are tagged with Commons.FATHER_TYPE[2] instead.
        recordType = getIntent().getIntExtra("recordType", 0);
        accDirName = getIntent().getStringExtra("accDirName");
        // getLocation2 is called again further down, and it stops and destroys whatever client
        // mlocationClient holds before it starts its own.
        getLocation();
        dbRockSoilYT = new DBRecordYT(helper);
        maxEndDeep = 0;

        // The role decides the scope of numbering. For isRoleXMFZL, the next code number and the
        // deepest end depth come from queries that take only the point id; otherwise the queries
        // also take userId. For example, a query result of 3 makes the new code YT-4.
        if (super.isRoleXMFZL()) {
            recordCodeNumber = dbRockSoilYT.getRecordCodeNumber2(pointId) + 1;
            maxEndDeep = dbRockSoilYT.getRecordMaxEndDeep2(pointId);
        } else {
            recordCodeNumber = dbRockSoilYT.getRecordCodeNumber(userId, pointId) + 1;
            maxEndDeep = dbRockSoilYT.getRecordMaxEndDeep(userId, pointId);
        }

        if (returnedObject == null) {
            // The overlap list for a new record is queried with userId and pointId in both roles.
            listStartDeep = dbRockSoilYT.getRecordStartDeeps(userId, pointId);
            type = 1;
            // A new record starts where the deepest recorded layer ends, so consecutive new layers
            // chain without gaps.
            start_deep_edittext.setText("" + maxEndDeep);
            codeEditText.setText("YT-" + recordCodeNumber);
            codeEditText.setCursorVisible(false);
            codeEditText.setFocusable(false);
            codeEditText.setFocusableInTouchMode(false);
        } else {
            // When editing, the overlap query also receives the record's own id, and the stored
            // record then fills every field of the form.
            listStartDeep = dbRockSoilYT.getRecordStartDeeps(returnedObject.getId(), userId, pointId);
            rockSoilObject = dbRockSoilYT.getRecoedById(returnedObject.getId());
            if (rockSoilObject != null) {
                // Editing keeps the record's own code and its own stored number.
                recordCodeNumber = rockSoilObject.getRecordCodeNumber();
                start_deep_edittext.setText(rockSoilObject.getStartDeep());
                end_deep_edittext.setText(rockSoilObject.getEndDeep());
                codeEditText.setText(rockSoilObject.getCode());
                offsetEditText.setText(rockSoilObject.getOffset());
                soil_description.setText(rockSoilObject.getDescription());
                codeEditText.setFocusable(false);
                codeEditText.setFocusableInTouchMode(false);
                type = 2;
                // Loads the record's stored images (ACCESSORY_TYPE[0]) and videos
                // (ACCESSORY_TYPE[1]) into the shared holder, which the grids display and both
                // save paths copy. The file-copy loops in the save paths only process entries
                // whose id is 0.
                List<DBAccessoryEntity> dbAccessoryEntities = dbAccessory.getAccessoryByIdAndType(recordId, Commons.FATHER_TYPE[2], Commons.ACCESSORY_TYPE[0]);
                if (dbAccessoryEntities != null && dbAccessoryEntities.size() > 0) {
                    Commons.accessory.getImages().addAll(dbAccessoryEntities);
                }
                dbAccessoryEntities = dbAccessory.getAccessoryByIdAndType(recordId, Commons.FATHER_TYPE[2], Commons.ACCESSORY_TYPE[1]);
                if (dbAccessoryEntities != null && dbAccessoryEntities.size() > 0) {
                    Commons.accessory.getVideos().addAll(dbAccessoryEntities);
                }

                if (rockSoilObject.getIsUpdata() != 0) {
                    codeEditText.setCursorVisible(false);
                    codeEditText.setFocusable(false);
                    codeEditText.setFocusableInTouchMode(false);
                } else {
                    codeEditText.setCursorVisible(false);
                    codeEditText.setFocusable(false);
                    codeEditText.setFocusableInTouchMode(false);
                }
            }
        }
        // A new record's offset starts empty; an edited one keeps the offset just loaded. From
        // here on onLocationChanged fills it, with the distance from the latest fix.
        if (type != 2) {
            offsetEditText.setText("");
        }
        getLocation2();

        // The grids are built only after edit mode has filled Commons.accessory, so their first
        // layout already shows the loaded attachments.
        initGridView();
        // On devices with a navigation bar, the bottom button row is lifted by 115 pixels, since
        // layout margins are set in pixels.
        if (NavigationBarUtil.hasNavigationBar(this)) {
            final ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) bottom_layout_id.getLayoutParams();
            params.bottomMargin = 115;
            bottom_layout_id.setLayoutParams(params);
        }
        // initSelect fills the pickers and initData hands the built-in option lists over.
        // initData3 then receives the two fixed entries 清空... and 自定义 together with this user's
        // saved sand templates (ClassIficationEnum.STMB) and the template spinner.
        initSelect();
        initData();
        initData3(context, rockSoilObject, dbClassIfication.getClassIficationObjectListByUserIdAndType(userId, ClassIficationEnum.STMB + "", currentTemplate), type, mbList,
                new String[]{"清空...", "自定义"}, ClassIficationEnum.STMB, false, template, "", "", true, currentTemplate, soil_description, rockSoilObject.getDescription());
    }

    /**
     * Guarantees a non-null rockSoilObject, a blank one for a new record, and repaints every
     * picker from it. Save-and-continue calls it again, so the pickers return to whatever the
     * field holds, not to what was just saved.
     */
    private void initSelect() {
        if (rockSoilObject == null) {
            rockSoilObject = new RockSoilObject();
        }
        initButton(rockSoilObject);
    }

    /**
     * Paints each picker from a record. A non-empty value that is not the placeholder is shown in
     * dark text (#111111); anything else shows the placeholder in grey (#a3a3a3). The
     * record-number button shows levelCode here, while initButton2 shows a linked record's code.
     */
    public void initButton(RockSoilObject rockSoilObject) {
        // The record passed in must be non-null; initSelect and the copy button both pass one.
        if (rockSoilObject.getLevelCode() != null && rockSoilObject.getLevelCode().length() > 0 && !rockSoilObject.getLevelCode().equals("选择并关联")) {
            this.button_record_number.setText(rockSoilObject.getLevelCode());
            this.button_record_number.setTextColor(Color.parseColor("#111111"));
        } else {
            this.button_record_number.setText("选择并关联");
            this.button_record_number.setTextColor(Color.parseColor("#a3a3a3"));
        }
        if (rockSoilObject != null) {
            if (rockSoilObject.getRsname() != null && rockSoilObject.getRsname().length() > 0 && !rockSoilObject.getRsname().equals("请选择")) {
                this.naming_of_rock_and_soil_button.setText(rockSoilObject.getRsname());
                this.naming_of_rock_and_soil_button.setTextColor(Color.parseColor("#111111"));
            } else {
                this.naming_of_rock_and_soil_button.setText("请选择");
                this.naming_of_rock_and_soil_button.setTextColor(Color.parseColor("#a3a3a3"));
            }
        }
        if (rockSoilObject != null) {
            if (rockSoilObject.getKwzcName() != null && rockSoilObject.getKwzcName().length() > 0 && !rockSoilObject.getKwzcName().equals("请选择")) {
                this.st_kwzc.setText(rockSoilObject.getKwzcName());
                this.st_kwzc.setTextColor(Color.parseColor("#111111"));
            } else {
                this.st_kwzc.setText("请选择");
                this.st_kwzc.setTextColor(Color.parseColor("#a3a3a3"));
            }
        }
        if (rockSoilObject != null) {
            if (rockSoilObject.getDensityName() != null && rockSoilObject.getDensityName().length() > 0 && !rockSoilObject.getDensityName().equals("请选择")) {
                this.st_density.setText(rockSoilObject.getDensityName());
                this.st_density.setTextColor(Color.parseColor("#111111"));
            } else {
                this.st_density.setText("请选择");
                this.st_density.setTextColor(Color.parseColor("#a3a3a3"));
            }
        }
        if (rockSoilObject != null) {
            if (rockSoilObject.getColourName() != null && rockSoilObject.getColourName().length() > 0 && !rockSoilObject.getColourName().equals("请选择")) {
                this.st_colour.setText(rockSoilObject.getColourName());
                this.st_colour.setTextColor(Color.parseColor("#111111"));
            } else {
                this.st_colour.setText("请选择");
                this.st_colour.setTextColor(Color.parseColor("#a3a3a3"));
            }
        }
        if (rockSoilObject != null) {
            if (rockSoilObject.getSdName() != null && rockSoilObject.getSdName().length() > 0 && !rockSoilObject.getSdName().equals("请选择")) {
                this.st_sd.setText(rockSoilObject.getSdName());
                this.st_sd.setTextColor(Color.parseColor("#111111"));
            } else {
                this.st_sd.setText("请选择");
                this.st_sd.setTextColor(Color.parseColor("#a3a3a3"));
            }
        }
        if (rockSoilObject != null) {
            if (rockSoilObject.getKlxzName() != null && rockSoilObject.getKlxzName().length() > 0 && !rockSoilObject.getKlxzName().equals("请选择")) {
                this.st_klxz.setText(rockSoilObject.getKlxzName());
                this.st_klxz.setTextColor(Color.parseColor("#111111"));
            } else {
                this.st_klxz.setText("请选择");
                this.st_klxz.setTextColor(Color.parseColor("#a3a3a3"));
            }
        }
        if (rockSoilObject != null) {
            if (rockSoilObject.getKljpName() != null && rockSoilObject.getKljpName().length() > 0 && !rockSoilObject.getKljpName().equals("请选择")) {
                this.st_kljp.setText(rockSoilObject.getKljpName());
                this.st_kljp.setTextColor(Color.parseColor("#111111"));
            } else {
                this.st_kljp.setText("请选择");
                this.st_kljp.setTextColor(Color.parseColor("#a3a3a3"));
            }
        }
        if (rockSoilObject != null) {
            if (rockSoilObject.getCausesName() != null && rockSoilObject.getCausesName().length() > 0 && !rockSoilObject.getCausesName().equals("请选择")) {
                this.geological_origin_button.setText(rockSoilObject.getCausesName());
                this.geological_origin_button.setTextColor(Color.parseColor("#111111"));
            } else {
                this.geological_origin_button.setText("请选择");
                this.geological_origin_button.setTextColor(Color.parseColor("#a3a3a3"));
            }
        }
        if (rockSoilObject != null) {
            if (rockSoilObject.getAgeName() != null && rockSoilObject.getAgeName().length() > 0 && !rockSoilObject.getAgeName().equals("请选择")) {
                this.geologic_age_button.setText(rockSoilObject.getAgeName());
                this.geologic_age_button.setTextColor(Color.parseColor("#111111"));
            } else {
                this.geologic_age_button.setText("请选择");
                this.geologic_age_button.setTextColor(Color.parseColor("#a3a3a3"));
            }
        }
    }

    /**
     * Hands each picker's built-in option list to initDataList, together with its category and the
     * template number. The categories match the ones onClick and saveObject use for the same
     * buttons, so a new picker needs an entry in all three places.
     */
    private void initData() {
        String[] strings = {"粉砂", "细砂", "中砂", "粗砂", "砾砂"};
        initDataList(strings, ClassIficationEnum.YTDM, currentTemplate);

        String[] strings1 = {"石英", "云母", "长石"};
        initDataList(strings1, ClassIficationEnum.KWZC, currentTemplate);

        String[] strings2 = {"松散", "稍密", "中密", "密实"};
        initDataList(strings2, ClassIficationEnum.MSD, currentTemplate);

        String[] strings3 = {"褐黄色", "褐色", "黄褐色", "黄色", "暗黄色", "浅黄色", "灰褐色", "棕褐色", "灰色", "深灰色", "灰黑色", "黑色", "棕红色", "灰白色", "紫红色"};
        initDataList(strings3, ClassIficationEnum.COLOR, currentTemplate);

        String[] strings4 = {"稍湿", "湿", "很湿", "饱和", "上部稍湿，下部饱和"};
        initDataList(strings4, ClassIficationEnum.SD, currentTemplate);

        String[] strings5 = {"棱角形", "次棱角形", "圆形", "亚圆形"};
        initDataList(strings5, ClassIficationEnum.KLXZ, currentTemplate);

        String[] strings6 = {"级配良好", "级配一般", "级配不良"};
        initDataList(strings6, ClassIficationEnum.KLJP, currentTemplate);

        String[] strings7 = {"冲积", "洪积", "坡积", "风积", "冰积", "冰水沉积", "冲洪积"};
        initDataList(strings7, ClassIficationEnum.DZCY, currentTemplate);

        String[] strings8 = {"第四系全新统", "第四系上更新统", "第四系中更新统", "第四系下更新统"};
        initDataList(strings8, ClassIficationEnum.DZND, currentTemplate);
    }

    /**
     * Builds fresh adapters over Commons.accessory. Save-and-continue calls it again after
     * resetting that holder.
     */
    private void initGridView() {
        myGridViewAdapterImages = new MyGridViewAdapter(this, 0, Commons.accessory);
        ivGv.setAdapter(myGridViewAdapterImages);

        myGridViewAdapterVideos = new MyGridViewAdapter(this, 1, Commons.accessory);
        videoGv.setAdapter(myGridViewAdapterVideos);
    }

    //保存至对象
    private void saveObject(RockSoilObject rockSoilObject) {
        // Placeholder text means no stratum was linked, and it is stored as an empty levelCode;
        // any other button text is stored as it stands.
        if (button_record_number.getText() != null && button_record_number.getText().length() > 0 && !button_record_number.getText().toString().equals("选择并关联")) {
            rockSoilObject.setLevelCode(button_record_number.getText().toString());
        } else {
            rockSoilObject.setLevelCode("");
        }

        // Only the fixed 砂土 text reaches this point, and it is stored with type 0 under that name.
        if (geotechnicalClassification != null && geotechnicalClassification.getText() != null && geotechnicalClassification.getText().length() > 0) {
            rockSoilObject.setType(String.valueOf(0));
            rockSoilObject.setTypeName(geotechnicalClassification.getText().toString());
        }

        // Each button text is turned back into a classification object by category and template.
        // The three single lookups (getClassIficationObject) are for exactly the buttons whose
        // onClick passes false to onClickButton. The others pass true and use
        // getClassIficationObjects, so the two must stay paired when a picker changes.
        ClassIficationObject RS = getClassIficationObject(naming_of_rock_and_soil_button, ClassIficationEnum.YTDM, currentTemplate);
        ClassIficationObject KWZC = getClassIficationObjects(st_kwzc, ClassIficationEnum.KWZC, currentTemplate);
        ClassIficationObject COLOR = getClassIficationObjects(st_colour, ClassIficationEnum.COLOR, currentTemplate);
        ClassIficationObject KLJP = getClassIficationObject(st_kljp, ClassIficationEnum.KLJP, currentTemplate);
        ClassIficationObject MSD = getClassIficationObjects(st_density, ClassIficationEnum.MSD, currentTemplate);
        ClassIficationObject KLXZ = getClassIficationObjects(st_klxz, ClassIficationEnum.KLXZ, currentTemplate);
        ClassIficationObject SD = getClassIficationObjects(st_sd, ClassIficationEnum.SD, currentTemplate);
        ClassIficationObject DZCY = getClassIficationObjects(geological_origin_button, ClassIficationEnum.DZCY, currentTemplate);
        ClassIficationObject DZND = getClassIficationObject(geologic_age_button, ClassIficationEnum.DZND, currentTemplate);

        // Stores both the id, as text, and the display name of every property. initButton and
        // initButton2 later read the names back through the Name getters.
        rockSoilObject.setRs(String.valueOf(RS.getId()));
        rockSoilObject.setRsname(RS.getName());
        rockSoilObject.setKwzc(String.valueOf(KWZC.getId()));
        rockSoilObject.setKwzcName(KWZC.getName());
        rockSoilObject.setColour(String.valueOf(COLOR.getId()));
        rockSoilObject.setColourName(COLOR.getName());
        rockSoilObject.setKljp(String.valueOf(KLJP.getId()));
        rockSoilObject.setKljpName(KLJP.getName());

        rockSoilObject.setDensity(String.valueOf(MSD.getId()));
        rockSoilObject.setDensityName(MSD.getName());
        rockSoilObject.setKlxz(String.valueOf(KLXZ.getId()));
        rockSoilObject.setKlxzName(KLXZ.getName());
        rockSoilObject.setSd(String.valueOf(SD.getId()));
        rockSoilObject.setSdName(SD.getName());
        rockSoilObject.setCauses(String.valueOf(DZCY.getId()));
        rockSoilObject.setCausesName(DZCY.getName());
        rockSoilObject.setAge(String.valueOf(DZND.getId()));
        rockSoilObject.setAgeName(DZND.getName());
    }

    //定位
    protected void getLocation2() {
        // Stops and destroys any client held in mlocationClient before creating a new one, so
        // repeated calls from onCreate and save-and-continue do not leave the previous client in
        // that field running. With a network connection it uses high-accuracy mode; without one it
        // shows a toast and falls back to device sensors only. A fix is requested every 2000 ms.
        try {
            if (mlocationClient != null) {
                mlocationClient.stopLocation();
                mlocationClient.onDestroy();
            }
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            mlocationClient.setLocationListener(this);

            if (NetworkUtils.isNetworkConnected(SandActivity.this)) {
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            } else {
                Toast.makeText(SandActivity.this, "网络异常，GPS定位中", Toast.LENGTH_SHORT).show();
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Device_Sensors);
            }

            //设置定位间隔,单位毫秒
            mLocationOption.setInterval(2000);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            //启动定位
            mlocationClient.startLocation();
        } catch (Exception e) {
            // Any failure while creating or starting the client is only printed, and the offset
            // field then keeps its current text.
            e.printStackTrace();
        }
    }

    /**
     * Each successful fix stores longitude and latitude for the next save, sets isGetLocation, and
     * writes the distance from the point's stored coordinates into the offset field. A failed fix
     * clears isGetLocation, so an edit save keeps the record's old coordinates. A null callback
     * changes nothing.
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                //可在其中解析amapLocation获取相应内容。
                isGetLocation = true;
                amapLocation.getLocationType();//获取当前定位结果来源
                amapLocation.getLatitude();//获取纬度
                amapLocation.getLongitude();//获取经度
                amapLocation.getAccuracy();//获取精度信息
                System.out.println("amapLocation==>" + amapLocation.getLatitude() + "<===>" + amapLocation.getLongitude());
                longitude = amapLocation.getLongitude();
                latitude = amapLocation.getLatitude();
                // The point is looked up again on every fix. If none is found, distance stays 0
                // and the field shows 0.00 m.
                DBPointEntity entity = DBInitBasicsData.dbPoint.getPointById(String.valueOf(pointId));
                double distance = 0;
                if (entity != null) {
                    distance = getDistance(Double.valueOf(entity.getLatitude()), Double.valueOf(entity.getLongitude()), latitude, longitude);
                }
                // Formats to two fixed decimals, so 3.5 becomes 3.50 and 0 becomes 0.00. This text
                // with its m suffix is what both save paths store as the record's offset.
                DecimalFormat df = new DecimalFormat("######0.00");

                offsetEditText.setText(df.format(distance) + " m");
            } else {
                isGetLocation = false;
                //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息
                Log.e("AmapError", "location Error, ErrCode:" + amapLocation.getErrorCode() + ", errInfo:" + amapLocation.getErrorInfo());
            }
        }
    }

    /**
     * Handles the picker buttons. Each passes a title, a category, the template number, a flag,
     * the button to fill and a request code (100 to 106, 200, 201) that onActivityResult maps back
     * to the same button, so the codes must stay in step.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_record_number://选择并关联
                // The stratum link opens a selection screen for this project and template. It
                // returns a whole record under request code 300, and initButton2 spreads that
                // record over all pickers.
                Intent intent = new Intent(this, Bzdc_CustomDialogActivity.class);
                intent.putExtra("title", "请选择要关联的地层编号");
                intent.putExtra("projectId", projectId);
                intent.putExtra("recordYTType", currentTemplate);
                intent.putExtra("returnResultCode", 300);
                startActivityForResult(intent, 300);
                break;
            case R.id.naming_of_rock_and_soil_button://岩土定名
                onClickButton(this, "请选择岩土定名", ClassIficationEnum.YTDM, currentTemplate, false, naming_of_rock_and_soil_button, 100, 0);
                break;
            case R.id.st_kwzc://矿物组成
                onClickButton(this, "请选择矿物组成", ClassIficationEnum.KWZC, currentTemplate, true, st_kwzc, 101, 0);
                break;
            case R.id.st_density://密实度
                onClickButton(this, "请选择密实度", ClassIficationEnum.MSD, currentTemplate, true, st_density, 102, 0);
                break;
            case R.id.st_colour://颜色
                onClickButton(this, "请选择颜色", ClassIficationEnum.COLOR, currentTemplate, true, st_colour, 103, 0);
                break;
            case R.id.st_sd://湿度
                onClickButton(this, "请选择湿度", ClassIficationEnum.SD, currentTemplate, true, st_sd, 104, 0);
                break;
            case R.id.st_klxz://颗粒形状
                onClickButton(this, "请选择颗粒形状", ClassIficationEnum.KLXZ, currentTemplate, true, st_klxz, 105, 0);
                break;
            case R.id.st_kljp://颗粒级配
                // Grading is the only picker that passes 1 as the last argument; the others pass
                // 0.
                onClickButton(this, "请选择颗粒级配", ClassIficationEnum.KLJP, currentTemplate, false, st_kljp, 106, 1);
                break;
            case R.id.geological_origin_button://地质成因
                onClickButton(this, "请选择地质成因", ClassIficationEnum.DZCY, currentTemplate, true, geological_origin_button, 200, 0);
                break;
            case R.id.geologic_age_button://地质年代
                onClickButton(this, "请选择地质年代", ClassIficationEnum.DZND, currentTemplate, false, geologic_age_button, 201, 0);
                break;
        }
    }

    /**
     * Results are routed by request code. A picker result only replaces the button text when a
     * non-empty value string is returned, so backing out of a picker leaves the previous choice.
     * Request 309 with result 903 is the camera or preview returning with changed attachments.
     */
    @Override
    protected void onActivityResult(int requestCode, final int resultCode, Intent data) {
        if (requestCode == 309 && resultCode == 903) {//拍照完的结果
            // Sorts the shared video list by ascending type, so types 3, 2 become 2, 3, and then
            // refreshes both grids. The image adapter's accessory is the same Commons.accessory
            // object, so sorting through it sorts the holder itself. If the other entries all have
            // a type below 3, the type-3 camera entry ends up last, which is the entry the save
            // loops leave out.
            myGridViewAdapterImages.accessory.getVideos().sort((o1, o2) -> Double.compare(o1.getType(), o2.getType()));
            myGridViewAdapterImages.notifyDataSetChanged();
            myGridViewAdapterVideos.notifyDataSetChanged();
        } else if (requestCode == 100) {//岩土定名
            if (data != null && data.getStringExtra("value") != null && data.getStringExtra("value").length() > 0) {
                naming_of_rock_and_soil_button.setText(data.getStringExtra("value"));
                naming_of_rock_and_soil_button.setTextColor(Color.parseColor("#111111"));
            }
        } else if (requestCode == 101) {//矿物组成
            if (data != null && data.getStringExtra("value") != null && data.getStringExtra("value").length() > 0) {
                st_kwzc.setText(data.getStringExtra("value"));
                st_kwzc.setTextColor(Color.parseColor("#111111"));
            }
        } else if (requestCode == 102) {//密实度
            if (data != null && data.getStringExtra("value") != null && data.getStringExtra("value").length() > 0) {
                st_density.setText(data.getStringExtra("value"));
                st_density.setTextColor(Color.parseColor("#111111"));
            }
        } else if (requestCode == 103) {//颜色
            if (data != null && data.getStringExtra("value") != null && data.getStringExtra("value").length() > 0) {
                st_colour.setText(data.getStringExtra("value"));
                st_colour.setTextColor(Color.parseColor("#111111"));
            }
        } else if (requestCode == 104) {//湿度
            if (data != null && data.getStringExtra("value") != null && data.getStringExtra("value").length() > 0) {
                st_sd.setText(data.getStringExtra("value"));
                st_sd.setTextColor(Color.parseColor("#111111"));
            }
        } else if (requestCode == 105) {//颗粒形状
            if (data != null && data.getStringExtra("value") != null && data.getStringExtra("value").length() > 0) {
                st_klxz.setText(data.getStringExtra("value"));
                st_klxz.setTextColor(Color.parseColor("#111111"));
            }
        } else if (requestCode == 106) {//颗粒级配
            if (data != null && data.getStringExtra("value") != null && data.getStringExtra("value").length() > 0) {
                st_kljp.setText(data.getStringExtra("value"));
                st_kljp.setTextColor(Color.parseColor("#111111"));
            }
        } else if (requestCode == 200) {//地质成因
            if (data != null && data.getStringExtra("value") != null && data.getStringExtra("value").length() > 0) {
                geological_origin_button.setText(data.getStringExtra("value"));
                geological_origin_button.setTextColor(Color.parseColor("#111111"));
            }
        } else if (requestCode == 201) {//地质年代
            if (data != null && data.getStringExtra("value") != null && data.getStringExtra("value").length() > 0) {
                geologic_age_button.setText(data.getStringExtra("value"));
                geologic_age_button.setTextColor(Color.parseColor("#111111"));
            }
        } else if (requestCode == 300) {
            if (data != null && data.getSerializableExtra("value") != null) {
                RockSoilObject value = (RockSoilObject) data.getSerializableExtra("value");
                initButton2(value);
            }
        }
    }

    /**
     * Paints the pickers the same way as initButton, except that the record-number button takes
     * the linked record's code rather than a levelCode.
     */
    public void initButton2(RockSoilObject rockSoilObject) {
        if (rockSoilObject.getCode() != null && rockSoilObject.getCode().length() > 0 && !rockSoilObject.getCode().equals("选择并关联")) {
            this.button_record_number.setText(rockSoilObject.getCode());
            this.button_record_number.setTextColor(Color.parseColor("#111111"));
        } else {
            this.button_record_number.setText("选择并关联");
            this.button_record_number.setTextColor(Color.parseColor("#a3a3a3"));
        }
        if (rockSoilObject != null) {
            if (rockSoilObject.getRsname() != null && rockSoilObject.getRsname().length() > 0 && !rockSoilObject.getRsname().equals("请选择")) {
                this.naming_of_rock_and_soil_button.setText(rockSoilObject.getRsname());
                this.naming_of_rock_and_soil_button.setTextColor(Color.parseColor("#111111"));
            } else {
                this.naming_of_rock_and_soil_button.setText("请选择");
                this.naming_of_rock_and_soil_button.setTextColor(Color.parseColor("#a3a3a3"));
            }
        }
        if (rockSoilObject != null) {
            if (rockSoilObject.getKwzcName() != null && rockSoilObject.getKwzcName().length() > 0 && !rockSoilObject.getKwzcName().equals("请选择")) {
                this.st_kwzc.setText(rockSoilObject.getKwzcName());
                this.st_kwzc.setTextColor(Color.parseColor("#111111"));
            } else {
                this.st_kwzc.setText("请选择");
                this.st_kwzc.setTextColor(Color.parseColor("#a3a3a3"));
            }
        }
        if (rockSoilObject != null) {
            if (rockSoilObject.getDensityName() != null && rockSoilObject.getDensityName().length() > 0 && !rockSoilObject.getDensityName().equals("请选择")) {
                this.st_density.setText(rockSoilObject.getDensityName());
                this.st_density.setTextColor(Color.parseColor("#111111"));
            } else {
                this.st_density.setText("请选择");
                this.st_density.setTextColor(Color.parseColor("#a3a3a3"));
            }
        }
        if (rockSoilObject != null) {
            if (rockSoilObject.getColourName() != null && rockSoilObject.getColourName().length() > 0 && !rockSoilObject.getColourName().equals("请选择")) {
                this.st_colour.setText(rockSoilObject.getColourName());
                this.st_colour.setTextColor(Color.parseColor("#111111"));
            } else {
                this.st_colour.setText("请选择");
                this.st_colour.setTextColor(Color.parseColor("#a3a3a3"));
            }
        }
        if (rockSoilObject != null) {
            if (rockSoilObject.getSdName() != null && rockSoilObject.getSdName().length() > 0 && !rockSoilObject.getSdName().equals("请选择")) {
                this.st_sd.setText(rockSoilObject.getSdName());
                this.st_sd.setTextColor(Color.parseColor("#111111"));
            } else {
                this.st_sd.setText("请选择");
                this.st_sd.setTextColor(Color.parseColor("#a3a3a3"));
            }
        }
        if (rockSoilObject != null) {
            if (rockSoilObject.getKlxzName() != null && rockSoilObject.getKlxzName().length() > 0 && !rockSoilObject.getKlxzName().equals("请选择")) {
                this.st_klxz.setText(rockSoilObject.getKlxzName());
                this.st_klxz.setTextColor(Color.parseColor("#111111"));
            } else {
                this.st_klxz.setText("请选择");
                this.st_klxz.setTextColor(Color.parseColor("#a3a3a3"));
            }
        }
        if (rockSoilObject != null) {
            if (rockSoilObject.getKljpName() != null && rockSoilObject.getKljpName().length() > 0 && !rockSoilObject.getKljpName().equals("请选择")) {
                this.st_kljp.setText(rockSoilObject.getKljpName());
                this.st_kljp.setTextColor(Color.parseColor("#111111"));
            } else {
                this.st_kljp.setText("请选择");
                this.st_kljp.setTextColor(Color.parseColor("#a3a3a3"));
            }
        }
        if (rockSoilObject != null) {
            if (rockSoilObject.getCausesName() != null && rockSoilObject.getCausesName().length() > 0 && !rockSoilObject.getCausesName().equals("请选择")) {
                this.geological_origin_button.setText(rockSoilObject.getCausesName());
                this.geological_origin_button.setTextColor(Color.parseColor("#111111"));
            } else {
                this.geological_origin_button.setText("请选择");
                this.geological_origin_button.setTextColor(Color.parseColor("#a3a3a3"));
            }
        }
        if (rockSoilObject != null) {
            if (rockSoilObject.getAgeName() != null && rockSoilObject.getAgeName().length() > 0 && !rockSoilObject.getAgeName().equals("请选择")) {
                this.geologic_age_button.setText(rockSoilObject.getAgeName());
                this.geologic_age_button.setTextColor(Color.parseColor("#111111"));
            } else {
                this.geologic_age_button.setText("请选择");
                this.geologic_age_button.setTextColor(Color.parseColor("#a3a3a3"));
            }
        }
    }

    /**
     * Handles the action buttons: copy the last record, save and continue, back, camera, save as
     * template, and save and finish. The two save paths share the same validation and differ in
     * whether the form is reset for the next layer or the screen closes.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.button2://复制最后一条记录的选项
                    // Copies the choices of the last record in the list returned for this user,
                    // point and template. The copy becomes the field rockSoilObject, so it also
                    // seeds later initSelect calls and the 确定 edit path. Depths and the record
                    // code are left as they are.
                    List<RockSoilObject> records = dbRockSoilYT.getRockSoilYTListByUserId(userId, pointId, currentTemplate);
                    if (records != null && records.size() > 0) {
                        rockSoilObject = records.get(records.size() - 1);
                        // recordId, description and files are cleared so that only the property
                        // choices carry over; the copy is not saved here.
                        rockSoilObject.setRecordId(0);
                        rockSoilObject.setDescription("");
                        if (rockSoilObject.getFiles() != null && rockSoilObject.getFiles().size() > 0) {
                            rockSoilObject.getFiles().clear();
                        }
                        initButton(rockSoilObject);
                    }
                    break;
                case R.id.button3:
                    // Validation runs in this order: a linked stratum, both depths present, both
                    // parseable as floats, end greater than start, and no overlap with existing
                    // intervals. Each failure shows a toast and returns without saving.
                    if (button_record_number.getText() == null || button_record_number.getText().length() <= 0 || button_record_number.getText().toString().equals("选择并关联")) {
                        Toast.makeText(context, "地层编号不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (start_deep_edittext.getText() == null || start_deep_edittext.getText().length() <= 0 || end_deep_edittext.getText() == null || end_deep_edittext.getText().length() <= 0) {
                        Toast.makeText(context, "深度不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        float start, end;
                        try {
                            start = Float.parseFloat(start_deep_edittext.getText().toString());
                            end = Float.parseFloat(end_deep_edittext.getText().toString());
                        } catch (NumberFormatException e) {
                            Toast.makeText(context, "深度格式不正确", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Written as !(end > start), so equal depths such as 3.0 to 3.0 are
                        // rejected, and so is a NaN parsed from the text NaN.
                        if (!(end > start)) {
                            Toast.makeText(context, "终止深度必须大于起始深度", Toast.LENGTH_LONG).show();
                            return;
                        }
                        //与已有记录的深度区间重叠
                        if (listStartDeep != null && listStartDeep.size() > 0) {
                            for (int i = 0; i < listStartDeep.size(); i++) {
                                RockSoilObject soilObject = listStartDeep.get(i);
                                float recoedEnd = Float.parseFloat(soilObject.getStartDeep());
                                // Two intervals overlap unless start >= old end or end <= old
                                // start. With an existing 2.0 to 5.0, a new 4.0 to 6.0 fails both
                                // tests and is rejected, while 5.0 to 7.0 has 5.0 >= 5.0 and is
                                // accepted, so layers may touch at a boundary. recoedEnd holds the
                                // existing record's start depth.
                                if (!(start >= Float.parseFloat(soilObject.getEndDeep())) && !(end <= recoedEnd)) {
                                    Toast.makeText(context, SandActivity.this.SDMessage, Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            }
                        }
                    }

                    // A soil name must be chosen before anything is saved.
                    if (naming_of_rock_and_soil_button == null || naming_of_rock_and_soil_button.getText() == null || naming_of_rock_and_soil_button.getText().length() <= 0 || naming_of_rock_and_soil_button.getText().equals("请选择")) {
                        Toast.makeText(context, "岩土定名不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        // The fast-click guard sits after validation, so a repeated tap inside its
                        // window returns without saving.
                        if (OnClickUtils.isFastClick()) {
                            return;
                        }
                        // A fresh object is built here, shadowing the field rockSoilObject. The
                        // field therefore keeps its earlier choices, and the form reset below
                        // repaints from them.
                        RockSoilObject rockSoilObject = new RockSoilObject();

                        rockSoilObject.setCode(codeEditText.getText().toString());
                        rockSoilObject.setStartDeep(start_deep_edittext.getText().toString());
                        rockSoilObject.setEndDeep(end_deep_edittext.getText().toString());
                        rockSoilObject.setOffset(offsetEditText.getText().toString());
                        rockSoilObject.setDescription(soil_description.getText().toString());
                        rockSoilObject.setLongitude(String.valueOf(longitude));
                        rockSoilObject.setLatitude(String.valueOf(latitude));
                        rockSoilObject.setUserId(userId);
                        rockSoilObject.setPoint(pointId);

                        //保存对象
                        saveObject(rockSoilObject);

                        // recordCodeNumber is the next number for a new record, or the record's
                        // own stored number when editing, as set in onCreate. isUpdata starts at 0
                        // and is overwritten from the stored record on update.
                        rockSoilObject.setRecordCodeNumber(recordCodeNumber);
                        rockSoilObject.setIsUpdata(0);
                        rockSoilObject.setDeleteFlag(0);
                        rockSoilObject.setTemplate(currentTemplate);
                        rockSoilObject.setIsTemplate(0);
                        rockSoilObject.setRecordYTType(currentTemplate);
                        // addAll puts the same entity objects from the shared holder into files,
                        // so the path changes made by the copy loops below are also seen through
                        // the saved record.
                        rockSoilObject.files.addAll(Commons.accessory.getImages());
                        rockSoilObject.files.addAll(Commons.accessory.getVideos());

                        String recordCode = codeEditText.getText().toString();
                        // Attachments go under BASEPATH plus /accDirName/userId_code, with IMAGES
                        // and VIDEOS subfolders. For example, accDirName A, user 7 and code YT-4
                        // give /A/7_YT-4. The paths stored on the entities leave out BASEPATH.
                        String storeDir = "/" + accDirName + "/" + userId + "_" + recordCode;

                        // 创建目录
                        FileUtils.creatDirectory(FileUtils.BASEPATH + storeDir);

                        FileUtils.creatDirectory(FileUtils.BASEPATH + storeDir + FileUtils.IMAGES);
                        FileUtils.creatDirectory(FileUtils.BASEPATH + storeDir + FileUtils.VIDEOS);

                        if (Commons.accessory.getImages() != null && Commons.accessory.getImages().size() > 0) {
                            for (int i = 0; i < Commons.accessory.getImages().size(); i++) {
                                //只保存尚未入库的附件
                                if (Commons.accessory.getImages().get(i).getId() == 0) {
                                    // The image is decoded from its thumbnail path and written out
                                    // as IMG_ plus the code plus a random number. The stored path
                                    // then points at that copy with a .JPEG suffix, and isSave,
                                    // point and father type are set on the entity.
                                    String fileName = "IMG_" + recordCode + "_" + RandomNumberUtils.generateNumber();
                                    FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getImages().get(i).getThumbnailPath()), FileUtils.BASEPATH + storeDir + FileUtils.IMAGES, fileName);
                                    Commons.accessory.getImages().get(i).setStorePath(storeDir + FileUtils.IMAGES + "/" + fileName + ".JPEG");
                                    Commons.accessory.getImages().get(i).setIsSave(1);
                                    Commons.accessory.getImages().get(i).setPoint(pointId);
                                    Commons.accessory.getImages().get(i).setFatherType(Commons.FATHER_TYPE[2]);
                                }
                            }
                        }

                        // The video loop stops before the last entry of the list, and it is
                        // skipped entirely when the list holds one entry or none.
                        if (Commons.accessory.getVideos() != null && Commons.accessory.getVideos().size() - 1 > 0) {
                            for (int i = 0; i < Commons.accessory.getVideos().size() - 1; i++) {
                                //只保存尚未入库的附件
                                if (Commons.accessory.getVideos().get(i).getId() == 0) {
                                    String fileName = "VIDEO_" + recordCode + "_" + RandomNumberUtils.generateNumber2();
                                    // The video is copied from its current store path before the
                                    // next step overwrites that path, so the two steps must stay
                                    // in this order. Its thumbnail is then saved under the same
                                    // base name, with a .JPEG path.
                                    FileUtils.saveVideo(Commons.accessory.getVideos().get(i).getStorePath(), FileUtils.BASEPATH + storeDir + FileUtils.VIDEOS, fileName);
                                    Commons.accessory.getVideos().get(i).setStorePath(storeDir + FileUtils.VIDEOS + "/" + fileName + ".mp4");

                                    FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getVideos().get(i).getThumbnailPath()), FileUtils.BASEPATH + storeDir + FileUtils.VIDEOS, fileName);
                                    Commons.accessory.getVideos().get(i).setThumbnailPath(storeDir + FileUtils.VIDEOS + "/" + fileName + ".JPEG");
                                    Commons.accessory.getVideos().get(i).setIsSave(1);
                                    Commons.accessory.getVideos().get(i).setPoint(pointId);
                                    Commons.accessory.getVideos().get(i).setFatherType(Commons.FATHER_TYPE[2]);
                                }
                            }
                        }

                        // Update path: keeps the stored record's recordId and save time, and maps
                        // the stored isUpdata so that 1 or 2 become 2 and anything else becomes 0.
                        // A record stored with 1 is therefore saved with 2.
                        if (returnedObject != null) {
                            rockSoilObject.setId(returnedObject.getId());
                            // Reads the stored row again to carry its recordId, save time,
                            // isUpdata and, without a current fix, its coordinates over to the
                            // update.
                            RockSoilObject record = dbRockSoilYT.getRecoedById(returnedObject.getId());//从数据库中查询出原始数据
                            if (record.getIsUpdata() == 1) {
                                rockSoilObject.setIsUpdata(2);
                            } else if (record.getIsUpdata() == 2) {
                                rockSoilObject.setIsUpdata(2);
                            } else {
                                rockSoilObject.setIsUpdata(0);
                            }

                            rockSoilObject.setRecordId(record.getRecordId());
                            rockSoilObject.setSaveTime(record.getSaveTime());//原始保存时间
                            if (!isGetLocation) {
                                // Without a current fix, the stored coordinates are kept.
                                rockSoilObject.setLongitude(record.getLongitude());
                                rockSoilObject.setLatitude(record.getLatitude());
                            }
                            // The update time is now, formatted with DateUtils.initFormatter(5);
                            // the save time was copied from the stored row above.
                            rockSoilObject.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));//修改时间

                            dbRockSoilYT.updateRockSoilObject(rockSoilObject);
                            Toast.makeText(getApplicationContext(), "修改成功", Toast.LENGTH_SHORT).show();
                        } else {
                            // Insert path: the save time and the update time are both set to now.
                            rockSoilObject.setSaveTime(DateUtils.initFormatter(5).format(new Date()));
                            rockSoilObject.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));
                            dbRockSoilYT.addRockSoilYT(rockSoilObject);
                            Toast.makeText(context, "新增成功", Toast.LENGTH_SHORT).show();
                        }

                        // Resets for the next layer. The attachment holder is re-initialised, and
                        // edit mode is left by setting recordId to -1 and returnedObject to null.
                        // The code number and the deepest end depth are queried again, so after
                        // saving 5.0 to 7.5 as the deepest layer the next start is 7.5, and the
                        // pickers are repainted from the field rockSoilObject.
                        Commons.accessory.init();
                        recordId = -1;
                        returnedObject = null;
                        dbRockSoilYT = new DBRecordYT(helper);
                        SandActivity.this.maxEndDeep = 0;
                        if (SandActivity.this.isRoleXMFZL()) {
                            SandActivity.this.recordCodeNumber = dbRockSoilYT.getRecordCodeNumber2(pointId) + 1;
                            SandActivity.this.maxEndDeep = dbRockSoilYT.getRecordMaxEndDeep2(pointId);
                        } else {
                            SandActivity.this.recordCodeNumber = dbRockSoilYT.getRecordCodeNumber(userId, pointId) + 1;
                            SandActivity.this.maxEndDeep = dbRockSoilYT.getRecordMaxEndDeep(userId, pointId);
                        }
                        // The overlap list is refreshed, so the layer just saved is checked
                        // against on the next save.
                        SandActivity.this.listStartDeep = dbRockSoilYT.getRecordStartDeeps(userId, pointId);
                        SandActivity.this.type = 1;
                        initSelect();
                        SandActivity.this.start_deep_edittext.setText("" + SandActivity.this.maxEndDeep);
                        SandActivity.this.codeEditText.setText("YT-" + SandActivity.this.recordCodeNumber);
                        // Location is restarted before the offset is cleared; the next fix then
                        // refills the offset for the new layer.
                        getLocation2();
                        offsetEditText.setText("");
                        SandActivity.this.initGridView();
                        end_deep_edittext.setText("");
                        soil_description.setText("");
                        // The result is set on every save-and-continue, but the screen stays open.
                        // The caller sees RESULT_OK with the resultCode extra only once this
                        // screen finishes.
                        Intent intent = new Intent();
                        intent.putExtra("resultCode", resultCode);
                        SandActivity.this.setResult(RESULT_OK, intent);

                        codeEditText.setCursorVisible(false);
                        codeEditText.setFocusable(false);
                        codeEditText.setFocusableInTouchMode(false);
                        // initSelect repainted the record-number button from the field, so it is
                        // reset to the placeholder here. The new layer needs its own stratum link
                        // before it can be saved.
                        button_record_number.setText("选择并关联");
                        button_record_number.setTextColor(Color.parseColor("#a3a3a3"));
                    }
                    break;
                // These three close the screen without saving; a result already set by
                // save-and-continue is still delivered.
                case R.id.title_left_button://返回
                case R.id.temp:
                case R.id.titleView://标题
                    SandActivity.this.finish();
                    break;
                case R.id.title_right_button://拍照
                    Intent intent = new Intent(SandActivity.this, PhotographActivity.class);//跳到拍摄页面
                    // Same camera launch as the video grid's type-3 entry: fatherId is sent only
                    // while editing, and request 309 lets onActivityResult refresh the grids.
                    intent.putExtra("fatherType", recordType);
                    if (recordId != -1) {
                        intent.putExtra("fatherId", recordId);
                    }
                    intent.putExtra("pointId", pointId);
                    startActivityForResult(intent, 309);
                    break;
                // Saves the template name kept in shared preferences under MBVALUE as a new sand
                // template for this user and template number. It stops when the name is empty or
                // already among the user's sand templates. Every branch ends in break, so this
                // case never runs on into 确定 below.
                case R.id.save_as_template://保存为模板
                    List<ClassIficationObject> objects = dbClassIfication.getClassIficationObjectListByUserIdAndType(userId, ClassIficationEnum.STMB + "", currentTemplate);
                    String name = (String) SharedPreferencesUtils.getParam(getApplicationContext(), "MBVALUE", "");
                    if (name == null || name.length() <= 0) {
                        Toast.makeText(SandActivity.this, "请自定义模板", Toast.LENGTH_SHORT).show();
                        break;
                    } else {
                        if (objects != null && objects.size() > 0) {
                            boolean isData = false;
                            for (int i = 0; i < objects.size(); i++) {
                                // An exact, case-sensitive name match; a name that differs only in
                                // spaces counts as new.
                                if (objects.get(i).getName().equals(name)) {
                                    isData = true;
                                    break;
                                }
                            }
                            if (isData == true) {
                                Toast.makeText(SandActivity.this, "模板已存在", Toast.LENGTH_SHORT).show();
                                break;
                            } else {
                                if (name != null && name.length() > 0) {
                                    ClassIficationObject clIObject = new ClassIficationObject();
                                    clIObject.setUserId(userId);
                                    clIObject.setName(name);
                                    clIObject.setType(ClassIficationEnum.STMB + "");
                                    clIObject.setTemplate(currentTemplate);
                                    // The new template object holds only user, name, type and
                                    // template number. A return value above 0 is taken as success,
                                    // and 0 or less shows the failure toast.
                                    long t = dbClassIfication.addClassIfication(clIObject);
                                    if (t > 0) {
                                        Toast.makeText(SandActivity.this, "保存模板成功", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(SandActivity.this, "保存模板失败", Toast.LENGTH_SHORT).show();
                                    }
                                }
                                break;
                            }
                        } else {
                            // With no saved templates yet, the name is added without a duplicate
                            // check.
                            ClassIficationObject clIObject = new ClassIficationObject();
                            clIObject.setUserId(userId);
                            clIObject.setName(name);
                            clIObject.setType(ClassIficationEnum.STMB + "");
                            clIObject.setTemplate(currentTemplate);
                            long t = dbClassIfication.addClassIfication(clIObject);
                            if (t > 0) {
                                Toast.makeText(SandActivity.this, "保存模板成功", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(SandActivity.this, "保存模板失败", Toast.LENGTH_SHORT).show();
                            }
                            break;
                        }
                    }
                // Save and finish. Validation repeats the save-and-continue checks; after saving,
                // the result is set and the screen closes, so no form reset is needed.
                case R.id.sure://确定
                    if (button_record_number.getText() == null || button_record_number.getText().length() <= 0 || button_record_number.getText().toString().equals("选择并关联")) {
                        Toast.makeText(context, "地层编号不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (start_deep_edittext.getText() == null || start_deep_edittext.getText().length() <= 0 || end_deep_edittext.getText() == null || end_deep_edittext.getText().length() <= 0) {
                        Toast.makeText(context, "深度不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        float start, end;
                        try {
                            start = Float.parseFloat(start_deep_edittext.getText().toString());
                            end = Float.parseFloat(end_deep_edittext.getText().toString());
                        } catch (NumberFormatException e) {
                            Toast.makeText(context, "深度格式不正确", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (!(end > start)) {
                            Toast.makeText(context, "终止深度必须大于起始深度", Toast.LENGTH_LONG).show();
                            return;
                        }
                        //与已有记录的深度区间重叠
                        if (listStartDeep != null && listStartDeep.size() > 0) {
                            for (int i = 0; i < listStartDeep.size(); i++) {
                                RockSoilObject soilObject = listStartDeep.get(i);
                                float recoedEnd = Float.parseFloat(soilObject.getStartDeep());
                                if (!(start >= Float.parseFloat(soilObject.getEndDeep())) && !(end <= recoedEnd)) {
                                    Toast.makeText(context, SandActivity.this.SDMessage, Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            }
                        }
                    }

                    if (naming_of_rock_and_soil_button == null || naming_of_rock_and_soil_button.getText() == null || naming_of_rock_and_soil_button.getText().length() <= 0 || naming_of_rock_and_soil_button.getText().equals("请选择")) {
                        Toast.makeText(context, "岩土定名不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        if (OnClickUtils.isFastClick()) {
                            return;
                        }
                        // The edit path reuses the field rockSoilObject, which initSelect
                        // guarantees is non-null, so properties the form does not set keep their
                        // loaded values. If the copy button was used first, the field is the
                        // copied record, and its id is replaced from returnedObject below.
                        if (SandActivity.this.returnedObject != null) {//修改
                            rockSoilObject.setCode(codeEditText.getText().toString());
                            rockSoilObject.setStartDeep(start_deep_edittext.getText().toString());
                            rockSoilObject.setEndDeep(end_deep_edittext.getText().toString());
                            rockSoilObject.setOffset(offsetEditText.getText().toString());
                            rockSoilObject.setDescription(soil_description.getText().toString());
                            rockSoilObject.setLongitude(String.valueOf(longitude));
                            rockSoilObject.setLatitude(String.valueOf(latitude));
                            rockSoilObject.setUserId(userId);
                            rockSoilObject.setPoint(pointId);

                            saveObject(rockSoilObject);

                            // recordCodeNumber is the record's own stored number here, loaded in
                            // onCreate.
                            rockSoilObject.setRecordCodeNumber(recordCodeNumber);
                            rockSoilObject.setDeleteFlag(0);
                            rockSoilObject.setTemplate(currentTemplate);
                            rockSoilObject.setIsTemplate(0);
                            rockSoilObject.setRecordYTType(currentTemplate);
                            // Attachments are copied the same way as in save and continue: only
                            // entries with id 0, images from their thumbnails, and videos without
                            // the last entry of the list.
                            rockSoilObject.files.addAll(Commons.accessory.getImages());
                            rockSoilObject.files.addAll(Commons.accessory.getVideos());

                            String recordCode = codeEditText.getText().toString();
                            String storeDir = "/" + accDirName + "/" + userId + "_" + recordCode;

                            // 创建目录
                            FileUtils.creatDirectory(FileUtils.BASEPATH + storeDir);

                            FileUtils.creatDirectory(FileUtils.BASEPATH + storeDir + FileUtils.IMAGES);
                            FileUtils.creatDirectory(FileUtils.BASEPATH + storeDir + FileUtils.VIDEOS);

                            if (Commons.accessory.getImages() != null && Commons.accessory.getImages().size() > 0) {
                                for (int i = 0; i < Commons.accessory.getImages().size(); i++) {
                                    if (Commons.accessory.getImages().get(i).getId() == 0) {
                                        String fileName = "IMG_" + recordCode + "_" + RandomNumberUtils.generateNumber();
                                        FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getImages().get(i).getThumbnailPath()), FileUtils.BASEPATH + storeDir + FileUtils.IMAGES, fileName);
                                        Commons.accessory.getImages().get(i).setStorePath(storeDir + FileUtils.IMAGES + "/" + fileName + ".JPEG");
                                        Commons.accessory.getImages().get(i).setIsSave(1);
                                        Commons.accessory.getImages().get(i).setPoint(pointId);
                                        Commons.accessory.getImages().get(i).setFatherType(Commons.FATHER_TYPE[2]);
                                    }
                                }
                            }

                            if (Commons.accessory.getVideos() != null && Commons.accessory.getVideos().size() - 1 > 0) {
                                for (int i = 0; i < Commons.accessory.getVideos().size() - 1; i++) {
                                    if (Commons.accessory.getVideos().get(i).getId() == 0) {
                                        String fileName = "VIDEO_" + recordCode + "_" + RandomNumberUtils.generateNumber2();
                                        FileUtils.saveVideo(Commons.accessory.getVideos().get(i).getStorePath(), FileUtils.BASEPATH + storeDir + FileUtils.VIDEOS, fileName);
                                        Commons.accessory.getVideos().get(i).setStorePath(storeDir + FileUtils.VIDEOS + "/" + fileName + ".mp4");
                                        FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getVideos().get(i).getThumbnailPath()), FileUtils.BASEPATH + storeDir + FileUtils.VIDEOS, fileName);
                                        Commons.accessory.getVideos().get(i).setThumbnailPath(storeDir + FileUtils.VIDEOS + "/" + fileName + ".JPEG");
                                        Commons.accessory.getVideos().get(i).setIsSave(1);
                                        Commons.accessory.getVideos().get(i).setPoint(pointId);
                                        Commons.accessory.getVideos().get(i).setFatherType(Commons.FATHER_TYPE[2]);
                                    }
                                }
                            }

                            // Applies the same isUpdata mapping as the save-and-continue update,
                            // and keeps the stored recordId, save time and, without a current fix,
                            // the stored coordinates.
                            rockSoilObject.setId(returnedObject.getId());
                            RockSoilObject record = dbRockSoilYT.getRecoedById(returnedObject.getId());
                            if (record.getIsUpdata() == 1) {
                                rockSoilObject.setIsUpdata(2);
                            } else if (record.getIsUpdata() == 2) {
                                rockSoilObject.setIsUpdata(2);
                            } else {
                                rockSoilObject.setIsUpdata(0);
                            }

                            rockSoilObject.setRecordId(record.getRecordId());
                            rockSoilObject.setSaveTime(record.getSaveTime());
                            if (!isGetLocation) {
                                rockSoilObject.setLongitude(record.getLongitude());
                                rockSoilObject.setLatitude(record.getLatitude());
                            }
                            rockSoilObject.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                            dbRockSoilYT.updateRockSoilObject(rockSoilObject);
                            Toast.makeText(getApplicationContext(), "修改成功", Toast.LENGTH_SHORT).show();
                        } else {//新增
                            // The insert path builds a fresh object, so nothing from the field
                            // rockSoilObject or a copied record is saved beyond what the buttons
                            // and fields show.
                            RockSoilObject soilObject = new RockSoilObject();
                            soilObject.setCode(codeEditText.getText().toString());
                            soilObject.setStartDeep(start_deep_edittext.getText().toString());
                            soilObject.setEndDeep(end_deep_edittext.getText().toString());
                            soilObject.setOffset(offsetEditText.getText().toString());
                            soilObject.setDescription(soil_description.getText().toString());
                            soilObject.setLongitude(String.valueOf(longitude));
                            soilObject.setLatitude(String.valueOf(latitude));
                            soilObject.setUserId(userId);
                            soilObject.setPoint(pointId);

                            saveObject(soilObject);
                            soilObject.setRecordCodeNumber(recordCodeNumber);
                            soilObject.setDeleteFlag(0);
                            soilObject.setTemplate(currentTemplate);
                            soilObject.setIsTemplate(0);
                            soilObject.setRecordYTType(currentTemplate);
                            soilObject.files.addAll(Commons.accessory.getImages());
                            soilObject.files.addAll(Commons.accessory.getVideos());

                            String recordCode = codeEditText.getText().toString();
                            String storeDir = "/" + accDirName + "/" + userId + "_" + recordCode;

                            // 创建目录
                            FileUtils.creatDirectory(FileUtils.BASEPATH + storeDir);

                            FileUtils.creatDirectory(FileUtils.BASEPATH + storeDir + FileUtils.IMAGES);
                            FileUtils.creatDirectory(FileUtils.BASEPATH + storeDir + FileUtils.VIDEOS);

                            if (Commons.accessory.getImages() != null && Commons.accessory.getImages().size() > 0) {
                                for (int i = 0; i < Commons.accessory.getImages().size(); i++) {
                                    if (Commons.accessory.getImages().get(i).getId() == 0) {
                                        String fileName = "IMG_" + recordCode + "_" + RandomNumberUtils.generateNumber();
                                        FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getImages().get(i).getThumbnailPath()), FileUtils.BASEPATH + storeDir + FileUtils.IMAGES, fileName);
                                        Commons.accessory.getImages().get(i).setStorePath(storeDir + FileUtils.IMAGES + "/" + fileName + ".JPEG");
                                        Commons.accessory.getImages().get(i).setIsSave(1);
                                        Commons.accessory.getImages().get(i).setPoint(pointId);
                                        Commons.accessory.getImages().get(i).setFatherType(Commons.FATHER_TYPE[2]);
                                    }
                                }
                            }

                            if (Commons.accessory.getVideos() != null && Commons.accessory.getVideos().size() - 1 > 0) {
                                for (int i = 0; i < Commons.accessory.getVideos().size() - 1; i++) {
                                    if (Commons.accessory.getVideos().get(i).getId() == 0) {
                                        String fileName = "VIDEO_" + recordCode + "_" + RandomNumberUtils.generateNumber2();
                                        FileUtils.saveVideo(Commons.accessory.getVideos().get(i).getStorePath(), FileUtils.BASEPATH + storeDir + FileUtils.VIDEOS, fileName);
                                        Commons.accessory.getVideos().get(i).setStorePath(storeDir + FileUtils.VIDEOS + "/" + fileName + ".mp4");
                                        FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getVideos().get(i).getThumbnailPath()), FileUtils.BASEPATH + storeDir + FileUtils.VIDEOS, fileName);
                                        Commons.accessory.getVideos().get(i).setThumbnailPath(storeDir + FileUtils.VIDEOS + "/" + fileName + ".JPEG");
                                        Commons.accessory.getVideos().get(i).setIsSave(1);
                                        Commons.accessory.getVideos().get(i).setPoint(pointId);
                                        Commons.accessory.getVideos().get(i).setFatherType(Commons.FATHER_TYPE[2]);
                                    }
                                }
                            }

                            // A new record is always stored with isUpdata 0.
                            soilObject.setIsUpdata(0);
                            soilObject.setSaveTime(DateUtils.initFormatter(5).format(new Date()));
                            soilObject.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));
                            dbRockSoilYT.addRockSoilYT(soilObject);
                            Toast.makeText(context, "新增成功", Toast.LENGTH_SHORT).show();
                        }
                        // Hands the resultCode from the launching intent back with RESULT_OK
                        // before the screen closes.
                        Intent intent2 = new Intent();
                        intent2.putExtra("resultCode", resultCode);
                        SandActivity.this.setResult(RESULT_OK, intent2);
                        SandActivity.this.finish();
                    }
                    break;
            }
        }
    };

    /**
     * Listener for the template spinner. It queries the sand templates again on every selection,
     * so the list it passes on includes templates saved since the screen opened.
     */
    AdapterView.OnItemSelectedListener spinnerListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            switch (parent.getId()) {
                case R.id.template:
                    // A Spinner also reports its initial selection once it is laid out, so this
                    // runs when the screen opens; onCreate fills the template list.
                    List<ClassIficationObject> objects = dbClassIfication.getClassIficationObjectListByUserIdAndType(userId, ClassIficationEnum.STMB + "", currentTemplate);
                    // Passes the current description as the last argument. This relies on
                    // initSelect having made rockSoilObject non-null before the spinner's first
                    // selection arrives.
                    cleanAndCustom3(template, view, position, MBMessage, soil_description, objects, currentTemplate, ClassIficationEnum.STMB, SandActivity.this.rockSoilObject.getDescription());
                    break;
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };
}
