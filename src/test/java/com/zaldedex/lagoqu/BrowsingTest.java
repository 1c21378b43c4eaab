/*
 * Robolectric tests that drive the app's home tabs, home feed, theme lists, search, web page and
 * coupon screens against the stub server whose address is `server.baseUrl()`. Each test starts a
 * screen, acts on its views and catches the intent that follows with `nextStarted`, then often
 * starts the target activity with that same intent. `waitFor` polls until asynchronous loads
 * settle. `main()` must run first on `MainActivity` so that the permission prompts it queues are
 * not mistaken for intents a test triggered.
 */
package com.zaldedex.lagoqu;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zaldedex.greendao.Them;
import com.zaldedex.lagoqu.db.ThemCacheUtils;
import com.zaldedex.lagoqu.ui.MainActivity;
import com.zaldedex.lagoqu.ui.activity.DetailProductActivity;
import com.zaldedex.lagoqu.ui.activity.LoginActivity;
import com.zaldedex.lagoqu.ui.activity.MoreThemActivity;
import com.zaldedex.lagoqu.ui.activity.MyMoneyActivity;
import com.zaldedex.lagoqu.ui.activity.ProductListActivity;
import com.zaldedex.lagoqu.ui.activity.SearchActivity;
import com.zaldedex.lagoqu.ui.activity.WebviewActivity;
import com.zaldedex.lagoqu.ui.fragment.RankListFragment;
import com.zaldedex.lagoqu.widget.PagerSlidingTabStrip;
import com.zaldedex.lagoqu.widget.XCFlowLayout;
import com.zaldedex.lagoqu.widget.autoViewPager.InfiniteIndicatorLayout;
import com.zaldedex.lagoqu.widget.refreshView.XListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 5: home and browsing jobs, from the app's screens against the stub server. */
public class BrowsingTest extends AppTestBase {

    /**
     * Tab labels turn `colorGreen` when selected, so reading a label's current text colour tells
     * which tab is active.
     */
    private static int color(MainActivity main, int tv) {
        return ((TextView) main.findViewById(tv)).getCurrentTextColor();
    }

    /** MainActivity with its home feed and theme tiles loaded. */
    private static MainActivity home() {
        final MainActivity main = main();
        final ListView products = main.findViewById(R.id.lv_product);
        final ListView themes = main.findViewById(R.id.lv_them);
        // Ready once the product list has an adapter and exactly three shown rows, and the theme
        // list shows the first theme's title; asserting before both loads finish would see empty
        // lists.
        waitFor(() -> products.getAdapter() != null && products.getChildCount() == 3
                && texts(themes).contains("自然探索"));
        return main;
    }

    /** The page of the banner that is on screen. */
    private static View shownSlide(InfiniteIndicatorLayout banner) {
        // The banner's first child is its `ViewPager`; the shown page is the child whose left edge
        // equals the pager's scroll offset. For example, with 720-pixel pages and `scrollX` 720,
        // the child at left 720 is returned, wherever it sits in child order.
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no slide shown");
    }

