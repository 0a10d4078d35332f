package com.velbedex.smartrockdatamanagementsystem.activities;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.velbedex.smartrockdatamanagementsystem.interfaces.OnImputCompleteListener2;
import com.velbedex.smartrockdatamanagementsystem.utils.EditChangedListener2;

/**
 * Screen that works out two parallel titration rows (41 and 42), each row's ion content, and the
 * mean of the two. Every derived TextView is recomputed from the current field text whenever an
 * input changes.
 */
public class WaterQualityAnalysisLocalActivity extends BasicActivity implements View.OnClickListener {
    private EditText sampling_volume41;//41取样水量
    private TextView calculation_coefficient41;//41计算系数
    private EditText first_reading41;//41初读数
    private EditText final_reading41;//41终读数
    private EditText blank_value41;//41空白值
    private TextView consumption41;//41消耗量
    private TextView ion_containing_sun_king41;//41含离子量
    private EditText reagent_concentration42;//42试剂浓度
    private EditText sampling_volume42;//42取样水量
    private EditText first_reading42;//42初读数
    private EditText final_reading42;//42终读数
    private EditText blank_value42;//42空白值
    private TextView consumption42;//42消耗量
    private TextView ion_containing_sun_king42;//42含离子量
    private TextView mean_ion_content41;//41平均含有量

    float ci = 35.45f; // 氯离子的摩尔质量，以g/mol为单位

