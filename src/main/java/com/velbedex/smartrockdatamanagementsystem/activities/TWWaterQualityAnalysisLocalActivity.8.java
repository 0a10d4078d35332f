package com.velbedex.smartrockdatamanagementsystem.activities;

import android.text.Editable;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.velbedex.smartrockdatamanagementsystem.interfaces.OnImputCompleteListener2;
import com.velbedex.smartrockdatamanagementsystem.utils.EditChangedListener2;

/**
 * Computes two rows, 61 and 62. Each row gets a consumption and an ion content, both rows share
 * one calculation coefficient, and the mean of the two ion contents is shown. Every result is
 * recomputed inside each input callback from the current text of the views.
 */
public class TWWaterQualityAnalysisLocalActivity extends BasicActivity implements View.OnClickListener {

    private EditText sampling_volume61,sampling_volume62,reagent_concentration62,
            first_reading61,first_reading62,final_reading61,final_reading62,
            blank_value61,blank_value62;
    private TextView zsxs,
            calculation_coefficient61,
            consumption61,consumption62,
            ion_containing_sun_king61,ion_containing_sun_king62,
            mean_ion_content61;
    /**
     * ca enters every coefficient computation below as a fixed float factor.
     */
    float ca = 40.08F;
    float mg = 24.3F;