    /** MainActivity, past the location permission prompts it starts. */
    private static MainActivity main() {
        MainActivity main = start(MainActivity.class, null);
        // Each call takes one queued intent off the shadow, so the empty loop drains every prompt
        // and leaves the queue empty for the test's own taps.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drop the permission requests
        }
        return main;
    }

    /** The shown row whose title is the given one. */
    private static View row(ListView list, String title) {
        // Only rows currently laid out as children are searched, so a title scrolled off screen
        // fails with the assertion below.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView tv = list.getChildAt(i).findViewById(R.id.tv_title);
            if (tv != null && title.equals(tv.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + title);
    }

    private static int rows(ListView list) {
        // The adapter count includes the pull header and the load-more footer, so two are taken
        // off; a full first page of 10 products gives an adapter count of 12.
        return list.getAdapter().getCount() - 2;
    }

    @Test
    public void tabsSwitchAndRankTabOpensOnlyWhenLoggedIn() {
        MainActivity main = main();
        int green = main.getResources().getColor(R.color.colorGreen);
        // Tapping the circle tab makes its label green while the home label loses the colour.
        main.findViewById(R.id.rl_circle).performClick();
        idle();
        assertEquals(green, color(main, R.id.tv_circle));
        assertTrue(color(main, R.id.tv_home) != green);

        // Logged out, the rank tab only starts `LoginActivity`; the circle tab stays selected and
        // the rank label is not green.
        main.findViewById(R.id.rl_rank_list).performClick();
        idle();
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        assertEquals(green, color(main, R.id.tv_circle));
        assertTrue(color(main, R.id.tv_rank) != green);

        login("13800005101");
        main.findViewById(R.id.rl_rank_list).performClick();
        idle();
        // Once logged in, the same tap starts no activity and selects the rank tab in place.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(green, color(main, R.id.tv_rank));
        RankListFragment rank = null;
        // Among the fragments in the `content_main` container, only the `RankListFragment` may be
        // visible; any other shown fragment or a hidden rank fragment fails the check.
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() != R.id.content_main) {
                continue;
            }
            assertEquals(f instanceof RankListFragment, !f.isHidden());
            rank = f instanceof RankListFragment ? (RankListFragment) f : rank;
        }
        assertTrue(rank != null);

        main.findViewById(R.id.rl_mine).performClick();
        idle();
        assertEquals(green, color(main, R.id.tv_mine));
        // Switching to the mine tab hides the rank fragment rather than removing it, so the
        // earlier reference stays valid.
        assertTrue(rank.isHidden());
    }

    @Test
    public void homeAdvertsAndProductsOpenDetailOrWebPage() {
        MainActivity main = home();
        ListView products = main.findViewById(R.id.lv_product);
        assertTrue(texts(products).contains("黄山自然科考三日营"));
        assertTrue(texts(products).contains("研学旅行安全指南"));

        // A "z" link goes out as a VIEW intent that the manifest resolves to the detail screen.
        products.getChildAt(0).performClick();
        Intent view = nextStarted(main);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0);
        assertEquals(DetailProductActivity.class.getName(), info.activityInfo.name);
        // The detail screen is started with the VIEW intent itself, so it must read the product
        // from the intent's data.
        final DetailProductActivity detail = start(DetailProductActivity.class, view);
        waitFor(() -> texts(detail.getWindow().getDecorView()).contains("黄山自然科考三日营"));
        // The third row is an article, so it opens `WebviewActivity` with the server's page
        // address as the `url` extra.
        products.getChildAt(2).performClick();
        Intent web = nextStarted(main);
        assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(server.baseUrl() + "/web/safety.html", web.getStringExtra("url"));

        // Banner: the first slide is a zkopen link, the second a web page.
        InfiniteIndicatorLayout banner = main.findViewById(R.id.carouse);
        shownSlide(banner).performClick();
        view = nextStarted(main);
        assertEquals("zkopen", view.getData().getScheme());
        assertEquals(DetailProductActivity.class.getName(), RuntimeEnvironment.getApplication()
                .getPackageManager().resolveActivity(view, 0).activityInfo.name);
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        // Moving one page with no animation puts the next slide at the scroll offset at once, so
        // `shownSlide` finds it.
        pager.setCurrentItem(pager.getCurrentItem() + 1, false);
        idle();
        shownSlide(banner).performClick();
        web = nextStarted(main);
        assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(server.baseUrl() + "/web/summer.html", web.getStringExtra("url"));
    }

    @Test
    public void themeTileOpensPagedProductListAndDetail() {
        MainActivity main = home();
        ListView themes = main.findViewById(R.id.lv_them);
        // Three tiles are shown while the cache holds four themes; the fourth is reached only
        // through the cache and the more-themes screen.
        assertEquals(3, themes.getChildCount());
        List<Them> cached = ThemCacheUtils.getInstance(main).getCache();
        assertEquals(4, cached.size());
        assertEquals("艺术体验", cached.get(3).getName());

        themes.getChildAt(0).performClick();
        Intent intent = nextStarted(main);
        // The tile passes the theme id as the string "1", not as an int extra.
        assertEquals("1", intent.getStringExtra("id"));
        ProductListActivity list = start(ProductListActivity.class, intent);
        assertEquals("自然探索", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        final XListView lv = list.findViewById(R.id.listview);
        // The first page holds 10 products.
        waitFor(() -> rows(lv) == 10);
        // The pull header takes no room until pulled.
        assertEquals(0, lv.getChildAt(0).getHeight());

        View footer = list.findViewById(R.id.xlistview_footer_content);
        // A page that fails to load is asked for again by the next tap.
        loadMoreAfterAFailure(lv);
        // One more row after the retried load shows the second page holds a single product.
        waitFor(() -> rows(lv) == 11);
        // Past the last page: the list says so and stops loading more.
        footer.performClick();
        assertEquals("已经到底了~", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, footer.getVisibility());
        assertEquals(11, rows(lv));
        pullToRefresh(lv);
        // A refresh reloads from the first page and replaces the rows, so the count drops back to
        // 10.
        waitFor(() -> rows(lv) == 10);
        assertTrue(texts(lv).contains("黄山自然科考三日营"));

        row(lv, "千岛湖湿地观鸟一日行").performClick();
        Intent detail = nextStarted(list);
        assertEquals(DetailProductActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2", detail.getStringExtra("goods_id"));
    }

    /** The last product row spans the list like the others, with a gap below it that moves on when more load. */
    @Test
    public void lastProductRowSpansTheListWithAGapThatMovesOnLoadMore() {
        ProductListActivity list = start(ProductListActivity.class, new Intent().putExtra("id", "1"));
        final XListView lv = list.findViewById(R.id.listview);
        waitFor(() -> rows(lv) == 10);
        // Position 10 is the tenth product, since the pull header sits at position 0.
        View last = shownAt(lv, 10);
        assertEquals(lv.getWidth(), last.getWidth());
        // Only the last row carries 20 extra pixels of bottom padding.
        assertEquals(last.getPaddingTop() + 20, last.getPaddingBottom());
        list.findViewById(R.id.xlistview_footer_content).performClick();
        waitFor(() -> rows(lv) == 11);
        // After the next page loads, position 10 is no longer last, so its padding evens out and
        // the gap moves to the new last row.
        View former = shownAt(lv, 10);
        assertEquals(lv.getWidth(), former.getWidth());
        assertEquals(former.getPaddingTop(), former.getPaddingBottom());
    }

    /** The row at the list position (header included), scrolled to. */
    private static View shownAt(ListView list, int position) {
        waitFor(() -> {
            // Selection is retried inside the poll because the row exists only after a layout
            // pass; child index is position minus first visible position, so with first visible 7,
            // position 10 is child 3.
            list.setSelection(position);
            return list.getChildAt(position - list.getFirstVisiblePosition()) != null;
        });
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    @Test
    public void moreThemesShowsOneTabPerCachedCategory() {
        MainActivity main = home();
        main.findViewById(R.id.rl_more_them).performClick();
        // Built through a controller rather than `start` so the same activity can be recreated
        // below.
        ActivityController<MoreThemActivity> controller =
                Robolectric.buildActivity(MoreThemActivity.class, nextStarted(main)).setup();
        waitForRequests();
        MoreThemActivity more = controller.get();
        assertEquals("活动分类", ((TextView) more.findViewById(R.id.tv_title)).getText().toString());
        PagerSlidingTabStrip strip = more.findViewById(R.id.pts_base);
        List<String> tabs = texts(strip);
        // One tab per cached theme, four in all, in cache order.
        assertEquals(4, tabs.size());
        assertEquals("自然探索", tabs.get(0));
        assertEquals("历史人文", tabs.get(1));

        final ViewPager pager = more.findViewById(R.id.vp_base);
        waitFor(() -> texts(pager).contains("黄山自然科考三日营"));
        ((ViewGroup) strip.getChildAt(0)).getChildAt(1).performClick();
        waitFor(() -> texts(pager).contains("故宫博物院深度研学"));
        assertEquals(1, pager.getCurrentItem());

        // Brought back by the system, each tab still lists its own category.
        controller.recreate();
        final ViewPager restored = controller.get().findViewById(R.id.vp_base);
        // Both categories must reappear after recreation, so each restored page keeps its own
        // category.
        waitFor(() -> texts(restored).contains("故宫博物院深度研学") && texts(restored).contains("黄山自然科考三日营"));
    }

    @Test
    public void searchByChipButtonAndEnterShowsResultsOrNotFound() {
        SearchActivity search = start(SearchActivity.class, null);
        final XCFlowLayout chips = search.findViewById(R.id.flow_layout);
        // Five hot-search chips load before the screen can be used.
        waitFor(() -> chips.getChildCount() == 5);
        assertEquals("夏令营", ((TextView) chips.getChildAt(0)).getText().toString());
        final XListView lv = search.findViewById(R.id.listview);
        View notFound = search.findViewById(R.id.tv_not_found);

        chips.getChildAt(4).performClick(); // 故宫
        waitFor(() -> texts(lv).contains("故宫博物院深度研学"));
        // Showing results hides the chips and the not-found text.
        assertEquals(View.GONE, chips.getVisibility());
        assertEquals(View.GONE, notFound.getVisibility());

        EditText field = search.findViewById(R.id.et_search);
        field.setText("夏令营");
        search.findViewById(R.id.rl_search).performClick();
        // The keyword gives three results, checked through the adapter count less header and
        // footer.
        waitFor(() -> rows(lv) == 3);
        assertTrue(texts(lv).contains("西双版纳雨林夏令营"));

        field.setText("潜水艇");
        // The Enter key alone starts a search, without the search button.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitFor(() -> notFound.getVisibility() == View.VISIBLE);
        // A search with no match shows the not-found text and leaves no product rows.
        assertEquals(0, rows(lv));
    }

    @Test
    public void emptySearchIsRefusedWithAToast() {
        SearchActivity search = start(SearchActivity.class, null);
        final XCFlowLayout chips = search.findViewById(R.id.flow_layout);
        waitFor(() -> chips.getChildCount() == 5);
        ((EditText) search.findViewById(R.id.et_search)).setText("  ");
        search.findViewById(R.id.rl_search).performClick();
        // The toast is checked before `idle()`, so it is raised synchronously by the tap.
        assertEquals("请输入要搜索的内容", ShadowToast.getTextOfLatestToast());
        idle();
        // A refused search leaves the chips shown.
        assertEquals(View.VISIBLE, chips.getVisibility());
    }

    @Test
    public void webPageLoadsItsUrlWithItsTitle() {
        MainActivity main = home();
        ((ListView) main.findViewById(R.id.lv_product)).getChildAt(2).performClick();
        WebviewActivity page = start(WebviewActivity.class, nextStarted(main));
        WebView web = page.findViewById(R.id.webView);
        // The page loads exactly the `url` extra carried by the intent.
        assertEquals(server.baseUrl() + "/web/safety.html", shadowOf(web).getLastLoadedUrl());
        assertEquals("活动详情", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());

        // The detail screen's tag gives its own title; a scheme-less URL gets "http:".
        Intent detail = new Intent(main, WebviewActivity.class);
        detail.putExtra("url", "//example.org/intro.html");
        detail.putExtra("tag", "detail");
        page = start(WebviewActivity.class, detail);
        // The `detail` tag picks a different title from the default one asserted above.
        assertEquals("活动介绍", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("http://example.org/intro.html", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void couponImageOpensMyMoney() {
        MainActivity main = main();
        main.findViewById(R.id.iv_coupon).performClick();
        Intent intent = nextStarted(main);
        assertEquals(MyMoneyActivity.class.getName(), intent.getComponent().getClassName());
        // The coupon target stays open when started with the caught intent.
        assertFalse(start(MyMoneyActivity.class, intent).isFinishing());
    }
}
