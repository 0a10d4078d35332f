/*
 * Screen for entering one density record: it loads a stored row from DBDensity when a recordId is
 * given, fills the form, and keeps attachments in the static Commons.accessory holder that the
 * image and video grids display. Each of up to five stzl masses is divided by the hdtj volume to
 * fill smd1 to smd5, and pjsmd shows their mean only when at least two values exist and their
 * spread is at most 0.03. Saving copies every field into a DensityEntity, copies new attachments
 * into per-user folders, and adds or updates the row. The upload button does the same, then posts
 * the record and files as a multipart form, and the handler marks the local row synchronized once
 * the server returns it. onCreate must run contentView before calculation, and fill the entity
 * before initValue and initGridView, because each later step reads what an earlier one set.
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
import com.velbedex.smartrockdatamanagementsystem.db.DBDensity;
import com.velbedex.smartrockdatamanagementsystem.entity.DBAccessoryEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.DensityEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.DensityServerReturnResult;
import com.velbedex.smartrockdatamanagementsystem.interfaces.OnImputCompleteListener2;
import com.velbedex.smartrockdatamanagementsystem.myview.MyGridView;
import com.velbedex.smartrockdatamanagementsystem.utils.DateUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.EditChangedListener2;
import com.velbedex.smartrockdatamanagementsystem.utils.FileUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.HttpUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.NetworkUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.RandomNumberUtils;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * userId, name, helper, dbAccessory, QYZMessage, MEDIA_TYPE_JPEG, MEDIA_TYPE_VIDEO, initData,
 * cleanAndCustom2 and customSubStr are used without being declared in this class, so they come
 * from BasicActivity or its ancestors.
 */
public class DensityLocalActivity extends BasicActivity implements View.OnClickListener {
    private Context context;
    private ConstraintLayout head;
    private ImageView photographButton;
    private ImageView returnButton;
    private EditText sample_number;
    private EditText detection_Number;
    private EditText tester;
    private EditText note_taker;
    private EditText test_date;
    private LinearLayout preservicestateRow;
    private Spinner pre_service_state;
    private LinearLayout postusestateRow;
    private Spinner post_use_state;
    /**
     * snwd, snsd, hdzl and hdtj are header inputs shared by all specimen rows; hdtj is the divisor
     * for every smd value.
     */
    private EditText snwd;
    private EditText snsd;
    private EditText hdzl;
    private EditText hdtj;
    /**
     * Each stzlN, smdN and bzN group is one specimen row: stzlN is typed in, smdN is a TextView
     * that calculation fills, and bzN is a free note.
     */
    private EditText stzl1;
    private TextView smd1;
    private EditText bz1;
    private EditText stzl2;
    private TextView smd2;
    private EditText bz2;
    private EditText stzl3;
    private TextView smd3;
    private EditText bz3;
    private EditText stzl4;
    private TextView smd4;
    private EditText bz4;
    private EditText stzl5;
    private TextView smd5;
    private EditText bz5;
    /**
     * pjsmd holds the averaged result, and bz6 is the record-level note that is saved as bznr.
     */
    private TextView pjsmd;
    private EditText bz6;
    private ConstraintLayout bottom_layout_id;
    private Button saveButton;
    private Button temporaryButton;
    /**
     * Null while the form describes a new record. The save paths create it on first use, and
     * button6 sets it back to null to start another record.
     */
    private DensityEntity entity;
    /**
     * -1 means a new record. Any other value is the local row id to load, and it is also sent as
     * fatherId when PhotographActivity is opened.
     */
    private int recordId;
    private DBDensity dbDensity;
    private int projectId;
    private String projectCode;

