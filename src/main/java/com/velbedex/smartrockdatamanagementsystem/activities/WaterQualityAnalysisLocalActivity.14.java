package com.velbedex.smartrockdatamanagementsystem.activities;

import android.icu.text.DecimalFormat;
import android.text.Editable;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import com.velbedex.smartrockdatamanagementsystem.entity.CheckRecordEntity;
import com.velbedex.smartrockdatamanagementsystem.interfaces.OnImputCompleteListener2;
import com.velbedex.smartrockdatamanagementsystem.utils.EditChangedListener2;
import java.math.BigDecimal;

/**
 * Water-quality entry screen with four calculation rows; each row's calculationrowNNN method wires
 * its input fields so the row's mean ion content is recomputed on every edit.
 */
public class WaterQualityAnalysisLocalActivity extends BasicActivity implements  View.OnClickListener{

    private Spinner pre_service_state; //使用前仪器状态

    private EditText note_taker;//记录人

    private EditText calibration_curve_intercept_a111;//标准曲线截距

    private EditText sampling_volume111;//取样量

    private EditText calibration_curve_intercept_b111;//标准曲线斜率

    private EditText measured_value_of_solution_to_be_measured111;//待测溶液（第一/二次）的测得值

    private EditText measured_value_of_solution_to_be_measured112;

    private EditText blank_value111;//空白值

    private TextView mean_ion_content111;//平均离子含量

    private EditText calibration_curve_intercept_a121;

    private EditText sampling_volume121;

    private EditText calibration_curve_intercept_b121;

    private EditText measured_value_of_solution_to_be_measured121;

    private EditText measured_value_of_solution_to_be_measured122;

    private EditText blank_value121;

    private TextView mean_ion_content121;

    private TextView calibration_curve_intercept_a131;

    private EditText sampling_volume131;

    private TextView calibration_curve_intercept_b131;

    private EditText measured_value_of_solution_to_be_measured131;

    private EditText measured_value_of_solution_to_be_measured132;

    private TextView blank_value131;

    private EditText mean_ion_content131;

    private TextView calibration_curve_intercept_a141;

    private EditText sampling_volume141;

    private EditText calibration_curve_intercept_b141;

    private EditText measured_value_of_solution_to_be_measured141;

    private EditText measured_value_of_solution_to_be_measured142;

    private TextView mean_ion_content141;

    private Spinner post_use_state;
    private CheckRecordEntity checkRecordEntity;

/*    第1行
    取样量
    标准曲线截距ɑ
    标准曲线斜率b
    待测溶液的测量值
    空白值
    平均离子含量=（待测溶液的测量值`平均-空白值-ɑ）*1000/ b*取样量
    第2行
    取样量
    标准曲线截距ɑ
    标准曲线斜率b
    待测溶液的测量值
    空白值
    平均离子含量=（待测溶液的测量值`平均-空白值-ɑ）/ b*取样量
    第3行
    待测溶液的测量值
    平均离子含量=两次测量值相同时取平均值，否则取较小值
    第4行
    取样量
    标准曲线截距b
    待测溶液的测量值
    平均离子含量=（待测溶液的测量值-标准曲线截距b）*1000/待测溶液体积*1000*/

