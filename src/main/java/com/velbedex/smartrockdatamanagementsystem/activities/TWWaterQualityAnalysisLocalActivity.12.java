package com.velbedex.smartrockdatamanagementsystem.activities;

import android.icu.text.DecimalFormat;
import android.text.Editable;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import com.velbedex.smartrockdatamanagementsystem.entity.CheckRecordEntity;
import com.velbedex.smartrockdatamanagementsystem.interfaces.OnImputCompleteListener2;
import com.velbedex.smartrockdatamanagementsystem.utils.EditChangedListener2;
import java.math.BigDecimal;

/**
 * Local entry screen for water-quality analysis. Each of three rows recomputes its result field
 * whenever one of its watched inputs finishes an edit.
 */
public class TWWaterQualityAnalysisLocalActivity extends BasicActivity implements View.OnClickListener {
    private CheckRecordEntity checkRecordEntity;
    private Spinner pre_service_state;
    private Spinner post_use_state;
    private EditText note_taker;
    private TextView zsxs;
    private EditText sampling_volume111;
    private EditText calibration_curve_intercept_a111;
    private EditText calibration_curve_intercept_b111;
    private EditText measured_value_of_solution_to_be_measured111;
    private EditText measured_value_of_solution_to_be_measured112;
    private EditText blank_value111;
    private TextView mean_ion_content111;
    private EditText sampling_volume131;
    private TextView calibration_curve_intercept_a131;
    private TextView calibration_curve_intercept_b131;
    private EditText measured_value_of_solution_to_be_measured131;
    private EditText measured_value_of_solution_to_be_measured132;
    private TextView blank_value131;
    private EditText mean_ion_content131;
    private EditText sampling_volume141;
    private TextView calibration_curve_intercept_a141;
    private EditText calibration_curve_intercept_b141;
    private EditText measured_value_of_solution_to_be_measured141;
    private EditText measured_value_of_solution_to_be_measured142;
    private TextView mean_ion_content141;


    private void initValue(int curveid) {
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
                float isDouble = isDouble(sampling_volume111.getText().toString());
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
                float ion = ((m - m0 - a) * MN * 105) / (b * isDouble);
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

}
