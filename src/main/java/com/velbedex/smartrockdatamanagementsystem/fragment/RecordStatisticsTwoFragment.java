/*
 * Counts the field records stored for one point and shows them as a nine-row statistics list. The
 * refresh runs each time the fragment resumes or is shown again. Whether the counts cover the
 * whole point or only the current user's records at that point depends on the role saved in
 * SharedPreferences. Each count comes from a DBInitBasicsData table, and the photo count comes
 * from the injected DBAccessory. Rock-soil records are loaded as a list rather than only counted,
 * so their total and a breakdown over twelve type codes can be derived. Every refresh builds a new
 * RecordStatisticsObject and a new adapter for the ListView that onCreateView found.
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
import com.velbedex.smartrockdatamanagementsystem.adapter.RecordStatisticsAdapter;
import com.velbedex.smartrockdatamanagementsystem.common.Commons;
import com.velbedex.smartrockdatamanagementsystem.db.DBAccessory;
import com.velbedex.smartrockdatamanagementsystem.db.DBInitBasicsData;
import com.velbedex.smartrockdatamanagementsystem.entity.RecordEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.RecordStatisticsObject;
import com.velbedex.smartrockdatamanagementsystem.entity.RockSoilObject;
import com.velbedex.smartrockdatamanagementsystem.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The only state kept between refreshes is the constructor arguments and the list view. The other
 * fields are overwritten on each refresh.
 */
public class RecordStatisticsTwoFragment extends Fragment
{
    private int userId;
    private int pointId;
    private Context context;

    private ListView listView;
    private ArrayList<String> list;

    RecordStatisticsAdapter listViewAdapter;

    /**
     * Results of the latest refresh, one per record kind. They are copied into
     * recordStatisticsObject in the order of the setter calls below.
     */
    private int recordHC;
    private int recordYT;
    private int recordDT;
    private int recordBG;
    private int recordSW;
    private int recordQT;
    private int recordQS;
    private int recordBZ;
    private int recordPhoto;

    private RecordStatisticsObject recordStatisticsObject;

    public DBAccessory dbAccessory;

