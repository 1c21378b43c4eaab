package com.zaldedex.lagoqu.widget.dialog;

import android.content.Context;

/**
 * The same waiting dialog as WaitDialog, under the name other screens use.
 */
public class LoadingDialog extends WaitDialog {

    public LoadingDialog(Context context) {
        super(context);
    }
}
