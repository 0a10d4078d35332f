package com.velbedex.smartrockdatamanagementsystem.activities;

import android.text.Editable;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.velbedex.smartrockdatamanagementsystem.interfaces.OnImputCompleteListener2;
import com.velbedex.smartrockdatamanagementsystem.utils.EditChangedListener2;

/**
 * Works out chloride content by titration for two parallel rows, 41 and 42, plus their mean. Every
 * input change recomputes the chain coefficient, then ion content, then mean. Each step reads the
 * previous result back from its displayed text, so the two-decimal rounding carries into the next
 * step.
 */
public class TWWaterQualityAnalysisLocalActivity extends BasicActivity implements View.OnClickListener {


    private EditText blank_value41, blank_value42;//空白值的滴定值
    private EditText final_reading41, final_reading42;//滴定结束后读数
    private EditText reagent_concentration42;//试剂浓度
    private EditText sampling_volume41, sampling_volume42;//采样体积
    private EditText first_reading41, first_reading42;//滴定起始读数
    private TextView zsxs;//折算系数
    private TextView consumption41, consumption42;//消耗量
    private TextView calculation_coefficient41;//计算系数
    private TextView ion_containing_sun_king41, ion_containing_sun_king42;//含氯离子数
    private TextView mean_ion_content41;//平均氯离子含量

    /**
     * With the concentration in mol/L and both volumes in ml, multiplying by this and by 1000
     * gives the result in mg/L.
     */
    float ci = 35.45F;//氯离子的摩尔质量（g/mol）

