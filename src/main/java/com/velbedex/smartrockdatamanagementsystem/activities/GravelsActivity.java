/*
 * Activity screen that creates or edits one gravel-soil (碎石土) layer record at a survey point.
 * onCreate reads the Intent extras and, when a recordId is given, loads the stored record and its
 * attachments, then fills the picker buttons through initButton and starts location updates that
 * set the coordinates and the offset text. Each picker opens a chooser under its own request code,
 * and onActivityResult writes the chosen text back onto that button; saveObject later turns the
 * button texts into classification ids and names. Both save handlers validate the layer code,
 * depths and rock name, copy new attachments into the record's folder, then insert or update
 * through DBRecordYT: button3 resets the form for the next layer, while sure finishes. Attachments
 * live in the static Commons.accessory, which both grid adapters share.
 */
package com.velbedex.smartrockdatamanagementsystem.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.velbedex.smartrockdatamanagementsystem.R;
import com.velbedex.smartrockdatamanagementsystem.adapter.MyGridViewAdapter;
import com.velbedex.smartrockdatamanagementsystem.common.Commons;
import com.velbedex.smartrockdatamanagementsystem.db.DBClassIfication;
import com.velbedex.smartrockdatamanagementsystem.db.DBInitBasicsData;
import com.velbedex.smartrockdatamanagementsystem.db.DBRecordYT;
import com.velbedex.smartrockdatamanagementsystem.entity.ClassIficationObject;
import com.velbedex.smartrockdatamanagementsystem.entity.DBAccessoryEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.DBPointEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.ReturnedObject;
import com.velbedex.smartrockdatamanagementsystem.entity.RockSoilObject;
import com.velbedex.smartrockdatamanagementsystem.myview.MyEditText;
import com.velbedex.smartrockdatamanagementsystem.myview.MyGridView;
import com.velbedex.smartrockdatamanagementsystem.utils.ClassIficationEnum;
import com.velbedex.smartrockdatamanagementsystem.utils.DateUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.FileUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.NavigationBarUtil;
import com.velbedex.smartrockdatamanagementsystem.utils.NetworkUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.OnClickUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.RandomNumberUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.SharedPreferencesUtils;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.List;

/**
 * The save handlers, pickers and location callback all read and write the fields below, so the
 * form state is kept here rather than in locals; listener handles the save, copy, title and photo
 * buttons, and onClick (this) handles the pickers and the layer chooser.
 */
public class GravelsActivity extends BasicActivity implements View.OnClickListener{
	/**
	 * Point id from the Intent, -1 when absent; it scopes the record-number, depth and copy
	 * queries and is stamped on every saved record and new attachment.
	 */
	private int pointId;
	private int id;
	/**
	 * -1 means a new record; any other value is the id of the record being edited, and it is also
	 * passed as fatherId to the capture screen.
	 */
	private int recordId;
	/**
	 * Passed on as fatherType whenever the capture screen is opened.
	 */
	private int recordType;
	/**
	 * Echoed back unchanged in the result Intent after a save, so the caller can tell which
	 * request returned.
	 */
	private int resultCode;
	/**
	 * Deepest stored end depth for the point, shown as the default start depth of a new layer so
	 * that consecutive layers follow on without a gap.
	 */
	public float maxEndDeep;
	/**
	 * Existing layers of the point; both save handlers reject a depth range that overlaps any of
	 * them.
	 */
	public List<RockSoilObject> listStartDeep;//起始深度
	/**
	 * Each sst_ button and the origin, age and naming buttons is a picker whose text is the chosen
	 * value; the text "请选择" marks an empty choice and "选择并关联" an unchosen layer code, and
	 * initButton, saveObject and the save checks compare against those exact strings.
	 */
	private Button button2,button3,sst_msd,sst_klxz,sst_klpl,geological_origin_button,naming_of_rock_and_soil_button
			,geologic_age_button,button_record_number,temp,sst_ybljx,sst_ybljd,sst_jdljx,sst_jdljd,sst_zdlj,sst_sd
			,sst_fhcd,sst_kljp,sst_mycf,sst_ctw,sst_jc,sure,sst_color;
	private ImageView returnButton,photographButton;
	private EditText end_deep_edittext,start_deep_edittext,codeEditText,offsetEditText,geotechnicalClassification;
	private  MyEditText soil_description;
	private ConstraintLayout head,yt_bottom_layout_id;
	private Context context;
	/**
	 * 1 when creating and 2 when a stored record was loaded; it stays 0 if the edited record could
	 * not be loaded.
	 */
	private int type;
	private LinearLayout bottom_layout_id;
	/**
	 * Record whose values the pickers show; it is loaded in edit mode, replaced by the copy
	 * button, and is the object the sure handler writes into in edit mode.
	 */
	private RockSoilObject rockSoilObject;
	private int projectId;
	private String projectCode;
	private DBRecordYT dbRockSoilYT;
	private DBClassIfication dbClassIfication;
	/**
	 * Both adapters are built over the same Commons.accessory holder, one for images (0) and one
	 * for videos (1); after a change to that holder the matching adapter must be notified for its
	 * grid to redraw.
	 */
	private  MyGridViewAdapter myGridViewAdapterImages,myGridViewAdapterVideos;
	private MyGridView videoGv,ivGv;
	/**
	 * Folder name from the Intent, used as the first segment of every saved attachment path.
	 */
	private String accDirName;
	/**
	 * Passed with every classification lookup, default-list call and saved record, so all of this
	 * screen's lists and records carry the same template value.
	 */
	private int currentTemplate=9;
	/**
	 * Point looked up at start; its coordinates are the reference for the offset distance, and
	 * while it is null the offset shows 0.00 m.
	 */
	DBPointEntity point;

	/**
	 * Non-null only while editing; the sure handler uses it to choose update over insert, and
	 * button3 clears it so that later saves insert.
	 */
	private ReturnedObject returnedObject;

