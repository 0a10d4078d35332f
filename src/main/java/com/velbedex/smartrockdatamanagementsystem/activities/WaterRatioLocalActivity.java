/*
 * Edits one record of a two-sample ratio test. It either loads a stored entry into the form or
 * starts blank, and it recomputes two percentage results and their mean whenever one of four input
 * fields changes. Photo and video attachments are kept in the static Commons.accessory lists,
 * which the two grid adapters display; every save path copies those lists into entity.files, and
 * the upload reads them again. Add and Save write the form through DBWaterRatio. Upload writes the
 * record the same way, then posts it as multipart form data with its files; the reply comes back
 * through handler, which marks the local row as synced.
 */
package com.velbedex.smartrockdatamanagementsystem.activities;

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
import com.velbedex.smartrockdatamanagementsystem.db.DBWaterRatio;
import com.velbedex.smartrockdatamanagementsystem.entity.DBAccessoryEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.WaterRatioEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.WaterRatioServerReturnResult;
import com.velbedex.smartrockdatamanagementsystem.interfaces.OnImputCompleteListener2;
import com.velbedex.smartrockdatamanagementsystem.myview.MyGridView;
import com.velbedex.smartrockdatamanagementsystem.utils.DateUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.EditChangedListener2;
import com.velbedex.smartrockdatamanagementsystem.utils.FileUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.HttpUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.NetworkUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.RandomNumberUtils;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Several names used here are not declared in this class and are inherited through BasicActivity:
 * helper, dbAccessory, userId, name, QYZMessage, MEDIA_TYPE_JPEG, MEDIA_TYPE_VIDEO, initData,
 * customSubStr and cleanAndCustom2.
 */
public class WaterRatioLocalActivity extends BasicActivity implements View.OnClickListener {

    private ConstraintLayout head;
    private Button button2;
    private ImageView returnButton;
    private Button button3;
    private Spinner pre_service_state;
    private Spinner post_use_state;
    private EditText snwd;
    private EditText snsd;
    private EditText hh1;
    private EditText stzl1;
    private EditText gtzl1;
    private Button button6;
    private EditText bz2, bz1;
    private EditText bz3;
    private ImageView photographButton;

    /**
     * The record being edited. Null means the next save inserts a new row. onCreate sets it from
     * recordId, the save paths create it when it is null, and Add sets it back to null so the next
     * Add inserts again.
     */
    private WaterRatioEntity entity;
    private EditText stzl2;
    private EditText gtzl2;
    private EditText hh2;
    private EditText test_date;
    private LinearLayout preservicestateRow;
    private LinearLayout postusestateRow;
    private EditText sample_number;
    private EditText tester;
    private EditText note_taker;
    private EditText detection_Number;
    private EditText hxwd;
    private EditText hsl1;
    private EditText hsl2;
    /**
     * A TextView rather than an EditText, so its text changes only through the calculation
     * callback, a reload in onCreate, or the clearing after Add.
     */
    private TextView pjhsl;
    /**
     * Both grids read the shared Commons.accessory store through their adapters, which
     * initGridView creates.
     */
    private MyGridView videoGv;
    private MyGridView ivGv;
    private MyGridViewAdapter myGridViewAdapterImages;
    private MyGridViewAdapter myGridViewAdapterVideos;

    /**
     * The application context, used for every toast, for the connectivity check and as the context
     * handed to HttpUtils.
     */
    private Context context;

