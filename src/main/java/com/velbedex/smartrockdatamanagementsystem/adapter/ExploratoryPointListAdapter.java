/*
 * Binds a list of exploratory points to rows that show the point code, hole depth and an
 * upload-status icon, with an expandable panel of action buttons. The listeners passed to the
 * constructor are attached to every row's buttons. Each button is tagged with its row position, so
 * one shared listener can tell which point was tapped. Each row's open or closed state is read
 * from the point's visible flag, so opening or closing a panel means changing that flag and
 * refreshing the adapter. For points marked uploaded, the icon is chosen by querying the database
 * for records under the point that are still waiting to be uploaded.
 */
package com.velbedex.smartrockdatamanagementsystem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velbedex.smartrockdatamanagementsystem.R;
import com.velbedex.smartrockdatamanagementsystem.db.DBAccessory;
import com.velbedex.smartrockdatamanagementsystem.db.DBHelper;
import com.velbedex.smartrockdatamanagementsystem.db.DBLogin;
import com.velbedex.smartrockdatamanagementsystem.db.DBPoint;
import com.velbedex.smartrockdatamanagementsystem.db.DBProject;
import com.velbedex.smartrockdatamanagementsystem.db.DBRecordBG;
import com.velbedex.smartrockdatamanagementsystem.db.DBRecordBZ;
import com.velbedex.smartrockdatamanagementsystem.db.DBRecordCode;
import com.velbedex.smartrockdatamanagementsystem.db.DBRecordDT;
import com.velbedex.smartrockdatamanagementsystem.db.DBRecordHC;
import com.velbedex.smartrockdatamanagementsystem.db.DBRecordQS;
import com.velbedex.smartrockdatamanagementsystem.db.DBRecordQT;
import com.velbedex.smartrockdatamanagementsystem.db.DBRecordSW;
import com.velbedex.smartrockdatamanagementsystem.db.DBRecordYT;
import com.velbedex.smartrockdatamanagementsystem.db.DBSpinner;
import com.velbedex.smartrockdatamanagementsystem.db.DBWallHC;
import com.velbedex.smartrockdatamanagementsystem.db.DBWaterType;
import com.velbedex.smartrockdatamanagementsystem.entity.DBPointEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.DBRecordHCEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.DBRecordQTEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.DBRecordSWEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.IntakeObject;
import com.velbedex.smartrockdatamanagementsystem.entity.MoveObject;
import com.velbedex.smartrockdatamanagementsystem.entity.RemarksObject;
import com.velbedex.smartrockdatamanagementsystem.entity.RockSoilObject;
import com.velbedex.smartrockdatamanagementsystem.entity.SptObject;
import com.velbedex.smartrockdatamanagementsystem.interfaces.MySlideClickListener;
import com.velbedex.smartrockdatamanagementsystem.myview.ExpandableLayout;

import java.util.ArrayList;
import java.util.List;