    private void calculationrow111(){
        // One watcher is shared by all six row-1 inputs, so editing any of them re-runs the whole
        // row-1 calculation from the current text of every field.
        sampling_volume111.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL); //取样量 第一行
        calibration_curve_intercept_a111.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);//截距a 第一行
        calibration_curve_intercept_b111.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);//斜率b 第一行
        measured_value_of_solution_to_be_measured111.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);//测量值1 第一行
        measured_value_of_solution_to_be_measured112.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);//测量值2 第一行
        blank_value111.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);//空白值 第一行

        EditChangedListener2 textWatcher=new EditChangedListener2();
        sampling_volume111.addTextChangedListener(textWatcher);
        // The callback may be attached after the first addTextChangedListener because it is the
        // same watcher object that gets registered on the other fields below.
        textWatcher.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable editable) {
                String tempstr;
                tempstr = editable.toString();
                // An input that starts with a dot gets a leading zero, so ".5" becomes "0.5".
                // Otherwise the substring t1 includes the dot itself, so a length above 3 means
                // more than two decimals, and the last typed character is removed.
                int posDot = tempstr.indexOf(".");
                if (posDot <= 0) {//在第一个位置或找不到
                    if(posDot==0)    editable.insert(0, "0");//如果在第一位,你前面添加个0
                } else {
                    String t1 = tempstr.substring(tempstr.indexOf("."), tempstr.length());//小数后面的个数
                    if (t1.length() > 3) {
                        editable.delete(tempstr.length() - 1, tempstr.length());//删除字符串的末尾最后一个字符
                    }
                }
                DecimalFormat fnum = new DecimalFormat(".00");
                // Field values are read after the digit trimming above, so the calculation sees
                // the text as it stands when the callback runs.
                float sampling1row1 = isDouble(sampling_volume111.getText().toString());//第一行取样量
                float interceptavalue1row1 = isDouble(calibration_curve_intercept_a111.getText().toString());//第一行截距
                float interceptbvalue1row1 = isDouble(calibration_curve_intercept_b111.getText().toString());//第一行斜率
                float value11row1 = isDouble(measured_value_of_solution_to_be_measured111.getText().toString());//第一行待测溶液的测量值1
                float value12row1 = isDouble(measured_value_of_solution_to_be_measured112.getText().toString());//第一行待测溶液的测量值2
                float Blankrow1 = isDouble(blank_value111.getText().toString());//第一行空白值
                float mean_ionrow1;
                //平均离子含量
                if((measured_value_of_solution_to_be_measured111 == null || measured_value_of_solution_to_be_measured111.getText().toString().length() <= 0)||(measured_value_of_solution_to_be_measured112 == null || measured_value_of_solution_to_be_measured112.getText().toString().length() <= 0)){
                    if(measured_value_of_solution_to_be_measured111 == null || measured_value_of_solution_to_be_measured111.getText().toString().length() <= 0) {
                        value11row1 = 0;
                    }
                    if(measured_value_of_solution_to_be_measured112 == null || measured_value_of_solution_to_be_measured112.getText().toString().length() <= 0){
                        value12row1 = value11row1;
                    }
                }else{
                    // When both are filled they are averaged, e.g. 0.52 and 0.48 give 0.50.
                    value12row1 = (value11row1+value12row1)/2;//待测溶液的测量值1和2取平均值
                }
                // Example: mean 0.50, blank 0.02, a 0.03, b 0.9, volume 5 gives (0.45*1000)/(4.5)
                // = 100.00. If b times volume is 0, the float division gives Infinity or NaN, and
                // %.2f prints that as text.
                mean_ionrow1 = ((value12row1 - Blankrow1 - interceptavalue1row1) * 1000) / (interceptbvalue1row1 * sampling1row1);

                // %.2f rounds to two decimals using the default locale, so the decimal separator
                // follows the device settings.
                mean_ion_content111.setText(String.format("%.2f", mean_ionrow1));//取两位小数点
            }
        });
        calibration_curve_intercept_a111.addTextChangedListener(textWatcher);
        calibration_curve_intercept_b111.addTextChangedListener(textWatcher);
        measured_value_of_solution_to_be_measured111.addTextChangedListener(textWatcher);
        measured_value_of_solution_to_be_measured112.addTextChangedListener(textWatcher);
        blank_value111.addTextChangedListener(textWatcher);
    }
    /**
     * Same wiring and empty-field rules as row 1, with one shared watcher on all six inputs.
     */
    private void calculationrow121(){
        sampling_volume121.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);//取样量 第二行
        calibration_curve_intercept_a121.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);//截距a 第二行
        calibration_curve_intercept_b121.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);//斜率b 第二行
        measured_value_of_solution_to_be_measured121.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);//测量值1 第二行
        measured_value_of_solution_to_be_measured122.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);//测量值2 第二行
        blank_value121.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);//空白值 第二行
        EditChangedListener2 textWatcher=new EditChangedListener2();
        sampling_volume121.addTextChangedListener(textWatcher);
        textWatcher.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable editable) {
                String tempstr;
                tempstr = editable.toString();
                int posDot = tempstr.indexOf(".");
                if (posDot <= 0) {//在第一个位置或找不到
                    if(posDot==0)    editable.insert(0, "0");//如果在第一位,你前面添加个0
                } else {
                    String t1 = tempstr.substring(tempstr.indexOf("."), tempstr.length());//小数后面的个数
                    if (t1.length() > 3) {
                        editable.delete(tempstr.length() - 1, tempstr.length());//删除字符串的末尾最后一个字符
                    }
                }
                DecimalFormat fnum = new DecimalFormat(".00");
                float sampling1row1 = isDouble(sampling_volume121.getText().toString());//第二行取样量
                float interceptavalue1row1 = isDouble(calibration_curve_intercept_a121.getText().toString());//第二行截距
                float interceptbvalue1row1 = isDouble(calibration_curve_intercept_b121.getText().toString());//第二行斜率
                float value11row1 = isDouble(measured_value_of_solution_to_be_measured121.getText().toString());//第二行待测溶液的测量值1
                float value12row1 = isDouble(measured_value_of_solution_to_be_measured122.getText().toString());//第二行待测溶液的测量值2
                float Blankrow1 = isDouble(blank_value121.getText().toString());//第二行空白值
                float mean_ionrow1;
                //平均离子含量
                if((measured_value_of_solution_to_be_measured121 == null || measured_value_of_solution_to_be_measured121.getText().toString().length() <= 0)||(measured_value_of_solution_to_be_measured122 == null || measured_value_of_solution_to_be_measured122.getText().toString().length() <= 0)){
                    if(measured_value_of_solution_to_be_measured121 == null || measured_value_of_solution_to_be_measured121.getText().toString().length() <= 0) {
                        value11row1 = 0;
                    }
                    if(measured_value_of_solution_to_be_measured122 == null || measured_value_of_solution_to_be_measured122.getText().toString().length() <= 0){
                        value12row1 = value11row1;
                    }
                }else{
                    value12row1 = (value11row1+value12row1)/2;//待测溶液的测量值1和2取平均值
                }
                // This row has no factor of 1000. With the row-1 example inputs, the result is
                // 0.45/4.5 = 0.10.
                mean_ionrow1 = (value12row1 - Blankrow1 - interceptavalue1row1) / (interceptbvalue1row1 * sampling1row1);
                mean_ion_content121.setText(String.format("%.2f", mean_ionrow1));//取两位小数点
            }
        });
        calibration_curve_intercept_a121.addTextChangedListener(textWatcher);
        calibration_curve_intercept_b121.addTextChangedListener(textWatcher);
        measured_value_of_solution_to_be_measured121.addTextChangedListener(textWatcher);
        measured_value_of_solution_to_be_measured122.addTextChangedListener(textWatcher);
        blank_value121.addTextChangedListener(textWatcher);
    }
    /**
     * Row 3 sets input types on six fields but listens only to the two measurements, because its
     * result depends on nothing else.
     */
    private void calculationrow131(){
        sampling_volume131.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);//待测溶液体积 第一行
        calibration_curve_intercept_a131.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);//截距a 第一行
        calibration_curve_intercept_b131.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);//斜率b 第一行
        measured_value_of_solution_to_be_measured131.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);//测量值1 第一行
        measured_value_of_solution_to_be_measured132.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);//测量值2 第一行
        blank_value131.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);//空白值 第一行

        EditChangedListener2 textWatcher=new EditChangedListener2();
        measured_value_of_solution_to_be_measured131.addTextChangedListener(textWatcher);
        textWatcher.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                String tempstr;
                tempstr = s.toString();
                int posDot = tempstr.indexOf(".");
                if (posDot <= 0) {//在第一个位置或找不到
                    if(posDot==0)    s.insert(0, "0");//如果在第一位,你前面添加个0
                } else {
                    String t1 = tempstr.substring(tempstr.indexOf("."), tempstr.length());//小数后面的个数
                    if (t1.length() > 3) {
                        s.delete(tempstr.length() - 1, tempstr.length());//删除字符串的末尾最后一个字符
                    }
                }
                DecimalFormat fnum=new DecimalFormat(".00");

                float value11row3=isDouble(measured_value_of_solution_to_be_measured131.getText().toString());
                float value12row3=isDouble(measured_value_of_solution_to_be_measured132.getText().toString());
                //平均离子含量
                float mean_ion;
                // With both measurements filled, equal values give their average, which is the
                // same value. Different values give the smaller one, e.g. 2.4 and 2.1 give 2.10.
                if((measured_value_of_solution_to_be_measured131 != null && measured_value_of_solution_to_be_measured131.getText().toString().length() > 0) && (measured_value_of_solution_to_be_measured132 != null && measured_value_of_solution_to_be_measured132.getText().toString().length() > 0)){
                    if(value11row3 == value12row3){
                        mean_ion = (value11row3 + value12row3) / 2;
                    }else {
                        if(value11row3 > value12row3){
                            mean_ion = value12row3;
                        }else {
                            mean_ion = value11row3;
                        }
                    }
                }else{
                    // At most one measurement is filled here, so the result is that one value, or
                    // 0 when both are empty.
                    mean_ion = 0;
                    if(measured_value_of_solution_to_be_measured131 != null && measured_value_of_solution_to_be_measured131.getText().toString().length() > 0){
                        mean_ion = value11row3;
                    }
                    if((measured_value_of_solution_to_be_measured132 != null && measured_value_of_solution_to_be_measured132.getText().toString().length() > 0)){
                        mean_ion = value12row3;
                    }
                }
                mean_ion_content131.setText(String.format("%.2f",mean_ion));

            }
        });
        measured_value_of_solution_to_be_measured132.addTextChangedListener(textWatcher);
    }
    /**
     * Row 4 uses two watchers. The sampling-volume watcher allows two decimals. textWatcher1, on
     * the slope-b field and both measurements, allows four decimals. Both run the same
     * calculation.
     */
    private void calculationrow141(){
        sampling_volume141.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);//待测溶液体积 第二行
        calibration_curve_intercept_a141.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);//截距a 第二行
        calibration_curve_intercept_b141.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);//斜率b 第二行
        measured_value_of_solution_to_be_measured141.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);//测量值1 第二行
        measured_value_of_solution_to_be_measured142.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);//测量值2 第二行


        EditChangedListener2 textWatcher=new EditChangedListener2();

        sampling_volume141.addTextChangedListener(textWatcher);
        textWatcher.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable editable) {
                String tempstr;
                tempstr = editable.toString();
                int posDot = tempstr.indexOf(".");
                if (posDot <= 0) {//在第一个位置或找不到
                    if(posDot==0)    editable.insert(0, "0");//如果在第一位,你前面添加个0
                } else {
                    String t1 = tempstr.substring(tempstr.indexOf("."), tempstr.length());//小数后面的个数
                    if (t1.length() > 3) {
                        editable.delete(tempstr.length() - 1, tempstr.length());//删除字符串的末尾最后一个字符
                    }
                }
                DecimalFormat fnum= new DecimalFormat(".00");

                float samplingrow4=isDouble(sampling_volume141.getText().toString());//取样量
                float interceptbvaluerow4=isDouble(calibration_curve_intercept_b141.getText().toString());//截距
                float value11row4=isDouble(measured_value_of_solution_to_be_measured141.getText().toString());
                float value12row4=isDouble(measured_value_of_solution_to_be_measured142.getText().toString());

                float mean_ionrow4;
                //平均离子含量
                if((measured_value_of_solution_to_be_measured141 == null || measured_value_of_solution_to_be_measured141.getText().toString().length() <= 0)||(measured_value_of_solution_to_be_measured142 == null || measured_value_of_solution_to_be_measured142.getText().toString().length() <= 0)){
                    if(measured_value_of_solution_to_be_measured141 == null || measured_value_of_solution_to_be_measured141.getText().toString().length() <= 0) {
                        value11row4 = 0;
                    }
                    if(measured_value_of_solution_to_be_measured142 == null || measured_value_of_solution_to_be_measured142.getText().toString().length() <= 0){
                        value12row4 = value11row4;
                    }
                }
                // The float difference is wrapped in BigDecimal and rounded half-up to four
                // decimals before scaling. For example, 0.5 minus 0.1234 gives 0.3766.
                BigDecimal decimal1= new BigDecimal(value12row4-interceptbvaluerow4);
                float intermeditevalue11row4= decimal1.setScale(4, BigDecimal.ROUND_HALF_UP).floatValue();
                // Java evaluates this left to right as ((x*1000)/volume)*1000, so the trailing
                // 1000 multiplies. Example: 0.3766*1000 = 376.6, divided by volume 50 gives 7.532,
                // times 1000 gives 7532.00. A volume of 0 gives Infinity or NaN.
                mean_ionrow4=(float)(intermeditevalue11row4*1000)/samplingrow4*1000;
                mean_ion_content141.setText(String.format("%.2f", mean_ionrow4));//取两位小数点
            }
        });
        // This watcher repeats the calculation above exactly. Only the allowed decimal count
        // differs.
        EditChangedListener2 textWatcher1=new EditChangedListener2();
        calibration_curve_intercept_b141.addTextChangedListener(textWatcher1);
        textWatcher1.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable editable) {
                String tempstr;
                tempstr = editable.toString();
                int posDot = tempstr.indexOf(".");
                if (posDot <= 0) {//在第一个位置或找不到
                    if(posDot==0)    editable.insert(0, "0");//如果在第一位,你前面添加个0
                } else {
                    String t1 = tempstr.substring(tempstr.indexOf("."), tempstr.length());//小数后面的个数
                    // t1 includes the dot, so a length above 5 means more than four decimals.
                    // Slope b and both measurements may therefore carry four decimal places.
                    if (t1.length() > 5) {
                        editable.delete(tempstr.length() - 1, tempstr.length());//删除字符串的末尾最后一个字符
                    }
                }
                DecimalFormat fnum= new DecimalFormat(".00");

                float samplingrow4=isDouble(sampling_volume141.getText().toString());//取样量
                float interceptbvaluerow4=isDouble(calibration_curve_intercept_b141.getText().toString());//截距
                float value11row4=isDouble(measured_value_of_solution_to_be_measured141.getText().toString());
                float value12row4=isDouble(measured_value_of_solution_to_be_measured142.getText().toString());

                float mean_ionrow4;
                //平均离子含量
                if((measured_value_of_solution_to_be_measured141 == null || measured_value_of_solution_to_be_measured141.getText().toString().length() <= 0)||(measured_value_of_solution_to_be_measured142 == null || measured_value_of_solution_to_be_measured142.getText().toString().length() <= 0)){
                    if(measured_value_of_solution_to_be_measured141 == null || measured_value_of_solution_to_be_measured141.getText().toString().length() <= 0) {
                        value11row4 = 0;
                    }
                    if(measured_value_of_solution_to_be_measured142 == null || measured_value_of_solution_to_be_measured142.getText().toString().length() <= 0){
                        value12row4 = value11row4;
                    }
                }
                BigDecimal decimal1= new BigDecimal(value12row4-interceptbvaluerow4);
                float intermeditevalue11row4= decimal1.setScale(4, BigDecimal.ROUND_HALF_UP).floatValue();
                mean_ionrow4=(float)(intermeditevalue11row4*1000)/samplingrow4*1000;
                mean_ion_content141.setText(String.format("%.2f", mean_ionrow4));//取两位小数点
            }
        });
        // The measurement fields use textWatcher1, so they share the four-decimal limit with slope
        // b and not the two-decimal limit used on the volume.
        measured_value_of_solution_to_be_measured141.addTextChangedListener(textWatcher1);
        measured_value_of_solution_to_be_measured142.addTextChangedListener(textWatcher1);
    }

    /**
     * Fills in the note taker and sets both instrument-state spinners, either to their defaults or
     * from a saved record.
     */
    private void initValue(int i){
        note_taker.setText(name);  //填写记录人
        // Position 0 is the "清空..." entry, so the real states start at position 1.
        String[] instrumentstype =new String[]{"清空...","正常","异常"};
        if (null==checkRecordEntity){
            initData(instrumentstype,pre_service_state);
            initData(instrumentstype,post_use_state);
        }else {
            // Stored state codes are shifted by one to skip the leading "清空..." entry. A stored 0
            // selects "正常" at position 1.
            initData(instrumentstype,pre_service_state,checkRecordEntity.getYqsyqzt()+1);
            initData(instrumentstype,post_use_state,checkRecordEntity.getYqsyhzt()+1);
        }
    }
}
