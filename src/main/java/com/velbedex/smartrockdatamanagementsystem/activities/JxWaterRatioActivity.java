/*
 * Android form for one water-content limit record ("界限含水率(液塑限联合测定法)"). It loads the record named
 * by the passed TestTecordObject from the server and recomputes derived values as the user types.
 * From there a reviewer can send a verdict, or a recorder can resubmit a rejected record with its
 * photos and videos. onCreate builds the views in a fixed order and sends request 18; the Handler
 * takes every HTTP reply on the main thread and branches on msg.what: 18 is the load, 200 the
 * verdict result, 3 the resubmission result. Listeners from calculation() turn each pair of
 * readings into a checked mean, then endCalculation() fits log-log lines through the three mean
 * points to get wl, wp and ip. The shared Commons.accessory holds the attachment lists that the
 * grids, the local save paths and the multipart upload all read and rewrite. The caller's check
 * status plus the user's role decide which buttons show and whether the loaded form is locked.
 */
package com.velbedex.smartrockdatamanagementsystem.activities;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.icu.text.DecimalFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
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
import com.velbedex.smartrockdatamanagementsystem.db.DBJxWaterRatio;
import com.velbedex.smartrockdatamanagementsystem.entity.AccessoryEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.CheckEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.DBAccessoryEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.JxWaterRatioEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.JxWaterRatioServerReturnResult;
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
 * Uses members inherited from BasicActivity: dialog, userId, userName, name, isRoleXDR(),
 * isRoleJLR(), initData, customSubStr, cleanAndCustom2, QYZMessage and the two upload media types.
 * Changing any of them changes behaviour on several paths here.
 */
public class JxWaterRatioActivity extends BasicActivity implements View.OnClickListener {

    /**
     * projectId defaults to 0 when the intent has no such extra. recordId defaults to -1, which
     * the photo button treats as "no record"; button6 sets it back to -1 after saving.
     */
    private int projectId, recordId;
    /**
     * Read from the launching intent and echoed back as the "resultCode" extra when the server
     * accepts a verdict (reply 200) or a resubmission (reply 3).
     */
    int requestCode;
    private ConstraintLayout head;
    /**
     * note_taker and test_date are made non-focusable in contentView(), so note_taker is filled
     * only from code and test_date only through the date picker.
     */
    private EditText sample_number, detection_Number, tester, note_taker, test_date;
    /**
     * check_status_id is the review section; jdr, jdjg and jdyjdescription are looked up inside it
     * rather than in the whole layout.
     */
    private LinearLayout preservicestateRow, postusestateRow, check_status_id;
    /**
     * pre_service_state and post_use_state hold instrument states with a placeholder at position
     * 0. jdjg holds the verdict, "正确" then "不正确".
     */
    private Spinner pre_service_state, post_use_state, jdjg;
    private EditText snwd, snsd, hxwd, yzxcsddyd1, yzxcsddyd2, stzldyd1, gtzldyd1, hhdyd2, stzldyd2, gtzldyd2, yzxcsdded1, yzxcsdded2;
    /**
     * Derived views written by the listeners from calculation(): pjxcsd* is the checked mean of
     * the two depth readings, hsl*1 and hsl*2 are the water content of each mass pair in percent,
     * and pjhsl* is their checked mean. The hhd*1 views are filled only from a loaded record.
     */
    private TextView pjxcsddyd, hhdyd1, hsldyd1, hsldyd2, pjhsldyd, pjxcsdded, hhded1, hslded1, hslded2, pjhslded;
    /**
     * The sd group's derived views, plus wl, wp and ip, which only endCalculation() writes, and
     * only once all six group means are present.
     */
    private TextView pjxcsddsd, hhdsd1, hsldsd1, hsldsd2, pjhsldsd, wl, wp, ip;
    /**
     * il is typed by the user and saved as entered; nothing in this class computes it.
     */
    private EditText stzlded1, gtzlded1, hhded2, stzlded2, gtzlded2, yzxcsddsd1, yzxcsddsd2, stzldsd1, gtzldsd1, hhdsd2, stzldsd2, gtzldsd2, il;
    private MyEditText jdyjdescription;
    /**
     * bznr is a free-text note copied into the entity on save and refilled from a loaded record.
     */
    private EditText bznr;
    private Button record_button, button2, temporaryButton;
    /**
     * The record being edited. It is null until reply 18 supplies one or a save creates one.
     * jlrUpload() returns at once while it is null, and button6 sets it back to null so the next
     * save inserts a new row.
     */
    private JxWaterRatioEntity entity;
    private DBJxWaterRatio dbJxWaterRatio;
    private MyGridView ivGv, videoGv;
    /**
     * Both adapters read the shared Commons.accessory. Any change to its image or video lists
     * needs notifyDataSetChanged() on both, as onActivityResult() and the load reply do.
     */
    private MyGridViewAdapter myGridViewAdapterImages, myGridViewAdapterVideos;
    private String projectCode;
    private Context context;
    /**
     * Multipart form built by jlrUpload(): one jsonStr field, then one file part per local
     * attachment.
     */
    private MultipartBody body;
    private MultipartBody.Builder builder;
    /**
     * Supplied by the caller. Its id keys the load and verdict requests. Its check status (-1
     * awaiting review, 2 rejected, per the inline notes) picks the visible buttons and, in the
     * load reply, whether the form is locked.
     */
    private TestTecordObject testTecordObject;
    /**
     * Reviewer label: set to the current user's name when a reviewer opens a pending record, or to
     * the stored reviewer name for a rejected one.
     */
    private TextView jdr;
    /**
     * photographButton opens PhotographActivity; returnButton just finishes. Both sit in the title
     * bar set up by topView().
     */
    private ImageView photographButton, returnButton;
    private ConstraintLayout bottom_layout_id;

    /**
     * Builds the form, then asks the server for the record. The view-building calls must stay in
     * this order: calculation() attaches listeners to views that contentView() looks up, and the
     * visibility block below uses buttons that bottomView() finds.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById call in the setup methods below.
        setContentView(R.layout.activity_jxwaterratio);

        projectId = getIntent().getIntExtra("projectId", 0);
        projectCode = getIntent().getStringExtra("projectCode");
        recordId = getIntent().getIntExtra("recordId", -1);
        requestCode = getIntent().getIntExtra("requestCode", 0);
        // Must be non-null: getCheckStatus() is called on it a few lines below and inside
        // checkStatusView().
        testTecordObject = (TestTecordObject) getIntent().getSerializableExtra("TestTecordObject");

        // The application context is used for toasts, network checks and HTTP calls throughout
        // this screen.
        context = getApplicationContext();

        //上方titlebar
        topView();

        //基本信息
        contentView();

        //校对信息
        checkStatusView();

        //底部按钮
        bottomView();

        //加载计算
        calculation();

        // Commons.accessory is process-wide state. It is initialised here before initGridView()
        // hands it to both adapters; the load reply later replaces its lists with the server's
        // file list.
        Commons.accessory.init();

        // entity is still null at this point, so both instrument-state spinners use the
        // two-argument initData form. The load reply calls initValue again once a record exists.
        initValue(1);

        initGridView();

        // Status -1 (awaiting review): only a user for whom isRoleXDR() is true gets the submit
        // button, relabelled "校对完", and the temporary button. The photo button is hidden for every
        // role in this state.
        if (testTecordObject.getCheckStatus() == -1) {//待校对
            if (isRoleXDR()) {//校对人
                record_button.setText("校对完");
                record_button.setVisibility(View.VISIBLE);
                temporaryButton.setVisibility(View.VISIBLE);
            } else {//资料员
                record_button.setVisibility(View.GONE);
                temporaryButton.setVisibility(View.GONE);
            }
            photographButton.setVisibility(View.GONE);
        } else if (testTecordObject.getCheckStatus() == 2) {//未通过校对，
            if (isRoleJLR()) {//资料员
                photographButton.setVisibility(View.VISIBLE);
                record_button.setVisibility(View.VISIBLE);
                temporaryButton.setVisibility(View.VISIBLE);
            } else {
                photographButton.setVisibility(View.GONE);
                record_button.setVisibility(View.GONE);
                temporaryButton.setVisibility(View.GONE);
            }
        }
        // The dialog stays up until the Handler gets a reply; handleMessage dismisses it first,
        // whatever msg.what is.
        dialog = MyProgressDialog.createDialog(this);
        dialog.show();
        // The key is the literal string queryMap['id'], and its value is the id of
        // testTecordObject.
        Map<String, String> map = new ConcurrentSkipListMap<String, String>();
        if (testTecordObject != null) {
            map.put("queryMap['id']", String.valueOf(testTecordObject.getId()));
        }
        // The reply comes back to handler with msg.what 18. That branch fills the form, locks it
        // or shows the review data depending on the status, and rebuilds the attachment lists.
        HttpUtils.getHttpJsonString2(context, Commons.BASE_URL + Commons.JXWATERRATIO_CHECK_GET, map, handler, 18);
    }

    /**
     * Binds an adapter built with 0 to the image grid and one built with 1 to the video grid, both
     * over the same Commons.accessory. button6 calls this again after resetting the holder so the
     * grids show the fresh lists.
     */
    private void initGridView() {
        myGridViewAdapterImages = new MyGridViewAdapter(this, 0, Commons.accessory);
        ivGv.setAdapter(myGridViewAdapterImages);

        myGridViewAdapterVideos = new MyGridViewAdapter(this, 1, Commons.accessory);
        videoGv.setAdapter(myGridViewAdapterVideos);

    }

    /**
     * Sets up the shared title bar: the test title at 20sp, a photo icon on the right, and a back
     * arrow on the left, both routed to onClick.
     */
    private void topView() {
        head = (ConstraintLayout) findViewById(R.id.bolck_titlebar);
        TextView title = (TextView) head.findViewById(R.id.titleView);
        title.setText("界限含水率(液塑限联合测定法)");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);

        Drawable drawable = getResources().getDrawable(R.mipmap.icon_photo);
        photographButton = (ImageView) head.findViewById(R.id.title_right_button);
        // Made visible here for every case; onCreate then hides it for the review and rejected
        // states depending on role.
        photographButton.setVisibility(View.VISIBLE);
        photographButton.setImageDrawable(drawable);
        photographButton.setOnClickListener(this);

