/*
 * Shares setup, dropdown handling, location and display helpers among the activities that extend
 * it. The overridden setContentView(int) builds the DBHelper-backed accessors, reads the saved
 * user profile and resets the MBVALUE preference, so a subclass must set its layout through it
 * before calling any dropdown or storage method. An initData variant fills a caller-owned list and
 * sets the adapter. A cleanAndCustom variant reacts when "清空..." or "自定义" is picked. Later,
 * assignMentSpinner or the selectItem family writes the chosen names to DBClassIfication or
 * DBSpinner when they are missing. getLocation starts an AMap client whose callbacks fill
 * longitude and latitude, and onDestroy releases that client and the progress dialog.
 */
package com.velbedex.smartrockdatamanagementsystem.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.InputFilter;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.ServiceSettings;
import com.loopj.android.http.RequestParams;
import com.velbedex.smartrockdatamanagementsystem.R;
import com.velbedex.smartrockdatamanagementsystem.adapter.MyDBSpinnerAdapter2;
import com.velbedex.smartrockdatamanagementsystem.adapter.MyDBSpinnerStringAdapter;
import com.velbedex.smartrockdatamanagementsystem.db.DBAccessory;
import com.velbedex.smartrockdatamanagementsystem.db.DBClassIfication;
import com.velbedex.smartrockdatamanagementsystem.db.DBHelper;
import com.velbedex.smartrockdatamanagementsystem.db.DBSpinner;
import com.velbedex.smartrockdatamanagementsystem.entity.ClassIficationObject;
import com.velbedex.smartrockdatamanagementsystem.entity.SpinnerEntity;
import com.velbedex.smartrockdatamanagementsystem.myview.MultiSpinner;
import com.velbedex.smartrockdatamanagementsystem.myview.MyEditText;
import com.velbedex.smartrockdatamanagementsystem.myview.MyProgressDialog;
import com.velbedex.smartrockdatamanagementsystem.myview.SimpleSpinnerOption;
import com.velbedex.smartrockdatamanagementsystem.utils.ClassIficationEnum;
import com.velbedex.smartrockdatamanagementsystem.utils.FileUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.NetworkUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.MediaType;

/**
 * Registered as its own AMapLocationListener, so the fixes requested in getLocation arrive in
 * onLocationChanged on this same instance.
 */
public class BasicActivity extends Activity implements AMapLocationListener {
    /**
     * The database helper and the accessors built on it are all created in setContentView, so they
     * stay null until a subclass sets its layout through setContentView(int).
     */
    public DBHelper helper;
    public DBAccessory dbAccessory;
    public DBClassIfication dbClassIfication;
    private DBSpinner dbSpinner;
    /**
     * Progress dialog created in setContentView and dismissed in onDestroy.
     */
    public MyProgressDialog dialog;
    /**
     * Profile of the logged-in user, loaded in setContentView from SharedPreferencesUtils; strings
     * default to empty, isLogin to false and userId to 0.
     */
    protected String userName;
    protected String name;
    protected String loginUserName;
    protected String passWord;
    protected Boolean isLogin;
    /**
     * Comma-separated role list that the isRole checks split and compare exactly, part by part.
     */
    protected String roleName;
    protected String userPhone;
    protected String userEmail;
    /**
     * Owner id written on the classification and spinner rows this class creates; 0 when no id was
     * saved.
     */
    protected int userId;
    /**
     * Private preferences file "zhuce", opened in setContentView; this class only opens it and
     * never reads or writes it.
     */
    protected SharedPreferences sharedPreferences;
    /**
     * A fresh RequestParams is made on each setContentView call, for subclasses to fill.
     */
    RequestParams params;

    /**
     * OkHttp content types for building request bodies; each literal is a well-formed type, so
     * MediaType.parse yields a value for it.
     */
    static final MediaType MEDIA_TYPE_TEXT = MediaType
            .parse("text/x-markdown; charset=utf-8");

    static final MediaType MEDIA_TYPE_PNG = MediaType
            .parse("image/png");

    static final MediaType MEDIA_TYPE_JPEG = MediaType
            .parse("image/jpeg");

    static final MediaType MEDIA_TYPE_AUDIO = MediaType
            .parse("audio/mp3");

    static final MediaType MEDIA_TYPE_VIDEO = MediaType
            .parse("video/mp4");

    static final MediaType MEDIA_TYPE_OBJECT = MediaType
            .parse("application/octet-stream");

    static final MediaType MEDIA_TYPE_JSON = MediaType
            .parse("application/json; charset=utf-8");

    public int recordCodeNumber;
    /**
     * Title-bar views looked up in setContentView; findViewById leaves any of them null when the
     * layout has no view with that id.
     */
    ImageView back;
    TextView title;
    ImageView right;
    ImageView ivTitle;

    RelativeLayout rlTitleSelect;

    /**
     * Fixed prompt texts kept as fields for subclasses to show.
     */
    String SDMessage = "深度范围与已创建的深度有交叉";
    String HBFFMessage = "请选择护壁方法";
    String ZJFFMessage = "请选择钻进方法";
    String ZKKJMessage = "请选择钻孔孔径";
    String DTLXMessage = "请选择动探类型";
    String Message = "请选择动探类型";
    String QSFSMessage = "请选择取水方式";
    String YTDMMessage = "请选择岩土定名";
    String DZNDMessage = "请选择地质年代";
    String ColorMessage = "请选择颜色";
    String JYCDSMessage = "请选择坚硬程度";
    String WZCDSMessage = "请选择完整程度";
    String JBZLDJSMessage = "请选择基本质量等级";
    String FHCDSMessage = "请选择风化程度";
    String KWXSMessage = "请选择可挖性";
    String JGLXSMessage = "请选择结构类型";
    String DZCYMessage = "请选择地质成因";
    String MSDMessage = "请选择密实度";
    String KLXZMessage = "请选择颗粒形状";
    String KLPLMessage = "请选择颗粒排列";
    String YBLJXMessage = "请选择一般粒径小";
    String YBLJDMessage = "请选择一般粒径大";
    String JDLJXMessage = "请选择较大粒径小";
    String JDLJDMessage = "请选择较大粒径大";
    String ZDLJMessage = "请选择最大粒径";
    String KLJPMessage = "请选择颗粒级配";
    String MYCFMessage = "请选择母岩成份";
    String CTWMessage = "请选择充填物";
    String JCMessage = "请选择夹层";
    String DJNDMessage = "请选择堆积年代";
    String JYXMessage = "请选择均匀性";
    String QYZMessage = "请选择";
    String MBMessage = "请选择模板";
    String EndSDMessage = "";

    /**
     * Last successful fix from onLocationChanged; both stay 0.0 until one arrives, and a failed
     * fix leaves the previous values in place.
     */
    public double longitude;
    public double latitude;
    /**
     * Set to 1 in onCreate; cleanAndCustom3 moves it to 2 on the first "清空..." pick, which changes
     * how that item treats the description afterwards.
     */
    public int count;
    /**
     * Created by getLocation and destroyed in onDestroy; stays null if getLocation is never called
     * or fails before the client is built.
     */
    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * True after a callback with error code 0 and false after a failed one, so callers can tell
     * whether the last callback produced a fix.
     */
    public boolean isGetLocation = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        count = 1;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        back = (ImageView) findViewById(R.id.iv_title_back);
        title = (TextView) findViewById(R.id.tv_title_title);
        right = (ImageView) findViewById(R.id.iv_title_right);
        ivTitle = (ImageView) findViewById(R.id.iv_title_title);

        rlTitleSelect = (RelativeLayout) findViewById(R.id.rl_select_title);

