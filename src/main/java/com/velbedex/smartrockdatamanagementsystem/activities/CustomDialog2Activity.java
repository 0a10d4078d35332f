/*
 * Collects one piece of custom text in a dialog-styled screen. Done returns the text under
 * "customValue" with result code 1000 and closes. Empty text shows a toast and keeps the screen
 * open. The close icon and cancel finish without a result, so the caller gets no data.
 * CustomDialogActivity starts this screen with request code 1000 and adds the returned text to its
 * list.
 */
package com.velbedex.smartrockdatamanagementsystem.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velbedex.smartrockdatamanagementsystem.R;
import com.velbedex.smartrockdatamanagementsystem.db.DBClassIfication;
import com.velbedex.smartrockdatamanagementsystem.myview.MyEditText;

public class CustomDialog2Activity extends BasicActivity implements View.OnClickListener {

    @BindView(R.id.dialog_title)
    TextView dialog_title;
    @BindView(R.id.content)
    MyEditText content;
    @BindView(R.id.cancel_button)
    Button cancel_button;
    @BindView(R.id.done_button)
    Button done_button;

    @BindView(R.id.right_image_view)
    ImageView right_image_view;


    private DBClassIfication dbClassIfication;
    boolean state;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_dialog2);
        ButterKnife.bind(this);
        this.dbClassIfication = new DBClassIfication(helper);
        init();
    }

    public void init() {
        dialog_title.setText("请填写自定义内容");
        halfAct2();
    }

    public void initData() {

    }

    /**
     * ButterKnife registers these three ids through the binding class, so no listener is set by
     * hand here.
     */
    @OnClick({R.id.right_image_view,R.id.cancel_button,R.id.done_button})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right_image_view:
                finish();
                break;
            case R.id.cancel_button:
                finish();
                break;
            case R.id.done_button:
                // Only zero length is refused, so text of only spaces passes and is returned as
                // typed.
                if (content != null && content.getText() != null && content.getText().length() > 0) {
                    Intent intent = new Intent();
                    intent.putExtra("customValue",content.getText().toString());
                    // 1000 is the result code; CustomDialogActivity itself checks only its request
                    // code, 1000, and whether data is present.
                    setResult(1000, intent);
                    finish();
                } else {
                    Toast.makeText(this, "自定义内容不能为空", Toast.LENGTH_SHORT).show();
                }
                break;
        }

    }

}