    private ConstraintLayout bottom_layout_id;
    private Button saveButton;
    private Button record_button;
    private DBWaterRatio dbWaterRatio;
    /**
     * Rebuilt on every upload. The builder and body live in fields only between building the form
     * and handing it to HttpUtils.
     */
    private MultipartBody body;
    private MultipartBody.Builder builder;
    private Button temporaryButton;
    /**
     * Holds -1 when the screen opened for a new record. Otherwise it is the local row id used to
     * load the entity and its attachments, and it is passed to PhotographActivity as fatherId.
     */
    private int recordId;
    private int recordType;
    /**
     * Comes from the launching intent. It is written into every saved entity and passed to
     * TestInTestActivity together with projectCode.
     */
    private int projectId = 0;
    private String projectCode = "";
    /**
     * A value supplied by the caller and echoed back as resultCode after a successful upload. It
     * is separate from the requestCode parameter of onActivityResult.
     */
    int requestCode;
    /**
     * Created during construction of the activity, which happens on the main thread, so its
     * messages are handled there. That lets the toasts, setResult and finish calls below touch the
     * UI directly.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // HttpUtils puts the reply body into the message's data bundle under the key
            // jsonString.
            Bundle bundle = msg.getData();
            String jsonString = bundle.getString("jsonString");
            System.out.println("get jsonString====>" + jsonString);
            int what = msg.what;
            // 5 is the what value passed to HttpUtils in the upload branch; messages with any
            // other code are ignored.
            if (what == 5) {
                WaterRatioServerReturnResult result = JSON.parseObject(jsonString, WaterRatioServerReturnResult.class);
                // A non-null SUCCESS object means the server stored the record. Otherwise FAIL
                // holds the text shown in the toast and the screen stays open.
                if (result.getSUCCESS() != null) {
                    WaterRatioEntity temp = result.getSUCCESS();
                    // The server echoes appId, which the upload branch set to the local row id, so
                    // it identifies the local row to mark even though this.entity is not
                    // consulted.
                    int recordId = temp.getAppId().intValue(); //数据库的记录Id
                    WaterRatioEntity localEntity = dbWaterRatio.getEntityById(String.valueOf(recordId));
                    localEntity.setAppId(temp.getAppId());
                    localEntity.setId(temp.getAppId().intValue());
                    // webId keeps the server's own id while id stays the local one. isUpdate 1
                    // flags the row as in sync, and the upload branch reads that flag before
                    // sending.
                    localEntity.setWebId((long) temp.getId());
                    localEntity.setIsUpdate(1);
                    dbWaterRatio.updateEntity(localEntity);
                    Toast.makeText(context, "上传成功", Toast.LENGTH_SHORT).show();
                    // The caller gets back the requestCode it passed in, under the key resultCode,
                    // and the screen closes.
                    Intent data = new Intent();
                    data.putExtra("resultCode",requestCode);
                    setResult(RESULT_OK,data);
                    finish();
                } else {
                    Toast.makeText(context, result.getFAIL(), Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    /**
     * The order matters here. topView, contentView, bottomView and calculation attach views and
     * watchers before any stored record is written into the fields, so those writes pass through
     * the watchers that are already attached. Commons.accessory.init runs before the record's
     * attachments are appended. initGridView runs last, so the adapters see the loaded lists.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_water_ratio_local);
        projectId = getIntent().getIntExtra("projectId",0);
        projectCode = getIntent().getStringExtra("projectCode");
        // -1 is the new-record default; any other value is treated as a local row id.
        recordId = getIntent().getIntExtra("recordId", -1);
        requestCode = getIntent().getIntExtra("requestCode",0);
        // Read from the intent but kept only in this field.
        recordType = getIntent().getIntExtra("recordType",0);
        context = getApplicationContext();
        topView();
        contentView();
        bottomView();
        calculation();
        // helper comes from BasicActivity. The DB wrapper is needed from here on, by the record
        // load below and by the click handlers, but not by the watchers attached above.
        dbWaterRatio = new DBWaterRatio(helper);
        Commons.accessory.init();
        // When the id finds no row, entity stays null and the form behaves as a new record,
        // keeping the date that contentView prefilled.
        if (recordId != -1) {
            entity = dbWaterRatio.getEntityById(String.valueOf(recordId));
            if (entity != null) {
                // Stored strings go back verbatim, including the computed hsl1, hsl2 and pjhsl, so
                // a reloaded record shows exactly what was saved.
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
                // Test_TYPE[1] ties the attachments to this kind of test, while ACCESSORY_TYPE[0]
                // selects images and ACCESSORY_TYPE[1] selects videos. Each non-empty result is
                // appended to the matching shared list that the grids read.
                List<DBAccessoryEntity> images = dbAccessory.getAccessoryByIdAndType(recordId, Commons.Test_TYPE[1], Commons.ACCESSORY_TYPE[0]);
                if (images != null && images.size() > 0) {
                    Commons.accessory.getImages().addAll(images);
                }
                List<DBAccessoryEntity> videos = dbAccessory.getAccessoryByIdAndType(recordId, Commons.Test_TYPE[1], Commons.ACCESSORY_TYPE[1]);
                if (videos != null && videos.size() > 0) {
                    Commons.accessory.getVideos().addAll(videos);
                }

            }
        }
        // Runs after the entity is loaded, because it picks spinner positions from the entity when
        // there is one.
        initValue(1);
        initGridView();
    }

    /**
     * Both adapters wrap the same shared Commons.accessory store; the second argument picks which
     * list each one shows, 0 for images and 1 for videos. Add calls this again so the grids rebind
     * after the store is reset.
     */
    private void initGridView() {
        myGridViewAdapterImages = new MyGridViewAdapter(this, 0, Commons.accessory);
        ivGv.setAdapter(myGridViewAdapterImages);
        myGridViewAdapterVideos = new MyGridViewAdapter(this, 1, Commons.accessory);
        videoGv.setAdapter(myGridViewAdapterVideos);
    }

