/*
 * Shows short messages through one shared Toast. Each call re-texts the existing toast, or creates
 * it once, then schedules cancelToast for one second later. The message therefore disappears after
 * about 1000 ms instead of the Toast's own duration.
 */
package com.zaldedex.lagoqu.utils;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

public class ToastUtils {
	private static Handler mHandler = new Handler();
	private static Runnable cancelToast = new Runnable() {
		public void run() {
			mToast.cancel();
		}
	};
	private static Toast mToast;

	public static void showShort(Context context, CharSequence message) {
		// Dropping the pending cancel first gives each new message a full second; otherwise an
		// earlier call's cancel could cut this one short.
		mHandler.removeCallbacks(cancelToast);
		if (context == null) {
			throw new IllegalArgumentException("Context不能为空");
		}
		Context applicationContext = context.getApplicationContext();
		if (mToast != null) {
			mToast.setText(message);
		} else {
			mToast = Toast.makeText(applicationContext, message,
					Toast.LENGTH_SHORT);
		}
		mHandler.postDelayed(cancelToast, 1000);
		mToast.show();
	}

	/**
	 * 用来打印消息
	 */
	private static boolean isToast = false;
	/**
	 * Does nothing unless isToast is true. Unlike showShort, it uses context as given and posts
	 * the cancel only when it first creates the toast.
	 */
	public static void TestShort(Context context, CharSequence message){
		if (isToast){
			mHandler.removeCallbacks(cancelToast);
			if (mToast != null) {
				mToast.setText(message);
			} else {
				mToast = Toast.makeText(context, message,
						Toast.LENGTH_SHORT);
				mHandler.postDelayed(cancelToast, 1000);
			}
			mToast.show();
		}

	}
}
