/*
 * Shows the current user's locally stored indoor test records in one list, lets the user open,
 * upload or soft-delete each one, and refreshes the list when the fragment becomes visible.
 * onCreateView builds the adapter and the table accessors, and onResume or onHiddenChanged then
 * call addReturnData, which rebuilds the shared lvlist from one or all tables according to the
 * selected filter. Row taps go to onItemClick, which opens a detail activity chosen by the row's
 * type code. The adapter's swipe actions call the upload listener, which posts a record and gets
 * its reply through the handler, and the delete listener, which flags the record and reloads. The
 * list, the adapter and both listeners all index the same lvlist by position, so they must stay in
 * step.
 */
package com.velbedex.smartrockdatamanagementsystem.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.velbedex.smartrockdatamanagementsystem.R;
import com.velbedex.smartrockdatamanagementsystem.activities.DensityLocalActivity;
import com.velbedex.smartrockdatamanagementsystem.activities.DetectionNumberLocalActivity;
import com.velbedex.smartrockdatamanagementsystem.activities.GranuleLocalActivity;
import com.velbedex.smartrockdatamanagementsystem.activities.JxWaterRatioLocalActivity;
import com.velbedex.smartrockdatamanagementsystem.activities.RockSampleTestLocalActivity;
import com.velbedex.smartrockdatamanagementsystem.activities.SoilSampleNumberLocalActivity;
import com.velbedex.smartrockdatamanagementsystem.activities.TWWaterQualityAnalysisLocalActivity;
import com.velbedex.smartrockdatamanagementsystem.activities.WaterQualityAnalysisLocalActivity;
import com.velbedex.smartrockdatamanagementsystem.activities.WaterRatioLocalActivity;
import com.velbedex.smartrockdatamanagementsystem.adapter.AllIndoorTestListLocalAdapter;
import com.velbedex.smartrockdatamanagementsystem.common.Commons;
import com.velbedex.smartrockdatamanagementsystem.db.DBCheckRecord;
import com.velbedex.smartrockdatamanagementsystem.db.DBDensity;
import com.velbedex.smartrockdatamanagementsystem.db.DBGranule;
import com.velbedex.smartrockdatamanagementsystem.db.DBHelper;
import com.velbedex.smartrockdatamanagementsystem.db.DBJxWaterRatio;
import com.velbedex.smartrockdatamanagementsystem.db.DBRockSample;
import com.velbedex.smartrockdatamanagementsystem.db.DBSoilSample;
import com.velbedex.smartrockdatamanagementsystem.db.DBWaterRatio;
import com.velbedex.smartrockdatamanagementsystem.entity.CheckRecordEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.DensityEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.GranuleEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.GranuleServerReturnResult;
import com.velbedex.smartrockdatamanagementsystem.entity.JxWaterRatioEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.RockSampleEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.RockSampleServerReturnResult;
import com.velbedex.smartrockdatamanagementsystem.entity.SoilSampleEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.TestTecordObject;
import com.velbedex.smartrockdatamanagementsystem.entity.WaterRatioEntity;
import com.velbedex.smartrockdatamanagementsystem.interfaces.MySlideClickListener;
import com.velbedex.smartrockdatamanagementsystem.myview.MyProgressDialog;
import com.velbedex.smartrockdatamanagementsystem.utils.HttpUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

/**
 * The fragment is its own row-tap listener, while the upload and delete swipe actions arrive
 * through the two listener fields that are handed to the adapter.
 */
public class AllIndoorTestLocalFragment extends Fragment implements AdapterView.OnItemClickListener {
    private int projectId;
    private String projectCode;
    private int userId;
    /**
     * Filter index from 0 to 8 that addReturnData switches on: 0 merges every table and 1 to 8
     * each pick one kind of record. Any other value leaves the list empty.
     */
    public int selected;