    /**
     * Wires input types and recalculation watchers for row 41. Changing the sampling volume or the
     * reagent concentration updates the coefficient first. Changing any reading updates the
     * consumption first. Each path then ends at the mean.
     */
    private void calculationrow41() {
        sampling_volume41.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        reagent_concentration42.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        EditChangedListener2 textWatcher2 = new EditChangedListener2();
        sampling_volume41.addTextChangedListener(textWatcher2);
        textWatcher2.setOnImputCompleteListener(new OnImputCompleteListener2() {


            @SuppressLint("SetTextI18n")
            @Override
            public void onImputComplete(Editable editable) {
                String temp = editable.toString();
                int posDot = temp.indexOf(".");
                // A leading dot gets a zero in front, so ".5" becomes "0.5". Text with no dot is
                // left alone.
                if (posDot <= 0) {
                    if (posDot == 0) {
                        editable.insert(0, "0");
                    }
                } else {
                    // The substring starts at the dot and includes it, so a length over 3 means
                    // more than two decimals. Only the last character is removed per callback:
                    // "1.234" gives ".234" (length 4) and becomes "1.23".
                    String a = temp.substring(temp.indexOf("."), temp.length());
                    if (a.length() > 3) {
                        editable.delete(temp.length() - 1, temp.length());
                    }
                }
                float samplingWater41 = isDouble(sampling_volume41.getText().toString());//取样水量
                // The coefficient is concentration × ci × 1000 / sampling volume. For example,
                // 0.01 × 35.45 × 1000 / 25 = 14.18.
                float calculation41 = isDouble(reagent_concentration42.getText().toString()) *ci* 1000 / samplingWater41;//计算41的值
                calculation_coefficient41.setText(String.format("%.2f", calculation41));
                // Both factors are read back from the TextViews, so the product uses the values
                // already rounded to two decimals. The coefficient must therefore be written
                // before this line, or the previous coefficient would be used. For example, 5.00 ×
                // 14.18 = 70.90.
                float consumption41Calculate = isDouble(consumption41.getText().toString()) * isDouble(calculation_coefficient41.getText().toString());//消耗量*计算系数
                ion_containing_sun_king41.setText(String.format("%.2f", consumption41Calculate));
                // The mean always reads both rows' ion-content fields, so an edit in either row
                // refreshes it. For example, (70.90 + 71.20) / 2 = 71.05.
                float sun41 = (isDouble(ion_containing_sun_king41.getText().toString()) + isDouble(ion_containing_sun_king42.getText().toString())) / 2;//（含离子子41+含离子子42）/2
                mean_ion_content41.setText(String.format("%.2f", sun41));
            }

        });
        EditChangedListener2 textWatcher3 = new EditChangedListener2();
        reagent_concentration42.addTextChangedListener(textWatcher3);
        textWatcher3.setOnImputCompleteListener(new OnImputCompleteListener2() {


            @SuppressLint("SetTextI18n")
            @Override
            public void onImputComplete(Editable editable) {
                String temp = editable.toString();
                int posDot = temp.indexOf(".");
                if (posDot <= 0) {
                    if (posDot == 0) {
                        editable.insert(0, "0");
                    }
                } else {
                    String a = temp.substring(temp.indexOf("."), temp.length());
                    // The reagent concentration keeps up to four decimals, so the limit is 5 here
                    // (dot plus four digits), against 3 for the volumes and readings.
                    if (a.length() > 5) {
                        editable.delete(temp.length() - 1, temp.length());
                    }
                }
                float samplingWater41 = isDouble(sampling_volume41.getText().toString());//取样水量
                float calculation41 = isDouble(reagent_concentration42.getText().toString()) *ci* 1000 / samplingWater41;//计算41的值
                calculation_coefficient41.setText(String.format("%.2f", calculation41));
                float consumption41Calculate = isDouble(consumption41.getText().toString()) * isDouble(calculation_coefficient41.getText().toString());//消耗量*计算系数
                ion_containing_sun_king41.setText(String.format("%.2f", consumption41Calculate));
                float sun41 = (isDouble(ion_containing_sun_king41.getText().toString()) + isDouble(ion_containing_sun_king42.getText().toString())) / 2;//（含离子子41+含离子子42）/2
                mean_ion_content41.setText(String.format("%.2f", sun41));

            }
        });
        first_reading41.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        final_reading41.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        blank_value41.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // This one watcher is later attached to the final reading and the blank value too. A
        // change in any of the three fields reruns the whole consumption → ion content → mean
        // chain.
        EditChangedListener2 textWatcher = new EditChangedListener2();
        first_reading41.addTextChangedListener(textWatcher);
        textWatcher.setOnImputCompleteListener(new OnImputCompleteListener2() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onImputComplete(Editable editable) {
                String temp = editable.toString();
                int posDot = temp.indexOf(".");
                if (posDot <= 0) {
                    if (posDot == 0) {
                        editable.insert(0, "0");
                    }
                } else {
                    String a = temp.substring(temp.indexOf("."), temp.length());
                    if (a.length() > 3) {
                        editable.delete(temp.length() - 1, temp.length());
                    }
                }
                float firstReading41 = isDouble(first_reading41.getText().toString());//初读数
                float finalReading41 = isDouble(final_reading41.getText().toString());//终读数
                float blankValue41 = isDouble(blank_value41.getText().toString());//空白值
                // Consumption is the final reading minus the first reading minus the blank. For
                // example, 12.50 − 2.30 − 0.10 = 10.10. The result goes negative if the first
                // reading is larger than the final one.
                float consumption41Sun = finalReading41 - firstReading41 - blankValue41;//（终读数-初读数）-空白值
                consumption41.setText(String.format("%.2f", consumption41Sun));
                float consumption41Calculate = isDouble(consumption41.getText().toString()) * isDouble(calculation_coefficient41.getText().toString());//消耗量*计算系数
                ion_containing_sun_king41.setText(String.format("%.2f", consumption41Calculate));
                float sun41 = (isDouble(ion_containing_sun_king41.getText().toString()) + isDouble(ion_containing_sun_king42.getText().toString())) / 2;//（含离子子41+含离子子42）/2
                mean_ion_content41.setText(String.format("%.2f", sun41));

            }
        });
        final_reading41.addTextChangedListener(textWatcher);
        blank_value41.addTextChangedListener(textWatcher);
    }

    /**
     * Wires row 42 in the same way as row 41. The coefficient computed here goes into the shared
     * calculation_coefficient41 field, and row 42's ion content is based on it.
     */
    private void calculationrow42() {
        sampling_volume42.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        reagent_concentration42.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        EditChangedListener2 textWatcher2 = new EditChangedListener2();
        sampling_volume42.addTextChangedListener(textWatcher2);
        textWatcher2.setOnImputCompleteListener(new OnImputCompleteListener2() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onImputComplete(Editable editable) {
                String temp = editable.toString();
                int posDot = temp.indexOf(".");
                if (posDot <= 0) {
                    if (posDot == 0) {
                        editable.insert(0, "0");
                    }
                } else {
                    String a = temp.substring(temp.indexOf("."), temp.length());
                    if (a.length() > 3) {
                        editable.delete(temp.length() - 1, temp.length());
                    }
                }
                float samplingWater42 = isDouble(sampling_volume42.getText().toString());//42取样水量
                float calculation42 = isDouble(reagent_concentration42.getText().toString()) *ci* 1000 / isDouble(sampling_volume41.getText().toString());//计算42的值
                calculation_coefficient41.setText(String.format("%.2f", calculation42));
                float consumption42Calculate = isDouble(consumption42.getText().toString()) * isDouble(calculation_coefficient41.getText().toString());//消耗量*计算系数
                ion_containing_sun_king42.setText(String.format("%.2f", consumption42Calculate));
                float sun41 = (isDouble(ion_containing_sun_king41.getText().toString()) + isDouble(ion_containing_sun_king42.getText().toString())) / 2;//（含离子子41+含离子子42）/2
                mean_ion_content41.setText(String.format("%.2f", sun41));

            }
        });
        EditChangedListener2 textWatcher3 = new EditChangedListener2();
        // When both setup methods run, reagent_concentration42 carries two separate watchers. One
        // concentration edit then recalculates both rows.
        reagent_concentration42.addTextChangedListener(textWatcher3);
        textWatcher3.setOnImputCompleteListener(new OnImputCompleteListener2() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onImputComplete(Editable editable) {
                String temp = editable.toString();
                int posDot = temp.indexOf(".");
                if (posDot <= 0) {
                    if (posDot == 0) {
                        editable.insert(0, "0");
                    }
                } else {
                    String a = temp.substring(temp.indexOf("."), temp.length());
                    if (a.length() > 5) {
                        editable.delete(temp.length() - 1, temp.length());
                    }
                }
                float samplingWater42 = isDouble(sampling_volume42.getText().toString());//42取样水量
                float calculation42 = isDouble(reagent_concentration42.getText().toString()) *ci* 1000 / isDouble(sampling_volume41.getText().toString());//计算42的值
                calculation_coefficient41.setText(String.format("%.2f", calculation42));
                float consumption42Calculate = isDouble(consumption42.getText().toString()) * isDouble(calculation_coefficient41.getText().toString());//消耗量*计算系数
                ion_containing_sun_king42.setText(String.format("%.2f", consumption42Calculate));
                float sun41 = (isDouble(ion_containing_sun_king41.getText().toString()) + isDouble(ion_containing_sun_king42.getText().toString())) / 2;//（含离子子41+含离子子42）/2
                mean_ion_content41.setText(String.format("%.2f", sun41));

            }
        });
        // Decimal number keyboards for the three readings, matching the two-decimal trimming done
        // in the watcher below.
        first_reading42.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        final_reading42.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        blank_value42.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        EditChangedListener2 textWatcher = new EditChangedListener2();
        first_reading42.addTextChangedListener(textWatcher);
        textWatcher.setOnImputCompleteListener(new OnImputCompleteListener2() {


            @SuppressLint("SetTextI18n")
            @Override
            public void onImputComplete(Editable editable) {
                String temp = editable.toString();
                int posDot = temp.indexOf(".");
                if (posDot <= 0) {
                    if (posDot == 0) {
                        editable.insert(0, "0");
                    }
                } else {
                    String a = temp.substring(temp.indexOf("."), temp.length());
                    if (a.length() > 3) {
                        editable.delete(temp.length() - 1, temp.length());
                    }
                }
                float firstReading42 = isDouble(first_reading42.getText().toString());//初读数
                float finalReading42 = isDouble(final_reading42.getText().toString());//终读数
                float blankValue42 = isDouble(blank_value42.getText().toString());//空白值
                float consumption42Sun = finalReading42 - firstReading42 - blankValue42;//（终读数-初读数）-空白值
                consumption42.setText(String.format("%.2f", consumption42Sun));
                float consumption42Calculate = isDouble(consumption42.getText().toString()) * isDouble(calculation_coefficient41.getText().toString());//消耗量*计算系数
                ion_containing_sun_king42.setText(String.format("%.2f", consumption42Calculate));
                float sun41 = (isDouble(ion_containing_sun_king41.getText().toString()) + isDouble(ion_containing_sun_king42.getText().toString())) / 2;//（含离子子41+含离子子42）/2
                mean_ion_content41.setText(String.format("%.2f", sun41));

            }
        });
        final_reading42.addTextChangedListener(textWatcher);
        blank_value42.addTextChangedListener(textWatcher);
    }

}
