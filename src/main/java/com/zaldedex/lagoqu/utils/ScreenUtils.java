/*
 * Caches the display's width, height and density in static fields that initScreen fills from an
 * Activity's display metrics. The getters and dp2px only read those fields, so before initScreen
 * they see zero and dp2px returns 0 for every input. The ListView helpers measure each adapter row
 * and write the summed height into the list's layout params.
 */
package com.zaldedex.lagoqu.utils;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Screen size and density, captured by initScreen.
 */
public class ScreenUtils {
    private static int screenW;
    private static int screenH;
    private static float density;

    public static void initScreen(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        screenW = metrics.widthPixels;
        screenH = metrics.heightPixels;
        density = metrics.density;
    }

    public static int getScreenW() {
        return screenW;
    }

    public static int getScreenH() {
        return screenH;
    }

    public static int dp2px(int dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel for non-negative values: 3 dp at
        // density 1.5 is 4.5, plus 0.5 is 5.0, so the result is 5.
        return (int) (dp * density + 0.5f);
    }

    /**
     * Sets the list's height to the sum of its rows and dividers, for a ListView inside a
     * ScrollView. Rows are measured at the list's width once it is laid out.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        int width = listView.getWidth();
        int widthSpec = View.MeasureSpec.makeMeasureSpec(width,
                width > 0 ? View.MeasureSpec.EXACTLY : View.MeasureSpec.UNSPECIFIED);
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += item.getMeasuredHeight();
        }
        // Dividers sit only between rows, so 3 rows get 2 dividers, and an empty adapter gets none
        // instead of -1.
        totalHeight += listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
        setListViewHeight(listView, totalHeight);
    }

    public static void setListViewHeight(ListView listView, int height) {
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // This edits the list's existing layout params, so the list needs them already set, as it
        // has once it is inside a parent.
        params.height = height;
        listView.setLayoutParams(params);
    }
}