	/**
	 * Builds the form, then picks new or edit mode from the recordId extra. The order of steps
	 * matters: the shared attachment holder is reset before edit mode adds the record's files to
	 * it, the record is loaded before initSelect shows its values, and initGridView runs after the
	 * files are in place.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hideStatusBar(getWindow());
		setContentView(R.layout.activity_gravels);
		// The title text is made clickable and, like the back button, closes the screen through
		// listener.
		head= findViewById(R.id.bolck_titlebar);
		TextView textView=head.findViewById(R.id.titleView);
		textView.setText("岩土描述-碎石土");
		textView.setClickable(true);
		textView.setOnClickListener(listener);

		Intent in = getIntent();
		projectId=in.getIntExtra("projectId",0);
		this.projectCode=in.getStringExtra("projectCode");
		// The point is looked up by its id as a string; with no pointId extra the key becomes
		// "-1".
		point= DBInitBasicsData.dbPoint.getPointById(String.valueOf(in.getIntExtra("pointId",-1)));

		Drawable topDrawable2 = getResources().getDrawable(R.mipmap.icon_photo);//拍照
		photographButton=head.findViewById(R.id.title_right_button);
		// The title-bar photo button is hidden here, although its click handler stays registered.
		photographButton.setVisibility(View.GONE);
		photographButton.setImageDrawable(topDrawable2);
		photographButton.setOnClickListener(listener);
		returnButton=head.findViewById(R.id.title_left_button);
		returnButton.setOnClickListener(listener);
        // Buttons are split between two handlers: listener for copy, save, title and photo
        // actions, and this for the pickers and the layer chooser.
        button2=findViewById(R.id.button2);
        button2.setOnClickListener(listener);
        button_record_number=findViewById(R.id.button_record_number);
        button_record_number.setOnClickListener(this);
        context=getApplicationContext();
		// Commons.accessory is static state shared with the grid adapters; init() runs here before
		// edit mode adds this record's stored images and videos to it.
		Commons.accessory.init();//附件
        start_deep_edittext=findViewById(R.id.start_deep_edittext);
        end_deep_edittext=findViewById(R.id.end_deep_edittext);

		start_deep_edittext.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}
			@Override
			public void afterTextChanged(Editable s) {
				// Limits the start depth to two decimal places. For "12.345", posDot is 2 and 6 -
				// 2 - 1 = 3 digits follow, so delete(5, 6) drops the "5" and leaves "12.34"; the
				// edit fires this watcher again, so a longer pasted fraction loses one extra digit
				// per pass until two remain.
				String temp = s.toString();
				// 查找"."号的位置
				int posDot = temp.indexOf(".");
				// 没有"."号或第一个字符为"."号时不处理
				if (posDot <= 0) {
					return;
				}
				// 如果小数点后不止两位
				if (temp.length() - posDot - 1 > 2) {
					// 删除非法数据
					s.delete(posDot + 3, posDot + 4); }
			}
		});
		end_deep_edittext.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}
			@Override
			public void afterTextChanged(Editable s) {
				// Same two-decimal limit for the end depth; for example "3.141" becomes "3.14",
				// while ".5" with the dot first is left as typed.
				String temp = s.toString();
				// 查找"."号的位置
				int posDot = temp.indexOf(".");
				// 没有"."号或第一个字符为"."号时不处理
				if (posDot <= 0) {
					return;
				}
				// 如果小数点后不止两位
				if (temp.length() - posDot - 1 > 2) {
					// 删除非法数据
					s.delete(posDot + 3, posDot + 4); }
			}
		});

		geotechnicalClassification=findViewById(R.id.geotechnicalClassification);
		// The classification is fixed for this screen and locked against editing; saveObject
		// stores this text as the type name with type "0".
		geotechnicalClassification.setText("碎石土");
		geotechnicalClassification.setFocusable(false);
        geotechnicalClassification.setFocusableInTouchMode(false);

		naming_of_rock_and_soil_button=findViewById(R.id.naming_of_rock_and_soil_button);
        naming_of_rock_and_soil_button.setOnClickListener(this);
		//岩土描述固定部分
		yt_bottom_layout_id=findViewById(R.id.yt_bottom_layout_id);
        bottom_layout_id=findViewById(R.id.bottom_layout_id);
        geological_origin_button=findViewById(R.id.geological_origin_button);
        geological_origin_button.setOnClickListener(this);
        geologic_age_button=yt_bottom_layout_id.findViewById(R.id.geologic_age_button);
        geologic_age_button.setOnClickListener(this);
         sst_color=findViewById(R.id.sst_color);
        sst_color.setOnClickListener(this);
		sst_msd=findViewById(R.id.sst_msd);
        sst_msd.setOnClickListener(this);
        sst_klxz=findViewById(R.id.sst_klxz);
        sst_klxz.setOnClickListener(this);
        sst_klpl=findViewById(R.id.sst_klpl);
        sst_klpl.setOnClickListener(this);
        sst_ybljx=findViewById(R.id.sst_ybljx);
        sst_ybljx.setOnClickListener(this);
        sst_ybljd=findViewById(R.id.sst_ybljd);
        sst_ybljd.setOnClickListener(this);
        sst_jdljx=findViewById(R.id.sst_jdljx);
        sst_jdljx.setOnClickListener(this);
        sst_jdljd=findViewById(R.id.sst_jdljd);
        sst_jdljd.setOnClickListener(this);
        sst_zdlj=findViewById(R.id.sst_zdlj);
        sst_zdlj.setOnClickListener(this);
        sst_sd=findViewById(R.id.sst_sd);
        sst_sd.setOnClickListener(this);
        sst_fhcd=findViewById(R.id.sst_fhcd);
        sst_fhcd.setOnClickListener(this);
        sst_kljp=findViewById(R.id.sst_kljp);
        sst_kljp.setOnClickListener(this);
        sst_mycf=findViewById(R.id.sst_mycf);
        sst_mycf.setOnClickListener(this);
        sst_ctw=findViewById(R.id.sst_ctw);
        sst_ctw.setOnClickListener(this);
        sst_jc=findViewById(R.id.sst_jc);
        sst_jc.setOnClickListener(this);
        button3=findViewById(R.id.button3);
        button3.setOnClickListener(listener);
        codeEditText=findViewById(R.id.record_number);
        offsetEditText=findViewById(R.id.Offset_distance);
        soil_description=yt_bottom_layout_id.findViewById(R.id.soil_description);
        sure=findViewById(R.id.sure);
        sure.setOnClickListener(listener);
        temp=findViewById(R.id.temp);
        temp.setOnClickListener(listener);
		// DBClassIfication and, further down, DBRecordYT are both built on the same helper.
		dbClassIfication=new DBClassIfication(helper);
		ivGv=yt_bottom_layout_id.findViewById(R.id.iv_gv);
		videoGv=yt_bottom_layout_id.findViewById(R.id.video_gv);
		// The record code and offset fields are display-only: the code comes from the record
		// number and the offset from the location callback.
		codeEditText.setCursorVisible(false);
		codeEditText.setFocusable(false);
		codeEditText.setFocusableInTouchMode(false);

		offsetEditText.setCursorVisible(false);
		offsetEditText.setFocusable(false);
		offsetEditText.setFocusableInTouchMode(false);
		ivGv=findViewById(R.id.iv_gv);
		videoGv=findViewById(R.id.video_gv);

		ivGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Opens the tapped image full screen; request code 309 with a 903 result makes
				// onActivityResult re-sort and redraw both grids.
				DBAccessoryEntity accessory= (DBAccessoryEntity) parent.getItemAtPosition(position);
				Intent intent = new Intent(GravelsActivity.this, ImageAndVideoFullscreen.class);
				intent.putExtra("path", accessory.getStorePath());
				intent.putExtra("thumbnailpath",accessory.getThumbnailPath());
				intent.putExtra("type",accessory.getType());
				intent.putExtra("isSave",accessory.getIsSave());
				startActivityForResult(intent,309);
			}
		});
		videoGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				DBAccessoryEntity accessory= (DBAccessoryEntity) parent.getItemAtPosition(position);
				// A video-grid entry of type 3 opens the capture screen instead of playback, with
				// the same fatherType, fatherId and pointId as the title-bar photo button.
				if(accessory.getType()==3){
					Intent in =new Intent(GravelsActivity.this,PhotographActivity.class);
					in.putExtra("fatherType", recordType);
					if(recordId!=-1){
						in.putExtra("fatherId",recordId);
					}
					in.putExtra("pointId", pointId);
					startActivityForResult(in,309);
				}else{
					Intent intent = new Intent(GravelsActivity.this, ImageAndVideoFullscreen.class);
					intent.putExtra("path", accessory.getStorePath());
					intent.putExtra("type",accessory.getType());
					intent.putExtra("isSave",accessory.getIsSave());
					startActivityForResult(intent,309);
				}

			}
		});

		// recordId decides the mode: -1 creates a record, any other value edits it, and
		// returnedObject is created only in that case as the edit-mode marker.
		recordId=in.getIntExtra("recordId",-1);
		if(recordId!=-1){
			returnedObject=new ReturnedObject();
			returnedObject.setId(recordId);
		}
		id=in.getIntExtra("id",0);
		projectCode=in.getStringExtra("projectCode");
		pointId=in.getIntExtra("pointId",-1);
		resultCode=in.getIntExtra("resultCode",-1);
		recordType=in.getIntExtra("recordType",0);
		accDirName=in.getStringExtra("accDirName");
		getLocation();
		dbRockSoilYT = new DBRecordYT(helper);
		maxEndDeep=0;
		// The code number is one past the stored number the query returns, so 4 gives 5 and the
		// code "YT-5"; for isRoleXMFZL the queries take only the point, otherwise they are
		// narrowed to userId as well.
		if(isRoleXMFZL()) {
			recordCodeNumber = dbRockSoilYT.getRecordCodeNumber2( pointId)+1;//编号
			maxEndDeep = dbRockSoilYT.getRecordMaxEndDeep2(pointId);
		}else{
			recordCodeNumber = dbRockSoilYT.getRecordCodeNumber(userId, pointId)+1;//编号
			maxEndDeep = dbRockSoilYT.getRecordMaxEndDeep(userId,pointId);
		}

		// New mode: the overlap list covers the user's layers at the point, and the start depth
		// and code take their defaults.
		if(returnedObject==null){
			listStartDeep=dbRockSoilYT.getRecordStartDeeps(userId,pointId);//1筛选比较深度
			type=1;
			// maxEndDeep is a float, so concatenation yields text such as "2.5", or "0.0" for a
			// point with no stored layers.
			start_deep_edittext.setText(maxEndDeep+"");
			codeEditText.setText("YT-"+(recordCodeNumber));
			codeEditText.setCursorVisible(false);
			codeEditText.setFocusable(false);
			codeEditText.setFocusableInTouchMode(false);

		}else{
			// In edit mode the record's own id is passed to the overlap-list query as well.
			listStartDeep=dbRockSoilYT.getRecordStartDeeps(returnedObject.getId(),userId,pointId);//2筛选比较深度
			rockSoilObject=dbRockSoilYT.getRecoedById(returnedObject.getId());
			// If the record cannot be loaded, type stays 0 and the fields stay empty while
			// returnedObject still marks edit mode.
			if(rockSoilObject!=null){
				// Edit mode keeps the record's own stored number, which setRecordCodeNumber writes
				// back on save.
				recordCodeNumber=rockSoilObject.getRecordCodeNumber();
				// Depths come back as the stored strings; setting them runs the watchers, which
				// trim any fraction beyond two digits.
				start_deep_edittext.setText(rockSoilObject.getStartDeep());
				end_deep_edittext.setText(rockSoilObject.getEndDeep());
				codeEditText.setText(rockSoilObject.getCode());
				offsetEditText.setText(rockSoilObject.getOffset());
				soil_description.setText(rockSoilObject.getDescription());
				codeEditText.setFocusable(false);
				codeEditText.setFocusableInTouchMode(false);
				type=2;

				// Stored attachments of this record join the shared holder: index 0 of
				// ACCESSORY_TYPE fills the image list and index 1 the video list, both under
				// FATHER_TYPE[2], the same father type new attachments receive on save.
				List<DBAccessoryEntity> listAccIMG=dbAccessory.getAccessoryByIdAndType(recordId,
						Commons.FATHER_TYPE[2],Commons.ACCESSORY_TYPE[0]);
				if(listAccIMG!=null&&listAccIMG.size()>0) {
					Commons.accessory.getImages().addAll(listAccIMG);
				}
				List<DBAccessoryEntity> listAccVideo=dbAccessory.getAccessoryByIdAndType(recordId,
						Commons.FATHER_TYPE[2],Commons.ACCESSORY_TYPE[1]);
				if(listAccVideo!=null&&listAccVideo.size()>0) {
					Commons.accessory.getVideos().addAll(listAccVideo);
				}

				// Both branches lock the code field the same way whatever the stored upload state
				// is.
				if(rockSoilObject.getIsUpdata()!=0){
					codeEditText.setCursorVisible(false);
					codeEditText.setFocusable(false);
					codeEditText.setFocusableInTouchMode(false);
				}else{
					codeEditText.setCursorVisible(false);
					codeEditText.setFocusable(false);
					codeEditText.setFocusableInTouchMode(false);
				}
			}
		}
		// A new record's offset starts empty; an edited one keeps its stored value. The location
		// callback refills it with the distance to the point.
		if(type!=2){
			offsetEditText.setText("");
		}
		// Restarts location updates; each position update overwrites the offset text, so an edited
		// record's stored offset is replaced as soon as one arrives.
		getLocation2();
		initGridView();
		// With an on-screen navigation bar the bottom bar is lifted by a margin of 115;
		// layout-param margins are in pixels.
		if (NavigationBarUtil.hasNavigationBar(this)) {
			ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) bottom_layout_id.getLayoutParams();
			params.bottomMargin = 115;
			bottom_layout_id.setLayoutParams(params);
		}
		// initSelect must follow the record load above so the pickers show stored values; for a
		// new record it falls back to an empty object.
		initSelect();
		initData();
	}

	/**
	 * Builds fresh adapters over the shared holder; button3 calls it again after a save so the
	 * grids reflect the reset holder.
	 */
	private void initGridView() {
		myGridViewAdapterImages = new MyGridViewAdapter(GravelsActivity.this,
				0,Commons.accessory);//添加按钮
		ivGv.setAdapter(myGridViewAdapterImages);
		myGridViewAdapterVideos = new MyGridViewAdapter(GravelsActivity.this,
				1,Commons.accessory);//添加按钮
		videoGv.setAdapter(myGridViewAdapterVideos);
	}

	/**
	 * Guarantees rockSoilObject is non-null, so initButton and the sure handler's edit branch
	 * always have an object to work with.
	 */
	private void initSelect(){
		if(rockSoilObject==null){
			rockSoilObject=new RockSoilObject();
		}
		initButton(rockSoilObject);
	}

