/*
 * Runs one moisture-test record through the form: equipment, sample and condition entries plus two
 * pairs of wet and dry masses, from which it derives two moisture percentages and, when they agree
 * closely enough, their average. onCreate builds the views and then requests the record by the id
 * in TestTecordObject. The Handler receives that reply (what 18) and fills the form, then receives
 * the submit replies (200 for an isRoleXDR verdict, 5 for an isRoleJLR multipart upload) and
 * finishes with RESULT_OK on success. The record's check status together with the user's role
 * picks the mode: -1 locks the data and offers the verdict controls, 2 lets the recorder edit and
 * resend. Attachments live in the shared Commons.accessory store, which the grid adapters, the
 * full-screen viewer and the save and upload paths all read and change.
 */
package com.velbedex.smartrockdatamanagementsystem.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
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
import com.loopj.android.http.RequestParams;
import com.velbedex.smartrockdatamanagementsystem.R;
import com.velbedex.smartrockdatamanagementsystem.adapter.MyGridViewAdapter;
import com.velbedex.smartrockdatamanagementsystem.common.Commons;
import com.velbedex.smartrockdatamanagementsystem.db.DBWaterRatio;
import com.velbedex.smartrockdatamanagementsystem.entity.AccessoryEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.CheckEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.DBAccessoryEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.TestTecordObject;
import com.velbedex.smartrockdatamanagementsystem.entity.WaterRatioEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.WaterRatioServerReturnResult;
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
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentSkipListMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for one water-ratio record, wired as its own click listener. Every button and the date
 * field route through onClick, and all network replies arrive on the handler field below.
 */
public class WaterRatioActivity extends BasicActivity implements View.OnClickListener {
    private ConstraintLayout head;
    private ImageView returnButton;
    private ImageView photographButton;
    private Button button2;
    /**
     * Multipart request body, built fresh on each jlrUpload call and sent with the attachments.
     */
    private MultipartBody body;
    /**
     * Record being edited. It stays null until the what-18 reply parses one or a save button
     * creates one, and button6 sets it back to null after saving. jlrUpload refuses to run while
     * it is null.
     */
    private WaterRatioEntity entity;
    /**
     * Local record store behind the save buttons (addEntity, updateEntity) and the button3 lookup
     * by user.
     */
    private DBWaterRatio dbWaterRatio;
    private MultipartBody.Builder builder;
    //检定信息
    private LinearLayout check_status_id;
    private TextView jd_title;
    private EditText jd;
    private TextView jdr;
    private Spinner jdjg;
    private MyEditText jdyjdescription;
    /**
     * Shown before each network call and dismissed first thing in handleMessage, whatever reply
     * arrives.
     */
    public MyProgressDialog dialog;
    //底部xml
    private ConstraintLayout bottom_layout_id;
    private Button record_button;
    private Button temporaryButton;

    /**
     * Read from the launching Intent. Its getCheckStatus value (-1 or 2) selects the screen's mode
     * in onCreate, in the handler and in the record button, and its id keys both the load and the
     * verdict request.
     */
    private TestTecordObject testTecordObject;

    private int recordType;
    private String projectCode;
    private int projectId;
    /**
     * Defaults to -1 when the Intent carries no recordId. In that case the photo screen is opened
     * without a fatherId.
     */
    private int recordId;
    /**
     * Echoed back as the resultCode extra when a server submission succeeds, so the caller can
     * tell which request finished.
     */
    int requestCode;
    private Context context;

    private EditText detection_Number;
    private EditText sample_number;
    private EditText note_taker;
    private EditText test_date;
    private EditText hxwd;
    private EditText tester;
    private EditText snsd;
    private EditText snwd;
    private EditText hh1;
    private EditText hh2;
    private EditText stzl1;
    private EditText stzl2;
    private EditText hsl1;
    private EditText hsl2;
    /**
     * Average ratio, a read-only TextView that only calculation() or a loaded record writes to.
     */
    private TextView pjhsl;
    private EditText bz1;
    private EditText bz2;
    private EditText bz3;
    private EditText gtzl1;
    private EditText gtzl2;

    private Spinner pre_service_state;
    private Spinner post_use_state;
    private MyGridView ivGv;
    private MyGridView videoGv;
    private MyGridViewAdapter myGridViewAdapterImages;
    private MyGridViewAdapter myGridViewAdapterVideos;

    private LinearLayout preservicestateRow;
    private LinearLayout postusestateRow;

