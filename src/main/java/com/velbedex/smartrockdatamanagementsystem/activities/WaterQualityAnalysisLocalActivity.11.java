package com.velbedex.smartrockdatamanagementsystem.activities;
import android.icu.text.DecimalFormat;
import android.text.Editable;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.velbedex.smartrockdatamanagementsystem.interfaces.OnImputCompleteListener2;
import com.velbedex.smartrockdatamanagementsystem.utils.EditChangedListener2;

/*
 *
 * 水质分析本地Activity
 */
public class WaterQualityAnalysisLocalActivity extends BasicActivity implements View.OnClickListener {
    private EditText sampling_volume81;                                 //81行的取样体积
    private EditText reagent_concentration82;                           //82行的试剂浓度
    private EditText sampling_volume82;                                 //82行的取样体积
    private EditText first_reading81;                                   //81行的第一次读数
    private EditText final_reading81;                                   //81行的最后一次读数
    private EditText blank_value81;                                     //81行的空白值
    private EditText first_reading82;                                   //82行的第一次读数
    private EditText final_reading82;                                   //82行的最后一次读数
    private EditText blank_value82;                                     //82行的空白值
    /**
     * Both rows write and read this single coefficient field.
     */
    private TextView calculation_coefficient81;                         //81&82行的换算系数
    private TextView consumption81;                                     //81行的消耗量
    private TextView consumption82;                                     //82行的消耗量
    private TextView ion_containing_sun_king81;                         //81行的离子含量
    private TextView ion_containing_sun_king82;                         //82行的离子含量
    /**
     * Holds row 81's ion content alone until a row 82 listener replaces it with the two-row
     * average.
     */
    private TextView mean_ion_content81;                                //81&82行的平均离子含量
    /**
     * Every coefficient calculation multiplies by this factor.
     */
    float so4=96;
    //取样体积 平均离子含量求计算系数 计算系数求离子含量


