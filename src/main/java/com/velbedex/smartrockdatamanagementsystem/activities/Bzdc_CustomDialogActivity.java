/*
 * Shows a project's stored records of one type, chosen by the "recordYTType" intent extra, and
 * hands the tapped record back to the caller. onCreate binds the views, init wires the list and
 * the close button, and initData reads the extras, fills the per-type lists through
 * getRecordYTList and picks one of them to back the adapter. onItemClick looks up the tapped
 * position in that same per-type list, so the adapter's list and the lookup list must stay the
 * same object. The chosen record goes back as the serializable extra "value", with the caller's
 * returnResultCode as the result code.
 */
package com.velbedex.smartrockdatamanagementsystem.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velbedex.smartrockdatamanagementsystem.R;
import com.velbedex.smartrockdatamanagementsystem.adapter.BzdcCustomDialogListAdapter;
import com.velbedex.smartrockdatamanagementsystem.common.Commons;
import com.velbedex.smartrockdatamanagementsystem.db.DBBzdcRecordYT;
import com.velbedex.smartrockdatamanagementsystem.db.DBInitBasicsData;
import com.velbedex.smartrockdatamanagementsystem.entity.RockSoilObject;

import java.util.ArrayList;
import java.util.List;

public class Bzdc_CustomDialogActivity extends BasicActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private DBBzdcRecordYT dbRockSoilYT;
    @BindView(R.id.dialog_title)
    TextView dialog_title;
    private ListView listView;
    private BzdcCustomDialogListAdapter bzdcCustomDialogListAdapter;
    List<RockSoilObject>list;

    @BindView(R.id.right_image_view)
    ImageView right_image_view;
    /**
     * Picks which per-type list backs both the adapter and the click lookup; it is 0 when the
     * extra is missing.
     */
    int recordYTType;
    private List<RockSoilObject>recordYT;
    /**
     * Caller-supplied code passed to setResult, so the caller tells replies apart by resultCode;
     * it defaults to 0.
     */
    int returnResultCode;
    /**
     * Per-type lists filled by getRecordYTList. clearArrayList empties or creates each one before
     * every fill.
     */
    private List<RockSoilObject>recordYT_tt;
    private List<RockSoilObject>recordYT_ntx;
    private List<RockSoilObject>recordYT_ft;
    private List<RockSoilObject>recordYT_yn;
    private List<RockSoilObject>recordYT_sst;
    private List<RockSoilObject>recordYT_st;
    private List<RockSoilObject>recordYT_yt;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bzdc__custom_dialog);
        // Must run before init, because init sets a listener on right_image_view, which stays null
        // until ButterKnife binds it.
        ButterKnife.bind(this);
        init();
        initData();
    }
    public void init() {
        listView = (ListView) findViewById(R.id.lv_record);
        list = new ArrayList<>();
        right_image_view.setOnClickListener(this);
        dbRockSoilYT = new DBBzdcRecordYT(helper);
        halfAct2();
    }
    public void initData(){
        String title = getIntent().getStringExtra("title");
        dialog_title.setText(title);
        recordYTType = getIntent().getIntExtra("recordYTType", 0);
        int projectId = getIntent().getIntExtra("projectId", 0);
        returnResultCode = getIntent().getIntExtra("returnResultCode", 0);
        String type = getIntent().getStringExtra("type");
        // The lists have to be filled before the adapter is built below. The branch reads the
        // fields directly, so the returned list is not kept.
        getRecordYTList(userId, projectId, Commons.FATHER_TYPE[2], recordYTType);
        String value = getIntent().getStringExtra("value");
        if (recordYTType==1){
            bzdcCustomDialogListAdapter=new BzdcCustomDialogListAdapter(recordYT_tt,this);
        }else if (recordYTType==3){
            bzdcCustomDialogListAdapter=new BzdcCustomDialogListAdapter(recordYT_ntx,this);
        }else if (recordYTType==4){
            bzdcCustomDialogListAdapter=new BzdcCustomDialogListAdapter(recordYT_ft,this);
        }else if (recordYTType==8){
            bzdcCustomDialogListAdapter=new BzdcCustomDialogListAdapter(recordYT_yn,this);
        }else if (recordYTType==9){
            bzdcCustomDialogListAdapter=new BzdcCustomDialogListAdapter(recordYT_sst,this);
        }else if (recordYTType==10){
            bzdcCustomDialogListAdapter=new BzdcCustomDialogListAdapter(recordYT_st,this);
        }else if (recordYTType==11){
            bzdcCustomDialogListAdapter=new BzdcCustomDialogListAdapter(recordYT_yt,this);
        }else {
            // Any other type, such as 0 from a missing extra or 2, gets the list created in init.
            // That list is empty, so the dialog shows no rows.
            bzdcCustomDialogListAdapter=new BzdcCustomDialogListAdapter(list,this);
        }
        listView.setAdapter(bzdcCustomDialogListAdapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.right_image_view:
                finish();
                break;
            case R.id.iv_title_back:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // For a type with no list of its own the adapter shows no rows, so no tap reaches this
        // method with such a type.
        RockSoilObject model=null;
        if (recordYTType==1){
            model=recordYT_tt.get(i);
        }else if (recordYTType==3){
            model=recordYT_ntx.get(i);
        }else if (recordYTType==4){
            model=recordYT_ft.get(i);
        }else if (recordYTType==8){
            model=recordYT_yn.get(i);
        }else if (recordYTType==9){
            model=recordYT_sst.get(i);
        }else if (recordYTType==10){
            model=recordYT_st.get(i);
        }else if (recordYTType==11){
            model=recordYT_yt.get(i);
        }
        Intent intent=new Intent();
        Bundle bundle=new Bundle();
        bundle.putSerializable("value",model);
        intent.putExtras(bundle);
        // The result goes out under the code the caller asked for, and the activity closes right
        // after.
        setResult(returnResultCode,intent);
        finish();
    }

    /**
     * 根据类型查询记录要素
     *
     * @param userId
     * @param projectId
     * @param fatherType
     * @param ytType
     * @return
     */
    private List<RockSoilObject> getRecordYTList(int userId, int projectId, int fatherType, int ytType) {
        // Emptying the lists first stops a repeated call from adding the same items twice.
        clearArrayList();
        List<RockSoilObject> list = new ArrayList<>();
        // Loads every record of the project. userId and fatherType play no part in the
        // query.
        List<RockSoilObject> dataList_SearchAll = DBInitBasicsData.dbBzdcRecordYT.getRockSoilYTListByUserId3(projectId);
        // A null or empty query result leaves every list empty, and the dialog then has nothing to
        // show.
        if(dataList_SearchAll != null && dataList_SearchAll.size() > 0){
            for(int i=0;i<dataList_SearchAll.size();i++){
                RockSoilObject item = dataList_SearchAll.get(i);
                // Items are sorted by their recordYTType; for example, a type 9 item goes to
                // recordYT_sst and a type 10 item to recordYT_st. Types 2, 5 and 12 pass these
                // checks but are added to no list.
                if(item.getRecordYTType() == 1 || item.getRecordYTType() == 2 || item.getRecordYTType() == 3 ||
                    item.getRecordYTType() == 10 || item.getRecordYTType() == 4||item.getRecordYTType()==12){
                    if(item.getRecordYTType() == 1){
                        recordYT_tt.add(item);
                    }else if(item.getRecordYTType() == 3){
                        recordYT_ntx.add(item);
                    }else if(item.getRecordYTType() == 4){
                        recordYT_ft.add(item);
                    }else if(item.getRecordYTType() == 10){
                        recordYT_st.add(item);
                    }
                }else if(item.getRecordYTType() == 5 || item.getRecordYTType() == 9 || item.getRecordYTType() == 11){
                    if(item.getRecordYTType() == 9){
                        recordYT_sst.add(item);
                    }else if(item.getRecordYTType() == 11){
                        recordYT_yt.add(item);
                    }
                }else if(item.getRecordYTType() == 8){
                    recordYT_yn.add(item);
                }
            }
        }
        // Returns the list for ytType, or null for a type without one, such as 2.
        if (ytType==1){
            return recordYT_tt;
        } else if (ytType==3){
            return recordYT_ntx;
        }else if (ytType==4){
            return recordYT_ft;
        }else if (ytType==8){
            return recordYT_yn;
        }else if (ytType==9){
            return recordYT_sst;
        }else if (ytType==10){
            return recordYT_st;
        }else if (ytType==11){
            return recordYT_yt;
        }
        return null;
    }
    /**
     * A non-empty list is cleared in place, so an adapter already holding it sees the change. A
     * null or empty list is replaced by a new one.
     */
    private void clearArrayList(){
        if(recordYT_tt != null && recordYT_tt.size() > 0){
            recordYT_tt.clear();
        }else{
            recordYT_tt = new ArrayList<>();
        }
        if(recordYT_ntx != null && recordYT_ntx.size() > 0){
            recordYT_ntx.clear();
        }else{
            recordYT_ntx = new ArrayList<>();
        }
        if(recordYT_ft != null && recordYT_ft.size() > 0){
            recordYT_ft.clear();
        }else{
            recordYT_ft = new ArrayList<>();
        }
        if(recordYT_yn != null && recordYT_yn.size() > 0){
            recordYT_yn.clear();
        }else{
            recordYT_yn = new ArrayList<>();
        }
        if(recordYT_sst != null && recordYT_sst.size() > 0){
            recordYT_sst.clear();
        }else{
            recordYT_sst = new ArrayList<>();
        }
        if(recordYT_st != null && recordYT_st.size() > 0){
            recordYT_st.clear();
        }else{
            recordYT_st = new ArrayList<>();
        }
        if(recordYT_yt != null && recordYT_yt.size() > 0){
            recordYT_yt.clear();
        }else{
            recordYT_yt = new ArrayList<>();
        }
    }
}
