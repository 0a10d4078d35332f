package com.velbedex.smartrockdatamanagementsystem.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.velbedex.smartrockdatamanagementsystem.R;
import com.velbedex.smartrockdatamanagementsystem.entity.DBAccessoryEntity;
import com.velbedex.smartrockdatamanagementsystem.myview.MyEditText;
import com.velbedex.smartrockdatamanagementsystem.myview.MyGridView;
import java.math.BigDecimal;
import java.util.Calendar;

/**
 * Form screen whose views are all bound in initView. It implements View.OnClickListener so the
 * title bar icons, the date row and field, and the bottom buttons all report to this activity's
 * onClick. Field names carry a group suffix such as 21, 41 or 91, and a trailing 1 or 2 marks the
 * first or second repeat within that group. Views declared as TextView, such as consumption,
 * coefficient and mean, are shown rather than typed into.
 */
public class TWWaterQualityAnalysisLocalActivity extends BasicActivity implements View.OnClickListener {

    private ImageView photographButton;
    private ConstraintLayout head;
    private EditText detection_Number;//检测编号
    private EditText note_taker;//记录人
    private EditText lx;//流向
    private MyEditText description;//备注

    private EditText qysd;//取样深度

    private EditText qysd2;//取样深度


    private EditText drill_number;//钻孔编号
    private EditText qtl;//取土量
    private EditText jsl;//加水量
    private EditText hsl;//混水量
    private EditText reagent_concentration21;//试剂浓度1
    private EditText first_reading21;//初读数1
    private EditText final_reading21;//终读数1
    private EditText blank_value21;//空白值1
    private TextView ion_containing_sun_king21;

    private EditText reagent_concentration22;//试剂浓度2
    private EditText first_reading22;//初读数2
    private EditText final_reading22;//终读数2
    private EditText blank_value22;//空白值2
    private TextView ion_containing_sun_king22;

    private TextView consumption21;//消耗量1
    private TextView consumption22;//消耗量2
    private TextView calculation_coefficient21;//换算系数1
    private TextView mean_ion_content21;//平均离子含量1
    private EditText instrument_number21;//仪器编号1


    private EditText reagent_concentration41;//试剂浓度1
    private EditText first_reading41;//初读数1
    private EditText final_reading41;//终读数1
    private EditText blank_value41;//空白值1
    private TextView ion_containing_sun_king41;

    private EditText reagent_concentration42;//试剂浓度2
    private EditText first_reading42;//初读数2
    private EditText final_reading42;//终读数2
    private EditText blank_value42;//空白值2
    private TextView ion_containing_sun_king42;

    private TextView consumption41;//消耗量1
    private TextView consumption42;//消耗量2
    private TextView calculation_coefficient41;//换算系数1
    private TextView mean_ion_content41;//平均离子含量1
    private EditText instrument_number41;//仪器编号1

    private EditText reagent_concentration51;//试剂浓度1
    private EditText first_reading51;//初读数1
    private EditText final_reading51;//终读数1
    private EditText blank_value51;//空白值1
    private TextView ion_containing_sun_king51;

    private EditText reagent_concentration52;//试剂浓度2
    private EditText first_reading52;//初读数2
    private EditText final_reading52;//终读数2
    private EditText blank_value52;//空白值2
    private TextView ion_containing_sun_king52;

    private TextView consumption51;//消耗量1
    private TextView consumption52;//消耗量2
    private TextView calculation_coefficient51;//换算系数1
    private TextView mean_ion_content51;//平均离子含量1
    private EditText instrument_number51;//仪器编号1

    private EditText reagent_concentration61;//试剂浓度1
    private EditText first_reading61;//初读数1
    private EditText final_reading61;//终读数1
    private EditText blank_value61;//空白值1
    private TextView ion_containing_sun_king61;

    private EditText reagent_concentration62;//试剂浓度2
    private EditText first_reading62;//初读数2
    private EditText final_reading62;//终读数2
    private EditText blank_value62;//空白值2
    private TextView ion_containing_sun_king62;

    private TextView consumption61;//消耗量1
    private TextView consumption62;//消耗量2
    private TextView calculation_coefficient61;//换算系数1
    private TextView mean_ion_content61;//平均离子含量1
    private EditText instrument_number61;//仪器编号1

