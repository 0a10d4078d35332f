package com.velbedex.smartrockdatamanagementsystem.activities;

import android.text.Editable;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.velbedex.smartrockdatamanagementsystem.interfaces.OnImputCompleteListener2;
import com.velbedex.smartrockdatamanagementsystem.utils.EditChangedListener2;

/**
 * Titration sheet with two sample rows. Every listener recomputes in a fixed order: coefficient,
 * then ion content, then the shared mean, because each step reads the text the previous step
 * wrote.
 */
public class TWWaterQualityAnalysisLocalActivity extends BasicActivity implements View.OnClickListener {

    /**
     * Its text is read as the conversion factor each time a coefficient is recalculated.
     */
    private TextView    zsxs;


    /**
     * Constant multiplier in the coefficient. Example: concentration 0.05, volume 100 and factor 1
     * give 0.05 * 61.02 * 1000 / 100 * 1 = 30.51.
     */
    float hco3 = 61.02f;

    private EditText        sampling_volume21;
    private EditText        reagent_concentration22;
    private TextView        calculation_coefficient21;
    private EditText        first_reading21;
    private EditText        final_reading21;
    private EditText        blank_value21;
    private TextView        consumption21;
    private TextView        ion_containing_sun_king21;
    private TextView        mean_ion_content21;
    private TextView        mean_ion_content91;

    private EditText        sampling_volume22;
    private EditText        final_reading22;
    private EditText        blank_value22;
    private TextView        consumption22;
    private TextView        ion_containing_sun_king22;
    private EditText        first_reading22;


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
}
