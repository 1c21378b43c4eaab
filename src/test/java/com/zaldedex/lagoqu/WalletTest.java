/*
 * Exercises the member wallet screens against the stub server; each test logs in its own phone
 * number, so its member starts with the 20 welcome points and no vouchers. Screens are reached
 * through Mine-tab rows (fromMine), asynchronous loads are awaited with waitFor, and toasts and
 * the latest dialog are read through Robolectric shadows. Some state is set up directly, through
 * the server's HTTP API (get) or the app's RequestOrderConfirm (placeOrder). The server clock is
 * moved with advanceDays and each shift is undone in a finally block, so other tests keep the
 * current day.
 */
package com.zaldedex.lagoqu;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldedex.lagoqu.net.RequestManager;
import com.zaldedex.lagoqu.net.request.RequestOrderConfirm;
import com.zaldedex.lagoqu.ui.MainActivity;
import com.zaldedex.lagoqu.ui.activity.DetailProductActivity;
import com.zaldedex.lagoqu.ui.activity.MyCoinsActivity;
import com.zaldedex.lagoqu.ui.activity.MyCollectionActivity;
import com.zaldedex.lagoqu.ui.activity.MyCouponActivity;
import com.zaldedex.lagoqu.ui.activity.MyFootActivity;
import com.zaldedex.lagoqu.ui.activity.MyMoneyActivity;
import com.zaldedex.lagoqu.utils.SpUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 8: wealth, sign-in, voucher exchange, coins history, coupons, favourites, footprints. */
public class WalletTest extends AppTestBase {

    @Test
    public void wealthShowsPointsSignStateAndExchangeableVouchers() {
        login("13800008001");
        MyMoneyActivity money = openMoney();
        assertEquals("20", text(money, R.id.tv_coin));             // the new member's welcome points
        assertEquals("0", text(money, R.id.tv_coupon_num));
        assertEquals("签到", text(money, R.id.tv_sign_in));
        assertEquals("连续0天", text(money, R.id.tv_days));
        ListView list = money.findViewById(R.id.listview);
        assertEquals(3, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        // The comparison is on the list's toString, so the order of the row's texts is checked as
        // well as their content.
        assertEquals("[￥, 10, 全场通用, 10学币, 兑换]", texts(first).toString());
        assertTrue(texts(list.getAdapter().getView(1, null, list)).contains("仅限阳光研学旅行社"));
    }

    @Test
    public void signInAddsTheDaysPointsAndCountsTheRun() {
        login("13800008002");
        MyMoneyActivity money = signIn(openMoney());
        // The day's sign-in adds 5 points, 20 + 5 = 25, and starts a run of 1 day.
        assertEquals("25", text(money, R.id.tv_coin));
        assertEquals("连续1天", text(money, R.id.tv_days));
        // The reward dialog is the latest one shown, and its text names the points just gained.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("您获得5学币", ((TextView) dialog.findViewById(R.id.tv_cion)).getText().toString());
        // A day later sign-in is offered again, and the run continues because the previous day was
        // signed.
        server.advanceDays(1);
        try {
            MyMoneyActivity tomorrow = openMoney();
            assertEquals("签到", text(tomorrow, R.id.tv_sign_in));
            // Before the new sign-in the run still shows 1 day; signing makes it 2, and the points
            // go 25 + 5 = 30.
            assertEquals("连续1天", text(tomorrow, R.id.tv_days));
            signIn(tomorrow);
            assertEquals("连续2天", text(tomorrow, R.id.tv_days));
            assertEquals("30", text(tomorrow, R.id.tv_coin));
        } finally {
            server.advanceDays(-1);
        }
    }

    @Test
    public void secondSignInTheSameDayIsRefused() {
        login("13800008003");
        // Both screens load before any sign-in, so both show the unsigned state.
        MyMoneyActivity first = openMoney();
        MyMoneyActivity second = openMoney();
        signIn(first);
        // A screen opened before the sign-in still offers it; the server refuses.
        second.findViewById(R.id.rl_sign_in).performClick();
        toastIs("今天已经签到过了");
        // The refusal leaves the stale screen as it was: 20 points and the sign-in label.
        assertEquals("20", text(second, R.id.tv_coin));
        assertEquals("签到", text(second, R.id.tv_sign_in));
    }

    @Test
    public void exchangeTakesPointsGivesVoucherAndReloads() {
        login("13800008004");
        // Exchanging row 0 costs 10 points, 20 − 10 = 10, and gives one voucher.
        MyMoneyActivity money = exchange(openMoney(), 0);
        // The reload after the exchange is asynchronous, so the voucher count is awaited before
        // the toast and the points are read.
        waitFor(() -> "1".equals(text(money, R.id.tv_coupon_num)));
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast().toString());
        assertEquals("10", text(money, R.id.tv_coin));
    }

