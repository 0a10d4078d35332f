package com.velbedex.smartrockdatamanagementsystem.activities;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import com.velbedex.smartrockdatamanagementsystem.interfaces.OnImputCompleteListener2;
import com.velbedex.smartrockdatamanagementsystem.utils.EditChangedListener2;

/**
 * Local water-quality worksheet with two sample rows. Each row derives consumption from burette
 * readings, then ion content from consumption and a shared coefficient. The two rows' ion contents
 * are averaged into one mean.
 */
public class WaterQualityAnalysisLocalActivity extends BasicActivity implements View.OnClickListener {

    /**
     * One reagent concentration field serves both rows. Its listeners, registered in both row
     * methods, recompute both rows on each edit.
     */
    private EditText sampling_volume11, reagent_concentration12;
    private EditText first_reading11, final_reading11, blank_value11, first_reading12, final_reading12, blank_value12;
    /**
     * The coefficient and mean fields end in 11 but are written by both row methods.
     */
    private TextView consumption11, calculation_coefficient11, ion_containing_sun_king11, mean_ion_content11, consumption12, ion_containing_sun_king12;
    private EditText sampling_volume12;

    private void calculationrow11() {
        //row11
        sampling_volume11.setInputType(EditorInfo.TYPE_CLASS_NUMBER | EditorInfo.TYPE_NUMBER_FLAG_DECIMAL);
        reagent_concentration12.setInputType(EditorInfo.TYPE_CLASS_NUMBER | EditorInfo.TYPE_NUMBER_FLAG_DECIMAL);
        EditChangedListener2 editChangedListener2 = new EditChangedListener2();
        sampling_volume11.addTextChangedListener(editChangedListener2);
        editChangedListener2.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                String editText = s.toString();
                // Inserting a leading zero at the dot turns ".5" into "0.5". Text without a dot
                // (posDot -1) is left alone.
                int posDot = editText.indexOf(".");
                if (posDot <= 0) {
                    if (posDot == 0) {
                        s.insert(0, "0");
                    }
                } else {
                    // The substring includes the dot, so a length over 3 means more than two
                    // decimals. The last character is dropped, so "1.234" becomes "1.23".
                    if (editText.substring(editText.indexOf("."), editText.length()).length() > 3) {
                        s.delete(editText.length() - 1, editText.length());
                    }
                }

                isDouble(sampling_volume11.getText().toString());
                // For example, concentration 0.05 and volume 100 give 44 * 0.05 * 1000 / 100 =
                // 22.00. A zero volume does not throw, because float division yields Infinity or
                // NaN, and that is formatted as is.
                float value1 = 44 * isDouble(reagent_concentration12.getText().toString()) * 1000 / isDouble(sampling_volume11.getText().toString());
                calculation_coefficient11.setText(String.format("%.2f", value1));
                // This reads back the coefficient text just written, so it multiplies the
                // two-decimal rounded value. The coefficient must therefore be set before this
                // line.
                float value2 = isDouble(consumption11.getText().toString()) * isDouble(calculation_coefficient11.getText().toString());
                ion_containing_sun_king11.setText(String.format("%.2f", value2));
                // This averages the two rows using their displayed, rounded ion contents, for
                // example (448.80 + 440.00) / 2 = 444.40.
                float value3 = (isDouble(ion_containing_sun_king11.getText().toString()) + isDouble(ion_containing_sun_king12.getText().toString())) / 2;
                mean_ion_content11.setText(String.format("%.2f", value3));
            }
        });
        EditChangedListener2 editChangedListener1 = new EditChangedListener2();
        reagent_concentration12.addTextChangedListener(editChangedListener1);
        editChangedListener1.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                String editText = s.toString();
                int posDot = editText.indexOf(".");
                if (posDot <= 0) {
                    if (posDot == 0) {
                        s.insert(0, "0");
                    }
                } else {
                    // The concentration allows four decimals rather than two: the dot plus four
                    // digits is length 5, so "0.12345" becomes "0.1234".
                    if (editText.substring(editText.indexOf("."), editText.length()).length() > 5) {
                        s.delete(editText.length() - 1, editText.length());
                    }
                }

                isDouble(sampling_volume11.getText().toString());
                float value1 = 44 * isDouble(reagent_concentration12.getText().toString()) * 1000 / isDouble(sampling_volume11.getText().toString());
                calculation_coefficient11.setText(String.format("%.2f", value1));
                float value2 = isDouble(consumption11.getText().toString()) * isDouble(calculation_coefficient11.getText().toString());
                ion_containing_sun_king11.setText(String.format("%.2f", value2));
                float value3 = (isDouble(ion_containing_sun_king11.getText().toString()) + isDouble(ion_containing_sun_king12.getText().toString())) / 2;
                mean_ion_content11.setText(String.format("%.2f", value3));
            }
        });
        // The reading fields feed consumption, which in turn feeds ion content. Every step uses
        // the text already shown in the field before it.
        first_reading11.setInputType(EditorInfo.TYPE_CLASS_NUMBER | EditorInfo.TYPE_NUMBER_FLAG_DECIMAL);
        final_reading11.setInputType(EditorInfo.TYPE_CLASS_NUMBER | EditorInfo.TYPE_NUMBER_FLAG_DECIMAL);
        blank_value11.setInputType(EditorInfo.TYPE_CLASS_NUMBER | EditorInfo.TYPE_NUMBER_FLAG_DECIMAL);
        EditChangedListener2 editChangedListener3 = new EditChangedListener2();
        first_reading11.addTextChangedListener(editChangedListener3);
        editChangedListener3.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                String editText = s.toString();
                int posDot = editText.indexOf(".");
                if (posDot <= 0) {
                    if (posDot == 0) {
                        s.insert(0, "0");
                    }
                } else {
                    if (editText.substring(editText.indexOf("."), editText.length()).length() > 3) {
                        s.delete(editText.length() - 1, editText.length());
                    }
                }

                float value1 = isDouble(first_reading11.getText().toString());
                // Consumption is the final reading minus the first reading minus the blank, for
                // example 11.50 - 1.20 - 0.10 = 10.20.
                float value2 = isDouble(final_reading11.getText().toString()) - value1 - isDouble(blank_value11.getText().toString());
                consumption11.setText(String.format("%.2f", value2));
                // This reads consumption back from its text, so the ion content uses the rounded
                // consumption and the coefficient as currently displayed.
                float value3 = isDouble(consumption11.getText().toString()) * isDouble(calculation_coefficient11.getText().toString());
                ion_containing_sun_king11.setText(String.format("%.2f", value3));
                float value4 = (isDouble(ion_containing_sun_king11.getText().toString()) + isDouble(ion_containing_sun_king12.getText().toString())) / 2;
                mean_ion_content11.setText(String.format("%.2f", value4));
            }
        });
        // The same listener is added to the final reading and the blank. An edit to any of the
        // three readings reruns the whole consumption, ion content and mean chain.
        final_reading11.addTextChangedListener(editChangedListener3);
        blank_value11.addTextChangedListener(editChangedListener3);
    }

    private void calculationrow12() {
        //row12
        sampling_volume12.setInputType(EditorInfo.TYPE_CLASS_NUMBER | EditorInfo.TYPE_NUMBER_FLAG_DECIMAL);
        // The input type is set again here because this method also adds its own listener to the
        // shared concentration field.
        reagent_concentration12.setInputType(EditorInfo.TYPE_CLASS_NUMBER | EditorInfo.TYPE_NUMBER_FLAG_DECIMAL);
        EditChangedListener2 editChangedListener2 = new EditChangedListener2();
        sampling_volume12.addTextChangedListener(editChangedListener2);
        editChangedListener2.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                String editText = s.toString();
                int posDot = editText.indexOf(".");
                if (posDot <= 0) {
                    if (posDot == 0) {
                        s.insert(0, "0");
                    }
                } else {
                    if (editText.substring(editText.indexOf("."), editText.length()).length() > 3) {
                        s.delete(editText.length() - 1, editText.length());
                    }
                }

                isDouble(sampling_volume12.getText().toString());
                float value1 = 44 * isDouble(reagent_concentration12.getText().toString()) * 1000 / isDouble(sampling_volume11.getText().toString());
                calculation_coefficient11.setText(String.format("%.2f", value1));
                // Row 12's ion content uses its own consumption but the shared coefficient field.
                // Changing either row's inputs rewrites that coefficient for both rows.
                float value2 = isDouble(consumption12.getText().toString()) * isDouble(calculation_coefficient11.getText().toString());
                ion_containing_sun_king12.setText(String.format("%.2f", value2));
                float value3 = (isDouble(ion_containing_sun_king11.getText().toString()) + isDouble(ion_containing_sun_king12.getText().toString())) / 2;
                // Both row methods write the same mean field. Whichever handler ran last
                // determines what is shown.
                mean_ion_content11.setText(String.format("%.2f", value3));
            }
        });
        EditChangedListener2 editChangedListener1 = new EditChangedListener2();
        reagent_concentration12.addTextChangedListener(editChangedListener1);
        editChangedListener1.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                String editText = s.toString();
                int posDot = editText.indexOf(".");
                if (posDot <= 0) {
                    if (posDot == 0) {
                        s.insert(0, "0");
                    }
                } else {
                    // Same four-decimal limit as the first row's concentration handler. The two
                    // limits must stay equal, because both handlers trim the same field.
                    if (editText.substring(editText.indexOf("."), editText.length()).length() > 5) {
                        s.delete(editText.length() - 1, editText.length());
                    }
                }

                isDouble(sampling_volume12.getText().toString());
                float value1 = 44 * isDouble(reagent_concentration12.getText().toString()) * 1000 / isDouble(sampling_volume11.getText().toString());
                calculation_coefficient11.setText(String.format("%.2f", value1));
                float value2 = isDouble(consumption12.getText().toString()) * isDouble(calculation_coefficient11.getText().toString());
                ion_containing_sun_king12.setText(String.format("%.2f", value2));
                float value3 = (isDouble(ion_containing_sun_king11.getText().toString()) + isDouble(ion_containing_sun_king12.getText().toString())) / 2;
                mean_ion_content11.setText(String.format("%.2f", value3));
            }
        });
        first_reading12.setInputType(EditorInfo.TYPE_CLASS_NUMBER | EditorInfo.TYPE_NUMBER_FLAG_DECIMAL);
        final_reading12.setInputType(EditorInfo.TYPE_CLASS_NUMBER | EditorInfo.TYPE_NUMBER_FLAG_DECIMAL);
        blank_value12.setInputType(EditorInfo.TYPE_CLASS_NUMBER | EditorInfo.TYPE_NUMBER_FLAG_DECIMAL);
        EditChangedListener2 editChangedListener3 = new EditChangedListener2();
        first_reading12.addTextChangedListener(editChangedListener3);
        editChangedListener3.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                String editText = s.toString();
                int posDot = editText.indexOf(".");
                if (posDot <= 0) {
                    if (posDot == 0) {
                        s.insert(0, "0");
                    }
                } else {
                    if (editText.substring(editText.indexOf("."), editText.length()).length() > 3) {
                        s.delete(editText.length() - 1, editText.length());
                    }
                }

                float value1 = isDouble(first_reading12.getText().toString());
                // Row 12 consumption uses the same formula as row 11, final minus first minus
                // blank, but with row 12's own readings.
                float value2 = isDouble(final_reading12.getText().toString()) - value1 - isDouble(blank_value12.getText().toString());
                consumption12.setText(String.format("%.2f", value2));
                float value3 = isDouble(consumption12.getText().toString()) * isDouble(calculation_coefficient11.getText().toString());
                ion_containing_sun_king12.setText(String.format("%.2f", value3));
                float value4 = (isDouble(ion_containing_sun_king11.getText().toString()) + isDouble(ion_containing_sun_king12.getText().toString())) / 2;
                mean_ion_content11.setText(String.format("%.2f", value4));
            }
        });
        // Sharing one listener across the three row 12 readings keeps consumption current
        // whichever reading changes.
        final_reading12.addTextChangedListener(editChangedListener3);
        blank_value12.addTextChangedListener(editChangedListener3);
    }

}
