package com.velbedex.smartrockdatamanagementsystem.activities;

import android.app.DatePickerDialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.velbedex.smartrockdatamanagementsystem.R;
import com.velbedex.smartrockdatamanagementsystem.common.Commons;
import com.velbedex.smartrockdatamanagementsystem.db.DBDetectionNumber;
import com.velbedex.smartrockdatamanagementsystem.entity.DetectionNumberEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.Project;
import com.velbedex.smartrockdatamanagementsystem.fragment.AllIndoorTestFragment;
import com.velbedex.smartrockdatamanagementsystem.fragment.TestNumberListFragment;
import com.velbedex.smartrockdatamanagementsystem.utils.DateUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.HttpUtils;

import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 检测编号新增/修改窗口
 */
public class DetectionNumberActivity extends BasicActivity implements View.OnClickListener{
    /**
     * 检测编号
     */
    private  EditText detectionNumber;
    /**
     * 项目编号button
     */
    private  Button button1;
    /**
     * 项目编号
     */
    private EditText projectNumber;
    /**
     * 项目名称
     */
    private EditText projectName;
    /**
     * 样品送检日期
     */
    private EditText sampleInspectionDate;
    /**
     * 样品送检日期row
     */
    private LinearLayout sampleInspectionDateRow;
    /**
     * 要求完成日期
     */
    private EditText requestedCompletionDate;
    /**
     * 要求完成日期row
     */
    private LinearLayout requestedCompletionDateRow;
    /**
     * 公共导航栏
     */
    private ConstraintLayout head;
    /**
     * 拍照按钮（隐藏）
     */
    private ImageView photographButton;

    /**
     * 后退按钮
     */
    private ImageView returnButton;
    /**
     * 项目Id
     */
    private int projectId;
    /**
     * 项目编号
     */
    private String projectCode;
    /**
     * 保存button
     */
    private Button saveButton;
    /**
     * 临时保存 button
     */
    private Button temporaryButton;

