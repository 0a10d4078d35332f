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
 * Screen logic for rows 101 and 102. Each row derives a consumption and an ion content from its
 * typed fields, and both rows write one shared coefficient and one shared mean. Every derived
 * value is shown with two decimals and then read back from its TextView, so later steps always
 * work on the rounded text, not the raw float.
 */
public class WaterQualityAnalysisLocalActivity extends BasicActivity implements View.OnClickListener{

    private EditText first_reading101;
    private EditText first_reading102;
    private EditText final_reading101;
    private EditText final_reading102;
    private EditText sampling_volume101;
    private EditText sampling_volume102;
    private EditText blank_value101;
    private EditText blank_value102;
    private EditText reagent_concentration102;
    private TextView consumption101;
    private TextView consumption102;
    private TextView consumption91;
    private TextView calculation_coefficient101;
    private TextView ion_containing_sun_king101;
    private TextView ion_containing_sun_king102;
    private TextView mean_ion_content101;

    /**
     * 计算101行
     */
    private void calculationrow101(){
        sampling_volume101.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        reagent_concentration102.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        EditChangedListener2 sampling_volume101Listener = new EditChangedListener2();
        sampling_volume101.addTextChangedListener(sampling_volume101Listener);
        sampling_volume101Listener.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                String temp = s.toString();
                int posDot = temp.indexOf(".");
                // A leading dot is completed to a number, so ".5" becomes "0.5". When there is no
                // dot (-1), the text is left unchanged. temp still holds the text from before this
                // insert.
                if (posDot <= 0) {
                    if (posDot == 0) {
                        s.insert(0, "0");
                    }
                } else {
                    // The substring includes the dot itself, so lengDot > 3 means more than two
                    // digits after the dot. Example: "1.234" gives lengDot 4, so one trailing char
                    // is removed to give "1.23". Only one char is removed per call.
                    int lengDot = temp.substring(temp.indexOf("."), temp.length()).length();
                    if (lengDot > 3) {
                        s.delete(temp.length() - 1, temp.length());
                    }
                }
                DecimalFormat df = new DecimalFormat(".00");
                float sampling_volume101=isDouble(WaterQualityAnalysisLocalActivity.this.sampling_volume101.getText().toString());
                float reagent_concentration102=isDouble(WaterQualityAnalysisLocalActivity.this.reagent_concentration102.getText().toString());
                // If sampling_volume101 is 0, this float division does not throw. It yields
                // Infinity, or NaN when the numerator is also 0, and that text is what lands in
                // the coefficient field. Example: 0.0123 * 17.01 * 1000 / 50 = 4.18446, which is
                // shown as "4.18".
                float calculation_coefficient101=reagent_concentration102*OH*1000/sampling_volume101;
                WaterQualityAnalysisLocalActivity.this.calculation_coefficient101.setText(String.format("%.2f",calculation_coefficient101));
                float consumption91=isDouble(WaterQualityAnalysisLocalActivity.this.consumption91.getText().toString());
                // This reads the coefficient back from its TextView, so the product uses the
                // rounded 4.18 rather than 4.18446. Row 102 then multiplies by that same rounded
                // text.
                float calculation_coefficient1012=isDouble(WaterQualityAnalysisLocalActivity.this.calculation_coefficient101.getText().toString());
                float ion_containing_sun_king101=consumption91*calculation_coefficient1012;
                WaterQualityAnalysisLocalActivity.this.ion_containing_sun_king101.setText(String.format("%.2f",ion_containing_sun_king101));
                float mean_ion_content101=isDouble(WaterQualityAnalysisLocalActivity.this.ion_containing_sun_king101.getText().toString());

                // Row 101 alone sets the mean to its own ion value, formatted with String.valueOf
                // rather than "%.2f". So 42.2 shows as "42.2" here but as "42.20" when row 102
                // writes the mean.
                WaterQualityAnalysisLocalActivity.this.mean_ion_content101.setText(String.valueOf(mean_ion_content101));
            }
        });
        // calculationrow102 also attaches its own listener to this field. Each listener rewrites
        // the coefficient and the mean, so the mean shown is whichever listener ran last: row
        // 101's value alone, or the average of both rows.
        EditChangedListener2 reagent_concentration102Listener = new EditChangedListener2();
        reagent_concentration102.addTextChangedListener(reagent_concentration102Listener);
        reagent_concentration102Listener.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                String temp = s.toString();
                int posDot = temp.indexOf(".");
                if (posDot <= 0) {
                    if (posDot == 0) {
                        s.insert(0, "0");
                    }
                } else {
                    int lengDot = temp.substring(temp.indexOf("."), temp.length()).length();
                    // The limit here is 5, which allows up to four digits after the dot. Example:
                    // "0.12345" is cut to "0.1234".
                    if (lengDot > 5) {
                        s.delete(temp.length() - 1, temp.length());
                    }
                }
                DecimalFormat df = new DecimalFormat(".00");
                float sampling_volume101=isDouble(WaterQualityAnalysisLocalActivity.this.sampling_volume101.getText().toString());
                float reagent_concentration102=isDouble(WaterQualityAnalysisLocalActivity.this.reagent_concentration102.getText().toString());
                float calculation_coefficient101=reagent_concentration102*OH*1000/sampling_volume101;
                WaterQualityAnalysisLocalActivity.this.calculation_coefficient101.setText(String.format("%.2f",calculation_coefficient101));
                float consumption91=isDouble(WaterQualityAnalysisLocalActivity.this.consumption91.getText().toString());
                float calculation_coefficient1012=isDouble(WaterQualityAnalysisLocalActivity.this.calculation_coefficient101.getText().toString());
                float ion_containing_sun_king101=consumption91*calculation_coefficient1012;
                WaterQualityAnalysisLocalActivity.this.ion_containing_sun_king101.setText(String.format("%.2f",ion_containing_sun_king101));
                float mean_ion_content101=isDouble(WaterQualityAnalysisLocalActivity.this.ion_containing_sun_king101.getText().toString());

                WaterQualityAnalysisLocalActivity.this.mean_ion_content101.setText(String.valueOf(mean_ion_content101));
            }
        });

        first_reading101.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        final_reading101.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        blank_value101.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        EditChangedListener2 first_reading101Listener = new EditChangedListener2();
        first_reading101.addTextChangedListener(first_reading101Listener);
        first_reading101Listener.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                String temp = s.toString();
                int posDot = temp.indexOf(".");
                if (posDot <= 0) {
                    if (posDot == 0) {
                        s.insert(0, "0");
                    }
                } else {
                    int lengDot = temp.substring(temp.indexOf("."), temp.length()).length();
                    if (lengDot > 3) {
                        s.delete(temp.length() - 1, temp.length());
                    }
                }
                DecimalFormat df = new DecimalFormat(".00");
                float first_reading101=isDouble(WaterQualityAnalysisLocalActivity.this.first_reading101.getText().toString());
                float final_reading101=isDouble(WaterQualityAnalysisLocalActivity.this.final_reading101.getText().toString());
                float blank_value101=isDouble(WaterQualityAnalysisLocalActivity.this.blank_value101.getText().toString());
                // Consumption is final minus first minus blank. Example: 12.50 - 2.30 - 0.10 =
                // 10.10, and float noise such as 10.099999 is absorbed by "%.2f". An empty or
                // partly filled field still recomputes with whatever isDouble returns for it.
                float consumption101=final_reading101-first_reading101-blank_value101;
                WaterQualityAnalysisLocalActivity.this.consumption101.setText(String.format("%.2f",consumption101));

                float consumption101_1=isDouble(WaterQualityAnalysisLocalActivity.this.consumption101.getText().toString());
                float calculation_coefficient101=isDouble(WaterQualityAnalysisLocalActivity.this.calculation_coefficient101.getText().toString());
                float ion_containing_sun_king101=consumption101_1*calculation_coefficient101;
                WaterQualityAnalysisLocalActivity.this.ion_containing_sun_king101.setText(String.format("%.2f",ion_containing_sun_king101));
                float mean_ion_content101=isDouble(WaterQualityAnalysisLocalActivity.this.ion_containing_sun_king101.getText().toString());

                WaterQualityAnalysisLocalActivity.this.mean_ion_content101.setText(String.valueOf(mean_ion_content101));
            }
        });
        // One listener instance is shared by first, final and blank, so editing any of the three
        // recomputes the consumption and everything derived from it.
        final_reading101.addTextChangedListener(first_reading101Listener);
        blank_value101.addTextChangedListener(first_reading101Listener);

    }

    /**
     * 计算102行
     */
    private void calculationrow102(){
        sampling_volume102.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // This repeats the input type already set in calculationrow101 on the same field.
        reagent_concentration102.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        EditChangedListener2 sampling_volume102Listener = new EditChangedListener2();
        sampling_volume102.addTextChangedListener(sampling_volume102Listener);
        sampling_volume102Listener.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                String temp = s.toString();
                int posDot = temp.indexOf(".");
                if (posDot <= 0) {
                    if (posDot == 0) {
                        s.insert(0, "0");
                    }
                } else {
                    int lengDot = temp.substring(temp.indexOf("."), temp.length()).length();
                    if (lengDot > 3) {
                        s.delete(temp.length() - 1, temp.length());
                    }
                }
                DecimalFormat df = new DecimalFormat(".00");
                float sampling_volume102=isDouble(WaterQualityAnalysisLocalActivity.this.sampling_volume102.getText().toString());
                float reagent_concentration102=isDouble(WaterQualityAnalysisLocalActivity.this.reagent_concentration102.getText().toString());
                // The shared constant OH and the factor 1000 give coefficient = concentration *
                // 17010 / volume, the same formula row 101 uses.
                float calculation_coefficient102=reagent_concentration102*OH*1000;
                // the coefficient of row 102 is based on the sampling volume of row 101
                float calculation_coefficient1012=calculation_coefficient102/isDouble(WaterQualityAnalysisLocalActivity.this.sampling_volume101.getText().toString());
                WaterQualityAnalysisLocalActivity.this.calculation_coefficient101.setText(String.format("%.2f",calculation_coefficient1012));

                // consumption102 is read from its TextView, so this result only changes once row
                // 102's readings have filled it in. Until then it uses whatever that field
                // currently shows.
                float consumption102=isDouble(WaterQualityAnalysisLocalActivity.this.consumption102.getText().toString());
                float calculation_coefficient101=isDouble(WaterQualityAnalysisLocalActivity.this.calculation_coefficient101.getText().toString());
                float ion_containing_sun_king102=consumption102*calculation_coefficient101;
                WaterQualityAnalysisLocalActivity.this.ion_containing_sun_king102.setText(String.format("%.2f",ion_containing_sun_king102));
                float ion_containing_sun_king101=isDouble(WaterQualityAnalysisLocalActivity.this.ion_containing_sun_king101.getText().toString());
                float ion_containing_sun_king1022=isDouble(WaterQualityAnalysisLocalActivity.this.ion_containing_sun_king102.getText().toString());

                // The mean averages the two rows' displayed ion values. Example: (42.20 + 41.80) /
                // 2 = 42.00. An empty row still counts in the average through isDouble's result
                // for its text.
                float mean_ion_content101=(ion_containing_sun_king101+ion_containing_sun_king1022)/2;

                WaterQualityAnalysisLocalActivity.this.mean_ion_content101.setText(String.format("%.2f",mean_ion_content101));
            }
        });
        // This is the second listener on reagent_concentration102. Row 101 registers the first
        // one, and both fire for the same edit.
        EditChangedListener2 reagent_concentration102Listener = new EditChangedListener2();
        reagent_concentration102.addTextChangedListener(reagent_concentration102Listener);
        reagent_concentration102Listener.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                String temp = s.toString();
                int posDot = temp.indexOf(".");
                if (posDot <= 0) {
                    if (posDot == 0) {
                        s.insert(0, "0");
                    }
                } else {
                    int lengDot = temp.substring(temp.indexOf("."), temp.length()).length();
                    // As in row 101, up to four decimals are allowed for the concentration, while
                    // volumes and readings allow two.
                    if (lengDot > 5) {
                        s.delete(temp.length() - 1, temp.length());
                    }
                }
                DecimalFormat df = new DecimalFormat(".00");
                float sampling_volume102=isDouble(WaterQualityAnalysisLocalActivity.this.sampling_volume102.getText().toString());
                float reagent_concentration102=isDouble(WaterQualityAnalysisLocalActivity.this.reagent_concentration102.getText().toString());
                float calculation_coefficient102=reagent_concentration102*OH*1000;
                // the coefficient of row 102 is based on the sampling volume of row 101
                float calculation_coefficient1012=calculation_coefficient102/isDouble(WaterQualityAnalysisLocalActivity.this.sampling_volume101.getText().toString());
                WaterQualityAnalysisLocalActivity.this.calculation_coefficient101.setText(String.format("%.2f",calculation_coefficient1012));

                float consumption102=isDouble(WaterQualityAnalysisLocalActivity.this.consumption102.getText().toString());
                float calculation_coefficient101=isDouble(WaterQualityAnalysisLocalActivity.this.calculation_coefficient101.getText().toString());
                float ion_containing_sun_king102=consumption102*calculation_coefficient101;
                WaterQualityAnalysisLocalActivity.this.ion_containing_sun_king102.setText(String.format("%.2f",ion_containing_sun_king102));
                float ion_containing_sun_king101=isDouble(WaterQualityAnalysisLocalActivity.this.ion_containing_sun_king101.getText().toString());
                float ion_containing_sun_king1022=isDouble(WaterQualityAnalysisLocalActivity.this.ion_containing_sun_king102.getText().toString());

                float mean_ion_content101=(ion_containing_sun_king101+ion_containing_sun_king1022)/2;

                WaterQualityAnalysisLocalActivity.this.mean_ion_content101.setText(String.format("%.2f",mean_ion_content101));
            }
        });
        first_reading102.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        final_reading102.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        blank_value102.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // The dot trimming matches row 101's readings: two decimals, with a leading dot completed
        // to "0.".
        EditChangedListener2 first_reading102Listener = new EditChangedListener2();
        first_reading102.addTextChangedListener(first_reading102Listener);
        first_reading102Listener.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                String temp = s.toString();
                int posDot = temp.indexOf(".");
                if (posDot <= 0) {
                    if (posDot == 0) {
                        s.insert(0, "0");
                    }
                } else {
                    int lengDot = temp.substring(temp.indexOf("."), temp.length()).length();
                    if (lengDot > 3) {
                        s.delete(temp.length() - 1, temp.length());
                    }
                }
                DecimalFormat df= new DecimalFormat(".00");
                float first_reading102=isDouble(WaterQualityAnalysisLocalActivity.this.first_reading102.getText().toString());
                float final_reading102=isDouble(WaterQualityAnalysisLocalActivity.this.final_reading102.getText().toString());
                float blank_value102=isDouble(WaterQualityAnalysisLocalActivity.this.blank_value102.getText().toString());
                float consumption102=final_reading102-first_reading102-blank_value102;
                WaterQualityAnalysisLocalActivity.this.consumption102.setText(String.format("%.2f",consumption102));

                float consumption102_1=isDouble(WaterQualityAnalysisLocalActivity.this.consumption102.getText().toString());
                float calculation_coefficient101=isDouble(WaterQualityAnalysisLocalActivity.this.calculation_coefficient101.getText().toString());
                float ion_containing_sun_king102=consumption102_1*calculation_coefficient101;
                WaterQualityAnalysisLocalActivity.this.ion_containing_sun_king102.setText(String.format("%.2f",ion_containing_sun_king102));
                float ion_containing_sun_king101=isDouble(WaterQualityAnalysisLocalActivity.this.ion_containing_sun_king101.getText().toString());
                float ion_containing_sun_king1022=isDouble(WaterQualityAnalysisLocalActivity.this.ion_containing_sun_king102.getText().toString());

                float mean_ion_content101=(ion_containing_sun_king101+ion_containing_sun_king1022)/2;

                WaterQualityAnalysisLocalActivity.this.mean_ion_content101.setText(String.format("%.2f",mean_ion_content101));
            }
        });
        // Like row 101, one listener serves all three reading fields of row 102.
        final_reading102.addTextChangedListener(first_reading102Listener);
        blank_value102.addTextChangedListener(first_reading102Listener);
    }

    /**
     * OH is a multiplier shared by both rows' coefficient formulas. Changing it changes every
     * coefficient, ion value and mean on the screen.
     */
    float OH=17.01f;

}
