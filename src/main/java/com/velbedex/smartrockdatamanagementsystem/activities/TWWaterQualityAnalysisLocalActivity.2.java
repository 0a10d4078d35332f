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
 * Screen for a locally stored water quality analysis record. It fills its views from the saved
 * record chosen by recordId.
 */
public class TWWaterQualityAnalysisLocalActivity extends BasicActivity implements View.OnClickListener {

    private EditText detection_Number;
    private EditText note_taker;
    private EditText drill_number;
    private EditText qysd;
    private EditText qysd2;
    private EditText lx;
    private EditText qtl;
    private EditText jsl;
    private EditText hsl;
    private MyEditText description;//结果分析

    private EditText reagent_concentration21;//试剂浓度名称
    private EditText reagent_concentration22;//试剂浓度

    private EditText first_reading21;//初读数
    private EditText first_reading22;//初读数

    private TextView consumption21;//消耗量
    private TextView consumption22;//消耗量
    private EditText final_reading21;//终读数
    private EditText final_reading22;//终读数
    private EditText blank_value21;//空白值
    private EditText blank_value22;//空白值

    private TextView calculation_coefficient21;//计算系数
    private TextView ion_containing_sun_king21;//离子含量
    private TextView ion_containing_sun_king22;//离子含量

    private TextView mean_ion_content21;//平均离子含量
    private EditText instrument_number21;//仪器编号

    private EditText reagent_concentration41;//试剂浓度名称
    private EditText reagent_concentration42;//试剂浓度

    private EditText first_reading41;//初读数
    private EditText first_reading42;//初读数

    private TextView consumption41;//消耗量
    private TextView consumption42;//消耗量
    private EditText final_reading41;//终读数
    private EditText final_reading42;//终读数
    private EditText blank_value41;//空白值
    private EditText blank_value42;//空白值

    private TextView calculation_coefficient41;//计算系数
    private TextView ion_containing_sun_king41;//离子含量
    private TextView ion_containing_sun_king42;//离子含量

    private TextView mean_ion_content41;//平均离子含量
    private EditText instrument_number41;//仪器编号

    private EditText reagent_concentration51;//试剂浓度名称
    private EditText reagent_concentration52;//试剂浓度

    private EditText first_reading51;//初读数
    private EditText first_reading52;//初读数

    private TextView consumption51;//消耗量
    private TextView consumption52;//消耗量
    private EditText final_reading51;//终读数
    private EditText final_reading52;//终读数
    private EditText blank_value51;//空白值
    private EditText blank_value52;//空白值

    private TextView calculation_coefficient51;//计算系数
    private TextView ion_containing_sun_king51;//离子含量
    private TextView ion_containing_sun_king52;//离子含量

    private TextView mean_ion_content51;//平均离子含量
    private EditText instrument_number51;//仪器编号

    private EditText reagent_concentration61;//试剂浓度名称
    private EditText reagent_concentration62;//试剂浓度

    private EditText first_reading61;//初读数
    private EditText first_reading62;//初读数

    private TextView consumption61;//消耗量
    private TextView consumption62;//消耗量
    private EditText final_reading61;//终读数
    private EditText final_reading62;//终读数
    private EditText blank_value61;//空白值
    private EditText blank_value62;//空白值

    private TextView calculation_coefficient61;//计算系数
    private TextView ion_containing_sun_king61;//离子含量
    private TextView ion_containing_sun_king62;//离子含量

    private TextView mean_ion_content61;//平均离子含量
    private EditText instrument_number61;//仪器编号

    private EditText reagent_concentration71;//试剂浓度名称
    private EditText reagent_concentration72;//试剂浓度

    private EditText first_reading71;//初读数
    private EditText first_reading72;//初读数

    private TextView consumption71;//消耗量
    private TextView consumption72;//消耗量
    private EditText final_reading71;//终读数
    private EditText final_reading72;//终读数
    private EditText blank_value71;//空白值
    private EditText blank_value72;//空白值

    private TextView calculation_coefficient71;//计算系数
    private TextView ion_containing_sun_king71;//离子含量
    private TextView ion_containing_sun_king72;//离子含量

