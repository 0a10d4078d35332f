package com.velbedex.smartrockdatamanagementsystem.activities;

import android.text.Editable;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.velbedex.smartrockdatamanagementsystem.interfaces.OnImputCompleteListener2;
import com.velbedex.smartrockdatamanagementsystem.utils.EditChangedListener2;

/**
 * Titration screen that fills consumption, coefficient, ion content and mean ion content for rows
 * 71 and 72 while the user types.
 */
public class TWWaterQualityAnalysisLocalActivity extends BasicActivity implements View.OnClickListener{
    private EditText sampling_volume71, reagent_concentration72, first_reading71, final_reading71, blank_value71, sampling_volume72, first_reading72, final_reading72, blank_value72, reagent_concentration62, sampling_volume51;
    private TextView calculation_coefficient71, consumption71, ion_containing_sun_king71, mean_ion_content71, consumption51, consumption52, mean_ion_content51, consumption72, ion_containing_sun_king72, consumption61, consumption62, mean_ion_content61, zsxs;
    /**
     * Used by the coefficient formulas in calculationrow71 and calculationrow72.
     */
    float mg = 24.3F; //镁的摩尔质量

    // 71行水样量为空时, 由51行和61行的结果计算离子平均含量
    private void mg() {
        // This only acts when the row 71 volume is empty. It always clears the mean first, and
        // refills it only when both the row 51 and row 61 means are filled.
        if(sampling_volume71==null||sampling_volume71.getText().toString().length()<=0){
            mean_ion_content71.setText("");
            if(mean_ion_content51!=null&&mean_ion_content51.getText().toString().length()>0&&
                    mean_ion_content61!=null&&mean_ion_content61.getText().toString().length()>0){
                //水样量
                float volume51 = isDouble(sampling_volume51.getText().toString());
                float consumption51_1 = isDouble(consumption51.getText().toString());
                float consumption51_2 = isDouble(consumption52.getText().toString());
                float consumption61_1 = isDouble(consumption61.getText().toString());
                float consumption62_1 = isDouble(consumption62.getText().toString());
                // An empty or missing concentration counts as 0, which makes the mean 0.00.
                float concentration62 = reagent_concentration62!=null&&reagent_concentration62.getText().toString().length()>0?isDouble(reagent_concentration62.getText().toString()):0;
                float factor = isDouble(zsxs.getText().toString()); //转换系数
                double meanIonContent = ((consumption51_1+consumption51_2)/2-(consumption61_1+consumption62_1)/2)*concentration62;
                // This uses the literal 24.3 rather than the mg field, so changing mg does not
                // change this result. Example: averages 10.3 and 0.4 give 9.9; times 0.01 gives
                // 0.099; times 24.3 gives 2.4057; divided by 50 gives 0.048114; times 1000 with
                // factor 1 gives 48.11.
                meanIonContent = meanIonContent*24.3/volume51*1000*factor;
                String info = String.format("%.2f", meanIonContent);
                // Rounding a small negative result gives "-0.00"; parseDouble reads that as -0.0,
                // which equals 0, so it is shown as "0.00" instead.
                if(Double.parseDouble(info)==0){
                    info="0.00";
                }
                mean_ion_content71.setText(info);
            }
        }
    }

