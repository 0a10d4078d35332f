/*
 * Shows the stored records of one point in a single ListView, gathered from eight record
 * categories through the DAO fields reached statically on DBInitBasicsData. Each refresh runs
 * addReturnData, which calls initListData to fill one field per category through a getRecord…List
 * helper, joins the eight lists in a fixed category order and hands the result to a newly created
 * RecordStatisticsOneFragmentAdapter. Each helper turns its source rows into RecordEntity objects
 * that carry a depth label, a title and a detail string whose fields are separated by ";" plus
 * HTML space entities. A refresh runs in onResume and whenever the fragment is shown again after
 * being hidden, and it relies on onCreateView having already set listView. In every helper,
 * isRoleXMFZL reads the role from shared preferences and decides whether the query is narrowed to
 * the current userId.
 */
package com.velbedex.smartrockdatamanagementsystem.fragment;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.velbedex.smartrockdatamanagementsystem.R;
import com.velbedex.smartrockdatamanagementsystem.adapter.RecordStatisticsOneFragmentAdapter;
import com.velbedex.smartrockdatamanagementsystem.common.Commons;
import com.velbedex.smartrockdatamanagementsystem.db.DBAccessory;
import com.velbedex.smartrockdatamanagementsystem.db.DBInitBasicsData;
import com.velbedex.smartrockdatamanagementsystem.entity.DBRecordHCEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.DBRecordQTEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.DBRecordSWEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.IntakeObject;
import com.velbedex.smartrockdatamanagementsystem.entity.MoveObject;
import com.velbedex.smartrockdatamanagementsystem.entity.RecordEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.RecordStatisticsObject;
import com.velbedex.smartrockdatamanagementsystem.entity.RemarksObject;
import com.velbedex.smartrockdatamanagementsystem.entity.RockSoilObject;
import com.velbedex.smartrockdatamanagementsystem.entity.SptObject;
import com.velbedex.smartrockdatamanagementsystem.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class RecordListTwoFragment extends Fragment {
    /**
     * Per-category results of the last initListData call. There is one field for each of the eight
     * categories, and they are filled in the same order as the Chinese comments in initListData.
     * They stay null until the first refresh, and each refresh replaces them.
     */
    private List<RecordEntity> recordHC;
    private List<RecordEntity> recordYT;
    private List<RecordEntity> recordSW;
    private List<RecordEntity> recordDT;
    private List<RecordEntity> recordBG;
    private List<RecordEntity> recordQT;
    private List<RecordEntity> recordQS;
    private List<RecordEntity> recordBZ;


    /**
     * Set only in onCreateView. addReturnData calls setAdapter on it, so a refresh that ran before
     * the view was created would fail on null.
     */
    private ListView listView;
    /**
     * Query filter for the non-leader branch of every helper. When isRoleXMFZL is true, it is not
     * passed to the DAOs at all.
     */
    private int userId;
    /**
     * Point whose records are listed. Every helper passes it to its query; the water-level query
     * receives it as a String.
     */
    private int pointId;
    private Context context;
    /**
     * Copy of the joined list that was last handed to the adapter. It is rebuilt from scratch on
     * every refresh, so rows never accumulate across refreshes.
     */
    List<RecordEntity> lvlist ;
    /**
     * Replaced with a fresh instance on every refresh and set on listView again, so any rows held
     * by the previous adapter are dropped with it.
     */
    RecordStatisticsOneFragmentAdapter mRecordListAdapter;
    private RecordStatisticsObject recordStatisticsObject;

    public DBAccessory dbAccessory;

    /**
     * Only captures the ids, the context and the accessor. No query runs here; data is first
     * loaded when the fragment resumes, after its view exists.
     */
    public RecordListTwoFragment(int pointId, int userId, Context context, DBAccessory dbAccessory) {
        this.pointId = pointId;
        this.userId = userId;
        this.context = context;
        this.dbAccessory = dbAccessory;

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflates the layout and keeps the ListView for later refreshes. No data is loaded here,
     * because onResume follows view creation and performs the first load.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.record_list_two_fragment, container, false);
        listView = (ListView) view.findViewById(R.id.listviewId);
        return view;
    }


    /**
     * Rebuilds the whole list from the database. It loads every category, joins them and binds
     * them through a new adapter. It must run only after onCreateView, because it uses listView
     * directly.
     */
    private void addReturnData() {
        lvlist = new ArrayList<>();

        // A new adapter is bound before any data is added. The list therefore shows empty for the
        // duration of the queries and then receives all rows in one add call.
        mRecordListAdapter = new RecordStatisticsOneFragmentAdapter(context);
        listView.setAdapter(mRecordListAdapter);

        List<RecordEntity> list = new ArrayList<>();
        // This must come before the addAll calls. On the first refresh the category fields are
        // still null, and addAll(null) would throw. Every helper returns a non-null list, so the
        // addAll calls are safe even when a category has no rows.
        initListData();
        // The order fixes how the rows appear. All 回次 rows come first, then 岩土, 水位, 动探, 标贯, 取土, 取水
        // and finally 备注. Within a category, rows keep the order the DAO returned. For example,
        // two 回次 rows and one 备注 row give the order HC1, HC2, BZ1.
        list.addAll(recordHC);
        list.addAll(recordYT);
        list.addAll(recordSW);
        list.addAll(recordDT);
        list.addAll(recordBG);
        list.addAll(recordQT);
        list.addAll(recordQS);
        list.addAll(recordBZ);

        // The joined list is copied into lvlist, and that copy is what the adapter receives. The
        // local list goes out of scope afterwards.
        lvlist.addAll(list);
        mRecordListAdapter.add(lvlist);

    }

    /**
     * Fills all eight category fields for the current pointId and userId. Each helper receives its
     * category's entry of Commons.FATHER_TYPE, at indexes 1 to 8, as the type stored on every
     * RecordEntity it builds. Index 0 is not used here.
     */
    private void initListData() {
        //回次
        recordHC = getRecordHCList(userId, pointId,Commons.FATHER_TYPE[1]);
        //岩土
        recordYT = getRecordYTList(userId, pointId,Commons.FATHER_TYPE[2]);
        //水位
        recordSW = getRecordSWList(userId, pointId,Commons.FATHER_TYPE[3]);
        //动探
        recordDT = getRecordDTList(userId, pointId,Commons.FATHER_TYPE[4]);
        //标贯
        recordBG = getRecordBGList(userId, pointId,Commons.FATHER_TYPE[5]);
        //取土
        recordQT = getRecordQTList(userId, pointId,Commons.FATHER_TYPE[6]);
        //取水
        recordQS = getRecordQSList(userId, pointId,Commons.FATHER_TYPE[7]);
        //备注
        recordBZ = getRecordBZList(userId, pointId,Commons.FATHER_TYPE[8]);
    }


    /**
     * Reloads on every resume, so records added or edited on another screen show up when the user
     * comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        addReturnData();

    }



    /**
     * A fragment that is shown again after hide() does not get onResume, so the list is reloaded
     * here when it becomes visible. Nothing is reloaded when it becomes hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){
            addReturnData();
        }
    }

    /**
     * Builds the 回次 rows. Each row becomes one entity whose title is always "回次" and whose detail
     * lists core lengths, wall, drill and pore names, and the free description. The type argument
     * is stored on each entity.
     */
    private List<RecordEntity> getRecordHCList(int userId, int pointId,int type) {
        List<RecordEntity> list = new ArrayList<>();
        List<DBRecordHCEntity> recordHCEntityList;
        // For the leader role the one-argument overload, taking only pointId, is used. Otherwise
        // userId is passed as well, so the query is limited to the current user's rows.
        if (isRoleXMFZL()) {
            recordHCEntityList = DBInitBasicsData.dbRecordHC.getRecordHCListByUserId(pointId);
        } else {
            recordHCEntityList = DBInitBasicsData.dbRecordHC.getRecordHCListByUserId(userId, pointId);
        }
        // A null or empty result yields an empty list rather than null, which addReturnData
        // depends on when it calls addAll.
        if (recordHCEntityList != null && recordHCEntityList.size() > 0) {
            for (int i = 0; i < recordHCEntityList.size(); i++) {
                DBRecordHCEntity recordHCEntity = recordHCEntityList.get(i);

                // The label joins start and end depth, for example 2.5 and 4.0 give "2.5~4.0m". A
                // null getter value is concatenated as the text "null". In the detail text, each
                // ";&#160;&#160;" puts two HTML non-breaking space entities after the field
                // separator.
                RecordEntity entity = new RecordEntity(recordHCEntity.getId(), recordHCEntity.getStartDeep() + "~" + recordHCEntity.getEndDeep() + "m",
                        "回次", "回次采取岩芯长度:" + recordHCEntity.getCoreLength() + ";&#160;&#160;" + "大于10cm岩芯长度:" + recordHCEntity.getCoreLengthLargerThan10cm() + ";&#160;&#160;" + "护壁方法:" + recordHCEntity.getWallName() + ";&#160;&#160;" + "钻进方法:" + recordHCEntity.getDrillName() + ";&#160;&#160;" + "钻孔孔径:" + recordHCEntity.getPoreName() + ";&#160;&#160;" + "\n其他描述:"+recordHCEntity.getDescription() + ";&#160;&#160;\n",type);
                // Copies the row's update flag (getIsUpdata on the source) onto the entity, so the
                // adapter side can tell which rows carry that flag.
                entity.setIsUpdate(recordHCEntity.getIsUpdata());
                list.add(entity);

            }
        }
        return list;
    }

    /**
     * Builds the 岩土 rows. Each row's getRecordYTType picks a case from 1 to 12, and the case
     * decides which attributes go into the detail text. Every case uses the same depth label and
     * the title typeName + "-" + rsname. For example, the names "X" and "Y" give the title "X-Y".
     */
    private List<RecordEntity> getRecordYTList(int userId, int pointId,int type) {
        List<RecordEntity> list = new ArrayList<>();
        List<RockSoilObject> rockSoilEntityList;
        if (isRoleXMFZL()) {
            rockSoilEntityList = DBInitBasicsData.dbRockSoilYT.getRockSoilYTListByUserId2(pointId);
        } else {
            rockSoilEntityList = DBInitBasicsData.dbRockSoilYT.getRockSoilYTListByUserId(userId, pointId);
        }
        if (rockSoilEntityList != null && rockSoilEntityList.size() > 0) {
            for (int i = 0; i < rockSoilEntityList.size(); i++) {
                RockSoilObject rockSoilObject = rockSoilEntityList.get(i);
                // The subtype selects the field set. Any value outside 1 to 12 falls to default,
                // and such a row is left out of the list without any message.
                switch (rockSoilObject.getRecordYTType()) {
                    // Subtype 1 lists the shared header fields (分类, 定名, 年代, 成因, 颜色) followed by
                    // 堆积年代, 均匀性, 密实度, 主要成分, 次要成分 and 湿度, and then the description.
                    case 1:
                        RecordEntity entity = new RecordEntity(rockSoilObject.getId(), rockSoilObject.getStartDeep() + "~" + rockSoilObject.getEndDeep() + "m",
                                rockSoilObject.getTypeName() + "-" + rockSoilObject.getRsname(),
                                "岩土分类:" + rockSoilObject.getTypeName() + ";&#160;&#160;" +
                                        "岩土定名:" + rockSoilObject.getRsname() + ";&#160;&#160;" +
                                        "地质年代:" + rockSoilObject.getAgeName() + ";&#160;&#160;" +
                                        "地质成因:" + rockSoilObject.getCausesName() + ";&#160;&#160;" +
                                        "颜色:" + rockSoilObject.getColourName() + ";&#160;&#160;" +
                                        "堆积年代:" + rockSoilObject.getDjndName() + ";&#160;&#160;" +
                                        "均匀性:" + rockSoilObject.getJyxName() + ";&#160;&#160;" +
                                        "密实度:" + rockSoilObject.getDensityName() + ";&#160;&#160;" +
                                        "主要成分:" + rockSoilObject.getZycfName() + ";&#160;&#160;" +
                                        "次要成分:" + rockSoilObject.getCycfName() + ";&#160;&#160;" +
                                        "湿度:" + rockSoilObject.getSdName() + ";&#160;&#160;" +
                                        "其他描述:" + rockSoilObject.getDescription() + ";&#160;&#160;\n", type
                        );
                        // The subtype is kept on the entity as well as in the text, so later
                        // handling can tell which 岩土 form produced the row. Every YT case sets it,
                        // and no other helper does.
                        entity.setRecordYTType(rockSoilObject.getRecordYTType());
                        entity.setIsUpdate(rockSoilObject.getIsUpdata());
                        list.add(entity);
                        break;
                    // Subtype 2 has the same fields as subtype 1 except for 湿度. Any change to the
                    // common fields has to be made in both cases.
                    case 2:
                        RecordEntity entity1 = new RecordEntity(rockSoilObject.getId(), rockSoilObject.getStartDeep() + "~" + rockSoilObject.getEndDeep() + "m",
                                rockSoilObject.getTypeName() + "-" + rockSoilObject.getRsname(),
                                "岩土分类:" + rockSoilObject.getTypeName() + ";&#160;&#160;" +
                                        "岩土定名:" + rockSoilObject.getRsname() + ";&#160;&#160;" +
                                        "地质年代:" + rockSoilObject.getAgeName() + ";&#160;&#160;" +
                                        "地质成因:" + rockSoilObject.getCausesName() + ";&#160;&#160;" +
                                        "颜色:" + rockSoilObject.getColourName() + ";&#160;&#160;" +
                                        "堆积年代:" + rockSoilObject.getDjndName() + ";&#160;&#160;" +
                                        "均匀性:" + rockSoilObject.getJyxName() + ";&#160;&#160;" +
                                        "密实度:" + rockSoilObject.getDensityName() + ";&#160;&#160;" +
                                        "主要成分:" + rockSoilObject.getZycfName() + ";&#160;&#160;" +
                                        "次要成分:" + rockSoilObject.getCycfName() + ";&#160;&#160;" +
                                        "其他描述:" + rockSoilObject.getDescription() + ";&#160;&#160;\n", type
                        );
                        entity1.setRecordYTType(rockSoilObject.getRecordYTType());
                        entity1.setIsUpdate(rockSoilObject.getIsUpdata());
                        list.add(entity1);
                        break;
                    // Subtype 3 adds 状态, 夹层 and 包含物 to the shared header. Subtypes 5 and 6 build
                    // exactly the same text, so an edit here usually needs repeating there.
                    case 3:
                        RecordEntity entity2 = new RecordEntity(rockSoilObject.getId(), rockSoilObject.getStartDeep() + "~" + rockSoilObject.getEndDeep() + "m",
                                rockSoilObject.getTypeName() + "-" + rockSoilObject.getRsname(),
                                "岩土分类:" + rockSoilObject.getTypeName() + ";&#160;&#160;" +
                                        "岩土定名:" + rockSoilObject.getRsname() + ";&#160;&#160;" +
                                        "地质年代:" + rockSoilObject.getAgeName() + ";&#160;&#160;" +
                                        "地质成因:" + rockSoilObject.getCausesName() + ";&#160;&#160;" +
                                        "颜色:" + rockSoilObject.getColourName() + ";&#160;&#160;" +
                                        "状态:" + rockSoilObject.getZtName() + ";&#160;&#160;" +
                                        "夹层:" + rockSoilObject.getJcName() + ";&#160;&#160;" +
                                        "包含物:" + rockSoilObject.getContainsName() + ";&#160;&#160;" +
                                        "其他描述:" + rockSoilObject.getDescription() + ";&#160;&#160;\n", type
                        );
                        entity2.setRecordYTType(rockSoilObject.getRecordYTType());
                        entity2.setIsUpdate(rockSoilObject.getIsUpdata());
                        list.add(entity2);
                        break;
                    // Subtype 4 adds 密实度, 湿度, 夹层 and 包含物 to the shared header. Subtype 7 builds
                    // exactly the same text.
                    case 4:
                        RecordEntity entity3 = new RecordEntity(rockSoilObject.getId(), rockSoilObject.getStartDeep() + "~" + rockSoilObject.getEndDeep() + "m",
                                rockSoilObject.getTypeName() + "-" + rockSoilObject.getRsname(),
                                "岩土分类:" + rockSoilObject.getTypeName() + ";&#160;&#160;" +
                                        "岩土定名:" + rockSoilObject.getRsname() + ";&#160;&#160;" +
                                        "地质年代:" + rockSoilObject.getAgeName() + ";&#160;&#160;" +
                                        "地质成因:" + rockSoilObject.getCausesName() + ";&#160;&#160;" +
                                        "颜色:" + rockSoilObject.getColourName() + ";&#160;&#160;" +
                                        "密实度:" + rockSoilObject.getDensityName() + ";&#160;&#160;" +
                                        "湿度:" + rockSoilObject.getSdName() + ";&#160;&#160;" +
                                        "夹层:" + rockSoilObject.getJcName() + ";&#160;&#160;" +
                                        "包含物:" + rockSoilObject.getContainsName() + ";&#160;&#160;" +
                                        "其他描述:" + rockSoilObject.getDescription() + ";&#160;&#160;\n", type
                        );
                        entity3.setRecordYTType(rockSoilObject.getRecordYTType());
                        entity3.setIsUpdate(rockSoilObject.getIsUpdata());
                        list.add(entity3);
                        break;
                    // Same field list as subtype 3: 状态, 夹层, 包含物, then the description.
                    case 5:
                        RecordEntity entity4 = new RecordEntity(rockSoilObject.getId(), rockSoilObject.getStartDeep() + "~" + rockSoilObject.getEndDeep() + "m",
                                rockSoilObject.getTypeName() + "-" + rockSoilObject.getRsname(),
                                "岩土分类:" + rockSoilObject.getTypeName() + ";&#160;&#160;" +
                                        "岩土定名:" + rockSoilObject.getRsname() + ";&#160;&#160;" +
                                        "地质年代:" + rockSoilObject.getAgeName() + ";&#160;&#160;" +
                                        "地质成因:" + rockSoilObject.getCausesName() + ";&#160;&#160;" +
                                        "颜色:" + rockSoilObject.getColourName() + ";&#160;&#160;" +
                                        "状态:" + rockSoilObject.getZtName() + ";&#160;&#160;" +
                                        "夹层:" + rockSoilObject.getJcName() + ";&#160;&#160;" +
                                        "包含物:" + rockSoilObject.getContainsName() + ";&#160;&#160;" +
                                        "其他描述:" + rockSoilObject.getDescription() + ";&#160;&#160;\n", type
                        );
                        entity4.setRecordYTType(rockSoilObject.getRecordYTType());
                        entity4.setIsUpdate(rockSoilObject.getIsUpdata());
                        list.add(entity4);
                        break;
                    // Same field list as subtypes 3 and 5.
                    case 6:
                        RecordEntity entity5 = new RecordEntity(rockSoilObject.getId(), rockSoilObject.getStartDeep() + "~" + rockSoilObject.getEndDeep() + "m",
                                rockSoilObject.getTypeName() + "-" + rockSoilObject.getRsname(),
                                "岩土分类:" + rockSoilObject.getTypeName() + ";&#160;&#160;" +
                                        "岩土定名:" + rockSoilObject.getRsname() + ";&#160;&#160;" +
                                        "地质年代:" + rockSoilObject.getAgeName() + ";&#160;&#160;" +
                                        "地质成因:" + rockSoilObject.getCausesName() + ";&#160;&#160;" +
                                        "颜色:" + rockSoilObject.getColourName() + ";&#160;&#160;" +
                                        "状态:" + rockSoilObject.getZtName() + ";&#160;&#160;" +
                                        "夹层:" + rockSoilObject.getJcName() + ";&#160;&#160;" +
                                        "包含物:" + rockSoilObject.getContainsName() + ";&#160;&#160;" +
                                        "其他描述:" + rockSoilObject.getDescription() + ";&#160;&#160;\n", type
                        );
                        entity5.setRecordYTType(rockSoilObject.getRecordYTType());
                        entity5.setIsUpdate(rockSoilObject.getIsUpdata());
                        list.add(entity5);
                        break;
                    // Same field list as subtype 4: 密实度, 湿度, 夹层, 包含物.
                    case 7:
                        RecordEntity entity6 = new RecordEntity(rockSoilObject.getId(), rockSoilObject.getStartDeep() + "~" + rockSoilObject.getEndDeep() + "m",
                                rockSoilObject.getTypeName() + "-" + rockSoilObject.getRsname(),
                                "岩土分类:" + rockSoilObject.getTypeName() + ";&#160;&#160;" +
                                        "岩土定名:" + rockSoilObject.getRsname() + ";&#160;&#160;" +
                                        "地质年代:" + rockSoilObject.getAgeName() + ";&#160;&#160;" +
                                        "地质成因:" + rockSoilObject.getCausesName() + ";&#160;&#160;" +
                                        "颜色:" + rockSoilObject.getColourName() + ";&#160;&#160;" +
                                        "密实度:" + rockSoilObject.getDensityName() + ";&#160;&#160;" +
                                        "湿度:" + rockSoilObject.getSdName() + ";&#160;&#160;" +
                                        "夹层:" + rockSoilObject.getJcName() + ";&#160;&#160;" +
                                        "包含物:" + rockSoilObject.getContainsName() + ";&#160;&#160;" +
                                        "其他描述:" + rockSoilObject.getDescription() + ";&#160;&#160;\n", type
                        );
                        entity6.setRecordYTType(rockSoilObject.getRecordYTType());
                        entity6.setIsUpdate(rockSoilObject.getIsUpdata());
                        list.add(entity6);
                        break;
                    // Subtype 8 adds 状态, 包含物 and 含水量. It is the only case that reads getHslName.
                    case 8:
                        RecordEntity entity7 = new RecordEntity(rockSoilObject.getId(), rockSoilObject.getStartDeep() + "~" + rockSoilObject.getEndDeep() + "m",
                                rockSoilObject.getTypeName() + "-" + rockSoilObject.getRsname(),
                                "岩土分类:" + rockSoilObject.getTypeName() + ";&#160;&#160;" +
                                        "岩土定名:" + rockSoilObject.getRsname() + ";&#160;&#160;" +
                                        "地质年代:" + rockSoilObject.getAgeName() + ";&#160;&#160;" +
                                        "地质成因:" + rockSoilObject.getCausesName() + ";&#160;&#160;" +
                                        "颜色:" + rockSoilObject.getColourName() + ";&#160;&#160;" +
                                        "状态:" + rockSoilObject.getZtName() + ";&#160;&#160;" +
                                        "包含物:" + rockSoilObject.getContainsName() + ";&#160;&#160;" +
                                        "含水量:" + rockSoilObject.getHslName() + ";&#160;&#160;" +
                                        "其他描述:" + rockSoilObject.getDescription() + ";&#160;&#160;\n", type
                        );
                        entity7.setRecordYTType(rockSoilObject.getRecordYTType());
                        entity7.setIsUpdate(rockSoilObject.getIsUpdata());
                        list.add(entity7);
                        break;
                    // Subtype 9 has the longest text. After 密实度 it lists particle shape and
                    // arrangement and four particle-size bounds, then 最大粒径, 湿度, 风化程度, 颗粒级配, 母岩成份,
                    // 充填物 and 夹层.
                    case 9:
                        RecordEntity entity8 = new RecordEntity(rockSoilObject.getId(), rockSoilObject.getStartDeep() + "~" + rockSoilObject.getEndDeep() + "m",
                                rockSoilObject.getTypeName() + "-" + rockSoilObject.getRsname(),
                                "岩土分类:" + rockSoilObject.getTypeName() + ";&#160;&#160;" +
                                        "岩土定名:" + rockSoilObject.getRsname() + ";&#160;&#160;" +
                                        "地质年代:" + rockSoilObject.getAgeName() + ";&#160;&#160;" +
                                        "地质成因:" + rockSoilObject.getCausesName() + ";&#160;&#160;" +
                                        "颜色:" + rockSoilObject.getColourName() + ";&#160;&#160;" +
                                        "密实度:" + rockSoilObject.getDensityName() + ";&#160;&#160;" +
                                        "颗粒形状:" + rockSoilObject.getKlxzName() + ";&#160;&#160;" +
                                        "颗粒排列:" + rockSoilObject.getKlplName() + ";&#160;&#160;" +
                                        "一般粒径小:" + rockSoilObject.getYbljxName() + ";&#160;&#160;" +
                                        "一般粒径大:" + rockSoilObject.getYbljdName() + ";&#160;&#160;" +
                                        "较大粒径小:" + rockSoilObject.getJdljxName() + ";&#160;&#160;" +
                                        "较大粒径大:" + rockSoilObject.getJdljdName() + ";&#160;&#160;" +
                                        "最大粒径:" + rockSoilObject.getZdljName() + ";&#160;&#160;" +
                                        "湿度:" + rockSoilObject.getSdName() + ";&#160;&#160;" +
                                        "风化程度:" + rockSoilObject.getFhcdName() + ";&#160;&#160;" +
                                        "颗粒级配:" + rockSoilObject.getKljpName() + ";&#160;&#160;" +
                                        "母岩成份:" + rockSoilObject.getMycfName() + ";&#160;&#160;" +
                                        "充填物:" + rockSoilObject.getCtwName() + ";&#160;&#160;" +
                                        "夹层:" + rockSoilObject.getJcName() + ";&#160;&#160;" +
                                        "其他描述:" + rockSoilObject.getDescription() + ";&#160;&#160;\n", type
                        );
                        entity8.setRecordYTType(rockSoilObject.getRecordYTType());
                        entity8.setIsUpdate(rockSoilObject.getIsUpdata());
                        list.add(entity8);
                        break;
                    // Subtype 10 adds 密实度, 颗粒形状, 湿度, 颗粒级配 and 矿物组成. It is the only case that reads
                    // getKwzcName.
                    case 10:
                        RecordEntity entity9 = new RecordEntity(rockSoilObject.getId(), rockSoilObject.getStartDeep() + "~" + rockSoilObject.getEndDeep() + "m",
                                rockSoilObject.getTypeName() + "-" + rockSoilObject.getRsname(),
                                "岩土分类:" + rockSoilObject.getTypeName() + ";&#160;&#160;" +
                                        "岩土定名:" + rockSoilObject.getRsname() + ";&#160;&#160;" +
                                        "地质年代:" + rockSoilObject.getAgeName() + ";&#160;&#160;" +
                                        "地质成因:" + rockSoilObject.getCausesName() + ";&#160;&#160;" +
                                        "颜色:" + rockSoilObject.getColourName() + ";&#160;&#160;" +
                                        "密实度:" + rockSoilObject.getDensityName() + ";&#160;&#160;" +
                                        "颗粒形状:" + rockSoilObject.getKlxzName() + ";&#160;&#160;" +
                                        "湿度:" + rockSoilObject.getSdName() + ";&#160;&#160;" +
                                        "颗粒级配:" + rockSoilObject.getKljpName() + ";&#160;&#160;" +
                                        "矿物组成:" + rockSoilObject.getKwzcName() + ";&#160;&#160;" +
                                        "其他描述:" + rockSoilObject.getDescription() + ";&#160;&#160;\n", type
                        );
                        entity9.setRecordYTType(rockSoilObject.getRecordYTType());
                        entity9.setIsUpdate(rockSoilObject.getIsUpdata());
                        list.add(entity9);
                        break;
                    // Subtype 11 replaces the soil attributes with 风化程度, 坚硬程度, 完整程度, 基本质量等级, 可挖性
                    // and 结构类型.
                    case 11:
                        RecordEntity entity10 = new RecordEntity(rockSoilObject.getId(), rockSoilObject.getStartDeep() + "~" + rockSoilObject.getEndDeep() + "m",
                                rockSoilObject.getTypeName() + "-" + rockSoilObject.getRsname(),
                                "岩土分类:" + rockSoilObject.getTypeName() + ";&#160;&#160;" +
                                        "岩土定名:" + rockSoilObject.getRsname() + ";&#160;&#160;" +
                                        "地质年代:" + rockSoilObject.getAgeName() + ";&#160;&#160;" +
                                        "地质成因:" + rockSoilObject.getCausesName() + ";&#160;&#160;" +
                                        "颜色:" + rockSoilObject.getColourName() + ";&#160;&#160;" +
                                        "风化程度:" + rockSoilObject.getFhcdName() + ";&#160;&#160;" +
                                        "坚硬程度:" + rockSoilObject.getJycdName() + ";&#160;&#160;" +
                                        "完整程度:" + rockSoilObject.getWzcdName() + ";&#160;&#160;" +
                                        "基本质量等级:" + rockSoilObject.getJbzldjName() + ";&#160;&#160;" +
                                        "可挖性:" + rockSoilObject.getKwxName() + ";&#160;&#160;" +
                                        "结构类型:" + rockSoilObject.getJglxName() + ";&#160;&#160;" +
                                        "其他描述:" + rockSoilObject.getDescription() + ";&#160;&#160;\n", type
                        );
                        entity10.setRecordYTType(rockSoilObject.getRecordYTType());
                        entity10.setIsUpdate(rockSoilObject.getIsUpdata());
                        list.add(entity10);
                        break;
                    // Subtype 12 has the shortest text: only the shared header fields and the
                    // description.
                    case 12:
                        RecordEntity entity11 = new RecordEntity(rockSoilObject.getId(), rockSoilObject.getStartDeep() + "~" + rockSoilObject.getEndDeep() + "m",
                                rockSoilObject.getTypeName() + "-" + rockSoilObject.getRsname(),
                                "岩土分类:" + rockSoilObject.getTypeName() + ";&#160;&#160;" +
                                        "岩土定名:" + rockSoilObject.getRsname() + ";&#160;&#160;" +
                                        "地质年代:" + rockSoilObject.getAgeName() + ";&#160;&#160;" +
                                        "地质成因:" + rockSoilObject.getCausesName() + ";&#160;&#160;" +
                                        "其他描述:" + rockSoilObject.getDescription() + ";&#160;&#160;\n", type
                        );
                        entity11.setRecordYTType(rockSoilObject.getRecordYTType());
                        entity11.setIsUpdate(rockSoilObject.getIsUpdata());
                        list.add(entity11);
                        break;
                    // Unknown subtypes produce no entity, so the list can end up shorter than the
                    // query result.
                    default:
                        break;
                }
            }
        }
        return list;
    }

    /**
     * Builds the 动探 rows. The label is the depth range, for example 1.0 and 1.3 give "1.0~1.3m".
     * The title is "动探-" followed by the type name. The detail lists the type, rod length, blow
     * count and description.
     */
    private List<RecordEntity> getRecordDTList(int userId, int pointId,int type) {
        List<RecordEntity> list = new ArrayList<>();
        List<MoveObject> recordDTEntityList;
        // The leader role uses getRecordDTListByUserId2 with pointId only; every other role also
        // passes userId.
        if (isRoleXMFZL()) {
            recordDTEntityList = DBInitBasicsData.dbRecordDT.getRecordDTListByUserId2(pointId);
        } else {
            recordDTEntityList = DBInitBasicsData.dbRecordDT.getRecordDTListByUserId(userId, pointId);
        }

        if (recordDTEntityList != null && recordDTEntityList.size() > 0) {
            for (int i = 0; i < recordDTEntityList.size(); i++) {
                MoveObject moveObject = recordDTEntityList.get(i);

                RecordEntity entity = new RecordEntity(moveObject.getId(), moveObject.getStartDeep() + "~" + moveObject.getEndDeep() + "m",
                        "动探-" + moveObject.getTypeName(),
                        "动探类型:" + moveObject.getTypeName() + ";&#160;&#160;" +
                                "钻杆长度:" + moveObject.getLength() + ";&#160;&#160;" +
                                "击  数:" + moveObject.getNumber() + ";&#160;&#160;" +
                                "其他描述:" + moveObject.getDescription() + ";&#160;&#160;\n", type
                );
                entity.setIsUpdate(moveObject.getIsUpdata());
                list.add(entity);
            }
        }
        return list;
    }

    /**
     * Builds the 标贯 rows. The label runs from the start of segment 1 to the end of segment 3, so
     * the preparatory segment is left out of it. For example, firstStart 5.15 and threeEnd 5.45
     * give "5.15~5.45m".
     */
    private List<RecordEntity> getRecordBGList(int userId, int pointId,int type) {
        List<RecordEntity> list = new ArrayList<>();
        List<SptObject> recordBGEntityList;
        if (isRoleXMFZL()) {
            recordBGEntityList = DBInitBasicsData.dbRecordBG.getRecordBGListByUserId(pointId);
        } else {
            recordBGEntityList = DBInitBasicsData.dbRecordBG.getRecordBGListByUserId(userId, pointId);
        }
        if (recordBGEntityList != null && recordBGEntityList.size() > 0) {
            for (int i = 0; i < recordBGEntityList.size(); i++) {
                SptObject sptObject = recordBGEntityList.get(i);

                // The detail shows the rod length with "m", then the preparatory segment and
                // segments 1 to 3, each as "start-end m, count 击". The "计:" total uses getStart
                // and getNum. With prepare 5.00–5.15 m and 3 blows, that part reads
                // "预备贯入起始:5.0-5.15m,3击".
                RecordEntity entity = new RecordEntity(sptObject.getId(), sptObject.getFirstStart() + "~" + sptObject.getThreeEnd() + "m",
                        "标贯",
                        "钻杆长度:" + sptObject.getLength() + "m;&#160;&#160;" +
                                "预备贯入起始:" + sptObject.getPrepareStart() + "-" + sptObject.getPrepareEnd() + "m," + sptObject.getPrepareNum() + "击;&#160;&#160;" +
                                "1:" + sptObject.getFirstStart() + "-" + sptObject.getFirstEnd() + "m," + sptObject.getFirstNum() + "击;&#160;&#160;" +
                                "2:" + sptObject.getSecondStart() + "-" + sptObject.getSecondEnd() + "m," + sptObject.getSecondNum() + "击;&#160;&#160;" +
                                "3:" + sptObject.getThreeStart() + "-" + sptObject.getThreeEnd() + "m," + sptObject.getThreeNum() + "击;&#160;&#160;" +
                                "计:" + sptObject.getStart() + "m," + sptObject.getNum() + "击;&#160;&#160;" +
                                "其他描述:" + sptObject.getDescription() + ";&#160;&#160;\n", type
                );
                entity.setIsUpdate(sptObject.getIsUpdata());
                list.add(entity);
            }
        }
        return list;
    }

    /**
     * Builds the 水位 rows. Unlike the other helpers, the query takes pointId and userId as Strings,
     * converted with String.valueOf.
     */
    private List<RecordEntity> getRecordSWList(int userId, int pointId, int type) {
        List<RecordEntity> list = new ArrayList<>();
        List<DBRecordSWEntity> recordSWEntityList;
        if (isRoleXMFZL()) {
            // The leader branch passes only the point id string; the other branch passes both
            // strings.
            recordSWEntityList = DBInitBasicsData.dbRecordSW.getRecordSWByPointIdAndUserId(String.valueOf(pointId));
        } else {
            recordSWEntityList = DBInitBasicsData.dbRecordSW.getRecordSWByPointIdAndUserId(String.valueOf(pointId), String.valueOf(userId));
        }
        if (recordSWEntityList != null && recordSWEntityList.size() > 0) {
            for (int i = 0; i < recordSWEntityList.size(); i++) {
                DBRecordSWEntity recordSWEntity = recordSWEntityList.get(i);

                // The label puts the first-seen and stable water levels side by side with a single
                // unit, for example 3.2 and 2.8 give "3.2/2.8m". The detail repeats both levels
                // with their times.
                RecordEntity entity = new RecordEntity(recordSWEntity.getId(),
                        recordSWEntity.getStartWaterLevel() + "/" + recordSWEntity.getStableWaterLevel() + "m",
                        "水位-" + recordSWEntity.getTypeName(),
                        "类型:" + recordSWEntity.getTypeName() + ";&#160;&#160;" +
                                "初见水位:" + recordSWEntity.getStartWaterLevel() + ";&#160;&#160;" +
                                "初见时间:" + recordSWEntity.getStartTime() + ";&#160;&#160;" +
                                "稳定水位:" + recordSWEntity.getStableWaterLevel() + ";&#160;&#160;" +
                                "稳定时间:" + recordSWEntity.getStableTime() + ";&#160;&#160;" +
                                "其他描述:" + recordSWEntity.getDescription() + ";&#160;&#160;\n", type
                );
                entity.setIsUpdate(recordSWEntity.getIsUpdata());
                list.add(entity);

            }
        }
        return list;
    }

    /**
     * Builds the 取土 rows. The label is the sampling depth range and the title is "取土-" followed by
     * the quality level.
     */
    private List<RecordEntity> getRecordQTList(int userId, int pointId,int type) {
        List<RecordEntity> list = new ArrayList<>();
        List<DBRecordQTEntity> recordQTEntityList;
        if (isRoleXMFZL()) {
            recordQTEntityList = DBInitBasicsData.dbRecordQT.getRecordQTListByPointIdAndUserId(pointId);
        } else {
            recordQTEntityList = DBInitBasicsData.dbRecordQT.getRecordQTListByPointIdAndUserId(pointId, userId);
        }

        if (recordQTEntityList != null && recordQTEntityList.size() > 0) {
            for (int i = 0; i < recordQTEntityList.size(); i++) {
                DBRecordQTEntity recordQTEntity = recordQTEntityList.get(i);

                // In the detail, the quality level follows the text "质量等级:-". After 试验内容 comes a
                // "\n", so the description starts on a new line.
                RecordEntity entity = new RecordEntity(recordQTEntity.getId(), recordQTEntity.getDeepStart() + "~" + recordQTEntity.getDeepEnd() + "m",
                        "取土-" + recordQTEntity.getQualityLevel(),
                        "质量等级:-" + recordQTEntity.getQualityLevel() + ";&#160;&#160;" +
                                "取土工具和方法:" + recordQTEntity.getQygjff() + ";&#160;&#160;" +
                                "试验内容:" + recordQTEntity.getExperimentContent() + ";&#160;&#160;\n" +
                                "其他描述:" + recordQTEntity.getDescription() + ";&#160;&#160;\n", type
                );
                // This is the only helper that also calls setRecordType with the same type it
                // already passed to the constructor. Its update flag comes from getIsUpdate, not
                // getIsUpdata.
                entity.setRecordType(type);
                entity.setIsUpdate(recordQTEntity.getIsUpdate());
                list.add(entity);
            }
        }
        return list;
    }

    /**
     * Builds the 取水 rows. There is a single depth, so the label is just that depth plus "m". For
     * example, 12.0 gives "12.0m". The same value appears again in the detail as 取水深度.
     */
    private List<RecordEntity> getRecordQSList(int userId, int pointId,int type) {
        List<RecordEntity> list = new ArrayList<>();
        List<IntakeObject> recordQSEntityList;
        if (isRoleXMFZL()) {
            recordQSEntityList = DBInitBasicsData.dbRecordQS.getRecordQSListByUserId(pointId);
        } else {
            recordQSEntityList = DBInitBasicsData.dbRecordQS.getRecordQSListByUserId(userId, pointId);
        }
        if (recordQSEntityList != null && recordQSEntityList.size() > 0) {
            for (int i = 0; i < recordQSEntityList.size(); i++) {
                IntakeObject intakeObject = recordQSEntityList.get(i);

                // The title is "取水-" plus the mode name. The detail has three fields: depth, mode
                // and description.
                RecordEntity entity = new RecordEntity(intakeObject.getId(), intakeObject.getDeep() + "m",
                        "取水-" + intakeObject.getModeName(),
                        "取水深度:" + intakeObject.getDeep() + "m;&#160;&#160;" +
                                "取水方式:" + intakeObject.getModeName() + ";&#160;&#160;" +
                                "其他描述:" + intakeObject.getDescription() + ";&#160;&#160;\n", type
                );
                entity.setIsUpdate(intakeObject.getIsUpdata());
                list.add(entity);
            }
        }
        return list;
    }

    /**
     * Builds the 备注 rows. These have no depth, so the label is the empty string, the title is
     * always "备注", and the detail holds only the description.
     */
    private List<RecordEntity> getRecordBZList(int userId, int pointId,int type) {
        List<RecordEntity> list = new ArrayList<>();
        List<RemarksObject> recordBZEntityList;
        if (isRoleXMFZL()) {
            recordBZEntityList = DBInitBasicsData.dbRecordBZ.getRemarksBZListByUserId(pointId);
        } else {
            recordBZEntityList = DBInitBasicsData.dbRecordBZ.getRemarksBZListByUserId(userId, pointId);
        }

        if (recordBZEntityList != null && recordBZEntityList.size() > 0) {
            for (int i = 0; i < recordBZEntityList.size(); i++) {
                RemarksObject remarksObject = recordBZEntityList.get(i);

                // Because the label is empty, sorting or grouping by label in the adapter would
                // place these rows together regardless of where they sit in the list.
                RecordEntity entity = new RecordEntity(remarksObject.getId(), "",
                        "备注",
                        "其他描述:" + remarksObject.getDescription() + ";&#160;&#160;\n", type
                );
                entity.setIsUpdate(remarksObject.getIsUpdata());
                list.add(entity);
            }
        }
        return list;
    }


    /**
     * Decides the query scope for every helper. It is called once inside each of the eight
     * helpers, so a single refresh reads the role preference eight times.
     */
    public boolean isRoleXMFZL() {

        // The stored value is cast to String. The default "" is used when no role has been saved,
        // which leads to false below.
        String roleName = (String) SharedPreferencesUtils.getParam(context, "roleName", "");
        // A missing or empty role means the user is treated as not a leader, so every helper then
        // filters by userId.
        if (roleName == null || roleName.length() <= 0)
            return false;
        // only the project leader role sees the records of all users at a point
        String[] strarray = roleName.split(",");
        if (strarray == null || strarray.length <= 0)
            return false;
        // Checks each comma-separated entry with exact equals. For example, "技术人员,项目负责人" returns
        // true on the second entry, but "技术人员, 项目负责人" does not match, because that entry begins
        // with a space.
        for (int i = 0; i < strarray.length; i++) {
            // The method returns true as soon as any entry is the leader role, and the remaining
            // entries are not examined.
            if (strarray[i].equals("项目负责人"))
                return true;
            if (!strarray[i].equals("技术人员") && !strarray[i].equals("土工试验记录人")) {
                strarray[i].equals("土工试验校对人");
            }
        }
        return false;
    }


}
