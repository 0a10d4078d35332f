/*
 * Builds the form and wires its watchers and its spinner listener. When recordId names a stored
 * row, it fills the form from that row and adds the row's attachments to the shared
 * Commons.accessory lists shown by the two grid adapters. Strengths come from two formulas, one in
 * the watcher on diameter and pressures and one in the state spinners' listener, and getKYPD_PJZ
 * averages the strengths whose states agree. Saving copies new attachments into the user's folder
 * and then writes the row. Uploading saves, posts the row and its files, and the handler marks the
 * row as synced. PhotographActivity and ImageAndVideoFullscreen edit the shared lists and answer
 * 903.
 */
package com.velbedex.smartrockdatamanagementsystem.activities;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.velbedex.smartrockdatamanagementsystem.R;
import com.velbedex.smartrockdatamanagementsystem.adapter.MyGridViewAdapter;
import com.velbedex.smartrockdatamanagementsystem.common.Commons;
import com.velbedex.smartrockdatamanagementsystem.db.DBRockSample;
import com.velbedex.smartrockdatamanagementsystem.entity.DBAccessoryEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.RockSampleEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.RockSampleServerReturnResult;
import com.velbedex.smartrockdatamanagementsystem.interfaces.OnImputCompleteListener;
import com.velbedex.smartrockdatamanagementsystem.myview.MyGridView;
import com.velbedex.smartrockdatamanagementsystem.utils.DateUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.EditChangedListener;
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

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 岩样试验 (local): enters or edits a rock sample record (type 6) in SQLite, with its photos and
 * videos, and uploads it (CHECKRECORD_SAVEYLCHECK). To RockSampleTestActivity, the online check
 * screen, what DensityLocalActivity is to DensityActivity; the form and its calculations are that
 * screen's.
 */
