package com.velbedex.smartrockdatamanagementsystem.activities;
import android.icu.text.DecimalFormat;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.velbedex.smartrockdatamanagementsystem.interfaces.OnImputCompleteListener2;
import com.velbedex.smartrockdatamanagementsystem.utils.EditChangedListener2;

/**
 * Screen for two parallel titration rows (91 and 92). Each edit recomputes that row's consumption,
 * the shared coefficient and the ion contents, and writes the results back into TextViews that
 * later steps read again.
 */
public class TWWaterQualityAnalysisLocalActivity extends BasicActivity implements
        View.OnClickListener {
    private EditText reagent_concentration92, sampling_volume91, first_reading91, final_reading91, blank_value91,
            sampling_volume92, first_reading92, final_reading92, blank_value92;
    private TextView consumption91, consumption92, zsxs, calculation_coefficient91,
            ion_containing_sun_king91, mean_ion_content91, ion_containing_sun_king92;

    float CO3 = 30.01f;

    private void calculationrow91() {
        // 8194 is InputType.TYPE_CLASS_NUMBER | TYPE_NUMBER_FLAG_DECIMAL, so the keyboard allows
        // digits and one decimal point.
        sampling_volume91.setInputType(8194);
        reagent_concentration92.setInputType(8194);//设置可输入小数
        EditChangedListener2 textWatcher = new EditChangedListener2();
        sampling_volume91.addTextChangedListener(textWatcher);
        textWatcher.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable editable) {
                String s = editable.toString();
                int index = s.indexOf(".");
                //限制数量
                if (index > 0) {
                    String cs = s.substring(s.indexOf("."), s.length());
                    if (cs.length() > 3) //小数点后面只能2位小数
                        editable.delete(s.length() - 1, s.length());
                } else if (index == 0)
                    editable.insert(0, "0");

                DecimalFormat decimalFormat=new DecimalFormat(".00");//构造方法的字符格式这里如果小数不足2位,会以0补足.

                //获取水样体积/ml
                float SampleP = isDouble(sampling_volume91.getText().toString());

                //获取试剂浓度/(mol/L)y9
                float reagent = isDouble(reagent_concentration92.getText().toString());
                //换算系数

                //液体粒子转换系数
                float xiShu = isDouble(zsxs.getText().toString());

                //计算浓度/(mmol/L)
                float Concentration = reagent * CO3 * 1000 / SampleP * xiShu;
                //计算系数
                String Concentrationformat = String.format("%.2f", Concentration);
                // The coefficient is written as two-decimal text and then read back, so later
                // products use the rounded value, not the raw float.
                calculation_coefficient91.setText(Concentrationformat);

                float xiehao = isDouble(consumption91.getText().toString());
                float coefficient = isDouble(calculation_coefficient91.getText().toString());

                //换算系数浓度计算

                float calculationconcentration = xiehao * coefficient;
                String Concentrationformat2 = String.format("%.2f", calculationconcentration);
                ion_containing_sun_king91.setText(Concentrationformat2);

                float containing = isDouble(ion_containing_sun_king91.getText().toString());

                // String.valueOf drops trailing zeros, so the mean shows "606.2" here, while the
                // row 92 handlers always show two decimals.
                String string = String.valueOf(containing);
                mean_ion_content91.setText(string);
            }
        });
        EditChangedListener2 textWatcher1 = new EditChangedListener2();
        reagent_concentration92.addTextChangedListener(textWatcher1);
        textWatcher1.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable editable) {
                String s = editable.toString();
                int index = s.indexOf(".");
                //限制数量
                if (index > 0) {
                    String cs = s.substring(s.indexOf("."), s.length());
                    // The reagent concentration keeps up to four digits after the dot, because cs
                    // includes the dot and so holds five characters.
                    if (cs.length() > 5) //小数点后面只能4位小数
                        editable.delete(s.length() - 1, s.length());
                } else if (index == 0)
                    editable.insert(0, "0");

                DecimalFormat decimalFormat=new DecimalFormat(".00");//构造方法的字符格式这里如果小数不足2位,会以0补足.

                //获取水样体积/ml
                float SampleP = isDouble(sampling_volume91.getText().toString());

                //获取试剂浓度/(mol/L)y9
                float reagent = isDouble(reagent_concentration92.getText().toString());
                //换算系数

                //液体粒子转换系数
                float xiShu = isDouble(zsxs.getText().toString());

                //计算浓度/(mmol/L)
                float Concentration = reagent * CO3 * 1000 / SampleP * xiShu;
                //计算系数
                String Concentrationformat = String.format("%.2f", Concentration);
                calculation_coefficient91.setText(Concentrationformat);

                float xiehao = isDouble(consumption91.getText().toString());
                float coefficient = isDouble(calculation_coefficient91.getText().toString());

                //换算系数浓度计算

                float calculationconcentration = xiehao * coefficient;
                String Concentrationformat2 = String.format("%.2f", calculationconcentration);
                ion_containing_sun_king91.setText(Concentrationformat2);

                float containing = isDouble(ion_containing_sun_king91.getText().toString());

                String string = String.valueOf(containing);
                mean_ion_content91.setText(string);
            }
        });


        first_reading91.setInputType(8194);
        final_reading91.setInputType(8194);
        blank_value91.setInputType(8194);

        // One watcher serves first reading, final reading and blank value, so editing any of the
        // three recomputes the row. The digit limit applies to whichever field fired.
        EditChangedListener2 textWatcher2 = new EditChangedListener2();
        first_reading91.addTextChangedListener(textWatcher2);
        textWatcher2.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable editable) {
                String s = editable.toString();
                int index = s.indexOf(".");
                //限制数量
                if (index > 0) {
                    String cs = s.substring(s.indexOf("."), s.length());
                    if (cs.length() > 3) //小数点后面只能2位小数
                        editable.delete(s.length() - 1, s.length());
                } else if (index == 0)
                    editable.insert(0, "0");


                DecimalFormat decimalFormat=new DecimalFormat(".00");//构造方法的字符格式这里如果小数不足2位,会以0补足.

                //初读数
                float EDTA = isDouble(first_reading91.getText().toString());
                //最终读数
                float standard = isDouble(final_reading91.getText().toString());
                //空白值
                float blanvalue = isDouble(blank_value91.getText().toString());

                //消耗计算式
                float consumpt = standard - EDTA - blanvalue;

                String consumption = String.format("%.2f", consumpt);
                // Consumption is stored as two-decimal text and read back at the next step, so the
                // ion content is built from the rounded value.
                consumption91.setText(consumption);

                float xiehao = isDouble(consumption91.getText().toString());
                float coefficient = isDouble(calculation_coefficient91.getText().toString());

                //换算系数浓度计算

                float calculationconcentration = xiehao * coefficient;
                String Concentrationformat2 = String.format("%.2f", calculationconcentration);
                ion_containing_sun_king91.setText(Concentrationformat2);

                float containing = isDouble(ion_containing_sun_king91.getText().toString());

                String string = String.valueOf(containing);
                mean_ion_content91.setText(string);

            }
        });
        final_reading91.addTextChangedListener(textWatcher2);
        blank_value91.addTextChangedListener(textWatcher2);

    }

    private void calculationrow92() {
        sampling_volume92.setInputType(8194);
        // Both row methods register watchers on reagent_concentration92. One edit of it runs the
        // row 91 and row 92 handlers, and each writes calculation_coefficient91 and
        // mean_ion_content91.
        reagent_concentration92.setInputType(8194);//设置可输入小数
        EditChangedListener2 textWatcher = new EditChangedListener2();
        sampling_volume92.addTextChangedListener(textWatcher);
        textWatcher.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable editable) {
                String s = editable.toString();
                int index = s.indexOf(".");
                //限制数量
                if (index > 0) {
                    String cs = s.substring(s.indexOf("."), s.length());
                    if (cs.length() > 3) //小数点后面只能2位小数
                        editable.delete(s.length() - 1, s.length());
                } else if (index == 0)
                    editable.insert(0, "0");

                DecimalFormat decimalFormat=new DecimalFormat(".00");//构造方法的字符格式这里如果小数不足2位,会以0补足.

                //获取试剂浓度/(mol/L)y9
                float reagent = isDouble(reagent_concentration92.getText().toString());
                //换算系数

                //液体粒子转换系数
                float xiShu = isDouble(zsxs.getText().toString());


                //计算浓度/(mmol/L)
                float Concentration = reagent * CO3 * 1000 / isDouble(sampling_volume91.getText().toString()) * xiShu;
                //计算系数
                String Concentrationformat = String.format("%.2f", Concentration);
                // Row 92 writes the same coefficient field that row 91 reads, so both rows always
                // share one coefficient.
                calculation_coefficient91.setText(Concentrationformat);

                float xiehao = isDouble(consumption92.getText().toString());
                float coefficient = isDouble(calculation_coefficient91.getText().toString());

                //换算系数浓度计算

                float calculationconcentration = xiehao * coefficient;
                String Concentrationformat2 = String.format("%.2f", calculationconcentration);
                ion_containing_sun_king92.setText(Concentrationformat2);

                //含量求平均值
                float ions91 = isDouble(ion_containing_sun_king91.getText().toString());
                float ions92 = isDouble(ion_containing_sun_king92.getText().toString());

                // The mean always takes both rows, even when one row has not been filled in. With
                // 606.20 and 600.00 it gives 603.10.
                float ions = (ions91 + ions92) / 2;

                String ionss = String.format("%.2f", ions);
                mean_ion_content91.setText(ionss);
            }
        });


        EditChangedListener2 textWatcher1 = new EditChangedListener2();
        reagent_concentration92.addTextChangedListener(textWatcher1);
        textWatcher1.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable editable) {
                String s = editable.toString();
                int index = s.indexOf(".");
                //限制数量
                if (index > 0) {
                    String cs = s.substring(s.indexOf("."), s.length());
                    if (cs.length() > 5) //小数点后面只能4位小数
                        editable.delete(s.length() - 1, s.length());
                } else if (index == 0)
                    editable.insert(0, "0");

                DecimalFormat decimalFormat=new DecimalFormat(".00");//构造方法的字符格式这里如果小数不足2位,会以0补足.

                //获取试剂浓度/(mol/L)y9
                float reagent = isDouble(reagent_concentration92.getText().toString());
                //换算系数

                //液体粒子转换系数
                float xiShu = isDouble(zsxs.getText().toString());


                //计算浓度/(mmol/L)
                float Concentration = reagent * CO3 * 1000 / isDouble(sampling_volume91.getText().toString()) * xiShu;
                //计算系数
                String Concentrationformat = String.format("%.2f", Concentration);
                calculation_coefficient91.setText(Concentrationformat);

                float xiehao = isDouble(consumption92.getText().toString());
                float coefficient = isDouble(calculation_coefficient91.getText().toString());

                //换算系数浓度计算

                float calculationconcentration = xiehao * coefficient;
                String Concentrationformat2 = String.format("%.2f", calculationconcentration);
                ion_containing_sun_king92.setText(Concentrationformat2);

                //含量求平均值
                float ions91 = isDouble(ion_containing_sun_king91.getText().toString());
                float ions92 = isDouble(ion_containing_sun_king92.getText().toString());

                float ions = (ions91 + ions92) / 2;

                String ionss = String.format("%.2f", ions);
                mean_ion_content91.setText(ionss);
            }
        });


        first_reading92.setInputType(8194);
        final_reading92.setInputType(8194);
        blank_value92.setInputType(8194);

        // Same shared-watcher pattern as row 91: any of the three reading fields recomputes row
        // 92's consumption, its ion content and the mean.
        EditChangedListener2 textWatcher2 = new EditChangedListener2();
        first_reading92.addTextChangedListener(textWatcher2);
        textWatcher2.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable editable) {
                String s = editable.toString();
                int index = s.indexOf(".");
                //限制数量
                if (index > 0) {
                    String cs = s.substring(s.indexOf("."), s.length());
                    if (cs.length() > 3) //小数点后面只能2位小数
                        editable.delete(s.length() - 1, s.length());
                } else if (index == 0)
                    editable.insert(0, "0");

                DecimalFormat decimalFormat=new DecimalFormat(".00");//构造方法的字符格式这里如果小数不足2位,会以0补足.

                //初读数
                float EDTA = isDouble(first_reading92.getText().toString());
                //最终读数
                float standard = isDouble(final_reading92.getText().toString());
                //空白值
                float blanvalue = isDouble(blank_value92.getText().toString());

                //消耗计算式
                float consumpt = standard - EDTA - blanvalue;

                String consumption = String.format("%.2f", consumpt);
                consumption92.setText(consumption);

                float xiehao = isDouble(consumption92.getText().toString());
                float coefficient = isDouble(calculation_coefficient91.getText().toString());

                //换算系数浓度计算

                float calculationconcentration = xiehao * coefficient;
                String Concentrationformat2 = String.format("%.2f", calculationconcentration);
                ion_containing_sun_king92.setText(Concentrationformat2);

                //含量求平均值
                float ions91 = isDouble(ion_containing_sun_king91.getText().toString());
                float ions92 = isDouble(ion_containing_sun_king92.getText().toString());

                float ions = (ions91 + ions92) / 2;

                String ionss = String.format("%.2f", ions);
                mean_ion_content91.setText(ionss);

            }
        });
        final_reading92.addTextChangedListener(textWatcher2);
        blank_value92.addTextChangedListener(textWatcher2);

    }
    }
