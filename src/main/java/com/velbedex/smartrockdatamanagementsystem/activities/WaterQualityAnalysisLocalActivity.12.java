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
 * Screen with two rows of numeric inputs. Every edit recomputes that row's derived fields and the
 * shared mean. The fields must be assigned before calculationrow91/92 run, or the setInputType
 * calls throw NullPointerException.
 */
public class WaterQualityAnalysisLocalActivity extends BasicActivity implements View.OnClickListener {


    private EditText sampling_volume91, reagent_concentration92, first_reading91, final_reading91, blank_value91, sampling_volume92, first_reading92, final_reading92, blank_value92;
    private TextView calculation_coefficient91, consumption91, ion_containing_sun_king91, mean_ion_content91, consumption92, ion_containing_sun_king92;
    /**
     * Fixed factor in the calculation coefficient: coefficient = concentration × 30.01 × 1000 /
     * sampling volume.
     */
    float CO3 = 30.01f;


    private void calculationrow91() {
        //采样体积
        sampling_volume91.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        reagent_concentration92.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        EditChangedListener2 mEditChangedListener = new EditChangedListener2();
        sampling_volume91.addTextChangedListener(mEditChangedListener);
        mEditChangedListener.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable t) {
                String s = t.toString();
                int i = s.indexOf(".");
                if (i > 0) {
                    // Allows at most two digits after the dot by dropping the string's last
                    // character, e.g. "12.345" becomes "12.34".
                    if (s.substring(s.indexOf("."), s.length()).length() > 3) {
                        t.delete(s.length() - 1, s.length());
                    }
                } else if (i == 0) {
                    // A leading dot gets a zero in front, e.g. ".5" becomes "0.5".
                    t.insert(0, "0");
                }
                new DecimalFormat(".00");
                float sys = isDouble(sampling_volume91.getText().toString()),
                        all = isDouble(reagent_concentration92.getText().toString());
                // Example: concentration 0.1 and volume 100 give 0.1 × 30.01 × 1000 / 100 = 30.01.
                // A zero volume gives Infinity or NaN in float arithmetic rather than an
                // exception.
                float c = (all * CO3 * 1000) / sys;
                // The text must be set before the next read: the ion content uses the coefficient
                // as re-parsed from its two-decimal text, not the unrounded float.
                calculation_coefficient91.setText(String.format("%.2f", c));
                float cs = isDouble(consumption91.getText().toString()),
                        cc = isDouble(calculation_coefficient91.getText().toString());
                float io = cs * cc;
                ion_containing_sun_king91.setText(String.format("%.2f", io));
                float sio = isDouble(ion_containing_sun_king91.getText().toString());

                // Here the mean is row 91's ion content alone, printed without fixed decimals. The
                // row 92 watchers overwrite it with the two-row average, so the shown value
                // depends on which field was edited last.
                mean_ion_content91.setText(String.valueOf(sio));


            }
        });
        EditChangedListener2 mEditChangedListener2 = new EditChangedListener2();
        reagent_concentration92.addTextChangedListener(mEditChangedListener2);
        mEditChangedListener2.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable t) {

                String s = t.toString();
                int i = s.indexOf(".");
                if (i > 0) {
                    // The concentration keeps up to four decimals: ".12345" is longer than five
                    // characters, so "0.12345" becomes "0.1234".
                    if (s.substring(s.indexOf("."), s.length()).length() > 5) {
                        t.delete(s.length() - 1, s.length());
                    }
                } else if (i == 0) {
                    t.insert(0, "0");
                }
                new DecimalFormat(".00");
                float sys = isDouble(sampling_volume91.getText().toString()),
                        all = isDouble(reagent_concentration92.getText().toString());

                float c = (all * CO3 * 1000) / sys;
                calculation_coefficient91.setText(String.format("%.2f", c));
                float cs = isDouble(consumption91.getText().toString()),
                        cc = isDouble(calculation_coefficient91.getText().toString());
                float io = cs * cc;
                ion_containing_sun_king91.setText(String.format("%.2f", io));
                float sio = isDouble(ion_containing_sun_king91.getText().toString());

                mean_ion_content91.setText(String.valueOf(sio));

            }
        });

        //消耗量
        first_reading91.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        final_reading91.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        blank_value91.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        EditChangedListener2 consumptionEditChangedListener = new EditChangedListener2();
        first_reading91.addTextChangedListener(consumptionEditChangedListener);
        consumptionEditChangedListener.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable t) {
                String s = t.toString();
                int i = s.indexOf(".");
                if (i > 0) {
                    if (s.substring(s.indexOf("."), s.length()).length() > 3) {
                        t.delete(s.length() - 1, s.length());
                    }
                } else if (i == 0) {
                    t.insert(0, "0");
                }
                new DecimalFormat(".00");
                float fr = isDouble(first_reading91.getText().toString()),
                        fi = isDouble(final_reading91.getText().toString());
                float bv = isDouble(blank_value91.getText().toString());
                // Consumption = final − first − blank, e.g. 12.50 − 2.30 − 0.10 = 10.10. Nothing
                // stops the result from going negative.
                float c = fi - fr - bv;
                consumption91.setText(String.format("%.2f", c));
                float cs = isDouble(consumption91.getText().toString()),
                        cc = isDouble(calculation_coefficient91.getText().toString());
                float io = cs * cc;
                ion_containing_sun_king91.setText(String.format("%.2f", io));
                float sio = isDouble(ion_containing_sun_king91.getText().toString());
                mean_ion_content91.setText(String.valueOf(sio));


            }
        });

        // The same watcher serves all three reading fields, so an edit in any of them recomputes
        // consumption. The decimal trimming applies to whichever field changed.
        final_reading91.addTextChangedListener(consumptionEditChangedListener);

        blank_value91.addTextChangedListener(consumptionEditChangedListener);

    }

    private void calculationrow92() {
        //采样体积
        sampling_volume92.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        reagent_concentration92.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        EditChangedListener2 mEditChangedListener = new EditChangedListener2();
        sampling_volume92.addTextChangedListener(mEditChangedListener);
        mEditChangedListener.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable t) {
                String s = t.toString();
                int i = s.indexOf(".");
                if (i > 0) {
                    if (s.substring(s.indexOf("."), s.length()).length() > 3) {
                        t.delete(s.length() - 1, s.length());
                    }
                } else if (i == 0) {
                    t.insert(0, "0");
                }
                new DecimalFormat(".00");
                float sys = isDouble(sampling_volume92.getText().toString()),
                        all = isDouble(reagent_concentration92.getText().toString());
                // The coefficient is shared by both rows. It is taken from sampling_volume91 and
                // written to calculation_coefficient91, the same field row 91 uses.
                float c = (all * CO3 * 1000) / isDouble(sampling_volume91.getText().toString());
                calculation_coefficient91.setText(String.format("%.2f", c));
                float cs = isDouble(consumption92.getText().toString()),
                        cc = isDouble(calculation_coefficient91.getText().toString());
                float io = cs * cc;
                ion_containing_sun_king92.setText(String.format("%.2f", io));
                float sio = isDouble(ion_containing_sun_king91.getText().toString());
                float dd = isDouble(ion_containing_sun_king92.getText().toString());
                // The mean averages both rows' ion contents, e.g. (30.30 + 30.10) / 2 = 30.20.
                float ds = (sio + dd) / 2;
                mean_ion_content91.setText(String.format("%.2f", ds));
            }
        });
        EditChangedListener2 mEditChangedListener2 = new EditChangedListener2();
        // reagent_concentration92 also gets a watcher in calculationrow91. Once both methods have
        // run, one edit there updates both rows.
        reagent_concentration92.addTextChangedListener(mEditChangedListener2);
        mEditChangedListener2.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable t) {

                String s = t.toString();
                int i = s.indexOf(".");
                if (i > 0) {
                    if (s.substring(s.indexOf("."), s.length()).length() > 5) {
                        t.delete(s.length() - 1, s.length());
                    }
                } else if (i == 0) {
                    t.insert(0, "0");
                }
                new DecimalFormat(".00");
                float sys = isDouble(sampling_volume92.getText().toString()),
                        all = isDouble(reagent_concentration92.getText().toString());

                float c = (all * CO3 * 1000) / isDouble(sampling_volume91.getText().toString());
                calculation_coefficient91.setText(String.format("%.2f", c));
                float cs = isDouble(consumption92.getText().toString()),
                        cc = isDouble(calculation_coefficient91.getText().toString());
                float io = cs * cc;
                ion_containing_sun_king92.setText(String.format("%.2f", io));
                float sio = isDouble(ion_containing_sun_king91.getText().toString());
                float dd = isDouble(ion_containing_sun_king92.getText().toString());
                float ds = (sio + dd) / 2;
                mean_ion_content91.setText(String.format("%.2f", ds));

            }
        });
        //消耗量
        first_reading92.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        final_reading92.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        blank_value92.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        EditChangedListener2 consumptionEditChangedListener = new EditChangedListener2();
        first_reading92.addTextChangedListener(consumptionEditChangedListener);
        consumptionEditChangedListener.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable t) {
                String s = t.toString();
                int i = s.indexOf(".");
                if (i > 0) {
                    if (s.substring(s.indexOf("."), s.length()).length() > 3) {
                        t.delete(s.length() - 1, s.length());
                    }
                } else if (i == 0) {
                    t.insert(0, "0");
                }
                new DecimalFormat(".00");
                float fr = isDouble(first_reading92.getText().toString()),
                        fi = isDouble(final_reading92.getText().toString());
                float bv = isDouble(blank_value92.getText().toString());
                float c = fi - fr - bv;
                // As in row 91, consumption is formatted and then re-read, so the ion content uses
                // the two-decimal value.
                consumption92.setText(String.format("%.2f", c));
                float cs = isDouble(consumption92.getText().toString()),
                        cc = isDouble(calculation_coefficient91.getText().toString());
                float io = cs * cc;
                ion_containing_sun_king92.setText(String.format("%.2f", io));

                float sio = isDouble(ion_containing_sun_king91.getText().toString());
                float dd = isDouble(ion_containing_sun_king92.getText().toString());
                float ds = (sio + dd) / 2;
                mean_ion_content91.setText(String.format("%.2f", ds));
            }
        });
        final_reading92.addTextChangedListener(consumptionEditChangedListener);
        blank_value92.addTextChangedListener(consumptionEditChangedListener);
    }
}
