/*
 * Shows a grid of nine test types and opens the local-record screen for the one tapped, then
 * relays that screen's successful result back to its own caller. onCreate reads the project
 * context from the launching intent, fills the grid from two parallel resource arrays, and
 * installs a click listener. The listener copies the context into a new intent, picks the target
 * screen by grid position, and starts it with request code 3. onActivityResult waits for that code
 * with RESULT_OK before returning the data and closing.
 */
package com.velbedex.smartrockdatamanagementsystem.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.velbedex.smartrockdatamanagementsystem.R;
import com.velbedex.smartrockdatamanagementsystem.adapter.DialogAdapter;
import com.velbedex.smartrockdatamanagementsystem.common.Commons;

/**
 * 试验类型选择界面 点击后跳转到对应的本地记录界面 返回成功结果后关闭并把结果传回上一界面
 */
public class TestInTestActivity extends Activity {
    GridView gridView;
    private DialogAdapter mDialogAdapter;
    /**
     * images and names are parallel arrays: index i gives the icon and label of grid cell i, and
     * the same index picks the switch case below, so reordering one means reordering the other and
     * the cases.
     */
    private int[] images=new int[]{
            R.mipmap.icon_jcno, R.mipmap.icon_tsyno,
            R.mipmap.icon_hsl, R.mipmap.icon_md, R.mipmap.icon_jx, R.mipmap.icon_sz,
            R.mipmap.icon_tf, R.mipmap.icon_yy, R.mipmap.icon_kl};//物理信息图标
    private int[] names = new int[]{
            R.string.jzbh, R.string.tysbh, R.string.hslsy, R.string.mdsy,R.string.jxhsl,R.string.szfx, R.string.tffx, R.string.yysy, R.string.klfx};//物理信息名称

    //获取初始化的信息
    private int serversId;
    private String projectCode;
    private int projectId;
    private String accDirName;
    private int recordType;
    /**
     * Holds the caller's value read from the extras and only forwarded onward. It is separate from
     * the request code 3 used for the launch, and onActivityResult's parameter of the same name
     * hides it.
     */
    int requestCode;


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_in_test);
        gridView = (GridView) this.findViewById(R.id.gv_dialog);
        mDialogAdapter = new DialogAdapter(this, images, names);
        gridView.setAdapter(mDialogAdapter);
        //获取初始化数据
        serversId = getIntent().getIntExtra("serversId",0);
        projectCode = getIntent().getStringExtra("projectCode");
        projectId = getIntent().getIntExtra("projectId",-1);
        accDirName = getIntent().getStringExtra("accDirName");
        requestCode = getIntent().getIntExtra("requestCode", 0);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
                // Each click builds a fresh intent carrying the same five extras, so whichever
                // screen opens gets the full project context.
                Intent intent=new Intent();
                intent.putExtra("serversId",serversId);
                intent.putExtra("projectCode",projectCode);
                intent.putExtra("projectId",projectId);
                intent.putExtra("accDirName",accDirName);
                intent.putExtra("requestCode",requestCode);
                //根据点击位置跳转到对应的本地记录界面
                switch (position){
                    case 0:
                        //基站编号
                        intent.setClass(TestInTestActivity.this, DetectionNumberLocalActivity.class);
                        // Only the first cell also adds a resultCode extra, with the value 9.
                        intent.putExtra("resultCode", 9);
                        // Each case reads FATHER_TYPE at position plus one, for example position 3
                        // (density) reads index 4.
                        recordType = Commons.FATHER_TYPE[1];
                        break;
                    case 1:
                        //土样编号
                        intent.setClass(TestInTestActivity.this, SoilSampleNumberLocalActivity.class);
                         recordType = Commons.FATHER_TYPE[2];
                        break;
                    case 2:
                        //含水率试验
                        intent.setClass(TestInTestActivity.this, WaterRatioLocalActivity.class);
                        recordType = Commons.FATHER_TYPE[3];
                        break;
                    case 3:
                        //密度试验
                        intent.setClass(TestInTestActivity.this, DensityLocalActivity.class);
                        recordType = Commons.FATHER_TYPE[4];
                        break;
                    case 4:
                        //界限含水率试验
                        intent.setClass(TestInTestActivity.this, JxWaterRatioLocalActivity.class);
                        recordType = Commons.FATHER_TYPE[5];
                        break;
                    case 5:
                        //水质分析试验
                        intent.setClass(TestInTestActivity.this, WaterQualityAnalysisLocalActivity.class);
                        recordType = Commons.FATHER_TYPE[6];
                        break;
                    case 6:
                        //土壤水质分析
                        intent.setClass(TestInTestActivity.this, TWWaterQualityAnalysisLocalActivity.class);
                        recordType = Commons.FATHER_TYPE[7];
                        break;
                    case 7:
                        //岩样试验
                        intent.setClass(TestInTestActivity.this, RockSampleTestLocalActivity.class);
                        recordType = Commons.FATHER_TYPE[8];
                        break;
                    case 8:
                        //颗粒分析试验
                        intent.setClass(TestInTestActivity.this, GranuleLocalActivity.class);
                        recordType = Commons.FATHER_TYPE[9];
                        break;
                }
                // The request code 3 must match the check in onActivityResult, or results from the
                // opened screen are ignored.
                TestInTestActivity.this.startActivityForResult(intent,3);
            }
        });
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code, or a canceled result, leaves this screen open so the user can
        // pick another test type.
        if(requestCode==3&&resultCode==RESULT_OK){
            //将结果返回给上一界面
            setResult(RESULT_OK,data);
            finish();
        }
    }



}
