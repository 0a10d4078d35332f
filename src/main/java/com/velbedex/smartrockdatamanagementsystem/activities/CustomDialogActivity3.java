/*
 * Shows a pick list of the current user's spinner entries, read from DBSpinner, and returns the
 * chosen name or names to the caller with result code 100. onCreate binds the views, then init
 * wires the listeners, then initData reads the intent extras, runs one of two queries and builds
 * the adapter; initData relies on listView and the bound buttons being ready. With the "state"
 * extra false, tapping a row returns that name at once. With it true, taps toggle each row's
 * isChecked and the done button returns all checked names joined by commas. The custom button
 * opens CustomDialog2Activity, and a non-empty "customValue" it sends back is added to the list.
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
import com.velbedex.smartrockdatamanagementsystem.adapter.CustomDialogChoiceListViewAdapter2;
import com.velbedex.smartrockdatamanagementsystem.db.DBSpinner;
import com.velbedex.smartrockdatamanagementsystem.entity.SpinnerEntity;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;
import java.util.stream.Collectors;

public class CustomDialogActivity3 extends BasicActivity implements View.OnClickListener, AdapterView.OnItemClickListener{
    @BindView(R.id.dialog_title)
    TextView dialog_title;
    @BindView(R.id.right_image_view)
    ImageView right_image_view;
    @BindView(R.id.bottom_linearlayout)
    LinearLayout bottom_linearlayout;
    @BindView(R.id.custom_button)
    Button custom_button;
    @BindView(R.id.done_button)
    Button done_button;
    private ListView listView;
    private CustomDialogChoiceListViewAdapter2 adapter;
    private List<SpinnerEntity> list;
    private DBSpinner dbSpinner;
    /**
     * Positions of checked rows, rebuilt from scratch on each done click.
     */
    List<Integer> listItemID = new ArrayList<>();
    /**
     * Taken from the intent; together with typeName it chooses which query fills the list.
     */
    int returnResultCode;
    /**
     * Multi-choice flag from the intent: true shows the done button and makes row taps toggle
     * instead of returning.
     */
    boolean state;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_dialog);
        ButterKnife.bind(this);
        dbSpinner = new DBSpinner(helper);
        init();
        initData();
    }

    /**
     * 初始化
     */
    public void init() {
        listView = findViewById(R.id.lv_record);
        list = new ArrayList<>();
        right_image_view.setOnClickListener(this);
        custom_button.setOnClickListener(this);
        done_button.setOnClickListener(this);
        halfAct2();
    }

    /**
     * 初始化數據
     */
    public void initData() {
        String title = getIntent().getStringExtra("title");
        dialog_title.setText(title);
        returnResultCode = getIntent().getIntExtra("returnResultCode", 0);
        String strTitle = getIntent().getStringExtra("strTitle");
        String typeName = getIntent().getStringExtra("typeName");
        int template = getIntent().getIntExtra("template",0);
        List<SpinnerEntity> spinnerEntityList = new ArrayList<>();
        // Query choice: code 200 with typeName "粉土" or "淤泥" uses querySpinnerList, any other
        // typeName under 200 or 201 uses querySpinnerList1, and every other code uses
        // querySpinnerList. For example, code 201 with "粉土" goes to querySpinnerList1.
        if (returnResultCode == 200 || returnResultCode == 201){
            if (typeName.equals("粉土") && returnResultCode == 200 || typeName.equals("淤泥") && returnResultCode == 200){
                spinnerEntityList = dbSpinner.querySpinnerList(String.valueOf(userId), strTitle, typeName);
            }else {
                spinnerEntityList = dbSpinner.querySpinnerList1(String.valueOf(userId), strTitle, typeName);
            }
        }else{
            spinnerEntityList = dbSpinner.querySpinnerList(String.valueOf(userId), strTitle, typeName);
        }
        state = getIntent().getBooleanExtra("state", false);
        String value = getIntent().getStringExtra("value");

        if (state) {
            done_button.setVisibility(View.VISIBLE);
        }
        int custom = getIntent().getIntExtra("custom", 0);
        // A custom value of 1 hides the bottom bar, so neither the custom nor the done button can
        // be reached.
        if (custom == 1) {
            bottom_linearlayout.setVisibility(View.GONE);
        }

        // 按名称去重
        list = spinnerEntityList.stream().collect(
                Collectors.collectingAndThen(
                        Collectors.toCollection(() -> new TreeSet<>(Comparator.comparing(SpinnerEntity::getDbName))),
                        ArrayList::new)
        );
        // The done handler reads checked flags from adapter.list but names from list by the same
        // index, so both must hold the same entries in the same order.
        adapter = new CustomDialogChoiceListViewAdapter2(list, this, state, value);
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
            // Request code 1000 is the one onActivityResult checks for.
            case R.id.custom_button:
                Intent intent = new Intent(CustomDialogActivity3.this, CustomDialog2Activity.class);
                startActivityForResult(intent, 1000);
                break;
            case R.id.done_button:
                listItemID.clear();
                for (int i = 0; i < adapter.list.size(); i++) {
                    if (adapter.list.get(i).isChecked) {
                        listItemID.add(i);
                    }
                }
                // With nothing checked the dialog stays open and sets no result.
                if (listItemID.size() == 0) {
                    break;
                }
                StringBuilder stringBuilder = new StringBuilder();
                // Checked positions 0 and 2 with names A and C give "A,C"; the first name has no
                // leading comma.
                for (int i = 0; i < listItemID.size(); i++) {
                    SpinnerEntity spinnerEntity = list.get(listItemID.get(i));
                    if (i == 0) {
                        stringBuilder.append(spinnerEntity.getDbName());
                    } else {
                        stringBuilder.append("," + spinnerEntity.getDbName());
                    }
                }
                Intent intent2 = new Intent();
                intent2.putExtra("value", stringBuilder.toString());
                setResult(100, intent2);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Single-choice mode returns the tapped name with the same result code 100 as the done
        // button.
        if (!state) {
            SpinnerEntity spinnerEntity = list.get(position);
            Intent intent = new Intent();
            intent.putExtra("value", spinnerEntity.getDbName());
            setResult(100, intent);
            finish();
        } else {
            SpinnerEntity spinnerEntity = list.get(position);
            // The tapped row's checkbox is set directly from the entity's new flag rather than by
            // refreshing the whole adapter.
            CheckBox cb = view.findViewById(R.id.check_button);
            if (spinnerEntity != null) {
                if (spinnerEntity.isChecked) {
                    spinnerEntity.setChecked(false);
                } else {
                    spinnerEntity.setChecked(true);
                }
                cb.setChecked(spinnerEntity.isChecked());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1000) {
            // Null, missing or empty custom values are ignored.
            if (data != null && data.getStringExtra("customValue") != null && data.getStringExtra("customValue").length() > 0) {
                SpinnerEntity spinnerEntity = new SpinnerEntity();
                spinnerEntity.setDbName(data.getStringExtra("customValue"));
                spinnerEntity.setChecked(false);
                // The new entry goes at the end, unchecked, without re-sorting or the name check
                // used in initData, so it can repeat a name already in the list.
                list.add(spinnerEntity);
                adapter.notifyDataSetChanged();
            }
        }
    }
}
