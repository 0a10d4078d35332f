/*
 * Shows classification records loaded from DBClassIfication for the current user, filtered by the
 * "type" and "template" intent extras, in a dialog-styled list. With "state" false, tapping a row
 * returns that row's name under "value" with the caller's "returnResultCode". With "state" true,
 * taps toggle check marks, and done returns the checked names joined by commas. The custom button
 * opens CustomDialog2Activity, and its returned text is added to the list as an unchecked row.
 * init must run before initData, because initData uses listView and creates the adapter.
 */
package com.velbedex.smartrockdatamanagementsystem.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velbedex.smartrockdatamanagementsystem.R;
import com.velbedex.smartrockdatamanagementsystem.adapter.CustomDialogChoiceListViewAdapter;
import com.velbedex.smartrockdatamanagementsystem.db.DBClassIfication;
import com.velbedex.smartrockdatamanagementsystem.entity.ClassIficationObject;

import java.util.ArrayList;
import java.util.List;

public class CustomDialogActivity extends BasicActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    @BindView(R.id.dialog_title)
    TextView dialog_title;

    @BindView(R.id.custom_button)
    Button custom_button;
    @BindView(R.id.done_button)
    Button done_button;

    @BindView(R.id.right_image_view)
    ImageView right_image_view;

    @BindView(R.id.bottom_linearlayout)
    LinearLayout bottom_linearlayout;

    private ListView listView;
    private List<ClassIficationObject> list;
    private CustomDialogChoiceListViewAdapter adapter;
    private DBClassIfication dbClassIfication;
    int returnResultCode;
    boolean state;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_dialog);
        ButterKnife.bind(this);
        this.dbClassIfication = new DBClassIfication(helper);
        init();
        initData();
    }

    public void init() {
        listView = (ListView) findViewById(R.id.lv_record);
        // This empty list is replaced by the database result in initData and exists only until
        // then.
        list = new ArrayList<ClassIficationObject>();
        right_image_view.setOnClickListener(CustomDialogActivity.this);
        custom_button.setOnClickListener(CustomDialogActivity.this);
        done_button.setOnClickListener(CustomDialogActivity.this);
        halfAct2();
    }

    public void initData() {
        String title = getIntent().getStringExtra("title");
        dialog_title.setText(title);
        // The result code is chosen by the caller and echoed back unchanged, so one caller can
        // tell apart several pickers; it defaults to 0.
        returnResultCode = getIntent().getIntExtra("returnResultCode", 0);
        String type = getIntent().getStringExtra("type");
        int template = getIntent().getIntExtra("template", 0);
        // A missing "type" extra becomes the string "null" through the concatenation and is passed
        // to the query as is.
        list = dbClassIfication.getClassIficationObjectListByUserIdAndType(userId, type + "", template);
        state = getIntent().getBooleanExtra("state", false);
        String value = getIntent().getStringExtra("value");
        // The done button is made visible only in multi-select mode, since single-select returns
        // on the first tap.
        if (state) {
            done_button.setVisibility(View.VISIBLE);
        }
        // A "custom" extra of 1 hides the bottom bar.
        if (getIntent().getIntExtra("custom", 0) == 1) {
            bottom_linearlayout.setVisibility(View.GONE);
        }
        adapter = new CustomDialogChoiceListViewAdapter(list, this, state, value);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.right_image_view:
                finish();
                break;
            case R.id.custom_button:
                Intent intent = new Intent(this, CustomDialog2Activity.class);
                startActivityForResult(intent, 1000);
                break;
            case R.id.done_button:
                // listItemID is cleared first so repeated taps on done do not pile up indexes from
                // earlier rounds.
                listItemID.clear();
                // Indexes are collected from adapter.list and then looked up in list, so the two
                // must hold the same rows in the same order.
                for (int i = 0; i < adapter.list.size(); i++) {
                    if (adapter.list.get(i).isChecked) {
                        listItemID.add(i);
                    }
                }
                // With nothing checked, done does nothing and the screen stays open. Checked rows
                // 0 and 2 named "A" and "C" return "A,C".
                if (listItemID.size() != 0) {
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < listItemID.size(); i++) {
                        ClassIficationObject classIficationObject = list.get(listItemID.get(i));
                        if (i == 0) {
                            sb.append(classIficationObject.getName());
                        } else {
                            sb.append(",");
                            sb.append(classIficationObject.getName());
                        }
                    }
                    Intent result = new Intent();
                    result.putExtra("value", sb.toString());
                    setResult(returnResultCode, result);
                    finish();
                }
                break;

        }

    }

    /**
     * A field initializer, so it exists before onCreate even though it is declared after onClick.
     */
    List<Integer> listItemID = new ArrayList<>();


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


        // Single-select mode: the first tap returns its row's name and closes the screen.
        if (!state) {
            ClassIficationObject classIficationObject = list.get(position);
            Intent intent = new Intent();
            intent.putExtra("value", classIficationObject.getName());
            setResult(returnResultCode, intent);
            finish();
        } else {
            ClassIficationObject classIficationObject = list.get(position);
            // The row layout must contain R.id.check_button; the row's CheckBox is updated
            // directly to match the toggled object.
            CheckBox checkBox = (CheckBox) view.findViewById(R.id.check_button);
            if (classIficationObject != null) {
                if (classIficationObject.isChecked) {
                    classIficationObject.setChecked(false);
                } else {
                    classIficationObject.setChecked(true);
                }
                checkBox.setChecked(classIficationObject.isChecked());
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the request code is checked. A cancel from CustomDialog2Activity returns no data,
        // so the null check skips it.
        if (requestCode == 1000) {
            if (data != null && data.getStringExtra("customValue") != null && data.getStringExtra("customValue").length() > 0) {
                ClassIficationObject classIficationObject = new ClassIficationObject();
                classIficationObject.setName(data.getStringExtra("customValue"));
                classIficationObject.setChecked(false);
                // The new row is unchecked and exists only in memory; nothing in this method
                // writes it to DBClassIfication.
                list.add(classIficationObject);
                adapter.notifyDataSetChanged();
            }
        }
    }
}