    /**
     * 资料第61行计算方式
     */
    private void calculationrow61() {
        // The decimal input type lets the keyboard offer a dot but no minus sign.
        sampling_volume61.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        reagent_concentration62.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        EditChangedListener2 textWatcher = new EditChangedListener2();
        sampling_volume61.addTextChangedListener(textWatcher);
        textWatcher.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable source) {
                String s =source.toString();
                int pos = s.indexOf(".");//取小数点在字符串的位置
                if(pos>0){
                    //判断小数点后保留几位
                    String fstr=source.toString().substring(s.indexOf("."),s.length());
                    // The substring keeps the dot, so a length above 3 means more than two
                    // decimals. "1.234" gives ".234" (length 4) and is cut to "1.23". Only the
                    // last character is removed per callback.
                    if(fstr.length()>3){
                        source.delete(s.length()-1,s.length());
                    }
                }else if(pos==0){
                    // A leading dot gets a zero in front, so ".5" becomes "0.5". Text without a
                    // dot is left as typed.
                    source.insert(0,"0");
                }
                // Inputs are read again from the views rather than from s, so the trimmed or
                // zero-prefixed text is what gets computed.
                float f1=isDouble(sampling_volume61.getText().toString());
                float f2=isDouble(reagent_concentration62.getText().toString());
                float f3=isDouble(zsxs.getText().toString());
                // Java evaluates this left to right as ((f2*ca*1000)/f1)*f3, so zsxs multiplies
                // rather than divides. With concentration 0.01 and volume 50: 0.01*40.08*1000 =
                // 400.8, then /50 = 8.016, shown as "8.02". A volume of 0 gives an infinite or NaN
                // float, which %.2f prints as text instead of throwing.
                float f=f2*ca*1000/f1*f3;//计算系数=试剂浓度*ca*1000/取样体积*zsxs
                // String.format uses the default locale, so the decimal separator here follows the
                // device setting. This same text is parsed again below.
                calculation_coefficient61.setText(String.format("%.2f",f));
                float g1=isDouble(consumption61.getText().toString());
                // The coefficient is read back from its TextView, so the ion content uses the
                // rounded value (8.02, not 8.016). This line must stay after the setText above.
                float g2=g1*isDouble(calculation_coefficient61.getText().toString());//离子含量=消耗量*计算系数
                ion_containing_sun_king61.setText(String.format("%.2f",g2));
                float g3=(isDouble(ion_containing_sun_king61.getText().toString())+
                        isDouble(ion_containing_sun_king62.getText().toString()))/2;//平均离子含量=(第61+62行)/2
                mean_ion_content61.setText(String.format("%.2f",g3));
                mg();
            }
        });
        EditChangedListener2 textWatcher2 = new EditChangedListener2();
        // reagent_concentration62 also gets a watcher in calculationrow62. Once both methods have
        // run, one edit here refreshes the ion contents of both rows.
        reagent_concentration62.addTextChangedListener(textWatcher2);
        textWatcher2.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable source) {
                String s =source.toString();
                int pos = s.indexOf(".");//取小数点在字符串的位置
                if(pos>0){
                    //判断小数点后保留几位
                    String fstr=source.toString().substring(s.indexOf("."),s.length());
                    // Here the limit is 5 including the dot, so the concentration keeps up to four
                    // decimals: "0.01234" becomes "0.0123".
                    if(fstr.length()>5){
                        source.delete(s.length()-1,s.length());
                    }
                }else if(pos==0){
                    source.insert(0,"0");
                }
                float f1=isDouble(sampling_volume61.getText().toString());
                float f2=isDouble(reagent_concentration62.getText().toString());
                float f3=isDouble(zsxs.getText().toString());
                float f=f2*ca*1000/f1*f3;//计算系数=试剂浓度*ca*1000/取样体积*zsxs
                calculation_coefficient61.setText(String.format("%.2f",f));
                float g1=isDouble(consumption61.getText().toString());
                float g2=g1*isDouble(calculation_coefficient61.getText().toString());//离子含量=消耗量*计算系数
                ion_containing_sun_king61.setText(String.format("%.2f",g2));
                float g3=(isDouble(ion_containing_sun_king61.getText().toString())+
                        isDouble(ion_containing_sun_king62.getText().toString()))/2;//平均离子含量=(第61+62行)/2
                mean_ion_content61.setText(String.format("%.2f",g3));
                mg();
            }
        });
        first_reading61.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        final_reading61.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        blank_value61.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        EditChangedListener2 textWatcher3 = new EditChangedListener2();
        first_reading61.addTextChangedListener(textWatcher3);
        textWatcher3.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable source) {
                String s =source.toString();
                int pos = s.indexOf(".");//取小数点在字符串的位置
                if(pos>0){
                    //判断小数点后保留几位
                    String fstr=source.toString().substring(s.indexOf("."),s.length());
                    if(fstr.length()>3){
                        source.delete(s.length()-1,s.length());
                    }
                }else if(pos==0){
                    source.insert(0,"0");
                }
                float f1=isDouble(first_reading61.getText().toString());
                float f2=isDouble(final_reading61.getText().toString());
                float f3=isDouble(blank_value61.getText().toString());
                // For example, final 10.50, first 2.30 and blank 0.10 give 8.10. The input type
                // has no signed flag, so no negative can be typed. A final reading below the first
                // one still yields a negative consumption.
                float f=f2-f1-f3;//消耗量=终读数-初读数-空白值
                consumption61.setText(String.format("%.2f",f));
                float g1=isDouble(consumption61.getText().toString());
                float g2=g1*isDouble(calculation_coefficient61.getText().toString());//离子含量=消耗量*计算系数
                ion_containing_sun_king61.setText(String.format("%.2f",g2));
                float g3=(isDouble(ion_containing_sun_king61.getText().toString())+
                        isDouble(ion_containing_sun_king62.getText().toString()))/2;//平均离子含量=(第61+62行)/2
                mean_ion_content61.setText(String.format("%.2f",g3));
                mg();
            }
        });
        // The same watcher serves all three reading fields, so editing any one of them recomputes
        // consumption from the current text of all three.
        final_reading61.addTextChangedListener(textWatcher3);
        blank_value61.addTextChangedListener(textWatcher3);
    }
    /**
     * 资料第62行计算方式
     */
    private void calculationrow62() {
        sampling_volume62.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        reagent_concentration62.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        EditChangedListener2 textWatcher = new EditChangedListener2();
        sampling_volume62.addTextChangedListener(textWatcher);
        textWatcher.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable source) {
                String s =source.toString();
                int pos = s.indexOf(".");//取小数点在字符串的位置
                if(pos>0){
                    //判断小数点后保留几位
                    String fstr=source.toString().substring(s.indexOf("."),s.length());
                    if(fstr.length()>3){
                        source.delete(s.length()-1,s.length());
                    }
                }else if(pos==0){
                    source.insert(0,"0");
                }
                float f2=isDouble(reagent_concentration62.getText().toString());
                float f3=isDouble(zsxs.getText().toString());
                float f1=isDouble(sampling_volume61.getText().toString());
                float f=f2*ca*1000/f1*f3;//计算系数=试剂浓度*ca*1000/取样体积*zsxs
                calculation_coefficient61.setText(String.format("%.2f",f));
                float g1=isDouble(consumption62.getText().toString());
                float g2=g1*isDouble(calculation_coefficient61.getText().toString());//离子含量=消耗量*计算系数
                ion_containing_sun_king62.setText(String.format("%.2f",g2));
                float g3=(isDouble(ion_containing_sun_king61.getText().toString())+
                        isDouble(ion_containing_sun_king62.getText().toString()))/2;//平均离子含量=(第61+62行)/2
                mean_ion_content61.setText(String.format("%.2f",g3));
                mg();
            }
        });
        EditChangedListener2 textWatcher2 = new EditChangedListener2();
        reagent_concentration62.addTextChangedListener(textWatcher2);
        textWatcher2.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable source) {
                String s =source.toString();
                int pos = s.indexOf(".");//取小数点在字符串的位置
                if(pos>0){
                    //判断小数点后保留几位
                    String fstr=source.toString().substring(s.indexOf("."),s.length());
                    if(fstr.length()>5){
                        source.delete(s.length()-1,s.length());
                    }
                }else if(pos==0){
                    source.insert(0,"0");
                }
                float f2=isDouble(reagent_concentration62.getText().toString());
                float f3=isDouble(zsxs.getText().toString());
                float f1=isDouble(sampling_volume61.getText().toString());
                float f=f2*ca*1000/f1*f3;//计算系数=试剂浓度*ca*1000/取样体积*zsxs
                calculation_coefficient61.setText(String.format("%.2f",f));
                float g1=isDouble(consumption62.getText().toString());
                float g2=g1*isDouble(calculation_coefficient61.getText().toString());//离子含量=消耗量*计算系数
                ion_containing_sun_king62.setText(String.format("%.2f",g2));
                float g3=(isDouble(ion_containing_sun_king61.getText().toString())+
                        isDouble(ion_containing_sun_king62.getText().toString()))/2;//平均离子含量=(第61+62行)/2
                mean_ion_content61.setText(String.format("%.2f",g3));
                mg();
            }
        });
        first_reading62.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        final_reading62.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        blank_value62.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        EditChangedListener2 textWatcher3 = new EditChangedListener2();
        first_reading62.addTextChangedListener(textWatcher3);
        textWatcher3.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable source) {
                String s =source.toString();
                int pos = s.indexOf(".");//取小数点在字符串的位置
                if(pos>0){
                    //判断小数点后保留几位
                    String fstr=source.toString().substring(s.indexOf("."),s.length());
                    if(fstr.length()>3){
                        source.delete(s.length()-1,s.length());
                    }
                }else if(pos==0){
                    source.insert(0,"0");
                }
                float f1=isDouble(first_reading62.getText().toString());
                float f2=isDouble(final_reading62.getText().toString());
                float f3=isDouble(blank_value62.getText().toString());
                float f=f2-f1-f3;//消耗量=终读数-初读数-空白值
                // Consumption is stored as two-decimal text and read back on the next line, so the
                // ion content is built from the rounded figure.
                consumption62.setText(String.format("%.2f",f));
                float g1=isDouble(consumption62.getText().toString());
                float g2=g1*isDouble(calculation_coefficient61.getText().toString());//离子含量=消耗量*计算系数
                ion_containing_sun_king62.setText(String.format("%.2f",g2));
                float g3=(isDouble(ion_containing_sun_king61.getText().toString())+
                        isDouble(ion_containing_sun_king62.getText().toString()))/2;//平均离子含量=(第61+62行)/2
                mean_ion_content61.setText(String.format("%.2f",g3));
                // On this path calculationrow71 runs after the mean is written and before mg().
                calculationrow71();
                mg();
            }
        });
        final_reading62.addTextChangedListener(textWatcher3);
        blank_value62.addTextChangedListener(textWatcher3);
    }
}
