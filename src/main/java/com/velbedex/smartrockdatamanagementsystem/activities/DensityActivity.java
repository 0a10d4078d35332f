/*
 * Shows one density test record fetched from the server by the id in the TestTecordObject extra.
 * It fills the form from that record and lets the current user either submit a check verdict or
 * resubmit the record with its attachments. onCreate binds the views, attaches the watchers,
 * empties the shared Commons.accessory lists and sends request 18. The handler then fills the
 * form, the entity field and the attachment lists, and locks fields according to the record's
 * check status. Typing a weight or the hdtj volume recomputes every trial value and the average.
 * record_button sends through xdrUpload (reply 200) or jlrUpload (reply 4), and each reply closes
 * the screen on success.
 */
package com.velbedex.smartrockdatamanagementsystem.activities;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.icu.text.DecimalFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.fastjson.JSON;
import com.velbedex.smartrockdatamanagementsystem.R;
import com.velbedex.smartrockdatamanagementsystem.adapter.MyGridViewAdapter;
import com.velbedex.smartrockdatamanagementsystem.common.Commons;
import com.velbedex.smartrockdatamanagementsystem.db.DBDensity;
import com.velbedex.smartrockdatamanagementsystem.entity.AccessoryEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.CheckEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.DBAccessoryEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.DensityEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.DensityServerReturnResult;
import com.velbedex.smartrockdatamanagementsystem.entity.TestTecordObject;
import com.velbedex.smartrockdatamanagementsystem.interfaces.OnImputCompleteListener2;
import com.velbedex.smartrockdatamanagementsystem.myview.MyEditText;
import com.velbedex.smartrockdatamanagementsystem.myview.MyGridView;
import com.velbedex.smartrockdatamanagementsystem.myview.MyProgressDialog;
import com.velbedex.smartrockdatamanagementsystem.utils.DateUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.EditChangedListener2;
import com.velbedex.smartrockdatamanagementsystem.utils.FileUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.HttpUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.NetworkUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.RandomNumberUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.StringUtils;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends BasicActivity, from which the role checks, userId, name, userName, the initData
 * overloads, customSubStr, cleanAndCustom2, QYZMessage and the media types used below are
 * inherited. Every registered click target routes through the single onClick switch.
 */
public class DensityActivity extends BasicActivity implements View.OnClickListener {
    /**
     * 标题栏
     */
    private ConstraintLayout head;
    /**
     * Camera icon in the title bar. topView shows it, and onCreate hides it for records with check
     * status -1 and, on status 2, whenever isRoleJLR is false. Its click opens PhotographActivity.
     */
    private ImageView photographButton;
    private ImageView returnButton;
    private Button button2;

    /**
     * 试样编号
     */
    private EditText sample_number;
    /**
     * 仪器编号
     */
    private EditText detection_Number;
    /**
     * 试验者
     */
    private EditText tester;
    /**
     * 记录者
     */
    private EditText note_taker;
    /**
     * 试验日期
     */
    private EditText test_date;

    /**
     * 仪器 试验前状态
     */
    private LinearLayout preservicestateRow;
    /**
     * Instrument state before the test; its selected position minus 1 is saved as yqsyqzt.
     */
    private Spinner pre_service_state;

    /**
     * 仪器 试验后状态
     */
    private LinearLayout postusestateRow;
    /**
     * Instrument state after the test, saved as yqsyhzt in the same position-minus-1 form.
     */
    private Spinner post_use_state;

    /**
     * 试验前含水率
     */
    private EditText snwd;
    /**
     * 试验后含水率
     */
    private EditText snsd;

    /**
     * Limited to two decimal places by the watcher set in contentView. It is stored and restored
     * with the record but takes no part in the density calculation.
     */
    private EditText hdzl;
    /**
     * 湿土体积
     */
    private EditText hdtj;

    /**
     * 试验1
     */
    private EditText stzl1;
    /**
     * Read-only result for trial 1: stzl1 divided by hdtj, written by the calculation callback
     * with two decimals, or blank when stzl1 is empty or unparsable.
     */
    private TextView smd1;
    /**
     * Free-text note for trial 1, saved as bz1; the calculation never reads it.
     */
    private EditText bz1;

    /**
     * 试验2
     */
    private EditText stzl2;
    private TextView smd2;
    private EditText bz2;

    /**
     * 试验3
     */
    private EditText stzl3;
    private TextView smd3;
    private EditText bz3;

    /**
     * 试验4
     */
    private EditText stzl4;
    private TextView smd4;
    private EditText bz4;

    /**
     * 试验5
     */
    private EditText stzl5;
    private TextView smd5;
    private EditText bz5;

    /**
     * 平均密度
     */
    private TextView pjsmd;
    /**
     * 备注
     */
    private EditText bz6;


    /**
     * 底部布局
     */
    private ConstraintLayout bottom_layout_id;
    /**
     * Submit button. On status -1 records it is relabeled for the checker, and on click it is
     * dispatched to xdrUpload or jlrUpload by status and role.
     */
    private Button record_button;
    /**
     * Shown and hidden together with record_button; its click only closes the screen.
     */
    private Button temporaryButton;

    /**
     * 校对布局linearlayout
     */
    private LinearLayout check_status_id;
    private TextView jd_title;
    /**
     * Checker name: the current user's name on status -1 records, the stored jdrName on status 2
     * records.
     */
    private TextView jdr;
    /**
     * The checker's own value, held to two decimals by the watcher in checkStatusView and sent as
     * jdpjsmd only when non-empty.
     */
    private EditText jd;
    /**
     * Verdict spinner. Selected item id 0 becomes check status 1 in xdrUpload, and any other id
     * becomes 2.
     */
    private Spinner jdjg;
    /**
     * Checker's reason, sent as checkReason by xdrUpload and shown read-only on status 2 records.
     */
    private MyEditText jdyjdescription;

    /**
     * Application context rather than the activity, passed to toasts, NetworkUtils and HttpUtils.
     */
    private Context context;
    /**
     * Progress dialog for the current request. Each request creates a new one, and the handler
     * dismisses whichever is current on any reply.
     */
    public MyProgressDialog dialog;
    /**
     * Multipart body assembled by jlrUpload from builder: a jsonStr part plus one part per local
     * attachment file.
     */
    private MultipartBody body;
    private MultipartBody.Builder builder;
    /**
     * Local record store. The save and clear cases add or update through it, and button3 reads the
     * current user's list from it.
     */
    private DBDensity dbDensity;

    /**
     * Project id from the intent, 0 if absent. It is written into every saved or uploaded entity
     * and passed to TestInTestActivity.
     */
    private int projectId;
    private String projectCode;
    /**
     * Local record id, -1 when absent. Only a value other than -1 is passed to PhotographActivity
     * as fatherId, and the clear case sets it back to -1.
     */
    private int recordId;
    /**
     * Echoed back as the resultCode extra when an upload or check reply reports success.
     */
    int requestCode;
    private int recordType;

    /**
     * 附件的imageaView
     */
    private MyGridView ivGv;
    /**
     * Video grid; it is bound in contentView and given an adapter in initGridView.
     */
    private MyGridView videoGv;
    /**
     * Adapters over the shared Commons.accessory lists, mode 0 for images and 1 for videos. They
     * redraw through notifyDataSetChanged whenever those lists change in place.
     */
    private MyGridViewAdapter myGridViewAdapterImages;
    private MyGridViewAdapter myGridViewAdapterVideos;

    /**
     * Record loaded from the server reply to request 18. It stays null until that reply carries a
     * density object; while null, jlrUpload returns early and the save and clear cases create a
     * new entity instead of updating.
     */
    private DensityEntity entity;
    /**
     * Record summary passed in as a Serializable extra. Its check status (-1 and 2 are the handled
     * values) picks which buttons show and which fields lock, and its id keys both the server
     * query and the check submission.
     */
    private TestTecordObject testTecordObject;

