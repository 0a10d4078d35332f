/*
 * Shows a text-input dialog with a title and button labels, and reports the trimmed input through
 * ClickListenerInterface. The constructor only stores the texts; init builds the views when Dialog
 * calls onCreate during the first show(). The listener can therefore be registered right after
 * show(). The static displayDialog helpers wire this up: empty input shows a toast and keeps the
 * dialog open. Otherwise the dialog is dismissed and the text goes to a Handler as a Message whose
 * what is the caller's code, with the text stored in its data Bundle under "content".
 */
package com.velbedex.smartrockdatamanagementsystem.myview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.velbedex.smartrockdatamanagementsystem.R;

public class CustomDialog extends Dialog{

	private Context context;
	private String title;
	private String content;//输入框初始文字
	private String confirmButtonText;//确定按钮文字
	private String cacelButtonText;//取消按钮文字
	private ClickListenerInterface clickListenerInterface;

	public interface ClickListenerInterface {
		public void doConfirm(String content);
		public void doCancel();
	}

	public CustomDialog(Context context,String title, String confirmButtonText, String cacelButtonText, String content) {
		super(context, R.style.MyDialog);
		this.context = context;
		this.content = content;//content即为自定义的内容
		this.title = title;
		this.confirmButtonText = confirmButtonText;
		this.cacelButtonText = cacelButtonText;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}
	/**
	 * requestWindowFeature must run before setContentView or Android throws. The width is then
	 * forced to 80% of the screen, e.g. a 1080 px wide screen gives (int)(1080*0.8)=864 px.
	 */
	public void init() {
		View view = LayoutInflater.from(context).inflate(
				R.layout.dialog_custom, null);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(view);
		TextView tv_title = ((TextView) view.findViewById(R.id.title_custom_dialog));//标题
		TextView tv_confirm = ((TextView) view.findViewById(R.id.confirm_custom_dialog));//确认按钮
		TextView tv_cancel = ((TextView) view.findViewById(R.id.cancel_custom_dialog));//取消按钮
		tv_title.setText(this.title);
		tv_confirm.setText(this.confirmButtonText);
		tv_cancel.setText(this.cacelButtonText);
		final EditText et = ((EditText) view.findViewById(R.id.content_custom_dialog));//输入内容
		et.setText(this.content);

		tv_confirm.setOnClickListener(new clickListener(et));
		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8); // 宽度
		dialogWindow.setAttributes(lp);
	}
	public void setClicklistener(ClickListenerInterface clickListenerInterface) {
		this.clickListenerInterface = clickListenerInterface;
	}
	/**
	 * Holds the EditText so that confirm reads its text at click time rather than the initial
	 * content; ids that match neither case are ignored.
	 */
	private class clickListener implements android.view.View.OnClickListener {
        private EditText et;

        public clickListener(EditText et) {
            this.et = et;
        }

		@Override
		public void onClick(View v) {
			int id = v.getId();
			switch (id) {
                case R.id.confirm_custom_dialog:
                    // Trimming means input made only of spaces arrives as an empty string, which
                    // the displayDialog helpers reject.
                    clickListenerInterface.doConfirm(et.getText().toString().trim());
                    break;
                case R.id.cancel_custom_dialog:
					clickListenerInterface.doCancel();
                    break;
			}
		}
	};

//自定义内容编辑弹框
public static void displayDialog(final Context context, final Handler handler, final int code, String content) {
	final CustomDialog customDialog = new CustomDialog(context, "编辑自定义内容", "确定", "", content);
	customDialog.show();
	customDialog.setClicklistener(new CustomDialog.ClickListenerInterface() {
		@Override
		public void doConfirm(String content) {
			if (TextUtils.isEmpty(content)) {//输入为空
				Toast.makeText(context, "请输入自定义内容", Toast.LENGTH_SHORT).show();
				return;
			}
			customDialog.dismiss();
			// The Message is delivered on the Handler's own thread; the receiver tells requests
			// apart by what and reads the text with getData().getString("content").
			Message msg = new Message();
			msg.what = code;
			Bundle bundle = new Bundle();
			bundle.putString("content",content);
			msg.setData(bundle);
			handler.sendMessage(msg);

		}

		@Override
		public void doCancel() {
		}
	});
}
	//自定义内容编辑弹框
	public static void displayDialog2(final Context context, final Handler handler, final int code, String content,EditText edit) {
		// Same flow as displayDialog: empty input is rejected with a toast; otherwise the dialog
		// is dismissed and the text is posted under code.
		final CustomDialog customDialog = new CustomDialog(context, "编辑自定义内容", "确定", "", content);
		customDialog.show();
		customDialog.setClicklistener(new CustomDialog.ClickListenerInterface() {
			@Override
			public void doConfirm(String content) {
				if (TextUtils.isEmpty(content)) {//输入为空
					Toast.makeText(context, "请输入自定义内容", Toast.LENGTH_SHORT).show();
					return;
				}
				customDialog.dismiss();
				Message msg = new Message();
				msg.what = code;
				Bundle bundle = new Bundle();
				bundle.putString("content",content);
				msg.setData(bundle);
				handler.sendMessage(msg);

			}

			@Override
			public void doCancel() {
			}
		});
	}

}
