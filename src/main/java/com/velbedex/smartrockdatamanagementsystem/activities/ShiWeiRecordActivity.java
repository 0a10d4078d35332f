/*
 * Shows a form for adding or editing one groundwater-level record tied to a survey point, saves it
 * to the local database, and moves its photos and videos into a per-record folder. initView reads
 * the record id and point id from the launching Intent, then either assigns the next record code
 * or loads the stored record and its attachments into the form and into the shared
 * Commons.accessory holder. Both grid adapters read that same holder, so what PhotographActivity
 * adds and what the save step stores come from one shared list. Each location update recomputes
 * the offset distance, and pressing sure checks the input, writes the record, and returns
 * RESULT_OK.
 */
package com.velbedex.smartrockdatamanagementsystem.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.velbedex.smartrockdatamanagementsystem.R;
import com.velbedex.smartrockdatamanagementsystem.adapter.MyDBSpinnerAdapter;
import com.velbedex.smartrockdatamanagementsystem.adapter.MyGridViewAdapter;
import com.velbedex.smartrockdatamanagementsystem.adapter.MySpinnerAdapter;
import com.velbedex.smartrockdatamanagementsystem.common.Commons;
import com.velbedex.smartrockdatamanagementsystem.db.DBInitBasicsData;
import com.velbedex.smartrockdatamanagementsystem.entity.DBAccessoryEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.DBPointEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.DBRecordSWEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.SpinnerEntity;
import com.velbedex.smartrockdatamanagementsystem.interfaces.OnImputCompleteListener2;
import com.velbedex.smartrockdatamanagementsystem.myview.FieldTextView;
import com.velbedex.smartrockdatamanagementsystem.myview.MyEditText;
import com.velbedex.smartrockdatamanagementsystem.myview.MyGridView;
import com.velbedex.smartrockdatamanagementsystem.utils.CustomUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.DateUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.EditChangedListener2;
import com.velbedex.smartrockdatamanagementsystem.utils.FileUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.NavigationBarUtil;
import com.velbedex.smartrockdatamanagementsystem.utils.OnClickUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.RandomNumberUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Handles every button through onClick and gets location updates through the AMap listener; back,
 * right, title, userId, recordCodeNumber, longitude, latitude, isGetLocation, dbAccessory and
 * selectItem2 come from BasicActivity.
 */
public class ShiWeiRecordActivity extends BasicActivity implements View.OnClickListener, AMapLocationListener
{
	private Button btnTime1, btnTime2;
	private LinearLayout bottom_linearLayout;
	private EditText startWaterLevel, stableWaterLevel;
	private TextView tvTime1, tvTime2;
	private TextView recordNumber;
	private EditText offsetDistance;
	private FieldTextView tv2, tv3, tv4, tv6, tv7;
	private MyEditText discription;
	private TextView sure, temp;
	private Button sp_shuiwei_record;
	private EditText et_levelNo;
	private FieldTextView ftv_levelNo;

	private int recordId;//进行编辑操作时，由上一个界面传递过来的recordId
	private DBRecordSWEntity recordSWEntity;
	private int recordType;//在添加记录，以及记录界面相片拍摄界面的时候用到
	private String typeName;
	private int pointId;
	private String accDirName;
	private CustomUtils utils;
	private List<SpinnerEntity> listtypes;
	private TextView tvTypeName;
	private MyDBSpinnerAdapter mAdapterType;
	private List<SpinnerEntity> types;
	private int nativePointId;
	/**
	 * sTypeName is written only when the type dialog returns; the save step reads the type from
	 * the button text instead.
	 */
	private String sStartWaterLevel, sStableWaterLevel, sTypeName;
	private String sTime1, sTime2;
	private String sRecordNumber;
	private String sOffsetDistance;
	private String sDescription;

	private MySpinnerAdapter mySpinnerAdapter;
	private MyGridView ivGv;
	private MyGridViewAdapter myGridViewAdapterImages;
	private MyGridView videoGv;
	private MyGridViewAdapter myGridViewAdapterVideos;
	private List<SpinnerEntity> typeList;

	public int serverRecordId;//后台服务器的recordId

