package com.velbedex.smartrockdatamanagementsystem.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velbedex.smartrockdatamanagementsystem.R;

/**
 * Shows the phone number stored at login (pref userPhone). Read-only: the server offers no call
 * to change it. Opened from AccountAndSecurityActivity.
 */
public class PhoneActivity extends BasicActivity implements View.OnClickListener {

    TextView tv_phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideStatusBar(getWindow());
        setContentView(R.layout.activity_phone);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        back.setOnClickListener(this);
        right.setVisibility(View.GONE);
        title.setText("手机号");
        tv_phone.setText(userPhone);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
        }
    }
}
