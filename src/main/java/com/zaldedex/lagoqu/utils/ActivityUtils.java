/*
 * Starts an activity of the given class from any Context.
 */
package com.zaldedex.lagoqu.utils;

import android.content.Context;
import android.content.Intent;

public class ActivityUtils {

    public static void goToActivity(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }
}
