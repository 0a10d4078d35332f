package com.velbedex.smartrockdatamanagementsystem.activities;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.velbedex.smartrockdatamanagementsystem.R;
import com.velbedex.smartrockdatamanagementsystem.adapter.MyGridViewAdapter;
import com.velbedex.smartrockdatamanagementsystem.common.Commons;
import com.velbedex.smartrockdatamanagementsystem.db.DBCheckRecord;
import com.velbedex.smartrockdatamanagementsystem.entity.CheckRecordEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.DBAccessoryEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.TitrationEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.UnTitrationEntity;
import com.velbedex.smartrockdatamanagementsystem.myview.MyEditText;
import com.velbedex.smartrockdatamanagementsystem.utils.DateUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.FileUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.HttpUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.NetworkUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.RandomNumberUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Screen for entering, saving and uploading one water quality record. It holds ten titration rows
 * and four non-titration rows. Field names end in the row number followed by a column digit. For
 * example, first_reading11 and first_reading12 are the first and second start readings of row 1,
 * and the rows numbered 111 to 141 are non-titration rows one to four.
 */
public class WaterQualityAnalysisLocalActivity extends BasicActivity implements View.OnClickListener {
    /**
     * Used for toasts, the network check and the upload call.
     */
    private Context context;
    /**
     * Local store for check records. It reads the previous record, adds new ones and updates
     * edited ones.
     */
    private DBCheckRecord dbCheckRecord;
    private Button button3, button6;
    /**
     * 检测编号
     */
    private EditText detection_Number;
    /**
     * 钻机编号
     */
    private EditText drill_number;
    /**
     * Saved with setLx and restored from getLx.
     */
    private EditText lx;
    /**
     * 滴定起点读数
     */
    private EditText first_reading11, first_reading12, first_reading21, first_reading22;
    /**
     * Titration rows 3 to 10 follow the same naming. The second digit group picks the first or
     * second measurement of the row.
     */
    private EditText first_reading31, first_reading32, first_reading41, first_reading42;
    private EditText first_reading51, first_reading52, first_reading61, first_reading62;
    private EditText first_reading71, first_reading72, first_reading81, first_reading82;
    private EditText first_reading91, first_reading92, first_reading101, first_reading102;
    /**
     * 滴定终点读数
     */
    private EditText final_reading11, final_reading12, final_reading21, final_reading22;
    private EditText final_reading31, final_reading32, final_reading41, final_reading42;
    private EditText final_reading51, final_reading52, final_reading61, final_reading62;
    private EditText final_reading71, final_reading72, final_reading81, final_reading82;
    private EditText final_reading91, final_reading92, final_reading101, final_reading102;
    /**
     * 空白值
     */
    private EditText blank_value11, blank_value12, blank_value21, blank_value22;
    private EditText blank_value31, blank_value32, blank_value41, blank_value42;
    private EditText blank_value51, blank_value52, blank_value61, blank_value62;
    private EditText blank_value71, blank_value72, blank_value81, blank_value82;
    private EditText blank_value91, blank_value92, blank_value101, blank_value102;
    /**
     * 消耗量
     */
    private TextView consumption11, consumption12, consumption21, consumption22;
    private TextView consumption31, consumption32, consumption41, consumption42;
    private TextView consumption51, consumption52, consumption61, consumption62;
    private TextView consumption71, consumption72, consumption81, consumption82;
    private TextView consumption91, consumption92, consumption101, consumption102;
    /**
     * 计算系数
     */
    private TextView calculation_coefficient11, calculation_coefficient21, calculation_coefficient31, calculation_coefficient41;
    private TextView calculation_coefficient51, calculation_coefficient61, calculation_coefficient71, calculation_coefficient81;
    private TextView calculation_coefficient91, calculation_coefficient101, calculation_coefficient111, calculation_coefficient121;
    private TextView calculation_coefficient131, calculation_coefficient141;
    /**
     * 离子含量
     */
    private TextView ion_containing_sun_king11, ion_containing_sun_king12, ion_containing_sun_king21, ion_containing_sun_king22;
    private TextView ion_containing_sun_king31, ion_containing_sun_king32, ion_containing_sun_king41, ion_containing_sun_king42;
    private TextView ion_containing_sun_king51, ion_containing_sun_king52, ion_containing_sun_king61, ion_containing_sun_king62;
    private TextView ion_containing_sun_king71, ion_containing_sun_king72, ion_containing_sun_king81;
    private TextView ion_containing_sun_king101, ion_containing_sun_king102;
    /**
     * 校准曲线截距a
     */
    private EditText calibration_curve_intercept_a111, calibration_curve_intercept_a121;
    private TextView calibration_curve_intercept_a131, calibration_curve_intercept_a141;
    /**
     * 校准曲线截距b
     */
    private EditText calibration_curve_intercept_b111, calibration_curve_intercept_b121;
    /**
     * In row three, b is a TextView. In rows one, two and four it is an editable field.
     */
    private TextView calibration_curve_intercept_b131;
    private EditText calibration_curve_intercept_b141;
    /**
     * 空白值
     */
    private EditText blank_value111, blank_value121;
    private TextView blank_value131;

    /**
     * 仪器编号
     */
    private EditText instrument_number11, instrument_number21, instrument_number31;
    private EditText instrument_number41, instrument_number51, instrument_number61;
    private EditText instrument_number71, instrument_number81, instrument_number91;
    private EditText instrument_number101, instrument_number111, instrument_number121;
    private EditText instrument_number131, instrument_number141;
    /**
     * Grid adapters for attached images and videos. They are refreshed when the photo screen
     * returns.
     */
    private MyGridViewAdapter myGridViewAdapterImages, myGridViewAdapterVideos;
    /**
     * 实体类
     */
    private CheckRecordEntity checkRecordEntity;
    /**
     * 摘要
     */
    private MyEditText description;
    /**
     * 网络上传String和附件
     */
    private MultipartBody body;
    private MultipartBody.Builder builder;


