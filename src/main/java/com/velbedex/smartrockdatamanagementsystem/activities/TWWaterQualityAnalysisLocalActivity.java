package com.velbedex.smartrockdatamanagementsystem.activities;

import android.app.Activity;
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

/**
 * Screen for entering a water quality analysis check record. Intent extras are projectId (default
 * 0), projectCode, recordId (default -1, meaning a new record) and requestCode (default 0), which
 * is echoed back to the caller when an upload succeeds.
 */
public class TWWaterQualityAnalysisLocalActivity extends BasicActivity implements View.OnClickListener {

    private ImageView returnButton;
    private ImageView photographButton;
    private EditText sample_number, instrument_number21, sampling_volume21, reagent_concentration21, first_reading21,
            final_reading21, remarks21, blank_value21, sampling_volume22, reagent_concentration22,
            first_reading22, final_reading22, blank_value22, instrument_number41, sampling_volume41,
            reagent_concentration41, first_reading41, final_reading41, remarks41, blank_value41,
            sampling_volume42, reagent_concentration42, first_reading42, final_reading42, blank_value42,
            instrument_number51, sampling_volume51, reagent_concentration51, first_reading51, final_reading51,
            remarks51, blank_value51, sampling_volume52, reagent_concentration52,
            first_reading52, final_reading52, blank_value52, instrument_number61, sampling_volume61,
            reagent_concentration61, first_reading61, final_reading61, remarks61, blank_value61,
            sampling_volume62, reagent_concentration62, first_reading62, final_reading62, blank_value62,
            instrument_number71, sampling_volume71, reagent_concentration71, first_reading71,
            final_reading71, remarks71, blank_value71, sampling_volume72,
            reagent_concentration72, first_reading72, final_reading72, blank_value72, instrument_number81,
            sampling_volume81, reagent_concentration81, first_reading81, final_reading81,
            remarks81, blank_value81, sampling_volume82, reagent_concentration82, first_reading82,
            final_reading82, blank_value82, instrument_number91, sampling_volume91,
            reagent_concentration91, first_reading91, final_reading91, remarks91, blank_value91,
            sampling_volume92, reagent_concentration92, first_reading92, final_reading92, blank_value92,
            instrument_number111, test_method111, sampling_volume111, calibration_curve_intercept_a111, calibration_curve_intercept_b111,
            measured_value_of_solution_to_be_measured111, blank_value111, measured_value_of_solution_to_be_measured112,
            instrument_number131, test_method131, sampling_volume131, measured_value_of_solution_to_be_measured131, mean_ion_content131,
            measured_value_of_solution_to_be_measured132, instrument_number141, test_method141, sampling_volume141,
            calibration_curve_intercept_b141, measured_value_of_solution_to_be_measured141,
            measured_value_of_solution_to_be_measured142, ys, qysd, tmd, lx, hsl, jsl,
            qtl, snwd, drill_number, detection_Number, snsd, qysd2, water_sample_description, note_taker, tester, test_date;

    private TextView mean_ion_content111, calibration_curve_intercept_a131, calibration_curve_intercept_b131, blank_value131,
            calibration_curve_intercept_a141, consumption21, calculation_coefficient21, ion_containing_sun_king21, consumption22,
            ion_containing_sun_king22, consumption41, calculation_coefficient41, ion_containing_sun_king41,
            consumption42, ion_containing_sun_king42, consumption51, calculation_coefficient51,
            ion_containing_sun_king51, consumption52, ion_containing_sun_king52, consumption61,
            calculation_coefficient61, ion_containing_sun_king61, consumption62, ion_containing_sun_king62,
            consumption71, calculation_coefficient71, ion_containing_sun_king71, consumption72,
            ion_containing_sun_king72, consumption81, calculation_coefficient81, ion_containing_sun_king81, consumption82,
            ion_containing_sun_king82, consumption91, calculation_coefficient91, ion_containing_sun_king91,
            consumption92, ion_containing_sun_king92, calculation_coefficient111, mean_ion_content141,
            calculation_coefficient131, calculation_coefficient141, mean_ion_content21, mean_ion_content41,
            mean_ion_content51, mean_ion_content61, mean_ion_content71,
            mean_ion_content81, mean_ion_content91, zsxs;

    private MyEditText description;

    private Spinner post_use_state, pre_service_state;
    private LinearLayout testdateDateRow, postusestateRow, preservicestateRow;
    private Button temporary_button, save_button, record_button, button2, button3, button6;
    private DBCheckRecord dbCheckRecord;
    private CheckRecordEntity checkRecordEntity;