    private EditText first_reading71;//初读数1
    private EditText final_reading71;//终读数1
    private EditText blank_value71;//空白值1
    private TextView ion_containing_sun_king71;

    private EditText first_reading72;//初读数2
    private EditText final_reading72;//终读数2
    private EditText blank_value72;//空白值2
    private TextView ion_containing_sun_king72;

    private TextView consumption71;//消耗量1
    private TextView consumption72;//消耗量2
    private TextView calculation_coefficient71;//换算系数1
    private TextView mean_ion_content71;//平均离子含量1
    private EditText instrument_number71;//仪器编号1

    private EditText first_reading81;//初读数1
    private EditText final_reading81;//终读数1
    private EditText blank_value81;//空白值1
    private TextView ion_containing_sun_king81;

    private EditText first_reading82;//初读数2
    private EditText final_reading82;//终读数2
    private EditText blank_value82;//空白值2
    private TextView ion_containing_sun_king82;

    private TextView consumption81;//消耗量1
    private TextView consumption82;//消耗量2
    private TextView calculation_coefficient81;//换算系数1
    private TextView mean_ion_content81;//平均离子含量1
    private EditText instrument_number81;//仪器编号1


    private EditText first_reading91;//初读数1
    private EditText final_reading91;//终读数1
    private EditText blank_value91;//空白值1
    private TextView ion_containing_sun_king91;

    private EditText first_reading92;//初读数2
    private EditText final_reading92;//终读数2
    private EditText blank_value92;//空白值2
    private TextView ion_containing_sun_king92;

    private TextView consumption91;//消耗量1
    private TextView consumption92;//消耗量2
    private TextView calculation_coefficient91;//换算系数1
    private TextView mean_ion_content91;//平均离子含量1
    private EditText instrument_number91;//仪器编号1

    /**
     * Here both curve parameters and the blank are EditText. In the 131 block the curve parameters
     * and blank are TextView, and in the 141 block only parameter a is. Keep each declared type in
     * step with its cast in initView. A cast to EditText throws ClassCastException if the layout
     * holds a plain TextView under that id.
     */
    private EditText calibration_curve_intercept_a111;
    private EditText calibration_curve_intercept_b111;
    private EditText measured_value_of_solution_to_be_measured111;
    private EditText measured_value_of_solution_to_be_measured112;
    private EditText blank_value111;
    private TextView calculation_coefficient111;
    private TextView mean_ion_content111;
    private EditText instrument_number111;

    private TextView calibration_curve_intercept_a131;
    private TextView calibration_curve_intercept_b131;
    private EditText measured_value_of_solution_to_be_measured131;
    private EditText measured_value_of_solution_to_be_measured132;
    private TextView blank_value131;
    private TextView calculation_coefficient131;
    private EditText mean_ion_content131;
    private EditText instrument_number131;

    private TextView calibration_curve_intercept_a141;
    private EditText calibration_curve_intercept_b141;
    private EditText measured_value_of_solution_to_be_measured141;
    private EditText measured_value_of_solution_to_be_measured142;
    private TextView calculation_coefficient141;
    private TextView mean_ion_content141;
    private EditText instrument_number141;
    private MyGridView ivGv;//照片
    private Button button3;//拍照
    private Button button6;

    private Spinner pre_service_state;//维修前状态
    private LinearLayout preservicestateRow;//维修前状态行
    private Spinner post_use_state;//维修后状态
    private LinearLayout postusestateRow;//维修后状态行

    private Button record_button;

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
                    float num = Float.parseFloat(qysd.getText().toString());
                    // new BigDecimal(float) keeps the exact binary value. Rounding HALF_UP to two
                    // places here, and again after the addition, is what turns a sum like 1.5f +
                    // 0.2f, slightly above 1.7 in binary, back into 1.7.
                    BigDecimal b = new BigDecimal(num);
                    float original = b.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                    // There is a fixed 0.2 offset between the two sampling depth fields. For
                    // example, qysd "1.5" gives qysd2 "1.7", and "2.35" gives "2.55".
                    float rand = 0.2f+original;//范围设置
                    BigDecimal b2 = new BigDecimal(rand);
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
}
