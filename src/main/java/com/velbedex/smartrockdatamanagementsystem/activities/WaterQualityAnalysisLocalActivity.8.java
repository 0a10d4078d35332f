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
 * Activity that turns two titration rows (readings, blank, sampling volume, reagent concentration)
 * into ion contents and their mean, using the molar mass of calcium carbonate.
 */
public class WaterQualityAnalysisLocalActivity extends BasicActivity implements View.OnClickListener {


    float zyd = 100.09f;//碳酸钙的摩尔质量
    float mg = 24.3f;  //镁的摩尔质量

    private EditText first_reading51;  //此处是第一次读取的初始读数
    private EditText final_reading51;//滴定后的终读数
    private EditText first_reading52;
    private EditText final_reading52;
    private EditText blank_value51;//空白值
    private EditText blank_value52;



    private EditText sampling_volume51;//采样容积
    private EditText sampling_volume52;
    private EditText reagent_concentration52;//试剂浓度

    private TextView calculation_coefficient51;//计算系数
    private TextView consumption51;//消耗量
    private TextView consumption52;
    private TextView ion_containing_sun_king51;//离子含量
    private TextView ion_containing_sun_king52;
    private TextView mean_ion_content51;//离子含量平均值




    /**
     * Wires row 51. It limits input to decimal numbers and attaches listeners that tidy the typed
     * text, then recompute coefficient, consumption, ion content and mean.
     */
    private void calculationrow51() {

        sampling_volume51.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);