    private MyGridView videoGv, ivGv;
    private MyGridViewAdapter myGridViewAdapterVideos, myGridViewAdapterImages;

    private int recordId;
    int requestCode;
    private String projectCode;
    private int projectId;

    private ConstraintLayout head;
    private Context context;

    private MultipartBody.Builder builder;
    private MultipartBody body;

    float qsxco2 = 22.0f;
    float hco3 = 61.02f;
    float ci = 35.45f;
    float zyd = 100.09f;
    float ca = 40.08f;
    float mg = 24.3f;
    float so4 = 96.0f;
    float CO3 = 30.01f;
    float OH = 17.01f;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_twwater_quality_analysis_local);
        // Extras are read before initView() and the data branch below, because the branch depends
        // on recordId.
        projectId = getIntent().getIntExtra("projectId", 0);
        projectCode = getIntent().getStringExtra("projectCode");
        recordId = getIntent().getIntExtra("recordId", -1);
        requestCode = getIntent().getIntExtra("requestCode", 0);
        // The application context is kept for the Toasts in the handler, since it is not tied to
        // this activity and stays usable after finish().
        context = getApplicationContext();
        initView();
        // Created before the load branch and kept for the upload handler, which reads and rewrites
        // the local row.
        dbCheckRecord = new DBCheckRecord(helper);
        // The shared accessory holder is initialised before initGridView() builds both adapters on
        // it.
        Commons.accessory.init();
        // Any recordId other than -1 loads an existing record; otherwise the form gets starting
        // values.
        if (recordId != -1) {
            assignment(); //初始化数据
        } else {
            initValue(1);
        }
        initGridView();

        // The row calculations run only after the fields are filled, so the computed TextViews
        // reflect the loaded or initial values rather than an empty form.
        calculationrowZSXS();
        calculationrow21();
        calculationrow22();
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
        calculationrow111();
        calculationrow131();
        calculationrow141();

    }

    /**
     * The image grid (type 0) and the video grid (type 1) share the same Commons.accessory object,
     * so both show the same attachment set.
     */
    private void initGridView() {
        myGridViewAdapterImages = new MyGridViewAdapter(TWWaterQualityAnalysisLocalActivity.this, 0, Commons.accessory);
        ivGv.setAdapter(myGridViewAdapterImages);
        myGridViewAdapterVideos = new MyGridViewAdapter(TWWaterQualityAnalysisLocalActivity.this, 1, Commons.accessory);
        videoGv.setAdapter(myGridViewAdapterVideos);
    }

    /**
     * A Handler built without a Looper binds to the thread that creates the activity, so messages
     * are handled on that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle data = msg.getData();
            String val = data.getString("jsonString");
            System.out.println("get jsonString====>" + val);
            // Only message code 5 is acted on; any other code is just logged.
            if (msg.what == 5) {
                CheckRecordReturnResult checkRecordReturnResult = JSON.parseObject(val, CheckRecordReturnResult.class);
                // A non-null SUCCESS means the server accepted the record; otherwise the FAIL text
                // is shown and the screen stays open.
                if (checkRecordReturnResult.getSUCCESS() != null) {
                    CheckRecordEntity checkRecordEntity1 = checkRecordReturnResult.getSUCCESS();
                    // The server's appId is used to find the local row to update.
                    CheckRecordEntity checkRecordEntity2 = dbCheckRecord.getRecoedById(checkRecordEntity1.getAppId());
                    // The local id is set to appId, webId takes the server id, and isUpdate 1
                    // marks the row as uploaded.
                    checkRecordEntity2.setAppId(checkRecordEntity1.getAppId());
                    checkRecordEntity2.setId(checkRecordEntity1.getAppId());
                    checkRecordEntity2.setWebId(checkRecordEntity1.getId());
                    checkRecordEntity2.setIsUpdate(1);
                    dbCheckRecord.updateEntity(checkRecordEntity2);
                    Toast.makeText(context, "上传成功", Toast.LENGTH_SHORT).show();

                    // The result returns the original requestCode under "resultCode", so the
                    // caller can tell which request finished.
                    Intent intent = new Intent();
                    intent.putExtra("resultCode", requestCode);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    Toast.makeText(context, checkRecordReturnResult.getFAIL(), Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    /**
     * Both state spinners share this listener and are told apart by view id; selections from any
     * other view are ignored.
     */
    AdapterView.OnItemSelectedListener spinnerListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            switch (parent.getId()) {
                case R.id.post_use_state:
                    cleanAndCustom2(post_use_state, view, position, QYZMessage);
                    break;
                case R.id.pre_service_state:
                    cleanAndCustom2(pre_service_state, view, position, QYZMessage);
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
