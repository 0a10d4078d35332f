package com.velbedex.smartrockdatamanagementsystem.activities;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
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

// Water quality analysis form screen. Handles the form's clicks: filling the form from the last
// saved record, saving or uploading a record with its titration and accessory data, resetting
// the form, and opening the date picker. Further form fields and helpers of this class (such as
// recordId, requestCode, initValue and initGridView) are declared elsewhere in the class.
public class TWWaterQualityAnalysisLocalActivity extends BasicActivity implements View.OnClickListener {

    /**
     * Used for toasts, the network check and the HTTP call.
     */
    private Context context;
    private DBCheckRecord dbCheckRecord;
    private CheckRecordEntity checkRecordEntity;
    /**
     * Rebuilt on every upload. They hold only the most recent request.
     */
    private MultipartBody.Builder builder;
    private MultipartBody body;
    private MyGridViewAdapter myGridViewAdapterImages;
    private MyGridViewAdapter myGridViewAdapterVideos;

    /**
     * Record header inputs. qysd and qysd2 are the two depth values compared before every save,
     * and they are stored as Qysd and Qysdjs.
     */
    private EditText detection_Number;
    private EditText note_taker;//记录人
    private EditText drill_number;
    private EditText qysd;
    private EditText qysd2;
    private EditText lx;
    private Spinner post_use_state;
    private Spinner pre_service_state;
    private MyEditText description;

    private EditText qtl;
    private EditText jsl;
    private EditText hsl;

    /**
     * Suffix digits name the titration group: 2, 4, 5, 6, 7, 8 and 9 map to list indexes 0 to 6. A
     * trailing 1 or 2 picks one value of a pair, for example first_reading21 → Cd1 and
     * first_reading22 → Cd2 of index 0. For reagent_concentration, 21 goes to Sjndmc and 22 to
     * Sjnd.
     */
    private EditText reagent_concentration21;
    private EditText reagent_concentration41;
    private EditText reagent_concentration51;
    private EditText reagent_concentration61;
    private EditText reagent_concentration22;
    private EditText reagent_concentration42;
    private EditText reagent_concentration52;
    private EditText reagent_concentration62;

    private EditText first_reading21;
    private EditText first_reading41;
    private EditText first_reading51;
    private EditText first_reading61;
    private EditText first_reading71;
    private EditText first_reading81;
    private EditText first_reading91;

    private EditText final_reading21;
    private EditText final_reading41;
    private EditText final_reading51;
    private EditText final_reading61;
    private EditText final_reading71;
    private EditText final_reading81;
    private EditText final_reading91;

    private EditText blank_value21;
    private EditText blank_value41;
    private EditText blank_value51;
    private EditText blank_value61;
    private EditText blank_value71;
    private EditText blank_value81;
    private EditText blank_value91;

    private EditText first_reading22;
    private EditText first_reading42;
    private EditText first_reading52;
    private EditText first_reading62;
    private EditText first_reading72;
    private EditText first_reading82;
    private EditText first_reading92;

    private EditText final_reading22;
    private EditText final_reading42;
    private EditText final_reading52;
    private EditText final_reading62;
    private EditText final_reading72;
    private EditText final_reading82;
    private EditText final_reading92;

    private EditText blank_value22;
    private EditText blank_value42;
    private EditText blank_value52;
    private EditText blank_value62;
    private EditText blank_value72;
    private EditText blank_value82;
    private EditText blank_value92;

    /**
     * Consumption and ion-content values are TextViews. The form shows them, and saving stores
     * their displayed text as it is.
     */
    private TextView consumption21;
    private TextView consumption41;
    private TextView consumption51;
    private TextView consumption61;
    private TextView consumption71;
    private TextView consumption81;
    private TextView consumption91;

    private TextView consumption22;
    private TextView consumption42;
    private TextView consumption52;
    private TextView consumption62;
    private TextView consumption72;
    private TextView consumption82;
    private TextView consumption92;

    /**
     * One calculation coefficient and one mean per group, where most other values come in pairs.
     */
    private TextView calculation_coefficient21;
    private TextView calculation_coefficient41;
    private TextView calculation_coefficient51;
    private TextView calculation_coefficient61;
    private TextView calculation_coefficient71;
    private TextView calculation_coefficient81;
    private TextView calculation_coefficient91;

    private TextView ion_containing_sun_king21;
    private TextView ion_containing_sun_king41;
    private TextView ion_containing_sun_king51;
    private TextView ion_containing_sun_king61;
    private TextView ion_containing_sun_king71;
    private TextView ion_containing_sun_king81;
    private TextView ion_containing_sun_king91;

    private TextView ion_containing_sun_king22;
    private TextView ion_containing_sun_king42;
    private TextView ion_containing_sun_king52;
    private TextView ion_containing_sun_king62;
    private TextView ion_containing_sun_king72;
    private TextView ion_containing_sun_king82;
    private TextView ion_containing_sun_king92;

    private TextView mean_ion_content21;
    private TextView mean_ion_content41;
    private TextView mean_ion_content51;
    private TextView mean_ion_content61;
    private TextView mean_ion_content71;
    private TextView mean_ion_content81;
    private TextView mean_ion_content91;

    private EditText instrument_number21;
    private EditText instrument_number41;
    private EditText instrument_number51;
    private EditText instrument_number61;
    private EditText instrument_number71;
    private EditText instrument_number81;
    private EditText instrument_number91;

    /**
     * Group 111, un-titration index 0. Intercepts, measured values and blank value are inputs.
     * Coefficient and mean are display-only.
     */
    private EditText calibration_curve_intercept_a111;
    private EditText calibration_curve_intercept_b111;
    private EditText measured_value_of_solution_to_be_measured111;
    private EditText measured_value_of_solution_to_be_measured112;
    private EditText blank_value111;
    private TextView calculation_coefficient111;
    private TextView mean_ion_content111;
    private EditText instrument_number111;

    /**
     * Group 131, index 1. Here the intercepts, blank value and coefficient are display-only, while
     * mean_ion_content131 is an input.
     */
    private TextView calibration_curve_intercept_a131;
    private TextView calibration_curve_intercept_b131;
    private EditText measured_value_of_solution_to_be_measured131;
    private EditText measured_value_of_solution_to_be_measured132;
    private TextView blank_value131;
    private TextView calculation_coefficient131;
    private EditText mean_ion_content131;
    private EditText instrument_number131;

    /**
     * Group 141, index 2, has no blank-value view, so its row's Kbz is never written from this
     * form.
     */
    private TextView calibration_curve_intercept_a141;
    private EditText calibration_curve_intercept_b141;
    private EditText measured_value_of_solution_to_be_measured141;
    private EditText measured_value_of_solution_to_be_measured142;
    private TextView calculation_coefficient141;
    private TextView mean_ion_content141;
    private EditText instrument_number141;

    /**
     * button3 fills the form from the last stored record. button6 saves and clears the form for
     * another entry.
     */
    private Button button3;
    private Button button6;


