/*
 * Loads every drilling record kept for one point from the static query objects in DBInitBasicsData
 * and shows them as one ListView. Each row becomes a RecordEntity holding a title (usually a depth
 * range), a category label, a detail string of label:value pairs joined by semicolons, and the
 * recordType passed in. initListData fills eight per-category list fields, and addReturnData
 * concatenates them into a fresh adapter. onCreateView must run first because it sets listView,
 * which every refresh uses. A refresh runs on each onResume and whenever the fragment becomes
 * visible again.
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

/**
 *描述：钻孔记录统计列表。
 */
public class RecordStatisticsOneFragment extends Fragment {

    public DBAccessory dbAccessory;
    /**
     * 桩号id
     */
    private int pointId;
    /**
     * 用户的id
     */
    private int userId;
    /**
     * Used both to build the list adapter and to read the saved role string in isRoleXMFZL, so it
     * must be non-null before the first refresh.
     */
    private Context context;
    /**
     * listView的适配器
     **/
    RecordStatisticsOneFragmentAdapter mRecordListAdapter;
    /**
     * adapter的数据源
     **/
    List<RecordEntity> lvlist;

    /**
     * @param pointId 钻孔的id
     * @param userId  用户id
     */
    public RecordStatisticsOneFragment(int pointId, int userId, Context context, DBAccessory dbAccessory) {
        // The constructor only stores its arguments; nothing is queried until the fragment is
        // resumed or shown.
        this.pointId = pointId;
        this.userId = userId;
        this.context = context;
        this.dbAccessory = dbAccessory;
    }

    //回次
    private List<RecordEntity> recordHC;
    //岩土
    private List<RecordEntity> recordYT;
    //水位
    private List<RecordEntity> recordSW;
    //动探
    private List<RecordEntity> recordDT;
    //标贯
    private List<RecordEntity> recordBG;
    //取土
    private List<RecordEntity> recordQT;
    //取水
    private List<RecordEntity> recordQS;
    //备注
    private List<RecordEntity> recordBZ;
    /**
     * Assigned in onCreateView and read by addReturnData; a refresh before the view exists would
     * dereference null.
     */
    private ListView listView;
    private RecordStatisticsObject recordStatisticsObject;

    /**
     * 每当fragment第一次被创建，就会调用这个方法。
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * 创建fragment的界面时调用这个方法。
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false so that the fragment machinery, not this call, adds the
        // view to the container.
        View view = inflater.inflate(R.layout.record_statistics_one_fragment, container, false);

        // Looked up each time the view is created, so after a view is recreated later refreshes
        // target the new list.
        listView = (ListView) view.findViewById(R.id.listviewId);
        return view;
    }

    /**
     * 把给Adapter的数据重新实例化，按记录类型依次合并后传递给Adapter。
     */

    private void addReturnData() {
        // Each refresh starts from a new list and a new adapter rather than clearing the old ones,
        // so rows from an earlier refresh never remain; the previous adapter is simply replaced on
        // the ListView.
        lvlist = new ArrayList<RecordEntity>();
        mRecordListAdapter = new RecordStatisticsOneFragmentAdapter(context);
        listView.setAdapter(mRecordListAdapter);
        // Temporary list used to concatenate the eight categories before they are handed to
        // lvlist.
        List<RecordEntity> recordEntityList = new ArrayList<RecordEntity>();
        // Must run before the addAll calls below because it fills the eight category fields they
        // read; every getter returns a non-null list, possibly empty, so addAll works even when a
        // query finds nothing.
        initListData();
        // The concatenation order fixes the on-screen order: 回次 rows first, then 岩土, 水位, 动探, 标贯,
        // 取土, 取水 and 备注; within a category, rows keep the order the query returned.
        recordEntityList.addAll(recordHC);
        recordEntityList.addAll(recordYT);
        recordEntityList.addAll(recordSW);
        recordEntityList.addAll(recordDT);
        recordEntityList.addAll(recordBG);
        recordEntityList.addAll(recordQT);
        recordEntityList.addAll(recordQS);
        recordEntityList.addAll(recordBZ);
        // lvlist ends up with the same elements as recordEntityList; for example, 3 回次 rows and 2
        // 备注 rows give 5 entries, with the 回次 rows first.
        lvlist.addAll(recordEntityList);
        //把取出来的数据添加到Adapter
        mRecordListAdapter.add(lvlist);
    }


    /**
     * Passes each getter a different entry of Commons.FATHER_TYPE, indices 1 through 8, which
     * becomes the recordType stored on every RecordEntity of that category; index 0 is not read
     * here.
     */
    private void initListData() {
        // Each getter calls isRoleXMFZL once, so one refresh reads the role preference eight times
        // and runs eight queries.
        recordHC = getRecordHCList(userId, pointId, Commons.FATHER_TYPE[1]);
        recordYT = getRecordYTList(userId, pointId, Commons.FATHER_TYPE[2]);
        recordSW = getRecordSWList(userId, pointId, Commons.FATHER_TYPE[3]);
        recordDT = getRecordDTList(userId, pointId, Commons.FATHER_TYPE[4]);
        recordBG = getRecordBGList(userId, pointId, Commons.FATHER_TYPE[5]);
        recordQT = getRecordQTList(userId, pointId, Commons.FATHER_TYPE[6]);
        recordQS = getRecordQSList(userId, pointId, Commons.FATHER_TYPE[7]);
        recordBZ = getRecordBZList(userId, pointId, Commons.FATHER_TYPE[8]);
    }