    /*
     * 第一次逻辑处理
     */
    private void calculationrow81() {
        // Both inputs take decimals, and their listeners recompute the coefficient from whatever
        // text the other field currently holds.
        sampling_volume81.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        reagent_concentration82.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        final EditChangedListener2 listener1 = new EditChangedListener2();
        sampling_volume81.addTextChangedListener(listener1);
        listener1.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                String s1=s.toString();
                int a=s1.indexOf(".");
                if(a > 0){
                    int e=s1.indexOf(".");
                    int f=s1.length();
                    String c=s1.substring(e,f);
                    if(c.length()>3){
                        // The suffix taken at the point still includes the point, so a length over
                        // 3 means a third decimal digit was typed. Only the last character is
                        // removed, which leaves at most two decimals, for example "12.345" becomes
                        // "12.34".
                        s.delete(s1.length()-1,s1.length());
                    }
                }else if(a==0){
                    // A leading point gets a zero in front, so ".5" becomes "0.5" before it is
                    // parsed.
                    s.insert(0,"0");
                }
                DecimalFormat df = new DecimalFormat(".00");
                float sampling_volume81_number=isDouble(sampling_volume81.getText().toString());
                float reagent_concentration82_number=isDouble(reagent_concentration82.getText().toString());
                // The coefficient is so4 × concentration × 1000 ÷ sampling volume. For example, 96
                // × 0.01 × 1000 ÷ 25 = 38.4, shown as "38.40". A zero volume makes the float
                // division give Infinity or NaN rather than throw.
                float calculation_coefficient81_number=((so4*reagent_concentration82_number)*1000)/sampling_volume81_number;  //换算系数
                String calculation_coefficient_number=String.format("%.2f",calculation_coefficient81_number);
                calculation_coefficient81.setText(calculation_coefficient_number);
                float consumption81_number=isDouble(consumption81.getText().toString());
                // The coefficient is read back from its TextView, so the ion content uses the
                // value rounded to two decimals, not the exact float.
                float calculation_coefficient_number2=isDouble(calculation_coefficient81.getText().toString());
                // Ion content is consumption × coefficient. For example, 10.10 × 38.40 = 387.84.
                float ion_containing_sun_king81_number=consumption81_number*calculation_coefficient_number2;
                String ion_containing_sun_king81_number2= String.format("%.2f",ion_containing_sun_king81_number);
                ion_containing_sun_king81.setText(ion_containing_sun_king81_number2);
                float ion_containing_sun_king81_number3=isDouble(ion_containing_sun_king81.getText().toString());
                // Row 81's listeners put only row 81's ion content into the mean, through
                // String.valueOf, so it is not formatted to two decimals. Row 82's listeners later
                // overwrite it with the average of both rows.
                mean_ion_content81.setText(String.valueOf(ion_containing_sun_king81_number3));
            }
        });

        final EditChangedListener2 listener2 = new EditChangedListener2();
        reagent_concentration82.addTextChangedListener(listener2);
        listener2.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                String s1 = s.toString();
                int a = s1.indexOf(".");
                if (a > 0) {
                    int e = s1.indexOf(".");
                    int f = s1.length();
                    String c = s1.substring(e, f);
                    // The concentration allows four decimals: the suffix "." plus four digits has
                    // length 5, and a fifth digit is removed.
                    if (c.length() > 5) {
                        s.delete(s1.length() - 1, s1.length());
                    }
                } else if (a == 0) {
                    s.insert(0, "0");
                }
                DecimalFormat df = new DecimalFormat(".00");
                float sampling_volume81_number=isDouble(sampling_volume81.getText().toString());
                float reagent_concentration82_number=isDouble(reagent_concentration82.getText().toString());
                float calculation_coefficient81_number=((so4*reagent_concentration82_number)*1000)/sampling_volume81_number;
                String calculation_coefficient_number=String.format("%.2f",calculation_coefficient81_number);
                calculation_coefficient81.setText(calculation_coefficient_number);
                float consumption81_number=isDouble(consumption81.getText().toString());
                float calculation_coefficient_number2=isDouble(calculation_coefficient81.getText().toString());
                float ion_containing_sun_king81_number=consumption81_number*calculation_coefficient_number2;
                String ion_containing_sun_king81_number2= String.format("%.2f",ion_containing_sun_king81_number);
                ion_containing_sun_king81.setText(ion_containing_sun_king81_number2);
                float ion_containing_sun_king81_number3=isDouble(ion_containing_sun_king81.getText().toString());
                mean_ion_content81.setText(String.valueOf(ion_containing_sun_king81_number3));
            }
        });

        //81行的消耗量
        first_reading81.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        final_reading81.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        blank_value81.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // One listener serves the first reading, final reading and blank fields, so a change in
        // any of them recomputes consumption from all three fields. The decimal trimming acts on
        // whichever field sent the change.
        final EditChangedListener2 listener3 = new EditChangedListener2();
        first_reading81.addTextChangedListener(listener3);
        listener3.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                String s1=s.toString();
                int a=s1.indexOf(".");
                if(a > 0){
                    int e=s1.indexOf(".");
                    int f=s1.length();
                    String c=s1.substring(e,f);
                    if(c.length()>3){
                        s.delete(s1.length()-1,s1.length());
                    }
                }else if(a==0){
                    s.insert(0,"0");
                }
                DecimalFormat df = new DecimalFormat(".00");
                float first_reading81_number =isDouble(first_reading81.getText().toString());
                float final_reading81_number =isDouble(final_reading81.getText().toString());
                float blank_value81_number =isDouble(blank_value81.getText().toString());
                // Consumption is final reading − first reading − blank. For example, 12.50 − 2.30
                // − 0.10 = 10.10. A blank larger than the net reading gives a negative value.
                float consumption81_number=final_reading81_number-first_reading81_number-blank_value81_number;
                String consumption81_number2= String.format("%.2f",consumption81_number);
                consumption81.setText(consumption81_number2);
                // Consumption is reparsed from its formatted text, so later steps use the
                // two-decimal value that is shown.
                float consumption81_number3=isDouble(consumption81.getText().toString());
                float calculation_coefficient_number=isDouble(calculation_coefficient81.getText().toString());
                float ion_containing_sun_king81_number=consumption81_number3*calculation_coefficient_number;
                String ion_containing_sun_king81_number2= String.format("%.2f",ion_containing_sun_king81_number);
                ion_containing_sun_king81.setText(ion_containing_sun_king81_number2);
                float ion_containing_sun_king81_number3=isDouble(ion_containing_sun_king81.getText().toString());
                mean_ion_content81.setText(String.valueOf(ion_containing_sun_king81_number3));
            }
        });
        final_reading81.addTextChangedListener(listener3);
        blank_value81.addTextChangedListener(listener3);
    }

    /*
     * 第二次逻辑处理
     */
    private void calculationrow82() {
        sampling_volume82.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        reagent_concentration82.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        final EditChangedListener2 listener1 = new EditChangedListener2();
        sampling_volume82.addTextChangedListener(listener1);
        listener1.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                String s1=s.toString();
                int a=s1.indexOf(".");
                if(a > 0){
                    int e=s1.indexOf(".");
                    int f=s1.length();
                    String c=s1.substring(e,f);
                    if(c.length()>3){
                        s.delete(s1.length()-1,s1.length());
                    }
                }else if(a==0){
                    s.insert(0,"0");
                }
                DecimalFormat df = new DecimalFormat(".00");
                float sampling_volume82_number=isDouble(sampling_volume82.getText().toString());
                float reagent_concentration82_number=isDouble(reagent_concentration82.getText().toString());
                // Both rows write the single shared coefficient field, and this divisor is read
                // from sampling_volume81.
                float calculation_coefficient81_number=((so4*reagent_concentration82_number)*1000)/isDouble(sampling_volume81.getText().toString());  //换算系数
                String calculation_coefficient_number=String.format("%.2f",calculation_coefficient81_number);
                calculation_coefficient81.setText(calculation_coefficient_number);
                float consumption82_number=isDouble(consumption82.getText().toString());
                float calculation_coefficient_number2=isDouble(calculation_coefficient81.getText().toString());
                float ion_containing_sun_king81_number=consumption82_number*calculation_coefficient_number2;
                String ion_containing_sun_king81_number2= String.format("%.2f",ion_containing_sun_king81_number);
                ion_containing_sun_king82.setText(ion_containing_sun_king81_number2);
                // Row 81's ion content is taken from its TextView, so the mean uses whatever row
                // 81 last wrote there.
                float ion_containing_sun_king81_number3=isDouble(ion_containing_sun_king81.getText().toString());
                float ion_containing_sun_king82_number=isDouble(ion_containing_sun_king82.getText().toString());
                // The mean is the plain average of the two rows. For example, (387.84 + 380.00) ÷
                // 2 = 383.92.
                float mean_ion_content81_number=(ion_containing_sun_king81_number3+ion_containing_sun_king82_number)/2;
                mean_ion_content81.setText(String.format("%.2f",mean_ion_content81_number));

            }
        });
        final EditChangedListener2 listener3 = new EditChangedListener2();
        // reagent_concentration82 also has a listener from calculationrow81, so one edit to it
        // recomputes both rows.
        reagent_concentration82.addTextChangedListener(listener3);
        listener3.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                String s1=s.toString();
                int a=s1.indexOf(".");
                if(a > 0){
                    int e=s1.indexOf(".");
                    int f=s1.length();
                    String c=s1.substring(e,f);
                    // Four decimals are allowed here, the same as in the row 81 concentration
                    // listener.
                    if(c.length()>5){
                        s.delete(s1.length()-1,s1.length());
                    }
                }else if(a==0){
                    s.insert(0,"0");
                }
                DecimalFormat df = new DecimalFormat(".00");
                float sampling_volume82_number=isDouble(sampling_volume82.getText().toString());
                float reagent_concentration82_number=isDouble(reagent_concentration82.getText().toString());
                float calculation_coefficient81_number=((so4*reagent_concentration82_number)*1000)/isDouble(sampling_volume81.getText().toString());  //换算系数
                String calculation_coefficient_number=String.format("%.2f",calculation_coefficient81_number);
                calculation_coefficient81.setText(calculation_coefficient_number);
                float consumption82_number=isDouble(consumption82.getText().toString());
                float calculation_coefficient_number2=isDouble(calculation_coefficient81.getText().toString());
                float ion_containing_sun_king81_number=consumption82_number*calculation_coefficient_number2;
                String ion_containing_sun_king81_number2= String.format("%.2f",ion_containing_sun_king81_number);
                ion_containing_sun_king82.setText(ion_containing_sun_king81_number2);
                float ion_containing_sun_king81_number3=isDouble(ion_containing_sun_king81.getText().toString());
                float ion_containing_sun_king82_number=isDouble(ion_containing_sun_king82.getText().toString());
                float mean_ion_content81_number=(ion_containing_sun_king81_number3+ion_containing_sun_king82_number)/2;
                mean_ion_content81.setText(String.format("%.2f",mean_ion_content81_number));
            }
        });
        //82行的消耗量
        first_reading82.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        final_reading82.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        blank_value82.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        final EditChangedListener2 listener4 = new EditChangedListener2();
        // A change to the first reading, final reading or blank of row 82 recomputes row 82's
        // consumption and ion content, and then the mean.
        first_reading82.addTextChangedListener(listener4);
        listener4.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                String s1=s.toString();
                int a=s1.indexOf(".");
                if(a > 0){
                    int e=s1.indexOf(".");
                    int f=s1.length();
                    String c=s1.substring(e,f);
                    if(c.length()>3){
                        s.delete(s1.length()-1,s1.length());
                    }
                }else if(a==0){
                    s.insert(0,"0");
                }
                DecimalFormat df = new DecimalFormat(".00");
                float first_reading82_number =isDouble(first_reading82.getText().toString());
                float final_reading82_number =isDouble(final_reading82.getText().toString());
                float blank_value82_number =isDouble(blank_value82.getText().toString());
                float consumption82_number=final_reading82_number-first_reading82_number-blank_value82_number;
                String consumption82_number2= String.format("%.2f",consumption82_number);
                consumption82.setText(consumption82_number2);
                float consumption82_number3=isDouble(consumption82.getText().toString());
                // Row 82 uses the same shared coefficient field that every coefficient update
                // writes.
                float calculation_coefficient_number=isDouble(calculation_coefficient81.getText().toString());
                float ion_containing_sun_king82_number=consumption82_number3*calculation_coefficient_number;
                String ion_containing_sun_king82_number2= String.format("%.2f",ion_containing_sun_king82_number);
                ion_containing_sun_king82.setText(ion_containing_sun_king82_number2);
                float ion_containing_sun_king81_number3=isDouble(ion_containing_sun_king81.getText().toString());
                float ion_containing_sun_king82_number3=isDouble(ion_containing_sun_king82.getText().toString());
                float mean_ion_content81_number=(ion_containing_sun_king81_number3+ion_containing_sun_king82_number3)/2;
                mean_ion_content81.setText(String.format("%.2f",mean_ion_content81_number));
            }
        });
        final_reading82.addTextChangedListener(listener4);
        blank_value82.addTextChangedListener(listener4);
    }

}
