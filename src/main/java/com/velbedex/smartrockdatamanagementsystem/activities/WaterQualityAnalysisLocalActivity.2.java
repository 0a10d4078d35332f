package com.velbedex.smartrockdatamanagementsystem.activities;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.velbedex.smartrockdatamanagementsystem.common.Commons;
import com.velbedex.smartrockdatamanagementsystem.db.DBCheckRecord;
import com.velbedex.smartrockdatamanagementsystem.entity.CheckRecordEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.DBAccessoryEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.TitrationEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.UnTitrationEntity;
import com.velbedex.smartrockdatamanagementsystem.myview.MyEditText;
import java.util.List;

/**
 * This screen shows a water quality analysis record stored on the device. assignment loads the
 * record by recordId and fills the header, fourteen rows of test fields and the attachment lists.
 * The activity is its own click listener.
 */
public class WaterQualityAnalysisLocalActivity extends BasicActivity implements View.OnClickListener {

    /**
     * Widget names end in the row number followed by the measurement number. For example,
     * blank_value12 is row 1, second measurement, and blank_value101 is row 10, first measurement.
     * Rows 1 to 10 are titration rows with two measurements each; rows 11 to 14 are non-titration
     * rows with the single suffix 1.
     */
    private EditText blank_value101;
    private EditText blank_value102;
    private EditText blank_value11;
    private EditText blank_value111;
    private EditText blank_value12;
    private EditText blank_value121;
    private TextView blank_value131;
    private EditText blank_value21;
    private EditText blank_value22;
    private EditText blank_value31;
    private EditText blank_value32;
    private EditText blank_value41;
    private EditText blank_value42;
    private EditText blank_value51;
    private EditText blank_value52;
    private EditText blank_value61;
    private EditText blank_value62;
    private EditText blank_value71;
    private EditText blank_value72;
    private EditText blank_value81;
    private EditText blank_value82;
    private EditText blank_value91;
    private EditText blank_value92;
    /**
     * There is one coefficient per row for all fourteen rows. Each is a TextView that shows the
     * value stored with the record.
     */
    private TextView calculation_coefficient101;
    private TextView calculation_coefficient11;
    private TextView calculation_coefficient111;
    private TextView calculation_coefficient121;
    private TextView calculation_coefficient131;
    private TextView calculation_coefficient141;
    private TextView calculation_coefficient21;
    private TextView calculation_coefficient31;
    private TextView calculation_coefficient41;
    private TextView calculation_coefficient51;
    private TextView calculation_coefficient61;
    private TextView calculation_coefficient71;
    private TextView calculation_coefficient81;
    private TextView calculation_coefficient91;
    /**
     * Calibration curve intercepts exist only for the non-titration rows 11 to 14. The ones for
     * rows 11 and 12 and b141 are EditText; a131, a141 and b131 are TextView and display the value
     * only.
     */
    private EditText calibration_curve_intercept_a111;
    private EditText calibration_curve_intercept_a121;
    private TextView calibration_curve_intercept_a131;
    private TextView calibration_curve_intercept_a141;
    private EditText calibration_curve_intercept_b111;
    private EditText calibration_curve_intercept_b121;
    private TextView calibration_curve_intercept_b131;
    private EditText calibration_curve_intercept_b141;
    /**
     * This holds the record returned by dbCheckRecord in assignment. The object created at the
     * start of that method is discarded once the lookup returns.
     */
    private CheckRecordEntity checkRecordEntity;
    /**
     * There are two consumption values per titration row, twenty in all for rows 1 to 10. The
     * non-titration rows 11 to 14 have none.
     */
    private TextView consumption101;
    private TextView consumption102;
    private TextView consumption11;
    private TextView consumption12;
    private TextView consumption21;
    private TextView consumption22;
    private TextView consumption31;
    private TextView consumption32;
    private TextView consumption41;
    private TextView consumption42;
    private TextView consumption51;
    private TextView consumption52;
    private TextView consumption61;
    private TextView consumption62;
    private TextView consumption71;
    private TextView consumption72;
    private TextView consumption81;
    private TextView consumption82;
    private TextView consumption91;
    private TextView consumption92;
    /**
     * This must be set before assignment runs, because the record lookup goes through it.
     */
    private DBCheckRecord dbCheckRecord;
    private MyEditText description;
    private EditText detection_Number;
    private EditText drill_number;
    private EditText final_reading101;
    private EditText final_reading102;
    private EditText final_reading11;
    private EditText final_reading12;
    private EditText final_reading21;
    private EditText final_reading22;
    private EditText final_reading31;
    private EditText final_reading32;
    private EditText final_reading41;
    private EditText final_reading42;
    private EditText final_reading51;
    private EditText final_reading52;
    private EditText final_reading61;
    private EditText final_reading62;
    private EditText final_reading71;
    private EditText final_reading72;
    private EditText final_reading81;
    private EditText final_reading82;
    private EditText final_reading91;
    private EditText final_reading92;
    private EditText first_reading101;
    private EditText first_reading102;
    private EditText first_reading11;
    private EditText first_reading12;
    private EditText first_reading21;
    private EditText first_reading22;
    private EditText first_reading31;
    private EditText first_reading32;
    private EditText first_reading41;
    private EditText first_reading42;
    private EditText first_reading51;
    private EditText first_reading52;
    private EditText first_reading61;
    private EditText first_reading62;
    private EditText first_reading71;
    private EditText first_reading72;
    private EditText first_reading81;
    private EditText first_reading82;
    private EditText first_reading91;
    private EditText first_reading92;
    /**
     * There is one instrument number per row for all fourteen rows, and every one of them is an
     * EditText.
     */
    private EditText instrument_number101;
    private EditText instrument_number11;
    private EditText instrument_number111;
    private EditText instrument_number121;
    private EditText instrument_number131;
    private EditText instrument_number141;
    private EditText instrument_number21;
    private EditText instrument_number31;
    private EditText instrument_number41;
    private EditText instrument_number51;
    private EditText instrument_number61;
    private EditText instrument_number71;
    private EditText instrument_number81;
    private EditText instrument_number91;
    /**
     * There are two ion contents per titration row, one per measurement. The non-titration rows
     * carry only a mean ion content.
     */
    private TextView ion_containing_sun_king101;
    private TextView ion_containing_sun_king102;
    private TextView ion_containing_sun_king11;
    private TextView ion_containing_sun_king12;
    private TextView ion_containing_sun_king21;
    private TextView ion_containing_sun_king22;
    private TextView ion_containing_sun_king31;
    private TextView ion_containing_sun_king32;
    private TextView ion_containing_sun_king41;
    private TextView ion_containing_sun_king42;
    private TextView ion_containing_sun_king51;
    private TextView ion_containing_sun_king52;
    private TextView ion_containing_sun_king61;
    private TextView ion_containing_sun_king62;
    private TextView ion_containing_sun_king71;
    private TextView ion_containing_sun_king72;
    private TextView ion_containing_sun_king81;
    private TextView ion_containing_sun_king82;
    private TextView ion_containing_sun_king91;
    private TextView ion_containing_sun_king92;
    private EditText lx;


    // Loads the saved check record into the form: header fields, the ten titration rows,
    // the four non-titration rows and the attached images and videos.
	private void assignment() {
	    // The new entity only carries recordId into the lookup and is then replaced by the record
	    // that comes back. Every getter below reads that returned object, so recordId must name a
	    // stored record; a null result throws NullPointerException at the first getter.
	    checkRecordEntity = new CheckRecordEntity();
        checkRecordEntity.setId(recordId);
        checkRecordEntity = dbCheckRecord.getRecoedById(checkRecordEntity.getId());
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

}