	/**
	 * Stamps both water-level time fields; the same pattern index 5 is used for the save and
	 * update times, so all stored times share one format.
	 */
	private SimpleDateFormat simpleDateFormat = DateUtils.initFormatter(5);

	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		// findView must run before initClick and initView, because both use the views it looks up.
		super.onCreate(savedInstanceState);
		hideStatusBar(getWindow()); // 用于隐藏状态栏

		setContentView(R.layout.activity_shuiwei_record);
		findView();
		initClick();
		initView();
	}

	private void findView()
	{
		sp_shuiwei_record = (Button) findViewById(R.id.sp_shuiwei_record);
		ftv_levelNo = (FieldTextView) findViewById(R.id.ftv_levelNo);
		et_levelNo = (EditText) findViewById(R.id.et_levelNo);

		tv2 = (FieldTextView) findViewById(R.id.ftv_shuiwei_record_2);
		tv3 = (FieldTextView) findViewById(R.id.ftv_shuiwei_record_3);
		tv4 = (FieldTextView) findViewById(R.id.ftv_shuiwei_record_4);
		tv6 = (FieldTextView) findViewById(R.id.ftv_shuiwei_record_6);
		tv7 = (FieldTextView) findViewById(R.id.ftv_shuiwei_record_7);

		tvTime1 = (TextView) findViewById(R.id.tv_shuiwei_record_2);
		tvTime2 = (TextView) findViewById(R.id.tv_shuiwei_record_4);

		btnTime1 = (Button) findViewById(R.id.btn_shuiwei_record_2);
		btnTime2 = (Button) findViewById(R.id.btn_shuiwei_record_4);

		startWaterLevel = (EditText) findViewById(R.id.et_shuiwei_record_7);
		stableWaterLevel = (EditText) findViewById(R.id.et_shuiwei_record_3);

		recordNumber = (TextView) findViewById(R.id.record_number);

		offsetDistance = (EditText) findViewById(R.id.et_shuiwei_record_6);

		discription = (MyEditText) findViewById(R.id.et_description_sw);

		bottom_linearLayout = (LinearLayout) findViewById(R.id.bottom_linearLayout);

		sure = (TextView) findViewById(R.id.sure);
		temp = (TextView) findViewById(R.id.temp);
		ivGv = (MyGridView) findViewById(R.id.iv_gv_sw);
		videoGv = (MyGridView) findViewById(R.id.video_gv_sw);

		// The top-right button that opens PhotographActivity is hidden, so adding media is reached
		// through the video grid's add entry.
		right.setVisibility(View.GONE);

	}

	private void initView()
	{
		typeName = getResources().getString(R.string.swjl);
		ftv_levelNo.field.setText("地下水位层号");
		tv2.field.setText("初见水位时间");
		tv3.field.setText("稳定水位(m)");
		tv7.field.setText("初见水位(m)");
		tv4.field.setText("稳定水位时间");
		tv6.field.setText("偏移距离");

		title.setText(typeName);

		// A recordId of 0, which is also the default when the extra is missing, means a new
		// record; any other value selects edit mode for the rest of the screen.
		recordId = getIntent().getIntExtra("recordId", 0);

		// nativePointId and pointId (set below) are both read from the same "pointId" extra, so
		// they always hold the same value; they are stored in different entity fields.
		nativePointId = getIntent().getIntExtra("pointId", 0);

		accDirName = getIntent().getStringExtra("accDirName");

		recordType = getIntent().getIntExtra("recordType", 0);

		utils = new CustomUtils(userId, this);

		pointId = getIntent().getIntExtra("pointId", 0);

		// Only new records get a generated code; in edit mode the stored code replaces the label
		// below.
		if (recordId == 0)
		{
			if (isRoleXMFZL()) //当前登录人为项目负责人（不用根据当前用户记录数量取记录编号）
			{
				// A project lead numbers records across all users of the point, so the number is
				// the point-wide value plus one; for example, 4 gives the label "SW-5".
				recordCodeNumber = DBInitBasicsData.dbRecordSW.getRecordCodeNumber2(nativePointId) + 1;
				recordNumber.setText("SW-" + recordCodeNumber);
			}
			else
			{
				// Other users number only their own records on this point, so two users can each
				// get the same code, such as "SW-1".
				recordCodeNumber = DBInitBasicsData.dbRecordSW.getRecordCodeNumber(userId, nativePointId) + 1;
				recordNumber.setText("SW-" + recordCodeNumber);
			}
		}

		startWaterLevel.setHint("0.00");
		stableWaterLevel.setHint("0.00");
		// Clears the shared attachment holder so that media from a record opened earlier does not
		// appear here; this must happen before the stored attachments are added below.
		Commons.accessory.init();

		getLocation();

		typeList = new ArrayList<>();

		// Edit mode fills the fields from the stored row. serverRecordId keeps the server-side id
		// so that an update keeps the link to the server copy.
		if (recordId != 0)
		{
			recordSWEntity = DBInitBasicsData.dbRecordSW.getRecordSWByRecordId(String.valueOf(recordId));

			if (recordSWEntity != null)
			{
				serverRecordId = recordSWEntity.getRecordId();
				et_levelNo.setText(recordSWEntity.getLevelNo() + "");
				startWaterLevel.setText(recordSWEntity.getStartWaterLevel());
				tvTime1.setText(recordSWEntity.getStartTime());

				stableWaterLevel.setText(recordSWEntity.getStableWaterLevel());
				tvTime2.setText(recordSWEntity.getStableTime());

				recordNumber.setText(recordSWEntity.getRecordCode());
				recordNumber.setFocusable(false);

				offsetDistance.setText(recordSWEntity.getOffsetDistance());

				discription.setText(recordSWEntity.getDescription());
			}
			// Attachments are looked up by the local record id, using index 3 of FATHER_TYPE for
			// this record kind; index 0 of ACCESSORY_TYPE selects images, and index 1 selects
			// videos below.
			List<DBAccessoryEntity> images = dbAccessory.getAccessoryByIdAndType(recordId,
					Commons.FATHER_TYPE[3], Commons.ACCESSORY_TYPE[0]);

			if (images != null && images.size() > 0)
			{
				Commons.accessory.getImages().addAll(images);
			}

			List<DBAccessoryEntity> videos = dbAccessory.getAccessoryByIdAndType(recordId,
					Commons.FATHER_TYPE[3], Commons.ACCESSORY_TYPE[1]);
			if (videos != null && videos.size() > 0)
			{
				Commons.accessory.getVideos().addAll(videos);
			}

		}

		// The adapters are created only after the attachments are loaded, so the grids open with
		// the stored media already shown.
		initGridView();

		//在状态栏隐藏了以后，判断底部是否存在虚拟导航栏，如果有，则增加底部的高度；没有，则不处理
		if (NavigationBarUtil.hasNavigationBar(this))
		{
			ViewGroup.LayoutParams params = bottom_linearLayout.getLayoutParams();
			LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) params;
			// Layout margins are in pixels, so this lifts the bottom buttons by a fixed 115 px
			// above a virtual navigation bar.
			params2.bottomMargin = 115;
			bottom_linearLayout.setLayoutParams(params2);
		}

		// For a new record recordSWEntity is still null here, so the button shows the grey
		// placeholder.
		initButton(recordSWEntity);
	}

	/**
	 * The placeholder text "请选择" also serves as the marker for "no type chosen", and onClick tests
	 * for that exact string, so both must stay the same.
	 */
	public void initButton(DBRecordSWEntity recordSWEntity)
	{
		if (recordSWEntity != null && recordSWEntity.getTypeName() != null && recordSWEntity.getTypeName().length() > 0 && !(recordSWEntity.getTypeName().equals("请选择")))
		{
			sp_shuiwei_record.setText(recordSWEntity.getTypeName());
			sp_shuiwei_record.setTextColor(Color.parseColor("#111111"));
		}
		else
		{
			sp_shuiwei_record.setText("请选择");
			sp_shuiwei_record.setTextColor(Color.parseColor("#a3a3a3"));
		}
	}

	/**
	 * Both adapters wrap the same Commons.accessory object; the second argument, 0 or 1, decides
	 * whether the grid lists the images or the videos.
	 */
	private void initGridView()
	{
		myGridViewAdapterImages = new MyGridViewAdapter(ShiWeiRecordActivity.this, 0, Commons.accessory);
		ivGv.setAdapter(myGridViewAdapterImages);

		myGridViewAdapterVideos = new MyGridViewAdapter(ShiWeiRecordActivity.this, 1, Commons.accessory);
		videoGv.setAdapter(myGridViewAdapterVideos);

	}

	/**
	 * Every button goes to this activity's onClick; the level-number field and the two grids get
	 * their own listeners below.
	 */
	private void initClick()
	{

		back.setOnClickListener(this);
		right.setOnClickListener(this);
		btnTime1.setOnClickListener(this);
		btnTime2.setOnClickListener(this);
		sure.setOnClickListener(this);
		temp.setOnClickListener(this);
		sp_shuiwei_record.setOnClickListener(this);

		// EditChangedListener2 calls onImputComplete with the level-number field's Editable, so
		// edits to s change the field directly.
		EditChangedListener2 listener = new EditChangedListener2();
		et_levelNo.addTextChangedListener(listener);
		listener.setOnImputCompleteListener(new OnImputCompleteListener2()
		{

			@Override
			public void onImputComplete(Editable s)
			{
				// The level number must be a whole number from 1 to 10: a dot after a digit is
				// removed, an out-of-range value is cut back or cleared, and a leading dot gets a
				// "0" in front.
				String levelText = s.toString();
				int indexOf = levelText.indexOf(".");
				if (indexOf > 0)
				{
					// 1.表示.的小数长度 2.表示小数点后面的文本长度
					if (levelText.substring(levelText.indexOf("."), levelText.length()).length() > 0)
					{
						// The substring from the dot always contains at least the dot itself, so
						// this test always passes and the last character is deleted; for example,
						// "3." becomes "3".
						s.delete(levelText.length() - 1, levelText.length());
					}

					// The range check runs on the text left after the deletion and only shows a
					// warning; it does not change the value.
					if (et_levelNo.getText() != null && et_levelNo.getText().toString().length() > 0)
					{
						int levelNo = Integer.parseInt(et_levelNo.getText().toString());
						System.out.println("levelNo===>" + levelNo);
						if (levelNo < 1 || levelNo > 10)
						{
							Toast.makeText(ShiWeiRecordActivity.this, "地下水位层号只能填写1-10之间的数", Toast.LENGTH_LONG).show();
						}
					}
				}
				else
				{
					// This branch is reached with no dot at all (indexOf is -1) or with a dot in
					// the first position (indexOf is 0); only the case without a dot is parsed and
					// range-checked here.
					if (et_levelNo.getText() != null && et_levelNo.getText().toString().length() > 0 && indexOf != 0)
					{
						int levelNo = Integer.parseInt(et_levelNo.getText().toString());
						System.out.println("levelNo111===>" + levelNo);

						if (levelNo < 1 || levelNo > 10)
						{
							// A single out-of-range digit, which can only be "0", clears the
							// field; a longer value keeps only its first character, so "11"
							// becomes "1" and "25" becomes "2".
							if (s.length() == 1)
							{
								s.delete(0, s.length());
								Toast.makeText(ShiWeiRecordActivity.this, "地下水位层号只能填写1-10之间的数", Toast.LENGTH_LONG).show();
							}
							else
							{
								s.delete(1, s.length());
								Toast.makeText(ShiWeiRecordActivity.this, "地下水位层号只能填写1-10之间的数", Toast.LENGTH_LONG).show();
							}
						}
						else
						{
							if (indexOf == 0)
							{
								s.insert(0, "0");
							}
						}
					}
					else
					{
						// An entry that starts with a dot, such as ".", gets a "0" in front and
						// becomes "0.".
						if (indexOf == 0)
						{
							s.insert(0, "0");
						}
					}
				}

			}
		});

		// Opens the tapped image full screen. The 309 request code means a 903 result refreshes
		// both grids in onActivityResult.
		ivGv.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				DBAccessoryEntity accessoryEntity = (DBAccessoryEntity) parent.getItemAtPosition(position);
				Intent intent = new Intent(ShiWeiRecordActivity.this, ImageAndVideoFullscreen.class);
				intent.putExtra("path", accessoryEntity.getStorePath());
				intent.putExtra("thumbnailpath", accessoryEntity.getThumbnailPath());
				intent.putExtra("type", accessoryEntity.getType());
				intent.putExtra("isSave", accessoryEntity.getIsSave());
				startActivityForResult(intent, 309);

			}
		});

		videoGv.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				DBAccessoryEntity accessoryEntity = (DBAccessoryEntity) parent.getItemAtPosition(position);
				// Type 3 marks the grid's add entry; onActivityResult sorts it after types 1 and
				// 2, so it is the last cell. Tapping it opens the camera screen, and any other
				// entry plays full screen.
				if (accessoryEntity.getType() == 3)
				{
					//点击最后一个
					Intent intent = new Intent(ShiWeiRecordActivity.this, PhotographActivity.class);
					// recordType is sent as the father type, and fatherId is sent only when
					// editing, so new media for a record not yet saved carries no owner id until
					// the save step assigns its paths.
					intent.putExtra("fatherType", recordType);
					if (recordId != 0)
					{
						intent.putExtra("fatherId", recordId);
					}
					intent.putExtra("pointId", nativePointId);
					startActivityForResult(intent, 309);
				}
				else
				{
					Intent intent = new Intent(ShiWeiRecordActivity.this, ImageAndVideoFullscreen.class);
					intent.putExtra("path", accessoryEntity.getStorePath());
					intent.putExtra("type", accessoryEntity.getType());
					intent.putExtra("isSave", accessoryEntity.getIsSave());
					startActivityForResult(intent, 309);
				}

			}
		});

	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.iv_title_back:
			{
				finish();
				break;
			}
			case R.id.btn_shuiwei_record_2:
			{
				// Fills in the current device time; the user cannot pick another time here.
				String date1 = simpleDateFormat.format(new Date());
				tvTime1.setText(date1);
				break;
			}
			case R.id.btn_shuiwei_record_4:
			{
				String date2 = simpleDateFormat.format(new Date());
				tvTime2.setText(date2);
				break;
			}
			// Same camera launch as the video grid's add entry, reached only if the hidden right
			// button is made visible again.
			case R.id.iv_title_right:// 右上角
			{
				Intent intent = new Intent(this, PhotographActivity.class);

				intent.putExtra("fatherType", recordType);
				if (recordId != 0)
				{
					intent.putExtra("fatherId", recordId);
				}
				intent.putExtra("pointId", nativePointId);
				startActivityForResult(intent, 309);
				break;
			}

			case R.id.sp_shuiwei_record:
			{
				Intent intent = new Intent(this, CustomDialogActivity3.class);
				intent.putExtra("title", "请选择类型");
				intent.putExtra("strTitle", getResources().getString(R.string.lx));
				intent.putExtra("typeName", typeName);
				intent.putExtra("state", false);
				// Sends the current type as the preselected value, or an empty string when the
				// placeholder is shown.
				if (sp_shuiwei_record != null && sp_shuiwei_record.getText() != null
						&& sp_shuiwei_record.getText().toString() != null
						&& sp_shuiwei_record.getText().toString().length() > 0
						&& !sp_shuiwei_record.getText().toString().equals("请选择"))
				{
					intent.putExtra("value", sp_shuiwei_record.getText().toString());
				}
				else
				{
					intent.putExtra("value", "");
				}

				// The dialog is told to reply with result code 101, and the request code is also
				// 101; onActivityResult checks only the request code and the value.
				intent.putExtra("returnResultCode", 101);
				startActivityForResult(intent, 101);
				break;
			}

			case R.id.sure:
			{
				List<DBRecordSWEntity> recordSWEntities = DBInitBasicsData.dbRecordSW.getRecordSWByPointId(String.valueOf(userId),
						String.valueOf(nativePointId));

				sStartWaterLevel = startWaterLevel.getText().toString();
				sTime1 = tvTime1.getText().toString();
				sStableWaterLevel = stableWaterLevel.getText().toString();
				sTime2 = tvTime2.getText().toString();
				sRecordNumber = recordNumber.getText().toString().trim();
				sOffsetDistance = offsetDistance.getText().toString();
				sDescription = discription.getText().toString();

				// 已选择类型
				if (sp_shuiwei_record != null && sp_shuiwei_record.getText() != null && sp_shuiwei_record.getText().length() > 0 && !(sp_shuiwei_record.getText().toString().equals("请选择")))
				{

					// The water levels are parsed only to check their format; the parsed numbers
					// are thrown away and the raw strings are saved. An empty field passes, but
					// text such as "1.2.3" shows the toast and stops the save.
					try
					{
					if (sStartWaterLevel != null && sStartWaterLevel.length() > 0 && sStableWaterLevel != null && sStableWaterLevel.length() > 0)
					{
						double parseDouble = Double.valueOf(sStartWaterLevel);
						double parseDouble2 = Double.valueOf(sStableWaterLevel);
					}
					else if (sStartWaterLevel != null && sStartWaterLevel.length() > 0)
					{
						double parseDouble = Double.valueOf(sStartWaterLevel);
					}
					else if (sStableWaterLevel != null && sStableWaterLevel.length() > 0)
					{
						double parseDouble2 = Double.valueOf(sStableWaterLevel);
					}
					}
					catch (NumberFormatException e)
					{
						Toast.makeText(getApplicationContext(), "水位格式不正确", Toast.LENGTH_SHORT).show();
						return;
					}

					// 记录编号 不能为空
					if (TextUtils.isEmpty(sRecordNumber))
					{
						Toast.makeText(getApplicationContext(), "记录编号不能为空", Toast.LENGTH_SHORT).show();
						return;
					}
					else
					{
						for (int i = 0; recordSWEntities != null && recordSWEntities.size() > 0 && i < recordSWEntities.size(); i++)
						{
						}

					}

					// selectItem2 maps the shown type name to its SpinnerEntity, and the database
					// name taken from it is what gets stored.
					SpinnerEntity entity = null;
					if (sp_shuiwei_record != null && sp_shuiwei_record.getText() != null && sp_shuiwei_record.getText().toString() != null && sp_shuiwei_record.getText().toString().length() > 0 && !sp_shuiwei_record.getText().toString().equals("请选择"))
					{
						entity = selectItem2(getResources().getString(R.string.lx), typeName, sp_shuiwei_record.getText().toString());
					}
					else
					{
						entity = selectItem2(getResources().getString(R.string.lx), typeName, "");
					}

					// 避免连续点击导致数据重复保存
					if (OnClickUtils.isFastClick())
					{
						// The repeated-tap guard runs only after all checks pass, so a rejected
						// tap still shows its validation toast.
						return;
					}

					// For a new record serverRecordId is still 0; the local row id is set only in
					// the edit branch below.
					DBRecordSWEntity entity2 = new DBRecordSWEntity();

					entity2.setRecordId(serverRecordId);
					entity2.setUserId(userId);
					entity2.setNativePointId(nativePointId);
					entity2.setRecordCode(sRecordNumber);
					// An empty level number is stored as 0. Because of the input handler,
					// non-empty text is normally a whole number.
					if (et_levelNo.getText() != null && et_levelNo.getText().toString().length() > 0)
					{
						entity2.setLevelNo(Integer.parseInt(et_levelNo.getText().toString()));
					}
					else
					{
						entity2.setLevelNo(0);
					}
					entity2.setTypeName(entity.getDbName());
					entity2.setPointId(pointId);
					entity2.setStartWaterLevel(sStartWaterLevel);
					entity2.setStartTime(sTime1);
					entity2.setStableWaterLevel(sStableWaterLevel);
					entity2.setStableTime(sTime2);
					entity2.setOffsetDistance(sOffsetDistance);
					entity2.setLongitude(String.valueOf(longitude));
					entity2.setLatitude(String.valueOf(latitude));
					entity2.setDescription(sDescription);
					entity2.setRecordType(Commons.FATHER_TYPE[3]);
					entity2.setDeleteFlag(0);
					entity2.setRecordCodeNumber(recordCodeNumber);

					// The entity's file list gets every current image and video, including ones
					// already stored; the path changes below happen on these same objects, so the
					// entity sees them too.
					entity2.files.addAll(Commons.accessory.getImages());
					entity2.files.addAll(Commons.accessory.getVideos());

					// The folder is named from the directory extra, the user id and the record
					// code; for example, accDirName "sw", user 7 and "SW-5" give "/sw/7_SW-5",
					// with image and video folders inside it.
					String directoryPath = "/" + accDirName + "/" + userId + "_" + sRecordNumber;

					FileUtils.creatDirectory(FileUtils.BASEPATH + directoryPath);
					FileUtils.creatDirectory(FileUtils.BASEPATH + directoryPath + FileUtils.IMAGES);
					FileUtils.creatDirectory(FileUtils.BASEPATH + directoryPath + FileUtils.VIDEOS);

					if (Commons.accessory.getImages() != null && Commons.accessory.getImages().size() > 0)
					{
						for (int i = 0; i < Commons.accessory.getImages().size(); i++)
						{
							// An id of 0 marks media not yet saved; stored entries keep their
							// paths. A new image is decoded from its thumbnail file and written
							// again as a JPEG under a random name.
							if (Commons.accessory.getImages().get(i).getId() == 0)
							{
								//照片
								String accImageName = "IMG_" + sRecordNumber + "_" + RandomNumberUtils.generateNumber();
								Bitmap bitmap = BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getImages().get(i).getThumbnailPath());
								FileUtils.saveBitmap(bitmap, FileUtils.BASEPATH + directoryPath + FileUtils.IMAGES, accImageName);

								// Paths are stored relative to FileUtils.BASEPATH, which is why
								// the code adds BASEPATH again each time it reads a file.
								Commons.accessory.getImages().get(i).setStorePath(directoryPath + FileUtils.IMAGES + "/" + accImageName + ".JPEG");
								Commons.accessory.getImages().get(i).setIsSave(1);
								Commons.accessory.getImages().get(i).setPoint(pointId);
								Commons.accessory.getImages().get(i).setFatherType(Commons.FATHER_TYPE[3]);
							}
						}
					}

					if (Commons.accessory.getVideos() != null && Commons.accessory.getVideos().size() > 0)
					{
						// The loop stops one entry before the end of the list, so the last video
						// entry is never copied or moved.
						for (int i = 0; i < Commons.accessory.getVideos().size() - 1; i++)
						{
							if (Commons.accessory.getVideos().get(i).getId() == 0)
							{
								//视频
								String accVideoName = "VIDEO_" + sRecordNumber + "_" + RandomNumberUtils.generateNumber2();
								// The clip is copied from its current path, and its thumbnail is
								// saved next to it under the same base name, so the clip and its
								// preview share a name apart from the .mp4 or .JPEG ending.
								FileUtils.saveVideo(Commons.accessory.getVideos().get(i).getStorePath(), FileUtils.BASEPATH + directoryPath + FileUtils.VIDEOS, accVideoName);
								Commons.accessory.getVideos().get(i).setStorePath(directoryPath + FileUtils.VIDEOS + "/" + accVideoName + ".mp4");

								Bitmap bitmap = BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getVideos().get(i).getThumbnailPath());
								FileUtils.saveBitmap(bitmap, FileUtils.BASEPATH + directoryPath + FileUtils.VIDEOS, accVideoName);
								Commons.accessory.getVideos().get(i).setThumbnailPath(directoryPath + FileUtils.VIDEOS + "/" + accVideoName + ".JPEG");

								Commons.accessory.getVideos().get(i).setIsSave(1);
								Commons.accessory.getVideos().get(i).setPoint(pointId);
								Commons.accessory.getVideos().get(i).setFatherType(Commons.FATHER_TYPE[3]);
							}
						}
					}

					// Edit mode needs recordSWEntity to have been loaded in initView. Status 1 or
					// 2 in the old row becomes 2, and any other status stays 0 (not uploaded).
					if (recordId != 0)
					{
						//根据原记录的上传状态设置上传标记
						if (recordSWEntity.getIsUpdata() == 1)
						{
							entity2.setIsUpdata(2);
						}
						else if (recordSWEntity.getIsUpdata() == 2)
						{
							entity2.setIsUpdata(2);
						}
						else
						{
							entity2.setIsUpdata(0);
						}

						// Setting the local id makes updateRecordSW write over the existing row.
						entity2.setId(recordId);
						// The save time and code number are kept, and the update time is set to now.
						entity2.setSaveTime(recordSWEntity.getSaveTime());
						entity2.setRecordCodeNumber(recordSWEntity.getRecordCodeNumber());
						// The update time is the current time, while the original save time and
						// code number come from the stored row, so editing never renumbers a
						// record.
						entity2.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));
						if (!isGetLocation)
						{
							// Without a current fix, the stored coordinates are kept.
							entity2.setLongitude(recordSWEntity.getLongitude());
							entity2.setLatitude(recordSWEntity.getLatitude());
						}

						// The update is written after the media files are moved, so the row's
						// attachment paths already point at the record folder.
						DBInitBasicsData.dbRecordSW.updateRecordSW(entity2);
						Toast.makeText(getApplicationContext(), "修改成功", Toast.LENGTH_SHORT).show();
					}
					else
					{
						// A new row starts with upload status 0 and uses the current time as its
						// save time; it has no update time.
						entity2.setIsUpdata(0);
						entity2.setSaveTime(DateUtils.initFormatter(5).format(new Date()));

						DBInitBasicsData.dbRecordSW.addrecordsw(entity2);
						Toast.makeText(getApplicationContext(), "新增成功", Toast.LENGTH_SHORT).show();
					}

					// recordType goes back to the caller so it knows which kind of record list to
					// refresh.
					Intent intent = new Intent();
					intent.putExtra("recordType", recordType);

					setResult(RESULT_OK, intent);
					finish();
				}
				else
				{
					Toast.makeText(this, "请选择类型", Toast.LENGTH_SHORT).show();
				}
				break;
			}
			// Cancel leaves without saving. Media already added stays in Commons.accessory until
			// the next initView clears it.
			case R.id.temp:
			{
				finish();
				break;
			}
		}
	}

	@Override
	public void onLocationChanged(AMapLocation aMapLocation)
	{
		// The superclass handles the fix first and sets the inherited latitude and longitude that
		// getOffsetDistance reads.
		super.onLocationChanged(aMapLocation);
		// Runs on every fix, so a stored offset loaded in edit mode is replaced by a fresh value
		// once a location arrives.
		getOffsetDistance();

	}

	// 获取偏移距离(当前获取到的坐标和点位坐标之间的距离)
	public void getOffsetDistance()
	{
		// The point's coordinates are stored as strings and parsed here. If the point is not
		// found, the distance stays 0 and the field shows "0.00 m".
		DBPointEntity pointEntity = DBInitBasicsData.dbPoint.getPointById(String.valueOf(nativePointId));
		double distance = 0;
		if (pointEntity != null)
		{
			double latitude1 = Double.valueOf(pointEntity.getLatitude());
			double longitude1 = Double.valueOf(pointEntity.getLongitude());

			distance = getDistance(latitude1, longitude1, latitude, longitude);

		}

		// Two decimal places with at least one whole digit; for example, 3.456 shows as "3.46 m".
		// The " m" unit is part of the saved offset string.
		DecimalFormat fnum = new DecimalFormat("######0.00");

		String distanceString = fnum.format(distance);
		offsetDistance.setText(distanceString + " m");

	}

	/**
	 * Returns 0 for null or empty text; any other text goes straight to Integer.parseInt.
	 */
	private int isInt(String str)
	{
		int i = 0;
		if (str != null && !"".equals(str))
		{
			return Integer.parseInt(str);
		}
		return i;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Result code 903 from the camera or full-screen screens means the shared lists changed,
		// so both grids are redrawn.
		if (requestCode == 309 && resultCode == 903)
		{

			// The comparator orders entries by ascending type, so the type 3 add entry ends up
			// last in the video list. This list comes from the images adapter's accessory, which
			// was built from the same shared Commons.accessory as the video adapter.
			myGridViewAdapterImages.accessory.getVideos().sort((accessEntity1, accessEntity2) -> Double.compare(accessEntity1.getType(), accessEntity2.getType()));//1为图片 2为视频

			myGridViewAdapterImages.notifyDataSetChanged();
			myGridViewAdapterVideos.notifyDataSetChanged();
		}
		else if (requestCode == 101 && data != null && data.getStringExtra("value") != null && data.getStringExtra("value").length() > 0)
		{
			// Only a non-empty reply replaces the button text, so cancelling the dialog keeps the
			// earlier choice.
			sp_shuiwei_record.setText(data.getStringExtra("value"));
			sp_shuiwei_record.setTextColor(Color.parseColor("#111111"));

			// The chosen name is also kept in sTypeName; saving still reads the name from the
			// button text.
			sTypeName = data.getStringExtra("value");
		}

	}

}