        returnButton = (ImageView) head.findViewById(R.id.title_left_button);
        returnButton.setOnClickListener(this);
    }

    /**
     * Looks up every form view and makes the recorder-name and date fields non-typing. It also
     * attaches the attachment-grid click handlers and the two-decimal caps on snwd and snsd. The
     * calculation listeners are attached separately in calculation(), which must run after this.
     */
    private void contentView() {

        sample_number = (EditText) findViewById(R.id.sample_number);
        detection_Number = (EditText) findViewById(R.id.detection_Number);
        tester = (EditText) findViewById(R.id.tester);
        note_taker = (EditText) findViewById(R.id.note_taker);
        // Without focus the recorder name cannot be typed; it is filled from the loaded record or
        // by button3.
        note_taker.setCursorVisible(false);
        note_taker.setFocusable(false);
        note_taker.setFocusableInTouchMode(false);

        //试验日期
        java.util.Calendar ca = java.util.Calendar.getInstance();//得到当前的年月日
        // Calendar.MONTH is 0-based, hence the +1 when the text is built. Months and days are not
        // zero-padded, so the ninth day of the first month reads year-1-9.
        int nowYear = ca.get(java.util.Calendar.YEAR);
        int nowMonth = ca.get(java.util.Calendar.MONTH);// 0~11
        int nowDay = ca.get(java.util.Calendar.DAY_OF_MONTH);

        test_date = (EditText) findViewById(R.id.test_date);
        test_date.setText(nowYear + "-" + (nowMonth + 1) + "-" + nowDay);
        test_date.setOnClickListener(this);
        // With focus disabled, a tap reaches the click listener, which opens the date picker,
        // instead of raising the keyboard.
        test_date.setCursorVisible(false);
        test_date.setFocusable(false);
        test_date.setFocusableInTouchMode(false);

        preservicestateRow = (LinearLayout) findViewById(R.id.preservicestateRow);

        // Both spinners share spinnerListener, which tells them apart by view id.
        pre_service_state = (Spinner) findViewById(R.id.pre_service_state);
        pre_service_state.setOnItemSelectedListener(spinnerListener);

        postusestateRow = (LinearLayout) findViewById(R.id.postusestateRow);

        post_use_state = (Spinner) findViewById(R.id.post_use_state);
        post_use_state.setOnItemSelectedListener(spinnerListener);

        snwd = (EditText) findViewById(R.id.snwd);
        snsd = (EditText) findViewById(R.id.snsd);
        hxwd = (EditText) findViewById(R.id.hxwd);

        //锥尖沉入度
        yzxcsddyd1 = (EditText) findViewById(R.id.yzxcsddyd1);
        yzxcsddyd2 = (EditText) findViewById(R.id.yzxcsddyd2);
        // pjxcsddyd, hhdyd1, hsldyd1, hsldyd2 and pjhsldyd are TextViews: they show values written
        // by code, while the EditTexts around them take typed readings.
        pjxcsddyd = (TextView) findViewById(R.id.pjxcsddyd);
        hhdyd1 = (TextView) findViewById(R.id.hhdyd1);
        stzldyd1 = (EditText) findViewById(R.id.stzldyd1);
        gtzldyd1 = (EditText) findViewById(R.id.gtzldyd1);
        hsldyd1 = (TextView) findViewById(R.id.hsldyd1);
        hhdyd2 = (EditText) findViewById(R.id.hhdyd2);
        stzldyd2 = (EditText) findViewById(R.id.stzldyd2);
        gtzldyd2 = (EditText) findViewById(R.id.gtzldyd2);
        hsldyd2 = (TextView) findViewById(R.id.hsldyd2);
        pjhsldyd = (TextView) findViewById(R.id.pjhsldyd);

        //锥尖沉入度
        yzxcsdded1 = (EditText) findViewById(R.id.yzxcsdded1);
        yzxcsdded2 = (EditText) findViewById(R.id.yzxcsdded2);
        pjxcsdded = (TextView) findViewById(R.id.pjxcsdded);
        hhded1 = (TextView) findViewById(R.id.hhded1);
        stzlded1 = (EditText) findViewById(R.id.stzlded1);
        gtzlded1 = (EditText) findViewById(R.id.gtzlded1);
        hslded1 = (TextView) findViewById(R.id.hslded1);
        hhded2 = (EditText) findViewById(R.id.hhded2);
        stzlded2 = (EditText) findViewById(R.id.stzlded2);
        gtzlded2 = (EditText) findViewById(R.id.gtzlded2);
        hslded2 = (TextView) findViewById(R.id.hslded2);
        pjhslded = (TextView) findViewById(R.id.pjhslded);

        //锥尖沉入度
        yzxcsddsd1 = (EditText) findViewById(R.id.yzxcsddsd1);
        yzxcsddsd2 = (EditText) findViewById(R.id.yzxcsddsd2);
        pjxcsddsd = (TextView) findViewById(R.id.pjxcsddsd);
        hhdsd1 = (TextView) findViewById(R.id.hhdsd1);
        stzldsd1 = (EditText) findViewById(R.id.stzldsd1);
        gtzldsd1 = (EditText) findViewById(R.id.gtzldsd1);
        hsldsd1 = (TextView) findViewById(R.id.hsldsd1);
        hhdsd2 = (EditText) findViewById(R.id.hhdsd2);
        stzldsd2 = (EditText) findViewById(R.id.stzldsd2);
        gtzldsd2 = (EditText) findViewById(R.id.gtzldsd2);
        hsldsd2 = (TextView) findViewById(R.id.hsldsd2);
        pjhsldsd = (TextView) findViewById(R.id.pjhsldsd);

        //含水率
        wl = (TextView) findViewById(R.id.wl);
        wp = (TextView) findViewById(R.id.wp);
        ip = (TextView) findViewById(R.id.ip);
        // il is the only result-section field that is an EditText; wl, wp and ip are TextViews.
        il = (EditText) findViewById(R.id.il);

        bznr = (EditText) findViewById(R.id.bznr);

        //附件
        ivGv = (MyGridView) findViewById(R.id.iv_gv);
        videoGv = (MyGridView) findViewById(R.id.video_gv);

        ivGv = (MyGridView) findViewById(R.id.iv_gv);

        videoGv = (MyGridView) findViewById(R.id.video_gv);

        // Opens the fullscreen viewer for a tapped image and passes the current check status
        // along. Request code 309 lets onActivityResult refresh both grids when the viewer returns
        // result 903.
        ivGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Items come from the adapter over Commons.accessory and are cast to
                // DBAccessoryEntity, so the adapter must return that type.
                DBAccessoryEntity accessoryEntity = (DBAccessoryEntity) parent.getItemAtPosition(position);

                Intent intent = new Intent(JxWaterRatioActivity.this, ImageAndVideoFullscreen.class);
                intent.putExtra("path", accessoryEntity.getStorePath());
                intent.putExtra("thumbnailpath", accessoryEntity.getThumbnailPath());
                intent.putExtra("type", accessoryEntity.getType());
                intent.putExtra("isSave", accessoryEntity.getIsSave());
                intent.putExtra("checkStatus", testTecordObject.getCheckStatus());

                // The whole entry is put in the intent only when getBitmap() is null. Entries
                // rebuilt from the server's file list in the load reply never get a bitmap, so
                // they always travel as the full entity.
                if (accessoryEntity.getBitmap() == null) {
                    intent.putExtra("DBAccessoryEntity", accessoryEntity);
                }

                startActivityForResult(intent, 309);
            }
        });

        // Same as the image handler, except no thumbnail path is passed for a video.
        videoGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                DBAccessoryEntity accessoryEntity = (DBAccessoryEntity) parent.getItemAtPosition(position);

                Intent intent = new Intent(JxWaterRatioActivity.this, ImageAndVideoFullscreen.class);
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

        // Limits snwd to two decimal places as the user types; the same watcher logic follows for
        // snsd.
        snwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 删除.后面超过2位后的数据
                String temp = s.toString();
                // posDot is -1 with no dot and 0 for a leading dot; both leave the text alone.
                // Otherwise, more than two digits after the dot deletes the character three places
                // past the dot. "21.456" has posDot 2 and three decimals, so delete(5, 6) drops
                // the 6 and leaves "21.45".
                int posDot = temp.indexOf(".");
                if (posDot <= 0) return;
                if (temp.length() - posDot - 1 > 2) {
                    s.delete(posDot + 3, posDot + 4);
                }
            }
        });
        // Same two-decimal limit for snsd.
        snsd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 删除.后面超过2位后的数据
                String temp = s.toString();
                int posDot = temp.indexOf(".");
                if (posDot <= 0) return;
                if (temp.length() - posDot - 1 > 2) {
                    s.delete(posDot + 3, posDot + 4);
                }
            }
        });

    }

    /**
     * Creates one EditChangedListener2 per quantity and adds it to every field that feeds that
     * quantity. Editing any of those fields reruns the same callback, which tidies the edited text
     * and recomputes its group from all the fields, not just the edited one, then calls
     * endCalculation(). The six callbacks form three identical pairs, one pair per group: yd, ed,
     * sd.
     */
    private void calculation() {
        /**
         * 界限含水率(液塑限联合测定法)
         *公式：W=m1/m0 – 1
         *公式：Ip 塑性指数=Wl% – Wp%
         */

        /**
         * 锥尖入土深度计算
         * 液塑限联合试验：测定液、塑限
         * hs=（a1+a2）/2
         */
        EditChangedListener2 stzldydListener = new EditChangedListener2();
        stzldyd1.addTextChangedListener(stzldydListener);
        stzldydListener.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                // Tidies the Editable handed to the callback, which may come from any of the four
                // mass fields. A leading dot gets a 0 in front: ".5" becomes "0.5", and a lone "."
                // becomes "0.", which Float.parseFloat accepts. Text without a dot is left as is.
                String temp = s.toString();
                int posDot = temp.indexOf(".");
                if (posDot <= 0) {//没有小数点
                    if (posDot == 0) {//小数点第一位
                        s.insert(0, "0");
                    }

                } else {
                    String bufferStringNew = temp.substring(temp.indexOf("."), temp.length());
                    // The substring includes the dot, so a length over 3 means more than two
                    // decimals; "12.345" gives ".345" and loses its last character to become
                    // "12.34". Only one character is removed per call.
                    if (bufferStringNew.length() > 3) {
                        s.delete(s.length() - 1, s.length());
                    }
                }

                DecimalFormat df1 = new DecimalFormat(".00");
                //计算含水率

                if (stzldyd1.getText() != null && stzldyd1.getText().toString().length() > 0) {
                    // Water content of the first mass pair is (m1 / m3 - 1), rounded to three
                    // decimals, times 100, shown to one decimal. With 30 and 23: 30/23 - 1 =
                    // 0.30435, formatted "0.304", giving 30.4.
                    float m1 = isDouble(stzldyd1.getText().toString());
                    float m3 = isDouble(gtzldyd1.getText().toString());
                    // A zero or empty divisor shows "0" instead of dividing, and so does an empty
                    // first field in the else branch. These zeros feed the tolerance check below,
                    // and endCalculation() treats a zero mean as unusable.
                    if (m3 > 0) {
                        // Locale.US keeps "." as the decimal separator, so isDouble can read the
                        // string back with Float.parseFloat.
                        String format = String.format(Locale.US, "%.3f", (m1 / m3) - 1);
                        float m4 = isDouble(format) * 100;
                        hsldyd1.setText(String.format(Locale.US, "%.1f", m4));
                    } else {
                        hsldyd1.setText("0");
                    }
                } else {
                    hsldyd1.setText("0");
                }

                // Second mass pair, same formula, written to hsldyd2.
                if (stzldyd2.getText() != null && stzldyd2.getText().toString().length() > 0) {
                    float m1 = isDouble(stzldyd2.getText().toString());
                    float m3 = isDouble(gtzldyd2.getText().toString());
                    if (m3 > 0) {
                        String format = String.format(Locale.US, "%.3f", (m1 / m3) - 1);
                        float m4 = isDouble(format) * 100;
                        hsldyd2.setText(String.format(Locale.US, "%.1f", m4));
                    } else {
                        hsldyd2.setText("0");
                    }
                } else {
                    hsldyd2.setText("0");
                }

                // The two values compared are read back from the views just written, so they are
                // the rounded one-decimal figures, not the raw quotients.
                float hsldyd1num = isDouble(hsldyd1.getText().toString());
                float hsldyd2num = isDouble(hsldyd2.getText().toString());

                // The allowed gap between the two water contents is 2.0 when both are at least 40,
                // otherwise 1.0. Within it the mean goes to pjhsldyd through customSubStr with 1
                // digit; outside it pjhsldyd is cleared. For 41.2 and 42.8 the gap 1.6 passes and
                // the mean is 42.0; for 30.4 and 31.6 the gap 1.2 fails.
                if ((hsldyd1num >= 40) && (hsldyd2num >= 40)) {
                    if (hsldyd1num > hsldyd2num) {
                        // The float difference is rounded to two places with HALF_UP before
                        // comparing. A float difference such as 1.0000019 therefore becomes 1.00
                        // and passes the 1.0 limit.
                        if (new BigDecimal(hsldyd1num - hsldyd2num).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue() <= 2.0) {
                            customSubStr((hsldyd1num + hsldyd2num) / 2, 1, pjhsldyd);
                        } else {
                            pjhsldyd.setText("");
                        }
                    } else {
                        if (new BigDecimal(hsldyd2num - hsldyd1num).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue() <= 2.0) {
                            customSubStr((hsldyd1num + hsldyd2num) / 2, 1, pjhsldyd);
                        } else {
                            pjhsldyd.setText("");
                        }
                    }
                } else {
                    // This branch also covers empty pairs. With 30.4 and 0 the gap of 30.4 fails
                    // and the mean is cleared. With both pairs empty, both values are 0, the gap
                    // is 0, and a mean of 0 is passed on for endCalculation() to reject.
                    if (hsldyd1num > hsldyd2num) {
                        if (new BigDecimal(hsldyd1num - hsldyd2num).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue() <= 1.0) {
                            customSubStr((hsldyd1num + hsldyd2num) / 2, 1, pjhsldyd);
                        } else {
                            pjhsldyd.setText("");
                        }
                    } else {
                        if (new BigDecimal(hsldyd2num - hsldyd1num).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue() <= 1.0) {
                            customSubStr((hsldyd1num + hsldyd2num) / 2, 1, pjhsldyd);
                        } else {
                            pjhsldyd.setText("");
                        }
                    }
                }
                // Runs after every edit. endCalculation() writes wl, wp and ip only when all six
                // means are non-empty; otherwise it returns without touching them.
                endCalculation();
            }
        });
        // The other three mass fields share this listener, so editing any of the four recomputes
        // both water contents and their mean.
        gtzldyd1.addTextChangedListener(stzldydListener);
        stzldyd2.addTextChangedListener(stzldydListener);
        gtzldyd2.addTextChangedListener(stzldydListener);
        // Mean-depth listener for the yd group, added to both depth fields.
        EditChangedListener2 yzxcsddydListener = new EditChangedListener2();
        yzxcsddyd1.addTextChangedListener(yzxcsddydListener);
        yzxcsddydListener.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                // Same tidy-up of the edited text as for the mass fields: a leading dot gets a 0,
                // and a third decimal is removed.
                String temp = s.toString();
                int posDot = temp.indexOf(".");
                if (posDot <= 0) {//没有小数点
                    if (posDot == 0) {//小数点第一位
                        s.insert(0, "0");
                    }
                } else {
                    String bufferStringNew = temp.substring(temp.indexOf("."), temp.length());
                    if (bufferStringNew.length() > 3) {
                        s.delete(s.length() - 1, s.length());
                    }
                }

                DecimalFormat df1 = new DecimalFormat(".00");

                if (yzxcsddyd1.getText() != null && yzxcsddyd1.getText().toString().length() > 0) {
                    float m1 = isDouble(yzxcsddyd1.getText().toString());
                    // The two readings must differ by less than 0.5. 4.85 and 5.05 give a gap of
                    // 0.2 and a mean of 4.95, written with 2 digits. 4.8 and 5.4 give 0.6, so the
                    // mean is cleared and endCalculation() runs before the early return.
                    float m3 = isDouble(yzxcsddyd2.getText().toString());
                    // While only the first reading is typed, the second counts as 0, so any first
                    // reading of 0.5 or more clears the mean until the second reading arrives.
                    if (m1 > m3) {
                        if (m1-m3>=0.5f){
                            pjxcsddyd.setText("");
                            endCalculation();
                            return;
                        }
                    }else {
                        if (m3-m1>=0.5f){
                            pjxcsddyd.setText("");
                            endCalculation();
                            return;
                        }
                    }
                    // With the second reading still 0 and the gap under 0.5, no mean is written.
                    if (m3 > 0) {
                        customSubStr((m1+m3)/2,2,pjxcsddyd);
                    } else {
                        pjxcsddyd.setText("");
                    }
                } else {
                    pjxcsddyd.setText("");
                }
                endCalculation();
            }
        });
        // Editing the second depth reading reruns the same check and mean.
        yzxcsddyd2.addTextChangedListener(yzxcsddydListener);

        //锥尖入土深度计算 液塑限联合试验：测定液、塑限（2）
        EditChangedListener2 stzldedListener = new EditChangedListener2();
        // The ed group repeats the yd water-content logic field for field, writing hslded1,
        // hslded2 and pjhslded with the same 40-percent tolerance switch.
        stzlded1.addTextChangedListener(stzldedListener);
        stzldedListener.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                String temp = s.toString();
                int posDot = temp.indexOf(".");
                if (posDot <= 0) {//没有小数点
                    if (posDot == 0) {//小数点第一位
                        s.insert(0, "0");
                    }

                } else {
                    String bufferStringNew = temp.substring(temp.indexOf("."), temp.length());
                    if (bufferStringNew.length() > 3) {
                        s.delete(s.length() - 1, s.length());
                    }
                }

                DecimalFormat df1 = new DecimalFormat(".00");
                //计算含水率

                if (stzlded1.getText() != null && stzlded1.getText().toString().length() > 0) {
                    float m1 = isDouble(stzlded1.getText().toString());
                    float m3 = isDouble(gtzlded1.getText().toString());
                    if (m3 > 0) {
                        String format = String.format(Locale.US, "%.3f", (m1 / m3) - 1);
                        float m4 = isDouble(format) * 100;
                        hslded1.setText(String.format(Locale.US, "%.1f", m4));
                    } else {
                        hslded1.setText("0");
                    }
                } else {
                    hslded1.setText("0");
                }

                if (stzlded2.getText() != null && stzlded2.getText().toString().length() > 0) {
                    float m1 = isDouble(stzlded2.getText().toString());
                    float m3 = isDouble(gtzlded2.getText().toString());
                    if (m3 > 0) {
                        String format = String.format(Locale.US, "%.3f", (m1 / m3) - 1);
                        float m4 = isDouble(format) * 100;
                        hslded2.setText(String.format(Locale.US, "%.1f", m4));
                    } else {
                        hslded2.setText("0");
                    }
                } else {
                    hslded2.setText("0");
                }

                float hslded1num = isDouble(hslded1.getText().toString());
                float hslded2num = isDouble(hslded2.getText().toString());

                // Same tolerance as the yd group: 2.0 when both values are at least 40, otherwise
                // 1.0, after rounding the gap to two places.
                if ((hslded1num >= 40) && (hslded2num >= 40)) {
                    if (hslded1num > hslded2num) {
                        if (new BigDecimal(hslded1num - hslded2num).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue() <= 2.0) {
                            customSubStr((hslded1num + hslded2num) / 2, 1, pjhslded);
                        } else {
                            pjhslded.setText("");
                        }
                    } else {
                        if (new BigDecimal(hslded2num - hslded1num).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue() <= 2.0) {
                            customSubStr((hslded1num + hslded2num) / 2, 1, pjhslded);
                        } else {
                            pjhslded.setText("");
                        }
                    }
                } else {
                    if (hslded1num > hslded2num) {
                        if (new BigDecimal(hslded1num - hslded2num).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue() <= 1.0) {
                            customSubStr((hslded1num + hslded2num) / 2, 1, pjhslded);
                        } else {
                            pjhslded.setText("");
                        }
                    } else {
                        if (new BigDecimal(hslded2num - hslded1num).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue() <= 1.0) {
                            customSubStr((hslded1num + hslded2num) / 2, 1, pjhslded);
                        } else {
                            pjhslded.setText("");
                        }
                    }
                }
                endCalculation();
            }
        });
        gtzlded1.addTextChangedListener(stzldedListener);
        stzlded2.addTextChangedListener(stzldedListener);
        gtzlded2.addTextChangedListener(stzldedListener);
        EditChangedListener2 yzxcsddedListener = new EditChangedListener2();
        // Mean depth for the ed group, same 0.5 rule, written to pjxcsdded.
        yzxcsdded1.addTextChangedListener(yzxcsddedListener);
        yzxcsddedListener.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                String temp = s.toString();
                int posDot = temp.indexOf(".");
                if (posDot <= 0) {//没有小数点
                    if (posDot == 0) {//小数点第一位
                        s.insert(0, "0");
                    }
                } else {
                    String bufferStringNew = temp.substring(temp.indexOf("."), temp.length());
                    if (bufferStringNew.length() > 3) {
                        s.delete(s.length() - 1, s.length());
                    }
                }

                DecimalFormat df1 = new DecimalFormat(".00");

                if (yzxcsdded1.getText() != null && yzxcsdded1.getText().toString().length() > 0) {
                    float m1 = isDouble(yzxcsdded1.getText().toString());
                    float m3 = isDouble(yzxcsdded2.getText().toString());
                    if (m1 > m3) {
                        if (m1-m3>=0.5f){
                            pjxcsdded.setText("");
                            endCalculation();
                            return;
                        }
                    }else {
                        if (m3-m1>=0.5f){
                            pjxcsdded.setText("");
                            endCalculation();
                            return;
                        }
                    }
                    if (m3 > 0) {
                        customSubStr((m1+m3)/2,2,pjxcsdded);
                    } else {
                        pjxcsdded.setText("");
                    }
                } else {
                    pjxcsdded.setText("");
                }
                endCalculation();
            }
        });
        yzxcsdded2.addTextChangedListener(yzxcsddedListener);

        //锥尖入土深度计算 液塑限联合试验：测定液、塑限（3）
        EditChangedListener2 stzldsdListener = new EditChangedListener2();
        // The sd group repeats the same water-content logic, writing hsldsd1, hsldsd2 and
        // pjhsldsd.
        stzldsd1.addTextChangedListener(stzldsdListener);
        stzldsdListener.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                String temp = s.toString();
                int posDot = temp.indexOf(".");
                if (posDot <= 0) {//没有小数点
                    if (posDot == 0) {//小数点第一位
                        s.insert(0, "0");
                    }

                } else {
                    String bufferStringNew = temp.substring(temp.indexOf("."), temp.length());
                    if (bufferStringNew.length() > 3) {
                        s.delete(s.length() - 1, s.length());
                    }
                }

                DecimalFormat df1 = new DecimalFormat(".00");
                //计算含水率

                if (stzldsd1.getText() != null && stzldsd1.getText().toString().length() > 0) {
                    float m1 = isDouble(stzldsd1.getText().toString());
                    float m3 = isDouble(gtzldsd1.getText().toString());
                    if (m3 > 0) {
                        String format = String.format(Locale.US, "%.3f", (m1 / m3) - 1);
                        float m4 = isDouble(format) * 100;
                        hsldsd1.setText(String.format(Locale.US, "%.1f", m4));
                    } else {
                        hsldsd1.setText("0");
                    }
                } else {
                    hsldsd1.setText("0");
                }

                if (stzldsd2.getText() != null && stzldsd2.getText().toString().length() > 0) {
                    float m1 = isDouble(stzldsd2.getText().toString());
                    float m3 = isDouble(gtzldsd2.getText().toString());
                    if (m3 > 0) {
                        String format = String.format(Locale.US, "%.3f", (m1 / m3) - 1);
                        float m4 = isDouble(format) * 100;
                        hsldsd2.setText(String.format(Locale.US, "%.1f", m4));
                    } else {
                        hsldsd2.setText("0");
                    }
                } else {
                    hsldsd2.setText("0");
                }

                float hsldsd1num = isDouble(hsldsd1.getText().toString());
                float hsldsd2num = isDouble(hsldsd2.getText().toString());

                if ((hsldsd1num >= 40) && (hsldsd2num >= 40)) {
                    if (hsldsd1num > hsldsd2num) {
                        if (new BigDecimal(hsldsd1num - hsldsd2num).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue() <= 2.0) {
                            customSubStr((hsldsd1num + hsldsd2num) / 2, 1, pjhsldsd);
                        } else {
                            pjhsldsd.setText("");
                        }
                    } else {
                        if (new BigDecimal(hsldsd2num - hsldsd1num).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue() <= 2.0) {
                            customSubStr((hsldsd1num + hsldsd2num) / 2, 1, pjhsldsd);
                        } else {
                            pjhsldsd.setText("");
                        }
                    }
                } else {
                    if (hsldsd1num > hsldsd2num) {
                        if (new BigDecimal(hsldsd1num - hsldsd2num).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue() <= 1.0) {
                            customSubStr((hsldsd1num + hsldsd2num) / 2, 1, pjhsldsd);
                        } else {
                            pjhsldsd.setText("");
                        }
                    } else {
                        if (new BigDecimal(hsldsd2num - hsldsd1num).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue() <= 1.0) {
                            customSubStr((hsldsd1num + hsldsd2num) / 2, 1, pjhsldsd);
                        } else {
                            pjhsldsd.setText("");
                        }
                    }
                }
                endCalculation();
            }
        });
        gtzldsd1.addTextChangedListener(stzldsdListener);
        stzldsd2.addTextChangedListener(stzldsdListener);
        gtzldsd2.addTextChangedListener(stzldsdListener);
        EditChangedListener2 yzxcsddsdListener = new EditChangedListener2();
        // Mean depth for the sd group, same 0.5 rule, written to pjxcsddsd.
        yzxcsddsd1.addTextChangedListener(yzxcsddsdListener);
        yzxcsddsdListener.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                String temp = s.toString();
                int posDot = temp.indexOf(".");
                if (posDot <= 0) {//没有小数点
                    if (posDot == 0) {//小数点第一位
                        s.insert(0, "0");
                    }
                } else {
                    String bufferStringNew = temp.substring(temp.indexOf("."), temp.length());
                    if (bufferStringNew.length() > 3) {
                        s.delete(s.length() - 1, s.length());
                    }
                }

                DecimalFormat df1 = new DecimalFormat(".00");

                if (yzxcsddsd1.getText() != null && yzxcsddsd1.getText().toString().length() > 0) {
                    float m1 = isDouble(yzxcsddsd1.getText().toString());
                    float m3 = isDouble(yzxcsddsd2.getText().toString());
                    if (m1 > m3) {
                        if (m1-m3>=0.5f){
                            pjxcsddsd.setText("");
                            endCalculation();
                            return;
                        }
                    }else {
                        if (m3-m1>=0.5f){
                            pjxcsddsd.setText("");
                            endCalculation();
                            return;
                        }
                    }
                    if (m3 > 0) {
                        customSubStr((m1+m3)/2,2,pjxcsddsd);
                    } else {
                        pjxcsddsd.setText("");
                    }
                } else {
                    pjxcsddsd.setText("");
                }
                endCalculation();
            }
        });
        yzxcsddsd2.addTextChangedListener(yzxcsddsdListener);
    }

    /**
     * Derives wp, wl and ip once all six means are present. Each group gives one point: mean depth
     * HS and mean water content H. The points are sorted by H, and log10 lines are drawn from the
     * highest point to the other two. wp is the H where the fitted line reaches depth 2, and wl
     * where it reaches depth 10. If any mean view is empty, nothing is written.
     */
    private void endCalculation() {

        if (pjxcsddyd != null && pjxcsddyd.getText().toString().length() > 0) {
            if (pjhsldyd != null && pjhsldyd.getText().toString().length() > 0) {
                if (pjxcsdded != null && pjxcsdded.getText().toString().length() > 0) {
                    if (pjhslded != null && pjhslded.getText().toString().length() > 0) {
                        if (pjxcsddsd != null && pjxcsddsd.getText().toString().length() > 0) {
                            if (pjhsldsd != null && pjhsldsd.getText().toString().length() > 0) {
                                float xcsddyd = isDouble(pjxcsddyd.getText().toString());
                                float hsldyd = isDouble(pjhsldyd.getText().toString());
                                float xcsdded = isDouble(pjxcsdded.getText().toString());
                                float hslded = isDouble(pjhslded.getText().toString());
                                float xcsddsd = isDouble(pjxcsddsd.getText().toString());
                                float hsldsd = isDouble(pjhsldsd.getText().toString());

                                // A zero mean water content comes from an empty or zero-divisor
                                // mass pair. The three outputs are cleared and the method stops
                                // before log10(0) could be taken.
                                if (hsldyd == 0 || hslded == 0 || hsldsd == 0) {
                                    wp.setText("");
                                    wl.setText("");
                                    ip.setText("");
                                    return;
                                }

                                // HS and H hold the three points in group order yd, ed, sd. They
                                // are sorted together so each depth stays paired with its water
                                // content.
                                float[] HS = new float[]{xcsddyd, xcsdded, xcsddsd};
                                float[] H = new float[]{hsldyd, hslded, hsldsd};

                                // Swap sort into descending H, moving HS in step. With H {30, 45,
                                // 20} and HS {10, 17, 4}, the first comparison swaps positions 0
                                // and 1, giving H {45, 30, 20} and HS {17, 10, 4}. No other swap
                                // follows, so H1 is 45 with HS1 17, and H3 is 20 with HS3 4. Equal
                                // H values keep their order.
                                for (int i = 0; i < H.length; i++) {
                                    for (int j = i + 1; j < H.length; j++) {
                                        if (H[i] < H[j]) {
                                            float temp = H[i];
                                            H[i] = H[j];
                                            H[j] = temp;

                                            float tempHS = HS[i];
                                            HS[i] = HS[j];
                                            HS[j] = tempHS;
                                        }
                                    }
                                }
                                // H1 为大数 ， H3 为小数
                                float H1 = H[0];
                                // After sorting, H1 is the largest water content, H2 the middle
                                // one and H3 the smallest; HS1 to HS3 are their paired depths.
                                float H2 = H[1];
                                float H3 = H[2];

                                float HS1 = HS[0];
                                float HS2 = HS[1];
                                float HS3 = HS[2];

                                // a1 is the log10 slope of the line from the highest point to the
                                // lowest, and a2 of the line from the highest to the middle point.
                                // If H1 equals H3 the divisor is 0, so a1 becomes an infinity, or
                                // NaN when HS1 also equals HS3.
                                double a1=(Math.log10(HS1)-Math.log10(HS3))/(Math.log10(H1)-Math.log10(H3));
                                double a2=(Math.log10(HS1)-Math.log10(HS2))/(Math.log10(H1)-Math.log10(H2));



                                // Exact double comparison, so this branch runs only when the two
                                // slopes are identical. That happens, for instance, when all three
                                // water contents are equal and HS1 exceeds HS2 and HS3, making
                                // both slopes +Infinity. NaN never compares equal, so NaN slopes
                                // take the else branch.
                                if (a1 == a2) {
                                    // a0 is the intercept of log10(HS) = a0 + a1·log10(H) through
                                    // the highest point. Solving for H at log10(HS) = log10(2)
                                    // gives wp, and at log10(10) = 1 gives wl.
                                    double a0 = Math.log10(HS1) - Math.log10(H1) * a1;
                                    double wpHSNum = Math.pow(10, (Math.log10(2) - a0) / a1);
                                    double wlHSNum = Math.pow(10, (Math.log10(10) - a0) / a1);

                                    // With infinite slopes, a0 is infinite and the exponent is
                                    // Infinity/Infinity, which is NaN. This guard then writes "0"
                                    // to all three outputs.
                                    if (Double.isNaN(wpHSNum)||Double.isInfinite(wpHSNum)){
                                        wp.setText("0");
                                        wl.setText("0");
                                        ip.setText("0");
                                        return;
                                    }

                                    // Values are printed with one decimal, and ip is wl minus wp.
                                    wp.setText(String.format("%.1f", wpHSNum));
                                    wl.setText(String.format("%.1f", wlHSNum));
                                    ip.setText(String.format("%.1f", wlHSNum - wpHSNum));
                                } else {
                                    // a0_1 and a1_1 are the intercepts of the two lines through
                                    // the highest point, one for each slope.
                                    double a0_1 = Math.log10(HS1) - Math.log10(H1) * a1;
                                    double a1_1 = Math.log10(HS1) - Math.log10(H1) * a2;
                                    // Both estimates are taken at log10(2), one from each line;
                                    // wlHSNum here holds the second line's H at depth 2.
                                    double wpHSNum = Math.pow(10, (Math.log10(2) - a0_1) / a1);
                                    double wlHSNum = Math.pow(10, (Math.log10(2) - a1_1) / a2);

                                    // If the two depth-2 estimates are 2.0 or more apart, a toast
                                    // asks to redo the test and the three outputs are cleared.
                                    if (Math.abs(wlHSNum - wpHSNum) >= 2.0) {
                                        Toast.makeText(context, "误差过大，请重做试验!", Toast.LENGTH_SHORT).show();
                                        wp.setText("");
                                        wl.setText("");
                                        ip.setText("");
                                    } else {

                                        // Example with highest point H 50, HS 20; middle H 30, HS
                                        // 5; lowest H 25, HS 3. Then a1 ≈ 2.737 and a2 ≈ 2.714.
                                        // The two depth-2 estimates are about 21.56 and 21.40, a
                                        // gap of 0.16 that passes, and their average is about
                                        // 21.48.
                                        double finalHSNum = (wpHSNum + wlHSNum) * 0.5;

                                        // Slope of the line from the highest point to (average,
                                        // depth 2). In the example log10(21.48) ≈ 1.332, so the
                                        // slope is 1 / (1.699 − 1.332) ≈ 2.727.
                                        double finala2 = (Math.log10(HS1) - Math.log10(2)) / (Math.log10(H1) - Math.log10(finalHSNum));

                                        double finalA0 = Math.log10(HS1) - Math.log10(H1) * finala2;

                                        // wl is read where that line reaches depth 10. In the
                                        // example the intercept is about −3.332, so wl ≈ 10^((1 +
                                        // 3.332) / 2.727) ≈ 38.8.
                                        double finallHSNum = Math.pow(10, (Math.log10(10) - finalA0) / finala2);

                                        // The example ends with wp 21.5, wl 38.8 and ip 17.3.
                                        wp.setText(String.format("%.1f", finalHSNum));
                                        wl.setText(String.format("%.1f", finallHSNum));
                                        ip.setText(String.format("%.1f", finallHSNum - finalHSNum));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Sets up the review section: reviewer label, verdict spinner and reason box. onCreate calls
     * this before any record is loaded, so entity is null and the verdict list uses the
     * two-argument initData form; the load reply selects a verdict later when the status calls for
     * it.
     */
    private void checkStatusView() {
        check_status_id = (LinearLayout) findViewById(R.id.check_status_id);
        jdr = (TextView) check_status_id.findViewById(R.id.jdr);
        jdjg = (Spinner) check_status_id.findViewById(R.id.jdjg);
        jdyjdescription = (MyEditText) check_status_id.findViewById(R.id.jdyjdescription);

        //判别-1
        if (testTecordObject.getCheckStatus() == -1) {
            // When the record awaits review and isRoleXDR() is true, the current user's name fills
            // the reviewer label. xdrUpload() sends userName and userId itself rather than reading
            // this label.
            if (isRoleXDR()) {//校对员工名字
                jdr.setText(name);
            }
        }

        String[] jdjgInt = new String[]{"正确", "不正确"};
        if (entity == null) {
            initData(jdjgInt, jdjg);
        } else {
            initData(jdjgInt, jdjg, entity.getCheckStatus());
        }

    }

    /**
     * Connects the submit (record_button) and temporary buttons to onClick; onCreate later sets
     * their visibility and the submit label.
     */
    private void bottomView() {

        bottom_layout_id = (ConstraintLayout) findViewById(R.id.bottom_layout_id);
        record_button = (Button) bottom_layout_id.findViewById(R.id.record_button);
        record_button.setOnClickListener(this);
        temporaryButton = (Button) bottom_layout_id.findViewById(R.id.temporary_button);
        temporaryButton.setOnClickListener(this);
    }


    /**
     * A single click handler for every view that registers this activity, branching on view id.
     * The save branches copy each form value into entity, copy new attachments into the user's
     * folder and store the row through dbJxWaterRatio. The submit branch goes to the server
     * instead.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Back arrow: closes without saving or setting a result.
            case R.id.title_left_button:
                finish();
                break;
            // Opens PhotographActivity with Commons.Test_TYPE[3] as the fatherType. The request
            // code 309 routes its return to onActivityResult.
            case R.id.title_right_button:
                Intent intent = new Intent(this, PhotographActivity.class);
                intent.putExtra("fatherType", Commons.Test_TYPE[3]);
                // fatherId is sent only for a real record; -1 means none.
                if (recordId != -1) {
                    intent.putExtra("fatherId", recordId);
                }
                startActivityForResult(intent, 309);
                break;
            // Local save-and-close. A new entity starts with isUpdate 0, deleteFlag 0, check
            // status -1 and type 3, and gets createTime and updateTime.
            case R.id.save_button:
                if (entity == null) {
                    entity = new JxWaterRatioEntity();
                    entity.setIsUpdate(0);
                    entity.setDeleteFlag(0);
                    entity.setCheckStatus(-1);
                    entity.setType(3);
                    entity.setSybh(sample_number.getText().toString());
                    entity.setProjectId(projectId);
                    entity.setYqbh(detection_Number.getText().toString());
                    // Spinner positions are shifted down by one. The placeholder "清空..." at
                    // position 0 stores -1, "正常" stores 0 and "异常" stores 1; initValue adds the 1
                    // back when restoring.
                    entity.setYqsyqzt(pre_service_state.getSelectedItemPosition() - 1);
                    entity.setYqsyhzt(post_use_state.getSelectedItemPosition() - 1);
                    entity.setSyr(tester.getText().toString());
                    // String.valueOf then Long.parseLong only turns the int userId into a long for
                    // setJlr.
                    entity.setJlr(Long.parseLong(String.valueOf(userId)));
                    entity.setJlrName(note_taker.getText().toString());
                    entity.setSyrq(test_date.getText().toString());
                    entity.setSnsd(snsd.getText().toString());
                    entity.setSnwd(snwd.getText().toString());
                    entity.setHxwd(hxwd.getText().toString());
                    entity.setYzxcsddyd1(yzxcsddyd1.getText().toString());
                    entity.setYzxcsddyd2(yzxcsddyd2.getText().toString());
                    entity.setPjxcsddyd(pjxcsddyd.getText().toString());
                    entity.setHhdyd1(hhdyd1.getText().toString());
                    entity.setStzldyd1(stzldyd1.getText().toString());
                    entity.setGtzldyd1(gtzldyd1.getText().toString());
                    entity.setHsldyd1(hsldyd1.getText().toString());
                    entity.setHhdyd2(hhdyd2.getText().toString());
                    entity.setStzldyd2(stzldyd2.getText().toString());
                    entity.setGtzldyd2(gtzldyd2.getText().toString());
                    entity.setHsldyd2(hsldyd2.getText().toString());
                    entity.setPjhsldyd(pjhsldyd.getText().toString());
                    entity.setYzxcsdded1(yzxcsdded1.getText().toString());
                    entity.setYzxcsdded2(yzxcsdded2.getText().toString());
                    entity.setPjxcsdded(pjxcsdded.getText().toString());
                    entity.setHhded1(hhded1.getText().toString());
                    entity.setStzlded1(stzlded1.getText().toString());
                    entity.setGtzlded1(gtzlded1.getText().toString());
                    entity.setHslded1(hslded1.getText().toString());
                    entity.setHhded2(hhded2.getText().toString());
                    entity.setStzlded2(stzlded2.getText().toString());
                    entity.setGtzlded2(gtzlded2.getText().toString());
                    entity.setHslded2(hslded2.getText().toString());
                    entity.setPjhslded(pjhslded.getText().toString());
                    entity.setYzxcsddsd1(yzxcsddsd1.getText().toString());
                    entity.setYzxcsddsd2(yzxcsddsd2.getText().toString());
                    entity.setPjxcsddsd(pjxcsddsd.getText().toString());
                    entity.setHhdsd1(hhdsd1.getText().toString());
                    entity.setStzldsd1(stzldsd1.getText().toString());
                    entity.setGtzldsd1(gtzldsd1.getText().toString());
                    entity.setHsldsd1(hsldsd1.getText().toString());
                    entity.setHhdsd2(hhdsd2.getText().toString());
                    entity.setStzldsd2(stzldsd2.getText().toString());
                    entity.setGtzldsd2(gtzldsd2.getText().toString());
                    entity.setHsldsd2(hsldsd2.getText().toString());
                    entity.setPjhsldsd(pjhsldsd.getText().toString());
                    entity.setWl(wl.getText().toString());
                    entity.setWp(wp.getText().toString());
                    entity.setIp(ip.getText().toString());
                    entity.setIl(il.getText().toString());
                    entity.setBznr(bznr.getText().toString());

                    entity.setUserId(userId);
                    // createTime is set only when the row is first created; the update branch
                    // below refreshes only updateTime.
                    entity.setCreateTime(DateUtils.initFormatter(5).format(new Date()));
                    entity.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                    // addAll copies references to the attachment entries. If getImages() and
                    // getVideos() return the live entries, the path rewrites in the loops below
                    // also show through entity.files.
                    entity.files.addAll(Commons.accessory.getImages());
                    entity.files.addAll(Commons.accessory.getVideos());

                    // Attachments are kept under BASEPATH + "/" + userId. Its image and video
                    // subfolders are created first so the saves below have a target.
                    String userpath = "/" + userId;
                    FileUtils.creatDirectory(FileUtils.BASEPATH + userpath);
                    FileUtils.creatDirectory(FileUtils.BASEPATH + userpath + FileUtils.IMAGES);
                    FileUtils.creatDirectory(FileUtils.BASEPATH + userpath + FileUtils.VIDEOS);

                    if (Commons.accessory.getImages() != null && Commons.accessory.getImages().size() > 0) {
                        for (int i = 0; i < Commons.accessory.getImages().size(); i++) {
                            // An id of 0 marks an attachment not yet stored; entries with any
                            // other id are left as they are.
                            if (Commons.accessory.getImages().get(i).getId() == 0) {
                                String ImageName = "IMG__" + RandomNumberUtils.generateNumber();
                                // The image copy is decoded from the entry's thumbnail file, not
                                // from storePath, and saved again under a random IMG__ name.
                                FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getImages().get(i).getThumbnailPath()), FileUtils.BASEPATH + userpath + FileUtils.IMAGES, ImageName);
                                // Paths are stored relative to BASEPATH, as "/<userId>" + IMAGES +
                                // "/IMG__<n>.JPEG". Readers prefix BASEPATH again, as jlrUpload()
                                // does when it opens the files for upload.
                                Commons.accessory.getImages().get(i).setStorePath(userpath + FileUtils.IMAGES + "/" + ImageName + ".JPEG");
                                // isSave 1 marks the entry as copied into the user's folder.
                                Commons.accessory.getImages().get(i).setIsSave(1);
                            }
                        }
                    }

                    if (Commons.accessory.getVideos() != null && Commons.accessory.getVideos().size() > 0) {
                        for (int j = 0; j < Commons.accessory.getVideos().size() - 1; j++) {
                            // Same id-0 rule for videos: only entries not yet stored are copied.
                            if (Commons.accessory.getVideos().get(j).getId() == 0) {
                                String VideoName = "VIDEO__" + RandomNumberUtils.generateNumber2();
                                // The video is copied from its current storePath before the next
                                // line overwrites that path. Likewise the thumbnail is decoded
                                // before thumbnailPath is replaced.
                                FileUtils.saveVideo(Commons.accessory.getVideos().get(j).getStorePath(), FileUtils.BASEPATH + userpath + FileUtils.VIDEOS, VideoName);
                                Commons.accessory.getVideos().get(j).setStorePath(userpath + FileUtils.VIDEOS + "/" + VideoName + ".mp4");
                                // The thumbnail is saved beside the video under the same base
                                // name, so VIDEO__<n>.mp4 and VIDEO__<n>.JPEG pair up.
                                FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getVideos().get(j).getThumbnailPath()), FileUtils.BASEPATH + userpath + FileUtils.VIDEOS, VideoName);
                                Commons.accessory.getVideos().get(j).setThumbnailPath(userpath + FileUtils.VIDEOS + "/" + VideoName + ".JPEG");
                                Commons.accessory.getVideos().get(j).setIsSave(1);
                            }
                        }
                    }
                    // Inserts the new row and confirms with "新增成功"; the update branch instead
                    // calls updateEntity and shows "修改成功".
                    dbJxWaterRatio.addEntity(entity);
                    Toast.makeText(context, "新增成功", Toast.LENGTH_SHORT).show();
                } else {
                    // Update branch: the same field copy, but the check status, type and
                    // createTime already on entity are kept.
                    entity.setIsUpdate(0);
                    entity.setDeleteFlag(0);
                    entity.setSybh(sample_number.getText().toString());
                    entity.setProjectId(projectId);
                    entity.setYqbh(detection_Number.getText().toString());
                    entity.setYqsyqzt(pre_service_state.getSelectedItemPosition() - 1);
                    entity.setYqsyhzt(post_use_state.getSelectedItemPosition() - 1);
                    entity.setSyr(tester.getText().toString());
                    entity.setJlr(Long.parseLong(String.valueOf(userId)));
                    entity.setJlrName(note_taker.getText().toString());
                    entity.setSyrq(test_date.getText().toString());
                    entity.setSnsd(snsd.getText().toString());
                    entity.setSnwd(snwd.getText().toString());
                    entity.setHxwd(hxwd.getText().toString());
                    entity.setYzxcsddyd1(yzxcsddyd1.getText().toString());
                    entity.setYzxcsddyd2(yzxcsddyd2.getText().toString());
                    entity.setPjxcsddyd(pjxcsddyd.getText().toString());
                    entity.setHhdyd1(hhdyd1.getText().toString());
                    entity.setStzldyd1(stzldyd1.getText().toString());
                    entity.setGtzldyd1(gtzldyd1.getText().toString());
                    entity.setHsldyd1(hsldyd1.getText().toString());
                    entity.setHhdyd2(hhdyd2.getText().toString());
                    entity.setStzldyd2(stzldyd2.getText().toString());
                    entity.setGtzldyd2(gtzldyd2.getText().toString());
                    entity.setHsldyd2(hsldyd2.getText().toString());
                    entity.setPjhsldyd(pjhsldyd.getText().toString());
                    entity.setYzxcsdded1(yzxcsdded1.getText().toString());
                    entity.setYzxcsdded2(yzxcsdded2.getText().toString());
                    entity.setPjxcsdded(pjxcsdded.getText().toString());
                    entity.setHhded1(hhded1.getText().toString());
                    entity.setStzlded1(stzlded1.getText().toString());
                    entity.setGtzlded1(gtzlded1.getText().toString());
                    entity.setHslded1(hslded1.getText().toString());
                    entity.setHhded2(hhded2.getText().toString());
                    entity.setStzlded2(stzlded2.getText().toString());
                    entity.setGtzlded2(gtzlded2.getText().toString());
                    entity.setHslded2(hslded2.getText().toString());
                    entity.setPjhslded(pjhslded.getText().toString());
                    entity.setYzxcsddsd1(yzxcsddsd1.getText().toString());
                    entity.setYzxcsddsd2(yzxcsddsd2.getText().toString());
                    entity.setPjxcsddsd(pjxcsddsd.getText().toString());
                    entity.setHhdsd1(hhdsd1.getText().toString());
                    entity.setStzldsd1(stzldsd1.getText().toString());
                    entity.setGtzldsd1(gtzldsd1.getText().toString());
                    entity.setHsldsd1(hsldsd1.getText().toString());
                    entity.setHhdsd2(hhdsd2.getText().toString());
                    entity.setStzldsd2(stzldsd2.getText().toString());
                    entity.setGtzldsd2(gtzldsd2.getText().toString());
                    entity.setHsldsd2(hsldsd2.getText().toString());
                    entity.setPjhsldsd(pjhsldsd.getText().toString());
                    entity.setWl(wl.getText().toString());
                    entity.setWp(wp.getText().toString());
                    entity.setIp(ip.getText().toString());
                    entity.setIl(il.getText().toString());
                    entity.setBznr(bznr.getText().toString());

                    entity.setUserId(userId);
                    // Setting recordId to its own current value leaves it unchanged.
                    entity.setRecordId(entity.getRecordId());
                    entity.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                    entity.files.addAll(Commons.accessory.getImages());
                    entity.files.addAll(Commons.accessory.getVideos());

                    String userpath = "/" + userId;
                    FileUtils.creatDirectory(FileUtils.BASEPATH + userpath);
                    FileUtils.creatDirectory(FileUtils.BASEPATH + userpath + FileUtils.IMAGES);
                    FileUtils.creatDirectory(FileUtils.BASEPATH + userpath + FileUtils.VIDEOS);

                    if (Commons.accessory.getImages() != null && Commons.accessory.getImages().size() > 0) {
                        for (int i = 0; i < Commons.accessory.getImages().size(); i++) {
                            if (Commons.accessory.getImages().get(i).getId() == 0) {
                                String ImageName = "IMG__" + RandomNumberUtils.generateNumber();
                                FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getImages().get(i).getThumbnailPath()), FileUtils.BASEPATH + userpath + FileUtils.IMAGES, ImageName);
                                Commons.accessory.getImages().get(i).setStorePath(userpath + FileUtils.IMAGES + "/" + ImageName + ".JPEG");
                                Commons.accessory.getImages().get(i).setIsSave(1);
                            }
                        }
                    }

                    if (Commons.accessory.getVideos() != null && Commons.accessory.getVideos().size() > 0) {
                        for (int j = 0; j < Commons.accessory.getVideos().size() - 1; j++) {
                            if (Commons.accessory.getVideos().get(j).getId() == 0) {
                                String VideoName = "VIDEO__" + RandomNumberUtils.generateNumber2();
                                FileUtils.saveVideo(Commons.accessory.getVideos().get(j).getStorePath(), FileUtils.BASEPATH + userpath + FileUtils.VIDEOS, VideoName);
                                Commons.accessory.getVideos().get(j).setStorePath(userpath + FileUtils.VIDEOS + "/" + VideoName + ".mp4");
                                FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getVideos().get(j).getThumbnailPath()), FileUtils.BASEPATH + userpath + FileUtils.VIDEOS, VideoName);
                                Commons.accessory.getVideos().get(j).setThumbnailPath(userpath + FileUtils.VIDEOS + "/" + VideoName + ".JPEG");
                                Commons.accessory.getVideos().get(j).setIsSave(1);
                            }
                        }
                    }
                    dbJxWaterRatio.updateEntity(entity);
                    Toast.makeText(context, "修改成功", Toast.LENGTH_SHORT).show();
                }
                // After either local save the caller receives RESULT_OK with resultCode extra 1,
                // and the screen closes.
                Intent returnIntent = new Intent();
                returnIntent.putExtra("resultCode", 1);
                setResult(RESULT_OK, returnIntent);
                finish();
                break;
            // Submit needs a network connection. It sends a verdict when the record awaits review
            // and isRoleXDR() is true. It resubmits the edited record when it was rejected and
            // isRoleJLR() is true. Any other combination does nothing.
            case R.id.record_button:
                if (!NetworkUtils.isNetworkConnected(context)) {
                    Toast.makeText(context, "网络连接失败", Toast.LENGTH_SHORT).show();
                } else {
                    if (testTecordObject.getCheckStatus() == -1) {//待校对
                        if (isRoleXDR()) {//校对人
                            xdrUpload();
                        }
                    } else if (testTecordObject.getCheckStatus() == 2) {//未通过校对
                        if (isRoleJLR()) {//资料员
                            jlrUpload();
                        }
                    }
                }
                break;
            // Closes without saving and without setting a result.
            case R.id.temporary_button:
                finish();
                break;
            case R.id.button3: {
                // Copies the header fields (instrument and sample numbers, tester, recorder name,
                // date, snsd, snwd, hxwd) from the last entity in the user's stored list into the
                // form. Readings and results are left untouched; an empty or null list does
                // nothing.
                List<JxWaterRatioEntity> entityListByUserId2 = dbJxWaterRatio.getEntityListByUserId2(userId);
                if (entityListByUserId2 != null && entityListByUserId2.size() > 0) {
                    JxWaterRatioEntity entity = entityListByUserId2.get(entityListByUserId2.size() - 1);
                    if (entity != null) {

                        detection_Number.setText(entity.getYqbh());
                        sample_number.setText(entity.getSybh());
                        tester.setText(entity.getSyr());
                        note_taker.setText(entity.getJlrName());
                        test_date.setText(entity.getSyrq());
                        snsd.setText(entity.getSnsd());
                        snwd.setText(entity.getSnwd());
                        hxwd.setText(entity.getHxwd());
                    }
                }
                break;
            }
            // Starts TestInTestActivity with projectId and projectCode. Android returns no result
            // for a negative request code, so onActivityResult is not called for it.
            case R.id.iv_title_right:
                Intent intent3 = new Intent();
                intent3.setClass(getApplicationContext(), TestInTestActivity.class);
                intent3.putExtra("projectId", projectId);
                intent3.putExtra("projectCode", projectCode);
                startActivityForResult(intent3, -1);
                break;
            // Save-and-continue: stores the record the same way as save_button but keeps the
            // screen open. It then resets the form for a new record and sets a RESULT_OK result
            // that the caller sees whenever the screen finally closes.
            case R.id.button6:
                if (entity == null) {
                    entity = new JxWaterRatioEntity();
                    entity.setIsUpdate(0);
                    entity.setDeleteFlag(0);
                    entity.setCheckStatus(-1);
                    entity.setType(3);
                    entity.setSybh(sample_number.getText().toString());
                    entity.setProjectId(projectId);
                    entity.setYqbh(detection_Number.getText().toString());
                    entity.setYqsyqzt(pre_service_state.getSelectedItemPosition() - 1);
                    entity.setYqsyhzt(post_use_state.getSelectedItemPosition() - 1);
                    entity.setSyr(tester.getText().toString());
                    entity.setJlr(Long.parseLong(String.valueOf(userId)));
                    entity.setJlrName(note_taker.getText().toString());
                    entity.setSyrq(test_date.getText().toString());
                    entity.setSnsd(snsd.getText().toString());
                    entity.setSnwd(snwd.getText().toString());
                    entity.setHxwd(hxwd.getText().toString());
                    entity.setYzxcsddyd1(yzxcsddyd1.getText().toString());
                    entity.setYzxcsddyd2(yzxcsddyd2.getText().toString());
                    entity.setPjxcsddyd(pjxcsddyd.getText().toString());
                    entity.setHhdyd1(hhdyd1.getText().toString());
                    entity.setStzldyd1(stzldyd1.getText().toString());
                    entity.setGtzldyd1(gtzldyd1.getText().toString());
                    entity.setHsldyd1(hsldyd1.getText().toString());
                    entity.setHhdyd2(hhdyd2.getText().toString());
                    entity.setStzldyd2(stzldyd2.getText().toString());
                    entity.setGtzldyd2(gtzldyd2.getText().toString());
                    entity.setHsldyd2(hsldyd2.getText().toString());
                    entity.setPjhsldyd(pjhsldyd.getText().toString());
                    entity.setYzxcsdded1(yzxcsdded1.getText().toString());
                    entity.setYzxcsdded2(yzxcsdded2.getText().toString());
                    entity.setPjxcsdded(pjxcsdded.getText().toString());
                    entity.setHhded1(hhded1.getText().toString());
                    entity.setStzlded1(stzlded1.getText().toString());
                    entity.setGtzlded1(gtzlded1.getText().toString());
                    entity.setHslded1(hslded1.getText().toString());
                    entity.setHhded2(hhded2.getText().toString());
                    entity.setStzlded2(stzlded2.getText().toString());
                    entity.setGtzlded2(gtzlded2.getText().toString());
                    entity.setHslded2(hslded2.getText().toString());
                    entity.setPjhslded(pjhslded.getText().toString());
                    entity.setYzxcsddsd1(yzxcsddsd1.getText().toString());
                    entity.setYzxcsddsd2(yzxcsddsd2.getText().toString());
                    entity.setPjxcsddsd(pjxcsddsd.getText().toString());
                    entity.setHhdsd1(hhdsd1.getText().toString());
                    entity.setStzldsd1(stzldsd1.getText().toString());
                    entity.setGtzldsd1(gtzldsd1.getText().toString());
                    entity.setHsldsd1(hsldsd1.getText().toString());
                    entity.setHhdsd2(hhdsd2.getText().toString());
                    entity.setStzldsd2(stzldsd2.getText().toString());
                    entity.setGtzldsd2(gtzldsd2.getText().toString());
                    entity.setHsldsd2(hsldsd2.getText().toString());
                    entity.setPjhsldsd(pjhsldsd.getText().toString());
                    entity.setWl(wl.getText().toString());
                    entity.setWp(wp.getText().toString());
                    entity.setIp(ip.getText().toString());
                    entity.setIl(il.getText().toString());
                    entity.setBznr(bznr.getText().toString());

                    entity.setUserId(userId);
                    entity.setCreateTime(DateUtils.initFormatter(5).format(new Date()));
                    entity.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                    entity.files.addAll(Commons.accessory.getImages());
                    entity.files.addAll(Commons.accessory.getVideos());

                    String userpath = "/" + userId;
                    FileUtils.creatDirectory(FileUtils.BASEPATH + userpath);
                    FileUtils.creatDirectory(FileUtils.BASEPATH + userpath + FileUtils.IMAGES);
                    FileUtils.creatDirectory(FileUtils.BASEPATH + userpath + FileUtils.VIDEOS);

                    if (Commons.accessory.getImages() != null && Commons.accessory.getImages().size() > 0) {
                        for (int i = 0; i < Commons.accessory.getImages().size(); i++) {
                            if (Commons.accessory.getImages().get(i).getId() == 0) {
                                String ImageName = "IMG__" + RandomNumberUtils.generateNumber();
                                FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getImages().get(i).getThumbnailPath()), FileUtils.BASEPATH + userpath + FileUtils.IMAGES, ImageName);
                                Commons.accessory.getImages().get(i).setStorePath(userpath + FileUtils.IMAGES + "/" + ImageName + ".JPEG");
                                Commons.accessory.getImages().get(i).setIsSave(1);
                            }
                        }
                    }

                    if (Commons.accessory.getVideos() != null && Commons.accessory.getVideos().size() > 0) {
                        for (int j = 0; j < Commons.accessory.getVideos().size() - 1; j++) {
                            if (Commons.accessory.getVideos().get(j).getId() == 0) {
                                String VideoName = "VIDEO__" + RandomNumberUtils.generateNumber2();
                                FileUtils.saveVideo(Commons.accessory.getVideos().get(j).getStorePath(), FileUtils.BASEPATH + userpath + FileUtils.VIDEOS, VideoName);
                                Commons.accessory.getVideos().get(j).setStorePath(userpath + FileUtils.VIDEOS + "/" + VideoName + ".mp4");
                                FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getVideos().get(j).getThumbnailPath()), FileUtils.BASEPATH + userpath + FileUtils.VIDEOS, VideoName);
                                Commons.accessory.getVideos().get(j).setThumbnailPath(userpath + FileUtils.VIDEOS + "/" + VideoName + ".JPEG");
                                Commons.accessory.getVideos().get(j).setIsSave(1);
                            }
                        }
                    }
                    dbJxWaterRatio.addEntity(entity);
                    Toast.makeText(context, "新增成功", Toast.LENGTH_SHORT).show();
                } else {
                    entity.setIsUpdate(0);
                    entity.setDeleteFlag(0);
                    entity.setSybh(sample_number.getText().toString());
                    entity.setProjectId(projectId);
                    entity.setYqbh(detection_Number.getText().toString());
                    entity.setYqsyqzt(pre_service_state.getSelectedItemPosition() - 1);
                    entity.setYqsyhzt(post_use_state.getSelectedItemPosition() - 1);
                    entity.setSyr(tester.getText().toString());
                    entity.setJlr(Long.parseLong(String.valueOf(userId)));
                    entity.setJlrName(note_taker.getText().toString());
                    entity.setSyrq(test_date.getText().toString());
                    entity.setSnsd(snsd.getText().toString());
                    entity.setSnwd(snwd.getText().toString());
                    entity.setHxwd(hxwd.getText().toString());
                    entity.setYzxcsddyd1(yzxcsddyd1.getText().toString());
                    entity.setYzxcsddyd2(yzxcsddyd2.getText().toString());
                    entity.setPjxcsddyd(pjxcsddyd.getText().toString());
                    entity.setHhdyd1(hhdyd1.getText().toString());
                    entity.setStzldyd1(stzldyd1.getText().toString());
                    entity.setGtzldyd1(gtzldyd1.getText().toString());
                    entity.setHsldyd1(hsldyd1.getText().toString());
                    entity.setHhdyd2(hhdyd2.getText().toString());
                    entity.setStzldyd2(stzldyd2.getText().toString());
                    entity.setGtzldyd2(gtzldyd2.getText().toString());
                    entity.setHsldyd2(hsldyd2.getText().toString());
                    entity.setPjhsldyd(pjhsldyd.getText().toString());
                    entity.setYzxcsdded1(yzxcsdded1.getText().toString());
                    entity.setYzxcsdded2(yzxcsdded2.getText().toString());
                    entity.setPjxcsdded(pjxcsdded.getText().toString());
                    entity.setHhded1(hhded1.getText().toString());
                    entity.setStzlded1(stzlded1.getText().toString());
                    entity.setGtzlded1(gtzlded1.getText().toString());
                    entity.setHslded1(hslded1.getText().toString());
                    entity.setHhded2(hhded2.getText().toString());
                    entity.setStzlded2(stzlded2.getText().toString());
                    entity.setGtzlded2(gtzlded2.getText().toString());
                    entity.setHslded2(hslded2.getText().toString());
                    entity.setPjhslded(pjhslded.getText().toString());
                    entity.setYzxcsddsd1(yzxcsddsd1.getText().toString());
                    entity.setYzxcsddsd2(yzxcsddsd2.getText().toString());
                    entity.setPjxcsddsd(pjxcsddsd.getText().toString());
                    entity.setHhdsd1(hhdsd1.getText().toString());
                    entity.setStzldsd1(stzldsd1.getText().toString());
                    entity.setGtzldsd1(gtzldsd1.getText().toString());
                    entity.setHsldsd1(hsldsd1.getText().toString());
                    entity.setHhdsd2(hhdsd2.getText().toString());
                    entity.setStzldsd2(stzldsd2.getText().toString());
                    entity.setGtzldsd2(gtzldsd2.getText().toString());
                    entity.setHsldsd2(hsldsd2.getText().toString());
                    entity.setPjhsldsd(pjhsldsd.getText().toString());
                    entity.setWl(wl.getText().toString());
                    entity.setWp(wp.getText().toString());
                    entity.setIp(ip.getText().toString());
                    entity.setIl(il.getText().toString());
                    entity.setBznr(bznr.getText().toString());

                    entity.setUserId(userId);
                    entity.setRecordId(entity.getRecordId());
                    entity.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                    entity.files.addAll(Commons.accessory.getImages());
                    entity.files.addAll(Commons.accessory.getVideos());

                    String userpath = "/" + userId;
                    FileUtils.creatDirectory(FileUtils.BASEPATH + userpath);
                    FileUtils.creatDirectory(FileUtils.BASEPATH + userpath + FileUtils.IMAGES);
                    FileUtils.creatDirectory(FileUtils.BASEPATH + userpath + FileUtils.VIDEOS);

                    if (Commons.accessory.getImages() != null && Commons.accessory.getImages().size() > 0) {
                        for (int i = 0; i < Commons.accessory.getImages().size(); i++) {
                            if (Commons.accessory.getImages().get(i).getId() == 0) {
                                String ImageName = "IMG__" + RandomNumberUtils.generateNumber();
                                FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getImages().get(i).getThumbnailPath()), FileUtils.BASEPATH + userpath + FileUtils.IMAGES, ImageName);
                                Commons.accessory.getImages().get(i).setStorePath(userpath + FileUtils.IMAGES + "/" + ImageName + ".JPEG");
                                Commons.accessory.getImages().get(i).setIsSave(1);
                            }
                        }
                    }

                    if (Commons.accessory.getVideos() != null && Commons.accessory.getVideos().size() > 0) {
                        for (int j = 0; j < Commons.accessory.getVideos().size() - 1; j++) {
                            if (Commons.accessory.getVideos().get(j).getId() == 0) {
                                String VideoName = "VIDEO__" + RandomNumberUtils.generateNumber2();
                                FileUtils.saveVideo(Commons.accessory.getVideos().get(j).getStorePath(), FileUtils.BASEPATH + userpath + FileUtils.VIDEOS, VideoName);
                                Commons.accessory.getVideos().get(j).setStorePath(userpath + FileUtils.VIDEOS + "/" + VideoName + ".mp4");
                                FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getVideos().get(j).getThumbnailPath()), FileUtils.BASEPATH + userpath + FileUtils.VIDEOS, VideoName);
                                Commons.accessory.getVideos().get(j).setThumbnailPath(userpath + FileUtils.VIDEOS + "/" + VideoName + ".JPEG");
                                Commons.accessory.getVideos().get(j).setIsSave(1);
                            }
                        }
                    }
                    dbJxWaterRatio.updateEntity(entity);
                    Toast.makeText(context, "修改成功", Toast.LENGTH_SHORT).show();
                }
                // With recordId -1 and entity null, the next save takes the insert branch and the
                // photo button sends no fatherId.
                recordId = -1;
                entity = null;

                // Clearing the inputs also triggers the TextWatchers attached in calculation() as
                // each field changes. The derived views are cleared explicitly as well, so the
                // form ends blank whatever those callbacks wrote.
                detection_Number.setText("");
                sample_number.setText("");
                snwd.setText("");
                snsd.setText("");
                tester.setText("");
                hxwd.setText("");
                yzxcsddyd1.setText("");
                yzxcsddyd2.setText("");
                pjxcsddyd.setText("");
                hhdyd1.setText("");
                stzldyd1.setText("");
                gtzldyd1.setText("");
                hsldyd1.setText("");
                hhdyd2.setText("");
                stzldyd2.setText("");
                gtzldyd2.setText("");
                hsldyd2.setText("");
                pjhsldyd.setText("");
                yzxcsdded1.setText("");
                yzxcsdded2.setText("");
                pjxcsdded.setText("");
                hhded1.setText("");
                stzlded1.setText("");
                gtzlded1.setText("");
                hslded1.setText("");
                hhded2.setText("");
                stzlded2.setText("");
                gtzlded2.setText("");
                hslded2.setText("");
                pjhslded.setText("");
                yzxcsddsd1.setText("");
                yzxcsddsd2.setText("");
                pjxcsddsd.setText("");
                hhdsd1.setText("");
                stzldsd1.setText("");
                gtzldsd1.setText("");
                hsldsd1.setText("");
                hhdsd2.setText("");
                stzldsd2.setText("");
                gtzldsd2.setText("");
                hsldsd2.setText("");
                pjhsldsd.setText("");
                wl.setText("");
                wp.setText("");
                ip.setText("");
                il.setText("");
                bznr.setText("");

                //试验日期
                java.util.Calendar ca2 = java.util.Calendar.getInstance();//得到当前的年月日
                int nowYear2 = ca2.get(java.util.Calendar.YEAR);
                int nowMonth2 = ca2.get(java.util.Calendar.MONTH);// 0~11
                int nowDay2 = ca2.get(java.util.Calendar.DAY_OF_MONTH);

                // The date goes back to today in the same unpadded year-month-day form used at
                // start-up.
                test_date.setText(nowYear2 + "-" + (nowMonth2 + 1) + "-" + nowDay2);

                // A fresh attachment holder, then new adapters over it, so both grids show the
                // reset lists.
                Commons.accessory.init();
                initGridView();

                // The last setResult before finish is what the caller receives. This one therefore
                // stands unless a later save or server reply replaces it.
                Intent returnIntent3 = new Intent();
                returnIntent3.putExtra("resultCode", 1);
                setResult(RESULT_OK, returnIntent3);
                break;
            case R.id.test_date: {
                java.util.Calendar ca3 = java.util.Calendar.getInstance();//得到当前的年月日
                int nowYea2 = ca3.get(java.util.Calendar.YEAR);
                int nowMont2 = ca3.get(java.util.Calendar.MONTH);// 0~11
                int nowDa2 = ca3.get(java.util.Calendar.DAY_OF_MONTH);//获取日、月、年；
                // The picker opens on today's date, not on the date already in the field. The
                // month it reports is 0-based, hence the +1 when writing the text.
                DatePickerDialog datePickerDialog = new DatePickerDialog(JxWaterRatioActivity.this, new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        test_date.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
                    }
                }, nowYea2, nowMont2, nowDa2);
                datePickerDialog.show();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Sends the reviewer's verdict: the status from the spinner, the reason text, and the
     * reviewer's id and name. The reply arrives as what 200, which closes the screen on SUCCESS.
     */
    private void xdrUpload() {
        CheckEntity checkEntity = new CheckEntity();
        checkEntity.setId(testTecordObject.getId());
        // A selected item id of 0 becomes status 1, and any other id becomes 2. The verdict list
        // has "正确" as its first entry.
        if (jdjg.getSelectedItemId() == 0) {
            checkEntity.setCheckStatus(1);
        } else {
            checkEntity.setCheckStatus(2);
        }
        // The reason is sent for either verdict; an empty box sends an empty string.
        checkEntity.setCheckReason(jdyjdescription.getText().toString());
        checkEntity.setJdr((long) userId);
        checkEntity.setJdrName(userName);

        // handleMessage dismisses this dialog when the reply arrives.
        dialog = MyProgressDialog.createDialog(JxWaterRatioActivity.this);
        dialog.show();
        // fastjson serialises the whole CheckEntity. The result is wrapped by hand as
        // {"jxWaterRatio": ...} and sent as the jsonStr parameter.
        String jsonString = JSON.toJSONString(checkEntity);
        Map<String, String> map = new ConcurrentSkipListMap<String, String>();
        if (testTecordObject != null) {
            map.put("jsonStr", "{\"jxWaterRatio\":" + jsonString + "}");
        }
        HttpUtils.getHttpJsonString2(context, Commons.BASE_URL + Commons.JXWATERRATIO_CHECK_CHECK, map, handler, 200);
    }

    /**
     * Resubmits a rejected record. It refreshes entity from the form, puts its status back to -1
     * and copies any new local attachments. It then posts the JSON plus the attachment files as
     * one multipart request, whose reply is handled as what 3.
     */
    private void jlrUpload() {
        // Without a record from reply 18 or a local save there is nothing to resubmit, so the call
        // returns quietly.
        if (entity == null) {
            return;
        }
        if (!NetworkUtils.isNetworkConnected(context)) {
            Toast.makeText(context, "网络连接失败", Toast.LENGTH_SHORT).show();
        } else {
            entity.setIsUpdate(0);
            entity.setDeleteFlag(0);
            // Status -1 is the value onCreate treats as awaiting review, and the resubmitted
            // record carries it.
            entity.setCheckStatus(-1);
            entity.setType(3);
            entity.setSybh(sample_number.getText().toString());
            entity.setProjectId(projectId);
            entity.setYqbh(detection_Number.getText().toString());
            entity.setYqsyqzt(pre_service_state.getSelectedItemPosition() - 1);
            entity.setYqsyhzt(post_use_state.getSelectedItemPosition() - 1);
            entity.setSyr(tester.getText().toString());
            entity.setJlr(Long.parseLong(String.valueOf(userId)));
            entity.setJlrName(note_taker.getText().toString());
            entity.setSyrq(test_date.getText().toString());
            entity.setSnsd(snsd.getText().toString());
            entity.setSnwd(snwd.getText().toString());
            entity.setHxwd(hxwd.getText().toString());
            entity.setYzxcsddyd1(yzxcsddyd1.getText().toString());
            entity.setYzxcsddyd2(yzxcsddyd2.getText().toString());
            entity.setPjxcsddyd(pjxcsddyd.getText().toString());
            entity.setHhdyd1(hhdyd1.getText().toString());
            entity.setStzldyd1(stzldyd1.getText().toString());
            entity.setGtzldyd1(gtzldyd1.getText().toString());
            entity.setHsldyd1(hsldyd1.getText().toString());
            entity.setHhdyd2(hhdyd2.getText().toString());
            entity.setStzldyd2(stzldyd2.getText().toString());
            entity.setGtzldyd2(gtzldyd2.getText().toString());
            entity.setHsldyd2(hsldyd2.getText().toString());
            entity.setPjhsldyd(pjhsldyd.getText().toString());
            entity.setYzxcsdded1(yzxcsdded1.getText().toString());
            entity.setYzxcsdded2(yzxcsdded2.getText().toString());
            entity.setPjxcsdded(pjxcsdded.getText().toString());
            entity.setHhded1(hhded1.getText().toString());
            entity.setStzlded1(stzlded1.getText().toString());
            entity.setGtzlded1(gtzlded1.getText().toString());
            entity.setHslded1(hslded1.getText().toString());
            entity.setHhded2(hhded2.getText().toString());
            entity.setStzlded2(stzlded2.getText().toString());
            entity.setGtzlded2(gtzlded2.getText().toString());
            entity.setHslded2(hslded2.getText().toString());
            entity.setPjhslded(pjhslded.getText().toString());
            entity.setYzxcsddsd1(yzxcsddsd1.getText().toString());
            entity.setYzxcsddsd2(yzxcsddsd2.getText().toString());
            entity.setPjxcsddsd(pjxcsddsd.getText().toString());
            entity.setHhdsd1(hhdsd1.getText().toString());
            entity.setStzldsd1(stzldsd1.getText().toString());
            entity.setGtzldsd1(gtzldsd1.getText().toString());
            entity.setHsldsd1(hsldsd1.getText().toString());
            entity.setHhdsd2(hhdsd2.getText().toString());
            entity.setStzldsd2(stzldsd2.getText().toString());
            entity.setGtzldsd2(gtzldsd2.getText().toString());
            entity.setHsldsd2(hsldsd2.getText().toString());
            entity.setPjhsldsd(pjhsldsd.getText().toString());
            entity.setWl(wl.getText().toString());
            entity.setWp(wp.getText().toString());
            entity.setIp(ip.getText().toString());
            entity.setIl(il.getText().toString());
            entity.setBznr(bznr.getText().toString());

            entity.setUserId(userId);
            entity.setRecordId(entity.getRecordId());
            entity.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

            // files is emptied first so the list matches the current attachment holder instead of
            // growing with each call.
            entity.files.clear();
            entity.files.addAll(Commons.accessory.getImages());
            entity.files.addAll(Commons.accessory.getVideos());

            String userpath = "/" + userId;
            FileUtils.creatDirectory(FileUtils.BASEPATH + userpath);
            FileUtils.creatDirectory(FileUtils.BASEPATH + userpath + FileUtils.IMAGES);
            FileUtils.creatDirectory(FileUtils.BASEPATH + userpath + FileUtils.VIDEOS);

            if (Commons.accessory.getImages() != null && Commons.accessory.getImages().size() > 0) {
                for (int i = 0; i < Commons.accessory.getImages().size(); i++) {
                    if (Commons.accessory.getImages().get(i).getId() == 0) {
                        // isSave 3 marks entries rebuilt from the server's file list in the load
                        // reply. They are neither copied locally nor uploaded again.
                        if (Commons.accessory.getImages().get(i).getIsSave()!=3){
                            String ImageName = "IMG__" + RandomNumberUtils.generateNumber();
                            FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getImages().get(i).getThumbnailPath()), FileUtils.BASEPATH + userpath + FileUtils.IMAGES, ImageName);
                            Commons.accessory.getImages().get(i).setStorePath(userpath + FileUtils.IMAGES + "/" + ImageName + ".JPEG");
                            Commons.accessory.getImages().get(i).setIsSave(1);
                        }
                    }
                }
            }

            if (Commons.accessory.getVideos() != null && Commons.accessory.getVideos().size() > 0) {
                for (int j = 0; j < Commons.accessory.getVideos().size() - 1; j++) {
                    if (Commons.accessory.getVideos().get(j).getId() == 0) {
                        if (Commons.accessory.getVideos().get(j).getIsSave()!=3){
                            String VideoName = "VIDEO__" + RandomNumberUtils.generateNumber2();
                            FileUtils.saveVideo(Commons.accessory.getVideos().get(j).getStorePath(), FileUtils.BASEPATH + userpath + FileUtils.VIDEOS, VideoName);
                            Commons.accessory.getVideos().get(j).setStorePath(userpath + FileUtils.VIDEOS + "/" + VideoName + ".mp4");
                            FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getVideos().get(j).getThumbnailPath()), FileUtils.BASEPATH + userpath + FileUtils.VIDEOS, VideoName);
                            Commons.accessory.getVideos().get(j).setThumbnailPath(userpath + FileUtils.VIDEOS + "/" + VideoName + ".JPEG");
                            Commons.accessory.getVideos().get(j).setIsSave(1);
                        }
                    }
                }
            }

            // The previous review reason is blanked before serialising, so the resubmitted record
            // carries an empty reason.
            entity.setCheckReason("");
            String jsonString = JSON.toJSONString(entity);
            builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            // The same {"jxWaterRatio": ...} wrapping as the verdict request, but sent as a form
            // field of the multipart body.
            builder.addFormDataPart("jsonStr", "{\"jxWaterRatio\":" + jsonString + "}");
            System.out.println("jsonString====>" + "{\"jxWaterRatio\":" + jsonString + "}");

            FileUtils.creatDirectory(FileUtils.BASEPATH + userpath);
            FileUtils.creatDirectory(FileUtils.BASEPATH + userpath + FileUtils.IMAGES);
            FileUtils.creatDirectory(FileUtils.BASEPATH + userpath + FileUtils.VIDEOS);

            // Adds one part per local image, all under the field name upLoadFile.files. Each part
            // is named after the attachment plus ".jpeg" and reads the file at BASEPATH plus the
            // relative storePath set above.
            if (Commons.accessory.getImages() != null && Commons.accessory.getImages().size() > 0) {
                for (int i = 0; i < Commons.accessory.getImages().size(); i++) {
                    DBAccessoryEntity accessoryEntity = Commons.accessory.getImages().get(i);
                    // Server-side entries (isSave 3) are skipped. Every other entry needs a real
                    // file at that path, because okhttp reads a file body only when it writes the
                    // request.
                    if (accessoryEntity.getIsSave()!=3){
                        File file = new File(FileUtils.BASEPATH + accessoryEntity.getStorePath());
                        builder.addFormDataPart("upLoadFile.files", accessoryEntity.getName() + ".jpeg", RequestBody.create(MEDIA_TYPE_JPEG, file));
                    }
                }
            }

            if (Commons.accessory.getVideos() != null && Commons.accessory.getVideos().size() > 0) {
                for (int j = 0; j < Commons.accessory.getVideos().size() - 1; j++) {
                    DBAccessoryEntity accessoryEntity = Commons.accessory.getVideos().get(j);
                    if (accessoryEntity.getIsSave()!=3){
                        File file = new File(FileUtils.BASEPATH + accessoryEntity.getStorePath());
                        // Videos are added the same way, with ".mp4" and MEDIA_TYPE_VIDEO.
                        builder.addFormDataPart("upLoadFile.files", accessoryEntity.getName() + ".mp4", RequestBody.create(MEDIA_TYPE_VIDEO, file));
                    }
                }
            }
            body = builder.build();
            // The body is posted through HttpUtils, and the reply comes back to handler with what
            // 3.
            HttpUtils.getHttpJsonStringWithAccessory(context, Commons.BASE_URL + Commons.CHECKRECORD_SAVEDJXWATERRATIO, body, handler, 3);
        }
    }

    /**
     * 初始化仪器使用前、使用后状态下拉框
     */
    private void initValue(int num) {

        // Index 0 is a placeholder, so stored states -1, 0 and 1 map to positions 0, 1 and 2. With
        // no entity the two-argument initData form is used; otherwise the stored state plus 1 is
        // the position to select.
        String[] yqsyState = new String[]{"清空...", "正常", "异常"};

        if (entity == null) {
            initData(yqsyState, pre_service_state);
            initData(yqsyState, post_use_state);
        } else {
            initData(yqsyState, pre_service_state, entity.getYqsyqzt() + 1);
            initData(yqsyState, post_use_state, entity.getYqsyhzt() + 1);
        }
    }

    /**
     * Reads a field's text as a float. Null or empty text gives 0, which is why blank fields count
     * as zero throughout the calculations.
     */
    private float isDouble(String value) {
        if (value != null && !"".equals(value)) {
            // Float.parseFloat accepts forms like "0." or "12.5". It throws NumberFormatException
            // for text such as a lone "-".
            return Float.parseFloat(value);
        } else {
            return 0;
        }
    }

    /**
     * The photo screen and both grid click handlers start their activities with 309. Only result
     * 903 from them triggers a refresh here.
     */
    @Override
    protected void onActivityResult(int requestCode2, int resultCode, Intent data) {
        // The adapters read Commons.accessory, so redrawing them shows whatever state the
        // returning screen left in it.
        if (requestCode2 == 309 && resultCode == 903) {
            myGridViewAdapterImages.notifyDataSetChanged();
            myGridViewAdapterVideos.notifyDataSetChanged();
        }
    }

    /**
     * Passes a selection on either instrument-state spinner to the base class's cleanAndCustom2
     * with QYZMessage, telling the two spinners apart by view id.
     */
    private AdapterView.OnItemSelectedListener spinnerListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            switch (parent.getId()) {
                case R.id.post_use_state:
                    cleanAndCustom2(post_use_state, view, position, QYZMessage);
                    break;
                case R.id.pre_service_state:
                    cleanAndCustom2(pre_service_state, view, position, QYZMessage);
                    break;

            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };

    /**
     * Receives every HTTP reply for this screen; msg.what says which request the reply belongs to.
     * It uses the no-argument Handler constructor, so it is bound to the looper of the thread that
     * creates the activity. That thread is the main thread, so the UI updates inside are allowed.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // Dismissed first for every reply, whichever request opened it.
            if (dialog != null) {
                dialog.dismiss();
            }

            // The reply body is read from the message's data bundle under "jsonString".
            Bundle mBundle = msg.getData();
            String jsonString = mBundle.getString("jsonString");
            System.out.println("get jsonString====>" + jsonString);

            switch (msg.what) {
                // Load reply. An optional jxWaterRatio object fills the form, an optional files
                // array rebuilds the attachment lists, and an optional FAIL string is shown as a
                // toast. Each key is checked on its own.
                case 18:
                    try {
                        JSONObject json = new JSONObject(jsonString);
                        if (json.has("jxWaterRatio")) {
                            // fastjson maps the object to a JxWaterRatioEntity, replacing whatever
                            // entity held before.
                            entity = JSON.parseObject(json.getString("jxWaterRatio"), JxWaterRatioEntity.class);
                            if (entity != null) {
                                // webId takes the server id, converted to long through its string
                                // form.
                                entity.setWebId(Long.parseLong(String.valueOf(entity.getId())));

                                // The stored means and results are written after the raw readings
                                // they derive from. They therefore overwrite anything the
                                // calculation listeners may compute from partly filled groups
                                // during this fill.
                                detection_Number.setText(entity.getYqbh());
                                sample_number.setText(entity.getSybh());
                                tester.setText(entity.getSyr());
                                note_taker.setText(entity.getJlrName());
                                test_date.setText(entity.getSyrq());
                                snsd.setText(entity.getSnsd());
                                snwd.setText(entity.getSnwd());
                                hxwd.setText(entity.getHxwd());

                                yzxcsddyd1.setText(entity.getYzxcsddyd1());
                                yzxcsddyd2.setText(entity.getYzxcsddyd2());
                                pjxcsddyd.setText(entity.getPjxcsddyd());
                                hhdyd1.setText(entity.getHhdyd1());
                                stzldyd1.setText(entity.getStzldyd1());
                                gtzldyd1.setText(entity.getGtzldyd1());
                                hsldyd1.setText(entity.getHsldyd1());
                                hhdyd2.setText(entity.getHhdyd2());
                                stzldyd2.setText(entity.getStzldyd2());
                                gtzldyd2.setText(entity.getGtzldyd2());
                                hsldyd2.setText(entity.getHsldyd2());
                                pjhsldyd.setText(entity.getPjhsldyd());

                                yzxcsdded1.setText(entity.getYzxcsdded1());
                                yzxcsdded2.setText(entity.getYzxcsdded2());
                                pjxcsdded.setText(entity.getPjxcsdded());
                                hhded1.setText(entity.getHhded1());
                                stzlded1.setText(entity.getStzlded1());
                                gtzlded1.setText(entity.getGtzlded1());
                                hslded1.setText(entity.getHslded1());
                                hhded2.setText(entity.getHhded2());
                                stzlded2.setText(entity.getStzlded2());
                                gtzlded2.setText(entity.getGtzlded2());
                                hslded2.setText(entity.getHslded2());
                                pjhslded.setText(entity.getPjhslded());

                                yzxcsddsd1.setText(entity.getYzxcsddsd1());
                                yzxcsddsd2.setText(entity.getYzxcsddsd2());
                                pjxcsddsd.setText(entity.getPjxcsddsd());
                                hhdsd1.setText(entity.getHhdsd1());
                                stzldsd1.setText(entity.getStzldsd1());
                                gtzldsd1.setText(entity.getGtzldsd1());
                                hsldsd1.setText(entity.getHsldsd1());
                                hhdsd2.setText(entity.getHhdsd2());
                                stzldsd2.setText(entity.getStzldsd2());
                                gtzldsd2.setText(entity.getGtzldsd2());
                                hsldsd2.setText(entity.getHsldsd2());
                                pjhsldsd.setText(entity.getPjhsldsd());

                                wl.setText(entity.getWl());
                                wp.setText(entity.getWp());
                                ip.setText(entity.getIp());
                                il.setText(entity.getIl());

                                bznr.setText(entity.getBznr());
                                // entity is now set, so the instrument-state spinners are
                                // positioned from its stored states.
                                initValue(1);

                                // Awaiting review, judged by the caller's testTecordObject status:
                                // every form field, derived views included, is disabled, made
                                // non-focusable and has its key listener removed, so the reviewer
                                // can only look.
                                if (testTecordObject.getCheckStatus() == -1) {//待校对状态
                                    detection_Number.setEnabled(false);
                                    detection_Number.setFocusable(false);
                                    // Removing the key listener stops typing even if the view
                                    // regains focus later.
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

                                    snsd.setEnabled(false);
                                    snsd.setFocusable(false);
                                    snsd.setKeyListener(null);

                                    snwd.setEnabled(false);
                                    snwd.setFocusable(false);
                                    snwd.setKeyListener(null);

                                    hxwd.setEnabled(false);
                                    hxwd.setFocusable(false);
                                    hxwd.setKeyListener(null);

                                    yzxcsddyd1.setEnabled(false);
                                    yzxcsddyd1.setFocusable(false);
                                    yzxcsddyd1.setKeyListener(null);

                                    yzxcsddyd2.setEnabled(false);
                                    yzxcsddyd2.setFocusable(false);
                                    yzxcsddyd2.setKeyListener(null);

                                    // The same three calls are applied to the TextViews that hold
                                    // derived values.
                                    pjxcsddyd.setEnabled(false);
                                    pjxcsddyd.setFocusable(false);
                                    pjxcsddyd.setKeyListener(null);

                                    hhdyd1.setEnabled(false);
                                    hhdyd1.setFocusable(false);
                                    hhdyd1.setKeyListener(null);

                                    stzldyd1.setEnabled(false);
                                    stzldyd1.setFocusable(false);
                                    stzldyd1.setKeyListener(null);

                                    gtzldyd1.setEnabled(false);
                                    gtzldyd1.setFocusable(false);
                                    gtzldyd1.setKeyListener(null);

                                    hsldyd1.setEnabled(false);
                                    hsldyd1.setFocusable(false);
                                    hsldyd1.setKeyListener(null);

                                    hhdyd2.setEnabled(false);
                                    hhdyd2.setFocusable(false);
                                    hhdyd2.setKeyListener(null);

                                    stzldyd2.setEnabled(false);
                                    stzldyd2.setFocusable(false);
                                    stzldyd2.setKeyListener(null);

                                    gtzldyd2.setEnabled(false);
                                    gtzldyd2.setFocusable(false);
                                    gtzldyd2.setKeyListener(null);

                                    hsldyd2.setEnabled(false);
                                    hsldyd2.setFocusable(false);
                                    hsldyd2.setKeyListener(null);

                                    pjhsldyd.setEnabled(false);
                                    pjhsldyd.setFocusable(false);
                                    pjhsldyd.setKeyListener(null);

                                    yzxcsdded1.setEnabled(false);
                                    yzxcsdded1.setFocusable(false);
                                    yzxcsdded1.setKeyListener(null);

                                    yzxcsdded2.setEnabled(false);
                                    yzxcsdded2.setFocusable(false);
                                    yzxcsdded2.setKeyListener(null);

                                    pjxcsdded.setEnabled(false);
                                    pjxcsdded.setFocusable(false);
                                    pjxcsdded.setKeyListener(null);

                                    hhded1.setEnabled(false);
                                    hhded1.setFocusable(false);
                                    hhded1.setKeyListener(null);

                                    stzlded1.setEnabled(false);
                                    stzlded1.setFocusable(false);
                                    stzlded1.setKeyListener(null);

                                    gtzlded1.setEnabled(false);
                                    gtzlded1.setFocusable(false);
                                    gtzlded1.setKeyListener(null);

                                    hslded1.setEnabled(false);
                                    hslded1.setFocusable(false);
                                    hslded1.setKeyListener(null);

                                    hhded2.setEnabled(false);
                                    hhded2.setFocusable(false);
                                    hhded2.setKeyListener(null);

                                    stzlded2.setEnabled(false);
                                    stzlded2.setFocusable(false);
                                    stzlded2.setKeyListener(null);

                                    gtzlded2.setEnabled(false);
                                    gtzlded2.setFocusable(false);
                                    gtzlded2.setKeyListener(null);

                                    hslded2.setEnabled(false);
                                    hslded2.setFocusable(false);
                                    hslded2.setKeyListener(null);

                                    pjhslded.setEnabled(false);
                                    pjhslded.setFocusable(false);
                                    pjhslded.setKeyListener(null);

                                    yzxcsddsd1.setEnabled(false);
                                    yzxcsddsd1.setFocusable(false);
                                    yzxcsddsd1.setKeyListener(null);

                                    yzxcsddsd2.setEnabled(false);
                                    yzxcsddsd2.setFocusable(false);
                                    yzxcsddsd2.setKeyListener(null);

                                    pjxcsddsd.setEnabled(false);
                                    pjxcsddsd.setFocusable(false);
                                    pjxcsddsd.setKeyListener(null);

                                    hhdsd1.setEnabled(false);
                                    hhdsd1.setFocusable(false);
                                    hhdsd1.setKeyListener(null);

                                    stzldsd1.setEnabled(false);
                                    stzldsd1.setFocusable(false);
                                    stzldsd1.setKeyListener(null);

                                    gtzldsd1.setEnabled(false);
                                    gtzldsd1.setFocusable(false);
                                    gtzldsd1.setKeyListener(null);

                                    hsldsd1.setEnabled(false);
                                    hsldsd1.setFocusable(false);
                                    hsldsd1.setKeyListener(null);

                                    hhdsd2.setEnabled(false);
                                    hhdsd2.setFocusable(false);
                                    hhdsd2.setKeyListener(null);

                                    stzldsd2.setEnabled(false);
                                    stzldsd2.setFocusable(false);
                                    stzldsd2.setKeyListener(null);

                                    gtzldsd2.setEnabled(false);
                                    gtzldsd2.setFocusable(false);
                                    gtzldsd2.setKeyListener(null);

                                    hsldsd2.setEnabled(false);
                                    hsldsd2.setFocusable(false);
                                    hsldsd2.setKeyListener(null);

                                    pjhsldsd.setEnabled(false);
                                    pjhsldsd.setFocusable(false);
                                    pjhsldsd.setKeyListener(null);

                                    wl.setEnabled(false);
                                    wl.setFocusable(false);
                                    wl.setKeyListener(null);

                                    wp.setEnabled(false);
                                    wp.setFocusable(false);
                                    wp.setKeyListener(null);

                                    ip.setEnabled(false);
                                    ip.setFocusable(false);
                                    ip.setKeyListener(null);

                                    il.setEnabled(false);
                                    il.setFocusable(false);
                                    il.setKeyListener(null);

                                    bznr.setEnabled(false);
                                    bznr.setFocusable(false);
                                    bznr.setKeyListener(null);

                                    // When the loaded record itself has status 1, the verdict
                                    // spinner is set to "正确".
                                    if (entity.getCheckStatus() != null && entity.getCheckStatus() == 1) {
                                        //校对
                                        String[] jdjgInt = new String[]{"正确", "不正确"};
                                        if (entity == null) {
                                            initData(jdjgInt, jdjg);
                                        } else {
                                            initData(jdjgInt, jdjg, "正确");
                                        }
                                    }
                                } else if (testTecordObject.getCheckStatus() == 2) {
                                    // Rejected: shows the stored reviewer name and reason, selects
                                    // "不正确" and locks the review section. The form fields stay
                                    // editable for the correction and resubmission.
                                    jdr.setText(entity.getJdrName());
                                    jdyjdescription.setText(entity.getCheckReason());
                                    //校对
                                    String[] jdjgInt = new String[]{"正确", "不正确"};
                                    if (entity == null) {
                                        initData(jdjgInt, jdjg);
                                    } else {
                                        initData(jdjgInt, jdjg, "不正确");
                                    }
                                    // Locking covers the label, the reason box and the verdict
                                    // spinner, so the recorder sees the review but cannot change
                                    // it.
                                    jdr.setEnabled(false);
                                    jdr.setFocusable(false);
                                    jdr.setKeyListener(null);
                                    jdyjdescription.setEnabled(false);
                                    jdyjdescription.setFocusable(false);
                                    jdyjdescription.setKeyListener(null);
                                    jdjg.setClickable(false);
                                }
                            }
                        }

                        // The attachment lists are rebuilt only when files is a non-empty JSON
                        // array; otherwise the holder keeps what it had.
                        if (json.has("files") && StringUtils.isJsonArray(json.getString("files"))) {
                            JSONArray arr = json.getJSONArray("files");
                            if (arr != null && arr.length() > 0) {
                                ArrayList<DBAccessoryEntity> accessoryEntityImages = new ArrayList<>();
                                ArrayList<DBAccessoryEntity> accessoryEntityVideos = new ArrayList<>();

                                // The shared lists are emptied in place, so the adapters already
                                // bound to Commons.accessory see the new contents after
                                // notifyDataSetChanged.
                                if (Commons.accessory != null && Commons.accessory.getImages() != null && Commons.accessory.getImages().size() > 0) {
                                    Commons.accessory.getImages().clear();
                                }

                                if (Commons.accessory != null && Commons.accessory.getVideos() != null && Commons.accessory.getVideos().size() > 0) {
                                    Commons.accessory.getVideos().clear();
                                }
                                // Each array element is parsed with fastjson into AccessoryEntity;
                                // null results are skipped.
                                for (int i = 0; i < arr.length(); i++) {
                                    AccessoryEntity accessoryEntity = JSON.parseObject(arr.getString(i), AccessoryEntity.class);
                                    if (accessoryEntity != null) {
                                        DBAccessoryEntity dbAccessoryEntity = new DBAccessoryEntity();
                                        dbAccessoryEntity.setId(accessoryEntity.getId());
                                        dbAccessoryEntity.setStorePath(accessoryEntity.getUrl());
                                        // isSave 3 marks server-side attachments. jlrUpload()
                                        // skips them, and the fullscreen viewer receives the flag.
                                        dbAccessoryEntity.setIsSave(3);
                                        // Server type 1 becomes a local image with type 1, and
                                        // server type 3 becomes a local video with type 2; other
                                        // types are dropped. storePath holds the server url here,
                                        // not a path relative to BASEPATH.
                                        if (accessoryEntity.getType() == 1) {
                                            dbAccessoryEntity.setType(1);
                                            dbAccessoryEntity.setName("拍照片");
                                            Commons.accessory.getImages().add(dbAccessoryEntity);
                                        } else if (accessoryEntity.getType() == 3) {
                                            dbAccessoryEntity.setType(2);
                                            dbAccessoryEntity.setName("视频");
                                            Commons.accessory.getVideos().add(dbAccessoryEntity);
                                        }
                                    }
                                }

                                // Both grids are redrawn once the lists have been rebuilt.
                                myGridViewAdapterImages.notifyDataSetChanged();
                                myGridViewAdapterVideos.notifyDataSetChanged();
                            }
                        }

                        // A FAIL message from the server is shown as a toast; the screen stays as
                        // it is.
                        if (json.has("FAIL")) {
                            String fail = json.getString("FAIL");

                            Toast.makeText(context, fail, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // Verdict reply. SUCCESS shows the server's message and closes with RESULT_OK,
                // with resultCode set to the requestCode from the launching intent. FAIL shows its
                // text and keeps the screen open.
                case 200:
                    try {
                        JSONObject json = new JSONObject(jsonString);
                        if (json.has("SUCCESS")) {
                            String success = json.getString("SUCCESS");
                            Toast.makeText(context, success, Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent();
                            intent.putExtra("resultCode", requestCode);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                        if (json.has("FAIL")) {
                            String fail = json.getString("FAIL");
                            Toast.makeText(context, fail, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // Resubmission reply, parsed directly into JxWaterRatioServerReturnResult with
                // fastjson.
                case 3:

                    JxWaterRatioServerReturnResult returnResult = JSON.parseObject(jsonString, JxWaterRatioServerReturnResult.class);

                    // A non-null SUCCESS object means the server accepted the record. The returned
                    // entity is not used further; the screen shows "上传成功" and closes.
                    if (returnResult.getSUCCESS() != null) {
                        JxWaterRatioEntity success = returnResult.getSUCCESS();
                        Toast.makeText(context, "上传成功", Toast.LENGTH_SHORT).show();

                        // The caller gets RESULT_OK with the launching requestCode, the same as
                        // after a verdict.
                        Intent intent = new Intent();
                        intent.putExtra("resultCode", requestCode);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        // Otherwise the FAIL text is shown and the screen stays open so the
                        // recorder can try again.
                        String fail = returnResult.getFAIL();
                        Toast.makeText(context, fail, Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };
}
