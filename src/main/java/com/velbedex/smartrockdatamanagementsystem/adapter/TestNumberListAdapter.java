/*
 * Shows a list of detection numbers in swipe rows and carries four routines that upload locally
 * stored field records to a server. getView fills each row from lvlist, hides the upload and
 * delete buttons, and tags them with the row position for the listeners passed to the constructor.
 * Each submit method binds a click handler to a RecordListAdapter.ViewHolder upload button. That
 * handler reads the record and its point from the local database, uploads the point first when it
 * has no server id, then uploads the record with that id. The builder and body fields are shared
 * by every request and rebuilt before each one.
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
import com.velbedex.smartrockdatamanagementsystem.entity.DetectionNumberEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.IntakeObject;
import com.velbedex.smartrockdatamanagementsystem.entity.MoveObject;
import com.velbedex.smartrockdatamanagementsystem.entity.RecordEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.SptObject;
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
 * Adapter over DetectionNumberEntity items whose rows change only through add, which swaps the
 * whole content and asks the attached list to redraw.
 */
public class TestNumberListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Backing data for getCount, getItem and getView; created empty in the constructor, so a new
     * adapter reports zero rows until add is called with a non-null list.
     */
    private List<DetectionNumberEntity> lvlist;
    private LayoutInflater inflater;
    /**
     * Multipart form builder shared by all submit methods. Each upload path assigns a new builder
     * before adding parts, so fields from an earlier request are not carried into the next one.
     * The nested response callbacks reassign it as well, so its value is whichever request was
     * built last.
     */
    private MultipartBody.Builder builder;
    /**
     * Request body produced from builder just before each HttpUtils call; it is handed over at
     * once and replaced by the next request.
     */
    private MultipartBody body;
    /**
     * Base path of the folder zipped in qsSubmit, built from the record's user id and the point
     * code; the archive sits beside it with ".zip" appended.
     */
    private String uploadDirName;

    /**
     * Click listeners supplied by the owner. getView attaches the same two instances to every row,
     * so the only way they can tell rows apart is the Integer position stored as each button's
     * tag.
     */
    private MySlideClickListener.UploadClickListener mUploadListener;
    private MySlideClickListener.DeleteClickListener mDeleteListener;

    /**
     * 构造方法传递监听对象
     */
    public TestNumberListAdapter(Context context, MySlideClickListener.UploadClickListener uploadListener, MySlideClickListener.DeleteClickListener deleteListener) {
        this.context = context;
        // Starts empty so getCount returns 0 before the first add.
        lvlist = new ArrayList<>();
        // Inflater kept for the side menu layout. The content layout is inflated through
        // LayoutInflater.from(context) directly, which gives an inflater for the same context.
        this.inflater = LayoutInflater.from(context);
        this.mUploadListener = uploadListener;
        this.mDeleteListener = deleteListener;
    }

    @Override
    public int getCount() {
        // Row count follows lvlist directly, so it changes only after add replaces the data.
        return lvlist.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the DetectionNumberEntity at position i; an index outside 0 to getCount() - 1
        // throws IndexOutOfBoundsException from the list.
        return lvlist.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not tied to an entity and point at different
        // items once add loads another list.
        return i;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        // Rows are SlideItem views reused by the list. A null convertView builds the content and
        // menu views once and keeps their child views in a ViewHolder. A recycled view only
        // fetches that holder back from its tag, and both paths then rebind the data below.
        ViewHolder holder;
        View view;
        if (convertView == null) {
            holder = new ViewHolder();
            //设置contentView
            View contentView = LayoutInflater.from(context).inflate(
                    R.layout.item_exploratory_point, viewGroup, false);
            //设置侧滑菜单
            View menuView = inflater.inflate(R.layout.slide_item_menu_6, null);
            // Menu buttons are looked up in menuView and the image and text views in contentView.
            // The content is inflated with the parent but not attached, the menu with no parent,
            // because SlideItem receives both through setContentView instead of the list.
            holder.upLoad = menuView.findViewById(R.id.tv_upload_6);
            holder.delete = menuView.findViewById(R.id.tv_delete_6);
            holder.iv = contentView.findViewById(R.id.iv_item_exploratory_point);
            holder.tv1 = contentView.findViewById(R.id.tv_item_exploratory_point);
            holder.tv2 = contentView.findViewById(R.id.tv_item_exploratory_point_2);
            SlideItem slideItem = new SlideItem(context);
            // The SlideItem wrapper is the view returned to the list, so the holder must be stored
            // as its tag, not the content view's, for the recycled branch to find it.
            view = slideItem;
            slideItem.setContentView(contentView, menuView);
            view.setTag(holder);
        } else {
            view = convertView;
            // A recycled row carries the ViewHolder set when it was first built; if the tag held
            // anything else this cast would throw ClassCastException.
            holder = (ViewHolder) view.getTag();
        }
        // 赋值
        holder.tv1.setText(lvlist.get(i).getDetectionNumber());
        // Number and date are set on every bind, not just for new rows, because a recycled view
        // still shows the values of the position it displayed before.
        holder.tv2.setText(lvlist.get(i).getSampleInspectionDate());
        // 隐藏上传和删除
        holder.upLoad.setVisibility(View.GONE);
        // Both menu buttons are hidden on every bind, so the listeners attached next fire only if
        // something else makes the buttons visible.
        holder.delete.setVisibility(View.GONE);
        // The same upload listener object serves all rows; the tag set right after is what tells
        // it which position was tapped.
        holder.upLoad.setOnClickListener(mUploadListener);
        // 设置TAG
        holder.upLoad.setTag(i);
        // Listener and tag are reassigned on each bind because a recycled row's old tag would
        // otherwise still name the position it showed earlier.
        holder.delete.setOnClickListener(mDeleteListener);
        // Stored as an autoboxed Integer; a listener recovers the position by casting getTag() to
        // Integer, e.g. the fourth row carries tag 3.
        holder.delete.setTag(i);
        // Always the SlideItem, new or recycled, never the bare content view.
        return view;
    }

    /**
     * 添加数据方法
     */
    public void add(List<DetectionNumberEntity> mData) {
        // A null argument keeps the current rows, yet the notify call below still runs in that
        // case.
        if (mData != null) {
            // Clearing before addAll makes the call replace rather than append: passing [A, B] to
            // an adapter holding [X] leaves [A, B], not [X, A, B]. An empty non-null list empties
            // the adapter.
            lvlist.clear();//清空原有数据
            // addAll copies the element references, so adding or removing items in the caller's
            // list later does not change the rows, while edits to the entities themselves show on
            // the next redraw.
            lvlist.addAll(mData);
        }
        //通知listView刷新数据
        notifyDataSetChanged();
    }


    /**
     * Child views found once per inflated row so rebinding skips repeated findViewById calls;
     * upLoad and delete come from the menu layout, the rest from the content layout.
     */
    class ViewHolder {
        ImageView iv;
        TextView delete;
        TextView upLoad;
        TextView tv1;
        TextView tv2;
    }


    /**
     * Binds the holder's upload button to send one record handled by DBRecordHC to ROUNDTRIP_SAVE.
     * On click it needs a network connection and an existing local row. If the record's point has
     * server id 0, the point goes to POINT_SAVE first and the record is sent from inside that
     * response; otherwise the record is sent at once with the point's stored server id.
     */
    private void hcSubmit(final RecordListAdapter.ViewHolder holder, final RecordEntity recordEntity) {

        holder.upLoad.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Checked before any database read or form building; with no connection the toast
                // asks the user to go online and the click does nothing else.
                if (!NetworkUtils.isNetworkConnected(context)) {
                    Toast.makeText(context, "请联网后再试", Toast.LENGTH_SHORT).show();
                    return;
                }
                // A fresh DBRecordHC over the shared helper is stored in the static
                // DBInitBasicsData.dbRecordHC; the response handlers later read that static field
                // to reload and update the record.
                DBInitBasicsData.dbRecordHC = new DBRecordHC(DBInitBasicsData.helper);
                DBRecordHCEntity dbRecordEntity = DBInitBasicsData.dbRecordHC.getRecoedById(recordEntity.getId());

                // No local row for this id means there is nothing to upload, so the click ends
                // without a message.
                if (dbRecordEntity == null) {
                    return;
                }

                DBPoint dbDetectionPoint = new DBPoint(DBInitBasicsData.helper);
                // The record holds the point's local id. The loaded row's getPointId() is the
                // server id written by updatePointId after a successful point upload, and 0 means
                // no server id has been stored yet.
                DBPointEntity dbPointEntity = dbDetectionPoint.getPointById(String.valueOf(dbRecordEntity.getPointId()));

                // Without a server id the point must be uploaded first, because the record form
                // needs the point id the server returns.
                if (dbPointEntity.getPointId() == 0) {

                    // Same point row read again by its local id, held in a final variable that the
                    // response Handler below captures.
                    final DBPointEntity dbPointEntity1 = dbDetectionPoint.getPointById(String.valueOf(dbPointEntity.getId()));

                    DBHelper helper1 = new DBHelper(context);
                    // A separate DBHelper built from the context serves the attachment queries
                    // here, apart from the shared DBInitBasicsData.helper used for the record and
                    // point reads.
                    DBAccessory dbAccessory1 = new DBAccessory(helper1);
                    // 查询测点附件
                    List<DBAccessoryEntity> dbAccessoryEntities1 = dbAccessory1.
                            getAccessoryByIdAndType(dbPointEntity1.getId(),
                                    Commons.FATHER_TYPE[0], Commons.ACCESSORY_TYPE[0]);
                    // Point attachments come as two lists, FATHER_TYPE[0] with ACCESSORY_TYPE[0]
                    // and then with ACCESSORY_TYPE[1]; both are sent under the same
                    // "upLoadFile.files" field, first list first.
                    List<DBAccessoryEntity> dbAccessoryEntities2 = dbAccessory1.
                            getAccessoryByIdAndType(dbPointEntity1.getId(),
                                    Commons.FATHER_TYPE[0], Commons.ACCESSORY_TYPE[1]);

                    builder = new MultipartBody.Builder()
                            .setType(MultipartBody.FORM);
                    // vo.id is what lets the server match an existing point. In this branch the
                    // point's server id was just read as 0, so the field is normally left out and
                    // the point is sent as new.
                    if (dbPointEntity1.getPointId() != 0)
                        builder.addFormDataPart("vo.id", dbPointEntity1.getPointId() + "");
                    // Numeric values are turned into text with + "" because form parts take
                    // strings, e.g. a project id of 8 becomes "8".
                    builder.addFormDataPart("vo.type", dbPointEntity1.getPointType() + "")
                            .addFormDataPart("vo.code", dbPointEntity1.getPointCode())
                            .addFormDataPart("vo.height", dbPointEntity1.getHeight())
                            .addFormDataPart("vo.createTime", dbPointEntity1.getSaveTime())
                            .addFormDataPart("vo.creator.id", dbPointEntity1.getUserId() + "")
                            .addFormDataPart("vo.captain", dbPointEntity1.getCaptain())
                            .addFormDataPart("vo.lng", dbPointEntity1.getLongitude())
                            .addFormDataPart("vo.lat", dbPointEntity1.getLatitude())
                            .addFormDataPart("vo.project.id", dbPointEntity1.getProjectId() + "");
                    // Each stored path is read fully into memory by FileUtils.fileToBytes and sent
                    // as application/octet-stream named by its last path element only, e.g. a path
                    // ending in /photo/a.jpg arrives as "a.jpg". A null or empty list adds no
                    // parts.
                    if (dbAccessoryEntities1 != null && dbAccessoryEntities1.size() > 0) {
                        for (int k = 0; k < dbAccessoryEntities1.size(); k++) {
                            File file = new File(dbAccessoryEntities1.get(k).getStorePath());
                            builder.addFormDataPart("upLoadFile.files", file.getName(),
                                    RequestBody.create(MediaType
                                            .parse("application/octet-stream"), FileUtils.fileToBytes(dbAccessoryEntities1.get(k)
                                            .getStorePath())));
                        }
                    }
                    if (dbAccessoryEntities2 != null && dbAccessoryEntities2.size() > 0) {
                        for (int k = 0; k < dbAccessoryEntities2.size(); k++) {
                            File file = new File(dbAccessoryEntities2.get(k).getStorePath());
                            builder.addFormDataPart("upLoadFile.files", file.getName(),
                                    RequestBody.create(MediaType
                                            .parse("application/octet-stream"), FileUtils.fileToBytes(dbAccessoryEntities2.get(k)
                                            .getStorePath())));
                        }
                    }

                    // Built here and handed to HttpUtils straight away, since builder is replaced
                    // with a new one for the record form inside the response.
                    body = builder.build();
                    // The Handler is created inside onClick with no arguments, so it is bound to
                    // the Looper of the thread running the click and its handleMessage runs on
                    // that thread. It acts only on what 1, the same value passed as the last
                    // argument.
                    HttpUtils.getHttpJsonStringWithAccessory(context, Commons.BASE_URL + Commons.POINT_SAVE,
                            body, new Handler() {
                                @Override
                                public void handleMessage(Message msg) {
                                    // The reply text is read from the message bundle under
                                    // "jsonString"; a message with any what other than 1 is
                                    // ignored.
                                    String data = msg.getData().getString("jsonString");
                                    if (msg.what == 1) {
                                        try {
                                            // retMsg is toasted before the id is checked, so the
                                            // user sees the server text even when the id turns out
                                            // negative. A reply lacking retMsg or id throws
                                            // JSONException and ends in the parse error toast
                                            // instead.
                                            String retMsg = new JSONObject(data).getString("retMsg");
                                            Toast.makeText(context, retMsg, Toast.LENGTH_SHORT).show();
                                            // An id of 0 or more means the point was saved; the
                                            // same reply text is parsed once more to read that id.
                                            if (new JSONObject(data).getInt("id") >= 0) {
                                                int id = new JSONObject(data).getInt("id");
                                                DBHelper helper = new DBHelper(context);
                                                DBPoint dbDetectionPoint = new DBPoint(helper);
                                                // Reloads the point by local id and writes the
                                                // server id to the table through updatePointId, so
                                                // the next upload of any record on this point takes
                                                // the direct branch.
                                                DBPointEntity dbPointEntity = dbDetectionPoint.getPointById(String.valueOf(dbPointEntity1.getId()));
                                                dbPointEntity.setPointId(id);
                                                dbDetectionPoint.updatePointId(dbPointEntity.getId(), id);

                                                DBHelper helper1 = new DBHelper(context);
                                                DBAccessory dbAccessory1 = new DBAccessory(helper1);
                                                // 查询记录附件
                                                List<DBAccessoryEntity> dbAccessoryEntities1 = dbAccessory1.
                                                        getAccessoryByIdAndType(dbRecordEntity.getId(),
                                                                Commons.FATHER_TYPE[1], Commons.ACCESSORY_TYPE[0]);
                                                // Record attachments use FATHER_TYPE[1] with the
                                                // same two accessory types and are queried only
                                                // after the point has been saved.
                                                List<DBAccessoryEntity> dbAccessoryEntities2 = dbAccessory1.
                                                        getAccessoryByIdAndType(dbRecordEntity.getId(),
                                                                Commons.FATHER_TYPE[1], Commons.ACCESSORY_TYPE[1]);

                                                // A new builder so none of the point fields travel
                                                // with the record request.
                                                builder = new MultipartBody.Builder()
                                                        .setType(MultipartBody.FORM);
                                                builder.addFormDataPart("vo.code", dbRecordEntity.getRecordCode());
                                                builder.addFormDataPart("vo.wall", dbRecordEntity.getWallId() + "");
                                                builder.addFormDataPart("vo.wallName", dbRecordEntity.getWallName());
                                                builder.addFormDataPart("vo.pore", dbRecordEntity.getDrillId() + "");
                                                builder.addFormDataPart("vo.poreName", dbRecordEntity.getDrillName());
                                                builder.addFormDataPart("vo.drill", dbRecordEntity.getPoreId() + "");
                                                builder.addFormDataPart("vo.drillName", dbRecordEntity.getPoreName());
                                                // Uses the id just returned by the server, not the
                                                // point row read at click time, whose server id was
                                                // still 0.
                                                builder.addFormDataPart("vo.point.id", id + "");
                                                builder.addFormDataPart("vo.offset", dbRecordEntity.getOffset());
                                                builder.addFormDataPart("vo.user.id", dbRecordEntity.getUserId() + "");
                                                builder.addFormDataPart("vo.startDeep", dbRecordEntity.getStartDeep());
                                                builder.addFormDataPart("vo.endDeep", dbRecordEntity.getEndDeep());
                                                builder.addFormDataPart("vo.lat", dbRecordEntity.getLatitude());
                                                builder.addFormDataPart("vo.lng", dbRecordEntity.getLongitude());

                                                // vo.appId carries the local row id; vo.id is added
                                                // only when the record already has a server id, so
                                                // recordId 0 sends only appId while recordId 57 also
                                                // sends vo.id=57.
                                                if (dbRecordEntity != null) {
                                                    builder.addFormDataPart("vo.appId", dbRecordEntity.getId() + "");
                                                    if (dbRecordEntity.getRecordId() != 0)
                                                        builder.addFormDataPart("vo.id", dbRecordEntity.getRecordId() + "");
                                                }

                                                if (dbAccessoryEntities1 != null && dbAccessoryEntities1.size() > 0) {
                                                    for (int k = 0; k < dbAccessoryEntities1.size(); k++) {
                                                        File file = new File(dbAccessoryEntities1.get(k).getStorePath());
                                                        builder.addFormDataPart("upLoadFile.files", file.getName(),
                                                                RequestBody.create(MediaType
                                                                        .parse("application/octet-stream"), FileUtils.fileToBytes(dbAccessoryEntities1.get(k)
                                                                        .getStorePath())));
                                                    }
                                                }
                                                if (dbAccessoryEntities2 != null && dbAccessoryEntities2.size() > 0) {
                                                    for (int k = 0; k < dbAccessoryEntities2.size(); k++) {
                                                        File file = new File(dbAccessoryEntities2.get(k).getStorePath());
                                                        builder.addFormDataPart("upLoadFile.files", file.getName(),
                                                                RequestBody.create(MediaType
                                                                        .parse("application/octet-stream"), FileUtils.fileToBytes(dbAccessoryEntities2.get(k)
                                                                        .getStorePath())));
                                                    }
                                                }
                                                body = builder.build();
                                                // The record request is chained inside the point
                                                // response, so it only goes out after the point has
                                                // a server id. Its handler acts on what 101, the
                                                // value passed as the last argument.
                                                HttpUtils.getHttpJsonStringWithAccessory(context,
                                                        Commons.BASE_URL + Commons.ROUNDTRIP_SAVE, body,
                                                        new Handler() {
                                                            @Override
                                                            public void handleMessage(Message msg) {
                                                                String data = msg.getData().getString("jsonString");
                                                                if (msg.what == 101) {
                                                                    try {
                                                                        JSONObject jsonObject = new JSONObject(data);
                                                                        Toast.makeText(context, jsonObject.getString("retMsg"), Toast.LENGTH_SHORT).show();
                                                                        if (jsonObject.getInt("id") >= 0) {
                                                                            // Reloads the record through the static DAO rather
                                                                            // than reusing the captured entity, sets isUpdata to
                                                                            // 1 and recordId to the returned id, and writes it
                                                                            // back; a later upload of the same record then sends
                                                                            // that id as vo.id.
                                                                            DBRecordHCEntity dbRecordEntity1 = DBInitBasicsData.dbRecordHC.getRecoedById(recordEntity.getId());
                                                                            dbRecordEntity1.setIsUpdata(1);
                                                                            dbRecordEntity1.setRecordId(jsonObject.getInt("id"));
                                                                            DBInitBasicsData.dbRecordHC.updateRecordHC(dbRecordEntity1);
                                                                            // Asks the attached list to redraw; lvlist itself is
                                                                            // not touched here.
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
                                            // Any JSONException from the point reply lands here,
                                            // and in that case the record request is never sent.
                                            Toast.makeText(context, "数据解析错误", Toast.LENGTH_SHORT).show();
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }, 1);
                } else {
                    // The point already has a server id, so the point request is skipped and the
                    // record is sent in a single request.
                    DBHelper helper = new DBHelper(context);
                    DBAccessory dbAccessory1 = new DBAccessory(helper);
                    // 查询记录附件
                    List<DBAccessoryEntity> dbAccessoryEntities1 = dbAccessory1.
                            getAccessoryByIdAndType(dbRecordEntity.getId(),
                                    Commons.FATHER_TYPE[1], Commons.ACCESSORY_TYPE[0]);
                    List<DBAccessoryEntity> dbAccessoryEntities2 = dbAccessory1.
                            getAccessoryByIdAndType(dbRecordEntity.getId(),
                                    Commons.FATHER_TYPE[1], Commons.ACCESSORY_TYPE[1]);

                    builder = new MultipartBody.Builder()
                            .setType(MultipartBody.FORM);
                    builder.addFormDataPart("vo.code", dbRecordEntity.getRecordCode());
                    builder.addFormDataPart("vo.wall", dbRecordEntity.getWallId() + "");
                    builder.addFormDataPart("vo.wallName", dbRecordEntity.getWallName());
                    builder.addFormDataPart("vo.pore", dbRecordEntity.getDrillId() + "");
                    builder.addFormDataPart("vo.poreName", dbRecordEntity.getDrillName());
                    builder.addFormDataPart("vo.drill", dbRecordEntity.getPoreId() + "");
                    builder.addFormDataPart("vo.drillName", dbRecordEntity.getPoreName());
                    // The point id comes from the row read at click time, which is non-zero on
                    // this branch.
                    builder.addFormDataPart("vo.point.id", dbPointEntity.getPointId() + "");
                    builder.addFormDataPart("vo.offset", dbRecordEntity.getOffset());
                    builder.addFormDataPart("vo.user.id", dbRecordEntity.getUserId() + "");
                    builder.addFormDataPart("vo.startDeep", dbRecordEntity.getStartDeep());
                    builder.addFormDataPart("vo.endDeep", dbRecordEntity.getEndDeep());
                    builder.addFormDataPart("vo.lat", dbRecordEntity.getLatitude());
                    builder.addFormDataPart("vo.lng", dbRecordEntity.getLongitude());

                    if (dbRecordEntity != null) {
                        builder.addFormDataPart("vo.appId", dbRecordEntity.getId() + "");
                        if (dbRecordEntity.getRecordId() != 0)
                            builder.addFormDataPart("vo.id", dbRecordEntity.getRecordId() + "");
                    }

                    if (dbAccessoryEntities1 != null && dbAccessoryEntities1.size() > 0) {
                        for (int k = 0; k < dbAccessoryEntities1.size(); k++) {
                            File file = new File(dbAccessoryEntities1.get(k).getStorePath());
                            builder.addFormDataPart("upLoadFile.files", file.getName(),
                                    RequestBody.create(MediaType
                                            .parse("application/octet-stream"), FileUtils.fileToBytes(dbAccessoryEntities1.get(k)
                                            .getStorePath())));
                        }
                    }
                    if (dbAccessoryEntities2 != null && dbAccessoryEntities2.size() > 0) {
                        for (int k = 0; k < dbAccessoryEntities2.size(); k++) {
                            File file = new File(dbAccessoryEntities2.get(k).getStorePath());
                            builder.addFormDataPart("upLoadFile.files", file.getName(),
                                    RequestBody.create(MediaType
                                            .parse("application/octet-stream"), FileUtils.fileToBytes(dbAccessoryEntities2.get(k)
                                            .getStorePath())));
                        }
                    }
                    body = builder.build();
                    // Same endpoint and same what 101 handling as the chained request, so both
                    // paths leave the local record in the same state on success.
                    HttpUtils.getHttpJsonStringWithAccessory(context, Commons.BASE_URL + Commons.ROUNDTRIP_SAVE,
                            body, new Handler() {
                                @Override
                                public void handleMessage(Message msg) {
                                    String data = msg.getData().getString("jsonString");
                                    if (msg.what == 101) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(data);
                                            Toast.makeText(context, jsonObject.getString("retMsg"), Toast.LENGTH_SHORT).show();
                                            if (jsonObject.getInt("id") >= 0) {
                                                // A non-negative id marks the row uploaded; a
                                                // negative id leaves it as it was, after the server
                                                // message has been shown.
                                                DBRecordHCEntity dbRecordEntity1 = DBInitBasicsData.dbRecordHC.getRecoedById(recordEntity.getId());
                                                dbRecordEntity1.setIsUpdata(1);
                                                dbRecordEntity1.setRecordId(jsonObject.getInt("id"));
                                                DBInitBasicsData.dbRecordHC.updateRecordHC(dbRecordEntity1);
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
        });
    }

    /**
     * Same two-step flow as hcSubmit for records handled by DBRecordDT and loaded as MoveObject,
     * posted to MOVE_SAVE. Record attachments use FATHER_TYPE[4], and the form carries type,
     * typeName, length and number instead of wall and hole fields.
     */
    private void dtSubmit(final RecordListAdapter.ViewHolder holder,
                          final RecordEntity recordEntity) {

        holder.upLoad.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (!NetworkUtils.isNetworkConnected(context)) {
                    Toast.makeText(context, "请联网后再试", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Replaces the static DBInitBasicsData.dbRecordDT on every click; the handlers
                // below read that static field, so they use whichever instance was set most
                // recently.
                DBInitBasicsData.dbRecordDT = new DBRecordDT(DBInitBasicsData.helper);
                // Declared final so both nested handlers can read its id and fields after the
                // point request returns.
                final MoveObject dbRecordEntity = DBInitBasicsData.dbRecordDT.getRecoedById(recordEntity.getId());

                if (dbRecordEntity == null) {
                    return;
                }

                DBPoint dbDetectionPoint = new DBPoint(DBInitBasicsData.helper);
                DBPointEntity dbPointEntity = dbDetectionPoint.getPointById(String.valueOf(dbRecordEntity.getPointId()));

                // Server id 0 leads to two requests, POINT_SAVE then MOVE_SAVE; any other value
                // leads to one request to MOVE_SAVE.
                if (dbPointEntity.getPointId() == 0) {

                    final DBPointEntity dbPointEntity1 = dbDetectionPoint.getPointById(String.valueOf(dbPointEntity.getId()));

                    DBHelper helper1 = new DBHelper(context);
                    DBAccessory dbAccessory1 = new DBAccessory(helper1);
                    // 查询测点附件
                    List<DBAccessoryEntity> dbAccessoryEntities = dbAccessory1.
                            getAccessoryByIdAndType(dbPointEntity1.getId(),
                                    Commons.FATHER_TYPE[0], Commons.ACCESSORY_TYPE[0]);
                    // The second point attachment list, ACCESSORY_TYPE[1], is appended after the
                    // first, so the server sees type-0 files before type-1 files.
                    List<DBAccessoryEntity> dbAccessoryEntities2 = dbAccessory1.
                            getAccessoryByIdAndType(dbPointEntity1.getId(),
                                    Commons.FATHER_TYPE[0], Commons.ACCESSORY_TYPE[1]);

                    builder = new MultipartBody.Builder()
                            .setType(MultipartBody.FORM);
                    if (dbPointEntity1.getPointId() != 0)
                        builder.addFormDataPart("vo.id", dbPointEntity1.getPointId() + "");
                    builder.addFormDataPart("vo.type", dbPointEntity1.getPointType() + "")
                            .addFormDataPart("vo.code", dbPointEntity1.getPointCode())
                            .addFormDataPart("vo.height", dbPointEntity1.getHeight())
                            .addFormDataPart("vo.createTime", dbPointEntity1.getSaveTime())
                            .addFormDataPart("vo.creator.id", dbPointEntity1.getUserId() + "")
                            .addFormDataPart("vo.captain", dbPointEntity1.getCaptain())
                            .addFormDataPart("vo.lng", dbPointEntity1.getLongitude())
                            .addFormDataPart("vo.lat", dbPointEntity1.getLatitude())
                            .addFormDataPart("vo.project.id", dbPointEntity1.getProjectId() + "");
                    // A point with no attachments of either type is still uploaded, with only its
                    // vo.* fields.
                    if (dbAccessoryEntities != null && dbAccessoryEntities.size() > 0) {
                        for (int k = 0; k < dbAccessoryEntities.size(); k++) {
                            File file = new File(dbAccessoryEntities.get(k).getStorePath());
                            builder.addFormDataPart("upLoadFile.files", file.getName(),
                                    RequestBody.create(MediaType
                                            .parse("application/octet-stream"), FileUtils.fileToBytes(dbAccessoryEntities.get(k)
                                            .getStorePath())));
                        }
                    }
                    if (dbAccessoryEntities2 != null && dbAccessoryEntities2.size() > 0) {
                        for (int k = 0; k < dbAccessoryEntities2.size(); k++) {
                            File file = new File(dbAccessoryEntities2.get(k).getStorePath());
                            builder.addFormDataPart("upLoadFile.files", file.getName(),
                                    RequestBody.create(MediaType
                                            .parse("application/octet-stream"), FileUtils.fileToBytes(dbAccessoryEntities2.get(k)
                                            .getStorePath())));
                        }
                    }

                    body = builder.build();
                    HttpUtils.getHttpJsonStringWithAccessory(context, Commons.BASE_URL + Commons.POINT_SAVE,
                            body, new Handler() {
                                @Override
                                public void handleMessage(Message msg) {
                                    String data = msg.getData().getString("jsonString");
                                    if (msg.what == 1) {
                                        try {
                                            String retMsg = new JSONObject(data).getString("retMsg");
                                            Toast.makeText(context, retMsg, Toast.LENGTH_SHORT).show();
                                            // The id arrives in the same JSON as retMsg; for
                                            // example a reply with id 42 stores 42 as the point's
                                            // server id and posts the record with vo.point.id=42,
                                            // while an id of -1 only shows the message.
                                            if (new JSONObject(data).getInt("id") >= 0) {
                                                int id = new JSONObject(data).getInt("id");
                                                DBHelper helper = new DBHelper(context);
                                                DBPoint dbDetectionPoint = new DBPoint(helper);
                                                DBPointEntity dbPointEntity = dbDetectionPoint.getPointById(String.valueOf(dbPointEntity1.getId()));
                                                dbPointEntity.setPointId(id);
                                                dbDetectionPoint.updatePointId(dbPointEntity.getId(), id);

                                                DBHelper helper1 = new DBHelper(context);
                                                DBAccessory dbAccessory1 = new DBAccessory(helper1);
                                                // 查询记录附件
                                                List<DBAccessoryEntity> dbAccessoryEntities = dbAccessory1.
                                                        getAccessoryByIdAndType(dbRecordEntity.getId(),
                                                                Commons.FATHER_TYPE[4], Commons.ACCESSORY_TYPE[0]);

                                                // Record attachments for this kind live under
                                                // FATHER_TYPE[4], queried once the point has a
                                                // server id.
                                                List<DBAccessoryEntity> dbAccessoryEntities2 = dbAccessory1.
                                                        getAccessoryByIdAndType(dbRecordEntity.getId(),
                                                                Commons.FATHER_TYPE[4], Commons.ACCESSORY_TYPE[1]);


                                                // Fresh builder for the move record, so no point
                                                // field is repeated in this request.
                                                builder = new MultipartBody.Builder()
                                                        .setType(MultipartBody.FORM);
                                                builder.addFormDataPart("vo.code", dbRecordEntity.getCode());
                                                builder.addFormDataPart("vo.type", dbRecordEntity.getType() + "");
                                                builder.addFormDataPart("vo.typeName", dbRecordEntity.getTypeName());
                                                // The server id taken from the reply just parsed,
                                                // the only point id known at this moment.
                                                builder.addFormDataPart("vo.point.id", id + "");
                                                builder.addFormDataPart("vo.offset", dbRecordEntity.getOffset());
                                                builder.addFormDataPart("vo.user.id", dbRecordEntity.getUserId() + "");
                                                builder.addFormDataPart("vo.startDeep", dbRecordEntity.getStartDeep());
                                                builder.addFormDataPart("vo.endDeep", dbRecordEntity.getEndDeep());
                                                builder.addFormDataPart("vo.length", dbRecordEntity.getLength());
                                                builder.addFormDataPart("vo.number", dbRecordEntity.getNumber());
                                                builder.addFormDataPart("vo.lat", dbRecordEntity.getLatitude());
                                                builder.addFormDataPart("vo.lng", dbRecordEntity.getLongitude());

                                                // Whether vo.id is sent depends only on the stored
                                                // recordId: 0 means the server has not returned an
                                                // id for this record yet, so only vo.appId
                                                // identifies it.
                                                if (dbRecordEntity != null) {
                                                    builder.addFormDataPart("vo.appId", dbRecordEntity.getId() + "");
                                                    if (dbRecordEntity.getRecordId() != 0)
                                                        builder.addFormDataPart("vo.id", dbRecordEntity.getRecordId() + "");
                                                }

                                                if (dbAccessoryEntities != null && dbAccessoryEntities.size() > 0) {
                                                    for (int k = 0; k < dbAccessoryEntities.size(); k++) {
                                                        File file = new File(dbAccessoryEntities.get(k).getStorePath());
                                                        builder.addFormDataPart("upLoadFile.files", file.getName(),
                                                                RequestBody.create(MediaType
                                                                        .parse("application/octet-stream"), FileUtils.fileToBytes(dbAccessoryEntities.get(k)
                                                                        .getStorePath())));
                                                    }
                                                }
                                                if (dbAccessoryEntities2 != null && dbAccessoryEntities2.size() > 0) {
                                                    for (int k = 0; k < dbAccessoryEntities2.size(); k++) {
                                                        File file = new File(dbAccessoryEntities2.get(k).getStorePath());
                                                        builder.addFormDataPart("upLoadFile.files", file.getName(),
                                                                RequestBody.create(MediaType
                                                                        .parse("application/octet-stream"), FileUtils.fileToBytes(dbAccessoryEntities2.get(k)
                                                                        .getStorePath())));
                                                    }
                                                }
                                                body = builder.build();
                                                // Chained second request to MOVE_SAVE; its handler
                                                // acts on what 101.
                                                HttpUtils.getHttpJsonStringWithAccessory(context,
                                                        Commons.BASE_URL + Commons.MOVE_SAVE, body,
                                                        new Handler() {
                                                            @Override
                                                            public void handleMessage(Message msg) {
                                                                String data = msg.getData().getString("jsonString");
                                                                if (msg.what == 101) {
                                                                    try {
                                                                        JSONObject jsonObject = new JSONObject(data);
                                                                        Toast.makeText(context, jsonObject.getString("retMsg"), Toast.LENGTH_SHORT).show();
                                                                        if (jsonObject.getInt("id") >= 0) {
                                                                            // The MoveObject is reloaded from the table, given
                                                                            // isUpdata 1 and the server record id, then written
                                                                            // back by updateMoveObject.
                                                                            MoveObject dbRecordEntity1 = DBInitBasicsData.dbRecordDT.getRecoedById(recordEntity.getId());
                                                                            dbRecordEntity1.setIsUpdata(1);
                                                                            dbRecordEntity1.setRecordId(jsonObject.getInt("id"));
                                                                            DBInitBasicsData.dbRecordDT.updateMoveObject(dbRecordEntity1);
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
                                            // A parse failure on the point reply stops the chain
                                            // before the move record is sent; the point table is
                                            // not updated either.
                                            Toast.makeText(context, "数据解析错误", Toast.LENGTH_SHORT).show();
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }, 1);
                } else {
                    // Point already known to the server, so only the move record is posted.
                    DBHelper helper = new DBHelper(context);
                    DBAccessory dbAccessory1 = new DBAccessory(helper);
                    // 查询记录附件
                    List<DBAccessoryEntity> dbAccessoryEntities = dbAccessory1.
                            getAccessoryByIdAndType(dbRecordEntity.getId(),
                                    Commons.FATHER_TYPE[4], Commons.ACCESSORY_TYPE[0]);
                    List<DBAccessoryEntity> dbAccessoryEntities2 = dbAccessory1.
                            getAccessoryByIdAndType(dbRecordEntity.getId(),
                                    Commons.FATHER_TYPE[4], Commons.ACCESSORY_TYPE[1]);

                    builder = new MultipartBody.Builder()
                            .setType(MultipartBody.FORM);
                    builder.addFormDataPart("vo.code", dbRecordEntity.getCode());
                    builder.addFormDataPart("vo.type", dbRecordEntity.getType() + "");
                    builder.addFormDataPart("vo.typeName", dbRecordEntity.getTypeName());
                    // Server id of the point read at click time, non-zero on this branch.
                    builder.addFormDataPart("vo.point.id", dbPointEntity.getPointId() + "");
                    builder.addFormDataPart("vo.offset", dbRecordEntity.getOffset());
                    builder.addFormDataPart("vo.user.id", dbRecordEntity.getUserId() + "");
                    builder.addFormDataPart("vo.startDeep", dbRecordEntity.getStartDeep());
                    builder.addFormDataPart("vo.endDeep", dbRecordEntity.getEndDeep());
                    builder.addFormDataPart("vo.length", dbRecordEntity.getLength());
                    builder.addFormDataPart("vo.number", dbRecordEntity.getNumber());
                    builder.addFormDataPart("vo.lat", dbRecordEntity.getLatitude());
                    builder.addFormDataPart("vo.lng", dbRecordEntity.getLongitude());

                    // vo.appId is the local id; vo.id follows only for a record that already has a
                    // non-zero server id.
                    if (dbRecordEntity != null) {
                        builder.addFormDataPart("vo.appId", dbRecordEntity.getId() + "");
                        if (dbRecordEntity.getRecordId() != 0)
                            builder.addFormDataPart("vo.id", dbRecordEntity.getRecordId() + "");
                    }

                    if (dbAccessoryEntities != null && dbAccessoryEntities.size() > 0) {
                        for (int k = 0; k < dbAccessoryEntities.size(); k++) {
                            File file = new File(dbAccessoryEntities.get(k).getStorePath());
                            builder.addFormDataPart("upLoadFile.files", file.getName(),
                                    RequestBody.create(MediaType
                                            .parse("application/octet-stream"), FileUtils.fileToBytes(dbAccessoryEntities.get(k)
                                            .getStorePath())));
                        }
                    }
                    if (dbAccessoryEntities2 != null && dbAccessoryEntities2.size() > 0) {
                        for (int k = 0; k < dbAccessoryEntities2.size(); k++) {
                            File file = new File(dbAccessoryEntities2.get(k).getStorePath());
                            builder.addFormDataPart("upLoadFile.files", file.getName(),
                                    RequestBody.create(MediaType
                                            .parse("application/octet-stream"), FileUtils.fileToBytes(dbAccessoryEntities2.get(k)
                                            .getStorePath())));
                        }
                    }
                    body = builder.build();
                    // Single request to MOVE_SAVE, handled the same way as the chained one.
                    HttpUtils.getHttpJsonStringWithAccessory(context, Commons.BASE_URL + Commons.MOVE_SAVE,
                            body, new Handler() {
                                @Override
                                public void handleMessage(Message msg) {
                                    String data = msg.getData().getString("jsonString");
                                    if (msg.what == 101) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(data);
                                            Toast.makeText(context, jsonObject.getString("retMsg"), Toast.LENGTH_SHORT).show();
                                            if (jsonObject.getInt("id") >= 0) {
                                                // Success is recorded only for an id of 0 or more;
                                                // otherwise the row keeps its previous upload flag.
                                                MoveObject dbRecordEntity1 = DBInitBasicsData.dbRecordDT.getRecoedById(recordEntity.getId());
                                                dbRecordEntity1.setIsUpdata(1);
                                                dbRecordEntity1.setRecordId(jsonObject.getInt("id"));
                                                DBInitBasicsData.dbRecordDT.updateMoveObject(dbRecordEntity1);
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
        });
    }


    /**
     * Same two-step flow for records handled by DBRecordBG and loaded as SptObject, posted to
     * SPT_SAVE with record attachments under FATHER_TYPE[5]. The form copies start, end and num
     * values for the prepare, first, second and three stages and for the totals.
     */
    private void bgSubmit(final RecordListAdapter.ViewHolder holder,
                          final RecordEntity recordEntity) {

        holder.upLoad.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (!NetworkUtils.isNetworkConnected(context)) {
                    Toast.makeText(context, "请联网后再试", Toast.LENGTH_SHORT).show();
                    return;
                }
                // New DBRecordBG stored in the static DBInitBasicsData.dbRecordBG, which the
                // response handlers use to reload and save the record.
                DBInitBasicsData.dbRecordBG = new DBRecordBG(DBInitBasicsData.helper);
                // Final so the chained handler can still reach it after the point request
                // completes.
                final SptObject dbRecordEntity = DBInitBasicsData.dbRecordBG.getRecoedById(recordEntity.getId());

                if (dbRecordEntity == null) {
                    return;
                }

                DBPoint dbDetectionPoint = new DBPoint(DBInitBasicsData.helper);
                DBPointEntity dbPointEntity = dbDetectionPoint.getPointById(String.valueOf(dbRecordEntity.getPointId()));

                // A point without a server id is sent to POINT_SAVE first; the SPT record follows
                // inside that reply.
                if (dbPointEntity.getPointId() == 0) {

                    // Reread by local id into a final variable used inside the point response.
                    final DBPointEntity dbPointEntity1 = dbDetectionPoint.getPointById(String.valueOf(dbPointEntity.getId()));

                    DBHelper helper1 = new DBHelper(context);
                    DBAccessory dbAccessory1 = new DBAccessory(helper1);
                    // 查询测点附件
                    List<DBAccessoryEntity> dbAccessoryEntities = dbAccessory1.
                            getAccessoryByIdAndType(dbPointEntity1.getId(),
                                    Commons.FATHER_TYPE[0], Commons.ACCESSORY_TYPE[0]);
                    List<DBAccessoryEntity> dbAccessoryEntities2 = dbAccessory1.
                            getAccessoryByIdAndType(dbPointEntity1.getId(),
                                    Commons.FATHER_TYPE[0], Commons.ACCESSORY_TYPE[1]);

                    builder = new MultipartBody.Builder()
                            .setType(MultipartBody.FORM);
                    // vo.id would only be present for a point that already had a server id, which
                    // this branch rules out when the row is first read.
                    if (dbPointEntity1.getPointId() != 0)
                        builder.addFormDataPart("vo.id", dbPointEntity1.getPointId() + "");
                    builder.addFormDataPart("vo.type", dbPointEntity1.getPointType() + "")
                            .addFormDataPart("vo.code", dbPointEntity1.getPointCode())
                            .addFormDataPart("vo.height", dbPointEntity1.getHeight())
                            .addFormDataPart("vo.createTime", dbPointEntity1.getSaveTime())
                            .addFormDataPart("vo.creator.id", dbPointEntity1.getUserId() + "")
                            .addFormDataPart("vo.captain", dbPointEntity1.getCaptain())
                            .addFormDataPart("vo.lng", dbPointEntity1.getLongitude())
                            .addFormDataPart("vo.lat", dbPointEntity1.getLatitude())
                            .addFormDataPart("vo.project.id", dbPointEntity1.getProjectId() + "");
                    // Attachments are read from disk at this moment, so the files at the stored
                    // paths must still exist when the upload is tapped.
                    if (dbAccessoryEntities != null && dbAccessoryEntities.size() > 0) {
                        for (int k = 0; k < dbAccessoryEntities.size(); k++) {
                            File file = new File(dbAccessoryEntities.get(k).getStorePath());
                            builder.addFormDataPart("upLoadFile.files", file.getName(),
                                    RequestBody.create(MediaType
                                            .parse("application/octet-stream"), FileUtils.fileToBytes(dbAccessoryEntities.get(k)
                                            .getStorePath())));
                        }
                    }
                    if (dbAccessoryEntities2 != null && dbAccessoryEntities2.size() > 0) {
                        for (int k = 0; k < dbAccessoryEntities2.size(); k++) {
                            File file = new File(dbAccessoryEntities2.get(k).getStorePath());
                            builder.addFormDataPart("upLoadFile.files", file.getName(),
                                    RequestBody.create(MediaType
                                            .parse("application/octet-stream"), FileUtils.fileToBytes(dbAccessoryEntities2.get(k)
                                            .getStorePath())));
                        }
                    }

                    body = builder.build();
                    HttpUtils.getHttpJsonStringWithAccessory(context, Commons.BASE_URL + Commons.POINT_SAVE,
                            body, new Handler() {
                                @Override
                                public void handleMessage(Message msg) {
                                    String data = msg.getData().getString("jsonString");
                                    if (msg.what == 1) {
                                        try {
                                            String retMsg = new JSONObject(data).getString("retMsg");
                                            Toast.makeText(context, retMsg, Toast.LENGTH_SHORT).show();
                                            // An id of 0 or more saves it as the point's server id
                                            // before the SPT record form is built.
                                            if (new JSONObject(data).getInt("id") >= 0) {
                                                int id = new JSONObject(data).getInt("id");
                                                DBHelper helper = new DBHelper(context);
                                                DBPoint dbDetectionPoint = new DBPoint(helper);
                                                DBPointEntity dbPointEntity = dbDetectionPoint.getPointById(String.valueOf(dbPointEntity1.getId()));
                                                dbPointEntity.setPointId(id);
                                                dbDetectionPoint.updatePointId(dbPointEntity.getId(), id);

                                                DBHelper helper1 = new DBHelper(context);
                                                DBAccessory dbAccessory1 = new DBAccessory(helper1);
                                                // 查询记录附件
                                                List<DBAccessoryEntity> dbAccessoryEntities = dbAccessory1.
                                                        getAccessoryByIdAndType(dbRecordEntity.getId(),
                                                                Commons.FATHER_TYPE[5], Commons.ACCESSORY_TYPE[0]);

                                                List<DBAccessoryEntity> dbAccessoryEntities2 = dbAccessory1.
                                                        getAccessoryByIdAndType(dbRecordEntity.getId(),
                                                                Commons.FATHER_TYPE[5], Commons.ACCESSORY_TYPE[1]);


                                                // SPT form: for each of the prepare, first, second
                                                // and three stages, plus the overall totals, a
                                                // start, end and num value are copied as stored.
                                                builder = new MultipartBody.Builder()
                                                        .setType(MultipartBody.FORM);
                                                builder.addFormDataPart("vo.code", dbRecordEntity.getCode());
                                                builder.addFormDataPart("vo.prepareStart", dbRecordEntity.getPrepareStart());
                                                builder.addFormDataPart("vo.prepareEnd", dbRecordEntity.getPrepareEnd());
                                                builder.addFormDataPart("vo.prepareNum", dbRecordEntity.getPrepareNum());
                                                builder.addFormDataPart("vo.firstStart", dbRecordEntity.getFirstStart());
                                                builder.addFormDataPart("vo.firstEnd", dbRecordEntity.getFirstEnd());
                                                builder.addFormDataPart("vo.firstNum", dbRecordEntity.getFirstNum());
                                                builder.addFormDataPart("vo.secondStart", dbRecordEntity.getSecondStart());
                                                builder.addFormDataPart("vo.secondEnd", dbRecordEntity.getSecondEnd());
                                                builder.addFormDataPart("vo.secondNum", dbRecordEntity.getSecondNum());
                                                builder.addFormDataPart("vo.threeStart", dbRecordEntity.getThreeStart());
                                                builder.addFormDataPart("vo.threeEnd", dbRecordEntity.getThreeEnd());
                                                builder.addFormDataPart("vo.threeNum", dbRecordEntity.getThreeNum());
                                                builder.addFormDataPart("vo.start", dbRecordEntity.getStart());
                                                builder.addFormDataPart("vo.end", dbRecordEntity.getEnd());
                                                builder.addFormDataPart("vo.num", dbRecordEntity.getNum());

                                                builder.addFormDataPart("vo.length", dbRecordEntity.getLength());
                                                // The point id the server just assigned.
                                                builder.addFormDataPart("vo.point.id", id + "");
                                                builder.addFormDataPart("vo.offset", dbRecordEntity.getOffset());
                                                builder.addFormDataPart("vo.user.id", dbRecordEntity.getUserId() + "");
                                                builder.addFormDataPart("vo.length", dbRecordEntity.getLength());
                                                builder.addFormDataPart("vo.lat", dbRecordEntity.getLatitude());
                                                builder.addFormDataPart("vo.lng", dbRecordEntity.getLongitude());

                                                // vo.appId always goes out; vo.id goes out only when
                                                // the record's stored server id is non-zero.
                                                if (dbRecordEntity != null) {
                                                    builder.addFormDataPart("vo.appId", dbRecordEntity.getId() + "");
                                                    if (dbRecordEntity.getRecordId() != 0)
                                                        builder.addFormDataPart("vo.id", dbRecordEntity.getRecordId() + "");
                                                }

                                                if (dbAccessoryEntities != null && dbAccessoryEntities.size() > 0) {
                                                    for (int k = 0; k < dbAccessoryEntities.size(); k++) {
                                                        File file = new File(dbAccessoryEntities.get(k).getStorePath());
                                                        builder.addFormDataPart("upLoadFile.files", file.getName(),
                                                                RequestBody.create(MediaType
                                                                        .parse("application/octet-stream"), FileUtils.fileToBytes(dbAccessoryEntities.get(k)
                                                                        .getStorePath())));
                                                    }
                                                }
                                                if (dbAccessoryEntities2 != null && dbAccessoryEntities2.size() > 0) {
                                                    for (int k = 0; k < dbAccessoryEntities2.size(); k++) {
                                                        File file = new File(dbAccessoryEntities2.get(k).getStorePath());
                                                        builder.addFormDataPart("upLoadFile.files", file.getName(),
                                                                RequestBody.create(MediaType
                                                                        .parse("application/octet-stream"), FileUtils.fileToBytes(dbAccessoryEntities2.get(k)
                                                                        .getStorePath())));
                                                    }
                                                }
                                                body = builder.build();
                                                // Chained request to SPT_SAVE, handled on what 101.
                                                HttpUtils.getHttpJsonStringWithAccessory(context,
                                                        Commons.BASE_URL + Commons.SPT_SAVE, body,
                                                        new Handler() {
                                                            @Override
                                                            public void handleMessage(Message msg) {
                                                                String data = msg.getData().getString("jsonString");
                                                                if (msg.what == 101) {
                                                                    try {
                                                                        JSONObject jsonObject = new JSONObject(data);
                                                                        Toast.makeText(context, jsonObject.getString("retMsg"), Toast.LENGTH_SHORT).show();
                                                                        if (jsonObject.getInt("id") >= 0) {
                                                                            // Reloads the SptObject, sets isUpdata 1 and the
                                                                            // returned record id, and saves it through
                                                                            // updateSptObject.
                                                                            SptObject dbRecordEntity1 = DBInitBasicsData.dbRecordBG.getRecoedById(recordEntity.getId());
                                                                            dbRecordEntity1.setIsUpdata(1);
                                                                            dbRecordEntity1.setRecordId(jsonObject.getInt("id"));
                                                                            DBInitBasicsData.dbRecordBG.updateSptObject(dbRecordEntity1);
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
                                            // If the point reply cannot be parsed the SPT record
                                            // is not sent.
                                            Toast.makeText(context, "数据解析错误", Toast.LENGTH_SHORT).show();
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }, 1);
                } else {
                    // Point already on the server: only the SPT record is posted.
                    DBHelper helper = new DBHelper(context);
                    DBAccessory dbAccessory1 = new DBAccessory(helper);
                    // 查询记录附件
                    List<DBAccessoryEntity> dbAccessoryEntities = dbAccessory1.
                            getAccessoryByIdAndType(dbRecordEntity.getId(),
                                    Commons.FATHER_TYPE[5], Commons.ACCESSORY_TYPE[0]);

                    List<DBAccessoryEntity> dbAccessoryEntities2 = dbAccessory1.
                            getAccessoryByIdAndType(dbRecordEntity.getId(),
                                    Commons.FATHER_TYPE[5], Commons.ACCESSORY_TYPE[1]);


                    builder = new MultipartBody.Builder()
                            .setType(MultipartBody.FORM);
                    builder.addFormDataPart("vo.code", dbRecordEntity.getCode());
                    builder.addFormDataPart("vo.prepareStart", dbRecordEntity.getPrepareStart());
                    builder.addFormDataPart("vo.prepareEnd", dbRecordEntity.getPrepareEnd());
                    builder.addFormDataPart("vo.prepareNum", dbRecordEntity.getPrepareNum());
                    builder.addFormDataPart("vo.firstStart", dbRecordEntity.getFirstStart());
                    builder.addFormDataPart("vo.firstEnd", dbRecordEntity.getFirstEnd());
                    builder.addFormDataPart("vo.firstNum", dbRecordEntity.getFirstNum());
                    builder.addFormDataPart("vo.secondStart", dbRecordEntity.getSecondStart());
                    builder.addFormDataPart("vo.secondEnd", dbRecordEntity.getSecondEnd());
                    builder.addFormDataPart("vo.secondNum", dbRecordEntity.getSecondNum());
                    builder.addFormDataPart("vo.threeStart", dbRecordEntity.getThreeStart());
                    builder.addFormDataPart("vo.threeEnd", dbRecordEntity.getThreeEnd());
                    builder.addFormDataPart("vo.threeNum", dbRecordEntity.getThreeNum());
                    builder.addFormDataPart("vo.start", dbRecordEntity.getStart());
                    builder.addFormDataPart("vo.end", dbRecordEntity.getEnd());
                    builder.addFormDataPart("vo.num", dbRecordEntity.getNum());

                    builder.addFormDataPart("vo.length", dbRecordEntity.getLength());
                    // Server id of the point row read at click time.
                    builder.addFormDataPart("vo.point.id", dbPointEntity.getPointId() + "");
                    builder.addFormDataPart("vo.offset", dbRecordEntity.getOffset());
                    builder.addFormDataPart("vo.user.id", dbRecordEntity.getUserId() + "");
                    builder.addFormDataPart("vo.length", dbRecordEntity.getLength());
                    builder.addFormDataPart("vo.lat", dbRecordEntity.getLatitude());
                    builder.addFormDataPart("vo.lng", dbRecordEntity.getLongitude());

                    if (dbRecordEntity != null) {
                        builder.addFormDataPart("vo.appId", dbRecordEntity.getId() + "");
                        if (dbRecordEntity.getRecordId() != 0)
                            builder.addFormDataPart("vo.id", dbRecordEntity.getRecordId() + "");
                    }

                    if (dbAccessoryEntities != null && dbAccessoryEntities.size() > 0) {
                        for (int k = 0; k < dbAccessoryEntities.size(); k++) {
                            File file = new File(dbAccessoryEntities.get(k).getStorePath());
                            builder.addFormDataPart("upLoadFile.files", file.getName(),
                                    RequestBody.create(MediaType
                                            .parse("application/octet-stream"), FileUtils.fileToBytes(dbAccessoryEntities.get(k)
                                            .getStorePath())));
                        }
                    }
                    if (dbAccessoryEntities2 != null && dbAccessoryEntities2.size() > 0) {
                        for (int k = 0; k < dbAccessoryEntities2.size(); k++) {
                            File file = new File(dbAccessoryEntities2.get(k).getStorePath());
                            builder.addFormDataPart("upLoadFile.files", file.getName(),
                                    RequestBody.create(MediaType
                                            .parse("application/octet-stream"), FileUtils.fileToBytes(dbAccessoryEntities2.get(k)
                                            .getStorePath())));
                        }
                    }
                    body = builder.build();
                    // Single request to SPT_SAVE with the same what 101 handling as the chained
                    // version.
                    HttpUtils.getHttpJsonStringWithAccessory(context, Commons.BASE_URL + Commons.SPT_SAVE,
                            body, new Handler() {
                                @Override
                                public void handleMessage(Message msg) {
                                    String data = msg.getData().getString("jsonString");
                                    if (msg.what == 101) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(data);
                                            Toast.makeText(context, jsonObject.getString("retMsg"), Toast.LENGTH_SHORT).show();
                                            if (jsonObject.getInt("id") >= 0) {
                                                // Marks the record uploaded only when the reply id
                                                // is 0 or more.
                                                SptObject dbRecordEntity1 = DBInitBasicsData.dbRecordBG.getRecoedById(recordEntity.getId());
                                                dbRecordEntity1.setIsUpdata(1);
                                                dbRecordEntity1.setRecordId(jsonObject.getInt("id"));
                                                DBInitBasicsData.dbRecordBG.updateSptObject(dbRecordEntity1);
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
        });
    }

    /**
     * Same flow for records handled by DBRecordQS and loaded as IntakeObject, posted to
     * INTAKE_SAVE with record attachments under FATHER_TYPE[7]. The point request differs from the
     * other three: the point goes out as one JSON string plus a zip of its upload folder instead
     * of separate fields and files.
     */
    private void qsSubmit(final RecordListAdapter.ViewHolder holder,
                          final RecordEntity recordEntity) {

        holder.upLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetworkUtils.isNetworkConnected(context)) {
                    Toast.makeText(context, "请联网后再试", Toast.LENGTH_SHORT).show();
                    return;
                }
                // New DBRecordQS stored in the static DBInitBasicsData.dbRecordQS for the handlers
                // below.
                DBInitBasicsData.dbRecordQS = new DBRecordQS(DBInitBasicsData.helper);
                final IntakeObject dbRecordEntity = DBInitBasicsData.dbRecordQS.getRecoedById(recordEntity.getId());

                if (dbRecordEntity == null) {
                    return;
                }
                // The record's user id is read here because it names the point's upload folder
                // below.
                int userId = dbRecordEntity.getUserId();
                DBPoint dbDetectionPoint = new DBPoint(DBInitBasicsData.helper);
                DBPointEntity dbPointEntity = dbDetectionPoint.getPointById(String.valueOf(dbRecordEntity.getPointId()));

                // With server id 0 the point JSON and zip go to POINT_SAVE first; otherwise only
                // the intake record is sent.
                if (dbPointEntity.getPointId() == 0) {

                    // Final copy of the point row, captured by the point response handler.
                    final DBPointEntity dbPointEntity1 = dbDetectionPoint.getPointById(String.valueOf(dbPointEntity.getId()));

                    DBHelper helper1 = new DBHelper(context);
                    DBAccessory dbAccessory1 = new DBAccessory(helper1);
                    // 查询测点附件
                    List<DBAccessoryEntity> dbAccessoryEntities = dbAccessory1.
                            getAccessoryByIdAndType(dbPointEntity1.getId(),
                                    Commons.FATHER_TYPE[0], Commons.ACCESSORY_TYPE[0]);
                    List<DBAccessoryEntity> dbAccessoryEntities2 = dbAccessory1.
                            getAccessoryByIdAndType(dbPointEntity1.getId(),
                                    Commons.FATHER_TYPE[0], Commons.ACCESSORY_TYPE[1]);

                    // Both attachment lists are merged, type-0 entries first, and set on the point
                    // entity so their metadata is serialised with it.
                    List<DBAccessoryEntity> accessoryList = new ArrayList<>();
                    accessoryList.addAll(dbAccessoryEntities);
                    accessoryList.addAll(dbAccessoryEntities2);
                    // 将已存在的数据保存到Json中
                    dbPointEntity1.setFiles(accessoryList);
                    // fastjson serialises the point through its getters, including the files list
                    // just set; the text becomes the "code" form field.
                    String json = JSON.toJSONString(dbPointEntity1);

                    // 将上传目录压缩成Zip
                    uploadDirName = FileUtils.BASEPATH + "/" + userId + "_" + dbPointEntity1.getPointCode();

                    // The folder is BASEPATH/<userId>_<pointCode>, e.g. user id 12 and point code
                    // ZK01 give BASEPATH/12_ZK01 and BASEPATH/12_ZK01.zip. Any old zip is deleted
                    // first so the archive reflects the folder's current files; an exception while
                    // zipping is printed and the upload continues.
                    try {

                        if (FileUtils.isFileExist(uploadDirName + ".zip")) {
                            FileUtils.deleteFile(uploadDirName + ".zip");
                        }
                        ZipUtil.zipFolder(uploadDirName, uploadDirName + ".zip");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    builder = new MultipartBody.Builder()
                            .setType(MultipartBody.FORM);
                    // Unlike the other submit methods, all point data goes in this single JSON
                    // field rather than as vo.* fields.
                    builder.addFormDataPart("code", json);

                    // The zip is attached only if it exists after the try block, so a failed zip
                    // leaves a request with just the JSON part.
                    if (FileUtils.isFileExist(uploadDirName + ".zip")) {
                        File file = new File(uploadDirName + ".zip");
                        builder.addFormDataPart("upLoadFile.files", file.getName(),
                                RequestBody.create(MediaType
                                        .parse("application/octet-stream"), FileUtils.fileToBytes(uploadDirName + ".zip")));

                    }
                    body = builder.build();
                    // Same POINT_SAVE endpoint and what 1 handling as the other methods, but the
                    // body holds JSON and a zip.
                    HttpUtils.getHttpJsonStringWithAccessory(context, Commons.BASE_URL + Commons.POINT_SAVE,
                            body, new Handler() {
                                @Override
                                public void handleMessage(Message msg) {
                                    String data = msg.getData().getString("jsonString");
                                    if (msg.what == 1) {
                                        try {
                                            String retMsg = new JSONObject(data).getString("retMsg");
                                            Toast.makeText(context, retMsg, Toast.LENGTH_SHORT).show();
                                            // An id of 0 or more becomes the point's server id
                                            // before the intake record is built.
                                            if (new JSONObject(data).getInt("id") >= 0) {
                                                int id = new JSONObject(data).getInt("id");
                                                DBHelper helper = new DBHelper(context);
                                                DBPoint dbDetectionPoint = new DBPoint(helper);
                                                DBPointEntity dbPointEntity = dbDetectionPoint.getPointById(String.valueOf(dbPointEntity1.getId()));
                                                dbPointEntity.setPointId(id);
                                                dbDetectionPoint.updatePointId(dbPointEntity.getId(), id);

                                                DBHelper helper1 = new DBHelper(context);
                                                DBAccessory dbAccessory1 = new DBAccessory(helper1);
                                                // 查询记录附件
                                                List<DBAccessoryEntity> dbAccessoryEntities = dbAccessory1.
                                                        getAccessoryByIdAndType(dbRecordEntity.getId(),
                                                                Commons.FATHER_TYPE[7], Commons.ACCESSORY_TYPE[0]);

                                                // Record attachments for intake records use
                                                // FATHER_TYPE[7] and are still sent as individual
                                                // files.
                                                List<DBAccessoryEntity> dbAccessoryEntities2 = dbAccessory1.
                                                        getAccessoryByIdAndType(dbRecordEntity.getId(),
                                                                Commons.FATHER_TYPE[7], Commons.ACCESSORY_TYPE[1]);


                                                builder = new MultipartBody.Builder()
                                                        .setType(MultipartBody.FORM);
                                                // Intake form: deep, mode and modeName, plus the
                                                // point, offset, user, and latitude and longitude
                                                // fields shared with the other record forms.
                                                builder.addFormDataPart("vo.code", dbRecordEntity.getCode());
                                                builder.addFormDataPart("vo.deep", dbRecordEntity.getDeep());
                                                builder.addFormDataPart("vo.mode", dbRecordEntity.getMode());
                                                builder.addFormDataPart("vo.modeName", dbRecordEntity.getModeName());
                                                // The point id just returned by the server.
                                                builder.addFormDataPart("vo.point.id", id + "");
                                                builder.addFormDataPart("vo.offset", dbRecordEntity.getOffset());
                                                builder.addFormDataPart("vo.user.id", dbRecordEntity.getUserId() + "");

                                                builder.addFormDataPart("vo.lat", dbRecordEntity.getLatitude());
                                                builder.addFormDataPart("vo.lng", dbRecordEntity.getLongitude());

                                                // vo.id is added only for a record whose stored
                                                // server id is non-zero.
                                                if (dbRecordEntity != null) {
                                                    builder.addFormDataPart("vo.appId", dbRecordEntity.getId() + "");
                                                    if (dbRecordEntity.getRecordId() != 0)
                                                        builder.addFormDataPart("vo.id", dbRecordEntity.getRecordId() + "");
                                                }

                                                if (dbAccessoryEntities != null && dbAccessoryEntities.size() > 0) {
                                                    for (int k = 0; k < dbAccessoryEntities.size(); k++) {
                                                        File file = new File(dbAccessoryEntities.get(k).getStorePath());
                                                        builder.addFormDataPart("upLoadFile.files", file.getName(),
                                                                RequestBody.create(MediaType
                                                                        .parse("application/octet-stream"), FileUtils.fileToBytes(dbAccessoryEntities.get(k)
                                                                        .getStorePath())));
                                                    }
                                                }
                                                if (dbAccessoryEntities2 != null && dbAccessoryEntities2.size() > 0) {
                                                    for (int k = 0; k < dbAccessoryEntities2.size(); k++) {
                                                        File file = new File(dbAccessoryEntities2.get(k).getStorePath());
                                                        builder.addFormDataPart("upLoadFile.files", file.getName(),
                                                                RequestBody.create(MediaType
                                                                        .parse("application/octet-stream"), FileUtils.fileToBytes(dbAccessoryEntities2.get(k)
                                                                        .getStorePath())));
                                                    }
                                                }
                                                body = builder.build();
                                                // Chained request to INTAKE_SAVE, acted on for what
                                                // 101.
                                                HttpUtils.getHttpJsonStringWithAccessory(context,
                                                        Commons.BASE_URL + Commons.INTAKE_SAVE, body,
                                                        new Handler() {
                                                            @Override
                                                            public void handleMessage(Message msg) {
                                                                String data = msg.getData().getString("jsonString");
                                                                if (msg.what == 101) {
                                                                    try {
                                                                        JSONObject jsonObject = new JSONObject(data);
                                                                        Toast.makeText(context, jsonObject.getString("retMsg"), Toast.LENGTH_SHORT).show();
                                                                        if (jsonObject.getInt("id") >= 0) {
                                                                            // Reloads the IntakeObject, sets isUpdata 1 and the
                                                                            // returned id, and saves it through
                                                                            // updateIntakeObject.
                                                                            IntakeObject dbRecordEntity1 = DBInitBasicsData.dbRecordQS.getRecoedById(recordEntity.getId());
                                                                            dbRecordEntity1.setIsUpdata(1);
                                                                            dbRecordEntity1.setRecordId(jsonObject.getInt("id"));
                                                                            DBInitBasicsData.dbRecordQS.updateIntakeObject(dbRecordEntity1);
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
                                            // A parse failure on the point reply stops the chain
                                            // before the intake record is posted.
                                            Toast.makeText(context, "数据解析错误", Toast.LENGTH_SHORT).show();
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }, 1);
                } else {
                    // Point already known to the server: only the intake record is sent.
                    DBHelper helper = new DBHelper(context);
                    DBAccessory dbAccessory1 = new DBAccessory(helper);
                    // 查询记录附件
                    List<DBAccessoryEntity> dbAccessoryEntities = dbAccessory1.
                            getAccessoryByIdAndType(dbRecordEntity.getId(),
                                    Commons.FATHER_TYPE[7], Commons.ACCESSORY_TYPE[0]);
                    List<DBAccessoryEntity> dbAccessoryEntities2 = dbAccessory1.
                            getAccessoryByIdAndType(dbRecordEntity.getId(),
                                    Commons.FATHER_TYPE[7], Commons.ACCESSORY_TYPE[1]);


                    builder = new MultipartBody.Builder()
                            .setType(MultipartBody.FORM);
                    builder.addFormDataPart("vo.code", dbRecordEntity.getCode());
                    builder.addFormDataPart("vo.deep", dbRecordEntity.getDeep());
                    builder.addFormDataPart("vo.mode", dbRecordEntity.getMode());
                    builder.addFormDataPart("vo.modeName", dbRecordEntity.getModeName());
                    // Server id of the point row read at click time, non-zero here.
                    builder.addFormDataPart("vo.point.id", dbPointEntity.getPointId() + "");
                    builder.addFormDataPart("vo.offset", dbRecordEntity.getOffset());
                    builder.addFormDataPart("vo.user.id", dbRecordEntity.getUserId() + "");

                    builder.addFormDataPart("vo.lat", dbRecordEntity.getLatitude());
                    builder.addFormDataPart("vo.lng", dbRecordEntity.getLongitude());

                    if (dbRecordEntity != null) {
                        builder.addFormDataPart("vo.appId", dbRecordEntity.getId() + "");
                        if (dbRecordEntity.getRecordId() != 0)
                            builder.addFormDataPart("vo.id", dbRecordEntity.getRecordId() + "");
                    }

                    if (dbAccessoryEntities != null && dbAccessoryEntities.size() > 0) {
                        for (int k = 0; k < dbAccessoryEntities.size(); k++) {
                            File file = new File(dbAccessoryEntities.get(k).getStorePath());
                            builder.addFormDataPart("upLoadFile.files", file.getName(),
                                    RequestBody.create(MediaType
                                            .parse("application/octet-stream"), FileUtils.fileToBytes(dbAccessoryEntities.get(k)
                                            .getStorePath())));
                        }
                    }
                    if (dbAccessoryEntities2 != null && dbAccessoryEntities2.size() > 0) {
                        for (int k = 0; k < dbAccessoryEntities2.size(); k++) {
                            File file = new File(dbAccessoryEntities2.get(k).getStorePath());
                            builder.addFormDataPart("upLoadFile.files", file.getName(),
                                    RequestBody.create(MediaType
                                            .parse("application/octet-stream"), FileUtils.fileToBytes(dbAccessoryEntities2.get(k)
                                            .getStorePath())));
                        }
                    }
                    body = builder.build();
                    // Single request to INTAKE_SAVE with the same reply handling as the chained
                    // one.
                    HttpUtils.getHttpJsonStringWithAccessory(context, Commons.BASE_URL + Commons.INTAKE_SAVE,
                            body, new Handler() {
                                @Override
                                public void handleMessage(Message msg) {
                                    String data = msg.getData().getString("jsonString");
                                    if (msg.what == 101) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(data);
                                            Toast.makeText(context, jsonObject.getString("retMsg"), Toast.LENGTH_SHORT).show();
                                            if (jsonObject.getInt("id") >= 0) {
                                                // Only a non-negative reply id marks the intake
                                                // record uploaded.
                                                IntakeObject dbRecordEntity1 = DBInitBasicsData.dbRecordQS.getRecoedById(recordEntity.getId());
                                                dbRecordEntity1.setIsUpdata(1);
                                                dbRecordEntity1.setRecordId(jsonObject.getInt("id"));
                                                DBInitBasicsData.dbRecordQS.updateIntakeObject(dbRecordEntity1);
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
        });
    }

}
