/*
 * Backs a list of detection numbers shown as swipeable rows, and holds upload routines that send
 * one locally stored field record, with its photo attachments, to a server as multipart HTTP
 * requests. getView builds each row as a SlideItem that pairs a content layout with a menu. The
 * menu's upload and delete buttons carry the row position as their tag, so two listeners shared by
 * all rows can tell which row was tapped. Each upload routine binds a click handler that checks
 * the network, reads the record and its point from the local database, and uploads the point first
 * when it has no server id yet; the id the server returns then becomes the record's point
 * reference. After a successful record upload the local row is marked uploaded and given the
 * server's record id, while the builder and body fields and the static DAO slots in
 * DBInitBasicsData are overwritten by every upload step.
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
 * List adapter whose rows come only from lvlist; each bind reads the DetectionNumberEntity at that
 * position again rather than keeping per-row state.
 */
public class TestNumberListLocalAdapter extends BaseAdapter {
    /**
     * Used to inflate rows, show toasts, check the network and open DBHelper instances; the
     * Handlers created during an upload capture it too, so it stays referenced until their
     * responses arrive.
     */
    private Context context;
    /**
     * Created once from the context in the constructor; getView uses it to inflate the swipe menu
     * layout.
     */
    private LayoutInflater inflater;
    /**
     * Rows owned by the adapter. add copies the caller's elements into it, so later changes to the
     * caller's list are not seen until add is called again. getView, getItem and the position tags
     * all index straight into it.
     */
    private List<DetectionNumberEntity> lvlist;
    /**
     * One listener shared by every row's upload button; the clicked view's tag holds the Integer
     * row position set in getView.
     */
    private MySlideClickListener.UploadClickListener mUploadListener;
    /**
     * Same arrangement for delete: one listener for all rows, which finds the row through the
     * clicked view's position tag.
     */
    private MySlideClickListener.DeleteClickListener mDeleteListener;
    /**
     * Set only in qsSubmit, to FileUtils.BASEPATH + "/" + userId + "_" + point code. The folder at
     * that path is zipped to the same path plus ".zip". For user 7 and point code P01 the folder
     * is BASEPATH/7_P01 and the archive is BASEPATH/7_P01.zip.
     */
    private String uploadDirName;
    /**
     * Multipart builder shared by all upload steps; each step assigns a new FORM builder before
     * adding parts, so parts from one request never carry over into the next.
     */
    private MultipartBody.Builder builder;
    /**
     * Holds the most recently built body. The value passed to HttpUtils is the object built at
     * that moment, so reassigning this field in a later step does not alter a request already
     * handed over.
     */
    private MultipartBody body;

    /**
     * Starts with an empty list, so the ListView shows no rows until add is called; both listeners
     * are stored as given and attached to every row in getView.
     */
    public TestNumberListLocalAdapter(Context context, MySlideClickListener.UploadClickListener mUploadListener,
                                      MySlideClickListener.DeleteClickListener deleteListener) {
        this.context = context;
        lvlist = new ArrayList<>();
        inflater = LayoutInflater.from(context);
        this.mUploadListener = mUploadListener;
        this.mDeleteListener = deleteListener;
    }

    @Override
    public int getCount() {
        // Row count follows lvlist directly; after add replaces its contents, notifyDataSetChanged
        // makes the ListView ask again.
        return lvlist.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the entity at the position; a position outside 0 to getCount() - 1 makes
        // List.get throw IndexOutOfBoundsException.
        return lvlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so the same entity gets a different id once add reorders or
        // replaces the list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        View slide = null;
        // A null convertView means the ListView has no recycled row to hand back, so a new
        // SlideItem must be built.
        if (convertView == null) {
            holder = new ViewHolder();
            // Passing parent with attachToRoot false lets the inflater apply the item layout's
            // parameters without adding the view to the ListView, since the SlideItem, not this
            // view, becomes the row.
            View contentView = LayoutInflater.from(context).inflate(R.layout.item_exploratory_point, parent, false);
            // The menu is inflated without a parent, so its root layout parameters are not
            // resolved against the ListView.
            View menuView = inflater.inflate(R.layout.slide_item_menu_6, null);
            // Upload and delete are found in the menu view, while the image and both text views
            // come from the content view.
            holder.upLoad = (TextView) menuView.findViewById(R.id.tv_upload_6);
            holder.delete = (TextView) menuView.findViewById(R.id.tv_delete_6);
            holder.iv = (ImageView) contentView.findViewById(R.id.iv_item_exploratory_point);
            holder.tv1 = (TextView) contentView.findViewById(R.id.tv_item_exploratory_point);
            holder.tv2 = (TextView) contentView.findViewById(R.id.tv_item_exploratory_point_2);
            // The SlideItem is the view returned to the ListView; it holds the content view and
            // the menu that a swipe reveals.
            SlideItem item = new SlideItem(context);
            slide = item;
            item.setContentView(contentView, menuView);
            // The holder is stored on the SlideItem, the same object the ListView later passes
            // back as convertView, which is why the else branch can read it there.
            slide.setTag(holder);
        } else {
            // Recycled rows were all created by the branch above, so their tag is a ViewHolder and
            // the cast holds.
            holder = (ViewHolder) convertView.getTag();
            slide = convertView;
        }
        // First line shows the detection number, second line the sample inspection date, both from
        // the entity at this position.
        holder.tv1.setText(lvlist.get(position).getDetectionNumber());
        holder.tv2.setText(lvlist.get(position).getSampleInspectionDate());

        // Applied on every bind, so the upload button stays hidden on new and recycled rows alike,
        // leaving delete as the visible menu action.
        holder.upLoad.setVisibility(View.GONE);
        // Listener and position tag are set again on every bind; without a fresh tag a recycled
        // row would report the position it showed earlier.
        holder.upLoad.setOnClickListener(mUploadListener);
        // The tag is an autoboxed Integer, which the shared listener has to cast back to index
        // lvlist.
        holder.upLoad.setTag(position);

        //删除
        holder.delete.setOnClickListener(mDeleteListener);
        // Delete follows the same rule: the tag must be refreshed here so the shared delete
        // listener acts on the row now on screen.
        holder.delete.setTag(position);
        DetectionNumberEntity entity = lvlist.get(position);


        // Returns the SlideItem, whether just built or recycled.
        return slide;
    }

    /**
     * Caches the row's child views, looked up once when the row is built, so rebinding a recycled
     * row needs no findViewById calls.
     */
    class ViewHolder {
        ImageView iv;
        TextView tv1;
        TextView tv2, upLoad, delete;
    }

    /**
     * Replaces the whole row list. A null argument keeps the current rows but still triggers a
     * redraw; an empty list removes every row.
     */
    public void add(List<DetectionNumberEntity> list) {
        if (list != null) {
            // Clearing before addAll is what makes this a replace; without it repeated calls would
            // append duplicate rows.
            lvlist.clear();
            lvlist.addAll(list);
        }
        // Makes the ListView re-query getCount and rebind its visible rows.
        notifyDataSetChanged();
    }

