/*
 * Shows the installed app version on an About screen and checks the server for a newer build.
 * onCreate binds the views and calls initData, which reads the local version from getVersionName.
 * Tapping button1 shows the loading dialog and sends a request with no parameters, and the JSON
 * reply arrives in handler. handler stores the server's version, notes and file details in fields,
 * then opens tipDialog2 when PackageUtils.compareVersion rates the server string above
 * localVersionStr, and otherwise opens tipDialog. tipDialog2 and its download button read those
 * fields, so they depend on handler having run first.
 */
package com.velbedex.smartrockdatamanagementsystem.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velbedex.smartrockdatamanagementsystem.R;
import com.velbedex.smartrockdatamanagementsystem.common.Commons;
import com.velbedex.smartrockdatamanagementsystem.utils.AppInnerDownLoder;
import com.velbedex.smartrockdatamanagementsystem.utils.HttpUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.PackageUtils;

import java.util.concurrent.ConcurrentSkipListMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One onClick serves two sources: the title back view registered in onCreate, and button1, whose
 * clicks AboutActivity_ViewBinding routes here.
 */
public class AboutActivity extends BasicActivity implements View.OnClickListener{

    /**
     * Assigned by AboutActivity_ViewBinding during ButterKnife.bind in onCreate, and cleared again
     * on unbind.
     */
    @BindView(R.id.textView11)
    TextView textView11;

    @BindView(R.id.button1)
    Button button1;

    // 服务器上的版本号
    String serverVersionStr;
    // 服务器上的版本号
    int serverVersion;
    // 本地版本号
    int localVersion;
    // 本地版本名
    String localVersionStr;
    // 升级信息
    String upgradeInfo;
    // apk文件名
    String appName;
    // apk下载地址
    String downUrl;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideStatusBar(getWindow());
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);
        back.setOnClickListener(this);
        right.setVisibility(View.GONE);
        title.setText("关于APP");

        // Installs a VM policy built from a fresh builder, replacing any process-wide VM policy
        // set before.
        StrictMode.VmPolicy.Builder builder=new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();

        // initData throws NumberFormatException for a version name with non-digit parts. Catching
        // it here keeps the screen open, and the version text is still shown because initData sets
        // it before parsing.
        try {
            initData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initData() throws Exception {

        textView11.setText("Version " + getVersionName());
        // Strips the dots to get an integer, so "1.2.3" becomes 123. handler only prints this
        // number; its upgrade decision compares the dotted strings.
        localVersion = Integer.parseInt(getVersionName().replace(".", ""));
        localVersionStr = getVersionName();
    }

    @OnClick(R.id.button1)
    @Override
    public void onClick(View v) {

        switch (v.getId()){

            case R.id.iv_title_back:
                finish();
                break;

            case R.id.button1:
                // 请异步请求，同时显示 loading 提示旋转框
                dialog.show();
                // The request carries an empty map, and its reply is posted to handler. The
                // loading dialog stays up until handleMessage dismisses it.
                ConcurrentSkipListMap checkParams = new ConcurrentSkipListMap<>();
                HttpUtils.getHttpJsonString2(AboutActivity.this, Commons.BASE_URL + Commons.APP_UPDATE_CHECK, checkParams, handler, 0);
                break;
        }
    }

    /**
     * Built with the no-argument constructor while the activity is constructed, so it runs on the
     * main looper and handleMessage may update views and show dialogs.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Dismissed before any parsing, so the spinner closes whatever the reply holds,
            // malformed JSON included.
            dialog.dismiss();
            // 服务器返回的一串字符
            String jsonString = (String) msg.getData().get("jsonString");
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                if (jsonObject.has("code")){
                    int code = jsonObject.getInt("code");
                    // With code 0 the reply must hold data.serverVersion and data.upgradeInfo. Any
                    // other code shows the server's message text.
                    if (code == 0){
                        serverVersionStr = jsonObject.getJSONObject("data").getString("serverVersion");
                        serverVersion = Integer.parseInt(serverVersionStr.replace(".", ""));
                        System.out.println("服务器版本：" + serverVersion);
                        System.out.println("本地版本：" + localVersion);
                        upgradeInfo = jsonObject.getJSONObject("data").getString("upgradeInfo");
                        // Only a positive result opens the upgrade offer and reads data.file. So a
                        // reply without file details is fine when the server version is equal or
                        // older, which leads to tipDialog.
                        if (PackageUtils.compareVersion(serverVersionStr, localVersionStr) > 0){
                            appName = jsonObject.getJSONObject("data").getJSONObject("file").getString("name");
                            downUrl = jsonObject.getJSONObject("data").getJSONObject("file").getString("url");
                            tipDialog2();
                        } else {
                            tipDialog();
                        }
                    } else if (code == 2){

                        Toast.makeText(AboutActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();

                    } else {
                        Toast.makeText(AboutActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A reply without a code key gets the same generic error string as JSON that
                    // cannot be parsed.
                    Toast.makeText(AboutActivity.this, getResources().getString(R.string.http_error_string), Toast.LENGTH_SHORT).show();
                }

            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(AboutActivity.this, getResources().getString(R.string.http_error_string), Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Tells the user no update exists. Because it is cancelable, back or a tap outside also closes
     * it.
     */
    public void tipDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("当前版本已是最新版本！");
        builder.setCancelable(true);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog dialog = builder.create();
        //显示监听的使用
        dialog.setOnShowListener(new DialogInterface.OnShowListener(){

            @Override
            public void onShow(DialogInterface dialog) {

            }
        });

        //用户点击返回键关闭和点击对话框外围关闭,都会被触发
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {


            }
        });
        dialog.show();
        // getButton returns the button only once the dialog has been shown, so the recolouring
        // must come after show().
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor("#1861b2"));
    }

    /**
     * The message puts a version label, serverVersionStr, a changes label and upgradeInfo on four
     * separate lines. All values come from fields that handler filled.
     */
    public void tipDialog2() {
        StringBuffer sb = new StringBuffer();
        sb.append("版本号").append("\n").append(serverVersionStr).append("\n").append("更新内容").append("\n").append(upgradeInfo);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("发现新版本");
        builder.setMessage(sb.toString());
        builder.setCancelable(true);
        builder.setPositiveButton("立即升级", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // downUrl is appended to Commons.BASE_URL, so the server is expected to send a
                // path relative to that base. appName is passed on as the apk file name.
                AppInnerDownLoder.downLoadApk(AboutActivity.this, Commons.BASE_URL + downUrl, appName);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog dialog = builder.create();
        //显示监听的使用
        dialog.setOnShowListener(new DialogInterface.OnShowListener(){

            @Override
            public void onShow(DialogInterface dialog) {

            }
        });

        //用户点击返回键关闭和点击对话框外围关闭,都会被触发
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

            }
        });
        dialog.show();
        // Both buttons exist only after show(), which is why the colouring comes last.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor("#1861b2"));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#1861b2"));
    }

}
