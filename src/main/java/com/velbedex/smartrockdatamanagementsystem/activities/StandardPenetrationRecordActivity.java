/*
 * Runs the screen that records one standard penetration test at a survey point: a Prepare interval
 * (start1 to end1), up to three test segments of at most 0.1 each with their blow counts, a
 * derived total, notes, photos, videos and the offset from the point's stored coordinates.
 * onCreate reads the launching Intent, decides between a new record and an edit from recordId,
 * fills the form from defaults or the stored SptObject, starts location updates, and only then
 * attaches text listeners that push each typed depth down the later fields and keep endValue,
 * start5 and clicks5 in step. Both save paths check segment lengths, reject depth ranges that
 * overlap the records in listStartDeep, copy new attachments held in the shared Commons.accessory
 * into a per-record folder, then insert or update through DBRecordBG and return RESULT_OK with the
 * record type. The save button then closes the screen, while button3 rebuilds the form for another
 * new record.
 */
package com.velbedex.smartrockdatamanagementsystem.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.icu.math.BigDecimal;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.velbedex.smartrockdatamanagementsystem.R;
import com.velbedex.smartrockdatamanagementsystem.adapter.MyGridViewAdapter;
import com.velbedex.smartrockdatamanagementsystem.common.Commons;
import com.velbedex.smartrockdatamanagementsystem.db.DBInitBasicsData;
import com.velbedex.smartrockdatamanagementsystem.db.DBRecordBG;
import com.velbedex.smartrockdatamanagementsystem.entity.DBAccessoryEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.DBPointEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.ReturnedObject;
import com.velbedex.smartrockdatamanagementsystem.entity.SptObject;
import com.velbedex.smartrockdatamanagementsystem.interfaces.OnImputCompleteListener;
import com.velbedex.smartrockdatamanagementsystem.interfaces.OnImputCompleteListener2;
import com.velbedex.smartrockdatamanagementsystem.myview.MyEditText;
import com.velbedex.smartrockdatamanagementsystem.myview.MyGridView;
import com.velbedex.smartrockdatamanagementsystem.utils.DateUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.EditChangedListener;
import com.velbedex.smartrockdatamanagementsystem.utils.EditChangedListener2;
import com.velbedex.smartrockdatamanagementsystem.utils.FileUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.NavigationBarUtil;
import com.velbedex.smartrockdatamanagementsystem.utils.NetworkUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.OnClickUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.RandomNumberUtils;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

/**
 * description: 标贯记录
 */
public class StandardPenetrationRecordActivity extends BasicActivity {

    private MyEditText description;
    private EditText codeEditText;
    private EditText offsetEditText;
    /**
     * Depth and count inputs, all kept as text: start1, end1 and clicks1 are the Prepare interval,
     * the 2, 3 and 4 groups are the three test segments, start5 shows the summed segment length
     * set by hiddenOrShowControl, and clicks5 shows the total of clicks2 to clicks4.
     */
    private EditText drill_rod_length, start1, end1, clicks1, start2, end2, clicks2, start3, end3, clicks3,
            start4, end4, clicks4, start5, clicks5;

    /**
     * Separator and unit labels of the second and third test segments; hiddenOrShowControl
     * switches them together with the matching start and end fields, so a hidden segment
     * disappears as one row.
     */
    private TextView line3, line4, m3, m4;
    private Button button3;

    private Button saveButton,temporaryButton;
    private LinearLayout linearLayout;

    private String projectCode;// 项目编号
    private String accDirName;//附件目录
    /**
     * Stays -1 when the Intent carries no recordId; any other value creates returnedObject, is
     * passed to the photograph screen as fatherId and selects the attachments loaded for editing.
     */
    private int recordId;//传递的页面id
    private int pointId;//点位id
    private int recordType;//记录的类型
    private ConstraintLayout head;
    private ImageView photographButton, returnButton;
    private Context context;
    /**
     * Non-null only while an existing record is edited; both save paths test it to choose between
     * updateSptObject and addDBRecordBG.
     */
    private ReturnedObject returnedObject;
    /**
     * Stored records at this point that isVerification checks for overlapping depth ranges; for a
     * new record it holds all of them, for an edit it comes from a query that is also given the
     * edited record's id.
     */
    public List<SptObject> listStartDeep;
    /**
     * The stored record being edited, or null when the form starts from defaults.
     */
    private SptObject sptObject, sptObject2;
    private DBRecordBG dbRecordBG;
    /**
     * Deepest stored end depth at this point, for the whole point or only the current user
     * depending on isRoleXMFZL(); set to 0 before each query.
     */
    public float maxEndDeep;
    /**
     * Grid adapters built by initGridView over the shared Commons.accessory, index 0 for images
     * and 1 for videos; onActivityResult refreshes both.
     */
    private MyGridViewAdapter myGridViewAdapterImages, myGridViewAdapterVideos;
    private MyGridView ivGv, videoGv;
    /**
     * Last accepted start1 text, parsed by isVerification as the top of this record's depth range
     * and compared against end1 by the end1 listener; the start1 listener writes "0" or "0.00"
     * here for the default cases.
     */
    String start1Value;
    String end1Value;
    /**
     * Depth where the test stops, saved as the record's end and used by isVerification as the
     * bottom of its range; the end listeners point it at end2, end3 or end4 depending on which
     * segments are full 0.1 lengths.
     */
    String endValue;


