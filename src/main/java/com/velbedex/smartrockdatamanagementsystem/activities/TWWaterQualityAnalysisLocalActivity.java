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
import com.velbedex.smartrockdatamanagementsystem.entity.DBAccessoryEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.TitrationEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.UnTitrationEntity;
import java.util.List;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import java.math.BigDecimal;
import java.util.Calendar;
import android.text.InputType;
import com.velbedex.smartrockdatamanagementsystem.interfaces.OnImputCompleteListener2;
import com.velbedex.smartrockdatamanagementsystem.utils.EditChangedListener2;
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
 * Screen for entering a water quality analysis check record. Intent extras are projectId (default
 * 0), projectCode, recordId (default -1, meaning a new record) and requestCode (default 0), which
 * is echoed back to the caller when an upload succeeds.
 *
 * Screen for a locally stored water quality analysis record. It fills its views from the saved
 * record chosen by recordId.
 *
 * Form screen whose views are all bound in initView. It implements View.OnClickListener so the
 * title bar icons, the date row and field, and the bottom buttons all report to this activity's
 * onClick. Field names carry a group suffix such as 21, 41 or 91, and a trailing 1 or 2 marks the
 * first or second repeat within that group. Views declared as TextView, such as consumption,
 * coefficient and mean, are shown rather than typed into.
 *
 * Titration sheet with two sample rows. Every listener recomputes in a fixed order: coefficient,
 * then ion content, then the shared mean, because each step reads the text the previous step
 * wrote.
 *
 * Works out chloride content by titration for two parallel rows, 41 and 42, plus their mean. Every
 * input change recomputes the chain coefficient, then ion content, then mean. Each step reads the
 * previous result back from its displayed text, so the two-decimal rounding carries into the next
 * step.
 *
 * Fills the derived TextViews of two rows from the EditText inputs and averages the two rows' ion
 * results into mean_ion_content51.
 *
 * Computes two rows, 61 and 62. Each row gets a consumption and an ion content, both rows share
 * one calculation coefficient, and the mean of the two ion contents is shown. Every result is
 * recomputed inside each input callback from the current text of the views.
 *
 * Titration screen that fills consumption, coefficient, ion content and mean ion content for rows
 * 71 and 72 while the user types.
 *
 * Activity with two titration rows, 81 and 82. Both rows share the reagent concentration, the
 * conversion factor, the coefficient label and the mean label. Each row has its own readings,
 * consumption and ion content.
 *
 * Screen for two parallel titration rows (91 and 92). Each edit recomputes that row's consumption,
 * the shared coefficient and the ion contents, and writes the results back into TextViews that
 * later steps read again.
 *
 * Local entry screen for water-quality analysis. Each of three rows recomputes its result field
 * whenever one of its watched inputs finishes an edit.
 */
// Water quality analysis form screen. Handles the form's clicks: filling the form from the last
// saved record, saving or uploading a record with its titration and accessory data, resetting
// the form, and opening the date picker. Further form fields and helpers of this class (such as
// recordId, requestCode, initValue and initGridView) are declared elsewhere in the class.
public class TWWaterQualityAnalysisLocalActivity extends BasicActivity implements View.OnClickListener {

    private ImageView returnButton;
    private ImageView photographButton;
    /**
     * Suffix digits name the titration group: 2, 4, 5, 6, 7, 8 and 9 map to list indexes 0 to 6. A
     * trailing 1 or 2 picks one value of a pair, for example first_reading21 → Cd1 and
     * first_reading22 → Cd2 of index 0. For reagent_concentration, 21 goes to Sjndmc and 22 to
     * Sjnd.
     */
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
            /*
             * Here both curve parameters and the blank are EditText. In the 131 block the curve parameters
             * and blank are TextView, and in the 141 block only parameter a is. Keep each declared type in
             * step with its cast in initView. A cast to EditText throws ClassCastException if the layout
             * holds a plain TextView under that id.
             *
             * Group 111, un-titration index 0. Intercepts, measured values and blank value are inputs.
             * Coefficient and mean are display-only.
             */
            //========================不计算消耗量===========
            instrument_number111, test_method111, sampling_volume111, calibration_curve_intercept_a111, calibration_curve_intercept_b111,
            measured_value_of_solution_to_be_measured111, blank_value111, measured_value_of_solution_to_be_measured112,
            /*
             * Unlike the other groups, the mean ion content here is an EditText, so it is entered rather
             * than only shown.
             */
            instrument_number131, test_method131, sampling_volume131, measured_value_of_solution_to_be_measured131, mean_ion_content131,
            measured_value_of_solution_to_be_measured132, instrument_number141, test_method141, sampling_volume141,
            calibration_curve_intercept_b141, measured_value_of_solution_to_be_measured141,
            measured_value_of_solution_to_be_measured142, ys, qysd, tmd, lx, hsl, jsl,
            /*
             * Record header inputs. qysd and qysd2 are the two depth values compared before every save,
             * and they are stored as Qysd and Qysdjs.
             */
            qtl, snwd, drill_number, detection_Number, snsd, qysd2, water_sample_description, note_taker, tester, test_date;

    /**
     * In this group both intercepts are TextViews and can only be displayed. In group 111 they are
     * editable.
     *
     * The blank value is display-only here, while in group 111 it is editable.
     *
     * Group 131, index 1. Here the intercepts, blank value and coefficient are display-only, while
     * mean_ion_content131 is an input.
     */
    private TextView mean_ion_content111, calibration_curve_intercept_a131, calibration_curve_intercept_b131, blank_value131,
            /*
             * In group 141 intercept a is display-only and intercept b is editable.
             *
             * Consumption and ion-content values are TextViews. The form shows them, and saving stores
             * their displayed text as it is.
             *
             * One calculation coefficient and one mean per group, where most other values come in pairs.
             *
             * Group 141, index 2, has no blank-value view, so its row's Kbz is never written from this
             * form.
             */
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
            /*
             * 折算系数
             *
             * Its text is read as the conversion factor each time a coefficient is recalculated.
             */
            // conversion factor
            mean_ion_content81, mean_ion_content91, zsxs;

    private MyEditText description;

    private Spinner post_use_state, pre_service_state;
    private LinearLayout testdateDateRow, postusestateRow, preservicestateRow;
    /**
     * button3 fills the form from the last stored record. button6 saves and clears the form for
     * another entry.
     */
    private Button temporary_button, save_button, record_button, button2, button3, button6;
    private DBCheckRecord dbCheckRecord;
    private CheckRecordEntity checkRecordEntity;

    private MyGridView videoGv, ivGv;
    private MyGridViewAdapter myGridViewAdapterVideos, myGridViewAdapterImages;

    /**
     * The record is looked up by this id when the form is filled, so it must be set first. The
     * default 0 is only a placeholder.
     */
    private int recordId;
    int requestCode;
    private String projectCode;
    private int projectId;

    private ConstraintLayout head;
    /**
     * Used for toasts, the network check and the HTTP call.
     */
    private Context context;

    /**
     * Rebuilt on every upload. They hold only the most recent request.
     */
    private MultipartBody.Builder builder;
    private MultipartBody body;

    float qsxco2 = 22.0f;
    /**
     * 碳酸氢根的摩尔质量
     *
     * Constant multiplier in the coefficient. Example: concentration 0.05, volume 100 and factor 1
     * give 0.05 * 61.02 * 1000 / 100 * 1 = 30.51.
     */
    float hco3 = 61.02f;
    /**
     * 氯离子的摩尔质量
     *
     * With the concentration in mol/L and both volumes in ml, multiplying by this and by 1000
     * gives the result in mg/L.
     */
    float ci = 35.45f;
    /**
     * 碳酸钙的摩尔质量
     */
    float zyd = 100.09f;
    /**
     * Ca2+的摩尔质量
     *
     * ca enters every coefficient computation below as a fixed float factor.
     */
    float ca = 40.08f;
    /**
     * Mg2+的摩尔质量
     *
     * Used by the coefficient formulas in calculationrow71 and calculationrow72.
     */
    float mg = 24.3f;
    /**
     * SO4 2-的摩尔质量
     *
     * Multiplier in the coefficient formula. Changing it scales every coefficient and ion content
     * in proportion.
     */
    float so4 = 96.0f;
    /**
     * CO3 2-的摩尔质量
     */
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
                    CheckRecordEntity checkRecordEntity2 = dbCheckRecord.getRecoedById(checkRecordEntity1.getAppId().intValue());
                    // The local id is set to appId, webId takes the server id, and isUpdate 1
                    // marks the row as uploaded.
                    checkRecordEntity2.setAppId(checkRecordEntity1.getAppId());
                    checkRecordEntity2.setId(checkRecordEntity1.getAppId().intValue());
                    checkRecordEntity2.setWebId(checkRecordEntity1.getId());
                    checkRecordEntity2.setIsUpdate(1);
                    checkRecordEntity2.setFiles(null); // the row and its rows of readings only: its photos stay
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

    private void assignment() {
        checkRecordEntity = new CheckRecordEntity();
        // This entity only carries recordId into the lookup below. It is then replaced by the
        // object the database returns.
        checkRecordEntity.setId(recordId);
        //查询记录数据
        checkRecordEntity = dbCheckRecord.getRecoedById(checkRecordEntity.getId());
        assignment(checkRecordEntity);
        assignmentFiles();
    }

    /**
     * Fills the form from a check record. TWWaterQualityAnalysisActivity uses it for the record under check.
     */
    protected void assignment(CheckRecordEntity checkRecordEntity) {
        this.checkRecordEntity = checkRecordEntity;
        // Every view below is filled from the looked-up record, so that record must be non-null
        // from here on.
        initValue(1);
        detection_Number.setText(checkRecordEntity.getCheckCode());
        sample_number.setText(checkRecordEntity.getSybh());
        water_sample_description.setText(checkRecordEntity.getSyms());
        tester.setText(checkRecordEntity.getSyr());
        note_taker.setText(checkRecordEntity.getJlrName());
        test_date.setText(checkRecordEntity.getSyrq());
        drill_number.setText(checkRecordEntity.getPoint());
        qysd.setText(checkRecordEntity.getQysd());
        qysd2.setText(checkRecordEntity.getQysdjs());
        snwd.setText(checkRecordEntity.getSnwd());
        snsd.setText(checkRecordEntity.getSnsd());
        ys.setText(checkRecordEntity.getYs());
        lx.setText(checkRecordEntity.getLx());
        tmd.setText(checkRecordEntity.getTmd());
        qtl.setText(checkRecordEntity.getQtl());
        jsl.setText(checkRecordEntity.getJsl());
        hsl.setText(checkRecordEntity.getHsl());
        zsxs.setText(checkRecordEntity.getZsxs());
        description.setText(checkRecordEntity.getJgfx());

        //需要计算消耗量，共7组
        List<TitrationEntity> titrations = checkRecordEntity.getTitrations();
        // The titration views are filled only when there are exactly 7 groups. A null list, or any
        // other size, leaves all of them as they were.
        if (titrations != null && titrations.size() == 7) {
            // The position in the list decides which block of views gets the values. Index 0 maps
            // to the 2x views, then 4x, 5x, 6x, 7x, 8x and 9x, so group 3 is never used.
            // Reordering or dropping an entry shifts every later group into the wrong block.
            for (int m = 0; m < titrations.size(); m++) {
                TitrationEntity entity = titrations.get(m);
                if (m == 0) {
                    // Getters ending in 1 feed the views ending in 1, and getters ending in 2 feed
                    // the views ending in 2, one per parallel measurement. Reagent name,
                    // concentration, coefficient, mean and instrument number are shared by both.
                    sampling_volume21.setText(entity.getQytj1());
                    sampling_volume22.setText(entity.getQytj2());
                    reagent_concentration21.setText(entity.getSjndmc());
                    reagent_concentration22.setText(entity.getSjnd());
                    first_reading21.setText(entity.getCd1());
                    final_reading21.setText(entity.getZd1());
                    blank_value21.setText(entity.getKbz1());
                    first_reading22.setText(entity.getCd2());
                    final_reading22.setText(entity.getZd2());
                    blank_value22.setText(entity.getKbz2());
                    // Consumption, coefficient, ion contents and mean are restored as stored
                    // strings. This method does not recompute them from the readings.
                    consumption21.setText(entity.getXhl1());
                    consumption22.setText(entity.getXhl2());
                    calculation_coefficient21.setText(entity.getJsxs());
                    ion_containing_sun_king21.setText(entity.getLzhl1());
                    ion_containing_sun_king22.setText(entity.getLzhl2());
                    mean_ion_content21.setText(entity.getPjlzhl());
                    remarks21.setText(entity.getSyyj1());
                    instrument_number21.setText(entity.getYqbh());
                } else if (m == 1) {
                    sampling_volume41.setText(entity.getQytj1());
                    sampling_volume42.setText(entity.getQytj2());
                    reagent_concentration41.setText(entity.getSjndmc());
                    reagent_concentration42.setText(entity.getSjnd());
                    first_reading41.setText(entity.getCd1());
                    final_reading41.setText(entity.getZd1());
                    blank_value41.setText(entity.getKbz1());
                    first_reading42.setText(entity.getCd2());
                    final_reading42.setText(entity.getZd2());
                    blank_value42.setText(entity.getKbz2());
                    consumption41.setText(entity.getXhl1());
                    consumption42.setText(entity.getXhl2());
                    calculation_coefficient41.setText(entity.getJsxs());
                    ion_containing_sun_king41.setText(entity.getLzhl1());
                    ion_containing_sun_king42.setText(entity.getLzhl2());
                    mean_ion_content41.setText(entity.getPjlzhl());
                    remarks41.setText(entity.getSyyj1());
                    instrument_number41.setText(entity.getYqbh());
                } else if (m == 2) {
                    sampling_volume51.setText(entity.getQytj1());
                    sampling_volume52.setText(entity.getQytj2());
                    reagent_concentration51.setText(entity.getSjndmc());
                    reagent_concentration52.setText(entity.getSjnd());
                    first_reading51.setText(entity.getCd1());
                    final_reading51.setText(entity.getZd1());
                    blank_value51.setText(entity.getKbz1());
                    first_reading52.setText(entity.getCd2());
                    final_reading52.setText(entity.getZd2());
                    blank_value52.setText(entity.getKbz2());
                    consumption51.setText(entity.getXhl1());
                    consumption52.setText(entity.getXhl2());
                    calculation_coefficient51.setText(entity.getJsxs());
                    ion_containing_sun_king51.setText(entity.getLzhl1());
                    ion_containing_sun_king52.setText(entity.getLzhl2());
                    mean_ion_content51.setText(entity.getPjlzhl());
                    remarks51.setText(entity.getSyyj1());
                    instrument_number51.setText(entity.getYqbh());
                } else if (m == 3) {
                    sampling_volume61.setText(entity.getQytj1());
                    sampling_volume62.setText(entity.getQytj2());
                    reagent_concentration61.setText(entity.getSjndmc());
                    reagent_concentration62.setText(entity.getSjnd());
                    first_reading61.setText(entity.getCd1());
                    final_reading61.setText(entity.getZd1());
                    blank_value61.setText(entity.getKbz1());
                    first_reading62.setText(entity.getCd2());
                    final_reading62.setText(entity.getZd2());
                    blank_value62.setText(entity.getKbz2());
                    consumption61.setText(entity.getXhl1());
                    consumption62.setText(entity.getXhl2());
                    calculation_coefficient61.setText(entity.getJsxs());
                    ion_containing_sun_king61.setText(entity.getLzhl1());
                    ion_containing_sun_king62.setText(entity.getLzhl2());
                    mean_ion_content61.setText(entity.getPjlzhl());
                    remarks61.setText(entity.getSyyj1());
                    instrument_number61.setText(entity.getYqbh());
                } else if (m == 4) {
                    sampling_volume71.setText(entity.getQytj1());
                    sampling_volume72.setText(entity.getQytj2());
                    reagent_concentration71.setText(entity.getSjndmc());
                    reagent_concentration72.setText(entity.getSjnd());
                    first_reading71.setText(entity.getCd1());
                    final_reading71.setText(entity.getZd1());
                    blank_value71.setText(entity.getKbz1());
                    first_reading72.setText(entity.getCd2());
                    final_reading72.setText(entity.getZd2());
                    blank_value72.setText(entity.getKbz2());
                    consumption71.setText(entity.getXhl1());
                    consumption72.setText(entity.getXhl2());
                    calculation_coefficient71.setText(entity.getJsxs());
                    ion_containing_sun_king71.setText(entity.getLzhl1());
                    ion_containing_sun_king72.setText(entity.getLzhl2());
                    mean_ion_content71.setText(entity.getPjlzhl());
                    remarks71.setText(entity.getSyyj1());
                    instrument_number71.setText(entity.getYqbh());
                } else if (m == 5) {
                    sampling_volume81.setText(entity.getQytj1());
                    sampling_volume82.setText(entity.getQytj2());
                    reagent_concentration81.setText(entity.getSjndmc());
                    reagent_concentration82.setText(entity.getSjnd());
                    first_reading81.setText(entity.getCd1());
                    final_reading81.setText(entity.getZd1());
                    blank_value81.setText(entity.getKbz1());
                    first_reading82.setText(entity.getCd2());
                    final_reading82.setText(entity.getZd2());
                    blank_value82.setText(entity.getKbz2());
                    consumption81.setText(entity.getXhl1());
                    consumption82.setText(entity.getXhl2());
                    calculation_coefficient81.setText(entity.getJsxs());
                    ion_containing_sun_king81.setText(entity.getLzhl1());
                    ion_containing_sun_king82.setText(entity.getLzhl2());
                    mean_ion_content81.setText(entity.getPjlzhl());
                    remarks81.setText(entity.getSyyj1());
                    instrument_number81.setText(entity.getYqbh());
                } else if (m == 6) {
                    sampling_volume91.setText(entity.getQytj1());
                    sampling_volume92.setText(entity.getQytj2());
                    reagent_concentration91.setText(entity.getSjndmc());
                    reagent_concentration92.setText(entity.getSjnd());
                    first_reading91.setText(entity.getCd1());
                    final_reading91.setText(entity.getZd1());
                    blank_value91.setText(entity.getKbz1());
                    first_reading92.setText(entity.getCd2());
                    final_reading92.setText(entity.getZd2());
                    blank_value92.setText(entity.getKbz2());
                    consumption91.setText(entity.getXhl1());
                    consumption92.setText(entity.getXhl2());
                    calculation_coefficient91.setText(entity.getJsxs());
                    ion_containing_sun_king91.setText(entity.getLzhl1());
                    ion_containing_sun_king92.setText(entity.getLzhl2());
                    mean_ion_content91.setText(entity.getPjlzhl());
                    remarks91.setText(entity.getSyyj1());
                    instrument_number91.setText(entity.getYqbh());
                }
            }
        }

        //不需要计算消耗量，共3组
        List<UnTitrationEntity> unTitrations = checkRecordEntity.getUnTitrations();
        // The non-titration views are filled only when there are exactly 3 groups. A null list, or
        // any other size, leaves them untouched.
        if (unTitrations != null && unTitrations.size() == 3) {
            // Index 0 maps to the 111 views, 1 to the 131 views and 2 to the 141 views, so the
            // list order must match.
            for (int i = 0; i < unTitrations.size(); i++) {
                UnTitrationEntity entity = unTitrations.get(i);
                if (i == 0) {
                    sampling_volume111.setText(entity.getQytj());
                    calibration_curve_intercept_a111.setText(entity.getJzqxjja());
                    // Intercept b is read from getJzqxjjb1 in all three groups.
                    calibration_curve_intercept_b111.setText(entity.getJzqxjjb1());
                    measured_value_of_solution_to_be_measured111.setText(entity.getDcrycz1());
                    measured_value_of_solution_to_be_measured112.setText(entity.getDcrycz2());
                    blank_value111.setText(entity.getKbz());
                    calculation_coefficient111.setText(entity.getJsgs());
                    mean_ion_content111.setText(entity.getPjlzhl());
                    test_method111.setText(entity.getSyyj());
                    instrument_number111.setText(entity.getYqbh());
                } else if (i == 1) {
                    sampling_volume131.setText(entity.getQytj());
                    calibration_curve_intercept_a131.setText(entity.getJzqxjja());
                    calibration_curve_intercept_b131.setText(entity.getJzqxjjb1());
                    measured_value_of_solution_to_be_measured131.setText(entity.getDcrycz1());
                    measured_value_of_solution_to_be_measured132.setText(entity.getDcrycz2());
                    blank_value131.setText(entity.getKbz());
                    calculation_coefficient131.setText(entity.getJsgs());
                    mean_ion_content131.setText(entity.getPjlzhl());
                    test_method131.setText(entity.getSyyj());
                    instrument_number131.setText(entity.getYqbh());
                } else if (i == 2) {
                    sampling_volume141.setText(entity.getQytj());
                    calibration_curve_intercept_a141.setText(entity.getJzqxjja());
                    calibration_curve_intercept_b141.setText(entity.getJzqxjjb1());
                    measured_value_of_solution_to_be_measured141.setText(entity.getDcrycz1());
                    measured_value_of_solution_to_be_measured142.setText(entity.getDcrycz2());
                    // Group 141 has no blank value view, so getKbz() is not read for this group.
                    calculation_coefficient141.setText(entity.getJsgs());
                    mean_ion_content141.setText(entity.getPjlzhl());
                    test_method141.setText(entity.getSyyj());
                    instrument_number141.setText(entity.getYqbh());
                }
            }
        }
    }

    private void assignmentFiles() {
        //初始化附件信息
        List<DBAccessoryEntity> images = dbAccessory.getAccessoryByIdAndType(recordId, Commons.Test_TYPE[5], Commons.ACCESSORY_TYPE[0]);
        if (images != null && images.size() > 0) {
            // This appends to the shared Commons.accessory lists without clearing them. Entries
            // already there stay, and running this again for the same record adds its attachments
            // a second time.
            Commons.accessory.getImages().addAll(images);
        }
        // Commons.ACCESSORY_TYPE[1] selects the second attachment kind. Its results are added to
        // the videos list.
        List<DBAccessoryEntity> voices = dbAccessory.getAccessoryByIdAndType(recordId, Commons.Test_TYPE[5], Commons.ACCESSORY_TYPE[1]);
        if (voices != null && voices.size() > 0) {
            Commons.accessory.getVideos().addAll(voices);
        }
    }

