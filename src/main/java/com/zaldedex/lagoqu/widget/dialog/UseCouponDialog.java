package com.zaldedex.lagoqu.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.zaldedex.lagoqu.R;

/**
 * Shows a message with the buttons R.id.btn_cancle and R.id.btn_confirm. They do nothing of
 * their own: after show() the caller finds them with findViewById and sets their listeners.
 */
public class UseCouponDialog extends Dialog {

    private String message;

    public UseCouponDialog(Context context, String message) {
        super(context, R.style.BaseDialog);
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_use_coupon);
        ((TextView) findViewById(R.id.tv_message)).setText(message);
        setCanceledOnTouchOutside(true);
    }
}