public class ExploratoryPointListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Public. When the constructor gets a non-null list it keeps that same list object, and
     * setData and addData change it in place, so the caller's list changes too.
     */
    public List<DBPointEntity> list;
    //侧滑删除控件所需要的接口回调事件
    private MySlideClickListener.UploadClickListener mUploadListener;
    private MySlideClickListener.DeleteClickListener mDeleteListener;
    //用户Id
    private int userId;
    //节理测量点击事件接口
    private MySlideClickListener.KtdClickListener jlClickListener;
    //点的详细信息事件
    private MySlideClickListener.DetailClickListener detailClickListener;
    /**
     * Listener for the arrow that opens or closes a row's action panel; it gets the row position
     * through the arrow's tag.
     */
    private MySlideClickListener.More2ClickListener more2ClickListener;
    /**
     * Used for drawable lookup in getView and to open a DBHelper for each status check.
     */
    public Context context;

    /**
     * A null list is replaced by an empty one, so getCount and getView never need a null check.
     * The userId given here limits every pending-record query to that user.
     */
    public ExploratoryPointListAdapter(Context context, List<DBPointEntity> list, MySlideClickListener.More2ClickListener more2ClickListener,
                                       MySlideClickListener.KtdClickListener jlClickListener,
                                       MySlideClickListener.DetailClickListener ditailClickListener,
                                       MySlideClickListener.UploadClickListener mUploadListener,
                                       MySlideClickListener.DeleteClickListener mDeleteListener, int userId) {
        this.context = context;
        if (list == null) {
            this.list = new ArrayList<DBPointEntity>();
        } else {
            this.list = list;
        }

        inflater = LayoutInflater.from(context);
        this.mUploadListener = mUploadListener;
        this.mDeleteListener = mDeleteListener;
        this.userId = userId;

        this.more2ClickListener = more2ClickListener;
        this.jlClickListener = jlClickListener;
        this.detailClickListener = ditailClickListener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes when rows are removed or moved.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Standard view-holder reuse: a new row is inflated and its views are looked up once, then
        // recycled rows fetch them from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_exploratory_point, parent, false);
            holder.iv = convertView.findViewById(R.id.iv_item_exploratory_point);
            holder.tv1 = convertView.findViewById(R.id.tv_item_exploratory_point);
            holder.tv2 = convertView.findViewById(R.id.tv_item_exploratory_point_2);
            holder.more2 = convertView.findViewById(R.id.list_item_more2);
            holder.moreLayout3 = convertView.findViewById(R.id.list_item_more_layout3);
            holder.ktd = convertView.findViewById(R.id.ktd);
            holder.detail = convertView.findViewById(R.id.detail);
            holder.upload = convertView.findViewById(R.id.upload);
            holder.image_delete = convertView.findViewById(R.id.image_delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Listeners and tags are set again on every bind because a recycled row may have shown
        // another position before; a stale tag would send a click to the wrong point.
        holder.more2.setOnClickListener(more2ClickListener);
        holder.more2.setTag(position);
        // The panel state comes from the point entity rather than the view, so it survives
        // scrolling and recycling; the arrow points up when the panel is open.
        if (list.get(position).isVisible()) {
            holder.moreLayout3.setVisibility(View.VISIBLE);
            holder.more2.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_arrow_up));
        } else {
            holder.moreLayout3.setVisibility(View.GONE);
            holder.more2.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_arrow_down));
        }
        //在这里可以给ImageView设置监听事件，执行相应操作
        holder.ktd.setOnClickListener(jlClickListener);
        holder.ktd.setTag(position);
        holder.detail.setOnClickListener(detailClickListener);
        holder.detail.setTag(position);
        holder.upload.setOnClickListener(mUploadListener);
        holder.upload.setTag(position);
        holder.image_delete.setOnClickListener(mDeleteListener);
        holder.image_delete.setTag(position);
        holder.iv.setVisibility(View.VISIBLE);
        holder.tv1.setText(list.get(position).getPointCode());
        holder.tv2.setText("深度:" + String.valueOf(list.get(position).getHoleDepth()) + "m");
        // Status icon: 0 shows not uploaded and 2 shows partly uploaded. 1 shows fully uploaded
        // only if no child record under the point is still pending; otherwise it also shows partly
        // uploaded.
        if (list.get(position).getIsUpdate() == 0) {
            holder.iv.setImageResource(R.mipmap.icon_status_not);
        } else if (list.get(position).getIsUpdate() == 1) {
            // Runs the database queries each time a row with status 1 is bound, so scrolling
            // repeats them whenever such a row comes into view.
            if (hasNotUploadedRecords(list.get(position))) {
                holder.iv.setImageResource(R.mipmap.icon_status_half);
            } else {
                holder.iv.setImageResource(R.mipmap.icon_status_ok);
            }
        } else if (list.get(position).getIsUpdate() == 2) {
            holder.iv.setImageResource(R.mipmap.icon_status_half);
        }
        return convertView;
    }

    /**
     * Keeps the row's subviews, found once at inflation, so later binds skip findViewById.
     */
    class ViewHolder {
        ImageView more2;
        ExpandableLayout moreLayout3;
        ImageView iv;
        TextView tv1;
        TextView tv2;

        TextView delete;
        TextView upLoad;

        ImageView upload, image_delete;


        ImageView ktd, detail;
    }


    /**
     * Replaces the contents in place and redraws; a null result is ignored and the current rows
     * stay.
     */
    public void setData(List<DBPointEntity> result) {
        if (result != null) {
            list.clear();
            list.addAll(result);
            this.notifyDataSetChanged();
        }
    }

    /**
     * Removes the first element that equals result and invalidates the views. If nothing matches,
     * the list stays the same but the views are still invalidated.
     */
    public void setData2(DBPointEntity result) {
        if (list != null) {
            list.remove(result);
            this.notifyDataSetInvalidated();
        }
    }


    /**
     * Appends to the end and refreshes; null or empty input does nothing and triggers no redraw.
     */
    public void addData(List<DBPointEntity> result) {
        if (result != null && result.size() > 0) {
            list.addAll(result);
            notifyDataSetChanged();
        }
    }

    /**
     * 判断钻点下是否存在未上传的记录
     */
    private boolean hasNotUploadedRecords(DBPointEntity p) {
        // A new helper and a new set of table accessors are built on each call.
        DBHelper helper = new DBHelper(context);
        DBProject dbPro = new DBProject(helper);
        DBPoint dbPos = new DBPoint(helper);
        DBLogin dbLogin = new DBLogin(helper);
        DBWallHC dbWallHC = new DBWallHC(helper);
        DBRecordYT dbYT = new DBRecordYT(helper);
        DBAccessory dbAcc = new DBAccessory(helper);
        DBRecordHC dbHC = new DBRecordHC(helper);
        DBWaterType dbWaterType = new DBWaterType(helper);
        DBRecordSW dbSw = new DBRecordSW(helper);
        DBRecordDT dbMove = new DBRecordDT(helper);
        DBRecordBG dbSPT = new DBRecordBG(helper);
        DBSpinner dbSpinner = new DBSpinner(helper);
        DBRecordQS dbIntakeObject = new DBRecordQS(helper);
        DBRecordBZ dbBZ = new DBRecordBZ(helper);
        DBRecordQT dbQT = new DBRecordQT(helper);
        DBRecordCode dbCode = new DBRecordCode(helper);
        // The checks run in a fixed order over eight record kinds and return true at the first
        // kind that has any pending record for this user and point. Example: with no pending HC or
        // YT records but one pending SW record, the method returns true at the third check and the
        // later tables are never queried.
        int mPointId = p.getId();
        List<DBRecordHCEntity> hcList = dbHC.getNotUpdateRecordHCList(userId, mPointId);
        if (hcList != null && hcList.size() > 0) {
            return true;
        }
        List<RockSoilObject> ytList = dbYT.getNotUpdateRecordYTListc(userId, mPointId);
        if (ytList != null && ytList.size() > 0) {
            return true;
        }
        List<DBRecordSWEntity> swList = dbSw.getNotUpdateRecordSWList(userId, mPointId);
        if (swList != null && swList.size() > 0) {
            return true;
        }
        List<MoveObject> dtList = dbMove.getNotUpdateRecordDTList(userId, mPointId);
        if (dtList != null && dtList.size() > 0) {
            return true;
        }
        List<SptObject> bgList = dbSPT.getNotUpdateRecordBGList(userId, mPointId);
        if (bgList != null && bgList.size() > 0) {
            return true;
        }
        List<DBRecordQTEntity> qtList = dbQT.getNotUpdateRecordQTList(userId, mPointId);
        if (qtList != null && qtList.size() > 0) {
            return true;
        }
        List<IntakeObject> qsList = dbIntakeObject.getNotUpdateRecordQSList(userId, mPointId);
        if (qsList != null && qsList.size() > 0) {
            return true;
        }
        List<RemarksObject> bzList = dbBZ.getNotUpdateRecordBZList(userId, mPointId);
        if (bzList != null && bzList.size() > 0) {
            return true;
        }
        // Reached only when all eight queries return null or an empty list.
        return false;
    }

}