    // 初始化组件
    private void initView() {
        // Must run after the layout is set as content view, since every lookup below reads from
        // it. A lookup for an id absent from the layout gives null, and the next call on that view
        // throws.
        head = findViewById(R.id.bolck_titlebar);
        TextView titleTextView = (TextView) head.findViewById(R.id.titleView);
        titleTextView.setText("土腐分析");
        // The right title icon is shown with the photo image. Both it and the left icon send their
        // clicks to this activity's onClick.
        Drawable rightIcon = this.getResources().getDrawable(R.mipmap.icon_photo);
        photographButton = (ImageView) head.findViewById(R.id.title_right_button);
        photographButton.setVisibility(View.VISIBLE);
        photographButton.setImageDrawable(rightIcon);
        photographButton.setOnClickListener(this);
        ImageView leftIcon = (ImageView) head.findViewById(R.id.title_left_button);
        leftIcon.setOnClickListener(this);

        detection_Number=(EditText) findViewById(R.id.detection_Number); //检测编号
        sample_number=(EditText) findViewById(R.id.sample_number); //水样编号
        water_sample_description=(EditText) findViewById(R.id.water_sample_description);//水样描述

        tester=(EditText) findViewById(R.id.tester);//测试人员
        note_taker=(EditText) findViewById(R.id.note_taker);//记录人
        // The recorder field shows text but takes no focus or cursor, so the keyboard never opens
        // on it and the user cannot type into it.
        note_taker.setCursorVisible(false);
        note_taker.setFocusable(false);
        note_taker.setFocusableInTouchMode(false);

        // Both the row and the field itself are click targets, so a tap anywhere on the date line
        // reaches onClick. The field is made unfocusable so the first tap fires the click instead
        // of only moving focus.
        testdateDateRow=(LinearLayout) findViewById(R.id.testdateDateRow);//测试日期
        testdateDateRow.setOnClickListener(this);
        test_date=(EditText) findViewById(R.id.test_date);
        test_date.setOnClickListener(this);
        test_date.setCursorVisible(false);
        test_date.setFocusable(false);
        test_date.setFocusableInTouchMode(false);
        Calendar ca= Calendar.getInstance();
        int year=ca.get(Calendar.YEAR);//获取年份
        // Calendar.MONTH counts from 0, hence the +1 below. No zero padding is applied, so the
        // fifth of March is written with "-3-5" after the year.
        int month=ca.get(Calendar.MONTH);//获取月份
        int day=ca.get(Calendar.DATE);//获取日
        test_date.setText(year+"-"+(month+1)+"-"+day);

        snsd=(EditText) findViewById(R.id.snsd); //水面深度
        snwd=(EditText) findViewById(R.id.snwd); //水底深度

        ys=(EditText) findViewById(R.id.ys);//泉眼数量
        lx=(EditText) findViewById(R.id.lx);//流向
        tmd=(EditText) findViewById(R.id.tmd);//透明度

        description=(MyEditText)findViewById(R.id.description);//备注

        qysd=(EditText) findViewById(R.id.qysd);//取样深度

        qysd2=(EditText) findViewById(R.id.qysd2);//取样深度

        // Keeps at most two decimals in the sampling depth and mirrors that value plus 0.2 into
        // qysd2. Every change to qysd overwrites qysd2, including anything typed there by hand.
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
                // 得到输入框中的字符串
                int posDot = temp.indexOf(".");
                // 找到小数点的位置
                // 如果小数点后面的位数超过2位，则需要进行处理
                if (posDot >= 0 && temp.length() - posDot - 1 > 2) {
                    // 删除小数点后2位以后的字符
                    s.delete(posDot + 3, posDot + 3 + 1);
                }
                // Reads the field rather than temp, so after a deletion above it parses the
                // trimmed text.
                if(qysd.getText().toString().length() > 0){
                    float num;
                    try {
                        num = Float.parseFloat(qysd.getText().toString());
                    } catch (NumberFormatException e) {
                        return;
                    }
                    // new BigDecimal(float) keeps the exact binary value. Rounding HALF_UP to two
                    // places here, and again after the addition, is what turns a sum like 1.5f +
                    // 0.2f, slightly above 1.7 in binary, back into 1.7.
                    BigDecimal b = new BigDecimal(num);
                    float original = b.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                    // There is a fixed 0.2 offset between the two sampling depth fields. For
                    // example, qysd "1.5" gives qysd2 "1.7", and "2.35" gives "2.55".
                    float endDepth = 0.2f+original;//范围设置
                    BigDecimal b2 = new BigDecimal(endDepth);
                    float twoDecimal = b2.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();

                    // Setting qysd2 fires its own watcher. For ordinary depths the rounded value
                    // has at most two decimals, so that watcher deletes nothing.
                    qysd2.setText(String.valueOf(twoDecimal));
                }else {
                    // An emptied depth clears the mirrored field too, so the two are blank
                    // together.
                    qysd2.setText("");
                }
            }
        });

        qysd2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same two-decimal trim as qysd, but with no mirroring. The posDot <= 0 test also
                // skips text that starts with the dot, so ".123" stays as typed here. Only qysd,
                // which tests posDot >= 0, trims that case.
                String temp = s.toString();
                // 得到输入框中的字符串
                int posDot = temp.indexOf(".");
                // 找到小数点的位置
                if (posDot<=0) return; //如果没有小数点，则不需要管它了
                // 如果小数点后面的位数超过2位，则需要进行处理
                if (temp.length() - posDot - 1 > 2) {
                    // 删除小数点后2位以后的字符
                    s.delete(posDot + 3, posDot + 3 + 1);
                }
            }
        });

        // Water surface depth and bottom depth use the same two-decimal trim as qysd2, including
        // the skip for a leading dot.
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
                // 得到输入框中的字符串
                int posDot = temp.indexOf(".");
                // 找到小数点的位置
                if (posDot<=0) return; //如果没有小数点，则不需要管它了
                // 如果小数点后面的位数超过2位，则需要进行处理
                if (temp.length() - posDot - 1 > 2) {
                    // 删除小数点后2位以后的字符
                    s.delete(posDot + 3, posDot + 3 + 1);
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
                // 得到输入框中的字符串
                int posDot = temp.indexOf(".");
                // 找到小数点的位置
                if (posDot<=0) return; //如果没有小数点，则不需要管它了
                // 如果小数点后面的位数超过2位，则需要进行处理
                if (temp.length() - posDot - 1 > 2) {
                    // 删除小数点后2位以后的字符
                    s.delete(posDot + 3, posDot + 3 + 1);
                }
            }
        });

        preservicestateRow=(LinearLayout) findViewById(R.id.preservicestateRow);//维修前状态
        pre_service_state=(Spinner) findViewById(R.id.pre_service_state);
        // One listener receives selections from both spinners. The parent argument of its callback
        // identifies which spinner fired.
        pre_service_state.setOnItemSelectedListener(spinnerListener);
        postusestateRow=(LinearLayout) findViewById(R.id.postusestateRow);//维修后状态
        post_use_state=(Spinner) findViewById(R.id.post_use_state);
        post_use_state.setOnItemSelectedListener(spinnerListener);

        drill_number=(EditText) findViewById(R.id.drill_number);//钻孔编号

        // findViewById on the same id returns the same view as before, so the watchers already
        // added to qysd and qysd2 stay attached.
        qysd=(EditText) findViewById(R.id.qysd);//取样深度
        qysd2=(EditText) findViewById(R.id.qysd2);

        qtl=(EditText) findViewById(R.id.qtl);//取土量
        jsl=(EditText) findViewById(R.id.jsl);//加水量
        hsl=(EditText) findViewById(R.id.hsl);//混水量
        zsxs=(TextView) findViewById(R.id.zsxs);//视重转化系数

        sampling_volume21=(EditText) findViewById(R.id.sampling_volume21);//取样体积1
        sampling_volume22=(EditText) findViewById(R.id.sampling_volume22);//取样体积2
        reagent_concentration21=(EditText) findViewById(R.id.reagent_concentration21);//试剂浓度1
        reagent_concentration22=(EditText) findViewById(R.id.reagent_concentration22);//试剂浓度2
        first_reading21=(EditText) findViewById(R.id.first_reading21);//初读数1
        final_reading21=(EditText) findViewById(R.id.final_reading21);//终读数1
        blank_value21=(EditText) findViewById(R.id.blank_value21);//空白值1
        first_reading22=(EditText) findViewById(R.id.first_reading22);//初读数2
        final_reading22=(EditText) findViewById(R.id.final_reading22);//终读数2
        blank_value22=(EditText) findViewById(R.id.blank_value22);//空白值2
        consumption21=(TextView) findViewById(R.id.consumption21);//消耗量1
        consumption22=(TextView) findViewById(R.id.consumption22);//消耗量2
        calculation_coefficient21=(TextView) findViewById(R.id.calculation_coefficient21);//换算系数
        ion_containing_sun_king21=(TextView) findViewById(R.id.ion_containing_sun_king21);
        ion_containing_sun_king22=(TextView) findViewById(R.id.ion_containing_sun_king22);
        mean_ion_content21=(TextView) findViewById(R.id.mean_ion_content21);//平均离子含量

        remarks21=(EditText) findViewById(R.id.remarks21);//备注
        instrument_number21=(EditText) findViewById(R.id.instrument_number21);//仪器编号

        sampling_volume41=(EditText) findViewById(R.id.sampling_volume41);//取样体积1
        sampling_volume42=(EditText) findViewById(R.id.sampling_volume42);//取样体积2
        reagent_concentration41=(EditText) findViewById(R.id.reagent_concentration41);//试剂浓度1
        reagent_concentration42=(EditText) findViewById(R.id.reagent_concentration42);//试剂浓度2
        first_reading41=(EditText) findViewById(R.id.first_reading41);//初读数1
        final_reading41=(EditText) findViewById(R.id.final_reading41);//终读数1
        blank_value41=(EditText) findViewById(R.id.blank_value41);//空白值1
        first_reading42=(EditText) findViewById(R.id.first_reading42);//初读数2
        final_reading42=(EditText) findViewById(R.id.final_reading42);//终读数2
        blank_value42=(EditText) findViewById(R.id.blank_value42);//空白值2
        consumption41=(TextView) findViewById(R.id.consumption41);//消耗量1
        consumption42=(TextView) findViewById(R.id.consumption42);//消耗量2
        calculation_coefficient41=(TextView) findViewById(R.id.calculation_coefficient41);//换算系数
        ion_containing_sun_king41=(TextView) findViewById(R.id.ion_containing_sun_king41);
        ion_containing_sun_king42=(TextView) findViewById(R.id.ion_containing_sun_king42);
        mean_ion_content41=(TextView) findViewById(R.id.mean_ion_content41);//平均离子含量

        remarks41=(EditText) findViewById(R.id.remarks41);//备注
        instrument_number41=(EditText) findViewById(R.id.instrument_number41);//仪器编号

        sampling_volume51=(EditText) findViewById(R.id.sampling_volume51);//取样体积1
        sampling_volume52=(EditText) findViewById(R.id.sampling_volume52);//取样体积2
        reagent_concentration51=(EditText) findViewById(R.id.reagent_concentration51);//试剂浓度1
        reagent_concentration52=(EditText) findViewById(R.id.reagent_concentration52);//试剂浓度2
        first_reading51=(EditText) findViewById(R.id.first_reading51);//初读数1
        final_reading51=(EditText) findViewById(R.id.final_reading51);//终读数1
        blank_value51=(EditText) findViewById(R.id.blank_value51);//空白值1
        first_reading52=(EditText) findViewById(R.id.first_reading52);//初读数2
        final_reading52=(EditText) findViewById(R.id.final_reading52);//终读数2
        blank_value52=(EditText) findViewById(R.id.blank_value52);//空白值2
        consumption51=(TextView) findViewById(R.id.consumption51);//消耗量1
        consumption52=(TextView) findViewById(R.id.consumption52);//消耗量2
        calculation_coefficient51=(TextView) findViewById(R.id.calculation_coefficient51);//换算系数
        ion_containing_sun_king51=(TextView) findViewById(R.id.ion_containing_sun_king51);
        ion_containing_sun_king52=(TextView) findViewById(R.id.ion_containing_sun_king52);
        mean_ion_content51=(TextView) findViewById(R.id.mean_ion_content51);//平均离子含量

        remarks51=(EditText) findViewById(R.id.remarks51);//备注
        instrument_number51=(EditText) findViewById(R.id.instrument_number51);//仪器编号

        sampling_volume61=(EditText) findViewById(R.id.sampling_volume61);//取样体积1
        sampling_volume62=(EditText) findViewById(R.id.sampling_volume62);//取样体积2
        reagent_concentration61=(EditText) findViewById(R.id.reagent_concentration61);//试剂浓度1
        reagent_concentration62=(EditText) findViewById(R.id.reagent_concentration62);//试剂浓度2
        first_reading61=(EditText) findViewById(R.id.first_reading61);//初读数1
        final_reading61=(EditText) findViewById(R.id.final_reading61);//终读数1
        blank_value61=(EditText) findViewById(R.id.blank_value61);//空白值1
        first_reading62=(EditText) findViewById(R.id.first_reading62);//初读数2
        final_reading62=(EditText) findViewById(R.id.final_reading62);//终读数2
        blank_value62=(EditText) findViewById(R.id.blank_value62);//空白值2
        consumption61=(TextView) findViewById(R.id.consumption61);//消耗量1
        consumption62=(TextView) findViewById(R.id.consumption62);//消耗量2
        calculation_coefficient61=(TextView) findViewById(R.id.calculation_coefficient61);//换算系数
        ion_containing_sun_king61=(TextView) findViewById(R.id.ion_containing_sun_king61);
        ion_containing_sun_king62=(TextView) findViewById(R.id.ion_containing_sun_king62);
        mean_ion_content61=(TextView) findViewById(R.id.mean_ion_content61);//平均离子含量

        remarks61=(EditText) findViewById(R.id.remarks61);//备注
        instrument_number61=(EditText) findViewById(R.id.instrument_number61);//仪器编号

        sampling_volume71=(EditText) findViewById(R.id.sampling_volume71);//取样体积1
        sampling_volume72=(EditText) findViewById(R.id.sampling_volume72);//取样体积2
        reagent_concentration71=(EditText) findViewById(R.id.reagent_concentration71);//试剂浓度1
        reagent_concentration72=(EditText) findViewById(R.id.reagent_concentration72);//试剂浓度2
        first_reading71=(EditText) findViewById(R.id.first_reading71);//初读数1
        final_reading71=(EditText) findViewById(R.id.final_reading71);//终读数1
        blank_value71=(EditText) findViewById(R.id.blank_value71);//空白值1
        first_reading72=(EditText) findViewById(R.id.first_reading72);//初读数2
        final_reading72=(EditText) findViewById(R.id.final_reading72);//终读数2
        blank_value72=(EditText) findViewById(R.id.blank_value72);//空白值2
        consumption71=(TextView) findViewById(R.id.consumption71);//消耗量1
        consumption72=(TextView) findViewById(R.id.consumption72);//消耗量2
        calculation_coefficient71=(TextView) findViewById(R.id.calculation_coefficient71);//换算系数
        ion_containing_sun_king71=(TextView) findViewById(R.id.ion_containing_sun_king71);
        ion_containing_sun_king72=(TextView) findViewById(R.id.ion_containing_sun_king72);
        mean_ion_content71=(TextView) findViewById(R.id.mean_ion_content71);//平均离子含量

        remarks71=(EditText) findViewById(R.id.remarks71);//备注
        instrument_number71=(EditText) findViewById(R.id.instrument_number71);//仪器编号

        sampling_volume81=(EditText) findViewById(R.id.sampling_volume81);//取样体积1
        sampling_volume82=(EditText) findViewById(R.id.sampling_volume82);//取样体积2
        reagent_concentration81=(EditText) findViewById(R.id.reagent_concentration81);//试剂浓度1
        reagent_concentration82=(EditText) findViewById(R.id.reagent_concentration82);//试剂浓度2
        first_reading81=(EditText) findViewById(R.id.first_reading81);//初读数1
        final_reading81=(EditText) findViewById(R.id.final_reading81);//终读数1
        blank_value81=(EditText) findViewById(R.id.blank_value81);//空白值1
        first_reading82=(EditText) findViewById(R.id.first_reading82);//初读数2
        final_reading82=(EditText) findViewById(R.id.final_reading82);//终读数2
        blank_value82=(EditText) findViewById(R.id.blank_value82);//空白值2
        consumption81=(TextView) findViewById(R.id.consumption81);//消耗量1
        consumption82=(TextView) findViewById(R.id.consumption82);//消耗量2
        calculation_coefficient81=(TextView) findViewById(R.id.calculation_coefficient81);//换算系数
        ion_containing_sun_king81=(TextView) findViewById(R.id.ion_containing_sun_king81);
        ion_containing_sun_king82=(TextView) findViewById(R.id.ion_containing_sun_king82);
        mean_ion_content81=(TextView) findViewById(R.id.mean_ion_content81);//平均离子含量

        remarks81=(EditText) findViewById(R.id.remarks81);//备注
        instrument_number81=(EditText) findViewById(R.id.instrument_number81);//仪器编号

        sampling_volume91=(EditText) findViewById(R.id.sampling_volume91);//取样体积1
        sampling_volume92=(EditText) findViewById(R.id.sampling_volume92);//取样体积2
        reagent_concentration91=(EditText) findViewById(R.id.reagent_concentration91);//试剂浓度1
        reagent_concentration92=(EditText) findViewById(R.id.reagent_concentration92);//试剂浓度2
        first_reading91=(EditText) findViewById(R.id.first_reading91);//初读数1
        final_reading91=(EditText) findViewById(R.id.final_reading91);//终读数1
        blank_value91=(EditText) findViewById(R.id.blank_value91);//空白值1
        first_reading92=(EditText) findViewById(R.id.first_reading92);//初读数2
        final_reading92=(EditText) findViewById(R.id.final_reading92);//终读数2
        blank_value92=(EditText) findViewById(R.id.blank_value92);//空白值2
        consumption91=(TextView) findViewById(R.id.consumption91);//消耗量1
        consumption92=(TextView) findViewById(R.id.consumption92);//消耗量2
        calculation_coefficient91=(TextView) findViewById(R.id.calculation_coefficient91);//换算系数
        ion_containing_sun_king91=(TextView) findViewById(R.id.ion_containing_sun_king91);
        ion_containing_sun_king92=(TextView) findViewById(R.id.ion_containing_sun_king92);
        mean_ion_content91=(TextView) findViewById(R.id.mean_ion_content91);//平均离子含量

        remarks91=(EditText) findViewById(R.id.remarks91);//备注
        instrument_number91=(EditText) findViewById(R.id.instrument_number91);//仪器编号

        sampling_volume111=(EditText) findViewById(R.id.sampling_volume111);//取样体积1
        calibration_curve_intercept_a111=(EditText) findViewById(R.id.calibration_curve_intercept_a111);//标准曲线截距a
        calibration_curve_intercept_b111=(EditText) findViewById(R.id.calibration_curve_intercept_b111);//标准曲线截距b
        measured_value_of_solution_to_be_measured111=(EditText) findViewById(R.id.measured_value_of_solution_to_be_measured111);//试样透光度值
        measured_value_of_solution_to_be_measured112=(EditText) findViewById(R.id.measured_value_of_solution_to_be_measured112);//待测液浓度
        blank_value111=(EditText) findViewById(R.id.blank_value111);//空白值
        calculation_coefficient111=(TextView) findViewById(R.id.calculation_coefficient111);//换算系数
        mean_ion_content111=(TextView) findViewById(R.id.mean_ion_content111);//平均离子含量
        test_method111=(EditText) findViewById(R.id.test_method111);//检测方法
        instrument_number111=(EditText) findViewById(R.id.instrument_number111);//仪器编号

        sampling_volume131=(EditText) findViewById(R.id.sampling_volume131);//取样体积1
        calibration_curve_intercept_a131=(TextView) findViewById(R.id.calibration_curve_intercept_a131);//标准曲线截距a
        calibration_curve_intercept_b131=(TextView) findViewById(R.id.calibration_curve_intercept_b131);//标准曲线截距b
        measured_value_of_solution_to_be_measured131=(EditText) findViewById(R.id.measured_value_of_solution_to_be_measured131);//消耗KMnO4体积
        measured_value_of_solution_to_be_measured132=(EditText) findViewById(R.id.measured_value_of_solution_to_be_measured132);//待测液浓度
        blank_value131=(TextView) findViewById(R.id.blank_value131);//空白值
        calculation_coefficient131=(TextView) findViewById(R.id.calculation_coefficient131);//换算系数
        mean_ion_content131=(EditText) findViewById(R.id.mean_ion_content131);//氧化还原电位值
        test_method131=(EditText) findViewById(R.id.test_method131);//检测方法
        instrument_number131=(EditText) findViewById(R.id.instrument_number131);//仪器编号

        sampling_volume141=(EditText) findViewById(R.id.sampling_volume141);//取样体积1
        calibration_curve_intercept_a141=(TextView) findViewById(R.id.calibration_curve_intercept_a141);//标准曲线截距a
        calibration_curve_intercept_b141=(EditText) findViewById(R.id.calibration_curve_intercept_b141);//标准曲线截距b  水PH
        measured_value_of_solution_to_be_measured141=(EditText) findViewById(R.id.measured_value_of_solution_to_be_measured141);//待测液浓度 电导率
        measured_value_of_solution_to_be_measured142=(EditText) findViewById(R.id.measured_value_of_solution_to_be_measured142);//待测液浓度  总盐度
        calculation_coefficient141=(TextView) findViewById(R.id.calculation_coefficient141);//换算系数
        mean_ion_content141=(TextView) findViewById(R.id.mean_ion_content141);//平均离子含量
        test_method141=(EditText) findViewById(R.id.test_method141);//检测方法
        instrument_number141=(EditText) findViewById(R.id.instrument_number141);//仪器编号


        description=(MyEditText)findViewById(R.id.description);//备注

        ivGv = (MyGridView) findViewById(R.id.iv_gv);//照片
        videoGv = (MyGridView) findViewById(R.id.video_gv);//视频

        ivGv = (MyGridView) findViewById(R.id.iv_gv);//照片
        videoGv = (MyGridView) findViewById(R.id.video_gv);//视频

        // Tapping a thumbnail opens ImageAndVideoFullscreen for that entry. Request code 309 is
        // shared with the video grid, so the code alone cannot tell which grid started the screen.
        ivGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid's adapter must hold DBAccessoryEntity items at every position, or this
                // cast throws.
                DBAccessoryEntity entity = (DBAccessoryEntity) parent.getItemAtPosition(position);
                Intent intent = new Intent(TWWaterQualityAnalysisLocalActivity.this, ImageAndVideoFullscreen.class);
                intent.putExtra("path", entity.getStorePath());
                intent.putExtra("thumbnailpath", entity.getThumbnailPath());
                intent.putExtra("type", entity.getType());
                intent.putExtra("isSave", entity.getIsSave());
                startActivityForResult(intent, 309);

            }
        });

        // Same as the photo grid, except no thumbnailpath extra is sent.
        videoGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DBAccessoryEntity entity = (DBAccessoryEntity) parent.getItemAtPosition(position);
                Intent intent = new Intent(TWWaterQualityAnalysisLocalActivity.this, ImageAndVideoFullscreen.class);
                intent.putExtra("path", entity.getStorePath());
                intent.putExtra("type", entity.getType());
                intent.putExtra("isSave", entity.getIsSave());
                startActivityForResult(intent, 309);
            }
        });

        // These buttons, like the title icons, report to this activity's onClick.
        button3=(Button) findViewById(R.id.button3);//拍照
        button3.setOnClickListener(this);
        button6=(Button) findViewById(R.id.button6);//录像
        button6.setOnClickListener(this);
        save_button=(Button) findViewById(R.id.save_button);
        save_button.setOnClickListener(this);
        record_button=(Button) findViewById(R.id.record_button);
        record_button.setOnClickListener(this);
        temporary_button=(Button) findViewById(R.id.temporary_button);
        temporary_button.setOnClickListener(this);
    }

    /**
     * Sets qtl, jsl and hsl to decimal-number input and attaches one shared listener to all three.
     * After an edit to any of them, zsxs and every result below are recomputed.
     */
    private void calculationrowZSXS() {
        qtl.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        jsl.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        hsl.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        EditChangedListener2 textChange = new EditChangedListener2();
        qtl.addTextChangedListener(textChange);
        // The callback is set after qtl's registration but before jsl and hsl. All three fields
        // share this one callback.
        textChange.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                // Prefix a leading "0" to ".x", otherwise keep at most two decimals
                String text = s.toString();
                // s is whichever of the three fields was edited. For example, ".5" becomes "0.5"
                // and "1.234" becomes "1.23". Only one trailing character is removed per call.
                int pointIndex = text.indexOf(".");
                int maxLength = 3;
                if (pointIndex == 0) {
                    s.insert(0, "0");
                } else if (pointIndex > 0 && text.substring(pointIndex, text.length()).length() > maxLength) {
                    s.delete(text.length() - 1, text.length());
                }
                float qtlValue = isDouble(qtl.getText().toString());
                float jslValue = isDouble(jsl.getText().toString());
                double hslValue = isDouble(hsl.getText().toString());
                // cf = (1 + hsl/100) * jsl / qtl. For example, hsl 5, jsl 20 and qtl 10 give 1.05
                // * 20 / 10 = 2.1, shown as "2.100". If qtl is zero, the double division gives
                // Infinity or NaN, and that is what String.format prints.
                double cf = (hslValue * 0.01 + 1.0) * jslValue / qtlValue;
                // An exact zero is shown as "0" rather than "0.000".
                if (cf == 0.0) {
                    zsxs.setText("0");
                } else {
                    zsxs.setText(String.format("%.3f", cf));
                }

                // The factor is read back from the displayed text, so the calculations below use
                // cf rounded to three decimals. zsxs must therefore be set first.
                float conversionFactorValue = isDouble(zsxs.getText().toString());

                float sampling_volume21Value = isDouble(sampling_volume21.getText().toString());
                // Result = concentration * molar mass * 1000 / sampling volume * factor. For
                // example, 0.05 * 61.02 * 1000 / 25 * 1 = 122.04. The same shape repeats for each
                // ion below, each with its own molar mass field. A zero sampling volume gives a
                // non-finite float.
                float hco3Value = isDouble(reagent_concentration22.getText().toString()) *
                        hco3 * 1000 / sampling_volume21Value * conversionFactorValue;
                calculation_coefficient21.setText(String.format("%.2f", hco3Value));

                float sampling_volume41Value = isDouble(sampling_volume41.getText().toString());
                float clValue = isDouble(reagent_concentration42.getText().toString()) *
                        ci * 1000 / sampling_volume41Value * conversionFactorValue;
                calculation_coefficient41.setText(String.format("%.2f", clValue));

                float sampling_volume51Value = isDouble(sampling_volume51.getText().toString());
                float caco3Value = isDouble(reagent_concentration52.getText().toString()) *
                        zyd * 1000 / sampling_volume51Value * conversionFactorValue;
                calculation_coefficient51.setText(String.format("%.2f", caco3Value));

                float sampling_volume61Value = isDouble(sampling_volume61.getText().toString());
                float caValue = isDouble(reagent_concentration62.getText().toString()) *
                        ca * 1000 / sampling_volume61Value * conversionFactorValue;
                calculation_coefficient61.setText(String.format("%.2f", caValue));

                float sampling_volume71Value = isDouble(sampling_volume71.getText().toString());
                float mgValue = isDouble(reagent_concentration72.getText().toString()) *
                        mg * 1000 / sampling_volume71Value * conversionFactorValue;
                calculation_coefficient71.setText(String.format("%.2f", mgValue));
                mg();

                float sampling_volume81Value = isDouble(sampling_volume81.getText().toString());
                float so4Value = isDouble(reagent_concentration82.getText().toString()) *
                        so4 * 1000 / sampling_volume81Value * conversionFactorValue;
                calculation_coefficient81.setText(String.format("%.2f", so4Value));

                float sampling_volume91Value = isDouble(sampling_volume91.getText().toString());
                float co3Value = isDouble(reagent_concentration92.getText().toString()) *
                        CO3 * 1000 / sampling_volume91Value * conversionFactorValue;
                calculation_coefficient91.setText(String.format("%.2f", co3Value));

                float samplingVolumeValue = isDouble(sampling_volume111.getText().toString());
                float calibrationCurveInterceptAValue = isDouble(calibration_curve_intercept_a111.getText().toString());
                float calibrationCurveInterceptBValue = isDouble(calibration_curve_intercept_b111.getText().toString());
                float measuredValue1 = isDouble(measured_value_of_solution_to_be_measured111.getText().toString());
                float measuredValue2 = isDouble(measured_value_of_solution_to_be_measured112.getText().toString());
                float blankValue = isDouble(blank_value111.getText().toString());
                // Average both measurements when both are given, else use whichever one is given
                if (measured_value_of_solution_to_be_measured111 != null && measured_value_of_solution_to_be_measured111.getText().toString().length() > 0
                        && measured_value_of_solution_to_be_measured112 != null && measured_value_of_solution_to_be_measured112.getText().toString().length() > 0) {
                    // The average is kept in measuredValue2, because that is the value the formula
                    // reads.
                    measuredValue2 = (measuredValue1 + measuredValue2) / 2;
                } else {
                    if (measured_value_of_solution_to_be_measured111 == null || measured_value_of_solution_to_be_measured111.getText().toString().length() <= 0) {
                        // This only changes the result when both fields are empty. In that case
                        // measuredValue2 is set to this 0 on the next step.
                        measuredValue1 = 0;
                    }
                    if (measured_value_of_solution_to_be_measured112 == null || measured_value_of_solution_to_be_measured112.getText().toString().length() <= 0) {
                        measuredValue2 = measuredValue1;
                    }
                }
                // Result = (measured - blank - a) * factor * 105 / (b * sampling volume). For
                // example, measured 0.5, blank 0.1, a 0, factor 1, b 0.02 and volume 50 give 0.4 *
                // 105 / 1 = 42.00.
                float meanIonContentValue = (measuredValue2 - blankValue - calibrationCurveInterceptAValue)
                        * conversionFactorValue * 105 / (calibrationCurveInterceptBValue * samplingVolumeValue);

                mean_ion_content111.setText(String.format("%.2f", meanIonContentValue));

                // This must run after zsxs has been updated, since calculationFive reads the
                // factor from zsxs.
                calculationFive();
            }

        });
        jsl.addTextChangedListener(textChange);
        hsl.addTextChangedListener(textChange);

    }

    /**
     * Fills mean_ion_content141 from the 141/142 measurements. It uses the factor currently shown
     * in zsxs.
     */
    private void calculationFive() {
        float samplingVolumeValue = isDouble(sampling_volume141.getText().toString());
        float calibrationCurveInterceptBValue = isDouble(calibration_curve_intercept_b141.getText().toString());
        float measured_value_of_solution_to_be_measuredValue141 = isDouble(measured_value_of_solution_to_be_measured141.getText().toString());
        float measured_value_of_solution_to_be_measuredValue142 = isDouble(measured_value_of_solution_to_be_measured142.getText().toString());
        // The second measurement takes precedence over the first
        float HClCacluPrameter = 0;
        // If both measurement fields are empty, the parameter stays 0.
        if (measured_value_of_solution_to_be_measured142 != null && measured_value_of_solution_to_be_measured142.getText().toString().length() > 0) {
            HClCacluPrameter = measured_value_of_solution_to_be_measuredValue142;
        } else if (measured_value_of_solution_to_be_measured141 != null && measured_value_of_solution_to_be_measured141.getText().toString().length() > 0) {
            HClCacluPrameter = (measured_value_of_solution_to_be_measured141 != null && measured_value_of_solution_to_be_measured141.getText().toString().length() > 0) ?
                    measured_value_of_solution_to_be_measuredValue141 : 0;
        }
        float conversionFactorValue = isDouble(zsxs.getText().toString());
        // The difference is rounded half-up to two decimals before scaling. new BigDecimal(float)
        // uses the float's exact binary value, so the rounding follows that value. For example,
        // (10.5 - 0.25) * 100 / 50 * 1 = 20.5.
        float mean_ion_contentValue =
                new BigDecimal((HClCacluPrameter - calibrationCurveInterceptBValue)).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue() *
                        100 / samplingVolumeValue * conversionFactorValue;
        mean_ion_content141.setText(String.format("%.2f", mean_ion_contentValue));
    }

    /**
     * Wires the input listeners that recalculate the first sample row.
     */
    private void calculationrow21(){
        sampling_volume21.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        reagent_concentration22.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // coefficient = concentration * hco3 * 1000 / sampling volume * conversion factor
        EditChangedListener2 sampling_volume21_listener = new EditChangedListener2();
        sampling_volume21.addTextChangedListener(sampling_volume21_listener);
        sampling_volume21_listener.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                String number = s.toString();
                int index = number.indexOf(".");
                // num keeps the dot, so a length over 3 means more than two decimals, and one
                // trailing character is deleted: "12.345" becomes "12.34". Each callback deletes
                // only one character.
                if (index > 0) {
                    String num = number.substring(number.indexOf("."), number.length());
                    int length = num.length();
                    if (length > 3) {

                        s.delete(number.length() - 1, number.length());
                    }
                } else if (index == 0) {

                    // A leading dot gets a zero in front so the text parses as a number: ".5"
                    // becomes "0.5".
                    s.insert(0, "0");
                }
                // This is read after the trimming above, so the trimmed or zero-prefixed text is
                // what gets used.
                float value = isDouble(sampling_volume21.getText().toString());
                float value1 = isDouble(reagent_concentration22.getText().toString());
                float conversion_factor21 = isDouble(zsxs.getText().toString());
                // This is float division, so a zero volume gives Infinity or NaN instead of an
                // exception, and that text is what gets displayed.
                float math = (value1 * hco3 * 1000) / value * conversion_factor21;
                calculation_coefficient21.setText(String.format("%.2f",math));

                float value2 = isDouble(consumption21.getText().toString());
                // The coefficient is read back from its label, so the ion content uses the
                // two-decimal value shown, not math itself.
                float value3 = isDouble(calculation_coefficient21.getText().toString());
                float math1 = value2 * value3;
                ion_containing_sun_king21.setText(String.format("%.2f",math1));

                float avg_one = isDouble(ion_containing_sun_king21.getText().toString());
                float avg_two = isDouble(ion_containing_sun_king22.getText().toString());
                // The sum is always halved, even when the other row's result is 0. For example,
                // 61.02 and 0 give 30.51.
                float math2 = (avg_one + avg_two) / 2;
                mean_ion_content21.setText(String.format("%.2f",math2));

                // Only this listener fills an empty mean_ion_content91 with "0". The other
                // listeners leave it untouched.
                if (mean_ion_content91.getText() == null || mean_ion_content91.getText().toString().length() <= 0){

                    mean_ion_content91.setText("0");
                }
            }
        });

        EditChangedListener2 reagent_concentration22_listener = new EditChangedListener2();
        reagent_concentration22.addTextChangedListener(reagent_concentration22_listener);
        reagent_concentration22_listener.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                String number = s.toString();

                int index = number.indexOf(".");

                if (index > 0) {
                    String num = number.substring(number.indexOf("."), number.length());

                    int length = num.length();
                    // Concentration allows four decimals. The length includes the dot, so more
                    // than five characters triggers the delete.
                    if (length > 5) {

                        s.delete(number.length() - 1, number.length());
                    }

                } else if (index == 0) {

                    s.insert(0, "0");
                }
                // This repeats the sampling volume calculation so that editing either input leaves
                // the coefficient and the row results in agreement.
                float value = isDouble(sampling_volume21.getText().toString());
                float value1 = isDouble(reagent_concentration22.getText().toString());
                float conversion_factor21 = isDouble(zsxs.getText().toString());
                float math = (value1 * hco3 * 1000) / value * conversion_factor21;
                calculation_coefficient21.setText(String.format("%.2f",math));

                float value2 = isDouble(consumption21.getText().toString());
                float value3 = isDouble(calculation_coefficient21.getText().toString());
                float math1 = value2 * value3;
                ion_containing_sun_king21.setText(String.format("%.2f",math1));

                float avg_one = isDouble(ion_containing_sun_king21.getText().toString());
                float avg_two = isDouble(ion_containing_sun_king22.getText().toString());
                float math2 = (avg_one + avg_two) / 2;
                mean_ion_content21.setText(String.format("%.2f",math2));
            }
        });

        first_reading21.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        final_reading21.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        blank_value21.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // consumption = final reading - first reading - blank value
        EditChangedListener2 first_reading21_listener = new EditChangedListener2();
        first_reading21.addTextChangedListener(first_reading21_listener);
        first_reading21_listener.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                String number = s.toString();

                int index = number.indexOf(".");

                if (index > 0) {
                    String num = number.substring(number.indexOf("."), number.length());

                    int length = num.length();
                    if (length > 3) {

                        s.delete(number.length() - 1, number.length());
                    }

                } else if (index == 0) {

                    s.insert(0, "0");
                }
                float value = isDouble(first_reading21.getText().toString());
                float value1 = isDouble(final_reading21.getText().toString());
                float value2 = isDouble(blank_value21.getText().toString());

                // There is no clamping. A final reading below the first reading plus the blank
                // gives a negative consumption: 10.00 - 12.50 - 0.10 = -2.60.
                float math = (value1 - value - value2);
                consumption21.setText(String.format("%.2f",math));

                // The value is read back from the label so the ion content matches the two-decimal
                // consumption shown.
                float value3 = isDouble(consumption21.getText().toString());
                float value4 = isDouble(calculation_coefficient21.getText().toString());
                float math1 = value3 * value4;
                ion_containing_sun_king21.setText(String.format("%.2f",math1));

                float avg_one = isDouble(ion_containing_sun_king21.getText().toString());
                float avg_two = isDouble(ion_containing_sun_king22.getText().toString());
                float math2 = (avg_one + avg_two) / 2;
                mean_ion_content21.setText(String.format("%.2f",math2));
            }
        });
        // One listener serves all three reading fields, so editing any of them recomputes
        // consumption, ion content and the mean.
        final_reading21.addTextChangedListener(first_reading21_listener);
        blank_value21.addTextChangedListener(first_reading21_listener);
    }

    /**
     * Wires the input listeners that recalculate the second sample row.
     */
    private void calculationrow22(){
        sampling_volume22.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        reagent_concentration22.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // coefficient = concentration * hco3 * 1000 / sampling volume * conversion factor
        EditChangedListener2 sampling_volume22_listener = new EditChangedListener2();
        sampling_volume22.addTextChangedListener(sampling_volume22_listener);
        sampling_volume22_listener.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                String number = s.toString();
                int index = number.indexOf(".");
                if (index > 0) {
                    String num = number.substring(number.indexOf("."), number.length());
                    int length = num.length();
                    if (length > 3) {

                        s.delete(number.length() - 1, number.length());
                    }
                }else if (index == 0){

                    s.insert(0,"0");
                }
                float value1 = isDouble(reagent_concentration22.getText().toString());
                float conversion_factor21 = isDouble(zsxs.getText().toString());
                float math = (value1 * hco3 * 1000) / isDouble(sampling_volume21.getText().toString()) * conversion_factor21;
                calculation_coefficient21.setText(String.format("%.2f",math));

                float value2 = isDouble(consumption22.getText().toString());
                float value3 =  isDouble(calculation_coefficient21.getText().toString());
                float math1 = value2 * value3;
                ion_containing_sun_king22.setText(String.format("%.2f",math1));

                float avg_one = isDouble(ion_containing_sun_king21.getText().toString());
                float avg_two = isDouble(ion_containing_sun_king22.getText().toString());
                float math2 = (avg_one + avg_two) / 2;
                mean_ion_content21.setText(String.format("%.2f",math2));
            }
        });

        EditChangedListener2 reagent_concentration22_listener = new EditChangedListener2();
        // reagent_concentration22 already has the row-1 listener. This second one means every edit
        // updates both rows' ion contents and the mean.
        reagent_concentration22.addTextChangedListener(reagent_concentration22_listener);
        reagent_concentration22_listener.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                String number = s.toString();

                int index = number.indexOf(".");

                if (index > 0) {
                    String num = number.substring(number.indexOf("."), number.length());

                    int length = num.length();
                    if (length > 5) {

                        s.delete(number.length() - 1, number.length());
                    }

                } else if (index == 0) {

                    s.insert(0, "0");
                }
                float value1 = isDouble(reagent_concentration22.getText().toString());
                float conversion_factor21 = isDouble(zsxs.getText().toString());
                float math = (value1 * hco3 * 1000) / isDouble(sampling_volume21.getText().toString()) * conversion_factor21;
                calculation_coefficient21.setText(String.format("%.2f",math));

                float value2 = isDouble(consumption22.getText().toString());
                float value3 =  isDouble(calculation_coefficient21.getText().toString());
                float math1 = value2 * value3;
                ion_containing_sun_king22.setText(String.format("%.2f",math1));

                float avg_one = isDouble(ion_containing_sun_king21.getText().toString());
                float avg_two = isDouble(ion_containing_sun_king22.getText().toString());
                float math2 = (avg_one + avg_two) / 2;
                mean_ion_content21.setText(String.format("%.2f",math2));
            }
        });

        first_reading22.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        final_reading22.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        blank_value22.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // consumption = final reading - first reading - blank value
        EditChangedListener2 first_reading22_listener = new EditChangedListener2();
        first_reading22.addTextChangedListener(first_reading22_listener);
        first_reading22_listener.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                String number = s.toString();

                int index = number.indexOf(".");

                if (index > 0) {
                    String num = number.substring(number.indexOf("."), number.length());

                    int length = num.length();
                    if (length > 3) {

                        s.delete(number.length() - 1, number.length());
                    }

                } else if (index == 0) {

                    s.insert(0, "0");
                }
                float value = isDouble(first_reading22.getText().toString());
                float value1 = isDouble(final_reading22.getText().toString());
                float value2 = isDouble(blank_value22.getText().toString());

                float math = (value1 - value - value2);
                // Row 2 writes only its own consumption and ion content, but it refreshes the mean
                // that row 1 also writes.
                consumption22.setText(String.format("%.2f",math));

                float value3 = isDouble(consumption22.getText().toString());
                float value4 = isDouble(calculation_coefficient21.getText().toString());
                float math1 = value3 * value4;
                ion_containing_sun_king22.setText(String.format("%.2f",math1));

                float avg_one = isDouble(ion_containing_sun_king21.getText().toString());
                float avg_two = isDouble(ion_containing_sun_king22.getText().toString());
                float math2 = (avg_one + avg_two) / 2;
                mean_ion_content21.setText(String.format("%.2f",math2));
            }
        });
        final_reading22.addTextChangedListener(first_reading22_listener);
        blank_value22.addTextChangedListener(first_reading22_listener);
    }

