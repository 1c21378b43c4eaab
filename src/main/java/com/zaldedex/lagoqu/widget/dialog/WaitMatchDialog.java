/*
 * Same loading spinner as WaitDialog, but inflated from dialog_wait_match. The anim_loading
 * background of iv_loading is cast to AnimationDrawable and started. The dialog closes on the back
 * key or a touch outside, so callers may find it closed before they dismiss it.
 */
package com.zaldedex.lagoqu.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;

import com.zaldedex.lagoqu.R;

public class WaitMatchDialog extends Dialog {

	private Context mContext;

	public WaitMatchDialog(Context context) {
		super(context, R.style.waitDialog);
		this.mContext = context;
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.dialog_wait_match);
		this.setCanceledOnTouchOutside(true);
		this.setCancelable(true);
		ImageView imageView = (ImageView) findViewById(R.id.iv_loading);
		imageView.setBackgroundResource(R.drawable.anim_loading);
		AnimationDrawable ad = (AnimationDrawable) imageView.getBackground();
		ad.start();
	}
}
