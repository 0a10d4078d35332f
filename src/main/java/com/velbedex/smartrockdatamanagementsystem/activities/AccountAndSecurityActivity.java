/*
 * Account and security screen that shows the masked phone number and the saved email. Three
 * tappable rows open the phone, email and password screens. initData runs in onResume rather than
 * onCreate, so the values are reloaded each time the user returns from one of those screens.
 */
package com.velbedex.smartrockdatamanagementsystem.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velbedex.smartrockdatamanagementsystem.R;
import com.velbedex.smartrockdatamanagementsystem.utils.SharedPreferencesUtils;

public class AccountAndSecurityActivity extends BasicActivity implements View.OnClickListener {

    @BindView(R.id.line1)
    LinearLayout line1;
    @BindView(R.id.line1_button1)
    TextView line1_button1;
    @BindView(R.id.line1_button2)
    Button line1_button2;
    @BindView(R.id.line2)
    LinearLayout line2;
    @BindView(R.id.line2_button1)
    TextView line2_button1;
    @BindView(R.id.line2_button2)
    Button line2_button2;
    @BindView(R.id.line3)
    LinearLayout line3;
    /**
     * Holds the view with id line3_button1. The binding class assigns it under this field name.
     */
    @BindView(R.id.line3_button1)
    TextView line1_button3;
    @BindView(R.id.line3_button2)
    Button line3_button2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideStatusBar(getWindow());
        setContentView(R.layout.activity_account_and_security);
        ButterKnife.bind(this);
        back.setOnClickListener(this);
        right.setVisibility(View.GONE);
        title.setText("帐号与安全");
    }

    private void initData(){
        line1_button2.setText(changPhoneNumber(userPhone));
        // Reads the email saved in shared preferences under the key userEmail, with "" when none
        // was stored, and keeps it in userEmail before showing it.
        userEmail = (String) SharedPreferencesUtils.getParam(getApplicationContext(), "userEmail", "");
        line2_button2.setText(userEmail);
    }

    // 页面回调方法
    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    /**
     * Keeps the first three and the last four of the first eleven characters and masks the middle
     * four. For example "13812345678" becomes "138****5678". Input of ten characters or fewer
     * gives "", anything after the eleventh character is dropped, and phoneNumber must not be
     * null.
     */
    public static String changPhoneNumber(String phoneNumber) {
        StringBuffer sb = new StringBuffer();
        if (phoneNumber.length()>10){
            // Replacing a four-character substring with "****" on itself always yields "****",
            // whatever the digits were.
            sb.append(phoneNumber.substring(0, 3)).append(phoneNumber.substring(3, 7).replace(phoneNumber.substring(3, 7), "****")).append(phoneNumber.substring(7, 11));
            return sb.toString();
        } else {
            return "";
        }
    }

    @OnClick({R.id.line2, R.id.line2_button1, R.id.line2_button2, R.id.line1, R.id.line1_button1, R.id.line1_button2, R.id.line3, R.id.line3_button1, R.id.line3_button2})
    @Override
    public void onClick(View v) {
        Intent intent;
        // Each row and both of its child views lead to the same screen, so a tap anywhere on a row
        // opens it. iv_title_back closes this screen.
        switch (v.getId()){

            case R.id.iv_title_back:
                finish();
                break;
            case R.id.line1:
            case R.id.line1_button1:
            case R.id.line1_button2:
                intent = new Intent();
                intent.setClass(this, PhoneActivity.class);
                startActivity(intent);
                break;

            case R.id.line2:
            case R.id.line2_button1:
            case R.id.line2_button2:
                intent = new Intent();
                intent.setClass(this, EmailActivity.class);
                startActivity(intent);
                break;

            case R.id.line3:
            case R.id.line3_button1:
            case R.id.line3_button2:
                intent = new Intent();
                intent.setClass(this, ChangePasswordActivity.class);
                startActivity(intent);
                break;
        }
    }
}
