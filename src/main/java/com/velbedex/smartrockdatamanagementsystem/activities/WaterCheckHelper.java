/*
 * Loads one water check record from the server and shows it read-only on the hosting local
 * screen's form, then sends a proofreader's verdict. The constructor locks the form, adds the
 * check section, sets the buttons from check status and role, and sends the load request. The
 * main-looper handler gets that reply as message 18 and passes it to show(), which feeds baseinfo
 * to the form consumer and rebuilds the shared Commons.accessory lists. check() sends the verdict
 * as message 200; a SUCCESS reply returns RESULT_OK with the incoming requestCode and finishes the
 * activity.
 */
package com.velbedex.smartrockdatamanagementsystem.activities;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.velbedex.smartrockdatamanagementsystem.R;
import com.velbedex.smartrockdatamanagementsystem.common.Commons;
import com.velbedex.smartrockdatamanagementsystem.entity.AccessoryEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.CheckEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.CheckRecordEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.DBAccessoryEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.TestTecordObject;
import com.velbedex.smartrockdatamanagementsystem.myview.MyEditText;
import com.velbedex.smartrockdatamanagementsystem.myview.MyGridView;
import com.velbedex.smartrockdatamanagementsystem.myview.MyProgressDialog;
import com.velbedex.smartrockdatamanagementsystem.utils.HttpUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.NetworkUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.function.Consumer;

/**
 * The check part of WaterQualityAnalysisActivity and TWWaterQualityAnalysisActivity, the online
 * screens of a water check record, drawn on the form of their local screen. It loads the record
 * under check (WATER_CHECK_GET, reply {"baseinfo": record, "files": [...]}), shows it read-only,
 * and sends the proofreader's verdict (WATER_CHECK_CHECK, jsonStr {"baseinfo": CheckEntity}), the
 * way DensityActivity does for density.
 */
class WaterCheckHelper {
    private final BasicActivity activity;
    /**
     * Gets the parsed baseinfo record; both shown subclasses pass their assignment method, which
     * writes the record onto the form.
     */
    private final Consumer<CheckRecordEntity> form;
    private final TestTecordObject testTecordObject;
    private final int requestCode;
    private final TextView jdr;
    private final Spinner jdjg;
    private final MyEditText jdyjdescription;
    /**
     * The order matters: check() turns position 0 into status 1 and any other position into status
     * 2.
     */
    private final String[] items = {"正确", "不正确"};

