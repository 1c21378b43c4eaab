package com.zaldedex.lagoqu.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zaldedex.lagoqu.R;

/**
 * Bottom sheet offering the gallery (R.id.iv_pic), the camera (R.id.iv_camera) and cancel
 * (R.id.tv_cancel). A click on any of them goes to the OnOKClickListener with that view; the
 * listener decides what to do, dismissing included.
 */
public class ImageSettingDialog extends Dialog implements View.OnClickListener {

    private OnOKClickListener mListener;

    public ImageSettingDialog(Context context) {
        super(context, R.style.EvaluateDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_image_setting);
        findViewById(R.id.iv_pic).setOnClickListener(this);
        findViewById(R.id.iv_camera).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }

    public void setOnOKClickListener(OnOKClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        mListener.onOKClick(v);
    }

    public interface OnOKClickListener {
        void onOKClick(View v);
    }
}
