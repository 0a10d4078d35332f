/*
 * Prefills the field with the current address and, on confirm, posts the new address with the user
 * id; the reply comes back to the handler on the main thread. A progress dialog is shown before
 * each request and dismissed by the handler whatever the reply, so every request must end in one
 * handler message. userId, userEmail, loginUserName, passWord, sharedPreferences, dialog and the
 * title-bar views are inherited from BasicActivity.
 */
package com.velbedex.smartrockdatamanagementsystem.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.velbedex.smartrockdatamanagementsystem.R;
import com.velbedex.smartrockdatamanagementsystem.common.Commons;
import com.velbedex.smartrockdatamanagementsystem.db.DBInitBasicsData;
import com.velbedex.smartrockdatamanagementsystem.entity.LoginObject;
import com.velbedex.smartrockdatamanagementsystem.utils.HttpUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.SharedPreferencesUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Changes the user's e-mail on the server (appLogin/update_email: id, userEmail) and, on code 0,
 * in the stored preferences, and as the stored login name where that was the old e-mail.
 * Opened from AccountAndSecurityActivity.
 */
public class EmailActivity extends BasicActivity implements View.OnClickListener {

    EditText et_email;
    TextView sure;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideStatusBar(getWindow());
        setContentView(R.layout.activity_email);
        et_email = (EditText) findViewById(R.id.et_email);
        sure = (TextView) findViewById(R.id.sure);
        back.setOnClickListener(this);
        sure.setOnClickListener(this);
        right.setVisibility(View.GONE);
        title.setText("修改邮箱");
        et_email.setText(userEmail);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.sure:
                // Only an empty field is refused; any other text is sent exactly as entered.
                if (et_email.getText() == null || et_email.getText().length() <= 0) {
                    Toast.makeText(this, "邮箱不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    dialog.show();
                    // A ConcurrentSkipListMap keeps its keys sorted, so the parameters iterate as
                    // id, then userEmail.
                    Map<String, String> map = new ConcurrentSkipListMap<>();
                    map.put("id", "" + userId);
                    map.put("userEmail", et_email.getText().toString());
                    // The reply is tagged with what = 0, but the handler below treats every
                    // message the same way and never reads msg.what.
                    HttpUtils.getHttpJsonString2(this, Commons.BASE_URL + Commons.APP_LOGIN_UPDATE_EMAIL, map, handler, 0);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Built without a Looper argument while the activity is being constructed, so it runs on the
     * main thread and may touch views and show toasts.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Dismissed first so that every path below, including the JSON error path, clears the
            // dialog.
            dialog.dismiss();
            String jsonString = (String) msg.getData().get("jsonString");
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                if (jsonObject.has("code")) {
                    if (jsonObject.getInt("code") == 0) {
                        Toast.makeText(EmailActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                        // Written both through SharedPreferencesUtils and through the inherited
                        // sharedPreferences; commit writes synchronously, so the value is stored
                        // before finish() runs.
                        SharedPreferencesUtils.setParam(EmailActivity.this, "userEmail", et_email.getText().toString());
                        sharedPreferences.edit().putString("userEmail", et_email.getText().toString()).commit();
                        // The inherited userEmail is not changed above and still holds the old
                        // address. Only an account whose login name equals that old address has
                        // its login name and its local login row rewritten.
                        if (userEmail.equals(loginUserName)) {
                            SharedPreferencesUtils.setParam(EmailActivity.this, "loginUserName", et_email.getText().toString());
                            sharedPreferences.edit().putString("loginUserName", et_email.getText().toString()).commit();
                            // The local login row keeps the same user id and password and takes
                            // the new address as its name.
                            LoginObject loginObject = new LoginObject();
                            loginObject.setUserId(userId);
                            loginObject.setLoginUserName(et_email.getText().toString());
                            loginObject.setPassWord(passWord);
                            DBInitBasicsData.dbLogin.updateUser(loginObject);
                        }
                        finish();
                    } else {
                        Toast.makeText(EmailActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A reply with no code field is handled like an unreadable reply and shows the
                    // generic network error text.
                    Toast.makeText(EmailActivity.this, getResources().getString(R.string.http_error_string), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                // Text that is not valid JSON ends here and shows the same generic error text.
                e.printStackTrace();
                Toast.makeText(EmailActivity.this, getResources().getString(R.string.http_error_string), Toast.LENGTH_SHORT).show();
            }
        }
    };
}