    /**
     * 每一个按钮的点击事件
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Every branch that opens another screen uses request code 309, the only request
            // onActivityResult reacts to; the back and temporary buttons leave without setting a
            // result.
            switch (v.getId()) {
                case R.id.title_right_button: // 相机
                    //click 拍摄按钮
                    Intent intent5 = new Intent(StandardPenetrationRecordActivity.this, PhotographActivity.class);
                    // The photograph screen gets the record type and the point, plus the record id
                    // as fatherId only when editing, since recordId stays -1 for a new record.
                    intent5.putExtra("fatherType", recordType);
                    if (recordId != -1) {
                        intent5.putExtra("fatherId", recordId);
                    }
                    intent5.putExtra("pointId", pointId);
                    startActivityForResult(intent5, 309);
                    break;

                case R.id.title_left_button: // 返回按钮
                    finish();
                    break;

                // Saves the form and then rebuilds it for another new record. Segment 1 is end2 −
                // start2 after format: below 0 is rejected, below 0.1 ends the test and goes
                // straight to the overlap check, exactly 0.1 repeats the same test on segment 2,
                // above 0.1 is rejected. With the defaults 0.15–0.25 and 0.25–0.35 both segments
                // are 0.1, so isVerification runs on 0.00–0.45.
                case R.id.button3: // 保存后重置页面继续新增
                    if ((end2.getText() != null && end2.getText().length() > 0) ||
                            (end3.getText() != null && end3.getText().length() > 0) ||
                            (end4.getText() != null && end4.getText().length() > 0)) {
                        // end2 and start2 go straight to Float.parseFloat here, so this path needs
                        // both to hold numbers; the save button branch reads end2 through
                        // isDouble2 instead.
                        Float aFloat = Float.parseFloat(end2.getText().toString()) - Float.parseFloat(start2.getText().toString());
                        // format rounds to two decimals first because float differences are rarely
                        // exact: 0.25f − 0.15f is 0.099999994f, which would fail a direct
                        // comparison with 0.1f but rounds to it.
                        if (format(aFloat) < 0.1f) {
                            if (format(aFloat) < 0f) {
                                Toast.makeText(context, "终止深度不能小于起始深度", Toast.LENGTH_LONG).show();
                                return;
                            } else {
                                if (isVerification()) {
                                    return;
                                }
                            }
                        } else if (format(aFloat) == 0.1f) {
                            // Reached only when segment 1 is a full 0.1; segment 2 then follows
                            // the same rule and needs numeric end3 and start3.
                            Float aFloat2 = Float.parseFloat(end3.getText().toString()) - Float.parseFloat(start3.getText().toString());
                            if (format(aFloat2) < 0.1f) {
                                if (format(aFloat2) < 0f) {
                                    Toast.makeText(context, "终止深度不能小于起始深度", Toast.LENGTH_LONG).show();
                                    return;
                                } else {
                                    if (isVerification()) {
                                        return;
                                    }
                                }
                            } else if (format(aFloat2) == 0.1f) {
                                if (isVerification()) {
                                    return;
                                }
                            } else if (format(aFloat2) > 0.1f) {
                                Toast.makeText(context, "每次惯探深度不能超过10cm", Toast.LENGTH_LONG).show();
                                return;
                            }
                        } else if (format(aFloat) > 0.1f) {
                            Toast.makeText(context, "每次惯探深度不能超过10cm", Toast.LENGTH_LONG).show();
                            return;
                        }
                    } else {
                        Toast.makeText(context, "终止深度不能为空", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // The repeat-tap guard runs after validation, so a rejected tap still shows
                    // its message; a tap judged too fast by OnClickUtils stops here before any
                    // file or row is written.
                    if (OnClickUtils.isFastClick()) {
                        return;
                    }
                    // The record takes every depth and count as the text shown, except the end,
                    // which comes from endValue as kept by the end listeners.
                    SptObject newSptObject = new SptObject();
                    newSptObject.setCode(codeEditText.getText().toString());
                    newSptObject.setLength(drill_rod_length.getText().toString());

                    newSptObject.setPrepareStart(start1.getText().toString());
                    newSptObject.setPrepareEnd(end1.getText().toString());
                    newSptObject.setPrepareNum(clicks1.getText().toString());

                    newSptObject.setFirstStart(start2.getText().toString());
                    newSptObject.setFirstEnd(end2.getText().toString());
                    newSptObject.setFirstNum(clicks2.getText().toString());

                    newSptObject.setSecondStart(start3.getText().toString());
                    newSptObject.setSecondEnd(end3.getText().toString());
                    newSptObject.setSecondNum(clicks3.getText().toString());
                    newSptObject.setThreeStart(start4.getText().toString());
                    newSptObject.setThreeEnd(end4.getText().toString());
                    newSptObject.setThreeNum(clicks4.getText().toString());

                    newSptObject.setStart(start5.getText().toString());
                    newSptObject.setEnd(endValue);
                    // Counts are summed again from clicks2 to clicks4 and written back to clicks5
                    // before storing, e.g. 3, 4 and 5 give the text "12.0"; all three fields must
                    // hold numbers on this path.
                    float sumClick = Float.parseFloat(clicks2.getText().toString())
                            + Float.parseFloat(clicks3.getText().toString()) + Float.parseFloat(clicks4.getText().toString());
                    clicks5.setText(String.valueOf(sumClick));
                    newSptObject.setNum(clicks5.getText().toString());
                    newSptObject.setPointId(pointId);
                    newSptObject.setUserId(userId);
                    // Coordinates are the last ones stored by onLocationChanged; when an existing
                    // record is updated with no successful location result, the stored coordinates
                    // replace these further down.
                    newSptObject.setLongitude(String.valueOf(longitude));
                    newSptObject.setLatitude(String.valueOf(latitude));
                    // The offset text is whatever onLocationChanged last wrote, including its " m"
                    // suffix, or the empty text set for a new record before any location result
                    // arrives.
                    newSptObject.setOffset(offsetEditText.getText().toString());
                    newSptObject.setIsUpdata(0);
                    newSptObject.setDeleteFlag(0);
                    newSptObject.setRecordCodeNumber(recordCodeNumber);
                    newSptObject.setDescription(description.getText().toString());
                    // Both attachment lists of the shared Commons.accessory go onto the record
                    // here, before the loops below rewrite the paths of entries in those same
                    // lists.
                    newSptObject.files.addAll(Commons.accessory.getImages());
                    newSptObject.files.addAll(Commons.accessory.getVideos());

                    String code = codeEditText.getText().toString();
                    // Folder for this record's media relative to FileUtils.BASEPATH, e.g.
                    // accDirName "spt", userId 12 and code "BG-4" give "/spt/12_BG-4"; stored
                    // paths keep this relative form and BASEPATH is prefixed only for disk access.
                    String filepath = "/" + accDirName + "/" + userId + "_" + code;

                    // The record folder and its image and video subfolders are created before any
                    // media is written into them.
                    FileUtils.creatDirectory(FileUtils.BASEPATH + filepath);
                    FileUtils.creatDirectory(FileUtils.BASEPATH + filepath + FileUtils.IMAGES);
                    FileUtils.creatDirectory(FileUtils.BASEPATH + filepath + FileUtils.VIDEOS);

                    if (Commons.accessory.getImages() != null && Commons.accessory.getImages().size() > 0) {
                        for (int i = 0; i < Commons.accessory.getImages().size(); i++) {
                            // Only entries with id 0 are copied; others keep their paths. The
                            // image is decoded from its thumbnail under BASEPATH and saved under a
                            // random name, then the entry points to the new relative .JPEG path,
                            // gets isSave 1 and is tagged with this point and
                            // Commons.FATHER_TYPE[5].
                            if (Commons.accessory.getImages().get(i).getId() == 0) {
                                String imagename = "IMG_" + code + "_" + RandomNumberUtils.generateNumber();
                                FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH
                                        + Commons.accessory.getImages().get(i).getThumbnailPath()), FileUtils.BASEPATH + filepath + FileUtils.IMAGES, imagename);

                                Commons.accessory.getImages().get(i).setStorePath(filepath + FileUtils.IMAGES + "/" + imagename + ".JPEG");
                                Commons.accessory.getImages().get(i).setIsSave(1);
                                Commons.accessory.getImages().get(i).setPoint(pointId);
                                Commons.accessory.getImages().get(i).setFatherType(Commons.FATHER_TYPE[5]);
                            }
                        }
                    }
                    // The bound size() − 1 stops before the final video entry, so with three
                    // entries only indexes 0 and 1 are handled and a single entry is never copied.
                    if (Commons.accessory.getVideos() != null && Commons.accessory.getVideos().size() > 0) {
                        //视频回调后的数据，最后一项不处理
                        for (int i = 0; i < Commons.accessory.getVideos().size() - 1; i++) {
                            if (Commons.accessory.getVideos().get(i).getId() == 0) {
                                // The video file is copied from its current store path and its
                                // thumbnail is saved beside it under the same random base name, so
                                // the pair differs only in the .mp4 and .JPEG endings.
                                String videoname = "VIDEO_" + code + "_" + RandomNumberUtils.generateNumber2();
                                FileUtils.saveVideo(Commons.accessory.getVideos().get(i).getStorePath(), FileUtils.BASEPATH + filepath + FileUtils.VIDEOS, videoname);

                                Commons.accessory.getVideos().get(i).setStorePath(filepath + FileUtils.VIDEOS + "/" + videoname + ".mp4");

                                FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH
                                        + Commons.accessory.getVideos().get(i).getThumbnailPath()), FileUtils.BASEPATH + filepath + FileUtils.VIDEOS, videoname);
                                Commons.accessory.getVideos().get(i).setThumbnailPath(filepath + FileUtils.VIDEOS + "/" + videoname + ".JPEG");
                                Commons.accessory.getVideos().get(i).setIsSave(1);
                                Commons.accessory.getVideos().get(i).setPoint(pointId);
                                Commons.accessory.getVideos().get(i).setFatherType(Commons.FATHER_TYPE[5]);
                            }
                        }
                    }
                    // Update path: the stored row is read again to carry over its record id and
                    // save time and to derive the upload flag, where a stored isUpdata of 1 or 2
                    // becomes 2 and anything else 0, e.g. 1 gives 2 and 0 stays 0.
                    if (returnedObject != null) {
                        //修改
                        newSptObject.setId(returnedObject.getId());
                        SptObject recoedById = dbRecordBG.getRecoedById(returnedObject.getId());
                        if (recoedById.getIsUpdata() == 1) {
                            newSptObject.setIsUpdata(2);
                        } else if (recoedById.getIsUpdata() == 2) {
                            newSptObject.setIsUpdata(2);
                        } else {
                            newSptObject.setIsUpdata(0);
                        }
                        newSptObject.setRecordId(recoedById.getRecordId());
                        newSptObject.setSaveTime(recoedById.getSaveTime());
                        // isGetLocation is false until a successful location result, so an edit
                        // saved without one keeps the coordinates already stored instead of the
                        // current longitude and latitude.
                        if (!isGetLocation) {
                            newSptObject.setLongitude(recoedById.getLongitude());
                            newSptObject.setLatitude(recoedById.getLatitude());
                        }
                        // Only the update time is new on an edit; the save time copied above keeps
                        // the first save.
                        newSptObject.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));
                        dbRecordBG.updateSptObject(newSptObject);
                        Toast.makeText(StandardPenetrationRecordActivity.this.getApplicationContext(), "修改成功", Toast.LENGTH_SHORT).show();
                    } else {
                        //新增
                        newSptObject.setIsUpdata(0);
                        // A new record gets both save and update times from the current time in
                        // the DateUtils.initFormatter(5) format, and isUpdata 0.
                        newSptObject.setSaveTime(DateUtils.initFormatter(5).format(new Date()));
                        newSptObject.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));
                        dbRecordBG.addDBRecordBG(newSptObject);
                        Toast.makeText(context, "新增成功", Toast.LENGTH_SHORT).show();
                    }
                    // The caller receives RESULT_OK with the record type; unlike the save button,
                    // this branch stays on the screen afterwards.
                    Intent intent = new Intent();
                    intent.putExtra("recordType", recordType);
                    setResult(RESULT_OK, intent);

                    // Reset for the next entry: the shared attachment lists are emptied and the
                    // views, grid click handlers and Intent values are bound again in the order
                    // onCreate uses.
                    Commons.accessory.init();
                    description = (MyEditText) findViewById(R.id.description);
                    button3 = (Button) findViewById(R.id.button3);
                    button3.setOnClickListener(listener);
                    ivGv = (MyGridView) findViewById(R.id.iv_gv);
                    videoGv = (MyGridView) findViewById(R.id.video_gv);
                    // Image tiles open the full-screen viewer with the tile's store path,
                    // thumbnail path, type and isSave flag under request code 309.
                    ivGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            DBAccessoryEntity dbAccessoryEntity = (DBAccessoryEntity) parent.getItemAtPosition(position);
                            Intent intent = new Intent(StandardPenetrationRecordActivity.this, ImageAndVideoFullscreen.class);
                            intent.putExtra("path", dbAccessoryEntity.getStorePath());
                            intent.putExtra("thumbnailpath", dbAccessoryEntity.getThumbnailPath());
                            intent.putExtra("type", dbAccessoryEntity.getType());
                            intent.putExtra("isSave", dbAccessoryEntity.getIsSave());
                            startActivityForResult(intent, 309);
                        }
                    });
                    videoGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            DBAccessoryEntity dbAccessoryEntity = (DBAccessoryEntity) parent.getItemAtPosition(position);
                            // A video tile of type 3 opens the photograph screen like the title
                            // camera button; any other tile opens the viewer, without a thumbnail
                            // path.
                            if (dbAccessoryEntity.getType() == 3) {
                                //表示增加按钮
                                Intent intent = new Intent(StandardPenetrationRecordActivity.this, PhotographActivity.class);
                                intent.putExtra("fatherType", recordType);
                                if (recordId != -1) {
                                    intent.putExtra("fatherId", recordId);
                                }
                                intent.putExtra("pointId", pointId);
                                startActivityForResult(intent, 309);
                            } else {
                                Intent intent = new Intent(StandardPenetrationRecordActivity.this, ImageAndVideoFullscreen.class);
                                intent.putExtra("path", dbAccessoryEntity.getStorePath());
                                intent.putExtra("type", dbAccessoryEntity.getType());
                                intent.putExtra("isSave", dbAccessoryEntity.getIsSave());
                                startActivityForResult(intent, 309);
                            }
                        }
                    });
                    recordId = getIntent().getIntExtra("recordId", -1);
                    if (recordId != -1) {
                        returnedObject = new ReturnedObject();
                        returnedObject.setId(recordId);
                    }
                    projectCode = getIntent().getStringExtra("projectCode");
                    pointId = getIntent().getIntExtra("pointId", -1);
                    recordType = getIntent().getIntExtra("recordType", -1);
                    accDirName = getIntent().getStringExtra("accDirName");
                    // From here the reset repeats the onCreate setup, including the role-based
                    // numbering and depth queries.
                    dbRecordBG = new DBRecordBG(helper);

                    //按登录人员查询 编号自增 整个登录人某个点位下的记录条数
                    recordCodeNumber = isRoleXMFZL() ? dbRecordBG.getRecordCodeNumber(pointId) + 1 : dbRecordBG.getRecordCodeNumber(userId, pointId) + 1;
                    // maxEndDeep is zeroed and queried again after the save, so the query result
                    // now includes the row just written.
                    maxEndDeep = 0f;
                    //查该登录人某个点位下最大的有效 终止深度
                    maxEndDeep = isRoleXMFZL() ? dbRecordBG.getRecordMaxEndDeep2(pointId) : dbRecordBG.getRecordMaxEndDeep(userId, pointId);
                    // 保存后按新增记录继续录入
                    returnedObject = null;
                    // The form restarts as a new record: the overlap list is reloaded from the
                    // database, so the record just saved now blocks an overlapping next one, and
                    // every depth and count returns to its default.
                    if (returnedObject == null) {
                        //新增时 查登录人员某个点位下 所有的起始深度
                        listStartDeep = isRoleXMFZL() ? dbRecordBG.getRecordStartDeepsAll(pointId) : dbRecordBG.getRecordStartDeepsAll(userId, pointId);
                        start1.setText("0.00");
                        end1.setText("0.15");
                        clicks1.setText("0");
                        start2.setText("0.15");
                        end2.setText("0.25");
                        clicks2.setText("0");
                        start3.setText("0.25");
                        end3.setText("0.35");
                        clicks3.setText("0");
                        start4.setText("0.35");
                        end4.setText("0.45");
                        clicks4.setText("0");
                        start5.setText("0.3");
                        clicks5.setText("0");
                        endValue = "0.45";
                        // The code shown is "BG-" plus the new number, e.g. a stored count of 4
                        // gives recordCodeNumber 5 and "BG-5".
                        codeEditText.setText("BG-" + recordCodeNumber);
                    } else {
                        //修改时 查登录人员的点位下  起始深度  排除本身数据
                        listStartDeep = dbRecordBG.getRecordStartDeeps(returnedObject.getId(), userId, pointId);
                        sptObject = dbRecordBG.getRecoedById(returnedObject.getId());
                        if (sptObject != null) {
                            recordCodeNumber = recordCodeNumber - 1;
                            codeEditText.setText(sptObject.getCode());
                            drill_rod_length.setText(sptObject.getLength());

                            start1.setText(sptObject.getPrepareStart());
                            end1.setText(sptObject.getPrepareEnd());
                            clicks1.setText(sptObject.getPrepareNum());

                            start2.setText(sptObject.getFirstStart());
                            end2.setText(sptObject.getFirstEnd());
                            clicks2.setText(sptObject.getFirstNum());
                            start3.setText(sptObject.getSecondStart());

                            end3.setText(sptObject.getSecondEnd());
                            clicks3.setText(sptObject.getSecondNum());
                            start4.setText(sptObject.getThreeStart());
                            end4.setText(sptObject.getThreeEnd());
                            clicks4.setText(sptObject.getThreeNum());
                            start5.setText(sptObject.getStart());
                            clicks5.setText(sptObject.getNum());

                            description.setText(sptObject.getDescription());
                            endValue = sptObject.getEnd();
                            Float aFloat = Float.parseFloat(end2.getText().toString()) - Float.parseFloat(start2.getText().toString());
                            boolean isAddTwo = false;
                            if (format(aFloat) < 0.1f) {
                                hiddenOrShowControl(2, View.GONE);
                            } else if (format(aFloat) == 0.1f) {
                                hiddenOrShowControl(2, View.VISIBLE);
                                isAddTwo = true;
                            }
                            if (isAddTwo) {
                                Float aFloat2 = Float.parseFloat(end3.getText().toString()) - Float.parseFloat(start3.getText().toString());
                                if (format(aFloat2) < 0.1f) {
                                    hiddenOrShowControl(3, View.GONE);
                                } else if (format(aFloat2) == 0.1f) {
                                    hiddenOrShowControl(3, View.VISIBLE);
                                }
                            }
                            List<DBAccessoryEntity> imagesAccessory = dbAccessory.getAccessoryByIdAndType(recordId, Commons.FATHER_TYPE[5], Commons.ACCESSORY_TYPE[0]);
                            if (imagesAccessory != null && imagesAccessory.size() > 0) {
                                Commons.accessory.getImages().addAll(imagesAccessory);
                            }
                            List<DBAccessoryEntity> videosAccessory = dbAccessory.getAccessoryByIdAndType(recordId, Commons.FATHER_TYPE[5], Commons.ACCESSORY_TYPE[1]);
                            if (videosAccessory != null && videosAccessory.size() > 0) {
                                Commons.accessory.getVideos().addAll(videosAccessory);
                            }
                        }
                    }
                    // The offset is cleared and location restarts; the next successful location
                    // result writes a fresh offset.
                    offsetEditText.setText("");
                    getLocation2();
                    // start1Value and end1Value are taken from the default texts, so the listeners
                    // and isVerification start from 0.00 and 0.15.
                    start1Value = start1.getText().toString();
                    end1Value = end1.getText().toString();
                    EditChangedListener2 editChangedListener2 = new EditChangedListener2();
                    start1.addTextChangedListener(editChangedListener2);
                    editChangedListener2.setOnImputCompleteListener(new OnImputCompleteListener2() {
                        @Override
                        public void onImputComplete(Editable s) {
                            String temp = s.toString();
                            // 判断是否含有小数点
                            int posDot = temp.indexOf(".");
                            if (posDot <= 0) {
                                if (posDot == 0) {
                                    //第一位插入0
                                    s.insert(0, "0");
                                }
                            } else {
                                // 小数点后最多保留两位
                                String trim = temp.substring(temp.indexOf("."), temp.length());
                                if (trim.length() > 3) {
                                    s.delete(temp.length() - 1, temp.length());
                                }
                            }
                            // An empty start1 restores the default depths, a start1 equal to 0
                            // does the same, and any other number shifts the whole column to
                            // follow it.
                            if (start1.getText() != null && start1.getText().toString().length() > 0) {
                                if (!isDouble(end1.getText().toString())) {
                                    return;
                                }
                                if (Float.parseFloat(start1.getText().toString()) == 0f) {
                                    start1Value = "0";
                                    end1.setText("0.15");
                                    start2.setText("0.15");
                                    end2.setText("0.25");
                                    start3.setText("0.25");
                                    end3.setText("0.35");
                                    start4.setText("0.35");
                                    end4.setText("0.45");
                                    start5.setText("0.3");
                                    endValue = "0.45";
                                } else {
                                    if (!isDouble(start1.getText().toString())) {
                                        return;
                                    }
                                    start1Value = start1.getText().toString();
                                    // end1 is start1 + 0.15 rounded by format, and each later end
                                    // adds 0.1 to the text before it, e.g. start1 2 gives 2.15,
                                    // 2.25, 2.35 and 2.45, with endValue 2.45.
                                    end1.setText(format(Float.parseFloat(start1.getText().toString()) + 0.15f) + "");
                                    end1Value = end1.getText().toString();
                                    start2.setText(end1.getText().toString());
                                    BigDecimal bigDecimal2 = new BigDecimal(String.valueOf(start2.getText().toString()));
                                    BigDecimal bigDecimal3 = new BigDecimal("0.1");
                                    end2.setText(bigDecimal2.add(bigDecimal3).floatValue() + "");
                                    start3.setText(end2.getText().toString());
                                    BigDecimal bigDecimal4 = new BigDecimal(String.valueOf(start3.getText().toString()));
                                    end3.setText(bigDecimal4.add(bigDecimal3).floatValue() + "");
                                    start4.setText(end3.getText().toString());
                                    BigDecimal bigDecimal5 = new BigDecimal(String.valueOf(start4.getText().toString()));
                                    end4.setText(bigDecimal5.add(bigDecimal3).floatValue() + "");
                                    start5.setText("0.3");
                                    endValue = end4.getText().toString();
                                }
                            } else {
                                // Empty start1 puts back the default column and stores start1Value
                                // as "0.00".
                                start1Value = "0.00";
                                end1.setText("0.15");
                                start2.setText("0.15");
                                end2.setText("0.25");
                                start3.setText("0.25");
                                end3.setText("0.35");
                                start4.setText("0.35");
                                end4.setText("0.45");
                                start5.setText("0.3");
                                endValue = "0.45";
                            }
                        }
                    });
                    EditChangedListener2 editChangedListener = new EditChangedListener2();
                    end1.addTextChangedListener(editChangedListener);
                    editChangedListener.setOnImputCompleteListener(new OnImputCompleteListener2() {
                        @Override
                        public void onImputComplete(Editable s) {
                            String temp = s.toString();
                            // 判断是否含有小数点
                            int posDot = temp.indexOf(".");
                            if (posDot <= 0) {
                                if (posDot == 0) {
                                    //第一位插入0
                                    s.insert(0, "0");
                                }
                            } else {
                                // 小数点后最多保留两位
                                String trim = temp.substring(temp.indexOf("."), temp.length());
                                if (trim.length() > 3) {
                                    s.delete(temp.length() - 1, temp.length());
                                }
                            }
                            if (end1.getText() != null && end1.getText().toString().length() > 0) {
                                if (!isDouble(end1.getText().toString())) {
                                    return;
                                }
                                end1Value = end1.getText().toString();
                                // end1 must be deeper than start1Value; an equal or smaller value
                                // only shows the message and leaves the later fields as they were.
                                if (Float.parseFloat(end1Value) <= Float.parseFloat(start1Value)) {
                                    Toast.makeText(context, "终止深度不能小于起始深度", Toast.LENGTH_LONG).show();
                                    return;
                                }
                                // A valid end1 becomes start2 and the three 0.1 segments are
                                // rebuilt below it, with endValue at the new end4.
                                start2.setText(end1.getText().toString());
                                BigDecimal bigDecimal2 = new BigDecimal(String.valueOf(start2.getText().toString()));
                                BigDecimal bigDecimal3 = new BigDecimal("0.1");
                                end2.setText(bigDecimal2.add(bigDecimal3).floatValue() + "");
                                start3.setText(end2.getText().toString());
                                BigDecimal bigDecimal4 = new BigDecimal(String.valueOf(start3.getText().toString()));
                                end3.setText(bigDecimal4.add(bigDecimal3).floatValue() + "");
                                start4.setText(end3.getText().toString());
                                BigDecimal bigDecimal5 = new BigDecimal(String.valueOf(start4.getText().toString()));
                                end4.setText(bigDecimal5.add(bigDecimal3).floatValue() + "");
                                endValue = end4.getText().toString();
                            }
                        }
                    });
                    EditChangedListener2 editChangedListener20 = new EditChangedListener2();
                    end2.addTextChangedListener(editChangedListener20);
                    editChangedListener20.setOnImputCompleteListener(new OnImputCompleteListener2() {
                        @Override
                        public void onImputComplete(Editable s) {
                            String temp = s.toString();
                            // 判断是否含有小数点
                            int posDot = temp.indexOf(".");
                            if (posDot <= 0) {
                                if (posDot == 0) {
                                    //第一位插入0
                                    s.insert(0, "0");
                                }
                            } else {
                                // 小数点后最多保留两位
                                String trim = temp.substring(temp.indexOf("."), temp.length());
                                if (trim.length() > 3) {
                                    s.delete(temp.length() - 1, temp.length());
                                }
                            }
                            if (end2.getText() != null && end2.getText().toString().length() > 0) {
                                if (!isDouble(end2.getText().toString())) {
                                    return;
                                }
                                Float aFloat = Float.parseFloat(end2.getText().toString()) - Float.parseFloat(start2.getText().toString());
                                // Equal depths count as invalid too, e.g. start2 0.15 and end2
                                // 0.15.
                                if (Float.parseFloat(end2.getText().toString()) <= Float.parseFloat(start2.getText().toString())) {
                                    Toast.makeText(context, "终止深度不能小于起始深度", Toast.LENGTH_LONG).show();
                                    return;
                                }
                                if (format(aFloat) > 0.1f) {
                                    Toast.makeText(context, "每次惯探深度不能超过10cm", Toast.LENGTH_LONG).show();
                                    return;
                                }

                                // A short first segment ends the test at end2 and hides the later
                                // segments; a full one sets endValue to end3 and shows them.
                                if (format(aFloat) < 0.1f) {
                                    endValue = end2.getText().toString();
                                    hiddenOrShowControl(2, View.GONE);
                                } else if (format(aFloat) == 0.1f) {
                                    endValue = end3.getText().toString();
                                    hiddenOrShowControl(2, View.VISIBLE);
                                }
                            }
                        }
                    });
                    EditChangedListener2 editChangedListener3 = new EditChangedListener2();
                    end3.addTextChangedListener(editChangedListener3);
                    editChangedListener3.setOnImputCompleteListener(new OnImputCompleteListener2() {
                        @Override
                        public void onImputComplete(Editable s) {
                            String temp = s.toString();
                            // 判断是否含有小数点
                            int posDot = temp.indexOf(".");
                            if (posDot <= 0) {
                                if (posDot == 0) {
                                    //第一位插入0
                                    s.insert(0, "0");
                                }
                            } else {
                                // 小数点后最多保留两位
                                String trim = temp.substring(temp.indexOf("."), temp.length());
                                if (trim.length() > 3) {
                                    s.delete(temp.length() - 1, temp.length());
                                }
                            }
                            if (end3.getText() != null && end3.getText().toString().length() > 0) {
                                if (!isDouble(end3.getText().toString())) {
                                    return;
                                }
                                Float aFloat = Float.parseFloat(end3.getText().toString()) - Float.parseFloat(start3.getText().toString());
                                if (Float.parseFloat(end3.getText().toString()) <= Float.parseFloat(start3.getText().toString())) {
                                    Toast.makeText(context, "终止深度不能小于起始深度", Toast.LENGTH_LONG).show();
                                    return;
                                }
                                if (format(aFloat) > 0.1f) {
                                    Toast.makeText(context, "每次惯探深度不能超过10cm", Toast.LENGTH_LONG).show();
                                    return;
                                }
                                // Segment 2 follows the same rule one level down: shorter than 0.1
                                // ends at end3 and hides segment 3, a full 0.1 moves endValue to
                                // end4.
                                if (format(aFloat) < 0.1f) {
                                    endValue = end3.getText().toString();
                                    hiddenOrShowControl(3, View.GONE);
                                } else if (format(aFloat) == 0.1f) {
                                    endValue = end4.getText().toString();
                                    hiddenOrShowControl(3, View.VISIBLE);
                                }
                            }
                        }
                    });
                    EditChangedListener2 editChangedListener4 = new EditChangedListener2();
                    end4.addTextChangedListener(editChangedListener4);
                    editChangedListener4.setOnImputCompleteListener(new OnImputCompleteListener2() {
                        @Override
                        public void onImputComplete(Editable s) {
                            String temp = s.toString();
                            // 判断是否含有小数点
                            int posDot = temp.indexOf(".");
                            if (posDot <= 0) {
                                if (posDot == 0) {
                                    //第一位插入0
                                    s.insert(0, "0");
                                }
                            } else {
                                // 小数点后最多保留两位
                                String trim = temp.substring(temp.indexOf("."), temp.length());
                                if (trim.length() > 3) {
                                    s.delete(temp.length() - 1, temp.length());
                                }
                            }
                            if (end4.getText() != null && end4.getText().toString().length() > 0) {
                                if (!isDouble(end4.getText().toString())) {
                                    return;
                                }
                                Float aFloat = Float.parseFloat(end4.getText().toString()) - Float.parseFloat(start4.getText().toString());
                                if (Float.parseFloat(end4.getText().toString()) <= Float.parseFloat(start4.getText().toString())) {
                                    Toast.makeText(context, "终止深度不能小于起始深度", Toast.LENGTH_LONG).show();
                                    return;
                                }
                                if (format(aFloat) > 0.1f) {
                                    Toast.makeText(context, "每次惯探深度不能超过10cm", Toast.LENGTH_LONG).show();
                                    return;
                                }
                                // A valid end4 only refreshes start5 through
                                // hiddenOrShowControl(4, …).
                                hiddenOrShowControl(4, View.VISIBLE);
                            }
                        }
                    });
                    // In this version a change to any of the three counts only recomputes the
                    // total in clicks5.
                    EditChangedListener editChangedListener5 = new EditChangedListener();
                    clicks2.addTextChangedListener(editChangedListener5);
                    editChangedListener5.setOnImputCompleteListener(new OnImputCompleteListener() {
                        @Override
                        public void onImputComplete() {
                            clicksSumValue();
                        }
                    });
                    EditChangedListener editChangedListener6 = new EditChangedListener();
                    clicks3.addTextChangedListener(editChangedListener6);
                    editChangedListener6.setOnImputCompleteListener(new OnImputCompleteListener() {
                        @Override
                        public void onImputComplete() {
                            clicksSumValue();
                        }
                    });
                    EditChangedListener editChangedListener7 = new EditChangedListener();
                    clicks4.addTextChangedListener(editChangedListener7);
                    editChangedListener7.setOnImputCompleteListener(new OnImputCompleteListener() {
                        @Override
                        public void onImputComplete() {
                            clicksSumValue();
                        }
                    });
                    // New adapters are built over the emptied shared lists, so both grids show the
                    // fresh state.
                    initGridView();
                    // Rod length and description are cleared last; the code field already holds
                    // the new number.
                    drill_rod_length.setText("");
                    description.setText("");
                    break;
                // Leaves the screen without saving and without setting a result.
                case R.id.temporary_button: // 返回按钮
                    finish();
                    break;
                case R.id.save_button: // 保存并关闭页面
                    // At least one of end2, end3 and end4 must be non-empty. The checks below
                    // read an empty end2 as 0, and start2 must hold a number.
                    if ((end2.getText() != null && end2.getText().length() > 0) ||
                            (end3.getText() != null && end3.getText().length() > 0) ||
                            (end4.getText() != null && end4.getText().length() > 0)) {
                        // Example: a blank end2 with start2 0.15 gives −0.15, which takes the
                        // less-than-start branch and shows its message.
                        Float aFloat = isDouble2(end2.getText().toString()) - Float.parseFloat(start2.getText().toString());
                        if (format(aFloat) < 0.1f) {
                            if (format(aFloat) < 0f) {
                                Toast.makeText(context, "终止深度不能小于起始深度", Toast.LENGTH_LONG).show();
                                return;
                            } else {
                                if (isVerification()) {
                                    return;
                                }
                            }
                        } else if (format(aFloat) == 0.1f) {
                            Float aFloat2 = Float.parseFloat(end3.getText().toString()) - Float.parseFloat(start3.getText().toString());
                            if (format(aFloat2) < 0.1f) {
                                if (format(aFloat2) < 0f) {
                                    Toast.makeText(context, "终止深度不能小于起始深度", Toast.LENGTH_LONG).show();
                                    return;
                                } else {
                                    if (isVerification()) {
                                        return;
                                    }
                                }
                            } else if (format(aFloat2) == 0.1f) {
                                if (isVerification()) {
                                    return;
                                }
                            } else if (format(aFloat2) > 0.1f) {
                                Toast.makeText(context, "每次惯探深度不能超过10cm", Toast.LENGTH_LONG).show();
                                return;
                            }
                        } else if (format(aFloat) > 0.1f) {
                            Toast.makeText(context, "每次惯探深度不能超过10cm", Toast.LENGTH_LONG).show();
                            return;
                        }
                    } else {
                        Toast.makeText(context, "终止深度不能为空", Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (OnClickUtils.isFastClick()) {
                        return;
                    }
                    // Builds the same record as button3, but empty counts read as 0 and the screen
                    // closes once the row is written.
                    SptObject sptObjectalone = new SptObject();
                    sptObjectalone.setCode(codeEditText.getText().toString());
                    sptObjectalone.setLength(drill_rod_length.getText().toString());

                    sptObjectalone.setPrepareStart(start1.getText().toString());
                    sptObjectalone.setPrepareEnd(end1.getText().toString());
                    sptObjectalone.setPrepareNum(clicks1.getText().toString());

                    sptObjectalone.setFirstStart(start2.getText().toString());
                    sptObjectalone.setFirstEnd(end2.getText().toString());
                    sptObjectalone.setFirstNum(clicks2.getText().toString());

                    sptObjectalone.setSecondStart(start3.getText().toString());
                    sptObjectalone.setSecondEnd(end3.getText().toString());
                    sptObjectalone.setSecondNum(clicks3.getText().toString());
                    sptObjectalone.setThreeStart(start4.getText().toString());
                    sptObjectalone.setThreeEnd(end4.getText().toString());
                    sptObjectalone.setThreeNum(clicks4.getText().toString());

                    sptObjectalone.setStart(start5.getText().toString());
                    sptObjectalone.setEnd(endValue);
                    // An empty click field counts as 0. The sum overwrites clicks5,
                    // so the stored total always matches the three counts.
                    float sumClick1 = isDouble2(clicks2.getText().toString())
                            + isDouble2(clicks3.getText().toString()) + isDouble2(clicks4.getText().toString());
                    clicks5.setText(String.valueOf(sumClick1));
                    sptObjectalone.setNum(clicks5.getText().toString());
                    sptObjectalone.setPointId(pointId);
                    sptObjectalone.setUserId(userId);
                    sptObjectalone.setLongitude(String.valueOf(longitude));
                    sptObjectalone.setLatitude(String.valueOf(latitude));
                    sptObjectalone.setOffset(offsetEditText.getText().toString());
                    // isUpdata is left unset here; each branch below sets it.
                    sptObjectalone.setDeleteFlag(0);
                    sptObjectalone.setRecordCodeNumber(recordCodeNumber);
                    sptObjectalone.setDescription(description.getText().toString());
                    sptObjectalone.files.addAll(Commons.accessory.getImages());
                    sptObjectalone.files.addAll(Commons.accessory.getVideos());

                    String code1 = codeEditText.getText().toString();
                    String filepath1 = "/" + accDirName + "/" + userId + "_" + code1;

                    FileUtils.creatDirectory(FileUtils.BASEPATH + filepath1);
                    FileUtils.creatDirectory(FileUtils.BASEPATH + filepath1 + FileUtils.IMAGES);
                    FileUtils.creatDirectory(FileUtils.BASEPATH + filepath1 + FileUtils.VIDEOS);

                    if (Commons.accessory.getImages() != null && Commons.accessory.getImages().size() > 0) {
                        for (int i = 0; i < Commons.accessory.getImages().size(); i++) {
                            if (Commons.accessory.getImages().get(i).getId() == 0) {
                                String imagename = "IMG_" + code1 + "_" + RandomNumberUtils.generateNumber();
                                FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH
                                        + Commons.accessory.getImages().get(i).getThumbnailPath()), FileUtils.BASEPATH + filepath1 + FileUtils.IMAGES, imagename);

                                Commons.accessory.getImages().get(i).setStorePath(filepath1 + FileUtils.IMAGES + "/" + imagename + ".JPEG");
                                Commons.accessory.getImages().get(i).setIsSave(1);
                                Commons.accessory.getImages().get(i).setPoint(pointId);
                                Commons.accessory.getImages().get(i).setFatherType(Commons.FATHER_TYPE[5]);
                            }
                        }
                    }
                    // The size() − 1 > 0 test needs at least two video entries, in step with the
                    // loop that never touches the last one.
                    if (Commons.accessory.getVideos() != null && Commons.accessory.getVideos().size() - 1 > 0) {
                        //视频回调后的数据，最后一项不处理
                        for (int i = 0; i < Commons.accessory.getVideos().size() - 1; i++) {
                            if (Commons.accessory.getVideos().get(i).getId() == 0) {
                                String videoname = "VIDEO_" + code1 + "_" + RandomNumberUtils.generateNumber2();
                                FileUtils.saveVideo(Commons.accessory.getVideos().get(i).getStorePath(), FileUtils.BASEPATH + filepath1 + FileUtils.VIDEOS, videoname);

                                Commons.accessory.getVideos().get(i).setStorePath(filepath1 + FileUtils.VIDEOS + "/" + videoname + ".mp4");
                                FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH
                                        + Commons.accessory.getVideos().get(i).getThumbnailPath()), FileUtils.BASEPATH + filepath1 + FileUtils.VIDEOS, videoname);
                                Commons.accessory.getVideos().get(i).setThumbnailPath(filepath1 + FileUtils.VIDEOS + "/" + videoname + ".JPEG");
                                Commons.accessory.getVideos().get(i).setIsSave(1);
                                Commons.accessory.getVideos().get(i).setPoint(pointId);
                                Commons.accessory.getVideos().get(i).setFatherType(Commons.FATHER_TYPE[5]);
                            }
                        }
                    }
                    // Same update rules as button3: stored isUpdata 1 or 2 gives 2, otherwise 0,
                    // with record id and save time copied from the stored row.
                    if (returnedObject != null) {
                        //修改
                        sptObjectalone.setId(returnedObject.getId());
                        SptObject recoedById = dbRecordBG.getRecoedById(returnedObject.getId());
                        if (recoedById.getIsUpdata() == 1) {
                            sptObjectalone.setIsUpdata(2);
                        } else if (recoedById.getIsUpdata() == 2) {
                            sptObjectalone.setIsUpdata(2);
                        } else {
                            sptObjectalone.setIsUpdata(0);
                        }
                        sptObjectalone.setRecordId(recoedById.getRecordId());
                        sptObjectalone.setSaveTime(recoedById.getSaveTime());
                        if (!isGetLocation) {
                            sptObjectalone.setLongitude(recoedById.getLongitude());
                            sptObjectalone.setLatitude(recoedById.getLatitude());
                        }
                        sptObjectalone.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));
                        dbRecordBG.updateSptObject(sptObjectalone);
                        Toast.makeText(StandardPenetrationRecordActivity.this.getApplicationContext(), "修改成功", Toast.LENGTH_SHORT).show();
                    } else {
                        //新增
                        sptObjectalone.setIsUpdata(0);
                        sptObjectalone.setSaveTime(DateUtils.initFormatter(5).format(new Date()));
                        sptObjectalone.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));
                        dbRecordBG.addDBRecordBG(sptObjectalone);
                        Toast.makeText(context, "新增成功", Toast.LENGTH_SHORT).show();
                    }
                    // The result is set before finishing, so the caller sees RESULT_OK carrying
                    // recordType.
                    Intent intent1 = new Intent();
                    intent1.putExtra("recordType", recordType);
                    setResult(RESULT_OK, intent1);
                    finish();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound first, then the Intent is read and the form filled, and the text
        // listeners are attached only after filling, so the values written during setup do not
        // pass through the cascades below.
        super.onCreate(savedInstanceState);
        hideStatusBar(getWindow());
        setContentView(R.layout.activity_standard_penetration_record);
        head = (ConstraintLayout) findViewById(R.id.bolck_titlebar);
        ((TextView) head.findViewById(R.id.titleView)).setText("标贯记录");
        context = getApplicationContext();
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_photo);
        photographButton = (ImageView) head.findViewById(R.id.title_right_button);
        // The title camera button is hidden here but keeps its click handler.
        photographButton.setVisibility(View.GONE);
        photographButton.setImageDrawable(drawable);
        photographButton.setOnClickListener(listener);

        returnButton = (ImageView) head.findViewById(R.id.title_left_button);
        returnButton.setOnClickListener(listener);

        linearLayout = (LinearLayout) findViewById(R.id.bottom_layout);
        saveButton = (Button) linearLayout.findViewById(R.id.save_button);
        saveButton.setOnClickListener(listener);
        temporaryButton = (Button) linearLayout.findViewById(R.id.temporary_button);
        temporaryButton.setOnClickListener(listener);

        drill_rod_length = (EditText) findViewById(R.id.drill_rod_length);
        drill_rod_length.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String temp = s.toString();
                // 判断是否含有小数点
                int posDot = temp.indexOf(".");
                // Keeps at most two digits after the dot by deleting the third one, e.g. "2.345"
                // becomes "2.34"; text without a dot, or starting with one, is left alone.
                if (posDot <= 0) {
                    return;
                } // 小数点后最多保留两位
                if (temp.length() - posDot - 1 > 2) {
                    s.delete(posDot + 3, posDot + 4);
                }
            }
        });
        start1 = (EditText) findViewById(R.id.start1);
        end1 = (EditText) findViewById(R.id.end1);
        clicks1 = (EditText) findViewById(R.id.clicks1);
        // Phone input types apply while the fields are filled below; after filling, the depth
        // fields are switched to decimal number input.
        start1.setInputType(InputType.TYPE_CLASS_PHONE);
        end1.setInputType(InputType.TYPE_CLASS_PHONE);

        start2 = (EditText) findViewById(R.id.start2);
        end2 = (EditText) findViewById(R.id.end2);
        clicks2 = (EditText) findViewById(R.id.clicks2);
        start2.setInputType(InputType.TYPE_CLASS_PHONE);
        end2.setInputType(InputType.TYPE_CLASS_PHONE);

        start3 = (EditText) findViewById(R.id.start3);
        end3 = (EditText) findViewById(R.id.end3);
        clicks3 = (EditText) findViewById(R.id.clicks3);
        start3.setInputType(InputType.TYPE_CLASS_PHONE);
        end3.setInputType(InputType.TYPE_CLASS_PHONE);

        start4 = (EditText) findViewById(R.id.start4);
        end4 = (EditText) findViewById(R.id.end4);
        clicks4 = (EditText) findViewById(R.id.clicks4);
        start4.setInputType(InputType.TYPE_CLASS_PHONE);
        end4.setInputType(InputType.TYPE_CLASS_PHONE);

        start5 = (EditText) findViewById(R.id.start5);
        clicks5 = (EditText) findViewById(R.id.clicks5);
        start5.setInputType(InputType.TYPE_CLASS_PHONE);

        line3 = (TextView) findViewById(R.id.line3);
        line4 = (TextView) findViewById(R.id.line4);
        m3 = (TextView) findViewById(R.id.m3);
        m4 = (TextView) findViewById(R.id.m4);

        // The later start fields, start5 and clicks5 cannot take focus because the listeners and
        // hiddenOrShowControl derive them.
        start2.setFocusable(false);
        start2.setFocusableInTouchMode(false);
        start3.setFocusable(false);
        start3.setFocusableInTouchMode(false);
        start4.setFocusable(false);
        start4.setFocusableInTouchMode(false);
        start5.setFocusable(false);
        start5.setFocusableInTouchMode(false);
        clicks5.setFocusable(false);
        clicks5.setFocusableInTouchMode(false);
        // The record code comes from the database count and the offset from the location result,
        // so neither can be edited.
        codeEditText = (EditText) findViewById(R.id.record_number);
        offsetEditText = (EditText) findViewById(R.id.Offset_distance);
        codeEditText.setCursorVisible(false);     //使光标重置为不可见
        codeEditText.setFocusable(false);
        codeEditText.setFocusableInTouchMode(false);
        offsetEditText.setCursorVisible(false);     //使光标重置为不可见
        offsetEditText.setFocusable(false);
        offsetEditText.setFocusableInTouchMode(false);
        // Commons.accessory is shared static state: it is emptied before an edited record's
        // attachments are appended below and before initGridView binds the adapters to it.
        Commons.accessory.init();
        description = (MyEditText) findViewById(R.id.description);
        button3 = (Button) findViewById(R.id.button3);
        button3.setOnClickListener(listener);
        ivGv = (MyGridView) findViewById(R.id.iv_gv);
        videoGv = (MyGridView) findViewById(R.id.video_gv);
        ivGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DBAccessoryEntity dbAccessoryEntity = (DBAccessoryEntity) parent.getItemAtPosition(position);
                Intent intent = new Intent(StandardPenetrationRecordActivity.this, ImageAndVideoFullscreen.class);
                intent.putExtra("path", dbAccessoryEntity.getStorePath());
                intent.putExtra("thumbnailpath", dbAccessoryEntity.getThumbnailPath());
                intent.putExtra("type", dbAccessoryEntity.getType());
                intent.putExtra("isSave", dbAccessoryEntity.getIsSave());
                startActivityForResult(intent, 309);
            }
        });
        // Video grid taps: a type 3 tile opens the photograph screen with the same extras as the
        // title camera button; other tiles open the full-screen viewer.
        videoGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DBAccessoryEntity dbAccessoryEntity = (DBAccessoryEntity) parent.getItemAtPosition(position);
                if (dbAccessoryEntity.getType() == 3) {
                    //表示增加按钮
                    Intent intent = new Intent(StandardPenetrationRecordActivity.this, PhotographActivity.class);
                    intent.putExtra("fatherType", recordType);
                    if (recordId != -1) {
                        intent.putExtra("fatherId", recordId);
                    }
                    intent.putExtra("pointId", pointId);
                    startActivityForResult(intent, 309);
                } else {
                    Intent intent = new Intent(StandardPenetrationRecordActivity.this, ImageAndVideoFullscreen.class);
                    intent.putExtra("path", dbAccessoryEntity.getStorePath());
                    intent.putExtra("type", dbAccessoryEntity.getType());
                    intent.putExtra("isSave", dbAccessoryEntity.getIsSave());
                    startActivityForResult(intent, 309);
                }
            }
        });

        // -1 marks a new record; any other id makes returnedObject non-null and turns the screen
        // into an edit of that row.
        recordId = getIntent().getIntExtra("recordId", -1);
        if (recordId != -1) {
            returnedObject = new ReturnedObject();
            returnedObject.setId(recordId);
        }

        projectCode = getIntent().getStringExtra("projectCode");
        pointId = getIntent().getIntExtra("pointId", -1);
        recordType = getIntent().getIntExtra("recordType", -1);
        accDirName = getIntent().getStringExtra("accDirName");
        // helper, userId, dbAccessory, the location fields and isRoleXMFZL() come from
        // BasicActivity.
        dbRecordBG = new DBRecordBG(helper);
        maxEndDeep = 0f;
        // The next record number is the stored count plus one, e.g. 3 stored records give 4;
        // isRoleXMFZL() decides whether the count and maxEndDeep cover the whole point or only the
        // current user's rows.
        if (isRoleXMFZL()) {
            //项目负责人 编号自增 整个点位下的记录条数
            recordCodeNumber = dbRecordBG.getRecordCodeNumber(pointId) + 1;
            //查点位下最大的有效 终止深度
            maxEndDeep = dbRecordBG.getRecordMaxEndDeep2(pointId);
        } else {
            //按登录人员查询 编号自增 整个登录人某个点位下的记录条数
            recordCodeNumber = dbRecordBG.getRecordCodeNumber(userId, pointId) + 1;
            //查该登录人某个点位下最大的有效 终止深度
            maxEndDeep = dbRecordBG.getRecordMaxEndDeep(userId, pointId);
        }
        if (returnedObject == null) {
            //新增时
            if (isRoleXMFZL()) {
                //项目负责人 查整个点位下 所有的起始深度
                listStartDeep = dbRecordBG.getRecordStartDeepsAll(pointId);
            } else {
                //查登录人员某个点位下 所有的起始深度
                listStartDeep = dbRecordBG.getRecordStartDeepsAll(userId, pointId);
            }
            // Defaults: Prepare 0.00–0.15, then three 0.1 segments 0.15–0.25, 0.25–0.35 and
            // 0.35–0.45; start5 "0.3" is their summed length and endValue "0.45" the end depth.
            start1.setText("0.00");
            end1.setText("0.15");
            clicks1.setText("0");
            start2.setText("0.15");
            end2.setText("0.25");
            clicks2.setText("0");
            start3.setText("0.25");
            end3.setText("0.35");
            clicks3.setText("0");
            start4.setText("0.35");
            end4.setText("0.45");
            clicks4.setText("0");
            start5.setText("0.3");
            clicks5.setText("0");
            endValue = "0.45";
            codeEditText.setText("BG-" + recordCodeNumber);
        } else {
            //修改时查询
            if (isRoleXMFZL()) {
                //查点位下  起始深度  排除本身数据
                listStartDeep = dbRecordBG.getRecordStartDeeps(returnedObject.getId(), pointId);
            } else {
                //查登录人员的点位下  起始深度  排除本身数据
                listStartDeep = dbRecordBG.getRecordStartDeeps(returnedObject.getId(), userId, pointId);
            }
            // If the id matches no row, sptObject is null and the fields stay empty.
            sptObject = dbRecordBG.getRecoedById(returnedObject.getId());
            if (sptObject != null) {
                // Editing keeps the record's own stored code number.
                recordCodeNumber = sptObject.getRecordCodeNumber();
                codeEditText.setText(sptObject.getCode());
                // The stored offset is shown until a successful location result overwrites it.
                offsetEditText.setText(sptObject.getOffset());
                drill_rod_length.setText(sptObject.getLength());

                start1.setText(sptObject.getPrepareStart());
                end1.setText(sptObject.getPrepareEnd());
                clicks1.setText(sptObject.getPrepareNum());

                start2.setText(sptObject.getFirstStart());
                end2.setText(sptObject.getFirstEnd());
                clicks2.setText(sptObject.getFirstNum());
                start3.setText(sptObject.getSecondStart());

                end3.setText(sptObject.getSecondEnd());
                clicks3.setText(sptObject.getSecondNum());
                start4.setText(sptObject.getThreeStart());
                end4.setText(sptObject.getThreeEnd());
                clicks4.setText(sptObject.getThreeNum());
                start5.setText(sptObject.getStart());
                clicks5.setText(sptObject.getNum());

                description.setText(sptObject.getDescription());
                endValue = sptObject.getEnd();
                // Visibility is rebuilt from the stored depths with the end listeners' rule: a
                // short first segment hides segments 2 and 3, a full one shows them and the second
                // segment then decides segment 3. These calls also rewrite start5, e.g. 0.15–0.25
                // and 0.25–0.32 give 0.17.
                Float aFloat = Float.parseFloat(end2.getText().toString()) - Float.parseFloat(start2.getText().toString());
                boolean isAddTwo = false;
                if (format(aFloat) < 0.1f) {
                    hiddenOrShowControl(2, View.GONE);
                } else if (format(aFloat) == 0.1f) {
                    hiddenOrShowControl(2, View.VISIBLE);
                    isAddTwo = true;
                }
                if (isAddTwo) {
                    Float aFloat2 = Float.parseFloat(end3.getText().toString()) - Float.parseFloat(start3.getText().toString());
                    if (format(aFloat2) < 0.1f) {
                        hiddenOrShowControl(3, View.GONE);
                    } else if (format(aFloat2) == 0.1f) {
                        hiddenOrShowControl(3, View.VISIBLE);
                    }
                }
                // Stored attachments are found by record id, Commons.FATHER_TYPE[5] and
                // ACCESSORY_TYPE[0] for images or [1] for videos, and appended to the shared lists
                // the grids read.
                List<DBAccessoryEntity> imagesAccessory = dbAccessory.getAccessoryByIdAndType(recordId, Commons.FATHER_TYPE[5], Commons.ACCESSORY_TYPE[0]);
                if (imagesAccessory != null && imagesAccessory.size() > 0) {
                    Commons.accessory.getImages().addAll(imagesAccessory);
                }
                List<DBAccessoryEntity> videosAccessory = dbAccessory.getAccessoryByIdAndType(recordId, Commons.FATHER_TYPE[5], Commons.ACCESSORY_TYPE[1]);
                if (videosAccessory != null && videosAccessory.size() > 0) {
                    Commons.accessory.getVideos().addAll(videosAccessory);
                }
            }
        }
        // A new record starts with an empty offset until the first location result.
        if (returnedObject == null) {
            offsetEditText.setText("");
        }
        // Location starts before the listeners are attached; each successful result updates
        // longitude, latitude and the offset text.
        getLocation2();
        // Snapshots of the Prepare interval after filling, so isVerification has a start even if
        // start1 is never edited.
        start1Value = start1.getText().toString();
        end1Value = end1.getText().toString();
        start1.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
        end1.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
        start2.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
        end2.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
        start3.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
        end3.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
        start4.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
        end4.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
        start5.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
        // start1 drives the whole column: after cleanup, empty or zero text restores the defaults
        // and any other number becomes the new top of the Prepare interval.
        EditChangedListener2 editChangedListener2 = new EditChangedListener2();
        start1.addTextChangedListener(editChangedListener2);
        editChangedListener2.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                String temp = s.toString();
                // 判断是否含有小数点
                int posDot = temp.indexOf(".");
                // Cleanup shared by the depth listeners: text starting with a dot gets a leading
                // 0, ".5" becomes "0.5", and a third digit after the dot removes the last
                // character, "1.234" becomes "1.23".
                if (posDot <= 0) {
                    if (posDot == 0) {
                        //第一位插入0
                        s.insert(0, "0");
                    }
                } else {
                    // 小数点后最多保留两位
                    String trim = temp.substring(temp.indexOf("."), temp.length());
                    if (trim.length() > 3) {
                        s.delete(temp.length() - 1, temp.length());
                    }
                }
                // isDouble on end1 guards the parsing below; if end1 holds anything else the
                // column is left as it is.
                if (start1.getText() != null && start1.getText().toString().length() > 0) {
                    if (!isDouble(end1.getText().toString())) {
                        return;
                    }
                    // isDouble2 reads "0", "0.0" and "0." alike as zero, so each of them restores
                    // the defaults with start1Value "0".
                    if (isDouble2(start1.getText().toString()) == 0f) {
                        start1Value = "0";
                        end1.setText("0.15");
                        start2.setText("0.15");
                        end2.setText("0.25");
                        start3.setText("0.25");
                        end3.setText("0.35");
                        start4.setText("0.35");
                        end4.setText("0.45");
                        start5.setText("0.3");
                        endValue = "0.45";
                    } else {
                        if (!isDouble(start1.getText().toString())) {
                            return;
                        }
                        start1Value = start1.getText().toString();
                        // end1 is start1 + 0.15 rounded by format, and each later end adds 0.1 to
                        // the text before it, e.g. start1 1.5 gives end1 1.65 and segments
                        // 1.65–1.75, 1.75–1.85 and 1.85–1.95, with endValue 1.95.
                        end1.setText(format(Float.parseFloat(start1.getText().toString()) + 0.15f) + "");
                        end1Value = end1.getText().toString();
                        start2.setText(end1.getText().toString());
                        // Adding in BigDecimal from the displayed text keeps each step at two
                        // decimals, where float sums such as 0.15f + 0.1f are not exact.
                        BigDecimal bigDecimal2 = new BigDecimal(String.valueOf(start2.getText().toString()));
                        BigDecimal bigDecimal3 = new BigDecimal("0.1");
                        end2.setText(bigDecimal2.add(bigDecimal3).floatValue() + "");
                        start3.setText(end2.getText().toString());
                        BigDecimal bigDecimal4 = new BigDecimal(String.valueOf(start3.getText().toString()));
                        end3.setText(bigDecimal4.add(bigDecimal3).floatValue() + "");
                        start4.setText(end3.getText().toString());
                        BigDecimal bigDecimal5 = new BigDecimal(String.valueOf(start4.getText().toString()));
                        end4.setText(bigDecimal5.add(bigDecimal3).floatValue() + "");
                        // start5 goes back to 0.3, the length of three full segments, since the
                        // rebuilt segments are all 0.1.
                        start5.setText("0.3");
                        endValue = end4.getText().toString();
                    }
                } else {
                    // Empty start1 restores the default column with start1Value "0.00".
                    start1Value = "0.00";
                    end1.setText("0.15");
                    start2.setText("0.15");
                    end2.setText("0.25");
                    start3.setText("0.25");
                    end3.setText("0.35");
                    start4.setText("0.35");
                    end4.setText("0.45");
                    start5.setText("0.3");
                    endValue = "0.45";
                }
            }
        });
        EditChangedListener2 editChangedListener = new EditChangedListener2();
        end1.addTextChangedListener(editChangedListener);
        editChangedListener.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                String temp = s.toString();
                // 判断是否含有小数点
                int posDot = temp.indexOf(".");
                if (posDot <= 0) {
                    if (posDot == 0) {
                        //第一位插入0
                        s.insert(0, "0");
                    }
                } else {
                    // 小数点后最多保留两位
                    String trim = temp.substring(temp.indexOf("."), temp.length());
                    if (trim.length() > 3) {
                        s.delete(temp.length() - 1, temp.length());
                    }
                }
                // No emptiness check here: isDouble2 reads a blank end1 as 0, which is not deeper
                // than a start of 0, so clearing end1 only shows the message. An end1 equal to
                // start1Value is rejected too, e.g. 1.5 and 1.5.
                if (isDouble2(end1.getText().toString()) <= isDouble2(start1Value)) {
                    Toast.makeText(context, "终止深度不能小于起始深度", Toast.LENGTH_LONG).show();
                    return;
                }
                // A valid end1 rebuilds the three segments under it, e.g. end1 "0.20" gives
                // 0.20–0.3, 0.3–0.4 and 0.4–0.5 because floatValue text drops trailing zeros;
                // endValue becomes "0.5".
                start2.setText(end1.getText().toString());
                BigDecimal bigDecimal2 = new BigDecimal(String.valueOf(start2.getText().toString()));
                BigDecimal bigDecimal3 = new BigDecimal("0.1");
                end2.setText(bigDecimal2.add(bigDecimal3).floatValue() + "");
                start3.setText(end2.getText().toString());
                BigDecimal bigDecimal4 = new BigDecimal(String.valueOf(start3.getText().toString()));
                end3.setText(bigDecimal4.add(bigDecimal3).floatValue() + "");
                start4.setText(end3.getText().toString());
                BigDecimal bigDecimal5 = new BigDecimal(String.valueOf(start4.getText().toString()));
                end4.setText(bigDecimal5.add(bigDecimal3).floatValue() + "");
                endValue = end4.getText().toString();
            }
        });
        EditChangedListener2 editChangedListener20 = new EditChangedListener2();
        end2.addTextChangedListener(editChangedListener20);
        editChangedListener20.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                String temp = s.toString();
                // 判断是否含有小数点
                int posDot = temp.indexOf(".");
                if (posDot <= 0) {
                    if (posDot == 0) {
                        //第一位插入0
                        s.insert(0, "0");
                    }
                } else {
                    // 小数点后最多保留两位
                    String trim = temp.substring(temp.indexOf("."), temp.length());
                    if (trim.length() > 3) {
                        s.delete(temp.length() - 1, temp.length());
                    }
                }
                if (end2.getText() != null && end2.getText().toString().length() > 0) {
                    if (!isDouble(end2.getText().toString())) {
                        return;
                    }
                    Float aFloat = Float.parseFloat(end2.getText().toString()) - Float.parseFloat(start2.getText().toString());
                    // Equal depths are rejected as well, e.g. start2 0.15 and end2 0.15.
                    if (isDouble2(end2.getText().toString()) <= isDouble2(start2.getText().toString())) {
                        Toast.makeText(context, "终止深度不能小于起始深度", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // A segment longer than 0.1 after rounding is rejected, e.g. 0.15–0.27 gives
                    // 0.12; endValue and visibility keep their previous state.
                    if (format(aFloat) > 0.1f) {
                        Toast.makeText(context, "每次惯探深度不能超过10cm", Toast.LENGTH_LONG).show();
                        return;
                    }

                    // A segment shorter than 0.1 ends the test here: endValue becomes end2 and the
                    // later segments are hidden. A full 0.1 segment keeps the later segments
                    // visible and moves endValue to end3, or to end4 when the second segment is
                    // also full.
                    if (format(aFloat) < 0.1f) {
                        endValue = end2.getText().toString();
                        // e.g. start2 0.15 and end2 0.22 give 0.07, so endValue is "0.22" and
                        // hiddenOrShowControl sets start5 to 0.07.
                        hiddenOrShowControl(2, View.GONE);
                    } else if (format(aFloat) == 0.1f) {
                        endValue = format(isDouble2(end3.getText().toString()) - isDouble2(start3.getText().toString())) == 0.1f
                                ? end4.getText().toString() : end3.getText().toString();
                        hiddenOrShowControl(2, View.VISIBLE);
                    }
                }
            }
        });
        EditChangedListener2 editChangedListener3 = new EditChangedListener2();
        end3.addTextChangedListener(editChangedListener3);
        editChangedListener3.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                String temp = s.toString();
                // 判断是否含有小数点
                int posDot = temp.indexOf(".");
                if (posDot <= 0) {
                    if (posDot == 0) {
                        //第一位插入0
                        s.insert(0, "0");
                    }
                } else {
                    // 小数点后最多保留两位
                    String trim = temp.substring(temp.indexOf("."), temp.length());
                    if (trim.length() > 3) {
                        s.delete(temp.length() - 1, temp.length());
                    }
                }
                if (end3.getText() != null && end3.getText().toString().length() > 0) {
                    if (!isDouble(end3.getText().toString())) {
                        return;
                    }
                    Float aFloat = Float.parseFloat(end3.getText().toString()) - Float.parseFloat(start3.getText().toString());
                    if (isDouble2(end3.getText().toString()) <= isDouble2(start3.getText().toString())) {
                        Toast.makeText(context, "终止深度不能小于起始深度", Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (format(aFloat) > 0.1f) {
                        Toast.makeText(context, "每次惯探深度不能超过10cm", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // A short second segment ends the test at end3 and hides segment 3, e.g.
                    // 0.25–0.31 gives endValue "0.31" and start5 0.16, the full first segment's
                    // 0.1 plus 0.06.
                    if (format(aFloat) < 0.1f) {
                        endValue = end3.getText().toString();

                        hiddenOrShowControl(3, View.GONE);
                    } else if (format(aFloat) == 0.1f) {
                        endValue = end4.getText().toString();
                        hiddenOrShowControl(3, View.VISIBLE);
                    }
                }
            }
        });
        EditChangedListener2 editChangedListener4 = new EditChangedListener2();
        end4.addTextChangedListener(editChangedListener4);
        editChangedListener4.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                String temp = s.toString();
                // 判断是否含有小数点
                int posDot = temp.indexOf(".");
                if (posDot <= 0) {
                    if (posDot == 0) {
                        //第一位插入0
                        s.insert(0, "0");
                    }
                } else {
                    // 小数点后最多保留两位
                    String trim = temp.substring(temp.indexOf("."), temp.length());
                    if (trim.length() > 3) {
                        s.delete(temp.length() - 1, temp.length());
                    }
                }
                if (end4.getText() != null && end4.getText().toString().length() > 0) {
                    if (!isDouble(end4.getText().toString())) {
                        return;
                    }
                    // The text is known to be non-empty and to pass isDouble here, so isDouble2
                    // acts as a plain parse.
                    Float aFloat = isDouble2(end4.getText().toString()) - isDouble2(start4.getText().toString());
                    if (isDouble2(end4.getText().toString()) <= isDouble2(start4.getText().toString())) {
                        Toast.makeText(context, "终止深度不能小于起始深度", Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (format(aFloat) > 0.1f) {
                        Toast.makeText(context, "每次惯探深度不能超过10cm", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // A valid end4 only recomputes start5: 0.3 for a full third segment, otherwise
                    // 0.2 plus its length, e.g. 0.35–0.40 gives 0.25.
                    hiddenOrShowControl(4, View.VISIBLE);
                }
            }
        });
        EditChangedListener2 editChangedListener5 = new EditChangedListener2();
        clicks2.addTextChangedListener(editChangedListener5);
        editChangedListener5.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                String temp = s.toString();
                // 判断是否含有小数点
                int posDot = temp.indexOf(".");
                // A count with no dot, or with the dot first, triggers a recount of clicks5, e.g.
                // ".5" is summed as 0.5.
                if (posDot <= 0) { // 没有小数点时重新计算总击数
                    clicksSumValue();
                    return;
                }
                // 击数不允许输入小数位
                String trim = temp.substring(temp.indexOf("."), temp.length());
                // The character right after the dot is deleted, e.g. "12.5" becomes "12.", and no
                // recount runs in this call.
                if (trim.length() - 1 > 0) {
                    s.delete(posDot + 1, posDot + 2);
                }
            }
        });
        EditChangedListener2 editChangedListener6 = new EditChangedListener2();
        clicks3.addTextChangedListener(editChangedListener6);
        editChangedListener6.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                String temp = s.toString();
                // 判断是否含有小数点
                int posDot = temp.indexOf(".");
                if (posDot <= 0) { // 没有小数点时重新计算总击数
                    clicksSumValue();
                    return;
                }
                // 击数不允许输入小数位
                String trim = temp.substring(temp.indexOf("."), temp.length());
                if (trim.length() - 1 > 0) {
                    s.delete(posDot + 1, posDot + 2);
                }
            }
        });
        EditChangedListener2 editChangedListener7 = new EditChangedListener2();
        clicks4.addTextChangedListener(editChangedListener7);
        editChangedListener7.setOnImputCompleteListener(new OnImputCompleteListener2() {
            @Override
            public void onImputComplete(Editable s) {
                String temp = s.toString();
                // 判断是否含有小数点
                int posDot = temp.indexOf(".");
                if (posDot <= 0) { // 没有小数点时重新计算总击数
                    clicksSumValue();
                    return;
                }
                // 击数不允许输入小数位
                String trim = temp.substring(temp.indexOf("."), temp.length());
                if (trim.length() - 1 > 0) {
                    s.delete(posDot + 1, posDot + 2);
                }
            }
        });

        // Adapters are built only now, after edit-mode attachments were appended, so the grids
        // open with them.
        initGridView();
        // With a navigation bar, the bottom buttons get a bottom margin of 115, which LayoutParams
        // reads as pixels.
        if (NavigationBarUtil.hasNavigationBar(this)) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) linearLayout.getLayoutParams();
            params.bottomMargin = 115;
            linearLayout.setLayoutParams(params);
        }
    }

    /**
     * 判断当前深度区间是否与其他记录的深度区间有交集
     */
    private boolean isVerification() {
        //起始深度
        float rectAStartDepthMeters = Float.parseFloat(start1Value);
        // Returns true and shows a message when this record's range, start1Value to endValue,
        // overlaps any record in listStartDeep, whose range runs from its Prepare start to its
        // end. A null endValue is replaced by "0" and stays so in the field.
        if (endValue == null) {
            endValue = "0";
        }
        //终止深度
        float rectAEndDepthMeters = Float.parseFloat(endValue);
        // A null or empty list leaves nothing to compare, so the record passes.
        if (listStartDeep != null && listStartDeep.size() > 0) {
            for (int i = 0; i < listStartDeep.size(); i++) {
                SptObject sptObject = listStartDeep.get(i);
                float rectBStartDepth = 0f;
                float rectBEndDepth = 0f;
                // Missing depths on a stored record count as 0, so a record with neither spans 0–0
                // and never conflicts with a range starting at 0 or deeper.
                if (sptObject.getPrepareStart() != null) {
                    rectBStartDepth = Float.parseFloat(sptObject.getPrepareStart());
                }
                if (sptObject.getEnd() != null) {
                    rectBEndDepth = Float.parseFloat(sptObject.getEnd());
                }
                // Ranges conflict when this start < stored end and this end > stored start, so
                // touching is allowed: 0.00–0.45 against a stored 0.45–0.90 passes, while
                // 0.30–0.75 against 0.00–0.45 fails since 0.30 < 0.45 and 0.75 > 0.00.
                if (!(rectAStartDepthMeters >= rectBEndDepth) && !(rectAEndDepthMeters <= rectBStartDepth)) {
                    Toast.makeText(context, "与其他数据重复", Toast.LENGTH_SHORT).show();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 显示或隐藏后续贯入段，并计算起始深度
     */
    private void hiddenOrShowControl(int set, int visibility) {
        // set 2 switches segments 2 and 3 and set 3 only segment 3; all three cases then write to
        // start5 the total length of the segments up to the first one shorter than 0.1, or of all
        // three, counting each full segment as 0.1.
        if (set == 2) {
            start3.setVisibility(visibility);
            line3.setVisibility(visibility);
            m3.setVisibility(visibility);
            end3.setVisibility(visibility);

            start4.setVisibility(visibility);
            line4.setVisibility(visibility);
            m4.setVisibility(visibility);
            end4.setVisibility(visibility);
            // start5 is only touched when both segment 1 fields have text.
            if (end2.getText() != null && end2.getText().length() > 0 && start2.getText() != null && start2.getText().length() > 0) {
                Float tip = 0f;
                Float aFloat = Float.parseFloat(end2.getText().toString()) - Float.parseFloat(start2.getText().toString());
                float add;
                if (format(aFloat) == 0.1f) {

                    if (end3.getText() != null && end3.getText().length() > 0 && start3.getText() != null && start3.getText().length() > 0) {
                        float bdd = format(Float.parseFloat(end3.getText().toString()) - Float.parseFloat(start3.getText().toString()));
                        if (bdd == 0.1f) {
                            // Segments 1 and 2 both full: 0.2 plus segment 3, e.g. 0.35–0.45 gives
                            // 0.3.
                            add = Float.parseFloat(end4.getText().toString()) + 0.2f - Float.parseFloat(start4.getText().toString());
                            tip = add;
                        } else {
                            // Segment 2 short: 0.1 plus its length, e.g. 0.25–0.32 gives 0.17.
                            add = Float.parseFloat(end3.getText().toString()) + 0.1f - Float.parseFloat(start3.getText().toString());
                            tip = add;
                        }
                    } else {
                        // Segment 2 not filled in: only the full first segment counts, so start5
                        // becomes 0.1.
                        tip = 0.1f;
                    }
                } else {
                    // Short first segment: start5 is that length alone, e.g. 0.15–0.22 gives 0.07.
                    tip = Float.parseFloat(end2.getText().toString()) - Float.parseFloat(start2.getText().toString());
                }
                // format keeps the shown text at two decimals at most, e.g. "0.17" instead of a
                // long float tail.
                start5.setText(format(tip) + "");
            }
        } else if (set == 3) {
            start4.setVisibility(visibility);
            line4.setVisibility(visibility);
            m4.setVisibility(visibility);
            end4.setVisibility(visibility);
            if (end3.getText() != null && end3.getText().length() > 0 && start3.getText() != null && start3.getText().length() > 0) {
                Float tip = 0f;
                float aFloat = Float.parseFloat(end3.getText().toString()) - Float.parseFloat(start3.getText().toString());
                float add;
                // Segment 2 is full here, so the total is 0.2 plus segment 3; otherwise it is 0.1
                // plus segment 2.
                if (format(aFloat) == 0.1f) {
                    add = Float.parseFloat(end4.getText().toString()) + 0.2f - Float.parseFloat(start4.getText().toString());
                    tip = add;
                } else {
                    add = Float.parseFloat(end3.getText().toString()) + 0.1f - Float.parseFloat(start3.getText().toString());
                    tip = add;
                }
                start5.setText(format(tip) + "");
            }
        } else if (set == 4) {
            // set 4 only recomputes start5; the visibility argument is not used in this case.
            if (end4.getText() != null && end4.getText().length() > 0 && start4.getText() != null && start4.getText().length() > 0) {
                Float tip = 0f;
                float aFloat = Float.parseFloat(end4.getText().toString()) - Float.parseFloat(start4.getText().toString());
                // A full third segment gives 0.3; a shorter one gives 0.2 plus its length, e.g.
                // 0.35–0.40 gives 0.25.
                if (format(aFloat) == 0.1f) {
                    tip = 0.3f;
                } else {
                    float add = Float.parseFloat(end4.getText().toString()) + 0.2f - Float.parseFloat(start4.getText().toString());
                    tip = add;
                }
                start5.setText(format(tip) + "");
            }
        }
    }

    /**
     * Writes to clicks5 the sum of the filled counts among clicks2 to clicks4, checked in a fixed
     * order of combinations, e.g. 3, blank and 5 give "8.0"; when all three are blank clicks5
     * keeps its old text.
     */
    private void clicksSumValue() {
        if (clicks2.getText() != null && clicks2.getText().length() > 0 && clicks3.getText() != null && clicks3.getText().length() > 0 && clicks4.getText() != null && clicks4.getText().length() > 0) {
            float sumClick = Float.parseFloat(clicks2.getText().toString())
                    + Float.parseFloat(clicks3.getText().toString()) + Float.parseFloat(clicks4.getText().toString());
            clicks5.setText(String.valueOf(sumClick));
        } else if (clicks2.getText() != null && clicks2.getText().length() > 0 && clicks3.getText() != null && clicks3.getText().length() > 0) {
            float sumClick = Float.parseFloat(clicks2.getText().toString())
                    + Float.parseFloat(clicks3.getText().toString());
            clicks5.setText(String.valueOf(sumClick));
        } else if (clicks2.getText() != null && clicks2.getText().length() > 0 && clicks4.getText() != null && clicks4.getText().length() > 0) {
            float sumClick = Float.parseFloat(clicks2.getText().toString())
                    + Float.parseFloat(clicks4.getText().toString());
            clicks5.setText(String.valueOf(sumClick));
        } else if (clicks2.getText() != null && clicks2.getText().length() > 0) {
            float sumClick = Float.parseFloat(clicks2.getText().toString());
            clicks5.setText(String.valueOf(sumClick));
        } else if (clicks3.getText() != null && clicks3.getText().length() > 0) {
            float sumClick = Float.parseFloat(clicks3.getText().toString());
            clicks5.setText(String.valueOf(sumClick));
        } else if (clicks4.getText() != null && clicks4.getText().length() > 0) {
            float sumClick = Float.parseFloat(clicks4.getText().toString());
            clicks5.setText(String.valueOf(sumClick));
        }
    }

    /**
     * 格式化float，四舍五入保留两位小数
     */
    private float format(float f1) {
        // Rounds half-up to two decimal places and returns a float, e.g. 0.099999994f gives 0.1f
        // and 0.126f gives 0.13f, which is what the depth checks compare with 0.1f.
        BigDecimal bigDecimal = new BigDecimal(f1);
        return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * 判断是否为浮点数
     */
    private boolean isDouble(String value) {
        // null and "" do not count as numbers here.
        if (value == null || ("").equals(value)) {
            return false;
        }
        // Accepts an optional sign followed by any run of digits and dots, e.g. "0.35" or "-2";
        // letters, commas and spaces fail.
        Pattern pattern = Pattern.compile("^[-\\+]?[.\\d]*$");
        return pattern.matcher(value).matches();
    }

    /**
     * 加载每一个子条目
     */
    private void initGridView() {
        // Index 0 builds the image grid and 1 the video grid, both reading the shared
        // Commons.accessory; rebuilding them is how a reset shows the emptied lists.
        myGridViewAdapterImages = new MyGridViewAdapter(this, 0, Commons.accessory);
        ivGv.setAdapter(myGridViewAdapterImages);
        myGridViewAdapterVideos = new MyGridViewAdapter(this, 1, Commons.accessory);
        videoGv.setAdapter(myGridViewAdapterVideos);
    }

    /**
     * Any earlier client is stopped and destroyed before a new one is made, so each call, in
     * onCreate or in a reset, leaves one client reporting to onLocationChanged every 2000 ms.
     */
    protected void getLocation2() {
        try {
            if (mlocationClient != null) {
                mlocationClient.stopLocation();
                mlocationClient.onDestroy();
            }
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            // With a network the high-accuracy mode is used; without one the user is told and only
            // device sensors are used.
            if (NetworkUtils.isNetworkConnected(this)) {//当前为有网络状态
                //设置定位模式为高精度模式
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            } else {//当前为无网络状态
                Toast.makeText(this, "网络异常，GPS定位中", Toast.LENGTH_SHORT).show();
                //设置定位模式为仅设备模式
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Device_Sensors);
            }
            //设置定位间隔,单位毫秒
            mLocationOption.setInterval(2000);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            //启动定位
            mlocationClient.startLocation();
        } catch (Exception e) {
            // A failure while starting location is printed and ignored; the screen keeps working
            // and isGetLocation keeps its current value.
            e.printStackTrace();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // A null result is ignored. Error code 0 counts as success: the coordinates are stored and
        // the offset recomputed; any other code clears isGetLocation and only logs the code and
        // message.
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                isGetLocation = true;
                //可在其中解析amapLocation获取相应内容。
                amapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                amapLocation.getLatitude();//获取纬度
                amapLocation.getLongitude();//获取经度
                amapLocation.getAccuracy();//获取精度信息
                System.out.println("amapLocation==>" + amapLocation.getLatitude() + "<===>"
                        + amapLocation.getLongitude());
                longitude = amapLocation.getLongitude();
                latitude = amapLocation.getLatitude();
                // The point is looked up by id as text; when it is not found the distance stays 0
                // and the offset shows "0.00 m". Its stored latitude and longitude are parsed with
                // Double.valueOf.
                DBPointEntity dbPointEntity = DBInitBasicsData.dbPoint.getPointById(String.valueOf(pointId));
                double distance = 0;
                if (dbPointEntity != null) {
                    distance = getDistance(Double.valueOf(dbPointEntity.getLatitude()), Double.valueOf(dbPointEntity.getLongitude()),
                            latitude, longitude);

                }
                //转换为带两位小数的数值
                DecimalFormat df = new DecimalFormat("######0.00");
                // The pattern always shows two decimals and at least one integer digit, e.g. 12.3
                // gives "12.30" and 0.5 gives "0.50"; the " m" suffix becomes part of the saved
                // offset text.
                offsetEditText.setText(df.format(distance) + " m");

            } else {
                // Clearing isGetLocation makes a later edit save keep the stored coordinates.
                isGetLocation = false;
                //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息，详见错误码表。
                Log.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
            }
        }
    }

    @Override
    public double getDistance(double latFrom, double lngFrom, double latTo, double lngTo) {
        // Location.distanceBetween writes the distance in metres into results[0]; if it throws,
        // the array keeps its initial 0 and the caller gets 0.
        float[] results = new float[1];
        try {
            Location.distanceBetween(latFrom, lngFrom, latTo, lngTo, results);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return results[0];
    }

    /**
     * Lenient parse for optional fields: null or "" give 0, and any other text goes to
     * Float.parseFloat, which throws NumberFormatException for text that is not a number.
     */
    private float isDouble2(String value) {
        if (value == null || ("").equals(value)) {
            return 0f;
        }
        return Float.parseFloat(value);
    }

    //进行接收返回数据的处理
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 309 returning result code 903 refreshes both grids; first the video list
        // held by the images adapter's accessory is sorted by ascending type.
        if (requestCode == 309 && resultCode == 903) {
            myGridViewAdapterImages.accessory.getVideos().sort((o1, o2) -> Double.compare(o1.getType(), o2.getType()));
            myGridViewAdapterImages.notifyDataSetChanged();
            myGridViewAdapterVideos.notifyDataSetChanged();
        }
    }
}
