package com.velbedex.smartrockdatamanagementsystem.activities;

import android.text.Editable;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.velbedex.smartrockdatamanagementsystem.interfaces.OnImputCompleteListener2;
import com.velbedex.smartrockdatamanagementsystem.utils.EditChangedListener2;

/**
 * Fills the derived TextViews of two rows from the EditText inputs and averages the two rows' ion
 * results into mean_ion_content51.
 */
public class TWWaterQualityAnalysisLocalActivity extends BasicActivity implements View.OnClickListener {
    private EditText blank_value51;
    private EditText blank_value52;
    private TextView calculation_coefficient51;
    private TextView consumption51;
    private TextView consumption52;
    private EditText final_reading51;
    private EditText final_reading52;
    private EditText first_reading51;
    private EditText first_reading52;
    private TextView ion_containing_sun_king51;
    private TextView ion_containing_sun_king52;
    private TextView mean_ion_content51;
    private EditText reagent_concentration52;
    private EditText sampling_volume51;
    private EditText sampling_volume52;
    private TextView zsxs;
    float zyd = 100.09F;
    float mg = 24.3F;

    //计算第五行的数据
    private void calculationrow51(){
        // Wires the row 51 inputs. Each edit recomputes the coefficient or the consumption, then
        // the row's ion content and the two-row mean.
        sampling_volume51.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        reagent_concentration52.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        //输入监听
        EditChangedListener2 firstEditChangedListener2 = new EditChangedListener2();
        sampling_volume51.addTextChangedListener(firstEditChangedListener2);
        firstEditChangedListener2.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                String str = s.toString();
                int length = str.indexOf(".");
                // indexOf is -1 when there is no dot and 0 when the text starts with one. Only the
                // second case changes the text, so ".5" becomes "0.5".
                if (length <= 0) {
                    //如果第一个字符是小数点  在其前面补零
                    if (length == 0) {
                        // Editing s changes the field's text again, so the TextWatchers on that
                        // field, this one included, see another change.
                        s.insert(0, "0");
                    }
                } else {
                    //截取小数点以后的字符串
                    String substring = str.substring(str.indexOf("."), str.length());
                    // substring starts at the dot, so a length over 3 means more than two
                    // decimals. Only the last character is dropped, so "1.234" becomes "1.23".
                    if (substring.length() > 3) {
                        s.delete(str.length() - 1, str.length());
                    }
                }
                float v1 = isDouble(sampling_volume51.getText().toString());
                float v2 = isDouble(reagent_concentration52.getText().toString());
                float v3 = isDouble(zsxs.getText().toString());
                // Evaluates left to right as ((v2 * zyd * 1000) / v1) * v3, so v3 multiplies the
                // quotient. With v2 = 0.01, v1 = 50 and v3 = 1: 0.01 * 100.09 * 1000 = 1000.9,
                // then / 50 = 20.018, shown as "20.02". A v1 of 0 gives float Infinity or NaN,
                // which String.format prints as text instead of throwing.
                float v4 = v2 * zyd * 1000 / v1 * v3;
                calculation_coefficient51.setText(String.format("%.2f", v4));
                float v5 = isDouble(consumption51.getText().toString());
                // Reads the coefficient back from its two-decimal text, so the product uses the
                // rounded value. For example, 12.20 * 20.02 = 244.244, shown as "244.24".
                float v6 = v5 * isDouble(calculation_coefficient51.getText().toString());
                ion_containing_sun_king51.setText(String.format("%.2f", v6));
                // Averages the displayed results of both rows whichever row changed. For example,
                // (244.24 + 243.80) / 2 = 244.02.
                float v7 = (isDouble(ion_containing_sun_king51.getText().toString()) + isDouble(ion_containing_sun_king52.getText().toString())) / 2;
                mean_ion_content51.setText(String.format("%.2f", v7));
                mg();
            }
        });
        //输入监听
        EditChangedListener2 editChangedListener2 = new EditChangedListener2();
        // reagent_concentration52 also gets a listener in calculationrow52. An edit to it
        // therefore updates the shared coefficient and the ion content of both rows.
        reagent_concentration52.addTextChangedListener(editChangedListener2);
        editChangedListener2.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                String str = s.toString();
                int length = str.indexOf(".");
                if (length <= 0) {
                    //如果第一个字符是小数点  在其前面补零
                    if (length == 0) {
                        s.insert(0, "0");
                    }
                } else {
                    //截取小数点以后的字符串
                    String substring = str.substring(str.indexOf("."), str.length());
                    // The dot is counted in substring, so up to four decimals are kept here. For
                    // example, "0.01234" is cut to "0.0123".
                    if (substring.length() > 5) {
                        s.delete(str.length() - 1, str.length());
                    }
                }
                float v1 = isDouble(sampling_volume51.getText().toString());
                float v2 = isDouble(reagent_concentration52.getText().toString());
                float v3 = isDouble(zsxs.getText().toString());
                float v4 = v2 * zyd * 1000 / v1 * v3;
                calculation_coefficient51.setText(String.format("%.2f", v4));
                float v5 = isDouble(consumption51.getText().toString());
                float v6 =  v5* isDouble(calculation_coefficient51.getText().toString());
                ion_containing_sun_king51.setText(String.format("%.2f", v6));
                float v7 = (isDouble(ion_containing_sun_king51.getText().toString()) + isDouble(ion_containing_sun_king52.getText().toString())) / 2;
                mean_ion_content51.setText(String.format("%.2f", v7));
                mg();
            }
        });

        first_reading51.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        final_reading51.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        blank_value51.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        //输入监听
        EditChangedListener2 editChangedListener21 = new EditChangedListener2();
        first_reading51.addTextChangedListener(editChangedListener21);
        // One callback serves the first, final and blank readings. So s is whichever of the three
        // fields changed, and the decimal trim applies to that field.
        editChangedListener21.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                String str = s.toString();
                int length = str.indexOf(".");
                if (length <= 0) {
                    //如果第一个字符是小数点  在其前面补零
                    if (length == 0) {
                        s.insert(0, "0");
                    }
                } else {
                    //截取小数点以后的字符串
                    String substring = str.substring(str.indexOf("."), str.length());
                    if (substring.length() > 3) {
                        s.delete(str.length() - 1, str.length());
                    }
                }

                float v1 = isDouble(first_reading51.getText().toString());
                float v2 = isDouble(final_reading51.getText().toString());
                float v3 = isDouble(blank_value51.getText().toString());
                // With final 12.50, first 0.20 and blank 0.10 the result is 12.20. A final reading
                // below first plus blank gives a negative consumption, which is shown as it is.
                float v4 = v2 - v1 - v3;
                consumption51.setText(String.format("%.2f", v4));
                float v5 = isDouble(consumption51.getText().toString());
                float v6 = v5 * isDouble(calculation_coefficient51.getText().toString());
                ion_containing_sun_king51.setText(String.format("%.2f", v6));
                float v7 = (isDouble(ion_containing_sun_king51.getText().toString()) + isDouble(ion_containing_sun_king52.getText().toString())) / 2;
                mean_ion_content51.setText(String.format("%.2f", v7));
                mg();
            }
        });
        final_reading51.addTextChangedListener(editChangedListener21);
        blank_value51.addTextChangedListener(editChangedListener21);
    }
    //计算第五行的数据
    private void calculationrow52(){
        // Row 52 writes consumption52 and ion_containing_sun_king52 but reuses
        // calculation_coefficient51 and mean_ion_content51 with row 51.
        sampling_volume52.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        reagent_concentration52.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        //输入监听
        EditChangedListener2 firstEditChangedListener2 = new EditChangedListener2();
        sampling_volume52.addTextChangedListener(firstEditChangedListener2);
        firstEditChangedListener2.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                String str = s.toString();
                int length = str.indexOf(".");
                if (length <= 0) {
                    //如果第一个字符是小数点  在其前面补零
                    if (length == 0) {
                        s.insert(0, "0");
                    }
                } else {
                    //截取小数点以后的字符串
                    String substring = str.substring(str.indexOf("."), str.length());
                    if (substring.length() > 3) {
                        s.delete(str.length() - 1, str.length());
                    }
                }

                float v2 = isDouble(reagent_concentration52.getText().toString());
                float v3 = isDouble(zsxs.getText().toString());
                // The coefficient is written to the shared calculation_coefficient51, which row 51
                // also reads for its ion content.
                float v4 = v2 * zyd * 1000 / isDouble(sampling_volume51.getText().toString()) * v3;
                calculation_coefficient51.setText(String.format("%.2f", v4));
                float v5 = isDouble(consumption52.getText().toString());
                float v6 = v5 * isDouble(calculation_coefficient51.getText().toString());
                ion_containing_sun_king52.setText(String.format("%.2f", v6));
                float v7 = (isDouble(ion_containing_sun_king51.getText().toString()) + isDouble(ion_containing_sun_king52.getText().toString())) / 2;
                mean_ion_content51.setText(String.format("%.2f", v7));
                mg();
            }
        });

        //输入监听
        EditChangedListener2 editChangedListener2 = new EditChangedListener2();
        reagent_concentration52.addTextChangedListener(editChangedListener2);
        editChangedListener2.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                String str = s.toString();
                int length = str.indexOf(".");
                if (length <= 0) {
                    //如果第一个字符是小数点  在其前面补零
                    if (length == 0) {
                        s.insert(0, "0");
                    }
                } else {
                    //截取小数点以后的字符串
                    String substring = str.substring(str.indexOf("."), str.length());
                    if (substring.length() > 5) {
                        s.delete(str.length() - 1, str.length());
                    }
                }

                float v2 = isDouble(reagent_concentration52.getText().toString());
                float v3 = isDouble(zsxs.getText().toString());
                float v4 = v2 * zyd * 1000 / isDouble(sampling_volume51.getText().toString()) * v3;
                calculation_coefficient51.setText(String.format("%.2f", v4));
                float v5 = isDouble(consumption52.getText().toString());
                float v6 = v5 * isDouble(calculation_coefficient51.getText().toString());
                ion_containing_sun_king52.setText(String.format("%.2f", v6));
                float v7 = (isDouble(ion_containing_sun_king51.getText().toString()) + isDouble(ion_containing_sun_king52.getText().toString())) / 2;
                mean_ion_content51.setText(String.format("%.2f", v7));
                mg();
            }
        });

        first_reading52.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        final_reading52.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        blank_value52.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        //输入监听
        EditChangedListener2 editChangedListener21 = new EditChangedListener2();
        first_reading52.addTextChangedListener(editChangedListener21);
        editChangedListener21.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                String str = s.toString();
                int length = str.indexOf(".");
                if (length <= 0) {
                    //如果第一个字符是小数点  在其前面补零
                    if (length == 0) {
                        s.insert(0, "0");
                    }
                } else {
                    //截取小数点以后的字符串
                    String substring = str.substring(str.indexOf("."), str.length());
                    if (substring.length() > 3) {
                        s.delete(str.length() - 1, str.length());
                    }
                }

                float v1 = isDouble(first_reading52.getText().toString());
                float v2 = isDouble(final_reading52.getText().toString());
                float v3 = isDouble(blank_value52.getText().toString());
                float v4 = v2 - v1 - v3;
                consumption52.setText(String.format("%.2f", v4));
                float v5 = isDouble(consumption52.getText().toString());
                float v6 = v5 * isDouble(calculation_coefficient51.getText().toString());
                ion_containing_sun_king52.setText(String.format("%.2f", v6));
                float v7 = (isDouble(ion_containing_sun_king51.getText().toString()) + isDouble(ion_containing_sun_king52.getText().toString())) / 2;
                mean_ion_content51.setText(String.format("%.2f", v7));
                mg();
            }
        });
        //输入事件
        final_reading52.addTextChangedListener(editChangedListener21);
        //输入事件
        blank_value52.addTextChangedListener(editChangedListener21);
    }
}