    private Context context;
    /**
     * 检测编号数据库
     */
    public static DBDetectionNumber dbDetectionNumber;
    /**
     * 样品送检日期（yyyyMMdd）
     */
    private String  before;
    /**
     * 要求完成日期（yyyyMMdd）
     */
   private String  after;
    /**
     * 底部按钮栏
     */
    private  ConstraintLayout bottom_layout_id;
    /**
     * 选中检测编号id
     */
    private int  recordId;
    /**
     * 检测编号对象
     */
    private DetectionNumberEntity detectionNumberEntity;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detection_number);
        // projectId falls back to 0 when the caller sends none, and it is written into the entity
        // on both insert and update. So an edit opened without this extra stores 0 as the project
        // id.
        projectId = getIntent().getIntExtra("projectId", 0);
        projectCode=getIntent().getStringExtra("projectCode");
        // recordId defaults to -1 when the extra is absent, which means new-record mode. Any other
        // value makes onCreate load that record into the form.
        recordId=getIntent().getIntExtra("recordId",-1);

        context = getApplicationContext();
        // The database wrapper is built on helper inherited from BasicActivity. It is kept in a
        // static field, so it always refers to the wrapper made by the most recently created
        // instance of this screen.
        dbDetectionNumber = new DBDetectionNumber(helper);

        head = findViewById(R.id.bolck_titlebar);
        TextView titleText = head.findViewById(R.id.titleView);
        titleText.setText("检测编号");
        Drawable photographDrawable = getResources().getDrawable(R.mipmap.icon_photo);
        // The right-hand title button gets an icon and this listener but is hidden with GONE.
        // onClick has no case for its id, so a click on it would reach only the default branch.
        photographButton =  head.findViewById(R.id.title_right_button);
        photographButton.setVisibility(View.GONE);
        photographButton.setImageDrawable(photographDrawable);
        photographButton.setOnClickListener(this);

        returnButton =  head.findViewById(R.id.title_left_button);
        returnButton.setOnClickListener(this);

        detectionNumber = findViewById(R.id.detectionNumber);
        projectNumber = findViewById(R.id.projectNumber);
        button1 =  findViewById(R.id.button1);
        button1.setOnClickListener(this);
        projectName = findViewById(R.id.projectName);


        /**
         * 日期行
         */
        sampleInspectionDateRow = findViewById(R.id.sampleInspectionDateRow);
        // A tap on the whole row or on the text field itself opens a date picker. The row case and
        // the field case in onClick run the same logic.
        sampleInspectionDateRow.setOnClickListener(this);
        requestedCompletionDateRow = findViewById(R.id.requestedCompletionDateRow);
        requestedCompletionDateRow.setOnClickListener(this);


        /**
         * 初始化时间
         */
        /**
         * 样品检测日期
         */
        Calendar cal=Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        sampleInspectionDate = findViewById(R.id.sampleInspectionDate);
        // The date fields cannot take focus, so a tap reaches the click listener and opens a
        // picker instead of a keyboard. Their text changes only through the pickers or through
        // edit-mode loading.
        sampleInspectionDate.setOnClickListener(this);
        sampleInspectionDate.setCursorVisible(false);//设置输入框中的光标不可见
        sampleInspectionDate.setFocusable(false);//无焦点
        sampleInspectionDate.setFocusableInTouchMode(false);//触摸时也得不到焦点
        // Calendar.MONTH is zero-based, hence month+1. Single digits get a leading zero so the
        // text is always two digits: month index 2 becomes "03" and day 7 becomes "07".
        String str_month="";
        String str_day="";
        if(month+1>=10){
            str_month =String.valueOf(month+1);
        }else {
            str_month="0"+String.valueOf(month+1);
        }
        if(day>=10){
            str_day=String.valueOf(day);
        }else{
            str_day="0"+String.valueOf(day);
        }
        // before and after hold the dates as digits only (yyyyMMdd) so they can be compared with
        // Integer.parseInt. The year fills the leading digits and month and day are zero-padded,
        // so numeric order equals calendar order. Both start at today, so the untouched form
        // passes the save check.
        before=year+str_month+str_day;
        after=year+str_month+str_day;
        // The visible text uses yyyy-MM-dd, and that dashed text, not before or after, is what
        // save writes into the entity.
        sampleInspectionDate.setText(year+"-"+str_month+"-"+str_day);

        /**
         * 要求完成日期
         */
        requestedCompletionDate = findViewById(R.id.requestedCompletionDate);
        requestedCompletionDate.setOnClickListener(this);
        requestedCompletionDate.setCursorVisible(false);//设置输入框中的光标不可见
        requestedCompletionDate.setFocusable(false);//无焦点
        requestedCompletionDate.setFocusableInTouchMode(false);//触摸时也得不到焦点
        // The completion field also starts at today, matching the value of after set above.
        requestedCompletionDate.setText(year+"-"+str_month+"-"+str_day);


        /**
         * 初始化尾部显示菜单
         */
        bottom_layout_id=this.findViewById(R.id.bottom_layout_id);
        saveButton=bottom_layout_id.findViewById(R.id.save_button);
        saveButton.setOnClickListener(this);
        temporaryButton=bottom_layout_id.findViewById(R.id.temporary_button);

        temporaryButton.setOnClickListener(this);
        /**
         * 修改模式
         */
        if(recordId!=-1){
            // In edit mode the fresh entity only carries the id into getRecoedById, and the
            // returned record replaces it. From here on, a non-null detectionNumberEntity is what
            // makes save update instead of insert.
            detectionNumberEntity=new DetectionNumberEntity();
            detectionNumberEntity.setId(recordId);
            detectionNumberEntity=dbDetectionNumber.getRecoedById(detectionNumberEntity.getId());
            detectionNumber.setText(detectionNumberEntity.getDetectionNumber());
            projectNumber.setText(detectionNumberEntity.getProjectCode());
            projectName.setText(detectionNumberEntity.getProjectName());
            sampleInspectionDate.setText(detectionNumberEntity.getSampleInspectionDate());
            requestedCompletionDate.setText(detectionNumberEntity.getRequestedCompletionDate());
            // Stored dates are in the dashed form, so removing the dashes rebuilds the yyyyMMdd
            // strings that the pickers and save compare. The sample date is used without a null
            // check. A null completion date leaves after at today.
            before=detectionNumberEntity.getSampleInspectionDate().replace("-","").trim();
            if(detectionNumberEntity.getRequestedCompletionDate()!=null){
                after=detectionNumberEntity.getRequestedCompletionDate().replace("-","").trim();
            }

        }


    }

    /**
     * One listener serves every clickable view and dispatches on the view id. The date cases
     * change only before, after and the text fields; nothing reaches the database until
     * save_button.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            /**后退按钮*/
            case R.id.title_left_button:
                finish();
                break;
            case R.id.titleView:
                finish();
                break;
            // Looks up the project name for the typed project code on the server. The answer
            // arrives later in handler with what 123, which fills projectName.
            case R.id.button1:
                String projectCode = projectNumber.getText().toString();
                /**
                 * 根据项目编号获取项目名称
                 */
                if (!TextUtils.isEmpty(projectCode)) {
                    // params, userId and dialog are inherited from BasicActivity; the request
                    // sends the typed code and the current user id.
                    params.put("projectCode", projectCode);
                    params.put("queryMap['userId']", userId);
                    // The progress dialog is shown before the request and is dismissed at the
                    // start of handleMessage.
                    dialog.show();
                    HttpUtils.getHttpJsonString(this, Commons.BASE_URL + Commons.EDIT_PROJECT, params, handler, 123);
                } else {
                    // With an empty project code no request is made; only the toast is shown.
                    Toast.makeText(this, "项目编号为空", Toast.LENGTH_SHORT).show();
                }
                break;
            /**样品送检日期*/
            case R.id.sampleInspectionDateRow:
                /**
                 * 获取当前系统日历
                 */
                final Calendar c2 = Calendar.getInstance();
                // The picker opens on today's date, not on the date already in the field.
                int year2 = c2.get(Calendar.YEAR);
                int month2 = c2.get(Calendar.MONTH);
                int day2 = c2.get(Calendar.DAY_OF_MONTH);
                //创建日期对话框
                DatePickerDialog dialog2 = new DatePickerDialog(DetectionNumberActivity.this, new DatePickerDialog.OnDateSetListener() {
                    //重写OnDateSetListener监听器方法,实现日期获取
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // Applies the same zero padding as onCreate, so the picker's zero-based
                        // month becomes a two-digit string.
                        String str_month="";
                        String str_day="";
                        if(month+1>=10){
                            str_month =String.valueOf(month+1);
                        }else {
                            str_month="0"+String.valueOf(month+1);
                        }
                        if(dayOfMonth>=10){
                            str_day=String.valueOf(dayOfMonth);
                        }else{
                            str_day="0"+String.valueOf(dayOfMonth);
                        }
                        // The chosen sample date is accepted only if it is not after the current
                        // completion date. Equal dates pass. A later date keeps the old before and
                        // old field text and shows the toast.
                        int beforehd = Integer.parseInt(year + str_month + str_day );
                        if(Integer.parseInt(after)>=beforehd) {
                            before = year + str_month + str_day;
                            sampleInspectionDate.setText(year+"-"+str_month+"-"+str_day);
                        }else{
                            Toast.makeText(DetectionNumberActivity.this,"要求完成日期不能早与样品送检日期",Toast.LENGTH_SHORT).show();

                        }


                    }
                }, year2, month2, day2);//后面三个参数为显示dialog时默认的日期，月份从0开始，0-11代表1-12个月
                dialog2.show();//显示DatePickerDialog组件
                break;
            // A tap on the field itself does exactly what the row case does: same default date,
            // same check against after, same update of before and the text.
            case R.id.sampleInspectionDate:
                /**
                 * 获取当前系统日历
                 */
                final Calendar c = Calendar.getInstance();
                int year = c.get(Calendar.YEAR);
                int month = c.get(Calendar.MONTH);
                int day = c.get(Calendar.DAY_OF_MONTH);
                //创建日期对话框
                DatePickerDialog dialog = new DatePickerDialog(DetectionNumberActivity.this, new DatePickerDialog.OnDateSetListener() {
                    //重写OnDateSetListener监听器方法,实现日期获取
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        String str_month="";
                        String str_day="";
                        if(month+1>=10){
                            str_month =String.valueOf(month+1);
                        }else {
                            str_month="0"+String.valueOf(month+1);
                        }
                        if(dayOfMonth>=10){
                            str_day=String.valueOf(dayOfMonth);
                        }else{
                            str_day="0"+String.valueOf(dayOfMonth);
                        }
                        int beforehd = Integer.parseInt(year + str_month + str_day );
                        if(Integer.parseInt(after)>=beforehd) {
                            before = year + str_month + str_day;
                            sampleInspectionDate.setText(year+"-"+str_month+"-"+str_day);
                        }else{
                            Toast.makeText(DetectionNumberActivity.this,"要求完成日期不能早与样品送检日期",Toast.LENGTH_SHORT).show();

                        }


                    }
                }, year, month, day);//后面三个参数为显示dialog时默认的日期，月份从0开始，0-11代表1-12个月
                dialog.show();//显示DatePickerDialog组件
                break;

            /**
             * 要求完成日期
             */
            case R.id.requestedCompletionDateRow:
                // The completion picker mirrors the sample picker: a chosen date is kept only if
                // it is on or after before. Together the two checks keep before <= after after any
                // picker change.
                final Calendar c1 = Calendar.getInstance();
                int year1 = c1.get(Calendar.YEAR);
                int month1 = c1.get(Calendar.MONTH);
                int day1 = c1.get(Calendar.DAY_OF_MONTH);
                //创建日期对话框
                DatePickerDialog dialog1 = new DatePickerDialog(DetectionNumberActivity.this, new DatePickerDialog.OnDateSetListener() {
                    //重写OnDateSetListener监听器方法,实现日期获取
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        String str_month="";
                        String str_day="";
                        if(month+1>=10){
                            str_month =String.valueOf(month+1);
                        }else {
                            str_month="0"+String.valueOf(month+1);
                        }
                        if(dayOfMonth>=10){
                            str_day=String.valueOf(dayOfMonth);
                        }else{
                            str_day="0"+String.valueOf(dayOfMonth);
                        }
                        // Equal dates are allowed here too: the check is before <= chosen date. An
                        // earlier choice leaves after and the field unchanged.
                        int afterhd = Integer.parseInt(year + str_month + str_day );
                        if(Integer.parseInt(before)<=afterhd){
                            after=year+str_month+str_day;
                            requestedCompletionDate.setText(year+"-"+str_month+"-"+str_day);
                        }else{
                            Toast.makeText(DetectionNumberActivity.this,"要求完成日期不能早与样品送检日期",Toast.LENGTH_SHORT).show();

                        }
                    }
                }, year1, month1, day1);//后面三个参数为显示dialog时默认的日期，月份从0开始，0-11代表1-12个月
                dialog1.show();//显示DatePickerDialog组件
                break;

            // A tap on the field itself does the same as the completion row case.
            case R.id.requestedCompletionDate:
                final Calendar c3 = Calendar.getInstance();
                int year3 = c3.get(Calendar.YEAR);
                int month3 = c3.get(Calendar.MONTH);
                int day3 = c3.get(Calendar.DAY_OF_MONTH);
                //创建日期对话框
                DatePickerDialog dialog3 = new DatePickerDialog(DetectionNumberActivity.this, new DatePickerDialog.OnDateSetListener() {
                    //重写OnDateSetListener监听器方法,实现日期获取
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        String str_month="";
                        String str_day="";
                        if(month+1>=10){
                            str_month =String.valueOf(month+1);
                        }else {
                            str_month="0"+String.valueOf(month+1);
                        }
                        if(dayOfMonth>=10){
                            str_day=String.valueOf(dayOfMonth);
                        }else{
                            str_day="0"+String.valueOf(dayOfMonth);
                        }
                        int afterhd = Integer.parseInt(year + str_month + str_day );
                        if(Integer.parseInt(before)<=afterhd){
                            after=year+str_month+str_day;
                            requestedCompletionDate.setText(year+"-"+str_month+"-"+str_day);
                        }else{
                            Toast.makeText(DetectionNumberActivity.this,"要求完成日期不能早与样品送检日期",Toast.LENGTH_SHORT).show();

                        }
                    }
                }, year3, month3, day3);//后面三个参数为显示dialog时默认的日期，月份从0开始，0-11代表1-12个月
                dialog3.show();//显示DatePickerDialog组件
                break;
                //保存
            case R.id.save_button:
                // The date order is checked once more before anything is written. On failure the
                // toast is shown, nothing is saved and the screen stays open.
                if(Integer.parseInt(before)<=Integer.parseInt(after)){

                    // An empty project name stops the save and leaves the screen open. The
                    // detection number and project code are not checked for emptiness.
                    if(projectName.getText()==null||projectName.getText().toString().length()<=0){
                        Toast.makeText(DetectionNumberActivity.this,"项目名称不能为空",Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // A null entity means the screen was opened without recordId, so a new row is
                    // inserted. Otherwise the record loaded in onCreate is updated in place.
                    if (detectionNumberEntity== null) {
                        detectionNumberEntity= new DetectionNumberEntity();
                        // isUpdate and deleteFlag are set to 0 on both the insert and the update
                        // path.
                        detectionNumberEntity.setIsUpdate(0);
                        detectionNumberEntity.setDeleteFlag(0);
                        detectionNumberEntity.setDetectionNumber(detectionNumber.getText().toString());
                        detectionNumberEntity.setProjectId(projectId);
                        detectionNumberEntity.setProjectCode(projectNumber.getText().toString());
                        detectionNumberEntity.setProjectName(projectName.getText().toString());
                        detectionNumberEntity.setSampleInspectionDate(sampleInspectionDate.getText().toString());
                        detectionNumberEntity.setRequestedCompletionDate(requestedCompletionDate.getText().toString());
                        detectionNumberEntity.setUserId(userId);
                        // Creation and update times are both formatted with DateUtils formatter 5
                        // from the current moment.
                        detectionNumberEntity.setCreateTime(DateUtils.initFormatter(5).format(new Date()));
                        detectionNumberEntity.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));
                        // The success toast uses the application context because the activity
                        // finishes right after.
                        dbDetectionNumber.addDBDetectionNumber(detectionNumberEntity);
                        Toast.makeText(context,"新增成功",Toast.LENGTH_SHORT).show();
                    }else {
                        // On the update path the same form fields overwrite the loaded record.
                        // createTime keeps its loaded value; only updateTime is refreshed.
                        detectionNumberEntity.setIsUpdate(0);
                        detectionNumberEntity.setDeleteFlag(0);
                        detectionNumberEntity.setDetectionNumber(detectionNumber.getText().toString());
                        detectionNumberEntity.setProjectId(projectId);
                        detectionNumberEntity.setProjectCode(projectNumber.getText().toString());
                        detectionNumberEntity.setProjectName(projectName.getText().toString());
                        detectionNumberEntity.setSampleInspectionDate(sampleInspectionDate.getText().toString());
                        detectionNumberEntity.setRequestedCompletionDate(requestedCompletionDate.getText().toString());
                        detectionNumberEntity.setUserId(userId);
                        detectionNumberEntity.setRecordId(detectionNumberEntity.getRecordId());
                        detectionNumberEntity.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));
                        dbDetectionNumber.updateDetectionNumberEntity(detectionNumberEntity);
                        Toast.makeText(context,"修改成功",Toast.LENGTH_SHORT).show();
                    }



                    // The caller receives RESULT_OK with the extra resultCode 3 after either
                    // insert or update. The back and temporary buttons finish without setResult,
                    // so the caller then sees the default RESULT_CANCELED.
                    intent = new Intent();
                    intent.putExtra("resultCode", 3);
                    setResult(RESULT_OK, intent);
                    finish();
                }else {
                    Toast.makeText(DetectionNumberActivity.this,"要求完成日期不能早与样品送检日期",Toast.LENGTH_SHORT).show();

                }
                break;

            // Closes the form and discards everything entered since it opened.
            case R.id.temporary_button:
                finish();

                break;

            default:
                break;
        }
    }


    /**
     * Receives the result that HttpUtils.getHttpJsonString sends to it. The Handler is built while
     * the activity is constructed, so its messages run on that thread's looper, where the views
     * can be touched.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The progress dialog is closed for every message, whatever its what value.
            dialog.dismiss();
            // The response body is read from the message data under the key jsonString.
            String jsonString = msg.getData().getString("jsonString");
            switch (msg.what) {
                case 123:
                    JSONObject jsonObject1 = null;
                    try {
                        // org.json pulls the project field out as a string, and fastjson then maps
                        // it onto Project. A JSONException, from a bad body or a missing project
                        // key, is only printed, and the name field stays as it was.
                        jsonObject1 = new JSONObject(jsonString);
                        String projectLocal = jsonObject1.getString("project");
                        Project project = JSON.parseObject(projectLocal, Project.class);
                        // A null Project leaves the current project name untouched.
                        if (project != null) {
                            projectName.setText(project.getName());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    };





    /**
     * Nested activity that shows a project's indoor tests under two tab headers. Each tab switch
     * builds an AllIndoorTestFragment with the tab index and passes it the two header TextViews.
     * flagIndex remembers the tab so a returning child activity can rebuild the same one.
     */
    public static class LaboratoryTestListActivity extends BasicActivity implements View.OnClickListener {
        /**
         * 页头
         */
        private TextView title_left_button2;
        /**
         * 页头右边
         */
        private TextView right2;
        /**
         * 本次项目ID
         */
        private int projectId;
        /**
         * 项目编号
         */
        private String projectCode;
        /**
         * fragment Manager
         */
        private FragmentManager fragmentManager;
        /**
         * 全部试样
         */
        private AllIndoorTestFragment allIndoorTestFragment;
        /**
         * 待测试试样
         */
        private TestNumberListFragment testNumberListFragment;
        /**
         * Tab headers; they are clickable for switching tabs and are handed to each
         * AllIndoorTestFragment along with the index.
         */
        private TextView testRecord;
        private TextView detectionNumber;
        private TextView testRecord_bottom_line;
        private TextView detectionNumber_bottom_line;
        private RadioButton rb_tab_one;
        private RadioButton rb_tab_two;
        private RadioGroup main_tab_group;
        /**
         * Application context, passed on to each fragment built in setTabSelection.
         */
        private Context context;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The tab fragments have no empty constructor and are rebuilt by setTabSelection, so
            // the fragment state saved before a recreation is not restored.
            super.onCreate(null);
            setContentView(R.layout.activity_laboratory_test_list);
            ButterKnife.bind(this);
            // initView must run first: it finds the header TextViews and sets fragmentManager.
            // init then overwrites the header labels that initView just set.
            initView( );
            init();


        }


        /**
         * 根据选中的单选按钮切换 tab
         */
        private RadioGroup.OnCheckedChangeListener listen = new RadioGroup.OnCheckedChangeListener() {

            // Maps the checked radio button to tab 0 or 1 and stores it in flagIndex, so
            // onActivityResult can rebuild the same tab. It then rebuilds that tab.
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // The id is read from the group rather than from checkedId, and any id other than
                // the two tab buttons is ignored.
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.rb_tab_one:
                        // 选中 rb_tab_one 时执行的操作
                        flagIndex = 0;
                        setTabSelection(0);
                        break;
                    case R.id.rb_tab_two:
                        // 选中 rb_tab_two 时执行的操作
                        flagIndex = 1;
                        setTabSelection(1);
                        break;
                }

            }
        };

        /**
         * 页面初始化
         */
        private void initView() {
            /**后退按钮*/
            title_left_button2 = findViewById(R.id.title_left_button2);
            title_left_button2.setOnClickListener(this);
            /**页面右方按钮*/
            right2 = findViewById(R.id.iv_title_right2);
            right2.setText("本地");
            right2.setOnClickListener(this);
            /**
             * 非JLR角色不显示本地按钮
             */
            boolean roleJLR = isRoleJLR();
            // isRoleJLR comes from BasicActivity. When it returns false, the local-list button is
            // removed from the layout with GONE and can no longer be tapped.
            if(!roleJLR){
                right2.setVisibility(View.GONE);
            }
            /**
             * 页面标题
             */
            title.setText("室内试验(线上)");
            /**
             * 获取项目ID
             */
            projectId = getIntent().getIntExtra("projectId", 0);
            // projectCode is always empty here, yet it is still passed to every fragment and to
            // the local-list activity.
            projectCode = "";
            context=getApplicationContext();


            testRecord = (TextView) findViewById(R.id.testRecord);
            testRecord.setOnClickListener(this);
            detectionNumber = (TextView) findViewById(R.id.detectionNumber);
            detectionNumber.setOnClickListener(this);
            testRecord_bottom_line = (TextView) findViewById(R.id.testRecord_bottom_line);
            detectionNumber_bottom_line = (TextView) findViewById(R.id.detectionNumber_bottom_line);
            // The initial colours mark testRecord as the selected tab, matching setTabSelection(0)
            // below. The "(0)" labels are replaced by init right after.
            testRecord_bottom_line.setBackgroundColor(getResources().getColor(R.color.bottom_line));
            detectionNumber_bottom_line.setBackgroundColor(getResources().getColor(R.color.ce5));
            testRecord.setText("试验记录(0)");
            testRecord.setTextColor(getResources().getColor(R.color.c00));
            detectionNumber.setText("检测编号(0)");
            detectionNumber.setTextColor(getResources().getColor(R.color.c66));
            /**
             * 初始化碎片
             */
            fragmentManager = getFragmentManager();
            // fragmentManager must be set before this call, because setTabSelection begins its
            // transaction on it.
            setTabSelection(0);


        }

        /**
         * 初始化标题按钮
         */
        private void init() {

            /**
             * 校对不正确数量
             */
            detectionNumber.setText("校对不正确("+0+")");
            /**
             * 待校对数量
             */
            testRecord.setText("待校对("+0+")");
        }

        /**
         * Holds the transaction of the latest setTabSelection call. It is committed at once and
         * not reused across calls.
         */
        FragmentTransaction transaction;


        /**
         * 根据传入的 index 参数来设置选中的 tab 页。
         *
         * @param index 每个 tab 页对应的下标。
         */
        private void setTabSelection(int index) {
            // 重置按钮
            clearSelection();
            // 开启一个 Fragment 事务
            transaction = fragmentManager.beginTransaction();
            // 先隐藏掉所有的 Fragment，防止重叠
            hideFragments(transaction);
            // Every call builds a new fragment for the index instead of reusing one. The previous
            // instance was only hidden above, so it stays in the container, while
            // allIndoorTestFragment now points to the new one.
            allIndoorTestFragment=new AllIndoorTestFragment(projectId, projectCode, userId, index, context, dialog,testRecord,detectionNumber);
            transaction.add(R.id.content, allIndoorTestFragment);

            // commit only schedules the transaction on the framework FragmentManager, so the new
            // fragment is attached later on the main thread.
            transaction.commit();
        }

        /**
         * 将 Fragment 设置为隐藏
         *
         * @param transaction 用于对 Fragment 执行操作的事务。
         */
        private void hideFragments(FragmentTransaction transaction) {
            // The field is null only on the first call, before any fragment has been added.
            if (allIndoorTestFragment != null) {
                transaction.hide(allIndoorTestFragment);
            }

        }

        /**
         * 清楚选中状态
         */
        private void clearSelection() {
        }

        /**
         * 添加标识
         */
        int flagIndex = 0;

        @Override
        public void onClick(View v) {
            Intent intent;
            switch (v.getId()) {
                /**后退按钮*/
                case R.id.title_left_button2:
                    finish();
                    break;
                /**本地试验编号查看*/
                case R.id.iv_title_right2:
                    // Opens the local list with this project's id and the empty projectCode.
                    // onActivityResult does not look at request code 3; it refreshes for any
                    // returning activity.
                    intent = new Intent();
                    intent.setClass(getApplicationContext(), DetectionNumberLocalActivity.LaboratoryTestListActivity.class);
                    intent.putExtra("projectId", projectId);
                    intent.putExtra("projectCode", projectCode);
                    startActivityForResult(intent, 3);
                    break;
                case R.id.testRecord:
                    // Each header's colour is set twice, and the second pair (c00 for the selected
                    // tab, c66 for the other) is what stays on screen. The detectionNumber case
                    // below follows the same pattern with the roles swapped.
                    testRecord.setTextColor(getResources().getColor(R.color.title_background));
                    detectionNumber.setTextColor(getResources().getColor(R.color.blackTextView));
                    testRecord.setTextColor(getResources().getColor(R.color.c00));
                    detectionNumber.setTextColor(getResources().getColor(R.color.c66));
                    testRecord_bottom_line.setBackgroundColor(getResources().getColor(R.color.bottom_line));
                    detectionNumber_bottom_line.setBackgroundColor(getResources().getColor(R.color.ce5));
                    // flagIndex is stored before the rebuild so that a later onActivityResult
                    // restores this tab.
                    flagIndex = 0;
                    setTabSelection(0);

                    break;
                case R.id.detectionNumber:
                    testRecord.setTextColor(getResources().getColor(R.color.blackTextView));
                    detectionNumber.setTextColor(getResources().getColor(R.color.title_background));

                    testRecord.setTextColor(getResources().getColor(R.color.c66));
                    detectionNumber.setTextColor(getResources().getColor(R.color.c00));
                    testRecord_bottom_line.setBackgroundColor(getResources().getColor(R.color.ce5));
                    detectionNumber_bottom_line.setBackgroundColor(getResources().getColor(R.color.bottom_line));
                    // Tab 1 is built the same way as tab 0; only the index passed to the new
                    // fragment differs.
                    flagIndex = 1;
                    setTabSelection(1);
                default:
                    break;
            }
        }

        /**
         * 获取修改回调
         *
         * @param requestCode
         * @param resultCode
         * @param data
         */
        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            // Any return from a started activity, whatever its requestCode or resultCode, rebuilds
            // the current tab with a new fragment. It also resets both header labels to their zero
            // counts.
            setTabSelection(flagIndex);
            init();

        }


    }
}
