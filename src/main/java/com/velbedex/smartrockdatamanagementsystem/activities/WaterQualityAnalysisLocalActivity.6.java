package com.velbedex.smartrockdatamanagementsystem.activities;
import android.text.Editable;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.velbedex.smartrockdatamanagementsystem.interfaces.OnImputCompleteListener2;
import com.velbedex.smartrockdatamanagementsystem.utils.EditChangedListener2;

public class WaterQualityAnalysisLocalActivity extends BasicActivity implements View.OnClickListener {
    /**
     * Fixed factor in coefficient = concentration * 22.0 * 1000 / sampling volume. For example,
     * 0.0100 and 50.00 give 0.01 * 22 * 1000 / 50 = 4.40.
     */
    float qsxco2 = (float) 22.0;
    private EditText sampling_volume31, reagent_concentration32,first_reading31,final_reading31,blank_value31,sampling_volume32,first_reading32,final_reading32,blank_value32;
    private TextView calculation_coefficient31,consumption31, ion_containing_sun_king31,mean_ion_content31,consumption32,ion_containing_sun_king32;

    /**
     * Wires the first row's inputs. Each listener trims excess decimals and then recomputes, in
     * order, the coefficient, this row's ion content and the mean of both rows, since each step
     * reads the text the previous one wrote.
     */
    private void calculationrow31() {
        sampling_volume31.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // reagent_concentration32 is shared by both rows, and calculationrow32 adds a second
        // watcher to it, so editing it runs both rows' listeners.
        reagent_concentration32.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
        EditChangedListener2 editChangedListener = new EditChangedListener2();
        sampling_volume31.addTextChangedListener(editChangedListener);
        editChangedListener.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable editable) {
                String imput=editable.toString();
                // indexOf gives -1 when there is no point, so neither branch runs and the text is
                // left as typed.
                int exportindex=imput.indexOf(".");
                // Allow at most two decimals; a leading "." gets a "0" in front
                if(exportindex>0) {
                    // The substring keeps the point itself, so a length over 3 means a third
                    // decimal. For example, "1.234" gives ".234", and its last character is
                    // dropped to leave "1.23".
                    String imputvalue3_d = imput.substring(imput.indexOf("."), imput.length());
                    if (imputvalue3_d.length() > 3) {
                        // Only one character is removed per callback, the last one in the text.
                        editable.delete(imput.length() - 1, imput.length());
                    }
                }else if(exportindex==0){
                    editable.insert(0,"0");
                }
                float sampling_volume31_num = isDouble(sampling_volume31.getText().toString());
                float reagent_concentration32_num = isDouble(reagent_concentration32.getText().toString());
                // This is float division, so a zero sampling volume yields Infinity or NaN instead
                // of throwing, and that text is what gets shown.
                float calculation_coefficient=((reagent_concentration32_num*qsxco2*1000)/sampling_volume31_num);
                calculation_coefficient31.setText(String.format("%.2f",calculation_coefficient));
                float consumption=isDouble(consumption31.getText().toString());
                // The coefficient is read back from its TextView, so the product uses the
                // two-decimal value. For example, 4.4444 shows as "4.44", and a consumption of
                // 10.00 then gives 44.40 rather than 44.44.
                float ion_containing=consumption*isDouble(calculation_coefficient31.getText().toString());
                ion_containing_sun_king31.setText(String.format("%.2f",ion_containing));
                // The mean always divides by 2, taking both rows' displayed ion contents whether
                // or not the second row has been filled in.
                float ion_containing_sun_king31_sun=(isDouble(ion_containing_sun_king31.getText().toString())+isDouble(ion_containing_sun_king32.getText().toString()))/2;
                mean_ion_content31.setText(String.format("%.2f",ion_containing_sun_king31_sun));

            }
        });
        EditChangedListener2 editChangedListener0 = new EditChangedListener2();
        reagent_concentration32.addTextChangedListener(editChangedListener0);
        editChangedListener0.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable editable) {
                String imput=editable.toString();
                int exportindex=imput.indexOf(".");
                // Allow at most four decimals; a leading "." gets a "0" in front
                if(exportindex>0) {
                    String imputvalue3_d = imput.substring(imput.indexOf("."), imput.length());
                    // Here the limit is four decimals. ".1234" has length 5 and is kept, while a
                    // fifth decimal makes it 6 and is trimmed.
                    if (imputvalue3_d.length() > 5) {
                        editable.delete(imput.length() - 1, imput.length());
                    }
                }else if(exportindex==0){
                    editable.insert(0,"0");
                }
                float sampling_volume31_num = isDouble(sampling_volume31.getText().toString());
                float reagent_concentration32_num = isDouble(reagent_concentration32.getText().toString());
                float calculation_coefficient=((reagent_concentration32_num*qsxco2*1000)/sampling_volume31_num);
                calculation_coefficient31.setText(String.format("%.2f",calculation_coefficient));
                float consumption=isDouble(consumption31.getText().toString());
                float ion_containing=consumption*isDouble(calculation_coefficient31.getText().toString());
                ion_containing_sun_king31.setText(String.format("%.2f",ion_containing));
                float ion_containing_sun_king31_sun=(isDouble(ion_containing_sun_king31.getText().toString())+isDouble(ion_containing_sun_king32.getText().toString()))/2;
                mean_ion_content31.setText(String.format("%.2f",ion_containing_sun_king31_sun));

            }
        });

        first_reading31.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
        final_reading31.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
        blank_value31.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
        EditChangedListener2 editChangedListener00 = new EditChangedListener2();
        first_reading31.addTextChangedListener(editChangedListener00);
        editChangedListener00.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable editable) {
                String imput=editable.toString();
                int exportindex=imput.indexOf(".");
                // Allow at most two decimals; a leading "." gets a "0" in front
                if(exportindex>0) {
                    String imputvalue3_d = imput.substring(imput.indexOf("."), imput.length());
                    if (imputvalue3_d.length() > 3) {
                        editable.delete(imput.length() - 1, imput.length());
                    }
                }else if(exportindex==0){
                    editable.insert(0,"0");
                }
                float first_reading31_num = isDouble(first_reading31.getText().toString());
                float final_reading31_num = isDouble(final_reading31.getText().toString());
                float blank_value31_num = isDouble(blank_value31.getText().toString());
                // Net titrant used: final minus first minus blank. For example, 25.30 - 0.10 -
                // 0.05 = 25.15. It goes negative when the final reading is below the first.
                float consumption=final_reading31_num-first_reading31_num-blank_value31_num;
                consumption31.setText(String.format("%.2f",consumption));
                // Multiplies the rounded consumption text by the rounded coefficient text, so both
                // factors carry two decimals.
                float ion_containing=isDouble(consumption31.getText().toString())*isDouble(calculation_coefficient31.getText().toString());
                ion_containing_sun_king31.setText(String.format("%.2f",ion_containing));
                float ion_containing_sun_king31_sun=(isDouble(ion_containing_sun_king31.getText().toString())+isDouble(ion_containing_sun_king32.getText().toString()))/2;
                mean_ion_content31.setText(String.format("%.2f",ion_containing_sun_king31_sun));

            }
        });
        // The same listener is registered on all three reading fields, so editing any of them
        // recomputes consumption and everything downstream of it.
        final_reading31.addTextChangedListener(editChangedListener00);
        blank_value31.addTextChangedListener(editChangedListener00);
    }
    /**
     * Mirrors calculationrow31 for the second row. It writes consumption32 and
     * ion_containing_sun_king32 but keeps the single calculation_coefficient31 and
     * mean_ion_content31 shared with the first row.
     */
    private void calculationrow32() {
        sampling_volume32.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
        reagent_concentration32.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
        EditChangedListener2 editChangedListener = new EditChangedListener2();
        sampling_volume32.addTextChangedListener(editChangedListener);
        editChangedListener.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable editable) {
                String imput=editable.toString();
                int exportindex=imput.indexOf(".");
                // Allow at most two decimals; a leading "." gets a "0" in front
                if(exportindex>0) {
                    String imputvalue3_d = imput.substring(imput.indexOf("."), imput.length());
                    if (imputvalue3_d.length() > 3) {
                        editable.delete(imput.length() - 1, imput.length());
                    }
                }else if(exportindex==0){
                    editable.insert(0,"0");
                }
                float sampling_volume32_num = isDouble(sampling_volume32.getText().toString());
                float reagent_concentration32_num = isDouble(reagent_concentration32.getText().toString());
                float calculation_coefficient=((reagent_concentration32_num*qsxco2*1000)/isDouble(sampling_volume31.getText().toString()));
                calculation_coefficient31.setText(String.format("%.2f",calculation_coefficient));
                // Row 32's ion content uses the coefficient shown for row 31, so both rows are
                // scaled by the same displayed value.
                float ion_containing=isDouble(consumption32.getText().toString())*isDouble(calculation_coefficient31.getText().toString());
                ion_containing_sun_king32.setText(String.format("%.2f",ion_containing));
                float ion_containing_sun_king31_sun=(isDouble(ion_containing_sun_king31.getText().toString())+isDouble(ion_containing_sun_king32.getText().toString()))/2;
                mean_ion_content31.setText(String.format("%.2f",ion_containing_sun_king31_sun));

            }
        });
        EditChangedListener2 editChangedListener0 = new EditChangedListener2();
        reagent_concentration32.addTextChangedListener(editChangedListener0);
        editChangedListener0.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable editable) {
                String imput=editable.toString();
                int exportindex=imput.indexOf(".");
                // Allow at most four decimals; a leading "." gets a "0" in front
                if(exportindex>0) {
                    String imputvalue3_d = imput.substring(imput.indexOf("."), imput.length());
                    if (imputvalue3_d.length() > 5) {
                        editable.delete(imput.length() - 1, imput.length());
                    }
                }else if(exportindex==0){
                    editable.insert(0,"0");
                }
                float sampling_volume32_num = isDouble(sampling_volume32.getText().toString());
                float reagent_concentration32_num = isDouble(reagent_concentration32.getText().toString());
                float calculation_coefficient=((reagent_concentration32_num*qsxco2*1000)/isDouble(sampling_volume31.getText().toString()));
                calculation_coefficient31.setText(String.format("%.2f",calculation_coefficient));
                float ion_containing=isDouble(consumption32.getText().toString())*isDouble(calculation_coefficient31.getText().toString());
                ion_containing_sun_king32.setText(String.format("%.2f",ion_containing));
                float ion_containing_sun_king31_sun=(isDouble(ion_containing_sun_king31.getText().toString())+isDouble(ion_containing_sun_king32.getText().toString()))/2;
                mean_ion_content31.setText(String.format("%.2f",ion_containing_sun_king31_sun));

            }
        });

        first_reading32.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
        final_reading32.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
        blank_value32.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
        EditChangedListener2 editChangedListener00 = new EditChangedListener2();
        first_reading32.addTextChangedListener(editChangedListener00);
        editChangedListener00.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable editable) {
                String imput=editable.toString();
                int exportindex=imput.indexOf(".");
                // Allow at most two decimals; a leading "." gets a "0" in front
                if(exportindex>0) {
                    String imputvalue3_d = imput.substring(imput.indexOf("."), imput.length());
                    if (imputvalue3_d.length() > 3) {
                        editable.delete(imput.length() - 1, imput.length());
                    }
                }else if(exportindex==0){
                    editable.insert(0,"0");
                }
                float first_reading32_num = isDouble(first_reading32.getText().toString());
                float final_reading32_num = isDouble(final_reading32.getText().toString());
                float blank_value32_num = isDouble(blank_value32.getText().toString());
                // Same net-consumption rule as the first row: final minus first minus blank.
                float consumption=final_reading32_num-first_reading32_num-blank_value32_num;
                consumption32.setText(String.format("%.2f",consumption));
                float ion_containing=isDouble(consumption32.getText().toString())*isDouble(calculation_coefficient31.getText().toString());
                ion_containing_sun_king32.setText(String.format("%.2f",ion_containing));
                float ion_containing_sun_king31_sun=(isDouble(ion_containing_sun_king31.getText().toString())+isDouble(ion_containing_sun_king32.getText().toString()))/2;
                mean_ion_content31.setText(String.format("%.2f",ion_containing_sun_king31_sun));

            }
        });
        // These fields share one listener, just as in the first row, so any of the three readings
        // triggers the recompute.
        final_reading32.addTextChangedListener(editChangedListener00);
        blank_value32.addTextChangedListener(editChangedListener00);
    }
}