    /**
     * Receives the JSON replies from HttpUtils on the main thread. msg.what picks the reply type,
     * and the body is expected under the Bundle key jsonString.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        // The dialog is dismissed before any parsing, so it also closes when the reply fails to
        // parse.
        public void handleMessage(Message msg) {
            if (dialog != null) {
                dialog.dismiss();
            }
            // A missing key gives a null jsonString. In cases 200 and 18 the JSONObject
            // constructor then throws JSONException, which the catch blocks there handle.
            Bundle bundle = msg.getData();
            String jsonString = bundle.getString("jsonString");
            System.out.println("get jsonString====>" + jsonString);
            switch (msg.what) {
                // Verdict reply from xdrUpload. A SUCCESS key ends the screen, and a FAIL key only
                // shows its text so the user can retry.
                case 200:
                    try {
                        JSONObject jsonObject2 = new JSONObject(jsonString);
                        // If the reply held both SUCCESS and FAIL, both toasts would show, because
                        // the two checks are independent.
                        if (jsonObject2.has("SUCCESS")) {
                            String SUCCESS = jsonObject2.getString("SUCCESS");
                            Toast.makeText(context, SUCCESS, Toast.LENGTH_SHORT).show();       //返回成功信息
                            Intent intent = new Intent();
                            // Returning the incoming requestCode rather than a fixed value lets
                            // the caller match the result to the screen it launched.
                            intent.putExtra("resultCode", requestCode);
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }
                        // FAIL leaves the screen open with all input intact.
                        if (jsonObject2.has("FAIL")) {
                            String FAIL = jsonObject2.getString("FAIL");
                            Toast.makeText(context, FAIL, Toast.LENGTH_SHORT).show();       //返回失败信息
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // Load reply from onCreate. The waterRatio key fills and possibly locks the form,
                // the files key rebuilds the attachment lists, and a FAIL key shows its text. Each
                // key is handled on its own, so any mix of them may appear.
                case 18:
                    try {
                        JSONObject jsonObject2 = new JSONObject(jsonString);
                        // fastjson maps the nested object straight onto WaterRatioEntity. A JSON
                        // null there leaves entity null, and the form stays as onCreate left it.
                        if (jsonObject2.has("waterRatio")) {
                            String waterRatio = jsonObject2.getString("waterRatio");
                            entity = JSON.parseObject(waterRatio, WaterRatioEntity.class);
                            if (entity != null) {
                                // The server id is copied into webId through a string round trip,
                                // so the id survives later local saves under its own field.
                                entity.setWebId(Long.parseLong(String.valueOf(entity.getId())));
                                // Every stored text field goes back into its own view. Writing
                                // stzl1, gtzl1, stzl2 and gtzl2 can fire the calculation watchers,
                                // but pjhsl, hsl1 and hsl2 are set from the record afterwards
                                // here.
                                detection_Number.setText(entity.getYqbh());
                                sample_number.setText(entity.getSybh());
                                hxwd.setText(entity.getHxwd());
                                tester.setText(entity.getSyr());
                                note_taker.setText(entity.getJlrName());
                                test_date.setText(entity.getSyrq());
                                snsd.setText(entity.getSnsd());
                                snwd.setText(entity.getSnwd());
                                hh1.setText(entity.getHh1());
                                hh2.setText(entity.getHh2());
                                stzl1.setText(entity.getStzl1());
                                stzl2.setText(entity.getStzl2());
                                hsl1.setText(entity.getHsl1());
                                hsl2.setText(entity.getHsl2());
                                pjhsl.setText(entity.getPjhsl());
                                bz1.setText(entity.getBz1());
                                bz2.setText(entity.getBz2());
                                bz3.setText(entity.getBznr());
                                gtzl1.setText(entity.getGtzl1());
                                gtzl2.setText(entity.getGtzl2());
                                // Now that entity is set, the condition spinners move to the
                                // stored states (each stored value plus one; see initValue).
                                initValue(1);
                                // In mode -1 every data field is disabled, made unfocusable and
                                // given a null KeyListener, so neither touch nor a hardware
                                // keyboard can change it. The verdict controls from
                                // checkStatusView stay usable.
                                if (testTecordObject.getCheckStatus() == -1) {
                                    detection_Number.setEnabled(false);
                                    detection_Number.setFocusable(false);
                                    detection_Number.setKeyListener(null);
                                    sample_number.setEnabled(false);
                                    sample_number.setFocusable(false);
                                    sample_number.setKeyListener(null);
                                    hxwd.setEnabled(false);
                                    hxwd.setFocusable(false);
                                    hxwd.setKeyListener(null);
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
                                    hh1.setEnabled(false);
                                    hh1.setFocusable(false);
                                    hh1.setKeyListener(null);
                                    hh2.setEnabled(false);
                                    hh2.setFocusable(false);
                                    hh2.setKeyListener(null);
                                    stzl1.setEnabled(false);
                                    stzl1.setFocusable(false);
                                    stzl1.setKeyListener(null);
                                    stzl2.setEnabled(false);
                                    stzl2.setFocusable(false);
                                    stzl2.setKeyListener(null);
                                    hsl1.setEnabled(false);
                                    hsl1.setFocusable(false);
                                    hsl1.setKeyListener(null);
                                    hsl2.setEnabled(false);
                                    hsl2.setFocusable(false);
                                    hsl2.setKeyListener(null);
                                    pjhsl.setEnabled(false);
                                    pjhsl.setFocusable(false);
                                    pjhsl.setKeyListener(null);
                                    bz1.setEnabled(false);
                                    bz1.setFocusable(false);
                                    bz1.setKeyListener(null);
                                    bz2.setEnabled(false);
                                    bz2.setFocusable(false);
                                    bz2.setKeyListener(null);
                                    bz3.setEnabled(false);
                                    bz3.setFocusable(false);
                                    bz3.setKeyListener(null);
                                    gtzl1.setEnabled(false);
                                    gtzl1.setFocusable(false);
                                    gtzl1.setKeyListener(null);
                                    gtzl2.setEnabled(false);
                                    gtzl2.setFocusable(false);
                                    gtzl2.setKeyListener(null);

                                    // A stored check status of 1 preselects the first verdict
                                    // item. Any other or null status leaves the spinner where
                                    // checkStatusView put it.
                                    if (entity.getCheckStatus() != null) {
                                        if (entity.getCheckStatus() == 1) {
                                            String[] items = new String[]{"正确", "不正确"};
                                            if (entity == null) {
                                                initData(items, jdjg);
                                            } else {
                                                initData(items, jdjg, "正确");
                                            }
                                        }
                                    }

                                } else if (testTecordObject.getCheckStatus() == 2) {
                                    //检定人
                                    jdr.setText(entity.getJdrName());
                                    // In mode 2 the previous verdict is shown read-only: the
                                    // checker's name, reason and corrected average, with the
                                    // verdict spinner forced to the second item.
                                    jdyjdescription.setText(entity.getCheckReason());
                                    jd.setText(entity.getJdpjhsl());
                                    jd.setHint("");
                                    String[] items = new String[]{"正确", "不正确"};
                                    if (entity == null) {
                                        initData(items, jdjg);
                                    } else {
                                        initData(items, jdjg, "不正确");
                                    }
                                    // The verdict fields are locked the same three ways as the
                                    // data fields. The spinner only needs setClickable(false).
                                    jd.setEnabled(false);
                                    jd.setFocusable(false);
                                    jd.setKeyListener(null);
                                    jdr.setEnabled(false);
                                    jdr.setFocusable(false);
                                    jdr.setKeyListener(null);
                                    jdyjdescription.setEnabled(false);
                                    jdyjdescription.setFocusable(false);
                                    jdyjdescription.setKeyListener(null);
                                    // Only the spinner's click is blocked, because it takes no
                                    // typed input.
                                    jdjg.setClickable(false);
                                }
                            }
                        }

                        // Attachments from the server replace the local lists, but only when the
                        // array is non-empty. An empty or non-array files value leaves
                        // Commons.accessory as it was.
                        if (jsonObject2.has("files")) { // 判断是否有该 key
                            String files = jsonObject2.getString("files");
                            // A files value that is not a JSON array (for example an empty string)
                            // is ignored instead of throwing at getJSONArray.
                            if (StringUtils.isJsonArray(files)) {
                                JSONArray jsonArray = jsonObject2.getJSONArray("files");
                                if (jsonArray != null && jsonArray.length() > 0) {
                                    List<String> listA = new ArrayList<>();
                                    List<String> listB = new ArrayList<>();
                                    // Clearing in place, instead of replacing the lists, keeps the
                                    // same list objects that both grid adapters were built on.
                                    if (Commons.accessory != null && Commons.accessory.getImages() != null && Commons.accessory.getImages().size() > 0) {
                                        Commons.accessory.getImages().clear();
                                    }
                                    if (Commons.accessory != null && Commons.accessory.getVideos() != null && Commons.accessory.getVideos().size() > 0) {
                                        Commons.accessory.getVideos().clear();
                                    }
                                    // Each element is parsed on its own. An element that fastjson
                                    // turns into null is skipped, and only server types 1 and 3
                                    // are kept.
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        String string = jsonArray.getString(i);
                                        AccessoryEntity accessoryEntity = JSON.parseObject(string, AccessoryEntity.class);
                                        if (accessoryEntity != null) {
                                            DBAccessoryEntity dbAccessoryEntity = new DBAccessoryEntity();
                                            dbAccessoryEntity.setId(accessoryEntity.getId());
                                            dbAccessoryEntity.setStorePath(accessoryEntity.getUrl());
                                            // isSave 3 marks an entry as coming from the server.
                                            // jlrUpload uses that mark to avoid re-saving or
                                            // re-uploading it.
                                            dbAccessoryEntity.setIsSave(3);
                                            // Server type 1 becomes local type 1 in the image
                                            // list. Server type 3 becomes local type 2 in the
                                            // video list. Any other type is dropped.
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
                                    //刷新adapter
                                    myGridViewAdapterImages.notifyDataSetChanged();
                                    myGridViewAdapterVideos.notifyDataSetChanged();
                                }
                            }
                        }
                        // A FAIL key is reported even after a partial fill, so the form may show
                        // loaded data next to the error toast.
                        if (jsonObject2.has("FAIL")) { // 判断是否有该 key
                            String FAIL = jsonObject2.getString("FAIL");
                            Toast.makeText(context, FAIL, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e1) {
                        // Any malformed part of the reply aborts the rest of the fill, leaving
                        // whatever was already written to the views.
                        e1.printStackTrace();
                        Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
                    }
                    break;

                // Upload reply from jlrUpload, parsed as a typed result. A non-null SUCCESS object
                // closes the screen; otherwise the FAIL text is shown and the form stays open.
                case 5:
                    WaterRatioServerReturnResult result = JSON.parseObject(jsonString, WaterRatioServerReturnResult.class);
                    // Success is judged only by the presence of the SUCCESS object. The returned
                    // entity is not written back into the form.
                    if (result.getSUCCESS() != null) {
                        WaterRatioEntity success = result.getSUCCESS();
                        Toast.makeText(context, "上传成功", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent();
                        intent.putExtra("resultCode", requestCode);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    } else {
                        Toast.makeText(context, result.getFAIL(), Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };

    /**
     * Setup order matters. Views are looked up before listeners, watchers and adapters use them,
     * and the buttons exist before the mode block sets their visibility. Only after that is the
     * record requested, and its reply refills what was built here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_water_ratio);
        // Missing extras fall back to 0, except recordId, which falls back to -1 as its "no
        // record" marker.
        projectId = getIntent().getIntExtra("projectId", 0);
        projectCode = getIntent().getStringExtra("projectCode");
        recordId = getIntent().getIntExtra("recordId", -1);
        requestCode = getIntent().getIntExtra("requestCode", 0);
        recordType = getIntent().getIntExtra("recordType", 0);
        // The mode checks below call getCheckStatus on this object directly, so the launching
        // Intent must carry it.
        testTecordObject = (TestTecordObject) getIntent().getSerializableExtra("TestTecordObject");

        context = this;
        // The attachment store is shared through Commons, so it is reset before the grids bind to
        // it. Otherwise attachments from a previously opened record would show here.
        Commons.accessory.init();
        topView();
        contentView();
        checkStatusView();
        bottomView();//底部布局
        // Registered after contentView, so on each mass field the two-decimal trimming watcher
        // from contentView is added before this calculating one.
        calculation();//自动计算含水率
        // At this point entity is still null, so both condition spinners get their default
        // selection. The handler applies the stored states later.
        initValue(1);
        initGridView();
        // Mode -1 shows the submit button, relabelled, to isRoleXDR users only and hides the
        // camera for everyone. Mode 2 shows camera and buttons only to isRoleJLR users. Any other
        // status keeps the visibility from topView and the layout.
        if (testTecordObject.getCheckStatus() == -1) {
            if (isRoleXDR()) {
                record_button.setText("校对完");
                record_button.setVisibility(View.VISIBLE);
                temporaryButton.setVisibility(View.VISIBLE);
            } else {
                record_button.setVisibility(View.GONE);
                temporaryButton.setVisibility(View.GONE);
            }
            photographButton.setVisibility(View.GONE);
        } else if (testTecordObject.getCheckStatus() == 2) {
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

        // The dialog stays up until the handler gets the what-18 reply.
        dialog = MyProgressDialog.createDialog(this);
        dialog.show();

        // The id is sent under the key queryMap['id']. The sorted concurrent map only holds this
        // one entry.
        ConcurrentSkipListMap<String, String> paramsMap = new ConcurrentSkipListMap<String, String>();
        if (testTecordObject != null) {
            paramsMap.put("queryMap['id']", String.valueOf(testTecordObject.getId()));
        }
        // The reply comes back as what 18 on the handler, which fills the form.
        HttpUtils.getHttpJsonString2(context, Commons.BASE_URL + Commons.WATERRATIO_CHECK_GET, paramsMap, handler, 18);

    }

    /**
     * Both grids share the one Commons.accessory store. The second constructor argument is 0 for
     * the image grid and 1 for the video grid. It is called again after a save, so the grids
     * rebind to the re-initialised store.
     */
    private void initGridView() {
        myGridViewAdapterImages = new MyGridViewAdapter(this, 0, Commons.accessory);
        ivGv.setAdapter(myGridViewAdapterImages);
        myGridViewAdapterVideos = new MyGridViewAdapter(this, 1, Commons.accessory);
        videoGv.setAdapter(myGridViewAdapterVideos);
    }