    /**
     * Runs after the local screen's onCreate: locks its form, adds the check section below the
     * attachments, sets the buttons by status and role, and requests the record.
     */
    WaterCheckHelper(BasicActivity activity, Consumer<CheckRecordEntity> form) {
        this.activity = activity;
        this.form = form;
        Intent intent = activity.getIntent();
        testTecordObject = (TestTecordObject) intent.getSerializableExtra("TestTecordObject");
        // Defaults to 0 when absent, and goes back to the caller as the "resultCode" extra after a
        // successful check.
        requestCode = intent.getIntExtra("requestCode", 0);

        // The parent of video_gv is the form's container. It is locked before the check section is
        // added, so the new section is locked only in the non-checking branch.
        ViewGroup content = (ViewGroup) activity.findViewById(R.id.video_gv).getParent();
        lock(content);
        View check = activity.getLayoutInflater().inflate(R.layout.water_check_status, content, false);
        content.addView(check);
        jdr = check.findViewById(R.id.jdr);
        jdjg = check.findViewById(R.id.jdjg);
        jdyjdescription = check.findViewById(R.id.jdyjdescription);

        // Only a proofreader at status -1 gives a verdict; everyone else sees it locked.
        boolean checking = testTecordObject.getCheckStatus() == -1 && activity.isRoleXDR();
        Button record = activity.findViewById(R.id.record_button);
        record.setText("校对完");
        record.setVisibility(checking ? View.VISIBLE : View.GONE);
        activity.findViewById(R.id.save_button).setVisibility(View.GONE);
        activity.findViewById(R.id.button3).setVisibility(View.GONE);
        activity.findViewById(R.id.button6).setVisibility(View.GONE);
        activity.findViewById(R.id.title_right_button).setVisibility(View.GONE);
        if (checking) {
            jdr.setText(activity.name);
            activity.initData(items, jdjg);
        } else {
            // Status 2 preselects 不正确; any other status except the checking case preselects 正确.
            activity.initData(items, jdjg, testTecordObject.getCheckStatus() == 2 ? "不正确" : "正确");
            lock(check);
        }

        AdapterView.OnItemClickListener show = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DBAccessoryEntity item = (DBAccessoryEntity) parent.getItemAtPosition(position);
                Intent intent = new Intent(WaterCheckHelper.this.activity, ImageAndVideoFullscreen.class);
                intent.putExtra("path", item.getStorePath());
                intent.putExtra("thumbnailpath", item.getThumbnailPath());
                intent.putExtra("type", item.getType());
                intent.putExtra("isSave", item.getIsSave());
                intent.putExtra("checkStatus", testTecordObject.getCheckStatus());
                // When the item holds no bitmap, the entity itself is also passed along with its
                // paths and type.
                if (item.getBitmap() == null) {
                    intent.putExtra("DBAccessoryEntity", item);
                }
                WaterCheckHelper.this.activity.startActivityForResult(intent, 309);
            }
        };
        ((MyGridView) activity.findViewById(R.id.iv_gv)).setOnItemClickListener(show);
        ((MyGridView) activity.findViewById(R.id.video_gv)).setOnItemClickListener(show);

        activity.dialog = MyProgressDialog.createDialog(activity);
        activity.dialog.show();
        Map<String, String> params = new ConcurrentSkipListMap<>();
        // Asks for the record by the server id held in the TestTecordObject extra, not by any
        // local row id.
        params.put("queryMap['id']", String.valueOf(testTecordObject.getId()));
        HttpUtils.getHttpJsonString2(activity, Commons.BASE_URL + Commons.WATER_CHECK_GET, params, handler, 18);
    }

    /** Disables every field and row below the view, leaving the attachment grids tappable. */
    private static void lock(View view) {
        // Returns before setEnabled, so both attachment grids stay enabled and their item click
        // listeners still open the viewer.
        if (view instanceof MyGridView) {
            return;
        }
        view.setEnabled(false);
        if (view instanceof EditText) {
            // Removing the key listener stops typing even if the field regains focus some other
            // way.
            view.setFocusable(false);
            ((EditText) view).setKeyListener(null);
        } else if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                lock(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** record_button (校对完): sends the verdict; 正确 is check status 1, 不正确 is 2. */
    void check() {
        if (!NetworkUtils.isNetworkConnected(activity)) {
            Toast.makeText(activity, "网络连接失败", Toast.LENGTH_SHORT).show();
            return;
        }
        CheckEntity checkEntity = new CheckEntity();
        checkEntity.setId(testTecordObject.getId());
        // Example: selecting 正确 (position 0) sends checkStatus 1, and selecting 不正确 (position 1)
        // sends 2.
        checkEntity.setCheckStatus(jdjg.getSelectedItemPosition() == 0 ? 1 : 2);
        checkEntity.setCheckReason(jdyjdescription.getText().toString());
        checkEntity.setJdr((long) activity.userId);
        checkEntity.setJdrName(activity.userName);
        activity.dialog = MyProgressDialog.createDialog(activity);
        activity.dialog.show();
        Map<String, String> params = new ConcurrentSkipListMap<>();
        // Wraps the serialized entity in an object under "baseinfo", giving {"baseinfo":{...}}.
        params.put("jsonStr", "{\"baseinfo\":" + JSON.toJSONString(checkEntity) + "}");
        HttpUtils.getHttpJsonString2(activity, Commons.BASE_URL + Commons.WATER_CHECK_CHECK, params, handler, 200);
    }

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Runs for both the load reply (18) and the verdict reply (200), so each request's
            // progress dialog is closed before parsing.
            if (activity.dialog != null) {
                activity.dialog.dismiss();
            }
            try {
                JSONObject reply = new JSONObject(msg.getData().getString("jsonString"));
                if (msg.what == 18) {
                    show(reply);
                } else if (msg.what == 200 && reply.has("SUCCESS")) {
                    Toast.makeText(activity, reply.getString("SUCCESS"), Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    intent.putExtra("resultCode", requestCode);
                    activity.setResult(BasicActivity.RESULT_OK, intent);
                    activity.finish();
                    // Returning here keeps a FAIL toast from showing after the activity has
                    // finished.
                    return;
                }
                if (reply.has("FAIL")) {
                    Toast.makeText(activity, reply.getString("FAIL"), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                // A reply that fails to parse is only logged; the dialog is already gone, so the
                // screen stays usable.
                e.printStackTrace();
            }
        }
    };

    /** Fills the form, the verdict of a record sent back (status 2) and the server's attachments. */
    private void show(JSONObject reply) throws JSONException {
        if (reply.has("baseinfo")) {
            CheckRecordEntity entity = JSON.parseObject(reply.getString("baseinfo"), CheckRecordEntity.class);
            form.accept(entity);
            // Only a record that was sent back (status 2) shows the stored checker and reason. At
            // -1 the constructor has already put the current user's name in jdr.
            if (testTecordObject.getCheckStatus() == 2) {
                jdr.setText(entity.getJdrName());
                jdyjdescription.setText(entity.getCheckReason());
            }
        }
        if (reply.has("files") && StringUtils.isJsonArray(reply.getString("files"))) {
            JSONArray files = reply.getJSONArray("files");
            // An empty array leaves the existing image and video lists as they are.
            if (files.length() > 0) {
                // Commons.accessory is static state shared with other screens, and it is cleared
                // only when the server returns at least one file.
                Commons.accessory.getImages().clear();
                Commons.accessory.getVideos().clear();
                for (int i = 0; i < files.length(); i++) {
                    AccessoryEntity file = JSON.parseObject(files.getString(i), AccessoryEntity.class);
                    DBAccessoryEntity item = new DBAccessoryEntity();
                    item.setId(file.getId());
                    item.setStorePath(file.getUrl());
                    // Every item built from a server file gets isSave 3, and the viewer receives
                    // that value through the grid click listener.
                    item.setIsSave(3);
                    // Server type 1 becomes local type 1 in the image list, and server type 3
                    // becomes local type 2 in the video list. Files of any other type are dropped.
                    if (file.getType() == 1) {
                        item.setType(1);
                        item.setName("拍照片");
                        Commons.accessory.getImages().add(item);
                    } else if (file.getType() == 3) {
                        item.setType(2);
                        item.setName("视频");
                        Commons.accessory.getVideos().add(item);
                    }
                }
                ((BaseAdapter) ((GridView) activity.findViewById(R.id.iv_gv)).getAdapter()).notifyDataSetChanged();
                ((BaseAdapter) ((GridView) activity.findViewById(R.id.video_gv)).getAdapter()).notifyDataSetChanged();
            }
        }
    }
}
