package com.velbedex.smartrockdatamanagementsystem.activities;
import android.text.Editable;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.velbedex.smartrockdatamanagementsystem.interfaces.OnImputCompleteListener2;
import com.velbedex.smartrockdatamanagementsystem.utils.EditChangedListener2;
import java.math.BigDecimal;

public class TWWaterQualityAnalysisLocalActivity extends BasicActivity implements
        View.OnClickListener {

    /**
     * 折算系数
     */
    private TextView zsxs;

    private EditText qtl;
    private EditText jsl;
    private EditText hsl;


    /**
     * 碳酸氢根的摩尔质量
     */
    float hco3 = 61.02f;
    /**
     * 氯离子的摩尔质量
     */
    float ci = 35.45f;
    /**
     * 碳酸钙的摩尔质量
     */
    float zyd = 100.09f;
    /**
     * Ca2+的摩尔质量
     */
    float ca = 40.08f;
    /**
     * Mg2+的摩尔质量
     */
    float mg = 24.30f;
    /**
     * SO4 2-的摩尔质量
     */
    float so4 = 96.0f;
    /**
     * CO3 2-的摩尔质量
     */
    float CO3 = 30.01f;
    private TextView calculation_coefficient21;
    private TextView calculation_coefficient41;
    private TextView calculation_coefficient51;
    private TextView calculation_coefficient61;
    private TextView calculation_coefficient71;
    private TextView calculation_coefficient81;
    private TextView calculation_coefficient91;
    private TextView mean_ion_content111;
    private TextView mean_ion_content141;

    private EditText measured_value_of_solution_to_be_measured141;
    private EditText measured_value_of_solution_to_be_measured142;

    private EditText sampling_volume21;
    private EditText reagent_concentration22;

    private EditText sampling_volume41;
    private EditText reagent_concentration42;

    private EditText sampling_volume51;
    private EditText reagent_concentration52;

    private EditText sampling_volume61;
    private EditText reagent_concentration62;

    private EditText sampling_volume71;
    private EditText reagent_concentration72;

    private EditText sampling_volume81;
    private EditText reagent_concentration82;

    private EditText sampling_volume91;
    private EditText reagent_concentration92;

    private EditText sampling_volume111;
    private EditText calibration_curve_intercept_a111;
    private EditText calibration_curve_intercept_b111;
    private EditText measured_value_of_solution_to_be_measured111;
    private EditText measured_value_of_solution_to_be_measured112;
    private EditText blank_value111;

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

    private EditText sampling_volume141;
    private EditText calibration_curve_intercept_b141;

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


}