    @Test
    public void exchangeIsRefusedWithTooFewPointsOrCancelled() {
        login("13800008005");
        MyMoneyActivity money = openMoney();
        clickExchange(money, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancle).performClick();
        // Cancel only closes the confirm dialog; the fresh screen below shows nothing was spent.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        clickExchange(money, 1);                                    // 30 points, the member has 20
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        toastIs("学币不足，无法兑换");
        // A newly opened screen shows that the server, not just the old screen, still holds 20
        // points and no voucher.
        money = openMoney();
        assertEquals("20", text(money, R.id.tv_coin));
        assertEquals("0", text(money, R.id.tv_coupon_num));
    }

    @Test
    public void coinsHistoryShowsRankPointsAndOneRowPerGainOrSpend() {
        login("13800008006");
        // One exchange leaves two coin events: +20 at signup and −10 for the voucher.
        MyMoneyActivity money = exchange(openMoney(), 0);
        waitFor(() -> "10".equals(text(money, R.id.tv_coin)));
        money.findViewById(R.id.rl_coin).performClick();
        // The intent the click asked for is started by hand, so the screen gets what the app would
        // pass.
        MyCoinsActivity coins = start(MyCoinsActivity.class, nextStarted(money));
        ListView list = coins.findViewById(R.id.listview);
        waitFor(() -> rows(list) == 2);
        assertEquals("10", text(coins, R.id.tv_conins_num));
        // Only a lower bound is checked, as the rank depends on the other members the server
        // holds.
        assertTrue(Integer.parseInt(text(coins, R.id.tv_conins_rank)) > 1);
        // Newest first: row 0 is the spend, row 1 the signup gain.
        List<String> spend = texts(row(list, 0));
        assertTrue(spend.toString(), spend.contains("使用") && spend.contains("兑换10元通用券") && spend.contains("-10"));
        List<String> gain = texts(row(list, 1));
        assertTrue(gain.toString(), gain.contains("获得") && gain.contains("新用户注册奖励") && gain.contains("20"));
    }

    @Test
    public void myCouponsShowEachVouchersState() throws Exception {
        login("13800008007");
        // The count is awaited after each exchange, so the second click hits the list as reloaded
        // after the first.
        MyMoneyActivity money = exchange(openMoney(), 0);
        waitFor(() -> "1".equals(text(money, R.id.tv_coupon_num)));
        exchange(money, 0);
        waitFor(() -> "2".equals(text(money, R.id.tv_coupon_num)));
        // The stored member key authorises the direct API call.
        String key = (String) SpUtils.getInstance().get("UserKey", "");
        String vouchers = get("/mo_bile/index.php?act=member_voucher&op=voucher_list&key=" + key);
        // Ordering goods 2 with the first listed voucher spends that voucher.
        placeOrder("2", JSON.parseObject(vouchers).getJSONObject("datas").getJSONArray("voucher_list")
                .getJSONObject(0).getString("voucher_id"));
        money.findViewById(R.id.rl_coupon).performClick();
        Intent toCoupons = nextStarted(money);
        MyCouponActivity coupons = start(MyCouponActivity.class, toCoupons);
        ListView list = coupons.findViewById(R.id.listview);
        waitFor(() -> rows(list) == 2);
        // Row 0 is the voucher spent on the order and carries the used stamp; the unused voucher
        // in row 1 has no stamp view at all, hence the null check below.
        assertEquals(R.drawable.iv_state_use, stamp(row(list, 0)));
        assertTrue(texts(row(list, 1)).contains("全场通用"));
        assertEquals(null, row(list, 1).findViewById(R.id.iv_state));
        server.advanceDays(31);                                     // the vouchers last 30 days
        try {
            // Reusing the same intent reloads the list under the shifted clock.
            MyCouponActivity later = start(MyCouponActivity.class, toCoupons);
            ListView expired = later.findViewById(R.id.listview);
            waitFor(() -> rows(expired) == 2);
            assertEquals(R.drawable.iv_state_use, stamp(row(expired, 0)));
            // Past its 30 days the unused voucher gets the expired stamp, while the spent one
            // keeps its used stamp.
            assertEquals(R.drawable.iv_state_dateafter, stamp(row(expired, 1)));
            // Neither a used nor an expired voucher counts on the wealth screen, so the count
            // falls to 0.
            assertEquals("0", text(openMoney(), R.id.tv_coupon_num));
        } finally {
            server.advanceDays(-31);
        }
    }