    private void calculationrow41() {

        // Decimal number input without the signed flag, so a minus sign cannot be typed into these
        // fields.
        sampling_volume41.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // This concentration field is shared by both rows, and both calculation methods attach
        // their own watcher to it. One edit therefore recomputes row 41 and row 42.
        reagent_concentration42.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        /***
         * 采样体积(ml)
         */
        final EditChangedListener2 sampling_volume_Watcher = new EditChangedListener2();
        sampling_volume41.addTextChangedListener(sampling_volume_Watcher);
        sampling_volume_Watcher.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                String str = s.toString();
                int a = str.indexOf(".");
                // A value of -1 means there is no dot and nothing is trimmed. A value of 0 means a
                // leading dot, which gets a zero prepended, so ".5" becomes "0.5".
                if (a <= 0) {
                    //以.开头时在开头插入一个0
                    if (a == 0) {
                        s.insert(0, "0");
                    }
                } else {//小数点后超过两位时抹掉最后一位
                    String str1 = str.substring(str.indexOf("."), str.length());

                    // str1 includes the dot, so a length over 3 means more than two decimals. For
                    // example, "12.345" gives ".345", and the last digit is dropped to leave
                    // "12.34". Only one character is removed per call.
                    if (str1.length() > 3) {
                        s.delete(str.length() - 1, str.length());
                    }
                }

                float Float_sampling_volume41 = isDouble(sampling_volume41.getText().toString());
                float Float_reagent_concentration42 =isDouble(reagent_concentration42.getText().toString());
                float Float_zsxs=isDouble(zsxs.getText().toString());
                // Example with zsxs 1: 0.0141 × 35.45 × 1000 / 50 = 9.9969, shown as "10.00". A
                // zero sampling volume makes this float quotient infinite or NaN, and that is what
                // gets formatted.
                float coefficient41 = (Float_reagent_concentration42 * ci * 1000 / Float_sampling_volume41) * Float_zsxs;
                // String.format uses the default locale, so in some locales the text read back
                // below has a comma as its decimal separator.
                calculation_coefficient41.setText(String.format("%.2f", coefficient41));

                float Float_consumption41 = isDouble(consumption41.getText().toString());
                // This reads the rounded text, not coefficient41, so it must come after the
                // coefficient is set.
                float Float_calculation_coefficient41 = isDouble(calculation_coefficient41.getText().toString());
                // Example: consumption 11.75 × coefficient 10.00 = 117.50.
                float ionContent41 = Float_consumption41 * Float_calculation_coefficient41;
                ion_containing_sun_king41.setText(String.format("%.2f", ionContent41));

                float Float_ion_containing_sun_king41 =isDouble(ion_containing_sun_king41.getText().toString());
                float Float_ion_containing_sun_king42=isDouble(ion_containing_sun_king42.getText().toString());
                // The other row's ion content comes from its current display, so the mean moves
                // whenever either row recomputes. Example: (117.50 + 118.20) / 2 = 117.85.
                float meanIonContent41 = (Float_ion_containing_sun_king41 + Float_ion_containing_sun_king42) / 2;
                mean_ion_content41.setText(String.format("%.2f", meanIonContent41));
            }
        });

        /***
         *试剂浓度(mol/L)
         */
        final EditChangedListener2 reagent_concentration_Watcher = new EditChangedListener2();
        reagent_concentration42.addTextChangedListener(reagent_concentration_Watcher);
        reagent_concentration_Watcher.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                String str = s.toString();
                int a = str.indexOf(".");
                if (a <= 0) {
                    //以.开头时在开头插入一个0
                    if (a == 0) {
                        s.insert(0, "0");
                    }
                } else {//小数点后超过四位时抹掉最后一位
                    String str1 = str.substring(str.indexOf("."), str.length());

                    // A length over 5 means more than four decimals, which is finer than the two
                    // allowed for volumes. For example, "0.01411" is cut to "0.0141".
                    if (str1.length() > 5) {
                        s.delete(str.length() - 1, str.length());
                    }
                }

                float Float_sampling_volume41 = isDouble(sampling_volume41.getText().toString());
                float Float_reagent_concentration42 =isDouble(reagent_concentration42.getText().toString());
                float Float_zsxs=isDouble(zsxs.getText().toString());
                float coefficient41 = (Float_reagent_concentration42 * ci * 1000 / Float_sampling_volume41) * Float_zsxs;
                calculation_coefficient41.setText(String.format("%.2f", coefficient41));

                float Float_consumption41 = isDouble(consumption41.getText().toString());
                float Float_calculation_coefficient41 = isDouble(calculation_coefficient41.getText().toString());
                float ionContent41 = Float_consumption41 * Float_calculation_coefficient41;
                ion_containing_sun_king41.setText(String.format("%.2f", ionContent41));

                float Float_ion_containing_sun_king41 =isDouble(ion_containing_sun_king41.getText().toString());
                float Float_ion_containing_sun_king42=isDouble(ion_containing_sun_king42.getText().toString());
                float meanIonContent41 = (Float_ion_containing_sun_king41 + Float_ion_containing_sun_king42) / 2;
                mean_ion_content41.setText(String.format("%.2f", meanIonContent41));
            }
        });
        /***
         * 滴定起始读数(ml)
         */
        final EditChangedListener2 first_reading_Watcher = new EditChangedListener2();

        // These three readings share the two-decimal input rule, and all feed the consumption
        // value.
        first_reading41.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        final_reading41.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        blank_value41.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        // One watcher serves the start, end and blank fields. s is whichever of them changed, and
        // consumption is then rebuilt from all three.
        first_reading41.addTextChangedListener(first_reading_Watcher);
        first_reading_Watcher.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                String str = s.toString();
                int a = str.indexOf(".");
                if (a <= 0) {
                    //以.开头时在开头插入一个0
                    if (a == 0) {
                        s.insert(0, "0");
                    }
                } else {//小数点后超过两位时抹掉最后一位
                    String str1 = str.substring(str.indexOf("."), str.length());

                    if (str1.length() > 3) {
                        s.delete(str.length() - 1, str.length());
                    }
                }

                float Float_first_reading41 =isDouble( first_reading41.getText().toString());
                float Float_final_reading41 =isDouble(final_reading41.getText().toString());
                float Float_blank_value41 =isDouble(blank_value41.getText().toString());
                // Example: 12.35 − 0.50 − 0.10 = 11.75. Nothing here keeps the result from going
                // negative when the blank or start reading exceeds the end reading. A negative
                // value is shown and used as is.
                float consumptionValue41=Float_final_reading41-Float_first_reading41-Float_blank_value41;
                consumption41.setText(String.format("%.2f", consumptionValue41));

                // The value is read back from the rounded text, so this must run after
                // consumption41 is set.
                float Float_consumption41 = isDouble(consumption41.getText().toString());
                float Float_calculation_coefficient41 = isDouble(calculation_coefficient41.getText().toString());
                float ionContent41 = Float_consumption41 * Float_calculation_coefficient41;
                ion_containing_sun_king41.setText(String.format("%.2f", ionContent41));


                float Float_ion_containing_sun_king41 =isDouble(ion_containing_sun_king41.getText().toString());
                float Float_ion_containing_sun_king42=isDouble(ion_containing_sun_king42.getText().toString());
                float meanIonContent41 = (Float_ion_containing_sun_king41 + Float_ion_containing_sun_king42) / 2;
                mean_ion_content41.setText(String.format("%.2f", meanIonContent41));

            }
        });


        /***
         * 滴定结束后读数(ml)
         */
        final_reading41.addTextChangedListener(first_reading_Watcher);

        /***
         * 空白值的滴定值(ml)
         */
        blank_value41.addTextChangedListener(first_reading_Watcher);


    }

        /**
         * Row 42 mirrors row 41, but its ion content is computed from calculation_coefficient41,
         * so both rows share one coefficient. Its steps also end by updating the shared mean.
         */
        private void calculationrow42 () {

            sampling_volume42.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            reagent_concentration42.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

            /***
             * 采样体积(ml)
             */
            final EditChangedListener2 sampling_volume_Watcher = new EditChangedListener2();
            // The decimal trimming here applies to sampling_volume42 as typed.
            sampling_volume42.addTextChangedListener(sampling_volume_Watcher);
            sampling_volume_Watcher.setOnImputCompleteListener(new OnImputCompleteListener2() {
                @Override
                public void onImputComplete(Editable s) {
                    String str = s.toString();
                    int a = str.indexOf(".");
                    if (a <= 0) {
                        //以.开头时在开头插入一个0
                        if (a == 0) {
                            s.insert(0, "0");
                        }
                    } else {//小数点后超过两位时抹掉最后一位
                        String str1 = str.substring(str.indexOf("."), str.length());

                        if (str1.length() > 3) {
                            s.delete(str.length() - 1, str.length());
                        }
                    }


                    float Float_reagent_concentration42 =isDouble(reagent_concentration42.getText().toString());
                    float Float_zsxs=isDouble(zsxs.getText().toString());
                    float Float_sampling_volume41 = isDouble(sampling_volume41.getText().toString());
                    float coefficient41 = (Float_reagent_concentration42 * ci * 1000 / Float_sampling_volume41) * Float_zsxs;
                    calculation_coefficient41.setText(String.format("%.2f", coefficient41));

                    float Float_consumption42 = isDouble(consumption42.getText().toString());
                    float Float_calculation_coefficient41 = isDouble(calculation_coefficient41.getText().toString());
                    float ionContent42 = Float_consumption42 * Float_calculation_coefficient41;
                    ion_containing_sun_king42.setText(String.format("%.2f", ionContent42));

                    float Float_ion_containing_sun_king41 =isDouble(ion_containing_sun_king41.getText().toString());
                    float Float_ion_containing_sun_king42=isDouble(ion_containing_sun_king42.getText().toString());
                    float meanIonContent41 = (Float_ion_containing_sun_king41 + Float_ion_containing_sun_king42) / 2;
                    mean_ion_content41.setText(String.format("%.2f", meanIonContent41));

                }
            });

            /***
             *试剂浓度(mol/L)
             */
            final EditChangedListener2 reagent_concentration_Watcher = new EditChangedListener2();
            // This is the second watcher on the shared concentration field. Its callback updates
            // row 42's ion content, while the watcher from calculationrow41 updates row 41.
            reagent_concentration42.addTextChangedListener(reagent_concentration_Watcher);
            reagent_concentration_Watcher.setOnImputCompleteListener(new OnImputCompleteListener2() {
                @Override
                public void onImputComplete(Editable s) {
                    String str = s.toString();
                    int a = str.indexOf(".");
                    if (a <= 0) {
                        //以.开头时在开头插入一个0
                        if (a == 0) {
                            s.insert(0, "0");
                        }
                    } else {//小数点后超过四位时抹掉最后一位
                        String str1 = str.substring(str.indexOf("."), str.length());

                        // The same four-decimal limit applies as in row 41, so both watchers trim
                        // the same field to the same rule.
                        if (str1.length() > 5) {
                            s.delete(str.length() - 1, str.length());
                        }
                    }


                    float Float_reagent_concentration42 =isDouble(reagent_concentration42.getText().toString());
                    float Float_zsxs=isDouble(zsxs.getText().toString());
                    float Float_sampling_volume41 = isDouble(sampling_volume41.getText().toString());
                    float coefficient41 = (Float_reagent_concentration42 * ci * 1000 / Float_sampling_volume41) * Float_zsxs;
                    calculation_coefficient41.setText(String.format("%.2f", coefficient41));

                    float Float_consumption42 = isDouble(consumption42.getText().toString());
                    float Float_calculation_coefficient41 = isDouble(calculation_coefficient41.getText().toString());
                    float ionContent42 = Float_consumption42 * Float_calculation_coefficient41;
                    ion_containing_sun_king42.setText(String.format("%.2f", ionContent42));

                    float Float_ion_containing_sun_king41 =isDouble(ion_containing_sun_king41.getText().toString());
                    float Float_ion_containing_sun_king42=isDouble(ion_containing_sun_king42.getText().toString());
                    float meanIonContent41 = (Float_ion_containing_sun_king41 + Float_ion_containing_sun_king42) / 2;
                    mean_ion_content41.setText(String.format("%.2f", meanIonContent41));

                }
            });

            /***
             * 滴定起始读数(ml)
             */
            final EditChangedListener2 first_reading_Watcher = new EditChangedListener2();

            first_reading42.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            final_reading42.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            blank_value42.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

            // This is the same shared-watcher arrangement as row 41, covering the start, end and
            // blank fields of row 42.
            first_reading42.addTextChangedListener(first_reading_Watcher);
            first_reading_Watcher.setOnImputCompleteListener(new OnImputCompleteListener2() {
                @Override
                public void onImputComplete(Editable s) {
                    String str = s.toString();
                    int a = str.indexOf(".");
                    if (a <= 0) {
                        //以.开头时在开头插入一个0
                        if (a == 0) {
                            s.insert(0, "0");
                        }
                    } else {//小数点后超过两位时抹掉最后一位
                        String str1 = str.substring(str.indexOf("."), str.length());

                        if (str1.length() > 3) {
                            s.delete(str.length() - 1, str.length());
                        }
                    }

                    float Float_first_reading42 =isDouble( first_reading42.getText().toString());
                    float Float_final_reading42 =isDouble(final_reading42.getText().toString());
                    float Float_blank_value42 =isDouble(blank_value42.getText().toString());
                    // Example: 20.40 − 1.20 − 0.05 = 19.15. As in row 41, the result may be
                    // negative and is kept.
                    float consumptionValue42=Float_final_reading42-Float_first_reading42-Float_blank_value42;
                    consumption42.setText(String.format("%.2f", consumptionValue42));

                    float Float_consumption42 = isDouble(consumption42.getText().toString());
                    float Float_calculation_coefficient41 = isDouble(calculation_coefficient41.getText().toString());
                    // Row 42's consumption is multiplied by the shared row-41 coefficient, read
                    // back as its two-decimal text.
                    float ionContent42 = Float_consumption42 * Float_calculation_coefficient41;
                    ion_containing_sun_king42.setText(String.format("%.2f", ionContent42));

                    float Float_ion_containing_sun_king41 =isDouble(ion_containing_sun_king41.getText().toString());
                    float Float_ion_containing_sun_king42=isDouble(ion_containing_sun_king42.getText().toString());
                    // The mean is recomputed here too, so it reflects the latest value of both
                    // rows regardless of which row was edited.
                    float meanIonContent41 = (Float_ion_containing_sun_king41 + Float_ion_containing_sun_king42) / 2;
                    mean_ion_content41.setText(String.format("%.2f", meanIonContent41));

                }
            });


            /***
             * 滴定结束后读数(ml)
             */
            final_reading42.addTextChangedListener(first_reading_Watcher);

            /***
             * 空白值的滴定值(ml)
             */
            blank_value42.addTextChangedListener(first_reading_Watcher);


        }


}
