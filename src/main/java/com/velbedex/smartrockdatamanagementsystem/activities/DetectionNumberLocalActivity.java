/*
 * Two Android screens over the local detection-number and indoor-test tables. The outer activity
 * creates or edits one detection-number record. It fills the form from intent extras or from a
 * stored row, and keeps the sample-inspection and required-completion dates as eight-digit
 * yyyyMMdd strings so they can be compared as integers. It writes the row through
 * DBDetectionNumber and can post it as JSON to the server; the reply arrives in its Handler, which
 * marks the row as synchronised. The nested list activity shows per-category record counts and
 * swaps list fragments in one container: flagIndex picks the tab, setTabSelection rebuilds its
 * fragment, and onActivityResult recounts when a child screen returns.
 */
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
import com.velbedex.smartrockdatamanagementsystem.db.DBCheckRecord;
import com.velbedex.smartrockdatamanagementsystem.db.DBDensity;
import com.velbedex.smartrockdatamanagementsystem.db.DBDetectionNumber;
import com.velbedex.smartrockdatamanagementsystem.db.DBGranule;
import com.velbedex.smartrockdatamanagementsystem.db.DBHelper;
import com.velbedex.smartrockdatamanagementsystem.db.DBJxWaterRatio;
import com.velbedex.smartrockdatamanagementsystem.db.DBRockSample;
import com.velbedex.smartrockdatamanagementsystem.db.DBSoilSample;
import com.velbedex.smartrockdatamanagementsystem.db.DBWaterRatio;
import com.velbedex.smartrockdatamanagementsystem.entity.DetectionNumberEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.DetectionNumberServerReturnResult;
import com.velbedex.smartrockdatamanagementsystem.entity.Project;
import com.velbedex.smartrockdatamanagementsystem.fragment.AllIndoorTestLocalFragment;
import com.velbedex.smartrockdatamanagementsystem.fragment.ProofreadingIsIncorrectFragment;
import com.velbedex.smartrockdatamanagementsystem.fragment.SoilSampleListFragment;
import com.velbedex.smartrockdatamanagementsystem.fragment.TestNumberListLocalFragment;
import com.velbedex.smartrockdatamanagementsystem.fragment.ToBeProofreadFragment;
import com.velbedex.smartrockdatamanagementsystem.utils.DateUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.HttpUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.NetworkUtils;

import java.util.Calendar;
import java.util.Date;

import okhttp3.MultipartBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 检测编号（本地）
 * <p>
 * 新增检测编号，项目编号，样品送检日期，要求完成日期，点击保存，返回到原列表界面
 */
public class DetectionNumberLocalActivity extends BasicActivity implements View.OnClickListener {
    private ConstraintLayout head;
    private ImageView photographButton;
    private ImageView returnButton;
    private EditText detectionNumber;//检测编号
    private EditText projectNumber;//项目编号
    private EditText projectName;//项目名称
    private EditText sampleInspectionDate;//样品送检日期
    private EditText requestedCompletionDate;//要求完成日期
    private LinearLayout sampleInspectionDateRow;//样品送检日期外层布局，用于给EditText设置点击事件
    private LinearLayout requestedCompletionDateRow;//要求完成日期外层布局，用于给EditText设置点击事件
    private ConstraintLayout bottom_layout_id;
    private Button button1;//编辑数据
    private Button button2;
    private Button saveButton;//保存按钮
    /**
     * Read from the intent with a default of 0 and written into every entity this screen saves.
     */
    private int projectId;//项目Id
    /**
     * -1 is the default when no extra was passed and means a new record; any other value is looked
     * up in the detection-number table in onCreate.
     */
    private int recordId;//记录Id
    private String projectCode;//项目编号
    private Context context;
    /**
     * Null until onCreate loads a row or the first save creates one. Both save paths choose insert
     * or update by this null check, so after one insert on this screen a later press updates the
     * same object instead of inserting again.
     */
    private DetectionNumberEntity detectionNumberEntity;//检测编号实体类
    /**
     * Static, so every onCreate of this activity replaces the one shared reference; the handler's
     * upload reply also writes through it.
     */
    public static DBDetectionNumber dbDetectionNumber;//检测编号数据库表
    private Button record_button;//保存并上传按钮
    private Button temporaryButton;//暂存按钮
    /**
     * Digits only and always eight characters, so Integer.parseInt gives numbers whose order
     * matches date order; the pickers and both save paths compare it with after.
     */
    private String before;//样品送检日期（yyyyMMdd）
    /**
     * Same eight-digit form as before; stays at today when an edited row has no completion date.
     */
    private String after;//要求完成日期（yyyyMMdd）

    /**
     * Rebuilt on each upload; the body carries the single form field jsonStr.
     */
    private MultipartBody.Builder builder;
    private MultipartBody body;