    @Test
    public void favouritesListOpensProductAndDeletes() {
        login("13800008008");
        // The detail screen is opened directly by goods_id, and the title is awaited so the
        // favourite row can be matched to it later.
        DetailProductActivity detail = start(DetailProductActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DetailProductActivity.class).putExtra("goods_id", "2"));
        waitFor(() -> text(detail, R.id.tv_product_title).length() > 0);
        detail.findViewById(R.id.iv_collection).performClick();
        toastIs("收藏成功");

        MyCollectionActivity collection = start(MyCollectionActivity.class, fromMine(R.id.rl_collection));
        ListView list = collection.findViewById(R.id.listview);
        waitFor(() -> rows(list) == 1);
        View row = row(list, 0);
        assertTrue(texts(row).contains(text(detail, R.id.tv_product_title)));
        // Clicking the row asks for the detail screen of the same goods id.
        row.performClick();
        Intent open = nextStarted(collection);
        assertEquals(DetailProductActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("2", open.getStringExtra("goods_id"));
        // Delete asks for confirmation first; the row goes only after confirming and the list
        // reloads.
        row.findViewById(R.id.tv_delete).performClick();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("确定取消该条收藏么", ((TextView) prompt.findViewById(R.id.tv_message_dialog)).getText().toString());
        prompt.findViewById(R.id.btn_certain_dialog).performClick();
        waitFor(() -> rows(list) == 0);
    }

    @Test
    public void footprintsShowCompletedOrdersWithCount() throws Exception {
        login("13800008009");
        // Goods 2 is paid and used, so it is a footprint; goods 3 stays unpaid and must not show.
        String orderId = completedOrder("2");
        placeOrder("3", "");                                        // unpaid: not a footprint
        MyFootActivity foot = start(MyFootActivity.class, fromMine(R.id.rl_foot));
        ListView list = foot.findViewById(R.id.listview);
        waitFor(() -> rows(list) == 1);
        // The count header is the last header view, at position header count − 1.
        View head = list.getAdapter().getView(list.getHeaderViewsCount() - 1, null, list);
        assertEquals(View.VISIBLE, head.getVisibility());
        assertEquals("1", ((TextView) head.findViewById(R.id.tv_number)).getText().toString());
        List<String> row = texts(row(list, 0));
        assertTrue(row.toString(), row.contains("￥129.00"));
        assertEquals(40, server.orderState(orderId));
    }

    @Test
    public void favouritesAndCouponsLoadAgainThePageThatFailed() throws Exception {
        login("13800008010");
        String key = "&key=" + SpUtils.getInstance().get("UserKey", "");
        try {
            for (int day = 1; day <= 18; day++) {                   // 20 + 18 x 5 points: eleven vouchers
                // The clock moves before each sign-in so that every one falls on a new day, since
                // a second sign-in on one day is refused.
                server.advanceDays(1);
                get("/mo_bile/index.php?act=member_signin&op=signin_add" + key);
            }
        } finally {
            server.advanceDays(-18);
        }
        // Eleven favourites and eleven 10-point vouchers, one more than the ten rows of a first
        // page.
        for (int i = 1; i <= 11; i++) {
            get("/mo_bile/index.php?act=member_favorites&op=favorites_add&goods_id=" + i + key);
            get("/mo_bile/index.php?act=pointpro&op=voucherbuy&vid=1" + key);
        }
        ListView favourites = start(MyCollectionActivity.class, fromMine(R.id.rl_collection)).findViewById(R.id.listview);
        // The first page stops at 10 of the 11 rows, so the 11th only appears if loading the next
        // page recovers from the failed attempt.
        waitFor(() -> rows(favourites) == 10);
        loadMoreAfterAFailure(favourites);
        waitFor(() -> rows(favourites) == 11);
        ListView coupons = start(MyCouponActivity.class, null).findViewById(R.id.listview);
        waitFor(() -> rows(coupons) == 10);
        loadMoreAfterAFailure(coupons);
        waitFor(() -> rows(coupons) == 11);
    }

