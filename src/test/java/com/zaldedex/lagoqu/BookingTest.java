package com.zaldedex.lagoqu;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.tencent.mm.opensdk.standin.WXPay;
import com.zaldedex.lagoqu.net.request.RequestOrderConfirm;
import com.zaldedex.lagoqu.ui.activity.CanadaActivity;
import com.zaldedex.lagoqu.ui.activity.DetailProductActivity;
import com.zaldedex.lagoqu.ui.activity.LoginActivity;
import com.zaldedex.lagoqu.ui.activity.MapActivity;
import com.zaldedex.lagoqu.ui.activity.MyOrderActivity;
import com.zaldedex.lagoqu.ui.activity.OrderConfirmActivity;
import com.zaldedex.lagoqu.ui.activity.PayActivity;
import com.zaldedex.lagoqu.ui.activity.ToEvaluateActivity;
import com.zaldedex.lagoqu.ui.activity.TravelCodeActivity;
import com.zaldedex.lagoqu.ui.activity.UseCouponActivity;
import com.zaldedex.lagoqu.ui.activity.WebviewActivity;
import com.zaldedex.lagoqu.widget.canada.MonthDateView;
import com.zaldedex.lagoqu.utils.SpUtils;
import com.zaldedex.lagoqu.wxapi.WXPayEntryActivity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.media.BaseShareContent;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Issue 7: product detail, booking, payment, orders, travel codes and evaluation. */
public class BookingTest extends AppTestBase {

    /**
     * The backends are static fields, so a paying backend set by one test would otherwise carry
     * into the next test's payments.
     */
    @After
    public void unpaidAgain() {
        PayTask.backend = PayTask.UNPAID;
        WXPay.backend = WXPay.UNPAID;
    }

    // ------------------------------------------------------------------ helpers