	/**
	 * Shows each stored value on its picker in dark text, or the placeholder in grey when the
	 * value is null, empty or already the placeholder. The layer code comes from getLevelCode
	 * here, whereas initButton2 takes it from getCode of a chosen layer.
	 */
	public void initButton(RockSoilObject rockSoilObject){
		if(rockSoilObject.getLevelCode()!=null&&rockSoilObject.getLevelCode().length()>0&&!rockSoilObject.getLevelCode().equals("选择并关联")){
			button_record_number.setText(rockSoilObject.getLevelCode());
			button_record_number.setTextColor(Color.parseColor("#111111"));
		}else{
			button_record_number.setText("选择并关联");
			button_record_number.setTextColor(Color.parseColor("#a3a3a3"));
		}
		// Each block from here repeats the same test for one picker; a field added to the form
		// needs a block here, one in initButton2, a request code in onClick and onActivityResult,
		// and a read in saveObject.
		if(rockSoilObject!=null&&rockSoilObject.getRsname()!=null&&rockSoilObject.getRsname().length()>0&&!rockSoilObject.getRsname().equals("请选择")){
			naming_of_rock_and_soil_button.setText(rockSoilObject.getRsname());
			naming_of_rock_and_soil_button.setTextColor(Color.parseColor("#111111"));
		}else{
			naming_of_rock_and_soil_button.setText("请选择");
			naming_of_rock_and_soil_button.setTextColor(Color.parseColor("#a3a3a3"));
		}
		if(rockSoilObject!=null&&rockSoilObject.getColourName()!=null&&rockSoilObject.getColourName().length()>0&&!rockSoilObject.getColourName().equals("请选择")){
			sst_color.setText(rockSoilObject.getColourName());
			sst_color.setTextColor(Color.parseColor("#111111"));
		}else{
			sst_color.setText("请选择");
			sst_color.setTextColor(Color.parseColor("#a3a3a3"));
		}
		if(rockSoilObject!=null&&rockSoilObject.getDensityName()!=null&&rockSoilObject.getDensityName().length()>0&&!rockSoilObject.getDensityName().equals("请选择")){
			sst_msd.setText(rockSoilObject.getDensityName());
			sst_msd.setTextColor(Color.parseColor("#111111"));
		}else{
			sst_msd.setText("请选择");
			sst_msd.setTextColor(Color.parseColor("#a3a3a3"));
		}
		if(rockSoilObject!=null&&rockSoilObject.getKlxzName()!=null&&rockSoilObject.getKlxzName().length()>0&&!rockSoilObject.getKlxzName().equals("请选择")){
			sst_klxz.setText(rockSoilObject.getKlxzName());
			sst_klxz.setTextColor(Color.parseColor("#111111"));
		}else{
			sst_klxz.setText("请选择");
			sst_klxz.setTextColor(Color.parseColor("#a3a3a3"));
		}
		if(rockSoilObject!=null&&rockSoilObject.getKlplName()!=null&&rockSoilObject.getKlplName().length()>0&&!rockSoilObject.getKlplName().equals("请选择")){
			sst_klpl.setText(rockSoilObject.getKlplName());
			sst_klpl.setTextColor(Color.parseColor("#111111"));
		}else{
			sst_klpl.setText("请选择");
			sst_klpl.setTextColor(Color.parseColor("#a3a3a3"));
		}
		if(rockSoilObject!=null&&rockSoilObject.getYbljxName()!=null&&rockSoilObject.getYbljxName().length()>0&&!rockSoilObject.getYbljxName().equals("请选择")){
			sst_ybljx.setText(rockSoilObject.getYbljxName());
			sst_ybljx.setTextColor(Color.parseColor("#111111"));
		}else{
			sst_ybljx.setText("请选择");
			sst_ybljx.setTextColor(Color.parseColor("#a3a3a3"));
		}
		if(rockSoilObject!=null&&rockSoilObject.getYbljdName()!=null&&rockSoilObject.getYbljdName().length()>0&&!rockSoilObject.getYbljdName().equals("请选择")){
			sst_ybljd.setText(rockSoilObject.getYbljdName());
			sst_ybljd.setTextColor(Color.parseColor("#111111"));
		}else{
			sst_ybljd.setText("请选择");
			sst_ybljd.setTextColor(Color.parseColor("#a3a3a3"));
		}
		if(rockSoilObject!=null&&rockSoilObject.getJdljxName()!=null&&rockSoilObject.getJdljxName().length()>0&&!rockSoilObject.getJdljxName().equals("请选择")){
			sst_jdljx.setText(rockSoilObject.getJdljxName());
			sst_jdljx.setTextColor(Color.parseColor("#111111"));
		}else{
			sst_jdljx.setText("请选择");
			sst_jdljx.setTextColor(Color.parseColor("#a3a3a3"));
		}
		if(rockSoilObject!=null&&rockSoilObject.getJdljdName()!=null&&rockSoilObject.getJdljdName().length()>0&&!rockSoilObject.getJdljdName().equals("请选择")){
			sst_jdljd.setText(rockSoilObject.getJdljdName());
			sst_jdljd.setTextColor(Color.parseColor("#111111"));
		}else{
			sst_jdljd.setText("请选择");
			sst_jdljd.setTextColor(Color.parseColor("#a3a3a3"));
		}
		if(rockSoilObject!=null&&rockSoilObject.getZdljName()!=null&&rockSoilObject.getZdljName().length()>0&&!rockSoilObject.getZdljName().equals("请选择")){
			sst_zdlj.setText(rockSoilObject.getZdljName());
			sst_zdlj.setTextColor(Color.parseColor("#111111"));
		}else{
			sst_zdlj.setText("请选择");
			sst_zdlj.setTextColor(Color.parseColor("#a3a3a3"));
		}
		if(rockSoilObject!=null&&rockSoilObject.getSdName()!=null&&rockSoilObject.getSdName().length()>0&&!rockSoilObject.getSdName().equals("请选择")){
			sst_sd.setText(rockSoilObject.getSdName());
			sst_sd.setTextColor(Color.parseColor("#111111"));
		}else{
			sst_sd.setText("请选择");
			sst_sd.setTextColor(Color.parseColor("#a3a3a3"));
		}
		if(rockSoilObject!=null&&rockSoilObject.getFhcdName()!=null&&rockSoilObject.getFhcdName().length()>0&&!rockSoilObject.getFhcdName().equals("请选择")){
			sst_fhcd.setText(rockSoilObject.getFhcdName());
			sst_fhcd.setTextColor(Color.parseColor("#111111"));
		}else{
			sst_fhcd.setText("请选择");
			sst_fhcd.setTextColor(Color.parseColor("#a3a3a3"));
		}
		if(rockSoilObject!=null&&rockSoilObject.getKljpName()!=null&&rockSoilObject.getKljpName().length()>0&&!rockSoilObject.getKljpName().equals("请选择")){
			sst_kljp.setText(rockSoilObject.getKljpName());
			sst_kljp.setTextColor(Color.parseColor("#111111"));
		}else{
			sst_kljp.setText("请选择");
			sst_kljp.setTextColor(Color.parseColor("#a3a3a3"));
		}
		if(rockSoilObject!=null&&rockSoilObject.getMycfName()!=null&&rockSoilObject.getMycfName().length()>0&&!rockSoilObject.getMycfName().equals("请选择")){
			sst_mycf.setText(rockSoilObject.getMycfName());
			sst_mycf.setTextColor(Color.parseColor("#111111"));
		}else{
			sst_mycf.setText("请选择");
			sst_mycf.setTextColor(Color.parseColor("#a3a3a3"));
		}
		if(rockSoilObject!=null&&rockSoilObject.getCtwName()!=null&&rockSoilObject.getCtwName().length()>0&&!rockSoilObject.getCtwName().equals("请选择")){
			sst_ctw.setText(rockSoilObject.getCtwName());
			sst_ctw.setTextColor(Color.parseColor("#111111"));
		}else{
			sst_ctw.setText("请选择");
			sst_ctw.setTextColor(Color.parseColor("#a3a3a3"));
		}
		if(rockSoilObject!=null&&rockSoilObject.getJcName()!=null&&rockSoilObject.getJcName().length()>0&&!rockSoilObject.getJcName().equals("请选择")){
			sst_jc.setText(rockSoilObject.getJcName());
			sst_jc.setTextColor(Color.parseColor("#111111"));
		}else{
			sst_jc.setText("请选择");
			sst_jc.setTextColor(Color.parseColor("#a3a3a3"));
		}
		if(rockSoilObject!=null&&rockSoilObject.getCausesName()!=null&&rockSoilObject.getCausesName().length()>0&&!rockSoilObject.getCausesName().equals("请选择")){
			geological_origin_button.setText(rockSoilObject.getCausesName());
			geological_origin_button.setTextColor(Color.parseColor("#111111"));
		}else{
			geological_origin_button.setText("请选择");
			geological_origin_button.setTextColor(Color.parseColor("#a3a3a3"));
		}
		if(rockSoilObject!=null&&rockSoilObject.getAgeName()!=null&&rockSoilObject.getAgeName().length()>0&&!rockSoilObject.getAgeName().equals("请选择")){
			geologic_age_button.setText(rockSoilObject.getAgeName());
			geologic_age_button.setTextColor(Color.parseColor("#111111"));
		}else{
			geologic_age_button.setText("请选择");
			geologic_age_button.setTextColor(Color.parseColor("#a3a3a3"));
		}
	}

	/**
	 * Hands the default option list of each picker to initDataList under its field key and
	 * currentTemplate; saveObject later resolves the picker texts against the same keys and
	 * template, so a key changed here must change there too.
	 */
	private void initData() {
		//岩土代码
		String [] names={"圆砾","角砾","卵石","碎石","块石","漂石"};
		initDataList(names,ClassIficationEnum.YTDM,currentTemplate);
		//颜色
		String [] color={"杂色","褐黄色","褐色","黄褐色","黄色","暗黄色","浅黄色","灰褐色","棕褐色","灰色","深灰色","灰黑色","黑色","棕红色","灰白色","紫红色"};
		initDataList(color,ClassIficationEnum.COLOR,currentTemplate);
		//密实度
		String [] msd={"松散","稍密","中密","密实"};
		initDataList(msd,ClassIficationEnum.MSD,currentTemplate);
		//颗粒形状
		String [] klxz={"棱角形","次棱角形","圆形","亚圆形"};
		initDataList(klxz,ClassIficationEnum.KLXZ,currentTemplate);
		//颗粒排列
		String [] klpl={"排列混乱大部分不接触","交错排列大部分接触"};
		initDataList(klpl,ClassIficationEnum.KLPL,currentTemplate);
		//一般粒径
		String [] yblj={"10mm","15mm","20mm","25mm","30mm"};
		initDataList(yblj,ClassIficationEnum.YBLJX,currentTemplate);
		// The trailing comma is legal in a Java array initializer and adds no element, so this
		// list has five sizes.
		String [] yblj2={"20mm","25mm","30mm","35mm","40mm",};
		initDataList(yblj2,ClassIficationEnum.YBLJD,currentTemplate);
		//较大粒径
		String [] jdljx={"25mm","30mm","35mm","40mm"};
		initDataList(jdljx,ClassIficationEnum.JDLJX,currentTemplate);
		String [] jdljd={"30mm","35mm","40mm","45mm"};
		initDataList(jdljd,ClassIficationEnum.JDLJD,currentTemplate);
		//最大粒径
		String [] zdlj={"40mm","50mm","60mm","70mm","80mm"};
		initDataList(zdlj,ClassIficationEnum.ZDLJ,currentTemplate);
		//湿度
		String [] sd={"稍湿","湿","很湿","饱和","上部稍湿，下部饱和"};
		initDataList(sd,ClassIficationEnum.SD,currentTemplate);
		//风化程度
		String [] fhcd={"未风化","微风化","中风化"};
		initDataList(fhcd,ClassIficationEnum.FHCD,currentTemplate);
		//级配
		String [] kljp={"级配良好","级配一般","级配不良"};
		initDataList(kljp,ClassIficationEnum.KLJP,currentTemplate);
		//母岩成份
		String [] mycf={"砂岩","砾岩","变质岩","花岗岩"};
		initDataList(mycf,ClassIficationEnum.MYCF,currentTemplate);
		String[]ctw={"砂充填","砂混土充填","土混砂充填","黏性土充填"};
		initDataList(ctw,ClassIficationEnum.CTW,currentTemplate);
		//夹层
		String[]jc={"粉质黏土","黏土","粉土","细砂"};
		initDataList(jc,ClassIficationEnum.JC,currentTemplate);
		String[]dizhi_chengyin={"崩积","冲洪积","冲积","洪积","坡积","残积","风积","冰积","湖积"};
		initDataList(dizhi_chengyin,ClassIficationEnum.DZCY,currentTemplate);
		String[]dizhi_nianding={"第四系全新统","第四系上更新统","第四系中更新统","第四系下更新统"};
		initDataList(dizhi_nianding,ClassIficationEnum.DZND,currentTemplate);

	}

