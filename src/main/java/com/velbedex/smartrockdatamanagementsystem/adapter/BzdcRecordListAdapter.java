/*
 * Shows local survey records in a ListView and uploads them to a server. getView binds each
 * RecordEntity in lvlist to a recycled row with its name, HTML-formatted number, an upload-status
 * icon and an expandable panel. It tags the upload, delete, expand and detail buttons with the row
 * position so the listeners given to the constructor can find the record. updateItemData swaps one
 * record into lvlist and posts its position to a main-looper Handler, which repaints only that
 * row's icon, and only when setListView has supplied the list and the row is on screen. Four
 * private submit helpers install upload click listeners that read a record, its point and their
 * attached files from the local database and post multipart forms. When the point has no server id
 * they save the point first and chain the record upload from its reply, and all of them share the
 * builder and body fields.
 */
package com.velbedex.smartrockdatamanagementsystem.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.velbedex.smartrockdatamanagementsystem.interfaces.IControl;
import com.velbedex.smartrockdatamanagementsystem.interfaces.MySlideClickListener;
import com.velbedex.smartrockdatamanagementsystem.myview.ExpandableLayout;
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
 * A row's position serves as its item id and as the tag on its buttons, and listeners recover the
 * record with lvlist.get on that tag. When lvlist changes, the tags on rows already on screen keep
 * their old positions until those rows are bound again.
 */
public class BzdcRecordListAdapter extends BaseAdapter {

    /**
     * Used to inflate rows, load drawables, check connectivity, open DBHelper instances and show
     * toasts. The upload reply handlers still use it when a response arrives some time after the
     * click.
     */
    public Context context;
    /**
     * Holds the rows in display order, so index i is the row at adapter position i. It is public
     * and add refills it in place, so outside code that changes it directly has to call
     * notifyDataSetChanged itself.
     */
    public List<RecordEntity> lvlist;
    private LayoutInflater inflater;
    /**
     * These four listeners are shared by every row. getView sets them on each bind together with a
     * position tag, and they read that tag to learn which record was clicked.
     */
    private MySlideClickListener.UploadClickListener mUploadListener;
    private MySlideClickListener.DeleteClickListener mDeleteListener;
    private MySlideClickListener.More2ClickListener more2ClickListener;
    private MySlideClickListener.DetailClickListener detailClickListener;
    /**
     * Only updateItem reads this. While it is null, updateItemData still replaces the entry in
     * lvlist, but no icon is repainted until the next full bind.
     */
    private ListView mListView;
    private IControl iControl;

    /**
     * The list starts empty, so the view shows no rows until add is called. The listeners are kept
     * as given and attached to every row in getView.
     */
    public BzdcRecordListAdapter(Context context, MySlideClickListener.More2ClickListener more2ClickListener,
                            MySlideClickListener.DetailClickListener detailClickListener, MySlideClickListener.UploadClickListener uploadListener, MySlideClickListener.DeleteClickListener deleteListener) {
        this.context = context;
        this.lvlist = new ArrayList<RecordEntity>();
        this.inflater = LayoutInflater.from(context);
        this.mUploadListener = uploadListener;
        this.mDeleteListener = deleteListener;
        this.more2ClickListener = more2ClickListener;
        this.detailClickListener = detailClickListener;
    }

    /**
     * Call this with the ListView that hosts the adapter before relying on updateItemData, because
     * the partial refresh maps adapter positions onto that view's visible children.
     */
    public void setListView(ListView listView) {
        this.mListView = listView;
    }

    public void setiControl(IControl iControl) {
        this.iControl = iControl;
    }

    /**
     * The row count follows lvlist directly, so an empty or cleared list gives zero rows.
     */
    @Override
    public int getCount() {
        return lvlist.size();
    }

    /**
     * Returns the RecordEntity itself. An index outside 0 to count-1 throws
     * IndexOutOfBoundsException from the list.
     */
    @Override
    public Object getItem(int i) {
        return lvlist.get(i);
    }