        // One DBHelper per call, shared by the three accessors built from it.
        helper = new DBHelper(getApplicationContext());
        dbAccessory = new DBAccessory(helper);
        dbClassIfication = new DBClassIfication(helper);
        dbSpinner = new DBSpinner(helper);

        params = new RequestParams();//请求参数存储器
        dialog = MyProgressDialog.createDialog(this);

        FileUtils.creatDirectory(FileUtils.BASEPATH);
        FileUtils.creatDirectory(FileUtils.BASEPATH + FileUtils.THUMBNAILPATH);

        userPhone = (String) SharedPreferencesUtils.getParam(getApplicationContext(), "userPhone", "");
        userName = (String) SharedPreferencesUtils.getParam(getApplicationContext(), "userName", "");
        name = (String) SharedPreferencesUtils.getParam(getApplicationContext(), "name", "");
        // The cast needs the stored userId to be an Integer; the default 0 is boxed as one.
        userId = (int) SharedPreferencesUtils.getParam(getApplicationContext(), "userId", 0);

        loginUserName = (String) SharedPreferencesUtils.getParam(getApplicationContext(), "loginUserName", "");
        passWord = (String) SharedPreferencesUtils.getParam(getApplicationContext(), "passWord", "");
        isLogin = (Boolean) SharedPreferencesUtils.getParam(getApplicationContext(), "isLogin", false);
        roleName = (String) SharedPreferencesUtils.getParam(getApplicationContext(), "roleName", "");
        userEmail = (String) SharedPreferencesUtils.getParam(getApplicationContext(), "userEmail", "");
        System.out.println("userPhone=>" + userPhone + "=userName=>" + userName + "=userId=>" + userId + "=roleName=>" + roleName);
        sharedPreferences = getSharedPreferences("zhuce", //配置文件的文件名
                MODE_PRIVATE); //私有数据
        // Clears MBVALUE whenever a layout is set, so a template text saved by cleanAndCustom3 on
        // an earlier screen does not carry over.
        SharedPreferencesUtils.setParam(getApplicationContext(), "MBVALUE", "");
    }

    /**
     * Starts repeated AMap location updates that are delivered to onLocationChanged; each call
     * builds a new client and keeps only the newest in mlocationClient, which is the one onDestroy
     * releases.
     */
    protected void getLocation() {

        try {
            // The privacy show and agree flags are set before the client is constructed, in the
            // order the AMap privacy API expects.
            ServiceSettings.updatePrivacyShow(this, true, true);

            ServiceSettings.updatePrivacyAgree(this, true);

            //初始化定位
            //声明AMapLocationClient类对象
            mlocationClient = new AMapLocationClient(BasicActivity.this);
            mLocationOption = new AMapLocationClientOption();

            //设置定位监听
            mlocationClient.setLocationListener(this);

            // With a network, Hight_Accuracy mode is used, which may combine network positioning;
            // without one, Device_Sensors mode relies on the device's GPS, and a toast tells the
            // user.
            boolean isNetworkConnected = NetworkUtils.isNetworkConnected(BasicActivity.this);
            if (isNetworkConnected) {
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            } else {
                Toast.makeText(BasicActivity.this, "网络异常，GPS定位中", Toast.LENGTH_SHORT).show();
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Device_Sensors);
            }
            // Requests a fix every 2000 ms, so onLocationChanged keeps running until the client is
            // stopped or destroyed.
            mLocationOption.setInterval(2000);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            //启动定位
            mlocationClient.startLocation();

        } catch (Exception e) {
            // Any setup failure is only printed; the screen goes on without location updates, and
            // isGetLocation keeps its previous value.
            e.printStackTrace();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                isGetLocation = true;
                //定位类型
                aMapLocation.getLocationType();
                //纬度
                aMapLocation.getLatitude();
                //经度
                aMapLocation.getLongitude();
                //精度
                aMapLocation.getAccuracy();

                Message msg = new Message();

                // Only these two fields carry the fix to other methods, for example as inputs to
                // getDistance.
                longitude = aMapLocation.getLongitude();
                latitude = aMapLocation.getLatitude();

            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息
                isGetLocation = false;
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
            }
        }
    }

    /**
     * Returns the distance in metres between two latitude/longitude points given in degrees,
     * computed by Location.distanceBetween on the WGS84 ellipsoid; the float result is widened to
     * double.
     */
    public double getDistance(double latitude, double longitude, double latitude2, double longitude2) {
        float resultLength = 0;

        try {
            // A one-element array receives only the distance; longer arrays would also receive the
            // bearings.
            float[] results = new float[1];
            Location.distanceBetween(latitude, longitude, latitude2, longitude2, results);
            resultLength = results[0];
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Location.distanceBetween stores metres in results[0]; callers show them with " m". If
        // the call throws, the result is 0.
        return resultLength;
    }

    /**
     * 初始化title标题
     *
     * @param context
     * @param spinner
     * @param list
     * @param value
     * @param type
     * @param template
     */
    public void initTitleData(final Context context, Spinner spinner,
                              List<ClassIficationObject> list, String value, ClassIficationEnum type, int template) {

        // Loads this user's stored entries whose type matches the string form of type, the same
        // form used when entries are saved.
        List<ClassIficationObject> oldClassIficationList
                = dbClassIfication.getClassIficationObjectListByUserIdAndType(userId, type + "");
        // With nothing stored yet, one "自定义" entry with template 12 is both added to list and
        // saved, so the next call loads it from the database instead of creating it again.
        if (oldClassIficationList == null || oldClassIficationList.size() < 1) {
            //设置Title动态下拉框：默认添加一项“自定义”选项
            ClassIficationObject cu = new ClassIficationObject();
            cu.setUserId(userId);
            cu.setName("自定义");
            cu.setTemplate(12);
            cu.setType(type + "");
            list.add(cu);
            dbClassIfication.addClassIfication(cu);
        } else {
            // Entries are appended, not replaced, so list should be empty on entry or the dropdown
            // also shows the earlier items.
            for (int i = 0; i < oldClassIficationList.size(); i++) {
                list.add(oldClassIficationList.get(i));
            }
        }
        if (list != null && list.size() > 0) {
            // The adapter shows names only, so position i in the spinner is list.get(i).
            String[] strings1 = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                strings1[i] = list.get(i).getName();
            }

            ArrayAdapter<String> adapter1 = new ArrayAdapter<String>
                    (context, R.layout.simple_spinner_item2, android.R.id.text1, strings1);
            // 设置数组适配器的布局样式
            adapter1.setDropDownViewResource(R.layout.simple_dropdown_item_1line);
            // 设置下拉框的数组适配器
            spinner.setAdapter(adapter1);
            // Selects the first entry whose name equals value; with no match the spinner keeps the
            // adapter's first item.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getName().equals(value)) {
                    spinner.setSelection(i);
                    break;
                }
            }
        }
    }

    /**
     * 初始化title标题
     *
     * @param context
     * @param spinner
     * @param list
     * @param value
     * @param type
     * @param template
     */
    public void initTitleData2(final Context context, Spinner spinner,
                               List<ClassIficationObject> list, String value, ClassIficationEnum type, int template) {

        // Same flow as initTitleData; the only difference is the closed-spinner item layout,
        // simple_spinner_item3.
        List<ClassIficationObject> oldClassIficationList
                = dbClassIfication.getClassIficationObjectListByUserIdAndType(userId, type + "");
        if (oldClassIficationList == null || oldClassIficationList.size() < 1) {
            //设置Title动态下拉框：默认添加一项“自定义”选项
            ClassIficationObject cu = new ClassIficationObject();
            cu.setUserId(userId);
            cu.setName("自定义");
            cu.setTemplate(12);
            cu.setType(type + "");
            list.add(cu);
            dbClassIfication.addClassIfication(cu);
        } else {
            for (int i = 0; i < oldClassIficationList.size(); i++) {
                list.add(oldClassIficationList.get(i));
            }
        }
        if (list != null && list.size() > 0) {
            String[] strings1 = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                strings1[i] = list.get(i).getName();
            }

            ArrayAdapter<String> adapter1 = new ArrayAdapter<String>
                    (context, R.layout.simple_spinner_item3, android.R.id.text1, strings1);
            // 设置数组适配器的布局样式
            adapter1.setDropDownViewResource(R.layout.simple_dropdown_item_1line);
            // 设置下拉框的数组适配器
            spinner.setAdapter(adapter1);
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getName().equals(value)) {
                    spinner.setSelection(i);
                    break;
                }
            }
        }
    }

    /**
     * 初始化所有动态下拉框：默认选项无任何选中状态，清空，自定义！。。。
     *
     * @param mode 0：新增
     *             1：修改
     *             2：编辑
     */
    public void initData(final Context context, Object o,
                         List<ClassIficationObject> showList, int mode, List<ClassIficationObject> list, String[] strings,
                         ClassIficationEnum type, boolean firstSelection, Object view, String updateValue, String valueOf, boolean isMulti, int template) {

        //动态下拉框优化
        if (list != null && list.size() > 0) {
            // removeAll on itself empties the caller's list in place; that same list object
            // becomes the adapter's data, so assignMentSpinner must later be given this very list
            // to map a position back to an entry.
            list.removeAll(list);
        }
        // Plain Spinner: builds a single-choice list.
        if (view instanceof Spinner) {
            // With stored options, position 0 is a "清空..." item, then showList in order, then a
            // "自定义" item when isMulti is true; for showList [a, b] with isMulti true, the spinner
            // reads 清空..., a, b, 自定义.
            if (showList != null && showList.size() > 0) {
                ClassIficationObject clean = new ClassIficationObject();
                clean.setUserId(userId);
                clean.setName("清空...");
                clean.setType(type + "");
                list.add(clean);
                for (int i = 0; i < showList.size(); i++) {
                    list.add(showList.get(i));
                }
                if (isMulti) {
                    ClassIficationObject cu = new ClassIficationObject();
                    cu.setUserId(userId);
                    cu.setName("自定义");
                    cu.setType(type + "");
                    list.add(cu);
                }
            } else {
                // Without stored options, every string becomes an item, but index 0, the default
                // text, is never saved, and the last string is saved only when isMulti is false.
                // For {X, a, b, 自定义} with isMulti true, the list holds all four and only a and b
                // are saved.
                if (strings != null && strings.length > 0) {
                    for (int i = 0; i < strings.length; i++) {
                        ClassIficationObject object = new ClassIficationObject();
                        object.setUserId(userId);
                        object.setName(strings[i]);
                        object.setType(type + "");
                        object.setTemplate(template);
                        list.add(object);
                        //第一项是初始化默认显示值，不需要存到数据库
                        if (i != 0) {
                            if (i == strings.length - 1) {
                                //如果自定义选项是默认选项，不需要存放到数据库中
                                if (isMulti) {
                                    // The last item is already in list at this point, so breaking
                                    // here only skips saving it.
                                    break;
                                } else {
                                    dbClassIfication.addClassIfication(object);
                                }
                            } else {
                                dbClassIfication.addClassIfication(object);
                            }
                        }
                    }
                }
            }
            Spinner temp = (Spinner) view;
            temp.setAdapter(new MyDBSpinnerAdapter2(this, list));
            // Looks for the first item named updateValue. In mode 1 a match still selects position
            // 0, while other modes select the matched position; with no match, the adapter's first
            // item stays selected.
            for (int m = 0; m < list.size(); m++) {
                ClassIficationObject object = list.get(m);
                if (object.getName().equals(updateValue)) {
                    if (mode == 1) {
                        temp.setSelection(0);
                        break;
                    } else {
                        temp.setSelection(m);
                        break;
                    }
                }
            }
        } else if (view instanceof MultiSpinner) {
            if (showList != null && showList.size() > 0) {
                for (int i = 0; i < showList.size(); i++) {
                    list.add(showList.get(i));
                }
            } else {
                if (strings != null && strings.length > 0) {
                    for (int i = 0; i < strings.length; i++) {
                        ClassIficationObject object = new ClassIficationObject();
                        object.setUserId(userId);
                        object.setName(strings[i]);
                        object.setType(type + "");
                        object.setTemplate(template);
                        list.add(object);
                        dbClassIfication.addClassIfication(object);
                    }
                }
            }
            MultiSpinner temp = (MultiSpinner) view;
            // valueOf becomes the MultiSpinner's title.
            temp.setTitle(valueOf);
            ArrayList<SimpleSpinnerOption> mOptionList = new ArrayList<SimpleSpinnerOption>();
            if (list != null && list.size() > 0) {
                String[] strings2 = new String[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    ClassIficationObject object = list.get(i);
                    strings2[i] = object.getName();

                    SimpleSpinnerOption option = new SimpleSpinnerOption();
                    option.setName(object.getName());
                    // Option values are 1-based positions: for [a, b, c] the values are 1, 2 and
                    // 3.
                    option.setValue(i + 1);
                    mOptionList.add(option);
                }
                // checkList gets names only in mode 2. For updateValue "a,c" and options [a, b,
                // c], it holds {a, c}. Splitting on "," keeps surrounding spaces, so "a, c" would
                // match only a.
                Set<Object> checkList = new HashSet<>();
                for (int i = 0; i < list.size(); i++) {
                    ClassIficationObject object = list.get(i);
                    //默认全部不选
                    if (mode == 1) {

                    } else if (mode == 2) {
                        if (updateValue != null && updateValue.length() > 0) {
                            String[] strings2_1 = updateValue.split(",");
                            if (strings2_1 != null && strings2_1.length > 0) {
                                for (int j = 0; j < strings2_1.length; j++) {
                                    if (object.getName().equals(strings2_1[j])) {
                                        checkList.add(object.getName());
                                    }
                                }
                            }
                        }
                    }
                }
                temp.setDataList(mOptionList);
                // When o is non-null, the text and checks are restored only if updateValue is
                // non-empty and mode is not 1. When o is null, any mode other than 1 restores
                // them, passing updateValue through even when it is null or empty.
                if (o != null) {
                    if (updateValue != null && updateValue.length() > 0) {
                        if (mode == 1) {
                            temp.setCheckedSet(null);
                            temp.setText("");
                        } else {
                            temp.setCheckedSet(checkList);
                            temp.setText(updateValue);
                        }
                    } else {
                        temp.setCheckedSet(null);
                        temp.setText("");
                    }
                } else {
                    if (mode == 1) {
                        temp.setCheckedSet(null);
                        temp.setText("");
                    } else {
                        temp.setCheckedSet(checkList);
                        temp.setText(updateValue);
                    }

                }
            }
        }
    }

    /**
     * 初始化所有动态下拉框：
     * 默认选项  无任何选中状态
     *
     * @param mode 0：新增
     *             1：修改
     *             2：编辑
     */
    public void initData2(final Context context, Object o,
                          List<ClassIficationObject> showList, int mode, List<ClassIficationObject> list, String[] strings,
                          ClassIficationEnum type, boolean firstSelection, Object view, String updateValue, String valueOf, boolean isMulti, int template) {

        //动态下拉框优化
        if (list != null && list.size() > 0) {
            // Empties the caller's list in place, as initData does, so the adapter and later reads
            // share one list object.
            list.removeAll(list);
        }
        // Unlike initData, "清空..." is position 0 here even when no stored options exist.
        if (view instanceof Spinner) {
            ClassIficationObject clean = new ClassIficationObject();
            clean.setUserId(userId);
            clean.setName("清空...");
            clean.setType(type + "");
            list.add(clean);
            if (showList != null && showList.size() > 0) {
                for (int i = 0; i < showList.size(); i++) {
                    list.add(showList.get(i));
                }
                if (isMulti) {
                    ClassIficationObject cu = new ClassIficationObject();
                    cu.setUserId(userId);
                    cu.setName("自定义");
                    cu.setType(type + "");
                    list.add(cu);
                }
            } else {
                if (strings != null && strings.length > 0) {
                    // Starts at index 1, so strings[0] is neither shown nor saved, and the "清空..."
                    // item takes its place. Each later string is saved except the last when
                    // isMulti is true. For {X, a, b} with isMulti false, the list is 清空..., a, b
                    // and both a and b are saved.
                    for (int i = 1; i < strings.length; i++) {
                        ClassIficationObject object = new ClassIficationObject();
                        object.setUserId(userId);
                        object.setName(strings[i]);
                        object.setType(type + "");
                        object.setTemplate(template);
                        list.add(object);
                        if (i != 0) {
                            if (i == strings.length - 1) {
                                //如果自定义选项是默认选项，不需要存放到数据库中
                                if (isMulti) {
                                    break;
                                } else {
                                    dbClassIfication.addClassIfication(object);
                                }
                            } else {
                                dbClassIfication.addClassIfication(object);
                            }
                        }
                    }
                }
            }
            Spinner temp = (Spinner) view;
            temp.setAdapter(new MyDBSpinnerAdapter2(this, list));
            // Modes 0 and 2 scan the whole list and select the first name equal to updateValue, or
            // else keep position 0. In mode 1 with isMulti true, only position 0 is compared
            // before the last item is selected. In mode 1 without isMulti, positions 0 and 1 are
            // compared, and then position 0 is selected.
            for (int m = 0; m < list.size(); m++) {
                ClassIficationObject object = list.get(m);
                if (object.getName().equals(updateValue)) {
                    temp.setSelection(m);
                    return;
                } else {
                    if (mode == 1) {//修改
                        if (isMulti) {
                            temp.setSelection(list.size() - 1);
                            break;
                        } else {
                            if (m == 1) {
                                temp.setSelection(0);
                                break;
                            }
                        }
                    } else if (mode == 2) {
                        if (object.getName().equals(updateValue)) {
                            temp.setSelection(m);
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * 初始化所有动态下拉框：默认选项  无任何选中状态，清空，自定义！。。。
     *
     * @param mode 0：新增
     *             1：修改
     *             2：编辑
     */
    public void initData3(final Context context, Object o,
                          List<ClassIficationObject> showList, int mode, List<ClassIficationObject> list, String[] strings,
                          ClassIficationEnum type, boolean firstSelection, Object view, String valueOf, String defineValue, boolean isMulti, int template, MyEditText soilDescription, String value) {

        //动态下拉框默认释放
        if (list != null && list.size() > 0) {
            // Empties the caller's list in place before it is refilled.
            list.removeAll(list);
        }
        // Builds the same single-choice list as initData, including which strings get saved, but
        // sets no selection.
        if (view instanceof Spinner) {
            if (showList != null && showList.size() > 0) {
                ClassIficationObject clean = new ClassIficationObject();
                clean.setUserId(userId);
                clean.setName("清空...");
                clean.setType(type + "");
                list.add(clean);
                for (int i = 0; i < showList.size(); i++) {
                    list.add(showList.get(i));
                }
                if (isMulti) {
                    ClassIficationObject cu = new ClassIficationObject();
                    cu.setUserId(userId);
                    cu.setName("自定义");
                    cu.setType(type + "");
                    list.add(cu);
                }
            } else if (strings != null && strings.length > 0) {
                for (int i = 0; i < strings.length; i++) {
                    ClassIficationObject object = new ClassIficationObject();
                    object.setUserId(userId);
                    object.setName(strings[i]);
                    object.setType(type + "");
                    object.setTemplate(template);
                    list.add(object);
                    //第一项是初始化默认显示值，不需要存到数据库
                    if (i != 0) {
                        if (i == strings.length - 1) {
                            //如果自定义选项是默认选项，不需要存放到数据库中
                            if (isMulti) {
                                break;
                            } else {
                                dbClassIfication.addClassIfication(object);
                            }
                        } else {
                            dbClassIfication.addClassIfication(object);
                        }
                    }
                }
            }

            ((Spinner) view).setAdapter(new MyDBSpinnerAdapter2(this, list));
        }
        // Runs for any view type, so the description shows value even when view is not a Spinner;
        // soilDescription must be non-null.
        soilDescription.setText(value);
    }

    /**
     * 字符串下拉框，按值选中对应项
     *
     * @param strings     字符串数组
     * @param spinner     动态下拉框对象
     * @param updateValue 动态下拉框值
     */
    public void initData(String[] strings, Spinner spinner, String updateValue) {
        // Copies strings into a new list, so later changes to the array do not reach the adapter;
        // a null or empty array gives an empty dropdown.
        List<String> list = new ArrayList<String>();
        if (strings != null && strings.length > 0) {
            for (int i = 0; i < strings.length; i++) {
                list.add(strings[i]);
            }
        }
        spinner.setAdapter(new MyDBSpinnerStringAdapter(this, list));
        // Selects the first exact match of updateValue; with no match the adapter's first item
        // stays selected.
        for (int m = 0; m < list.size(); m++) {
            if (list.get(m).equals(updateValue)) {
                spinner.setSelection(m);
                break;
            }
        }
    }

    /**
     * 字符串下拉框，按下标选中对应项（-1 视为 0）
     *
     * @param strings     字符串数组
     * @param spinner     动态下拉框对象
     * @param updateValue 选中项下标
     */
    public void initData(String[] strings, Spinner spinner, int updateValue) {
        List<String> list = new ArrayList<String>();
        if (strings != null && strings.length > 0) {
            for (int i = 0; i < strings.length; i++) {
                list.add(strings[i]);
            }
        }
        spinner.setAdapter(new MyDBSpinnerStringAdapter(this, list));
        for (int m = 0; m < list.size(); m++) {
            // -1 is read as 0, so a missing index selects the first item; an index at or past the
            // list size selects nothing, for example 5 with three strings.
            if (updateValue == -1) {
                updateValue = 0;
            }
            if (updateValue == m) {
                spinner.setSelection(m);
                break;
            }
        }
    }

    /**
     * 字符串下拉框，选中与当前用户名称相同的项
     *
     * @param strings 字符串数组
     * @param spinner 动态下拉框对象
     */
    public void initData(String[] strings, Spinner spinner) {
        List<String> list = new ArrayList<String>();
        if (strings != null && strings.length > 0) {
            for (int i = 0; i < strings.length; i++) {
                list.add(strings[i]);
            }
        }
        spinner.setAdapter(new MyDBSpinnerStringAdapter(this, list));
        // Selects the entry equal to the saved display name, read from the SharedPreferences key
        // "name" in setContentView.
        for (int m = 0; m < list.size(); m++) {
            if (list.get(m).equals(name)) {
                spinner.setSelection(m);
                break;
            }
        }
    }

    /**
     * 动态下拉单选数据库存储
     */
    public ClassIficationObject assignMentSpinner(List<ClassIficationObject> list,
                                                  Spinner spinner, ClassIficationEnum type, int template) {
        // Returns the list entry at the selected position, or null for a null or empty list; list
        // must be the one the spinner's adapter was built from.
        ClassIficationObject object = null;
        if (list != null && list.size() > 0) {
            object = list.get(spinner.getSelectedItemPosition());
            // Position 0 is returned untouched and never saved. Other positions take their name
            // from the label on screen, which cleanAndCustom may have replaced with typed text.
            // The entry itself is renamed, then saved only when no row exists for this user, name,
            // type and template. For example, picking 自定义 and typing abc renames that entry to abc
            // and stores abc once.
            if (spinner.getSelectedItemPosition() != 0) {
                // The casts need the selected row view to be a RelativeLayout that holds
                // tv_item_dbspinner.
                RelativeLayout temp = (RelativeLayout) spinner.getSelectedView();
                TextView temp1 = (TextView) temp.findViewById(R.id.tv_item_dbspinner);
                object.setName(temp1.getText().toString());
                ClassIficationObject object2 = dbClassIfication.getClassIficationObjectByUserIdAndName(userId, object.getName(), type, template);
                if (object2 == null) {
                    object.setTemplate(template);
                    dbClassIfication.addClassIfication(object);
                }
            }
        }
        return object;
    }

    /**
     * 返回字符串下拉框当前选中的值
     */
    public String assignMentSpinner(List<String> list,
                                    Spinner spinner) {
        // Null for a null or empty list; otherwise the string at the selected position, regardless
        // of any label edited by cleanAndCustom2.
        String value = null;
        if (list != null && list.size() > 0) {
            value = list.get(spinner.getSelectedItemPosition());
        }
        return value;
    }

    /**
     * 多选动态下拉框数据库存储
     */
    public ClassIficationObject assignMentMultiSpinner(MultiSpinner spinner, ClassIficationEnum type, int template) {
        // The returned object gets only id 0 and the whole comma-joined text as its name here, and
        // it is not saved itself; the real work is storing parts not seen before.
        ClassIficationObject object = new ClassIficationObject();
        if (spinner.getText() != null && spinner.getText().length() > 0) {
            object.setId(0);
            object.setName(spinner.getText().toString());
            // Each comma-separated part missing from this user's stored entries of this type and
            // template is saved: stored [a, b] and text "a,c" saves c. Nothing is saved when no
            // entries are stored yet. A part repeated in the text, as in "c,c", is saved once per
            // occurrence, because the stored list is read only once.
            String[] strings = spinner.getText().toString().split(",");
            List<ClassIficationObject> oldClassIficationList
                    = dbClassIfication.getClassIficationObjectListByUserIdAndType(userId, type + "", template);
            if (oldClassIficationList != null && oldClassIficationList.size() > 0 && strings != null && strings.length > 0) {
                for (int i = 0; i < strings.length; i++) {
                    boolean isExits = false;
                    for (int j = 0; j < oldClassIficationList.size(); j++) {
                        ClassIficationObject object2 = oldClassIficationList.get(j);
                        if (object2.getName().equals(strings[i])) {
                            isExits = true;
                        }
                        // The decision waits for the last stored entry, so isExits has seen the
                        // whole list before a part is saved.
                        if (j == oldClassIficationList.size() - 1) {
                            if (!isExits) {
                                ClassIficationObject object3 = new ClassIficationObject();
                                object3.setUserId(userId);
                                object3.setName(strings[i]);
                                object3.setType(type + "");
                                object3.setTemplate(template);
                                dbClassIfication.addClassIfication(object3);
                            }
                        }
                    }
                }
            }
        }
        return object;
    }

    /**
     * 添加项到动态下拉框！
     */
    public ClassIficationObject selectItem(String value, ClassIficationEnum type, int template) {
        // Returns a new object with user, name, type and template set. It is saved only when value
        // is non-empty and no matching row exists, so an empty value returns an object that is not
        // saved.
        ClassIficationObject object = new ClassIficationObject();
        object.setUserId(userId);
        object.setName(value);
        object.setType(type + "");
        object.setTemplate(template);
        if (value != "" && value.length() != 0) {
            //查询某类型下选项是否存在？
            ClassIficationObject queryClassIfication
                    = dbClassIfication.getClassIficationObjectByUserIdAndName(userId, object.getName(), type, template);
            if (queryClassIfication == null) {
                dbClassIfication.addClassIfication(object);
            }
        }
        return object;
    }
    public SpinnerEntity selectItem2(String value,String value1,String value2) {

        // Builds a SpinnerEntity with title value, parent value1, name value2 and this user's id.
        // It is saved only when value2 is non-empty and the dbSpinner lookup for value, value1 and
        // value2 finds nothing.
        SpinnerEntity object = new SpinnerEntity();
        object.setDbSpinnerTitle(value);
        object.setDbFatherName(value1);
        object.setDbName(value2);
        object.setDbUserId(userId);
        if (value2 != "" && value2.length() != 0) {
            //查询某类型下选项是否存在？
            SpinnerEntity queryClassIfication
                    = dbSpinner.getSpinnerEntityObjectByUserIdAndName(String.valueOf(0), value, value1,
                    value2);
            if (queryClassIfication == null) {
                dbSpinner.addSpinnerEntity(object);
            }
        }
        return object;
    }

    /**
     * 多选动态下拉框数据库存储
     */
    public ClassIficationObject selectItems(String value, ClassIficationEnum type, int template) {
        // Uses the same part-by-part saving as assignMentMultiSpinner, but takes the text from
        // value; a null or empty value returns an object with no fields set here.
        ClassIficationObject object = new ClassIficationObject();
        if (value != null && value.length() > 0) {
            object.setId(0);
            object.setName(value);
            String[] strings = value.split(",");
            List<ClassIficationObject> oldClassIficationList
                    = dbClassIfication.getClassIficationObjectListByUserIdAndType(userId, type + "", template);
            if (oldClassIficationList != null && oldClassIficationList.size() > 0 && strings != null && strings.length > 0) {
                for (int i = 0; i < strings.length; i++) {
                    boolean isExits = false;
                    for (int j = 0; j < oldClassIficationList.size(); j++) {
                        ClassIficationObject object2 = oldClassIficationList.get(j);
                        if (object2.getName().equals(strings[i])) {
                            isExits = true;
                        }
                        if (j == oldClassIficationList.size() - 1) {
                            if (!isExits) {
                                ClassIficationObject object3 = new ClassIficationObject();
                                object3.setUserId(userId);
                                object3.setName(strings[i]);
                                object3.setType(type + "");
                                object3.setTemplate(template);
                                dbClassIfication.addClassIfication(object3);
                            }
                        }
                    }
                }
            }
        }
        return object;
    }

    /**
     * 多选动态下拉框数据库存储
     */
    public SpinnerEntity selectItems2(String value,String value1,String value2) {
        // SpinnerEntity counterpart of selectItems. Each comma part of value2 that is missing from
        // the list dbSpinner returns for this user, value and value1 is saved with value as title
        // and value1 as parent. Nothing is saved when that list is empty, and the returned object
        // carries only id 0 and value2.
        SpinnerEntity object = new SpinnerEntity();
        if (value2 != null && value2.length() > 0) {
            object.setId(0);
            object.setDbName(value2);
            String[] strings = value2.split(",");
            List<SpinnerEntity> oldClassIficationList
                    = dbSpinner.querySpinnerList(String.valueOf(userId),value,value1);
            if (oldClassIficationList != null && oldClassIficationList.size() > 0 && strings != null && strings.length > 0) {
                for (int i = 0; i < strings.length; i++) {
                    boolean isExits = false;
                    for (int j = 0; j < oldClassIficationList.size(); j++) {
                        SpinnerEntity object2 = oldClassIficationList.get(j);
                        if (object2.getDbName().equals(strings[i])) {
                            isExits = true;
                        }
                        if (j == oldClassIficationList.size() - 1) {
                            if (!isExits) {
                                SpinnerEntity object3 = new SpinnerEntity();
                                object3.setDbSpinnerTitle(value);
                                object3.setDbFatherName(value1);
                                object3.setDbName(strings[i]);
                                object3.setDbUserId(userId);
                                dbSpinner.addSpinnerEntity(object3);
                            }
                        }
                    }
                }
            }
        }
        return object;
    }

    /**
     * 选中清空or自定义！
     */
    // “清空...”&&“自定义” 逻辑处理！
    protected void cleanAndCustom(final Spinner spinner, View view, int position, String str) {
        // The item at position must be a ClassIficationObject, as in the lists built by initData;
        // view is the selected row, whose label is edited directly.
        ClassIficationObject cu = (ClassIficationObject) spinner.getItemAtPosition(position);
        // 如果选中的是“清空...”选项，则将选项置为初始状态！
        if (cu.getName().equals("清空...")) {
            TextView temp = (TextView) view.findViewById(R.id.tv_item_dbspinner);
            temp.setText("");
            temp.setHint(str);
        } else if (cu.getName().equals("自定义")) {
            //如果选中的是“自定义”选项，则弹出自定义输入框！
            final EditText editText = new EditText(BasicActivity.this);
            // 限制输入字符数最多 100
            InputFilter lengthFilter = new InputFilter.LengthFilter(100);
            // The input is capped at 100 characters; the typed text replaces only the selected
            // row's label, which assignMentSpinner later copies into the entry and saves.
            editText.setFilters(new InputFilter[]{lengthFilter});
            editText.setHint("自定义");
            AlertDialog.Builder builder = new AlertDialog.Builder(BasicActivity.this);
            builder.setTitle("编辑自定义内容").setView(editText);
            // 弹窗确认按钮！
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Empty input only shows a toast and changes nothing.
                    if (editText.getText() != null && editText.getText().length() > 0) {
                        RelativeLayout temp3 = (RelativeLayout) spinner.getSelectedView();
                        final TextView temp1 = (TextView) temp3.findViewById(R.id.tv_item_dbspinner);
                        temp1.setText(editText.getText());
                        dialog.dismiss();
                    } else {
                        Toast.makeText(BasicActivity.this, "请输入自定义内容", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            builder.show();
        }
    }

    // “清空...”&&“自定义” 逻辑处理！
    protected void cleanAndCustom2(final Spinner spinner, View view, int position, String str) {
        // Same handling for string-backed dropdowns, so the item must be a String. The typed text
        // changes only the label on screen; assignMentSpinner(List<String>, Spinner) still returns
        // the list string.
        String cu = (String) spinner.getItemAtPosition(position);
        // 如果选中的是“清空...”选项，则将选项置为初始状态！
        if (cu.equals("清空...")) {
            TextView temp = (TextView) view.findViewById(R.id.tv_item_dbspinner);
            temp.setText("");
            temp.setHint(str);
        } else if (cu.equals("自定义")) {
            //如果选中的是“自定义”选项，则弹出自定义输入框！
            final EditText editText = new EditText(BasicActivity.this);
            // 限制输入字符数最多 100
            InputFilter lengthFilter = new InputFilter.LengthFilter(100);
            editText.setFilters(new InputFilter[]{lengthFilter});
            editText.setHint("自定义");
            AlertDialog.Builder builder = new AlertDialog.Builder(BasicActivity.this);
            builder.setTitle("编辑自定义内容").setView(editText);
            // 弹窗确认按钮！
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (editText.getText() != null && editText.getText().length() > 0) {
                        RelativeLayout temp3 = (RelativeLayout) spinner.getSelectedView();
                        final TextView temp1 = (TextView) temp3.findViewById(R.id.tv_item_dbspinner);
                        temp1.setText(editText.getText());
                        dialog.dismiss();
                    } else {
                        Toast.makeText(BasicActivity.this, "请输入自定义内容", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            builder.show();
        }
    }

    // 描述 “清空...”&&“自定义” 逻辑处理
    protected void cleanAndCustom3(final Spinner spinner, View view, int position, String str, MyEditText soilDescription,
                                   final List<ClassIficationObject> list, final int template, final ClassIficationEnum type, String value) {
        // Variant for description templates: besides the label, it drives soilDescription and the
        // MBVALUE preference, and it saves typed templates.
        ClassIficationObject cu = (ClassIficationObject) spinner.getItemAtPosition(position);
        // 如果选中的是“清空...”选项，则将选项置为初始状态！
        if (cu.getName().equals("清空...") && count == 1) {
            TextView temp = (TextView) view.findViewById(R.id.tv_item_dbspinner);
            temp.setText("");
            temp.setHint(str);
            if (count == 1) {
                count = 2;
                SharedPreferencesUtils.setParam(getApplicationContext(), "MBVALUE", "");
                soilDescription.setText(value);
            } else {
                SharedPreferencesUtils.setParam(getApplicationContext(), "MBVALUE", "");
                soilDescription.setText("");
            }
        } else if (cu.getName().equals("清空...") && count == 2) {
            TextView temp = (TextView) view.findViewById(R.id.tv_item_dbspinner);
            temp.setText("");
            temp.setHint(str);
            SharedPreferencesUtils.setParam(getApplicationContext(), "MBVALUE", "");
            soilDescription.setText("");
        } else if (cu.getName().equals("请选择模板")) {
            TextView temp = (TextView) view.findViewById(R.id.tv_item_dbspinner);
            temp.setText("");
            temp.setHint(str);
            SharedPreferencesUtils.setParam(getApplicationContext(), "MBVALUE", "");
            soilDescription.setText("");
        } else if (cu.getName().equals("自定义")) {
            //如果选中的是“自定义”选项，则弹出自定义输入框！
            final EditText editText = new EditText(BasicActivity.this);
            // 限制输入字符数最多 100
            InputFilter lengthFilter = new InputFilter.LengthFilter(100);
            editText.setFilters(new InputFilter[]{lengthFilter});
            editText.setHint("自定义");
            AlertDialog.Builder builder = new AlertDialog.Builder(BasicActivity.this);
            builder.setTitle("编辑自定义内容").setView(editText);
            // 弹窗确认按钮！
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (editText.getText() != null && editText.getText().length() > 0) {
                        RelativeLayout temp3 = (RelativeLayout) spinner.getSelectedView();
                        final TextView temp1 = (TextView) temp3.findViewById(R.id.tv_item_dbspinner);
                        // The typed text goes to the description and to MBVALUE rather
                        // than to the item label.
                        dialog.dismiss();
                        // The typed text is written to MBVALUE and the description first, then
                        // compared with the names in list. A name already present shows a toast
                        // and nothing is saved; otherwise the text is stored with type and
                        // template, and a returned index above 0 counts as saved.
                        SharedPreferencesUtils.setParam(getApplicationContext(), "MBVALUE", editText.getText().toString());
                        soilDescription.setText(editText.getText());
                        if (list != null && list.size() > 0) {
                            boolean isExist = false;
                            for (int i = 0; i < list.size(); i++) {
                                ClassIficationObject cu = list.get(i);
                                if (cu.getName().equals(editText.getText().toString())) {
                                    isExist = true;
                                    break;
                                }
                            }
                            if (isExist) {
                                Toast.makeText(BasicActivity.this, "模板已存在", Toast.LENGTH_SHORT).show();
                            } else {
                                if (editText.getText() != null && editText.getText().toString().length() > 0) {
                                    ClassIficationObject tem = new ClassIficationObject();
                                    tem.setUserId(userId);
                                    tem.setName(editText.getText().toString());
                                    tem.setType(type + "");
                                    tem.setTemplate(template);
                                    long index = dbClassIfication.addClassIfication(tem);
                                    if (index > 0) {
                                        Toast.makeText(BasicActivity.this, "保存模板成功", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(BasicActivity.this, "保存模板失败", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        } else {
                            // With a null or empty list, the text is saved without the duplicate
                            // check.
                            ClassIficationObject tem = new ClassIficationObject();
                            tem.setUserId(userId);
                            tem.setName(editText.getText().toString());
                            tem.setType(type + "");
                            tem.setTemplate(template);
                            long index = dbClassIfication.addClassIfication(tem);
                            if (index > 0) {
                                Toast.makeText(BasicActivity.this, "保存模板成功", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(BasicActivity.this, "保存模板失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        Toast.makeText(BasicActivity.this, "请输入自定义内容", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            builder.show();
        } else {
            // Any other item is treated as a template: its name becomes the description text, and
            // MBVALUE is left as it was.
            soilDescription.setText(cu.getName());
        }
    }

    /**
     * 判断用户角色是否包含土工试验校对人
     */
    public boolean isRoleXDR() {
        // True as soon as some comma-separated part of roleName equals "土工试验校对人"; other roles in
        // the same list do not prevent it, so "技术员,土工试验校对人" gives true.
        boolean isFlag = false;
        if (roleName != null && roleName.length() > 0) {
            String[] roleStrings = roleName.split(",");
            if (roleStrings != null && roleStrings.length > 0) {
                for (int i = 0; i < roleStrings.length; i++) {
                    if (!roleStrings[i].equals("项目负责人") && !roleStrings[i].equals("技术员")
                            && !roleStrings[i].equals("土工试验记录人")
                            && roleStrings[i].equals("土工试验校对人")) {
                        return true;
                    }
                }
            }
        }
        return isFlag;
    }

    /**
     * 判断用户角色是否包含记录人
     */
    public boolean isRoleJLR() {
        // Exact match per part with no trimming, so "技术员, 土工试验记录人" with a space gives false; a
        // null or empty roleName gives false.
        boolean isFlag = false;
        if (roleName != null && roleName.length() > 0) {
            String[] roleStrings = roleName.split(",");
            if (roleStrings != null && roleStrings.length > 0) {
                for (int i = 0; i < roleStrings.length; i++) {
                    if (roleStrings[i].equals("土工试验记录人")) {
                        return true;
                    }
                }
            }
        }
        return isFlag;
    }

    /**
     * 判断用户角色是否包含项目负责人
     */
    public boolean isRoleXMFZL() {
        // Same per-part exact match for "项目负责人": "技术员,项目负责人" gives true.
        boolean isFlag = false;
        if (roleName != null && roleName.length() > 0) {
            String[] roleStrings = roleName.split(",");
            if (roleStrings != null && roleStrings.length > 0) {
                for (int i = 0; i < roleStrings.length; i++) {
                    if (roleStrings[i].equals("项目负责人")) {
                        return true;
                    }
                }
            }
        }
        return isFlag;
    }

    /**
     * 截取小数点后 position 位显示
     */
    public void customSubStr(float value, int position, TextView textView) {
        // Cuts the fraction to position digits without rounding. With position 2, both 3.14159 and
        // 3.149 give "3" + ".14" = "3.14". If there are fewer digits, the whole fraction is kept:
        // 3.5 with position 2 shows 3.5. Float noise below the fourth decimal is rounded off
        // first, so (42.6 + 42.8) / 2, held as 42.699997, shows 42.7 with position 1.
        String valueStr = String.valueOf(Math.round(value * 10000d) / 10000f);
        if (valueStr.contains(".")) {
            String digitStrBefore = valueStr.substring(0, valueStr.indexOf("."));
            // end is the index of the last kept digit. For "3.14159" with position 2, the dot is
            // at 1 and end is 3, so the substring from the dot to end + 1 is ".14".
            int end = valueStr.indexOf(".") + position;
            if (end + 1 <= valueStr.length()) {
                textView.setText(digitStrBefore + valueStr.substring(end - position, end + 1));
            } else if (end <= valueStr.length()) {
                textView.setText(digitStrBefore + valueStr.substring(end - position, end));
            } else {
                textView.setText(valueStr.substring(0, valueStr.indexOf(".") - 1));
            }
        } else {
            // Float.toString writes a '.' for every finite value, so only NaN and the infinities
            // reach this branch.
            textView.setText(String.format("%.1f", value));
        }
    }

    /*
     * 按第三位小数四舍五入，保留两位小数显示
     */
    public void customSubStr(float value, TextView textView) {
        // Rounds to two decimals using the text from Float.toString, where position is the number
        // of digits after '.'. With three or more decimals, the third digit rounds up at 5 or more:
        // 12.3456 gives "12.35" and 1.985 gives "1.99". One or two decimals are shown as they
        // are, so 2.5 stays 2.5.
        System.out.println("value===>" + value);
        String valueStr = String.valueOf(value);
        if (valueStr.contains(".")) {
            String valueStr2 = value + "";
            // position counts the characters after '.' in the Float.toString text: 12.3456 gives 4
            // and 2.5 gives 1.
            int position = valueStr2.length() - valueStr2.indexOf(".") - 1;
            System.out.println("position===>" + position);
            String digitStrBefore = valueStr.substring(0, valueStr.indexOf("."));
            System.out.println("digitStrBefore===>" + digitStrBefore);
            // With four or more characters after '.', the third decimal decides: 5 or more hands
            // the value to "%.2f"; anything less cuts the text after two decimals, so 1.2345 shows
            // 1.23.
            if (position >= 4) {
                String digitStr = valueStr.substring(valueStr.indexOf(".") + 2, valueStr.indexOf(".") + 3);
                String digitStr2 = valueStr.substring(valueStr.indexOf(".") + 3, valueStr.indexOf(".") + 4);
                int digit = Integer.parseInt(digitStr);
                int digit2 = Integer.parseInt(digitStr2);
                if (digit2 >= 5) {
                    String valueStr3 = String.format("%.2f", value);
                    // "%.2f" rounds and carries: 12.3456 gives "12.35", 12.396 gives "12.40".
                    textView.setText(valueStr3);
                } else {
                    String digitStr3 = valueStr.substring(valueStr.indexOf("."), valueStr.indexOf(".") + 3);
                    System.out.println("digitStrAfter======>" + digitStr3);
                    textView.setText(digitStrBefore + digitStr3);
                }
            } else if (position == 3) {

                // Three decimals follow the same rule, for example 2.344 shows 2.34 by cutting.
                String digitStr = valueStr.substring(valueStr.indexOf(".") + 2, valueStr.indexOf(".") + 3);
                String digitStr2 = valueStr.substring(valueStr.indexOf(".") + 3, valueStr.indexOf(".") + 4);
                int digit2 = Integer.parseInt(digitStr2);
                if (digit2 >= 5) {
                    // Parsing valueStr back makes "%.2f" round the printed three decimals, not
                    // the float itself, which may lie just below them.
                    String valueStr3 = String.format("%.2f", Double.parseDouble(valueStr));
                    textView.setText(valueStr3);
                } else {
                    String digitStr3 = valueStr.substring(valueStr.indexOf("."), valueStr.indexOf(".") + 3);
                    textView.setText(digitStrBefore + digitStr3);
                }
            } else if (position == 2) {

                // Two decimals are copied as they are: 7.25 shows 7.25.
                String digitStr3 = valueStr.substring(valueStr.indexOf("."), valueStr.indexOf(".") + 3);
                textView.setText(digitStrBefore + digitStr3);
            } else if (position == 1) {

                // One decimal is also copied unchanged: 7.5 shows 7.5.
                String digitStr3 = valueStr.substring(valueStr.indexOf(".") + 0, valueStr.indexOf(".") + 2);
                textView.setText(digitStrBefore + digitStr3);
            } else if (position == 0) {

                textView.setText(String.format("%.1f", value));
            }
        } else {
            // As in the other overload, only NaN and the infinities have no '.'.
            textView.setText(String.format("%.1f", value));
        }
    }

    /**
     * Shows a one-button notice titled "提示" with str as its message; the button's listener does
     * nothing, so tapping it just closes the dialog through AlertDialog's default dismissal.
     */
    private void showNormalDialog(String str) {
/* @setIcon 设置对话框图标
 * @setTitle 设置对话框标题
 * @setMessage 设置对话框消息提示
 * setXXX方法返回Dialog对象，因此可以链式设置属性
 */
        final AlertDialog.Builder normalDialog =
                new AlertDialog.Builder(BasicActivity.this);
        normalDialog.setTitle("提示");
        normalDialog.setMessage(str);
        normalDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

        normalDialog.show();
    }

    /**
     * Turns the translucent status-bar flag on or off by setting or masking out its bit in the
     * window attributes, leaving other flags unchanged; setAttributes applies the change.
     */
    public void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * On API 21 and up, lays content out behind a fully transparent status bar. The translucent
     * flag is cleared because setStatusBarColor does not apply while it is set, and
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for the colour to take effect. API 19 and 20
     * fall back to the translucent flag; older versions are left alone.
     */
    public static void transparencyStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @SuppressLint("NewApi")
    @Override
    protected void onStart() {
        // Applies the same API 21+ transparent status bar to this activity on every start, before
        // super.onStart; SuppressLint silences the API check that the version test already covers,
        // and API 19 and 20 get no change here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        super.onStart();

    }

    public void hideStatusBar(Window win) {
        // requestWindowFeature must run before any content is set, so this has to be called before
        // setContentView; FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen
        // decorations.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏
        win.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    public int getNavigationBarHeight() {
        int result = 0;
        // Looks up the platform dimen "navigation_bar_height"; when the id is not found, the
        // result stays 0, and otherwise it is the size in pixels with the fraction dropped by the
        // cast.
        int resourceId = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = (int) getResources().getDimension(resourceId);
        }
        return result;
    }

    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Width in pixels of the default display, as reported by Display.getWidth.
        return wm.getDefaultDisplay().getWidth();
    }

    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Height in pixels of the default display, as reported by Display.getHeight; the halfAct
        // methods size the window from it.
        return wm.getDefaultDisplay().getHeight();
    }

    public void halfAct() {
        WindowManager.LayoutParams a = getWindow().getAttributes();
        a.width = WindowManager.LayoutParams.MATCH_PARENT;// 宽度
        // Bottom-anchored, full-width window whose height is half the screen plus 64 pixels: a
        // 1920-pixel screen gives 960 + 44 + 20 = 1024. The 44 and 20 are raw pixels, not scaled
        // by density.
        a.height = getScreenHeight(BasicActivity.this) / 2 + 44 + 20;
        a.gravity = Gravity.BOTTOM | Gravity.LEFT;
        getWindow().setAttributes(a);
    }
    public void halfAct2() {
        WindowManager.LayoutParams a = getWindow().getAttributes();
        a.width = WindowManager.LayoutParams.MATCH_PARENT;// 宽度
        // The division comes first, so two thirds is taken after truncation: 1920 gives 640 * 2 +
        // 64 = 1344, and 1000 gives 333 * 2 + 64 = 730.
        a.height = getScreenHeight(BasicActivity.this) / 3 * 2 + 44 + 20;
        a.gravity = Gravity.BOTTOM | Gravity.LEFT;
        getWindow().setAttributes(a);
    }

    public void halfAct3() {
        WindowManager.LayoutParams a = getWindow().getAttributes();
        a.width = WindowManager.LayoutParams.MATCH_PARENT;// 宽度
        a.height = WindowManager.LayoutParams.WRAP_CONTENT;// 高度
        // The height ends as the full screen height, replacing the WRAP_CONTENT value set on the
        // line before.
        a.height = getScreenHeight(BasicActivity.this);
        a.gravity = Gravity.BOTTOM | Gravity.LEFT;
        getWindow().setAttributes(a);
    }

    public void initDataList(String[] array, ClassIficationEnum type, int template) {
        // Saves each name in array for this user, type and template unless a matching row already
        // exists; existing rows are left as they are, and array must be non-null.
        for (int i = 0; i < array.length; i++) {
            ClassIficationObject classIficationObject = new ClassIficationObject();
            classIficationObject.setUserId(userId);
            classIficationObject.setName(array[i]);
            classIficationObject.setType(type + "");
            classIficationObject.setTemplate(template);
            ClassIficationObject object = dbClassIfication.getClassIficationObjectByUserIdAndName(userId, classIficationObject.getName(), type, template);
            if (object == null) {
                dbClassIfication.addClassIfication(classIficationObject);
            }
        }
    }

    public void onClickButton(Context context, String title, ClassIficationEnum type, int template, boolean multiSelect, Button button, int code, int custom) {
        // Opens CustomDialogActivity for a result, with code as both the request code and the
        // returnResultCode extra, and multiSelect sent as state.
        Intent intent = new Intent(context, CustomDialogActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("type", type + "");
        intent.putExtra("template", template);
        intent.putExtra("state", multiSelect);
        intent.putExtra("custom", custom);
        // The current button text goes in value unless it is empty or the "请选择" placeholder set by
        // initButtonData; in those cases an empty string is sent.
        if (button != null && button.getText() != null && button.getText().toString() != null && button.getText().toString().length() > 0 && !button.getText().toString().equals("请选择")) {
            intent.putExtra("value", button.getText().toString());
        } else {
            intent.putExtra("value", "");
        }
        intent.putExtra("returnResultCode", code);//返回当前结果码
        startActivityForResult(intent, code);
    }

    public ClassIficationObject getClassIficationObject(Button button, ClassIficationEnum type, int template) {
        ClassIficationObject object = null;
        // Button text that is empty or the placeholder becomes "", so selectItem returns an object
        // that is not saved; any other text is saved if it is new.
        if (button != null && button.getText() != null && button.getText().toString() != null && button.getText().toString().length() > 0
                && !button.getText().toString().equals("请选择")) {
            object = selectItem(button.getText().toString(), type, template);
        } else {
            object = selectItem("", type, template);
        }
        return object;
    }

    public ClassIficationObject getClassIficationObjects(Button button, ClassIficationEnum type, int template) {
        ClassIficationObject object = null;
        // Same mapping for multi-choice text, passed to selectItems, which saves each new
        // comma-separated part.
        if (button != null && button.getText() != null && button.getText().toString() != null && button.getText().toString().length() > 0
                && !button.getText().toString().equals("请选择")) {
            object = selectItems(button.getText().toString(), type, template);
        } else {
            object = selectItems("", type, template);
        }
        return object;
    }

    public void initButtonData(String updateValue, Button kzcd) {
        // Empty, null or "请选择" values show the grey placeholder, which onClickButton and
        // getClassIficationObject treat as no value; anything else is shown in near-black.
        if (updateValue != null && updateValue.length() > 0 && !updateValue.equals("请选择")) {
            kzcd.setText(updateValue);
            kzcd.setTextColor(Color.parseColor("#111111"));
        } else {
            kzcd.setText("请选择");
            kzcd.setTextColor(Color.parseColor("#a3a3a3"));
        }
    }

    /**
     * 版本名
     */
    public String getVersionName() throws Exception {
        // 获取packagemanager的实例
        PackageManager packageManager = getPackageManager();
        // getPackageName()是当前应用的包名，0表示不带额外标志
        PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
        // versionName as declared for this package; a NameNotFoundException from getPackageInfo
        // propagates through the throws clause.
        return packInfo.versionName;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroys the location client, ending the 2000 ms updates started by getLocation; the
        // client is null when location was never started.
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }

        // Dismisses the progress dialog so it is not left showing for a destroyed activity.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

}