    /**
     * Reads the intent extras, wires the title bar, form and buttons, and defaults both date
     * fields and both keys to today. When recordId is not -1, it then overwrites the form and the
     * keys from the stored row, so the row's values win over the defaults.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detection_number_local);
        projectId = getIntent().getIntExtra("projectId", 0);
        projectCode = getIntent().getStringExtra("projectCode");
        recordId = getIntent().getIntExtra("recordId", -1);
        context = getApplicationContext();

        // Built on the helper inherited from BasicActivity, since this class declares none of its
        // own.
        dbDetectionNumber = new DBDetectionNumber(helper);

        head = (ConstraintLayout) findViewById(R.id.bolck_titlebar);
        TextView title = (TextView) head.findViewById(R.id.titleView);
        title.setText("检测编号");
        Drawable photograph = getResources().getDrawable(R.mipmap.icon_photo);
        photographButton = (ImageView) head.findViewById(R.id.title_right_button);
        photographButton.setVisibility(View.GONE);
        photographButton.setImageDrawable(photograph);
        photographButton.setOnClickListener(this);

        returnButton = (ImageView) head.findViewById(R.id.title_left_button);

        returnButton.setOnClickListener(this);

        detectionNumber = findViewById(R.id.detectionNumber);
        projectNumber = findViewById(R.id.projectNumber);
        button1 = findViewById(R.id.button1);
        button1.setOnClickListener(this);

        projectName = findViewById(R.id.projectName);
        sampleInspectionDateRow = findViewById(R.id.sampleInspectionDateRow);
        sampleInspectionDateRow.setOnClickListener(this);
        requestedCompletionDateRow = findViewById(R.id.requestedCompletionDateRow);
        requestedCompletionDateRow.setOnClickListener(this);

        // Calendar.MONTH is zero-based, which is why one is added before padding below.
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        sampleInspectionDate = findViewById(R.id.sampleInspectionDate);
        sampleInspectionDate.setOnClickListener(this);
        sampleInspectionDate.setCursorVisible(false);
        sampleInspectionDate.setFocusable(false);
        sampleInspectionDate.setFocusableInTouchMode(false);
        String month1 = "";
        String day1 = "";
        // Month and day are padded to two digits so before and after always have eight characters.
        // Unpadded, month 3 day 15 would give the year followed by 315 and month 12 day 1 the year
        // followed by 121, and the earlier date would compare as larger; padded they are 0315 and
        // 1201.
        if ((month + 1) >= 10) {
            month1 = String.valueOf(month + 1);
        } else {
            month1 = "0" + String.valueOf(month + 1);
        }

        if (day >= 10) {
            day1 = String.valueOf(day);
        } else {
            day1 = "0" + String.valueOf(day);
        }


        // Both keys start equal, so a save with untouched pickers passes the order check.
        before = year + month1 + day1;
        after = year + month1 + day1;
        // The field shows the date with dashes; the keys hold the same digits without them.
        sampleInspectionDate.setText(year + "-" + month1 + "-" + day1);

        requestedCompletionDate = findViewById(R.id.requestedCompletionDate);
        requestedCompletionDate.setOnClickListener(this);
        requestedCompletionDate.setCursorVisible(false);
        requestedCompletionDate.setFocusable(false);
        requestedCompletionDate.setFocusableInTouchMode(false);
        requestedCompletionDate.setText(year + "-" + month1 + "-" + day1);

        bottom_layout_id = (ConstraintLayout) findViewById(R.id.bottom_layout_id);
        saveButton = (Button) findViewById(R.id.save_button);
        saveButton.setOnClickListener(this);
        record_button = (Button) findViewById(R.id.record_button);
        record_button.setOnClickListener(this);
        temporaryButton = (Button) findViewById(R.id.temporary_button);
        temporaryButton.setOnClickListener(this);

        // Edit mode: the form is filled from the stored row instead of today's defaults.
        if (recordId != -1) {
            detectionNumberEntity = new DetectionNumberEntity();
            detectionNumberEntity.setId(recordId);
            // The entity created on the line above only carries recordId into the lookup and is
            // replaced by the returned row; the following lines need that row to exist.
            detectionNumberEntity = dbDetectionNumber.getRecoedById(detectionNumberEntity.getId());
            detectionNumber.setText(detectionNumberEntity.getDetectionNumber());
            projectNumber.setText(detectionNumberEntity.getProjectCode());
            projectName.setText(detectionNumberEntity.getProjectName());
            sampleInspectionDate.setText(detectionNumberEntity.getSampleInspectionDate());
            requestedCompletionDate.setText(detectionNumberEntity.getRequestedCompletionDate());

            // Stored dates are expected in the same dash form the pickers write, so stripping the
            // dashes restores the eight-digit key. The sample date must be non-null here, while a
            // null completion date simply leaves after at today.
            before = detectionNumberEntity.getSampleInspectionDate().replace("-", "").trim();
            if (detectionNumberEntity.getRequestedCompletionDate() != null) {
                after = detectionNumberEntity.getRequestedCompletionDate().replace("-", "").trim();
            }

            //若是已经上传，则不能再次上传，把保存、上传和暂存按钮都隐藏起来
            int isUpdate = detectionNumberEntity.getIsUpdate();
            // The value 1 is written in this file only by handleMessage after the server confirms
            // an upload; with these buttons hidden, the record can only be viewed and left.
            if (isUpdate == 1) {
                saveButton.setVisibility(View.GONE);
                record_button.setVisibility(View.GONE);
                temporaryButton.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Dispatches on the clicked view's id. Save writes locally and returns; record writes locally
     * and then uploads; the temporary and back buttons close without a result; button1 looks up
     * the project name; and the four date targets open pickers that keep before no later than
     * after.
     */
    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            // The order check runs again here because edit mode loads both keys from the stored
            // row without comparing them.
            case R.id.save_button://保存按钮
                //要求完成日期不能早于样品送检日期
                if (Integer.parseInt(before) > Integer.parseInt(after)) {
                    Toast.makeText(DetectionNumberLocalActivity.this, "要求完成日期不能早与样品送检日期", Toast.LENGTH_SHORT).show();
                    break;
                }
                // Only the project name is required; the detection number and project code may be
                // saved as empty strings.
                if (projectName.getText() == null || projectName.getText().toString().length() <= 0) {//项目名称不能为空
                    Toast.makeText(this, "项目名称不能为空", Toast.LENGTH_SHORT).show();
                    break;
                }
                // New record: isUpdate 0 marks it as not yet on the server, and createTime and
                // updateTime both use format 5 of DateUtils.
                if (detectionNumberEntity == null) {
                    detectionNumberEntity = new DetectionNumberEntity();
                    detectionNumberEntity.setIsUpdate(0);
                    detectionNumberEntity.setDeleteFlag(0);
                    detectionNumberEntity.setDetectionNumber(detectionNumber.getText().toString());
                    detectionNumberEntity.setProjectId(projectId);
                    detectionNumberEntity.setProjectCode(projectNumber.getText().toString());
                    detectionNumberEntity.setProjectName(projectName.getText().toString());
                    detectionNumberEntity.setSampleInspectionDate(sampleInspectionDate.getText().toString());
                    detectionNumberEntity.setRequestedCompletionDate(requestedCompletionDate.getText().toString());
                    detectionNumberEntity.setUserId(userId);
                    detectionNumberEntity.setCreateTime(DateUtils.initFormatter(5).format(new Date()));
                    detectionNumberEntity.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));
                    dbDetectionNumber.addDBDetectionNumber(detectionNumberEntity);
                    Toast.makeText(context, "新增成功", Toast.LENGTH_SHORT).show();
                } else {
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
                    Toast.makeText(context, "修改成功", Toast.LENGTH_SHORT).show();
                }
                //将保存后的数据传递过去
                Intent intent = new Intent();
                // The caller tests RESULT_OK; 9 travels as an extra named resultCode and is
                // separate from the request code the caller started this screen with.
                intent.putExtra("resultCode", 9);
                setResult(RESULT_OK, intent);
                finish();
                break;
            // Record-and-upload path. It applies the same two checks as save, then checks the
            // network before any database write, so with no connection nothing is saved either.
            case R.id.record_button://记录并上传按钮
                //要求完成日期不能早于样品送检日期
                if (Integer.parseInt(before) > Integer.parseInt(after)) {
                    Toast.makeText(DetectionNumberLocalActivity.this, "要求完成日期不能早与样品送检日期", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (projectName.getText() == null || projectName.getText().toString().length() <= 0) {//项目名称不能为空
                    Toast.makeText(this, "项目名称不能为空", Toast.LENGTH_SHORT).show();
                    break;
                }
                //上传前检查网络
                if (!NetworkUtils.isNetworkConnected(context)) {
                    Toast.makeText(context, "网络连接失败", Toast.LENGTH_SHORT).show();
                    break;
                }
                // Same insert-or-update as the save path, without a toast, because the outcome is
                // reported when the server answers.
                if (detectionNumberEntity == null) {
                    detectionNumberEntity = new DetectionNumberEntity();
                    detectionNumberEntity.setIsUpdate(0);
                    detectionNumberEntity.setDeleteFlag(0);
                    detectionNumberEntity.setDetectionNumber(detectionNumber.getText().toString());
                    detectionNumberEntity.setProjectId(projectId);
                    detectionNumberEntity.setProjectCode(projectNumber.getText().toString());
                    detectionNumberEntity.setProjectName(projectName.getText().toString());
                    detectionNumberEntity.setSampleInspectionDate(sampleInspectionDate.getText().toString());
                    detectionNumberEntity.setRequestedCompletionDate(requestedCompletionDate.getText().toString());
                    detectionNumberEntity.setUserId(userId);
                    detectionNumberEntity.setCreateTime(DateUtils.initFormatter(5).format(new Date()));
                    detectionNumberEntity.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));
                    dbDetectionNumber.addDBDetectionNumber(detectionNumberEntity);
                } else {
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
                }
                //若是显示已经和网络同步了，则跳出这里
                int isUpdate = -1;
                // appId is set to the local row id so the server's reply can be matched back to
                // this row in handleMessage. For a new entity this depends on addDBDetectionNumber
                // having given the entity its id.
                if (detectionNumberEntity != null) {
                    isUpdate = detectionNumberEntity.getIsUpdate();
                    detectionNumberEntity.setAppId((long) detectionNumberEntity.getId());
                }
                if (isUpdate == 1) {
                    Toast.makeText(context, "此记录和网络数据同步，无需上传", Toast.LENGTH_SHORT).show();
                    break;
                }
                //上传网络
                final String jsonString = JSON.toJSONString(detectionNumberEntity);
                // fastjson serialises the entity, appId included, into the jsonStr form field of a
                // multipart form body.
                builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                builder.addFormDataPart("jsonStr", jsonString);
                System.out.println("jsonString====>" + jsonString);
                body = builder.build();
                // The reply is posted to handler with what = 1. The activity stays open until
                // then, and the row is already in the local table with isUpdate 0.
                HttpUtils.getHttpJsonStringWithAccessory(context, Commons.BASE_URL + Commons.CHECKNUMBER_SAVE, body, handler, 1);
                break;
            // Closes without calling setResult, so the caller receives RESULT_CANCELED and nothing
            // typed on this screen is written.
            case R.id.temporary_button://暂存按钮
                finish();
                break;
            case R.id.titleView:
                finish();
                break;
            // The title back arrow also closes without writing or setting a result.
            case R.id.title_left_button:
                finish();
                break;
            case R.id.button1:
                //点"编辑数据"按钮，根据项目编号查询项目名称

                String number = projectNumber.getText().toString();
                // params and dialog come from BasicActivity; the reply lands in handler case 123,
                // which dismisses the dialog.
                if (!TextUtils.isEmpty(number)) {
                    params.put("queryMap['projectCode']", number);
                    params.put("queryMap['userId']", userId);
                    dialog.show();
                    HttpUtils.getHttpJsonString(this, Commons.BASE_URL + Commons.EDIT_PROJECT, params, handler, 123);
                } else {
                    Toast.makeText(this, "项目编号为空", Toast.LENGTH_SHORT).show();
                }


                break;
            // The picker opens at today's date, not at the date already shown in the field.
            case R.id.sampleInspectionDate:
                Calendar c1 = Calendar.getInstance();
                int year1 = c1.get(Calendar.YEAR);
                int month1 = c1.get(Calendar.MONTH);
                int day1 = c1.get(Calendar.DAY_OF_MONTH);
                new DatePickerDialog(DetectionNumberLocalActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        String month = "";
                        String day = "";
                        if ((monthOfYear + 1) >= 10) {
                            month = String.valueOf(monthOfYear + 1);
                        } else {
                            month = "0" + String.valueOf(monthOfYear + 1);
                        }

                        if (dayOfMonth >= 10) {
                            day = String.valueOf(dayOfMonth);
                        } else {
                            day = "0" + String.valueOf(dayOfMonth);
                        }
                        // The picked date is accepted only if it is not after the completion key,
                        // so equal dates pass; on refusal both before and the field keep their old
                        // values.
                        int bef = Integer.parseInt(year + month + day);
                        if (Integer.parseInt(after) >= bef) {
                            before = year + month + day;
                            sampleInspectionDate.setText(year + "-" + month + "-" + day);
                        } else {
                            Toast.makeText(DetectionNumberLocalActivity.this, "要求完成日期不能早与样品送检日期", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, year1, month1, day1).show();
                break;
            // Same picker and rule as the sampleInspectionDate case, for taps on the surrounding
            // row.
            case R.id.sampleInspectionDateRow:
                Calendar c11 = Calendar.getInstance();
                int year11 = c11.get(Calendar.YEAR);
                int month11 = c11.get(Calendar.MONTH);
                int day11 = c11.get(Calendar.DAY_OF_MONTH);
                new DatePickerDialog(DetectionNumberLocalActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        String month = "";
                        String day = "";
                        if ((monthOfYear + 1) >= 10) {
                            month = String.valueOf(monthOfYear + 1);
                        } else {
                            month = "0" + String.valueOf(monthOfYear + 1);
                        }

                        if (dayOfMonth >= 10) {
                            day = String.valueOf(dayOfMonth);
                        } else {
                            day = "0" + String.valueOf(dayOfMonth);
                        }
                        int bef = Integer.parseInt(year + month + day);
                        if (Integer.parseInt(after) >= bef) {
                            before = year + month + day;
                            sampleInspectionDate.setText(year + "-" + month + "-" + day);
                        } else {
                            Toast.makeText(DetectionNumberLocalActivity.this, "要求完成日期不能早与样品送检日期", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, year11, month11, day11).show();
                break;
            // The picker again opens at today, whatever completion date is shown.
            case R.id.requestedCompletionDate:
                Calendar c2 = Calendar.getInstance();
                int year2 = c2.get(Calendar.YEAR);
                int month2 = c2.get(Calendar.MONTH);
                int day2 = c2.get(Calendar.DAY_OF_MONTH);
                new DatePickerDialog(DetectionNumberLocalActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        String month = "";
                        String day = "";
                        if ((monthOfYear + 1) >= 10) {
                            month = String.valueOf(monthOfYear + 1);
                        } else {
                            month = "0" + String.valueOf(monthOfYear + 1);
                        }

                        if (dayOfMonth >= 10) {
                            day = String.valueOf(dayOfMonth);
                        } else {
                            day = "0" + String.valueOf(dayOfMonth);
                        }
                        //要求完成日期不能早与样品送检日期
                        int af = Integer.parseInt(year + month + day);
                        // The completion date must be on or after the sample key; when it is
                        // refused, after and the field are left unchanged.
                        if (af >= Integer.parseInt(before)) {
                            after = year + month + day;
                            requestedCompletionDate.setText(year + "-" + month + "-" + day);
                        } else {
                            Toast.makeText(DetectionNumberLocalActivity.this, "要求完成日期不能早与样品送检日期", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, year2, month2, day2).show();
                break;
            // Same picker and rule as the requestedCompletionDate case, for taps on the
            // surrounding row.
            case R.id.requestedCompletionDateRow:
                Calendar c12 = Calendar.getInstance();
                int year12 = c12.get(Calendar.YEAR);
                int month12 = c12.get(Calendar.MONTH);
                int day12 = c12.get(Calendar.DAY_OF_MONTH);
                new DatePickerDialog(DetectionNumberLocalActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        String month = "";
                        String day = "";
                        if ((monthOfYear + 1) >= 10) {
                            month = String.valueOf(monthOfYear + 1);
                        } else {
                            month = "0" + String.valueOf(monthOfYear + 1);
                        }

                        if (dayOfMonth >= 10) {
                            day = String.valueOf(dayOfMonth);
                        } else {
                            day = "0" + String.valueOf(dayOfMonth);
                        }
                        //要求完成日期不能早于样品送检日期
                        int af = Integer.parseInt(year + month + day);
                        if (af >= Integer.parseInt(before)) {
                            after = year + month + day;
                            requestedCompletionDate.setText(year + "-" + month + "-" + day);
                        } else {
                            Toast.makeText(DetectionNumberLocalActivity.this, "要求完成日期不能早与样品送检日期", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, year12, month12, day12).show();
                break;
            default:
                break;
        }
    }

    /**
     * Created with the no-argument constructor during activity construction, so it runs on the
     * main thread's looper and may update views. Both HTTP calls in onClick post here: what
     * selects the request, and the response body comes in the jsonString key of the message data.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Dismissed for every message, including upload replies for which onClick never showed
            // it.
            dialog.dismiss();
            //获取传递过来的数据，并做相关操作

            Bundle data = msg.getData();
            String jsonString = data.getString("jsonString");
            System.out.println("get jsonString====>" + jsonString);
            switch (msg.what) {
                case 123://根据项目编号查询项目名称
                    try {
                        // A retMsg key marks an error reply. A non-empty message is shown as a
                        // toast, and in both cases the project is not read; the break inside the
                        // try leaves the switch.
                        if (new JSONObject(jsonString).has("retMsg")) {
                            String error = new JSONObject(jsonString).getString("retMsg");
                            if (error == null || error.length() <= 0) {
                                break;
                            } else {
                                Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
                                break;
                            }
                        }
                        JSONObject jsonObject = new JSONObject(jsonString);
                        // The project value is read as a JSON string and parsed a second time by
                        // fastjson into Project. Only its name is used, and the project code field
                        // is left as typed.
                        String projectString = jsonObject.getString("project");

                        Project project = JSON.parseObject(projectString, Project.class);
                        if (project != null) {
                            projectName.setText(project.getName());
                        }
                    } catch (JSONException e) {
                        // Parse errors are only printed; projectName keeps whatever text it had.
                        e.printStackTrace();
                    }
                    break;
                // Upload reply: SUCCESS carries the server's copy of the entity, while FAIL
                // carries a message; reSult must parse to a non-null object here.
                case 1://提交检测编号至服务器

                    DetectionNumberServerReturnResult reSult = JSON.parseObject(jsonString, DetectionNumberServerReturnResult.class);
                    if (reSult.getSUCCESS() != null) {
                        DetectionNumberEntity record = reSult.getSUCCESS();
                        // appId is the local id sent in onClick, echoed back by the server.
                        if (record != null && record.getAppId() != null) {//若是返回的id不为空，表示在服务器上已经成功存储的记录
                            //修改数据表示已经和服务器上的数据一致
                            DetectionNumberEntity recoedById = dbDetectionNumber.getRecoedById(record.getAppId().intValue());
                            // The local row found by that id gets the same id again, webId from
                            // the server's id, and isUpdate 1, which hides the upload buttons when
                            // the record is reopened.
                            if (recoedById != null) {
                                recoedById.setAppId(record.getAppId());
                                recoedById.setId(record.getAppId().intValue());
                                recoedById.setWebId(record.getId());
                                recoedById.setIsUpdate(1);
                                dbDetectionNumber.updateDetectionNumberEntity(recoedById);
                            }
                            Toast.makeText(context, "上传成功", Toast.LENGTH_SHORT).show();
                        }
                        //将保存后的数据传递过去
                        Intent intent = new Intent();
                        // The result is set and the screen closes whenever SUCCESS is non-null,
                        // even if no local row was matched or marked.
                        intent.putExtra("resultCode", 9);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {//提交失败了
                        // On failure the activity stays open with the row saved locally and
                        // isUpdate still 0, so the user can press upload again.
                        Toast.makeText(context, reSult.getFAIL(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
            }
        }
    };

    //室内试验（本地）列表
    public static class LaboratoryTestListActivity extends BasicActivity implements View.OnClickListener {

        /**
         * Shown with the test-record view and hidden with the detection-number view in onClick.
         */
        LinearLayout console_line_bottom;
        private TextView fgx;
        private TextView testRecord;//试验记录
        private TextView detectionNumber;//检测编号
        private TextView soilsample;
        private TextView testRecord_bottom_line;
        private TextView detectionNumber_bottom_line;
        private TextView soilsample_bottom_line;
        private RadioGroup main_tab_group;
        private RadioButton rb_tab_one;
        private RadioButton rb_tab_two;
        private RadioButton rb_tab_three;
        private RadioButton rb_tab_four;
        private RadioButton rb_tab_five;
        private RadioButton rb_tab_six;
        private RadioButton rb_tab_seven;
        private RadioButton rb_tab_eight;
        private RadioButton rb_tab_nine;

        /**
         * Holds only the most recently added instance; setTabSelection replaces it, or
         * allIndoorTestFragment, on every call.
         */
        private TestNumberListLocalFragment testNumberListFragment;//检测编号列表fragment
        private ProofreadingIsIncorrectFragment proofreadingIsIncorrectFragment;//校核有误
        private ToBeProofreadFragment toBeProofreadFragment;//待校核
        private AllIndoorTestLocalFragment allIndoorTestFragment;//室内试验fragment
        private SoilSampleListFragment soilSampleListFragment;//土样列表fragment

        private FragmentManager fragmentManager;
        /**
         * Only the last transaction started; each setTabSelection begins and commits its own.
         */
        FragmentTransaction transaction;
        private Context context;
        private int projectId;
        private String projectCode;

        /**
         * Static and separate from the outer class's field of the same name; replaced on every
         * initView.
         */
        public static DBDetectionNumber dbDetectionNumber;
        private DBCheckRecord dbCheckRecord;

        private DBSoilSample dbSoilSample;//土样表


        private DBRockSample dbRockSample;//岩样数据库表

        private DBGranule dbGranule;//颗粒分析数据表

        /**
         * Declared in this class, so code here uses its own DBHelper, created in initView, rather
         * than the inherited field.
         */
        public DBHelper helper;

        //包含一个内部监听器类型
        int flagIndex = 0;
        /**
         * flagIndex holds the current tab: 0 to 8 come from these radio buttons in order, and 9
         * from the detection-number label. Each radio case passes its index to setTabSelection,
         * which hands it to AllIndoorTestLocalFragment, so the index order must stay in step with
         * rb_tab_one to rb_tab_nine.
         */
        private RadioGroup.OnCheckedChangeListener listen = new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.rb_tab_one://全部
                        flagIndex = 0;
                        setTabSelection(flagIndex);
                        break;
                    case R.id.rb_tab_two://试样
                        flagIndex = 1;
                        setTabSelection(flagIndex);
                        break;
                    case R.id.rb_tab_three://含水率
                        flagIndex = 2;
                        setTabSelection(flagIndex);
                        break;
                    case R.id.rb_tab_four://密度
                        flagIndex = 3;
                        setTabSelection(flagIndex);
                        break;
                    case R.id.rb_tab_five://界限含水率
                        flagIndex = 4;
                        setTabSelection(flagIndex);
                        break;
                    case R.id.rb_tab_six://水质分析
                        flagIndex = 5;
                        setTabSelection(flagIndex);
                        break;
                    case R.id.rb_tab_seven://土腐分析
                        flagIndex = 6;
                        setTabSelection(flagIndex);
                        break;
                    case R.id.rb_tab_eight://岩样试验
                        flagIndex = 7;
                        setTabSelection(flagIndex);
                        break;
                    case R.id.rb_tab_nine://颗粒分析
                        flagIndex = 8;
                        setTabSelection(flagIndex);
                        break;
                }
            }
        };

        /**
         * Besides the state note inside, this method fixes the setup order: layout, then
         * ButterKnife binding, then views, then counts.
         */
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The tab fragments have no empty constructor and are rebuilt by setTabSelection, so
            // the fragment state saved before a recreation is not restored.
            super.onCreate(null);
            setContentView(R.layout.activity_laboratory_test_list_local);
            // Binds the title-bar views that initView uses for back, right and title.
            ButterKnife.bind(this);
            // initView must run before init, because it creates the database objects that init
            // reads.
            initView();
            init();
        }

        /**
         * Wires the title bar and the two top labels, starts on the test-record view, opens every
         * table this screen counts, and adds the fragment for tab 0.
         */
        private void initView() {
            back.setOnClickListener(this);
            right.setImageResource(R.mipmap.icon_add);
            right.setOnClickListener(this);

            title.setText("室内试验(本地)");

            // Both values are passed to each new fragment and to the add-test activity; projectId
            // defaults to 0.
            projectId = getIntent().getIntExtra("projectId", 0);
            projectCode = getIntent().getStringExtra("projectCode");
            context = getApplicationContext();

            testRecord = (TextView) findViewById(R.id.testRecord);
            testRecord.setOnClickListener(this);
            detectionNumber = (TextView) findViewById(R.id.detectionNumber);
            detectionNumber.setOnClickListener(this);
            soilsample = (TextView) findViewById(R.id.soilsample);
            soilsample.setOnClickListener(this);
            fgx = (TextView) findViewById(R.id.fgx);

            testRecord_bottom_line = (TextView) findViewById(R.id.testRecord_bottom_line);
            detectionNumber_bottom_line = (TextView) findViewById(R.id.detectionNumber_bottom_line);
            soilsample_bottom_line = (TextView) findViewById(R.id.soilsample_bottom_line);
            // Initial state highlights the test-record label and underline; the detection-number
            // and sample labels are greyed.
            testRecord_bottom_line.setBackgroundColor(getResources().getColor(R.color.bottom_line));
            detectionNumber_bottom_line.setBackgroundColor(getResources().getColor(R.color.ce5));
            soilsample_bottom_line.setBackgroundColor(getResources().getColor(R.color.ce5));
            // Placeholder counts that init replaces right after initView returns.
            testRecord.setText("试验记录(0)");
            testRecord.setTextColor(getResources().getColor(R.color.c00));
            detectionNumber.setText("检测编号(0)");
            detectionNumber.setTextColor(getResources().getColor(R.color.c66));
            soilsample.setTextColor(getResources().getColor(R.color.c66));

            console_line_bottom = (LinearLayout) findViewById(R.id.console_line_bottom);
            main_tab_group = (RadioGroup) findViewById(R.id.main_tab_group);

            rb_tab_one = (RadioButton) findViewById(R.id.rb_tab_one);
            rb_tab_two = (RadioButton) findViewById(R.id.rb_tab_two);
            rb_tab_three = (RadioButton) findViewById(R.id.rb_tab_three);
            rb_tab_four = (RadioButton) findViewById(R.id.rb_tab_four);
            rb_tab_five = (RadioButton) findViewById(R.id.rb_tab_five);
            rb_tab_six = (RadioButton) findViewById(R.id.rb_tab_six);
            rb_tab_seven = (RadioButton) findViewById(R.id.rb_tab_seven);
            rb_tab_eight = (RadioButton) findViewById(R.id.rb_tab_eight);
            rb_tab_nine = (RadioButton) findViewById(R.id.rb_tab_nine);
            main_tab_group.setOnCheckedChangeListener(listen);
            //数据库表
            helper = new DBHelper(LaboratoryTestListActivity.this);
            // All seven table objects share the one helper created on the line above.
            dbDetectionNumber = new DBDetectionNumber(helper);//检测表
            dbCheckRecord = new DBCheckRecord(helper);//试验记录表
            dbSoilSample = new DBSoilSample(helper);//土样表
            dbRockSample = new DBRockSample(helper);//岩样表
            dbGranule = new DBGranule(helper);//颗粒分析表

            dbWaterRatio = new DBWaterRatio(helper);
            dbDensity = new DBDensity(helper);
            dbJxWaterRatio = new DBJxWaterRatio(helper);

            // The framework fragment manager, matching the android.app FragmentTransaction this
            // class uses.
            fragmentManager = getFragmentManager();
            // Adds the tab-0 fragment before init has filled in the counts; init only changes
            // labels and colours.
            setTabSelection(0);

        }


        /**
         * Recomputes every count label from the database; runs once at start and again after each
         * child activity returns.
         */
        public void init() {

            // The detection number count is filtered by user and project. The sample count and
            // the test counts below are filtered by user only, as their lists are.
            int detectionNumberCount = dbDetectionNumber.getDetectionNumberEntityListCountByUserId(userId, projectId);
            // The detection-number count is the only one here that is filtered by project as well
            // as by user.
            detectionNumber.setText("检测编号(" + detectionNumberCount + ")");

            // The sample count is the size of the full list, so every sample row for the user is
            // loaded just to count it.
            int soilEntityByUserId = dbSoilSample.getEntityByUserId(userId).size();

            int testEntityCountByUserId = dbCheckRecord.getEntityCountByUserId(userId);
            int testEntityCountByUserId1 = dbGranule.getEntityCountByUserId(userId);
            int testEntityCountByUserId2 = dbJxWaterRatio.getEntityCountByUserId(userId);
            int testEntityCountByUserId3 = dbDensity.getEntityCountByUserId(userId);
            int testEntityCountByUserId4 = dbWaterRatio.getEntityCountByUserId(userId);
            int testEntityCountByUserId5 = dbRockSample.getEntityCountByUserId(userId);
            // These two counts feed only the water-quality and soil-corrosion tab labels and are
            // not added to totalTestCount.
            int szEntityCountByUserId = dbCheckRecord.getSZEntityCountByUserId(userId);
            int twEnityCountByUserId = dbCheckRecord.getTWEntityCountByUserId(userId);

            // Sum of seven counts. For example, 3 check records, 2 samples, 1 granule, 0
            // limit-ratio, 4 density, 5 water-ratio and 1 rock give 16, shown on both the
            // test-record label and the all tab.
            int totalTestCount = testEntityCountByUserId + soilEntityByUserId + testEntityCountByUserId1 + testEntityCountByUserId2 + testEntityCountByUserId3 + testEntityCountByUserId4 + testEntityCountByUserId5;
            testRecord.setText("试验记录(" + totalTestCount + ")");


            rb_tab_one.setText("全部(" + totalTestCount + ")");
            rb_tab_two.setText("试样(" + soilEntityByUserId + ")");
            rb_tab_three.setText("含水率(" + testEntityCountByUserId4 + ")");
            rb_tab_four.setText("密度(" + testEntityCountByUserId3 + ")");
            rb_tab_five.setText("界限含水率(" + testEntityCountByUserId2 + ")");
            rb_tab_six.setText("水质分析(" + szEntityCountByUserId + ")");
            rb_tab_seven.setText("土腐分析(" + twEnityCountByUserId + ")");
            rb_tab_eight.setText("岩样试验(" + testEntityCountByUserId5 + ")");
            rb_tab_nine.setText("颗粒分析(" + testEntityCountByUserId1 + ")");

            // Colours are reset with tab one highlighted whatever flagIndex is; only a later
            // setTabSelection call for tabs 0 to 8 recolours them.
            rb_tab_one.setTextColor(getResources().getColor(R.color.blue));
            rb_tab_two.setTextColor(getResources().getColor(R.color.black));
            rb_tab_three.setTextColor(getResources().getColor(R.color.black));
            rb_tab_four.setTextColor(getResources().getColor(R.color.black));
            rb_tab_five.setTextColor(getResources().getColor(R.color.black));
            rb_tab_six.setTextColor(getResources().getColor(R.color.black));
            rb_tab_seven.setTextColor(getResources().getColor(R.color.black));
            rb_tab_eight.setTextColor(getResources().getColor(R.color.black));
            rb_tab_nine.setTextColor(getResources().getColor(R.color.black));
        }

        /**
         * 根据传入的index参数来设置选中的tab页。
         *
         * @param index 每个tab页对应的下标。0到8对应试验分类标签，9表示检测编号列表。
         */
        int requestCode;

        private void setTabSelection(int index) {
            // requestCode mirrors the tab so the add button can tell the add-test activity which
            // category is open.
            requestCode = index;
            // 每次选中之前先清除掉上次的选中状态
            clearSelection();
            // 开启一个Fragment事务
            transaction = fragmentManager.beginTransaction();
            // 先隐藏掉所有的Fragment，以防止有多个Fragment显示在界面上的情况
            hideFragments(transaction);
            // Each call builds a new fragment: the detection-number list for 9, or the test list
            // for any other index. Fragments from earlier calls stay in the manager, each hidden
            // by hideFragments before its reference was replaced, because nothing removes them.
            if (index == 9) {
                testNumberListFragment = new TestNumberListLocalFragment(projectId, projectCode, userId, context);
                transaction.add(R.id.content, testNumberListFragment);
            } else {
                allIndoorTestFragment = new AllIndoorTestLocalFragment(projectId, projectCode, userId, index, context, index);
                transaction.add(R.id.content, allIndoorTestFragment);
            }

            // For tabs 0 to 8, the divider fgx is shown, the tab's own radio label turns blue and
            // the other eight turn black.
            switch (index) {
                case 0://全部
                    fgx.setVisibility(View.VISIBLE);

                    rb_tab_one.setTextColor(getResources().getColor(R.color.blue));
                    rb_tab_two.setTextColor(getResources().getColor(R.color.black));
                    rb_tab_three.setTextColor(getResources().getColor(R.color.black));
                    rb_tab_four.setTextColor(getResources().getColor(R.color.black));
                    rb_tab_five.setTextColor(getResources().getColor(R.color.black));
                    rb_tab_six.setTextColor(getResources().getColor(R.color.black));
                    rb_tab_seven.setTextColor(getResources().getColor(R.color.black));
                    rb_tab_eight.setTextColor(getResources().getColor(R.color.black));
                    rb_tab_nine.setTextColor(getResources().getColor(R.color.black));

                    break;
                case 1://试样
                    fgx.setVisibility(View.VISIBLE);

                    rb_tab_one.setTextColor(getResources().getColor(R.color.black));
                    rb_tab_two.setTextColor(getResources().getColor(R.color.blue));
                    rb_tab_three.setTextColor(getResources().getColor(R.color.black));
                    rb_tab_four.setTextColor(getResources().getColor(R.color.black));
                    rb_tab_five.setTextColor(getResources().getColor(R.color.black));
                    rb_tab_six.setTextColor(getResources().getColor(R.color.black));
                    rb_tab_seven.setTextColor(getResources().getColor(R.color.black));
                    rb_tab_eight.setTextColor(getResources().getColor(R.color.black));
                    rb_tab_nine.setTextColor(getResources().getColor(R.color.black));
                    break;
                case 2://含水率
                    fgx.setVisibility(View.VISIBLE);

                    rb_tab_one.setTextColor(getResources().getColor(R.color.black));
                    rb_tab_two.setTextColor(getResources().getColor(R.color.black));
                    rb_tab_three.setTextColor(getResources().getColor(R.color.blue));
                    rb_tab_four.setTextColor(getResources().getColor(R.color.black));
                    rb_tab_five.setTextColor(getResources().getColor(R.color.black));
                    rb_tab_six.setTextColor(getResources().getColor(R.color.black));
                    rb_tab_seven.setTextColor(getResources().getColor(R.color.black));
                    rb_tab_eight.setTextColor(getResources().getColor(R.color.black));
                    rb_tab_nine.setTextColor(getResources().getColor(R.color.black));
                    break;
                case 3://密度
                    fgx.setVisibility(View.VISIBLE);

                    rb_tab_one.setTextColor(getResources().getColor(R.color.black));
                    rb_tab_two.setTextColor(getResources().getColor(R.color.black));
                    rb_tab_three.setTextColor(getResources().getColor(R.color.black));
                    rb_tab_four.setTextColor(getResources().getColor(R.color.blue));
                    rb_tab_five.setTextColor(getResources().getColor(R.color.black));
                    rb_tab_six.setTextColor(getResources().getColor(R.color.black));
                    rb_tab_seven.setTextColor(getResources().getColor(R.color.black));
                    rb_tab_eight.setTextColor(getResources().getColor(R.color.black));
                    rb_tab_nine.setTextColor(getResources().getColor(R.color.black));
                    break;
                case 4://界限含水率
                    fgx.setVisibility(View.VISIBLE);

                    rb_tab_one.setTextColor(getResources().getColor(R.color.black));
                    rb_tab_two.setTextColor(getResources().getColor(R.color.black));
                    rb_tab_three.setTextColor(getResources().getColor(R.color.black));
                    rb_tab_four.setTextColor(getResources().getColor(R.color.black));
                    rb_tab_five.setTextColor(getResources().getColor(R.color.blue));
                    rb_tab_six.setTextColor(getResources().getColor(R.color.black));
                    rb_tab_seven.setTextColor(getResources().getColor(R.color.black));
                    rb_tab_eight.setTextColor(getResources().getColor(R.color.black));
                    rb_tab_nine.setTextColor(getResources().getColor(R.color.black));
                    break;
                case 5://水质分析
                    fgx.setVisibility(View.VISIBLE);

                    rb_tab_one.setTextColor(getResources().getColor(R.color.black));
                    rb_tab_two.setTextColor(getResources().getColor(R.color.black));
                    rb_tab_three.setTextColor(getResources().getColor(R.color.black));
                    rb_tab_four.setTextColor(getResources().getColor(R.color.black));
                    rb_tab_five.setTextColor(getResources().getColor(R.color.black));
                    rb_tab_six.setTextColor(getResources().getColor(R.color.blue));
                    rb_tab_seven.setTextColor(getResources().getColor(R.color.black));
                    rb_tab_eight.setTextColor(getResources().getColor(R.color.black));
                    rb_tab_nine.setTextColor(getResources().getColor(R.color.black));
                    break;
                case 6://土腐分析
                    fgx.setVisibility(View.VISIBLE);

                    rb_tab_one.setTextColor(getResources().getColor(R.color.black));
                    rb_tab_two.setTextColor(getResources().getColor(R.color.black));
                    rb_tab_three.setTextColor(getResources().getColor(R.color.black));
                    rb_tab_four.setTextColor(getResources().getColor(R.color.black));
                    rb_tab_five.setTextColor(getResources().getColor(R.color.black));
                    rb_tab_six.setTextColor(getResources().getColor(R.color.black));
                    rb_tab_seven.setTextColor(getResources().getColor(R.color.blue));
                    rb_tab_eight.setTextColor(getResources().getColor(R.color.black));
                    rb_tab_nine.setTextColor(getResources().getColor(R.color.black));
                    break;
                case 7://岩样试验
                    fgx.setVisibility(View.VISIBLE);

                    rb_tab_one.setTextColor(getResources().getColor(R.color.black));
                    rb_tab_two.setTextColor(getResources().getColor(R.color.black));
                    rb_tab_three.setTextColor(getResources().getColor(R.color.black));
                    rb_tab_four.setTextColor(getResources().getColor(R.color.black));
                    rb_tab_five.setTextColor(getResources().getColor(R.color.black));
                    rb_tab_six.setTextColor(getResources().getColor(R.color.black));
                    rb_tab_seven.setTextColor(getResources().getColor(R.color.black));
                    rb_tab_eight.setTextColor(getResources().getColor(R.color.blue));
                    rb_tab_nine.setTextColor(getResources().getColor(R.color.black));
                    break;
                case 8://颗粒分析
                    fgx.setVisibility(View.VISIBLE);

                    rb_tab_one.setTextColor(getResources().getColor(R.color.black));
                    rb_tab_two.setTextColor(getResources().getColor(R.color.black));
                    rb_tab_three.setTextColor(getResources().getColor(R.color.black));
                    rb_tab_four.setTextColor(getResources().getColor(R.color.black));
                    rb_tab_five.setTextColor(getResources().getColor(R.color.black));
                    rb_tab_six.setTextColor(getResources().getColor(R.color.black));
                    rb_tab_seven.setTextColor(getResources().getColor(R.color.black));
                    rb_tab_eight.setTextColor(getResources().getColor(R.color.black));
                    rb_tab_nine.setTextColor(getResources().getColor(R.color.blue));
                    break;
                // Tab 9 hides the divider and leaves the radio colours as they were.
                case 9://检测编号

                    fgx.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
            // commit is asynchronous, so the new fragment appears once the current message has
            // finished.
            transaction.commit();
        }


        private void clearSelection() {


        }

        /**
         * Assigned in initView alongside the other table objects; init reads them for the density,
         * limit-ratio and water-ratio tab counts.
         */
        private DBWaterRatio dbWaterRatio;//含水率试验表
        private DBDensity dbDensity;
        private DBJxWaterRatio dbJxWaterRatio;

        /**
         * 将所有的Fragment都置为隐藏状态。
         *
         * @param transaction 用于对Fragment执行操作的事务
         */
        private void hideFragments(FragmentTransaction transaction) {

            // Null fields are skipped, so on the first call, before any fragment exists, the
            // transaction only gets the add from setTabSelection.
            if (allIndoorTestFragment != null) {
                transaction.hide(allIndoorTestFragment);
            }
            if (proofreadingIsIncorrectFragment != null) {
                transaction.hide(proofreadingIsIncorrectFragment);
            }
            if (toBeProofreadFragment != null) {
                transaction.hide(toBeProofreadFragment);
            }
            if (testNumberListFragment != null) {
                transaction.hide(testNumberListFragment);
            }
            if (soilSampleListFragment != null) {
                transaction.hide(soilSampleListFragment);
            }
        }

        /**
         * Handles the two top labels, which switch between the detection-number view and the
         * test-record view, plus the title-bar add and back buttons.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Switching to detection numbers hides the category row and sets flagIndex to 9,
                // which forgets the category tab that was open.
                case R.id.detectionNumber://检测编号：切换显示方式
                    // These two colours are overwritten by the c66 and c00 calls a few lines
                    // below, which decide what is shown.
                    testRecord.setTextColor(getResources().getColor(R.color.blackTextView));
                    detectionNumber.setTextColor(getResources().getColor(R.color.title_background));

                    // Hiding the category row stops the radio tabs from being picked while the
                    // detection-number list is shown.
                    console_line_bottom.setVisibility(View.GONE);

                    testRecord.setTextColor(getResources().getColor(R.color.c66));
                    detectionNumber.setTextColor(getResources().getColor(R.color.c00));
                    soilsample.setTextColor(getResources().getColor(R.color.c66));

                    testRecord_bottom_line.setBackgroundColor(getResources().getColor(R.color.ce5));
                    detectionNumber_bottom_line.setBackgroundColor(getResources().getColor(R.color.bottom_line));
                    soilsample_bottom_line.setBackgroundColor(getResources().getColor(R.color.ce5));

                    flagIndex = 9;
                    setTabSelection(flagIndex);

                    break;
                case R.id.testRecord://试验记录：切换显示方式
                    testRecord.setTextColor(getResources().getColor(R.color.title_background));
                    detectionNumber.setTextColor(getResources().getColor(R.color.blackTextView));

                    console_line_bottom.setVisibility(View.VISIBLE);

                    testRecord.setTextColor(getResources().getColor(R.color.c00));
                    detectionNumber.setTextColor(getResources().getColor(R.color.c66));
                    soilsample.setTextColor(getResources().getColor(R.color.c66));

                    testRecord_bottom_line.setBackgroundColor(getResources().getColor(R.color.bottom_line));
                    detectionNumber_bottom_line.setBackgroundColor(getResources().getColor(R.color.ce5));
                    soilsample_bottom_line.setBackgroundColor(getResources().getColor(R.color.ce5));
                    // Coming back from 9 starts again at the all tab; otherwise the last category
                    // tab is rebuilt with a fresh fragment.
                    if (flagIndex == 9) {
                        flagIndex = 0;
                    }
                    setTabSelection(flagIndex);
                    break;
                // Opened with request code 3, for which onActivityResult only recounts and does
                // not rebuild any fragment.
                case R.id.iv_title_right://新增试验
                    Intent intent = new Intent();
                    intent.setClass(getApplicationContext(), TestInTestActivity.class);
                    intent.putExtra("projectId", projectId);
                    intent.putExtra("projectCode", projectCode);
                    // The current tab index, 9 when the detection-number view is open.
                    intent.putExtra("requestCode", requestCode);
                    startActivityForResult(intent, 3);
                    break;
                case R.id.iv_title_back:
                    finish();
                    break;
            }
        }

        /**
         * The requestCode parameter hides the field of the same name, so the tests below use the
         * code the result came back with. The counts are refreshed on every return, whatever the
         * request or result code.
         */
        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            init();
            //调用自身刷新界面数据
            if (requestCode == 9 && resultCode == RESULT_OK) {//检测编号刷新
                // Request code 9 with RESULT_OK rebuilds the detection-number list, but only when
                // it is the current view.
                if (flagIndex == 9) {
                    setTabSelection(flagIndex);
                }

            } else if (requestCode == 0 && resultCode == RESULT_OK) {
                // Request code 0 with RESULT_OK likewise rebuilds only when tab 0 is current; any
                // other code or result just leaves the refreshed counts.
                if (flagIndex == 0) {
                    setTabSelection(flagIndex);
                }
            }
        }
    }

}