    // ---------------------------------------------------------------- helpers

    /** The screen the Mine tab's row starts (the member is logged in). */
    private static Intent fromMine(int rowId) {
        MainActivity main = start(MainActivity.class, null);
        main.findViewById(R.id.rl_mine).performClick();
        // idle() lets the tab switch finish before a row inside the Mine page is clicked.
        idle();
        main.findViewById(rowId).performClick();
        return nextStarted(main);
    }

    private static MyMoneyActivity openMoney() {
        MyMoneyActivity money = start(MyMoneyActivity.class, fromMine(R.id.rl_money));
        // The list adapter is set only once the wealth data arrives, so its presence marks the
        // screen as loaded.
        waitFor(() -> ((ListView) money.findViewById(R.id.listview)).getAdapter() != null);
        return money;
    }

    private static MyMoneyActivity signIn(MyMoneyActivity money) {
        money.findViewById(R.id.rl_sign_in).performClick();
        // Sign-in has finished when the label turns to the signed text; callers then read the
        // updated points and run.
        waitFor(() -> "已签到".equals(text(money, R.id.tv_sign_in)));
        return money;
    }

    private static void clickExchange(MyMoneyActivity money, int row) {
        ListView list = money.findViewById(R.id.listview);
        // getChildAt indexes the laid-out child views, so row is a visible position, not an
        // adapter position.
        list.getChildAt(row).findViewById(R.id.tv_exchange).performClick();
    }

    private static MyMoneyActivity exchange(MyMoneyActivity money, int row) {
        clickExchange(money, row);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog text is checked before confirming, so a missing or different dialog fails
        // here rather than later.
        assertEquals("确定兑换该游学券么", ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
        dialog.findViewById(R.id.btn_confirm).performClick();
        return money;
    }

    private static int stamp(View row) {
        // Robolectric records the resource id a drawable was loaded from, so the stamp can be
        // compared with R.drawable ids.
        return shadowOf(((ImageView) row.findViewById(R.id.iv_state)).getDrawable()).getCreatedFromResId();
    }

    /** Data rows of a list, without its headers and footers. */
    private static int rows(ListView list) {
        ListAdapter a = list.getAdapter();
        // Gives -1 while no adapter is set, so waiting for 0 rows cannot pass before the list has
        // loaded; for example, 12 entries with 1 header and 1 footer give 10.
        return a == null ? -1 : a.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static View row(ListView list, int i) {
        // Adapter positions include the headers, so data row i sits at i plus the header count.
        return list.getAdapter().getView(i + list.getHeaderViewsCount(), null, list);
    }

    /** Places an order through the app's RequestOrderConfirm for the goods' first session, with the voucher if not "". */
    private static JSONObject placeOrder(String goodsId, String voucherId) throws Exception {
        // The first session's price id picks which session the order is for.
        String dpriceid = sessions(goodsId).getDatas().get(0).getDpriceid();
        // The answer is kept in an AtomicReference so that the anonymous listener can set it and
        // the waitFor condition can read it.
        AtomicReference<String> answer = new AtomicReference<>();
        RequestOrderConfirm confirm = new RequestOrderConfirm();
        confirm.setOnOrderConfirmListenr(new RequestOrderConfirm.OnOrderConfirmListenr() {
            // Only placeOrder's answer is used; getInfo is ignored.
            public void getInfo(String result) { }
            public void placeOrder(String s) { answer.set(s); }
        });
        RequestManager.addRequest(confirm.orderConfirm("13800008000", goodsId, 1, dpriceid, voucherId,
                RuntimeEnvironment.getApplication()), RuntimeEnvironment.getApplication());
        waitFor(() -> answer.get() != null);
        // Returns the answer's datas object, from which completedOrder reads order_id and pay_sn.
        return JSON.parseObject(answer.get()).getJSONObject("datas");
    }

    /** An order paid (the payment service calls the notify URL) and used at the venue. */
    private static String completedOrder(String goodsId) throws Exception {
        JSONObject order = placeOrder(goodsId, "");
        // Fetching the notify path with the pay serial plays the payment service, and the server
        // must answer success.
        assertEquals("success", get("/notify/" + order.getString("pay_sn")));
        server.useCodes(order.getString("order_id"));
        return order.getString("order_id");
    }

    private static String get(String path) throws Exception {
        try (InputStream in = new URL(server.baseUrl() + path).openStream()) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // body as one token.
            return new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        }
    }
}
