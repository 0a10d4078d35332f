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

public class WaterQualityAnalysisLocalActivity extends BasicActivity implements View.OnClickListener {
    private ConstraintLayout head;
    private ImageView returnButton, photographButton;
    private Button save_button, record_button, temporary_button, button2, button3, button6;
    private Context context;
    //水质分析
    private MyGridView ivGv, videoGv;
    private MyGridViewAdapter myGridViewAdapterImages, myGridViewAdapterVideos;
    private EditText detection_Number, test_date, ys, sample_number, snwd, snsd, lx, tmd, qysd, qysd2, water_sample_description, drill_number, note_taker, tester;
    private MyEditText description;
    private Spinner pre_service_state, post_use_state;
    private LinearLayout testdateDateRow, preservicestateRow, postusestateRow;

    private CheckRecordEntity checkRecordEntity;
    private int projectId;
    private String projectCode;
    int requestCode;
    private int recordId;

    private EditText sampling_volume11, sampling_volume12, first_reading11, first_reading12, final_reading11, final_reading12, reagent_concentration11, reagent_concentration12, blank_value11, blank_value12, remarks11, instrument_number11;
    private EditText sampling_volume21, sampling_volume22, first_reading21, first_reading22, final_reading21, final_reading22, reagent_concentration21, reagent_concentration22, blank_value21, blank_value22, remarks21, instrument_number21;
    private EditText sampling_volume31, sampling_volume32, first_reading31, first_reading32, final_reading31, final_reading32, reagent_concentration31, reagent_concentration32, blank_value31, blank_value32, remarks31, instrument_number31;
    private EditText sampling_volume41, sampling_volume42, first_reading41, first_reading42, final_reading41, final_reading42, reagent_concentration41, reagent_concentration42, blank_value41, blank_value42, remarks41, instrument_number41;
    private EditText sampling_volume51, sampling_volume52, first_reading51, first_reading52, final_reading51, final_reading52, reagent_concentration51, reagent_concentration52, blank_value51, blank_value52, remarks51, instrument_number51;
    private EditText sampling_volume61, sampling_volume62, first_reading61, first_reading62, final_reading61, final_reading62, reagent_concentration61, reagent_concentration62, blank_value61, blank_value62, remarks61, instrument_number61;
    private EditText sampling_volume71, sampling_volume72, first_reading71, first_reading72, final_reading71, final_reading72, reagent_concentration71, reagent_concentration72, blank_value71, blank_value72, remarks71, instrument_number71;
    private EditText sampling_volume81, sampling_volume82, first_reading81, first_reading82, final_reading81, final_reading82, reagent_concentration81, reagent_concentration82, blank_value81, blank_value82, remarks81, instrument_number81;
    private EditText sampling_volume91, sampling_volume92, first_reading91, first_reading92, final_reading91, final_reading92, reagent_concentration91, reagent_concentration92, blank_value91, blank_value92, remarks91, instrument_number91;
    private EditText sampling_volume101, sampling_volume102, first_reading101, first_reading102, final_reading101, final_reading102, reagent_concentration101, reagent_concentration102, blank_value101, blank_value102, remarks101, instrument_number101;
    private EditText sampling_volume111, measured_value_of_solution_to_be_measured111, measured_value_of_solution_to_be_measured112, calibration_curve_intercept_a111, calibration_curve_intercept_b111, test_method111, blank_value111, instrument_number111;
    private EditText sampling_volume121, measured_value_of_solution_to_be_measured121, measured_value_of_solution_to_be_measured122, calibration_curve_intercept_a121, calibration_curve_intercept_b121, test_method121, blank_value121, instrument_number121;
    private EditText sampling_volume131, measured_value_of_solution_to_be_measured131, measured_value_of_solution_to_be_measured132, test_method131, mean_ion_content131, instrument_number131;
    private EditText sampling_volume141, measured_value_of_solution_to_be_measured141, measured_value_of_solution_to_be_measured142, calibration_curve_intercept_b141, test_method141, instrument_number141;
    private TextView blank_value131, calibration_curve_intercept_a131, calibration_curve_intercept_b131, calibration_curve_intercept_a141;
    private TextView calculation_coefficient11, calculation_coefficient21, calculation_coefficient31, calculation_coefficient41, calculation_coefficient51, calculation_coefficient61, calculation_coefficient71, calculation_coefficient81, calculation_coefficient91, calculation_coefficient101, calculation_coefficient111, calculation_coefficient121, calculation_coefficient131, calculation_coefficient141;
    private TextView consumption11, consumption12, consumption21, consumption22, consumption31, consumption32, consumption41, consumption42, consumption51, consumption52, consumption61, consumption62, consumption71, consumption72, consumption81, consumption82, consumption91, consumption92, consumption101, consumption102;
    private TextView ion_containing_sun_king11, ion_containing_sun_king12, ion_containing_sun_king21, ion_containing_sun_king22, ion_containing_sun_king31, ion_containing_sun_king32, ion_containing_sun_king41, ion_containing_sun_king42, ion_containing_sun_king51, ion_containing_sun_king52, ion_containing_sun_king61, ion_containing_sun_king62, ion_containing_sun_king71, ion_containing_sun_king72, ion_containing_sun_king81, ion_containing_sun_king82, ion_containing_sun_king91, ion_containing_sun_king92, ion_containing_sun_king101, ion_containing_sun_king102;
    private TextView mean_ion_content11, mean_ion_content21, mean_ion_content31, mean_ion_content41, mean_ion_content51, mean_ion_content61, mean_ion_content71, mean_ion_content81, mean_ion_content91, mean_ion_content101, mean_ion_content111, mean_ion_content121, mean_ion_content141;
    float qsxco2 = (float) 22;
    float hco3 = (float) 61.02;// HCO3相对分子质量
    float ci = (float) 35.45;// Cl
    float zyd = (float) 100.09;// CaCO3相对分子质量
    float ca = (float) 40.08;
    float mg = (float) 24.30;// Mg相对分子质量

    float so4 = (float) 96;
    float CO3 = (float) 30.01;
    float OH = (float) 17.01;
    private MultipartBody body;
    private MultipartBody.Builder builder;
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

}
