/*
 * Loading dialog. onCreate puts the anim_loading drawable behind iv_loading and starts it, which
 * needs that drawable to be a frame animation because the background is cast to AnimationDrawable.
 * The back key or an outside touch can close it.
 */
package com.zaldedex.lagoqu.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;

import com.zaldedex.lagoqu.R;

public class WaitDialog extends Dialog {

	private Context mContext;

	public WaitDialog(Context context) {
		super(context, R.style.waitDialog);
		this.mContext = context;
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.dialog_wait);
		this.setCanceledOnTouchOutside(true);
		this.setCancelable(true);
		ImageView imageView = (ImageView) findViewById(R.id.iv_loading);
		imageView.setBackgroundResource(R.drawable.anim_loading);
		AnimationDrawable ad = (AnimationDrawable) imageView.getBackground();
		ad.start();
	}
}