    /**
     * Binds the views in a fixed order and sets button visibility from the record's check status
     * and the user's role. It then asks the server for the record, with the reply routed under
     * what code 18.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_density);
        // Missing extras fall back to 0, except recordId, whose fallback of -1 means there is no
        // local record.
        projectId = getIntent().getIntExtra("projectId", 0);
        projectCode = getIntent().getStringExtra("projectCode");
        recordId = getIntent().getIntExtra("recordId", -1);
        requestCode = getIntent().getIntExtra("requestCode", 0);
        recordType = getIntent().getIntExtra("recordType", 0);

        testTecordObject = (TestTecordObject) getIntent().getSerializableExtra("TestTecordObject");

        context = getApplicationContext();
        // Empties the shared attachment lists before the grids bind to them, so earlier
        // attachments do not appear. Handler case 18 later refills them from the server.
        Commons.accessory.init();

        // Order matters here. contentView must run before calculation and initValue, which use the
        // fields it binds. Because entity is still null at this point, checkStatusView and
        // initValue preset nothing.
        topView();//标题栏
        contentView();//内容部分
        checkStatusView();//校对部分
        bottomView();//底部布局
        calculation();//计算部分
        initValue(1);//初始化值（清空，正常，异常）
        // Runs last, after Commons.accessory.init, so both adapters wrap the freshly emptied
        // lists.
        initGridView();

        // Status -1: only a user passing isRoleXDR gets the submit button, relabeled, plus the
        // second bottom button. The camera is hidden for every role.
        if (testTecordObject.getCheckStatus() == -1) {// 暂存
            if (isRoleXDR()) {
                record_button.setText("校对完");
                record_button.setVisibility(View.VISIBLE);
                temporaryButton.setVisibility(View.VISIBLE);
            } else {
                record_button.setVisibility(View.GONE);
                temporaryButton.setVisibility(View.GONE);
            }
            photographButton.setVisibility(View.GONE);
        } else if (testTecordObject.getCheckStatus() == 2) {//校对不通过

            if (isRoleJLR()) {
                photographButton.setVisibility(View.VISIBLE);
                record_button.setVisibility(View.VISIBLE);
                temporaryButton.setVisibility(View.VISIBLE);
            } else {
                photographButton.setVisibility(View.GONE);
                record_button.setVisibility(View.GONE);
                temporaryButton.setVisibility(View.GONE);
            }
        }

        // Kept in the dialog field so the handler can dismiss it when the reply arrives.
        dialog = MyProgressDialog.createDialog(DensityActivity.this);
        dialog.show();
        // ConcurrentSkipListMap keeps the parameters sorted by key; here it holds at most one
        // entry.
        Map<String, String> map = new ConcurrentSkipListMap<String, String>();
        if (testTecordObject != null) {
            // The key is sent literally as queryMap['id'], with the record id as its value.
            map.put("queryMap['id']", String.valueOf(testTecordObject.getId()));
        }
        // The reply arrives on handler with what = 18, where the form, entity and attachments are
        // filled.
        HttpUtils.getHttpJsonString2(context, Commons.BASE_URL + Commons.DENSITY_CHECK_GET, map, handler, 18);
    }

    /**
     * Creates fresh adapters over Commons.accessory, mode 0 for images and 1 for videos. The clear
     * case calls this again after resetting the lists, so both grids show the empty state.
     */
    private void initGridView() {
        myGridViewAdapterImages = new MyGridViewAdapter(this, 0, Commons.accessory);
        ivGv.setAdapter(myGridViewAdapterImages);
        myGridViewAdapterVideos = new MyGridViewAdapter(this, 1, Commons.accessory);
        videoGv.setAdapter(myGridViewAdapterVideos);
    }

    /**
     * Sets the title, shows the camera icon and routes both title buttons to onClick; onCreate may
     * hide the camera afterwards.
     */
    private void topView() {
        head = (ConstraintLayout) findViewById(R.id.bolck_titlebar);
        TextView title = (TextView) head.findViewById(R.id.titleView);
        title.setText("密度(环刀法)");

        Drawable drawable = getResources().getDrawable(R.mipmap.icon_photo);
        photographButton = (ImageView) head.findViewById(R.id.title_right_button);
        photographButton.setVisibility(View.VISIBLE);
        photographButton.setImageDrawable(drawable);
        photographButton.setOnClickListener(this);

        // The view is held only in a local. Its clicks reach onClick as title_left_button, which
        // finishes the screen.
        ImageView returnButton = (ImageView) head.findViewById(R.id.title_left_button);
        returnButton.setOnClickListener(this);//返回按钮
    }

