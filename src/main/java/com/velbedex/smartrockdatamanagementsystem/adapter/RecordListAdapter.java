/*
 * Binds a list of RecordEntity rows to a ListView and uploads single records, together with their
 * point and attached files, to a server. getView fills each row from lvlist and hands
 * position-tagged views to the four click listeners passed to the constructor. add replaces the
 * whole list, while updateItemData swaps one entry and posts its index to a main-looper Handler so
 * that only that row's status icon is redrawn; this needs setListView to have been called first.
 * Each of the four submit methods installs an upload click listener that reloads the record from
 * the local database and uploads its point first when the point has no server id yet. It then
 * posts the record form with its files, and on a successful reply marks the record uploaded and
 * stores the returned server id. The shared builder, body and uploadDirName fields are rebuilt at
 * each stage of these request chains.
 */
package com.velbedex.smartrockdatamanagementsystem.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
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
 * A BaseAdapter backed by lvlist. The HandlerLeak lint warning is suppressed because the class
 * creates anonymous Handler subclasses, and each of them holds a reference to the enclosing
 * adapter for as long as it has pending messages.
 */
@SuppressLint("HandlerLeak")
public class RecordListAdapter extends BaseAdapter {
	/**
	 * The backing rows in display order. getCount, getItem and every position lookup read this
	 * list; add replaces its contents and updateItemData replaces one element in place. The field
	 * is public, so callers can also read or change it directly, but they must call
	 * notifyDataSetChanged afterwards.
	 */
	public List<RecordEntity> lvlist;
	private LayoutInflater inflater;
	/**
	 * Used to inflate rows, load drawables, open the DBHelper instances used by the upload chains
	 * and show Toasts from the reply handlers.
	 */
	public Context context;

	/**
	 * These four listeners are shared by every row. getView stores the row position as each
	 * clickable view's tag, so a single listener can tell which entry in lvlist was clicked.
	 */
	private MySlideClickListener.More2ClickListener more2ClickListener;
	private MySlideClickListener.DetailClickListener detailClickListener;
	private MySlideClickListener.UploadClickListener mUploadListener;
	private MySlideClickListener.DeleteClickListener mDeleteListener;
	/**
	 * Set through setListView. updateItem needs it to find the on-screen child view for a list
	 * position and does nothing while it is null.
	 */
	private ListView mListView;
	private IControl iControl;

	/**
	 * Request state shared by the submit methods. A fresh form builder is created before each
	 * request, so parts from an earlier request never carry over into the next one. body holds the
	 * form that was built last, just before it is sent.
	 */
	private MultipartBody body;
	private MultipartBody.Builder builder;
	/**
	 * The point folder path that qsSubmit zips; the archive is written next to it with a .zip
	 * suffix.
	 */
	private String uploadDirName;

	/**
	 * Starts with an empty list, so rows appear only after add is called. The listeners are kept
	 * as given and attached to the row views in getView.
	 */
	public RecordListAdapter(Context context, MySlideClickListener.More2ClickListener more2ClickListener,
			MySlideClickListener.DetailClickListener detailClickListener,
			MySlideClickListener.UploadClickListener mUploadListener,
			MySlideClickListener.DeleteClickListener mDeleteListener) {
		this.context = context;
		this.lvlist = new ArrayList<RecordEntity>();
		this.inflater = LayoutInflater.from(context);
		this.mUploadListener = mUploadListener;
		this.mDeleteListener = mDeleteListener;
		this.more2ClickListener = more2ClickListener;
		this.detailClickListener = detailClickListener;
	}

	/**
	 * Must be given the ListView that shows this adapter before updateItemData can redraw a row in
	 * place. Without it the data still changes, but the new icon appears only at the next full
	 * rebind through getView.
	 */
	public void setListView(ListView listView) {
		mListView = listView;
	}

	public void setiControl(IControl iControl) {
		this.iControl = iControl;
	}

	@Override
	public int getCount() {
		return lvlist.size();
	}

	@Override
	public Object getItem(int position) {
		return lvlist.get(position);
	}

	/**
	 * Returns the position itself, so ids are not stable. After add replaces or reorders the rows,
	 * the same id can refer to a different record.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Reuses a recycled row when convertView is given and reads its cached ViewHolder from the
	 * tag; otherwise it inflates item_exploratory_point4 and caches the child views. Each bind
	 * sets visibility, icons, listeners and tags again, because a recycled row still carries
	 * whatever the row it last showed had set.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			// attachToRoot is false: the ListView adds the returned row itself, and an AdapterView
			// rejects direct addView calls. The parent is still passed so that the layout
			// parameters of the row root are resolved against it.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_exploratory_point4, parent, false);
			holder.tv1 = convertView.findViewById(R.id.tv_item_exploratory_point);
			holder.tv2 = convertView.findViewById(R.id.tv_item_exploratory_point_2);
			holder.isUpdate = convertView.findViewById(R.id.tv_item_exploratory_point_isupdate);
			holder.more2 = convertView.findViewById(R.id.list_item_more2);
			holder.list_item_more_layout3 = convertView.findViewById(R.id.list_item_more_layout3);
			holder.testUploading3 = convertView.findViewById(R.id.testUploading3);
			holder.upload_linearlayout = convertView.findViewById(R.id.upload_linearlayout);
			holder.upLoad = convertView.findViewById(R.id.upload);
			holder.delete = convertView.findViewById(R.id.image_delete);
			holder.detail = convertView.findViewById(R.id.detail);
			convertView.setTag(holder);
		} else {
			// A recycled row always has a ViewHolder tag, because every newly inflated row gets
			// one above before it is returned.
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv1.setText(lvlist.get(position).getName());
		// The number is parsed as HTML, so any markup in it is rendered as styled text instead of
		// being shown as literal tags.
		holder.tv2.setText(Html.fromHtml(lvlist.get(position).getNumber()));
		int type = lvlist.get(position).getRecordType();
		// The expandable action area follows the visible flag stored on the entity, so whether a
		// row is open survives scrolling and recycling. The arrow points up while the area is open
		// and down while it is closed.
		if (lvlist.get(position).isVisible()) {
			holder.list_item_more_layout3.setVisibility(View.VISIBLE);
			holder.more2.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_arrow_up));
		} else {
			holder.list_item_more_layout3.setVisibility(View.GONE);
			holder.more2.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_arrow_down));
		}
		// Records of type 9 get no upload area, and every other type shows it. Visibility is set
		// in both branches so that a recycled row never keeps the previous record's setting.
		if(type==9){
			holder.upload_linearlayout.setVisibility(View.GONE);
		}else {
			holder.upload_linearlayout.setVisibility(View.VISIBLE);
		}
		// The same listener object serves every row, so the position tag set next to it is the
		// only thing that identifies the row. For this reason the tag is refreshed on every bind,
		// not only when the row is inflated.
		holder.upLoad.setOnClickListener(mUploadListener);
		holder.upLoad.setTag(position);
		holder.delete.setOnClickListener(mDeleteListener);
		holder.delete.setTag(position);
		holder.more2.setOnClickListener(more2ClickListener);
		holder.more2.setTag(position);
		holder.detail.setOnClickListener(detailClickListener);
		holder.detail.setTag(position);

		// Maps the upload state to an icon: 0 shows the not-uploaded icon, 1 the uploaded icon and
		// 2 the partly uploaded icon. updateItem repeats this mapping, so the two places must
		// change together.
		if (lvlist.get(position).getIsUpdate() == 0) {
			holder.isUpdate.setImageResource(R.mipmap.icon_status_not);
		} else if (lvlist.get(position).getIsUpdate() == 1) {
			holder.isUpdate.setImageResource(R.mipmap.icon_status_ok);
		} else if (lvlist.get(position).getIsUpdate() == 2) {
			holder.isUpdate.setImageResource(R.mipmap.icon_status_half);
		}
		final RecordEntity recordEntity = lvlist.get(position);
		return convertView;
	}

	/**
	 * Replaces all rows with the elements of the given list and refreshes the view. For example,
	 * add([a, b]) on a list holding [x] leaves [a, b]. An empty list clears every row, and a null
	 * argument keeps the current rows but still triggers a refresh.
	 */
	public void add(List<RecordEntity> list) {
		if (list != null) {
			lvlist.clear();
			lvlist.addAll(list);
		}
		this.notifyDataSetChanged();
	}

	/**
	 * Caches the row's child views so that findViewById runs once for each inflated row and not on
	 * every bind. It is stored as the row view's tag.
	 */
	class ViewHolder {
		TextView tv1;
		TextView tv2;
		ImageView isUpdate;
		ExpandableLayout list_item_more_layout3;
		ImageView more2;
		LinearLayout testUploading3;
		LinearLayout upload_linearlayout;
		ImageView upLoad;
		ImageView delete;
		ImageView detail;
	}