public class RockSampleTestLocalActivity extends BasicActivity implements View.OnClickListener {
    /**
     * The first item of every state spinner, meaning that no state is chosen; getKYPD_PJZ never
     * averages a group whose state is this value.
     */
    private static final String CLEAR = "清空...";
    private int projectId;
    private String projectCode;
    private int recordId;
    /**
     * The caller's request code, sent back by setResultCode under the extra "resultCode".
     */
    int requestCode;
    private Context context;
    private TextView note_taker, kyqd, kyqd2, kyqd3, kyqd_pjz;
    private EditText detection_Number, sample_number, yqbh, yqmc, syyj, tester, test_date, drill_number,
            sampling_depth, sampling_depth2, gg, cjb, mc_dj, ys, syyl, syyl2, syyl3, snsd, snwd, sm;
    private Spinner kyzt, kyzt2, kyzt3;
    /**
     * The state shared by the averaged strengths, or "" when the average is a single value; it is
     * stored with the record.
     */
    private String kypjzlx;
    private MyGridView ivGv, videoGv;
    private MyGridViewAdapter myGridViewAdapterImages, myGridViewAdapterVideos;
    /**
     * Null means a new record, so save inserts instead of updating. Save-and-next sets it back to
     * null.
     */
    private RockSampleEntity entity;
    private DBRockSample dbRockSample;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rock_sample_test_local);
        projectId = getIntent().getIntExtra("projectId", 0);
        projectCode = getIntent().getStringExtra("projectCode");
        recordId = getIntent().getIntExtra("recordId", -1);
        requestCode = getIntent().getIntExtra("requestCode", 0);
        context = getApplicationContext();
        dbRockSample = new DBRockSample(helper);
        // init runs before this record's attachments are added to the shared lists and before the
        // adapters are built over them.
        Commons.accessory.init();
        initView();
        calculation();
        // The strength watchers read the state spinners, so they get their items before a record
        // is loaded; they are set again below to the record's states.
        initValue();
        // With the default -1, entity stays null and the form opens as a new record.
        if (recordId != -1) {
            entity = dbRockSample.getEntityById(String.valueOf(recordId));
        }
        // A lookup that yields no row is also treated as a new record.
        if (entity != null) {
            detection_Number.setText(entity.getCheckCode());
            sample_number.setText(entity.getSybh());
            yqbh.setText(entity.getYqbh());
            yqmc.setText(entity.getYqmc());
            syyj.setText(entity.getSyyj());
            tester.setText(entity.getSyr());
            snsd.setText(entity.getSnsd());
            snwd.setText(entity.getSnwd());
            test_date.setText(entity.getSyrq());
            drill_number.setText(entity.getZkh());
            // Depth 1's watcher rewrites depth 2, so the stored depth 2 is set after it.
            sampling_depth.setText(entity.getQysd());
            sampling_depth2.setText(entity.getQysdjs());
            gg.setText(entity.getGg());
            cjb.setText(entity.getCjb());
            mc_dj.setText(entity.getMcdj());
            ys.setText(entity.getYs());
            syyl.setText(entity.getSyyl());
            kyqd.setText(entity.getGjkyqd());
            syyl2.setText(entity.getSyyl2());
            kyqd2.setText(entity.getGjkyqd2());
            syyl3.setText(entity.getSyyl3());
            kyqd3.setText(entity.getGjkyqd3());
            kyqd_pjz.setText(entity.getGjkyqdpjz());
            // The stored average type is restored here; the next getKYPD_PJZ run rewrites it.
            kypjzlx = entity.getKypjzlx();
            sm.setText(entity.getSm());
            // Test_TYPE[6] with ACCESSORY_TYPE[0] or [1] selects this record's images or videos.
            List<DBAccessoryEntity> images = dbAccessory.getAccessoryByIdAndType(recordId, Commons.Test_TYPE[6], Commons.ACCESSORY_TYPE[0]);
            if (images != null && images.size() > 0) {
                Commons.accessory.getImages().addAll(images);
            }
            List<DBAccessoryEntity> videos = dbAccessory.getAccessoryByIdAndType(recordId, Commons.Test_TYPE[6], Commons.ACCESSORY_TYPE[1]);
            if (videos != null && videos.size() > 0) {
                Commons.accessory.getVideos().addAll(videos);
            }
            // The second call passes the stored states. When the spinner listener sees a spinner
            // showing its stored state, it keeps the loaded strengths instead of recomputing them.
            initValue();
        }
        initGridView();
    }

    private void initGridView() {
        // Both adapters read the same shared object, with 0 for images and 1 for videos, so
        // changes made by other screens appear after notifyDataSetChanged.
        myGridViewAdapterImages = new MyGridViewAdapter(this, 0, Commons.accessory);
        ivGv.setAdapter(myGridViewAdapterImages);
        myGridViewAdapterVideos = new MyGridViewAdapter(this, 1, Commons.accessory);
        videoGv.setAdapter(myGridViewAdapterVideos);
    }

    private void initView() {
        View head = findViewById(R.id.bolck_titlebar);
        ((TextView) head.findViewById(R.id.titleView)).setText("岩样试验");
        // The title's right button opens PhotographActivity for this record.
        ImageView photographButton = head.findViewById(R.id.title_right_button);
        photographButton.setVisibility(View.VISIBLE);
        photographButton.setImageDrawable(getResources().getDrawable(R.mipmap.icon_photo));
        photographButton.setOnClickListener(this);
        head.findViewById(R.id.title_left_button).setOnClickListener(this);
        // button3 reuses the previous record's header, button6 saves and starts the next sample,
        // save_button saves and leaves, record_button uploads, and temporary_button leaves without
        // saving.
        for (int id : new int[]{R.id.button3, R.id.button6, R.id.save_button, R.id.record_button, R.id.temporary_button}) {
            findViewById(id).setOnClickListener(this);
        }

        detection_Number = findViewById(R.id.detection_Number);
        sample_number = findViewById(R.id.sample_number);
        yqbh = findViewById(R.id.yqbh);
        yqmc = findViewById(R.id.yqmc);
        syyj = findViewById(R.id.syyj);
        tester = findViewById(R.id.tester);
        note_taker = findViewById(R.id.note_taker);
        test_date = findViewById(R.id.test_date);
        setToday();
        test_date.setOnClickListener(this);
        // The date cannot be typed in; a tap opens the date picker instead.
        test_date.setCursorVisible(false);
        test_date.setFocusable(false);
        test_date.setFocusableInTouchMode(false);
        drill_number = findViewById(R.id.drill_number);
        sampling_depth = findViewById(R.id.sampling_depth);
        sampling_depth2 = findViewById(R.id.sampling_depth2);
        gg = findViewById(R.id.gg);
        cjb = findViewById(R.id.cjb);
        mc_dj = findViewById(R.id.mc_dj);
        ys = findViewById(R.id.ys);
        syyl = findViewById(R.id.syyl);
        kyqd = findViewById(R.id.kyqd);
        syyl2 = findViewById(R.id.syyl2);
        kyqd2 = findViewById(R.id.kyqd2);
        syyl3 = findViewById(R.id.syyl3);
        kyqd3 = findViewById(R.id.kyqd3);
        kyqd_pjz = findViewById(R.id.kyqd_pjz);
        sm = findViewById(R.id.sm);
        snwd = findViewById(R.id.snwd);
        snsd = findViewById(R.id.snsd);
        kyzt = findViewById(R.id.kyzt);
        kyzt2 = findViewById(R.id.kyzt2);
        kyzt3 = findViewById(R.id.kyzt3);
        kyzt.setOnItemSelectedListener(spinnerListener);
        kyzt2.setOnItemSelectedListener(spinnerListener);
        kyzt3.setOnItemSelectedListener(spinnerListener);

        // 取样深度2 = 取样深度1 + 0.4 米
        sampling_depth.addTextChangedListener(new AfterTextChanged() {
            @Override
            public void afterTextChanged(Editable s) {
                String temp = s.toString();
                int posDot = temp.indexOf(".");
                // Anything past two decimals is trimmed. For "1.234", posDot is 1 and there are 3
                // decimals, so index 4 is deleted, leaving "1.23". The edit fires this watcher
                // again with the shorter text.
                if (posDot >= 0 && temp.length() - posDot - 1 > 2) {
                    s.delete(posDot + 3, posDot + 4);
                }
                // Text that starts with "." is skipped here; the shared decimal watcher inserts a
                // leading "0". For "2.5", depth2 = 2.5 + 0.4, rounded half-up to two places, which
                // gives "2.9".
                if (sampling_depth.getText().toString().length() > 0 && posDot != 0) {
                    // Rounding both values through BigDecimal to two places removes float noise
                    // from the shown sum.
                    float depth = new BigDecimal(Float.parseFloat(sampling_depth.getText().toString())).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                    float depth2 = new BigDecimal(depth + (float) 0.40).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                    sampling_depth2.setText(String.valueOf(depth2));
                } else {
                    sampling_depth2.setText("");
                }
            }
        });
        // Room temperature and humidity keep two decimals.
        for (EditText field : new EditText[]{snwd, snsd}) {
            field.addTextChangedListener(new AfterTextChanged() {
                @Override
                public void afterTextChanged(Editable s) {
                    String temp = s.toString();
                    int posDot = temp.indexOf(".");
                    // When there is no dot, or the dot comes first, there is nothing to trim.
                    if (posDot <= 0) return;
                    if (temp.length() - posDot - 1 > 2) {
                        s.delete(posDot + 3, posDot + 4);
                    }
                }
            });
        }
        // A leading dot gets a "0"; a third decimal is dropped.
        for (EditText field : new EditText[]{sampling_depth, sampling_depth2, gg, cjb, syyl, syyl2, syyl3}) {
            field.addTextChangedListener(new AfterTextChanged() {
                @Override
                public void afterTextChanged(Editable s) {
                    String temp = s.toString();
                    int posDot = temp.indexOf(".");
                    // "." becomes "0.", which fires the watcher again with posDot 1.
                    if (posDot <= 0) {
                        if (posDot == 0) {
                            s.insert(0, "0");
                        }
                        return;
                    }
                    // The substring from the dot holds the dot plus the decimals, so a length over
                    // 3 means more than two decimals and the final character is removed: "3.145"
                    // becomes "3.14".
                    if (temp.substring(posDot).length() > 3) {
                        s.delete(temp.length() - 1, temp.length());
                    }
                }
            });
        }

        ivGv = findViewById(R.id.iv_gv);
        videoGv = findViewById(R.id.video_gv);
        AdapterView.OnItemClickListener show = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DBAccessoryEntity item = (DBAccessoryEntity) parent.getItemAtPosition(position);
                Intent intent = new Intent(RockSampleTestLocalActivity.this, ImageAndVideoFullscreen.class);
                // No checkStatus is passed, so the viewer falls back to its default and lets the
                // user delete.
                intent.putExtra("path", item.getStorePath());
                intent.putExtra("thumbnailpath", item.getThumbnailPath());
                intent.putExtra("type", item.getType());
                intent.putExtra("isSave", item.getIsSave());
                // A 903 reply comes back through onActivityResult and refreshes both grids.
                startActivityForResult(intent, 309);
            }
        };
        ivGv.setOnItemClickListener(show);
        videoGv.setOnItemClickListener(show);
    }

    private void setToday() {
        Calendar ca = Calendar.getInstance();
        // Calendar.MONTH counts from 0, hence the +1. Neither the month nor the day is padded with
        // a leading zero.
        test_date.setText(ca.get(Calendar.YEAR) + "-" + (ca.get(Calendar.MONTH) + 1) + "-" + ca.get(Calendar.DAY_OF_MONTH));
    }

    /** The recorder is the logged-in user; the state spinners show the record's states. */
    private void initValue() {
        // name is the inherited name of the logged-in user.
        note_taker.setText(name);
        String[] mItem = {CLEAR, "饱和状态", "干燥状态", "自然状态"};
        if (entity == null) {
            // With no record, the spinners get the items only; with a record, the three-argument
            // form also passes that record's stored state.
            initData(mItem, kyzt);
            initData(mItem, kyzt2);
            initData(mItem, kyzt3);
        } else {
            initData(mItem, kyzt, entity.getKyzt());
            initData(mItem, kyzt2, entity.getKyzt2());
            initData(mItem, kyzt3, entity.getKyzt3());
        }
    }

    /** Strengths from diameter gg, bearing plate cjb and pressure, as RockSampleTestActivity. */
    private void calculation() {
        EditChangedListener editChangedListener = new EditChangedListener();
        editChangedListener.setOnImputCompleteListener(new OnImputCompleteListener() {
            @Override
            public void onImputComplete() {
                // Empty fields count as 0. The strength is p·4·1000·8 / (3.14·d²) / (7 + 2d/cjb).
                // For p = 10, d = 50 and cjb = 100: 320000 / 7850 = 40.764, divided by 8 =
                // "5.096".
                float gg_one = isDouble(gg.getText().toString());
                float cjb_one = isDouble(cjb.getText().toString());
                EditText[] pressures = {syyl, syyl2, syyl3};
                TextView[] strengths = {kyqd, kyqd2, kyqd3};
                for (int i = 0; i < 3; i++) {
                    float p = isDouble(pressures[i].getText().toString());
                    double kyqd_number = ((p * 4) * 1000 * 8) / (3.14 * gg_one * gg_one) / (7 + ((2 * gg_one) / cjb_one));
                    strengths[i].setText(String.format("%.3f", kyqd_number));
                }
                getKYPD_PJZ();
            }
        });
        // cjb has no listener, so a new cjb value takes effect only at the next change to the
        // diameter or a pressure.
        gg.addTextChangedListener(editChangedListener);
        syyl.addTextChangedListener(editChangedListener);
        syyl2.addTextChangedListener(editChangedListener);
        syyl3.addTextChangedListener(editChangedListener);
    }

    /**
     * A state change recomputes the strengths (KN·10000 / area) and the average; the selection
     * that shows a loaded record's own state keeps its stored strengths.
     */
    AdapterView.OnItemSelectedListener spinnerListener = new AdapterView.OnItemSelectedListener() {
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            cleanAndCustom2((Spinner) parent, view, position, QYZMessage);
            // stored is the loaded record's state for this spinner, or null for a new record,
            // where the item never equals null and the strengths are always recomputed.
            String stored = entity == null ? null : parent == kyzt ? entity.getKyzt() : parent == kyzt2 ? entity.getKyzt2() : entity.getKyzt3();
            if (parent.getItemAtPosition(position).equals(stored)) {
                getKYPD_PJZ();
                return;
            }
            // Whichever formula ran last decides the strengths that are shown and saved.
            float d = isDouble(gg.getText().toString());
            EditText[] pressures = {syyl, syyl2, syyl3};
            TextView[] strengths = {kyqd, kyqd2, kyqd3};
            for (int i = 0; i < 3; i++) {
                // p·4 / (3.14·d²·9.8) · 10000. For p = 10 and d = 50: 40 / 76930 · 10000 =
                // "5.200".
                double mpa = (isDouble(pressures[i].getText().toString()) * 4) / (3.14 * d * d * 9.8) * 10000;
                strengths[i].setText(String.format("%.3f", mpa));
            }
            getKYPD_PJZ();
        }

        public void onNothingSelected(AdapterView<?> parent) {
        }
    };

    /**
     * Average strength kyqd_pjz, as RockSampleTestActivity.getKYPD_PJZ: of the entered pressures,
     * all three strengths when their three states match, else the first matching pair (1-2, 1-3,
     * 2-3); a group whose state is "清空..." or no match shows the first entered strength alone.
     * With at most one pressure its strength text is copied ("0" when none).
     */
    private void getKYPD_PJZ() {
        EditText[] pressures = {syyl, syyl2, syyl3};
        TextView[] strengths = {kyqd, kyqd2, kyqd3};
        String[] states = {kyzt.getSelectedItem().toString(), kyzt2.getSelectedItem().toString(), kyzt3.getSelectedItem().toString()};
        // Indexes of the pressure fields that are not empty, in order 0 to 2.
        List<Integer> entered = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            if (pressures[i].getText().toString().length() > 0) {
                entered.add(i);
            }
        }
        if (entered.size() < 2) {
            kypjzlx = "";
            // With no pressures the average is "0". With only pressure 2 entered, kyqd2's text is
            // copied.
            kyqd_pjz.setText(entered.isEmpty() ? "0" : strengths[entered.get(0)].getText().toString());
            return;
        }
        int[] group = null;
        // All three pressures entered, with all three states equal (for example 饱和状态), averages
        // all three strengths.
        if (entered.size() == 3 && states[0].equals(states[1]) && states[0].equals(states[2])) {
            group = new int[]{0, 1, 2};
        } else {
            // Pairs are tried in a fixed order. With states A, B, A and all three entered, pair
            // (0, 2) is chosen.
            for (int[] pair : new int[][]{{0, 1}, {0, 2}, {1, 2}}) {
                if (entered.contains(pair[0]) && entered.contains(pair[1]) && states[pair[0]].equals(states[pair[1]])) {
                    group = pair;
                    break;
                }
            }
        }
        // Two entered pressures whose states are both "清空..." do match, but fall back to the first
        // entered strength alone, with kypjzlx set to "".
        if (group == null || states[group[0]].equals(CLEAR)) {
            group = new int[]{entered.get(0)};
            kypjzlx = "";
        } else {
            kypjzlx = states[group[0]];
        }
        // For strengths 5.096 and 5.200, the average is 5.148.
        float sum = 0;
        for (int i : group) {
            sum += isDouble(strengths[i].getText().toString());
        }
        double qyzd_pjz_num = sum / group.length;
        kyqd_pjz.setText(String.format("%.3f", qyzd_pjz_num));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_button:
            // Leaves without saving and without setting a result.
            case R.id.temporary_button:
                finish();
                break;
            case R.id.title_right_button:
                Intent photo = new Intent(this, PhotographActivity.class);
                photo.putExtra("fatherType", Commons.Test_TYPE[6]);
                // Only a stored record passes its id, so captures for a new record keep fatherId
                // 0.
                if (recordId != -1) {
                    photo.putExtra("fatherId", recordId);
                }
                startActivityForResult(photo, 309);
                break;
            case R.id.test_date:
                Calendar ca = Calendar.getInstance();
                new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    // The picker opens at today's date, not at the date already in the field.
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        test_date.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                    }
                }, ca.get(Calendar.YEAR), ca.get(Calendar.MONTH), ca.get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.button3:
                // 复用: the header fields of this user's last stored record.
                List<RockSampleEntity> list = dbRockSample.getEntityByUserId(userId);
                if (list != null && list.size() > 0 && list.get(list.size() - 1) != null) {
                    RockSampleEntity last = list.get(list.size() - 1);
                    detection_Number.setText(last.getCheckCode());
                    sample_number.setText(last.getSybh());
                    yqbh.setText(last.getYqbh());
                    yqmc.setText(last.getYqmc());
                    syyj.setText(last.getSyyj());
                    tester.setText(last.getSyr());
                    note_taker.setText(last.getJlrName());
                    snsd.setText(last.getSnsd());
                    snwd.setText(last.getSnwd());
                    test_date.setText(last.getSyrq());
                    cjb.setText(last.getCjb());
                    mc_dj.setText(last.getMcdj());
                    ys.setText(last.getYs());
                }
                break;
            case R.id.save_button:
                // setResultCode runs before finish(), so the caller receives RESULT_OK.
                if (save(true)) {
                    setResultCode();
                    finish();
                }
                break;
            case R.id.button6:
                // Saves, then clears the form for the next sample and stays.
                if (save(true)) {
                    // Resetting recordId and entity makes the next save insert a new row;
                    // initValue with a null entity gives the spinners their items without stored
                    // states.
                    recordId = -1;
                    entity = null;
                    for (TextView field : new TextView[]{detection_Number, sample_number, yqbh, yqmc, syyj, tester, snsd, snwd,
                            drill_number, sampling_depth, sampling_depth2, gg, cjb, mc_dj, ys, syyl, kyqd, syyl2, kyqd2, syyl3, kyqd3, kyqd_pjz, sm}) {
                        field.setText("");
                    }
                    kypjzlx = "";
                    setToday();
                    initValue();
                    // The next sample starts with no attachments, and the grids are rebuilt over
                    // the reset lists.
                    Commons.accessory.init();
                    initGridView();
                    setResultCode();
                }
                break;
            case R.id.record_button:
                // The network is checked before saving, so an offline tap saves nothing.
                if (!NetworkUtils.isNetworkConnected(context)) {
                    Toast.makeText(context, "网络连接失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The save runs without a toast; upload then reads entity.getId() as appId.
                if (save(false)) {
                    upload();
                }
                break;
            default:
                break;
        }
    }

    private void setResultCode() {
        Intent intent = new Intent();
        // The caller's request code is echoed back with RESULT_OK.
        intent.putExtra("resultCode", requestCode);
        setResult(RESULT_OK, intent);
    }

    /**
     * Writes the form into the record (a new one gets type 6, check status -1), copies new
     * attachments under the user's folder and stores both in SQLite. False when depth 2 is below
     * depth 1.
     */
    private boolean save(boolean toast) {
        // Empty depths count as 0: depth 2.5 with depth2 2.9 passes, while depth 1.0 with an empty
        // depth2 fails.
        if (isDouble(sampling_depth2.getText().toString()) < isDouble(sampling_depth.getText().toString())) {
            Toast.makeText(context, "请正确填写取土深度", Toast.LENGTH_SHORT).show();
            return false;
        }
        boolean add = entity == null;
        if (add) {
            entity = new RockSampleEntity();
            entity.setCheckStatus(-1);
            entity.setType(6);
            entity.setCreateTime(DateUtils.initFormatter(5).format(new Date()));
        }
        // Every save resets isUpdate to 0, and only a successful upload sets it to 1.
        entity.setIsUpdate(0);
        entity.setDeleteFlag(0);
        entity.setCheckCode(detection_Number.getText().toString());
        entity.setProjectId(projectId);
        entity.setSybh(sample_number.getText().toString());
        entity.setYqmc(yqmc.getText().toString());
        entity.setSyyj(syyj.getText().toString());
        entity.setSyr(tester.getText().toString());
        entity.setYqbh(yqbh.getText().toString());
        entity.setJlr((long) userId);
        entity.setJlrName(note_taker.getText().toString());
        entity.setSnsd(snsd.getText().toString());
        entity.setSnwd(snwd.getText().toString());
        entity.setSyrq(test_date.getText().toString());
        entity.setZkh(drill_number.getText().toString());
        entity.setQysd(sampling_depth.getText().toString());
        entity.setQysdjs(sampling_depth2.getText().toString());
        entity.setGg(gg.getText().toString());
        entity.setCjb(cjb.getText().toString());
        entity.setMcdj(mc_dj.getText().toString());
        entity.setYs(ys.getText().toString());
        entity.setSyyl(syyl.getText().toString());
        entity.setGjkyqd(kyqd.getText().toString());
        entity.setSyyl2(syyl2.getText().toString());
        entity.setGjkyqd2(kyqd2.getText().toString());
        entity.setSyyl3(syyl3.getText().toString());
        entity.setGjkyqd3(kyqd3.getText().toString());
        entity.setGjkyqdpjz(kyqd_pjz.getText().toString());
        entity.setSm(sm.getText().toString());
        entity.setKyzt(kyzt.getSelectedItem().toString());
        entity.setKyzt2(kyzt2.getSelectedItem().toString());
        entity.setKyzt3(kyzt3.getSelectedItem().toString());
        entity.setKypjzlx(kypjzlx);
        entity.setUserId(userId);
        entity.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

        // Id 0 marks an attachment not yet copied under BASEPATH/<userId>; type 3 is the grid's
        // add button, not an attachment.
        String userPath = "/" + userId;
        FileUtils.creatDirectory(FileUtils.BASEPATH + userPath);
        FileUtils.creatDirectory(FileUtils.BASEPATH + userPath + FileUtils.IMAGES);
        FileUtils.creatDirectory(FileUtils.BASEPATH + userPath + FileUtils.VIDEOS);
        // files is rebuilt from the current shared lists on each save, so it mirrors the grids at
        // save time.
        entity.files.clear();
        for (DBAccessoryEntity image : Commons.accessory.getImages()) {
            if (image.getId() == 0) {
                String title = "IMG__" + RandomNumberUtils.generateNumber();
                // A new image is decoded from BASEPATH + thumbnailPath, where the capture was
                // stored, and re-encoded into the user folder. For user 7, its storePath becomes
                // "/7" + IMAGES + "/IMG__<n>.JPEG".
                FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + image.getThumbnailPath()), FileUtils.BASEPATH + userPath + FileUtils.IMAGES, title);
                image.setStorePath(userPath + FileUtils.IMAGES + "/" + title + ".JPEG");
                image.setIsSave(1);
            }
            entity.files.add(image);
        }
        for (DBAccessoryEntity video : Commons.accessory.getVideos()) {
            if (video.getType() == 3) {
                continue;
            }
            if (video.getId() == 0) {
                String title = "VIDEO__" + RandomNumberUtils.generateNumber2();
                // The video is copied from its absolute capture path, and its thumbnail is saved
                // under the same title, so the two share one name.
                FileUtils.saveVideo(video.getStorePath(), FileUtils.BASEPATH + userPath + FileUtils.VIDEOS, title);
                video.setStorePath(userPath + FileUtils.VIDEOS + "/" + title + ".mp4");
                FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + video.getThumbnailPath()), FileUtils.BASEPATH + userPath + FileUtils.VIDEOS, title);
                video.setThumbnailPath(userPath + FileUtils.VIDEOS + "/" + title + ".JPEG");
                video.setIsSave(1);
            }
            entity.files.add(video);
        }
        // add was fixed before entity was created, so a record loaded at start is updated rather
        // than inserted.
        if (add) {
            dbRockSample.addEntity(entity);
        } else {
            dbRockSample.updateEntity(entity);
        }
        if (toast) {
            Toast.makeText(context, add ? "新增成功" : "修改成功", Toast.LENGTH_SHORT).show();
        }
        return true;
    }

    /** Sends the saved record as {"rockSample": record} with appId = local id, and its files. */
    private void upload() {
        // appId carries the local id so that the reply can find the local row.
        entity.setAppId((long) entity.getId());
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("jsonStr", "{\"rockSample\":" + JSON.toJSONString(entity) + "}");
        for (DBAccessoryEntity file : entity.files) {
            boolean image = file.getType() == 1;
            // The extension is added to getName(): .jpeg for type 1 and .mp4 for every other type.
            builder.addFormDataPart("upLoadFile.files", file.getName() + (image ? ".jpeg" : ".mp4"),
                    RequestBody.create(image ? MEDIA_TYPE_JPEG : MEDIA_TYPE_VIDEO, new File(FileUtils.BASEPATH + file.getStorePath())));
        }
        // The reply arrives on the handler below tagged with what 6.
        HttpUtils.getHttpJsonStringWithAccessory(context, Commons.BASE_URL + Commons.CHECKRECORD_SAVEYLCHECK, builder.build(), handler, 6);
    }

    /** Upload reply (what 6): the local row named by appId is marked synced with the server id. */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what != 6) {
                return;
            }
            RockSampleServerReturnResult result = JSON.parseObject(msg.getData().getString("jsonString"), RockSampleServerReturnResult.class);
            if (result.getSUCCESS() != null) {
                RockSampleEntity rock = result.getSUCCESS();
                // The local row is looked up through the appId the server echoes back, not through
                // the entity field.
                RockSampleEntity local = dbRockSample.getEntityById(String.valueOf(rock.getAppId().intValue()));
                local.setAppId(rock.getAppId());
                local.setWebId((long) rock.getId());
                local.setIsUpdate(1);
                // The row only: its attachments stay as saved.
                dbRockSample.updateEntityServerId(local, helper.getReadableDatabase());
                Toast.makeText(context, "上传成功", Toast.LENGTH_SHORT).show();
                setResultCode();
                // The screen closes only on success; on failure the saved row keeps isUpdate 0 and
                // the screen stays open.
                finish();
            } else {
                Toast.makeText(context, result.getFAIL(), Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Null or empty text gives 0; text such as "." or "-" makes parseFloat throw
     * NumberFormatException.
     */
    private float isDouble(String str) {
        if (null == str || "".equals(str)) {
            return 0;
        }
        return Float.parseFloat(str);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the camera screen and the viewer use request 309 and answer 903 after editing the
        // shared lists in place, so both grids are redrawn.
        if (requestCode == 309 && resultCode == 903) {
            myGridViewAdapterImages.notifyDataSetChanged();
            myGridViewAdapterVideos.notifyDataSetChanged();
        }
    }

    /** A TextWatcher that acts only after the change. */
    private abstract static class AfterTextChanged implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }
}