    private TextView mean_ion_content71;//平均离子含量
    private EditText instrument_number71;//仪器编号

    private EditText reagent_concentration81;//试剂浓度名称
    private EditText reagent_concentration82;//试剂浓度

    private EditText first_reading81;//初读数
    private EditText first_reading82;//初读数

    private TextView consumption81;//消耗量
    private TextView consumption82;//消耗量
    private EditText final_reading81;//终读数
    private EditText final_reading82;//终读数
    private EditText blank_value81;//空白值
    private EditText blank_value82;//空白值

    private TextView calculation_coefficient81;//计算系数
    private TextView ion_containing_sun_king81;//离子含量
    private TextView ion_containing_sun_king82;//离子含量

    private TextView mean_ion_content81;//平均离子含量
    private EditText instrument_number81;//仪器编号

    private EditText reagent_concentration91;//试剂浓度名称

    private EditText first_reading91;//初读数
    private EditText first_reading92;//初读数

    private TextView consumption91;//消耗量
    private TextView consumption92;//消耗量
    private EditText final_reading91;//终读数
    private EditText final_reading92;//终读数
    private EditText blank_value91;//空白值
    private EditText blank_value92;//空白值

    private TextView calculation_coefficient91;//计算系数
    private TextView ion_containing_sun_king91;//离子含量
    private TextView ion_containing_sun_king92;//离子含量

    private TextView mean_ion_content91;//平均离子含量
    private EditText instrument_number91;//仪器编号


    //========================不计算消耗量===========
    private EditText calibration_curve_intercept_a111;//标定曲线截距项a
    private EditText calibration_curve_intercept_b111;//标定曲线截距项b

    private EditText measured_value_of_solution_to_be_measured111;//待测溶液测值
    private EditText measured_value_of_solution_to_be_measured112;//待测溶液测值
    private TextView calculation_coefficient111;//计算系数
    private EditText blank_value111;//空白值
    private TextView mean_ion_content111;//平均离子含量

    private EditText instrument_number111;//仪器编号

    /**
     * In this group both intercepts are TextViews and can only be displayed. In group 111 they are
     * editable.
     */
    private TextView calibration_curve_intercept_a131;//标定曲线截距项a
    private TextView calibration_curve_intercept_b131;//标定曲线截距项b

    private EditText measured_value_of_solution_to_be_measured131;//待测溶液测值
    private EditText measured_value_of_solution_to_be_measured132;//待测溶液测值
    /**
     * The blank value is display-only here, while in group 111 it is editable.
     */
    private TextView blank_value131;//空白值
    private TextView calculation_coefficient131;//计算系数
    /**
     * Unlike the other groups, the mean ion content here is an EditText, so it is entered rather
     * than only shown.
     */
    private EditText mean_ion_content131;//平均离子含量

    private EditText instrument_number131;//仪器编号

    /**
     * In group 141 intercept a is display-only and intercept b is editable.
     */
    private TextView calibration_curve_intercept_a141;//标定曲线截距项a
    private EditText calibration_curve_intercept_b141;//标定曲线截距项b

    private EditText measured_value_of_solution_to_be_measured141;//待测溶液测值
    private EditText measured_value_of_solution_to_be_measured142;//待测溶液测值
    private TextView calculation_coefficient141;//计算系数
    private TextView mean_ion_content141;//平均离子含量

    private EditText instrument_number141;//仪器编号

    private DBCheckRecord dbCheckRecord;
    /**
     * The record is looked up by this id when the form is filled, so it must be set first. The
     * default 0 is only a placeholder.
     */
    private int recordId = 0;
    private CheckRecordEntity checkRecordEntity;

    private void assignment() {
        checkRecordEntity = new CheckRecordEntity();
        // This entity only carries recordId into the lookup below. It is then replaced by the
        // object the database returns.
        checkRecordEntity.setId(recordId);
        //查询记录数据
        checkRecordEntity = dbCheckRecord.getRecoedById(checkRecordEntity.getId());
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
}