    /**
     * Adds watchers to the row 71 volume, concentration and readings. Each one recomputes the row
     * and then calls mg().
     */
    private void calculationrow71() {
        sampling_volume71.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL|InputType.TYPE_CLASS_NUMBER);
        reagent_concentration72.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL|InputType.TYPE_CLASS_NUMBER);
        //水样mL
        EditChangedListener2 editWatcher=new EditChangedListener2();
        sampling_volume71.addTextChangedListener(editWatcher);
        editWatcher.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable editable) {
                String editContent = editable.toString();
                int posDot = editContent.indexOf(".");
                // With no dot (-1) the text is left alone. A leading dot gets a 0 in front, so
                // ".5" becomes "0.5".
                if (posDot <= 0) {
                    if (posDot == 0) {
                        editable.insert(0, "0");
                    }
                } else {
                    //只保留两位小数
                    if (editContent.substring(editContent.indexOf("."), editContent.length()).length() > 3) {
                        editable.delete(editContent.length() - 1, editContent.length());
                    }
                }
                // All inputs are read again from the fields, so an edit to any one of them
                // recomputes the coefficient and the ion content together.
                float volume = isDouble(sampling_volume71.getText().toString());
                float concentration = isDouble(reagent_concentration72.getText().toString());
                float factor = isDouble(zsxs.getText().toString()); //转换系数
                // Example: 0.01 × 24.3 × 1000 = 243, divided by a 50 mL volume gives 4.86, times
                // factor 1 gives 4.86.
                float coefficient = concentration * mg * 1000/volume*factor;
                calculation_coefficient71.setText(String.format("%.2f", coefficient));

                float consumption = isDouble(consumption71.getText().toString());
                // The ion content multiplies by the coefficient as shown, already rounded to two
                // decimals, not by the float above. Example: 9.90 × 4.86 = 48.114, shown as 48.11.
                float ion_containing_sun_king = consumption * isDouble(calculation_coefficient71.getText().toString());
                ion_containing_sun_king71.setText(String.format("%.2f", ion_containing_sun_king));

                // mg() runs last so that, when the row 71 volume is empty, its result from rows 51
                // and 61 replaces the mean set earlier.
                mg();
            }
        });


        //标准滴定溶液的浓度
        EditChangedListener2 editWatcher2=new EditChangedListener2();
        // This field also gets a second watcher in calculationrow72. Both write
        // calculation_coefficient71 and mean_ion_content71, so the one that runs last decides the
        // mean shown.
        reagent_concentration72.addTextChangedListener(editWatcher2);
        editWatcher2.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable editable) {
                String editContent = editable.toString();
                int posDot = editContent.indexOf(".");
                if (posDot <= 0) {
                    if (posDot == 0) {
                        editable.insert(0, "0");
                    }
                } else {
                    //只保留四位小数
                    if (editContent.substring(editContent.indexOf("."), editContent.length()).length() > 5) {
                        editable.delete(editContent.length() - 1, editContent.length());
                    }
                }
                float volume = isDouble(sampling_volume71.getText().toString());
                float concentration = isDouble(reagent_concentration72.getText().toString());
                float factor = isDouble(zsxs.getText().toString()); //转换系数
                float coefficient = concentration * mg * 1000 /volume*factor;
                calculation_coefficient71.setText(String.format("%.2f", coefficient));

                float consumption = isDouble(consumption71.getText().toString());
                float ion_containing_sun_king = consumption * isDouble(calculation_coefficient71.getText().toString());
                ion_containing_sun_king71.setText(String.format("%.2f", ion_containing_sun_king));

                mg();

            }
        });


        first_reading71.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL|InputType.TYPE_CLASS_NUMBER);
        final_reading71.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL|InputType.TYPE_CLASS_NUMBER);
        blank_value71.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL|InputType.TYPE_CLASS_NUMBER);
        //71行消耗量
        EditChangedListener2 editWatcher3=new EditChangedListener2();
        // One watcher serves first, final and blank readings, so an edit in any of them trims that
        // field and reruns the whole row.
        first_reading71.addTextChangedListener(editWatcher3);
        editWatcher3.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable editable) {
                String editContent = editable.toString();
                int posDot = editContent.indexOf(".");
                if (posDot <= 0) {
                    if (posDot == 0) {
                        editable.insert(0, "0");
                    }
                } else {
                    //只保留两位小数
                    if (editContent.substring(editContent.indexOf("."), editContent.length()).length() > 3) {
                        editable.delete(editContent.length() - 1, editContent.length());
                    }
                }

                //消耗量计算公式
                float consumptionResult71 = isDouble(final_reading71.getText().toString()) - isDouble(first_reading71.getText().toString()) - isDouble(blank_value71.getText().toString());
                consumption71.setText(String.format("%.2f",consumptionResult71));

                //得到离子含量结果
                float consumption = isDouble(consumption71.getText().toString());
                float ion_containing_sun_king = consumption * isDouble(calculation_coefficient71.getText().toString());
                ion_containing_sun_king71.setText(String.format("%.2f", ion_containing_sun_king));


                //得到离子平均含量
                float ionResult = isDouble(ion_containing_sun_king71.getText().toString());
                // Row 71 alone sets the mean to its own ion content. Row 72's watchers later
                // replace it with the average of both rows.
                mean_ion_content71.setText(String.valueOf(ionResult));

                mg();

            }
        });
        //71行
        final_reading71.addTextChangedListener(editWatcher3);
        blank_value71.addTextChangedListener(editWatcher3);

    }

    /**
     * Adds watchers to the row 72 volume, concentration and readings. Each one averages the ion
     * contents of rows 71 and 72 into mean_ion_content71.
     */
    private void calculationrow72() {
        sampling_volume72.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL|InputType.TYPE_CLASS_NUMBER);
        reagent_concentration72.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL|InputType.TYPE_CLASS_NUMBER);
        //72行水样量
        EditChangedListener2 editWatcher=new EditChangedListener2();
        sampling_volume72.addTextChangedListener(editWatcher);
        editWatcher.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable editable) {
                String editContent = editable.toString();
                int posDot = editContent.indexOf(".");
                if (posDot <= 0) {
                    if (posDot == 0) {
                        editable.insert(0, "0");
                    }
                } else {
                    //只保留两位小数
                    if (editContent.substring(editContent.indexOf("."), editContent.length()).length() > 3) {
                        editable.delete(editContent.length() - 1, editContent.length());
                    }
                }
                //71行计量系数 计算公式
                float concentration = isDouble(reagent_concentration72.getText().toString());
                float factor = isDouble(zsxs.getText().toString()); //转换系数
                // Row 72 shares calculation_coefficient71, which is built from the row 71 volume.
                // An edit to sampling_volume72 only triggers the recompute.
                float coefficient = concentration*mg*1000/isDouble(sampling_volume71.getText().toString())*factor;
                calculation_coefficient71.setText(String.format("%.2f",coefficient));

                //离子含量计算
                float consumption = isDouble(consumption72.getText().toString());
                float ion_containing_sun_king = consumption*isDouble(calculation_coefficient71.getText().toString());
                ion_containing_sun_king72.setText(String.format("%.2f",ion_containing_sun_king));

                //计算离子平均含量
                float ionResult1 = isDouble(ion_containing_sun_king71.getText().toString()) + isDouble(ion_containing_sun_king72.getText().toString());
                // Example: (48.11 + 47.63) / 2 = 47.87.
                ionResult1 = ionResult1/2;  //平均含量结果
                mean_ion_content71.setText(String.format("%.2f",ionResult1));
                mg();
            }
        });

        //标准滴定溶液的浓度
        EditChangedListener2 editWatcher2=new EditChangedListener2();
        reagent_concentration72.addTextChangedListener(editWatcher2);
        editWatcher2.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable editable) {
                String editContent = editable.toString();
                int posDot = editContent.indexOf(".");
                if (posDot <= 0) {
                    if (posDot == 0) {
                        editable.insert(0, "0");
                    }
                } else {
                    //只保留四位小数
                    if (editContent.substring(editContent.indexOf("."), editContent.length()).length() > 5) {
                        editable.delete(editContent.length() - 1, editContent.length());
                    }
                }
                //71行计量系数 计算公式
                float concentration = isDouble(reagent_concentration72.getText().toString());
                float factor = isDouble(zsxs.getText().toString()); //转换系数
                float coefficient = concentration*mg*1000/isDouble(sampling_volume71.getText().toString())*factor;
                calculation_coefficient71.setText(String.format("%.2f",coefficient));

                //离子含量计算
                float consumption = isDouble(consumption72.getText().toString());
                float ion_containing_sun_king = consumption * isDouble(calculation_coefficient71.getText().toString());
                ion_containing_sun_king72.setText(String.format("%.2f", ion_containing_sun_king));

                //计算离子平均含量
                float ionResult1 = isDouble(ion_containing_sun_king71.getText().toString()) + isDouble(ion_containing_sun_king72.getText().toString());
                ionResult1 = ionResult1 / 2;  //平均含量结果
                mean_ion_content71.setText(String.format("%.2f", ionResult1));
                mg();
            }
        });


        //72行消耗量
        first_reading72.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL|InputType.TYPE_CLASS_NUMBER);
        final_reading72.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL|InputType.TYPE_CLASS_NUMBER);
        blank_value72.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL|InputType.TYPE_CLASS_NUMBER);
        EditChangedListener2 editWatcher3=new EditChangedListener2();
        first_reading72.addTextChangedListener(editWatcher3);
        editWatcher3.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable editable) {
                String editContent = editable.toString();
                int posDot = editContent.indexOf(".");
                if (posDot <= 0) {
                    if (posDot == 0) {
                        editable.insert(0, "0");
                    }
                } else {
                    //只保留两位小数
                    if (editContent.substring(editContent.indexOf("."), editContent.length()).length() > 3) {
                        editable.delete(editContent.length() - 1, editContent.length());
                    }
                }
                //消耗量计算公式
                float consumptionResult72 = isDouble(final_reading72.getText().toString()) - isDouble(first_reading72.getText().toString()) - isDouble(blank_value72.getText().toString());
                consumption72.setText(String.format("%.2f", consumptionResult72));

                //得到离子含量结果
                float consumption = isDouble(consumption72.getText().toString());
                float ion_containing_sun_king = consumption * isDouble(calculation_coefficient71.getText().toString());
                ion_containing_sun_king72.setText(String.format("%.2f", ion_containing_sun_king));


                //得到离子平均含量
                float ionResult1 = isDouble(ion_containing_sun_king71.getText().toString()) + isDouble(ion_containing_sun_king72.getText().toString());
                ionResult1 = ionResult1 / 2;  //计算后的结果
                mean_ion_content71.setText(String.format("%.2f", ionResult1));

                mg();
            }
        });
        final_reading72.addTextChangedListener(editWatcher3);
        blank_value72.addTextChangedListener(editWatcher3);

    }//72行结束

}