	/**
	 * Copies the picker choices into the record: the layer code as plain text, and each
	 * descriptive field as an id and a name from the classification lookup for its key. Depths,
	 * code, coordinates and attachments are set by the callers, not here.
	 */
	private void saveObject(RockSoilObject rockSoilObject) {
		//层编号
		if(button_record_number.getText()!=null&&button_record_number.getText().length()>0&&!button_record_number.getText().toString().equals("选择并关联")){
			rockSoilObject.setLevelCode(button_record_number.getText().toString());
		}else{
			rockSoilObject.setLevelCode("");
		}
		//岩土代码
		ClassIficationObject clRockName=getClassIficationObject(naming_of_rock_and_soil_button,ClassIficationEnum.YTDM,currentTemplate);
		//颜色
		ClassIficationObject clColour=getClassIficationObjects(sst_color,ClassIficationEnum.COLOR,currentTemplate);
		//密实度
		ClassIficationObject clDensity=getClassIficationObjects(sst_msd,ClassIficationEnum.MSD,currentTemplate);
		//颗粒形状
		ClassIficationObject clKlxz=getClassIficationObject(sst_klxz,ClassIficationEnum.KLXZ,currentTemplate);
		//颗粒排列
		ClassIficationObject clKlpl=getClassIficationObject(sst_klpl,ClassIficationEnum.KLPL,currentTemplate);
		//一般粒径
		ClassIficationObject clYbljx=getClassIficationObject(sst_ybljx,ClassIficationEnum.YBLJX,currentTemplate);
		ClassIficationObject clYBljd=getClassIficationObject(sst_ybljd,ClassIficationEnum.YBLJD,currentTemplate);
		ClassIficationObject clJdljx=getClassIficationObject(sst_jdljx,ClassIficationEnum.JDLJX,currentTemplate);
		ClassIficationObject clJdljd=getClassIficationObject(sst_jdljd,ClassIficationEnum.JDLJD,currentTemplate);
		ClassIficationObject clZdlj=getClassIficationObject(sst_zdlj,ClassIficationEnum.ZDLJ,currentTemplate);
		//湿度
		ClassIficationObject clSd=getClassIficationObjects(sst_sd,ClassIficationEnum.SD,currentTemplate);
		//风化程度
		ClassIficationObject clFhcd=getClassIficationObject(sst_fhcd,ClassIficationEnum.FHCD,currentTemplate);
		//级配
		ClassIficationObject clJp=getClassIficationObject(sst_kljp,ClassIficationEnum.KLJP,currentTemplate);
		//母岩成份
		ClassIficationObject clMycf=getClassIficationObjects(sst_mycf,ClassIficationEnum.MYCF,currentTemplate);
		ClassIficationObject clCtw=getClassIficationObjects(sst_ctw,ClassIficationEnum.CTW,currentTemplate);
		ClassIficationObject clJc=getClassIficationObjects(sst_jc,ClassIficationEnum.JC,currentTemplate);
		ClassIficationObject clCauses=getClassIficationObjects(geological_origin_button,ClassIficationEnum.DZCY,currentTemplate);
		ClassIficationObject clAge=getClassIficationObject(geologic_age_button,ClassIficationEnum.DZND,currentTemplate);

		// Type "0" and the fixed classification text are set only when the field has text;
		// otherwise both keep whatever the record already held.
		if (geotechnicalClassification != null && geotechnicalClassification.getText() != null && geotechnicalClassification.getText().length() > 0) {
			rockSoilObject.setType(String.valueOf(0));
			rockSoilObject.setTypeName(geotechnicalClassification.getText().toString());
		}

		// Every lookup above must return an object, since getId and getName are called on each
		// result directly.
		rockSoilObject.setRs(String.valueOf(clRockName.getId()));
		rockSoilObject.setRsname(clRockName.getName());

		rockSoilObject.setColour(String.valueOf(clColour.getId()));
		rockSoilObject.setColourName(clColour.getName());

		rockSoilObject.setDensity(String.valueOf(clDensity.getId()));
		rockSoilObject.setDensityName(clDensity.getName());

		rockSoilObject.setKlxz(String.valueOf(clKlxz.getId()));
		rockSoilObject.setKlxzName(clKlxz.getName());

		rockSoilObject.setKlpl(String.valueOf(clKlpl.getId()));
		rockSoilObject.setKlplName(clKlpl.getName());

		rockSoilObject.setYbljx(String.valueOf(clYbljx.getId()));
		rockSoilObject.setYbljxName(clYbljx.getName());

		rockSoilObject.setYbljd(String.valueOf(clYBljd.getId()));
		rockSoilObject.setYbljdName(clYBljd.getName());

		rockSoilObject.setJdljx(String.valueOf(clJdljx.getId()));
		rockSoilObject.setJdljxName(clJdljx.getName());

		rockSoilObject.setJdljd(String.valueOf(clJdljd.getId()));
		rockSoilObject.setJdljdName(clJdljd.getName());

		rockSoilObject.setZdlj(String.valueOf(clZdlj.getId()));
		rockSoilObject.setZdljName(clZdlj.getName());

		rockSoilObject.setSd(String.valueOf(clSd.getId()));
		rockSoilObject.setSdName(clSd.getName());

		rockSoilObject.setFhcd(String.valueOf(clFhcd.getId()));
		rockSoilObject.setFhcdName(clFhcd.getName());

		rockSoilObject.setKljp(String.valueOf(clJp.getId()));
		rockSoilObject.setKljpName(clJp.getName());

		rockSoilObject.setMycf(String.valueOf(clMycf.getId()));
		rockSoilObject.setMycfName(clMycf.getName());

		rockSoilObject.setCtw(String.valueOf(clCtw.getId()));
		rockSoilObject.setCtwName(clCtw.getName());

		rockSoilObject.setJc(String.valueOf(clJc.getId()));
		rockSoilObject.setJcName(clJc.getName());

		rockSoilObject.setCauses(String.valueOf(clCauses.getId()));
		rockSoilObject.setCausesName(clCauses.getName());

		rockSoilObject.setAge(String.valueOf(clAge.getId()));
		rockSoilObject.setAgeName(clAge.getName());

	}

