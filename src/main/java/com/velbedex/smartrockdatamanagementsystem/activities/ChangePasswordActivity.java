/*
 * Lets a logged-in user change their password by checking three text fields, then posting the user
 * id, old password and new password to the server. Clicks on sure, temp and back all reach
 * onClick. isVerification must pass before the progress dialog opens and the request is sent. The
 * reply arrives later on handler, which closes the dialog and reads the JSON from the message's
 * "jsonString" entry. Only a reply with code 0 stores the new password in preferences and in the
 * local login record, then closes the screen. Any other code or a parse failure shows a toast and
 * leaves the screen open.
 */
package com.velbedex.smartrockdatamanagementsystem.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velbedex.smartrockdatamanagementsystem.R;
import com.velbedex.smartrockdatamanagementsystem.common.Commons;
import com.velbedex.smartrockdatamanagementsystem.db.DBInitBasicsData;
import com.velbedex.smartrockdatamanagementsystem.entity.LoginObject;
import com.velbedex.smartrockdatamanagementsystem.utils.HttpUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.NavigationBarUtil;
import com.velbedex.smartrockdatamanagementsystem.utils.SharedPreferencesUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePasswordActivity extends BasicActivity implements View.OnClickListener {

    @BindView(R.id.old_password)
    EditText old_password;
    @BindView(R.id.new_password1)
    EditText new_password1;
    @BindView(R.id.new_password2)
    EditText new_password2;
    @BindView(R.id.sure)
    TextView sure;
    @BindView(R.id.temp)
    TextView temp;
    @BindView(R.id.bottom_layout)
    LinearLayout bottom_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideStatusBar(getWindow());
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);
        back.setOnClickListener(this);
        right.setVisibility(View.GONE);
        title.setText("修改密码");
        // On devices with a navigation bar, the bottom layout is pushed up so the bar does not
        // cover it.
        if (NavigationBarUtil.hasNavigationBar(this)) {
            // The cast assumes bottom_layout sits inside a LinearLayout, otherwise it throws
            // ClassCastException. The margin of 125 is in raw pixels, not dp.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bottom_layout.getLayoutParams();
            params.bottomMargin = 125;
            // Params are set back on the view so the new margin takes effect in the next layout
            // pass.
            bottom_layout.setLayoutParams(params);
        }
        initData();
    }

    private void initData() {

    }

    /**
     * ButterKnife routes sure and temp here, while back is registered directly in onCreate, so one
     * switch handles all three.
     */
    @OnClick({R.id.sure, R.id.temp})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.sure:
                if (isVerification()) {
                    dialog.show();
                    // A ConcurrentSkipListMap keeps its keys sorted, so the parameters iterate as
                    // id, newPassword, userPassword, whatever order they are put in.
                    Map<String, String> map = new ConcurrentSkipListMap<>();
                    map.put("id", "" + userId);
                    map.put("userPassword", old_password.getText().toString());
                    map.put("newPassword", new_password1.getText().toString());
                    // The last argument, 0, is not checked by handler, which treats every message
                    // as the reply to this request.
                    HttpUtils.getHttpJsonString2(this, Commons.BASE_URL + Commons.APP_LOGIN_UPDATE_PASSWORD, map, handler, 0);
                }
                break;
            case R.id.temp:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure with its own toast. For example,
     * old "a", new "b" and confirm "c" pass the three emptiness checks and fail the match check.
     */
    public boolean isVerification() {
        if (old_password.getText() == null || old_password.getText().length() <= 0) {
            Toast.makeText(this, "原密码不能为空", Toast.LENGTH_SHORT).show();
            return false;
        } else if (new_password1.getText() == null || new_password1.getText().length() <= 0) {
            Toast.makeText(this, "新密码不能为空", Toast.LENGTH_SHORT).show();
            return false;
        } else if (new_password2.getText() == null || new_password2.getText().length() <= 0) {
            Toast.makeText(this, "确认密码不能为空", Toast.LENGTH_SHORT).show();
            return false;
        } else if (!new_password1.getText().toString().equals(new_password2.getText().toString())) {
            Toast.makeText(this, "两次密码不一至,请重新输入", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * The no-argument Handler binds to the looper of the thread creating the activity, so
     * handleMessage runs on the main thread where toasts and finish() are allowed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The dialog closes before parsing, so it goes away on success, on a server error and
            // on malformed JSON alike.
            dialog.dismiss();
            String jsonString = (String) msg.getData().get("jsonString");
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                // A reply without "code" is treated as a network or server error, not as a failure
                // message.
                if (jsonObject.has("code")) {
                    // getInt throws JSONException for a non-numeric code, which lands in the catch
                    // block below.
                    if (jsonObject.getInt("code") == 0) {
                        // If "message" is missing, getString throws here, before anything is
                        // saved, and only the generic error toast appears.
                        Toast.makeText(ChangePasswordActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                        SharedPreferencesUtils.setParam(ChangePasswordActivity.this, "passWord", new_password1.getText().toString());
                        // commit() writes synchronously, so the stored password is updated before
                        // the local login record and before finish().
                        sharedPreferences.edit().putString("passWord", new_password1.getText().toString()).commit();
                        // The login record is rebuilt from the inherited userId and loginUserName
                        // plus the new password, and handed to updateUser.
                        LoginObject loginObject = new LoginObject();
                        loginObject.setUserId(userId);
                        loginObject.setLoginUserName(loginUserName);
                        loginObject.setPassWord(new_password1.getText().toString());
                        DBInitBasicsData.dbLogin.updateUser(loginObject);
                        finish();
                    } else {
                        Toast.makeText(ChangePasswordActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(ChangePasswordActivity.this, getResources().getString(R.string.http_error_string), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(ChangePasswordActivity.this, getResources().getString(R.string.http_error_string), Toast.LENGTH_SHORT).show();
            }
        }
    };
}
