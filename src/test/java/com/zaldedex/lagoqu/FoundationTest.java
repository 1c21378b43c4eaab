/*
 * Sends two requests through RequestManager and waits for each listener: a home-data request whose
 * parsed HomeInfo is checked field by field, and a coupon request without a login, whose listener
 * gets null.
 */
package com.zaldedex.lagoqu;

import com.zaldedex.lagoqu.model.HomeInfo;
import com.zaldedex.lagoqu.net.RequestManager;
import com.zaldedex.lagoqu.net.request.RequestHome;
import com.zaldedex.lagoqu.net.request.RequestMyCoupon;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;

/** Issue 2: request classes through RequestManager against the stub server. */
public class FoundationTest extends AppTestBase {

    @Test
    public void requestParsesServerBeanAndErrorEnvelopeGivesNull() {
        // The listener fills an AtomicReference that waitFor polls until it is set.
        final AtomicReference<HomeInfo> home = new AtomicReference<>();
        RequestHome requestHome = new RequestHome();
        requestHome.setOnGetHomeDataListener(home::set);
        RequestManager.addRequest(requestHome.getHomeData(1, RuntimeEnvironment.getApplication()), this);
        waitFor(() -> home.get() != null);
        HomeInfo.DatasEntity datas = home.get().getDatas();
        assertEquals(3, datas.getAdvlist().size());
        assertEquals("雨林夏令营开始报名", datas.getAdvlist().get(0).getAdvtitle());
        // Image URLs come back built on the server's base URL.
        assertEquals(server.baseUrl() + "/img/adv_1.png", datas.getAdvlist().get(0).getAdvimg());
        assertEquals("158.00", datas.getDatalist().get(1).getObj_price());

        // Not logged in: the server answers code 400, which JsonToBean turns into null.
        final AtomicReference<Object> coupons = new AtomicReference<>();
        RequestMyCoupon requestMyCoupon = new RequestMyCoupon();
        // A null list is stored as the string "null", so a null result still ends the wait.
        requestMyCoupon.setOnGetMyCouponListener(list -> coupons.set(list == null ? "null" : list));
        RequestManager.addRequest(requestMyCoupon.getMyCoupon(1, "", "", RuntimeEnvironment.getApplication()), this);
        waitFor(() -> coupons.get() != null);
        assertEquals("null", coupons.get());
    }
}
