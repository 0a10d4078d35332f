package com.velbedex.smartrockdatamanagementsystem.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import com.alibaba.fastjson.JSON;
import com.velbedex.smartrockdatamanagementsystem.R;
import com.velbedex.smartrockdatamanagementsystem.adapter.MyGridViewAdapter;
import com.velbedex.smartrockdatamanagementsystem.common.Commons;
import com.velbedex.smartrockdatamanagementsystem.db.DBCheckRecord;
import com.velbedex.smartrockdatamanagementsystem.entity.CheckRecordEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.CheckRecordReturnResult;
import com.velbedex.smartrockdatamanagementsystem.myview.MyEditText;
import com.velbedex.smartrockdatamanagementsystem.myview.MyGridView;

import okhttp3.MultipartBody;
import com.velbedex.smartrockdatamanagementsystem.entity.DBAccessoryEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.TitrationEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.UnTitrationEntity;
import java.util.List;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import java.math.BigDecimal;
import java.util.Calendar;
import android.view.inputmethod.EditorInfo;
import com.velbedex.smartrockdatamanagementsystem.interfaces.OnImputCompleteListener2;
import com.velbedex.smartrockdatamanagementsystem.utils.EditChangedListener2;
import android.text.InputType;
import android.annotation.SuppressLint;
import android.icu.text.DecimalFormat;
import android.app.DatePickerDialog;
import android.graphics.BitmapFactory;
import android.widget.DatePicker;
import com.velbedex.smartrockdatamanagementsystem.utils.DateUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.FileUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.HttpUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.NetworkUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.RandomNumberUtils;
import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import okhttp3.RequestBody;

/**
 * This screen shows a water quality analysis record stored on the device. assignment loads the
 * record by recordId and fills the header, fourteen rows of test fields and the attachment lists.
 * The activity is its own click listener.
 *
 * Water quality analysis form: finds the widgets by id, sets the initial
 * test date, attaches decimal-limiting text watchers and click handlers.
 *
 * Local water-quality worksheet with two sample rows. Each row derives consumption from burette
 * readings, then ion content from consumption and a shared coefficient. The two rows' ion contents
 * are averaged into one mean.
 *
 * Alkalinity worksheet for two parallel titration rows. Each row turns its readings into an ion
 * content, and the two results are averaged into mean_ion_content21.
 *
 * Screen that works out two parallel titration rows (41 and 42), each row's ion content, and the
 * mean of the two. Every derived TextView is recomputed from the current field text whenever an
 * input changes.
 *
 * Activity that turns two titration rows (readings, blank, sampling volume, reagent concentration)
 * into ion contents and their mean, using the molar mass of calcium carbonate.
 *
 * Two parallel titration rows, 61 and 62, share one reagent concentration and one calculation
 * coefficient; each row's ion content is its consumption times that coefficient, and their mean
 * feeds mg().
 *
 * Two-row local water quality sheet: rows 71 and 72 each turn their inputs into a consumption and
 * an ion content, and mean_ion_content71 shows the result. Both rows share reagent_concentration72
 * and calculation_coefficient71.
 *
 * 水质分析本地Activity
 *
 * Screen with two rows of numeric inputs. Every edit recomputes that row's derived fields and the
 * shared mean. The fields must be assigned before calculationrow91/92 run, or the setInputType
 * calls throw NullPointerException.
 *
 * Screen logic for rows 101 and 102. Each row derives a consumption and an ion content from its
 * typed fields, and both rows write one shared coefficient and one shared mean. Every derived
 * value is shown with two decimals and then read back from its TextView, so later steps always
 * work on the rounded text, not the raw float.
 *
 * Water-quality entry screen with four calculation rows; each row's calculationrowNNN method wires
 * its input fields so the row's mean ion content is recomputed on every edit.
 *
 * Screen for entering, saving and uploading one water quality record. It holds ten titration rows
 * and four non-titration rows. Field names end in the row number followed by a column digit. For
 * example, first_reading11 and first_reading12 are the first and second start readings of row 1,
 * and the rows numbered 111 to 141 are non-titration rows one to four.
 */
public class WaterQualityAnalysisLocalActivity extends BasicActivity implements View.OnClickListener {
    /**
     * Title bar container. The title, the photo button and the back button are looked up inside it
     * rather than in the whole layout.
     */
    private ConstraintLayout head;
    private ImageView returnButton, photographButton;
    private Button save_button, record_button, temporary_button, button2, button3, button6;
    /**
     * Used for toasts, the network check and the upload call.
     */
    private Context context;
    //水质分析
    private MyGridView ivGv, videoGv;
    /**
     * Grid adapters for attached images and videos. They are refreshed when the photo screen
     * returns.
     */
    private MyGridViewAdapter myGridViewAdapterImages, myGridViewAdapterVideos;
    /**
     * 检测编号
     *
     * 钻机编号
     *
     * Saved with setLx and restored from getLx.
     */
    private EditText detection_Number, test_date, ys, sample_number, snwd, snsd, lx, tmd, qysd, qysd2, water_sample_description, drill_number, note_taker, tester;
    /**
     * 摘要
     */
    private MyEditText description;
    private Spinner pre_service_state, post_use_state;
    private LinearLayout testdateDateRow, preservicestateRow, postusestateRow;

    /**
     * This holds the record returned by dbCheckRecord in assignment. The object created at the
     * start of that method is discarded once the lookup returns.
     *
     * 实体类
     */
    private CheckRecordEntity checkRecordEntity;
    private int projectId;
    private String projectCode;
    int requestCode;
    private int recordId;

    /**
     * Field names end in a row number followed by 1 or 2. For example, first_reading11 and
     * first_reading12 are the two entries of row 1. Rows 1 to 10 repeat the same set of fields.
     *
     * One reagent concentration field serves both rows. Its listeners, registered in both row
     * methods, recompute both rows on each edit.
     *
     * 滴定起点读数
     *
     * 滴定终点读数
     *
     * 仪器编号
     */
    private EditText sampling_volume11, sampling_volume12, first_reading11, first_reading12, final_reading11, final_reading12, reagent_concentration11, reagent_concentration12, blank_value11, blank_value12, remarks11, instrument_number11;
    private EditText sampling_volume21, sampling_volume22, first_reading21, first_reading22, final_reading21, final_reading22, reagent_concentration21, reagent_concentration22, blank_value21, blank_value22, remarks21, instrument_number21;
    /**
     * Titration rows 3 to 10 follow the same naming. The second digit group picks the first or
     * second measurement of the row.
     */
    private EditText sampling_volume31, sampling_volume32, first_reading31, first_reading32, final_reading31, final_reading32, reagent_concentration31, reagent_concentration32, blank_value31, blank_value32, remarks31, instrument_number31;
    private EditText sampling_volume41, sampling_volume42, first_reading41, first_reading42, final_reading41, final_reading42, reagent_concentration41, reagent_concentration42, blank_value41, blank_value42, remarks41, instrument_number41;
    private EditText sampling_volume51, sampling_volume52, first_reading51, first_reading52, final_reading51, final_reading52, reagent_concentration51, reagent_concentration52, blank_value51, blank_value52, remarks51, instrument_number51;
    //第六组
    private EditText sampling_volume61, sampling_volume62, first_reading61, first_reading62, final_reading61, final_reading62, reagent_concentration61, reagent_concentration62, blank_value61, blank_value62, remarks61, instrument_number61;
    /**
     * 第71行
     *
     * 第71行首次读数
     *
     * 最后读数
     *
     * 空白占比
     *
     * 第72行首次读数
     */
    private EditText sampling_volume71, sampling_volume72, first_reading71, first_reading72, final_reading71, final_reading72, reagent_concentration71, reagent_concentration72, blank_value71, blank_value72, remarks71, instrument_number71;
    private EditText sampling_volume81, sampling_volume82, first_reading81, first_reading82, final_reading81, final_reading82, reagent_concentration81, reagent_concentration82, blank_value81, blank_value82, remarks81, instrument_number81;
    private EditText sampling_volume91, sampling_volume92, first_reading91, first_reading92, final_reading91, final_reading92, reagent_concentration91, reagent_concentration92, blank_value91, blank_value92, remarks91, instrument_number91;
    /**
     * Widget names end in the row number followed by the measurement number. For example,
     * blank_value12 is row 1, second measurement, and blank_value101 is row 10, first measurement.
     * Rows 1 to 10 are titration rows with two measurements each; rows 11 to 14 are non-titration
     * rows with the single suffix 1.
     *
     * There is one instrument number per row for all fourteen rows, and every one of them is an
     * EditText.
     */
    private EditText sampling_volume101, sampling_volume102, first_reading101, first_reading102, final_reading101, final_reading102, reagent_concentration101, reagent_concentration102, blank_value101, blank_value102, remarks101, instrument_number101;
    /**
     * Calibration curve intercepts exist only for the non-titration rows 11 to 14. The ones for
     * rows 11 and 12 and b141 are EditText; a131, a141 and b131 are TextView and display the value
     * only.
     *
     * Rows 11 to 14 use calibration curve a and b values instead of first and final readings. Each
     * of these rows keeps one calculation coefficient and one instrument number.
     *
     * 校准曲线截距a
     *
     * 校准曲线截距b
     */
    private EditText sampling_volume111, measured_value_of_solution_to_be_measured111, measured_value_of_solution_to_be_measured112, calibration_curve_intercept_a111, calibration_curve_intercept_b111, test_method111, blank_value111, instrument_number111;
    private EditText sampling_volume121, measured_value_of_solution_to_be_measured121, measured_value_of_solution_to_be_measured122, calibration_curve_intercept_a121, calibration_curve_intercept_b121, test_method121, blank_value121, instrument_number121;
    private EditText sampling_volume131, measured_value_of_solution_to_be_measured131, measured_value_of_solution_to_be_measured132, test_method131, mean_ion_content131, instrument_number131;
    private EditText sampling_volume141, measured_value_of_solution_to_be_measured141, measured_value_of_solution_to_be_measured142, calibration_curve_intercept_b141, test_method141, instrument_number141;
    /**
     * In row 13 the a, b and blank values are TextViews, so they cannot be typed into. Row 14 has
     * no blank value field.
     *
     * In row three, b is a TextView. In rows one, two and four it is an editable field.
     */
    private TextView blank_value131, calibration_curve_intercept_a131, calibration_curve_intercept_b131, calibration_curve_intercept_a141;
    /**
     * There is one coefficient per row for all fourteen rows. Each is a TextView that shows the
     * value stored with the record.
     *
     * Both rows write and read this single coefficient field.
     */
    private TextView calculation_coefficient11, calculation_coefficient21, calculation_coefficient31, calculation_coefficient41, calculation_coefficient51, calculation_coefficient61, calculation_coefficient71, calculation_coefficient81, calculation_coefficient91, calculation_coefficient101, calculation_coefficient111, calculation_coefficient121, calculation_coefficient131, calculation_coefficient141;
    /**
     * There are two consumption values per titration row, twenty in all for rows 1 to 10. The
     * non-titration rows 11 to 14 have none.
     *
     * Consumption, calculation coefficient and ion content are TextViews, so they are shown rather
     * than typed. Each row has two consumption and two ion values but only one coefficient and one
     * instrument number.
     *
     * The coefficient and mean fields end in 11 but are written by both row methods.
     *
     * 消耗量
     */
    private TextView consumption11, consumption12, consumption21, consumption22, consumption31, consumption32, consumption41, consumption42, consumption51, consumption52, consumption61, consumption62, consumption71, consumption72, consumption81, consumption82, consumption91, consumption92, consumption101, consumption102;
    /**
     * There are two ion contents per titration row, one per measurement. The non-titration rows
     * carry only a mean ion content.
     *
     * 阴离子含量
     *
     * 离子含量
     */
    private TextView ion_containing_sun_king11, ion_containing_sun_king12, ion_containing_sun_king21, ion_containing_sun_king22, ion_containing_sun_king31, ion_containing_sun_king32, ion_containing_sun_king41, ion_containing_sun_king42, ion_containing_sun_king51, ion_containing_sun_king52, ion_containing_sun_king61, ion_containing_sun_king62, ion_containing_sun_king71, ion_containing_sun_king72, ion_containing_sun_king81, ion_containing_sun_king82, ion_containing_sun_king91, ion_containing_sun_king92, ion_containing_sun_king101, ion_containing_sun_king102;
    /**
     * 平均离子含量
     *
     * Holds the two-decimal average of rows 81 and 82; the listeners of both rows set it.
     */
    //第五组数据
    private TextView mean_ion_content11, mean_ion_content21, mean_ion_content31, mean_ion_content41, mean_ion_content51, mean_ion_content61, mean_ion_content71, mean_ion_content81, mean_ion_content91, mean_ion_content101, mean_ion_content111, mean_ion_content121, mean_ion_content141;
    /**
     * Fixed factor in coefficient = concentration * 22.0 * 1000 / sampling volume. For example,
     * 0.0100 and 50.00 give 0.01 * 22 * 1000 / 50 = 4.40.
     */
    float qsxco2 = (float) 22;
    /**
     * HCO3 factor used in the coefficient. Coefficient = reagent concentration × 61.02 × 1000 /
     * sampling volume; for example, 0.05 × 61.02 × 1000 / 100 = 30.51.
     */
    float hco3 = (float) 61.02;// HCO3相对分子质量
    float ci = (float) 35.45;// Cl
    float zyd = (float) 100.09;// CaCO3相对分子质量
    float ca = (float) 40.08;
    /**
     * Fixed factor in the coefficient formula: coefficient = concentration * mg * 1000 / sampling
     * volume.
     */
    float mg = (float) 24.30;// Mg相对分子质量

    /**
     * Every coefficient calculation multiplies by this factor.
     */
    float so4 = (float) 96;
    /**
     * Fixed factor in the calculation coefficient: coefficient = concentration × 30.01 × 1000 /
     * sampling volume.
     */
    float CO3 = (float) 30.01;
    /**
     * OH is a multiplier shared by both rows' coefficient formulas. Changing it changes every
     * coefficient, ion value and mean on the screen.
     */
    float OH = (float) 17.01;
    /**
     * 网络上传String和附件
     */
    private MultipartBody body;
    private MultipartBody.Builder builder;
    /**
     * This must be set before assignment runs, because the record lookup goes through it.
     *
     * Local store for check records. It reads the previous record, adds new ones and updates
     * edited ones.
     */
    private DBCheckRecord dbCheckRecord;
    /**
     * Runs on the thread that creates the activity (the main thread), so the UI calls inside it
     * are allowed. Messages other than what == 7 are ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            Bundle bundle = message.getData();
            String jsonString = bundle.getString("jsonString");
            System.out.println("get jsonString====>" + jsonString);
            if (message.what == 7) {
                // The reply carries either a SUCCESS record or a FAIL message. A non-null SUCCESS
                // is taken as success; otherwise FAIL is shown.
                CheckRecordReturnResult checkRecordReturnResult = JSON.parseObject(jsonString, CheckRecordReturnResult.class);
                if (checkRecordReturnResult.getSUCCESS()!=null){
                    CheckRecordEntity checkRecordEntity = checkRecordReturnResult.getSUCCESS();
                    // The server echoes the local row id back as appId, so it is used to look up
                    // the stored record. It is narrowed with intValue(), so appId must fit in an
                    // int.
                    CheckRecordEntity existCheckRecordEntity=dbCheckRecord.getRecoedById(checkRecordEntity.getAppId().intValue());
                    existCheckRecordEntity.setAppId(checkRecordEntity.getAppId());
                    // Keeps the local id equal to appId so updateEntity writes back to the same
                    // row.
                    existCheckRecordEntity.setId(checkRecordEntity.getAppId().intValue());
                    // The server's own id is stored separately as webId. Local id and server id
                    // are kept apart.
                    existCheckRecordEntity.setWebId((long) checkRecordEntity.getId());
                    // Flags the local row as uploaded.
                    existCheckRecordEntity.setIsUpdate(1);
                    existCheckRecordEntity.setFiles(null); // the row and its rows of readings only: its photos stay
                    dbCheckRecord.updateEntity(existCheckRecordEntity);
                    Toast.makeText(context, "上传成功", Toast.LENGTH_SHORT).show();
                    //当保存和上传成功时，本页面结束，并返回上一页
                    Intent intent = new Intent();
                    // The request code passed in is echoed back under "resultCode" so the caller
                    // can tell which screen returned.
                    intent.putExtra("resultCode", requestCode);
                    setResult(RESULT_OK, intent);
                    finish();
                }else {
                    Toast.makeText(context,checkRecordReturnResult.getFAIL(), Toast.LENGTH_SHORT).show();
                }

            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_water_quality_analysis_local);
        // Missing extras default to 0 for projectId and requestCode.
        projectId = getIntent().getIntExtra("projectId", 0);
        projectCode=getIntent().getStringExtra("projectCode");
        // A recordId of -1 (also the default when absent) means a new record. Any other value
        // loads the stored one below.
        recordId = getIntent().getIntExtra("recordId", -1);
        requestCode = getIntent().getIntExtra("requestCode", 0);
        // The application context is used for Toasts, so they do not hold a reference to this
        // activity.
        context = getApplicationContext();
        //水质分析
        initView();
        dbCheckRecord = new DBCheckRecord(helper);
        // Resets the shared accessory holder before a record is loaded or a new one starts. Both
        // grid adapters read from this same object.
        Commons.accessory.init();
        if (recordId!=-1){
            assignment();
        }else {
            initValue(1);
        }
        // Built after the record is loaded or defaulted, so the grids show the accessory state
        // left by assignment or initValue.
        initGridView();
        //计算各行结果
        calculationrow11();
        calculationrow12();
        calculationrow21();
        calculationrow22();
        calculationrow31();
        calculationrow32();
        calculationrow41();
        calculationrow42();
        calculationrow51();
        calculationrow52();
        calculationrow61();
        calculationrow62();
        calculationrow71();
        calculationrow72();
        calculationrow81();
        calculationrow82();
        calculationrow91();
        calculationrow92();
        calculationrow101();
        calculationrow102();
        calculationrow111();
        calculationrow121();
        calculationrow131();
        calculationrow141();
    }

    private void initGridView() {

        //图片
        myGridViewAdapterImages = new MyGridViewAdapter(this, 0, Commons.accessory);
        ivGv.setAdapter(myGridViewAdapterImages);
        //视频
        myGridViewAdapterVideos = new MyGridViewAdapter(this, 1, Commons.accessory);
        videoGv.setAdapter(myGridViewAdapterVideos);
    }

    AdapterView.OnItemSelectedListener spinnerListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // One listener serves both spinners and dispatches on the view id. Any other spinner
            // falls through and is ignored.
            int spinnerId = parent.getId();
            switch (spinnerId) {
                case R.id.pre_service_state:
                    // Both spinners use the same QYZMessage option source.
                    cleanAndCustom2(pre_service_state, view, position, QYZMessage);
                    break;
                case R.id.post_use_state:
                    cleanAndCustom2(post_use_state, view, position, QYZMessage);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };


    // Loads the saved check record into the form: header fields, the ten titration rows,
    // the four non-titration rows and the attached images and videos.
	private void assignment() {
	    // The new entity only carries recordId into the lookup and is then replaced by the record
	    // that comes back. Every getter below reads that returned object, so recordId must name a
	    // stored record; a null result throws NullPointerException at the first getter.
	    checkRecordEntity = new CheckRecordEntity();
        checkRecordEntity.setId(recordId);
        checkRecordEntity = dbCheckRecord.getRecoedById(checkRecordEntity.getId());
        assignment(checkRecordEntity);
        assignmentFiles();
    }

    /**
     * Fills the form from a check record. WaterQualityAnalysisActivity uses it for the record under check.
     */
    protected void assignment(CheckRecordEntity checkRecordEntity) {
        this.checkRecordEntity = checkRecordEntity;
        // This runs after the record is loaded and before any field is filled, so anything it
        // writes into the fields set below is overwritten by the stored values.
        initValue(1);

        detection_Number.setText(checkRecordEntity.getCheckCode());//检测编号
        sample_number.setText(checkRecordEntity.getSybh());//样品编号
        water_sample_description.setText(checkRecordEntity.getSyms());//试样描述
        tester.setText(checkRecordEntity.getSyr());
        note_taker.setText(checkRecordEntity.getJlrName());
        test_date.setText(checkRecordEntity.getSyrq());
        drill_number.setText(checkRecordEntity.getPoint());
        qysd.setText(checkRecordEntity.getQysd());
        // qysd2 takes getQysdjs, not a second getQysd value.
        qysd2.setText(checkRecordEntity.getQysdjs());
        snwd.setText(checkRecordEntity.getSnwd());
        snsd.setText(checkRecordEntity.getSnsd());
        ys.setText(checkRecordEntity.getYs());
        lx.setText(checkRecordEntity.getLx());
        tmd.setText(checkRecordEntity.getTmd());
        description.setText(checkRecordEntity.getJgfx());

        List<TitrationEntity> titrations = checkRecordEntity.getTitrations();
        // Rows are filled only when exactly ten titrations are stored. A null list, an empty list
        // or any other count leaves all ten rows as they were, with nothing partly filled. List
        // position is the row: index 0 fills the widgets ending in 11/12 and index 9 fills those
        // ending in 101/102, so the stored order must match the order on screen.
        if(titrations != null &&  titrations.size() == 10) {
            // Each branch repeats the same eighteen assignments for a different row, so a change
            // to one row's field mapping has to be made in all ten branches.
            for (int i = 0; i < titrations.size(); i++) {
                TitrationEntity titrationEntity = titrations.get(i);
                if(i == 0) {
                    sampling_volume11.setText(titrationEntity.getQytj1());
                    sampling_volume12.setText(titrationEntity.getQytj2());
                    // The reagent pair does not follow the 1/2 pattern of the other fields. The
                    // widget ending in 1 takes getSjndmc and the one ending in 2 takes getSjnd,
                    // rather than two values of the same kind.
                    reagent_concentration11.setText(titrationEntity.getSjndmc());
                    reagent_concentration12.setText(titrationEntity.getSjnd());
                    first_reading11.setText(titrationEntity.getCd1());
                    final_reading11.setText(titrationEntity.getZd1());
                    blank_value11.setText(titrationEntity.getKbz1());
                    first_reading12.setText(titrationEntity.getCd2());
                    final_reading12.setText(titrationEntity.getZd2());
                    blank_value12.setText(titrationEntity.getKbz2());
                    // Consumption and ion contents are TextViews and show the values as saved in
                    // the record. Nothing here recomputes them from the first and final readings
                    // or from the blank value.
                    consumption11.setText(titrationEntity.getXhl1());//消耗量本次
                    consumption12.setText(titrationEntity.getXhl2());//消耗量本次
                    calculation_coefficient11.setText(titrationEntity.getJsxs());//计算系数
                    ion_containing_sun_king11.setText(titrationEntity.getLzhl1());//离子（根）含量1
                    ion_containing_sun_king12.setText(titrationEntity.getLzhl2());//离子（根）含量2
                    mean_ion_content11.setText(titrationEntity.getPjlzhl());//平均离子含量
                    remarks11.setText(titrationEntity.getSyyj1());//备注
                    instrument_number11.setText(titrationEntity.getYqbh());//仪器编号

                }else if(i == 1){
                    sampling_volume21.setText(titrationEntity.getQytj1());
                    sampling_volume22.setText(titrationEntity.getQytj2());
                    reagent_concentration21.setText(titrationEntity.getSjndmc());
                    reagent_concentration22.setText(titrationEntity.getSjnd());
                    first_reading21.setText(titrationEntity.getCd1());
                    final_reading21.setText(titrationEntity.getZd1());
                    blank_value21.setText(titrationEntity.getKbz1());
                    first_reading22.setText(titrationEntity.getCd2());
                    final_reading22.setText(titrationEntity.getZd2());
                    blank_value22.setText(titrationEntity.getKbz2());
                    consumption21.setText(titrationEntity.getXhl1());//消耗量本次
                    consumption22.setText(titrationEntity.getXhl2());//消耗量本次
                    calculation_coefficient21.setText(titrationEntity.getJsxs());//计算系数
                    ion_containing_sun_king21.setText(titrationEntity.getLzhl1());//离子（根）含量1
                    ion_containing_sun_king22.setText(titrationEntity.getLzhl2());//离子（根）含量2
                    mean_ion_content21.setText(titrationEntity.getPjlzhl());//平均离子含量
                    remarks21.setText(titrationEntity.getSyyj1());//备注
                    instrument_number21.setText(titrationEntity.getYqbh());//仪器编号
                }else if(i == 2){
                    sampling_volume31.setText(titrationEntity.getQytj1());
                    sampling_volume32.setText(titrationEntity.getQytj2());
                    reagent_concentration31.setText(titrationEntity.getSjndmc());
                    reagent_concentration32.setText(titrationEntity.getSjnd());
                    first_reading31.setText(titrationEntity.getCd1());
                    final_reading31.setText(titrationEntity.getZd1());
                    blank_value31.setText(titrationEntity.getKbz1());
                    first_reading32.setText(titrationEntity.getCd2());
                    final_reading32.setText(titrationEntity.getZd2());
                    blank_value32.setText(titrationEntity.getKbz2());
                    consumption31.setText(titrationEntity.getXhl1());//消耗量本次
                    consumption32.setText(titrationEntity.getXhl2());//消耗量本次
                    calculation_coefficient31.setText(titrationEntity.getJsxs());//计算系数
                    ion_containing_sun_king31.setText(titrationEntity.getLzhl1());//离子（根）含量1
                    ion_containing_sun_king32.setText(titrationEntity.getLzhl2());//离子（根）含量2
                    mean_ion_content31.setText(titrationEntity.getPjlzhl());//平均离子含量
                    remarks31.setText(titrationEntity.getSyyj1());//备注
                    instrument_number31.setText(titrationEntity.getYqbh());//仪器编号
                }else if(i == 3){
                    sampling_volume41.setText(titrationEntity.getQytj1());
                    sampling_volume42.setText(titrationEntity.getQytj2());
                    reagent_concentration41.setText(titrationEntity.getSjndmc());
                    reagent_concentration42.setText(titrationEntity.getSjnd());
                    first_reading41.setText(titrationEntity.getCd1());
                    final_reading41.setText(titrationEntity.getZd1());
                    blank_value41.setText(titrationEntity.getKbz1());
                    first_reading42.setText(titrationEntity.getCd2());
                    final_reading42.setText(titrationEntity.getZd2());
                    blank_value42.setText(titrationEntity.getKbz2());
                    consumption41.setText(titrationEntity.getXhl1());//消耗量本次
                    consumption42.setText(titrationEntity.getXhl2());//消耗量本次
                    calculation_coefficient41.setText(titrationEntity.getJsxs());//计算系数
                    ion_containing_sun_king41.setText(titrationEntity.getLzhl1());//离子（根）含量1
                    ion_containing_sun_king42.setText(titrationEntity.getLzhl2());//离子（根）含量2
                    mean_ion_content41.setText(titrationEntity.getPjlzhl());//平均离子含量
                    remarks41.setText(titrationEntity.getSyyj1());//备注
                    instrument_number41.setText(titrationEntity.getYqbh());//仪器编号
                }else if(i == 4){
                    sampling_volume51.setText(titrationEntity.getQytj1());
                    sampling_volume52.setText(titrationEntity.getQytj2());
                    reagent_concentration51.setText(titrationEntity.getSjndmc());
                    reagent_concentration52.setText(titrationEntity.getSjnd());
                    first_reading51.setText(titrationEntity.getCd1());
                    final_reading51.setText(titrationEntity.getZd1());
                    blank_value51.setText(titrationEntity.getKbz1());
                    first_reading52.setText(titrationEntity.getCd2());
                    final_reading52.setText(titrationEntity.getZd2());
                    blank_value52.setText(titrationEntity.getKbz2());
                    consumption51.setText(titrationEntity.getXhl1());//消耗量本次
                    consumption52.setText(titrationEntity.getXhl2());//消耗量本次
                    calculation_coefficient51.setText(titrationEntity.getJsxs());//计算系数
                    ion_containing_sun_king51.setText(titrationEntity.getLzhl1());//离子（根）含量1
                    ion_containing_sun_king52.setText(titrationEntity.getLzhl2());//离子（根）含量2
                    mean_ion_content51.setText(titrationEntity.getPjlzhl());//平均离子含量
                    remarks51.setText(titrationEntity.getSyyj1());//备注
                    instrument_number51.setText(titrationEntity.getYqbh());//仪器编号
                }else if(i == 5){
                    sampling_volume61.setText(titrationEntity.getQytj1());
                    sampling_volume62.setText(titrationEntity.getQytj2());
                    reagent_concentration61.setText(titrationEntity.getSjndmc());
                    reagent_concentration62.setText(titrationEntity.getSjnd());
                    first_reading61.setText(titrationEntity.getCd1());
                    final_reading61.setText(titrationEntity.getZd1());
                    blank_value61.setText(titrationEntity.getKbz1());
                    first_reading62.setText(titrationEntity.getCd2());
                    final_reading62.setText(titrationEntity.getZd2());
                    blank_value62.setText(titrationEntity.getKbz2());
                    consumption61.setText(titrationEntity.getXhl1());//消耗量本次
                    consumption62.setText(titrationEntity.getXhl2());//消耗量本次
                    calculation_coefficient61.setText(titrationEntity.getJsxs());//计算系数
                    ion_containing_sun_king61.setText(titrationEntity.getLzhl1());//离子（根）含量1
                    ion_containing_sun_king62.setText(titrationEntity.getLzhl2());//离子（根）含量2
                    mean_ion_content61.setText(titrationEntity.getPjlzhl());//平均离子含量
                    remarks61.setText(titrationEntity.getSyyj1());//备注
                    instrument_number61.setText(titrationEntity.getYqbh());//仪器编号
                }else if(i == 6){
                    sampling_volume71.setText(titrationEntity.getQytj1());
                    sampling_volume72.setText(titrationEntity.getQytj2());
                    reagent_concentration71.setText(titrationEntity.getSjndmc());
                    reagent_concentration72.setText(titrationEntity.getSjnd());
                    first_reading71.setText(titrationEntity.getCd1());
                    final_reading71.setText(titrationEntity.getZd1());
                    blank_value71.setText(titrationEntity.getKbz1());
                    first_reading72.setText(titrationEntity.getCd2());
                    final_reading72.setText(titrationEntity.getZd2());
                    blank_value72.setText(titrationEntity.getKbz2());
                    consumption71.setText(titrationEntity.getXhl1());//消耗量本次
                    consumption72.setText(titrationEntity.getXhl2());//消耗量本次
                    calculation_coefficient71.setText(titrationEntity.getJsxs());//计算系数
                    ion_containing_sun_king71.setText(titrationEntity.getLzhl1());//离子（根）含量1
                    ion_containing_sun_king72.setText(titrationEntity.getLzhl2());//离子（根）含量2
                    mean_ion_content71.setText(titrationEntity.getPjlzhl());//平均离子含量
                    remarks71.setText(titrationEntity.getSyyj1());//备注
                    instrument_number71.setText(titrationEntity.getYqbh());//仪器编号
                }else if(i == 7){
                    sampling_volume81.setText(titrationEntity.getQytj1());
                    sampling_volume82.setText(titrationEntity.getQytj2());
                    reagent_concentration81.setText(titrationEntity.getSjndmc());
                    reagent_concentration82.setText(titrationEntity.getSjnd());
                    first_reading81.setText(titrationEntity.getCd1());
                    final_reading81.setText(titrationEntity.getZd1());
                    blank_value81.setText(titrationEntity.getKbz1());
                    first_reading82.setText(titrationEntity.getCd2());
                    final_reading82.setText(titrationEntity.getZd2());
                    blank_value82.setText(titrationEntity.getKbz2());
                    consumption81.setText(titrationEntity.getXhl1());//消耗量本次
                    consumption82.setText(titrationEntity.getXhl2());//消耗量本次
                    calculation_coefficient81.setText(titrationEntity.getJsxs());//计算系数
                    ion_containing_sun_king81.setText(titrationEntity.getLzhl1());//离子（根）含量1
                    ion_containing_sun_king82.setText(titrationEntity.getLzhl2());//离子（根）含量2
                    mean_ion_content81.setText(titrationEntity.getPjlzhl());//平均离子含量
                    remarks81.setText(titrationEntity.getSyyj1());//备注
                    instrument_number81.setText(titrationEntity.getYqbh());//仪器编号
                }else if(i == 8){
                    sampling_volume91.setText(titrationEntity.getQytj1());
                    sampling_volume92.setText(titrationEntity.getQytj2());
                    reagent_concentration91.setText(titrationEntity.getSjndmc());
                    reagent_concentration92.setText(titrationEntity.getSjnd());
                    first_reading91.setText(titrationEntity.getCd1());
                    final_reading91.setText(titrationEntity.getZd1());
                    blank_value91.setText(titrationEntity.getKbz1());
                    first_reading92.setText(titrationEntity.getCd2());
                    final_reading92.setText(titrationEntity.getZd2());
                    blank_value92.setText(titrationEntity.getKbz2());
                    consumption91.setText(titrationEntity.getXhl1());//消耗量本次
                    consumption92.setText(titrationEntity.getXhl2());//消耗量本次
                    calculation_coefficient91.setText(titrationEntity.getJsxs());//计算系数
                    ion_containing_sun_king91.setText(titrationEntity.getLzhl1());//离子（根）含量1
                    ion_containing_sun_king92.setText(titrationEntity.getLzhl2());//离子（根）含量2
                    mean_ion_content91.setText(titrationEntity.getPjlzhl());//平均离子含量
                    remarks91.setText(titrationEntity.getSyyj1());//备注
                    instrument_number91.setText(titrationEntity.getYqbh());//仪器编号
                }else if(i == 9){
                    sampling_volume101.setText(titrationEntity.getQytj1());
                    sampling_volume102.setText(titrationEntity.getQytj2());
                    reagent_concentration101.setText(titrationEntity.getSjndmc());
                    reagent_concentration102.setText(titrationEntity.getSjnd());
                    first_reading101.setText(titrationEntity.getCd1());
                    final_reading101.setText(titrationEntity.getZd1());
                    blank_value101.setText(titrationEntity.getKbz1());
                    first_reading102.setText(titrationEntity.getCd2());
                    final_reading102.setText(titrationEntity.getZd2());
                    blank_value102.setText(titrationEntity.getKbz2());
                    consumption101.setText(titrationEntity.getXhl1());//消耗量本次
                    consumption102.setText(titrationEntity.getXhl2());//消耗量本次
                    calculation_coefficient101.setText(titrationEntity.getJsxs());//计算系数
                    ion_containing_sun_king101.setText(titrationEntity.getLzhl1());//离子（根）含量1
                    ion_containing_sun_king102.setText(titrationEntity.getLzhl2());//离子（根）含量2
                    mean_ion_content101.setText(titrationEntity.getPjlzhl());//平均离子含量
                    remarks101.setText(titrationEntity.getSyyj1());//备注
                    instrument_number101.setText(titrationEntity.getYqbh());//仪器编号
                }
            }
        }

        List<UnTitrationEntity> unTitrationEntityList = checkRecordEntity.getUnTitrations();
        // The four non-titration rows follow the same all-or-nothing rule and are filled only when
        // the list has exactly four entries. Entry j fills the widgets ending in (11+j)1, so index
        // 0 goes to row 11 (sampling_volume111) and index 3 goes to row 14 (sampling_volume141).
        if(unTitrationEntityList != null &&  unTitrationEntityList.size() == 4) {
            for (int j = 0; j < unTitrationEntityList.size(); j++) {
                // Although it is named titrationEntity, this variable holds an UnTitrationEntity,
                // whose getters (getQytj, getKbz, getJsgs, getSyyj) differ from those of
                // TitrationEntity.
                UnTitrationEntity titrationEntity = unTitrationEntityList.get(j);
                if(j == 0) {
                    // The value for row 11 comes from getQytj, a single volume, whereas titration
                    // rows read getQytj1 and getQytj2.
                    sampling_volume111.setText(titrationEntity.getQytj());//取样体积
                    calibration_curve_intercept_a111.setText(titrationEntity.getJzqxjja());//校准曲线截距a
                    calibration_curve_intercept_b111.setText(titrationEntity.getJzqxjjb1());//校准曲线截距b
                    measured_value_of_solution_to_be_measured111.setText(titrationEntity.getDcrycz1());//待测溶液测值1
                    measured_value_of_solution_to_be_measured112.setText(titrationEntity.getDcrycz2());//待测溶液测值2
                    blank_value111.setText(titrationEntity.getKbz());//空白值
                    // Non-titration rows fill their coefficient from getJsgs, while titration rows
                    // use getJsxs.
                    calculation_coefficient111.setText(titrationEntity.getJsgs());//计算公式（计算系数）
                    mean_ion_content111.setText(titrationEntity.getPjlzhl());//平均离子含量
                    test_method111.setText(titrationEntity.getSyyj());//试验依据
                    instrument_number111.setText(titrationEntity.getYqbh());//仪器编号
                }else if(j == 1){
                    sampling_volume121.setText(titrationEntity.getQytj());//取样体积
                    calibration_curve_intercept_a121.setText(titrationEntity.getJzqxjja());//校准曲线截距a
                    calibration_curve_intercept_b121.setText(titrationEntity.getJzqxjjb1());//校准曲线截距b
                    measured_value_of_solution_to_be_measured121.setText(titrationEntity.getDcrycz1());//待测溶液测值1
                    measured_value_of_solution_to_be_measured122.setText(titrationEntity.getDcrycz2());//待测溶液测值2
                    blank_value121.setText(titrationEntity.getKbz());//空白值
                    calculation_coefficient121.setText(titrationEntity.getJsgs());//计算公式（计算系数）
                    mean_ion_content121.setText(titrationEntity.getPjlzhl());//平均离子含量
                    test_method121.setText(titrationEntity.getSyyj());//试验依据
                    instrument_number121.setText(titrationEntity.getYqbh());//仪器编号
                }else if(j == 2){
                    sampling_volume131.setText(titrationEntity.getQytj());
                    calibration_curve_intercept_a131.setText(titrationEntity.getJzqxjja());//校准曲线截距a
                    calibration_curve_intercept_b131.setText(titrationEntity.getJzqxjjb1());//校准曲线截距b
                    measured_value_of_solution_to_be_measured131.setText(titrationEntity.getDcrycz1());//待测溶液测值1
                    measured_value_of_solution_to_be_measured132.setText(titrationEntity.getDcrycz2());//待测溶液测值2
                    // Unlike the blank values of rows 11 and 12, blank_value131 is a TextView, so
                    // this value is shown but cannot be typed over.
                    blank_value131.setText(titrationEntity.getKbz());//空白值
                    calculation_coefficient131.setText(titrationEntity.getJsgs());//计算公式（计算系数）
                    mean_ion_content131.setText(titrationEntity.getPjlzhl());//平均离子含量
                    test_method131.setText(titrationEntity.getSyyj());//试验依据
                    instrument_number131.setText(titrationEntity.getYqbh());//仪器编号
                }else if(j == 3){
                    // The fourth non-titration row has no blank value widget, so this entry's
                    // getKbz value is never shown, unlike rows 11 to 13.
                    sampling_volume141.setText(titrationEntity.getQytj());//取样体积
                    calibration_curve_intercept_a141.setText(titrationEntity.getJzqxjja());//校准曲线截距a
                    calibration_curve_intercept_b141.setText(titrationEntity.getJzqxjjb1());//校准曲线截距b
                    measured_value_of_solution_to_be_measured141.setText(titrationEntity.getDcrycz1());//待测溶液测值1
                    measured_value_of_solution_to_be_measured142.setText(titrationEntity.getDcrycz2());//待测溶液测值2
                    calculation_coefficient141.setText(titrationEntity.getJsgs());//计算公式（计算系数）
                    mean_ion_content141.setText(titrationEntity.getPjlzhl());//平均离子含量
                    test_method141.setText(titrationEntity.getSyyj());//试验依据
                    instrument_number141.setText(titrationEntity.getYqbh());//仪器编号
                }
            }
        }

    }

    private void assignmentFiles() {
        // The query returns only accessories stored for this record id under Commons.Test_TYPE[4].
        // ACCESSORY_TYPE[0] selects the entries for the image list here, and ACCESSORY_TYPE[1]
        // below selects those for the video list.
        List<DBAccessoryEntity> accessoryEntityList = dbAccessory.getAccessoryByIdAndType(recordId,Commons.Test_TYPE[4],Commons.ACCESSORY_TYPE[0]);
        if(accessoryEntityList != null && accessoryEntityList.size() > 0){
            // These entries are appended to the shared Commons.accessory lists without clearing
            // them first. Entries already there are kept, and running this method a second time
            // adds the same images again. A null or empty result leaves the list unchanged.
            Commons.accessory.getImages().addAll(accessoryEntityList);
        }

        List<DBAccessoryEntity> videoList = dbAccessory.getAccessoryByIdAndType(recordId,Commons.Test_TYPE[4],Commons.ACCESSORY_TYPE[1]);
        if(videoList != null && videoList.size() > 0){
            Commons.accessory.getVideos().addAll(videoList);
        }
    }

    /**
     * Looks up every widget of the form and sets the title and the photo button. Attaches the text
     * watchers and wires click handling. Every click listener set here is this activity, apart
     * from the two grids, so onClick must cover each registered view: back, photo, date row, date
     * field, button3, button6, save, record and temporary.
     */
    private void initView() {
        head = findViewById(R.id.bolck_titlebar);
        TextView title = head.findViewById(R.id.titleView);
        title.setText("水质分析");
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_photo);
        photographButton = head.findViewById(R.id.title_right_button);
        photographButton.setVisibility(View.VISIBLE);
        photographButton.setImageDrawable(drawable);
        photographButton.setOnClickListener(this);
        ImageView return_back = head.findViewById(R.id.title_left_button);
        return_back.setOnClickListener(this);

        detection_Number= findViewById(R.id.detection_Number);
        sample_number = findViewById(R.id.sample_number);
        water_sample_description = findViewById(R.id.water_sample_description);
        tester = findViewById(R.id.tester);
        note_taker = findViewById(R.id.note_taker);
        // note_taker takes no focus and shows no cursor, so the user cannot type into it.
        note_taker.setCursorVisible(false);
        note_taker.setFocusable(false);
        note_taker.setFocusableInTouchMode(false);
        testdateDateRow = findViewById(R.id.testdateDateRow);
        // Both the row and the date field send their clicks to this activity's onClick, so a tap
        // on either one is handled there.
        testdateDateRow.setOnClickListener(this);
        test_date = findViewById(R.id.test_date);
        test_date.setOnClickListener(this);
        // test_date takes no focus and shows no cursor, so it cannot be typed into. It only reacts
        // to clicks.
        test_date.setCursorVisible(false);
        test_date.setFocusable(false);
        test_date.setFocusableInTouchMode(false);
        // The initial test date is today, taken in the device's default time zone.
        Calendar date = Calendar.getInstance();
        int year = date.get(Calendar.YEAR);
        int month = date.get(Calendar.MONTH);
        int day = date.get(Calendar.DATE);
        // Calendar.MONTH counts from 0, hence the + 1. Month and day are not zero-padded, so March
        // 5 appears as "-3-5" after the year.
        test_date.setText(year + "-" + (month + 1) + "-" + day);
        snsd= findViewById(R.id.snsd);
        snwd = findViewById(R.id.snwd);

        ys = findViewById(R.id.ys);
        lx = findViewById(R.id.lx);
        tmd = findViewById(R.id.tmd);
        description = findViewById(R.id.description);

        qysd= findViewById(R.id.qysd);
        // qysd2 is looked up before the watcher is attached to qysd, because that watcher writes
        // into qysd2 on every change.
        qysd2= findViewById(R.id.qysd2);
        // qysd2 follows qysd, offset by 0.2
        qysd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String temp = s.toString();
                int posDot = temp.indexOf(".");
                // Keeps at most two digits after the dot by deleting the character at posDot + 3.
                // For "1.234", posDot is 1 and 5 - 1 - 1 = 3 > 2, so index 4 is removed, giving
                // "1.23". The removed character is the third decimal, not necessarily the one just
                // typed: typing 5 right after the dot of "1.23" gives "1.523", which is trimmed to
                // "1.52". Each delete fires afterTextChanged again, so a pasted "1.23456" loses
                // one character per pass until two decimals remain.
                if (posDot >= 0 && temp.length() - posDot - 1 > 2) {
                    //小数点后最多两位
                    s.delete(posDot + 3, posDot + 4);
                }
                // This check runs after the trim above, so the text parsed here has at most two
                // decimals. Empty text clears qysd2 rather than leaving the last derived value.
                if (qysd.getText().toString().length() > 0) {
                    try {
                        float m1 = Float.parseFloat(qysd.getText().toString());
                        BigDecimal b1 = new BigDecimal(m1);
                        // Rounds the typed value half-up to two places, then adds 0.2. For "1.25"
                        // this gives 1.25 + 0.2. BigDecimal(float) takes the exact binary value of
                        // the float, so this rounding and the next one work on that value, not on
                        // the decimal text.
                        float m2 = b1.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue() + 0.2f;
                        BigDecimal b2 = new BigDecimal(m2);
                        // The float sum can land just off the decimal result, for example
                        // 1.4499999 instead of 1.45. Rounding again to two places brings it back
                        // to 1.45 before display.
                        float m = b2.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                        // String.valueOf(float) drops trailing zeros: input "3" shows as "3.2",
                        // not "3.20". This setText also runs qysd2's own two-decimal watcher.
                        qysd2.setText(String.valueOf(m));
                    } catch (NumberFormatException e) {
                        qysd2.setText("");
                    }
                } else {
                    qysd2.setText("");
                }

            }
        });

        // qysd2 can also be typed into directly and gets the same two-decimal limit. Any later
        // edit of qysd overwrites what was typed here.
        qysd2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String temp = s.toString();
                int posDot = temp.indexOf(".");
                // Returns when there is no dot, or when the dot is the first character. Otherwise
                // it trims to two decimals as above.
                if (posDot <= 0) return;
                if (temp.length() - posDot - 1 > 2) {
                    //小数点后最多两位
                    s.delete(posDot + 3, posDot + 4);
                }
            }
        });
        // snsd and snwd follow the same two-decimal rule as qysd2.
        snsd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String temp = s.toString();
                int posDot = temp.indexOf(".");
                if (posDot <= 0) return;
                if (temp.length() - posDot - 1 > 2) {
                    s.delete(posDot + 3, posDot + 4);
                }
            }
        });
        snwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String temp = s.toString();
                int posDot = temp.indexOf(".");
                if (posDot <= 0) return;
                if (temp.length() - posDot - 1 > 2) {
                    s.delete(posDot + 3, posDot + 4);
                }
            }
        });

        preservicestateRow = findViewById(R.id.preservicestateRow);
        pre_service_state = findViewById(R.id.pre_service_state);
        // Both spinners share one listener; the parent argument of its callback tells them apart.
        pre_service_state.setOnItemSelectedListener(spinnerListener);
        postusestateRow = findViewById(R.id.postusestateRow);
        post_use_state = findViewById(R.id.post_use_state);
        post_use_state.setOnItemSelectedListener(spinnerListener);

        drill_number= findViewById(R.id.drill_number);

        // findViewById returns the same views that were looked up above, so the watchers already
        // attached to qysd and qysd2 stay in place.
        qysd= findViewById(R.id.qysd);
        qysd2= findViewById(R.id.qysd2);

        sampling_volume11= findViewById(R.id.sampling_volume11);
        sampling_volume12= findViewById(R.id.sampling_volume12);

        reagent_concentration11= findViewById(R.id.reagent_concentration11);
        reagent_concentration12= findViewById(R.id.reagent_concentration12);

        first_reading11= findViewById(R.id.first_reading11);
        final_reading11= findViewById(R.id.final_reading11);
        blank_value11= findViewById(R.id.blank_value11);

        first_reading12= findViewById(R.id.first_reading12);
        final_reading12= findViewById(R.id.final_reading12);
        blank_value12= findViewById(R.id.blank_value12);
        consumption11= findViewById(R.id.consumption11);
        consumption12= findViewById(R.id.consumption12);
        calculation_coefficient11= findViewById(R.id.calculation_coefficient11);
        ion_containing_sun_king11= findViewById(R.id.ion_containing_sun_king11);
        ion_containing_sun_king12= findViewById(R.id.ion_containing_sun_king12);
        mean_ion_content11= findViewById(R.id.mean_ion_content11);
        remarks11= findViewById(R.id.remarks11);

        instrument_number11= findViewById(R.id.instrument_number11);

        sampling_volume21= findViewById(R.id.sampling_volume21);
        sampling_volume22= findViewById(R.id.sampling_volume22);
        reagent_concentration21= findViewById(R.id.reagent_concentration21);
        reagent_concentration22= findViewById(R.id.reagent_concentration22);

        first_reading21= findViewById(R.id.first_reading21);
        final_reading21= findViewById(R.id.final_reading21);
        blank_value21= findViewById(R.id.blank_value21);

        first_reading22= findViewById(R.id.first_reading22);
        final_reading22= findViewById(R.id.final_reading22);
        blank_value22= findViewById(R.id.blank_value22);
        consumption21= findViewById(R.id.consumption21);
        consumption22= findViewById(R.id.consumption22);

        calculation_coefficient21= findViewById(R.id.calculation_coefficient21);
        ion_containing_sun_king21= findViewById(R.id.ion_containing_sun_king21);
        ion_containing_sun_king22= findViewById(R.id.ion_containing_sun_king22);

        mean_ion_content21= findViewById(R.id.mean_ion_content21);

        remarks21= findViewById(R.id.remarks21);
        instrument_number21= findViewById(R.id.instrument_number21);

        sampling_volume31= findViewById(R.id.sampling_volume31);
        sampling_volume32= findViewById(R.id.sampling_volume32);

        reagent_concentration31= findViewById(R.id.reagent_concentration31);
        reagent_concentration32= findViewById(R.id.reagent_concentration32);

        first_reading31= findViewById(R.id.first_reading31);
        final_reading31= findViewById(R.id.final_reading31);
        blank_value31= findViewById(R.id.blank_value31);

        first_reading32= findViewById(R.id.first_reading32);
        final_reading32= findViewById(R.id.final_reading32);
        blank_value32= findViewById(R.id.blank_value32);
        consumption31= findViewById(R.id.consumption31);
        consumption32= findViewById(R.id.consumption32);
        calculation_coefficient31= findViewById(R.id.calculation_coefficient31);
        ion_containing_sun_king31= findViewById(R.id.ion_containing_sun_king31);
        ion_containing_sun_king32= findViewById(R.id.ion_containing_sun_king32);

        mean_ion_content31= findViewById(R.id.mean_ion_content31);

        remarks31= findViewById(R.id.remarks31);
        instrument_number31= findViewById(R.id.instrument_number31);

        sampling_volume41= findViewById(R.id.sampling_volume41);

        sampling_volume42= findViewById(R.id.sampling_volume42);
        reagent_concentration41= findViewById(R.id.reagent_concentration41);
        reagent_concentration42= findViewById(R.id.reagent_concentration42);

        first_reading41= findViewById(R.id.first_reading41);
        final_reading41= findViewById(R.id.final_reading41);
        blank_value41= findViewById(R.id.blank_value41);

        first_reading42= findViewById(R.id.first_reading42);
        final_reading42= findViewById(R.id.final_reading42);
        blank_value42= findViewById(R.id.blank_value42);
        consumption41= findViewById(R.id.consumption41);
        consumption42= findViewById(R.id.consumption42);
        calculation_coefficient41= findViewById(R.id.calculation_coefficient41);
        ion_containing_sun_king41= findViewById(R.id.ion_containing_sun_king41);
        ion_containing_sun_king42= findViewById(R.id.ion_containing_sun_king42);
        mean_ion_content41= findViewById(R.id.mean_ion_content41);
        remarks41= findViewById(R.id.remarks41);
        instrument_number41= findViewById(R.id.instrument_number41);

        sampling_volume51= findViewById(R.id.sampling_volume51);
        sampling_volume52= findViewById(R.id.sampling_volume52);
        reagent_concentration51= findViewById(R.id.reagent_concentration51);
        reagent_concentration52= findViewById(R.id.reagent_concentration52);
        first_reading51= findViewById(R.id.first_reading51);
        final_reading51= findViewById(R.id.final_reading51);
        blank_value51= findViewById(R.id.blank_value51);
        first_reading52= findViewById(R.id.first_reading52);
        final_reading52= findViewById(R.id.final_reading52);
        blank_value52= findViewById(R.id.blank_value52);
        consumption51= findViewById(R.id.consumption51);
        consumption52= findViewById(R.id.consumption52);
        calculation_coefficient51= findViewById(R.id.calculation_coefficient51);
        ion_containing_sun_king51= findViewById(R.id.ion_containing_sun_king51);
        ion_containing_sun_king52= findViewById(R.id.ion_containing_sun_king52);
        mean_ion_content51= findViewById(R.id.mean_ion_content51);
        remarks51= findViewById(R.id.remarks51);
        instrument_number51= findViewById(R.id.instrument_number51);
        sampling_volume61= findViewById(R.id.sampling_volume61);
        sampling_volume62= findViewById(R.id.sampling_volume62);
        reagent_concentration61= findViewById(R.id.reagent_concentration61);
        reagent_concentration62= findViewById(R.id.reagent_concentration62);
        first_reading61= findViewById(R.id.first_reading61);
        final_reading61= findViewById(R.id.final_reading61);
        blank_value61= findViewById(R.id.blank_value61);
        first_reading62= findViewById(R.id.first_reading62);
        final_reading62= findViewById(R.id.final_reading62);
        blank_value62= findViewById(R.id.blank_value62);
        consumption61= findViewById(R.id.consumption61);
        consumption62= findViewById(R.id.consumption62);
        calculation_coefficient61= findViewById(R.id.calculation_coefficient61);
        ion_containing_sun_king61= findViewById(R.id.ion_containing_sun_king61);
        ion_containing_sun_king62= findViewById(R.id.ion_containing_sun_king62);
        mean_ion_content61= findViewById(R.id.mean_ion_content61);
        remarks61= findViewById(R.id.remarks61);
        instrument_number61= findViewById(R.id.instrument_number61);
        sampling_volume71= findViewById(R.id.sampling_volume71);
        sampling_volume72= findViewById(R.id.sampling_volume72);
        reagent_concentration71= findViewById(R.id.reagent_concentration71);
        reagent_concentration72= findViewById(R.id.reagent_concentration72);
        first_reading71= findViewById(R.id.first_reading71);
        final_reading71= findViewById(R.id.final_reading71);
        blank_value71= findViewById(R.id.blank_value71);
        first_reading72= findViewById(R.id.first_reading72);
        final_reading72= findViewById(R.id.final_reading72);
        blank_value72= findViewById(R.id.blank_value72);
        consumption71= findViewById(R.id.consumption71);
        consumption72= findViewById(R.id.consumption72);
        calculation_coefficient71= findViewById(R.id.calculation_coefficient71);
        ion_containing_sun_king71= findViewById(R.id.ion_containing_sun_king71);
        ion_containing_sun_king72= findViewById(R.id.ion_containing_sun_king72);
        mean_ion_content71= findViewById(R.id.mean_ion_content71);
        remarks71= findViewById(R.id.remarks71);
        instrument_number71= findViewById(R.id.instrument_number71);
        sampling_volume81= findViewById(R.id.sampling_volume81);
        sampling_volume82= findViewById(R.id.sampling_volume82);
        reagent_concentration81= findViewById(R.id.reagent_concentration81);
        reagent_concentration82= findViewById(R.id.reagent_concentration82);
        first_reading81= findViewById(R.id.first_reading81);
        final_reading81= findViewById(R.id.final_reading81);
        blank_value81= findViewById(R.id.blank_value81);
        first_reading82= findViewById(R.id.first_reading82);
        final_reading82= findViewById(R.id.final_reading82);
        blank_value82= findViewById(R.id.blank_value82);
        consumption81= findViewById(R.id.consumption81);
        consumption82= findViewById(R.id.consumption82);
        calculation_coefficient81= findViewById(R.id.calculation_coefficient81);
        ion_containing_sun_king81= findViewById(R.id.ion_containing_sun_king81);
        ion_containing_sun_king82= findViewById(R.id.ion_containing_sun_king82);
        mean_ion_content81= findViewById(R.id.mean_ion_content81);
        remarks81= findViewById(R.id.remarks81);
        instrument_number81= findViewById(R.id.instrument_number81);
        sampling_volume91= findViewById(R.id.sampling_volume91);
        sampling_volume92= findViewById(R.id.sampling_volume92);
        reagent_concentration91= findViewById(R.id.reagent_concentration91);
        reagent_concentration92= findViewById(R.id.reagent_concentration92);
        first_reading91= findViewById(R.id.first_reading91);
        final_reading91= findViewById(R.id.final_reading91);
        blank_value91= findViewById(R.id.blank_value91);
        first_reading92= findViewById(R.id.first_reading92);
        final_reading92= findViewById(R.id.final_reading92);
        blank_value92= findViewById(R.id.blank_value92);
        consumption91= findViewById(R.id.consumption91);
        consumption92= findViewById(R.id.consumption92);
        calculation_coefficient91= findViewById(R.id.calculation_coefficient91);
        ion_containing_sun_king91= findViewById(R.id.ion_containing_sun_king91);
        ion_containing_sun_king92= findViewById(R.id.ion_containing_sun_king92);
        mean_ion_content91= findViewById(R.id.mean_ion_content91);
        remarks91= findViewById(R.id.remarks91);
        instrument_number91= findViewById(R.id.instrument_number91);
        sampling_volume101= findViewById(R.id.sampling_volume101);
        sampling_volume102= findViewById(R.id.sampling_volume102);
        reagent_concentration101= findViewById(R.id.reagent_concentration101);
        reagent_concentration102= findViewById(R.id.reagent_concentration102);
        first_reading101= findViewById(R.id.first_reading101);
        final_reading101= findViewById(R.id.final_reading101);
        blank_value101= findViewById(R.id.blank_value101);
        first_reading102= findViewById(R.id.first_reading102);
        final_reading102= findViewById(R.id.final_reading102);
        blank_value102= findViewById(R.id.blank_value102);
        consumption101= findViewById(R.id.consumption101);
        consumption102= findViewById(R.id.consumption102);
        calculation_coefficient101= findViewById(R.id.calculation_coefficient101);
        ion_containing_sun_king101= findViewById(R.id.ion_containing_sun_king101);
        ion_containing_sun_king102= findViewById(R.id.ion_containing_sun_king102);
        mean_ion_content101= findViewById(R.id.mean_ion_content101);
        remarks101= findViewById(R.id.remarks101);
        instrument_number101= findViewById(R.id.instrument_number101);
        sampling_volume111= findViewById(R.id.sampling_volume111);
        calibration_curve_intercept_a111= findViewById(R.id.calibration_curve_intercept_a111);
        calibration_curve_intercept_b111= findViewById(R.id.calibration_curve_intercept_b111);
        measured_value_of_solution_to_be_measured111= findViewById(R.id.measured_value_of_solution_to_be_measured111);
        measured_value_of_solution_to_be_measured112= findViewById(R.id.measured_value_of_solution_to_be_measured112);
        blank_value111= findViewById(R.id.blank_value111);
        calculation_coefficient111= findViewById(R.id.calculation_coefficient111);
        mean_ion_content111= findViewById(R.id.mean_ion_content111);
        test_method111 = findViewById(R.id.test_method111);
        instrument_number111= findViewById(R.id.instrument_number111);
        sampling_volume121= findViewById(R.id.sampling_volume121);
        calibration_curve_intercept_a121= findViewById(R.id.calibration_curve_intercept_a121);
        calibration_curve_intercept_b121= findViewById(R.id.calibration_curve_intercept_b121);
        measured_value_of_solution_to_be_measured121= findViewById(R.id.measured_value_of_solution_to_be_measured121);
        measured_value_of_solution_to_be_measured122= findViewById(R.id.measured_value_of_solution_to_be_measured122);
        blank_value121= findViewById(R.id.blank_value121);
        calculation_coefficient121= findViewById(R.id.calculation_coefficient121);
        mean_ion_content121= findViewById(R.id.mean_ion_content121);
        test_method121 = findViewById(R.id.test_method121);
        instrument_number121= findViewById(R.id.instrument_number121);
        sampling_volume131= findViewById(R.id.sampling_volume131);
        calibration_curve_intercept_a131= findViewById(R.id.calibration_curve_intercept_a131);
        calibration_curve_intercept_b131= findViewById(R.id.calibration_curve_intercept_b131);
        measured_value_of_solution_to_be_measured131= findViewById(R.id.measured_value_of_solution_to_be_measured131);
        measured_value_of_solution_to_be_measured132= findViewById(R.id.measured_value_of_solution_to_be_measured132);
        blank_value131= findViewById(R.id.blank_value131);
        calculation_coefficient131= findViewById(R.id.calculation_coefficient131);
        mean_ion_content131= findViewById(R.id.mean_ion_content131);
        test_method131= findViewById(R.id.test_method131);
        instrument_number131= findViewById(R.id.instrument_number131);
        sampling_volume141= findViewById(R.id.sampling_volume141);
        calibration_curve_intercept_a141= findViewById(R.id.calibration_curve_intercept_a141);
        calibration_curve_intercept_b141= findViewById(R.id.calibration_curve_intercept_b141);
        measured_value_of_solution_to_be_measured141= findViewById(R.id.measured_value_of_solution_to_be_measured141);
        measured_value_of_solution_to_be_measured142= findViewById(R.id.measured_value_of_solution_to_be_measured142);
        calculation_coefficient141= findViewById(R.id.calculation_coefficient141);
        mean_ion_content141= findViewById(R.id.mean_ion_content141);
        test_method141= findViewById(R.id.test_method141);
        instrument_number141= findViewById(R.id.instrument_number141);
        description= findViewById(R.id.description);

        button3= findViewById(R.id.button3);
        button3.setOnClickListener(this);
        ivGv = findViewById(R.id.iv_gv);
        videoGv = findViewById(R.id.video_gv);

        ivGv= findViewById(R.id.iv_gv);
        videoGv= findViewById(R.id.video_gv);
        ivGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Items in both grids are cast to DBAccessoryEntity. Any other item type in the
                // adapter would make this cast throw ClassCastException.
                DBAccessoryEntity item = (DBAccessoryEntity) parent
                        .getItemAtPosition(position);
                Intent intent = new Intent(WaterQualityAnalysisLocalActivity.this, ImageAndVideoFullscreen.class);
                intent.putExtra("path", item.getStorePath());
                intent.putExtra("thumbnailpath", item.getThumbnailPath());
                intent.putExtra("type", item.getType());
                intent.putExtra("isSave", item.getIsSave());
                // Both grids start the full-screen view with request code 309, so the code alone
                // does not show which grid the result came from.
                startActivityForResult(intent, 309);
            }
        });
        videoGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                DBAccessoryEntity item = (DBAccessoryEntity) parent
                        .getItemAtPosition(position);
                Intent intent = new Intent(WaterQualityAnalysisLocalActivity.this, ImageAndVideoFullscreen.class);
                intent.putExtra("path", item.getStorePath());
                // Unlike the image grid, no thumbnailpath extra is sent for videos.
                intent.putExtra("type", item.getType());
                intent.putExtra("isSave", item.getIsSave());
                startActivityForResult(intent, 309);
            }
        });

        button6= findViewById(R.id.button6);
        button6.setOnClickListener(this);
        save_button= findViewById(R.id.save_button);
        save_button.setOnClickListener(this);
        //记录
        record_button= findViewById(R.id.record_button);
        record_button.setOnClickListener(this);
        //暂存
        temporary_button= findViewById(R.id.temporary_button);
        temporary_button.setOnClickListener(this);
    }

    private void calculationrow11() {
        //row11
        sampling_volume11.setInputType(EditorInfo.TYPE_CLASS_NUMBER | EditorInfo.TYPE_NUMBER_FLAG_DECIMAL);
        reagent_concentration12.setInputType(EditorInfo.TYPE_CLASS_NUMBER | EditorInfo.TYPE_NUMBER_FLAG_DECIMAL);
        EditChangedListener2 editChangedListener2 = new EditChangedListener2();
        sampling_volume11.addTextChangedListener(editChangedListener2);
        editChangedListener2.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                String editText = s.toString();
                // Inserting a leading zero at the dot turns ".5" into "0.5". Text without a dot
                // (posDot -1) is left alone.
                int posDot = editText.indexOf(".");
                if (posDot <= 0) {
                    if (posDot == 0) {
                        s.insert(0, "0");
                    }
                } else {
                    // The substring includes the dot, so a length over 3 means more than two
                    // decimals. The last character is dropped, so "1.234" becomes "1.23".
                    if (editText.substring(editText.indexOf("."), editText.length()).length() > 3) {
                        s.delete(editText.length() - 1, editText.length());
                    }
                }

                isDouble(sampling_volume11.getText().toString());
                // For example, concentration 0.05 and volume 100 give 44 * 0.05 * 1000 / 100 =
                // 22.00. A zero volume does not throw, because float division yields Infinity or
                // NaN, and that is formatted as is.
                float value1 = 44 * isDouble(reagent_concentration12.getText().toString()) * 1000 / isDouble(sampling_volume11.getText().toString());
                calculation_coefficient11.setText(String.format("%.2f", value1));
                // This reads back the coefficient text just written, so it multiplies the
                // two-decimal rounded value. The coefficient must therefore be set before this
                // line.
                float value2 = isDouble(consumption11.getText().toString()) * isDouble(calculation_coefficient11.getText().toString());
                ion_containing_sun_king11.setText(String.format("%.2f", value2));
                // This averages the two rows using their displayed, rounded ion contents, for
                // example (448.80 + 440.00) / 2 = 444.40.
                float value3 = (isDouble(ion_containing_sun_king11.getText().toString()) + isDouble(ion_containing_sun_king12.getText().toString())) / 2;
                mean_ion_content11.setText(String.format("%.2f", value3));
            }
        });
        EditChangedListener2 editChangedListener1 = new EditChangedListener2();
        reagent_concentration12.addTextChangedListener(editChangedListener1);
        editChangedListener1.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                String editText = s.toString();
                int posDot = editText.indexOf(".");
                if (posDot <= 0) {
                    if (posDot == 0) {
                        s.insert(0, "0");
                    }
                } else {
                    // The concentration allows four decimals rather than two: the dot plus four
                    // digits is length 5, so "0.12345" becomes "0.1234".
                    if (editText.substring(editText.indexOf("."), editText.length()).length() > 5) {
                        s.delete(editText.length() - 1, editText.length());
                    }
                }

                isDouble(sampling_volume11.getText().toString());
                float value1 = 44 * isDouble(reagent_concentration12.getText().toString()) * 1000 / isDouble(sampling_volume11.getText().toString());
                calculation_coefficient11.setText(String.format("%.2f", value1));
                float value2 = isDouble(consumption11.getText().toString()) * isDouble(calculation_coefficient11.getText().toString());
                ion_containing_sun_king11.setText(String.format("%.2f", value2));
                float value3 = (isDouble(ion_containing_sun_king11.getText().toString()) + isDouble(ion_containing_sun_king12.getText().toString())) / 2;
                mean_ion_content11.setText(String.format("%.2f", value3));
            }
        });
        // The reading fields feed consumption, which in turn feeds ion content. Every step uses
        // the text already shown in the field before it.
        first_reading11.setInputType(EditorInfo.TYPE_CLASS_NUMBER | EditorInfo.TYPE_NUMBER_FLAG_DECIMAL);
        final_reading11.setInputType(EditorInfo.TYPE_CLASS_NUMBER | EditorInfo.TYPE_NUMBER_FLAG_DECIMAL);
        blank_value11.setInputType(EditorInfo.TYPE_CLASS_NUMBER | EditorInfo.TYPE_NUMBER_FLAG_DECIMAL);
        EditChangedListener2 editChangedListener3 = new EditChangedListener2();
        first_reading11.addTextChangedListener(editChangedListener3);
        editChangedListener3.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                String editText = s.toString();
                int posDot = editText.indexOf(".");
                if (posDot <= 0) {
                    if (posDot == 0) {
                        s.insert(0, "0");
                    }
                } else {
                    if (editText.substring(editText.indexOf("."), editText.length()).length() > 3) {
                        s.delete(editText.length() - 1, editText.length());
                    }
                }

                float value1 = isDouble(first_reading11.getText().toString());
                // Consumption is the final reading minus the first reading minus the blank, for
                // example 11.50 - 1.20 - 0.10 = 10.20.
                float value2 = isDouble(final_reading11.getText().toString()) - value1 - isDouble(blank_value11.getText().toString());
                consumption11.setText(String.format("%.2f", value2));
                // This reads consumption back from its text, so the ion content uses the rounded
                // consumption and the coefficient as currently displayed.
                float value3 = isDouble(consumption11.getText().toString()) * isDouble(calculation_coefficient11.getText().toString());
                ion_containing_sun_king11.setText(String.format("%.2f", value3));
                float value4 = (isDouble(ion_containing_sun_king11.getText().toString()) + isDouble(ion_containing_sun_king12.getText().toString())) / 2;
                mean_ion_content11.setText(String.format("%.2f", value4));
            }
        });
        // The same listener is added to the final reading and the blank. An edit to any of the
        // three readings reruns the whole consumption, ion content and mean chain.
        final_reading11.addTextChangedListener(editChangedListener3);
        blank_value11.addTextChangedListener(editChangedListener3);
    }

    private void calculationrow12() {
        //row12
        sampling_volume12.setInputType(EditorInfo.TYPE_CLASS_NUMBER | EditorInfo.TYPE_NUMBER_FLAG_DECIMAL);
        // The input type is set again here because this method also adds its own listener to the
        // shared concentration field.
        reagent_concentration12.setInputType(EditorInfo.TYPE_CLASS_NUMBER | EditorInfo.TYPE_NUMBER_FLAG_DECIMAL);
        EditChangedListener2 editChangedListener2 = new EditChangedListener2();
        sampling_volume12.addTextChangedListener(editChangedListener2);
        editChangedListener2.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                String editText = s.toString();
                int posDot = editText.indexOf(".");
                if (posDot <= 0) {
                    if (posDot == 0) {
                        s.insert(0, "0");
                    }
                } else {
                    if (editText.substring(editText.indexOf("."), editText.length()).length() > 3) {
                        s.delete(editText.length() - 1, editText.length());
                    }
                }

                isDouble(sampling_volume12.getText().toString());
                float value1 = 44 * isDouble(reagent_concentration12.getText().toString()) * 1000 / isDouble(sampling_volume11.getText().toString());
                calculation_coefficient11.setText(String.format("%.2f", value1));
                // Row 12's ion content uses its own consumption but the shared coefficient field.
                // Changing either row's inputs rewrites that coefficient for both rows.
                float value2 = isDouble(consumption12.getText().toString()) * isDouble(calculation_coefficient11.getText().toString());
                ion_containing_sun_king12.setText(String.format("%.2f", value2));
                float value3 = (isDouble(ion_containing_sun_king11.getText().toString()) + isDouble(ion_containing_sun_king12.getText().toString())) / 2;
                // Both row methods write the same mean field. Whichever handler ran last
                // determines what is shown.
                mean_ion_content11.setText(String.format("%.2f", value3));
            }
        });
        EditChangedListener2 editChangedListener1 = new EditChangedListener2();
        reagent_concentration12.addTextChangedListener(editChangedListener1);
        editChangedListener1.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                String editText = s.toString();
                int posDot = editText.indexOf(".");
                if (posDot <= 0) {
                    if (posDot == 0) {
                        s.insert(0, "0");
                    }
                } else {
                    // Same four-decimal limit as the first row's concentration handler. The two
                    // limits must stay equal, because both handlers trim the same field.
                    if (editText.substring(editText.indexOf("."), editText.length()).length() > 5) {
                        s.delete(editText.length() - 1, editText.length());
                    }
                }

                isDouble(sampling_volume12.getText().toString());
                float value1 = 44 * isDouble(reagent_concentration12.getText().toString()) * 1000 / isDouble(sampling_volume11.getText().toString());
                calculation_coefficient11.setText(String.format("%.2f", value1));
                float value2 = isDouble(consumption12.getText().toString()) * isDouble(calculation_coefficient11.getText().toString());
                ion_containing_sun_king12.setText(String.format("%.2f", value2));
                float value3 = (isDouble(ion_containing_sun_king11.getText().toString()) + isDouble(ion_containing_sun_king12.getText().toString())) / 2;
                mean_ion_content11.setText(String.format("%.2f", value3));
            }
        });
        first_reading12.setInputType(EditorInfo.TYPE_CLASS_NUMBER | EditorInfo.TYPE_NUMBER_FLAG_DECIMAL);
        final_reading12.setInputType(EditorInfo.TYPE_CLASS_NUMBER | EditorInfo.TYPE_NUMBER_FLAG_DECIMAL);
        blank_value12.setInputType(EditorInfo.TYPE_CLASS_NUMBER | EditorInfo.TYPE_NUMBER_FLAG_DECIMAL);
        EditChangedListener2 editChangedListener3 = new EditChangedListener2();
        first_reading12.addTextChangedListener(editChangedListener3);
        editChangedListener3.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                String editText = s.toString();
                int posDot = editText.indexOf(".");
                if (posDot <= 0) {
                    if (posDot == 0) {
                        s.insert(0, "0");
                    }
                } else {
                    if (editText.substring(editText.indexOf("."), editText.length()).length() > 3) {
                        s.delete(editText.length() - 1, editText.length());
                    }
                }

                float value1 = isDouble(first_reading12.getText().toString());
                // Row 12 consumption uses the same formula as row 11, final minus first minus
                // blank, but with row 12's own readings.
                float value2 = isDouble(final_reading12.getText().toString()) - value1 - isDouble(blank_value12.getText().toString());
                consumption12.setText(String.format("%.2f", value2));
                float value3 = isDouble(consumption12.getText().toString()) * isDouble(calculation_coefficient11.getText().toString());
                ion_containing_sun_king12.setText(String.format("%.2f", value3));
                float value4 = (isDouble(ion_containing_sun_king11.getText().toString()) + isDouble(ion_containing_sun_king12.getText().toString())) / 2;
                mean_ion_content11.setText(String.format("%.2f", value4));
            }
        });
        // Sharing one listener across the three row 12 readings keeps consumption current
        // whichever reading changes.
        final_reading12.addTextChangedListener(editChangedListener3);
        blank_value12.addTextChangedListener(editChangedListener3);
    }

    /**
     * Wires row one. Every listener here recomputes the whole chain (coefficient, consumption, ion
     * content, mean), so editing any one input refreshes all derived fields.
     */
    private void calculationrow21() {

        sampling_volume21.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        reagent_concentration22.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        /*
         * 取样水量
         *
         * */
        EditChangedListener2 listener = new EditChangedListener2();
        sampling_volume21.addTextChangedListener(listener);
        listener.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable editable) {
                String str = editable.toString();
                int pot_index = str.indexOf(".");
                if (pot_index > 0) {
                    // len counts the dot itself, so len > 3 means more than two decimals. "12.345"
                    // gives ".345", which has length 4, so the last character is removed, leaving
                    // "12.34".
                    int len = str.substring(str.indexOf("."), str.length()).length();
                    if (len > 3) {
                        editable.delete(str.length() - 1, str.length());
                    }

                } else if (pot_index == 0) {
                    // A leading dot gets a zero in front, so ".5" becomes "0.5" before it is
                    // parsed.
                    editable.insert(0, "0");
                }
                float f4 = isDouble(sampling_volume21.getText().toString());//取样水量
                // If the volume parses as zero, float division gives Infinity or NaN rather than
                // throwing, and that text is what gets displayed.
                float f5 = isDouble(reagent_concentration22.getText().toString()) * hco3 * 1000 / f4;
                calculation_coefficient21.setText(String.format("%.2f", f5));
                // The coefficient is read back from the text just written, so the ion content uses
                // the value rounded to two decimals, not the exact f5.
                float f7 = isDouble(consumption21.getText().toString()) * isDouble(calculation_coefficient21.getText().toString());
                ion_containing_sun_king21.setText(String.format("%.2f", f7));

                float f1 = (isDouble(ion_containing_sun_king21.getText().toString()) + isDouble(ion_containing_sun_king22.getText().toString())) / 2;
                mean_ion_content21.setText(String.format("%.2f", f1));

                // Only this listener fills empty mean_ion_content91 and mean_ion_content101 with
                // "0".
                if (mean_ion_content91.getText() == null || mean_ion_content91.getText().toString().length() <= 0) {
                    mean_ion_content91.setText("0");
                }
                if (mean_ion_content101.getText() == null || mean_ion_content101.getText().toString().length() <= 0) {
                    mean_ion_content101.setText("0");
                }

            }
        });

        /*
         * 试剂浓度
         * */

        EditChangedListener2 listener2 = new EditChangedListener2();
        // reagent_concentration22 also gets a listener in calculationrow22. Both fire on each
        // edit, and each recomputes its own row.
        reagent_concentration22.addTextChangedListener(listener2);
        listener2.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable editable) {
                String str = editable.toString();
                int pot_index = str.indexOf(".");
                if (pot_index > 0) {
                    int len = str.substring(str.indexOf("."), str.length()).length();
                    // Reagent concentration allows four decimals, since len includes the dot.
                    if (len >5) {
                        editable.delete(str.length() - 1, str.length());
                    }
                }  else if (pot_index == 0) {
                    editable.insert(0, "0");

                }

                float f4 = isDouble(sampling_volume21.getText().toString());//取样水量
                float f5 = isDouble(reagent_concentration22.getText().toString()) * hco3 * 1000 / f4;

                calculation_coefficient21.setText(String.format("%.2f", f5));

                float f7 = isDouble(consumption21.getText().toString()) * isDouble(calculation_coefficient21.getText().toString());
                ion_containing_sun_king21.setText(String.format("%.2f", f7));

                float f1 = (isDouble(ion_containing_sun_king21.getText().toString()) + isDouble(ion_containing_sun_king22.getText().toString())) / 2;
                mean_ion_content21.setText(String.format("%.2f", f1));

            }
        });

        /*
         * 初读数
         * */
        first_reading21.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        final_reading21.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        blank_value21.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        EditChangedListener2 listener3 = new EditChangedListener2();
        // listener3 is shared by the initial reading, final reading and blank fields. The decimal
        // trimming applies to whichever field changed, but all three values are reread by name.
        first_reading21.addTextChangedListener(listener3);
        listener3.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable editable) {
                String str = editable.toString();
                int pot_index = str.indexOf(".");
                if (pot_index > 0) {
                    int len = str.substring(str.indexOf("."), str.length()).length();
                    if (len > 3) {
                        editable.delete(str.length() - 1, str.length());
                    }
                } else if (pot_index == 0) {
                    editable.insert(0, "0");
                }

                float f4 = isDouble(first_reading21.getText().toString());
                float f5 = isDouble(final_reading21.getText().toString());
                // Consumption = final − initial − blank. For example, 12.50 − 2.30 − 0.10 = 10.10,
                // and 10.10 × 30.51 gives "308.15".
                float f6 = f5 - f4 - isDouble(blank_value21.getText().toString());

                consumption21.setText(String.format("%.2f", f6));

                float f7 = isDouble(consumption21.getText().toString()) * isDouble(calculation_coefficient21.getText().toString());
                ion_containing_sun_king21.setText(String.format("%.2f", f7));


                // The mean always takes both rows. A row that has not been computed yet
                // contributes whatever its text currently parses to.
                float f1 = (isDouble(ion_containing_sun_king21.getText().toString()) + isDouble(ion_containing_sun_king22.getText().toString())) / 2;
                mean_ion_content21.setText(String.format("%.2f", f1));

            }
        });

        /*
         * 终读数
         * */
        final_reading21.addTextChangedListener(listener3);

        /*
         * 空白值
         * */
        blank_value21.addTextChangedListener(listener3);
    }

    /*
     * 第二行
     * */

    private void calculationrow22() {

        // Wires row two. It mirrors row one but writes consumption22 and
        // ion_containing_sun_king22, and it shares calculation_coefficient21 with row one.
        sampling_volume22.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        reagent_concentration22.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        /*
         * 取样水量
         *
         * */
        EditChangedListener2 listener = new EditChangedListener2();
        sampling_volume22.addTextChangedListener(listener);
        listener.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable editable) {
                String str = editable.toString();
                int pot_index = str.indexOf(".");
                if (pot_index > 0) {
                    int len = str.substring(str.indexOf("."), str.length()).length();
                    if (len > 3) {
                        editable.delete(str.length() - 1, str.length());
                    }
                } else if (pot_index == 0) {
                    editable.insert(0, "0");
                }

                float f4 = isDouble(sampling_volume22.getText().toString());//取样水量
                // 系数按第一行的取样水量计算
                float f5 = isDouble(reagent_concentration22.getText().toString()) * hco3 * 1000
                        / isDouble(sampling_volume21.getText().toString());//取样水量1

                // Row two overwrites the same coefficient field that row one reads, so both rows
                // always use one coefficient.
                calculation_coefficient21.setText(String.format("%.2f", f5));

                float f7 = isDouble(consumption22.getText().toString()) * isDouble(calculation_coefficient21.getText().toString());
                ion_containing_sun_king22.setText(String.format("%.2f", f7));

                float f1 = (isDouble(ion_containing_sun_king21.getText().toString()) + isDouble(ion_containing_sun_king22.getText().toString()))/2;
                mean_ion_content21.setText(String.format("%.2f", f1));

            }
        });

        /*
         * 试剂浓度
         * */

        EditChangedListener2 listener2 = new EditChangedListener2();
        reagent_concentration22.addTextChangedListener(listener2);
        listener2.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable editable) {
                String str = editable.toString();
                int pot_index = str.indexOf(".");
                if (pot_index > 0) {
                    int len = str.substring(str.indexOf("."), str.length()).length();
                    if (len > 5) {
                        editable.delete(str.length() - 1, str.length());
                    }
                } else if (pot_index == 0) {
                    editable.insert(0, "0");
                }


                float f4 = isDouble(sampling_volume22.getText().toString());

                float f5 = isDouble(reagent_concentration22.getText().toString()) * hco3 * 1000
                        / isDouble(sampling_volume21.getText().toString());//取样水量1

                calculation_coefficient21.setText(String.format("%.2f", f5));

                float f7 = isDouble(consumption22.getText().toString()) * isDouble(calculation_coefficient21.getText().toString());
                ion_containing_sun_king22.setText(String.format("%.2f", f7));

                float f1 = (isDouble(ion_containing_sun_king21.getText().toString()) + isDouble(ion_containing_sun_king22.getText().toString())) / 2;
                mean_ion_content21.setText(String.format("%.2f", f1));

            }
        });

        /*
         * 初读数
         * */
        first_reading22.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        final_reading22.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        blank_value22.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        EditChangedListener2 listener3 = new EditChangedListener2();
        // The same shared-listener arrangement as row one, applied to row two's readings and
        // blank.
        first_reading22.addTextChangedListener(listener3);
        listener3.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable editable) {
                String str = editable.toString();
                int pot_index = str.indexOf(".");
                if (pot_index > 0) {
                    int len = str.substring(str.indexOf("."), str.length()).length();
                    if (len > 3) {
                        editable.delete(str.length() - 1, str.length());
                    }
                } else if (pot_index == 0) {
                    editable.insert(0, "0");
                }
                float f4 = isDouble(first_reading22.getText().toString());
                float f5 = isDouble(final_reading22.getText().toString());

                float f6 = f5 - f4-isDouble(blank_value22.getText().toString());

                consumption22.setText(String.format("%.2f", f6));

                float f7 = isDouble(consumption22.getText().toString()) * isDouble(calculation_coefficient21.getText().toString());
                ion_containing_sun_king22.setText(String.format("%.2f", f7));

                float f1 = (isDouble(ion_containing_sun_king21.getText().toString()) + isDouble(ion_containing_sun_king22.getText().toString())) / 2;
                mean_ion_content21.setText(String.format("%.2f", f1));


            }
        });

        /*
         * 终读数
         * */
        final_reading22.addTextChangedListener(listener3);

        /*
         * 空白值
         * */
        blank_value22.addTextChangedListener(listener3);
    }

    /**
     * Wires the first row's inputs. Each listener trims excess decimals and then recomputes, in
     * order, the coefficient, this row's ion content and the mean of both rows, since each step
     * reads the text the previous one wrote.
     */
    private void calculationrow31() {
        sampling_volume31.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // reagent_concentration32 is shared by both rows, and calculationrow32 adds a second
        // watcher to it, so editing it runs both rows' listeners.
        reagent_concentration32.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
        EditChangedListener2 editChangedListener = new EditChangedListener2();
        sampling_volume31.addTextChangedListener(editChangedListener);
        editChangedListener.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable editable) {
                String imput=editable.toString();
                // indexOf gives -1 when there is no point, so neither branch runs and the text is
                // left as typed.
                int pointindex=imput.indexOf(".");
                // Allow at most two decimals; a leading "." gets a "0" in front
                if(pointindex>0) {
                    // The substring keeps the point itself, so a length over 3 means a third
                    // decimal. For example, "1.234" gives ".234", and its last character is
                    // dropped to leave "1.23".
                    String imputvalue3_d = imput.substring(imput.indexOf("."), imput.length());
                    if (imputvalue3_d.length() > 3) {
                        // Only one character is removed per callback, the last one in the text.
                        editable.delete(imput.length() - 1, imput.length());
                    }
                }else if(pointindex==0){
                    editable.insert(0,"0");
                }
                float sampling_volume31_num = isDouble(sampling_volume31.getText().toString());
                float reagent_concentration32_num = isDouble(reagent_concentration32.getText().toString());
                // This is float division, so a zero sampling volume yields Infinity or NaN instead
                // of throwing, and that text is what gets shown.
                float calculation_coefficient=((reagent_concentration32_num*qsxco2*1000)/sampling_volume31_num);
                calculation_coefficient31.setText(String.format("%.2f",calculation_coefficient));
                float consumption=isDouble(consumption31.getText().toString());
                // The coefficient is read back from its TextView, so the product uses the
                // two-decimal value. For example, 4.4444 shows as "4.44", and a consumption of
                // 10.00 then gives 44.40 rather than 44.44.
                float ion_containing=consumption*isDouble(calculation_coefficient31.getText().toString());
                ion_containing_sun_king31.setText(String.format("%.2f",ion_containing));
                // The mean always divides by 2, taking both rows' displayed ion contents whether
                // or not the second row has been filled in.
                float ion_containing_sun_king31_sun=(isDouble(ion_containing_sun_king31.getText().toString())+isDouble(ion_containing_sun_king32.getText().toString()))/2;
                mean_ion_content31.setText(String.format("%.2f",ion_containing_sun_king31_sun));

            }
        });
        EditChangedListener2 editChangedListener0 = new EditChangedListener2();
        reagent_concentration32.addTextChangedListener(editChangedListener0);
        editChangedListener0.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable editable) {
                String imput=editable.toString();
                int pointindex=imput.indexOf(".");
                // Allow at most four decimals; a leading "." gets a "0" in front
                if(pointindex>0) {
                    String imputvalue3_d = imput.substring(imput.indexOf("."), imput.length());
                    // Here the limit is four decimals. ".1234" has length 5 and is kept, while a
                    // fifth decimal makes it 6 and is trimmed.
                    if (imputvalue3_d.length() > 5) {
                        editable.delete(imput.length() - 1, imput.length());
                    }
                }else if(pointindex==0){
                    editable.insert(0,"0");
                }
                float sampling_volume31_num = isDouble(sampling_volume31.getText().toString());
                float reagent_concentration32_num = isDouble(reagent_concentration32.getText().toString());
                float calculation_coefficient=((reagent_concentration32_num*qsxco2*1000)/sampling_volume31_num);
                calculation_coefficient31.setText(String.format("%.2f",calculation_coefficient));
                float consumption=isDouble(consumption31.getText().toString());
                float ion_containing=consumption*isDouble(calculation_coefficient31.getText().toString());
                ion_containing_sun_king31.setText(String.format("%.2f",ion_containing));
                float ion_containing_sun_king31_sun=(isDouble(ion_containing_sun_king31.getText().toString())+isDouble(ion_containing_sun_king32.getText().toString()))/2;
                mean_ion_content31.setText(String.format("%.2f",ion_containing_sun_king31_sun));

            }
        });

        first_reading31.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
        final_reading31.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
        blank_value31.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
        EditChangedListener2 editChangedListener00 = new EditChangedListener2();
        first_reading31.addTextChangedListener(editChangedListener00);
        editChangedListener00.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable editable) {
                String imput=editable.toString();
                int pointindex=imput.indexOf(".");
                // Allow at most two decimals; a leading "." gets a "0" in front
                if(pointindex>0) {
                    String imputvalue3_d = imput.substring(imput.indexOf("."), imput.length());
                    if (imputvalue3_d.length() > 3) {
                        editable.delete(imput.length() - 1, imput.length());
                    }
                }else if(pointindex==0){
                    editable.insert(0,"0");
                }
                float first_reading31_num = isDouble(first_reading31.getText().toString());
                float final_reading31_num = isDouble(final_reading31.getText().toString());
                float blank_value31_num = isDouble(blank_value31.getText().toString());
                // Net titrant used: final minus first minus blank. For example, 25.30 - 0.10 -
                // 0.05 = 25.15. It goes negative when the final reading is below the first.
                float consumption=final_reading31_num-first_reading31_num-blank_value31_num;
                consumption31.setText(String.format("%.2f",consumption));
                // Multiplies the rounded consumption text by the rounded coefficient text, so both
                // factors carry two decimals.
                float ion_containing=isDouble(consumption31.getText().toString())*isDouble(calculation_coefficient31.getText().toString());
                ion_containing_sun_king31.setText(String.format("%.2f",ion_containing));
                float ion_containing_sun_king31_sun=(isDouble(ion_containing_sun_king31.getText().toString())+isDouble(ion_containing_sun_king32.getText().toString()))/2;
                mean_ion_content31.setText(String.format("%.2f",ion_containing_sun_king31_sun));

            }
        });
        // The same listener is registered on all three reading fields, so editing any of them
        // recomputes consumption and everything downstream of it.
        final_reading31.addTextChangedListener(editChangedListener00);
        blank_value31.addTextChangedListener(editChangedListener00);
    }

    /**
     * Mirrors calculationrow31 for the second row. It writes consumption32 and
     * ion_containing_sun_king32 but keeps the single calculation_coefficient31 and
     * mean_ion_content31 shared with the first row.
     */
    private void calculationrow32() {
        sampling_volume32.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
        reagent_concentration32.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
        EditChangedListener2 editChangedListener = new EditChangedListener2();
        sampling_volume32.addTextChangedListener(editChangedListener);
        editChangedListener.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable editable) {
                String imput=editable.toString();
                int pointindex=imput.indexOf(".");
                // Allow at most two decimals; a leading "." gets a "0" in front
                if(pointindex>0) {
                    String imputvalue3_d = imput.substring(imput.indexOf("."), imput.length());
                    if (imputvalue3_d.length() > 3) {
                        editable.delete(imput.length() - 1, imput.length());
                    }
                }else if(pointindex==0){
                    editable.insert(0,"0");
                }
                float sampling_volume32_num = isDouble(sampling_volume32.getText().toString());
                float reagent_concentration32_num = isDouble(reagent_concentration32.getText().toString());
                float calculation_coefficient=((reagent_concentration32_num*qsxco2*1000)/isDouble(sampling_volume31.getText().toString()));
                calculation_coefficient31.setText(String.format("%.2f",calculation_coefficient));
                // Row 32's ion content uses the coefficient shown for row 31, so both rows are
                // scaled by the same displayed value.
                float ion_containing=isDouble(consumption32.getText().toString())*isDouble(calculation_coefficient31.getText().toString());
                ion_containing_sun_king32.setText(String.format("%.2f",ion_containing));
                float ion_containing_sun_king31_sun=(isDouble(ion_containing_sun_king31.getText().toString())+isDouble(ion_containing_sun_king32.getText().toString()))/2;
                mean_ion_content31.setText(String.format("%.2f",ion_containing_sun_king31_sun));

            }
        });
        EditChangedListener2 editChangedListener0 = new EditChangedListener2();
        reagent_concentration32.addTextChangedListener(editChangedListener0);
        editChangedListener0.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable editable) {
                String imput=editable.toString();
                int pointindex=imput.indexOf(".");
                // Allow at most four decimals; a leading "." gets a "0" in front
                if(pointindex>0) {
                    String imputvalue3_d = imput.substring(imput.indexOf("."), imput.length());
                    if (imputvalue3_d.length() > 5) {
                        editable.delete(imput.length() - 1, imput.length());
                    }
                }else if(pointindex==0){
                    editable.insert(0,"0");
                }
                float sampling_volume32_num = isDouble(sampling_volume32.getText().toString());
                float reagent_concentration32_num = isDouble(reagent_concentration32.getText().toString());
                float calculation_coefficient=((reagent_concentration32_num*qsxco2*1000)/isDouble(sampling_volume31.getText().toString()));
                calculation_coefficient31.setText(String.format("%.2f",calculation_coefficient));
                float ion_containing=isDouble(consumption32.getText().toString())*isDouble(calculation_coefficient31.getText().toString());
                ion_containing_sun_king32.setText(String.format("%.2f",ion_containing));
                float ion_containing_sun_king31_sun=(isDouble(ion_containing_sun_king31.getText().toString())+isDouble(ion_containing_sun_king32.getText().toString()))/2;
                mean_ion_content31.setText(String.format("%.2f",ion_containing_sun_king31_sun));

            }
        });

        first_reading32.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
        final_reading32.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
        blank_value32.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
        EditChangedListener2 editChangedListener00 = new EditChangedListener2();
        first_reading32.addTextChangedListener(editChangedListener00);
        editChangedListener00.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable editable) {
                String imput=editable.toString();
                int pointindex=imput.indexOf(".");
                // Allow at most two decimals; a leading "." gets a "0" in front
                if(pointindex>0) {
                    String imputvalue3_d = imput.substring(imput.indexOf("."), imput.length());
                    if (imputvalue3_d.length() > 3) {
                        editable.delete(imput.length() - 1, imput.length());
                    }
                }else if(pointindex==0){
                    editable.insert(0,"0");
                }
                float first_reading32_num = isDouble(first_reading32.getText().toString());
                float final_reading32_num = isDouble(final_reading32.getText().toString());
                float blank_value32_num = isDouble(blank_value32.getText().toString());
                // Same net-consumption rule as the first row: final minus first minus blank.
                float consumption=final_reading32_num-first_reading32_num-blank_value32_num;
                consumption32.setText(String.format("%.2f",consumption));
                float ion_containing=isDouble(consumption32.getText().toString())*isDouble(calculation_coefficient31.getText().toString());
                ion_containing_sun_king32.setText(String.format("%.2f",ion_containing));
                float ion_containing_sun_king31_sun=(isDouble(ion_containing_sun_king31.getText().toString())+isDouble(ion_containing_sun_king32.getText().toString()))/2;
                mean_ion_content31.setText(String.format("%.2f",ion_containing_sun_king31_sun));

            }
        });
        // These fields share one listener, just as in the first row, so any of the three readings
        // triggers the recompute.
        final_reading32.addTextChangedListener(editChangedListener00);
        blank_value32.addTextChangedListener(editChangedListener00);
    }

 // 氯离子的摩尔质量，以g/mol为单位

    /**
     * Wires input types and recalculation watchers for row 41. Changing the sampling volume or the
     * reagent concentration updates the coefficient first. Changing any reading updates the
     * consumption first. Each path then ends at the mean.
     */
    private void calculationrow41() {
        sampling_volume41.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        reagent_concentration42.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        EditChangedListener2 textWatcher2 = new EditChangedListener2();
        sampling_volume41.addTextChangedListener(textWatcher2);
        textWatcher2.setOnImputCompleteListener(new OnImputCompleteListener2() {


            @SuppressLint("SetTextI18n")
            @Override
            public void onImputComplete(Editable editable) {
                String temp = editable.toString();
                int posDot = temp.indexOf(".");
                // A leading dot gets a zero in front, so ".5" becomes "0.5". Text with no dot is
                // left alone.
                if (posDot <= 0) {
                    if (posDot == 0) {
                        editable.insert(0, "0");
                    }
                } else {
                    // The substring starts at the dot and includes it, so a length over 3 means
                    // more than two decimals. Only the last character is removed per callback:
                    // "1.234" gives ".234" (length 4) and becomes "1.23".
                    String a = temp.substring(temp.indexOf("."), temp.length());
                    if (a.length() > 3) {
                        editable.delete(temp.length() - 1, temp.length());
                    }
                }
                float samplingWater41 = isDouble(sampling_volume41.getText().toString());//取样水量
                // The coefficient is concentration × ci × 1000 / sampling volume. For example,
                // 0.01 × 35.45 × 1000 / 25 = 14.18.
                float calculation41 = isDouble(reagent_concentration42.getText().toString()) *ci* 1000 / samplingWater41;//计算41的值
                calculation_coefficient41.setText(String.format("%.2f", calculation41));
                // Both factors are read back from the TextViews, so the product uses the values
                // already rounded to two decimals. The coefficient must therefore be written
                // before this line, or the previous coefficient would be used. For example, 5.00 ×
                // 14.18 = 70.90.
                float consumption41Calculate = isDouble(consumption41.getText().toString()) * isDouble(calculation_coefficient41.getText().toString());//消耗量*计算系数
                ion_containing_sun_king41.setText(String.format("%.2f", consumption41Calculate));
                // The mean always reads both rows' ion-content fields, so an edit in either row
                // refreshes it. For example, (70.90 + 71.20) / 2 = 71.05.
                float sun41 = (isDouble(ion_containing_sun_king41.getText().toString()) + isDouble(ion_containing_sun_king42.getText().toString())) / 2;//（含离子子41+含离子子42）/2
                mean_ion_content41.setText(String.format("%.2f", sun41));
            }

        });
        EditChangedListener2 textWatcher3 = new EditChangedListener2();
        reagent_concentration42.addTextChangedListener(textWatcher3);
        textWatcher3.setOnImputCompleteListener(new OnImputCompleteListener2() {


            @SuppressLint("SetTextI18n")
            @Override
            public void onImputComplete(Editable editable) {
                String temp = editable.toString();
                int posDot = temp.indexOf(".");
                if (posDot <= 0) {
                    if (posDot == 0) {
                        editable.insert(0, "0");
                    }
                } else {
                    String a = temp.substring(temp.indexOf("."), temp.length());
                    // The reagent concentration keeps up to four decimals, so the limit is 5 here
                    // (dot plus four digits), against 3 for the volumes and readings.
                    if (a.length() > 5) {
                        editable.delete(temp.length() - 1, temp.length());
                    }
                }
                float samplingWater41 = isDouble(sampling_volume41.getText().toString());//取样水量
                float calculation41 = isDouble(reagent_concentration42.getText().toString()) *ci* 1000 / samplingWater41;//计算41的值
                calculation_coefficient41.setText(String.format("%.2f", calculation41));
                float consumption41Calculate = isDouble(consumption41.getText().toString()) * isDouble(calculation_coefficient41.getText().toString());//消耗量*计算系数
                ion_containing_sun_king41.setText(String.format("%.2f", consumption41Calculate));
                float sun41 = (isDouble(ion_containing_sun_king41.getText().toString()) + isDouble(ion_containing_sun_king42.getText().toString())) / 2;//（含离子子41+含离子子42）/2
                mean_ion_content41.setText(String.format("%.2f", sun41));

            }
        });
        first_reading41.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        final_reading41.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        blank_value41.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // This one watcher is later attached to the final reading and the blank value too. A
        // change in any of the three fields reruns the whole consumption → ion content → mean
        // chain.
        EditChangedListener2 textWatcher = new EditChangedListener2();
        first_reading41.addTextChangedListener(textWatcher);
        textWatcher.setOnImputCompleteListener(new OnImputCompleteListener2() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onImputComplete(Editable editable) {
                String temp = editable.toString();
                int posDot = temp.indexOf(".");
                if (posDot <= 0) {
                    if (posDot == 0) {
                        editable.insert(0, "0");
                    }
                } else {
                    String a = temp.substring(temp.indexOf("."), temp.length());
                    if (a.length() > 3) {
                        editable.delete(temp.length() - 1, temp.length());
                    }
                }
                float firstReading41 = isDouble(first_reading41.getText().toString());//初读数
                float finalReading41 = isDouble(final_reading41.getText().toString());//终读数
                float blankValue41 = isDouble(blank_value41.getText().toString());//空白值
                // Consumption is the final reading minus the first reading minus the blank. For
                // example, 12.50 − 2.30 − 0.10 = 10.10. The result goes negative if the first
                // reading is larger than the final one.
                float consumption41Sun = finalReading41 - firstReading41 - blankValue41;//（终读数-初读数）-空白值
                consumption41.setText(String.format("%.2f", consumption41Sun));
                float consumption41Calculate = isDouble(consumption41.getText().toString()) * isDouble(calculation_coefficient41.getText().toString());//消耗量*计算系数
                ion_containing_sun_king41.setText(String.format("%.2f", consumption41Calculate));
                float sun41 = (isDouble(ion_containing_sun_king41.getText().toString()) + isDouble(ion_containing_sun_king42.getText().toString())) / 2;//（含离子子41+含离子子42）/2
                mean_ion_content41.setText(String.format("%.2f", sun41));

            }
        });
        final_reading41.addTextChangedListener(textWatcher);
        blank_value41.addTextChangedListener(textWatcher);
    }

    /**
     * Wires row 42 in the same way as row 41. The coefficient computed here goes into the shared
     * calculation_coefficient41 field, and row 42's ion content is based on it.
     */
    private void calculationrow42() {
        sampling_volume42.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        reagent_concentration42.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        EditChangedListener2 textWatcher2 = new EditChangedListener2();
        sampling_volume42.addTextChangedListener(textWatcher2);
        textWatcher2.setOnImputCompleteListener(new OnImputCompleteListener2() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onImputComplete(Editable editable) {
                String temp = editable.toString();
                int posDot = temp.indexOf(".");
                if (posDot <= 0) {
                    if (posDot == 0) {
                        editable.insert(0, "0");
                    }
                } else {
                    String a = temp.substring(temp.indexOf("."), temp.length());
                    if (a.length() > 3) {
                        editable.delete(temp.length() - 1, temp.length());
                    }
                }
                float samplingWater42 = isDouble(sampling_volume42.getText().toString());//42取样水量
                float calculation42 = isDouble(reagent_concentration42.getText().toString()) *ci* 1000 / isDouble(sampling_volume41.getText().toString());//计算42的值
                calculation_coefficient41.setText(String.format("%.2f", calculation42));
                float consumption42Calculate = isDouble(consumption42.getText().toString()) * isDouble(calculation_coefficient41.getText().toString());//消耗量*计算系数
                ion_containing_sun_king42.setText(String.format("%.2f", consumption42Calculate));
                float sun41 = (isDouble(ion_containing_sun_king41.getText().toString()) + isDouble(ion_containing_sun_king42.getText().toString())) / 2;//（含离子子41+含离子子42）/2
                mean_ion_content41.setText(String.format("%.2f", sun41));

            }
        });
        EditChangedListener2 textWatcher3 = new EditChangedListener2();
        // When both setup methods run, reagent_concentration42 carries two separate watchers. One
        // concentration edit then recalculates both rows.
        reagent_concentration42.addTextChangedListener(textWatcher3);
        textWatcher3.setOnImputCompleteListener(new OnImputCompleteListener2() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onImputComplete(Editable editable) {
                String temp = editable.toString();
                int posDot = temp.indexOf(".");
                if (posDot <= 0) {
                    if (posDot == 0) {
                        editable.insert(0, "0");
                    }
                } else {
                    String a = temp.substring(temp.indexOf("."), temp.length());
                    if (a.length() > 5) {
                        editable.delete(temp.length() - 1, temp.length());
                    }
                }
                float samplingWater42 = isDouble(sampling_volume42.getText().toString());//42取样水量
                float calculation42 = isDouble(reagent_concentration42.getText().toString()) *ci* 1000 / isDouble(sampling_volume41.getText().toString());//计算42的值
                calculation_coefficient41.setText(String.format("%.2f", calculation42));
                float consumption42Calculate = isDouble(consumption42.getText().toString()) * isDouble(calculation_coefficient41.getText().toString());//消耗量*计算系数
                ion_containing_sun_king42.setText(String.format("%.2f", consumption42Calculate));
                float sun41 = (isDouble(ion_containing_sun_king41.getText().toString()) + isDouble(ion_containing_sun_king42.getText().toString())) / 2;//（含离子子41+含离子子42）/2
                mean_ion_content41.setText(String.format("%.2f", sun41));

            }
        });
        // Decimal number keyboards for the three readings, matching the two-decimal trimming done
        // in the watcher below.
        first_reading42.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        final_reading42.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        blank_value42.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        EditChangedListener2 textWatcher = new EditChangedListener2();
        first_reading42.addTextChangedListener(textWatcher);
        textWatcher.setOnImputCompleteListener(new OnImputCompleteListener2() {


            @SuppressLint("SetTextI18n")
            @Override
            public void onImputComplete(Editable editable) {
                String temp = editable.toString();
                int posDot = temp.indexOf(".");
                if (posDot <= 0) {
                    if (posDot == 0) {
                        editable.insert(0, "0");
                    }
                } else {
                    String a = temp.substring(temp.indexOf("."), temp.length());
                    if (a.length() > 3) {
                        editable.delete(temp.length() - 1, temp.length());
                    }
                }
                float firstReading42 = isDouble(first_reading42.getText().toString());//初读数
                float finalReading42 = isDouble(final_reading42.getText().toString());//终读数
                float blankValue42 = isDouble(blank_value42.getText().toString());//空白值
                float consumption42Sun = finalReading42 - firstReading42 - blankValue42;//（终读数-初读数）-空白值
                consumption42.setText(String.format("%.2f", consumption42Sun));
                float consumption42Calculate = isDouble(consumption42.getText().toString()) * isDouble(calculation_coefficient41.getText().toString());//消耗量*计算系数
                ion_containing_sun_king42.setText(String.format("%.2f", consumption42Calculate));
                float sun41 = (isDouble(ion_containing_sun_king41.getText().toString()) + isDouble(ion_containing_sun_king42.getText().toString())) / 2;//（含离子子41+含离子子42）/2
                mean_ion_content41.setText(String.format("%.2f", sun41));

            }
        });
        final_reading42.addTextChangedListener(textWatcher);
        blank_value42.addTextChangedListener(textWatcher);
    }

//离子含量平均值




    /**
     * Wires row 51. It limits input to decimal numbers and attaches listeners that tidy the typed
     * text, then recompute coefficient, consumption, ion content and mean.
     */
    private void calculationrow51() {

        sampling_volume51.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);

        reagent_concentration52.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);

        EditChangedListener2 miaoshu51=new EditChangedListener2();

        sampling_volume51.addTextChangedListener(miaoshu51);
        //对原文本进行编辑。
        miaoshu51.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable editable) {
                String mianor = editable.toString();
                //以小数点开头时前面补0，小数位过多时删去最后一位
                int indexOf = mianor.indexOf(".");
                // indexOf is -1 when there is no dot, so whole numbers pass unchanged. It is 0
                // when the text starts with the dot, so ".5" becomes "0.5" before it is read
                // below.
                if (indexOf <= 0) {
                    if (indexOf == 0) {
                        editable.insert(0, "0");
                    }
                } else {
                    String s = mianor.substring(mianor.indexOf("."), mianor.length());
                    // s includes the dot, so a length over 3 means a third decimal digit was
                    // typed. Only the last character is removed, which keeps two decimals while
                    // digits arrive one at a time.
                    if (s.length() > 3) { // 当输入有小数点时，截取
                        editable.delete(mianor.length() - 1, mianor.length());
                    }

                }

                float sampling_volume51ro3=isDouble(sampling_volume51.getText().toString());
                float reagent_concentration52ro5=isDouble(reagent_concentration52.getText().toString());


                // Coefficient = concentration × 100.09 × 1000 / sampling volume. For example, 0.01
                // × 100.09 × 1000 / 50 = 20.018, shown as 20.02. A zero volume makes the float
                // division give Infinity or NaN instead of throwing.
                float Calculation_coefficient51ro2=reagent_concentration52ro5 * zyd*1000/sampling_volume51ro3;
                calculation_coefficient51.setText(String.format("%.2f", Calculation_coefficient51ro2));

                // The coefficient is read back from its text view, so this product uses the value
                // rounded to two decimals, not the float above. For example, consumption 12.34 ×
                // coefficient 20.02 = 247.0468, shown as 247.05.
                float consumption51roum3=isDouble(consumption51.getText().toString())*isDouble(calculation_coefficient51.getText().toString());
                ion_containing_sun_king51.setText(String.format("%.2f", consumption51roum3));
                // The mean is recomputed from both displayed ion contents on every change, so it
                // always reflects both rows as last shown.
                float  meanionroum3=((isDouble(ion_containing_sun_king51.getText().toString())+isDouble(ion_containing_sun_king52.getText().toString()))/2);
                mean_ion_content51.setText(String.format("%.2f", meanionroum3));
                // mg() is called only after the coefficient, ion content and mean have been
                // written.
                mg();

            }
        });

        //同上

        EditChangedListener2 miaoshu52=new EditChangedListener2();
        // The concentration field is shared by both rows. This listener refreshes row 51, and
        // calculationrow52 attaches another that refreshes row 52.
        reagent_concentration52.addTextChangedListener(miaoshu52);

        miaoshu52.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable editable) {
                String mianor = editable.toString();
                //以小数点开头时前面补0，小数位过多时删去最后一位
                int indexOf = mianor.indexOf(".");
                if (indexOf <= 0) {
                    if (indexOf == 0) {
                        editable.insert(0, "0");
                    }
                } else {
                    String s = mianor.substring(mianor.indexOf("."), mianor.length());
                    // Concentration allows four decimals. The dot plus a fifth digit exceeds 5,
                    // and that last digit is dropped.
                    if (s.length() > 5) { // 当输入有小数点时，截取
                        editable.delete(mianor.length() - 1, mianor.length());
                    }

                }
                float sampling_volume51ro3=isDouble(sampling_volume51.getText().toString());

                float reagent_concentration52ro5=isDouble(reagent_concentration52.getText().toString());

                float Calculation_coefficient51ro2=reagent_concentration52ro5 * zyd*1000/sampling_volume51ro3;
                calculation_coefficient51.setText(String.format("%.2f", Calculation_coefficient51ro2));

                float consumption51roum3=isDouble(consumption51.getText().toString())*isDouble(calculation_coefficient51.getText().toString());
                ion_containing_sun_king51.setText(String.format("%.2f", consumption51roum3));
                float  meanionroum3=((isDouble(ion_containing_sun_king51.getText().toString())+isDouble(ion_containing_sun_king52.getText().toString()))/2);
                mean_ion_content51.setText(String.format("%.2f", meanionroum3));

                mg();
            }
        });



        // Readings and blank accept decimal numbers, trimmed to two decimals by the listener
        // below.
        first_reading51.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
        final_reading51.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
        blank_value51.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);

        EditChangedListener2 miaoshu521=new EditChangedListener2();

        first_reading51.addTextChangedListener(miaoshu521);

        //对原文本进行编辑。
        miaoshu521.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable editable) {
                String mianor = editable.toString();
                //以小数点开头时前面补0，小数位过多时删去最后一位
                int indexOf = mianor.indexOf(".");
                if (indexOf <= 0) {
                    if (indexOf == 0) {
                        editable.insert(0, "0");
                    }
                } else {
                    String s = mianor.substring(mianor.indexOf("."), mianor.length());
                    if (s.length() > 3) { // 当输入有小数点时，截取
                        editable.delete(mianor.length() - 1, mianor.length());
                    }


                }

                float first_reading51ro3=isDouble(first_reading51.getText().toString());

                float final_reading51ro3=isDouble(final_reading51.getText().toString());

                // Consumption = final reading − initial reading − blank. For example, 25.40 − 0.50
                // − 0.10 = 24.80. It goes negative when the initial reading plus blank exceeds the
                // final reading.
                float consumption51ro2=final_reading51ro3-first_reading51ro3-isDouble(blank_value51.getText().toString());
                consumption51.setText(String.format("%.2f", consumption51ro2));

                float ion_containing_sun_king51ro2=isDouble(consumption51.getText().toString())*isDouble(calculation_coefficient51.getText().toString());

                ion_containing_sun_king51.setText(String.format("%.2f", ion_containing_sun_king51ro2));
                float  meanionroum3=((isDouble(ion_containing_sun_king51.getText().toString())+isDouble(ion_containing_sun_king52.getText().toString()))/2);
                mean_ion_content51.setText(String.format("%.2f", meanionroum3));
                mg();
            }
        });
        //同上
        final_reading51.addTextChangedListener(miaoshu521);
        // One listener serves all three fields of row 51. The editable trimmed above is whichever
        // field changed, while the recalculation always reads all three.
        blank_value51.addTextChangedListener(miaoshu521);



    }

    /**
     * Wires row 52 the same way. Its coefficient still comes from row 51's sampling volume and is
     * written to the shared coefficient view.
     */
    private void calculationrow52() {
        //采样容积
        sampling_volume52.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);

        reagent_concentration52.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);


        EditChangedListener2 miaoshu52=new EditChangedListener2();
        sampling_volume52.addTextChangedListener(miaoshu52);

        //对原文本进行编辑。
        miaoshu52.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable editable) {
                String mianor = editable.toString();
                //以小数点开头时前面补0，小数位过多时删去最后一位
                int indexOf = mianor.indexOf(".");
                if (indexOf <= 0) {
                    if (indexOf == 0) {
                        editable.insert(0, "0");
                    }
                } else {
                    String s = mianor.substring(mianor.indexOf("."), mianor.length());
                    if (s.length() > 3) { // 当输入有小数点时，截取
                        editable.delete(mianor.length() - 1, mianor.length());
                    }

                }

                isDouble(sampling_volume52.getText().toString());
                float reagent_concentration52ro5=isDouble(reagent_concentration52.getText().toString());

                //计算系数按第一组的采样容积计算
                float Calculation_coefficient51ro2=reagent_concentration52ro5 * zyd*1000/isDouble(sampling_volume51.getText().toString());
                // This overwrites the coefficient shown for row 51 too, so the last edit in either
                // row decides the value both rows read.
                calculation_coefficient51.setText(String.format("%.2f", Calculation_coefficient51ro2));

                // Row 52 multiplies by the same shared coefficient view as row 51, so both rows
                // always use one coefficient.
                float consumption52roum3=isDouble(consumption52.getText().toString())*isDouble(calculation_coefficient51.getText().toString());
                ion_containing_sun_king52.setText(String.format("%.2f", consumption52roum3));

                float  meanionroum3=((isDouble(ion_containing_sun_king51.getText().toString())+isDouble(ion_containing_sun_king52.getText().toString()))/2);
                mean_ion_content51.setText(String.format("%.2f", meanionroum3));

                mg();

            }
        });

        //同上

        EditChangedListener2 miaoshu521=new EditChangedListener2();
        reagent_concentration52.addTextChangedListener(miaoshu521);

        miaoshu521.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable editable) {
                String mianor = editable.toString();
                //以小数点开头时前面补0，小数位过多时删去最后一位
                int indexOf = mianor.indexOf(".");
                if (indexOf <= 0) {
                    if (indexOf == 0) {
                        editable.insert(0, "0");
                    }
                } else {
                    String s = mianor.substring(mianor.indexOf("."), mianor.length());
                    if (s.length() > 5) { // 当输入有小数点时，截取
                        editable.delete(mianor.length() - 1, mianor.length());
                    }

                }
                isDouble(sampling_volume52.getText().toString());

                float reagent_concentration52ro5=isDouble(reagent_concentration52.getText().toString());



                float Calculation_coefficient51ro2=reagent_concentration52ro5 * zyd*1000/isDouble(sampling_volume51.getText().toString());
                calculation_coefficient51.setText(String.format("%.2f", Calculation_coefficient51ro2));

                float consumption52roum3=isDouble(consumption52.getText().toString())*isDouble(calculation_coefficient51.getText().toString());
                ion_containing_sun_king52.setText(String.format("%.2f", consumption52roum3));

                float  meanionroum3=((isDouble(ion_containing_sun_king51.getText().toString())+isDouble(ion_containing_sun_king52.getText().toString()))/2);
                mean_ion_content51.setText(String.format("%.2f", meanionroum3));

                mg();

            }
        });


        //同上

        first_reading52.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
        final_reading52.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
        blank_value52.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);

        EditChangedListener2 miaoshu5212=new EditChangedListener2();

        first_reading52.addTextChangedListener(miaoshu5212);

        //对原文本进行编辑。
        miaoshu5212.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable editable) {
                String mianor = editable.toString();
                //以小数点开头时前面补0，小数位过多时删去最后一位
                int indexOf = mianor.indexOf(".");
                if (indexOf <= 0) {
                    if (indexOf == 0) {
                        editable.insert(0, "0");
                    }
                } else {
                    String s = mianor.substring(mianor.indexOf("."), mianor.length());
                    if (s.length() > 3) { // 当输入有小数点时，截取
                        editable.delete(mianor.length() - 1, mianor.length());
                    }

                }
                DecimalFormat decimalFormat = new DecimalFormat(".00");

                float first_reading52ro3=isDouble(first_reading52.getText().toString());

                float final_reading52ro3=isDouble(final_reading52.getText().toString());



                // Same rule as row 51: final − initial − blank, shown with two decimals and read
                // back before multiplying.
                float consumption52ro2=final_reading52ro3-first_reading52ro3-isDouble(blank_value52.getText().toString());
                consumption52.setText(String.format("%.2f", consumption52ro2));

                float ion_containing_sun_king52ro2=isDouble(consumption52.getText().toString())*isDouble(calculation_coefficient51.getText().toString());

                ion_containing_sun_king52.setText(String.format("%.2f", ion_containing_sun_king52ro2));
                float  meanionroum3=((isDouble(ion_containing_sun_king51.getText().toString())+isDouble(ion_containing_sun_king52.getText().toString()))/2);
                mean_ion_content51.setText(String.format("%.2f", meanionroum3));
                mg();
            }
        });

        //同上
        final_reading52.addTextChangedListener(miaoshu5212);
        blank_value52.addTextChangedListener(miaoshu5212);


    }

//空白值62

    private void calculationrow62(){
        sampling_volume62.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        reagent_concentration62.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        EditChangedListener2 contentListener = new EditChangedListener2();
        sampling_volume62.addTextChangedListener(contentListener);
        contentListener.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                String string = s.toString();
                if(string.indexOf(".")>0){
                    //小数点后位数
                    int digits = string.substring(string.indexOf("."),string.length()).length();
                    if(digits>3){
                        s.delete(string.length()-1,string.length());
                    }
                }
                else if(string.indexOf(".") ==0 ){
                    s.insert(0,"0");
                }
                DecimalFormat decimalFormat=new DecimalFormat(".00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
                isDouble(sampling_volume62.getText().toString());
                float rC=isDouble(reagent_concentration62.getText().toString());//试剂浓度
                //系数按61行的取样体积计算
                float coefficient = rC*ca*1000 / isDouble(sampling_volume61.getText().toString());
                String ptcoefficient =String.format("%.2f",coefficient);
                calculation_coefficient61.setText(ptcoefficient);

                float consumption=isDouble(consumption62.getText().toString());
                // Multiplies by the coefficient as displayed, already rounded to two decimals, not
                // by the float computed above. Example: consumption 10.00 with a coefficient of
                // 8.016 shown as 8.02 gives 80.20, not 80.16.
                float cMass=consumption*isDouble(calculation_coefficient61.getText().toString());
                String ptCmass =String.format("%.2f",cMass);
                ion_containing_sun_king62.setText(ptCmass);
                //计算离子含量平均值
                float mean =(isDouble(ion_containing_sun_king61.getText().toString())+isDouble(ion_containing_sun_king62.getText().toString()))/2;
                String pmean =String.format("%.2f",mean);
                mean_ion_content61.setText(pmean);
                // mg() reads the text of mean_ion_content61, so it has to run after that field is
                // set above.
                mg();
            }

        });

        EditChangedListener2 contentListener2 = new EditChangedListener2();
        reagent_concentration62.addTextChangedListener(contentListener2);
        contentListener2.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                String string = s.toString();
                if(string.indexOf(".")>0){
                    //小数点后位数
                    int digits = string.substring(string.indexOf("."),string.length()).length();
                    // The count includes the dot here too, so the concentration keeps up to four
                    // decimals: "0.01234" becomes "0.0123".
                    if(digits>5){
                        s.delete(string.length()-1,string.length());
                    }
                }
                else if(string.indexOf(".") ==0 ){
                    s.insert(0,"0");
                }
                DecimalFormat decimalFormat=new DecimalFormat(".00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
                isDouble(sampling_volume62.getText().toString());
                float rC=isDouble(reagent_concentration62.getText().toString());//试剂浓度
                //系数按61行的取样体积计算
                float coefficient = rC*ca*1000 / isDouble(sampling_volume61.getText().toString());
                String ptcoefficient =String.format("%.2f",coefficient);
                calculation_coefficient61.setText(ptcoefficient);

                float consumption=isDouble(consumption62.getText().toString());
                float cMass=consumption*isDouble(calculation_coefficient61.getText().toString());
                String ptCmass =String.format("%.2f",cMass);
                ion_containing_sun_king62.setText(ptCmass);
                //计算离子含量平均值
                float mean =(isDouble(ion_containing_sun_king61.getText().toString())+isDouble(ion_containing_sun_king62.getText().toString()))/2;
                String pmean =String.format("%.2f",mean);
                mean_ion_content61.setText(pmean);

                mg();
            }

        });

        //设置为可输入小数的数字类型
        first_reading62.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        final_reading62.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        blank_value62.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        EditChangedListener2 contentListener3 = new EditChangedListener2();
        first_reading62.addTextChangedListener(contentListener3);
        contentListener3.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                String string = s.toString();
                if(string.indexOf(".")>0){
                    //小数点后位数
                    int digits = string.substring(string.indexOf("."),string.length()).length();
                    if(digits>3){
                        s.delete(string.length()-1,string.length());
                    }
                }
                else if(string.indexOf(".") ==0 ){
                    s.insert(0,"0");
                }
                DecimalFormat decimalFormat=new DecimalFormat(".00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
                float firstReading=isDouble(first_reading62.getText().toString());//顶部读数
                float finalReading=isDouble(final_reading62.getText().toString());//最终读数
                float blank = isDouble(blank_value62.getText().toString());//空白值
                // Consumption is final reading minus first reading minus blank: 25.30 - 0.50 -
                // 0.10 = 24.70.
                float consumptionVal = finalReading-firstReading-blank;
                String consumptionPT =String.format("%.2f",consumptionVal);
                consumption62.setText(consumptionPT);

                // Read back from the displayed text, so the ion content uses the two-decimal
                // consumption.
                float consumption=isDouble(consumption62.getText().toString());
                float cMass=consumption*isDouble(calculation_coefficient61.getText().toString());
                String ptCmass =String.format("%.2f",cMass);
                ion_containing_sun_king62.setText(ptCmass);
                //计算离子含量平均值
                float mean =(isDouble(ion_containing_sun_king61.getText().toString())+isDouble(ion_containing_sun_king62.getText().toString()))/2;
                String pmean =String.format("%.2f",mean);
                mean_ion_content61.setText(pmean);
                mg();
            }

        });
        // The same listener serves all three reading fields; its callback rereads all three, so
        // the result does not depend on which one changed.
        final_reading62.addTextChangedListener(contentListener3);
        blank_value62.addTextChangedListener(contentListener3);
    }

    private void calculationrow61(){
        sampling_volume61.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // reagent_concentration62 is the single concentration input for both rows;
        // calculationrow62 also registers a listener on it, so one edit recomputes the shared
        // coefficient and both ion contents.
        reagent_concentration62.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        EditChangedListener2 contentListener = new EditChangedListener2();
        sampling_volume61.addTextChangedListener(contentListener);
        contentListener.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                String string = s.toString();
                if(string.indexOf(".")>0){
                    //小数点后位数
                    int digits = string.substring(string.indexOf("."),string.length()).length();
                    if(digits>3){
                        s.delete(string.length()-1,string.length());
                    }
                }
                else if(string.indexOf(".") ==0 ){
                    s.insert(0,"0");
                }
                DecimalFormat decimalFormat=new DecimalFormat(".00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
                float sV= isDouble(sampling_volume61.getText().toString());
                float rC=isDouble(reagent_concentration62.getText().toString());//试剂浓度
                float coefficient = rC*ca*1000 / sV;
                String ptcoefficient =String.format("%.2f",coefficient);
                calculation_coefficient61.setText(ptcoefficient);

                float consumption=isDouble(consumption61.getText().toString());
                float cMass=consumption*isDouble(calculation_coefficient61.getText().toString());
                String ptCmass =String.format("%.2f",cMass);
                ion_containing_sun_king61.setText(ptCmass);
                //计算离子含量平均值
                float mean =(isDouble(ion_containing_sun_king61.getText().toString())+isDouble(ion_containing_sun_king62.getText().toString()))/2;
                String pmean =String.format("%.2f",mean);
                mean_ion_content61.setText(pmean);

                mg();
            }

        });

        EditChangedListener2 contentListener2 = new EditChangedListener2();
        reagent_concentration62.addTextChangedListener(contentListener2);
        contentListener2.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                String string = s.toString();
                if(string.indexOf(".")>0){
                    //小数点后位数
                    int digits = string.substring(string.indexOf("."),string.length()).length();
                    if(digits>5){
                        s.delete(string.length()-1,string.length());
                    }
                }
                else if(string.indexOf(".") ==0 ){
                    s.insert(0,"0");
                }
                DecimalFormat decimalFormat=new DecimalFormat(".00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
                float sV= isDouble(sampling_volume61.getText().toString()); //取样体积
                float rC=isDouble(reagent_concentration62.getText().toString());//试剂浓度
                float coefficient = rC*ca*1000 / sV;
                String ptcoefficient =String.format("%.2f",coefficient);
                calculation_coefficient61.setText(ptcoefficient);

                float consumption=isDouble(consumption61.getText().toString());
                float cMass=consumption*isDouble(calculation_coefficient61.getText().toString());
                String ptCmass =String.format("%.2f",cMass);
                ion_containing_sun_king61.setText(ptCmass);
                //计算离子含量平均值
                float mean =(isDouble(ion_containing_sun_king61.getText().toString())+isDouble(ion_containing_sun_king62.getText().toString()))/2;
                String pmean =String.format("%.2f",mean);
                mean_ion_content61.setText(pmean);

                mg();
            }

        });

        //设置为可输入小数的数字类型
        first_reading61.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        final_reading61.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        blank_value61.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        EditChangedListener2 contentListener3 = new EditChangedListener2();
        first_reading61.addTextChangedListener(contentListener3);
        contentListener3.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                String string = s.toString();
                if(string.indexOf(".")>0){
                    //小数点后位数
                    int digits = string.substring(string.indexOf("."),string.length()).length();
                    if(digits>3){
                        s.delete(string.length()-1,string.length());
                    }
                }
                else if(string.indexOf(".") ==0 ){
                    s.insert(0,"0");
                }
                DecimalFormat decimalFormat=new DecimalFormat(".00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
                float firstReading=isDouble(first_reading61.getText().toString());//顶部读数
                float finalReading=isDouble(final_reading61.getText().toString());//最终读数
                float blank = isDouble(blank_value61.getText().toString());//空白值
                float consumptionVal = finalReading-firstReading-blank;
                String consumptionPT =String.format("%.2f",consumptionVal);
                consumption61.setText(consumptionPT);

                float consumption=isDouble(consumption61.getText().toString());
                float cMass=consumption*isDouble(calculation_coefficient61.getText().toString());
                String ptCmass =String.format("%.2f",cMass);
                ion_containing_sun_king61.setText(ptCmass);
                //计算离子含量平均值
                float mean =(isDouble(ion_containing_sun_king61.getText().toString())+isDouble(ion_containing_sun_king62.getText().toString()))/2;
                String pmean =String.format("%.2f",mean);
                mean_ion_content61.setText(pmean);

                mg();
            }

        });
        // One listener for all three reading fields of row 61; the callback rereads every field on
        // each change.
        final_reading61.addTextChangedListener(contentListener3);
        blank_value61.addTextChangedListener(contentListener3);
    }

//离子含量平均值
    private void mg(){
        // Only runs when field 71 is absent or empty; if it holds text, mean_ion_content71 keeps
        // its last value. The result is reset to "0" first and replaced only when both averages 51
        // and 61 are non-empty.
        if(sampling_volume71==null || sampling_volume71.getText().toString().length()<=0){
            mean_ion_content71.setText("0");
            if(mean_ion_content51!=null && mean_ion_content51.getText().toString().length()>0){
                if(mean_ion_content61!=null && mean_ion_content61.getText().toString().length()>0){
                    float c = isDouble(mean_ion_content51.getText().toString());//5 的离子含量平均值
                    float b =isDouble(mean_ion_content61.getText().toString());//6的离子含量平均值
                    // Worked in double: with c=200 and b=40.08, (200/100090 -
                    // 40.08/40080)*24.3*1000 is about 24.256, shown as "24.26". Here 40080 equals
                    // ca*1000 and 24.3 equals mg, but both are written as literals, so changing
                    // those fields does not change this result.
                    String mean =String.format("%.2f",(c/100090.0-b/40080.0)*24.3*1000.0);
                    //避免显示"-0.00"
                    if(isDouble(mean)==0.0){
                        mean="0.00";
                    }
                    mean_ion_content71.setText(mean);
                }
            }
        }
    }

    /**
     * Wires row 71. Each result is written as two-decimal text and later read back from that text,
     * so later steps use the rounded value, not the raw float.
     */
    private void calculationrow71() {
        sampling_volume71.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        reagent_concentration72.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        EditChangedListener2 editChangedListener2 = new EditChangedListener2();
        sampling_volume71.addTextChangedListener(editChangedListener2);
        editChangedListener2.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                String str = s.toString();
                int indexOf = str.indexOf(".");
                // Limits the field to two decimals. The substring keeps the dot, so "12.345" gives
                // ".345" (length 4 > 3) and the last character is cut, leaving "12.34". Only one
                // character is removed per callback.
                if (indexOf > 0) {
                    int length = str.substring(str.indexOf("."), str.length()).length();
                    if (length > 3) {
                        s.delete(str.length() - 1, str.length());
                    }
                } else if (indexOf == 0) {
                    s.insert(0, "0");
                }

                DecimalFormat def = new DecimalFormat(".00");
                float sampling_volume =
                        isDouble(sampling_volume71.getText().toString());
                float reagent_concentration =
                        isDouble(reagent_concentration72.getText().toString());
                // Example: 0.05 * 24.3 * 1000 / 50 = 24.30. A sampling volume of 0 gives Infinity
                // in float math, or NaN when the concentration is also 0, and that is what gets
                // formatted.
                float jisuanxishu = reagent_concentration * mg * 1000 / sampling_volume;
                calculation_coefficient71.setText(String.format("%.2f", jisuanxishu));

                float xiaohao = isDouble(consumption71.getText().toString());

                // Reads the coefficient back from the text just set, so the rounded value is used.
                // Example: 24.30 * 10.00 = 243.00.
                float yinlizihanliang = xiaohao * isDouble(calculation_coefficient71.getText().toString());
                ion_containing_sun_king71.setText(String.format("%.2f", yinlizihanliang));
                mean_ion_content71.setText(String.format("%.2f", (isDouble(ion_containing_sun_king71.getText().toString()) + isDouble(ion_containing_sun_king72.getText().toString())) / 2));
                mg();//mg计算结果方法
            }
        });
        EditChangedListener2 editChangedListener3 = new EditChangedListener2();
        // reagent_concentration72 also gets a listener in calculationrow72, so one edit to it
        // recomputes both rows.
        reagent_concentration72.addTextChangedListener(editChangedListener3);
        editChangedListener3.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                String str = s.toString();
                int indexOf = str.indexOf(".");
                if (indexOf > 0) {
                    int length = str.substring(str.indexOf("."), str.length()).length();
                    // Limit is 5 here, so the concentration keeps up to four decimals: "0.12345"
                    // is cut to "0.1234".
                    if (length > 5) {
                        s.delete(str.length() - 1, str.length());
                    }
                } else if (indexOf == 0) {
                    s.insert(0, "0");
                }
                DecimalFormat def = new DecimalFormat(".00");
                float sampling_volume =
                        isDouble(sampling_volume71.getText().toString());
                float reagent_concentration =
                        isDouble(reagent_concentration72.getText().toString());
                float jisuanxishu = reagent_concentration * mg * 1000 / sampling_volume;
                calculation_coefficient71.setText(String.format("%.2f", jisuanxishu));

                float xiaohao = isDouble(consumption71.getText().toString());

                float yinlizihanliang = xiaohao * isDouble(calculation_coefficient71.getText().toString());
                ion_containing_sun_king71.setText(String.format("%.2f", yinlizihanliang));
                mean_ion_content71.setText(String.format("%.2f", (isDouble(ion_containing_sun_king71.getText().toString()) + isDouble(ion_containing_sun_king72.getText().toString())) / 2));
                mg();
            }
        });


        //第71行首次读数
        first_reading71.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        //最后读数
        final_reading71.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        //空白占比
        blank_value71.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        //首次读数
        EditChangedListener2 editChangedListener4 = new EditChangedListener2();
        // The same listener is attached below to final_reading71 and blank_value71. Editing any of
        // the three recomputes the row, and trimming applies to whichever field was edited.
        first_reading71.addTextChangedListener(editChangedListener4);
        editChangedListener4.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                String str = s.toString();
                int indexOf = str.indexOf(".");
                if (indexOf > 0) {
                    int length = str.substring(str.indexOf("."), str.length()).length();
                    if (length > 3) {
                        s.delete(str.length() - 1, str.length());
                    }
                } else if (indexOf == 0) {
                    s.insert(0, "0");
                }

                DecimalFormat def = new DecimalFormat(".00");
                float shoucidushu = isDouble(first_reading71.getText().toString());
                float zuihoudushu = isDouble(final_reading71.getText().toString());
                float kongbaizhanbi = isDouble(blank_value71.getText().toString());
                // Consumption = final - first - blank. Example: 25.40 - 10.20 - 0.10 = 15.10.
                // Empty fields count as whatever isDouble returns.
                float xiaohao = zuihoudushu - shoucidushu - kongbaizhanbi;
                consumption71.setText(String.format("%.2f", xiaohao));

                float xiaohao1 = isDouble(consumption71.getText().toString());
                float jisuanxishu = isDouble(calculation_coefficient71.getText().toString());
                float yinlizihanliang = xiaohao1 * jisuanxishu;
                ion_containing_sun_king71.setText(String.format("%.2f", yinlizihanliang));

                float yinlizihanliang1 = isDouble(ion_containing_sun_king71.getText().toString());
                // The mean is the two-decimal average of both rows' ion contents, as row 72 sets it.
                mean_ion_content71.setText(String.format("%.2f", (yinlizihanliang1 + isDouble(ion_containing_sun_king72.getText().toString())) / 2));
                mg(); //mg结果；
            }
        });

        //最后读数
        final_reading71.addTextChangedListener(editChangedListener4);
        //空白占比
        blank_value71.addTextChangedListener(editChangedListener4);
    }

    /**
     * Wires row 72 the same way as row 71; every recompute of either row averages both rows into
     * mean_ion_content71.
     */
    private void calculationrow72() {
        sampling_volume72.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        reagent_concentration72.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        EditChangedListener2 editChangedListener2 = new EditChangedListener2();
        sampling_volume72.addTextChangedListener(editChangedListener2);
        editChangedListener2.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                String str = s.toString();
                int indexOf = str.indexOf(".");
                if (indexOf > 0) {
                    int length = str.substring(str.indexOf("."), str.length()).length();
                    if (length > 3) {
                        s.delete(str.length() - 1, str.length());
                    }
                } else if (indexOf == 0) {
                    s.insert(0, "0");
                }

                DecimalFormat def = new DecimalFormat(".00");
                /*
                 * 第72行
                 * 采样体积
                 */
                float sampling_volume =
                        isDouble(sampling_volume72.getText().toString());
                /*
                 * 试剂浓度
                 */
                float reagent_concentration =
                        isDouble(reagent_concentration72.getText().toString());
                /*
                 * 计算系数
                 */
                float jisuanxishu = reagent_concentration * mg * 1000;
                // The divisor is sampling_volume71, and the result overwrites the shared
                // calculation_coefficient71, which row 71 also reads.
                float jisuanxishu1 = jisuanxishu / isDouble(sampling_volume71.getText().toString());
                calculation_coefficient71.setText(String.format("%.2f", jisuanxishu1));

                /*
                 * 消耗
                 */
                float xiaohao = isDouble(consumption72.getText().toString());

                float yinlizihanliang = xiaohao * isDouble(calculation_coefficient71.getText().toString());
                ion_containing_sun_king72.setText(String.format("%.2f", yinlizihanliang));
                float yinlizihanliang1 = isDouble(ion_containing_sun_king71.getText().toString());
                float yinlizihanliang2 = isDouble(ion_containing_sun_king72.getText().toString());
                // Plain average of the two displayed contents. Example: (243.00 + 241.00) / 2 =
                // 242.00. A row that has not been filled in still takes part in the average with
                // whatever isDouble returns for its text.
                float icu =(yinlizihanliang1+yinlizihanliang2)/2;
                mean_ion_content71.setText(String.format("%.2f",icu));
                mg();
            }
        });
        EditChangedListener2 editChangedListener3 = new EditChangedListener2();
        reagent_concentration72.addTextChangedListener(editChangedListener3);
        editChangedListener3.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                String str = s.toString();
                int indexOf = str.indexOf(".");
                if (indexOf > 0) {
                    int length = str.substring(str.indexOf("."), str.length()).length();
                    if (length > 5) {
                        s.delete(str.length() - 1, str.length());
                    }
                } else if (indexOf == 0) {
                    s.insert(0, "0");
                }
                DecimalFormat def = new DecimalFormat(".00");
                /*
                 * 第72行
                 * 采样体积
                 */
                float sampling_volume =
                        isDouble(sampling_volume72.getText().toString());
                /*
                 * 试剂浓度
                 */
                float reagent_concentration =
                        isDouble(reagent_concentration72.getText().toString());
                /*
                 * 计算系数
                 */
                float jisuanxishu = reagent_concentration * mg * 1000;
                float jisuanxishu1 = jisuanxishu / isDouble(sampling_volume71.getText().toString());
                calculation_coefficient71.setText(String.format("%.2f", jisuanxishu1));

                /*
                 * 消耗
                 */
                float xiaohao = isDouble(consumption72.getText().toString());

                float yinlizihanliang = xiaohao * isDouble(calculation_coefficient71.getText().toString());
                ion_containing_sun_king72.setText(String.format("%.2f", yinlizihanliang));
                float yinlizihanliang1 = isDouble(ion_containing_sun_king71.getText().toString());
                float yinlizihanliang2 = isDouble(ion_containing_sun_king72.getText().toString());
                float icu =(yinlizihanliang1+yinlizihanliang2)/2;
                mean_ion_content71.setText(String.format("%.2f",icu));
                mg();
            }
        });


        /*第72行首次读数*/
        first_reading72.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        //最后读数
        final_reading72.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        //空白占比
        blank_value72.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        EditChangedListener2 editChangedListener4 = new EditChangedListener2();
        // One listener serves first_reading72, final_reading72 and blank_value72, attached below.
        first_reading72.addTextChangedListener(editChangedListener4);
        editChangedListener4.setOnImputCompleteListener(new  OnImputCompleteListener2(){
            @Override
            public void onImputComplete(Editable s) {
                String str=s.toString();
                int indexOf= str.indexOf(".");
                if (indexOf>0){
                    int length=str.substring(str.indexOf("."),str.length()).length();
                    if (length>3){
                        s.delete(str.length()-1,str.length());
                    }
                }else if (indexOf==0){
                    s.insert(0,"0");
                }

                DecimalFormat def = new DecimalFormat(".00");
                float shoucidushu =
                        isDouble(first_reading72.getText().toString());
                float zuihoudushu =
                        isDouble(final_reading72.getText().toString());
                float kongbaizhanbi =
                        isDouble(blank_value72.getText().toString());
                float xiaohao = zuihoudushu - shoucidushu - kongbaizhanbi;
                consumption72.setText(String.format("%.2f", xiaohao));
                // Re-read from the formatted text so the ion content uses the two-decimal
                // consumption.
                float xiaohao1 = isDouble(consumption72.getText().toString());
                float jisuanxishu =isDouble(calculation_coefficient71.getText().toString());
                float yinlizihanliang = xiaohao1 * jisuanxishu;
                ion_containing_sun_king72.setText(String.format("%.2f", yinlizihanliang));

                float yinlizihanliang2 = isDouble(ion_containing_sun_king71.getText().toString());
                float yinlizihanliang3 = isDouble(ion_containing_sun_king72.getText().toString());
                float icu =(yinlizihanliang2+yinlizihanliang3)/2;
                mean_ion_content71.setText(String.format("%.2f",icu));
                mg();
            }
        });
        //最后读数
        final_reading72.addTextChangedListener(editChangedListener4);
        //空白占比
        blank_value72.addTextChangedListener(editChangedListener4);


    }

    //取样体积 平均离子含量求计算系数 计算系数求离子含量


    /*
     * 第一次逻辑处理
     */
    private void calculationrow81() {
        // Both inputs take decimals, and their listeners recompute the coefficient from whatever
        // text the other field currently holds.
        sampling_volume81.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        reagent_concentration82.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        final EditChangedListener2 listener1 = new EditChangedListener2();
        sampling_volume81.addTextChangedListener(listener1);
        listener1.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                String s1=s.toString();
                int a=s1.indexOf(".");
                if(a > 0){
                    int e=s1.indexOf(".");
                    int f=s1.length();
                    String c=s1.substring(e,f);
                    if(c.length()>3){
                        // The suffix taken at the point still includes the point, so a length over
                        // 3 means a third decimal digit was typed. Only the last character is
                        // removed, which leaves at most two decimals, for example "12.345" becomes
                        // "12.34".
                        s.delete(s1.length()-1,s1.length());
                    }
                }else if(a==0){
                    // A leading point gets a zero in front, so ".5" becomes "0.5" before it is
                    // parsed.
                    s.insert(0,"0");
                }
                DecimalFormat df = new DecimalFormat(".00");
                float sampling_volume81_number=isDouble(sampling_volume81.getText().toString());
                float reagent_concentration82_number=isDouble(reagent_concentration82.getText().toString());
                // The coefficient is so4 × concentration × 1000 ÷ sampling volume. For example, 96
                // × 0.01 × 1000 ÷ 25 = 38.4, shown as "38.40". A zero volume makes the float
                // division give Infinity or NaN rather than throw.
                float calculation_coefficient81_number=((so4*reagent_concentration82_number)*1000)/sampling_volume81_number;  //换算系数
                String calculation_coefficient_number=String.format("%.2f",calculation_coefficient81_number);
                calculation_coefficient81.setText(calculation_coefficient_number);
                float consumption81_number=isDouble(consumption81.getText().toString());
                // The coefficient is read back from its TextView, so the ion content uses the
                // value rounded to two decimals, not the exact float.
                float calculation_coefficient_number2=isDouble(calculation_coefficient81.getText().toString());
                // Ion content is consumption × coefficient. For example, 10.10 × 38.40 = 387.84.
                float ion_containing_sun_king81_number=consumption81_number*calculation_coefficient_number2;
                String ion_containing_sun_king81_number2= String.format("%.2f",ion_containing_sun_king81_number);
                ion_containing_sun_king81.setText(ion_containing_sun_king81_number2);
                float ion_containing_sun_king81_number3=isDouble(ion_containing_sun_king81.getText().toString());
                // Row 81's listeners set the mean to the two-decimal average of both rows, as row
                // 82's listeners do.
                mean_ion_content81.setText(String.format("%.2f", (ion_containing_sun_king81_number3 + isDouble(ion_containing_sun_king82.getText().toString())) / 2));
            }
        });

        final EditChangedListener2 listener2 = new EditChangedListener2();
        reagent_concentration82.addTextChangedListener(listener2);
        listener2.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                String s1 = s.toString();
                int a = s1.indexOf(".");
                if (a > 0) {
                    int e = s1.indexOf(".");
                    int f = s1.length();
                    String c = s1.substring(e, f);
                    // The concentration allows four decimals: the suffix "." plus four digits has
                    // length 5, and a fifth digit is removed.
                    if (c.length() > 5) {
                        s.delete(s1.length() - 1, s1.length());
                    }
                } else if (a == 0) {
                    s.insert(0, "0");
                }
                DecimalFormat df = new DecimalFormat(".00");
                float sampling_volume81_number=isDouble(sampling_volume81.getText().toString());
                float reagent_concentration82_number=isDouble(reagent_concentration82.getText().toString());
                float calculation_coefficient81_number=((so4*reagent_concentration82_number)*1000)/sampling_volume81_number;
                String calculation_coefficient_number=String.format("%.2f",calculation_coefficient81_number);
                calculation_coefficient81.setText(calculation_coefficient_number);
                float consumption81_number=isDouble(consumption81.getText().toString());
                float calculation_coefficient_number2=isDouble(calculation_coefficient81.getText().toString());
                float ion_containing_sun_king81_number=consumption81_number*calculation_coefficient_number2;
                String ion_containing_sun_king81_number2= String.format("%.2f",ion_containing_sun_king81_number);
                ion_containing_sun_king81.setText(ion_containing_sun_king81_number2);
                float ion_containing_sun_king81_number3=isDouble(ion_containing_sun_king81.getText().toString());
                mean_ion_content81.setText(String.format("%.2f", (ion_containing_sun_king81_number3 + isDouble(ion_containing_sun_king82.getText().toString())) / 2));
            }
        });

        //81行的消耗量
        first_reading81.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        final_reading81.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        blank_value81.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // One listener serves the first reading, final reading and blank fields, so a change in
        // any of them recomputes consumption from all three fields. The decimal trimming acts on
        // whichever field sent the change.
        final EditChangedListener2 listener3 = new EditChangedListener2();
        first_reading81.addTextChangedListener(listener3);
        listener3.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                String s1=s.toString();
                int a=s1.indexOf(".");
                if(a > 0){
                    int e=s1.indexOf(".");
                    int f=s1.length();
                    String c=s1.substring(e,f);
                    if(c.length()>3){
                        s.delete(s1.length()-1,s1.length());
                    }
                }else if(a==0){
                    s.insert(0,"0");
                }
                DecimalFormat df = new DecimalFormat(".00");
                float first_reading81_number =isDouble(first_reading81.getText().toString());
                float final_reading81_number =isDouble(final_reading81.getText().toString());
                float blank_value81_number =isDouble(blank_value81.getText().toString());
                // Consumption is final reading − first reading − blank. For example, 12.50 − 2.30
                // − 0.10 = 10.10. A blank larger than the net reading gives a negative value.
                float consumption81_number=final_reading81_number-first_reading81_number-blank_value81_number;
                String consumption81_number2= String.format("%.2f",consumption81_number);
                consumption81.setText(consumption81_number2);
                // Consumption is reparsed from its formatted text, so later steps use the
                // two-decimal value that is shown.
                float consumption81_number3=isDouble(consumption81.getText().toString());
                float calculation_coefficient_number=isDouble(calculation_coefficient81.getText().toString());
                float ion_containing_sun_king81_number=consumption81_number3*calculation_coefficient_number;
                String ion_containing_sun_king81_number2= String.format("%.2f",ion_containing_sun_king81_number);
                ion_containing_sun_king81.setText(ion_containing_sun_king81_number2);
                float ion_containing_sun_king81_number3=isDouble(ion_containing_sun_king81.getText().toString());
                mean_ion_content81.setText(String.format("%.2f", (ion_containing_sun_king81_number3 + isDouble(ion_containing_sun_king82.getText().toString())) / 2));
            }
        });
        final_reading81.addTextChangedListener(listener3);
        blank_value81.addTextChangedListener(listener3);
    }

    /*
     * 第二次逻辑处理
     */
    private void calculationrow82() {
        sampling_volume82.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        reagent_concentration82.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        final EditChangedListener2 listener1 = new EditChangedListener2();
        sampling_volume82.addTextChangedListener(listener1);
        listener1.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                String s1=s.toString();
                int a=s1.indexOf(".");
                if(a > 0){
                    int e=s1.indexOf(".");
                    int f=s1.length();
                    String c=s1.substring(e,f);
                    if(c.length()>3){
                        s.delete(s1.length()-1,s1.length());
                    }
                }else if(a==0){
                    s.insert(0,"0");
                }
                DecimalFormat df = new DecimalFormat(".00");
                float sampling_volume82_number=isDouble(sampling_volume82.getText().toString());
                float reagent_concentration82_number=isDouble(reagent_concentration82.getText().toString());
                // Both rows write the single shared coefficient field, and this divisor is read
                // from sampling_volume81.
                float calculation_coefficient81_number=((so4*reagent_concentration82_number)*1000)/isDouble(sampling_volume81.getText().toString());  //换算系数
                String calculation_coefficient_number=String.format("%.2f",calculation_coefficient81_number);
                calculation_coefficient81.setText(calculation_coefficient_number);
                float consumption82_number=isDouble(consumption82.getText().toString());
                float calculation_coefficient_number2=isDouble(calculation_coefficient81.getText().toString());
                float ion_containing_sun_king81_number=consumption82_number*calculation_coefficient_number2;
                String ion_containing_sun_king81_number2= String.format("%.2f",ion_containing_sun_king81_number);
                ion_containing_sun_king82.setText(ion_containing_sun_king81_number2);
                // Row 81's ion content is taken from its TextView, so the mean uses whatever row
                // 81 last wrote there.
                float ion_containing_sun_king81_number3=isDouble(ion_containing_sun_king81.getText().toString());
                float ion_containing_sun_king82_number=isDouble(ion_containing_sun_king82.getText().toString());
                // The mean is the plain average of the two rows. For example, (387.84 + 380.00) ÷
                // 2 = 383.92.
                float mean_ion_content81_number=(ion_containing_sun_king81_number3+ion_containing_sun_king82_number)/2;
                mean_ion_content81.setText(String.format("%.2f",mean_ion_content81_number));

            }
        });
        final EditChangedListener2 listener3 = new EditChangedListener2();
        // reagent_concentration82 also has a listener from calculationrow81, so one edit to it
        // recomputes both rows.
        reagent_concentration82.addTextChangedListener(listener3);
        listener3.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                String s1=s.toString();
                int a=s1.indexOf(".");
                if(a > 0){
                    int e=s1.indexOf(".");
                    int f=s1.length();
                    String c=s1.substring(e,f);
                    // Four decimals are allowed here, the same as in the row 81 concentration
                    // listener.
                    if(c.length()>5){
                        s.delete(s1.length()-1,s1.length());
                    }
                }else if(a==0){
                    s.insert(0,"0");
                }
                DecimalFormat df = new DecimalFormat(".00");
                float sampling_volume82_number=isDouble(sampling_volume82.getText().toString());
                float reagent_concentration82_number=isDouble(reagent_concentration82.getText().toString());
                float calculation_coefficient81_number=((so4*reagent_concentration82_number)*1000)/isDouble(sampling_volume81.getText().toString());  //换算系数
                String calculation_coefficient_number=String.format("%.2f",calculation_coefficient81_number);
                calculation_coefficient81.setText(calculation_coefficient_number);
                float consumption82_number=isDouble(consumption82.getText().toString());
                float calculation_coefficient_number2=isDouble(calculation_coefficient81.getText().toString());
                float ion_containing_sun_king81_number=consumption82_number*calculation_coefficient_number2;
                String ion_containing_sun_king81_number2= String.format("%.2f",ion_containing_sun_king81_number);
                ion_containing_sun_king82.setText(ion_containing_sun_king81_number2);
                float ion_containing_sun_king81_number3=isDouble(ion_containing_sun_king81.getText().toString());
                float ion_containing_sun_king82_number=isDouble(ion_containing_sun_king82.getText().toString());
                float mean_ion_content81_number=(ion_containing_sun_king81_number3+ion_containing_sun_king82_number)/2;
                mean_ion_content81.setText(String.format("%.2f",mean_ion_content81_number));
            }
        });
        //82行的消耗量
        first_reading82.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        final_reading82.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        blank_value82.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        final EditChangedListener2 listener4 = new EditChangedListener2();
        // A change to the first reading, final reading or blank of row 82 recomputes row 82's
        // consumption and ion content, and then the mean.
        first_reading82.addTextChangedListener(listener4);
        listener4.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                String s1=s.toString();
                int a=s1.indexOf(".");
                if(a > 0){
                    int e=s1.indexOf(".");
                    int f=s1.length();
                    String c=s1.substring(e,f);
                    if(c.length()>3){
                        s.delete(s1.length()-1,s1.length());
                    }
                }else if(a==0){
                    s.insert(0,"0");
                }
                DecimalFormat df = new DecimalFormat(".00");
                float first_reading82_number =isDouble(first_reading82.getText().toString());
                float final_reading82_number =isDouble(final_reading82.getText().toString());
                float blank_value82_number =isDouble(blank_value82.getText().toString());
                float consumption82_number=final_reading82_number-first_reading82_number-blank_value82_number;
                String consumption82_number2= String.format("%.2f",consumption82_number);
                consumption82.setText(consumption82_number2);
                float consumption82_number3=isDouble(consumption82.getText().toString());
                // Row 82 uses the same shared coefficient field that every coefficient update
                // writes.
                float calculation_coefficient_number=isDouble(calculation_coefficient81.getText().toString());
                float ion_containing_sun_king82_number=consumption82_number3*calculation_coefficient_number;
                String ion_containing_sun_king82_number2= String.format("%.2f",ion_containing_sun_king82_number);
                ion_containing_sun_king82.setText(ion_containing_sun_king82_number2);
                float ion_containing_sun_king81_number3=isDouble(ion_containing_sun_king81.getText().toString());
                float ion_containing_sun_king82_number3=isDouble(ion_containing_sun_king82.getText().toString());
                float mean_ion_content81_number=(ion_containing_sun_king81_number3+ion_containing_sun_king82_number3)/2;
                mean_ion_content81.setText(String.format("%.2f",mean_ion_content81_number));
            }
        });
        final_reading82.addTextChangedListener(listener4);
        blank_value82.addTextChangedListener(listener4);
    }

    private void calculationrow91() {
        //采样体积
        sampling_volume91.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        reagent_concentration92.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        EditChangedListener2 mEditChangedListener = new EditChangedListener2();
        sampling_volume91.addTextChangedListener(mEditChangedListener);
        mEditChangedListener.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable t) {
                String s = t.toString();
                int i = s.indexOf(".");
                if (i > 0) {
                    // Allows at most two digits after the dot by dropping the string's last
                    // character, e.g. "12.345" becomes "12.34".
                    if (s.substring(s.indexOf("."), s.length()).length() > 3) {
                        t.delete(s.length() - 1, s.length());
                    }
                } else if (i == 0) {
                    // A leading dot gets a zero in front, e.g. ".5" becomes "0.5".
                    t.insert(0, "0");
                }
                float sys = isDouble(sampling_volume91.getText().toString()),
                        reagent = isDouble(reagent_concentration92.getText().toString());
                // Example: concentration 0.1 and volume 100 give 0.1 × 30.01 × 1000 / 100 = 30.01.
                // A zero volume gives Infinity or NaN in float arithmetic rather than an
                // exception.
                float c = (reagent * CO3 * 1000) / sys;
                // The text must be set before the next read: the ion content uses the coefficient
                // as re-parsed from its two-decimal text, not the unrounded float.
                calculation_coefficient91.setText(String.format("%.2f", c));
                float cs = isDouble(consumption91.getText().toString()),
                        cc = isDouble(calculation_coefficient91.getText().toString());
                float io = cs * cc;
                ion_containing_sun_king91.setText(String.format("%.2f", io));
                float sio = isDouble(ion_containing_sun_king91.getText().toString());

                // Here the mean is the two-decimal average of both rows, as the row 92 watchers
                // set it.
                mean_ion_content91.setText(String.format("%.2f", (sio + isDouble(ion_containing_sun_king92.getText().toString())) / 2));


            }
        });
        EditChangedListener2 mEditChangedListener2 = new EditChangedListener2();
        reagent_concentration92.addTextChangedListener(mEditChangedListener2);
        mEditChangedListener2.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable t) {

                String s = t.toString();
                int i = s.indexOf(".");
                if (i > 0) {
                    // The concentration keeps up to four decimals: ".12345" is longer than five
                    // characters, so "0.12345" becomes "0.1234".
                    if (s.substring(s.indexOf("."), s.length()).length() > 5) {
                        t.delete(s.length() - 1, s.length());
                    }
                } else if (i == 0) {
                    t.insert(0, "0");
                }
                float sys = isDouble(sampling_volume91.getText().toString()),
                        reagent = isDouble(reagent_concentration92.getText().toString());

                float c = (reagent * CO3 * 1000) / sys;
                calculation_coefficient91.setText(String.format("%.2f", c));
                float cs = isDouble(consumption91.getText().toString()),
                        cc = isDouble(calculation_coefficient91.getText().toString());
                float io = cs * cc;
                ion_containing_sun_king91.setText(String.format("%.2f", io));
                float sio = isDouble(ion_containing_sun_king91.getText().toString());

                mean_ion_content91.setText(String.format("%.2f", (sio + isDouble(ion_containing_sun_king92.getText().toString())) / 2));

            }
        });

        //消耗量
        first_reading91.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        final_reading91.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        blank_value91.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        EditChangedListener2 consumptionEditChangedListener = new EditChangedListener2();
        first_reading91.addTextChangedListener(consumptionEditChangedListener);
        consumptionEditChangedListener.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable t) {
                String s = t.toString();
                int i = s.indexOf(".");
                if (i > 0) {
                    if (s.substring(s.indexOf("."), s.length()).length() > 3) {
                        t.delete(s.length() - 1, s.length());
                    }
                } else if (i == 0) {
                    t.insert(0, "0");
                }
                float fr = isDouble(first_reading91.getText().toString()),
                        fi = isDouble(final_reading91.getText().toString());
                float bv = isDouble(blank_value91.getText().toString());
                // Consumption = final − first − blank, e.g. 12.50 − 2.30 − 0.10 = 10.10. Nothing
                // stops the result from going negative.
                float c = fi - fr - bv;
                consumption91.setText(String.format("%.2f", c));
                float cs = isDouble(consumption91.getText().toString()),
                        cc = isDouble(calculation_coefficient91.getText().toString());
                float io = cs * cc;
                ion_containing_sun_king91.setText(String.format("%.2f", io));
                float sio = isDouble(ion_containing_sun_king91.getText().toString());
                mean_ion_content91.setText(String.format("%.2f", (sio + isDouble(ion_containing_sun_king92.getText().toString())) / 2));


            }
        });

        // The same watcher serves all three reading fields, so an edit in any of them recomputes
        // consumption. The decimal trimming applies to whichever field changed.
        final_reading91.addTextChangedListener(consumptionEditChangedListener);

        blank_value91.addTextChangedListener(consumptionEditChangedListener);

    }

    private void calculationrow92() {
        //采样体积
        sampling_volume92.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        reagent_concentration92.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        EditChangedListener2 mEditChangedListener = new EditChangedListener2();
        sampling_volume92.addTextChangedListener(mEditChangedListener);
        mEditChangedListener.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable t) {
                String s = t.toString();
                int i = s.indexOf(".");
                if (i > 0) {
                    if (s.substring(s.indexOf("."), s.length()).length() > 3) {
                        t.delete(s.length() - 1, s.length());
                    }
                } else if (i == 0) {
                    t.insert(0, "0");
                }
                float sys = isDouble(sampling_volume92.getText().toString()),
                        reagent = isDouble(reagent_concentration92.getText().toString());
                // The coefficient is shared by both rows. It is taken from sampling_volume91 and
                // written to calculation_coefficient91, the same field row 91 uses.
                float c = (reagent * CO3 * 1000) / isDouble(sampling_volume91.getText().toString());
                calculation_coefficient91.setText(String.format("%.2f", c));
                float cs = isDouble(consumption92.getText().toString()),
                        cc = isDouble(calculation_coefficient91.getText().toString());
                float io = cs * cc;
                ion_containing_sun_king92.setText(String.format("%.2f", io));
                float sio = isDouble(ion_containing_sun_king91.getText().toString());
                float dd = isDouble(ion_containing_sun_king92.getText().toString());
                // The mean averages both rows' ion contents, e.g. (30.30 + 30.10) / 2 = 30.20.
                float ds = (sio + dd) / 2;
                mean_ion_content91.setText(String.format("%.2f", ds));
            }
        });
        EditChangedListener2 mEditChangedListener2 = new EditChangedListener2();
        // reagent_concentration92 also gets a watcher in calculationrow91. Once both methods have
        // run, one edit there updates both rows.
        reagent_concentration92.addTextChangedListener(mEditChangedListener2);
        mEditChangedListener2.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable t) {

                String s = t.toString();
                int i = s.indexOf(".");
                if (i > 0) {
                    if (s.substring(s.indexOf("."), s.length()).length() > 5) {
                        t.delete(s.length() - 1, s.length());
                    }
                } else if (i == 0) {
                    t.insert(0, "0");
                }
                float sys = isDouble(sampling_volume92.getText().toString()),
                        reagent = isDouble(reagent_concentration92.getText().toString());

                float c = (reagent * CO3 * 1000) / isDouble(sampling_volume91.getText().toString());
                calculation_coefficient91.setText(String.format("%.2f", c));
                float cs = isDouble(consumption92.getText().toString()),
                        cc = isDouble(calculation_coefficient91.getText().toString());
                float io = cs * cc;
                ion_containing_sun_king92.setText(String.format("%.2f", io));
                float sio = isDouble(ion_containing_sun_king91.getText().toString());
                float dd = isDouble(ion_containing_sun_king92.getText().toString());
                float ds = (sio + dd) / 2;
                mean_ion_content91.setText(String.format("%.2f", ds));

            }
        });
        //消耗量
        first_reading92.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        final_reading92.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        blank_value92.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        EditChangedListener2 consumptionEditChangedListener = new EditChangedListener2();
        first_reading92.addTextChangedListener(consumptionEditChangedListener);
        consumptionEditChangedListener.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable t) {
                String s = t.toString();
                int i = s.indexOf(".");
                if (i > 0) {
                    if (s.substring(s.indexOf("."), s.length()).length() > 3) {
                        t.delete(s.length() - 1, s.length());
                    }
                } else if (i == 0) {
                    t.insert(0, "0");
                }
                float fr = isDouble(first_reading92.getText().toString()),
                        fi = isDouble(final_reading92.getText().toString());
                float bv = isDouble(blank_value92.getText().toString());
                float c = fi - fr - bv;
                // As in row 91, consumption is formatted and then re-read, so the ion content uses
                // the two-decimal value.
                consumption92.setText(String.format("%.2f", c));
                float cs = isDouble(consumption92.getText().toString()),
                        cc = isDouble(calculation_coefficient91.getText().toString());
                float io = cs * cc;
                ion_containing_sun_king92.setText(String.format("%.2f", io));

                float sio = isDouble(ion_containing_sun_king91.getText().toString());
                float dd = isDouble(ion_containing_sun_king92.getText().toString());
                float ds = (sio + dd) / 2;
                mean_ion_content91.setText(String.format("%.2f", ds));
            }
        });
        final_reading92.addTextChangedListener(consumptionEditChangedListener);
        blank_value92.addTextChangedListener(consumptionEditChangedListener);
    }

    /**
     * 计算101行
     */
    private void calculationrow101(){
        sampling_volume101.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        reagent_concentration102.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        EditChangedListener2 sampling_volume101Listener = new EditChangedListener2();
        sampling_volume101.addTextChangedListener(sampling_volume101Listener);
        sampling_volume101Listener.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                String temp = s.toString();
                int posDot = temp.indexOf(".");
                // A leading dot is completed to a number, so ".5" becomes "0.5". When there is no
                // dot (-1), the text is left unchanged. temp still holds the text from before this
                // insert.
                if (posDot <= 0) {
                    if (posDot == 0) {
                        s.insert(0, "0");
                    }
                } else {
                    // The substring includes the dot itself, so lengDot > 3 means more than two
                    // digits after the dot. Example: "1.234" gives lengDot 4, so one trailing char
                    // is removed to give "1.23". Only one char is removed per call.
                    int lengDot = temp.substring(temp.indexOf("."), temp.length()).length();
                    if (lengDot > 3) {
                        s.delete(temp.length() - 1, temp.length());
                    }
                }
                DecimalFormat df = new DecimalFormat(".00");
                float sampling_volume101=isDouble(WaterQualityAnalysisLocalActivity.this.sampling_volume101.getText().toString());
                float reagent_concentration102=isDouble(WaterQualityAnalysisLocalActivity.this.reagent_concentration102.getText().toString());
                // If sampling_volume101 is 0, this float division does not throw. It yields
                // Infinity, or NaN when the numerator is also 0, and that text is what lands in
                // the coefficient field. Example: 0.0123 * 17.01 * 1000 / 50 = 4.18446, which is
                // shown as "4.18".
                float calculation_coefficient101=reagent_concentration102*OH*1000/sampling_volume101;
                WaterQualityAnalysisLocalActivity.this.calculation_coefficient101.setText(String.format("%.2f",calculation_coefficient101));
                float consumption101=isDouble(WaterQualityAnalysisLocalActivity.this.consumption101.getText().toString());
                // This reads the coefficient back from its TextView, so the product uses the
                // rounded 4.18 rather than 4.18446. Row 102 then multiplies by that same rounded
                // text.
                float calculation_coefficient1012=isDouble(WaterQualityAnalysisLocalActivity.this.calculation_coefficient101.getText().toString());
                float ion_containing_sun_king101=consumption101*calculation_coefficient1012;
                WaterQualityAnalysisLocalActivity.this.ion_containing_sun_king101.setText(String.format("%.2f",ion_containing_sun_king101));
                float mean_ion_content101=isDouble(WaterQualityAnalysisLocalActivity.this.ion_containing_sun_king101.getText().toString());

                // Row 101 sets the mean to the two-decimal average of both rows, as row 102 does.
                WaterQualityAnalysisLocalActivity.this.mean_ion_content101.setText(String.format("%.2f", (mean_ion_content101 + isDouble(WaterQualityAnalysisLocalActivity.this.ion_containing_sun_king102.getText().toString())) / 2));
            }
        });
        // calculationrow102 also attaches its own listener to this field. Each listener rewrites
        // the coefficient and the mean, both setting the average of both rows.
        EditChangedListener2 reagent_concentration102Listener = new EditChangedListener2();
        reagent_concentration102.addTextChangedListener(reagent_concentration102Listener);
        reagent_concentration102Listener.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                String temp = s.toString();
                int posDot = temp.indexOf(".");
                if (posDot <= 0) {
                    if (posDot == 0) {
                        s.insert(0, "0");
                    }
                } else {
                    int lengDot = temp.substring(temp.indexOf("."), temp.length()).length();
                    // The limit here is 5, which allows up to four digits after the dot. Example:
                    // "0.12345" is cut to "0.1234".
                    if (lengDot > 5) {
                        s.delete(temp.length() - 1, temp.length());
                    }
                }
                DecimalFormat df = new DecimalFormat(".00");
                float sampling_volume101=isDouble(WaterQualityAnalysisLocalActivity.this.sampling_volume101.getText().toString());
                float reagent_concentration102=isDouble(WaterQualityAnalysisLocalActivity.this.reagent_concentration102.getText().toString());
                float calculation_coefficient101=reagent_concentration102*OH*1000/sampling_volume101;
                WaterQualityAnalysisLocalActivity.this.calculation_coefficient101.setText(String.format("%.2f",calculation_coefficient101));
                float consumption101=isDouble(WaterQualityAnalysisLocalActivity.this.consumption101.getText().toString());
                float calculation_coefficient1012=isDouble(WaterQualityAnalysisLocalActivity.this.calculation_coefficient101.getText().toString());
                float ion_containing_sun_king101=consumption101*calculation_coefficient1012;
                WaterQualityAnalysisLocalActivity.this.ion_containing_sun_king101.setText(String.format("%.2f",ion_containing_sun_king101));
                float mean_ion_content101=isDouble(WaterQualityAnalysisLocalActivity.this.ion_containing_sun_king101.getText().toString());

                WaterQualityAnalysisLocalActivity.this.mean_ion_content101.setText(String.format("%.2f", (mean_ion_content101 + isDouble(WaterQualityAnalysisLocalActivity.this.ion_containing_sun_king102.getText().toString())) / 2));
            }
        });

        first_reading101.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        final_reading101.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        blank_value101.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        EditChangedListener2 first_reading101Listener = new EditChangedListener2();
        first_reading101.addTextChangedListener(first_reading101Listener);
        first_reading101Listener.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                String temp = s.toString();
                int posDot = temp.indexOf(".");
                if (posDot <= 0) {
                    if (posDot == 0) {
                        s.insert(0, "0");
                    }
                } else {
                    int lengDot = temp.substring(temp.indexOf("."), temp.length()).length();
                    if (lengDot > 3) {
                        s.delete(temp.length() - 1, temp.length());
                    }
                }
                DecimalFormat df = new DecimalFormat(".00");
                float first_reading101=isDouble(WaterQualityAnalysisLocalActivity.this.first_reading101.getText().toString());
                float final_reading101=isDouble(WaterQualityAnalysisLocalActivity.this.final_reading101.getText().toString());
                float blank_value101=isDouble(WaterQualityAnalysisLocalActivity.this.blank_value101.getText().toString());
                // Consumption is final minus first minus blank. Example: 12.50 - 2.30 - 0.10 =
                // 10.10, and float noise such as 10.099999 is absorbed by "%.2f". An empty or
                // partly filled field still recomputes with whatever isDouble returns for it.
                float consumption101=final_reading101-first_reading101-blank_value101;
                WaterQualityAnalysisLocalActivity.this.consumption101.setText(String.format("%.2f",consumption101));

                float consumption101_1=isDouble(WaterQualityAnalysisLocalActivity.this.consumption101.getText().toString());
                float calculation_coefficient101=isDouble(WaterQualityAnalysisLocalActivity.this.calculation_coefficient101.getText().toString());
                float ion_containing_sun_king101=consumption101_1*calculation_coefficient101;
                WaterQualityAnalysisLocalActivity.this.ion_containing_sun_king101.setText(String.format("%.2f",ion_containing_sun_king101));
                float mean_ion_content101=isDouble(WaterQualityAnalysisLocalActivity.this.ion_containing_sun_king101.getText().toString());

                WaterQualityAnalysisLocalActivity.this.mean_ion_content101.setText(String.format("%.2f", (mean_ion_content101 + isDouble(WaterQualityAnalysisLocalActivity.this.ion_containing_sun_king102.getText().toString())) / 2));
            }
        });
        // One listener instance is shared by first, final and blank, so editing any of the three
        // recomputes the consumption and everything derived from it.
        final_reading101.addTextChangedListener(first_reading101Listener);
        blank_value101.addTextChangedListener(first_reading101Listener);

    }

    /**
     * 计算102行
     */
    private void calculationrow102(){
        sampling_volume102.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // This repeats the input type already set in calculationrow101 on the same field.
        reagent_concentration102.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        EditChangedListener2 sampling_volume102Listener = new EditChangedListener2();
        sampling_volume102.addTextChangedListener(sampling_volume102Listener);
        sampling_volume102Listener.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                String temp = s.toString();
                int posDot = temp.indexOf(".");
                if (posDot <= 0) {
                    if (posDot == 0) {
                        s.insert(0, "0");
                    }
                } else {
                    int lengDot = temp.substring(temp.indexOf("."), temp.length()).length();
                    if (lengDot > 3) {
                        s.delete(temp.length() - 1, temp.length());
                    }
                }
                DecimalFormat df = new DecimalFormat(".00");
                float sampling_volume102=isDouble(WaterQualityAnalysisLocalActivity.this.sampling_volume102.getText().toString());
                float reagent_concentration102=isDouble(WaterQualityAnalysisLocalActivity.this.reagent_concentration102.getText().toString());
                // The shared constant OH and the factor 1000 give coefficient = concentration *
                // 17010 / volume, the same formula row 101 uses.
                float calculation_coefficient102=reagent_concentration102*OH*1000;
                // the coefficient of row 102 is based on the sampling volume of row 101
                float calculation_coefficient1012=calculation_coefficient102/isDouble(WaterQualityAnalysisLocalActivity.this.sampling_volume101.getText().toString());
                WaterQualityAnalysisLocalActivity.this.calculation_coefficient101.setText(String.format("%.2f",calculation_coefficient1012));

                // consumption102 is read from its TextView, so this result only changes once row
                // 102's readings have filled it in. Until then it uses whatever that field
                // currently shows.
                float consumption102=isDouble(WaterQualityAnalysisLocalActivity.this.consumption102.getText().toString());
                float calculation_coefficient101=isDouble(WaterQualityAnalysisLocalActivity.this.calculation_coefficient101.getText().toString());
                float ion_containing_sun_king102=consumption102*calculation_coefficient101;
                WaterQualityAnalysisLocalActivity.this.ion_containing_sun_king102.setText(String.format("%.2f",ion_containing_sun_king102));
                float ion_containing_sun_king101=isDouble(WaterQualityAnalysisLocalActivity.this.ion_containing_sun_king101.getText().toString());
                float ion_containing_sun_king1022=isDouble(WaterQualityAnalysisLocalActivity.this.ion_containing_sun_king102.getText().toString());

                // The mean averages the two rows' displayed ion values. Example: (42.20 + 41.80) /
                // 2 = 42.00. An empty row still counts in the average through isDouble's result
                // for its text.
                float mean_ion_content101=(ion_containing_sun_king101+ion_containing_sun_king1022)/2;

                WaterQualityAnalysisLocalActivity.this.mean_ion_content101.setText(String.format("%.2f",mean_ion_content101));
            }
        });
        // This is the second listener on reagent_concentration102. Row 101 registers the first
        // one, and both fire for the same edit.
        EditChangedListener2 reagent_concentration102Listener = new EditChangedListener2();
        reagent_concentration102.addTextChangedListener(reagent_concentration102Listener);
        reagent_concentration102Listener.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                String temp = s.toString();
                int posDot = temp.indexOf(".");
                if (posDot <= 0) {
                    if (posDot == 0) {
                        s.insert(0, "0");
                    }
                } else {
                    int lengDot = temp.substring(temp.indexOf("."), temp.length()).length();
                    // As in row 101, up to four decimals are allowed for the concentration, while
                    // volumes and readings allow two.
                    if (lengDot > 5) {
                        s.delete(temp.length() - 1, temp.length());
                    }
                }
                DecimalFormat df = new DecimalFormat(".00");
                float sampling_volume102=isDouble(WaterQualityAnalysisLocalActivity.this.sampling_volume102.getText().toString());
                float reagent_concentration102=isDouble(WaterQualityAnalysisLocalActivity.this.reagent_concentration102.getText().toString());
                float calculation_coefficient102=reagent_concentration102*OH*1000;
                // the coefficient of row 102 is based on the sampling volume of row 101
                float calculation_coefficient1012=calculation_coefficient102/isDouble(WaterQualityAnalysisLocalActivity.this.sampling_volume101.getText().toString());
                WaterQualityAnalysisLocalActivity.this.calculation_coefficient101.setText(String.format("%.2f",calculation_coefficient1012));

                float consumption102=isDouble(WaterQualityAnalysisLocalActivity.this.consumption102.getText().toString());
                float calculation_coefficient101=isDouble(WaterQualityAnalysisLocalActivity.this.calculation_coefficient101.getText().toString());
                float ion_containing_sun_king102=consumption102*calculation_coefficient101;
                WaterQualityAnalysisLocalActivity.this.ion_containing_sun_king102.setText(String.format("%.2f",ion_containing_sun_king102));
                float ion_containing_sun_king101=isDouble(WaterQualityAnalysisLocalActivity.this.ion_containing_sun_king101.getText().toString());
                float ion_containing_sun_king1022=isDouble(WaterQualityAnalysisLocalActivity.this.ion_containing_sun_king102.getText().toString());

                float mean_ion_content101=(ion_containing_sun_king101+ion_containing_sun_king1022)/2;

                WaterQualityAnalysisLocalActivity.this.mean_ion_content101.setText(String.format("%.2f",mean_ion_content101));
            }
        });
        first_reading102.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        final_reading102.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        blank_value102.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // The dot trimming matches row 101's readings: two decimals, with a leading dot completed
        // to "0.".
        EditChangedListener2 first_reading102Listener = new EditChangedListener2();
        first_reading102.addTextChangedListener(first_reading102Listener);
        first_reading102Listener.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                String temp = s.toString();
                int posDot = temp.indexOf(".");
                if (posDot <= 0) {
                    if (posDot == 0) {
                        s.insert(0, "0");
                    }
                } else {
                    int lengDot = temp.substring(temp.indexOf("."), temp.length()).length();
                    if (lengDot > 3) {
                        s.delete(temp.length() - 1, temp.length());
                    }
                }
                DecimalFormat df= new DecimalFormat(".00");
                float first_reading102=isDouble(WaterQualityAnalysisLocalActivity.this.first_reading102.getText().toString());
                float final_reading102=isDouble(WaterQualityAnalysisLocalActivity.this.final_reading102.getText().toString());
                float blank_value102=isDouble(WaterQualityAnalysisLocalActivity.this.blank_value102.getText().toString());
                float consumption102=final_reading102-first_reading102-blank_value102;
                WaterQualityAnalysisLocalActivity.this.consumption102.setText(String.format("%.2f",consumption102));

                float consumption102_1=isDouble(WaterQualityAnalysisLocalActivity.this.consumption102.getText().toString());
                float calculation_coefficient101=isDouble(WaterQualityAnalysisLocalActivity.this.calculation_coefficient101.getText().toString());
                float ion_containing_sun_king102=consumption102_1*calculation_coefficient101;
                WaterQualityAnalysisLocalActivity.this.ion_containing_sun_king102.setText(String.format("%.2f",ion_containing_sun_king102));
                float ion_containing_sun_king101=isDouble(WaterQualityAnalysisLocalActivity.this.ion_containing_sun_king101.getText().toString());
                float ion_containing_sun_king1022=isDouble(WaterQualityAnalysisLocalActivity.this.ion_containing_sun_king102.getText().toString());

                float mean_ion_content101=(ion_containing_sun_king101+ion_containing_sun_king1022)/2;

                WaterQualityAnalysisLocalActivity.this.mean_ion_content101.setText(String.format("%.2f",mean_ion_content101));
            }
        });
        // Like row 101, one listener serves all three reading fields of row 102.
        final_reading102.addTextChangedListener(first_reading102Listener);
        blank_value102.addTextChangedListener(first_reading102Listener);
    }

/*    第1行
    取样量
    标准曲线截距ɑ
    标准曲线斜率b
    待测溶液的测量值
    空白值
    平均离子含量=（待测溶液的测量值`平均-空白值-ɑ）*1000/ b*取样量
    第2行
    取样量
    标准曲线截距ɑ
    标准曲线斜率b
    待测溶液的测量值
    空白值
    平均离子含量=（待测溶液的测量值`平均-空白值-ɑ）/ b*取样量
    第3行
    待测溶液的测量值
    平均离子含量=两次测量值相同时取平均值，否则取较小值
    第4行
    取样量
    标准曲线截距b
    待测溶液的测量值
    平均离子含量=（待测溶液的测量值-标准曲线截距b）*1000/待测溶液体积*1000*/

    private void calculationrow111(){
        // One watcher is shared by all six row-1 inputs, so editing any of them re-runs the whole
        // row-1 calculation from the current text of every field.
        sampling_volume111.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL); //取样量 第一行
        calibration_curve_intercept_a111.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);//截距a 第一行
        calibration_curve_intercept_b111.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);//斜率b 第一行
        measured_value_of_solution_to_be_measured111.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);//测量值1 第一行
        measured_value_of_solution_to_be_measured112.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);//测量值2 第一行
        blank_value111.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);//空白值 第一行

        EditChangedListener2 textWatcher=new EditChangedListener2();
        sampling_volume111.addTextChangedListener(textWatcher);
        // The callback may be attached after the first addTextChangedListener because it is the
        // same watcher object that gets registered on the other fields below.
        textWatcher.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable editable) {
                String tempstr;
                tempstr = editable.toString();
                // An input that starts with a dot gets a leading zero, so ".5" becomes "0.5".
                // Otherwise the substring t1 includes the dot itself, so a length above 3 means
                // more than two decimals, and the last typed character is removed.
                int posDot = tempstr.indexOf(".");
                if (posDot <= 0) {//在第一个位置或找不到
                    if(posDot==0)    editable.insert(0, "0");//如果在第一位,你前面添加个0
                } else {
                    String t1 = tempstr.substring(tempstr.indexOf("."), tempstr.length());//小数后面的个数
                    if (t1.length() > 3) {
                        editable.delete(tempstr.length() - 1, tempstr.length());//删除字符串的末尾最后一个字符
                    }
                }
                DecimalFormat fnum = new DecimalFormat(".00");
                // Field values are read after the digit trimming above, so the calculation sees
                // the text as it stands when the callback runs.
                float sampling1row1 = isDouble(sampling_volume111.getText().toString());//第一行取样量
                float interceptavalue1row1 = isDouble(calibration_curve_intercept_a111.getText().toString());//第一行截距
                float interceptbvalue1row1 = isDouble(calibration_curve_intercept_b111.getText().toString());//第一行斜率
                float value11row1 = isDouble(measured_value_of_solution_to_be_measured111.getText().toString());//第一行待测溶液的测量值1
                float value12row1 = isDouble(measured_value_of_solution_to_be_measured112.getText().toString());//第一行待测溶液的测量值2
                float Blankrow1 = isDouble(blank_value111.getText().toString());//第一行空白值
                float mean_ionrow1;
                //平均离子含量
                if((measured_value_of_solution_to_be_measured111 == null || measured_value_of_solution_to_be_measured111.getText().toString().length() <= 0)||(measured_value_of_solution_to_be_measured112 == null || measured_value_of_solution_to_be_measured112.getText().toString().length() <= 0)){
                    if(measured_value_of_solution_to_be_measured111 == null || measured_value_of_solution_to_be_measured111.getText().toString().length() <= 0) {
                        value11row1 = 0;
                    }
                    if(measured_value_of_solution_to_be_measured112 == null || measured_value_of_solution_to_be_measured112.getText().toString().length() <= 0){
                        value12row1 = value11row1;
                    }
                }else{
                    // When both are filled they are averaged, e.g. 0.52 and 0.48 give 0.50.
                    value12row1 = (value11row1+value12row1)/2;//待测溶液的测量值1和2取平均值
                }
                // Example: mean 0.50, blank 0.02, a 0.03, b 0.9, volume 5 gives (0.45*1000)/(4.5)
                // = 100.00. If b times volume is 0, the float division gives Infinity or NaN, and
                // %.2f prints that as text.
                mean_ionrow1 = ((value12row1 - Blankrow1 - interceptavalue1row1) * 1000) / (interceptbvalue1row1 * sampling1row1);

                // %.2f rounds to two decimals using the default locale, so the decimal separator
                // follows the device settings.
                mean_ion_content111.setText(String.format("%.2f", mean_ionrow1));//取两位小数点
            }
        });
        calibration_curve_intercept_a111.addTextChangedListener(textWatcher);
        calibration_curve_intercept_b111.addTextChangedListener(textWatcher);
        measured_value_of_solution_to_be_measured111.addTextChangedListener(textWatcher);
        measured_value_of_solution_to_be_measured112.addTextChangedListener(textWatcher);
        blank_value111.addTextChangedListener(textWatcher);
    }

    /**
     * Same wiring and empty-field rules as row 1, with one shared watcher on all six inputs.
     */
    private void calculationrow121(){
        sampling_volume121.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);//取样量 第二行
        calibration_curve_intercept_a121.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);//截距a 第二行
        calibration_curve_intercept_b121.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);//斜率b 第二行
        measured_value_of_solution_to_be_measured121.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);//测量值1 第二行
        measured_value_of_solution_to_be_measured122.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);//测量值2 第二行
        blank_value121.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);//空白值 第二行
        EditChangedListener2 textWatcher=new EditChangedListener2();
        sampling_volume121.addTextChangedListener(textWatcher);
        textWatcher.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable editable) {
                String tempstr;
                tempstr = editable.toString();
                int posDot = tempstr.indexOf(".");
                if (posDot <= 0) {//在第一个位置或找不到
                    if(posDot==0)    editable.insert(0, "0");//如果在第一位,你前面添加个0
                } else {
                    String t1 = tempstr.substring(tempstr.indexOf("."), tempstr.length());//小数后面的个数
                    if (t1.length() > 3) {
                        editable.delete(tempstr.length() - 1, tempstr.length());//删除字符串的末尾最后一个字符
                    }
                }
                DecimalFormat fnum = new DecimalFormat(".00");
                float sampling1row1 = isDouble(sampling_volume121.getText().toString());//第二行取样量
                float interceptavalue1row1 = isDouble(calibration_curve_intercept_a121.getText().toString());//第二行截距
                float interceptbvalue1row1 = isDouble(calibration_curve_intercept_b121.getText().toString());//第二行斜率
                float value11row1 = isDouble(measured_value_of_solution_to_be_measured121.getText().toString());//第二行待测溶液的测量值1
                float value12row1 = isDouble(measured_value_of_solution_to_be_measured122.getText().toString());//第二行待测溶液的测量值2
                float Blankrow1 = isDouble(blank_value121.getText().toString());//第二行空白值
                float mean_ionrow1;
                //平均离子含量
                if((measured_value_of_solution_to_be_measured121 == null || measured_value_of_solution_to_be_measured121.getText().toString().length() <= 0)||(measured_value_of_solution_to_be_measured122 == null || measured_value_of_solution_to_be_measured122.getText().toString().length() <= 0)){
                    if(measured_value_of_solution_to_be_measured121 == null || measured_value_of_solution_to_be_measured121.getText().toString().length() <= 0) {
                        value11row1 = 0;
                    }
                    if(measured_value_of_solution_to_be_measured122 == null || measured_value_of_solution_to_be_measured122.getText().toString().length() <= 0){
                        value12row1 = value11row1;
                    }
                }else{
                    value12row1 = (value11row1+value12row1)/2;//待测溶液的测量值1和2取平均值
                }
                // This row has no factor of 1000. With the row-1 example inputs, the result is
                // 0.45/4.5 = 0.10.
                mean_ionrow1 = (value12row1 - Blankrow1 - interceptavalue1row1) / (interceptbvalue1row1 * sampling1row1);
                mean_ion_content121.setText(String.format("%.2f", mean_ionrow1));//取两位小数点
            }
        });
        calibration_curve_intercept_a121.addTextChangedListener(textWatcher);
        calibration_curve_intercept_b121.addTextChangedListener(textWatcher);
        measured_value_of_solution_to_be_measured121.addTextChangedListener(textWatcher);
        measured_value_of_solution_to_be_measured122.addTextChangedListener(textWatcher);
        blank_value121.addTextChangedListener(textWatcher);
    }

    /**
     * Row 3 sets input types on six fields but listens only to the two measurements, because its
     * result depends on nothing else.
     */
    private void calculationrow131(){
        sampling_volume131.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);//待测溶液体积 第一行
        calibration_curve_intercept_a131.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);//截距a 第一行
        calibration_curve_intercept_b131.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);//斜率b 第一行
        measured_value_of_solution_to_be_measured131.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);//测量值1 第一行
        measured_value_of_solution_to_be_measured132.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);//测量值2 第一行
        blank_value131.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);//空白值 第一行

        EditChangedListener2 textWatcher=new EditChangedListener2();
        measured_value_of_solution_to_be_measured131.addTextChangedListener(textWatcher);
        textWatcher.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                String tempstr;
                tempstr = s.toString();
                int posDot = tempstr.indexOf(".");
                if (posDot <= 0) {//在第一个位置或找不到
                    if(posDot==0)    s.insert(0, "0");//如果在第一位,你前面添加个0
                } else {
                    String t1 = tempstr.substring(tempstr.indexOf("."), tempstr.length());//小数后面的个数
                    if (t1.length() > 3) {
                        s.delete(tempstr.length() - 1, tempstr.length());//删除字符串的末尾最后一个字符
                    }
                }
                DecimalFormat fnum=new DecimalFormat(".00");

                float value11row3=isDouble(measured_value_of_solution_to_be_measured131.getText().toString());
                float value12row3=isDouble(measured_value_of_solution_to_be_measured132.getText().toString());
                //平均离子含量
                float mean_ion;
                // With both measurements filled, equal values give their average, which is the
                // same value. Different values give the smaller one, e.g. 2.4 and 2.1 give 2.10.
                if((measured_value_of_solution_to_be_measured131 != null && measured_value_of_solution_to_be_measured131.getText().toString().length() > 0) && (measured_value_of_solution_to_be_measured132 != null && measured_value_of_solution_to_be_measured132.getText().toString().length() > 0)){
                    if(value11row3 == value12row3){
                        mean_ion = (value11row3 + value12row3) / 2;
                    }else {
                        if(value11row3 > value12row3){
                            mean_ion = value12row3;
                        }else {
                            mean_ion = value11row3;
                        }
                    }
                }else{
                    // At most one measurement is filled here, so the result is that one value, or
                    // 0 when both are empty.
                    mean_ion = 0;
                    if(measured_value_of_solution_to_be_measured131 != null && measured_value_of_solution_to_be_measured131.getText().toString().length() > 0){
                        mean_ion = value11row3;
                    }
                    if((measured_value_of_solution_to_be_measured132 != null && measured_value_of_solution_to_be_measured132.getText().toString().length() > 0)){
                        mean_ion = value12row3;
                    }
                }
                mean_ion_content131.setText(String.format("%.2f",mean_ion));

            }
        });
        measured_value_of_solution_to_be_measured132.addTextChangedListener(textWatcher);
    }

    /**
     * Row 4 uses two watchers. The sampling-volume watcher allows two decimals. textWatcher1, on
     * the slope-b field and both measurements, allows four decimals. Both run the same
     * calculation.
     */
    private void calculationrow141(){
        sampling_volume141.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);//待测溶液体积 第二行
        calibration_curve_intercept_a141.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);//截距a 第二行
        calibration_curve_intercept_b141.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);//斜率b 第二行
        measured_value_of_solution_to_be_measured141.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);//测量值1 第二行
        measured_value_of_solution_to_be_measured142.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);//测量值2 第二行


        EditChangedListener2 textWatcher=new EditChangedListener2();

        sampling_volume141.addTextChangedListener(textWatcher);
        textWatcher.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable editable) {
                String tempstr;
                tempstr = editable.toString();
                int posDot = tempstr.indexOf(".");
                if (posDot <= 0) {//在第一个位置或找不到
                    if(posDot==0)    editable.insert(0, "0");//如果在第一位,你前面添加个0
                } else {
                    String t1 = tempstr.substring(tempstr.indexOf("."), tempstr.length());//小数后面的个数
                    if (t1.length() > 3) {
                        editable.delete(tempstr.length() - 1, tempstr.length());//删除字符串的末尾最后一个字符
                    }
                }
                DecimalFormat fnum= new DecimalFormat(".00");

                float samplingrow4=isDouble(sampling_volume141.getText().toString());//取样量
                float interceptbvaluerow4=isDouble(calibration_curve_intercept_b141.getText().toString());//截距
                float value11row4=isDouble(measured_value_of_solution_to_be_measured141.getText().toString());
                float value12row4=isDouble(measured_value_of_solution_to_be_measured142.getText().toString());

                float mean_ionrow4;
                //平均离子含量
                if((measured_value_of_solution_to_be_measured141 == null || measured_value_of_solution_to_be_measured141.getText().toString().length() <= 0)||(measured_value_of_solution_to_be_measured142 == null || measured_value_of_solution_to_be_measured142.getText().toString().length() <= 0)){
                    if(measured_value_of_solution_to_be_measured141 == null || measured_value_of_solution_to_be_measured141.getText().toString().length() <= 0) {
                        value11row4 = 0;
                    }
                    if(measured_value_of_solution_to_be_measured142 == null || measured_value_of_solution_to_be_measured142.getText().toString().length() <= 0){
                        value12row4 = value11row4;
                    }
                }
                // The float difference is wrapped in BigDecimal and rounded half-up to four
                // decimals before scaling. For example, 0.5 minus 0.1234 gives 0.3766.
                BigDecimal decimal1= new BigDecimal(value12row4-interceptbvaluerow4);
                float intermeditevalue11row4= decimal1.setScale(4, BigDecimal.ROUND_HALF_UP).floatValue();
                // Java evaluates this left to right as ((x*1000)/volume)*1000, so the trailing
                // 1000 multiplies. Example: 0.3766*1000 = 376.6, divided by volume 50 gives 7.532,
                // times 1000 gives 7532.00. A volume of 0 gives Infinity or NaN.
                mean_ionrow4=(intermeditevalue11row4*1000)/samplingrow4*1000;
                mean_ion_content141.setText(String.format("%.2f", mean_ionrow4));//取两位小数点
            }
        });
        // This watcher repeats the calculation above exactly. Only the allowed decimal count
        // differs.
        EditChangedListener2 textWatcher1=new EditChangedListener2();
        calibration_curve_intercept_b141.addTextChangedListener(textWatcher1);
        textWatcher1.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable editable) {
                String tempstr;
                tempstr = editable.toString();
                int posDot = tempstr.indexOf(".");
                if (posDot <= 0) {//在第一个位置或找不到
                    if(posDot==0)    editable.insert(0, "0");//如果在第一位,你前面添加个0
                } else {
                    String t1 = tempstr.substring(tempstr.indexOf("."), tempstr.length());//小数后面的个数
                    // t1 includes the dot, so a length above 5 means more than four decimals.
                    // Slope b and both measurements may therefore carry four decimal places.
                    if (t1.length() > 5) {
                        editable.delete(tempstr.length() - 1, tempstr.length());//删除字符串的末尾最后一个字符
                    }
                }
                DecimalFormat fnum= new DecimalFormat(".00");

                float samplingrow4=isDouble(sampling_volume141.getText().toString());//取样量
                float interceptbvaluerow4=isDouble(calibration_curve_intercept_b141.getText().toString());//截距
                float value11row4=isDouble(measured_value_of_solution_to_be_measured141.getText().toString());
                float value12row4=isDouble(measured_value_of_solution_to_be_measured142.getText().toString());

                float mean_ionrow4;
                //平均离子含量
                if((measured_value_of_solution_to_be_measured141 == null || measured_value_of_solution_to_be_measured141.getText().toString().length() <= 0)||(measured_value_of_solution_to_be_measured142 == null || measured_value_of_solution_to_be_measured142.getText().toString().length() <= 0)){
                    if(measured_value_of_solution_to_be_measured141 == null || measured_value_of_solution_to_be_measured141.getText().toString().length() <= 0) {
                        value11row4 = 0;
                    }
                    if(measured_value_of_solution_to_be_measured142 == null || measured_value_of_solution_to_be_measured142.getText().toString().length() <= 0){
                        value12row4 = value11row4;
                    }
                }
                BigDecimal decimal1= new BigDecimal(value12row4-interceptbvaluerow4);
                float intermeditevalue11row4= decimal1.setScale(4, BigDecimal.ROUND_HALF_UP).floatValue();
                mean_ionrow4=(intermeditevalue11row4*1000)/samplingrow4*1000;
                mean_ion_content141.setText(String.format("%.2f", mean_ionrow4));//取两位小数点
            }
        });
        // The measurement fields use textWatcher1, so they share the four-decimal limit with slope
        // b and not the two-decimal limit used on the volume.
        measured_value_of_solution_to_be_measured141.addTextChangedListener(textWatcher1);
        measured_value_of_solution_to_be_measured142.addTextChangedListener(textWatcher1);
    }

    /**
     * Fills in the note taker and sets both instrument-state spinners, either to their defaults or
     * from a saved record.
     */
    private void initValue(int i){
        note_taker.setText(name);  //填写记录人
        // Position 0 is the "清空..." entry, so the real states start at position 1.
        String[] instrumentstype =new String[]{"清空...","正常","异常"};
        if (null==checkRecordEntity){
            initData(instrumentstype,pre_service_state);
            initData(instrumentstype,post_use_state);
        }else {
            // Stored state codes are shifted by one to skip the leading "清空..." entry. A stored 0
            // selects "正常" at position 1.
            initData(instrumentstype,pre_service_state,checkRecordEntity.getYqsyqzt()+1);
            initData(instrumentstype,post_use_state,checkRecordEntity.getYqsyhzt()+1);
        }
    }

    /**
     * All buttons on this screen route through this single handler, keyed by view id.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.titleView:
            case R.id.title_left_button:
            case R.id.temporary_button:
                //返回上一页面
                finish();
                // The title bar, its left button and the temporary button all close the screen
                // without saving.
                break;
            case R.id.button3: {
                //读取上一条记录
                List<CheckRecordEntity> szEntityListByUserId2 = dbCheckRecord.getSZEntityListByUserId2(userId);
                // Nothing is loaded when there is no earlier record, and the state spinners are
                // also left unchanged in that case.
                if (szEntityListByUserId2 == null || szEntityListByUserId2.size() <= 0) {
                    break;
                }
                // The local checkRecordEntity here shadows the field of the same name, so loading
                // the previous record only fills the views. The field and recordId keep their
                // values, and a later save goes to whichever record the field already held, or to
                // a new one.
                CheckRecordEntity checkRecordEntity = szEntityListByUserId2.get(szEntityListByUserId2.size() - 1);
                if (checkRecordEntity != null) {
                    detection_Number.setText(checkRecordEntity.getCheckCode());
                    sample_number.setText(checkRecordEntity.getSybh());
                    water_sample_description.setText(checkRecordEntity.getSyms());
                    tester.setText(checkRecordEntity.getSyr());
                    note_taker.setText(checkRecordEntity.getJlrName());
                    test_date.setText(checkRecordEntity.getSyrq());
                    snwd.setText(checkRecordEntity.getSnwd());
                    snsd.setText(checkRecordEntity.getSnsd());
                    ys.setText(checkRecordEntity.getYs());
                    lx.setText(checkRecordEntity.getLx());
                    tmd.setText(checkRecordEntity.getTmd());
                    description.setText(checkRecordEntity.getJgfx());
                    List<TitrationEntity> titrations = checkRecordEntity.getTitrations();
                    // Rows are restored only when the previous record holds exactly ten titration
                    // rows. For any other count, every row field keeps the text it already had.
                    // Rows are matched by list position, not by their type value.
                    if (titrations != null && titrations.size() == 10) {
                        for (int i = 0; i < titrations.size(); i++) {
                            TitrationEntity titrationEntity = titrations.get(i);
                            switch (i) {
                                case 0:
                                    // Only sampling volumes, reagent fields, remarks and
                                    // instrument numbers are copied from the previous record.
                                    // Readings, blank values and results are left as they are on
                                    // screen.
                                    sampling_volume11.setText(titrationEntity.getQytj1());
                                    sampling_volume12.setText(titrationEntity.getQytj2());
                                    reagent_concentration11.setText(titrationEntity.getSjndmc());
                                    reagent_concentration12.setText(titrationEntity.getSjnd());
                                    remarks11.setText(titrationEntity.getSyyj1());
                                    instrument_number11.setText(titrationEntity.getYqbh());
                                    break;
                                case 1:
                                    sampling_volume21.setText(titrationEntity.getQytj1());
                                    sampling_volume22.setText(titrationEntity.getQytj2());
                                    reagent_concentration21.setText(titrationEntity.getSjndmc());
                                    reagent_concentration22.setText(titrationEntity.getSjnd());
                                    remarks21.setText(titrationEntity.getSyyj1());
                                    instrument_number21.setText(titrationEntity.getYqbh());
                                    break;
                                case 2:
                                    sampling_volume31.setText(titrationEntity.getQytj1());
                                    sampling_volume32.setText(titrationEntity.getQytj2());
                                    reagent_concentration31.setText(titrationEntity.getSjndmc());
                                    reagent_concentration32.setText(titrationEntity.getSjnd());
                                    remarks31.setText(titrationEntity.getSyyj1());
                                    instrument_number31.setText(titrationEntity.getYqbh());
                                    break;
                                case 3:
                                    sampling_volume41.setText(titrationEntity.getQytj1());
                                    sampling_volume42.setText(titrationEntity.getQytj2());
                                    reagent_concentration41.setText(titrationEntity.getSjndmc());
                                    reagent_concentration42.setText(titrationEntity.getSjnd());
                                    remarks41.setText(titrationEntity.getSyyj1());
                                    instrument_number41.setText(titrationEntity.getYqbh());
                                    break;
                                case 4:
                                    sampling_volume51.setText(titrationEntity.getQytj1());
                                    sampling_volume52.setText(titrationEntity.getQytj2());
                                    reagent_concentration51.setText(titrationEntity.getSjndmc());
                                    reagent_concentration52.setText(titrationEntity.getSjnd());
                                    remarks51.setText(titrationEntity.getSyyj1());
                                    instrument_number51.setText(titrationEntity.getYqbh());
                                    break;
                                case 5:
                                    sampling_volume61.setText(titrationEntity.getQytj1());
                                    sampling_volume62.setText(titrationEntity.getQytj2());
                                    reagent_concentration61.setText(titrationEntity.getSjndmc());
                                    reagent_concentration62.setText(titrationEntity.getSjnd());
                                    remarks61.setText(titrationEntity.getSyyj1());
                                    instrument_number61.setText(titrationEntity.getYqbh());
                                    break;
                                case 6:
                                    sampling_volume71.setText(titrationEntity.getQytj1());
                                    sampling_volume72.setText(titrationEntity.getQytj2());
                                    reagent_concentration71.setText(titrationEntity.getSjndmc());
                                    reagent_concentration72.setText(titrationEntity.getSjnd());
                                    remarks71.setText(titrationEntity.getSyyj1());
                                    instrument_number71.setText(titrationEntity.getYqbh());
                                    break;
                                case 7:
                                    sampling_volume81.setText(titrationEntity.getQytj1());
                                    sampling_volume82.setText(titrationEntity.getQytj2());
                                    reagent_concentration81.setText(titrationEntity.getSjndmc());
                                    reagent_concentration82.setText(titrationEntity.getSjnd());
                                    remarks81.setText(titrationEntity.getSyyj1());
                                    instrument_number81.setText(titrationEntity.getYqbh());
                                    break;
                                case 8:
                                    sampling_volume91.setText(titrationEntity.getQytj1());
                                    sampling_volume92.setText(titrationEntity.getQytj2());
                                    reagent_concentration91.setText(titrationEntity.getSjndmc());
                                    reagent_concentration92.setText(titrationEntity.getSjnd());
                                    remarks91.setText(titrationEntity.getSyyj1());
                                    instrument_number91.setText(titrationEntity.getYqbh());
                                    break;
                                case 9:
                                    sampling_volume101.setText(titrationEntity.getQytj1());
                                    sampling_volume102.setText(titrationEntity.getQytj2());
                                    reagent_concentration101.setText(titrationEntity.getSjndmc());
                                    reagent_concentration102.setText(titrationEntity.getSjnd());
                                    remarks101.setText(titrationEntity.getSyyj1());
                                    instrument_number101.setText(titrationEntity.getYqbh());
                                    break;
                            }
                        }
                    }

                    List<UnTitrationEntity> unTitrations = checkRecordEntity.getUnTitrations();
                    // Likewise, the four non-titration rows are restored only for exactly four
                    // entries, matched by position.
                    if (unTitrations != null && unTitrations.size() == 4) {
                        for (int i = 0; i < unTitrations.size(); i++) {
                            UnTitrationEntity unTitrationEntity = unTitrations.get(i);
                            switch (i) {
                                case 0:
                                    sampling_volume111.setText(unTitrationEntity.getQytj());
                                    test_method111.setText(unTitrationEntity.getSyyj());
                                    instrument_number111.setText(unTitrationEntity.getYqbh());
                                    break;
                                case 1:
                                    sampling_volume121.setText(unTitrationEntity.getQytj());
                                    test_method121.setText(unTitrationEntity.getSyyj());
                                    instrument_number121.setText(unTitrationEntity.getYqbh());
                                    break;
                                case 2:
                                    sampling_volume131.setText(unTitrationEntity.getQytj());
                                    test_method131.setText(unTitrationEntity.getSyyj());
                                    instrument_number131.setText(unTitrationEntity.getYqbh());
                                    break;
                                case 3:
                                    sampling_volume141.setText(unTitrationEntity.getQytj());
                                    test_method141.setText(unTitrationEntity.getSyyj());
                                    instrument_number141.setText(unTitrationEntity.getYqbh());
                                    break;
                            }
                        }
                    }
                }
                // This runs after the record's own name was put into note_taker above, so the
                // current user's name always replaces it.
                note_taker.setText(name);
                String[] init;
                init = new String[]{"清空...", "正常", "异常"};
                if (checkRecordEntity != null) {
                    // The stored state is the spinner position minus one (see the save code), so
                    // one is added back here. A stored -1 selects position 0, the "清空..."
                    // placeholder. A stored 0 selects the second entry and a stored 1 the third.
                    initData(init, pre_service_state, checkRecordEntity.getYqsyqzt() + 1);
                    initData(init, post_use_state, checkRecordEntity.getYqsyhzt() + 1);
                } else {
                    // Reached only when the last list element is null. Both spinners then get the
                    // entry list without a preset position.
                    initData(init, pre_service_state);
                    initData(init, post_use_state);
                }
                break;
            }
            // The picker opens on today's date.
            case R.id.testdateDateRow:
            case R.id.test_date: {
                //日历
                final Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR);// 获取当前年份
                int mMonth = c.get(Calendar.MONTH);// 获取当前月份
                int mDay = c.get(Calendar.DAY_OF_MONTH);// 获取当前月份的日期号码
                new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // monthOfYear is zero-based, so one is added. The result has no zero
                        // padding: month index 2 and day 5 give "…-3-5".
                        test_date.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                    }
                }, mYear, mMonth, mDay).show();
                break;
            }
            // Opens the photo screen. The father id is passed only when an existing record is
            // being edited.
            case R.id.title_right_button:
                //照相
                Intent intent = new Intent(this, PhotographActivity.class);
                intent.putExtra("fatherType", Commons.Test_TYPE[4]);
                if (recordId != -1) {
                    intent.putExtra("fatherId", recordId);
                }
                // 309 must match the request code checked in onActivityResult.
                startActivityForResult(intent, 309);
                break;
            // Saves locally, returns a result to the caller and closes the screen.
            case R.id.save_button: {
                float startDepth = isDouble(qysd.getText().toString());
                float endDepth = isDouble(qysd2.getText().toString());
                // Saving requires the second depth field to be at least the first, after isDouble.
                // For example "1.5" and "3" pass. "3" with an empty second field fails, because
                // empty counts as 0. Two empty fields pass, since 0 >= 0.
                if (endDepth >= startDepth) {
                    if (checkRecordEntity == null) {
                        checkRecordEntity = new CheckRecordEntity();
                    }
                    // Every save path on this screen stamps the record with type 7 and resets the
                    // update and delete flags to 0.
                    checkRecordEntity.setType(7);
                    checkRecordEntity.setIsUpdate(0);
                    checkRecordEntity.setDeleteFlag(0);
                    checkRecordEntity.setCheckCode(detection_Number.getText().toString());
                    checkRecordEntity.setSybh(sample_number.getText().toString());
                    checkRecordEntity.setSyms(water_sample_description.getText().toString());
                    checkRecordEntity.setSyr(tester.getText().toString());
                    // The user id is turned into text and parsed as a long. A user id whose text
                    // is not a whole number throws here.
                    checkRecordEntity.setJlr(Long.parseLong(String.valueOf(userId)));
                    checkRecordEntity.setJlrName(note_taker.getText().toString());
                    checkRecordEntity.setSnsd(snsd.getText().toString());
                    checkRecordEntity.setSnwd(snwd.getText().toString());
                    checkRecordEntity.setYs(ys.getText().toString());
                    checkRecordEntity.setLx(lx.getText().toString());
                    checkRecordEntity.setTmd(tmd.getText().toString());
                    // Position 0 is the placeholder entry, so it is stored as -1. The two real
                    // states are stored as 0 and 1. Loading at button3 adds the one back, and both
                    // sides must change together if the entry list changes.
                    checkRecordEntity.setYqsyqzt(pre_service_state.getSelectedItemPosition() - 1);
                    checkRecordEntity.setYqsyhzt(post_use_state.getSelectedItemPosition() - 1);
                    checkRecordEntity.setSyrq(test_date.getText().toString());
                    checkRecordEntity.setJgfx(description.getText().toString());
                    checkRecordEntity.setPoint(drill_number.getText().toString());
                    checkRecordEntity.setQysd(qysd.getText().toString());
                    checkRecordEntity.setQysdjs(qysd2.getText().toString());

                    // Attachment entries are added to the record before the loops below rewrite
                    // their paths. The record sees the new paths only if it holds these same
                    // objects.
                    checkRecordEntity.files.addAll(Commons.accessory.getImages());
                    checkRecordEntity.files.addAll(Commons.accessory.getVideos());

                    // Attachments are kept under a per-user directory. With userId 12, images go
                    // to BASEPATH + "/12" + IMAGES, and storePath keeps the "/12…" part without
                    // BASEPATH.
                    String path = "/" + userId;
                    // The user directory is created before its images and videos subdirectories,
                    // and all three are created before any file is written into them.
                    FileUtils.creatDirectory(FileUtils.BASEPATH + path);
                    FileUtils.creatDirectory(FileUtils.BASEPATH + path + FileUtils.IMAGES);
                    FileUtils.creatDirectory(FileUtils.BASEPATH + path + FileUtils.VIDEOS);
                    // Only entries whose id is 0 are copied into the user directory. Entries with
                    // any other id keep their current paths.
                    if (Commons.accessory.getImages() != null && Commons.accessory.getImages().size() > 0) {
                        for (int i = 0; i < Commons.accessory.getImages().size(); i++) {
                            if (Commons.accessory.getImages().get(i).getId() == 0) {
                                String fileName = "IMG__" + RandomNumberUtils.generateNumber();
                                // The image is decoded from its thumbnail path under BASEPATH and
                                // saved under a new random name.
                                FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getImages().get(i).getThumbnailPath()),
                                        FileUtils.BASEPATH + path + FileUtils.IMAGES, fileName);
                                // The stored path is relative to BASEPATH and must match the name
                                // saveBitmap writes, including the ".JPEG" suffix.
                                Commons.accessory.getImages().get(i).setStorePath(path + FileUtils.IMAGES + "/" + fileName + ".JPEG");
                                Commons.accessory.getImages().get(i).setIsSave(1);
                            }
                        }
                    }
                    // Videos are handled the same way, with the video file and its thumbnail kept
                    // side by side.
                    if (Commons.accessory.getVideos() != null && Commons.accessory.getVideos().size() > 0) {
                        for (int i = 0; i < Commons.accessory.getVideos().size(); i++) {
                            if (Commons.accessory.getVideos().get(i).getId() == 0) {
                                String fileName = "VIDEO__" + RandomNumberUtils.generateNumber2();
                                // The video's current storePath is read here as the copy source
                                // before the next line overwrites it. Reversing these two lines
                                // would pass the new, not yet existing path as the source.
                                FileUtils.saveVideo(Commons.accessory.getVideos().get(i).getStorePath(),
                                        FileUtils.BASEPATH + path + FileUtils.VIDEOS, fileName);
                                // The video is stored as "<name>.mp4" and its thumbnail as
                                // "<name>.JPEG" in the same directory.
                                Commons.accessory.getVideos().get(i).setStorePath(path + FileUtils.VIDEOS + "/" + fileName + ".mp4");
                                // As with the video file, the thumbnail path is read as the source
                                // here before it is replaced two lines below. The thumbnail is
                                // written into the videos directory under the same base name as
                                // the video.
                                FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getVideos().get(i).getThumbnailPath()),
                                        FileUtils.BASEPATH + path + FileUtils.VIDEOS, fileName);
                                Commons.accessory.getVideos().get(i).setThumbnailPath(path + FileUtils.VIDEOS + "/" + fileName + ".JPEG");
                                Commons.accessory.getVideos().get(i).setIsSave(1);
                            }
                        }
                    }
                    // An id of 0, a record not yet stored, selects the create path, which builds
                    // fresh row entities. Any other value edits the rows already held by
                    // checkRecordEntity, also those a failed upload wrote.
                    if (checkRecordEntity.getId() == 0) {
                        checkRecordEntity.setUserId(userId);
                        // New records start with check status -1.
                        checkRecordEntity.setCheckStatus(-1);
                        // Create and update times come from two separate Date calls and can differ
                        // if a time unit boundary falls between them.
                        checkRecordEntity.setCreateTime(DateUtils.initFormatter(5).format(new Date()));
                        checkRecordEntity.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));
                        TitrationEntity titrationEntity1 = new TitrationEntity();
                        titrationEntity1.setQytj1(sampling_volume11.getText().toString());
                        titrationEntity1.setQytj2(sampling_volume12.getText().toString());
                        titrationEntity1.setSjndmc(reagent_concentration11.getText().toString());
                        titrationEntity1.setSjnd(reagent_concentration12.getText().toString());
                        titrationEntity1.setCd1(first_reading11.getText().toString());
                        titrationEntity1.setZd1(final_reading11.getText().toString());
                        titrationEntity1.setKbz1(blank_value11.getText().toString());
                        titrationEntity1.setCd2(first_reading12.getText().toString());
                        titrationEntity1.setZd2(final_reading12.getText().toString());
                        titrationEntity1.setKbz2(blank_value12.getText().toString());
                        titrationEntity1.setXhl1(consumption11.getText().toString());
                        titrationEntity1.setXhl2(consumption12.getText().toString());
                        titrationEntity1.setJsxs(calculation_coefficient11.getText().toString());
                        titrationEntity1.setLzhl1(ion_containing_sun_king11.getText().toString());
                        titrationEntity1.setLzhl2(ion_containing_sun_king12.getText().toString());
                        titrationEntity1.setPjlzhl(mean_ion_content11.getText().toString());
                        titrationEntity1.setSyyj1(remarks11.getText().toString());
                        titrationEntity1.setYqbh(instrument_number11.getText().toString());
                        // Each row's type equals its position in the list (0 to 9 here, 0 to 3 for
                        // non-titration rows). Loading relies on list order, so the add order
                        // further below must stay the same.
                        titrationEntity1.setType(0);
                        titrationEntity1.setIsUpdate(0);
                        titrationEntity1.setDeleteFlag(0);

                        // Each row carries the owner's user id and its own timestamps, as the
                        // record does.
                        titrationEntity1.setUserId(userId);
                        titrationEntity1.setCreateTime(DateUtils.initFormatter(5).format(new Date()));
                        titrationEntity1.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        TitrationEntity titrationEntity2 = new TitrationEntity();
                        titrationEntity2.setQytj1(sampling_volume21.getText().toString());
                        titrationEntity2.setQytj2(sampling_volume22.getText().toString());
                        titrationEntity2.setSjndmc(reagent_concentration21.getText().toString());
                        titrationEntity2.setSjnd(reagent_concentration22.getText().toString());
                        titrationEntity2.setCd1(first_reading21.getText().toString());
                        titrationEntity2.setZd1(final_reading21.getText().toString());
                        titrationEntity2.setKbz1(blank_value21.getText().toString());
                        titrationEntity2.setCd2(first_reading22.getText().toString());
                        titrationEntity2.setZd2(final_reading22.getText().toString());
                        titrationEntity2.setKbz2(blank_value22.getText().toString());
                        titrationEntity2.setXhl1(consumption21.getText().toString());
                        titrationEntity2.setXhl2(consumption22.getText().toString());
                        titrationEntity2.setJsxs(calculation_coefficient21.getText().toString());
                        titrationEntity2.setLzhl1(ion_containing_sun_king21.getText().toString());
                        titrationEntity2.setLzhl2(ion_containing_sun_king22.getText().toString());
                        titrationEntity2.setPjlzhl(mean_ion_content21.getText().toString());
                        titrationEntity2.setSyyj1(remarks21.getText().toString());
                        titrationEntity2.setYqbh(instrument_number21.getText().toString());
                        titrationEntity2.setType(1);
                        titrationEntity2.setIsUpdate(0);
                        titrationEntity2.setDeleteFlag(0);

                        titrationEntity2.setUserId(userId);
                        titrationEntity2.setCreateTime(DateUtils.initFormatter(5).format(new Date()));
                        titrationEntity2.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        TitrationEntity titrationEntity3 = new TitrationEntity();
                        titrationEntity3.setQytj1(sampling_volume31.getText().toString());
                        titrationEntity3.setQytj2(sampling_volume32.getText().toString());
                        titrationEntity3.setSjndmc(reagent_concentration31.getText().toString());
                        titrationEntity3.setSjnd(reagent_concentration32.getText().toString());
                        titrationEntity3.setCd1(first_reading31.getText().toString());
                        titrationEntity3.setZd1(final_reading31.getText().toString());
                        titrationEntity3.setKbz1(blank_value31.getText().toString());
                        titrationEntity3.setCd2(first_reading32.getText().toString());
                        titrationEntity3.setZd2(final_reading32.getText().toString());
                        titrationEntity3.setKbz2(blank_value32.getText().toString());
                        titrationEntity3.setXhl1(consumption31.getText().toString());
                        titrationEntity3.setXhl2(consumption32.getText().toString());
                        titrationEntity3.setJsxs(calculation_coefficient31.getText().toString());
                        titrationEntity3.setLzhl1(ion_containing_sun_king31.getText().toString());
                        titrationEntity3.setLzhl2(ion_containing_sun_king32.getText().toString());
                        titrationEntity3.setPjlzhl(mean_ion_content31.getText().toString());
                        titrationEntity3.setSyyj1(remarks31.getText().toString());
                        titrationEntity3.setYqbh(instrument_number31.getText().toString());
                        titrationEntity3.setType(2);
                        titrationEntity3.setIsUpdate(0);
                        titrationEntity3.setDeleteFlag(0);

                        titrationEntity3.setUserId(userId);
                        titrationEntity3.setCreateTime(DateUtils.initFormatter(5).format(new Date()));
                        titrationEntity3.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        TitrationEntity titrationEntity4 = new TitrationEntity();
                        titrationEntity4.setQytj1(sampling_volume41.getText().toString());
                        titrationEntity4.setQytj2(sampling_volume42.getText().toString());
                        titrationEntity4.setSjndmc(reagent_concentration41.getText().toString());
                        titrationEntity4.setSjnd(reagent_concentration42.getText().toString());
                        titrationEntity4.setCd1(first_reading41.getText().toString());
                        titrationEntity4.setZd1(final_reading41.getText().toString());
                        titrationEntity4.setKbz1(blank_value41.getText().toString());
                        titrationEntity4.setCd2(first_reading42.getText().toString());
                        titrationEntity4.setZd2(final_reading42.getText().toString());
                        titrationEntity4.setKbz2(blank_value42.getText().toString());
                        titrationEntity4.setXhl1(consumption41.getText().toString());
                        titrationEntity4.setXhl2(consumption42.getText().toString());
                        titrationEntity4.setJsxs(calculation_coefficient41.getText().toString());
                        titrationEntity4.setLzhl1(ion_containing_sun_king41.getText().toString());
                        titrationEntity4.setLzhl2(ion_containing_sun_king42.getText().toString());
                        titrationEntity4.setPjlzhl(mean_ion_content41.getText().toString());
                        titrationEntity4.setSyyj1(remarks41.getText().toString());
                        titrationEntity4.setYqbh(instrument_number41.getText().toString());
                        titrationEntity4.setType(3);
                        titrationEntity4.setIsUpdate(0);
                        titrationEntity4.setDeleteFlag(0);

                        titrationEntity4.setUserId(userId);
                        titrationEntity4.setCreateTime(DateUtils.initFormatter(5).format(new Date()));
                        titrationEntity4.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        TitrationEntity titrationEntity5 = new TitrationEntity();
                        titrationEntity5.setQytj1(sampling_volume51.getText().toString());
                        titrationEntity5.setQytj2(sampling_volume52.getText().toString());
                        titrationEntity5.setSjndmc(reagent_concentration51.getText().toString());
                        titrationEntity5.setSjnd(reagent_concentration52.getText().toString());
                        titrationEntity5.setCd1(first_reading51.getText().toString());
                        titrationEntity5.setZd1(final_reading51.getText().toString());
                        titrationEntity5.setKbz1(blank_value51.getText().toString());
                        titrationEntity5.setCd2(first_reading52.getText().toString());
                        titrationEntity5.setZd2(final_reading52.getText().toString());
                        titrationEntity5.setKbz2(blank_value52.getText().toString());
                        titrationEntity5.setXhl1(consumption51.getText().toString());
                        titrationEntity5.setXhl2(consumption52.getText().toString());
                        titrationEntity5.setJsxs(calculation_coefficient51.getText().toString());
                        titrationEntity5.setLzhl1(ion_containing_sun_king51.getText().toString());
                        titrationEntity5.setLzhl2(ion_containing_sun_king52.getText().toString());
                        titrationEntity5.setPjlzhl(mean_ion_content51.getText().toString());
                        titrationEntity5.setSyyj1(remarks51.getText().toString());
                        titrationEntity5.setYqbh(instrument_number51.getText().toString());
                        titrationEntity5.setType(4);
                        titrationEntity5.setIsUpdate(0);
                        titrationEntity5.setDeleteFlag(0);

                        titrationEntity5.setUserId(userId);
                        titrationEntity5.setCreateTime(DateUtils.initFormatter(5).format(new Date()));
                        titrationEntity5.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        TitrationEntity titrationEntity6 = new TitrationEntity();
                        titrationEntity6.setQytj1(sampling_volume61.getText().toString());
                        titrationEntity6.setQytj2(sampling_volume62.getText().toString());
                        titrationEntity6.setSjndmc(reagent_concentration61.getText().toString());
                        titrationEntity6.setSjnd(reagent_concentration62.getText().toString());
                        titrationEntity6.setCd1(first_reading61.getText().toString());
                        titrationEntity6.setZd1(final_reading61.getText().toString());
                        titrationEntity6.setKbz1(blank_value61.getText().toString());
                        titrationEntity6.setCd2(first_reading62.getText().toString());
                        titrationEntity6.setZd2(final_reading62.getText().toString());
                        titrationEntity6.setKbz2(blank_value62.getText().toString());
                        titrationEntity6.setXhl1(consumption61.getText().toString());
                        titrationEntity6.setXhl2(consumption62.getText().toString());
                        titrationEntity6.setJsxs(calculation_coefficient61.getText().toString());
                        titrationEntity6.setLzhl1(ion_containing_sun_king61.getText().toString());
                        titrationEntity6.setLzhl2(ion_containing_sun_king62.getText().toString());
                        titrationEntity6.setPjlzhl(mean_ion_content61.getText().toString());
                        titrationEntity6.setSyyj1(remarks61.getText().toString());
                        titrationEntity6.setYqbh(instrument_number61.getText().toString());
                        titrationEntity6.setType(5);
                        titrationEntity6.setIsUpdate(0);
                        titrationEntity6.setDeleteFlag(0);

                        titrationEntity6.setUserId(userId);
                        titrationEntity6.setCreateTime(DateUtils.initFormatter(5).format(new Date()));
                        titrationEntity6.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        TitrationEntity titrationEntity7 = new TitrationEntity();
                        titrationEntity7.setQytj1(sampling_volume71.getText().toString());
                        titrationEntity7.setQytj2(sampling_volume72.getText().toString());
                        titrationEntity7.setSjndmc(reagent_concentration71.getText().toString());
                        titrationEntity7.setSjnd(reagent_concentration72.getText().toString());
                        titrationEntity7.setCd1(first_reading71.getText().toString());
                        titrationEntity7.setZd1(final_reading71.getText().toString());
                        titrationEntity7.setKbz1(blank_value71.getText().toString());
                        titrationEntity7.setCd2(first_reading72.getText().toString());
                        titrationEntity7.setZd2(final_reading72.getText().toString());
                        titrationEntity7.setKbz2(blank_value72.getText().toString());
                        titrationEntity7.setXhl1(consumption71.getText().toString());
                        titrationEntity7.setXhl2(consumption72.getText().toString());
                        titrationEntity7.setJsxs(calculation_coefficient71.getText().toString());
                        titrationEntity7.setLzhl1(ion_containing_sun_king71.getText().toString());
                        titrationEntity7.setLzhl2(ion_containing_sun_king72.getText().toString());
                        titrationEntity7.setPjlzhl(mean_ion_content71.getText().toString());
                        titrationEntity7.setSyyj1(remarks71.getText().toString());
                        titrationEntity7.setYqbh(instrument_number71.getText().toString());
                        titrationEntity7.setType(6);
                        titrationEntity7.setIsUpdate(0);
                        titrationEntity7.setDeleteFlag(0);

                        titrationEntity7.setUserId(userId);
                        titrationEntity7.setCreateTime(DateUtils.initFormatter(5).format(new Date()));
                        titrationEntity7.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        TitrationEntity titrationEntity8 = new TitrationEntity();
                        titrationEntity8.setQytj1(sampling_volume81.getText().toString());
                        titrationEntity8.setQytj2(sampling_volume82.getText().toString());
                        titrationEntity8.setSjndmc(reagent_concentration81.getText().toString());
                        titrationEntity8.setSjnd(reagent_concentration82.getText().toString());
                        titrationEntity8.setCd1(first_reading81.getText().toString());
                        titrationEntity8.setZd1(final_reading81.getText().toString());
                        titrationEntity8.setKbz1(blank_value81.getText().toString());
                        titrationEntity8.setCd2(first_reading82.getText().toString());
                        titrationEntity8.setZd2(final_reading82.getText().toString());
                        titrationEntity8.setKbz2(blank_value82.getText().toString());
                        titrationEntity8.setXhl1(consumption81.getText().toString());
                        titrationEntity8.setXhl2(consumption82.getText().toString());
                        titrationEntity8.setJsxs(calculation_coefficient81.getText().toString());
                        titrationEntity8.setLzhl1(ion_containing_sun_king81.getText().toString());
                        titrationEntity8.setLzhl2(ion_containing_sun_king82.getText().toString());
                        titrationEntity8.setPjlzhl(mean_ion_content81.getText().toString());
                        titrationEntity8.setSyyj1(remarks81.getText().toString());
                        titrationEntity8.setYqbh(instrument_number81.getText().toString());
                        titrationEntity8.setType(7);
                        titrationEntity8.setIsUpdate(0);
                        titrationEntity8.setDeleteFlag(0);

                        titrationEntity8.setUserId(userId);
                        titrationEntity8.setCreateTime(DateUtils.initFormatter(5).format(new Date()));
                        titrationEntity8.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        TitrationEntity titrationEntity9 = new TitrationEntity();
                        titrationEntity9.setQytj1(sampling_volume91.getText().toString());
                        titrationEntity9.setQytj2(sampling_volume92.getText().toString());
                        titrationEntity9.setSjndmc(reagent_concentration91.getText().toString());
                        titrationEntity9.setSjnd(reagent_concentration92.getText().toString());
                        titrationEntity9.setCd1(first_reading91.getText().toString());
                        titrationEntity9.setZd1(final_reading91.getText().toString());
                        titrationEntity9.setKbz1(blank_value91.getText().toString());
                        titrationEntity9.setCd2(first_reading92.getText().toString());
                        titrationEntity9.setZd2(final_reading92.getText().toString());
                        titrationEntity9.setKbz2(blank_value92.getText().toString());
                        titrationEntity9.setXhl1(consumption91.getText().toString());
                        titrationEntity9.setXhl2(consumption92.getText().toString());
                        titrationEntity9.setJsxs(calculation_coefficient91.getText().toString());
                        titrationEntity9.setLzhl1(ion_containing_sun_king91.getText().toString());
                        titrationEntity9.setLzhl2(ion_containing_sun_king92.getText().toString());
                        titrationEntity9.setPjlzhl(mean_ion_content91.getText().toString());
                        titrationEntity9.setSyyj1(remarks91.getText().toString());
                        titrationEntity9.setYqbh(instrument_number91.getText().toString());
                        titrationEntity9.setType(8);
                        titrationEntity9.setIsUpdate(0);
                        titrationEntity9.setDeleteFlag(0);

                        titrationEntity9.setUserId(userId);
                        titrationEntity9.setCreateTime(DateUtils.initFormatter(5).format(new Date()));
                        titrationEntity9.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        TitrationEntity titrationEntity10 = new TitrationEntity();
                        titrationEntity10.setQytj1(sampling_volume101.getText().toString());
                        titrationEntity10.setQytj2(sampling_volume102.getText().toString());
                        titrationEntity10.setSjndmc(reagent_concentration101.getText().toString());
                        titrationEntity10.setSjnd(reagent_concentration102.getText().toString());
                        titrationEntity10.setCd1(first_reading101.getText().toString());
                        titrationEntity10.setZd1(final_reading101.getText().toString());
                        titrationEntity10.setKbz1(blank_value101.getText().toString());
                        titrationEntity10.setCd2(first_reading102.getText().toString());
                        titrationEntity10.setZd2(final_reading102.getText().toString());
                        titrationEntity10.setKbz2(blank_value102.getText().toString());
                        titrationEntity10.setXhl1(consumption101.getText().toString());
                        titrationEntity10.setXhl2(consumption102.getText().toString());
                        titrationEntity10.setJsxs(calculation_coefficient101.getText().toString());
                        titrationEntity10.setLzhl1(ion_containing_sun_king101.getText().toString());
                        titrationEntity10.setLzhl2(ion_containing_sun_king102.getText().toString());
                        titrationEntity10.setPjlzhl(mean_ion_content101.getText().toString());
                        titrationEntity10.setSyyj1(remarks101.getText().toString());
                        titrationEntity10.setYqbh(instrument_number101.getText().toString());
                        titrationEntity10.setType(9);
                        titrationEntity10.setIsUpdate(0);
                        titrationEntity10.setDeleteFlag(0);

                        titrationEntity10.setUserId(userId);
                        titrationEntity10.setCreateTime(DateUtils.initFormatter(5).format(new Date()));
                        titrationEntity10.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        // Row order here fixes the positions that button3 and the edit path read
                        // back by index.
                        List<TitrationEntity> titrations = new ArrayList<>();
                        titrations.add(titrationEntity1);
                        titrations.add(titrationEntity2);
                        titrations.add(titrationEntity3);
                        titrations.add(titrationEntity4);
                        titrations.add(titrationEntity5);
                        titrations.add(titrationEntity6);
                        titrations.add(titrationEntity7);
                        titrations.add(titrationEntity8);
                        titrations.add(titrationEntity9);
                        titrations.add(titrationEntity10);
                        checkRecordEntity.setTitrations(titrations);

                        UnTitrationEntity unTitrationEntity1 = new UnTitrationEntity();
                        unTitrationEntity1.setQytj(sampling_volume111.getText().toString());
                        // Each non-titration row stores one intercept a, one intercept b, two
                        // measured values, a blank value, a coefficient and a mean.
                        unTitrationEntity1.setJzqxjja(calibration_curve_intercept_a111.getText().toString());
                        unTitrationEntity1.setJzqxjjb1(calibration_curve_intercept_b111.getText().toString());
                        unTitrationEntity1.setDcrycz1(measured_value_of_solution_to_be_measured111.getText().toString());
                        unTitrationEntity1.setDcrycz2(measured_value_of_solution_to_be_measured112.getText().toString());
                        unTitrationEntity1.setKbz(blank_value111.getText().toString());
                        unTitrationEntity1.setJsgs(calculation_coefficient111.getText().toString());
                        unTitrationEntity1.setPjlzhl(mean_ion_content111.getText().toString());
                        unTitrationEntity1.setSyyj(test_method111.getText().toString());
                        unTitrationEntity1.setYqbh(instrument_number111.getText().toString());
                        unTitrationEntity1.setType(0);
                        unTitrationEntity1.setIsUpdate(0);
                        unTitrationEntity1.setDeleteFlag(0);

                        unTitrationEntity1.setUserId(userId);
                        unTitrationEntity1.setCreateTime(DateUtils.initFormatter(5).format(new Date()));
                        unTitrationEntity1.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        UnTitrationEntity unTitrationEntity2 = new UnTitrationEntity();
                        unTitrationEntity2.setQytj(sampling_volume121.getText().toString());
                        unTitrationEntity2.setJzqxjja(calibration_curve_intercept_a121.getText().toString());
                        unTitrationEntity2.setJzqxjjb1(calibration_curve_intercept_b121.getText().toString());
                        unTitrationEntity2.setDcrycz1(measured_value_of_solution_to_be_measured121.getText().toString());
                        unTitrationEntity2.setDcrycz2(measured_value_of_solution_to_be_measured122.getText().toString());
                        unTitrationEntity2.setKbz(blank_value121.getText().toString());
                        unTitrationEntity2.setJsgs(calculation_coefficient121.getText().toString());
                        unTitrationEntity2.setPjlzhl(mean_ion_content121.getText().toString());
                        unTitrationEntity2.setSyyj(test_method121.getText().toString());
                        unTitrationEntity2.setYqbh(instrument_number121.getText().toString());
                        unTitrationEntity2.setType(1);
                        unTitrationEntity2.setIsUpdate(0);
                        unTitrationEntity2.setDeleteFlag(0);

                        unTitrationEntity2.setUserId(userId);
                        unTitrationEntity2.setCreateTime(DateUtils.initFormatter(5).format(new Date()));
                        unTitrationEntity2.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        UnTitrationEntity unTitrationEntity3 = new UnTitrationEntity();
                        unTitrationEntity3.setQytj(sampling_volume131.getText().toString());
                        unTitrationEntity3.setJzqxjja(calibration_curve_intercept_a131.getText().toString());
                        unTitrationEntity3.setJzqxjjb1(calibration_curve_intercept_b131.getText().toString());
                        unTitrationEntity3.setDcrycz1(measured_value_of_solution_to_be_measured131.getText().toString());
                        unTitrationEntity3.setDcrycz2(measured_value_of_solution_to_be_measured132.getText().toString());
                        unTitrationEntity3.setKbz(blank_value131.getText().toString());
                        unTitrationEntity3.setJsgs(calculation_coefficient131.getText().toString());
                        unTitrationEntity3.setPjlzhl(mean_ion_content131.getText().toString());
                        unTitrationEntity3.setSyyj(test_method131.getText().toString());
                        unTitrationEntity3.setYqbh(instrument_number131.getText().toString());
                        unTitrationEntity3.setType(2);
                        unTitrationEntity3.setIsUpdate(0);
                        unTitrationEntity3.setDeleteFlag(0);

                        unTitrationEntity3.setUserId(userId);
                        unTitrationEntity3.setCreateTime(DateUtils.initFormatter(5).format(new Date()));
                        unTitrationEntity3.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        UnTitrationEntity unTitrationEntity4 = new UnTitrationEntity();
                        unTitrationEntity4.setQytj(sampling_volume141.getText().toString());
                        unTitrationEntity4.setJzqxjja(calibration_curve_intercept_a141.getText().toString());
                        unTitrationEntity4.setJzqxjjb1(calibration_curve_intercept_b141.getText().toString());
                        unTitrationEntity4.setDcrycz1(measured_value_of_solution_to_be_measured141.getText().toString());
                        unTitrationEntity4.setDcrycz2(measured_value_of_solution_to_be_measured142.getText().toString());
                        // Row four has no blank value field, so its setKbz is never called on this
                        // path.
                        unTitrationEntity4.setJsgs(calculation_coefficient141.getText().toString());
                        unTitrationEntity4.setPjlzhl(mean_ion_content141.getText().toString());
                        unTitrationEntity4.setSyyj(test_method141.getText().toString());
                        unTitrationEntity4.setYqbh(instrument_number141.getText().toString());
                        unTitrationEntity4.setType(3);
                        unTitrationEntity4.setIsUpdate(0);
                        unTitrationEntity4.setDeleteFlag(0);

                        unTitrationEntity4.setUserId(userId);
                        unTitrationEntity4.setCreateTime(DateUtils.initFormatter(5).format(new Date()));
                        unTitrationEntity4.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        List<UnTitrationEntity> unTitrations = new ArrayList<>();
                        unTitrations.add(unTitrationEntity1);
                        unTitrations.add(unTitrationEntity2);
                        unTitrations.add(unTitrationEntity3);
                        unTitrations.add(unTitrationEntity4);
                        checkRecordEntity.setUnTitrations(unTitrations);

                        // This inserts a new record. The edit path below calls updateEntity
                        // instead.
                        dbCheckRecord.addEntity(checkRecordEntity);
                        Toast.makeText(context, "新增成功", Toast.LENGTH_SHORT).show();
                    } else {
                        List<TitrationEntity> titrations = checkRecordEntity.getTitrations();
                        List<UnTitrationEntity> unTitrations = checkRecordEntity.getUnTitrations();
                        // The edit path reads indexes 0 to 9 of the stored titration list and 0 to
                        // 3 of the stored non-titration list without checking. The record being
                        // edited must hold at least ten and four rows. A shorter list throws
                        // IndexOutOfBoundsException, and a null list throws NullPointerException
                        // before anything is written.
                        TitrationEntity titrationEntity1 = titrations.get(0);
                        titrationEntity1.setQytj1(sampling_volume11.getText().toString());
                        titrationEntity1.setQytj2(sampling_volume12.getText().toString());
                        titrationEntity1.setSjndmc(reagent_concentration11.getText().toString());
                        titrationEntity1.setSjnd(reagent_concentration12.getText().toString());
                        titrationEntity1.setCd1(first_reading11.getText().toString());
                        titrationEntity1.setZd1(final_reading11.getText().toString());
                        titrationEntity1.setKbz1(blank_value11.getText().toString());
                        titrationEntity1.setCd2(first_reading12.getText().toString());
                        titrationEntity1.setZd2(final_reading12.getText().toString());
                        titrationEntity1.setKbz2(blank_value12.getText().toString());
                        titrationEntity1.setXhl1(consumption11.getText().toString());
                        titrationEntity1.setXhl2(consumption12.getText().toString());
                        titrationEntity1.setJsxs(calculation_coefficient11.getText().toString());
                        titrationEntity1.setLzhl1(ion_containing_sun_king11.getText().toString());
                        titrationEntity1.setLzhl2(ion_containing_sun_king12.getText().toString());
                        titrationEntity1.setPjlzhl(mean_ion_content11.getText().toString());
                        titrationEntity1.setSyyj1(remarks11.getText().toString());
                        titrationEntity1.setYqbh(instrument_number11.getText().toString());
                        titrationEntity1.setType(0);
                        titrationEntity1.setIsUpdate(0);
                        titrationEntity1.setDeleteFlag(0);

                        titrationEntity1.setUserId(userId);
                        // On edit only updateTime is refreshed. Each row's creation time stays as
                        // stored.
                        titrationEntity1.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        TitrationEntity titrationEntity2 = titrations.get(1);
                        titrationEntity2.setQytj1(sampling_volume21.getText().toString());
                        titrationEntity2.setQytj2(sampling_volume22.getText().toString());
                        titrationEntity2.setSjndmc(reagent_concentration21.getText().toString());
                        titrationEntity2.setSjnd(reagent_concentration22.getText().toString());
                        titrationEntity2.setCd1(first_reading21.getText().toString());
                        titrationEntity2.setZd1(final_reading21.getText().toString());
                        titrationEntity2.setKbz1(blank_value21.getText().toString());
                        titrationEntity2.setCd2(first_reading22.getText().toString());
                        titrationEntity2.setZd2(final_reading22.getText().toString());
                        titrationEntity2.setKbz2(blank_value22.getText().toString());
                        titrationEntity2.setXhl1(consumption21.getText().toString());
                        titrationEntity2.setXhl2(consumption22.getText().toString());
                        titrationEntity2.setJsxs(calculation_coefficient21.getText().toString());
                        titrationEntity2.setLzhl1(ion_containing_sun_king21.getText().toString());
                        titrationEntity2.setLzhl2(ion_containing_sun_king22.getText().toString());
                        titrationEntity2.setPjlzhl(mean_ion_content21.getText().toString());
                        titrationEntity2.setSyyj1(remarks21.getText().toString());
                        titrationEntity2.setYqbh(instrument_number21.getText().toString());
                        titrationEntity2.setType(1);
                        titrationEntity2.setIsUpdate(0);
                        titrationEntity2.setDeleteFlag(0);

                        titrationEntity2.setUserId(userId);
                        titrationEntity2.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        TitrationEntity titrationEntity3 = titrations.get(2);
                        titrationEntity3.setQytj1(sampling_volume31.getText().toString());
                        titrationEntity3.setQytj2(sampling_volume32.getText().toString());
                        titrationEntity3.setSjndmc(reagent_concentration31.getText().toString());
                        titrationEntity3.setSjnd(reagent_concentration32.getText().toString());
                        titrationEntity3.setCd1(first_reading31.getText().toString());
                        titrationEntity3.setZd1(final_reading31.getText().toString());
                        titrationEntity3.setKbz1(blank_value31.getText().toString());
                        titrationEntity3.setCd2(first_reading32.getText().toString());
                        titrationEntity3.setZd2(final_reading32.getText().toString());
                        titrationEntity3.setKbz2(blank_value32.getText().toString());
                        titrationEntity3.setXhl1(consumption31.getText().toString());
                        titrationEntity3.setXhl2(consumption32.getText().toString());
                        titrationEntity3.setJsxs(calculation_coefficient31.getText().toString());
                        titrationEntity3.setLzhl1(ion_containing_sun_king31.getText().toString());
                        titrationEntity3.setLzhl2(ion_containing_sun_king32.getText().toString());
                        titrationEntity3.setPjlzhl(mean_ion_content31.getText().toString());
                        titrationEntity3.setSyyj1(remarks31.getText().toString());
                        titrationEntity3.setYqbh(instrument_number31.getText().toString());
                        titrationEntity3.setType(2);
                        titrationEntity3.setIsUpdate(0);
                        titrationEntity3.setDeleteFlag(0);

                        titrationEntity3.setUserId(userId);
                        titrationEntity3.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        TitrationEntity titrationEntity4 = titrations.get(3);
                        titrationEntity4.setQytj1(sampling_volume41.getText().toString());
                        titrationEntity4.setQytj2(sampling_volume42.getText().toString());
                        titrationEntity4.setSjndmc(reagent_concentration41.getText().toString());
                        titrationEntity4.setSjnd(reagent_concentration42.getText().toString());
                        titrationEntity4.setCd1(first_reading41.getText().toString());
                        titrationEntity4.setZd1(final_reading41.getText().toString());
                        titrationEntity4.setKbz1(blank_value41.getText().toString());
                        titrationEntity4.setCd2(first_reading42.getText().toString());
                        titrationEntity4.setZd2(final_reading42.getText().toString());
                        titrationEntity4.setKbz2(blank_value42.getText().toString());
                        titrationEntity4.setXhl1(consumption41.getText().toString());
                        titrationEntity4.setXhl2(consumption42.getText().toString());
                        titrationEntity4.setJsxs(calculation_coefficient41.getText().toString());
                        titrationEntity4.setLzhl1(ion_containing_sun_king41.getText().toString());
                        titrationEntity4.setLzhl2(ion_containing_sun_king42.getText().toString());
                        titrationEntity4.setPjlzhl(mean_ion_content41.getText().toString());
                        titrationEntity4.setSyyj1(remarks41.getText().toString());
                        titrationEntity4.setYqbh(instrument_number41.getText().toString());
                        titrationEntity4.setType(3);
                        titrationEntity4.setIsUpdate(0);
                        titrationEntity4.setDeleteFlag(0);

                        titrationEntity4.setUserId(userId);
                        titrationEntity4.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        TitrationEntity titrationEntity5 = titrations.get(4);
                        titrationEntity5.setQytj1(sampling_volume51.getText().toString());
                        titrationEntity5.setQytj2(sampling_volume52.getText().toString());
                        titrationEntity5.setSjndmc(reagent_concentration51.getText().toString());
                        titrationEntity5.setSjnd(reagent_concentration52.getText().toString());
                        titrationEntity5.setCd1(first_reading51.getText().toString());
                        titrationEntity5.setZd1(final_reading51.getText().toString());
                        titrationEntity5.setKbz1(blank_value51.getText().toString());
                        titrationEntity5.setCd2(first_reading52.getText().toString());
                        titrationEntity5.setZd2(final_reading52.getText().toString());
                        titrationEntity5.setKbz2(blank_value52.getText().toString());
                        titrationEntity5.setXhl1(consumption51.getText().toString());
                        titrationEntity5.setXhl2(consumption52.getText().toString());
                        titrationEntity5.setJsxs(calculation_coefficient51.getText().toString());
                        titrationEntity5.setLzhl1(ion_containing_sun_king51.getText().toString());
                        titrationEntity5.setLzhl2(ion_containing_sun_king52.getText().toString());
                        titrationEntity5.setPjlzhl(mean_ion_content51.getText().toString());
                        titrationEntity5.setSyyj1(remarks51.getText().toString());
                        titrationEntity5.setYqbh(instrument_number51.getText().toString());
                        titrationEntity5.setType(4);
                        titrationEntity5.setIsUpdate(0);
                        titrationEntity5.setDeleteFlag(0);

                        titrationEntity5.setUserId(userId);
                        titrationEntity5.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        TitrationEntity titrationEntity6 = titrations.get(5);
                        titrationEntity6.setQytj1(sampling_volume61.getText().toString());
                        titrationEntity6.setQytj2(sampling_volume62.getText().toString());
                        titrationEntity6.setSjndmc(reagent_concentration61.getText().toString());
                        titrationEntity6.setSjnd(reagent_concentration62.getText().toString());
                        titrationEntity6.setCd1(first_reading61.getText().toString());
                        titrationEntity6.setZd1(final_reading61.getText().toString());
                        titrationEntity6.setKbz1(blank_value61.getText().toString());
                        titrationEntity6.setCd2(first_reading62.getText().toString());
                        titrationEntity6.setZd2(final_reading62.getText().toString());
                        titrationEntity6.setKbz2(blank_value62.getText().toString());
                        titrationEntity6.setXhl1(consumption61.getText().toString());
                        titrationEntity6.setXhl2(consumption62.getText().toString());
                        titrationEntity6.setJsxs(calculation_coefficient61.getText().toString());
                        titrationEntity6.setLzhl1(ion_containing_sun_king61.getText().toString());
                        titrationEntity6.setLzhl2(ion_containing_sun_king62.getText().toString());
                        titrationEntity6.setPjlzhl(mean_ion_content61.getText().toString());
                        titrationEntity6.setSyyj1(remarks61.getText().toString());
                        titrationEntity6.setYqbh(instrument_number61.getText().toString());
                        titrationEntity6.setType(5);
                        titrationEntity6.setIsUpdate(0);
                        titrationEntity6.setDeleteFlag(0);

                        titrationEntity6.setUserId(userId);
                        titrationEntity6.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        TitrationEntity titrationEntity7 = titrations.get(6);
                        titrationEntity7.setQytj1(sampling_volume71.getText().toString());
                        titrationEntity7.setQytj2(sampling_volume72.getText().toString());
                        titrationEntity7.setSjndmc(reagent_concentration71.getText().toString());
                        titrationEntity7.setSjnd(reagent_concentration72.getText().toString());
                        titrationEntity7.setCd1(first_reading71.getText().toString());
                        titrationEntity7.setZd1(final_reading71.getText().toString());
                        titrationEntity7.setKbz1(blank_value71.getText().toString());
                        titrationEntity7.setCd2(first_reading72.getText().toString());
                        titrationEntity7.setZd2(final_reading72.getText().toString());
                        titrationEntity7.setKbz2(blank_value72.getText().toString());
                        titrationEntity7.setXhl1(consumption71.getText().toString());
                        titrationEntity7.setXhl2(consumption72.getText().toString());
                        titrationEntity7.setJsxs(calculation_coefficient71.getText().toString());
                        titrationEntity7.setLzhl1(ion_containing_sun_king71.getText().toString());
                        titrationEntity7.setLzhl2(ion_containing_sun_king72.getText().toString());
                        titrationEntity7.setPjlzhl(mean_ion_content71.getText().toString());
                        titrationEntity7.setSyyj1(remarks71.getText().toString());
                        titrationEntity7.setYqbh(instrument_number71.getText().toString());
                        titrationEntity7.setType(6);
                        titrationEntity7.setIsUpdate(0);
                        titrationEntity7.setDeleteFlag(0);

                        titrationEntity7.setUserId(userId);
                        titrationEntity7.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        TitrationEntity titrationEntity8 = titrations.get(7);
                        titrationEntity8.setQytj1(sampling_volume81.getText().toString());
                        titrationEntity8.setQytj2(sampling_volume82.getText().toString());
                        titrationEntity8.setSjndmc(reagent_concentration81.getText().toString());
                        titrationEntity8.setSjnd(reagent_concentration82.getText().toString());
                        titrationEntity8.setCd1(first_reading81.getText().toString());
                        titrationEntity8.setZd1(final_reading81.getText().toString());
                        titrationEntity8.setKbz1(blank_value81.getText().toString());
                        titrationEntity8.setCd2(first_reading82.getText().toString());
                        titrationEntity8.setZd2(final_reading82.getText().toString());
                        titrationEntity8.setKbz2(blank_value82.getText().toString());
                        titrationEntity8.setXhl1(consumption81.getText().toString());
                        titrationEntity8.setXhl2(consumption82.getText().toString());
                        titrationEntity8.setJsxs(calculation_coefficient81.getText().toString());
                        titrationEntity8.setLzhl1(ion_containing_sun_king81.getText().toString());
                        titrationEntity8.setLzhl2(ion_containing_sun_king82.getText().toString());
                        titrationEntity8.setPjlzhl(mean_ion_content81.getText().toString());
                        titrationEntity8.setSyyj1(remarks81.getText().toString());
                        titrationEntity8.setYqbh(instrument_number81.getText().toString());
                        titrationEntity8.setType(7);
                        titrationEntity8.setIsUpdate(0);
                        titrationEntity8.setDeleteFlag(0);

                        titrationEntity8.setUserId(userId);
                        titrationEntity8.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        TitrationEntity titrationEntity9 = titrations.get(8);
                        titrationEntity9.setQytj1(sampling_volume91.getText().toString());
                        titrationEntity9.setQytj2(sampling_volume92.getText().toString());
                        titrationEntity9.setSjndmc(reagent_concentration91.getText().toString());
                        titrationEntity9.setSjnd(reagent_concentration92.getText().toString());
                        titrationEntity9.setCd1(first_reading91.getText().toString());
                        titrationEntity9.setZd1(final_reading91.getText().toString());
                        titrationEntity9.setKbz1(blank_value91.getText().toString());
                        titrationEntity9.setCd2(first_reading92.getText().toString());
                        titrationEntity9.setZd2(final_reading92.getText().toString());
                        titrationEntity9.setKbz2(blank_value92.getText().toString());
                        titrationEntity9.setXhl1(consumption91.getText().toString());
                        titrationEntity9.setXhl2(consumption92.getText().toString());
                        titrationEntity9.setJsxs(calculation_coefficient91.getText().toString());
                        titrationEntity9.setLzhl1(ion_containing_sun_king91.getText().toString());
                        titrationEntity9.setLzhl2(ion_containing_sun_king92.getText().toString());
                        titrationEntity9.setPjlzhl(mean_ion_content91.getText().toString());
                        titrationEntity9.setSyyj1(remarks91.getText().toString());
                        titrationEntity9.setYqbh(instrument_number91.getText().toString());
                        titrationEntity9.setType(8);
                        titrationEntity9.setIsUpdate(0);
                        titrationEntity9.setDeleteFlag(0);

                        titrationEntity9.setUserId(userId);
                        titrationEntity9.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        TitrationEntity titrationEntity10 = titrations.get(9);
                        titrationEntity10.setQytj1(sampling_volume101.getText().toString());
                        titrationEntity10.setQytj2(sampling_volume102.getText().toString());
                        titrationEntity10.setSjndmc(reagent_concentration101.getText().toString());
                        titrationEntity10.setSjnd(reagent_concentration102.getText().toString());
                        titrationEntity10.setCd1(first_reading101.getText().toString());
                        titrationEntity10.setZd1(final_reading101.getText().toString());
                        titrationEntity10.setKbz1(blank_value101.getText().toString());
                        titrationEntity10.setCd2(first_reading102.getText().toString());
                        titrationEntity10.setZd2(final_reading102.getText().toString());
                        titrationEntity10.setKbz2(blank_value102.getText().toString());
                        titrationEntity10.setXhl1(consumption101.getText().toString());
                        titrationEntity10.setXhl2(consumption102.getText().toString());
                        titrationEntity10.setJsxs(calculation_coefficient101.getText().toString());
                        titrationEntity10.setLzhl1(ion_containing_sun_king101.getText().toString());
                        titrationEntity10.setLzhl2(ion_containing_sun_king102.getText().toString());
                        titrationEntity10.setPjlzhl(mean_ion_content101.getText().toString());
                        titrationEntity10.setSyyj1(remarks101.getText().toString());
                        titrationEntity10.setYqbh(instrument_number101.getText().toString());
                        titrationEntity10.setType(9);
                        titrationEntity10.setIsUpdate(0);
                        titrationEntity10.setDeleteFlag(0);

                        titrationEntity10.setUserId(userId);
                        titrationEntity10.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        // A new list is built from the same row objects in the same order and set
                        // back on the record.
                        List<TitrationEntity> titrations1 = new ArrayList<>();
                        titrations1.add(titrationEntity1);
                        titrations1.add(titrationEntity2);
                        titrations1.add(titrationEntity3);
                        titrations1.add(titrationEntity4);
                        titrations1.add(titrationEntity5);
                        titrations1.add(titrationEntity6);
                        titrations1.add(titrationEntity7);
                        titrations1.add(titrationEntity8);
                        titrations1.add(titrationEntity9);
                        titrations1.add(titrationEntity10);
                        checkRecordEntity.setTitrations(titrations1);

                        UnTitrationEntity unTitrationEntity1 = unTitrations.get(0);
                        unTitrationEntity1.setQytj(sampling_volume111.getText().toString());
                        unTitrationEntity1.setJzqxjja(calibration_curve_intercept_a111.getText().toString());
                        unTitrationEntity1.setJzqxjjb1(calibration_curve_intercept_b111.getText().toString());
                        unTitrationEntity1.setDcrycz1(measured_value_of_solution_to_be_measured111.getText().toString());
                        unTitrationEntity1.setDcrycz2(measured_value_of_solution_to_be_measured112.getText().toString());
                        unTitrationEntity1.setKbz(blank_value111.getText().toString());
                        unTitrationEntity1.setJsgs(calculation_coefficient111.getText().toString());
                        unTitrationEntity1.setPjlzhl(mean_ion_content111.getText().toString());
                        unTitrationEntity1.setSyyj(test_method111.getText().toString());
                        unTitrationEntity1.setYqbh(instrument_number111.getText().toString());
                        unTitrationEntity1.setType(0);
                        unTitrationEntity1.setIsUpdate(0);
                        unTitrationEntity1.setDeleteFlag(0);

                        unTitrationEntity1.setUserId(userId);
                        unTitrationEntity1.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        UnTitrationEntity unTitrationEntity2 = unTitrations.get(1);
                        unTitrationEntity2.setQytj(sampling_volume121.getText().toString());
                        unTitrationEntity2.setJzqxjja(calibration_curve_intercept_a121.getText().toString());
                        unTitrationEntity2.setJzqxjjb1(calibration_curve_intercept_b121.getText().toString());
                        unTitrationEntity2.setDcrycz1(measured_value_of_solution_to_be_measured121.getText().toString());
                        unTitrationEntity2.setDcrycz2(measured_value_of_solution_to_be_measured122.getText().toString());
                        unTitrationEntity2.setKbz(blank_value121.getText().toString());
                        unTitrationEntity2.setJsgs(calculation_coefficient121.getText().toString());
                        unTitrationEntity2.setPjlzhl(mean_ion_content121.getText().toString());
                        unTitrationEntity2.setSyyj(test_method121.getText().toString());
                        unTitrationEntity2.setYqbh(instrument_number121.getText().toString());
                        unTitrationEntity2.setType(1);
                        unTitrationEntity2.setIsUpdate(0);
                        unTitrationEntity2.setDeleteFlag(0);

                        unTitrationEntity2.setUserId(userId);
                        unTitrationEntity2.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        UnTitrationEntity unTitrationEntity3 = unTitrations.get(2);
                        unTitrationEntity3.setQytj(sampling_volume131.getText().toString());
                        unTitrationEntity3.setJzqxjja(calibration_curve_intercept_a131.getText().toString());
                        unTitrationEntity3.setJzqxjjb1(calibration_curve_intercept_b131.getText().toString());
                        unTitrationEntity3.setDcrycz1(measured_value_of_solution_to_be_measured131.getText().toString());
                        unTitrationEntity3.setDcrycz2(measured_value_of_solution_to_be_measured132.getText().toString());
                        unTitrationEntity3.setKbz(blank_value131.getText().toString());
                        unTitrationEntity3.setJsgs(calculation_coefficient131.getText().toString());
                        unTitrationEntity3.setPjlzhl(mean_ion_content131.getText().toString());
                        unTitrationEntity3.setSyyj(test_method131.getText().toString());
                        unTitrationEntity3.setYqbh(instrument_number131.getText().toString());
                        unTitrationEntity3.setType(2);
                        unTitrationEntity3.setIsUpdate(0);
                        unTitrationEntity3.setDeleteFlag(0);

                        unTitrationEntity3.setUserId(userId);
                        unTitrationEntity3.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        UnTitrationEntity unTitrationEntity4 = unTitrations.get(3);
                        unTitrationEntity4.setQytj(sampling_volume141.getText().toString());
                        unTitrationEntity4.setJzqxjja(calibration_curve_intercept_a141.getText().toString());
                        unTitrationEntity4.setJzqxjjb1(calibration_curve_intercept_b141.getText().toString());
                        unTitrationEntity4.setDcrycz1(measured_value_of_solution_to_be_measured141.getText().toString());
                        unTitrationEntity4.setDcrycz2(measured_value_of_solution_to_be_measured142.getText().toString());
                        // As on the create path, row four gets no blank value.
                        unTitrationEntity4.setJsgs(calculation_coefficient141.getText().toString());
                        unTitrationEntity4.setPjlzhl(mean_ion_content141.getText().toString());
                        unTitrationEntity4.setSyyj(test_method141.getText().toString());
                        unTitrationEntity4.setYqbh(instrument_number141.getText().toString());
                        unTitrationEntity4.setType(3);
                        unTitrationEntity4.setIsUpdate(0);
                        unTitrationEntity4.setDeleteFlag(0);

                        unTitrationEntity4.setUserId(userId);
                        unTitrationEntity4.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        List<UnTitrationEntity> unTitrations1 = new ArrayList<>();
                        unTitrations1.add(unTitrationEntity1);
                        unTitrations1.add(unTitrationEntity2);
                        unTitrations1.add(unTitrationEntity3);
                        unTitrations1.add(unTitrationEntity4);
                        checkRecordEntity.setUnTitrations(unTitrations1);

                        // The record's own update time is refreshed just before it is written
                        // back.
                        checkRecordEntity.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));
                        dbCheckRecord.updateEntity(checkRecordEntity);
                        Toast.makeText(context, "修改成功", Toast.LENGTH_SHORT).show();
                    }
                    // The extra is filled from the requestCode field, not from an argument of this
                    // method.
                    Intent intent1 = new Intent();
                    intent1.putExtra("resultCode", requestCode);
                    setResult(RESULT_OK, intent1);
                    finish();
                } else {
                    // Nothing is saved and the screen stays open, so the depth fields can be
                    // corrected.
                    Toast.makeText(context, "请正确填写取土深度", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            // Saves locally exactly as the save button does, then uploads the record with its
            // attachments.
            case R.id.record_button:
                // Connectivity is checked before anything else. With no network this button
                // neither saves locally nor uploads.
                if (NetworkUtils.isNetworkConnected(context)) {
                    float startDepth = isDouble(qysd.getText().toString());
                    float endDepth = isDouble(qysd2.getText().toString());
                    // The depth rule is the same as for the save button.
                    if (endDepth >= startDepth) {
                        if (checkRecordEntity == null) {
                            checkRecordEntity = new CheckRecordEntity();
                        }
                        checkRecordEntity.setType(7);
                        checkRecordEntity.setIsUpdate(0);
                        checkRecordEntity.setDeleteFlag(0);
                        checkRecordEntity.setCheckCode(detection_Number.getText().toString());
                        checkRecordEntity.setSybh(sample_number.getText().toString());
                        checkRecordEntity.setSyms(water_sample_description.getText().toString());
                        checkRecordEntity.setSyr(tester.getText().toString());
                        checkRecordEntity.setJlr(Long.parseLong(String.valueOf(userId)));
                        checkRecordEntity.setJlrName(note_taker.getText().toString());
                        checkRecordEntity.setSnsd(snsd.getText().toString());
                        checkRecordEntity.setSnwd(snwd.getText().toString());
                        checkRecordEntity.setYs(ys.getText().toString());
                        checkRecordEntity.setLx(lx.getText().toString());
                        checkRecordEntity.setTmd(tmd.getText().toString());
                        checkRecordEntity.setYqsyqzt(pre_service_state.getSelectedItemPosition() - 1);
                        checkRecordEntity.setYqsyhzt(post_use_state.getSelectedItemPosition() - 1);
                        checkRecordEntity.setSyrq(test_date.getText().toString());
                        checkRecordEntity.setJgfx(description.getText().toString());
                        checkRecordEntity.setPoint(drill_number.getText().toString());
                        checkRecordEntity.setQysd(qysd.getText().toString());
                        checkRecordEntity.setQysdjs(qysd2.getText().toString());

                        checkRecordEntity.files.clear();
                        checkRecordEntity.files.addAll(Commons.accessory.getImages());
                        checkRecordEntity.files.addAll(Commons.accessory.getVideos());

                        String path = "/" + userId;
                        FileUtils.creatDirectory(FileUtils.BASEPATH + path);
                        FileUtils.creatDirectory(FileUtils.BASEPATH + path + FileUtils.IMAGES);
                        FileUtils.creatDirectory(FileUtils.BASEPATH + path + FileUtils.VIDEOS);
                        // The same attachment copy as in the save path. It must finish before the
                        // upload reads these paths.
                        if (Commons.accessory.getImages() != null && Commons.accessory.getImages().size() > 0) {
                            for (int i = 0; i < Commons.accessory.getImages().size(); i++) {
                                if (Commons.accessory.getImages().get(i).getId() == 0) {
                                    String fileName = "IMG__" + RandomNumberUtils.generateNumber();
                                    FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getImages().get(i).getThumbnailPath()),
                                            FileUtils.BASEPATH + path + FileUtils.IMAGES, fileName);
                                    Commons.accessory.getImages().get(i).setStorePath(path + FileUtils.IMAGES + "/" + fileName + ".JPEG");
                                    Commons.accessory.getImages().get(i).setIsSave(1);
                                }
                            }
                        }
                        if (Commons.accessory.getVideos() != null && Commons.accessory.getVideos().size() > 0) {
                            for (int i = 0; i < Commons.accessory.getVideos().size(); i++) {
                                if (Commons.accessory.getVideos().get(i).getId() == 0) {
                                    String fileName = "VIDEO__" + RandomNumberUtils.generateNumber2();
                                    FileUtils.saveVideo(Commons.accessory.getVideos().get(i).getStorePath(),
                                            FileUtils.BASEPATH + path + FileUtils.VIDEOS, fileName);
                                    Commons.accessory.getVideos().get(i).setStorePath(path + FileUtils.VIDEOS + "/" + fileName + ".mp4");
                                    FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getVideos().get(i).getThumbnailPath()),
                                            FileUtils.BASEPATH + path + FileUtils.VIDEOS, fileName);
                                    Commons.accessory.getVideos().get(i).setThumbnailPath(path + FileUtils.VIDEOS + "/" + fileName + ".JPEG");
                                    Commons.accessory.getVideos().get(i).setIsSave(1);
                                }
                            }
                        }
                        // Same create or edit choice as the save path.
                        if (checkRecordEntity.getId() == 0) {
                            checkRecordEntity.setUserId(userId);
                            checkRecordEntity.setCheckStatus(-1);
                            checkRecordEntity.setCreateTime(DateUtils.initFormatter(5).format(new Date()));
                            checkRecordEntity.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));
                            // The record's name is written into the view and then read back, so
                            // the view and the record hold the same text before upload.
                            note_taker.setText(checkRecordEntity.getJlrName());
                            checkRecordEntity.setJlr(Long.parseLong(String.valueOf(userId)));
                            checkRecordEntity.setJlrName(note_taker.getText().toString());
                            TitrationEntity titrationEntity1 = new TitrationEntity();
                            titrationEntity1.setQytj1(sampling_volume11.getText().toString());
                            titrationEntity1.setQytj2(sampling_volume12.getText().toString());
                            titrationEntity1.setSjndmc(reagent_concentration11.getText().toString());
                            titrationEntity1.setSjnd(reagent_concentration12.getText().toString());
                            titrationEntity1.setCd1(first_reading11.getText().toString());
                            titrationEntity1.setZd1(final_reading11.getText().toString());
                            titrationEntity1.setKbz1(blank_value11.getText().toString());
                            titrationEntity1.setCd2(first_reading12.getText().toString());
                            titrationEntity1.setZd2(final_reading12.getText().toString());
                            titrationEntity1.setKbz2(blank_value12.getText().toString());
                            titrationEntity1.setXhl1(consumption11.getText().toString());
                            titrationEntity1.setXhl2(consumption12.getText().toString());
                            titrationEntity1.setJsxs(calculation_coefficient11.getText().toString());
                            titrationEntity1.setLzhl1(ion_containing_sun_king11.getText().toString());
                            titrationEntity1.setLzhl2(ion_containing_sun_king12.getText().toString());
                            titrationEntity1.setPjlzhl(mean_ion_content11.getText().toString());
                            titrationEntity1.setSyyj1(remarks11.getText().toString());
                            titrationEntity1.setYqbh(instrument_number11.getText().toString());
                            titrationEntity1.setType(0);
                            titrationEntity1.setIsUpdate(0);
                            titrationEntity1.setDeleteFlag(0);

                            titrationEntity1.setUserId(userId);
                            titrationEntity1.setCreateTime(DateUtils.initFormatter(5).format(new Date()));
                            titrationEntity1.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                            TitrationEntity titrationEntity2 = new TitrationEntity();
                            titrationEntity2.setQytj1(sampling_volume21.getText().toString());
                            titrationEntity2.setQytj2(sampling_volume22.getText().toString());
                            titrationEntity2.setSjndmc(reagent_concentration21.getText().toString());
                            titrationEntity2.setSjnd(reagent_concentration22.getText().toString());
                            titrationEntity2.setCd1(first_reading21.getText().toString());
                            titrationEntity2.setZd1(final_reading21.getText().toString());
                            titrationEntity2.setKbz1(blank_value21.getText().toString());
                            titrationEntity2.setCd2(first_reading22.getText().toString());
                            titrationEntity2.setZd2(final_reading22.getText().toString());
                            titrationEntity2.setKbz2(blank_value22.getText().toString());
                            titrationEntity2.setXhl1(consumption21.getText().toString());
                            titrationEntity2.setXhl2(consumption22.getText().toString());
                            titrationEntity2.setJsxs(calculation_coefficient21.getText().toString());
                            titrationEntity2.setLzhl1(ion_containing_sun_king21.getText().toString());
                            titrationEntity2.setLzhl2(ion_containing_sun_king22.getText().toString());
                            titrationEntity2.setPjlzhl(mean_ion_content21.getText().toString());
                            titrationEntity2.setSyyj1(remarks21.getText().toString());
                            titrationEntity2.setYqbh(instrument_number21.getText().toString());
                            titrationEntity2.setType(1);
                            titrationEntity2.setIsUpdate(0);
                            titrationEntity2.setDeleteFlag(0);

                            titrationEntity2.setUserId(userId);
                            titrationEntity2.setCreateTime(DateUtils.initFormatter(5).format(new Date()));
                            titrationEntity2.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                            TitrationEntity titrationEntity3 = new TitrationEntity();
                            titrationEntity3.setQytj1(sampling_volume31.getText().toString());
                            titrationEntity3.setQytj2(sampling_volume32.getText().toString());
                            titrationEntity3.setSjndmc(reagent_concentration31.getText().toString());
                            titrationEntity3.setSjnd(reagent_concentration32.getText().toString());
                            titrationEntity3.setCd1(first_reading31.getText().toString());
                            titrationEntity3.setZd1(final_reading31.getText().toString());
                            titrationEntity3.setKbz1(blank_value31.getText().toString());
                            titrationEntity3.setCd2(first_reading32.getText().toString());
                            titrationEntity3.setZd2(final_reading32.getText().toString());
                            titrationEntity3.setKbz2(blank_value32.getText().toString());
                            titrationEntity3.setXhl1(consumption31.getText().toString());
                            titrationEntity3.setXhl2(consumption32.getText().toString());
                            titrationEntity3.setJsxs(calculation_coefficient31.getText().toString());
                            titrationEntity3.setLzhl1(ion_containing_sun_king31.getText().toString());
                            titrationEntity3.setLzhl2(ion_containing_sun_king32.getText().toString());
                            titrationEntity3.setPjlzhl(mean_ion_content31.getText().toString());
                            titrationEntity3.setSyyj1(remarks31.getText().toString());
                            titrationEntity3.setYqbh(instrument_number31.getText().toString());
                            titrationEntity3.setType(2);
                            titrationEntity3.setIsUpdate(0);
                            titrationEntity3.setDeleteFlag(0);

                            titrationEntity3.setUserId(userId);
                            titrationEntity3.setCreateTime(DateUtils.initFormatter(5).format(new Date()));
                            titrationEntity3.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                            TitrationEntity titrationEntity4 = new TitrationEntity();
                            titrationEntity4.setQytj1(sampling_volume41.getText().toString());
                            titrationEntity4.setQytj2(sampling_volume42.getText().toString());
                            titrationEntity4.setSjndmc(reagent_concentration41.getText().toString());
                            titrationEntity4.setSjnd(reagent_concentration42.getText().toString());
                            titrationEntity4.setCd1(first_reading41.getText().toString());
                            titrationEntity4.setZd1(final_reading41.getText().toString());
                            titrationEntity4.setKbz1(blank_value41.getText().toString());
                            titrationEntity4.setCd2(first_reading42.getText().toString());
                            titrationEntity4.setZd2(final_reading42.getText().toString());
                            titrationEntity4.setKbz2(blank_value42.getText().toString());
                            titrationEntity4.setXhl1(consumption41.getText().toString());
                            titrationEntity4.setXhl2(consumption42.getText().toString());
                            titrationEntity4.setJsxs(calculation_coefficient41.getText().toString());
                            titrationEntity4.setLzhl1(ion_containing_sun_king41.getText().toString());
                            titrationEntity4.setLzhl2(ion_containing_sun_king42.getText().toString());
                            titrationEntity4.setPjlzhl(mean_ion_content41.getText().toString());
                            titrationEntity4.setSyyj1(remarks41.getText().toString());
                            titrationEntity4.setYqbh(instrument_number41.getText().toString());
                            titrationEntity4.setType(3);
                            titrationEntity4.setIsUpdate(0);
                            titrationEntity4.setDeleteFlag(0);

                            titrationEntity4.setUserId(userId);
                            titrationEntity4.setCreateTime(DateUtils.initFormatter(5).format(new Date()));
                            titrationEntity4.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                            TitrationEntity titrationEntity5 = new TitrationEntity();
                            titrationEntity5.setQytj1(sampling_volume51.getText().toString());
                            titrationEntity5.setQytj2(sampling_volume52.getText().toString());
                            titrationEntity5.setSjndmc(reagent_concentration51.getText().toString());
                            titrationEntity5.setSjnd(reagent_concentration52.getText().toString());
                            titrationEntity5.setCd1(first_reading51.getText().toString());
                            titrationEntity5.setZd1(final_reading51.getText().toString());
                            titrationEntity5.setKbz1(blank_value51.getText().toString());
                            titrationEntity5.setCd2(first_reading52.getText().toString());
                            titrationEntity5.setZd2(final_reading52.getText().toString());
                            titrationEntity5.setKbz2(blank_value52.getText().toString());
                            titrationEntity5.setXhl1(consumption51.getText().toString());
                            titrationEntity5.setXhl2(consumption52.getText().toString());
                            titrationEntity5.setJsxs(calculation_coefficient51.getText().toString());
                            titrationEntity5.setLzhl1(ion_containing_sun_king51.getText().toString());
                            titrationEntity5.setLzhl2(ion_containing_sun_king52.getText().toString());
                            titrationEntity5.setPjlzhl(mean_ion_content51.getText().toString());
                            titrationEntity5.setSyyj1(remarks51.getText().toString());
                            titrationEntity5.setYqbh(instrument_number51.getText().toString());
                            titrationEntity5.setType(4);
                            titrationEntity5.setIsUpdate(0);
                            titrationEntity5.setDeleteFlag(0);

                            titrationEntity5.setUserId(userId);
                            titrationEntity5.setCreateTime(DateUtils.initFormatter(5).format(new Date()));
                            titrationEntity5.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                            TitrationEntity titrationEntity6 = new TitrationEntity();
                            titrationEntity6.setQytj1(sampling_volume61.getText().toString());
                            titrationEntity6.setQytj2(sampling_volume62.getText().toString());
                            titrationEntity6.setSjndmc(reagent_concentration61.getText().toString());
                            titrationEntity6.setSjnd(reagent_concentration62.getText().toString());
                            titrationEntity6.setCd1(first_reading61.getText().toString());
                            titrationEntity6.setZd1(final_reading61.getText().toString());
                            titrationEntity6.setKbz1(blank_value61.getText().toString());
                            titrationEntity6.setCd2(first_reading62.getText().toString());
                            titrationEntity6.setZd2(final_reading62.getText().toString());
                            titrationEntity6.setKbz2(blank_value62.getText().toString());
                            titrationEntity6.setXhl1(consumption61.getText().toString());
                            titrationEntity6.setXhl2(consumption62.getText().toString());
                            titrationEntity6.setJsxs(calculation_coefficient61.getText().toString());
                            titrationEntity6.setLzhl1(ion_containing_sun_king61.getText().toString());
                            titrationEntity6.setLzhl2(ion_containing_sun_king62.getText().toString());
                            titrationEntity6.setPjlzhl(mean_ion_content61.getText().toString());
                            titrationEntity6.setSyyj1(remarks61.getText().toString());
                            titrationEntity6.setYqbh(instrument_number61.getText().toString());
                            titrationEntity6.setType(5);
                            titrationEntity6.setIsUpdate(0);
                            titrationEntity6.setDeleteFlag(0);

                            titrationEntity6.setUserId(userId);
                            titrationEntity6.setCreateTime(DateUtils.initFormatter(5).format(new Date()));
                            titrationEntity6.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                            TitrationEntity titrationEntity7 = new TitrationEntity();
                            titrationEntity7.setQytj1(sampling_volume71.getText().toString());
                            titrationEntity7.setQytj2(sampling_volume72.getText().toString());
                            titrationEntity7.setSjndmc(reagent_concentration71.getText().toString());
                            titrationEntity7.setSjnd(reagent_concentration72.getText().toString());
                            titrationEntity7.setCd1(first_reading71.getText().toString());
                            titrationEntity7.setZd1(final_reading71.getText().toString());
                            titrationEntity7.setKbz1(blank_value71.getText().toString());
                            titrationEntity7.setCd2(first_reading72.getText().toString());
                            titrationEntity7.setZd2(final_reading72.getText().toString());
                            titrationEntity7.setKbz2(blank_value72.getText().toString());
                            titrationEntity7.setXhl1(consumption71.getText().toString());
                            titrationEntity7.setXhl2(consumption72.getText().toString());
                            titrationEntity7.setJsxs(calculation_coefficient71.getText().toString());
                            titrationEntity7.setLzhl1(ion_containing_sun_king71.getText().toString());
                            titrationEntity7.setLzhl2(ion_containing_sun_king72.getText().toString());
                            titrationEntity7.setPjlzhl(mean_ion_content71.getText().toString());
                            titrationEntity7.setSyyj1(remarks71.getText().toString());
                            titrationEntity7.setYqbh(instrument_number71.getText().toString());
                            titrationEntity7.setType(6);
                            titrationEntity7.setIsUpdate(0);
                            titrationEntity7.setDeleteFlag(0);

                            titrationEntity7.setUserId(userId);
                            titrationEntity7.setCreateTime(DateUtils.initFormatter(5).format(new Date()));
                            titrationEntity7.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                            TitrationEntity titrationEntity8 = new TitrationEntity();
                            titrationEntity8.setQytj1(sampling_volume81.getText().toString());
                            titrationEntity8.setQytj2(sampling_volume82.getText().toString());
                            titrationEntity8.setSjndmc(reagent_concentration81.getText().toString());
                            titrationEntity8.setSjnd(reagent_concentration82.getText().toString());
                            titrationEntity8.setCd1(first_reading81.getText().toString());
                            titrationEntity8.setZd1(final_reading81.getText().toString());
                            titrationEntity8.setKbz1(blank_value81.getText().toString());
                            titrationEntity8.setCd2(first_reading82.getText().toString());
                            titrationEntity8.setZd2(final_reading82.getText().toString());
                            titrationEntity8.setKbz2(blank_value82.getText().toString());
                            titrationEntity8.setXhl1(consumption81.getText().toString());
                            titrationEntity8.setXhl2(consumption82.getText().toString());
                            titrationEntity8.setJsxs(calculation_coefficient81.getText().toString());
                            titrationEntity8.setLzhl1(ion_containing_sun_king81.getText().toString());
                            titrationEntity8.setLzhl2(ion_containing_sun_king82.getText().toString());
                            titrationEntity8.setPjlzhl(mean_ion_content81.getText().toString());
                            titrationEntity8.setSyyj1(remarks81.getText().toString());
                            titrationEntity8.setYqbh(instrument_number81.getText().toString());
                            titrationEntity8.setType(7);
                            titrationEntity8.setIsUpdate(0);
                            titrationEntity8.setDeleteFlag(0);

                            titrationEntity8.setUserId(userId);
                            titrationEntity8.setCreateTime(DateUtils.initFormatter(5).format(new Date()));
                            titrationEntity8.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                            TitrationEntity titrationEntity9 = new TitrationEntity();
                            titrationEntity9.setQytj1(sampling_volume91.getText().toString());
                            titrationEntity9.setQytj2(sampling_volume92.getText().toString());
                            titrationEntity9.setSjndmc(reagent_concentration91.getText().toString());
                            titrationEntity9.setSjnd(reagent_concentration92.getText().toString());
                            titrationEntity9.setCd1(first_reading91.getText().toString());
                            titrationEntity9.setZd1(final_reading91.getText().toString());
                            titrationEntity9.setKbz1(blank_value91.getText().toString());
                            titrationEntity9.setCd2(first_reading92.getText().toString());
                            titrationEntity9.setZd2(final_reading92.getText().toString());
                            titrationEntity9.setKbz2(blank_value92.getText().toString());
                            titrationEntity9.setXhl1(consumption91.getText().toString());
                            titrationEntity9.setXhl2(consumption92.getText().toString());
                            titrationEntity9.setJsxs(calculation_coefficient91.getText().toString());
                            titrationEntity9.setLzhl1(ion_containing_sun_king91.getText().toString());
                            titrationEntity9.setLzhl2(ion_containing_sun_king92.getText().toString());
                            titrationEntity9.setPjlzhl(mean_ion_content91.getText().toString());
                            titrationEntity9.setSyyj1(remarks91.getText().toString());
                            titrationEntity9.setYqbh(instrument_number91.getText().toString());
                            titrationEntity9.setType(8);
                            titrationEntity9.setIsUpdate(0);
                            titrationEntity9.setDeleteFlag(0);

                            titrationEntity9.setUserId(userId);
                            titrationEntity9.setCreateTime(DateUtils.initFormatter(5).format(new Date()));
                            titrationEntity9.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                            TitrationEntity titrationEntity10 = new TitrationEntity();
                            titrationEntity10.setQytj1(sampling_volume101.getText().toString());
                            titrationEntity10.setQytj2(sampling_volume102.getText().toString());
                            titrationEntity10.setSjndmc(reagent_concentration101.getText().toString());
                            titrationEntity10.setSjnd(reagent_concentration102.getText().toString());
                            titrationEntity10.setCd1(first_reading101.getText().toString());
                            titrationEntity10.setZd1(final_reading101.getText().toString());
                            titrationEntity10.setKbz1(blank_value101.getText().toString());
                            titrationEntity10.setCd2(first_reading102.getText().toString());
                            titrationEntity10.setZd2(final_reading102.getText().toString());
                            titrationEntity10.setKbz2(blank_value102.getText().toString());
                            titrationEntity10.setXhl1(consumption101.getText().toString());
                            titrationEntity10.setXhl2(consumption102.getText().toString());
                            titrationEntity10.setJsxs(calculation_coefficient101.getText().toString());
                            titrationEntity10.setLzhl1(ion_containing_sun_king101.getText().toString());
                            titrationEntity10.setLzhl2(ion_containing_sun_king102.getText().toString());
                            titrationEntity10.setPjlzhl(mean_ion_content101.getText().toString());
                            titrationEntity10.setSyyj1(remarks101.getText().toString());
                            titrationEntity10.setYqbh(instrument_number101.getText().toString());
                            titrationEntity10.setType(9);
                            titrationEntity10.setIsUpdate(0);
                            titrationEntity10.setDeleteFlag(0);

                            titrationEntity10.setUserId(userId);
                            titrationEntity10.setCreateTime(DateUtils.initFormatter(5).format(new Date()));
                            titrationEntity10.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                            List<TitrationEntity> titrations = new ArrayList<>();
                            titrations.add(titrationEntity1);
                            titrations.add(titrationEntity2);
                            titrations.add(titrationEntity3);
                            titrations.add(titrationEntity4);
                            titrations.add(titrationEntity5);
                            titrations.add(titrationEntity6);
                            titrations.add(titrationEntity7);
                            titrations.add(titrationEntity8);
                            titrations.add(titrationEntity9);
                            titrations.add(titrationEntity10);
                            checkRecordEntity.setTitrations(titrations);

                            UnTitrationEntity unTitrationEntity1 = new UnTitrationEntity();
                            unTitrationEntity1.setQytj(sampling_volume111.getText().toString());
                            unTitrationEntity1.setJzqxjja(calibration_curve_intercept_a111.getText().toString());
                            unTitrationEntity1.setJzqxjjb1(calibration_curve_intercept_b111.getText().toString());
                            unTitrationEntity1.setDcrycz1(measured_value_of_solution_to_be_measured111.getText().toString());
                            unTitrationEntity1.setDcrycz2(measured_value_of_solution_to_be_measured112.getText().toString());
                            unTitrationEntity1.setKbz(blank_value111.getText().toString());
                            unTitrationEntity1.setJsgs(calculation_coefficient111.getText().toString());
                            unTitrationEntity1.setPjlzhl(mean_ion_content111.getText().toString());
                            unTitrationEntity1.setSyyj(test_method111.getText().toString());
                            unTitrationEntity1.setYqbh(instrument_number111.getText().toString());
                            unTitrationEntity1.setType(0);
                            unTitrationEntity1.setIsUpdate(0);
                            unTitrationEntity1.setDeleteFlag(0);

                            unTitrationEntity1.setUserId(userId);
                            unTitrationEntity1.setCreateTime(DateUtils.initFormatter(5).format(new Date()));
                            unTitrationEntity1.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                            UnTitrationEntity unTitrationEntity2 = new UnTitrationEntity();
                            unTitrationEntity2.setQytj(sampling_volume121.getText().toString());
                            unTitrationEntity2.setJzqxjja(calibration_curve_intercept_a121.getText().toString());
                            unTitrationEntity2.setJzqxjjb1(calibration_curve_intercept_b121.getText().toString());
                            unTitrationEntity2.setDcrycz1(measured_value_of_solution_to_be_measured121.getText().toString());
                            unTitrationEntity2.setDcrycz2(measured_value_of_solution_to_be_measured122.getText().toString());
                            unTitrationEntity2.setKbz(blank_value121.getText().toString());
                            unTitrationEntity2.setJsgs(calculation_coefficient121.getText().toString());
                            unTitrationEntity2.setPjlzhl(mean_ion_content121.getText().toString());
                            unTitrationEntity2.setSyyj(test_method121.getText().toString());
                            unTitrationEntity2.setYqbh(instrument_number121.getText().toString());
                            unTitrationEntity2.setType(1);
                            unTitrationEntity2.setIsUpdate(0);
                            unTitrationEntity2.setDeleteFlag(0);

                            unTitrationEntity2.setUserId(userId);
                            unTitrationEntity2.setCreateTime(DateUtils.initFormatter(5).format(new Date()));
                            unTitrationEntity2.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                            UnTitrationEntity unTitrationEntity3 = new UnTitrationEntity();
                            unTitrationEntity3.setQytj(sampling_volume131.getText().toString());
                            unTitrationEntity3.setJzqxjja(calibration_curve_intercept_a131.getText().toString());
                            unTitrationEntity3.setJzqxjjb1(calibration_curve_intercept_b131.getText().toString());
                            unTitrationEntity3.setDcrycz1(measured_value_of_solution_to_be_measured131.getText().toString());
                            unTitrationEntity3.setDcrycz2(measured_value_of_solution_to_be_measured132.getText().toString());
                            unTitrationEntity3.setKbz(blank_value131.getText().toString());
                            unTitrationEntity3.setJsgs(calculation_coefficient131.getText().toString());
                            unTitrationEntity3.setPjlzhl(mean_ion_content131.getText().toString());
                            unTitrationEntity3.setSyyj(test_method131.getText().toString());
                            unTitrationEntity3.setYqbh(instrument_number131.getText().toString());
                            unTitrationEntity3.setType(2);
                            unTitrationEntity3.setIsUpdate(0);
                            unTitrationEntity3.setDeleteFlag(0);

                            unTitrationEntity3.setUserId(userId);
                            unTitrationEntity3.setCreateTime(DateUtils.initFormatter(5).format(new Date()));
                            unTitrationEntity3.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                            UnTitrationEntity unTitrationEntity4 = new UnTitrationEntity();
                            unTitrationEntity4.setQytj(sampling_volume141.getText().toString());
                            unTitrationEntity4.setJzqxjja(calibration_curve_intercept_a141.getText().toString());
                            unTitrationEntity4.setJzqxjjb1(calibration_curve_intercept_b141.getText().toString());
                            unTitrationEntity4.setDcrycz1(measured_value_of_solution_to_be_measured141.getText().toString());
                            unTitrationEntity4.setDcrycz2(measured_value_of_solution_to_be_measured142.getText().toString());
                            unTitrationEntity4.setJsgs(calculation_coefficient141.getText().toString());
                            unTitrationEntity4.setPjlzhl(mean_ion_content141.getText().toString());
                            unTitrationEntity4.setSyyj(test_method141.getText().toString());
                            unTitrationEntity4.setYqbh(instrument_number141.getText().toString());
                            unTitrationEntity4.setType(3);
                            unTitrationEntity4.setIsUpdate(0);
                            unTitrationEntity4.setDeleteFlag(0);

                            unTitrationEntity4.setUserId(userId);
                            unTitrationEntity4.setCreateTime(DateUtils.initFormatter(5).format(new Date()));
                            unTitrationEntity4.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                            List<UnTitrationEntity> unTitrations = new ArrayList<>();
                            unTitrations.add(unTitrationEntity1);
                            unTitrations.add(unTitrationEntity2);
                            unTitrations.add(unTitrationEntity3);
                            unTitrations.add(unTitrationEntity4);
                            checkRecordEntity.setUnTitrations(unTitrations);
                            // Unlike the plain save, this path shows no toast after writing
                            // locally. The only feedback comes from the upload that follows.
                            dbCheckRecord.addEntity(checkRecordEntity);
                        } else {
                            // The same fixed-index rule holds here: ten titration rows and four
                            // non-titration rows must already exist.
                            List<TitrationEntity> titrations = checkRecordEntity.getTitrations();
                            List<UnTitrationEntity> unTitrations = checkRecordEntity.getUnTitrations();
                            TitrationEntity titrationEntity1 = titrations.get(0);
                            titrationEntity1.setQytj1(sampling_volume11.getText().toString());
                            titrationEntity1.setQytj2(sampling_volume12.getText().toString());
                            titrationEntity1.setSjndmc(reagent_concentration11.getText().toString());
                            titrationEntity1.setSjnd(reagent_concentration12.getText().toString());
                            titrationEntity1.setCd1(first_reading11.getText().toString());
                            titrationEntity1.setZd1(final_reading11.getText().toString());
                            titrationEntity1.setKbz1(blank_value11.getText().toString());
                            titrationEntity1.setCd2(first_reading12.getText().toString());
                            titrationEntity1.setZd2(final_reading12.getText().toString());
                            titrationEntity1.setKbz2(blank_value12.getText().toString());
                            titrationEntity1.setXhl1(consumption11.getText().toString());
                            titrationEntity1.setXhl2(consumption12.getText().toString());
                            titrationEntity1.setJsxs(calculation_coefficient11.getText().toString());
                            titrationEntity1.setLzhl1(ion_containing_sun_king11.getText().toString());
                            titrationEntity1.setLzhl2(ion_containing_sun_king12.getText().toString());
                            titrationEntity1.setPjlzhl(mean_ion_content11.getText().toString());
                            titrationEntity1.setSyyj1(remarks11.getText().toString());
                            titrationEntity1.setYqbh(instrument_number11.getText().toString());
                            titrationEntity1.setType(0);
                            titrationEntity1.setIsUpdate(0);
                            titrationEntity1.setDeleteFlag(0);

                            titrationEntity1.setUserId(userId);
                            titrationEntity1.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                            TitrationEntity titrationEntity2 = titrations.get(1);
                            titrationEntity2.setQytj1(sampling_volume21.getText().toString());
                            titrationEntity2.setQytj2(sampling_volume22.getText().toString());
                            titrationEntity2.setSjndmc(reagent_concentration21.getText().toString());
                            titrationEntity2.setSjnd(reagent_concentration22.getText().toString());
                            titrationEntity2.setCd1(first_reading21.getText().toString());
                            titrationEntity2.setZd1(final_reading21.getText().toString());
                            titrationEntity2.setKbz1(blank_value21.getText().toString());
                            titrationEntity2.setCd2(first_reading22.getText().toString());
                            titrationEntity2.setZd2(final_reading22.getText().toString());
                            titrationEntity2.setKbz2(blank_value22.getText().toString());
                            titrationEntity2.setXhl1(consumption21.getText().toString());
                            titrationEntity2.setXhl2(consumption22.getText().toString());
                            titrationEntity2.setJsxs(calculation_coefficient21.getText().toString());
                            titrationEntity2.setLzhl1(ion_containing_sun_king21.getText().toString());
                            titrationEntity2.setLzhl2(ion_containing_sun_king22.getText().toString());
                            titrationEntity2.setPjlzhl(mean_ion_content21.getText().toString());
                            titrationEntity2.setSyyj1(remarks21.getText().toString());
                            titrationEntity2.setYqbh(instrument_number21.getText().toString());
                            titrationEntity2.setType(1);
                            titrationEntity2.setIsUpdate(0);
                            titrationEntity2.setDeleteFlag(0);

                            titrationEntity2.setUserId(userId);
                            titrationEntity2.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                            TitrationEntity titrationEntity3 = titrations.get(2);
                            titrationEntity3.setQytj1(sampling_volume31.getText().toString());
                            titrationEntity3.setQytj2(sampling_volume32.getText().toString());
                            titrationEntity3.setSjndmc(reagent_concentration31.getText().toString());
                            titrationEntity3.setSjnd(reagent_concentration32.getText().toString());
                            titrationEntity3.setCd1(first_reading31.getText().toString());
                            titrationEntity3.setZd1(final_reading31.getText().toString());
                            titrationEntity3.setKbz1(blank_value31.getText().toString());
                            titrationEntity3.setCd2(first_reading32.getText().toString());
                            titrationEntity3.setZd2(final_reading32.getText().toString());
                            titrationEntity3.setKbz2(blank_value32.getText().toString());
                            titrationEntity3.setXhl1(consumption31.getText().toString());
                            titrationEntity3.setXhl2(consumption32.getText().toString());
                            titrationEntity3.setJsxs(calculation_coefficient31.getText().toString());
                            titrationEntity3.setLzhl1(ion_containing_sun_king31.getText().toString());
                            titrationEntity3.setLzhl2(ion_containing_sun_king32.getText().toString());
                            titrationEntity3.setPjlzhl(mean_ion_content31.getText().toString());
                            titrationEntity3.setSyyj1(remarks31.getText().toString());
                            titrationEntity3.setYqbh(instrument_number31.getText().toString());
                            titrationEntity3.setType(2);
                            titrationEntity3.setIsUpdate(0);
                            titrationEntity3.setDeleteFlag(0);

                            titrationEntity3.setUserId(userId);
                            titrationEntity3.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                            TitrationEntity titrationEntity4 = titrations.get(3);
                            titrationEntity4.setQytj1(sampling_volume41.getText().toString());
                            titrationEntity4.setQytj2(sampling_volume42.getText().toString());
                            titrationEntity4.setSjndmc(reagent_concentration41.getText().toString());
                            titrationEntity4.setSjnd(reagent_concentration42.getText().toString());
                            titrationEntity4.setCd1(first_reading41.getText().toString());
                            titrationEntity4.setZd1(final_reading41.getText().toString());
                            titrationEntity4.setKbz1(blank_value41.getText().toString());
                            titrationEntity4.setCd2(first_reading42.getText().toString());
                            titrationEntity4.setZd2(final_reading42.getText().toString());
                            titrationEntity4.setKbz2(blank_value42.getText().toString());
                            titrationEntity4.setXhl1(consumption41.getText().toString());
                            titrationEntity4.setXhl2(consumption42.getText().toString());
                            titrationEntity4.setJsxs(calculation_coefficient41.getText().toString());
                            titrationEntity4.setLzhl1(ion_containing_sun_king41.getText().toString());
                            titrationEntity4.setLzhl2(ion_containing_sun_king42.getText().toString());
                            titrationEntity4.setPjlzhl(mean_ion_content41.getText().toString());
                            titrationEntity4.setSyyj1(remarks41.getText().toString());
                            titrationEntity4.setYqbh(instrument_number41.getText().toString());
                            titrationEntity4.setType(3);
                            titrationEntity4.setIsUpdate(0);
                            titrationEntity4.setDeleteFlag(0);

                            titrationEntity4.setUserId(userId);
                            titrationEntity4.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                            TitrationEntity titrationEntity5 = titrations.get(4);
                            titrationEntity5.setQytj1(sampling_volume51.getText().toString());
                            titrationEntity5.setQytj2(sampling_volume52.getText().toString());
                            titrationEntity5.setSjndmc(reagent_concentration51.getText().toString());
                            titrationEntity5.setSjnd(reagent_concentration52.getText().toString());
                            titrationEntity5.setCd1(first_reading51.getText().toString());
                            titrationEntity5.setZd1(final_reading51.getText().toString());
                            titrationEntity5.setKbz1(blank_value51.getText().toString());
                            titrationEntity5.setCd2(first_reading52.getText().toString());
                            titrationEntity5.setZd2(final_reading52.getText().toString());
                            titrationEntity5.setKbz2(blank_value52.getText().toString());
                            titrationEntity5.setXhl1(consumption51.getText().toString());
                            titrationEntity5.setXhl2(consumption52.getText().toString());
                            titrationEntity5.setJsxs(calculation_coefficient51.getText().toString());
                            titrationEntity5.setLzhl1(ion_containing_sun_king51.getText().toString());
                            titrationEntity5.setLzhl2(ion_containing_sun_king52.getText().toString());
                            titrationEntity5.setPjlzhl(mean_ion_content51.getText().toString());
                            titrationEntity5.setSyyj1(remarks51.getText().toString());
                            titrationEntity5.setYqbh(instrument_number51.getText().toString());
                            titrationEntity5.setType(4);
                            titrationEntity5.setIsUpdate(0);
                            titrationEntity5.setDeleteFlag(0);

                            titrationEntity5.setUserId(userId);
                            titrationEntity5.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                            TitrationEntity titrationEntity6 = titrations.get(5);
                            titrationEntity6.setQytj1(sampling_volume61.getText().toString());
                            titrationEntity6.setQytj2(sampling_volume62.getText().toString());
                            titrationEntity6.setSjndmc(reagent_concentration61.getText().toString());
                            titrationEntity6.setSjnd(reagent_concentration62.getText().toString());
                            titrationEntity6.setCd1(first_reading61.getText().toString());
                            titrationEntity6.setZd1(final_reading61.getText().toString());
                            titrationEntity6.setKbz1(blank_value61.getText().toString());
                            titrationEntity6.setCd2(first_reading62.getText().toString());
                            titrationEntity6.setZd2(final_reading62.getText().toString());
                            titrationEntity6.setKbz2(blank_value62.getText().toString());
                            titrationEntity6.setXhl1(consumption61.getText().toString());
                            titrationEntity6.setXhl2(consumption62.getText().toString());
                            titrationEntity6.setJsxs(calculation_coefficient61.getText().toString());
                            titrationEntity6.setLzhl1(ion_containing_sun_king61.getText().toString());
                            titrationEntity6.setLzhl2(ion_containing_sun_king62.getText().toString());
                            titrationEntity6.setPjlzhl(mean_ion_content61.getText().toString());
                            titrationEntity6.setSyyj1(remarks61.getText().toString());
                            titrationEntity6.setYqbh(instrument_number61.getText().toString());
                            titrationEntity6.setType(5);
                            titrationEntity6.setIsUpdate(0);
                            titrationEntity6.setDeleteFlag(0);

                            titrationEntity6.setUserId(userId);
                            titrationEntity6.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                            TitrationEntity titrationEntity7 = titrations.get(6);
                            titrationEntity7.setQytj1(sampling_volume71.getText().toString());
                            titrationEntity7.setQytj2(sampling_volume72.getText().toString());
                            titrationEntity7.setSjndmc(reagent_concentration71.getText().toString());
                            titrationEntity7.setSjnd(reagent_concentration72.getText().toString());
                            titrationEntity7.setCd1(first_reading71.getText().toString());
                            titrationEntity7.setZd1(final_reading71.getText().toString());
                            titrationEntity7.setKbz1(blank_value71.getText().toString());
                            titrationEntity7.setCd2(first_reading72.getText().toString());
                            titrationEntity7.setZd2(final_reading72.getText().toString());
                            titrationEntity7.setKbz2(blank_value72.getText().toString());
                            titrationEntity7.setXhl1(consumption71.getText().toString());
                            titrationEntity7.setXhl2(consumption72.getText().toString());
                            titrationEntity7.setJsxs(calculation_coefficient71.getText().toString());
                            titrationEntity7.setLzhl1(ion_containing_sun_king71.getText().toString());
                            titrationEntity7.setLzhl2(ion_containing_sun_king72.getText().toString());
                            titrationEntity7.setPjlzhl(mean_ion_content71.getText().toString());
                            titrationEntity7.setSyyj1(remarks71.getText().toString());
                            titrationEntity7.setYqbh(instrument_number71.getText().toString());
                            titrationEntity7.setType(6);
                            titrationEntity7.setIsUpdate(0);
                            titrationEntity7.setDeleteFlag(0);

                            titrationEntity7.setUserId(userId);
                            titrationEntity7.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                            TitrationEntity titrationEntity8 = titrations.get(7);
                            titrationEntity8.setQytj1(sampling_volume81.getText().toString());
                            titrationEntity8.setQytj2(sampling_volume82.getText().toString());
                            titrationEntity8.setSjndmc(reagent_concentration81.getText().toString());
                            titrationEntity8.setSjnd(reagent_concentration82.getText().toString());
                            titrationEntity8.setCd1(first_reading81.getText().toString());
                            titrationEntity8.setZd1(final_reading81.getText().toString());
                            titrationEntity8.setKbz1(blank_value81.getText().toString());
                            titrationEntity8.setCd2(first_reading82.getText().toString());
                            titrationEntity8.setZd2(final_reading82.getText().toString());
                            titrationEntity8.setKbz2(blank_value82.getText().toString());
                            titrationEntity8.setXhl1(consumption81.getText().toString());
                            titrationEntity8.setXhl2(consumption82.getText().toString());
                            titrationEntity8.setJsxs(calculation_coefficient81.getText().toString());
                            titrationEntity8.setLzhl1(ion_containing_sun_king81.getText().toString());
                            titrationEntity8.setLzhl2(ion_containing_sun_king82.getText().toString());
                            titrationEntity8.setPjlzhl(mean_ion_content81.getText().toString());
                            titrationEntity8.setSyyj1(remarks81.getText().toString());
                            titrationEntity8.setYqbh(instrument_number81.getText().toString());
                            titrationEntity8.setType(7);
                            titrationEntity8.setIsUpdate(0);
                            titrationEntity8.setDeleteFlag(0);

                            titrationEntity8.setUserId(userId);
                            titrationEntity8.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                            TitrationEntity titrationEntity9 = titrations.get(8);
                            titrationEntity9.setQytj1(sampling_volume91.getText().toString());
                            titrationEntity9.setQytj2(sampling_volume92.getText().toString());
                            titrationEntity9.setSjndmc(reagent_concentration91.getText().toString());
                            titrationEntity9.setSjnd(reagent_concentration92.getText().toString());
                            titrationEntity9.setCd1(first_reading91.getText().toString());
                            titrationEntity9.setZd1(final_reading91.getText().toString());
                            titrationEntity9.setKbz1(blank_value91.getText().toString());
                            titrationEntity9.setCd2(first_reading92.getText().toString());
                            titrationEntity9.setZd2(final_reading92.getText().toString());
                            titrationEntity9.setKbz2(blank_value92.getText().toString());
                            titrationEntity9.setXhl1(consumption91.getText().toString());
                            titrationEntity9.setXhl2(consumption92.getText().toString());
                            titrationEntity9.setJsxs(calculation_coefficient91.getText().toString());
                            titrationEntity9.setLzhl1(ion_containing_sun_king91.getText().toString());
                            titrationEntity9.setLzhl2(ion_containing_sun_king92.getText().toString());
                            titrationEntity9.setPjlzhl(mean_ion_content91.getText().toString());
                            titrationEntity9.setSyyj1(remarks91.getText().toString());
                            titrationEntity9.setYqbh(instrument_number91.getText().toString());
                            titrationEntity9.setType(8);
                            titrationEntity9.setIsUpdate(0);
                            titrationEntity9.setDeleteFlag(0);

                            titrationEntity9.setUserId(userId);
                            titrationEntity9.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                            TitrationEntity titrationEntity10 = titrations.get(9);
                            titrationEntity10.setQytj1(sampling_volume101.getText().toString());
                            titrationEntity10.setQytj2(sampling_volume102.getText().toString());
                            titrationEntity10.setSjndmc(reagent_concentration101.getText().toString());
                            titrationEntity10.setSjnd(reagent_concentration102.getText().toString());
                            titrationEntity10.setCd1(first_reading101.getText().toString());
                            titrationEntity10.setZd1(final_reading101.getText().toString());
                            titrationEntity10.setKbz1(blank_value101.getText().toString());
                            titrationEntity10.setCd2(first_reading102.getText().toString());
                            titrationEntity10.setZd2(final_reading102.getText().toString());
                            titrationEntity10.setKbz2(blank_value102.getText().toString());
                            titrationEntity10.setXhl1(consumption101.getText().toString());
                            titrationEntity10.setXhl2(consumption102.getText().toString());
                            titrationEntity10.setJsxs(calculation_coefficient101.getText().toString());
                            titrationEntity10.setLzhl1(ion_containing_sun_king101.getText().toString());
                            titrationEntity10.setLzhl2(ion_containing_sun_king102.getText().toString());
                            titrationEntity10.setPjlzhl(mean_ion_content101.getText().toString());
                            titrationEntity10.setSyyj1(remarks101.getText().toString());
                            titrationEntity10.setYqbh(instrument_number101.getText().toString());
                            titrationEntity10.setType(9);
                            titrationEntity10.setIsUpdate(0);
                            titrationEntity10.setDeleteFlag(0);

                            titrationEntity10.setUserId(userId);
                            titrationEntity10.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                            List<TitrationEntity> titrations1 = new ArrayList<>();
                            titrations1.add(titrationEntity1);
                            titrations1.add(titrationEntity2);
                            titrations1.add(titrationEntity3);
                            titrations1.add(titrationEntity4);
                            titrations1.add(titrationEntity5);
                            titrations1.add(titrationEntity6);
                            titrations1.add(titrationEntity7);
                            titrations1.add(titrationEntity8);
                            titrations1.add(titrationEntity9);
                            titrations1.add(titrationEntity10);
                            checkRecordEntity.setTitrations(titrations1);

                            UnTitrationEntity unTitrationEntity1 = unTitrations.get(0);
                            unTitrationEntity1.setQytj(sampling_volume111.getText().toString());
                            unTitrationEntity1.setJzqxjja(calibration_curve_intercept_a111.getText().toString());
                            unTitrationEntity1.setJzqxjjb1(calibration_curve_intercept_b111.getText().toString());
                            unTitrationEntity1.setDcrycz1(measured_value_of_solution_to_be_measured111.getText().toString());
                            unTitrationEntity1.setDcrycz2(measured_value_of_solution_to_be_measured112.getText().toString());
                            unTitrationEntity1.setKbz(blank_value111.getText().toString());
                            unTitrationEntity1.setJsgs(calculation_coefficient111.getText().toString());
                            unTitrationEntity1.setPjlzhl(mean_ion_content111.getText().toString());
                            unTitrationEntity1.setSyyj(test_method111.getText().toString());
                            unTitrationEntity1.setYqbh(instrument_number111.getText().toString());
                            unTitrationEntity1.setType(0);
                            unTitrationEntity1.setIsUpdate(0);
                            unTitrationEntity1.setDeleteFlag(0);

                            unTitrationEntity1.setUserId(userId);
                            unTitrationEntity1.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                            UnTitrationEntity unTitrationEntity2 = unTitrations.get(1);
                            unTitrationEntity2.setQytj(sampling_volume121.getText().toString());
                            unTitrationEntity2.setJzqxjja(calibration_curve_intercept_a121.getText().toString());
                            unTitrationEntity2.setJzqxjjb1(calibration_curve_intercept_b121.getText().toString());
                            unTitrationEntity2.setDcrycz1(measured_value_of_solution_to_be_measured121.getText().toString());
                            unTitrationEntity2.setDcrycz2(measured_value_of_solution_to_be_measured122.getText().toString());
                            unTitrationEntity2.setKbz(blank_value121.getText().toString());
                            unTitrationEntity2.setJsgs(calculation_coefficient121.getText().toString());
                            unTitrationEntity2.setPjlzhl(mean_ion_content121.getText().toString());
                            unTitrationEntity2.setSyyj(test_method121.getText().toString());
                            unTitrationEntity2.setYqbh(instrument_number121.getText().toString());
                            unTitrationEntity2.setType(1);
                            unTitrationEntity2.setIsUpdate(0);
                            unTitrationEntity2.setDeleteFlag(0);

                            unTitrationEntity2.setUserId(userId);
                            unTitrationEntity2.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                            UnTitrationEntity unTitrationEntity3 = unTitrations.get(2);
                            unTitrationEntity3.setQytj(sampling_volume131.getText().toString());
                            unTitrationEntity3.setJzqxjja(calibration_curve_intercept_a131.getText().toString());
                            unTitrationEntity3.setJzqxjjb1(calibration_curve_intercept_b131.getText().toString());
                            unTitrationEntity3.setDcrycz1(measured_value_of_solution_to_be_measured131.getText().toString());
                            unTitrationEntity3.setDcrycz2(measured_value_of_solution_to_be_measured132.getText().toString());
                            unTitrationEntity3.setKbz(blank_value131.getText().toString());
                            unTitrationEntity3.setJsgs(calculation_coefficient131.getText().toString());
                            unTitrationEntity3.setPjlzhl(mean_ion_content131.getText().toString());
                            unTitrationEntity3.setSyyj(test_method131.getText().toString());
                            unTitrationEntity3.setYqbh(instrument_number131.getText().toString());
                            unTitrationEntity3.setType(2);
                            unTitrationEntity3.setIsUpdate(0);
                            unTitrationEntity3.setDeleteFlag(0);

                            unTitrationEntity3.setUserId(userId);
                            unTitrationEntity3.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                            UnTitrationEntity unTitrationEntity4 = unTitrations.get(3);
                            unTitrationEntity4.setQytj(sampling_volume141.getText().toString());
                            unTitrationEntity4.setJzqxjja(calibration_curve_intercept_a141.getText().toString());
                            unTitrationEntity4.setJzqxjjb1(calibration_curve_intercept_b141.getText().toString());
                            unTitrationEntity4.setDcrycz1(measured_value_of_solution_to_be_measured141.getText().toString());
                            unTitrationEntity4.setDcrycz2(measured_value_of_solution_to_be_measured142.getText().toString());
                            unTitrationEntity4.setJsgs(calculation_coefficient141.getText().toString());
                            unTitrationEntity4.setPjlzhl(mean_ion_content141.getText().toString());
                            unTitrationEntity4.setSyyj(test_method141.getText().toString());
                            unTitrationEntity4.setYqbh(instrument_number141.getText().toString());
                            unTitrationEntity4.setType(3);
                            unTitrationEntity4.setIsUpdate(0);
                            unTitrationEntity4.setDeleteFlag(0);

                            unTitrationEntity4.setUserId(userId);
                            unTitrationEntity4.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                            List<UnTitrationEntity> unTitrations1 = new ArrayList<>();
                            unTitrations1.add(unTitrationEntity1);
                            unTitrations1.add(unTitrationEntity2);
                            unTitrations1.add(unTitrationEntity3);
                            unTitrations1.add(unTitrationEntity4);
                            checkRecordEntity.setUnTitrations(unTitrations1);

                            checkRecordEntity.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));
                            dbCheckRecord.updateEntity(checkRecordEntity);
                        }

                        // This is read after the local add or update above, so the local copy is
                        // written whether or not the upload is attempted. A value of 1 skips the
                        // upload and returns with a toast.
                        int isUpdate = checkRecordEntity == null ? -1 : checkRecordEntity.getIsUpdate();
                        if (checkRecordEntity != null) {
                            // The entity's own id is copied into appId before serialization so
                            // that it travels inside the JSON sent below.
                            checkRecordEntity.setAppId((long) checkRecordEntity.getId());
                        }
                        if (isUpdate != 1) {
                            String jsonString = JSON.toJSONString(checkRecordEntity);
                            // A fresh builder is made for each upload so that parts from an
                            // earlier press are not carried over. The text part is named "jsonStr"
                            // and holds the entity JSON wrapped as {"baseinfo": <entity JSON>}.
                            // For example, an entity serialized as {"type":7} is sent as
                            // {"baseinfo":{"type":7}}.
                            builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                            //上传String数据
                            builder.addFormDataPart("jsonStr", "{\"baseinfo\":" + jsonString + "}");
                            System.out.println("jsonString====>" + "{\"baseinfo\":" + jsonString + "}");
                            if (Commons.accessory.getImages() != null && Commons.accessory.getImages().size() > 0) {
                                for (int i = 0; i < Commons.accessory.getImages().size(); i++) {
                                    DBAccessoryEntity dbAccessoryEntity = Commons.accessory.getImages().get(i);
                                    // This relies on the loops above having already rewritten
                                    // storePath to a path relative to FileUtils.BASEPATH. Every
                                    // image in the shared accessory list is attached, whatever its
                                    // id, so entries with a nonzero id must already carry a path
                                    // of that form.
                                    File file = new File(FileUtils.BASEPATH + dbAccessoryEntity.getStorePath());
                                    // All files go under the one repeated part name
                                    // "upLoadFile.files". The file name sent is the entry's name
                                    // plus ".jpeg", not the name it is stored under on disk.
                                    builder.addFormDataPart("upLoadFile.files", dbAccessoryEntity.getName() + ".jpeg", RequestBody.create(MEDIA_TYPE_JPEG, file));
                                }
                            }
                            if (Commons.accessory.getVideos() != null && Commons.accessory.getVideos().size() > 0) {
                                for (int i = 0; i < Commons.accessory.getVideos().size(); i++) {
                                    DBAccessoryEntity dbAccessoryEntity = Commons.accessory.getVideos().get(i);
                                    if (dbAccessoryEntity.getType() == 3) continue; // the grid's add cell, no file
                                    File file = new File(FileUtils.BASEPATH + dbAccessoryEntity.getStorePath());
                                    // Videos share the same part name as images and are sent with
                                    // the entry's name plus ".mp4".
                                    builder.addFormDataPart("upLoadFile.files", dbAccessoryEntity.getName() + ".mp4", RequestBody.create(MEDIA_TYPE_VIDEO, file));
                                }
                            }
                            // The response is delivered to handler, tagged with 7. This button
                            // neither finishes the screen nor sets a result itself.
                            body = builder.build();
                            //网络请求上传String和附件
                            HttpUtils.getHttpJsonStringWithAccessory(context, Commons.BASE_URL + Commons.WATERCHECK_SAVE, body, handler, 7);
                        } else {
                            Toast.makeText(context, "此记录和网络数据同步，无需上传", Toast.LENGTH_SHORT).show();
                            // Returning here has the same effect as break, because nothing follows
                            // the switch.
                            return;
                        }
                    } else {
                        Toast.makeText(context, "请正确填写取土深度", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else {
                    // Without a network connection nothing is written, locally or remotely.
                    Toast.makeText(context, "网络连接失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
            // Save and start a new record. It saves like the save button, then clears the form
            // instead of closing the screen.
            case R.id.button6: {
                float startDepth = isDouble(qysd.getText().toString());
                float endDepth = isDouble(qysd2.getText().toString());
                // The depth rule is the same as for the other two save paths.
                if (endDepth >= startDepth) {
                    if (checkRecordEntity == null) {
                        checkRecordEntity = new CheckRecordEntity();
                    }
                    checkRecordEntity.setType(7);
                    checkRecordEntity.setIsUpdate(0);
                    checkRecordEntity.setDeleteFlag(0);
                    checkRecordEntity.setCheckCode(detection_Number.getText().toString());
                    checkRecordEntity.setSybh(sample_number.getText().toString());
                    checkRecordEntity.setSyms(water_sample_description.getText().toString());
                    checkRecordEntity.setSyr(tester.getText().toString());
                    checkRecordEntity.setJlr(Long.parseLong(String.valueOf(userId)));
                    checkRecordEntity.setJlrName(note_taker.getText().toString());
                    checkRecordEntity.setSnsd(snsd.getText().toString());
                    checkRecordEntity.setSnwd(snwd.getText().toString());
                    checkRecordEntity.setYs(ys.getText().toString());
                    checkRecordEntity.setLx(lx.getText().toString());
                    checkRecordEntity.setTmd(tmd.getText().toString());
                    checkRecordEntity.setYqsyqzt(pre_service_state.getSelectedItemPosition() - 1);
                    checkRecordEntity.setYqsyhzt(post_use_state.getSelectedItemPosition() - 1);
                    checkRecordEntity.setSyrq(test_date.getText().toString());
                    checkRecordEntity.setJgfx(description.getText().toString());
                    checkRecordEntity.setPoint(drill_number.getText().toString());
                    checkRecordEntity.setQysd(qysd.getText().toString());
                    checkRecordEntity.setQysdjs(qysd2.getText().toString());

                    checkRecordEntity.files.addAll(Commons.accessory.getImages());
                    checkRecordEntity.files.addAll(Commons.accessory.getVideos());

                    String path = "/" + userId;
                    FileUtils.creatDirectory(FileUtils.BASEPATH + path);
                    FileUtils.creatDirectory(FileUtils.BASEPATH + path + FileUtils.IMAGES);
                    FileUtils.creatDirectory(FileUtils.BASEPATH + path + FileUtils.VIDEOS);
                    // The same attachment copy as in the save path.
                    if (Commons.accessory.getImages() != null && Commons.accessory.getImages().size() > 0) {
                        for (int i = 0; i < Commons.accessory.getImages().size(); i++) {
                            if (Commons.accessory.getImages().get(i).getId() == 0) {
                                String fileName = "IMG__" + RandomNumberUtils.generateNumber();
                                FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getImages().get(i).getThumbnailPath()),
                                        FileUtils.BASEPATH + path + FileUtils.IMAGES, fileName);
                                Commons.accessory.getImages().get(i).setStorePath(path + FileUtils.IMAGES + "/" + fileName + ".JPEG");
                                Commons.accessory.getImages().get(i).setIsSave(1);
                            }
                        }
                    }
                    if (Commons.accessory.getVideos() != null && Commons.accessory.getVideos().size() > 0) {
                        for (int i = 0; i < Commons.accessory.getVideos().size(); i++) {
                            if (Commons.accessory.getVideos().get(i).getId() == 0) {
                                String fileName = "VIDEO__" + RandomNumberUtils.generateNumber2();
                                FileUtils.saveVideo(Commons.accessory.getVideos().get(i).getStorePath(),
                                        FileUtils.BASEPATH + path + FileUtils.VIDEOS, fileName);
                                Commons.accessory.getVideos().get(i).setStorePath(path + FileUtils.VIDEOS + "/" + fileName + ".mp4");
                                FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getVideos().get(i).getThumbnailPath()),
                                        FileUtils.BASEPATH + path + FileUtils.VIDEOS, fileName);
                                Commons.accessory.getVideos().get(i).setThumbnailPath(path + FileUtils.VIDEOS + "/" + fileName + ".JPEG");
                                Commons.accessory.getVideos().get(i).setIsSave(1);
                            }
                        }
                    }
                    // Same create or edit choice as the save path.
                    if (checkRecordEntity.getId() == 0) {
                        checkRecordEntity.setUserId(userId);
                        checkRecordEntity.setCheckStatus(-1);
                        checkRecordEntity.setCreateTime(DateUtils.initFormatter(5).format(new Date()));
                        checkRecordEntity.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));
                        TitrationEntity titrationEntity1 = new TitrationEntity();
                        titrationEntity1.setQytj1(sampling_volume11.getText().toString());
                        titrationEntity1.setQytj2(sampling_volume12.getText().toString());
                        titrationEntity1.setSjndmc(reagent_concentration11.getText().toString());
                        titrationEntity1.setSjnd(reagent_concentration12.getText().toString());
                        titrationEntity1.setCd1(first_reading11.getText().toString());
                        titrationEntity1.setZd1(final_reading11.getText().toString());
                        titrationEntity1.setKbz1(blank_value11.getText().toString());
                        titrationEntity1.setCd2(first_reading12.getText().toString());
                        titrationEntity1.setZd2(final_reading12.getText().toString());
                        titrationEntity1.setKbz2(blank_value12.getText().toString());
                        titrationEntity1.setXhl1(consumption11.getText().toString());
                        titrationEntity1.setXhl2(consumption12.getText().toString());
                        titrationEntity1.setJsxs(calculation_coefficient11.getText().toString());
                        titrationEntity1.setLzhl1(ion_containing_sun_king11.getText().toString());
                        titrationEntity1.setLzhl2(ion_containing_sun_king12.getText().toString());
                        titrationEntity1.setPjlzhl(mean_ion_content11.getText().toString());
                        titrationEntity1.setSyyj1(remarks11.getText().toString());
                        titrationEntity1.setYqbh(instrument_number11.getText().toString());
                        titrationEntity1.setType(0);
                        titrationEntity1.setIsUpdate(0);
                        titrationEntity1.setDeleteFlag(0);

                        titrationEntity1.setUserId(userId);
                        titrationEntity1.setCreateTime(DateUtils.initFormatter(5).format(new Date()));
                        titrationEntity1.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        TitrationEntity titrationEntity2 = new TitrationEntity();
                        titrationEntity2.setQytj1(sampling_volume21.getText().toString());
                        titrationEntity2.setQytj2(sampling_volume22.getText().toString());
                        titrationEntity2.setSjndmc(reagent_concentration21.getText().toString());
                        titrationEntity2.setSjnd(reagent_concentration22.getText().toString());
                        titrationEntity2.setCd1(first_reading21.getText().toString());
                        titrationEntity2.setZd1(final_reading21.getText().toString());
                        titrationEntity2.setKbz1(blank_value21.getText().toString());
                        titrationEntity2.setCd2(first_reading22.getText().toString());
                        titrationEntity2.setZd2(final_reading22.getText().toString());
                        titrationEntity2.setKbz2(blank_value22.getText().toString());
                        titrationEntity2.setXhl1(consumption21.getText().toString());
                        titrationEntity2.setXhl2(consumption22.getText().toString());
                        titrationEntity2.setJsxs(calculation_coefficient21.getText().toString());
                        titrationEntity2.setLzhl1(ion_containing_sun_king21.getText().toString());
                        titrationEntity2.setLzhl2(ion_containing_sun_king22.getText().toString());
                        titrationEntity2.setPjlzhl(mean_ion_content21.getText().toString());
                        titrationEntity2.setSyyj1(remarks21.getText().toString());
                        titrationEntity2.setYqbh(instrument_number21.getText().toString());
                        titrationEntity2.setType(1);
                        titrationEntity2.setIsUpdate(0);
                        titrationEntity2.setDeleteFlag(0);

                        titrationEntity2.setUserId(userId);
                        titrationEntity2.setCreateTime(DateUtils.initFormatter(5).format(new Date()));
                        titrationEntity2.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        TitrationEntity titrationEntity3 = new TitrationEntity();
                        titrationEntity3.setQytj1(sampling_volume31.getText().toString());
                        titrationEntity3.setQytj2(sampling_volume32.getText().toString());
                        titrationEntity3.setSjndmc(reagent_concentration31.getText().toString());
                        titrationEntity3.setSjnd(reagent_concentration32.getText().toString());
                        titrationEntity3.setCd1(first_reading31.getText().toString());
                        titrationEntity3.setZd1(final_reading31.getText().toString());
                        titrationEntity3.setKbz1(blank_value31.getText().toString());
                        titrationEntity3.setCd2(first_reading32.getText().toString());
                        titrationEntity3.setZd2(final_reading32.getText().toString());
                        titrationEntity3.setKbz2(blank_value32.getText().toString());
                        titrationEntity3.setXhl1(consumption31.getText().toString());
                        titrationEntity3.setXhl2(consumption32.getText().toString());
                        titrationEntity3.setJsxs(calculation_coefficient31.getText().toString());
                        titrationEntity3.setLzhl1(ion_containing_sun_king31.getText().toString());
                        titrationEntity3.setLzhl2(ion_containing_sun_king32.getText().toString());
                        titrationEntity3.setPjlzhl(mean_ion_content31.getText().toString());
                        titrationEntity3.setSyyj1(remarks31.getText().toString());
                        titrationEntity3.setYqbh(instrument_number31.getText().toString());
                        titrationEntity3.setType(2);
                        titrationEntity3.setIsUpdate(0);
                        titrationEntity3.setDeleteFlag(0);

                        titrationEntity3.setUserId(userId);
                        titrationEntity3.setCreateTime(DateUtils.initFormatter(5).format(new Date()));
                        titrationEntity3.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        TitrationEntity titrationEntity4 = new TitrationEntity();
                        titrationEntity4.setQytj1(sampling_volume41.getText().toString());
                        titrationEntity4.setQytj2(sampling_volume42.getText().toString());
                        titrationEntity4.setSjndmc(reagent_concentration41.getText().toString());
                        titrationEntity4.setSjnd(reagent_concentration42.getText().toString());
                        titrationEntity4.setCd1(first_reading41.getText().toString());
                        titrationEntity4.setZd1(final_reading41.getText().toString());
                        titrationEntity4.setKbz1(blank_value41.getText().toString());
                        titrationEntity4.setCd2(first_reading42.getText().toString());
                        titrationEntity4.setZd2(final_reading42.getText().toString());
                        titrationEntity4.setKbz2(blank_value42.getText().toString());
                        titrationEntity4.setXhl1(consumption41.getText().toString());
                        titrationEntity4.setXhl2(consumption42.getText().toString());
                        titrationEntity4.setJsxs(calculation_coefficient41.getText().toString());
                        titrationEntity4.setLzhl1(ion_containing_sun_king41.getText().toString());
                        titrationEntity4.setLzhl2(ion_containing_sun_king42.getText().toString());
                        titrationEntity4.setPjlzhl(mean_ion_content41.getText().toString());
                        titrationEntity4.setSyyj1(remarks41.getText().toString());
                        titrationEntity4.setYqbh(instrument_number41.getText().toString());
                        titrationEntity4.setType(3);
                        titrationEntity4.setIsUpdate(0);
                        titrationEntity4.setDeleteFlag(0);

                        titrationEntity4.setUserId(userId);
                        titrationEntity4.setCreateTime(DateUtils.initFormatter(5).format(new Date()));
                        titrationEntity4.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        TitrationEntity titrationEntity5 = new TitrationEntity();
                        titrationEntity5.setQytj1(sampling_volume51.getText().toString());
                        titrationEntity5.setQytj2(sampling_volume52.getText().toString());
                        titrationEntity5.setSjndmc(reagent_concentration51.getText().toString());
                        titrationEntity5.setSjnd(reagent_concentration52.getText().toString());
                        titrationEntity5.setCd1(first_reading51.getText().toString());
                        titrationEntity5.setZd1(final_reading51.getText().toString());
                        titrationEntity5.setKbz1(blank_value51.getText().toString());
                        titrationEntity5.setCd2(first_reading52.getText().toString());
                        titrationEntity5.setZd2(final_reading52.getText().toString());
                        titrationEntity5.setKbz2(blank_value52.getText().toString());
                        titrationEntity5.setXhl1(consumption51.getText().toString());
                        titrationEntity5.setXhl2(consumption52.getText().toString());
                        titrationEntity5.setJsxs(calculation_coefficient51.getText().toString());
                        titrationEntity5.setLzhl1(ion_containing_sun_king51.getText().toString());
                        titrationEntity5.setLzhl2(ion_containing_sun_king52.getText().toString());
                        titrationEntity5.setPjlzhl(mean_ion_content51.getText().toString());
                        titrationEntity5.setSyyj1(remarks51.getText().toString());
                        titrationEntity5.setYqbh(instrument_number51.getText().toString());
                        titrationEntity5.setType(4);
                        titrationEntity5.setIsUpdate(0);
                        titrationEntity5.setDeleteFlag(0);

                        titrationEntity5.setUserId(userId);
                        titrationEntity5.setCreateTime(DateUtils.initFormatter(5).format(new Date()));
                        titrationEntity5.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        TitrationEntity titrationEntity6 = new TitrationEntity();
                        titrationEntity6.setQytj1(sampling_volume61.getText().toString());
                        titrationEntity6.setQytj2(sampling_volume62.getText().toString());
                        titrationEntity6.setSjndmc(reagent_concentration61.getText().toString());
                        titrationEntity6.setSjnd(reagent_concentration62.getText().toString());
                        titrationEntity6.setCd1(first_reading61.getText().toString());
                        titrationEntity6.setZd1(final_reading61.getText().toString());
                        titrationEntity6.setKbz1(blank_value61.getText().toString());
                        titrationEntity6.setCd2(first_reading62.getText().toString());
                        titrationEntity6.setZd2(final_reading62.getText().toString());
                        titrationEntity6.setKbz2(blank_value62.getText().toString());
                        titrationEntity6.setXhl1(consumption61.getText().toString());
                        titrationEntity6.setXhl2(consumption62.getText().toString());
                        titrationEntity6.setJsxs(calculation_coefficient61.getText().toString());
                        titrationEntity6.setLzhl1(ion_containing_sun_king61.getText().toString());
                        titrationEntity6.setLzhl2(ion_containing_sun_king62.getText().toString());
                        titrationEntity6.setPjlzhl(mean_ion_content61.getText().toString());
                        titrationEntity6.setSyyj1(remarks61.getText().toString());
                        titrationEntity6.setYqbh(instrument_number61.getText().toString());
                        titrationEntity6.setType(5);
                        titrationEntity6.setIsUpdate(0);
                        titrationEntity6.setDeleteFlag(0);

                        titrationEntity6.setUserId(userId);
                        titrationEntity6.setCreateTime(DateUtils.initFormatter(5).format(new Date()));
                        titrationEntity6.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        TitrationEntity titrationEntity7 = new TitrationEntity();
                        titrationEntity7.setQytj1(sampling_volume71.getText().toString());
                        titrationEntity7.setQytj2(sampling_volume72.getText().toString());
                        titrationEntity7.setSjndmc(reagent_concentration71.getText().toString());
                        titrationEntity7.setSjnd(reagent_concentration72.getText().toString());
                        titrationEntity7.setCd1(first_reading71.getText().toString());
                        titrationEntity7.setZd1(final_reading71.getText().toString());
                        titrationEntity7.setKbz1(blank_value71.getText().toString());
                        titrationEntity7.setCd2(first_reading72.getText().toString());
                        titrationEntity7.setZd2(final_reading72.getText().toString());
                        titrationEntity7.setKbz2(blank_value72.getText().toString());
                        titrationEntity7.setXhl1(consumption71.getText().toString());
                        titrationEntity7.setXhl2(consumption72.getText().toString());
                        titrationEntity7.setJsxs(calculation_coefficient71.getText().toString());
                        titrationEntity7.setLzhl1(ion_containing_sun_king71.getText().toString());
                        titrationEntity7.setLzhl2(ion_containing_sun_king72.getText().toString());
                        titrationEntity7.setPjlzhl(mean_ion_content71.getText().toString());
                        titrationEntity7.setSyyj1(remarks71.getText().toString());
                        titrationEntity7.setYqbh(instrument_number71.getText().toString());
                        titrationEntity7.setType(6);
                        titrationEntity7.setIsUpdate(0);
                        titrationEntity7.setDeleteFlag(0);

                        titrationEntity7.setUserId(userId);
                        titrationEntity7.setCreateTime(DateUtils.initFormatter(5).format(new Date()));
                        titrationEntity7.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        TitrationEntity titrationEntity8 = new TitrationEntity();
                        titrationEntity8.setQytj1(sampling_volume81.getText().toString());
                        titrationEntity8.setQytj2(sampling_volume82.getText().toString());
                        titrationEntity8.setSjndmc(reagent_concentration81.getText().toString());
                        titrationEntity8.setSjnd(reagent_concentration82.getText().toString());
                        titrationEntity8.setCd1(first_reading81.getText().toString());
                        titrationEntity8.setZd1(final_reading81.getText().toString());
                        titrationEntity8.setKbz1(blank_value81.getText().toString());
                        titrationEntity8.setCd2(first_reading82.getText().toString());
                        titrationEntity8.setZd2(final_reading82.getText().toString());
                        titrationEntity8.setKbz2(blank_value82.getText().toString());
                        titrationEntity8.setXhl1(consumption81.getText().toString());
                        titrationEntity8.setXhl2(consumption82.getText().toString());
                        titrationEntity8.setJsxs(calculation_coefficient81.getText().toString());
                        titrationEntity8.setLzhl1(ion_containing_sun_king81.getText().toString());
                        titrationEntity8.setLzhl2(ion_containing_sun_king82.getText().toString());
                        titrationEntity8.setPjlzhl(mean_ion_content81.getText().toString());
                        titrationEntity8.setSyyj1(remarks81.getText().toString());
                        titrationEntity8.setYqbh(instrument_number81.getText().toString());
                        titrationEntity8.setType(7);
                        titrationEntity8.setIsUpdate(0);
                        titrationEntity8.setDeleteFlag(0);

                        titrationEntity8.setUserId(userId);
                        titrationEntity8.setCreateTime(DateUtils.initFormatter(5).format(new Date()));
                        titrationEntity8.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        TitrationEntity titrationEntity9 = new TitrationEntity();
                        titrationEntity9.setQytj1(sampling_volume91.getText().toString());
                        titrationEntity9.setQytj2(sampling_volume92.getText().toString());
                        titrationEntity9.setSjndmc(reagent_concentration91.getText().toString());
                        titrationEntity9.setSjnd(reagent_concentration92.getText().toString());
                        titrationEntity9.setCd1(first_reading91.getText().toString());
                        titrationEntity9.setZd1(final_reading91.getText().toString());
                        titrationEntity9.setKbz1(blank_value91.getText().toString());
                        titrationEntity9.setCd2(first_reading92.getText().toString());
                        titrationEntity9.setZd2(final_reading92.getText().toString());
                        titrationEntity9.setKbz2(blank_value92.getText().toString());
                        titrationEntity9.setXhl1(consumption91.getText().toString());
                        titrationEntity9.setXhl2(consumption92.getText().toString());
                        titrationEntity9.setJsxs(calculation_coefficient91.getText().toString());
                        titrationEntity9.setLzhl1(ion_containing_sun_king91.getText().toString());
                        titrationEntity9.setLzhl2(ion_containing_sun_king92.getText().toString());
                        titrationEntity9.setPjlzhl(mean_ion_content91.getText().toString());
                        titrationEntity9.setSyyj1(remarks91.getText().toString());
                        titrationEntity9.setYqbh(instrument_number91.getText().toString());
                        titrationEntity9.setType(8);
                        titrationEntity9.setIsUpdate(0);
                        titrationEntity9.setDeleteFlag(0);

                        titrationEntity9.setUserId(userId);
                        titrationEntity9.setCreateTime(DateUtils.initFormatter(5).format(new Date()));
                        titrationEntity9.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        TitrationEntity titrationEntity10 = new TitrationEntity();
                        titrationEntity10.setQytj1(sampling_volume101.getText().toString());
                        titrationEntity10.setQytj2(sampling_volume102.getText().toString());
                        titrationEntity10.setSjndmc(reagent_concentration101.getText().toString());
                        titrationEntity10.setSjnd(reagent_concentration102.getText().toString());
                        titrationEntity10.setCd1(first_reading101.getText().toString());
                        titrationEntity10.setZd1(final_reading101.getText().toString());
                        titrationEntity10.setKbz1(blank_value101.getText().toString());
                        titrationEntity10.setCd2(first_reading102.getText().toString());
                        titrationEntity10.setZd2(final_reading102.getText().toString());
                        titrationEntity10.setKbz2(blank_value102.getText().toString());
                        titrationEntity10.setXhl1(consumption101.getText().toString());
                        titrationEntity10.setXhl2(consumption102.getText().toString());
                        titrationEntity10.setJsxs(calculation_coefficient101.getText().toString());
                        titrationEntity10.setLzhl1(ion_containing_sun_king101.getText().toString());
                        titrationEntity10.setLzhl2(ion_containing_sun_king102.getText().toString());
                        titrationEntity10.setPjlzhl(mean_ion_content101.getText().toString());
                        titrationEntity10.setSyyj1(remarks101.getText().toString());
                        titrationEntity10.setYqbh(instrument_number101.getText().toString());
                        titrationEntity10.setType(9);
                        titrationEntity10.setIsUpdate(0);
                        titrationEntity10.setDeleteFlag(0);

                        titrationEntity10.setUserId(userId);
                        titrationEntity10.setCreateTime(DateUtils.initFormatter(5).format(new Date()));
                        titrationEntity10.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        List<TitrationEntity> titrations = new ArrayList<>();
                        titrations.add(titrationEntity1);
                        titrations.add(titrationEntity2);
                        titrations.add(titrationEntity3);
                        titrations.add(titrationEntity4);
                        titrations.add(titrationEntity5);
                        titrations.add(titrationEntity6);
                        titrations.add(titrationEntity7);
                        titrations.add(titrationEntity8);
                        titrations.add(titrationEntity9);
                        titrations.add(titrationEntity10);
                        checkRecordEntity.setTitrations(titrations);

                        UnTitrationEntity unTitrationEntity1 = new UnTitrationEntity();
                        unTitrationEntity1.setQytj(sampling_volume111.getText().toString());
                        unTitrationEntity1.setJzqxjja(calibration_curve_intercept_a111.getText().toString());
                        unTitrationEntity1.setJzqxjjb1(calibration_curve_intercept_b111.getText().toString());
                        unTitrationEntity1.setDcrycz1(measured_value_of_solution_to_be_measured111.getText().toString());
                        unTitrationEntity1.setDcrycz2(measured_value_of_solution_to_be_measured112.getText().toString());
                        unTitrationEntity1.setKbz(blank_value111.getText().toString());
                        unTitrationEntity1.setJsgs(calculation_coefficient111.getText().toString());
                        unTitrationEntity1.setPjlzhl(mean_ion_content111.getText().toString());
                        unTitrationEntity1.setSyyj(test_method111.getText().toString());
                        unTitrationEntity1.setYqbh(instrument_number111.getText().toString());
                        unTitrationEntity1.setType(0);
                        unTitrationEntity1.setIsUpdate(0);
                        unTitrationEntity1.setDeleteFlag(0);

                        unTitrationEntity1.setUserId(userId);
                        unTitrationEntity1.setCreateTime(DateUtils.initFormatter(5).format(new Date()));
                        unTitrationEntity1.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        UnTitrationEntity unTitrationEntity2 = new UnTitrationEntity();
                        unTitrationEntity2.setQytj(sampling_volume121.getText().toString());
                        unTitrationEntity2.setJzqxjja(calibration_curve_intercept_a121.getText().toString());
                        unTitrationEntity2.setJzqxjjb1(calibration_curve_intercept_b121.getText().toString());
                        unTitrationEntity2.setDcrycz1(measured_value_of_solution_to_be_measured121.getText().toString());
                        unTitrationEntity2.setDcrycz2(measured_value_of_solution_to_be_measured122.getText().toString());
                        unTitrationEntity2.setKbz(blank_value121.getText().toString());
                        unTitrationEntity2.setJsgs(calculation_coefficient121.getText().toString());
                        unTitrationEntity2.setPjlzhl(mean_ion_content121.getText().toString());
                        unTitrationEntity2.setSyyj(test_method121.getText().toString());
                        unTitrationEntity2.setYqbh(instrument_number121.getText().toString());
                        unTitrationEntity2.setType(1);
                        unTitrationEntity2.setIsUpdate(0);
                        unTitrationEntity2.setDeleteFlag(0);

                        unTitrationEntity2.setUserId(userId);
                        unTitrationEntity2.setCreateTime(DateUtils.initFormatter(5).format(new Date()));
                        unTitrationEntity2.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        UnTitrationEntity unTitrationEntity3 = new UnTitrationEntity();
                        unTitrationEntity3.setQytj(sampling_volume131.getText().toString());
                        unTitrationEntity3.setJzqxjja(calibration_curve_intercept_a131.getText().toString());
                        unTitrationEntity3.setJzqxjjb1(calibration_curve_intercept_b131.getText().toString());
                        unTitrationEntity3.setDcrycz1(measured_value_of_solution_to_be_measured131.getText().toString());
                        unTitrationEntity3.setDcrycz2(measured_value_of_solution_to_be_measured132.getText().toString());
                        unTitrationEntity3.setKbz(blank_value131.getText().toString());
                        unTitrationEntity3.setJsgs(calculation_coefficient131.getText().toString());
                        unTitrationEntity3.setPjlzhl(mean_ion_content131.getText().toString());
                        unTitrationEntity3.setSyyj(test_method131.getText().toString());
                        unTitrationEntity3.setYqbh(instrument_number131.getText().toString());
                        unTitrationEntity3.setType(2);
                        unTitrationEntity3.setIsUpdate(0);
                        unTitrationEntity3.setDeleteFlag(0);

                        unTitrationEntity3.setUserId(userId);
                        unTitrationEntity3.setCreateTime(DateUtils.initFormatter(5).format(new Date()));
                        unTitrationEntity3.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        UnTitrationEntity unTitrationEntity4 = new UnTitrationEntity();
                        unTitrationEntity4.setQytj(sampling_volume141.getText().toString());
                        unTitrationEntity4.setJzqxjja(calibration_curve_intercept_a141.getText().toString());
                        unTitrationEntity4.setJzqxjjb1(calibration_curve_intercept_b141.getText().toString());
                        unTitrationEntity4.setDcrycz1(measured_value_of_solution_to_be_measured141.getText().toString());
                        unTitrationEntity4.setDcrycz2(measured_value_of_solution_to_be_measured142.getText().toString());
                        unTitrationEntity4.setJsgs(calculation_coefficient141.getText().toString());
                        unTitrationEntity4.setPjlzhl(mean_ion_content141.getText().toString());
                        unTitrationEntity4.setSyyj(test_method141.getText().toString());
                        unTitrationEntity4.setYqbh(instrument_number141.getText().toString());
                        unTitrationEntity4.setType(3);
                        unTitrationEntity4.setIsUpdate(0);
                        unTitrationEntity4.setDeleteFlag(0);

                        unTitrationEntity4.setUserId(userId);
                        unTitrationEntity4.setCreateTime(DateUtils.initFormatter(5).format(new Date()));
                        unTitrationEntity4.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        List<UnTitrationEntity> unTitrations = new ArrayList<>();
                        unTitrations.add(unTitrationEntity1);
                        unTitrations.add(unTitrationEntity2);
                        unTitrations.add(unTitrationEntity3);
                        unTitrations.add(unTitrationEntity4);
                        checkRecordEntity.setUnTitrations(unTitrations);

                        dbCheckRecord.addEntity(checkRecordEntity);
                        Toast.makeText(context, "新增成功", Toast.LENGTH_SHORT).show();
                    } else {
                        // The same fixed-index rule holds here: ten titration rows and four
                        // non-titration rows must already exist.
                        List<TitrationEntity> titrations = checkRecordEntity.getTitrations();
                        List<UnTitrationEntity> unTitrations = checkRecordEntity.getUnTitrations();
                        TitrationEntity titrationEntity1 = titrations.get(0);
                        titrationEntity1.setQytj1(sampling_volume11.getText().toString());
                        titrationEntity1.setQytj2(sampling_volume12.getText().toString());
                        titrationEntity1.setSjndmc(reagent_concentration11.getText().toString());
                        titrationEntity1.setSjnd(reagent_concentration12.getText().toString());
                        titrationEntity1.setCd1(first_reading11.getText().toString());
                        titrationEntity1.setZd1(final_reading11.getText().toString());
                        titrationEntity1.setKbz1(blank_value11.getText().toString());
                        titrationEntity1.setCd2(first_reading12.getText().toString());
                        titrationEntity1.setZd2(final_reading12.getText().toString());
                        titrationEntity1.setKbz2(blank_value12.getText().toString());
                        titrationEntity1.setXhl1(consumption11.getText().toString());
                        titrationEntity1.setXhl2(consumption12.getText().toString());
                        titrationEntity1.setJsxs(calculation_coefficient11.getText().toString());
                        titrationEntity1.setLzhl1(ion_containing_sun_king11.getText().toString());
                        titrationEntity1.setLzhl2(ion_containing_sun_king12.getText().toString());
                        titrationEntity1.setPjlzhl(mean_ion_content11.getText().toString());
                        titrationEntity1.setSyyj1(remarks11.getText().toString());
                        titrationEntity1.setYqbh(instrument_number11.getText().toString());
                        titrationEntity1.setType(0);
                        titrationEntity1.setIsUpdate(0);
                        titrationEntity1.setDeleteFlag(0);

                        titrationEntity1.setUserId(userId);
                        titrationEntity1.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        TitrationEntity titrationEntity2 = titrations.get(1);
                        titrationEntity2.setQytj1(sampling_volume21.getText().toString());
                        titrationEntity2.setQytj2(sampling_volume22.getText().toString());
                        titrationEntity2.setSjndmc(reagent_concentration21.getText().toString());
                        titrationEntity2.setSjnd(reagent_concentration22.getText().toString());
                        titrationEntity2.setCd1(first_reading21.getText().toString());
                        titrationEntity2.setZd1(final_reading21.getText().toString());
                        titrationEntity2.setKbz1(blank_value21.getText().toString());
                        titrationEntity2.setCd2(first_reading22.getText().toString());
                        titrationEntity2.setZd2(final_reading22.getText().toString());
                        titrationEntity2.setKbz2(blank_value22.getText().toString());
                        titrationEntity2.setXhl1(consumption21.getText().toString());
                        titrationEntity2.setXhl2(consumption22.getText().toString());
                        titrationEntity2.setJsxs(calculation_coefficient21.getText().toString());
                        titrationEntity2.setLzhl1(ion_containing_sun_king21.getText().toString());
                        titrationEntity2.setLzhl2(ion_containing_sun_king22.getText().toString());
                        titrationEntity2.setPjlzhl(mean_ion_content21.getText().toString());
                        titrationEntity2.setSyyj1(remarks21.getText().toString());
                        titrationEntity2.setYqbh(instrument_number21.getText().toString());
                        titrationEntity2.setType(1);
                        titrationEntity2.setIsUpdate(0);
                        titrationEntity2.setDeleteFlag(0);

                        titrationEntity2.setUserId(userId);
                        titrationEntity2.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        TitrationEntity titrationEntity3 = titrations.get(2);
                        titrationEntity3.setQytj1(sampling_volume31.getText().toString());
                        titrationEntity3.setQytj2(sampling_volume32.getText().toString());
                        titrationEntity3.setSjndmc(reagent_concentration31.getText().toString());
                        titrationEntity3.setSjnd(reagent_concentration32.getText().toString());
                        titrationEntity3.setCd1(first_reading31.getText().toString());
                        titrationEntity3.setZd1(final_reading31.getText().toString());
                        titrationEntity3.setKbz1(blank_value31.getText().toString());
                        titrationEntity3.setCd2(first_reading32.getText().toString());
                        titrationEntity3.setZd2(final_reading32.getText().toString());
                        titrationEntity3.setKbz2(blank_value32.getText().toString());
                        titrationEntity3.setXhl1(consumption31.getText().toString());
                        titrationEntity3.setXhl2(consumption32.getText().toString());
                        titrationEntity3.setJsxs(calculation_coefficient31.getText().toString());
                        titrationEntity3.setLzhl1(ion_containing_sun_king31.getText().toString());
                        titrationEntity3.setLzhl2(ion_containing_sun_king32.getText().toString());
                        titrationEntity3.setPjlzhl(mean_ion_content31.getText().toString());
                        titrationEntity3.setSyyj1(remarks31.getText().toString());
                        titrationEntity3.setYqbh(instrument_number31.getText().toString());
                        titrationEntity3.setType(2);
                        titrationEntity3.setIsUpdate(0);
                        titrationEntity3.setDeleteFlag(0);

                        titrationEntity3.setUserId(userId);
                        titrationEntity3.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        TitrationEntity titrationEntity4 = titrations.get(3);
                        titrationEntity4.setQytj1(sampling_volume41.getText().toString());
                        titrationEntity4.setQytj2(sampling_volume42.getText().toString());
                        titrationEntity4.setSjndmc(reagent_concentration41.getText().toString());
                        titrationEntity4.setSjnd(reagent_concentration42.getText().toString());
                        titrationEntity4.setCd1(first_reading41.getText().toString());
                        titrationEntity4.setZd1(final_reading41.getText().toString());
                        titrationEntity4.setKbz1(blank_value41.getText().toString());
                        titrationEntity4.setCd2(first_reading42.getText().toString());
                        titrationEntity4.setZd2(final_reading42.getText().toString());
                        titrationEntity4.setKbz2(blank_value42.getText().toString());
                        titrationEntity4.setXhl1(consumption41.getText().toString());
                        titrationEntity4.setXhl2(consumption42.getText().toString());
                        titrationEntity4.setJsxs(calculation_coefficient41.getText().toString());
                        titrationEntity4.setLzhl1(ion_containing_sun_king41.getText().toString());
                        titrationEntity4.setLzhl2(ion_containing_sun_king42.getText().toString());
                        titrationEntity4.setPjlzhl(mean_ion_content41.getText().toString());
                        titrationEntity4.setSyyj1(remarks41.getText().toString());
                        titrationEntity4.setYqbh(instrument_number41.getText().toString());
                        titrationEntity4.setType(3);
                        titrationEntity4.setIsUpdate(0);
                        titrationEntity4.setDeleteFlag(0);

                        titrationEntity4.setUserId(userId);
                        titrationEntity4.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        TitrationEntity titrationEntity5 = titrations.get(4);
                        titrationEntity5.setQytj1(sampling_volume51.getText().toString());
                        titrationEntity5.setQytj2(sampling_volume52.getText().toString());
                        titrationEntity5.setSjndmc(reagent_concentration51.getText().toString());
                        titrationEntity5.setSjnd(reagent_concentration52.getText().toString());
                        titrationEntity5.setCd1(first_reading51.getText().toString());
                        titrationEntity5.setZd1(final_reading51.getText().toString());
                        titrationEntity5.setKbz1(blank_value51.getText().toString());
                        titrationEntity5.setCd2(first_reading52.getText().toString());
                        titrationEntity5.setZd2(final_reading52.getText().toString());
                        titrationEntity5.setKbz2(blank_value52.getText().toString());
                        titrationEntity5.setXhl1(consumption51.getText().toString());
                        titrationEntity5.setXhl2(consumption52.getText().toString());
                        titrationEntity5.setJsxs(calculation_coefficient51.getText().toString());
                        titrationEntity5.setLzhl1(ion_containing_sun_king51.getText().toString());
                        titrationEntity5.setLzhl2(ion_containing_sun_king52.getText().toString());
                        titrationEntity5.setPjlzhl(mean_ion_content51.getText().toString());
                        titrationEntity5.setSyyj1(remarks51.getText().toString());
                        titrationEntity5.setYqbh(instrument_number51.getText().toString());
                        titrationEntity5.setType(4);
                        titrationEntity5.setIsUpdate(0);
                        titrationEntity5.setDeleteFlag(0);

                        titrationEntity5.setUserId(userId);
                        titrationEntity5.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        TitrationEntity titrationEntity6 = titrations.get(5);
                        titrationEntity6.setQytj1(sampling_volume61.getText().toString());
                        titrationEntity6.setQytj2(sampling_volume62.getText().toString());
                        titrationEntity6.setSjndmc(reagent_concentration61.getText().toString());
                        titrationEntity6.setSjnd(reagent_concentration62.getText().toString());
                        titrationEntity6.setCd1(first_reading61.getText().toString());
                        titrationEntity6.setZd1(final_reading61.getText().toString());
                        titrationEntity6.setKbz1(blank_value61.getText().toString());
                        titrationEntity6.setCd2(first_reading62.getText().toString());
                        titrationEntity6.setZd2(final_reading62.getText().toString());
                        titrationEntity6.setKbz2(blank_value62.getText().toString());
                        titrationEntity6.setXhl1(consumption61.getText().toString());
                        titrationEntity6.setXhl2(consumption62.getText().toString());
                        titrationEntity6.setJsxs(calculation_coefficient61.getText().toString());
                        titrationEntity6.setLzhl1(ion_containing_sun_king61.getText().toString());
                        titrationEntity6.setLzhl2(ion_containing_sun_king62.getText().toString());
                        titrationEntity6.setPjlzhl(mean_ion_content61.getText().toString());
                        titrationEntity6.setSyyj1(remarks61.getText().toString());
                        titrationEntity6.setYqbh(instrument_number61.getText().toString());
                        titrationEntity6.setType(5);
                        titrationEntity6.setIsUpdate(0);
                        titrationEntity6.setDeleteFlag(0);

                        titrationEntity6.setUserId(userId);
                        titrationEntity6.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        TitrationEntity titrationEntity7 = titrations.get(6);
                        titrationEntity7.setQytj1(sampling_volume71.getText().toString());
                        titrationEntity7.setQytj2(sampling_volume72.getText().toString());
                        titrationEntity7.setSjndmc(reagent_concentration71.getText().toString());
                        titrationEntity7.setSjnd(reagent_concentration72.getText().toString());
                        titrationEntity7.setCd1(first_reading71.getText().toString());
                        titrationEntity7.setZd1(final_reading71.getText().toString());
                        titrationEntity7.setKbz1(blank_value71.getText().toString());
                        titrationEntity7.setCd2(first_reading72.getText().toString());
                        titrationEntity7.setZd2(final_reading72.getText().toString());
                        titrationEntity7.setKbz2(blank_value72.getText().toString());
                        titrationEntity7.setXhl1(consumption71.getText().toString());
                        titrationEntity7.setXhl2(consumption72.getText().toString());
                        titrationEntity7.setJsxs(calculation_coefficient71.getText().toString());
                        titrationEntity7.setLzhl1(ion_containing_sun_king71.getText().toString());
                        titrationEntity7.setLzhl2(ion_containing_sun_king72.getText().toString());
                        titrationEntity7.setPjlzhl(mean_ion_content71.getText().toString());
                        titrationEntity7.setSyyj1(remarks71.getText().toString());
                        titrationEntity7.setYqbh(instrument_number71.getText().toString());
                        titrationEntity7.setType(6);
                        titrationEntity7.setIsUpdate(0);
                        titrationEntity7.setDeleteFlag(0);

                        titrationEntity7.setUserId(userId);
                        titrationEntity7.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        TitrationEntity titrationEntity8 = titrations.get(7);
                        titrationEntity8.setQytj1(sampling_volume81.getText().toString());
                        titrationEntity8.setQytj2(sampling_volume82.getText().toString());
                        titrationEntity8.setSjndmc(reagent_concentration81.getText().toString());
                        titrationEntity8.setSjnd(reagent_concentration82.getText().toString());
                        titrationEntity8.setCd1(first_reading81.getText().toString());
                        titrationEntity8.setZd1(final_reading81.getText().toString());
                        titrationEntity8.setKbz1(blank_value81.getText().toString());
                        titrationEntity8.setCd2(first_reading82.getText().toString());
                        titrationEntity8.setZd2(final_reading82.getText().toString());
                        titrationEntity8.setKbz2(blank_value82.getText().toString());
                        titrationEntity8.setXhl1(consumption81.getText().toString());
                        titrationEntity8.setXhl2(consumption82.getText().toString());
                        titrationEntity8.setJsxs(calculation_coefficient81.getText().toString());
                        titrationEntity8.setLzhl1(ion_containing_sun_king81.getText().toString());
                        titrationEntity8.setLzhl2(ion_containing_sun_king82.getText().toString());
                        titrationEntity8.setPjlzhl(mean_ion_content81.getText().toString());
                        titrationEntity8.setSyyj1(remarks81.getText().toString());
                        titrationEntity8.setYqbh(instrument_number81.getText().toString());
                        titrationEntity8.setType(7);
                        titrationEntity8.setIsUpdate(0);
                        titrationEntity8.setDeleteFlag(0);

                        titrationEntity8.setUserId(userId);
                        titrationEntity8.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        TitrationEntity titrationEntity9 = titrations.get(8);
                        titrationEntity9.setQytj1(sampling_volume91.getText().toString());
                        titrationEntity9.setQytj2(sampling_volume92.getText().toString());
                        titrationEntity9.setSjndmc(reagent_concentration91.getText().toString());
                        titrationEntity9.setSjnd(reagent_concentration92.getText().toString());
                        titrationEntity9.setCd1(first_reading91.getText().toString());
                        titrationEntity9.setZd1(final_reading91.getText().toString());
                        titrationEntity9.setKbz1(blank_value91.getText().toString());
                        titrationEntity9.setCd2(first_reading92.getText().toString());
                        titrationEntity9.setZd2(final_reading92.getText().toString());
                        titrationEntity9.setKbz2(blank_value92.getText().toString());
                        titrationEntity9.setXhl1(consumption91.getText().toString());
                        titrationEntity9.setXhl2(consumption92.getText().toString());
                        titrationEntity9.setJsxs(calculation_coefficient91.getText().toString());
                        titrationEntity9.setLzhl1(ion_containing_sun_king91.getText().toString());
                        titrationEntity9.setLzhl2(ion_containing_sun_king92.getText().toString());
                        titrationEntity9.setPjlzhl(mean_ion_content91.getText().toString());
                        titrationEntity9.setSyyj1(remarks91.getText().toString());
                        titrationEntity9.setYqbh(instrument_number91.getText().toString());
                        titrationEntity9.setType(8);
                        titrationEntity9.setIsUpdate(0);
                        titrationEntity9.setDeleteFlag(0);

                        titrationEntity9.setUserId(userId);
                        titrationEntity9.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        TitrationEntity titrationEntity10 = titrations.get(9);
                        titrationEntity10.setQytj1(sampling_volume101.getText().toString());
                        titrationEntity10.setQytj2(sampling_volume102.getText().toString());
                        titrationEntity10.setSjndmc(reagent_concentration101.getText().toString());
                        titrationEntity10.setSjnd(reagent_concentration102.getText().toString());
                        titrationEntity10.setCd1(first_reading101.getText().toString());
                        titrationEntity10.setZd1(final_reading101.getText().toString());
                        titrationEntity10.setKbz1(blank_value101.getText().toString());
                        titrationEntity10.setCd2(first_reading102.getText().toString());
                        titrationEntity10.setZd2(final_reading102.getText().toString());
                        titrationEntity10.setKbz2(blank_value102.getText().toString());
                        titrationEntity10.setXhl1(consumption101.getText().toString());
                        titrationEntity10.setXhl2(consumption102.getText().toString());
                        titrationEntity10.setJsxs(calculation_coefficient101.getText().toString());
                        titrationEntity10.setLzhl1(ion_containing_sun_king101.getText().toString());
                        titrationEntity10.setLzhl2(ion_containing_sun_king102.getText().toString());
                        titrationEntity10.setPjlzhl(mean_ion_content101.getText().toString());
                        titrationEntity10.setSyyj1(remarks101.getText().toString());
                        titrationEntity10.setYqbh(instrument_number101.getText().toString());
                        titrationEntity10.setType(9);
                        titrationEntity10.setIsUpdate(0);
                        titrationEntity10.setDeleteFlag(0);

                        titrationEntity10.setUserId(userId);
                        titrationEntity10.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        List<TitrationEntity> titrations1 = new ArrayList<>();
                        titrations1.add(titrationEntity1);
                        titrations1.add(titrationEntity2);
                        titrations1.add(titrationEntity3);
                        titrations1.add(titrationEntity4);
                        titrations1.add(titrationEntity5);
                        titrations1.add(titrationEntity6);
                        titrations1.add(titrationEntity7);
                        titrations1.add(titrationEntity8);
                        titrations1.add(titrationEntity9);
                        titrations1.add(titrationEntity10);
                        checkRecordEntity.setTitrations(titrations1);

                        UnTitrationEntity unTitrationEntity1 = unTitrations.get(0);
                        unTitrationEntity1.setQytj(sampling_volume111.getText().toString());
                        unTitrationEntity1.setJzqxjja(calibration_curve_intercept_a111.getText().toString());
                        unTitrationEntity1.setJzqxjjb1(calibration_curve_intercept_b111.getText().toString());
                        unTitrationEntity1.setDcrycz1(measured_value_of_solution_to_be_measured111.getText().toString());
                        unTitrationEntity1.setDcrycz2(measured_value_of_solution_to_be_measured112.getText().toString());
                        unTitrationEntity1.setKbz(blank_value111.getText().toString());
                        unTitrationEntity1.setJsgs(calculation_coefficient111.getText().toString());
                        unTitrationEntity1.setPjlzhl(mean_ion_content111.getText().toString());
                        unTitrationEntity1.setSyyj(test_method111.getText().toString());
                        unTitrationEntity1.setYqbh(instrument_number111.getText().toString());
                        unTitrationEntity1.setType(0);
                        unTitrationEntity1.setIsUpdate(0);
                        unTitrationEntity1.setDeleteFlag(0);

                        unTitrationEntity1.setUserId(userId);
                        unTitrationEntity1.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        UnTitrationEntity unTitrationEntity2 = unTitrations.get(1);
                        unTitrationEntity2.setQytj(sampling_volume121.getText().toString());
                        unTitrationEntity2.setJzqxjja(calibration_curve_intercept_a121.getText().toString());
                        unTitrationEntity2.setJzqxjjb1(calibration_curve_intercept_b121.getText().toString());
                        unTitrationEntity2.setDcrycz1(measured_value_of_solution_to_be_measured121.getText().toString());
                        unTitrationEntity2.setDcrycz2(measured_value_of_solution_to_be_measured122.getText().toString());
                        unTitrationEntity2.setKbz(blank_value121.getText().toString());
                        unTitrationEntity2.setJsgs(calculation_coefficient121.getText().toString());
                        unTitrationEntity2.setPjlzhl(mean_ion_content121.getText().toString());
                        unTitrationEntity2.setSyyj(test_method121.getText().toString());
                        unTitrationEntity2.setYqbh(instrument_number121.getText().toString());
                        unTitrationEntity2.setType(1);
                        unTitrationEntity2.setIsUpdate(0);
                        unTitrationEntity2.setDeleteFlag(0);

                        unTitrationEntity2.setUserId(userId);
                        unTitrationEntity2.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        UnTitrationEntity unTitrationEntity3 = unTitrations.get(2);
                        unTitrationEntity3.setQytj(sampling_volume131.getText().toString());
                        unTitrationEntity3.setJzqxjja(calibration_curve_intercept_a131.getText().toString());
                        unTitrationEntity3.setJzqxjjb1(calibration_curve_intercept_b131.getText().toString());
                        unTitrationEntity3.setDcrycz1(measured_value_of_solution_to_be_measured131.getText().toString());
                        unTitrationEntity3.setDcrycz2(measured_value_of_solution_to_be_measured132.getText().toString());
                        unTitrationEntity3.setKbz(blank_value131.getText().toString());
                        unTitrationEntity3.setJsgs(calculation_coefficient131.getText().toString());
                        unTitrationEntity3.setPjlzhl(mean_ion_content131.getText().toString());
                        unTitrationEntity3.setSyyj(test_method131.getText().toString());
                        unTitrationEntity3.setYqbh(instrument_number131.getText().toString());
                        unTitrationEntity3.setType(2);
                        unTitrationEntity3.setIsUpdate(0);
                        unTitrationEntity3.setDeleteFlag(0);

                        unTitrationEntity3.setUserId(userId);
                        unTitrationEntity3.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        UnTitrationEntity unTitrationEntity4 = unTitrations.get(3);
                        unTitrationEntity4.setQytj(sampling_volume141.getText().toString());
                        unTitrationEntity4.setJzqxjja(calibration_curve_intercept_a141.getText().toString());
                        unTitrationEntity4.setJzqxjjb1(calibration_curve_intercept_b141.getText().toString());
                        unTitrationEntity4.setDcrycz1(measured_value_of_solution_to_be_measured141.getText().toString());
                        unTitrationEntity4.setDcrycz2(measured_value_of_solution_to_be_measured142.getText().toString());
                        unTitrationEntity4.setJsgs(calculation_coefficient141.getText().toString());
                        unTitrationEntity4.setPjlzhl(mean_ion_content141.getText().toString());
                        unTitrationEntity4.setSyyj(test_method141.getText().toString());
                        unTitrationEntity4.setYqbh(instrument_number141.getText().toString());
                        unTitrationEntity4.setType(3);
                        unTitrationEntity4.setIsUpdate(0);
                        unTitrationEntity4.setDeleteFlag(0);

                        unTitrationEntity4.setUserId(userId);
                        unTitrationEntity4.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        List<UnTitrationEntity> unTitrations1 = new ArrayList<>();
                        unTitrations1.add(unTitrationEntity1);
                        unTitrations1.add(unTitrationEntity2);
                        unTitrations1.add(unTitrationEntity3);
                        unTitrations1.add(unTitrationEntity4);
                        checkRecordEntity.setUnTitrations(unTitrations1);

                        checkRecordEntity.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));
                        dbCheckRecord.updateEntity(checkRecordEntity);
                        Toast.makeText(context, "修改成功", Toast.LENGTH_SHORT).show();
                    }
                    // Resetting recordId to -1 and dropping the entity makes the next press of
                    // this button take the create path with a new record, instead of editing the
                    // one just saved.
                    recordId = -1;
                    checkRecordEntity = null;
                    // The header fields, the ten titration rows and the entered non-titration
                    // values are cleared. The spinners are not reset here.
                    detection_Number.setText("");
                    sample_number.setText("");
                    water_sample_description.setText("");
                    tester.setText("");
                    note_taker.setText("");
                    test_date.setText("");
                    drill_number.setText("");
                    qysd.setText("");
                    qysd2.setText("");
                    snwd.setText("");
                    snsd.setText("");
                    ys.setText("");
                    lx.setText("");
                    tmd.setText("");
                    description.setText("");
                    sampling_volume11.setText("");
                    sampling_volume12.setText("");
                    reagent_concentration11.setText("");
                    reagent_concentration12.setText("");
                    first_reading11.setText("");
                    final_reading11.setText("");
                    blank_value11.setText("");
                    first_reading12.setText("");
                    final_reading12.setText("");
                    blank_value12.setText("");
                    consumption11.setText("");
                    consumption12.setText("");
                    calculation_coefficient11.setText("");
                    ion_containing_sun_king11.setText("");
                    ion_containing_sun_king12.setText("");
                    mean_ion_content11.setText("");
                    remarks11.setText("");
                    instrument_number11.setText("");

                    sampling_volume21.setText("");
                    sampling_volume22.setText("");
                    reagent_concentration21.setText("");
                    reagent_concentration22.setText("");
                    first_reading21.setText("");
                    final_reading21.setText("");
                    blank_value21.setText("");
                    first_reading22.setText("");
                    final_reading22.setText("");
                    blank_value22.setText("");
                    consumption21.setText("");
                    consumption22.setText("");
                    calculation_coefficient21.setText("");
                    ion_containing_sun_king21.setText("");
                    ion_containing_sun_king22.setText("");
                    mean_ion_content21.setText("");
                    remarks21.setText("");
                    instrument_number21.setText("");

                    sampling_volume31.setText("");
                    sampling_volume32.setText("");
                    reagent_concentration31.setText("");
                    reagent_concentration32.setText("");
                    first_reading31.setText("");
                    final_reading31.setText("");
                    blank_value31.setText("");
                    first_reading32.setText("");
                    final_reading32.setText("");
                    blank_value32.setText("");
                    consumption31.setText("");
                    consumption32.setText("");
                    calculation_coefficient31.setText("");
                    ion_containing_sun_king31.setText("");
                    ion_containing_sun_king32.setText("");
                    mean_ion_content31.setText("");
                    remarks31.setText("");
                    instrument_number31.setText("");

                    sampling_volume41.setText("");
                    sampling_volume42.setText("");
                    reagent_concentration41.setText("");
                    reagent_concentration42.setText("");
                    first_reading41.setText("");
                    final_reading41.setText("");
                    blank_value41.setText("");
                    first_reading42.setText("");
                    final_reading42.setText("");
                    blank_value42.setText("");
                    consumption41.setText("");
                    consumption42.setText("");
                    calculation_coefficient41.setText("");
                    ion_containing_sun_king41.setText("");
                    ion_containing_sun_king42.setText("");
                    mean_ion_content41.setText("");
                    remarks41.setText("");
                    instrument_number41.setText("");

                    sampling_volume51.setText("");
                    sampling_volume52.setText("");
                    reagent_concentration51.setText("");
                    reagent_concentration52.setText("");
                    first_reading51.setText("");
                    final_reading51.setText("");
                    blank_value51.setText("");
                    first_reading52.setText("");
                    final_reading52.setText("");
                    blank_value52.setText("");
                    consumption51.setText("");
                    consumption52.setText("");
                    calculation_coefficient51.setText("");
                    ion_containing_sun_king51.setText("");
                    ion_containing_sun_king52.setText("");
                    mean_ion_content51.setText("");
                    remarks51.setText("");
                    instrument_number51.setText("");

                    sampling_volume61.setText("");
                    sampling_volume62.setText("");
                    reagent_concentration61.setText("");
                    reagent_concentration62.setText("");
                    first_reading61.setText("");
                    final_reading61.setText("");
                    blank_value61.setText("");
                    first_reading62.setText("");
                    final_reading62.setText("");
                    blank_value62.setText("");
                    consumption61.setText("");
                    consumption62.setText("");
                    calculation_coefficient61.setText("");
                    ion_containing_sun_king61.setText("");
                    ion_containing_sun_king62.setText("");
                    mean_ion_content61.setText("");
                    remarks61.setText("");
                    instrument_number61.setText("");

                    sampling_volume71.setText("");
                    sampling_volume72.setText("");
                    reagent_concentration71.setText("");
                    reagent_concentration72.setText("");
                    first_reading71.setText("");
                    final_reading71.setText("");
                    blank_value71.setText("");
                    first_reading72.setText("");
                    final_reading72.setText("");
                    blank_value72.setText("");
                    consumption71.setText("");
                    consumption72.setText("");
                    calculation_coefficient71.setText("");
                    ion_containing_sun_king71.setText("");
                    ion_containing_sun_king72.setText("");
                    mean_ion_content71.setText("");
                    remarks71.setText("");
                    instrument_number71.setText("");

                    sampling_volume81.setText("");
                    sampling_volume82.setText("");
                    reagent_concentration81.setText("");
                    reagent_concentration82.setText("");
                    first_reading81.setText("");
                    final_reading81.setText("");
                    blank_value81.setText("");
                    first_reading82.setText("");
                    final_reading82.setText("");
                    blank_value82.setText("");
                    consumption81.setText("");
                    consumption82.setText("");
                    calculation_coefficient81.setText("");
                    ion_containing_sun_king81.setText("");
                    ion_containing_sun_king82.setText("");
                    mean_ion_content81.setText("");
                    remarks81.setText("");
                    instrument_number81.setText("");

                    sampling_volume91.setText("");
                    sampling_volume92.setText("");
                    reagent_concentration91.setText("");
                    reagent_concentration92.setText("");
                    first_reading91.setText("");
                    final_reading91.setText("");
                    blank_value91.setText("");
                    first_reading92.setText("");
                    final_reading92.setText("");
                    blank_value92.setText("");
                    consumption91.setText("");
                    consumption92.setText("");
                    calculation_coefficient91.setText("");
                    ion_containing_sun_king91.setText("");
                    ion_containing_sun_king92.setText("");
                    mean_ion_content91.setText("");
                    remarks91.setText("");
                    instrument_number91.setText("");

                    sampling_volume101.setText("");
                    sampling_volume102.setText("");
                    reagent_concentration101.setText("");
                    reagent_concentration102.setText("");
                    first_reading101.setText("");
                    final_reading101.setText("");
                    blank_value101.setText("");
                    first_reading102.setText("");
                    final_reading102.setText("");
                    blank_value102.setText("");
                    consumption101.setText("");
                    consumption102.setText("");
                    calculation_coefficient101.setText("");
                    ion_containing_sun_king101.setText("");
                    ion_containing_sun_king102.setText("");
                    mean_ion_content101.setText("");
                    remarks101.setText("");
                    instrument_number101.setText("");

                    // The coefficient views for rows 111 to 141 are not in this clearing list.
                    sampling_volume111.setText("");
                    calibration_curve_intercept_a111.setText("");
                    calibration_curve_intercept_b111.setText("");
                    measured_value_of_solution_to_be_measured111.setText("");
                    measured_value_of_solution_to_be_measured112.setText("");
                    blank_value111.setText("");
                    mean_ion_content111.setText("");
                    test_method111.setText("");
                    instrument_number111.setText("");

                    sampling_volume121.setText("");
                    calibration_curve_intercept_a121.setText("");
                    calibration_curve_intercept_b121.setText("");
                    measured_value_of_solution_to_be_measured121.setText("");
                    measured_value_of_solution_to_be_measured122.setText("");
                    blank_value121.setText("");
                    mean_ion_content121.setText("");
                    test_method121.setText("");
                    instrument_number121.setText("");

                    // In row three only the editable fields and the mean are cleared. Its
                    // intercept and blank value TextViews keep their text.
                    sampling_volume131.setText("");
                    measured_value_of_solution_to_be_measured131.setText("");
                    measured_value_of_solution_to_be_measured132.setText("");
                    mean_ion_content131.setText("");
                    test_method131.setText("");
                    instrument_number131.setText("");

                    sampling_volume141.setText("");
                    // In row four intercept b is cleared, but the intercept a TextView is not.
                    calibration_curve_intercept_b141.setText("");
                    measured_value_of_solution_to_be_measured141.setText("");
                    measured_value_of_solution_to_be_measured142.setText("");
                    mean_ion_content141.setText("");
                    test_method141.setText("");
                    instrument_number141.setText("");
                    // This runs after the views are cleared, so whatever initValue(1) sets is not
                    // wiped by the clearing above.
                    initValue(1);
                    final Calendar c = Calendar.getInstance();
                    int mYear = c.get(Calendar.YEAR);// 获取当前年份
                    int mMonth = c.get(Calendar.MONTH);// 获取当前月份
                    int mDay = c.get(Calendar.DAY_OF_MONTH);// 获取当前月份的日期号码
                    test_date.setText(mYear + "-" + (mMonth + 1) + "-" + mDay);
                    // The shared attachment holder is reset only after this record has taken its
                    // entries (see the addAll calls above). initGridView then rebinds the grids
                    // for the next entry.
                    Commons.accessory.init();
                    initGridView();
                    // A result is set, but the screen stays open for the next record. The caller
                    // receives it when the activity later finishes.
                    Intent intent1 = new Intent();
                    intent1.putExtra("resultCode", requestCode);
                    setResult(RESULT_OK, intent1);
                } else {
                    // Nothing is saved and nothing is cleared, so the entries stay for correction.
                    Toast.makeText(context, "请正确填写取土深度", Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }

    /**
     * Returns 0 for null or empty text, so an empty depth field counts as 0 in the comparisons.
     * A decimal comma, as String.format writes in some locales, is read as a point. Any other
     * text goes to Float.parseFloat, which trims surrounding whitespace and accepts
     * forms like "2.5" or "1e2". Text that is not a number throws NumberFormatException and is not
     * caught here.
     */
    private float isDouble(String str) {
        if (null != str && !"".equals(str)) {
            return Float.parseFloat(str.replace(',', '.'));
        }
        return 0;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the photo screen's reply counts: request 309 (sent from title_right_button)
        // together with result code 903. In that case both grids are told to redraw. Every other
        // reply is ignored here.
        if (requestCode == 309 && resultCode == 903) {
            myGridViewAdapterImages.notifyDataSetChanged();
            myGridViewAdapterVideos.notifyDataSetChanged();
        }
    }
}