	/**
	 * Replaces the entry whose id equals record.getId() and asks the main-thread handler to redraw
	 * only that row's status icon. The scan does not stop at the first match, so if two entries
	 * share an id, the later one is replaced. When no entry matches, nothing changes.
	 */
	public void updateItemData(RecordEntity record) {
		// The Message is taken from the global pool before the search, so the path that finds no
		// match must return it with recycle.
		Message msg = Message.obtain();
		int index = -1;
		for (int i = 0; i < lvlist.size(); i++) {
			if (lvlist.get(i).getId() == record.getId()) {
				index = i;
			}
		}
		if (index == -1) {
			msg.recycle();
			return;
		}
		// arg1 carries the list index to the handler. The list is updated before the message is
		// sent, so the handler reads the new record when it runs.
		msg.arg1 = index;
		lvlist.set(index, record);
		// Sending through the main-looper handler lets this method be called from any thread,
		// while the view changes still run on the UI thread.
		handler.sendMessage(msg);
	}

	/**
	 * Bound explicitly to the main Looper, so updateItem always runs on the UI thread, whichever
	 * thread created the adapter or called updateItemData.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			updateItem(msg.arg1);
		}
	};

	/**
	 * 更新
	 */
	private void updateItem(int i) {
		// Only rows that are on screen have child views, and ListView numbers its children from
		// the first visible position. Position i therefore maps to child i minus
		// getFirstVisiblePosition. With rows 5 to 12 visible, position 7 is child 2. Position 3
		// gives child -2 and position 20 gives child 15; getChildAt returns null for both, the
		// method returns, and getView binds those rows fresh when they scroll into view.
		if (mListView == null) {
			return;
		}
		int firstListItemPosition = mListView.getFirstVisiblePosition();

		int index = i - firstListItemPosition;
		View view = mListView.getChildAt(index);
		if (view == null) {
			return;
		}
		// Only the status icon is refreshed. The name, number, expansion state and listeners keep
		// what the last getView bind set.
		ImageView isUpdate = view.findViewById(R.id.tv_item_exploratory_point_isupdate);

		// Uses the same 0, 1 and 2 icon mapping as getView.
		if (lvlist.get(i).getIsUpdate() == 0) {
			isUpdate.setImageResource(R.mipmap.icon_status_not);
		} else if (lvlist.get(i).getIsUpdate() == 1) {
			isUpdate.setImageResource(R.mipmap.icon_status_ok);
		} else if (lvlist.get(i).getIsUpdate() == 2) {
			isUpdate.setImageResource(R.mipmap.icon_status_half);
		}

	}