    /**
     * Binds every form view, makes note_taker and test_date untypable, and fills test_date with
     * today. It also adds the click listeners and the decimal-limiting watchers.
     */
    private void contentView() {
        sample_number = (EditText) findViewById(R.id.sample_number);//试样编号
        detection_Number = (EditText) findViewById(R.id.detection_Number);//仪器编号
        tester = (EditText) findViewById(R.id.tester);//试验人
        note_taker = (EditText) findViewById(R.id.note_taker);
        // note_taker cannot take focus, so its text only comes from the server record or from the
        // last local entry.
        note_taker.setCursorVisible(false);
        note_taker.setFocusable(false);
        note_taker.setFocusableInTouchMode(false);

        // Calendar.MONTH is zero-based, hence the +1 below. Nothing is zero-padded, so
        // single-digit months and days stay single digits in the text.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);
        test_date = (EditText) findViewById(R.id.test_date);//试验日期
        test_date.setText(year + "-" + (month + 1) + "-" + day);
        test_date.setOnClickListener(this);
        // Not focusable, so touching it opens the date picker through onClick instead of raising
        // the keyboard.
        test_date.setCursorVisible(false);
        test_date.setFocusable(false);
        test_date.setFocusableInTouchMode(false);

        preservicestateRow = (LinearLayout) findViewById(R.id.preservicestateRow);
        pre_service_state = (Spinner) findViewById(R.id.pre_service_state);//仪器 试验前状态
        // Both state spinners share spinnerListener, which tells them apart by view id.
        pre_service_state.setOnItemSelectedListener(spinnerListener);

        postusestateRow = (LinearLayout) findViewById(R.id.postusestateRow);
        post_use_state = (Spinner) findViewById(R.id.post_use_state);//仪器 试验后状态
        post_use_state.setOnItemSelectedListener(spinnerListener);


        snwd = (EditText) findViewById(R.id.snwd);//试验前含水率
        snsd = (EditText) findViewById(R.id.snsd);//试验后含水率
        hdzl = (EditText) findViewById(R.id.hdzl);
        hdtj = (EditText) findViewById(R.id.hdtj);


        // Wet weight box for trial 1. The five weight boxes and hdtj all share the calculation
        // watcher.
        stzl1 = (EditText) findViewById(R.id.stzl1);//试验1湿土重量
        smd1 = (TextView) findViewById(R.id.smd1);//试验1密度
        bz1 = (EditText) findViewById(R.id.bz1);//备注1

        stzl2 = (EditText) findViewById(R.id.stzl2);//试验2湿土重量
        smd2 = (TextView) findViewById(R.id.smd2);//试验2密度
        bz2 = (EditText) findViewById(R.id.bz2);//备注2

        stzl3 = (EditText) findViewById(R.id.stzl3);//试验3湿土重量
        smd3 = (TextView) findViewById(R.id.smd3);//试验3密度
        bz3 = (EditText) findViewById(R.id.bz3);//备注3

        stzl4 = (EditText) findViewById(R.id.stzl4);//试验4湿土重量
        smd4 = (TextView) findViewById(R.id.smd4);//试验4密度
        bz4 = (EditText) findViewById(R.id.bz4);//备注4

        stzl5 = (EditText) findViewById(R.id.stzl5);//试验5湿土重量
        smd5 = (TextView) findViewById(R.id.smd5);//试验5密度
        bz5 = (EditText) findViewById(R.id.bz5);//备注5

        // Shows an average only when at least two trials have values and their spread is at most
        // 0.03.
        pjsmd = (TextView) findViewById(R.id.pjsmd);//平均密度
        bz6 = (EditText) findViewById(R.id.bz6);//总备注

        ivGv = (MyGridView) findViewById(R.id.iv_gv);
        videoGv = (MyGridView) findViewById(R.id.video_gv);

        ivGv = (MyGridView) findViewById(R.id.iv_gv);
        videoGv = (MyGridView) findViewById(R.id.video_gv);
        // An image tap opens the full-screen viewer with request 309, and onActivityResult redraws
        // both grids when it returns 903. The entity itself is attached only when it has no bitmap
        // in memory.
        ivGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                DBAccessoryEntity accessoryEntity = (DBAccessoryEntity) adapterView.getItemAtPosition(i);
                Intent intent = new Intent(DensityActivity.this, ImageAndVideoFullscreen.class);
                intent.putExtra("path", accessoryEntity.getStorePath());
                intent.putExtra("thumbnailpath", accessoryEntity.getThumbnailPath());
                intent.putExtra("type", accessoryEntity.getType());
                intent.putExtra("isSave", accessoryEntity.getIsSave());
                intent.putExtra("checkStatus", testTecordObject.getCheckStatus());
                if (accessoryEntity.getBitmap() == null) {
                    intent.putExtra("DBAccessoryEntity", accessoryEntity);
                }
                startActivityForResult(intent, 309);
            }
        });
        // Same as the image handler, except that no thumbnailpath extra is sent.
        videoGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                DBAccessoryEntity accessoryEntity = (DBAccessoryEntity) adapterView.getItemAtPosition(i);
                Intent intent = new Intent(DensityActivity.this, ImageAndVideoFullscreen.class);
                intent.putExtra("path", accessoryEntity.getStorePath());
                intent.putExtra("type", accessoryEntity.getType());
                intent.putExtra("isSave", accessoryEntity.getIsSave());
                intent.putExtra("checkStatus", testTecordObject.getCheckStatus());
                if (accessoryEntity.getBitmap() == null) {
                    intent.putExtra("DBAccessoryEntity", accessoryEntity);
                }
                startActivityForResult(intent, 309);
            }
        });


        // Keeps at most two digits after the point. Trace for 12.345: the point is at index 2 and
        // 6 - 2 - 1 = 3 > 2, so the char at index 5 is removed, giving 12.34. The delete re-runs
        // this watcher, which stops once two digits remain, so a pasted longer tail is trimmed one
        // char per pass. Text that starts with a point (index 0) or has no point is left as typed.
        snwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String str = editable.toString();
                int location = str.indexOf(".");
                int x = str.length();
                if (location > 0) {
                    if (x - location - 1 > 2) {
                        editable.delete(location + 3, location + 4);
                    }
                } else {
                    return;
                }

            }
        });
        // Same two-decimal limit as the snwd watcher.
        snsd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String str = editable.toString();
                int location = str.indexOf(".");
                int x = str.length();
                if (location > 0) {
                    if (x - location - 1 > 2) {
                        editable.delete(location + 3, location + 4);
                    }
                } else {
                    return;
                }

            }
        });

        // Same two-decimal limit as the snwd watcher.
        hdzl.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String str = editable.toString();
                int location = str.indexOf(".");
                int x = str.length();
                if (location > 0) {
                    if (x - location - 1 > 2) {
                        editable.delete(location + 3, location + 4);
                    }
                } else {
                    return;
                }
            }
        });

    }


    /**
     * One EditChangedListener2 is shared by stzl1 to stzl5 and hdtj. An edit in any of them runs
     * the same callback, which recomputes all five trial values and the average from scratch.
     */
    private void calculation() {

        EditChangedListener2 textWatcher = new EditChangedListener2();
        stzl1.addTextChangedListener(textWatcher);
        textWatcher.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                // Trims the edited box. If there is a point after the first char and more than two
                // digits behind it, the last char is dropped, so 1.234 becomes 1.23. A leading
                // point gets a 0 in front, so .5 becomes 0.5.
                String str = s.toString();
                int point = str.indexOf(".");
                if (point > 0) {
                    int length = str.substring(str.indexOf("."), str.length()).length();
                    if (length > 3) {
                        s.delete(str.length() - 1, str.length());
                    }
                } else if (point == 0) {
                    s.insert(0, "0");
                }
                DecimalFormat decimalFormat = new DecimalFormat(".00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
                List<Float> freshsmdsList = new ArrayList<>();
                // Every box is re-read here, not just the one that changed.
                float hdtj = isDouble(DensityActivity.this.hdtj.getText().toString());
                float stz1 = isDouble(stzl1.getText().toString());
                float stz2 = isDouble(stzl2.getText().toString());
                float stz3 = isDouble(stzl3.getText().toString());
                float stz4 = isDouble(stzl4.getText().toString());
                float stz5 = isDouble(stzl5.getText().toString());
                // The volume must parse to a positive number. Otherwise nothing below runs and the
                // smd boxes and pjsmd keep whatever they showed; this also keeps zero from ever
                // being a divisor.
                if (hdtj > 0) {
                    // A weight of 0 counts: it yields 0.00 and joins the average. Only blank or
                    // unparsable weights, which isDouble returns as -1, blank their box and drop
                    // out.
                    if (stz1 >= 0) {
                        // Locale.US forces a point as the decimal separator so Float.parseFloat
                        // can read the string back. For example, 200 over 100 gives 2.00. The list
                        // keeps this rounded value, so the range and the average work on
                        // two-decimal figures.
                        String smd = String.format(Locale.US, "%.2f", stz1 / hdtj);
                        DensityActivity.this.smd1.setText(smd);
                        freshsmdsList.add(Float.parseFloat(smd));
                    } else {
                        DensityActivity.this.smd1.setText("");
                    }
                    if (stz2 >= 0) {
                        String smd = String.format(Locale.US, "%.2f", stz2 / hdtj);
                        DensityActivity.this.smd2.setText(smd);
                        freshsmdsList.add(Float.parseFloat(smd));
                    } else {
                        DensityActivity.this.smd2.setText("");
                    }
                    if (stz3 >= 0) {
                        String smd = String.format(Locale.US, "%.2f", stz3 / hdtj);
                        DensityActivity.this.smd3.setText(smd);
                        freshsmdsList.add(Float.parseFloat(smd));

                    } else {
                        DensityActivity.this.smd3.setText("");
                    }
                    if (stz4 >= 0) {
                        String smd = String.format(Locale.US, "%.2f", stz4 / hdtj);
                        DensityActivity.this.smd4.setText(smd);
                        freshsmdsList.add(Float.parseFloat(smd));
                    } else {
                        DensityActivity.this.smd4.setText("");
                    }
                    if (stz5 >= 0) {
                        String smd = String.format(Locale.US, "%.2f", stz5 / hdtj);
                        DensityActivity.this.smd5.setText(smd);
                        freshsmdsList.add(Float.parseFloat(smd));
                    } else {
                        DensityActivity.this.smd5.setText("");
                    }
                    // Fewer than two valid trials clears the average.
                    if (freshsmdsList.size() >= 2) {


                        float smdMax = 0.0f;
                        int len = freshsmdsList.size();//数组长度
                        Float freshsmdsArray[] = new Float[len];
                        freshsmdsList.toArray(freshsmdsArray);
                        // Exchange sort into ascending order; afterwards index 0 holds the
                        // smallest value and len - 1 the largest.
                        for (int i = 0; i < len; i++)//比较的轮数
                        {
                            for (int j = i + 1; j < len; j++)//每轮比较的次数
                            {
                                if (freshsmdsArray[i] > freshsmdsArray[j])//前一个数大于后一个数
                                {
                                    float t = freshsmdsArray[i];//中间变量t 赋值第一个数
                                    freshsmdsArray[i] = freshsmdsArray[j];//将后一个数赋给前一个数
                                    freshsmdsArray[j] = t;//将原第一个数的值赋给后一个数
                                }
                            }
                        }
                        // Spread between the largest and smallest trial value. Example: 2.02, 2.00
                        // and 2.04 sort to 2.00, 2.02, 2.04, giving about 0.04, which blocks the
                        // average.
                        smdMax = freshsmdsArray[len - 1] - freshsmdsArray[0];

                        // new BigDecimal(float) takes the float's exact binary value, which is
                        // then rounded half up to two places. For example, 2.05 - 2.02 in float is
                        // close to 0.03 but not exactly 0.03, and this rounding brings it to 0.03.
                        BigDecimal bg = new BigDecimal(smdMax);
                        smdMax = bg.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();//选取小数点后两位

                        // smdMax is a float compared with the double 0.03. 0.03f widens to about
                        // 0.0299999993, which is not above 0.03, so a spread of exactly 0.03 after
                        // rounding still yields an average.
                        if (smdMax <= 0.03) {
                            // Sums the sorted values; order does not matter for the mean.
                            float smdTotal = 0.0f;
                            for (int i = 0; i < len; i++) {
                                smdTotal = smdTotal + freshsmdsArray[i];
                            }
                            // Example: 2.00, 2.02 and 2.03 have a spread of 0.03, so their sum
                            // 6.05 divided by 3, about 2.0167, goes to customSubStr together with
                            // pjsmd.
                            customSubStr(smdTotal / len, pjsmd);
                        } else {
                            // Spread too wide: no average is shown.
                            DensityActivity.this.pjsmd.setText("");
                        }


                    } else {
                        DensityActivity.this.pjsmd.setText("");
                    }
                }


            }
        });

        // Attached after the callback is set. hdtj is included so that a volume change recomputes
        // every trial.
        stzl2.addTextChangedListener(textWatcher);
        stzl3.addTextChangedListener(textWatcher);
        stzl4.addTextChangedListener(textWatcher);
        stzl5.addTextChangedListener(textWatcher);
        hdtj.addTextChangedListener(textWatcher);

    }

    /**
     * Binds the check section and always makes its content visible. It limits jd to two decimals
     * using the same trim rule as calculation and presets the checker name and verdict choices.
     */
    private void checkStatusView() {

        check_status_id = (LinearLayout) findViewById(R.id.check_status_id);
        LinearLayout check_content_id = (LinearLayout) check_status_id.findViewById(R.id.jd_linearlayout);
        check_content_id.setVisibility(View.VISIBLE);//校对布局显示

        jd_title = (TextView) check_status_id.findViewById(R.id.jd_title);//校对title
        jd = (EditText) check_status_id.findViewById(R.id.jd);//校对值
        jdr = (TextView) check_status_id.findViewById(R.id.jdr);//校对人
        jdjg = (Spinner) check_status_id.findViewById(R.id.jdjg);//校对结果
        jdyjdescription = (MyEditText) check_status_id.findViewById(R.id.jdyjdescription);//校对意见

        EditChangedListener2 textWatcher = new EditChangedListener2();
        jd.addTextChangedListener(textWatcher);
        textWatcher.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                String str = s.toString();
                int point = str.indexOf(".");
                if (point > 0) {
                    int length = str.substring(str.indexOf("."), str.length()).length();
                    if (length > 3) {
                        s.delete(str.length() - 1, str.length());
                    }
                } else if (point == 0) {
                    s.insert(0, "0");
                }
            }
        });

        // On a status -1 record, a checker sees their own name as jdr. On status 2, the handler
        // replaces it with the stored checker name.
        if (testTecordObject.getCheckStatus() == -1 && isRoleXDR()) {
            jdr.setText(name);
        }

        // Verdict choices; xdrUpload reads position 0 as a pass. At onCreate time entity is null,
        // so the first branch applies and no choice is preset.
        String[] jiaoduistatus2 = {"正确", "不正确"};
        if (entity == null) {
            initData(jiaoduistatus2, jdjg);
        } else {
            // Shows the stored check value and presets the spinner from the entity's check status.
            jd.setText(entity.getJdpjsmd());
            initData(jiaoduistatus2, jdjg, entity.getCheckStatus());
        }

    }

    /**
     * Binds the two bottom buttons and routes both to onClick.
     */
    private void bottomView() {
        bottom_layout_id = (ConstraintLayout) findViewById(R.id.bottom_layout_id);
        record_button = (Button) bottom_layout_id.findViewById(R.id.record_button);
        record_button.setOnClickListener(this);
        temporaryButton = (Button) bottom_layout_id.findViewById(R.id.temporary_button);
        temporaryButton.setOnClickListener(this);
    }

    /**
     * Dispatches on the clicked view's id. Saving, clearing, loading the last entry, the date
     * picker and uploads each have their own case.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.title_left_button:
                finish();
                break;
            // The picker opens on today's date rather than on the current text. Its result is
            // written in the same unpadded year-month-day form, with the zero-based month shifted
            // by 1.
            case R.id.test_date:
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DATE);
                DatePickerDialog dialog = new DatePickerDialog(DensityActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                        // i is the year, i1 the zero-based month and i2 the day.
                        test_date.setText(i + "-" + (i1 + 1) + "-" + i2);
                    }
                }, year, month, day);
                dialog.show();
                break;
            case R.id.title_right_button:
                // fatherType is Commons.Test_TYPE[2], and the result comes back under request 309.
                Intent intent = new Intent(DensityActivity.this, PhotographActivity.class);
                intent.putExtra("fatherType", Commons.Test_TYPE[2]);
                if (recordId != -1) {
                    intent.putExtra("fatherId", recordId);
                }
                startActivityForResult(intent, 309);
                break;

            // Stores the form as a local record: a new entity with check status -1 when none
            // exists, otherwise an update of the loaded one. Newly added attachments are first
            // copied into per-user folders; then the screen returns resultCode 1 and closes.
            case R.id.save_button://暂存
                if (entity == null) {
                    entity = new DensityEntity();
                    entity.setIsUpdate(0);
                    entity.setDeleteFlag(0);
                    entity.setCheckStatus(-1);
                    entity.setType(1);
                    entity.setSybh(sample_number.getText().toString());
                    entity.setProjectId(projectId);
                    //检验
                    entity.setYqbh(detection_Number.getText().toString());
                    // The spinner's first row is the placeholder, so positions 0, 1 and 2 are
                    // stored as -1, 0 and 1. initValue adds 1 back when restoring.
                    entity.setYqsyqzt(pre_service_state.getSelectedItemPosition() - 1);
                    entity.setYqsyhzt(post_use_state.getSelectedItemPosition() - 1);
                    //测试
                    entity.setSyr(tester.getText().toString());
                    // Long.parseLong(String.valueOf(userId)) turns the int id into a long.
                    entity.setJlr(Long.parseLong(String.valueOf(userId)));
                    entity.setJlrName(note_taker.getText().toString());
                    entity.setSyrq(test_date.getText().toString());
                    entity.setSnsd(snsd.getText().toString());
                    entity.setSnwd(snwd.getText().toString());
                    entity.setHdzl(hdzl.getText().toString());
                    entity.setHdtj(hdtj.getText().toString());
                    entity.setStz1(stzl1.getText().toString());
                    entity.setSmd1(smd1.getText().toString());
                    entity.setBz1(bz1.getText().toString());
                    entity.setStz2(stzl2.getText().toString());
                    entity.setSmd2(smd2.getText().toString());
                    entity.setBz2(bz2.getText().toString());
                    entity.setStz3(stzl3.getText().toString());
                    entity.setSmd3(smd3.getText().toString());
                    entity.setBz3(bz3.getText().toString());
                    entity.setStz4(stzl4.getText().toString());
                    entity.setSmd4(smd4.getText().toString());
                    entity.setBz4(bz4.getText().toString());
                    entity.setStz5(stzl5.getText().toString());
                    entity.setSmd5(smd5.getText().toString());
                    entity.setBz5(bz5.getText().toString());
                    entity.setPjsmd(pjsmd.getText().toString());
                    entity.setBznr(bz6.getText().toString());

                    entity.setUserId(userId);
                    entity.setCreateTime(DateUtils.initFormatter(5).format(new Date()));
                    entity.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                    entity.files.addAll(Commons.accessory.getImages());
                    entity.files.addAll(Commons.accessory.getVideos());

                    //保存图片
                    String userIdPath = "/" + userId;
                    // Creates the per-user folder tree under FileUtils.BASEPATH, /userId plus its
                    // IMAGES and VIDEOS subfolders, before any file is written.
                    FileUtils.creatDirectory(FileUtils.BASEPATH + userIdPath);
                    FileUtils.creatDirectory(FileUtils.BASEPATH + userIdPath + FileUtils.IMAGES);
                    FileUtils.creatDirectory(FileUtils.BASEPATH + userIdPath + FileUtils.VIDEOS);
                    if (Commons.accessory.getImages() != null && Commons.accessory.getImages().size() > 0) {
                        for (int i = 0; i < Commons.accessory.getImages().size(); i++) {
                            // Id 0 marks an attachment the server does not know, and only those
                            // are copied. The image is re-encoded from its thumbnail path into
                            // IMAGES under a random IMG__ name. Its storePath then becomes the
                            // path relative to BASEPATH ending in .JPEG, and isSave is set to 1.
                            if (Commons.accessory.getImages().get(i).getId() == 0) {
                                //资源为新增资源
                                String s = "IMG__" + RandomNumberUtils.generateNumber();
                                Bitmap bitmap = BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getImages().get(i).getThumbnailPath());
                                FileUtils.saveBitmap(bitmap, FileUtils.BASEPATH + userIdPath + FileUtils.IMAGES, s);
                                Commons.accessory.getImages().get(i).setStorePath(userIdPath + FileUtils.IMAGES + "/" + s + ".JPEG");
                                Commons.accessory.getImages().get(i).setIsSave(1);

                            }
                        }
                    }
                    //保存视频文件

                    if (Commons.accessory.getVideos() != null && Commons.accessory.getVideos().size() > 0) {
                        for (int i = 0; i < Commons.accessory.getVideos().size(); i++) {
                            // The video is copied from its current storePath into VIDEOS under a
                            // random VIDEO__ name. saveVideo must run before storePath is switched
                            // to the new .mp4, because it reads the old path. The thumbnail is
                            // then saved beside the video under the same base name as .JPEG.
                            if (Commons.accessory.getVideos().get(i).getId() == 0) {
                                //资源为新增资源
                                String s = "VIDEO__" + RandomNumberUtils.generateNumber2();
                                FileUtils.saveVideo(Commons.accessory.getVideos().get(i).getStorePath(), FileUtils.BASEPATH + userIdPath + FileUtils.VIDEOS, s);
                                Commons.accessory.getVideos().get(i).setStorePath(userIdPath + FileUtils.VIDEOS + "/" + s + ".mp4");
                                Bitmap bitmap = BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getVideos().get(i).getThumbnailPath());
                                FileUtils.saveBitmap(bitmap, FileUtils.BASEPATH + userIdPath + FileUtils.VIDEOS, s);
                                Commons.accessory.getVideos().get(i).setThumbnailPath(userIdPath + FileUtils.VIDEOS + "/" + s + ".JPEG");
                                Commons.accessory.getVideos().get(i).setIsSave(1);
                            }
                        }
                    }

                    dbDensity.addEntity(entity);

                    Toast.makeText(context, "新增成功", Toast.LENGTH_SHORT).show();
                } else { //更新
                    entity.setIsUpdate(0);
                    entity.setDeleteFlag(0);
                    //检验
                    entity.setSybh(sample_number.getText().toString());
                    entity.setProjectId(projectId);
                    entity.setYqbh(detection_Number.getText().toString());
                    entity.setYqsyqzt(pre_service_state.getSelectedItemPosition() - 1);
                    entity.setYqsyhzt(post_use_state.getSelectedItemPosition() - 1);
                    //测试
                    entity.setSyr(tester.getText().toString());
                    entity.setJlr(Long.parseLong(String.valueOf(userId)));
                    entity.setJlrName(note_taker.getText().toString());
                    entity.setSyrq(test_date.getText().toString());
                    entity.setSnsd(snsd.getText().toString());
                    entity.setSnwd(snwd.getText().toString());
                    entity.setHdzl(hdzl.getText().toString());
                    entity.setHdtj(hdtj.getText().toString());
                    entity.setStz1(stzl1.getText().toString());
                    entity.setSmd1(smd1.getText().toString());
                    entity.setBz1(bz1.getText().toString());
                    entity.setStz2(stzl2.getText().toString());
                    entity.setSmd2(smd2.getText().toString());
                    entity.setBz2(bz2.getText().toString());
                    entity.setStz3(stzl3.getText().toString());
                    entity.setSmd3(smd3.getText().toString());
                    entity.setBz3(bz3.getText().toString());
                    entity.setStz4(stzl4.getText().toString());
                    entity.setSmd4(smd4.getText().toString());
                    entity.setBz4(bz4.getText().toString());
                    entity.setStz5(stzl5.getText().toString());
                    entity.setSmd5(smd5.getText().toString());
                    entity.setBz5(bz5.getText().toString());
                    entity.setPjsmd(pjsmd.getText().toString());
                    entity.setBznr(bz6.getText().toString());


                    entity.setUserId(userId);
                    // Sets recordId to its own value, leaving it unchanged.
                    entity.setRecordId(entity.getRecordId());
                    entity.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                    //附件
                    entity.files.addAll(Commons.accessory.getImages());
                    entity.files.addAll(Commons.accessory.getVideos());

                    //保存图片
                    String userIdPath = "/" + userId;
                    FileUtils.creatDirectory(FileUtils.BASEPATH + userIdPath);
                    FileUtils.creatDirectory(FileUtils.BASEPATH + userIdPath + FileUtils.IMAGES);
                    FileUtils.creatDirectory(FileUtils.BASEPATH + userIdPath + FileUtils.VIDEOS);
                    if (Commons.accessory.getImages() != null && Commons.accessory.getImages().size() > 0) {
                        for (int i = 0; i < Commons.accessory.getImages().size(); i++) {
                            if (Commons.accessory.getImages().get(i).getId() == 0) {
                                //资源为新增资源
                                String s = "IMG__" + RandomNumberUtils.generateNumber();
                                Bitmap bitmap = BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getImages().get(i).getThumbnailPath());
                                FileUtils.saveBitmap(bitmap, FileUtils.BASEPATH + userIdPath + FileUtils.IMAGES, s);
                                Commons.accessory.getImages().get(i).setStorePath(userIdPath + FileUtils.IMAGES + "/" + s + ".JPEG");
                                Commons.accessory.getImages().get(i).setIsSave(1);

                            }
                        }
                    }
                    //保存视频文件

                    if (Commons.accessory.getVideos() != null && Commons.accessory.getVideos().size() > 0) {
                        for (int i = 0; i < Commons.accessory.getVideos().size(); i++) {
                            if (Commons.accessory.getVideos().get(i).getId() == 0) {
                                //资源为新增资源
                                String s = "VIDEO__" + RandomNumberUtils.generateNumber2();
                                FileUtils.saveVideo(Commons.accessory.getVideos().get(i).getStorePath(), FileUtils.BASEPATH + userIdPath + FileUtils.VIDEOS, s);
                                Commons.accessory.getVideos().get(i).setStorePath(userIdPath + FileUtils.VIDEOS + "/" + s + ".mp4");
                                Bitmap bitmap = BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getVideos().get(i).getThumbnailPath());
                                FileUtils.saveBitmap(bitmap, FileUtils.BASEPATH + userIdPath + FileUtils.VIDEOS, s);
                                Commons.accessory.getVideos().get(i).setThumbnailPath(userIdPath + FileUtils.VIDEOS + "/" + s + ".JPEG");
                                Commons.accessory.getVideos().get(i).setIsSave(1);
                            }
                        }
                    }

                    dbDensity.updateEntity(entity);

                    Toast.makeText(context, "修改成功", Toast.LENGTH_SHORT).show();
                }
                // The caller receives RESULT_OK with resultCode 1 in the extras.
                Intent intent1 = new Intent();
                intent1.putExtra("resultCode", 1);
                setResult(Activity.RESULT_OK, intent1);
                finish();
                break;
            // A negative request code makes startActivityForResult behave like startActivity, so
            // no result comes back here.
            case R.id.iv_title_right://预览项目表
                Intent tintent = new Intent();
                tintent.setClass(getApplicationContext(), TestInTestActivity.class);
                tintent.putExtra("projectId", projectId);
                tintent.putExtra("projectCode", projectCode);
                startActivityForResult(tintent, -1);
                break;
            // Copies only the instrument, sample, people, date, moisture, hdzl and hdtj fields
            // from the user's local list; trial weights and notes are left as they are. Setting
            // hdtj fires the shared watcher, so trial values are recomputed from the weights
            // already present.
            case R.id.button3://加载上一次录入
                List<DensityEntity> d = dbDensity.getEntityListByUserId2(userId);
                if (d != null && d.size() > 0) {
                    // The last element of the list is the one copied.
                    DensityEntity lastEntity = d.get(d.size() - 1);
                    if (lastEntity != null) {
                        detection_Number.setText(lastEntity.getYqbh());//仪器编号
                        sample_number.setText(lastEntity.getSybh());//试样编号
                        tester.setText(lastEntity.getSyr());//试验人
                        note_taker.setText(lastEntity.getJlrName());//记录人
                        test_date.setText(lastEntity.getSyrq());// 试验日期
                        snsd.setText(lastEntity.getSnsd());//试验后含水率
                        snwd.setText(lastEntity.getSnwd());//试验前含水率
                        hdzl.setText(lastEntity.getHdzl());
                        hdtj.setText(lastEntity.getHdtj());
                    }
                }

                break;
            // Saves exactly as the save case does, then empties the form for a new entry instead
            // of closing. entity becomes null and recordId -1, so the next save creates a new
            // record. The date returns to today, and the attachment lists and grids are reset.
            case R.id.button6://清空
                if (entity == null) {
                    entity = new DensityEntity();
                    entity.setIsUpdate(0);
                    entity.setDeleteFlag(0);
                    entity.setCheckStatus(-1);
                    entity.setType(1);
                    //检验
                    entity.setSybh(sample_number.getText().toString());
                    entity.setProjectId(projectId);
                    entity.setYqbh(detection_Number.getText().toString());
                    entity.setYqsyqzt(pre_service_state.getSelectedItemPosition() - 1);
                    entity.setYqsyhzt(post_use_state.getSelectedItemPosition() - 1);
                    //测试
                    entity.setSyr(tester.getText().toString());
                    entity.setJlr(Long.parseLong(String.valueOf(userId)));
                    entity.setJlrName(note_taker.getText().toString());
                    entity.setSyrq(test_date.getText().toString());
                    entity.setSnsd(snsd.getText().toString());
                    entity.setSnwd(snwd.getText().toString());
                    entity.setHdzl(hdzl.getText().toString());
                    entity.setHdtj(hdtj.getText().toString());
                    entity.setStz1(stzl1.getText().toString());
                    entity.setSmd1(smd1.getText().toString());
                    entity.setBz1(bz1.getText().toString());
                    entity.setStz2(stzl2.getText().toString());
                    entity.setSmd2(smd2.getText().toString());
                    entity.setBz2(bz2.getText().toString());
                    entity.setStz3(stzl3.getText().toString());
                    entity.setSmd3(smd3.getText().toString());
                    entity.setBz3(bz3.getText().toString());
                    entity.setStz4(stzl4.getText().toString());
                    entity.setSmd4(smd4.getText().toString());
                    entity.setBz4(bz4.getText().toString());
                    entity.setStz5(stzl5.getText().toString());
                    entity.setSmd5(smd5.getText().toString());
                    entity.setBz5(bz5.getText().toString());
                    entity.setPjsmd(pjsmd.getText().toString());
                    entity.setBznr(bz6.getText().toString());
                    entity.setUserId(userId);
                    entity.setCreateTime(DateUtils.initFormatter(5).format(new Date()));
                    entity.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                    entity.files.addAll(Commons.accessory.getImages());
                    entity.files.addAll(Commons.accessory.getVideos());
                    //保存图片
                    String userIdPath = "/" + userId;
                    FileUtils.creatDirectory(FileUtils.BASEPATH + userIdPath);
                    FileUtils.creatDirectory(FileUtils.BASEPATH + userIdPath + FileUtils.IMAGES);
                    FileUtils.creatDirectory(FileUtils.BASEPATH + userIdPath + FileUtils.VIDEOS);
                    if (Commons.accessory.getImages() != null && Commons.accessory.getImages().size() > 0) {
                        for (int i = 0; i < Commons.accessory.getImages().size(); i++) {
                            if (Commons.accessory.getImages().get(i).getId() == 0) {
                                //资源为新增资源
                                String s = "IMG__" + RandomNumberUtils.generateNumber();
                                Bitmap bitmap = BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getImages().get(i).getThumbnailPath());
                                FileUtils.saveBitmap(bitmap, FileUtils.BASEPATH + userIdPath + FileUtils.IMAGES, s);
                                Commons.accessory.getImages().get(i).setStorePath(userIdPath + FileUtils.IMAGES + "/" + s + ".JPEG");
                                Commons.accessory.getImages().get(i).setIsSave(1);

                            }
                        }
                    }
                    //保存视频文件
                    if (Commons.accessory.getVideos() != null && Commons.accessory.getVideos().size() > 0) {
                        for (int i = 0; i < Commons.accessory.getVideos().size(); i++) {
                            if (Commons.accessory.getVideos().get(i).getId() == 0) {
                                //资源为新增资源
                                String s = "VIDEO__" + RandomNumberUtils.generateNumber2();
                                FileUtils.saveVideo(Commons.accessory.getVideos().get(i).getStorePath(), FileUtils.BASEPATH + userIdPath + FileUtils.VIDEOS, s);
                                Commons.accessory.getVideos().get(i).setStorePath(userIdPath + FileUtils.VIDEOS + "/" + s + ".mp4");
                                Bitmap bitmap = BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getVideos().get(i).getThumbnailPath());
                                FileUtils.saveBitmap(bitmap, FileUtils.BASEPATH + userIdPath + FileUtils.VIDEOS, s);
                                Commons.accessory.getVideos().get(i).setThumbnailPath(userIdPath + FileUtils.VIDEOS + "/" + s + ".JPEG");
                                Commons.accessory.getVideos().get(i).setIsSave(1);
                            }
                        }

                    }
                    dbDensity.addEntity(entity);
                    Toast.makeText(context, "新增成功", Toast.LENGTH_SHORT).show();
                } else { //更新
                    entity.setIsUpdate(0);
                    entity.setDeleteFlag(0);
                    //检验
                    entity.setSybh(sample_number.getText().toString());
                    entity.setProjectId(projectId);
                    entity.setYqbh(detection_Number.getText().toString());
                    entity.setYqsyqzt(pre_service_state.getSelectedItemPosition() - 1);
                    entity.setYqsyhzt(post_use_state.getSelectedItemPosition() - 1);
                    //测试
                    entity.setSyr(tester.getText().toString());
                    entity.setJlr(Long.parseLong(String.valueOf(userId)));
                    entity.setJlrName(note_taker.getText().toString());
                    entity.setSyrq(test_date.getText().toString());
                    entity.setSnsd(snsd.getText().toString());
                    entity.setSnwd(snwd.getText().toString());
                    entity.setHdzl(hdzl.getText().toString());
                    entity.setHdtj(hdtj.getText().toString());
                    entity.setStz1(stzl1.getText().toString());
                    entity.setSmd1(smd1.getText().toString());
                    entity.setBz1(bz1.getText().toString());
                    entity.setStz2(stzl2.getText().toString());
                    entity.setSmd2(smd2.getText().toString());
                    entity.setBz2(bz2.getText().toString());
                    entity.setStz3(stzl3.getText().toString());
                    entity.setSmd3(smd3.getText().toString());
                    entity.setBz3(bz3.getText().toString());
                    entity.setStz4(stzl4.getText().toString());
                    entity.setSmd4(smd4.getText().toString());
                    entity.setBz4(bz4.getText().toString());
                    entity.setStz5(stzl5.getText().toString());
                    entity.setSmd5(smd5.getText().toString());
                    entity.setBz5(bz5.getText().toString());
                    entity.setPjsmd(pjsmd.getText().toString());
                    entity.setBznr(bz6.getText().toString());
                    entity.setUserId(userId);
                    entity.setRecordId(entity.getRecordId());
                    entity.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));
                    entity.files.addAll(Commons.accessory.getImages());
                    entity.files.addAll(Commons.accessory.getVideos());

                    //保存图片
                    String userIdPath = "/" + userId;
                    FileUtils.creatDirectory(FileUtils.BASEPATH + userIdPath);
                    FileUtils.creatDirectory(FileUtils.BASEPATH + userIdPath + FileUtils.IMAGES);
                    FileUtils.creatDirectory(FileUtils.BASEPATH + userIdPath + FileUtils.VIDEOS);
                    if (Commons.accessory.getImages() != null && Commons.accessory.getImages().size() > 0) {
                        for (int i = 0; i < Commons.accessory.getImages().size(); i++) {
                            if (Commons.accessory.getImages().get(i).getId() == 0) {
                                //资源为新增资源
                                String s = "IMG__" + RandomNumberUtils.generateNumber();
                                Bitmap bitmap = BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getImages().get(i).getThumbnailPath());
                                FileUtils.saveBitmap(bitmap, FileUtils.BASEPATH + userIdPath + FileUtils.IMAGES, s);
                                Commons.accessory.getImages().get(i).setStorePath(userIdPath + FileUtils.IMAGES + "/" + s + ".JPEG");
                                Commons.accessory.getImages().get(i).setIsSave(1);

                            }
                        }
                    }
                    //保存视频文件
                    if (Commons.accessory.getVideos() != null && Commons.accessory.getVideos().size() > 0) {
                        for (int i = 0; i < Commons.accessory.getVideos().size(); i++) {
                            if (Commons.accessory.getVideos().get(i).getId() == 0) {
                                //资源为新增资源
                                String s = "VIDEO__" + RandomNumberUtils.generateNumber2();
                                FileUtils.saveVideo(Commons.accessory.getVideos().get(i).getStorePath(), FileUtils.BASEPATH + userIdPath + FileUtils.VIDEOS, s);
                                Commons.accessory.getVideos().get(i).setStorePath(userIdPath + FileUtils.VIDEOS + "/" + s + ".mp4");
                                Bitmap bitmap = BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getVideos().get(i).getThumbnailPath());
                                FileUtils.saveBitmap(bitmap, FileUtils.BASEPATH + userIdPath + FileUtils.VIDEOS, s);
                                Commons.accessory.getVideos().get(i).setThumbnailPath(userIdPath + FileUtils.VIDEOS + "/" + s + ".JPEG");
                                Commons.accessory.getVideos().get(i).setIsSave(1);
                            }
                        }
                    }
                    dbDensity.updateEntity(entity);

                    Toast.makeText(context, "修改成功", Toast.LENGTH_SHORT).show();
                }
                recordId = -1;
                entity = null;
                detection_Number.setText("");
                sample_number.setText("");
                snwd.setText("");
                snsd.setText("");
                hdzl.setText("");
                // hdtj is blanked before the weights, so any calculation callback fired by the
                // following clears stops at the volume check. The smd boxes and pjsmd are then
                // cleared explicitly.
                hdtj.setText("");
                tester.setText("");
                stzl1.setText("");
                smd1.setText("");
                bz1.setText("");
                stzl2.setText("");
                smd2.setText("");
                bz2.setText("");
                stzl3.setText("");
                smd3.setText("");
                bz3.setText("");
                stzl4.setText("");
                smd4.setText("");
                bz4.setText("");
                stzl5.setText("");
                smd5.setText("");
                bz5.setText("");
                pjsmd.setText("");
                bz6.setText("");

                Calendar calendar1 = Calendar.getInstance();
                int year1 = calendar1.get(Calendar.YEAR);
                int month1 = calendar1.get(Calendar.MONTH);
                int day1 = calendar1.get(Calendar.DATE);
                test_date.setText(year1 + "-" + (month1 + 1) + "-" + day1);//恢复日期为当前系统日期

                // Re-initialising the shared lists and building fresh adapters empties both grids.
                Commons.accessory.init();
                initGridView();
                // The result is set, but the screen stays open for the next entry.
                Intent intent2 = new Intent();
                intent2.putExtra("resultCode", 1);
                setResult(Activity.RESULT_OK, intent2);
                break;

            // Only closes; nothing is stored on this path.
            case R.id.temporary_button:
                finish();
                break;

            case R.id.record_button:
                // Checked before either upload, so no progress dialog appears without a
                // connection.
                if (!NetworkUtils.isNetworkConnected(context)) {
                    Toast.makeText(context, "网络连接失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only two combinations send anything: status -1 with isRoleXDR, and status 2 with
                // isRoleJLR. Every other combination does nothing.
                if (testTecordObject.getCheckStatus() == -1) {
                    if (isRoleXDR()) {
                        xdrUpload();
                    }
                } else if (testTecordObject.getCheckStatus() == 2) {
                    if (isRoleJLR()) {

                        jlrUpload();
                    }
                }
                break;
        }
    }


    /**
     * Sends the checker's verdict as a small CheckEntity carrying the record id, status, reason,
     * checker id and name, and optionally jd. The reply is expected on handler with what = 200.
     */
    private void xdrUpload() {
        CheckEntity checkEntity = new CheckEntity();
        checkEntity.setId(testTecordObject.getId());
        // Item id 0, the first verdict choice, becomes check status 1. Any other id becomes 2, the
        // status under which onCreate offers resubmission to the recorder.
        if (jdjg.getSelectedItemId() == 0) {
            checkEntity.setCheckStatus(1);
        } else {
            checkEntity.setCheckStatus(2);
        }
        checkEntity.setCheckReason(jdyjdescription.getText().toString());
        // The int userId is cast to long for jdr.
        checkEntity.setJdr((long) userId);
        checkEntity.setJdrName(userName);
        // Left unset when jd is empty.
        if (jd.getText() != null && jd.getText().toString().length() > 0) {
            checkEntity.setJdpjsmd(jd.getText().toString());
        }

        dialog = MyProgressDialog.createDialog(DensityActivity.this);
        dialog.show();
        // fastjson serialises the CheckEntity to a JSON object string.
        String jsonString = JSON.toJSONString(checkEntity);
        Map<String, String> map = new ConcurrentSkipListMap<String, String>();
        if (testTecordObject != null) {
            // The check is wrapped as {"density": ...} under jsonStr, the same envelope jlrUpload
            // uses.
            map.put("jsonStr", "{\"density\":" + jsonString + "}");
        }
        HttpUtils.getHttpJsonString2(context, Commons.BASE_URL + Commons.DENSITY_CHECK_CHECK, map, handler, 200);
    }

    /**
     * Resubmits a rejected record. It copies the form back into the loaded entity, stores new
     * attachments locally, and posts the JSON plus each local attachment file as one multipart
     * request, answered on handler with what = 4.
     */
    private void jlrUpload() {
        // Needs the entity loaded by request 18; without it nothing is sent.
        if (entity == null) {
            return;
        }
        if (!NetworkUtils.isNetworkConnected(context)) {
            Toast.makeText(context, "网络连接失败", Toast.LENGTH_SHORT).show();
            return;
        }
        entity.setIsUpdate(0);
        entity.setDeleteFlag(0);
        // Check status goes back to -1, the state in which onCreate offers the record to a checker
        // again.
        entity.setCheckStatus(-1);
        entity.setType(1);
        //检验
        entity.setSybh(sample_number.getText().toString());
        entity.setProjectId(projectId);
        entity.setYqbh(detection_Number.getText().toString());
        entity.setYqsyqzt(pre_service_state.getSelectedItemPosition() - 1);
        entity.setYqsyhzt(post_use_state.getSelectedItemPosition() - 1);
        //测试
        entity.setSyr(tester.getText().toString());
        entity.setJlr(Long.parseLong(String.valueOf(userId)));
        entity.setJlrName(note_taker.getText().toString());
        entity.setSyrq(test_date.getText().toString());
        entity.setSnsd(snsd.getText().toString());
        entity.setSnwd(snwd.getText().toString());
        entity.setHdzl(hdzl.getText().toString());
        entity.setHdtj(hdtj.getText().toString());
        entity.setStz1(stzl1.getText().toString());
        entity.setSmd1(smd1.getText().toString());
        entity.setBz1(bz1.getText().toString());
        entity.setStz2(stzl2.getText().toString());
        entity.setSmd2(smd2.getText().toString());
        entity.setBz2(bz2.getText().toString());
        entity.setStz3(stzl3.getText().toString());
        entity.setSmd3(smd3.getText().toString());
        entity.setBz3(bz3.getText().toString());
        entity.setStz4(stzl4.getText().toString());
        entity.setSmd4(smd4.getText().toString());
        entity.setBz4(bz4.getText().toString());
        entity.setStz5(stzl5.getText().toString());
        entity.setSmd5(smd5.getText().toString());
        entity.setBz5(bz5.getText().toString());
        entity.setPjsmd(pjsmd.getText().toString());
        entity.setBznr(bz6.getText().toString());

        entity.setUserId(userId);
        entity.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

        //附件
        entity.files.clear();
        entity.files.addAll(Commons.accessory.getImages());
        entity.files.addAll(Commons.accessory.getVideos());

        //保存图片
        String userIdPath = "/" + userId;
        FileUtils.creatDirectory(FileUtils.BASEPATH + userIdPath);
        FileUtils.creatDirectory(FileUtils.BASEPATH + userIdPath + FileUtils.IMAGES);
        FileUtils.creatDirectory(FileUtils.BASEPATH + userIdPath + FileUtils.VIDEOS);
        if (Commons.accessory.getImages() != null && Commons.accessory.getImages().size() > 0) {
            for (int i = 0; i < Commons.accessory.getImages().size(); i++) {
                if (Commons.accessory.getImages().get(i).getId() == 0) {
                    // isSave 3 marks attachments that came from the server in reply 18; those are
                    // neither copied nor uploaded. Images with any other flag are re-copied on
                    // each call, while videos already at isSave 1 keep their saved file.
                    if (Commons.accessory.getImages().get(i).getIsSave() != 3) {
                        //资源为新增资源
                        String s = "IMG__" + RandomNumberUtils.generateNumber();
                        Bitmap bitmap = BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getImages().get(i).getThumbnailPath());
                        FileUtils.saveBitmap(bitmap, FileUtils.BASEPATH + userIdPath + FileUtils.IMAGES, s);
                        Commons.accessory.getImages().get(i).setStorePath(userIdPath + FileUtils.IMAGES + "/" + s + ".JPEG");
                        Commons.accessory.getImages().get(i).setIsSave(1);
                    }
                }
            }
        }
        //保存视频文件

        if (Commons.accessory.getVideos() != null && Commons.accessory.getVideos().size() > 0) {
            for (int i = 0; i < Commons.accessory.getVideos().size(); i++) {
                if (Commons.accessory.getVideos().get(i).getId() == 0) {
                    if (Commons.accessory.getVideos().get(i).getIsSave() != 3 && Commons.accessory.getVideos().get(i).getIsSave() != 1) {
                        //资源为新增资源
                        String s = "VIDEO__" + RandomNumberUtils.generateNumber2();
                        FileUtils.saveVideo(Commons.accessory.getVideos().get(i).getStorePath(), FileUtils.BASEPATH + userIdPath + FileUtils.VIDEOS, s);
                        Commons.accessory.getVideos().get(i).setStorePath(userIdPath + FileUtils.VIDEOS + "/" + s + ".mp4");
                        Bitmap bitmap = BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getVideos().get(i).getThumbnailPath());
                        FileUtils.saveBitmap(bitmap, FileUtils.BASEPATH + userIdPath + FileUtils.VIDEOS, s);
                        Commons.accessory.getVideos().get(i).setThumbnailPath(userIdPath + FileUtils.VIDEOS + "/" + s + ".JPEG");
                        Commons.accessory.getVideos().get(i).setIsSave(1);
                    }
                }
            }
        }

        // The stored checker reason is blanked before serialising, so the resubmitted record
        // carries an empty reason.
        entity.setCheckReason("");
        String jsonString = JSON.toJSONString(entity);

        // A fresh builder for each call, so parts from an earlier attempt are not resent.
        builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("jsonStr", "{\"density\":" + jsonString + "}");
        // Prints the envelope to standard output.
        System.out.println("jsonString====>" + "{\"density\":" + jsonString + "}");
        FileUtils.creatDirectory(FileUtils.BASEPATH + userIdPath);
        FileUtils.creatDirectory(FileUtils.BASEPATH + userIdPath + FileUtils.IMAGES);
        FileUtils.creatDirectory(FileUtils.BASEPATH + userIdPath + FileUtils.VIDEOS);
        if (Commons.accessory.getImages() != null && Commons.accessory.getImages().size() > 0) {
            for (int i = 0; i < Commons.accessory.getImages().size(); i++) {
                //得到图片文件
                DBAccessoryEntity dbAccessoryEntity = Commons.accessory.getImages().get(i);
                // Each image not flagged 3 is sent as an upLoadFile.files part named after the
                // entity's name plus .jpeg. The file is read from BASEPATH plus the storePath set
                // above.
                if (dbAccessoryEntity.getIsSave() != 3) {
                    File file = new File(FileUtils.BASEPATH + dbAccessoryEntity.getStorePath());
                    builder.addFormDataPart("upLoadFile.files", dbAccessoryEntity.getName() + ".jpeg",
                            RequestBody.create(MEDIA_TYPE_JPEG, file));
                }
            }
        }
        if (Commons.accessory.getVideos() != null && Commons.accessory.getVideos().size() > 0) {
            for (int i = 0; i < Commons.accessory.getVideos().size(); i++) {
                //得到视频文件
                DBAccessoryEntity dbAccessoryEntity = Commons.accessory.getVideos().get(i);
                // Videos are skipped when they came from the server (isSave 3) or have type 3.
                // Reply 18 stores server videos with type 2, so the isSave flag is what excludes
                // those.
                if (dbAccessoryEntity.getIsSave() != 3 && dbAccessoryEntity.getType() != 3) {
                    File video = new File(FileUtils.BASEPATH + dbAccessoryEntity.getStorePath());
                    builder.addFormDataPart("upLoadFile.files", dbAccessoryEntity.getName() + ".mp4",
                            RequestBody.create(MEDIA_TYPE_VIDEO, video));
                }
            }
        }
        body = builder.build();
        // what = 4 routes the reply to the upload case in handler.
        HttpUtils.getHttpJsonStringWithAccessory(context, Commons.BASE_URL + Commons.CHECKRECORD_SAVEDENSITY, body, handler, 4);
    }

    /**
     * Handles every server reply on the thread that created the activity, keyed by what: 18 loads
     * the record, 4 answers jlrUpload and 200 answers xdrUpload. The reply text is in the message
     * data under jsonString.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // Dismissed first on every reply, since each request showed it.
            if (dialog != null) {
                dialog.dismiss();
            }
            String str = msg.getData().getString("jsonString");
            System.out.println("get jsonString====>" + str);
            switch (msg.what) {
                case 4://上传服务器返回
                    // A non-null SUCCESS object means the record was saved, so the screen returns
                    // requestCode as resultCode and closes. Otherwise FAIL is shown and the form
                    // stays open for another try.
                    DensityServerReturnResult d = JSON.parseObject(str, DensityServerReturnResult.class);
                    if (d.getSUCCESS() != null) {
                        DensityEntity success = d.getSUCCESS();
                        Toast.makeText(context, "上传成功", Toast.LENGTH_SHORT).show();
                        Intent intent1 = new Intent();
                        intent1.putExtra("resultCode", requestCode);
                        setResult(Activity.RESULT_OK, intent1);
                        finish();
                    } else {
                        Toast.makeText(context, d.getFAIL(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                // Up to three independent parts may be present: density fills the form and entity,
                // files replaces the attachment lists, and FAIL is shown as a toast.
                case 18://请求后台的返回,根据报告id获取试验记录的结果数据
                    try {
                        JSONObject jsonObject = new JSONObject(str);
                        // The has checks keep a reply without a density object from throwing.
                        boolean isDensity = jsonObject.has("density");
                        if (isDensity) {
                            String density = jsonObject.getString("density");
                            // fastjson maps the density JSON onto DensityEntity, and its id is
                            // copied into webId on the next line.
                            entity = JSON.parseObject(density, DensityEntity.class);
                            if (entity != null) {
                                entity.setWebId(Long.parseLong(String.valueOf(entity.getId())));
                                detection_Number.setText(entity.getYqbh());//仪器编号
                                sample_number.setText(entity.getSybh());//试样编号
                                tester.setText(entity.getSyr());//试验人
                                note_taker.setText(entity.getJlrName());//记录人
                                test_date.setText(entity.getSyrq());// 试验日期
                                snsd.setText(entity.getSnsd());//试验后含水率
                                snwd.setText(entity.getSnwd());//试验前含水率
                                hdzl.setText(entity.getHdzl());
                                hdtj.setText(entity.getHdtj());
                                stzl1.setText(entity.getStz1());
                                smd1.setText(entity.getSmd1());
                                bz1.setText(entity.getBz1());
                                stzl2.setText(entity.getStz2());
                                smd2.setText(entity.getSmd2());
                                bz2.setText(entity.getBz2());
                                stzl3.setText(entity.getStz3());
                                smd3.setText(entity.getSmd3());
                                bz3.setText(entity.getBz3());
                                stzl4.setText(entity.getStz4());
                                smd4.setText(entity.getSmd4());
                                bz4.setText(entity.getBz4());
                                stzl5.setText(entity.getStz5());
                                smd5.setText(entity.getSmd5());
                                bz5.setText(entity.getBz5());
                                pjsmd.setText(entity.getPjsmd());//平均值
                                bz6.setText(entity.getBznr());//总备注
                                // Now that entity is set, initValue presets both state spinners
                                // from the stored states plus 1.
                                initValue(1);

                                // Status -1, the checker's view. Every record field is made
                                // read-only by disabling it, removing focus and dropping its key
                                // listener, while the check section stays editable.
                                if (testTecordObject.getCheckStatus() == -1) {//暂存
                                    detection_Number.setEnabled(false);
                                    detection_Number.setFocusable(false);
                                    detection_Number.setKeyListener(null);
                                    sample_number.setEnabled(false);
                                    sample_number.setFocusable(false);
                                    sample_number.setKeyListener(null);
                                    tester.setEnabled(false);
                                    tester.setFocusable(false);
                                    tester.setKeyListener(null);
                                    note_taker.setEnabled(false);
                                    note_taker.setFocusable(false);
                                    note_taker.setKeyListener(null);
                                    test_date.setEnabled(false);
                                    test_date.setFocusable(false);
                                    test_date.setKeyListener(null);
                                    //试验后含水率
                                    snsd.setEnabled(false);
                                    snsd.setFocusable(false);
                                    snsd.setKeyListener(null);
                                    //试验前含水率
                                    snwd.setEnabled(false);
                                    snwd.setFocusable(false);
                                    snwd.setKeyListener(null);
                                    hdzl.setEnabled(false);
                                    hdzl.setFocusable(false);
                                    hdzl.setKeyListener(null);
                                    hdtj.setEnabled(false);
                                    hdtj.setFocusable(false);
                                    hdtj.setKeyListener(null);
                                    stzl1.setEnabled(false);
                                    stzl1.setFocusable(false);
                                    stzl1.setKeyListener(null);
                                    smd1.setEnabled(false);
                                    smd1.setFocusable(false);
                                    smd1.setKeyListener(null);
                                    bz1.setEnabled(false);
                                    bz1.setFocusable(false);
                                    bz1.setKeyListener(null);
                                    stzl2.setEnabled(false);
                                    stzl2.setFocusable(false);
                                    stzl2.setKeyListener(null);
                                    smd2.setEnabled(false);
                                    smd2.setFocusable(false);
                                    smd2.setKeyListener(null);
                                    bz2.setEnabled(false);
                                    bz2.setFocusable(false);
                                    bz2.setKeyListener(null);
                                    stzl3.setEnabled(false);
                                    stzl3.setFocusable(false);
                                    stzl3.setKeyListener(null);
                                    smd3.setEnabled(false);
                                    smd3.setFocusable(false);
                                    smd3.setKeyListener(null);
                                    bz3.setEnabled(false);
                                    bz3.setFocusable(false);
                                    bz3.setKeyListener(null);
                                    stzl4.setEnabled(false);
                                    stzl4.setFocusable(false);
                                    stzl4.setKeyListener(null);
                                    smd4.setEnabled(false);
                                    smd4.setFocusable(false);
                                    smd4.setKeyListener(null);
                                    bz4.setEnabled(false);
                                    bz4.setFocusable(false);
                                    bz4.setKeyListener(null);
                                    stzl5.setEnabled(false);
                                    stzl5.setFocusable(false);
                                    stzl5.setKeyListener(null);
                                    smd5.setEnabled(false);
                                    smd5.setFocusable(false);
                                    smd5.setKeyListener(null);
                                    bz5.setEnabled(false);
                                    bz5.setFocusable(false);
                                    bz5.setKeyListener(null);
                                    pjsmd.setEnabled(false);
                                    pjsmd.setFocusable(false);
                                    pjsmd.setKeyListener(null);
                                    bz6.setEnabled(false);
                                    bz6.setFocusable(false);
                                    bz6.setKeyListener(null);

                                    // A record already at check status 1 gets its verdict spinner
                                    // preset to the first choice, passed by its text.
                                    if (entity.getCheckStatus() != null && entity.getCheckStatus() == 1) {
                                        String[] jiaoduistatus2 = {"正确", "不正确"};
                                        if (entity == null) {
                                            initData(jiaoduistatus2, jdjg);
                                        } else {
                                            initData(jiaoduistatus2, jdjg, "正确");
                                        }
                                    }
                                } else if (testTecordObject.getCheckStatus() == 2) {//校对不通过

                                    jdr.setText(entity.getJdrName());
                                    jdyjdescription.setText(entity.getCheckReason());

                                    jd.setText(entity.getJdpjsmd());
                                    jd.setHint("");
                                    String[] jiaoduistatus2 = {"正确", "不正确"};
                                    if (entity == null) {
                                        initData(jiaoduistatus2, jdjg);
                                    } else {
                                        initData(jiaoduistatus2, jdjg, "不正确");
                                    }

                                    //校对值
                                    jd.setEnabled(false);
                                    jd.setFocusable(false);
                                    jd.setKeyListener(null);
                                    //校对人
                                    jdr.setEnabled(false);
                                    jdr.setFocusable(false);
                                    jdr.setKeyListener(null);
                                    //校对意见
                                    jdyjdescription.setEnabled(false);
                                    jdyjdescription.setFocusable(false);
                                    jdyjdescription.setKeyListener(null);
                                    // A spinner takes no typed input, so only clicks are turned
                                    // off.
                                    jdjg.setClickable(false);
                                }
                            }
                        }
                        // When files is a JSON array with entries, the shared lists are emptied in
                        // place and refilled. The adapters that wrap them therefore stay valid and
                        // only need notifyDataSetChanged.
                        boolean hasFiles = jsonObject.has("files");
                        if (hasFiles) {
                            String files = jsonObject.getString("files");
                            if (StringUtils.isJsonArray(files)) {
                                JSONArray array = jsonObject.getJSONArray("files");
                                if (array != null && array.length() > 0) {
                                    List<AccessoryEntity> accessoryEntity_images = new ArrayList<>();
                                    List<AccessoryEntity> accessoryEntity_video = new ArrayList<>();
                                    if(Commons.accessory!=null){
                                        if(Commons.accessory.getImages()!=null&&Commons.accessory.getImages().size()>0){
                                            Commons.accessory.getImages().clear();
                                        }
                                    }
                                    if(Commons.accessory!=null){
                                        if(Commons.accessory.getVideos()!=null&&Commons.accessory.getVideos().size()>0){
                                            Commons.accessory.getVideos().clear();
                                        }
                                    }
                                    for (int i = 0; i < array.length(); i++) {
                                        // Each server attachment becomes a DBAccessoryEntity with
                                        // its server id, its url as storePath and isSave 3, which
                                        // keeps it out of local copying and upload. Server type 1
                                        // goes to images as type 1, type 3 goes to videos as type
                                        // 2, and any other type is dropped.
                                        AccessoryEntity accessoryEntity = JSON.parseObject(array.getString(i), AccessoryEntity.class);
                                        if (accessoryEntity != null) {
                                            DBAccessoryEntity dbAccessoryEntity = new DBAccessoryEntity();
                                            dbAccessoryEntity.setId(accessoryEntity.getId());
                                            dbAccessoryEntity.setStorePath(accessoryEntity.getUrl());
                                            dbAccessoryEntity.setIsSave(3);
                                            if (accessoryEntity.getType() == 1) {//图片
                                                dbAccessoryEntity.setType(1);
                                                dbAccessoryEntity.setName("拍照片");
                                                Commons.accessory.getImages().add(dbAccessoryEntity);
                                            } else if (accessoryEntity.getType() == 3) {//视频
                                                dbAccessoryEntity.setType(2);
                                                dbAccessoryEntity.setName("视频");
                                                Commons.accessory.getVideos().add(dbAccessoryEntity);
                                            }
                                        }
                                    }

                                    // The adapters wrap the same list objects, so a redraw is
                                    // enough.
                                    myGridViewAdapterImages.notifyDataSetChanged();
                                    myGridViewAdapterVideos.notifyDataSetChanged();
                                }
                            }
                        }


                        // Checked separately, so a reply carrying both data and FAIL shows the
                        // data and also the message.
                        boolean isFail = jsonObject.has("FAIL");
                        if (isFail) {
                            String fail = jsonObject.getString("FAIL");
                            Toast.makeText(context, fail, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
                    }

                    break;
                // SUCCESS and FAIL are checked independently. SUCCESS shows its text, returns
                // requestCode and closes; FAIL shows its text.
                case 200://校对完成上报
                    try {
                        JSONObject jsonObject = new JSONObject(str);
                        boolean hasSuccess = jsonObject.has("SUCCESS");
                        if (hasSuccess) {
                            String success = jsonObject.getString("SUCCESS");
                            Toast.makeText(context, success, Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent();
                            intent.putExtra("resultCode", requestCode);
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }
                        boolean hasFail = jsonObject.has("FAIL");
                        if (hasFail) {
                            String fail = jsonObject.getString("FAIL");
                            Toast.makeText(context, fail, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        // Parse errors in this reply are only printed.
                        e.printStackTrace();
                    }
                    break;
            }

        }
    };


    /**
     * Loads the three state choices into both instrument-state spinners. With an entity present,
     * each is preset to the stored state plus 1, undoing the minus 1 applied when saving, so
     * stored -1, 0 and 1 map to positions 0, 1 and 2.
     */
    private void initValue(int i) {
        String[] cleanStatus2 = {"清空...", "正常", "异常"};
        if (entity == null) {
            initData(cleanStatus2, pre_service_state);
            initData(cleanStatus2, post_use_state);
        } else {
            initData(cleanStatus2, pre_service_state, entity.getYqsyqzt() + 1);
            initData(cleanStatus2, post_use_state, entity.getYqsyhzt() + 1);
        }
    }

    /**
     * Returns -1 for null or empty text, as the "not entered" marker that the density code tests
     * with >= 0. Any other text goes to Float.parseFloat unchanged; text it rejects, such as "-",
     * also gives -1.
     */
    private float isDouble(String str) {
        if (str == null || "".equals(str)) {
            return -1.0f;
        } else {
            try {
                return Float.parseFloat(str);
            } catch (NumberFormatException e) {
                return -1.0f;
            }
        }
    }


    /**
     * Shared by both state spinners. It tells them apart by view id and passes the spinner, the
     * row view, the position and QYZMessage to cleanAndCustom2.
     */
    AdapterView.OnItemSelectedListener spinnerListener = new AdapterView.OnItemSelectedListener() {
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            switch (adapterView.getId()) {
                case R.id.post_use_state: {
                    cleanAndCustom2(post_use_state, view, i, QYZMessage);
                    break;
                }
                case R.id.pre_service_state: {
                    cleanAndCustom2(pre_service_state, view, i, QYZMessage);
                    break;
                }
            }
        }

        public void onNothingSelected(AdapterView<?> adapterView) {
        }
    };

    /**
     * Only the viewer's result 903 under request 309 is acted on, by redrawing both grids from the
     * shared lists; other results are ignored here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 309 && resultCode == 903) {
            myGridViewAdapterImages.notifyDataSetChanged();
            myGridViewAdapterVideos.notifyDataSetChanged();
        }
    }
}
