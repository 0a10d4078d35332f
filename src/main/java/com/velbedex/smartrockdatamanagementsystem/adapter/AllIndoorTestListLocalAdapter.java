/*
 * Keeps a list of locally saved indoor test records and shows each TestTecordObject as a swipeable
 * row, with upload and delete buttons in a hidden menu. Those buttons call listeners supplied by
 * the caller. Four private routines attach a different upload handler to a RecordListAdapter row.
 * Each reads one record kind from the database and, when its point has no server id yet, posts the
 * point first and saves the returned id before posting the record. Requests are multipart forms
 * built in the shared builder and body fields, and replies come back on Handlers keyed by the
 * request code.
 */
package com.velbedex.smartrockdatamanagementsystem.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.velbedex.smartrockdatamanagementsystem.R;
import com.velbedex.smartrockdatamanagementsystem.common.Commons;
import com.velbedex.smartrockdatamanagementsystem.db.DBAccessory;
import com.velbedex.smartrockdatamanagementsystem.db.DBHelper;
import com.velbedex.smartrockdatamanagementsystem.db.DBInitBasicsData;
import com.velbedex.smartrockdatamanagementsystem.db.DBPoint;
import com.velbedex.smartrockdatamanagementsystem.db.DBRecordBG;
import com.velbedex.smartrockdatamanagementsystem.db.DBRecordDT;
import com.velbedex.smartrockdatamanagementsystem.db.DBRecordHC;
import com.velbedex.smartrockdatamanagementsystem.db.DBRecordQS;
import com.velbedex.smartrockdatamanagementsystem.entity.DBAccessoryEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.DBPointEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.DBRecordHCEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.IntakeObject;
import com.velbedex.smartrockdatamanagementsystem.entity.MoveObject;
import com.velbedex.smartrockdatamanagementsystem.entity.RecordEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.SptObject;
import com.velbedex.smartrockdatamanagementsystem.entity.TestTecordObject;
import com.velbedex.smartrockdatamanagementsystem.interfaces.MySlideClickListener;
import com.velbedex.smartrockdatamanagementsystem.myview.SlideItem;
import com.velbedex.smartrockdatamanagementsystem.utils.FileUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.HttpUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.NetworkUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.ZipUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Rows are built only from lvlist. Taps on the menu buttons go straight to the two listeners given
 * at construction, which find their row through the Integer position stored as the button's tag.
 * The upload routines never touch lvlist: they work on the database and then call
 * notifyDataSetChanged to redraw the list.
 */
public class AllIndoorTestListLocalAdapter extends BaseAdapter {
    /**
     * Created in the constructor and owned by the adapter, so it is never null. add replaces its
     * contents instead of swapping the reference, which keeps getCount, getItem and getView all
     * reading one list object.
     */
    private List<TestTecordObject> lvlist;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Set on every row's upload button, with the row position as the tag. getView sets that button
     * to GONE, so it is not shown in any row built here.
     */
    private MySlideClickListener.UploadClickListener mUploadListener;
    /**
     * Set on every row's delete button, with the row position as the tag. The listener has to read
     * that tag to learn which row was tapped, because the adapter passes it no other row data.
     */
    private MySlideClickListener.DeleteClickListener mDeleteListener;
    /**
     * Shared by all four upload routines and by their reply callbacks. Each step assigns a fresh
     * builder before adding parts, so no part from an earlier request is carried into a new one.
     */
    private MultipartBody.Builder builder;
    /**
     * Holds the most recently built request body. It is assigned just before each HttpUtils call
     * and passed straight to it.
     */
    private MultipartBody body;
    /**
     * Path of the point folder zipped by qsSubmit, without extension; the archive is this path
     * plus ".zip". Only qsSubmit assigns it.
     */
    private String uploadDirName;
    /**
     * Starts with an empty list, so getCount returns 0 and the list is blank until add is called.
     * Both listeners are stored as given and later set on every row button unchanged.
     */
    public AllIndoorTestListLocalAdapter( Context context, MySlideClickListener.UploadClickListener mUploadListener, MySlideClickListener.DeleteClickListener mDeleteListener){
        this.context = context;
        this.lvlist = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
        this.mUploadListener = mUploadListener;
        this.mDeleteListener = mDeleteListener;
    }
    @Override
    public int getCount() {
        return lvlist.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the TestTecordObject at position i. An index outside 0..size-1 throws
        // IndexOutOfBoundsException from the underlying list.
        return lvlist.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable. After add replaces the list, id 0
        // names whichever record is now first.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        TestTecordObject recordEntity = lvlist.get(i);
        SlideItem convertView = null;
        ViewHolder viewHolder = null;
        // Type 3 rows use item_exploratory_point3. Every other type, including values outside
        // 1..8, uses item_exploratory_point2. Apart from that layout the two branches do the same
        // work, so a change in one must be copied to the other.
        if(recordEntity.getType()== 3){
            viewHolder = new ViewHolder();
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_exploratory_point3, viewGroup, false);
            // Inflated with a null parent because SlideItem.setContentView places it next to the
            // content view. The upload and delete TextViews are looked up in it before that
            // happens.
            View menuView = inflater.inflate(R.layout.slide_item_menu_6, null);
            viewHolder.upLoad = (TextView) menuView.findViewById(R.id.tv_upload_6);
            viewHolder.delete = (TextView) menuView.findViewById(R.id.tv_delete_6);
            convertView = new SlideItem(context);
            convertView.setContentView(itemView, menuView);
            // The holder is stored as the tag but never read back, because the view argument is
            // ignored and every row starts fresh.
            convertView.setTag(viewHolder);

            viewHolder.iv = (ImageView) itemView.findViewById(R.id.iv_item_exploratory_point);
            viewHolder.tv1 = (TextView) itemView.findViewById(R.id.tv_item_exploratory_point);
            viewHolder.tv2 = (TextView) itemView.findViewById(R.id.tv_item_exploratory_point_2);

            // Every row first shows the check code on line one. Line two gets the label 取土深度 (soil
            // sampling depth) followed by getQysd. The switch below replaces that second line for
            // types 1, 3 and 4.
            viewHolder.tv1.setText(lvlist.get(i).getCheckCode());
            viewHolder.tv2.setText("取土深度:"+lvlist.get(i).getQysd());
            // The upload entry is hidden in every row built here, while delete stays visible. The
            // upload listener and tag are still attached, so the button works if its visibility is
            // changed.
            viewHolder.upLoad.setVisibility(View.GONE);
            viewHolder.upLoad.setOnClickListener(mUploadListener);
            // The tag holds the boxed int position i, which listeners can map back through
            // getItem. The row is rebuilt on every getView, so the tag always matches the row's
            // current position.
            viewHolder.upLoad.setTag(i);
            viewHolder.delete.setOnClickListener(mDeleteListener);
            viewHolder.delete.setTag(i);
        }else{
            // Same setup as the type 3 branch, except item_exploratory_point2 is the content
            // layout.
            viewHolder = new ViewHolder();
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_exploratory_point2, viewGroup, false);
            View menuView = inflater.inflate(R.layout.slide_item_menu_6, null);
            viewHolder.upLoad = (TextView) menuView.findViewById(R.id.tv_upload_6);
            viewHolder.delete = (TextView) menuView.findViewById(R.id.tv_delete_6);
            convertView = new SlideItem(context);
            convertView.setContentView(itemView, menuView);
            convertView.setTag(viewHolder);

            viewHolder.iv = (ImageView) itemView.findViewById(R.id.iv_item_exploratory_point);
            viewHolder.tv1 = (TextView) itemView.findViewById(R.id.tv_item_exploratory_point);
            viewHolder.tv2 = (TextView) itemView.findViewById(R.id.tv_item_exploratory_point_2);

