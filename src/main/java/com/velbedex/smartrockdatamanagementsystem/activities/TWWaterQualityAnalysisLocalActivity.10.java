package com.velbedex.smartrockdatamanagementsystem.activities;

import android.icu.text.DecimalFormat;
import android.text.Editable;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.velbedex.smartrockdatamanagementsystem.interfaces.OnImputCompleteListener2;
import com.velbedex.smartrockdatamanagementsystem.utils.EditChangedListener2;

/**
 * Activity with two titration rows, 81 and 82. Both rows share the reagent concentration, the
 * conversion factor, the coefficient label and the mean label. Each row has its own readings,
 * consumption and ion content.
 */
public class TWWaterQualityAnalysisLocalActivity extends BasicActivity implements View.OnClickListener {
    private EditText sampling_volume81,reagent_concentration82;
    // conversion factor
    private TextView zsxs;
    private EditText first_reading81,final_reading81,blank_value81;
    private TextView consumption81,calculation_coefficient81,ion_containing_sun_king81,mean_ion_content81;

    private EditText sampling_volume82;
    private EditText first_reading82,final_reading82,blank_value82;
    private TextView consumption82,ion_containing_sun_king82;

    /**
     * Multiplier in the coefficient formula. Changing it scales every coefficient and ion content
     * in proportion.
     */
    float so4 = 96.0F;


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

                // The row-81 handlers put only the row-81 ion content into the mean label. The
                // row-82 handlers overwrite it with the average of both rows.
                mean_ion_content81.setText(String.valueOf(ion_containing_row319));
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

                mean_ion_content81.setText(String.valueOf(ion_containing_row319));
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

                mean_ion_content81.setText(String.valueOf(ion_containing_row319));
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

}
