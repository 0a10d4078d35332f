/*
 * Feeds a ListView of indoor test records: each TestTecordObject in lvlist becomes a SlideItem row
 * whose icon and second text line depend on the record's type, with upload and delete buttons that
 * are wired to caller-supplied listeners but kept hidden. The caller passes a starting list to
 * add, which also shows the progress dialog and posts a query to CHECKRECORD_LISTCHECK. The
 * handler field then dismisses that dialog, writes two counts into the caller's TextViews and
 * rebuilds lvlist from up to eight optional JSON arrays in the reply. Four private submit methods
 * attach upload click listeners to a RecordListAdapter holder; each reads a local record and its
 * point, posts the point first when its getPointId is 0, and then posts the record with its
 * accessory files. The fields builder, body and uploadDirName are shared by all of these uploads,
 * and nested Handlers chain the steps so each request starts only after the previous reply.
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
import com.loopj.android.http.RequestParams;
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
import com.velbedex.smartrockdatamanagementsystem.entity.CheckRecordEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.DBAccessoryEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.DBPointEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.DBRecordHCEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.DensityEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.GranuleEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.IntakeObject;
import com.velbedex.smartrockdatamanagementsystem.entity.JxWaterRatioEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.MoveObject;
import com.velbedex.smartrockdatamanagementsystem.entity.RecordEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.RockSampleEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.SoilSampleEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.SptObject;
import com.velbedex.smartrockdatamanagementsystem.entity.TestTecordObject;
import com.velbedex.smartrockdatamanagementsystem.entity.WaterRatioEntity;
import com.velbedex.smartrockdatamanagementsystem.interfaces.MySlideClickListener;
import com.velbedex.smartrockdatamanagementsystem.myview.MyProgressDialog;
import com.velbedex.smartrockdatamanagementsystem.myview.SlideItem;
import com.velbedex.smartrockdatamanagementsystem.utils.FileUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.HttpUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.NetworkUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.SharedPreferencesUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.ZipUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *室内试验记录详情列表Adapter
 */

public class AllIndoorTestListAdapter extends BaseAdapter {
    /**
     * Every path in the class uses this context: inflating rows, opening DBHelper instances,
     * reading shared preferences, checking the network and showing toasts, including toasts raised
     * from Handler callbacks long after the click that started them.
     */
    private Context context;
    /**
     * Stays null until add stores the caller's view; the reply handler writes djd_counts into it,
     * so add must run before any reply with what 200 arrives or that setText call fails.
     */
    private TextView testRecord;
    /**
     * Set only by add and written only by the reply handler, which puts err_counts into it next to
     * the other count; it follows the same rule as testRecord about add being called first.
     */
    private TextView detectionNumber;
    //侧滑显示的按钮的响应监听
    private MySlideClickListener.UploadClickListener mUploadListener;
    /**
     * A single instance serves the delete view of every row, so the only per-row value that
     * reaches it is the Integer position that getView stores as that view's tag.
     */
    private MySlideClickListener.DeleteClickListener mDeleteListener;
    /**
     * Reused by every upload step in the four submit methods. Each step assigns a new
     * MultipartBody.Builder before adding parts, so parts from an earlier step never carry over,
     * but all uploads started from this adapter share this one field at the same time.
     */
    private MultipartBody.Builder builder;
    /**
     * Holds the most recently built multipart body; each step builds it from builder right before
     * passing it to HttpUtils, and nothing reads it afterwards except that call.
     */
    private MultipartBody body;
    private LayoutInflater inflater;
    /**
     * Backing rows for getCount, getItem and getView. add and the reply handler change this list
     * in place, while setLvlist swaps the reference, so a list handed to setLvlist is the same
     * object that a later reply clears and refills.
     */
    List<TestTecordObject> lvlist;
    /**
     * Null until add sets it. intData shows it and the reply handler dismisses it on every
     * message, so any path that reaches either call before add would throw.
     */
    public MyProgressDialog dialog;
    RequestParams params;
    /**
     * Set only by qsSubmit to FileUtils.BASEPATH, a slash, the record's user id, an underscore and
     * the point code; the folder at that path is zipped to the same path with .zip appended.
     */
    private String uploadDirName;
    /**
     * Starts with an empty ArrayList so getCount is 0 until add or the reply fills it. The two
     * listeners are stored once and attached to every row that getView later builds.
     */
    public AllIndoorTestListAdapter(Context context, MySlideClickListener.UploadClickListener listener, MySlideClickListener.DeleteClickListener mDeleteListener) {
        this.context = context;
        lvlist = new ArrayList<TestTecordObject>();
        inflater = LayoutInflater.from(context);
        mUploadListener = listener;
        this.mDeleteListener = mDeleteListener;
    }

    /**
     * Returns the live list rather than a copy, so changes the caller makes appear the next time
     * the adapter is notified.
     */
    public List<TestTecordObject> getLvlist() {
        return lvlist;
    }

    /**
     * Swaps the reference without notifying the adapter, so the caller must call
     * notifyDataSetChanged; passing null makes the next getCount throw.
     */
    public void setLvlist(List<TestTecordObject> lvlist) {
        this.lvlist = lvlist;
    }

    @Override
    public int getCount() {
        return lvlist.size();
    }

    @Override
    public Object getItem(int position) {
        // Like getView, this throws IndexOutOfBoundsException for a position outside the list, so
        // callers must use a position below getCount.
        return lvlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so a row's id changes whenever the reply handler clears
        // and refills the list in a different order.
        return position;
    }