            viewHolder.tv1.setText(lvlist.get(i).getCheckCode());
            viewHolder.tv2.setText("取土深度:"+lvlist.get(i).getQysd());
            viewHolder.upLoad.setVisibility(View.GONE);
            viewHolder.upLoad.setOnClickListener(mUploadListener);
            viewHolder.upLoad.setTag(i);
            viewHolder.delete.setOnClickListener(mDeleteListener);
            viewHolder.delete.setTag(i);
        }



        // Runs after the layout branch on the same viewHolder, so for types 1, 3 and 4 it
        // overwrites the text set above. Example: type 4 with getQysd "18.5" ends up showing
        // "平均含水率:18.5" (average moisture content).
        switch (recordEntity.getType()) {
            case 1:
                // Type 1 shows the same getQysd value, but labelled 平均湿密度 (average wet density)
                // instead of the depth label.
                viewHolder.tv2.setText("平均湿密度:"+ lvlist.get(i).getQysd());
                viewHolder.iv.setImageResource(R.mipmap.icon_md);
                break;
            case 2:
                viewHolder.iv.setImageResource(R.mipmap.icon_kl);
                break;
            case 3:
                // Type 3 shows getQysd bare, with no label: "2.0" stays "2.0". It is the only case
                // that drops the prefix entirely.
                viewHolder.tv2.setText(lvlist.get(i).getQysd());
                viewHolder.iv.setImageResource(R.mipmap.icon_jx);
                break;
            case 4:///含水量
                viewHolder.tv2.setText("平均含水率:"+ lvlist.get(i).getQysd());
                viewHolder.iv.setImageResource(R.mipmap.icon_hsl);
                break;
            // Types 2, 5, 6, 7 and 8 change only the icon and keep the 取土深度 depth label set above.
            case 5:
                viewHolder.iv.setImageResource(R.mipmap.icon_tf);
                break;
            case 6:
                viewHolder.iv.setImageResource(R.mipmap.icon_yy);
                break;
            case 7:
                viewHolder.iv.setImageResource(R.mipmap.icon_sz);
                break;
            case 8:
                viewHolder.iv.setImageResource(R.mipmap.icon_tsyno);
                break;
        }
        // A type outside 1..8 falls through the switch with no icon set in code. Its image is
        // whatever the inflated layout defines, and it keeps the depth label.
        return convertView;
    }

    /**
     * Replaces the whole list. A non-null argument is copied into lvlist after clearing it, while
     * null leaves the old rows in place. notifyDataSetChanged runs in both cases, so passing null
     * still triggers a redraw.
     */
    public void add(List<TestTecordObject> lvlist) {
        if (lvlist != null) {
            // Clearing first means repeated calls never stack duplicate rows. The argument must be
            // a different list object from lvlist: clearing the same object would empty it before
            // addAll copies from it, leaving zero rows.
            this.lvlist.clear();
            this.lvlist.addAll(lvlist);
        }
        notifyDataSetChanged();
    }

    /**
     * Holds the views looked up in getView. One is created per row and is never reused.
     */
    class ViewHolder {
        TextView tv1, tv2;
        ImageView iv;
        TextView upLoad,delete;
    }
    /**
     * Attaches an upload click handler to the given RecordListAdapter row for a record of the
     * DBRecordHC kind. On tap it reads the record and its point from the database. If the point
     * has server id 0, it posts the point to POINT_SAVE first, then posts the record to
     * ROUNDTRIP_SAVE with that point's server id. Nothing is read until the tap, so the data sent
     * is whatever is stored at that moment.
     */
    private void hcSubmit(final RecordListAdapter.ViewHolder viewHolder, RecordEntity recordEntity){
        viewHolder.upLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The whole upload runs only with a network connection. Without one, the else
                // branch shows a toast and nothing is read or sent.
                if (NetworkUtils.isNetworkConnected(context)) {
                    // Replaces the shared static DBRecordHC in DBInitBasicsData with a new one
                    // built over DBInitBasicsData.helper. The reply handlers further down read
                    // this same static field, so they depend on it still being set when the server
                    // answers.
                    DBInitBasicsData.dbRecordHC = new DBRecordHC(DBInitBasicsData.helper);
                    // Looks up the local row by the id of the RecordEntity captured when the
                    // handler was attached.
                    DBRecordHCEntity dbRecordHCEntity = DBInitBasicsData.dbRecordHC.getRecoedById(recordEntity.getId());

                    // If no local row is found, the tap ends here with no request and no toast.
                    if(dbRecordHCEntity!=null){
                        DBPoint dbPoint = new DBPoint(DBInitBasicsData.helper);
                        // The record's point id is the local point row id. It is converted to a
                        // string because getPointById takes a String, and the returned point is
                        // used without a null check.
                        DBPointEntity dbPointEntity = dbPoint.getPointById(String.valueOf(dbRecordHCEntity.getPointId()));
                        // A server point id of 0 selects the chained path: the point is posted
                        // first, and the record is posted only from that reply handler, using the
                        // new server id. Any other value sends the record at once with the stored
                        // server id.
                        if (dbPointEntity.getPointId() == 0) {
                            // Reads the same point row again by its own local id. This copy fills
                            // the point form and is the one whose local id is used to save the
                            // server id later.
                            DBPointEntity dbRecordEntity2 = dbPoint.getPointById(String.valueOf(dbPointEntity.getId()));
                             // A new DBHelper from the context is used for the attachment lookups,
                             // while the record and point above were read through
                             // DBInitBasicsData.helper.
                             DBHelper dbHelper = new DBHelper(context);
                             DBAccessory dbAccessory = new DBAccessory(dbHelper);
                             // Point attachments are stored under FATHER_TYPE[0] and split into
                             // two accessory kinds, ACCESSORY_TYPE[0] and ACCESSORY_TYPE[1]. Both
                             // lists are sent with the point.
                             List<DBAccessoryEntity> recordAccessoryList =
                                    dbAccessory.getAccessoryByIdAndType(dbRecordEntity2.getId(), Commons.FATHER_TYPE[0], Commons.ACCESSORY_TYPE[0]);
                            List<DBAccessoryEntity> pointAccessoryList =
                                    dbAccessory.getAccessoryByIdAndType(dbRecordEntity2.getId(), Commons.FATHER_TYPE[0], Commons.ACCESSORY_TYPE[1]);
                             // A new builder drops every part of an earlier request. The FORM type
                             // makes the body multipart/form-data.
                             builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                            // vo.id is sent only when the re-read point has a non-zero server id.
                            if(dbRecordEntity2.getPointId()!=0) {
                                builder.addFormDataPart("vo.id", dbRecordEntity2.getPointId() + "");
                            }
                            // Numeric fields become text by appending "", and text fields are sent
                            // as stored. addFormDataPart needs a non-null value, so each string
                            // getter here must return text for the form to build.
                            builder
                                    .addFormDataPart("vo.type", dbRecordEntity2.getPointType() + "")
                                    .addFormDataPart("vo.code", dbRecordEntity2.getPointCode())
                                    .addFormDataPart("vo.height", dbRecordEntity2.getHeight())
                                    .addFormDataPart("vo.createTime", dbRecordEntity2.getSaveTime())
                                    .addFormDataPart("vo.creator.id", dbRecordEntity2.getUserId() + "")
                                    .addFormDataPart("vo.captain", dbRecordEntity2.getCaptain())
                                    .addFormDataPart("vo.lng", dbRecordEntity2.getLongitude())
                                    .addFormDataPart("vo.lat", dbRecordEntity2.getLatitude())
                                    .addFormDataPart("vo.project.id", dbRecordEntity2.getProjectId() + "");
                            // Each attachment becomes one part named upLoadFile.files. The file
                            // name comes from its stored path and the content from
                            // FileUtils.fileToBytes. An empty or null list adds no parts.
                            if (recordAccessoryList!= null && recordAccessoryList.size() > 0) {
                                for (int i = 0; i < recordAccessoryList.size(); i++) {
                                    File file = new File(recordAccessoryList.get(i).getStorePath());
                                    builder.addFormDataPart("upLoadFile.files", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"),

                                            FileUtils.fileToBytes(recordAccessoryList.get(i).getStorePath())));
                                }
                            }
                            // ACCESSORY_TYPE[1] files follow the ACCESSORY_TYPE[0] files under the
                            // same part name, so part order follows the two lookups.
                            if (pointAccessoryList!= null && pointAccessoryList.size() > 0) {
                                for (int i = 0; i < pointAccessoryList.size(); i++) {
                                    File file = new File(pointAccessoryList.get(i).getStorePath());
                                    builder.addFormDataPart("upLoadFile.files", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"),

                                            FileUtils.fileToBytes(pointAccessoryList.get(i).getStorePath())));
                                }
                            }
                            // The body is built only after every attachment has been added.
                            // Anything added to builder later goes into a new request.
                            body = builder.build();

                            // Posts the point to BASE_URL + POINT_SAVE with request code 1. The
                            // Handler is created inside onClick, on the UI thread, so its
                            // handleMessage runs there and may show toasts and redraw the adapter.
                            HttpUtils.getHttpJsonStringWithAccessory(context, Commons.BASE_URL + Commons.POINT_SAVE, body, new Handler() {
                                @Override
                                public void handleMessage(Message msg) {
                                    String jsonString = msg.getData().getString("jsonString");

                                    // Only a message whose what equals request code 1 is handled.
                                    // Any other what value is ignored without a toast, and the
                                    // record is not sent.
                                    if (msg.what == 1) {
                                        try {
                                            // The reply must be a JSON object holding retMsg and
                                            // id. retMsg is shown before id is read, so when only
                                            // id is missing the user sees both the server message
                                            // and the parse-error toast.
                                            String retMsg = new JSONObject(jsonString).getString("retMsg");
                                            Toast.makeText(context, retMsg, Toast.LENGTH_SHORT).show();
                                            int pid = new JSONObject(jsonString).getInt("id");
                                            // A negative id ends the chain after the toast: the
                                            // local point keeps server id 0 and the record is not
                                            // sent. Any id of 0 or more counts as success.
                                            if (pid >= 0) {
                                                // Holds the same value as pid, read again from a
                                                // fresh parse of the reply. Example: the reply
                                                // {"retMsg":"ok","id":57} gives both pid and id2 the
                                                // value 57.
                                                int id2 = new JSONObject(jsonString).getInt("id");

                                                    DBHelper dbHelper= new DBHelper(context);
                                                    DBPoint dbPoint = new DBPoint(dbHelper);
                                                    // Reloads the point by its local id and saves the
                                                    // server id through updatePointId; setPointId
                                                    // changes only this in-memory copy. After this, any
                                                    // later upload of a record on the same point takes
                                                    // the direct branch.
                                                    DBPointEntity dbPointEntity = dbPoint.getPointById(String.valueOf(dbRecordEntity2.getId()));
                                                    dbPointEntity.setPointId(id2);
                                                    dbPoint.updatePointId(dbPointEntity.getId(),id2);



                                                DBHelper dbHelper2= new DBHelper(context);
                                                DBAccessory dbAccessory = new DBAccessory(dbHelper2);
                                                // Record attachments are found by the local record
                                                // id under FATHER_TYPE[1], not the point's
                                                // FATHER_TYPE[0]. These lists shadow the point lists
                                                // of the enclosing scope.
                                                List<DBAccessoryEntity> recordAccessoryList =
                                                        dbAccessory.getAccessoryByIdAndType(dbRecordHCEntity.getId(), Commons.FATHER_TYPE[1], Commons.ACCESSORY_TYPE[0]);
                                                List<DBAccessoryEntity> pointAccessoryList =
                                                        dbAccessory.getAccessoryByIdAndType(dbRecordHCEntity.getId(), Commons.FATHER_TYPE[1], Commons.ACCESSORY_TYPE[1]);
                                                // Reassigns the shared builder field inside the
                                                // callback, replacing the point form that has
                                                // already been sent.
                                                builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                                                // vo.point.id carries id2 from the point reply (e.g.
                                                // "57"), which ties this record to the point just
                                                // saved on the server.
                                                builder
                                                        .addFormDataPart("vo.code", dbRecordHCEntity.getRecordCode())
                                                        .addFormDataPart("vo.wall", dbRecordHCEntity.getWallId() + "")
                                                        .addFormDataPart("vo.wallName", dbRecordHCEntity.getWallName())
                                                        .addFormDataPart("vo.pore", dbRecordHCEntity.getDrillId() + "")
                                                        .addFormDataPart("vo.poreName", dbRecordHCEntity.getDrillName())
                                                        .addFormDataPart("vo.drill", dbRecordHCEntity.getPoreId() + "")
                                                        .addFormDataPart("vo.drillName", dbRecordHCEntity.getPoreName())
                                                        .addFormDataPart("vo.point.id", id2 + "")
                                                        .addFormDataPart("vo.offset", dbRecordHCEntity.getOffset())
                                                        .addFormDataPart("vo.user.id", dbRecordHCEntity.getUserId() + "")
                                                        .addFormDataPart("vo.startDeep", dbRecordHCEntity.getStartDeep())
                                                        .addFormDataPart("vo.endDeep", dbRecordHCEntity.getEndDeep())
                                                        .addFormDataPart("vo.lat", dbRecordHCEntity.getLatitude())
                                                        .addFormDataPart("vo.lng", dbRecordHCEntity.getLongitude());
                                                // vo.appId sends the local row id on every record
                                                // upload. vo.id is added only once the record holds
                                                // a non-zero server id from an earlier successful
                                                // upload, so a first upload carries no vo.id.
                                                if (dbRecordHCEntity != null) {
                                                    builder.addFormDataPart("vo.appId", dbRecordHCEntity.getId() + "");
                                                    if (dbRecordHCEntity.getRecordId() != 0) {
                                                        builder.addFormDataPart("vo.id", dbRecordHCEntity.getRecordId() + "");
                                                    }
                                                }
                                                // Record attachments are added the same way as point
                                                // attachments: one upLoadFile.files part per entry,
                                                // with ACCESSORY_TYPE[0] before ACCESSORY_TYPE[1].
                                                if (recordAccessoryList!= null && recordAccessoryList.size() > 0) {
                                                    for (int i = 0; i < recordAccessoryList.size(); i++) {
                                                        File file = new File(recordAccessoryList.get(i).getStorePath());
                                                        builder.addFormDataPart("upLoadFile.files", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"),

                                                                FileUtils.fileToBytes(recordAccessoryList.get(i).getStorePath())));
                                                    }
                                                }
                                                if (pointAccessoryList!= null && pointAccessoryList.size() > 0) {
                                                    for (int i = 0; i < pointAccessoryList.size(); i++) {
                                                        File file = new File(pointAccessoryList.get(i).getStorePath());
                                                        builder.addFormDataPart("upLoadFile.files", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"),

                                                                FileUtils.fileToBytes(pointAccessoryList.get(i).getStorePath())));
                                                    }
                                                }
                                                body = builder.build();

                                                // Second request in the chain, sent to BASE_URL +
                                                // ROUNDTRIP_SAVE with request code 101. It starts
                                                // only after the point reply has been handled and
                                                // the point id saved.
                                                HttpUtils.getHttpJsonStringWithAccessory(context, Commons.BASE_URL + Commons.ROUNDTRIP_SAVE, body, new Handler() {
                                                    @Override
                                                    public void handleMessage(Message msg) {
                                                        String jsonString = msg.getData().getString("jsonString");

                                                        // Handles only what 101, matching the code passed to
                                                        // this request; other values are ignored.
                                                        if (msg.what == 101) {
                                                            try {
                                                                JSONObject jsonObject = new JSONObject(jsonString);
                                                                String retMsg = jsonObject.getString("retMsg");
                                                                Toast.makeText(context, retMsg, Toast.LENGTH_SHORT).show();
                                                                int id = jsonObject.getInt("id");
                                                                if (id >= 0) {
                                                                    // On a non-negative id, the record is read again
                                                                    // from the database instead of reusing the earlier
                                                                    // object. Any fields saved locally while the
                                                                    // requests ran are therefore kept, and only the flag
                                                                    // and server id change.
                                                                    DBRecordHCEntity dbRecordEntity4 = DBInitBasicsData.dbRecordHC.getRecoedById(recordEntity.getId());
                                                                    // Flag 1 marks the record as uploaded, and the
                                                                    // returned id becomes its server id. Example: reply
                                                                    // id 312 stores recordId 312, so the next upload of
                                                                    // this record adds vo.id=312.
                                                                    dbRecordEntity4.setIsUpdata(1);
                                                                    dbRecordEntity4.setRecordId(id);
                                                                    DBInitBasicsData.dbRecordHC.updateRecordHC(dbRecordEntity4);
                                                                    // Only asks the list to redraw. lvlist is not
                                                                    // reloaded here, so the rows still show the objects
                                                                    // that add last supplied.
                                                                    notifyDataSetChanged();
                                                                }
                                                            } catch (JSONException e) {
                                                                // Reached when the record reply is not JSON or lacks
                                                                // retMsg or id. The local record is left unchanged
                                                                // and the stack trace is printed.
                                                                Toast.makeText(context, "数据解析错误", Toast.LENGTH_SHORT).show();
                                                                e.printStackTrace();
                                                            }
                                                        }
                                                    }
                                                }, 101);
                                            }
                                        } catch (JSONException e) {
                                            // Reached when the point reply cannot be parsed. The
                                            // point keeps server id 0 and the record is not sent,
                                            // so the next tap starts again from the point.
                                            Toast.makeText(context, "数据解析错误", Toast.LENGTH_SHORT).show();
                                            e.printStackTrace();
                                        }
                                    }

                                }
                            }, 1);
                        }else {
                             // The point is already known to the server, so the record is sent
                             // directly with one request instead of two.
                             DBHelper dbHelper = new DBHelper(context);
                             DBAccessory dbAccessory = new DBAccessory(dbHelper);
                             List<DBAccessoryEntity> recordAccessoryList =
                                    dbAccessory.getAccessoryByIdAndType(dbRecordHCEntity.getId(), Commons.FATHER_TYPE[1], Commons.ACCESSORY_TYPE[0]);
                             List<DBAccessoryEntity> pointAccessoryList =
                                    dbAccessory.getAccessoryByIdAndType(dbRecordHCEntity.getId(), Commons.FATHER_TYPE[1], Commons.ACCESSORY_TYPE[1]);
                             builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                            // Same record fields as the chained path, except vo.point.id comes
                            // from dbPointEntity.getPointId(), which is non-zero on this branch.
                            builder
                                    .addFormDataPart("vo.code", dbRecordHCEntity.getRecordCode())
                                    .addFormDataPart("vo.wall", dbRecordHCEntity.getWallId() + "")
                                    .addFormDataPart("vo.wallName", dbRecordHCEntity.getWallName())
                                    .addFormDataPart("vo.pore", dbRecordHCEntity.getDrillId() + "")
                                    .addFormDataPart("vo.poreName", dbRecordHCEntity.getDrillName())
                                    .addFormDataPart("vo.drill", dbRecordHCEntity.getPoreId() + "")
                                    .addFormDataPart("vo.drillName", dbRecordHCEntity.getPoreName())
                                    .addFormDataPart("vo.point.id", dbPointEntity.getPointId() + "")
                                    .addFormDataPart("vo.offset", dbRecordHCEntity.getOffset())
                                    .addFormDataPart("vo.user.id", dbRecordHCEntity.getUserId() + "")
                                    .addFormDataPart("vo.startDeep", dbRecordHCEntity.getStartDeep())
                                    .addFormDataPart("vo.endDeep", dbRecordHCEntity.getEndDeep())
                                    .addFormDataPart("vo.lat", dbRecordHCEntity.getLatitude())
                                    .addFormDataPart("vo.lng", dbRecordHCEntity.getLongitude());
                            if (dbRecordHCEntity != null) {
                                builder.addFormDataPart("vo.appId", dbRecordHCEntity.getId() + "");
                                if (dbRecordHCEntity.getRecordId() != 0) {
                                    builder.addFormDataPart("vo.id", dbRecordHCEntity.getRecordId() + "");
                                }
                            }
                            if (recordAccessoryList!= null && recordAccessoryList.size() > 0) {
                                for (int i = 0; i < recordAccessoryList.size(); i++) {
                                    File file = new File(recordAccessoryList.get(i).getStorePath());
                                    builder.addFormDataPart("upLoadFile.files", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"),

                                            FileUtils.fileToBytes(recordAccessoryList.get(i).getStorePath())));
                                }
                            }
                            if (pointAccessoryList!= null && pointAccessoryList.size() > 0) {
                                for (int i = 0; i < pointAccessoryList.size(); i++) {
                                    File file = new File(pointAccessoryList.get(i).getStorePath());
                                    builder.addFormDataPart("upLoadFile.files", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"),

                                            FileUtils.fileToBytes(pointAccessoryList.get(i).getStorePath())));
                                }
                            }
                            body = builder.build();

                            // Reply handling matches the chained path: on what 101 and an id of 0
                            // or more, the record gets flag 1 and its server id.
                            HttpUtils.getHttpJsonStringWithAccessory(context, Commons.BASE_URL + Commons.ROUNDTRIP_SAVE, body, new Handler() {
                                @Override
                                public void handleMessage(Message msg) {
                                    String jsonString = msg.getData().getString("jsonString");

                                    if (msg.what == 101) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(jsonString);
                                            String retMsg = jsonObject.getString("retMsg");
                                            Toast.makeText(context, retMsg, Toast.LENGTH_SHORT).show();
                                            int id = jsonObject.getInt("id");
                                            if (id >= 0) {
                                                DBRecordHCEntity dbRecordEntity4 = DBInitBasicsData.dbRecordHC.getRecoedById(recordEntity.getId());
                                                dbRecordEntity4.setIsUpdata(1);
                                                dbRecordEntity4.setRecordId(id);
                                                DBInitBasicsData.dbRecordHC.updateRecordHC(dbRecordEntity4);
                                                notifyDataSetChanged();
                                            }
                                        } catch (JSONException e) {
                                            Toast.makeText(context, "数据解析错误", Toast.LENGTH_SHORT).show();
                                            e.printStackTrace();
                                        }
                                    }

                                }
                            }, 101);
                        }
                    }


                } else {
                    // Shown when there is no connection; the text asks the user to go online and
                    // try again. Nothing else happens, so the user must tap again once connected.
                    Toast.makeText(context, "请联网后再试", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Same two-step upload as hcSubmit, for a MoveObject read through DBRecordDT. The point goes
     * to POINT_SAVE when its server id is 0, then the record goes to MOVE_SAVE. Record attachments
     * are filed under FATHER_TYPE[4]. The record form carries code, type, typeName, offset, start
     * and end depth, length and number.
     */
    private void dtSubmit(final RecordListAdapter.ViewHolder viewHolder, RecordEntity recordEntity){
        viewHolder.upLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NetworkUtils.isNetworkConnected(context)) {

                    // Reassigns the shared static dbRecordDT. Both reply handlers below read the
                    // record back through this field.
                    DBInitBasicsData.dbRecordDT = new DBRecordDT(DBInitBasicsData.helper);
                    MoveObject dbRecordEntity = DBInitBasicsData.dbRecordDT.getRecoedById(recordEntity.getId());
                    // A missing record ends the tap with no request and no message.
                    if(dbRecordEntity!=null){
                        DBPoint dbPoint = new DBPoint(DBInitBasicsData.helper);
                        DBPointEntity dbPointEntity = dbPoint.getPointById(String.valueOf(dbRecordEntity.getPointId()));
                        // A server point id of 0 selects the chained path; any other value sends
                        // the record at once.
                        if (dbPointEntity.getPointId() == 0) {
                            DBPointEntity dbRecordEntity2 = dbPoint.getPointById(String.valueOf(dbPointEntity.getId()));
                            DBHelper dbHelper = new DBHelper(context);
                            DBAccessory dbAccessory = new DBAccessory(dbHelper);
                            List<DBAccessoryEntity> recordAccessoryList =
                                    dbAccessory.getAccessoryByIdAndType(dbRecordEntity2.getId(), Commons.FATHER_TYPE[0], Commons.ACCESSORY_TYPE[0]);
                            List<DBAccessoryEntity> pointAccessoryList =
                                    dbAccessory.getAccessoryByIdAndType(dbRecordEntity2.getId(), Commons.FATHER_TYPE[0], Commons.ACCESSORY_TYPE[1]);
                            builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                            // As in hcSubmit, vo.id for the point is added only for a non-zero
                            // server id.
                            if(dbRecordEntity2.getPointId()!=0) {
                                builder.addFormDataPart("vo.id", dbRecordEntity2.getPointId() + "");
                            }
                            builder
                                    .addFormDataPart("vo.type", dbRecordEntity2.getPointType() + "")
                                    .addFormDataPart("vo.code", dbRecordEntity2.getPointCode())
                                    .addFormDataPart("vo.height", dbRecordEntity2.getHeight())
                                    .addFormDataPart("vo.createTime", dbRecordEntity2.getSaveTime())
                                    .addFormDataPart("vo.creator.id", dbRecordEntity2.getUserId() + "")
                                    .addFormDataPart("vo.captain", dbRecordEntity2.getCaptain())
                                    .addFormDataPart("vo.lng", dbRecordEntity2.getLongitude())
                                    .addFormDataPart("vo.lat", dbRecordEntity2.getLatitude())
                                    .addFormDataPart("vo.project.id", dbRecordEntity2.getProjectId() + "");
                            if (recordAccessoryList!= null && recordAccessoryList.size() > 0) {
                                for (int i = 0; i < recordAccessoryList.size(); i++) {
                                    File file = new File(recordAccessoryList.get(i).getStorePath());
                                    builder.addFormDataPart("upLoadFile.files", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"),

                                            FileUtils.fileToBytes(recordAccessoryList.get(i).getStorePath())));
                                }
                            }
                            if (pointAccessoryList!= null && pointAccessoryList.size() > 0) {
                                for (int i = 0; i < pointAccessoryList.size(); i++) {
                                    File file = new File(pointAccessoryList.get(i).getStorePath());
                                    builder.addFormDataPart("upLoadFile.files", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"),

                                            FileUtils.fileToBytes(pointAccessoryList.get(i).getStorePath())));
                                }
                            }
                            body = builder.build();

                            // Point request with code 1. The handler, created on the UI thread,
                            // reacts only when what is 1.
                            HttpUtils.getHttpJsonStringWithAccessory(context, Commons.BASE_URL + Commons.POINT_SAVE, body, new Handler() {
                                @Override
                                public void handleMessage(Message msg) {
                                    String jsonString = msg.getData().getString("jsonString");

                                    if (msg.what == 1) {
                                        try {
                                            String retMsg = new JSONObject(jsonString).getString("retMsg");
                                            Toast.makeText(context, retMsg, Toast.LENGTH_SHORT).show();
                                            int pid = new JSONObject(jsonString).getInt("id");
                                            // A negative point id stops here with only the server
                                            // message shown; the point keeps server id 0.
                                            if (pid >= 0) {
                                                int id2 = new JSONObject(jsonString).getInt("id");

                                                DBHelper dbHelper= new DBHelper(context);
                                                DBPoint dbPoint = new DBPoint(dbHelper);
                                                // Saves the returned server point id on the local
                                                // point row, so later records on this point skip the
                                                // point request.
                                                DBPointEntity dbPointEntity = dbPoint.getPointById(String.valueOf(dbRecordEntity2.getId()));
                                                dbPointEntity.setPointId(id2);
                                                dbPoint.updatePointId(dbPointEntity.getId(),id2);



                                                DBHelper dbHelper2= new DBHelper(context);
                                                DBAccessory dbAccessory = new DBAccessory(dbHelper2);
                                                // Attachments for this record are found by its local
                                                // id under FATHER_TYPE[4].
                                                List<DBAccessoryEntity> recordAccessoryList =
                                                        dbAccessory.getAccessoryByIdAndType(dbRecordEntity.getId(), Commons.FATHER_TYPE[4], Commons.ACCESSORY_TYPE[0]);
                                                List<DBAccessoryEntity> pointAccessoryList =
                                                        dbAccessory.getAccessoryByIdAndType(dbRecordEntity.getId(), Commons.FATHER_TYPE[4], Commons.ACCESSORY_TYPE[1]);
                                                builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                                                // vo.type is the MoveObject's own type converted to
                                                // text. vo.point.id uses id2 from the point reply.
                                                builder
                                                        .addFormDataPart("vo.code", dbRecordEntity.getCode())
                                                        .addFormDataPart("vo.type", dbRecordEntity.getType()+ "")
                                                        .addFormDataPart("vo.typeName", dbRecordEntity.getTypeName())
                                                        .addFormDataPart("vo.point.id", id2 + "")
                                                        .addFormDataPart("vo.offset", dbRecordEntity.getOffset())
                                                        .addFormDataPart("vo.user.id", dbRecordEntity.getUserId() + "")
                                                        .addFormDataPart("vo.startDeep", dbRecordEntity.getStartDeep())
                                                        .addFormDataPart("vo.endDeep", dbRecordEntity.getEndDeep())
                                                        .addFormDataPart("vo.length", dbRecordEntity.getLength())
                                                        .addFormDataPart("vo.number", dbRecordEntity.getNumber())
                                                        .addFormDataPart("vo.lat", dbRecordEntity.getLatitude())
                                                        .addFormDataPart("vo.lng", dbRecordEntity.getLongitude());
                                                // vo.appId always carries the local id. vo.id is
                                                // added only for a record that already has a server
                                                // id.
                                                if (dbRecordEntity != null) {
                                                    builder.addFormDataPart("vo.appId", dbRecordEntity.getId() + "");
                                                    if (dbRecordEntity.getRecordId() != 0) {
                                                        builder.addFormDataPart("vo.id", dbRecordEntity.getRecordId() + "");
                                                    }
                                                }
                                                if (recordAccessoryList!= null && recordAccessoryList.size() > 0) {
                                                    for (int i = 0; i < recordAccessoryList.size(); i++) {
                                                        File file = new File(recordAccessoryList.get(i).getStorePath());
                                                        builder.addFormDataPart("upLoadFile.files", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"),

                                                                FileUtils.fileToBytes(recordAccessoryList.get(i).getStorePath())));
                                                    }
                                                }
                                                if (pointAccessoryList!= null && pointAccessoryList.size() > 0) {
                                                    for (int i = 0; i < pointAccessoryList.size(); i++) {
                                                        File file = new File(pointAccessoryList.get(i).getStorePath());
                                                        builder.addFormDataPart("upLoadFile.files", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"),

                                                                FileUtils.fileToBytes(pointAccessoryList.get(i).getStorePath())));
                                                    }
                                                }
                                                body = builder.build();

                                                // Second request, to MOVE_SAVE with code 101. It is
                                                // issued from inside the first reply handler, so it
                                                // never starts before the point id is known.
                                                HttpUtils.getHttpJsonStringWithAccessory(context, Commons.BASE_URL + Commons.MOVE_SAVE, body, new Handler() {
                                                    @Override
                                                    public void handleMessage(Message msg) {
                                                        String jsonString = msg.getData().getString("jsonString");

                                                        if (msg.what == 101) {
                                                            try {
                                                                JSONObject jsonObject = new JSONObject(jsonString);
                                                                String retMsg = jsonObject.getString("retMsg");
                                                                Toast.makeText(context, retMsg, Toast.LENGTH_SHORT).show();
                                                                int id = jsonObject.getInt("id");
                                                                // On a non-negative id, the MoveObject is reloaded,
                                                                // given flag 1 and its server id, saved through
                                                                // updateMoveObject, and the list is redrawn.
                                                                if (id >= 0) {
                                                                    MoveObject dbRecordEntity4= DBInitBasicsData.dbRecordDT.getRecoedById(recordEntity.getId());
                                                                    dbRecordEntity4.setIsUpdata(1);
                                                                    dbRecordEntity4.setRecordId(id);
                                                                    DBInitBasicsData.dbRecordDT.updateMoveObject(dbRecordEntity4);
                                                                    notifyDataSetChanged();
                                                                }
                                                            } catch (JSONException e) {
                                                                Toast.makeText(context, "数据解析错误", Toast.LENGTH_SHORT).show();
                                                                e.printStackTrace();
                                                            }
                                                        }

                                                    }
                                                }, 101);
                                            }
                                        } catch (JSONException e) {
                                            // The point reply could not be parsed: nothing is
                                            // saved locally and the record request is not made.
                                            Toast.makeText(context, "数据解析错误", Toast.LENGTH_SHORT).show();
                                            e.printStackTrace();
                                        }
                                    }

                                }
                            }, 1);
                        }else {
                            // The point is already uploaded, so a single request to MOVE_SAVE is
                            // enough.
                            DBHelper dbHelper = new DBHelper(context);
                            DBAccessory dbAccessory = new DBAccessory(dbHelper);
                            List<DBAccessoryEntity> recordAccessoryList =
                                    dbAccessory.getAccessoryByIdAndType(dbRecordEntity.getId(), Commons.FATHER_TYPE[4], Commons.ACCESSORY_TYPE[0]);
                            List<DBAccessoryEntity> pointAccessoryList =
                                    dbAccessory.getAccessoryByIdAndType(dbRecordEntity.getId(), Commons.FATHER_TYPE[4], Commons.ACCESSORY_TYPE[1]);
                            builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                            // vo.point.id here is the stored, non-zero server point id.
                            builder
                                    .addFormDataPart("vo.code", dbRecordEntity.getCode())
                                    .addFormDataPart("vo.type", dbRecordEntity.getType() + "")
                                    .addFormDataPart("vo.typeName", dbRecordEntity.getTypeName())
                                    .addFormDataPart("vo.point.id", dbPointEntity.getPointId() + "")
                                    .addFormDataPart("vo.offset", dbRecordEntity.getOffset())
                                    .addFormDataPart("vo.user.id", dbRecordEntity.getUserId() + "")
                                    .addFormDataPart("vo.startDeep", dbRecordEntity.getStartDeep())
                                    .addFormDataPart("vo.endDeep", dbRecordEntity.getEndDeep())
                                    .addFormDataPart("vo.length", dbRecordEntity.getLength())
                                    .addFormDataPart("vo.number", dbRecordEntity.getNumber())
                                    .addFormDataPart("vo.lat", dbRecordEntity.getLatitude())
                                    .addFormDataPart("vo.lng", dbRecordEntity.getLongitude());
                            if (dbRecordEntity != null) {
                                builder.addFormDataPart("vo.appId", dbRecordEntity.getId() + "");
                                if (dbRecordEntity.getRecordId() != 0) {
                                    builder.addFormDataPart("vo.id", dbRecordEntity.getRecordId() + "");
                                }
                            }
                            if (recordAccessoryList!= null && recordAccessoryList.size() > 0) {
                                for (int i = 0; i < recordAccessoryList.size(); i++) {
                                    File file = new File(recordAccessoryList.get(i).getStorePath());
                                    builder.addFormDataPart("upLoadFile.files", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"),

                                            FileUtils.fileToBytes(recordAccessoryList.get(i).getStorePath())));
                                }
                            }
                            if (pointAccessoryList!= null && pointAccessoryList.size() > 0) {
                                for (int i = 0; i < pointAccessoryList.size(); i++) {
                                    File file = new File(pointAccessoryList.get(i).getStorePath());
                                    builder.addFormDataPart("upLoadFile.files", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"),

                                            FileUtils.fileToBytes(pointAccessoryList.get(i).getStorePath())));
                                }
                            }
                            body = builder.build();

                            // Same reply handling as the chained path: flag 1 and the server id
                            // are saved only on what 101 with an id of 0 or more.
                            HttpUtils.getHttpJsonStringWithAccessory(context, Commons.BASE_URL + Commons.MOVE_SAVE, body, new Handler() {
                                @Override
                                public void handleMessage(Message msg) {
                                    String jsonString = msg.getData().getString("jsonString");

                                    if (msg.what == 101) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(jsonString);
                                            String retMsg = jsonObject.getString("retMsg");
                                            Toast.makeText(context, retMsg, Toast.LENGTH_SHORT).show();
                                            int id = jsonObject.getInt("id");
                                            if (id >= 0) {
                                                MoveObject dbRecordEntity4= DBInitBasicsData.dbRecordDT.getRecoedById(recordEntity.getId());
                                                dbRecordEntity4.setIsUpdata(1);
                                                dbRecordEntity4.setRecordId(id);
                                                DBInitBasicsData.dbRecordDT.updateMoveObject(dbRecordEntity4);
                                                notifyDataSetChanged();
                                            }
                                        } catch (JSONException e) {
                                            Toast.makeText(context, "数据解析错误", Toast.LENGTH_SHORT).show();
                                            e.printStackTrace();
                                        }
                                    }

                                }
                            }, 101);
                        }
                    }


                } else {
                    // Offline toast; nothing is read or sent.
                    Toast.makeText(context, "请联网后再试", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Upload click handler for an SptObject read through DBRecordBG, following the same chain: the
     * point goes to POINT_SAVE when its server id is 0, then the record goes to SPT_SAVE. Record
     * attachments sit under FATHER_TYPE[5]. The record form sends the prepare, first, second and
     * three groups of start, end and num values, plus the overall start, end, num, length and
     * offset.
     */
    private void bgSubmit(final RecordListAdapter.ViewHolder viewHolder, final RecordEntity recordEntity){
        viewHolder.upLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NetworkUtils.isNetworkConnected(context)) {
                    // Reassigns the shared static dbRecordBG, which the reply handlers use again
                    // to reload and save the record.
                    DBInitBasicsData.dbRecordBG = new DBRecordBG(DBInitBasicsData.helper);
                    SptObject dbRecordEntity = DBInitBasicsData.dbRecordBG.getRecoedById(recordEntity.getId());

                    if (dbRecordEntity != null) {
                        DBPoint dbPoint = new DBPoint(DBInitBasicsData.helper);
                        DBPointEntity dbPointEntity = dbPoint.getPointById(String.valueOf(dbRecordEntity.getPointId()));
                        // Chooses between posting the point first (server id 0) and posting the
                        // record alone.
                        if (dbPointEntity.getPointId() == 0) {
                            DBPointEntity dbRecordEntity2 = dbPoint.getPointById(String.valueOf(dbPointEntity.getId()));
                            DBHelper dbHelper = new DBHelper(context);
                            DBAccessory dbAccessory = new DBAccessory(dbHelper);
                            List<DBAccessoryEntity> recordAccessoryList =
                                    dbAccessory.getAccessoryByIdAndType(dbRecordEntity2.getId(), Commons.FATHER_TYPE[0], Commons.ACCESSORY_TYPE[0]);
                            List<DBAccessoryEntity> pointAccessoryList =
                                    dbAccessory.getAccessoryByIdAndType(dbRecordEntity2.getId(), Commons.FATHER_TYPE[0], Commons.ACCESSORY_TYPE[1]);
                            builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                            if(dbRecordEntity2.getPointId()!=0) {
                                builder.addFormDataPart("vo.id", dbRecordEntity2.getPointId() + "");
                            }
                            builder
                                    .addFormDataPart("vo.type", dbRecordEntity2.getPointType() + "")
                                    .addFormDataPart("vo.code", dbRecordEntity2.getPointCode())
                                    .addFormDataPart("vo.height", dbRecordEntity2.getHeight())
                                    .addFormDataPart("vo.createTime", dbRecordEntity2.getSaveTime())
                                    .addFormDataPart("vo.creator.id", dbRecordEntity2.getUserId() + "")
                                    .addFormDataPart("vo.captain", dbRecordEntity2.getCaptain())
                                    .addFormDataPart("vo.lng", dbRecordEntity2.getLongitude())
                                    .addFormDataPart("vo.lat", dbRecordEntity2.getLatitude())
                                    .addFormDataPart("vo.project.id", dbRecordEntity2.getProjectId() + "");
                            if (recordAccessoryList!= null && recordAccessoryList.size() > 0) {
                                for (int i = 0; i < recordAccessoryList.size(); i++) {
                                    File file = new File(recordAccessoryList.get(i).getStorePath());
                                    builder.addFormDataPart("upLoadFile.files", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"),

                                            FileUtils.fileToBytes(recordAccessoryList.get(i).getStorePath())));
                                }
                            }
                            if (pointAccessoryList!= null && pointAccessoryList.size() > 0) {
                                for (int i = 0; i < pointAccessoryList.size(); i++) {
                                    File file = new File(pointAccessoryList.get(i).getStorePath());
                                    builder.addFormDataPart("upLoadFile.files", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"),

                                            FileUtils.fileToBytes(pointAccessoryList.get(i).getStorePath())));
                                }
                            }
                            body = builder.build();

                            // Point request with code 1, handled on the UI thread.
                            HttpUtils.getHttpJsonStringWithAccessory(context, Commons.BASE_URL + Commons.POINT_SAVE, body, new Handler() {
                                @Override
                                public void handleMessage(Message msg) {
                                    String jsonString = msg.getData().getString("jsonString");

                                    if (msg.what == 1) {
                                        try {
                                            String retMsg = new JSONObject(jsonString).getString("retMsg");
                                            Toast.makeText(context, retMsg, Toast.LENGTH_SHORT).show();
                                            int pid = new JSONObject(jsonString).getInt("id");
                                            // A negative id stops the chain after the server
                                            // message; no record request follows.
                                            if (pid >= 0) {
                                                int id2 = new JSONObject(jsonString).getInt("id");

                                                DBHelper dbHelper= new DBHelper(context);
                                                DBPoint dbPoint = new DBPoint(dbHelper);
                                                // Saves the returned server id on the local point
                                                // row through updatePointId.
                                                DBPointEntity dbPointEntity = dbPoint.getPointById(String.valueOf(dbRecordEntity2.getId()));
                                                dbPointEntity.setPointId(id2);
                                                dbPoint.updatePointId(dbPointEntity.getId(),id2);



                                                DBHelper dbHelper2= new DBHelper(context);
                                                DBAccessory dbAccessory = new DBAccessory(dbHelper2);
                                                // Record attachments are found under FATHER_TYPE[5]
                                                // by the local record id.
                                                List<DBAccessoryEntity> recordAccessoryList =
                                                        dbAccessory.getAccessoryByIdAndType(dbRecordEntity.getId(), Commons.FATHER_TYPE[5], Commons.ACCESSORY_TYPE[0]);
                                                List<DBAccessoryEntity> pointAccessoryList =
                                                        dbAccessory.getAccessoryByIdAndType(dbRecordEntity.getId(), Commons.FATHER_TYPE[5], Commons.ACCESSORY_TYPE[1]);
                                                builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                                                // Every group value is sent as stored text.
                                                // vo.point.id uses id2 from the point reply, e.g.
                                                // "57".
                                                builder
                                                        .addFormDataPart("vo.code", dbRecordEntity.getCode())
                                                        .addFormDataPart("vo.prepareStart", dbRecordEntity.getPrepareStart())
                                                        .addFormDataPart("vo.prepareEnd", dbRecordEntity.getPrepareEnd())
                                                        .addFormDataPart("vo.prepareNum", dbRecordEntity.getPrepareNum())
                                                        .addFormDataPart("vo.firstStart", dbRecordEntity.getFirstStart())
                                                        .addFormDataPart("vo.firstEnd", dbRecordEntity.getFirstEnd())
                                                        .addFormDataPart("vo.firstNum", dbRecordEntity.getFirstNum())
                                                        .addFormDataPart("vo.secondStart", dbRecordEntity.getSecondStart())
                                                        .addFormDataPart("vo.secondEnd", dbRecordEntity.getSecondEnd())
                                                        .addFormDataPart("vo.secondNum", dbRecordEntity.getSecondNum())
                                                        .addFormDataPart("vo.threeStart", dbRecordEntity.getThreeStart())
                                                        .addFormDataPart("vo.threeEnd", dbRecordEntity.getThreeEnd())
                                                        .addFormDataPart("vo.threeNum", dbRecordEntity.getThreeNum())
                                                        .addFormDataPart("vo.start", dbRecordEntity.getStart())
                                                        .addFormDataPart("vo.end", dbRecordEntity.getEnd())
                                                        .addFormDataPart("vo.num", dbRecordEntity.getNum())
                                                        .addFormDataPart("vo.length", dbRecordEntity.getLength())
                                                        .addFormDataPart("vo.point.id", id2 + "")
                                                        .addFormDataPart("vo.offset", dbRecordEntity.getOffset())
                                                        .addFormDataPart("vo.user.id", dbRecordEntity.getUserId() + "")
                                                        .addFormDataPart("vo.length", dbRecordEntity.getLength())
                                                        .addFormDataPart("vo.lat", dbRecordEntity.getLatitude())
                                                        .addFormDataPart("vo.lng", dbRecordEntity.getLongitude());
                                                // vo.appId carries the local id. vo.id is added only
                                                // after an earlier upload stored a server id.
                                                if (dbRecordEntity != null) {
                                                    builder.addFormDataPart("vo.appId", dbRecordEntity.getId() + "");
                                                    if (dbRecordEntity.getRecordId() != 0) {
                                                        builder.addFormDataPart("vo.id", dbRecordEntity.getRecordId() + "");
                                                    }
                                                }
                                                if (recordAccessoryList!= null && recordAccessoryList.size() > 0) {
                                                    for (int i = 0; i < recordAccessoryList.size(); i++) {
                                                        File file = new File(recordAccessoryList.get(i).getStorePath());
                                                        builder.addFormDataPart("upLoadFile.files", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"),

                                                                FileUtils.fileToBytes(recordAccessoryList.get(i).getStorePath())));
                                                    }
                                                }
                                                if (pointAccessoryList!= null && pointAccessoryList.size() > 0) {
                                                    for (int i = 0; i < pointAccessoryList.size(); i++) {
                                                        File file = new File(pointAccessoryList.get(i).getStorePath());
                                                        builder.addFormDataPart("upLoadFile.files", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"),

                                                                FileUtils.fileToBytes(pointAccessoryList.get(i).getStorePath())));
                                                    }
                                                }
                                                body = builder.build();

                                                // Record request to SPT_SAVE with code 101, sent
                                                // from inside the point reply handler.
                                                HttpUtils.getHttpJsonStringWithAccessory(context, Commons.BASE_URL + Commons.SPT_SAVE, body, new Handler() {
                                                    @Override
                                                    public void handleMessage(Message msg) {
                                                        String jsonString = msg.getData().getString("jsonString");

                                                        if (msg.what == 101) {
                                                            try {
                                                                JSONObject jsonObject = new JSONObject(jsonString);
                                                                String retMsg = jsonObject.getString("retMsg");
                                                                Toast.makeText(context, retMsg, Toast.LENGTH_SHORT).show();
                                                                int id = jsonObject.getInt("id");
                                                                // On success the SptObject is reloaded, given flag 1
                                                                // and the server id, saved through updateSptObject,
                                                                // and the list is redrawn.
                                                                if (id >= 0) {
                                                                    SptObject dbRecordEntity4= DBInitBasicsData.dbRecordBG.getRecoedById(recordEntity.getId());
                                                                    dbRecordEntity4.setIsUpdata(1);
                                                                    dbRecordEntity4.setRecordId(id);
                                                                    DBInitBasicsData.dbRecordBG.updateSptObject(dbRecordEntity4);
                                                                    notifyDataSetChanged();
                                                                }
                                                            } catch (JSONException e) {
                                                                Toast.makeText(context, "数据解析错误", Toast.LENGTH_SHORT).show();
                                                                e.printStackTrace();
                                                            }
                                                        }

                                                    }
                                                }, 101);
                                            }
                                        } catch (JSONException e) {
                                            // A point reply that cannot be parsed leaves the point
                                            // at server id 0 and sends no record.
                                            Toast.makeText(context, "数据解析错误", Toast.LENGTH_SHORT).show();
                                            e.printStackTrace();
                                        }
                                    }

                                }
                            }, 1);
                        }else {
                            // The point is already on the server, so only the SPT_SAVE request is
                            // made.
                            DBHelper dbHelper = new DBHelper(context);
                            DBAccessory dbAccessory = new DBAccessory(dbHelper);
                            List<DBAccessoryEntity> recordAccessoryList =
                                    dbAccessory.getAccessoryByIdAndType(dbRecordEntity.getId(), Commons.FATHER_TYPE[5], Commons.ACCESSORY_TYPE[0]);
                            List<DBAccessoryEntity> pointAccessoryList =
                                    dbAccessory.getAccessoryByIdAndType(dbRecordEntity.getId(), Commons.FATHER_TYPE[5], Commons.ACCESSORY_TYPE[1]);
                            builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                            // vo.point.id comes from the stored server point id.
                            builder
                                    .addFormDataPart("vo.code", dbRecordEntity.getCode())
                                    .addFormDataPart("vo.prepareStart", dbRecordEntity.getPrepareStart())
                                    .addFormDataPart("vo.prepareEnd", dbRecordEntity.getPrepareEnd())
                                    .addFormDataPart("vo.prepareNum", dbRecordEntity.getPrepareNum())
                                    .addFormDataPart("vo.firstStart", dbRecordEntity.getFirstStart())
                                    .addFormDataPart("vo.firstEnd", dbRecordEntity.getFirstEnd())
                                    .addFormDataPart("vo.firstNum", dbRecordEntity.getFirstNum())
                                    .addFormDataPart("vo.secondStart", dbRecordEntity.getSecondStart())
                                    .addFormDataPart("vo.secondEnd", dbRecordEntity.getSecondEnd())
                                    .addFormDataPart("vo.secondNum", dbRecordEntity.getSecondNum())
                                    .addFormDataPart("vo.threeStart", dbRecordEntity.getThreeStart())
                                    .addFormDataPart("vo.threeEnd", dbRecordEntity.getThreeEnd())
                                    .addFormDataPart("vo.threeNum", dbRecordEntity.getThreeNum())
                                    .addFormDataPart("vo.start", dbRecordEntity.getStart())
                                    .addFormDataPart("vo.end", dbRecordEntity.getEnd())
                                    .addFormDataPart("vo.num", dbRecordEntity.getNum())
                                    .addFormDataPart("vo.length", dbRecordEntity.getLength())
                                    .addFormDataPart("vo.point.id", dbPointEntity.getPointId() + "")
                                    .addFormDataPart("vo.offset", dbRecordEntity.getOffset())
                                    .addFormDataPart("vo.user.id", dbRecordEntity.getUserId() + "")
                                    .addFormDataPart("vo.length", dbRecordEntity.getLength())
                                    .addFormDataPart("vo.lat", dbRecordEntity.getLatitude())
                                    .addFormDataPart("vo.lng", dbRecordEntity.getLongitude());
                            if (dbRecordEntity != null) {
                                builder.addFormDataPart("vo.appId", dbRecordEntity.getId() + "");
                                if (dbRecordEntity.getRecordId() != 0) {
                                    builder.addFormDataPart("vo.id", dbRecordEntity.getRecordId() + "");
                                }
                            }
                            if (recordAccessoryList!= null && recordAccessoryList.size() > 0) {
                                for (int i = 0; i < recordAccessoryList.size(); i++) {
                                    File file = new File(recordAccessoryList.get(i).getStorePath());
                                    builder.addFormDataPart("upLoadFile.files", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"),

                                            FileUtils.fileToBytes(recordAccessoryList.get(i).getStorePath())));
                                }
                            }
                            if (pointAccessoryList!= null && pointAccessoryList.size() > 0) {
                                for (int i = 0; i < pointAccessoryList.size(); i++) {
                                    File file = new File(pointAccessoryList.get(i).getStorePath());
                                    builder.addFormDataPart("upLoadFile.files", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"),

                                            FileUtils.fileToBytes(pointAccessoryList.get(i).getStorePath())));
                                }
                            }
                            body = builder.build();

                            // Reply handling matches the chained SPT_SAVE path.
                            HttpUtils.getHttpJsonStringWithAccessory(context, Commons.BASE_URL + Commons.SPT_SAVE, body, new Handler() {
                                @Override
                                public void handleMessage(Message msg) {
                                    String jsonString = msg.getData().getString("jsonString");

                                    if (msg.what == 101) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(jsonString);
                                            String retMsg = jsonObject.getString("retMsg");
                                            Toast.makeText(context, retMsg, Toast.LENGTH_SHORT).show();
                                            int id = jsonObject.getInt("id");
                                            if (id >= 0) {
                                                SptObject dbRecordEntity4= DBInitBasicsData.dbRecordBG.getRecoedById(recordEntity.getId());
                                                dbRecordEntity4.setIsUpdata(1);
                                                dbRecordEntity4.setRecordId(id);
                                                DBInitBasicsData.dbRecordBG.updateSptObject(dbRecordEntity4);
                                                notifyDataSetChanged();
                                            }
                                        } catch (JSONException e) {
                                            Toast.makeText(context, "数据解析错误", Toast.LENGTH_SHORT).show();
                                            e.printStackTrace();
                                        }
                                    }

                                }
                            }, 101);
                        }
                    }


                } else {
                    // Offline toast; the tap does nothing else.
                    Toast.makeText(context, "请联网后再试", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Upload click handler for an IntakeObject read through DBRecordQS. Unlike the other three
     * routines, its point request sends the point as a fastjson string in a code part plus one zip
     * of the point folder, not separate vo fields and attachment parts. The record request to
     * INTAKE_SAVE keeps the vo field form, with attachments under FATHER_TYPE[7].
     */
    private void qsSubmit(final RecordListAdapter.ViewHolder viewHolder, final RecordEntity recordEntity){
        viewHolder.upLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NetworkUtils.isNetworkConnected(context)) {

                    // Reassigns the shared static dbRecordQS, which the reply handlers read again.
                    DBInitBasicsData.dbRecordQS = new DBRecordQS(DBInitBasicsData.helper);
                    IntakeObject dbRecordEntity = DBInitBasicsData.dbRecordQS.getRecoedById(recordEntity.getId());
                    if (dbRecordEntity != null) {
                        // The record's user id forms part of the point folder name zipped below.
                        int userId =dbRecordEntity.getUserId();
                        DBPoint dbPoint = new DBPoint(DBInitBasicsData.helper);
                        DBPointEntity dbPointEntity = dbPoint.getPointById(String.valueOf(dbRecordEntity.getPointId()));
                        if (dbPointEntity.getPointId() == 0) {
                            DBPointEntity dbRecordEntity2 = dbPoint.getPointById(String.valueOf(dbPointEntity.getId()));
                            DBHelper dbHelper = new DBHelper(context);
                            DBAccessory dbAccessory = new DBAccessory(dbHelper);
                            List<DBAccessoryEntity> recordAccessoryList =
                                    dbAccessory.getAccessoryByIdAndType(dbRecordEntity2.getId(), Commons.FATHER_TYPE[0], Commons.ACCESSORY_TYPE[0]);
                            List<DBAccessoryEntity> pointAccessoryList =
                                    dbAccessory.getAccessoryByIdAndType(dbRecordEntity2.getId(), Commons.FATHER_TYPE[0], Commons.ACCESSORY_TYPE[1]);

                            // Both accessory lists are merged into the point's files before
                            // serializing, ACCESSORY_TYPE[0] entries first. These lists are not
                            // null-checked here, so each lookup must return a list.
                            List<DBAccessoryEntity> attachment = new ArrayList<>();
                            attachment.addAll(recordAccessoryList);
                            attachment.addAll(pointAccessoryList);
                            dbRecordEntity2.setFiles(attachment);
                            // fastjson serializes dbRecordEntity2, including the files just set.
                            // This string is the only point data in the request; no vo fields are
                            // added.
                            String code = JSON.toJSONString(dbRecordEntity2);
                            // The point folder is packed into a fresh zip that is sent with the point data
                            uploadDirName = FileUtils.BASEPATH + "/" +userId+"_"+ dbRecordEntity2.getPointCode();
                            // Example: user id 12 and point code ZK01 give the folder
                            // FileUtils.BASEPATH + "/12_ZK01" and the archive "/12_ZK01.zip"
                            // beside it. An existing archive is deleted first, so zipFolder writes
                            // a new file.
                            try {
                                if(FileUtils.isFileExist(uploadDirName + ".zip")){
                                    FileUtils.deleteFile(uploadDirName + ".zip");
                                }

                                ZipUtil.zipFolder(uploadDirName, uploadDirName + ".zip");
                            } catch ( Exception e) {
                                e.printStackTrace();
                            }


                            builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                            builder.addFormDataPart("code", code);

                            // The archive is attached only if it exists, as one upLoadFile.files
                            // part named after the zip. Without it, the point is sent with the
                            // JSON code part alone.
                            if (FileUtils.isFileExist(uploadDirName + ".zip")) {
                                File file = new File(uploadDirName + ".zip");
                                builder.addFormDataPart("upLoadFile.files", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"),
                                        FileUtils.fileToBytes(uploadDirName + ".zip" )));
                            }

                            body = builder.build();

                            // Point request with code 1. From here on the reply path matches the
                            // other routines.
                            HttpUtils.getHttpJsonStringWithAccessory(context, Commons.BASE_URL + Commons.POINT_SAVE, body, new Handler() {
                                @Override
                                public void handleMessage(Message msg) {
                                    String jsonString = msg.getData().getString("jsonString");

                                    if (msg.what == 1) {
                                        try {
                                            String retMsg = new JSONObject(jsonString).getString("retMsg");
                                            Toast.makeText(context, retMsg, Toast.LENGTH_SHORT).show();
                                            int pid = new JSONObject(jsonString).getInt("id");
                                            if (pid >= 0) {
                                                int id2 = new JSONObject(jsonString).getInt("id");

                                                DBHelper dbHelper= new DBHelper(context);
                                                DBPoint dbPoint = new DBPoint(dbHelper);
                                                // Saves the returned server point id locally, so
                                                // later intake records on this point skip the zip
                                                // and point request.
                                                DBPointEntity dbPointEntity = dbPoint.getPointById(String.valueOf(dbRecordEntity2.getId()));
                                                dbPointEntity.setPointId(id2);
                                                dbPoint.updatePointId(dbPointEntity.getId(),id2);



                                                DBHelper dbHelper2= new DBHelper(context);
                                                DBAccessory dbAccessory = new DBAccessory(dbHelper2);
                                                // Record attachments are found under FATHER_TYPE[7]
                                                // by the local record id.
                                                List<DBAccessoryEntity> recordAccessoryList =
                                                        dbAccessory.getAccessoryByIdAndType(dbRecordEntity.getId(), Commons.FATHER_TYPE[7], Commons.ACCESSORY_TYPE[0]);
                                                List<DBAccessoryEntity> pointAccessoryList =
                                                        dbAccessory.getAccessoryByIdAndType(dbRecordEntity.getId(), Commons.FATHER_TYPE[7], Commons.ACCESSORY_TYPE[1]);
                                                builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                                                // Record form with code, deep, mode and modeName.
                                                // vo.point.id uses id2 from the point reply.
                                                builder
                                                        .addFormDataPart("vo.code", dbRecordEntity.getCode())
                                                        .addFormDataPart("vo.deep", dbRecordEntity.getDeep())
                                                        .addFormDataPart("vo.mode", dbRecordEntity.getMode())
                                                        .addFormDataPart("vo.modeName", dbRecordEntity.getModeName())
                                                        .addFormDataPart("vo.point.id", id2 + "")
                                                        .addFormDataPart("vo.offset", dbRecordEntity.getOffset())
                                                        .addFormDataPart("vo.user.id", dbRecordEntity.getUserId() + "")
                                                        .addFormDataPart("vo.lat", dbRecordEntity.getLatitude())
                                                        .addFormDataPart("vo.lng", dbRecordEntity.getLongitude());
                                                if (dbRecordEntity != null) {
                                                    builder.addFormDataPart("vo.appId", dbRecordEntity.getId() + "");
                                                    if (dbRecordEntity.getRecordId() != 0) {
                                                        builder.addFormDataPart("vo.id", dbRecordEntity.getRecordId() + "");
                                                    }
                                                }
                                                if (recordAccessoryList!= null && recordAccessoryList.size() > 0) {
                                                    for (int i = 0; i < recordAccessoryList.size(); i++) {
                                                        File file = new File(recordAccessoryList.get(i).getStorePath());
                                                        builder.addFormDataPart("upLoadFile.files", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"),

                                                                FileUtils.fileToBytes(recordAccessoryList.get(i).getStorePath())));
                                                    }
                                                }
                                                if (pointAccessoryList!= null && pointAccessoryList.size() > 0) {
                                                    for (int i = 0; i < pointAccessoryList.size(); i++) {
                                                        File file = new File(pointAccessoryList.get(i).getStorePath());
                                                        builder.addFormDataPart("upLoadFile.files", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"),

                                                                FileUtils.fileToBytes(pointAccessoryList.get(i).getStorePath())));
                                                    }
                                                }
                                                body = builder.build();

                                                // Record request to INTAKE_SAVE with code 101, made
                                                // only after the point id has been saved.
                                                HttpUtils.getHttpJsonStringWithAccessory(context, Commons.BASE_URL + Commons.INTAKE_SAVE, body, new Handler() {
                                                    @Override
                                                    public void handleMessage(Message msg) {
                                                        String jsonString = msg.getData().getString("jsonString");

                                                        if (msg.what == 101) {
                                                            try {
                                                                JSONObject jsonObject = new JSONObject(jsonString);
                                                                String retMsg = jsonObject.getString("retMsg");
                                                                Toast.makeText(context, retMsg, Toast.LENGTH_SHORT).show();
                                                                int id = jsonObject.getInt("id");
                                                                // On a non-negative id, the IntakeObject is
                                                                // reloaded, given flag 1 and its server id, saved
                                                                // with updateIntakeObject, and the list is redrawn.
                                                                if (id >= 0) {
                                                                    IntakeObject dbRecordEntity4= DBInitBasicsData.dbRecordQS.getRecoedById(recordEntity.getId());
                                                                    dbRecordEntity4.setIsUpdata(1);
                                                                    dbRecordEntity4.setRecordId(id);
                                                                    DBInitBasicsData.dbRecordQS.updateIntakeObject(dbRecordEntity4);
                                                                    notifyDataSetChanged();
                                                                }
                                                            } catch (JSONException e) {
                                                                Toast.makeText(context, "数据解析错误", Toast.LENGTH_SHORT).show();
                                                                e.printStackTrace();
                                                            }
                                                        }

                                                    }
                                                }, 101);
                                            }
                                        } catch (JSONException e) {
                                            // A point reply that cannot be parsed stops the chain;
                                            // the local point and record are unchanged.
                                            Toast.makeText(context, "数据解析错误", Toast.LENGTH_SHORT).show();
                                            e.printStackTrace();
                                        }
                                    }

                                }
                            }, 1);
                        }else {
                            // The point is already uploaded, so the zip step is skipped entirely
                            // and only the INTAKE_SAVE request is made.
                            DBHelper dbHelper = new DBHelper(context);
                            DBAccessory dbAccessory = new DBAccessory(dbHelper);
                            List<DBAccessoryEntity> recordAccessoryList =
                                    dbAccessory.getAccessoryByIdAndType(dbRecordEntity.getId(), Commons.FATHER_TYPE[7], Commons.ACCESSORY_TYPE[0]);
                            List<DBAccessoryEntity> pointAccessoryList =
                                    dbAccessory.getAccessoryByIdAndType(dbRecordEntity.getId(), Commons.FATHER_TYPE[7], Commons.ACCESSORY_TYPE[1]);
                            builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                            // vo.point.id comes from the stored, non-zero server point id.
                            builder
                                    .addFormDataPart("vo.code", dbRecordEntity.getCode())
                                    .addFormDataPart("vo.deep", dbRecordEntity.getDeep())
                                    .addFormDataPart("vo.mode", dbRecordEntity.getMode())
                                    .addFormDataPart("vo.modeName", dbRecordEntity.getModeName())
                                    .addFormDataPart("vo.point.id", dbPointEntity.getPointId() + "")
                                    .addFormDataPart("vo.offset", dbRecordEntity.getOffset())
                                    .addFormDataPart("vo.user.id", dbRecordEntity.getUserId() + "")
                                    .addFormDataPart("vo.lat", dbRecordEntity.getLatitude())
                                    .addFormDataPart("vo.lng", dbRecordEntity.getLongitude());
                            if (dbRecordEntity != null) {
                                builder.addFormDataPart("vo.appId", dbRecordEntity.getId() + "");
                                if (dbRecordEntity.getRecordId() != 0) {
                                    builder.addFormDataPart("vo.id", dbRecordEntity.getRecordId() + "");
                                }
                            }
                            if (recordAccessoryList!= null && recordAccessoryList.size() > 0) {
                                for (int i = 0; i < recordAccessoryList.size(); i++) {
                                    File file = new File(recordAccessoryList.get(i).getStorePath());
                                    builder.addFormDataPart("upLoadFile.files", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"),

                                            FileUtils.fileToBytes(recordAccessoryList.get(i).getStorePath())));
                                }
                            }
                            if (pointAccessoryList!= null && pointAccessoryList.size() > 0) {
                                for (int i = 0; i < pointAccessoryList.size(); i++) {
                                    File file = new File(pointAccessoryList.get(i).getStorePath());
                                    builder.addFormDataPart("upLoadFile.files", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"),

                                            FileUtils.fileToBytes(pointAccessoryList.get(i).getStorePath())));
                                }
                            }
                            body = builder.build();

                            // Reply handling matches the chained INTAKE_SAVE path.
                            HttpUtils.getHttpJsonStringWithAccessory(context, Commons.BASE_URL + Commons.INTAKE_SAVE, body, new Handler() {
                                @Override
                                public void handleMessage(Message msg) {
                                    String jsonString = msg.getData().getString("jsonString");

                                    if (msg.what == 101) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(jsonString);
                                            String retMsg = jsonObject.getString("retMsg");
                                            Toast.makeText(context, retMsg, Toast.LENGTH_SHORT).show();
                                            int id = jsonObject.getInt("id");
                                            if (id >= 0) {
                                                IntakeObject dbRecordEntity4= DBInitBasicsData.dbRecordQS.getRecoedById(recordEntity.getId());
                                                dbRecordEntity4.setIsUpdata(1);
                                                dbRecordEntity4.setRecordId(id);
                                                DBInitBasicsData.dbRecordQS.updateIntakeObject(dbRecordEntity4);
                                                notifyDataSetChanged();
                                            }
                                        } catch (JSONException e) {
                                            Toast.makeText(context, "数据解析错误", Toast.LENGTH_SHORT).show();
                                            e.printStackTrace();
                                        }
                                    }

                                }
                            }, 101);
                        }
                    }


                } else {
                    // Offline toast; nothing is read, zipped or sent.
                    Toast.makeText(context, "请联网后再试", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


}
