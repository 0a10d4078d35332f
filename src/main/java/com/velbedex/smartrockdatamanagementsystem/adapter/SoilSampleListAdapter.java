/*
 * Backs a list of sample rows, each wrapped in a SlideItem whose swipe menu carries upload and
 * delete buttons, and holds four submit routines that post stored records and their attachments to
 * the server. add swaps in the data, and getView binds each row and tags both buttons with its
 * position for the two listeners given to the constructor. Each submit listener loads a record
 * and, if the record's point has no server id, posts the point first and saves the returned id,
 * then posts the record. A successful record reply marks the local row uploaded and stores its
 * server id. The builder and body fields are shared and replaced for every request.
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
import com.velbedex.smartrockdatamanagementsystem.entity.SoilSampleEntity;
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
 * 钻孔、钻探、浅井、取样列表适配器
 */
public class SoilSampleListAdapter extends BaseAdapter {
    /**
     * Used to inflate rows, create DBHelper instances, test connectivity and show every Toast.
     * That includes the Toasts shown from response handlers, which run after the click that
     * started the upload has already returned.
     */
    private Context context;
    /**
     * Owned by the adapter. add copies the caller's entries into it, and getCount, getItem and
     * getView all read from it by position, so its size bounds every valid position the list view
     * may ask for.
     */
    private List<SoilSampleEntity> lvlist;//数据list
    private LayoutInflater inflater;
    /**
     * One listener object serves the upload button of every row. getView stores the row position
     * in the button's tag, which is how a click on a shared listener can be traced back to the row
     * it came from.
     */
    private MySlideClickListener.UploadClickListener mUploadListener;//条目点击上传和删除事件
    /**
     * Shared by every row's delete button in the same way as the upload listener, with the same
     * position tag set on the button in getView.
     */
    private MySlideClickListener.DeleteClickListener mDeleteListener;

    /**
     * Set only by qsSubmit, to FileUtils.BASEPATH, a slash, the record's user id, an underscore
     * and the point code. The archive that is uploaded sits beside this folder at the same path
     * with a .zip suffix.
     */
    private String uploadDirName;//打包上传的目录
    /**
     * Shared by all submit routines, including the response handlers. Each request step assigns a
     * new form builder before adding any part, so parts never carry over from an earlier request;
     * the field simply refers to whichever request was started most recently.
     */
    private MultipartBody.Builder builder;
    /**
     * Holds the body last built from builder. Each request passes the value it just built straight
     * into HttpUtils as an argument, so a later reassignment of this field does not change a body
     * that was already handed over.
     */
    private MultipartBody body;

    /**
     * @param context       上下文环境
     * @param uploadListener 条目上传点击事件
     * @param deleteListener 条目删除点击事件
     */
    public SoilSampleListAdapter(Context context, MySlideClickListener.UploadClickListener uploadListener,
                              MySlideClickListener.DeleteClickListener deleteListener) {
        // The list starts empty, so getCount returns 0 and nothing is drawn until add supplies
        // data. The inflater made here is reused in getView for the swipe menu layout.
        this.context = context;

        lvlist = new ArrayList<>();
        inflater = LayoutInflater.from(context);

        mUploadListener = uploadListener;
        mDeleteListener = deleteListener;
    }

    @Override
    public int getCount() {
        return lvlist.size();
    }

    @Override
    public Object getItem(int position) {
        // Delegates to ArrayList.get, so a position outside 0 to getCount() minus 1 throws
        // IndexOutOfBoundsException instead of returning null.
        return lvlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position itself as the id, so ids are not stable across data changes: after add
        // replaces the list, id 2 names whichever entity is now third.
        return position;
    }

    /**
     * Builds or reuses one row. A new row is the item_exploratory_point content plus the
     * slide_item_menu_6 menu, both placed in a SlideItem that becomes the row view; a recycled row
     * hands back its ViewHolder from the tag. In both cases the texts, listeners and position tags
     * are set again afterwards, because a recycled row may last have shown a different position.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            SlideItem slideView;
            // Inflated against the list parent without attaching it, so its layout parameters are
            // generated for that parent while SlideItem decides where the view finally sits.
            View contentView = LayoutInflater.from(context).inflate(R.layout.item_exploratory_point, parent, false);
            // Inflated with no parent, so the menu root's layout attributes are not turned into
            // layout parameters here; SlideItem.setContentView receives it together with the
            // content view and becomes its parent.
            View menuView = inflater.inflate(R.layout.slide_item_menu_6, null);
            // The child views are looked up once per newly created row and cached in the holder:
            // the upload and delete buttons come from the menu view, the image and both texts from
            // the content view.
            viewHolder.upLoad = menuView.findViewById(R.id.tv_upload_6);
            viewHolder.delete = menuView.findViewById(R.id.tv_delete_6);
            viewHolder.iv = contentView.findViewById(R.id.iv_item_exploratory_point);
            viewHolder.tv1 = contentView.findViewById(R.id.tv_item_exploratory_point);
            viewHolder.tv2 = contentView.findViewById(R.id.tv_item_exploratory_point_2);
            slideView = new SlideItem(context);
            slideView.setContentView(contentView, menuView);
            // The SlideItem, not the inflated content, is what the list recycles and passes back
            // as convertView, so the holder tag must live on it for the reuse branch to find it.
            convertView = slideView;
            convertView.setTag(viewHolder);
        } else {
            // Reuse path: the tag was set when this SlideItem was created, so the cast always
            // finds the holder built for it and no child lookup is repeated.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Both texts are reset on every bind; without this a recycled row would keep showing the
        // values of the row it displayed before.
        viewHolder.tv1.setText(lvlist.get(position).getSybh());//编号
        viewHolder.tv2.setText(lvlist.get(position).getSyrq());//日期

        // Forced visible on each bind, whatever visibility the button of a recycled row happens to
        // carry.
        viewHolder.upLoad.setVisibility(View.VISIBLE);//条目上传
        viewHolder.upLoad.setOnClickListener(mUploadListener);
        // Refreshed on every bind, so when a recycled row moves from position 5 to position 2 its
        // tag now holds 2 and a click on it refers to the row currently shown, not the one it was
        // created for.
        viewHolder.upLoad.setTag(position);
        viewHolder.delete.setOnClickListener(mDeleteListener);//删除
        viewHolder.delete.setTag(position);

        SoilSampleEntity p = lvlist.get(position);
        return convertView;
    }

    /**
     * Caches the five child views of one row so a recycled row can be rebound without another
     * findViewById pass. Exactly one holder is created per inflated row and stored as that
     * SlideItem's tag.
     */
    class ViewHolder {
        TextView tv1;
        TextView tv2;
        TextView upLoad;
        TextView delete;
        ImageView iv;
    }

    /**
     * 设置数据
     * @param list
     */
    public void add(List<SoilSampleEntity> list) {
        // A null argument leaves the current rows in place but still falls through to the notify
        // call below, which only redraws what is already there.
        if (list != null) {
            // Clearing before addAll makes this a replace, not an append: an empty list empties
            // the adapter, and three entries leave exactly those three. ArrayList.addAll copies
            // the entries into lvlist, so later adds or removals on the caller's list do not reach
            // the adapter until add is called again.
            lvlist.clear();
            lvlist.addAll(list);
        }
        // Makes the attached list view recount through getCount and rebind its visible rows
        // through getView.
        notifyDataSetChanged();
    }