    private Activity activity;
    ListView lv;
    public DBHelper helper;
    /**
     * These two accessors are static, so they are shared by every instance of this fragment, and
     * each onCreateView replaces them with accessors bound to its own helper.
     */
    public static DBSoilSample dbSoilSample;
    public static DBCheckRecord dbCheckRecord;
    private DBDensity dbDensity;
    private DBGranule dbGranule;
    private DBWaterRatio dbWaterRatio;
    private DBJxWaterRatio dbJxWaterRatio;
    private Context context;
    /**
     * Database handle that deleteClick opens for each delete, uses for the transaction, and closes
     * once the transaction is done.
     */
    private SQLiteDatabase db;
    public MyProgressDialog dialog;
    /**
     * Kept only to pass on as the "requestCode" extra to the detail activities.
     */
    int requestCode;
    /**
     * Rebuilt for every upload, so builder and body only hold the most recent request.
     */
    private MultipartBody.Builder builder;
    private MultipartBody body;

    /**
     * Stores the project, user, filter, context and request code that the rest of the fragment
     * reads. The stored context is used for the network check and for the upload toasts.
     */
    public AllIndoorTestLocalFragment(int projectId, String projectCode, int userId, int selected, Context context, int requestCode) {
        this.projectId = projectId;
        this.projectCode = projectCode;
        this.userId = userId;
        this.selected = selected;
        this.context = context;
        this.requestCode = requestCode;
    }

