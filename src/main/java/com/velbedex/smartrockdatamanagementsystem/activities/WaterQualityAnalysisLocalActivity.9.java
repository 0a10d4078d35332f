package com.velbedex.smartrockdatamanagementsystem.activities;

import android.icu.text.DecimalFormat;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.velbedex.smartrockdatamanagementsystem.interfaces.OnImputCompleteListener2;
import com.velbedex.smartrockdatamanagementsystem.utils.EditChangedListener2;

/**
 * Two parallel titration rows, 61 and 62, share one reagent concentration and one calculation
 * coefficient; each row's ion content is its consumption times that coefficient, and their mean
 * feeds mg().
 */
public class WaterQualityAnalysisLocalActivity extends BasicActivity implements View.OnClickListener{
    float ca=40.08f;//钙摩尔质量
    float mg = 24.3f;//镁摩尔质量
    private EditText sampling_volume61;//取样体积
    private EditText reagent_concentration62;//试剂浓度
    private TextView calculation_coefficient61;//计算系数文本
    private EditText first_reading61;//初读数
    private EditText final_reading61;//终读数
    private EditText blank_value61;//空白值
    private TextView consumption61;//钙耗量
    private TextView ion_containing_sun_king61;//钙离子含量
    private TextView ion_containing_sun_king62;//钙离子含量
    private TextView mean_ion_content61;//离子含量平均值
    //第五组数据
    private TextView mean_ion_content51;//钙平均值51
    //第六组
    private EditText sampling_volume62;//取样体积62
    private TextView consumption62;//钙耗量62
    private EditText first_reading62;//初读数62
    private EditText final_reading62;//终读数62
    private EditText blank_value62;//空白值62

