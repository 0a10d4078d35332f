/*
 * Shows a nine-item grid of record types and opens the matching record-entry activity for the
 * tapped item. It forwards the server, project, point, attachment folder and record type extras it
 * received. Each child starts with request code 111. When a child returns RESULT_OK, this activity
 * passes the child's result data to its own caller and finishes, so that caller receives the
 * record page's result directly. The images and names arrays are parallel, and their order must
 * match the switch in the click handler.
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

public class YTDialogActivity extends Activity {
    GridView gridView;

    private DialogAdapter mDialogAdapter;

    /**
     * Index 8 also has an icon entry, but DialogAdapter with flag 1 draws that cell from its name
     * alone. The array must stay as long as names, because the adapter takes its count from
     * images.
     */
    private int[] images = {
            R.mipmap.icon_yt_tt,
            R.mipmap.icon_yt_nxt,
            R.mipmap.icon_yt_ft,
            R.mipmap.icon_yt_yn,
            R.mipmap.icon_yt_sst,
            R.mipmap.icon_yt_st,
            R.mipmap.icon_yt_ys,
            R.mipmap.icon_yt_zdy,
            R.mipmap.icon_yt_zdy,

    };
    /**
     * The order here decides which record page each grid position opens; reordering without
     * changing the switch would open the wrong page for a tapped label.
     */
    private int[] names = {
            R.string.tt,
            R.string.nxt,
            R.string.ft,
            R.string.yn,
            R.string.sst,
            R.string.st,
            R.string.ys,
            R.string.defined_self,
            R.string.clean,

    };

    private int serversId;
    private int projectId;
    private String projectCode;
    private int pointId;
    private String accDirName;
    private int recordType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog);
        gridView = (GridView) findViewById(R.id.gv_dialog);

        // Flag 1 makes the adapter draw position 8 as text only.
        mDialogAdapter = new DialogAdapter(this, images, names, 1);

        gridView.setAdapter(mDialogAdapter);
        // Missing int extras default to 0, except pointId, which defaults to -1; missing string
        // extras stay null.
        serversId = getIntent().getIntExtra("serversId", 0);
        projectId = getIntent().getIntExtra("projectId", 0);
        projectCode = getIntent().getStringExtra("projectCode");
        pointId = getIntent().getIntExtra("pointId", -1);
        accDirName = getIntent().getStringExtra("accDirName");
        recordType = getIntent().getIntExtra("recordType", 0);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // A fresh intent on each tap carries all six incoming values onward unchanged,
                // whichever page is chosen.
                Intent intent = new Intent();
                intent.putExtra("serversId", serversId);
                intent.putExtra("projectId", projectId);
                intent.putExtra("projectCode", projectCode);
                intent.putExtra("pointId", pointId);
                intent.putExtra("accDirName", accDirName);
                intent.putExtra("recordType", recordType);
                switch (position) {
                    case 0:

                        intent.setClass(YTDialogActivity.this, YanTuRecordActivity.class);

                        break;
                    case 1:


                        intent.setClass(YTDialogActivity.this, RecordNXTActivity.class);

                        break;

                    case 2:


                        intent.setClass(YTDialogActivity.this, RecordFTActivity.class);

                        break;


                    case 3:


                        intent.setClass(YTDialogActivity.this, RecordYNActivity.class);

                        break;
                    case 4:


                        intent.setClass(YTDialogActivity.this, GravelsActivity.class);

                        break;


                    case 5:


                        intent.setClass(YTDialogActivity.this, SandActivity.class);

                        break;

                    case 6:


                        intent.setClass(YTDialogActivity.this, RockActivity.class);

                        break;

                    case 7:


                        intent.setClass(YTDialogActivity.this, CustomActivity.class);

                        break;
                    // Position 8 sets no target class, so the intent is left without a component.
                    case 8:
                        break;

                }
                // the last item clears and opens no record page
                if (position != 8){
                    startActivityForResult(intent, 111);
                }

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A cancelled or failed child leaves this activity open so another type can be picked.
        if (requestCode == 111 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