    /**
     * A new builder and body are made on each upload and handed straight to HttpUtils.
     */
    private MultipartBody.Builder builder;
    private MultipartBody body;
    private Button button2;
    private Button button3;
    private Button button6;
    /**
     * ivGv lists images and videoGv lists videos; both adapters are built over the shared
     * Commons.accessory holder.
     */
    private MyGridView ivGv;
    private MyGridView videoGv;
    private MyGridViewAdapter myGridViewAdapterImages;
    private MyGridViewAdapter myGridViewAdapterVideos;
    private Button record_button;
    /**
     * Read from the launching intent and sent back as the resultCode extra after a successful
     * upload, while the local saves always send 1.
     */
    int requestCode;
    private int recordType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_density_local);
        // Missing extras fall back to 0, or to -1 for recordId, and that -1 is what makes the form
        // start as a new record.
        Intent intent = getIntent();
        projectId = intent.getIntExtra("projectId", 0);
        projectCode = intent.getStringExtra("projectCode");
        recordId = intent.getIntExtra("recordId", -1);
        requestCode = intent.getIntExtra("requestCode", 0);
        recordType = intent.getIntExtra("recordType", 0);
        context = getApplicationContext();

        // Commons.accessory is static and shared between screens, so it is emptied first.
        // Otherwise attachments left over from a previously opened record would show here and be
        // saved with this one.
        Commons.accessory.init();
        // contentView has to run before calculation, because calculation attaches its listener to
        // the stzl and hdtj views that contentView looks up.
        topView();
        contentView();
        bottomView();
        calculation();
        // helper comes from the base class. The DB object must exist before the lookup below and
        // before any button handler runs.
        dbDensity = new DBDensity(helper);
        if (recordId != -1) {
            entity = dbDensity.getEntityById(String.valueOf(recordId));
        }

        // Setting the stzl and hdtj text here passes through the EditChangedListener2 that
        // calculation has already attached.
        if (entity != null) {
            detection_Number.setText(entity.getYqbh());
            sample_number.setText(entity.getSybh());
            tester.setText(entity.getSyr());
            note_taker.setText(entity.getJlrName());
            test_date.setText(entity.getSyrq());
            snsd.setText(entity.getSnsd());
            snwd.setText(entity.getSnwd());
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

            pjsmd.setText(entity.getPjsmd());
            bz6.setText(entity.getBznr());

            // Attachments are looked up by this record id together with Test_TYPE[2] and an
            // ACCESSORY_TYPE entry, index 0 for images and index 1 for videos. They are appended
            // to the shared holder so the grids and the save paths see them.
            List<DBAccessoryEntity> images = dbAccessory.getAccessoryByIdAndType(recordId,
                    Commons.Test_TYPE[2], Commons.ACCESSORY_TYPE[0]);
            if (images != null && images.size() > 0) {
                Commons.accessory.getImages().addAll(images);
            }
            List<DBAccessoryEntity> videos = dbAccessory.getAccessoryByIdAndType(recordId,
                    Commons.Test_TYPE[2], Commons.ACCESSORY_TYPE[1]);
            if (videos != null && videos.size() > 0) {
                Commons.accessory.getVideos().addAll(videos);
            }

        }
        // Runs after the entity fields are set, so note_taker is overwritten with the current
        // user's name, and the spinners can select the stored states.
        initValue(1);
        // Follows the attachment loading so that both grids show the loaded images and videos from
        // their first draw.
        initGridView();
    }

    /**
     * Creates two adapters over the same Commons.accessory, passing 0 for the image grid and 1 for
     * the video grid. button6 calls this again after emptying the holder, which rebuilds both
     * grids.
     */
    private void initGridView() {
        myGridViewAdapterImages = new MyGridViewAdapter(this, 0, Commons.accessory);
        ivGv.setAdapter(myGridViewAdapterImages);
        myGridViewAdapterVideos = new MyGridViewAdapter(this, 1, Commons.accessory);
        videoGv.setAdapter(myGridViewAdapterVideos);
    }

    /**
     * Sets the title text and turns the right title button into a camera button. Both title
     * buttons route to onClick, where the right one opens PhotographActivity and the left one
     * closes the screen.
     */
    private void topView() {
        head = findViewById(R.id.bolck_titlebar);
        TextView textView = (TextView) (head.findViewById(R.id.titleView));
        textView.setText("密度(环刀法)");
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_photo);
        photographButton = (ImageView) head.findViewById(R.id.title_right_button);
        photographButton.setVisibility(View.VISIBLE);
        photographButton.setImageDrawable(drawable);
        photographButton.setOnClickListener(this);

        ImageView return_button = (ImageView) head.findViewById(R.id.title_left_button);
        return_button.setOnClickListener(this);
    }

    /**
     * Looks up every form view and attaches its listeners. note_taker and test_date are made
     * non-focusable, so the keyboard never opens on them and the date changes only through the
     * picker in onClick.
     */
    private void contentView() {
        button3 = findViewById(R.id.button3);
        button3.setOnClickListener(this);
        sample_number = findViewById(R.id.sample_number);
        detection_Number = findViewById(R.id.detection_Number);
        tester = findViewById(R.id.tester);
        note_taker = findViewById(R.id.note_taker);
        note_taker.setCursorVisible(false);
        note_taker.setFocusable(false);
        note_taker.setFocusableInTouchMode(false);
        // Starts with today's date in an unpadded year-month-day form. The month has one added
        // because Calendar counts months from 0, so month index 0 and day 5 end in -1-5.
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        test_date = findViewById(R.id.test_date);
        test_date.setText(year + "-" + (month + 1) + "-" + day);
        test_date.setOnClickListener(this);
        test_date.setCursorVisible(false);
        test_date.setFocusable(false);
        test_date.setFocusableInTouchMode(false);
        // Both spinners share spinnerListener, which tells them apart by view id.
        preservicestateRow = findViewById(R.id.preservicestateRow);
        pre_service_state = findViewById(R.id.pre_service_state);
        pre_service_state.setOnItemSelectedListener(spinnerListener);
        postusestateRow = findViewById(R.id.postusestateRow);
        post_use_state = findViewById(R.id.post_use_state);
        post_use_state.setOnItemSelectedListener(spinnerListener);

        snwd = findViewById(R.id.snwd);
        snsd = findViewById(R.id.snsd);
        hdzl = findViewById(R.id.hdzl);
        hdtj = findViewById(R.id.hdtj);

        stzl1 = findViewById(R.id.stzl1);
        smd1 = findViewById(R.id.smd1);
        bz1 = findViewById(R.id.bz1);
        stzl2 = findViewById(R.id.stzl2);
        smd2 = findViewById(R.id.smd2);
        bz2 = findViewById(R.id.bz2);
        stzl3 = findViewById(R.id.stzl3);
        smd3 = findViewById(R.id.smd3);
        bz3 = findViewById(R.id.bz3);
        stzl4 = findViewById(R.id.stzl4);
        smd4 = findViewById(R.id.smd4);
        bz4 = findViewById(R.id.bz4);
        stzl5 = findViewById(R.id.stzl5);
        smd5 = findViewById(R.id.smd5);
        bz5 = findViewById(R.id.bz5);
        pjsmd = findViewById(R.id.pjsmd);
        bz6 = findViewById(R.id.bz6);

        ivGv = findViewById(R.id.iv_gv);
        videoGv = findViewById(R.id.video_gv);

        ivGv = findViewById(R.id.iv_gv);
        videoGv = findViewById(R.id.video_gv);

        // Opens the tapped image full screen, passing its paths, type and save flag. Request code
        // 309 is the one that onActivityResult checks before refreshing the grids.
        ivGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DBAccessoryEntity accessoryEntity = (DBAccessoryEntity) parent.getItemAtPosition(position);
                Intent intent = new Intent(DensityLocalActivity.this, ImageAndVideoFullscreen.class);
                intent.putExtra("path", accessoryEntity.getStorePath());
                intent.putExtra("thumbnailpath", accessoryEntity.getThumbnailPath());
                intent.putExtra("type", accessoryEntity.getType());
                intent.putExtra("isSave", accessoryEntity.getIsSave());
                DensityLocalActivity.this.startActivityForResult(intent, 309);
            }
        });

        // Same as the image grid, except that no thumbnail path is passed.
        videoGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DBAccessoryEntity accessoryEntity = (DBAccessoryEntity) parent.getItemAtPosition(position);
                Intent intent = new Intent(DensityLocalActivity.this, ImageAndVideoFullscreen.class);
                intent.putExtra("path", accessoryEntity.getStorePath());
                intent.putExtra("type", accessoryEntity.getType());
                intent.putExtra("isSave", accessoryEntity.getIsSave());
                DensityLocalActivity.this.startActivityForResult(intent, 309);
            }
        });

        button6 = findViewById(R.id.button6);
        button6.setOnClickListener(this);

        // snwd, snsd and hdzl each get the same watcher, which cuts the text to two decimal places
        // as it is typed.
        snwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // keep at most two digits after the decimal point
                String s = editable.toString();
                // index <= 0 skips text that has no point (-1) or that starts with the point (0),
                // so ".123" is left unchanged.
                int index = s.indexOf(".");
                if (index <= 0) {
                    return;
                }
                int len = s.length();
                // Deleting the single character at index + 3 removes the third decimal: "1.234"
                // has index 1 and length 5, so it has 3 decimals, and delete(4, 5) gives "1.23".
                // The delete changes the Editable, which calls this method again, so a pasted
                // "1.2345" loses one digit per pass until two remain.
                if (len - index - 1 > 2) {
                    editable.delete(index + 2 + 1, index + 4);
                }
            }
        });

        snsd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // keep at most two digits after the decimal point
                String s = editable.toString();
                int index = s.indexOf(".");
                if (index <= 0) {
                    return;
                }
                int len = s.length();
                if (len - index - 1 > 2) {
                    editable.delete(index + 2 + 1, index + 4);
                }
            }
        });

        // hdzl uses the same limit. hdtj, which feeds the density calculation, is trimmed instead
        // by the listener in calculation.
        hdzl.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // keep at most two digits after the decimal point
                String s = editable.toString();
                int index = s.indexOf(".");
                if (index <= 0) {
                    return;
                }
                int len = s.length();
                if (len - index - 1 > 2) {
                    editable.delete(index + 2 + 1, index + 4);
                }
            }
        });
    }

    /**
     * A single EditChangedListener2 is shared by stzl1 to stzl5 and hdtj, so a change to any mass
     * or to the volume recomputes all five densities and the average. The callback first trims the
     * Editable it receives, then reads all six fields fresh.
     */
    private void calculation() {
        EditChangedListener2 edittextChangedListener = new EditChangedListener2();
        stzl1.addTextChangedListener(edittextChangedListener);
        edittextChangedListener.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable editable) {
                String s = editable.toString();
                int index = s.indexOf(".");
                // When the point follows a digit, the substring keeps the point and the decimals.
                // A length over 3 means three decimals, and only the last character is removed:
                // "12.345" gives ".345" of length 4 and becomes "12.34".
                if (index > 0) {
                    String substring = s.substring(s.indexOf("."), s.length());
                    if (substring.length() > 3) {
                        editable.delete(s.length() - 1, s.length());
                    }
                } else if (index == 0) {
                    editable.insert(0, "0");
                }

                DecimalFormat fnum = new DecimalFormat("." + "00");

                List<Float> floats = new ArrayList<>();


                // isDouble returns -1 for blank or non-numeric text, so hdtj must be above 0 and
                // each mass must be at least 0 to take part.
                float value1 = isDouble(hdtj.getText().toString());
                float value2 = isDouble(stzl1.getText().toString());
                float value3 = isDouble(stzl2.getText().toString());
                float value4 = isDouble(stzl3.getText().toString());
                float value5 = isDouble(stzl4.getText().toString());
                float value6 = isDouble(stzl5.getText().toString());


                // With no usable volume this block is skipped, and the smd and pjsmd texts keep
                // whatever they last showed.
                if (value1 > 0) {

                    // Each density is mass / volume formatted to two places with Locale.US, so the
                    // separator is a point that Float.parseFloat can read back. The rounded value,
                    // not the raw quotient, goes into floats: mass 215 and volume 100 give "2.15".
                    if (value2 >= 0) {
                        String format = String.format(Locale.US, "%.2f", value2 / value1);
                        smd1.setText(format);
                        floats.add(Float.parseFloat(format));
                    } else {
                        // A blank or unparsable mass clears its smd and leaves that row out of the
                        // average, so the average covers between two and five rows.
                        smd1.setText("");
                    }
                    if (value3 >= 0) {
                        String format = String.format(Locale.US, "%.2f", value3 / value1);
                        smd2.setText(format);
                        floats.add(Float.parseFloat(format));
                    } else {
                        smd2.setText("");
                    }
                    if (value4 >= 0) {
                        String format = String.format(Locale.US, "%.2f", value4 / value1);
                        smd3.setText(format);
                        floats.add(Float.parseFloat(format));
                    } else {
                        smd3.setText("");
                    }
                    if (value5 >= 0) {
                        String format = String.format(Locale.US, "%.2f", value5 / value1);
                        smd4.setText(format);
                        floats.add(Float.parseFloat(format));
                    } else {
                        smd4.setText("");
                    }
                    if (value6 >= 0) {
                        String format = String.format(Locale.US, "%.2f", value6 / value1);
                        smd5.setText(format);
                        floats.add(Float.parseFloat(format));
                    } else {
                        smd5.setText("");
                    }
                    // The average needs at least two specimen densities. With one or none, pjsmd
                    // is cleared.
                    if (floats.size() < 2) {
                        pjsmd.setText("");
                    } else {
                        int length = floats.size();
                        Float[] a = new Float[length];
                        floats.toArray(a);
                        float c;
                        // Exchange sort in ascending order, so a[0] ends up as the smallest
                        // density and a[length - 1] as the largest.
                        for (int i = 0; i < length; i++) {
                            for (int j = i + 1; j < length; j++) {
                                if (a[i] > a[j]) {
                                    c = a[i];
                                    a[i] = a[j];
                                    a[j] = c;
                                }
                            }
                        }
                        // The spread is the largest density minus the smallest. It is rounded
                        // half-up to two places through BigDecimal, so the 0.03 test compares a
                        // two-place value rather than a float difference that carries binary
                        // residue.
                        float value7 = a[length - 1] - a[0];
                        BigDecimal b = new BigDecimal(value7);
                        // Half-up rounding turns a spread of 0.035 into 0.04, which is outside the
                        // limit, and 0.034 into 0.03, which is inside it.
                        float value8 = b.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                        // A spread within 0.03 gives the mean of all values, passed to
                        // customSubStr with pjsmd: 2.15 and 2.13 give a spread of 0.02 and a mean
                        // of 2.14. A pair such as 2.20 and 2.10 clears pjsmd instead.
                        if (value8 <= 0.03) {
                            float value9 = 0;
                            for (int i = 0; i < length; i++) {
                                value9 += a[i];
                            }
                            // The mean is taken over the two-place densities shown in the smd
                            // fields, not over the raw quotients.
                            value9 = value9 / length;
                            customSubStr(value9, pjsmd);
                        } else {
                            pjsmd.setText("");
                        }
                    }
                }
            }

        });
        // hdtj is on the same listener, so changing the volume after the masses are typed
        // recomputes every row.
        stzl2.addTextChangedListener(edittextChangedListener);
        stzl3.addTextChangedListener(edittextChangedListener);
        stzl4.addTextChangedListener(edittextChangedListener);
        stzl5.addTextChangedListener(edittextChangedListener);
        hdtj.addTextChangedListener(edittextChangedListener);
    }

    /**
     * Returns -1 for null or empty text. Callers use that sentinel to tell "no value" from a real
     * reading, which is why they test >= 0 and > 0. Text that Float.parseFloat rejects, such as
     * "-", also gives -1.
     */
    private float isDouble(String s) {
        float value = -1;
        if (s != null && !"".equals(s)) {
            try {
                // Float.parseFloat also accepts forms such as "1e2". Negative numbers parse, and
                // then fail the callers' >= 0 and > 0 tests in the same way as the -1 sentinel.
                value = Float.parseFloat(s);
            } catch (NumberFormatException e) {
                value = -1;
            }
        }
        return value;
    }

    /**
     * Wires the save, record (upload) and temporary buttons of the bottom bar into onClick.
     */
    private void bottomView() {
        bottom_layout_id = findViewById(R.id.bottom_layout_id);
        saveButton = (Button) bottom_layout_id.findViewById(R.id.save_button);
        saveButton.setOnClickListener(this);
        record_button = (Button) bottom_layout_id.findViewById(R.id.record_button);
        record_button.setOnClickListener(this);
        temporaryButton = (Button) bottom_layout_id.findViewById(R.id.temporary_button);
        temporaryButton.setOnClickListener(this);
    }

    /**
     * Dispatches every button in the form. The save, record and button6 cases each copy the form
     * into entity, copy any new attachments into the user's folders and write the row. They differ
     * in what follows: save closes the screen, record uploads, and button6 clears the form for
     * another entry.
     */
    @Override
    public void onClick(View v) {
        // check and type only seed new entities. isUpdate is read back from the entity before the
        // upload decision.
        Integer isUpdate = -1;
        Integer check = -1;
        Integer type = 1;
        Intent intent;
        switch (v.getId()) {
            case R.id.title_right_button:
                intent = new Intent(DensityLocalActivity.this, PhotographActivity.class);
                intent.putExtra("fatherType", Commons.Test_TYPE[2]);
                // fatherId is passed only for a stored record, because a new record has no id yet.
                if (recordId != -1) {
                    intent.putExtra("fatherId", recordId);
                }
                startActivityForResult(intent, 309);
                break;
            case R.id.save_button:
                // A null entity means a new record: it gets create and update times, checkStatus
                // -1 and type 1. An existing entity keeps those values and only gets a new update
                // time.
                if (entity == null) {
                    entity = new DensityEntity();
                    entity.setIsUpdate(0);
                    entity.setDeleteFlag(0);
                    entity.setCheckStatus(check);
                    entity.setType(type);
                    entity.setSybh(sample_number.getText().toString());
                    entity.setProjectId((projectId));
                    entity.setYqbh(detection_Number.getText().toString());
                    // Spinner positions are stored minus one: the first item becomes -1, the
                    // second 0 and the third 1. initValue adds the one back when a record is shown
                    // again.
                    entity.setYqsyqzt((pre_service_state.getSelectedItemPosition() - 1));
                    entity.setYqsyhzt((post_use_state.getSelectedItemPosition() - 1));
                    entity.setSyr(tester.getText().toString());
                    // userId comes from the base class and is converted to long through its string
                    // form.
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
                    // The shared attachment lists are added to files before the loops below set
                    // their saved paths and flags.
                    entity.files.addAll(Commons.accessory.getImages());
                    entity.files.addAll(Commons.accessory.getVideos());
                    // Attachment files go under BASEPATH plus "/" plus userId, with IMAGES and
                    // VIDEOS subfolders. The stored paths are relative to BASEPATH, so later code
                    // puts BASEPATH in front again.
                    String dir = "/" + userId;
                    FileUtils.creatDirectory(FileUtils.BASEPATH + dir);
                    FileUtils.creatDirectory(FileUtils.BASEPATH + dir + FileUtils.IMAGES);
                    FileUtils.creatDirectory(FileUtils.BASEPATH + dir + FileUtils.VIDEOS);
                    if (Commons.accessory.getImages() != null && Commons.accessory.getImages().size() > 0) {
                        for (int i = 0; i < Commons.accessory.getImages().size(); i++) {
                            // Only entries whose id is 0 are copied and marked with isSave 1; any
                            // other entry keeps its paths. The image written is decoded from the
                            // file at thumbnailPath, and storePath becomes the relative path of
                            // the new .JPEG.
                            if (Commons.accessory.getImages().get(i).getId() == 0) {
                                String name = "IMG__" + RandomNumberUtils.generateNumber();
                                FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getImages().get(i).getThumbnailPath()), FileUtils.BASEPATH + dir + FileUtils.IMAGES, name);
                                Commons.accessory.getImages().get(i).setStorePath(dir + FileUtils.IMAGES + "/" + name + ".JPEG");
                                Commons.accessory.getImages().get(i).setIsSave(1);
                            }
                        }
                    }
                    if (Commons.accessory.getVideos() != null && Commons.accessory.getVideos().size() > 0) {
                        for (int i = 0; i < Commons.accessory.getVideos().size(); i++) {
                            // saveVideo reads the current storePath before it is replaced, and the
                            // thumbnail is decoded from thumbnailPath before that is replaced.
                            // Both new files share name2: one .mp4 and one .JPEG in the VIDEOS
                            // folder.
                            if (Commons.accessory.getVideos().get(i).getId() == 0) {
                                String name2 = "VIDEO__" + RandomNumberUtils.generateNumber2();
                                FileUtils.saveVideo(Commons.accessory.getVideos().get(i).getStorePath(), FileUtils.BASEPATH + dir + FileUtils.VIDEOS, name2);
                                Commons.accessory.getVideos().get(i).setStorePath(dir + FileUtils.VIDEOS + "/" + name2 + ".mp4");
                                FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getVideos().get(i).getThumbnailPath()), FileUtils.BASEPATH + dir + FileUtils.VIDEOS, name2);
                                Commons.accessory.getVideos().get(i).setThumbnailPath(dir + FileUtils.VIDEOS + "/" + name2 + ".JPEG");
                                Commons.accessory.getVideos().get(i).setIsSave(1);
                            }
                        }
                    }
                    // addEntity stores a new row. The toast and the RESULT_OK below with
                    // resultCode 1 tell the caller that the data changed.
                    dbDensity.addEntity(entity);
                    Toast.makeText(context, "新增成功", Toast.LENGTH_SHORT).show();
                } else {
                    // Edit branch: the same field copy and attachment copy as above, except that
                    // createTime, checkStatus and type are left as they were.
                    entity.setIsUpdate(0);
                    entity.setDeleteFlag(0);
                    entity.setSybh(sample_number.getText().toString());
                    entity.setProjectId((projectId));
                    entity.setYqbh(detection_Number.getText().toString());
                    entity.setYqsyqzt((pre_service_state.getSelectedItemPosition() - 1));
                    entity.setYqsyhzt((post_use_state.getSelectedItemPosition() - 1));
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
                    String dir = "/" + userId;
                    FileUtils.creatDirectory(FileUtils.BASEPATH + dir);
                    FileUtils.creatDirectory(FileUtils.BASEPATH + dir + FileUtils.IMAGES);
                    FileUtils.creatDirectory(FileUtils.BASEPATH + dir + FileUtils.VIDEOS);
                    if (Commons.accessory.getImages() != null && Commons.accessory.getImages().size() > 0) {
                        for (int i = 0; i < Commons.accessory.getImages().size(); i++) {
                            if (Commons.accessory.getImages().get(i).getId() == 0) {
                                String name = "IMG__" + RandomNumberUtils.generateNumber();
                                FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getImages().get(i).getThumbnailPath()), FileUtils.BASEPATH + dir + FileUtils.IMAGES, name);
                                Commons.accessory.getImages().get(i).setStorePath(dir + FileUtils.IMAGES + "/" + name + ".JPEG");
                                Commons.accessory.getImages().get(i).setIsSave(1);
                            }
                        }
                    }
                    if (Commons.accessory.getVideos() != null && Commons.accessory.getVideos().size() > 0) {
                        for (int i = 0; i < Commons.accessory.getVideos().size(); i++) {
                            if (Commons.accessory.getVideos().get(i).getId() == 0) {
                                String name2 = "VIDEO__" + RandomNumberUtils.generateNumber2();
                                FileUtils.saveVideo(Commons.accessory.getVideos().get(i).getStorePath(), FileUtils.BASEPATH + dir + FileUtils.VIDEOS, name2);
                                Commons.accessory.getVideos().get(i).setStorePath(dir + FileUtils.VIDEOS + "/" + name2 + ".mp4");
                                FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getVideos().get(i).getThumbnailPath()), FileUtils.BASEPATH + dir + FileUtils.VIDEOS, name2);
                                Commons.accessory.getVideos().get(i).setThumbnailPath(dir + FileUtils.VIDEOS + "/" + name2 + ".JPEG");
                                Commons.accessory.getVideos().get(i).setIsSave(1);
                            }
                        }
                    }
                    // updateEntity writes the changes back to the existing row.
                    dbDensity.updateEntity(entity);
                    Toast.makeText(context, "修改成功", Toast.LENGTH_SHORT).show();
                }
                // Both branches end by reporting resultCode 1 and closing the screen.
                intent = new Intent();
                intent.putExtra("resultCode", 1);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.record_button:
                // With no connection the upload path stops before anything is saved.
                if (!NetworkUtils.isNetworkConnected(context)) {
                    Toast.makeText(context, "网络连接失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Same save steps as the save button, except that a new record gets no toast and
                // the screen stays open until the server replies.
                if (entity == null) {
                    entity = new DensityEntity();
                    entity.setIsUpdate(0);
                    entity.setDeleteFlag(0);
                    entity.setCheckStatus(check);
                    entity.setType(type);
                    entity.setSybh(sample_number.getText().toString());
                    entity.setProjectId((projectId));
                    entity.setYqbh(detection_Number.getText().toString());
                    entity.setYqsyqzt((pre_service_state.getSelectedItemPosition() - 1));
                    entity.setYqsyhzt((post_use_state.getSelectedItemPosition() - 1));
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
                    String dir = "/" + userId;
                    FileUtils.creatDirectory(FileUtils.BASEPATH + dir);
                    FileUtils.creatDirectory(FileUtils.BASEPATH + dir + FileUtils.IMAGES);
                    FileUtils.creatDirectory(FileUtils.BASEPATH + dir + FileUtils.VIDEOS);
                    if (Commons.accessory.getImages() != null && Commons.accessory.getImages().size() > 0) {
                        for (int i = 0; i < Commons.accessory.getImages().size(); i++) {
                            if (Commons.accessory.getImages().get(i).getId() == 0) {
                                String name = "IMG__" + RandomNumberUtils.generateNumber();
                                FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getImages().get(i).getThumbnailPath()), FileUtils.BASEPATH + dir + FileUtils.IMAGES, name);
                                Commons.accessory.getImages().get(i).setStorePath(dir + FileUtils.IMAGES + "/" + name + ".JPEG");
                                Commons.accessory.getImages().get(i).setIsSave(1);
                            }
                        }
                    }
                    if (Commons.accessory.getVideos() != null && Commons.accessory.getVideos().size() > 0) {
                        for (int i = 0; i < Commons.accessory.getVideos().size(); i++) {
                            if (Commons.accessory.getVideos().get(i).getId() == 0) {
                                String name2 = "VIDEO__" + RandomNumberUtils.generateNumber2();
                                FileUtils.saveVideo(Commons.accessory.getVideos().get(i).getStorePath(), FileUtils.BASEPATH + dir + FileUtils.VIDEOS, name2);
                                Commons.accessory.getVideos().get(i).setStorePath(dir + FileUtils.VIDEOS + "/" + name2 + ".mp4");
                                FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getVideos().get(i).getThumbnailPath()), FileUtils.BASEPATH + dir + FileUtils.VIDEOS, name2);
                                Commons.accessory.getVideos().get(i).setThumbnailPath(dir + FileUtils.VIDEOS + "/" + name2 + ".JPEG");
                                Commons.accessory.getVideos().get(i).setIsSave(1);
                            }
                        }
                    }
                    // The appId sent below is whatever entity.getId() holds once addEntity
                    // returns, and the handler later looks the row up by that value.
                    dbDensity.addEntity(entity);
                } else {
                    // This edit branch empties files before adding the shared lists, so files is
                    // rebuilt from the current attachments instead of being added to.
                    entity.files.clear();
                    entity.setIsUpdate(0);
                    entity.setDeleteFlag(0);
                    entity.setSybh(sample_number.getText().toString());
                    entity.setProjectId((projectId));
                    entity.setYqbh(detection_Number.getText().toString());
                    entity.setYqsyqzt((pre_service_state.getSelectedItemPosition() - 1));
                    entity.setYqsyhzt((post_use_state.getSelectedItemPosition() - 1));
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
                    String dir = "/" + userId;
                    FileUtils.creatDirectory(FileUtils.BASEPATH + dir);
                    FileUtils.creatDirectory(FileUtils.BASEPATH + dir + FileUtils.IMAGES);
                    FileUtils.creatDirectory(FileUtils.BASEPATH + dir + FileUtils.VIDEOS);
                    if (Commons.accessory.getImages() != null && Commons.accessory.getImages().size() > 0) {
                        for (int i = 0; i < Commons.accessory.getImages().size(); i++) {
                            if (Commons.accessory.getImages().get(i).getId() == 0) {
                                String name = "IMG__" + RandomNumberUtils.generateNumber();
                                FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getImages().get(i).getThumbnailPath()), FileUtils.BASEPATH + dir + FileUtils.IMAGES, name);
                                Commons.accessory.getImages().get(i).setStorePath(dir + FileUtils.IMAGES + "/" + name + ".JPEG");
                                Commons.accessory.getImages().get(i).setIsSave(1);
                            }
                        }
                    }
                    if (Commons.accessory.getVideos() != null && Commons.accessory.getVideos().size() > 0) {
                        for (int i = 0; i < Commons.accessory.getVideos().size(); i++) {
                            if (Commons.accessory.getVideos().get(i).getId() == 0) {
                                String name2 = "VIDEO__" + RandomNumberUtils.generateNumber2();
                                FileUtils.saveVideo(Commons.accessory.getVideos().get(i
                                ).getStorePath(), FileUtils.BASEPATH + dir + FileUtils.VIDEOS, name2);
                                Commons.accessory.getVideos().get(i).setStorePath(dir + FileUtils.VIDEOS + "/" + name2 + ".mp4");
                                FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getVideos().get(i).getThumbnailPath()), FileUtils.BASEPATH + dir + FileUtils.VIDEOS, name2);
                                Commons.accessory.getVideos().get(i).setThumbnailPath(dir + FileUtils.VIDEOS + "/" + name2 + ".JPEG");
                                Commons.accessory.getVideos().get(i).setIsSave(1);
                            }
                        }
                    }
                    dbDensity.updateEntity(entity);
                    Toast.makeText(context, "修改成功", Toast.LENGTH_SHORT).show();
                }
                // Both branches above assign entity, so it is set here. Its local id becomes
                // appId, which lets the handler match the server's reply to this row.
                if (entity != null) {
                    isUpdate = entity.getIsUpdate();
                    entity.setAppId((long) entity.getId());
                }
                // An isUpdate of 1 ends the upload here with a message instead of posting.
                if (isUpdate == 1) {//数据已有同步
                    Toast.makeText(context, "此记录和网络数据同步，无需上传", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The entity is serialized with fastjson and wrapped under a density key in the
                // jsonStr form field.
                String jsonString = JSON.toJSONString(entity);
                builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                builder.addFormDataPart("jsonStr", "{\"density\":" + jsonString + "}");
                System.out.println("jsonString====>{\"density\":" + jsonString + "}");
                String uploadDir = "/" + userId;
                FileUtils.creatDirectory(FileUtils.BASEPATH + uploadDir);
                FileUtils.creatDirectory(FileUtils.BASEPATH + uploadDir + FileUtils.IMAGES);
                FileUtils.creatDirectory(FileUtils.BASEPATH + uploadDir + FileUtils.VIDEOS);
                // Each image is attached as an upLoadFile.files part from BASEPATH plus its
                // storePath, which the save loop above has set to the copied file's relative path.
                // The part's filename is the entity name plus .jpeg.
                if (Commons.accessory.getImages() != null && Commons.accessory.getImages().size() > 0) {
                    for (int i = 0; i < Commons.accessory.getImages().size(); i++) {
                        DBAccessoryEntity imageEntity = Commons.accessory.getImages().get(i);
                        File jpegFile = new File(FileUtils.BASEPATH + imageEntity.getStorePath());
                        builder.addFormDataPart("upLoadFile.files", imageEntity.getName() + ".jpeg",
                                RequestBody.create(MEDIA_TYPE_JPEG, jpegFile));
                    }
                }
                if (Commons.accessory.getVideos() != null && Commons.accessory.getVideos().size() > 0) {
                    for (int i = 0; i < Commons.accessory.getVideos().size(); i++) {
                        DBAccessoryEntity videoEntity = Commons.accessory.getVideos().get(i);
                        if (videoEntity.getType() == 3) continue; // the grid's add cell, no file
                        // Videos use the same part name, with a .mp4 filename, and read the file
                        // that the save loop copied into the VIDEOS folder.
                        File mp4File = new File(FileUtils.BASEPATH + videoEntity.getStorePath());
                        builder.addFormDataPart("upLoadFile.files", videoEntity.getName() + ".mp4",
                                RequestBody.create(MEDIA_TYPE_VIDEO, mp4File));
                    }
                }
                body = builder.build();
                // The request is sent with code 4, the only message code the handler acts on. The
                // outcome arrives in handler, not here, so the screen stays open until then.
                HttpUtils.getHttpJsonStringWithAccessory(context, Commons.BASE_URL + Commons.CHECKRECORD_SAVEDENSITY, body, handler, 4);
                break;
            // temporary_button and the back arrow both close the screen without saving or setting
            // a result.
            case R.id.temporary_button:
                finish();
                break;
            case R.id.title_left_button:
                finish();
                break;
            case R.id.test_date:
                // The picker opens on today, and the chosen date is written in the same unpadded
                // year-month-day form that contentView uses.
                Calendar c = Calendar.getInstance();
                int year = c.get(Calendar.YEAR);
                int month = c.get(Calendar.MONTH);
                int day = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                        test_date.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
                    }
                }, year, month, day);
                dialog.show();
                break;
            case R.id.button3:
                // Copies the header fields from the last entity in getEntityListByUserId2's list
                // for this user and leaves the specimen rows untouched. Setting hdtj also passes
                // through the calculation listener.
                List<DensityEntity> densityEntityListByUserId = dbDensity.getEntityListByUserId2(userId);
                if (densityEntityListByUserId != null && densityEntityListByUserId.size() > 0) {
                    DensityEntity densityEntity = densityEntityListByUserId.get(densityEntityListByUserId.size() - 1);
                    if (densityEntity != null) {
                        detection_Number.setText(densityEntity.getYqbh());
                        sample_number.setText(densityEntity.getSybh());
                        tester.setText(densityEntity.getSyr());
                        note_taker.setText(densityEntity.getJlrName());
                        test_date.setText(densityEntity.getSyrq());
                        snsd.setText(densityEntity.getSnsd());
                        snwd.setText(densityEntity.getSnwd());
                        hdzl.setText(densityEntity.getHdzl());
                        hdtj.setText(densityEntity.getHdtj());
                    }
                }

                break;
            case R.id.button6:
                // Same save steps as the save button, but instead of closing the screen, the form
                // is reset below for another record.
                if (entity == null) {
                    entity = new DensityEntity();
                    entity.setIsUpdate(0);
                    entity.setDeleteFlag(0);
                    entity.setCheckStatus(check);
                    entity.setType(type);
                    entity.setSybh(sample_number.getText().toString());
                    entity.setProjectId((projectId));
                    entity.setYqbh(detection_Number.getText().toString());
                    entity.setYqsyqzt((pre_service_state.getSelectedItemPosition() - 1));
                    entity.setYqsyhzt((post_use_state.getSelectedItemPosition() - 1));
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
                    String dir = "/" + userId;
                    FileUtils.creatDirectory(FileUtils.BASEPATH + dir);
                    FileUtils.creatDirectory(FileUtils.BASEPATH + dir + FileUtils.IMAGES);
                    FileUtils.creatDirectory(FileUtils.BASEPATH + dir + FileUtils.VIDEOS);
                    if (Commons.accessory.getImages() != null && Commons.accessory.getImages().size() > 0) {
                        for (int i = 0; i < Commons.accessory.getImages().size(); i++) {
                            if (Commons.accessory.getImages().get(i).getId() == 0) {
                                String name = "IMG__" + RandomNumberUtils.generateNumber();
                                FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getImages().get(i).getThumbnailPath()), FileUtils.BASEPATH + dir + FileUtils.IMAGES, name);
                                Commons.accessory.getImages().get(i).setStorePath(dir + FileUtils.IMAGES + "/" + name + ".JPEG");
                                Commons.accessory.getImages().get(i).setIsSave(1);
                            }
                        }
                    }
                    if (Commons.accessory.getVideos() != null && Commons.accessory.getVideos().size() > 0) {
                        for (int i = 0; i < Commons.accessory.getVideos().size(); i++) {
                            if (Commons.accessory.getVideos().get(i).getId() == 0) {
                                String name2 = "VIDEO__" + RandomNumberUtils.generateNumber2();
                                FileUtils.saveVideo(Commons.accessory.getVideos().get(i).getStorePath(), FileUtils.BASEPATH + dir + FileUtils.VIDEOS, name2);
                                Commons.accessory.getVideos().get(i).setStorePath(dir + FileUtils.VIDEOS + "/" + name2 + ".mp4");
                                FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getVideos().get(i).getThumbnailPath()), FileUtils.BASEPATH + dir + FileUtils.VIDEOS, name2);
                                Commons.accessory.getVideos().get(i).setThumbnailPath(dir + FileUtils.VIDEOS + "/" + name2 + ".JPEG");
                                Commons.accessory.getVideos().get(i).setIsSave(1);
                            }
                        }
                    }
                    dbDensity.addEntity(entity);
                    Toast.makeText(context, "新增成功", Toast.LENGTH_SHORT).show();
                } else {
                    entity.setIsUpdate(0);
                    entity.setDeleteFlag(0);
                    entity.setSybh(sample_number.getText().toString());
                    entity.setProjectId((projectId));
                    entity.setYqbh(detection_Number.getText().toString());
                    entity.setYqsyqzt((pre_service_state.getSelectedItemPosition() - 1));
                    entity.setYqsyhzt((post_use_state.getSelectedItemPosition() - 1));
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
                    String dir = "/" + userId;
                    FileUtils.creatDirectory(FileUtils.BASEPATH + dir);
                    FileUtils.creatDirectory(FileUtils.BASEPATH + dir + FileUtils.IMAGES);
                    FileUtils.creatDirectory(FileUtils.BASEPATH + dir + FileUtils.VIDEOS);
                    if (Commons.accessory.getImages() != null && Commons.accessory.getImages().size() > 0) {
                        for (int i = 0; i < Commons.accessory.getImages().size(); i++) {
                            if (Commons.accessory.getImages().get(i).getId() == 0) {
                                String name = "IMG__" + RandomNumberUtils.generateNumber();
                                FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getImages().get(i).getThumbnailPath()), FileUtils.BASEPATH + dir + FileUtils.IMAGES, name);
                                Commons.accessory.getImages().get(i).setStorePath(dir + FileUtils.IMAGES + "/" + name + ".JPEG");
                                Commons.accessory.getImages().get(i).setIsSave(1);
                            }
                        }
                    }
                    if (Commons.accessory.getVideos() != null && Commons.accessory.getVideos().size() > 0) {
                        for (int i = 0; i < Commons.accessory.getVideos().size(); i++) {
                            if (Commons.accessory.getVideos().get(i).getId() == 0) {
                                String name2 = "VIDEO__" + RandomNumberUtils.generateNumber2();
                                FileUtils.saveVideo(Commons.accessory.getVideos().get(i
                                ).getStorePath(), FileUtils.BASEPATH + dir + FileUtils.VIDEOS, name2);
                                Commons.accessory.getVideos().get(i).setStorePath(dir + FileUtils.VIDEOS + "/" + name2 + ".mp4");
                                FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getVideos().get(i).getThumbnailPath()), FileUtils.BASEPATH + dir + FileUtils.VIDEOS, name2);
                                Commons.accessory.getVideos().get(i).setThumbnailPath(dir + FileUtils.VIDEOS + "/" + name2 + ".JPEG");
                                Commons.accessory.getVideos().get(i).setIsSave(1);
                            }
                        }
                    }
                    dbDensity.updateEntity(entity);
                    Toast.makeText(context, "修改成功", Toast.LENGTH_SHORT).show();
                }
                // Resetting recordId and entity makes the next save create a new row instead of
                // updating the one just written.
                recordId = -1;
                entity = null;
                detection_Number.setText("");
                sample_number.setText("");
                snwd.setText("");
                snsd.setText("");
                hdzl.setText("");
                hdtj.setText("");
                tester.setText("");
                // note_taker goes back to the current user's name, as in initValue. The two
                // spinners keep their selection.
                note_taker.setText(name);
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

                // c, year, month and day are the locals declared in the test_date case. The whole
                // switch body is one scope, so they are assigned here rather than declared again.
                c = Calendar.getInstance();
                year = c.get(Calendar.YEAR);
                month = c.get(Calendar.MONTH);
                day = c.get(Calendar.DAY_OF_MONTH);
                test_date.setText(year + "-" + (month + 1) + "-" + day);
                // Emptying the shared holder and rebuilding both adapters clears the attachment
                // grids for the next record.
                Commons.accessory.init();
                initGridView();
                // RESULT_OK with resultCode 1 is set without finishing, so the caller receives it
                // whenever the user later leaves this screen.
                intent = new Intent();
                intent.putExtra("resultCode", 1);
                setResult(RESULT_OK, intent);
                break;
            // Opens TestInTestActivity with this screen's project id and project code.
            case R.id.iv_title_right:
                intent = new Intent();
                intent.setClass(getApplicationContext(), TestInTestActivity.class);
                intent.putExtra("projectId", projectId);
                intent.putExtra("projectCode", projectCode);
                startActivityForResult(intent, RESULT_OK);
                break;
            default:
                break;
        }
    }


    /**
     * Receives the upload reply and reads the reply text from the jsonString key of the message
     * data. Messages with any code other than 4 are ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle b = msg.getData();
            String jsonString = b.getString("jsonString");
            System.out.println("get jsonString====>" + jsonString);
            if (msg.what == 4) {
                // A non-null SUCCESS carries the saved record. Its appId is the local id sent in
                // the upload, so it is used to find the local row, again passed to getEntityById
                // as a string.
                DensityServerReturnResult serverReturn = JSON.parseObject(jsonString, DensityServerReturnResult.class);
                if (serverReturn.getSUCCESS() != null) {
                    DensityEntity entity2 = serverReturn.getSUCCESS();
                    DensityEntity entityById = dbDensity.getEntityById(String.valueOf(entity2.getAppId().intValue()));
                    entityById.setAppId(entity2.getAppId());
                    // The local row keeps its id, stores the server's id as webId and is flagged
                    // with isUpdate 1, the value the upload path checks before posting.
                    entityById.setId(entity2.getAppId().intValue());
                    entityById.setWebId((long) entity2.getId());
                    entityById.setIsUpdate(1);
                    dbDensity.updateEntity(entityById);
                    Toast.makeText(context, "上传成功", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    // The resultCode extra here is the requestCode received in the launching
                    // intent, not the fixed 1 used by the local saves.
                    intent.putExtra("resultCode", requestCode);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    // Otherwise the FAIL text is shown and the screen stays open; the record was
                    // already written locally before the upload began.
                    Toast.makeText(context, serverReturn.getFAIL(), Toast.LENGTH_SHORT).show();
                }

            }
        }
    };

    /**
     * Both spinners pass the spinner, the chosen view, the position and QYZMessage to
     * cleanAndCustom2. Position 0 is the item that is saved as -1.
     */
    AdapterView.OnItemSelectedListener spinnerListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            int spinnerId = parent.getId();
            switch (spinnerId) {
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
     * Sets note_taker to the current user and fills both spinners with the three options. A stored
     * state s selects position s + 1, the reverse of the minus one applied when saving, so -1
     * shows the first item and 1 shows the third.
     */
    private void initValue(int type) {
        note_taker.setText(name);
        String[] list = new String[]{"清空...", "正常", "异常"};
        if (entity == null) {
            initData(list, pre_service_state);
            initData(list, post_use_state);
        } else {
            initData(list, pre_service_state, entity.getYqsyqzt() + 1);
            initData(list, post_use_state, entity.getYqsyhzt() + 1);
        }
    }

    /**
     * On a return from the full-screen viewer or PhotographActivity with result 903, both grids
     * are redrawn so they show the current contents of Commons.accessory.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 309 && resultCode == 903) {
            myGridViewAdapterImages.notifyDataSetChanged();
            myGridViewAdapterVideos.notifyDataSetChanged();
        }
    }
}