    private void calculationrow62(){
        // 0x2002 is TYPE_CLASS_NUMBER combined with TYPE_NUMBER_FLAG_DECIMAL, so the keyboard
        // accepts digits and a decimal point.
        sampling_volume62.setInputType(0x2002);
        reagent_concentration62.setInputType(0x2002);

        EditChangedListener2 contentListener = new EditChangedListener2();
        sampling_volume62.addTextChangedListener(contentListener);
        contentListener.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                String string = s.toString();
                if(string.indexOf(".")>0){
                    //小数点后位数
                    int digits = string.substring(string.indexOf("."),string.length()).length();
                    if(digits>3){
                        s.delete(string.length()-1,string.length());
                    }
                }
                else if(string.indexOf(".") ==0 ){
                    s.insert(0,"0");
                }
                DecimalFormat decimalFormat=new DecimalFormat(".00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
                isDouble(sampling_volume62.getText().toString());
                float rC=isDouble(reagent_concentration62.getText().toString());//试剂浓度
                //系数按61行的取样体积计算
                float coefficient = rC*ca*1000 / isDouble(sampling_volume61.getText().toString());
                String ptcoefficient =String.format("%.2f",coefficient);
                calculation_coefficient61.setText(ptcoefficient);

                float consumption=isDouble(consumption62.getText().toString());
                // Multiplies by the coefficient as displayed, already rounded to two decimals, not
                // by the float computed above. Example: consumption 10.00 with a coefficient of
                // 8.016 shown as 8.02 gives 80.20, not 80.16.
                float cMass=consumption*isDouble(calculation_coefficient61.getText().toString());
                String ptCmass =String.format("%.2f",cMass);
                ion_containing_sun_king62.setText(ptCmass);
                //计算离子含量平均值
                float mean =(isDouble(ion_containing_sun_king61.getText().toString())+isDouble(ion_containing_sun_king62.getText().toString()))/2;
                String pmean =String.format("%.2f",mean);
                mean_ion_content61.setText(pmean);
                // mg() reads the text of mean_ion_content61, so it has to run after that field is
                // set above.
                mg();
            }

        });

        EditChangedListener2 contentListener2 = new EditChangedListener2();
        reagent_concentration62.addTextChangedListener(contentListener2);
        contentListener2.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                String string = s.toString();
                if(string.indexOf(".")>0){
                    //小数点后位数
                    int digits = string.substring(string.indexOf("."),string.length()).length();
                    // The count includes the dot here too, so the concentration keeps up to four
                    // decimals: "0.01234" becomes "0.0123".
                    if(digits>5){
                        s.delete(string.length()-1,string.length());
                    }
                }
                else if(string.indexOf(".") ==0 ){
                    s.insert(0,"0");
                }
                DecimalFormat decimalFormat=new DecimalFormat(".00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
                isDouble(sampling_volume62.getText().toString());
                float rC=isDouble(reagent_concentration62.getText().toString());//试剂浓度
                //系数按61行的取样体积计算
                float coefficient = rC*ca*1000 / isDouble(sampling_volume61.getText().toString());
                String ptcoefficient =String.format("%.2f",coefficient);
                calculation_coefficient61.setText(ptcoefficient);

                float consumption=isDouble(consumption62.getText().toString());
                float cMass=consumption*isDouble(calculation_coefficient61.getText().toString());
                String ptCmass =String.format("%.2f",cMass);
                ion_containing_sun_king62.setText(ptCmass);
                //计算离子含量平均值
                float mean =(isDouble(ion_containing_sun_king61.getText().toString())+isDouble(ion_containing_sun_king62.getText().toString()))/2;
                String pmean =String.format("%.2f",mean);
                mean_ion_content61.setText(pmean);

                mg();
            }

        });

        //设置为可输入小数的数字类型
        first_reading62.setInputType(0x2002);
        final_reading62.setInputType(0x2002);
        blank_value62.setInputType(0x2002);

        EditChangedListener2 contentListener3 = new EditChangedListener2();
        first_reading62.addTextChangedListener(contentListener3);
        contentListener3.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                String string = s.toString();
                if(string.indexOf(".")>0){
                    //小数点后位数
                    int digits = string.substring(string.indexOf("."),string.length()).length();
                    if(digits>3){
                        s.delete(string.length()-1,string.length());
                    }
                }
                else if(string.indexOf(".") ==0 ){
                    s.insert(0,"0");
                }
                DecimalFormat decimalFormat=new DecimalFormat(".00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
                float firstReading=isDouble(first_reading62.getText().toString());//顶部读数
                float finalReading=isDouble(final_reading62.getText().toString());//最终读数
                float blank = isDouble(blank_value62.getText().toString());//空白值
                // Consumption is final reading minus first reading minus blank: 25.30 - 0.50 -
                // 0.10 = 24.70.
                float consumptionVal = finalReading-firstReading-blank;
                String consumptionPT =String.format("%.2f",consumptionVal);
                consumption62.setText(consumptionPT);

                // Read back from the displayed text, so the ion content uses the two-decimal
                // consumption.
                float consumption=isDouble(consumption62.getText().toString());
                float cMass=consumption*isDouble(calculation_coefficient61.getText().toString());
                String ptCmass =String.format("%.2f",cMass);
                ion_containing_sun_king62.setText(ptCmass);
                //计算离子含量平均值
                float mean =(isDouble(ion_containing_sun_king61.getText().toString())+isDouble(ion_containing_sun_king62.getText().toString()))/2;
                String pmean =String.format("%.2f",mean);
                mean_ion_content61.setText(pmean);
                calculationrow71();
                mg();
            }

        });
        // The same listener serves all three reading fields; its callback rereads all three, so
        // the result does not depend on which one changed.
        final_reading62.addTextChangedListener(contentListener3);
        blank_value62.addTextChangedListener(contentListener3);
    }

    private void calculationrow61(){
        sampling_volume61.setInputType(0x2002);
        // reagent_concentration62 is the single concentration input for both rows;
        // calculationrow62 also registers a listener on it, so one edit recomputes the shared
        // coefficient and both ion contents.
        reagent_concentration62.setInputType(0x2002);

        EditChangedListener2 contentListener = new EditChangedListener2();
        sampling_volume61.addTextChangedListener(contentListener);
        contentListener.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                String string = s.toString();
                if(string.indexOf(".")>0){
                    //小数点后位数
                    int digits = string.substring(string.indexOf("."),string.length()).length();
                    if(digits>3){
                        s.delete(string.length()-1,string.length());
                    }
                }
                else if(string.indexOf(".") ==0 ){
                    s.insert(0,"0");
                }
                DecimalFormat decimalFormat=new DecimalFormat(".00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
                float sV= isDouble(sampling_volume61.getText().toString());
                float rC=isDouble(reagent_concentration62.getText().toString());//试剂浓度
                float coefficient = rC*ca*1000 / sV;
                String ptcoefficient =String.format("%.2f",coefficient);
                calculation_coefficient61.setText(ptcoefficient);

                float consumption=isDouble(consumption61.getText().toString());
                float cMass=consumption*isDouble(calculation_coefficient61.getText().toString());
                String ptCmass =String.format("%.2f",cMass);
                ion_containing_sun_king61.setText(ptCmass);
                //计算离子含量平均值
                float mean =(isDouble(ion_containing_sun_king61.getText().toString())+isDouble(ion_containing_sun_king62.getText().toString()))/2;
                String pmean =String.format("%.2f",mean);
                mean_ion_content61.setText(pmean);

                mg();
            }

        });

        EditChangedListener2 contentListener2 = new EditChangedListener2();
        reagent_concentration62.addTextChangedListener(contentListener2);
        contentListener2.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                String string = s.toString();
                if(string.indexOf(".")>0){
                    //小数点后位数
                    int digits = string.substring(string.indexOf("."),string.length()).length();
                    if(digits>5){
                        s.delete(string.length()-1,string.length());
                    }
                }
                else if(string.indexOf(".") ==0 ){
                    s.insert(0,"0");
                }
                DecimalFormat decimalFormat=new DecimalFormat(".00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
                float sV= isDouble(sampling_volume61.getText().toString()); //取样体积
                float rC=isDouble(reagent_concentration62.getText().toString());//试剂浓度
                float coefficient = rC*ca*1000 / sV;
                String ptcoefficient =String.format("%.2f",coefficient);
                calculation_coefficient61.setText(ptcoefficient);

                float consumption=isDouble(consumption61.getText().toString());
                float cMass=consumption*isDouble(calculation_coefficient61.getText().toString());
                String ptCmass =String.format("%.2f",cMass);
                ion_containing_sun_king61.setText(ptCmass);
                //计算离子含量平均值
                float mean =(isDouble(ion_containing_sun_king61.getText().toString())+isDouble(ion_containing_sun_king62.getText().toString()))/2;
                String pmean =String.format("%.2f",mean);
                mean_ion_content61.setText(pmean);

                mg();
            }

        });

        //设置为可输入小数的数字类型
        first_reading61.setInputType(0x2002);
        final_reading61.setInputType(0x2002);
        blank_value61.setInputType(0x2002);

        EditChangedListener2 contentListener3 = new EditChangedListener2();
        first_reading61.addTextChangedListener(contentListener3);
        contentListener3.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                String string = s.toString();
                if(string.indexOf(".")>0){
                    //小数点后位数
                    int digits = string.substring(string.indexOf("."),string.length()).length();
                    if(digits>3){
                        s.delete(string.length()-1,string.length());
                    }
                }
                else if(string.indexOf(".") ==0 ){
                    s.insert(0,"0");
                }
                DecimalFormat decimalFormat=new DecimalFormat(".00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
                float firstReading=isDouble(first_reading61.getText().toString());//顶部读数
                float finalReading=isDouble(final_reading61.getText().toString());//最终读数
                float blank = isDouble(blank_value61.getText().toString());//空白值
                float consumptionVal = finalReading-firstReading-blank;
                String consumptionPT =String.format("%.2f",consumptionVal);
                consumption61.setText(consumptionPT);

                float consumption=isDouble(consumption61.getText().toString());
                float cMass=consumption*isDouble(calculation_coefficient61.getText().toString());
                String ptCmass =String.format("%.2f",cMass);
                ion_containing_sun_king61.setText(ptCmass);
                //计算离子含量平均值
                float mean =(isDouble(ion_containing_sun_king61.getText().toString())+isDouble(ion_containing_sun_king62.getText().toString()))/2;
                String pmean =String.format("%.2f",mean);
                mean_ion_content61.setText(pmean);

                mg();
            }

        });
        // One listener for all three reading fields of row 61; the callback rereads every field on
        // each change.
        final_reading61.addTextChangedListener(contentListener3);
        blank_value61.addTextChangedListener(contentListener3);
    }

        private EditText sampling_volume71;//取样体积71

     private TextView mean_ion_content71;//离子含量平均值
    private void mg(){
        // Only runs when field 71 is absent or empty; if it holds text, mean_ion_content71 keeps
        // its last value. The result is reset to "0" first and replaced only when both averages 51
        // and 61 are non-empty.
        if(sampling_volume71==null || sampling_volume71.getText().toString().length()<=0){
            mean_ion_content71.setText("0");
            if(mean_ion_content51!=null && mean_ion_content51.getText().toString().length()>0){
                if(mean_ion_content61!=null && mean_ion_content61.getText().toString().length()>0){
                    float c = isDouble(mean_ion_content51.getText().toString());//5 的离子含量平均值
                    float b =isDouble(mean_ion_content61.getText().toString());//6的离子含量平均值
                    // Worked in double: with c=200 and b=40.08, (200/100090 -
                    // 40.08/40080)*24.3*1000 is about 24.256, shown as "24.26". Here 40080 equals
                    // ca*1000 and 24.3 equals mg, but both are written as literals, so changing
                    // those fields does not change this result.
                    String mean =String.format("%.2f",(c/100090.0-b/40080.0)*24.3*1000.0);
                    //避免显示"-0.00"
                    if(Double.parseDouble(mean)==0.0){
                        mean="0.00";
                    }
                    mean_ion_content71.setText(mean);
                }
            }
        }
    }
}
