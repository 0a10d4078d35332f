package com.velbedex.smartrockdatamanagementsystem.activities;

import android.text.Editable;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.velbedex.smartrockdatamanagementsystem.interfaces.OnImputCompleteListener2;
import com.velbedex.smartrockdatamanagementsystem.utils.EditChangedListener2;

/**
 * Alkalinity worksheet for two parallel titration rows. Each row turns its readings into an ion
 * content, and the two results are averaged into mean_ion_content21.
 */
public class WaterQualityAnalysisLocalActivity extends BasicActivity implements View.OnClickListener {

    private TextView calculation_coefficient21, consumption21, consumption22,
            ion_containing_sun_king21, ion_containing_sun_king22,
            mean_ion_content101, mean_ion_content21, mean_ion_content91;
    private EditText reagent_concentration22, sampling_volume21, sampling_volume22,
            first_reading21, final_reading21, blank_value21,
            first_reading22, final_reading22, blank_value22;

    /**
     * HCO3 factor used in the coefficient. Coefficient = reagent concentration × 61.02 × 1000 /
     * sampling volume; for example, 0.05 × 61.02 × 1000 / 100 = 30.51.
     */
    float hco3 = 61.02f;

    /**
     * Wires row one. Every listener here recomputes the whole chain (coefficient, consumption, ion
     * content, mean), so editing any one input refreshes all derived fields.
     */
    private void calculationrow21() {

        sampling_volume21.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        reagent_concentration22.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        /*
         * 取样水量
         *
         * */
        EditChangedListener2 listener = new EditChangedListener2();
        sampling_volume21.addTextChangedListener(listener);
        listener.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable editable) {
                String str = editable.toString();
                int pot_index = str.indexOf(".");
                if (pot_index > 0) {
                    // len counts the dot itself, so len > 3 means more than two decimals. "12.345"
                    // gives ".345", which has length 4, so the last character is removed, leaving
                    // "12.34".
                    int len = str.substring(str.indexOf("."), str.length()).length();
                    if (len > 3) {
                        editable.delete(str.length() - 1, str.length());
                    }

                } else if (pot_index == 0) {
                    // A leading dot gets a zero in front, so ".5" becomes "0.5" before it is
                    // parsed.
                    editable.insert(0, "0");
                }
                float f4 = isDouble(sampling_volume21.getText().toString());//取样水量
                // If the volume parses as zero, float division gives Infinity or NaN rather than
                // throwing, and that text is what gets displayed.
                float f5 = isDouble(reagent_concentration22.getText().toString()) * hco3 * 1000 / f4;
                calculation_coefficient21.setText(String.format("%.2f", f5));
                // The coefficient is read back from the text just written, so the ion content uses
                // the value rounded to two decimals, not the exact f5.
                float f7 = isDouble(consumption21.getText().toString()) * isDouble(calculation_coefficient21.getText().toString());
                ion_containing_sun_king21.setText(String.format("%.2f", f7));

                float f1 = (isDouble(ion_containing_sun_king21.getText().toString()) + isDouble(ion_containing_sun_king22.getText().toString())) / 2;
                mean_ion_content21.setText(String.format("%.2f", f1));

                // Only this listener fills empty mean_ion_content91 and mean_ion_content101 with
                // "0".
                if (mean_ion_content91.getText() == null || mean_ion_content91.getText().toString().length() <= 0) {
                    mean_ion_content91.setText("0");
                }
                if (mean_ion_content101.getText() == null || mean_ion_content101.getText().toString().length() <= 0) {
                    mean_ion_content101.setText("0");
                }

            }
        });

        /*
         * 试剂浓度
         * */

        EditChangedListener2 listener2 = new EditChangedListener2();
        // reagent_concentration22 also gets a listener in calculationrow22. Both fire on each
        // edit, and each recomputes its own row.
        reagent_concentration22.addTextChangedListener(listener2);
        listener2.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable editable) {
                String str = editable.toString();
                int pot_index = str.indexOf(".");
                if (pot_index > 0) {
                    int len = str.substring(str.indexOf("."), str.length()).length();
                    // Reagent concentration allows four decimals, since len includes the dot.
                    if (len >5) {
                        editable.delete(str.length() - 1, str.length());
                    }
                }  else if (pot_index == 0) {
                    editable.insert(0, "0");

                }

                float f4 = isDouble(sampling_volume21.getText().toString());//取样水量
                float f5 = isDouble(reagent_concentration22.getText().toString()) * hco3 * 1000 / f4;

                calculation_coefficient21.setText(String.format("%.2f", f5));

                float f7 = isDouble(consumption21.getText().toString()) * isDouble(calculation_coefficient21.getText().toString());
                ion_containing_sun_king21.setText(String.format("%.2f", f7));

                float f1 = (isDouble(ion_containing_sun_king21.getText().toString()) + isDouble(ion_containing_sun_king22.getText().toString())) / 2;
                mean_ion_content21.setText(String.format("%.2f", f1));

            }
        });

        /*
         * 初读数
         * */
        first_reading21.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        final_reading21.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        blank_value21.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        EditChangedListener2 listener3 = new EditChangedListener2();
        // listener3 is shared by the initial reading, final reading and blank fields. The decimal
        // trimming applies to whichever field changed, but all three values are reread by name.
        first_reading21.addTextChangedListener(listener3);
        listener3.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable editable) {
                String str = editable.toString();
                int pot_index = str.indexOf(".");
                if (pot_index > 0) {
                    int len = str.substring(str.indexOf("."), str.length()).length();
                    if (len > 3) {
                        editable.delete(str.length() - 1, str.length());
                    }
                } else if (pot_index == 0) {
                    editable.insert(0, "0");
                }

                float f4 = isDouble(first_reading21.getText().toString());
                float f5 = isDouble(final_reading21.getText().toString());
                // Consumption = final − initial − blank. For example, 12.50 − 2.30 − 0.10 = 10.10,
                // and 10.10 × 30.51 gives "308.15".
                float f6 = f5 - f4 - isDouble(blank_value21.getText().toString());

                consumption21.setText(String.format("%.2f", f6));

                float f7 = isDouble(consumption21.getText().toString()) * isDouble(calculation_coefficient21.getText().toString());
                ion_containing_sun_king21.setText(String.format("%.2f", f7));


                // The mean always takes both rows. A row that has not been computed yet
                // contributes whatever its text currently parses to.
                float f1 = (isDouble(ion_containing_sun_king21.getText().toString()) + isDouble(ion_containing_sun_king22.getText().toString())) / 2;
                mean_ion_content21.setText(String.format("%.2f", f1));

            }
        });

        /*
         * 终读数
         * */
        final_reading21.addTextChangedListener(listener3);

        /*
         * 空白值
         * */
        blank_value21.addTextChangedListener(listener3);
    }

    /*
     * 第二行
     * */

    private void calculationrow22() {

        // Wires row two. It mirrors row one but writes consumption22 and
        // ion_containing_sun_king22, and it shares calculation_coefficient21 with row one.
        sampling_volume22.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        reagent_concentration22.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        /*
         * 取样水量
         *
         * */
        EditChangedListener2 listener = new EditChangedListener2();
        sampling_volume22.addTextChangedListener(listener);
        listener.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable editable) {
                String str = editable.toString();
                int pot_index = str.indexOf(".");
                if (pot_index > 0) {
                    int len = str.substring(str.indexOf("."), str.length()).length();
                    if (len > 3) {
                        editable.delete(str.length() - 1, str.length());
                    }
                } else if (pot_index == 0) {
                    editable.insert(0, "0");
                }

                float f4 = isDouble(sampling_volume22.getText().toString());//取样水量
                // 系数按第一行的取样水量计算
                float f5 = isDouble(reagent_concentration22.getText().toString()) * hco3 * 1000
                        / isDouble(sampling_volume21.getText().toString());//取样水量1

                // Row two overwrites the same coefficient field that row one reads, so both rows
                // always use one coefficient.
                calculation_coefficient21.setText(String.format("%.2f", f5));

                float f7 = isDouble(consumption22.getText().toString()) * isDouble(calculation_coefficient21.getText().toString());
                ion_containing_sun_king22.setText(String.format("%.2f", f7));

                float f1 = (isDouble(ion_containing_sun_king21.getText().toString()) + isDouble(ion_containing_sun_king22.getText().toString()))/2;
                mean_ion_content21.setText(String.format("%.2f", f1));

            }
        });

        /*
         * 试剂浓度
         * */

        EditChangedListener2 listener2 = new EditChangedListener2();
        reagent_concentration22.addTextChangedListener(listener2);
        listener2.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable editable) {
                String str = editable.toString();
                int pot_index = str.indexOf(".");
                if (pot_index > 0) {
                    int len = str.substring(str.indexOf("."), str.length()).length();
                    if (len > 5) {
                        editable.delete(str.length() - 1, str.length());
                    }
                } else if (pot_index == 0) {
                    editable.insert(0, "0");
                }


                float f4 = isDouble(sampling_volume22.getText().toString());

                float f5 = isDouble(reagent_concentration22.getText().toString()) * hco3 * 1000
                        / isDouble(sampling_volume21.getText().toString());//取样水量1

                calculation_coefficient21.setText(String.format("%.2f", f5));

                float f7 = isDouble(consumption22.getText().toString()) * isDouble(calculation_coefficient21.getText().toString());
                ion_containing_sun_king22.setText(String.format("%.2f", f7));

                float f1 = (isDouble(ion_containing_sun_king21.getText().toString()) + isDouble(ion_containing_sun_king22.getText().toString())) / 2;
                mean_ion_content21.setText(String.format("%.2f", f1));

            }
        });

        /*
         * 初读数
         * */
        first_reading22.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        final_reading22.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        blank_value22.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        EditChangedListener2 listener3 = new EditChangedListener2();
        // The same shared-listener arrangement as row one, applied to row two's readings and
        // blank.
        first_reading22.addTextChangedListener(listener3);
        listener3.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable editable) {
                String str = editable.toString();
                int pot_index = str.indexOf(".");
                if (pot_index > 0) {
                    int len = str.substring(str.indexOf("."), str.length()).length();
                    if (len > 3) {
                        editable.delete(str.length() - 1, str.length());
                    }
                } else if (pot_index == 0) {
                    editable.insert(0, "0");
                }
                float f4 = isDouble(first_reading22.getText().toString());
                float f5 = isDouble(final_reading22.getText().toString());

                float f6 = f5 - f4-isDouble(blank_value22.getText().toString());

                consumption22.setText(String.format("%.2f", f6));

                float f7 = isDouble(consumption22.getText().toString()) * isDouble(calculation_coefficient21.getText().toString());
                ion_containing_sun_king22.setText(String.format("%.2f", f7));

                float f1 = (isDouble(ion_containing_sun_king21.getText().toString()) + isDouble(ion_containing_sun_king22.getText().toString())) / 2;
                mean_ion_content21.setText(String.format("%.2f", f1));


            }
        });

        /*
         * 终读数
         * */
        final_reading22.addTextChangedListener(listener3);

        /*
         * 空白值
         * */
        blank_value22.addTextChangedListener(listener3);
    }

}
