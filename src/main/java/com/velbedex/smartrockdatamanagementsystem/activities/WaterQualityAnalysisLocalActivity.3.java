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
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.velbedex.smartrockdatamanagementsystem.R;
import com.velbedex.smartrockdatamanagementsystem.entity.DBAccessoryEntity;
import com.velbedex.smartrockdatamanagementsystem.myview.MyEditText;
import com.velbedex.smartrockdatamanagementsystem.myview.MyGridView;
import java.math.BigDecimal;
import java.util.Calendar;

/*
 * Water quality analysis form: finds the widgets by id, sets the initial
 * test date, attaches decimal-limiting text watchers and click handlers.
 */
public class WaterQualityAnalysisLocalActivity extends BasicActivity implements View.OnClickListener {
    /**
     * Title bar container. The title, the photo button and the back button are looked up inside it
     * rather than in the whole layout.
     */
    private ConstraintLayout head;

    private EditText detection_Number;// 检测编号
    private EditText lx;
    private MyEditText description;// 描述
    private EditText drill_number;// 编号
    /**
     * Field names end in a row number followed by 1 or 2. For example, first_reading11 and
     * first_reading12 are the two entries of row 1. Rows 1 to 10 repeat the same set of fields.
     */
    private EditText first_reading11;// 初始读数
    private EditText first_reading12;
    private EditText final_reading11;// 最终读数
    private EditText final_reading12;
    private EditText blank_value11;// 空白读数
    private EditText blank_value12;
    /**
     * Consumption, calculation coefficient and ion content are TextViews, so they are shown rather
     * than typed. Each row has two consumption and two ion values but only one coefficient and one
     * instrument number.
     */
    private TextView consumption11;// 消耗
    private TextView consumption12;
    private TextView calculation_coefficient11;// 计算系数
    private TextView ion_containing_sun_king11;// 离子含量
    private TextView ion_containing_sun_king12;
    private EditText instrument_number11;// 仪器编号
    private EditText first_reading21;
    private EditText first_reading22;
    private EditText final_reading21;
    private EditText final_reading22;
    private EditText blank_value21;
    private EditText blank_value22;
    private TextView consumption21;
    private TextView consumption22;
    private TextView calculation_coefficient21;
    private TextView ion_containing_sun_king21;
    private TextView ion_containing_sun_king22;
    private EditText instrument_number21;
    private EditText first_reading31;
    private EditText first_reading32;
    private EditText final_reading31;
    private EditText final_reading32;
    private EditText blank_value31;
    private EditText blank_value32;
    private TextView consumption31;
    private TextView consumption32;
    private TextView calculation_coefficient31;
    private TextView ion_containing_sun_king31;
    private TextView ion_containing_sun_king32;
    private EditText instrument_number31;
    private EditText first_reading41;
    private EditText first_reading42;
    private EditText final_reading41;
    private EditText final_reading42;
    private EditText blank_value41;
    private EditText blank_value42;
    private TextView consumption41;
    private TextView consumption42;
    private TextView calculation_coefficient41;
    private TextView ion_containing_sun_king41;
    private TextView ion_containing_sun_king42;
    private EditText instrument_number41;
    private EditText first_reading51;
    private EditText first_reading52;
    private EditText final_reading51;
    private EditText final_reading52;
    private EditText blank_value51;
    private EditText blank_value52;
    private TextView consumption51;
    private TextView consumption52;
    private TextView calculation_coefficient51;
    private TextView ion_containing_sun_king51;
    private TextView ion_containing_sun_king52;
    private EditText instrument_number51;
    private EditText first_reading61;
    private EditText first_reading62;
    private EditText final_reading61;
    private EditText final_reading62;
    private EditText blank_value61;
    private EditText blank_value62;
    private TextView consumption61;
    private TextView consumption62;
    private TextView calculation_coefficient61;
    private TextView ion_containing_sun_king61;
    private TextView ion_containing_sun_king62;
    private EditText instrument_number61;
    private EditText first_reading71;
    private EditText first_reading72;
    private EditText final_reading71;
    private EditText final_reading72;
    private EditText blank_value71;
    private EditText blank_value72;
    private TextView consumption71;
    private TextView consumption72;
    private TextView calculation_coefficient71;
    private TextView ion_containing_sun_king71;
    private TextView ion_containing_sun_king72;
    private EditText instrument_number71;
    private EditText first_reading81;
    private EditText first_reading82;
    private EditText final_reading81;
    private EditText final_reading82;
    private EditText blank_value81;
    private EditText blank_value82;
    private TextView consumption81;
    private TextView consumption82;
    private TextView calculation_coefficient81;
    private TextView ion_containing_sun_king81;
    private TextView ion_containing_sun_king82;
    private EditText instrument_number81;
    private EditText first_reading91;
    private EditText first_reading92;
    private EditText final_reading91;
    private EditText final_reading92;
    private EditText blank_value91;
    private EditText blank_value92;
    private TextView consumption91;
    private TextView consumption92;
    private TextView calculation_coefficient91;
    private TextView ion_containing_sun_king91;
    private TextView ion_containing_sun_king92;
    private EditText instrument_number91;
    private EditText first_reading101;
    private EditText first_reading102;
    private EditText final_reading101;
    private EditText final_reading102;
    private EditText blank_value101;
    private EditText blank_value102;
    private TextView consumption101;
    private TextView consumption102;
    private TextView calculation_coefficient101;
    private TextView ion_containing_sun_king101;
    private TextView ion_containing_sun_king102;
    private EditText instrument_number101;
    /**
     * Rows 11 to 14 use calibration curve a and b values instead of first and final readings. Each
     * of these rows keeps one calculation coefficient and one instrument number.
     */
    private EditText calibration_curve_intercept_a111;
    private EditText calibration_curve_intercept_b111;
    private EditText blank_value111;
    private TextView calculation_coefficient111;
    private EditText instrument_number111;
    private EditText calibration_curve_intercept_a121;
    private EditText calibration_curve_intercept_b121;
    private EditText blank_value121;
    private TextView calculation_coefficient121;
    private EditText instrument_number121;
    /**
     * In row 13 the a, b and blank values are TextViews, so they cannot be typed into. Row 14 has
     * no blank value field.
     */
    private TextView calibration_curve_intercept_a131;
    private TextView calibration_curve_intercept_b131;
    private TextView blank_value131;
    private TextView calculation_coefficient131;
    private EditText instrument_number131;
    private TextView calibration_curve_intercept_a141;
    private EditText calibration_curve_intercept_b141;
    private TextView calculation_coefficient141;
    private EditText instrument_number141;
    private Button button3;
    private MyGridView ivGv;// 图片表格
    private Button button6;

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
}