    AllIndoorTestListLocalAdapter mRecordListAdapter;
    /**
     * Rows now on screen. Row positions in this list are the positions the click, upload and
     * delete callbacks receive.
     */
    List<TestTecordObject> lvlist;
    private DBRockSample dbRockSample;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_allindoortest_list, container, false);
        lv = (ListView) view.findViewById(R.id.lv_record);
        lvlist = new ArrayList<>();
        activity = getActivity();
        // The adapter gets the upload and delete listeners and reports the tapped row's position
        // back to them.
        mRecordListAdapter = new AllIndoorTestListLocalAdapter(activity, upLoadClickListener, deleteClickListener);
        lv.setAdapter(mRecordListAdapter);
        // The list is still empty here and is filled later by addReturnData once the fragment
        // resumes.
        mRecordListAdapter.add(lvlist);
        lv.setOnItemClickListener(this);

        // All accessors share one DBHelper. Because they are created here, addReturnData depends
        // on onCreateView having run first, which the lifecycle order before onResume provides.
        helper = new DBHelper(activity);
        dbGranule = new DBGranule(helper);
        dbCheckRecord = new DBCheckRecord(helper);
        dbRockSample = new DBRockSample(helper);
        dbSoilSample = new DBSoilSample(helper);
        dbWaterRatio = new DBWaterRatio(helper);
        dbDensity = new DBDensity(helper);
        dbJxWaterRatio = new DBJxWaterRatio(helper);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume makes changes saved in a detail activity show up when the user
        // returns to this list.
        addReturnData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment that was hidden and then shown does not go through onResume, so the list is
        // reloaded here as well.
        if (!hidden) {
            addReturnData();
        }
    }

    /**
     * Rebuilds the list in place from the database and hands it to the adapter. The cases run in
     * order 0 to 8: all, soil sample, water ratio, density, Jx water ratio, water quality, TW
     * water quality, rock sample, granule.
     */
    private void addReturnData() {
        // Clearing first stops repeated resumes from appending the same rows again.
        lvlist.clear();
        if (selected == 0) {
            addALLRecord();
        } else if (selected == 1) {
            soilSample();
        } else if (selected == 2) {
            waterRatio();
        } else if (selected == 3) {
            density();
        } else if (selected == 4) {
            jxWaterRatio();
        } else if (selected == 5) {
            waterQualityAnalysis();
        } else if (selected == 6) {
            twWaterQualityAnalysis();
        } else if (selected == 7) {
            rockSampleTest();
        } else if (selected == 8) {
            granule();
        }
        // The refilled list is passed to the adapter again so the new contents can be shown.
        mRecordListAdapter.add(lvlist);
    }

    /**
     * Merges seven tables into one list. The order of the blocks sets the display order: soil
     * samples, granules, check records, rock samples, water ratios, densities, then Jx water
     * ratios. A table that returns null or an empty list adds nothing.
     */
    private void addALLRecord() {
        List<SoilSampleEntity> ssList = dbSoilSample.getEntityByUserId(userId);
        if (ssList != null && ssList.size() > 0) {
            for (int i = 0; i < ssList.size(); i++) {
                TestTecordObject test = new TestTecordObject();
                test.setId(ssList.get(i).getId());
                test.setCheckCode(ssList.get(i).getSybh());
                // The depth column joins the start and end values with a unit, so qysd 1.5 and
                // qysdjs 3.0 give "1.5-3.0m".
                test.setQysd(ssList.get(i).getQysd() + "-" + ssList.get(i).getQysdjs() + "m");
                test.setCheckStatus(ssList.get(i).getCheckStatus());
                test.setType(ssList.get(i).getType());
                lvlist.add(test);
            }
        }
        List<GranuleEntity> gaList = dbGranule.getEntityListByUserId2(userId);
        if (gaList != null && gaList.size() > 0) {
            for (int i = 0; i < gaList.size(); i++) {
                TestTecordObject test = new TestTecordObject();
                test.setId(gaList.get(i).getId());
                test.setCheckCode(gaList.get(i).getSybh());
                test.setQysd(gaList.get(i).getQysd() + "-" + gaList.get(i).getQysdjs() + "m");
                test.setCheckStatus(gaList.get(i).getCheckStatus());
                test.setType(gaList.get(i).getType());
                lvlist.add(test);
            }
        }
        // This block reads check records through getEntityListByUserId2. The water-quality filters
        // read them through the SZ and TW queries instead.
        List<CheckRecordEntity> crList = dbCheckRecord.getEntityListByUserId2(userId);
        if (crList != null && crList.size() > 0) {
            for (int i = 0; i < crList.size(); i++) {
                TestTecordObject test = new TestTecordObject();
                test.setId(crList.get(i).getId());
                test.setCheckCode(crList.get(i).getSybh());
                test.setQysd(crList.get(i).getQysd() + "-" + crList.get(i).getQysdjs() + "m");
                test.setCheckStatus(crList.get(i).getCheckStatus());
                test.setType(crList.get(i).getType());
                lvlist.add(test);
            }

        }
        List<RockSampleEntity> rockList = dbRockSample.getEntityListByUserId2(userId);
        if (rockList != null && rockList.size() > 0) {
            for (int i = 0; i < rockList.size(); i++) {
                RockSampleEntity rockSampleEntity = rockList.get(i);
                TestTecordObject test = new TestTecordObject();
                test.setId(rockSampleEntity.getId());
                test.setCheckCode(rockSampleEntity.getSybh());
                test.setQysd(rockSampleEntity.getQysd() + "-" + rockSampleEntity.getQysdjs() + "m");
                test.setCheckStatus(rockSampleEntity.getCheckStatus());
                test.setType(rockSampleEntity.getType());
                lvlist.add(test);
            }
        }
        List<WaterRatioEntity> waList = dbWaterRatio.getEntityListByUserId2(userId);
        if (waList != null && waList.size() > 0) {
            for (int i = 0; i < waList.size(); i++) {
                TestTecordObject test = new TestTecordObject();
                test.setId(waList.get(i).getId());
                // For water ratio, density and Jx rows the code column joins two fields, so sybh
                // "S1" and yqbh "Y2" give "S1/Y2".
                test.setCheckCode(waList.get(i).getSybh() + "/" + waList.get(i).getYqbh());
                // In this row the depth column holds the pjhsl value with a percent sign instead,
                // so 12.5 is shown as "12.5%".
                test.setQysd(waList.get(i).getPjhsl() + "%");
                test.setCheckStatus(waList.get(i).getCheckStatus());
                test.setType(waList.get(i).getType());
                lvlist.add(test);

            }
        }
        List<DensityEntity> densityList = dbDensity.getEntityListByUserId2(userId);
        if (densityList != null && densityList.size() > 0) {
            for (int i = 0; i < densityList.size(); i++) {
                TestTecordObject test = new TestTecordObject();
                test.setId(densityList.get(i).getId());
                test.setCheckCode(densityList.get(i).getSybh() + "/" + densityList.get(i).getYqbh());
                // For density rows the column shows pjsmd with a density unit, so 1.98 is shown as
                // "1.98g/cm³".
                test.setQysd(densityList.get(i).getPjsmd() + "g/cm³");
                test.setCheckStatus(densityList.get(i).getCheckStatus());
                test.setType(densityList.get(i).getType());
                lvlist.add(test);
            }
        }
        List<JxWaterRatioEntity> jxWaterList = dbJxWaterRatio.getEntityListByUserId2(userId);
        if (jxWaterList != null && jxWaterList.size() > 0) {
            for (int i = 0; i < jxWaterList.size(); i++) {
                TestTecordObject test = new TestTecordObject();
                test.setId(jxWaterList.get(i).getId());
                test.setCheckCode(jxWaterList.get(i).getSybh() + "/" + jxWaterList.get(i).getYqbh());
                // Builds three lines in one cell: WL and Wp each followed by a percent sign, then
                // IP with no unit. Each label uses a full-width colon.
                test.setQysd("WL：" + jxWaterList.get(i).getWl() + "% " + "\nWp：" + jxWaterList.get(i).getWp() + "% " + "\nIP：" + jxWaterList.get(i).getIp());
                test.setCheckStatus(jxWaterList.get(i).getCheckStatus());
                test.setType(jxWaterList.get(i).getType());
                lvlist.add(test);
            }
        }
    }

    /**
     * Only this soil-sample query uses getEntityByUserId. The other tables use
     * getEntityListByUserId2.
     */
    private void soilSample() {
        List<SoilSampleEntity> ssList = dbSoilSample.getEntityByUserId(userId);
        if (ssList != null && ssList.size() > 0) {
            for (int i = 0; i < ssList.size(); i++) {
                TestTecordObject test = new TestTecordObject();
                test.setId(ssList.get(i).getId());
                test.setCheckCode(ssList.get(i).getSybh());
                test.setQysd(ssList.get(i).getQysd() + "-" + ssList.get(i).getQysdjs() + "m");
                test.setCheckStatus(ssList.get(i).getCheckStatus());
                test.setType(ssList.get(i).getType());
                lvlist.add(test);
            }
        }
    }

    /**
     * Same mapping as the water-ratio block of addALLRecord, limited to that single table.
     */
    private void waterRatio() {
        List<WaterRatioEntity> waList = dbWaterRatio.getEntityListByUserId2(userId);
        if (waList != null && waList.size() > 0) {
            for (int i = 0; i < waList.size(); i++) {
                TestTecordObject test = new TestTecordObject();
                test.setId(waList.get(i).getId());
                test.setCheckCode(waList.get(i).getSybh() + "/" + waList.get(i).getYqbh());
                test.setQysd(waList.get(i).getPjhsl() + "%");
                test.setCheckStatus(waList.get(i).getCheckStatus());
                test.setType(waList.get(i).getType());
                lvlist.add(test);
            }
        }
    }

    private void density() {
        List<DensityEntity> densityList = dbDensity.getEntityListByUserId2(userId);
        if (densityList != null && densityList.size() > 0) {
            for (int i = 0; i < densityList.size(); i++) {
                TestTecordObject test = new TestTecordObject();
                test.setId(densityList.get(i).getId());
                test.setCheckCode(densityList.get(i).getSybh() + "/" + densityList.get(i).getYqbh());
                test.setQysd(densityList.get(i).getPjsmd() + "g/cm³");
                test.setCheckStatus(densityList.get(i).getCheckStatus());
                test.setType(densityList.get(i).getType());
                lvlist.add(test);
            }
        }
    }

    /**
     * Same three-line WL, Wp and IP layout as in addALLRecord.
     */
    private void jxWaterRatio() {
        List<JxWaterRatioEntity> jxWaterList = dbJxWaterRatio.getEntityListByUserId2(userId);
        if (jxWaterList != null && jxWaterList.size() > 0) {
            for (int i = 0; i < jxWaterList.size(); i++) {
                TestTecordObject test = new TestTecordObject();
                test.setId(jxWaterList.get(i).getId());
                test.setCheckCode(jxWaterList.get(i).getSybh() + "/" + jxWaterList.get(i).getYqbh());
                test.setQysd("WL：" + jxWaterList.get(i).getWl() + "% " + "\nWp：" + jxWaterList.get(i).getWp() + "% " + "\nIP：" + jxWaterList.get(i).getIp());
                test.setCheckStatus(jxWaterList.get(i).getCheckStatus());
                test.setType(jxWaterList.get(i).getType());
                lvlist.add(test);
            }
        }
    }

    /**
     * Reads check records through the SZ query. The delete handler reads type 7 rows back with
     * getSZRecoedById, which matches this list.
     */
    private void waterQualityAnalysis() {
        List<CheckRecordEntity> crList = dbCheckRecord.getSZEntityListByUserId2(userId);
        if (crList != null && crList.size() > 0) {
            for (int i = 0; i < crList.size(); i++) {
                CheckRecordEntity crlist = crList.get(i);
                TestTecordObject test = new TestTecordObject();
                test.setId(crlist.getId());
                test.setCheckCode(crlist.getSybh());
                test.setQysd(crlist.getQysd() + "-" + crlist.getQysdjs() + "m");
                test.setCheckStatus(crlist.getCheckStatus());
                test.setType(crlist.getType());
                lvlist.add(test);
            }
        }
    }
    /**
     * Reads check records through the TW query. The delete handler reads type 5 rows back with
     * getTWRecoedById.
     */
    private void twWaterQualityAnalysis() {
        List<CheckRecordEntity> crList = dbCheckRecord.getTWEntityListByUserId2(userId);
        if (crList != null && crList.size() > 0) {
            for (int i = 0; i < crList.size(); i++) {
                CheckRecordEntity crlist = crList.get(i);
                TestTecordObject test = new TestTecordObject();
                test.setId(crlist.getId());
                test.setCheckCode(crlist.getSybh());
                test.setQysd(crlist.getQysd() + "-" + crlist.getQysdjs() + "m");
                test.setCheckStatus(crlist.getCheckStatus());
                test.setType(crlist.getType());
                lvlist.add(test);
            }
        }
    }

    private void rockSampleTest() {
        List<RockSampleEntity> rockList = dbRockSample.getEntityListByUserId2(userId);
        if (rockList != null && rockList.size() > 0) {
            for (int i = 0; i < rockList.size(); i++) {
                RockSampleEntity rock = rockList.get(i);
                TestTecordObject test = new TestTecordObject();
                test.setId(rock.getId());
                test.setCheckCode(rock.getSybh());
                test.setQysd(rock.getQysd() + "-" + rock.getQysdjs() + "m");
                test.setCheckStatus(rock.getCheckStatus());
                test.setType(rock.getType());
                lvlist.add(test);
            }
        }
    }

    /**
     * Same mapping as the granule block of addALLRecord.
     */
    private void granule() {
        List<GranuleEntity> gaList = dbGranule.getEntityListByUserId2(userId);
        if (gaList != null && gaList.size() > 0) {
            for (int i = 0; i < gaList.size(); i++) {
                TestTecordObject test = new TestTecordObject();
                test.setId(gaList.get(i).getId());
                test.setCheckCode(gaList.get(i).getSybh());
                test.setQysd(gaList.get(i).getQysd() + "-" + gaList.get(i).getQysdjs() + "m");
                test.setCheckStatus(gaList.get(i).getCheckStatus());
                test.setType(gaList.get(i).getType());
                lvlist.add(test);
            }
        }
    }

    /**
     * Opens the local detail screen for the tapped row and passes it the project and the record id
     * so it can load that record.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TestTecordObject testTecordObject = lvlist.get(position);

        Intent intent = new Intent();
        // The type codes are not the same as the filter indexes. Type 1 is density, while density
        // is filter 3, and type 8 is soil sample, while soil sample is filter 1.
        if (testTecordObject.getType() == 1) {
            intent.setClass(activity, DensityLocalActivity.class);
        } else if (testTecordObject.getType() == 2) {
            intent.setClass(activity, GranuleLocalActivity.class);
        } else if (testTecordObject.getType() == 3) {
            intent.setClass(activity, JxWaterRatioLocalActivity.class);
        } else if (testTecordObject.getType() == 4) {
            intent.setClass(activity, WaterRatioLocalActivity.class);
        } else if (testTecordObject.getType() == 5) {
            intent.setClass(activity, TWWaterQualityAnalysisLocalActivity.class);
        } else if (testTecordObject.getType() == 6) {
            intent.setClass(activity, RockSampleTestLocalActivity.class);
        } else if (testTecordObject.getType() == 7) {
            intent.setClass(activity, WaterQualityAnalysisLocalActivity.class);
        } else if (testTecordObject.getType() == 8) {
            intent.setClass(activity, SoilSampleNumberLocalActivity.class);
        }
        intent.putExtra("projectId", projectId);
        intent.putExtra("projectCode", projectCode);
        // recordId is the local row id from TestTecordObject, which the detail activity can use to
        // find the record.
        intent.putExtra("recordId", testTecordObject.getId());
        intent.putExtra("requestCode", requestCode);
        startActivity(intent);
    }

    /**
     * Uploads one record on a swipe action. Only granule (type 2) and rock sample (type 6) records
     * are posted, and the reply comes back asynchronously through the handler.
     */
    private MySlideClickListener.UploadClickListener upLoadClickListener = new MySlideClickListener.UploadClickListener() {
        @Override
        public void uploadClick(int position, View v) {
            // The network is checked before any database read, so with no connection nothing is
            // read or sent and a connection-failure toast is shown.
            if (!NetworkUtils.isNetworkConnected(context)) {
                Toast.makeText(context, "网络连接失败", Toast.LENGTH_SHORT).show();
                return;
            }
            TestTecordObject testTecordObject = lvlist.get(position);
            if (testTecordObject.getType() == 2) {
                // Starts at -1 so that a missing entity is not treated as already synced.
                int isupdate = -1;
                GranuleEntity granuleEntity = dbGranule.getEntityById(String.valueOf(testTecordObject.getId()));
                if (granuleEntity != null) {
                    isupdate = granuleEntity.getIsUpdate();
                    // The local id is copied into appId so the server can echo it back. The
                    // handler then uses that value to find the local row to mark as synced.
                    granuleEntity.setAppId((long) granuleEntity.getId());
                }

                // An isUpdate of 1 means an earlier upload succeeded, so the user is told no
                // upload is needed and nothing is sent.
                if (isupdate == 1) {
                    Toast.makeText(context, "此记录和网络数据同步，无需上传", Toast.LENGTH_SHORT).show();
                    return;
                }
                String jsonString = JSON.toJSONString(granuleEntity);
                builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                // The entity JSON is wrapped under a "granule" key and sent as the single form
                // field jsonStr.
                builder.addFormDataPart("jsonStr", "{\"granule\":" + jsonString + "}");
                System.out.println("jsonString====>{\"granule\":" + jsonString + "}");
                body = builder.build();
                // The value 2 passed here comes back as the message's what code and selects the
                // granule case in the handler.
                HttpUtils.getHttpJsonStringWithAccessory(context, Commons.BASE_URL + Commons.CHECKRECORD_SAVEGRANULECHECK, body, handler, 2);
            } else if (testTecordObject.getType() == 6) {
                int isupdate = -1;
                // The rock-sample lookup takes the int id directly, while the granule lookup takes
                // it as a String.
                RockSampleEntity rockSampleEntity = dbRockSample.getEntityById2(testTecordObject.getId());
                if (rockSampleEntity != null) {
                    isupdate = rockSampleEntity.getIsUpdate();
                    rockSampleEntity.setAppId((long) rockSampleEntity.getId());
                }
                if (isupdate == 1) {
                    Toast.makeText(context, "此记录和网络数据同步，无需上传", Toast.LENGTH_SHORT).show();
                    return;
                }
                String jsonString = JSON.toJSONString(rockSampleEntity);
                builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                builder.addFormDataPart("jsonStr", "{\"rockSample\":" + jsonString + "}");
                System.out.println("jsonString====>{\"rockSample\":" + jsonString + "}");
                body = builder.build();
                // The value 6 passed here selects the rock-sample case in the handler.
                HttpUtils.getHttpJsonStringWithAccessory(context, Commons.BASE_URL + Commons.CHECKRECORD_SAVEYLCHECK, body, handler, 6);
            } else if (testTecordObject.getType() == 7) {
                dbCheckRecord.getRecoedById(testTecordObject.getId(), db);
            }

        }
    };
    /**
     * Deletes the swiped record inside one transaction. The loader queries are then trusted to
     * leave out rows flagged this way, so the record disappears on reload.
     */
    private MySlideClickListener.DeleteClickListener deleteClickListener = new MySlideClickListener.DeleteClickListener() {
        @Override
        public void deleteClick(int position, View v) {
            // The id is read before the type branch, and every branch looks the record up by this
            // id on the same database handle.
            int id = lvlist.get(position).getId();
            db = helper.getReadableDatabase();
            // Lookup and update run in one transaction on the same db handle, so they commit
            // together.
            db.beginTransaction();
            int i = 0;
            // Records are only flagged as deleted, not removed from the table
            try {
                TestTecordObject testTecordObject = lvlist.get(position);
                if (testTecordObject.getType() == 1) {
                    DensityEntity de = dbDensity.getEntityById(id, db);
                    de.setDeleteFlag(1);
                    // i holds the update result. A value above 0 later counts as success and
                    // triggers the refresh.
                    i = dbDensity.updateEntity(de, db);
                } else if (testTecordObject.getType() == 2) {
                    GranuleEntity ga = dbGranule.getEntityById(id, db);
                    ga.setDeleteFlag(1);
                    i = dbGranule.updateEntity(ga, db);
                } else if (testTecordObject.getType() == 3) {
                    JxWaterRatioEntity jx = dbJxWaterRatio.getEntityById(id, db);
                    jx.setDeleteFlag(1);
                    i = dbJxWaterRatio.updateEntity(jx, db);
                } else if (testTecordObject.getType() == 4) {
                    WaterRatioEntity wa = dbWaterRatio.getEntityById(id, db);
                    wa.setDeleteFlag(1);
                    i = dbWaterRatio.updateEntity(wa, db);
                } else if (testTecordObject.getType() == 5) {
                    CheckRecordEntity cr = dbCheckRecord.getTWRecoedById(id, db);
                    cr.setDeleteFlag(1);
                    i = dbCheckRecord.updateEntity(cr, db);
                } else if (testTecordObject.getType() == 6) {
                    RockSampleEntity rock = dbRockSample.getEntityById(id, db);
                    rock.setDeleteFlag(1);
                    i = dbRockSample.updateEntity(rock, db);
                } else if (testTecordObject.getType() == 7) {
                    CheckRecordEntity cr = dbCheckRecord.getSZRecoedById(id, db);
                    cr.setDeleteFlag(1);
                    i = dbCheckRecord.updateEntity(cr, db);
                } else if (testTecordObject.getType() == 8) {
                    SoilSampleEntity ss = dbSoilSample.getEntityById(id, db);
                    ss.setDeleteFlag(1);
                    i = dbSoilSample.updateEntity(ss, db);
                }
                // Reached only if no branch threw, so an exception during a lookup or update ends
                // the transaction without committing.
                db.setTransactionSuccessful();
            } finally {
                // endTransaction runs in finally so the transaction is closed even on an
                // exception, but db.close below is skipped in that case.
                db.endTransaction();
            }
            db.close();
            // When nothing was updated, for example for an unknown type, the user sees no message
            // and the list is not reloaded.
            if (i > 0) {
                // After the toast, the host activity is cast to LaboratoryTestListActivity and its
                // init is called, then this list is reloaded so the deleted row goes away.
                Toast.makeText(activity, "删除成功", Toast.LENGTH_SHORT).show();
                ((DetectionNumberLocalActivity.LaboratoryTestListActivity)getActivity()).init();
                addReturnData();
            }
        }
    };

    /**
     * Receives upload replies. The reply text arrives under "jsonString" in the message bundle,
     * and what is 2 for granule or 6 for rock sample, as set by the upload listener.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle data = msg.getData();
            String jsonString = data.getString("jsonString");
            System.out.println("get jsonString====>" + jsonString);
            switch (msg.what) {
                case 6:
                    // The reply carries either a SUCCESS entity or a FAIL message. A non-null
                    // SUCCESS counts as success, and otherwise FAIL is shown in a toast.
                    RockSampleServerReturnResult rockSampleServerReturnResult = JSON.parseObject(jsonString,RockSampleServerReturnResult.class);
                    if (rockSampleServerReturnResult.getSUCCESS() != null) {
                        RockSampleEntity rock = rockSampleServerReturnResult.getSUCCESS();
                        // The returned appId is the local id sent in the upload, so it finds the
                        // original row. For example, local id 15 is sent as appId 15, and a reply
                        // with appId 15 and id 302 updates row 15.
                        RockSampleEntity entity = dbRockSample.getEntityById2(rock.getAppId().intValue());
                        entity.setAppId(rock.getAppId());
                        // The local id is reset from appId, so the row keeps its primary key, and
                        // the server's own id is stored as webId instead.
                        entity.setId(rock.getAppId().intValue());
                        entity.setWebId((long) rock.getId());
                        // Setting isUpdate to 1 makes a later upload of this record stop at the
                        // already-synced check.
                        entity.setIsUpdate(1);
                        dbRockSample.updateEntity(entity);

                        Toast.makeText(context, "上传成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, rockSampleServerReturnResult.getFAIL(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    GranuleServerReturnResult granuleServerReturnResult = JSON.parseObject(jsonString,GranuleServerReturnResult.class);
                    if (granuleServerReturnResult.getSUCCESS() != null) {
                        GranuleEntity granule = granuleServerReturnResult.getSUCCESS();
                        // The granule path mirrors the rock-sample path, except that the lookup
                        // takes the appId as a String.
                        GranuleEntity entity = dbGranule.getEntityById(String.valueOf(granule.getAppId().intValue()));
                        entity.setAppId(granule.getAppId());
                        entity.setId(granule.getAppId().intValue());
                        entity.setWebId((long) granule.getId());
                        entity.setIsUpdate(1);
                        dbGranule.updateEntity(entity);

                        Toast.makeText(context, "上传成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, granuleServerReturnResult.getFAIL(), Toast.LENGTH_SHORT).show();
                    }
                    break;

            }
        }
    };

}