	/**
	 * Handles the template, copy, both save, title, photo and temp buttons. Both save handlers run
	 * the same checks in the same order: layer code chosen, both depths present and numeric, end
	 * deeper than start, no overlap with stored layers, rock name chosen, then the fast-click
	 * guard; the first failure shows its message and stops.
	 */
	View.OnClickListener listener=new View.OnClickListener() {
		public void onClick(View v) {
			switch(v.getId()) {
				case R.id.template:
					// Loads the first stored entry of type YTMB for the user and template into the
					// description; with none, a toast reports that no template is available.
					List<ClassIficationObject> listClassificationObject = dbClassIfication.getClassIficationObjectListByUserIdAndType(
							userId,ClassIficationEnum.YTMB+"",currentTemplate);
					if(listClassificationObject!=null&&listClassificationObject.size()>0) {
						ClassIficationObject cl = listClassificationObject.get(0);
						soil_description.setText(cl.getName());
					}else{
						Toast.makeText(GravelsActivity.this,"没有可用模板",Toast.LENGTH_SHORT).show();
					}
					break;
				case R.id.save_as_template:
					// Saves the text kept under "MBVALUE" in shared preferences as a new SSTMB
					// entry; an empty value asks the user to define a template, and a name already
					// in the list is not saved again.
					List<ClassIficationObject> listTemplate = dbClassIfication.getClassIficationObjectListByUserIdAndType(
							userId,ClassIficationEnum.SSTMB+"",currentTemplate);
					String mbValue = (String) SharedPreferencesUtils.getParam(getApplicationContext(),"MBVALUE","");
					if(mbValue!=null&&mbValue.length()>0){
						if(listTemplate!=null&&listTemplate.size()>0){
							//模板名称已存在时不再保存
							boolean exists=false;
							for(int i=0;i<listTemplate.size();i++){
								// The match is exact and case-sensitive, and the first hit ends
								// the scan.
								if(listTemplate.get(i).getName().equals(mbValue)){
									exists=true;break;
								}
							}
							if(exists){
								Toast.makeText(GravelsActivity.this,"模板已存在",Toast.LENGTH_SHORT).show();
								return;
							}
						}
						ClassIficationObject templateObject=new ClassIficationObject();
						templateObject.setUserId(userId);
						templateObject.setName(mbValue);
						templateObject.setType(ClassIficationEnum.SSTMB+"");
						templateObject.setTemplate(currentTemplate);
						// A positive return from addClassIfication counts as success.
						if(dbClassIfication.addClassIfication(templateObject)>0){
							Toast.makeText(GravelsActivity.this,"保存模板成功",Toast.LENGTH_SHORT).show();
						}else{
							Toast.makeText(GravelsActivity.this,"保存模板失败",Toast.LENGTH_SHORT).show();
						}
					}else{
						Toast.makeText(GravelsActivity.this,"请自定义模板",Toast.LENGTH_SHORT).show();
						return;
					}
					break;
				case R.id.button2:
					//同上
					List<RockSoilObject> listObjectYT=dbRockSoilYT.getRockSoilYTListByUserId(userId,pointId,currentTemplate);
					if(listObjectYT != null && listObjectYT.size()>0) {
						rockSoilObject=listObjectYT.get(listObjectYT.size()-1);
						// Clearing the record id, description and files keeps the copy from
						// carrying the previous record's link, text and attachments; in edit mode
						// the sure handler later writes into this object and sets its id from
						// returnedObject.
						rockSoilObject.setRecordId(0);
						rockSoilObject.setDescription("");
						if(rockSoilObject.getFiles()!=null&&rockSoilObject.getFiles().size()>0){
							rockSoilObject.getFiles().clear();
						}
						initSelect();
					}
					break;
				case R.id.button3:
					if (button_record_number.getText() != null && button_record_number.getText().length() > 0&&!button_record_number.getText().toString().equals("选择并关联")) {
						if (start_deep_edittext.getText() != null && start_deep_edittext.getText().length() > 0 && end_deep_edittext.getText() != null && end_deep_edittext.getText().length() > 0) {
							// Text that does not parse as a number, such as "." alone, is
							// rejected with a message.
							float startDeep,endDeep;
							try {
								startDeep=Float.parseFloat(start_deep_edittext.getText().toString());
								endDeep=Float.parseFloat(end_deep_edittext.getText().toString());
							}catch (NumberFormatException e){
								Toast.makeText(context, "深度格式不正确", Toast.LENGTH_SHORT).show();
								return;
							}
							//深度比较
							if(endDeep-startDeep>0){
								// A range passes only if it lies wholly above or below every
								// stored layer, and touching ends are allowed. With a stored layer
								// 0 to 2.5, a new 2.5 to 4 passes because 2.5 >= 2.5, while 2 to 3
								// fails because 2 < 2.5 and 3 > 0, and the first failure breaks
								// out with flag false.
								if(listStartDeep!=null&&listStartDeep.size()>0){
									boolean flag=false;
									for(int i=0;i<listStartDeep.size();i++){
										RockSoilObject rockSoilObject3=listStartDeep.get(i);
										float startDeep2=Float.parseFloat(rockSoilObject3.getStartDeep());
										if(startDeep>=Float.parseFloat(rockSoilObject3.getEndDeep())||endDeep<=startDeep2){
											flag=true;
										}else{
											flag=false;break;
										}
									}
									if(!flag){
										Toast.makeText(context,SDMessage,Toast.LENGTH_SHORT).show();
										return;
									}
								}
								if (naming_of_rock_and_soil_button != null && naming_of_rock_and_soil_button.getText() != null && naming_of_rock_and_soil_button.getText().length() > 0&&!naming_of_rock_and_soil_button.getText().toString().equals("请选择")) {
									// The fast-click guard sits after validation, so rejected
									// input always shows its message, while a repeated tap on
									// valid input returns before anything is written.
									if (OnClickUtils.isFastClick()) {
										return;
									}
									// A fresh object is built here, shadowing the field, so this
									// handler never writes into the record loaded for editing or
									// copied by button2.
									RockSoilObject rockSoilObject = new RockSoilObject();
									rockSoilObject.setCode(codeEditText.getText().toString());
									rockSoilObject.setStartDeep(start_deep_edittext.getText().toString());
									rockSoilObject.setEndDeep(end_deep_edittext.getText().toString());
									rockSoilObject.setOffset(offsetEditText.getText().toString());
									rockSoilObject.setDescription(soil_description.getText().toString());
									rockSoilObject.setLongitude(String.valueOf(longitude));
									rockSoilObject.setLatitude(String.valueOf(latitude));
									rockSoilObject.setUserId(userId);
									rockSoilObject.setPoint(pointId);
									// saveObject runs after the plain fields are set and fills the
									// picker values; the record number and flags follow it.
									saveObject(rockSoilObject);
									rockSoilObject.setRecordCodeNumber(recordCodeNumber);
									rockSoilObject.setIsUpdata(0);//设置更新状态为保存在本地
									rockSoilObject.setDeleteFlag(0);//设置删除标识自动为可用
									rockSoilObject.setTemplate(currentTemplate);
									rockSoilObject.setIsTemplate(0);
									rockSoilObject.setRecordYTType(currentTemplate);
									// addAll puts the same entry objects into files, so the path
									// and flag changes made below still reach the record's file
									// list before it is written.
									rockSoilObject.files.addAll(Commons.accessory.getImages());
									rockSoilObject.files.addAll(Commons.accessory.getVideos());

									String objectCodeBig = codeEditText.getText().toString();
									// Attachments go under BASEPATH + "/" + accDirName + "/" +
									// userId + "_" + code; accDirName "A", userId 7 and code
									// "YT-5" give "/A/7_YT-5", with images and videos in their own
									// subfolders.
									String pathSon = "/" + accDirName + "/" + userId + "_" + objectCodeBig;
									FileUtils.creatDirectory(FileUtils.BASEPATH + pathSon);
									FileUtils.creatDirectory(FileUtils.BASEPATH + pathSon + FileUtils.IMAGES);
									FileUtils.creatDirectory(FileUtils.BASEPATH + pathSon + FileUtils.VIDEOS);
									if (Commons.accessory.getImages() != null && Commons.accessory.getImages().size() > 0) {
										for (int i = 0; i < Commons.accessory.getImages().size(); i++) {
											// Only entries with id 0 are copied; entries with a
											// non-zero id keep their paths. Each copy decodes the
											// image at the thumbnail path, writes it under a
											// random-number name, and points the store path at
											// that ".JPEG" file.
											if(Commons.accessory.getImages().get(i).getId()==0){
												String fileName = "IMG_" + objectCodeBig + "_" + RandomNumberUtils.generateNumber();
												FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getImages().get(i).getThumbnailPath()),
														FileUtils.BASEPATH + pathSon + FileUtils.IMAGES, fileName);
												Commons.accessory.getImages().get(i).setStorePath(pathSon+FileUtils.IMAGES+ "/" + fileName + ".JPEG");
												Commons.accessory.getImages().get(i).setIsSave(1);
												Commons.accessory.getImages().get(i).setPoint(pointId);
												Commons.accessory.getImages().get(i).setFatherType(Commons.FATHER_TYPE[2]);
											}
										}
									}
									if (Commons.accessory.getVideos() != null && Commons.accessory.getVideos().size() > 0) {
										// The loop stops one short of the list's end, leaving the
										// last video entry untouched; once a 903 result has sorted
										// the list, that last entry is the one with the largest
										// type. Each copied video uses one name for its ".mp4" and
										// its ".JPEG" thumbnail.
										for (int i = 0; i < Commons.accessory.getVideos().size() - 1; i++) {
											if(Commons.accessory.getVideos().get(i).getId()==0){
												String fileName = "VIDEO_" + objectCodeBig + "_" + RandomNumberUtils.generateNumber2();
												// saveVideo reads the current store path before the
												// next line overwrites it, so these two steps must
												// stay in this order.
												FileUtils.saveVideo(Commons.accessory.getVideos().get(i).getStorePath(), FileUtils.BASEPATH + pathSon + FileUtils.VIDEOS, fileName);
												Commons.accessory.getVideos().get(i).setStorePath(pathSon+FileUtils.VIDEOS+ "/" + fileName + ".mp4");
												FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getVideos().get(i).getThumbnailPath()),
														FileUtils.BASEPATH + pathSon + FileUtils.VIDEOS, fileName);
												Commons.accessory.getVideos().get(i).setThumbnailPath(pathSon+FileUtils.VIDEOS+ "/" + fileName + ".JPEG");
												Commons.accessory.getVideos().get(i).setIsSave(1);
												Commons.accessory.getVideos().get(i).setPoint(pointId);
												Commons.accessory.getVideos().get(i).setFatherType(Commons.FATHER_TYPE[2]);
											}
										}
									}
									// In edit mode the stored row supplies the id, save time and
									// record id, and the upload state becomes 2 when the stored
									// state is 1 or 2, otherwise 0.
									if (recordId != -1) {
										rockSoilObject.setId(returnedObject.getId());
										RockSoilObject rockSoilObject2 = dbRockSoilYT.getRecoedById(returnedObject.getId());
										if(rockSoilObject2.getIsUpdata()==1){
											rockSoilObject.setIsUpdata(2);//设置更新状态为修改
										}else if(rockSoilObject2.getIsUpdata()==2){
											rockSoilObject.setIsUpdata(2);//设置更新状态为修改
										}else{
											rockSoilObject.setIsUpdata(0);//设置更新状态为保存在本地
										}
										rockSoilObject.setSaveTime(rockSoilObject2.getSaveTime());
										// DateUtils.initFormatter(5) builds the formatter used for
										// every timestamp this screen writes.
										rockSoilObject.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));
										rockSoilObject.setRecordId(rockSoilObject2.getRecordId());
										// isGetLocation is set by onLocationChanged; without a
										// successful position update the coordinates in longitude
										// and latitude are not used for this row.
										if (!isGetLocation) {
											// Without a current fix, the stored coordinates are kept.
											rockSoilObject.setLongitude(rockSoilObject2.getLongitude());
											rockSoilObject.setLatitude(rockSoilObject2.getLatitude());
										}
										dbRockSoilYT.updateRockSoilObject(rockSoilObject);
										Toast.makeText(getApplicationContext(), "修改成功", Toast.LENGTH_SHORT).show();
									} else {
										rockSoilObject.setSaveTime(DateUtils.initFormatter(5).format(new Date()));
										rockSoilObject.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));
										dbRockSoilYT.addRockSoilYT(rockSoilObject);
										Toast.makeText(context, "新增成功", Toast.LENGTH_SHORT).show();
									}
									// Resets to new-record mode: the edit marker is cleared, the
									// holder reset, and the record number, max end depth and
									// overlap list queried again so they include the layer just
									// saved. If the saved layer ends at 2.5 and that is the new
									// maximum, the next start depth shows "2.5".
									recordId=-1;
									returnedObject=null;
									Commons.accessory.init();
									dbRockSoilYT = new DBRecordYT(helper);
									maxEndDeep=0;
									if(isRoleXMFZL()) {
										recordCodeNumber = dbRockSoilYT.getRecordCodeNumber2( pointId)+1;//编号
										maxEndDeep = dbRockSoilYT.getRecordMaxEndDeep2(pointId);
									}else{
										recordCodeNumber = dbRockSoilYT.getRecordCodeNumber(userId, pointId)+1;//编号
										maxEndDeep = dbRockSoilYT.getRecordMaxEndDeep(userId,pointId);
									}
									listStartDeep=dbRockSoilYT.getRecordStartDeeps(userId,pointId);//1筛选比较深度
									type=1;
									// Clearing the field makes initSelect create an empty record,
									// so every picker returns to its grey placeholder.
									GravelsActivity.this.rockSoilObject=null;
									initSelect();
									start_deep_edittext.setText(maxEndDeep+"");
									codeEditText.setText("YT-"+recordCodeNumber);
									offsetEditText.setText("");
									// Location updates and the grids restart for the next entry;
									// initGridView rebuilds the adapters over the reset holder.
									getLocation2();
									initGridView();
									end_deep_edittext.setText("");
									soil_description.setText("");

									// The result is only set here; the caller receives it when the
									// screen later finishes, and each further save sets it again.
									Intent data=new Intent();
									data.putExtra("resultCode",resultCode);
									GravelsActivity.this.setResult(RESULT_OK,data);
									codeEditText.setCursorVisible(false);
									codeEditText.setFocusable(false);
									codeEditText.setFocusableInTouchMode(false);
									button_record_number.setText("选择并关联");
									button_record_number.setTextColor(Color.parseColor("#a3a3a3"));
								} else {
									Toast.makeText(context, "岩土定名不能为空", Toast.LENGTH_SHORT).show();
									return;
								}
							}else{
								Toast.makeText(context, "终止深度必须大于起始深度", Toast.LENGTH_LONG).show();
							}
						} else {
							Toast.makeText(context, "深度不能为空", Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(context, "地层编号不能为空", Toast.LENGTH_SHORT).show();
					}
					break;
				// Tapping the title or the back button closes the screen without saving.
				case R.id.titleView:
				case R.id.title_left_button:
					finish();
					break;
				case R.id.title_right_button:
					// Opens the capture screen under request 309, so the same 903 refresh applies
					// as for the grid taps.
					Intent in =new Intent(GravelsActivity.this,PhotographActivity.class);
					in.putExtra("fatherType",recordType);
					if(recordId!=-1){
						in.putExtra("fatherId",recordId);
					}
					in.putExtra("pointId",pointId);
					startActivityForResult(in,309);
					break;
				// Same checks as button3, then one save, the result Intent and finish; unlike
				// button3 it does not reset the form for another layer.
				case R.id.sure:
					if (button_record_number.getText() != null && button_record_number.getText().length() > 0&&!button_record_number.getText().toString().equals("选择并关联")) {
						if (start_deep_edittext.getText() != null && start_deep_edittext.getText().length() > 0 && end_deep_edittext.getText() != null && end_deep_edittext.getText().length() > 0) {
							float startDeep,endDeep;
							try {
								startDeep=Float.parseFloat(start_deep_edittext.getText().toString());
								endDeep=Float.parseFloat(end_deep_edittext.getText().toString());
							}catch (NumberFormatException e){
								Toast.makeText(context, "深度格式不正确", Toast.LENGTH_SHORT).show();
								return;
							}
							//深度比较
							if(endDeep-startDeep>0){
								if(listStartDeep!=null&&listStartDeep.size()>0){
									boolean flag=false;
									for(int i=0;i<listStartDeep.size();i++){
										RockSoilObject rockSoilObject3=listStartDeep.get(i);
										float startDeep2=Float.parseFloat(rockSoilObject3.getStartDeep());
										if(startDeep>=Float.parseFloat(rockSoilObject3.getEndDeep())||endDeep<=startDeep2){
											flag=true;
										}else{
											flag=false;break;
										}
									}
									if(!flag){
										Toast.makeText(context,SDMessage,Toast.LENGTH_SHORT).show();
										return;
									}
								}
								if (naming_of_rock_and_soil_button != null && naming_of_rock_and_soil_button.getText() != null && naming_of_rock_and_soil_button.getText().length() > 0&&!naming_of_rock_and_soil_button.getText().toString().equals("请选择")) {
									//防止控件连续点击
									if (OnClickUtils.isFastClick()) {
										return;
									}
									// Edit mode writes into the field record, which holds the
									// loaded record, a button2 copy or the empty object from
									// initSelect; its id is then set from returnedObject, so the
									// update targets the edited row whichever object it is.
									if(returnedObject!=null){
										rockSoilObject.setCode(codeEditText.getText().toString());
										rockSoilObject.setStartDeep(start_deep_edittext.getText().toString());
										rockSoilObject.setEndDeep(end_deep_edittext.getText().toString());
										rockSoilObject.setOffset(offsetEditText.getText().toString());
										rockSoilObject.setDescription(soil_description.getText().toString());
										rockSoilObject.setLongitude(String.valueOf(longitude));
										rockSoilObject.setLatitude(String.valueOf(latitude));
										rockSoilObject.setUserId(userId);
										rockSoilObject.setPoint(pointId);
										saveObject(rockSoilObject);
										rockSoilObject.setRecordCodeNumber(recordCodeNumber);
										rockSoilObject.setDeleteFlag(0);//设置删除标识自动为可用
										rockSoilObject.setTemplate(currentTemplate);
										rockSoilObject.setIsTemplate(0);
										rockSoilObject.setRecordYTType(currentTemplate);

										rockSoilObject.files.addAll(Commons.accessory.getImages());
										rockSoilObject.files.addAll(Commons.accessory.getVideos());

										String objectCodeBig = codeEditText.getText().toString();
										String pathSon = "/" + accDirName + "/" + userId + "_" + objectCodeBig;
										FileUtils.creatDirectory(FileUtils.BASEPATH + pathSon);
										FileUtils.creatDirectory(FileUtils.BASEPATH + pathSon + FileUtils.IMAGES);
										FileUtils.creatDirectory(FileUtils.BASEPATH + pathSon + FileUtils.VIDEOS);
										if (Commons.accessory.getImages() != null && Commons.accessory.getImages().size() > 0) {
											for (int i = 0; i < Commons.accessory.getImages().size(); i++) {
												if(Commons.accessory.getImages().get(i).getId()==0){
													String fileName = "IMG_" + objectCodeBig + "_" + RandomNumberUtils.generateNumber();
													FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getImages().get(i).getThumbnailPath()),
															FileUtils.BASEPATH + pathSon + FileUtils.IMAGES, fileName);
													Commons.accessory.getImages().get(i).setStorePath(pathSon+FileUtils.IMAGES+ "/" + fileName + ".JPEG");
													Commons.accessory.getImages().get(i).setIsSave(1);
													Commons.accessory.getImages().get(i).setPoint(pointId);
													Commons.accessory.getImages().get(i).setFatherType(Commons.FATHER_TYPE[2]);
												}
											}
										}
										if (Commons.accessory.getVideos() != null && Commons.accessory.getVideos().size() > 0) {
											for (int i = 0; i < Commons.accessory.getVideos().size() - 1; i++) {
												if(Commons.accessory.getVideos().get(i).getId()==0){
												String fileName = "VIDEO_" + objectCodeBig + "_" + RandomNumberUtils.generateNumber2();
												FileUtils.saveVideo(Commons.accessory.getVideos().get(i).getStorePath(), FileUtils.BASEPATH + pathSon + FileUtils.VIDEOS, fileName);
												Commons.accessory.getVideos().get(i).setStorePath(pathSon+FileUtils.VIDEOS+"/" + fileName + ".mp4");
												FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getVideos().get(i).getThumbnailPath()),
														FileUtils.BASEPATH + pathSon + FileUtils.VIDEOS, fileName);
												Commons.accessory.getVideos().get(i).setThumbnailPath(pathSon+FileUtils.VIDEOS+ "/" + fileName + ".JPEG");
												Commons.accessory.getVideos().get(i).setIsSave(1);
												Commons.accessory.getVideos().get(i).setPoint(pointId);
												Commons.accessory.getVideos().get(i).setFatherType(Commons.FATHER_TYPE[2]);
												}
											}
										}

										// As in the button3 edit path, the id, save time and
										// record id come from the stored row, and the stored
										// coordinates are kept when isGetLocation is false.
										rockSoilObject.setId(returnedObject.getId());
										RockSoilObject rockSoilObject2 = dbRockSoilYT.getRecoedById(returnedObject.getId());
										if(rockSoilObject2.getIsUpdata()==1){
											rockSoilObject.setIsUpdata(2);//设置更新状态为修改
										}else if(rockSoilObject2.getIsUpdata()==2){
											rockSoilObject.setIsUpdata(2);//设置更新状态为修改
										}else{
											rockSoilObject.setIsUpdata(0);//设置更新状态为保存在本地
										}

										rockSoilObject.setSaveTime(rockSoilObject2.getSaveTime());
										rockSoilObject.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));
										rockSoilObject.setRecordId(rockSoilObject2.getRecordId());
										if (!isGetLocation) {
											rockSoilObject.setLongitude(rockSoilObject2.getLongitude());
											rockSoilObject.setLatitude(rockSoilObject2.getLatitude());
										}

										dbRockSoilYT.updateRockSoilObject(rockSoilObject);
										Toast.makeText(getApplicationContext(), "修改成功", Toast.LENGTH_SHORT).show();
									}else{
										// New mode builds a fresh object, as button3 does, and
										// stamps both save time and update time with the current
										// time.
										RockSoilObject rockSoilObject=new RockSoilObject();
										rockSoilObject.setCode(codeEditText.getText().toString());
										rockSoilObject.setStartDeep(start_deep_edittext.getText().toString());
										rockSoilObject.setEndDeep(end_deep_edittext.getText().toString());
										rockSoilObject.setOffset(offsetEditText.getText().toString());
										rockSoilObject.setDescription(soil_description.getText().toString());
										rockSoilObject.setLongitude(String.valueOf(longitude));
										rockSoilObject.setLatitude(String.valueOf(latitude));
										rockSoilObject.setUserId(userId);
										rockSoilObject.setPoint(pointId);
										saveObject(rockSoilObject);
										rockSoilObject.setRecordCodeNumber(recordCodeNumber);
										rockSoilObject.setDeleteFlag(0);//设置删除标识自动为可用
										rockSoilObject.setTemplate(currentTemplate);
										rockSoilObject.setIsTemplate(0);
										rockSoilObject.setRecordYTType(currentTemplate);

										rockSoilObject.files.addAll(Commons.accessory.getImages());
										rockSoilObject.files.addAll(Commons.accessory.getVideos());

										String objectCodeBig = codeEditText.getText().toString();
										String pathSon = "/" + accDirName + "/" + userId + "_" + objectCodeBig;
										FileUtils.creatDirectory(FileUtils.BASEPATH + pathSon);
										FileUtils.creatDirectory(FileUtils.BASEPATH + pathSon + FileUtils.IMAGES);
										FileUtils.creatDirectory(FileUtils.BASEPATH + pathSon + FileUtils.VIDEOS);
										if (Commons.accessory.getImages() != null && Commons.accessory.getImages().size() > 0) {
											for (int i = 0; i < Commons.accessory.getImages().size(); i++) {
												if(Commons.accessory.getImages().get(i).getId()==0){
													String fileName = "IMG_" + objectCodeBig + "_" + RandomNumberUtils.generateNumber();
													FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getImages().get(i).getThumbnailPath()),
															FileUtils.BASEPATH + pathSon + FileUtils.IMAGES, fileName);
													Commons.accessory.getImages().get(i).setStorePath(pathSon+FileUtils.IMAGES+"/" + fileName + ".JPEG");
													Commons.accessory.getImages().get(i).setIsSave(1);
													Commons.accessory.getImages().get(i).setPoint(pointId);
													Commons.accessory.getImages().get(i).setFatherType(Commons.FATHER_TYPE[2]);
												}
											}
										}
										if (Commons.accessory.getVideos() != null && Commons.accessory.getVideos().size() > 0) {
											for (int i = 0; i < Commons.accessory.getVideos().size() - 1; i++) {
												if(Commons.accessory.getVideos().get(i).getId()==0){
													String fileName = "VIDEO_" + objectCodeBig + "_" + RandomNumberUtils.generateNumber2();
													FileUtils.saveVideo(Commons.accessory.getVideos().get(i).getStorePath(), FileUtils.BASEPATH + pathSon + FileUtils.VIDEOS, fileName);
													Commons.accessory.getVideos().get(i).setStorePath(pathSon+FileUtils.VIDEOS+"/" + fileName + ".mp4");
													FileUtils.saveBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + Commons.accessory.getVideos().get(i).getThumbnailPath()),
															FileUtils.BASEPATH + pathSon + FileUtils.VIDEOS, fileName);
													Commons.accessory.getVideos().get(i).setThumbnailPath(pathSon+FileUtils.VIDEOS+ "/" + fileName + ".JPEG");
													Commons.accessory.getVideos().get(i).setIsSave(1);
													Commons.accessory.getVideos().get(i).setPoint(pointId);
													Commons.accessory.getVideos().get(i).setFatherType(Commons.FATHER_TYPE[2]);
												}
											}
										}

										rockSoilObject.setIsUpdata(0);//设置更新状态为保存在本地
										rockSoilObject.setSaveTime(DateUtils.initFormatter(5).format(new Date()));
										rockSoilObject.setUpdateTime(DateUtils.initFormatter(5).format(new Date()));
										dbRockSoilYT.addRockSoilYT(rockSoilObject);
										Toast.makeText(context, "新增成功", Toast.LENGTH_SHORT).show();
									}
									// The result is set before finish so the caller receives
									// RESULT_OK together with its resultCode.
									Intent data=new Intent();
									data.putExtra("resultCode",resultCode);
									GravelsActivity.this.setResult(RESULT_OK,data);

									GravelsActivity.this.finish();
								} else {
									Toast.makeText(context, "岩土定名不能为空", Toast.LENGTH_SHORT).show();
									return;
								}
							}else{
								Toast.makeText(context, "终止深度必须大于起始深度", Toast.LENGTH_LONG).show();
								return;
							}
						} else {
							Toast.makeText(context, "深度不能为空", Toast.LENGTH_SHORT).show();

						}
					} else {
						Toast.makeText(context, "地层编号不能为空", Toast.LENGTH_SHORT).show();
						return;
					}
					break;
				// The temp button closes the screen without saving.
				case R.id.temp:
					finish();
					break;
			}
		}
	};
	/**
	 * Stops and destroys any existing client before making a new one, so repeated calls leave a
	 * single client delivering to onLocationChanged. High-accuracy mode is used with a network
	 * connection and device sensors alone otherwise (with a toast), a position is requested every
	 * 2000 ms, and any exception is printed while the screen keeps running without updates.
	 */
	protected  void getLocation2() {
		try {
			if (mlocationClient != null) {
				mlocationClient.stopLocation();
				mlocationClient.onDestroy();
			}
			mlocationClient = new AMapLocationClient(this);
			mLocationOption = new AMapLocationClientOption();
			//设置定位监听
			mlocationClient.setLocationListener(this);
			if (NetworkUtils.isNetworkConnected(this)) {
				mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
			}else{
				Toast.makeText(this,"网络异常，GPS定位中",Toast.LENGTH_SHORT).show();
				mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Device_Sensors);
			}
			mLocationOption.setInterval(2000);
			//设置定位参数
			mlocationClient.setLocationOption(mLocationOption);
			// 每隔固定时间发起一次定位请求
			mlocationClient.startLocation();

		}catch (Exception e){
			e.printStackTrace();
		}
	}
	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		// Error code 0 sets isGetLocation and the longitude and latitude fields that the save
		// handlers store; any other code clears isGetLocation, so an edit save then keeps the
		// stored coordinates.
		if (amapLocation != null) {
			if (amapLocation.getErrorCode() == 0) {
				isGetLocation=true;
				//定位成功回调信息，设置相关消息
				int type=amapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
				double lat=amapLocation.getLatitude();//获取纬度
				double lon=amapLocation.getLongitude();//获取经度
				float jingdu=amapLocation.getAccuracy();;
				System.out.println("amapLocation==>"+amapLocation.getLatitude()+"<===>"+amapLocation.getLongitude());
				longitude=amapLocation.getLongitude();
				latitude=amapLocation.getLatitude();

				// The offset is the distance from the point's stored coordinates to this position,
				// shown with two decimals and " m"; 12.3456 shows "12.35 m", and a null point
				// shows "0.00 m".
				double distance = 0;
				if (point != null) {
					distance = getDistance(Double.valueOf(point.getLatitude()).doubleValue(),
							Double.valueOf(point.getLongitude()).doubleValue(), latitude, longitude);
				}
				DecimalFormat df = new DecimalFormat("######0.00");
				offsetEditText.setText(df.format(distance) + " m");
			} else {
				isGetLocation=false;
				Log.e("AmapError","location Error, ErrCode:"
						+ amapLocation.getErrorCode() + ", errInfo:"
						+ amapLocation.getErrorInfo());
			}
		}
	}

	/**
	 * Opens the chooser for the tapped picker with its title, field key, template and button; the
	 * request code passed here (100 to 115, 200, 201) is the one onActivityResult uses to find the
	 * button to update, so both must change together.
	 */
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.naming_of_rock_and_soil_button:
				onClickButton(this,"请选择岩土定名",ClassIficationEnum.YTDM,currentTemplate,false,naming_of_rock_and_soil_button,100,0);
				break;
			case R.id.sst_ctw:
				onClickButton(this,"请选择充填物",ClassIficationEnum.CTW,currentTemplate,true,sst_ctw,101,0);
				break;
			case R.id.sst_jc:
				onClickButton(this,"请选择夹层",ClassIficationEnum.JC,currentTemplate,true,sst_jc,102,0);
				break;
			case R.id.sst_mycf:
				onClickButton(this,"请选择母岩成份",ClassIficationEnum.MYCF,currentTemplate,true,sst_mycf,103,0);
				break;
			case R.id.sst_msd:
				onClickButton(this,"请选择密实度",ClassIficationEnum.MSD,currentTemplate,true,sst_msd,104,0);
				break;
			case R.id.sst_color:
				onClickButton(this,"请选择颜色",ClassIficationEnum.COLOR,currentTemplate,true,sst_color,105,0);
				break;
			case R.id.sst_sd:
				onClickButton(this,"请选择湿度",ClassIficationEnum.SD,currentTemplate,true,sst_sd,106,0);
				break;
			case R.id.sst_fhcd:
				// FHCD and KLJP are the two pickers opened with 1 as the last argument; every
				// other picker passes 0.
				onClickButton(this,"请选择风化程度",ClassIficationEnum.FHCD,currentTemplate,false,sst_fhcd,107,1);
				break;
			case R.id.sst_klxz:
				onClickButton(this,"请选择颗粒形状",ClassIficationEnum.KLXZ,currentTemplate,false,sst_klxz,108,0);
				break;
			case R.id.sst_klpl:
				onClickButton(this,"请选择颗粒排列",ClassIficationEnum.KLPL,currentTemplate,false,sst_klpl,109,0);
				break;
			case R.id.sst_ybljx:
				onClickButton(this,"请选择一般粒径小",ClassIficationEnum.YBLJX,currentTemplate,false,sst_ybljx,110,0);
				break;
			case R.id.sst_ybljd:
				onClickButton(this,"请选择一般粒径大",ClassIficationEnum.YBLJD,currentTemplate,false,sst_ybljd,111,0);
				break;
			case R.id.sst_jdljx:
				onClickButton(this,"请选择较大粒径小",ClassIficationEnum.JDLJX,currentTemplate,false,sst_jdljx,112,0);
				break;
			case R.id.sst_jdljd:
				onClickButton(this,"请选择较大粒径大",ClassIficationEnum.JDLJD,currentTemplate,false,sst_jdljd,113,0);
				break;
			case R.id.sst_zdlj:
				onClickButton(this,"请选择最大粒径",ClassIficationEnum.ZDLJ,currentTemplate,false,sst_zdlj,114,0);
				break;
			case R.id.sst_kljp:
				onClickButton(this,"请选择颗粒级配",ClassIficationEnum.KLJP,currentTemplate,false,sst_kljp,115,1);
				break;
			case R.id.geological_origin_button:
				onClickButton(this,"请选择地质成因",ClassIficationEnum.DZCY,currentTemplate,true,geological_origin_button,200,0);
				break;
			case R.id.geologic_age_button:
				onClickButton(this,"请选择地质年代",ClassIficationEnum.DZND,currentTemplate,false,geologic_age_button,201,0);
				break;
			// Opens the layer chooser for the project and template; request 300 brings back the
			// chosen layer record, which initButton2 shows.
			case R.id.button_record_number:
				Intent in =new Intent(this,Bzdc_CustomDialogActivity.class);
				in.putExtra("title","请选择要关联的地层编号");
				in.putExtra("projectId",projectId);
				in.putExtra("recordYTType",currentTemplate);
				in.putExtra("returnResultCode",300);
				startActivityForResult(in,300);
				break;
		}
	}
	/**
	 * Routes chooser results back by request code. A result without a non-empty "value" string
	 * leaves the button unchanged, so cancelling a chooser keeps the previous choice.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 309 && resultCode == 903) {
			// Both adapters share Commons.accessory, so sorting the videos through the image
			// adapter's holder changes what the video grid shows; ascending order puts the entry
			// with the largest type last.
			myGridViewAdapterImages.accessory.getVideos().sort((o1,o2)-> Double.compare(o1.getType(),o2.getType()));
			myGridViewAdapterImages.notifyDataSetChanged();
			myGridViewAdapterVideos.notifyDataSetChanged();
		}else if(requestCode==100){//岩土定名
			// Each branch writes the returned text as-is onto its button in dark text; saveObject
			// later resolves that text to an id.
			if(data!=null&&data.getStringExtra("value")!=null&&data.getStringExtra("value").length()>0){
				naming_of_rock_and_soil_button.setText(data.getStringExtra("value"));
				naming_of_rock_and_soil_button.setTextColor(Color.parseColor("#111111"));
			}
		}else if(requestCode==101){//充填物
			if(data!=null&&data.getStringExtra("value")!=null&&data.getStringExtra("value").length()>0){
				sst_ctw.setText(data.getStringExtra("value"));
				sst_ctw.setTextColor(Color.parseColor("#111111"));
			}
		}else if(requestCode==102){//夹层
			if(data!=null&&data.getStringExtra("value")!=null&&data.getStringExtra("value").length()>0){
				sst_jc.setText(data.getStringExtra("value"));
				sst_jc.setTextColor(Color.parseColor("#111111"));
			}
		}else if(requestCode==103){//母岩成份
			if(data!=null&&data.getStringExtra("value")!=null&&data.getStringExtra("value").length()>0){
				sst_mycf.setText(data.getStringExtra("value"));
				sst_mycf.setTextColor(Color.parseColor("#111111"));
			}
		}else if(requestCode==104){//密实度
			if(data!=null&&data.getStringExtra("value")!=null&&data.getStringExtra("value").length()>0){
				sst_msd.setText(data.getStringExtra("value"));
				sst_msd.setTextColor(Color.parseColor("#111111"));
			}
		}else if(requestCode==105){//颜色
			if(data!=null&&data.getStringExtra("value")!=null&&data.getStringExtra("value").length()>0){
				sst_color.setText(data.getStringExtra("value"));
				sst_color.setTextColor(Color.parseColor("#111111"));
			}
		}else if(requestCode==106){//湿度
			if(data!=null&&data.getStringExtra("value")!=null&&data.getStringExtra("value").length()>0){
				sst_sd.setText(data.getStringExtra("value"));
				sst_sd.setTextColor(Color.parseColor("#111111"));
			}
		}else if(requestCode==107){//风化程度
			if(data!=null&&data.getStringExtra("value")!=null&&data.getStringExtra("value").length()>0){
				sst_fhcd.setText(data.getStringExtra("value"));
				sst_fhcd.setTextColor(Color.parseColor("#111111"));
			}
		}else if(requestCode==108){//颗粒形状
			if(data!=null&&data.getStringExtra("value")!=null&&data.getStringExtra("value").length()>0){
				sst_klxz.setText(data.getStringExtra("value"));
				sst_klxz.setTextColor(Color.parseColor("#111111"));
			}
		}else if(requestCode==109){//颗粒排列
			if(data!=null&&data.getStringExtra("value")!=null&&data.getStringExtra("value").length()>0){
				sst_klpl.setText(data.getStringExtra("value"));
				sst_klpl.setTextColor(Color.parseColor("#111111"));
			}
		}else if(requestCode==110){//一般粒径小
			if(data!=null&&data.getStringExtra("value")!=null&&data.getStringExtra("value").length()>0){
				sst_ybljx.setText(data.getStringExtra("value"));
				sst_ybljx.setTextColor(Color.parseColor("#111111"));
			}
		}else if(requestCode==111){//一般粒径大
			if(data!=null&&data.getStringExtra("value")!=null&&data.getStringExtra("value").length()>0){
				sst_ybljd.setText(data.getStringExtra("value"));
				sst_ybljd.setTextColor(Color.parseColor("#111111"));
			}
		}else if(requestCode==112){//较大粒径小
			if(data!=null&&data.getStringExtra("value")!=null&&data.getStringExtra("value").length()>0){
				sst_jdljx.setText(data.getStringExtra("value"));
				sst_jdljx.setTextColor(Color.parseColor("#111111"));
			}
		}else if(requestCode==113){//较大粒径大
			if(data!=null&&data.getStringExtra("value")!=null&&data.getStringExtra("value").length()>0){
				sst_jdljd.setText(data.getStringExtra("value"));
				sst_jdljd.setTextColor(Color.parseColor("#111111"));
			}
		}else if(requestCode==114){//最大粒径
			if(data!=null&&data.getStringExtra("value")!=null&&data.getStringExtra("value").length()>0){
				sst_zdlj.setText(data.getStringExtra("value"));
				sst_zdlj.setTextColor(Color.parseColor("#111111"));
			}
		}else if(requestCode==115){//颗粒级配
			if(data!=null&&data.getStringExtra("value")!=null&&data.getStringExtra("value").length()>0){
				sst_kljp.setText(data.getStringExtra("value"));
				sst_kljp.setTextColor(Color.parseColor("#111111"));
			}
		}else if(requestCode==200){//地质成因
			if(data!=null&&data.getStringExtra("value")!=null&&data.getStringExtra("value").length()>0){
				geological_origin_button.setText(data.getStringExtra("value"));
				geological_origin_button.setTextColor(Color.parseColor("#111111"));
			}
		}else if(requestCode==201){//地质年代
			if(data!=null&&data.getStringExtra("value")!=null&&data.getStringExtra("value").length()>0){
				geologic_age_button.setText(data.getStringExtra("value"));
				geologic_age_button.setTextColor(Color.parseColor("#111111"));
			}
		}else if(requestCode==300){//返回层编号
			if(data!=null&&data.getSerializableExtra("value")!=null){
				RockSoilObject rockSoilObject=(RockSoilObject)data.getSerializableExtra("value");
				initButton2(rockSoilObject);
			}
		}
	}
	/**
	 * Like initButton, but the layer code is taken from the chosen layer's getCode, and every
	 * descriptive picker is overwritten with that layer's values, falling back to the placeholder
	 * where the layer has none, which discards choices already made on this screen.
	 */
	public void initButton2(RockSoilObject rockSoilObject){
		if(rockSoilObject.getCode()!=null&&rockSoilObject.getCode().length()>0&&!rockSoilObject.getCode().equals("选择并关联")){
			button_record_number.setText(rockSoilObject.getCode());
			button_record_number.setTextColor(Color.parseColor("#111111"));
		}else{
			button_record_number.setText("选择并关联");
			button_record_number.setTextColor(Color.parseColor("#a3a3a3"));
		}
		if(rockSoilObject!=null&&rockSoilObject.getRsname()!=null&&rockSoilObject.getRsname().length()>0&&!rockSoilObject.getRsname().equals("请选择")){
			naming_of_rock_and_soil_button.setText(rockSoilObject.getRsname());
			naming_of_rock_and_soil_button.setTextColor(Color.parseColor("#111111"));
		}else{
			naming_of_rock_and_soil_button.setText("请选择");
			naming_of_rock_and_soil_button.setTextColor(Color.parseColor("#a3a3a3"));
		}
		if(rockSoilObject!=null&&rockSoilObject.getColourName()!=null&&rockSoilObject.getColourName().length()>0&&!rockSoilObject.getColourName().equals("请选择")){
			sst_color.setText(rockSoilObject.getColourName());
			sst_color.setTextColor(Color.parseColor("#111111"));
		}else{
			sst_color.setText("请选择");
			sst_color.setTextColor(Color.parseColor("#a3a3a3"));
		}
		if(rockSoilObject!=null&&rockSoilObject.getDensityName()!=null&&rockSoilObject.getDensityName().length()>0&&!rockSoilObject.getDensityName().equals("请选择")){
			sst_msd.setText(rockSoilObject.getDensityName());
			sst_msd.setTextColor(Color.parseColor("#111111"));
		}else{
			sst_msd.setText("请选择");
			sst_msd.setTextColor(Color.parseColor("#a3a3a3"));
		}
		if(rockSoilObject!=null&&rockSoilObject.getKlxzName()!=null&&rockSoilObject.getKlxzName().length()>0&&!rockSoilObject.getKlxzName().equals("请选择")){
			sst_klxz.setText(rockSoilObject.getKlxzName());
			sst_klxz.setTextColor(Color.parseColor("#111111"));
		}else{
			sst_klxz.setText("请选择");
			sst_klxz.setTextColor(Color.parseColor("#a3a3a3"));
		}
		if(rockSoilObject!=null&&rockSoilObject.getKlplName()!=null&&rockSoilObject.getKlplName().length()>0&&!rockSoilObject.getKlplName().equals("请选择")){
			sst_klpl.setText(rockSoilObject.getKlplName());
			sst_klpl.setTextColor(Color.parseColor("#111111"));
		}else{
			sst_klpl.setText("请选择");
			sst_klpl.setTextColor(Color.parseColor("#a3a3a3"));
		}
		if(rockSoilObject!=null&&rockSoilObject.getYbljxName()!=null&&rockSoilObject.getYbljxName().length()>0&&!rockSoilObject.getYbljxName().equals("请选择")){
			sst_ybljx.setText(rockSoilObject.getYbljxName());
			sst_ybljx.setTextColor(Color.parseColor("#111111"));
		}else{
			sst_ybljx.setText("请选择");
			sst_ybljx.setTextColor(Color.parseColor("#a3a3a3"));
		}
		if(rockSoilObject!=null&&rockSoilObject.getYbljdName()!=null&&rockSoilObject.getYbljdName().length()>0&&!rockSoilObject.getYbljdName().equals("请选择")){
			sst_ybljd.setText(rockSoilObject.getYbljdName());
			sst_ybljd.setTextColor(Color.parseColor("#111111"));
		}else{
			sst_ybljd.setText("请选择");
			sst_ybljd.setTextColor(Color.parseColor("#a3a3a3"));
		}
		if(rockSoilObject!=null&&rockSoilObject.getJdljxName()!=null&&rockSoilObject.getJdljxName().length()>0&&!rockSoilObject.getJdljxName().equals("请选择")){
			sst_jdljx.setText(rockSoilObject.getJdljxName());
			sst_jdljx.setTextColor(Color.parseColor("#111111"));
		}else{
			sst_jdljx.setText("请选择");
			sst_jdljx.setTextColor(Color.parseColor("#a3a3a3"));
		}
		if(rockSoilObject!=null&&rockSoilObject.getJdljdName()!=null&&rockSoilObject.getJdljdName().length()>0&&!rockSoilObject.getJdljdName().equals("请选择")){
			sst_jdljd.setText(rockSoilObject.getJdljdName());
			sst_jdljd.setTextColor(Color.parseColor("#111111"));
		}else{
			sst_jdljd.setText("请选择");
			sst_jdljd.setTextColor(Color.parseColor("#a3a3a3"));
		}
		if(rockSoilObject!=null&&rockSoilObject.getZdljName()!=null&&rockSoilObject.getZdljName().length()>0&&!rockSoilObject.getZdljName().equals("请选择")){
			sst_zdlj.setText(rockSoilObject.getZdljName());
			sst_zdlj.setTextColor(Color.parseColor("#111111"));
		}else{
			sst_zdlj.setText("请选择");
			sst_zdlj.setTextColor(Color.parseColor("#a3a3a3"));
		}
		if(rockSoilObject!=null&&rockSoilObject.getSdName()!=null&&rockSoilObject.getSdName().length()>0&&!rockSoilObject.getSdName().equals("请选择")){
			sst_sd.setText(rockSoilObject.getSdName());
			sst_sd.setTextColor(Color.parseColor("#111111"));
		}else{
			sst_sd.setText("请选择");
			sst_sd.setTextColor(Color.parseColor("#a3a3a3"));
		}
		if(rockSoilObject!=null&&rockSoilObject.getFhcdName()!=null&&rockSoilObject.getFhcdName().length()>0&&!rockSoilObject.getFhcdName().equals("请选择")){
			sst_fhcd.setText(rockSoilObject.getFhcdName());
			sst_fhcd.setTextColor(Color.parseColor("#111111"));
		}else{
			sst_fhcd.setText("请选择");
			sst_fhcd.setTextColor(Color.parseColor("#a3a3a3"));
		}
		if(rockSoilObject!=null&&rockSoilObject.getKljpName()!=null&&rockSoilObject.getKljpName().length()>0&&!rockSoilObject.getKljpName().equals("请选择")){
			sst_kljp.setText(rockSoilObject.getKljpName());
			sst_kljp.setTextColor(Color.parseColor("#111111"));
		}else{
			sst_kljp.setText("请选择");
			sst_kljp.setTextColor(Color.parseColor("#a3a3a3"));
		}
		if(rockSoilObject!=null&&rockSoilObject.getMycfName()!=null&&rockSoilObject.getMycfName().length()>0&&!rockSoilObject.getMycfName().equals("请选择")){
			sst_mycf.setText(rockSoilObject.getMycfName());
			sst_mycf.setTextColor(Color.parseColor("#111111"));
		}else{
			sst_mycf.setText("请选择");
			sst_mycf.setTextColor(Color.parseColor("#a3a3a3"));
		}
		if(rockSoilObject!=null&&rockSoilObject.getCtwName()!=null&&rockSoilObject.getCtwName().length()>0&&!rockSoilObject.getCtwName().equals("请选择")){
			sst_ctw.setText(rockSoilObject.getCtwName());
			sst_ctw.setTextColor(Color.parseColor("#111111"));
		}else{
			sst_ctw.setText("请选择");
			sst_ctw.setTextColor(Color.parseColor("#a3a3a3"));
		}
		if(rockSoilObject!=null&&rockSoilObject.getJcName()!=null&&rockSoilObject.getJcName().length()>0&&!rockSoilObject.getJcName().equals("请选择")){
			sst_jc.setText(rockSoilObject.getJcName());
			sst_jc.setTextColor(Color.parseColor("#111111"));
		}else{
			sst_jc.setText("请选择");
			sst_jc.setTextColor(Color.parseColor("#a3a3a3"));
		}
		if(rockSoilObject!=null&&rockSoilObject.getCausesName()!=null&&rockSoilObject.getCausesName().length()>0&&!rockSoilObject.getCausesName().equals("请选择")){
			geological_origin_button.setText(rockSoilObject.getCausesName());
			geological_origin_button.setTextColor(Color.parseColor("#111111"));
		}else{
			geological_origin_button.setText("请选择");
			geological_origin_button.setTextColor(Color.parseColor("#a3a3a3"));
		}
		if(rockSoilObject!=null&&rockSoilObject.getAgeName()!=null&&rockSoilObject.getAgeName().length()>0&&!rockSoilObject.getAgeName().equals("请选择")){
			geologic_age_button.setText(rockSoilObject.getAgeName());
			geologic_age_button.setTextColor(Color.parseColor("#111111"));
		}else{
			geologic_age_button.setText("请选择");
			geologic_age_button.setTextColor(Color.parseColor("#a3a3a3"));
		}
	}
}
