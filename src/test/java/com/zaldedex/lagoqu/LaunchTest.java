/*
 * Drives the launch path end to end: the guide pager hides its go button until the third page, and
 * clicking it starts MainActivity and finishes the guide. The home tab then fills its product list
 * and banner, and a second guide launch forwards straight to MainActivity.
 */
package com.zaldedex.lagoqu;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.zaldedex.lagoqu.ui.MainActivity;
import com.zaldedex.lagoqu.ui.activity.GuidePageActivity;
import com.zaldedex.lagoqu.widget.autoViewPager.InfiniteIndicatorLayout;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Issue 4: the launcher shows the guide once, then the app opens on the home tab. */
public class LaunchTest extends AppTestBase {

    @Test
    public void firstLaunchShowsGuideThenHomeWithServerData() {
        GuidePageActivity guide = start(GuidePageActivity.class, null);
        View go = guide.findViewById(R.id.btn_go);
        assertEquals(View.GONE, go.getVisibility());
        ((ViewPager) guide.findViewById(R.id.viewpager)).setCurrentItem(2);
        // The button only turns visible once the switch to page index 2 has been processed, hence
        // idle() before the check.
        idle();
        assertEquals(View.VISIBLE, go.getVisibility());
        go.performClick();
        Intent next = nextStarted(guide);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(guide.isFinishing());

        final MainActivity main = start(MainActivity.class, next);
        final ListView products = main.findViewById(R.id.lv_product);
        // The adapter arrives asynchronously, so the test polls, and the null check keeps the
        // condition from failing before it exists.
        waitFor(() -> products.getAdapter() != null && products.getAdapter().getCount() > 1);
        InfiniteIndicatorLayout banner = main.findViewById(R.id.carouse);
        assertTrue(texts(main.findViewById(R.id.content_main)).size() > 0);
        assertTrue(banner.getChildCount() > 0);
        // The home label drawn in the green color marks home as the selected tab.
        assertTrue(main.getResources().getColor(R.color.colorGreen)
                == ((android.widget.TextView) main.findViewById(R.id.tv_home)).getCurrentTextColor());

        // The next launch goes straight on to MainActivity.
        GuidePageActivity again = start(GuidePageActivity.class, null);
        assertEquals(MainActivity.class.getName(), nextStarted(again).getComponent().getClassName());
    }
}