//氯离子的摩尔质量（g/mol）

    private void calculationrow41() {

        // Decimal number input without the signed flag, so a minus sign cannot be typed into these
        // fields.
        sampling_volume41.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // This concentration field is shared by both rows, and both calculation methods attach
        // their own watcher to it. One edit therefore recomputes row 41 and row 42.
        reagent_concentration42.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        /***
         * 采样体积(ml)
         */
        final EditChangedListener2 sampling_volume_Watcher = new EditChangedListener2();
        sampling_volume41.addTextChangedListener(sampling_volume_Watcher);
        sampling_volume_Watcher.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                String str = s.toString();
                int a = str.indexOf(".");
                // A value of -1 means there is no dot and nothing is trimmed. A value of 0 means a
                // leading dot, which gets a zero prepended, so ".5" becomes "0.5".
                if (a <= 0) {
                    //以.开头时在开头插入一个0
                    if (a == 0) {
                        s.insert(0, "0");
                    }
                } else {//小数点后超过两位时抹掉最后一位
                    String str1 = str.substring(str.indexOf("."), str.length());

                    // str1 includes the dot, so a length over 3 means more than two decimals. For
                    // example, "12.345" gives ".345", and the last digit is dropped to leave
                    // "12.34". Only one character is removed per call.
                    if (str1.length() > 3) {
                        s.delete(str.length() - 1, str.length());
                    }
                }

                float Float_sampling_volume41 = isDouble(sampling_volume41.getText().toString());
                float Float_reagent_concentration42 =isDouble(reagent_concentration42.getText().toString());
                float Float_zsxs=isDouble(zsxs.getText().toString());
                // Example with zsxs 1: 0.0141 × 35.45 × 1000 / 50 = 9.9969, shown as "10.00". A
                // zero sampling volume makes this float quotient infinite or NaN, and that is what
                // gets formatted.
                float coefficient41 = (Float_reagent_concentration42 * ci * 1000 / Float_sampling_volume41) * Float_zsxs;
                // String.format uses the default locale, so in some locales the text read back
                // below has a comma as its decimal separator.
                calculation_coefficient41.setText(String.format("%.2f", coefficient41));

                float Float_consumption41 = isDouble(consumption41.getText().toString());
                // This reads the rounded text, not coefficient41, so it must come after the
                // coefficient is set.
                float Float_calculation_coefficient41 = isDouble(calculation_coefficient41.getText().toString());
                // Example: consumption 11.75 × coefficient 10.00 = 117.50.
                float ionContent41 = Float_consumption41 * Float_calculation_coefficient41;
                ion_containing_sun_king41.setText(String.format("%.2f", ionContent41));

                float Float_ion_containing_sun_king41 =isDouble(ion_containing_sun_king41.getText().toString());
                float Float_ion_containing_sun_king42=isDouble(ion_containing_sun_king42.getText().toString());
                // The other row's ion content comes from its current display, so the mean moves
                // whenever either row recomputes. Example: (117.50 + 118.20) / 2 = 117.85.
                float meanIonContent41 = (Float_ion_containing_sun_king41 + Float_ion_containing_sun_king42) / 2;
                mean_ion_content41.setText(String.format("%.2f", meanIonContent41));
            }
        });

        /***
         *试剂浓度(mol/L)
         */
        final EditChangedListener2 reagent_concentration_Watcher = new EditChangedListener2();
        reagent_concentration42.addTextChangedListener(reagent_concentration_Watcher);
        reagent_concentration_Watcher.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                String str = s.toString();
                int a = str.indexOf(".");
                if (a <= 0) {
                    //以.开头时在开头插入一个0
                    if (a == 0) {
                        s.insert(0, "0");
                    }
                } else {//小数点后超过四位时抹掉最后一位
                    String str1 = str.substring(str.indexOf("."), str.length());

                    // A length over 5 means more than four decimals, which is finer than the two
                    // allowed for volumes. For example, "0.01411" is cut to "0.0141".
                    if (str1.length() > 5) {
                        s.delete(str.length() - 1, str.length());
                    }
                }

                float Float_sampling_volume41 = isDouble(sampling_volume41.getText().toString());
                float Float_reagent_concentration42 =isDouble(reagent_concentration42.getText().toString());
                float Float_zsxs=isDouble(zsxs.getText().toString());
                float coefficient41 = (Float_reagent_concentration42 * ci * 1000 / Float_sampling_volume41) * Float_zsxs;
                calculation_coefficient41.setText(String.format("%.2f", coefficient41));

                float Float_consumption41 = isDouble(consumption41.getText().toString());
                float Float_calculation_coefficient41 = isDouble(calculation_coefficient41.getText().toString());
                float ionContent41 = Float_consumption41 * Float_calculation_coefficient41;
                ion_containing_sun_king41.setText(String.format("%.2f", ionContent41));

                float Float_ion_containing_sun_king41 =isDouble(ion_containing_sun_king41.getText().toString());
                float Float_ion_containing_sun_king42=isDouble(ion_containing_sun_king42.getText().toString());
                float meanIonContent41 = (Float_ion_containing_sun_king41 + Float_ion_containing_sun_king42) / 2;
                mean_ion_content41.setText(String.format("%.2f", meanIonContent41));
            }
        });
        /***
         * 滴定起始读数(ml)
         */
        final EditChangedListener2 first_reading_Watcher = new EditChangedListener2();

        // These three readings share the two-decimal input rule, and all feed the consumption
        // value.
        first_reading41.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        final_reading41.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        blank_value41.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        // One watcher serves the start, end and blank fields. s is whichever of them changed, and
        // consumption is then rebuilt from all three.
        first_reading41.addTextChangedListener(first_reading_Watcher);
        first_reading_Watcher.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                String str = s.toString();
                int a = str.indexOf(".");
                if (a <= 0) {
                    //以.开头时在开头插入一个0
                    if (a == 0) {
                        s.insert(0, "0");
                    }
                } else {//小数点后超过两位时抹掉最后一位
                    String str1 = str.substring(str.indexOf("."), str.length());

                    if (str1.length() > 3) {
                        s.delete(str.length() - 1, str.length());
                    }
                }

                float Float_first_reading41 =isDouble( first_reading41.getText().toString());
                float Float_final_reading41 =isDouble(final_reading41.getText().toString());
                float Float_blank_value41 =isDouble(blank_value41.getText().toString());
                // Example: 12.35 − 0.50 − 0.10 = 11.75. Nothing here keeps the result from going
                // negative when the blank or start reading exceeds the end reading. A negative
                // value is shown and used as is.
                float consumptionValue41=Float_final_reading41-Float_first_reading41-Float_blank_value41;
                consumption41.setText(String.format("%.2f", consumptionValue41));

                // The value is read back from the rounded text, so this must run after
                // consumption41 is set.
                float Float_consumption41 = isDouble(consumption41.getText().toString());
                float Float_calculation_coefficient41 = isDouble(calculation_coefficient41.getText().toString());
                float ionContent41 = Float_consumption41 * Float_calculation_coefficient41;
                ion_containing_sun_king41.setText(String.format("%.2f", ionContent41));


                float Float_ion_containing_sun_king41 =isDouble(ion_containing_sun_king41.getText().toString());
                float Float_ion_containing_sun_king42=isDouble(ion_containing_sun_king42.getText().toString());
                float meanIonContent41 = (Float_ion_containing_sun_king41 + Float_ion_containing_sun_king42) / 2;
                mean_ion_content41.setText(String.format("%.2f", meanIonContent41));

            }
        });


        /***
         * 滴定结束后读数(ml)
         */
        final_reading41.addTextChangedListener(first_reading_Watcher);

        /***
         * 空白值的滴定值(ml)
         */
        blank_value41.addTextChangedListener(first_reading_Watcher);


    }

        /**
         * Row 42 mirrors row 41, but its ion content is computed from calculation_coefficient41,
         * so both rows share one coefficient. Its steps also end by updating the shared mean.
         */
        private void calculationrow42 () {

            sampling_volume42.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            reagent_concentration42.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

            /***
             * 采样体积(ml)
             */
            final EditChangedListener2 sampling_volume_Watcher = new EditChangedListener2();
            // The decimal trimming here applies to sampling_volume42 as typed.
            sampling_volume42.addTextChangedListener(sampling_volume_Watcher);
            sampling_volume_Watcher.setOnImputCompleteListener(new OnImputCompleteListener2() {
                @Override
                public void onImputComplete(Editable s) {
                    String str = s.toString();
                    int a = str.indexOf(".");
                    if (a <= 0) {
                        //以.开头时在开头插入一个0
                        if (a == 0) {
                            s.insert(0, "0");
                        }
                    } else {//小数点后超过两位时抹掉最后一位
                        String str1 = str.substring(str.indexOf("."), str.length());

                        if (str1.length() > 3) {
                            s.delete(str.length() - 1, str.length());
                        }
                    }


                    float Float_reagent_concentration42 =isDouble(reagent_concentration42.getText().toString());
                    float Float_zsxs=isDouble(zsxs.getText().toString());
                    float Float_sampling_volume41 = isDouble(sampling_volume41.getText().toString());
                    float coefficient41 = (Float_reagent_concentration42 * ci * 1000 / Float_sampling_volume41) * Float_zsxs;
                    calculation_coefficient41.setText(String.format("%.2f", coefficient41));

                    float Float_consumption42 = isDouble(consumption42.getText().toString());
                    float Float_calculation_coefficient41 = isDouble(calculation_coefficient41.getText().toString());
                    float ionContent42 = Float_consumption42 * Float_calculation_coefficient41;
                    ion_containing_sun_king42.setText(String.format("%.2f", ionContent42));

                    float Float_ion_containing_sun_king41 =isDouble(ion_containing_sun_king41.getText().toString());
                    float Float_ion_containing_sun_king42=isDouble(ion_containing_sun_king42.getText().toString());
                    float meanIonContent41 = (Float_ion_containing_sun_king41 + Float_ion_containing_sun_king42) / 2;
                    mean_ion_content41.setText(String.format("%.2f", meanIonContent41));

                }
            });

            /***
             *试剂浓度(mol/L)
             */
            final EditChangedListener2 reagent_concentration_Watcher = new EditChangedListener2();
            // This is the second watcher on the shared concentration field. Its callback updates
            // row 42's ion content, while the watcher from calculationrow41 updates row 41.
            reagent_concentration42.addTextChangedListener(reagent_concentration_Watcher);
            reagent_concentration_Watcher.setOnImputCompleteListener(new OnImputCompleteListener2() {
                @Override
                public void onImputComplete(Editable s) {
                    String str = s.toString();
                    int a = str.indexOf(".");
                    if (a <= 0) {
                        //以.开头时在开头插入一个0
                        if (a == 0) {
                            s.insert(0, "0");
                        }
                    } else {//小数点后超过四位时抹掉最后一位
                        String str1 = str.substring(str.indexOf("."), str.length());

                        // The same four-decimal limit applies as in row 41, so both watchers trim
                        // the same field to the same rule.
                        if (str1.length() > 5) {
                            s.delete(str.length() - 1, str.length());
                        }
                    }


                    float Float_reagent_concentration42 =isDouble(reagent_concentration42.getText().toString());
                    float Float_zsxs=isDouble(zsxs.getText().toString());
                    float Float_sampling_volume41 = isDouble(sampling_volume41.getText().toString());
                    float coefficient41 = (Float_reagent_concentration42 * ci * 1000 / Float_sampling_volume41) * Float_zsxs;
                    calculation_coefficient41.setText(String.format("%.2f", coefficient41));

                    float Float_consumption42 = isDouble(consumption42.getText().toString());
                    float Float_calculation_coefficient41 = isDouble(calculation_coefficient41.getText().toString());
                    float ionContent42 = Float_consumption42 * Float_calculation_coefficient41;
                    ion_containing_sun_king42.setText(String.format("%.2f", ionContent42));

                    float Float_ion_containing_sun_king41 =isDouble(ion_containing_sun_king41.getText().toString());
                    float Float_ion_containing_sun_king42=isDouble(ion_containing_sun_king42.getText().toString());
                    float meanIonContent41 = (Float_ion_containing_sun_king41 + Float_ion_containing_sun_king42) / 2;
                    mean_ion_content41.setText(String.format("%.2f", meanIonContent41));

                }
            });

            /***
             * 滴定起始读数(ml)
             */
            final EditChangedListener2 first_reading_Watcher = new EditChangedListener2();

            first_reading42.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            final_reading42.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            blank_value42.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

            // This is the same shared-watcher arrangement as row 41, covering the start, end and
            // blank fields of row 42.
            first_reading42.addTextChangedListener(first_reading_Watcher);
            first_reading_Watcher.setOnImputCompleteListener(new OnImputCompleteListener2() {
                @Override
                public void onImputComplete(Editable s) {
                    String str = s.toString();
                    int a = str.indexOf(".");
                    if (a <= 0) {
                        //以.开头时在开头插入一个0
                        if (a == 0) {
                            s.insert(0, "0");
                        }
                    } else {//小数点后超过两位时抹掉最后一位
                        String str1 = str.substring(str.indexOf("."), str.length());

                        if (str1.length() > 3) {
                            s.delete(str.length() - 1, str.length());
                        }
                    }

                    float Float_first_reading42 =isDouble( first_reading42.getText().toString());
                    float Float_final_reading42 =isDouble(final_reading42.getText().toString());
                    float Float_blank_value42 =isDouble(blank_value42.getText().toString());
                    // Example: 20.40 − 1.20 − 0.05 = 19.15. As in row 41, the result may be
                    // negative and is kept.
                    float consumptionValue42=Float_final_reading42-Float_first_reading42-Float_blank_value42;
                    consumption42.setText(String.format("%.2f", consumptionValue42));

                    float Float_consumption42 = isDouble(consumption42.getText().toString());
                    float Float_calculation_coefficient41 = isDouble(calculation_coefficient41.getText().toString());
                    // Row 42's consumption is multiplied by the shared row-41 coefficient, read
                    // back as its two-decimal text.
                    float ionContent42 = Float_consumption42 * Float_calculation_coefficient41;
                    ion_containing_sun_king42.setText(String.format("%.2f", ionContent42));

                    float Float_ion_containing_sun_king41 =isDouble(ion_containing_sun_king41.getText().toString());
                    float Float_ion_containing_sun_king42=isDouble(ion_containing_sun_king42.getText().toString());
                    // The mean is recomputed here too, so it reflects the latest value of both
                    // rows regardless of which row was edited.
                    float meanIonContent41 = (Float_ion_containing_sun_king41 + Float_ion_containing_sun_king42) / 2;
                    mean_ion_content41.setText(String.format("%.2f", meanIonContent41));

                }
            });


            /***
             * 滴定结束后读数(ml)
             */
            final_reading42.addTextChangedListener(first_reading_Watcher);

            /***
             * 空白值的滴定值(ml)
             */
            blank_value42.addTextChangedListener(first_reading_Watcher);


        }

    //计算第五行的数据
    private void calculationrow51(){
        // Wires the row 51 inputs. Each edit recomputes the coefficient or the consumption, then
        // the row's ion content and the two-row mean.
        sampling_volume51.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        reagent_concentration52.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        //输入监听
        EditChangedListener2 firstEditChangedListener2 = new EditChangedListener2();
        sampling_volume51.addTextChangedListener(firstEditChangedListener2);
        firstEditChangedListener2.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                String str = s.toString();
                int pointindex = str.indexOf(".");
                // indexOf is -1 when there is no dot and 0 when the text starts with one. Only the
                // second case changes the text, so ".5" becomes "0.5".
                if (pointindex <= 0) {
                    //如果第一个字符是小数点  在其前面补零
                    if (pointindex == 0) {
                        // Editing s changes the field's text again, so the TextWatchers on that
                        // field, this one included, see another change.
                        s.insert(0, "0");
                    }
                } else {
                    //截取小数点以后的字符串
                    String substring = str.substring(str.indexOf("."), str.length());
                    // substring starts at the dot, so a length over 3 means more than two
                    // decimals. Only the last character is dropped, so "1.234" becomes "1.23".
                    if (substring.length() > 3) {
                        s.delete(str.length() - 1, str.length());
                    }
                }
                float v1 = isDouble(sampling_volume51.getText().toString());
                float v2 = isDouble(reagent_concentration52.getText().toString());
                float v3 = isDouble(zsxs.getText().toString());
                // Evaluates left to right as ((v2 * zyd * 1000) / v1) * v3, so v3 multiplies the
                // quotient. With v2 = 0.01, v1 = 50 and v3 = 1: 0.01 * 100.09 * 1000 = 1000.9,
                // then / 50 = 20.018, shown as "20.02". A v1 of 0 gives float Infinity or NaN,
                // which String.format prints as text instead of throwing.
                float v4 = v2 * zyd * 1000 / v1 * v3;
                calculation_coefficient51.setText(String.format("%.2f", v4));
                float v5 = isDouble(consumption51.getText().toString());
                // Reads the coefficient back from its two-decimal text, so the product uses the
                // rounded value. For example, 12.20 * 20.02 = 244.244, shown as "244.24".
                float v6 = v5 * isDouble(calculation_coefficient51.getText().toString());
                ion_containing_sun_king51.setText(String.format("%.2f", v6));
                // Averages the displayed results of both rows whichever row changed. For example,
                // (244.24 + 243.80) / 2 = 244.02.
                float v7 = (isDouble(ion_containing_sun_king51.getText().toString()) + isDouble(ion_containing_sun_king52.getText().toString())) / 2;
                mean_ion_content51.setText(String.format("%.2f", v7));
                mg();
            }
        });
        //输入监听
        EditChangedListener2 editChangedListener2 = new EditChangedListener2();
        // reagent_concentration52 also gets a listener in calculationrow52. An edit to it
        // therefore updates the shared coefficient and the ion content of both rows.
        reagent_concentration52.addTextChangedListener(editChangedListener2);
        editChangedListener2.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                String str = s.toString();
                int pointindex = str.indexOf(".");
                if (pointindex <= 0) {
                    //如果第一个字符是小数点  在其前面补零
                    if (pointindex == 0) {
                        s.insert(0, "0");
                    }
                } else {
                    //截取小数点以后的字符串
                    String substring = str.substring(str.indexOf("."), str.length());
                    // The dot is counted in substring, so up to four decimals are kept here. For
                    // example, "0.01234" is cut to "0.0123".
                    if (substring.length() > 5) {
                        s.delete(str.length() - 1, str.length());
                    }
                }
                float v1 = isDouble(sampling_volume51.getText().toString());
                float v2 = isDouble(reagent_concentration52.getText().toString());
                float v3 = isDouble(zsxs.getText().toString());
                float v4 = v2 * zyd * 1000 / v1 * v3;
                calculation_coefficient51.setText(String.format("%.2f", v4));
                float v5 = isDouble(consumption51.getText().toString());
                float v6 =  v5* isDouble(calculation_coefficient51.getText().toString());
                ion_containing_sun_king51.setText(String.format("%.2f", v6));
                float v7 = (isDouble(ion_containing_sun_king51.getText().toString()) + isDouble(ion_containing_sun_king52.getText().toString())) / 2;
                mean_ion_content51.setText(String.format("%.2f", v7));
                mg();
            }
        });

        first_reading51.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        final_reading51.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        blank_value51.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        //输入监听
        EditChangedListener2 editChangedListener21 = new EditChangedListener2();
        first_reading51.addTextChangedListener(editChangedListener21);
        // One callback serves the first, final and blank readings. So s is whichever of the three
        // fields changed, and the decimal trim applies to that field.
        editChangedListener21.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                String str = s.toString();
                int pointindex = str.indexOf(".");
                if (pointindex <= 0) {
                    //如果第一个字符是小数点  在其前面补零
                    if (pointindex == 0) {
                        s.insert(0, "0");
                    }
                } else {
                    //截取小数点以后的字符串
                    String substring = str.substring(str.indexOf("."), str.length());
                    if (substring.length() > 3) {
                        s.delete(str.length() - 1, str.length());
                    }
                }

                float v1 = isDouble(first_reading51.getText().toString());
                float v2 = isDouble(final_reading51.getText().toString());
                float v3 = isDouble(blank_value51.getText().toString());
                // With final 12.50, first 0.20 and blank 0.10 the result is 12.20. A final reading
                // below first plus blank gives a negative consumption, which is shown as it is.
                float v4 = v2 - v1 - v3;
                consumption51.setText(String.format("%.2f", v4));
                float v5 = isDouble(consumption51.getText().toString());
                float v6 = v5 * isDouble(calculation_coefficient51.getText().toString());
                ion_containing_sun_king51.setText(String.format("%.2f", v6));
                float v7 = (isDouble(ion_containing_sun_king51.getText().toString()) + isDouble(ion_containing_sun_king52.getText().toString())) / 2;
                mean_ion_content51.setText(String.format("%.2f", v7));
                mg();
            }
        });
        final_reading51.addTextChangedListener(editChangedListener21);
        blank_value51.addTextChangedListener(editChangedListener21);
    }

    //计算第五行的数据
    private void calculationrow52(){
        // Row 52 writes consumption52 and ion_containing_sun_king52 but reuses
        // calculation_coefficient51 and mean_ion_content51 with row 51.
        sampling_volume52.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        reagent_concentration52.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        //输入监听
        EditChangedListener2 firstEditChangedListener2 = new EditChangedListener2();
        sampling_volume52.addTextChangedListener(firstEditChangedListener2);
        firstEditChangedListener2.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                String str = s.toString();
                int pointindex = str.indexOf(".");
                if (pointindex <= 0) {
                    //如果第一个字符是小数点  在其前面补零
                    if (pointindex == 0) {
                        s.insert(0, "0");
                    }
                } else {
                    //截取小数点以后的字符串
                    String substring = str.substring(str.indexOf("."), str.length());
                    if (substring.length() > 3) {
                        s.delete(str.length() - 1, str.length());
                    }
                }

                float v2 = isDouble(reagent_concentration52.getText().toString());
                float v3 = isDouble(zsxs.getText().toString());
                // The coefficient is written to the shared calculation_coefficient51, which row 51
                // also reads for its ion content.
                float v4 = v2 * zyd * 1000 / isDouble(sampling_volume51.getText().toString()) * v3;
                calculation_coefficient51.setText(String.format("%.2f", v4));
                float v5 = isDouble(consumption52.getText().toString());
                float v6 = v5 * isDouble(calculation_coefficient51.getText().toString());
                ion_containing_sun_king52.setText(String.format("%.2f", v6));
                float v7 = (isDouble(ion_containing_sun_king51.getText().toString()) + isDouble(ion_containing_sun_king52.getText().toString())) / 2;
                mean_ion_content51.setText(String.format("%.2f", v7));
                mg();
            }
        });

        //输入监听
        EditChangedListener2 editChangedListener2 = new EditChangedListener2();
        reagent_concentration52.addTextChangedListener(editChangedListener2);
        editChangedListener2.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                String str = s.toString();
                int pointindex = str.indexOf(".");
                if (pointindex <= 0) {
                    //如果第一个字符是小数点  在其前面补零
                    if (pointindex == 0) {
                        s.insert(0, "0");
                    }
                } else {
                    //截取小数点以后的字符串
                    String substring = str.substring(str.indexOf("."), str.length());
                    if (substring.length() > 5) {
                        s.delete(str.length() - 1, str.length());
                    }
                }

                float v2 = isDouble(reagent_concentration52.getText().toString());
                float v3 = isDouble(zsxs.getText().toString());
                float v4 = v2 * zyd * 1000 / isDouble(sampling_volume51.getText().toString()) * v3;
                calculation_coefficient51.setText(String.format("%.2f", v4));
                float v5 = isDouble(consumption52.getText().toString());
                float v6 = v5 * isDouble(calculation_coefficient51.getText().toString());
                ion_containing_sun_king52.setText(String.format("%.2f", v6));
                float v7 = (isDouble(ion_containing_sun_king51.getText().toString()) + isDouble(ion_containing_sun_king52.getText().toString())) / 2;
                mean_ion_content51.setText(String.format("%.2f", v7));
                mg();
            }
        });

        first_reading52.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        final_reading52.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        blank_value52.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        //输入监听
        EditChangedListener2 editChangedListener21 = new EditChangedListener2();
        first_reading52.addTextChangedListener(editChangedListener21);
        editChangedListener21.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                String str = s.toString();
                int pointindex = str.indexOf(".");
                if (pointindex <= 0) {
                    //如果第一个字符是小数点  在其前面补零
                    if (pointindex == 0) {
                        s.insert(0, "0");
                    }
                } else {
                    //截取小数点以后的字符串
                    String substring = str.substring(str.indexOf("."), str.length());
                    if (substring.length() > 3) {
                        s.delete(str.length() - 1, str.length());
                    }
                }

                float v1 = isDouble(first_reading52.getText().toString());
                float v2 = isDouble(final_reading52.getText().toString());
                float v3 = isDouble(blank_value52.getText().toString());
                float v4 = v2 - v1 - v3;
                consumption52.setText(String.format("%.2f", v4));
                float v5 = isDouble(consumption52.getText().toString());
                float v6 = v5 * isDouble(calculation_coefficient51.getText().toString());
                ion_containing_sun_king52.setText(String.format("%.2f", v6));
                float v7 = (isDouble(ion_containing_sun_king51.getText().toString()) + isDouble(ion_containing_sun_king52.getText().toString())) / 2;
                mean_ion_content51.setText(String.format("%.2f", v7));
                mg();
            }
        });
        //输入事件
        final_reading52.addTextChangedListener(editChangedListener21);
        //输入事件
        blank_value52.addTextChangedListener(editChangedListener21);
    }

    /**
     * 资料第61行计算方式
     */
    private void calculationrow61() {
        // The decimal input type lets the keyboard offer a dot but no minus sign.
        sampling_volume61.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        reagent_concentration62.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        EditChangedListener2 textWatcher = new EditChangedListener2();
        sampling_volume61.addTextChangedListener(textWatcher);
        textWatcher.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable source) {
                String s =source.toString();
                int pos = s.indexOf(".");//取小数点在字符串的位置
                if(pos>0){
                    //判断小数点后保留几位
                    String fstr=source.toString().substring(s.indexOf("."),s.length());
                    // The substring keeps the dot, so a length above 3 means more than two
                    // decimals. "1.234" gives ".234" (length 4) and is cut to "1.23". Only the
                    // last character is removed per callback.
                    if(fstr.length()>3){
                        source.delete(s.length()-1,s.length());
                    }
                }else if(pos==0){
                    // A leading dot gets a zero in front, so ".5" becomes "0.5". Text without a
                    // dot is left as typed.
                    source.insert(0,"0");
                }
                // Inputs are read again from the views rather than from s, so the trimmed or
                // zero-prefixed text is what gets computed.
                float f1=isDouble(sampling_volume61.getText().toString());
                float f2=isDouble(reagent_concentration62.getText().toString());
                float f3=isDouble(zsxs.getText().toString());
                // Java evaluates this left to right as ((f2*ca*1000)/f1)*f3, so zsxs multiplies
                // rather than divides. With concentration 0.01 and volume 50: 0.01*40.08*1000 =
                // 400.8, then /50 = 8.016, shown as "8.02". A volume of 0 gives an infinite or NaN
                // float, which %.2f prints as text instead of throwing.
                float f=f2*ca*1000/f1*f3;//计算系数=试剂浓度*ca*1000/取样体积*zsxs
                // String.format uses the default locale, so the decimal separator here follows the
                // device setting. This same text is parsed again below.
                calculation_coefficient61.setText(String.format("%.2f",f));
                float g1=isDouble(consumption61.getText().toString());
                // The coefficient is read back from its TextView, so the ion content uses the
                // rounded value (8.02, not 8.016). This line must stay after the setText above.
                float g2=g1*isDouble(calculation_coefficient61.getText().toString());//离子含量=消耗量*计算系数
                ion_containing_sun_king61.setText(String.format("%.2f",g2));
                float g3=(isDouble(ion_containing_sun_king61.getText().toString())+
                        isDouble(ion_containing_sun_king62.getText().toString()))/2;//平均离子含量=(第61+62行)/2
                mean_ion_content61.setText(String.format("%.2f",g3));
                mg();
            }
        });
        EditChangedListener2 textWatcher2 = new EditChangedListener2();
        // reagent_concentration62 also gets a watcher in calculationrow62. Once both methods have
        // run, one edit here refreshes the ion contents of both rows.
        reagent_concentration62.addTextChangedListener(textWatcher2);
        textWatcher2.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable source) {
                String s =source.toString();
                int pos = s.indexOf(".");//取小数点在字符串的位置
                if(pos>0){
                    //判断小数点后保留几位
                    String fstr=source.toString().substring(s.indexOf("."),s.length());
                    // Here the limit is 5 including the dot, so the concentration keeps up to four
                    // decimals: "0.01234" becomes "0.0123".
                    if(fstr.length()>5){
                        source.delete(s.length()-1,s.length());
                    }
                }else if(pos==0){
                    source.insert(0,"0");
                }
                float f1=isDouble(sampling_volume61.getText().toString());
                float f2=isDouble(reagent_concentration62.getText().toString());
                float f3=isDouble(zsxs.getText().toString());
                float f=f2*ca*1000/f1*f3;//计算系数=试剂浓度*ca*1000/取样体积*zsxs
                calculation_coefficient61.setText(String.format("%.2f",f));
                float g1=isDouble(consumption61.getText().toString());
                float g2=g1*isDouble(calculation_coefficient61.getText().toString());//离子含量=消耗量*计算系数
                ion_containing_sun_king61.setText(String.format("%.2f",g2));
                float g3=(isDouble(ion_containing_sun_king61.getText().toString())+
                        isDouble(ion_containing_sun_king62.getText().toString()))/2;//平均离子含量=(第61+62行)/2
                mean_ion_content61.setText(String.format("%.2f",g3));
                mg();
            }
        });
        first_reading61.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        final_reading61.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        blank_value61.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        EditChangedListener2 textWatcher3 = new EditChangedListener2();
        first_reading61.addTextChangedListener(textWatcher3);
        textWatcher3.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable source) {
                String s =source.toString();
                int pos = s.indexOf(".");//取小数点在字符串的位置
                if(pos>0){
                    //判断小数点后保留几位
                    String fstr=source.toString().substring(s.indexOf("."),s.length());
                    if(fstr.length()>3){
                        source.delete(s.length()-1,s.length());
                    }
                }else if(pos==0){
                    source.insert(0,"0");
                }
                float f1=isDouble(first_reading61.getText().toString());
                float f2=isDouble(final_reading61.getText().toString());
                float f3=isDouble(blank_value61.getText().toString());
                // For example, final 10.50, first 2.30 and blank 0.10 give 8.10. The input type
                // has no signed flag, so no negative can be typed. A final reading below the first
                // one still yields a negative consumption.
                float f=f2-f1-f3;//消耗量=终读数-初读数-空白值
                consumption61.setText(String.format("%.2f",f));
                float g1=isDouble(consumption61.getText().toString());
                float g2=g1*isDouble(calculation_coefficient61.getText().toString());//离子含量=消耗量*计算系数
                ion_containing_sun_king61.setText(String.format("%.2f",g2));
                float g3=(isDouble(ion_containing_sun_king61.getText().toString())+
                        isDouble(ion_containing_sun_king62.getText().toString()))/2;//平均离子含量=(第61+62行)/2
                mean_ion_content61.setText(String.format("%.2f",g3));
                mg();
            }
        });
        // The same watcher serves all three reading fields, so editing any one of them recomputes
        // consumption from the current text of all three.
        final_reading61.addTextChangedListener(textWatcher3);
        blank_value61.addTextChangedListener(textWatcher3);
    }

    /**
     * 资料第62行计算方式
     */
    private void calculationrow62() {
        sampling_volume62.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        reagent_concentration62.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        EditChangedListener2 textWatcher = new EditChangedListener2();
        sampling_volume62.addTextChangedListener(textWatcher);
        textWatcher.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable source) {
                String s =source.toString();
                int pos = s.indexOf(".");//取小数点在字符串的位置
                if(pos>0){
                    //判断小数点后保留几位
                    String fstr=source.toString().substring(s.indexOf("."),s.length());
                    if(fstr.length()>3){
                        source.delete(s.length()-1,s.length());
                    }
                }else if(pos==0){
                    source.insert(0,"0");
                }
                float f2=isDouble(reagent_concentration62.getText().toString());
                float f3=isDouble(zsxs.getText().toString());
                float f1=isDouble(sampling_volume61.getText().toString());
                float f=f2*ca*1000/f1*f3;//计算系数=试剂浓度*ca*1000/取样体积*zsxs
                calculation_coefficient61.setText(String.format("%.2f",f));
                float g1=isDouble(consumption62.getText().toString());
                float g2=g1*isDouble(calculation_coefficient61.getText().toString());//离子含量=消耗量*计算系数
                ion_containing_sun_king62.setText(String.format("%.2f",g2));
                float g3=(isDouble(ion_containing_sun_king61.getText().toString())+
                        isDouble(ion_containing_sun_king62.getText().toString()))/2;//平均离子含量=(第61+62行)/2
                mean_ion_content61.setText(String.format("%.2f",g3));
                mg();
            }
        });
        EditChangedListener2 textWatcher2 = new EditChangedListener2();
        reagent_concentration62.addTextChangedListener(textWatcher2);
        textWatcher2.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable source) {
                String s =source.toString();
                int pos = s.indexOf(".");//取小数点在字符串的位置
                if(pos>0){
                    //判断小数点后保留几位
                    String fstr=source.toString().substring(s.indexOf("."),s.length());
                    if(fstr.length()>5){
                        source.delete(s.length()-1,s.length());
                    }
                }else if(pos==0){
                    source.insert(0,"0");
                }
                float f2=isDouble(reagent_concentration62.getText().toString());
                float f3=isDouble(zsxs.getText().toString());
                float f1=isDouble(sampling_volume61.getText().toString());
                float f=f2*ca*1000/f1*f3;//计算系数=试剂浓度*ca*1000/取样体积*zsxs
                calculation_coefficient61.setText(String.format("%.2f",f));
                float g1=isDouble(consumption62.getText().toString());
                float g2=g1*isDouble(calculation_coefficient61.getText().toString());//离子含量=消耗量*计算系数
                ion_containing_sun_king62.setText(String.format("%.2f",g2));
                float g3=(isDouble(ion_containing_sun_king61.getText().toString())+
                        isDouble(ion_containing_sun_king62.getText().toString()))/2;//平均离子含量=(第61+62行)/2
                mean_ion_content61.setText(String.format("%.2f",g3));
                mg();
            }
        });
        first_reading62.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        final_reading62.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        blank_value62.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        EditChangedListener2 textWatcher3 = new EditChangedListener2();
        first_reading62.addTextChangedListener(textWatcher3);
        textWatcher3.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable source) {
                String s =source.toString();
                int pos = s.indexOf(".");//取小数点在字符串的位置
                if(pos>0){
                    //判断小数点后保留几位
                    String fstr=source.toString().substring(s.indexOf("."),s.length());
                    if(fstr.length()>3){
                        source.delete(s.length()-1,s.length());
                    }
                }else if(pos==0){
                    source.insert(0,"0");
                }
                float f1=isDouble(first_reading62.getText().toString());
                float f2=isDouble(final_reading62.getText().toString());
                float f3=isDouble(blank_value62.getText().toString());
                float f=f2-f1-f3;//消耗量=终读数-初读数-空白值
                // Consumption is stored as two-decimal text and read back on the next line, so the
                // ion content is built from the rounded figure.
                consumption62.setText(String.format("%.2f",f));
                float g1=isDouble(consumption62.getText().toString());
                float g2=g1*isDouble(calculation_coefficient61.getText().toString());//离子含量=消耗量*计算系数
                ion_containing_sun_king62.setText(String.format("%.2f",g2));
                float g3=(isDouble(ion_containing_sun_king61.getText().toString())+
                        isDouble(ion_containing_sun_king62.getText().toString()))/2;//平均离子含量=(第61+62行)/2
                mean_ion_content61.setText(String.format("%.2f",g3));
                // On this path mg() runs after the mean is written.
                mg();
            }
        });
        final_reading62.addTextChangedListener(textWatcher3);
        blank_value62.addTextChangedListener(textWatcher3);
    }

 //镁的摩尔质量

    // 71行水样量为空时, 由51行和61行的结果计算离子平均含量
    private void mg() {
        // This only acts when the row 71 volume is empty. It always clears the mean first, and
        // refills it only when both the row 51 and row 61 means are filled.
        if(sampling_volume71==null||sampling_volume71.getText().toString().length()<=0){
            mean_ion_content71.setText("");
            if(mean_ion_content51!=null&&mean_ion_content51.getText().toString().length()>0&&
                    mean_ion_content61!=null&&mean_ion_content61.getText().toString().length()>0){
                //水样量
                float volume51 = isDouble(sampling_volume51.getText().toString());
                float consumption51_1 = isDouble(consumption51.getText().toString());
                float consumption51_2 = isDouble(consumption52.getText().toString());
                float consumption61_1 = isDouble(consumption61.getText().toString());
                float consumption62_1 = isDouble(consumption62.getText().toString());
                // An empty or missing concentration counts as 0, which makes the mean 0.00.
                float concentration62 = reagent_concentration62!=null&&reagent_concentration62.getText().toString().length()>0?isDouble(reagent_concentration62.getText().toString()):0;
                float factor = isDouble(zsxs.getText().toString()); //转换系数
                double meanIonContent = ((consumption51_1+consumption51_2)/2-(consumption61_1+consumption62_1)/2)*concentration62;
                // This uses the literal 24.3 rather than the mg field, so changing mg does not
                // change this result. Example: averages 10.3 and 0.4 give 9.9; times 0.01 gives
                // 0.099; times 24.3 gives 2.4057; divided by 50 gives 0.048114; times 1000 with
                // factor 1 gives 48.11.
                meanIonContent = meanIonContent*24.3/volume51*1000*factor;
                String info = String.format("%.2f", meanIonContent);
                // Rounding a small negative result gives "-0.00"; isDouble reads that as -0.0,
                // which equals 0, so it is shown as "0.00" instead.
                if(isDouble(info)==0){
                    info="0.00";
                }
                mean_ion_content71.setText(info);
            }
        }
    }

    /**
     * Adds watchers to the row 71 volume, concentration and readings. Each one recomputes the row
     * and then calls mg().
     */
    private void calculationrow71() {
        sampling_volume71.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL|InputType.TYPE_CLASS_NUMBER);
        reagent_concentration72.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL|InputType.TYPE_CLASS_NUMBER);
        //水样mL
        EditChangedListener2 editWatcher=new EditChangedListener2();
        sampling_volume71.addTextChangedListener(editWatcher);
        editWatcher.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable editable) {
                String editContent = editable.toString();
                int posDot = editContent.indexOf(".");
                // With no dot (-1) the text is left alone. A leading dot gets a 0 in front, so
                // ".5" becomes "0.5".
                if (posDot <= 0) {
                    if (posDot == 0) {
                        editable.insert(0, "0");
                    }
                } else {
                    //只保留两位小数
                    if (editContent.substring(editContent.indexOf("."), editContent.length()).length() > 3) {
                        editable.delete(editContent.length() - 1, editContent.length());
                    }
                }
                // All inputs are read again from the fields, so an edit to any one of them
                // recomputes the coefficient and the ion content together.
                float volume = isDouble(sampling_volume71.getText().toString());
                float concentration = isDouble(reagent_concentration72.getText().toString());
                float factor = isDouble(zsxs.getText().toString()); //转换系数
                // Example: 0.01 × 24.3 × 1000 = 243, divided by a 50 mL volume gives 4.86, times
                // factor 1 gives 4.86.
                float coefficient = concentration * mg * 1000/volume*factor;
                calculation_coefficient71.setText(String.format("%.2f", coefficient));

                float consumption = isDouble(consumption71.getText().toString());
                // The ion content multiplies by the coefficient as shown, already rounded to two
                // decimals, not by the float above. Example: 9.90 × 4.86 = 48.114, shown as 48.11.
                float ion_containing_sun_king = consumption * isDouble(calculation_coefficient71.getText().toString());
                ion_containing_sun_king71.setText(String.format("%.2f", ion_containing_sun_king));
                mean_ion_content71.setText(String.format("%.2f", (isDouble(ion_containing_sun_king71.getText().toString()) + isDouble(ion_containing_sun_king72.getText().toString())) / 2));

                // mg() runs last so that, when the row 71 volume is empty, its result from rows 51
                // and 61 replaces the mean set earlier.
                mg();
            }
        });


        //标准滴定溶液的浓度
        EditChangedListener2 editWatcher2=new EditChangedListener2();
        // This field also gets a second watcher in calculationrow72. Both write
        // calculation_coefficient71 and mean_ion_content71, so the one that runs last decides the
        // mean shown.
        reagent_concentration72.addTextChangedListener(editWatcher2);
        editWatcher2.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable editable) {
                String editContent = editable.toString();
                int posDot = editContent.indexOf(".");
                if (posDot <= 0) {
                    if (posDot == 0) {
                        editable.insert(0, "0");
                    }
                } else {
                    //只保留四位小数
                    if (editContent.substring(editContent.indexOf("."), editContent.length()).length() > 5) {
                        editable.delete(editContent.length() - 1, editContent.length());
                    }
                }
                float volume = isDouble(sampling_volume71.getText().toString());
                float concentration = isDouble(reagent_concentration72.getText().toString());
                float factor = isDouble(zsxs.getText().toString()); //转换系数
                float coefficient = concentration * mg * 1000 /volume*factor;
                calculation_coefficient71.setText(String.format("%.2f", coefficient));

                float consumption = isDouble(consumption71.getText().toString());
                float ion_containing_sun_king = consumption * isDouble(calculation_coefficient71.getText().toString());
                ion_containing_sun_king71.setText(String.format("%.2f", ion_containing_sun_king));
                mean_ion_content71.setText(String.format("%.2f", (isDouble(ion_containing_sun_king71.getText().toString()) + isDouble(ion_containing_sun_king72.getText().toString())) / 2));

                mg();

            }
        });


        first_reading71.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL|InputType.TYPE_CLASS_NUMBER);
        final_reading71.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL|InputType.TYPE_CLASS_NUMBER);
        blank_value71.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL|InputType.TYPE_CLASS_NUMBER);
        //71行消耗量
        EditChangedListener2 editWatcher3=new EditChangedListener2();
        // One watcher serves first, final and blank readings, so an edit in any of them trims that
        // field and reruns the whole row.
        first_reading71.addTextChangedListener(editWatcher3);
        editWatcher3.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable editable) {
                String editContent = editable.toString();
                int posDot = editContent.indexOf(".");
                if (posDot <= 0) {
                    if (posDot == 0) {
                        editable.insert(0, "0");
                    }
                } else {
                    //只保留两位小数
                    if (editContent.substring(editContent.indexOf("."), editContent.length()).length() > 3) {
                        editable.delete(editContent.length() - 1, editContent.length());
                    }
                }

                //消耗量计算公式
                float consumptionResult71 = isDouble(final_reading71.getText().toString()) - isDouble(first_reading71.getText().toString()) - isDouble(blank_value71.getText().toString());
                consumption71.setText(String.format("%.2f",consumptionResult71));

                //得到离子含量结果
                float consumption = isDouble(consumption71.getText().toString());
                float ion_containing_sun_king = consumption * isDouble(calculation_coefficient71.getText().toString());
                ion_containing_sun_king71.setText(String.format("%.2f", ion_containing_sun_king));


                //得到离子平均含量
                float ionResult = isDouble(ion_containing_sun_king71.getText().toString());
                // Row 71 sets the mean to the two-decimal average of both rows, as row 72's
                // watchers do.
                mean_ion_content71.setText(String.format("%.2f", (ionResult + isDouble(ion_containing_sun_king72.getText().toString())) / 2));

                mg();

            }
        });
        //71行
        final_reading71.addTextChangedListener(editWatcher3);
        blank_value71.addTextChangedListener(editWatcher3);

    }

    /**
     * Adds watchers to the row 72 volume, concentration and readings. Each one averages the ion
     * contents of rows 71 and 72 into mean_ion_content71.
     */
    private void calculationrow72() {
        sampling_volume72.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL|InputType.TYPE_CLASS_NUMBER);
        reagent_concentration72.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL|InputType.TYPE_CLASS_NUMBER);
        //72行水样量
        EditChangedListener2 editWatcher=new EditChangedListener2();
        sampling_volume72.addTextChangedListener(editWatcher);
        editWatcher.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable editable) {
                String editContent = editable.toString();
                int posDot = editContent.indexOf(".");
                if (posDot <= 0) {
                    if (posDot == 0) {
                        editable.insert(0, "0");
                    }
                } else {
                    //只保留两位小数
                    if (editContent.substring(editContent.indexOf("."), editContent.length()).length() > 3) {
                        editable.delete(editContent.length() - 1, editContent.length());
                    }
                }
                //71行计量系数 计算公式
                float concentration = isDouble(reagent_concentration72.getText().toString());
                float factor = isDouble(zsxs.getText().toString()); //转换系数
                // Row 72 shares calculation_coefficient71, which is built from the row 71 volume.
                // An edit to sampling_volume72 only triggers the recompute.
                float coefficient = concentration*mg*1000/isDouble(sampling_volume71.getText().toString())*factor;
                calculation_coefficient71.setText(String.format("%.2f",coefficient));

                //离子含量计算
                float consumption = isDouble(consumption72.getText().toString());
                float ion_containing_sun_king = consumption*isDouble(calculation_coefficient71.getText().toString());
                ion_containing_sun_king72.setText(String.format("%.2f",ion_containing_sun_king));

                //计算离子平均含量
                float ionResult1 = isDouble(ion_containing_sun_king71.getText().toString()) + isDouble(ion_containing_sun_king72.getText().toString());
                // Example: (48.11 + 47.63) / 2 = 47.87.
                ionResult1 = ionResult1/2;  //平均含量结果
                mean_ion_content71.setText(String.format("%.2f",ionResult1));
                mg();
            }
        });

        //标准滴定溶液的浓度
        EditChangedListener2 editWatcher2=new EditChangedListener2();
        reagent_concentration72.addTextChangedListener(editWatcher2);
        editWatcher2.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable editable) {
                String editContent = editable.toString();
                int posDot = editContent.indexOf(".");
                if (posDot <= 0) {
                    if (posDot == 0) {
                        editable.insert(0, "0");
                    }
                } else {
                    //只保留四位小数
                    if (editContent.substring(editContent.indexOf("."), editContent.length()).length() > 5) {
                        editable.delete(editContent.length() - 1, editContent.length());
                    }
                }
                //71行计量系数 计算公式
                float concentration = isDouble(reagent_concentration72.getText().toString());
                float factor = isDouble(zsxs.getText().toString()); //转换系数
                float coefficient = concentration*mg*1000/isDouble(sampling_volume71.getText().toString())*factor;
                calculation_coefficient71.setText(String.format("%.2f",coefficient));

                //离子含量计算
                float consumption = isDouble(consumption72.getText().toString());
                float ion_containing_sun_king = consumption * isDouble(calculation_coefficient71.getText().toString());
                ion_containing_sun_king72.setText(String.format("%.2f", ion_containing_sun_king));

                //计算离子平均含量
                float ionResult1 = isDouble(ion_containing_sun_king71.getText().toString()) + isDouble(ion_containing_sun_king72.getText().toString());
                ionResult1 = ionResult1 / 2;  //平均含量结果
                mean_ion_content71.setText(String.format("%.2f", ionResult1));
                mg();
            }
        });


        //72行消耗量
        first_reading72.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL|InputType.TYPE_CLASS_NUMBER);
        final_reading72.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL|InputType.TYPE_CLASS_NUMBER);
        blank_value72.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL|InputType.TYPE_CLASS_NUMBER);
        EditChangedListener2 editWatcher3=new EditChangedListener2();
        first_reading72.addTextChangedListener(editWatcher3);
        editWatcher3.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable editable) {
                String editContent = editable.toString();
                int posDot = editContent.indexOf(".");
                if (posDot <= 0) {
                    if (posDot == 0) {
                        editable.insert(0, "0");
                    }
                } else {
                    //只保留两位小数
                    if (editContent.substring(editContent.indexOf("."), editContent.length()).length() > 3) {
                        editable.delete(editContent.length() - 1, editContent.length());
                    }
                }
                //消耗量计算公式
                float consumptionResult72 = isDouble(final_reading72.getText().toString()) - isDouble(first_reading72.getText().toString()) - isDouble(blank_value72.getText().toString());
                consumption72.setText(String.format("%.2f", consumptionResult72));

                //得到离子含量结果
                float consumption = isDouble(consumption72.getText().toString());
                float ion_containing_sun_king = consumption * isDouble(calculation_coefficient71.getText().toString());
                ion_containing_sun_king72.setText(String.format("%.2f", ion_containing_sun_king));


                //得到离子平均含量
                float ionResult1 = isDouble(ion_containing_sun_king71.getText().toString()) + isDouble(ion_containing_sun_king72.getText().toString());
                ionResult1 = ionResult1 / 2;  //计算后的结果
                mean_ion_content71.setText(String.format("%.2f", ionResult1));

                mg();
            }
        });
        final_reading72.addTextChangedListener(editWatcher3);
        blank_value72.addTextChangedListener(editWatcher3);

    }//72行结束

    /**
     *
     * 检测内容行81
     */
    private void calculationrow81() {
        // Sets up row 81 with decimal keypads and with watchers that recompute the coefficient,
        // consumption, ion content and mean after each completed input.
        sampling_volume81.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
        reagent_concentration82.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);

        EditChangedListener2 sampling_volume_watcher = new EditChangedListener2();
        sampling_volume81.addTextChangedListener(sampling_volume_watcher);
        sampling_volume_watcher.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                String str = s.toString();
                int index = str.indexOf(".");
                // This keeps at most two digits after the point. When the text from the point
                // onward is longer than three characters, the last character is dropped. Only one
                // character is removed per call.
                if (index > 0) {
                    String end = str.substring(str.indexOf("."), str.length());
                    if (end.length() > 3) {
                        s.delete(str.length() - 1, str.length());//删除小数点后几位
                    }
                } else if(index == 0) {
                    s.insert(0, "0");
                }
                float sampling_volume=isDouble(sampling_volume81.getText().toString());
                float reagent_concentration = isDouble(reagent_concentration82.getText().toString());
                float conversion_factor = isDouble(zsxs.getText().toString());

                // Coefficient = concentration × so4 × 1000 ÷ sampling volume × conversion factor.
                // For example, 0.0500 × 96 × 1000 ÷ 50 × 1 = 96.00, shown with two decimals.
                float calculation_coefficientstring = (reagent_concentration*so4*1000/sampling_volume)* conversion_factor;
                calculation_coefficient81.setText(String.format("%.2f",calculation_coefficientstring));

                float consumption =isDouble(consumption81.getText().toString());
                // The coefficient is read back from its label, so the ion content uses the rounded
                // two-decimal value rather than the raw float.
                float calculation_coefficient = isDouble(calculation_coefficient81.getText().toString());
                // Ion content = consumption × coefficient. For example, 11.70 × 96.00 = 1123.20.
                float ion_containing_sun_king = consumption*calculation_coefficient;

                ion_containing_sun_king81.setText(String.format("%.2f",ion_containing_sun_king));
                float ion_containing_row319 = isDouble(ion_containing_sun_king81.getText().toString());

                // The row-81 handlers put the two-decimal average of both rows into the mean
                // label, as the row-82 handlers do.
                mean_ion_content81.setText(String.format("%.2f", (ion_containing_row319 + isDouble(ion_containing_sun_king82.getText().toString())) / 2));
            }
        });
        EditChangedListener2 reagent_concentration_watcher = new EditChangedListener2();
        reagent_concentration82.addTextChangedListener(reagent_concentration_watcher);
        reagent_concentration_watcher.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                String str = s.toString();
                int index = str.indexOf(".");
                if (index > 0) {
                    String end = str.substring(str.indexOf("."), str.length());
                    // Reagent concentration allows up to four decimals. Beyond that, the last
                    // character is dropped, one per call.
                    if (end.length() > 5) {
                        s.delete(str.length() - 1, str.length());//删除小数点后几位
                    }
                } else if(index == 0) {
                    s.insert(0, "0");
                }
                float sampling_volume=isDouble(sampling_volume81.getText().toString());
                float reagent_concentration = isDouble(reagent_concentration82.getText().toString());
                float conversion_factor = isDouble(zsxs.getText().toString());

                float calculation_coefficientstring = (reagent_concentration*so4*1000/sampling_volume)* conversion_factor;
                calculation_coefficient81.setText(String.format("%.2f",calculation_coefficientstring));

                float consumption =isDouble(consumption81.getText().toString());
                float calculation_coefficient = isDouble(calculation_coefficient81.getText().toString());
                float ion_containing_sun_king = consumption*calculation_coefficient;

                ion_containing_sun_king81.setText(String.format("%.2f",ion_containing_sun_king));
                float ion_containing_row319 = isDouble(ion_containing_sun_king81.getText().toString());

                mean_ion_content81.setText(String.format("%.2f", (ion_containing_row319 + isDouble(ion_containing_sun_king82.getText().toString())) / 2));
            }
        });
        // Readings accept digits and a decimal point only, which keeps the parsed values numeric.
        first_reading81.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
        final_reading81.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
        blank_value81.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);

        EditChangedListener2 first_reading_watcher = new EditChangedListener2();
        first_reading81.addTextChangedListener(first_reading_watcher);
        first_reading_watcher.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                String str = s.toString();
                int index = str.indexOf(".");
                if (index > 0) {
                    String end = str.substring(str.indexOf("."), str.length());
                    if (end.length() > 3) {
                        s.delete(str.length() - 1, str.length());//删除小数点后几位
                    }
                } else if(index == 0) {
                    s.insert(0, "0");
                }
                DecimalFormat decimalFormat=new DecimalFormat(".00");

                float first_reading=isDouble(first_reading81.getText().toString());
                float final_reading=isDouble(final_reading81.getText().toString());
                float blank_value=isDouble(blank_value81.getText().toString());

                // Consumption = final − first − blank. For example, 12.30 − 0.50 − 0.10 = 11.70.
                float consumptionstring = final_reading - first_reading-blank_value;
                consumption81.setText(String.format("%.2f",consumptionstring));

                float consumption =isDouble(consumption81.getText().toString());
                float calculation_coefficient = isDouble(calculation_coefficient81.getText().toString());
                float ion_containing_sun_king = consumption*calculation_coefficient;

                ion_containing_sun_king81.setText(String.format("%.2f",ion_containing_sun_king));
                float ion_containing_row319 = isDouble(ion_containing_sun_king81.getText().toString());

                mean_ion_content81.setText(String.format("%.2f", (ion_containing_row319 + isDouble(ion_containing_sun_king82.getText().toString())) / 2));
            }
        });
        // One watcher serves the first, final and blank fields, so editing any of them recomputes
        // consumption from all three.
        final_reading81.addTextChangedListener(first_reading_watcher);
        blank_value81.addTextChangedListener(first_reading_watcher);


    }

    /**
     * 检测内容行82
     */

    private void calculationrow82() {
        // Sets up row 82 the same way. Its ion content is averaged with row 81's into the shared
        // mean label.
        sampling_volume82.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
        reagent_concentration82.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);

        EditChangedListener2 sampling_volume_watcher = new EditChangedListener2();
        sampling_volume82.addTextChangedListener(sampling_volume_watcher);
        sampling_volume_watcher.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                String str = s.toString();
                int index = str.indexOf(".");
                if (index > 0) {
                    String end = str.substring(str.indexOf("."), str.length());
                    // Same two-decimal limit as the row-81 sampling volume.
                    if (end.length() > 3) {
                        s.delete(str.length() - 1, str.length());//删除小数点后几位
                    }
                } else if(index == 0) {
                    s.insert(0, "0");
                }
                DecimalFormat decimalFormat=new DecimalFormat(".00");

                float reagent_concentration = isDouble(reagent_concentration82.getText().toString());
                float conversion_factor = isDouble(zsxs.getText().toString());

                // the shared coefficient is based on the first row's sampling volume
                float calculation_coefficientstring = (reagent_concentration*so4*1000/ isDouble(sampling_volume81.getText().toString()))* conversion_factor;
                // Row 82 writes into the same coefficient label as row 81, so both rows always
                // multiply by one shared coefficient.
                calculation_coefficient81.setText(String.format("%.2f",calculation_coefficientstring));

                float consumption =isDouble(consumption82.getText().toString());
                float calculation_coefficient = isDouble(calculation_coefficient81.getText().toString());
                float ion_containing_sun_king = consumption*calculation_coefficient;

                ion_containing_sun_king82.setText(String.format("%.2f",ion_containing_sun_king));

                float ion_containing_row319 = isDouble(ion_containing_sun_king81.getText().toString());
                float ion_containing_row320 = isDouble(ion_containing_sun_king82.getText().toString());
                // Mean of the two rows' displayed ion contents. For example, (1123.20 + 1100.00) /
                // 2 = 1111.60.
                float mean_ion_content = (ion_containing_row319+ion_containing_row320)/2;

                mean_ion_content81.setText(String.format("%.2f",mean_ion_content));
            }
        });

        EditChangedListener2 reagent_concentration_watcher = new EditChangedListener2();
        // reagent_concentration82 also got a watcher in calculationrow81, so one edit here
        // refreshes both rows.
        reagent_concentration82.addTextChangedListener(reagent_concentration_watcher);
        reagent_concentration_watcher.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                String str = s.toString();
                int index = str.indexOf(".");
                if (index > 0) {
                    String end = str.substring(str.indexOf("."), str.length());
                    if (end.length() > 5) {
                        s.delete(str.length() - 1, str.length());//删除小数点后几位
                    }
                } else if(index == 0) {
                    s.insert(0, "0");
                }
                DecimalFormat decimalFormat=new DecimalFormat(".00");

                float reagent_concentration = isDouble(reagent_concentration82.getText().toString());
                float conversion_factor = isDouble(zsxs.getText().toString());

                float calculation_coefficientstring = (reagent_concentration*so4*1000/ isDouble(sampling_volume81.getText().toString()))* conversion_factor;
                calculation_coefficient81.setText(String.format("%.2f",calculation_coefficientstring));

                float consumption =isDouble(consumption82.getText().toString());
                float calculation_coefficient = isDouble(calculation_coefficient81.getText().toString());
                float ion_containing_sun_king = consumption*calculation_coefficient;

                ion_containing_sun_king82.setText(String.format("%.2f",ion_containing_sun_king));

                float ion_containing_row319 = isDouble(ion_containing_sun_king81.getText().toString());
                float ion_containing_row320 = isDouble(ion_containing_sun_king82.getText().toString());
                float mean_ion_content = (ion_containing_row319+ion_containing_row320)/2;

                mean_ion_content81.setText(String.format("%.2f",mean_ion_content));
            }
        });
        first_reading82.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
        final_reading82.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
        blank_value82.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);

        EditChangedListener2 first_reading_watcher = new EditChangedListener2();
        first_reading82.addTextChangedListener(first_reading_watcher);
        first_reading_watcher.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                String str = s.toString();
                int index = str.indexOf(".");
                if (index > 0) {
                    String end = str.substring(str.indexOf("."), str.length());
                    // Readings keep at most two decimals, matching the two-decimal consumption
                    // shown.
                    if (end.length() > 3) {
                        s.delete(str.length() - 1, str.length());//删除小数点后几位
                    }
                } else if(index == 0) {
                    s.insert(0, "0");
                }
                DecimalFormat decimalFormat=new DecimalFormat(".00");

                float first_reading=isDouble(first_reading82.getText().toString());
                float final_reading=isDouble(final_reading82.getText().toString());
                float blank_value=isDouble(blank_value82.getText().toString());

                float consumptionstring = final_reading - first_reading-blank_value;
                // Consumption is stored as two-decimal text and read back on the next line, so the
                // product uses the rounded value.
                consumption82.setText(String.format("%.2f",consumptionstring));

                float consumption =isDouble(consumption82.getText().toString());
                float calculation_coefficient = isDouble(calculation_coefficient81.getText().toString());
                float ion_containing_sun_king = consumption*calculation_coefficient;

                ion_containing_sun_king82.setText(String.format("%.2f",ion_containing_sun_king));

                float ion_containing_row319 = isDouble(ion_containing_sun_king81.getText().toString());
                float ion_containing_row320 = isDouble(ion_containing_sun_king82.getText().toString());
                float mean_ion_content = (ion_containing_row319+ion_containing_row320)/2;

                mean_ion_content81.setText(String.format("%.2f",mean_ion_content));
            }
        });
        final_reading82.addTextChangedListener(first_reading_watcher);
        blank_value82.addTextChangedListener(first_reading_watcher);

    }

    private void calculationrow91() {
        sampling_volume91.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        reagent_concentration92.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);//设置可输入小数
        EditChangedListener2 textWatcher = new EditChangedListener2();
        sampling_volume91.addTextChangedListener(textWatcher);
        textWatcher.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable editable) {
                String s = editable.toString();
                int index = s.indexOf(".");
                //限制数量
                if (index > 0) {
                    String cs = s.substring(s.indexOf("."), s.length());
                    if (cs.length() > 3) //小数点后面只能2位小数
                        editable.delete(s.length() - 1, s.length());
                } else if (index == 0)
                    editable.insert(0, "0");

                DecimalFormat decimalFormat=new DecimalFormat(".00");//构造方法的字符格式这里如果小数不足2位,会以0补足.

                //获取水样体积/ml
                float SampleP = isDouble(sampling_volume91.getText().toString());

                //获取试剂浓度/(mol/L)y9
                float reagent = isDouble(reagent_concentration92.getText().toString());
                //换算系数

                //液体粒子转换系数
                float xiShu = isDouble(zsxs.getText().toString());

                //计算浓度/(mmol/L)
                float Concentration = reagent * CO3 * 1000 / SampleP * xiShu;
                //计算系数
                String Concentrationformat = String.format("%.2f", Concentration);
                // The coefficient is written as two-decimal text and then read back, so later
                // products use the rounded value, not the raw float.
                calculation_coefficient91.setText(Concentrationformat);

                float xiehao = isDouble(consumption91.getText().toString());
                float coefficient = isDouble(calculation_coefficient91.getText().toString());

                //换算系数浓度计算

                float calculationconcentration = xiehao * coefficient;
                String Concentrationformat2 = String.format("%.2f", calculationconcentration);
                ion_containing_sun_king91.setText(Concentrationformat2);

                float containing = isDouble(ion_containing_sun_king91.getText().toString());

                // The mean is the two-decimal average of both rows, as the row 92 handlers show it.
                String string = String.format("%.2f", (containing + isDouble(ion_containing_sun_king92.getText().toString())) / 2);
                mean_ion_content91.setText(string);
            }
        });
        EditChangedListener2 textWatcher1 = new EditChangedListener2();
        reagent_concentration92.addTextChangedListener(textWatcher1);
        textWatcher1.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable editable) {
                String s = editable.toString();
                int index = s.indexOf(".");
                //限制数量
                if (index > 0) {
                    String cs = s.substring(s.indexOf("."), s.length());
                    // The reagent concentration keeps up to four digits after the dot, because cs
                    // includes the dot and so holds five characters.
                    if (cs.length() > 5) //小数点后面只能4位小数
                        editable.delete(s.length() - 1, s.length());
                } else if (index == 0)
                    editable.insert(0, "0");

                DecimalFormat decimalFormat=new DecimalFormat(".00");//构造方法的字符格式这里如果小数不足2位,会以0补足.

                //获取水样体积/ml
                float SampleP = isDouble(sampling_volume91.getText().toString());

                //获取试剂浓度/(mol/L)y9
                float reagent = isDouble(reagent_concentration92.getText().toString());
                //换算系数

                //液体粒子转换系数
                float xiShu = isDouble(zsxs.getText().toString());

                //计算浓度/(mmol/L)
                float Concentration = reagent * CO3 * 1000 / SampleP * xiShu;
                //计算系数
                String Concentrationformat = String.format("%.2f", Concentration);
                calculation_coefficient91.setText(Concentrationformat);

                float xiehao = isDouble(consumption91.getText().toString());
                float coefficient = isDouble(calculation_coefficient91.getText().toString());

                //换算系数浓度计算

                float calculationconcentration = xiehao * coefficient;
                String Concentrationformat2 = String.format("%.2f", calculationconcentration);
                ion_containing_sun_king91.setText(Concentrationformat2);

                float containing = isDouble(ion_containing_sun_king91.getText().toString());

                String string = String.format("%.2f", (containing + isDouble(ion_containing_sun_king92.getText().toString())) / 2);
                mean_ion_content91.setText(string);
            }
        });


        first_reading91.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        final_reading91.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        blank_value91.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        // One watcher serves first reading, final reading and blank value, so editing any of the
        // three recomputes the row. The digit limit applies to whichever field fired.
        EditChangedListener2 textWatcher2 = new EditChangedListener2();
        first_reading91.addTextChangedListener(textWatcher2);
        textWatcher2.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable editable) {
                String s = editable.toString();
                int index = s.indexOf(".");
                //限制数量
                if (index > 0) {
                    String cs = s.substring(s.indexOf("."), s.length());
                    if (cs.length() > 3) //小数点后面只能2位小数
                        editable.delete(s.length() - 1, s.length());
                } else if (index == 0)
                    editable.insert(0, "0");


                DecimalFormat decimalFormat=new DecimalFormat(".00");//构造方法的字符格式这里如果小数不足2位,会以0补足.

                //初读数
                float EDTA = isDouble(first_reading91.getText().toString());
                //最终读数
                float standard = isDouble(final_reading91.getText().toString());
                //空白值
                float blanvalue = isDouble(blank_value91.getText().toString());

                //消耗计算式
                float consumpt = standard - EDTA - blanvalue;

                String consumption = String.format("%.2f", consumpt);
                // Consumption is stored as two-decimal text and read back at the next step, so the
                // ion content is built from the rounded value.
                consumption91.setText(consumption);

                float xiehao = isDouble(consumption91.getText().toString());
                float coefficient = isDouble(calculation_coefficient91.getText().toString());

                //换算系数浓度计算

                float calculationconcentration = xiehao * coefficient;
                String Concentrationformat2 = String.format("%.2f", calculationconcentration);
                ion_containing_sun_king91.setText(Concentrationformat2);

                float containing = isDouble(ion_containing_sun_king91.getText().toString());

                String string = String.format("%.2f", (containing + isDouble(ion_containing_sun_king92.getText().toString())) / 2);
                mean_ion_content91.setText(string);

            }
        });
        final_reading91.addTextChangedListener(textWatcher2);
        blank_value91.addTextChangedListener(textWatcher2);

    }

    private void calculationrow92() {
        sampling_volume92.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // Both row methods register watchers on reagent_concentration92. One edit of it runs the
        // row 91 and row 92 handlers, and each writes calculation_coefficient91 and
        // mean_ion_content91.
        reagent_concentration92.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);//设置可输入小数
        EditChangedListener2 textWatcher = new EditChangedListener2();
        sampling_volume92.addTextChangedListener(textWatcher);
        textWatcher.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable editable) {
                String s = editable.toString();
                int index = s.indexOf(".");
                //限制数量
                if (index > 0) {
                    String cs = s.substring(s.indexOf("."), s.length());
                    if (cs.length() > 3) //小数点后面只能2位小数
                        editable.delete(s.length() - 1, s.length());
                } else if (index == 0)
                    editable.insert(0, "0");

                DecimalFormat decimalFormat=new DecimalFormat(".00");//构造方法的字符格式这里如果小数不足2位,会以0补足.

                //获取试剂浓度/(mol/L)y9
                float reagent = isDouble(reagent_concentration92.getText().toString());
                //换算系数

                //液体粒子转换系数
                float xiShu = isDouble(zsxs.getText().toString());


                //计算浓度/(mmol/L)
                float Concentration = reagent * CO3 * 1000 / isDouble(sampling_volume91.getText().toString()) * xiShu;
                //计算系数
                String Concentrationformat = String.format("%.2f", Concentration);
                // Row 92 writes the same coefficient field that row 91 reads, so both rows always
                // share one coefficient.
                calculation_coefficient91.setText(Concentrationformat);

                float xiehao = isDouble(consumption92.getText().toString());
                float coefficient = isDouble(calculation_coefficient91.getText().toString());

                //换算系数浓度计算

                float calculationconcentration = xiehao * coefficient;
                String Concentrationformat2 = String.format("%.2f", calculationconcentration);
                ion_containing_sun_king92.setText(Concentrationformat2);

                //含量求平均值
                float ions91 = isDouble(ion_containing_sun_king91.getText().toString());
                float ions92 = isDouble(ion_containing_sun_king92.getText().toString());

                // The mean always takes both rows, even when one row has not been filled in. With
                // 606.20 and 600.00 it gives 603.10.
                float ions = (ions91 + ions92) / 2;

                String ionss = String.format("%.2f", ions);
                mean_ion_content91.setText(ionss);
            }
        });


        EditChangedListener2 textWatcher1 = new EditChangedListener2();
        reagent_concentration92.addTextChangedListener(textWatcher1);
        textWatcher1.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable editable) {
                String s = editable.toString();
                int index = s.indexOf(".");
                //限制数量
                if (index > 0) {
                    String cs = s.substring(s.indexOf("."), s.length());
                    if (cs.length() > 5) //小数点后面只能4位小数
                        editable.delete(s.length() - 1, s.length());
                } else if (index == 0)
                    editable.insert(0, "0");

                DecimalFormat decimalFormat=new DecimalFormat(".00");//构造方法的字符格式这里如果小数不足2位,会以0补足.

                //获取试剂浓度/(mol/L)y9
                float reagent = isDouble(reagent_concentration92.getText().toString());
                //换算系数

                //液体粒子转换系数
                float xiShu = isDouble(zsxs.getText().toString());


                //计算浓度/(mmol/L)
                float Concentration = reagent * CO3 * 1000 / isDouble(sampling_volume91.getText().toString()) * xiShu;
                //计算系数
                String Concentrationformat = String.format("%.2f", Concentration);
                calculation_coefficient91.setText(Concentrationformat);

                float xiehao = isDouble(consumption92.getText().toString());
                float coefficient = isDouble(calculation_coefficient91.getText().toString());

                //换算系数浓度计算

                float calculationconcentration = xiehao * coefficient;
                String Concentrationformat2 = String.format("%.2f", calculationconcentration);
                ion_containing_sun_king92.setText(Concentrationformat2);

                //含量求平均值
                float ions91 = isDouble(ion_containing_sun_king91.getText().toString());
                float ions92 = isDouble(ion_containing_sun_king92.getText().toString());

                float ions = (ions91 + ions92) / 2;

                String ionss = String.format("%.2f", ions);
                mean_ion_content91.setText(ionss);
            }
        });


        first_reading92.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        final_reading92.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        blank_value92.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        // Same shared-watcher pattern as row 91: any of the three reading fields recomputes row
        // 92's consumption, its ion content and the mean.
        EditChangedListener2 textWatcher2 = new EditChangedListener2();
        first_reading92.addTextChangedListener(textWatcher2);
        textWatcher2.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable editable) {
                String s = editable.toString();
                int index = s.indexOf(".");
                //限制数量
                if (index > 0) {
                    String cs = s.substring(s.indexOf("."), s.length());
                    if (cs.length() > 3) //小数点后面只能2位小数
                        editable.delete(s.length() - 1, s.length());
                } else if (index == 0)
                    editable.insert(0, "0");

                DecimalFormat decimalFormat=new DecimalFormat(".00");//构造方法的字符格式这里如果小数不足2位,会以0补足.

                //初读数
                float EDTA = isDouble(first_reading92.getText().toString());
                //最终读数
                float standard = isDouble(final_reading92.getText().toString());
                //空白值
                float blanvalue = isDouble(blank_value92.getText().toString());

                //消耗计算式
                float consumpt = standard - EDTA - blanvalue;

                String consumption = String.format("%.2f", consumpt);
                consumption92.setText(consumption);

                float xiehao = isDouble(consumption92.getText().toString());
                float coefficient = isDouble(calculation_coefficient91.getText().toString());

                //换算系数浓度计算

                float calculationconcentration = xiehao * coefficient;
                String Concentrationformat2 = String.format("%.2f", calculationconcentration);
                ion_containing_sun_king92.setText(Concentrationformat2);

                //含量求平均值
                float ions91 = isDouble(ion_containing_sun_king91.getText().toString());
                float ions92 = isDouble(ion_containing_sun_king92.getText().toString());

                float ions = (ions91 + ions92) / 2;

                String ionss = String.format("%.2f", ions);
                mean_ion_content91.setText(ionss);

            }
        });
        final_reading92.addTextChangedListener(textWatcher2);
        blank_value92.addTextChangedListener(textWatcher2);

    }

    private void initValue(int i) {
        //录入人
        note_taker.setText(name);
        /**
         *1、清空 2、正常 3、异常
         */
        String[] str = {"清空...", "正常", "异常"};
        // Without a record, both spinners are filled without a stored state.
        if (checkRecordEntity == null) {
            initData(str, pre_service_state);
            initData(str, post_use_state);
        } else {
            // The stored state is shifted by one against str, whose index 0 is the clear
            // placeholder. A stored 0 lines up with "正常" and a stored 1 with "异常".
            initData(str, pre_service_state, checkRecordEntity.getYqsyqzt() + 1);//投入使用前状态
            initData(str, post_use_state, checkRecordEntity.getYqsyhzt() + 1);//投入使用后状态
        }
    }

    private void calculationrow131() {
        sampling_volume131.setInputType(InputType.TYPE_CLASS_NUMBER |
                InputType.TYPE_NUMBER_FLAG_DECIMAL);
        calibration_curve_intercept_a131.setInputType(InputType.TYPE_CLASS_NUMBER |
                InputType.TYPE_NUMBER_FLAG_DECIMAL);
        calibration_curve_intercept_b131.setInputType(InputType.TYPE_CLASS_NUMBER |
                InputType.TYPE_NUMBER_FLAG_DECIMAL);
        measured_value_of_solution_to_be_measured131.setInputType(InputType.TYPE_CLASS_NUMBER |
                InputType.TYPE_NUMBER_FLAG_DECIMAL);
        measured_value_of_solution_to_be_measured132.setInputType(InputType.TYPE_CLASS_NUMBER |
                InputType.TYPE_NUMBER_FLAG_DECIMAL);
        blank_value131.setInputType(InputType.TYPE_CLASS_NUMBER |
                InputType.TYPE_NUMBER_FLAG_DECIMAL);//小数
        final EditChangedListener2 listener2 = new EditChangedListener2();
        // Only the two readings are watched in this row, so edits to volume or intercepts do not
        // recompute the average.
        measured_value_of_solution_to_be_measured131.addTextChangedListener(listener2);
        listener2.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                String str = s.toString();
                int pointindex = str.indexOf(".");//判断是否存在小数点
                // This handles -1 and 0. Text with no point is left as is, and a leading point
                // gets a "0" prefixed, so ".5" becomes "0.5".
                if (pointindex <= 0) {
                    if (pointindex == 0) {
                        s.insert(0, "0");
                    }
                } else {
                    //获取小数点后的字符串
                    String backstr = str.substring(str.indexOf("."), str.length());
                    int length = backstr.length();
                    // backstr starts at the point, so more than 3 characters means more than two
                    // decimals. Only the last character is removed per event, so "1.234" becomes
                    // "1.23".
                    if (length > 3) {
                        s.delete(str.length() - 1, str.length());
                    }
                }
                DecimalFormat df2 = new DecimalFormat(".00");//格式化小数
                float V0 = isDouble(measured_value_of_solution_to_be_measured131.getText().toString());
                float V = isDouble(measured_value_of_solution_to_be_measured132.getText().toString());
                float mean = V0;
                if (measured_value_of_solution_to_be_measured131 != null && measured_value_of_solution_to_be_measured131.getText().toString().length() > 0
                        && measured_value_of_solution_to_be_measured132 != null && measured_value_of_solution_to_be_measured132.getText().toString().length() > 0) {//两个都不为空
                    // When both readings are filled, the smaller one wins. Equal values average to
                    // the same number, V0 above V takes V, and otherwise V0 is kept. For example,
                    // 3.50 and 2.00 give 2.00.
                    if (V0 == V) {
                        mean = (V0 + V) / 2;
                    } else if (V0 > V) {//大于
                        mean = V;
                    }
                } else {
                    // With only one reading filled, that reading is used. With both blank the
                    // result is 0.
                    if (measured_value_of_solution_to_be_measured131 == null || "".equals(measured_value_of_solution_to_be_measured131.getText().toString())) {//第一个为空
                        mean = 0;
                    }
                    if (measured_value_of_solution_to_be_measured132 != null && measured_value_of_solution_to_be_measured132.getText().toString().length() > 0) {//第二个不为空
                        mean = V;
                    }
                }
                mean_ion_content131.setText(String.valueOf(String.format("%.2f", mean)));//平均值
            }
        });
        measured_value_of_solution_to_be_measured132.addTextChangedListener(listener2);

    }

    private void calculationrow141() {
        sampling_volume141.setInputType(InputType.TYPE_CLASS_NUMBER |
                InputType.TYPE_NUMBER_FLAG_DECIMAL);
        calibration_curve_intercept_a141.setInputType(InputType.TYPE_CLASS_NUMBER |
                InputType.TYPE_NUMBER_FLAG_DECIMAL);
        calibration_curve_intercept_b141.setInputType(InputType.TYPE_CLASS_NUMBER |
                InputType.TYPE_NUMBER_FLAG_DECIMAL);
        measured_value_of_solution_to_be_measured141.setInputType(InputType.TYPE_CLASS_NUMBER |
                InputType.TYPE_NUMBER_FLAG_DECIMAL);
        measured_value_of_solution_to_be_measured142.setInputType(InputType.TYPE_CLASS_NUMBER |
                InputType.TYPE_NUMBER_FLAG_DECIMAL);
        final EditChangedListener2 listener2 = new EditChangedListener2();
        sampling_volume141.addTextChangedListener(listener2);
        listener2.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                String str = s.toString();
                int pointindex = str.indexOf(".");//判断是否存在小数点
                if (pointindex <= 0) {
                    if (pointindex == 0) {
                        s.insert(0, "0");
                    }
                } else {
                    //获取小数点后的字符串
                    String backstr = str.substring(str.indexOf("."), str.length());
                    int length = backstr.length();
                    if (length > 3) {
                        s.delete(str.length() - 1, str.length());
                    }
                }
                DecimalFormat df2 = new DecimalFormat(".00");//格式化小数
                float V = isDouble(sampling_volume141.getText().toString());
                float L = isDouble(calibration_curve_intercept_b141.getText().toString());
                float m2 = isDouble(measured_value_of_solution_to_be_measured141.getText().toString());
                float m1 = isDouble(measured_value_of_solution_to_be_measured142.getText().toString());//m1
                float m = 0;
                // The second reading takes priority whenever it is filled. Otherwise the first is
                // used, or 0 when both are blank.
                if (measured_value_of_solution_to_be_measured142 != null && measured_value_of_solution_to_be_measured142.getText().toString().length() > 0) {//第二个不为空
                    m = m1;
                } else {
                    if (measured_value_of_solution_to_be_measured141 == null || "".equals(measured_value_of_solution_to_be_measured141.getText().toString())) {//第一个为空
                        m2 = 0;
                    }
                    if (measured_value_of_solution_to_be_measured141 == null || "".equals(measured_value_of_solution_to_be_measured141.getText().toString())) {//第一个为空
                        m = 0;
                    } else {
                        m = m2;
                    }
                }
                // zsxs is read fresh on each recompute but is not watched, so changing it alone
                // does not refresh the result.
                float MN = isDouble(zsxs.getText().toString());

                // The difference is rounded half-up to two decimals before scaling. For example, m
                // 5.25 and L 0.25 give 5.00; then V 50 and MN 2 give 100 * 5.00 / 50 * 2 = 20.00.
                float mean = new BigDecimal(m - L)
                        .setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();

                // Float division by a V of 0 gives Infinity or NaN, and that text is what gets
                // shown.
                Float cData = (100 * mean / V) * (MN);
                mean_ion_content141.setText(String.valueOf(String.format("%.2f", cData)));//平均值
            }
        });
        // This second listener allows four decimals in intercept b and both readings, while
        // sampling volume keeps two. Both callbacks compute the same result into
        // mean_ion_content141.
        EditChangedListener2 listener3 = new EditChangedListener2();
        calibration_curve_intercept_b141.addTextChangedListener(listener3);
        listener3.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                String str = s.toString();
                int pointindex = str.indexOf(".");//判断是否存在小数点
                if (pointindex <= 0) {
                    if (pointindex == 0) {
                        s.insert(0, "0");
                    }
                } else {
                    //获取小数点后的字符串
                    String backstr = str.substring(str.indexOf("."), str.length());
                    int length = backstr.length();
                    // backstr includes the point, so a limit of 5 allows four decimals.
                    if (length > 5) {
                        s.delete(str.length() - 1, str.length());
                    }
                }
                DecimalFormat df2 = new DecimalFormat(".00");//格式化小数
                float V = isDouble(sampling_volume141.getText().toString());
                float L = isDouble(calibration_curve_intercept_b141.getText().toString());
                float m2 = isDouble(measured_value_of_solution_to_be_measured141.getText().toString());
                float m1 = isDouble(measured_value_of_solution_to_be_measured142.getText().toString());//m1
                float m = 0;
                if (measured_value_of_solution_to_be_measured142 != null && measured_value_of_solution_to_be_measured142.getText().toString().length() > 0) {//第二个不为空
                    m = m1;
                } else {
                    if (measured_value_of_solution_to_be_measured141 == null || "".equals(measured_value_of_solution_to_be_measured141.getText().toString())) {//第一个为空
                        m2 = 0;
                    }
                    if (measured_value_of_solution_to_be_measured141 == null || "".equals(measured_value_of_solution_to_be_measured141.getText().toString())) {//第一个为空
                        m = 0;
                    } else {
                        m = m2;
                    }
                }
                float MN = isDouble(zsxs.getText().toString());

                float mean = new BigDecimal(m - L)
                        .setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();

                Float cData = (100 * mean / V) * (MN);
                mean_ion_content141.setText(String.valueOf(String.format("%.2f", cData)));//平均值
            }
        });
        measured_value_of_solution_to_be_measured141.addTextChangedListener(listener3);
        measured_value_of_solution_to_be_measured142.addTextChangedListener(listener3);

    }

    private void calculationrow111() {
        sampling_volume111.setInputType(InputType.TYPE_CLASS_NUMBER |
                InputType.TYPE_NUMBER_FLAG_DECIMAL);
        calibration_curve_intercept_a111.setInputType(InputType.TYPE_CLASS_NUMBER |
                InputType.TYPE_NUMBER_FLAG_DECIMAL);
        calibration_curve_intercept_b111.setInputType(InputType.TYPE_CLASS_NUMBER |
                InputType.TYPE_NUMBER_FLAG_DECIMAL);
        measured_value_of_solution_to_be_measured111.setInputType(InputType.TYPE_CLASS_NUMBER |
                InputType.TYPE_NUMBER_FLAG_DECIMAL);
        measured_value_of_solution_to_be_measured112.setInputType(InputType.TYPE_CLASS_NUMBER |
                InputType.TYPE_NUMBER_FLAG_DECIMAL);
        blank_value111.setInputType(InputType.TYPE_CLASS_NUMBER |
                InputType.TYPE_NUMBER_FLAG_DECIMAL);
        final EditChangedListener2 listener2 = new EditChangedListener2();
        sampling_volume111.addTextChangedListener(listener2);
        listener2.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                String str = s.toString();
                int pointindex = str.indexOf(".");//判断是否存在小数点
                if (pointindex <= 0) {
                    if (pointindex == 0) {
                        s.insert(0, "0");
                    }
                } else {
                    //获取小数点后的字符串
                    String backstr = str.substring(str.indexOf("."), str.length());
                    int length = backstr.length();
                    if (length > 3) {
                        s.delete(str.length() - 1, str.length());
                    }
                }
                DecimalFormat df2 = new DecimalFormat(".00");//格式化小数
                float volume = isDouble(sampling_volume111.getText().toString());
                float a = isDouble(calibration_curve_intercept_a111.getText().toString());
                float b = isDouble(calibration_curve_intercept_b111.getText().toString());
                float m1 = isDouble(measured_value_of_solution_to_be_measured111.getText().toString());
                float m2 = isDouble(measured_value_of_solution_to_be_measured112.getText().toString());
                float m0 = isDouble(blank_value111.getText().toString());
                float m = 0;

                // The two readings are averaged when both are filled. For example, 2 and 4 give 3.
                if (measured_value_of_solution_to_be_measured111 != null
                        && measured_value_of_solution_to_be_measured111.getText().toString().length() > 0
                        && measured_value_of_solution_to_be_measured112 != null
                        && measured_value_of_solution_to_be_measured112.getText().toString().length() > 0) {//两个都不为空

                    m = (m1 + m2) / 2;
                } else {
                    // m1 is zeroed so that both blank yields 0, and a lone second reading is taken
                    // as it is.
                    if (measured_value_of_solution_to_be_measured111 == null || "".equals(measured_value_of_solution_to_be_measured111.getText().toString())) {//第一个为空
                        m1 = 0;
                    }
                    if (measured_value_of_solution_to_be_measured112 == null || "".equals(measured_value_of_solution_to_be_measured112.getText().toString())) {//第二个为空
                        m = m1;
                    } else {
                        m = m2;
                    }
                }

                float MN = isDouble(zsxs.getText().toString());

                // For example, m 3, m0 0.5, a 0.5, MN 1, b 2 and volume 10 give (2 * 1 * 105) / 20
                // = 10.50. A b or volume of 0 gives Infinity or NaN.
                float ion = ((m - m0 - a) * MN * 105) / (b * volume);
                mean_ion_content111.setText(String.valueOf(String.format("%.2f", ion)));//平均值
            }
        });
        // One shared callback serves all six inputs of this row. Any edit recomputes the result
        // and trims decimals in the field that changed.
        calibration_curve_intercept_a111.addTextChangedListener(listener2);
        calibration_curve_intercept_b111.addTextChangedListener(listener2);
        measured_value_of_solution_to_be_measured111.addTextChangedListener(listener2);
        measured_value_of_solution_to_be_measured112.addTextChangedListener(listener2);
        blank_value111.addTextChangedListener(listener2);

    }

    /**
     * Handles every clickable view on this form. button6 and save_button save locally.
     * record_button saves locally and then uploads. button3 fills the form from the user's last
     * stored record. The three save paths repeat the same field-to-row mapping, list indexes and
     * type codes, so a change to one of them must be made in all three, and in the button3 fill
     * loop as well.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button3:{
                // Records of the current user. Only the last element of the returned list is used.
                // Which record fills the form depends on the order this call returns.
                List<CheckRecordEntity> twEntityListByUserId2 = dbCheckRecord.getTWEntityListByUserId2(userId);

                // With no stored records for this user nothing changes: no view, spinner or field
                // is touched.
                if (twEntityListByUserId2!=null&&twEntityListByUserId2.size()>0){

                    // This local shadows the checkRecordEntity field. The fill only copies values
                    // into the views and leaves the field and recordId as they were. The next save
                    // therefore inserts or updates according to those, not according to the record
                    // shown here.
                    CheckRecordEntity checkRecordEntity = twEntityListByUserId2.get(twEntityListByUserId2.size() - 1);
                    if (checkRecordEntity!=null){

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
                        // Titration values are copied only when the record has exactly 7 rows. Any
                        // other count, or null, leaves these views with their current text. Only
                        // sampling volume, reagent values, remark and instrument number are
                        // copied. Readings, blank values and the derived values stay as they were.
                        if (titrations!=null && titrations.size()==7){
                            for (int i = 0; i < titrations.size(); i++) {
                                TitrationEntity titration = titrations.get(i);
                                if (i==0) {
                                    sampling_volume21.setText(titration.getQytj1());
                                    sampling_volume22.setText(titration.getQytj2());
                                    reagent_concentration21.setText(titration.getSjndmc());
                                    reagent_concentration22.setText(titration.getSjnd());
                                    remarks21.setText(titration.getSyyj1());
                                    instrument_number21.setText(titration.getYqbh());
                                } else if(i==1){
                                    sampling_volume41.setText(titration.getQytj1());
                                    sampling_volume42.setText(titration.getQytj2());
                                    reagent_concentration41.setText(titration.getSjndmc());
                                    reagent_concentration42.setText(titration.getSjnd());
                                    remarks41.setText(titration.getSyyj1());
                                    instrument_number41.setText(titration.getYqbh());
                                }else if(i==2){
                                    sampling_volume51.setText(titration.getQytj1());
                                    sampling_volume52.setText(titration.getQytj2());
                                    reagent_concentration51.setText(titration.getSjndmc());
                                    reagent_concentration52.setText(titration.getSjnd());
                                    remarks51.setText(titration.getSyyj1());
                                    instrument_number51.setText(titration.getYqbh());
                                }else if(i==3){
                                    sampling_volume61.setText(titration.getQytj1());
                                    sampling_volume62.setText(titration.getQytj2());
                                    reagent_concentration61.setText(titration.getSjndmc());
                                    reagent_concentration62.setText(titration.getSjnd());
                                    remarks61.setText(titration.getSyyj1());
                                    instrument_number61.setText(titration.getYqbh());
                                }else if(i==4){
                                    sampling_volume71.setText(titration.getQytj1());
                                    sampling_volume72.setText(titration.getQytj2());
                                    reagent_concentration71.setText(titration.getSjndmc());
                                    reagent_concentration72.setText(titration.getSjnd());
                                    remarks71.setText(titration.getSyyj1());
                                    instrument_number71.setText(titration.getYqbh());
                                }else if(i==5){
                                    sampling_volume81.setText(titration.getQytj1());
                                    sampling_volume82.setText(titration.getQytj2());
                                    reagent_concentration81.setText(titration.getSjndmc());
                                    reagent_concentration82.setText(titration.getSjnd());
                                    remarks81.setText(titration.getSyyj1());
                                    instrument_number81.setText(titration.getYqbh());
                                }else if(i==6){
                                    sampling_volume91.setText(titration.getQytj1());
                                    sampling_volume92.setText(titration.getQytj2());
                                    reagent_concentration91.setText(titration.getSjndmc());
                                    reagent_concentration92.setText(titration.getSjnd());
                                    remarks91.setText(titration.getSyyj1());
                                    instrument_number91.setText(titration.getYqbh());
                                }
                            }
                        }
                        List<UnTitrationEntity> unTitrations = checkRecordEntity.getUnTitrations();
                        // Un-titration values are copied only for exactly 3 rows, and only
                        // sampling volume, test method and instrument number. Intercepts, measured
                        // values and means are left untouched.
                        if (unTitrations!=null && unTitrations.size()==3){

                            for (int i = 0; i < unTitrations.size(); i++) {
                                UnTitrationEntity unTitrationEntity = unTitrations.get(i);
                                if (i==0){
                                    sampling_volume111.setText(unTitrationEntity.getQytj());
                                    test_method111.setText(unTitrationEntity.getSyyj());
                                    instrument_number111.setText(unTitrationEntity.getYqbh());
                                } else if(i==1){
                                    sampling_volume131.setText(unTitrationEntity.getQytj());
                                    test_method131.setText(unTitrationEntity.getSyyj());
                                    instrument_number131.setText(unTitrationEntity.getYqbh());
                                }else if(i==2){
                                    sampling_volume141.setText(unTitrationEntity.getQytj());
                                    test_method141.setText(unTitrationEntity.getSyyj());
                                    instrument_number141.setText(unTitrationEntity.getYqbh());
                                }
                            }
                        }
                    }
                    // Runs after the fill, so whenever the list is non-empty, the note taker
                    // copied from the record at 227 is replaced by name.
                    note_taker.setText(name);
                    // Item 0 is a placeholder and items 1 and 2 are the two states. A stored state
                    // s is shown at position s + 1, and saving stores position - 1. So a stored -1
                    // means the placeholder, 0 the first state and 1 the second. For example, a
                    // stored 1 selects position 2.
                    String[] from = new String[]{"清空...", "正常", "异常"};

                    // Checks the local record taken from the list at 220, not the field of the
                    // same name. When it is null, the spinners are set up without a stored
                    // position. Otherwise the stored state plus one picks the item.
                    if (checkRecordEntity == null) {

                        initData(from, pre_service_state);
                        initData(from, post_use_state);

                    } else {
                        initData(from, pre_service_state, checkRecordEntity.getYqsyqzt() + 1);
                        initData(from, post_use_state, checkRecordEntity.getYqsyhzt() + 1);
                    }
                }
                break;
            }
            case R.id.button6:{
                // Empty text gives 0. Any other text that Float.parseFloat rejects, including text
                // of only spaces, throws NumberFormatException from isDouble. The click then ends
                // before anything is saved or written.
                float pointDepth = isDouble(qysd.getText().toString());
                float pointDepth2 = isDouble(qysd2.getText().toString());

                // The test is a negated >= so that a NaN depth also fails. Float.parseFloat
                // accepts the text "NaN", and a plain pointDepth2 < pointDepth would let it
                // through. Blank fields count as 0. Two blank depths pass, and a filled qysd with
                // a blank qysd2 is rejected: qysd "1.5" against qysd2 "" compares 0 >= 1.5, which
                // is false. Equal depths pass.
                if (!(pointDepth2 >= pointDepth)) {
                    Toast.makeText(context, "请正确填写取土深度", Toast.LENGTH_SHORT).show();
                    return;
                }

                // A record loaded for editing is reused. Otherwise a new one is built. This
                // handler sets the field back to null after saving, at 930.
                if (checkRecordEntity == null) {
                    checkRecordEntity = new CheckRecordEntity();
                }
                // isUpdate is set to 0 on every save. The upload path at 1743 skips sending only
                // when the value read back after the database call is 1.
                checkRecordEntity.setType(5);
                checkRecordEntity.setIsUpdate(0);
                checkRecordEntity.setDeleteFlag(0);
                checkRecordEntity.setCheckCode(detection_Number.getText().toString());
                checkRecordEntity.setSybh(sample_number.getText().toString());
                checkRecordEntity.setSyms(water_sample_description.getText().toString());
                checkRecordEntity.setSyr(tester.getText().toString());

                // Stores the long form of userId by way of its decimal string. This throws
                // NumberFormatException if that string is not a plain integer.
                checkRecordEntity.setJlr(Long.parseLong(String.valueOf(userId)));
                checkRecordEntity.setJlrName(note_taker.getText().toString());

                checkRecordEntity.setSnsd(snsd.getText().toString());
                checkRecordEntity.setSnwd(snwd.getText().toString());
                checkRecordEntity.setYs(ys.getText().toString());
                checkRecordEntity.setLx(lx.getText().toString());
                checkRecordEntity.setTmd(tmd.getText().toString());
                // Spinner position 0 is the placeholder, so it is stored as -1. The two real items
                // store 0 and 1. The button3 fill at 322 adds the 1 back.
                checkRecordEntity.setYqsyqzt(pre_service_state.getSelectedItemPosition() - 1);//仪器使用前状态
                checkRecordEntity.setYqsyhzt(post_use_state.getSelectedItemPosition() - 1);//仪器使用后状态
                checkRecordEntity.setSyrq(test_date.getText().toString());
                checkRecordEntity.setJgfx(description.getText().toString());

                checkRecordEntity.setPoint(drill_number.getText().toString());
                checkRecordEntity.setQysd(qysd.getText().toString());
                checkRecordEntity.setQysdjs(qysd2.getText().toString());


                checkRecordEntity.setQtl(qtl.getText().toString());
                checkRecordEntity.setJsl(jsl.getText().toString());
                checkRecordEntity.setHsl(hsl.getText().toString());
                checkRecordEntity.setZsxs(zsxs.getText().toString());

                // addAll puts references to the accessory objects into files, not copies. The
                // store and thumbnail paths rewritten in the loops below are therefore what files
                // holds when the record is written to the database and serialized for upload. The
                // entries are appended to whatever files already holds. When the entity was loaded
                // for editing, this adds the current accessories on top of its existing list.
                checkRecordEntity.files.addAll(Commons.accessory.getImages());
                checkRecordEntity.files.addAll(Commons.accessory.getVideos());

                // Per-user folder relative to FileUtils.BASEPATH. For userId 42, images are
                // written under BASEPATH + "/42" + IMAGES. The path recorded on the accessory is
                // "/42" + IMAGES + "/IMG__<number>.JPEG", without BASEPATH. BASEPATH is prefixed
                // again when the file is read for upload at 1757.
                String path = "/" + userId;
                FileUtils.creatDirectory(FileUtils.BASEPATH + path);
                FileUtils.creatDirectory(FileUtils.BASEPATH + path + FileUtils.IMAGES);
                FileUtils.creatDirectory(FileUtils.BASEPATH + path + FileUtils.VIDEOS);

                // 保存照片和缩率图
                if (Commons.accessory.getImages() != null && Commons.accessory.getImages().size() > 0) {
                    for (int i = 0; i < Commons.accessory.getImages().size(); i++) {

                        // Id 0 marks an accessory not yet copied into this folder. Entries with
                        // any other id keep their paths and are not copied again. For images, only
                        // the thumbnail path is decoded and saved. The recorded path must match
                        // the name saveBitmap writes, which is the group name plus ".JPEG".
                        if (Commons.accessory.getImages().get(i).getId() == 0) {
                            String imgGroupName = "IMG__" + RandomNumberUtils.generateNumber();
                            FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getImages().get(i).getThumbnailPath()), FileUtils.BASEPATH + path + FileUtils.IMAGES, imgGroupName);
                            Commons.accessory.getImages().get(i).setStorePath(path + FileUtils.IMAGES + "/" + imgGroupName + ".JPEG");
                            Commons.accessory.getImages().get(i).setIsSave(1);
                        }
                    }
                }

                // 保存视频文件和缩率图
                if (Commons.accessory.getVideos() != null && Commons.accessory.getVideos().size() > 0) {
                    for (int i1 = 0; i1 < Commons.accessory.getVideos().size(); i1++) {
                        if (Commons.accessory.getVideos().get(i1).getId() == 0) {
                            // The video and its thumbnail share videoGroupName and folder, and
                            // differ only by extension: ".mp4" and ".JPEG". Images and videos take
                            // their numbers from different generators, generateNumber and
                            // generateNumber2.
                            String videoGroupName = "VIDEO__" + RandomNumberUtils.generateNumber2();
                            // saveVideo reads the video's current storePath as its source, so this
                            // call must run before setStorePath on the next line overwrites it
                            // with the new relative path. In the same way, the thumbnail is
                            // decoded from getThumbnailPath before setThumbnailPath replaces it
                            // two lines later. Reordering these steps would copy from the new, not
                            // yet written, location.
                            FileUtils.saveVideo(Commons.accessory.getVideos().get(i1).getStorePath(), FileUtils.BASEPATH + path + FileUtils.VIDEOS, videoGroupName);
                            Commons.accessory.getVideos().get(i1).setStorePath(path + FileUtils.VIDEOS + "/" + videoGroupName + ".mp4");

                            FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getVideos().get(i1).getThumbnailPath()), FileUtils.BASEPATH + path + FileUtils.VIDEOS, videoGroupName);
                            Commons.accessory.getVideos().get(i1).setThumbnailPath(path + FileUtils.VIDEOS + "/" + videoGroupName + ".JPEG");
                            Commons.accessory.getVideos().get(i1).setIsSave(1);
                        }
                    }
                }

                // A nonzero id means checkRecordEntity is a stored record, loaded for editing or
                // written by a failed upload. This branch updates its child rows in place by list
                // index. It needs titrations to hold at least 7 entries and unTitrations at least
                // 3. A null list or a shorter one throws on get() here, before anything is written
                // to the database.
                if (checkRecordEntity.getId() != 0) {
                    List<TitrationEntity> titrations = checkRecordEntity.getTitrations();

                    List<UnTitrationEntity> unTitrations = checkRecordEntity.getUnTitrations();

                    // Each list index maps to one form group and one type code: 0 → group 21 /
                    // type 1, 1 → 41 / type 3, 2 → 51 / type 4, 3 → 61 / type 5, 4 → 71 / type 6,
                    // 5 → 81 / type 7, 6 → 91 / type 8. No row uses type 2. The fill loop in
                    // button3 reads rows by position, not by type, so changing the order moves
                    // values between groups when a record is shown again.
                    TitrationEntity titrationEntity = titrations.get(0);
                    titrationEntity.setQytj1(sampling_volume21.getText().toString());
                    titrationEntity.setQytj2(sampling_volume22.getText().toString());
                    titrationEntity.setSjndmc(reagent_concentration21.getText().toString());
                    titrationEntity.setSjnd(reagent_concentration22.getText().toString());
                    titrationEntity.setCd1(first_reading21.getText().toString());
                    titrationEntity.setZd1(final_reading21.getText().toString());
                    titrationEntity.setKbz1(blank_value21.getText().toString());
                    titrationEntity.setCd2(first_reading22.getText().toString());
                    titrationEntity.setZd2(final_reading22.getText().toString());
                    titrationEntity.setKbz2(blank_value22.getText().toString());
                    titrationEntity.setXhl1(consumption21.getText().toString());
                    titrationEntity.setXhl2(consumption22.getText().toString());
                    titrationEntity.setJsxs(calculation_coefficient21.getText().toString());
                    titrationEntity.setLzhl1(ion_containing_sun_king21.getText().toString());
                    titrationEntity.setLzhl2(ion_containing_sun_king22.getText().toString());
                    titrationEntity.setPjlzhl(mean_ion_content21.getText().toString());
                    titrationEntity.setSyyj1(remarks21.getText().toString());
                    titrationEntity.setYqbh(instrument_number21.getText().toString());
                    titrationEntity.setType(1);
                    titrationEntity.setIsUpdate(0);
                    titrationEntity.setDeleteFlag(0);
                    titrationEntity.setUserId(userId);
                    // Every timestamp comes from its own new Date(), so rows written in one save
                    // can differ slightly in time. All of them use the same
                    // DateUtils.initFormatter(5) format as the record's own create and update
                    // times.
                    titrationEntity.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));


                    TitrationEntity titrationEntity1 = titrations.get(1);
                    titrationEntity1.setQytj1(sampling_volume41.getText().toString());
                    titrationEntity1.setQytj2(sampling_volume42.getText().toString());
                    titrationEntity1.setSjndmc(reagent_concentration41.getText().toString());
                    titrationEntity1.setSjnd(reagent_concentration42.getText().toString());
                    titrationEntity1.setCd1(first_reading41.getText().toString());
                    titrationEntity1.setZd1(final_reading41.getText().toString());
                    titrationEntity1.setKbz1(blank_value41.getText().toString());
                    titrationEntity1.setCd2(first_reading42.getText().toString());
                    titrationEntity1.setZd2(final_reading42.getText().toString());
                    titrationEntity1.setKbz2(blank_value42.getText().toString());
                    titrationEntity1.setXhl1(consumption41.getText().toString());
                    titrationEntity1.setXhl2(consumption42.getText().toString());
                    titrationEntity1.setJsxs(calculation_coefficient41.getText().toString());
                    titrationEntity1.setLzhl1(ion_containing_sun_king41.getText().toString());
                    titrationEntity1.setLzhl2(ion_containing_sun_king42.getText().toString());
                    titrationEntity1.setPjlzhl(mean_ion_content41.getText().toString());
                    titrationEntity1.setSyyj1(remarks41.getText().toString());
                    titrationEntity1.setYqbh(instrument_number41.getText().toString());
                    titrationEntity1.setType(3);
                    titrationEntity1.setIsUpdate(0);
                    titrationEntity1.setDeleteFlag(0);
                    titrationEntity1.setUserId(userId);
                    titrationEntity1.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));

                    TitrationEntity titrationEntity2 = titrations.get(2);
                    titrationEntity2.setQytj1(sampling_volume51.getText().toString());
                    titrationEntity2.setQytj2(sampling_volume52.getText().toString());
                    titrationEntity2.setSjndmc(reagent_concentration51.getText().toString());
                    titrationEntity2.setSjnd(reagent_concentration52.getText().toString());
                    titrationEntity2.setCd1(first_reading51.getText().toString());
                    titrationEntity2.setZd1(final_reading51.getText().toString());
                    titrationEntity2.setKbz1(blank_value51.getText().toString());
                    titrationEntity2.setCd2(first_reading52.getText().toString());
                    titrationEntity2.setZd2(final_reading52.getText().toString());
                    titrationEntity2.setKbz2(blank_value52.getText().toString());
                    titrationEntity2.setXhl1(consumption51.getText().toString());
                    titrationEntity2.setXhl2(consumption52.getText().toString());
                    titrationEntity2.setJsxs(calculation_coefficient51.getText().toString());
                    titrationEntity2.setLzhl1(ion_containing_sun_king51.getText().toString());
                    titrationEntity2.setLzhl2(ion_containing_sun_king52.getText().toString());
                    titrationEntity2.setPjlzhl(mean_ion_content51.getText().toString());
                    titrationEntity2.setSyyj1(remarks51.getText().toString());
                    titrationEntity2.setYqbh(instrument_number51.getText().toString());
                    titrationEntity2.setType(4);
                    titrationEntity2.setIsUpdate(0);
                    titrationEntity2.setDeleteFlag(0);
                    titrationEntity2.setUserId(userId);
                    titrationEntity2.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));

                    TitrationEntity titrationEntity3 = titrations.get(3);
                    titrationEntity3.setQytj1(sampling_volume61.getText().toString());
                    titrationEntity3.setQytj2(sampling_volume62.getText().toString());
                    titrationEntity3.setSjndmc(reagent_concentration61.getText().toString());
                    titrationEntity3.setSjnd(reagent_concentration62.getText().toString());
                    titrationEntity3.setCd1(first_reading61.getText().toString());
                    titrationEntity3.setZd1(final_reading61.getText().toString());
                    titrationEntity3.setKbz1(blank_value61.getText().toString());
                    titrationEntity3.setCd2(first_reading62.getText().toString());
                    titrationEntity3.setZd2(final_reading62.getText().toString());
                    titrationEntity3.setKbz2(blank_value62.getText().toString());
                    titrationEntity3.setXhl1(consumption61.getText().toString());
                    titrationEntity3.setXhl2(consumption62.getText().toString());
                    titrationEntity3.setJsxs(calculation_coefficient61.getText().toString());
                    titrationEntity3.setLzhl1(ion_containing_sun_king61.getText().toString());
                    titrationEntity3.setLzhl2(ion_containing_sun_king62.getText().toString());
                    titrationEntity3.setPjlzhl(mean_ion_content61.getText().toString());
                    titrationEntity3.setSyyj1(remarks61.getText().toString());
                    titrationEntity3.setYqbh(instrument_number61.getText().toString());
                    titrationEntity3.setType(5);
                    titrationEntity3.setIsUpdate(0);
                    titrationEntity3.setDeleteFlag(0);
                    titrationEntity3.setUserId(userId);
                    titrationEntity3.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));

                    TitrationEntity titrationEntity4 = titrations.get(4);
                    titrationEntity4.setQytj1(sampling_volume71.getText().toString());
                    titrationEntity4.setQytj2(sampling_volume72.getText().toString());
                    titrationEntity4.setSjndmc(reagent_concentration71.getText().toString());
                    titrationEntity4.setSjnd(reagent_concentration72.getText().toString());
                    titrationEntity4.setCd1(first_reading71.getText().toString());
                    titrationEntity4.setZd1(final_reading71.getText().toString());
                    titrationEntity4.setKbz1(blank_value71.getText().toString());
                    titrationEntity4.setCd2(first_reading72.getText().toString());
                    titrationEntity4.setZd2(final_reading72.getText().toString());
                    titrationEntity4.setKbz2(blank_value72.getText().toString());
                    titrationEntity4.setXhl1(consumption71.getText().toString());
                    titrationEntity4.setXhl2(consumption72.getText().toString());
                    titrationEntity4.setJsxs(calculation_coefficient71.getText().toString());
                    titrationEntity4.setLzhl1(ion_containing_sun_king71.getText().toString());
                    titrationEntity4.setLzhl2(ion_containing_sun_king72.getText().toString());
                    titrationEntity4.setPjlzhl(mean_ion_content71.getText().toString());
                    titrationEntity4.setSyyj1(remarks71.getText().toString());
                    titrationEntity4.setYqbh(instrument_number71.getText().toString());
                    titrationEntity4.setType(6);
                    titrationEntity4.setIsUpdate(0);
                    titrationEntity4.setDeleteFlag(0);
                    titrationEntity4.setUserId(userId);
                    titrationEntity4.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));

                    TitrationEntity titrationEntity5 = titrations.get(5);
                    titrationEntity5.setQytj1(sampling_volume81.getText().toString());
                    titrationEntity5.setQytj2(sampling_volume82.getText().toString());
                    titrationEntity5.setSjndmc(reagent_concentration81.getText().toString());
                    titrationEntity5.setSjnd(reagent_concentration82.getText().toString());
                    titrationEntity5.setCd1(first_reading81.getText().toString());
                    titrationEntity5.setZd1(final_reading81.getText().toString());
                    titrationEntity5.setKbz1(blank_value81.getText().toString());
                    titrationEntity5.setCd2(first_reading82.getText().toString());
                    titrationEntity5.setZd2(final_reading82.getText().toString());
                    titrationEntity5.setKbz2(blank_value82.getText().toString());
                    titrationEntity5.setXhl1(consumption81.getText().toString());
                    titrationEntity5.setXhl2(consumption82.getText().toString());
                    titrationEntity5.setJsxs(calculation_coefficient81.getText().toString());
                    titrationEntity5.setLzhl1(ion_containing_sun_king81.getText().toString());
                    titrationEntity5.setLzhl2(ion_containing_sun_king82.getText().toString());
                    titrationEntity5.setPjlzhl(mean_ion_content81.getText().toString());
                    titrationEntity5.setSyyj1(remarks81.getText().toString());
                    titrationEntity5.setYqbh(instrument_number81.getText().toString());
                    titrationEntity5.setType(7);
                    titrationEntity5.setIsUpdate(0);
                    titrationEntity5.setDeleteFlag(0);
                    titrationEntity5.setUserId(userId);
                    titrationEntity5.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));

                    TitrationEntity titrationEntity6 = titrations.get(6);
                    titrationEntity6.setQytj1(sampling_volume91.getText().toString());
                    titrationEntity6.setQytj2(sampling_volume92.getText().toString());
                    titrationEntity6.setSjndmc(reagent_concentration91.getText().toString());
                    titrationEntity6.setSjnd(reagent_concentration92.getText().toString());
                    titrationEntity6.setCd1(first_reading91.getText().toString());
                    titrationEntity6.setZd1(final_reading91.getText().toString());
                    titrationEntity6.setKbz1(blank_value91.getText().toString());
                    titrationEntity6.setCd2(first_reading92.getText().toString());
                    titrationEntity6.setZd2(final_reading92.getText().toString());
                    titrationEntity6.setKbz2(blank_value92.getText().toString());
                    titrationEntity6.setXhl1(consumption91.getText().toString());
                    titrationEntity6.setXhl2(consumption92.getText().toString());
                    titrationEntity6.setJsxs(calculation_coefficient91.getText().toString());
                    titrationEntity6.setLzhl1(ion_containing_sun_king91.getText().toString());
                    titrationEntity6.setLzhl2(ion_containing_sun_king92.getText().toString());
                    titrationEntity6.setPjlzhl(mean_ion_content91.getText().toString());
                    titrationEntity6.setSyyj1(remarks91.getText().toString());
                    titrationEntity6.setYqbh(instrument_number91.getText().toString());
                    titrationEntity6.setType(8);
                    titrationEntity6.setIsUpdate(0);
                    titrationEntity6.setDeleteFlag(0);
                    titrationEntity6.setUserId(userId);
                    titrationEntity6.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));


                    // The rebuilt list holds exactly the seven rows fetched above, in the same
                    // order. When it replaces the stored list, any entries beyond index 6 are
                    // dropped from the entity.
                    List<TitrationEntity> titrationEntityArrayList = new ArrayList<>();
                    titrationEntityArrayList.add(titrationEntity);
                    titrationEntityArrayList.add(titrationEntity1);
                    titrationEntityArrayList.add(titrationEntity2);
                    titrationEntityArrayList.add(titrationEntity3);
                    titrationEntityArrayList.add(titrationEntity4);
                    titrationEntityArrayList.add(titrationEntity5);
                    titrationEntityArrayList.add(titrationEntity6);

                    checkRecordEntity.setTitrations(titrationEntityArrayList);


                    // Un-titration rows map by index: 0 → group 111 / type 0, 1 → group 131 / type
                    // 2, 2 → group 141 / type 4. This is the same order the button3 fill loop
                    // uses.
                    UnTitrationEntity unTitrationEntity = unTitrations.get(0);
                    unTitrationEntity.setQytj(sampling_volume111.getText().toString());
                    unTitrationEntity.setJzqxjja(calibration_curve_intercept_a111.getText().toString());
                    unTitrationEntity.setJzqxjjb1(calibration_curve_intercept_b111.getText().toString());
                    unTitrationEntity.setDcrycz1(measured_value_of_solution_to_be_measured111.getText().toString());
                    unTitrationEntity.setDcrycz2(measured_value_of_solution_to_be_measured112.getText().toString());
                    unTitrationEntity.setKbz(blank_value111.getText().toString());
                    unTitrationEntity.setJsgs(calculation_coefficient111.getText().toString());
                    unTitrationEntity.setPjlzhl(mean_ion_content111.getText().toString());
                    unTitrationEntity.setSyyj(test_method111.getText().toString());
                    unTitrationEntity.setYqbh(instrument_number111.getText().toString());
                    unTitrationEntity.setType(0);
                    unTitrationEntity.setIsUpdate(0);
                    unTitrationEntity.setDeleteFlag(0);
                    unTitrationEntity.setUserId(userId);
                    unTitrationEntity.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));

                    UnTitrationEntity unTitrationEntity1 = unTitrations.get(1);
                    unTitrationEntity1.setQytj(sampling_volume131.getText().toString());
                    unTitrationEntity1.setJzqxjja(calibration_curve_intercept_a131.getText().toString());
                    unTitrationEntity1.setJzqxjjb1(calibration_curve_intercept_b131.getText().toString());
                    unTitrationEntity1.setDcrycz1(measured_value_of_solution_to_be_measured131.getText().toString());
                    unTitrationEntity1.setDcrycz2(measured_value_of_solution_to_be_measured132.getText().toString());
                    unTitrationEntity1.setKbz(blank_value131.getText().toString());
                    unTitrationEntity1.setJsgs(calculation_coefficient131.getText().toString());
                    unTitrationEntity1.setPjlzhl(mean_ion_content131.getText().toString());
                    unTitrationEntity1.setSyyj(test_method131.getText().toString());
                    unTitrationEntity1.setYqbh(instrument_number131.getText().toString());
                    unTitrationEntity1.setType(2);
                    unTitrationEntity1.setIsUpdate(0);
                    unTitrationEntity1.setDeleteFlag(0);
                    unTitrationEntity1.setUserId(userId);
                    unTitrationEntity1.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));

                    UnTitrationEntity unTitrationEntity2 = unTitrations.get(2);
                    unTitrationEntity2.setQytj(sampling_volume141.getText().toString());
                    unTitrationEntity2.setJzqxjja(calibration_curve_intercept_a141.getText().toString());
                    unTitrationEntity2.setJzqxjjb1(calibration_curve_intercept_b141.getText().toString());
                    unTitrationEntity2.setDcrycz1(measured_value_of_solution_to_be_measured141.getText().toString());
                    unTitrationEntity2.setDcrycz2(measured_value_of_solution_to_be_measured142.getText().toString());
                    // Group 141 has no blank-value view on this form, so this row's Kbz is never
                    // set here. When editing, it keeps the value the row already had. For a new
                    // row, it keeps whatever a new UnTitrationEntity starts with.
                    unTitrationEntity2.setJsgs(calculation_coefficient141.getText().toString());
                    unTitrationEntity2.setPjlzhl(mean_ion_content141.getText().toString());
                    unTitrationEntity2.setSyyj(test_method141.getText().toString());
                    unTitrationEntity2.setYqbh(instrument_number141.getText().toString());
                    unTitrationEntity2.setType(4);
                    unTitrationEntity2.setIsUpdate(0);
                    unTitrationEntity2.setDeleteFlag(0);
                    unTitrationEntity2.setUserId(userId);
                    unTitrationEntity2.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));


                    List<UnTitrationEntity> unTitrationEntityArrayList = new ArrayList<>();
                    unTitrationEntityArrayList.add(unTitrationEntity);
                    unTitrationEntityArrayList.add(unTitrationEntity1);
                    unTitrationEntityArrayList.add(unTitrationEntity2);

                    checkRecordEntity.setUnTitrations(unTitrationEntityArrayList);
                    // The record's update time is set after all child rows have been replaced,
                    // just before the single updateEntity call that writes it.
                    checkRecordEntity.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));
                    dbCheckRecord.updateEntity(checkRecordEntity);
                    Toast.makeText(context, "修改成功", Toast.LENGTH_SHORT).show();


                } else {
                    // New records get this user's id, check status -1 and equal create and update
                    // times. The child rows below are created fresh, with the same type codes as
                    // the edit branch.
                    checkRecordEntity.setUserId(userId);
                    checkRecordEntity.setCheckStatus(-1);
                    checkRecordEntity.setCreateTime((DateUtils.initFormatter(5).format(new Date())));
                    checkRecordEntity.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));

                    TitrationEntity titrationEntity = new TitrationEntity();
                    titrationEntity.setQytj1(sampling_volume21.getText().toString());
                    titrationEntity.setQytj2(sampling_volume22.getText().toString());
                    titrationEntity.setSjndmc(reagent_concentration21.getText().toString());
                    titrationEntity.setSjnd(reagent_concentration22.getText().toString());
                    titrationEntity.setCd1(first_reading21.getText().toString());
                    titrationEntity.setZd1(final_reading21.getText().toString());
                    titrationEntity.setKbz1(blank_value21.getText().toString());
                    titrationEntity.setCd2(first_reading22.getText().toString());
                    titrationEntity.setZd2(final_reading22.getText().toString());
                    titrationEntity.setKbz2(blank_value22.getText().toString());
                    titrationEntity.setXhl1(consumption21.getText().toString());
                    titrationEntity.setXhl2(consumption22.getText().toString());
                    titrationEntity.setJsxs(calculation_coefficient21.getText().toString());
                    titrationEntity.setLzhl1(ion_containing_sun_king21.getText().toString());
                    titrationEntity.setLzhl2(ion_containing_sun_king22.getText().toString());
                    titrationEntity.setPjlzhl(mean_ion_content21.getText().toString());
                    titrationEntity.setSyyj1(remarks21.getText().toString());
                    titrationEntity.setYqbh(instrument_number21.getText().toString());
                    titrationEntity.setType(1);
                    titrationEntity.setIsUpdate(0);
                    titrationEntity.setDeleteFlag(0);
                    titrationEntity.setUserId(userId);
                    titrationEntity.setCreateTime((DateUtils.initFormatter(5).format(new Date())));
                    titrationEntity.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));


                    TitrationEntity titrationEntity1 = new TitrationEntity();
                    titrationEntity1.setQytj1(sampling_volume41.getText().toString());
                    titrationEntity1.setQytj2(sampling_volume42.getText().toString());
                    titrationEntity1.setSjndmc(reagent_concentration41.getText().toString());
                    titrationEntity1.setSjnd(reagent_concentration42.getText().toString());
                    titrationEntity1.setCd1(first_reading41.getText().toString());
                    titrationEntity1.setZd1(final_reading41.getText().toString());
                    titrationEntity1.setKbz1(blank_value41.getText().toString());
                    titrationEntity1.setCd2(first_reading42.getText().toString());
                    titrationEntity1.setZd2(final_reading42.getText().toString());
                    titrationEntity1.setKbz2(blank_value42.getText().toString());
                    titrationEntity1.setXhl1(consumption41.getText().toString());
                    titrationEntity1.setXhl2(consumption42.getText().toString());
                    titrationEntity1.setJsxs(calculation_coefficient41.getText().toString());
                    titrationEntity1.setLzhl1(ion_containing_sun_king41.getText().toString());
                    titrationEntity1.setLzhl2(ion_containing_sun_king42.getText().toString());
                    titrationEntity1.setPjlzhl(mean_ion_content41.getText().toString());
                    titrationEntity1.setSyyj1(remarks41.getText().toString());
                    titrationEntity1.setYqbh(instrument_number41.getText().toString());
                    titrationEntity1.setType(3);
                    titrationEntity1.setIsUpdate(0);
                    titrationEntity1.setDeleteFlag(0);
                    titrationEntity1.setUserId(userId);
                    titrationEntity1.setCreateTime((DateUtils.initFormatter(5).format(new Date())));
                    titrationEntity1.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));


                    TitrationEntity titrationEntity2 = new TitrationEntity();
                    titrationEntity2.setQytj1(sampling_volume51.getText().toString());
                    titrationEntity2.setQytj2(sampling_volume52.getText().toString());
                    titrationEntity2.setSjndmc(reagent_concentration51.getText().toString());
                    titrationEntity2.setSjnd(reagent_concentration52.getText().toString());
                    titrationEntity2.setCd1(first_reading51.getText().toString());
                    titrationEntity2.setZd1(final_reading51.getText().toString());
                    titrationEntity2.setKbz1(blank_value51.getText().toString());
                    titrationEntity2.setCd2(first_reading52.getText().toString());
                    titrationEntity2.setZd2(final_reading52.getText().toString());
                    titrationEntity2.setKbz2(blank_value52.getText().toString());
                    titrationEntity2.setXhl1(consumption51.getText().toString());
                    titrationEntity2.setXhl2(consumption52.getText().toString());
                    titrationEntity2.setJsxs(calculation_coefficient51.getText().toString());
                    titrationEntity2.setLzhl1(ion_containing_sun_king51.getText().toString());
                    titrationEntity2.setLzhl2(ion_containing_sun_king52.getText().toString());
                    titrationEntity2.setPjlzhl(mean_ion_content51.getText().toString());
                    titrationEntity2.setSyyj1(remarks51.getText().toString());
                    titrationEntity2.setYqbh(instrument_number51.getText().toString());
                    titrationEntity2.setType(4);
                    titrationEntity2.setIsUpdate(0);
                    titrationEntity2.setDeleteFlag(0);
                    titrationEntity2.setUserId(userId);
                    titrationEntity2.setCreateTime((DateUtils.initFormatter(5).format(new Date())));
                    titrationEntity2.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));

                    TitrationEntity titrationEntity3 = new TitrationEntity();
                    titrationEntity3.setQytj1(sampling_volume61.getText().toString());
                    titrationEntity3.setQytj2(sampling_volume62.getText().toString());
                    titrationEntity3.setSjndmc(reagent_concentration61.getText().toString());
                    titrationEntity3.setSjnd(reagent_concentration62.getText().toString());
                    titrationEntity3.setCd1(first_reading61.getText().toString());
                    titrationEntity3.setZd1(final_reading61.getText().toString());
                    titrationEntity3.setKbz1(blank_value61.getText().toString());
                    titrationEntity3.setCd2(first_reading62.getText().toString());
                    titrationEntity3.setZd2(final_reading62.getText().toString());
                    titrationEntity3.setKbz2(blank_value62.getText().toString());
                    titrationEntity3.setXhl1(consumption61.getText().toString());
                    titrationEntity3.setXhl2(consumption62.getText().toString());
                    titrationEntity3.setJsxs(calculation_coefficient61.getText().toString());
                    titrationEntity3.setLzhl1(ion_containing_sun_king61.getText().toString());
                    titrationEntity3.setLzhl2(ion_containing_sun_king62.getText().toString());
                    titrationEntity3.setPjlzhl(mean_ion_content61.getText().toString());
                    titrationEntity3.setSyyj1(remarks61.getText().toString());
                    titrationEntity3.setYqbh(instrument_number61.getText().toString());
                    titrationEntity3.setType(5);
                    titrationEntity3.setIsUpdate(0);
                    titrationEntity3.setDeleteFlag(0);
                    titrationEntity3.setUserId(userId);
                    titrationEntity3.setCreateTime((DateUtils.initFormatter(5).format(new Date())));
                    titrationEntity3.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));

                    TitrationEntity titrationEntity4 = new TitrationEntity();
                    titrationEntity4.setQytj1(sampling_volume71.getText().toString());
                    titrationEntity4.setQytj2(sampling_volume72.getText().toString());
                    titrationEntity4.setSjndmc(reagent_concentration71.getText().toString());
                    titrationEntity4.setSjnd(reagent_concentration72.getText().toString());
                    titrationEntity4.setCd1(first_reading71.getText().toString());
                    titrationEntity4.setZd1(final_reading71.getText().toString());
                    titrationEntity4.setKbz1(blank_value71.getText().toString());
                    titrationEntity4.setCd2(first_reading72.getText().toString());
                    titrationEntity4.setZd2(final_reading72.getText().toString());
                    titrationEntity4.setKbz2(blank_value72.getText().toString());
                    titrationEntity4.setXhl1(consumption71.getText().toString());
                    titrationEntity4.setXhl2(consumption72.getText().toString());
                    titrationEntity4.setJsxs(calculation_coefficient71.getText().toString());
                    titrationEntity4.setLzhl1(ion_containing_sun_king71.getText().toString());
                    titrationEntity4.setLzhl2(ion_containing_sun_king72.getText().toString());
                    titrationEntity4.setPjlzhl(mean_ion_content71.getText().toString());
                    titrationEntity4.setSyyj1(remarks71.getText().toString());
                    titrationEntity4.setYqbh(instrument_number71.getText().toString());
                    titrationEntity4.setType(6);
                    titrationEntity4.setIsUpdate(0);
                    titrationEntity4.setDeleteFlag(0);
                    titrationEntity4.setUserId(userId);
                    titrationEntity4.setCreateTime((DateUtils.initFormatter(5).format(new Date())));
                    titrationEntity4.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));

                    TitrationEntity titrationEntity5 = new TitrationEntity();
                    titrationEntity5.setQytj1(sampling_volume81.getText().toString());
                    titrationEntity5.setQytj2(sampling_volume82.getText().toString());
                    titrationEntity5.setSjndmc(reagent_concentration81.getText().toString());
                    titrationEntity5.setSjnd(reagent_concentration82.getText().toString());
                    titrationEntity5.setCd1(first_reading81.getText().toString());
                    titrationEntity5.setZd1(final_reading81.getText().toString());
                    titrationEntity5.setKbz1(blank_value81.getText().toString());
                    titrationEntity5.setCd2(first_reading82.getText().toString());
                    titrationEntity5.setZd2(final_reading82.getText().toString());
                    titrationEntity5.setKbz2(blank_value82.getText().toString());
                    titrationEntity5.setXhl1(consumption81.getText().toString());
                    titrationEntity5.setXhl2(consumption82.getText().toString());
                    titrationEntity5.setJsxs(calculation_coefficient81.getText().toString());
                    titrationEntity5.setLzhl1(ion_containing_sun_king81.getText().toString());
                    titrationEntity5.setLzhl2(ion_containing_sun_king82.getText().toString());
                    titrationEntity5.setPjlzhl(mean_ion_content81.getText().toString());
                    titrationEntity5.setSyyj1(remarks81.getText().toString());
                    titrationEntity5.setYqbh(instrument_number81.getText().toString());
                    titrationEntity5.setType(7);
                    titrationEntity5.setIsUpdate(0);
                    titrationEntity5.setDeleteFlag(0);
                    titrationEntity5.setUserId(userId);
                    titrationEntity5.setCreateTime((DateUtils.initFormatter(5).format(new Date())));
                    titrationEntity5.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));

                    TitrationEntity titrationEntity6 = new TitrationEntity();
                    titrationEntity6.setQytj1(sampling_volume91.getText().toString());
                    titrationEntity6.setQytj2(sampling_volume92.getText().toString());
                    titrationEntity6.setSjndmc(reagent_concentration91.getText().toString());
                    titrationEntity6.setSjnd(reagent_concentration92.getText().toString());
                    titrationEntity6.setCd1(first_reading91.getText().toString());
                    titrationEntity6.setZd1(final_reading91.getText().toString());
                    titrationEntity6.setKbz1(blank_value91.getText().toString());
                    titrationEntity6.setCd2(first_reading92.getText().toString());
                    titrationEntity6.setZd2(final_reading92.getText().toString());
                    titrationEntity6.setKbz2(blank_value92.getText().toString());
                    titrationEntity6.setXhl1(consumption91.getText().toString());
                    titrationEntity6.setXhl2(consumption92.getText().toString());
                    titrationEntity6.setJsxs(calculation_coefficient91.getText().toString());
                    titrationEntity6.setLzhl1(ion_containing_sun_king91.getText().toString());
                    titrationEntity6.setLzhl2(ion_containing_sun_king92.getText().toString());
                    titrationEntity6.setPjlzhl(mean_ion_content91.getText().toString());
                    titrationEntity6.setSyyj1(remarks91.getText().toString());
                    titrationEntity6.setYqbh(instrument_number91.getText().toString());
                    titrationEntity6.setType(8);
                    titrationEntity6.setIsUpdate(0);
                    titrationEntity6.setDeleteFlag(0);
                    titrationEntity6.setUserId(userId);
                    titrationEntity6.setCreateTime((DateUtils.initFormatter(5).format(new Date())));
                    titrationEntity6.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));

                    List<TitrationEntity> titrationEntityArrayList = new ArrayList<>();
                    titrationEntityArrayList.add(titrationEntity);
                    titrationEntityArrayList.add(titrationEntity1);
                    titrationEntityArrayList.add(titrationEntity2);
                    titrationEntityArrayList.add(titrationEntity3);
                    titrationEntityArrayList.add(titrationEntity4);
                    titrationEntityArrayList.add(titrationEntity5);
                    titrationEntityArrayList.add(titrationEntity6);

                    checkRecordEntity.setTitrations(titrationEntityArrayList);


                    UnTitrationEntity unTitrationEntity = new UnTitrationEntity();
                    unTitrationEntity.setQytj(sampling_volume111.getText().toString());
                    unTitrationEntity.setJzqxjja(calibration_curve_intercept_a111.getText().toString());
                    unTitrationEntity.setJzqxjjb1(calibration_curve_intercept_b111.getText().toString());
                    unTitrationEntity.setDcrycz1(measured_value_of_solution_to_be_measured111.getText().toString());
                    unTitrationEntity.setDcrycz2(measured_value_of_solution_to_be_measured112.getText().toString());
                    unTitrationEntity.setKbz(blank_value111.getText().toString());
                    unTitrationEntity.setJsgs(calculation_coefficient111.getText().toString());
                    unTitrationEntity.setPjlzhl(mean_ion_content111.getText().toString());
                    unTitrationEntity.setSyyj(test_method111.getText().toString());
                    unTitrationEntity.setYqbh(instrument_number111.getText().toString());
                    unTitrationEntity.setType(0);
                    unTitrationEntity.setIsUpdate(0);
                    unTitrationEntity.setDeleteFlag(0);
                    unTitrationEntity.setUserId(userId);
                    unTitrationEntity.setCreateTime((DateUtils.initFormatter(5).format(new Date())));
                    unTitrationEntity.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));

                    UnTitrationEntity unTitrationEntity1 = new UnTitrationEntity();
                    unTitrationEntity1.setQytj(sampling_volume131.getText().toString());
                    unTitrationEntity1.setJzqxjja(calibration_curve_intercept_a131.getText().toString());
                    unTitrationEntity1.setJzqxjjb1(calibration_curve_intercept_b131.getText().toString());
                    unTitrationEntity1.setDcrycz1(measured_value_of_solution_to_be_measured131.getText().toString());
                    unTitrationEntity1.setDcrycz2(measured_value_of_solution_to_be_measured132.getText().toString());
                    unTitrationEntity1.setKbz(blank_value131.getText().toString());
                    unTitrationEntity1.setJsgs(calculation_coefficient131.getText().toString());
                    unTitrationEntity1.setPjlzhl(mean_ion_content131.getText().toString());
                    unTitrationEntity1.setSyyj(test_method131.getText().toString());
                    unTitrationEntity1.setYqbh(instrument_number131.getText().toString());
                    unTitrationEntity1.setType(2);
                    unTitrationEntity1.setIsUpdate(0);
                    unTitrationEntity1.setDeleteFlag(0);
                    unTitrationEntity1.setUserId(userId);
                    unTitrationEntity1.setCreateTime((DateUtils.initFormatter(5).format(new Date())));
                    unTitrationEntity1.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));


                    UnTitrationEntity unTitrationEntity2 = new UnTitrationEntity();
                    unTitrationEntity2.setQytj(sampling_volume141.getText().toString());
                    unTitrationEntity2.setJzqxjja(calibration_curve_intercept_a141.getText().toString());
                    unTitrationEntity2.setJzqxjjb1(calibration_curve_intercept_b141.getText().toString());
                    unTitrationEntity2.setDcrycz1(measured_value_of_solution_to_be_measured141.getText().toString());
                    unTitrationEntity2.setDcrycz2(measured_value_of_solution_to_be_measured142.getText().toString());
                    unTitrationEntity2.setJsgs(calculation_coefficient141.getText().toString());
                    unTitrationEntity2.setPjlzhl(mean_ion_content141.getText().toString());
                    unTitrationEntity2.setSyyj(test_method141.getText().toString());
                    unTitrationEntity2.setYqbh(instrument_number141.getText().toString());
                    unTitrationEntity2.setType(4);
                    unTitrationEntity2.setIsUpdate(0);
                    unTitrationEntity2.setDeleteFlag(0);
                    unTitrationEntity2.setUserId(userId);
                    unTitrationEntity2.setCreateTime((DateUtils.initFormatter(5).format(new Date())));
                    unTitrationEntity2.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));


                    List<UnTitrationEntity> unTitrationEntityArrayList = new ArrayList<>();
                    unTitrationEntityArrayList.add(unTitrationEntity);
                    unTitrationEntityArrayList.add(unTitrationEntity1);
                    unTitrationEntityArrayList.add(unTitrationEntity2);

                    checkRecordEntity.setUnTitrations(unTitrationEntityArrayList);
                    dbCheckRecord.addEntity(checkRecordEntity);
                    Toast.makeText(context, "新增成功", Toast.LENGTH_SHORT).show();
                }
                // Resets to a blank new-record state and stays on the screen. recordId -1 and a
                // null entity make the next save insert a new record instead of updating this one.
                recordId = -1;
                checkRecordEntity = null;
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
                qtl.setText("");
                jsl.setText("");
                hsl.setText("");
                zsxs.setText("");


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


                // Not every view of the un-titration groups is cleared. calculation_coefficient111
                // keeps its text. So do the a and b intercepts, blank value and coefficient of
                // group 131, and the a intercept and coefficient of group 141. These carry into
                // the next entry.
                sampling_volume111.setText("");
                calibration_curve_intercept_a111.setText("");
                calibration_curve_intercept_b111.setText("");
                measured_value_of_solution_to_be_measured111.setText("");
                measured_value_of_solution_to_be_measured112.setText("");
                blank_value111.setText("");
                mean_ion_content111.setText("");
                test_method111.setText("");
                instrument_number111.setText("");

                sampling_volume131.setText("");
                measured_value_of_solution_to_be_measured131.setText("");
                measured_value_of_solution_to_be_measured132.setText("");

                mean_ion_content131.setText("");
                test_method131.setText("");
                instrument_number131.setText("");

                sampling_volume141.setText("");

                calibration_curve_intercept_b141.setText("");
                measured_value_of_solution_to_be_measured141.setText("");
                measured_value_of_solution_to_be_measured142.setText("");

                mean_ion_content141.setText("");
                test_method141.setText("");
                instrument_number141.setText("");

                // Must stay after the clears above, or they would wipe whatever initValue sets in
                // those views.
                initValue(1);
                Calendar now = Calendar.getInstance();
                int year = now.get(Calendar.YEAR);
                int month = now.get(Calendar.MONTH);
                int today = now.get(Calendar.DAY_OF_MONTH);
                test_date.setText(year + "-" + (month + 1) + "-" + today);

                // Resets the shared accessory state only after its entries were added to files and
                // copied to disk, so the next record starts with no photos or videos. initGridView
                // is called after the reset.
                Commons.accessory.init();
                initGridView();

                // The result is set but the screen stays open. The caller gets RESULT_OK when the
                // screen finishes, with requestCode passed back under "resultCode".
                Intent data = new Intent();
                data.putExtra("resultCode", requestCode);
                setResult(RESULT_OK, data);
                break;
            }
            case R.id.record_button:{
                // Checked before any local write, so with no connection nothing is saved locally
                // either.
                if (!NetworkUtils.isNetworkConnected(context)) {
                    Toast.makeText(context, "网络连接失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Same depth rule as in the button6 handler. It runs after the network check, so
                // offline this message is never shown.
                float pointDepth = isDouble(qysd.getText().toString());
                float pointDepth2 = isDouble(qysd2.getText().toString());

                if (!(pointDepth2 >= pointDepth)) {
                    Toast.makeText(context, "请正确填写取土深度", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The upload path first saves locally exactly as button6 does, then serializes the
                // same entity and sends it.
                if (checkRecordEntity == null) {
                    checkRecordEntity = new CheckRecordEntity();
                }
                checkRecordEntity.setType(5);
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
                checkRecordEntity.setYqsyqzt(pre_service_state.getSelectedItemPosition() - 1);//仪器使用前状态
                checkRecordEntity.setYqsyhzt(post_use_state.getSelectedItemPosition() - 1);//仪器使用后状态
                checkRecordEntity.setSyrq(test_date.getText().toString());
                checkRecordEntity.setJgfx(description.getText().toString());

                checkRecordEntity.setPoint(drill_number.getText().toString());
                checkRecordEntity.setQysd(qysd.getText().toString());
                checkRecordEntity.setQysdjs(qysd2.getText().toString());


                checkRecordEntity.setQtl(qtl.getText().toString());
                checkRecordEntity.setJsl(jsl.getText().toString());
                checkRecordEntity.setHsl(hsl.getText().toString());
                checkRecordEntity.setZsxs(zsxs.getText().toString());

                checkRecordEntity.files.clear();
                checkRecordEntity.files.addAll(Commons.accessory.getImages());
                checkRecordEntity.files.addAll(Commons.accessory.getVideos());

                // Same per-user folder as path in the other two handlers.
                String path22 = "/" + userId;
                FileUtils.creatDirectory(FileUtils.BASEPATH + path22);
                FileUtils.creatDirectory(FileUtils.BASEPATH + path22 + FileUtils.IMAGES);
                FileUtils.creatDirectory(FileUtils.BASEPATH + path22 + FileUtils.VIDEOS);

                // 保存照片和缩率图
                if (Commons.accessory.getImages() != null && Commons.accessory.getImages().size() > 0) {
                    for (int i = 0; i < Commons.accessory.getImages().size(); i++) {

                        if (Commons.accessory.getImages().get(i).getId() == 0) {
                            String imgGroupName = "IMG__" + RandomNumberUtils.generateNumber();
                            FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getImages().get(i).getThumbnailPath()), FileUtils.BASEPATH + path22 + FileUtils.IMAGES, imgGroupName);
                            Commons.accessory.getImages().get(i).setStorePath(path22 + FileUtils.IMAGES + "/" + imgGroupName + ".JPEG");
                            Commons.accessory.getImages().get(i).setIsSave(1);
                        }
                    }
                }
                // 保存视频文件和缩率图
                if (Commons.accessory.getVideos() != null && Commons.accessory.getVideos().size() > 0) {
                    for (int i1 = 0; i1 < Commons.accessory.getVideos().size(); i1++) {
                        if (Commons.accessory.getVideos().get(i1).getId() == 0) {
                            String videoGroupName = "VIDEO__" + RandomNumberUtils.generateNumber2();
                            FileUtils.saveVideo(Commons.accessory.getVideos().get(i1).getStorePath(), FileUtils.BASEPATH + path22 + FileUtils.VIDEOS, videoGroupName);
                            Commons.accessory.getVideos().get(i1).setStorePath(path22 + FileUtils.VIDEOS + "/" + videoGroupName + ".mp4");
                            FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getVideos().get(i1).getThumbnailPath()), FileUtils.BASEPATH + path22 + FileUtils.VIDEOS, videoGroupName);
                            Commons.accessory.getVideos().get(i1).setThumbnailPath(path22 + FileUtils.VIDEOS + "/" + videoGroupName + ".JPEG");
                            Commons.accessory.getVideos().get(i1).setIsSave(1);
                        }
                    }
                }

                // Same in-place edit as at 407, with the same minimum sizes of 7 titration and 3
                // un-titration rows.
                if (checkRecordEntity.getId() != 0) {
                    List<TitrationEntity> titrations = checkRecordEntity.getTitrations();

                    List<UnTitrationEntity> unTitrations = checkRecordEntity.getUnTitrations();

                    TitrationEntity titrationEntity = titrations.get(0);
                    titrationEntity.setQytj1(sampling_volume21.getText().toString());
                    titrationEntity.setQytj2(sampling_volume22.getText().toString());
                    titrationEntity.setSjndmc(reagent_concentration21.getText().toString());
                    titrationEntity.setSjnd(reagent_concentration22.getText().toString());
                    titrationEntity.setCd1(first_reading21.getText().toString());
                    titrationEntity.setZd1(final_reading21.getText().toString());
                    titrationEntity.setKbz1(blank_value21.getText().toString());
                    titrationEntity.setCd2(first_reading22.getText().toString());
                    titrationEntity.setZd2(final_reading22.getText().toString());
                    titrationEntity.setKbz2(blank_value22.getText().toString());
                    titrationEntity.setXhl1(consumption21.getText().toString());
                    titrationEntity.setXhl2(consumption22.getText().toString());
                    titrationEntity.setJsxs(calculation_coefficient21.getText().toString());
                    titrationEntity.setLzhl1(ion_containing_sun_king21.getText().toString());
                    titrationEntity.setLzhl2(ion_containing_sun_king22.getText().toString());
                    titrationEntity.setPjlzhl(mean_ion_content21.getText().toString());
                    titrationEntity.setSyyj1(remarks21.getText().toString());
                    titrationEntity.setYqbh(instrument_number21.getText().toString());
                    titrationEntity.setType(1);
                    titrationEntity.setIsUpdate(0);
                    titrationEntity.setDeleteFlag(0);
                    titrationEntity.setUserId(userId);
                    titrationEntity.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));


                    TitrationEntity titrationEntity1 = titrations.get(1);
                    titrationEntity1.setQytj1(sampling_volume41.getText().toString());
                    titrationEntity1.setQytj2(sampling_volume42.getText().toString());
                    titrationEntity1.setSjndmc(reagent_concentration41.getText().toString());
                    titrationEntity1.setSjnd(reagent_concentration42.getText().toString());
                    titrationEntity1.setCd1(first_reading41.getText().toString());
                    titrationEntity1.setZd1(final_reading41.getText().toString());
                    titrationEntity1.setKbz1(blank_value41.getText().toString());
                    titrationEntity1.setCd2(first_reading42.getText().toString());
                    titrationEntity1.setZd2(final_reading42.getText().toString());
                    titrationEntity1.setKbz2(blank_value42.getText().toString());
                    titrationEntity1.setXhl1(consumption41.getText().toString());
                    titrationEntity1.setXhl2(consumption42.getText().toString());
                    titrationEntity1.setJsxs(calculation_coefficient41.getText().toString());
                    titrationEntity1.setLzhl1(ion_containing_sun_king41.getText().toString());
                    titrationEntity1.setLzhl2(ion_containing_sun_king42.getText().toString());
                    titrationEntity1.setPjlzhl(mean_ion_content41.getText().toString());
                    titrationEntity1.setSyyj1(remarks41.getText().toString());
                    titrationEntity1.setYqbh(instrument_number41.getText().toString());
                    titrationEntity1.setType(3);
                    titrationEntity1.setIsUpdate(0);
                    titrationEntity1.setDeleteFlag(0);
                    titrationEntity1.setUserId(userId);
                    titrationEntity1.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));

                    TitrationEntity titrationEntity2 = titrations.get(2);
                    titrationEntity2.setQytj1(sampling_volume51.getText().toString());
                    titrationEntity2.setQytj2(sampling_volume52.getText().toString());
                    titrationEntity2.setSjndmc(reagent_concentration51.getText().toString());
                    titrationEntity2.setSjnd(reagent_concentration52.getText().toString());
                    titrationEntity2.setCd1(first_reading51.getText().toString());
                    titrationEntity2.setZd1(final_reading51.getText().toString());
                    titrationEntity2.setKbz1(blank_value51.getText().toString());
                    titrationEntity2.setCd2(first_reading52.getText().toString());
                    titrationEntity2.setZd2(final_reading52.getText().toString());
                    titrationEntity2.setKbz2(blank_value52.getText().toString());
                    titrationEntity2.setXhl1(consumption51.getText().toString());
                    titrationEntity2.setXhl2(consumption52.getText().toString());
                    titrationEntity2.setJsxs(calculation_coefficient51.getText().toString());
                    titrationEntity2.setLzhl1(ion_containing_sun_king51.getText().toString());
                    titrationEntity2.setLzhl2(ion_containing_sun_king52.getText().toString());
                    titrationEntity2.setPjlzhl(mean_ion_content51.getText().toString());
                    titrationEntity2.setSyyj1(remarks51.getText().toString());
                    titrationEntity2.setYqbh(instrument_number51.getText().toString());
                    titrationEntity2.setType(4);
                    titrationEntity2.setIsUpdate(0);
                    titrationEntity2.setDeleteFlag(0);
                    titrationEntity2.setUserId(userId);
                    titrationEntity2.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));

                    TitrationEntity titrationEntity3 = titrations.get(3);
                    titrationEntity3.setQytj1(sampling_volume61.getText().toString());
                    titrationEntity3.setQytj2(sampling_volume62.getText().toString());
                    titrationEntity3.setSjndmc(reagent_concentration61.getText().toString());
                    titrationEntity3.setSjnd(reagent_concentration62.getText().toString());
                    titrationEntity3.setCd1(first_reading61.getText().toString());
                    titrationEntity3.setZd1(final_reading61.getText().toString());
                    titrationEntity3.setKbz1(blank_value61.getText().toString());
                    titrationEntity3.setCd2(first_reading62.getText().toString());
                    titrationEntity3.setZd2(final_reading62.getText().toString());
                    titrationEntity3.setKbz2(blank_value62.getText().toString());
                    titrationEntity3.setXhl1(consumption61.getText().toString());
                    titrationEntity3.setXhl2(consumption62.getText().toString());
                    titrationEntity3.setJsxs(calculation_coefficient61.getText().toString());
                    titrationEntity3.setLzhl1(ion_containing_sun_king61.getText().toString());
                    titrationEntity3.setLzhl2(ion_containing_sun_king62.getText().toString());
                    titrationEntity3.setPjlzhl(mean_ion_content61.getText().toString());
                    titrationEntity3.setSyyj1(remarks61.getText().toString());
                    titrationEntity3.setYqbh(instrument_number61.getText().toString());
                    titrationEntity3.setType(5);
                    titrationEntity3.setIsUpdate(0);
                    titrationEntity3.setDeleteFlag(0);
                    titrationEntity3.setUserId(userId);
                    titrationEntity3.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));

                    TitrationEntity titrationEntity4 = titrations.get(4);
                    titrationEntity4.setQytj1(sampling_volume71.getText().toString());
                    titrationEntity4.setQytj2(sampling_volume72.getText().toString());
                    titrationEntity4.setSjndmc(reagent_concentration71.getText().toString());
                    titrationEntity4.setSjnd(reagent_concentration72.getText().toString());
                    titrationEntity4.setCd1(first_reading71.getText().toString());
                    titrationEntity4.setZd1(final_reading71.getText().toString());
                    titrationEntity4.setKbz1(blank_value71.getText().toString());
                    titrationEntity4.setCd2(first_reading72.getText().toString());
                    titrationEntity4.setZd2(final_reading72.getText().toString());
                    titrationEntity4.setKbz2(blank_value72.getText().toString());
                    titrationEntity4.setXhl1(consumption71.getText().toString());
                    titrationEntity4.setXhl2(consumption72.getText().toString());
                    titrationEntity4.setJsxs(calculation_coefficient71.getText().toString());
                    titrationEntity4.setLzhl1(ion_containing_sun_king71.getText().toString());
                    titrationEntity4.setLzhl2(ion_containing_sun_king72.getText().toString());
                    titrationEntity4.setPjlzhl(mean_ion_content71.getText().toString());
                    titrationEntity4.setSyyj1(remarks71.getText().toString());
                    titrationEntity4.setYqbh(instrument_number71.getText().toString());
                    titrationEntity4.setType(6);
                    titrationEntity4.setIsUpdate(0);
                    titrationEntity4.setDeleteFlag(0);
                    titrationEntity4.setUserId(userId);
                    titrationEntity4.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));

                    TitrationEntity titrationEntity5 = titrations.get(5);
                    titrationEntity5.setQytj1(sampling_volume81.getText().toString());
                    titrationEntity5.setQytj2(sampling_volume82.getText().toString());
                    titrationEntity5.setSjndmc(reagent_concentration81.getText().toString());
                    titrationEntity5.setSjnd(reagent_concentration82.getText().toString());
                    titrationEntity5.setCd1(first_reading81.getText().toString());
                    titrationEntity5.setZd1(final_reading81.getText().toString());
                    titrationEntity5.setKbz1(blank_value81.getText().toString());
                    titrationEntity5.setCd2(first_reading82.getText().toString());
                    titrationEntity5.setZd2(final_reading82.getText().toString());
                    titrationEntity5.setKbz2(blank_value82.getText().toString());
                    titrationEntity5.setXhl1(consumption81.getText().toString());
                    titrationEntity5.setXhl2(consumption82.getText().toString());
                    titrationEntity5.setJsxs(calculation_coefficient81.getText().toString());
                    titrationEntity5.setLzhl1(ion_containing_sun_king81.getText().toString());
                    titrationEntity5.setLzhl2(ion_containing_sun_king82.getText().toString());
                    titrationEntity5.setPjlzhl(mean_ion_content81.getText().toString());
                    titrationEntity5.setSyyj1(remarks81.getText().toString());
                    titrationEntity5.setYqbh(instrument_number81.getText().toString());
                    titrationEntity5.setType(7);
                    titrationEntity5.setIsUpdate(0);
                    titrationEntity5.setDeleteFlag(0);
                    titrationEntity5.setUserId(userId);
                    titrationEntity5.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));

                    TitrationEntity titrationEntity6 = titrations.get(6);
                    titrationEntity6.setQytj1(sampling_volume91.getText().toString());
                    titrationEntity6.setQytj2(sampling_volume92.getText().toString());
                    titrationEntity6.setSjndmc(reagent_concentration91.getText().toString());
                    titrationEntity6.setSjnd(reagent_concentration92.getText().toString());
                    titrationEntity6.setCd1(first_reading91.getText().toString());
                    titrationEntity6.setZd1(final_reading91.getText().toString());
                    titrationEntity6.setKbz1(blank_value91.getText().toString());
                    titrationEntity6.setCd2(first_reading92.getText().toString());
                    titrationEntity6.setZd2(final_reading92.getText().toString());
                    titrationEntity6.setKbz2(blank_value92.getText().toString());
                    titrationEntity6.setXhl1(consumption91.getText().toString());
                    titrationEntity6.setXhl2(consumption92.getText().toString());
                    titrationEntity6.setJsxs(calculation_coefficient91.getText().toString());
                    titrationEntity6.setLzhl1(ion_containing_sun_king91.getText().toString());
                    titrationEntity6.setLzhl2(ion_containing_sun_king92.getText().toString());
                    titrationEntity6.setPjlzhl(mean_ion_content91.getText().toString());
                    titrationEntity6.setSyyj1(remarks91.getText().toString());
                    titrationEntity6.setYqbh(instrument_number91.getText().toString());
                    titrationEntity6.setType(8);
                    titrationEntity6.setIsUpdate(0);
                    titrationEntity6.setDeleteFlag(0);
                    titrationEntity6.setUserId(userId);
                    titrationEntity6.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));


                    List<TitrationEntity> titrationEntityArrayList = new ArrayList<>();
                    titrationEntityArrayList.add(titrationEntity);
                    titrationEntityArrayList.add(titrationEntity1);
                    titrationEntityArrayList.add(titrationEntity2);
                    titrationEntityArrayList.add(titrationEntity3);
                    titrationEntityArrayList.add(titrationEntity4);
                    titrationEntityArrayList.add(titrationEntity5);
                    titrationEntityArrayList.add(titrationEntity6);

                    checkRecordEntity.setTitrations(titrationEntityArrayList);


                    UnTitrationEntity unTitrationEntity = unTitrations.get(0);
                    unTitrationEntity.setQytj(sampling_volume111.getText().toString());
                    unTitrationEntity.setJzqxjja(calibration_curve_intercept_a111.getText().toString());
                    unTitrationEntity.setJzqxjjb1(calibration_curve_intercept_b111.getText().toString());
                    unTitrationEntity.setDcrycz1(measured_value_of_solution_to_be_measured111.getText().toString());
                    unTitrationEntity.setDcrycz2(measured_value_of_solution_to_be_measured112.getText().toString());
                    unTitrationEntity.setKbz(blank_value111.getText().toString());
                    unTitrationEntity.setJsgs(calculation_coefficient111.getText().toString());
                    unTitrationEntity.setPjlzhl(mean_ion_content111.getText().toString());
                    unTitrationEntity.setSyyj(test_method111.getText().toString());
                    unTitrationEntity.setYqbh(instrument_number111.getText().toString());
                    unTitrationEntity.setType(0);
                    unTitrationEntity.setIsUpdate(0);
                    unTitrationEntity.setDeleteFlag(0);
                    unTitrationEntity.setUserId(userId);
                    unTitrationEntity.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));

                    UnTitrationEntity unTitrationEntity1 = unTitrations.get(1);
                    unTitrationEntity1.setQytj(sampling_volume131.getText().toString());
                    unTitrationEntity1.setJzqxjja(calibration_curve_intercept_a131.getText().toString());
                    unTitrationEntity1.setJzqxjjb1(calibration_curve_intercept_b131.getText().toString());
                    unTitrationEntity1.setDcrycz1(measured_value_of_solution_to_be_measured131.getText().toString());
                    unTitrationEntity1.setDcrycz2(measured_value_of_solution_to_be_measured132.getText().toString());
                    unTitrationEntity1.setKbz(blank_value131.getText().toString());
                    unTitrationEntity1.setJsgs(calculation_coefficient131.getText().toString());
                    unTitrationEntity1.setPjlzhl(mean_ion_content131.getText().toString());
                    unTitrationEntity1.setSyyj(test_method131.getText().toString());
                    unTitrationEntity1.setYqbh(instrument_number131.getText().toString());
                    unTitrationEntity1.setType(2);
                    unTitrationEntity1.setIsUpdate(0);
                    unTitrationEntity1.setDeleteFlag(0);
                    unTitrationEntity1.setUserId(userId);
                    unTitrationEntity1.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));

                    UnTitrationEntity unTitrationEntity2 = unTitrations.get(2);
                    unTitrationEntity2.setQytj(sampling_volume141.getText().toString());
                    unTitrationEntity2.setJzqxjja(calibration_curve_intercept_a141.getText().toString());
                    unTitrationEntity2.setJzqxjjb1(calibration_curve_intercept_b141.getText().toString());
                    unTitrationEntity2.setDcrycz1(measured_value_of_solution_to_be_measured141.getText().toString());
                    unTitrationEntity2.setDcrycz2(measured_value_of_solution_to_be_measured142.getText().toString());
                    unTitrationEntity2.setJsgs(calculation_coefficient141.getText().toString());
                    unTitrationEntity2.setPjlzhl(mean_ion_content141.getText().toString());
                    unTitrationEntity2.setSyyj(test_method141.getText().toString());
                    unTitrationEntity2.setYqbh(instrument_number141.getText().toString());
                    unTitrationEntity2.setType(4);
                    unTitrationEntity2.setIsUpdate(0);
                    unTitrationEntity2.setDeleteFlag(0);
                    unTitrationEntity2.setUserId(userId);
                    unTitrationEntity2.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));


                    List<UnTitrationEntity> unTitrationEntityArrayList = new ArrayList<>();
                    unTitrationEntityArrayList.add(unTitrationEntity);
                    unTitrationEntityArrayList.add(unTitrationEntity1);
                    unTitrationEntityArrayList.add(unTitrationEntity2);

                    checkRecordEntity.setUnTitrations(unTitrationEntityArrayList);
                    checkRecordEntity.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));
                    // No toast follows the database write here. The user hears only from the
                    // upload response.
                    dbCheckRecord.updateEntity(checkRecordEntity);
                } else {
                    // New-record branch of the upload path. It matches button6 except for the
                    // note-taker lines below.
                    checkRecordEntity.setUserId(userId);
                    checkRecordEntity.setCheckStatus(-1);
                    checkRecordEntity.setCreateTime((DateUtils.initFormatter(5).format(new Date())));
                    checkRecordEntity.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));

                    // JlrName was copied from note_taker at 1158, so this writes the same text
                    // back. The next lines repeat 1157 and 1158 with the same values.
                    note_taker.setText(checkRecordEntity.getJlrName());
                    checkRecordEntity.setJlr(Long.parseLong(String.valueOf(userId)));

                    checkRecordEntity.setJlrName(note_taker.getText().toString());

                    TitrationEntity titrationEntity = new TitrationEntity();
                    titrationEntity.setQytj1(sampling_volume21.getText().toString());
                    titrationEntity.setQytj2(sampling_volume22.getText().toString());
                    titrationEntity.setSjndmc(reagent_concentration21.getText().toString());
                    titrationEntity.setSjnd(reagent_concentration22.getText().toString());
                    titrationEntity.setCd1(first_reading21.getText().toString());
                    titrationEntity.setZd1(final_reading21.getText().toString());
                    titrationEntity.setKbz1(blank_value21.getText().toString());
                    titrationEntity.setCd2(first_reading22.getText().toString());
                    titrationEntity.setZd2(final_reading22.getText().toString());
                    titrationEntity.setKbz2(blank_value22.getText().toString());
                    titrationEntity.setXhl1(consumption21.getText().toString());
                    titrationEntity.setXhl2(consumption22.getText().toString());
                    titrationEntity.setJsxs(calculation_coefficient21.getText().toString());
                    titrationEntity.setLzhl1(ion_containing_sun_king21.getText().toString());
                    titrationEntity.setLzhl2(ion_containing_sun_king22.getText().toString());
                    titrationEntity.setPjlzhl(mean_ion_content21.getText().toString());
                    titrationEntity.setSyyj1(remarks21.getText().toString());
                    titrationEntity.setYqbh(instrument_number21.getText().toString());
                    titrationEntity.setType(1);
                    titrationEntity.setIsUpdate(0);
                    titrationEntity.setDeleteFlag(0);
                    titrationEntity.setUserId(userId);
                    titrationEntity.setCreateTime((DateUtils.initFormatter(5).format(new Date())));
                    titrationEntity.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));


                    TitrationEntity titrationEntity1 = new TitrationEntity();
                    titrationEntity1.setQytj1(sampling_volume41.getText().toString());
                    titrationEntity1.setQytj2(sampling_volume42.getText().toString());
                    titrationEntity1.setSjndmc(reagent_concentration41.getText().toString());
                    titrationEntity1.setSjnd(reagent_concentration42.getText().toString());
                    titrationEntity1.setCd1(first_reading41.getText().toString());
                    titrationEntity1.setZd1(final_reading41.getText().toString());
                    titrationEntity1.setKbz1(blank_value41.getText().toString());
                    titrationEntity1.setCd2(first_reading42.getText().toString());
                    titrationEntity1.setZd2(final_reading42.getText().toString());
                    titrationEntity1.setKbz2(blank_value42.getText().toString());
                    titrationEntity1.setXhl1(consumption41.getText().toString());
                    titrationEntity1.setXhl2(consumption42.getText().toString());
                    titrationEntity1.setJsxs(calculation_coefficient41.getText().toString());
                    titrationEntity1.setLzhl1(ion_containing_sun_king41.getText().toString());
                    titrationEntity1.setLzhl2(ion_containing_sun_king42.getText().toString());
                    titrationEntity1.setPjlzhl(mean_ion_content41.getText().toString());
                    titrationEntity1.setSyyj1(remarks41.getText().toString());
                    titrationEntity1.setYqbh(instrument_number41.getText().toString());
                    titrationEntity1.setType(3);
                    titrationEntity1.setIsUpdate(0);
                    titrationEntity1.setDeleteFlag(0);
                    titrationEntity1.setUserId(userId);
                    titrationEntity1.setCreateTime((DateUtils.initFormatter(5).format(new Date())));
                    titrationEntity1.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));


                    TitrationEntity titrationEntity2 = new TitrationEntity();
                    titrationEntity2.setQytj1(sampling_volume51.getText().toString());
                    titrationEntity2.setQytj2(sampling_volume52.getText().toString());
                    titrationEntity2.setSjndmc(reagent_concentration51.getText().toString());
                    titrationEntity2.setSjnd(reagent_concentration52.getText().toString());
                    titrationEntity2.setCd1(first_reading51.getText().toString());
                    titrationEntity2.setZd1(final_reading51.getText().toString());
                    titrationEntity2.setKbz1(blank_value51.getText().toString());
                    titrationEntity2.setCd2(first_reading52.getText().toString());
                    titrationEntity2.setZd2(final_reading52.getText().toString());
                    titrationEntity2.setKbz2(blank_value52.getText().toString());
                    titrationEntity2.setXhl1(consumption51.getText().toString());
                    titrationEntity2.setXhl2(consumption52.getText().toString());
                    titrationEntity2.setJsxs(calculation_coefficient51.getText().toString());
                    titrationEntity2.setLzhl1(ion_containing_sun_king51.getText().toString());
                    titrationEntity2.setLzhl2(ion_containing_sun_king52.getText().toString());
                    titrationEntity2.setPjlzhl(mean_ion_content51.getText().toString());
                    titrationEntity2.setSyyj1(remarks51.getText().toString());
                    titrationEntity2.setYqbh(instrument_number51.getText().toString());
                    titrationEntity2.setType(4);
                    titrationEntity2.setIsUpdate(0);
                    titrationEntity2.setDeleteFlag(0);
                    titrationEntity2.setUserId(userId);
                    titrationEntity2.setCreateTime((DateUtils.initFormatter(5).format(new Date())));
                    titrationEntity2.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));

                    TitrationEntity titrationEntity3 = new TitrationEntity();
                    titrationEntity3.setQytj1(sampling_volume61.getText().toString());
                    titrationEntity3.setQytj2(sampling_volume62.getText().toString());
                    titrationEntity3.setSjndmc(reagent_concentration61.getText().toString());
                    titrationEntity3.setSjnd(reagent_concentration62.getText().toString());
                    titrationEntity3.setCd1(first_reading61.getText().toString());
                    titrationEntity3.setZd1(final_reading61.getText().toString());
                    titrationEntity3.setKbz1(blank_value61.getText().toString());
                    titrationEntity3.setCd2(first_reading62.getText().toString());
                    titrationEntity3.setZd2(final_reading62.getText().toString());
                    titrationEntity3.setKbz2(blank_value62.getText().toString());
                    titrationEntity3.setXhl1(consumption61.getText().toString());
                    titrationEntity3.setXhl2(consumption62.getText().toString());
                    titrationEntity3.setJsxs(calculation_coefficient61.getText().toString());
                    titrationEntity3.setLzhl1(ion_containing_sun_king61.getText().toString());
                    titrationEntity3.setLzhl2(ion_containing_sun_king62.getText().toString());
                    titrationEntity3.setPjlzhl(mean_ion_content61.getText().toString());
                    titrationEntity3.setSyyj1(remarks61.getText().toString());
                    titrationEntity3.setYqbh(instrument_number61.getText().toString());
                    titrationEntity3.setType(5);
                    titrationEntity3.setIsUpdate(0);
                    titrationEntity3.setDeleteFlag(0);
                    titrationEntity3.setUserId(userId);
                    titrationEntity3.setCreateTime((DateUtils.initFormatter(5).format(new Date())));
                    titrationEntity3.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));

                    TitrationEntity titrationEntity4 = new TitrationEntity();
                    titrationEntity4.setQytj1(sampling_volume71.getText().toString());
                    titrationEntity4.setQytj2(sampling_volume72.getText().toString());
                    titrationEntity4.setSjndmc(reagent_concentration71.getText().toString());
                    titrationEntity4.setSjnd(reagent_concentration72.getText().toString());
                    titrationEntity4.setCd1(first_reading71.getText().toString());
                    titrationEntity4.setZd1(final_reading71.getText().toString());
                    titrationEntity4.setKbz1(blank_value71.getText().toString());
                    titrationEntity4.setCd2(first_reading72.getText().toString());
                    titrationEntity4.setZd2(final_reading72.getText().toString());
                    titrationEntity4.setKbz2(blank_value72.getText().toString());
                    titrationEntity4.setXhl1(consumption71.getText().toString());
                    titrationEntity4.setXhl2(consumption72.getText().toString());
                    titrationEntity4.setJsxs(calculation_coefficient71.getText().toString());
                    titrationEntity4.setLzhl1(ion_containing_sun_king71.getText().toString());
                    titrationEntity4.setLzhl2(ion_containing_sun_king72.getText().toString());
                    titrationEntity4.setPjlzhl(mean_ion_content71.getText().toString());
                    titrationEntity4.setSyyj1(remarks71.getText().toString());
                    titrationEntity4.setYqbh(instrument_number71.getText().toString());
                    titrationEntity4.setType(6);
                    titrationEntity4.setIsUpdate(0);
                    titrationEntity4.setDeleteFlag(0);
                    titrationEntity4.setUserId(userId);
                    titrationEntity4.setCreateTime((DateUtils.initFormatter(5).format(new Date())));
                    titrationEntity4.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));

                    TitrationEntity titrationEntity5 = new TitrationEntity();
                    titrationEntity5.setQytj1(sampling_volume81.getText().toString());
                    titrationEntity5.setQytj2(sampling_volume82.getText().toString());
                    titrationEntity5.setSjndmc(reagent_concentration81.getText().toString());
                    titrationEntity5.setSjnd(reagent_concentration82.getText().toString());
                    titrationEntity5.setCd1(first_reading81.getText().toString());
                    titrationEntity5.setZd1(final_reading81.getText().toString());
                    titrationEntity5.setKbz1(blank_value81.getText().toString());
                    titrationEntity5.setCd2(first_reading82.getText().toString());
                    titrationEntity5.setZd2(final_reading82.getText().toString());
                    titrationEntity5.setKbz2(blank_value82.getText().toString());
                    titrationEntity5.setXhl1(consumption81.getText().toString());
                    titrationEntity5.setXhl2(consumption82.getText().toString());
                    titrationEntity5.setJsxs(calculation_coefficient81.getText().toString());
                    titrationEntity5.setLzhl1(ion_containing_sun_king81.getText().toString());
                    titrationEntity5.setLzhl2(ion_containing_sun_king82.getText().toString());
                    titrationEntity5.setPjlzhl(mean_ion_content81.getText().toString());
                    titrationEntity5.setSyyj1(remarks81.getText().toString());
                    titrationEntity5.setYqbh(instrument_number81.getText().toString());
                    titrationEntity5.setType(7);
                    titrationEntity5.setIsUpdate(0);
                    titrationEntity5.setDeleteFlag(0);
                    titrationEntity5.setUserId(userId);
                    titrationEntity5.setCreateTime((DateUtils.initFormatter(5).format(new Date())));
                    titrationEntity5.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));

                    TitrationEntity titrationEntity6 = new TitrationEntity();
                    titrationEntity6.setQytj1(sampling_volume91.getText().toString());
                    titrationEntity6.setQytj2(sampling_volume92.getText().toString());
                    titrationEntity6.setSjndmc(reagent_concentration91.getText().toString());
                    titrationEntity6.setSjnd(reagent_concentration92.getText().toString());
                    titrationEntity6.setCd1(first_reading91.getText().toString());
                    titrationEntity6.setZd1(final_reading91.getText().toString());
                    titrationEntity6.setKbz1(blank_value91.getText().toString());
                    titrationEntity6.setCd2(first_reading92.getText().toString());
                    titrationEntity6.setZd2(final_reading92.getText().toString());
                    titrationEntity6.setKbz2(blank_value92.getText().toString());
                    titrationEntity6.setXhl1(consumption91.getText().toString());
                    titrationEntity6.setXhl2(consumption92.getText().toString());
                    titrationEntity6.setJsxs(calculation_coefficient91.getText().toString());
                    titrationEntity6.setLzhl1(ion_containing_sun_king91.getText().toString());
                    titrationEntity6.setLzhl2(ion_containing_sun_king92.getText().toString());
                    titrationEntity6.setPjlzhl(mean_ion_content91.getText().toString());
                    titrationEntity6.setSyyj1(remarks91.getText().toString());
                    titrationEntity6.setYqbh(instrument_number91.getText().toString());
                    titrationEntity6.setType(8);
                    titrationEntity6.setIsUpdate(0);
                    titrationEntity6.setDeleteFlag(0);
                    titrationEntity6.setUserId(userId);
                    titrationEntity6.setCreateTime((DateUtils.initFormatter(5).format(new Date())));
                    titrationEntity6.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));

                    List<TitrationEntity> titrationEntityArrayList = new ArrayList<>();
                    titrationEntityArrayList.add(titrationEntity);
                    titrationEntityArrayList.add(titrationEntity1);
                    titrationEntityArrayList.add(titrationEntity2);
                    titrationEntityArrayList.add(titrationEntity3);
                    titrationEntityArrayList.add(titrationEntity4);
                    titrationEntityArrayList.add(titrationEntity5);
                    titrationEntityArrayList.add(titrationEntity6);

                    checkRecordEntity.setTitrations(titrationEntityArrayList);


                    UnTitrationEntity unTitrationEntity = new UnTitrationEntity();
                    unTitrationEntity.setQytj(sampling_volume111.getText().toString());
                    unTitrationEntity.setJzqxjja(calibration_curve_intercept_a111.getText().toString());
                    unTitrationEntity.setJzqxjjb1(calibration_curve_intercept_b111.getText().toString());
                    unTitrationEntity.setDcrycz1(measured_value_of_solution_to_be_measured111.getText().toString());
                    unTitrationEntity.setDcrycz2(measured_value_of_solution_to_be_measured112.getText().toString());
                    unTitrationEntity.setKbz(blank_value111.getText().toString());
                    unTitrationEntity.setJsgs(calculation_coefficient111.getText().toString());
                    unTitrationEntity.setPjlzhl(mean_ion_content111.getText().toString());
                    unTitrationEntity.setSyyj(test_method111.getText().toString());
                    unTitrationEntity.setYqbh(instrument_number111.getText().toString());
                    unTitrationEntity.setType(0);
                    unTitrationEntity.setIsUpdate(0);
                    unTitrationEntity.setDeleteFlag(0);
                    unTitrationEntity.setUserId(userId);
                    unTitrationEntity.setCreateTime((DateUtils.initFormatter(5).format(new Date())));
                    unTitrationEntity.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));

                    UnTitrationEntity unTitrationEntity1 = new UnTitrationEntity();
                    unTitrationEntity1.setQytj(sampling_volume131.getText().toString());
                    unTitrationEntity1.setJzqxjja(calibration_curve_intercept_a131.getText().toString());
                    unTitrationEntity1.setJzqxjjb1(calibration_curve_intercept_b131.getText().toString());
                    unTitrationEntity1.setDcrycz1(measured_value_of_solution_to_be_measured131.getText().toString());
                    unTitrationEntity1.setDcrycz2(measured_value_of_solution_to_be_measured132.getText().toString());
                    unTitrationEntity1.setKbz(blank_value131.getText().toString());
                    unTitrationEntity1.setJsgs(calculation_coefficient131.getText().toString());
                    unTitrationEntity1.setPjlzhl(mean_ion_content131.getText().toString());
                    unTitrationEntity1.setSyyj(test_method131.getText().toString());
                    unTitrationEntity1.setYqbh(instrument_number131.getText().toString());
                    unTitrationEntity1.setType(2);
                    unTitrationEntity1.setIsUpdate(0);
                    unTitrationEntity1.setDeleteFlag(0);
                    unTitrationEntity1.setUserId(userId);
                    unTitrationEntity1.setCreateTime((DateUtils.initFormatter(5).format(new Date())));
                    unTitrationEntity1.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));


                    UnTitrationEntity unTitrationEntity2 = new UnTitrationEntity();
                    unTitrationEntity2.setQytj(sampling_volume141.getText().toString());
                    unTitrationEntity2.setJzqxjja(calibration_curve_intercept_a141.getText().toString());
                    unTitrationEntity2.setJzqxjjb1(calibration_curve_intercept_b141.getText().toString());
                    unTitrationEntity2.setDcrycz1(measured_value_of_solution_to_be_measured141.getText().toString());
                    unTitrationEntity2.setDcrycz2(measured_value_of_solution_to_be_measured142.getText().toString());
                    unTitrationEntity2.setJsgs(calculation_coefficient141.getText().toString());
                    unTitrationEntity2.setPjlzhl(mean_ion_content141.getText().toString());
                    unTitrationEntity2.setSyyj(test_method141.getText().toString());
                    unTitrationEntity2.setYqbh(instrument_number141.getText().toString());
                    unTitrationEntity2.setType(4);
                    unTitrationEntity2.setIsUpdate(0);
                    unTitrationEntity2.setDeleteFlag(0);
                    unTitrationEntity2.setUserId(userId);
                    unTitrationEntity2.setCreateTime((DateUtils.initFormatter(5).format(new Date())));
                    unTitrationEntity2.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));


                    List<UnTitrationEntity> unTitrationEntityArrayList = new ArrayList<>();
                    unTitrationEntityArrayList.add(unTitrationEntity);
                    unTitrationEntityArrayList.add(unTitrationEntity1);
                    unTitrationEntityArrayList.add(unTitrationEntity2);

                    checkRecordEntity.setUnTitrations(unTitrationEntityArrayList);
                    dbCheckRecord.addEntity(checkRecordEntity);
                }

                // -1 is kept only for a null entity. That cannot happen here, since one was
                // created at 1147 when missing.
                int isUpdate = -1;
                if (checkRecordEntity != null) {
                    isUpdate = checkRecordEntity.getIsUpdate();
                    // appId is taken from the local id as it stands after addEntity or
                    // updateEntity. It is set before serializing, so it is part of the JSON.
                    checkRecordEntity.setAppId((long) checkRecordEntity.getId());
                }
                // A record whose isUpdate reads 1 after the database call is not sent. The local
                // save above has already happened either way.
                if (isUpdate == 1) {
                    Toast.makeText(context, "此记录和网络数据同步，无需上传", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Serialized after the child rows, files and appId are set, so the upload carries
                // the state just written locally. The server receives it wrapped as {"baseinfo":
                // <record>} in the "jsonStr" form part.
                String jsonString = JSON.toJSONString(checkRecordEntity);
                builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                builder.addFormDataPart("jsonStr",
                        "{\"baseinfo\":" + jsonString + "}"
                );
                System.out.println("jsonString====>" + "{\"baseinfo\":" + jsonString + "}");
                // 添加照片和视频
                if (Commons.accessory.getImages() != null && Commons.accessory.getImages().size() > 0) {
                    // Every image in the accessory list is attached, including ones with a nonzero
                    // id that were not copied above. Each file is read from BASEPATH + storePath
                    // and sent as name + ".jpeg".
                    for (int i = 0; i < Commons.accessory.getImages().size(); i++) {
                        DBAccessoryEntity img = Commons.accessory.getImages().get(i);
                        File file = new File(FileUtils.BASEPATH + img.getStorePath());
                        // In OkHttp 3, RequestBody.create with a File reads the file when the
                        // request is written, so a missing file fails at send time, not here.
                        // Images and videos share the part name "upLoadFile.files" and differ only
                        // by file extension and media type.
                        builder.addFormDataPart("upLoadFile.files", img.getName() + ".jpeg", RequestBody.create(MEDIA_TYPE_JPEG, file));
                    }
                }
                if (Commons.accessory.getVideos() != null && Commons.accessory.getVideos().size() > 0) {
                    for (int i = 0; i < Commons.accessory.getVideos().size(); i++) {
                        DBAccessoryEntity video = Commons.accessory.getVideos().get(i);
                        if (video.getType() == 3) continue; // the grid's add cell, no file
                        File file = new File(FileUtils.BASEPATH + video.getStorePath());
                        builder.addFormDataPart("upLoadFile.files", video.getName() + ".mp4", RequestBody.create(MEDIA_TYPE_VIDEO, file));
                    }
                }
                body = builder.build();
                // The reply is handled through handler with the last argument 5. This handler
                // neither resets the form nor closes the screen after sending.
                HttpUtils.getHttpJsonStringWithAccessory(context, Commons.BASE_URL + Commons.WATERCHECK_SAVE, body, handler, 5);


                break;
            }
            // Follows the button6 handler step for step. After setting the result it finishes the
            // screen instead of clearing the form.
            case R.id.save_button:{
                float pointDepth = isDouble(qysd.getText().toString());
                float pointDepth2 = isDouble(qysd2.getText().toString());

                if (!(pointDepth2 >= pointDepth)) {
                    Toast.makeText(context, "请正确填写取土深度", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (checkRecordEntity == null) {
                    checkRecordEntity = new CheckRecordEntity();
                }
                checkRecordEntity.setType(5);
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
                checkRecordEntity.setYqsyqzt(pre_service_state.getSelectedItemPosition() - 1);//仪器使用前状态
                checkRecordEntity.setYqsyhzt(post_use_state.getSelectedItemPosition() - 1);//仪器使用后状态
                checkRecordEntity.setSyrq(test_date.getText().toString());
                checkRecordEntity.setJgfx(description.getText().toString());

                checkRecordEntity.setPoint(drill_number.getText().toString());
                checkRecordEntity.setQysd(qysd.getText().toString());
                checkRecordEntity.setQysdjs(qysd2.getText().toString());


                checkRecordEntity.setQtl(qtl.getText().toString());
                checkRecordEntity.setJsl(jsl.getText().toString());
                checkRecordEntity.setHsl(hsl.getText().toString());
                checkRecordEntity.setZsxs(zsxs.getText().toString());

                // Same reference-and-append behaviour as at 371.
                checkRecordEntity.files.addAll(Commons.accessory.getImages());
                checkRecordEntity.files.addAll(Commons.accessory.getVideos());

                String path = "/" + userId;
                FileUtils.creatDirectory(FileUtils.BASEPATH + path);
                FileUtils.creatDirectory(FileUtils.BASEPATH + path + FileUtils.IMAGES);
                FileUtils.creatDirectory(FileUtils.BASEPATH + path + FileUtils.VIDEOS);

                // 保存照片和缩率图
                if (Commons.accessory.getImages() != null && Commons.accessory.getImages().size() > 0) {
                    for (int i = 0; i < Commons.accessory.getImages().size(); i++) {

                        if (Commons.accessory.getImages().get(i).getId() == 0) {
                            String imgGroupName = "IMG__" + RandomNumberUtils.generateNumber();
                            FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getImages().get(i).getThumbnailPath()), FileUtils.BASEPATH + path + FileUtils.IMAGES, imgGroupName);
                            Commons.accessory.getImages().get(i).setStorePath(path + FileUtils.IMAGES + "/" + imgGroupName + ".JPEG");
                            Commons.accessory.getImages().get(i).setIsSave(1);
                        }
                    }
                }

                // 保存视频文件和缩率图
                if (Commons.accessory.getVideos() != null && Commons.accessory.getVideos().size() > 0) {
                    for (int i1 = 0; i1 < Commons.accessory.getVideos().size(); i1++) {
                        if (Commons.accessory.getVideos().get(i1).getId() == 0) {
                            String videoGroupName = "VIDEO__" + RandomNumberUtils.generateNumber2();
                            FileUtils.saveVideo(Commons.accessory.getVideos().get(i1).getStorePath(), FileUtils.BASEPATH + path + FileUtils.VIDEOS, videoGroupName);
                            Commons.accessory.getVideos().get(i1).setStorePath(path + FileUtils.VIDEOS + "/" + videoGroupName + ".mp4");

                            FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getVideos().get(i1).getThumbnailPath()), FileUtils.BASEPATH + path + FileUtils.VIDEOS, videoGroupName);
                            Commons.accessory.getVideos().get(i1).setThumbnailPath(path + FileUtils.VIDEOS + "/" + videoGroupName + ".JPEG");
                            Commons.accessory.getVideos().get(i1).setIsSave(1);
                        }
                    }
                }

                // Same in-place edit as at 407, with the same list-size needs.
                if (checkRecordEntity.getId() != 0) {
                    List<TitrationEntity> titrations = checkRecordEntity.getTitrations();

                    List<UnTitrationEntity> unTitrations = checkRecordEntity.getUnTitrations();

                    TitrationEntity titrationEntity = titrations.get(0);
                    titrationEntity.setQytj1(sampling_volume21.getText().toString());
                    titrationEntity.setQytj2(sampling_volume22.getText().toString());
                    titrationEntity.setSjndmc(reagent_concentration21.getText().toString());
                    titrationEntity.setSjnd(reagent_concentration22.getText().toString());
                    titrationEntity.setCd1(first_reading21.getText().toString());
                    titrationEntity.setZd1(final_reading21.getText().toString());
                    titrationEntity.setKbz1(blank_value21.getText().toString());
                    titrationEntity.setCd2(first_reading22.getText().toString());
                    titrationEntity.setZd2(final_reading22.getText().toString());
                    titrationEntity.setKbz2(blank_value22.getText().toString());
                    titrationEntity.setXhl1(consumption21.getText().toString());
                    titrationEntity.setXhl2(consumption22.getText().toString());
                    titrationEntity.setJsxs(calculation_coefficient21.getText().toString());
                    titrationEntity.setLzhl1(ion_containing_sun_king21.getText().toString());
                    titrationEntity.setLzhl2(ion_containing_sun_king22.getText().toString());
                    titrationEntity.setPjlzhl(mean_ion_content21.getText().toString());
                    titrationEntity.setSyyj1(remarks21.getText().toString());
                    titrationEntity.setYqbh(instrument_number21.getText().toString());
                    titrationEntity.setType(1);
                    titrationEntity.setIsUpdate(0);
                    titrationEntity.setDeleteFlag(0);
                    titrationEntity.setUserId(userId);
                    titrationEntity.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));


                    TitrationEntity titrationEntity1 = titrations.get(1);
                    titrationEntity1.setQytj1(sampling_volume41.getText().toString());
                    titrationEntity1.setQytj2(sampling_volume42.getText().toString());
                    titrationEntity1.setSjndmc(reagent_concentration41.getText().toString());
                    titrationEntity1.setSjnd(reagent_concentration42.getText().toString());
                    titrationEntity1.setCd1(first_reading41.getText().toString());
                    titrationEntity1.setZd1(final_reading41.getText().toString());
                    titrationEntity1.setKbz1(blank_value41.getText().toString());
                    titrationEntity1.setCd2(first_reading42.getText().toString());
                    titrationEntity1.setZd2(final_reading42.getText().toString());
                    titrationEntity1.setKbz2(blank_value42.getText().toString());
                    titrationEntity1.setXhl1(consumption41.getText().toString());
                    titrationEntity1.setXhl2(consumption42.getText().toString());
                    titrationEntity1.setJsxs(calculation_coefficient41.getText().toString());
                    titrationEntity1.setLzhl1(ion_containing_sun_king41.getText().toString());
                    titrationEntity1.setLzhl2(ion_containing_sun_king42.getText().toString());
                    titrationEntity1.setPjlzhl(mean_ion_content41.getText().toString());
                    titrationEntity1.setSyyj1(remarks41.getText().toString());
                    titrationEntity1.setYqbh(instrument_number41.getText().toString());
                    titrationEntity1.setType(3);
                    titrationEntity1.setIsUpdate(0);
                    titrationEntity1.setDeleteFlag(0);
                    titrationEntity1.setUserId(userId);
                    titrationEntity1.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));

                    TitrationEntity titrationEntity2 = titrations.get(2);
                    titrationEntity2.setQytj1(sampling_volume51.getText().toString());
                    titrationEntity2.setQytj2(sampling_volume52.getText().toString());
                    titrationEntity2.setSjndmc(reagent_concentration51.getText().toString());
                    titrationEntity2.setSjnd(reagent_concentration52.getText().toString());
                    titrationEntity2.setCd1(first_reading51.getText().toString());
                    titrationEntity2.setZd1(final_reading51.getText().toString());
                    titrationEntity2.setKbz1(blank_value51.getText().toString());
                    titrationEntity2.setCd2(first_reading52.getText().toString());
                    titrationEntity2.setZd2(final_reading52.getText().toString());
                    titrationEntity2.setKbz2(blank_value52.getText().toString());
                    titrationEntity2.setXhl1(consumption51.getText().toString());
                    titrationEntity2.setXhl2(consumption52.getText().toString());
                    titrationEntity2.setJsxs(calculation_coefficient51.getText().toString());
                    titrationEntity2.setLzhl1(ion_containing_sun_king51.getText().toString());
                    titrationEntity2.setLzhl2(ion_containing_sun_king52.getText().toString());
                    titrationEntity2.setPjlzhl(mean_ion_content51.getText().toString());
                    titrationEntity2.setSyyj1(remarks51.getText().toString());
                    titrationEntity2.setYqbh(instrument_number51.getText().toString());
                    titrationEntity2.setType(4);
                    titrationEntity2.setIsUpdate(0);
                    titrationEntity2.setDeleteFlag(0);
                    titrationEntity2.setUserId(userId);
                    titrationEntity2.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));

                    TitrationEntity titrationEntity3 = titrations.get(3);
                    titrationEntity3.setQytj1(sampling_volume61.getText().toString());
                    titrationEntity3.setQytj2(sampling_volume62.getText().toString());
                    titrationEntity3.setSjndmc(reagent_concentration61.getText().toString());
                    titrationEntity3.setSjnd(reagent_concentration62.getText().toString());
                    titrationEntity3.setCd1(first_reading61.getText().toString());
                    titrationEntity3.setZd1(final_reading61.getText().toString());
                    titrationEntity3.setKbz1(blank_value61.getText().toString());
                    titrationEntity3.setCd2(first_reading62.getText().toString());
                    titrationEntity3.setZd2(final_reading62.getText().toString());
                    titrationEntity3.setKbz2(blank_value62.getText().toString());
                    titrationEntity3.setXhl1(consumption61.getText().toString());
                    titrationEntity3.setXhl2(consumption62.getText().toString());
                    titrationEntity3.setJsxs(calculation_coefficient61.getText().toString());
                    titrationEntity3.setLzhl1(ion_containing_sun_king61.getText().toString());
                    titrationEntity3.setLzhl2(ion_containing_sun_king62.getText().toString());
                    titrationEntity3.setPjlzhl(mean_ion_content61.getText().toString());
                    titrationEntity3.setSyyj1(remarks61.getText().toString());
                    titrationEntity3.setYqbh(instrument_number61.getText().toString());
                    titrationEntity3.setType(5);
                    titrationEntity3.setIsUpdate(0);
                    titrationEntity3.setDeleteFlag(0);
                    titrationEntity3.setUserId(userId);
                    titrationEntity3.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));

                    TitrationEntity titrationEntity4 = titrations.get(4);
                    titrationEntity4.setQytj1(sampling_volume71.getText().toString());
                    titrationEntity4.setQytj2(sampling_volume72.getText().toString());
                    titrationEntity4.setSjndmc(reagent_concentration71.getText().toString());
                    titrationEntity4.setSjnd(reagent_concentration72.getText().toString());
                    titrationEntity4.setCd1(first_reading71.getText().toString());
                    titrationEntity4.setZd1(final_reading71.getText().toString());
                    titrationEntity4.setKbz1(blank_value71.getText().toString());
                    titrationEntity4.setCd2(first_reading72.getText().toString());
                    titrationEntity4.setZd2(final_reading72.getText().toString());
                    titrationEntity4.setKbz2(blank_value72.getText().toString());
                    titrationEntity4.setXhl1(consumption71.getText().toString());
                    titrationEntity4.setXhl2(consumption72.getText().toString());
                    titrationEntity4.setJsxs(calculation_coefficient71.getText().toString());
                    titrationEntity4.setLzhl1(ion_containing_sun_king71.getText().toString());
                    titrationEntity4.setLzhl2(ion_containing_sun_king72.getText().toString());
                    titrationEntity4.setPjlzhl(mean_ion_content71.getText().toString());
                    titrationEntity4.setSyyj1(remarks71.getText().toString());
                    titrationEntity4.setYqbh(instrument_number71.getText().toString());
                    titrationEntity4.setType(6);
                    titrationEntity4.setIsUpdate(0);
                    titrationEntity4.setDeleteFlag(0);
                    titrationEntity4.setUserId(userId);
                    titrationEntity4.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));

                    TitrationEntity titrationEntity5 = titrations.get(5);
                    titrationEntity5.setQytj1(sampling_volume81.getText().toString());
                    titrationEntity5.setQytj2(sampling_volume82.getText().toString());
                    titrationEntity5.setSjndmc(reagent_concentration81.getText().toString());
                    titrationEntity5.setSjnd(reagent_concentration82.getText().toString());
                    titrationEntity5.setCd1(first_reading81.getText().toString());
                    titrationEntity5.setZd1(final_reading81.getText().toString());
                    titrationEntity5.setKbz1(blank_value81.getText().toString());
                    titrationEntity5.setCd2(first_reading82.getText().toString());
                    titrationEntity5.setZd2(final_reading82.getText().toString());
                    titrationEntity5.setKbz2(blank_value82.getText().toString());
                    titrationEntity5.setXhl1(consumption81.getText().toString());
                    titrationEntity5.setXhl2(consumption82.getText().toString());
                    titrationEntity5.setJsxs(calculation_coefficient81.getText().toString());
                    titrationEntity5.setLzhl1(ion_containing_sun_king81.getText().toString());
                    titrationEntity5.setLzhl2(ion_containing_sun_king82.getText().toString());
                    titrationEntity5.setPjlzhl(mean_ion_content81.getText().toString());
                    titrationEntity5.setSyyj1(remarks81.getText().toString());
                    titrationEntity5.setYqbh(instrument_number81.getText().toString());
                    titrationEntity5.setType(7);
                    titrationEntity5.setIsUpdate(0);
                    titrationEntity5.setDeleteFlag(0);
                    titrationEntity5.setUserId(userId);
                    titrationEntity5.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));

                    TitrationEntity titrationEntity6 = titrations.get(6);
                    titrationEntity6.setQytj1(sampling_volume91.getText().toString());
                    titrationEntity6.setQytj2(sampling_volume92.getText().toString());
                    titrationEntity6.setSjndmc(reagent_concentration91.getText().toString());
                    titrationEntity6.setSjnd(reagent_concentration92.getText().toString());
                    titrationEntity6.setCd1(first_reading91.getText().toString());
                    titrationEntity6.setZd1(final_reading91.getText().toString());
                    titrationEntity6.setKbz1(blank_value91.getText().toString());
                    titrationEntity6.setCd2(first_reading92.getText().toString());
                    titrationEntity6.setZd2(final_reading92.getText().toString());
                    titrationEntity6.setKbz2(blank_value92.getText().toString());
                    titrationEntity6.setXhl1(consumption91.getText().toString());
                    titrationEntity6.setXhl2(consumption92.getText().toString());
                    titrationEntity6.setJsxs(calculation_coefficient91.getText().toString());
                    titrationEntity6.setLzhl1(ion_containing_sun_king91.getText().toString());
                    titrationEntity6.setLzhl2(ion_containing_sun_king92.getText().toString());
                    titrationEntity6.setPjlzhl(mean_ion_content91.getText().toString());
                    titrationEntity6.setSyyj1(remarks91.getText().toString());
                    titrationEntity6.setYqbh(instrument_number91.getText().toString());
                    titrationEntity6.setType(8);
                    titrationEntity6.setIsUpdate(0);
                    titrationEntity6.setDeleteFlag(0);
                    titrationEntity6.setUserId(userId);
                    titrationEntity6.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));


                    List<TitrationEntity> titrationEntityArrayList = new ArrayList<>();
                    titrationEntityArrayList.add(titrationEntity);
                    titrationEntityArrayList.add(titrationEntity1);
                    titrationEntityArrayList.add(titrationEntity2);
                    titrationEntityArrayList.add(titrationEntity3);
                    titrationEntityArrayList.add(titrationEntity4);
                    titrationEntityArrayList.add(titrationEntity5);
                    titrationEntityArrayList.add(titrationEntity6);

                    checkRecordEntity.setTitrations(titrationEntityArrayList);


                    UnTitrationEntity unTitrationEntity = unTitrations.get(0);
                    unTitrationEntity.setQytj(sampling_volume111.getText().toString());
                    unTitrationEntity.setJzqxjja(calibration_curve_intercept_a111.getText().toString());
                    unTitrationEntity.setJzqxjjb1(calibration_curve_intercept_b111.getText().toString());
                    unTitrationEntity.setDcrycz1(measured_value_of_solution_to_be_measured111.getText().toString());
                    unTitrationEntity.setDcrycz2(measured_value_of_solution_to_be_measured112.getText().toString());
                    unTitrationEntity.setKbz(blank_value111.getText().toString());
                    unTitrationEntity.setJsgs(calculation_coefficient111.getText().toString());
                    unTitrationEntity.setPjlzhl(mean_ion_content111.getText().toString());
                    unTitrationEntity.setSyyj(test_method111.getText().toString());
                    unTitrationEntity.setYqbh(instrument_number111.getText().toString());
                    unTitrationEntity.setType(0);
                    unTitrationEntity.setIsUpdate(0);
                    unTitrationEntity.setDeleteFlag(0);
                    unTitrationEntity.setUserId(userId);
                    unTitrationEntity.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));

                    UnTitrationEntity unTitrationEntity1 = unTitrations.get(1);
                    unTitrationEntity1.setQytj(sampling_volume131.getText().toString());
                    unTitrationEntity1.setJzqxjja(calibration_curve_intercept_a131.getText().toString());
                    unTitrationEntity1.setJzqxjjb1(calibration_curve_intercept_b131.getText().toString());
                    unTitrationEntity1.setDcrycz1(measured_value_of_solution_to_be_measured131.getText().toString());
                    unTitrationEntity1.setDcrycz2(measured_value_of_solution_to_be_measured132.getText().toString());
                    unTitrationEntity1.setKbz(blank_value131.getText().toString());
                    unTitrationEntity1.setJsgs(calculation_coefficient131.getText().toString());
                    unTitrationEntity1.setPjlzhl(mean_ion_content131.getText().toString());
                    unTitrationEntity1.setSyyj(test_method131.getText().toString());
                    unTitrationEntity1.setYqbh(instrument_number131.getText().toString());
                    unTitrationEntity1.setType(2);
                    unTitrationEntity1.setIsUpdate(0);
                    unTitrationEntity1.setDeleteFlag(0);
                    unTitrationEntity1.setUserId(userId);
                    unTitrationEntity1.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));

                    UnTitrationEntity unTitrationEntity2 = unTitrations.get(2);
                    unTitrationEntity2.setQytj(sampling_volume141.getText().toString());
                    unTitrationEntity2.setJzqxjja(calibration_curve_intercept_a141.getText().toString());
                    unTitrationEntity2.setJzqxjjb1(calibration_curve_intercept_b141.getText().toString());
                    unTitrationEntity2.setDcrycz1(measured_value_of_solution_to_be_measured141.getText().toString());
                    unTitrationEntity2.setDcrycz2(measured_value_of_solution_to_be_measured142.getText().toString());
                    unTitrationEntity2.setJsgs(calculation_coefficient141.getText().toString());
                    unTitrationEntity2.setPjlzhl(mean_ion_content141.getText().toString());
                    unTitrationEntity2.setSyyj(test_method141.getText().toString());
                    unTitrationEntity2.setYqbh(instrument_number141.getText().toString());
                    unTitrationEntity2.setType(4);
                    unTitrationEntity2.setIsUpdate(0);
                    unTitrationEntity2.setDeleteFlag(0);
                    unTitrationEntity2.setUserId(userId);
                    unTitrationEntity2.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));


                    List<UnTitrationEntity> unTitrationEntityArrayList = new ArrayList<>();
                    unTitrationEntityArrayList.add(unTitrationEntity);
                    unTitrationEntityArrayList.add(unTitrationEntity1);
                    unTitrationEntityArrayList.add(unTitrationEntity2);

                    checkRecordEntity.setUnTitrations(unTitrationEntityArrayList);
                    checkRecordEntity.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));
                    dbCheckRecord.updateEntity(checkRecordEntity);
                    Toast.makeText(context, "修改成功", Toast.LENGTH_SHORT).show();

                } else {
                    checkRecordEntity.setUserId(userId);
                    checkRecordEntity.setCheckStatus(-1);
                    checkRecordEntity.setCreateTime((DateUtils.initFormatter(5).format(new Date())));
                    checkRecordEntity.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));

                    TitrationEntity titrationEntity = new TitrationEntity();
                    titrationEntity.setQytj1(sampling_volume21.getText().toString());
                    titrationEntity.setQytj2(sampling_volume22.getText().toString());
                    titrationEntity.setSjndmc(reagent_concentration21.getText().toString());
                    titrationEntity.setSjnd(reagent_concentration22.getText().toString());
                    titrationEntity.setCd1(first_reading21.getText().toString());
                    titrationEntity.setZd1(final_reading21.getText().toString());
                    titrationEntity.setKbz1(blank_value21.getText().toString());
                    titrationEntity.setCd2(first_reading22.getText().toString());
                    titrationEntity.setZd2(final_reading22.getText().toString());
                    titrationEntity.setKbz2(blank_value22.getText().toString());
                    titrationEntity.setXhl1(consumption21.getText().toString());
                    titrationEntity.setXhl2(consumption22.getText().toString());
                    titrationEntity.setJsxs(calculation_coefficient21.getText().toString());
                    titrationEntity.setLzhl1(ion_containing_sun_king21.getText().toString());
                    titrationEntity.setLzhl2(ion_containing_sun_king22.getText().toString());
                    titrationEntity.setPjlzhl(mean_ion_content21.getText().toString());
                    titrationEntity.setSyyj1(remarks21.getText().toString());
                    titrationEntity.setYqbh(instrument_number21.getText().toString());
                    titrationEntity.setType(1);
                    titrationEntity.setIsUpdate(0);
                    titrationEntity.setDeleteFlag(0);
                    titrationEntity.setUserId(userId);
                    titrationEntity.setCreateTime((DateUtils.initFormatter(5).format(new Date())));
                    titrationEntity.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));


                    TitrationEntity titrationEntity1 = new TitrationEntity();
                    titrationEntity1.setQytj1(sampling_volume41.getText().toString());
                    titrationEntity1.setQytj2(sampling_volume42.getText().toString());
                    titrationEntity1.setSjndmc(reagent_concentration41.getText().toString());
                    titrationEntity1.setSjnd(reagent_concentration42.getText().toString());
                    titrationEntity1.setCd1(first_reading41.getText().toString());
                    titrationEntity1.setZd1(final_reading41.getText().toString());
                    titrationEntity1.setKbz1(blank_value41.getText().toString());
                    titrationEntity1.setCd2(first_reading42.getText().toString());
                    titrationEntity1.setZd2(final_reading42.getText().toString());
                    titrationEntity1.setKbz2(blank_value42.getText().toString());
                    titrationEntity1.setXhl1(consumption41.getText().toString());
                    titrationEntity1.setXhl2(consumption42.getText().toString());
                    titrationEntity1.setJsxs(calculation_coefficient41.getText().toString());
                    titrationEntity1.setLzhl1(ion_containing_sun_king41.getText().toString());
                    titrationEntity1.setLzhl2(ion_containing_sun_king42.getText().toString());
                    titrationEntity1.setPjlzhl(mean_ion_content41.getText().toString());
                    titrationEntity1.setSyyj1(remarks41.getText().toString());
                    titrationEntity1.setYqbh(instrument_number41.getText().toString());
                    titrationEntity1.setType(3);
                    titrationEntity1.setIsUpdate(0);
                    titrationEntity1.setDeleteFlag(0);
                    titrationEntity1.setUserId(userId);
                    titrationEntity1.setCreateTime((DateUtils.initFormatter(5).format(new Date())));
                    titrationEntity1.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));


                    TitrationEntity titrationEntity2 = new TitrationEntity();
                    titrationEntity2.setQytj1(sampling_volume51.getText().toString());
                    titrationEntity2.setQytj2(sampling_volume52.getText().toString());
                    titrationEntity2.setSjndmc(reagent_concentration51.getText().toString());
                    titrationEntity2.setSjnd(reagent_concentration52.getText().toString());
                    titrationEntity2.setCd1(first_reading51.getText().toString());
                    titrationEntity2.setZd1(final_reading51.getText().toString());
                    titrationEntity2.setKbz1(blank_value51.getText().toString());
                    titrationEntity2.setCd2(first_reading52.getText().toString());
                    titrationEntity2.setZd2(final_reading52.getText().toString());
                    titrationEntity2.setKbz2(blank_value52.getText().toString());
                    titrationEntity2.setXhl1(consumption51.getText().toString());
                    titrationEntity2.setXhl2(consumption52.getText().toString());
                    titrationEntity2.setJsxs(calculation_coefficient51.getText().toString());
                    titrationEntity2.setLzhl1(ion_containing_sun_king51.getText().toString());
                    titrationEntity2.setLzhl2(ion_containing_sun_king52.getText().toString());
                    titrationEntity2.setPjlzhl(mean_ion_content51.getText().toString());
                    titrationEntity2.setSyyj1(remarks51.getText().toString());
                    titrationEntity2.setYqbh(instrument_number51.getText().toString());
                    titrationEntity2.setType(4);
                    titrationEntity2.setIsUpdate(0);
                    titrationEntity2.setDeleteFlag(0);
                    titrationEntity2.setUserId(userId);
                    titrationEntity2.setCreateTime((DateUtils.initFormatter(5).format(new Date())));
                    titrationEntity2.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));

                    TitrationEntity titrationEntity3 = new TitrationEntity();
                    titrationEntity3.setQytj1(sampling_volume61.getText().toString());
                    titrationEntity3.setQytj2(sampling_volume62.getText().toString());
                    titrationEntity3.setSjndmc(reagent_concentration61.getText().toString());
                    titrationEntity3.setSjnd(reagent_concentration62.getText().toString());
                    titrationEntity3.setCd1(first_reading61.getText().toString());
                    titrationEntity3.setZd1(final_reading61.getText().toString());
                    titrationEntity3.setKbz1(blank_value61.getText().toString());
                    titrationEntity3.setCd2(first_reading62.getText().toString());
                    titrationEntity3.setZd2(final_reading62.getText().toString());
                    titrationEntity3.setKbz2(blank_value62.getText().toString());
                    titrationEntity3.setXhl1(consumption61.getText().toString());
                    titrationEntity3.setXhl2(consumption62.getText().toString());
                    titrationEntity3.setJsxs(calculation_coefficient61.getText().toString());
                    titrationEntity3.setLzhl1(ion_containing_sun_king61.getText().toString());
                    titrationEntity3.setLzhl2(ion_containing_sun_king62.getText().toString());
                    titrationEntity3.setPjlzhl(mean_ion_content61.getText().toString());
                    titrationEntity3.setSyyj1(remarks61.getText().toString());
                    titrationEntity3.setYqbh(instrument_number61.getText().toString());
                    titrationEntity3.setType(5);
                    titrationEntity3.setIsUpdate(0);
                    titrationEntity3.setDeleteFlag(0);
                    titrationEntity3.setUserId(userId);
                    titrationEntity3.setCreateTime((DateUtils.initFormatter(5).format(new Date())));
                    titrationEntity3.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));

                    TitrationEntity titrationEntity4 = new TitrationEntity();
                    titrationEntity4.setQytj1(sampling_volume71.getText().toString());
                    titrationEntity4.setQytj2(sampling_volume72.getText().toString());
                    titrationEntity4.setSjndmc(reagent_concentration71.getText().toString());
                    titrationEntity4.setSjnd(reagent_concentration72.getText().toString());
                    titrationEntity4.setCd1(first_reading71.getText().toString());
                    titrationEntity4.setZd1(final_reading71.getText().toString());
                    titrationEntity4.setKbz1(blank_value71.getText().toString());
                    titrationEntity4.setCd2(first_reading72.getText().toString());
                    titrationEntity4.setZd2(final_reading72.getText().toString());
                    titrationEntity4.setKbz2(blank_value72.getText().toString());
                    titrationEntity4.setXhl1(consumption71.getText().toString());
                    titrationEntity4.setXhl2(consumption72.getText().toString());
                    titrationEntity4.setJsxs(calculation_coefficient71.getText().toString());
                    titrationEntity4.setLzhl1(ion_containing_sun_king71.getText().toString());
                    titrationEntity4.setLzhl2(ion_containing_sun_king72.getText().toString());
                    titrationEntity4.setPjlzhl(mean_ion_content71.getText().toString());
                    titrationEntity4.setSyyj1(remarks71.getText().toString());
                    titrationEntity4.setYqbh(instrument_number71.getText().toString());
                    titrationEntity4.setType(6);
                    titrationEntity4.setIsUpdate(0);
                    titrationEntity4.setDeleteFlag(0);
                    titrationEntity4.setUserId(userId);
                    titrationEntity4.setCreateTime((DateUtils.initFormatter(5).format(new Date())));
                    titrationEntity4.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));

                    TitrationEntity titrationEntity5 = new TitrationEntity();
                    titrationEntity5.setQytj1(sampling_volume81.getText().toString());
                    titrationEntity5.setQytj2(sampling_volume82.getText().toString());
                    titrationEntity5.setSjndmc(reagent_concentration81.getText().toString());
                    titrationEntity5.setSjnd(reagent_concentration82.getText().toString());
                    titrationEntity5.setCd1(first_reading81.getText().toString());
                    titrationEntity5.setZd1(final_reading81.getText().toString());
                    titrationEntity5.setKbz1(blank_value81.getText().toString());
                    titrationEntity5.setCd2(first_reading82.getText().toString());
                    titrationEntity5.setZd2(final_reading82.getText().toString());
                    titrationEntity5.setKbz2(blank_value82.getText().toString());
                    titrationEntity5.setXhl1(consumption81.getText().toString());
                    titrationEntity5.setXhl2(consumption82.getText().toString());
                    titrationEntity5.setJsxs(calculation_coefficient81.getText().toString());
                    titrationEntity5.setLzhl1(ion_containing_sun_king81.getText().toString());
                    titrationEntity5.setLzhl2(ion_containing_sun_king82.getText().toString());
                    titrationEntity5.setPjlzhl(mean_ion_content81.getText().toString());
                    titrationEntity5.setSyyj1(remarks81.getText().toString());
                    titrationEntity5.setYqbh(instrument_number81.getText().toString());
                    titrationEntity5.setType(7);
                    titrationEntity5.setIsUpdate(0);
                    titrationEntity5.setDeleteFlag(0);
                    titrationEntity5.setUserId(userId);
                    titrationEntity5.setCreateTime((DateUtils.initFormatter(5).format(new Date())));
                    titrationEntity5.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));

                    TitrationEntity titrationEntity6 = new TitrationEntity();
                    titrationEntity6.setQytj1(sampling_volume91.getText().toString());
                    titrationEntity6.setQytj2(sampling_volume92.getText().toString());
                    titrationEntity6.setSjndmc(reagent_concentration91.getText().toString());
                    titrationEntity6.setSjnd(reagent_concentration92.getText().toString());
                    titrationEntity6.setCd1(first_reading91.getText().toString());
                    titrationEntity6.setZd1(final_reading91.getText().toString());
                    titrationEntity6.setKbz1(blank_value91.getText().toString());
                    titrationEntity6.setCd2(first_reading92.getText().toString());
                    titrationEntity6.setZd2(final_reading92.getText().toString());
                    titrationEntity6.setKbz2(blank_value92.getText().toString());
                    titrationEntity6.setXhl1(consumption91.getText().toString());
                    titrationEntity6.setXhl2(consumption92.getText().toString());
                    titrationEntity6.setJsxs(calculation_coefficient91.getText().toString());
                    titrationEntity6.setLzhl1(ion_containing_sun_king91.getText().toString());
                    titrationEntity6.setLzhl2(ion_containing_sun_king92.getText().toString());
                    titrationEntity6.setPjlzhl(mean_ion_content91.getText().toString());
                    titrationEntity6.setSyyj1(remarks91.getText().toString());
                    titrationEntity6.setYqbh(instrument_number91.getText().toString());
                    titrationEntity6.setType(8);
                    titrationEntity6.setIsUpdate(0);
                    titrationEntity6.setDeleteFlag(0);
                    titrationEntity6.setUserId(userId);
                    titrationEntity6.setCreateTime((DateUtils.initFormatter(5).format(new Date())));
                    titrationEntity6.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));

                    List<TitrationEntity> titrationEntityArrayList = new ArrayList<>();
                    titrationEntityArrayList.add(titrationEntity);
                    titrationEntityArrayList.add(titrationEntity1);
                    titrationEntityArrayList.add(titrationEntity2);
                    titrationEntityArrayList.add(titrationEntity3);
                    titrationEntityArrayList.add(titrationEntity4);
                    titrationEntityArrayList.add(titrationEntity5);
                    titrationEntityArrayList.add(titrationEntity6);

                    checkRecordEntity.setTitrations(titrationEntityArrayList);


                    UnTitrationEntity unTitrationEntity = new UnTitrationEntity();
                    unTitrationEntity.setQytj(sampling_volume111.getText().toString());
                    unTitrationEntity.setJzqxjja(calibration_curve_intercept_a111.getText().toString());
                    unTitrationEntity.setJzqxjjb1(calibration_curve_intercept_b111.getText().toString());
                    unTitrationEntity.setDcrycz1(measured_value_of_solution_to_be_measured111.getText().toString());
                    unTitrationEntity.setDcrycz2(measured_value_of_solution_to_be_measured112.getText().toString());
                    unTitrationEntity.setKbz(blank_value111.getText().toString());
                    unTitrationEntity.setJsgs(calculation_coefficient111.getText().toString());
                    unTitrationEntity.setPjlzhl(mean_ion_content111.getText().toString());
                    unTitrationEntity.setSyyj(test_method111.getText().toString());
                    unTitrationEntity.setYqbh(instrument_number111.getText().toString());
                    unTitrationEntity.setType(0);
                    unTitrationEntity.setIsUpdate(0);
                    unTitrationEntity.setDeleteFlag(0);
                    unTitrationEntity.setUserId(userId);
                    unTitrationEntity.setCreateTime((DateUtils.initFormatter(5).format(new Date())));
                    unTitrationEntity.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));

                    UnTitrationEntity unTitrationEntity1 = new UnTitrationEntity();
                    unTitrationEntity1.setQytj(sampling_volume131.getText().toString());
                    unTitrationEntity1.setJzqxjja(calibration_curve_intercept_a131.getText().toString());
                    unTitrationEntity1.setJzqxjjb1(calibration_curve_intercept_b131.getText().toString());
                    unTitrationEntity1.setDcrycz1(measured_value_of_solution_to_be_measured131.getText().toString());
                    unTitrationEntity1.setDcrycz2(measured_value_of_solution_to_be_measured132.getText().toString());
                    unTitrationEntity1.setKbz(blank_value131.getText().toString());
                    unTitrationEntity1.setJsgs(calculation_coefficient131.getText().toString());
                    unTitrationEntity1.setPjlzhl(mean_ion_content131.getText().toString());
                    unTitrationEntity1.setSyyj(test_method131.getText().toString());
                    unTitrationEntity1.setYqbh(instrument_number131.getText().toString());
                    unTitrationEntity1.setType(2);
                    unTitrationEntity1.setIsUpdate(0);
                    unTitrationEntity1.setDeleteFlag(0);
                    unTitrationEntity1.setUserId(userId);
                    unTitrationEntity1.setCreateTime((DateUtils.initFormatter(5).format(new Date())));
                    unTitrationEntity1.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));


                    UnTitrationEntity unTitrationEntity2 = new UnTitrationEntity();
                    unTitrationEntity2.setQytj(sampling_volume141.getText().toString());
                    unTitrationEntity2.setJzqxjja(calibration_curve_intercept_a141.getText().toString());
                    unTitrationEntity2.setJzqxjjb1(calibration_curve_intercept_b141.getText().toString());
                    unTitrationEntity2.setDcrycz1(measured_value_of_solution_to_be_measured141.getText().toString());
                    unTitrationEntity2.setDcrycz2(measured_value_of_solution_to_be_measured142.getText().toString());
                    unTitrationEntity2.setJsgs(calculation_coefficient141.getText().toString());
                    unTitrationEntity2.setPjlzhl(mean_ion_content141.getText().toString());
                    unTitrationEntity2.setSyyj(test_method141.getText().toString());
                    unTitrationEntity2.setYqbh(instrument_number141.getText().toString());
                    unTitrationEntity2.setType(4);
                    unTitrationEntity2.setIsUpdate(0);
                    unTitrationEntity2.setDeleteFlag(0);
                    unTitrationEntity2.setUserId(userId);
                    unTitrationEntity2.setCreateTime((DateUtils.initFormatter(5).format(new Date())));
                    unTitrationEntity2.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));


                    List<UnTitrationEntity> unTitrationEntityArrayList = new ArrayList<>();
                    unTitrationEntityArrayList.add(unTitrationEntity);
                    unTitrationEntityArrayList.add(unTitrationEntity1);
                    unTitrationEntityArrayList.add(unTitrationEntity2);

                    checkRecordEntity.setUnTitrations(unTitrationEntityArrayList);
                    dbCheckRecord.addEntity(checkRecordEntity);
                    Toast.makeText(context, "新增成功", Toast.LENGTH_SHORT).show();
                }

                // The result is set before finish, so the caller receives RESULT_OK with
                // requestCode under "resultCode".
                Intent data = new Intent();
                data.putExtra("resultCode", requestCode);
                setResult(RESULT_OK, data);
                finish();
                break;
            }
            // Closes without saving and without setting a result.
            case R.id.temporary_button:
                finish();
                break;
            case R.id.testdateDateRow:
            case R.id.test_date:
                Calendar date = Calendar.getInstance();
                int year = date.get(Calendar.YEAR);
                int month = date.get(Calendar.MONTH);
                int today = date.get(Calendar.DAY_OF_MONTH);
                // The picker opens on the current date. DatePicker months are zero-based, hence
                // month + 1. Values are not zero-padded, so month index 2 and day 5 become "-3-5"
                // after the year.
                DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        test_date.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
                    }
                }, year, month, today);
                dialog.show();
                break;
            // Both the left title button and the title view close the screen without saving.
            case R.id.title_left_button:
            case R.id.titleView:
                finish();
                break;
            case R.id.title_right_button:
                //跳转到拍照类
                Intent intent = new Intent(this, PhotographActivity.class);
                // Tells the photo screen the record type and, when editing, which record the media
                // belong to. A new record sends no fatherId. The request code 309 is the one
                // onActivityResult matches.
                intent.putExtra("fatherType", Commons.Test_TYPE[5]);
                if (recordId != -1) {
                    intent.putExtra("fatherId", recordId);
                }
                startActivityForResult(intent, 309);
                break;
        }
    }

    /**
     * Parses a depth field to float. null and "" give 0.0f. There is no trim before the empty
     * check, so "  " reaches Float.parseFloat and throws NumberFormatException, as does "abc".
     * Whitespace around a number is accepted: " 2.5 " gives 2.5f.
     */
    private float isDouble(String s) {
        float a = 0.0f;


        if (s == null || "".equals(s)) {
            return a;
        }
        // Float.parseFloat also accepts "NaN", "Infinity", exponents and a trailing f or d. For
        // example, "1e2" gives 100.0f and "2.5f" gives 2.5f.
        a = Float.parseFloat(s.replace(',', '.'));

        return a;

    }

    /**
     * Only requestCode 309 together with resultCode 903 refreshes the image and video grids. Any
     * other result is ignored. The adapters are only notified, not replaced.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 309 && resultCode == 903) {
            myGridViewAdapterImages.notifyDataSetChanged();
            myGridViewAdapterVideos.notifyDataSetChanged();
        }
    }
}
