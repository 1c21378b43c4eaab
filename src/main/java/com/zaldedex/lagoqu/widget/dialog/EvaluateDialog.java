/*
 * Shows the dialog_evaluate layout in the EvaluateDialog style, anchored to the bottom of the
 * screen. The back key or a touch outside closes it. onCreate sets the content first, then the
 * cancel flags, then the window gravity.
 */
package com.zaldedex.lagoqu.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.zaldedex.lagoqu.R;

public class EvaluateDialog extends Dialog {
    private Context mContext;

    public EvaluateDialog(Context context) {
        super(context, R.style.EvaluateDialog);
        this.mContext = context;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        setContentView(R.layout.dialog_evaluate);
        init();
        initValues();
    }

    private void init() {
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    private void initValues() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }
}