	/* 上传 IntakeObject 记录，测点未上传时先打包上传测点*/
	private void qsSubmit(ViewHolder holder, final RecordEntity recordEntity) {
		// Replaces the row's upload listener with one that uploads the IntakeObject record stored
		// through DBRecordQS. On click it checks the connection, reloads the record by the row's
		// id and looks up its point. If the point's server id is still 0, the point is sent to
		// POINT_SAVE first, and only after that reply returns an id is the record sent to
		// INTAKE_SAVE, with that id as vo.point.id. A point that already has a server id goes
		// straight to the record upload.
		holder.upLoad.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Without a connection nothing is read from the database and nothing is sent; the
				// else branch at the end only shows a toast asking the user to try again once
				// online.
				if (NetworkUtils.isNetworkConnected(context)) {
					// A new DBRecordQS is stored in the shared static field on each click, and the
					// reply handlers later read that same field to save the uploaded state.
					DBInitBasicsData.dbRecordQS = new DBRecordQS(DBInitBasicsData.helper);
					// The record is reloaded from the database by the row's id, so the form
					// carries the stored values instead of the list entity's. If no record is
					// found, the click does nothing.
					IntakeObject record = DBInitBasicsData.dbRecordQS.getRecoedById(recordEntity.getId());

					if (record != null) {
						int recordUserId = record.getUserId();
						DBPoint dbPoint = new DBPoint(DBInitBasicsData.helper);
						// The record holds the point's local row id. getPointId on the loaded
						// point is its server id, and the branch below treats 0 as a point that
						// has not been uploaded yet.
						DBPointEntity point = dbPoint.getPointById(String.valueOf(record.getPointId()));

						if (point.getPointId() == 0) {
							// Reloads the point by its local id. This copy is the one that gets
							// serialized and given its attachments.
							DBPointEntity pointEntity = dbPoint.getPointById(String.valueOf(point.getId()));
							DBHelper pointpointHelper = new DBHelper(RecordListAdapter.this.context);
							DBAccessory dbAccessoryPointFile = new DBAccessory(pointpointHelper);
							// Point attachments are filed under FATHER_TYPE[0]. The queries for
							// the two accessory types are merged into one list and set on the
							// entity before it is serialized.
							List<DBAccessoryEntity> accessoryListpointFile = dbAccessoryPointFile
									.getAccessoryByIdAndType(pointEntity.getId(), Commons.FATHER_TYPE[0],
											Commons.ACCESSORY_TYPE[0]);
							List<DBAccessoryEntity> accessoryListpointVoice = dbAccessoryPointFile
									.getAccessoryByIdAndType(pointEntity.getId(), Commons.FATHER_TYPE[0],
											Commons.ACCESSORY_TYPE[1]);
							List<DBAccessoryEntity> pointFiles = new ArrayList<DBAccessoryEntity>();
							pointFiles.addAll(accessoryListpointFile);
							pointFiles.addAll(accessoryListpointVoice);
							pointEntity.setFiles(pointFiles);
							String pointJson = JSON.toJSONString(pointEntity);
							// 测点目录打包为 zip 后随测点信息一起上传
							uploadDirName = FileUtils.BASEPATH + "/" + recordUserId + "_" + pointEntity.getPointCode();
							// An older archive is deleted first so that the new zip reflects the
							// folder's current contents. Any exception while zipping is only
							// logged and the upload continues; the zip part is added below only if
							// the archive file exists.
							try {
								if (FileUtils.isFileExist(uploadDirName + ".zip")) {
									FileUtils.deleteFile(uploadDirName + ".zip");
								}
								ZipUtil.zipFolder(uploadDirName, uploadDirName + ".zip");
							} catch (Exception e) {
								e.printStackTrace();
							}
							builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
							// The whole point travels as fastjson JSON in a single form field
							// named code, whereas the other submit methods send the point as
							// separate vo fields.
							builder.addFormDataPart("code", pointJson);
							if (FileUtils.isFileExist(uploadDirName + ".zip")) {
								File zipFile = new File(uploadDirName + ".zip");
								// The archive is read fully into memory and sent as an
								// octet-stream part named upLoadFile.files, under the archive's
								// own file name.
								builder.addFormDataPart("upLoadFile.files", zipFile.getName(), RequestBody
										.create(MediaType.parse("application/octet-stream"),
												FileUtils.fileToBytes(uploadDirName + ".zip")));
							}
							body = builder.build();

							// The reply handler acts only on what == 1, the same number passed as
							// the last argument. It is created on the thread that runs onClick,
							// which is the UI thread, so its callback may show Toasts and touch
							// the adapter.
							HttpUtils.getHttpJsonStringWithAccessory(context, Commons.BASE_URL + Commons.POINT_SAVE, body,
									new Handler() {
										@Override
										public void handleMessage(Message msg) {
											Bundle data = msg.getData();
											String val = data.getString("jsonString");

											switch (msg.what) {
												case 1:
													try {
														// A reply that is not JSON, or that lacks retMsg or
														// id, falls into the catch below, which shows a
														// parse-error toast. retMsg is shown before id is
														// checked, so the user sees the server's message in
														// either outcome.
														JSONObject jsonObject = new JSONObject(val);
														String susscess_message = jsonObject.getString("retMsg");
														Toast.makeText(RecordListAdapter.this.context, susscess_message, Toast.LENGTH_SHORT)
																.show();
														// Only a non-negative id counts as success. A
														// negative id leaves both the point and the record
														// unchanged, and another click repeats the whole
														// chain.
														if (jsonObject.getInt("id") >= 0) {
															int pointId = jsonObject.getInt("id");
															DBHelper pointpointHelper = new DBHelper(RecordListAdapter.this.context);
															DBPoint dbPointPoint = new DBPoint(pointpointHelper);
															// Reloads the point by the local id captured from
															// the outer scope and writes the returned server id
															// to it with updatePointId. Any later upload of a
															// record on this point then finds a non-zero server
															// id and skips the point step.
															DBPointEntity pointentity = dbPointPoint.getPointById(String.valueOf(point.getId()));
															pointentity.setPointId(pointId);
															dbPointPoint.updatePointId(pointentity.getId(), pointId);
															DBHelper pointFileHelper = new DBHelper(RecordListAdapter.this.context);
															DBAccessory dbAccessoryFile = new DBAccessory(pointFileHelper);
															// Record attachments are filed under FATHER_TYPE[7]
															// with the record's local id. They are queried only
															// after the point reply has arrived.
															List<DBAccessoryEntity> accessoryListFile = dbAccessoryFile
																	.getAccessoryByIdAndType(record.getId(), Commons.FATHER_TYPE[7],
																			Commons.ACCESSORY_TYPE[0]);
															List<DBAccessoryEntity> accessoryListVoice = dbAccessoryFile
																	.getAccessoryByIdAndType(record.getId(), Commons.FATHER_TYPE[7],
																			Commons.ACCESSORY_TYPE[1]);
															// A new builder replaces the point form. vo.point.id
															// is the id the server has just returned, not the
															// local point id.
															builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
															builder.addFormDataPart("vo.code", record.getCode())
																	.addFormDataPart("vo.deep", record.getDeep())
																	.addFormDataPart("vo.mode", record.getMode())
																	.addFormDataPart("vo.modeName", record.getModeName())
																	.addFormDataPart("vo.point.id", pointId + "")
																	.addFormDataPart("vo.offset", record.getOffset())
																	.addFormDataPart("vo.user.id", record.getUserId() + "")
																	.addFormDataPart("vo.lat", record.getLatitude())
																	.addFormDataPart("vo.lng", record.getLongitude());

															// vo.appId always carries the local row id. vo.id is
															// added only when recordId is non-zero; the success
															// handler below sets recordId to the server id, so a
															// repeated upload names the record the server
															// already holds.
															if (record != null) {
																builder.addFormDataPart("vo.appId", record.getId() + "");
																if (record.getRecordId() != 0) {
																	builder.addFormDataPart("vo.id", record.getRecordId() + "");
																}
															}
															// Each attachment becomes its own part, and all of
															// them share the name upLoadFile.files. A null or
															// empty list adds nothing, and each file is read
															// fully into memory.
															if (accessoryListFile != null && accessoryListFile.size() > 0) {
																for (int i = 0; i < accessoryListFile.size(); i++) {
																	File file1 = new File(accessoryListFile.get(i).getStorePath());
																	builder.addFormDataPart("upLoadFile.files", file1.getName(), RequestBody
																			.create(MediaType.parse("application/octet-stream"),
																					FileUtils.fileToBytes(accessoryListFile.get(i).getStorePath())));
																}
															}
															if (accessoryListVoice != null && accessoryListVoice.size() > 0) {
																for (int i = 0; i < accessoryListVoice.size(); i++) {
																	File file1 = new File(accessoryListVoice.get(i).getStorePath());
																	builder.addFormDataPart("upLoadFile.files", file1.getName(), RequestBody
																			.create(MediaType.parse("application/octet-stream"),
																					FileUtils.fileToBytes(accessoryListVoice.get(i).getStorePath())));
																}
															}
															body = builder.build();

															// The second request of the chain, sent only after
															// the point request succeeded. Its handler acts on
															// code 101, the number passed as the last argument.
															HttpUtils.getHttpJsonStringWithAccessory(context,
																	Commons.BASE_URL + Commons.INTAKE_SAVE, body, new Handler() {
																		@Override
																		public void handleMessage(Message msg) {
																			Bundle data = msg.getData();
																			String val = data.getString("jsonString");

																			switch (msg.what) {
																				case 101:
																					try {
																						JSONObject jsonObject = new JSONObject(val);
																						String susscess_message = jsonObject.getString("retMsg");
																						Toast.makeText(RecordListAdapter.this.context, susscess_message,
																								Toast.LENGTH_SHORT).show();
																						// On success the record is read again by the row's
																						// id, marked with isUpdata 1, given the server id as
																						// recordId and saved through the shared DBRecordQS.
																						// notifyDataSetChanged then asks the list to rebind
																						// its rows.
																						if (jsonObject.getInt("id") >= 0) {
																							IntakeObject recordclick = DBInitBasicsData.dbRecordQS
																									.getRecoedById(recordEntity.getId());
																							recordclick.setIsUpdata(1);
																							recordclick.setRecordId(jsonObject.getInt("id"));
																							DBInitBasicsData.dbRecordQS.updateIntakeObject(recordclick);
																							notifyDataSetChanged();
																						}
																					} catch (JSONException e) {
																						Toast.makeText(RecordListAdapter.this.context, "数据解析错误",
																								Toast.LENGTH_SHORT).show();
																						e.printStackTrace();
																					}
																					break;
																			}
																		}
																	}, 101);
														}
													} catch (JSONException e) {
														Toast.makeText(RecordListAdapter.this.context, "数据解析错误", Toast.LENGTH_SHORT).show();
														e.printStackTrace();
													}
													break;
											}
										}
									}, 1);
						} else {
							// The point already has a server id, so the record goes straight to
							// INTAKE_SAVE with point.getPointId() as vo.point.id. The form fields,
							// the vo.appId and vo.id rule and the attachment parts are the same as
							// in the chained branch above.
							DBHelper pointFileHelper = new DBHelper(RecordListAdapter.this.context);
							DBAccessory dbAccessoryFile = new DBAccessory(pointFileHelper);
							List<DBAccessoryEntity> accessoryListpointFile = dbAccessoryFile
									.getAccessoryByIdAndType(record.getId(), Commons.FATHER_TYPE[7],
											Commons.ACCESSORY_TYPE[0]);
							List<DBAccessoryEntity> accessoryListpointVoice = dbAccessoryFile
									.getAccessoryByIdAndType(record.getId(), Commons.FATHER_TYPE[7],
											Commons.ACCESSORY_TYPE[1]);

							builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
							builder.addFormDataPart("vo.code", record.getCode())
									.addFormDataPart("vo.deep", record.getDeep())
									.addFormDataPart("vo.mode", record.getMode())
									.addFormDataPart("vo.modeName", record.getModeName())
									.addFormDataPart("vo.point.id", point.getPointId() + "")
									.addFormDataPart("vo.offset", record.getOffset())
									.addFormDataPart("vo.user.id", record.getUserId() + "")
									.addFormDataPart("vo.lat", record.getLatitude())
									.addFormDataPart("vo.lng", record.getLongitude());

							if (record != null) {
								builder.addFormDataPart("vo.appId", record.getId() + "");
								if (record.getRecordId() != 0) {
									builder.addFormDataPart("vo.id", record.getRecordId() + "");
								}
							}
							if (accessoryListpointFile != null && accessoryListpointFile.size() > 0) {
								for (int i = 0; i < accessoryListpointFile.size(); i++) {
									File file1 = new File(accessoryListpointFile.get(i).getStorePath());
									builder.addFormDataPart("upLoadFile.files", file1.getName(), RequestBody
											.create(MediaType.parse("application/octet-stream"),
													FileUtils.fileToBytes(accessoryListpointFile.get(i).getStorePath())));
								}
							}
							if (accessoryListpointVoice != null && accessoryListpointVoice.size() > 0) {
								for (int i = 0; i < accessoryListpointVoice.size(); i++) {
									File file1 = new File(accessoryListpointVoice.get(i).getStorePath());
									builder.addFormDataPart("upLoadFile.files", file1.getName(), RequestBody
											.create(MediaType.parse("application/octet-stream"),
													FileUtils.fileToBytes(accessoryListpointVoice.get(i).getStorePath())));
								}
							}
							body = builder.build();
							// A single request in this branch; its handler acts on code 101.
							HttpUtils.getHttpJsonStringWithAccessory(context, Commons.BASE_URL + Commons.INTAKE_SAVE,
									body, new Handler() {
										@Override
										public void handleMessage(Message msg) {
											Bundle data = msg.getData();
											String val = data.getString("jsonString");

											switch (msg.what) {
												case 101:
													try {
														JSONObject jsonObject = new JSONObject(val);
														String susscess_message = jsonObject.getString("retMsg");
														Toast.makeText(RecordListAdapter.this.context, susscess_message, Toast.LENGTH_SHORT)
																.show();
														// The same success rule as the chained branch: a
														// non-negative id marks the record uploaded and
														// stores that id as recordId, while a negative id
														// leaves the record as it was.
														if (jsonObject.getInt("id") >= 0) {
															IntakeObject record = DBInitBasicsData.dbRecordQS.getRecoedById(recordEntity.getId());
															record.setIsUpdata(1);
															record.setRecordId(jsonObject.getInt("id"));
															DBInitBasicsData.dbRecordQS.updateIntakeObject(record);
															notifyDataSetChanged();
														}
													} catch (JSONException e) {
														Toast.makeText(RecordListAdapter.this.context, "数据解析错误", Toast.LENGTH_SHORT).show();
														e.printStackTrace();
													}
													break;
											}
										}
									}, 101);
						}
					}
				} else {
					// Shown when there is no connection; nothing is queued to be sent later.
					Toast.makeText(RecordListAdapter.this.context, "请联网后再试", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	/**
	 * 上传 SptObject 记录，测点未上传时先上传测点
	 */
	private void bgSubmit(ViewHolder holder, final RecordEntity recordEntity) {
		// Installs the same two-stage upload for SptObject records stored through DBRecordBG.
		// Their attachments are filed under FATHER_TYPE[5] and the record is posted to SPT_SAVE.
		// Unlike qsSubmit, the point is sent as individual vo fields with each attachment as a
		// separate file part, and no folder is zipped.
		holder.upLoad.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Without a connection only the retry toast at the end is shown.
				if (NetworkUtils.isNetworkConnected(context)) {
					DBInitBasicsData.dbRecordBG = new DBRecordBG(DBInitBasicsData.helper);
					// The record is reloaded from the database by the row's id; if none is found,
					// the click does nothing.
					SptObject mRecordEntity = DBInitBasicsData.dbRecordBG.getRecoedById(recordEntity.getId());

					if (mRecordEntity != null) {
						DBPoint dbPoint = new DBPoint(DBInitBasicsData.helper);
						DBPointEntity point = dbPoint.getPointById(String.valueOf(mRecordEntity.getPointId()));
						// A server id of 0 on the point sends the point first; any other value
						// skips to the record upload in the else branch.
						if (point.getPointId() == 0) {
							DBPointEntity pointEntity = dbPoint.getPointById(String.valueOf(point.getId()));
							DBHelper pointpointHelper = new DBHelper(RecordListAdapter.this.context);
							DBAccessory dbAccessoryPointFile = new DBAccessory(pointpointHelper);
							List<DBAccessoryEntity> accessoryListpointFile = dbAccessoryPointFile
									.getAccessoryByIdAndType(pointEntity.getId(), Commons.FATHER_TYPE[0],
											Commons.ACCESSORY_TYPE[0]);
							List<DBAccessoryEntity> accessoryListpointVoice = dbAccessoryPointFile
									.getAccessoryByIdAndType(pointEntity.getId(), Commons.FATHER_TYPE[0],
											Commons.ACCESSORY_TYPE[1]);
							builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
							// vo.id is included only when the reloaded point carries a non-zero
							// server id.
							if (pointEntity.getPointId() != 0) {
								builder.addFormDataPart("vo.id", pointEntity.getPointId() + "");
							}
							// The point's fields are sent as vo parts. Numeric ids become strings
							// through + "" because form parts take string values.
							builder.addFormDataPart("vo.type", pointEntity.getPointType() + "")
									.addFormDataPart("vo.code", pointEntity.getPointCode())
									.addFormDataPart("vo.height", pointEntity.getHeight())
									.addFormDataPart("vo.createTime", pointEntity.getSaveTime())
									.addFormDataPart("vo.creator.id", pointEntity.getUserId() + "")
									.addFormDataPart("vo.captain", pointEntity.getCaptain())
									.addFormDataPart("vo.lng", pointEntity.getLongitude())
									.addFormDataPart("vo.lat", pointEntity.getLatitude())
									.addFormDataPart("vo.project.id", pointEntity.getProjectId() + "");

							// Point attachments filed under FATHER_TYPE[0], for both accessory
							// types, are added as separate upLoadFile.files parts, each read fully
							// into memory.
							if (accessoryListpointFile != null && accessoryListpointFile.size() > 0) {
								for (int i = 0; i < accessoryListpointFile.size(); i++) {
									File file1 = new File(accessoryListpointFile.get(i).getStorePath());
									builder.addFormDataPart("upLoadFile.files", file1.getName(), RequestBody
											.create(MediaType.parse("application/octet-stream"),
													FileUtils.fileToBytes(accessoryListpointFile.get(i).getStorePath())));
								}
							}
							if (accessoryListpointVoice != null && accessoryListpointVoice.size() > 0) {
								for (int i = 0; i < accessoryListpointVoice.size(); i++) {
									File file1 = new File(accessoryListpointVoice.get(i).getStorePath());
									builder.addFormDataPart("upLoadFile.files", file1.getName(), RequestBody
											.create(MediaType.parse("application/octet-stream"),
													FileUtils.fileToBytes(accessoryListpointVoice.get(i).getStorePath())));
								}
							}

							body = builder.build();
							// The first request. Its handler acts on code 1 and, on success,
							// builds and sends the record request from inside the callback.
							HttpUtils.getHttpJsonStringWithAccessory(context, Commons.BASE_URL + Commons.POINT_SAVE,
									body, new Handler() {
										@Override
										public void handleMessage(Message msg) {
											Bundle data = msg.getData();
											String val = data.getString("jsonString");

											switch (msg.what) {
												case 1:
													try {
														JSONObject jsonObject = new JSONObject(val);
														String susscess_message = jsonObject.getString("retMsg");
														Toast.makeText(RecordListAdapter.this.context, susscess_message, Toast.LENGTH_SHORT)
																.show();
														// A negative id stops the chain, so the record is
														// not sent and stays marked as not uploaded.
														if (jsonObject.getInt("id") >= 0) {
															int pointId = jsonObject.getInt("id");
															DBHelper pointpointHelper = new DBHelper(RecordListAdapter.this.context);
															DBPoint dbPointPoint = new DBPoint(pointpointHelper);
															// Saves the returned server id on the local point
															// before the record is sent, so later uploads on
															// this point skip the point request.
															DBPointEntity pointentity = dbPointPoint.getPointById(String.valueOf(point.getId()));
															pointentity.setPointId(pointId);
															dbPointPoint.updatePointId(pointentity.getId(), pointId);
															DBHelper pointFileHelper = new DBHelper(RecordListAdapter.this.context);
															DBAccessory dbAccessoryFile = new DBAccessory(pointFileHelper);
															List<DBAccessoryEntity> accessoryListFile = dbAccessoryFile
																	.getAccessoryByIdAndType(mRecordEntity.getId(), Commons.FATHER_TYPE[5],
																			Commons.ACCESSORY_TYPE[0]);
															List<DBAccessoryEntity> accessoryListVoice = dbAccessoryFile
																	.getAccessoryByIdAndType(mRecordEntity.getId(), Commons.FATHER_TYPE[5],
																			Commons.ACCESSORY_TYPE[1]);
															// The record form takes vo.point.id from this reply,
															// and the remaining fields are copied from the
															// SptObject getters.
															builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
															builder.addFormDataPart("vo.code", mRecordEntity.getCode())
																	.addFormDataPart("vo.prepareStart", mRecordEntity.getPrepareStart())
																	.addFormDataPart("vo.prepareEnd", mRecordEntity.getPrepareEnd())
																	.addFormDataPart("vo.prepareNum", mRecordEntity.getPrepareNum())
																	.addFormDataPart("vo.firstStart", mRecordEntity.getFirstStart())
																	.addFormDataPart("vo.firstEnd", mRecordEntity.getFirstEnd())
																	.addFormDataPart("vo.firstNum", mRecordEntity.getFirstNum())
																	.addFormDataPart("vo.secondStart", mRecordEntity.getSecondStart())
																	.addFormDataPart("vo.secondEnd", mRecordEntity.getSecondEnd())
																	.addFormDataPart("vo.secondNum", mRecordEntity.getSecondNum())
																	.addFormDataPart("vo.threeStart", mRecordEntity.getThreeStart())
																	.addFormDataPart("vo.threeEnd", mRecordEntity.getThreeEnd())
																	.addFormDataPart("vo.threeNum", mRecordEntity.getThreeNum())
																	.addFormDataPart("vo.start", mRecordEntity.getStart())
																	.addFormDataPart("vo.end", mRecordEntity.getEnd())
																	.addFormDataPart("vo.num", mRecordEntity.getNum())
																	.addFormDataPart("vo.length", mRecordEntity.getLength())
																	.addFormDataPart("vo.point.id", pointId + "")
																	.addFormDataPart("vo.offset", mRecordEntity.getOffset())
																	.addFormDataPart("vo.user.id", mRecordEntity.getUserId() + "")
																	.addFormDataPart("vo.length", mRecordEntity.getLength())
																	.addFormDataPart("vo.lat", mRecordEntity.getLatitude())
																	.addFormDataPart("vo.lng", mRecordEntity.getLongitude());

															// The same rule as in qsSubmit: vo.appId is the
															// local row id, and vo.id is added only once
															// recordId holds a server id.
															if (mRecordEntity != null) {
																builder.addFormDataPart("vo.appId", mRecordEntity.getId() + "");
																if (mRecordEntity.getRecordId() != 0) {
																	builder.addFormDataPart("vo.id", mRecordEntity.getRecordId() + "");
																}
															}
															if (accessoryListFile != null && accessoryListFile.size() > 0) {
																for (int i = 0; i < accessoryListFile.size(); i++) {
																	File file1 = new File(accessoryListFile.get(i).getStorePath());
																	builder.addFormDataPart("upLoadFile.files", file1.getName(), RequestBody
																			.create(MediaType.parse("application/octet-stream"),
																					FileUtils.fileToBytes(accessoryListFile.get(i).getStorePath())));
																}
															}
															if (accessoryListVoice != null && accessoryListVoice.size() > 0) {
																for (int i = 0; i < accessoryListVoice.size(); i++) {
																	File file1 = new File(accessoryListVoice.get(i).getStorePath());
																	builder.addFormDataPart("upLoadFile.files", file1.getName(), RequestBody
																			.create(MediaType.parse("application/octet-stream"),
																					FileUtils.fileToBytes(accessoryListVoice.get(i).getStorePath())));
																}
															}
															body = builder.build();
															// The second request, to SPT_SAVE; its handler acts
															// on code 101.
															HttpUtils.getHttpJsonStringWithAccessory(context,
																	Commons.BASE_URL + Commons.SPT_SAVE, body, new Handler() {
																		@SuppressLint("HandlerLeak")
																		@Override
																		public void handleMessage(Message msg) {
																			Bundle data = msg.getData();
																			String val = data.getString("jsonString");

																			switch (msg.what) {
																				case 101:
																					try {
																						JSONObject jsonObject = new JSONObject(val);
																						String susscess_message = jsonObject.getString("retMsg");
																						Toast.makeText(RecordListAdapter.this.context, susscess_message,
																								Toast.LENGTH_SHORT).show();
																						// On success the record is reloaded, marked with
																						// isUpdata 1, given the server id as recordId and
																						// saved through DBRecordBG before the list is told
																						// to rebind.
																						if (jsonObject.getInt("id") >= 0) {
																							SptObject record = DBInitBasicsData.dbRecordBG
																									.getRecoedById(recordEntity.getId());
																							record.setIsUpdata(1);
																							record.setRecordId(jsonObject.getInt("id"));
																							DBInitBasicsData.dbRecordBG.updateSptObject(record);
																							notifyDataSetChanged();
																						}
																					} catch (JSONException e) {
																						Toast.makeText(RecordListAdapter.this.context, "数据解析错误",
																								Toast.LENGTH_SHORT).show();
																						e.printStackTrace();
																					}
																					break;
																			}
																		}
																	}, 101);
														}
													} catch (JSONException e) {
														Toast.makeText(RecordListAdapter.this.context, "数据解析错误", Toast.LENGTH_SHORT).show();
														e.printStackTrace();
													}
													break;
											}
										}
									}, 1);
						} else {
							// The point already has a server id, so the record goes straight to
							// SPT_SAVE with point.getPointId() as vo.point.id and its attachments
							// filed under FATHER_TYPE[5].
							DBHelper pointFileHelper = new DBHelper(RecordListAdapter.this.context);
							DBAccessory dbAccessoryFile = new DBAccessory(pointFileHelper);
							List<DBAccessoryEntity> accessoryListpointFile = dbAccessoryFile
									.getAccessoryByIdAndType(mRecordEntity.getId(), Commons.FATHER_TYPE[5],
											Commons.ACCESSORY_TYPE[0]);
							List<DBAccessoryEntity> accessoryListpointVoice = dbAccessoryFile
									.getAccessoryByIdAndType(mRecordEntity.getId(), Commons.FATHER_TYPE[5],
											Commons.ACCESSORY_TYPE[1]);

							builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
							builder.addFormDataPart("vo.code", mRecordEntity.getCode())
									.addFormDataPart("vo.prepareStart", mRecordEntity.getPrepareStart())
									.addFormDataPart("vo.prepareEnd", mRecordEntity.getPrepareEnd())
									.addFormDataPart("vo.prepareNum", mRecordEntity.getPrepareNum())
									.addFormDataPart("vo.firstStart", mRecordEntity.getFirstStart())
									.addFormDataPart("vo.firstEnd", mRecordEntity.getFirstEnd())
									.addFormDataPart("vo.firstNum", mRecordEntity.getFirstNum())
									.addFormDataPart("vo.secondStart", mRecordEntity.getSecondStart())
									.addFormDataPart("vo.secondEnd", mRecordEntity.getSecondEnd())
									.addFormDataPart("vo.secondNum", mRecordEntity.getSecondNum())
									.addFormDataPart("vo.threeStart", mRecordEntity.getThreeStart())
									.addFormDataPart("vo.threeEnd", mRecordEntity.getThreeEnd())
									.addFormDataPart("vo.threeNum", mRecordEntity.getThreeNum())
									.addFormDataPart("vo.start", mRecordEntity.getStart())
									.addFormDataPart("vo.end", mRecordEntity.getEnd())
									.addFormDataPart("vo.num", mRecordEntity.getNum())
									.addFormDataPart("vo.length", mRecordEntity.getLength())
									.addFormDataPart("vo.point.id", point.getPointId() + "")
									.addFormDataPart("vo.offset", mRecordEntity.getOffset())
									.addFormDataPart("vo.user.id", mRecordEntity.getUserId() + "")
									.addFormDataPart("vo.length", mRecordEntity.getLength())
									.addFormDataPart("vo.lat", mRecordEntity.getLatitude())
									.addFormDataPart("vo.lng", mRecordEntity.getLongitude());

							if (mRecordEntity != null) {
								builder.addFormDataPart("vo.appId", mRecordEntity.getId() + "");
								if (mRecordEntity.getRecordId() != 0) {
									builder.addFormDataPart("vo.id", mRecordEntity.getRecordId() + "");
								}
							}
							if (accessoryListpointFile != null && accessoryListpointFile.size() > 0) {
								for (int i = 0; i < accessoryListpointFile.size(); i++) {
									File file1 = new File(accessoryListpointFile.get(i).getStorePath());
									builder.addFormDataPart("upLoadFile.files", file1.getName(), RequestBody
											.create(MediaType.parse("application/octet-stream"),
													FileUtils.fileToBytes(accessoryListpointFile.get(i).getStorePath())));
								}
							}
							if (accessoryListpointVoice != null && accessoryListpointVoice.size() > 0) {
								for (int i = 0; i < accessoryListpointVoice.size(); i++) {
									File file1 = new File(accessoryListpointVoice.get(i).getStorePath());
									builder.addFormDataPart("upLoadFile.files", file1.getName(), RequestBody
											.create(MediaType.parse("application/octet-stream"),
													FileUtils.fileToBytes(accessoryListpointVoice.get(i).getStorePath())));
								}
							}
							body = builder.build();
							// A single request in this branch; its handler acts on code 101.
							HttpUtils.getHttpJsonStringWithAccessory(context, Commons.BASE_URL + Commons.SPT_SAVE,
									body, new Handler() {
										@SuppressLint("HandlerLeak")
										@Override
										public void handleMessage(Message msg) {
											Bundle data = msg.getData();
											String val = data.getString("jsonString");

											switch (msg.what) {
												case 101:
													try {
														JSONObject jsonObject = new JSONObject(val);
														String susscess_message = jsonObject.getString("retMsg");
														Toast.makeText(RecordListAdapter.this.context, susscess_message, Toast.LENGTH_SHORT)
																.show();

														// The success rule is the same as in the chained
														// case: a non-negative id is saved as recordId and
														// the record is marked uploaded.
														if (jsonObject.getInt("id") >= 0) {
															SptObject record = DBInitBasicsData.dbRecordBG.getRecoedById(recordEntity.getId());
															record.setIsUpdata(1);
															record.setRecordId(jsonObject.getInt("id"));
															DBInitBasicsData.dbRecordBG.updateSptObject(record);
															notifyDataSetChanged();
														}
													} catch (JSONException e) {
														Toast.makeText(RecordListAdapter.this.context, "数据解析错误", Toast.LENGTH_SHORT).show();
														e.printStackTrace();
													}
													break;
											}
										}
									}, 101);

						}

					}

				} else {
					// Shown when there is no connection; nothing is retried automatically.
					Toast.makeText(RecordListAdapter.this.context, "请联网后再试", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	/* 上传 MoveObject 记录，测点未上传时先上传测点*/
	private void dtSubmit(ViewHolder holder, final RecordEntity recordEntity) {
		// Installs the same two-stage upload for MoveObject records stored through DBRecordDT.
		// Their attachments are filed under FATHER_TYPE[4] and the record is posted to MOVE_SAVE.
		// The point is sent first as vo fields when its server id is 0.
		holder.upLoad.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (NetworkUtils.isNetworkConnected(context)) {
					DBInitBasicsData.dbRecordDT = new DBRecordDT(DBInitBasicsData.helper);
					// The record is reloaded from the database by the row's id; if none is found,
					// the click does nothing.
					MoveObject record = DBInitBasicsData.dbRecordDT.getRecoedById(recordEntity.getId());
					if (record != null) {

						DBPoint dbPoint = new DBPoint(DBInitBasicsData.helper);
						DBPointEntity point = dbPoint.getPointById(String.valueOf(record.getPointId()));

						// A server id of 0 on the point sends the point first; any other value
						// uploads the record directly in the else branch.
						if (point.getPointId() == 0) {
							DBPointEntity pointEntity = dbPoint.getPointById(String.valueOf(point.getId()));
							DBHelper pointpointHelper = new DBHelper(RecordListAdapter.this.context);
							DBAccessory dbAccessoryPointFile = new DBAccessory(pointpointHelper);
							// A second name for the loaded record that the nested reply callback
							// reads; both names refer to the same object.
							MoveObject recordEntity1 = record;
							List<DBAccessoryEntity> accessoryListpointFile = dbAccessoryPointFile
									.getAccessoryByIdAndType(pointEntity.getId(), Commons.FATHER_TYPE[0],
											Commons.ACCESSORY_TYPE[0]);
							List<DBAccessoryEntity> accessoryListpointVoice = dbAccessoryPointFile
									.getAccessoryByIdAndType(pointEntity.getId(), Commons.FATHER_TYPE[0],
											Commons.ACCESSORY_TYPE[1]);
							builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
							// vo.id is included only when the reloaded point carries a non-zero
							// server id.
							if (pointEntity.getPointId() != 0) {
								builder.addFormDataPart("vo.id", pointEntity.getPointId() + "");
							}
							builder.addFormDataPart("vo.type", pointEntity.getPointType() + "")
									.addFormDataPart("vo.code", pointEntity.getPointCode())
									.addFormDataPart("vo.height", pointEntity.getHeight())
									.addFormDataPart("vo.createTime", pointEntity.getSaveTime())
									.addFormDataPart("vo.creator.id", pointEntity.getUserId() + "")
									.addFormDataPart("vo.captain", pointEntity.getCaptain())
									.addFormDataPart("vo.lng", pointEntity.getLongitude())
									.addFormDataPart("vo.lat", pointEntity.getLatitude())
									.addFormDataPart("vo.project.id", pointEntity.getProjectId() + "");

							// Point attachments filed under FATHER_TYPE[0] are each added as their
							// own upLoadFile.files part.
							if (accessoryListpointFile != null && accessoryListpointFile.size() > 0) {
								for (int i = 0; i < accessoryListpointFile.size(); i++) {
									File file1 = new File(accessoryListpointFile.get(i).getStorePath());
									builder.addFormDataPart("upLoadFile.files", file1.getName(), RequestBody
											.create(MediaType.parse("application/octet-stream"),
													FileUtils.fileToBytes(accessoryListpointFile.get(i).getStorePath())));
								}
							}
							if (accessoryListpointVoice != null && accessoryListpointVoice.size() > 0) {
								for (int i = 0; i < accessoryListpointVoice.size(); i++) {
									File file1 = new File(accessoryListpointVoice.get(i).getStorePath());
									builder.addFormDataPart("upLoadFile.files", file1.getName(), RequestBody
											.create(MediaType.parse("application/octet-stream"),
													FileUtils.fileToBytes(accessoryListpointVoice.get(i).getStorePath())));
								}
							}
							body = builder.build();
							// The first request, to POINT_SAVE. Its handler acts on code 1 and
							// sends the record only after a non-negative id arrives.
							HttpUtils.getHttpJsonStringWithAccessory(context, Commons.BASE_URL + Commons.POINT_SAVE,
									body, new Handler() {
										@Override
										public void handleMessage(Message msg) {
											Bundle data = msg.getData();
											String val = data.getString("jsonString");
											switch (msg.what) {
												case 1:
													try {
														JSONObject jsonObject = new JSONObject(val);
														String susscess_message = jsonObject.getString("retMsg");
														Toast.makeText(RecordListAdapter.this.context, susscess_message, Toast.LENGTH_SHORT)
																.show();
														if (jsonObject.getInt("id") >= 0) {
															int pointId = jsonObject.getInt("id");

															DBHelper pointpointHelper = new DBHelper(RecordListAdapter.this.context);
															DBPoint dbPointPoint = new DBPoint(pointpointHelper);
															// Writes the returned server id to the local point
															// before the record request is built.
															DBPointEntity pointentity = dbPointPoint.getPointById(String.valueOf(point.getId()));
															pointentity.setPointId(pointId);
															dbPointPoint.updatePointId(pointentity.getId(), pointId);
															DBHelper pointFileHelper = new DBHelper(RecordListAdapter.this.context);
															DBAccessory dbAccessoryFile = new DBAccessory(pointFileHelper);
															List<DBAccessoryEntity> accessoryListFile = dbAccessoryFile
																	.getAccessoryByIdAndType(recordEntity1.getId(), Commons.FATHER_TYPE[4],
																			Commons.ACCESSORY_TYPE[0]);
															List<DBAccessoryEntity> accessoryListVoice = dbAccessoryFile
																	.getAccessoryByIdAndType(recordEntity1.getId(), Commons.FATHER_TYPE[4],
																			Commons.ACCESSORY_TYPE[1]);
															// The record form carries the type and type name,
															// the start and end depth, the length, the number
															// and the coordinates, with the server point id from
															// this reply as vo.point.id.
															builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

															builder.addFormDataPart("vo.code", recordEntity1.getCode())
																	.addFormDataPart("vo.type", recordEntity1.getType() + "")
																	.addFormDataPart("vo.typeName", recordEntity1.getTypeName())
																	.addFormDataPart("vo.point.id", pointId + "")
																	.addFormDataPart("vo.offset", recordEntity1.getOffset())
																	.addFormDataPart("vo.user.id", recordEntity1.getUserId() + "")
																	.addFormDataPart("vo.startDeep", recordEntity1.getStartDeep())
																	.addFormDataPart("vo.endDeep", recordEntity1.getEndDeep())
																	.addFormDataPart("vo.length", recordEntity1.getLength())
																	.addFormDataPart("vo.number", recordEntity1.getNumber())
																	.addFormDataPart("vo.lat", recordEntity1.getLatitude())
																	.addFormDataPart("vo.lng", recordEntity1.getLongitude());

															// vo.appId is the local row id; vo.id is added only
															// when recordId is non-zero, so a repeated upload
															// names the existing server record.
															if (recordEntity1 != null) {
																builder.addFormDataPart("vo.appId", recordEntity1.getId() + "");
																if (recordEntity1.getRecordId() != 0) {
																	builder.addFormDataPart("vo.id", recordEntity1.getRecordId() + "");
																}
															}
															if (accessoryListFile != null && accessoryListFile.size() > 0) {
																for (int i = 0; i < accessoryListFile.size(); i++) {
																	File file1 = new File(accessoryListFile.get(i).getStorePath());
																	builder.addFormDataPart("upLoadFile.files", file1.getName(), RequestBody
																			.create(MediaType.parse("application/octet-stream"),
																					FileUtils.fileToBytes(accessoryListFile.get(i).getStorePath())));
																}
															}
															if (accessoryListVoice != null && accessoryListVoice.size() > 0) {
																for (int i = 0; i < accessoryListVoice.size(); i++) {
																	File file1 = new File(accessoryListVoice.get(i).getStorePath());
																	builder.addFormDataPart("upLoadFile.files", file1.getName(), RequestBody
																			.create(MediaType.parse("application/octet-stream"),
																					FileUtils.fileToBytes(accessoryListVoice.get(i).getStorePath())));
																}
															}
															body = builder.build();

															// The second request, to MOVE_SAVE; its handler acts
															// on code 101.
															HttpUtils.getHttpJsonStringWithAccessory(context,
																	Commons.BASE_URL + Commons.MOVE_SAVE, body, new Handler() {
																		@SuppressLint("HandlerLeak")
																		@Override
																		public void handleMessage(Message msg) {
																			Bundle data = msg.getData();
																			String val = data.getString("jsonString");

																			switch (msg.what) {
																				case 101:
																					try {
																						JSONObject jsonObject = new JSONObject(val);
																						String susscess_message = jsonObject.getString("retMsg");
																						Toast.makeText(RecordListAdapter.this.context, susscess_message,
																								Toast.LENGTH_SHORT).show();
																						// On success the record is reloaded by the row's id,
																						// marked with isUpdata 1, given the server id and
																						// saved through DBRecordDT.
																						if (jsonObject.getInt("id") >= 0) {
																							MoveObject record = DBInitBasicsData.dbRecordDT
																									.getRecoedById(recordEntity.getId());
																							record.setIsUpdata(1);
																							record.setRecordId(jsonObject.getInt("id"));
																							DBInitBasicsData.dbRecordDT.updateMoveObject(record);
																							notifyDataSetChanged();
																						}
																					} catch (JSONException e) {
																						Toast.makeText(RecordListAdapter.this.context, "数据解析错误",
																								Toast.LENGTH_SHORT).show();
																						e.printStackTrace();
																					}
																					break;
																			}
																		}
																	}, 101);
														}
													} catch (JSONException e) {
														Toast.makeText(RecordListAdapter.this.context, "数据解析错误", Toast.LENGTH_SHORT).show();
														e.printStackTrace();
													}
													break;
											}
										}
									}, 1);
						} else {
							// The point already has a server id, so the record goes straight to
							// MOVE_SAVE with point.getPointId() as vo.point.id.
							DBHelper pointFileHelper = new DBHelper(RecordListAdapter.this.context);
							DBAccessory dbAccessoryFile = new DBAccessory(pointFileHelper);
							List<DBAccessoryEntity> accessoryListFile = dbAccessoryFile
									.getAccessoryByIdAndType(record.getId(), Commons.FATHER_TYPE[4],
											Commons.ACCESSORY_TYPE[0]);
							List<DBAccessoryEntity> accessoryListVoice = dbAccessoryFile
									.getAccessoryByIdAndType(record.getId(), Commons.FATHER_TYPE[4],
											Commons.ACCESSORY_TYPE[1]);
							builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
							builder.addFormDataPart("vo.code", record.getCode())
									.addFormDataPart("vo.type", record.getType() + "")
									.addFormDataPart("vo.typeName", record.getTypeName())
									.addFormDataPart("vo.point.id", point.getPointId() + "")
									.addFormDataPart("vo.offset", record.getOffset())
									.addFormDataPart("vo.user.id", record.getUserId() + "")
									.addFormDataPart("vo.startDeep", record.getStartDeep())
									.addFormDataPart("vo.endDeep", record.getEndDeep())
									.addFormDataPart("vo.length", record.getLength())
									.addFormDataPart("vo.number", record.getNumber())
									.addFormDataPart("vo.lat", record.getLatitude())
									.addFormDataPart("vo.lng", record.getLongitude());
							if (record != null) {
								builder.addFormDataPart("vo.appId", record.getId() + "");
								if (record.getRecordId() != 0) {
									builder.addFormDataPart("vo.id", record.getRecordId() + "");
								}
							}
							if (accessoryListFile != null && accessoryListFile.size() > 0) {
								for (int i = 0; i < accessoryListFile.size(); i++) {
									File file1 = new File(accessoryListFile.get(i).getStorePath());
									builder.addFormDataPart("upLoadFile.files", file1.getName(), RequestBody
											.create(MediaType.parse("application/octet-stream"),
													FileUtils.fileToBytes(accessoryListFile.get(i).getStorePath())));
								}
							}
							if (accessoryListVoice != null && accessoryListVoice.size() > 0) {
								for (int i = 0; i < accessoryListVoice.size(); i++) {
									File file1 = new File(accessoryListVoice.get(i).getStorePath());
									builder.addFormDataPart("upLoadFile.files", file1.getName(), RequestBody
											.create(MediaType.parse("application/octet-stream"),
													FileUtils.fileToBytes(accessoryListVoice.get(i).getStorePath())));
								}
							}
							body = builder.build();
							// A single request in this branch; its handler acts on code 101.
							HttpUtils.getHttpJsonStringWithAccessory(context, Commons.BASE_URL + Commons.MOVE_SAVE,
									body, new Handler() {
										@Override
										public void handleMessage(Message msg) {
											Bundle data = msg.getData();
											String val = data.getString("jsonString");

											switch (msg.what) {
												case 101:
													try {
														JSONObject jsonObject = new JSONObject(val);
														String susscess_message = jsonObject.getString("retMsg");
														Toast.makeText(RecordListAdapter.this.context, susscess_message, Toast.LENGTH_SHORT)
																.show();
														// A non-negative id marks the record uploaded and
														// stores the id as recordId; a negative id leaves it
														// unchanged so it can be sent again.
														if (jsonObject.getInt("id") >= 0) {
															MoveObject record1 = DBInitBasicsData.dbRecordDT.getRecoedById(recordEntity.getId());
															record1.setIsUpdata(1);
															record1.setRecordId(jsonObject.getInt("id"));
															DBInitBasicsData.dbRecordDT.updateMoveObject(record1);
															notifyDataSetChanged();
														}
													} catch (JSONException e) {
														Toast.makeText(RecordListAdapter.this.context, "数据解析错误", Toast.LENGTH_SHORT).show();
														e.printStackTrace();
													}
													break;
											}
										}
									}, 101);
						}
					}
				} else {
					// Shown when there is no connection.
					Toast.makeText(RecordListAdapter.this.context, "请联网后再试", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	/* 上传 DBRecordHCEntity 记录，测点未上传时先上传测点*/
	private void hcSubmit(ViewHolder holder, final RecordEntity recordEntity) {
		// Installs the same two-stage upload for DBRecordHCEntity records stored through
		// DBRecordHC. Their attachments are filed under FATHER_TYPE[1] and the record is posted to
		// ROUNDTRIP_SAVE. The record's vo.code comes from getRecordCode instead of getCode.
		holder.upLoad.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (NetworkUtils.isNetworkConnected(context)) {
					DBInitBasicsData.dbRecordHC = new DBRecordHC(DBInitBasicsData.helper);
					// The record is reloaded from the database by the row's id; if none is found,
					// the click does nothing.
					DBRecordHCEntity record = DBInitBasicsData.dbRecordHC.getRecoedById(recordEntity.getId());

					if (record != null) {
						DBPoint dbPoint = new DBPoint(DBInitBasicsData.helper);
						DBPointEntity point = dbPoint.getPointById(String.valueOf(record.getPointId()));
						// A server id of 0 on the point sends the point first; any other value
						// uploads the record directly.
						if (point.getPointId() == 0) {
							DBPointEntity pointEntity = dbPoint.getPointById(String.valueOf(point.getId()));
							DBHelper pointpointHelper = new DBHelper(RecordListAdapter.this.context);
							DBAccessory dbAccessoryPointFile = new DBAccessory(pointpointHelper);
							List<DBAccessoryEntity> accessoryListpointFile = dbAccessoryPointFile
									.getAccessoryByIdAndType(pointEntity.getId(), Commons.FATHER_TYPE[0],
											Commons.ACCESSORY_TYPE[0]);
							List<DBAccessoryEntity> accessoryListpointVoice = dbAccessoryPointFile
									.getAccessoryByIdAndType(pointEntity.getId(), Commons.FATHER_TYPE[0],
											Commons.ACCESSORY_TYPE[1]);
							builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
							// vo.id is included only when the reloaded point carries a non-zero
							// server id.
							if (pointEntity.getPointId() != 0) {
								builder.addFormDataPart("vo.id", pointEntity.getPointId() + "");
							}
							builder.addFormDataPart("vo.type", pointEntity.getPointType() + "")
									.addFormDataPart("vo.code", pointEntity.getPointCode())
									.addFormDataPart("vo.height", pointEntity.getHeight())
									.addFormDataPart("vo.createTime", pointEntity.getSaveTime())
									.addFormDataPart("vo.creator.id", pointEntity.getUserId() + "")
									.addFormDataPart("vo.captain", pointEntity.getCaptain())
									.addFormDataPart("vo.lng", pointEntity.getLongitude())
									.addFormDataPart("vo.lat", pointEntity.getLatitude())
									.addFormDataPart("vo.project.id", pointEntity.getProjectId() + "");

							// Point attachments filed under FATHER_TYPE[0] are each added as their
							// own upLoadFile.files part.
							if (accessoryListpointFile != null && accessoryListpointFile.size() > 0) {
								for (int i = 0; i < accessoryListpointFile.size(); i++) {
									File file1 = new File(accessoryListpointFile.get(i).getStorePath());
									builder.addFormDataPart("upLoadFile.files", file1.getName(), RequestBody
											.create(MediaType.parse("application/octet-stream"),
													FileUtils.fileToBytes(accessoryListpointFile.get(i).getStorePath())));
								}
							}
							if (accessoryListpointVoice != null && accessoryListpointVoice.size() > 0) {
								for (int i = 0; i < accessoryListpointVoice.size(); i++) {
									File file1 = new File(accessoryListpointVoice.get(i).getStorePath());
									builder.addFormDataPart("upLoadFile.files", file1.getName(), RequestBody
											.create(MediaType.parse("application/octet-stream"),
													FileUtils.fileToBytes(accessoryListpointVoice.get(i).getStorePath())));
								}
							}
							body = builder.build();
							// The first request, to POINT_SAVE; its handler acts on code 1.
							HttpUtils.getHttpJsonStringWithAccessory(context, Commons.BASE_URL + Commons.POINT_SAVE,
									body, new Handler() {
										@Override
										public void handleMessage(Message msg) {
											Bundle data = msg.getData();
											String val = data.getString("jsonString");

											switch (msg.what) {
												case 1:
													try {
														JSONObject jsonObject = new JSONObject(val);
														String susscess_message = jsonObject.getString("retMsg");
														Toast.makeText(RecordListAdapter.this.context, susscess_message, Toast.LENGTH_SHORT)
																.show();
														if (jsonObject.getInt("id") >= 0) {
															int pointId = jsonObject.getInt("id");
															DBHelper pointpointHelper = new DBHelper(RecordListAdapter.this.context);
															DBPoint dbPointPoint = new DBPoint(pointpointHelper);
															// Writes the returned server id to the local point
															// before the record is sent, so later uploads on
															// this point skip this step.
															DBPointEntity pointentity = dbPointPoint.getPointById(String.valueOf(point.getId()));
															pointentity.setPointId(pointId);
															dbPointPoint.updatePointId(pointentity.getId(), pointId);
															DBHelper pointFileHelper = new DBHelper(RecordListAdapter.this.context);
															DBAccessory dbAccessoryFile = new DBAccessory(pointFileHelper);
															List<DBAccessoryEntity> accessoryListFile = dbAccessoryFile
																	.getAccessoryByIdAndType(record.getId(), Commons.FATHER_TYPE[1],
																			Commons.ACCESSORY_TYPE[0]);
															List<DBAccessoryEntity> accessoryListVoice = dbAccessoryFile
																	.getAccessoryByIdAndType(record.getId(), Commons.FATHER_TYPE[1],
																			Commons.ACCESSORY_TYPE[1]);
															builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
															// The record form adds the wall, pore and drill ids
															// and names, the start and end depth and the
															// coordinates, with the server point id from this
															// reply as vo.point.id.
															builder.addFormDataPart("vo.code", record.getRecordCode())
																	.addFormDataPart("vo.wall", record.getWallId() + "")
																	.addFormDataPart("vo.wallName", record.getWallName())
																	.addFormDataPart("vo.pore", record.getDrillId() + "")
																	.addFormDataPart("vo.poreName", record.getDrillName())
																	.addFormDataPart("vo.drill", record.getPoreId() + "")
																	.addFormDataPart("vo.drillName", record.getPoreName())
																	.addFormDataPart("vo.point.id", pointId + "")
																	.addFormDataPart("vo.offset", record.getOffset())
																	.addFormDataPart("vo.user.id", record.getUserId() + "")
																	.addFormDataPart("vo.startDeep", record.getStartDeep())
																	.addFormDataPart("vo.endDeep", record.getEndDeep())
																	.addFormDataPart("vo.lat", record.getLatitude())
																	.addFormDataPart("vo.lng", record.getLongitude());
															// vo.appId is the local row id; vo.id is added only
															// when recordId is non-zero.
															if (record != null) {
																builder.addFormDataPart("vo.appId", record.getId() + "");
																if (record.getRecordId() != 0) {
																	builder.addFormDataPart("vo.id", record.getRecordId() + "");
																}
															}
															if (accessoryListFile != null && accessoryListFile.size() > 0) {
																for (int i = 0; i < accessoryListFile.size(); i++) {
																	File file1 = new File(accessoryListFile.get(i).getStorePath());
																	builder.addFormDataPart("upLoadFile.files", file1.getName(), RequestBody
																			.create(MediaType.parse("application/octet-stream"),
																					FileUtils.fileToBytes(accessoryListFile.get(i).getStorePath())));
																}
															}
															if (accessoryListVoice != null && accessoryListVoice.size() > 0) {
																for (int i = 0; i < accessoryListVoice.size(); i++) {
																	File file1 = new File(accessoryListVoice.get(i).getStorePath());
																	builder.addFormDataPart("upLoadFile.files", file1.getName(), RequestBody
																			.create(MediaType.parse("application/octet-stream"),
																					FileUtils.fileToBytes(accessoryListVoice.get(i).getStorePath())));
																}
															}
															body = builder.build();
															// The second request, to ROUNDTRIP_SAVE; its handler
															// acts on code 101.
															HttpUtils.getHttpJsonStringWithAccessory(context,
																	Commons.BASE_URL + Commons.ROUNDTRIP_SAVE, body, new Handler() {
																		@Override
																		public void handleMessage(Message msg) {
																			Bundle data = msg.getData();
																			String val = data.getString("jsonString");

																			switch (msg.what) {
																				case 101:
																					try {

																						JSONObject jsonObject = new JSONObject(val);
																						String susscess_message = jsonObject.getString("retMsg");
																						Toast.makeText(RecordListAdapter.this.context, susscess_message,
																								Toast.LENGTH_SHORT).show();
																						// On success the record is reloaded, marked with
																						// isUpdata 1, given the server id as recordId and
																						// saved through DBRecordHC before the list is told
																						// to rebind.
																						if (jsonObject.getInt("id") >= 0) {
																							DBRecordHCEntity record = DBInitBasicsData.dbRecordHC
																									.getRecoedById(recordEntity.getId());
																							record.setIsUpdata(1);
																							record.setRecordId(jsonObject.getInt("id"));
																							DBInitBasicsData.dbRecordHC.updateRecordHC(record);
																							notifyDataSetChanged();
																						}
																					} catch (JSONException e) {
																						Toast.makeText(RecordListAdapter.this.context, "数据解析错误",
																								Toast.LENGTH_SHORT).show();
																						e.printStackTrace();
																					}
																					break;
																			}
																		}
																	}, 101);
														}
													} catch (JSONException e) {
														Toast.makeText(RecordListAdapter.this.context, "数据解析错误", Toast.LENGTH_SHORT).show();
														e.printStackTrace();
													}
													break;
											}
										}
									}, 1);
						} else {
							// The point already has a server id, so the record goes straight to
							// ROUNDTRIP_SAVE with point.getPointId() as vo.point.id and its
							// attachments filed under FATHER_TYPE[1].
							DBHelper pointFileHelper = new DBHelper(RecordListAdapter.this.context);
							DBAccessory dbAccessoryFile = new DBAccessory(pointFileHelper);
							List<DBAccessoryEntity> accessoryListFile = dbAccessoryFile
									.getAccessoryByIdAndType(record.getId(), Commons.FATHER_TYPE[1],
											Commons.ACCESSORY_TYPE[0]);
							List<DBAccessoryEntity> accessoryListVoice = dbAccessoryFile
									.getAccessoryByIdAndType(record.getId(), Commons.FATHER_TYPE[1],
											Commons.ACCESSORY_TYPE[1]);
							builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
							builder.addFormDataPart("vo.code", record.getRecordCode())
									.addFormDataPart("vo.wall", record.getWallId() + "")
									.addFormDataPart("vo.wallName", record.getWallName())
									.addFormDataPart("vo.pore", record.getDrillId() + "")
									.addFormDataPart("vo.poreName", record.getDrillName())
									.addFormDataPart("vo.drill", record.getPoreId() + "")
									.addFormDataPart("vo.drillName", record.getPoreName())
									.addFormDataPart("vo.point.id", point.getPointId() + "")
									.addFormDataPart("vo.offset", record.getOffset())
									.addFormDataPart("vo.user.id", record.getUserId() + "")
									.addFormDataPart("vo.startDeep", record.getStartDeep())
									.addFormDataPart("vo.endDeep", record.getEndDeep())
									.addFormDataPart("vo.lat", record.getLatitude())
									.addFormDataPart("vo.lng", record.getLongitude());
							if (record != null) {
								builder.addFormDataPart("vo.appId", record.getId() + "");
								if (record.getRecordId() != 0) {
									builder.addFormDataPart("vo.id", record.getRecordId() + "");
								}
							}
							if (accessoryListFile != null && accessoryListFile.size() > 0) {
								for (int i = 0; i < accessoryListFile.size(); i++) {
									File file1 = new File(accessoryListFile.get(i).getStorePath());
									builder.addFormDataPart("upLoadFile.files", file1.getName(), RequestBody
											.create(MediaType.parse("application/octet-stream"),
													FileUtils.fileToBytes(accessoryListFile.get(i).getStorePath())));
								}
							}
							if (accessoryListVoice != null && accessoryListVoice.size() > 0) {
								for (int i = 0; i < accessoryListVoice.size(); i++) {
									File file1 = new File(accessoryListVoice.get(i).getStorePath());
									builder.addFormDataPart("upLoadFile.files", file1.getName(), RequestBody
											.create(MediaType.parse("application/octet-stream"),
													FileUtils.fileToBytes(accessoryListVoice.get(i).getStorePath())));
								}
							}
							body = builder.build();
							// A single request in this branch; its handler acts on code 101.
							HttpUtils.getHttpJsonStringWithAccessory(context, Commons.BASE_URL + Commons.ROUNDTRIP_SAVE,
									body, new Handler() {
										@Override
										public void handleMessage(Message msg) {
											Bundle data = msg.getData();
											String val = data.getString("jsonString");

											switch (msg.what) {
												case 101:
													try {
														JSONObject jsonObject = new JSONObject(val);
														String susscess_message = jsonObject.getString("retMsg");
														Toast.makeText(RecordListAdapter.this.context, susscess_message, Toast.LENGTH_SHORT)
																.show();
														// A non-negative id marks the record uploaded and
														// stores the id as recordId; a negative id leaves
														// the record unchanged.
														if (jsonObject.getInt("id") >= 0) {
															DBRecordHCEntity record1 = DBInitBasicsData.dbRecordHC.getRecoedById(recordEntity.getId());
															record1.setIsUpdata(1);
															record1.setRecordId(jsonObject.getInt("id"));
															DBInitBasicsData.dbRecordHC.updateRecordHC(record1);
															notifyDataSetChanged();
														}
													} catch (JSONException e) {
														Toast.makeText(RecordListAdapter.this.context, "数据解析错误", Toast.LENGTH_SHORT).show();
														e.printStackTrace();
													}
													break;
											}
										}
									}, 101);
						}
					}
				} else {
					// Shown when there is no connection; nothing is queued to be sent later.
					Toast.makeText(RecordListAdapter.this.context, "请联网后再试", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
}