    /**
     * @Description 空心上传
     */
    private void hcSubmit(RecordListAdapter.ViewHolder holder, final RecordEntity recordEntity) {
        // Attaches a click handler to the given holder's upload button for one HC record. Each
        // click runs the whole chain from the start: network check, fresh read of the record and
        // its point, an optional point upload, then the record upload. recordEntity is used only
        // for its local id, so what is sent is whatever the database holds at the moment of the
        // click.
        holder.upLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked before any database access; with no network the user is asked to connect
                // and retry, and nothing else happens.
                if (!NetworkUtils.isNetworkConnected(context)) {
                    Toast.makeText(context, "请联网后再试", Toast.LENGTH_SHORT).show();
                    return;
                }
                // A new DBRecordHC over the shared helper is stored into the static slot on every
                // click; the success handler later reads that same slot to save the update.
                DBInitBasicsData.dbRecordHC = new DBRecordHC(DBInitBasicsData.helper);
                // Looks the record up by the list entity's local id; if no row matches, the click
                // ends without any message.
                DBRecordHCEntity recoedById = DBInitBasicsData.dbRecordHC.getRecoedById(recordEntity.getId());
                if (recoedById != null) {
                    DBPoint dbPoint = new DBPoint(DBInitBasicsData.helper);
                    // The record's pointId is used as the local point id for this lookup; the
                    // returned point's own getPointId is the id the server assigned.
                    final DBPointEntity point = dbPoint.getPointById(String.valueOf(recoedById.getPointId()));
                    // A server point id of 0 means the point has not been uploaded. The record
                    // needs a real vo.point.id, so the point is posted first and the record
                    // request is only built inside the point response handler.
                    if (point.getPointId() == 0) {
                        //先提交point
                        final DBPointEntity point01 = dbPoint.getPointById(String.valueOf(point.getId()));
                        // A separate DBHelper is opened for the attachment lookup instead of
                        // reusing DBInitBasicsData.helper.
                        DBHelper dbHelper5 = new DBHelper(context);
                        DBAccessory dbAccessory5 = new DBAccessory(dbHelper5);
                        // Attachments are selected by owner id, owner kind and attachment kind;
                        // FATHER_TYPE[0] picks those owned by points, and the two calls fetch
                        // ACCESSORY_TYPE[0] and ACCESSORY_TYPE[1] separately.
                        List<DBAccessoryEntity> list5_1 = dbAccessory5.getAccessoryByIdAndType
                                (point01.getId(), Commons.FATHER_TYPE[0], Commons.ACCESSORY_TYPE[0]);
                        List<DBAccessoryEntity> list5_0 = dbAccessory5.getAccessoryByIdAndType
                                (point01.getId(), Commons.FATHER_TYPE[0], Commons.ACCESSORY_TYPE[1]);
                        // FORM sets the content type to multipart/form-data, so the vo.* values
                        // travel as form fields beside the file parts.
                        builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                        // vo.id is added only for a non-zero server id, so a point that has none
                        // goes out without it.
                        if (point01.getPointId() != 0) {
                            builder.addFormDataPart("vo.id", point01.getPointId() + "");
                        }
                        // Numeric values become strings through + "" because addFormDataPart takes
                        // string values; string fields are passed on as stored.
                        builder.addFormDataPart("vo.type", point01.getPointType() + "")
                                .addFormDataPart("vo.code", point01.getPointCode())
                                .addFormDataPart("vo.height", point01.getHeight())
                                .addFormDataPart("vo.createTime", point01.getSaveTime())
                                .addFormDataPart("vo.creator.id", point01.getUserId() + "")
                                .addFormDataPart("vo.captain", point01.getCaptain())
                                .addFormDataPart("vo.lng", point01.getLongitude())
                                .addFormDataPart("vo.lat", point01.getLatitude())
                                .addFormDataPart("vo.project.id", point01.getProjectId() + "");

                        // Each file is added under the same part name upLoadFile.files, so the
                        // server receives one repeated field. The part's file name is the last
                        // segment of the stored path, and its content is the byte array from
                        // FileUtils.fileToBytes, sent as application/octet-stream.
                        if (list5_1 != null && list5_1.size() > 0) {
                            for (int i = 0; i < list5_1.size(); i++) {
                                File file = new File(list5_1.get(i).getStorePath());
                                builder.addFormDataPart("upLoadFile.files", file.getName(),
                                        RequestBody
                                                .create(MediaType.parse("application/octet-stream"),
                                                        FileUtils.fileToBytes(list5_1.get(i).getStorePath())));
                            }
                        }
                        // Second attachment group, appended after the ACCESSORY_TYPE[0] files
                        // under the same part name.
                        if (list5_0 != null && list5_0.size() > 0) {
                            for (int i = 0; i < list5_0.size(); i++) {
                                File file = new File(list5_0.get(i).getStorePath());
                                builder.addFormDataPart("upLoadFile.files", file.getName(),
                                        RequestBody
                                                .create(MediaType.parse("application/octet-stream"),
                                                        FileUtils.fileToBytes(list5_0.get(i).getStorePath())));
                            }
                        }
                        // Built only after every part is added, so the request carries exactly the
                        // fields and files above.
                        body = builder.build();
                        // Posts the point to BASE_URL + POINT_SAVE; the trailing 1 is the code the
                        // handler's switch matches. The Handler is created inside onClick on the
                        // main thread, so handleMessage, the toasts and the nested request all run
                        // on that thread's looper.
                        HttpUtils.
                                getHttpJsonStringWithAccessory(context, Commons.BASE_URL + Commons.POINT_SAVE, body, new Handler() {
                                    @Override
                                    public void handleMessage(Message msg) {
                                        // The response text is read from the message data under
                                        // the key jsonString.
                                        String jsonString = msg.getData().getString("jsonString");
                                        // Only a message whose what is 1 is acted on; any other
                                        // code falls through the switch and is ignored.
                                        switch (msg.what) {
                                            case 1:
                                                try {
                                                    // The server's retMsg is shown whether or not the
                                                    // point was accepted.
                                                    JSONObject obj = new JSONObject(jsonString);
                                                    String retMsg = obj.getString("retMsg");
                                                    Toast.makeText(context, retMsg, Toast.LENGTH_SHORT).show();
                                                    // A non-negative id means the point was stored, and
                                                    // that id becomes its server id. For a response
                                                    // {"retMsg":"ok","id":42} the local point gets
                                                    // pointId 42 and the record is sent with vo.point.id
                                                    // 42; with id -1 only the message is shown and no
                                                    // record request is made. A missing id key throws
                                                    // JSONException before anything local changes.
                                                    if (new JSONObject(jsonString).getInt("id") >= 0) {
                                                        int id = new JSONObject(jsonString).getInt("id");
                                                        //修改本地point的pointId
                                                        DBHelper dbHelper = new DBHelper(context);
                                                        DBPoint dbPoint = new DBPoint(dbHelper);
                                                        // Reloaded by the outer point's local id; only that
                                                        // local id and the new server id reach
                                                        // updatePointId.
                                                        DBPointEntity point02 = dbPoint.getPointById(String.valueOf(point.getId()));
                                                        point02.setPointId(id);
                                                        dbPoint.updatePointId(point02.getId(), id);
                                                        //空心点
                                                        DBHelper dbHelper2 = new DBHelper(context);
                                                        DBAccessory dbAccessory = new DBAccessory(dbHelper2);
                                                        // FATHER_TYPE[1] picks attachments owned by HC
                                                        // records, keyed by the record's local id, again
                                                        // fetched as two groups.
                                                        List<DBAccessoryEntity> list_hc_up = dbAccessory.getAccessoryByIdAndType
                                                                (recoedById.getId(), Commons.FATHER_TYPE[1], Commons.ACCESSORY_TYPE[0]);
                                                        List<DBAccessoryEntity> list_hc_down = dbAccessory.getAccessoryByIdAndType
                                                                (recoedById.getId(), Commons.FATHER_TYPE[1], Commons.ACCESSORY_TYPE[1]);
                                                        // Replaces the shared builder; the point body was
                                                        // already passed on, so the new parts go only into
                                                        // the record request.
                                                        builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                                                        // Record fields are sent as stored, with numeric ids
                                                        // turned into strings as in the point request.
                                                        builder.addFormDataPart("vo.code", (recoedById.getRecordCode()));
                                                        builder.addFormDataPart("vo.wall", recoedById.getWallId() + "");
                                                        builder.addFormDataPart("vo.wallName", recoedById.getWallName());
                                                        builder.addFormDataPart("vo.pore", recoedById.getDrillId() + "");
                                                        builder.addFormDataPart("vo.poreName", recoedById.getDrillName());
                                                        builder.addFormDataPart("vo.drill", recoedById.getPoreId() + "");
                                                        builder.addFormDataPart("vo.drillName", recoedById.getPoreName());
                                                        // Uses the id just returned by the server rather
                                                        // than reading it back from the database.
                                                        builder.addFormDataPart("vo.point.id", id + "");
                                                        builder.addFormDataPart("vo.offset", recoedById.getOffset());
                                                        builder.addFormDataPart("vo.user.id", recoedById.getUserId() + "");
                                                        builder.addFormDataPart("vo.startDeep", recoedById.getStartDeep());
                                                        builder.addFormDataPart("vo.endDeep", recoedById.getEndDeep());
                                                        builder.addFormDataPart("vo.lat", recoedById.getLatitude());
                                                        builder.addFormDataPart("vo.lng", recoedById.getLongitude());
                                                        if (recoedById != null) {
                                                            // The local row id goes out as vo.appId on every
                                                            // record upload.
                                                            builder.addFormDataPart("vo.appId", recoedById.getId() + "");
                                                            // A record uploaded before has a non-zero recordId,
                                                            // written by the success handler below; it goes out
                                                            // as vo.id on a repeat upload, while a first upload
                                                            // sends no vo.id.
                                                            if (recoedById.getRecordId() != 0) {
                                                                builder.addFormDataPart("vo.id", recoedById.getRecordId() + "");
                                                            }
                                                        }
                                                        // Record attachments follow the point pattern: both
                                                        // groups under upLoadFile.files, ACCESSORY_TYPE[0]
                                                        // files first.
                                                        if (list_hc_up != null && list_hc_up.size() > 0) {
                                                            for (int i = 0; i < list_hc_up.size(); i++) {
                                                                File file = new File(list_hc_up.get(i).getStorePath());
                                                                builder.addFormDataPart("upLoadFile.files", file.getName(),
                                                                        RequestBody.create(MediaType.parse("application/octet-stream"),
                                                                                FileUtils.fileToBytes(list_hc_up.get(i).getStorePath())));
                                                            }
                                                        }
                                                        if (list_hc_down != null && list_hc_down.size() > 0) {
                                                            for (int i = 0; i < list_hc_down.size(); i++) {
                                                                File file = new File(list_hc_down.get(i).getStorePath());
                                                                builder.addFormDataPart("upLoadFile.files", file.getName(),
                                                                        RequestBody.create(MediaType.parse("application/octet-stream"),
                                                                                FileUtils.fileToBytes(list_hc_down.get(i).getStorePath())));
                                                            }
                                                        }

                                                        // Built only once the point response is known, since
                                                        // vo.point.id depends on it.
                                                        body = builder.build();
                                                        // Posts the record to BASE_URL + ROUNDTRIP_SAVE with
                                                        // code 101; this nested Handler is also created on
                                                        // the main thread, inside the outer handleMessage.
                                                        HttpUtils.getHttpJsonStringWithAccessory(context, Commons.BASE_URL + Commons.ROUNDTRIP_SAVE, body, new Handler() {
                                                            @Override
                                                            public void handleMessage(Message msg) {
                                                                String jsonString = msg.getData().getString("jsonString");
                                                                // Only code 101 is handled, matching the value
                                                                // passed with the request.
                                                                switch (msg.what) {
                                                                    case 101:
                                                                        try {
                                                                            JSONObject obj = new JSONObject(jsonString);
                                                                            String retMsg = obj.getString("retMsg");
                                                                            Toast.makeText(context, retMsg, Toast.LENGTH_SHORT).show();
                                                                            // A non-negative id confirms the record was stored;
                                                                            // a negative one leaves the local record as it was,
                                                                            // with only the message shown.
                                                                            if (obj.getInt("id") >= 0) {
                                                                                //更新空心本地记录
                                                                                DBRecordHCEntity byId = DBInitBasicsData.dbRecordHC.getRecoedById(recordEntity.getId());
                                                                                byId.setIsUpdata(1);
                                                                                byId.setRecordId(obj.getInt("id"));
                                                                                DBInitBasicsData.dbRecordHC.updateRecordHC(byId);
                                                                                // Asks the ListView to rebind its rows; lvlist
                                                                                // itself is not changed here.
                                                                                notifyDataSetChanged();
                                                                            }
                                                                        } catch (JSONException e) {
                                                                            // Reached when the response is not valid JSON or
                                                                            // lacks retMsg or id; the point id written above
                                                                            // stays, so a retry sends only the record.
                                                                            Toast.makeText(context, "数据解析错误", Toast.LENGTH_SHORT).show();
                                                                            e.printStackTrace();
                                                                        }
                                                                        break;
                                                                }
                                                            }
                                                        }, 101);
                                                    }
                                                } catch (JSONException e) {
                                                    // Reached when the point response cannot be parsed;
                                                    // the point's server id has not been written at that
                                                    // stage, so a retry posts the point again.
                                                    Toast.makeText(context, "数据解析错误", Toast.LENGTH_SHORT).show();
                                                    e.printStackTrace();
                                                }
                                                break;
                                        }
                                    }
                                }, 1);
                    } else {
                        //空心点已上传
                        DBHelper dbHelper2 = new DBHelper(context);
                        DBAccessory dbAccessory = new DBAccessory(dbHelper2);
                        List<DBAccessoryEntity> list_hc_up = dbAccessory.getAccessoryByIdAndType
                                (recoedById.getId(), Commons.FATHER_TYPE[1], Commons.ACCESSORY_TYPE[0]);
                        List<DBAccessoryEntity> list_hc_down = dbAccessory.getAccessoryByIdAndType
                                (recoedById.getId(), Commons.FATHER_TYPE[1], Commons.ACCESSORY_TYPE[1]);
                        builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                        // Same field set as the record request in the first branch.
                        builder.addFormDataPart("vo.code", recoedById.getRecordCode());
                        builder.addFormDataPart("vo.wall", recoedById.getWallId() + "");
                        builder.addFormDataPart("vo.wallName", recoedById.getWallName());
                        builder.addFormDataPart("vo.pore", recoedById.getDrillId() + "");
                        builder.addFormDataPart("vo.poreName", recoedById.getDrillName());
                        builder.addFormDataPart("vo.drill", recoedById.getPoreId() + "");
                        builder.addFormDataPart("vo.drillName", recoedById.getPoreName());
                        // Here the point id comes from the stored point instead of a fresh server
                        // response.
                        builder.addFormDataPart("vo.point.id", point.getPointId() + "");
                        builder.addFormDataPart("vo.offset", recoedById.getOffset());
                        builder.addFormDataPart("vo.user.id", recoedById.getUserId() + "");
                        builder.addFormDataPart("vo.startDeep", recoedById.getStartDeep());
                        builder.addFormDataPart("vo.endDeep", recoedById.getEndDeep());
                        builder.addFormDataPart("vo.lat", recoedById.getLatitude());
                        builder.addFormDataPart("vo.lng", recoedById.getLongitude());

                        if (recoedById != null) {
                            // vo.appId and the optional vo.id follow the same rules as in the
                            // first branch.
                            builder.addFormDataPart("vo.appId", recoedById.getId() + "");
                            if (recoedById.getRecordId() != 0) {
                                builder.addFormDataPart("vo.id", recoedById.getRecordId() + "");
                            }
                        }

                        // Attachments are added exactly as in the first branch's record request.
                        if (list_hc_up != null && list_hc_up.size() > 0) {
                            for (int i = 0; i < list_hc_up.size(); i++) {
                                File file = new File(list_hc_up.get(i).getStorePath());
                                builder.addFormDataPart("upLoadFile.files", file.getName(),
                                        RequestBody.create(MediaType.parse("application/octet-stream"),
                                                FileUtils.fileToBytes(list_hc_up.get(i).getStorePath())));
                            }
                        }
                        if (list_hc_down != null && list_hc_down.size() > 0) {
                            for (int i = 0; i < list_hc_down.size(); i++) {
                                File file = new File(list_hc_down.get(i).getStorePath());
                                builder.addFormDataPart("upLoadFile.files", file.getName(),
                                        RequestBody.create(MediaType.parse("application/octet-stream"),
                                                FileUtils.fileToBytes(list_hc_down.get(i).getStorePath())));
                            }
                        }
                        body = builder.build();
                        // Same endpoint and message code 101 as the nested record request above.
                        HttpUtils.getHttpJsonStringWithAccessory(context, Commons.BASE_URL + Commons.ROUNDTRIP_SAVE, body, new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                final String jsonString = msg.getData().getString("jsonString");
                                switch (msg.what) {
                                    case 101:
                                        try {
                                            JSONObject obj = new JSONObject(jsonString);
                                            String retMsg = obj.getString("retMsg");
                                            Toast.makeText(context, retMsg, Toast.LENGTH_SHORT).show();
                                            // Only a non-negative id changes local state;
                                            // otherwise the toast is the only effect.
                                            if (obj.getInt("id") >= 0) {
                                                //更新空心本地记录
                                                DBRecordHCEntity byId = DBInitBasicsData.dbRecordHC.getRecoedById(recordEntity.getId());
                                                byId.setIsUpdata(1);
                                                byId.setRecordId(obj.getInt("id"));
                                                DBInitBasicsData.dbRecordHC.updateRecordHC(byId);
                                                notifyDataSetChanged();
                                            }
                                        } catch (JSONException e) {
                                            // A parse failure leaves the local record unchanged,
                                            // so the next click sends it again.
                                            Toast.makeText(context, "数据解析错误", Toast.LENGTH_SHORT).show();
                                            e.printStackTrace();
                                        }
                                        break;
                                }
                            }
                        }, 101);
                    }
                }
            }
        });
    }

    /**
     * @Description 动态上传
     */
    private void dtSubmit(RecordListAdapter.ViewHolder holder, final RecordEntity recordEntity) {
        // Runs the same chain as hcSubmit for a MoveObject record: the point goes to POINT_SAVE
        // when it has no server id, then the record goes to MOVE_SAVE with attachments owned under
        // FATHER_TYPE[4]. On success the record is saved back through updateMoveObject. As before,
        // the handler is only bound here and all data is read when the button is tapped.
        holder.upLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No database work happens without a network; the user only sees the retry
                // message.
                if (!NetworkUtils.isNetworkConnected(context)) {
                    Toast.makeText(context, "请联网后再试", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Stores a new DBRecordDT into the shared static slot; the success handlers read
                // it from there again later.
                DBInitBasicsData.dbRecordDT = new DBRecordDT(DBInitBasicsData.helper);
                // Read by the list entity's local id; if no row matches, the click ends silently.
                final MoveObject recoedById = DBInitBasicsData.dbRecordDT.getRecoedById(recordEntity.getId());
                if (recoedById != null) {
                    DBPoint dbPoint = new DBPoint(DBInitBasicsData.helper);
                    // The record's pointId serves as the local id for the point lookup.
                    final DBPointEntity point = dbPoint.getPointById(String.valueOf(recoedById.getPointId()));
                    // A zero server id sends the point first, and the record upload waits for that
                    // response.
                    if (point.getPointId() == 0) {
                        //先提交point
                        final DBPointEntity point01 = dbPoint.getPointById(String.valueOf(point.getId()));
                        DBHelper dbHelper5 = new DBHelper(context);
                        DBAccessory dbAccessory5 = new DBAccessory(dbHelper5);
                        // Point attachments come from FATHER_TYPE[0], fetched as the
                        // ACCESSORY_TYPE[0] and ACCESSORY_TYPE[1] groups.
                        List<DBAccessoryEntity> list5_1 = dbAccessory5.getAccessoryByIdAndType
                                (point01.getId(), Commons.FATHER_TYPE[0], Commons.ACCESSORY_TYPE[0]);
                        List<DBAccessoryEntity> list5_0 = dbAccessory5.getAccessoryByIdAndType
                                (point01.getId(), Commons.FATHER_TYPE[0], Commons.ACCESSORY_TYPE[1]);
                        // Fresh FORM builder, so no parts from an earlier request remain.
                        builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                        // vo.id only for a non-zero server id.
                        if (point01.getPointId() != 0) {
                            builder.addFormDataPart("vo.id", point01.getPointId() + "");
                        }
                        // Same point fields as the other routines; numbers are stringified with +
                        // "".
                        builder.addFormDataPart("vo.type", point01.getPointType() + "")
                                .addFormDataPart("vo.code", point01.getPointCode())
                                .addFormDataPart("vo.height", point01.getHeight())
                                .addFormDataPart("vo.createTime", point01.getSaveTime())
                                .addFormDataPart("vo.creator.id", point01.getUserId() + "")
                                .addFormDataPart("vo.captain", point01.getCaptain())
                                .addFormDataPart("vo.lng", point01.getLongitude())
                                .addFormDataPart("vo.lat", point01.getLatitude())
                                .addFormDataPart("vo.project.id", point01.getProjectId() + "");
                        // Both attachment groups go under upLoadFile.files, the first group before
                        // the second.
                        if (list5_1 != null && list5_1.size() > 0) {
                            for (int i = 0; i < list5_1.size(); i++) {
                                File file = new File(list5_1.get(i).getStorePath());
                                builder.addFormDataPart("upLoadFile.files", file.getName(),
                                        RequestBody
                                                .create(MediaType.parse("application/octet-stream"),
                                                        FileUtils.fileToBytes(list5_1.get(i).getStorePath())));
                            }
                        }
                        if (list5_0 != null && list5_0.size() > 0) {
                            for (int i = 0; i < list5_0.size(); i++) {
                                File file = new File(list5_0.get(i).getStorePath());
                                builder.addFormDataPart("upLoadFile.files", file.getName(),
                                        RequestBody
                                                .create(MediaType.parse("application/octet-stream"),
                                                        FileUtils.fileToBytes(list5_0.get(i).getStorePath())));
                            }
                        }
                        // The point body is fixed here; later reassignments of builder and body do
                        // not affect it.
                        body = builder.build();
                        // Point request with code 1; the handler runs on the main thread that
                        // created it.
                        HttpUtils.getHttpJsonStringWithAccessory(context, Commons.BASE_URL + Commons.POINT_SAVE, body, new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                String jsonString = msg.getData().getString("jsonString");
                                // Only what equal to 1 is handled.
                                switch (msg.what) {
                                    case 1:
                                        try {
                                            JSONObject obj = new JSONObject(jsonString);
                                            String retMsg = obj.getString("retMsg");
                                            Toast.makeText(context, retMsg, Toast.LENGTH_SHORT).show();
                                            // A non-negative id means the point was stored;
                                            // otherwise only retMsg is shown and the record is not
                                            // sent.
                                            if (new JSONObject(jsonString).getInt("id") >= 0) {
                                                int id = new JSONObject(jsonString).getInt("id");
                                                //修改本地point的pointId
                                                DBHelper dbHelper = new DBHelper(context);
                                                DBPoint dbPoint = new DBPoint(dbHelper);
                                                DBPointEntity point02 = dbPoint.getPointById(String.valueOf(point.getId()));
                                                point02.setPointId(id);
                                                dbPoint.updatePointId(point02.getId(), id);
                                                //动态点
                                                DBHelper dbHelper2 = new DBHelper(context);
                                                DBAccessory dbAccessory = new DBAccessory(dbHelper2);
                                                // FATHER_TYPE[4] selects attachments owned by
                                                // MoveObject records, keyed by the record's local
                                                // id.
                                                List<DBAccessoryEntity> list_dt_up = dbAccessory.getAccessoryByIdAndType
                                                        (recoedById.getId(), Commons.FATHER_TYPE[4], Commons.ACCESSORY_TYPE[0]);
                                                List<DBAccessoryEntity> list_dt_down = dbAccessory.getAccessoryByIdAndType
                                                        (recoedById.getId(), Commons.FATHER_TYPE[4], Commons.ACCESSORY_TYPE[1]);

                                                // The record request sends code, type, typeName,
                                                // length and number alongside the offset, depth
                                                // range, user and coordinates.
                                                builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                                                builder.addFormDataPart("vo.code", recoedById.getCode());
                                                builder.addFormDataPart("vo.type", recoedById.getType() + "");
                                                builder.addFormDataPart("vo.typeName", recoedById.getTypeName());
                                                // vo.point.id is the id from this response.
                                                builder.addFormDataPart("vo.point.id", id + "");
                                                builder.addFormDataPart("vo.offset", recoedById.getOffset());
                                                builder.addFormDataPart("vo.user.id", recoedById.getUserId() + "");
                                                builder.addFormDataPart("vo.startDeep", recoedById.getStartDeep());
                                                builder.addFormDataPart("vo.endDeep", recoedById.getEndDeep());
                                                builder.addFormDataPart("vo.length", recoedById.getLength());
                                                builder.addFormDataPart("vo.number", recoedById.getNumber());
                                                builder.addFormDataPart("vo.lat", recoedById.getLatitude());
                                                builder.addFormDataPart("vo.lng", recoedById.getLongitude());

                                                // vo.appId is always sent; vo.id only once the
                                                // record has a server id from an earlier success.
                                                if (recoedById != null) {
                                                    builder.addFormDataPart("vo.appId", recoedById.getId() + "");
                                                    if (recoedById.getRecordId() != 0) {
                                                        builder.addFormDataPart("vo.id", recoedById.getRecordId() + "");
                                                    }
                                                }

                                                // Record attachments, ACCESSORY_TYPE[0] files first,
                                                // all under upLoadFile.files.
                                                if (list_dt_up != null && list_dt_up.size() > 0) {
                                                    for (int i = 0; i < list_dt_up.size(); i++) {
                                                        File file = new File(list_dt_up.get(i).getStorePath());
                                                        builder.addFormDataPart("upLoadFile.files", file.getName(),
                                                                RequestBody.create(MediaType.parse("application/octet-stream"),
                                                                        FileUtils.fileToBytes(list_dt_up.get(i).getStorePath())));
                                                    }
                                                }
                                                if (list_dt_down != null && list_dt_down.size() > 0) {
                                                    for (int i = 0; i < list_dt_down.size(); i++) {
                                                        File file = new File(list_dt_down.get(i).getStorePath());
                                                        builder.addFormDataPart("upLoadFile.files", file.getName(),
                                                                RequestBody.create(MediaType.parse("application/octet-stream"),
                                                                        FileUtils.fileToBytes(list_dt_down.get(i).getStorePath())));
                                                    }
                                                }

                                                // Built after the point id is known, since the
                                                // record refers to it.
                                                body = builder.build();
                                                // Posts to BASE_URL + MOVE_SAVE with code 101.
                                                HttpUtils.getHttpJsonStringWithAccessory(context, Commons.BASE_URL + Commons.MOVE_SAVE, body, new Handler() {
                                                    @Override
                                                    public void handleMessage(Message msg) {
                                                        String jsonString = msg.getData().getString("jsonString");
                                                        switch (msg.what) {
                                                            case 101:
                                                                try {
                                                                    JSONObject obj = new JSONObject(jsonString);
                                                                    String retMsg = obj.getString("retMsg");
                                                                    Toast.makeText(context, retMsg, Toast.LENGTH_SHORT).show();
                                                                    // A non-negative id marks success; anything else
                                                                    // leaves the record untouched.
                                                                    if (obj.getInt("id") >= 0) {
                                                                        //更新动态本地记录
                                                                        MoveObject byId = DBInitBasicsData.dbRecordDT.getRecoedById(recordEntity.getId());
                                                                        byId.setIsUpdata(1);
                                                                        byId.setRecordId(obj.getInt("id"));
                                                                        DBInitBasicsData.dbRecordDT.updateMoveObject(byId);
                                                                        notifyDataSetChanged();
                                                                    }
                                                                } catch (JSONException e) {
                                                                    // A bad record response leaves the local record as
                                                                    // it was, while the point id already written stays.
                                                                    Toast.makeText(context, "数据解析错误", Toast.LENGTH_SHORT).show();
                                                                    e.printStackTrace();
                                                                }
                                                                break;
                                                        }
                                                    }
                                                }, 101);
                                            }
                                        } catch (JSONException e) {
                                            // A bad point response leaves the point without a
                                            // server id, so the next click retries from the point.
                                            Toast.makeText(context, "数据解析错误", Toast.LENGTH_SHORT).show();
                                            e.printStackTrace();
                                        }
                                        break;
                                }
                            }
                        }, 1);
                    } else {
                        //动态点已上传
                        DBHelper dbHelper2 = new DBHelper(context);
                        DBAccessory dbAccessory = new DBAccessory(dbHelper2);
                        List<DBAccessoryEntity> list_dt_up = dbAccessory.getAccessoryByIdAndType
                                (recoedById.getId(), Commons.FATHER_TYPE[4], Commons.ACCESSORY_TYPE[0]);
                        List<DBAccessoryEntity> list_dt_down = dbAccessory.getAccessoryByIdAndType
                                (recoedById.getId(), Commons.FATHER_TYPE[4], Commons.ACCESSORY_TYPE[1]);

                        builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                        builder.addFormDataPart("vo.code", recoedById.getCode());
                        builder.addFormDataPart("vo.type", recoedById.getType() + "");
                        builder.addFormDataPart("vo.typeName", recoedById.getTypeName());
                        // vo.point.id comes from the stored point.
                        builder.addFormDataPart("vo.point.id", point.getPointId() + "");
                        builder.addFormDataPart("vo.offset", recoedById.getOffset());
                        builder.addFormDataPart("vo.user.id", recoedById.getUserId() + "");
                        builder.addFormDataPart("vo.startDeep", recoedById.getStartDeep());
                        builder.addFormDataPart("vo.endDeep", recoedById.getEndDeep());
                        builder.addFormDataPart("vo.length", recoedById.getLength());
                        builder.addFormDataPart("vo.number", recoedById.getNumber());
                        builder.addFormDataPart("vo.lat", recoedById.getLatitude());
                        builder.addFormDataPart("vo.lng", recoedById.getLongitude());

                        // Same vo.appId and vo.id rules as above.
                        if (recoedById != null) {
                            builder.addFormDataPart("vo.appId", recoedById.getId() + "");
                            if (recoedById.getRecordId() != 0) {
                                builder.addFormDataPart("vo.id", recoedById.getRecordId() + "");
                            }
                        }

                        // Attachments as in the first branch.
                        if (list_dt_up != null && list_dt_up.size() > 0) {
                            for (int i = 0; i < list_dt_up.size(); i++) {
                                File file = new File(list_dt_up.get(i).getStorePath());
                                builder.addFormDataPart("upLoadFile.files", file.getName(),
                                        RequestBody.create(MediaType.parse("application/octet-stream"),
                                                FileUtils.fileToBytes(list_dt_up.get(i).getStorePath())));
                            }
                        }
                        if (list_dt_down != null && list_dt_down.size() > 0) {
                            for (int i = 0; i < list_dt_down.size(); i++) {
                                File file = new File(list_dt_down.get(i).getStorePath());
                                builder.addFormDataPart("upLoadFile.files", file.getName(),
                                        RequestBody.create(MediaType.parse("application/octet-stream"),
                                                FileUtils.fileToBytes(list_dt_down.get(i).getStorePath())));
                            }
                        }
                        body = builder.build();
                        // Record request to MOVE_SAVE with code 101.
                        HttpUtils.getHttpJsonStringWithAccessory(context, Commons.BASE_URL + Commons.MOVE_SAVE, body, new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                String jsonString = msg.getData().getString("jsonString");
                                switch (msg.what) {
                                    case 101:
                                        try {
                                            JSONObject obj = new JSONObject(jsonString);
                                            String retMsg = obj.getString("retMsg");
                                            Toast.makeText(context, retMsg, Toast.LENGTH_SHORT).show();
                                            // Success requires a non-negative id.
                                            if (obj.getInt("id") >= 0) {
                                                //更新动态本地记录
                                                MoveObject byId = DBInitBasicsData.dbRecordDT.getRecoedById(recordEntity.getId());
                                                byId.setIsUpdata(1);
                                                byId.setRecordId(obj.getInt("id"));
                                                DBInitBasicsData.dbRecordDT.updateMoveObject(byId);
                                                notifyDataSetChanged();
                                            }
                                        } catch (JSONException e) {
                                            // On a parse failure nothing local changes, so the
                                            // record can be sent again.
                                            Toast.makeText(context, "数据解析错误", Toast.LENGTH_SHORT).show();
                                            e.printStackTrace();
                                        }
                                        break;
                                }
                            }
                        }, 101);
                    }
                }
            }
        });
    }

    /**
     * @Description 背景上传
     */
    private void bgSubmit(RecordListAdapter.ViewHolder holder, final RecordEntity recordEntity) {
        // Runs the same chain for an SptObject record: point to POINT_SAVE when its server id is
        // 0, then the record to SPT_SAVE with attachments owned under FATHER_TYPE[5]. On success
        // the record is saved back through updateSptObject. The record request is longer than in
        // the other routines because it carries several groups of start, end and count values.
        holder.upLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a network nothing is read or sent.
                if (!NetworkUtils.isNetworkConnected(context)) {
                    Toast.makeText(context, "请联网后再试", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Stores a new DBRecordBG into the shared static slot, which the success handlers
                // use again to save.
                DBInitBasicsData.dbRecordBG = new DBRecordBG(DBInitBasicsData.helper);
                // Looked up by the list entity's local id; a missing row ends the click quietly.
                SptObject recoedById = DBInitBasicsData.dbRecordBG.getRecoedById(recordEntity.getId());
                if (recoedById != null) {
                    DBPoint dbPoint = new DBPoint(DBInitBasicsData.helper);
                    // The point is found through the record's pointId used as a local id.
                    final DBPointEntity point = dbPoint.getPointById(String.valueOf(recoedById.getPointId()));
                    // Server point id 0 means the point must be posted before the record.
                    if (point.getPointId() == 0) {
                        //先提交point
                        final DBPointEntity point01 = dbPoint.getPointById(String.valueOf(point.getId()));
                        DBHelper dbHelper5 = new DBHelper(context);
                        DBAccessory dbAccessory5 = new DBAccessory(dbHelper5);
                        // Point attachments under FATHER_TYPE[0], in two groups.
                        List<DBAccessoryEntity> list5_1 = dbAccessory5.getAccessoryByIdAndType
                                (point01.getId(), Commons.FATHER_TYPE[0], Commons.ACCESSORY_TYPE[0]);
                        List<DBAccessoryEntity> list5_0 = dbAccessory5.getAccessoryByIdAndType
                                (point01.getId(), Commons.FATHER_TYPE[0], Commons.ACCESSORY_TYPE[1]);
                        // Fresh FORM builder for the point request.
                        builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                        if (point01.getPointId() != 0) {
                            builder.addFormDataPart("vo.id", point01.getPointId() + "");
                        }
                        // Point fields, numbers converted to strings.
                        builder.addFormDataPart("vo.type", point01.getPointType() + "")
                                .addFormDataPart("vo.code", point01.getPointCode())
                                .addFormDataPart("vo.height", point01.getHeight())
                                .addFormDataPart("vo.createTime", point01.getSaveTime())
                                .addFormDataPart("vo.creator.id", point01.getUserId() + "")
                                .addFormDataPart("vo.captain", point01.getCaptain())
                                .addFormDataPart("vo.lng", point01.getLongitude())
                                .addFormDataPart("vo.lat", point01.getLatitude())
                                .addFormDataPart("vo.project.id", point01.getProjectId() + "");
                        // Files under upLoadFile.files, first group first.
                        if (list5_1 != null && list5_1.size() > 0) {
                            for (int i = 0; i < list5_1.size(); i++) {
                                File file = new File(list5_1.get(i).getStorePath());
                                builder.addFormDataPart("upLoadFile.files", file.getName(),
                                        RequestBody
                                                .create(MediaType.parse("application/octet-stream"),
                                                        FileUtils.fileToBytes(list5_1.get(i).getStorePath())));
                            }
                        }
                        if (list5_0 != null && list5_0.size() > 0) {
                            for (int i = 0; i < list5_0.size(); i++) {
                                File file = new File(list5_0.get(i).getStorePath());
                                builder.addFormDataPart("upLoadFile.files", file.getName(),
                                        RequestBody
                                                .create(MediaType.parse("application/octet-stream"),
                                                        FileUtils.fileToBytes(list5_0.get(i).getStorePath())));
                            }
                        }
                        // Point body built here and passed on below.
                        body = builder.build();
                        // Point request with code 1, handled on the main thread.
                        HttpUtils.getHttpJsonStringWithAccessory(context, Commons.BASE_URL + Commons.POINT_SAVE, body, new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                String jsonString = msg.getData().getString("jsonString");
                                switch (msg.what) {
                                    case 1:
                                        try {
                                            JSONObject obj = new JSONObject(jsonString);
                                            String retMsg = obj.getString("retMsg");
                                            Toast.makeText(context, retMsg, Toast.LENGTH_SHORT).show();
                                            // A non-negative id means the point was stored;
                                            // otherwise only the message is shown.
                                            if (new JSONObject(jsonString).getInt("id") >= 0) {
                                                int id = new JSONObject(jsonString).getInt("id");
                                                //修改本地point的pointId
                                                DBHelper dbHelper = new DBHelper(context);
                                                DBPoint dbPoint = new DBPoint(dbHelper);
                                                DBPointEntity point02 = dbPoint.getPointById(String.valueOf(point.getId()));
                                                point02.setPointId(id);
                                                dbPoint.updatePointId(point02.getId(), id);
                                                //背景点
                                                DBHelper dbHelper2 = new DBHelper(context);
                                                DBAccessory dbAccessory = new DBAccessory(dbHelper2);
                                                // FATHER_TYPE[5] selects attachments owned by
                                                // SptObject records.
                                                List<DBAccessoryEntity> list_bg_up = dbAccessory.getAccessoryByIdAndType
                                                        (recoedById.getId(), Commons.FATHER_TYPE[5], Commons.ACCESSORY_TYPE[0]);
                                                List<DBAccessoryEntity> list_bg_down = dbAccessory.getAccessoryByIdAndType
                                                        (recoedById.getId(), Commons.FATHER_TYPE[5], Commons.ACCESSORY_TYPE[1]);
                                                // The record request sends prepare, first, second
                                                // and three groups, each with start, end and count,
                                                // then overall start, end and count, plus length,
                                                // offset, user and coordinates.
                                                builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                                                builder.addFormDataPart("vo.code", (recoedById.getCode()));
                                                builder.addFormDataPart("vo.prepareStart", recoedById.getPrepareStart());
                                                builder.addFormDataPart("vo.prepareEnd", recoedById.getPrepareEnd());
                                                builder.addFormDataPart("vo.prepareNum", recoedById.getPrepareNum());
                                                builder.addFormDataPart("vo.firstStart", recoedById.getFirstStart());
                                                builder.addFormDataPart("vo.firstEnd", recoedById.getFirstEnd());
                                                builder.addFormDataPart("vo.firstNum", recoedById.getFirstNum());
                                                builder.addFormDataPart("vo.secondStart", recoedById.getSecondStart());
                                                builder.addFormDataPart("vo.secondEnd", recoedById.getSecondEnd());
                                                builder.addFormDataPart("vo.secondNum", recoedById.getSecondNum());
                                                builder.addFormDataPart("vo.threeStart", recoedById.getThreeStart());
                                                builder.addFormDataPart("vo.threeEnd", recoedById.getThreeEnd());
                                                builder.addFormDataPart("vo.threeNum", recoedById.getThreeNum());
                                                builder.addFormDataPart("vo.start", recoedById.getStart());
                                                builder.addFormDataPart("vo.end", recoedById.getEnd());
                                                builder.addFormDataPart("vo.num", recoedById.getNum());
                                                builder.addFormDataPart("vo.length", recoedById.getLength());
                                                // vo.point.id is the id from the point response.
                                                builder.addFormDataPart("vo.point.id", id + "");
                                                builder.addFormDataPart("vo.offset", recoedById.getOffset());
                                                builder.addFormDataPart("vo.user.id", recoedById.getUserId() + "");
                                                builder.addFormDataPart("vo.length", recoedById.getLength());
                                                builder.addFormDataPart("vo.lat", recoedById.getLatitude());
                                                builder.addFormDataPart("vo.lng", recoedById.getLongitude());
                                                // vo.appId always; vo.id only once the record holds
                                                // a server id.
                                                if (recoedById != null) {
                                                    builder.addFormDataPart("vo.appId", recoedById.getId() + "");
                                                    if (recoedById.getRecordId() != 0) {
                                                        builder.addFormDataPart("vo.id", recoedById.getRecordId() + "");
                                                    }
                                                }
                                                // Record attachments, ACCESSORY_TYPE[0] group first.
                                                if (list_bg_up != null && list_bg_up.size() > 0) {
                                                    for (int i = 0; i < list_bg_up.size(); i++) {
                                                        File file = new File(list_bg_up.get(i).getStorePath());
                                                        builder.addFormDataPart("upLoadFile.files", file.getName(),
                                                                RequestBody.create(MediaType.parse("application/octet-stream"),
                                                                        FileUtils.fileToBytes(list_bg_up.get(i).getStorePath())));
                                                    }
                                                }
                                                if (list_bg_down != null && list_bg_down.size() > 0) {
                                                    for (int i = 0; i < list_bg_down.size(); i++) {
                                                        File file = new File(list_bg_down.get(i).getStorePath());
                                                        builder.addFormDataPart("upLoadFile.files", file.getName(),
                                                                RequestBody.create(MediaType.parse("application/octet-stream"),
                                                                        FileUtils.fileToBytes(list_bg_down.get(i).getStorePath())));
                                                    }
                                                }

                                                // Built after the point id is known.
                                                body = builder.build();
                                                // Record request to BASE_URL + SPT_SAVE with code
                                                // 101.
                                                HttpUtils.getHttpJsonStringWithAccessory(context, Commons.BASE_URL + Commons.SPT_SAVE, body, new Handler() {
                                                    @Override
                                                    public void handleMessage(Message msg) {
                                                        String jsonString = msg.getData().getString("jsonString");
                                                        switch (msg.what) {
                                                            case 101:
                                                                try {
                                                                    JSONObject obj = new JSONObject(jsonString);
                                                                    String retMsg = obj.getString("retMsg");
                                                                    Toast.makeText(context, retMsg, Toast.LENGTH_SHORT).show();
                                                                    // A non-negative id confirms the record.
                                                                    if (obj.getInt("id") >= 0) {
                                                                        //更新背景本地记录
                                                                        SptObject byId = DBInitBasicsData.dbRecordBG.getRecoedById(recordEntity.getId());
                                                                        byId.setIsUpdata(1);
                                                                        byId.setRecordId(obj.getInt("id"));
                                                                        DBInitBasicsData.dbRecordBG.updateSptObject(byId);
                                                                        notifyDataSetChanged();
                                                                    }
                                                                } catch (JSONException e) {
                                                                    // A bad record response leaves the record unchanged
                                                                    // while the point keeps its new server id.
                                                                    Toast.makeText(context, "数据解析错误", Toast.LENGTH_SHORT).show();
                                                                    e.printStackTrace();
                                                                }
                                                                break;
                                                        }
                                                    }
                                                }, 101);
                                            }
                                        } catch (JSONException e) {
                                            // A bad point response leaves the point without a
                                            // server id, so a retry starts from the point.
                                            Toast.makeText(context, "数据解析错误", Toast.LENGTH_SHORT).show();
                                            e.printStackTrace();
                                        }
                                        break;
                                }
                            }
                        }, 1);
                    } else {
                        //背景点已上传
                        DBHelper dbHelper2 = new DBHelper(context);
                        DBAccessory dbAccessory = new DBAccessory(dbHelper2);
                        List<DBAccessoryEntity> list_bg_up = dbAccessory.getAccessoryByIdAndType
                                (recoedById.getId(), Commons.FATHER_TYPE[5], Commons.ACCESSORY_TYPE[0]);
                        List<DBAccessoryEntity> list_bg_down = dbAccessory.getAccessoryByIdAndType
                                (recoedById.getId(), Commons.FATHER_TYPE[5], Commons.ACCESSORY_TYPE[1]);
                        builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                        builder.addFormDataPart("vo.code", recoedById.getCode());
                        builder.addFormDataPart("vo.prepareStart", recoedById.getPrepareStart());
                        builder.addFormDataPart("vo.prepareEnd", recoedById.getPrepareEnd());
                        builder.addFormDataPart("vo.prepareNum", recoedById.getPrepareNum());
                        builder.addFormDataPart("vo.firstStart", recoedById.getFirstStart());
                        builder.addFormDataPart("vo.firstEnd", recoedById.getFirstEnd());
                        builder.addFormDataPart("vo.firstNum", recoedById.getFirstNum());
                        builder.addFormDataPart("vo.secondStart", recoedById.getSecondStart());
                        builder.addFormDataPart("vo.secondEnd", recoedById.getSecondEnd());
                        builder.addFormDataPart("vo.secondNum", recoedById.getSecondNum());
                        builder.addFormDataPart("vo.threeStart", recoedById.getThreeStart());
                        builder.addFormDataPart("vo.threeEnd", recoedById.getThreeEnd());
                        builder.addFormDataPart("vo.threeNum", recoedById.getThreeNum());
                        builder.addFormDataPart("vo.start", recoedById.getStart());
                        builder.addFormDataPart("vo.end", recoedById.getEnd());
                        builder.addFormDataPart("vo.num", recoedById.getNum());
                        builder.addFormDataPart("vo.length", recoedById.getLength());
                        // vo.point.id comes from the stored point.
                        builder.addFormDataPart("vo.point.id", point.getPointId() + "");
                        builder.addFormDataPart("vo.offset", recoedById.getOffset());
                        builder.addFormDataPart("vo.user.id", recoedById.getUserId() + "");
                        builder.addFormDataPart("vo.length", recoedById.getLength());
                        builder.addFormDataPart("vo.lat", recoedById.getLatitude());
                        builder.addFormDataPart("vo.lng", recoedById.getLongitude());
                        // vo.appId and optional vo.id as in the first branch.
                        if (recoedById != null) {
                            builder.addFormDataPart("vo.appId", recoedById.getId() + "");
                            if (recoedById.getRecordId() != 0) {
                                builder.addFormDataPart("vo.id", recoedById.getRecordId() + "");
                            }
                        }
                        // Record attachments, same order and part name.
                        if (list_bg_up != null && list_bg_up.size() > 0) {
                            for (int i = 0; i < list_bg_up.size(); i++) {
                                File file = new File(list_bg_up.get(i).getStorePath());
                                builder.addFormDataPart("upLoadFile.files", file.getName(),
                                        RequestBody.create(MediaType.parse("application/octet-stream"),
                                                FileUtils.fileToBytes(list_bg_up.get(i).getStorePath())));
                            }
                        }
                        if (list_bg_down != null && list_bg_down.size() > 0) {
                            for (int i = 0; i < list_bg_down.size(); i++) {
                                File file = new File(list_bg_down.get(i).getStorePath());
                                builder.addFormDataPart("upLoadFile.files", file.getName(),
                                        RequestBody.create(MediaType.parse("application/octet-stream"),
                                                FileUtils.fileToBytes(list_bg_down.get(i).getStorePath())));
                            }
                        }
                        body = builder.build();
                        // Record request to SPT_SAVE with code 101.
                        HttpUtils.getHttpJsonStringWithAccessory(context, Commons.BASE_URL + Commons.SPT_SAVE, body, new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                final String jsonString = msg.getData().getString("jsonString");
                                switch (msg.what) {
                                    case 101:
                                        try {
                                            JSONObject obj = new JSONObject(jsonString);
                                            String retMsg = obj.getString("retMsg");
                                            Toast.makeText(context, retMsg, Toast.LENGTH_SHORT).show();
                                            // Only a non-negative id updates the local record.
                                            if (obj.getInt("id") >= 0) {
                                                //更新背景本地记录
                                                SptObject byId = DBInitBasicsData.dbRecordBG.getRecoedById(recordEntity.getId());
                                                byId.setIsUpdata(1);
                                                byId.setRecordId(obj.getInt("id"));
                                                DBInitBasicsData.dbRecordBG.updateSptObject(byId);
                                                notifyDataSetChanged();
                                            }
                                        } catch (JSONException e) {
                                            // A parse failure leaves the record as it was for a
                                            // later retry.
                                            Toast.makeText(context, "数据解析错误", Toast.LENGTH_SHORT).show();
                                            e.printStackTrace();
                                        }
                                        break;
                                }
                            }
                        }, 101);
                    }
                }
            }
        });
    }

    /**
     * @Description 取水上传
     */
    private void qsSubmit(RecordListAdapter.ViewHolder holder, final RecordEntity recordEntity) {
        // Handles an IntakeObject record with the same two-step order, but sends the point
        // differently: the whole point, with its attachment list, goes as one JSON string under
        // "code", and the point's folder is sent as a single zip file instead of separate photos.
        // The record then goes to INTAKE_SAVE with attachments owned under FATHER_TYPE[7] and is
        // saved back through updateIntakeObject on success.
        holder.upLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No network means no database read and no request.
                if (!NetworkUtils.isNetworkConnected(context)) {
                    Toast.makeText(context, "请联网后再试", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Stores a new DBRecordQS into the shared static slot used again by the success
                // handlers.
                DBInitBasicsData.dbRecordQS = new DBRecordQS(DBInitBasicsData.helper);
                // Looked up by the list entity's local id; a missing row ends the click.
                IntakeObject recoedById = DBInitBasicsData.dbRecordQS.getRecoedById(recordEntity.getId());
                if (recoedById != null) {
                    // The record's user id is read before the point so it can name the zip archive
                    // below.
                    int userId = recoedById.getUserId();
                    DBPoint dbPoint = new DBPoint(DBInitBasicsData.helper);
                    // The record's pointId serves as the local id for the point lookup.
                    final DBPointEntity point = dbPoint.getPointById(String.valueOf(recoedById.getPointId()));
                    // Server point id 0 sends the point first.
                    if (point.getPointId() == 0) {
                        //先提交point
                        final DBPointEntity point01 = dbPoint.getPointById(String.valueOf(point.getId()));
                        DBHelper dbHelper5 = new DBHelper(context);
                        DBAccessory dbAccessory5 = new DBAccessory(dbHelper5);
                        // Point attachments under FATHER_TYPE[0], fetched as two groups.
                        List<DBAccessoryEntity> list5_1 = dbAccessory5.getAccessoryByIdAndType
                                (point01.getId(), Commons.FATHER_TYPE[0], Commons.ACCESSORY_TYPE[0]);
                        List<DBAccessoryEntity> list5_0 = dbAccessory5.getAccessoryByIdAndType
                                (point01.getId(), Commons.FATHER_TYPE[0], Commons.ACCESSORY_TYPE[1]);

                        // Both groups are merged, ACCESSORY_TYPE[0] entries first, into one list
                        // for the JSON payload.
                        List<DBAccessoryEntity> list_qs = new ArrayList<>();
                        list_qs.addAll(list5_1);
                        list_qs.addAll(list5_0);

                        // Setting the files on the point makes them part of the JSON that fastjson
                        // produces next.
                        point01.setFiles(list_qs);
                        // fastjson turns the point, with its file list, into a JSON string.
                        String json = JSON.toJSONString(point01);

                        //将point目录压缩成“用户id_点编号.zip”
                        uploadDirName = FileUtils.BASEPATH + "/" + userId + "_" + point01.getPointCode();
                        try {
                            // An existing archive is deleted first so zipFolder writes a new one
                            // from the folder's current contents.
                            if (FileUtils.isFileExist(uploadDirName + ".zip")) {
                                FileUtils.deleteFile(uploadDirName + ".zip");
                            }
                            // Zips the folder into the path plus ".zip".
                            ZipUtil.zipFolder(uploadDirName, uploadDirName + ".zip");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Fresh FORM builder for the point request.
                        builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                        // Unlike the other routines, the point goes as one JSON field named code
                        // instead of separate vo.* fields.
                        builder.addFormDataPart("code", json);

                        // The archive is attached only if it exists, so a failed zip still leaves
                        // a request carrying just the JSON.
                        if (FileUtils.isFileExist(uploadDirName + ".zip")) {
                            File file = new File(uploadDirName + ".zip");
                            builder.addFormDataPart("upLoadFile.files", file.getName(),
                                    RequestBody
                                            .create(MediaType.parse("application/octet-stream"), FileUtils.fileToBytes
                                                    (uploadDirName + ".zip")));
                        }

                        // Point body built here.
                        body = builder.build();
                        // Point request to POINT_SAVE with code 1, handled on the main thread.
                        HttpUtils.getHttpJsonStringWithAccessory(context, Commons.BASE_URL + Commons.POINT_SAVE, body, new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                String jsonString = msg.getData().getString("jsonString");
                                switch (msg.what) {
                                    case 1:
                                        try {
                                            JSONObject obj = new JSONObject(jsonString);
                                            String retMsg = obj.getString("retMsg");
                                            Toast.makeText(context, retMsg, Toast.LENGTH_SHORT).show();
                                            // A non-negative id means the point was stored;
                                            // otherwise only retMsg is shown.
                                            if (new JSONObject(jsonString).getInt("id") >= 0) {
                                                int id = new JSONObject(jsonString).getInt("id");
                                                //修改本地point的pointId
                                                DBHelper dbHelper = new DBHelper(context);
                                                DBPoint dbPoint = new DBPoint(dbHelper);
                                                DBPointEntity point02 = dbPoint.getPointById(String.valueOf(point.getId()));
                                                point02.setPointId(id);
                                                dbPoint.updatePointId(point02.getId(), id);
                                                //取水点
                                                DBHelper dbHelper2 = new DBHelper(context);
                                                DBAccessory dbAccessory = new DBAccessory(dbHelper2);
                                                // FATHER_TYPE[7] selects attachments owned by
                                                // IntakeObject records; record files go as separate
                                                // parts, not zipped.
                                                List<DBAccessoryEntity> list_qs_up = dbAccessory.getAccessoryByIdAndType
                                                        (recoedById.getId(), Commons.FATHER_TYPE[7], Commons.ACCESSORY_TYPE[0]);
                                                List<DBAccessoryEntity> list_qs_down = dbAccessory.getAccessoryByIdAndType
                                                        (recoedById.getId(), Commons.FATHER_TYPE[7], Commons.ACCESSORY_TYPE[1]);
                                                // The record request sends code, deep, mode and
                                                // modeName with the offset, user and coordinates.
                                                builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                                                builder.addFormDataPart("vo.code", recoedById.getCode());
                                                builder.addFormDataPart("vo.deep", recoedById.getDeep());
                                                builder.addFormDataPart("vo.mode", recoedById.getMode());
                                                builder.addFormDataPart("vo.modeName", recoedById.getModeName());
                                                // vo.point.id is the id from the point response.
                                                builder.addFormDataPart("vo.point.id", id + "");
                                                builder.addFormDataPart("vo.offset", recoedById.getOffset());
                                                builder.addFormDataPart("vo.user.id", recoedById.getUserId() + "");
                                                builder.addFormDataPart("vo.lat", recoedById.getLatitude());
                                                builder.addFormDataPart("vo.lng", recoedById.getLongitude());
                                                // vo.appId always; vo.id only when the record
                                                // already holds a server id.
                                                if (recoedById != null) {
                                                    builder.addFormDataPart("vo.appId", recoedById.getId() + "");
                                                    if (recoedById.getRecordId() != 0) {
                                                        builder.addFormDataPart("vo.id", recoedById.getRecordId() + "");
                                                    }
                                                }
                                                // Record attachments under upLoadFile.files,
                                                // ACCESSORY_TYPE[0] group first.
                                                if (list_qs_up != null && list_qs_up.size() > 0) {
                                                    for (int i = 0; i < list_qs_up.size(); i++) {
                                                        File file = new File(list_qs_up.get(i).getStorePath());
                                                        builder.addFormDataPart("upLoadFile.files", file.getName(),
                                                                RequestBody.create(MediaType.parse("application/octet-stream"),
                                                                        FileUtils.fileToBytes(list_qs_up.get(i).getStorePath())));
                                                    }
                                                }
                                                if (list_qs_down != null && list_qs_down.size() > 0) {
                                                    for (int i = 0; i < list_qs_down.size(); i++) {
                                                        File file = new File(list_qs_down.get(i).getStorePath());
                                                        builder.addFormDataPart("upLoadFile.files", file.getName(),
                                                                RequestBody.create(MediaType.parse("application/octet-stream"),
                                                                        FileUtils.fileToBytes(list_qs_down.get(i).getStorePath())));
                                                    }
                                                }

                                                // Built once the point id is known.
                                                body = builder.build();
                                                // Record request to BASE_URL + INTAKE_SAVE with code
                                                // 101.
                                                HttpUtils.getHttpJsonStringWithAccessory(context, Commons.BASE_URL + Commons.INTAKE_SAVE, body, new Handler() {
                                                    @Override
                                                    public void handleMessage(Message msg) {
                                                        String jsonString = msg.getData().getString("jsonString");
                                                        switch (msg.what) {
                                                            case 101:
                                                                try {
                                                                    JSONObject obj = new JSONObject(jsonString);
                                                                    String retMsg = obj.getString("retMsg");
                                                                    Toast.makeText(context, retMsg, Toast.LENGTH_SHORT).show();
                                                                    // A non-negative id confirms the record.
                                                                    if (obj.getInt("id") >= 0) {
                                                                        //更新取水本地记录
                                                                        IntakeObject byId = DBInitBasicsData.dbRecordQS.getRecoedById(recordEntity.getId());
                                                                        byId.setIsUpdata(1);
                                                                        byId.setRecordId(obj.getInt("id"));
                                                                        DBInitBasicsData.dbRecordQS.updateIntakeObject(byId);
                                                                        notifyDataSetChanged();
                                                                    }
                                                                } catch (JSONException e) {
                                                                    // A bad record response leaves the record unchanged;
                                                                    // the point keeps its server id.
                                                                    Toast.makeText(context, "数据解析错误", Toast.LENGTH_SHORT).show();
                                                                    e.printStackTrace();
                                                                }
                                                                break;
                                                        }
                                                    }
                                                }, 101);

                                            }
                                        } catch (JSONException e) {
                                            // A bad point response leaves the point without a
                                            // server id, so a retry zips and posts it again.
                                            Toast.makeText(context, "数据解析错误", Toast.LENGTH_SHORT).show();
                                            e.printStackTrace();
                                        }
                                        break;
                                }
                            }
                        }, 1);
                    } else {
                        //取水点已上传
                        DBHelper dbHelper2 = new DBHelper(context);
                        DBAccessory dbAccessory = new DBAccessory(dbHelper2);
                        List<DBAccessoryEntity> list_qs_up = dbAccessory.getAccessoryByIdAndType
                                (recoedById.getId(), Commons.FATHER_TYPE[7], Commons.ACCESSORY_TYPE[0]);
                        List<DBAccessoryEntity> list_qs_down = dbAccessory.getAccessoryByIdAndType
                                (recoedById.getId(), Commons.FATHER_TYPE[7], Commons.ACCESSORY_TYPE[1]);
                        builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                        builder.addFormDataPart("vo.code", recoedById.getCode());
                        builder.addFormDataPart("vo.deep", recoedById.getDeep());
                        builder.addFormDataPart("vo.mode", recoedById.getMode());
                        builder.addFormDataPart("vo.modeName", recoedById.getModeName());
                        // vo.point.id comes from the stored point.
                        builder.addFormDataPart("vo.point.id", point.getPointId() + "");
                        builder.addFormDataPart("vo.offset", recoedById.getOffset());
                        builder.addFormDataPart("vo.user.id", recoedById.getUserId() + "");
                        builder.addFormDataPart("vo.lat", recoedById.getLatitude());
                        builder.addFormDataPart("vo.lng", recoedById.getLongitude());
                        // vo.appId and optional vo.id as in the first branch.
                        if (recoedById != null) {
                            builder.addFormDataPart("vo.appId", recoedById.getId() + "");
                            if (recoedById.getRecordId() != 0) {
                                builder.addFormDataPart("vo.id", recoedById.getRecordId() + "");
                            }
                        }
                        // Record attachments, same part name and order.
                        if (list_qs_up != null && list_qs_up.size() > 0) {
                            for (int i = 0; i < list_qs_up.size(); i++) {
                                File file = new File(list_qs_up.get(i).getStorePath());
                                builder.addFormDataPart("upLoadFile.files", file.getName(),
                                        RequestBody.create(MediaType.parse("application/octet-stream"),
                                                FileUtils.fileToBytes(list_qs_up.get(i).getStorePath())));
                            }
                        }
                        if (list_qs_down != null && list_qs_down.size() > 0) {
                            for (int i = 0; i < list_qs_down.size(); i++) {
                                File file = new File(list_qs_down.get(i).getStorePath());
                                builder.addFormDataPart("upLoadFile.files", file.getName(),
                                        RequestBody.create(MediaType.parse("application/octet-stream"),
                                                FileUtils.fileToBytes(list_qs_down.get(i).getStorePath())));
                            }
                        }
                        body = builder.build();
                        // Record request to INTAKE_SAVE with code 101.
                        HttpUtils.getHttpJsonStringWithAccessory(context, Commons.BASE_URL + Commons.INTAKE_SAVE, body, new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                final String jsonString = msg.getData().getString("jsonString");
                                switch (msg.what) {
                                    case 101:
                                        try {
                                            JSONObject obj = new JSONObject(jsonString);
                                            String retMsg = obj.getString("retMsg");
                                            Toast.makeText(context, retMsg, Toast.LENGTH_SHORT).show();
                                            // Only a non-negative id changes local state.
                                            if (obj.getInt("id") >= 0) {
                                                //更新取水本地记录
                                                IntakeObject byId = DBInitBasicsData.dbRecordQS.getRecoedById(recordEntity.getId());
                                                byId.setIsUpdata(1);
                                                byId.setRecordId(obj.getInt("id"));
                                                DBInitBasicsData.dbRecordQS.updateIntakeObject(byId);
                                                notifyDataSetChanged();
                                            }
                                        } catch (JSONException e) {
                                            // A parse failure leaves the local record untouched,
                                            // so the next click sends it again.
                                            Toast.makeText(context, "数据解析错误", Toast.LENGTH_SHORT).show();
                                            e.printStackTrace();
                                        }
                                        break;
                                }
                            }
                        }, 101);
                    }
                }
            }
        });
    }
}
