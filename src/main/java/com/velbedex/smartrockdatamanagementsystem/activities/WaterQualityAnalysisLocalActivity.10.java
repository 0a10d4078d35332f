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
 * Two-row local water quality sheet: rows 71 and 72 each turn their inputs into a consumption and
 * an ion content, and mean_ion_content71 shows the result. Both rows share reagent_concentration72
 * and calculation_coefficient71.
 */
public class WaterQualityAnalysisLocalActivity extends BasicActivity implements View.OnClickListener {


    /**
     * 第71行
     */
    private EditText sampling_volume71;
    /**
     * 试剂浓度
     */
    private EditText reagent_concentration72;
    /**
     * 计算系数
     */
    private TextView calculation_coefficient71;
    /**
     * 第71行首次读数
     */
    private EditText first_reading71;
    /**
     * 最后读数
     */
    private EditText final_reading71;
    /**
     * 空白占比
     */
    private EditText blank_value71;
    /**
     * 消耗
     */
    private TextView consumption71;
    /**
     * 阴离子含量
     */
    private TextView ion_containing_sun_king71;
    /**
     * 平均离子含量
     */
    private TextView mean_ion_content71;
    /**
     * 第72行
     */
    private EditText sampling_volume72;
    /**
     * 第72行首次读数
     */
    private EditText first_reading72;
    /**
     * 最后读数
     */
    private EditText final_reading72;
    /**
     * 空白占比
     */
    private EditText blank_value72;
    /**
     * 消耗
     */
    private TextView consumption72;
    /**
     * 阴离子含量
     */
    private TextView ion_containing_sun_king72;


    /**
     * Fixed factor in the coefficient formula: coefficient = concentration * mg * 1000 / sampling
     * volume.
     */
    float mg = 24.3f;


