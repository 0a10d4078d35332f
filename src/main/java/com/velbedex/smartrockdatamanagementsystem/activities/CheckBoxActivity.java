/*
 * Shows a list of checkable entries passed in under "cblist", with a title from "title", and lets
 * the user toggle them. The user can also add custom entries through CustomDialog, whose text
 * comes back to mHandler as message 101 with a "content" entry. cbList is the one list shared by
 * the adapter, the item toggles, the handler and the result. Sure returns that list, with its
 * check states and any added entries, under result code 323. Cancel finishes without setting a
 * result.
 */
package com.velbedex.smartrockdatamanagementsystem.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.velbedex.smartrockdatamanagementsystem.R;
import com.velbedex.smartrockdatamanagementsystem.adapter.CheckBoxAdapter;
import com.velbedex.smartrockdatamanagementsystem.entity.CheckBoxEntity;
import com.velbedex.smartrockdatamanagementsystem.myview.CustomDialog;

import java.util.ArrayList;

public class CheckBoxActivity extends Activity implements View.OnClickListener {

	private TextView title;
	private TextView cancel;
	private TextView self;
	private TextView sure;
	private ListView lv;

	private CheckBoxAdapter mAdapter;

	/**
	 * The list passed in the intent is mutated in place and returned whole on sure; the caller
	 * must supply it, since adapter and handler use it without a null check.
	 */
	private ArrayList<CheckBoxEntity> cbList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_checkbox);

		title = (TextView) findViewById(R.id.tv_title_checkbox_act);
		cancel = (TextView) findViewById(R.id.tv_cancel_checkbox_act);
		self = (TextView) findViewById(R.id.tv_self_checkbox_act);
		sure = (TextView) findViewById(R.id.tv_sure_checkbox_act);
		lv = (ListView) findViewById(R.id.lv_checkbox_act);

		cancel.setOnClickListener(this);
		self.setOnClickListener(this);
		sure.setOnClickListener(this);

		cbList = getIntent().getParcelableArrayListExtra("cblist");
		title.setText(getIntent().getStringExtra("title"));
		mAdapter = new CheckBoxAdapter(this, cbList);
		lv.setAdapter(mAdapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The toggle changes the entity and also the row's CheckBox directly, so the
				// visible row updates without refreshing the whole list. The row layout must
				// contain R.id.checkbox.
				CheckBoxEntity cb = (CheckBoxEntity) parent.getItemAtPosition(position);
				CheckBox icb = (CheckBox) view.findViewById(R.id.checkbox);
				if (cb.isCheck()) {
					cb.setCheck(false);
				} else {
					cb.setCheck(true);
				}
				icb.setChecked(cb.isCheck());
			}
		});
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.tv_cancel_checkbox_act:
			finish();
			break;
		case R.id.tv_self_checkbox_act:
			// 101 must match the what value that mHandler checks.
			CustomDialog.displayDialog(this, mHandler, 101,
					"");
			break;
		case R.id.tv_sure_checkbox_act:
			intent = new Intent();
			intent.putParcelableArrayListExtra("cblist", cbList);
			// The caller must look for result code 323 to read the returned list.
			setResult(323, intent);
			finish();
			break;
		default:
			break;
		}
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 101) {
				String str = msg.getData().getString("content");
				// Duplicates are found by exact String.equals against every existing item. With
				// items "A" and "B", adding "B" only shows a toast, while "C" is appended
				// unchecked.
				for (int i = 0; i < cbList.size(); i++) {
					if (cbList.get(i).getItem().equals(str)) {
						Toast.makeText(CheckBoxActivity.this, "自定义内容已存在", Toast.LENGTH_SHORT).show();
						return;
					}
				}
				CheckBoxEntity cb = new CheckBoxEntity();
				cb.setItem(str);
				cb.setCheck(false);
				// The custom and new flags are stored on the entity and travel back to the caller
				// with the list on sure.
				cb.setCustom(1);
				cb.setNew(true);
				cbList.add(cb);
				mAdapter.notifyDataSetChanged();
			}
		}

	};

}
