package com.zaldedex.lagoqu;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zaldedex.lagoqu.model.DatePrice;
import com.zaldedex.lagoqu.net.RequestManager;
import com.zaldedex.lagoqu.net.request.RequestCoupon;
import com.zaldedex.lagoqu.net.request.RequestDatePrice;
import com.zaldedex.lagoqu.ui.activity.CanadaActivity;
import com.zaldedex.lagoqu.ui.activity.UseCouponActivity;
import com.zaldedex.lagoqu.widget.canada.MonthDateView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Issue 3: the widget rules the booking jobs rest on. */
public class WidgetRulesTest extends AppTestBase {

    /** The sessions of a goods, as the app reads them. */
    private static DatePrice sessions(String goodsId) {
        final AtomicReference<DatePrice> out = new AtomicReference<>();
        RequestDatePrice request = new RequestDatePrice();
        request.setOnGetDatePriceListener(out::set);
        RequestManager.addRequest(request.getDatePrice(goodsId, RuntimeEnvironment.getApplication()), out);
        waitFor(() -> out.get() != null);
        return out.get();
    }

    @Test
    public void tapOnSessionDayCellSelectsThatDate() {
        DatePrice.DatasEntity session = sessions("1").getDatas().get(0);
        final CanadaActivity canada = start(CanadaActivity.class,
                new Intent().putExtra("tag", "order").putExtra("goods_id", "1"));
        final MonthDateView month = canada.findViewById(R.id.monthDateView);
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(Long.parseLong(session.getGoodsdate()) * 1000);
        String shown = String.format("%d年%02d月", day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1);
        final TextView today = canada.findViewById(R.id.tv_today);
        waitFor(() -> month.getWidth() > 0 && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(shown, today.getText().toString());

        Calendar first = (Calendar) day.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        int cell = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY + day.get(Calendar.DAY_OF_MONTH) - 1;
        float x = (cell % 7 + 0.5f) * month.getWidth() / 7f;
        float y = (cell / 7 + 1.5f) * month.getHeight() / 7f;
        long now = SystemClock.uptimeMillis();
        month.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        month.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        assertEquals(day.get(Calendar.YEAR), month.getmSelYear());
        assertEquals(day.get(Calendar.MONTH), month.getmSelMonth());
        assertEquals(day.get(Calendar.DAY_OF_MONTH), month.getmSelDay());

        canada.findViewById(R.id.rl_right).performClick();
        ShadowActivity shadow = shadowOf(canada);
        assertEquals(1, shadow.getResultCode());
        assertEquals(session.getDpriceid(), shadow.getResultIntent().getStringExtra("dpriceid"));
    }

    @Test
    public void tappedCouponRowReturnsThatCoupon() {
        login("13800002341");
        final AtomicReference<String> bought = new AtomicReference<>();
        RequestCoupon requestCoupon = new RequestCoupon();
        requestCoupon.setOnGetVoucherListener(new RequestCoupon.OnGetVoucherListener() {
            @Override
            public void getList(com.zaldedex.lagoqu.model.CouponList couponList) {
            }

            @Override
            public void useResult(String result) {
                bought.set(result);
            }
        });
        RequestManager.addRequest(requestCoupon.buyVoucher("1", RuntimeEnvironment.getApplication()), bought);
        waitFor(() -> bought.get() != null);
        String dpriceid = sessions("1").getDatas().get(0).getDpriceid();

        UseCouponActivity use = start(UseCouponActivity.class,
                new Intent().putExtra("goods_id", "1").putExtra("dpriceid", dpriceid));
        final ListView list = use.findViewById(R.id.listview);
        waitFor(() -> list.getAdapter().getCount() == 3 && list.getChildCount() == 3);
        // rows: the list's own header, the one coupon, the footer
        View row = list.getChildAt(1);
        list.performItemClick(row, 1, list.getItemIdAtPosition(1));
        assertEquals(2, shadowOf(use).getResultCode());
        assertEquals("10", shadowOf(use).getResultIntent().getStringExtra("voucher_price"));
    }
}