    /**
     * Wires row 71. Each result is written as two-decimal text and later read back from that text,
     * so later steps use the rounded value, not the raw float.
     */
    private void calculationrow71() {
        sampling_volume71.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        reagent_concentration72.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        EditChangedListener2 editChangedListener2 = new EditChangedListener2();
        sampling_volume71.addTextChangedListener(editChangedListener2);
        editChangedListener2.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                String str = s.toString();
                int indexOf = str.indexOf(".");
                // Limits the field to two decimals. The substring keeps the dot, so "12.345" gives
                // ".345" (length 4 > 3) and the last character is cut, leaving "12.34". Only one
                // character is removed per callback.
                if (indexOf > 0) {
                    int length = str.substring(str.indexOf("."), str.length()).length();
                    if (length > 3) {
                        s.delete(str.length() - 1, str.length());
                    }
                } else if (indexOf == 0) {
                    s.insert(0, "0");
                }

                DecimalFormat def = new DecimalFormat(".00");
                float sampling_volume =
                        isDouble(sampling_volume71.getText().toString());
                float reagent_concentration =
                        isDouble(reagent_concentration72.getText().toString());
                // Example: 0.05 * 24.3 * 1000 / 50 = 24.30. A sampling volume of 0 gives Infinity
                // in float math, or NaN when the concentration is also 0, and that is what gets
                // formatted.
                float jisuanxishu = reagent_concentration * mg * 1000 / sampling_volume;
                calculation_coefficient71.setText(String.format("%.2f", jisuanxishu));

                float xiaohao = isDouble(consumption71.getText().toString());

                // Reads the coefficient back from the text just set, so the rounded value is used.
                // Example: 24.30 * 10.00 = 243.00.
                float yinlizihanliang = xiaohao * isDouble(calculation_coefficient71.getText().toString());
                ion_containing_sun_king71.setText(String.format("%.2f", yinlizihanliang));
                mg();//mg计算结果方法
            }
        });
        EditChangedListener2 editChangedListener3 = new EditChangedListener2();
        // reagent_concentration72 also gets a listener in calculationrow72, so one edit to it
        // recomputes both rows.
        reagent_concentration72.addTextChangedListener(editChangedListener3);
        editChangedListener3.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                String str = s.toString();
                int indexOf = str.indexOf(".");
                if (indexOf > 0) {
                    int length = str.substring(str.indexOf("."), str.length()).length();
                    // Limit is 5 here, so the concentration keeps up to four decimals: "0.12345"
                    // is cut to "0.1234".
                    if (length > 5) {
                        s.delete(str.length() - 1, str.length());
                    }
                } else if (indexOf == 0) {
                    s.insert(0, "0");
                }
                DecimalFormat def = new DecimalFormat(".00");
                float sampling_volume =
                        isDouble(sampling_volume71.getText().toString());
                float reagent_concentration =
                        isDouble(reagent_concentration72.getText().toString());
                float jisuanxishu = reagent_concentration * mg * 1000 / sampling_volume;
                calculation_coefficient71.setText(String.format("%.2f", jisuanxishu));

                float xiaohao = isDouble(consumption71.getText().toString());

                float yinlizihanliang = xiaohao * isDouble(calculation_coefficient71.getText().toString());
                ion_containing_sun_king71.setText(String.format("%.2f", yinlizihanliang));
                mg();
            }
        });


        //第71行首次读数
        first_reading71.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        //最后读数
        final_reading71.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        //空白占比
        blank_value71.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        //首次读数
        EditChangedListener2 editChangedListener4 = new EditChangedListener2();
        // The same listener is attached below to final_reading71 and blank_value71. Editing any of
        // the three recomputes the row, and trimming applies to whichever field was edited.
        first_reading71.addTextChangedListener(editChangedListener4);
        editChangedListener4.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                String str = s.toString();
                int indexOf = str.indexOf(".");
                if (indexOf > 0) {
                    int length = str.substring(str.indexOf("."), str.length()).length();
                    if (length > 3) {
                        s.delete(str.length() - 1, str.length());
                    }
                } else if (indexOf == 0) {
                    s.insert(0, "0");
                }

                DecimalFormat def = new DecimalFormat(".00");
                float shoucidushu = isDouble(first_reading71.getText().toString());
                float zuihoudushu = isDouble(final_reading71.getText().toString());
                float kongbaizhanbi = isDouble(blank_value71.getText().toString());
                // Consumption = final - first - blank. Example: 25.40 - 10.20 - 0.10 = 15.10.
                // Empty fields count as whatever isDouble returns.
                float xiaohao = zuihoudushu - shoucidushu - kongbaizhanbi;
                consumption71.setText(String.format("%.2f", xiaohao));

                float xiaohao1 = isDouble(consumption71.getText().toString());
                float jisuanxishu = isDouble(calculation_coefficient71.getText().toString());
                float yinlizihanliang = xiaohao1 * jisuanxishu;
                ion_containing_sun_king71.setText(String.format("%.2f", yinlizihanliang));

                float yinlizihanliang1 = isDouble(ion_containing_sun_king71.getText().toString());
                // From row 71 the mean is set to row 71's value alone, unformatted. It is only
                // averaged when a row 72 field is edited. The value shown depends on which row
                // changed last.
                mean_ion_content71.setText(String.valueOf(yinlizihanliang1));
                mg(); //mg结果；
            }
        });

        //最后读数
        final_reading71.addTextChangedListener(editChangedListener4);
        //空白占比
        blank_value71.addTextChangedListener(editChangedListener4);
    }

    /**
     * Wires row 72 the same way as row 71, but every row 72 recompute also averages both rows into
     * mean_ion_content71.
     */
    private void calculationrow72() {
        sampling_volume72.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        reagent_concentration72.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        EditChangedListener2 editChangedListener2 = new EditChangedListener2();
        sampling_volume72.addTextChangedListener(editChangedListener2);
        editChangedListener2.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                String str = s.toString();
                int indexOf = str.indexOf(".");
                if (indexOf > 0) {
                    int length = str.substring(str.indexOf("."), str.length()).length();
                    if (length > 3) {
                        s.delete(str.length() - 1, str.length());
                    }
                } else if (indexOf == 0) {
                    s.insert(0, "0");
                }

                DecimalFormat def = new DecimalFormat(".00");
                /*
                 * 第72行
                 * 采样体积
                 */
                float sampling_volume =
                        isDouble(sampling_volume72.getText().toString());
                /*
                 * 试剂浓度
                 */
                float reagent_concentration =
                        isDouble(reagent_concentration72.getText().toString());
                /*
                 * 计算系数
                 */
                float jisuanxishu = reagent_concentration * mg * 1000;
                // The divisor is sampling_volume71, and the result overwrites the shared
                // calculation_coefficient71, which row 71 also reads.
                float jisuanxishu1 = jisuanxishu / isDouble(sampling_volume71.getText().toString());
                calculation_coefficient71.setText(String.format("%.2f", jisuanxishu1));

                /*
                 * 消耗
                 */
                float xiaohao = isDouble(consumption72.getText().toString());

                float yinlizihanliang = xiaohao * isDouble(calculation_coefficient71.getText().toString());
                ion_containing_sun_king72.setText(String.format("%.2f", yinlizihanliang));
                float yinlizihanliang1 = isDouble(ion_containing_sun_king71.getText().toString());
                float yinlizihanliang2 = isDouble(ion_containing_sun_king72.getText().toString());
                // Plain average of the two displayed contents. Example: (243.00 + 241.00) / 2 =
                // 242.00. A row that has not been filled in still takes part in the average with
                // whatever isDouble returns for its text.
                float icu =(yinlizihanliang1+yinlizihanliang2)/2;
                mean_ion_content71.setText(String.format("%.2f",icu));
                mg();
            }
        });
        EditChangedListener2 editChangedListener3 = new EditChangedListener2();
        reagent_concentration72.addTextChangedListener(editChangedListener3);
        editChangedListener3.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                String str = s.toString();
                int indexOf = str.indexOf(".");
                if (indexOf > 0) {
                    int length = str.substring(str.indexOf("."), str.length()).length();
                    if (length > 5) {
                        s.delete(str.length() - 1, str.length());
                    }
                } else if (indexOf == 0) {
                    s.insert(0, "0");
                }
                DecimalFormat def = new DecimalFormat(".00");
                /*
                 * 第72行
                 * 采样体积
                 */
                float sampling_volume =
                        isDouble(sampling_volume72.getText().toString());
                /*
                 * 试剂浓度
                 */
                float reagent_concentration =
                        isDouble(reagent_concentration72.getText().toString());
                /*
                 * 计算系数
                 */
                float jisuanxishu = reagent_concentration * mg * 1000;
                float jisuanxishu1 = jisuanxishu / isDouble(sampling_volume71.getText().toString());
                calculation_coefficient71.setText(String.format("%.2f", jisuanxishu1));

                /*
                 * 消耗
                 */
                float xiaohao = isDouble(consumption72.getText().toString());

                float yinlizihanliang = xiaohao * isDouble(calculation_coefficient71.getText().toString());
                ion_containing_sun_king72.setText(String.format("%.2f", yinlizihanliang));
                float yinlizihanliang1 = isDouble(ion_containing_sun_king71.getText().toString());
                float yinlizihanliang2 = isDouble(ion_containing_sun_king72.getText().toString());
                float icu =(yinlizihanliang1+yinlizihanliang2)/2;
                mean_ion_content71.setText(String.format("%.2f",icu));
                mg();
            }
        });


        /*第72行首次读数*/
        first_reading72.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        //最后读数
        final_reading72.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        //空白占比
        blank_value72.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        EditChangedListener2 editChangedListener4 = new EditChangedListener2();
        // One listener serves first_reading72, final_reading72 and blank_value72, attached below.
        first_reading72.addTextChangedListener(editChangedListener4);
        editChangedListener4.setOnImputCompleteListener(new  OnImputCompleteListener2(){
            @Override
            public void onImputComplete(Editable s) {
                String str=s.toString();
                int indexOf= str.indexOf(".");
                if (indexOf>0){
                    int length=str.substring(str.indexOf("."),str.length()).length();
                    if (length>3){
                        s.delete(str.length()-1,str.length());
                    }
                }else if (indexOf==0){
                    s.insert(0,"0");
                }

                DecimalFormat def = new DecimalFormat(".00");
                float shoucidushu =
                        isDouble(first_reading72.getText().toString());
                float zuihoudushu =
                        isDouble(final_reading72.getText().toString());
                float kongbaizhanbi =
                        isDouble(blank_value72.getText().toString());
                float xiaohao = zuihoudushu - shoucidushu - kongbaizhanbi;
                consumption72.setText(String.format("%.2f", xiaohao));
                // Re-read from the formatted text so the ion content uses the two-decimal
                // consumption.
                float xiaohao1 = isDouble(consumption72.getText().toString());
                float jisuanxishu =isDouble(calculation_coefficient71.getText().toString());
                float yinlizihanliang = xiaohao1 * jisuanxishu;
                ion_containing_sun_king72.setText(String.format("%.2f", yinlizihanliang));

                float yinlizihanliang2 = isDouble(ion_containing_sun_king71.getText().toString());
                float yinlizihanliang3 = isDouble(ion_containing_sun_king72.getText().toString());
                float icu =(yinlizihanliang2+yinlizihanliang3)/2;
                mean_ion_content71.setText(String.format("%.2f",icu));
                mg();
            }
        });
        //最后读数
        final_reading72.addTextChangedListener(editChangedListener4);
        //空白占比
        blank_value72.addTextChangedListener(editChangedListener4);


    }
}