    /**
     * Point, user, context and database accessor are taken directly as fields. They are not placed
     * in an arguments bundle, so they exist only on this instance.
     */
    public RecordStatisticsTwoFragment(int pointId, int userId, Context context, DBAccessory dbAccessory)
    {
        this.pointId = pointId;
        this.userId = userId;
        this.context = context;
        this.dbAccessory = dbAccessory;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    /*
     * 创建view时执行该函数
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.record_statistics_two_fragment, container, false);
        // listView is assigned only here. addReturnData writes to it, so it depends on the view
        // having been created before onResume or onHiddenChanged runs.
        listView = (ListView) view.findViewById(R.id.listviewId);

        return view;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Refreshing on every resume keeps the numbers current after records are added or changed
        // on another screen.
        addReturnData();
    }

    /**
     * 是否显示当前 Fragment，重新显示时刷新数据
     */
    @Override
    public void onHiddenChanged(boolean hidden)
    {
        super.onHiddenChanged(hidden);
        // A fragment shown again through a hide/show transaction gets no onResume call, so the
        // refresh has to be triggered here.
        if (!hidden)
        {
            addReturnData();
        }
    }

    /*
     * 在该函数中获得list数据
     */
    void addReturnData()
    {
        // The row list is replaced on every refresh. The adapter created further down is given
        // this new list.
        list = new ArrayList<>();
        // The role is read again from SharedPreferences before each query, so all queries in one
        // refresh use the role stored at that moment. The FATHER_TYPE argument is ignored by the
        // count overloads; only the YT list uses it, as the record type of each RecordEntity.
        if (isRoleXMFZL()) recordHC = getRecordHCCount(pointId, Commons.FATHER_TYPE[1]);
        else recordHC = getRecordHCCount(userId, pointId, Commons.FATHER_TYPE[1]);
        List<RecordEntity> recordYTlist;
        if (isRoleXMFZL()) recordYTlist = getRecordYTList(pointId, Commons.FATHER_TYPE[2]);
        else recordYTlist = getRecordYTList(userId, pointId, Commons.FATHER_TYPE[2]);
        if (isRoleXMFZL()) recordSW = getRecordSWCount(pointId, Commons.FATHER_TYPE[3]);
        else recordSW = getRecordSWCount(userId, pointId, Commons.FATHER_TYPE[3]);
        if (isRoleXMFZL()) recordDT = getRecordDTCount(pointId, Commons.FATHER_TYPE[4]);
        else recordDT = getRecordDTCount(userId, pointId, Commons.FATHER_TYPE[4]);
        if (isRoleXMFZL()) recordBG = getRecordBGCount(pointId, Commons.FATHER_TYPE[5]);
        else recordBG = getRecordBGCount(userId, pointId, Commons.FATHER_TYPE[5]);
        if (isRoleXMFZL()) recordQT = getRecordQTCount(pointId, Commons.FATHER_TYPE[6]);
        else recordQT = getRecordQTCount(userId, pointId, Commons.FATHER_TYPE[6]);
        if (isRoleXMFZL()) recordQS = getRecordQSCount(pointId, Commons.FATHER_TYPE[7]);
        else recordQS = getRecordQSCount(userId, pointId, Commons.FATHER_TYPE[7]);
        if (isRoleXMFZL()) recordBZ = getRecordBZCount(pointId, Commons.FATHER_TYPE[8]);
        else recordBZ = getRecordBZCount(userId, pointId, Commons.FATHER_TYPE[8]);
        if (isRoleXMFZL()) recordPhoto = getRecordPhotoCount(pointId);
        else recordPhoto = getRecordPhotoCount(userId, pointId);

        // Each position holds the count for one type code, in the fixed order 1, 2, 10, 9, 4, 7,
        // 5, 3, 11, 6, 8, 12. For example, records with types 1, 1 and 9 give [2, 0, 0, 1, 0, 0,
        // 0, 0, 0, 0, 0, 0]. Index 3 is 1 because code 9 is fourth in that order.
        List<Integer> rockSoilTypeList = new ArrayList<>();
        if (recordYTlist != null)
        {
            recordYT = recordYTlist.size();
            rockSoilTypeList.add(getRecordYTType(recordYTlist, 1));
            rockSoilTypeList.add(getRecordYTType(recordYTlist, 2));
            rockSoilTypeList.add(getRecordYTType(recordYTlist, 10));
            rockSoilTypeList.add(getRecordYTType(recordYTlist, 9));
            rockSoilTypeList.add(getRecordYTType(recordYTlist, 4));
            rockSoilTypeList.add(getRecordYTType(recordYTlist, 7));
            rockSoilTypeList.add(getRecordYTType(recordYTlist, 5));
            rockSoilTypeList.add(getRecordYTType(recordYTlist, 3));
            rockSoilTypeList.add(getRecordYTType(recordYTlist, 11));
            rockSoilTypeList.add(getRecordYTType(recordYTlist, 6));
            rockSoilTypeList.add(getRecordYTType(recordYTlist, 8));
            rockSoilTypeList.add(getRecordYTType(recordYTlist, 12));
        } else
        {
            // Twelve zeros keep the list the same length and position layout as the counted
            // branch.
            rockSoilTypeList.add(0);
            rockSoilTypeList.add(0);
            rockSoilTypeList.add(0);
            rockSoilTypeList.add(0);
            rockSoilTypeList.add(0);
            rockSoilTypeList.add(0);
            rockSoilTypeList.add(0);
            rockSoilTypeList.add(0);
            rockSoilTypeList.add(0);
            rockSoilTypeList.add(0);
            rockSoilTypeList.add(0);
            rockSoilTypeList.add(0);
        }

        recordStatisticsObject = new RecordStatisticsObject();
        recordStatisticsObject.setIntakeSum(recordQS);         //取芯数量
        recordStatisticsObject.setRoundtripSum(recordHC);      //往返
        recordStatisticsObject.setMoveSum(recordDT);           //动桶
        recordStatisticsObject.setSptSum(recordBG);            //标贯
        recordStatisticsObject.setRockSoilSum(recordYT);       //岩土取芯
        recordStatisticsObject.setWaterSum(recordSW);          //水位
        recordStatisticsObject.setSoilSum(recordQT);           //土
        recordStatisticsObject.setRemarkSum(recordBZ);         //备注
        recordStatisticsObject.setFileList(recordPhoto);         //现场照片
        recordStatisticsObject.setRockSoilType(rockSoilTypeList);         //岩土类型

        // The rows are added after the adapter is set. The notifyDataSetChanged call at the end is
        // what makes the view redraw with all nine of them.
        listViewAdapter = new RecordStatisticsAdapter(context, list);
        // 设置Adapter
        listView.setAdapter(listViewAdapter);

        if (recordStatisticsObject != null)
        {
            listViewAdapter.setRecordStatisticsObject(recordStatisticsObject);
        }

        // Nine rows are created, holding the strings "0" through "8".
        for (int i = 0; i < 9; i++)
        {
            list.add(i + "");
        }
        //通知Adapter更新界面
        listViewAdapter.notifyDataSetChanged();
    }

    /**
     * Scans the whole list and counts entries whose rock-soil type equals i. A null list gives 0,
     * and so does a code no record has. For example, types [1, 9, 1] with i = 1 give 2.
     */
    private int getRecordYTType(List<RecordEntity> recordYTlist, int i)
    {
        int count = 0;
        if (recordYTlist != null)
        {
            for (int j = 0; j < recordYTlist.size(); j++)
            {
                RecordEntity recordEntity = recordYTlist.get(j);
                if (recordEntity.getRecordYTType() == i)
                {
                    count++;
                }
            }
        }
        return count;
    }

    /*
     *  加载 往返/回次 数据
     */
    private int getRecordHCCount(int userId, int pointId, int recordType)
    {
        return DBInitBasicsData.dbRecordHC.getRecordHCListCountByUserId(userId, pointId);
    }

    private int getRecordHCCount(int pointId, int recordType)
    {
        return DBInitBasicsData.dbRecordHC.getRecordHCListCountByUserId2(pointId);
    }

    /*
     *  加载 岩土取芯 数据
     */
    private List<RecordEntity> getRecordYTList(int userId, int pointId, int recordType)
    {
        // Turns each stored rock-soil row into a RecordEntity. The label joins the depths, so a
        // start of 2 and an end of 5 give "2~5m". A null or empty query result gives an empty
        // list, never null.
        List<RecordEntity> listYT = new ArrayList<>();

        List<RockSoilObject> dbDataListYT = DBInitBasicsData.dbRockSoilYT.getRockSoilYTListByUserId(userId, pointId);

        if (dbDataListYT != null && dbDataListYT.size() > 0)
        {
            for (int i = 0; i < dbDataListYT.size(); i++)
            {
                RockSoilObject object = dbDataListYT.get(i);
                RecordEntity record = new RecordEntity(object.getId(), object.getCode(), object.getStartDeep() + "~" + object.getEndDeep() + "m", recordType);
                // The type code copied here is what getRecordYTType later matches on. The sync
                // flag is copied along with it.
                record.setRecordYTType(object.getRecordYTType());
                record.setIsUpdate(object.getIsUpdata());

                listYT.add(record);
            }
        }
        return listYT;
    }

    private List<RecordEntity> getRecordYTList(int pointId, int recordType)
    {
        List<RecordEntity> listYT = new ArrayList<>();

        List<RockSoilObject> dbDataListYT = DBInitBasicsData.dbRockSoilYT.getRockSoilYTListByUserId2(pointId);

        if (dbDataListYT != null && dbDataListYT.size() > 0)
        {
            for (int i = 0; i < dbDataListYT.size(); i++)
            {
                RockSoilObject object = dbDataListYT.get(i);
                RecordEntity record = new RecordEntity(object.getId(), object.getCode(), object.getStartDeep() + "~" + object.getEndDeep() + "m", recordType);
                record.setRecordYTType(object.getRecordYTType());
                record.setIsUpdate(object.getIsUpdata());

                listYT.add(record);
            }
        }
        return listYT;
    }

    /*
     *  加载 动桶 数据
     */
    private int getRecordDTCount(int userId, int pointId, int recordType)
    {
        return DBInitBasicsData.dbRecordDT.getMoveObjectListCountByUserId(userId, pointId);
    }

    private int getRecordDTCount(int pointId, int recordType)
    {
        return DBInitBasicsData.dbRecordDT.getMoveObjectListCountByUserId2(pointId);
    }

    /*
     *  加载 标贯 数据
     */
    private int getRecordBGCount(int userId, int pointId, int recordType)
    {
        return DBInitBasicsData.dbRecordBG.getSptObjectListCountByUserId(userId, pointId);
    }

    private int getRecordBGCount(int pointId, int recordType)
    {
        return DBInitBasicsData.dbRecordBG.getSptObjectListCountByUserId2(pointId);
    }

    /*
     *  加载 水位 数据
     */
    private int getRecordSWCount(int userId, int pointId, int recordType)
    {
        return DBInitBasicsData.dbRecordSW.getRecordSWListCountByUserId(userId, pointId);
    }

    private int getRecordSWCount(int pointId, int recordType)
    {
        return DBInitBasicsData.dbRecordSW.getRecordSWListCountByUserId2(pointId);
    }

    /*
     *  加载 土样 数据
     */
    private int getRecordQTCount(int userId, int pointId, int recordType)
    {
        return DBInitBasicsData.dbRecordQT.getRecordQTObjectListCountByUserId(userId, pointId);
    }

    private int getRecordQTCount(int pointId, int recordType)
    {
        // The point-only count calls the single-argument getRecordQTObjectListCountByUserId, not a
        // method with a 2 suffix as the other kinds do.
        return DBInitBasicsData.dbRecordQT.getRecordQTObjectListCountByUserId(pointId);
    }

    /*
     *  加载 取心 数据
     */
    private int getRecordQSCount(int userId, int pointId, int recordType)
    {
        return DBInitBasicsData.dbRecordQS.getIntakeObjectListCountByUserId(userId, pointId);
    }

    private int getRecordQSCount(int pointId, int recordType)
    {
        return DBInitBasicsData.dbRecordQS.getIntakeObjectListCountByUserId2(pointId);
    }

    /*
     *  加载 备注 数据
     */
    private int getRecordBZCount(int userId, int pointId, int recordType)
    {
        return DBInitBasicsData.dbRecordBZ.getRemarksObjectListCountByUserId(userId, pointId);
    }

    private int getRecordBZCount(int pointId, int recordType)
    {
        return DBInitBasicsData.dbRecordBZ.getRemarksObjectListCountByUserId2(pointId);
    }

    /*
     *  加载 现场照片 数据
     */
    private int getRecordPhotoCount(int userId, int pointId)
    {
        // Photo counts come from the DBAccessory passed to the constructor, not from
        // DBInitBasicsData.
        return dbAccessory.getAccessoryById(userId, pointId);
    }

    private int getRecordPhotoCount(int pointId)
    {
        return dbAccessory.getAccessoryById2(pointId);
    }

    /**
     * Reads the comma-separated role names stored under "roleName" and returns true as soon as one
     * part exactly equals "项目负责人". A missing or empty value gives false. Parts are not trimmed, so
     * "技术人员, 项目负责人" does not match. The other three names match but change nothing.
     */
    public boolean isRoleXMFZL()
    {
        boolean isRoleXMFZL = false;
        String roleName = (String) SharedPreferencesUtils.getParam(context, "roleName", "");
        if (roleName != null && roleName.length() > 0)
        {
            String[] roleNames = roleName.split(",");
            if (roleNames != null && roleNames.length > 0)
            {
                for (int i = 0; i < roleNames.length; i++)
                {
                    if (roleNames[i].equals("项目负责人"))
                    {
                        isRoleXMFZL = true;
                        break;
                    } else if (roleNames[i].equals("技术人员"))
                    {
                    } else if (roleNames[i].equals("土工试验记录人"))
                    {
                    } else if (roleNames[i].equals("土工试验校对人"))
                    {
                    }
                }
            }
        }
        return isRoleXMFZL;
    }
}
