package com.zaldedex.lagoqu;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zaldedex.lagoqu.model.DatePrice;
import com.zaldedex.lagoqu.ui.activity.CanadaActivity;
import com.zaldedex.lagoqu.ui.activity.UseCouponActivity;
import com.zaldedex.lagoqu.widget.canada.MonthDateView;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Issue 3: the widget rules the booking jobs rest on. */
public class WidgetRulesTest extends AppTestBase {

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

        tapDay(month, today, day);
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
        exchangeVoucher();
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