    private static DetailProductActivity openDetail(String goodsId) {
        // The detail screen reads the goods id from the JSON in the link's params query value, the
        // same shape a deep link carries.
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse("zkopen://goods/detail?params={\"goods_id\":\"" + goodsId + "\"}"));
        final DetailProductActivity detail = start(DetailProductActivity.class, link);
        final TextView title = detail.findViewById(R.id.tv_product_title);
        // The screen fills its title from a reply, so this waits for it rather than trusting the
        // request count alone.
        waitFor(() -> title.getText().length() > 0);
        return detail;
    }

    /** What the detail screen's book button starts (the order form for the first session). */
    private static Intent orderFormIntent(String goodsId) {
        DetailProductActivity detail = openDetail(goodsId);
        detail.findViewById(R.id.iv_to_order).performClick();
        // Only the intent is returned and the form is not launched, so callers such as paidOrder
        // can start several forms from the same intent.
        return nextStarted(detail);
    }

    /**
     * Waits for tv_des to be filled, the sign that the form's goods and session reply has been
     * applied.
     */
    private static OrderConfirmActivity openOrderForm(String goodsId) {
        final OrderConfirmActivity form = start(OrderConfirmActivity.class, orderFormIntent(goodsId));
        waitFor(() -> text(form, R.id.tv_des).length() > 0);
        return form;
    }

    /** Submits the form as it stands; returns the PayActivity it opens. */
    private static PayActivity submit(final OrderConfirmActivity form) {
        // On a good submit the form finishes and starts PayActivity; the pay screen is built from
        // that intent through start so its own opening requests settle first.
        form.findViewById(R.id.btn_buy).performClick();
        waitFor(form::isFinishing);
        return start(PayActivity.class, nextStarted(form));
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The row views of an XListView (header and footer left out), laid out. */
    private static List<View> rows(ListView list) {
        // Laying the list out at 480 by 4000 pixels makes every row a child view, so the child
        // count reflects the data rather than what happened to fit on screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        List<View> out = new ArrayList<>();
        // Children are header views, then rows, then footers; with one header, two rows and one
        // footer the loop takes indexes 1 and 2.
        for (int i = list.getHeaderViewsCount(); i < list.getChildCount() - list.getFooterViewsCount(); i++) {
            out.add(list.getChildAt(i));
        }
        return out;
    }

    /** The day of the goods' session (its index among the sessions), as the server dates it. */
    private static Calendar sessionDay(String goodsId, int index) {
        Calendar c = Calendar.getInstance();
        // The server dates sessions in seconds: a goodsdate of "1700000000" becomes 1700000000000
        // milliseconds for the Calendar.
        c.setTimeInMillis(Long.parseLong(sessions(goodsId).getDatas().get(index).getGoodsdate()) * 1000);
        return c;
    }

    /** What the payment service does for a paid order: it calls the notify URL. */
    private static void callNotify(String url) {
        try {
            // Reading the body to its end makes sure the server has handled the notify call before
            // the fake payment result is returned.
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = c.getInputStream()) {
                while (in.read() >= 0) {
                }
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static void alipayPays() {
        // The order info string the app hands to the payment call must carry a quoted notify_url;
        // the backend pulls it out with the regex and calls it, as the real service would.
        PayTask.backend = orderInfo -> {
            Matcher m = Pattern.compile("notify_url=\"([^\"]*)\"").matcher(orderInfo);
            assertTrue(m.find());
            callNotify(m.group(1));
            // The fixed result string below is the one the later assertions show the app treating
            // as a paid order.
            return "resultStatus={9000};memo={};result={}";
        };
    }

    /** The order list of a tab of MyOrderActivity, picked by tapping its tab. */
    private static ListView tab(MyOrderActivity orders, int index) {
        // The first child of pts_base holds one view per tab, in tab order, so index picks the
        // tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) orders.findViewById(R.id.pts_base)).getChildAt(0);
        tabs.getChildAt(index).performClick();
        idle();
        // Each tab asks twice (first show and onResume): let every answer land.
        waitForRequests();
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>", which is
        // how the tab's fragment and its lisview list are found.
        Fragment f = orders.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_base + ":" + index);
        return f.getView().findViewById(R.id.lisview);
    }

    /** An order placed with the form intent and paid with Alipay (the test's paying backend); its id. */
    private static String paidOrder(Intent formIntent) {
        // The paying backend is set first because the order is paid as soon as the pay screen
        // confirms.
        alipayPays();
        final OrderConfirmActivity form = start(OrderConfirmActivity.class, formIntent);
        waitFor(() -> text(form, R.id.tv_des).length() > 0);
        PayActivity pay = submit(form);
        payWith(pay, R.id.rl_zhifubao);
        waitFor(pay::isFinishing);
        // The order id is read from the server because the app's screens are finished by the time
        // payment completes.
        return server.lastOrderId();
    }

    /**
     * The method row must be tapped before confirm; confirm pays with whichever method is selected
     * at that moment.
     */
    private static void payWith(PayActivity pay, int method) {
        pay.findViewById(method).performClick();
        pay.findViewById(R.id.btn_confirm).performClick();
    }

    /** The intent the WeChat stand-in answers with (it starts WXPayEntryActivity from the application). */
    private static Intent wechatAnswer() {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void productDetailShowsHeaderTabsEvaluationsIntroPhoneAndMap() throws InterruptedException {
        // Goods 1 is used here; the expected texts below are the stub server's data for it.
        DetailProductActivity detail = openDetail("1");
        // texts lists visible text in layout order, so the first four entries check the header
        // order of title, price, group and provider.
        assertEquals(Arrays.asList("黄山自然科考三日营", "￥199.00起", "适合群体：8-16岁中小学生", "服务商：阳光研学旅行社"),
                texts(detail.findViewById(R.id.scrollView)).subList(0, 4));
        assertTrue(texts(detail.findViewById(R.id.scrollView)).containsAll(Arrays.asList(
                text(detail, R.id.tv_product_time1), text(detail, R.id.tv_product_time2),
                "跟着地质老师读懂黄山奇石", "安徽省黄山市黄山区汤口镇", "孩子玩得很开心，老师讲解很专业。")));
        // The evaluation tab is shown first and carries the server's two evaluations for this
        // goods.
        assertEquals(2, rows(detail.findViewById(R.id.listview)).size());
        // The second header tab swaps the evaluation list for the notice text.
        detail.findViewById(R.id.rl_head_2).performClick();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_buynotice).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.listview).getVisibility());

        detail.findViewById(R.id.rl_introduce).performClick();
        WebviewActivity intro = start(WebviewActivity.class, nextStarted(detail));
        assertEquals(server.baseUrl() + "/web/goods_1.html",
                shadowOf((WebView) intro.findViewById(R.id.webView)).getLastLoadedUrl());
        detail.findViewById(R.id.rl_call).performClick();
        assertEquals(Uri.parse("tel:010-55501234"), nextStarted(detail).getData());
        detail.findViewById(R.id.rl_address).performClick();
        Intent map = nextStarted(detail);
        assertEquals("安徽省黄山市黄山区汤口镇", map.getStringExtra("address"));
        // AMap's geocoder is out of reach here: its error path must leave the map screen up.
        MapActivity mapScreen = start(MapActivity.class, map);
        // The geocoder fails on a background thread; the sleep gives that time to happen, and idle
        // then runs its callback on the main looper.
        Thread.sleep(1000);
        idle();
        assertFalse(mapScreen.isFinishing());
    }

    /**
     * Tapping the star before login only opens LoginActivity; after login the star sticks, and
     * reopening the screen shows it set from the server's data.
     */
    @Test
    public void favouriteNeedsLoginAndStaysOn() {
        DetailProductActivity detail = openDetail("2");
        detail.findViewById(R.id.iv_collection).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(detail).getComponent().getClassName());

        login("13800007002");
        final DetailProductActivity again = openDetail("2");
        final ImageView star = again.findViewById(R.id.iv_collection);
        star.performClick();
        toastIs("收藏成功");
        // getCreatedFromResId tells which drawable resource the ImageView holds.
        assertEquals(R.drawable.iv_collection_check, shadowOf(star.getDrawable()).getCreatedFromResId());
        ImageView reloaded = openDetail("2").findViewById(R.id.iv_collection);
        assertEquals(R.drawable.iv_collection_check, shadowOf(reloaded.getDrawable()).getCreatedFromResId());
    }

    /**
     * The share dialog's WeChat button goes through the share service; the test checks the toast,
     * that the dialog is closed, and what media the service was handed.
     */
    @Test
    public void shareSendsTheProductThroughTheShareService() {
        DetailProductActivity detail = openDetail("3");
        detail.findViewById(R.id.iv_share).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        share.findViewById(R.id.share_weiXin).performClick();
        idle();
        assertEquals("分享成功", toast());
        assertFalse(share.isShowing());
        // The service is looked up by the same descriptor the app uses, so the recorded media is
        // the app's.
        BaseShareContent sent = UMServiceFactory.getUMSocialService("com.umeng.share").getShareMedia();
        assertEquals("西双版纳雨林夏令营", sent.title);
        assertEquals(server.baseUrl() + "/web/goods_3.html", sent.targetUrl);
    }

    /**
     * Uses the server's own session dates, so the test does not depend on the day it runs.
     */
    @Test
    public void calendarMarksSessionsAndReturnsThePickedOne() {
        login("13800007004");
        OrderConfirmActivity form = openOrderForm("1");
        form.findViewById(R.id.rl_selctor_time).performClick();
        Intent pick = nextStarted(form);
        final CanadaActivity canada = start(CanadaActivity.class, pick);
        // The calendar shows a loading dialog while it fetches sessions; once it closes the marks
        // can be drawn.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        MonthDateView month = canada.findViewById(R.id.monthDateView);
        final List<String> drawn = new ArrayList<>();
        // A Canvas that only records drawText calls gives the calendar's text in drawing order
        // without rendering anything.
        month.draw(new Canvas(Bitmap.createBitmap(month.getWidth(), month.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.add(text);
            }
        });
        // The first session is in the month shown, under its day number.
        String day = String.valueOf(sessionDay("1", 0).get(Calendar.DAY_OF_MONTH));
        // Each session's price is drawn just after its day number: for a session on day 12, the
        // entry after "12" must be "￥199.00".
        assertEquals("￥199.00", drawn.get(drawn.indexOf(day) + 1));

        // tapDay swipes the calendar to the second session's month if needed, then taps that day.
        tapDay(month, canada.findViewById(R.id.tv_today), sessionDay("1", 1));
        canada.findViewById(R.id.rl_right).performClick();
        assertTrue(canada.isFinishing());
        // Robolectric does not deliver activity results on its own, so the calendar's result is
        // passed to the form by hand.
        shadowOf(form).receiveResult(pick, shadowOf(canada).getResultCode(), shadowOf(canada).getResultIntent());
        assertEquals("219.00", text(form, R.id.tv_price));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(sessionDay("1", 1).getTime()), text(form, R.id.tv_time));
    }

    /**
     * Voucher exchange comes first so the coupon screen has exactly one usable voucher to offer.
     */
    @Test
    public void orderFormWithVoucherPlacesUnpaidOrder() {
        login("13800007005");
        exchangeVoucher();
        OrderConfirmActivity form = openOrderForm("1");
        assertEquals("13800007005", text(form, R.id.et_phone));
        form.findViewById(R.id.tv_add).performClick();
        // Two places at 199.00 each give 398.00.
        assertEquals("398.00", text(form, R.id.tv_price));
        form.findViewById(R.id.rl_use_coupon).performClick();
        Intent pick = nextStarted(form);
        final UseCouponActivity coupons = start(UseCouponActivity.class, pick);
        final ListView list = coupons.findViewById(R.id.listview);
        waitFor(() -> rows(list).size() == 1);
        // Position 1 is passed because the list's header counts as position 0.
        list.performItemClick(rows(list).get(0), 1, 0);
        shadowOf(form).receiveResult(pick, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        // The 10-yuan voucher applies from 50 yuan, so 398.00 becomes 388.00.
        assertEquals("388.00", text(form, R.id.tv_price));

        PayActivity pay = submit(form);
        assertEquals("总价：￥388.00", text(pay, R.id.tv_des));
        // Right after submitting, the server reports the order in state 10.
        assertEquals(10, server.orderState(server.lastOrderId()));
        // The voucher is used up: the next order has none to offer.
        final UseCouponActivity none = start(UseCouponActivity.class, pick);
        waitFor(() -> none.findViewById(R.id.tv_notice).getVisibility() == View.VISIBLE);
    }

    /**
     * The default backend never pays: the order stays at state 10 and the app opens the order
     * list. A paying backend on a second try moves it to 20.
     */
    @Test
    public void alipayLeavesOrderUnpaidUntilThePaymentIsMade() {
        login("13800007006");
        PayActivity pay = submit(openOrderForm("2"));
        String order = server.lastOrderId();
        payWith(pay, R.id.rl_zhifubao);
        waitFor(pay::isFinishing);
        assertEquals("支付已取消", toast());
        assertEquals(MyOrderActivity.class.getName(), nextStarted(pay).getComponent().getClassName());
        assertEquals(10, server.orderState(order));

        alipayPays();
        // The first pay screen's own intent is reused, so the retry pays the same order.
        PayActivity again = start(PayActivity.class, pay.getIntent());
        payWith(again, R.id.rl_zhifubao);
        waitFor(again::isFinishing);
        assertEquals("支付成功", toast());
        assertEquals(20, server.orderState(order));
    }

    @Test
    public void wechatResultScreenFollowsWhereThePaymentStarted() {
        login("13800007007");
        submit(openOrderForm("2"));
        final String fromList = server.lastOrderId();
        MyOrderActivity orders = start(MyOrderActivity.class, null);
        final ListView all = tab(orders, 0);
        waitFor(() -> rows(all).size() == 1);
        rows(all).get(0).findViewById(R.id.tv_confirm).performClick();
        WXPay.backend = order -> {
            callNotify(order.notifyUrl);
            return 0;
        };
        PayActivity pay = start(PayActivity.class, nextStarted(orders));
        payWith(pay, R.id.rl_weixin);
        // The entry screen is started from the answer intent, as the WeChat SDK would start it.
        WXPayEntryActivity entry = start(WXPayEntryActivity.class, wechatAnswer());
        assertEquals("支付成功", toast());
        assertTrue(entry.isFinishing() && pay.isFinishing());
        // After a payment begun from the list, the entry screen starts nothing further.
        assertNull(shadowOf(entry).getNextStartedActivity());
        // The default passed is true, so a missing key would fail; the flag must have been stored
        // as false.
        assertEquals(false, SpUtils.getInstance().get(SpUtils.IsFromOrder, true));
        assertEquals(20, server.orderState(fromList));

        // Setting UNPAID again makes the second payment go unanswered by the server.
        WXPay.backend = WXPay.UNPAID;
        PayActivity secondPay = submit(openOrderForm("2"));
        payWith(secondPay, R.id.rl_weixin);
        WXPayEntryActivity second = start(WXPayEntryActivity.class, wechatAnswer());
        assertEquals("支付已取消", toast());
        assertTrue(secondPay.isFinishing());
        // Payment from the order form that does not go through opens the order list, and the order
        // stays at 10.
        assertEquals(MyOrderActivity.class.getName(), nextStarted(second).getComponent().getClassName());
        assertEquals(10, server.orderState(server.lastOrderId()));
    }

    /**
     * An unpaid order must appear only in the unpaid tab; cancelling it removes the row and sets
     * server state 0, and the all-orders tab then shows it without the pay button text.
     */
    @Test
    public void myOrdersListsByStateAndCancels() {
        login("13800007008");
        submit(openOrderForm("8"));
        final String order = server.lastOrderId();
        MyOrderActivity orders = start(MyOrderActivity.class, null);
        // The tab strip's visible texts are the five tab titles, in order.
        assertEquals(Arrays.asList("全部订单", "待付款", "待出行", "待评价", "已完成"), texts(orders.findViewById(R.id.pts_base)));
        final ListView toTravel = tab(orders, 2);
        // The adapter check keeps an empty list from passing before the reply arrives.
        waitFor(() -> toTravel.getAdapter() != null && rows(toTravel).isEmpty());
        final ListView unpaid = tab(orders, 1);
        waitFor(() -> rows(unpaid).size() == 1);
        assertTrue(texts(rows(unpaid).get(0)).containsAll(Arrays.asList("待付款", "北京植物园认识植物", "总额：￥89.00")));

        rows(unpaid).get(0).findViewById(R.id.tv_cancel_order).performClick();
        // Cancel asks for confirmation in a dialog; nothing is sent until the dialog's button is
        // tapped.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_certain_dialog).performClick();
        waitFor(() -> rows(unpaid).isEmpty());
        assertEquals(0, server.orderState(order));
        final ListView all = tab(start(MyOrderActivity.class, null), 0);
        // A new MyOrderActivity is started so the list comes fresh from the server and not from
        // the cancelled screen's adapter.
        waitFor(() -> rows(all).size() == 1 && texts(rows(all).get(0)).contains("已取消"));
        assertFalse(texts(rows(all).get(0)).contains("立即支付"));
    }

    /**
     * An ActivityController is kept because recreate needs it; start would hand back only the
     * activity.
     */
    @Test
    public void myOrderTabsKeepTheirStateWhenTheScreenIsRecreated() {
        login("13800007013");
        submit(openOrderForm("8"));
        ActivityController<MyOrderActivity> orders = Robolectric.buildActivity(MyOrderActivity.class).setup();
        waitForRequests();
        final ListView toTravel = tab(orders.get(), 2);
        waitFor(() -> toTravel.getAdapter() != null && rows(toTravel).isEmpty());
        // recreate destroys the screen and builds it again with saved state, as after a
        // configuration change.
        orders.recreate();
        waitForRequests();
        // The tabs the system brings back still filter by their own state.
        assertTrue(rows(tab(orders.get(), 2)).isEmpty());
        assertEquals(1, rows(tab(orders.get(), 1)).size());
    }

    /**
     * A paid order for goods 12 shows in the travel tab, and its button opens the code screen with
     * the order's details.
     */
    @Test
    public void travelCodesShowTheOrderAndItsCodes() {
        login("13800007009");
        paidOrder(orderFormIntent("12"));
        MyOrderActivity orders = start(MyOrderActivity.class, null);
        final ListView toTravel = tab(orders, 2);
        waitFor(() -> rows(toTravel).size() == 1);
        rows(toTravel).get(0).findViewById(R.id.tv_confirm).performClick();
        final TravelCodeActivity codes = start(TravelCodeActivity.class, nextStarted(orders));
        waitFor(() -> text(codes, R.id.tv_des).length() > 0);
        List<String> shown = texts(codes.getWindow().getDecorView());
        assertTrue(shown.containsAll(Arrays.asList("故宫博物院深度研学", "￥168.00", "X1", "未使用")));
        // The code's value comes from the server, so only its form is checked: twelve digits.
        assertTrue(shown.stream().anyMatch(t -> t.matches("\\d{12}")));
    }

    /**
     * Each send without text, or with a score of 0, must leave the screen open with its own toast.
     * An offline send must also leave it open, and only a full send online finishes it.
     */
    @Test
    public void evaluationNeedsTextAndScoreThenShowsInTheProductDetail() {
        login("13800007011");
        // The order is paid and the server's useCodes step is run on it, after which the order
        // shows in tab 3.
        server.useCodes(paidOrder(orderFormIntent("14")));
        MyOrderActivity orders = start(MyOrderActivity.class, null);
        final ListView noEval = tab(orders, 3);
        waitFor(() -> rows(noEval).size() == 1);
        TextView toEvaluate = rows(noEval).get(0).findViewById(R.id.tv_confirm);
        assertEquals("去评价", toEvaluate.getText().toString());
        toEvaluate.performClick();
        final ToEvaluateActivity evaluate = start(ToEvaluateActivity.class, nextStarted(orders));
        waitFor(() -> text(evaluate, R.id.tv_des).length() > 0);
        RatingBar score = evaluate.findViewById(R.id.rb_score);
        score.setRating(4);
        evaluate.findViewById(R.id.ll_send).performClick();
        assertEquals("请输入评论的内容", toast());
        ((EditText) evaluate.findViewById(R.id.et_content)).setText("讲解员讲得很好");
        // The text is filled now, so this send is refused by the score check alone.
        score.setRating(0);
        evaluate.findViewById(R.id.ll_send).performClick();
        assertEquals("亲,请打分~", toast());
        // idle runs anything posted by the refused send, so a delayed finish would still be
        // caught.
        idle();
        assertFalse(evaluate.isFinishing());
        score.setRating(4);
        // toastIs waits inside offline, so the send fails against the unreachable address before
        // the real one is put back.
        offline(() -> {
            evaluate.findViewById(R.id.ll_send).performClick();
            toastIs("网络连接失败");
        });
        assertFalse(evaluate.isFinishing());
        evaluate.findViewById(R.id.ll_send).performClick();
        waitFor(evaluate::isFinishing);
        assertEquals("评价成功", toast());

        // The evaluation is opened on goods 14's detail screen to check that the server now lists
        // it with its text and score.
        final ListView evals = openDetail("14").findViewById(R.id.listview);
        waitFor(() -> rows(evals).size() == 1);
        assertTrue(texts(rows(evals).get(0)).contains("讲解员讲得很好"));
        assertEquals(4f, ((RatingBar) rows(evals).get(0).findViewById(R.id.rb_score)).getRating(), 0f);
    }

    // ------------------------------------------------------------------ rules and error paths

    @Test
    public void orderFormRefusesBadInputs() {
        // The minus button stops at one place, a day with no session is refused by the calendar,
        // and a short phone number is refused before any order is sent.
        login("13800007010");
        OrderConfirmActivity form = openOrderForm("1");
        form.findViewById(R.id.tv_reduce).performClick();
        assertEquals("1", text(form, R.id.tv_number));
        assertEquals("199.00", text(form, R.id.tv_price));

        form.findViewById(R.id.rl_selctor_time).performClick();
        final CanadaActivity canada = start(CanadaActivity.class, nextStarted(form));
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // This is the day after the first session, which the server data leaves without a session.
        Calendar none = sessionDay("1", 0);
        none.add(Calendar.DAY_OF_MONTH, 1);
        tapDay(canada.findViewById(R.id.monthDateView), canada.findViewById(R.id.tv_today), none);
        canada.findViewById(R.id.rl_right).performClick();
        assertEquals("该日期没有场次", toast());
        assertFalse(canada.isFinishing());

        String before = server.lastOrderId();
        ((EditText) form.findViewById(R.id.et_phone)).setText("1380000");
        form.findViewById(R.id.btn_buy).performClick();
        idle();
        assertEquals("请输入正确的手机号", toast());
        assertFalse(form.isFinishing());
        // An unchanged last order id shows no order reached the server.
        assertEquals(before, server.lastOrderId());
    }

    @Test
    public void orderAndPaymentAnswerWhenTheServerIsOutOfReach() {
        // With the server out of reach, both the order submit and the payment must show the
        // failure toast, close their progress dialog and keep their screen open.
        login("13800007020");
        final OrderConfirmActivity form = openOrderForm("2");
        offline(() -> {
            form.findViewById(R.id.btn_buy).performClick();
            toastIs("网络连接失败");
        });
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(form.isFinishing());
        // The request is built directly so its retry policy can be asked about a timeout without
        // sending anything.
        try {
            // A timed-out order is not sent again: the server may have placed it.
            new RequestOrderConfirm().orderConfirm("13800007020", "2", 1, "1", "", form).getRetryPolicy().retry(new TimeoutError());
            fail("order retried");
        } catch (VolleyError expected) {
        }

        final PayActivity pay = submit(form);
        // The same toast text was shown for the order, so the toast record is cleared; otherwise
        // toastIs would match the old one straight away.
        ShadowToast.reset();
        offline(() -> {
            payWith(pay, R.id.rl_zhifubao);
            toastIs("网络连接失败");
        });
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(pay.isFinishing());
    }

    @Test
    public void calendarThatFailedToLoadRefusesTheConfirm() {
        // The intent carries the extras the order form sends, so the calendar loads sessions for
        // goods 1 the way it does in the order flow.
        final Intent pick = new Intent(RuntimeEnvironment.getApplication(), CanadaActivity.class)
                .putExtra("goods_id", "1").putExtra("tag", "order");
        // Starting the calendar offline means its session request fails, so there is no session
        // for confirm to accept.
        offline(() -> {
            CanadaActivity canada = start(CanadaActivity.class, pick);
            canada.findViewById(R.id.rl_right).performClick();
            assertEquals("该日期没有场次", toast());
            assertFalse(canada.isFinishing());
        });
    }

    @Test
    public void productLinkWithoutItsParamsOpensAnEmptyDetail() {
        // One link has no query and the other lacks the params value; the screen must open in both
        // cases and leave the title empty.
        for (String link : new String[]{"zkopen://goods/detail", "zkopen://goods/detail?id=2"}) {
            DetailProductActivity detail = start(DetailProductActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
            assertEquals("", text(detail, R.id.tv_product_title));
        }
    }

    @Test
    public void orderAndEvaluationListsLoadTheNextPageFromTheirFooter() {
        login("13800007012");
        Intent form = orderFormIntent("11");
        // Eleven paid and evaluated orders are one more than the first page of 10 holds, so the
        // footer has exactly one more row to load.
        for (int i = 0; i < 11; i++) {
            String order = paidOrder(form);
            server.useCodes(order);
            final ToEvaluateActivity evaluate = start(ToEvaluateActivity.class, new Intent()
                    .putExtra("order_id", order).putExtra("time", "1700000000"));
            waitFor(() -> text(evaluate, R.id.tv_des).length() > 0);
            ((EditText) evaluate.findViewById(R.id.et_content)).setText("第" + i + "次");
            ((RatingBar) evaluate.findViewById(R.id.rb_score)).setRating(5);
            evaluate.findViewById(R.id.ll_send).performClick();
            waitFor(evaluate::isFinishing);
        }
        final ListView all = tab(start(MyOrderActivity.class, null), 0);
        // The first page holds 10 orders; the footer loads the 11th, and a further tap only brings
        // the end-of-list toast.
        waitFor(() -> rows(all).size() == 10);
        all.findViewById(R.id.xlistview_footer_content).performClick();
        waitFor(() -> rows(all).size() == 11);
        all.findViewById(R.id.xlistview_footer_content).performClick();
        assertEquals("已经到底了~", toast());

        DetailProductActivity detail = openDetail("11");
        final ListView evals = detail.findViewById(R.id.listview);
        waitFor(() -> rows(evals).size() == 10);
        evals.findViewById(R.id.xlistview_footer_content).performClick();
        waitFor(() -> rows(evals).size() == 11);
        // Row 10 holds the first evaluation written (i = 0), so the evaluations are listed newest
        // first.
        assertTrue(texts(rows(evals).get(10)).contains("第0次"));
        // Back on the screen after the login (IsChang): the list starts again from the first page.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(detail);
        waitForRequests();
        // After the resume the list is loaded again from page one, so it is back to 10 rows, not
        // 11.
        assertEquals(10, rows(evals).size());
    }
}
