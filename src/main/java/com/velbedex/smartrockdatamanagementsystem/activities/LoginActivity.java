/*
 * Logs a user in, checking a local login table when offline or posting credentials to the server
 * when online, then opens a screen chosen by the user's role names. onCreate reads the saved login
 * state and may log in without user input: it jumps straight on when offline, or refills the
 * fields and calls login() when online. Online replies come back as JSON through handler, which
 * saves the profile and credentials to preferences and the local table before calling jump().
 * jump() splits the comma-joined role names and opens the screen for the first role it recognises.
 */
package com.velbedex.smartrockdatamanagementsystem.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.fastjson.JSON;
import com.velbedex.smartrockdatamanagementsystem.R;
import com.velbedex.smartrockdatamanagementsystem.common.Commons;
import com.velbedex.smartrockdatamanagementsystem.db.DBInitBasicsData;
import com.velbedex.smartrockdatamanagementsystem.entity.LoginObject;
import com.velbedex.smartrockdatamanagementsystem.entity.UserObject;
import com.velbedex.smartrockdatamanagementsystem.utils.HttpUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.NetworkUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.PackageUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.SharedPreferencesUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登陆页面
 */
public class LoginActivity extends BasicActivity {
    private EditText userEditText;
    private EditText passwordEditText;
    private Button loginButton;
    private CheckBox checkBox;
    private Context context;
    private TextView bbh;
    /**
     * Comma-joined role names filled in by handler after an online login; it stays null after an
     * offline start, so jump() falls back to the inherited roleName.
     */
    String roleNameStr;
    /**
     * Set in onDestroy so that a server reply arriving after the activity is gone returns before
     * it touches the dialog or views.
     */
    private boolean destroyed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ConstraintLayout rlFramePrimaryMain = (ConstraintLayout) findViewById(R.id.rl_frame_primary_main);
        context = getApplicationContext();
        userEditText = findViewById(R.id.user);
        passwordEditText = findViewById(R.id.pwd);
        //设置输入框提示文字颜色
        userEditText.setHintTextColor(Color.parseColor("#CCCCCC"));
        passwordEditText.setHintTextColor(Color.parseColor("#CCCCCC"));
        bbh = (TextView) findViewById(R.id.bbh);
        bbh.setText("版本号:" + PackageUtils.getVersionName(context));
        //读取已保存的登录状态
        userId = sharedPreferences.getInt("userId", -1);
        isLogin = sharedPreferences.getBoolean("isLogin", false);
        loginUserName = sharedPreferences.getString("loginUserName", "");
        passWord = sharedPreferences.getString("passWord", "");
        //判断离线自动登录
        if ((userId != -1) && isLogin && (!NetworkUtils.isNetworkConnected(this))) {
            jump();
        }
        //判断在线自动登录
        else if ((userId != -1)
                && isLogin && loginUserName != null && loginUserName.length() > 0
                && passWord != null && passWord.length() > 0
                && NetworkUtils.isNetworkConnected(this)) {
            userEditText.setText(loginUserName);
            passwordEditText.setText(passWord);
            login();
        }

        loginButton = (Button) findViewById(R.id.loginButton);
        loginButton.setOnClickListener(listener);