    /**
     * Builds a brand-new SlideItem on every call and never looks at convertView, so each row gets
     * its own ViewHolder, views and listener bindings. Rows with a type pick layout 3 for type 3
     * and layout 2 for every other type, then the switch sets the icon and may replace the second
     * line. Rows without a type choose layout 3 when qysd contains WL： and layout 2 otherwise. In
     * every branch both slide buttons end up GONE and the SlideItem is returned as the row view.
     */
    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        ViewHolder holder;
        // Read once here; the later lvlist.get(position) calls in this method return the same
        // object because nothing changes the list during the call.
        final TestTecordObject recordEntity = lvlist.get(position);
        SlideItem slideItem ;
        // getType is compared with null before any unboxing, because both the == 3 test and the
        // switch on the Integer would throw NullPointerException on a null type.
        if (recordEntity.getType() != null) {
            // Type 3 rows share layout 3 with the untyped rows whose text contains WL：. That text
            // can span three lines, for example the WL, Wp and IP values the reply handler joins
            // with line breaks.
            if (recordEntity.getType() == 3) {
                holder = new ViewHolder();
                // Inflating with the parent but attachToRoot false gives the content view the
                // list's layout params without adding it to the parent; setContentView on the
                // SlideItem attaches it instead.
                View contetnView = LayoutInflater.from(context).inflate(R.layout.item_exploratory_point3, parent, false);
                // The menu is inflated with a null parent, so the layout params on the root of
                // slide_item_menu_6 are not applied to it.
                View menuView = inflater.inflate(R.layout.slide_item_menu_6, null);
                holder.upLoad = (TextView) menuView.findViewById(R.id.tv_upload_6);
                holder.delete = (TextView) menuView.findViewById(R.id.tv_delete_6);
                holder.iv = (ImageView) contetnView.findViewById(R.id.iv_item_exploratory_point);
                holder.tv1 = (TextView) contetnView.findViewById(R.id.tv_item_exploratory_point);
                holder.tv2 = (TextView) contetnView.findViewById(R.id.tv_item_exploratory_point_2);
                // The content view and the slide menu go into one SlideItem, and the holder is
                // stored as its tag so the row view carries references to its five child views.
                slideItem = new SlideItem(context);
                slideItem.setContentView(contetnView, menuView);
                slideItem.setTag(holder);
                holder.tv1.setText(lvlist.get(position).getCheckCode());
                // This labelled depth line is only the default; case 1 and case 4 replace it with
                // a different label and case 3 replaces it with the bare qysd.
                holder.tv2.setText("取土深度:"+lvlist.get(position).getQysd());
                // The upload and delete buttons stay hidden on these rows (the server offers no
                // delete) but still receive the listeners and the position tags.
                holder.upLoad.setVisibility(View.GONE);
                holder.upLoad.setOnClickListener(mUploadListener);
                // The tag is the row position boxed as an Integer, which is the only per-row value
                // attached to the view that the shared upload listener receives.
                holder.upLoad.setTag(position);
                holder.upLoad.setVisibility(View.GONE);
                holder.delete.setOnClickListener(mDeleteListener);
                holder.delete.setTag(position);
            } else {
                // Every typed row other than type 3, including types outside 1 to 8, uses layout
                // 2. Its views are looked up by the same ids as in layout 3, so both layouts need
                // all three ids or the setText and setImageResource calls fail on null.
                holder = new ViewHolder();
                View contetnView = LayoutInflater.from(context).inflate(R.layout.item_exploratory_point2, parent, false);
                View menuView = inflater.inflate(R.layout.slide_item_menu_6, null);
                holder.upLoad = (TextView) menuView.findViewById(R.id.tv_upload_6);
                holder.delete = (TextView) menuView.findViewById(R.id.tv_delete_6);
                holder.iv = (ImageView) contetnView.findViewById(R.id.iv_item_exploratory_point);
                holder.tv1 = (TextView) contetnView.findViewById(R.id.tv_item_exploratory_point);
                holder.tv2 = (TextView) contetnView.findViewById(R.id.tv_item_exploratory_point_2);
                slideItem = new SlideItem(context);
                slideItem.setContentView(contetnView, menuView);
                slideItem.setTag(holder);
                holder.tv1.setText(lvlist.get(position).getCheckCode());
                holder.tv2.setText("取土深度:"+lvlist.get(position).getQysd());
                holder.upLoad.setVisibility(View.GONE);
                holder.upLoad.setOnClickListener(mUploadListener);
                holder.upLoad.setTag(position);
                holder.upLoad.setVisibility(View.GONE);
                holder.delete.setOnClickListener(mDeleteListener);
                holder.delete.setTag(position);
            }
            // Delete is hidden after both branches, so with upload also GONE no typed row shows
            // either slide button.
            holder.delete.setVisibility(View.GONE);
            // Worked cases: a type 1 row whose qysd is 1.95g/cm³ shows that value after the case 1
            // label and gets icon_md; a type 4 row with 23.5% shows it after the case 4 label and
            // gets icon_hsl; type 3 shows qysd alone. Types 2 and 5 to 8 keep the default depth
            // line and only change the icon, and any other type keeps both the depth line and
            // whatever image the layout itself has.
            switch (recordEntity.getType()) {
                case 1:
                    holder.tv2.setText("平均湿密度:"+lvlist.get(position).getQysd());
                    holder.iv.setImageResource(R.mipmap.icon_md);
                    break;
                case 2:
                    holder.iv.setImageResource(R.mipmap.icon_kl);
                    break;
                case 3:
                    // qysd is shown with no prefix here because it may already hold labelled
                    // lines, such as the WL, Wp and IP text built from listJxWaterRatio.
                    holder.tv2.setText(lvlist.get(position).getQysd());
                    holder.iv.setImageResource(R.mipmap.icon_jx);
                    break;
                case 4:
                    holder.tv2.setText("平均含水率:"+lvlist.get(position).getQysd());
                    holder.iv.setImageResource(R.mipmap.icon_hsl);
                    break;
                case 5:
                    holder.iv.setImageResource(R.mipmap.icon_tf);
                    break;
                case 6:
                    holder.iv.setImageResource(R.mipmap.icon_yy);
                    break;
                case 7:
                    holder.iv.setImageResource(R.mipmap.icon_sz);
                    break;
                case 8:
                    holder.iv.setImageResource(R.mipmap.icon_tsyno);
                    break;
                default:
                        break;
            }
            return slideItem;
        } else {
            // Untyped rows fall back to a text test: indexOf returns -1 when WL： is absent, so >=
            // 0 means the marker appears anywhere in qysd. The colon is the full-width character,
            // so text with an ASCII colon after WL goes to layout 2. qysd must be non-null on
            // untyped rows because indexOf is called on it directly.
            if (recordEntity.getQysd().indexOf("WL：") >= 0) {
                holder = new ViewHolder();
                View contetnView = LayoutInflater.from(context).inflate(R.layout.item_exploratory_point3, parent, false);
                View menuView = inflater.inflate(R.layout.slide_item_menu_6, null);
                holder.upLoad = (TextView) menuView.findViewById(R.id.tv_upload_6);
                holder.delete = (TextView) menuView.findViewById(R.id.tv_delete_6);
                holder.iv = (ImageView) contetnView.findViewById(R.id.iv_item_exploratory_point);
                holder.tv1 = (TextView) contetnView.findViewById(R.id.tv_item_exploratory_point);
                holder.tv2 = (TextView) contetnView.findViewById(R.id.tv_item_exploratory_point_2);
                slideItem = new SlideItem(context);
                slideItem.setContentView(contetnView, menuView);
                slideItem.setTag(holder);
                holder.tv1.setText(lvlist.get(position).getCheckCode());
                holder.tv2.setText("取土深度:"+lvlist.get(position).getQysd());
                holder.upLoad.setVisibility(View.GONE);
                holder.upLoad.setOnClickListener(mUploadListener);
                holder.upLoad.setTag(position);
                holder.upLoad.setVisibility(View.GONE);
                holder.delete.setOnClickListener(mDeleteListener);
                holder.delete.setTag(position);
                // The bare qysd overwrites the labelled line set just before, giving untyped WL
                // rows the same second line that case 3 gives typed rows.
                holder.tv2.setText(lvlist.get(position).getQysd());
            }else{
                // Other untyped rows keep the labelled depth line; no icon is set for them in
                // code, unlike typed rows that reach one of the switch cases.
                holder = new ViewHolder();
                View contetnView = LayoutInflater.from(context).inflate(R.layout.item_exploratory_point2, parent, false);
                View menuView = inflater.inflate(R.layout.slide_item_menu_6, null);
                holder.upLoad = (TextView) menuView.findViewById(R.id.tv_upload_6);
                holder.delete = (TextView) menuView.findViewById(R.id.tv_delete_6);
                holder.iv = (ImageView) contetnView.findViewById(R.id.iv_item_exploratory_point);
                holder.tv1 = (TextView) contetnView.findViewById(R.id.tv_item_exploratory_point);
                holder.tv2 = (TextView) contetnView.findViewById(R.id.tv_item_exploratory_point_2);
                slideItem = new SlideItem(context);
                slideItem.setContentView(contetnView, menuView);
                slideItem.setTag(holder);
                holder.tv1.setText(lvlist.get(position).getCheckCode());
                holder.tv2.setText("取土深度:"+lvlist.get(position).getQysd());
                holder.upLoad.setVisibility(View.GONE);
                holder.upLoad.setOnClickListener(mUploadListener);
                holder.upLoad.setTag(position);
                holder.upLoad.setVisibility(View.GONE);
                holder.delete.setOnClickListener(mDeleteListener);
                holder.delete.setTag(position);
            }
            // The untyped branch hides delete the same way, so no row built by this adapter shows
            // either slide button.
            holder.delete.setVisibility(View.GONE);
            return slideItem;
        }
    }

    /**
     * 设置列表数据并加载校对记录
     */
    public void add(List<TestTecordObject> recordList, int status,MyProgressDialog dialog,TextView testRecord,TextView detectionNumber) {
        // The dialog and the two TextViews are stored before the list is touched because the reply
        // handler uses all three later; if add has not run, the handler's dismiss and setText
        // calls fail.
        this.dialog = dialog;
        this.testRecord = testRecord;
        this.detectionNumber = detectionNumber;
        // A null recordList keeps the current rows; the adapter is still notified and the server
        // query still runs.
        if (recordList != null) {
            // clear and addAll keep the same list object, so a list passed earlier to setLvlist is
            // the one refilled here.
            lvlist.clear();
            lvlist.addAll(recordList);
        }
        notifyDataSetChanged();
        // The rows set here are temporary: when the query replies with what 200, the handler
        // clears lvlist and refills it from the reply, so the entries from recordList are replaced
        // by the server's rows.
        intData(status);
    }
    /**
     * Reads userId from shared preferences with 0 as the fallback and casts the result to int, so
     * the stored value must be an Integer. status 0 maps to a query status of -1 and every other
     * value maps to 2; for example status 1 sends queryMap['status']=2. The dialog is shown before
     * the request and closed by the handler field, and the last argument 200 matches the only case
     * that handler acts on.
     */
    private void intData(int status) {
        int userId = (int) SharedPreferencesUtils.getParam(context, "userId", 0);
        dialog.show();
        // ConcurrentSkipListMap keeps keys sorted, so iterating this map yields queryMap['status']
        // before queryMap['userId'], since s sorts before u. It also rejects null values, which
        // String.valueOf never produces here.
        Map<String, String> stringStringMap = new ConcurrentSkipListMap<>();
        stringStringMap.put("queryMap['userId']", String.valueOf(userId));
        if (status == 0) {
            stringStringMap.put("queryMap['status']", String.valueOf(-1));
        } else {
            stringStringMap.put("queryMap['status']", String.valueOf(2));
        }
        HttpUtils.getHttpJsonString2(context, Commons.BASE_URL + Commons.CHECKRECORD_LISTCHECK, stringStringMap,handler,200);
    }
    /**
     * 回次单测详情的提交
     */
    private void hcSubmit(RecordListAdapter.ViewHolder holder,RecordEntity recordEntity){
        // Only registers a click listener on the other adapter's upload view; nothing is read or
        // sent until that click. recordEntity is read inside the click, so its id at click time
        // decides which DBRecordHC row is loaded.
        holder.upLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no connection the click only shows a toast; no database row is read and no
                // request is made.
                if (NetworkUtils.isNetworkConnected(context)) {
                    // A new DBRecordHC is stored in the static DBInitBasicsData.dbRecordHC on
                    // every click. The reply handlers read that static field again when they run,
                    // so they use whichever instance is stored there at that moment.
                    DBInitBasicsData.dbRecordHC = new DBRecordHC(DBInitBasicsData.helper);
                    final DBRecordHCEntity dbRecordEntity = DBInitBasicsData.dbRecordHC.
                            getRecoedById(recordEntity.getId());
                    // A missing local row ends the click silently, with no toast and no request.
                    if (dbRecordEntity != null) {
                        DBPoint point = new DBPoint(DBInitBasicsData.helper);
                        // The record's pointId is the local key of its point. getPointId on that
                        // point holds the id written back after a successful POINT_SAVE reply, and
                        // a value of 0 selects the two-step path: point first, then the record.
                        DBPointEntity dbPointEntity0 = point.getPointById(String.valueOf(dbRecordEntity.getPointId()));
                        if (dbPointEntity0.getPointId() == 0) {
                            // The point is read a second time by its own local id; this second
                            // copy supplies the form fields and the owner id for the point's
                            // accessory lookup.
                            DBPointEntity dbPointEntity = point.getPointById(String.valueOf(dbPointEntity0.getId()));
                            DBHelper helper = new DBHelper(context);
                            DBAccessory dbAccessory = new DBAccessory(helper);
                            // The point's files are read with FATHER_TYPE[0] in two lists, one per
                            // ACCESSORY_TYPE entry; both lists are sent, the first list's files
                            // before the second's.
                            List<DBAccessoryEntity> DBAccessoryEntities = dbAccessory.getAccessoryByIdAndType(
                                    dbPointEntity.getId(), Commons.FATHER_TYPE[0], Commons.ACCESSORY_TYPE[0]);
                            List<DBAccessoryEntity> DBAccessoryEntities2 = dbAccessory.getAccessoryByIdAndType(
                                    dbPointEntity.getId(), Commons.FATHER_TYPE[0], Commons.ACCESSORY_TYPE[1]);
                            builder = new MultipartBody.Builder()
                                    .setType(MultipartBody.FORM);
                            // vo.id is added only if this second read has a non-zero getPointId;
                            // otherwise the form carries no id field for the point.
                            if(dbPointEntity.getPointId() != 0){
                                builder.addFormDataPart("vo.id",dbPointEntity.getPointId() +"");
                            }
                            // addFormDataPart throws on a null value, so every point getter used
                            // here must return a non-null string; numeric values become text by
                            // appending an empty string.
                            builder.addFormDataPart("vo.type", dbPointEntity.getPointType() + "")
                                    .addFormDataPart("vo.code", dbPointEntity.getPointCode())
                                    .addFormDataPart("vo.height", dbPointEntity.getHeight())
                                    .addFormDataPart("vo.createTime", dbPointEntity.getSaveTime())
                                    .addFormDataPart("vo.creator.id", dbPointEntity.getUserId() + "")
                                    .addFormDataPart("vo.captain", dbPointEntity.getCaptain())
                                    .addFormDataPart("vo.lng", dbPointEntity.getLongitude())
                                    .addFormDataPart("vo.lat", dbPointEntity.getLatitude())
                                    .addFormDataPart("vo.project.id", dbPointEntity.getProjectId() + "");
                            // Each file goes out under the same part name upLoadFile.files, named
                            // by the last segment of its stored path, so a path ending in
                            // photos/p1.jpg is sent as p1.jpg. A null or empty list adds no parts.
                            if (DBAccessoryEntities != null && DBAccessoryEntities.size() > 0) {
                                for (int i = 0; i < DBAccessoryEntities.size(); i++) {
                                    File file = new File(DBAccessoryEntities.get(i).getStorePath());
                                    builder.addFormDataPart("upLoadFile.files", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"),
                                            FileUtils.fileToBytes(DBAccessoryEntities.get(i).getStorePath())));
                                }
                            }
                            if (DBAccessoryEntities2 != null && DBAccessoryEntities2.size() > 0) {
                                for (int i = 0; i < DBAccessoryEntities2.size(); i++) {
                                    File file = new File(DBAccessoryEntities2.get(i).getStorePath());
                                    builder.addFormDataPart("upLoadFile.files", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"),
                                            FileUtils.fileToBytes(DBAccessoryEntities2.get(i).getStorePath())));
                                }
                            }
                            // The body is built only after both lists are appended, so the point
                            // and all of its files travel in one multipart request.
                            body = builder.build();
                            // This handler reacts only to what 1, the code passed as the last
                            // argument; any other what value falls through the switch, so the
                            // record upload in the inner step is never started.
                            HttpUtils.getHttpJsonStringWithAccessory(context,Commons.BASE_URL+Commons.POINT_SAVE,body, new Handler() {
                                @Override
                                public void handleMessage(Message msg) {
                                    String data = msg.getData().getString("jsonString");
                                    switch (msg.what) {
                                        case 1:
                                            try {
                                                // retMsg is toasted before id is checked, so the
                                                // server's message appears whether or not the id is
                                                // accepted. A reply without retMsg or id throws
                                                // JSONException and ends in the parse-error toast
                                                // with nothing saved.
                                                String retMsg = new JSONObject(data).getString("retMsg");
                                                Toast.makeText(context, retMsg, Toast.LENGTH_SHORT).show();
                                                // Any id of 0 or more counts as success; an id of 57
                                                // is written to the point's pointId column and also
                                                // sent as vo.point.id for the record, while -1 stops
                                                // here with nothing stored.
                                                if (new JSONObject(data).getInt("id") >= 0) {
                                                    int id = new JSONObject(data).getInt("id");
                                                    DBHelper helper1 = new DBHelper(context);
                                                    DBPoint point1 = new DBPoint(helper1);
                                                    DBPointEntity dbPointEntity = point1.getPointById(String.valueOf(dbPointEntity0.getId()));
                                                    dbPointEntity.setPointId(id);
                                                    // After updatePointId, a later click that reads this
                                                    // point with a non-zero getPointId takes the direct
                                                    // path and skips POINT_SAVE. setPointId only changes
                                                    // the in-memory copy, which is not read again in
                                                    // this callback.
                                                    point1.updatePointId(dbPointEntity.getId(), id);
                                                    DBHelper helper2 = new DBHelper(context);
                                                    DBAccessory dbAccessory1 = new DBAccessory(helper2);
                                                    // The record's own files are read with
                                                    // FATHER_TYPE[1] and the record's local id, separate
                                                    // from the point's FATHER_TYPE[0] files sent in the
                                                    // first request.
                                                    List<DBAccessoryEntity> DBAccessoryEntities = dbAccessory1.getAccessoryByIdAndType(
                                                            dbRecordEntity.getId(), Commons.FATHER_TYPE[1], Commons.ACCESSORY_TYPE[0]);
                                                    List<DBAccessoryEntity> DBAccessoryEntities2 = dbAccessory1.getAccessoryByIdAndType(
                                                            dbRecordEntity.getId(), Commons.FATHER_TYPE[1], Commons.ACCESSORY_TYPE[1]);
                                                    // A new builder replaces the shared field; the point
                                                    // body was built and handed to HttpUtils before this
                                                    // callback runs, so replacing the builder does not
                                                    // affect it.
                                                    builder = new MultipartBody.Builder()
                                                            .setType(MultipartBody.FORM);
                                                    builder.addFormDataPart("vo.code", dbRecordEntity.getRecordCode());
                                                    // vo.pore and vo.poreName are filled from the
                                                    // entity's drill getters, while vo.drill and
                                                    // vo.drillName are filled from its pore getters; the
                                                    // form names and getters are paired exactly as
                                                    // written.
                                                    builder.addFormDataPart("vo.wall", dbRecordEntity.getWallId() + "");
                                                    builder.addFormDataPart("vo.wallName", dbRecordEntity.getWallName());
                                                    builder.addFormDataPart("vo.pore", dbRecordEntity.getDrillId() + "");
                                                    builder.addFormDataPart("vo.poreName", dbRecordEntity.getDrillName());
                                                    builder.addFormDataPart("vo.drill", dbRecordEntity.getPoreId() + "");
                                                    builder.addFormDataPart("vo.drillName", dbRecordEntity.getPoreName());
                                                    // vo.point.id uses the id from the reply just
                                                    // received, not the local point id, so the record is
                                                    // linked to the point the server stored.
                                                    builder.addFormDataPart("vo.point.id", id + "");
                                                    builder.addFormDataPart("vo.offset", dbRecordEntity.getOffset());
                                                    builder.addFormDataPart("vo.user.id", dbRecordEntity.getUserId() + "");
                                                    builder.addFormDataPart("vo.startDeep", dbRecordEntity.getStartDeep());
                                                    builder.addFormDataPart("vo.endDeep", dbRecordEntity.getEndDeep());
                                                    builder.addFormDataPart("vo.lat", dbRecordEntity.getLatitude());
                                                    builder.addFormDataPart("vo.lng", dbRecordEntity.getLongitude());
                                                    // vo.appId always carries the local row id. vo.id is
                                                    // added only when recordId is non-zero, so a first
                                                    // upload leaves it out and a record that earlier got
                                                    // id 42 back sends vo.id=42.
                                                    if (dbRecordEntity != null) {
                                                        builder.addFormDataPart("vo.appId", dbRecordEntity.getId() + "");
                                                        if (dbRecordEntity.getRecordId() != 0) {
                                                            builder.addFormDataPart("vo.id", dbRecordEntity.getRecordId() + "");
                                                        }
                                                    }
                                                    if (DBAccessoryEntities != null && DBAccessoryEntities.size() > 0) {
                                                        for (int i = 0; i < DBAccessoryEntities.size(); i++) {
                                                            File file = new File(DBAccessoryEntities.get(i).getStorePath());
                                                            builder.addFormDataPart("upLoadFile.files", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"),
                                                                    FileUtils.fileToBytes(DBAccessoryEntities.get(i).getStorePath())));
                                                        }
                                                    }
                                                    if (DBAccessoryEntities2 != null && DBAccessoryEntities2.size() > 0) {
                                                        for (int i = 0; i < DBAccessoryEntities2.size(); i++) {
                                                            File file = new File(DBAccessoryEntities2.get(i).getStorePath());
                                                            builder.addFormDataPart("upLoadFile.files", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"),
                                                                    FileUtils.fileToBytes(DBAccessoryEntities2.get(i).getStorePath())));
                                                        }
                                                    }
                                                    body = builder.build();
                                                    // ROUNDTRIP_SAVE is called with code 101, which is
                                                    // the only what value its handler acts on; other
                                                    // messages leave the local row unchanged.
                                                    HttpUtils.getHttpJsonStringWithAccessory(context, Commons.BASE_URL + Commons.ROUNDTRIP_SAVE, body, new Handler() {
                                                        @Override
                                                        public void handleMessage(Message msg) {
                                                            String data = msg.getData().getString("jsonString");
                                                            switch (msg.what) {
                                                                case 101:
                                                                    try {
                                                                        JSONObject jsonObject = new JSONObject(data);
                                                                        String retMsg = jsonObject.getString("retMsg");
                                                                        Toast.makeText(context, retMsg, Toast.LENGTH_SHORT).show();
                                                                        if (jsonObject.getInt("id") >= 0) {
                                                                            // The row is read again rather than reusing
                                                                            // dbRecordEntity. isUpdata is set to 1 and recordId
                                                                            // to the returned id before updateRecordHC saves it,
                                                                            // and notifyDataSetChanged refreshes this adapter,
                                                                            // not the RecordListAdapter whose holder carried the
                                                                            // button.
                                                                            DBRecordHCEntity hcEntity = DBInitBasicsData.dbRecordHC.getRecoedById(recordEntity.getId());
                                                                            hcEntity.setIsUpdata(1);
                                                                            hcEntity.setRecordId(jsonObject.getInt("id"));
                                                                            DBInitBasicsData.dbRecordHC.updateRecordHC(hcEntity);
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
                            // Direct path: the point already has a non-zero getPointId, so only
                            // the record is posted, with that id as vo.point.id and the same
                            // fields, FATHER_TYPE[1] files and reply handling as the second step
                            // of the two-step path.
                            DBHelper helper3 = new DBHelper(context);
                            DBAccessory dbAccessory2 = new DBAccessory(helper3);
                            List<DBAccessoryEntity> DBAccessoryEntities3 = dbAccessory2.getAccessoryByIdAndType(
                                    dbRecordEntity.getId(), Commons.FATHER_TYPE[1], Commons.ACCESSORY_TYPE[0]);
                            List<DBAccessoryEntity> DBAccessoryEntities4 = dbAccessory2.getAccessoryByIdAndType(
                                    dbRecordEntity.getId(), Commons.FATHER_TYPE[1], Commons.ACCESSORY_TYPE[1]);
                            builder = new MultipartBody.Builder()
                                    .setType(MultipartBody.FORM);
                            builder.addFormDataPart("vo.code", dbRecordEntity.getRecordCode());
                            builder.addFormDataPart("vo.wall", dbRecordEntity.getWallId() + "");
                            builder.addFormDataPart("vo.wallName", dbRecordEntity.getWallName());
                            builder.addFormDataPart("vo.pore", dbRecordEntity.getDrillId() + "");
                            builder.addFormDataPart("vo.poreName", dbRecordEntity.getDrillName());
                            builder.addFormDataPart("vo.drill", dbRecordEntity.getPoreId() + "");
                            builder.addFormDataPart("vo.drillName", dbRecordEntity.getPoreName());
                            builder.addFormDataPart("vo.point.id", dbPointEntity0.getPointId() + "");
                            builder.addFormDataPart("vo.offset", dbRecordEntity.getOffset());
                            builder.addFormDataPart("vo.user.id", dbRecordEntity.getUserId() + "");
                            builder.addFormDataPart("vo.startDeep", dbRecordEntity.getStartDeep());
                            builder.addFormDataPart("vo.endDeep", dbRecordEntity.getEndDeep());
                            builder.addFormDataPart("vo.lat", dbRecordEntity.getLatitude());
                            builder.addFormDataPart("vo.lng", dbRecordEntity.getLongitude());
                            if (dbRecordEntity != null) {
                                builder.addFormDataPart("vo.appId", dbRecordEntity.getId() + "");
                                if (dbRecordEntity.getRecordId() != 0) {
                                    builder.addFormDataPart("vo.id", dbRecordEntity.getRecordId() + "");
                                }
                            }
                            if (DBAccessoryEntities3 != null && DBAccessoryEntities3.size() > 0) {
                                for (int i = 0; i < DBAccessoryEntities3.size(); i++) {
                                    File file = new File(DBAccessoryEntities3.get(i).getStorePath());
                                    builder.addFormDataPart("upLoadFile.files", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"),
                                            FileUtils.fileToBytes(DBAccessoryEntities3.get(i).getStorePath())));
                                }
                            }
                            if (DBAccessoryEntities4 != null && DBAccessoryEntities4.size() > 0) {
                                for (int i = 0; i < DBAccessoryEntities4.size(); i++) {
                                    File file = new File(DBAccessoryEntities4.get(i).getStorePath());
                                    builder.addFormDataPart("upLoadFile.files", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"),
                                            FileUtils.fileToBytes(DBAccessoryEntities4.get(i).getStorePath())));
                                }
                            }
                            body = builder.build();
                            HttpUtils.getHttpJsonStringWithAccessory(context, Commons.BASE_URL + Commons.ROUNDTRIP_SAVE, body, new Handler() {
                                @Override
                                public void handleMessage(Message msg) {
                                    String data = msg.getData().getString("jsonString");
                                    switch (msg.what) {
                                        case 101:
                                            try {
                                                JSONObject jsonObject = new JSONObject(data);
                                                String retMsg = jsonObject.getString("retMsg");
                                                Toast.makeText(context, retMsg, Toast.LENGTH_SHORT).show();
                                                if (jsonObject.getInt("id") >= 0) {
                                                    DBRecordHCEntity hcEntity = DBInitBasicsData.dbRecordHC.getRecoedById(recordEntity.getId());
                                                    hcEntity.setIsUpdata(1);
                                                    hcEntity.setRecordId(jsonObject.getInt("id"));
                                                    DBInitBasicsData.dbRecordHC.updateRecordHC(hcEntity);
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
                    Toast.makeText(context, "请联网后再试", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    /**
     * 动探单测详情的提交
     */
    private void dtSubmit(RecordListAdapter.ViewHolder holder,RecordEntity recordEntity){
        // Same two-step flow as hcSubmit, for DBRecordDT rows loaded as MoveObject: the point goes
        // to POINT_SAVE when its getPointId is 0, the record's files use FATHER_TYPE[4], the
        // record goes to MOVE_SAVE, and success is saved through updateMoveObject.
        holder.upLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isNetworkConnected(context)) {
                    // The static DBInitBasicsData.dbRecordDT is replaced on every click, and the
                    // MOVE_SAVE reply handlers read that static field again when they save the
                    // returned id.
                    DBInitBasicsData.dbRecordDT = new DBRecordDT(DBInitBasicsData.helper);
                    final MoveObject dbRecordEntity = DBInitBasicsData.dbRecordDT.
                            getRecoedById(recordEntity.getId());
                    if (dbRecordEntity != null) {
                        DBPoint point = new DBPoint(DBInitBasicsData.helper);
                        // The record's pointId selects the point row; a getPointId of 0 on that
                        // row means the point must be posted first, because the record form needs
                        // a non-zero vo.point.id from the server.
                        DBPointEntity dbPointEntity0 = point.getPointById(String.valueOf(dbRecordEntity.getPointId()));
                        if (dbPointEntity0.getPointId() == 0) {
                            DBPointEntity dbPointEntity = point.getPointById(String.valueOf(dbPointEntity0.getId()));
                            DBHelper helper = new DBHelper(context);
                            DBAccessory dbAccessory = new DBAccessory(helper);
                            List<DBAccessoryEntity> DBAccessoryEntities = dbAccessory.getAccessoryByIdAndType(
                                    dbPointEntity.getId(), Commons.FATHER_TYPE[0], Commons.ACCESSORY_TYPE[0]);
                            List<DBAccessoryEntity> DBAccessoryEntities2 = dbAccessory.getAccessoryByIdAndType(
                                    dbPointEntity.getId(), Commons.FATHER_TYPE[0], Commons.ACCESSORY_TYPE[1]);
                            builder = new MultipartBody.Builder()
                                    .setType(MultipartBody.FORM);
                            if(dbPointEntity.getPointId() != 0){
                                builder.addFormDataPart("vo.id",dbPointEntity.getPointId() +"");
                            }
                            builder.addFormDataPart("vo.type", dbPointEntity.getPointType() + "")
                                    .addFormDataPart("vo.code", dbPointEntity.getPointCode())
                                    .addFormDataPart("vo.height", dbPointEntity.getHeight())
                                    .addFormDataPart("vo.createTime", dbPointEntity.getSaveTime())
                                    .addFormDataPart("vo.creator.id", dbPointEntity.getUserId() + "")
                                    .addFormDataPart("vo.captain", dbPointEntity.getCaptain())
                                    .addFormDataPart("vo.lng", dbPointEntity.getLongitude())
                                    .addFormDataPart("vo.lat", dbPointEntity.getLatitude())
                                    .addFormDataPart("vo.project.id", dbPointEntity.getProjectId() + "");
                            if (DBAccessoryEntities != null && DBAccessoryEntities.size() > 0) {
                                for (int i = 0; i < DBAccessoryEntities.size(); i++) {
                                    File file = new File(DBAccessoryEntities.get(i).getStorePath());
                                    builder.addFormDataPart("upLoadFile.files", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"),
                                            FileUtils.fileToBytes(DBAccessoryEntities.get(i).getStorePath())));
                                }
                            }
                            if (DBAccessoryEntities2 != null && DBAccessoryEntities2.size() > 0) {
                                for (int i = 0; i < DBAccessoryEntities2.size(); i++) {
                                    File file = new File(DBAccessoryEntities2.get(i).getStorePath());
                                    builder.addFormDataPart("upLoadFile.files", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"),
                                            FileUtils.fileToBytes(DBAccessoryEntities2.get(i).getStorePath())));
                                }
                            }
                            body = builder.build();
                            // Code 1 ties this request to the case in its handler; on any other
                            // what the record upload never starts and nothing is saved locally.
                            HttpUtils.getHttpJsonStringWithAccessory(context,Commons.BASE_URL+Commons.POINT_SAVE,body, new Handler() {
                                @Override
                                public void handleMessage(Message msg) {
                                    String data = msg.getData().getString("jsonString");
                                    switch (msg.what) {
                                        case 1:
                                            try {
                                                String retMsg = new JSONObject(data).getString("retMsg");
                                                Toast.makeText(context, retMsg, Toast.LENGTH_SHORT).show();
                                                if (new JSONObject(data).getInt("id") >= 0) {
                                                    // The reply is parsed a third time for the id; it is
                                                    // used both for updatePointId on the point row and
                                                    // as vo.point.id in the MOVE_SAVE form below.
                                                    int id = new JSONObject(data).getInt("id");
                                                    DBHelper helper1 = new DBHelper(context);
                                                    DBPoint point1 = new DBPoint(helper1);
                                                    DBPointEntity dbPointEntity = point1.getPointById(String.valueOf(dbPointEntity0.getId()));
                                                    dbPointEntity.setPointId(id);
                                                    point1.updatePointId(dbPointEntity.getId(), id);
                                                    DBHelper helper2 = new DBHelper(context);
                                                    DBAccessory dbAccessory1 = new DBAccessory(helper2);
                                                    // The record's files are read with FATHER_TYPE[4]
                                                    // and the record's local id, so they are kept apart
                                                    // from the point files sent in the first request.
                                                    List<DBAccessoryEntity> DBAccessoryEntities = dbAccessory1.getAccessoryByIdAndType(
                                                            dbRecordEntity.getId(), Commons.FATHER_TYPE[4], Commons.ACCESSORY_TYPE[0]);
                                                    List<DBAccessoryEntity> DBAccessoryEntities2 = dbAccessory1.getAccessoryByIdAndType(
                                                            dbRecordEntity.getId(), Commons.FATHER_TYPE[4], Commons.ACCESSORY_TYPE[1]);
                                                    builder = new MultipartBody.Builder()
                                                            .setType(MultipartBody.FORM);
                                                    // Besides code and the location parts, this form
                                                    // sends type, typeName, length and number; null
                                                    // values from any of these getters make
                                                    // addFormDataPart throw before the request is built.
                                                    builder.addFormDataPart("vo.code", dbRecordEntity.getCode());
                                                    builder.addFormDataPart("vo.type", dbRecordEntity.getType() + "");
                                                    builder.addFormDataPart("vo.typeName", dbRecordEntity.getTypeName());
                                                    builder.addFormDataPart("vo.point.id", id + "");
                                                    builder.addFormDataPart("vo.offset", dbRecordEntity.getOffset());
                                                    builder.addFormDataPart("vo.user.id", dbRecordEntity.getUserId() + "");
                                                    builder.addFormDataPart("vo.startDeep", dbRecordEntity.getStartDeep());
                                                    builder.addFormDataPart("vo.endDeep", dbRecordEntity.getEndDeep());
                                                    builder.addFormDataPart("vo.length", dbRecordEntity.getLength());
                                                    builder.addFormDataPart("vo.number", dbRecordEntity.getNumber());
                                                    builder.addFormDataPart("vo.lat", dbRecordEntity.getLatitude());
                                                    builder.addFormDataPart("vo.lng", dbRecordEntity.getLongitude());
                                                    if (dbRecordEntity != null) {
                                                        builder.addFormDataPart("vo.appId", dbRecordEntity.getId() + "");
                                                        if (dbRecordEntity.getRecordId() != 0) {
                                                            builder.addFormDataPart("vo.id", dbRecordEntity.getRecordId() + "");
                                                        }
                                                    }
                                                    if (DBAccessoryEntities != null && DBAccessoryEntities.size() > 0) {
                                                        for (int i = 0; i < DBAccessoryEntities.size(); i++) {
                                                            File file = new File(DBAccessoryEntities.get(i).getStorePath());
                                                            builder.addFormDataPart("upLoadFile.files", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"),
                                                                    FileUtils.fileToBytes(DBAccessoryEntities.get(i).getStorePath())));
                                                        }
                                                    }
                                                    if (DBAccessoryEntities2 != null && DBAccessoryEntities2.size() > 0) {
                                                        for (int i = 0; i < DBAccessoryEntities2.size(); i++) {
                                                            File file = new File(DBAccessoryEntities2.get(i).getStorePath());
                                                            builder.addFormDataPart("upLoadFile.files", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"),
                                                                    FileUtils.fileToBytes(DBAccessoryEntities2.get(i).getStorePath())));
                                                        }
                                                    }
                                                    body = builder.build();
                                                    // MOVE_SAVE is called with code 101, matching the
                                                    // only case in this handler.
                                                    HttpUtils.getHttpJsonStringWithAccessory(context, Commons.BASE_URL + Commons.MOVE_SAVE, body, new Handler() {
                                                        @Override
                                                        public void handleMessage(Message msg) {
                                                            String data = msg.getData().getString("jsonString");
                                                            switch (msg.what) {
                                                                case 101:
                                                                    try {
                                                                        JSONObject jsonObject = new JSONObject(data);
                                                                        String retMsg = jsonObject.getString("retMsg");
                                                                        Toast.makeText(context, retMsg, Toast.LENGTH_SHORT).show();
                                                                        if (jsonObject.getInt("id") >= 0) {
                                                                            // The MoveObject is reloaded by the id of
                                                                            // recordEntity, marked with isUpdata 1 and the
                                                                            // returned recordId, and saved with
                                                                            // updateMoveObject; a later upload of the same row
                                                                            // then sends that id as vo.id.
                                                                            MoveObject moveObject = DBInitBasicsData.dbRecordDT.getRecoedById(recordEntity.getId());
                                                                            moveObject.setIsUpdata(1);
                                                                            moveObject.setRecordId(jsonObject.getInt("id"));
                                                                            DBInitBasicsData.dbRecordDT.updateMoveObject(moveObject);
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
                            // Direct path for DT records: the existing non-zero getPointId becomes
                            // vo.point.id and only the MOVE_SAVE request is made, with the same
                            // form and reply handling as the second step.
                            DBHelper helper3 = new DBHelper(context);
                            DBAccessory dbAccessory2 = new DBAccessory(helper3);
                            List<DBAccessoryEntity> DBAccessoryEntities3 = dbAccessory2.getAccessoryByIdAndType(
                                    dbRecordEntity.getId(), Commons.FATHER_TYPE[4], Commons.ACCESSORY_TYPE[0]);
                            List<DBAccessoryEntity> DBAccessoryEntities4 = dbAccessory2.getAccessoryByIdAndType(
                                    dbRecordEntity.getId(), Commons.FATHER_TYPE[4], Commons.ACCESSORY_TYPE[1]);
                            builder = new MultipartBody.Builder()
                                    .setType(MultipartBody.FORM);
                            builder.addFormDataPart("vo.code", dbRecordEntity.getCode());
                            builder.addFormDataPart("vo.type", dbRecordEntity.getType() + "");
                            builder.addFormDataPart("vo.typeName", dbRecordEntity.getTypeName());
                            builder.addFormDataPart("vo.point.id", dbPointEntity0.getPointId() + "");
                            builder.addFormDataPart("vo.offset", dbRecordEntity.getOffset());
                            builder.addFormDataPart("vo.user.id", dbRecordEntity.getUserId() + "");
                            builder.addFormDataPart("vo.startDeep", dbRecordEntity.getStartDeep());
                            builder.addFormDataPart("vo.endDeep", dbRecordEntity.getEndDeep());
                            builder.addFormDataPart("vo.length", dbRecordEntity.getLength());
                            builder.addFormDataPart("vo.number", dbRecordEntity.getNumber());
                            builder.addFormDataPart("vo.lat", dbRecordEntity.getLatitude());
                            builder.addFormDataPart("vo.lng", dbRecordEntity.getLongitude());
                            if (dbRecordEntity != null) {
                                builder.addFormDataPart("vo.appId", dbRecordEntity.getId() + "");
                                if (dbRecordEntity.getRecordId() != 0) {
                                    builder.addFormDataPart("vo.id", dbRecordEntity.getRecordId() + "");
                                }
                            }
                            if (DBAccessoryEntities3 != null && DBAccessoryEntities3.size() > 0) {
                                for (int i = 0; i < DBAccessoryEntities3.size(); i++) {
                                    File file = new File(DBAccessoryEntities3.get(i).getStorePath());
                                    builder.addFormDataPart("upLoadFile.files", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"),
                                            FileUtils.fileToBytes(DBAccessoryEntities3.get(i).getStorePath())));
                                }
                            }
                            if (DBAccessoryEntities4 != null && DBAccessoryEntities4.size() > 0) {
                                for (int i = 0; i < DBAccessoryEntities4.size(); i++) {
                                    File file = new File(DBAccessoryEntities4.get(i).getStorePath());
                                    builder.addFormDataPart("upLoadFile.files", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"),
                                            FileUtils.fileToBytes(DBAccessoryEntities4.get(i).getStorePath())));
                                }
                            }
                            body = builder.build();
                            HttpUtils.getHttpJsonStringWithAccessory(context, Commons.BASE_URL + Commons.MOVE_SAVE, body, new Handler() {
                                @Override
                                public void handleMessage(Message msg) {
                                    String data = msg.getData().getString("jsonString");
                                    switch (msg.what) {
                                        case 101:
                                            try {
                                                JSONObject jsonObject = new JSONObject(data);
                                                String retMsg = jsonObject.getString("retMsg");
                                                Toast.makeText(context, retMsg, Toast.LENGTH_SHORT).show();
                                                if (jsonObject.getInt("id") >= 0) {
                                                    MoveObject moveObject = DBInitBasicsData.dbRecordDT.getRecoedById(recordEntity.getId());
                                                    moveObject.setIsUpdata(1);
                                                    moveObject.setRecordId(jsonObject.getInt("id"));
                                                    DBInitBasicsData.dbRecordDT.updateMoveObject(moveObject);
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
                    Toast.makeText(context, "请联网后再试", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    /**
     * 标贯单测详情的提交
     */
    private void bgSubmit(RecordListAdapter.ViewHolder holder,RecordEntity recordEntity){
        // Same two-step flow as hcSubmit for DBRecordBG rows loaded as SptObject: the point goes
        // to POINT_SAVE when its getPointId is 0, the record's files use FATHER_TYPE[5], the
        // record goes to SPT_SAVE, and success is saved through updateSptObject.
        holder.upLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isNetworkConnected(context)) {
                    // The static DBInitBasicsData.dbRecordBG is replaced here, and the SPT_SAVE
                    // reply handlers use that static field to reload and update the row.
                    DBInitBasicsData.dbRecordBG = new DBRecordBG(DBInitBasicsData.helper);
                    final SptObject dbRecordEntity = DBInitBasicsData.dbRecordBG.
                            getRecoedById(recordEntity.getId());
                    if (dbRecordEntity != null) {
                        DBPoint point = new DBPoint(DBInitBasicsData.helper);
                        // A getPointId of 0 on the record's point selects the point-first path;
                        // any other value is sent as vo.point.id directly.
                        DBPointEntity dbPointEntity0 = point.getPointById(String.valueOf(dbRecordEntity.getPointId()));
                        if (dbPointEntity0.getPointId() == 0) {
                            DBPointEntity dbPointEntity = point.getPointById(String.valueOf(dbPointEntity0.getId()));
                            DBHelper helper = new DBHelper(context);
                            DBAccessory dbAccessory = new DBAccessory(helper);
                            List<DBAccessoryEntity> DBAccessoryEntities = dbAccessory.getAccessoryByIdAndType(
                                    dbPointEntity.getId(), Commons.FATHER_TYPE[0], Commons.ACCESSORY_TYPE[0]);
                            List<DBAccessoryEntity> DBAccessoryEntities2 = dbAccessory.getAccessoryByIdAndType(
                                    dbPointEntity.getId(), Commons.FATHER_TYPE[0], Commons.ACCESSORY_TYPE[1]);
                            builder = new MultipartBody.Builder()
                                    .setType(MultipartBody.FORM);
                            if(dbPointEntity.getPointId() != 0){
                                builder.addFormDataPart("vo.id",dbPointEntity.getPointId() +"");
                            }
                            builder.addFormDataPart("vo.type", dbPointEntity.getPointType() + "")
                                    .addFormDataPart("vo.code", dbPointEntity.getPointCode())
                                    .addFormDataPart("vo.height", dbPointEntity.getHeight())
                                    .addFormDataPart("vo.createTime", dbPointEntity.getSaveTime())
                                    .addFormDataPart("vo.creator.id", dbPointEntity.getUserId() + "")
                                    .addFormDataPart("vo.captain", dbPointEntity.getCaptain())
                                    .addFormDataPart("vo.lng", dbPointEntity.getLongitude())
                                    .addFormDataPart("vo.lat", dbPointEntity.getLatitude())
                                    .addFormDataPart("vo.project.id", dbPointEntity.getProjectId() + "");
                            if (DBAccessoryEntities != null && DBAccessoryEntities.size() > 0) {
                                for (int i = 0; i < DBAccessoryEntities.size(); i++) {
                                    File file = new File(DBAccessoryEntities.get(i).getStorePath());
                                    builder.addFormDataPart("upLoadFile.files", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"),
                                            FileUtils.fileToBytes(DBAccessoryEntities.get(i).getStorePath())));
                                }
                            }
                            if (DBAccessoryEntities2 != null && DBAccessoryEntities2.size() > 0) {
                                for (int i = 0; i < DBAccessoryEntities2.size(); i++) {
                                    File file = new File(DBAccessoryEntities2.get(i).getStorePath());
                                    builder.addFormDataPart("upLoadFile.files", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"),
                                            FileUtils.fileToBytes(DBAccessoryEntities2.get(i).getStorePath())));
                                }
                            }
                            body = builder.build();
                            // Code 1 matches the handler's only case; if another what arrives, the
                            // SPT_SAVE step is never started.
                            HttpUtils.getHttpJsonStringWithAccessory(context,Commons.BASE_URL+Commons.POINT_SAVE,body, new Handler() {
                                @Override
                                public void handleMessage(Message msg) {
                                    String data = msg.getData().getString("jsonString");
                                    switch (msg.what) {
                                        case 1:
                                            try {
                                                String retMsg = new JSONObject(data).getString("retMsg");
                                                Toast.makeText(context, retMsg, Toast.LENGTH_SHORT).show();
                                                if (new JSONObject(data).getInt("id") >= 0) {
                                                    // The returned id goes to updatePointId for the
                                                    // point row and then into vo.point.id for the
                                                    // record.
                                                    int id = new JSONObject(data).getInt("id");
                                                    DBHelper helper1 = new DBHelper(context);
                                                    DBPoint point1 = new DBPoint(helper1);
                                                    DBPointEntity dbPointEntity = point1.getPointById(String.valueOf(dbPointEntity0.getId()));
                                                    dbPointEntity.setPointId(id);
                                                    point1.updatePointId(dbPointEntity.getId(), id);
                                                    DBHelper helper2 = new DBHelper(context);
                                                    DBAccessory dbAccessory1 = new DBAccessory(helper2);
                                                    // The record's files are read with FATHER_TYPE[5]
                                                    // and the record's local id.
                                                    List<DBAccessoryEntity> DBAccessoryEntities = dbAccessory1.getAccessoryByIdAndType(
                                                            dbRecordEntity.getId(), Commons.FATHER_TYPE[5], Commons.ACCESSORY_TYPE[0]);
                                                    List<DBAccessoryEntity> DBAccessoryEntities2 = dbAccessory1.getAccessoryByIdAndType(
                                                            dbRecordEntity.getId(), Commons.FATHER_TYPE[5], Commons.ACCESSORY_TYPE[1]);
                                                    builder = new MultipartBody.Builder()
                                                            .setType(MultipartBody.FORM);
                                                    // The form carries start, end and count values for
                                                    // the prepare, first, second and three stages, then
                                                    // overall start, end and num. vo.length is added
                                                    // twice, before the point id and after the user id,
                                                    // so the body holds two vo.length parts with the
                                                    // same value.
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
                                                    builder.addFormDataPart("vo.point.id", id + "");
                                                    builder.addFormDataPart("vo.offset", dbRecordEntity.getOffset());
                                                    builder.addFormDataPart("vo.user.id", dbRecordEntity.getUserId() + "");
                                                    builder.addFormDataPart("vo.length", dbRecordEntity.getLength());
                                                    builder.addFormDataPart("vo.lat", dbRecordEntity.getLatitude());
                                                    builder.addFormDataPart("vo.lng", dbRecordEntity.getLongitude());
                                                    if (dbRecordEntity != null) {
                                                        builder.addFormDataPart("vo.appId", dbRecordEntity.getId() + "");
                                                        if (dbRecordEntity.getRecordId() != 0) {
                                                            builder.addFormDataPart("vo.id", dbRecordEntity.getRecordId() + "");
                                                        }
                                                    }
                                                    if (DBAccessoryEntities != null && DBAccessoryEntities.size() > 0) {
                                                        for (int i = 0; i < DBAccessoryEntities.size(); i++) {
                                                            File file = new File(DBAccessoryEntities.get(i).getStorePath());
                                                            builder.addFormDataPart("upLoadFile.files", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"),
                                                                    FileUtils.fileToBytes(DBAccessoryEntities.get(i).getStorePath())));
                                                        }
                                                    }
                                                    if (DBAccessoryEntities2 != null && DBAccessoryEntities2.size() > 0) {
                                                        for (int i = 0; i < DBAccessoryEntities2.size(); i++) {
                                                            File file = new File(DBAccessoryEntities2.get(i).getStorePath());
                                                            builder.addFormDataPart("upLoadFile.files", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"),
                                                                    FileUtils.fileToBytes(DBAccessoryEntities2.get(i).getStorePath())));
                                                        }
                                                    }
                                                    body = builder.build();
                                                    // SPT_SAVE is called with code 101, matching the
                                                    // only case its handler acts on.
                                                    HttpUtils.getHttpJsonStringWithAccessory(context, Commons.BASE_URL + Commons.SPT_SAVE, body, new Handler() {
                                                        @Override
                                                        public void handleMessage(Message msg) {
                                                            String data = msg.getData().getString("jsonString");
                                                            switch (msg.what) {
                                                                case 101:
                                                                    try {
                                                                        JSONObject jsonObject = new JSONObject(data);
                                                                        String retMsg = jsonObject.getString("retMsg");
                                                                        Toast.makeText(context, retMsg, Toast.LENGTH_SHORT).show();
                                                                        if (jsonObject.getInt("id") >= 0) {
                                                                            // The SptObject is reloaded by the id of
                                                                            // recordEntity, given isUpdata 1 and the returned
                                                                            // recordId, and saved through updateSptObject.
                                                                            SptObject sptObject = DBInitBasicsData.dbRecordBG.getRecoedById(recordEntity.getId());
                                                                            sptObject.setIsUpdata(1);
                                                                            sptObject.setRecordId(jsonObject.getInt("id"));
                                                                            DBInitBasicsData.dbRecordBG.updateSptObject(sptObject);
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
                            // Direct path for BG records: the existing non-zero getPointId becomes
                            // vo.point.id and only the SPT_SAVE request is sent, with the same
                            // stage fields, files and reply handling.
                            DBHelper helper3 = new DBHelper(context);
                            DBAccessory dbAccessory2 = new DBAccessory(helper3);
                            List<DBAccessoryEntity> DBAccessoryEntities3 = dbAccessory2.getAccessoryByIdAndType(
                                    dbRecordEntity.getId(), Commons.FATHER_TYPE[5], Commons.ACCESSORY_TYPE[0]);
                            List<DBAccessoryEntity> DBAccessoryEntities4 = dbAccessory2.getAccessoryByIdAndType(
                                    dbRecordEntity.getId(), Commons.FATHER_TYPE[5], Commons.ACCESSORY_TYPE[1]);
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
                            builder.addFormDataPart("vo.point.id", dbPointEntity0.getPointId() + "");
                            builder.addFormDataPart("vo.offset", dbRecordEntity.getOffset());
                            builder.addFormDataPart("vo.user.id", dbRecordEntity.getUserId() + "");
                            builder.addFormDataPart("vo.length", dbRecordEntity.getLength());
                            builder.addFormDataPart("vo.lat", dbRecordEntity.getLatitude());
                            builder.addFormDataPart("vo.lng", dbRecordEntity.getLongitude());
                            if (dbRecordEntity != null) {
                                builder.addFormDataPart("vo.appId", dbRecordEntity.getId() + "");
                                if (dbRecordEntity.getRecordId() != 0) {
                                    builder.addFormDataPart("vo.id", dbRecordEntity.getRecordId() + "");
                                }
                            }
                            if (DBAccessoryEntities3 != null && DBAccessoryEntities3.size() > 0) {
                                for (int i = 0; i < DBAccessoryEntities3.size(); i++) {
                                    File file = new File(DBAccessoryEntities3.get(i).getStorePath());
                                    builder.addFormDataPart("upLoadFile.files", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"),
                                            FileUtils.fileToBytes(DBAccessoryEntities3.get(i).getStorePath())));
                                }
                            }
                            if (DBAccessoryEntities4 != null && DBAccessoryEntities4.size() > 0) {
                                for (int i = 0; i < DBAccessoryEntities4.size(); i++) {
                                    File file = new File(DBAccessoryEntities4.get(i).getStorePath());
                                    builder.addFormDataPart("upLoadFile.files", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"),
                                            FileUtils.fileToBytes(DBAccessoryEntities4.get(i).getStorePath())));
                                }
                            }
                            body = builder.build();
                            HttpUtils.getHttpJsonStringWithAccessory(context, Commons.BASE_URL + Commons.SPT_SAVE, body, new Handler() {
                                @Override
                                public void handleMessage(Message msg) {
                                    String data = msg.getData().getString("jsonString");
                                    switch (msg.what) {
                                        case 101:
                                            try {
                                                JSONObject jsonObject = new JSONObject(data);
                                                String retMsg = jsonObject.getString("retMsg");
                                                Toast.makeText(context, retMsg, Toast.LENGTH_SHORT).show();
                                                if (jsonObject.getInt("id") >= 0) {
                                                    SptObject sptObject = DBInitBasicsData.dbRecordBG.getRecoedById(recordEntity.getId());
                                                    sptObject.setIsUpdata(1);
                                                    sptObject.setRecordId(jsonObject.getInt("id"));
                                                    DBInitBasicsData.dbRecordBG.updateSptObject(sptObject);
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
                    Toast.makeText(context, "请联网后再试", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    /**
     * 取水单测详情的提交
     */
    private void qsSubmit(RecordListAdapter.ViewHolder holder,RecordEntity recordEntity){
        // Differs from the other three only in the point step: instead of separate form fields,
        // the point goes to POINT_SAVE as one JSON string in a code part plus a zip of a local
        // folder. The record step then uses FATHER_TYPE[7], posts to INTAKE_SAVE and saves success
        // through updateIntakeObject.
        holder.upLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(NetworkUtils.isNetworkConnected(context)){
                    // The static DBInitBasicsData.dbRecordQS is replaced on each click and read
                    // again by the INTAKE_SAVE reply handlers.
                    DBInitBasicsData.dbRecordQS = new DBRecordQS(DBInitBasicsData.helper);
                    IntakeObject dbRecordEntity = DBInitBasicsData.dbRecordQS.
                            getRecoedById(recordEntity.getId());
                    if(dbRecordEntity != null) {
                        // The record's own user id, not the value in shared preferences, names the
                        // upload folder below.
                        final int userIds = dbRecordEntity.getUserId();
                        DBPoint point = new DBPoint(DBInitBasicsData.helper);
                        DBPointEntity dbPointEntity0 = point.getPointById(String.valueOf(dbRecordEntity.getPointId()));
                        if (dbPointEntity0.getPointId() == 0) {
                            // This second read of the point supplies the files list, the JSON
                            // string and the point code used in the folder name.
                            final DBPointEntity dbPointEntity = point.getPointById(String.valueOf(dbPointEntity0.getId()));
                            DBHelper helper = new DBHelper(context);
                            DBAccessory dbAccessory = new DBAccessory(helper);
                            List<DBAccessoryEntity> DBAccessoryEntities = dbAccessory.getAccessoryByIdAndType(
                                    dbPointEntity.getId(), Commons.FATHER_TYPE[0], Commons.ACCESSORY_TYPE[0]);
                            List<DBAccessoryEntity> DBAccessoryEntities2 = dbAccessory.getAccessoryByIdAndType(
                                    dbPointEntity.getId(), Commons.FATHER_TYPE[0], Commons.ACCESSORY_TYPE[1]);
                            // Both accessory lists are merged, the first type first, and attached
                            // with setFiles so they are serialised inside the JSON string. addAll
                            // needs both lookups to return a list, even an empty one.
                            List<DBAccessoryEntity> list = new ArrayList<DBAccessoryEntity>();
                            list.addAll(DBAccessoryEntities);
                            list.addAll(DBAccessoryEntities2);
                            dbPointEntity.setFiles(list);
                            // fastjson turns the point, including its files list, into the text of
                            // the code part; the properties it writes depend on the getters of
                            // DBPointEntity.
                            final String code = JSON.toJSONString(dbPointEntity);
                            // Example: with user id 12 and point code ZK01, the folder is
                            // BASEPATH/12_ZK01 and the archive BASEPATH/12_ZK01.zip.
                            uploadDirName = FileUtils.BASEPATH + "/" + userIds + "_" + dbPointEntity.getPointCode();
                            try {
                                // An older archive is deleted first so the zip is rebuilt from the
                                // folder's current contents. Any exception from deleting or
                                // zipping is only logged, and the request is still sent.
                                if (FileUtils.isFileExist(uploadDirName + ".zip")) {
                                    FileUtils.deleteFile(uploadDirName + ".zip");
                                }
                                ZipUtil.zipFolder(uploadDirName, uploadDirName + ".zip");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            builder = new MultipartBody.Builder()
                                    .setType(MultipartBody.FORM);
                            builder.addFormDataPart("code", code);
                            // The zip is attached only if it exists after zipping, so a failed zip
                            // yields a request with only the code part.
                            if (FileUtils.isFileExist(uploadDirName + ".zip")) {
                                File file = new File(uploadDirName + ".zip");
                                builder.addFormDataPart("upLoadFile.files", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"),
                                        FileUtils.fileToBytes(uploadDirName + ".zip")));
                            }
                            body = builder.build();
                            // Code 1 matches the only case in this handler; the reply is read the
                            // same way as in the other submit methods, with retMsg toasted and id
                            // checked for >= 0.
                            HttpUtils.getHttpJsonStringWithAccessory(context,Commons.BASE_URL+Commons.POINT_SAVE,body, new Handler() {
                                @Override
                                public void handleMessage(Message msg) {
                                    String data = msg.getData().getString("jsonString");
                                    switch (msg.what) {
                                        case 1:
                                            try {
                                                String retMsg = new JSONObject(data).getString("retMsg");
                                                Toast.makeText(context, retMsg, Toast.LENGTH_SHORT).show();
                                                if (new JSONObject(data).getInt("id") >= 0) {
                                                    // The returned id goes to updatePointId for the
                                                    // point row and into vo.point.id for the intake
                                                    // record.
                                                    int id = new JSONObject(data).getInt("id");
                                                    DBHelper helper1 = new DBHelper(context);
                                                    DBPoint point1 = new DBPoint(helper1);
                                                    DBPointEntity dbPointEntity = point1.getPointById(String.valueOf(dbPointEntity0.getId()));
                                                    dbPointEntity.setPointId(id);
                                                    point1.updatePointId(dbPointEntity.getId(), id);
                                                    DBHelper helper2 = new DBHelper(context);
                                                    DBAccessory dbAccessory1 = new DBAccessory(helper2);
                                                    // The intake record's files are read with
                                                    // FATHER_TYPE[7] and the record's local id, and sent
                                                    // as ordinary upLoadFile.files parts rather than
                                                    // zipped.
                                                    List<DBAccessoryEntity> DBAccessoryEntities = dbAccessory1.getAccessoryByIdAndType(
                                                            dbRecordEntity.getId(), Commons.FATHER_TYPE[7], Commons.ACCESSORY_TYPE[0]);
                                                    List<DBAccessoryEntity> DBAccessoryEntities2 = dbAccessory1.getAccessoryByIdAndType(
                                                            dbRecordEntity.getId(), Commons.FATHER_TYPE[7], Commons.ACCESSORY_TYPE[1]);
                                                    builder = new MultipartBody.Builder()
                                                            .setType(MultipartBody.FORM);
                                                    // This form sends code, deep, mode and modeName
                                                    // along with the point, offset, user and location
                                                    // parts; each getter must return a non-null string.
                                                    builder.addFormDataPart("vo.code", dbRecordEntity.getCode());
                                                    builder.addFormDataPart("vo.deep", dbRecordEntity.getDeep());
                                                    builder.addFormDataPart("vo.mode", dbRecordEntity.getMode());
                                                    builder.addFormDataPart("vo.modeName", dbRecordEntity.getModeName());
                                                    builder.addFormDataPart("vo.point.id", id + "");
                                                    builder.addFormDataPart("vo.offset", dbRecordEntity.getOffset());
                                                    builder.addFormDataPart("vo.user.id", dbRecordEntity.getUserId() + "");
                                                    builder.addFormDataPart("vo.lat", dbRecordEntity.getLatitude());
                                                    builder.addFormDataPart("vo.lng", dbRecordEntity.getLongitude());
                                                    if (dbRecordEntity != null) {
                                                        builder.addFormDataPart("vo.appId", dbRecordEntity.getId() + "");
                                                        if (dbRecordEntity.getRecordId() != 0) {
                                                            builder.addFormDataPart("vo.id", dbRecordEntity.getRecordId() + "");
                                                        }
                                                    }
                                                    if (DBAccessoryEntities != null && DBAccessoryEntities.size() > 0) {
                                                        for (int i = 0; i < DBAccessoryEntities.size(); i++) {
                                                            File file = new File(DBAccessoryEntities.get(i).getStorePath());
                                                            builder.addFormDataPart("upLoadFile.files", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"),
                                                                    FileUtils.fileToBytes(DBAccessoryEntities.get(i).getStorePath())));
                                                        }
                                                    }
                                                    if (DBAccessoryEntities2 != null && DBAccessoryEntities2.size() > 0) {
                                                        for (int i = 0; i < DBAccessoryEntities2.size(); i++) {
                                                            File file = new File(DBAccessoryEntities2.get(i).getStorePath());
                                                            builder.addFormDataPart("upLoadFile.files", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"),
                                                                    FileUtils.fileToBytes(DBAccessoryEntities2.get(i).getStorePath())));
                                                        }
                                                    }
                                                    body = builder.build();
                                                    // INTAKE_SAVE is called with code 101, the only what
                                                    // value its handler acts on.
                                                    HttpUtils.getHttpJsonStringWithAccessory(context, Commons.BASE_URL + Commons.INTAKE_SAVE, body, new Handler() {
                                                        @Override
                                                        public void handleMessage(Message msg) {
                                                            String data = msg.getData().getString("jsonString");
                                                            switch (msg.what) {
                                                                case 101:
                                                                    try {
                                                                        JSONObject jsonObject = new JSONObject(data);
                                                                        String retMsg = jsonObject.getString("retMsg");
                                                                        Toast.makeText(context, retMsg, Toast.LENGTH_SHORT).show();
                                                                        if (jsonObject.getInt("id") >= 0) {
                                                                            // The IntakeObject is reloaded by the id of
                                                                            // recordEntity, given isUpdata 1 and the returned
                                                                            // recordId, and saved through updateIntakeObject.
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
                            // Direct path for QS records: when the point already has a non-zero
                            // getPointId, no JSON string or zip is built and only the record form
                            // with its FATHER_TYPE[7] files is posted.
                            DBHelper helper3 = new DBHelper(context);
                            DBAccessory dbAccessory2 = new DBAccessory(helper3);
                            List<DBAccessoryEntity> DBAccessoryEntities3 = dbAccessory2.getAccessoryByIdAndType(
                                    dbRecordEntity.getId(), Commons.FATHER_TYPE[7], Commons.ACCESSORY_TYPE[0]);
                            List<DBAccessoryEntity> DBAccessoryEntities4 = dbAccessory2.getAccessoryByIdAndType(
                                    dbRecordEntity.getId(), Commons.FATHER_TYPE[7], Commons.ACCESSORY_TYPE[1]);
                            builder = new MultipartBody.Builder()
                                    .setType(MultipartBody.FORM);
                            builder.addFormDataPart("vo.code", dbRecordEntity.getCode());
                            builder.addFormDataPart("vo.deep", dbRecordEntity.getDeep());
                            builder.addFormDataPart("vo.mode", dbRecordEntity.getMode());
                            builder.addFormDataPart("vo.modeName", dbRecordEntity.getModeName());
                            builder.addFormDataPart("vo.point.id", dbPointEntity0.getPointId() + "");
                            builder.addFormDataPart("vo.offset", dbRecordEntity.getOffset());
                            builder.addFormDataPart("vo.user.id", dbRecordEntity.getUserId() + "");
                            builder.addFormDataPart("vo.lat", dbRecordEntity.getLatitude());
                            builder.addFormDataPart("vo.lng", dbRecordEntity.getLongitude());
                            if (dbRecordEntity != null) {
                                builder.addFormDataPart("vo.appId", dbRecordEntity.getId() + "");
                                if (dbRecordEntity.getRecordId() != 0) {
                                    builder.addFormDataPart("vo.id", dbRecordEntity.getRecordId() + "");
                                }
                            }
                            if (DBAccessoryEntities3 != null && DBAccessoryEntities3.size() > 0) {
                                for (int i = 0; i < DBAccessoryEntities3.size(); i++) {
                                    File file = new File(DBAccessoryEntities3.get(i).getStorePath());
                                    builder.addFormDataPart("upLoadFile.files", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"),
                                            FileUtils.fileToBytes(DBAccessoryEntities3.get(i).getStorePath())));
                                }
                            }
                            if (DBAccessoryEntities4 != null && DBAccessoryEntities4.size() > 0) {
                                for (int i = 0; i < DBAccessoryEntities4.size(); i++) {
                                    File file = new File(DBAccessoryEntities4.get(i).getStorePath());
                                    builder.addFormDataPart("upLoadFile.files", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"),
                                            FileUtils.fileToBytes(DBAccessoryEntities4.get(i).getStorePath())));
                                }
                            }
                            body = builder.build();
                            HttpUtils.getHttpJsonStringWithAccessory(context, Commons.BASE_URL + Commons.INTAKE_SAVE, body, new Handler() {
                                @Override
                                public void handleMessage(Message msg) {
                                    String data = msg.getData().getString("jsonString");
                                    switch (msg.what) {
                                        case 101:
                                            try {
                                                JSONObject jsonObject = new JSONObject(data);
                                                String retMsg = jsonObject.getString("retMsg");
                                                Toast.makeText(context, retMsg, Toast.LENGTH_SHORT).show();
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
                }else{
                    Toast.makeText(context, "请联网后再试", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Holds one row's views. getView creates a new holder per call and stores it as the SlideItem
     * tag; upLoad and delete come from the slide menu, and iv, tv1 and tv2 from the content
     * layout.
     */
    class ViewHolder {
        ImageView iv;
        TextView tv1;
        TextView tv2;
        TextView upLoad;
        TextView delete;

    }
    /**
     * Created as a field with the no-argument Handler constructor, so it binds to the Looper of
     * the thread that constructs the adapter and handleMessage runs on that thread.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Dismissed before what is checked, so any message, including one other than 200,
            // closes the dialog that intData opened.
            dialog.dismiss();
            // The reply text arrives as the jsonString entry of the message data; only case 200
            // parses it.
            String data = msg.getData().getString("jsonString");
            switch (msg.what){
                case 200:
                    // The list is emptied before any parsing. If the count keys or an array read
                    // below throws, the catch logs and still calls notifyDataSetChanged, so the
                    // list view is told about the cleared or partly filled list.
                    if(lvlist != null && lvlist.size() > 0){
                        lvlist.clear();
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        int djdCounts = jsonObject.getInt("djd_counts");
                        int errCounts = jsonObject.getInt("err_counts");
                        // Each count appears in parentheses after a fixed label; with djd_counts 3
                        // and err_counts 1 the two views show (3) and (1) after their labels.
                        testRecord.setText("待校对(" + djdCounts + ")");
                        detectionNumber.setText("校对不正确(" + errCounts + ")");
                        //土样接口
                        if(jsonObject.has("listSoilSample")) {
                            // Each array is optional through has. Every element is turned back
                            // into a string, bound to its entity class by fastjson, and copied
                            // into a new TestTecordObject; rows are appended in array order, soil
                            // samples first and granules last.
                            JSONArray listSoilSample = jsonObject.getJSONArray("listSoilSample");
                            if (listSoilSample != null && listSoilSample.length() > 0) {
                                for (int i = 0; i < listSoilSample.length(); i++) {
                                    SoilSampleEntity soilSampleEntity = JSON.parseObject(listSoilSample.getString(i), SoilSampleEntity.class);
                                    TestTecordObject testTecordObject = new TestTecordObject();
                                    testTecordObject.setId(soilSampleEntity.getId());
                                    testTecordObject.setCheckCode(soilSampleEntity.getSybh());
                                    // The two depth values are joined with a dash and an m suffix,
                                    // so 2.0 and 2.5 give 2.0-2.5m; a null getter result prints as
                                    // null inside the text.
                                    testTecordObject.setQysd(soilSampleEntity.getQysd() + "-" + soilSampleEntity.getQysdjs() + "m");
                                    testTecordObject.setCheckStatus(soilSampleEntity.getCheckStatus());
                                    testTecordObject.setType(soilSampleEntity.getType());
                                    lvlist.add(testTecordObject);
                                }
                            }
                        }
                    //含水试验
                        if(jsonObject.has("listWaterRatio")) {
                            JSONArray listWaterRatio = jsonObject.getJSONArray("listWaterRatio");
                            //含水率
                            if (listWaterRatio != null && listWaterRatio.length() > 0) {
                                for (int i = 0; i < listWaterRatio.length(); i++) {
                                    WaterRatioEntity waterRatioEntity = JSON.parseObject(listWaterRatio.getString(i), WaterRatioEntity.class);
                                    TestTecordObject testTecordObject = new TestTecordObject();
                                    testTecordObject.setId(waterRatioEntity.getId());
                                    // The check code joins sybh and yqbh with a slash, so S1 and
                                    // Y3 give S1/Y3, and pjhsl gets a percent sign; the type
                                    // copied from the entity then decides in getView which label
                                    // precedes this text.
                                    testTecordObject.setCheckCode(waterRatioEntity.getSybh()+"/"+waterRatioEntity.getYqbh());
                                    testTecordObject.setQysd(waterRatioEntity.getPjhsl()+"%");
                                    testTecordObject.setCheckStatus(waterRatioEntity.getCheckStatus());
                                    testTecordObject.setType(waterRatioEntity.getType());
                                    lvlist.add(testTecordObject);
                                }
                            }
                        }
                        //密度试验
                        if(jsonObject.has("listDensity")) {
                            JSONArray listDensity = jsonObject.getJSONArray("listDensity");
                            //密度
                            if (listDensity != null && listDensity.length() > 0) {
                                for (int i = 0; i < listDensity.length(); i++) {
                                    DensityEntity densityEntity = JSON.parseObject(listDensity.getString(i), DensityEntity.class);
                                    TestTecordObject testTecordObject = new TestTecordObject();
                                    testTecordObject.setId(densityEntity.getId());
                                    testTecordObject.setCheckCode(densityEntity.getSybh()+"/"+densityEntity.getYqbh());
                                    // pjsmd gets a g/cm³ suffix, so a value of 1.95 is stored as
                                    // 1.95g/cm³ and shown after whatever label the row's type
                                    // selects.
                                    testTecordObject.setQysd(densityEntity.getPjsmd()+"g/cm³");
                                    testTecordObject.setCheckStatus(densityEntity.getCheckStatus());
                                    testTecordObject.setType(densityEntity.getType());
                                    lvlist.add(testTecordObject);
                                }
                            }
                        }
                        //界限试验
                        if(jsonObject.has("listJxWaterRatio")) {
                            JSONArray listJxWaterRatio = jsonObject.getJSONArray("listJxWaterRatio");
                            //界限
                            if (listJxWaterRatio != null && listJxWaterRatio.length() > 0) {
                                for (int i = 0; i < listJxWaterRatio.length(); i++) {
                                    JxWaterRatioEntity jxWaterRatioEntity = JSON.parseObject(listJxWaterRatio.getString(i), JxWaterRatioEntity.class);
                                    TestTecordObject testTecordObject = new TestTecordObject();
                                    testTecordObject.setId(jxWaterRatioEntity.getId());
                                    testTecordObject.setCheckCode(jxWaterRatioEntity.getSybh()+"/"+jxWaterRatioEntity.getYqbh());
                                    // The three values sit on separate lines, with a full-width
                                    // colon after WL. getView looks for exactly WL： on untyped
                                    // rows, so changing this prefix changes which layout those
                                    // rows get. With wl 32.1, wp 18.4 and ip 13.7 the lines read
                                    // WL：32.1% , Wp：18.4% and IP：13.7.
                                    testTecordObject.setQysd("WL："+jxWaterRatioEntity.getWl()+"% \nWp："+jxWaterRatioEntity.getWp()+"% \nIP："+jxWaterRatioEntity.getIp());
                                    testTecordObject.setCheckStatus(jxWaterRatioEntity.getCheckStatus());
                                    testTecordObject.setType(jxWaterRatioEntity.getType());
                                    lvlist.add(testTecordObject);
                                }
                            }
                        }
                        // listWaterCheck and listTfCheck are both read into CheckRecordEntity and
                        // formatted like soil samples, with the sybh code and a depth range; only
                        // the type carried by each element tells them apart in getView.
                        if(jsonObject.has("listWaterCheck")) {
                            JSONArray listWaterCheck = jsonObject.getJSONArray("listWaterCheck");
                            if (listWaterCheck != null && listWaterCheck.length() > 0) {
                                for (int i = 0; i < listWaterCheck.length(); i++) {
                                    CheckRecordEntity checkRecordEntity = JSON.parseObject(listWaterCheck.getString(i), CheckRecordEntity.class);
                                    TestTecordObject testTecordObject = new TestTecordObject();
                                    testTecordObject.setId(checkRecordEntity.getId());
                                    testTecordObject.setCheckCode(checkRecordEntity.getSybh());
                                    testTecordObject.setQysd(checkRecordEntity.getQysd() + "-" + checkRecordEntity.getQysdjs() + "m");
                                    testTecordObject.setCheckStatus(checkRecordEntity.getCheckStatus());
                                    testTecordObject.setType(checkRecordEntity.getType());
                                    lvlist.add(testTecordObject);
                                }
                            }
                        }
                        if(jsonObject.has("listTfCheck")) {
                            JSONArray listTfCheck = jsonObject.getJSONArray("listTfCheck");
                            if (listTfCheck != null && listTfCheck.length() > 0) {
                                for (int i = 0; i < listTfCheck.length(); i++) {
                                    CheckRecordEntity checkRecordEntity = JSON.parseObject(listTfCheck.getString(i), CheckRecordEntity.class);
                                    TestTecordObject testTecordObject = new TestTecordObject();
                                    testTecordObject.setId(checkRecordEntity.getId());
                                    testTecordObject.setCheckCode(checkRecordEntity.getSybh());
                                    testTecordObject.setQysd(checkRecordEntity.getQysd() + "-" + checkRecordEntity.getQysdjs() + "m");
                                    testTecordObject.setCheckStatus(checkRecordEntity.getCheckStatus());
                                    testTecordObject.setType(checkRecordEntity.getType());
                                    lvlist.add(testTecordObject);
                                }
                            }
                        }
                        //岩石记录
                        if(jsonObject.has("listRockSample")) {
                            JSONArray listRockSample = jsonObject.getJSONArray("listRockSample");
                            //岩石
                            if (listRockSample != null && listRockSample.length() > 0) {
                                for (int i = 0; i < listRockSample.length(); i++) {
                                    RockSampleEntity rockSampleEntity = JSON.parseObject(listRockSample.getString(i), RockSampleEntity.class);
                                    TestTecordObject testTecordObject = new TestTecordObject();
                                    testTecordObject.setId(rockSampleEntity.getId());
                                    testTecordObject.setCheckCode(rockSampleEntity.getSybh());
                                    // Rock rows, like granule rows next, use the same dash-joined
                                    // depth range with an m suffix as soil samples.
                                    testTecordObject.setQysd(rockSampleEntity.getQysd() + "-" + rockSampleEntity.getQysdjs() + "m");
                                    testTecordObject.setCheckStatus(rockSampleEntity.getCheckStatus());
                                    testTecordObject.setType(rockSampleEntity.getType());
                                    lvlist.add(testTecordObject);
                                }
                            }
                        }
                        //颗粒记录
                        if(jsonObject.has("listGranule")) {
                            JSONArray listGranule = jsonObject.getJSONArray("listGranule");
                            //颗粒
                            if (listGranule != null && listGranule.length() > 0) {
                                for (int i = 0; i < listGranule.length(); i++) {
                                    GranuleEntity granuleEntity = JSON.parseObject(listGranule.getString(i), GranuleEntity.class);
                                    TestTecordObject testTecordObject = new TestTecordObject();
                                    testTecordObject.setId(granuleEntity.getId());
                                    testTecordObject.setCheckCode(granuleEntity.getSybh());
                                    testTecordObject.setQysd(granuleEntity.getQysd() + "-" + granuleEntity.getQysdjs() + "m");
                                    testTecordObject.setCheckStatus(granuleEntity.getCheckStatus());
                                    testTecordObject.setType(granuleEntity.getType());
                                    lvlist.add(testTecordObject);
                                }
                            }
                        }
                        // One notification after all eight arrays are read lets the list redraw
                        // once with the complete set of rows.
                        notifyDataSetChanged();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        notifyDataSetChanged();
                    }
            }
        }
    };
}