    /**
     * The position is returned as the id, so ids are not stable. After add replaces the list, id 3
     * names whatever record now sits at position 3.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Binds lvlist at this position to a row, using a ViewHolder kept in the view's tag so
     * findViewById runs only when a row is first inflated. Each visible property and each listener
     * is set again on every call, because a reused view still shows the last record it was bound
     * to.
     */
    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A null convertView means there is no row to reuse. The layout is inflated against the
        // parent to get its layout params but is not attached (false), because the ListView
        // attaches the returned view itself.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_exploratory_point4, viewGroup, false);
            holder.tv1 = (TextView) view.findViewById(R.id.tv_item_exploratory_point);
            holder.tv2 = (TextView) view.findViewById(R.id.tv_item_exploratory_point_2);
            holder.isUpdate = (ImageView) view.findViewById(R.id.tv_item_exploratory_point_isupdate);
            holder.more2 = (ImageView) view.findViewById(R.id.list_item_more2);
            holder.list_item_more_layout3 = (ExpandableLayout) view.findViewById(R.id.list_item_more_layout3);
            holder.testUploading3 = (LinearLayout) view.findViewById(R.id.testUploading3);
            holder.upload_linearlayout = (LinearLayout) view.findViewById(R.id.upload_linearlayout);
            holder.upLoad = (ImageView) view.findViewById(R.id.upload);
            holder.delete = (ImageView) view.findViewById(R.id.image_delete);
            holder.detail = (ImageView) view.findViewById(R.id.detail);
            view.setTag(holder);
        } else {
            // A reused row carries the holder stored at inflation. In this class the row's own tag
            // is set only to a ViewHolder; the position tags go on its buttons, not on the row.
            holder = (ViewHolder) view.getTag();
        }
        holder.tv1.setText(lvlist.get(position).getName());
        // The number text is parsed as HTML, so markup in the stored value is rendered rather than
        // shown literally. For example, <b>12</b> appears as a bold 12.
        holder.tv2.setText(Html.fromHtml(lvlist.get(position).getNumber()));
        int recordType = lvlist.get(position).getRecordType();

        // The expanded state lives on the entity (isVisible), not on the view, so a reused row
        // shows the right panel state for its new record. The arrow drawable points up when the
        // panel is open and down when it is closed.
        if (lvlist.get(position).isVisible()) {
            holder.list_item_more_layout3.setVisibility(View.VISIBLE);
            holder.more2.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_arrow_up));
        } else {
            holder.list_item_more_layout3.setVisibility(View.GONE);
            holder.more2.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_arrow_down));
        }

        // Records of type 9 get no upload area, and every other type shows it. Both branches set
        // the visibility so a reused row never keeps the previous record's setting.
        if (recordType == 9) {
            holder.upload_linearlayout.setVisibility(View.GONE);
        } else {
            holder.upload_linearlayout.setVisibility(View.VISIBLE);
        }
        // The tags are set on every bind. For example, a view first bound at position 2 and reused
        // for position 7 gets tag 7, so the shared listener acts on lvlist.get(7) rather than on
        // the record it showed before.
        holder.upLoad.setOnClickListener(this.mUploadListener);
        holder.upLoad.setTag(position);
        holder.delete.setOnClickListener(this.mDeleteListener);
        holder.delete.setTag(position);
        holder.more2.setOnClickListener(this.more2ClickListener);
        holder.more2.setTag(position);
        holder.detail.setOnClickListener(this.detailClickListener);
        holder.detail.setTag(position);
        // Status values 0, 1 and 2 pick the icon_status_not, icon_status_ok and icon_status_half
        // images. Any other value sets no image, so the row keeps the icon the reused view last
        // showed.
        if (lvlist.get(position).getIsUpdate() == 0) {
            holder.isUpdate.setImageResource(R.mipmap.icon_status_not);
        } else if (lvlist.get(position).getIsUpdate() == 1) {
            holder.isUpdate.setImageResource(R.mipmap.icon_status_ok);
        } else if (lvlist.get(position).getIsUpdate() == 2) {
            holder.isUpdate.setImageResource(R.mipmap.icon_status_half);
        }

        RecordEntity recordEntity = lvlist.get(position);

        return view;
    }

    /**
     * Replaces the whole list rather than appending to it. A non-null list clears lvlist and
     * copies its elements in, while null leaves the current rows as they are. The data set is
     * reported as changed in both cases, so every visible row is bound again.
     */
    public void add(List<RecordEntity> data) {
        if (data != null) {
            this.lvlist.clear();
            this.lvlist.addAll(data);
        }
        this.notifyDataSetChanged();
    }

    /**
     * Refreshes one record without a full rebind. The record is matched by id, and if several rows
     * share an id the last one found wins, because the loop does not stop at the first match. The
     * Message is obtained before the search.
     */
    public void updateItemData(RecordEntity recordEntity) {
        Message msg = Message.obtain();
        int position = -1;
        for (int i = 0; i < lvlist.size(); i++) {
            if (lvlist.get(i).getId() == recordEntity.getId()) {
                position = i;
            }
        }
        // A record that is no longer in the list is skipped.
        if (position == -1) {
            // The Message taken from the pool is handed back when no row matches.
            msg.recycle();
            return;
        }
        // The position travels to the handler in arg1. It is not checked again there, so it
        // indexes lvlist as it stands when the message is handled.
        msg.arg1 = position;
        // The list entry is replaced before posting, so when handleMessage runs the repaint reads
        // the new status from lvlist.
        lvlist.set(position, recordEntity);
        // Posting to the main-looper handler moves the view work onto the UI thread, whichever
        // thread called updateItemData.
        handler.sendMessage(msg);
    }

    /**
     * Bound to the main Looper explicitly, so it delivers on the UI thread even if the adapter was
     * built elsewhere. Its only job is passing arg1 on to updateItem.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            updateItem(msg.arg1);
        }
    };

    /**
     * Repaints only the status icon of one row. ListView children hold just the rows on screen, so
     * the adapter position is offset by the first visible position. With rows 10 to 18 visible,
     * index 12 maps to child 2, while index 5 maps to -5, for which getChildAt returns null.
     */
    private void updateItem(int index) {
        if (mListView == null) {
            return;
        }
        int visibleFirstPosi = mListView.getFirstVisiblePosition();
        View view = mListView.getChildAt(index - visibleFirstPosi);
        // the row is not on screen; it is refreshed when it is bound again
        if (view == null) {
            return;
        }
        // The icon view is looked up from the row rather than from the ViewHolder, then set with
        // the same 0/1/2 mapping getView uses, so a partial refresh and a full bind show the same
        // icon. The texts and the panel are left unchanged.
        ImageView isUpdate = (ImageView) view.findViewById(R.id.tv_item_exploratory_point_isupdate);
        if (lvlist.get(index).getIsUpdate() == 0) {
            isUpdate.setImageResource(R.mipmap.icon_status_not);
        } else if (lvlist.get(index).getIsUpdate() == 1) {
            isUpdate.setImageResource(R.mipmap.icon_status_ok);
        } else if (lvlist.get(index).getIsUpdate() == 2) {
            isUpdate.setImageResource(R.mipmap.icon_status_half);
        }
    }

    /**
     * Caches the child views of one inflated row. It is stored as the row's tag so reused rows
     * skip the view lookups.
     */
    class ViewHolder {
        TextView tv1;
        TextView tv2;
        ImageView isUpdate;
        ImageView more2;
        LinearLayout testUploading3;
        ExpandableLayout list_item_more_layout3;
        LinearLayout upload_linearlayout;
        ImageView upLoad;
        ImageView delete;
        ImageView detail;
    }

    /**
     * Shared by every upload in this adapter. Each request build assigns a new builder and then
     * body, including the nested second request built inside a reply handler, so these fields hold
     * only the most recently built request.
     */
    private MultipartBody body;
    private MultipartBody.Builder builder;
    /**
     * Set by qsSubmit to the local folder path, without .zip, that is zipped for a point upload.
     */
    private String uploadDirName;

    /**
     * Replaces the upload click listener on this row with one that uploads a record read through
     * DBRecordHC. When the record's point has no server id (pointId 0), the point is sent to
     * POINT_SAVE first, and the record goes to ROUNDTRIP_SAVE from that reply carrying the new id.
     * Otherwise the record is sent straight away with the point's existing server id.
     */
    private void hcSubmit(ViewHolder holder, final RecordEntity recordEntity) {
        holder.upLoad.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Connectivity is checked only at click time. When offline, a toast is shown and
                // nothing is kept for a later retry.
                if (NetworkUtils.isNetworkConnected(context)) {
                    // A new DBRecordHC is stored in the static field on every click. The reply
                    // handlers below read that same static field, so they use whichever instance
                    // was assigned last.
                    DBInitBasicsData.dbRecordHC = new DBRecordHC(DBInitBasicsData.helper);
                    // The list row's local id selects the database row. A null result ends the
                    // click without any message.
                    DBRecordHCEntity entity = DBInitBasicsData.dbRecordHC.getRecoedById(recordEntity.getId());
                    if (entity != null) {
                        final DBPoint dbPoint = new DBPoint(DBInitBasicsData.helper);
                        // The record's local point id, passed as a string, finds the point row.
                        // That row's server id (getPointId) decides which branch runs.
                        final DBPointEntity dbPointEntity = dbPoint.getPointById(String.valueOf(entity.getPointId()));

                        // A server id of 0 means the point itself has not been saved remotely and
                        // the record cannot reference it yet, so the point is sent first.
                        if (dbPointEntity.getPointId() == 0) {
                            // The same point is read again by its local id. Its attachments are
                            // gathered with FATHER_TYPE[0] and the two accessory types, into the
                            // lists named pointJpgs and pointAudios.
                            DBPointEntity dbPointE = dbPoint.getPointById(String.valueOf(dbPointEntity.getId()));
                            DBHelper helper = new DBHelper(context);
                            DBAccessory dbAccessory = new DBAccessory(helper);
                            List<DBAccessoryEntity> pointJpgs = dbAccessory.getAccessoryByIdAndType(dbPointE.getId(), Commons.FATHER_TYPE[0], Commons.ACCESSORY_TYPE[0]);
                            List<DBAccessoryEntity> pointAudios = dbAccessory.getAccessoryByIdAndType(dbPointE.getId(), Commons.FATHER_TYPE[0], Commons.ACCESSORY_TYPE[1]);

                            // A new multipart form builder replaces the shared field. Its parts
                            // are sent in the order they are added.
                            builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                            // vo.id is sent only for a non-zero server id. The point fields that
                            // follow are sent unconditionally, with numbers turned into text by
                            // concatenation with an empty string.
                            if (dbPointE.getPointId() != 0) {
                                builder.addFormDataPart("vo.id", dbPointE.getPointId() + "");
                            }
                            builder.addFormDataPart("vo.type", dbPointE.getPointType() + "")
                                    .addFormDataPart("vo.code", dbPointE.getPointCode())
                                    .addFormDataPart("vo.height", dbPointE.getHeight())
                                    .addFormDataPart("vo.createTime", dbPointE.getSaveTime())
                                    .addFormDataPart("vo.creator.id", dbPointE.getUserId() + "")
                                    .addFormDataPart("vo.captain", dbPointE.getCaptain())
                                    .addFormDataPart("vo.lng", dbPointE.getLongitude())
                                    .addFormDataPart("vo.lat", dbPointE.getLatitude())
                                    .addFormDataPart("vo.project.id", dbPointE.getProjectId() + "");

                            // FileUtils.fileToBytes reads each attached file whole into memory.
                            // The file is added as an octet-stream part under the repeated name
                            // upLoadFile.files, using the last segment of its path as the file
                            // name. A null or empty list adds no parts.
                            if (pointJpgs != null && pointJpgs.size() > 0) {
                                for (int j = 0; j < pointJpgs.size(); j++) {
                                    File f = new File(pointJpgs.get(j).getStorePath());
                                    builder.addFormDataPart("upLoadFile.files", f.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), FileUtils.fileToBytes(pointJpgs.get(j).getStorePath())));
                                }
                            }

                            if (pointAudios != null && pointAudios.size() > 0) {
                                for (int j = 0; j < pointAudios.size(); j++) {
                                    File f = new File(pointAudios.get(j).getStorePath());
                                    builder.addFormDataPart("upLoadFile.files", f.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), FileUtils.fileToBytes(pointAudios.get(j).getStorePath())));
                                }
                            }
                            body = builder.build();
                            // The request goes to HttpUtils with a Handler created without a
                            // Looper, which binds to the clicking UI thread's looper. The handler
                            // acts only on msg.what 1, the code passed as the last argument, and
                            // ignores any other value.
                            HttpUtils.getHttpJsonStringWithAccessory(context, Commons.BASE_URL + Commons.POINT_SAVE, body, new Handler() {
                                @Override
                                public void handleMessage(Message msg) {
                                    // The response text arrives in the message Bundle under the
                                    // key jsonString.
                                    String jsonString = msg.getData().getString("jsonString");
                                    switch (msg.what) {
                                        case 1:
                                            try {
                                                // The server's retMsg is shown as a toast whatever
                                                // the outcome. A reply without retMsg or id raises
                                                // JSONException and ends in the parse-error toast
                                                // further down.
                                                String retMsg = new JSONObject(jsonString).getString("retMsg");
                                                Toast.makeText(context, retMsg, Toast.LENGTH_SHORT).show();
                                                // An id of 0 or more counts as success and starts
                                                // the record upload. A negative id stops after the
                                                // toast, leaving both the point and the record
                                                // unchanged locally.
                                                if (new JSONObject(jsonString).getInt("id") >= 0) {
                                                    int id = new JSONObject(jsonString).getInt("id");

                                                    DBHelper helper = new DBHelper(context);
                                                    DBPoint dbPoint = new DBPoint(helper);
                                                    // The point is reloaded by its local id and the
                                                    // returned server id is written back with
                                                    // updatePointId. Later uploads of records on this
                                                    // point therefore take the direct branch.
                                                    DBPointEntity pointById = dbPoint.getPointById(String.valueOf(dbPointEntity.getId()));
                                                    pointById.setPointId(id);
                                                    dbPoint.updatePointId(pointById.getId(), id);

                                                    DBHelper helper2 = new DBHelper(context);
                                                    DBAccessory dbAccessory = new DBAccessory(helper2);
                                                    // The record's own attachments are queried with
                                                    // FATHER_TYPE[1], not the point's FATHER_TYPE[0].
                                                    List<DBAccessoryEntity> jpgs = dbAccessory.getAccessoryByIdAndType(entity.getId(), Commons.FATHER_TYPE[1], Commons.ACCESSORY_TYPE[0]);
                                                    List<DBAccessoryEntity> audios = dbAccessory.getAccessoryByIdAndType(entity.getId(), Commons.FATHER_TYPE[1], Commons.ACCESSORY_TYPE[1]);

                                                    // The shared builder is reassigned for the record
                                                    // form. The point request had already been built
                                                    // into body before it was sent.
                                                    builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                                                    builder.addFormDataPart("vo.code", entity.getRecordCode());
                                                    builder.addFormDataPart("vo.wall", entity.getWallId() + "");
                                                    builder.addFormDataPart("vo.wallName", entity.getWallName());
                                                    builder.addFormDataPart("vo.pore", entity.getDrillId() + "");
                                                    builder.addFormDataPart("vo.poreName", entity.getDrillName());
                                                    builder.addFormDataPart("vo.drill", entity.getPoreId() + "");
                                                    builder.addFormDataPart("vo.drillName", entity.getPoreName());
                                                    // vo.point.id uses the id the server just returned,
                                                    // because dbPointEntity still holds 0 from before
                                                    // the point was saved.
                                                    builder.addFormDataPart("vo.point.id", id + "");
                                                    builder.addFormDataPart("vo.offset", entity.getOffset());
                                                    builder.addFormDataPart("vo.user.id", entity.getUserId() + "");
                                                    builder.addFormDataPart("vo.startDeep", entity.getStartDeep());
                                                    builder.addFormDataPart("vo.endDeep", entity.getEndDeep());
                                                    builder.addFormDataPart("vo.lat", entity.getLatitude());
                                                    builder.addFormDataPart("vo.lng", entity.getLongitude());
                                                    // vo.appId carries the local record id. vo.id is
                                                    // added only once the record holds an id from an
                                                    // earlier successful upload, so a first upload sends
                                                    // no vo.id.
                                                    if (entity != null) {
                                                        builder.addFormDataPart("vo.appId", entity.getId() + "");
                                                        if (entity.getRecordId() != 0) {
                                                            builder.addFormDataPart("vo.id", entity.getRecordId() + "");
                                                        }
                                                    }
                                                    if (jpgs != null && jpgs.size() > 0) {
                                                        for (int j = 0; j < jpgs.size(); j++) {
                                                            File f = new File(jpgs.get(j).getStorePath());
                                                            builder.addFormDataPart("upLoadFile.files", f.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), FileUtils.fileToBytes(jpgs.get(j).getStorePath())));
                                                        }
                                                    }

                                                    if (audios != null && audios.size() > 0) {
                                                        for (int j = 0; j < audios.size(); j++) {
                                                            File f = new File(audios.get(j).getStorePath());
                                                            builder.addFormDataPart("upLoadFile.files", f.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), FileUtils.fileToBytes(audios.get(j).getStorePath())));
                                                        }
                                                    }
                                                    body = builder.build();
                                                    // The record form goes to ROUNDTRIP_SAVE with what
                                                    // code 101, which is the only case the nested
                                                    // handler acts on.
                                                    HttpUtils.getHttpJsonStringWithAccessory(context, Commons.BASE_URL + Commons.ROUNDTRIP_SAVE, body, new Handler() {
                                                        @Override
                                                        public void handleMessage(Message msg) {
                                                            String jsonString = msg.getData().getString("jsonString");
                                                            switch (msg.what) {
                                                                case 101:
                                                                    try {
                                                                        JSONObject jsonObject = new JSONObject(jsonString);
                                                                        Toast.makeText(context, jsonObject.getString("retMsg"), Toast.LENGTH_SHORT).show();
                                                                        // On success the record row is read again, marked
                                                                        // isUpdata 1, given the returned server id and
                                                                        // saved. notifyDataSetChanged then rebinds rows from
                                                                        // lvlist, whose entries this handler does not
                                                                        // change.
                                                                        if (jsonObject.getInt("id") >= 0) {
                                                                            DBRecordHCEntity dbRecordHCEntity = DBInitBasicsData.dbRecordHC.getRecoedById(recordEntity.getId());
                                                                            dbRecordHCEntity.setIsUpdata(1);
                                                                            dbRecordHCEntity.setRecordId(jsonObject.getInt("id"));
                                                                            DBInitBasicsData.dbRecordHC.updateRecordHC(dbRecordHCEntity);
                                                                            notifyDataSetChanged();
                                                                        }
                                                                    } catch (JSONException e) {
                                                                        // A malformed reply shows a parse-error toast, and
                                                                        // the local record keeps its previous upload state.
                                                                        Toast.makeText(context, "数据解析错误", Toast.LENGTH_SHORT).show();
                                                                        e.printStackTrace();
                                                                    }
                                                                    break;
                                                            }
                                                        }
                                                    }, 101);
                                                }
                                            } catch (JSONException e) {
                                                Toast.makeText(context, "数据解析错误", Toast.LENGTH_SHORT).show();
                                                e.printStackTrace();
                                            }
                                            break;
                                    }
                                }
                            }, 1);

                        } else {
                            // The point already has a server id, so the record form is built and
                            // sent directly, with the same fields and attachments as the chained
                            // path.
                            DBHelper helper = new DBHelper(context);
                            DBAccessory dbAccessory = new DBAccessory(helper);
                            List<DBAccessoryEntity> jpgs = dbAccessory.getAccessoryByIdAndType(entity.getId(), Commons.FATHER_TYPE[1], Commons.ACCESSORY_TYPE[0]);
                            List<DBAccessoryEntity> audios = dbAccessory.getAccessoryByIdAndType(entity.getId(), Commons.FATHER_TYPE[1], Commons.ACCESSORY_TYPE[1]);
                            builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                            builder.addFormDataPart("vo.code", entity.getRecordCode());
                            builder.addFormDataPart("vo.wall", entity.getWallId() + "");
                            builder.addFormDataPart("vo.wallName", entity.getWallName());
                            builder.addFormDataPart("vo.pore", entity.getDrillId() + "");
                            builder.addFormDataPart("vo.poreName", entity.getDrillName());
                            builder.addFormDataPart("vo.drill", entity.getPoreId() + "");
                            builder.addFormDataPart("vo.drillName", entity.getPoreName());
                            // The point's stored server id fills vo.point.id here, since no point
                            // request comes before this one.
                            builder.addFormDataPart("vo.point.id", dbPointEntity.getPointId() + "");
                            builder.addFormDataPart("vo.offset", entity.getOffset());
                            builder.addFormDataPart("vo.user.id", entity.getUserId() + "");
                            builder.addFormDataPart("vo.startDeep", entity.getStartDeep());
                            builder.addFormDataPart("vo.endDeep", entity.getEndDeep());
                            builder.addFormDataPart("vo.lat", entity.getLatitude());
                            builder.addFormDataPart("vo.lng", entity.getLongitude());
                            if (entity != null) {
                                builder.addFormDataPart("vo.appId", entity.getId() + "");
                                if (entity.getRecordId() != 0) {
                                    builder.addFormDataPart("vo.id", entity.getRecordId() + "");
                                }
                            }
                            if (jpgs != null && jpgs.size() > 0) {
                                for (int j = 0; j < jpgs.size(); j++) {
                                    File f = new File(jpgs.get(j).getStorePath());
                                    builder.addFormDataPart("upLoadFile.files", f.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), FileUtils.fileToBytes(jpgs.get(j).getStorePath())));
                                }
                            }

                            if (audios != null && audios.size() > 0) {
                                for (int j = 0; j < audios.size(); j++) {
                                    File f = new File(audios.get(j).getStorePath());
                                    builder.addFormDataPart("upLoadFile.files", f.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), FileUtils.fileToBytes(audios.get(j).getStorePath())));
                                }
                            }
                            body = builder.build();
                            // Success handling matches the chained path: only an id of 0 or more
                            // marks the record uploaded and stores its server id.
                            HttpUtils.getHttpJsonStringWithAccessory(context, Commons.BASE_URL + Commons.ROUNDTRIP_SAVE, body, new Handler() {
                                @Override
                                public void handleMessage(Message msg) {
                                    String jsonString = msg.getData().getString("jsonString");
                                    switch (msg.what) {
                                        case 101:
                                            try {
                                                JSONObject jsonObject = new JSONObject(jsonString);
                                                Toast.makeText(context, jsonObject.getString("retMsg"), Toast.LENGTH_SHORT).show();
                                                if (jsonObject.getInt("id") >= 0) {
                                                    DBRecordHCEntity dbRecordHCEntity = DBInitBasicsData.dbRecordHC.getRecoedById(recordEntity.getId());
                                                    dbRecordHCEntity.setIsUpdata(1);
                                                    dbRecordHCEntity.setRecordId(jsonObject.getInt("id"));
                                                    DBInitBasicsData.dbRecordHC.updateRecordHC(dbRecordHCEntity);
                                                    notifyDataSetChanged();
                                                }
                                            } catch (JSONException e) {
                                                Toast.makeText(context, "数据解析错误", Toast.LENGTH_SHORT).show();
                                                e.printStackTrace();
                                            }
                                            break;
                                    }
                                }
                            }, 101);
                        }
                    }
                } else {
                    // An offline click only produces this toast; no database row is read or
                    // changed.
                    Toast.makeText(context, "请联网后再试", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Same two-step flow as hcSubmit, for records read through DBRecordDT as MoveObject. The point
     * is saved first when its server id is 0. The record then goes to MOVE_SAVE with its code,
     * type, type name, depths, length, number and position, plus attachments filed under
     * FATHER_TYPE[4].
     */
    private void dtSubmit(ViewHolder holder, final RecordEntity recordEntity) {
        holder.upLoad.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (NetworkUtils.isNetworkConnected(context)) {
                    // The static dbRecordDT field is reset on each click and reused by the reply
                    // handlers to read the record again and save it.
                    DBInitBasicsData.dbRecordDT = new DBRecordDT(DBInitBasicsData.helper);
                    // If no row exists for the local id, the click does nothing further.
                    MoveObject entity = DBInitBasicsData.dbRecordDT.getRecoedById(recordEntity.getId());
                    if (entity != null) {
                        final DBPoint dbPoint = new DBPoint(DBInitBasicsData.helper);
                        // The record's point is looked up by its local id. Its getPointId value, 0
                        // or a server id, chooses the branch below.
                        final DBPointEntity dbPointEntity = dbPoint.getPointById(String.valueOf(entity.getPointId()));

                        // A server id of zero routes through POINT_SAVE. Any other value skips
                        // straight to the record upload in the else branch.
                        if (dbPointEntity.getPointId() == 0) {
                            DBPointEntity dbPointE = dbPoint.getPointById(String.valueOf(dbPointEntity.getId()));
                            DBHelper helper = new DBHelper(context);
                            DBAccessory dbAccessory = new DBAccessory(helper);
                            List<DBAccessoryEntity> pointJpgs = dbAccessory.getAccessoryByIdAndType(dbPointE.getId(), Commons.FATHER_TYPE[0], Commons.ACCESSORY_TYPE[0]);
                            List<DBAccessoryEntity> pointAudios = dbAccessory.getAccessoryByIdAndType(dbPointE.getId(), Commons.FATHER_TYPE[0], Commons.ACCESSORY_TYPE[1]);

                            builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                            if (dbPointE.getPointId() != 0) {
                                builder.addFormDataPart("vo.id", dbPointE.getPointId() + "");
                            }
                            builder.addFormDataPart("vo.type", dbPointE.getPointType() + "")
                                    .addFormDataPart("vo.code", dbPointE.getPointCode())
                                    .addFormDataPart("vo.height", dbPointE.getHeight())
                                    .addFormDataPart("vo.createTime", dbPointE.getSaveTime())
                                    .addFormDataPart("vo.creator.id", dbPointE.getUserId() + "")
                                    .addFormDataPart("vo.captain", dbPointE.getCaptain())
                                    .addFormDataPart("vo.lng", dbPointE.getLongitude())
                                    .addFormDataPart("vo.lat", dbPointE.getLatitude())
                                    .addFormDataPart("vo.project.id", dbPointE.getProjectId() + "");

                            if (pointJpgs != null && pointJpgs.size() > 0) {
                                for (int j = 0; j < pointJpgs.size(); j++) {
                                    File f = new File(pointJpgs.get(j).getStorePath());
                                    builder.addFormDataPart("upLoadFile.files", f.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), FileUtils.fileToBytes(pointJpgs.get(j).getStorePath())));
                                }
                            }

                            if (pointAudios != null && pointAudios.size() > 0) {
                                for (int j = 0; j < pointAudios.size(); j++) {
                                    File f = new File(pointAudios.get(j).getStorePath());
                                    builder.addFormDataPart("upLoadFile.files", f.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), FileUtils.fileToBytes(pointAudios.get(j).getStorePath())));
                                }
                            }
                            body = builder.build();
                            // Only reply code 1 is handled here. The point reply carries the new
                            // id that the record form uses below.
                            HttpUtils.getHttpJsonStringWithAccessory(context, Commons.BASE_URL + Commons.POINT_SAVE, body, new Handler() {
                                @Override
                                public void handleMessage(Message msg) {
                                    String jsonString = msg.getData().getString("jsonString");
                                    switch (msg.what) {
                                        case 1:
                                            try {
                                                String retMsg = new JSONObject(jsonString).getString("retMsg");
                                                Toast.makeText(context, retMsg, Toast.LENGTH_SHORT).show();
                                                // The id is parsed from a new JSONObject each time
                                                // it is read. A value of 0 or more continues the
                                                // chain.
                                                if (new JSONObject(jsonString).getInt("id") >= 0) {
                                                    int id = new JSONObject(jsonString).getInt("id");

                                                    DBHelper helper = new DBHelper(context);
                                                    DBPoint dbPoint = new DBPoint(helper);
                                                    DBPointEntity pointById = dbPoint.getPointById(String.valueOf(dbPointEntity.getId()));
                                                    pointById.setPointId(id);
                                                    // Storing the server id on the point means the next
                                                    // record upload on this point skips the point
                                                    // request.
                                                    dbPoint.updatePointId(pointById.getId(), id);

                                                    DBHelper helper2 = new DBHelper(context);
                                                    DBAccessory dbAccessory = new DBAccessory(helper2);
                                                    // Record attachments for this kind use
                                                    // FATHER_TYPE[4], while the point's own files were
                                                    // taken with FATHER_TYPE[0].
                                                    List<DBAccessoryEntity> jpgs = dbAccessory.getAccessoryByIdAndType(entity.getId(), Commons.FATHER_TYPE[4], Commons.ACCESSORY_TYPE[0]);
                                                    List<DBAccessoryEntity> audios = dbAccessory.getAccessoryByIdAndType(entity.getId(), Commons.FATHER_TYPE[4], Commons.ACCESSORY_TYPE[1]);

                                                    builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                                                    builder.addFormDataPart("vo.code", entity.getCode());
                                                    builder.addFormDataPart("vo.type", entity.getType() + "");
                                                    builder.addFormDataPart("vo.typeName", entity.getTypeName());
                                                    // The fresh server id links this record to the point
                                                    // that was just saved.
                                                    builder.addFormDataPart("vo.point.id", id + "");
                                                    builder.addFormDataPart("vo.offset", entity.getOffset());
                                                    builder.addFormDataPart("vo.user.id", entity.getUserId() + "");
                                                    builder.addFormDataPart("vo.startDeep", entity.getStartDeep());
                                                    builder.addFormDataPart("vo.endDeep", entity.getEndDeep());
                                                    builder.addFormDataPart("vo.length", entity.getLength());
                                                    builder.addFormDataPart("vo.number", entity.getNumber());
                                                    builder.addFormDataPart("vo.lat", entity.getLatitude());
                                                    builder.addFormDataPart("vo.lng", entity.getLongitude());
                                                    // vo.appId is the local id. vo.id is added only when
                                                    // an earlier upload already stored a server id on
                                                    // the record.
                                                    if (entity != null) {
                                                        builder.addFormDataPart("vo.appId", entity.getId() + "");
                                                        if (entity.getRecordId() != 0) {
                                                            builder.addFormDataPart("vo.id", entity.getRecordId() + "");
                                                        }
                                                    }
                                                    if (jpgs != null && jpgs.size() > 0) {
                                                        for (int j = 0; j < jpgs.size(); j++) {
                                                            File f = new File(jpgs.get(j).getStorePath());
                                                            builder.addFormDataPart("upLoadFile.files", f.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), FileUtils.fileToBytes(jpgs.get(j).getStorePath())));
                                                        }
                                                    }

                                                    if (audios != null && audios.size() > 0) {
                                                        for (int j = 0; j < audios.size(); j++) {
                                                            File f = new File(audios.get(j).getStorePath());
                                                            builder.addFormDataPart("upLoadFile.files", f.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), FileUtils.fileToBytes(audios.get(j).getStorePath())));
                                                        }
                                                    }
                                                    body = builder.build();
                                                    // The nested reply handler acts on code 101 only.
                                                    HttpUtils.getHttpJsonStringWithAccessory(context, Commons.BASE_URL + Commons.MOVE_SAVE, body, new Handler() {
                                                        @Override
                                                        public void handleMessage(Message msg) {
                                                            String jsonString = msg.getData().getString("jsonString");
                                                            switch (msg.what) {
                                                                case 101:
                                                                    try {
                                                                        JSONObject jsonObject = new JSONObject(jsonString);
                                                                        Toast.makeText(context, jsonObject.getString("retMsg"), Toast.LENGTH_SHORT).show();
                                                                        // A non-negative id marks the MoveObject uploaded
                                                                        // (isUpdata 1), stores the server id and saves it
                                                                        // through updateMoveObject.
                                                                        if (jsonObject.getInt("id") >= 0) {
                                                                            MoveObject dbRecordDTEntity = DBInitBasicsData.dbRecordDT.getRecoedById(recordEntity.getId());
                                                                            dbRecordDTEntity.setIsUpdata(1);
                                                                            dbRecordDTEntity.setRecordId(jsonObject.getInt("id"));
                                                                            DBInitBasicsData.dbRecordDT.updateMoveObject(dbRecordDTEntity);
                                                                            notifyDataSetChanged();
                                                                        }
                                                                    } catch (JSONException e) {
                                                                        Toast.makeText(context, "数据解析错误", Toast.LENGTH_SHORT).show();
                                                                        e.printStackTrace();
                                                                    }
                                                                    break;
                                                            }
                                                        }
                                                    }, 101);
                                                }
                                            } catch (JSONException e) {
                                                Toast.makeText(context, "数据解析错误", Toast.LENGTH_SHORT).show();
                                                e.printStackTrace();
                                            }
                                            break;
                                    }
                                }
                            }, 1);

                        } else {
                            // Direct path for a point that already has a server id. The form
                            // mirrors the chained one but takes vo.point.id from the stored point.
                            DBHelper helper = new DBHelper(context);
                            DBAccessory dbAccessory = new DBAccessory(helper);
                            List<DBAccessoryEntity> jpgs = dbAccessory.getAccessoryByIdAndType(entity.getId(), Commons.FATHER_TYPE[4], Commons.ACCESSORY_TYPE[0]);
                            List<DBAccessoryEntity> audios = dbAccessory.getAccessoryByIdAndType(entity.getId(), Commons.FATHER_TYPE[4], Commons.ACCESSORY_TYPE[1]);
                            builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                            builder.addFormDataPart("vo.code", entity.getCode());
                            builder.addFormDataPart("vo.type", entity.getType() + "");
                            builder.addFormDataPart("vo.typeName", entity.getTypeName());
                            // The stored server id is used because no point request runs on this
                            // path.
                            builder.addFormDataPart("vo.point.id", dbPointEntity.getPointId() + "");
                            builder.addFormDataPart("vo.offset", entity.getOffset());
                            builder.addFormDataPart("vo.user.id", entity.getUserId() + "");
                            builder.addFormDataPart("vo.startDeep", entity.getStartDeep());
                            builder.addFormDataPart("vo.endDeep", entity.getEndDeep());
                            builder.addFormDataPart("vo.length", entity.getLength());
                            builder.addFormDataPart("vo.number", entity.getNumber());
                            builder.addFormDataPart("vo.lat", entity.getLatitude());
                            builder.addFormDataPart("vo.lng", entity.getLongitude());
                            if (entity != null) {
                                builder.addFormDataPart("vo.appId", entity.getId() + "");
                                if (entity.getRecordId() != 0) {
                                    builder.addFormDataPart("vo.id", entity.getRecordId() + "");
                                }
                            }
                            if (jpgs != null && jpgs.size() > 0) {
                                for (int j = 0; j < jpgs.size(); j++) {
                                    File f = new File(jpgs.get(j).getStorePath());
                                    builder.addFormDataPart("upLoadFile.files", f.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), FileUtils.fileToBytes(jpgs.get(j).getStorePath())));
                                }
                            }

                            if (audios != null && audios.size() > 0) {
                                for (int j = 0; j < audios.size(); j++) {
                                    File f = new File(audios.get(j).getStorePath());
                                    builder.addFormDataPart("upLoadFile.files", f.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), FileUtils.fileToBytes(audios.get(j).getStorePath())));
                                }
                            }
                            body = builder.build();
                            // Success here updates the record exactly as the chained reply does.
                            HttpUtils.getHttpJsonStringWithAccessory(context, Commons.BASE_URL + Commons.MOVE_SAVE, body, new Handler() {
                                @Override
                                public void handleMessage(Message msg) {
                                    String jsonString = msg.getData().getString("jsonString");
                                    switch (msg.what) {
                                        case 101:
                                            try {
                                                JSONObject jsonObject = new JSONObject(jsonString);
                                                Toast.makeText(context, jsonObject.getString("retMsg"), Toast.LENGTH_SHORT).show();
                                                if (jsonObject.getInt("id") >= 0) {
                                                    MoveObject dbRecordDTEntity = DBInitBasicsData.dbRecordDT.getRecoedById(recordEntity.getId());
                                                    dbRecordDTEntity.setIsUpdata(1);
                                                    dbRecordDTEntity.setRecordId(jsonObject.getInt("id"));
                                                    DBInitBasicsData.dbRecordDT.updateMoveObject(dbRecordDTEntity);
                                                    notifyDataSetChanged();
                                                }
                                            } catch (JSONException e) {
                                                Toast.makeText(context, "数据解析错误", Toast.LENGTH_SHORT).show();
                                                e.printStackTrace();
                                            }
                                            break;
                                    }
                                }
                            }, 101);
                        }
                    }
                } else {
                    // An offline click ends with this toast alone.
                    Toast.makeText(context, "请联网后再试", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Same flow for records read through DBRecordBG as SptObject, posted to SPT_SAVE. Besides
     * code, offset, user and position, the form carries the prepare, first, second and three
     * start/end/num fields, the overall start/end/num and length, plus attachments filed under
     * FATHER_TYPE[5].
     */
    private void bgSubmit(ViewHolder holder, final RecordEntity recordEntity) {
        holder.upLoad.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (NetworkUtils.isNetworkConnected(context)) {
                    // The static dbRecordBG field is replaced on each click. The reply handlers
                    // use it to read the record again and save the result.
                    DBInitBasicsData.dbRecordBG = new DBRecordBG(DBInitBasicsData.helper);
                    // A missing row for this local id ends the click without a message.
                    SptObject entity = DBInitBasicsData.dbRecordBG.getRecoedById(recordEntity.getId());
                    if (entity != null) {
                        final DBPoint dbPoint = new DBPoint(DBInitBasicsData.helper);
                        final DBPointEntity dbPointEntity = dbPoint.getPointById(String.valueOf(entity.getPointId()));

                        // A point with server id 0 is saved first through POINT_SAVE. Otherwise
                        // the else branch sends the record at once.
                        if (dbPointEntity.getPointId() == 0) {
                            DBPointEntity dbPointE = dbPoint.getPointById(String.valueOf(dbPointEntity.getId()));
                            DBHelper helper = new DBHelper(context);
                            DBAccessory dbAccessory = new DBAccessory(helper);
                            List<DBAccessoryEntity> pointJpgs = dbAccessory.getAccessoryByIdAndType(dbPointE.getId(), Commons.FATHER_TYPE[0], Commons.ACCESSORY_TYPE[0]);
                            List<DBAccessoryEntity> pointAudios = dbAccessory.getAccessoryByIdAndType(dbPointE.getId(), Commons.FATHER_TYPE[0], Commons.ACCESSORY_TYPE[1]);

                            builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                            if (dbPointE.getPointId() != 0) {
                                builder.addFormDataPart("vo.id", dbPointE.getPointId() + "");
                            }
                            builder.addFormDataPart("vo.type", dbPointE.getPointType() + "")
                                    .addFormDataPart("vo.code", dbPointE.getPointCode())
                                    .addFormDataPart("vo.height", dbPointE.getHeight())
                                    .addFormDataPart("vo.createTime", dbPointE.getSaveTime())
                                    .addFormDataPart("vo.creator.id", dbPointE.getUserId() + "")
                                    .addFormDataPart("vo.captain", dbPointE.getCaptain())
                                    .addFormDataPart("vo.lng", dbPointE.getLongitude())
                                    .addFormDataPart("vo.lat", dbPointE.getLatitude())
                                    .addFormDataPart("vo.project.id", dbPointE.getProjectId() + "");

                            if (pointJpgs != null && pointJpgs.size() > 0) {
                                for (int j = 0; j < pointJpgs.size(); j++) {
                                    File f = new File(pointJpgs.get(j).getStorePath());
                                    builder.addFormDataPart("upLoadFile.files", f.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), FileUtils.fileToBytes(pointJpgs.get(j).getStorePath())));
                                }
                            }

                            if (pointAudios != null && pointAudios.size() > 0) {
                                for (int j = 0; j < pointAudios.size(); j++) {
                                    File f = new File(pointAudios.get(j).getStorePath());
                                    builder.addFormDataPart("upLoadFile.files", f.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), FileUtils.fileToBytes(pointAudios.get(j).getStorePath())));
                                }
                            }
                            body = builder.build();
                            // The point request is handled only on reply code 1.
                            HttpUtils.getHttpJsonStringWithAccessory(context, Commons.BASE_URL + Commons.POINT_SAVE, body, new Handler() {
                                @Override
                                public void handleMessage(Message msg) {
                                    String jsonString = msg.getData().getString("jsonString");
                                    switch (msg.what) {
                                        case 1:
                                            try {
                                                String retMsg = new JSONObject(jsonString).getString("retMsg");
                                                Toast.makeText(context, retMsg, Toast.LENGTH_SHORT).show();
                                                // An id of 0 or more is the success case. A negative
                                                // id stops here after the toast.
                                                if (new JSONObject(jsonString).getInt("id") >= 0) {
                                                    int id = new JSONObject(jsonString).getInt("id");

                                                    DBHelper helper = new DBHelper(context);
                                                    DBPoint dbPoint = new DBPoint(helper);
                                                    DBPointEntity pointById = dbPoint.getPointById(String.valueOf(dbPointEntity.getId()));
                                                    pointById.setPointId(id);
                                                    // The returned id is written to the local point row,
                                                    // so later uploads on this point take the direct
                                                    // path.
                                                    dbPoint.updatePointId(pointById.getId(), id);

                                                    DBHelper helper2 = new DBHelper(context);
                                                    DBAccessory dbAccessory = new DBAccessory(helper2);
                                                    // This record kind looks up its files with
                                                    // FATHER_TYPE[5].
                                                    List<DBAccessoryEntity> jpgs = dbAccessory.getAccessoryByIdAndType(entity.getId(), Commons.FATHER_TYPE[5], Commons.ACCESSORY_TYPE[0]);
                                                    List<DBAccessoryEntity> audios = dbAccessory.getAccessoryByIdAndType(entity.getId(), Commons.FATHER_TYPE[5], Commons.ACCESSORY_TYPE[1]);

                                                    builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                                                    builder.addFormDataPart("vo.code", entity.getCode());

                                                    // The getter values are passed to addFormDataPart as
                                                    // they are, in this order, after the code part.
                                                    builder.addFormDataPart("vo.prepareStart", entity.getPrepareStart());
                                                    builder.addFormDataPart("vo.prepareEnd", entity.getPrepareEnd());
                                                    builder.addFormDataPart("vo.prepareNum", entity.getPrepareNum());
                                                    builder.addFormDataPart("vo.firstStart", entity.getFirstStart());
                                                    builder.addFormDataPart("vo.firstEnd", entity.getFirstEnd());
                                                    builder.addFormDataPart("vo.firstNum", entity.getFirstNum());
                                                    builder.addFormDataPart("vo.secondStart", entity.getSecondStart());
                                                    builder.addFormDataPart("vo.secondEnd", entity.getSecondEnd());
                                                    builder.addFormDataPart("vo.secondNum", entity.getSecondNum());
                                                    builder.addFormDataPart("vo.threeStart", entity.getThreeStart());
                                                    builder.addFormDataPart("vo.threeEnd", entity.getThreeEnd());
                                                    builder.addFormDataPart("vo.threeNum", entity.getThreeNum());
                                                    builder.addFormDataPart("vo.start", entity.getStart());
                                                    builder.addFormDataPart("vo.end", entity.getEnd());
                                                    builder.addFormDataPart("vo.num", entity.getNum());
                                                    builder.addFormDataPart("vo.length", entity.getLength());

                                                    // vo.point.id is the id taken from the point reply,
                                                    // not the 0 still held by dbPointEntity.
                                                    builder.addFormDataPart("vo.point.id", id + "");
                                                    builder.addFormDataPart("vo.offset", entity.getOffset());
                                                    builder.addFormDataPart("vo.user.id", entity.getUserId() + "");
                                                    builder.addFormDataPart("vo.length", entity.getLength());
                                                    builder.addFormDataPart("vo.lat", entity.getLatitude());
                                                    builder.addFormDataPart("vo.lng", entity.getLongitude());
                                                    if (entity != null) {
                                                        builder.addFormDataPart("vo.appId", entity.getId() + "");
                                                        if (entity.getRecordId() != 0) {
                                                            builder.addFormDataPart("vo.id", entity.getRecordId() + "");
                                                        }
                                                    }
                                                    if (jpgs != null && jpgs.size() > 0) {
                                                        for (int j = 0; j < jpgs.size(); j++) {
                                                            File f = new File(jpgs.get(j).getStorePath());
                                                            builder.addFormDataPart("upLoadFile.files", f.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), FileUtils.fileToBytes(jpgs.get(j).getStorePath())));
                                                        }
                                                    }

                                                    if (audios != null && audios.size() > 0) {
                                                        for (int j = 0; j < audios.size(); j++) {
                                                            File f = new File(audios.get(j).getStorePath());
                                                            builder.addFormDataPart("upLoadFile.files", f.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), FileUtils.fileToBytes(audios.get(j).getStorePath())));
                                                        }
                                                    }
                                                    body = builder.build();
                                                    // The SPT_SAVE request uses code 101, the case its
                                                    // handler reacts to.
                                                    HttpUtils.getHttpJsonStringWithAccessory(context, Commons.BASE_URL + Commons.SPT_SAVE, body, new Handler() {
                                                        @Override
                                                        public void handleMessage(Message msg) {
                                                            String jsonString = msg.getData().getString("jsonString");
                                                            switch (msg.what) {
                                                                case 101:
                                                                    try {
                                                                        JSONObject jsonObject = new JSONObject(jsonString);
                                                                        Toast.makeText(context, jsonObject.getString("retMsg"), Toast.LENGTH_SHORT).show();
                                                                        // Success sets isUpdata to 1, stores the server id
                                                                        // and saves the SptObject through updateSptObject.
                                                                        if (jsonObject.getInt("id") >= 0) {
                                                                            SptObject dbRecordBGEntity = DBInitBasicsData.dbRecordBG.getRecoedById(recordEntity.getId());
                                                                            dbRecordBGEntity.setIsUpdata(1);
                                                                            dbRecordBGEntity.setRecordId(jsonObject.getInt("id"));
                                                                            DBInitBasicsData.dbRecordBG.updateSptObject(dbRecordBGEntity);
                                                                            notifyDataSetChanged();
                                                                        }
                                                                    } catch (JSONException e) {
                                                                        Toast.makeText(context, "数据解析错误", Toast.LENGTH_SHORT).show();
                                                                        e.printStackTrace();
                                                                    }
                                                                    break;
                                                            }
                                                        }
                                                    }, 101);
                                                }
                                            } catch (JSONException e) {
                                                Toast.makeText(context, "数据解析错误", Toast.LENGTH_SHORT).show();
                                                e.printStackTrace();
                                            }
                                            break;
                                    }
                                }
                            }, 1);

                        } else {
                            // Direct path: the point already has a server id, so only the record
                            // form is sent.
                            DBHelper helper = new DBHelper(context);
                            DBAccessory dbAccessory = new DBAccessory(helper);
                            List<DBAccessoryEntity> jpgs = dbAccessory.getAccessoryByIdAndType(entity.getId(), Commons.FATHER_TYPE[5], Commons.ACCESSORY_TYPE[0]);
                            List<DBAccessoryEntity> audios = dbAccessory.getAccessoryByIdAndType(entity.getId(), Commons.FATHER_TYPE[5], Commons.ACCESSORY_TYPE[1]);
                            builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                            builder.addFormDataPart("vo.code", entity.getCode());
                            builder.addFormDataPart("vo.prepareStart", entity.getPrepareStart());
                            builder.addFormDataPart("vo.prepareEnd", entity.getPrepareEnd());
                            builder.addFormDataPart("vo.prepareNum", entity.getPrepareNum());
                            builder.addFormDataPart("vo.firstStart", entity.getFirstStart());
                            builder.addFormDataPart("vo.firstEnd", entity.getFirstEnd());
                            builder.addFormDataPart("vo.firstNum", entity.getFirstNum());
                            builder.addFormDataPart("vo.secondStart", entity.getSecondStart());
                            builder.addFormDataPart("vo.secondEnd", entity.getSecondEnd());
                            builder.addFormDataPart("vo.secondNum", entity.getSecondNum());
                            builder.addFormDataPart("vo.threeStart", entity.getThreeStart());
                            builder.addFormDataPart("vo.threeEnd", entity.getThreeEnd());
                            builder.addFormDataPart("vo.threeNum", entity.getThreeNum());
                            builder.addFormDataPart("vo.start", entity.getStart());
                            builder.addFormDataPart("vo.end", entity.getEnd());
                            builder.addFormDataPart("vo.num", entity.getNum());
                            builder.addFormDataPart("vo.length", entity.getLength());
                            // The point's stored server id links the record here.
                            builder.addFormDataPart("vo.point.id", dbPointEntity.getPointId() + "");
                            builder.addFormDataPart("vo.offset", entity.getOffset());
                            builder.addFormDataPart("vo.user.id", entity.getUserId() + "");
                            builder.addFormDataPart("vo.length", entity.getLength());
                            builder.addFormDataPart("vo.lat", entity.getLatitude());
                            builder.addFormDataPart("vo.lng", entity.getLongitude());
                            if (entity != null) {
                                builder.addFormDataPart("vo.appId", entity.getId() + "");
                                if (entity.getRecordId() != 0) {
                                    builder.addFormDataPart("vo.id", entity.getRecordId() + "");
                                }
                            }
                            if (jpgs != null && jpgs.size() > 0) {
                                for (int j = 0; j < jpgs.size(); j++) {
                                    File f = new File(jpgs.get(j).getStorePath());
                                    builder.addFormDataPart("upLoadFile.files", f.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), FileUtils.fileToBytes(jpgs.get(j).getStorePath())));
                                }
                            }

                            if (audios != null && audios.size() > 0) {
                                for (int j = 0; j < audios.size(); j++) {
                                    File f = new File(audios.get(j).getStorePath());
                                    builder.addFormDataPart("upLoadFile.files", f.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), FileUtils.fileToBytes(audios.get(j).getStorePath())));
                                }
                            }
                            body = builder.build();
                            // Reply handling matches the chained SPT_SAVE reply.
                            HttpUtils.getHttpJsonStringWithAccessory(context, Commons.BASE_URL + Commons.SPT_SAVE, body, new Handler() {
                                @Override
                                public void handleMessage(Message msg) {
                                    String jsonString = msg.getData().getString("jsonString");
                                    switch (msg.what) {
                                        case 101:
                                            try {
                                                JSONObject jsonObject = new JSONObject(jsonString);
                                                Toast.makeText(context, jsonObject.getString("retMsg"), Toast.LENGTH_SHORT).show();
                                                if (jsonObject.getInt("id") >= 0) {
                                                    SptObject dbRecordBGEntity = DBInitBasicsData.dbRecordBG.getRecoedById(recordEntity.getId());
                                                    dbRecordBGEntity.setIsUpdata(1);
                                                    dbRecordBGEntity.setRecordId(jsonObject.getInt("id"));
                                                    DBInitBasicsData.dbRecordBG.updateSptObject(dbRecordBGEntity);
                                                    notifyDataSetChanged();
                                                }
                                            } catch (JSONException e) {
                                                Toast.makeText(context, "数据解析错误", Toast.LENGTH_SHORT).show();
                                                e.printStackTrace();
                                            }
                                            break;
                                    }
                                }
                            }, 101);
                        }
                    }
                } else {
                    // When offline, only this toast is shown.
                    Toast.makeText(context, "请联网后再试", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Flow for records read through DBRecordQS as IntakeObject, posted to INTAKE_SAVE with code,
     * deep, mode and modeName. Its point request differs from the other three helpers. The point,
     * with its file list, is serialised to JSON and sent as a single code part, and a zip of a
     * per-user point folder is attached in place of the individual files.
     */
    private void qsSubmit(ViewHolder holder, final RecordEntity recordEntity) {
        holder.upLoad.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (NetworkUtils.isNetworkConnected(context)) {
                    // The static dbRecordQS field is reset per click and read again by the reply
                    // handlers.
                    DBInitBasicsData.dbRecordQS = new DBRecordQS(DBInitBasicsData.helper);
                    IntakeObject entity = DBInitBasicsData.dbRecordQS.getRecoedById(recordEntity.getId());
                    if (entity != null) {
                        // The record's user id names the local folder that is zipped for the point
                        // upload.
                        int userId = entity.getUserId();
                        final DBPoint dbPoint = new DBPoint(DBInitBasicsData.helper);
                        final DBPointEntity dbPointEntity = dbPoint.getPointById(String.valueOf(entity.getPointId()));

                        // A server id of zero on the point starts the JSON-and-zip point request.
                        // Otherwise the record is sent directly.
                        if (dbPointEntity.getPointId() == 0) {
                            DBPointEntity dbPointE = dbPoint.getPointById(String.valueOf(dbPointEntity.getId()));
                            DBHelper helper = new DBHelper(context);
                            DBAccessory dbAccessory = new DBAccessory(helper);
                            List<DBAccessoryEntity> pointJpgs = dbAccessory.getAccessoryByIdAndType(dbPointE.getId(), Commons.FATHER_TYPE[0], Commons.ACCESSORY_TYPE[0]);
                            List<DBAccessoryEntity> pointAudios = dbAccessory.getAccessoryByIdAndType(dbPointE.getId(), Commons.FATHER_TYPE[0], Commons.ACCESSORY_TYPE[1]);

                            // The point's jpg and audio accessory rows are merged into one list
                            // and set on the point, so they become part of the JSON sent below.
                            List<DBAccessoryEntity> accessories = new ArrayList<>();
                            accessories.addAll(pointJpgs);
                            accessories.addAll(pointAudios);
                            dbPointE.setFiles(accessories);
                            // fastjson serialises dbPointE, including the file list just attached,
                            // into the string sent as the code part.
                            String jsonString = JSON.toJSONString(dbPointE);
                            // The path is FileUtils.BASEPATH, a slash, the user id, an underscore
                            // and the point code. For user 5 and point code P1 it is
                            // BASEPATH/5_P1, zipped to BASEPATH/5_P1.zip.
                            uploadDirName = FileUtils.BASEPATH + "/" + userId + "_" + dbPointE.getPointCode();

                            try {
                                // An older zip with the same name is removed first, so zipFolder
                                // writes a fresh archive from the folder's current contents.
                                if (FileUtils.isFileExist(uploadDirName + ".zip"))
                                    FileUtils.deleteFile(uploadDirName + ".zip");
                                ZipUtil.zipFolder(uploadDirName, uploadDirName + ".zip");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // The shared builder is replaced with a new form for the point
                            // request.
                            builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                            // The whole point JSON travels in one part named code, not in vo.*
                            // fields.
                            builder.addFormDataPart("code", jsonString);
                            // The archive is attached only when it exists. It is read into memory
                            // and sent under upLoadFile.files, as in the other uploads.
                            if (FileUtils.isFileExist(uploadDirName + ".zip")) {
                                File file = new File(uploadDirName + ".zip");
                                builder.addFormDataPart("upLoadFile.files", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), FileUtils.fileToBytes(uploadDirName + ".zip")));
                            }
                            body = builder.build();
                            // The point request still goes to POINT_SAVE, and its reply is handled
                            // on code 1.
                            HttpUtils.getHttpJsonStringWithAccessory(context, Commons.BASE_URL + Commons.POINT_SAVE, body, new Handler() {
                                @Override
                                public void handleMessage(Message msg) {
                                    String jsonString = msg.getData().getString("jsonString");
                                    switch (msg.what) {
                                        case 1:
                                            try {
                                                String retMsg = new JSONObject(jsonString).getString("retMsg");
                                                Toast.makeText(context, retMsg, Toast.LENGTH_SHORT).show();
                                                // A non-negative id continues with the record
                                                // upload. A negative one stops after the toast.
                                                if (new JSONObject(jsonString).getInt("id") >= 0) {
                                                    int id = new JSONObject(jsonString).getInt("id");

                                                    DBHelper helper = new DBHelper(context);
                                                    DBPoint dbPoint = new DBPoint(helper);
                                                    DBPointEntity pointById = dbPoint.getPointById(String.valueOf(dbPointEntity.getId()));
                                                    pointById.setPointId(id);
                                                    // The server id is saved on the point, so later
                                                    // records on it skip this request.
                                                    dbPoint.updatePointId(pointById.getId(), id);

                                                    DBHelper helper2 = new DBHelper(context);
                                                    DBAccessory dbAccessory = new DBAccessory(helper2);
                                                    // Record files use FATHER_TYPE[7] and are sent one
                                                    // by one as separate parts, not zipped.
                                                    List<DBAccessoryEntity> jpgs = dbAccessory.getAccessoryByIdAndType(entity.getId(), Commons.FATHER_TYPE[7], Commons.ACCESSORY_TYPE[0]);
                                                    List<DBAccessoryEntity> audios = dbAccessory.getAccessoryByIdAndType(entity.getId(), Commons.FATHER_TYPE[7], Commons.ACCESSORY_TYPE[1]);

                                                    builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                                                    builder.addFormDataPart("vo.code", entity.getCode());

                                                    builder.addFormDataPart("vo.deep", entity.getDeep());
                                                    builder.addFormDataPart("vo.mode", entity.getMode());
                                                    builder.addFormDataPart("vo.modeName", entity.getModeName());

                                                    // The id from the point reply links the record to
                                                    // the newly saved point.
                                                    builder.addFormDataPart("vo.point.id", id + "");
                                                    builder.addFormDataPart("vo.offset", entity.getOffset());
                                                    builder.addFormDataPart("vo.user.id", entity.getUserId() + "");
                                                    builder.addFormDataPart("vo.lat", entity.getLatitude());
                                                    builder.addFormDataPart("vo.lng", entity.getLongitude());
                                                    if (entity != null) {
                                                        builder.addFormDataPart("vo.appId", entity.getId() + "");
                                                        if (entity.getRecordId() != 0) {
                                                            builder.addFormDataPart("vo.id", entity.getRecordId() + "");
                                                        }
                                                    }
                                                    if (jpgs != null && jpgs.size() > 0) {
                                                        for (int j = 0; j < jpgs.size(); j++) {
                                                            File f = new File(jpgs.get(j).getStorePath());
                                                            builder.addFormDataPart("upLoadFile.files", f.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), FileUtils.fileToBytes(jpgs.get(j).getStorePath())));
                                                        }
                                                    }

                                                    if (audios != null && audios.size() > 0) {
                                                        for (int j = 0; j < audios.size(); j++) {
                                                            File f = new File(audios.get(j).getStorePath());
                                                            builder.addFormDataPart("upLoadFile.files", f.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), FileUtils.fileToBytes(audios.get(j).getStorePath())));
                                                        }
                                                    }
                                                    body = builder.build();
                                                    // The record form goes to INTAKE_SAVE with code 101.
                                                    HttpUtils.getHttpJsonStringWithAccessory(context, Commons.BASE_URL + Commons.INTAKE_SAVE, body, new Handler() {
                                                        @Override
                                                        public void handleMessage(Message msg) {
                                                            String jsonString = msg.getData().getString("jsonString");
                                                            switch (msg.what) {
                                                                case 101:
                                                                    try {
                                                                        JSONObject jsonObject = new JSONObject(jsonString);
                                                                        Toast.makeText(context, jsonObject.getString("retMsg"), Toast.LENGTH_SHORT).show();
                                                                        // Success marks the IntakeObject uploaded, stores
                                                                        // its server id and saves it through
                                                                        // updateIntakeObject.
                                                                        if (jsonObject.getInt("id") >= 0) {
                                                                            IntakeObject intakeObject = DBInitBasicsData.dbRecordQS.getRecoedById(recordEntity.getId());
                                                                            intakeObject.setIsUpdata(1);
                                                                            intakeObject.setRecordId(jsonObject.getInt("id"));
                                                                            DBInitBasicsData.dbRecordQS.updateIntakeObject(intakeObject);
                                                                            notifyDataSetChanged();
                                                                        }
                                                                    } catch (JSONException e) {
                                                                        Toast.makeText(context, "数据解析错误", Toast.LENGTH_SHORT).show();
                                                                        e.printStackTrace();
                                                                    }
                                                                    break;
                                                            }
                                                        }
                                                    }, 101);
                                                }
                                            } catch (JSONException e) {
                                                Toast.makeText(context, "数据解析错误", Toast.LENGTH_SHORT).show();
                                                e.printStackTrace();
                                            }
                                            break;
                                    }
                                }
                            }, 1);

                        } else {
                            // Direct path for a point that already has a server id. No JSON or zip
                            // is built here.
                            DBHelper helper = new DBHelper(context);
                            DBAccessory dbAccessory = new DBAccessory(helper);
                            List<DBAccessoryEntity> jpgs = dbAccessory.getAccessoryByIdAndType(entity.getId(), Commons.FATHER_TYPE[7], Commons.ACCESSORY_TYPE[0]);
                            List<DBAccessoryEntity> audios = dbAccessory.getAccessoryByIdAndType(entity.getId(), Commons.FATHER_TYPE[7], Commons.ACCESSORY_TYPE[1]);
                            builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                            builder.addFormDataPart("vo.code", entity.getCode());
                            builder.addFormDataPart("vo.deep", entity.getDeep());
                            builder.addFormDataPart("vo.mode", entity.getMode());
                            builder.addFormDataPart("vo.modeName", entity.getModeName());
                            // The point's stored server id is sent, since no point request
                            // precedes this one.
                            builder.addFormDataPart("vo.point.id", dbPointEntity.getPointId() + "");
                            builder.addFormDataPart("vo.offset", entity.getOffset());
                            builder.addFormDataPart("vo.user.id", entity.getUserId() + "");
                            builder.addFormDataPart("vo.lat", entity.getLatitude());
                            builder.addFormDataPart("vo.lng", entity.getLongitude());
                            if (entity != null) {
                                builder.addFormDataPart("vo.appId", entity.getId() + "");
                                if (entity.getRecordId() != 0) {
                                    builder.addFormDataPart("vo.id", entity.getRecordId() + "");
                                }
                            }
                            if (jpgs != null && jpgs.size() > 0) {
                                for (int j = 0; j < jpgs.size(); j++) {
                                    File f = new File(jpgs.get(j).getStorePath());
                                    builder.addFormDataPart("upLoadFile.files", f.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), FileUtils.fileToBytes(jpgs.get(j).getStorePath())));
                                }
                            }

                            if (audios != null && audios.size() > 0) {
                                for (int j = 0; j < audios.size(); j++) {
                                    File f = new File(audios.get(j).getStorePath());
                                    builder.addFormDataPart("upLoadFile.files", f.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), FileUtils.fileToBytes(audios.get(j).getStorePath())));
                                }
                            }
                            body = builder.build();
                            // Reply handling is the same as in the chained INTAKE_SAVE reply.
                            HttpUtils.getHttpJsonStringWithAccessory(context, Commons.BASE_URL + Commons.INTAKE_SAVE, body, new Handler() {
                                @Override
                                public void handleMessage(Message msg) {
                                    String jsonString = msg.getData().getString("jsonString");
                                    switch (msg.what) {
                                        case 101:
                                            try {
                                                JSONObject jsonObject = new JSONObject(jsonString);
                                                Toast.makeText(context, jsonObject.getString("retMsg"), Toast.LENGTH_SHORT).show();
                                                if (jsonObject.getInt("id") >= 0) {
                                                    IntakeObject intakeObject = DBInitBasicsData.dbRecordQS.getRecoedById(recordEntity.getId());
                                                    intakeObject.setIsUpdata(1);
                                                    intakeObject.setRecordId(jsonObject.getInt("id"));
                                                    DBInitBasicsData.dbRecordQS.updateIntakeObject(intakeObject);
                                                    notifyDataSetChanged();
                                                }
                                            } catch (JSONException e) {
                                                Toast.makeText(context, "数据解析错误", Toast.LENGTH_SHORT).show();
                                                e.printStackTrace();
                                            }
                                            break;
                                    }
                                }
                            }, 101);
                        }
                    }
                } else {
                    // An offline click shows this toast and nothing else.
                    Toast.makeText(context, "请联网后再试", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

}