    /**
     * Handles every clickable view on this form. button6 and save_button save locally.
     * record_button saves locally and then uploads. button3 fills the form from the user's last
     * stored record. The three save paths repeat the same field-to-row mapping, list indexes and
     * type codes, so a change to one of them must be made in all three, and in the button3 fill
     * loop as well.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button3:{
                // Records of the current user. Only the last element of the returned list is used.
                // Which record fills the form depends on the order this call returns.
                List<CheckRecordEntity> twEntityListByUserId2 = dbCheckRecord.getTWEntityListByUserId2(userId);

                // With no stored records for this user nothing changes: no view, spinner or field
                // is touched.
                if (twEntityListByUserId2!=null&&twEntityListByUserId2.size()>0){

                    // This local shadows the checkRecordEntity field. The fill only copies values
                    // into the views and leaves the field and recordId as they were. The next save
                    // therefore inserts or updates according to those, not according to the record
                    // shown here.
                    CheckRecordEntity checkRecordEntity = twEntityListByUserId2.get(twEntityListByUserId2.size() - 1);
                    if (checkRecordEntity!=null){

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
                        // Titration values are copied only when the record has exactly 7 rows. Any
                        // other count, or null, leaves these views with their current text. Only
                        // sampling volume, reagent values, remark and instrument number are
                        // copied. Readings, blank values and the derived values stay as they were.
                        if (titrations!=null && titrations.size()==7){
                            for (int i = 0; i < titrations.size(); i++) {
                                TitrationEntity titration = titrations.get(i);
                                if (i==0) {
                                    sampling_volume21.setText(titration.getQytj1());
                                    sampling_volume22.setText(titration.getQytj2());
                                    reagent_concentration21.setText(titration.getSjndmc());
                                    reagent_concentration22.setText(titration.getSjnd());
                                    remarks21.setText(titration.getSyyj1());
                                    instrument_number21.setText(titration.getYqbh());
                                } else if(i==1){
                                    sampling_volume41.setText(titration.getQytj1());
                                    sampling_volume42.setText(titration.getQytj2());
                                    reagent_concentration41.setText(titration.getSjndmc());
                                    reagent_concentration42.setText(titration.getSjnd());
                                    remarks41.setText(titration.getSyyj1());
                                    instrument_number41.setText(titration.getYqbh());
                                }else if(i==2){
                                    sampling_volume51.setText(titration.getQytj1());
                                    sampling_volume52.setText(titration.getQytj2());
                                    reagent_concentration51.setText(titration.getSjndmc());
                                    reagent_concentration52.setText(titration.getSjnd());
                                    remarks51.setText(titration.getSyyj1());
                                    instrument_number51.setText(titration.getYqbh());
                                }else if(i==3){
                                    sampling_volume61.setText(titration.getQytj1());
                                    sampling_volume62.setText(titration.getQytj2());
                                    reagent_concentration61.setText(titration.getSjndmc());
                                    reagent_concentration62.setText(titration.getSjnd());
                                    remarks61.setText(titration.getSyyj1());
                                    instrument_number61.setText(titration.getYqbh());
                                }else if(i==4){
                                    sampling_volume71.setText(titration.getQytj1());
                                    sampling_volume72.setText(titration.getQytj2());
                                    reagent_concentration71.setText(titration.getSjndmc());
                                    reagent_concentration72.setText(titration.getSjnd());
                                    remarks71.setText(titration.getSyyj1());
                                    instrument_number71.setText(titration.getYqbh());
                                }else if(i==5){
                                    sampling_volume81.setText(titration.getQytj1());
                                    sampling_volume82.setText(titration.getQytj2());
                                    reagent_concentration81.setText(titration.getSjndmc());
                                    reagent_concentration82.setText(titration.getSjnd());
                                    remarks81.setText(titration.getSyyj1());
                                    instrument_number81.setText(titration.getYqbh());
                                }else if(i==6){
                                    sampling_volume91.setText(titration.getQytj1());
                                    sampling_volume92.setText(titration.getQytj2());
                                    reagent_concentration91.setText(titration.getSjndmc());
                                    reagent_concentration92.setText(titration.getSjnd());
                                    remarks91.setText(titration.getSyyj1());
                                    instrument_number91.setText(titration.getYqbh());
                                }
                            }
                        }
                        List<UnTitrationEntity> unTitrations = checkRecordEntity.getUnTitrations();
                        // Un-titration values are copied only for exactly 3 rows, and only
                        // sampling volume, test method and instrument number. Intercepts, measured
                        // values and means are left untouched.
                        if (unTitrations!=null && unTitrations.size()==3){

                            for (int i = 0; i < unTitrations.size(); i++) {
                                UnTitrationEntity unTitrationEntity = unTitrations.get(i);
                                if (i==0){
                                    sampling_volume111.setText(unTitrationEntity.getQytj());
                                    test_method111.setText(unTitrationEntity.getSyyj());
                                    instrument_number111.setText(unTitrationEntity.getYqbh());
                                } else if(i==1){
                                    sampling_volume131.setText(unTitrationEntity.getQytj());
                                    test_method131.setText(unTitrationEntity.getSyyj());
                                    instrument_number131.setText(unTitrationEntity.getYqbh());
                                }else if(i==2){
                                    sampling_volume141.setText(unTitrationEntity.getQytj());
                                    test_method141.setText(unTitrationEntity.getSyyj());
                                    instrument_number141.setText(unTitrationEntity.getYqbh());
                                }
                            }
                        }
                    }
                    // Runs after the fill, so whenever the list is non-empty, the note taker
                    // copied from the record at 227 is replaced by name.
                    note_taker.setText(name);
                    // Item 0 is a placeholder and items 1 and 2 are the two states. A stored state
                    // s is shown at position s + 1, and saving stores position - 1. So a stored -1
                    // means the placeholder, 0 the first state and 1 the second. For example, a
                    // stored 1 selects position 2.
                    String[] from = new String[]{"清空...", "正常", "异常"};

                    // Checks the local record taken from the list at 220, not the field of the
                    // same name. When it is null, the spinners are set up without a stored
                    // position. Otherwise the stored state plus one picks the item.
                    if (checkRecordEntity == null) {

                        initData(from, pre_service_state);
                        initData(from, post_use_state);

                    } else {
                        initData(from, pre_service_state, checkRecordEntity.getYqsyqzt() + 1);
                        initData(from, post_use_state, checkRecordEntity.getYqsyhzt() + 1);
                    }
                }
                break;
            }
            case R.id.button6:{
                // Empty text gives 0. Any other text that Float.parseFloat rejects, including text
                // of only spaces, throws NumberFormatException from isDouble. The click then ends
                // before anything is saved or written.
                float pointDepth = isDouble(qysd.getText().toString());
                float pointDepth2 = isDouble(qysd2.getText().toString());

                // The test is a negated >= so that a NaN depth also fails. Float.parseFloat
                // accepts the text "NaN", and a plain pointDepth2 < pointDepth would let it
                // through. Blank fields count as 0. Two blank depths pass, and a filled qysd with
                // a blank qysd2 is rejected: qysd "1.5" against qysd2 "" compares 0 >= 1.5, which
                // is false. Equal depths pass.
                if (!(pointDepth2 >= pointDepth)) {
                    Toast.makeText(context, "请正确填写取土深度", Toast.LENGTH_SHORT).show();
                    return;
                }

                // A record loaded for editing is reused. Otherwise a new one is built. This
                // handler sets the field back to null after saving, at 930.
                if (checkRecordEntity == null) {
                    checkRecordEntity = new CheckRecordEntity();
                }
                // isUpdate is set to 0 on every save. The upload path at 1743 skips sending only
                // when the value read back after the database call is 1.
                checkRecordEntity.setType(5);
                checkRecordEntity.setIsUpdate(0);
                checkRecordEntity.setDeleteFlag(0);
                checkRecordEntity.setCheckCode(detection_Number.getText().toString());
                checkRecordEntity.setSybh(sample_number.getText().toString());
                checkRecordEntity.setSyms(water_sample_description.getText().toString());
                checkRecordEntity.setSyr(tester.getText().toString());

                // Stores the long form of userId by way of its decimal string. This throws
                // NumberFormatException if that string is not a plain integer.
                checkRecordEntity.setJlr(Long.parseLong(String.valueOf(userId)));
                checkRecordEntity.setJlrName(note_taker.getText().toString());

                checkRecordEntity.setSnsd(snsd.getText().toString());
                checkRecordEntity.setSnwd(snwd.getText().toString());
                checkRecordEntity.setYs(ys.getText().toString());
                checkRecordEntity.setLx(lx.getText().toString());
                checkRecordEntity.setTmd(tmd.getText().toString());
                // Spinner position 0 is the placeholder, so it is stored as -1. The two real items
                // store 0 and 1. The button3 fill at 322 adds the 1 back.
                checkRecordEntity.setYqsyqzt(pre_service_state.getSelectedItemPosition() - 1);//仪器使用前状态
                checkRecordEntity.setYqsyhzt(post_use_state.getSelectedItemPosition() - 1);//仪器使用后状态
                checkRecordEntity.setSyrq(test_date.getText().toString());
                checkRecordEntity.setJgfx(description.getText().toString());

                checkRecordEntity.setPoint(drill_number.getText().toString());
                checkRecordEntity.setQysd(qysd.getText().toString());
                checkRecordEntity.setQysdjs(qysd2.getText().toString());


                checkRecordEntity.setQtl(qtl.getText().toString());
                checkRecordEntity.setJsl(jsl.getText().toString());
                checkRecordEntity.setHsl(hsl.getText().toString());
                checkRecordEntity.setZsxs(zsxs.getText().toString());

                // addAll puts references to the accessory objects into files, not copies. The
                // store and thumbnail paths rewritten in the loops below are therefore what files
                // holds when the record is written to the database and serialized for upload. The
                // entries are appended to whatever files already holds. When the entity was loaded
                // for editing, this adds the current accessories on top of its existing list.
                checkRecordEntity.files.addAll(Commons.accessory.getImages());
                checkRecordEntity.files.addAll(Commons.accessory.getVideos());

                // Per-user folder relative to FileUtils.BASEPATH. For userId 42, images are
                // written under BASEPATH + "/42" + IMAGES. The path recorded on the accessory is
                // "/42" + IMAGES + "/IMG__<number>.JPEG", without BASEPATH. BASEPATH is prefixed
                // again when the file is read for upload at 1757.
                String path = "/" + userId;
                FileUtils.creatDirectory(FileUtils.BASEPATH + path);
                FileUtils.creatDirectory(FileUtils.BASEPATH + path + FileUtils.IMAGES);
                FileUtils.creatDirectory(FileUtils.BASEPATH + path + FileUtils.VIDEOS);

                // 保存照片和缩率图
                if (Commons.accessory.getImages() != null && Commons.accessory.getImages().size() > 0) {
                    for (int i = 0; i < Commons.accessory.getImages().size(); i++) {

                        // Id 0 marks an accessory not yet copied into this folder. Entries with
                        // any other id keep their paths and are not copied again. For images, only
                        // the thumbnail path is decoded and saved. The recorded path must match
                        // the name saveBitmap writes, which is the group name plus ".JPEG".
                        if (Commons.accessory.getImages().get(i).getId() == 0) {
                            String imgGroupName = "IMG__" + RandomNumberUtils.generateNumber();
                            FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getImages().get(i).getThumbnailPath()), FileUtils.BASEPATH + path + FileUtils.IMAGES, imgGroupName);
                            Commons.accessory.getImages().get(i).setStorePath(path + FileUtils.IMAGES + "/" + imgGroupName + ".JPEG");
                            Commons.accessory.getImages().get(i).setIsSave(1);
                        }
                    }
                }

                // 保存视频文件和缩率图
                if (Commons.accessory.getVideos() != null && Commons.accessory.getVideos().size() > 0) {
                    for (int i1 = 0; i1 < Commons.accessory.getVideos().size(); i1++) {
                        if (Commons.accessory.getVideos().get(i1).getId() == 0) {
                            // The video and its thumbnail share videoGroupName and folder, and
                            // differ only by extension: ".mp4" and ".JPEG". Images and videos take
                            // their numbers from different generators, generateNumber and
                            // generateNumber2.
                            String videoGroupName = "VIDEO__" + RandomNumberUtils.generateNumber2();
                            // saveVideo reads the video's current storePath as its source, so this
                            // call must run before setStorePath on the next line overwrites it
                            // with the new relative path. In the same way, the thumbnail is
                            // decoded from getThumbnailPath before setThumbnailPath replaces it
                            // two lines later. Reordering these steps would copy from the new, not
                            // yet written, location.
                            FileUtils.saveVideo(Commons.accessory.getVideos().get(i1).getStorePath(), FileUtils.BASEPATH + path + FileUtils.VIDEOS, videoGroupName);
                            Commons.accessory.getVideos().get(i1).setStorePath(path + FileUtils.VIDEOS + "/" + videoGroupName + ".mp4");

                            FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getVideos().get(i1).getThumbnailPath()), FileUtils.BASEPATH + path + FileUtils.VIDEOS, videoGroupName);
                            Commons.accessory.getVideos().get(i1).setThumbnailPath(path + FileUtils.VIDEOS + "/" + videoGroupName + ".JPEG");
                            Commons.accessory.getVideos().get(i1).setIsSave(1);
                        }
                    }
                }

                // A recordId other than -1 means the form is editing the record held in
                // checkRecordEntity. This branch updates that record's child rows in place by list
                // index. It needs titrations to hold at least 7 entries and unTitrations at least
                // 3. A null list or a shorter one throws on get() here, before anything is written
                // to the database.
                if (recordId != -1) {
                    List<TitrationEntity> titrations = checkRecordEntity.getTitrations();

                    List<UnTitrationEntity> unTitrations = checkRecordEntity.getUnTitrations();

                    // Each list index maps to one form group and one type code: 0 → group 21 /
                    // type 1, 1 → 41 / type 3, 2 → 51 / type 4, 3 → 61 / type 5, 4 → 71 / type 6,
                    // 5 → 81 / type 7, 6 → 91 / type 8. No row uses type 2. The fill loop in
                    // button3 reads rows by position, not by type, so changing the order moves
                    // values between groups when a record is shown again.
                    TitrationEntity titrationEntity = titrations.get(0);
                    titrationEntity.setQytj1(sampling_volume21.getText().toString());
                    titrationEntity.setQytj2(sampling_volume22.getText().toString());
                    titrationEntity.setSjndmc(reagent_concentration21.getText().toString());
                    titrationEntity.setSjnd(reagent_concentration22.getText().toString());
                    titrationEntity.setCd1(first_reading21.getText().toString());
                    titrationEntity.setZd1(final_reading21.getText().toString());
                    titrationEntity.setKbz1(blank_value21.getText().toString());
                    titrationEntity.setCd2(first_reading22.getText().toString());
                    titrationEntity.setZd2(final_reading22.getText().toString());
                    titrationEntity.setKbz2(blank_value22.getText().toString());
                    titrationEntity.setXhl1(consumption21.getText().toString());
                    titrationEntity.setXhl2(consumption22.getText().toString());
                    titrationEntity.setJsxs(calculation_coefficient21.getText().toString());
                    titrationEntity.setLzhl1(ion_containing_sun_king21.getText().toString());
                    titrationEntity.setLzhl2(ion_containing_sun_king22.getText().toString());
                    titrationEntity.setPjlzhl(mean_ion_content21.getText().toString());
                    titrationEntity.setSyyj1(remarks21.getText().toString());
                    titrationEntity.setYqbh(instrument_number21.getText().toString());
                    titrationEntity.setType(1);
                    titrationEntity.setIsUpdate(0);
                    titrationEntity.setDeleteFlag(0);
                    titrationEntity.setUserId(userId);
                    // Every timestamp comes from its own new Date(), so rows written in one save
                    // can differ slightly in time. All of them use the same
                    // DateUtils.initFormatter(5) format as the record's own create and update
                    // times.
                    titrationEntity.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));


                    TitrationEntity titrationEntity1 = titrations.get(1);
                    titrationEntity1.setQytj1(sampling_volume41.getText().toString());
                    titrationEntity1.setQytj2(sampling_volume42.getText().toString());
                    titrationEntity1.setSjndmc(reagent_concentration41.getText().toString());
                    titrationEntity1.setSjnd(reagent_concentration42.getText().toString());
                    titrationEntity1.setCd1(first_reading41.getText().toString());
                    titrationEntity1.setZd1(final_reading41.getText().toString());
                    titrationEntity1.setKbz1(blank_value41.getText().toString());
                    titrationEntity1.setCd2(first_reading42.getText().toString());
                    titrationEntity1.setZd2(final_reading42.getText().toString());
                    titrationEntity1.setKbz2(blank_value42.getText().toString());
                    titrationEntity1.setXhl1(consumption41.getText().toString());
                    titrationEntity1.setXhl2(consumption42.getText().toString());
                    titrationEntity1.setJsxs(calculation_coefficient41.getText().toString());
                    titrationEntity1.setLzhl1(ion_containing_sun_king41.getText().toString());
                    titrationEntity1.setLzhl2(ion_containing_sun_king42.getText().toString());
                    titrationEntity1.setPjlzhl(mean_ion_content41.getText().toString());
                    titrationEntity1.setSyyj1(remarks41.getText().toString());
                    titrationEntity1.setYqbh(instrument_number41.getText().toString());
                    titrationEntity1.setType(3);
                    titrationEntity1.setIsUpdate(0);
                    titrationEntity1.setDeleteFlag(0);
                    titrationEntity1.setUserId(userId);
                    titrationEntity1.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));

                    TitrationEntity titrationEntity2 = titrations.get(2);
                    titrationEntity2.setQytj1(sampling_volume51.getText().toString());
                    titrationEntity2.setQytj2(sampling_volume52.getText().toString());
                    titrationEntity2.setSjndmc(reagent_concentration51.getText().toString());
                    titrationEntity2.setSjnd(reagent_concentration52.getText().toString());
                    titrationEntity2.setCd1(first_reading51.getText().toString());
                    titrationEntity2.setZd1(final_reading51.getText().toString());
                    titrationEntity2.setKbz1(blank_value51.getText().toString());
                    titrationEntity2.setCd2(first_reading52.getText().toString());
                    titrationEntity2.setZd2(final_reading52.getText().toString());
                    titrationEntity2.setKbz2(blank_value52.getText().toString());
                    titrationEntity2.setXhl1(consumption51.getText().toString());
                    titrationEntity2.setXhl2(consumption52.getText().toString());
                    titrationEntity2.setJsxs(calculation_coefficient51.getText().toString());
                    titrationEntity2.setLzhl1(ion_containing_sun_king51.getText().toString());
                    titrationEntity2.setLzhl2(ion_containing_sun_king52.getText().toString());
                    titrationEntity2.setPjlzhl(mean_ion_content51.getText().toString());
                    titrationEntity2.setSyyj1(remarks51.getText().toString());
                    titrationEntity2.setYqbh(instrument_number51.getText().toString());
                    titrationEntity2.setType(4);
                    titrationEntity2.setIsUpdate(0);
                    titrationEntity2.setDeleteFlag(0);
                    titrationEntity2.setUserId(userId);
                    titrationEntity2.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));

                    TitrationEntity titrationEntity3 = titrations.get(3);
                    titrationEntity3.setQytj1(sampling_volume61.getText().toString());
                    titrationEntity3.setQytj2(sampling_volume62.getText().toString());
                    titrationEntity3.setSjndmc(reagent_concentration61.getText().toString());
                    titrationEntity3.setSjnd(reagent_concentration62.getText().toString());
                    titrationEntity3.setCd1(first_reading61.getText().toString());
                    titrationEntity3.setZd1(final_reading61.getText().toString());
                    titrationEntity3.setKbz1(blank_value61.getText().toString());
                    titrationEntity3.setCd2(first_reading62.getText().toString());
                    titrationEntity3.setZd2(final_reading62.getText().toString());
                    titrationEntity3.setKbz2(blank_value62.getText().toString());
                    titrationEntity3.setXhl1(consumption61.getText().toString());
                    titrationEntity3.setXhl2(consumption62.getText().toString());
                    titrationEntity3.setJsxs(calculation_coefficient61.getText().toString());
                    titrationEntity3.setLzhl1(ion_containing_sun_king61.getText().toString());
                    titrationEntity3.setLzhl2(ion_containing_sun_king62.getText().toString());
                    titrationEntity3.setPjlzhl(mean_ion_content61.getText().toString());
                    titrationEntity3.setSyyj1(remarks61.getText().toString());
                    titrationEntity3.setYqbh(instrument_number61.getText().toString());
                    titrationEntity3.setType(5);
                    titrationEntity3.setIsUpdate(0);
                    titrationEntity3.setDeleteFlag(0);
                    titrationEntity3.setUserId(userId);
                    titrationEntity3.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));

                    TitrationEntity titrationEntity4 = titrations.get(4);
                    titrationEntity4.setQytj1(sampling_volume71.getText().toString());
                    titrationEntity4.setQytj2(sampling_volume72.getText().toString());
                    titrationEntity4.setSjndmc(reagent_concentration71.getText().toString());
                    titrationEntity4.setSjnd(reagent_concentration72.getText().toString());
                    titrationEntity4.setCd1(first_reading71.getText().toString());
                    titrationEntity4.setZd1(final_reading71.getText().toString());
                    titrationEntity4.setKbz1(blank_value71.getText().toString());
                    titrationEntity4.setCd2(first_reading72.getText().toString());
                    titrationEntity4.setZd2(final_reading72.getText().toString());
                    titrationEntity4.setKbz2(blank_value72.getText().toString());
                    titrationEntity4.setXhl1(consumption71.getText().toString());
                    titrationEntity4.setXhl2(consumption72.getText().toString());
                    titrationEntity4.setJsxs(calculation_coefficient71.getText().toString());
                    titrationEntity4.setLzhl1(ion_containing_sun_king71.getText().toString());
                    titrationEntity4.setLzhl2(ion_containing_sun_king72.getText().toString());
                    titrationEntity4.setPjlzhl(mean_ion_content71.getText().toString());
                    titrationEntity4.setSyyj1(remarks71.getText().toString());
                    titrationEntity4.setYqbh(instrument_number71.getText().toString());
                    titrationEntity4.setType(6);
                    titrationEntity4.setIsUpdate(0);
                    titrationEntity4.setDeleteFlag(0);
                    titrationEntity4.setUserId(userId);
                    titrationEntity4.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));

                    TitrationEntity titrationEntity5 = titrations.get(5);
                    titrationEntity5.setQytj1(sampling_volume81.getText().toString());
                    titrationEntity5.setQytj2(sampling_volume82.getText().toString());
                    titrationEntity5.setSjndmc(reagent_concentration81.getText().toString());
                    titrationEntity5.setSjnd(reagent_concentration82.getText().toString());
                    titrationEntity5.setCd1(first_reading81.getText().toString());
                    titrationEntity5.setZd1(final_reading81.getText().toString());
                    titrationEntity5.setKbz1(blank_value81.getText().toString());
                    titrationEntity5.setCd2(first_reading82.getText().toString());
                    titrationEntity5.setZd2(final_reading82.getText().toString());
                    titrationEntity5.setKbz2(blank_value82.getText().toString());
                    titrationEntity5.setXhl1(consumption81.getText().toString());
                    titrationEntity5.setXhl2(consumption82.getText().toString());
                    titrationEntity5.setJsxs(calculation_coefficient81.getText().toString());
                    titrationEntity5.setLzhl1(ion_containing_sun_king81.getText().toString());
                    titrationEntity5.setLzhl2(ion_containing_sun_king82.getText().toString());
                    titrationEntity5.setPjlzhl(mean_ion_content81.getText().toString());
                    titrationEntity5.setSyyj1(remarks81.getText().toString());
                    titrationEntity5.setYqbh(instrument_number81.getText().toString());
                    titrationEntity5.setType(7);
                    titrationEntity5.setIsUpdate(0);
                    titrationEntity5.setDeleteFlag(0);
                    titrationEntity5.setUserId(userId);
                    titrationEntity5.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));

                    TitrationEntity titrationEntity6 = titrations.get(6);
                    titrationEntity6.setQytj1(sampling_volume91.getText().toString());
                    titrationEntity6.setQytj2(sampling_volume92.getText().toString());
                    titrationEntity6.setSjndmc(reagent_concentration91.getText().toString());
                    titrationEntity6.setSjnd(reagent_concentration92.getText().toString());
                    titrationEntity6.setCd1(first_reading91.getText().toString());
                    titrationEntity6.setZd1(final_reading91.getText().toString());
                    titrationEntity6.setKbz1(blank_value91.getText().toString());
                    titrationEntity6.setCd2(first_reading92.getText().toString());
                    titrationEntity6.setZd2(final_reading92.getText().toString());
                    titrationEntity6.setKbz2(blank_value92.getText().toString());
                    titrationEntity6.setXhl1(consumption91.getText().toString());
                    titrationEntity6.setXhl2(consumption92.getText().toString());
                    titrationEntity6.setJsxs(calculation_coefficient91.getText().toString());
                    titrationEntity6.setLzhl1(ion_containing_sun_king91.getText().toString());
                    titrationEntity6.setLzhl2(ion_containing_sun_king92.getText().toString());
                    titrationEntity6.setPjlzhl(mean_ion_content91.getText().toString());
                    titrationEntity6.setSyyj1(remarks91.getText().toString());
                    titrationEntity6.setYqbh(instrument_number91.getText().toString());
                    titrationEntity6.setType(8);
                    titrationEntity6.setIsUpdate(0);
                    titrationEntity6.setDeleteFlag(0);
                    titrationEntity6.setUserId(userId);
                    titrationEntity6.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));


                    // The rebuilt list holds exactly the seven rows fetched above, in the same
                    // order. When it replaces the stored list, any entries beyond index 6 are
                    // dropped from the entity.
                    List<TitrationEntity> titrationEntityArrayList = new ArrayList<>();
                    titrationEntityArrayList.add(titrationEntity);
                    titrationEntityArrayList.add(titrationEntity1);
                    titrationEntityArrayList.add(titrationEntity2);
                    titrationEntityArrayList.add(titrationEntity3);
                    titrationEntityArrayList.add(titrationEntity4);
                    titrationEntityArrayList.add(titrationEntity5);
                    titrationEntityArrayList.add(titrationEntity6);

                    checkRecordEntity.setTitrations(titrationEntityArrayList);


                    // Un-titration rows map by index: 0 → group 111 / type 0, 1 → group 131 / type
                    // 2, 2 → group 141 / type 4. This is the same order the button3 fill loop
                    // uses.
                    UnTitrationEntity unTitrationEntity = unTitrations.get(0);
                    unTitrationEntity.setQytj(sampling_volume111.getText().toString());
                    unTitrationEntity.setJzqxjja(calibration_curve_intercept_a111.getText().toString());
                    unTitrationEntity.setJzqxjjb1(calibration_curve_intercept_b111.getText().toString());
                    unTitrationEntity.setDcrycz1(measured_value_of_solution_to_be_measured111.getText().toString());
                    unTitrationEntity.setDcrycz2(measured_value_of_solution_to_be_measured112.getText().toString());
                    unTitrationEntity.setKbz(blank_value111.getText().toString());
                    unTitrationEntity.setJsgs(calculation_coefficient111.getText().toString());
                    unTitrationEntity.setPjlzhl(mean_ion_content111.getText().toString());
                    unTitrationEntity.setSyyj(test_method111.getText().toString());
                    unTitrationEntity.setYqbh(instrument_number111.getText().toString());
                    unTitrationEntity.setType(0);
                    unTitrationEntity.setIsUpdate(0);
                    unTitrationEntity.setDeleteFlag(0);
                    unTitrationEntity.setUserId(userId);
                    unTitrationEntity.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));

                    UnTitrationEntity unTitrationEntity1 = unTitrations.get(1);
                    unTitrationEntity1.setQytj(sampling_volume131.getText().toString());
                    unTitrationEntity1.setJzqxjja(calibration_curve_intercept_a131.getText().toString());
                    unTitrationEntity1.setJzqxjjb1(calibration_curve_intercept_b131.getText().toString());
                    unTitrationEntity1.setDcrycz1(measured_value_of_solution_to_be_measured131.getText().toString());
                    unTitrationEntity1.setDcrycz2(measured_value_of_solution_to_be_measured132.getText().toString());
                    unTitrationEntity1.setKbz(blank_value131.getText().toString());
                    unTitrationEntity1.setJsgs(calculation_coefficient131.getText().toString());
                    unTitrationEntity1.setPjlzhl(mean_ion_content131.getText().toString());
                    unTitrationEntity1.setSyyj(test_method131.getText().toString());
                    unTitrationEntity1.setYqbh(instrument_number131.getText().toString());
                    unTitrationEntity1.setType(2);
                    unTitrationEntity1.setIsUpdate(0);
                    unTitrationEntity1.setDeleteFlag(0);
                    unTitrationEntity1.setUserId(userId);
                    unTitrationEntity1.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));

                    UnTitrationEntity unTitrationEntity2 = unTitrations.get(2);
                    unTitrationEntity2.setQytj(sampling_volume141.getText().toString());
                    unTitrationEntity2.setJzqxjja(calibration_curve_intercept_a141.getText().toString());
                    unTitrationEntity2.setJzqxjjb1(calibration_curve_intercept_b141.getText().toString());
                    unTitrationEntity2.setDcrycz1(measured_value_of_solution_to_be_measured141.getText().toString());
                    unTitrationEntity2.setDcrycz2(measured_value_of_solution_to_be_measured142.getText().toString());
                    // Group 141 has no blank-value view on this form, so this row's Kbz is never
                    // set here. When editing, it keeps the value the row already had. For a new
                    // row, it keeps whatever a new UnTitrationEntity starts with.
                    unTitrationEntity2.setJsgs(calculation_coefficient141.getText().toString());
                    unTitrationEntity2.setPjlzhl(mean_ion_content141.getText().toString());
                    unTitrationEntity2.setSyyj(test_method141.getText().toString());
                    unTitrationEntity2.setYqbh(instrument_number141.getText().toString());
                    unTitrationEntity2.setType(4);
                    unTitrationEntity2.setIsUpdate(0);
                    unTitrationEntity2.setDeleteFlag(0);
                    unTitrationEntity2.setUserId(userId);
                    unTitrationEntity2.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));


                    List<UnTitrationEntity> unTitrationEntityArrayList = new ArrayList<>();
                    unTitrationEntityArrayList.add(unTitrationEntity);
                    unTitrationEntityArrayList.add(unTitrationEntity1);
                    unTitrationEntityArrayList.add(unTitrationEntity2);

                    checkRecordEntity.setUnTitrations(unTitrationEntityArrayList);
                    // The record's update time is set after all child rows have been replaced,
                    // just before the single updateEntity call that writes it.
                    checkRecordEntity.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));
                    dbCheckRecord.updateEntity(checkRecordEntity);
                    Toast.makeText(context, "修改成功", Toast.LENGTH_SHORT).show();


                } else {
                    // New records get this user's id, check status -1 and equal create and update
                    // times. The child rows below are created fresh, with the same type codes as
                    // the edit branch.
                    checkRecordEntity.setUserId(userId);
                    checkRecordEntity.setCheckStatus(-1);
                    checkRecordEntity.setCreateTime((DateUtils.initFormatter(5).format(new Date())));
                    checkRecordEntity.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));

                    TitrationEntity titrationEntity = new TitrationEntity();
                    titrationEntity.setQytj1(sampling_volume21.getText().toString());
                    titrationEntity.setQytj2(sampling_volume22.getText().toString());
                    titrationEntity.setSjndmc(reagent_concentration21.getText().toString());
                    titrationEntity.setSjnd(reagent_concentration22.getText().toString());
                    titrationEntity.setCd1(first_reading21.getText().toString());
                    titrationEntity.setZd1(final_reading21.getText().toString());
                    titrationEntity.setKbz1(blank_value21.getText().toString());
                    titrationEntity.setCd2(first_reading22.getText().toString());
                    titrationEntity.setZd2(final_reading22.getText().toString());
                    titrationEntity.setKbz2(blank_value22.getText().toString());
                    titrationEntity.setXhl1(consumption21.getText().toString());
                    titrationEntity.setXhl2(consumption22.getText().toString());
                    titrationEntity.setJsxs(calculation_coefficient21.getText().toString());
                    titrationEntity.setLzhl1(ion_containing_sun_king21.getText().toString());
                    titrationEntity.setLzhl2(ion_containing_sun_king22.getText().toString());
                    titrationEntity.setPjlzhl(mean_ion_content21.getText().toString());
                    titrationEntity.setSyyj1(remarks21.getText().toString());
                    titrationEntity.setYqbh(instrument_number21.getText().toString());
                    titrationEntity.setType(1);
                    titrationEntity.setIsUpdate(0);
                    titrationEntity.setDeleteFlag(0);
                    titrationEntity.setUserId(userId);
                    titrationEntity.setCreateTime((DateUtils.initFormatter(5).format(new Date())));
                    titrationEntity.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));


                    TitrationEntity titrationEntity1 = new TitrationEntity();
                    titrationEntity1.setQytj1(sampling_volume41.getText().toString());
                    titrationEntity1.setQytj2(sampling_volume42.getText().toString());
                    titrationEntity1.setSjndmc(reagent_concentration41.getText().toString());
                    titrationEntity1.setSjnd(reagent_concentration42.getText().toString());
                    titrationEntity1.setCd1(first_reading41.getText().toString());
                    titrationEntity1.setZd1(final_reading41.getText().toString());
                    titrationEntity1.setKbz1(blank_value41.getText().toString());
                    titrationEntity1.setCd2(first_reading42.getText().toString());
                    titrationEntity1.setZd2(final_reading42.getText().toString());
                    titrationEntity1.setKbz2(blank_value42.getText().toString());
                    titrationEntity1.setXhl1(consumption41.getText().toString());
                    titrationEntity1.setXhl2(consumption42.getText().toString());
                    titrationEntity1.setJsxs(calculation_coefficient41.getText().toString());
                    titrationEntity1.setLzhl1(ion_containing_sun_king41.getText().toString());
                    titrationEntity1.setLzhl2(ion_containing_sun_king42.getText().toString());
                    titrationEntity1.setPjlzhl(mean_ion_content41.getText().toString());
                    titrationEntity1.setSyyj1(remarks41.getText().toString());
                    titrationEntity1.setYqbh(instrument_number41.getText().toString());
                    titrationEntity1.setType(3);
                    titrationEntity1.setIsUpdate(0);
                    titrationEntity1.setDeleteFlag(0);
                    titrationEntity1.setUserId(userId);
                    titrationEntity1.setCreateTime((DateUtils.initFormatter(5).format(new Date())));
                    titrationEntity1.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));


                    TitrationEntity titrationEntity2 = new TitrationEntity();
                    titrationEntity2.setQytj1(sampling_volume51.getText().toString());
                    titrationEntity2.setQytj2(sampling_volume52.getText().toString());
                    titrationEntity2.setSjndmc(reagent_concentration51.getText().toString());
                    titrationEntity2.setSjnd(reagent_concentration52.getText().toString());
                    titrationEntity2.setCd1(first_reading51.getText().toString());
                    titrationEntity2.setZd1(final_reading51.getText().toString());
                    titrationEntity2.setKbz1(blank_value51.getText().toString());
                    titrationEntity2.setCd2(first_reading52.getText().toString());
                    titrationEntity2.setZd2(final_reading52.getText().toString());
                    titrationEntity2.setKbz2(blank_value52.getText().toString());
                    titrationEntity2.setXhl1(consumption51.getText().toString());
                    titrationEntity2.setXhl2(consumption52.getText().toString());
                    titrationEntity2.setJsxs(calculation_coefficient51.getText().toString());
                    titrationEntity2.setLzhl1(ion_containing_sun_king51.getText().toString());
                    titrationEntity2.setLzhl2(ion_containing_sun_king52.getText().toString());
                    titrationEntity2.setPjlzhl(mean_ion_content51.getText().toString());
                    titrationEntity2.setSyyj1(remarks51.getText().toString());
                    titrationEntity2.setYqbh(instrument_number51.getText().toString());
                    titrationEntity2.setType(4);
                    titrationEntity2.setIsUpdate(0);
                    titrationEntity2.setDeleteFlag(0);
                    titrationEntity2.setUserId(userId);
                    titrationEntity2.setCreateTime((DateUtils.initFormatter(5).format(new Date())));
                    titrationEntity2.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));

                    TitrationEntity titrationEntity3 = new TitrationEntity();
                    titrationEntity3.setQytj1(sampling_volume61.getText().toString());
                    titrationEntity3.setQytj2(sampling_volume62.getText().toString());
                    titrationEntity3.setSjndmc(reagent_concentration61.getText().toString());
                    titrationEntity3.setSjnd(reagent_concentration62.getText().toString());
                    titrationEntity3.setCd1(first_reading61.getText().toString());
                    titrationEntity3.setZd1(final_reading61.getText().toString());
                    titrationEntity3.setKbz1(blank_value61.getText().toString());
                    titrationEntity3.setCd2(first_reading62.getText().toString());
                    titrationEntity3.setZd2(final_reading62.getText().toString());
                    titrationEntity3.setKbz2(blank_value62.getText().toString());
                    titrationEntity3.setXhl1(consumption61.getText().toString());
                    titrationEntity3.setXhl2(consumption62.getText().toString());
                    titrationEntity3.setJsxs(calculation_coefficient61.getText().toString());
                    titrationEntity3.setLzhl1(ion_containing_sun_king61.getText().toString());
                    titrationEntity3.setLzhl2(ion_containing_sun_king62.getText().toString());
                    titrationEntity3.setPjlzhl(mean_ion_content61.getText().toString());
                    titrationEntity3.setSyyj1(remarks61.getText().toString());
                    titrationEntity3.setYqbh(instrument_number61.getText().toString());
                    titrationEntity3.setType(5);
                    titrationEntity3.setIsUpdate(0);
                    titrationEntity3.setDeleteFlag(0);
                    titrationEntity3.setUserId(userId);
                    titrationEntity3.setCreateTime((DateUtils.initFormatter(5).format(new Date())));
                    titrationEntity3.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));

                    TitrationEntity titrationEntity4 = new TitrationEntity();
                    titrationEntity4.setQytj1(sampling_volume71.getText().toString());
                    titrationEntity4.setQytj2(sampling_volume72.getText().toString());
                    titrationEntity4.setSjndmc(reagent_concentration71.getText().toString());
                    titrationEntity4.setSjnd(reagent_concentration72.getText().toString());
                    titrationEntity4.setCd1(first_reading71.getText().toString());
                    titrationEntity4.setZd1(final_reading71.getText().toString());
                    titrationEntity4.setKbz1(blank_value71.getText().toString());
                    titrationEntity4.setCd2(first_reading72.getText().toString());
                    titrationEntity4.setZd2(final_reading72.getText().toString());
                    titrationEntity4.setKbz2(blank_value72.getText().toString());
                    titrationEntity4.setXhl1(consumption71.getText().toString());
                    titrationEntity4.setXhl2(consumption72.getText().toString());
                    titrationEntity4.setJsxs(calculation_coefficient71.getText().toString());
                    titrationEntity4.setLzhl1(ion_containing_sun_king71.getText().toString());
                    titrationEntity4.setLzhl2(ion_containing_sun_king72.getText().toString());
                    titrationEntity4.setPjlzhl(mean_ion_content71.getText().toString());
                    titrationEntity4.setSyyj1(remarks71.getText().toString());
                    titrationEntity4.setYqbh(instrument_number71.getText().toString());
                    titrationEntity4.setType(6);
                    titrationEntity4.setIsUpdate(0);
                    titrationEntity4.setDeleteFlag(0);
                    titrationEntity4.setUserId(userId);
                    titrationEntity4.setCreateTime((DateUtils.initFormatter(5).format(new Date())));
                    titrationEntity4.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));

                    TitrationEntity titrationEntity5 = new TitrationEntity();
                    titrationEntity5.setQytj1(sampling_volume81.getText().toString());
                    titrationEntity5.setQytj2(sampling_volume82.getText().toString());
                    titrationEntity5.setSjndmc(reagent_concentration81.getText().toString());
                    titrationEntity5.setSjnd(reagent_concentration82.getText().toString());
                    titrationEntity5.setCd1(first_reading81.getText().toString());
                    titrationEntity5.setZd1(final_reading81.getText().toString());
                    titrationEntity5.setKbz1(blank_value81.getText().toString());
                    titrationEntity5.setCd2(first_reading82.getText().toString());
                    titrationEntity5.setZd2(final_reading82.getText().toString());
                    titrationEntity5.setKbz2(blank_value82.getText().toString());
                    titrationEntity5.setXhl1(consumption81.getText().toString());
                    titrationEntity5.setXhl2(consumption82.getText().toString());
                    titrationEntity5.setJsxs(calculation_coefficient81.getText().toString());
                    titrationEntity5.setLzhl1(ion_containing_sun_king81.getText().toString());
                    titrationEntity5.setLzhl2(ion_containing_sun_king82.getText().toString());
                    titrationEntity5.setPjlzhl(mean_ion_content81.getText().toString());
                    titrationEntity5.setSyyj1(remarks81.getText().toString());
                    titrationEntity5.setYqbh(instrument_number81.getText().toString());
                    titrationEntity5.setType(7);
                    titrationEntity5.setIsUpdate(0);
                    titrationEntity5.setDeleteFlag(0);
                    titrationEntity5.setUserId(userId);
                    titrationEntity5.setCreateTime((DateUtils.initFormatter(5).format(new Date())));
                    titrationEntity5.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));

                    TitrationEntity titrationEntity6 = new TitrationEntity();
                    titrationEntity6.setQytj1(sampling_volume91.getText().toString());
                    titrationEntity6.setQytj2(sampling_volume92.getText().toString());
                    titrationEntity6.setSjndmc(reagent_concentration91.getText().toString());
                    titrationEntity6.setSjnd(reagent_concentration92.getText().toString());
                    titrationEntity6.setCd1(first_reading91.getText().toString());
                    titrationEntity6.setZd1(final_reading91.getText().toString());
                    titrationEntity6.setKbz1(blank_value91.getText().toString());
                    titrationEntity6.setCd2(first_reading92.getText().toString());
                    titrationEntity6.setZd2(final_reading92.getText().toString());
                    titrationEntity6.setKbz2(blank_value92.getText().toString());
                    titrationEntity6.setXhl1(consumption91.getText().toString());
                    titrationEntity6.setXhl2(consumption92.getText().toString());
                    titrationEntity6.setJsxs(calculation_coefficient91.getText().toString());
                    titrationEntity6.setLzhl1(ion_containing_sun_king91.getText().toString());
                    titrationEntity6.setLzhl2(ion_containing_sun_king92.getText().toString());
                    titrationEntity6.setPjlzhl(mean_ion_content91.getText().toString());
                    titrationEntity6.setSyyj1(remarks91.getText().toString());
                    titrationEntity6.setYqbh(instrument_number91.getText().toString());
                    titrationEntity6.setType(8);
                    titrationEntity6.setIsUpdate(0);
                    titrationEntity6.setDeleteFlag(0);
                    titrationEntity6.setUserId(userId);
                    titrationEntity6.setCreateTime((DateUtils.initFormatter(5).format(new Date())));
                    titrationEntity6.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));

                    List<TitrationEntity> titrationEntityArrayList = new ArrayList<>();
                    titrationEntityArrayList.add(titrationEntity);
                    titrationEntityArrayList.add(titrationEntity1);
                    titrationEntityArrayList.add(titrationEntity2);
                    titrationEntityArrayList.add(titrationEntity3);
                    titrationEntityArrayList.add(titrationEntity4);
                    titrationEntityArrayList.add(titrationEntity5);
                    titrationEntityArrayList.add(titrationEntity6);

                    checkRecordEntity.setTitrations(titrationEntityArrayList);


                    UnTitrationEntity unTitrationEntity = new UnTitrationEntity();
                    unTitrationEntity.setQytj(sampling_volume111.getText().toString());
                    unTitrationEntity.setJzqxjja(calibration_curve_intercept_a111.getText().toString());
                    unTitrationEntity.setJzqxjjb1(calibration_curve_intercept_b111.getText().toString());
                    unTitrationEntity.setDcrycz1(measured_value_of_solution_to_be_measured111.getText().toString());
                    unTitrationEntity.setDcrycz2(measured_value_of_solution_to_be_measured112.getText().toString());
                    unTitrationEntity.setKbz(blank_value111.getText().toString());
                    unTitrationEntity.setJsgs(calculation_coefficient111.getText().toString());
                    unTitrationEntity.setPjlzhl(mean_ion_content111.getText().toString());
                    unTitrationEntity.setSyyj(test_method111.getText().toString());
                    unTitrationEntity.setYqbh(instrument_number111.getText().toString());
                    unTitrationEntity.setType(0);
                    unTitrationEntity.setIsUpdate(0);
                    unTitrationEntity.setDeleteFlag(0);
                    unTitrationEntity.setUserId(userId);
                    unTitrationEntity.setCreateTime((DateUtils.initFormatter(5).format(new Date())));
                    unTitrationEntity.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));

                    UnTitrationEntity unTitrationEntity1 = new UnTitrationEntity();
                    unTitrationEntity1.setQytj(sampling_volume131.getText().toString());
                    unTitrationEntity1.setJzqxjja(calibration_curve_intercept_a131.getText().toString());
                    unTitrationEntity1.setJzqxjjb1(calibration_curve_intercept_b131.getText().toString());
                    unTitrationEntity1.setDcrycz1(measured_value_of_solution_to_be_measured131.getText().toString());
                    unTitrationEntity1.setDcrycz2(measured_value_of_solution_to_be_measured132.getText().toString());
                    unTitrationEntity1.setKbz(blank_value131.getText().toString());
                    unTitrationEntity1.setJsgs(calculation_coefficient131.getText().toString());
                    unTitrationEntity1.setPjlzhl(mean_ion_content131.getText().toString());
                    unTitrationEntity1.setSyyj(test_method131.getText().toString());
                    unTitrationEntity1.setYqbh(instrument_number131.getText().toString());
                    unTitrationEntity1.setType(2);
                    unTitrationEntity1.setIsUpdate(0);
                    unTitrationEntity1.setDeleteFlag(0);
                    unTitrationEntity1.setUserId(userId);
                    unTitrationEntity1.setCreateTime((DateUtils.initFormatter(5).format(new Date())));
                    unTitrationEntity1.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));


                    UnTitrationEntity unTitrationEntity2 = new UnTitrationEntity();
                    unTitrationEntity2.setQytj(sampling_volume141.getText().toString());
                    unTitrationEntity2.setJzqxjja(calibration_curve_intercept_a141.getText().toString());
                    unTitrationEntity2.setJzqxjjb1(calibration_curve_intercept_b141.getText().toString());
                    unTitrationEntity2.setDcrycz1(measured_value_of_solution_to_be_measured141.getText().toString());
                    unTitrationEntity2.setDcrycz2(measured_value_of_solution_to_be_measured142.getText().toString());
                    unTitrationEntity2.setJsgs(calculation_coefficient141.getText().toString());
                    unTitrationEntity2.setPjlzhl(mean_ion_content141.getText().toString());
                    unTitrationEntity2.setSyyj(test_method141.getText().toString());
                    unTitrationEntity2.setYqbh(instrument_number141.getText().toString());
                    unTitrationEntity2.setType(4);
                    unTitrationEntity2.setIsUpdate(0);
                    unTitrationEntity2.setDeleteFlag(0);
                    unTitrationEntity2.setUserId(userId);
                    unTitrationEntity2.setCreateTime((DateUtils.initFormatter(5).format(new Date())));
                    unTitrationEntity2.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));


                    List<UnTitrationEntity> unTitrationEntityArrayList = new ArrayList<>();
                    unTitrationEntityArrayList.add(unTitrationEntity);
                    unTitrationEntityArrayList.add(unTitrationEntity1);
                    unTitrationEntityArrayList.add(unTitrationEntity2);

                    checkRecordEntity.setUnTitrations(unTitrationEntityArrayList);
                    dbCheckRecord.addEntity(checkRecordEntity);
                    Toast.makeText(context, "新增成功", Toast.LENGTH_SHORT).show();
                }
                // Resets to a blank new-record state and stays on the screen. recordId -1 and a
                // null entity make the next save insert a new record instead of updating this one.
                recordId = -1;
                checkRecordEntity = null;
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
                qtl.setText("");
                jsl.setText("");
                hsl.setText("");
                zsxs.setText("");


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


                // Not every view of the un-titration groups is cleared. calculation_coefficient111
                // keeps its text. So do the a and b intercepts, blank value and coefficient of
                // group 131, and the a intercept and coefficient of group 141. These carry into
                // the next entry.
                sampling_volume111.setText("");
                calibration_curve_intercept_a111.setText("");
                calibration_curve_intercept_b111.setText("");
                measured_value_of_solution_to_be_measured111.setText("");
                measured_value_of_solution_to_be_measured112.setText("");
                blank_value111.setText("");
                mean_ion_content111.setText("");
                test_method111.setText("");
                instrument_number111.setText("");

                sampling_volume131.setText("");
                measured_value_of_solution_to_be_measured131.setText("");
                measured_value_of_solution_to_be_measured132.setText("");

                mean_ion_content131.setText("");
                test_method131.setText("");
                instrument_number131.setText("");

                sampling_volume141.setText("");

                calibration_curve_intercept_b141.setText("");
                measured_value_of_solution_to_be_measured141.setText("");
                measured_value_of_solution_to_be_measured142.setText("");

                mean_ion_content141.setText("");
                test_method141.setText("");
                instrument_number141.setText("");

                // Must stay after the clears above, or they would wipe whatever initValue sets in
                // those views.
                initValue(1);
                Calendar now = Calendar.getInstance();
                int year = now.get(Calendar.YEAR);
                int month = now.get(Calendar.MONTH);
                int today = now.get(Calendar.DAY_OF_MONTH);

                // Resets the shared accessory state only after its entries were added to files and
                // copied to disk, so the next record starts with no photos or videos. initGridView
                // is called after the reset.
                Commons.accessory.init();
                initGridView();

                // The result is set but the screen stays open. The caller gets RESULT_OK when the
                // screen finishes, with requestCode passed back under "resultCode".
                Intent data = new Intent();
                data.putExtra("resultCode", requestCode);
                setResult(RESULT_OK, data);
                break;
            }
            case R.id.record_button:{
                // Checked before any local write, so with no connection nothing is saved locally
                // either.
                if (!NetworkUtils.isNetworkConnected(context)) {
                    Toast.makeText(context, "网络连接失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Same depth rule as in the button6 handler. It runs after the network check, so
                // offline this message is never shown.
                float pointDepth = isDouble(qysd.getText().toString());
                float pointDepth2 = isDouble(qysd2.getText().toString());

                if (!(pointDepth2 >= pointDepth)) {
                    Toast.makeText(context, "请正确填写取土深度", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The upload path first saves locally exactly as button6 does, then serializes the
                // same entity and sends it.
                if (checkRecordEntity == null) {
                    checkRecordEntity = new CheckRecordEntity();
                }
                checkRecordEntity.setType(5);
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
                checkRecordEntity.setYqsyqzt(pre_service_state.getSelectedItemPosition() - 1);//仪器使用前状态
                checkRecordEntity.setYqsyhzt(post_use_state.getSelectedItemPosition() - 1);//仪器使用后状态
                checkRecordEntity.setSyrq(test_date.getText().toString());
                checkRecordEntity.setJgfx(description.getText().toString());

                checkRecordEntity.setPoint(drill_number.getText().toString());
                checkRecordEntity.setQysd(qysd.getText().toString());
                checkRecordEntity.setQysdjs(qysd2.getText().toString());


                checkRecordEntity.setQtl(qtl.getText().toString());
                checkRecordEntity.setJsl(jsl.getText().toString());
                checkRecordEntity.setHsl(hsl.getText().toString());
                checkRecordEntity.setZsxs(zsxs.getText().toString());

                checkRecordEntity.files.addAll(Commons.accessory.getImages());
                checkRecordEntity.files.addAll(Commons.accessory.getVideos());

                // Same per-user folder as path in the other two handlers.
                String path22 = "/" + userId;
                FileUtils.creatDirectory(FileUtils.BASEPATH + path22);
                FileUtils.creatDirectory(FileUtils.BASEPATH + path22 + FileUtils.IMAGES);
                FileUtils.creatDirectory(FileUtils.BASEPATH + path22 + FileUtils.VIDEOS);

                // 保存照片和缩率图
                if (Commons.accessory.getImages() != null && Commons.accessory.getImages().size() > 0) {
                    for (int i = 0; i < Commons.accessory.getImages().size(); i++) {

                        if (Commons.accessory.getImages().get(i).getId() == 0) {
                            String imgGroupName = "IMG__" + RandomNumberUtils.generateNumber();
                            FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getImages().get(i).getThumbnailPath()), FileUtils.BASEPATH + path22 + FileUtils.IMAGES, imgGroupName);
                            Commons.accessory.getImages().get(i).setStorePath(path22 + FileUtils.IMAGES + "/" + imgGroupName + ".JPEG");
                            Commons.accessory.getImages().get(i).setIsSave(1);
                        }
                    }
                }
                // 保存视频文件和缩率图
                if (Commons.accessory.getVideos() != null && Commons.accessory.getVideos().size() > 0) {
                    for (int i1 = 0; i1 < Commons.accessory.getVideos().size(); i1++) {
                        if (Commons.accessory.getVideos().get(i1).getId() == 0) {
                            String videoGroupName = "VIDEO__" + RandomNumberUtils.generateNumber2();
                            FileUtils.saveVideo(Commons.accessory.getVideos().get(i1).getStorePath(), FileUtils.BASEPATH + path22 + FileUtils.VIDEOS, videoGroupName);
                            Commons.accessory.getVideos().get(i1).setStorePath(path22 + FileUtils.VIDEOS + "/" + videoGroupName + ".mp4");
                            FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getVideos().get(i1).getThumbnailPath()), FileUtils.BASEPATH + path22 + FileUtils.VIDEOS, videoGroupName);
                            Commons.accessory.getVideos().get(i1).setThumbnailPath(path22 + FileUtils.VIDEOS + "/" + videoGroupName + ".JPEG");
                            Commons.accessory.getVideos().get(i1).setIsSave(1);
                        }
                    }
                }

                // Same in-place edit as at 407, with the same minimum sizes of 7 titration and 3
                // un-titration rows.
                if (recordId != -1) {
                    List<TitrationEntity> titrations = checkRecordEntity.getTitrations();

                    List<UnTitrationEntity> unTitrations = checkRecordEntity.getUnTitrations();

                    TitrationEntity titrationEntity = titrations.get(0);
                    titrationEntity.setQytj1(sampling_volume21.getText().toString());
                    titrationEntity.setQytj2(sampling_volume22.getText().toString());
                    titrationEntity.setSjndmc(reagent_concentration21.getText().toString());
                    titrationEntity.setSjnd(reagent_concentration22.getText().toString());
                    titrationEntity.setCd1(first_reading21.getText().toString());
                    titrationEntity.setZd1(final_reading21.getText().toString());
                    titrationEntity.setKbz1(blank_value21.getText().toString());
                    titrationEntity.setCd2(first_reading22.getText().toString());
                    titrationEntity.setZd2(final_reading22.getText().toString());
                    titrationEntity.setKbz2(blank_value22.getText().toString());
                    titrationEntity.setXhl1(consumption21.getText().toString());
                    titrationEntity.setXhl2(consumption22.getText().toString());
                    titrationEntity.setJsxs(calculation_coefficient21.getText().toString());
                    titrationEntity.setLzhl1(ion_containing_sun_king21.getText().toString());
                    titrationEntity.setLzhl2(ion_containing_sun_king22.getText().toString());
                    titrationEntity.setPjlzhl(mean_ion_content21.getText().toString());
                    titrationEntity.setSyyj1(remarks21.getText().toString());
                    titrationEntity.setYqbh(instrument_number21.getText().toString());
                    titrationEntity.setType(1);
                    titrationEntity.setIsUpdate(0);
                    titrationEntity.setDeleteFlag(0);
                    titrationEntity.setUserId(userId);
                    titrationEntity.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));


                    TitrationEntity titrationEntity1 = titrations.get(1);
                    titrationEntity1.setQytj1(sampling_volume41.getText().toString());
                    titrationEntity1.setQytj2(sampling_volume42.getText().toString());
                    titrationEntity1.setSjndmc(reagent_concentration41.getText().toString());
                    titrationEntity1.setSjnd(reagent_concentration42.getText().toString());
                    titrationEntity1.setCd1(first_reading41.getText().toString());
                    titrationEntity1.setZd1(final_reading41.getText().toString());
                    titrationEntity1.setKbz1(blank_value41.getText().toString());
                    titrationEntity1.setCd2(first_reading42.getText().toString());
                    titrationEntity1.setZd2(final_reading42.getText().toString());
                    titrationEntity1.setKbz2(blank_value42.getText().toString());
                    titrationEntity1.setXhl1(consumption41.getText().toString());
                    titrationEntity1.setXhl2(consumption42.getText().toString());
                    titrationEntity1.setJsxs(calculation_coefficient41.getText().toString());
                    titrationEntity1.setLzhl1(ion_containing_sun_king41.getText().toString());
                    titrationEntity1.setLzhl2(ion_containing_sun_king42.getText().toString());
                    titrationEntity1.setPjlzhl(mean_ion_content41.getText().toString());
                    titrationEntity1.setSyyj1(remarks41.getText().toString());
                    titrationEntity1.setYqbh(instrument_number41.getText().toString());
                    titrationEntity1.setType(3);
                    titrationEntity1.setIsUpdate(0);
                    titrationEntity1.setDeleteFlag(0);
                    titrationEntity1.setUserId(userId);
                    titrationEntity1.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));

                    TitrationEntity titrationEntity2 = titrations.get(2);
                    titrationEntity2.setQytj1(sampling_volume51.getText().toString());
                    titrationEntity2.setQytj2(sampling_volume52.getText().toString());
                    titrationEntity2.setSjndmc(reagent_concentration51.getText().toString());
                    titrationEntity2.setSjnd(reagent_concentration52.getText().toString());
                    titrationEntity2.setCd1(first_reading51.getText().toString());
                    titrationEntity2.setZd1(final_reading51.getText().toString());
                    titrationEntity2.setKbz1(blank_value51.getText().toString());
                    titrationEntity2.setCd2(first_reading52.getText().toString());
                    titrationEntity2.setZd2(final_reading52.getText().toString());
                    titrationEntity2.setKbz2(blank_value52.getText().toString());
                    titrationEntity2.setXhl1(consumption51.getText().toString());
                    titrationEntity2.setXhl2(consumption52.getText().toString());
                    titrationEntity2.setJsxs(calculation_coefficient51.getText().toString());
                    titrationEntity2.setLzhl1(ion_containing_sun_king51.getText().toString());
                    titrationEntity2.setLzhl2(ion_containing_sun_king52.getText().toString());
                    titrationEntity2.setPjlzhl(mean_ion_content51.getText().toString());
                    titrationEntity2.setSyyj1(remarks51.getText().toString());
                    titrationEntity2.setYqbh(instrument_number51.getText().toString());
                    titrationEntity2.setType(4);
                    titrationEntity2.setIsUpdate(0);
                    titrationEntity2.setDeleteFlag(0);
                    titrationEntity2.setUserId(userId);
                    titrationEntity2.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));

                    TitrationEntity titrationEntity3 = titrations.get(3);
                    titrationEntity3.setQytj1(sampling_volume61.getText().toString());
                    titrationEntity3.setQytj2(sampling_volume62.getText().toString());
                    titrationEntity3.setSjndmc(reagent_concentration61.getText().toString());
                    titrationEntity3.setSjnd(reagent_concentration62.getText().toString());
                    titrationEntity3.setCd1(first_reading61.getText().toString());
                    titrationEntity3.setZd1(final_reading61.getText().toString());
                    titrationEntity3.setKbz1(blank_value61.getText().toString());
                    titrationEntity3.setCd2(first_reading62.getText().toString());
                    titrationEntity3.setZd2(final_reading62.getText().toString());
                    titrationEntity3.setKbz2(blank_value62.getText().toString());
                    titrationEntity3.setXhl1(consumption61.getText().toString());
                    titrationEntity3.setXhl2(consumption62.getText().toString());
                    titrationEntity3.setJsxs(calculation_coefficient61.getText().toString());
                    titrationEntity3.setLzhl1(ion_containing_sun_king61.getText().toString());
                    titrationEntity3.setLzhl2(ion_containing_sun_king62.getText().toString());
                    titrationEntity3.setPjlzhl(mean_ion_content61.getText().toString());
                    titrationEntity3.setSyyj1(remarks61.getText().toString());
                    titrationEntity3.setYqbh(instrument_number61.getText().toString());
                    titrationEntity3.setType(5);
                    titrationEntity3.setIsUpdate(0);
                    titrationEntity3.setDeleteFlag(0);
                    titrationEntity3.setUserId(userId);
                    titrationEntity3.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));

                    TitrationEntity titrationEntity4 = titrations.get(4);
                    titrationEntity4.setQytj1(sampling_volume71.getText().toString());
                    titrationEntity4.setQytj2(sampling_volume72.getText().toString());
                    titrationEntity4.setSjndmc(reagent_concentration71.getText().toString());
                    titrationEntity4.setSjnd(reagent_concentration72.getText().toString());
                    titrationEntity4.setCd1(first_reading71.getText().toString());
                    titrationEntity4.setZd1(final_reading71.getText().toString());
                    titrationEntity4.setKbz1(blank_value71.getText().toString());
                    titrationEntity4.setCd2(first_reading72.getText().toString());
                    titrationEntity4.setZd2(final_reading72.getText().toString());
                    titrationEntity4.setKbz2(blank_value72.getText().toString());
                    titrationEntity4.setXhl1(consumption71.getText().toString());
                    titrationEntity4.setXhl2(consumption72.getText().toString());
                    titrationEntity4.setJsxs(calculation_coefficient71.getText().toString());
                    titrationEntity4.setLzhl1(ion_containing_sun_king71.getText().toString());
                    titrationEntity4.setLzhl2(ion_containing_sun_king72.getText().toString());
                    titrationEntity4.setPjlzhl(mean_ion_content71.getText().toString());
                    titrationEntity4.setSyyj1(remarks71.getText().toString());
                    titrationEntity4.setYqbh(instrument_number71.getText().toString());
                    titrationEntity4.setType(6);
                    titrationEntity4.setIsUpdate(0);
                    titrationEntity4.setDeleteFlag(0);
                    titrationEntity4.setUserId(userId);
                    titrationEntity4.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));

                    TitrationEntity titrationEntity5 = titrations.get(5);
                    titrationEntity5.setQytj1(sampling_volume81.getText().toString());
                    titrationEntity5.setQytj2(sampling_volume82.getText().toString());
                    titrationEntity5.setSjndmc(reagent_concentration81.getText().toString());
                    titrationEntity5.setSjnd(reagent_concentration82.getText().toString());
                    titrationEntity5.setCd1(first_reading81.getText().toString());
                    titrationEntity5.setZd1(final_reading81.getText().toString());
                    titrationEntity5.setKbz1(blank_value81.getText().toString());
                    titrationEntity5.setCd2(first_reading82.getText().toString());
                    titrationEntity5.setZd2(final_reading82.getText().toString());
                    titrationEntity5.setKbz2(blank_value82.getText().toString());
                    titrationEntity5.setXhl1(consumption81.getText().toString());
                    titrationEntity5.setXhl2(consumption82.getText().toString());
                    titrationEntity5.setJsxs(calculation_coefficient81.getText().toString());
                    titrationEntity5.setLzhl1(ion_containing_sun_king81.getText().toString());
                    titrationEntity5.setLzhl2(ion_containing_sun_king82.getText().toString());
                    titrationEntity5.setPjlzhl(mean_ion_content81.getText().toString());
                    titrationEntity5.setSyyj1(remarks81.getText().toString());
                    titrationEntity5.setYqbh(instrument_number81.getText().toString());
                    titrationEntity5.setType(7);
                    titrationEntity5.setIsUpdate(0);
                    titrationEntity5.setDeleteFlag(0);
                    titrationEntity5.setUserId(userId);
                    titrationEntity5.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));

                    TitrationEntity titrationEntity6 = titrations.get(6);
                    titrationEntity6.setQytj1(sampling_volume91.getText().toString());
                    titrationEntity6.setQytj2(sampling_volume92.getText().toString());
                    titrationEntity6.setSjndmc(reagent_concentration91.getText().toString());
                    titrationEntity6.setSjnd(reagent_concentration92.getText().toString());
                    titrationEntity6.setCd1(first_reading91.getText().toString());
                    titrationEntity6.setZd1(final_reading91.getText().toString());
                    titrationEntity6.setKbz1(blank_value91.getText().toString());
                    titrationEntity6.setCd2(first_reading92.getText().toString());
                    titrationEntity6.setZd2(final_reading92.getText().toString());
                    titrationEntity6.setKbz2(blank_value92.getText().toString());
                    titrationEntity6.setXhl1(consumption91.getText().toString());
                    titrationEntity6.setXhl2(consumption92.getText().toString());
                    titrationEntity6.setJsxs(calculation_coefficient91.getText().toString());
                    titrationEntity6.setLzhl1(ion_containing_sun_king91.getText().toString());
                    titrationEntity6.setLzhl2(ion_containing_sun_king92.getText().toString());
                    titrationEntity6.setPjlzhl(mean_ion_content91.getText().toString());
                    titrationEntity6.setSyyj1(remarks91.getText().toString());
                    titrationEntity6.setYqbh(instrument_number91.getText().toString());
                    titrationEntity6.setType(8);
                    titrationEntity6.setIsUpdate(0);
                    titrationEntity6.setDeleteFlag(0);
                    titrationEntity6.setUserId(userId);
                    titrationEntity6.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));


                    List<TitrationEntity> titrationEntityArrayList = new ArrayList<>();
                    titrationEntityArrayList.add(titrationEntity);
                    titrationEntityArrayList.add(titrationEntity1);
                    titrationEntityArrayList.add(titrationEntity2);
                    titrationEntityArrayList.add(titrationEntity3);
                    titrationEntityArrayList.add(titrationEntity4);
                    titrationEntityArrayList.add(titrationEntity5);
                    titrationEntityArrayList.add(titrationEntity6);

                    checkRecordEntity.setTitrations(titrationEntityArrayList);


                    UnTitrationEntity unTitrationEntity = unTitrations.get(0);
                    unTitrationEntity.setQytj(sampling_volume111.getText().toString());
                    unTitrationEntity.setJzqxjja(calibration_curve_intercept_a111.getText().toString());
                    unTitrationEntity.setJzqxjjb1(calibration_curve_intercept_b111.getText().toString());
                    unTitrationEntity.setDcrycz1(measured_value_of_solution_to_be_measured111.getText().toString());
                    unTitrationEntity.setDcrycz2(measured_value_of_solution_to_be_measured112.getText().toString());
                    unTitrationEntity.setKbz(blank_value111.getText().toString());
                    unTitrationEntity.setJsgs(calculation_coefficient111.getText().toString());
                    unTitrationEntity.setPjlzhl(mean_ion_content111.getText().toString());
                    unTitrationEntity.setSyyj(test_method111.getText().toString());
                    unTitrationEntity.setYqbh(instrument_number111.getText().toString());
                    unTitrationEntity.setType(0);
                    unTitrationEntity.setIsUpdate(0);
                    unTitrationEntity.setDeleteFlag(0);
                    unTitrationEntity.setUserId(userId);
                    unTitrationEntity.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));

                    UnTitrationEntity unTitrationEntity1 = unTitrations.get(1);
                    unTitrationEntity1.setQytj(sampling_volume131.getText().toString());
                    unTitrationEntity1.setJzqxjja(calibration_curve_intercept_a131.getText().toString());
                    unTitrationEntity1.setJzqxjjb1(calibration_curve_intercept_b131.getText().toString());
                    unTitrationEntity1.setDcrycz1(measured_value_of_solution_to_be_measured131.getText().toString());
                    unTitrationEntity1.setDcrycz2(measured_value_of_solution_to_be_measured132.getText().toString());
                    unTitrationEntity1.setKbz(blank_value131.getText().toString());
                    unTitrationEntity1.setJsgs(calculation_coefficient131.getText().toString());
                    unTitrationEntity1.setPjlzhl(mean_ion_content131.getText().toString());
                    unTitrationEntity1.setSyyj(test_method131.getText().toString());
                    unTitrationEntity1.setYqbh(instrument_number131.getText().toString());
                    unTitrationEntity1.setType(2);
                    unTitrationEntity1.setIsUpdate(0);
                    unTitrationEntity1.setDeleteFlag(0);
                    unTitrationEntity1.setUserId(userId);
                    unTitrationEntity1.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));

                    UnTitrationEntity unTitrationEntity2 = unTitrations.get(2);
                    unTitrationEntity2.setQytj(sampling_volume141.getText().toString());
                    unTitrationEntity2.setJzqxjja(calibration_curve_intercept_a141.getText().toString());
                    unTitrationEntity2.setJzqxjjb1(calibration_curve_intercept_b141.getText().toString());
                    unTitrationEntity2.setDcrycz1(measured_value_of_solution_to_be_measured141.getText().toString());
                    unTitrationEntity2.setDcrycz2(measured_value_of_solution_to_be_measured142.getText().toString());
                    unTitrationEntity2.setJsgs(calculation_coefficient141.getText().toString());
                    unTitrationEntity2.setPjlzhl(mean_ion_content141.getText().toString());
                    unTitrationEntity2.setSyyj(test_method141.getText().toString());
                    unTitrationEntity2.setYqbh(instrument_number141.getText().toString());
                    unTitrationEntity2.setType(4);
                    unTitrationEntity2.setIsUpdate(0);
                    unTitrationEntity2.setDeleteFlag(0);
                    unTitrationEntity2.setUserId(userId);
                    unTitrationEntity2.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));


                    List<UnTitrationEntity> unTitrationEntityArrayList = new ArrayList<>();
                    unTitrationEntityArrayList.add(unTitrationEntity);
                    unTitrationEntityArrayList.add(unTitrationEntity1);
                    unTitrationEntityArrayList.add(unTitrationEntity2);

                    checkRecordEntity.setUnTitrations(unTitrationEntityArrayList);
                    checkRecordEntity.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));
                    // No toast follows the database write here. The user hears only from the
                    // upload response.
                    dbCheckRecord.updateEntity(checkRecordEntity);
                } else {
                    // New-record branch of the upload path. It matches button6 except for the
                    // note-taker lines below.
                    checkRecordEntity.setUserId(userId);
                    checkRecordEntity.setCheckStatus(-1);
                    checkRecordEntity.setCreateTime((DateUtils.initFormatter(5).format(new Date())));
                    checkRecordEntity.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));

                    // JlrName was copied from note_taker at 1158, so this writes the same text
                    // back. The next lines repeat 1157 and 1158 with the same values.
                    note_taker.setText(checkRecordEntity.getJlrName());
                    checkRecordEntity.setJlr(Long.parseLong(String.valueOf(userId)));

                    checkRecordEntity.setJlrName(note_taker.getText().toString());

                    TitrationEntity titrationEntity = new TitrationEntity();
                    titrationEntity.setQytj1(sampling_volume21.getText().toString());
                    titrationEntity.setQytj2(sampling_volume22.getText().toString());
                    titrationEntity.setSjndmc(reagent_concentration21.getText().toString());
                    titrationEntity.setSjnd(reagent_concentration22.getText().toString());
                    titrationEntity.setCd1(first_reading21.getText().toString());
                    titrationEntity.setZd1(final_reading21.getText().toString());
                    titrationEntity.setKbz1(blank_value21.getText().toString());
                    titrationEntity.setCd2(first_reading22.getText().toString());
                    titrationEntity.setZd2(final_reading22.getText().toString());
                    titrationEntity.setKbz2(blank_value22.getText().toString());
                    titrationEntity.setXhl1(consumption21.getText().toString());
                    titrationEntity.setXhl2(consumption22.getText().toString());
                    titrationEntity.setJsxs(calculation_coefficient21.getText().toString());
                    titrationEntity.setLzhl1(ion_containing_sun_king21.getText().toString());
                    titrationEntity.setLzhl2(ion_containing_sun_king22.getText().toString());
                    titrationEntity.setPjlzhl(mean_ion_content21.getText().toString());
                    titrationEntity.setSyyj1(remarks21.getText().toString());
                    titrationEntity.setYqbh(instrument_number21.getText().toString());
                    titrationEntity.setType(1);
                    titrationEntity.setIsUpdate(0);
                    titrationEntity.setDeleteFlag(0);
                    titrationEntity.setUserId(userId);
                    titrationEntity.setCreateTime((DateUtils.initFormatter(5).format(new Date())));
                    titrationEntity.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));


                    TitrationEntity titrationEntity1 = new TitrationEntity();
                    titrationEntity1.setQytj1(sampling_volume41.getText().toString());
                    titrationEntity1.setQytj2(sampling_volume42.getText().toString());
                    titrationEntity1.setSjndmc(reagent_concentration41.getText().toString());
                    titrationEntity1.setSjnd(reagent_concentration42.getText().toString());
                    titrationEntity1.setCd1(first_reading41.getText().toString());
                    titrationEntity1.setZd1(final_reading41.getText().toString());
                    titrationEntity1.setKbz1(blank_value41.getText().toString());
                    titrationEntity1.setCd2(first_reading42.getText().toString());
                    titrationEntity1.setZd2(final_reading42.getText().toString());
                    titrationEntity1.setKbz2(blank_value42.getText().toString());
                    titrationEntity1.setXhl1(consumption41.getText().toString());
                    titrationEntity1.setXhl2(consumption42.getText().toString());
                    titrationEntity1.setJsxs(calculation_coefficient41.getText().toString());
                    titrationEntity1.setLzhl1(ion_containing_sun_king41.getText().toString());
                    titrationEntity1.setLzhl2(ion_containing_sun_king42.getText().toString());
                    titrationEntity1.setPjlzhl(mean_ion_content41.getText().toString());
                    titrationEntity1.setSyyj1(remarks41.getText().toString());
                    titrationEntity1.setYqbh(instrument_number41.getText().toString());
                    titrationEntity1.setType(3);
                    titrationEntity1.setIsUpdate(0);
                    titrationEntity1.setDeleteFlag(0);
                    titrationEntity1.setUserId(userId);
                    titrationEntity1.setCreateTime((DateUtils.initFormatter(5).format(new Date())));
                    titrationEntity1.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));


                    TitrationEntity titrationEntity2 = new TitrationEntity();
                    titrationEntity2.setQytj1(sampling_volume51.getText().toString());
                    titrationEntity2.setQytj2(sampling_volume52.getText().toString());
                    titrationEntity2.setSjndmc(reagent_concentration51.getText().toString());
                    titrationEntity2.setSjnd(reagent_concentration52.getText().toString());
                    titrationEntity2.setCd1(first_reading51.getText().toString());
                    titrationEntity2.setZd1(final_reading51.getText().toString());
                    titrationEntity2.setKbz1(blank_value51.getText().toString());
                    titrationEntity2.setCd2(first_reading52.getText().toString());
                    titrationEntity2.setZd2(final_reading52.getText().toString());
                    titrationEntity2.setKbz2(blank_value52.getText().toString());
                    titrationEntity2.setXhl1(consumption51.getText().toString());
                    titrationEntity2.setXhl2(consumption52.getText().toString());
                    titrationEntity2.setJsxs(calculation_coefficient51.getText().toString());
                    titrationEntity2.setLzhl1(ion_containing_sun_king51.getText().toString());
                    titrationEntity2.setLzhl2(ion_containing_sun_king52.getText().toString());
                    titrationEntity2.setPjlzhl(mean_ion_content51.getText().toString());
                    titrationEntity2.setSyyj1(remarks51.getText().toString());
                    titrationEntity2.setYqbh(instrument_number51.getText().toString());
                    titrationEntity2.setType(4);
                    titrationEntity2.setIsUpdate(0);
                    titrationEntity2.setDeleteFlag(0);
                    titrationEntity2.setUserId(userId);
                    titrationEntity2.setCreateTime((DateUtils.initFormatter(5).format(new Date())));
                    titrationEntity2.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));

                    TitrationEntity titrationEntity3 = new TitrationEntity();
                    titrationEntity3.setQytj1(sampling_volume61.getText().toString());
                    titrationEntity3.setQytj2(sampling_volume62.getText().toString());
                    titrationEntity3.setSjndmc(reagent_concentration61.getText().toString());
                    titrationEntity3.setSjnd(reagent_concentration62.getText().toString());
                    titrationEntity3.setCd1(first_reading61.getText().toString());
                    titrationEntity3.setZd1(final_reading61.getText().toString());
                    titrationEntity3.setKbz1(blank_value61.getText().toString());
                    titrationEntity3.setCd2(first_reading62.getText().toString());
                    titrationEntity3.setZd2(final_reading62.getText().toString());
                    titrationEntity3.setKbz2(blank_value62.getText().toString());
                    titrationEntity3.setXhl1(consumption61.getText().toString());
                    titrationEntity3.setXhl2(consumption62.getText().toString());
                    titrationEntity3.setJsxs(calculation_coefficient61.getText().toString());
                    titrationEntity3.setLzhl1(ion_containing_sun_king61.getText().toString());
                    titrationEntity3.setLzhl2(ion_containing_sun_king62.getText().toString());
                    titrationEntity3.setPjlzhl(mean_ion_content61.getText().toString());
                    titrationEntity3.setSyyj1(remarks61.getText().toString());
                    titrationEntity3.setYqbh(instrument_number61.getText().toString());
                    titrationEntity3.setType(5);
                    titrationEntity3.setIsUpdate(0);
                    titrationEntity3.setDeleteFlag(0);
                    titrationEntity3.setUserId(userId);
                    titrationEntity3.setCreateTime((DateUtils.initFormatter(5).format(new Date())));
                    titrationEntity3.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));

                    TitrationEntity titrationEntity4 = new TitrationEntity();
                    titrationEntity4.setQytj1(sampling_volume71.getText().toString());
                    titrationEntity4.setQytj2(sampling_volume72.getText().toString());
                    titrationEntity4.setSjndmc(reagent_concentration71.getText().toString());
                    titrationEntity4.setSjnd(reagent_concentration72.getText().toString());
                    titrationEntity4.setCd1(first_reading71.getText().toString());
                    titrationEntity4.setZd1(final_reading71.getText().toString());
                    titrationEntity4.setKbz1(blank_value71.getText().toString());
                    titrationEntity4.setCd2(first_reading72.getText().toString());
                    titrationEntity4.setZd2(final_reading72.getText().toString());
                    titrationEntity4.setKbz2(blank_value72.getText().toString());
                    titrationEntity4.setXhl1(consumption71.getText().toString());
                    titrationEntity4.setXhl2(consumption72.getText().toString());
                    titrationEntity4.setJsxs(calculation_coefficient71.getText().toString());
                    titrationEntity4.setLzhl1(ion_containing_sun_king71.getText().toString());
                    titrationEntity4.setLzhl2(ion_containing_sun_king72.getText().toString());
                    titrationEntity4.setPjlzhl(mean_ion_content71.getText().toString());
                    titrationEntity4.setSyyj1(remarks71.getText().toString());
                    titrationEntity4.setYqbh(instrument_number71.getText().toString());
                    titrationEntity4.setType(6);
                    titrationEntity4.setIsUpdate(0);
                    titrationEntity4.setDeleteFlag(0);
                    titrationEntity4.setUserId(userId);
                    titrationEntity4.setCreateTime((DateUtils.initFormatter(5).format(new Date())));
                    titrationEntity4.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));

                    TitrationEntity titrationEntity5 = new TitrationEntity();
                    titrationEntity5.setQytj1(sampling_volume81.getText().toString());
                    titrationEntity5.setQytj2(sampling_volume82.getText().toString());
                    titrationEntity5.setSjndmc(reagent_concentration81.getText().toString());
                    titrationEntity5.setSjnd(reagent_concentration82.getText().toString());
                    titrationEntity5.setCd1(first_reading81.getText().toString());
                    titrationEntity5.setZd1(final_reading81.getText().toString());
                    titrationEntity5.setKbz1(blank_value81.getText().toString());
                    titrationEntity5.setCd2(first_reading82.getText().toString());
                    titrationEntity5.setZd2(final_reading82.getText().toString());
                    titrationEntity5.setKbz2(blank_value82.getText().toString());
                    titrationEntity5.setXhl1(consumption81.getText().toString());
                    titrationEntity5.setXhl2(consumption82.getText().toString());
                    titrationEntity5.setJsxs(calculation_coefficient81.getText().toString());
                    titrationEntity5.setLzhl1(ion_containing_sun_king81.getText().toString());
                    titrationEntity5.setLzhl2(ion_containing_sun_king82.getText().toString());
                    titrationEntity5.setPjlzhl(mean_ion_content81.getText().toString());
                    titrationEntity5.setSyyj1(remarks81.getText().toString());
                    titrationEntity5.setYqbh(instrument_number81.getText().toString());
                    titrationEntity5.setType(7);
                    titrationEntity5.setIsUpdate(0);
                    titrationEntity5.setDeleteFlag(0);
                    titrationEntity5.setUserId(userId);
                    titrationEntity5.setCreateTime((DateUtils.initFormatter(5).format(new Date())));
                    titrationEntity5.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));

                    TitrationEntity titrationEntity6 = new TitrationEntity();
                    titrationEntity6.setQytj1(sampling_volume91.getText().toString());
                    titrationEntity6.setQytj2(sampling_volume92.getText().toString());
                    titrationEntity6.setSjndmc(reagent_concentration91.getText().toString());
                    titrationEntity6.setSjnd(reagent_concentration92.getText().toString());
                    titrationEntity6.setCd1(first_reading91.getText().toString());
                    titrationEntity6.setZd1(final_reading91.getText().toString());
                    titrationEntity6.setKbz1(blank_value91.getText().toString());
                    titrationEntity6.setCd2(first_reading92.getText().toString());
                    titrationEntity6.setZd2(final_reading92.getText().toString());
                    titrationEntity6.setKbz2(blank_value92.getText().toString());
                    titrationEntity6.setXhl1(consumption91.getText().toString());
                    titrationEntity6.setXhl2(consumption92.getText().toString());
                    titrationEntity6.setJsxs(calculation_coefficient91.getText().toString());
                    titrationEntity6.setLzhl1(ion_containing_sun_king91.getText().toString());
                    titrationEntity6.setLzhl2(ion_containing_sun_king92.getText().toString());
                    titrationEntity6.setPjlzhl(mean_ion_content91.getText().toString());
                    titrationEntity6.setSyyj1(remarks91.getText().toString());
                    titrationEntity6.setYqbh(instrument_number91.getText().toString());
                    titrationEntity6.setType(8);
                    titrationEntity6.setIsUpdate(0);
                    titrationEntity6.setDeleteFlag(0);
                    titrationEntity6.setUserId(userId);
                    titrationEntity6.setCreateTime((DateUtils.initFormatter(5).format(new Date())));
                    titrationEntity6.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));

                    List<TitrationEntity> titrationEntityArrayList = new ArrayList<>();
                    titrationEntityArrayList.add(titrationEntity);
                    titrationEntityArrayList.add(titrationEntity1);
                    titrationEntityArrayList.add(titrationEntity2);
                    titrationEntityArrayList.add(titrationEntity3);
                    titrationEntityArrayList.add(titrationEntity4);
                    titrationEntityArrayList.add(titrationEntity5);
                    titrationEntityArrayList.add(titrationEntity6);

                    checkRecordEntity.setTitrations(titrationEntityArrayList);


                    UnTitrationEntity unTitrationEntity = new UnTitrationEntity();
                    unTitrationEntity.setQytj(sampling_volume111.getText().toString());
                    unTitrationEntity.setJzqxjja(calibration_curve_intercept_a111.getText().toString());
                    unTitrationEntity.setJzqxjjb1(calibration_curve_intercept_b111.getText().toString());
                    unTitrationEntity.setDcrycz1(measured_value_of_solution_to_be_measured111.getText().toString());
                    unTitrationEntity.setDcrycz2(measured_value_of_solution_to_be_measured112.getText().toString());
                    unTitrationEntity.setKbz(blank_value111.getText().toString());
                    unTitrationEntity.setJsgs(calculation_coefficient111.getText().toString());
                    unTitrationEntity.setPjlzhl(mean_ion_content111.getText().toString());
                    unTitrationEntity.setSyyj(test_method111.getText().toString());
                    unTitrationEntity.setYqbh(instrument_number111.getText().toString());
                    unTitrationEntity.setType(0);
                    unTitrationEntity.setIsUpdate(0);
                    unTitrationEntity.setDeleteFlag(0);
                    unTitrationEntity.setUserId(userId);
                    unTitrationEntity.setCreateTime((DateUtils.initFormatter(5).format(new Date())));
                    unTitrationEntity.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));

                    UnTitrationEntity unTitrationEntity1 = new UnTitrationEntity();
                    unTitrationEntity1.setQytj(sampling_volume131.getText().toString());
                    unTitrationEntity1.setJzqxjja(calibration_curve_intercept_a131.getText().toString());
                    unTitrationEntity1.setJzqxjjb1(calibration_curve_intercept_b131.getText().toString());
                    unTitrationEntity1.setDcrycz1(measured_value_of_solution_to_be_measured131.getText().toString());
                    unTitrationEntity1.setDcrycz2(measured_value_of_solution_to_be_measured132.getText().toString());
                    unTitrationEntity1.setKbz(blank_value131.getText().toString());
                    unTitrationEntity1.setJsgs(calculation_coefficient131.getText().toString());
                    unTitrationEntity1.setPjlzhl(mean_ion_content131.getText().toString());
                    unTitrationEntity1.setSyyj(test_method131.getText().toString());
                    unTitrationEntity1.setYqbh(instrument_number131.getText().toString());
                    unTitrationEntity1.setType(2);
                    unTitrationEntity1.setIsUpdate(0);
                    unTitrationEntity1.setDeleteFlag(0);
                    unTitrationEntity1.setUserId(userId);
                    unTitrationEntity1.setCreateTime((DateUtils.initFormatter(5).format(new Date())));
                    unTitrationEntity1.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));


                    UnTitrationEntity unTitrationEntity2 = new UnTitrationEntity();
                    unTitrationEntity2.setQytj(sampling_volume141.getText().toString());
                    unTitrationEntity2.setJzqxjja(calibration_curve_intercept_a141.getText().toString());
                    unTitrationEntity2.setJzqxjjb1(calibration_curve_intercept_b141.getText().toString());
                    unTitrationEntity2.setDcrycz1(measured_value_of_solution_to_be_measured141.getText().toString());
                    unTitrationEntity2.setDcrycz2(measured_value_of_solution_to_be_measured142.getText().toString());
                    unTitrationEntity2.setJsgs(calculation_coefficient141.getText().toString());
                    unTitrationEntity2.setPjlzhl(mean_ion_content141.getText().toString());
                    unTitrationEntity2.setSyyj(test_method141.getText().toString());
                    unTitrationEntity2.setYqbh(instrument_number141.getText().toString());
                    unTitrationEntity2.setType(4);
                    unTitrationEntity2.setIsUpdate(0);
                    unTitrationEntity2.setDeleteFlag(0);
                    unTitrationEntity2.setUserId(userId);
                    unTitrationEntity2.setCreateTime((DateUtils.initFormatter(5).format(new Date())));
                    unTitrationEntity2.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));


                    List<UnTitrationEntity> unTitrationEntityArrayList = new ArrayList<>();
                    unTitrationEntityArrayList.add(unTitrationEntity);
                    unTitrationEntityArrayList.add(unTitrationEntity1);
                    unTitrationEntityArrayList.add(unTitrationEntity2);

                    checkRecordEntity.setUnTitrations(unTitrationEntityArrayList);
                    dbCheckRecord.addEntity(checkRecordEntity);
                }

                // -1 is kept only for a null entity. That cannot happen here, since one was
                // created at 1147 when missing.
                int isUpdate = -1;
                if (checkRecordEntity != null) {
                    isUpdate = checkRecordEntity.getIsUpdate();
                    // appId is taken from the local id as it stands after addEntity or
                    // updateEntity. It is set before serializing, so it is part of the JSON.
                    checkRecordEntity.setAppId((long) checkRecordEntity.getId());
                }
                // A record whose isUpdate reads 1 after the database call is not sent. The local
                // save above has already happened either way.
                if (isUpdate == 1) {
                    Toast.makeText(context, "此记录和网络数据同步，无需上传", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Serialized after the child rows, files and appId are set, so the upload carries
                // the state just written locally. The server receives it wrapped as {"baseinfo":
                // <record>} in the "jsonStr" form part.
                String jsonString = JSON.toJSONString(checkRecordEntity);
                builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                builder.addFormDataPart("jsonStr",
                        "{\"baseinfo\":" + jsonString + "}"
                );
                System.out.println("jsonString====>" + "{\"baseinfo\":" + jsonString + "}");
                // 添加照片和视频
                if (Commons.accessory.getImages() != null && Commons.accessory.getImages().size() > 0) {
                    // Every image in the accessory list is attached, including ones with a nonzero
                    // id that were not copied above. Each file is read from BASEPATH + storePath
                    // and sent as name + ".jpeg".
                    for (int i = 0; i < Commons.accessory.getImages().size(); i++) {
                        DBAccessoryEntity img = Commons.accessory.getImages().get(i);
                        File file = new File(FileUtils.BASEPATH + img.getStorePath());
                        // In OkHttp 3, RequestBody.create with a File reads the file when the
                        // request is written, so a missing file fails at send time, not here.
                        // Images and videos share the part name "upLoadFile.files" and differ only
                        // by file extension and media type.
                        builder.addFormDataPart("upLoadFile.files", img.getName() + ".jpeg", RequestBody.create(MEDIA_TYPE_JPEG, file));
                    }
                }
                if (Commons.accessory.getVideos() != null && Commons.accessory.getVideos().size() > 0) {
                    for (int i = 0; i < Commons.accessory.getVideos().size(); i++) {
                        DBAccessoryEntity video = Commons.accessory.getVideos().get(i);
                        File file = new File(FileUtils.BASEPATH + video.getStorePath());
                        builder.addFormDataPart("upLoadFile.files", video.getName() + ".mp4", RequestBody.create(MEDIA_TYPE_VIDEO, file));
                    }
                }
                body = builder.build();
                // The reply is handled through handler with the last argument 5. This handler
                // neither resets the form nor closes the screen after sending.
                HttpUtils.getHttpJsonStringWithAccessory(context, Commons.BASE_URL + Commons.WATERCHECK_SAVE, body, handler, 5);


                break;
            }
            // Follows the button6 handler step for step. After setting the result it finishes the
            // screen instead of clearing the form.
            case R.id.save_button:{
                float pointDepth = isDouble(qysd.getText().toString());
                float pointDepth2 = isDouble(qysd2.getText().toString());

                if (!(pointDepth2 >= pointDepth)) {
                    Toast.makeText(context, "请正确填写取土深度", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (checkRecordEntity == null) {
                    checkRecordEntity = new CheckRecordEntity();
                }
                checkRecordEntity.setType(5);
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
                checkRecordEntity.setYqsyqzt(pre_service_state.getSelectedItemPosition() - 1);//仪器使用前状态
                checkRecordEntity.setYqsyhzt(post_use_state.getSelectedItemPosition() - 1);//仪器使用后状态
                checkRecordEntity.setSyrq(test_date.getText().toString());
                checkRecordEntity.setJgfx(description.getText().toString());

                checkRecordEntity.setPoint(drill_number.getText().toString());
                checkRecordEntity.setQysd(qysd.getText().toString());
                checkRecordEntity.setQysdjs(qysd2.getText().toString());


                checkRecordEntity.setQtl(qtl.getText().toString());
                checkRecordEntity.setJsl(jsl.getText().toString());
                checkRecordEntity.setHsl(hsl.getText().toString());
                checkRecordEntity.setZsxs(zsxs.getText().toString());

                // Same reference-and-append behaviour as at 371.
                checkRecordEntity.files.addAll(Commons.accessory.getImages());
                checkRecordEntity.files.addAll(Commons.accessory.getVideos());

                String path = "/" + userId;
                FileUtils.creatDirectory(FileUtils.BASEPATH + path);
                FileUtils.creatDirectory(FileUtils.BASEPATH + path + FileUtils.IMAGES);
                FileUtils.creatDirectory(FileUtils.BASEPATH + path + FileUtils.VIDEOS);

                // 保存照片和缩率图
                if (Commons.accessory.getImages() != null && Commons.accessory.getImages().size() > 0) {
                    for (int i = 0; i < Commons.accessory.getImages().size(); i++) {

                        if (Commons.accessory.getImages().get(i).getId() == 0) {
                            String imgGroupName = "IMG__" + RandomNumberUtils.generateNumber();
                            FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getImages().get(i).getThumbnailPath()), FileUtils.BASEPATH + path + FileUtils.IMAGES, imgGroupName);
                            Commons.accessory.getImages().get(i).setStorePath(path + FileUtils.IMAGES + "/" + imgGroupName + ".JPEG");
                            Commons.accessory.getImages().get(i).setIsSave(1);
                        }
                    }
                }

                // 保存视频文件和缩率图
                if (Commons.accessory.getVideos() != null && Commons.accessory.getVideos().size() > 0) {
                    for (int i1 = 0; i1 < Commons.accessory.getVideos().size(); i1++) {
                        if (Commons.accessory.getVideos().get(i1).getId() == 0) {
                            String videoGroupName = "VIDEO__" + RandomNumberUtils.generateNumber2();
                            FileUtils.saveVideo(Commons.accessory.getVideos().get(i1).getStorePath(), FileUtils.BASEPATH + path + FileUtils.VIDEOS, videoGroupName);
                            Commons.accessory.getVideos().get(i1).setStorePath(path + FileUtils.VIDEOS + "/" + videoGroupName + ".mp4");

                            FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getVideos().get(i1).getThumbnailPath()), FileUtils.BASEPATH + path + FileUtils.VIDEOS, videoGroupName);
                            Commons.accessory.getVideos().get(i1).setThumbnailPath(path + FileUtils.VIDEOS + "/" + videoGroupName + ".JPEG");
                            Commons.accessory.getVideos().get(i1).setIsSave(1);
                        }
                    }
                }

                // Same in-place edit as at 407, with the same list-size needs.
                if (recordId != -1) {
                    List<TitrationEntity> titrations = checkRecordEntity.getTitrations();

                    List<UnTitrationEntity> unTitrations = checkRecordEntity.getUnTitrations();

                    TitrationEntity titrationEntity = titrations.get(0);
                    titrationEntity.setQytj1(sampling_volume21.getText().toString());
                    titrationEntity.setQytj2(sampling_volume22.getText().toString());
                    titrationEntity.setSjndmc(reagent_concentration21.getText().toString());
                    titrationEntity.setSjnd(reagent_concentration22.getText().toString());
                    titrationEntity.setCd1(first_reading21.getText().toString());
                    titrationEntity.setZd1(final_reading21.getText().toString());
                    titrationEntity.setKbz1(blank_value21.getText().toString());
                    titrationEntity.setCd2(first_reading22.getText().toString());
                    titrationEntity.setZd2(final_reading22.getText().toString());
                    titrationEntity.setKbz2(blank_value22.getText().toString());
                    titrationEntity.setXhl1(consumption21.getText().toString());
                    titrationEntity.setXhl2(consumption22.getText().toString());
                    titrationEntity.setJsxs(calculation_coefficient21.getText().toString());
                    titrationEntity.setLzhl1(ion_containing_sun_king21.getText().toString());
                    titrationEntity.setLzhl2(ion_containing_sun_king22.getText().toString());
                    titrationEntity.setPjlzhl(mean_ion_content21.getText().toString());
                    titrationEntity.setSyyj1(remarks21.getText().toString());
                    titrationEntity.setYqbh(instrument_number21.getText().toString());
                    titrationEntity.setType(1);
                    titrationEntity.setIsUpdate(0);
                    titrationEntity.setDeleteFlag(0);
                    titrationEntity.setUserId(userId);
                    titrationEntity.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));


                    TitrationEntity titrationEntity1 = titrations.get(1);
                    titrationEntity1.setQytj1(sampling_volume41.getText().toString());
                    titrationEntity1.setQytj2(sampling_volume42.getText().toString());
                    titrationEntity1.setSjndmc(reagent_concentration41.getText().toString());
                    titrationEntity1.setSjnd(reagent_concentration42.getText().toString());
                    titrationEntity1.setCd1(first_reading41.getText().toString());
                    titrationEntity1.setZd1(final_reading41.getText().toString());
                    titrationEntity1.setKbz1(blank_value41.getText().toString());
                    titrationEntity1.setCd2(first_reading42.getText().toString());
                    titrationEntity1.setZd2(final_reading42.getText().toString());
                    titrationEntity1.setKbz2(blank_value42.getText().toString());
                    titrationEntity1.setXhl1(consumption41.getText().toString());
                    titrationEntity1.setXhl2(consumption42.getText().toString());
                    titrationEntity1.setJsxs(calculation_coefficient41.getText().toString());
                    titrationEntity1.setLzhl1(ion_containing_sun_king41.getText().toString());
                    titrationEntity1.setLzhl2(ion_containing_sun_king42.getText().toString());
                    titrationEntity1.setPjlzhl(mean_ion_content41.getText().toString());
                    titrationEntity1.setSyyj1(remarks41.getText().toString());
                    titrationEntity1.setYqbh(instrument_number41.getText().toString());
                    titrationEntity1.setType(3);
                    titrationEntity1.setIsUpdate(0);
                    titrationEntity1.setDeleteFlag(0);
                    titrationEntity1.setUserId(userId);
                    titrationEntity1.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));

                    TitrationEntity titrationEntity2 = titrations.get(2);
                    titrationEntity2.setQytj1(sampling_volume51.getText().toString());
                    titrationEntity2.setQytj2(sampling_volume52.getText().toString());
                    titrationEntity2.setSjndmc(reagent_concentration51.getText().toString());
                    titrationEntity2.setSjnd(reagent_concentration52.getText().toString());
                    titrationEntity2.setCd1(first_reading51.getText().toString());
                    titrationEntity2.setZd1(final_reading51.getText().toString());
                    titrationEntity2.setKbz1(blank_value51.getText().toString());
                    titrationEntity2.setCd2(first_reading52.getText().toString());
                    titrationEntity2.setZd2(final_reading52.getText().toString());
                    titrationEntity2.setKbz2(blank_value52.getText().toString());
                    titrationEntity2.setXhl1(consumption51.getText().toString());
                    titrationEntity2.setXhl2(consumption52.getText().toString());
                    titrationEntity2.setJsxs(calculation_coefficient51.getText().toString());
                    titrationEntity2.setLzhl1(ion_containing_sun_king51.getText().toString());
                    titrationEntity2.setLzhl2(ion_containing_sun_king52.getText().toString());
                    titrationEntity2.setPjlzhl(mean_ion_content51.getText().toString());
                    titrationEntity2.setSyyj1(remarks51.getText().toString());
                    titrationEntity2.setYqbh(instrument_number51.getText().toString());
                    titrationEntity2.setType(4);
                    titrationEntity2.setIsUpdate(0);
                    titrationEntity2.setDeleteFlag(0);
                    titrationEntity2.setUserId(userId);
                    titrationEntity2.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));

                    TitrationEntity titrationEntity3 = titrations.get(3);
                    titrationEntity3.setQytj1(sampling_volume61.getText().toString());
                    titrationEntity3.setQytj2(sampling_volume62.getText().toString());
                    titrationEntity3.setSjndmc(reagent_concentration61.getText().toString());
                    titrationEntity3.setSjnd(reagent_concentration62.getText().toString());
                    titrationEntity3.setCd1(first_reading61.getText().toString());
                    titrationEntity3.setZd1(final_reading61.getText().toString());
                    titrationEntity3.setKbz1(blank_value61.getText().toString());
                    titrationEntity3.setCd2(first_reading62.getText().toString());
                    titrationEntity3.setZd2(final_reading62.getText().toString());
                    titrationEntity3.setKbz2(blank_value62.getText().toString());
                    titrationEntity3.setXhl1(consumption61.getText().toString());
                    titrationEntity3.setXhl2(consumption62.getText().toString());
                    titrationEntity3.setJsxs(calculation_coefficient61.getText().toString());
                    titrationEntity3.setLzhl1(ion_containing_sun_king61.getText().toString());
                    titrationEntity3.setLzhl2(ion_containing_sun_king62.getText().toString());
                    titrationEntity3.setPjlzhl(mean_ion_content61.getText().toString());
                    titrationEntity3.setSyyj1(remarks61.getText().toString());
                    titrationEntity3.setYqbh(instrument_number61.getText().toString());
                    titrationEntity3.setType(5);
                    titrationEntity3.setIsUpdate(0);
                    titrationEntity3.setDeleteFlag(0);
                    titrationEntity3.setUserId(userId);
                    titrationEntity3.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));

                    TitrationEntity titrationEntity4 = titrations.get(4);
                    titrationEntity4.setQytj1(sampling_volume71.getText().toString());
                    titrationEntity4.setQytj2(sampling_volume72.getText().toString());
                    titrationEntity4.setSjndmc(reagent_concentration71.getText().toString());
                    titrationEntity4.setSjnd(reagent_concentration72.getText().toString());
                    titrationEntity4.setCd1(first_reading71.getText().toString());
                    titrationEntity4.setZd1(final_reading71.getText().toString());
                    titrationEntity4.setKbz1(blank_value71.getText().toString());
                    titrationEntity4.setCd2(first_reading72.getText().toString());
                    titrationEntity4.setZd2(final_reading72.getText().toString());
                    titrationEntity4.setKbz2(blank_value72.getText().toString());
                    titrationEntity4.setXhl1(consumption71.getText().toString());
                    titrationEntity4.setXhl2(consumption72.getText().toString());
                    titrationEntity4.setJsxs(calculation_coefficient71.getText().toString());
                    titrationEntity4.setLzhl1(ion_containing_sun_king71.getText().toString());
                    titrationEntity4.setLzhl2(ion_containing_sun_king72.getText().toString());
                    titrationEntity4.setPjlzhl(mean_ion_content71.getText().toString());
                    titrationEntity4.setSyyj1(remarks71.getText().toString());
                    titrationEntity4.setYqbh(instrument_number71.getText().toString());
                    titrationEntity4.setType(6);
                    titrationEntity4.setIsUpdate(0);
                    titrationEntity4.setDeleteFlag(0);
                    titrationEntity4.setUserId(userId);
                    titrationEntity4.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));

                    TitrationEntity titrationEntity5 = titrations.get(5);
                    titrationEntity5.setQytj1(sampling_volume81.getText().toString());
                    titrationEntity5.setQytj2(sampling_volume82.getText().toString());
                    titrationEntity5.setSjndmc(reagent_concentration81.getText().toString());
                    titrationEntity5.setSjnd(reagent_concentration82.getText().toString());
                    titrationEntity5.setCd1(first_reading81.getText().toString());
                    titrationEntity5.setZd1(final_reading81.getText().toString());
                    titrationEntity5.setKbz1(blank_value81.getText().toString());
                    titrationEntity5.setCd2(first_reading82.getText().toString());
                    titrationEntity5.setZd2(final_reading82.getText().toString());
                    titrationEntity5.setKbz2(blank_value82.getText().toString());
                    titrationEntity5.setXhl1(consumption81.getText().toString());
                    titrationEntity5.setXhl2(consumption82.getText().toString());
                    titrationEntity5.setJsxs(calculation_coefficient81.getText().toString());
                    titrationEntity5.setLzhl1(ion_containing_sun_king81.getText().toString());
                    titrationEntity5.setLzhl2(ion_containing_sun_king82.getText().toString());
                    titrationEntity5.setPjlzhl(mean_ion_content81.getText().toString());
                    titrationEntity5.setSyyj1(remarks81.getText().toString());
                    titrationEntity5.setYqbh(instrument_number81.getText().toString());
                    titrationEntity5.setType(7);
                    titrationEntity5.setIsUpdate(0);
                    titrationEntity5.setDeleteFlag(0);
                    titrationEntity5.setUserId(userId);
                    titrationEntity5.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));

                    TitrationEntity titrationEntity6 = titrations.get(6);
                    titrationEntity6.setQytj1(sampling_volume91.getText().toString());
                    titrationEntity6.setQytj2(sampling_volume92.getText().toString());
                    titrationEntity6.setSjndmc(reagent_concentration91.getText().toString());
                    titrationEntity6.setSjnd(reagent_concentration92.getText().toString());
                    titrationEntity6.setCd1(first_reading91.getText().toString());
                    titrationEntity6.setZd1(final_reading91.getText().toString());
                    titrationEntity6.setKbz1(blank_value91.getText().toString());
                    titrationEntity6.setCd2(first_reading92.getText().toString());
                    titrationEntity6.setZd2(final_reading92.getText().toString());
                    titrationEntity6.setKbz2(blank_value92.getText().toString());
                    titrationEntity6.setXhl1(consumption91.getText().toString());
                    titrationEntity6.setXhl2(consumption92.getText().toString());
                    titrationEntity6.setJsxs(calculation_coefficient91.getText().toString());
                    titrationEntity6.setLzhl1(ion_containing_sun_king91.getText().toString());
                    titrationEntity6.setLzhl2(ion_containing_sun_king92.getText().toString());
                    titrationEntity6.setPjlzhl(mean_ion_content91.getText().toString());
                    titrationEntity6.setSyyj1(remarks91.getText().toString());
                    titrationEntity6.setYqbh(instrument_number91.getText().toString());
                    titrationEntity6.setType(8);
                    titrationEntity6.setIsUpdate(0);
                    titrationEntity6.setDeleteFlag(0);
                    titrationEntity6.setUserId(userId);
                    titrationEntity6.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));


                    List<TitrationEntity> titrationEntityArrayList = new ArrayList<>();
                    titrationEntityArrayList.add(titrationEntity);
                    titrationEntityArrayList.add(titrationEntity1);
                    titrationEntityArrayList.add(titrationEntity2);
                    titrationEntityArrayList.add(titrationEntity3);
                    titrationEntityArrayList.add(titrationEntity4);
                    titrationEntityArrayList.add(titrationEntity5);
                    titrationEntityArrayList.add(titrationEntity6);

                    checkRecordEntity.setTitrations(titrationEntityArrayList);


                    UnTitrationEntity unTitrationEntity = unTitrations.get(0);
                    unTitrationEntity.setQytj(sampling_volume111.getText().toString());
                    unTitrationEntity.setJzqxjja(calibration_curve_intercept_a111.getText().toString());
                    unTitrationEntity.setJzqxjjb1(calibration_curve_intercept_b111.getText().toString());
                    unTitrationEntity.setDcrycz1(measured_value_of_solution_to_be_measured111.getText().toString());
                    unTitrationEntity.setDcrycz2(measured_value_of_solution_to_be_measured112.getText().toString());
                    unTitrationEntity.setKbz(blank_value111.getText().toString());
                    unTitrationEntity.setJsgs(calculation_coefficient111.getText().toString());
                    unTitrationEntity.setPjlzhl(mean_ion_content111.getText().toString());
                    unTitrationEntity.setSyyj(test_method111.getText().toString());
                    unTitrationEntity.setYqbh(instrument_number111.getText().toString());
                    unTitrationEntity.setType(0);
                    unTitrationEntity.setIsUpdate(0);
                    unTitrationEntity.setDeleteFlag(0);
                    unTitrationEntity.setUserId(userId);
                    unTitrationEntity.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));

                    UnTitrationEntity unTitrationEntity1 = unTitrations.get(1);
                    unTitrationEntity1.setQytj(sampling_volume131.getText().toString());
                    unTitrationEntity1.setJzqxjja(calibration_curve_intercept_a131.getText().toString());
                    unTitrationEntity1.setJzqxjjb1(calibration_curve_intercept_b131.getText().toString());
                    unTitrationEntity1.setDcrycz1(measured_value_of_solution_to_be_measured131.getText().toString());
                    unTitrationEntity1.setDcrycz2(measured_value_of_solution_to_be_measured132.getText().toString());
                    unTitrationEntity1.setKbz(blank_value131.getText().toString());
                    unTitrationEntity1.setJsgs(calculation_coefficient131.getText().toString());
                    unTitrationEntity1.setPjlzhl(mean_ion_content131.getText().toString());
                    unTitrationEntity1.setSyyj(test_method131.getText().toString());
                    unTitrationEntity1.setYqbh(instrument_number131.getText().toString());
                    unTitrationEntity1.setType(2);
                    unTitrationEntity1.setIsUpdate(0);
                    unTitrationEntity1.setDeleteFlag(0);
                    unTitrationEntity1.setUserId(userId);
                    unTitrationEntity1.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));

                    UnTitrationEntity unTitrationEntity2 = unTitrations.get(2);
                    unTitrationEntity2.setQytj(sampling_volume141.getText().toString());
                    unTitrationEntity2.setJzqxjja(calibration_curve_intercept_a141.getText().toString());
                    unTitrationEntity2.setJzqxjjb1(calibration_curve_intercept_b141.getText().toString());
                    unTitrationEntity2.setDcrycz1(measured_value_of_solution_to_be_measured141.getText().toString());
                    unTitrationEntity2.setDcrycz2(measured_value_of_solution_to_be_measured142.getText().toString());
                    unTitrationEntity2.setJsgs(calculation_coefficient141.getText().toString());
                    unTitrationEntity2.setPjlzhl(mean_ion_content141.getText().toString());
                    unTitrationEntity2.setSyyj(test_method141.getText().toString());
                    unTitrationEntity2.setYqbh(instrument_number141.getText().toString());
                    unTitrationEntity2.setType(4);
                    unTitrationEntity2.setIsUpdate(0);
                    unTitrationEntity2.setDeleteFlag(0);
                    unTitrationEntity2.setUserId(userId);
                    unTitrationEntity2.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));


                    List<UnTitrationEntity> unTitrationEntityArrayList = new ArrayList<>();
                    unTitrationEntityArrayList.add(unTitrationEntity);
                    unTitrationEntityArrayList.add(unTitrationEntity1);
                    unTitrationEntityArrayList.add(unTitrationEntity2);

                    checkRecordEntity.setUnTitrations(unTitrationEntityArrayList);
                    checkRecordEntity.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));
                    dbCheckRecord.updateEntity(checkRecordEntity);
                    Toast.makeText(context, "修改成功", Toast.LENGTH_SHORT).show();

                } else {
                    checkRecordEntity.setUserId(userId);
                    checkRecordEntity.setCheckStatus(-1);
                    checkRecordEntity.setCreateTime((DateUtils.initFormatter(5).format(new Date())));
                    checkRecordEntity.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));

                    TitrationEntity titrationEntity = new TitrationEntity();
                    titrationEntity.setQytj1(sampling_volume21.getText().toString());
                    titrationEntity.setQytj2(sampling_volume22.getText().toString());
                    titrationEntity.setSjndmc(reagent_concentration21.getText().toString());
                    titrationEntity.setSjnd(reagent_concentration22.getText().toString());
                    titrationEntity.setCd1(first_reading21.getText().toString());
                    titrationEntity.setZd1(final_reading21.getText().toString());
                    titrationEntity.setKbz1(blank_value21.getText().toString());
                    titrationEntity.setCd2(first_reading22.getText().toString());
                    titrationEntity.setZd2(final_reading22.getText().toString());
                    titrationEntity.setKbz2(blank_value22.getText().toString());
                    titrationEntity.setXhl1(consumption21.getText().toString());
                    titrationEntity.setXhl2(consumption22.getText().toString());
                    titrationEntity.setJsxs(calculation_coefficient21.getText().toString());
                    titrationEntity.setLzhl1(ion_containing_sun_king21.getText().toString());
                    titrationEntity.setLzhl2(ion_containing_sun_king22.getText().toString());
                    titrationEntity.setPjlzhl(mean_ion_content21.getText().toString());
                    titrationEntity.setSyyj1(remarks21.getText().toString());
                    titrationEntity.setYqbh(instrument_number21.getText().toString());
                    titrationEntity.setType(1);
                    titrationEntity.setIsUpdate(0);
                    titrationEntity.setDeleteFlag(0);
                    titrationEntity.setUserId(userId);
                    titrationEntity.setCreateTime((DateUtils.initFormatter(5).format(new Date())));
                    titrationEntity.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));


                    TitrationEntity titrationEntity1 = new TitrationEntity();
                    titrationEntity1.setQytj1(sampling_volume41.getText().toString());
                    titrationEntity1.setQytj2(sampling_volume42.getText().toString());
                    titrationEntity1.setSjndmc(reagent_concentration41.getText().toString());
                    titrationEntity1.setSjnd(reagent_concentration42.getText().toString());
                    titrationEntity1.setCd1(first_reading41.getText().toString());
                    titrationEntity1.setZd1(final_reading41.getText().toString());
                    titrationEntity1.setKbz1(blank_value41.getText().toString());
                    titrationEntity1.setCd2(first_reading42.getText().toString());
                    titrationEntity1.setZd2(final_reading42.getText().toString());
                    titrationEntity1.setKbz2(blank_value42.getText().toString());
                    titrationEntity1.setXhl1(consumption41.getText().toString());
                    titrationEntity1.setXhl2(consumption42.getText().toString());
                    titrationEntity1.setJsxs(calculation_coefficient41.getText().toString());
                    titrationEntity1.setLzhl1(ion_containing_sun_king41.getText().toString());
                    titrationEntity1.setLzhl2(ion_containing_sun_king42.getText().toString());
                    titrationEntity1.setPjlzhl(mean_ion_content41.getText().toString());
                    titrationEntity1.setSyyj1(remarks41.getText().toString());
                    titrationEntity1.setYqbh(instrument_number41.getText().toString());
                    titrationEntity1.setType(3);
                    titrationEntity1.setIsUpdate(0);
                    titrationEntity1.setDeleteFlag(0);
                    titrationEntity1.setUserId(userId);
                    titrationEntity1.setCreateTime((DateUtils.initFormatter(5).format(new Date())));
                    titrationEntity1.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));


                    TitrationEntity titrationEntity2 = new TitrationEntity();
                    titrationEntity2.setQytj1(sampling_volume51.getText().toString());
                    titrationEntity2.setQytj2(sampling_volume52.getText().toString());
                    titrationEntity2.setSjndmc(reagent_concentration51.getText().toString());
                    titrationEntity2.setSjnd(reagent_concentration52.getText().toString());
                    titrationEntity2.setCd1(first_reading51.getText().toString());
                    titrationEntity2.setZd1(final_reading51.getText().toString());
                    titrationEntity2.setKbz1(blank_value51.getText().toString());
                    titrationEntity2.setCd2(first_reading52.getText().toString());
                    titrationEntity2.setZd2(final_reading52.getText().toString());
                    titrationEntity2.setKbz2(blank_value52.getText().toString());
                    titrationEntity2.setXhl1(consumption51.getText().toString());
                    titrationEntity2.setXhl2(consumption52.getText().toString());
                    titrationEntity2.setJsxs(calculation_coefficient51.getText().toString());
                    titrationEntity2.setLzhl1(ion_containing_sun_king51.getText().toString());
                    titrationEntity2.setLzhl2(ion_containing_sun_king52.getText().toString());
                    titrationEntity2.setPjlzhl(mean_ion_content51.getText().toString());
                    titrationEntity2.setSyyj1(remarks51.getText().toString());
                    titrationEntity2.setYqbh(instrument_number51.getText().toString());
                    titrationEntity2.setType(4);
                    titrationEntity2.setIsUpdate(0);
                    titrationEntity2.setDeleteFlag(0);
                    titrationEntity2.setUserId(userId);
                    titrationEntity2.setCreateTime((DateUtils.initFormatter(5).format(new Date())));
                    titrationEntity2.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));

                    TitrationEntity titrationEntity3 = new TitrationEntity();
                    titrationEntity3.setQytj1(sampling_volume61.getText().toString());
                    titrationEntity3.setQytj2(sampling_volume62.getText().toString());
                    titrationEntity3.setSjndmc(reagent_concentration61.getText().toString());
                    titrationEntity3.setSjnd(reagent_concentration62.getText().toString());
                    titrationEntity3.setCd1(first_reading61.getText().toString());
                    titrationEntity3.setZd1(final_reading61.getText().toString());
                    titrationEntity3.setKbz1(blank_value61.getText().toString());
                    titrationEntity3.setCd2(first_reading62.getText().toString());
                    titrationEntity3.setZd2(final_reading62.getText().toString());
                    titrationEntity3.setKbz2(blank_value62.getText().toString());
                    titrationEntity3.setXhl1(consumption61.getText().toString());
                    titrationEntity3.setXhl2(consumption62.getText().toString());
                    titrationEntity3.setJsxs(calculation_coefficient61.getText().toString());
                    titrationEntity3.setLzhl1(ion_containing_sun_king61.getText().toString());
                    titrationEntity3.setLzhl2(ion_containing_sun_king62.getText().toString());
                    titrationEntity3.setPjlzhl(mean_ion_content61.getText().toString());
                    titrationEntity3.setSyyj1(remarks61.getText().toString());
                    titrationEntity3.setYqbh(instrument_number61.getText().toString());
                    titrationEntity3.setType(5);
                    titrationEntity3.setIsUpdate(0);
                    titrationEntity3.setDeleteFlag(0);
                    titrationEntity3.setUserId(userId);
                    titrationEntity3.setCreateTime((DateUtils.initFormatter(5).format(new Date())));
                    titrationEntity3.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));

                    TitrationEntity titrationEntity4 = new TitrationEntity();
                    titrationEntity4.setQytj1(sampling_volume71.getText().toString());
                    titrationEntity4.setQytj2(sampling_volume72.getText().toString());
                    titrationEntity4.setSjndmc(reagent_concentration71.getText().toString());
                    titrationEntity4.setSjnd(reagent_concentration72.getText().toString());
                    titrationEntity4.setCd1(first_reading71.getText().toString());
                    titrationEntity4.setZd1(final_reading71.getText().toString());
                    titrationEntity4.setKbz1(blank_value71.getText().toString());
                    titrationEntity4.setCd2(first_reading72.getText().toString());
                    titrationEntity4.setZd2(final_reading72.getText().toString());
                    titrationEntity4.setKbz2(blank_value72.getText().toString());
                    titrationEntity4.setXhl1(consumption71.getText().toString());
                    titrationEntity4.setXhl2(consumption72.getText().toString());
                    titrationEntity4.setJsxs(calculation_coefficient71.getText().toString());
                    titrationEntity4.setLzhl1(ion_containing_sun_king71.getText().toString());
                    titrationEntity4.setLzhl2(ion_containing_sun_king72.getText().toString());
                    titrationEntity4.setPjlzhl(mean_ion_content71.getText().toString());
                    titrationEntity4.setSyyj1(remarks71.getText().toString());
                    titrationEntity4.setYqbh(instrument_number71.getText().toString());
                    titrationEntity4.setType(6);
                    titrationEntity4.setIsUpdate(0);
                    titrationEntity4.setDeleteFlag(0);
                    titrationEntity4.setUserId(userId);
                    titrationEntity4.setCreateTime((DateUtils.initFormatter(5).format(new Date())));
                    titrationEntity4.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));

                    TitrationEntity titrationEntity5 = new TitrationEntity();
                    titrationEntity5.setQytj1(sampling_volume81.getText().toString());
                    titrationEntity5.setQytj2(sampling_volume82.getText().toString());
                    titrationEntity5.setSjndmc(reagent_concentration81.getText().toString());
                    titrationEntity5.setSjnd(reagent_concentration82.getText().toString());
                    titrationEntity5.setCd1(first_reading81.getText().toString());
                    titrationEntity5.setZd1(final_reading81.getText().toString());
                    titrationEntity5.setKbz1(blank_value81.getText().toString());
                    titrationEntity5.setCd2(first_reading82.getText().toString());
                    titrationEntity5.setZd2(final_reading82.getText().toString());
                    titrationEntity5.setKbz2(blank_value82.getText().toString());
                    titrationEntity5.setXhl1(consumption81.getText().toString());
                    titrationEntity5.setXhl2(consumption82.getText().toString());
                    titrationEntity5.setJsxs(calculation_coefficient81.getText().toString());
                    titrationEntity5.setLzhl1(ion_containing_sun_king81.getText().toString());
                    titrationEntity5.setLzhl2(ion_containing_sun_king82.getText().toString());
                    titrationEntity5.setPjlzhl(mean_ion_content81.getText().toString());
                    titrationEntity5.setSyyj1(remarks81.getText().toString());
                    titrationEntity5.setYqbh(instrument_number81.getText().toString());
                    titrationEntity5.setType(7);
                    titrationEntity5.setIsUpdate(0);
                    titrationEntity5.setDeleteFlag(0);
                    titrationEntity5.setUserId(userId);
                    titrationEntity5.setCreateTime((DateUtils.initFormatter(5).format(new Date())));
                    titrationEntity5.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));

                    TitrationEntity titrationEntity6 = new TitrationEntity();
                    titrationEntity6.setQytj1(sampling_volume91.getText().toString());
                    titrationEntity6.setQytj2(sampling_volume92.getText().toString());
                    titrationEntity6.setSjndmc(reagent_concentration91.getText().toString());
                    titrationEntity6.setSjnd(reagent_concentration92.getText().toString());
                    titrationEntity6.setCd1(first_reading91.getText().toString());
                    titrationEntity6.setZd1(final_reading91.getText().toString());
                    titrationEntity6.setKbz1(blank_value91.getText().toString());
                    titrationEntity6.setCd2(first_reading92.getText().toString());
                    titrationEntity6.setZd2(final_reading92.getText().toString());
                    titrationEntity6.setKbz2(blank_value92.getText().toString());
                    titrationEntity6.setXhl1(consumption91.getText().toString());
                    titrationEntity6.setXhl2(consumption92.getText().toString());
                    titrationEntity6.setJsxs(calculation_coefficient91.getText().toString());
                    titrationEntity6.setLzhl1(ion_containing_sun_king91.getText().toString());
                    titrationEntity6.setLzhl2(ion_containing_sun_king92.getText().toString());
                    titrationEntity6.setPjlzhl(mean_ion_content91.getText().toString());
                    titrationEntity6.setSyyj1(remarks91.getText().toString());
                    titrationEntity6.setYqbh(instrument_number91.getText().toString());
                    titrationEntity6.setType(8);
                    titrationEntity6.setIsUpdate(0);
                    titrationEntity6.setDeleteFlag(0);
                    titrationEntity6.setUserId(userId);
                    titrationEntity6.setCreateTime((DateUtils.initFormatter(5).format(new Date())));
                    titrationEntity6.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));

                    List<TitrationEntity> titrationEntityArrayList = new ArrayList<>();
                    titrationEntityArrayList.add(titrationEntity);
                    titrationEntityArrayList.add(titrationEntity1);
                    titrationEntityArrayList.add(titrationEntity2);
                    titrationEntityArrayList.add(titrationEntity3);
                    titrationEntityArrayList.add(titrationEntity4);
                    titrationEntityArrayList.add(titrationEntity5);
                    titrationEntityArrayList.add(titrationEntity6);

                    checkRecordEntity.setTitrations(titrationEntityArrayList);


                    UnTitrationEntity unTitrationEntity = new UnTitrationEntity();
                    unTitrationEntity.setQytj(sampling_volume111.getText().toString());
                    unTitrationEntity.setJzqxjja(calibration_curve_intercept_a111.getText().toString());
                    unTitrationEntity.setJzqxjjb1(calibration_curve_intercept_b111.getText().toString());
                    unTitrationEntity.setDcrycz1(measured_value_of_solution_to_be_measured111.getText().toString());
                    unTitrationEntity.setDcrycz2(measured_value_of_solution_to_be_measured112.getText().toString());
                    unTitrationEntity.setKbz(blank_value111.getText().toString());
                    unTitrationEntity.setJsgs(calculation_coefficient111.getText().toString());
                    unTitrationEntity.setPjlzhl(mean_ion_content111.getText().toString());
                    unTitrationEntity.setSyyj(test_method111.getText().toString());
                    unTitrationEntity.setYqbh(instrument_number111.getText().toString());
                    unTitrationEntity.setType(0);
                    unTitrationEntity.setIsUpdate(0);
                    unTitrationEntity.setDeleteFlag(0);
                    unTitrationEntity.setUserId(userId);
                    unTitrationEntity.setCreateTime((DateUtils.initFormatter(5).format(new Date())));
                    unTitrationEntity.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));

                    UnTitrationEntity unTitrationEntity1 = new UnTitrationEntity();
                    unTitrationEntity1.setQytj(sampling_volume131.getText().toString());
                    unTitrationEntity1.setJzqxjja(calibration_curve_intercept_a131.getText().toString());
                    unTitrationEntity1.setJzqxjjb1(calibration_curve_intercept_b131.getText().toString());
                    unTitrationEntity1.setDcrycz1(measured_value_of_solution_to_be_measured131.getText().toString());
                    unTitrationEntity1.setDcrycz2(measured_value_of_solution_to_be_measured132.getText().toString());
                    unTitrationEntity1.setKbz(blank_value131.getText().toString());
                    unTitrationEntity1.setJsgs(calculation_coefficient131.getText().toString());
                    unTitrationEntity1.setPjlzhl(mean_ion_content131.getText().toString());
                    unTitrationEntity1.setSyyj(test_method131.getText().toString());
                    unTitrationEntity1.setYqbh(instrument_number131.getText().toString());
                    unTitrationEntity1.setType(2);
                    unTitrationEntity1.setIsUpdate(0);
                    unTitrationEntity1.setDeleteFlag(0);
                    unTitrationEntity1.setUserId(userId);
                    unTitrationEntity1.setCreateTime((DateUtils.initFormatter(5).format(new Date())));
                    unTitrationEntity1.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));


                    UnTitrationEntity unTitrationEntity2 = new UnTitrationEntity();
                    unTitrationEntity2.setQytj(sampling_volume141.getText().toString());
                    unTitrationEntity2.setJzqxjja(calibration_curve_intercept_a141.getText().toString());
                    unTitrationEntity2.setJzqxjjb1(calibration_curve_intercept_b141.getText().toString());
                    unTitrationEntity2.setDcrycz1(measured_value_of_solution_to_be_measured141.getText().toString());
                    unTitrationEntity2.setDcrycz2(measured_value_of_solution_to_be_measured142.getText().toString());
                    unTitrationEntity2.setJsgs(calculation_coefficient141.getText().toString());
                    unTitrationEntity2.setPjlzhl(mean_ion_content141.getText().toString());
                    unTitrationEntity2.setSyyj(test_method141.getText().toString());
                    unTitrationEntity2.setYqbh(instrument_number141.getText().toString());
                    unTitrationEntity2.setType(4);
                    unTitrationEntity2.setIsUpdate(0);
                    unTitrationEntity2.setDeleteFlag(0);
                    unTitrationEntity2.setUserId(userId);
                    unTitrationEntity2.setCreateTime((DateUtils.initFormatter(5).format(new Date())));
                    unTitrationEntity2.setUpdateTime((DateUtils.initFormatter(5).format(new Date())));


                    List<UnTitrationEntity> unTitrationEntityArrayList = new ArrayList<>();
                    unTitrationEntityArrayList.add(unTitrationEntity);
                    unTitrationEntityArrayList.add(unTitrationEntity1);
                    unTitrationEntityArrayList.add(unTitrationEntity2);

                    checkRecordEntity.setUnTitrations(unTitrationEntityArrayList);
                    dbCheckRecord.addEntity(checkRecordEntity);
                    Toast.makeText(context, "新增成功", Toast.LENGTH_SHORT).show();
                }

                // The result is set before finish, so the caller receives RESULT_OK with
                // requestCode under "resultCode".
                Intent data = new Intent();
                data.putExtra("resultCode", requestCode);
                setResult(RESULT_OK, data);
                finish();
                break;
            }
            // Closes without saving and without setting a result.
            case R.id.temporary_button:
                finish();
                break;
            case R.id.test_date:
                Calendar date = Calendar.getInstance();
                int year = date.get(Calendar.YEAR);
                int month = date.get(Calendar.MONTH);
                int today = date.get(Calendar.DAY_OF_MONTH);
                // The picker opens on the current date. DatePicker months are zero-based, hence
                // month + 1. Values are not zero-padded, so month index 2 and day 5 become "-3-5"
                // after the year.
                DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        test_date.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
                    }
                }, year, month, today);
                dialog.show();
                break;
            // Both the left title button and the title view close the screen without saving.
            case R.id.title_left_button:
            case R.id.titleView:
                finish();
                break;
            case R.id.title_right_button:
                //跳转到拍照类
                Intent intent = new Intent(this, PhotographActivity.class);
                // Tells the photo screen the record type and, when editing, which record the media
                // belong to. A new record sends no fatherId. The request code 309 is the one
                // onActivityResult matches.
                intent.putExtra("fatherType", Commons.Test_TYPE[5]);
                if (recordId != -1) {
                    intent.putExtra("fatherId", recordId);
                }
                startActivityForResult(intent, 309);
                break;
        }
    }

    /**
     * Parses a depth field to float. null and "" give 0.0f. There is no trim before the empty
     * check, so "  " reaches Float.parseFloat and throws NumberFormatException, as does "abc".
     * Whitespace around a number is accepted: " 2.5 " gives 2.5f.
     */
    private float isDouble(String s) {
        float a = 0.0f;


        if (s == null || "".equals(s)) {
            return a;
        }
        // Float.parseFloat also accepts "NaN", "Infinity", exponents and a trailing f or d. For
        // example, "1e2" gives 100.0f and "2.5f" gives 2.5f.
        a = Float.parseFloat(s);

        return a;

    }

    /**
     * Only requestCode 309 together with resultCode 903 refreshes the image and video grids. Any
     * other result is ignored. The adapters are only notified, not replaced.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 309 && resultCode == 903) {
            myGridViewAdapterImages.notifyDataSetChanged();
            myGridViewAdapterVideos.notifyDataSetChanged();
        }
    }
}