        reagent_concentration52.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);

        EditChangedListener2 miaoshu51=new EditChangedListener2();

        sampling_volume51.addTextChangedListener(miaoshu51);
        //对原文本进行编辑。
        miaoshu51.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable editable) {
                String mianor = editable.toString();
                //以小数点开头时前面补0，小数位过多时删去最后一位
                int indexOf = mianor.indexOf(".");
                // indexOf is -1 when there is no dot, so whole numbers pass unchanged. It is 0
                // when the text starts with the dot, so ".5" becomes "0.5" before it is read
                // below.
                if (indexOf <= 0) {
                    if (indexOf == 0) {
                        editable.insert(0, "0");
                    }
                } else {
                    String s = mianor.substring(mianor.indexOf("."), mianor.length());
                    // s includes the dot, so a length over 3 means a third decimal digit was
                    // typed. Only the last character is removed, which keeps two decimals while
                    // digits arrive one at a time.
                    if (s.length() > 3) { // 当输入有小数点时，截取
                        editable.delete(mianor.length() - 1, mianor.length());
                    }

                }

                float sampling_volume51ro3=isDouble(sampling_volume51.getText().toString());
                float reagent_concentration52ro5=isDouble(reagent_concentration52.getText().toString());


                // Coefficient = concentration × 100.09 × 1000 / sampling volume. For example, 0.01
                // × 100.09 × 1000 / 50 = 20.018, shown as 20.02. A zero volume makes the float
                // division give Infinity or NaN instead of throwing.
                float Calculation_coefficient51ro2=reagent_concentration52ro5 * zyd*1000/sampling_volume51ro3;
                calculation_coefficient51.setText(String.format("%.2f", Calculation_coefficient51ro2));

                // The coefficient is read back from its text view, so this product uses the value
                // rounded to two decimals, not the float above. For example, consumption 12.34 ×
                // coefficient 20.02 = 247.0468, shown as 247.05.
                float consumption51roum3=isDouble(consumption51.getText().toString())*isDouble(calculation_coefficient51.getText().toString());
                ion_containing_sun_king51.setText(String.format("%.2f", consumption51roum3));
                // The mean is recomputed from both displayed ion contents on every change, so it
                // always reflects both rows as last shown.
                float  meanionroum3=((isDouble(ion_containing_sun_king51.getText().toString())+isDouble(ion_containing_sun_king52.getText().toString()))/2);
                mean_ion_content51.setText(String.format("%.2f", meanionroum3));
                // mg() is called only after the coefficient, ion content and mean have been
                // written.
                mg();

            }
        });

        //同上

        EditChangedListener2 miaoshu52=new EditChangedListener2();
        // The concentration field is shared by both rows. This listener refreshes row 51, and
        // calculationrow52 attaches another that refreshes row 52.
        reagent_concentration52.addTextChangedListener(miaoshu52);

        miaoshu52.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable editable) {
                String mianor = editable.toString();
                //以小数点开头时前面补0，小数位过多时删去最后一位
                int indexOf = mianor.indexOf(".");
                if (indexOf <= 0) {
                    if (indexOf == 0) {
                        editable.insert(0, "0");
                    }
                } else {
                    String s = mianor.substring(mianor.indexOf("."), mianor.length());
                    // Concentration allows four decimals. The dot plus a fifth digit exceeds 5,
                    // and that last digit is dropped.
                    if (s.length() > 5) { // 当输入有小数点时，截取
                        editable.delete(mianor.length() - 1, mianor.length());
                    }

                }
                float sampling_volume51ro3=isDouble(sampling_volume51.getText().toString());

                float reagent_concentration52ro5=isDouble(reagent_concentration52.getText().toString());

                float Calculation_coefficient51ro2=reagent_concentration52ro5 * zyd*1000/sampling_volume51ro3;
                calculation_coefficient51.setText(String.format("%.2f", Calculation_coefficient51ro2));

                float consumption51roum3=isDouble(consumption51.getText().toString())*isDouble(calculation_coefficient51.getText().toString());
                ion_containing_sun_king51.setText(String.format("%.2f", consumption51roum3));
                float  meanionroum3=((isDouble(ion_containing_sun_king51.getText().toString())+isDouble(ion_containing_sun_king52.getText().toString()))/2);
                mean_ion_content51.setText(String.format("%.2f", meanionroum3));

                mg();
            }
        });



        // Readings and blank accept decimal numbers, trimmed to two decimals by the listener
        // below.
        first_reading51.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
        final_reading51.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
        blank_value51.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);

        EditChangedListener2 miaoshu521=new EditChangedListener2();

        first_reading51.addTextChangedListener(miaoshu521);

        //对原文本进行编辑。
        miaoshu521.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable editable) {
                String mianor = editable.toString();
                //以小数点开头时前面补0，小数位过多时删去最后一位
                int indexOf = mianor.indexOf(".");
                if (indexOf <= 0) {
                    if (indexOf == 0) {
                        editable.insert(0, "0");
                    }
                } else {
                    String s = mianor.substring(mianor.indexOf("."), mianor.length());
                    if (s.length() > 3) { // 当输入有小数点时，截取
                        editable.delete(mianor.length() - 1, mianor.length());
                    }


                }

                float isDouble51ro3=isDouble(first_reading51.getText().toString());

                float final_reading51ro3=isDouble(final_reading51.getText().toString());

                // Consumption = final reading − initial reading − blank. For example, 25.40 − 0.50
                // − 0.10 = 24.80. It goes negative when the initial reading plus blank exceeds the
                // final reading.
                float consumption51ro2=final_reading51ro3-isDouble51ro3-isDouble(blank_value51.getText().toString());
                consumption51.setText(String.format("%.2f", consumption51ro2));

                float ion_containing_sun_king51ro2=isDouble(consumption51.getText().toString())*isDouble(calculation_coefficient51.getText().toString());

                ion_containing_sun_king51.setText(String.format("%.2f", ion_containing_sun_king51ro2));
                float  meanionroum3=((isDouble(ion_containing_sun_king51.getText().toString())+isDouble(ion_containing_sun_king52.getText().toString()))/2);
                mean_ion_content51.setText(String.format("%.2f", meanionroum3));
                mg();
            }
        });
        //同上
        final_reading51.addTextChangedListener(miaoshu521);
        // One listener serves all three fields of row 51. The editable trimmed above is whichever
        // field changed, while the recalculation always reads all three.
        blank_value51.addTextChangedListener(miaoshu521);



    }

    /**
     * Wires row 52 the same way. Its coefficient still comes from row 51's sampling volume and is
     * written to the shared coefficient view.
     */
    private void calculationrow52() {
        //采样容积
        sampling_volume52.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);

        reagent_concentration52.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);


        EditChangedListener2 miaoshu52=new EditChangedListener2();
        sampling_volume52.addTextChangedListener(miaoshu52);

        //对原文本进行编辑。
        miaoshu52.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable editable) {
                String mianor = editable.toString();
                //以小数点开头时前面补0，小数位过多时删去最后一位
                int indexOf = mianor.indexOf(".");
                if (indexOf <= 0) {
                    if (indexOf == 0) {
                        editable.insert(0, "0");
                    }
                } else {
                    String s = mianor.substring(mianor.indexOf("."), mianor.length());
                    if (s.length() > 3) { // 当输入有小数点时，截取
                        editable.delete(mianor.length() - 1, mianor.length());
                    }

                }

                isDouble(sampling_volume52.getText().toString());
                float reagent_concentration52ro5=isDouble(reagent_concentration52.getText().toString());

                //计算系数按第一组的采样容积计算
                float Calculation_coefficient51ro2=reagent_concentration52ro5 * zyd*1000/isDouble(sampling_volume51.getText().toString());
                // This overwrites the coefficient shown for row 51 too, so the last edit in either
                // row decides the value both rows read.
                calculation_coefficient51.setText(String.format("%.2f", Calculation_coefficient51ro2));

                // Row 52 multiplies by the same shared coefficient view as row 51, so both rows
                // always use one coefficient.
                float consumption52roum3=isDouble(consumption52.getText().toString())*isDouble(calculation_coefficient51.getText().toString());
                ion_containing_sun_king52.setText(String.format("%.2f", consumption52roum3));

                float  meanionroum3=((isDouble(ion_containing_sun_king51.getText().toString())+isDouble(ion_containing_sun_king52.getText().toString()))/2);
                mean_ion_content51.setText(String.format("%.2f", meanionroum3));

                mg();

            }
        });

        //同上

        EditChangedListener2 miaoshu521=new EditChangedListener2();
        reagent_concentration52.addTextChangedListener(miaoshu521);

        miaoshu521.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable editable) {
                String mianor = editable.toString();
                //以小数点开头时前面补0，小数位过多时删去最后一位
                int indexOf = mianor.indexOf(".");
                if (indexOf <= 0) {
                    if (indexOf == 0) {
                        editable.insert(0, "0");
                    }
                } else {
                    String s = mianor.substring(mianor.indexOf("."), mianor.length());
                    if (s.length() > 5) { // 当输入有小数点时，截取
                        editable.delete(mianor.length() - 1, mianor.length());
                    }

                }
                isDouble(sampling_volume52.getText().toString());

                float reagent_concentration52ro5=isDouble(reagent_concentration52.getText().toString());



                float Calculation_coefficient51ro2=reagent_concentration52ro5 * zyd*1000/isDouble(sampling_volume51.getText().toString());
                calculation_coefficient51.setText(String.format("%.2f", Calculation_coefficient51ro2));

                float consumption52roum3=isDouble(consumption52.getText().toString())*isDouble(calculation_coefficient51.getText().toString());
                ion_containing_sun_king52.setText(String.format("%.2f", consumption52roum3));

                float  meanionroum3=((isDouble(ion_containing_sun_king51.getText().toString())+isDouble(ion_containing_sun_king52.getText().toString()))/2);
                mean_ion_content51.setText(String.format("%.2f", meanionroum3));

                mg();

            }
        });


        //同上

        first_reading52.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
        final_reading52.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
        blank_value52.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);

        EditChangedListener2 miaoshu5212=new EditChangedListener2();

        first_reading52.addTextChangedListener(miaoshu5212);

        //对原文本进行编辑。
        miaoshu5212.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable editable) {
                String mianor = editable.toString();
                //以小数点开头时前面补0，小数位过多时删去最后一位
                int indexOf = mianor.indexOf(".");
                if (indexOf <= 0) {
                    if (indexOf == 0) {
                        editable.insert(0, "0");
                    }
                } else {
                    String s = mianor.substring(mianor.indexOf("."), mianor.length());
                    if (s.length() > 3) { // 当输入有小数点时，截取
                        editable.delete(mianor.length() - 1, mianor.length());
                    }

                }
                DecimalFormat decimalFormat = new DecimalFormat(".00");

                float isDouble52ro3=isDouble(first_reading52.getText().toString());

                float final_reading52ro3=isDouble(final_reading52.getText().toString());



                // Same rule as row 51: final − initial − blank, shown with two decimals and read
                // back before multiplying.
                float consumption52ro2=final_reading52ro3-isDouble52ro3-isDouble(blank_value52.getText().toString());
                consumption52.setText(String.format("%.2f", consumption52ro2));

                float ion_containing_sun_king52ro2=isDouble(consumption52.getText().toString())*isDouble(calculation_coefficient51.getText().toString());

                ion_containing_sun_king52.setText(String.format("%.2f", ion_containing_sun_king52ro2));
                float  meanionroum3=((isDouble(ion_containing_sun_king51.getText().toString())+isDouble(ion_containing_sun_king52.getText().toString()))/2);
                mean_ion_content51.setText(String.format("%.2f", meanionroum3));
                mg();
            }
        });

        //同上
        final_reading52.addTextChangedListener(miaoshu5212);
        blank_value52.addTextChangedListener(miaoshu5212);


    }
}
