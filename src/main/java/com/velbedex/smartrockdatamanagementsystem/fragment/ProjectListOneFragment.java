/*
 * Shows one user's projects and keeps them in step between a server and the local SQLite store.
 * Each time the fragment is shown, intData builds the adapter and initLoadData either asks the
 * server for the project list or, when offline, reads the local one. Server replies come back to
 * `handler`, and the what code given in each HttpUtils call (111, 112, 125, 200) picks the branch
 * that merges projects, reports a delete, writes server ids back after an upload, or stores a
 * downloaded project. Uploads first gather the unsent points, records and files into the shared
 * `accessoryList` and `uploadDirName`. Fields such as `list`, `db`, `zipUrl` and
 * `downloadProjectEntity` are shared between the click listeners and `handler`, so each must be
 * set before the reply that reads it arrives.
 */
package com.velbedex.smartrockdatamanagementsystem.fragment;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.velbedex.smartrockdatamanagementsystem.R;
import com.velbedex.smartrockdatamanagementsystem.activities.BzdcListActivity;
import com.velbedex.smartrockdatamanagementsystem.activities.DetectionNumberActivity;
import com.velbedex.smartrockdatamanagementsystem.activities.DialogChoiceActivity;
import com.velbedex.smartrockdatamanagementsystem.activities.ExploratoryPointListActivity;
import com.velbedex.smartrockdatamanagementsystem.activities.LoginActivity;
import com.velbedex.smartrockdatamanagementsystem.activities.OfflineMapActivity;
import com.velbedex.smartrockdatamanagementsystem.activities.ProjectDetailActivity;
import com.velbedex.smartrockdatamanagementsystem.adapter.ProjectListViewAdapter;
import com.velbedex.smartrockdatamanagementsystem.common.Commons;
import com.velbedex.smartrockdatamanagementsystem.db.DBAccessory;
import com.velbedex.smartrockdatamanagementsystem.db.DBHelper;
import com.velbedex.smartrockdatamanagementsystem.db.DBInitBasicsData;
import com.velbedex.smartrockdatamanagementsystem.entity.Accessory;
import com.velbedex.smartrockdatamanagementsystem.entity.City;
import com.velbedex.smartrockdatamanagementsystem.entity.DBAccessoryEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.DBPointEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.DBProjectEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.DBRecordHCEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.DBRecordQTEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.DBRecordSWEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.District;
import com.velbedex.smartrockdatamanagementsystem.entity.IntakeObject;
import com.velbedex.smartrockdatamanagementsystem.entity.MoveObject;
import com.velbedex.smartrockdatamanagementsystem.entity.Project;
import com.velbedex.smartrockdatamanagementsystem.entity.Province;
import com.velbedex.smartrockdatamanagementsystem.entity.RemarksObject;
import com.velbedex.smartrockdatamanagementsystem.entity.RockSoilObject;
import com.velbedex.smartrockdatamanagementsystem.entity.ServerEntity.ProspectPointVo;
import com.velbedex.smartrockdatamanagementsystem.entity.ServerReturnEntity.ServerAccessoryEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.ServerReturnEntity.ServerPointEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.ServerReturnEntity.ServerRecordEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.SptObject;
import com.velbedex.smartrockdatamanagementsystem.interfaces.MySlideClickListener;
import com.velbedex.smartrockdatamanagementsystem.myview.ExpandableLayout;
import com.velbedex.smartrockdatamanagementsystem.myview.MyListView;
import com.velbedex.smartrockdatamanagementsystem.myview.MyProgressDialog;
import com.velbedex.smartrockdatamanagementsystem.service.BreakpointConnectService;
import com.velbedex.smartrockdatamanagementsystem.service.MyBinder;
import com.velbedex.smartrockdatamanagementsystem.service.okhttp.upload.UploadManager;
import com.velbedex.smartrockdatamanagementsystem.service.okhttp.upload.UploadTask;
import com.velbedex.smartrockdatamanagementsystem.service.okhttp.upload.UploadTaskListener;
import com.velbedex.smartrockdatamanagementsystem.utils.DateUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.DownloadObjectUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.FileUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.HttpUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.NetworkUtils;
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