    /**
     * Wires the upload button of a RecordListAdapter row to send the DBRecordHC record whose id
     * matches recordEntity. Nothing happens until the click: the record and its point are
     * reloaded, the point goes to POINT_SAVE first when it has no server id, then the record goes
     * to ROUNDTRIP_SAVE with the server point id and its attachments, and the server record id is
     * finally written back to the local row.
     */
    private void hcSubmit(final RecordListAdapter.ViewHolder ihc, final RecordEntity recordEntity) {
        // setOnClickListener replaces any listener the button already had, including one set by
        // another submit routine, so the routine called last for a holder decides what its click
        // does.
        ihc.upLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked at click time, not when the listener is attached; when
                // it fails, the else branch only shows a Toast and the record is left as it was.
                if (NetworkUtils.isNetworkConnected(context)) {//网络通畅否
                    //获取待提交记录
                    DBInitBasicsData.dbRecordHC = new DBRecordHC(DBInitBasicsData.helper);
                    // recordEntity supplies only the id; the full row is reloaded so the request
                    // is built from what the database holds now. When no row matches, the click
                    // ends here without any message.
                    final DBRecordHCEntity iiRecord = DBInitBasicsData.dbRecordHC.getRecoedById(recordEntity.getId());
                    if (iiRecord != null) {//记录存在
                        //钻孔记录上传之前先判断钻孔是否存在pointId
                        DBPoint dbPoint = new DBPoint(DBInitBasicsData.helper);
                        // The record stores the local id of its point, converted to a String for
                        // the lookup. The result is dereferenced without a check, so a matching
                        // point row must exist. Its getPointId is the server id, and 0 is what the
                        // next test treats as a point not yet uploaded.
                        final DBPointEntity dbPointEntity = dbPoint.getPointById(String.valueOf(iiRecord.getPointId()));

                        //如果钻孔未上传
                        if (dbPointEntity.getPointId() == 0) {
                            // Reached when the point's server id is 0. The point row is read a
                            // second time by its own local id and this copy feeds the point
                            // request; the captured dbPointEntity is kept so the handler can find
                            // the same row again once the reply arrives.
                            final DBPointEntity pointEntity = dbPoint.getPointById(String.valueOf(dbPointEntity.getId()));

                            //上传钻孔图片
                            DBHelper helper = new DBHelper(context);
                            final DBAccessory dbAccessory = new DBAccessory(helper);
                            // Point attachments are looked up by the point's local id with
                            // FATHER_TYPE index 0, once for ACCESSORY_TYPE index 0 and once for
                            // index 1. The record's own attachments are fetched later with a
                            // different FATHER_TYPE index and the record's id.
                            final List<DBAccessoryEntity> pointImages = dbAccessory.getAccessoryByIdAndType(pointEntity.getId(), Commons.FATHER_TYPE[0], Commons.ACCESSORY_TYPE[0]);
                            final List<DBAccessoryEntity> pointRecords = dbAccessory.getAccessoryByIdAndType(pointEntity.getId(), Commons.FATHER_TYPE[0], Commons.ACCESSORY_TYPE[1]);
                            // FORM gives the request the multipart/form-data content type. A new
                            // builder is created here so that no part from an earlier upload on
                            // this adapter is sent again.
                            builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                            if (pointEntity.getPointId() != 0) {
                                builder.addFormDataPart("vo.id", pointEntity.getPointId() + "");
                            }

                            // Point fields go under vo.-prefixed names. Numeric values become text
                            // by appending an empty string, because addFormDataPart takes String
                            // values; a project id of 12, for example, is sent as the text 12.
                            builder.addFormDataPart("vo.type", pointEntity.getPointType() + "")//类型
                                    .addFormDataPart("vo.code", pointEntity.getPointCode())//钻孔编号
                                    .addFormDataPart("vo.height", pointEntity.getHeight())//开孔标高
                                    .addFormDataPart("vo.createTime", pointEntity.getSaveTime())//创建日期
                                    .addFormDataPart("vo.creator.id", pointEntity.getUserId() + "")//创建者id
                                    .addFormDataPart("vo.captain", pointEntity.getCaptain())//队长
                                    .addFormDataPart("vo.lng", pointEntity.getLongitude())//经度
                                    .addFormDataPart("vo.lat", pointEntity.getLatitude())//纬度
                                    .addFormDataPart("vo.project.id", pointEntity.getProjectId() + "");//项目id
                            //钻孔图片
                            if (pointImages != null && pointImages.size() > 0) {
                                // Each attachment becomes its own part under the repeated field
                                // name upLoadFile.files, so two images give two parts with that
                                // name. The part's filename is File.getName of the stored path,
                                // its last path segment, and the part body is the byte array
                                // FileUtils.fileToBytes returns for that path.
                                for (int i = 0; i < pointImages.size(); i++) {
                                    File file = new File(pointImages.get(i).getStorePath());
                                    builder.addFormDataPart("upLoadFile" + ".files", file.getName(),
                                            RequestBody.create(MediaType.parse("application/octet-stream"),
                                                    FileUtils.fileToBytes(pointImages.get(i).getStorePath())));
                                }
                            }
                            //钻孔录音
                            if (pointRecords != null && pointRecords.size() > 0) {
                                // Recordings are appended to the same upLoadFile.files field after
                                // the images, so with two images and one recording the request
                                // carries three parts under that name in that order.
                                for (int i = 0; i < pointRecords.size(); i++) {
                                    File file = new File(pointRecords.get(i).getStorePath());
                                    builder.addFormDataPart("upLoadFile" + ".files", file.getName(),
                                            RequestBody.create(MediaType.parse("application/octet-stream"),
                                                    FileUtils.fileToBytes(pointRecords.get(i).getStorePath())));
                                }
                            }
                            // Built only after every part has been added; anything added to
                            // builder after this point would not be part of this body.
                            body = builder.build();
                            // Posts to BASE_URL plus POINT_SAVE. The last argument, 1, is the code
                            // the switch in the handler below acts on; the record request is not
                            // started until this handler sees a successful reply.
                            HttpUtils.getHttpJsonStringWithAccessory(context, Commons.BASE_URL + Commons.POINT_SAVE, body,
                                    new Handler() {
                                        @Override
                                        public void handleMessage(Message msg) {//与handler相关 主要接受子线程所传来的消息
                                            // The reply text is carried in the message Bundle
                                            // under the key jsonString; Bundle.getString returns
                                            // null when that key is absent.
                                            String jsonString = msg.getData().getString("jsonString");//bundle中拿到消息后处理消息数据
                                            // Only a message whose what equals 1 is handled; any
                                            // other code falls out of the switch and nothing is
                                            // shown or saved.
                                            switch (msg.what) {//对消息发送方的标识
                                                case 1:
                                                    String returnMsg;
                                                    try {
                                                        // retMsg is shown whether or not the server stored
                                                        // the point. If the reply is not valid JSON or lacks
                                                        // retMsg, a JSONException jumps to the catch below
                                                        // and only the parse-error Toast appears.
                                                        returnMsg = new JSONObject(jsonString).getString("retMsg");//返回的结果信息
                                                        Toast.makeText(context, returnMsg, Toast.LENGTH_SHORT).show();

                                                        int pointId = -1;
                                                        // A non-negative id is taken as the new server point
                                                        // id. For a reply whose id is 35, pointId becomes 35
                                                        // and the chain continues; with id -1 only the Toast
                                                        // is shown, the local server id stays 0, and the
                                                        // next click tries the point upload again. A missing
                                                        // id throws after retMsg has already been shown.
                                                        if (new JSONObject(jsonString).getInt("id") >= 0) {//成功返回pointID钻孔ID
                                                            pointId = new JSONObject(jsonString).getInt("id");

                                                            //修改pointId,可提交
                                                            DBHelper helper = new DBHelper(context);
                                                            DBPoint dbPoint = new DBPoint(helper);
                                                            DBPointEntity pointEntity = dbPoint.getPointById(String.valueOf(dbPointEntity.getId()));
                                                            // The stored value is written by updatePointId on
                                                            // the next line, using the local row id and the
                                                            // server id from the reply.
                                                            pointEntity.setPointId(pointId);
                                                            dbPoint.updatePointId(pointEntity.getId(), pointId);

                                                            //上传记录图片
                                                            DBHelper dbHelper = new DBHelper(context);
                                                            DBAccessory dbAccessory = new DBAccessory(dbHelper);
                                                            // The record's attachments are keyed by the record's
                                                            // local id and FATHER_TYPE index 1, with the same
                                                            // two ACCESSORY_TYPE indexes that were used for the
                                                            // point.
                                                            List<DBAccessoryEntity> HCImages = dbAccessory.getAccessoryByIdAndType(iiRecord.getId(), Commons.FATHER_TYPE[1], Commons.ACCESSORY_TYPE[0]);
                                                            List<DBAccessoryEntity> HCRecords = dbAccessory.getAccessoryByIdAndType(iiRecord.getId(), Commons.FATHER_TYPE[1], Commons.ACCESSORY_TYPE[1]);
                                                            builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                                                            // The record form uses the server point id just
                                                            // returned as vo.point.id, so for a reply id of 35
                                                            // that part carries 35. Numeric getters are turned
                                                            // into text by appending an empty string, as in the
                                                            // point form.
                                                            builder.addFormDataPart("vo.code",iiRecord.getRecordCode())//记录编码
                                                                    .addFormDataPart("vo.wall",iiRecord.getWallId() + "")
                                                                    .addFormDataPart("vo.wallName",iiRecord.getWallName())
                                                                    .addFormDataPart("vo.pore",iiRecord.getDrillId() + "")
                                                                    .addFormDataPart("vo.poreName",iiRecord.getDrillName())
                                                                    .addFormDataPart("vo.drill",iiRecord.getPoreId() + "")
                                                                    .addFormDataPart("vo.drillName",iiRecord.getPoreName())
                                                                    .addFormDataPart("vo.point.id",pointId + "")//钻孔id
                                                                    .addFormDataPart("vo.offset",iiRecord.getOffset())//孔位偏移（米）
                                                                    .addFormDataPart("vo.user.id",iiRecord.getUserId() + "")//记录人
                                                                    .addFormDataPart("vo.startDeep",iiRecord.getStartDeep())//起始深度
                                                                    .addFormDataPart("vo.endDeep",iiRecord.getEndDeep())//终止深度
                                                                    .addFormDataPart("vo.lat", iiRecord.getLatitude())//纬度
                                                                    .addFormDataPart("vo.lng", iiRecord.getLongitude());//经度
                                                            if (iiRecord != null) {
                                                                // vo.appId always carries the local record id. vo.id
                                                                // is added only once the record holds a non-zero
                                                                // server id, the case the existing comment marks as
                                                                // an edit; after a first success stores record id
                                                                // 88, the next upload of this record also sends
                                                                // vo.id 88.
                                                                builder.addFormDataPart("vo.appId", "" + iiRecord.getId());//id
                                                                if (iiRecord.getRecordId() != 0) {
                                                                    //修改id
                                                                    builder.addFormDataPart("vo.id",iiRecord.getRecordId() + "");
                                                                }
                                                            }

                                                            //记录图片
                                                            if (HCImages != null && HCImages.size() > 0) {
                                                                for (int i = 0; i < HCImages.size(); i++) {
                                                                    File file = new File(HCImages.get(i).getStorePath());
                                                                    builder.addFormDataPart("upLoadFile" + ".files", file.getName(),
                                                                            RequestBody.create(MediaType.parse("application/octet-stream"),
                                                                                    FileUtils.fileToBytes(HCImages.get(i).getStorePath())));
                                                                }
                                                            }
                                                            //记录录音
                                                            if (HCRecords != null && HCRecords.size() > 0) {
                                                                for (int i = 0; i < HCRecords.size(); i++) {
                                                                    File file = new File(HCRecords.get(i).getStorePath());
                                                                    builder.addFormDataPart("upLoadFile" + ".files", file.getName(),
                                                                            RequestBody.create(MediaType.parse("application/octet-stream"),
                                                                                    FileUtils.fileToBytes(HCRecords.get(i).getStorePath())));
                                                                }
                                                            }

                                                            // Built from the fresh builder, so body now refers
                                                            // to the record request and no longer to the point
                                                            // request.
                                                            body = builder.build();
                                                            // Chained inside the point handler so the record is
                                                            // posted only after its point has a server id. It
                                                            // goes to BASE_URL plus ROUNDTRIP_SAVE with code
                                                            // 101, which the nested switch checks for.
                                                            HttpUtils.getHttpJsonStringWithAccessory(context, Commons.BASE_URL + Commons.ROUNDTRIP_SAVE, body,
                                                                    new Handler() {
                                                                        // Constructed inside the outer handleMessage, which
                                                                        // already runs on the UI thread, so this handler
                                                                        // delivers on the UI thread as well.
                                                                        @Override
                                                                        public void handleMessage(Message msg) {//与handler相关 主要接受子线程所传来的消息
                                                                            String jsonString = msg.getData().getString("jsonString");//bundle中拿到消息后处理消息数据
                                                                            switch (msg.what) {//对消息发送方的标识
                                                                                // Only code 101, the value passed with this request,
                                                                                // is handled; any other message is ignored.
                                                                                case 101:
                                                                                    String returnMsg;
                                                                                    JSONObject jsonObject;
                                                                                    try {
                                                                                        jsonObject = new JSONObject(jsonString);
                                                                                        returnMsg = jsonObject.getString("retMsg");//返回的结果信息
                                                                                        Toast.makeText(context, returnMsg, Toast.LENGTH_SHORT).show();

                                                                                        // On an id of 0 or more the record is read again
                                                                                        // from the shared DBRecordHC by recordEntity's id,
                                                                                        // flagged with setIsUpdata(1), given the server id
                                                                                        // and saved with updateRecordHC. A negative id
                                                                                        // leaves the local row untouched apart from the
                                                                                        // Toast already shown.
                                                                                        if (jsonObject.getInt("id") >= 0) {
                                                                                            DBRecordHCEntity record = DBInitBasicsData.dbRecordHC.getRecoedById(recordEntity.getId());
                                                                                            record.setIsUpdata(1);
                                                                                            record.setRecordId(jsonObject.getInt("id"));
                                                                                            DBInitBasicsData.dbRecordHC.updateRecordHC(record);
                                                                                            // Redraws the rows from lvlist as it stands; lvlist
                                                                                            // itself is not reloaded from the database here.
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
                                                        // Covers only parsing of the point reply. The record
                                                        // reply is handled later by its own handler and
                                                        // catch, since that request's result arrives after
                                                        // this handleMessage has returned.
                                                        Toast.makeText(context, "数据解析错误", Toast.LENGTH_SHORT).show();
                                                        e.printStackTrace();
                                                    }
                                            }
                                        }
                                    }, 1
                            );
                        } else {//钻孔已提交
                            // The point already has a server id, so the record is sent straight
                            // away with dbPointEntity.getPointId as vo.point.id. The parts are the
                            // same as in the chained branch; only the source of the point id
                            // differs.
                            DBHelper dbHelper = new DBHelper(context);
                            DBAccessory dbAccessory = new DBAccessory(dbHelper);
                            List<DBAccessoryEntity> HCImages = dbAccessory.getAccessoryByIdAndType(iiRecord.getId(), Commons.FATHER_TYPE[1], Commons.ACCESSORY_TYPE[0]);
                            List<DBAccessoryEntity> HCRecords = dbAccessory.getAccessoryByIdAndType(iiRecord.getId(), Commons.FATHER_TYPE[1], Commons.ACCESSORY_TYPE[1]);
                            builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                            builder.addFormDataPart("vo.code",iiRecord.getRecordCode())//记录编码
                                    .addFormDataPart("vo.wall",iiRecord.getWallId() + "")
                                    .addFormDataPart("vo.wallName",iiRecord.getWallName())
                                    .addFormDataPart("vo.pore",iiRecord.getDrillId() + "")
                                    .addFormDataPart("vo.poreName",iiRecord.getDrillName())
                                    .addFormDataPart("vo.drill",iiRecord.getPoreId() + "")
                                    .addFormDataPart("vo.drillName",iiRecord.getPoreName())
                                    .addFormDataPart("vo.point.id",dbPointEntity.getPointId() + "")//钻孔id
                                    .addFormDataPart("vo.offset",iiRecord.getOffset())//孔位偏移（米）
                                    .addFormDataPart("vo.user.id",iiRecord.getUserId() + "")//记录人
                                    .addFormDataPart("vo.startDeep",iiRecord.getStartDeep())//起始深度
                                    .addFormDataPart("vo.endDeep",iiRecord.getEndDeep())//终止深度
                                    .addFormDataPart("vo.lat", iiRecord.getLatitude())//纬度
                                    .addFormDataPart("vo.lng", iiRecord.getLongitude());//经度
                            if (iiRecord != null) {
                                builder.addFormDataPart("vo.appId", "" + iiRecord.getId());//id
                                if (iiRecord.getRecordId() != 0) {
                                    //修改id
                                    builder.addFormDataPart("vo.id",iiRecord.getRecordId() + "");
                                }
                            }

                            //记录图片
                            if (HCImages != null && HCImages.size() > 0) {
                                for (int i = 0; i < HCImages.size(); i++) {
                                    File file = new File(HCImages.get(i).getStorePath());
                                    builder.addFormDataPart("upLoadFile" + ".files", file.getName(),
                                            RequestBody.create(MediaType.parse("application/octet-stream"),
                                                    FileUtils.fileToBytes(HCImages.get(i).getStorePath())));
                                }
                            }
                            //记录录音
                            if (HCRecords != null && HCRecords.size() > 0) {
                                for (int i = 0; i < HCRecords.size(); i++) {
                                    File file = new File(HCRecords.get(i).getStorePath());
                                    builder.addFormDataPart("upLoadFile" + ".files", file.getName(),
                                            RequestBody.create(MediaType.parse("application/octet-stream"),
                                                    FileUtils.fileToBytes(HCRecords.get(i).getStorePath())));
                                }
                            }

                            body = builder.build();
                            // Same endpoint and code 101 as the chained request, but no point
                            // upload precedes it in this branch.
                            HttpUtils.getHttpJsonStringWithAccessory(context, Commons.BASE_URL + Commons.ROUNDTRIP_SAVE, body,
                                    new Handler() {
                                        @Override
                                        public void handleMessage(Message msg) {//与handler相关 主要接受子线程所传来的消息
                                            String jsonString = msg.getData().getString("jsonString");//bundle中拿到消息后处理消息数据
                                            switch (msg.what) {//对消息发送方的标识
                                                case 101:
                                                    String returnMsg;
                                                    JSONObject jsonObject;
                                                    try {
                                                        jsonObject = new JSONObject(jsonString);
                                                        returnMsg = jsonObject.getString("retMsg");//返回的结果信息
                                                        Toast.makeText(context, returnMsg, Toast.LENGTH_SHORT).show();

                                                        // Same success rule as the chained branch: an id of
                                                        // 0 or more flags the record uploaded and stores the
                                                        // server id; a JSONException here shows the
                                                        // parse-error Toast and changes nothing.
                                                        if (jsonObject.getInt("id") >= 0) {
                                                            DBRecordHCEntity record = DBInitBasicsData.dbRecordHC.getRecoedById(recordEntity.getId());
                                                            record.setIsUpdata(1);
                                                            record.setRecordId(jsonObject.getInt("id"));
                                                            DBInitBasicsData.dbRecordHC.updateRecordHC(record);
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
                    // An offline click sends nothing and queues nothing; the user has to click
                    // again once a connection is available.
                    Toast.makeText(context, "请联网后再试", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Follows the same two-step flow as hcSubmit for a DBRecordDT row loaded as a MoveObject: the
     * point goes to POINT_SAVE when it has no server id, then the record goes to MOVE_SAVE. Its
     * attachments use FATHER_TYPE index 4, and its form carries type, typeName, length and number
     * in place of the wall, pore and drill fields.
     */
    private void dtSubmit (final RecordListAdapter.ViewHolder ihc, final RecordEntity recordEntity) {
        ihc.upLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isNetworkConnected(context)) {//网络通畅否
                    //获取待提交记录
                    DBInitBasicsData.dbRecordDT = new DBRecordDT(DBInitBasicsData.helper);
                    // When no MoveObject has recordEntity's id, the click does nothing further and
                    // shows no message.
                    final MoveObject moveObject = DBInitBasicsData.dbRecordDT.getRecoedById(recordEntity.getId());
                    if (moveObject != null) {//记录存在
                        //记录上传之前先判断钻孔是否存在pointId
                        DBPoint dbPoint = new DBPoint(DBInitBasicsData.helper);
                        // The MoveObject's point id is the local point id; its getPointId is then
                        // read without a null check, so the point row must exist.
                        final DBPointEntity dbPointEntity = dbPoint.getPointById(String.valueOf(moveObject.getPointId()));

                        //如果钻孔未上传
                        if (dbPointEntity.getPointId() == 0) {
                            // The point is read again by its local id and that copy feeds the
                            // point request, while dbPointEntity stays captured for the handler's
                            // later lookup.
                            final DBPointEntity pointEntity = dbPoint.getPointById(String.valueOf(dbPointEntity.getId()));

                            //上传钻孔图片
                            DBHelper helper = new DBHelper(context);
                            final DBAccessory dbAccessory = new DBAccessory(helper);
                            final List<DBAccessoryEntity> pointImages = dbAccessory.getAccessoryByIdAndType(pointEntity.getId(), Commons.FATHER_TYPE[0], Commons.ACCESSORY_TYPE[0]);
                            final List<DBAccessoryEntity> pointRecords = dbAccessory.getAccessoryByIdAndType(pointEntity.getId(), Commons.FATHER_TYPE[0], Commons.ACCESSORY_TYPE[1]);
                            builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                            if (pointEntity.getPointId() != 0) {
                                builder.addFormDataPart("vo.id", pointEntity.getPointId() + "");
                            }

                            builder.addFormDataPart("vo.type", pointEntity.getPointType() + "")//类型
                                    .addFormDataPart("vo.code", pointEntity.getPointCode())//钻孔编号
                                    .addFormDataPart("vo.height", pointEntity.getHeight())//开孔标高
                                    .addFormDataPart("vo.createTime", pointEntity.getSaveTime())//创建日期
                                    .addFormDataPart("vo.creator.id", pointEntity.getUserId() + "")//创建者id
                                    .addFormDataPart("vo.captain", pointEntity.getCaptain())//队长
                                    .addFormDataPart("vo.lng", pointEntity.getLongitude())//经度
                                    .addFormDataPart("vo.lat", pointEntity.getLatitude())//纬度
                                    .addFormDataPart("vo.project.id", pointEntity.getProjectId() + "");//项目id
                            //钻孔图片
                            if (pointImages != null && pointImages.size() > 0) {
                                for (int i = 0; i < pointImages.size(); i++) {
                                    File file = new File(pointImages.get(i).getStorePath());
                                    builder.addFormDataPart("upLoadFile" + ".files", file.getName(),
                                            RequestBody.create(MediaType.parse("application/octet-stream"),
                                                    FileUtils.fileToBytes(pointImages.get(i).getStorePath())));
                                }
                            }
                            //钻孔录音
                            if (pointRecords != null && pointRecords.size() > 0) {
                                for (int i = 0; i < pointRecords.size(); i++) {
                                    File file = new File(pointRecords.get(i).getStorePath());
                                    builder.addFormDataPart("upLoadFile" + ".files", file.getName(),
                                            RequestBody.create(MediaType.parse("application/octet-stream"),
                                                    FileUtils.fileToBytes(pointRecords.get(i).getStorePath())));
                                }
                            }
                            body = builder.build();
                            // Same point request as in hcSubmit; the MOVE_SAVE request is only
                            // built inside this handler, once the server point id is known.
                            HttpUtils.getHttpJsonStringWithAccessory(context, Commons.BASE_URL + Commons.POINT_SAVE, body,
                                    new Handler() {
                                        @Override
                                        public void handleMessage(Message msg) {//与handler相关 主要接受子线程所传来的消息
                                            String jsonString = msg.getData().getString("jsonString");//bundle中拿到消息后处理消息数据
                                            switch (msg.what) {//对消息发送方的标识
                                                case 1:
                                                    String returnMsg;
                                                    try {
                                                        returnMsg = new JSONObject(jsonString).getString("retMsg");//返回的结果信息
                                                        Toast.makeText(context, returnMsg, Toast.LENGTH_SHORT).show();

                                                        int pointId = -1;
                                                        // A reply id of 0 or more becomes the server point
                                                        // id and is saved with updatePointId before the
                                                        // record is posted; a negative id ends the chain
                                                        // after the Toast.
                                                        if (new JSONObject(jsonString).getInt("id") >= 0) {//成功返回pointID钻孔ID
                                                            pointId = new JSONObject(jsonString).getInt("id");

                                                            //修改pointId,可提交
                                                            DBHelper helper = new DBHelper(context);
                                                            DBPoint dbPoint = new DBPoint(helper);
                                                            DBPointEntity pointEntity = dbPoint.getPointById(String.valueOf(dbPointEntity.getId()));
                                                            pointEntity.setPointId(pointId);
                                                            dbPoint.updatePointId(pointEntity.getId(), pointId);

                                                            //上传记录图片
                                                            DBHelper dbHelper = new DBHelper(context);
                                                            DBAccessory dbAccessory = new DBAccessory(dbHelper);
                                                            // Record attachments for this kind are looked up by
                                                            // the MoveObject's local id with FATHER_TYPE index
                                                            // 4.
                                                            List<DBAccessoryEntity> HCImages = dbAccessory.getAccessoryByIdAndType(moveObject.getId(), Commons.FATHER_TYPE[4], Commons.ACCESSORY_TYPE[0]);
                                                            List<DBAccessoryEntity> HCRecords = dbAccessory.getAccessoryByIdAndType(moveObject.getId(), Commons.FATHER_TYPE[4], Commons.ACCESSORY_TYPE[1]);
                                                            builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                                                            // vo.point.id takes pointId from this reply, so the
                                                            // record refers to the point that was just saved;
                                                            // type is numeric and converted to text, the other
                                                            // getters are passed as they come.
                                                            builder.addFormDataPart("vo.code", moveObject.getCode())//记录编码
                                                                    .addFormDataPart("vo.type", moveObject.getType() + "")
                                                                    .addFormDataPart("vo.typeName", moveObject.getTypeName())
                                                                    .addFormDataPart("vo.point.id", pointId + "")//钻孔id
                                                                    .addFormDataPart("vo.offset", moveObject.getOffset())//孔位偏移（米）
                                                                    .addFormDataPart("vo.user.id", moveObject.getUserId() + "")//记录人
                                                                    .addFormDataPart("vo.startDeep", moveObject.getStartDeep())//起始深度
                                                                    .addFormDataPart("vo.endDeep", moveObject.getEndDeep())//终止深度
                                                                    .addFormDataPart("vo.length", moveObject.getLength())
                                                                    .addFormDataPart("vo.number", moveObject.getNumber())
                                                                    .addFormDataPart("vo.lat", moveObject.getLatitude())//纬度
                                                                    .addFormDataPart("vo.lng", moveObject.getLongitude());//经度
                                                            if (moveObject != null) {
                                                                // vo.appId is always sent; vo.id is added only after
                                                                // an earlier success stored a non-zero record id on
                                                                // the MoveObject.
                                                                builder.addFormDataPart("vo.appId", "" + moveObject.getId());//id
                                                                if (moveObject.getRecordId() != 0) {
                                                                    //修改id
                                                                    builder.addFormDataPart("vo.id", moveObject.getRecordId() + "");
                                                                }
                                                            }

                                                            //记录图片
                                                            if (HCImages != null && HCImages.size() > 0) {
                                                                for (int i = 0; i < HCImages.size(); i++) {
                                                                    File file = new File(HCImages.get(i).getStorePath());
                                                                    builder.addFormDataPart("upLoadFile" + ".files", file.getName(),
                                                                            RequestBody.create(MediaType.parse("application/octet-stream"),
                                                                                    FileUtils.fileToBytes(HCImages.get(i).getStorePath())));
                                                                }
                                                            }
                                                            //记录录音
                                                            if (HCRecords != null && HCRecords.size() > 0) {
                                                                for (int i = 0; i < HCRecords.size(); i++) {
                                                                    File file = new File(HCRecords.get(i).getStorePath());
                                                                    builder.addFormDataPart("upLoadFile" + ".files", file.getName(),
                                                                            RequestBody.create(MediaType.parse("application/octet-stream"),
                                                                                    FileUtils.fileToBytes(HCRecords.get(i).getStorePath())));
                                                                }
                                                            }

                                                            body = builder.build();
                                                            // Posted to BASE_URL plus MOVE_SAVE with code 101,
                                                            // matched by the case in the nested handler.
                                                            HttpUtils.getHttpJsonStringWithAccessory(context, Commons.BASE_URL + Commons.MOVE_SAVE, body,
                                                                    new Handler() {
                                                                        @Override
                                                                        public void handleMessage(Message msg) {//与handler相关 主要接受子线程所传来的消息
                                                                            String jsonString = msg.getData().getString("jsonString");//bundle中拿到消息后处理消息数据
                                                                            switch (msg.what) {//对消息发送方的标识
                                                                                case 101:
                                                                                    String returnMsg;
                                                                                    JSONObject jsonObject;
                                                                                    try {
                                                                                        jsonObject = new JSONObject(jsonString);
                                                                                        returnMsg = jsonObject.getString("retMsg");//返回的结果信息
                                                                                        Toast.makeText(context, returnMsg, Toast.LENGTH_SHORT).show();

                                                                                        // On success the row is read again by recordEntity's
                                                                                        // id, flagged with setIsUpdata(1), given the server
                                                                                        // record id and written with updateMoveObject, after
                                                                                        // which the list is redrawn.
                                                                                        if (jsonObject.getInt("id") >= 0) {
                                                                                            MoveObject moveObject1 = DBInitBasicsData.dbRecordDT.getRecoedById(recordEntity.getId());
                                                                                            moveObject1.setIsUpdata(1);
                                                                                            moveObject1.setRecordId(jsonObject.getInt("id"));
                                                                                            DBInitBasicsData.dbRecordDT.updateMoveObject(moveObject1);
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
                                                        Toast.makeText(context, "数据解析错误", Toast.LENGTH_SHORT).show();
                                                        e.printStackTrace();
                                                    }
                                            }
                                        }
                                    }, 1
                            );
                        } else {//钻孔已提交
                            // The point already has a server id, so the MoveObject goes straight
                            // to MOVE_SAVE with that id and its own FATHER_TYPE index 4
                            // attachments.
                            DBHelper dbHelper = new DBHelper(context);
                            DBAccessory dbAccessory = new DBAccessory(dbHelper);
                            List<DBAccessoryEntity> HCImages = dbAccessory.getAccessoryByIdAndType(moveObject.getId(), Commons.FATHER_TYPE[4], Commons.ACCESSORY_TYPE[0]);
                            List<DBAccessoryEntity> HCRecords = dbAccessory.getAccessoryByIdAndType(moveObject.getId(), Commons.FATHER_TYPE[4], Commons.ACCESSORY_TYPE[1]);
                            builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                            builder.addFormDataPart("vo.code", moveObject.getCode())//记录编码
                                    .addFormDataPart("vo.type", moveObject.getType() + "")
                                    .addFormDataPart("vo.typeName", moveObject.getTypeName())
                                    .addFormDataPart("vo.point.id", dbPointEntity.getPointId() + "")//钻孔id
                                    .addFormDataPart("vo.offset",moveObject.getOffset())//孔位偏移（米）
                                    .addFormDataPart("vo.user.id", moveObject.getUserId() + "")//记录人
                                    .addFormDataPart("vo.startDeep", moveObject.getStartDeep())//起始深度
                                    .addFormDataPart("vo.endDeep", moveObject.getEndDeep())//终止深度
                                    .addFormDataPart("vo.length", moveObject.getLength())
                                    .addFormDataPart("vo.number", moveObject.getNumber())
                                    .addFormDataPart("vo.lat", moveObject.getLatitude())//纬度
                                    .addFormDataPart("vo.lng",moveObject.getLongitude());//经度
                            if (moveObject != null) {
                                builder.addFormDataPart("vo.appId", "" + moveObject.getId());//id
                                if (moveObject.getRecordId() != 0) {
                                    //修改id
                                    builder.addFormDataPart("vo.id", moveObject.getRecordId() + "");
                                }
                            }

                            //记录图片
                            if (HCImages != null && HCImages.size() > 0) {
                                for (int i = 0; i < HCImages.size(); i++) {
                                    File file = new File(HCImages.get(i).getStorePath());
                                    builder.addFormDataPart("upLoadFile" + ".files", file.getName(),
                                            RequestBody.create(MediaType.parse("application/octet-stream"),
                                                    FileUtils.fileToBytes(HCImages.get(i).getStorePath())));
                                }
                            }
                            //记录录音
                            if (HCRecords != null && HCRecords.size() > 0) {
                                for (int i = 0; i < HCRecords.size(); i++) {
                                    File file = new File(HCRecords.get(i).getStorePath());
                                    builder.addFormDataPart("upLoadFile" + ".files", file.getName(),
                                            RequestBody.create(MediaType.parse("application/octet-stream"),
                                                    FileUtils.fileToBytes(HCRecords.get(i).getStorePath())));
                                }
                            }

                            body = builder.build();
                            // The only request in this branch; its handler applies the same id
                            // rule and local update as the chained one.
                            HttpUtils.getHttpJsonStringWithAccessory(context, Commons.BASE_URL + Commons.MOVE_SAVE, body,
                                    new Handler() {
                                        @Override
                                        public void handleMessage(Message msg) {//与handler相关 主要接受子线程所传来的消息
                                            String jsonString = msg.getData().getString("jsonString");//bundle中拿到消息后处理消息数据
                                            switch (msg.what) {//对消息发送方的标识
                                                case 101:
                                                    String returnMsg;
                                                    JSONObject jsonObject;
                                                    try {
                                                        jsonObject = new JSONObject(jsonString);
                                                        returnMsg = jsonObject.getString("retMsg");//返回的结果信息
                                                        Toast.makeText(context, returnMsg, Toast.LENGTH_SHORT).show();

                                                        if (jsonObject.getInt("id") >= 0) {
                                                            MoveObject moveObject1 = DBInitBasicsData.dbRecordDT.getRecoedById(recordEntity.getId());
                                                            moveObject1.setIsUpdata(1);
                                                            moveObject1.setRecordId(jsonObject.getInt("id"));
                                                            DBInitBasicsData.dbRecordDT.updateMoveObject(moveObject1);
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
                    Toast.makeText(context, "请联网后再试", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Same two-step flow for a DBRecordBG row read as an SptObject: the point is posted first when
     * needed, then the record goes to SPT_SAVE with attachments keyed by FATHER_TYPE index 5. Its
     * form sends the prepare, first, second and three groups, each with start, end and num values,
     * followed by overall start, end, num and length.
     */
    private void bgSubmit (final RecordListAdapter.ViewHolder ihc, final RecordEntity recordEntity) {
        ihc.upLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isNetworkConnected(context)) {//网络通畅否
                    //获取待提交记录
                    DBInitBasicsData.dbRecordBG = new DBRecordBG(DBInitBasicsData.helper);
                    // When no SptObject has recordEntity's id, nothing further happens and no
                    // message is shown.
                    final SptObject sptObject = DBInitBasicsData.dbRecordBG.getRecoedById(recordEntity.getId());
                    if (sptObject != null) {//记录存在
                        //记录上传之前先判断钻孔是否存在pointId
                        DBPoint dbPoint = new DBPoint(DBInitBasicsData.helper);
                        // Looks up the point by the SptObject's local point id; the result must
                        // exist because its server id is read directly.
                        final DBPointEntity dbPointEntity = dbPoint.getPointById(String.valueOf(sptObject.getPointId()));

                        //如果钻孔未上传
                        if (dbPointEntity.getPointId() == 0) {
                            final DBPointEntity pointEntity = dbPoint.getPointById(String.valueOf(dbPointEntity.getId()));

                            //上传钻孔图片
                            DBHelper helper = new DBHelper(context);
                            final DBAccessory dbAccessory = new DBAccessory(helper);
                            final List<DBAccessoryEntity> pointImages = dbAccessory.getAccessoryByIdAndType(pointEntity.getId(), Commons.FATHER_TYPE[0], Commons.ACCESSORY_TYPE[0]);
                            final List<DBAccessoryEntity> pointRecords = dbAccessory.getAccessoryByIdAndType(pointEntity.getId(), Commons.FATHER_TYPE[0], Commons.ACCESSORY_TYPE[1]);
                            builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                            if (pointEntity.getPointId() != 0) {
                                builder.addFormDataPart("vo.id", pointEntity.getPointId() + "");
                            }

                            builder.addFormDataPart("vo.type", pointEntity.getPointType() + "")//类型
                                    .addFormDataPart("vo.code", pointEntity.getPointCode())//钻孔编号
                                    .addFormDataPart("vo.height", pointEntity.getHeight())//开孔标高
                                    .addFormDataPart("vo.createTime", pointEntity.getSaveTime())//创建日期
                                    .addFormDataPart("vo.creator.id", pointEntity.getUserId() + "")//创建者id
                                    .addFormDataPart("vo.captain", pointEntity.getCaptain())//队长
                                    .addFormDataPart("vo.lng", pointEntity.getLongitude())//经度
                                    .addFormDataPart("vo.lat", pointEntity.getLatitude())//纬度
                                    .addFormDataPart("vo.project.id", pointEntity.getProjectId() + "");//项目id
                            //钻孔图片
                            if (pointImages != null && pointImages.size() > 0) {
                                for (int i = 0; i < pointImages.size(); i++) {
                                    File file = new File(pointImages.get(i).getStorePath());
                                    builder.addFormDataPart("upLoadFile" + ".files", file.getName(),
                                            RequestBody.create(MediaType.parse("application/octet-stream"),
                                                    FileUtils.fileToBytes(pointImages.get(i).getStorePath())));
                                }
                            }
                            //钻孔录音
                            if (pointRecords != null && pointRecords.size() > 0) {
                                for (int i = 0; i < pointRecords.size(); i++) {
                                    File file = new File(pointRecords.get(i).getStorePath());
                                    builder.addFormDataPart("upLoadFile" + ".files", file.getName(),
                                            RequestBody.create(MediaType.parse("application/octet-stream"),
                                                    FileUtils.fileToBytes(pointRecords.get(i).getStorePath())));
                                }
                            }
                            body = builder.build();
                            // Same point request and code 1 as in the other routines; the SPT_SAVE
                            // request waits for this handler's success branch.
                            HttpUtils.getHttpJsonStringWithAccessory(context, Commons.BASE_URL + Commons.POINT_SAVE, body,
                                    new Handler() {
                                        @Override
                                        public void handleMessage(Message msg) {//与handler相关 主要接受子线程所传来的消息
                                            String jsonString = msg.getData().getString("jsonString");//bundle中拿到消息后处理消息数据
                                            switch (msg.what) {//对消息发送方的标识
                                                case 1:
                                                    String returnMsg;
                                                    try {
                                                        returnMsg = new JSONObject(jsonString).getString("retMsg");//返回的结果信息
                                                        Toast.makeText(context, returnMsg, Toast.LENGTH_SHORT).show();

                                                        int pointId = -1;
                                                        // A non-negative reply id becomes the server point
                                                        // id and is persisted with updatePointId before the
                                                        // record request is built.
                                                        if (new JSONObject(jsonString).getInt("id") >= 0) {//成功返回pointID钻孔ID
                                                            pointId = new JSONObject(jsonString).getInt("id");

                                                            //修改pointId,可提交
                                                            DBHelper helper = new DBHelper(context);
                                                            DBPoint dbPoint = new DBPoint(helper);
                                                            DBPointEntity pointEntity = dbPoint.getPointById(String.valueOf(dbPointEntity.getId()));
                                                            pointEntity.setPointId(pointId);
                                                            dbPoint.updatePointId(pointEntity.getId(), pointId);

                                                            //上传记录图片
                                                            DBHelper dbHelper = new DBHelper(context);
                                                            DBAccessory dbAccessory = new DBAccessory(dbHelper);
                                                            // Record attachments for this kind are looked up by
                                                            // the SptObject's local id with FATHER_TYPE index 5.
                                                            List<DBAccessoryEntity> HCImages = dbAccessory.getAccessoryByIdAndType(sptObject.getId(), Commons.FATHER_TYPE[5], Commons.ACCESSORY_TYPE[0]);
                                                            List<DBAccessoryEntity> HCRecords = dbAccessory.getAccessoryByIdAndType(sptObject.getId(), Commons.FATHER_TYPE[5], Commons.ACCESSORY_TYPE[1]);
                                                            builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                                                            // These getters are passed straight to
                                                            // addFormDataPart(String, String), so they return
                                                            // text; only the point id and user id are numbers
                                                            // converted by appending an empty string.
                                                            builder.addFormDataPart("vo.code", sptObject.getCode())//记录编码
                                                                    .addFormDataPart("vo.prepareStart", sptObject.getPrepareStart())
                                                                    .addFormDataPart("vo.prepareEnd", sptObject.getPrepareEnd())
                                                                    .addFormDataPart("vo.prepareNum", sptObject.getPrepareNum())
                                                                    .addFormDataPart("vo.firstStart", sptObject.getFirstStart())
                                                                    .addFormDataPart("vo.firstEnd", sptObject.getFirstEnd())
                                                                    .addFormDataPart("vo.firstNum", sptObject.getFirstNum())
                                                                    .addFormDataPart("vo.secondStart", sptObject.getSecondStart())
                                                                    .addFormDataPart("vo.secondEnd", sptObject.getSecondEnd())
                                                                    .addFormDataPart("vo.secondNum", sptObject.getSecondNum())
                                                                    .addFormDataPart("vo.threeStart", sptObject.getThreeStart())
                                                                    .addFormDataPart("vo.threeEnd", sptObject.getThreeEnd())
                                                                    .addFormDataPart("vo.threeNum", sptObject.getThreeNum())
                                                                    .addFormDataPart("vo.start", sptObject.getStart())
                                                                    .addFormDataPart("vo.end", sptObject.getEnd())
                                                                    .addFormDataPart("vo.num", sptObject.getNum())
                                                                    .addFormDataPart("vo.length", sptObject.getLength())
                                                                    .addFormDataPart("vo.point.id", pointId + "")//钻孔id
                                                                    .addFormDataPart("vo.offset", sptObject.getOffset())//孔位偏移（米）
                                                                    .addFormDataPart("vo.user.id", sptObject.getUserId() + "")//记录人
                                                                    .addFormDataPart("vo.length", sptObject.getLength())
                                                                    .addFormDataPart("vo.lat", sptObject.getLatitude())//纬度
                                                                    .addFormDataPart("vo.lng", sptObject.getLongitude());//经度
                                                            if (sptObject != null) {
                                                                // vo.appId always carries the local id; vo.id is
                                                                // added only when a previous success stored a
                                                                // non-zero server record id.
                                                                builder.addFormDataPart("vo.appId", "" + sptObject.getId());//id
                                                                if (sptObject.getRecordId() != 0) {
                                                                    //修改id
                                                                    builder.addFormDataPart("vo.id", sptObject.getRecordId() + "");
                                                                }
                                                            }

                                                            //记录图片
                                                            if (HCImages != null && HCImages.size() > 0) {
                                                                for (int i = 0; i < HCImages.size(); i++) {
                                                                    File file = new File(HCImages.get(i).getStorePath());
                                                                    builder.addFormDataPart("upLoadFile" + ".files", file.getName(),
                                                                            RequestBody.create(MediaType.parse("application/octet-stream"),
                                                                                    FileUtils.fileToBytes(HCImages.get(i).getStorePath())));
                                                                }
                                                            }
                                                            //记录录音
                                                            if (HCRecords != null && HCRecords.size() > 0) {
                                                                for (int i = 0; i < HCRecords.size(); i++) {
                                                                    File file = new File(HCRecords.get(i).getStorePath());
                                                                    builder.addFormDataPart("upLoadFile" + ".files", file.getName(),
                                                                            RequestBody.create(MediaType.parse("application/octet-stream"),
                                                                                    FileUtils.fileToBytes(HCRecords.get(i).getStorePath())));
                                                                }
                                                            }

                                                            body = builder.build();
                                                            // Posted to BASE_URL plus SPT_SAVE with code 101,
                                                            // matched by the nested handler's case.
                                                            HttpUtils.getHttpJsonStringWithAccessory(context, Commons.BASE_URL + Commons.SPT_SAVE, body,
                                                                    new Handler() {
                                                                        @Override
                                                                        public void handleMessage(Message msg) {//与handler相关 主要接受子线程所传来的消息
                                                                            String jsonString = msg.getData().getString("jsonString");//bundle中拿到消息后处理消息数据
                                                                            switch (msg.what) {//对消息发送方的标识
                                                                                case 101:
                                                                                    String returnMsg;
                                                                                    JSONObject jsonObject;
                                                                                    try {
                                                                                        jsonObject = new JSONObject(jsonString);
                                                                                        returnMsg = jsonObject.getString("retMsg");//返回的结果信息
                                                                                        Toast.makeText(context, returnMsg, Toast.LENGTH_SHORT).show();

                                                                                        // On an id of 0 or more the SptObject is read again
                                                                                        // by recordEntity's id, flagged uploaded, given the
                                                                                        // server id and saved with updateSptObject.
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
                                                                            }
                                                                        }
                                                                    }, 101);
                                                        }
                                                    } catch (JSONException e) {
                                                        Toast.makeText(context, "数据解析错误", Toast.LENGTH_SHORT).show();
                                                        e.printStackTrace();
                                                    }
                                            }
                                        }
                                    }, 1
                            );
                        } else {//钻孔已提交
                            // The point already has a server id, so the SptObject goes straight to
                            // SPT_SAVE with that id and its FATHER_TYPE index 5 attachments.
                            DBHelper dbHelper = new DBHelper(context);
                            DBAccessory dbAccessory = new DBAccessory(dbHelper);
                            List<DBAccessoryEntity> HCImages = dbAccessory.getAccessoryByIdAndType(sptObject.getId(), Commons.FATHER_TYPE[5], Commons.ACCESSORY_TYPE[0]);
                            List<DBAccessoryEntity> HCRecords = dbAccessory.getAccessoryByIdAndType(sptObject.getId(), Commons.FATHER_TYPE[5], Commons.ACCESSORY_TYPE[1]);
                            builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                            builder.addFormDataPart("vo.code", sptObject.getCode())//记录编码
                                    .addFormDataPart("vo.prepareStart", sptObject.getPrepareStart())
                                    .addFormDataPart("vo.prepareEnd", sptObject.getPrepareEnd())
                                    .addFormDataPart("vo.prepareNum", sptObject.getPrepareNum())
                                    .addFormDataPart("vo.firstStart", sptObject.getFirstStart())
                                    .addFormDataPart("vo.firstEnd", sptObject.getFirstEnd())
                                    .addFormDataPart("vo.firstNum", sptObject.getFirstNum())
                                    .addFormDataPart("vo.secondStart", sptObject.getSecondStart())
                                    .addFormDataPart("vo.secondEnd", sptObject.getSecondEnd())
                                    .addFormDataPart("vo.secondNum", sptObject.getSecondNum())
                                    .addFormDataPart("vo.threeStart", sptObject.getThreeStart())
                                    .addFormDataPart("vo.threeEnd", sptObject.getThreeEnd())
                                    .addFormDataPart("vo.threeNum", sptObject.getThreeNum())
                                    .addFormDataPart("vo.start", sptObject.getStart())
                                    .addFormDataPart("vo.end", sptObject.getEnd())
                                    .addFormDataPart("vo.num", sptObject.getNum())
                                    .addFormDataPart("vo.length", sptObject.getLength())
                                    .addFormDataPart("vo.point.id", dbPointEntity.getPointId() + "")//钻孔id
                                    .addFormDataPart("vo.offset", sptObject.getOffset())//孔位偏移（米）
                                    .addFormDataPart("vo.user.id", sptObject.getUserId() + "")//记录人
                                    .addFormDataPart("vo.length", sptObject.getLength())
                                    .addFormDataPart("vo.lat", sptObject.getLatitude())//纬度
                                    .addFormDataPart("vo.lng", sptObject.getLongitude());//经度
                            if (sptObject != null) {
                                builder.addFormDataPart("vo.appId", "" + sptObject.getId());//id
                                if (sptObject.getRecordId() != 0) {
                                    //修改id
                                    builder.addFormDataPart("vo.id", sptObject.getRecordId() + "");
                                }
                            }

                            //记录图片
                            if (HCImages != null && HCImages.size() > 0) {
                                for (int i = 0; i < HCImages.size(); i++) {
                                    File file = new File(HCImages.get(i).getStorePath());
                                    builder.addFormDataPart("upLoadFile" + ".files", file.getName(),
                                            RequestBody.create(MediaType.parse("application/octet-stream"),
                                                    FileUtils.fileToBytes(HCImages.get(i).getStorePath())));
                                }
                            }
                            //记录录音
                            if (HCRecords != null && HCRecords.size() > 0) {
                                for (int i = 0; i < HCRecords.size(); i++) {
                                    File file = new File(HCRecords.get(i).getStorePath());
                                    builder.addFormDataPart("upLoadFile" + ".files", file.getName(),
                                            RequestBody.create(MediaType.parse("application/octet-stream"),
                                                    FileUtils.fileToBytes(HCRecords.get(i).getStorePath())));
                                }
                            }

                            body = builder.build();
                            // The only request in this branch; the reply is handled with the same
                            // id rule and update as in the chained branch.
                            HttpUtils.getHttpJsonStringWithAccessory(context, Commons.BASE_URL + Commons.SPT_SAVE, body,
                                    new Handler() {
                                        @Override
                                        public void handleMessage(Message msg) {//与handler相关 主要接受子线程所传来的消息
                                            String jsonString = msg.getData().getString("jsonString");//bundle中拿到消息后处理消息数据
                                            switch (msg.what) {//对消息发送方的标识
                                                case 101:
                                                    String returnMsg;
                                                    JSONObject jsonObject;
                                                    try {
                                                        jsonObject = new JSONObject(jsonString);
                                                        returnMsg = jsonObject.getString("retMsg");//返回的结果信息
                                                        Toast.makeText(context, returnMsg, Toast.LENGTH_SHORT).show();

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
                                            }
                                        }
                                    }, 101);
                        }

                    }
                } else {
                    // An offline click sends nothing and leaves the record as it was.
                    Toast.makeText(context, "请联网后再试", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Uploads a DBRecordQS row read as an IntakeObject. Its point step differs from the other
     * routines: the point, with its attachment list set on it, is serialised to JSON by fastjson
     * and sent as the single form field code, and a folder named from the user id and point code
     * is zipped and attached as one file. The record step then posts to INTAKE_SAVE with
     * attachments keyed by FATHER_TYPE index 7.
     */
    private void qsSubmit(final RecordListAdapter.ViewHolder ihc, final RecordEntity recordEntity) {
        ihc.upLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isNetworkConnected(context)) {//网络通畅否
                    //获取待提交记录
                    DBInitBasicsData.dbRecordQS = new DBRecordQS(DBInitBasicsData.helper);
                    // Replaces the shared static DBRecordQS and reads the row by recordEntity's
                    // id; a missing row ends the click silently.
                    final IntakeObject intakeObject = DBInitBasicsData.dbRecordQS.getRecoedById(recordEntity.getId());
                    if (intakeObject != null) {//记录存在
                        // Taken from the record, not the point, and used only to build the name of
                        // the folder that is zipped.
                        int userId = intakeObject.getUserId();
                        //取样记录上传之前先判断钻孔是否存在pointId
                        DBPoint dbPoint = new DBPoint(DBInitBasicsData.helper);
                        // The point is found by the IntakeObject's local point id and must exist,
                        // since its server id is read next.
                        final DBPointEntity dbPointEntity = dbPoint.getPointById(String.valueOf(intakeObject.getPointId()));

                        //如果点位未上传
                        if (dbPointEntity.getPointId() == 0) {
                            // The point is read again by its own local id; this copy receives the
                            // file list and is serialised, while dbPointEntity stays captured for
                            // the handler.
                            final DBPointEntity pointEntity = dbPoint.getPointById(String.valueOf(dbPointEntity.getId()));

                            //上传点位图片
                            DBHelper helper = new DBHelper(context);
                            final DBAccessory dbAccessory = new DBAccessory(helper);
                            final List<DBAccessoryEntity> images = dbAccessory.getAccessoryByIdAndType(pointEntity.getId(), Commons.FATHER_TYPE[0], Commons.ACCESSORY_TYPE[0]);
                            final List<DBAccessoryEntity> pointRecords = dbAccessory.getAccessoryByIdAndType(pointEntity.getId(), Commons.FATHER_TYPE[0], Commons.ACCESSORY_TYPE[1]);

                            // The two attachment lists are merged with the images first, and the
                            // result is set on the point before it is serialised below.
                            final List<DBAccessoryEntity> list = new ArrayList<>();
                            list.addAll(images);
                            list.addAll(pointRecords);
                            pointEntity.setFiles(list);

                            // fastjson turns the point into one JSON string after setFiles, so
                            // serialisation works on the entity with its file list in place; the
                            // string becomes the form field code.
                            String json = JSON.toJSONString(pointEntity);
                            // For user id 12 and point code ZK01 this gives
                            // FileUtils.BASEPATH/12_ZK01, and the archive path
                            // FileUtils.BASEPATH/12_ZK01.zip.
                            uploadDirName = FileUtils.BASEPATH + "/" + userId + "_" + pointEntity.getPointCode();
                            try {
                                // An archive left at that path by an earlier attempt is deleted
                                // first, so none remains there when ZipUtil.zipFolder writes the
                                // new one.
                                if (FileUtils.isFileExist(uploadDirName + ".zip")) {
                                    FileUtils.deleteFile(uploadDirName + ".zip");
                                }
                                ZipUtil.zipFolder(uploadDirName, uploadDirName + ".zip");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // The point form in this routine holds only the code field and, when
                            // present, the archive; no vo. fields are sent for the point here.
                            builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                            builder.addFormDataPart("code", json);//json
                            //打包的文件夹
                            if (FileUtils.isFileExist(uploadDirName + ".zip")) {
                                File files = new File(uploadDirName + ".zip");
                                builder.addFormDataPart("upLoadFile" + ".files", files.getName(),
                                        RequestBody.create(MediaType.parse("application/octet-stream"),
                                                FileUtils.fileToBytes(uploadDirName + ".zip")));
                            }

                            body = builder.build();
                            // Posted to BASE_URL plus POINT_SAVE with code 1, which the handler
                            // below checks before starting the record request.
                            HttpUtils.getHttpJsonStringWithAccessory(context, Commons.BASE_URL + Commons.POINT_SAVE, body,
                                    new Handler() {
                                        @Override
                                        public void handleMessage(Message msg) {//与handler相关 主要接受子线程所传来的消息
                                            String jsonString = msg.getData().getString("jsonString");//bundle中拿到消息后处理消息数据
                                            switch (msg.what) {//对消息发送方的标识
                                                case 1:
                                                    String returnMsg;
                                                    try {
                                                        returnMsg = new JSONObject(jsonString).getString("retMsg");//返回的结果信息
                                                        Toast.makeText(context, returnMsg, Toast.LENGTH_SHORT).show();

                                                        int pointId = -1;
                                                        // A non-negative reply id becomes the server point
                                                        // id and is saved with updatePointId before the
                                                        // IntakeObject is posted; a negative id ends the
                                                        // chain after the Toast.
                                                        if (new JSONObject(jsonString).getInt("id") >= 0) {//成功返回pointID钻孔ID
                                                            pointId = new JSONObject(jsonString).getInt("id");

                                                            //修改pointId,可提交
                                                            DBHelper helper = new DBHelper(context);
                                                            DBPoint dbPoint = new DBPoint(helper);
                                                            DBPointEntity pointEntity = dbPoint.getPointById(String.valueOf(dbPointEntity.getId()));
                                                            pointEntity.setPointId(pointId);
                                                            dbPoint.updatePointId(pointEntity.getId(), pointId);
                                                            //上传取样图片
                                                            DBHelper dbHelper = new DBHelper(context);
                                                            DBAccessory dbAccessory = new DBAccessory(dbHelper);
                                                            // The IntakeObject's own attachments are looked up
                                                            // by its local id with FATHER_TYPE index 7; unlike
                                                            // the point step, they are sent as individual parts,
                                                            // not zipped.
                                                            List<DBAccessoryEntity> qsImages = dbAccessory.getAccessoryByIdAndType(intakeObject.getId(), Commons.FATHER_TYPE[7], Commons.ACCESSORY_TYPE[0]);
                                                            List<DBAccessoryEntity> qsRecords = dbAccessory.getAccessoryByIdAndType(intakeObject.getId(), Commons.FATHER_TYPE[7], Commons.ACCESSORY_TYPE[1]);
                                                            builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                                                            // The intake values deep, mode and modeName are
                                                            // passed as text together with the server point id
                                                            // from this reply.
                                                            builder.addFormDataPart("vo.code", intakeObject.getCode())//记录编码
                                                                    .addFormDataPart("vo.deep", intakeObject.getDeep())
                                                                    .addFormDataPart("vo.mode", intakeObject.getMode())
                                                                    .addFormDataPart("vo.modeName", intakeObject.getModeName())
                                                                    .addFormDataPart("vo.point.id", pointId + "")//钻孔id
                                                                    .addFormDataPart("vo.offset", intakeObject.getOffset())//孔位偏移（米）
                                                                    .addFormDataPart("vo.user.id", intakeObject.getUserId() + "")//记录人
                                                                    .addFormDataPart("vo.lat", intakeObject.getLatitude())//纬度
                                                                    .addFormDataPart("vo.lng", intakeObject.getLongitude());//经度

                                                            if (intakeObject != null) {
                                                                // vo.appId is always sent; vo.id is added only once
                                                                // an earlier success stored a non-zero server record
                                                                // id on the IntakeObject.
                                                                builder.addFormDataPart("vo.appId", "" + intakeObject.getId());//id
                                                                if (intakeObject.getRecordId() != 0) {
                                                                    //修改id
                                                                    builder.addFormDataPart("vo.id", intakeObject.getRecordId() + "");
                                                                }
                                                            }

                                                            //取样图片
                                                            if (qsImages != null && qsImages.size() > 0) {
                                                                for (int i = 0; i < qsImages.size(); i++) {
                                                                    File file = new File(qsImages.get(i).getStorePath());
                                                                    builder.addFormDataPart("upLoadFile" + ".files", file.getName(),
                                                                            RequestBody.create(MediaType.parse("application/octet-stream"),
                                                                                    FileUtils.fileToBytes(qsImages.get(i).getStorePath())));
                                                                }
                                                            }
                                                            //取样录音
                                                            if (qsRecords != null && qsRecords.size() > 0) {
                                                                for (int i = 0; i < qsRecords.size(); i++) {
                                                                    File file = new File(qsRecords.get(i).getStorePath());
                                                                    builder.addFormDataPart("upLoadFile" + ".files", file.getName(),
                                                                            RequestBody.create(MediaType.parse("application/octet-stream"),
                                                                                    FileUtils.fileToBytes(qsRecords.get(i).getStorePath())));
                                                                }
                                                            }

                                                            body = builder.build();
                                                            // Posted to BASE_URL plus INTAKE_SAVE with code 101,
                                                            // matched by the nested handler's case.
                                                            HttpUtils.getHttpJsonStringWithAccessory(context, Commons.BASE_URL + Commons.INTAKE_SAVE, body,
                                                                    new Handler() {
                                                                        @Override
                                                                        public void handleMessage(Message msg) {//与handler相关 主要接受子线程所传来的消息
                                                                            String jsonString = msg.getData().getString("jsonString");//bundle中拿到消息后处理消息数据
                                                                            switch (msg.what) {//对消息发送方的标识
                                                                                case 101:
                                                                                    String returnMsg;
                                                                                    JSONObject jsonObject;
                                                                                    try {
                                                                                        jsonObject = new JSONObject(jsonString);
                                                                                        returnMsg = jsonObject.getString("retMsg");//返回的结果信息
                                                                                        Toast.makeText(context, returnMsg, Toast.LENGTH_SHORT).show();

                                                                                        if (jsonObject.getInt("id") >= 0) {
                                                                                            // This local intakeObject hides the captured one
                                                                                            // inside the handler, so the flag, server id and
                                                                                            // updateIntakeObject call act on the row just read
                                                                                            // by recordEntity's id.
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
                                                                            }
                                                                        }
                                                                    }, 101);
                                                        }
                                                    } catch (JSONException e) {
                                                        Toast.makeText(context, "数据解析错误", Toast.LENGTH_SHORT).show();
                                                        e.printStackTrace();
                                                    }
                                            }
                                        }
                                    }, 1
                            );
                        } else {//点位已提交
                            // The point already has a server id, so no archive is built: the
                            // IntakeObject and its FATHER_TYPE index 7 attachments go straight to
                            // INTAKE_SAVE with the stored server point id.
                            DBHelper dbHelper = new DBHelper(context);
                            DBAccessory dbAccessory = new DBAccessory(dbHelper);
                            List<DBAccessoryEntity> qsImages = dbAccessory.getAccessoryByIdAndType(intakeObject.getId(), Commons.FATHER_TYPE[7], Commons.ACCESSORY_TYPE[0]);
                            List<DBAccessoryEntity> qsRecords = dbAccessory.getAccessoryByIdAndType(intakeObject.getId(), Commons.FATHER_TYPE[7], Commons.ACCESSORY_TYPE[1]);
                            builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                            builder.addFormDataPart("vo.code", intakeObject.getCode())//记录编码
                                    .addFormDataPart("vo.deep", intakeObject.getDeep())
                                    .addFormDataPart("vo.mode", intakeObject.getMode())
                                    .addFormDataPart("vo.modeName", intakeObject.getModeName())
                                    .addFormDataPart("vo.point.id", dbPointEntity.getPointId() + "")//钻孔id
                                    .addFormDataPart("vo.offset", intakeObject.getOffset())//孔位偏移（米）
                                    .addFormDataPart("vo.user.id", intakeObject.getUserId() + "")//记录人
                                    .addFormDataPart("vo.lat", intakeObject.getLatitude())//纬度
                                    .addFormDataPart("vo.lng", intakeObject.getLongitude());//经度

                            if (intakeObject != null) {
                                builder.addFormDataPart("vo.appId", "" + intakeObject.getId());//id
                                if (intakeObject.getRecordId() != 0) {
                                    //修改id
                                    builder.addFormDataPart("vo.id", intakeObject.getRecordId() + "");
                                }
                            }
                            //取样图片
                            if (qsImages != null && qsImages.size() > 0) {
                                for (int i = 0; i < qsImages.size(); i++) {
                                    File file = new File(qsImages.get(i).getStorePath());
                                    builder.addFormDataPart("upLoadFile" + ".files", file.getName(),
                                            RequestBody.create(MediaType.parse("application/octet-stream"),
                                                    FileUtils.fileToBytes(qsImages.get(i).getStorePath())));
                                }
                            }
                            //取样录音
                            if (qsRecords != null && qsRecords.size() > 0) {
                                for (int i = 0; i < qsRecords.size(); i++) {
                                    File file = new File(qsRecords.get(i).getStorePath());
                                    builder.addFormDataPart("upLoadFile" + ".files", file.getName(),
                                            RequestBody.create(MediaType.parse("application/octet-stream"),
                                                    FileUtils.fileToBytes(qsRecords.get(i).getStorePath())));
                                }
                            }

                            body = builder.build();
                            // The only request in this branch; its reply is checked against code
                            // 101 like the chained request.
                            HttpUtils.getHttpJsonStringWithAccessory(context, Commons.BASE_URL + Commons.INTAKE_SAVE, body,
                                    new Handler() {
                                        @Override
                                        public void handleMessage(Message msg) {//与handler相关 主要接受子线程所传来的消息
                                            String jsonString = msg.getData().getString("jsonString");//bundle中拿到消息后处理消息数据
                                            switch (msg.what) {//对消息发送方的标识
                                                case 101:
                                                    String returnMsg;
                                                    JSONObject jsonObject;
                                                    try {
                                                        jsonObject = new JSONObject(jsonString);
                                                        returnMsg = jsonObject.getString("retMsg");//返回的结果信息
                                                        Toast.makeText(context, returnMsg, Toast.LENGTH_SHORT).show();

                                                        if (jsonObject.getInt("id") >= 0) {
                                                            // Same hiding of the captured intakeObject as in the
                                                            // chained branch: the freshly read row is flagged
                                                            // uploaded, given the server id and saved.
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
                                            }
                                        }
                                    }, 101);
                        }

                    }
                } else {
                    // An offline click sends nothing, builds no archive and leaves the record
                    // unchanged.
                    Toast.makeText(context, "请联网后再试", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }
}