    //每当fragment恢复时重新加载数据
    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so changes saved elsewhere appear when the user returns to this
        // screen.
        addReturnData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the change to visible triggers a reload; hiding does nothing, so the list keeps its
        // last contents while hidden.
        if (!hidden) {
            /**
             * fragment显示的时候调用
             */
            addReturnData();
        }
    }

    //查询回次记录表信息
    private List<RecordEntity> getRecordHCList(int userId, int pointId, int recordType) {
        // Builds one RecordEntity per 回次 row and returns an empty list, never null, when the query
        // yields null or no rows.
        List<RecordEntity> recordEntityList = new ArrayList<RecordEntity>();
        List<DBRecordHCEntity> dbRecordHCList = null;
        //判断如果角色是项目负责人，读取所有数据
        if (isRoleXMFZL()) {
            // The one-argument overload is given only pointId, so rows are not filtered by userId
            // on this branch.
            dbRecordHCList = DBInitBasicsData.dbRecordHC.getRecordHCListByUserId(pointId);
        } else {
            dbRecordHCList = DBInitBasicsData.dbRecordHC.getRecordHCListByUserId(userId, pointId);
        }
        // The null check covers a query that returns null; in that case the method falls through
        // and returns the empty list.
        if (dbRecordHCList != null && dbRecordHCList.size() > 0) {
            for (int i = 0; i < dbRecordHCList.size(); i++) {
                // The row title is the start and end depth joined by "~" plus "m", e.g. start 1.5
                // and end 3.2 give "1.5~3.2m". Detail fields are separated by ";&#160;&#160;".
                // &#160; is the HTML entity for a non-breaking space and shows as spaces only if
                // the text is rendered as HTML.
                DBRecordHCEntity dbRecordHCEntity = dbRecordHCList.get(i);
                String.format("回次采取岩芯长度:<font color=\"#666666\">%s", dbRecordHCEntity.getCoreLength());
                String.format("大于10cm岩芯长度:<font color=\"#666666\">%s", dbRecordHCEntity.getCoreLengthLargerThan10cm());
                String.format("护壁方法:<font color=\"#666666\">%s", dbRecordHCEntity.getWallName());
                String.format("钻进方法:<font color=\"#666666\">%s", dbRecordHCEntity.getDrillName());
                String.format("钻孔孔径:<font color=\"#666666\">%s", dbRecordHCEntity.getPoreName());
                String.format("其他描述:<font color=\"#666666\">%s", dbRecordHCEntity.getDescription());
                //判断是否已经上传,添加到实体集合
                RecordEntity re = new RecordEntity(dbRecordHCEntity.getId(), dbRecordHCEntity.getStartDeep() + "~" + dbRecordHCEntity.getEndDeep() + "m",
                        "回次", "回次采取岩芯长度:" + dbRecordHCEntity.getCoreLength() +
                        ";&#160;&#160;大于10cm岩芯长度:" + dbRecordHCEntity.getCoreLengthLargerThan10cm() +
                        ";&#160;&#160;护壁方法:" + dbRecordHCEntity.getWallName() +
                        ";&#160;&#160;钻进方法:" + dbRecordHCEntity.getDrillName() +
                        ";&#160;&#160;钻孔孔径:" + dbRecordHCEntity.getPoreName() +
                        ";&#160;&#160;\n" + "其他描述:" + dbRecordHCEntity.getDescription() + ";&#160;&#160;\n", recordType);

                // The flag is set after construction because the RecordEntity constructor takes
                // only id, title, label, detail and type.
                re.setIsUpdate(dbRecordHCEntity.getIsUpdata());
                recordEntityList.add(re);
            }
        }
        return recordEntityList;
    }

    //查询岩土记录表信息
    private List<RecordEntity> getRecordYTList(int userId, int pointId, int recordType) {
        // Follows the same pattern as the 回次 query, but each row's getRecordYTType picks which
        // fields go into the detail text. Values 1 to 12 are handled; a row with any other value
        // matches no case, is not added, and so does not appear in the list.
        List<RecordEntity> recordEntityList = new ArrayList<RecordEntity>();
        List<RockSoilObject> dbRockSoilYTList = null;
        //判断如果角色是项目负责人，读取所有数据
        if (isRoleXMFZL()) {
            // The point-only branch calls the variant ending in 2, while the other branch passes
            // userId and pointId to getRockSoilYTListByUserId.
            dbRockSoilYTList = DBInitBasicsData.dbRockSoilYT.getRockSoilYTListByUserId2(pointId);
        } else {
            dbRockSoilYTList = DBInitBasicsData.dbRockSoilYT.getRockSoilYTListByUserId(userId, pointId);
        }
        if (dbRockSoilYTList != null && dbRockSoilYTList.size() > 0) {
            for (int i = 0; i < dbRockSoilYTList.size(); i++) {
                RockSoilObject rockSoilObject = dbRockSoilYTList.get(i);
                //判断岩土分类
                switch (rockSoilObject.getRecordYTType()) {
                    // Type 1 continues with color, deposition age, uniformity, density, main and
                    // secondary component and humidity, in that order.
                    case 1:
                        RecordEntity re1 = new RecordEntity(rockSoilObject.getId(), rockSoilObject.getStartDeep() + "~" + rockSoilObject.getEndDeep() + "m",
                                rockSoilObject.getTypeName() + "-" + rockSoilObject.getRsname(),
                                "岩土分类:" + rockSoilObject.getTypeName() + ";&#160;&#160;岩土定名:" + rockSoilObject.getRsname() +
                                        ";&#160;&#160;地质年代:" + rockSoilObject.getAgeName() + ";&#160;&#160;地质成因:" + rockSoilObject.getCausesName() + ";&#160;&#160;" +
                                        "颜色:" + rockSoilObject.getColourName() + ";&#160;&#160;堆积年代:" + rockSoilObject.getDjndName() + ";&#160;&#160;" +
                                        "均匀性:" + rockSoilObject.getJyxName() + ";&#160;&#160;密实度:" + rockSoilObject.getDensityName() + ";&#160;&#160;主要成分:" + rockSoilObject.getZycfName() + ";&#160;&#160;" +
                                        "次要成分:" + rockSoilObject.getCycfName() + ";&#160;&#160;湿度:" + rockSoilObject.getSdName() + ";&#160;&#160;其他描述:" + rockSoilObject.getDescription() + ";&#160;&#160;\n", recordType);
                        // Only this category stores its subtype on the entity, so the subtype
                        // travels with the row to the adapter.
                        re1.setRecordYTType(rockSoilObject.getRecordYTType());
                        re1.setIsUpdate(rockSoilObject.getIsUpdata());
                        recordEntityList.add(re1);
                        break;
                    // Type 2 builds the same text as type 1 but without the humidity field.
                    case 2:
                        RecordEntity re2 = new RecordEntity(rockSoilObject.getId(), rockSoilObject.getStartDeep() + "~" + rockSoilObject.getEndDeep() + "m",
                                rockSoilObject.getTypeName() + "-" + rockSoilObject.getRsname(),
                                "岩土分类:" + rockSoilObject.getTypeName() + ";&#160;&#160;岩土定名:" + rockSoilObject.getRsname() +
                                        ";&#160;&#160;地质年代:" + rockSoilObject.getAgeName() + ";&#160;&#160;地质成因:" + rockSoilObject.getCausesName() + ";&#160;&#160;颜色:" + rockSoilObject.getColourName() + ";&#160;&#160;" +
                                        "堆积年代:" + rockSoilObject.getDjndName() + ";&#160;&#160;均匀性:" + rockSoilObject.getJyxName() + ";&#160;&#160;密实度:" + rockSoilObject.getDensityName() + ";&#160;&#160;" +
                                        "主要成分:" + rockSoilObject.getZycfName() + ";&#160;&#160;次要成分:" + rockSoilObject.getCycfName() + ";&#160;&#160;" +
                                        "其他描述:" + rockSoilObject.getDescription() + ";&#160;&#160;\n", recordType);
                        re2.setRecordYTType(rockSoilObject.getRecordYTType());
                        re2.setIsUpdate(rockSoilObject.getIsUpdata());
                        recordEntityList.add(re2);
                        break;
                    // Types 3, 5 and 6 build identical text: after color come state, interlayer
                    // and inclusions.
                    case 3:
                        RecordEntity re3 = new RecordEntity(rockSoilObject.getId(), rockSoilObject.getStartDeep() + "~" + rockSoilObject.getEndDeep() + "m",
                                rockSoilObject.getTypeName() + "-" + rockSoilObject.getRsname(),
                                "岩土分类:" + rockSoilObject.getTypeName() + ";&#160;&#160;岩土定名:" + rockSoilObject.getRsname() +
                                        ";&#160;&#160;地质年代:" + rockSoilObject.getAgeName() + ";&#160;&#160;地质成因:" + rockSoilObject.getCausesName() + ";&#160;&#160;颜色:" + rockSoilObject.getColourName() + ";&#160;&#160;" +
                                        "状态:" + rockSoilObject.getZtName() + ";&#160;&#160;夹层:" + rockSoilObject.getJcName() + ";&#160;&#160;包含物:" + rockSoilObject.getContainsName() + ";&#160;&#160;" +
                                        "其他描述:" + rockSoilObject.getDescription() + ";&#160;&#160;\n", recordType);
                        re3.setRecordYTType(rockSoilObject.getRecordYTType());
                        re3.setIsUpdate(rockSoilObject.getIsUpdata());
                        recordEntityList.add(re3);
                        break;
                    // Types 4 and 7 build identical text: after color come density, humidity,
                    // interlayer and inclusions.
                    case 4:
                        RecordEntity re4 = new RecordEntity(rockSoilObject.getId(), rockSoilObject.getStartDeep() + "~" + rockSoilObject.getEndDeep() + "m",
                                rockSoilObject.getTypeName() + "-" + rockSoilObject.getRsname(),
                                "岩土分类:" + rockSoilObject.getTypeName() + ";&#160;&#160;岩土定名:" + rockSoilObject.getRsname() +
                                        ";&#160;&#160;地质年代:" + rockSoilObject.getAgeName() + ";&#160;&#160;地质成因:" + rockSoilObject.getCausesName() + ";&#160;&#160;颜色:" + rockSoilObject.getColourName() + ";&#160;&#160;" +
                                        "密实度:" + rockSoilObject.getDensityName() + ";&#160;&#160;湿度:" + rockSoilObject.getSdName() + ";&#160;&#160;夹层:" + rockSoilObject.getJcName() + ";&#160;&#160;包含物:" + rockSoilObject.getContainsName() + ";&#160;&#160;" +
                                        "其他描述:" + rockSoilObject.getDescription() + ";&#160;&#160;\n", recordType);
                        re4.setRecordYTType(rockSoilObject.getRecordYTType());
                        re4.setIsUpdate(rockSoilObject.getIsUpdata());
                        recordEntityList.add(re4);
                        break;
                    case 5:
                        RecordEntity re5 = new RecordEntity(rockSoilObject.getId(), rockSoilObject.getStartDeep() + "~" + rockSoilObject.getEndDeep() + "m",
                                rockSoilObject.getTypeName() + "-" + rockSoilObject.getRsname(),
                                "岩土分类:" + rockSoilObject.getTypeName() + ";&#160;&#160;岩土定名:" + rockSoilObject.getRsname() +
                                        ";&#160;&#160;地质年代:" + rockSoilObject.getAgeName() + ";&#160;&#160;地质成因:" + rockSoilObject.getCausesName() + ";&#160;&#160;颜色:" + rockSoilObject.getColourName() + ";&#160;&#160;" +
                                        "状态:" + rockSoilObject.getZtName() + ";&#160;&#160;夹层:" + rockSoilObject.getJcName() + ";&#160;&#160;包含物:" + rockSoilObject.getContainsName() + ";&#160;&#160;" +
                                        "其他描述:" + rockSoilObject.getDescription() + ";&#160;&#160;\n", recordType);
                        re5.setRecordYTType(rockSoilObject.getRecordYTType());
                        re5.setIsUpdate(rockSoilObject.getIsUpdata());
                        recordEntityList.add(re5);
                        break;
                    case 6:
                        RecordEntity re6 = new RecordEntity(rockSoilObject.getId(), rockSoilObject.getStartDeep() + "~" + rockSoilObject.getEndDeep() + "m",
                                rockSoilObject.getTypeName() + "-" + rockSoilObject.getRsname(),
                                "岩土分类:" + rockSoilObject.getTypeName() + ";&#160;&#160;岩土定名:" + rockSoilObject.getRsname() +
                                        ";&#160;&#160;地质年代:" + rockSoilObject.getAgeName() + ";&#160;&#160;地质成因:" + rockSoilObject.getCausesName() + ";&#160;&#160;颜色:" + rockSoilObject.getColourName() + ";&#160;&#160;" +
                                        "状态:" + rockSoilObject.getZtName() + ";&#160;&#160;夹层:" + rockSoilObject.getJcName() + ";&#160;&#160;包含物:" + rockSoilObject.getContainsName() + ";&#160;&#160;" +
                                        "其他描述:" + rockSoilObject.getDescription() + ";&#160;&#160;\n", recordType);
                        re6.setRecordYTType(rockSoilObject.getRecordYTType());
                        re6.setIsUpdate(rockSoilObject.getIsUpdata());
                        recordEntityList.add(re6);
                        break;
                    case 7:
                        RecordEntity re7 = new RecordEntity(rockSoilObject.getId(), rockSoilObject.getStartDeep() + "~" + rockSoilObject.getEndDeep() + "m",
                                rockSoilObject.getTypeName() + "-" + rockSoilObject.getRsname(),
                                "岩土分类:" + rockSoilObject.getTypeName() + ";&#160;&#160;岩土定名:" + rockSoilObject.getRsname() +
                                        ";&#160;&#160;地质年代:" + rockSoilObject.getAgeName() + ";&#160;&#160;地质成因:" + rockSoilObject.getCausesName() + ";&#160;&#160;颜色:" + rockSoilObject.getColourName() + ";&#160;&#160;" +
                                        "密实度:" + rockSoilObject.getDensityName() + ";&#160;&#160;湿度:" + rockSoilObject.getSdName() + ";&#160;&#160;夹层:" + rockSoilObject.getJcName() + ";&#160;&#160;包含物:" + rockSoilObject.getContainsName() + ";&#160;&#160;" +
                                        "其他描述:" + rockSoilObject.getDescription() + ";&#160;&#160;\n", recordType);
                        re7.setRecordYTType(rockSoilObject.getRecordYTType());
                        re7.setIsUpdate(rockSoilObject.getIsUpdata());
                        recordEntityList.add(re7);
                        break;
                    // Type 8 follows color with state and inclusions, then adds 含水量 from
                    // getHslName, and has no interlayer field.
                    case 8:
                        RecordEntity re8 = new RecordEntity(rockSoilObject.getId(), rockSoilObject.getStartDeep() + "~" + rockSoilObject.getEndDeep() + "m",
                                rockSoilObject.getTypeName() + "-" + rockSoilObject.getRsname(),
                                "岩土分类:" + rockSoilObject.getTypeName() + ";&#160;&#160;岩土定名:" + rockSoilObject.getRsname() + ";&#160;&#160;" +
                                        "地质年代:" + rockSoilObject.getAgeName() + ";&#160;&#160;地质成因:" + rockSoilObject.getCausesName() + ";&#160;&#160;颜色:" + rockSoilObject.getColourName() + ";&#160;&#160;" +
                                        "状态:" + rockSoilObject.getZtName() + ";&#160;&#160;包含物:" + rockSoilObject.getContainsName() + ";&#160;&#160;" +
                                        "含水量:" + rockSoilObject.getHslName() + ";&#160;&#160;其他描述:" + rockSoilObject.getDescription() + ";&#160;&#160;\n", recordType);
                        re8.setRecordYTType(rockSoilObject.getRecordYTType());
                        re8.setIsUpdate(rockSoilObject.getIsUpdata());
                        recordEntityList.add(re8);
                        break;
                    // Type 9 has the longest detail: particle shape and arrangement, the small and
                    // large bounds of ordinary and larger grain size, maximum grain size,
                    // humidity, weathering, gradation, parent rock, filling and interlayer.
                    case 9:
                        RecordEntity re9 = new RecordEntity(rockSoilObject.getId(), rockSoilObject.getStartDeep() + "~" + rockSoilObject.getEndDeep() + "m",
                                rockSoilObject.getTypeName() + "-" + rockSoilObject.getRsname(),
                                "岩土分类:" + rockSoilObject.getTypeName() + ";&#160;&#160;岩土定名:" + rockSoilObject.getRsname() +
                                        ";&#160;&#160;地质年代:" + rockSoilObject.getAgeName() + ";&#160;&#160;地质成因:" + rockSoilObject.getCausesName() + ";&#160;&#160;" +
                                        "颜色:" + rockSoilObject.getColourName() + ";&#160;&#160;密实度:" + rockSoilObject.getDensityName() + ";&#160;&#160;" +
                                        "颗粒形状:" + rockSoilObject.getKlxzName() + ";&#160;&#160;颗粒排列:" + rockSoilObject.getKlplName() + ";&#160;&#160;" +
                                        "一般粒径小:" + rockSoilObject.getYbljxName() + ";&#160;&#160;一般粒径大:" + rockSoilObject.getYbljdName() + ";&#160;&#160;"
                                        + "较大粒径小:" + rockSoilObject.getJdljxName() + ";&#160;&#160;较大粒径大:" + rockSoilObject.getJdljdName() + ";&#160;&#160;最大粒径:" + rockSoilObject.getZdljName() + ";&#160;&#160;" +
                                        "湿度:" + rockSoilObject.getSdName() + ";&#160;&#160;风化程度:" + rockSoilObject.getFhcdName() + ";&#160;&#160;" +
                                        "颗粒级配:" + rockSoilObject.getKljpName() + ";&#160;&#160;母岩成份:" + rockSoilObject.getMycfName() + ";&#160;&#160;" +
                                        "充填物:" + rockSoilObject.getCtwName() + ";&#160;&#160;夹层:" + rockSoilObject.getJcName() + ";&#160;&#160;" +
                                        "其他描述:" + rockSoilObject.getDescription() + ";&#160;&#160;\n", recordType);
                        re9.setRecordYTType(rockSoilObject.getRecordYTType());
                        re9.setIsUpdate(rockSoilObject.getIsUpdata());
                        recordEntityList.add(re9);
                        break;
                    // Type 10 follows color with density, particle shape, humidity, gradation and
                    // mineral composition.
                    case 10:
                        RecordEntity re10 = new RecordEntity(rockSoilObject.getId(), rockSoilObject.getStartDeep() + "~" + rockSoilObject.getEndDeep() + "m",
                                rockSoilObject.getTypeName() + "-" + rockSoilObject.getRsname(),
                                "岩土分类:" + rockSoilObject.getTypeName() + ";&#160;&#160;岩土定名:" + rockSoilObject.getRsname() +
                                        ";&#160;&#160;地质年代:" + rockSoilObject.getAgeName() + ";&#160;&#160;地质成因:" + rockSoilObject.getCausesName() + ";&#160;&#160;" +
                                        "颜色:" + rockSoilObject.getColourName() + ";&#160;&#160;" +
                                        "密实度:" + rockSoilObject.getDensityName() + ";&#160;&#160;" +
                                        "颗粒形状:" + rockSoilObject.getKlxzName() + ";&#160;&#160;湿度:" + rockSoilObject.getSdName() + ";&#160;&#160;" +
                                        "颗粒级配:" + rockSoilObject.getKljpName() + ";&#160;&#160;矿物组成:" + rockSoilObject.getKwzcName() + ";&#160;&#160;" +
                                        "其他描述:" + rockSoilObject.getDescription() + ";&#160;&#160;\n", recordType);
                        re10.setRecordYTType(rockSoilObject.getRecordYTType());
                        re10.setIsUpdate(rockSoilObject.getIsUpdata());
                        recordEntityList.add(re10);
                        break;
                    // Type 11 replaces the soil fields with weathering, hardness, integrity, basic
                    // quality grade, excavatability and structure type.
                    case 11:
                        RecordEntity re11 = new RecordEntity(rockSoilObject.getId(), rockSoilObject.getStartDeep() + "~" + rockSoilObject.getEndDeep() + "m",
                                rockSoilObject.getTypeName() + "-" + rockSoilObject.getRsname(),
                                "岩土分类:" + rockSoilObject.getTypeName() + ";&#160;&#160;岩土定名:" + rockSoilObject.getRsname() +
                                        ";&#160;&#160;地质年代:" + rockSoilObject.getAgeName() + ";&#160;&#160;" +
                                        "地质成因:" + rockSoilObject.getCausesName() + ";&#160;&#160;颜色:" + rockSoilObject.getColourName() + ";&#160;&#160;" +
                                        "风化程度:" + rockSoilObject.getFhcdName() + ";&#160;&#160;坚硬程度:" + rockSoilObject.getJycdName() + ";&#160;&#160;" +
                                        "完整程度:" + rockSoilObject.getWzcdName() + ";&#160;&#160;基本质量等级:" + rockSoilObject.getJbzldjName() + ";&#160;&#160;" +
                                        "可挖性:" + rockSoilObject.getKwxName() + ";&#160;&#160;" + "结构类型:" + rockSoilObject.getJglxName() + ";&#160;&#160;" +
                                        "其他描述:" + rockSoilObject.getDescription() + ";&#160;&#160;\n", recordType);
                        re11.setRecordYTType(rockSoilObject.getRecordYTType());
                        re11.setIsUpdate(rockSoilObject.getIsUpdata());
                        recordEntityList.add(re11);
                        break;

                    // Type 12 keeps only the common prefix of classification, name, age and cause,
                    // followed by the description.
                    case 12:
                        RecordEntity re11lr = new RecordEntity(rockSoilObject.getId(), rockSoilObject.getStartDeep() + "~" + rockSoilObject.getEndDeep() + "m",
                                rockSoilObject.getTypeName() + "-" + rockSoilObject.getRsname(),
                                "岩土分类:" + rockSoilObject.getTypeName() + ";&#160;&#160;岩土定名:" + rockSoilObject.getRsname() +
                                        ";&#160;&#160;地质年代:" + rockSoilObject.getAgeName() + ";&#160;&#160;" +
                                        "地质成因:" + rockSoilObject.getCausesName() + ";&#160;&#160;" +
                                        "其他描述:" + rockSoilObject.getDescription() + ";&#160;&#160;\n", recordType);
                        re11lr.setRecordYTType(rockSoilObject.getRecordYTType());
                        re11lr.setIsUpdate(rockSoilObject.getIsUpdata());
                        recordEntityList.add(re11lr);
                        break;
                }
            }
        }
        // Rows are added in query order, with at most one entity per row.
        return recordEntityList;
    }

    //查询动探表信息
    private List<RecordEntity> getRecordDTList(int userId, int pointId, int recordType) {
        // Builds one entity per 动探 row; the label is 动探- followed by the type name, and the detail
        // lists rod length, blow count and description.
        List<RecordEntity> recordEntityList = new ArrayList<RecordEntity>();
        List<MoveObject> dbRecordDTList = null;
        //判断如果角色是项目负责人，读取所有数据
        if (isRoleXMFZL()) {
            // As with 岩土, the point-only branch calls the variant ending in 2.
            dbRecordDTList = DBInitBasicsData.dbRecordDT.getRecordDTListByUserId2(pointId);
        } else {
            dbRecordDTList = DBInitBasicsData.dbRecordDT.getRecordDTListByUserId(userId, pointId);
        }
        if (dbRecordDTList != null && dbRecordDTList.size() > 0) {
            for (int i = 0; i < dbRecordDTList.size(); i++) {
                // Values are joined by string concatenation, so start 2.0 and end 2.3 give the
                // title 2.0~2.3m and type name T gives the label 动探-T.
                MoveObject dbObject = dbRecordDTList.get(i);
                //判断是否已经上传,添加到实体集合
                RecordEntity re = new RecordEntity(dbObject.getId(), dbObject.getStartDeep() + "~" + dbObject.getEndDeep() + "m",
                        "动探-" + dbObject.getTypeName(), "动探类型:" + dbObject.getTypeName() +
                        ";&#160;&#160;钻杆长度:" + dbObject.getLength() + ";&#160;&#160;击  数:" + dbObject.getNumber() +
                        ";&#160;&#160;其他描述:" + dbObject.getDescription() + ";&#160;&#160;\n", recordType);
                re.setIsUpdate(dbObject.getIsUpdata());
                recordEntityList.add(re);
            }
        }
        return recordEntityList;
    }

    //查询标贯表信息
    private List<RecordEntity> getRecordBGList(int userId, int pointId, int recordType) {
        // Builds one entity per 标贯 row with the plain label 标贯 and no type name appended.
        List<RecordEntity> recordEntityList = new ArrayList<RecordEntity>();
        List<SptObject> dbRecordBGList = null;
        //判断如果角色是项目负责人，读取所有数据
        if (isRoleXMFZL()) {
            // Both branches call the same method name and differ only in whether userId is passed.
            dbRecordBGList = DBInitBasicsData.dbRecordBG.getRecordBGListByUserId(pointId);
        } else {
            dbRecordBGList = DBInitBasicsData.dbRecordBG.getRecordBGListByUserId(userId, pointId);
        }
        if (dbRecordBGList != null && dbRecordBGList.size() > 0) {
            for (int i = 0; i < dbRecordBGList.size(); i++) {
                // The title spans from the first segment's start to the third segment's end,
                // skipping the preparatory segment, so firstStart 10.15 and threeEnd 10.45 give
                // 10.15~10.45m. The detail has one part per segment (preparatory, then 1, 2 and
                // 3), each written as start-end m followed by the blow count and 击, then a 计 part
                // built from getStart and getNum.
                SptObject dbObject = dbRecordBGList.get(i);
                //判断是否已经上传,添加到实体集合
                RecordEntity re = new RecordEntity(dbObject.getId(), dbObject.getFirstStart() + "~" + dbObject.getThreeEnd() + "m",
                        "标贯", "钻杆长度:" + dbObject.getLength() + "m;&#160;&#160;" +
                        "预备贯入起始:" + dbObject.getPrepareStart() + "-" + dbObject.getPrepareEnd() + "m," + dbObject.getPrepareNum() + "击;&#160;&#160;" +
                        "1:" + dbObject.getFirstStart() + "-" + dbObject.getFirstEnd() + "m," + dbObject.getFirstNum() + "击;&#160;&#160;" +
                        "2:" + dbObject.getSecondStart() + "-" + dbObject.getSecondEnd() + "m," + dbObject.getSecondNum() + "击;&#160;&#160;" +
                        "3:" + dbObject.getThreeStart() + "-" + dbObject.getThreeEnd() + "m," + dbObject.getThreeNum() + "击;&#160;&#160;" +
                        "计:" + dbObject.getStart() + "m," + dbObject.getNum() +
                        "击;&#160;&#160;其他描述:" + dbObject.getDescription() + ";&#160;&#160;\n", recordType);
                re.setIsUpdate(dbObject.getIsUpdata());
                recordEntityList.add(re);
            }
        }
        return recordEntityList;
    }

    //查询水位表信息
    private List<RecordEntity> getRecordSWList(int userId, int pointId, int recordType) {
        // The ids are converted to strings because this query takes String arguments, unlike the
        // other categories.
        List<RecordEntity> recordEntityList = new ArrayList<RecordEntity>();
        List<DBRecordSWEntity> dbRecordSWList = null;
        //判断如果角色是项目负责人，读取所有数据
        if (isRoleXMFZL()) {
            dbRecordSWList = DBInitBasicsData.dbRecordSW.getRecordSWByPointIdAndUserId(String.valueOf(pointId));
        } else {
            // Here pointId comes first and userId second, the reverse of most other categories.
            dbRecordSWList = DBInitBasicsData.dbRecordSW.getRecordSWByPointIdAndUserId(String.valueOf(pointId), String.valueOf(userId));
        }
        if (dbRecordSWList != null && dbRecordSWList.size() > 0) {
            for (int i = 0; i < dbRecordSWList.size(); i++) {
                // The title is the initial and stable water level joined by a slash, so 3.2 and
                // 2.8 give 3.2/2.8m, rather than a depth range as elsewhere.
                DBRecordSWEntity dbRecordSWEntity = dbRecordSWList.get(i);
                //判断是否已经上传,添加到实体集合
                RecordEntity re = new RecordEntity(dbRecordSWEntity.getId(), dbRecordSWEntity.getStartWaterLevel()
                        + "/" + dbRecordSWEntity.getStableWaterLevel() + "m", "水位-" + dbRecordSWEntity.getTypeName(),
                        "类型:" + dbRecordSWEntity.getTypeName() + ";&#160;&#160;初见水位:" + dbRecordSWEntity.getStartWaterLevel() +
                                ";&#160;&#160;初见时间:" + dbRecordSWEntity.getStartTime() + ";&#160;&#160;稳定水位:" + dbRecordSWEntity.getStableWaterLevel() + ";&#160;&#160;稳定时间:" +
                                dbRecordSWEntity.getStableTime() + ";&#160;&#160;其他描述:" + dbRecordSWEntity.getDescription() + ";&#160;&#160;\n", recordType);
                re.setIsUpdate(dbRecordSWEntity.getIsUpdata());
                recordEntityList.add(re);
            }
        }
        return recordEntityList;
    }

    //查询取土表信息
    private List<RecordEntity> getRecordQTList(int userId, int pointId, int recordType) {
        // Builds one entity per 取土 row; the label is 取土- plus the quality level, and the detail
        // lists tool and method and test content, then the description after a line break.
        List<RecordEntity> recordEntityList = new ArrayList<RecordEntity>();
        List<DBRecordQTEntity> dbRecordQTList = null;
        //判断如果角色是项目负责人，读取所有数据
        if (isRoleXMFZL()) {
            dbRecordQTList = DBInitBasicsData.dbRecordQT.getRecordQTListByPointIdAndUserId(pointId);
        } else {
            // As with 水位, pointId is passed before userId.
            dbRecordQTList = DBInitBasicsData.dbRecordQT.getRecordQTListByPointIdAndUserId(pointId, userId);
        }
        if (dbRecordQTList != null && dbRecordQTList.size() > 0) {
            for (int i = 0; i < dbRecordQTList.size(); i++) {
                DBRecordQTEntity dbRecordQTEntity = dbRecordQTList.get(i);
                //判断是否已经上传,添加到实体集合
                RecordEntity re = new RecordEntity(dbRecordQTEntity.getId(), dbRecordQTEntity.getDeepStart() + "~" + dbRecordQTEntity.getDeepEnd() + "m",
                        "取土-" + dbRecordQTEntity.getQualityLevel(), "质量等级:-" + dbRecordQTEntity.getQualityLevel() +
                        ";&#160;&#160;取土工具和方法:" + dbRecordQTEntity.getQygjff() + ";&#160;&#160;试验内容:" + dbRecordQTEntity.getExperimentContent() + ";&#160;&#160;\n" +
                        "其他描述:" + dbRecordQTEntity.getDescription() + ";&#160;&#160;\n", recordType);
                re.setRecordType(recordType);
                // The flag here comes from getIsUpdate, a different getter name from the
                // getIsUpdata used by the other categories.
                re.setIsUpdate(dbRecordQTEntity.getIsUpdate());
                recordEntityList.add(re);
            }
        }
        return recordEntityList;
    }

    //查询取水表信息
    private List<RecordEntity> getRecordQSList(int userId, int pointId, int recordType) {
        // Builds one entity per 取水 row; the title is a single depth plus m, because only one depth
        // value is read, so 5.5 gives 5.5m.
        List<RecordEntity> recordEntityList = new ArrayList<RecordEntity>();
        List<IntakeObject> dbRecordQSList = null;
        //判断如果角色是项目负责人，读取所有数据
        if (isRoleXMFZL()) {
            dbRecordQSList = DBInitBasicsData.dbRecordQS.getRecordQSListByUserId(pointId);
        } else {
            dbRecordQSList = DBInitBasicsData.dbRecordQS.getRecordQSListByUserId(userId, pointId);
        }
        if (dbRecordQSList != null && dbRecordQSList.size() > 0) {
            for (int i = 0; i < dbRecordQSList.size(); i++) {
                IntakeObject dbObject = dbRecordQSList.get(i);
                //判断是否已经上传,添加到实体集合
                RecordEntity re = new RecordEntity(dbObject.getId(), dbObject.getDeep() + "m",
                        "取水-" + dbObject.getModeName(), "取水深度:" + dbObject.getDeep() + "m;&#160;&#160;取水方式:" + dbObject.getModeName()
                        + ";&#160;&#160;其他描述:" + dbObject.getDescription() + ";&#160;&#160;\n", recordType);
                re.setIsUpdate(dbObject.getIsUpdata());
                recordEntityList.add(re);
            }
        }
        return recordEntityList;
    }

    //查询备注表信息
    private List<RecordEntity> getRecordBZList(int userId, int pointId, int recordType) {
        // Builds one entity per 备注 row with an empty title and the label 备注; the detail holds only
        // the description.
        List<RecordEntity> recordEntityList = new ArrayList<RecordEntity>();
        List<RemarksObject> recordBZList = null;
        //判断如果角色是项目负责人，读取所有数据
        if (isRoleXMFZL()) {
            recordBZList = DBInitBasicsData.dbRecordBZ.getRemarksBZListByUserId(pointId);
        } else {
            recordBZList = DBInitBasicsData.dbRecordBZ.getRemarksBZListByUserId(userId, pointId);
        }
        if (recordBZList != null && recordBZList.size() > 0) {
            for (int i = 0; i < recordBZList.size(); i++) {
                RemarksObject remarksObject = recordBZList.get(i);
                //判断是否已经上传,添加到实体集合
                RecordEntity re = new RecordEntity(remarksObject.getId(), "", "备注",
                        "其他描述:" + remarksObject.getDescription() + ";&#160;&#160;\n", recordType);
                re.setIsUpdate(remarksObject.getIsUpdata());
                recordEntityList.add(re);
            }
        }
        return recordEntityList;
    }

    //判断当前角色是否包含项目负责人角色
    public boolean isRoleXMFZL() {
        boolean b = false;
        // The result is cast to String, so the stored roleName must be a string preference.
        String roleN = (String) SharedPreferencesUtils.getParam(context, "roleName", "");
        //多个角色以逗号分隔
        if (roleN != null && roleN.length() > 0) {
            // Entries are compared without trimming, so 技术人员,项目负责人 returns true on its second
            // entry. By contrast, 技术人员, 项目负责人 yields a second entry with a leading space and
            // returns false.
            String[] sArray = roleN.split(",");
            if (sArray != null && sArray.length > 0) {
                //逐个判断是哪种角色
                for (int i = 0; i < sArray.length; i++) {
                    //项目负责人
                    if (sArray[i].equals("项目负责人")) {
                        // The break ends the scan at the first matching entry.
                        b = true;
                        break;
                    }
                    //技术人员
                    else if (sArray[i].equals("技术人员")) {

                    }
                    //土工试验记录人
                    else if (sArray[i].equals("土工试验记录人")) {

                    }
                    //土工试验校对人
                    else if (sArray[i].equals("土工试验校对人")) {

                    }
                }
            }
        }
        // Returns false for a missing or empty preference, since the split and scan are skipped.
        return b;
    }

}
