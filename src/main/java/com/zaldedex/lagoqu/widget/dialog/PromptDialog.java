/*
 * Confirmation dialog that shows the constructor's message with cancel and confirm buttons. Cancel
 * dismisses by default, while the confirm action comes only from setOnPositiveListener.
 */
package com.zaldedex.lagoqu.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zaldedex.lagoqu.R;

public class PromptDialog extends Dialog {
	private Button btnCancel;
	private Button certain;
	private TextView tv_message;
	private Context mContext;
	private String message;
	public PromptDialog(Context context, String message) {
		super(context, R.style.BaseDialog);
		this.mContext = context;
		this.message = message;
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.dialog_prompt);
		btnCancel = (Button)findViewById(R.id.btn_cancel_dialog);
		certain = (Button)findViewById(R.id.btn_certain_dialog);
		tv_message = (TextView)findViewById(R.id.tv_message_dialog);
		this.setCanceledOnTouchOutside(true);
		tv_message.setText(message);
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
	/**
	 *  设置确定按钮
	 * @param listener
	 */
	public void setOnPositiveListener(View.OnClickListener listener){
		// certain is assigned in onCreate, which runs on the first show(), so calling this before
		// then hits a null field.
		certain.setOnClickListener(listener);
	}
	/**
	 *  设置取消按钮
	 * @param listener
	 */
	public void setOnNegativeListener(View.OnClickListener listener){
		// Replaces the default dismiss listener, so the given listener must call dismiss() itself
		// if the dialog should close. Like the positive setter, it needs onCreate to have run.
		btnCancel.setOnClickListener(listener);
	}
}
