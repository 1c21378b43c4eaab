/*
 * Centered notice that shows the constructor's message in tv_cion. It closes when btn_coins is
 * tapped, on the back key or on a touch outside. onCreate sets the layout, binds the text and
 * button, then applies the cancel flags and the window gravity.
 */
package com.zaldedex.lagoqu.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.zaldedex.lagoqu.R;

public class SignInDialog extends Dialog {
    private Context context;
    private String message;
    public SignInDialog(Context context, String message) {
        super(context, R.style.BaseDialog);
        this.context = context;
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.pw_sign_in);
        Button btn_confirm = (Button) findViewById(R.id.btn_coins);
        TextView tv_cion = (TextView) findViewById(R.id.tv_cion);
        // message is read only here, in onCreate, which runs once on the first show().
        tv_cion.setText(message);
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        init();
        initValues();
    }

    private void init() {
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);
    }
    private void initValues() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }
}