        checkBox = (CheckBox) findViewById(R.id.imageView4);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // HideReturnsTransformationMethod shows the password as plain text, and
                // PasswordTransformationMethod masks it again.
                if (isChecked) {
                    //如果选中，显示密码
                    passwordEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    //否则隐藏密码
                    passwordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });

    }

    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.loginButton:
                    login();
                    break;
                case R.id.imageView4:
                    passwordEditText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    break;
            }
        }
    };

    /**
     * Receives the HTTP result posted by HttpUtils; the reply body is expected as a String under
     * the "jsonString" key of the message's Bundle.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (destroyed) {
                return;
            }
            // Closes the progress dialog that login() showed before sending the request.
            dialog.dismiss();
            String str = (String) msg.getData().get("jsonString");
            try {
                JSONObject json = new JSONObject(str);
                // A reply without "code" gets the generic error toast; code 0 is success, and any
                // other code shows the server's "message".
                if (json.has("code")) {
                    int code = json.getInt("code");
                    if (code == 0) {
                        // fastjson maps the "user" object onto UserObject, and the roles are then
                        // read again with org.json to build the role string.
                        UserObject user = JSON.parseObject(json.get("user")
                                .toString(), UserObject.class);
                        StringBuffer stringBuffer = new StringBuffer();
                        JSONArray rolesArray = json.getJSONObject("user").getJSONArray("roles");
                        // Joins the role names in array order, e.g. roles
                        // [{"id":3,"name":"技术员"},{"id":5,"name":"项目负责人"}] give "技术员,项目负责人".
                        for (int i = 0; i < rolesArray.length(); i++) {
                            JSONObject rolesObj = (JSONObject) rolesArray.get(i);
                            int roleId = rolesObj.getInt("id");
                            String rolesName = rolesObj.getString("name");
                            if (i == 0) {
                                stringBuffer.append(rolesName);
                            } else {
                                stringBuffer.append("," + rolesName);
                            }
                        }
                        roleNameStr = stringBuffer.toString();
                        user.setRoleName(stringBuffer.toString());
                        /*记录信息*/
                        /*RoleName*/
                        SharedPreferencesUtils.setParam(context, "roleName", user.getRoleName());
                        /*phone*/
                        SharedPreferencesUtils.setParam(context, "userPhone", user.getUserPhone());
                        /*userName*/
                        SharedPreferencesUtils.setParam(context, "userName", user.getUserEmail());
                        /*id*/
                        SharedPreferencesUtils.setParam(context, "userId", user.getId());
                        /*email*/
                        SharedPreferencesUtils.setParam(context, "userEmail", user.getUserEmail());
                        /*displayName*/
                        SharedPreferencesUtils.setParam(context, "name", user.getDisplayName());
                        SharedPreferencesUtils.setParam(context, "loginUserName", userEditText.getText());
                        SharedPreferencesUtils.setParam(context, "passWord", passwordEditText.getText());
                        SharedPreferencesUtils.setParam(context, "isLogin", true);
                        //记录账号密码状态
                        sharedPreferences.edit().putInt("userId", user.getId()).commit();
                        sharedPreferences.edit().putBoolean("isLogin", true).commit();
                        sharedPreferences.edit().putString("loginUserName", userEditText.getText().toString()).commit();
                        sharedPreferences.edit().putString("passWord", passwordEditText.getText().toString()).commit();
                        sharedPreferences.edit().putString("userEmail", user.getUserEmail()).commit();
                        //判断是否有数据
                        LoginObject loginObject = DBInitBasicsData.dbLogin.getUser(userEditText.getText().toString());
                        if (loginObject != null) {
                            LoginObject loginObject1 = new LoginObject();
                            loginObject1.setUserId(user.getId());
                            loginObject1.setLoginUserName(userEditText.getText().toString());
                            loginObject1.setPassWord(passwordEditText.getText().toString());
                            DBInitBasicsData.dbLogin.updateUser(loginObject1);
                        } else {
                            LoginObject loginObject1 = new LoginObject();
                            loginObject1.setUserId(user.getId());
                            loginObject1.setLoginUserName(userEditText.getText().toString());
                            loginObject1.setPassWord(passwordEditText.getText().toString());
                            DBInitBasicsData.dbLogin.addUser(loginObject1);
                        }
                        jump();
                    } else {
                        String message = json.getString("message");
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else {
                    Toast.makeText(context, getResources().getString(R.string.http_error_string), Toast.LENGTH_SHORT).show();
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(context, getResources().getString(R.string.http_error_string), Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * 根据角色跳页面
     */
    private void jump() {
        // After an online login roleNameStr is already set by handler, so roleName is used only
        // when no reply has come in.
        if (roleNameStr == null) {
            //离线登录使用上次在线登录保存的角色
            roleNameStr = roleName;
        }
        if (roleNameStr != null && roleNameStr.length() > 0) {
            String[] roleArray = roleNameStr.split(",");
            if (roleArray != null && roleArray.length > 0) {
                // The first role in list order that matches one of the four names decides the
                // screen, e.g. "土工试验记录人,技术员" opens the laboratory test list, not the project list.
                for (int i = 0; i < roleArray.length; i++) {
                    if (roleArray[i].equals("项目负责人")) {
                        Intent intent = new Intent();
                        // Both 项目负责人 and 技术员 open ProjectListActivity and finish this activity.
                        intent.setClass(LoginActivity.this, ProjectListActivity.class);
                        startActivity(intent);
                        finish();
                        return;
                    } else if (roleArray[i].equals("技术员")) {
                        Intent intent = new Intent();
                        intent.setClass(LoginActivity.this, ProjectListActivity.class);
                        startActivity(intent);
                        finish();
                        return;
                    } else if (roleArray[i].equals("土工试验记录人")) {
                        Intent intent = new Intent();
                        intent.setClass(LoginActivity.this, DetectionNumberActivity.LaboratoryTestListActivity.class);
                        // Both laboratory roles pass -1 as projectId and projectCode.
                        intent.putExtra("projectId", -1);
                        intent.putExtra("projectCode", -1);
                        startActivity(intent);
                        return;
                    } else if (roleArray[i].equals("土工试验校对人")) {
                        Intent intent = new Intent();
                        intent.setClass(LoginActivity.this, DetectionNumberActivity.LaboratoryTestListActivity.class);
                        intent.putExtra("projectId", -1);
                        intent.putExtra("projectCode", -1);
                        startActivity(intent);
                        return;
                    }
                }
            }
            // Reached when no role in the list matches: the toast is shown and the login screen
            // stays open.
            Toast.makeText(context, "没有权限", Toast.LENGTH_SHORT).show();
        } else {
            //没有权限
            Toast.makeText(context, "没有权限", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 登录
     */
    private void login() {
        // isVerification shows its own toast when a field is empty, so nothing else is reported
        // here.
        if (isVerification()) {
            //是否网络登录
            if (!NetworkUtils.isNetworkConnected(this)) {
                // Offline login can only succeed for credentials stored by an earlier successful
                // online login.
                LoginObject loginObject = DBInitBasicsData.dbLogin.login(userEditText.getText().toString(), passwordEditText.getText().toString());
                if (loginObject != null) {
                    jump();
                } else {
                    Toast.makeText(context, "用户名或密码错误", Toast.LENGTH_SHORT).show();
                }
            } else {
                dialog.show();
                // ConcurrentSkipListMap keeps the keys sorted, so userName comes before
                // userPassword, and it does not accept null keys or values.
                Map<String, String> params = new ConcurrentSkipListMap<>();
                params.put("userName", userEditText.getText().toString());
                params.put("userPassword", passwordEditText.getText().toString());
                // The reply is delivered to handler, which dismisses the dialog shown above.
                HttpUtils.getHttpJsonString2(context, Commons.BASE_URL + Commons.APP_LOGIN, params, handler, 0);
            }
        }
    }

    /**
     * 登陆验证
     *
     * @return
     */
    public boolean isVerification() {
        // The account is checked before the password, so at most one toast appears per attempt.
        if (userEditText.getText() != null && userEditText.getText().length() > 0) {
            if (passwordEditText.getText() != null && passwordEditText.getText().length() > 0) {
                return true;
            } else {
                Toast.makeText(context, "密码不能为空", Toast.LENGTH_SHORT).show();
                return false;
            }
        } else {
            Toast.makeText(context, "帐户不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    @Override
    public void onDestroy() {
        // The flag is set and queued messages are removed before super.onDestroy(), so a reply
        // that is still pending is dropped.
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