    /**
     * 顶部
     */
    private void topView() {
        // Sets the title, shows the camera icon on the right and sends both title buttons to
        // onClick. onCreate may hide the camera again depending on the mode.
        head = (ConstraintLayout) findViewById(R.id.bolck_titlebar);
        ((TextView) head.findViewById(R.id.titleView)).setText("含水率试验");
        returnButton = (ImageView) head.findViewById(R.id.title_left_button);
        Resources res = getResources();
        Drawable drawable = res.getDrawable(R.mipmap.icon_photo);
        photographButton = (ImageView) head.findViewById(R.id.title_right_button);
        // Made visible unconditionally here, so any hiding has to happen after this call.
        photographButton.setVisibility(View.VISIBLE);
        photographButton.setImageDrawable(drawable);
        photographButton.setOnClickListener(this);
        returnButton.setOnClickListener(this);
    }

    /**
     * Looks up every form view and attaches the input-only behaviour: the date picker, spinner
     * handling, grid clicks and the two-decimal limit on the temperature, humidity and mass
     * fields.
     */
    private void contentView() {
        sample_number = (EditText) findViewById(R.id.sample_number);
        detection_Number = (EditText) findViewById(R.id.detection_Number);
        tester = (EditText) findViewById(R.id.tester);
        note_taker = (EditText) findViewById(R.id.note_taker);
        //设置记录人无法点击
        note_taker.setCursorVisible(false);
        // The recorder field cannot take focus, so touch cannot edit it. Its text only comes from
        // a loaded record.
        note_taker.setFocusable(false);
        note_taker.setFocusableInTouchMode(false);
        test_date = (EditText) findViewById(R.id.test_date);
        // The date field takes no typing; tapping it opens the picker in onClick under the
        // R.id.test_date case.
        test_date.setOnClickListener(this);
        test_date.setCursorVisible(false);
        test_date.setFocusable(false);
        test_date.setFocusableInTouchMode(false);
        //设置当前的日期
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH is zero-based, hence the +1. Day and month are not zero-padded, so the
        // fifth of March shows as "-3-5" after the year.
        test_date.setText(year + "-" + (month + 1) + "-" + day);
        preservicestateRow = (LinearLayout) findViewById(R.id.preservicestateRow);
        pre_service_state = (Spinner) findViewById(R.id.pre_service_state);
        // Both condition spinners share spinnerListener, which tells them apart by view id.
        pre_service_state.setOnItemSelectedListener(spinnerListener);
        postusestateRow = (LinearLayout) findViewById(R.id.postusestateRow);
        post_use_state = (Spinner) findViewById(R.id.post_use_state);
        post_use_state.setOnItemSelectedListener(spinnerListener);
        hxwd = (EditText) findViewById(R.id.hxwd);
        snwd = (EditText) findViewById(R.id.snwd);
        snsd = (EditText) findViewById(R.id.snsd);
        hh1 = (EditText) findViewById(R.id.hh1);
        stzl1 = (EditText) findViewById(R.id.stzl1);
        gtzl1 = (EditText) findViewById(R.id.gtzl1);
        hsl1 = (EditText) findViewById(R.id.hsl1);
        bz1 = (EditText) findViewById(R.id.bz1);
        hh2 = (EditText) findViewById(R.id.hh2);
        stzl2 = (EditText) findViewById(R.id.stzl2);
        gtzl2 = (EditText) findViewById(R.id.gtzl2);
        hsl2 = (EditText) findViewById(R.id.hsl2);
        bz2 = (EditText) findViewById(R.id.bz2);
        pjhsl = (TextView) findViewById(R.id.pjhsl);
        bz3 = (EditText) findViewById(R.id.bz3);

        ivGv = (MyGridView) findViewById(R.id.iv_gv);
        videoGv = (MyGridView) findViewById(R.id.video_gv);
        ivGv = (MyGridView) findViewById(R.id.iv_gv);
        videoGv = (MyGridView) findViewById(R.id.video_gv);
        // Tapping an attachment opens the full-screen viewer with the data it needs, keyed by
        // request code 309. onActivityResult refreshes both grids when the viewer answers 903.
        ivGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DBAccessoryEntity accessoryEntity = (DBAccessoryEntity) parent.getItemAtPosition(position);
                Intent intent = new Intent(WaterRatioActivity.this, ImageAndVideoFullscreen.class);
                intent.putExtra("path", accessoryEntity.getStorePath());
                intent.putExtra("thumbnailpath", accessoryEntity.getThumbnailPath());
                intent.putExtra("type", accessoryEntity.getType());
                intent.putExtra("isSave", accessoryEntity.getIsSave());
                intent.putExtra("checkStatus", testTecordObject.getCheckStatus());
                // The whole entity is passed only when it holds no in-memory bitmap, which keeps a
                // decoded Bitmap out of the Intent extras.
                if (accessoryEntity.getBitmap() == null) {
                    intent.putExtra("DBAccessoryEntity", accessoryEntity);
                }
                startActivityForResult(intent, 309);
            }
        });

        // Same as the image grid, except that no thumbnail path is passed for videos.
        videoGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DBAccessoryEntity accessoryEntity = (DBAccessoryEntity) parent.getItemAtPosition(position);
                Intent intent = new Intent(WaterRatioActivity.this, ImageAndVideoFullscreen.class);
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
        //添加监控
        hxwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Limits the field to two decimal places by deleting the character right after the
                // second one. Deleting inside afterTextChanged triggers the watcher again, so a
                // paste of "1.2345" is trimmed one character per pass until "1.23" remains.
                String temp = s.toString();
                int posDot = temp.indexOf(".");
                // posDot -1 (no dot) or 0 (leading dot, as in ".123") skips the limit. The check
                // only applies once a digit comes before the dot.
                if (posDot <= 0) {
                    return;
                }
                // With "12.345" posDot is 2, and 6 - 2 - 1 = 3 digits follow the dot, which is
                // more than 2, so index 5 ("5") is deleted.
                if (temp.length() - posDot - 1 > 2) {
                    s.delete(posDot + 3, posDot + 4);
                }
            }
        });
        //添加监控
        snwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String temp = s.toString();
                int posDot = temp.indexOf(".");
                if (posDot <= 0) {
                    return;
                }
                if (temp.length() - posDot - 1 > 2) {
                    s.delete(posDot + 3, posDot + 4);
                }
            }
        });
        //添加监控
        snsd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String temp = s.toString();
                int posDot = temp.indexOf(".");
                if (posDot <= 0) {
                    return;
                }
                if (temp.length() - posDot - 1 > 2) {
                    s.delete(posDot + 3, posDot + 4);
                }
            }
        });
        // Mass fields carry two watchers. This one trims to two decimals, and calculation() later
        // adds the one that recomputes the ratios.
        stzl1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String temp = s.toString();
                int posDot = temp.indexOf(".");
                if (posDot <= 0) {
                    return;
                }
                if (temp.length() - posDot - 1 > 2) {
                    s.delete(posDot + 3, posDot + 4);
                }
            }
        });
        // Same two-decimal limit on the first dry mass. The watchers are added one by one, each
        // with the same body.
        gtzl1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String temp = s.toString();
                int posDot = temp.indexOf(".");
                if (posDot <= 0) {
                    return;
                }
                if (temp.length() - posDot - 1 > 2) {
                    s.delete(posDot + 3, posDot + 4);
                }
            }
        });
        stzl2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String temp = s.toString();
                int posDot = temp.indexOf(".");
                if (posDot <= 0) {
                    return;
                }
                if (temp.length() - posDot - 1 > 2) {
                    s.delete(posDot + 3, posDot + 4);
                }
            }
        });
        gtzl2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String temp = s.toString();
                int posDot = temp.indexOf(".");
                if (posDot <= 0) {
                    return;
                }
                if (temp.length() - posDot - 1 > 2) {
                    s.delete(posDot + 3, posDot + 4);
                }
            }
        });
    }

    /**
     * 自动计算含水率和平均含水率
     */
    private void calculation() {
        // One listener instance is shared by all four mass fields. Its callback reads all four
        // fields itself, so it makes no difference which edit fired it.
        EditChangedListener2 textWatcher = new EditChangedListener2();
        stzl1.addTextChangedListener(textWatcher);
        textWatcher.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable editable) {
                // Unlike the contentView watchers, posDot >= 0 here, so a leading-dot value such
                // as ".123" is trimmed too.
                String temp = editable.toString();
                int posDot = temp.indexOf(".");
                if (posDot >= 0 && temp.length() - posDot - 1 > 2) {
                    editable.delete(posDot + 3, posDot + 4);
                }
                DecimalFormat df2 = new DecimalFormat(".00");
                //湿砂质量
                float stzl_1 = isDouble(stzl1.getText().toString());
                //干砂质量
                float gtzl_1 = isDouble(gtzl1.getText().toString());
                //湿砂质量
                float stzl_2 = isDouble(stzl2.getText().toString());
                //干砂质量
                float gtzl_2 = isDouble(gtzl2.getText().toString());
                //含水率
                hsl1.setText(String.format(Locale.US, "%.1f", ((stzl_1 / gtzl_1 - 1) * 100)));
                // Each ratio is (wet / dry - 1) × 100 with one decimal. Wet 110 and dry 100 give
                // "10.0". An empty or zero dry mass yields "Infinity" or "NaN" in the field, since
                // isDouble turns empty text into 0.
                hsl2.setText(String.format(Locale.US, "%.1f", ((stzl_2 / gtzl_2 - 1) * 100)));
                // The results are read back from the text just written, so the comparisons below
                // use the one-decimal figures, not the raw quotients.
                float hsl_1 = isDouble(hsl1.getText().toString());
                float hsl_2 = isDouble(hsl2.getText().toString());
                // The allowed spread depends on the ratios. If either ratio is below 40, the two
                // may differ by at most 1. Only when both are 40 or more is a difference up to 2
                // allowed. A larger gap clears the average.
                if (hsl_1 < 40 || hsl_2 < 40) {
                    if (hsl_1 > hsl_2) {
                        // Worked case: 10.0 and 10.5 differ by 0.5, which is at most 1, so
                        // customSubStr gets their mean 10.25 with 1 decimal. With 10.0 and 11.5
                        // the gap is 1.5 and pjhsl is cleared.
                        if (hsl_1 - hsl_2 <= 1) {
                            customSubStr((hsl_1 + hsl_2) / 2, 1, pjhsl);
                        } else {
                            pjhsl.setText("");
                        }
                    } else {
                        if (hsl_2 - hsl_1 <= 1) {
                            customSubStr((hsl_1 + hsl_2) / 2, 1, pjhsl);
                        } else {
                            pjhsl.setText("");
                        }
                    }
                } else if (hsl_1 >= 40 && hsl_2 >= 40) {
                    // Here both ratios are at least 40. For example 45.0 and 46.8 differ by 1.8,
                    // which is within 2, so the average is set. 45.0 and 47.5 would clear it.
                    if (hsl_1 > hsl_2) {
                        if (hsl_1 - hsl_2 <= 2) {
                            customSubStr((hsl_1 + hsl_2) / 2, 1, pjhsl);
                        } else {
                            pjhsl.setText("");
                        }
                    } else {
                        if (hsl_2 - hsl_1 <= 2) {
                            customSubStr((hsl_1 + hsl_2) / 2, 1, pjhsl);
                        } else {
                            pjhsl.setText("");
                        }
                    }
                } else {
                    // 含水率无法计算（NaN）时
                    pjhsl.setText("");
                    // Reached only when a ratio is NaN and the other is 40 or more, or NaN too.
                    // Every comparison with NaN is false, so the nested branches also end in an
                    // empty average.
                    if (hsl_1 > hsl_2) {
                        if (hsl_1 - hsl_2 <= 1) {
                            customSubStr((hsl_1 + hsl_2) / 2, 1, pjhsl);
                        } else {
                            pjhsl.setText("");
                        }
                    } else {
                        if (hsl_2 - hsl_1 <= 1) {
                            customSubStr((hsl_1 + hsl_2) / 2, 1, pjhsl);
                        } else {
                            pjhsl.setText("");
                        }
                    }
                }
            }
        });
        // Added after setOnImputCompleteListener, so each field gets a listener whose callback is
        // already set.
        gtzl1.addTextChangedListener(textWatcher);
        stzl2.addTextChangedListener(textWatcher);
        gtzl2.addTextChangedListener(textWatcher);
    }

    /**
     * 检定信息
     */
    private void checkStatusView() {
        // Builds the verdict section with the title, corrected-average field, checker name,
        // verdict spinner and reason. In onCreate it runs before the record loads, so the entity
        // branch at the end sees null there.
        check_status_id = (LinearLayout) findViewById(R.id.check_status_id);
        LinearLayout jd_linearlayout = (LinearLayout) check_status_id.findViewById(R.id.jd_linearlayout);
        jd_linearlayout.setVisibility(View.VISIBLE);

        jd_title = (TextView) check_status_id.findViewById(R.id.jd_title);
        jd = (EditText) check_status_id.findViewById(R.id.jd);
        jdr = (TextView) check_status_id.findViewById(R.id.jdr);
        jdjg = (Spinner) check_status_id.findViewById(R.id.jdjg);
        jdyjdescription = (MyEditText) check_status_id.findViewById(R.id.jdyjdescription);
        // The corrected value is labelled as a correction to the average ratio, and xdrUpload
        // sends it as jdpjhsl.
        jd_title.setText("平均含水率-校对修正值:");

        // Keeps the corrected value to one decimal and completes a leading dot with a zero.
        EditChangedListener2 textWatcher = new EditChangedListener2();
        jd.addTextChangedListener(textWatcher);
        textWatcher.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable editable) {
                String edd = editable.toString();
                int i = edd.indexOf(".");
                // With "12.34" the dot is at 2, and substring ".34" has length 3, more than 2, so
                // the last character goes and "12.3" remains. Only the final character is removed
                // per pass.
                if (i > 0) {
                    if (edd.substring(edd.indexOf("."), edd.length()).length() > 2) {
                        editable.delete(edd.length() - 1, edd.length());
                    }
                } else if (i == 0) {
                    // Typing "." first gives ".", which becomes "0.". The insert re-enters the
                    // watcher, which then sees the dot at index 1.
                    editable.insert(0, "0");
                }
            }
        });
        // In mode -1 the current user's name (the inherited name field) is shown as the checker
        // before any verdict is sent.
        if (testTecordObject.getCheckStatus() == -1 && isRoleXDR()) {
            jdr.setText(name);
        }
        // The verdict list has two items. Item 0 maps to check status 1 and any other item to 2 in
        // xdrUpload.
        String[] items = new String[]{"正确", "不正确"};
        if (entity == null) {
            initData(items, jdjg);
        } else {
            initData(items, jdjg, entity.getCheckStatus());
            jd.setText(entity.getJdpjhsl());
        }
    }

    /**
     * 底部
     */
    private void bottomView() {
        // Looks up the two bottom buttons and sends both to onClick. Their visibility is set
        // afterwards by onCreate according to mode and role.
        bottom_layout_id = (ConstraintLayout) findViewById(R.id.bottom_layout_id);
        record_button = (Button) bottom_layout_id.findViewById(R.id.record_button);
        record_button.setOnClickListener(this);
        temporaryButton = (Button) bottom_layout_id.findViewById(R.id.temporary_button);
        temporaryButton.setOnClickListener(this);
    }

    /**
     * Sets the two condition spinners. The argument i is not used. With no entity both get the
     * default selection; otherwise the stored states are applied.
     */
    private void initValue(int i) {
        // Position 0 is the clear entry, and positions 1 and 2 are the two real states. The save
        // paths store position - 1, so the stored values are -1, 0 and 1.
        String[] items = new String[]{"清空...", "正常", "异常",};
        // 实例化SpinnerAdapter
        if (entity == null) {
            initData(items, pre_service_state);
            initData(items, post_use_state);
        } else {
            // Restores a stored state by adding the 1 back. Stored 1 gives position 2, the same
            // position it was saved from.
            initData(items, pre_service_state, entity.getYqsyqzt() + 1);
            initData(items, post_use_state, entity.getYqsyhzt() + 1);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id. Some branches only finish or navigate, while the save branches
        // write to local storage and the record branch submits to the server.
        switch (v.getId()) {
            case R.id.title_left_button:  //返回按钮
                finish();
                break;
            case R.id.title_right_button:// 拍照
                // Opens the camera screen under request code 309, whose 903 result refreshes both
                // grids. The parent type is the second entry of Commons.Test_TYPE.
                Intent intent = new Intent(this, PhotographActivity.class);
                intent.putExtra("fatherType", Commons.Test_TYPE[1]);
                // With no record id, the photo screen is started without fatherId.
                if (recordId != -1) {
                    intent.putExtra("fatherId", recordId);
                }
                startActivityForResult(intent, 309);
                break;

            // Saves locally and keeps the screen open for a new record. With no entity a new one
            // is created and added; otherwise the loaded one is updated. Then the form, entity and
            // attachments are reset.
            case R.id.button6://保存
                if (entity == null) {
                    entity = new WaterRatioEntity();
                    entity.setIsUpdate(0);
                    entity.setDeleteFlag(0);
                    // A new local record starts with check status -1 and type 4. The update branch
                    // keeps whatever status the entity already has.
                    entity.setCheckStatus(-1);
                    entity.setType(4);
                    entity.setYqbh(detection_Number.getText().toString());
                    entity.setProjectId(projectId);
                    entity.setSybh(sample_number.getText().toString());
                    // Spinner position minus one, so the clear entry is stored as -1 (see
                    // initValue).
                    entity.setYqsyqzt(pre_service_state.getSelectedItemPosition() - 1);
                    entity.setYqsyhzt(post_use_state.getSelectedItemPosition() - 1);
                    entity.setHxwd(hxwd.getText().toString());
                    entity.setSyr(tester.getText().toString());
                    // userId goes through a String to reach the long the setter takes.
                    entity.setJlr(Long.parseLong(String.valueOf(userId)));
                    entity.setJlrName(note_taker.getText().toString());
                    entity.setSyrq(test_date.getText().toString());
                    entity.setSnsd(snsd.getText().toString());
                    entity.setSnwd(snwd.getText().toString());
                    entity.setHh1(hh1.getText().toString());
                    entity.setHh2(hh2.getText().toString());
                    entity.setStzl1(stzl1.getText().toString());
                    entity.setStzl2(stzl2.getText().toString());
                    entity.setHsl1(hsl1.getText().toString());
                    entity.setHsl2(hsl2.getText().toString());
                    entity.setPjhsl(pjhsl.getText().toString());
                    entity.setBz1(bz1.getText().toString());
                    entity.setBz2(bz2.getText().toString());
                    entity.setBznr(bz3.getText().toString());
                    entity.setGtzl1(gtzl1.getText().toString());
                    entity.setGtzl2(gtzl2.getText().toString());
                    entity.setUserId(userId);
                    // Create and update time are formatted separately, so on a second boundary the
                    // two strings can differ.
                    entity.setCreateTime(DateUtils.initFormatter(5).format(new Date()));
                    entity.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));
                    // files receives the attachment objects themselves, so the storage paths
                    // rewritten in the loops below are visible through entity.files before
                    // addEntity runs.
                    entity.files.addAll(Commons.accessory.getImages());
                    entity.files.addAll(Commons.accessory.getVideos());
                    //保存(id为0的新附件生成文件名并存入用户目录)
                    String path = "/" + userId;
                    // Per-user folders are created first, as "/" + userId under BASEPATH plus its
                    // images and videos subfolders. The stored paths are relative to BASEPATH,
                    // starting at "/" + userId.
                    FileUtils.creatDirectory(FileUtils.BASEPATH + path);
                    FileUtils.creatDirectory(FileUtils.BASEPATH + path + FileUtils.IMAGES);
                    FileUtils.creatDirectory(FileUtils.BASEPATH + path + FileUtils.VIDEOS);
                    if (Commons.accessory.getImages() != null && Commons.accessory.getImages().size() > 0) {
                        for (int i = 0; i < Commons.accessory.getImages().size(); i++) {
                            // An id of 0 marks an attachment not yet stored. Entries with a
                            // non-zero id keep their paths.
                            if (Commons.accessory.getImages().get(i).getId() == 0) {
                                String imgName = "IMG__" + RandomNumberUtils.generateNumber();
                                // The image file is produced from the decoded thumbnail, not from
                                // a separate full-size file. If decoding fails, decodeFile returns
                                // null and that null is handed to saveBitmap.
                                Bitmap bitmap = BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getImages().get(i).getThumbnailPath());
                                FileUtils.saveBitmap(bitmap, FileUtils.BASEPATH + path + FileUtils.IMAGES, imgName);
                                // The stored path gets the ".JPEG" suffix, and isSave 1 marks the
                                // entry as saved locally.
                                Commons.accessory.getImages().get(i).setStorePath(path + FileUtils.IMAGES + "/" + imgName + ".JPEG");
                                Commons.accessory.getImages().get(i).setIsSave(1);
                            }
                        }
                    }
                    if (Commons.accessory.getVideos() != null && Commons.accessory.getVideos().size() > 0) {
                        for (int i = 0; i < Commons.accessory.getVideos().size(); i++) {
                            if (Commons.accessory.getVideos().get(i).getId() == 0) {
                                // A video gets a copied file and a thumbnail image saved under the
                                // same base name in the videos folder, one with ".mp4" and one
                                // with ".JPEG".
                                String videoName = "VIDEO__" + RandomNumberUtils.generateNumber2();
                                // Copies from the current storePath before it is overwritten on
                                // the next line. Swapping the two lines would copy from the new,
                                // not yet existing path.
                                FileUtils.saveVideo(Commons.accessory.getVideos().get(i).getStorePath(), FileUtils.BASEPATH + path + FileUtils.VIDEOS, videoName);
                                Commons.accessory.getVideos().get(i).setStorePath(path + FileUtils.VIDEOS + "/" + videoName + ".mp4");
                                Bitmap bitmap = BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getVideos().get(i).getThumbnailPath());
                                FileUtils.saveBitmap(bitmap, FileUtils.BASEPATH + path + FileUtils.VIDEOS, videoName);
                                Commons.accessory.getVideos().get(i).setThumbnailPath(path + FileUtils.VIDEOS + "/" + videoName + ".JPEG");
                                Commons.accessory.getVideos().get(i).setIsSave(1);
                            }
                        }
                    }
                    //写入数据库
                    dbWaterRatio.addEntity(entity);
                    Toast.makeText(context, "新增成功", Toast.LENGTH_SHORT).show();
                } else {
                    // Update branch: creation time is kept, and recordId is written back
                    // unchanged.
                    entity.setIsUpdate(0);
                    entity.setDeleteFlag(0);
                    entity.setYqbh(detection_Number.getText().toString());
                    entity.setProjectId(projectId);
                    entity.setSybh(sample_number.getText().toString());
                    entity.setYqsyqzt(pre_service_state.getSelectedItemPosition() - 1);
                    entity.setYqsyhzt(post_use_state.getSelectedItemPosition() - 1);
                    entity.setHxwd(hxwd.getText().toString());
                    entity.setSyr(tester.getText().toString());
                    entity.setJlr(Long.parseLong(String.valueOf(userId)));
                    entity.setJlrName(note_taker.getText().toString());
                    entity.setSyrq(test_date.getText().toString());
                    entity.setSnsd(snsd.getText().toString());
                    entity.setSnwd(snwd.getText().toString());
                    entity.setHh1(hh1.getText().toString());
                    entity.setHh2(hh2.getText().toString());
                    entity.setStzl1(stzl1.getText().toString());
                    entity.setStzl2(stzl2.getText().toString());
                    entity.setHsl1(hsl1.getText().toString());
                    entity.setHsl2(hsl2.getText().toString());
                    entity.setPjhsl(pjhsl.getText().toString());
                    entity.setBz1(bz1.getText().toString());
                    entity.setBz2(bz2.getText().toString());
                    entity.setBznr(bz3.getText().toString());
                    entity.setGtzl1(gtzl1.getText().toString());
                    entity.setGtzl2(gtzl2.getText().toString());
                    entity.setUserId(userId);
                    // Sets recordId to its own current value, so the stored record id stays as
                    // loaded.
                    entity.setRecordId(entity.getRecordId());
                    entity.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));
                    entity.files.addAll(Commons.accessory.getImages());
                    entity.files.addAll(Commons.accessory.getVideos());
                    //保存(id为0的新附件生成文件名并存入用户目录)
                    String path = "/" + userId;
                    FileUtils.creatDirectory(FileUtils.BASEPATH + path);
                    FileUtils.creatDirectory(FileUtils.BASEPATH + path + FileUtils.IMAGES);
                    FileUtils.creatDirectory(FileUtils.BASEPATH + path + FileUtils.VIDEOS);

                    if (Commons.accessory.getImages() != null && Commons.accessory.getImages().size() > 0) {
                        for (int i = 0; i < Commons.accessory.getImages().size(); i++) {
                            if (Commons.accessory.getImages().get(i).getId() == 0) {
                                String imgName = "IMG__" + RandomNumberUtils.generateNumber();
                                Bitmap bitmap = BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getImages().get(i).getThumbnailPath());
                                FileUtils.saveBitmap(bitmap, FileUtils.BASEPATH + path + FileUtils.IMAGES, imgName);
                                Commons.accessory.getImages().get(i).setStorePath(path + FileUtils.IMAGES + "/" + imgName + ".JPEG");
                                Commons.accessory.getImages().get(i).setIsSave(1);
                            }
                        }
                    }
                    if (Commons.accessory.getVideos() != null && Commons.accessory.getVideos().size() > 0) {
                        for (int i = 0; i < Commons.accessory.getVideos().size(); i++) {
                            if (Commons.accessory.getVideos().get(i).getId() == 0) {
                                String videoName = "VIDEO__" + RandomNumberUtils.generateNumber2();
                                FileUtils.saveVideo(Commons.accessory.getVideos().get(i).getStorePath(), FileUtils.BASEPATH + path + FileUtils.VIDEOS, videoName);
                                Commons.accessory.getVideos().get(i).setStorePath(path + FileUtils.VIDEOS + "/" + videoName + ".mp4");
                                Bitmap bitmap = BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getVideos().get(i).getThumbnailPath());
                                FileUtils.saveBitmap(bitmap, FileUtils.BASEPATH + path + FileUtils.VIDEOS, videoName);
                                Commons.accessory.getVideos().get(i).setThumbnailPath(path + FileUtils.VIDEOS + "/" + videoName + ".JPEG");
                                Commons.accessory.getVideos().get(i).setIsSave(1);
                            }
                        }
                    }
                    dbWaterRatio.updateEntity(entity);
                    Toast.makeText(context, "修改成功", Toast.LENGTH_SHORT).show();
                }
                // Clears the form so the next record starts empty. The date field is emptied too
                // rather than reset to today.
                recordId = -1;
                entity = null;
                detection_Number.setText("");
                sample_number.setText("");
                hxwd.setText("");
                tester.setText("");
                note_taker.setText("");
                // Clearing the mass fields fires the calculation watcher, which can refill hsl1
                // and hsl2 with "NaN". The explicit clears of hsl1, hsl2 and pjhsl that follow
                // then empty them.
                test_date.setText("");
                snsd.setText("");
                snwd.setText("");
                hh1.setText("");
                hh2.setText("");
                stzl1.setText("");
                stzl2.setText("");
                hsl1.setText("");
                hsl2.setText("");
                pjhsl.setText("");
                bz1.setText("");
                bz2.setText("");
                bz3.setText("");
                gtzl1.setText("");
                gtzl2.setText("");
                // entity is null at this point, so the spinners fall back to their default
                // selection.
                initValue(1);
                Commons.accessory.init();
                initGridView();
                // resultCode extra 1, not requestCode, tells the caller a local save happened. The
                // screen stays open.
                Intent intent2 = new Intent();
                intent2.putExtra("resultCode", 1);
                setResult(Activity.RESULT_OK, intent2);
                break;

            case R.id.button3:
                // Copies header fields from the last record this user saved locally, as returned
                // by the store. Mass and ratio fields are left untouched.
                List<WaterRatioEntity> waterRatioEntityList = dbWaterRatio.getEntityListByUserId2(userId);
                if (waterRatioEntityList != null && waterRatioEntityList.size() > 0) {
                    // This local variable hides the entity field, so the record being edited is
                    // not replaced by the one copied from.
                    WaterRatioEntity entity = waterRatioEntityList.get(waterRatioEntityList.size() - 1);
                    if (entity != null) {
                        detection_Number.setText(entity.getYqbh());
                        sample_number.setText(entity.getSybh());
                        hxwd.setText(entity.getHxwd());
                        tester.setText(entity.getSyr());
                        note_taker.setText(entity.getJlrName());
                        test_date.setText(entity.getSyrq());
                        snsd.setText(entity.getSnsd());
                        snwd.setText(entity.getSnwd());
                    }
                    // Same spinner restore as initValue, but from the copied record, whose stored
                    // states get +1 to become positions.
                    String[] items = new String[]{"清空...", "正常", "异常",};
                    // 实例化SpinnerAdapter
                    if (entity == null) {
                        initData(items, pre_service_state);
                        initData(items, post_use_state);
                    } else {
                        initData(items, pre_service_state, entity.getYqsyqzt() + 1);
                        initData(items, post_use_state, entity.getYqsyhzt() + 1);
                    }
                }
                break;
            // Same local add-or-update as button6, but it closes the screen afterwards instead of
            // resetting the form.
            case R.id.save_button://保存并关闭
                if (entity == null) {
                    entity = new WaterRatioEntity();
                    entity.setIsUpdate(0);
                    entity.setDeleteFlag(0);
                    entity.setCheckStatus(-1);
                    entity.setType(4);
                    entity.setYqbh(detection_Number.getText().toString());
                    entity.setProjectId(projectId);
                    entity.setSybh(sample_number.getText().toString());
                    entity.setYqsyqzt(pre_service_state.getSelectedItemPosition() - 1);
                    entity.setYqsyhzt(post_use_state.getSelectedItemPosition() - 1);
                    entity.setHxwd(hxwd.getText().toString());
                    entity.setSyr(tester.getText().toString());
                    entity.setJlr(Long.parseLong(String.valueOf(userId)));
                    entity.setJlrName(note_taker.getText().toString());
                    entity.setSyrq(test_date.getText().toString());
                    entity.setSnsd(snsd.getText().toString());
                    entity.setSnwd(snwd.getText().toString());
                    entity.setHh1(hh1.getText().toString());
                    entity.setHh2(hh2.getText().toString());
                    entity.setStzl1(stzl1.getText().toString());
                    entity.setStzl2(stzl2.getText().toString());
                    entity.setHsl1(hsl1.getText().toString());
                    entity.setHsl2(hsl2.getText().toString());
                    entity.setPjhsl(pjhsl.getText().toString());
                    entity.setBz1(bz1.getText().toString());
                    entity.setBz2(bz2.getText().toString());
                    entity.setBznr(bz3.getText().toString());
                    entity.setGtzl1(gtzl1.getText().toString());
                    entity.setGtzl2(gtzl2.getText().toString());
                    entity.setUserId(userId);
                    entity.setCreateTime(DateUtils.initFormatter(5).format(new Date()));
                    entity.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));
                    entity.files.addAll(Commons.accessory.getImages());
                    entity.files.addAll(Commons.accessory.getVideos());
                    //保存(id为0的新附件生成文件名并存入用户目录)
                    String path = "/" + userId;
                    FileUtils.creatDirectory(FileUtils.BASEPATH + path);
                    FileUtils.creatDirectory(FileUtils.BASEPATH + path + FileUtils.IMAGES);
                    FileUtils.creatDirectory(FileUtils.BASEPATH + path + FileUtils.VIDEOS);
                    if (Commons.accessory.getImages() != null && Commons.accessory.getImages().size() > 0) {
                        for (int i = 0; i < Commons.accessory.getImages().size(); i++) {
                            if (Commons.accessory.getImages().get(i).getId() == 0) {
                                String imgName = "IMG__" + RandomNumberUtils.generateNumber();
                                Bitmap bitmap = BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getImages().get(i).getThumbnailPath());
                                FileUtils.saveBitmap(bitmap, FileUtils.BASEPATH + path + FileUtils.IMAGES, imgName);
                                Commons.accessory.getImages().get(i).setStorePath(path + FileUtils.IMAGES + "/" + imgName + ".JPEG");
                                Commons.accessory.getImages().get(i).setIsSave(1);
                            }
                        }
                    }
                    if (Commons.accessory.getVideos() != null && Commons.accessory.getVideos().size() > 0) {
                        for (int i = 0; i < Commons.accessory.getVideos().size(); i++) {
                            if (Commons.accessory.getVideos().get(i).getId() == 0) {
                                String videoName = "VIDEO__" + RandomNumberUtils.generateNumber2();
                                FileUtils.saveVideo(Commons.accessory.getVideos().get(i).getStorePath(), FileUtils.BASEPATH + path + FileUtils.VIDEOS, videoName);
                                Commons.accessory.getVideos().get(i).setStorePath(path + FileUtils.VIDEOS + "/" + videoName + ".mp4");
                                Bitmap bitmap = BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getVideos().get(i).getThumbnailPath());
                                FileUtils.saveBitmap(bitmap, FileUtils.BASEPATH + path + FileUtils.VIDEOS, videoName);
                                Commons.accessory.getVideos().get(i).setThumbnailPath(path + FileUtils.VIDEOS + "/" + videoName + ".JPEG");
                                Commons.accessory.getVideos().get(i).setIsSave(1);
                            }
                        }
                    }
                    //写入数据库
                    dbWaterRatio.addEntity(entity);
                    Toast.makeText(context, "新增成功", Toast.LENGTH_SHORT).show();
                } else {
                    entity.setIsUpdate(0);
                    entity.setDeleteFlag(0);
                    entity.setYqbh(detection_Number.getText().toString());
                    entity.setProjectId(projectId);
                    entity.setSybh(sample_number.getText().toString());
                    entity.setYqsyqzt(pre_service_state.getSelectedItemPosition() - 1);
                    entity.setYqsyhzt(post_use_state.getSelectedItemPosition() - 1);
                    entity.setHxwd(hxwd.getText().toString());
                    entity.setSyr(tester.getText().toString());
                    entity.setJlr(Long.parseLong(String.valueOf(userId)));
                    entity.setJlrName(note_taker.getText().toString());
                    entity.setSyrq(test_date.getText().toString());
                    entity.setSnsd(snsd.getText().toString());
                    entity.setSnwd(snwd.getText().toString());
                    entity.setHh1(hh1.getText().toString());
                    entity.setHh2(hh2.getText().toString());
                    entity.setStzl1(stzl1.getText().toString());
                    entity.setStzl2(stzl2.getText().toString());
                    entity.setHsl1(hsl1.getText().toString());
                    entity.setHsl2(hsl2.getText().toString());
                    entity.setPjhsl(pjhsl.getText().toString());
                    entity.setBz1(bz1.getText().toString());
                    entity.setBz2(bz2.getText().toString());
                    entity.setBznr(bz3.getText().toString());
                    entity.setGtzl1(gtzl1.getText().toString());
                    entity.setGtzl2(gtzl2.getText().toString());
                    entity.setUserId(userId);
                    entity.setRecordId(entity.getRecordId());
                    entity.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));
                    entity.files.addAll(Commons.accessory.getImages());
                    entity.files.addAll(Commons.accessory.getVideos());
                    //保存(id为0的新附件生成文件名并存入用户目录)
                    String path = "/" + userId;
                    FileUtils.creatDirectory(FileUtils.BASEPATH + path);
                    FileUtils.creatDirectory(FileUtils.BASEPATH + path + FileUtils.IMAGES);
                    FileUtils.creatDirectory(FileUtils.BASEPATH + path + FileUtils.VIDEOS);

                    if (Commons.accessory.getImages() != null && Commons.accessory.getImages().size() > 0) {
                        for (int i = 0; i < Commons.accessory.getImages().size(); i++) {
                            if (Commons.accessory.getImages().get(i).getId() == 0) {
                                String imgName = "IMG__" + RandomNumberUtils.generateNumber();
                                Bitmap bitmap = BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getImages().get(i).getThumbnailPath());
                                FileUtils.saveBitmap(bitmap, FileUtils.BASEPATH + path + FileUtils.IMAGES, imgName);
                                Commons.accessory.getImages().get(i).setStorePath(path + FileUtils.IMAGES + "/" + imgName + ".JPEG");
                                Commons.accessory.getImages().get(i).setIsSave(1);
                            }
                        }
                    }
                    if (Commons.accessory.getVideos() != null && Commons.accessory.getVideos().size() > 0) {
                        for (int i = 0; i < Commons.accessory.getVideos().size(); i++) {
                            if (Commons.accessory.getVideos().get(i).getId() == 0) {
                                String videoName = "VIDEO__" + RandomNumberUtils.generateNumber2();
                                FileUtils.saveVideo(Commons.accessory.getVideos().get(i).getStorePath(), FileUtils.BASEPATH + path + FileUtils.VIDEOS, videoName);
                                Commons.accessory.getVideos().get(i).setStorePath(path + FileUtils.VIDEOS + "/" + videoName + ".mp4");
                                Bitmap bitmap = BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getVideos().get(i).getThumbnailPath());
                                FileUtils.saveBitmap(bitmap, FileUtils.BASEPATH + path + FileUtils.VIDEOS, videoName);
                                Commons.accessory.getVideos().get(i).setThumbnailPath(path + FileUtils.VIDEOS + "/" + videoName + ".JPEG");
                                Commons.accessory.getVideos().get(i).setIsSave(1);
                            }
                        }
                    }
                    dbWaterRatio.updateEntity(entity);
                    Toast.makeText(context, "修改成功", Toast.LENGTH_SHORT).show();
                }
                // Local saves report resultCode 1 to the caller, while server successes report the
                // incoming requestCode.
                Intent saveIntent = new Intent();
                saveIntent.putExtra("resultCode", 1);
                setResult(Activity.RESULT_OK, saveIntent);
                finish();
                break;
            // Opens the nested test screen with the project's id and code.
            case R.id.iv_title_right:
                Intent testInTestIntent = new Intent();
                testInTestIntent.setClass(getApplicationContext(), TestInTestActivity.class);
                testInTestIntent.putExtra("projectId", projectId);
                testInTestIntent.putExtra("projectCode", projectCode);
                // A negative request code means Android delivers no result for this launch.
                startActivityForResult(testInTestIntent, -1);
                break;
            // The picker opens on today's date, not on the date already in the field.
            case R.id.test_date:
                Calendar c1 = Calendar.getInstance();
                int year1 = c1.get(Calendar.YEAR);
                int month1 = c1.get(Calendar.MONTH);
                int day1 = c1.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(WaterRatioActivity.this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                                // The picker's month is zero-based like Calendar's, so +1 gives
                                // the calendar month, without zero padding.
                                test_date.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
                            }
                        }, year1, month1, day1);
                datePickerDialog.show();
                break;
            // Needs a connection, then sends the verdict (mode -1, isRoleXDR) or the edited record
            // (mode 2, isRoleJLR). Any other status or role makes the button do nothing.
            case R.id.record_button:
                if (!NetworkUtils.isNetworkConnected(context)) {
                    Toast.makeText(context, "网络连接失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The role checks repeat the visibility rules from onCreate, so the action is only
                // taken for the role the button was shown to.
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
            case R.id.temporary_button:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 校对人
     */
    private void xdrUpload() {
        // Sends the verdict for the loaded record as a CheckEntity wrapped in {"waterRatio": ...}.
        // The reply comes back as what 200.
        CheckEntity checkEntity = new CheckEntity();
        checkEntity.setId(testTecordObject.getId());
        // For this fixed two-item array the item id equals its position, so the first item gives
        // status 1 and the second gives 2.
        if (jdjg.getSelectedItemId() == 0) {
            checkEntity.setCheckStatus(1);
        } else {
            checkEntity.setCheckStatus(2);
        }
        checkEntity.setCheckReason(jdyjdescription.getText().toString());
        checkEntity.setJdr((long) userId);
        checkEntity.setJdrName(userName);
        // The corrected value is sent only when non-empty. An empty field leaves jdpjhsl unset in
        // the JSON.
        if (jd.getText() != null && jd.getText().toString().length() > 0)
            checkEntity.setJdpjhsl(jd.getText().toString());
        dialog = MyProgressDialog.createDialog(this);
        dialog.show();
        params = new RequestParams();
        String jsonString = JSON.toJSONString(checkEntity);
        ConcurrentSkipListMap<String, String> paramsMap = new ConcurrentSkipListMap<String, String>();
        if (testTecordObject != null) {
            // The record itself is identified by the id inside checkEntity. The null check only
            // guards adding this single parameter.
            paramsMap.put("jsonStr", "{\"waterRatio\":" + jsonString + "}");
        }
        // The reply is dispatched as what 200, which finishes on SUCCESS.
        HttpUtils.getHttpJsonString2(context, Commons.BASE_URL + Commons.WATERRATIO_CHECK_CHECK, paramsMap, handler, 200);
    }

    /**
     * 记录人上传记录及附件
     */
    private void jlrUpload() {
        // Connection is checked again here, even though onClick already did so before calling.
        if (!NetworkUtils.isNetworkConnected(context)) {
            Toast.makeText(context, "网络连接失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // Needs the record from the load reply, since it carries the server id the upload is
        // matched against.
        if (entity == null) {
            Toast.makeText(context, "记录未加载", Toast.LENGTH_SHORT).show();
            return;
        }
        entity.setIsUpdate(0);
        entity.setDeleteFlag(0);
        // Resubmission puts the record back to status -1 and clears its check reason further down,
        // so it returns for a fresh verdict.
        entity.setCheckStatus(-1);
        entity.setType(4);
        entity.setYqbh(detection_Number.getText().toString());
        entity.setProjectId(projectId);
        entity.setSybh(sample_number.getText().toString());
        entity.setYqsyqzt(pre_service_state.getSelectedItemPosition() - 1);
        entity.setYqsyhzt(post_use_state.getSelectedItemPosition() - 1);
        entity.setHxwd(hxwd.getText().toString());
        entity.setSyr(tester.getText().toString());
        entity.setJlr(Long.parseLong(String.valueOf(userId)));
        entity.setJlrName(note_taker.getText().toString());
        entity.setSyrq(test_date.getText().toString());
        entity.setSnsd(snsd.getText().toString());
        entity.setSnwd(snwd.getText().toString());
        entity.setHh1(hh1.getText().toString());
        entity.setHh2(hh2.getText().toString());
        entity.setStzl1(stzl1.getText().toString());
        entity.setStzl2(stzl2.getText().toString());
        entity.setHsl1(hsl1.getText().toString());
        entity.setHsl2(hsl2.getText().toString());
        entity.setPjhsl(pjhsl.getText().toString());
        entity.setBz1(bz1.getText().toString());
        entity.setBz2(bz2.getText().toString());
        entity.setBznr(bz3.getText().toString());
        entity.setGtzl1(gtzl1.getText().toString());
        entity.setGtzl2(gtzl2.getText().toString());
        entity.setUserId(userId);
        entity.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));
        // files is rebuilt from the current lists, so repeated uploads do not pile up duplicates.
        entity.files.clear();
        entity.files.addAll(Commons.accessory.getImages());
        entity.files.addAll(Commons.accessory.getVideos());
        //保存(id为0且非服务器附件时生成文件名并存入用户目录)
        String path = "/" + userId;
        FileUtils.creatDirectory(FileUtils.BASEPATH + path);
        FileUtils.creatDirectory(FileUtils.BASEPATH + path + FileUtils.IMAGES);
        FileUtils.creatDirectory(FileUtils.BASEPATH + path + FileUtils.VIDEOS);
        if (Commons.accessory.getImages() != null && Commons.accessory.getImages().size() > 0) {
            for (int i = 0; i < Commons.accessory.getImages().size(); i++) {
                // Server attachments (isSave 3) are skipped. A local image with id 0 is written to
                // a new file on every call, even if it was already saved locally.
                if (Commons.accessory.getImages().get(i).getId() == 0 && Commons.accessory.getImages().get(i).getIsSave() != 3) {
                    String imgName = "IMG__" + RandomNumberUtils.generateNumber();
                    Bitmap bitmap = BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getImages().get(i).getThumbnailPath());
                    FileUtils.saveBitmap(bitmap, FileUtils.BASEPATH + path + FileUtils.IMAGES, imgName);
                    Commons.accessory.getImages().get(i).setStorePath(path + FileUtils.IMAGES + "/" + imgName + ".JPEG");
                    Commons.accessory.getImages().get(i).setIsSave(1);
                }
            }
        }
        if (Commons.accessory.getVideos() != null && Commons.accessory.getVideos().size() > 0) {
            for (int i = 0; i < Commons.accessory.getVideos().size(); i++) {
                // Videos skip both server entries and ones already saved locally (isSave 1), so a
                // video file is copied at most once.
                if (Commons.accessory.getVideos().get(i).getId() == 0 && Commons.accessory.getVideos().get(i).getIsSave() != 3 && Commons.accessory.getVideos().get(i).getIsSave() != 1) {
                    String videoName = "VIDEO__" + RandomNumberUtils.generateNumber2();
                    FileUtils.saveVideo(Commons.accessory.getVideos().get(i).getStorePath(), FileUtils.BASEPATH + path + FileUtils.VIDEOS, videoName);
                    Commons.accessory.getVideos().get(i).setStorePath(path + FileUtils.VIDEOS + "/" + videoName + ".mp4");
                    Bitmap bitmap = BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getVideos().get(i).getThumbnailPath());
                    FileUtils.saveBitmap(bitmap, FileUtils.BASEPATH + path + FileUtils.VIDEOS, videoName);
                    Commons.accessory.getVideos().get(i).setThumbnailPath(path + FileUtils.VIDEOS + "/" + videoName + ".JPEG");
                    Commons.accessory.getVideos().get(i).setIsSave(1);
                }
            }
        }
        // The reason from a previous verdict is cleared before the record is serialized.
        entity.setCheckReason("");
        String jsonString = JSON.toJSONString(entity);
        // Form part jsonStr holds the record as JSON. Each new local file follows as an
        // upLoadFile.files part.
        builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        String jsonStr = "{\"waterRatio\":" + jsonString + "}";
        builder.addFormDataPart("jsonStr", jsonStr);
        System.out.println("jsonString====>" + jsonStr);
        // These folders were already created above in this method. Creating them again changes
        // nothing before the files are attached.
        FileUtils.creatDirectory(FileUtils.BASEPATH + path);
        FileUtils.creatDirectory(FileUtils.BASEPATH + path + FileUtils.IMAGES);
        FileUtils.creatDirectory(FileUtils.BASEPATH + path + FileUtils.VIDEOS);
        if (Commons.accessory.getImages() != null && Commons.accessory.getImages().size() > 0) {
            for (int i = 0; i < Commons.accessory.getImages().size(); i++) {
                DBAccessoryEntity dbAccessoryEntity = Commons.accessory.getImages().get(i);
                // Only non-server images are attached, read from BASEPATH plus the path set in the
                // save loop, under the entry's name plus ".jpeg".
                if (dbAccessoryEntity.getIsSave() != 3) {
                    File file = new File(FileUtils.BASEPATH + dbAccessoryEntity.getStorePath());
                    builder.addFormDataPart("upLoadFile.files", dbAccessoryEntity.getName() + ".jpeg", RequestBody.create(MEDIA_TYPE_JPEG, file));
                }
            }
        }
        if (Commons.accessory.getVideos() != null && Commons.accessory.getVideos().size() > 0) {
            for (int i = 0; i < Commons.accessory.getVideos().size(); i++) {
                DBAccessoryEntity dbAccessoryEntity = Commons.accessory.getVideos().get(i);
                // Videos are attached only when not from the server and not of type 3. Server
                // videos arrive as type 2 with isSave 3, so the isSave test is what excludes them.
                if (dbAccessoryEntity.getIsSave() != 3 && dbAccessoryEntity.getType() != 3) {
                    File file = new File(FileUtils.BASEPATH + dbAccessoryEntity.getStorePath());
                    builder.addFormDataPart("upLoadFile.files", dbAccessoryEntity.getName() + ".mp4", RequestBody.create(MEDIA_TYPE_VIDEO, file));
                }
            }
        }
        body = builder.build();
        // The reply comes back as what 5, whose SUCCESS object closes the screen.
        HttpUtils.getHttpJsonStringWithAccessory(context, Commons.BASE_URL + Commons.CHECKRECORD_SAVEWATERRATIO, body, handler, 5);
    }

    /**
     * Returns a float despite the name. Null or "" gives 0, so an empty mass field counts as 0.
     * Float.parseFloat trims whitespace; text it cannot parse, such as "." or "-", also gives 0.
     */
    private float isDouble(String str) {
        float num;
        if (str == null || "".equals(str)) {
            num = 0;
        } else {
            try {
                // parseFloat also accepts "NaN" and "Infinity", which is how the ratios written by
                // calculation() come back as NaN or infinite values.
                num = Float.parseFloat(str);
            } catch (NumberFormatException e) {
                num = 0;
            }
        }
        return num;
    }

    /**
     * Routes selections from both condition spinners to cleanAndCustom2 with the spinner that
     * fired and the inherited QYZMessage.
     */
    AdapterView.OnItemSelectedListener spinnerListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            switch (parent.getId()) {
                case R.id.pre_service_state:
                    cleanAndCustom2(pre_service_state, view, position, QYZMessage);
                    break;
                case R.id.post_use_state:
                    cleanAndCustom2(post_use_state, view, position, QYZMessage);
                    break;
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    /**
     * Only request 309 (camera screen or full-screen viewer) is handled. Result 903 means
     * Commons.accessory may have changed, so both grids redraw from it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 309) {
            // Other result codes leave the grids as they are.
            if (resultCode == 903) {
                myGridViewAdapterImages.notifyDataSetChanged();
                myGridViewAdapterVideos.notifyDataSetChanged();
            }
        }
    }
}