    /**
     * All buttons on this screen route through this single handler, keyed by view id.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.titleView:
            case R.id.title_left_button:
            case R.id.temporary_button:
                //返回上一页面
                finish();
                // The title bar, its left button and the temporary button all close the screen
                // without saving.
                break;
            case R.id.button3: {
                //读取上一条记录
                List<CheckRecordEntity> szEntityListByUserId2 = dbCheckRecord.getSZEntityListByUserId2(userId);
                // Nothing is loaded when there is no earlier record, and the state spinners are
                // also left unchanged in that case.
                if (szEntityListByUserId2 == null || szEntityListByUserId2.size() <= 0) {
                    break;
                }
                // The local checkRecordEntity here shadows the field of the same name, so loading
                // the previous record only fills the views. The field and recordId keep their
                // values, and a later save goes to whichever record the field already held, or to
                // a new one.
                CheckRecordEntity checkRecordEntity = szEntityListByUserId2.get(szEntityListByUserId2.size() - 1);
                if (checkRecordEntity != null) {
                    detection_Number.setText(checkRecordEntity.getCheckCode());
                    sample_number.setText(checkRecordEntity.getSybh());
                    water_sample_description.setText(checkRecordEntity.getSyms());
                    tester.setText(checkRecordEntity.getSyr());
                    note_taker.setText(checkRecordEntity.getJlrName());
                    test_date.setText(checkRecordEntity.getSyrq());
                    snwd.setText(checkRecordEntity.getSnwd());
                    snsd.setText(checkRecordEntity.getSnsd());
                    ys.setText(checkRecordEntity.getYs());
                    lx.setText(checkRecordEntity.getLx());
                    tmd.setText(checkRecordEntity.getTmd());
                    description.setText(checkRecordEntity.getJgfx());
                    List<TitrationEntity> titrations = checkRecordEntity.getTitrations();
                    // Rows are restored only when the previous record holds exactly ten titration
                    // rows. For any other count, every row field keeps the text it already had.
                    // Rows are matched by list position, not by their type value.
                    if (titrations != null && titrations.size() == 10) {
                        for (int i = 0; i < titrations.size(); i++) {
                            TitrationEntity titrationEntity = titrations.get(i);
                            switch (i) {
                                case 0:
                                    // Only sampling volumes, reagent fields, remarks and
                                    // instrument numbers are copied from the previous record.
                                    // Readings, blank values and results are left as they are on
                                    // screen.
                                    sampling_volume11.setText(titrationEntity.getQytj1());
                                    sampling_volume12.setText(titrationEntity.getQytj2());
                                    reagent_concentration11.setText(titrationEntity.getSjndmc());
                                    reagent_concentration12.setText(titrationEntity.getSjnd());
                                    remarks11.setText(titrationEntity.getSyyj1());
                                    instrument_number11.setText(titrationEntity.getYqbh());
                                    break;
                                case 1:
                                    sampling_volume21.setText(titrationEntity.getQytj1());
                                    sampling_volume22.setText(titrationEntity.getQytj2());
                                    reagent_concentration21.setText(titrationEntity.getSjndmc());
                                    reagent_concentration22.setText(titrationEntity.getSjnd());
                                    remarks21.setText(titrationEntity.getSyyj1());
                                    instrument_number21.setText(titrationEntity.getYqbh());
                                    break;
                                case 2:
                                    sampling_volume31.setText(titrationEntity.getQytj1());
                                    sampling_volume32.setText(titrationEntity.getQytj2());
                                    reagent_concentration31.setText(titrationEntity.getSjndmc());
                                    reagent_concentration32.setText(titrationEntity.getSjnd());
                                    remarks31.setText(titrationEntity.getSyyj1());
                                    instrument_number31.setText(titrationEntity.getYqbh());
                                    break;
                                case 3:
                                    sampling_volume41.setText(titrationEntity.getQytj1());
                                    sampling_volume42.setText(titrationEntity.getQytj2());
                                    reagent_concentration41.setText(titrationEntity.getSjndmc());
                                    reagent_concentration42.setText(titrationEntity.getSjnd());
                                    remarks41.setText(titrationEntity.getSyyj1());
                                    instrument_number41.setText(titrationEntity.getYqbh());
                                    break;
                                case 4:
                                    sampling_volume51.setText(titrationEntity.getQytj1());
                                    sampling_volume52.setText(titrationEntity.getQytj2());
                                    reagent_concentration51.setText(titrationEntity.getSjndmc());
                                    reagent_concentration52.setText(titrationEntity.getSjnd());
                                    remarks51.setText(titrationEntity.getSyyj1());
                                    instrument_number51.setText(titrationEntity.getYqbh());
                                    break;
                                case 5:
                                    sampling_volume61.setText(titrationEntity.getQytj1());
                                    sampling_volume62.setText(titrationEntity.getQytj2());
                                    reagent_concentration61.setText(titrationEntity.getSjndmc());
                                    reagent_concentration62.setText(titrationEntity.getSjnd());
                                    remarks61.setText(titrationEntity.getSyyj1());
                                    instrument_number61.setText(titrationEntity.getYqbh());
                                    break;
                                case 6:
                                    sampling_volume71.setText(titrationEntity.getQytj1());
                                    sampling_volume72.setText(titrationEntity.getQytj2());
                                    reagent_concentration71.setText(titrationEntity.getSjndmc());
                                    reagent_concentration72.setText(titrationEntity.getSjnd());
                                    remarks71.setText(titrationEntity.getSyyj1());
                                    instrument_number71.setText(titrationEntity.getYqbh());
                                    break;
                                case 7:
                                    sampling_volume81.setText(titrationEntity.getQytj1());
                                    sampling_volume82.setText(titrationEntity.getQytj2());
                                    reagent_concentration81.setText(titrationEntity.getSjndmc());
                                    reagent_concentration82.setText(titrationEntity.getSjnd());
                                    remarks81.setText(titrationEntity.getSyyj1());
                                    instrument_number81.setText(titrationEntity.getYqbh());
                                    break;
                                case 8:
                                    sampling_volume91.setText(titrationEntity.getQytj1());
                                    sampling_volume92.setText(titrationEntity.getQytj2());
                                    reagent_concentration91.setText(titrationEntity.getSjndmc());
                                    reagent_concentration92.setText(titrationEntity.getSjnd());
                                    remarks91.setText(titrationEntity.getSyyj1());
                                    instrument_number91.setText(titrationEntity.getYqbh());
                                    break;
                                case 9:
                                    sampling_volume101.setText(titrationEntity.getQytj1());
                                    sampling_volume102.setText(titrationEntity.getQytj2());
                                    reagent_concentration101.setText(titrationEntity.getSjndmc());
                                    reagent_concentration102.setText(titrationEntity.getSjnd());
                                    remarks101.setText(titrationEntity.getSyyj1());
                                    instrument_number101.setText(titrationEntity.getYqbh());
                                    break;
                            }
                        }
                    }

                    List<UnTitrationEntity> unTitrations = checkRecordEntity.getUnTitrations();
                    // Likewise, the four non-titration rows are restored only for exactly four
                    // entries, matched by position.
                    if (unTitrations != null && unTitrations.size() == 4) {
                        for (int i = 0; i < unTitrations.size(); i++) {
                            UnTitrationEntity unTitrationEntity = unTitrations.get(i);
                            switch (i) {
                                case 0:
                                    sampling_volume111.setText(unTitrationEntity.getQytj());
                                    test_method111.setText(unTitrationEntity.getSyyj());
                                    instrument_number111.setText(unTitrationEntity.getYqbh());
                                    break;
                                case 1:
                                    sampling_volume121.setText(unTitrationEntity.getQytj());
                                    test_method121.setText(unTitrationEntity.getSyyj());
                                    instrument_number121.setText(unTitrationEntity.getYqbh());
                                    break;
                                case 2:
                                    sampling_volume131.setText(unTitrationEntity.getQytj());
                                    test_method131.setText(unTitrationEntity.getSyyj());
                                    instrument_number131.setText(unTitrationEntity.getYqbh());
                                    break;
                                case 3:
                                    sampling_volume141.setText(unTitrationEntity.getQytj());
                                    test_method141.setText(unTitrationEntity.getSyyj());
                                    instrument_number141.setText(unTitrationEntity.getYqbh());
                                    break;
                            }
                        }
                    }
                }
                // This runs after the record's own name was put into note_taker above, so the
                // current user's name always replaces it.
                note_taker.setText(name);
                String[] init;
                init = new String[]{"清空...", "正常", "异常"};
                if (checkRecordEntity != null) {
                    // The stored state is the spinner position minus one (see the save code), so
                    // one is added back here. A stored -1 selects position 0, the "清空..."
                    // placeholder. A stored 0 selects the second entry and a stored 1 the third.
                    initData(init, pre_service_state, checkRecordEntity.getYqsyqzt() + 1);
                    initData(init, post_use_state, checkRecordEntity.getYqsyhzt() + 1);
                } else {
                    // Reached only when the last list element is null. Both spinners then get the
                    // entry list without a preset position.
                    initData(init, pre_service_state);
                    initData(init, post_use_state);
                }
                break;
            }
            // The picker opens on today's date.
            case R.id.test_date: {
                //日历
                final Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR);// 获取当前年份
                int mMonth = c.get(Calendar.MONTH);// 获取当前月份
                int mDay = c.get(Calendar.DAY_OF_MONTH);// 获取当前月份的日期号码
                new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // monthOfYear is zero-based, so one is added. The result has no zero
                        // padding: month index 2 and day 5 give "…-3-5".
                        test_date.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                    }
                }, mYear, mMonth, mDay).show();
                break;
            }
            // Opens the photo screen. The father id is passed only when an existing record is
            // being edited.
            case R.id.title_right_button:
                //照相
                Intent intent = new Intent(this, PhotographActivity.class);
                intent.putExtra("fatherType", Commons.Test_TYPE[4]);
                if (recordId != -1) {
                    intent.putExtra("fatherId", recordId);
                }
                // 309 must match the request code checked in onActivityResult.
                startActivityForResult(intent, 309);
                break;
            // Saves locally, returns a result to the caller and closes the screen.
            case R.id.save_button: {
                float isDouble = isDouble(qysd.getText().toString());
                float isDouble2 = isDouble(qysd2.getText().toString());
                // Saving requires the second depth field to be at least the first, after isDouble.
                // For example "1.5" and "3" pass. "3" with an empty second field fails, because
                // empty counts as 0. Two empty fields pass, since 0 >= 0.
                if (isDouble2 >= isDouble) {
                    if (checkRecordEntity == null) {
                        checkRecordEntity = new CheckRecordEntity();
                    }
                    // Every save path on this screen stamps the record with type 7 and resets the
                    // update and delete flags to 0.
                    checkRecordEntity.setType(7);
                    checkRecordEntity.setIsUpdate(0);
                    checkRecordEntity.setDeleteFlag(0);
                    checkRecordEntity.setCheckCode(detection_Number.getText().toString());
                    checkRecordEntity.setSybh(sample_number.getText().toString());
                    checkRecordEntity.setSyms(water_sample_description.getText().toString());
                    checkRecordEntity.setSyr(tester.getText().toString());
                    // The user id is turned into text and parsed as a long. A user id whose text
                    // is not a whole number throws here.
                    checkRecordEntity.setJlr(Long.parseLong(String.valueOf(userId)));
                    checkRecordEntity.setJlrName(note_taker.getText().toString());
                    checkRecordEntity.setSnsd(snsd.getText().toString());
                    checkRecordEntity.setSnwd(snwd.getText().toString());
                    checkRecordEntity.setYs(ys.getText().toString());
                    checkRecordEntity.setLx(lx.getText().toString());
                    checkRecordEntity.setTmd(tmd.getText().toString());
                    // Position 0 is the placeholder entry, so it is stored as -1. The two real
                    // states are stored as 0 and 1. Loading at button3 adds the one back, and both
                    // sides must change together if the entry list changes.
                    checkRecordEntity.setYqsyqzt(pre_service_state.getSelectedItemPosition() - 1);
                    checkRecordEntity.setYqsyhzt(post_use_state.getSelectedItemPosition() - 1);
                    checkRecordEntity.setSyrq(test_date.getText().toString());
                    checkRecordEntity.setJgfx(description.getText().toString());
                    checkRecordEntity.setPoint(drill_number.getText().toString());
                    checkRecordEntity.setQysd(qysd.getText().toString());
                    checkRecordEntity.setQysdjs(qysd2.getText().toString());

                    // Attachment entries are added to the record before the loops below rewrite
                    // their paths. The record sees the new paths only if it holds these same
                    // objects.
                    checkRecordEntity.files.addAll(Commons.accessory.getImages());
                    checkRecordEntity.files.addAll(Commons.accessory.getVideos());

                    // Attachments are kept under a per-user directory. With userId 12, images go
                    // to BASEPATH + "/12" + IMAGES, and storePath keeps the "/12…" part without
                    // BASEPATH.
                    String path = "/" + userId;
                    // The user directory is created before its images and videos subdirectories,
                    // and all three are created before any file is written into them.
                    FileUtils.creatDirectory(FileUtils.BASEPATH + path);
                    FileUtils.creatDirectory(FileUtils.BASEPATH + path + FileUtils.IMAGES);
                    FileUtils.creatDirectory(FileUtils.BASEPATH + path + FileUtils.VIDEOS);
                    // Only entries whose id is 0 are copied into the user directory. Entries with
                    // any other id keep their current paths.
                    if (Commons.accessory.getImages() != null && Commons.accessory.getImages().size() > 0) {
                        for (int i = 0; i < Commons.accessory.getImages().size(); i++) {
                            if (Commons.accessory.getImages().get(i).getId() == 0) {
                                String fileName = "IMG__" + RandomNumberUtils.generateNumber();
                                // The image is decoded from its thumbnail path under BASEPATH and
                                // saved under a new random name.
                                FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getImages().get(i).getThumbnailPath()),
                                        FileUtils.BASEPATH + path + FileUtils.IMAGES, fileName);
                                // The stored path is relative to BASEPATH and must match the name
                                // saveBitmap writes, including the ".JPEG" suffix.
                                Commons.accessory.getImages().get(i).setStorePath(path + FileUtils.IMAGES + "/" + fileName + ".JPEG");
                                Commons.accessory.getImages().get(i).setIsSave(1);
                            }
                        }
                    }
                    // Videos are handled the same way, with the video file and its thumbnail kept
                    // side by side.
                    if (Commons.accessory.getVideos() != null && Commons.accessory.getVideos().size() > 0) {
                        for (int i = 0; i < Commons.accessory.getVideos().size(); i++) {
                            if (Commons.accessory.getVideos().get(i).getId() == 0) {
                                String fileName = "VIDEO__" + RandomNumberUtils.generateNumber2();
                                // The video's current storePath is read here as the copy source
                                // before the next line overwrites it. Reversing these two lines
                                // would pass the new, not yet existing path as the source.
                                FileUtils.saveVideo(Commons.accessory.getVideos().get(i).getStorePath(),
                                        FileUtils.BASEPATH + path + FileUtils.VIDEOS, fileName);
                                // The video is stored as "<name>.mp4" and its thumbnail as
                                // "<name>.JPEG" in the same directory.
                                Commons.accessory.getVideos().get(i).setStorePath(path + FileUtils.VIDEOS + "/" + fileName + ".mp4");
                                // As with the video file, the thumbnail path is read as the source
                                // here before it is replaced two lines below. The thumbnail is
                                // written into the videos directory under the same base name as
                                // the video.
                                FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getVideos().get(i).getThumbnailPath()),
                                        FileUtils.BASEPATH + path + FileUtils.VIDEOS, fileName);
                                Commons.accessory.getVideos().get(i).setThumbnailPath(path + FileUtils.VIDEOS + "/" + fileName + ".JPEG");
                                Commons.accessory.getVideos().get(i).setIsSave(1);
                            }
                        }
                    }
                    // A recordId of -1 selects the create path, which builds fresh row entities.
                    // Any other value edits the rows already held by checkRecordEntity.
                    if (recordId == -1) {
                        checkRecordEntity.setUserId(userId);
                        // New records start with check status -1.
                        checkRecordEntity.setCheckStatus(-1);
                        // Create and update times come from two separate Date calls and can differ
                        // if a time unit boundary falls between them.
                        checkRecordEntity.setCreateTime(DateUtils.initFormatter(5).format(new Date()));
                        checkRecordEntity.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));
                        TitrationEntity titrationEntity1 = new TitrationEntity();
                        titrationEntity1.setQytj1(sampling_volume11.getText().toString());
                        titrationEntity1.setQytj2(sampling_volume12.getText().toString());
                        titrationEntity1.setSjndmc(reagent_concentration11.getText().toString());
                        titrationEntity1.setSjnd(reagent_concentration12.getText().toString());
                        titrationEntity1.setCd1(first_reading11.getText().toString());
                        titrationEntity1.setZd1(final_reading11.getText().toString());
                        titrationEntity1.setKbz1(blank_value11.getText().toString());
                        titrationEntity1.setCd2(first_reading12.getText().toString());
                        titrationEntity1.setZd2(final_reading12.getText().toString());
                        titrationEntity1.setKbz2(blank_value12.getText().toString());
                        titrationEntity1.setXhl1(consumption11.getText().toString());
                        titrationEntity1.setXhl2(consumption12.getText().toString());
                        titrationEntity1.setJsxs(calculation_coefficient11.getText().toString());
                        titrationEntity1.setLzhl1(ion_containing_sun_king11.getText().toString());
                        titrationEntity1.setLzhl2(ion_containing_sun_king12.getText().toString());
                        titrationEntity1.setPjlzhl(mean_ion_content11.getText().toString());
                        titrationEntity1.setSyyj1(remarks11.getText().toString());
                        titrationEntity1.setYqbh(instrument_number11.getText().toString());
                        // Each row's type equals its position in the list (0 to 9 here, 0 to 3 for
                        // non-titration rows). Loading relies on list order, so the add order
                        // further below must stay the same.
                        titrationEntity1.setType(0);
                        titrationEntity1.setIsUpdate(0);
                        titrationEntity1.setDeleteFlag(0);

                        // Each row carries the owner's user id and its own timestamps, as the
                        // record does.
                        titrationEntity1.setUserId(userId);
                        titrationEntity1.setCreateTime(DateUtils.initFormatter(5).format(new Date()));
                        titrationEntity1.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        TitrationEntity titrationEntity2 = new TitrationEntity();
                        titrationEntity2.setQytj1(sampling_volume21.getText().toString());
                        titrationEntity2.setQytj2(sampling_volume22.getText().toString());
                        titrationEntity2.setSjndmc(reagent_concentration21.getText().toString());
                        titrationEntity2.setSjnd(reagent_concentration22.getText().toString());
                        titrationEntity2.setCd1(first_reading21.getText().toString());
                        titrationEntity2.setZd1(final_reading21.getText().toString());
                        titrationEntity2.setKbz1(blank_value21.getText().toString());
                        titrationEntity2.setCd2(first_reading22.getText().toString());
                        titrationEntity2.setZd2(final_reading22.getText().toString());
                        titrationEntity2.setKbz2(blank_value22.getText().toString());
                        titrationEntity2.setXhl1(consumption21.getText().toString());
                        titrationEntity2.setXhl2(consumption22.getText().toString());
                        titrationEntity2.setJsxs(calculation_coefficient21.getText().toString());
                        titrationEntity2.setLzhl1(ion_containing_sun_king21.getText().toString());
                        titrationEntity2.setLzhl2(ion_containing_sun_king22.getText().toString());
                        titrationEntity2.setPjlzhl(mean_ion_content21.getText().toString());
                        titrationEntity2.setSyyj1(remarks21.getText().toString());
                        titrationEntity2.setYqbh(instrument_number21.getText().toString());
                        titrationEntity2.setType(1);
                        titrationEntity2.setIsUpdate(0);
                        titrationEntity2.setDeleteFlag(0);

                        titrationEntity2.setUserId(userId);
                        titrationEntity2.setCreateTime(DateUtils.initFormatter(5).format(new Date()));
                        titrationEntity2.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        TitrationEntity titrationEntity3 = new TitrationEntity();
                        titrationEntity3.setQytj1(sampling_volume31.getText().toString());
                        titrationEntity3.setQytj2(sampling_volume32.getText().toString());
                        titrationEntity3.setSjndmc(reagent_concentration31.getText().toString());
                        titrationEntity3.setSjnd(reagent_concentration32.getText().toString());
                        titrationEntity3.setCd1(first_reading31.getText().toString());
                        titrationEntity3.setZd1(final_reading31.getText().toString());
                        titrationEntity3.setKbz1(blank_value31.getText().toString());
                        titrationEntity3.setCd2(first_reading32.getText().toString());
                        titrationEntity3.setZd2(final_reading32.getText().toString());
                        titrationEntity3.setKbz2(blank_value32.getText().toString());
                        titrationEntity3.setXhl1(consumption31.getText().toString());
                        titrationEntity3.setXhl2(consumption32.getText().toString());
                        titrationEntity3.setJsxs(calculation_coefficient31.getText().toString());
                        titrationEntity3.setLzhl1(ion_containing_sun_king31.getText().toString());
                        titrationEntity3.setLzhl2(ion_containing_sun_king32.getText().toString());
                        titrationEntity3.setPjlzhl(mean_ion_content31.getText().toString());
                        titrationEntity3.setSyyj1(remarks31.getText().toString());
                        titrationEntity3.setYqbh(instrument_number31.getText().toString());
                        titrationEntity3.setType(2);
                        titrationEntity3.setIsUpdate(0);
                        titrationEntity3.setDeleteFlag(0);

                        titrationEntity3.setUserId(userId);
                        titrationEntity3.setCreateTime(DateUtils.initFormatter(5).format(new Date()));
                        titrationEntity3.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        TitrationEntity titrationEntity4 = new TitrationEntity();
                        titrationEntity4.setQytj1(sampling_volume41.getText().toString());
                        titrationEntity4.setQytj2(sampling_volume42.getText().toString());
                        titrationEntity4.setSjndmc(reagent_concentration41.getText().toString());
                        titrationEntity4.setSjnd(reagent_concentration42.getText().toString());
                        titrationEntity4.setCd1(first_reading41.getText().toString());
                        titrationEntity4.setZd1(final_reading41.getText().toString());
                        titrationEntity4.setKbz1(blank_value41.getText().toString());
                        titrationEntity4.setCd2(first_reading42.getText().toString());
                        titrationEntity4.setZd2(final_reading42.getText().toString());
                        titrationEntity4.setKbz2(blank_value42.getText().toString());
                        titrationEntity4.setXhl1(consumption41.getText().toString());
                        titrationEntity4.setXhl2(consumption42.getText().toString());
                        titrationEntity4.setJsxs(calculation_coefficient41.getText().toString());
                        titrationEntity4.setLzhl1(ion_containing_sun_king41.getText().toString());
                        titrationEntity4.setLzhl2(ion_containing_sun_king42.getText().toString());
                        titrationEntity4.setPjlzhl(mean_ion_content41.getText().toString());
                        titrationEntity4.setSyyj1(remarks41.getText().toString());
                        titrationEntity4.setYqbh(instrument_number41.getText().toString());
                        titrationEntity4.setType(3);
                        titrationEntity4.setIsUpdate(0);
                        titrationEntity4.setDeleteFlag(0);

                        titrationEntity4.setUserId(userId);
                        titrationEntity4.setCreateTime(DateUtils.initFormatter(5).format(new Date()));
                        titrationEntity4.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        TitrationEntity titrationEntity5 = new TitrationEntity();
                        titrationEntity5.setQytj1(sampling_volume51.getText().toString());
                        titrationEntity5.setQytj2(sampling_volume52.getText().toString());
                        titrationEntity5.setSjndmc(reagent_concentration51.getText().toString());
                        titrationEntity5.setSjnd(reagent_concentration52.getText().toString());
                        titrationEntity5.setCd1(first_reading51.getText().toString());
                        titrationEntity5.setZd1(final_reading51.getText().toString());
                        titrationEntity5.setKbz1(blank_value51.getText().toString());
                        titrationEntity5.setCd2(first_reading52.getText().toString());
                        titrationEntity5.setZd2(final_reading52.getText().toString());
                        titrationEntity5.setKbz2(blank_value52.getText().toString());
                        titrationEntity5.setXhl1(consumption51.getText().toString());
                        titrationEntity5.setXhl2(consumption52.getText().toString());
                        titrationEntity5.setJsxs(calculation_coefficient51.getText().toString());
                        titrationEntity5.setLzhl1(ion_containing_sun_king51.getText().toString());
                        titrationEntity5.setLzhl2(ion_containing_sun_king52.getText().toString());
                        titrationEntity5.setPjlzhl(mean_ion_content51.getText().toString());
                        titrationEntity5.setSyyj1(remarks51.getText().toString());
                        titrationEntity5.setYqbh(instrument_number51.getText().toString());
                        titrationEntity5.setType(4);
                        titrationEntity5.setIsUpdate(0);
                        titrationEntity5.setDeleteFlag(0);

                        titrationEntity5.setUserId(userId);
                        titrationEntity5.setCreateTime(DateUtils.initFormatter(5).format(new Date()));
                        titrationEntity5.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        TitrationEntity titrationEntity6 = new TitrationEntity();
                        titrationEntity6.setQytj1(sampling_volume61.getText().toString());
                        titrationEntity6.setQytj2(sampling_volume62.getText().toString());
                        titrationEntity6.setSjndmc(reagent_concentration61.getText().toString());
                        titrationEntity6.setSjnd(reagent_concentration62.getText().toString());
                        titrationEntity6.setCd1(first_reading61.getText().toString());
                        titrationEntity6.setZd1(final_reading61.getText().toString());
                        titrationEntity6.setKbz1(blank_value61.getText().toString());
                        titrationEntity6.setCd2(first_reading62.getText().toString());
                        titrationEntity6.setZd2(final_reading62.getText().toString());
                        titrationEntity6.setKbz2(blank_value62.getText().toString());
                        titrationEntity6.setXhl1(consumption61.getText().toString());
                        titrationEntity6.setXhl2(consumption62.getText().toString());
                        titrationEntity6.setJsxs(calculation_coefficient61.getText().toString());
                        titrationEntity6.setLzhl1(ion_containing_sun_king61.getText().toString());
                        titrationEntity6.setLzhl2(ion_containing_sun_king62.getText().toString());
                        titrationEntity6.setPjlzhl(mean_ion_content61.getText().toString());
                        titrationEntity6.setSyyj1(remarks61.getText().toString());
                        titrationEntity6.setYqbh(instrument_number61.getText().toString());
                        titrationEntity6.setType(5);
                        titrationEntity6.setIsUpdate(0);
                        titrationEntity6.setDeleteFlag(0);

                        titrationEntity6.setUserId(userId);
                        titrationEntity6.setCreateTime(DateUtils.initFormatter(5).format(new Date()));
                        titrationEntity6.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        TitrationEntity titrationEntity7 = new TitrationEntity();
                        titrationEntity7.setQytj1(sampling_volume71.getText().toString());
                        titrationEntity7.setQytj2(sampling_volume72.getText().toString());
                        titrationEntity7.setSjndmc(reagent_concentration71.getText().toString());
                        titrationEntity7.setSjnd(reagent_concentration72.getText().toString());
                        titrationEntity7.setCd1(first_reading71.getText().toString());
                        titrationEntity7.setZd1(final_reading71.getText().toString());
                        titrationEntity7.setKbz1(blank_value71.getText().toString());
                        titrationEntity7.setCd2(first_reading72.getText().toString());
                        titrationEntity7.setZd2(final_reading72.getText().toString());
                        titrationEntity7.setKbz2(blank_value72.getText().toString());
                        titrationEntity7.setXhl1(consumption71.getText().toString());
                        titrationEntity7.setXhl2(consumption72.getText().toString());
                        titrationEntity7.setJsxs(calculation_coefficient71.getText().toString());
                        titrationEntity7.setLzhl1(ion_containing_sun_king71.getText().toString());
                        titrationEntity7.setLzhl2(ion_containing_sun_king72.getText().toString());
                        titrationEntity7.setPjlzhl(mean_ion_content71.getText().toString());
                        titrationEntity7.setSyyj1(remarks71.getText().toString());
                        titrationEntity7.setYqbh(instrument_number71.getText().toString());
                        titrationEntity7.setType(6);
                        titrationEntity7.setIsUpdate(0);
                        titrationEntity7.setDeleteFlag(0);

                        titrationEntity7.setUserId(userId);
                        titrationEntity7.setCreateTime(DateUtils.initFormatter(5).format(new Date()));
                        titrationEntity7.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        TitrationEntity titrationEntity8 = new TitrationEntity();
                        titrationEntity8.setQytj1(sampling_volume81.getText().toString());
                        titrationEntity8.setQytj2(sampling_volume82.getText().toString());
                        titrationEntity8.setSjndmc(reagent_concentration81.getText().toString());
                        titrationEntity8.setSjnd(reagent_concentration82.getText().toString());
                        titrationEntity8.setCd1(first_reading81.getText().toString());
                        titrationEntity8.setZd1(final_reading81.getText().toString());
                        titrationEntity8.setKbz1(blank_value81.getText().toString());
                        titrationEntity8.setCd2(first_reading82.getText().toString());
                        titrationEntity8.setZd2(final_reading82.getText().toString());
                        titrationEntity8.setKbz2(blank_value82.getText().toString());
                        titrationEntity8.setXhl1(consumption81.getText().toString());
                        titrationEntity8.setXhl2(consumption82.getText().toString());
                        titrationEntity8.setJsxs(calculation_coefficient81.getText().toString());
                        titrationEntity8.setLzhl1(ion_containing_sun_king81.getText().toString());
                        titrationEntity8.setLzhl2(ion_containing_sun_king82.getText().toString());
                        titrationEntity8.setPjlzhl(mean_ion_content81.getText().toString());
                        titrationEntity8.setSyyj1(remarks81.getText().toString());
                        titrationEntity8.setYqbh(instrument_number81.getText().toString());
                        titrationEntity8.setType(7);
                        titrationEntity8.setIsUpdate(0);
                        titrationEntity8.setDeleteFlag(0);

                        titrationEntity8.setUserId(userId);
                        titrationEntity8.setCreateTime(DateUtils.initFormatter(5).format(new Date()));
                        titrationEntity8.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        TitrationEntity titrationEntity9 = new TitrationEntity();
                        titrationEntity9.setQytj1(sampling_volume91.getText().toString());
                        titrationEntity9.setQytj2(sampling_volume92.getText().toString());
                        titrationEntity9.setSjndmc(reagent_concentration91.getText().toString());
                        titrationEntity9.setSjnd(reagent_concentration92.getText().toString());
                        titrationEntity9.setCd1(first_reading91.getText().toString());
                        titrationEntity9.setZd1(final_reading91.getText().toString());
                        titrationEntity9.setKbz1(blank_value91.getText().toString());
                        titrationEntity9.setCd2(first_reading92.getText().toString());
                        titrationEntity9.setZd2(final_reading92.getText().toString());
                        titrationEntity9.setKbz2(blank_value92.getText().toString());
                        titrationEntity9.setXhl1(consumption91.getText().toString());
                        titrationEntity9.setXhl2(consumption92.getText().toString());
                        titrationEntity9.setJsxs(calculation_coefficient91.getText().toString());
                        titrationEntity9.setLzhl1(ion_containing_sun_king91.getText().toString());
                        titrationEntity9.setLzhl2(ion_containing_sun_king92.getText().toString());
                        titrationEntity9.setPjlzhl(mean_ion_content91.getText().toString());
                        titrationEntity9.setSyyj1(remarks91.getText().toString());
                        titrationEntity9.setYqbh(instrument_number91.getText().toString());
                        titrationEntity9.setType(8);
                        titrationEntity9.setIsUpdate(0);
                        titrationEntity9.setDeleteFlag(0);

                        titrationEntity9.setUserId(userId);
                        titrationEntity9.setCreateTime(DateUtils.initFormatter(5).format(new Date()));
                        titrationEntity9.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        TitrationEntity titrationEntity10 = new TitrationEntity();
                        titrationEntity10.setQytj1(sampling_volume101.getText().toString());
                        titrationEntity10.setQytj2(sampling_volume102.getText().toString());
                        titrationEntity10.setSjndmc(reagent_concentration101.getText().toString());
                        titrationEntity10.setSjnd(reagent_concentration102.getText().toString());
                        titrationEntity10.setCd1(first_reading101.getText().toString());
                        titrationEntity10.setZd1(final_reading101.getText().toString());
                        titrationEntity10.setKbz1(blank_value101.getText().toString());
                        titrationEntity10.setCd2(first_reading102.getText().toString());
                        titrationEntity10.setZd2(final_reading102.getText().toString());
                        titrationEntity10.setKbz2(blank_value102.getText().toString());
                        titrationEntity10.setXhl1(consumption101.getText().toString());
                        titrationEntity10.setXhl2(consumption102.getText().toString());
                        titrationEntity10.setJsxs(calculation_coefficient101.getText().toString());
                        titrationEntity10.setLzhl1(ion_containing_sun_king101.getText().toString());
                        titrationEntity10.setLzhl2(ion_containing_sun_king102.getText().toString());
                        titrationEntity10.setPjlzhl(mean_ion_content101.getText().toString());
                        titrationEntity10.setSyyj1(remarks101.getText().toString());
                        titrationEntity10.setYqbh(instrument_number101.getText().toString());
                        titrationEntity10.setType(9);
                        titrationEntity10.setIsUpdate(0);
                        titrationEntity10.setDeleteFlag(0);

                        titrationEntity10.setUserId(userId);
                        titrationEntity10.setCreateTime(DateUtils.initFormatter(5).format(new Date()));
                        titrationEntity10.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        // Row order here fixes the positions that button3 and the edit path read
                        // back by index.
                        List<TitrationEntity> titrations = new ArrayList<>();
                        titrations.add(titrationEntity1);
                        titrations.add(titrationEntity2);
                        titrations.add(titrationEntity3);
                        titrations.add(titrationEntity4);
                        titrations.add(titrationEntity5);
                        titrations.add(titrationEntity6);
                        titrations.add(titrationEntity7);
                        titrations.add(titrationEntity8);
                        titrations.add(titrationEntity9);
                        titrations.add(titrationEntity10);
                        checkRecordEntity.setTitrations(titrations);

                        UnTitrationEntity unTitrationEntity1 = new UnTitrationEntity();
                        unTitrationEntity1.setQytj(sampling_volume111.getText().toString());
                        // Each non-titration row stores one intercept a, one intercept b, two
                        // measured values, a blank value, a coefficient and a mean.
                        unTitrationEntity1.setJzqxjja(calibration_curve_intercept_a111.getText().toString());
                        unTitrationEntity1.setJzqxjjb1(calibration_curve_intercept_b111.getText().toString());
                        unTitrationEntity1.setDcrycz1(measured_value_of_solution_to_be_measured111.getText().toString());
                        unTitrationEntity1.setDcrycz2(measured_value_of_solution_to_be_measured112.getText().toString());
                        unTitrationEntity1.setKbz(blank_value111.getText().toString());
                        unTitrationEntity1.setJsgs(calculation_coefficient111.getText().toString());
                        unTitrationEntity1.setPjlzhl(mean_ion_content111.getText().toString());
                        unTitrationEntity1.setSyyj(test_method111.getText().toString());
                        unTitrationEntity1.setYqbh(instrument_number111.getText().toString());
                        unTitrationEntity1.setType(0);
                        unTitrationEntity1.setIsUpdate(0);
                        unTitrationEntity1.setDeleteFlag(0);

                        unTitrationEntity1.setUserId(userId);
                        unTitrationEntity1.setCreateTime(DateUtils.initFormatter(5).format(new Date()));
                        unTitrationEntity1.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        UnTitrationEntity unTitrationEntity2 = new UnTitrationEntity();
                        unTitrationEntity2.setQytj(sampling_volume121.getText().toString());
                        unTitrationEntity2.setJzqxjja(calibration_curve_intercept_a121.getText().toString());
                        unTitrationEntity2.setJzqxjjb1(calibration_curve_intercept_b121.getText().toString());
                        unTitrationEntity2.setDcrycz1(measured_value_of_solution_to_be_measured121.getText().toString());
                        unTitrationEntity2.setDcrycz2(measured_value_of_solution_to_be_measured122.getText().toString());
                        unTitrationEntity2.setKbz(blank_value121.getText().toString());
                        unTitrationEntity2.setJsgs(calculation_coefficient121.getText().toString());
                        unTitrationEntity2.setPjlzhl(mean_ion_content121.getText().toString());
                        unTitrationEntity2.setSyyj(test_method121.getText().toString());
                        unTitrationEntity2.setYqbh(instrument_number121.getText().toString());
                        unTitrationEntity2.setType(1);
                        unTitrationEntity2.setIsUpdate(0);
                        unTitrationEntity2.setDeleteFlag(0);

                        unTitrationEntity2.setUserId(userId);
                        unTitrationEntity2.setCreateTime(DateUtils.initFormatter(5).format(new Date()));
                        unTitrationEntity2.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        UnTitrationEntity unTitrationEntity3 = new UnTitrationEntity();
                        unTitrationEntity3.setQytj(sampling_volume131.getText().toString());
                        unTitrationEntity3.setJzqxjja(calibration_curve_intercept_a131.getText().toString());
                        unTitrationEntity3.setJzqxjjb1(calibration_curve_intercept_b131.getText().toString());
                        unTitrationEntity3.setDcrycz1(measured_value_of_solution_to_be_measured131.getText().toString());
                        unTitrationEntity3.setDcrycz2(measured_value_of_solution_to_be_measured132.getText().toString());
                        unTitrationEntity3.setKbz(blank_value131.getText().toString());
                        unTitrationEntity3.setJsgs(calculation_coefficient131.getText().toString());
                        unTitrationEntity3.setPjlzhl(mean_ion_content131.getText().toString());
                        unTitrationEntity3.setSyyj(test_method131.getText().toString());
                        unTitrationEntity3.setYqbh(instrument_number131.getText().toString());
                        unTitrationEntity3.setType(2);
                        unTitrationEntity3.setIsUpdate(0);
                        unTitrationEntity3.setDeleteFlag(0);

                        unTitrationEntity3.setUserId(userId);
                        unTitrationEntity3.setCreateTime(DateUtils.initFormatter(5).format(new Date()));
                        unTitrationEntity3.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        UnTitrationEntity unTitrationEntity4 = new UnTitrationEntity();
                        unTitrationEntity4.setQytj(sampling_volume141.getText().toString());
                        unTitrationEntity4.setJzqxjja(calibration_curve_intercept_a141.getText().toString());
                        unTitrationEntity4.setJzqxjjb1(calibration_curve_intercept_b141.getText().toString());
                        unTitrationEntity4.setDcrycz1(measured_value_of_solution_to_be_measured141.getText().toString());
                        unTitrationEntity4.setDcrycz2(measured_value_of_solution_to_be_measured142.getText().toString());
                        // Row four has no blank value field, so its setKbz is never called on this
                        // path.
                        unTitrationEntity4.setJsgs(calculation_coefficient141.getText().toString());
                        unTitrationEntity4.setPjlzhl(mean_ion_content141.getText().toString());
                        unTitrationEntity4.setSyyj(test_method141.getText().toString());
                        unTitrationEntity4.setYqbh(instrument_number141.getText().toString());
                        unTitrationEntity4.setType(3);
                        unTitrationEntity4.setIsUpdate(0);
                        unTitrationEntity4.setDeleteFlag(0);

                        unTitrationEntity4.setUserId(userId);
                        unTitrationEntity4.setCreateTime(DateUtils.initFormatter(5).format(new Date()));
                        unTitrationEntity4.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        List<UnTitrationEntity> unTitrations = new ArrayList<>();
                        unTitrations.add(unTitrationEntity1);
                        unTitrations.add(unTitrationEntity2);
                        unTitrations.add(unTitrationEntity3);
                        unTitrations.add(unTitrationEntity4);
                        checkRecordEntity.setUnTitrations(unTitrations);

                        // This inserts a new record. The edit path below calls updateEntity
                        // instead.
                        dbCheckRecord.addEntity(checkRecordEntity);
                        Toast.makeText(context, "新增成功", Toast.LENGTH_SHORT).show();
                    } else {
                        List<TitrationEntity> titrations = checkRecordEntity.getTitrations();
                        List<UnTitrationEntity> unTitrations = checkRecordEntity.getUnTitrations();
                        // The edit path reads indexes 0 to 9 of the stored titration list and 0 to
                        // 3 of the stored non-titration list without checking. The record being
                        // edited must hold at least ten and four rows. A shorter list throws
                        // IndexOutOfBoundsException, and a null list throws NullPointerException
                        // before anything is written.
                        TitrationEntity titrationEntity1 = titrations.get(0);
                        titrationEntity1.setQytj1(sampling_volume11.getText().toString());
                        titrationEntity1.setQytj2(sampling_volume12.getText().toString());
                        titrationEntity1.setSjndmc(reagent_concentration11.getText().toString());
                        titrationEntity1.setSjnd(reagent_concentration12.getText().toString());
                        titrationEntity1.setCd1(first_reading11.getText().toString());
                        titrationEntity1.setZd1(final_reading11.getText().toString());
                        titrationEntity1.setKbz1(blank_value11.getText().toString());
                        titrationEntity1.setCd2(first_reading12.getText().toString());
                        titrationEntity1.setZd2(final_reading12.getText().toString());
                        titrationEntity1.setKbz2(blank_value12.getText().toString());
                        titrationEntity1.setXhl1(consumption11.getText().toString());
                        titrationEntity1.setXhl2(consumption12.getText().toString());
                        titrationEntity1.setJsxs(calculation_coefficient11.getText().toString());
                        titrationEntity1.setLzhl1(ion_containing_sun_king11.getText().toString());
                        titrationEntity1.setLzhl2(ion_containing_sun_king12.getText().toString());
                        titrationEntity1.setPjlzhl(mean_ion_content11.getText().toString());
                        titrationEntity1.setSyyj1(remarks11.getText().toString());
                        titrationEntity1.setYqbh(instrument_number11.getText().toString());
                        titrationEntity1.setType(0);
                        titrationEntity1.setIsUpdate(0);
                        titrationEntity1.setDeleteFlag(0);

                        titrationEntity1.setUserId(userId);
                        // On edit only updateTime is refreshed. Each row's creation time stays as
                        // stored.
                        titrationEntity1.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        TitrationEntity titrationEntity2 = titrations.get(1);
                        titrationEntity2.setQytj1(sampling_volume21.getText().toString());
                        titrationEntity2.setQytj2(sampling_volume22.getText().toString());
                        titrationEntity2.setSjndmc(reagent_concentration21.getText().toString());
                        titrationEntity2.setSjnd(reagent_concentration22.getText().toString());
                        titrationEntity2.setCd1(first_reading21.getText().toString());
                        titrationEntity2.setZd1(final_reading21.getText().toString());
                        titrationEntity2.setKbz1(blank_value21.getText().toString());
                        titrationEntity2.setCd2(first_reading22.getText().toString());
                        titrationEntity2.setZd2(final_reading22.getText().toString());
                        titrationEntity2.setKbz2(blank_value22.getText().toString());
                        titrationEntity2.setXhl1(consumption21.getText().toString());
                        titrationEntity2.setXhl2(consumption22.getText().toString());
                        titrationEntity2.setJsxs(calculation_coefficient21.getText().toString());
                        titrationEntity2.setLzhl1(ion_containing_sun_king21.getText().toString());
                        titrationEntity2.setLzhl2(ion_containing_sun_king22.getText().toString());
                        titrationEntity2.setPjlzhl(mean_ion_content21.getText().toString());
                        titrationEntity2.setSyyj1(remarks21.getText().toString());
                        titrationEntity2.setYqbh(instrument_number21.getText().toString());
                        titrationEntity2.setType(1);
                        titrationEntity2.setIsUpdate(0);
                        titrationEntity2.setDeleteFlag(0);

                        titrationEntity2.setUserId(userId);
                        titrationEntity2.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        TitrationEntity titrationEntity3 = titrations.get(2);
                        titrationEntity3.setQytj1(sampling_volume31.getText().toString());
                        titrationEntity3.setQytj2(sampling_volume32.getText().toString());
                        titrationEntity3.setSjndmc(reagent_concentration31.getText().toString());
                        titrationEntity3.setSjnd(reagent_concentration32.getText().toString());
                        titrationEntity3.setCd1(first_reading31.getText().toString());
                        titrationEntity3.setZd1(final_reading31.getText().toString());
                        titrationEntity3.setKbz1(blank_value31.getText().toString());
                        titrationEntity3.setCd2(first_reading32.getText().toString());
                        titrationEntity3.setZd2(final_reading32.getText().toString());
                        titrationEntity3.setKbz2(blank_value32.getText().toString());
                        titrationEntity3.setXhl1(consumption31.getText().toString());
                        titrationEntity3.setXhl2(consumption32.getText().toString());
                        titrationEntity3.setJsxs(calculation_coefficient31.getText().toString());
                        titrationEntity3.setLzhl1(ion_containing_sun_king31.getText().toString());
                        titrationEntity3.setLzhl2(ion_containing_sun_king32.getText().toString());
                        titrationEntity3.setPjlzhl(mean_ion_content31.getText().toString());
                        titrationEntity3.setSyyj1(remarks31.getText().toString());
                        titrationEntity3.setYqbh(instrument_number31.getText().toString());
                        titrationEntity3.setType(2);
                        titrationEntity3.setIsUpdate(0);
                        titrationEntity3.setDeleteFlag(0);

                        titrationEntity3.setUserId(userId);
                        titrationEntity3.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        TitrationEntity titrationEntity4 = titrations.get(3);
                        titrationEntity4.setQytj1(sampling_volume41.getText().toString());
                        titrationEntity4.setQytj2(sampling_volume42.getText().toString());
                        titrationEntity4.setSjndmc(reagent_concentration41.getText().toString());
                        titrationEntity4.setSjnd(reagent_concentration42.getText().toString());
                        titrationEntity4.setCd1(first_reading41.getText().toString());
                        titrationEntity4.setZd1(final_reading41.getText().toString());
                        titrationEntity4.setKbz1(blank_value41.getText().toString());
                        titrationEntity4.setCd2(first_reading42.getText().toString());
                        titrationEntity4.setZd2(final_reading42.getText().toString());
                        titrationEntity4.setKbz2(blank_value42.getText().toString());
                        titrationEntity4.setXhl1(consumption41.getText().toString());
                        titrationEntity4.setXhl2(consumption42.getText().toString());
                        titrationEntity4.setJsxs(calculation_coefficient41.getText().toString());
                        titrationEntity4.setLzhl1(ion_containing_sun_king41.getText().toString());
                        titrationEntity4.setLzhl2(ion_containing_sun_king42.getText().toString());
                        titrationEntity4.setPjlzhl(mean_ion_content41.getText().toString());
                        titrationEntity4.setSyyj1(remarks41.getText().toString());
                        titrationEntity4.setYqbh(instrument_number41.getText().toString());
                        titrationEntity4.setType(3);
                        titrationEntity4.setIsUpdate(0);
                        titrationEntity4.setDeleteFlag(0);

                        titrationEntity4.setUserId(userId);
                        titrationEntity4.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        TitrationEntity titrationEntity5 = titrations.get(4);
                        titrationEntity5.setQytj1(sampling_volume51.getText().toString());
                        titrationEntity5.setQytj2(sampling_volume52.getText().toString());
                        titrationEntity5.setSjndmc(reagent_concentration51.getText().toString());
                        titrationEntity5.setSjnd(reagent_concentration52.getText().toString());
                        titrationEntity5.setCd1(first_reading51.getText().toString());
                        titrationEntity5.setZd1(final_reading51.getText().toString());
                        titrationEntity5.setKbz1(blank_value51.getText().toString());
                        titrationEntity5.setCd2(first_reading52.getText().toString());
                        titrationEntity5.setZd2(final_reading52.getText().toString());
                        titrationEntity5.setKbz2(blank_value52.getText().toString());
                        titrationEntity5.setXhl1(consumption51.getText().toString());
                        titrationEntity5.setXhl2(consumption52.getText().toString());
                        titrationEntity5.setJsxs(calculation_coefficient51.getText().toString());
                        titrationEntity5.setLzhl1(ion_containing_sun_king51.getText().toString());
                        titrationEntity5.setLzhl2(ion_containing_sun_king52.getText().toString());
                        titrationEntity5.setPjlzhl(mean_ion_content51.getText().toString());
                        titrationEntity5.setSyyj1(remarks51.getText().toString());
                        titrationEntity5.setYqbh(instrument_number51.getText().toString());
                        titrationEntity5.setType(4);
                        titrationEntity5.setIsUpdate(0);
                        titrationEntity5.setDeleteFlag(0);

                        titrationEntity5.setUserId(userId);
                        titrationEntity5.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        TitrationEntity titrationEntity6 = titrations.get(5);
                        titrationEntity6.setQytj1(sampling_volume61.getText().toString());
                        titrationEntity6.setQytj2(sampling_volume62.getText().toString());
                        titrationEntity6.setSjndmc(reagent_concentration61.getText().toString());
                        titrationEntity6.setSjnd(reagent_concentration62.getText().toString());
                        titrationEntity6.setCd1(first_reading61.getText().toString());
                        titrationEntity6.setZd1(final_reading61.getText().toString());
                        titrationEntity6.setKbz1(blank_value61.getText().toString());
                        titrationEntity6.setCd2(first_reading62.getText().toString());
                        titrationEntity6.setZd2(final_reading62.getText().toString());
                        titrationEntity6.setKbz2(blank_value62.getText().toString());
                        titrationEntity6.setXhl1(consumption61.getText().toString());
                        titrationEntity6.setXhl2(consumption62.getText().toString());
                        titrationEntity6.setJsxs(calculation_coefficient61.getText().toString());
                        titrationEntity6.setLzhl1(ion_containing_sun_king61.getText().toString());
                        titrationEntity6.setLzhl2(ion_containing_sun_king62.getText().toString());
                        titrationEntity6.setPjlzhl(mean_ion_content61.getText().toString());
                        titrationEntity6.setSyyj1(remarks61.getText().toString());
                        titrationEntity6.setYqbh(instrument_number61.getText().toString());
                        titrationEntity6.setType(5);
                        titrationEntity6.setIsUpdate(0);
                        titrationEntity6.setDeleteFlag(0);

                        titrationEntity6.setUserId(userId);
                        titrationEntity6.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        TitrationEntity titrationEntity7 = titrations.get(6);
                        titrationEntity7.setQytj1(sampling_volume71.getText().toString());
                        titrationEntity7.setQytj2(sampling_volume72.getText().toString());
                        titrationEntity7.setSjndmc(reagent_concentration71.getText().toString());
                        titrationEntity7.setSjnd(reagent_concentration72.getText().toString());
                        titrationEntity7.setCd1(first_reading71.getText().toString());
                        titrationEntity7.setZd1(final_reading71.getText().toString());
                        titrationEntity7.setKbz1(blank_value71.getText().toString());
                        titrationEntity7.setCd2(first_reading72.getText().toString());
                        titrationEntity7.setZd2(final_reading72.getText().toString());
                        titrationEntity7.setKbz2(blank_value72.getText().toString());
                        titrationEntity7.setXhl1(consumption71.getText().toString());
                        titrationEntity7.setXhl2(consumption72.getText().toString());
                        titrationEntity7.setJsxs(calculation_coefficient71.getText().toString());
                        titrationEntity7.setLzhl1(ion_containing_sun_king71.getText().toString());
                        titrationEntity7.setLzhl2(ion_containing_sun_king72.getText().toString());
                        titrationEntity7.setPjlzhl(mean_ion_content71.getText().toString());
                        titrationEntity7.setSyyj1(remarks71.getText().toString());
                        titrationEntity7.setYqbh(instrument_number71.getText().toString());
                        titrationEntity7.setType(6);
                        titrationEntity7.setIsUpdate(0);
                        titrationEntity7.setDeleteFlag(0);

                        titrationEntity7.setUserId(userId);
                        titrationEntity7.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        TitrationEntity titrationEntity8 = titrations.get(7);
                        titrationEntity8.setQytj1(sampling_volume81.getText().toString());
                        titrationEntity8.setQytj2(sampling_volume82.getText().toString());
                        titrationEntity8.setSjndmc(reagent_concentration81.getText().toString());
                        titrationEntity8.setSjnd(reagent_concentration82.getText().toString());
                        titrationEntity8.setCd1(first_reading81.getText().toString());
                        titrationEntity8.setZd1(final_reading81.getText().toString());
                        titrationEntity8.setKbz1(blank_value81.getText().toString());
                        titrationEntity8.setCd2(first_reading82.getText().toString());
                        titrationEntity8.setZd2(final_reading82.getText().toString());
                        titrationEntity8.setKbz2(blank_value82.getText().toString());
                        titrationEntity8.setXhl1(consumption81.getText().toString());
                        titrationEntity8.setXhl2(consumption82.getText().toString());
                        titrationEntity8.setJsxs(calculation_coefficient81.getText().toString());
                        titrationEntity8.setLzhl1(ion_containing_sun_king81.getText().toString());
                        titrationEntity8.setLzhl2(ion_containing_sun_king82.getText().toString());
                        titrationEntity8.setPjlzhl(mean_ion_content81.getText().toString());
                        titrationEntity8.setSyyj1(remarks81.getText().toString());
                        titrationEntity8.setYqbh(instrument_number81.getText().toString());
                        titrationEntity8.setType(7);
                        titrationEntity8.setIsUpdate(0);
                        titrationEntity8.setDeleteFlag(0);

                        titrationEntity8.setUserId(userId);
                        titrationEntity8.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        TitrationEntity titrationEntity9 = titrations.get(8);
                        titrationEntity9.setQytj1(sampling_volume91.getText().toString());
                        titrationEntity9.setQytj2(sampling_volume92.getText().toString());
                        titrationEntity9.setSjndmc(reagent_concentration91.getText().toString());
                        titrationEntity9.setSjnd(reagent_concentration92.getText().toString());
                        titrationEntity9.setCd1(first_reading91.getText().toString());
                        titrationEntity9.setZd1(final_reading91.getText().toString());
                        titrationEntity9.setKbz1(blank_value91.getText().toString());
                        titrationEntity9.setCd2(first_reading92.getText().toString());
                        titrationEntity9.setZd2(final_reading92.getText().toString());
                        titrationEntity9.setKbz2(blank_value92.getText().toString());
                        titrationEntity9.setXhl1(consumption91.getText().toString());
                        titrationEntity9.setXhl2(consumption92.getText().toString());
                        titrationEntity9.setJsxs(calculation_coefficient91.getText().toString());
                        titrationEntity9.setLzhl1(ion_containing_sun_king91.getText().toString());
                        titrationEntity9.setLzhl2(ion_containing_sun_king92.getText().toString());
                        titrationEntity9.setPjlzhl(mean_ion_content91.getText().toString());
                        titrationEntity9.setSyyj1(remarks91.getText().toString());
                        titrationEntity9.setYqbh(instrument_number91.getText().toString());
                        titrationEntity9.setType(8);
                        titrationEntity9.setIsUpdate(0);
                        titrationEntity9.setDeleteFlag(0);

                        titrationEntity9.setUserId(userId);
                        titrationEntity9.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        TitrationEntity titrationEntity10 = titrations.get(9);
                        titrationEntity10.setQytj1(sampling_volume101.getText().toString());
                        titrationEntity10.setQytj2(sampling_volume102.getText().toString());
                        titrationEntity10.setSjndmc(reagent_concentration101.getText().toString());
                        titrationEntity10.setSjnd(reagent_concentration102.getText().toString());
                        titrationEntity10.setCd1(first_reading101.getText().toString());
                        titrationEntity10.setZd1(final_reading101.getText().toString());
                        titrationEntity10.setKbz1(blank_value101.getText().toString());
                        titrationEntity10.setCd2(first_reading102.getText().toString());
                        titrationEntity10.setZd2(final_reading102.getText().toString());
                        titrationEntity10.setKbz2(blank_value102.getText().toString());
                        titrationEntity10.setXhl1(consumption101.getText().toString());
                        titrationEntity10.setXhl2(consumption102.getText().toString());
                        titrationEntity10.setJsxs(calculation_coefficient101.getText().toString());
                        titrationEntity10.setLzhl1(ion_containing_sun_king101.getText().toString());
                        titrationEntity10.setLzhl2(ion_containing_sun_king102.getText().toString());
                        titrationEntity10.setPjlzhl(mean_ion_content101.getText().toString());
                        titrationEntity10.setSyyj1(remarks101.getText().toString());
                        titrationEntity10.setYqbh(instrument_number101.getText().toString());
                        titrationEntity10.setType(9);
                        titrationEntity10.setIsUpdate(0);
                        titrationEntity10.setDeleteFlag(0);

                        titrationEntity10.setUserId(userId);
                        titrationEntity10.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        // A new list is built from the same row objects in the same order and set
                        // back on the record.
                        List<TitrationEntity> titrations1 = new ArrayList<>();
                        titrations1.add(titrationEntity1);
                        titrations1.add(titrationEntity2);
                        titrations1.add(titrationEntity3);
                        titrations1.add(titrationEntity4);
                        titrations1.add(titrationEntity5);
                        titrations1.add(titrationEntity6);
                        titrations1.add(titrationEntity7);
                        titrations1.add(titrationEntity8);
                        titrations1.add(titrationEntity9);
                        titrations1.add(titrationEntity10);
                        checkRecordEntity.setTitrations(titrations1);

                        UnTitrationEntity unTitrationEntity1 = unTitrations.get(0);
                        unTitrationEntity1.setQytj(sampling_volume111.getText().toString());
                        unTitrationEntity1.setJzqxjja(calibration_curve_intercept_a111.getText().toString());
                        unTitrationEntity1.setJzqxjjb1(calibration_curve_intercept_b111.getText().toString());
                        unTitrationEntity1.setDcrycz1(measured_value_of_solution_to_be_measured111.getText().toString());
                        unTitrationEntity1.setDcrycz2(measured_value_of_solution_to_be_measured112.getText().toString());
                        unTitrationEntity1.setKbz(blank_value111.getText().toString());
                        unTitrationEntity1.setJsgs(calculation_coefficient111.getText().toString());
                        unTitrationEntity1.setPjlzhl(mean_ion_content111.getText().toString());
                        unTitrationEntity1.setSyyj(test_method111.getText().toString());
                        unTitrationEntity1.setYqbh(instrument_number111.getText().toString());
                        unTitrationEntity1.setType(0);
                        unTitrationEntity1.setIsUpdate(0);
                        unTitrationEntity1.setDeleteFlag(0);

                        unTitrationEntity1.setUserId(userId);
                        unTitrationEntity1.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        UnTitrationEntity unTitrationEntity2 = unTitrations.get(1);
                        unTitrationEntity2.setQytj(sampling_volume121.getText().toString());
                        unTitrationEntity2.setJzqxjja(calibration_curve_intercept_a121.getText().toString());
                        unTitrationEntity2.setJzqxjjb1(calibration_curve_intercept_b121.getText().toString());
                        unTitrationEntity2.setDcrycz1(measured_value_of_solution_to_be_measured121.getText().toString());
                        unTitrationEntity2.setDcrycz2(measured_value_of_solution_to_be_measured122.getText().toString());
                        unTitrationEntity2.setKbz(blank_value121.getText().toString());
                        unTitrationEntity2.setJsgs(calculation_coefficient121.getText().toString());
                        unTitrationEntity2.setPjlzhl(mean_ion_content121.getText().toString());
                        unTitrationEntity2.setSyyj(test_method121.getText().toString());
                        unTitrationEntity2.setYqbh(instrument_number121.getText().toString());
                        unTitrationEntity2.setType(1);
                        unTitrationEntity2.setIsUpdate(0);
                        unTitrationEntity2.setDeleteFlag(0);

                        unTitrationEntity2.setUserId(userId);
                        unTitrationEntity2.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        UnTitrationEntity unTitrationEntity3 = unTitrations.get(2);
                        unTitrationEntity3.setQytj(sampling_volume131.getText().toString());
                        unTitrationEntity3.setJzqxjja(calibration_curve_intercept_a131.getText().toString());
                        unTitrationEntity3.setJzqxjjb1(calibration_curve_intercept_b131.getText().toString());
                        unTitrationEntity3.setDcrycz1(measured_value_of_solution_to_be_measured131.getText().toString());
                        unTitrationEntity3.setDcrycz2(measured_value_of_solution_to_be_measured132.getText().toString());
                        unTitrationEntity3.setKbz(blank_value131.getText().toString());
                        unTitrationEntity3.setJsgs(calculation_coefficient131.getText().toString());
                        unTitrationEntity3.setPjlzhl(mean_ion_content131.getText().toString());
                        unTitrationEntity3.setSyyj(test_method131.getText().toString());
                        unTitrationEntity3.setYqbh(instrument_number131.getText().toString());
                        unTitrationEntity3.setType(2);
                        unTitrationEntity3.setIsUpdate(0);
                        unTitrationEntity3.setDeleteFlag(0);

                        unTitrationEntity3.setUserId(userId);
                        unTitrationEntity3.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        UnTitrationEntity unTitrationEntity4 = unTitrations.get(3);
                        unTitrationEntity4.setQytj(sampling_volume141.getText().toString());
                        unTitrationEntity4.setJzqxjja(calibration_curve_intercept_a141.getText().toString());
                        unTitrationEntity4.setJzqxjjb1(calibration_curve_intercept_b141.getText().toString());
                        unTitrationEntity4.setDcrycz1(measured_value_of_solution_to_be_measured141.getText().toString());
                        unTitrationEntity4.setDcrycz2(measured_value_of_solution_to_be_measured142.getText().toString());
                        // As on the create path, row four gets no blank value.
                        unTitrationEntity4.setJsgs(calculation_coefficient141.getText().toString());
                        unTitrationEntity4.setPjlzhl(mean_ion_content141.getText().toString());
                        unTitrationEntity4.setSyyj(test_method141.getText().toString());
                        unTitrationEntity4.setYqbh(instrument_number141.getText().toString());
                        unTitrationEntity4.setType(3);
                        unTitrationEntity4.setIsUpdate(0);
                        unTitrationEntity4.setDeleteFlag(0);

                        unTitrationEntity4.setUserId(userId);
                        unTitrationEntity4.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        List<UnTitrationEntity> unTitrations1 = new ArrayList<>();
                        unTitrations1.add(unTitrationEntity1);
                        unTitrations1.add(unTitrationEntity2);
                        unTitrations1.add(unTitrationEntity3);
                        unTitrations1.add(unTitrationEntity4);
                        checkRecordEntity.setUnTitrations(unTitrations1);

                        // The record's own update time is refreshed just before it is written
                        // back.
                        checkRecordEntity.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));
                        dbCheckRecord.updateEntity(checkRecordEntity);
                        Toast.makeText(context, "修改成功", Toast.LENGTH_SHORT).show();
                    }
                    // The extra is filled from the requestCode field, not from an argument of this
                    // method.
                    Intent intent1 = new Intent();
                    intent1.putExtra("resultCode", requestCode);
                    setResult(RESULT_OK, intent1);
                    finish();
                } else {
                    // Nothing is saved and the screen stays open, so the depth fields can be
                    // corrected.
                    Toast.makeText(context, "请正确填写取土深度", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            // Saves locally exactly as the save button does, then uploads the record with its
            // attachments.
            case R.id.record_button:
                // Connectivity is checked before anything else. With no network this button
                // neither saves locally nor uploads.
                if (NetworkUtils.isNetworkConnected(context)) {
                    float isDouble3 = isDouble(qysd.getText().toString());
                    float isDouble4 = isDouble(qysd2.getText().toString());
                    // The depth rule is the same as for the save button.
                    if (isDouble4 >= isDouble3) {
                        if (checkRecordEntity == null) {
                            checkRecordEntity = new CheckRecordEntity();
                        }
                        checkRecordEntity.setType(7);
                        checkRecordEntity.setIsUpdate(0);
                        checkRecordEntity.setDeleteFlag(0);
                        checkRecordEntity.setCheckCode(detection_Number.getText().toString());
                        checkRecordEntity.setSybh(sample_number.getText().toString());
                        checkRecordEntity.setSyms(water_sample_description.getText().toString());
                        checkRecordEntity.setSyr(tester.getText().toString());
                        checkRecordEntity.setJlr(Long.parseLong(String.valueOf(userId)));
                        checkRecordEntity.setJlrName(note_taker.getText().toString());
                        checkRecordEntity.setSnsd(snsd.getText().toString());
                        checkRecordEntity.setSnwd(snwd.getText().toString());
                        checkRecordEntity.setYs(ys.getText().toString());
                        checkRecordEntity.setLx(lx.getText().toString());
                        checkRecordEntity.setTmd(tmd.getText().toString());
                        checkRecordEntity.setYqsyqzt(pre_service_state.getSelectedItemPosition() - 1);
                        checkRecordEntity.setYqsyhzt(post_use_state.getSelectedItemPosition() - 1);
                        checkRecordEntity.setSyrq(test_date.getText().toString());
                        checkRecordEntity.setJgfx(description.getText().toString());
                        checkRecordEntity.setPoint(drill_number.getText().toString());
                        checkRecordEntity.setQysd(qysd.getText().toString());
                        checkRecordEntity.setQysdjs(qysd2.getText().toString());

                        checkRecordEntity.files.addAll(Commons.accessory.getImages());
                        checkRecordEntity.files.addAll(Commons.accessory.getVideos());

                        String path = "/" + userId;
                        FileUtils.creatDirectory(FileUtils.BASEPATH + path);
                        FileUtils.creatDirectory(FileUtils.BASEPATH + path + FileUtils.IMAGES);
                        FileUtils.creatDirectory(FileUtils.BASEPATH + path + FileUtils.VIDEOS);
                        // The same attachment copy as in the save path. It must finish before the
                        // upload reads these paths.
                        if (Commons.accessory.getImages() != null && Commons.accessory.getImages().size() > 0) {
                            for (int i = 0; i < Commons.accessory.getImages().size(); i++) {
                                if (Commons.accessory.getImages().get(i).getId() == 0) {
                                    String fileName = "IMG__" + RandomNumberUtils.generateNumber();
                                    FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getImages().get(i).getThumbnailPath()),
                                            FileUtils.BASEPATH + path + FileUtils.IMAGES, fileName);
                                    Commons.accessory.getImages().get(i).setStorePath(path + FileUtils.IMAGES + "/" + fileName + ".JPEG");
                                    Commons.accessory.getImages().get(i).setIsSave(1);
                                }
                            }
                        }
                        if (Commons.accessory.getVideos() != null && Commons.accessory.getVideos().size() > 0) {
                            for (int i = 0; i < Commons.accessory.getVideos().size(); i++) {
                                if (Commons.accessory.getVideos().get(i).getId() == 0) {
                                    String fileName = "VIDEO__" + RandomNumberUtils.generateNumber2();
                                    FileUtils.saveVideo(Commons.accessory.getVideos().get(i).getStorePath(),
                                            FileUtils.BASEPATH + path + FileUtils.VIDEOS, fileName);
                                    Commons.accessory.getVideos().get(i).setStorePath(path + FileUtils.VIDEOS + "/" + fileName + ".mp4");
                                    FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getVideos().get(i).getThumbnailPath()),
                                            FileUtils.BASEPATH + path + FileUtils.VIDEOS, fileName);
                                    Commons.accessory.getVideos().get(i).setThumbnailPath(path + FileUtils.VIDEOS + "/" + fileName + ".JPEG");
                                    Commons.accessory.getVideos().get(i).setIsSave(1);
                                }
                            }
                        }
                        // Same create or edit choice as the save path.
                        if (recordId == -1) {
                            checkRecordEntity.setUserId(userId);
                            checkRecordEntity.setCheckStatus(-1);
                            checkRecordEntity.setCreateTime(DateUtils.initFormatter(5).format(new Date()));
                            checkRecordEntity.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));
                            // The record's name is written into the view and then read back, so
                            // the view and the record hold the same text before upload.
                            note_taker.setText(checkRecordEntity.getJlrName());
                            checkRecordEntity.setJlr(Long.parseLong(String.valueOf(userId)));
                            checkRecordEntity.setJlrName(note_taker.getText().toString());
                            TitrationEntity titrationEntity1 = new TitrationEntity();
                            titrationEntity1.setQytj1(sampling_volume11.getText().toString());
                            titrationEntity1.setQytj2(sampling_volume12.getText().toString());
                            titrationEntity1.setSjndmc(reagent_concentration11.getText().toString());
                            titrationEntity1.setSjnd(reagent_concentration12.getText().toString());
                            titrationEntity1.setCd1(first_reading11.getText().toString());
                            titrationEntity1.setZd1(final_reading11.getText().toString());
                            titrationEntity1.setKbz1(blank_value11.getText().toString());
                            titrationEntity1.setCd2(first_reading12.getText().toString());
                            titrationEntity1.setZd2(final_reading12.getText().toString());
                            titrationEntity1.setKbz2(blank_value12.getText().toString());
                            titrationEntity1.setXhl1(consumption11.getText().toString());
                            titrationEntity1.setXhl2(consumption12.getText().toString());
                            titrationEntity1.setJsxs(calculation_coefficient11.getText().toString());
                            titrationEntity1.setLzhl1(ion_containing_sun_king11.getText().toString());
                            titrationEntity1.setLzhl2(ion_containing_sun_king12.getText().toString());
                            titrationEntity1.setPjlzhl(mean_ion_content11.getText().toString());
                            titrationEntity1.setSyyj1(remarks11.getText().toString());
                            titrationEntity1.setYqbh(instrument_number11.getText().toString());
                            titrationEntity1.setType(0);
                            titrationEntity1.setIsUpdate(0);
                            titrationEntity1.setDeleteFlag(0);

                            titrationEntity1.setUserId(userId);
                            titrationEntity1.setCreateTime(DateUtils.initFormatter(5).format(new Date()));
                            titrationEntity1.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                            TitrationEntity titrationEntity2 = new TitrationEntity();
                            titrationEntity2.setQytj1(sampling_volume21.getText().toString());
                            titrationEntity2.setQytj2(sampling_volume22.getText().toString());
                            titrationEntity2.setSjndmc(reagent_concentration21.getText().toString());
                            titrationEntity2.setSjnd(reagent_concentration22.getText().toString());
                            titrationEntity2.setCd1(first_reading21.getText().toString());
                            titrationEntity2.setZd1(final_reading21.getText().toString());
                            titrationEntity2.setKbz1(blank_value21.getText().toString());
                            titrationEntity2.setCd2(first_reading22.getText().toString());
                            titrationEntity2.setZd2(final_reading22.getText().toString());
                            titrationEntity2.setKbz2(blank_value22.getText().toString());
                            titrationEntity2.setXhl1(consumption21.getText().toString());
                            titrationEntity2.setXhl2(consumption22.getText().toString());
                            titrationEntity2.setJsxs(calculation_coefficient21.getText().toString());
                            titrationEntity2.setLzhl1(ion_containing_sun_king21.getText().toString());
                            titrationEntity2.setLzhl2(ion_containing_sun_king22.getText().toString());
                            titrationEntity2.setPjlzhl(mean_ion_content21.getText().toString());
                            titrationEntity2.setSyyj1(remarks21.getText().toString());
                            titrationEntity2.setYqbh(instrument_number21.getText().toString());
                            titrationEntity2.setType(1);
                            titrationEntity2.setIsUpdate(0);
                            titrationEntity2.setDeleteFlag(0);

                            titrationEntity2.setUserId(userId);
                            titrationEntity2.setCreateTime(DateUtils.initFormatter(5).format(new Date()));
                            titrationEntity2.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                            TitrationEntity titrationEntity3 = new TitrationEntity();
                            titrationEntity3.setQytj1(sampling_volume31.getText().toString());
                            titrationEntity3.setQytj2(sampling_volume32.getText().toString());
                            titrationEntity3.setSjndmc(reagent_concentration31.getText().toString());
                            titrationEntity3.setSjnd(reagent_concentration32.getText().toString());
                            titrationEntity3.setCd1(first_reading31.getText().toString());
                            titrationEntity3.setZd1(final_reading31.getText().toString());
                            titrationEntity3.setKbz1(blank_value31.getText().toString());
                            titrationEntity3.setCd2(first_reading32.getText().toString());
                            titrationEntity3.setZd2(final_reading32.getText().toString());
                            titrationEntity3.setKbz2(blank_value32.getText().toString());
                            titrationEntity3.setXhl1(consumption31.getText().toString());
                            titrationEntity3.setXhl2(consumption32.getText().toString());
                            titrationEntity3.setJsxs(calculation_coefficient31.getText().toString());
                            titrationEntity3.setLzhl1(ion_containing_sun_king31.getText().toString());
                            titrationEntity3.setLzhl2(ion_containing_sun_king32.getText().toString());
                            titrationEntity3.setPjlzhl(mean_ion_content31.getText().toString());
                            titrationEntity3.setSyyj1(remarks31.getText().toString());
                            titrationEntity3.setYqbh(instrument_number31.getText().toString());
                            titrationEntity3.setType(2);
                            titrationEntity3.setIsUpdate(0);
                            titrationEntity3.setDeleteFlag(0);

                            titrationEntity3.setUserId(userId);
                            titrationEntity3.setCreateTime(DateUtils.initFormatter(5).format(new Date()));
                            titrationEntity3.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                            TitrationEntity titrationEntity4 = new TitrationEntity();
                            titrationEntity4.setQytj1(sampling_volume41.getText().toString());
                            titrationEntity4.setQytj2(sampling_volume42.getText().toString());
                            titrationEntity4.setSjndmc(reagent_concentration41.getText().toString());
                            titrationEntity4.setSjnd(reagent_concentration42.getText().toString());
                            titrationEntity4.setCd1(first_reading41.getText().toString());
                            titrationEntity4.setZd1(final_reading41.getText().toString());
                            titrationEntity4.setKbz1(blank_value41.getText().toString());
                            titrationEntity4.setCd2(first_reading42.getText().toString());
                            titrationEntity4.setZd2(final_reading42.getText().toString());
                            titrationEntity4.setKbz2(blank_value42.getText().toString());
                            titrationEntity4.setXhl1(consumption41.getText().toString());
                            titrationEntity4.setXhl2(consumption42.getText().toString());
                            titrationEntity4.setJsxs(calculation_coefficient41.getText().toString());
                            titrationEntity4.setLzhl1(ion_containing_sun_king41.getText().toString());
                            titrationEntity4.setLzhl2(ion_containing_sun_king42.getText().toString());
                            titrationEntity4.setPjlzhl(mean_ion_content41.getText().toString());
                            titrationEntity4.setSyyj1(remarks41.getText().toString());
                            titrationEntity4.setYqbh(instrument_number41.getText().toString());
                            titrationEntity4.setType(3);
                            titrationEntity4.setIsUpdate(0);
                            titrationEntity4.setDeleteFlag(0);

                            titrationEntity4.setUserId(userId);
                            titrationEntity4.setCreateTime(DateUtils.initFormatter(5).format(new Date()));
                            titrationEntity4.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                            TitrationEntity titrationEntity5 = new TitrationEntity();
                            titrationEntity5.setQytj1(sampling_volume51.getText().toString());
                            titrationEntity5.setQytj2(sampling_volume52.getText().toString());
                            titrationEntity5.setSjndmc(reagent_concentration51.getText().toString());
                            titrationEntity5.setSjnd(reagent_concentration52.getText().toString());
                            titrationEntity5.setCd1(first_reading51.getText().toString());
                            titrationEntity5.setZd1(final_reading51.getText().toString());
                            titrationEntity5.setKbz1(blank_value51.getText().toString());
                            titrationEntity5.setCd2(first_reading52.getText().toString());
                            titrationEntity5.setZd2(final_reading52.getText().toString());
                            titrationEntity5.setKbz2(blank_value52.getText().toString());
                            titrationEntity5.setXhl1(consumption51.getText().toString());
                            titrationEntity5.setXhl2(consumption52.getText().toString());
                            titrationEntity5.setJsxs(calculation_coefficient51.getText().toString());
                            titrationEntity5.setLzhl1(ion_containing_sun_king51.getText().toString());
                            titrationEntity5.setLzhl2(ion_containing_sun_king52.getText().toString());
                            titrationEntity5.setPjlzhl(mean_ion_content51.getText().toString());
                            titrationEntity5.setSyyj1(remarks51.getText().toString());
                            titrationEntity5.setYqbh(instrument_number51.getText().toString());
                            titrationEntity5.setType(4);
                            titrationEntity5.setIsUpdate(0);
                            titrationEntity5.setDeleteFlag(0);

                            titrationEntity5.setUserId(userId);
                            titrationEntity5.setCreateTime(DateUtils.initFormatter(5).format(new Date()));
                            titrationEntity5.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                            TitrationEntity titrationEntity6 = new TitrationEntity();
                            titrationEntity6.setQytj1(sampling_volume61.getText().toString());
                            titrationEntity6.setQytj2(sampling_volume62.getText().toString());
                            titrationEntity6.setSjndmc(reagent_concentration61.getText().toString());
                            titrationEntity6.setSjnd(reagent_concentration62.getText().toString());
                            titrationEntity6.setCd1(first_reading61.getText().toString());
                            titrationEntity6.setZd1(final_reading61.getText().toString());
                            titrationEntity6.setKbz1(blank_value61.getText().toString());
                            titrationEntity6.setCd2(first_reading62.getText().toString());
                            titrationEntity6.setZd2(final_reading62.getText().toString());
                            titrationEntity6.setKbz2(blank_value62.getText().toString());
                            titrationEntity6.setXhl1(consumption61.getText().toString());
                            titrationEntity6.setXhl2(consumption62.getText().toString());
                            titrationEntity6.setJsxs(calculation_coefficient61.getText().toString());
                            titrationEntity6.setLzhl1(ion_containing_sun_king61.getText().toString());
                            titrationEntity6.setLzhl2(ion_containing_sun_king62.getText().toString());
                            titrationEntity6.setPjlzhl(mean_ion_content61.getText().toString());
                            titrationEntity6.setSyyj1(remarks61.getText().toString());
                            titrationEntity6.setYqbh(instrument_number61.getText().toString());
                            titrationEntity6.setType(5);
                            titrationEntity6.setIsUpdate(0);
                            titrationEntity6.setDeleteFlag(0);

                            titrationEntity6.setUserId(userId);
                            titrationEntity6.setCreateTime(DateUtils.initFormatter(5).format(new Date()));
                            titrationEntity6.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                            TitrationEntity titrationEntity7 = new TitrationEntity();
                            titrationEntity7.setQytj1(sampling_volume71.getText().toString());
                            titrationEntity7.setQytj2(sampling_volume72.getText().toString());
                            titrationEntity7.setSjndmc(reagent_concentration71.getText().toString());
                            titrationEntity7.setSjnd(reagent_concentration72.getText().toString());
                            titrationEntity7.setCd1(first_reading71.getText().toString());
                            titrationEntity7.setZd1(final_reading71.getText().toString());
                            titrationEntity7.setKbz1(blank_value71.getText().toString());
                            titrationEntity7.setCd2(first_reading72.getText().toString());
                            titrationEntity7.setZd2(final_reading72.getText().toString());
                            titrationEntity7.setKbz2(blank_value72.getText().toString());
                            titrationEntity7.setXhl1(consumption71.getText().toString());
                            titrationEntity7.setXhl2(consumption72.getText().toString());
                            titrationEntity7.setJsxs(calculation_coefficient71.getText().toString());
                            titrationEntity7.setLzhl1(ion_containing_sun_king71.getText().toString());
                            titrationEntity7.setLzhl2(ion_containing_sun_king72.getText().toString());
                            titrationEntity7.setPjlzhl(mean_ion_content71.getText().toString());
                            titrationEntity7.setSyyj1(remarks71.getText().toString());
                            titrationEntity7.setYqbh(instrument_number71.getText().toString());
                            titrationEntity7.setType(6);
                            titrationEntity7.setIsUpdate(0);
                            titrationEntity7.setDeleteFlag(0);

                            titrationEntity7.setUserId(userId);
                            titrationEntity7.setCreateTime(DateUtils.initFormatter(5).format(new Date()));
                            titrationEntity7.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                            TitrationEntity titrationEntity8 = new TitrationEntity();
                            titrationEntity8.setQytj1(sampling_volume81.getText().toString());
                            titrationEntity8.setQytj2(sampling_volume82.getText().toString());
                            titrationEntity8.setSjndmc(reagent_concentration81.getText().toString());
                            titrationEntity8.setSjnd(reagent_concentration82.getText().toString());
                            titrationEntity8.setCd1(first_reading81.getText().toString());
                            titrationEntity8.setZd1(final_reading81.getText().toString());
                            titrationEntity8.setKbz1(blank_value81.getText().toString());
                            titrationEntity8.setCd2(first_reading82.getText().toString());
                            titrationEntity8.setZd2(final_reading82.getText().toString());
                            titrationEntity8.setKbz2(blank_value82.getText().toString());
                            titrationEntity8.setXhl1(consumption81.getText().toString());
                            titrationEntity8.setXhl2(consumption82.getText().toString());
                            titrationEntity8.setJsxs(calculation_coefficient81.getText().toString());
                            titrationEntity8.setLzhl1(ion_containing_sun_king81.getText().toString());
                            titrationEntity8.setLzhl2(ion_containing_sun_king82.getText().toString());
                            titrationEntity8.setPjlzhl(mean_ion_content81.getText().toString());
                            titrationEntity8.setSyyj1(remarks81.getText().toString());
                            titrationEntity8.setYqbh(instrument_number81.getText().toString());
                            titrationEntity8.setType(7);
                            titrationEntity8.setIsUpdate(0);
                            titrationEntity8.setDeleteFlag(0);

                            titrationEntity8.setUserId(userId);
                            titrationEntity8.setCreateTime(DateUtils.initFormatter(5).format(new Date()));
                            titrationEntity8.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                            TitrationEntity titrationEntity9 = new TitrationEntity();
                            titrationEntity9.setQytj1(sampling_volume91.getText().toString());
                            titrationEntity9.setQytj2(sampling_volume92.getText().toString());
                            titrationEntity9.setSjndmc(reagent_concentration91.getText().toString());
                            titrationEntity9.setSjnd(reagent_concentration92.getText().toString());
                            titrationEntity9.setCd1(first_reading91.getText().toString());
                            titrationEntity9.setZd1(final_reading91.getText().toString());
                            titrationEntity9.setKbz1(blank_value91.getText().toString());
                            titrationEntity9.setCd2(first_reading92.getText().toString());
                            titrationEntity9.setZd2(final_reading92.getText().toString());
                            titrationEntity9.setKbz2(blank_value92.getText().toString());
                            titrationEntity9.setXhl1(consumption91.getText().toString());
                            titrationEntity9.setXhl2(consumption92.getText().toString());
                            titrationEntity9.setJsxs(calculation_coefficient91.getText().toString());
                            titrationEntity9.setLzhl1(ion_containing_sun_king91.getText().toString());
                            titrationEntity9.setLzhl2(ion_containing_sun_king92.getText().toString());
                            titrationEntity9.setPjlzhl(mean_ion_content91.getText().toString());
                            titrationEntity9.setSyyj1(remarks91.getText().toString());
                            titrationEntity9.setYqbh(instrument_number91.getText().toString());
                            titrationEntity9.setType(8);
                            titrationEntity9.setIsUpdate(0);
                            titrationEntity9.setDeleteFlag(0);

                            titrationEntity9.setUserId(userId);
                            titrationEntity9.setCreateTime(DateUtils.initFormatter(5).format(new Date()));
                            titrationEntity9.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                            TitrationEntity titrationEntity10 = new TitrationEntity();
                            titrationEntity10.setQytj1(sampling_volume101.getText().toString());
                            titrationEntity10.setQytj2(sampling_volume102.getText().toString());
                            titrationEntity10.setSjndmc(reagent_concentration101.getText().toString());
                            titrationEntity10.setSjnd(reagent_concentration102.getText().toString());
                            titrationEntity10.setCd1(first_reading101.getText().toString());
                            titrationEntity10.setZd1(final_reading101.getText().toString());
                            titrationEntity10.setKbz1(blank_value101.getText().toString());
                            titrationEntity10.setCd2(first_reading102.getText().toString());
                            titrationEntity10.setZd2(final_reading102.getText().toString());
                            titrationEntity10.setKbz2(blank_value102.getText().toString());
                            titrationEntity10.setXhl1(consumption101.getText().toString());
                            titrationEntity10.setXhl2(consumption102.getText().toString());
                            titrationEntity10.setJsxs(calculation_coefficient101.getText().toString());
                            titrationEntity10.setLzhl1(ion_containing_sun_king101.getText().toString());
                            titrationEntity10.setLzhl2(ion_containing_sun_king102.getText().toString());
                            titrationEntity10.setPjlzhl(mean_ion_content101.getText().toString());
                            titrationEntity10.setSyyj1(remarks101.getText().toString());
                            titrationEntity10.setYqbh(instrument_number101.getText().toString());
                            titrationEntity10.setType(9);
                            titrationEntity10.setIsUpdate(0);
                            titrationEntity10.setDeleteFlag(0);

                            titrationEntity10.setUserId(userId);
                            titrationEntity10.setCreateTime(DateUtils.initFormatter(5).format(new Date()));
                            titrationEntity10.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                            List<TitrationEntity> titrations = new ArrayList<>();
                            titrations.add(titrationEntity1);
                            titrations.add(titrationEntity2);
                            titrations.add(titrationEntity3);
                            titrations.add(titrationEntity4);
                            titrations.add(titrationEntity5);
                            titrations.add(titrationEntity6);
                            titrations.add(titrationEntity7);
                            titrations.add(titrationEntity8);
                            titrations.add(titrationEntity9);
                            titrations.add(titrationEntity10);
                            checkRecordEntity.setTitrations(titrations);

                            UnTitrationEntity unTitrationEntity1 = new UnTitrationEntity();
                            unTitrationEntity1.setQytj(sampling_volume111.getText().toString());
                            unTitrationEntity1.setJzqxjja(calibration_curve_intercept_a111.getText().toString());
                            unTitrationEntity1.setJzqxjjb1(calibration_curve_intercept_b111.getText().toString());
                            unTitrationEntity1.setDcrycz1(measured_value_of_solution_to_be_measured111.getText().toString());
                            unTitrationEntity1.setDcrycz2(measured_value_of_solution_to_be_measured112.getText().toString());
                            unTitrationEntity1.setKbz(blank_value111.getText().toString());
                            unTitrationEntity1.setJsgs(calculation_coefficient111.getText().toString());
                            unTitrationEntity1.setPjlzhl(mean_ion_content111.getText().toString());
                            unTitrationEntity1.setSyyj(test_method111.getText().toString());
                            unTitrationEntity1.setYqbh(instrument_number111.getText().toString());
                            unTitrationEntity1.setType(0);
                            unTitrationEntity1.setIsUpdate(0);
                            unTitrationEntity1.setDeleteFlag(0);

                            unTitrationEntity1.setUserId(userId);
                            unTitrationEntity1.setCreateTime(DateUtils.initFormatter(5).format(new Date()));
                            unTitrationEntity1.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                            UnTitrationEntity unTitrationEntity2 = new UnTitrationEntity();
                            unTitrationEntity2.setQytj(sampling_volume121.getText().toString());
                            unTitrationEntity2.setJzqxjja(calibration_curve_intercept_a121.getText().toString());
                            unTitrationEntity2.setJzqxjjb1(calibration_curve_intercept_b121.getText().toString());
                            unTitrationEntity2.setDcrycz1(measured_value_of_solution_to_be_measured121.getText().toString());
                            unTitrationEntity2.setDcrycz2(measured_value_of_solution_to_be_measured122.getText().toString());
                            unTitrationEntity2.setKbz(blank_value121.getText().toString());
                            unTitrationEntity2.setJsgs(calculation_coefficient121.getText().toString());
                            unTitrationEntity2.setPjlzhl(mean_ion_content121.getText().toString());
                            unTitrationEntity2.setSyyj(test_method121.getText().toString());
                            unTitrationEntity2.setYqbh(instrument_number121.getText().toString());
                            unTitrationEntity2.setType(1);
                            unTitrationEntity2.setIsUpdate(0);
                            unTitrationEntity2.setDeleteFlag(0);

                            unTitrationEntity2.setUserId(userId);
                            unTitrationEntity2.setCreateTime(DateUtils.initFormatter(5).format(new Date()));
                            unTitrationEntity2.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                            UnTitrationEntity unTitrationEntity3 = new UnTitrationEntity();
                            unTitrationEntity3.setQytj(sampling_volume131.getText().toString());
                            unTitrationEntity3.setJzqxjja(calibration_curve_intercept_a131.getText().toString());
                            unTitrationEntity3.setJzqxjjb1(calibration_curve_intercept_b131.getText().toString());
                            unTitrationEntity3.setDcrycz1(measured_value_of_solution_to_be_measured131.getText().toString());
                            unTitrationEntity3.setDcrycz2(measured_value_of_solution_to_be_measured132.getText().toString());
                            unTitrationEntity3.setKbz(blank_value131.getText().toString());
                            unTitrationEntity3.setJsgs(calculation_coefficient131.getText().toString());
                            unTitrationEntity3.setPjlzhl(mean_ion_content131.getText().toString());
                            unTitrationEntity3.setSyyj(test_method131.getText().toString());
                            unTitrationEntity3.setYqbh(instrument_number131.getText().toString());
                            unTitrationEntity3.setType(2);
                            unTitrationEntity3.setIsUpdate(0);
                            unTitrationEntity3.setDeleteFlag(0);

                            unTitrationEntity3.setUserId(userId);
                            unTitrationEntity3.setCreateTime(DateUtils.initFormatter(5).format(new Date()));
                            unTitrationEntity3.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                            UnTitrationEntity unTitrationEntity4 = new UnTitrationEntity();
                            unTitrationEntity4.setQytj(sampling_volume141.getText().toString());
                            unTitrationEntity4.setJzqxjja(calibration_curve_intercept_a141.getText().toString());
                            unTitrationEntity4.setJzqxjjb1(calibration_curve_intercept_b141.getText().toString());
                            unTitrationEntity4.setDcrycz1(measured_value_of_solution_to_be_measured141.getText().toString());
                            unTitrationEntity4.setDcrycz2(measured_value_of_solution_to_be_measured142.getText().toString());
                            unTitrationEntity4.setJsgs(calculation_coefficient141.getText().toString());
                            unTitrationEntity4.setPjlzhl(mean_ion_content141.getText().toString());
                            unTitrationEntity4.setSyyj(test_method141.getText().toString());
                            unTitrationEntity4.setYqbh(instrument_number141.getText().toString());
                            unTitrationEntity4.setType(3);
                            unTitrationEntity4.setIsUpdate(0);
                            unTitrationEntity4.setDeleteFlag(0);

                            unTitrationEntity4.setUserId(userId);
                            unTitrationEntity4.setCreateTime(DateUtils.initFormatter(5).format(new Date()));
                            unTitrationEntity4.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                            List<UnTitrationEntity> unTitrations = new ArrayList<>();
                            unTitrations.add(unTitrationEntity1);
                            unTitrations.add(unTitrationEntity2);
                            unTitrations.add(unTitrationEntity3);
                            unTitrations.add(unTitrationEntity4);
                            checkRecordEntity.setUnTitrations(unTitrations);
                            // Unlike the plain save, this path shows no toast after writing
                            // locally. The only feedback comes from the upload that follows.
                            dbCheckRecord.addEntity(checkRecordEntity);
                        } else {
                            // The same fixed-index rule holds here: ten titration rows and four
                            // non-titration rows must already exist.
                            List<TitrationEntity> titrations = checkRecordEntity.getTitrations();
                            List<UnTitrationEntity> unTitrations = checkRecordEntity.getUnTitrations();
                            TitrationEntity titrationEntity1 = titrations.get(0);
                            titrationEntity1.setQytj1(sampling_volume11.getText().toString());
                            titrationEntity1.setQytj2(sampling_volume12.getText().toString());
                            titrationEntity1.setSjndmc(reagent_concentration11.getText().toString());
                            titrationEntity1.setSjnd(reagent_concentration12.getText().toString());
                            titrationEntity1.setCd1(first_reading11.getText().toString());
                            titrationEntity1.setZd1(final_reading11.getText().toString());
                            titrationEntity1.setKbz1(blank_value11.getText().toString());
                            titrationEntity1.setCd2(first_reading12.getText().toString());
                            titrationEntity1.setZd2(final_reading12.getText().toString());
                            titrationEntity1.setKbz2(blank_value12.getText().toString());
                            titrationEntity1.setXhl1(consumption11.getText().toString());
                            titrationEntity1.setXhl2(consumption12.getText().toString());
                            titrationEntity1.setJsxs(calculation_coefficient11.getText().toString());
                            titrationEntity1.setLzhl1(ion_containing_sun_king11.getText().toString());
                            titrationEntity1.setLzhl2(ion_containing_sun_king12.getText().toString());
                            titrationEntity1.setPjlzhl(mean_ion_content11.getText().toString());
                            titrationEntity1.setSyyj1(remarks11.getText().toString());
                            titrationEntity1.setYqbh(instrument_number11.getText().toString());
                            titrationEntity1.setType(0);
                            titrationEntity1.setIsUpdate(0);
                            titrationEntity1.setDeleteFlag(0);

                            titrationEntity1.setUserId(userId);
                            titrationEntity1.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                            TitrationEntity titrationEntity2 = titrations.get(1);
                            titrationEntity2.setQytj1(sampling_volume21.getText().toString());
                            titrationEntity2.setQytj2(sampling_volume22.getText().toString());
                            titrationEntity2.setSjndmc(reagent_concentration21.getText().toString());
                            titrationEntity2.setSjnd(reagent_concentration22.getText().toString());
                            titrationEntity2.setCd1(first_reading21.getText().toString());
                            titrationEntity2.setZd1(final_reading21.getText().toString());
                            titrationEntity2.setKbz1(blank_value21.getText().toString());
                            titrationEntity2.setCd2(first_reading22.getText().toString());
                            titrationEntity2.setZd2(final_reading22.getText().toString());
                            titrationEntity2.setKbz2(blank_value22.getText().toString());
                            titrationEntity2.setXhl1(consumption21.getText().toString());
                            titrationEntity2.setXhl2(consumption22.getText().toString());
                            titrationEntity2.setJsxs(calculation_coefficient21.getText().toString());
                            titrationEntity2.setLzhl1(ion_containing_sun_king21.getText().toString());
                            titrationEntity2.setLzhl2(ion_containing_sun_king22.getText().toString());
                            titrationEntity2.setPjlzhl(mean_ion_content21.getText().toString());
                            titrationEntity2.setSyyj1(remarks21.getText().toString());
                            titrationEntity2.setYqbh(instrument_number21.getText().toString());
                            titrationEntity2.setType(1);
                            titrationEntity2.setIsUpdate(0);
                            titrationEntity2.setDeleteFlag(0);

                            titrationEntity2.setUserId(userId);
                            titrationEntity2.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                            TitrationEntity titrationEntity3 = titrations.get(2);
                            titrationEntity3.setQytj1(sampling_volume31.getText().toString());
                            titrationEntity3.setQytj2(sampling_volume32.getText().toString());
                            titrationEntity3.setSjndmc(reagent_concentration31.getText().toString());
                            titrationEntity3.setSjnd(reagent_concentration32.getText().toString());
                            titrationEntity3.setCd1(first_reading31.getText().toString());
                            titrationEntity3.setZd1(final_reading31.getText().toString());
                            titrationEntity3.setKbz1(blank_value31.getText().toString());
                            titrationEntity3.setCd2(first_reading32.getText().toString());
                            titrationEntity3.setZd2(final_reading32.getText().toString());
                            titrationEntity3.setKbz2(blank_value32.getText().toString());
                            titrationEntity3.setXhl1(consumption31.getText().toString());
                            titrationEntity3.setXhl2(consumption32.getText().toString());
                            titrationEntity3.setJsxs(calculation_coefficient31.getText().toString());
                            titrationEntity3.setLzhl1(ion_containing_sun_king31.getText().toString());
                            titrationEntity3.setLzhl2(ion_containing_sun_king32.getText().toString());
                            titrationEntity3.setPjlzhl(mean_ion_content31.getText().toString());
                            titrationEntity3.setSyyj1(remarks31.getText().toString());
                            titrationEntity3.setYqbh(instrument_number31.getText().toString());
                            titrationEntity3.setType(2);
                            titrationEntity3.setIsUpdate(0);
                            titrationEntity3.setDeleteFlag(0);

                            titrationEntity3.setUserId(userId);
                            titrationEntity3.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                            TitrationEntity titrationEntity4 = titrations.get(3);
                            titrationEntity4.setQytj1(sampling_volume41.getText().toString());
                            titrationEntity4.setQytj2(sampling_volume42.getText().toString());
                            titrationEntity4.setSjndmc(reagent_concentration41.getText().toString());
                            titrationEntity4.setSjnd(reagent_concentration42.getText().toString());
                            titrationEntity4.setCd1(first_reading41.getText().toString());
                            titrationEntity4.setZd1(final_reading41.getText().toString());
                            titrationEntity4.setKbz1(blank_value41.getText().toString());
                            titrationEntity4.setCd2(first_reading42.getText().toString());
                            titrationEntity4.setZd2(final_reading42.getText().toString());
                            titrationEntity4.setKbz2(blank_value42.getText().toString());
                            titrationEntity4.setXhl1(consumption41.getText().toString());
                            titrationEntity4.setXhl2(consumption42.getText().toString());
                            titrationEntity4.setJsxs(calculation_coefficient41.getText().toString());
                            titrationEntity4.setLzhl1(ion_containing_sun_king41.getText().toString());
                            titrationEntity4.setLzhl2(ion_containing_sun_king42.getText().toString());
                            titrationEntity4.setPjlzhl(mean_ion_content41.getText().toString());
                            titrationEntity4.setSyyj1(remarks41.getText().toString());
                            titrationEntity4.setYqbh(instrument_number41.getText().toString());
                            titrationEntity4.setType(3);
                            titrationEntity4.setIsUpdate(0);
                            titrationEntity4.setDeleteFlag(0);

                            titrationEntity4.setUserId(userId);
                            titrationEntity4.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                            TitrationEntity titrationEntity5 = titrations.get(4);
                            titrationEntity5.setQytj1(sampling_volume51.getText().toString());
                            titrationEntity5.setQytj2(sampling_volume52.getText().toString());
                            titrationEntity5.setSjndmc(reagent_concentration51.getText().toString());
                            titrationEntity5.setSjnd(reagent_concentration52.getText().toString());
                            titrationEntity5.setCd1(first_reading51.getText().toString());
                            titrationEntity5.setZd1(final_reading51.getText().toString());
                            titrationEntity5.setKbz1(blank_value51.getText().toString());
                            titrationEntity5.setCd2(first_reading52.getText().toString());
                            titrationEntity5.setZd2(final_reading52.getText().toString());
                            titrationEntity5.setKbz2(blank_value52.getText().toString());
                            titrationEntity5.setXhl1(consumption51.getText().toString());
                            titrationEntity5.setXhl2(consumption52.getText().toString());
                            titrationEntity5.setJsxs(calculation_coefficient51.getText().toString());
                            titrationEntity5.setLzhl1(ion_containing_sun_king51.getText().toString());
                            titrationEntity5.setLzhl2(ion_containing_sun_king52.getText().toString());
                            titrationEntity5.setPjlzhl(mean_ion_content51.getText().toString());
                            titrationEntity5.setSyyj1(remarks51.getText().toString());
                            titrationEntity5.setYqbh(instrument_number51.getText().toString());
                            titrationEntity5.setType(4);
                            titrationEntity5.setIsUpdate(0);
                            titrationEntity5.setDeleteFlag(0);

                            titrationEntity5.setUserId(userId);
                            titrationEntity5.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                            TitrationEntity titrationEntity6 = titrations.get(5);
                            titrationEntity6.setQytj1(sampling_volume61.getText().toString());
                            titrationEntity6.setQytj2(sampling_volume62.getText().toString());
                            titrationEntity6.setSjndmc(reagent_concentration61.getText().toString());
                            titrationEntity6.setSjnd(reagent_concentration62.getText().toString());
                            titrationEntity6.setCd1(first_reading61.getText().toString());
                            titrationEntity6.setZd1(final_reading61.getText().toString());
                            titrationEntity6.setKbz1(blank_value61.getText().toString());
                            titrationEntity6.setCd2(first_reading62.getText().toString());
                            titrationEntity6.setZd2(final_reading62.getText().toString());
                            titrationEntity6.setKbz2(blank_value62.getText().toString());
                            titrationEntity6.setXhl1(consumption61.getText().toString());
                            titrationEntity6.setXhl2(consumption62.getText().toString());
                            titrationEntity6.setJsxs(calculation_coefficient61.getText().toString());
                            titrationEntity6.setLzhl1(ion_containing_sun_king61.getText().toString());
                            titrationEntity6.setLzhl2(ion_containing_sun_king62.getText().toString());
                            titrationEntity6.setPjlzhl(mean_ion_content61.getText().toString());
                            titrationEntity6.setSyyj1(remarks61.getText().toString());
                            titrationEntity6.setYqbh(instrument_number61.getText().toString());
                            titrationEntity6.setType(5);
                            titrationEntity6.setIsUpdate(0);
                            titrationEntity6.setDeleteFlag(0);

                            titrationEntity6.setUserId(userId);
                            titrationEntity6.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                            TitrationEntity titrationEntity7 = titrations.get(6);
                            titrationEntity7.setQytj1(sampling_volume71.getText().toString());
                            titrationEntity7.setQytj2(sampling_volume72.getText().toString());
                            titrationEntity7.setSjndmc(reagent_concentration71.getText().toString());
                            titrationEntity7.setSjnd(reagent_concentration72.getText().toString());
                            titrationEntity7.setCd1(first_reading71.getText().toString());
                            titrationEntity7.setZd1(final_reading71.getText().toString());
                            titrationEntity7.setKbz1(blank_value71.getText().toString());
                            titrationEntity7.setCd2(first_reading72.getText().toString());
                            titrationEntity7.setZd2(final_reading72.getText().toString());
                            titrationEntity7.setKbz2(blank_value72.getText().toString());
                            titrationEntity7.setXhl1(consumption71.getText().toString());
                            titrationEntity7.setXhl2(consumption72.getText().toString());
                            titrationEntity7.setJsxs(calculation_coefficient71.getText().toString());
                            titrationEntity7.setLzhl1(ion_containing_sun_king71.getText().toString());
                            titrationEntity7.setLzhl2(ion_containing_sun_king72.getText().toString());
                            titrationEntity7.setPjlzhl(mean_ion_content71.getText().toString());
                            titrationEntity7.setSyyj1(remarks71.getText().toString());
                            titrationEntity7.setYqbh(instrument_number71.getText().toString());
                            titrationEntity7.setType(6);
                            titrationEntity7.setIsUpdate(0);
                            titrationEntity7.setDeleteFlag(0);

                            titrationEntity7.setUserId(userId);
                            titrationEntity7.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                            TitrationEntity titrationEntity8 = titrations.get(7);
                            titrationEntity8.setQytj1(sampling_volume81.getText().toString());
                            titrationEntity8.setQytj2(sampling_volume82.getText().toString());
                            titrationEntity8.setSjndmc(reagent_concentration81.getText().toString());
                            titrationEntity8.setSjnd(reagent_concentration82.getText().toString());
                            titrationEntity8.setCd1(first_reading81.getText().toString());
                            titrationEntity8.setZd1(final_reading81.getText().toString());
                            titrationEntity8.setKbz1(blank_value81.getText().toString());
                            titrationEntity8.setCd2(first_reading82.getText().toString());
                            titrationEntity8.setZd2(final_reading82.getText().toString());
                            titrationEntity8.setKbz2(blank_value82.getText().toString());
                            titrationEntity8.setXhl1(consumption81.getText().toString());
                            titrationEntity8.setXhl2(consumption82.getText().toString());
                            titrationEntity8.setJsxs(calculation_coefficient81.getText().toString());
                            titrationEntity8.setLzhl1(ion_containing_sun_king81.getText().toString());
                            titrationEntity8.setLzhl2(ion_containing_sun_king82.getText().toString());
                            titrationEntity8.setPjlzhl(mean_ion_content81.getText().toString());
                            titrationEntity8.setSyyj1(remarks81.getText().toString());
                            titrationEntity8.setYqbh(instrument_number81.getText().toString());
                            titrationEntity8.setType(7);
                            titrationEntity8.setIsUpdate(0);
                            titrationEntity8.setDeleteFlag(0);

                            titrationEntity8.setUserId(userId);
                            titrationEntity8.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                            TitrationEntity titrationEntity9 = titrations.get(8);
                            titrationEntity9.setQytj1(sampling_volume91.getText().toString());
                            titrationEntity9.setQytj2(sampling_volume92.getText().toString());
                            titrationEntity9.setSjndmc(reagent_concentration91.getText().toString());
                            titrationEntity9.setSjnd(reagent_concentration92.getText().toString());
                            titrationEntity9.setCd1(first_reading91.getText().toString());
                            titrationEntity9.setZd1(final_reading91.getText().toString());
                            titrationEntity9.setKbz1(blank_value91.getText().toString());
                            titrationEntity9.setCd2(first_reading92.getText().toString());
                            titrationEntity9.setZd2(final_reading92.getText().toString());
                            titrationEntity9.setKbz2(blank_value92.getText().toString());
                            titrationEntity9.setXhl1(consumption91.getText().toString());
                            titrationEntity9.setXhl2(consumption92.getText().toString());
                            titrationEntity9.setJsxs(calculation_coefficient91.getText().toString());
                            titrationEntity9.setLzhl1(ion_containing_sun_king91.getText().toString());
                            titrationEntity9.setLzhl2(ion_containing_sun_king92.getText().toString());
                            titrationEntity9.setPjlzhl(mean_ion_content91.getText().toString());
                            titrationEntity9.setSyyj1(remarks91.getText().toString());
                            titrationEntity9.setYqbh(instrument_number91.getText().toString());
                            titrationEntity9.setType(8);
                            titrationEntity9.setIsUpdate(0);
                            titrationEntity9.setDeleteFlag(0);

                            titrationEntity9.setUserId(userId);
                            titrationEntity9.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                            TitrationEntity titrationEntity10 = titrations.get(9);
                            titrationEntity10.setQytj1(sampling_volume101.getText().toString());
                            titrationEntity10.setQytj2(sampling_volume102.getText().toString());
                            titrationEntity10.setSjndmc(reagent_concentration101.getText().toString());
                            titrationEntity10.setSjnd(reagent_concentration102.getText().toString());
                            titrationEntity10.setCd1(first_reading101.getText().toString());
                            titrationEntity10.setZd1(final_reading101.getText().toString());
                            titrationEntity10.setKbz1(blank_value101.getText().toString());
                            titrationEntity10.setCd2(first_reading102.getText().toString());
                            titrationEntity10.setZd2(final_reading102.getText().toString());
                            titrationEntity10.setKbz2(blank_value102.getText().toString());
                            titrationEntity10.setXhl1(consumption101.getText().toString());
                            titrationEntity10.setXhl2(consumption102.getText().toString());
                            titrationEntity10.setJsxs(calculation_coefficient101.getText().toString());
                            titrationEntity10.setLzhl1(ion_containing_sun_king101.getText().toString());
                            titrationEntity10.setLzhl2(ion_containing_sun_king102.getText().toString());
                            titrationEntity10.setPjlzhl(mean_ion_content101.getText().toString());
                            titrationEntity10.setSyyj1(remarks101.getText().toString());
                            titrationEntity10.setYqbh(instrument_number101.getText().toString());
                            titrationEntity10.setType(9);
                            titrationEntity10.setIsUpdate(0);
                            titrationEntity10.setDeleteFlag(0);

                            titrationEntity10.setUserId(userId);
                            titrationEntity10.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                            List<TitrationEntity> titrations1 = new ArrayList<>();
                            titrations1.add(titrationEntity1);
                            titrations1.add(titrationEntity2);
                            titrations1.add(titrationEntity3);
                            titrations1.add(titrationEntity4);
                            titrations1.add(titrationEntity5);
                            titrations1.add(titrationEntity6);
                            titrations1.add(titrationEntity7);
                            titrations1.add(titrationEntity8);
                            titrations1.add(titrationEntity9);
                            titrations1.add(titrationEntity10);
                            checkRecordEntity.setTitrations(titrations1);

                            UnTitrationEntity unTitrationEntity1 = unTitrations.get(0);
                            unTitrationEntity1.setQytj(sampling_volume111.getText().toString());
                            unTitrationEntity1.setJzqxjja(calibration_curve_intercept_a111.getText().toString());
                            unTitrationEntity1.setJzqxjjb1(calibration_curve_intercept_b111.getText().toString());
                            unTitrationEntity1.setDcrycz1(measured_value_of_solution_to_be_measured111.getText().toString());
                            unTitrationEntity1.setDcrycz2(measured_value_of_solution_to_be_measured112.getText().toString());
                            unTitrationEntity1.setKbz(blank_value111.getText().toString());
                            unTitrationEntity1.setJsgs(calculation_coefficient111.getText().toString());
                            unTitrationEntity1.setPjlzhl(mean_ion_content111.getText().toString());
                            unTitrationEntity1.setSyyj(test_method111.getText().toString());
                            unTitrationEntity1.setYqbh(instrument_number111.getText().toString());
                            unTitrationEntity1.setType(0);
                            unTitrationEntity1.setIsUpdate(0);
                            unTitrationEntity1.setDeleteFlag(0);

                            unTitrationEntity1.setUserId(userId);
                            unTitrationEntity1.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                            UnTitrationEntity unTitrationEntity2 = unTitrations.get(1);
                            unTitrationEntity2.setQytj(sampling_volume121.getText().toString());
                            unTitrationEntity2.setJzqxjja(calibration_curve_intercept_a121.getText().toString());
                            unTitrationEntity2.setJzqxjjb1(calibration_curve_intercept_b121.getText().toString());
                            unTitrationEntity2.setDcrycz1(measured_value_of_solution_to_be_measured121.getText().toString());
                            unTitrationEntity2.setDcrycz2(measured_value_of_solution_to_be_measured122.getText().toString());
                            unTitrationEntity2.setKbz(blank_value121.getText().toString());
                            unTitrationEntity2.setJsgs(calculation_coefficient121.getText().toString());
                            unTitrationEntity2.setPjlzhl(mean_ion_content121.getText().toString());
                            unTitrationEntity2.setSyyj(test_method121.getText().toString());
                            unTitrationEntity2.setYqbh(instrument_number121.getText().toString());
                            unTitrationEntity2.setType(1);
                            unTitrationEntity2.setIsUpdate(0);
                            unTitrationEntity2.setDeleteFlag(0);

                            unTitrationEntity2.setUserId(userId);
                            unTitrationEntity2.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                            UnTitrationEntity unTitrationEntity3 = unTitrations.get(2);
                            unTitrationEntity3.setQytj(sampling_volume131.getText().toString());
                            unTitrationEntity3.setJzqxjja(calibration_curve_intercept_a131.getText().toString());
                            unTitrationEntity3.setJzqxjjb1(calibration_curve_intercept_b131.getText().toString());
                            unTitrationEntity3.setDcrycz1(measured_value_of_solution_to_be_measured131.getText().toString());
                            unTitrationEntity3.setDcrycz2(measured_value_of_solution_to_be_measured132.getText().toString());
                            unTitrationEntity3.setKbz(blank_value131.getText().toString());
                            unTitrationEntity3.setJsgs(calculation_coefficient131.getText().toString());
                            unTitrationEntity3.setPjlzhl(mean_ion_content131.getText().toString());
                            unTitrationEntity3.setSyyj(test_method131.getText().toString());
                            unTitrationEntity3.setYqbh(instrument_number131.getText().toString());
                            unTitrationEntity3.setType(2);
                            unTitrationEntity3.setIsUpdate(0);
                            unTitrationEntity3.setDeleteFlag(0);

                            unTitrationEntity3.setUserId(userId);
                            unTitrationEntity3.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                            UnTitrationEntity unTitrationEntity4 = unTitrations.get(3);
                            unTitrationEntity4.setQytj(sampling_volume141.getText().toString());
                            unTitrationEntity4.setJzqxjja(calibration_curve_intercept_a141.getText().toString());
                            unTitrationEntity4.setJzqxjjb1(calibration_curve_intercept_b141.getText().toString());
                            unTitrationEntity4.setDcrycz1(measured_value_of_solution_to_be_measured141.getText().toString());
                            unTitrationEntity4.setDcrycz2(measured_value_of_solution_to_be_measured142.getText().toString());
                            unTitrationEntity4.setJsgs(calculation_coefficient141.getText().toString());
                            unTitrationEntity4.setPjlzhl(mean_ion_content141.getText().toString());
                            unTitrationEntity4.setSyyj(test_method141.getText().toString());
                            unTitrationEntity4.setYqbh(instrument_number141.getText().toString());
                            unTitrationEntity4.setType(3);
                            unTitrationEntity4.setIsUpdate(0);
                            unTitrationEntity4.setDeleteFlag(0);

                            unTitrationEntity4.setUserId(userId);
                            unTitrationEntity4.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                            List<UnTitrationEntity> unTitrations1 = new ArrayList<>();
                            unTitrations1.add(unTitrationEntity1);
                            unTitrations1.add(unTitrationEntity2);
                            unTitrations1.add(unTitrationEntity3);
                            unTitrations1.add(unTitrationEntity4);
                            checkRecordEntity.setUnTitrations(unTitrations1);

                            checkRecordEntity.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));
                            dbCheckRecord.updateEntity(checkRecordEntity);
                        }

                        // This is read after the local add or update above, so the local copy is
                        // written whether or not the upload is attempted. A value of 1 skips the
                        // upload and returns with a toast.
                        int isUpdate = checkRecordEntity == null ? -1 : checkRecordEntity.getIsUpdate();
                        if (checkRecordEntity != null) {
                            // The entity's own id is copied into appId before serialization so
                            // that it travels inside the JSON sent below.
                            checkRecordEntity.setAppId((long) checkRecordEntity.getId());
                        }
                        if (isUpdate != 1) {
                            String jsonString = JSON.toJSONString(checkRecordEntity);
                            // A fresh builder is made for each upload so that parts from an
                            // earlier press are not carried over. The text part is named "jsonStr"
                            // and holds the entity JSON wrapped as {"baseinfo": <entity JSON>}.
                            // For example, an entity serialized as {"type":7} is sent as
                            // {"baseinfo":{"type":7}}.
                            builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                            //上传String数据
                            builder.addFormDataPart("jsonStr", "{\"baseinfo\":" + jsonString + "}");
                            System.out.println("jsonString====>" + "{\"baseinfo\":" + jsonString + "}");
                            if (Commons.accessory.getImages() != null && Commons.accessory.getImages().size() > 0) {
                                for (int i = 0; i < Commons.accessory.getImages().size(); i++) {
                                    DBAccessoryEntity dbAccessoryEntity = Commons.accessory.getImages().get(i);
                                    // This relies on the loops above having already rewritten
                                    // storePath to a path relative to FileUtils.BASEPATH. Every
                                    // image in the shared accessory list is attached, whatever its
                                    // id, so entries with a nonzero id must already carry a path
                                    // of that form.
                                    File file = new File(FileUtils.BASEPATH + dbAccessoryEntity.getStorePath());
                                    // All files go under the one repeated part name
                                    // "upLoadFile.files". The file name sent is the entry's name
                                    // plus ".jpeg", not the name it is stored under on disk.
                                    builder.addFormDataPart("upLoadFile.files", dbAccessoryEntity.getName() + ".jpeg", RequestBody.create(MEDIA_TYPE_JPEG, file));
                                }
                            }
                            if (Commons.accessory.getVideos() != null && Commons.accessory.getVideos().size() > 0) {
                                for (int i = 0; i < Commons.accessory.getVideos().size(); i++) {
                                    DBAccessoryEntity dbAccessoryEntity = Commons.accessory.getVideos().get(i);
                                    File file = new File(FileUtils.BASEPATH + dbAccessoryEntity.getStorePath());
                                    // Videos share the same part name as images and are sent with
                                    // the entry's name plus ".mp4".
                                    builder.addFormDataPart("upLoadFile.files", dbAccessoryEntity.getName() + ".mp4", RequestBody.create(MEDIA_TYPE_VIDEO, file));
                                }
                            }
                            // The response is delivered to handler, tagged with 7. This button
                            // neither finishes the screen nor sets a result itself.
                            body = builder.build();
                            //网络请求上传String和附件
                            HttpUtils.getHttpJsonStringWithAccessory(context, Commons.BASE_URL + Commons.WATERCHECK_SAVE, body, handler, 7);
                        } else {
                            Toast.makeText(context, "此记录和网络数据同步，无需上传", Toast.LENGTH_SHORT).show();
                            // Returning here has the same effect as break, because nothing follows
                            // the switch.
                            return;
                        }
                    } else {
                        Toast.makeText(context, "请正确填写取土深度", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else {
                    // Without a network connection nothing is written, locally or remotely.
                    Toast.makeText(context, "网络连接失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
            // Save and start a new record. It saves like the save button, then clears the form
            // instead of closing the screen.
            case R.id.button6: {
                float isDouble5 = isDouble(qysd.getText().toString());
                float isDouble6 = isDouble(qysd2.getText().toString());
                // The depth rule is the same as for the other two save paths.
                if (isDouble6 >= isDouble5) {
                    if (checkRecordEntity == null) {
                        checkRecordEntity = new CheckRecordEntity();
                    }
                    checkRecordEntity.setType(7);
                    checkRecordEntity.setIsUpdate(0);
                    checkRecordEntity.setDeleteFlag(0);
                    checkRecordEntity.setCheckCode(detection_Number.getText().toString());
                    checkRecordEntity.setSybh(sample_number.getText().toString());
                    checkRecordEntity.setSyms(water_sample_description.getText().toString());
                    checkRecordEntity.setSyr(tester.getText().toString());
                    checkRecordEntity.setJlr(Long.parseLong(String.valueOf(userId)));
                    checkRecordEntity.setJlrName(note_taker.getText().toString());
                    checkRecordEntity.setSnsd(snsd.getText().toString());
                    checkRecordEntity.setSnwd(snwd.getText().toString());
                    checkRecordEntity.setYs(ys.getText().toString());
                    checkRecordEntity.setLx(lx.getText().toString());
                    checkRecordEntity.setTmd(tmd.getText().toString());
                    checkRecordEntity.setYqsyqzt(pre_service_state.getSelectedItemPosition() - 1);
                    checkRecordEntity.setYqsyhzt(post_use_state.getSelectedItemPosition() - 1);
                    checkRecordEntity.setSyrq(test_date.getText().toString());
                    checkRecordEntity.setJgfx(description.getText().toString());
                    checkRecordEntity.setPoint(drill_number.getText().toString());
                    checkRecordEntity.setQysd(qysd.getText().toString());
                    checkRecordEntity.setQysdjs(qysd2.getText().toString());

                    checkRecordEntity.files.addAll(Commons.accessory.getImages());
                    checkRecordEntity.files.addAll(Commons.accessory.getVideos());

                    String path = "/" + userId;
                    FileUtils.creatDirectory(FileUtils.BASEPATH + path);
                    FileUtils.creatDirectory(FileUtils.BASEPATH + path + FileUtils.IMAGES);
                    FileUtils.creatDirectory(FileUtils.BASEPATH + path + FileUtils.VIDEOS);
                    // The same attachment copy as in the save path.
                    if (Commons.accessory.getImages() != null && Commons.accessory.getImages().size() > 0) {
                        for (int i = 0; i < Commons.accessory.getImages().size(); i++) {
                            if (Commons.accessory.getImages().get(i).getId() == 0) {
                                String fileName = "IMG__" + RandomNumberUtils.generateNumber();
                                FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getImages().get(i).getThumbnailPath()),
                                        FileUtils.BASEPATH + path + FileUtils.IMAGES, fileName);
                                Commons.accessory.getImages().get(i).setStorePath(path + FileUtils.IMAGES + "/" + fileName + ".JPEG");
                                Commons.accessory.getImages().get(i).setIsSave(1);
                            }
                        }
                    }
                    if (Commons.accessory.getVideos() != null && Commons.accessory.getVideos().size() > 0) {
                        for (int i = 0; i < Commons.accessory.getVideos().size(); i++) {
                            if (Commons.accessory.getVideos().get(i).getId() == 0) {
                                String fileName = "VIDEO__" + RandomNumberUtils.generateNumber2();
                                FileUtils.saveVideo(Commons.accessory.getVideos().get(i).getStorePath(),
                                        FileUtils.BASEPATH + path + FileUtils.VIDEOS, fileName);
                                Commons.accessory.getVideos().get(i).setStorePath(path + FileUtils.VIDEOS + "/" + fileName + ".mp4");
                                FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getVideos().get(i).getThumbnailPath()),
                                        FileUtils.BASEPATH + path + FileUtils.VIDEOS, fileName);
                                Commons.accessory.getVideos().get(i).setThumbnailPath(path + FileUtils.VIDEOS + "/" + fileName + ".JPEG");
                                Commons.accessory.getVideos().get(i).setIsSave(1);
                            }
                        }
                    }
                    // Same create or edit choice as the save path.
                    if (recordId == -1) {
                        checkRecordEntity.setUserId(userId);
                        checkRecordEntity.setCheckStatus(-1);
                        checkRecordEntity.setCreateTime(DateUtils.initFormatter(5).format(new Date()));
                        checkRecordEntity.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));
                        TitrationEntity titrationEntity1 = new TitrationEntity();
                        titrationEntity1.setQytj1(sampling_volume11.getText().toString());
                        titrationEntity1.setQytj2(sampling_volume12.getText().toString());
                        titrationEntity1.setSjndmc(reagent_concentration11.getText().toString());
                        titrationEntity1.setSjnd(reagent_concentration12.getText().toString());
                        titrationEntity1.setCd1(first_reading11.getText().toString());
                        titrationEntity1.setZd1(final_reading11.getText().toString());
                        titrationEntity1.setKbz1(blank_value11.getText().toString());
                        titrationEntity1.setCd2(first_reading12.getText().toString());
                        titrationEntity1.setZd2(final_reading12.getText().toString());
                        titrationEntity1.setKbz2(blank_value12.getText().toString());
                        titrationEntity1.setXhl1(consumption11.getText().toString());
                        titrationEntity1.setXhl2(consumption12.getText().toString());
                        titrationEntity1.setJsxs(calculation_coefficient11.getText().toString());
                        titrationEntity1.setLzhl1(ion_containing_sun_king11.getText().toString());
                        titrationEntity1.setLzhl2(ion_containing_sun_king12.getText().toString());
                        titrationEntity1.setPjlzhl(mean_ion_content11.getText().toString());
                        titrationEntity1.setSyyj1(remarks11.getText().toString());
                        titrationEntity1.setYqbh(instrument_number11.getText().toString());
                        titrationEntity1.setType(0);
                        titrationEntity1.setIsUpdate(0);
                        titrationEntity1.setDeleteFlag(0);

                        titrationEntity1.setUserId(userId);
                        titrationEntity1.setCreateTime(DateUtils.initFormatter(5).format(new Date()));
                        titrationEntity1.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        TitrationEntity titrationEntity2 = new TitrationEntity();
                        titrationEntity2.setQytj1(sampling_volume21.getText().toString());
                        titrationEntity2.setQytj2(sampling_volume22.getText().toString());
                        titrationEntity2.setSjndmc(reagent_concentration21.getText().toString());
                        titrationEntity2.setSjnd(reagent_concentration22.getText().toString());
                        titrationEntity2.setCd1(first_reading21.getText().toString());
                        titrationEntity2.setZd1(final_reading21.getText().toString());
                        titrationEntity2.setKbz1(blank_value21.getText().toString());
                        titrationEntity2.setCd2(first_reading22.getText().toString());
                        titrationEntity2.setZd2(final_reading22.getText().toString());
                        titrationEntity2.setKbz2(blank_value22.getText().toString());
                        titrationEntity2.setXhl1(consumption21.getText().toString());
                        titrationEntity2.setXhl2(consumption22.getText().toString());
                        titrationEntity2.setJsxs(calculation_coefficient21.getText().toString());
                        titrationEntity2.setLzhl1(ion_containing_sun_king21.getText().toString());
                        titrationEntity2.setLzhl2(ion_containing_sun_king22.getText().toString());
                        titrationEntity2.setPjlzhl(mean_ion_content21.getText().toString());
                        titrationEntity2.setSyyj1(remarks21.getText().toString());
                        titrationEntity2.setYqbh(instrument_number21.getText().toString());
                        titrationEntity2.setType(1);
                        titrationEntity2.setIsUpdate(0);
                        titrationEntity2.setDeleteFlag(0);

                        titrationEntity2.setUserId(userId);
                        titrationEntity2.setCreateTime(DateUtils.initFormatter(5).format(new Date()));
                        titrationEntity2.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        TitrationEntity titrationEntity3 = new TitrationEntity();
                        titrationEntity3.setQytj1(sampling_volume31.getText().toString());
                        titrationEntity3.setQytj2(sampling_volume32.getText().toString());
                        titrationEntity3.setSjndmc(reagent_concentration31.getText().toString());
                        titrationEntity3.setSjnd(reagent_concentration32.getText().toString());
                        titrationEntity3.setCd1(first_reading31.getText().toString());
                        titrationEntity3.setZd1(final_reading31.getText().toString());
                        titrationEntity3.setKbz1(blank_value31.getText().toString());
                        titrationEntity3.setCd2(first_reading32.getText().toString());
                        titrationEntity3.setZd2(final_reading32.getText().toString());
                        titrationEntity3.setKbz2(blank_value32.getText().toString());
                        titrationEntity3.setXhl1(consumption31.getText().toString());
                        titrationEntity3.setXhl2(consumption32.getText().toString());
                        titrationEntity3.setJsxs(calculation_coefficient31.getText().toString());
                        titrationEntity3.setLzhl1(ion_containing_sun_king31.getText().toString());
                        titrationEntity3.setLzhl2(ion_containing_sun_king32.getText().toString());
                        titrationEntity3.setPjlzhl(mean_ion_content31.getText().toString());
                        titrationEntity3.setSyyj1(remarks31.getText().toString());
                        titrationEntity3.setYqbh(instrument_number31.getText().toString());
                        titrationEntity3.setType(2);
                        titrationEntity3.setIsUpdate(0);
                        titrationEntity3.setDeleteFlag(0);

                        titrationEntity3.setUserId(userId);
                        titrationEntity3.setCreateTime(DateUtils.initFormatter(5).format(new Date()));
                        titrationEntity3.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        TitrationEntity titrationEntity4 = new TitrationEntity();
                        titrationEntity4.setQytj1(sampling_volume41.getText().toString());
                        titrationEntity4.setQytj2(sampling_volume42.getText().toString());
                        titrationEntity4.setSjndmc(reagent_concentration41.getText().toString());
                        titrationEntity4.setSjnd(reagent_concentration42.getText().toString());
                        titrationEntity4.setCd1(first_reading41.getText().toString());
                        titrationEntity4.setZd1(final_reading41.getText().toString());
                        titrationEntity4.setKbz1(blank_value41.getText().toString());
                        titrationEntity4.setCd2(first_reading42.getText().toString());
                        titrationEntity4.setZd2(final_reading42.getText().toString());
                        titrationEntity4.setKbz2(blank_value42.getText().toString());
                        titrationEntity4.setXhl1(consumption41.getText().toString());
                        titrationEntity4.setXhl2(consumption42.getText().toString());
                        titrationEntity4.setJsxs(calculation_coefficient41.getText().toString());
                        titrationEntity4.setLzhl1(ion_containing_sun_king41.getText().toString());
                        titrationEntity4.setLzhl2(ion_containing_sun_king42.getText().toString());
                        titrationEntity4.setPjlzhl(mean_ion_content41.getText().toString());
                        titrationEntity4.setSyyj1(remarks41.getText().toString());
                        titrationEntity4.setYqbh(instrument_number41.getText().toString());
                        titrationEntity4.setType(3);
                        titrationEntity4.setIsUpdate(0);
                        titrationEntity4.setDeleteFlag(0);

                        titrationEntity4.setUserId(userId);
                        titrationEntity4.setCreateTime(DateUtils.initFormatter(5).format(new Date()));
                        titrationEntity4.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        TitrationEntity titrationEntity5 = new TitrationEntity();
                        titrationEntity5.setQytj1(sampling_volume51.getText().toString());
                        titrationEntity5.setQytj2(sampling_volume52.getText().toString());
                        titrationEntity5.setSjndmc(reagent_concentration51.getText().toString());
                        titrationEntity5.setSjnd(reagent_concentration52.getText().toString());
                        titrationEntity5.setCd1(first_reading51.getText().toString());
                        titrationEntity5.setZd1(final_reading51.getText().toString());
                        titrationEntity5.setKbz1(blank_value51.getText().toString());
                        titrationEntity5.setCd2(first_reading52.getText().toString());
                        titrationEntity5.setZd2(final_reading52.getText().toString());
                        titrationEntity5.setKbz2(blank_value52.getText().toString());
                        titrationEntity5.setXhl1(consumption51.getText().toString());
                        titrationEntity5.setXhl2(consumption52.getText().toString());
                        titrationEntity5.setJsxs(calculation_coefficient51.getText().toString());
                        titrationEntity5.setLzhl1(ion_containing_sun_king51.getText().toString());
                        titrationEntity5.setLzhl2(ion_containing_sun_king52.getText().toString());
                        titrationEntity5.setPjlzhl(mean_ion_content51.getText().toString());
                        titrationEntity5.setSyyj1(remarks51.getText().toString());
                        titrationEntity5.setYqbh(instrument_number51.getText().toString());
                        titrationEntity5.setType(4);
                        titrationEntity5.setIsUpdate(0);
                        titrationEntity5.setDeleteFlag(0);

                        titrationEntity5.setUserId(userId);
                        titrationEntity5.setCreateTime(DateUtils.initFormatter(5).format(new Date()));
                        titrationEntity5.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        TitrationEntity titrationEntity6 = new TitrationEntity();
                        titrationEntity6.setQytj1(sampling_volume61.getText().toString());
                        titrationEntity6.setQytj2(sampling_volume62.getText().toString());
                        titrationEntity6.setSjndmc(reagent_concentration61.getText().toString());
                        titrationEntity6.setSjnd(reagent_concentration62.getText().toString());
                        titrationEntity6.setCd1(first_reading61.getText().toString());
                        titrationEntity6.setZd1(final_reading61.getText().toString());
                        titrationEntity6.setKbz1(blank_value61.getText().toString());
                        titrationEntity6.setCd2(first_reading62.getText().toString());
                        titrationEntity6.setZd2(final_reading62.getText().toString());
                        titrationEntity6.setKbz2(blank_value62.getText().toString());
                        titrationEntity6.setXhl1(consumption61.getText().toString());
                        titrationEntity6.setXhl2(consumption62.getText().toString());
                        titrationEntity6.setJsxs(calculation_coefficient61.getText().toString());
                        titrationEntity6.setLzhl1(ion_containing_sun_king61.getText().toString());
                        titrationEntity6.setLzhl2(ion_containing_sun_king62.getText().toString());
                        titrationEntity6.setPjlzhl(mean_ion_content61.getText().toString());
                        titrationEntity6.setSyyj1(remarks61.getText().toString());
                        titrationEntity6.setYqbh(instrument_number61.getText().toString());
                        titrationEntity6.setType(5);
                        titrationEntity6.setIsUpdate(0);
                        titrationEntity6.setDeleteFlag(0);

                        titrationEntity6.setUserId(userId);
                        titrationEntity6.setCreateTime(DateUtils.initFormatter(5).format(new Date()));
                        titrationEntity6.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        TitrationEntity titrationEntity7 = new TitrationEntity();
                        titrationEntity7.setQytj1(sampling_volume71.getText().toString());
                        titrationEntity7.setQytj2(sampling_volume72.getText().toString());
                        titrationEntity7.setSjndmc(reagent_concentration71.getText().toString());
                        titrationEntity7.setSjnd(reagent_concentration72.getText().toString());
                        titrationEntity7.setCd1(first_reading71.getText().toString());
                        titrationEntity7.setZd1(final_reading71.getText().toString());
                        titrationEntity7.setKbz1(blank_value71.getText().toString());
                        titrationEntity7.setCd2(first_reading72.getText().toString());
                        titrationEntity7.setZd2(final_reading72.getText().toString());
                        titrationEntity7.setKbz2(blank_value72.getText().toString());
                        titrationEntity7.setXhl1(consumption71.getText().toString());
                        titrationEntity7.setXhl2(consumption72.getText().toString());
                        titrationEntity7.setJsxs(calculation_coefficient71.getText().toString());
                        titrationEntity7.setLzhl1(ion_containing_sun_king71.getText().toString());
                        titrationEntity7.setLzhl2(ion_containing_sun_king72.getText().toString());
                        titrationEntity7.setPjlzhl(mean_ion_content71.getText().toString());
                        titrationEntity7.setSyyj1(remarks71.getText().toString());
                        titrationEntity7.setYqbh(instrument_number71.getText().toString());
                        titrationEntity7.setType(6);
                        titrationEntity7.setIsUpdate(0);
                        titrationEntity7.setDeleteFlag(0);

                        titrationEntity7.setUserId(userId);
                        titrationEntity7.setCreateTime(DateUtils.initFormatter(5).format(new Date()));
                        titrationEntity7.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        TitrationEntity titrationEntity8 = new TitrationEntity();
                        titrationEntity8.setQytj1(sampling_volume81.getText().toString());
                        titrationEntity8.setQytj2(sampling_volume82.getText().toString());
                        titrationEntity8.setSjndmc(reagent_concentration81.getText().toString());
                        titrationEntity8.setSjnd(reagent_concentration82.getText().toString());
                        titrationEntity8.setCd1(first_reading81.getText().toString());
                        titrationEntity8.setZd1(final_reading81.getText().toString());
                        titrationEntity8.setKbz1(blank_value81.getText().toString());
                        titrationEntity8.setCd2(first_reading82.getText().toString());
                        titrationEntity8.setZd2(final_reading82.getText().toString());
                        titrationEntity8.setKbz2(blank_value82.getText().toString());
                        titrationEntity8.setXhl1(consumption81.getText().toString());
                        titrationEntity8.setXhl2(consumption82.getText().toString());
                        titrationEntity8.setJsxs(calculation_coefficient81.getText().toString());
                        titrationEntity8.setLzhl1(ion_containing_sun_king81.getText().toString());
                        titrationEntity8.setLzhl2(ion_containing_sun_king82.getText().toString());
                        titrationEntity8.setPjlzhl(mean_ion_content81.getText().toString());
                        titrationEntity8.setSyyj1(remarks81.getText().toString());
                        titrationEntity8.setYqbh(instrument_number81.getText().toString());
                        titrationEntity8.setType(7);
                        titrationEntity8.setIsUpdate(0);
                        titrationEntity8.setDeleteFlag(0);

                        titrationEntity8.setUserId(userId);
                        titrationEntity8.setCreateTime(DateUtils.initFormatter(5).format(new Date()));
                        titrationEntity8.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        TitrationEntity titrationEntity9 = new TitrationEntity();
                        titrationEntity9.setQytj1(sampling_volume91.getText().toString());
                        titrationEntity9.setQytj2(sampling_volume92.getText().toString());
                        titrationEntity9.setSjndmc(reagent_concentration91.getText().toString());
                        titrationEntity9.setSjnd(reagent_concentration92.getText().toString());
                        titrationEntity9.setCd1(first_reading91.getText().toString());
                        titrationEntity9.setZd1(final_reading91.getText().toString());
                        titrationEntity9.setKbz1(blank_value91.getText().toString());
                        titrationEntity9.setCd2(first_reading92.getText().toString());
                        titrationEntity9.setZd2(final_reading92.getText().toString());
                        titrationEntity9.setKbz2(blank_value92.getText().toString());
                        titrationEntity9.setXhl1(consumption91.getText().toString());
                        titrationEntity9.setXhl2(consumption92.getText().toString());
                        titrationEntity9.setJsxs(calculation_coefficient91.getText().toString());
                        titrationEntity9.setLzhl1(ion_containing_sun_king91.getText().toString());
                        titrationEntity9.setLzhl2(ion_containing_sun_king92.getText().toString());
                        titrationEntity9.setPjlzhl(mean_ion_content91.getText().toString());
                        titrationEntity9.setSyyj1(remarks91.getText().toString());
                        titrationEntity9.setYqbh(instrument_number91.getText().toString());
                        titrationEntity9.setType(8);
                        titrationEntity9.setIsUpdate(0);
                        titrationEntity9.setDeleteFlag(0);

                        titrationEntity9.setUserId(userId);
                        titrationEntity9.setCreateTime(DateUtils.initFormatter(5).format(new Date()));
                        titrationEntity9.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        TitrationEntity titrationEntity10 = new TitrationEntity();
                        titrationEntity10.setQytj1(sampling_volume101.getText().toString());
                        titrationEntity10.setQytj2(sampling_volume102.getText().toString());
                        titrationEntity10.setSjndmc(reagent_concentration101.getText().toString());
                        titrationEntity10.setSjnd(reagent_concentration102.getText().toString());
                        titrationEntity10.setCd1(first_reading101.getText().toString());
                        titrationEntity10.setZd1(final_reading101.getText().toString());
                        titrationEntity10.setKbz1(blank_value101.getText().toString());
                        titrationEntity10.setCd2(first_reading102.getText().toString());
                        titrationEntity10.setZd2(final_reading102.getText().toString());
                        titrationEntity10.setKbz2(blank_value102.getText().toString());
                        titrationEntity10.setXhl1(consumption101.getText().toString());
                        titrationEntity10.setXhl2(consumption102.getText().toString());
                        titrationEntity10.setJsxs(calculation_coefficient101.getText().toString());
                        titrationEntity10.setLzhl1(ion_containing_sun_king101.getText().toString());
                        titrationEntity10.setLzhl2(ion_containing_sun_king102.getText().toString());
                        titrationEntity10.setPjlzhl(mean_ion_content101.getText().toString());
                        titrationEntity10.setSyyj1(remarks101.getText().toString());
                        titrationEntity10.setYqbh(instrument_number101.getText().toString());
                        titrationEntity10.setType(9);
                        titrationEntity10.setIsUpdate(0);
                        titrationEntity10.setDeleteFlag(0);

                        titrationEntity10.setUserId(userId);
                        titrationEntity10.setCreateTime(DateUtils.initFormatter(5).format(new Date()));
                        titrationEntity10.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        List<TitrationEntity> titrations = new ArrayList<>();
                        titrations.add(titrationEntity1);
                        titrations.add(titrationEntity2);
                        titrations.add(titrationEntity3);
                        titrations.add(titrationEntity4);
                        titrations.add(titrationEntity5);
                        titrations.add(titrationEntity6);
                        titrations.add(titrationEntity7);
                        titrations.add(titrationEntity8);
                        titrations.add(titrationEntity9);
                        titrations.add(titrationEntity10);
                        checkRecordEntity.setTitrations(titrations);

                        UnTitrationEntity unTitrationEntity1 = new UnTitrationEntity();
                        unTitrationEntity1.setQytj(sampling_volume111.getText().toString());
                        unTitrationEntity1.setJzqxjja(calibration_curve_intercept_a111.getText().toString());
                        unTitrationEntity1.setJzqxjjb1(calibration_curve_intercept_b111.getText().toString());
                        unTitrationEntity1.setDcrycz1(measured_value_of_solution_to_be_measured111.getText().toString());
                        unTitrationEntity1.setDcrycz2(measured_value_of_solution_to_be_measured112.getText().toString());
                        unTitrationEntity1.setKbz(blank_value111.getText().toString());
                        unTitrationEntity1.setJsgs(calculation_coefficient111.getText().toString());
                        unTitrationEntity1.setPjlzhl(mean_ion_content111.getText().toString());
                        unTitrationEntity1.setSyyj(test_method111.getText().toString());
                        unTitrationEntity1.setYqbh(instrument_number111.getText().toString());
                        unTitrationEntity1.setType(0);
                        unTitrationEntity1.setIsUpdate(0);
                        unTitrationEntity1.setDeleteFlag(0);

                        unTitrationEntity1.setUserId(userId);
                        unTitrationEntity1.setCreateTime(DateUtils.initFormatter(5).format(new Date()));
                        unTitrationEntity1.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        UnTitrationEntity unTitrationEntity2 = new UnTitrationEntity();
                        unTitrationEntity2.setQytj(sampling_volume121.getText().toString());
                        unTitrationEntity2.setJzqxjja(calibration_curve_intercept_a121.getText().toString());
                        unTitrationEntity2.setJzqxjjb1(calibration_curve_intercept_b121.getText().toString());
                        unTitrationEntity2.setDcrycz1(measured_value_of_solution_to_be_measured121.getText().toString());
                        unTitrationEntity2.setDcrycz2(measured_value_of_solution_to_be_measured122.getText().toString());
                        unTitrationEntity2.setKbz(blank_value121.getText().toString());
                        unTitrationEntity2.setJsgs(calculation_coefficient121.getText().toString());
                        unTitrationEntity2.setPjlzhl(mean_ion_content121.getText().toString());
                        unTitrationEntity2.setSyyj(test_method121.getText().toString());
                        unTitrationEntity2.setYqbh(instrument_number121.getText().toString());
                        unTitrationEntity2.setType(1);
                        unTitrationEntity2.setIsUpdate(0);
                        unTitrationEntity2.setDeleteFlag(0);

                        unTitrationEntity2.setUserId(userId);
                        unTitrationEntity2.setCreateTime(DateUtils.initFormatter(5).format(new Date()));
                        unTitrationEntity2.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        UnTitrationEntity unTitrationEntity3 = new UnTitrationEntity();
                        unTitrationEntity3.setQytj(sampling_volume131.getText().toString());
                        unTitrationEntity3.setJzqxjja(calibration_curve_intercept_a131.getText().toString());
                        unTitrationEntity3.setJzqxjjb1(calibration_curve_intercept_b131.getText().toString());
                        unTitrationEntity3.setDcrycz1(measured_value_of_solution_to_be_measured131.getText().toString());
                        unTitrationEntity3.setDcrycz2(measured_value_of_solution_to_be_measured132.getText().toString());
                        unTitrationEntity3.setKbz(blank_value131.getText().toString());
                        unTitrationEntity3.setJsgs(calculation_coefficient131.getText().toString());
                        unTitrationEntity3.setPjlzhl(mean_ion_content131.getText().toString());
                        unTitrationEntity3.setSyyj(test_method131.getText().toString());
                        unTitrationEntity3.setYqbh(instrument_number131.getText().toString());
                        unTitrationEntity3.setType(2);
                        unTitrationEntity3.setIsUpdate(0);
                        unTitrationEntity3.setDeleteFlag(0);

                        unTitrationEntity3.setUserId(userId);
                        unTitrationEntity3.setCreateTime(DateUtils.initFormatter(5).format(new Date()));
                        unTitrationEntity3.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        UnTitrationEntity unTitrationEntity4 = new UnTitrationEntity();
                        unTitrationEntity4.setQytj(sampling_volume141.getText().toString());
                        unTitrationEntity4.setJzqxjja(calibration_curve_intercept_a141.getText().toString());
                        unTitrationEntity4.setJzqxjjb1(calibration_curve_intercept_b141.getText().toString());
                        unTitrationEntity4.setDcrycz1(measured_value_of_solution_to_be_measured141.getText().toString());
                        unTitrationEntity4.setDcrycz2(measured_value_of_solution_to_be_measured142.getText().toString());
                        unTitrationEntity4.setJsgs(calculation_coefficient141.getText().toString());
                        unTitrationEntity4.setPjlzhl(mean_ion_content141.getText().toString());
                        unTitrationEntity4.setSyyj(test_method141.getText().toString());
                        unTitrationEntity4.setYqbh(instrument_number141.getText().toString());
                        unTitrationEntity4.setType(3);
                        unTitrationEntity4.setIsUpdate(0);
                        unTitrationEntity4.setDeleteFlag(0);

                        unTitrationEntity4.setUserId(userId);
                        unTitrationEntity4.setCreateTime(DateUtils.initFormatter(5).format(new Date()));
                        unTitrationEntity4.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        List<UnTitrationEntity> unTitrations = new ArrayList<>();
                        unTitrations.add(unTitrationEntity1);
                        unTitrations.add(unTitrationEntity2);
                        unTitrations.add(unTitrationEntity3);
                        unTitrations.add(unTitrationEntity4);
                        checkRecordEntity.setUnTitrations(unTitrations);

                        dbCheckRecord.addEntity(checkRecordEntity);
                        Toast.makeText(context, "新增成功", Toast.LENGTH_SHORT).show();
                    } else {
                        // The same fixed-index rule holds here: ten titration rows and four
                        // non-titration rows must already exist.
                        List<TitrationEntity> titrations = checkRecordEntity.getTitrations();
                        List<UnTitrationEntity> unTitrations = checkRecordEntity.getUnTitrations();
                        TitrationEntity titrationEntity1 = titrations.get(0);
                        titrationEntity1.setQytj1(sampling_volume11.getText().toString());
                        titrationEntity1.setQytj2(sampling_volume12.getText().toString());
                        titrationEntity1.setSjndmc(reagent_concentration11.getText().toString());
                        titrationEntity1.setSjnd(reagent_concentration12.getText().toString());
                        titrationEntity1.setCd1(first_reading11.getText().toString());
                        titrationEntity1.setZd1(final_reading11.getText().toString());
                        titrationEntity1.setKbz1(blank_value11.getText().toString());
                        titrationEntity1.setCd2(first_reading12.getText().toString());
                        titrationEntity1.setZd2(final_reading12.getText().toString());
                        titrationEntity1.setKbz2(blank_value12.getText().toString());
                        titrationEntity1.setXhl1(consumption11.getText().toString());
                        titrationEntity1.setXhl2(consumption12.getText().toString());
                        titrationEntity1.setJsxs(calculation_coefficient11.getText().toString());
                        titrationEntity1.setLzhl1(ion_containing_sun_king11.getText().toString());
                        titrationEntity1.setLzhl2(ion_containing_sun_king12.getText().toString());
                        titrationEntity1.setPjlzhl(mean_ion_content11.getText().toString());
                        titrationEntity1.setSyyj1(remarks11.getText().toString());
                        titrationEntity1.setYqbh(instrument_number11.getText().toString());
                        titrationEntity1.setType(0);
                        titrationEntity1.setIsUpdate(0);
                        titrationEntity1.setDeleteFlag(0);

                        titrationEntity1.setUserId(userId);
                        titrationEntity1.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        TitrationEntity titrationEntity2 = titrations.get(1);
                        titrationEntity2.setQytj1(sampling_volume21.getText().toString());
                        titrationEntity2.setQytj2(sampling_volume22.getText().toString());
                        titrationEntity2.setSjndmc(reagent_concentration21.getText().toString());
                        titrationEntity2.setSjnd(reagent_concentration22.getText().toString());
                        titrationEntity2.setCd1(first_reading21.getText().toString());
                        titrationEntity2.setZd1(final_reading21.getText().toString());
                        titrationEntity2.setKbz1(blank_value21.getText().toString());
                        titrationEntity2.setCd2(first_reading22.getText().toString());
                        titrationEntity2.setZd2(final_reading22.getText().toString());
                        titrationEntity2.setKbz2(blank_value22.getText().toString());
                        titrationEntity2.setXhl1(consumption21.getText().toString());
                        titrationEntity2.setXhl2(consumption22.getText().toString());
                        titrationEntity2.setJsxs(calculation_coefficient21.getText().toString());
                        titrationEntity2.setLzhl1(ion_containing_sun_king21.getText().toString());
                        titrationEntity2.setLzhl2(ion_containing_sun_king22.getText().toString());
                        titrationEntity2.setPjlzhl(mean_ion_content21.getText().toString());
                        titrationEntity2.setSyyj1(remarks21.getText().toString());
                        titrationEntity2.setYqbh(instrument_number21.getText().toString());
                        titrationEntity2.setType(1);
                        titrationEntity2.setIsUpdate(0);
                        titrationEntity2.setDeleteFlag(0);

                        titrationEntity2.setUserId(userId);
                        titrationEntity2.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        TitrationEntity titrationEntity3 = titrations.get(2);
                        titrationEntity3.setQytj1(sampling_volume31.getText().toString());
                        titrationEntity3.setQytj2(sampling_volume32.getText().toString());
                        titrationEntity3.setSjndmc(reagent_concentration31.getText().toString());
                        titrationEntity3.setSjnd(reagent_concentration32.getText().toString());
                        titrationEntity3.setCd1(first_reading31.getText().toString());
                        titrationEntity3.setZd1(final_reading31.getText().toString());
                        titrationEntity3.setKbz1(blank_value31.getText().toString());
                        titrationEntity3.setCd2(first_reading32.getText().toString());
                        titrationEntity3.setZd2(final_reading32.getText().toString());
                        titrationEntity3.setKbz2(blank_value32.getText().toString());
                        titrationEntity3.setXhl1(consumption31.getText().toString());
                        titrationEntity3.setXhl2(consumption32.getText().toString());
                        titrationEntity3.setJsxs(calculation_coefficient31.getText().toString());
                        titrationEntity3.setLzhl1(ion_containing_sun_king31.getText().toString());
                        titrationEntity3.setLzhl2(ion_containing_sun_king32.getText().toString());
                        titrationEntity3.setPjlzhl(mean_ion_content31.getText().toString());
                        titrationEntity3.setSyyj1(remarks31.getText().toString());
                        titrationEntity3.setYqbh(instrument_number31.getText().toString());
                        titrationEntity3.setType(2);
                        titrationEntity3.setIsUpdate(0);
                        titrationEntity3.setDeleteFlag(0);

                        titrationEntity3.setUserId(userId);
                        titrationEntity3.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        TitrationEntity titrationEntity4 = titrations.get(3);
                        titrationEntity4.setQytj1(sampling_volume41.getText().toString());
                        titrationEntity4.setQytj2(sampling_volume42.getText().toString());
                        titrationEntity4.setSjndmc(reagent_concentration41.getText().toString());
                        titrationEntity4.setSjnd(reagent_concentration42.getText().toString());
                        titrationEntity4.setCd1(first_reading41.getText().toString());
                        titrationEntity4.setZd1(final_reading41.getText().toString());
                        titrationEntity4.setKbz1(blank_value41.getText().toString());
                        titrationEntity4.setCd2(first_reading42.getText().toString());
                        titrationEntity4.setZd2(final_reading42.getText().toString());
                        titrationEntity4.setKbz2(blank_value42.getText().toString());
                        titrationEntity4.setXhl1(consumption41.getText().toString());
                        titrationEntity4.setXhl2(consumption42.getText().toString());
                        titrationEntity4.setJsxs(calculation_coefficient41.getText().toString());
                        titrationEntity4.setLzhl1(ion_containing_sun_king41.getText().toString());
                        titrationEntity4.setLzhl2(ion_containing_sun_king42.getText().toString());
                        titrationEntity4.setPjlzhl(mean_ion_content41.getText().toString());
                        titrationEntity4.setSyyj1(remarks41.getText().toString());
                        titrationEntity4.setYqbh(instrument_number41.getText().toString());
                        titrationEntity4.setType(3);
                        titrationEntity4.setIsUpdate(0);
                        titrationEntity4.setDeleteFlag(0);

                        titrationEntity4.setUserId(userId);
                        titrationEntity4.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        TitrationEntity titrationEntity5 = titrations.get(4);
                        titrationEntity5.setQytj1(sampling_volume51.getText().toString());
                        titrationEntity5.setQytj2(sampling_volume52.getText().toString());
                        titrationEntity5.setSjndmc(reagent_concentration51.getText().toString());
                        titrationEntity5.setSjnd(reagent_concentration52.getText().toString());
                        titrationEntity5.setCd1(first_reading51.getText().toString());
                        titrationEntity5.setZd1(final_reading51.getText().toString());
                        titrationEntity5.setKbz1(blank_value51.getText().toString());
                        titrationEntity5.setCd2(first_reading52.getText().toString());
                        titrationEntity5.setZd2(final_reading52.getText().toString());
                        titrationEntity5.setKbz2(blank_value52.getText().toString());
                        titrationEntity5.setXhl1(consumption51.getText().toString());
                        titrationEntity5.setXhl2(consumption52.getText().toString());
                        titrationEntity5.setJsxs(calculation_coefficient51.getText().toString());
                        titrationEntity5.setLzhl1(ion_containing_sun_king51.getText().toString());
                        titrationEntity5.setLzhl2(ion_containing_sun_king52.getText().toString());
                        titrationEntity5.setPjlzhl(mean_ion_content51.getText().toString());
                        titrationEntity5.setSyyj1(remarks51.getText().toString());
                        titrationEntity5.setYqbh(instrument_number51.getText().toString());
                        titrationEntity5.setType(4);
                        titrationEntity5.setIsUpdate(0);
                        titrationEntity5.setDeleteFlag(0);

                        titrationEntity5.setUserId(userId);
                        titrationEntity5.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        TitrationEntity titrationEntity6 = titrations.get(5);
                        titrationEntity6.setQytj1(sampling_volume61.getText().toString());
                        titrationEntity6.setQytj2(sampling_volume62.getText().toString());
                        titrationEntity6.setSjndmc(reagent_concentration61.getText().toString());
                        titrationEntity6.setSjnd(reagent_concentration62.getText().toString());
                        titrationEntity6.setCd1(first_reading61.getText().toString());
                        titrationEntity6.setZd1(final_reading61.getText().toString());
                        titrationEntity6.setKbz1(blank_value61.getText().toString());
                        titrationEntity6.setCd2(first_reading62.getText().toString());
                        titrationEntity6.setZd2(final_reading62.getText().toString());
                        titrationEntity6.setKbz2(blank_value62.getText().toString());
                        titrationEntity6.setXhl1(consumption61.getText().toString());
                        titrationEntity6.setXhl2(consumption62.getText().toString());
                        titrationEntity6.setJsxs(calculation_coefficient61.getText().toString());
                        titrationEntity6.setLzhl1(ion_containing_sun_king61.getText().toString());
                        titrationEntity6.setLzhl2(ion_containing_sun_king62.getText().toString());
                        titrationEntity6.setPjlzhl(mean_ion_content61.getText().toString());
                        titrationEntity6.setSyyj1(remarks61.getText().toString());
                        titrationEntity6.setYqbh(instrument_number61.getText().toString());
                        titrationEntity6.setType(5);
                        titrationEntity6.setIsUpdate(0);
                        titrationEntity6.setDeleteFlag(0);

                        titrationEntity6.setUserId(userId);
                        titrationEntity6.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        TitrationEntity titrationEntity7 = titrations.get(6);
                        titrationEntity7.setQytj1(sampling_volume71.getText().toString());
                        titrationEntity7.setQytj2(sampling_volume72.getText().toString());
                        titrationEntity7.setSjndmc(reagent_concentration71.getText().toString());
                        titrationEntity7.setSjnd(reagent_concentration72.getText().toString());
                        titrationEntity7.setCd1(first_reading71.getText().toString());
                        titrationEntity7.setZd1(final_reading71.getText().toString());
                        titrationEntity7.setKbz1(blank_value71.getText().toString());
                        titrationEntity7.setCd2(first_reading72.getText().toString());
                        titrationEntity7.setZd2(final_reading72.getText().toString());
                        titrationEntity7.setKbz2(blank_value72.getText().toString());
                        titrationEntity7.setXhl1(consumption71.getText().toString());
                        titrationEntity7.setXhl2(consumption72.getText().toString());
                        titrationEntity7.setJsxs(calculation_coefficient71.getText().toString());
                        titrationEntity7.setLzhl1(ion_containing_sun_king71.getText().toString());
                        titrationEntity7.setLzhl2(ion_containing_sun_king72.getText().toString());
                        titrationEntity7.setPjlzhl(mean_ion_content71.getText().toString());
                        titrationEntity7.setSyyj1(remarks71.getText().toString());
                        titrationEntity7.setYqbh(instrument_number71.getText().toString());
                        titrationEntity7.setType(6);
                        titrationEntity7.setIsUpdate(0);
                        titrationEntity7.setDeleteFlag(0);

                        titrationEntity7.setUserId(userId);
                        titrationEntity7.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        TitrationEntity titrationEntity8 = titrations.get(7);
                        titrationEntity8.setQytj1(sampling_volume81.getText().toString());
                        titrationEntity8.setQytj2(sampling_volume82.getText().toString());
                        titrationEntity8.setSjndmc(reagent_concentration81.getText().toString());
                        titrationEntity8.setSjnd(reagent_concentration82.getText().toString());
                        titrationEntity8.setCd1(first_reading81.getText().toString());
                        titrationEntity8.setZd1(final_reading81.getText().toString());
                        titrationEntity8.setKbz1(blank_value81.getText().toString());
                        titrationEntity8.setCd2(first_reading82.getText().toString());
                        titrationEntity8.setZd2(final_reading82.getText().toString());
                        titrationEntity8.setKbz2(blank_value82.getText().toString());
                        titrationEntity8.setXhl1(consumption81.getText().toString());
                        titrationEntity8.setXhl2(consumption82.getText().toString());
                        titrationEntity8.setJsxs(calculation_coefficient81.getText().toString());
                        titrationEntity8.setLzhl1(ion_containing_sun_king81.getText().toString());
                        titrationEntity8.setLzhl2(ion_containing_sun_king82.getText().toString());
                        titrationEntity8.setPjlzhl(mean_ion_content81.getText().toString());
                        titrationEntity8.setSyyj1(remarks81.getText().toString());
                        titrationEntity8.setYqbh(instrument_number81.getText().toString());
                        titrationEntity8.setType(7);
                        titrationEntity8.setIsUpdate(0);
                        titrationEntity8.setDeleteFlag(0);

                        titrationEntity8.setUserId(userId);
                        titrationEntity8.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        TitrationEntity titrationEntity9 = titrations.get(8);
                        titrationEntity9.setQytj1(sampling_volume91.getText().toString());
                        titrationEntity9.setQytj2(sampling_volume92.getText().toString());
                        titrationEntity9.setSjndmc(reagent_concentration91.getText().toString());
                        titrationEntity9.setSjnd(reagent_concentration92.getText().toString());
                        titrationEntity9.setCd1(first_reading91.getText().toString());
                        titrationEntity9.setZd1(final_reading91.getText().toString());
                        titrationEntity9.setKbz1(blank_value91.getText().toString());
                        titrationEntity9.setCd2(first_reading92.getText().toString());
                        titrationEntity9.setZd2(final_reading92.getText().toString());
                        titrationEntity9.setKbz2(blank_value92.getText().toString());
                        titrationEntity9.setXhl1(consumption91.getText().toString());
                        titrationEntity9.setXhl2(consumption92.getText().toString());
                        titrationEntity9.setJsxs(calculation_coefficient91.getText().toString());
                        titrationEntity9.setLzhl1(ion_containing_sun_king91.getText().toString());
                        titrationEntity9.setLzhl2(ion_containing_sun_king92.getText().toString());
                        titrationEntity9.setPjlzhl(mean_ion_content91.getText().toString());
                        titrationEntity9.setSyyj1(remarks91.getText().toString());
                        titrationEntity9.setYqbh(instrument_number91.getText().toString());
                        titrationEntity9.setType(8);
                        titrationEntity9.setIsUpdate(0);
                        titrationEntity9.setDeleteFlag(0);

                        titrationEntity9.setUserId(userId);
                        titrationEntity9.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        TitrationEntity titrationEntity10 = titrations.get(9);
                        titrationEntity10.setQytj1(sampling_volume101.getText().toString());
                        titrationEntity10.setQytj2(sampling_volume102.getText().toString());
                        titrationEntity10.setSjndmc(reagent_concentration101.getText().toString());
                        titrationEntity10.setSjnd(reagent_concentration102.getText().toString());
                        titrationEntity10.setCd1(first_reading101.getText().toString());
                        titrationEntity10.setZd1(final_reading101.getText().toString());
                        titrationEntity10.setKbz1(blank_value101.getText().toString());
                        titrationEntity10.setCd2(first_reading102.getText().toString());
                        titrationEntity10.setZd2(final_reading102.getText().toString());
                        titrationEntity10.setKbz2(blank_value102.getText().toString());
                        titrationEntity10.setXhl1(consumption101.getText().toString());
                        titrationEntity10.setXhl2(consumption102.getText().toString());
                        titrationEntity10.setJsxs(calculation_coefficient101.getText().toString());
                        titrationEntity10.setLzhl1(ion_containing_sun_king101.getText().toString());
                        titrationEntity10.setLzhl2(ion_containing_sun_king102.getText().toString());
                        titrationEntity10.setPjlzhl(mean_ion_content101.getText().toString());
                        titrationEntity10.setSyyj1(remarks101.getText().toString());
                        titrationEntity10.setYqbh(instrument_number101.getText().toString());
                        titrationEntity10.setType(9);
                        titrationEntity10.setIsUpdate(0);
                        titrationEntity10.setDeleteFlag(0);

                        titrationEntity10.setUserId(userId);
                        titrationEntity10.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        List<TitrationEntity> titrations1 = new ArrayList<>();
                        titrations1.add(titrationEntity1);
                        titrations1.add(titrationEntity2);
                        titrations1.add(titrationEntity3);
                        titrations1.add(titrationEntity4);
                        titrations1.add(titrationEntity5);
                        titrations1.add(titrationEntity6);
                        titrations1.add(titrationEntity7);
                        titrations1.add(titrationEntity8);
                        titrations1.add(titrationEntity9);
                        titrations1.add(titrationEntity10);
                        checkRecordEntity.setTitrations(titrations1);

                        UnTitrationEntity unTitrationEntity1 = unTitrations.get(0);
                        unTitrationEntity1.setQytj(sampling_volume111.getText().toString());
                        unTitrationEntity1.setJzqxjja(calibration_curve_intercept_a111.getText().toString());
                        unTitrationEntity1.setJzqxjjb1(calibration_curve_intercept_b111.getText().toString());
                        unTitrationEntity1.setDcrycz1(measured_value_of_solution_to_be_measured111.getText().toString());
                        unTitrationEntity1.setDcrycz2(measured_value_of_solution_to_be_measured112.getText().toString());
                        unTitrationEntity1.setKbz(blank_value111.getText().toString());
                        unTitrationEntity1.setJsgs(calculation_coefficient111.getText().toString());
                        unTitrationEntity1.setPjlzhl(mean_ion_content111.getText().toString());
                        unTitrationEntity1.setSyyj(test_method111.getText().toString());
                        unTitrationEntity1.setYqbh(instrument_number111.getText().toString());
                        unTitrationEntity1.setType(0);
                        unTitrationEntity1.setIsUpdate(0);
                        unTitrationEntity1.setDeleteFlag(0);

                        unTitrationEntity1.setUserId(userId);
                        unTitrationEntity1.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        UnTitrationEntity unTitrationEntity2 = unTitrations.get(1);
                        unTitrationEntity2.setQytj(sampling_volume121.getText().toString());
                        unTitrationEntity2.setJzqxjja(calibration_curve_intercept_a121.getText().toString());
                        unTitrationEntity2.setJzqxjjb1(calibration_curve_intercept_b121.getText().toString());
                        unTitrationEntity2.setDcrycz1(measured_value_of_solution_to_be_measured121.getText().toString());
                        unTitrationEntity2.setDcrycz2(measured_value_of_solution_to_be_measured122.getText().toString());
                        unTitrationEntity2.setKbz(blank_value121.getText().toString());
                        unTitrationEntity2.setJsgs(calculation_coefficient121.getText().toString());
                        unTitrationEntity2.setPjlzhl(mean_ion_content121.getText().toString());
                        unTitrationEntity2.setSyyj(test_method121.getText().toString());
                        unTitrationEntity2.setYqbh(instrument_number121.getText().toString());
                        unTitrationEntity2.setType(1);
                        unTitrationEntity2.setIsUpdate(0);
                        unTitrationEntity2.setDeleteFlag(0);

                        unTitrationEntity2.setUserId(userId);
                        unTitrationEntity2.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        UnTitrationEntity unTitrationEntity3 = unTitrations.get(2);
                        unTitrationEntity3.setQytj(sampling_volume131.getText().toString());
                        unTitrationEntity3.setJzqxjja(calibration_curve_intercept_a131.getText().toString());
                        unTitrationEntity3.setJzqxjjb1(calibration_curve_intercept_b131.getText().toString());
                        unTitrationEntity3.setDcrycz1(measured_value_of_solution_to_be_measured131.getText().toString());
                        unTitrationEntity3.setDcrycz2(measured_value_of_solution_to_be_measured132.getText().toString());
                        unTitrationEntity3.setKbz(blank_value131.getText().toString());
                        unTitrationEntity3.setJsgs(calculation_coefficient131.getText().toString());
                        unTitrationEntity3.setPjlzhl(mean_ion_content131.getText().toString());
                        unTitrationEntity3.setSyyj(test_method131.getText().toString());
                        unTitrationEntity3.setYqbh(instrument_number131.getText().toString());
                        unTitrationEntity3.setType(2);
                        unTitrationEntity3.setIsUpdate(0);
                        unTitrationEntity3.setDeleteFlag(0);

                        unTitrationEntity3.setUserId(userId);
                        unTitrationEntity3.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        UnTitrationEntity unTitrationEntity4 = unTitrations.get(3);
                        unTitrationEntity4.setQytj(sampling_volume141.getText().toString());
                        unTitrationEntity4.setJzqxjja(calibration_curve_intercept_a141.getText().toString());
                        unTitrationEntity4.setJzqxjjb1(calibration_curve_intercept_b141.getText().toString());
                        unTitrationEntity4.setDcrycz1(measured_value_of_solution_to_be_measured141.getText().toString());
                        unTitrationEntity4.setDcrycz2(measured_value_of_solution_to_be_measured142.getText().toString());
                        unTitrationEntity4.setJsgs(calculation_coefficient141.getText().toString());
                        unTitrationEntity4.setPjlzhl(mean_ion_content141.getText().toString());
                        unTitrationEntity4.setSyyj(test_method141.getText().toString());
                        unTitrationEntity4.setYqbh(instrument_number141.getText().toString());
                        unTitrationEntity4.setType(3);
                        unTitrationEntity4.setIsUpdate(0);
                        unTitrationEntity4.setDeleteFlag(0);

                        unTitrationEntity4.setUserId(userId);
                        unTitrationEntity4.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));

                        List<UnTitrationEntity> unTitrations1 = new ArrayList<>();
                        unTitrations1.add(unTitrationEntity1);
                        unTitrations1.add(unTitrationEntity2);
                        unTitrations1.add(unTitrationEntity3);
                        unTitrations1.add(unTitrationEntity4);
                        checkRecordEntity.setUnTitrations(unTitrations1);

                        checkRecordEntity.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));
                        dbCheckRecord.updateEntity(checkRecordEntity);
                        Toast.makeText(context, "修改成功", Toast.LENGTH_SHORT).show();
                    }
                    // Resetting recordId to -1 and dropping the entity makes the next press of
                    // this button take the create path with a new record, instead of editing the
                    // one just saved.
                    recordId = -1;
                    checkRecordEntity = null;
                    // The header fields, the ten titration rows and the entered non-titration
                    // values are cleared. The spinners are not reset here.
                    detection_Number.setText("");
                    sample_number.setText("");
                    water_sample_description.setText("");
                    tester.setText("");
                    note_taker.setText("");
                    test_date.setText("");
                    drill_number.setText("");
                    qysd.setText("");
                    qysd2.setText("");
                    snwd.setText("");
                    snsd.setText("");
                    ys.setText("");
                    lx.setText("");
                    tmd.setText("");
                    description.setText("");
                    sampling_volume11.setText("");
                    sampling_volume12.setText("");
                    reagent_concentration11.setText("");
                    reagent_concentration12.setText("");
                    first_reading11.setText("");
                    final_reading11.setText("");
                    blank_value11.setText("");
                    first_reading12.setText("");
                    final_reading12.setText("");
                    blank_value12.setText("");
                    consumption11.setText("");
                    consumption12.setText("");
                    calculation_coefficient11.setText("");
                    ion_containing_sun_king11.setText("");
                    ion_containing_sun_king12.setText("");
                    mean_ion_content11.setText("");
                    remarks11.setText("");
                    instrument_number11.setText("");

                    sampling_volume21.setText("");
                    sampling_volume22.setText("");
                    reagent_concentration21.setText("");
                    reagent_concentration22.setText("");
                    first_reading21.setText("");
                    final_reading21.setText("");
                    blank_value21.setText("");
                    first_reading22.setText("");
                    final_reading22.setText("");
                    blank_value22.setText("");
                    consumption21.setText("");
                    consumption22.setText("");
                    calculation_coefficient21.setText("");
                    ion_containing_sun_king21.setText("");
                    ion_containing_sun_king22.setText("");
                    mean_ion_content21.setText("");
                    remarks21.setText("");
                    instrument_number21.setText("");

                    sampling_volume31.setText("");
                    sampling_volume32.setText("");
                    reagent_concentration31.setText("");
                    reagent_concentration32.setText("");
                    first_reading31.setText("");
                    final_reading31.setText("");
                    blank_value31.setText("");
                    first_reading32.setText("");
                    final_reading32.setText("");
                    blank_value32.setText("");
                    consumption31.setText("");
                    consumption32.setText("");
                    calculation_coefficient31.setText("");
                    ion_containing_sun_king31.setText("");
                    ion_containing_sun_king32.setText("");
                    mean_ion_content31.setText("");
                    remarks31.setText("");
                    instrument_number31.setText("");

                    sampling_volume41.setText("");
                    sampling_volume42.setText("");
                    reagent_concentration41.setText("");
                    reagent_concentration42.setText("");
                    first_reading41.setText("");
                    final_reading41.setText("");
                    blank_value41.setText("");
                    first_reading42.setText("");
                    final_reading42.setText("");
                    blank_value42.setText("");
                    consumption41.setText("");
                    consumption42.setText("");
                    calculation_coefficient41.setText("");
                    ion_containing_sun_king41.setText("");
                    ion_containing_sun_king42.setText("");
                    mean_ion_content41.setText("");
                    remarks41.setText("");
                    instrument_number41.setText("");

                    sampling_volume51.setText("");
                    sampling_volume52.setText("");
                    reagent_concentration51.setText("");
                    reagent_concentration52.setText("");
                    first_reading51.setText("");
                    final_reading51.setText("");
                    blank_value51.setText("");
                    first_reading52.setText("");
                    final_reading52.setText("");
                    blank_value52.setText("");
                    consumption51.setText("");
                    consumption52.setText("");
                    calculation_coefficient51.setText("");
                    ion_containing_sun_king51.setText("");
                    ion_containing_sun_king52.setText("");
                    mean_ion_content51.setText("");
                    remarks51.setText("");
                    instrument_number51.setText("");

                    sampling_volume61.setText("");
                    sampling_volume62.setText("");
                    reagent_concentration61.setText("");
                    reagent_concentration62.setText("");
                    first_reading61.setText("");
                    final_reading61.setText("");
                    blank_value61.setText("");
                    first_reading62.setText("");
                    final_reading62.setText("");
                    blank_value62.setText("");
                    consumption61.setText("");
                    consumption62.setText("");
                    calculation_coefficient61.setText("");
                    ion_containing_sun_king61.setText("");
                    ion_containing_sun_king62.setText("");
                    mean_ion_content61.setText("");
                    remarks61.setText("");
                    instrument_number61.setText("");

                    sampling_volume71.setText("");
                    sampling_volume72.setText("");
                    reagent_concentration71.setText("");
                    reagent_concentration72.setText("");
                    first_reading71.setText("");
                    final_reading71.setText("");
                    blank_value71.setText("");
                    first_reading72.setText("");
                    final_reading72.setText("");
                    blank_value72.setText("");
                    consumption71.setText("");
                    consumption72.setText("");
                    calculation_coefficient71.setText("");
                    ion_containing_sun_king71.setText("");
                    ion_containing_sun_king72.setText("");
                    mean_ion_content71.setText("");
                    remarks71.setText("");
                    instrument_number71.setText("");

                    sampling_volume81.setText("");
                    sampling_volume82.setText("");
                    reagent_concentration81.setText("");
                    reagent_concentration82.setText("");
                    first_reading81.setText("");
                    final_reading81.setText("");
                    blank_value81.setText("");
                    first_reading82.setText("");
                    final_reading82.setText("");
                    blank_value82.setText("");
                    consumption81.setText("");
                    consumption82.setText("");
                    calculation_coefficient81.setText("");
                    ion_containing_sun_king81.setText("");
                    ion_containing_sun_king82.setText("");
                    mean_ion_content81.setText("");
                    remarks81.setText("");
                    instrument_number81.setText("");

                    sampling_volume91.setText("");
                    sampling_volume92.setText("");
                    reagent_concentration91.setText("");
                    reagent_concentration92.setText("");
                    first_reading91.setText("");
                    final_reading91.setText("");
                    blank_value91.setText("");
                    first_reading92.setText("");
                    final_reading92.setText("");
                    blank_value92.setText("");
                    consumption91.setText("");
                    consumption92.setText("");
                    calculation_coefficient91.setText("");
                    ion_containing_sun_king91.setText("");
                    ion_containing_sun_king92.setText("");
                    mean_ion_content91.setText("");
                    remarks91.setText("");
                    instrument_number91.setText("");

                    sampling_volume101.setText("");
                    sampling_volume102.setText("");
                    reagent_concentration101.setText("");
                    reagent_concentration102.setText("");
                    first_reading101.setText("");
                    final_reading101.setText("");
                    blank_value101.setText("");
                    first_reading102.setText("");
                    final_reading102.setText("");
                    blank_value102.setText("");
                    consumption101.setText("");
                    consumption102.setText("");
                    calculation_coefficient101.setText("");
                    ion_containing_sun_king101.setText("");
                    ion_containing_sun_king102.setText("");
                    mean_ion_content101.setText("");
                    remarks101.setText("");
                    instrument_number101.setText("");

                    // The coefficient views for rows 111 to 141 are not in this clearing list.
                    sampling_volume111.setText("");
                    calibration_curve_intercept_a111.setText("");
                    calibration_curve_intercept_b111.setText("");
                    measured_value_of_solution_to_be_measured111.setText("");
                    measured_value_of_solution_to_be_measured112.setText("");
                    blank_value111.setText("");
                    mean_ion_content111.setText("");
                    test_method111.setText("");
                    instrument_number111.setText("");

                    sampling_volume121.setText("");
                    calibration_curve_intercept_a121.setText("");
                    calibration_curve_intercept_b121.setText("");
                    measured_value_of_solution_to_be_measured121.setText("");
                    measured_value_of_solution_to_be_measured122.setText("");
                    blank_value121.setText("");
                    mean_ion_content121.setText("");
                    test_method121.setText("");
                    instrument_number121.setText("");

                    // In row three only the editable fields and the mean are cleared. Its
                    // intercept and blank value TextViews keep their text.
                    sampling_volume131.setText("");
                    measured_value_of_solution_to_be_measured131.setText("");
                    measured_value_of_solution_to_be_measured132.setText("");
                    mean_ion_content131.setText("");
                    test_method131.setText("");
                    instrument_number131.setText("");

                    sampling_volume141.setText("");
                    // In row four intercept b is cleared, but the intercept a TextView is not.
                    calibration_curve_intercept_b141.setText("");
                    measured_value_of_solution_to_be_measured141.setText("");
                    measured_value_of_solution_to_be_measured142.setText("");
                    mean_ion_content141.setText("");
                    test_method141.setText("");
                    instrument_number141.setText("");
                    // This runs after the views are cleared, so whatever initValue(1) sets is not
                    // wiped by the clearing above.
                    initValue(1);
                    final Calendar c = Calendar.getInstance();
                    int mYear = c.get(Calendar.YEAR);// 获取当前年份
                    int mMonth = c.get(Calendar.MONTH);// 获取当前月份
                    int mDay = c.get(Calendar.DAY_OF_MONTH);// 获取当前月份的日期号码
                    // The shared attachment holder is reset only after this record has taken its
                    // entries (see the addAll calls above). initGridView then rebinds the grids
                    // for the next entry.
                    Commons.accessory.init();
                    initGridView();
                    // A result is set, but the screen stays open for the next record. The caller
                    // receives it when the activity later finishes.
                    Intent intent1 = new Intent();
                    intent1.putExtra("resultCode", requestCode);
                    setResult(RESULT_OK, intent1);
                } else {
                    // Nothing is saved and nothing is cleared, so the entries stay for correction.
                    Toast.makeText(context, "请正确填写取土深度", Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }

    /**
     * Returns 0 for null or empty text, so an empty depth field counts as 0 in the comparisons.
     * Any other text goes to Float.parseFloat, which trims surrounding whitespace and accepts
     * forms like "2.5" or "1e2". Text that is not a number throws NumberFormatException and is not
     * caught here.
     */
    private float isDouble(String str) {
        if (null != str && !"".equals(str)) {
            Float value = Float.parseFloat(str);
            return value;
        }
        return 0;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the photo screen's reply counts: request 309 (sent from title_right_button)
        // together with result code 903. In that case both grids are told to redraw. Every other
        // reply is ignored here.
        if (requestCode == 309 && resultCode == 903) {
            myGridViewAdapterImages.notifyDataSetChanged();
            myGridViewAdapterVideos.notifyDataSetChanged();
        }
    }
}