public class ProjectListOneFragment extends Fragment implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

	private static String URL_ID = "BASE_URL";
	/**
	 * Keys every local query and server request in this fragment; the list, upload and download
	 * paths all filter by it.
	 */
	private int userId;
	/**
	 * Used for toasts, intents, notifications and service binding in place of getActivity(), so it
	 * must stay valid for the fragment's whole life.
	 */
	public Context context;
	public MyProgressDialog dialog;
	public DBAccessory dbAccessory;
	/**
	 * A database is opened from this helper for each transaction and closed right after, rather
	 * than kept open.
	 */
	public DBHelper helper;
	public SharedPreferences sharedPreferences;
	ImageView back;
	ImageView right;
	ImageView ivTitle;
	TextView title;
	private MyListView listView;
	/**
	 * The same rows the adapter shows, so a position from any click callback indexes into this
	 * list; every reload passes the new list to addProjrctListData to keep the two aligned.
	 */
	private List<DBProjectEntity> list;
	/**
	 * recordYTC holds one point's not-yet-uploaded YT records and recordYT the list attached to
	 * that point; packageRecordListToPoint overwrites both for every point.
	 */
	private List<RockSoilObject> recordYTH;
	private List<RockSoilObject> recordYTC;
	private List<RockSoilObject> recordYT;
	View view;
	private ProjectListViewAdapter listViewAdapter;
	RequestParams params;
	/**
	 * -1 means no row's panel is expanded; downClickListener sets it on expand and resets it when
	 * a collapse finishes.
	 */
	int selectedPosition = -1;
	/**
	 * Set by downloadClickListener before the point-list request and read by reply 200, which
	 * writes the downloaded project fields into it and updates that same local row.
	 */
	private DBProjectEntity downloadProjectEntity;
	private List<ServerPointEntity> serverPointEntities;
	private List<DBRecordQTEntity> recordQT;
	private List<DBRecordSWEntity> recordSW;
	/**
	 * Server path of the file archive from reply 200; read again later by
	 * downloadServiceConnection once the service connects.
	 */
	private String zipUrl;
	/**
	 * Shared handle, reassigned each time a transaction is run and closed after it.
	 */
	private SQLiteDatabase db;
	/**
	 * Set by whichever service connection connects last and reused by reply 200 while the download
	 * service stays bound.
	 */
	private MyBinder myBinder;
	/**
	 * Result of bindService; onDestroy unbinds only when this is true.
	 */
	private boolean downloadBound;
	/**
	 * Archive name built by the upload click, for example "7_PRJ.zip"; reply 567 and
	 * uploadServiceConnection read it later.
	 */
	private String fileName;
	private NotificationManager manager;
	private NotificationCompat.Builder nbuilder;
	/**
	 * Upload offset read from the "off" field of reply 567.
	 */
	private int chunk;
	private String filePath;
	/**
	 * The four lists below hold one point's unsent records; packageRecordListToPoint overwrites
	 * them for each point.
	 */
	List<DBRecordHCEntity> recordHCEntityList;
	List<MoveObject> recordDTObjectList;
	List<SptObject> recordBGEntityList;
	List<IntakeObject> recordQSEntityList;
	String pointCode;
	private UploadManager uploadManager;

	/**
	 * Every collaborator comes from the caller rather than from an arguments Bundle; `dialog` is
	 * null-checked in handleMessage and onDestroy.
	 */
	public ProjectListOneFragment(int userId, Context context, DBAccessory dbAccessory, DBHelper helper, MyProgressDialog dialog, SharedPreferences sharedPreferences) {
		this.userId = userId;
		this.context = context;
		this.dbAccessory = dbAccessory;
		this.helper = helper;
		this.dialog = dialog;
		this.sharedPreferences = sharedPreferences;
	}

	/**
	 * Handles the responses of the server requests.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Every reply, whatever its code, first closes the progress dialog that was shown when
			// its request was sent.
			if (dialog != null) {
				dialog.dismiss();
			}
			// The raw reply body is carried in the message data under the key "jsonString".
			String jsonString = (String) msg.getData().get("jsonString");
			switch (msg.what) {
				// Reply to initLoadData's project-list request.
				case 111: // project list
					try {
						dialog.dismiss();
						JSONObject jsonObject = new JSONObject(jsonString);
						// A reply without "code" is treated as a transport error and only shows a
						// toast; a non-zero code shows the server's own message instead.
						if (jsonObject.has("code")) {
							int code = jsonObject.getInt("code");
							JSONObject jsonObjectString = new JSONObject(jsonString);
							String message = jsonObjectString.getString("message");
							if (code == 0) {
								String projectsStr = jsonObject.getString("projects");
								JSONArray array = null;
								// The server may send the literal text "null" for no projects;
								// array then stays null and the else branch just reloads the local
								// list.
								if (!projectsStr.equals("null")) {
									array = new JSONArray(projectsStr);
								}
								if (array != null && array.length() > 0) {
									List<DBProjectEntity> uploadingProjectList = new ArrayList<DBProjectEntity>();
									for (int d = 0; d < array.length(); d++) {
										// Nested city, district, province, manager and company
										// objects are each parsed again from the item's JSON; any
										// missing key throws JSONException and the whole reply is
										// dropped without refreshing the list.
										Project project = JSON.parseObject(array.getJSONObject(d).toString(), Project.class);
										project.city = JSON.parseObject(new JSONObject(array.getJSONObject(d).toString())
												.getString("city").toString(), City.class);
										project.district = JSON.parseObject(new JSONObject(array.getJSONObject(d).toString())
												.getString("district").toString(), District.class);
										project.province = JSON.parseObject(new JSONObject(array.getJSONObject(d).toString())
												.getString("province").toString(), Province.class);
										String managerStr = new JSONObject(array.getJSONObject(d).toString())
												.getString("manager");
										project.setManager(new JSONObject(managerStr).getString("displayName"));
										String companyStr = new JSONObject(array.getJSONObject(d).toString()).getString("company");
										project.setCompany(new JSONObject(companyStr).getString("name"));
										DBProjectEntity dbProjectEntity = new DBProjectEntity();
										dbProjectEntity.setUserId(userId);
										dbProjectEntity.setProjectId(project.getId());
										dbProjectEntity.setProjectName(project.getName());
										dbProjectEntity.setProjectCode(project.getProjectCode());
										dbProjectEntity.setPrincipal(project.getManager());
										dbProjectEntity.setOwner(project.getOwner());
										dbProjectEntity.setCompany(project.getCompany());
										dbProjectEntity.setStartTime(project.getStartTime());
										dbProjectEntity.setEndTime(project.getEndTime());
										dbProjectEntity.setDescription(project.getDesc());
										// Address is the plain concatenation of province, city,
										// district and street; for example "A", "B", "C" and "D"
										// give "ABCD".
										dbProjectEntity.setAddress(project.getProvince().getName() + project.getCity().getName() + project.getDistrict().getName() + project.getAddress());
										dbProjectEntity.setCode(project.getCode());
										// Rows that came from the server are marked as synced
										// (isUpdata 1) and not deleted (deleteFlag 0).
										dbProjectEntity.setIsUpdata(1);
										dbProjectEntity.setDeleteFlag(0);
										uploadingProjectList.add(dbProjectEntity);
									}
									// projects already stored locally are updated, the rest are added
									List<DBProjectEntity> projects = DBInitBasicsData.dbProject.getProjectListByUserId(String.valueOf(userId));
									// Each local project is matched to the first incoming project
									// with the same projectId. The match takes the local row id so
									// updateProject hits the existing row, and it is then removed,
									// so only new projects are left. For example, local 3 and 5
									// against server 3, 5 and 8 updates 3 and 5 and adds 8.
									if (projects != null && projects.size() > 0) {
										for (int i = 0; i < projects.size(); i++) {
											int projectId = projects.get(i).getProjectId();
											for (int j = 0; j < uploadingProjectList.size(); j++) {
												if (uploadingProjectList.get(j).getProjectId() == projectId) {
													uploadingProjectList.get(j).setId(projects.get(i).getId());
													uploadingProjectList.get(j).setUserId(userId);
													DBInitBasicsData.dbProject.updateProject(uploadingProjectList.get(j));
													// Removing and breaking straight away keeps j valid;
													// only one incoming entry is consumed per local
													// project.
													uploadingProjectList.remove(j);
													break;
												}
											}
										}
									}
									if (uploadingProjectList.size() > 0) {
										for (int j = 0; j < uploadingProjectList.size(); j++) {
											DBProjectEntity dbProjectEntity = uploadingProjectList.get(j);
											dbProjectEntity.setUserId(userId);
											DBInitBasicsData.dbProject.addProject(dbProjectEntity);
										}
									}
									// Read back from the database so the list carries the row ids
									// that addProject assigned.
									list = DBInitBasicsData.dbProject.getProjectListByUserId(String.valueOf(userId));
								} else {
									list = DBInitBasicsData.dbProject.getProjectListByUserId(String.valueOf(userId));
								}
								listViewAdapter.addProjrctListData(list);
							} else {
								Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
							}
						} else {
							Toast.makeText(context, getResources().getString(R.string.http_error_string), Toast.LENGTH_SHORT).show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					break;
				// Reply to deleteObject's server request; the local row is already gone and the
				// list already refreshed, so only the server's message is shown.
				case 112: // project deletion
					try {
						dialog.dismiss();
						JSONObject jsonObject = new JSONObject(jsonString);
						Toast.makeText(context, jsonObject.get("message").toString(), Toast.LENGTH_SHORT).show();
					} catch (JSONException e) {
						e.printStackTrace();
					}
					break;
				// Reply to downloadClickListener's point-list request for downloadProjectEntity.
				case 200: // point download
					try {
						// A reply with no "points" array throws here and ends in the catch below
						// with a fixed toast; an empty array stores nothing.
						JSONArray pointJsonArray = new JSONObject(jsonString).getJSONArray("points");
						if (pointJsonArray != null && new JSONObject(jsonString).getJSONArray("points").length() > 0) {
							pointJsonArray = new JSONObject(jsonString).getJSONArray("points");
							String project = new JSONObject(jsonString).getString("project");
							zipUrl = new JSONObject(jsonString).getString("fileName");
							Project projectObj = JSON.parseObject(project, Project.class);
							// The server's project fields overwrite the selected entity, which
							// keeps its local row id so updateProject changes that row; principal
							// comes from userName here, not from the manager's displayName used by
							// reply 111.
							if (projectObj != null) {
								downloadProjectEntity.setProjectCode(projectObj.getProjectCode());
								downloadProjectEntity.setProjectName(projectObj.getName());
								downloadProjectEntity.setCompany(projectObj.getCompany());
								downloadProjectEntity.setOwner(projectObj.getOwner());
								downloadProjectEntity.setPrincipal(projectObj.getUserName());
								downloadProjectEntity.setStartTime(projectObj.getStartTime());
								downloadProjectEntity.setEndTime(projectObj.getEndTime());
								downloadProjectEntity.setDescription(projectObj.getDesc());
								downloadProjectEntity.setAddress(projectObj.getAddress());
							}
							List<DBPointEntity> dbPointEntityList = new ArrayList<DBPointEntity>();
							if (pointJsonArray != null && pointJsonArray.length() > 0) {
								for (int i = 0; i < pointJsonArray.length(); i++) {
									ProspectPointVo prospectPoint = JSON.parseObject(pointJsonArray.getJSONObject(i).toString(), ProspectPointVo.class);
									DBPointEntity dbPointEntity = new DBPointEntity();
									// creator and project go through Integer.valueOf; a
									// non-numeric value throws NumberFormatException, which the
									// JSONException catch below does not handle.
									dbPointEntity.setUserId(Integer.valueOf(prospectPoint.getCreator()));
									dbPointEntity.setProjectId(Integer.valueOf(prospectPoint.getProject()));
									dbPointEntity.setProjectCode(prospectPoint.getProjectCode());
									dbPointEntity.setPointId(prospectPoint.getId().intValue());
									dbPointEntity.setPointCode(prospectPoint.getPointCode());
									dbPointEntity.setPointType(prospectPoint.getPointType());
									dbPointEntity.setHeight(prospectPoint.getHeight());
									// Create and update times are formatted with the same
									// DateUtils formatter; a null time leaves the field unset.
									if (prospectPoint.getCreateTime() != null) {
										dbPointEntity.setSaveTime(DateUtils.initFormatter(5).format(prospectPoint.getCreateTime()));
									}
									if (prospectPoint.getUpdateTime() != null) {
										dbPointEntity.setUpdateTime(DateUtils.initFormatter(5).format(prospectPoint.getUpdateTime()));
									}
									// coordinate must have the form "longitude,latitude". For
									// example, "116.4,39.9" gives longitude "116.4" and latitude
									// "39.9". A missing value, or one without a part after the
									// comma, leaves longitude and latitude unset.
									String[] coordinateParts = prospectPoint.getCoordinate() == null ? new String[0] : prospectPoint.getCoordinate().split(",");
									if (coordinateParts.length > 1) {
										dbPointEntity.setLongitude(coordinateParts[0]);
										dbPointEntity.setLatitude(coordinateParts[1]);
									}
									dbPointEntity.setRecorder(prospectPoint.getUserName());
									dbPointEntity.setAddress(prospectPoint.getAddress());
									dbPointEntity.setCaptain(prospectPoint.getCaptain());
									// The server's upload path is kept as the point's file
									// directory name.
									dbPointEntity.setAccDirName(prospectPoint.getUpLoadPath());
									dbPointEntity.setIsUpdate(1);
									dbPointEntity.setDeleteFlag(0);
									if (prospectPoint.getSurfaceElevation() != null) {
										dbPointEntity.setSurfaceElevation(prospectPoint.getSurfaceElevation());
									}
									if (prospectPoint.getDepthOfWater() != null) {
										dbPointEntity.setDepthOfWater(prospectPoint.getDepthOfWater());
									}
									if (prospectPoint.getZjxh() != null) {
										dbPointEntity.setZjxh(prospectPoint.getZjxh());
									}
									if (prospectPoint.getZjbh() != null) {
										dbPointEntity.setZjbh(prospectPoint.getZjbh());
									}
									// DownloadObjectUtils turns each server record list into its
									// local entity type; a type missing or empty in the reply is
									// simply not set on the point.
									DownloadObjectUtils downloadObjectUtils = new DownloadObjectUtils();
									if (prospectPoint.getFiles() != null && prospectPoint.getFiles().size() > 0) {
										// Images and videos both end up in the point's single
										// files list.
										Accessory accessory = downloadObjectUtils.packageAccessory(prospectPoint.getFiles(), 1);
										dbPointEntity.files.addAll(accessory.getImages());
										dbPointEntity.files.addAll(accessory.getVideos());
									}
									if (prospectPoint != null && prospectPoint.getRecordHC() != null && prospectPoint.getRecordHC().size() > 0) {
										dbPointEntity.setRecordHC(downloadObjectUtils.packageRoundtripsObject(prospectPoint.getRecordHC()));
									}
									if (prospectPoint.getRecordYT() != null && prospectPoint.getRecordYT().size() > 0) {
										dbPointEntity.setRecordYT(downloadObjectUtils.packageRockSoilObject(prospectPoint.getRecordYT()));
									}
									if (prospectPoint.getRecordSW() != null && prospectPoint.getRecordSW().size() > 0) {
										dbPointEntity.setRecordSW(downloadObjectUtils.packageDBRecordSWEntity(prospectPoint.getRecordSW()));
									}
									if (prospectPoint != null && prospectPoint.getRecordDT() != null && prospectPoint.getRecordDT().size() > 0) {
										dbPointEntity.setRecordDT(downloadObjectUtils.packageMoveObject(prospectPoint.getRecordDT()));
									}
									if (prospectPoint != null && prospectPoint.getRecordBG() != null && prospectPoint.getRecordBG().size() > 0) {
										dbPointEntity.setRecordBG(downloadObjectUtils.packageSptObject(prospectPoint.getRecordBG()));
									}
									if (prospectPoint.getRecordQT() != null && prospectPoint.getRecordQT().size() > 0) {
										dbPointEntity.setRecordQT(downloadObjectUtils.packageDBRecordQTEntity(prospectPoint.getRecordQT()));
									}
									if (prospectPoint != null && prospectPoint.getRecordQS() != null && prospectPoint.getRecordQS().size() > 0) {
										dbPointEntity.setRecordQS(downloadObjectUtils.packageIntakeObject(prospectPoint.getRecordQS()));
									}
									if (prospectPoint != null && prospectPoint.getRecordBZ() != null && prospectPoint.getRecordBZ().size() > 0) {
										dbPointEntity.setRecordBZ(downloadObjectUtils.packageRemarksObject(prospectPoint.getRecordBZ()));
									}
									dbPointEntityList.add(dbPointEntity);
								}
							}
							// The project update and the batch point write share one transaction,
							// so either both are committed or neither is.
							db = helper.getReadableDatabase();
							db.beginTransaction();
							try {
								DBInitBasicsData.dbProject.updateProject(downloadProjectEntity, db);
								if (dbPointEntityList.size() > 0) {
									DBInitBasicsData.dbPoint.downloadBatchProcessPointList(dbPointEntityList, db);
								}
								db.setTransactionSuccessful();
							} finally {
								db.endTransaction();
							}
							db.close();
							// download the accessory archive in the background service
							if (zipUrl != null && !zipUrl.equals("null") && zipUrl.length() > 0) {
								// When already bound the existing binder starts the download at
								// once; otherwise binding is started and onServiceConnected starts
								// it with the zipUrl current at that moment.
								if (downloadBound && myBinder != null) {
									myBinder.downloadFile(context, zipUrl);
								} else {
									Intent download = new Intent(context, BreakpointConnectService.class);
									downloadBound = context.bindService(download, downloadServiceConnection, Context.BIND_AUTO_CREATE);
								}
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
						Toast.makeText(context, "\u9879\u76ee\u4e0b\u9762\u6ca1\u6709\u582a\u63a2\u70b9", Toast.LENGTH_SHORT).show();
					}
					break;
				// Reply to the multipart upload from upLoadClickListener.
				case 125: // point upload
					try {
						JSONObject jsonObjectString = new JSONObject(jsonString);
						if (jsonObjectString.has("code")) {
							if (jsonObjectString.getInt("code") == 0) {
								String pointListStr = jsonObjectString.getString("pointList");
								// Only this reply's points are written back.
								serverPointEntities = new ArrayList<ServerPointEntity>();
								// pointList holds one entry per uploaded point, and each appId is
								// the local row id that was sent.
								JSONArray array = new JSONArray(pointListStr);
								if (array.length() > 0) {
									for (int i = 0; i < array.length(); i++) {
										ServerPointEntity entity = JSON.parseObject(array.get(i).toString(), ServerPointEntity.class);
										serverPointEntities.add(entity);
									}
								}
								if (serverPointEntities != null && serverPointEntities.size() > 0) {
									for (int y = 0; y < serverPointEntities.size(); y++) {
										// Each point gets its own database handle and transaction,
										// so a failure while saving one point leaves points
										// already saved as they are.
										db = helper.getReadableDatabase();
										ServerPointEntity pointServer = serverPointEntities.get(y);
										// store the server ids on the local point
										DBPointEntity pointDb = DBInitBasicsData.dbPoint.getPointById(pointServer.getAppId(), db);
										// The local point keeps its row id and gains the server
										// id, and is marked as synced.
										pointDb.setPointId(pointServer.getId());
										pointDb.setIsUpdate(1);
										pointDb.setDeleteFlag(0);
										List<DBAccessoryEntity> files = new ArrayList<DBAccessoryEntity>();
										List<ServerAccessoryEntity> accessoryServers = null;
										// The point's own files get server ids first; records'
										// files are added to the same `files` list below.
										if (pointServer.getFiles() != null && pointServer.getFiles().size() > 0) {
											accessoryServers = pointServer.getFiles();
											if (accessoryServers != null) {
												gatherAccessory(accessoryServers, files, db);
											}
										}

										List recordHCs = null;
										ServerRecordEntity serverRecordEntity = null;
										if (pointServer != null && pointServer.getRecordHC() != null && pointServer.getRecordHC().size() > 0) {
											recordHCs = new ArrayList<>();
											// For HC records null is passed as serverRecordEntity;
											// getData overwrites that parameter on its first step,
											// so the value passed never matters.
											getData(pointServer.getRecordHC(), recordHCs, accessoryServers, null, files, 2, db);
										}

										List<RockSoilObject> recordYTs = null;
										// YT, SW and QT records are handled inline rather than
										// through getData, but follow the same steps: look up by
										// appId, set the server id, mark as synced and collect the
										// files.
										if (pointServer.getRecordYT() != null && pointServer.getRecordYT().size() > 0) {
											recordYTs = new ArrayList<>();
											for (int l = 0; l < pointServer.getRecordYT().size(); l++) {
												serverRecordEntity = pointServer.getRecordYT().get(l);
												RockSoilObject recordRockSoilObject = DBInitBasicsData.dbRockSoilYT.getRecordYTByRecordId(serverRecordEntity.getAppId(), db);
												recordRockSoilObject.setRecordId(serverRecordEntity.getId());
												recordRockSoilObject.setIsUpdata(1);
												recordRockSoilObject.setDeleteFlag(0);
												recordYTs.add(recordRockSoilObject);
												if (serverRecordEntity.getFiles() != null && serverRecordEntity.getFiles().size() > 0) {
													accessoryServers = serverRecordEntity.getFiles();
													gatherAccessory(accessoryServers, files, db);
												}
											}
										}

										List<DBRecordSWEntity> recordSWs = null;
										if (pointServer.getRecordSW() != null && pointServer.getRecordSW().size() > 0) {
											recordSWs = new ArrayList<>();
											for (int z = 0; z < pointServer.getRecordSW().size(); z++) {
												serverRecordEntity = pointServer.getRecordSW().get(z);
												DBRecordSWEntity recordRecordSWEntity = DBInitBasicsData.dbRecordSW.getRecordSWByRecordId(serverRecordEntity.getAppId(), db);
												recordRecordSWEntity.setRecordId(serverRecordEntity.getId());
												// For SW and QT records both point id fields are set
												// to the point's local app id, not to the server
												// point id.
												recordRecordSWEntity.setPointId(Integer.valueOf(pointServer.getAppId()));
												recordRecordSWEntity.setNativePointId(Integer.valueOf(pointServer.getAppId()));
												recordRecordSWEntity.setIsUpdata(1);
												recordRecordSWEntity.setDeleteFlag(0);
												recordSWs.add(recordRecordSWEntity);
												if (serverRecordEntity.getFiles() != null && serverRecordEntity.getFiles().size() > 0) {
													accessoryServers = serverRecordEntity.getFiles();
													gatherAccessory(accessoryServers, files, db);
												}
											}
										}

										List recordDTs = null;
										if (pointServer != null && pointServer.getRecordDT() != null && pointServer.getRecordDT().size() > 0) {
											recordDTs = new ArrayList<>();
											// Type codes 5, 6, 8 and 9 pick the DT, BG, QS and BZ
											// branches in getData.
											getData(pointServer.getRecordDT(), recordDTs, accessoryServers, serverRecordEntity, files, 5, db);
										}

										List recordBGs = null;
										if (pointServer != null && pointServer.getRecordBG() != null && pointServer.getRecordBG().size() > 0) {
											recordBGs = new ArrayList<>();
											getData(pointServer.getRecordBG(), recordBGs, accessoryServers, serverRecordEntity, files, 6, db);
										}

										List<DBRecordQTEntity> recordQTs = null;
										if (pointServer.getRecordQT() != null && pointServer.getRecordQT().size() > 0) {
											recordQTs = new ArrayList<>();
											for (int x = 0; x < pointServer.getRecordQT().size(); x++) {
												serverRecordEntity = pointServer.getRecordQT().get(x);
												DBRecordQTEntity recordQTEntity = DBInitBasicsData.dbRecordQT.getRecordQTByRecordId(serverRecordEntity.getAppId(), db);
												recordQTEntity.setRecordId(serverRecordEntity.getId());
												recordQTEntity.setPointId(Integer.valueOf(pointServer.getAppId()));
												recordQTEntity.setNativePointId(Integer.valueOf(pointServer.getAppId()));
												recordQTEntity.setIsUpdate(1);
												recordQTEntity.setDeleteFlag(0);
												recordQTs.add(recordQTEntity);
												if (serverRecordEntity.getFiles() != null && serverRecordEntity.getFiles().size() > 0) {
													accessoryServers = serverRecordEntity.getFiles();
													gatherAccessory(accessoryServers, files, db);
												}
											}
										}

										List recordQSs = null;
										if (pointServer != null && pointServer.getRecordQS() != null && pointServer.getRecordQS().size() > 0) {
											recordQSs = new ArrayList<>();
											getData(pointServer.getRecordQS(), recordQSs, accessoryServers, serverRecordEntity, files, 8, db);
										}
										List recordBZs = null;
										if (pointServer.getRecordBZ() != null && pointServer.getRecordBZ().size() > 0) {
											recordBZs = new ArrayList<>();
											getData(pointServer.getRecordBZ(), recordBZs, accessoryServers, serverRecordEntity, files, 9, db);
										}

										// The point, each record type that came back and every
										// collected file are written in one transaction; a list
										// left null means the reply had none of that type.
										db.beginTransaction();
										try {
											DBInitBasicsData.dbPoint.updatePointServerId(pointDb, db);
											if (recordHCs != null) {
												DBInitBasicsData.dbRecordHC.updateRecordHC(recordHCs, db);
											}
											if (recordYTs != null) {
												DBInitBasicsData.dbRockSoilYT.updateRecordYTListServerId(recordYTs, db);
											}
											if (recordSWs != null) {
												DBInitBasicsData.dbRecordSW.updateRecordSWListServerId(recordSWs, db);
											}
											if (recordDTs != null) {
												DBInitBasicsData.dbRecordDT.updateMoveObject(recordDTs, db);
											}
											if (recordBGs != null) {
												DBInitBasicsData.dbRecordBG.updateSptObject(recordBGs, db);
											}
											if (recordQTs != null) {
												DBInitBasicsData.dbRecordQT.updateRecordQTListServerId(recordQTs, db);
											}
											if (recordQSs != null) {
												DBInitBasicsData.dbRecordQS.updateIntakeObject(recordQSs, db);
											}
											if (recordBZs != null) {
												DBInitBasicsData.dbRecordBZ.updateRemarksObject(recordBZs, db);
											}
											if (files.size() > 0) {
												dbAccessory.updateAccessoryListServerId(files, db);
											}
											db.setTransactionSuccessful();
										} finally {
											db.endTransaction();
										}
										db.close();
									}
									// Shown once after all points are saved, and only if the reply
									// listed at least one point.
									Toast.makeText(context, "\u6570\u636e\u4e0a\u4f20\u6210\u529f", Toast.LENGTH_SHORT).show();
								}
							} else {
								Toast.makeText(context, jsonObjectString.getString("message"), Toast.LENGTH_SHORT).show();
							}
						} else {
							Toast.makeText(context, getResources().getString(R.string.http_error_string), Toast.LENGTH_SHORT).show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					break;
				// Starts a chunked upload of `fileName` from the server's "off" offset and shows
				// its progress in a notification.
				case 567: // chunked file upload with progress notification
					try {
						JSONObject jSONObject = new JSONObject(msg.getData().getString("jsonString"));
						chunk = jSONObject.getInt("off");
						// The notification always uses id 1, so each progress update replaces the
						// same notification instead of adding another.
						nbuilder = new NotificationCompat.Builder(context);
						nbuilder.setSmallIcon(R.mipmap.ic_launcher);
						nbuilder.setContentTitle("\u56fe\u7247\u89c6\u9891\u4e0a\u4f20");
						manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
						// Progress starts at 0 of 100 before the first onUploading callback
						// arrives.
						nbuilder.setProgress(100, 0, false);
						manager.notify(1, nbuilder.build());
						UploadTaskListener listener = new UploadTaskListener() {
							@Override
							public void onUploading(UploadTask uploadTask, String percentText, int uploadPercent) {
								// Progress is parsed from percentText, not from uploadPercent,
								// so percentText must be an integer string from 0 to 100.
								int percent = Integer.valueOf(percentText);
								nbuilder.setProgress(100, percent, false);
								nbuilder.setContentText("\u4e0a\u4f20" + percent + "%");
								manager.notify(1, nbuilder.build());
							}

							@Override
							public void onPause(UploadTask uploadTask) {
							}

							@Override
							public void onError(UploadTask uploadTask, int uploadStatus, int errorCode) {
							}

							@Override
							public void onUploadSuccess(UploadTask uploadTask, File saveFile) {

							}

						};
						// The task is given the offset from the reply, so it resumes from the
						// point the server reports.
						UploadTask uploadTask = new UploadTask.Builder()
								.setUrl(Commons.BASE_URL)
								.setChunck(chunk)
								.setFileName(fileName)
								.setListener(listener)
								.build();
						uploadManager.addUploadTask(uploadTask);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					break;
				default:
					break;
			}
		}
	};

	/**
	 * Runs once the download service is bound. The binder is kept for later downloads and the
	 * archive named by the current zipUrl is fetched.
	 */
	private ServiceConnection downloadServiceConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			myBinder = (MyBinder) service;
			myBinder.downloadFile(context, zipUrl);
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {

		}
	};

	/**
	 * Starts an upload of `fileName` from `chunk` as soon as the service connects, using the
	 * values held in those fields at that time.
	 */
	private ServiceConnection uploadServiceConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			myBinder = (MyBinder) service;
			myBinder.uploadFile(context, fileName, chunk);
		}

		@Override
		public void onServiceDisconnected(ComponentName name) { }
	};

	/**
	 * Collects the local accessories that match the server accessories and have no server id yet.
	 *
	 * @param accessoryServers accessories returned by the server
	 * @param files            receives the local accessories to update
	 * @param db               open database
	 */
	public void gatherAccessory(List<ServerAccessoryEntity> accessoryServers,
	                            List<DBAccessoryEntity> files, SQLiteDatabase db) {
		// Each server accessory's appId is looked up locally. Only found rows whose accessoryId is
		// still 0 get the server id and are added, and null entries are skipped. Nothing is
		// written here; the caller saves `files` inside its transaction.
		for (int j = 0; j < accessoryServers.size(); j++) {
			if (accessoryServers.get(j) != null) {
				DBAccessoryEntity accessory = dbAccessory.getAccessoryById(accessoryServers.get(j).getAppId(), db);
				// Rows are changed only in memory, so a second call listing the same appId still
				// sees accessoryId 0 and adds that row again.
				if (accessory != null && accessory.getAccessoryId() == 0) {
					accessory.setAccessoryId(accessoryServers.get(j).getId());
					accessory.setIsUpdata(1);
					files.add(accessory);
				}
			}
		}
	}

	/**
	 * Loads the local records matching the server records and sets their server ids.
	 *
	 * @param serverList       records returned by the server
	 * @param recordList       receives the local records to update
	 * @param accessoryServers accessories returned by the server
	 * @param serverRecordEntity
	 * @param files            receives the local accessories to update
	 * @param type             record type: 2 HC, 5 DT, 6 BG, 8 QS, 9 BZ
	 * @param db               open database
	 */
	public void getData(List<ServerRecordEntity> serverList, List<Object> recordList,
	                    List<ServerAccessoryEntity> accessoryServers, ServerRecordEntity serverRecordEntity,
	                    List<DBAccessoryEntity> files, int type, SQLiteDatabase db) {
		// For each server record, appId is parsed as an int local row id, the DAO for `type` loads
		// the row, and the row gets the server id and synced flags. For example, type 6 with appId
		// "12" and id 340 gives local BG row 12 the recordId 340. A type not listed adds no
		// record, but the record's files are still collected.
		for (int l = 0; l < serverList.size(); l++) {
			// Overwrites the serverRecordEntity parameter, so whatever the caller passed has no
			// effect.
			serverRecordEntity = serverList.get(l);
			if (type == 2) {
				// Integer.parseInt throws NumberFormatException on a non-numeric appId.
				DBRecordHCEntity objectEntity = DBInitBasicsData.dbRecordHC.getRecoedById(Integer.parseInt(serverRecordEntity.getAppId()), db);
				objectEntity.setRecordId(serverRecordEntity.getId());
				objectEntity.setIsUpdata(1);
				objectEntity.setDeleteFlag(0);
				recordList.add(objectEntity);
			} else if (type == 5) {
				MoveObject objectEntity = DBInitBasicsData.dbRecordDT.getRecoedById(Integer.parseInt(serverRecordEntity.getAppId()), db);
				objectEntity.setRecordId(serverRecordEntity.getId());
				objectEntity.setIsUpdata(1);
				objectEntity.setDeleteFlag(0);
				recordList.add(objectEntity);
			} else if (type == 6) {
				SptObject sptObject = DBInitBasicsData.dbRecordBG.getRecoedById(Integer.parseInt(serverRecordEntity.getAppId()), db);
				sptObject.setRecordId(serverRecordEntity.getId());
				sptObject.setIsUpdata(1);
				sptObject.setDeleteFlag(0);
				recordList.add(sptObject);
			} else if (type == 8) {
				IntakeObject intakeObject = DBInitBasicsData.dbRecordQS.getRecoedById(Integer.parseInt(serverRecordEntity.getAppId()), db);
				intakeObject.setRecordId(serverRecordEntity.getId());
				intakeObject.setIsUpdata(1);
				intakeObject.setDeleteFlag(0);
				recordList.add(intakeObject);
			} else if (type == 9) {
				RemarksObject remarksObject = DBInitBasicsData.dbRecordBZ.getRecoedById(Integer.parseInt(serverRecordEntity.getAppId()), db);
				remarksObject.setRecordId(serverRecordEntity.getId());
				remarksObject.setIsUpdata(1);
				remarksObject.setDeleteFlag(0);
				recordList.add(remarksObject);
			}
			// Files of every record, whatever its type, go into the caller's shared `files` list.
			if (serverRecordEntity.getFiles() != null && serverRecordEntity.getFiles().size() > 0) {
				accessoryServers = serverRecordEntity.getFiles();
				gatherAccessory(accessoryServers, files, db);
			}
		}
	}

	/**
	 * Attaches the point's records that are not uploaded yet and collects their accessories.
	 */
	private void packageRecordListToPoint(DBPointEntity dbPointEntity, int userId) {
		// Uses the point's local row id. For each record type it loads the records not yet
		// uploaded, hands the list and dbAccessory to that type's DAO, and then appends each
		// record's files to the shared accessoryList. The caller clears that list before its loop,
		// so it gathers files across all points of the project.
		int pointId = dbPointEntity.getId();
		recordHCEntityList = DBInitBasicsData.dbRecordHC.getNotUpdateRecordHCList(userId, pointId);
		if (recordHCEntityList != null && recordHCEntityList.size() > 0) {
			DBInitBasicsData.dbRecordHC.getRecordHCEntitiesByPointId(recordHCEntityList, dbAccessory);
			for (int i = 0; i < recordHCEntityList.size(); i++) {
				if (recordHCEntityList.get(i).getFiles() != null && recordHCEntityList.get(i).getFiles().size() > 0) {
					accessoryList.addAll(recordHCEntityList.get(i).getFiles());
				}
			}
		}
		// recordYT is a fresh list on each call, so a point without YT records gets none left over
		// from the previous point.
		recordYT = new ArrayList<>();
		recordYTC = DBInitBasicsData.dbRockSoilYT.getNotUpdateRecordYTListc(userId, pointId);
		if (recordYTC != null && recordYTC.size() > 0) {
			DBInitBasicsData.dbRockSoilYT.getRecordYTEntitiesByPointId(recordYTC, dbAccessory);
			for (int i = 0; i < recordYTC.size(); i++) {
				if (recordYTC.get(i).getFiles() != null && recordYTC.get(i).getFiles().size() > 0) {
					accessoryList.addAll(recordYTC.get(i).getFiles());
				}
			}
			recordYT.addAll(recordYTC);
		}
		recordSW = DBInitBasicsData.dbRecordSW.getNotUpdateRecordSWList(userId, pointId);
		if (recordSW != null && recordSW.size() > 0) {
			DBInitBasicsData.dbRecordSW.getRecordSWEntitiesByPointId(recordSW, dbAccessory);
			for (int i = 0; i < recordSW.size(); i++) {
				if (recordSW.get(i).getFiles() != null && recordSW.get(i).getFiles().size() > 0) {
					accessoryList.addAll(recordSW.get(i).getFiles());
				}
			}
		}
		recordDTObjectList = DBInitBasicsData.dbRecordDT.getNotUpdateRecordDTList(userId, pointId);
		if (recordDTObjectList != null && recordDTObjectList.size() > 0) {
			DBInitBasicsData.dbRecordDT.getRecordDTEntitiesByPointId(recordDTObjectList, dbAccessory);
			for (int i = 0; i < recordDTObjectList.size(); i++) {
				if (recordDTObjectList.get(i).getFiles() != null && recordDTObjectList.get(i).getFiles().size() > 0) {
					accessoryList.addAll(recordDTObjectList.get(i).getFiles());
				}
			}
		}
		recordBGEntityList = DBInitBasicsData.dbRecordBG.getNotUpdateRecordBGList(userId, pointId);
		if (recordBGEntityList != null && recordBGEntityList.size() > 0) {
			DBInitBasicsData.dbRecordBG.getRecordBGEntitiesByPointId(recordBGEntityList, dbAccessory);
			for (int i = 0; i < recordBGEntityList.size(); i++) {
				if (recordBGEntityList.get(i).getFiles() != null && recordBGEntityList.get(i).getFiles().size() > 0) {
					accessoryList.addAll(recordBGEntityList.get(i).getFiles());
				}
			}
		}
		recordQT = DBInitBasicsData.dbRecordQT.getNotUpdateRecordQTList(userId, pointId);
		if (recordQT != null && recordQT.size() > 0) {
			DBInitBasicsData.dbRecordQT.getRecordQTEntitiesByPointId(recordQT, dbAccessory);
			for (int i = 0; i < recordQT.size(); i++) {
				if (recordQT.get(i).getFiles() != null && recordQT.get(i).getFiles().size() > 0) {
					accessoryList.addAll(recordQT.get(i).getFiles());
				}
			}
		}
		recordQSEntityList = DBInitBasicsData.dbRecordQS.getNotUpdateRecordQSList(userId, pointId);
		if (recordQSEntityList != null && recordQSEntityList.size() > 0) {
			DBInitBasicsData.dbRecordQS.getRecordQSEntitiesByPointId(recordQSEntityList, dbAccessory);
			for (int i = 0; i < recordQSEntityList.size(); i++) {
				if (recordQSEntityList.get(i).getFiles() != null && recordQSEntityList.get(i).getFiles().size() > 0) {
					accessoryList.addAll(recordQSEntityList.get(i).getFiles());
				}
			}
		}
		// Only non-empty lists are attached to the point, so types with nothing to send are left
		// at the entity's default.
		if (recordHCEntityList != null && recordHCEntityList.size() > 0) {
			dbPointEntity.setRecordHC(recordHCEntityList);
		}
		if (recordDTObjectList != null && recordDTObjectList.size() > 0) {
			dbPointEntity.setRecordDT(recordDTObjectList);
		}
		if (recordBGEntityList != null && recordBGEntityList.size() > 0) {
			dbPointEntity.setRecordBG(recordBGEntityList);
		}
		if (recordQSEntityList != null && recordQSEntityList.size() > 0) {
			dbPointEntity.setRecordQS(recordQSEntityList);
		}
		if (recordYT != null && recordYT.size() > 0) {
			dbPointEntity.setRecordYT(recordYT);
		}
		if (recordSW != null && recordSW.size() > 0) {
			dbPointEntity.setRecordSW(recordSW);
		}
		if (recordQT != null && recordQT.size() > 0) {
			dbPointEntity.setRecordQT(recordQT);
		}
		// This list and each record's files are used without a null check, so the BZ DAO calls
		// must return lists.
		List<RemarksObject> recordBZ = DBInitBasicsData.dbRecordBZ.getRecordBZEntitiesByPointId(
				DBInitBasicsData.dbRecordBZ.getNotUpdateRecordBZList(userId, pointId), dbAccessory);
		if (recordBZ.size() > 0) {
			dbPointEntity.setRecordBZ(recordBZ);
			for (int i = 0; i < recordBZ.size(); i++) {
				accessoryList.addAll(recordBZ.get(i).getFiles());
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view is inflated once and reused when the view is created again; the lookups below
		// run every time on that cached view.
		if (null == view) {
			view = inflater.inflate(R.layout.activity_project_one_fragment, container, false);
		}
		back = (ImageView) view.findViewById(R.id.iv_title_back);
		title = (TextView) view.findViewById(R.id.tv_title_title);
		right = (ImageView) view.findViewById(R.id.iv_title_right);
		ivTitle = (ImageView) view.findViewById(R.id.iv_title_title);
		// Back and right title buttons are hidden here.
		back.setVisibility(View.GONE);
		right.setVisibility(View.GONE);
		title.setText("\u9879\u76ee\u5217\u8868");
		listView = (MyListView) view.findViewById(R.id.listviewId);
		intData();
		return view;
	}


	/**
	 * Called from onCreateView and each time the fragment is shown again. Each call creates a new
	 * adapter from the current `list`, which may still be null on the first call, and then starts
	 * a reload that refills it.
	 */
	void intData() {
		uploadManager = UploadManager.getInstance();
		listViewAdapter = new ProjectListViewAdapter(context, list,
				more2ClickListener,
				ktdClickListener,
				detailClickListener,
				upLoadClickListener,
				downloadClickListener,
				downloadClickListener2,
				deleteClickListener,
				downClickListener,
				bzdcClickListener);
		listView.setAdapter(listViewAdapter);
		listView.setOnItemClickListener(this);
		listView.setOnItemLongClickListener(this);
		initLoadData();
	}


	private void initLoadData() {
		boolean isNetworkConnected = NetworkUtils.isNetworkConnected(context);
		if (isNetworkConnected) {
			// load the project list from the server
			dialog.show();
			// ConcurrentSkipListMap keeps the request parameters in sorted key order.
			Map<String, String> map = new ConcurrentSkipListMap<>();
			map.put("userId", String.valueOf(userId));
			// The reply arrives in `handler` as what 111, which dismisses the dialog shown above.
			HttpUtils.getHttpJsonString2(context, Commons.BASE_URL + Commons.PROJECT_LIST, map, handler, 111);
		} else {
			// offline: use the local project list
			list = DBInitBasicsData.dbProject.getProjectListByUserId(String.valueOf(userId));
			// Offline, the stored list is shown as is, with no server merge.
			listViewAdapter.addProjrctListData(list);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Reloads the list each time the fragment is shown again after being hidden.
		if (!hidden) {
			intData();
		}
	}

	private MySlideClickListener.More2ClickListener more2ClickListener = new MySlideClickListener.More2ClickListener() {
		@Override
		public void more2Click(int position, View view) {
			// The arrow's grandparent is taken as the row layout.
			LinearLayout parent = null;
			if (view.getParent() != null && view.getParent().getParent() != null) {
				parent = (LinearLayout) (view.getParent().getParent());
				if (parent != null) {
					ExpandableLayout more = (ExpandableLayout) parent.findViewById(R.id.list_item_more_layout3);
					ImageView more2 = (ImageView) view;
					if (listViewAdapter != null && listViewAdapter.ls != null && listViewAdapter.ls.size() >= position) {
						// Flips the row's visible flag and swaps the arrow; notifyDataSetChanged
						// makes the adapter redraw the row with the new flag.
						if (!listViewAdapter.ls.get(position).isVisible()) {
							listViewAdapter.ls.get(position).setVisible(true);
							more2.setImageDrawable(getResources().getDrawable(R.mipmap.icon_arrow_up));
						} else {
							listViewAdapter.ls.get(position).setVisible(false);
							more2.setImageDrawable(getResources().getDrawable(R.mipmap.icon_arrow_down));
						}
						listViewAdapter.notifyDataSetChanged();
					}
				}
			}
		}
	};

	private MySlideClickListener.BzdcClickListener bzdcClickListener = new MySlideClickListener.BzdcClickListener() {
		@Override
		public void bzdcClick(int position, View view) {
			Intent intent = new Intent();
			intent.setClass(context, BzdcListActivity.class);
			// The activity is given the project's id, code and name.
			DBProjectEntity projectListBean = list.get(position);
			intent.putExtra("projectId", projectListBean.getProjectId());
			intent.putExtra("projectCode", projectListBean.getProjectCode());
			intent.putExtra("projectName", projectListBean.getProjectName());
			startActivity(intent);
		}
	};

	private MySlideClickListener.KtdClickListener ktdClickListener = new MySlideClickListener.KtdClickListener() {
		@Override
		public void ktdClick(int position, View view) {
			Intent intent = new Intent();
			intent.setClass(context, ExploratoryPointListActivity.class);
			// Opens the point list of the tapped project, keyed by its server project id and code.
			DBProjectEntity projectListBean = list.get(position);
			intent.putExtra("projectId", projectListBean.getProjectId());
			intent.putExtra("projectCode", projectListBean.getProjectCode());
			startActivity(intent);
		}
	};

	private MySlideClickListener.DetailClickListener detailClickListener = new MySlideClickListener.DetailClickListener() {
		@Override
		public void detailClick(int position, View view) {
			// Opens the detail screen for the project's server id.
			DBProjectEntity projectListBean = list.get(position);
			Intent intent2 = new Intent();
			intent2.setClass(context, ProjectDetailActivity.class);
			intent2.putExtra("projectId", projectListBean.getProjectId());
			startActivity(intent2);
		}
	};


	private MySlideClickListener.UploadClickListener upLoadClickListener = new MySlideClickListener.UploadClickListener() {
		@Override
		public void uploadClick(int position, View view) {
			// Without a network only a toast is shown and no dialog is opened.
			boolean isNetworkConnected = NetworkUtils.isNetworkConnected(context);
			if (!isNetworkConnected) {
				Toast.makeText(context, "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25", Toast.LENGTH_SHORT).show();
			} else {
				dialog.show();
				// Both lists collect across all points of the project, so they are cleared at the
				// start of each upload.
				accessoryList.clear();
				uploadDirName.clear();
				DBProjectEntity dbProjectEntity = list.get(position);
				int projectId = list.get(position).getProjectId();
				// Loads the points stored for this project and user; they are the ones serialized
				// and sent below.
				List<DBPointEntity> dbPointEntityList = DBInitBasicsData.dbPoint.getPointListByProjectId(String.valueOf(projectId), String.valueOf((userId)));
				if (dbPointEntityList != null && dbPointEntityList.size() > 0) {
					for (int i = 0; i < dbPointEntityList.size(); i++) {
						DBPointEntity dbPointEntity = dbPointEntityList.get(i);
						dbPointEntity = DBInitBasicsData.dbPoint.packageDBPointEntity(dbPointEntity, dbAccessory);
						// Size before this point's files and records are added; it shows whether
						// this point added any file, which decides if its temp directory is
						// zipped.
						int filesBefore = accessoryList.size();
						if (dbPointEntity != null && dbPointEntity.getFiles() != null) {
							if (dbPointEntity.getFiles() != null && dbPointEntity.getFiles().size() > 0) {
								accessoryList.addAll(dbPointEntity.getFiles());
							}
						}
						packageRecordListToPoint(dbPointEntity, userId);
						if (accessoryList.size() > filesBefore) {
							// Every point whose own or record files were added gives one temp
							// directory, and these directories are zipped together below. For
							// example, userId 7 and point code "P1" give BASEPATH + TEMP + "/7_P1".
							uploadDirName.add(FileUtils.BASEPATH + FileUtils.TEMP + "/"
									+ userId + "_" + dbPointEntity.getPointCode());
						}
					}
					// The whole point list, with records attached by packageRecordListToPoint, is
					// sent as JSON in the form field "code".
					String pointStr = JSON.toJSONString(dbPointEntityList);
					MultipartBody.Builder builder = new MultipartBody.Builder()
							.setType(MultipartBody.FORM);
					builder.addFormDataPart("code", pointStr);
					if (accessoryList.size() > 0) {
						// zip the accessories and attach the archive
						FileUtils.creatDirectory(FileUtils.BASEPATH + FileUtils.TEMP);
						FileUtils.selectFiles(accessoryList);
						// For example, userId 7 and project code "PRJ" give "7_PRJ.zip" at
						// BASEPATH + "/7_PRJ.zip".
						fileName = userId + "_" + dbProjectEntity.getProjectCode() + ".zip";
						filePath = FileUtils.BASEPATH + "/" + fileName;
						try {
							// A leftover archive with the same name is deleted first, so the zip
							// is always rebuilt.
							if (FileUtils.isFileExist(filePath)) {
								FileUtils.deleteFile(filePath);
							}
							ZipUtil.zipFolders(uploadDirName, filePath);
						} catch (Exception e) {
							e.printStackTrace();
						}
						if (FileUtils.isFileExist(filePath)) {
							File file = new File(filePath);
							// The archive is read fully into memory and attached as "upLoadFile"
							// with a generic binary media type.
							builder.addFormDataPart("upLoadFile", file.getName(),
									RequestBody.create(MediaType.parse("application/octet-stream"),
											FileUtils.fileToBytes(filePath)));
						}
					}
					MultipartBody requestBody = builder.build();
					// The reply arrives in `handler` as what 125, which writes the server ids
					// back.
					HttpUtils.getHttpJsonStringWithAccessory(context, Commons.BASE_URL + Commons.SAVE_POINT, requestBody, handler, 125);
				} else {
					Toast.makeText(context, "\u4e0d\u5b58\u5728\u672a\u4e0a\u4f20\u7684\u52d8\u63a2\u70b9", Toast.LENGTH_SHORT).show();
					// With no points nothing is sent, so the dialog shown above is hidden here.
					dialog.hide();
				}
			}
		}
	};

	/**
	 * Shared by upLoadClickListener and packageRecordListToPoint during one upload; both lists are
	 * cleared at the start of each upload.
	 */
	private List<String> uploadDirName = new ArrayList<>();
	private List<DBAccessoryEntity> accessoryList = new ArrayList<>();

	/**
	 * Title-bar clicks: the left button asks to log out, one opens the offline map, and the right
	 * button opens an empty project form whose result code 23 is handled in onActivityResult.
	 */
	View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.title_left_button2:
					showNormalDialog();
					break;
				case R.id.title_offline_map_button: {
					Intent intent = new Intent();
					intent.setClass(context, OfflineMapActivity.class);
					startActivity(intent);
					break;
				}
				case R.id.title_right_button: {
					Intent intent = new Intent();
					intent.setClass(context, ProjectDetailActivity.class);
					startActivityForResult(intent, 23);
					break;
				}
				default:
					break;
			}
		}
	};

	/**
	 * Remembers the chosen project for reply 200 and asks the server for its points; the parameter
	 * keys carry a "queryMap." prefix, unlike the list request.
	 */
	private MySlideClickListener.DownloadClickListener downloadClickListener = new MySlideClickListener.DownloadClickListener() {
		@Override
		public void downloadClick(int position, View view) {
			boolean isNetworkConnected = NetworkUtils.isNetworkConnected(context);
			if (!isNetworkConnected) {
				Toast.makeText(context, "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25", Toast.LENGTH_SHORT).show();
			} else {
				downloadProjectEntity = list.get(position);
				dialog.show();
				Map<String, String> map = new ConcurrentSkipListMap<>();
				map.put("queryMap.userId", String.valueOf(userId));
				map.put("queryMap.projectId", String.valueOf(downloadProjectEntity.getProjectId()));
				HttpUtils.getHttpJsonString2(context, Commons.BASE_URL + Commons.POINT_LIST, map, handler, 200);
			}
		}
	};

	/**
	 * Opens a choice screen for the project with request code 55; onActivityResult has no branch
	 * for 55, so its result changes nothing here.
	 */
	private MySlideClickListener.DownloadClickListener downloadClickListener2 = new MySlideClickListener.DownloadClickListener() {
		@Override
		public void downloadClick(int position, View view) {
			boolean isNetworkConnected = NetworkUtils.isNetworkConnected(context);
			if (!isNetworkConnected) {
				Toast.makeText(context, "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25", Toast.LENGTH_SHORT).show();
			} else {
				DBProjectEntity selectedProject = list.get(position);
				Intent intent = new Intent(context, DialogChoiceActivity.class);
				intent.putExtra("projectId", selectedProject.getProjectId());
				startActivityForResult(intent, 55);
			}
		}
	};

	private MySlideClickListener.DeleteClickListener deleteClickListener = new MySlideClickListener.DeleteClickListener() {
		@Override
		public void deleteClick(int position, View view) {
			// The local `dialog` hides the progress dialog field inside this method.
			final AlertDialog.Builder builder;
			AlertDialog dialog;
			builder = new AlertDialog.Builder(getActivity());
			builder.setTitle("\u63d0\u793a");
			builder.setMessage("\u662f\u5426\u786e\u8ba4\u5220\u9664\uff1f");
			builder.setCancelable(true);
			builder.setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Only the confirm button deletes; cancel and back just close the prompt.
					dialog.dismiss();
					deleteObject(position);
				}
			});
			builder.setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			dialog = builder.create();
			dialog.setOnShowListener(new DialogInterface.OnShowListener() {
				@Override
				public void onShow(DialogInterface dialog) {
				}
			});
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
				}
			});
			dialog.show();
			// The button colours are set after show() because AlertDialog creates its buttons only
			// when it is shown.
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor("#1861b2"));
			dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#1861b2"));
		}
	};

	private MySlideClickListener.DownClickListener downClickListener = new MySlideClickListener.DownClickListener() {
		@Override
		public void downClick(final int position, View view) {
			// Looks up the row view for this position and the expandable panel inside it.
			View v = listView.getChildAt(position);
			ExpandableLayout expand = (ExpandableLayout) v.findViewById(com.velbedex.smartrockdatamanagementsystem.R.id.list_item_more_layout);
			ImageView icon = (ImageView) v.findViewById(R.id.list_item_more);
			LinearLayout selectDownload = (LinearLayout) expand.findViewById(R.id.selectDownload);
			// Listeners on the panel's options are set again on every tap; the first two do
			// nothing.
			selectDownload.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});
			LinearLayout testUploading = (LinearLayout) expand.findViewById(R.id.testUploading);
			testUploading.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});
			LinearLayout indoorTest = (LinearLayout) expand.findViewById(R.id.indoorTest);
			indoorTest.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(context, DetectionNumberActivity.LaboratoryTestListActivity.class);
					DBProjectEntity projectListBean = list.get(position);
					intent.putExtra("projectId", projectListBean.getProjectId());
					intent.putExtra("projectCode", projectListBean.getProjectCode());
					startActivity(intent);
				}
			});
			LinearLayout businessWork = (LinearLayout) expand.findViewById(R.id.businessWork);
			businessWork.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(context, ExploratoryPointListActivity.class);
					DBProjectEntity projectListBean = list.get(position);
					intent.putExtra("projectId", projectListBean.getProjectId());
					intent.putExtra("projectCode", projectListBean.getProjectCode());
					startActivity(intent);
				}
			});
			// A visible panel collapses and clears selectedPosition once the collapse finishes; a
			// hidden one expands to a height of 250 and records this row as selected.
			if (expand.getVisibility() == View.VISIBLE) {
				icon.setImageDrawable(getResources().getDrawable(R.mipmap.icon_arrow_g_box_d));
				expand.setLayoutHeight(250);
				expand.setOnCollapseFinishListener(new ExpandableLayout.OnCollapseFinishListener() {
					@Override
					public void onCollapseFinish() {
						selectedPosition = -1;
					}
				});
				expand.collapse();
			} else {
				icon.setImageDrawable(getResources().getDrawable(R.mipmap.icon_arrow_g_box_u));
				expand.setLayoutHeight(250);
				expand.expand();
				selectedPosition = position;
				listViewAdapter.notifyDataSetChanged();
			}
		}
	};

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// open the point list of the project
		Intent intent = new Intent();
		intent.setClass(context, ExploratoryPointListActivity.class);
		DBProjectEntity projectListBean = list.get(position);
		intent.putExtra("projectId", projectListBean.getProjectId());
		intent.putExtra("projectCode", projectListBean.getProjectCode());
		startActivity(intent);
	}


	/**
	 * Deletes the local row first in its own transaction, then asks the server to delete it with
	 * reply code 112. The list is reloaded without waiting for the reply, so the row stays removed
	 * locally whatever the server answers.
	 */
	private void deleteObject(int position) {
		DBProjectEntity projectItem = list.get(position);
		db = helper.getReadableDatabase();
		db.beginTransaction();
		try {
			DBInitBasicsData.dbProject.deleteProjectById(projectItem, db);
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
		db.close();
		// delete the project on the server as well
		dialog.show();
		params = new RequestParams();
		params.put("userId", userId);
		params.put("projectId", projectItem.getProjectId());
		HttpUtils.getHttpJsonString(context, Commons.BASE_URL + Commons.PROJECT_DROP, params, handler, 112);
		list = DBInitBasicsData.dbProject.getProjectListByUserId(String.valueOf(userId));
		listViewAdapter.addProjrctListData(list);
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request 23 with result code 32 reloads the list from the database; any other result
		// is ignored.
		switch (requestCode) {
			case 23:
				switch (resultCode) {
					case 32:
						// reload the list after a project was saved
						list = DBInitBasicsData.dbProject.getProjectListByUserId(String.valueOf(userId));
						listViewAdapter.addProjrctListData(list);
						break;
				}
				break;
		}
	}


	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// Returning true consumes the long press, so it does nothing further and does not also
		// count as a tap.
		return true;
	}


	/**
	 * On confirm, clears the stored login state (userId -1, isLogin false, empty name and
	 * password), opens the login screen and finishes the host activity. Each value is committed
	 * with its own edit.
	 */
	protected void showNormalDialog() {
		AlertDialog.Builder normalDia = new AlertDialog.Builder(getActivity());
		normalDia.setTitle("\u63d0\u793a").setMessage("\u786e\u8ba4\u9000\u51fa\u5417\uff1f")
				.setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						sharedPreferences.edit().putInt("userId", -1).commit();
						sharedPreferences.edit().putBoolean("isLogin", false).commit();
						sharedPreferences.edit().putString("loginUserName", "").commit();
						sharedPreferences.edit().putString("passWord", "").commit();
						Intent intent = new Intent();
						intent.setClass(context, LoginActivity.class);
						startActivity(intent);
						getActivity().finish();
					}
				})
				.setNeutralButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		normalDia.create().show();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Closes a progress dialog still open when the fragment is destroyed.
		if (dialog != null) {
			dialog.dismiss();
		}
		// Only the download connection is unbound here, and only if bindService reported success.
		if (downloadBound) {
			context.unbindService(downloadServiceConnection);
			downloadBound = false;
		}
	}
}