    /**
     * Sets the title and turns the title bar's right button into the photo button. It wires that
     * button and the back arrow to onClick, which handles them by id.
     */
    private void topView() {
        head = findViewById(R.id.bolck_titlebar);
        TextView titleView = head.findViewById(R.id.titleView);
        titleView.setText("含水率试验");
        // getDrawable(int) on Resources takes no theme and returns the drawable placed in the
        // right button.
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_photo);
        photographButton = head.findViewById(R.id.title_right_button);
        photographButton.setVisibility(View.VISIBLE);
        photographButton.setImageDrawable(drawable);
        photographButton.setOnClickListener(this);
        ImageView backIv = head.findViewById(R.id.title_left_button);
        backIv.setOnClickListener(this);
    }

    /**
     * Binds the form fields and makes note_taker and test_date non-editable, so they change only
     * through code or the date dialog. It also prefills today's date, attaches the two grid click
     * handlers and adds the two-decimal trimming watchers.
     */
    private void contentView() {
        button3 = findViewById(R.id.button3);
        button3.setOnClickListener(this);
        sample_number = findViewById(R.id.sample_number);
        detection_Number = findViewById(R.id.detection_Number);
        tester = findViewById(R.id.tester);
        note_taker = findViewById(R.id.note_taker);
        note_taker.setCursorVisible(false); //不显示光标
        note_taker.setFocusable(false);//所占的区域不能被点击，或者获得焦点
        note_taker.setFocusableInTouchMode(false); //不能被编辑
        test_date = findViewById(R.id.test_date);
        test_date.setOnClickListener(this);
        test_date.setCursorVisible(false); //不显示光标
        test_date.setFocusable(false);//所占的区域不能被点击，或者获得焦点
        test_date.setFocusableInTouchMode(false); //不能被编辑
        // Calendar.MONTH is zero-based, hence the +1. Month and day are written without leading
        // zeros, the same format the date dialog uses.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        test_date.setText(year + "-" + (month + 1) + "-" + day);

        preservicestateRow = findViewById(R.id.preservicestateRow);
        pre_service_state = findViewById(R.id.pre_service_state);
        // Both spinners share spinnerListener, which tells them apart by the parent view's id.
        pre_service_state.setOnItemSelectedListener(spinnerListener);
        postusestateRow = findViewById(R.id.postusestateRow);
        post_use_state = findViewById(R.id.post_use_state);
        post_use_state.setOnItemSelectedListener(spinnerListener);
        hxwd = findViewById(R.id.hxwd);
        snwd = findViewById(R.id.snwd);
        snsd = findViewById(R.id.snsd);
        hh1 = findViewById(R.id.hh1);
        stzl1 = findViewById(R.id.stzl1);
        gtzl1 = findViewById(R.id.gtzl1);
        hsl1 = findViewById(R.id.hsl1);
        bz1 = findViewById(R.id.bz1);
        hh2 = findViewById(R.id.hh2);
        stzl2 = findViewById(R.id.stzl2);
        gtzl2 = findViewById(R.id.gtzl2);
        hsl2 = findViewById(R.id.hsl2);
        bz2 = findViewById(R.id.bz2);
        pjhsl = findViewById(R.id.pjhsl);
        bz3 = findViewById(R.id.bz3);
        ivGv = findViewById(R.id.iv_gv);
        videoGv = findViewById(R.id.video_gv);
        ivGv = findViewById(R.id.iv_gv);
        videoGv = findViewById(R.id.video_gv);
        // Tapping an image opens it fullscreen with both its stored path and its thumbnail path.
        // Request 309 lets onActivityResult refresh the grids when the viewer returns 903.
        ivGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DBAccessoryEntity entity = (DBAccessoryEntity) parent.getItemAtPosition(position);
                Intent intent = new Intent(WaterRatioLocalActivity.this, ImageAndVideoFullscreen.class);
                intent.putExtra("path", entity.getStorePath());
                intent.putExtra("thumbnailpath", entity.getThumbnailPath());
                intent.putExtra("type", entity.getType());
                intent.putExtra("isSave", entity.getIsSave());
                startActivityForResult(intent, 309);
            }
        });
        // Videos pass only the stored path, the type and the isSave flag. The same request code
        // 309 is used, so both grids refresh on return.
        videoGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DBAccessoryEntity entity = (DBAccessoryEntity) parent.getItemAtPosition(position);
                Intent intent = new Intent(WaterRatioLocalActivity.this, ImageAndVideoFullscreen.class);
                intent.putExtra("path", entity.getStorePath());
                intent.putExtra("type", entity.getType());
                intent.putExtra("isSave", entity.getIsSave());
                startActivityForResult(intent, 309);
            }
        });

        button6 = findViewById(R.id.button6);
        button6.setOnClickListener(this);

        // Seven fields get this same trimming watcher: hxwd, snwd, snsd, stzl1, gtzl1, stzl2 and
        // gtzl2. Each keeps at most two digits after the first dot; hh1 and hh2 get none.
        hxwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 删除“.”后面超过2位后的数据
                String temp = s.toString();
                int posDot = temp.indexOf(".");
                // Returns when indexOf gives -1, meaning there is no dot, or 0, meaning the text
                // starts with the dot.
                if (posDot <= 0) {
                    return;
                }
                // Example: typing 12.345 gives posDot 2 and three decimals, so delete(5, 6)
                // removes the 5 and leaves 12.34. Only one character goes per call, but Android
                // calls afterTextChanged again after an edit made inside it. A pasted 1.23456
                // therefore loses its third decimal on each pass until 1.23 remains.
                if (temp.length() - posDot - 1 > 2) {
                    s.delete(posDot + 3, posDot + 4);
                }
            }
        });
        snwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 删除“.”后面超过2位后的数据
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
        snsd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 删除“.”后面超过2位后的数据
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
        // This trimming watcher is registered on stzl1 before calculation adds the shared
        // calculation listener to the same field, so both see every edit.
        stzl1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 删除“.”后面超过2位后的数据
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
        gtzl1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 删除“.”后面超过2位后的数据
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
        // This watcher and the gtzl2 watcher below are the second sample's counterparts of those
        // on stzl1 and gtzl1; the calculation reads all four fields.
        stzl2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 删除“.”后面超过2位后的数据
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
                // 删除“.”后面超过2位后的数据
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
     * One EditChangedListener2 instance is shared by stzl1, gtzl1, stzl2 and gtzl2, so completed
     * input in any of them recomputes both percentages and the mean. The callback receives only
     * the edited Editable and reads the other three values from the views themselves.
     */
    private void calculation() {
        EditChangedListener2 editChangedListener2 = new EditChangedListener2();
        stzl1.addTextChangedListener(editChangedListener2);
        editChangedListener2.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                String temp = s.toString();
                int posDot = temp.indexOf(".");
                // This trim applies to whichever of the four fields was edited and also acts when
                // the dot is at index 0. It removes the character at the third decimal place.
                if (posDot >= 0 && temp.length() - posDot - 1 > 2) {
                    s.delete(posDot + 3, posDot + 4);
                }
                DecimalFormat df = new DecimalFormat(".00");
                float stzl1n = isDouble(stzl1.getText().toString());
                float gtzl1n = isDouble(gtzl1.getText().toString());
                float stzl2n = isDouble(stzl2.getText().toString());
                float gtzl2n = isDouble(gtzl2.getText().toString());
                // Each result is the stzl value divided by the gtzl value, minus 1, times 100,
                // rounded to one decimal. Locale.US keeps a dot separator on every device so the
                // text parses back. Example: stzl1 12.5 and gtzl1 10 give (1.25 - 1) * 100 = 25.0.
                hsl1.setText(String.format(Locale.US, "%.1f", (stzl1n / gtzl1n - 1) * 100));
                hsl2.setText(String.format(Locale.US, "%.1f", (stzl2n / gtzl2n - 1) * 100));

                // Reads back the rounded text, so the tolerance check below compares one-decimal
                // values rather than the raw floats.
                float hsl1n = isDouble(hsl1.getText().toString());
                float hsl2n = isDouble(hsl2.getText().toString());
                // 两个含水率都不小于40时允许差值为2，否则为1
                if (hsl1n >= 40 && hsl2n >= 40) {
                    // The nested comparisons only choose the order of subtraction, so the
                    // difference is never negative; equal values take the else branch with a
                    // difference of 0. Example: 41.2 and 42.8 are both at least 40 and differ by
                    // 1.6, within 2, so their mean of 42.0 goes to customSubStr with 1 and pjhsl.
                    if (hsl1n > hsl2n) {
                        if (hsl1n - hsl2n <= 2) {
                            customSubStr((hsl1n + hsl2n) / 2, 1, pjhsl);
                        } else {
                            pjhsl.setText("");
                        }
                    } else {
                        if (hsl2n - hsl1n <= 2) {
                            customSubStr((hsl1n + hsl2n) / 2, 1, pjhsl);
                        } else {
                            pjhsl.setText("");
                        }
                    }
                } else {
                    // With at least one value below 40 the tolerance is 1. For example, 25.0 and
                    // 25.8 differ by 0.8, so their mean goes to customSubStr. 25.0 and 26.5 differ
                    // by 1.5, so pjhsl is cleared.
                    if (hsl1n > hsl2n) {
                        if (hsl1n - hsl2n <= 1) {
                            customSubStr((hsl1n + hsl2n) / 2, 1, pjhsl);
                        } else {
                            pjhsl.setText("");
                        }
                    } else {
                        if (hsl2n - hsl1n <= 1) {
                            customSubStr((hsl1n + hsl2n) / 2, 1, pjhsl);
                        } else {
                            pjhsl.setText("");
                        }
                    }
                }
            }
        });
        // These are registered after the callback is set, so all four fields feed the same
        // recomputation.
        gtzl1.addTextChangedListener(editChangedListener2);
        stzl2.addTextChangedListener(editChangedListener2);
        gtzl2.addTextChangedListener(editChangedListener2);
    }

    /**
     * Binds the bottom bar's save, upload and temporary buttons to onClick, where each id selects
     * a branch.
     */
    private void bottomView() {
        bottom_layout_id = findViewById(R.id.bottom_layout_id);
        saveButton = bottom_layout_id.findViewById(R.id.save_button);
        saveButton.setOnClickListener(this);
        record_button = bottom_layout_id.findViewById(R.id.record_button);
        record_button.setOnClickListener(this);
        temporaryButton = bottom_layout_id.findViewById(R.id.temporary_button);
        temporaryButton.setOnClickListener(this);
    }

    /**
     * Sets note_taker to the name from BasicActivity and fills both state spinners from the same
     * three labels. With an entity, stored state s selects position s + 1, undoing the - 1 applied
     * on save, so stored -1, 0 and 1 map to positions 0, 1 and 2.
     */
    private void initValue(final int index) {
        note_taker.setText(name);
        String[] stateItem = new String[]{"清空...", "正常", "异常"};
        if (entity == null) {
            initData(stateItem, pre_service_state);
            initData(stateItem, post_use_state);
        } else {
            initData(stateItem, pre_service_state, entity.getYqsyqzt() + 1);
            initData(stateItem, post_use_state, entity.getYqsyhzt() + 1);
        }
    }

    /**
     * Dispatches every click by view id. New records get checkStatus -1 and type 4 on Add, Save
     * and Upload; only Upload also writes these two values onto an already loaded entity.
     */
    @Override
    public void onClick(View v) {
        Integer checkStatus = -1;
        Integer type = 4;
        switch (v.getId()) {
            case R.id.button3: //复用
                // Reuse takes the last row of the user's list and copies only its header fields
                // and spinner states into the form; measured, computed and remark fields stay as
                // they are. A null or empty list leaves the form unchanged.
                List<WaterRatioEntity> dbBanHeWuEntityList = dbWaterRatio.getEntityListByUserId2(userId);
                if (dbBanHeWuEntityList == null || dbBanHeWuEntityList.size() <= 0) {
                    return;
                }
                WaterRatioEntity lastEntity = dbBanHeWuEntityList.get(dbBanHeWuEntityList.size() - 1);
                if (null != lastEntity) {
                    detection_Number.setText(lastEntity.getYqbh());
                    sample_number.setText(lastEntity.getSybh());
                    hxwd.setText(lastEntity.getHxwd());
                    tester.setText(lastEntity.getSyr());
                    note_taker.setText(lastEntity.getJlrName());
                    test_date.setText(lastEntity.getSyrq());
                    snsd.setText(lastEntity.getSnsd());
                    snwd.setText(lastEntity.getSnwd());
                }
                // Whatever the reused row held, the note taker is reset to the current name.
                note_taker.setText(name);
                String[] stateItem = new String[]{"清空...", "正常", "异常"};
                if (lastEntity == null) {
                    initData(stateItem, pre_service_state);
                    initData(stateItem, post_use_state);
                } else {
                    initData(stateItem, pre_service_state, lastEntity.getYqsyqzt() + 1);
                    initData(stateItem, post_use_state, lastEntity.getYqsyhzt() + 1);
                }
                break;
            case R.id.iv_title_right:
                Intent intent1 = new Intent();
                intent1.setClass(getApplicationContext(), TestInTestActivity.class);
                intent1.putExtra("projectId",this.projectId);
                intent1.putExtra("projectCode",this.projectCode);
                startActivityForResult(intent1,-1);
                break;
            case R.id.button6: //新增
                // Add inserts a row when no record is loaded and otherwise updates the loaded one.
                // It then clears the form and keeps the screen open for the next entry.
                if (null == entity) {
                    entity = new WaterRatioEntity();
                    entity.setIsUpdate(0);
                    entity.setDeleteFlag(0);
                    entity.setCheckStatus(checkStatus);
                    entity.setType(type);
                    entity.setYqbh(detection_Number.getText().toString());
                    entity.setProjectId(projectId);
                    entity.setSybh(sample_number.getText().toString());
                    // Spinner position minus 1: position 0 stores -1, position 1 stores 0 and
                    // position 2 stores 1.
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
                    // Create time and update time use the same DateUtils formatter 5, so the pair
                    // matches on insert.
                    entity.setCreateTime(DateUtils.initFormatter(5).format(new Date()));
                    entity.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));
                    // addAll adds references to the same attachment objects. The path and isSave
                    // changes made in the loops below are therefore visible through entity.files
                    // when the row is written.
                    entity.files.addAll(Commons.accessory.getImages());
                    entity.files.addAll(Commons.accessory.getVideos());
                    // Attachment paths are stored relative to FileUtils.BASEPATH, under a folder
                    // named after the user. For userId 7, an image becomes /7 + IMAGES + /IMG__
                    // followed by a number and .JPEG. The three directories are created first
                    // because the copies below write into them.
                    String storeDir = "/" + userId;
                    FileUtils.creatDirectory(FileUtils.BASEPATH + storeDir);
                    FileUtils.creatDirectory(FileUtils.BASEPATH + storeDir + FileUtils.IMAGES);
                    FileUtils.creatDirectory(FileUtils.BASEPATH + storeDir + FileUtils.VIDEOS);
                    //保存图片
                    if (Commons.accessory.getImages() != null && Commons.accessory.getImages().size() > 0) {
                        for (int i = 0; i < Commons.accessory.getImages().size(); i++) {
                            // id 0 marks an attachment not yet in the database; stored ones keep
                            // their paths. A new image is written from its thumbnail file, decoded
                            // from BASEPATH plus thumbnailPath, and is then flagged as saved.
                            if (Commons.accessory.getImages().get(i).getId() == 0) {
                                String newName = "IMG__" + RandomNumberUtils.generateNumber();
                                FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getImages().get(i).getThumbnailPath()), FileUtils.BASEPATH + storeDir + FileUtils.IMAGES, newName);
                                Commons.accessory.getImages().get(i).setStorePath(storeDir + FileUtils.IMAGES + "/" + newName + ".JPEG");
                                Commons.accessory.getImages().get(i).setIsSave(1);
                            }
                        }
                    }
                    //保存视频
                    if (Commons.accessory.getVideos() != null && Commons.accessory.getVideos().size() > 0) {
                        for (int i = 0; i < Commons.accessory.getVideos().size(); i++) {
                            if (Commons.accessory.getVideos().get(i).getId() == 0) {
                                String newName = "VIDEO__" + RandomNumberUtils.generateNumber2();
                                // The video is copied from its current storePath as given, without
                                // a BASEPATH prefix, and storePath is then switched to the new
                                // relative location. Its thumbnail is saved beside it under the
                                // same base name with a .JPEG suffix.
                                FileUtils.saveVideo(Commons.accessory.getVideos().get(i).getStorePath(), FileUtils.BASEPATH + storeDir + FileUtils.VIDEOS, newName);
                                Commons.accessory.getVideos().get(i).setStorePath(storeDir + FileUtils.VIDEOS + "/" + newName + ".mp4");
                                FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getVideos().get(i).getThumbnailPath()), FileUtils.BASEPATH + storeDir + FileUtils.VIDEOS, newName);
                                Commons.accessory.getVideos().get(i).setThumbnailPath(storeDir + FileUtils.VIDEOS + "/" + newName + ".JPEG");
                                Commons.accessory.getVideos().get(i).setIsSave(1);
                            }
                        }
                    }
                    // The row is written only after the files are copied, so the stored paths
                    // point at the copies.
                    dbWaterRatio.addEntity(entity);
                    Toast.makeText(context, "新增成功", Toast.LENGTH_SHORT).show();
                } else {
                    // The update branch copies the same fields, but createTime, checkStatus and
                    // type keep their stored values.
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
                    String storeDir = "/" + userId;
                    FileUtils.creatDirectory(FileUtils.BASEPATH + storeDir);
                    FileUtils.creatDirectory(FileUtils.BASEPATH + storeDir + FileUtils.IMAGES);
                    FileUtils.creatDirectory(FileUtils.BASEPATH + storeDir + FileUtils.VIDEOS);
                    //保存图片
                    if (Commons.accessory.getImages() != null && Commons.accessory.getImages().size() > 0) {
                        for (int i = 0; i < Commons.accessory.getImages().size(); i++) {
                            if (Commons.accessory.getImages().get(i).getId() == 0) {
                                String newName = "IMG__" + RandomNumberUtils.generateNumber();
                                FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getImages().get(i).getThumbnailPath()), FileUtils.BASEPATH + storeDir + FileUtils.IMAGES, newName);
                                Commons.accessory.getImages().get(i).setStorePath(storeDir + FileUtils.IMAGES + "/" + newName + ".JPEG");
                                Commons.accessory.getImages().get(i).setIsSave(1);
                            }
                        }
                    }
                    //保存视频
                    if (Commons.accessory.getVideos() != null && Commons.accessory.getVideos().size() > 0) {
                        for (int i = 0; i < Commons.accessory.getVideos().size(); i++) {
                            if (Commons.accessory.getVideos().get(i).getId() == 0) {
                                String newName = "VIDEO__" + RandomNumberUtils.generateNumber2();
                                FileUtils.saveVideo(Commons.accessory.getVideos().get(i).getStorePath(), FileUtils.BASEPATH + storeDir + FileUtils.VIDEOS, newName);
                                Commons.accessory.getVideos().get(i).setStorePath(storeDir + FileUtils.VIDEOS + "/" + newName + ".mp4");
                                FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getVideos().get(i).getThumbnailPath()), FileUtils.BASEPATH + storeDir + FileUtils.VIDEOS, newName);
                                Commons.accessory.getVideos().get(i).setThumbnailPath(storeDir + FileUtils.VIDEOS + "/" + newName + ".JPEG");
                                Commons.accessory.getVideos().get(i).setIsSave(1);
                            }
                        }
                    }
                    dbWaterRatio.updateEntity(entity);
                    Toast.makeText(context, "修改成功", Toast.LENGTH_SHORT).show();
                }

                // The reset means the next Add inserts a new row and the next photo request
                // carries no fatherId. The date field is left empty rather than refilled with
                // today's date.
                recordId = -1;
                entity = null;
                detection_Number.setText("");
                sample_number.setText("");
                hxwd.setText("");
                tester.setText("");
                note_taker.setText("");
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
                // Refills note_taker and resets the spinners. Because entity is now null, no
                // stored state is preselected.
                initValue(1);
                // The shared attachment store is re-initialised, then the grids are rebuilt
                // against it.
                Commons.accessory.init();
                initGridView();
                // resultCode 1 is set for the caller, but the screen stays open; the caller
                // receives this result whenever the screen later finishes, unless it is replaced
                // first.
                Intent intent = new Intent();
                intent.putExtra("resultCode",1);
                setResult(RESULT_OK,intent);
                break;
            case R.id.title_right_button: //照片
                // The photo screen gets the test type and, when a record is being edited, its id.
                // Returning 903 to request 309 refreshes the grids.
                Intent intent2 = new Intent(WaterRatioLocalActivity.this, PhotographActivity.class);
                intent2.putExtra("fatherType", Commons.Test_TYPE[1]);
                if (recordId != -1) {
                    intent2.putExtra("fatherId", recordId);
                }
                startActivityForResult(intent2, 309);
                break;
            case R.id.record_button: { //上传
                // Upload checks connectivity first, so nothing is saved locally when offline.
                if (!NetworkUtils.isNetworkConnected(context)) {
                    Toast.makeText(context, "网络连接失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Unlike Add and Save, a single code path fills both a new and an existing entity,
                // including checkStatus and type.
                if (null == entity) {
                    entity = new WaterRatioEntity();
                }
                entity.setIsUpdate(0);
                entity.setDeleteFlag(0);
                entity.setCheckStatus(checkStatus);
                entity.setType(type);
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
                // entity.files is cleared before refilling, so it holds only the current
                // attachment lists.
                entity.files.clear();
                entity.files.addAll(Commons.accessory.getImages());
                entity.files.addAll(Commons.accessory.getVideos());
                String storeDir = "/" + userId;
                FileUtils.creatDirectory(FileUtils.BASEPATH + storeDir);
                FileUtils.creatDirectory(FileUtils.BASEPATH + storeDir + FileUtils.IMAGES);
                FileUtils.creatDirectory(FileUtils.BASEPATH + storeDir + FileUtils.VIDEOS);
                //保存图片
                if (Commons.accessory.getImages() != null && Commons.accessory.getImages().size() > 0) {
                    for (int i = 0; i < Commons.accessory.getImages().size(); i++) {
                        // Saves new attachments exactly as Add and Save do, so the stored paths
                        // are relative before the upload reads them back below.
                        if (Commons.accessory.getImages().get(i).getId() == 0) {
                            String newName = "IMG__" + RandomNumberUtils.generateNumber();
                            FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getImages().get(i).getThumbnailPath()), FileUtils.BASEPATH + storeDir + FileUtils.IMAGES, newName);
                            Commons.accessory.getImages().get(i).setStorePath(storeDir + FileUtils.IMAGES + "/" + newName + ".JPEG");
                            Commons.accessory.getImages().get(i).setIsSave(1);
                        }
                    }
                }
                //保存视频
                if (Commons.accessory.getVideos() != null && Commons.accessory.getVideos().size() > 0) {
                    for (int i = 0; i < Commons.accessory.getVideos().size(); i++) {
                        if (Commons.accessory.getVideos().get(i).getId() == 0) {
                            String newName = "VIDEO__" + RandomNumberUtils.generateNumber2();
                            FileUtils.saveVideo(Commons.accessory.getVideos().get(i).getStorePath(), FileUtils.BASEPATH + storeDir + FileUtils.VIDEOS, newName);
                            Commons.accessory.getVideos().get(i).setStorePath(storeDir + FileUtils.VIDEOS + "/" + newName + ".mp4");
                            FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getVideos().get(i).getThumbnailPath()), FileUtils.BASEPATH + storeDir + FileUtils.VIDEOS, newName);
                            Commons.accessory.getVideos().get(i).setThumbnailPath(storeDir + FileUtils.VIDEOS + "/" + newName + ".JPEG");
                            Commons.accessory.getVideos().get(i).setIsSave(1);
                        }
                    }
                }
                // id 0 means there is no local row yet, so the entity is inserted with a creation
                // time; otherwise the existing row is updated.
                if (entity.getId() != 0) {
                    dbWaterRatio.updateEntity(entity);
                } else {
                    entity.setCreateTime(DateUtils.initFormatter(5).format(new Date()));
                    dbWaterRatio.addEntity(entity);
                }
                // Reads the sync flag after the local write. appId is set from the same entity so
                // that the JSON sent below includes it.
                int localIsUpdate = -1;
                if (entity != null) {
                    localIsUpdate = entity.getIsUpdate();
                    // appId carries the local row id to the server, which echoes it back so
                    // handler can find and mark this row.
                    entity.setAppId(Long.valueOf(entity.getId()));
                }

                // A row already flagged as synced is not resent; the local write above has still
                // happened.
                if (localIsUpdate == 1) {
                    Toast.makeText(context, "此记录和网络数据同步，无需上传", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The entity's JSON is wrapped as an object with a single waterRatio key and sent
                // in the form field jsonStr.
                String jsonString = JSON.toJSONString(entity);
                builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                builder.addFormDataPart("jsonStr", "{\"waterRatio\":" + jsonString + "}");
                System.out.println("jsonString====>" + "{\"waterRatio\":" + jsonString + "}");
                // Every image in the list is attached under the repeated part name
                // upLoadFile.files. Its file is read from BASEPATH plus its stored path, and the
                // part is named from getName() with a .jpeg suffix.
                if (Commons.accessory.getImages() != null && Commons.accessory.getImages().size() > 0) {
                    for (int i = 0; i < Commons.accessory.getImages().size(); i++) {
                        DBAccessoryEntity temp = Commons.accessory.getImages().get(i);
                        // The path joins BASEPATH with the relative storePath set when the
                        // attachment was saved, the same rule used throughout this file.
                        File file = new File(FileUtils.BASEPATH + temp.getStorePath());
                        builder.addFormDataPart("upLoadFile.files", temp.getName() + ".jpeg", RequestBody.create(MEDIA_TYPE_JPEG, file));
                    }
                }
                // Videos use the same part name with an .mp4 suffix and MEDIA_TYPE_VIDEO.
                if (Commons.accessory.getVideos() != null && Commons.accessory.getVideos().size() > 0) {
                    for (int i = 0; i < Commons.accessory.getVideos().size(); i++) {
                        DBAccessoryEntity temp = Commons.accessory.getVideos().get(i);
                        if (temp.getType() == 3) continue; // the grid's add cell, no file
                        File file = new File(FileUtils.BASEPATH + temp.getStorePath());
                        builder.addFormDataPart("upLoadFile.files", temp.getName() + ".mp4", RequestBody.create(MEDIA_TYPE_VIDEO, file));
                    }
                }
                body = builder.build();
                // The reply is delivered to handler with what 5. This click returns at once, and
                // the screen closes only when the reply reports success.
                HttpUtils.getHttpJsonStringWithAccessory(context, Commons.BASE_URL + Commons.CHECKRECORD_SAVEWATERRATIO, body, handler, 5);
                break;
            }
            case R.id.save_button: //保存
                // Save does the same insert or update as Add, but it then finishes with resultCode
                // 1 instead of clearing the form.
                if (null == entity) {
                    entity = new WaterRatioEntity();
                    entity.setIsUpdate(0);
                    entity.setDeleteFlag(0);
                    entity.setCheckStatus(checkStatus);
                    entity.setType(type);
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
                    String storeDir = "/" + userId;
                    FileUtils.creatDirectory(FileUtils.BASEPATH + storeDir);
                    FileUtils.creatDirectory(FileUtils.BASEPATH + storeDir + FileUtils.IMAGES);
                    FileUtils.creatDirectory(FileUtils.BASEPATH + storeDir + FileUtils.VIDEOS);
                    //保存图片
                    if (Commons.accessory.getImages() != null && Commons.accessory.getImages().size() > 0) {
                        for (int i = 0; i < Commons.accessory.getImages().size(); i++) {
                            if (Commons.accessory.getImages().get(i).getId() == 0) {
                                String newName = "IMG__" + RandomNumberUtils.generateNumber();
                                FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getImages().get(i).getThumbnailPath()), FileUtils.BASEPATH + storeDir + FileUtils.IMAGES, newName);
                                Commons.accessory.getImages().get(i).setStorePath(storeDir + FileUtils.IMAGES + "/" + newName + ".JPEG");
                                Commons.accessory.getImages().get(i).setIsSave(1);
                            }
                        }
                    }
                    //保存视频
                    if (Commons.accessory.getVideos() != null && Commons.accessory.getVideos().size() > 0) {
                        for (int i = 0; i < Commons.accessory.getVideos().size(); i++) {
                            if (Commons.accessory.getVideos().get(i).getId() == 0) {
                                String newName = "VIDEO__" + RandomNumberUtils.generateNumber2();
                                FileUtils.saveVideo(Commons.accessory.getVideos().get(i).getStorePath(), FileUtils.BASEPATH + storeDir + FileUtils.VIDEOS, newName);
                                Commons.accessory.getVideos().get(i).setStorePath(storeDir + FileUtils.VIDEOS + "/" + newName + ".mp4");
                                FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getVideos().get(i).getThumbnailPath()), FileUtils.BASEPATH + storeDir + FileUtils.VIDEOS, newName);
                                Commons.accessory.getVideos().get(i).setThumbnailPath(storeDir + FileUtils.VIDEOS + "/" + newName + ".JPEG");
                                Commons.accessory.getVideos().get(i).setIsSave(1);
                            }
                        }
                    }
                    // A newly created entity is inserted only after its attachment files are
                    // copied, as in Add.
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
                    String storeDir = "/" + userId;
                    FileUtils.creatDirectory(FileUtils.BASEPATH + storeDir);
                    FileUtils.creatDirectory(FileUtils.BASEPATH + storeDir + FileUtils.IMAGES);
                    FileUtils.creatDirectory(FileUtils.BASEPATH + storeDir + FileUtils.VIDEOS);
                    //保存图片
                    if (Commons.accessory.getImages() != null && Commons.accessory.getImages().size() > 0) {
                        for (int i = 0; i < Commons.accessory.getImages().size(); i++) {
                            if (Commons.accessory.getImages().get(i).getId() == 0) {
                                String newName = "IMG__" + RandomNumberUtils.generateNumber();
                                FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getImages().get(i).getThumbnailPath()), FileUtils.BASEPATH + storeDir + FileUtils.IMAGES, newName);
                                Commons.accessory.getImages().get(i).setStorePath(storeDir + FileUtils.IMAGES + "/" + newName + ".JPEG");
                                Commons.accessory.getImages().get(i).setIsSave(1);
                            }
                        }
                    }
                    //保存视频
                    if (Commons.accessory.getVideos() != null && Commons.accessory.getVideos().size() > 0) {
                        for (int i = 0; i < Commons.accessory.getVideos().size(); i++) {
                            if (Commons.accessory.getVideos().get(i).getId() == 0) {
                                String newName = "VIDEO__" + RandomNumberUtils.generateNumber2();
                                FileUtils.saveVideo(Commons.accessory.getVideos().get(i).getStorePath(), FileUtils.BASEPATH + storeDir + FileUtils.VIDEOS, newName);
                                Commons.accessory.getVideos().get(i).setStorePath(storeDir + FileUtils.VIDEOS + "/" + newName + ".mp4");
                                FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getVideos().get(i).getThumbnailPath()), FileUtils.BASEPATH + storeDir + FileUtils.VIDEOS, newName);
                                Commons.accessory.getVideos().get(i).setThumbnailPath(storeDir + FileUtils.VIDEOS + "/" + newName + ".JPEG");
                                Commons.accessory.getVideos().get(i).setIsSave(1);
                            }
                        }
                    }
                    // The loaded record is updated in place; recordId and entity are not reset
                    // because the screen finishes next.
                    dbWaterRatio.updateEntity(entity);
                    Toast.makeText(context, "修改成功", Toast.LENGTH_SHORT).show();
                }
                Intent intent3 = new Intent();
                intent3.putExtra("resultCode",1);
                setResult(RESULT_OK,intent3);
                WaterRatioLocalActivity.this.finish();
                break;
            // Both of these buttons close without saving and set no result here, so a result set
            // by an earlier Add still reaches the caller.
            case R.id.temporary_button: //返回
                WaterRatioLocalActivity.this.finish();
                break;
            case R.id.title_left_button: //返回
                WaterRatioLocalActivity.this.finish();
                break;
            case R.id.test_date: //日期
                // The dialog opens on today's date, not on the date already in the field.
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // month is zero-based, hence the +1. There is no zero padding, which
                        // matches the format contentView prefills.
                        test_date.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
                    }
                }, year, month, day);
                dialog.show();
                break;
        }
    }


    /**
     * Returns a float despite the name. Null or empty reads as 0. Text that Float.parseFloat
     * rejects, such as "." or "-", also reads as 0.
     */
    private float isDouble(String s) {
        try {
            return (s == null || "".equals(s)) ? 0 : Float.parseFloat(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Only requests 309, from the fullscreen viewer and the photo screen, that return 903 trigger
     * a refresh. Both adapters are notified so they redraw from the shared Commons.accessory
     * lists.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 309 && resultCode == 903) {
            myGridViewAdapterImages.notifyDataSetChanged();
            myGridViewAdapterVideos.notifyDataSetChanged();
        }
    }

    /**
     * A single listener serves both state spinners. The parent's id selects which spinner is
     * passed to cleanAndCustom2, together with the chosen view, the position and QYZMessage; any
     * other id is ignored.
     */
    AdapterView.OnItemSelectedListener spinnerListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
            switch (parent.getId()) {
                case R.id.pre_service_state:
                    cleanAndCustom2(pre_service_state, view, pos, QYZMessage);
                    break;
                case R.id.post_use_state:
                    cleanAndCustom2(post_use_state, view, pos, QYZMessage);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };
}
